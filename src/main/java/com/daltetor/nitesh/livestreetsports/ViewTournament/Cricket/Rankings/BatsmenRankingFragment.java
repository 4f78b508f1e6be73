/*
 * Shows a searchable, pull-to-refresh list of batting rankings. The list is built from per-player
 * lists that ViewRankingsCricketFragment keeps in static fields. onCreateView wires up the views
 * and listeners. onResume and every swipe call getBatsmenRanking, which works out batting
 * averages, orders the players through MainActivity.arraySort_DescAsc and installs a fresh
 * adapter. The ranking list and the adapter are static, so all instances share them. A new
 * onCreateView replaces the list, and onDestroyView clears the adapter only when it belongs to the
 * view being destroyed.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BatsmenRankingFragment extends Fragment{

    private RecyclerView recyclerRankingList;
    /**
     * Shared by every instance. onCreateView replaces it, and each reload clears it and refills it
     * in place.
     */
    public static List<Rankings> listRanking;
    /**
     * Null until a reload runs while the fragment is attached to an activity, and null again after
     * onDestroyView. This is why the search listener checks it before filtering.
     */
    public static RankingsRecyclerAdapter myAdapater;
    SwipeRefreshLayout refreshswipe;
    TournamentActivity_Cricket navAct;
    MainActivity nav;
    TextView tv_noRanking;
    SearchView edt;

    public BatsmenRankingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        nav = new MainActivity();

        // Must exist before the first reload in onResume, because getBatsmenRanking starts by
        // calling clear on it.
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
                getBatsmenRanking();
            }
        });

        // The spinner shows from the start, and getBatsmenRanking turns it off only when an
        // activity is attached.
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
                // A restored view reports its old text before onResume has built an adapter.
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
        // Rebuilds the list on every resume, so coming back to this tab picks up whatever the
        // parent fragment's static lists now hold.
        getBatsmenRanking();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is cleared only when this view's RecyclerView holds it, so a newer instance
        // that has already installed its own adapter keeps it.
        if(myAdapater != null && myAdapater == recyclerRankingList.getAdapter()){
            myAdapater = null;
        }
    }

    public void getBatsmenRanking() {

        // Clearing first stops repeated reloads from appending the same players again.
        listRanking.clear();

        ViewRankingsCricketFragment viewRankingsCricketFragment = (ViewRankingsCricketFragment)this.getParentFragment();
        //sort list for Descending Order of ranking
        ArrayList<String> rankDescList = new ArrayList<>();
        List<String> averageList = new ArrayList<>();
        int srNo=1;
        // Every per-player list is read at the same index i, so all of them must be as long as
        // playerId_arrList and in the same order. A non-numeric entry makes parseInt throw
        // NumberFormatException.
        for(int i=0;i<ViewRankingsCricketFragment.playerId_arrList.size();i++){
            int totalPoints = Integer.parseInt(ViewRankingsCricketFragment.Bat_totalPoints_arrList.get(i));
            int matchCnt = Integer.parseInt(ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i));
            // Parsing and re-stringing normalises the points, so "07" is stored as "7".
            rankDescList.add(totalPoints+"");

            int runs = Integer.parseInt(ViewRankingsCricketFragment.playerRuns_arrlist.get(i));
            int inns = Integer.parseInt(ViewRankingsCricketFragment.batInnings_arrlist.get(i));
            int noutInns = Integer.parseInt(ViewRankingsCricketFragment.playerNOTOUT_arrlist.get(i));

            // The minimum and maximum fraction digits are both 2, so every average shows two
            // decimals. For example, 22.5 becomes "22.50".
            DecimalFormat numberFormat = new DecimalFormat("#.##");
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);

            float average = 0;
            // Innings minus not-outs gives the number of dismissals. For example, 45 runs in 3
            // innings with 1 not out gives 45 / 2 = "22.50". With no dismissals the division is
            // skipped and the average stays "0.00".
            int totalInns = inns-noutInns;
            if(totalInns>0){
                average = (float)runs / (float)(totalInns);
            }

            averageList.add(numberFormat.format(average)+"");
        }

        String playerid;
        // Each returned row holds a player id in its third column, and "-" marks a row to skip.
        // Players appear in the row order this call returns.
        String resultNew[][] = MainActivity.arraySort_DescAsc(rankDescList,ViewRankingsCricketFragment.Bat_totalPoints_arrList,ViewRankingsCricketFragment.playerId_arrList);
        for(String row[] : resultNew){
            playerid = row[2];
            if(!playerid.equals("-")) {
                // indexOf returns the first match, so a player id listed twice always takes the
                // stats of its first entry.
                int i = ViewRankingsCricketFragment.playerId_arrList.indexOf(playerid);
                String totpoin = ViewRankingsCricketFragment.Bat_totalPoints_arrList.get(i);
                String pom = ViewRankingsCricketFragment.playerPOM_arrlist.get(i);
                String matchcnt = ViewRankingsCricketFragment.playerMatchCount_arrlist.get(i);
                String ran = rankDescList.get(i);

                // Packs the batting stats into one backtick-separated string in this order: runs,
                // innings, average, fours, sixes.
                String battingData = ViewRankingsCricketFragment.playerRuns_arrlist.get(i)+"`" + ViewRankingsCricketFragment.batInnings_arrlist.get(i)+"`" +
                        averageList.get(i)+"`" + ViewRankingsCricketFragment.playerFOURS_arrlist.get(i)+"`" + ViewRankingsCricketFragment.playerSIX_arrlist.get(i);

                String plyImage = TournamentActivity_Cricket.getPlayerImage(playerid);
                // The value "default" passes through unchanged. Any other value gets
                // TournamentActivity_Cricket.plyFolder put in front of it.
                if(!plyImage.equals("default")){
                    plyImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(playerid);
                }

                // srNo counts only the kept rows, so serial numbers run 1, 2, 3 with no gaps left
                // by "-" rows. The batting string fills its own slot, and the other stat slots get
                // "-".
                Rankings rank = new Rankings(playerid, TournamentActivity_Cricket.getPlayername(playerid), plyImage, srNo+"", matchcnt,
                        totpoin, ran, "Batsmen of the year"
                        , "-", battingData, "-", "-",TournamentActivity_Cricket.getPlayerTeamName(playerid));
                listRanking.add(rank);
                srNo++;
            }
        }
        // The adapter is rebuilt and the spinner stopped only while an activity is attached.
        if(getActivity()!=null){
            myAdapater = new RankingsRecyclerAdapter(getActivity(),listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // Reapplies any text still in the search box, so a reload does not show the whole list
            // under an active query.
            if (edt.getQuery().length() > 0)
                myAdapater.getFilter().filter(edt.getQuery());
            refreshswipe.setRefreshing(false);
        }
        // Hidden even when no players were added. For example, an empty playerId_arrList leaves
        // the list empty and the message still hidden.
        tv_noRanking.setVisibility(View.GONE);
    }

}
