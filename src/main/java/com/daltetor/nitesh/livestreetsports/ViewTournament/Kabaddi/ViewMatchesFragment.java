/*
 * Shows a kabaddi tournament's completed and live matches in a searchable list that can be
 * refreshed by swiping. The rows come from parallel static lists held on
 * TournamentActivity_Kabaddi. fillViewMatchesList clears and rebuilds the whole list and installs
 * a new adapter each time it runs. It runs on view creation, again 1500 ms later, on swipe, in
 * onStart, and on every change under the tournament's LiveMatches node in Firebase Realtime
 * Database. That database listener is attached in onCreateView and detached in onDestroyView, and
 * knockout tournaments also get a link to the brackets screen.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.daltetor.nitesh.livestreetsports.Adapters.ViewMatchesRecylcerAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesFragment extends Fragment {

    /**
     * The view, list and adapter fields are static, so they refer to whichever instance created
     * its view last; fillViewMatchesList and the search listener both work through them.
     */
    public static RecyclerView recyclerMatchList;
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Stays null until onCreateView runs, and fillViewMatchesList does nothing while it is null.
     */
    public static List<ViewMatches> listMatches;
    /**
     * Match ids kept index-aligned with listMatches, because both get each entry inserted at
     * position 0; replaced with a new list on every rebuild.
     */
    public static ArrayList<String> templist;
    public static TextView tv_nomatch;
    TournamentActivity_Kabaddi trAct;
    /**
     * Replaced on every rebuild, so the search box always filters the adapter currently shown.
     */
    public static ViewMatchesRecylcerAdapter myAdapater;
    /**
     * Kept as fields so onDestroyView can detach exactly the listener registered here.
     */
    private DatabaseReference liveMatchesRef;
    private ValueEventListener liveMatchesListener;

    public ViewMatchesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Kabaddi();
        recyclerMatchList = view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        tv_nomatch = view.findViewById(R.id.tv_nomatch);
        listMatches = new ArrayList<>();
        templist = new ArrayList<>();

        // A swipe rebuilds the list, and fillViewMatchesList turns the spinner off again when it
        // finishes.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fillViewMatchesList();

            }
        });

        // Builds the list at once from what the static lists hold now, then again after 1500 ms
        // with the spinner showing; the delayed run hides the spinner when it ends.
        fillViewMatchesList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                fillViewMatchesList();
            }
        }, 1500);

        // Requires TournamentActivity_Kabaddi.mDatabase and TourId to be set before this view is
        // created. Any change under Tournaments_Details/<TourId>/LiveMatches triggers a rebuild
        // from the static lists; the snapshot itself is not read.
        liveMatchesRef = TournamentActivity_Kabaddi.mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("LiveMatches");
        liveMatchesListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                fillViewMatchesList();
            }

            // Database errors are ignored, and the list keeps whatever was last built.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        liveMatchesRef.addValueEventListener(liveMatchesListener);

        LinearLayout LL_fixtures = view.findViewById(R.id.LL_fixtures);
        // Only the exact type string "Knockout Tournament" makes the fixtures row visible and
        // clickable; for any other type it keeps its layout visibility.
        if (TournamentActivity_Kabaddi.TournamentType.equals("Knockout Tournament")) {
            LL_fixtures.setVisibility(View.VISIBLE);
            LL_fixtures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i1 = new Intent(getActivity(), TournamentBracketsActivity.class);
                    i1.putExtra("callingFrom", "ViewMatches");
                    i1.putExtra("sportsType", "Kabaddi");
                    startActivity(i1);
                }
            });
        }

        return view;
    }

    /**
     * Each change to the query text filters myAdapater, so this relies on fillViewMatchesList
     * having created it already. A later rebuild installs a new, unfiltered adapter, so a query
     * that is still typed does not carry over. Returning false from submit leaves it to the
     * SearchView's default handling.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                myAdapater.getFilter().filter(text);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rebuilds every time the fragment becomes visible again, so rows reflect the current contents
     * of the static lists.
     */
    @Override
    public void onStart() {
        super.onStart();
        fillViewMatchesList();
    }

    /**
     * Detaches the LiveMatches listener so that database changes stop rebuilding this list once
     * its views are gone.
     */
    @Override
    public void onDestroyView() {
        if (liveMatchesRef != null && liveMatchesListener != null) {
            liveMatchesRef.removeEventListener(liveMatchesListener);
        }
        super.onDestroyView();
    }

    /**
     * Reads completed and then live matches from TournamentActivity_Kabaddi's parallel lists;
     * index i must be valid in every list of a group. Every row is inserted at position 0, so the
     * final order is reversed. Example: completed [c1, c2] and live [l1] give [l1, c2, c1], with
     * live matches on top.
     */
    public void fillViewMatchesList() {

        if (listMatches != null) {
            // The list is cleared in place but templist is replaced, and both end up in the same
            // order.
            listMatches.clear();
            templist = new ArrayList<>();

            //show completed matches
            for (int i = 0; i < TournamentActivity_Kabaddi.completed_arr_MatchId.size(); i++) {
                String MatchId = TournamentActivity_Kabaddi.completed_arr_MatchId.get(i);
                String mnum = TournamentActivity_Kabaddi.completed_arr_mnum.get(i);
                String teamAId = TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                String teamBId = TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);
                String teamAScore = TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i);
                String teamBScore = TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i);
                String WinnerId = TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i);
                String MatchStartDate = TournamentActivity_Kabaddi.completed_arr_MatchStartDate.get(i);
                String MatchEndDate = TournamentActivity_Kabaddi.completed_arr_MatchEndDate.get(i);
                String time = TournamentActivity_Kabaddi.completed_arr_time.get(i);
                String grpName = TournamentActivity_Kabaddi.completed_arr_Group.get(i);
                String matchState = TournamentActivity_Kabaddi.completed_arr_matchState.get(i);
                String scorer = TournamentActivity_Kabaddi.completed_arr_scorer.get(i);
                // Example: WinnerId equal to teamBId gives "second"; a WinnerId matching neither
                // team, such as "-", gives "-".
                String result;
                if (WinnerId.equals(teamAId)) {
                    result = "first";
                } else if (WinnerId.equals(teamBId)) {
                    result = "second";
                } else {
                    result = "-";
                }

                templist.add(0, MatchId);
                // Completed rows always get the period label "2nd half" and the status "RESULT".
                ViewMatches model = new ViewMatches(MatchId, mnum, TournamentActivity_Kabaddi.getTeamname(teamAId), TournamentActivity_Kabaddi.getTeamname(teamBId), "2nd half", teamAScore, teamBScore, TournamentActivity_Kabaddi.getTeamLogo(teamAId), TournamentActivity_Kabaddi.getTeamLogo(teamBId), "RESULT", grpName, matchState, MatchStartDate, scorer, result);
                listMatches.add(0, model);

            }

            //show live matches
            for (int i = 0; i < TournamentActivity_Kabaddi.live_arr_MatchId.size(); i++) {
                String MatchId = TournamentActivity_Kabaddi.live_arr_MatchId.get(i);
                String mnum = TournamentActivity_Kabaddi.live_arr_mnum.get(i);
                String teamAId = TournamentActivity_Kabaddi.live_arr_teamAId.get(i);
                String teamBId = TournamentActivity_Kabaddi.live_arr_teamBId.get(i);
                String teamAScore = TournamentActivity_Kabaddi.live_arr_teamA_score.get(i);
                String teamBScore = TournamentActivity_Kabaddi.live_arr_teamB_score.get(i);
                String MatchStartDate = TournamentActivity_Kabaddi.live_arr_MatchStartDate.get(i);
                String time = TournamentActivity_Kabaddi.live_arr_time.get(i);
                String inning = TournamentActivity_Kabaddi.live_arr_inning.get(i);
                String grpName = TournamentActivity_Kabaddi.live_arr_Group.get(i);
                String MatchState = TournamentActivity_Kabaddi.live_arr_MatchState.get(i);
                String scorer = TournamentActivity_Kabaddi.live_arr_scorer.get(i);

                templist.add(0, MatchId);
                // Live rows build their period label from inning, so inning "1" becomes "1 half";
                // status is "LIVE" and result is "-".
                ViewMatches model = new ViewMatches(MatchId, mnum, TournamentActivity_Kabaddi.getTeamname(teamAId), TournamentActivity_Kabaddi.getTeamname(teamBId), inning + " half", teamAScore, teamBScore, TournamentActivity_Kabaddi.getTeamLogo(teamAId), TournamentActivity_Kabaddi.getTeamLogo(teamBId), "LIVE", grpName, MatchState, MatchStartDate, scorer, "-");
                listMatches.add(0, model);

            }

            // A fresh adapter is built over the same listMatches object on every rebuild.
            myAdapater = new ViewMatchesRecylcerAdapter(getActivity(), listMatches);
            recyclerMatchList.setAdapter(myAdapater);

            // With no completed or live matches, the empty-state text replaces the list.
            if ((listMatches.size()) == 0) {
                tv_nomatch.setVisibility(View.VISIBLE);
                recyclerMatchList.setVisibility(View.GONE);
            } else {
                tv_nomatch.setVisibility(View.GONE);
                recyclerMatchList.setVisibility(View.VISIBLE);

            }
            // Stops the spinner started by a swipe or by the delayed first refresh.
            mySwipeRefreshLayout.setRefreshing(false);

        }
    }


}
