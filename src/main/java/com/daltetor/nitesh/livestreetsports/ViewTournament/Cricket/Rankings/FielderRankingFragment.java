/*
 * Shows a searchable, pull-to-refresh list of fielding rankings built from per-player lists kept
 * as static fields of ViewRankingsCricketFragment. onCreateView sets up the views and listeners
 * but installs no adapter. The first adapter arrives when onResume calls getFieldingRanking, and a
 * swipe also calls it. That method orders players by fielding points through
 * MainActivity.arraySort_DescAsc and builds one ranking entry per kept row. The ranking list and
 * adapter are static and shared across instances, and onDestroyView clears the adapter only when
 * it is the one this view shows.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.RankingsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Rankings;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewRankingsCricketFragment;

import java.util.ArrayList;
import java.util.List;

public class FielderRankingFragment extends Fragment {

    private RecyclerView recyclerRankingList;
    /**
     * Shared by every instance. onCreateView replaces it, and each reload clears it and refills
     * it.
     */
    public static List<Rankings> listRanking;
    public static RankingsRecyclerAdapter myAdapater;
    CardView cardview;
    TournamentActivity_Cricket navAct;
    MainActivity main;
    TextView tv_noRanking;
    SearchView edt;
    SwipeRefreshLayout refreshswipe;

    public FielderRankingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_records, container, false);

        main = new MainActivity();

        // Must exist before onResume triggers the first reload, because getFieldingRanking calls
        // clear on it.
        listRanking = new ArrayList<Rankings>();

        recyclerRankingList = (RecyclerView) v.findViewById(R.id.recycler_ranklist);

        recyclerRankingList.setHasFixedSize(true);
        recyclerRankingList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_noRanking = (TextView)v.findViewById(R.id.tv_limit);
        RelativeLayout LLShow = (RelativeLayout) v.findViewById(R.id.LL_show);
        LLShow.setVisibility(View.GONE);

        refreshswipe = (SwipeRefreshLayout)v.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFieldingRanking();
            }
        });
        // The spinner stays on until a reload finishes while an activity is attached.
        refreshswipe.setRefreshing(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerRankingList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerRankingList.addItemDecoration(dividerItemDecoration);

        edt = (SearchView) v.findViewById(R.id.edittext_search);
        edt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // myAdapater is assigned only by getFieldingRanking. The listener reads the static
                // field when it runs, so it filters whichever adapter the latest reload installed,
                // if any: a restored view reports its old text before onResume has built one.
                if (myAdapater != null)
                    myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        return  v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the list from the parent fragment's current static lists.
        getFieldingRanking();
    }

    @Override
    public void onDestroyView() {
        // The shared adapter keeps the activity context, so it is dropped with this view.
        if (myAdapater == recyclerRankingList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }

    public void getFieldingRanking() {

        // Clearing stops each reload from appending a second copy of every player.
        listRanking.clear();

        ViewRankingsCricketFragment viewRankingsCricketFragment = (ViewRankingsCricketFragment)this.getParentFragment();
        //sort list for Descending Order of ranking
        ArrayList<String> rankDescList = new ArrayList<>();
        int srNo=1;
        // All per-player lists are read at index i and must line up with playerId_arrList. A
        // non-numeric points entry makes parseInt throw.
        for(int i=0;i<ViewRankingsCricketFragment.playerId_arrList.size();i++){
            int totalPoints = Integer.parseInt(ViewRankingsCricketFragment.Field_totalPoints_arrList.get(i));
            int matchCnt = Integer.parseInt(ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i));
            // Parsing and re-stringing strips forms such as "03" down to "3".
            rankDescList.add(totalPoints+"");
        }

        String playerid;
        // Each row's third column holds a player id, or "-" for a row to skip. The list follows
        // the returned row order.
        String resultNew[][] = MainActivity.arraySort_DescAsc(rankDescList,ViewRankingsCricketFragment.Field_totalPoints_arrList,ViewRankingsCricketFragment.playerId_arrList);
        for(String row[] : resultNew){
            playerid = row[2];
            if(!playerid.equals("-")) {
                // indexOf returns the first match, so duplicate ids all take the first entry's
                // stats.
                int i = ViewRankingsCricketFragment.playerId_arrList.indexOf(playerid);
                String totpoin = ViewRankingsCricketFragment.Field_totalPoints_arrList.get(i);
                String pom = ViewRankingsCricketFragment.playerPOM_arrlist.get(i);
                String matchcnt = ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i);
                String ran = rankDescList.get(i);
                // Packs catches, run-outs and assisted run-outs, in that order, separated by
                // backticks.
                String fieldRecord = ViewRankingsCricketFragment.playerCatch_arrlist.get(i)+"`" + ViewRankingsCricketFragment.playerRunOuts_arrlist.get(i)+"`" +
                        ViewRankingsCricketFragment.playerAssistRunOuts_arrlist.get(i);

                String plyImage = TournamentActivity_Cricket.getPlayerImage(playerid);
                // "default" is passed on unchanged. Any other value gets plyFolder put in front of
                // it.
                if(!plyImage.equals("default")){
                    plyImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(playerid);
                }
                // srNo counts only kept rows, so serial numbers have no gaps. The fielding string
                // fills its slot, and the other stat slots get "-".
                Rankings rank = new Rankings(playerid, TournamentActivity_Cricket.getPlayername(playerid), plyImage, srNo+"", matchcnt,
                        totpoin, ran, "Fielder of the year"
                        , "-", "-", "-", fieldRecord,TournamentActivity_Cricket.getPlayerTeamName(playerid));
                listRanking.add(rank);
                srNo++;
            }
        }
        // Only while attached does the reload replace the adapter and stop the spinner.
        if(getActivity()!=null){
            myAdapater = new RankingsRecyclerAdapter(getActivity(),listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // Reapplies leftover search text so the new adapter matches what the search box shows.
            if (edt.getQuery().length() > 0)
                myAdapater.getFilter().filter(edt.getQuery());
            refreshswipe.setRefreshing(false);
        }
        // Hidden unconditionally, so an empty list shows neither rows nor the message.
        tv_noRanking.setVisibility(View.GONE);
    }
}
