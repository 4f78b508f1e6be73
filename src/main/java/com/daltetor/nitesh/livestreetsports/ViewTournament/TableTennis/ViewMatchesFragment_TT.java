/*
 * Lists a table tennis tournament's live and completed matches in a RecyclerView, built from
 * parallel lists held on a TournamentActivity_TT reference. fillViewMatchesList clears and
 * rebuilds the rows and installs a fresh adapter. It runs from onCreateView, a post 1500 ms later,
 * the swipe refresh, onStart, and every change under Tournaments_Details/<TourId>/LiveMatches. The
 * search menu filters whichever adapter the last rebuild installed. The adapter, row list and id
 * list are static, so all instances share them, and the LiveMatches listener attached in
 * onCreateView is detached in onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesFragment_TT extends Fragment {
    /**
     * Replaced on every rebuild; the search box filters whichever adapter is stored here at the
     * time of typing.
     */
    public static EditMatchesRecyclerAdapterTT myAdapater;
    public RecyclerView recyclerMatchList;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Null until the first onCreateView, and fillViewMatchesList does nothing while it is null.
     */
    public static List<EditMatchesTT> listMatches;
    public TextView tv_nomatch;
    /**
     * Match ids in the same order as listMatches; each rebuild assigns a new list rather than
     * clearing the old one.
     */
    public static ArrayList<String> templist;
    TournamentActivity_TT trAct;
    DatabaseReference liveRef;
    ValueEventListener liveListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_view_matches, container, false);
        //add this to get onCreateOptionsMenu called..... It is not called at default
        setHasOptionsMenu(true);
        trAct=new TournamentActivity_TT();
        recyclerMatchList=(RecyclerView)view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        tv_nomatch=view.findViewById(R.id.tv_nomatch);
        listMatches=new ArrayList<>();
        templist=new ArrayList<>();
        //SWIPE LAYOUT Refresh
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fillViewMatchesList();
            }
        } );
        // The list is filled at once, then again 1500 ms later with the spinner showing, and once
        // more from onStart.
        fillViewMatchesList();
        //swipe refreshlayout
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                fillViewMatchesList();
            }
        },1500);
        //refresh when "LiveMatches" is changed
        liveRef = TournamentActivity_TT.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("LiveMatches");
        liveListener = liveRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                fillViewMatchesList();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        LinearLayout LL_fixtures=(LinearLayout) view.findViewById(R.id.LL_fixtures);
        // Exact text match; for any other type the fixtures row keeps the visibility set in the
        // layout.
        if ((trAct.TournamentType.equals("Knockout Tournament"))) {
            LL_fixtures.setVisibility(View.VISIBLE);
            LL_fixtures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentbracket=new Intent(getActivity(),TournamentBracketsActivity.class);
                    intentbracket.putExtra("callingFrom","ViewMatches");
                    intentbracket.putExtra("sportsType","Table Tennis");
                    startActivity(intentbracket);
                }
            });
        }
        return  view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu,menu);
        MenuItem item=menu.findItem(R.id.item_search);
        SearchView searchView=(SearchView)item.getActionView();
        // Sets the keyboard action to Done.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default handling; filtering
                // already happens on each change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                //adapter.getFilter() will return filter(reference of filter is with adapter)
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
        // Detaches the LiveMatches listener so its change events stop triggering rebuilds once the
        // view is gone.
        liveRef.removeEventListener(liveListener);
        super.onDestroyView();
    }
    public void  fillViewMatchesList(){
        if (listMatches != null)
        {
            listMatches.clear();
            templist=new ArrayList<>();
            // Rows are inserted at index 0, so each block ends up reversed and the live block,
            // added second, sits above the completed one: completed [c1, c2] and live [l1, l2]
            // give [l2, l1, c2, c1].
            for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {
                // Every completed_arr list is read at the same index, so each must be at least as
                // long as completed_arr_MatchId; the numeric fields go through Integer.parseInt,
                // which throws NumberFormatException on non-numeric text.
                String matchType = trAct.completed_arr_MatchType.get(i), idsA = trAct.completed_arr_PlayerIds_A.get(i), idsB = trAct.completed_arr_PlayerIds_B.get(i), setsA = trAct.completed_arr_allSetsWon_A_list.get(i);
                templist.add(0, trAct.completed_arr_MatchId.get(i));
                // Completed rows pass 0 and 0 where live rows pass current-set scores. Where live
                // rows pass live_arr_curSetNo, they pass the number of comma pieces in setsA
                // ("a,b,c" gives 3). They also pass the labels "completed" and "RESULT".
                listMatches.add(0, new EditMatchesTT(trAct.completed_arr_MatchId.get(i), trAct.completed_arr_MatchNumber.get(i), trAct.completed_arr_MatchState.get(i), matchType, names(idsA, matchType), names(idsB, matchType), team(idsA), team(idsB),
                        0, 0, Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(i)), Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(i)), setsA, trAct.completed_arr_allSetsWon_B_list.get(i), setsA.split(",").length, "completed",
                        trAct.completed_arr_Group.get(i), trAct.completed_arr_MatchStartDate.get(i), trAct.completed_arr_scorer.get(i), "-", "RESULT", Integer.parseInt(trAct.completed_arr_noOfSets_list.get(i)), trAct.SportsType));
            }
            for (int i = 0; i < trAct.live_arr_MatchId.size(); i++) {
                String matchType = trAct.live_arr_MatchType.get(i), idsA = trAct.live_arr_PlayerIds_A.get(i), idsB = trAct.live_arr_PlayerIds_B.get(i);
                templist.add(0, trAct.live_arr_MatchId.get(i));
                // Live rows take their current-set scores, set totals and current set number from
                // the live_arr lists, parsed to int, with the label "LIVE".
                listMatches.add(0, new EditMatchesTT(trAct.live_arr_MatchId.get(i), trAct.live_arr_MatchNumber.get(i), trAct.live_arr_MatchState.get(i), matchType, names(idsA, matchType), names(idsB, matchType), team(idsA), team(idsB),
                        Integer.parseInt(trAct.live_arr_curSet_score_A.get(i)), Integer.parseInt(trAct.live_arr_curSet_score_B.get(i)), Integer.parseInt(trAct.live_arr_TotalSets_won_A.get(i)), Integer.parseInt(trAct.live_arr_TotalSets_won_B.get(i)),
                        trAct.live_arr_undoSets_won_A.get(i), trAct.live_arr_undoSets_won_B.get(i), Integer.parseInt(trAct.live_arr_curSetNo.get(i)), trAct.live_arr_curSetState.get(i),
                        trAct.live_arr_Group.get(i), trAct.live_arr_MatchStartDate.get(i), trAct.live_arr_scorer.get(i), "-", "LIVE", Integer.parseInt(trAct.live_arr_noOfSets_list.get(i)), trAct.SportsType));
            }
            // A new adapter in "View" mode is built over the shared list on every rebuild and
            // replaces the static reference.
            myAdapater=new EditMatchesRecyclerAdapterTT(getActivity(), listMatches, "View");
            recyclerMatchList.setAdapter(myAdapater);
            // With no rows, the empty message replaces the list.
            if(listMatches.size()==0){
                tv_nomatch.setVisibility(View.VISIBLE);
                recyclerMatchList.setVisibility(View.GONE);
            }
            else{
                tv_nomatch.setVisibility(View.GONE);
                recyclerMatchList.setVisibility(View.VISIBLE);
            }
            // Turns off the spinner whichever path started the rebuild.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    //doubles: "id1,id2" shows both players; the team is the first player's
    private String names(String ids, String matchType) {
        // Any match type whose text contains "Doubles" takes the pair path; a doubles value with
        // no comma leaves one element, and reading list[1] then throws
        // ArrayIndexOutOfBoundsException. Other types pass the whole string as one id.
        String[] list = ids.split(",");
        return matchType.contains("Doubles") ? trAct.getPlayername(list[0]) + " & " + trAct.getPlayername(list[1]) : trAct.getPlayername(ids);
    }

    private String team(String ids) {
        // Only the text before the first comma is used, so a single id passes through unchanged;
        // the team id found for it is then turned into a name.
        return trAct.getTeamname(trAct.getPlayerTeamId(ids.split(",")[0]));
    }
}
