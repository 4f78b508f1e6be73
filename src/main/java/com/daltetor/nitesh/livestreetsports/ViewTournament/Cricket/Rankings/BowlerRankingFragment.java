/*
 * Shows a searchable, pull-to-refresh list of bowling rankings built from per-player lists held as
 * static fields of ViewRankingsCricketFragment. onCreateView installs an empty adapter right away,
 * so the search listener has an adapter to filter before any data loads. onResume and every swipe
 * call getBowlerRankings, which orders the players through MainActivity.arraySort_DescAsc and
 * replaces that adapter with one over the refilled list. The list and adapter are static and
 * shared across instances, and onDestroyView clears the adapter only when it is this view's own.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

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

public class BowlerRankingFragment extends Fragment{

    private RecyclerView recyclerRankingList;
    /**
     * Shared by every instance. onCreateView replaces it, and each reload clears it and refills
     * it.
     */
    public static List<Rankings> listRanking;
    public static RankingsRecyclerAdapter myAdapater;
    SwipeRefreshLayout refreshswipe;
    TournamentActivity_Cricket trAct;
    MainActivity main;
    TextView tv_noRanking;
    SearchView edt;

    public BowlerRankingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_records, container, false);

        // Has to be created before the adapter below wraps it and before onResume reloads it.
        listRanking = new ArrayList<Rankings>();
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        recyclerRankingList = (RecyclerView) v.findViewById(R.id.recycler_ranklist);

        recyclerRankingList.setHasFixedSize(true);
        recyclerRankingList.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshswipe = (SwipeRefreshLayout)v.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBowlerRankings();
            }
        });
        // The spinner stays on until a reload runs while an activity is attached.
        refreshswipe.setRefreshing(true);

        tv_noRanking = (TextView)v.findViewById(R.id.tv_limit);
        RelativeLayout LLShow = (RelativeLayout) v.findViewById(R.id.LL_show);
        LLShow.setVisibility(View.GONE);

        // Starts out empty and is later replaced on every successful reload.
        myAdapater = new RankingsRecyclerAdapter(getActivity(),listRanking);
        recyclerRankingList.setAdapter(myAdapater);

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
                // Reads the static field when the text changes, so after a reload it filters
                // whichever adapter that reload installed.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });
        return  v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume, so the list follows the parent fragment's current static
        // lists.
        getBowlerRankings();
    }

    @Override
    public void onDestroyView() {
        // The shared adapter keeps the activity context, so it is dropped with this view.
        if (myAdapater == recyclerRankingList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }

    public void getBowlerRankings() {

        // Clearing first stops repeated reloads from stacking duplicate players.
        listRanking.clear();

        ViewRankingsCricketFragment viewRankingsCricketFragment = (ViewRankingsCricketFragment)this.getParentFragment();
        //sort list for Descending Order of ranking
        ArrayList<String> rankDescList = new ArrayList<>();
        int srNo=1;
        // Reads each parallel list at index i, so all of them must match playerId_arrList in
        // length and order. parseInt throws on non-numeric points.
        for(int i=0;i<ViewRankingsCricketFragment.playerId_arrList.size();i++){
            int totalPoints = Integer.parseInt(ViewRankingsCricketFragment.Bowl_totalPoints_arrList.get(i));
            int matchCnt = Integer.parseInt(ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i));
            // The round trip through parseInt normalises the points, so "+5" or "05" is stored as
            // "5".
            rankDescList.add(totalPoints+"");
        }

        String playerid;
        // Rows carry the player id in their third column, and rows holding "-" are skipped.
        // Players are shown in the order the rows come back.
        String resultNew[][] = MainActivity.arraySort_DescAsc(rankDescList,ViewRankingsCricketFragment.Bowl_totalPoints_arrList,ViewRankingsCricketFragment.playerId_arrList);
        for(String row[] : resultNew){
            playerid = row[2];
            if(!playerid.equals("-")) {
                // indexOf finds the first matching id, so a duplicated player id reuses the first
                // entry's figures.
                int i = ViewRankingsCricketFragment.playerId_arrList.indexOf(playerid);
                String totpoin = ViewRankingsCricketFragment.Bowl_totalPoints_arrList.get(i);
                String pom = ViewRankingsCricketFragment.playerPOM_arrlist.get(i);

                String matchcnt = ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i);
                String ran = rankDescList.get(i);

                // Packs wickets and bowling innings, in that order, separated by a backtick.
                String bowlingData = ViewRankingsCricketFragment.playerWkts_arrlist.get(i)+"`" + ViewRankingsCricketFragment.bowlInnings_arrlist.get(i);

                String plyImage = TournamentActivity_Cricket.getPlayerImage(playerid);
                // "default" is kept as is. Other values get plyFolder put in front of them.
                if(!plyImage.equals("default")){
                    plyImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(playerid);
                }

                // srNo goes up only for kept rows, giving gapless serial numbers. The bowling
                // string takes its own slot, and the other stat slots get "-".
                Rankings rank = new Rankings(playerid, TournamentActivity_Cricket.getPlayername(playerid), plyImage, srNo+"", matchcnt,
                        totpoin, ran, "Bowler of the year"
                        , "-", "-", bowlingData, "-",TournamentActivity_Cricket.getPlayerTeamName(playerid));
                listRanking.add(rank);
                srNo++;
            }
        }

        // Without an attached activity, neither the adapter nor the spinner is touched.
        if(getActivity()!=null){
            myAdapater = new RankingsRecyclerAdapter(getActivity(),listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // Reapplies the current query so the new adapter starts out filtered to match the
            // search box.
            if (edt.getQuery().length() > 0)
                myAdapater.getFilter().filter(edt.getQuery());
            refreshswipe.setRefreshing(false);
        }
        // Hidden whether or not any rows were built, so an empty ranking shows neither the message
        // nor any rows.
        tv_noRanking.setVisibility(View.GONE);
    }

}
