/*
 * Builds a fielding leaderboard from parallel static lists on EditRankingsFragment_Cricket, shows
 * it in a searchable list that refreshes on swipe, and can push its top ten to the vmix rankings
 * node. onCreateView wires the views and listeners, and onResume and each swipe call
 * getFieldingRanking. That method parses and orders the points, rebuilds the shared static
 * listRanking and myAdapater, and fills five top-ten column lists plus header labels.
 * showRankings_vmix reads those fields, so it depends on getFieldingRanking having run first.
 * Every list on the parent is read at one shared index, so each must keep the length and order of
 * playerId_arrList.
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

import androidx.cardview.widget.CardView;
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

public class EditFielderRankingFragment extends Fragment {
    private RecyclerView recyclerRankingList;
    /**
     * Static, so one adapter is shared by every instance of this fragment. Each getFieldingRanking
     * call replaces it, and onDestroyView may clear it.
     */
    public static RankingsRecyclerAdapter myAdapater;
    /**
     * Static rows for the adapter; onCreateView gives it a fresh list and getFieldingRanking
     * clears and refills it in rank order.
     */
    public static List<Rankings> listRanking;
    TextView tv_noRanking;
    SearchView edittext_search;
    CardView cardview;
    TournamentActivity_Cricket trAct;
    SwipeRefreshLayout refreshswipe;
    MainActivity main;
    /**
     * Labels sent with the top ten by showRankings_vmix; they are only set near the end of
     * getFieldingRanking.
     */
    String header, head_player, head_team, head_ratings, head_match;
    /**
     * Top-ten columns for the on-screen display, holding one player per index across all five;
     * rebuilt from empty on every ranking pass.
     */
    ArrayList<String> arr_players, arr_images, arr_ratings, arr_teams, arr_matches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_records, container, false);
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        listRanking = new ArrayList<>();
        recyclerRankingList = view.findViewById(R.id.recycler_ranklist);
        recyclerRankingList.setHasFixedSize(true);
        recyclerRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_noRanking = (TextView) view.findViewById(R.id.tv_limit);
        RelativeLayout rl_filter = (RelativeLayout) view.findViewById(R.id.RL_filter);
        rl_filter.setVisibility(View.GONE);
        final TextView btn_showStats = view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);
        refreshswipe = view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFieldingRanking();
            }
        });
        // The spinner shows until getFieldingRanking reaches its setRefreshing(false), which only
        // happens while the fragment is attached to an activity.
        refreshswipe.setRefreshing(true);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerRankingList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerRankingList.addItemDecoration(dividerItemDecoration);


        edittext_search = (SearchView) view.findViewById(R.id.edittext_search);
        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happens as the text changes.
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


        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(getContext(), btn_showStats);
                popupMenu.getMenuInflater().inflate(R.menu.ranking_side, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only the left and center items send anything, and the string becomes the
                        // suffix of the panel name, e.g. "rankings_left".
                        switch (menuItem.getItemId()) {
                            case R.id.item_rankingLeft:
                                showRankings_vmix("left");
                                break;
                            case R.id.item_rankingCenter:
                                showRankings_vmix("center");
                                break;
                        }
                        // The click is reported as handled for every item, matched or not.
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

        // Rebuilding here means that returning to this tab picks up any points changed on the
        // parent since the last pass.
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

    // Get best fielder of the tournament

    public void getFieldingRanking() {
        // Clearing first keeps repeated refreshes from appending a second copy of every row.
        listRanking.clear();
        // Arrays to display on screen
        // Update this array and rankingVmix
        arr_players = new ArrayList<>();
        arr_images = new ArrayList<>();
        arr_teams = new ArrayList<>();
        arr_matches = new ArrayList<>();
        arr_ratings = new ArrayList<>();

        // The parent fragment must be an EditRankingsFragment_Cricket or the cast throws
        // ClassCastException.
        EditRankingsFragment_Cricket activity = (EditRankingsFragment_Cricket) getParentFragment();
        ArrayList<String> stringRating = new ArrayList<String>();
        for (int i = 0; i < activity.playerId_arrList.size(); i++) {
            // Each entry must parse as an int, or NumberFormatException stops the whole pass.
            // Reformatting normalises the text, e.g. "007" becomes "7", and that string is what is
            // shown as the rating.
            int points = Integer.parseInt(EditRankingsFragment_Cricket.Field_totalPoints_arrList.get(i));
            int match = Integer.parseInt(EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(i));
            stringRating.add(points + "");
        }

        // Each returned row carries the player id at index 2, and the loop ranks players in the
        // order the rows come back.
        String stringRatingarry[][] = MainActivity.arraySort_DescAsc(stringRating, EditRankingsFragment_Cricket.Field_totalPoints_arrList, EditRankingsFragment_Cricket.playerId_arrList);
        int i = 1;
        for (String details[] : stringRatingarry) {
            String player_id = details[2];
            // Rows whose id is "-" are skipped without using up a rank, so ids A, "-", B become
            // ranks 1 and 2.
            if (!player_id.equals("-")) {

                // indexOf returns the first match, so duplicate ids all read the stats of the
                // first occurrence.
                int index = activity.playerId_arrList.indexOf(player_id);
                String points = EditRankingsFragment_Cricket.Field_totalPoints_arrList.get(index);
                String POM = EditRankingsFragment_Cricket.playerPOM_arrlist.get(index);
                String match = EditRankingsFragment_Cricket.playerMatchCount_arrlist.get(index);
                String ratings = stringRating.get(index);
                // Catches, run outs and assisted run outs, separated by "`"
                String stats = EditRankingsFragment_Cricket.playerCatch_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerRunOuts_arrlist.get(index) + "`" +
                        EditRankingsFragment_Cricket.playerAssistRunOuts_arrlist.get(index);
                String pImage = TournamentActivity_Cricket.getPlayerImage(player_id);
                // The literal "default" is kept as it is; any other value gets plyFolder prefixed
                // to it for the list row.
                if (!pImage.equals("default")) {
                    pImage = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(player_id);
                }
                // The fielding stats go in the argument just before the team name, after three "-"
                // values. The player-of-series fragment puts its stats right after the title
                // instead.
                listRanking.add(new Rankings(player_id,
                        TournamentActivity_Cricket.getPlayername(player_id),
                        pImage,
                        i + "",
                        match,
                        points,
                        ratings,
                        "Fielder of the year",
                        "-",
                        "-",
                        "-",
                        stats,
                        TournamentActivity_Cricket.getPlayerTeamName(player_id)
                ));
                // Only ranks 1 to 10 reach the display columns, so with 12 players the list has 12
                // rows and each column 10 entries. The images stored here lack the plyFolder
                // prefix.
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

        header = "Leaderboard : Best Fielder of the Tournament";
        head_player = "FIELDER";
        head_team = "TEAM";
        head_match = "MATCHES";
        head_ratings = "POINTS";
        // Without an activity there is no context for the adapter, so the rows are rebuilt but not
        // shown and the spinner keeps running.
        if (getActivity() != null) {
            myAdapater = new RankingsRecyclerAdapter(getActivity(), listRanking);
            recyclerRankingList.setAdapter(myAdapater);
            // Reapplying the current query keeps the list filtered after a refresh replaces the
            // adapter.
            if (edittext_search.getQuery().length() > 0)
                myAdapater.getFilter().filter(edittext_search.getQuery());
            refreshswipe.setRefreshing(false);

        }

        // This runs on every pass, even when no rows were added.
        tv_noRanking.setVisibility(View.GONE);
    }


    /**
     * Sends the last computed top ten; orientation only selects the panel name passed to
     * updateCurrentPanel_vmx.
     */
    public void showRankings_vmix(String orientation) {
        // An empty top ten writes nothing and only shows a toast.
        if (arr_players.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("statsHeader", header);
            map.put("head_player", head_player);
            map.put("head_team", head_team);
            map.put("head_match", head_match);
            map.put("head_ratings", head_ratings);
            // Each column is joined with "`", e.g. A and B become "A`B". Values must not contain
            // "`", or entry n of one column stops lining up with entry n of the others.
            map.put("arr_players", TextUtils.join("`", arr_players));
            map.put("arr_images", TextUtils.join("`", arr_images));
            map.put("arr_teams", TextUtils.join("`", arr_teams));
            map.put("arr_match", TextUtils.join("`", arr_matches));
            map.put("arr_ratings", TextUtils.join("`", arr_ratings));

            EditActivity_Cricket edit = new EditActivity_Cricket();
            // The map goes to updateChildren on the "rankings" child before the panel switch is
            // requested.
            edit.userVmix.child("rankings").updateChildren(map);
            edit.updateCurrentPanel_vmx("rankings_" + orientation);
            Toast.makeText(getContext(), "Showing on screen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "No Players found", Toast.LENGTH_SHORT).show();
        }
    }
}
