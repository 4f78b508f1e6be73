/*
 * Shows the tournament's teams, sorted by name and with player counts, in a searchable,
 * pull-to-refresh list. retriveTeams reads the team and player lists through a
 * TournamentActivity_Kabaddi reference, builds EditTeams rows and installs a new adapter. The
 * adapter goes into a static field so the search box's text listener can filter it. The list is
 * built once when the view is created and again on each swipe refresh.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewTeamsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewTeamsFragment extends Fragment {
    private RecyclerView recyclerTeamsList;
    /**
     * Replaced on every retriveTeams call; the search box filters whichever adapter was installed
     * last.
     */
    public static ViewTeamsRecyclerAdapter myAdapater;
    public static List<EditTeams> listTeams;
    SwipeRefreshLayout mySwipeRefreshLayout;

    TextView tv_teamcount;

    TournamentActivity_Kabaddi trAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_teams, container, false);

        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Kabaddi();

        listTeams = new ArrayList<>();

        tv_teamcount = (TextView) view.findViewById(R.id.tv_teamcount);

        recyclerTeamsList = (RecyclerView) view.getRootView().findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retriveTeams();
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);

        retriveTeams();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Does nothing until onCreateView has assigned the RecyclerView.
     */
    public void retriveTeams() {
        if (recyclerTeamsList != null) {
            listTeams.clear();

            // Sorts a copy of the names. Each team's other fields are then found by looking its
            // sorted name up in the unsorted list, whose index lines up with the id, logo and
            // group lists.
            ArrayList<String> newarr = new ArrayList<>();
            newarr.addAll(trAct.teamName_arr);
            Collections.sort(newarr);
            ArrayList<String> remaining = new ArrayList<>(trAct.teamName_arr);

            // Walks the sorted names from last to first and inserts each row at position 0, so
            // listTeams ends up in ascending order.
            for (int i = newarr.size() - 1; i >= 0; i--) {
                String tid = "", tname = "", tgrp="", tlogopath="";
                int count = 0;

                // get team name from sorted arraylist from orginal arraylist index position
                int idx = remaining.indexOf(newarr.get(i));
                // Nulling the matched slot makes duplicate names map to different teams. Example:
                // [Tigers, Bulls, Tigers] sorts to [Bulls, Tigers, Tigers]; i=2 finds index 0 and
                // nulls it, i=1 then finds index 2, and i=0 finds Bulls at 1.
                if (idx > -1) {
                    remaining.set(idx, null);
                    tid = trAct.teamId_arr.get(idx);
                    tname = trAct.teamName_arr.get(idx);
                    tlogopath = trAct.teamLogopath_arr.get(idx);
                    tgrp = trAct.teamGroup_arr.get(idx);

                    // The player count is the number of player entries whose team id equals this
                    // team's id.
                    for (int j = 0; j < trAct.pid_arrlist.size(); j++) {
                        if (trAct.playerTmid_arrlist.get(j).equals(tid))
                            count++;
                    }
                }
                listTeams.add(0, new EditTeams(tid, tname, "", tgrp, tlogopath, count + "", trAct.SportsType));
            }

            tv_teamcount.setText(newarr.size() + " teams");

            myAdapater = new ViewTeamsRecyclerAdapter(getActivity(), listTeams);
            recyclerTeamsList.setAdapter(myAdapater);

            // Ends the spinner started by a swipe refresh.
            if (mySwipeRefreshLayout != null)
                mySwipeRefreshLayout.setRefreshing(false);
        }
    }
}
