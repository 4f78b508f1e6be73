/*
 * Shows a badminton tournament's completed and live matches in a searchable, pull-to-refresh list.
 * The match data comes from parallel static lists held by TournamentActivity_Badminton.
 * fillViewMatchesList rebuilds listMatches from those lists and installs a fresh adapter each time
 * it runs. Rebuilds are triggered by a swipe, by onStart, by a delayed post after the view is
 * created, and by a Firebase listener on the tournament's LiveMatches node; onDestroyView detaches
 * that listener. Search text filters whichever adapter the latest rebuild installed, and knockout
 * tournaments also get a link to the brackets screen.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterTT.EditMatchesRecyclerAdapterTT;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesTT;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesFragment_Badminton extends Fragment {

    public TextView tv_nomatch;
    public RecyclerView recyclerMatchList;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    TournamentActivity_Badminton trAct;
    ArrayList<String> tempMatchesList;
    /**
     * Static, so the list is shared across instances. It is cleared and refilled in place on every
     * rebuild rather than replaced.
     */
    public static List<EditMatchesTT> listMatches;
    /**
     * Replaced on every rebuild, so the search listener always filters the adapter built by the
     * most recent fillViewMatchesList call.
     */
    public static EditMatchesRecyclerAdapterTT myAdapater;
    /**
     * Holds the exact listener instance registered in onCreateView, because removeEventListener in
     * onDestroyView needs that same object.
     */
    ValueEventListener liveListener;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);
        setHasOptionsMenu(true);
        trAct =new TournamentActivity_Badminton();
        recyclerMatchList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        tv_nomatch = (TextView) view.findViewById(R.id.tv_nomatch);
        // Assigning a new list here gives fillViewMatchesList a non-null list to fill. Because the
        // field is static, a new view also replaces the list used by any earlier view.
        listMatches = new ArrayList<>();

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // No need to stop the spinner here, since fillViewMatchesList ends by
                        // calling setRefreshing(false).
                        fillViewMatchesList();
                    }
                }
        );

        // First fill uses whatever the activity's lists hold at this moment, which may still be
        // empty.
        fillViewMatchesList();

        // Refresh again shortly after start so data loaded by the activity shows up
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the spinner during the 1500 ms delayed reload. The fill that follows turns
                // it off again.
                mySwipeRefreshLayout.setRefreshing(true);
                fillViewMatchesList();
            }
        }, 1500);


        // Any change under Tournaments_Details/<TourId>/LiveMatches triggers a full rebuild. The
        // snapshot itself is ignored; the rebuild reads the activity's static lists instead.
        TournamentActivity_Badminton.mDatabase.child("Tournaments_Details").child(TournamentActivity_Badminton.TourId).child("LiveMatches").addValueEventListener(liveListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                fillViewMatchesList();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        LinearLayout LL_fixtures = (LinearLayout) view.findViewById(R.id.LL_fixtures);
        // The fixtures row is made visible and clickable only for knockout tournaments. Otherwise
        // it keeps the visibility set by the layout.
        if (TournamentActivity_Badminton.TournamentType.equals("Knockout Tournament")){
            LL_fixtures.setVisibility(View.VISIBLE);
            LL_fixtures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), TournamentBracketsActivity.class);
                    // These extras tell the brackets screen which screen opened it and which sport
                    // to show.
                    i.putExtra("callingFrom", "ViewMatches");
                    i.putExtra("sportsType", "Badminton");
                    startActivity(i);
                }
            });
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Gives the keyboard a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so submitting a query needs no extra handling.
                // Returning false leaves the SearchView's default behaviour in place.
                myAdapater.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding on each start picks up any changes the activity made to its lists while this
        // fragment was not visible.
        fillViewMatchesList();
    }

    @Override
    public void onDestroyView() {
        // Uses the same database path as the registration. Without this step, later data changes
        // would keep rebuilding a list for a view that no longer exists.
        if (liveListener != null) {
            TournamentActivity_Badminton.mDatabase.child("Tournaments_Details").child(TournamentActivity_Badminton.TourId).child("LiveMatches").removeEventListener(liveListener);
            liveListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the list from the activity's parallel lists, completed matches first and then live
     * ones. Each entry is inserted at index 0, which reverses the order. For example, completed
     * [C1,C2] and live [L1,L2] give [C2,C1] after the first loop and [L2,L1,C2,C1] after the
     * second, so live matches end up on top. Each list must be at least as long as its MatchId
     * list, and the numeric fields must parse as ints or Integer.parseInt throws.
     */
    public void fillViewMatchesList() {
        // Skips the rebuild entirely if listMatches has not been created yet.
        if (listMatches != null) {
            listMatches.clear();
            tempMatchesList = new ArrayList<>();


            for (int i = 0; i < TournamentActivity_Badminton.completed_arr_MatchId.size(); i++) {

                String matchId = TournamentActivity_Badminton.completed_arr_MatchId.get(i);
                String matchNumber = TournamentActivity_Badminton.completed_arr_MatchNumber.get(i);
                String undoNum = TournamentActivity_Badminton.completed_arr_undoballs.get(i);
                String playerIds_A = TournamentActivity_Badminton.completed_arr_PlayerIds_A.get(i);
                String playerIds_B = TournamentActivity_Badminton.completed_arr_PlayerIds_B.get(i);
                String winnerId = TournamentActivity_Badminton.completed_arr_WinnerId.get(i);
                String group = TournamentActivity_Badminton.completed_arr_Group.get(i);
                String groundNum = TournamentActivity_Badminton.completed_arr_GroundNum.get(i);
                String matchState = TournamentActivity_Badminton.completed_arr_MatchState.get(i);
                String matchType = TournamentActivity_Badminton.completed_arr_MatchType.get(i);
                String matchStartDate = TournamentActivity_Badminton.completed_arr_MatchStartDate.get(i);
                String scorer = TournamentActivity_Badminton.completed_arr_scorer.get(i);
                int noOfSets = Integer.parseInt(TournamentActivity_Badminton.completed_arr_noOfSets_list.get(i));
                String allSetsWon_A = TournamentActivity_Badminton.completed_arr_allSetsWon_A_list.get(i);
                String allSetsWon_B = TournamentActivity_Badminton.completed_arr_allSetsWon_B_list.get(i);
                int totalSetsWon_A = Integer.parseInt(TournamentActivity_Badminton.completed_arr_totalSetsWin_A.get(i));
                int totalSetsWon_B = Integer.parseInt(TournamentActivity_Badminton.completed_arr_totalSetsWin_B.get(i));
                // The set number is the count of comma-separated entries in the per-set string for
                // side A. For example, "21,18,21" gives 3.
                int curSetNo = allSetsWon_A.split(",").length;

                String playerA_name = TournamentActivity_Badminton.getPlayername(playerIds_A);
                String playerB_name = TournamentActivity_Badminton.getPlayername(playerIds_B);
                String teamNameA = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerIds_A));
                String teamNameB = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerIds_B));
                // For doubles, each side's ids are a comma-joined pair such as "a,b", displayed as
                // "NameOfA & NameOfB". The team name comes from the first player only. Both id
                // strings must contain at least two entries, or the index [1] access throws.
                if (matchType.contains("Doubles")) {
                    String[] playerArrA = playerIds_A.split(",");
                    playerA_name = TournamentActivity_Badminton.getPlayername(playerArrA[0]) + " & " + TournamentActivity_Badminton.getPlayername(playerArrA[1]);
                    teamNameA = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerArrA[0]));

                    String[] playerArrB = playerIds_B.split(",");
                    playerB_name = TournamentActivity_Badminton.getPlayername(playerArrB[0]) + " & " + TournamentActivity_Badminton.getPlayername(playerArrB[1]);
                    teamNameB = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerArrB[0]));
                }


                tempMatchesList.add(0, matchId);
                // Completed matches pass 0 for both current-set scores, "completed" as the set
                // state, the per-set strings as history, and the label "RESULT".
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber, matchState, matchType, playerA_name, playerB_name, teamNameA, teamNameB,
                        0, 0, totalSetsWon_A, totalSetsWon_B, allSetsWon_A,allSetsWon_B, curSetNo, "completed", group, matchStartDate, scorer, "-", "RESULT", noOfSets, TournamentActivity_Badminton.SportsType));
            }

            for (int i = 0; i < TournamentActivity_Badminton.live_arr_MatchId.size(); i++) {

                String matchId = TournamentActivity_Badminton.live_arr_MatchId.get(i);
                String matchNumber = TournamentActivity_Badminton.live_arr_MatchNumber.get(i);
                String undoNum = TournamentActivity_Badminton.live_arr_UndoNum.get(i);
                String playerIds_A = TournamentActivity_Badminton.live_arr_PlayerIds_A.get(i);
                String playerIds_B = TournamentActivity_Badminton.live_arr_PlayerIds_B.get(i);
                String winnerId = TournamentActivity_Badminton.live_arr_WinnerId.get(i);
                String group = TournamentActivity_Badminton.live_arr_Group.get(i);
                String groundNum = TournamentActivity_Badminton.live_arr_GroundNum.get(i);
                String matchState = TournamentActivity_Badminton.live_arr_MatchState.get(i);
                String matchType = TournamentActivity_Badminton.live_arr_MatchType.get(i);
                String matchStartDate = TournamentActivity_Badminton.live_arr_MatchStartDate.get(i);
                String scorer = TournamentActivity_Badminton.live_arr_scorer.get(i);
                // Live matches carry their own current set number and score, so nothing is derived
                // from the per-set strings here, unlike the completed loop above.
                int curSet_no = Integer.parseInt(TournamentActivity_Badminton.live_arr_curSetNo.get(i));
                String curSet_state = TournamentActivity_Badminton.live_arr_curSetState.get(i);
                int curSet_score_A = Integer.parseInt(TournamentActivity_Badminton.live_arr_curSet_score_A.get(i));
                int curSet_score_B = Integer.parseInt(TournamentActivity_Badminton.live_arr_curSet_score_B.get(i));
                String undoSets_won_A = TournamentActivity_Badminton.live_arr_undoSets_won_A.get(i);
                String undoSets_won_B = TournamentActivity_Badminton.live_arr_undoSets_won_B.get(i);
                int totalSets_won_A = Integer.parseInt(TournamentActivity_Badminton.live_arr_TotalSets_won_A.get(i));
                int totalSets_won_B = Integer.parseInt(TournamentActivity_Badminton.live_arr_TotalSets_won_B.get(i));
                int noOfSets = Integer.parseInt(TournamentActivity_Badminton.live_arr_noOfSets_list.get(i));

                String playerA_name = TournamentActivity_Badminton.getPlayername(playerIds_A);
                String playerB_name = TournamentActivity_Badminton.getPlayername(playerIds_B);
                String teamNameA = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerIds_A));
                String teamNameB = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerIds_B));

                // Same doubles handling as in the completed loop: the display name joins the two
                // players' names, and the team comes from the first id.
                if (matchType.contains("Doubles")) {
                    String[] playerArrA = playerIds_A.split(",");
                    playerA_name = TournamentActivity_Badminton.getPlayername(playerArrA[0]) + " & " + TournamentActivity_Badminton.getPlayername(playerArrA[1]);
                    teamNameA = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerArrA[0]));

                    String[] playerArrB = playerIds_B.split(",");
                    playerB_name = TournamentActivity_Badminton.getPlayername(playerArrB[0]) + " & " + TournamentActivity_Badminton.getPlayername(playerArrB[1]);
                    teamNameB = TournamentActivity_Badminton.getTeamname(TournamentActivity_Badminton.getPlayerTeamId(playerArrB[0]));
                }

                tempMatchesList.add(0, matchId);
                // Live entries pass the current set's scores and state, the undo set strings as
                // per-set history, and the label "LIVE".
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber, matchState, matchType, playerA_name, playerB_name, teamNameA, teamNameB,
                        curSet_score_A, curSet_score_B, totalSets_won_A, totalSets_won_B, undoSets_won_A,undoSets_won_B, curSet_no, curSet_state, group, matchStartDate, scorer, "-", "LIVE", noOfSets, TournamentActivity_Badminton.SportsType));
            }

            // Each rebuild replaces the adapter. The "View" mode is passed so the adapter shares
            // its code with the edit screen while showing matches read-only.
            myAdapater = new EditMatchesRecyclerAdapterTT(getActivity(), listMatches, "View");
            recyclerMatchList.setAdapter(myAdapater);

            // Shows the no-match message in place of the list when both loops produced nothing.
            if (listMatches.size() == 0) {
                tv_nomatch.setVisibility(View.VISIBLE);
                recyclerMatchList.setVisibility(View.GONE);
            } else {
                tv_nomatch.setVisibility(View.GONE);
                recyclerMatchList.setVisibility(View.VISIBLE);
            }
            // Ends any refresh spinner, whether it was started by a swipe or by the delayed post
            // in onCreateView.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

}
