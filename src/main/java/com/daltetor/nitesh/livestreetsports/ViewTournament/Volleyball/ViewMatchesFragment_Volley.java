/*
 * Lists a volleyball tournament's live and completed matches in a RecyclerView, built from
 * parallel lists held on TournamentActivity_Volleyball. fillViewMatchesList rebuilds everything
 * from scratch. It runs on view creation, 1.5 s later, on each start, on swipe refresh and on
 * every change to the tournament's LiveMatches node in Firebase. Each rebuild stores a new adapter
 * in a static field, which the search box filters as the user types. Knockout tournaments also
 * show a fixtures row that opens the bracket screen.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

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
import androidx.annotation.Nullable;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesFragment_Volley extends Fragment {

    TournamentActivity_Volleyball trAct;
    DatabaseReference liveRef;
    ValueEventListener liveListener;
    public TextView tv_nomatch;
    public RecyclerView recyclerMatchList;
    /**
     * These are static, so every instance shares them; templist holds the match ids in the same
     * order as listMatches.
     */
    public static EditMatchesRecyclerAdapterTT myAdapater;
    public static List<EditMatchesTT> listMatches;
    public static ArrayList<String> templist;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_view_matches,container,false);
        setHasOptionsMenu(true);
        trAct=new TournamentActivity_Volleyball();

        //RecyclerView for listing matches
        recyclerMatchList = view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        //Swipe to Refresh Layout
        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        tv_nomatch=view.findViewById(R.id.tv_nomatch);

        // fillViewMatchesList does nothing while listMatches is null, so this must run before the
        // first fill below.
        listMatches = new ArrayList<EditMatchesTT>();
        templist = new ArrayList<>();
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fillViewMatchesList();
                    }
                }
        );

        // Fills at once, and again 1.5 s later with the spinner shown; the fill itself turns the
        // spinner off.
        fillViewMatchesList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                fillViewMatchesList();
            }
        }, 1500);

        //Reload the list when live match data changes
        liveRef = TournamentActivity_Volleyball.mDatabase.child("Tournaments_Details").child(TournamentActivity_Volleyball.TourId)
                .child("LiveMatches");
        // The LiveMatches snapshot itself is ignored; any change only triggers a rebuild from the
        // activity's lists.
        liveListener = liveRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillViewMatchesList();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        LinearLayout LL_fixtures=view.findViewById(R.id.LL_fixtures);
        // The type must be exactly "Knockout Tournament"; for any other type this block is skipped
        // and the row is never given a click listener.
        if(trAct.TournamentType.equals("Knockout Tournament")) {
            LL_fixtures.setVisibility(View.VISIBLE);
            LL_fixtures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), TournamentBracketsActivity.class);
                    // These extras tell the bracket screen which screen opened it and which sport
                    // to show.
                    intent.putExtra("callingFrom", "ViewMatches");
                    intent.putExtra("sportsType","Volleyball");
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem item =  menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters whichever adapter the last rebuild stored, so typing after a refresh
                // filters the new list.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        fillViewMatchesList();
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops later LiveMatches changes from rebuilding a list whose views are
        // gone.
        liveRef.removeEventListener(liveListener);
        super.onDestroyView();
    }


    /**
     * Every match is inserted at index 0, so completed matches go in first and live ones are
     * pushed in front of them. For example, completed [c1, c2] and live [l1, l2] give [l2, l1, c2,
     * c1]. Each numeric field must parse as a decimal integer, or a NumberFormatException stops
     * the rebuild.
     */
    public void fillViewMatchesList(){
        if(listMatches!=null) {
            listMatches.clear();
            templist = new ArrayList<>();
            for (int m = 0; m < trAct.completed_arr_MatchId.size(); m++) {
                // For a completed match, the current-set scores are fixed at 0 and the set number
                // is the count of comma-separated entries in setsA. For example, "25,23,25" gives
                // 3, and the labels are "completed" and "RESULT".
                String setsA = trAct.completed_arr_allSetsWon_A_list.get(m);
                templist.add(0, trAct.completed_arr_MatchId.get(m));
                listMatches.add(0, new EditMatchesTT(trAct.completed_arr_MatchId.get(m), trAct.completed_arr_MatchNumber.get(m), trAct.completed_arr_MatchState.get(m), "",
                        trAct.getTeamname(trAct.completed_arr_teamAId.get(m)), trAct.getTeamname(trAct.completed_arr_teamBId.get(m)), "-", "-",
                        0, 0, Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(m)), Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(m)), setsA, trAct.completed_arr_allSetsWon_B_list.get(m), setsA.split(",").length, "completed",
                        trAct.completed_arr_Group.get(m), trAct.completed_arr_MatchStartDate.get(m), trAct.completed_arr_scorer.get(m), "-", "RESULT", Integer.parseInt(trAct.completed_arr_noOfSets_list.get(m)), trAct.SportsType));
            }
            for (int m = 0; m < trAct.live_arr_MatchId.size(); m++) {
                templist.add(0, trAct.live_arr_MatchId.get(m));
                // Live matches take the current-set scores, the set number and the set state from
                // the live lists, with the undo set lists as the per-set strings and the label
                // "LIVE".
                listMatches.add(0, new EditMatchesTT(trAct.live_arr_MatchId.get(m), trAct.live_arr_MatchNumber.get(m), trAct.live_arr_MatchState.get(m), "",
                        trAct.getTeamname(trAct.live_arr_teamAId.get(m)), trAct.getTeamname(trAct.live_arr_teamBId.get(m)), "-", "-",
                        Integer.parseInt(trAct.live_arr_curSet_score_A.get(m)), Integer.parseInt(trAct.live_arr_curSet_score_B.get(m)), Integer.parseInt(trAct.live_arr_TotalSets_won_A.get(m)), Integer.parseInt(trAct.live_arr_TotalSets_won_B.get(m)),
                        trAct.live_arr_undoSets_won_A.get(m), trAct.live_arr_undoSets_won_B.get(m), Integer.parseInt(trAct.live_arr_curSetNo.get(m)), trAct.live_arr_curSetState.get(m),
                        trAct.live_arr_Group.get(m), trAct.live_arr_MatchStartDate.get(m), trAct.live_arr_scorer.get(m), "-", "LIVE", Integer.parseInt(trAct.live_arr_noOfSets_list.get(m)), trAct.SportsType));
            }
            // A new adapter in "View" mode replaces the old one each time, so any filter typed
            // earlier no longer applies until the search text changes.
            myAdapater = new EditMatchesRecyclerAdapterTT(getActivity(), listMatches, "View");
            recyclerMatchList.setAdapter(myAdapater);

            // With no live or completed matches, the no-match text replaces the list.
            if(listMatches.size()==0){
                tv_nomatch.setVisibility(View.VISIBLE);
                recyclerMatchList.setVisibility(View.GONE);
            }
            else{
                tv_nomatch.setVisibility(View.GONE);
                recyclerMatchList.setVisibility(View.VISIBLE);
            }
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }
}
