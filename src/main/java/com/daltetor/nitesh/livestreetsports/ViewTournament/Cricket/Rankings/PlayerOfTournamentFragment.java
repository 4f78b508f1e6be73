/*
 * Shows a tournament ranking of cricket players by total points, built from parallel per-player
 * lists held by the parent rankings fragment. onCreateView sets up the list, divider,
 * pull-to-refresh and search box. onResume then calls getPlayerOfYear_list, which writes into
 * those views, so it can only run after the view exists. Each load rebuilds the static listRanking
 * and swaps in a new static adapter that the search box filters, and onDestroyView clears that
 * adapter only while it still belongs to this view's list.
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

public class PlayerOfTournamentFragment extends Fragment {

    /**
     * Static, so the latest load from any instance of this fragment replaces both the adapter and
     * the list it wraps.
     */
    public static RankingsRecyclerAdapter myAdapater;
    public static List<Rankings> listRanking;
    MainActivity main;
    TournamentActivity_Cricket navAct;
    SwipeRefreshLayout refreshswipe;
    TextView tv_noRanking;
    private RecyclerView recyclerRankingList;
    SearchView edittext_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_records, container, false);
        listRanking = new ArrayList<>();
        main=new MainActivity();
        recyclerRankingList = (RecyclerView) root.findViewById(R.id.recycler_ranklist);
        recyclerRankingList.setHasFixedSize(true);
        recyclerRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_noRanking = (TextView)root.findViewById(R.id.tv_limit);
        RelativeLayout ll = (RelativeLayout) root.findViewById(R.id.LL_show);
        // The layout is shared with other ranking screens, and its LL_show section is hidden here.
        ll.setVisibility(View.GONE);

        refreshswipe = (SwipeRefreshLayout) root.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPlayerOfYear_list();
            }
        });
        // The spinner shows from creation until a load completes while the fragment is attached to
        // an activity.
        refreshswipe.setRefreshing(true);
        final DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerRankingList.getContext(), DividerItemDecoration.VERTICAL);


        recyclerRankingList.addItemDecoration(itemDecorator);
        edittext_search = (SearchView) root.findViewById(R.id.edittext_search);
        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //code to trigger when user presses search
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering works on whichever adapter the last load created, if any: a restored
                // view reports its old text before onResume has built one.
                if (myAdapater != null)
                    myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPlayerOfYear_list();

    }

    @Override
    public void onDestroyView() {
        // The shared adapter keeps the activity context, so it is dropped with this view.
        if (myAdapater == recyclerRankingList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }

    /**
     * Clears and refills listRanking from the parent's lists, then builds and attaches a new
     * adapter. Refresh and search both depend on that adapter.
     */
    public void getPlayerOfYear_list() {
        listRanking.clear();
            // The parent must be a ViewRankingsCricketFragment whose lists share indexes: position
            // i in every list describes the player at playerId_arrList position i.
            ViewRankingsCricketFragment sdf=(ViewRankingsCricketFragment) getParentFragment();
            ArrayList<String> rankDescList = new ArrayList<>();
            for (int i = 0; i < sdf.playerId_arrList.size(); i++) {
                int totalPoints = Integer.parseInt(sdf.totalPoints_arrList.get(i));
                Integer.parseInt(sdf.playerMatchCount_arrlist.get(i));

                // Parsing and re-stringifying normalises the points text, so "007" or "+7" becomes
                // "7" before sorting.
                rankDescList.add(""+totalPoints);

            }
            // Each returned row carries the player id in column 2, and rows holding "-" there are
            // skipped below.
            String[][] SortedTotalPoints = MainActivity.arraySort_DescAsc(rankDescList,sdf.totalPoints_arrList,sdf.playerId_arrList);
            int count = 1;
            for (String[] aSortedTotalPoints : SortedTotalPoints) {
                if (!aSortedTotalPoints[2].equals("-")) {

                    // indexOf returns the first match, so a duplicated player id always reads the
                    // first entry's statistics.
                    int selectedMaxTotalPointsPlayerPos = sdf.playerId_arrList.indexOf(aSortedTotalPoints[2]);
                    String totalpoints = sdf.totalPoints_arrList.get(selectedMaxTotalPointsPlayerPos);
                    String plyMatchPlayed = sdf.playerMatchCount_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    // The same total as totalpoints, but in the normalised form built above.
                    String maxTotalPoints = (rankDescList.get(selectedMaxTotalPointsPlayerPos));
                    String ppm = sdf.playerPOM_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    String runs = sdf.playerRuns_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    String wkts = sdf.playerWkts_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    String catches = sdf.playerCatch_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    String stumpouts = sdf.playerStump_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    String runouts = sdf.playerRunOuts_arrlist.get(selectedMaxTotalPointsPlayerPos);
                    // backtick-separated points breakup
                    String points_breakup1 = ppm + "`" + runs + "`" + wkts + "`" + catches + "`" + stumpouts + "`" + runouts;

                    String playerImage_path = TournamentActivity_Cricket.getPlayerImage(aSortedTotalPoints[2]);
                    // Only a real file name gets the player folder prefix, and "default" is passed
                    // on unchanged.
                    if (!playerImage_path.equals("default")) {
                        playerImage_path = TournamentActivity_Cricket.plyFolder +  playerImage_path;
                    }
                    // The rank comes from count, which rises only for rows that are kept. Ranks
                    // therefore stay 1, 2, 3 even when "-" rows fall between them.
                    listRanking.add(new Rankings(aSortedTotalPoints[2], TournamentActivity_Cricket.getPlayername(aSortedTotalPoints[2]), playerImage_path, "" + count, plyMatchPlayed, totalpoints, maxTotalPoints, "Player of the year", points_breakup1, "-", "-", "-", TournamentActivity_Cricket.getPlayerTeamName(aSortedTotalPoints[2])));
                    count++;
                }
            }
        // When the fragment is detached, the list is still rebuilt, but no adapter is attached and
        // the spinner keeps running.
        if (getActivity() != null) {
            myAdapater = new RankingsRecyclerAdapter(getActivity(), listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // Reapplies any text already in the search box, so a refresh does not show the
            // unfiltered list under an active query.
            if (edittext_search.getQuery().length() > 0)
                myAdapater.getFilter().filter(edittext_search.getQuery());
            refreshswipe.setRefreshing(false);
        }

        // The no-rankings label is hidden even when the list comes out empty.
        tv_noRanking.setVisibility(View.GONE);
    }
}
