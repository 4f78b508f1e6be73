/*
 * Builds the player-of-the-tournament leaderboard from total points held on
 * EditRankingsFragment_Cricket, listing each player with one combined stats string.
 * getPlayerOfYear_list runs from onResume and on each swipe. It parses totalPoints_arrList, orders
 * players through MainActivity.arraySort_DescAsc, rebuilds the static listRanking and myAdapater,
 * and keeps the first ten players in five column lists with header labels. showRankings_vmix joins
 * those columns and hands them, with the chosen panel, to an EditActivity_Cricket. The parent's
 * lists are all read at one index per player, so they must match playerId_arrList in length and
 * order.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPlayerOfSeriesRankingFragment extends Fragment {
    private RecyclerView recyclerRankingList;
    /**
     * Public and static, so all instances share one adapter. It is replaced by each
     * getPlayerOfYear_list call and cleared by onDestroyView only while it still belongs to that
     * view.
     */
    public static RankingsRecyclerAdapter myAdapater;
    /**
     * Static rows shown by the adapter, given a new list in onCreateView and refilled in rank
     * order on every pass.
     */
    public static List<Rankings> listRanking;
    TextView tv_noRanking;
    SearchView edittext_search;
    TournamentActivity_Cricket trAct;
    SwipeRefreshLayout refreshswipe;
    MainActivity main;
    /**
     * Filled at the end of getPlayerOfYear_list and sent as column titles by showRankings_vmix;
     * they stay null until the first pass.
     */
    String header, head_player, head_team, head_ratings, head_match;
    /**
     * Display columns for ranks 1 to 10, where index n in each list describes the same player.
     */
    ArrayList<String> arr_players, arr_images, arr_ratings, arr_teams, arr_matches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        trAct = new TournamentActivity_Cricket();
        listRanking = new ArrayList<>();
        main = new MainActivity();
        recyclerRankingList = view.findViewById(R.id.recycler_ranklist);
        recyclerRankingList.setHasFixedSize(true);
        recyclerRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_noRanking = (TextView) view.findViewById(R.id.tv_limit);
        RelativeLayout rl_filter = view.findViewById(R.id.RL_filter);
        rl_filter.setVisibility(View.GONE);
        final TextView btn_showStats = view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);
        refreshswipe = view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPlayerOfYear_list();
            }
        });
        // Set before the first load; only getPlayerOfYear_list turns it off, and only when an
        // activity is attached.
        refreshswipe.setRefreshing(true);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerRankingList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerRankingList.addItemDecoration(dividerItemDecoration);

        edittext_search = view.findViewById(R.id.edittext_search);
        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting does nothing extra, because the list is already filtered on each
                // keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false afterwards leaves the SearchView to its default handling. A
                // restored view reports its old text before onResume has built an adapter.
                if (myAdapater != null)
                    myAdapater.getFilter().filter(newText);

                return false;
            }
        });


        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(getContext(), btn_showStats);
                popupMenu.getMenuInflater().inflate(R.menu.ranking_side, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The left and center items pick the panel suffix; any other id falls
                        // through and sends nothing.
                        switch (menuItem.getItemId()) {
                            case R.id.item_rankingLeft:
                                showRankings_vmix("left");
                                break;
                            case R.id.item_rankingCenter:
                                showRankings_vmix("center");
                                break;
                        }
                        // True is returned for every item, so the menu treats every click as
                        // consumed.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment recomputes the board, so points updated on the parent show
        // without a manual swipe.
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

    // Get Player of the Tournament

    public void getPlayerOfYear_list() {
        // Reusing the list object and clearing it stops a refresh from duplicating rows.
        listRanking.clear();
        // Arrays to display on screen
        // Update this array and rankingVmix
        arr_players = new ArrayList<>();
        arr_images = new ArrayList<>();
        arr_teams = new ArrayList<>();
        arr_matches = new ArrayList<>();
        arr_ratings = new ArrayList<>();

        // The cast assumes this fragment sits inside an EditRankingsFragment_Cricket; any other
        // parent throws ClassCastException.
        EditRankingsFragment_Cricket activity = (EditRankingsFragment_Cricket) getParentFragment();
        ArrayList<String> stringRating = new ArrayList<String>();

        for (int i = 0; i < EditRankingsFragment_Cricket.playerId_arrList.size(); i++) {
            // A points entry that is not a whole number throws NumberFormatException and aborts
            // the pass. Parsing then concatenating turns e.g. "+12" into "12", so the list shows
            // the normalised form.
            int points = Integer.parseInt(EditRankingsFragment_Cricket.totalPoints_arrList.get(i));
            int match = Integer.parseInt(EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(i));

            stringRating.add(points + "");
        }


        // The player id is read from position 2 of each returned row, and rows are ranked in the
        // order they are returned.
        String stringRatingarry[][] = MainActivity.arraySort_DescAsc(stringRating, EditRankingsFragment_Cricket.totalPoints_arrList, EditRankingsFragment_Cricket.playerId_arrList);

        int i = 1;
        for (String details[] : stringRatingarry) {
            String player_id = details[2];
            // A "-" id is passed over and i is not advanced, so the next real player takes the
            // free rank.
            if (!player_id.equals("-")) {
                // With a repeated id, indexOf always finds its first position, so later copies
                // repeat the first player's figures.
                int index = activity.playerId_arrList.indexOf(player_id);
                String points = EditRankingsFragment_Cricket.totalPoints_arrList.get(index);
                String POM = EditRankingsFragment_Cricket.playerPOM_arrlist.get(index);
                String match = EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(index);
                // ratings is only the reformatted points string at this index, because stringRating is
                // aligned with playerId_arrList.
                String ratings = stringRating.get(index);

                // Player of the match count, runs, wickets, catches, stumpings and run outs, separated by "`"
                String stats = POM + "`" +
                        EditRankingsFragment_Cricket.playerRuns_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerWkts_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerCatch_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerStump_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerRunOuts_arrlist.get(index);


                // Any image value except "default" has plyFolder put in front of it before it goes
                // into the row.
                String pImage = TournamentActivity_Cricket.getPlayerImage(player_id);
                if (!pImage.equals("default")) {
                    pImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(player_id);
                }


                // Here the stats string follows the title directly and the next three arguments
                // are "-", the mirror of the fielder fragment's layout.
                listRanking.add(new Rankings(player_id,
                        TournamentActivity_Cricket.getPlayername(player_id),
                        pImage,
                        i + "",
                        match,
                        points,
                        ratings,
                        "Player of the year",
                        stats,
                        "-",
                        "-",
                        "-",
                        TournamentActivity_Cricket.getPlayerTeamName(player_id)
                ));
                // Ranks above 10 stay in the list but not in the columns; the image column keeps
                // the value without plyFolder.
                if (i <= 10) {
                    arr_players.add(TournamentActivity_Cricket.getPlayername(player_id));
                    arr_images.add(TournamentActivity_Cricket.getPlayerImage(player_id));
                    arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(player_id));
                    arr_matches.add(match);
                    arr_ratings.add(ratings);
                }
                i = i + 1;
            }

        }
        header = "Leaderboard : Player of the Tournament";
        head_player = "PLAYER";
        head_team = "TEAM";
        head_match = "MATCHES";
        head_ratings = "POINTS";
        // Detached from an activity, the rows are still rebuilt, but no adapter is created and the
        // spinner is not stopped.
        if (getActivity() != null) {
            myAdapater = new RankingsRecyclerAdapter(getActivity(), listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // A non-empty query is run against the new adapter so that a refresh does not drop the
            // user's filter.
            if (edittext_search.getQuery().length() > 0)
                myAdapater.getFilter().filter(edittext_search.getQuery());
            refreshswipe.setRefreshing(false);
        }
        // The empty-state label is hidden whatever the row count.
        tv_noRanking.setVisibility(View.GONE);

    }


    /**
     * Uses the columns and labels from the most recent getPlayerOfYear_list; orientation only
     * forms the name "rankings_" plus left or center.
     */
    public void showRankings_vmix(String orientation) {
        // Nothing is written when no player reached the columns; only the "No Players found" toast
        // appears.
        if (arr_players.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("statsHeader", header);
            map.put("head_player", head_player);
            map.put("head_team", head_team);
            map.put("head_match", head_match);
            map.put("head_ratings", head_ratings);
            // Joining with "`" gives one string per column, e.g. three names become "A`B`C". The
            // five strings line up entry by entry, since each player adds to all of them at once.
            map.put("arr_players", TextUtils.join("`", arr_players));
            map.put("arr_images", TextUtils.join("`", arr_images));
            map.put("arr_teams", TextUtils.join("`", arr_teams));
            map.put("arr_match", TextUtils.join("`", arr_matches));
            map.put("arr_ratings", TextUtils.join("`", arr_ratings));

            EditActivity_Cricket edit = new EditActivity_Cricket();
            // The column data is handed over before updateCurrentPanel_vmx is called with the
            // panel name.
            edit.userVmix.child("rankings").updateChildren(map);
            edit.updateCurrentPanel_vmx("rankings_" + orientation);
            Toast.makeText(getContext(), "Showing on screen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "No Players found", Toast.LENGTH_SHORT).show();
        }
    }
}
