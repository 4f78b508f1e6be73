/*
 * Shows the tournament's teams in ascending name order, each with a count of its squad entries,
 * built from the static parallel team lists of TournamentActivity_Cricket. retriveTeams rebuilds
 * the list and installs a new adapter. It runs when the view is created and on pull-to-refresh,
 * and the search box filters through that adapter.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.SportsType;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.teamGroup_arr;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.teamId_arr;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.teamLogopath_arr;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.teamName_arr;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.teamShortName_arr;

public class ViewTeamsFragment_Cricket extends Fragment {

    SwipeRefreshLayout mySwipeRefreshLayout;
    private RecyclerView recyclerTeamsList;
    /**
     * Static, so the latest instance's list and adapter replace those of any earlier one.
     */
    public static List<EditTeams> listTeams;
    public static ViewTeamsRecyclerAdapter myAdapater;
    private DatabaseReference mDatabase;
    ProgressDialog progressDialog;
    TournamentActivity_Cricket trAct;
    TextView tv_teamcount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_teams, container, false);
        // Needed for onCreateOptionsMenu to add the search item.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Cricket();
        listTeams = new ArrayList<>();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        tv_teamcount = view.findViewById(R.id.tv_teamcount);

        recyclerTeamsList = view.getRootView().findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        retriveTeams();
                    }
                }
        );

        // Draws a divider line between team rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);

        retriveTeams();
        return  view;
    }

    @Override
    public void onCreateOptionsMenu(Menu itemMenu, final MenuInflater menuInflater){
        menuInflater.inflate(R.menu.search_menu, itemMenu);
        MenuItem item = itemMenu.findItem(R.id.item_search);

        SearchView searchView = (SearchView)item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter from the latest retriveTeams call; a refresh installs a new
                // adapter that shows every team again.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(itemMenu, menuInflater);
    }

    /**
     * Sorts a copy of the names, walks it backwards and inserts each team at the front, so
     * listTeams ends in ascending String order, which is case-sensitive with capitals first.
     * Example: Zed, Alpha, Mid sort to Alpha, Mid, Zed. The loop then inserts Zed, Mid and Alpha
     * at index 0, giving Alpha, Mid, Zed.
     */
    public void retriveTeams(){
        // Skips the rebuild until onCreateView has found the RecyclerView.
        if(recyclerTeamsList != null) {
            listTeams.clear();

            ArrayList<String> teamnames = new ArrayList<>();
            teamnames.addAll(teamName_arr);
            Collections.sort(teamnames);

            for (int i=teamnames.size()-1; i >= 0; i--) {
                String Team = teamnames.get(i);
                // Maps the sorted name back to its index in the unsorted parallel lists; indexOf
                // returns the first match, so two teams with one name both show the data at the
                // first one's index.
                int index = teamName_arr.indexOf(Team);
                if (index > -1){
                    String teamId = teamId_arr.get(index);
                    // The squad is a backtick-separated string and the count is its non-empty
                    // parts, e.g. "a`b``c" splits into a, b, an empty part and c, counting 3.
                    String Squadlist = TournamentActivity_Cricket.getTeamSquadlist(teamId);
                    int squadcount = 0;
                    if (!Squadlist.equals("")) {
                        String[] TeamSquadlist = Squadlist.split("`");
                        for (int j = 0; j < TeamSquadlist.length; j++) {
                            if (!TeamSquadlist[j].equals("")) {
                                squadcount += 1;
                            }
                        }
                    }

                    listTeams.add(0, new EditTeams(teamId, teamName_arr.get(index),
                            teamShortName_arr.get(index),teamGroup_arr.get(index),teamLogopath_arr.get(index), squadcount + "",SportsType));
                }
            }
            // The count comes from the name list, one per entry in teamName_arr.
            tv_teamcount.setText(teamnames.size() + " teams");
            // A new adapter on each rebuild, so any active search filter is dropped.
            myAdapater = new ViewTeamsRecyclerAdapter(getActivity(), listTeams);

            recyclerTeamsList.setAdapter(myAdapater);

            // Stops the spinner after a pull-to-refresh, skipping the call if the layout gave no
            // swipe view.
            if (mySwipeRefreshLayout != null){
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
