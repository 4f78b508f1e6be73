/*
 * Shows a tournament's teams as a list and lets the user add a team. retriveTeams builds the rows
 * from parallel arrays read through trAct: team names, ids, logo paths and groups, plus the
 * players' team ids. It runs on start, on swipe refresh and 1500 ms after a new team is written.
 * showCreateTeam_dialog checks the entered name, writes a new child under the tournament's "Teams"
 * node in Firebase and then schedules that rebuild. The search box filters through the static
 * adapter, which each rebuild replaces.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.EditTeamsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTeamsFragment_Badminton extends Fragment{
    private RecyclerView recyclerTeamsList;
    /**
     * Static and replaced on every retriveTeams call, so the search filter always acts on the
     * adapter from the most recent rebuild.
     */
    public static EditTeamsRecyclerAdapter myAdapater;
    TextView tv_btn_addTeam , tv_teamcount;
    /**
     * Source of the team, player and tournament fields this fragment reads, and of the database
     * reference that new teams are written under.
     */
    TournamentActivity_Badminton trAct;
    SwipeRefreshLayout mySwipeRefreshLayout;
    private DatabaseReference mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_teams,
                container, false);
        // Without this call onCreateOptionsMenu is never invoked, and the search item would not
        // appear.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Badminton();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        tv_btn_addTeam = rootView.findViewById(R.id.btn_addTeam);
        tv_teamcount = rootView.findViewById(R.id.tv_teamcount);

        recyclerTeamsList = rootView.getRootView().findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerTeamsList.setLayoutManager(mLayoutManager);


        mySwipeRefreshLayout =  rootView.findViewById(R.id.swiperefresh);
        // A swipe rebuilds the rows from the in-memory arrays, and retriveTeams then clears the
        // refresh spinner.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retriveTeams();
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(itemDecoration);

        tv_btn_addTeam.setOnClickListener( new View.OnClickListener() {            @Override
        public void onClick(View view) {
            showCreateTeam_dialog();
        }
        });

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Rebuilds each time the fragment becomes visible, so the list follows whatever the arrays
        // hold at that moment.
        retriveTeams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.item_search);

        SearchView searchView = (SearchView)searchItem.getActionView();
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
     * Opens the add-team dialog; the dialog stays open on any validation error and closes only
     * after a successful write.
     */
    public void showCreateTeam_dialog(){

        LayoutInflater vi = LayoutInflater.from(getContext());
        View dialogView = vi.inflate(R.layout.custom_editteam, null);

        AlertDialog.Builder alertDialog_normal = new AlertDialog.Builder(getContext());
        alertDialog_normal.setView(dialogView);

        final EditText edit_teamname = dialogView.findViewById(R.id.editext_name);
        Button button = dialogView.findViewById(R.id.button);
        Spinner spn_group = dialogView.findViewById(R.id.spinner_group);
        RelativeLayout RL_group = dialogView.findViewById(R.id.RL_group);
        LinearLayout ll_short = dialogView.findViewById(R.id.LL_short);
        // The short-name row in the shared layout is hidden because this dialog asks only for a
        // name and a group.
        ll_short.setVisibility(View.GONE);

        ArrayList<String> list = new ArrayList<String>();

        // One label per group, from "Group A" for 1 up to "Group O" for 15; e.g. No_of_Groups = 3
        // gives A, B, C. Values above 15 add nothing more, and 0 leaves the spinner empty.
        for(int i=1;i<=TournamentActivity_Badminton.No_of_Groups;i++) {
            if(i==1)
                list.add("Group A");
            else if(i==2)
                list.add("Group B");
            else if(i==3)
                list.add("Group C");
            else if(i==4)
                list.add("Group D");
            else if(i==5)
                list.add("Group E");
            else if(i==6)
                list.add("Group F");
            else if(i==7)
                list.add("Group G");
            else if(i==8)
                list.add("Group H");
            else if(i==9)
                list.add("Group I");
            else if(i==10)
                list.add("Group J");
            else if(i==11)
                list.add("Group K");
            else if(i==12)
                list.add("Group L");
            else if(i==13)
                list.add("Group M");
            else if(i==14)
                list.add("Group N");
            else if(i==15)
                list.add("Group O");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(dataAdapter);

        // The group picker is shown only for "League Tournament"; every other type keeps the
        // default "Group A" set in the click handler.
        if(TournamentActivity_Badminton.TournamentType.equals("League Tournament")){
            RL_group.setVisibility(View.VISIBLE);
        }else {
            RL_group.setVisibility(View.GONE);
        }

        alertDialog_normal.setCancelable(true);
        // The dialog is shown before the button listener is attached; the listener keeps the final
        // reference so it can dismiss the dialog.
        final AlertDialog alertD_logicQuiz = alertDialog_normal.create();
        alertD_logicQuiz.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String teamname = edit_teamname.getText().toString().trim();
                String group = "Group A";

                if (trAct.TournamentType.equals("League Tournament")){
                    group = spn_group.getSelectedItem().toString();
                }



                // A name of only spaces trims to empty; the field is cleared so those spaces don't
                // stay in it.
                if(teamname.isEmpty()) {
                    edit_teamname.setText("");
                    Toast.makeText(getContext(), "Team name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else {
                    // The name is capitalised before the duplicate check, so the check and the
                    // stored value use the same form.
                    teamname = new MainActivity().getCapitalize(teamname);

                    // Exact, case-sensitive match against the existing names; a clash keeps the
                    // dialog open with a toast.
                    if (trAct.teamName_arr.indexOf(teamname) == -1){

                        // Names containing any of , ` | : & are rejected.
                        if (!(teamname.contains(","))&&!(teamname.contains("`"))&&!(teamname.contains("|"))&&!(teamname.contains(":"))&&
                                !(teamname.contains("&"))){

                            Map<String, Object> teamsMap = new HashMap<>();

                            teamsMap.put("teamname",teamname);
                            teamsMap.put("group",group);
                            teamsMap.put("logopath","not exist");
                            teamsMap.put("teamColor","default");

                            // push() makes a new unique child key on the client, and
                            // updateChildren writes the four fields under it.
                            String key = trAct.trnDatabase.child("Teams").push().getKey();
                            trAct.trnDatabase.child("Teams").child(key).updateChildren(teamsMap);

                            Toast.makeText(getContext(), "'"+teamname+"' has been created successfully.", Toast.LENGTH_LONG).show();
                            // The rebuild reads the arrays on trAct, not the database, so it runs
                            // after a 1500 ms delay rather than straight after the write.
                            int y = 1500;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retriveTeams();
                                }
                            }, y);

                            alertD_logicQuiz.dismiss();
                        }
                        else {
                            Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }



                    }else {
                        Toast.makeText(getContext(), "'"+teamname+"' already exist", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }



    /**
     * Rebuilds the team rows and the count label; it does nothing if the view has not been created
     * yet.
     */
    public void retriveTeams(){
        if (recyclerTeamsList!=null) {
            List<EditTeams> row_teamlist = new ArrayList<>();

            // Sorts a copy so that teamName_arr keeps its order; its indices must stay aligned
            // with the id, logo and group arrays.
            ArrayList<String> team_arr = new ArrayList<>();
            team_arr.addAll(trAct.teamName_arr);
            Collections.sort(team_arr);

            // Walking backwards and inserting at index 0 gives ascending order: sorted [A, B, C]
            // inserts C, then B in front of it, then A, giving [A, B, C].
            for (int i = (team_arr.size()-1) ; i >= 0 ; i--) {

                String teamName = team_arr.get(i);
                String teamId = "";
                String teamName_full = "";
                String teamGroup = "";
                String logoPath = "";
                int teamPlayers_no = 0;


                // Finds the name's position in the unsorted list so the parallel arrays can be
                // read at that index; with duplicate names, the first match wins.
                int x = trAct.teamName_arr.indexOf(teamName);
                if (x > -1) {

                    teamId = trAct.teamId_arr.get(x);

                    teamName_full = trAct.teamName_arr.get(x);
                    logoPath = trAct.teamLogopath_arr.get(x);
                    teamGroup = trAct.teamGroup_arr.get(x);
                    // count the players belonging to this team
                    for (int j = 0; j < trAct.pid_arrlist.size(); j++) {

                        // The loop is bounded by pid_arrlist's size, so playerTmid_arrlist must be
                        // at least that long.
                        if (trAct.playerTmid_arrlist.get(j).equals(teamId)) {
                            teamPlayers_no = teamPlayers_no + 1;
                        }
                    }
                }
                // The player count is passed as a string, with empty text in the third field.
                row_teamlist.add(0, new EditTeams(teamId,teamName_full,"",teamGroup,logoPath,""+teamPlayers_no,trAct.SportsType));
            }
            // Counts the sorted copy, so the label matches the number of rows.
            tv_teamcount.setText(""+team_arr.size()+" teams");


            // A fresh adapter on each rebuild; the search listener reads this static field.
            myAdapater = new EditTeamsRecyclerAdapter(getActivity(), row_teamlist);
            recyclerTeamsList.setAdapter(myAdapater);

            // Stops the swipe spinner whether the rebuild came from a swipe or from another
            // trigger.
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }



}
