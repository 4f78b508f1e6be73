/*
 * Builds the batting leaderboard for the cricket edit screen from per-player parallel lists held
 * statically by EditRankingsFragment_Cricket. It shows that leaderboard in a searchable
 * RecyclerView and can push the top ten to the on-screen rankings panel. onResume and the swipe
 * gesture both call getBatsmenRanking, which refills the static listRanking, installs a fresh
 * static adapter and rebuilds the top-ten arrays and header strings. showRankings_vmix only reads
 * those fields, so it relies on a load having run first. The search box filters whichever adapter
 * the static field holds, and onDestroyView clears that field when it belongs to this view.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.RankingsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Rankings;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankingsFragment_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditBatsmenRankingFragment extends Fragment {
    private RecyclerView recyclerRankingList;
    /**
     * Static, so the rows from the last load are reachable without an instance; onCreateView swaps
     * in a new empty list, and each load clears and refills it.
     */
    public static List<Rankings> listRanking ;
    /**
     * Replaced on every load; the search listener reaches the adapter through this field rather
     * than through the RecyclerView.
     */
    public static RankingsRecyclerAdapter myAdapater;
    TournamentActivity_Cricket trAct;
    /**
     * Top-ten copies in leaderboard order, at most ten entries each, kept for showRankings_vmix;
     * the image list holds the bare image name without the folder prefix that list rows get.
     */
    ArrayList<String> arr_players, arr_images, arr_teams, arr_matches, arr_ratings;
    /**
     * Column titles sent along with the top ten; each load sets them, and they stay null until the
     * first load.
     */
    String header, head_player, head_team, head_match, head_ratings;
    SwipeRefreshLayout refreshswipe;
    MainActivity nav;
    TextView tv_noRanking;
    SearchView edittext_search;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        trAct = new TournamentActivity_Cricket();
        nav=new MainActivity();
        listRanking = new ArrayList<>();

        recyclerRankingList = view.findViewById(R.id.recycler_ranklist);
        recyclerRankingList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerRankingList.setLayoutManager(layoutManager);


        tv_noRanking = view.findViewById(R.id.tv_limit);
        RelativeLayout rl_filter = view.findViewById(R.id.RL_filter);
        // Hiding the filter row and showing the stats button leaves this screen of the
        // fragment_records layout with the list, the search box and the on-screen button.
        rl_filter.setVisibility(View.GONE);

        final TextView btn_showStats = view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);


        refreshswipe = view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getBatsmenRanking();

            }
        });
        // The spinner starts at once and is stopped by getBatsmenRanking only when that method
        // reaches the adapter step with an attached activity.
        refreshswipe.setRefreshing(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerRankingList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerRankingList.addItemDecoration(dividerItemDecoration);


        edittext_search = view.findViewById(R.id.edittext_search);
        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters through the static field, so it acts on whichever adapter the most
                // recent load created, if any: a restored view reports its old text before
                // onResume has built one.
                if (EditBatsmenRankingFragment.myAdapater != null)
                    EditBatsmenRankingFragment.myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(getContext(), btn_showStats);
                menu.getMenuInflater().inflate(R.menu.ranking_side, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the two ranking_side items act, each choosing the side that becomes
                        // the suffix of the rankings_ panel name; any other item is still reported
                        // as handled.
                        switch (item.getItemId()) {
                            case R.id.item_rankingCenter:
                                showRankings_vmix("center");
                                break;
                            case R.id.item_rankingLeft:
                                showRankings_vmix("left");
                                break;
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume shows whatever the parent's static lists hold at that moment.
        getBatsmenRanking();
    }

    @Override
    public void onDestroyView() {
        // The shared adapter keeps the activity context, so it is dropped with this view.
        if (myAdapater == recyclerRankingList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }
    public void getBatsmenRanking() {
        // Clearing in place, and recreating the top-ten arrays empty, keeps repeated refreshes
        // from duplicating rows.
        listRanking.clear();
        arr_players = new ArrayList<>();
        arr_images = new ArrayList<>();
        arr_teams = new ArrayList<>();
        arr_matches = new ArrayList<>();
        arr_ratings = new ArrayList<>();

        EditRankingsFragment_Cricket chk = (EditRankingsFragment_Cricket) getParentFragment();

        ArrayList<String> sorted_ranks = new ArrayList<>();
        ArrayList<String> arr_avg = new ArrayList<>();

        // Walks the parent's parallel lists by shared index: every list must have an entry at each
        // index of playerId_arrList, and every numeric entry must parse as an int, or get/parseInt
        // throws.
        for (int l = 0; l < EditRankingsFragment_Cricket.playerId_arrList.size(); l++) {
            int pointsNow = Integer.parseInt(EditRankingsFragment_Cricket.Bat_totalPoints_arrList.get(l));
            String pMatch = EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(l);
            int Matches = Integer.parseInt(pMatch);
            sorted_ranks.add(pointsNow + "");

            int totalRuns = Integer.parseInt(EditRankingsFragment_Cricket.playerRuns_arrlist.get(l));
            int playerInnings = Integer.parseInt(EditRankingsFragment_Cricket.batInnings_arrlist.get(l));
            int totalNotOUT = Integer.parseInt(EditRankingsFragment_Cricket.playerNOTOUT_arrlist.get(l));

            // Exactly two decimals are printed, so an average of 30 shows as 30.00 and 27.5 as
            // 27.50.
            DecimalFormat df = new DecimalFormat("0.##");        //set decimal format
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            float avrgRuns = 0;
            // The average is runs over dismissals, that is innings minus not-outs. For example,
            // 120 runs in 5 innings with 1 not out gives 120 / 4 = 30.00. When every innings ended
            // not out, the divisor is 0 and the average stays 0.00.
            int OUT_times = playerInnings - totalNotOUT;
            if (OUT_times > 0) {
                avrgRuns = totalRuns / (float) OUT_times;
            }
            arr_avg.add(df.format(avrgRuns) + "");
        }

        // sorted_ranks and arr_avg share the parent lists' index, so indexNow below reads the same
        // player from both. Each returned row carries a player id at position 2, and rows are read
        // in the order returned.
        String[][] sortedLists = MainActivity.arraySort_DescAsc(sorted_ranks, EditRankingsFragment_Cricket.Bat_totalPoints_arrList, EditRankingsFragment_Cricket.playerId_arrList);

        // positions counts only rows that pass the "-" check, so ranks run 1, 2, 3 with no gaps
        // even when rows are skipped.
        int positions = 1;
        for (String[] arr : sortedLists) {
            String pId = arr[2];
            if (!pId.equals("-")) {
                // indexOf returns the first match, so an id listed twice would show the first
                // entry's figures on both rows.
                int indexNow = EditRankingsFragment_Cricket.playerId_arrList.indexOf(pId);
                String pPoints = EditRankingsFragment_Cricket.Bat_totalPoints_arrList.get(indexNow);
                String pPOM = EditRankingsFragment_Cricket.playerPOM_arrlist.get(indexNow);
                String pMatch = EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(indexNow);
                // pPos is the points total as a string, not the rank; it fills the ratings column
                // both in the row and in the top-ten data.
                String pPos = sorted_ranks.get(indexNow) + "";

                // Five backtick-separated fields in fixed order: runs, innings, average, fours,
                // sixes, for example 120`5`30.00`14`3.
                String stats = EditRankingsFragment_Cricket.playerRuns_arrlist.get(indexNow) + "`"
                        + EditRankingsFragment_Cricket.batInnings_arrlist.get(indexNow) + "`"
                        + arr_avg.get(indexNow) + "`"
                        + EditRankingsFragment_Cricket.playerFOURS_arrlist.get(indexNow) + "`"
                        + EditRankingsFragment_Cricket.playerSIX_arrlist.get(indexNow);

                String pImage = TournamentActivity_Cricket.getPlayerImage(pId);
                // A "default" image name is passed through unchanged; any other name gets the
                // player folder prefixed.
                if (!pImage.equals("default")) {
                    pImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(pId);
                }

                // Batting stats go in the tenth argument, while the bowler screen fills the
                // eleventh; the slots not used here get "-".
                Rankings rnk = new Rankings(pId, TournamentActivity_Cricket.getPlayername(pId), pImage, positions + "",
                        pMatch, pPoints, pPos, "Batsmen of the year", "-", stats, "-", "-", TournamentActivity_Cricket.getPlayerTeamName(pId));
                listRanking.add(rnk);

               // Only the first ten ranked players are copied for the on-screen panel.
               if (positions <= 10) {
                    arr_players.add(TournamentActivity_Cricket.getPlayername(pId));
                    arr_images.add(TournamentActivity_Cricket.getPlayerImage(pId));
                    arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(pId));
                    arr_matches.add(pMatch);
                    arr_ratings.add(pPos);
                }
                positions += 1;
            }
        }
        header = "Leaderboard : Best Batsmen of the Tournament";
        head_player = "BATSMEN";
        head_team = "TEAM";
        head_match = "MATCHES";
        head_ratings = "POINTS";

        // A new adapter is built on each load and any current search text is applied again, so a
        // refresh keeps the visible filter. Without an attached activity the old adapter stays and
        // the spinner keeps turning, even though listRanking is already refilled.
        if(getActivity()!=null) {
            myAdapater = new RankingsRecyclerAdapter(getActivity(), listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            if (edittext_search.getQuery().length() > 0)
                myAdapater.getFilter().filter(edittext_search.getQuery());

            refreshswipe.setRefreshing(false);
        }


        // Hidden on every load, even when no player was ranked.
        tv_noRanking.setVisibility(View.GONE);

    }

    public void showRankings_vmix(String panelPosition) {
        // With no ranked players, only a toast is shown and nothing is written.
        if (arr_players.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("statsHeader", header);
            map.put("head_player", head_player);
            map.put("head_team", head_team);
            map.put("head_match", head_match);
            map.put("head_ratings", head_ratings);

            // Each top-ten list is flattened into one backtick-joined string, and entry i of every
            // string describes the same player; two players' matches go out as, say, 4`3.
            map.put("arr_players", TextUtils.join("`", arr_players));
            map.put("arr_images", TextUtils.join("`", arr_images));
            map.put("arr_teams", TextUtils.join("`", arr_teams));
            map.put("arr_match", TextUtils.join("`", arr_matches));
            map.put("arr_ratings", TextUtils.join("`", arr_ratings));

            EditActivity_Cricket parent = new EditActivity_Cricket();
            // The map is written under the rankings child of userVmix, and then the current panel
            // is set to rankings_ plus the side, e.g. rankings_left.
            parent.userVmix.child("rankings").updateChildren(map);
            EditActivity_Cricket.updateCurrentPanel_vmx("rankings_" + panelPosition);

            Toast.makeText(getContext(), "Showing on screen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "here No Players found", Toast.LENGTH_SHORT).show();
        }
    }


}
