/*
 * Lists a volleyball tournament's teams for editing and lets the user add new ones. retriveTeams
 * rebuilds the RecyclerView from the team and player lists held by TournamentActivity_Volleyball,
 * sorted by name with a player count for each team. It runs on onStart, on swipe-to-refresh and
 * 1.5 s after a team is created. showCreateTeam_dialog checks a name and group, writes the team
 * under Teams in the tournament's Firebase node, then schedules that rebuild. The search field in
 * the options menu filters the static adapter created by the latest rebuild.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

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

import androidx.annotation.Nullable;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTeamsFragment_Volley extends Fragment {

    //RecyclerView and Adapter
    public static EditTeamsRecyclerAdapter myAdapater;
    private RecyclerView recyclerTeamsList;
    SwipeRefreshLayout mySwipeRefreshLayout;

    private DatabaseReference mDatabase;

    TournamentActivity_Volleyball trAct;


    //View
    TextView tv_btn_addTeam, tv_teamcount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_teams, container, false);


        // Needed for onCreateOptionsMenu to be called, which is where the search field is
        // installed.
        setHasOptionsMenu(true);

        trAct =  new TournamentActivity_Volleyball();

        mDatabase = FirebaseDatabase.getInstance().getReference();


        tv_btn_addTeam = (TextView) v.findViewById(R.id.btn_addTeam);
        tv_teamcount = (TextView) v.findViewById(R.id.tv_teamcount);

        recyclerTeamsList = (RecyclerView) v.getRootView().findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));


        //Swipe Refresh Program
        mySwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);

        // Pull-to-refresh rebuilds only from the in-memory lists; the spinner is cleared at the
        // end of retriveTeams.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        retriveTeams();
                    }
                });


        //Divider Progrm
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerTeamsList.getContext(),
                (new LinearLayoutManager(getContext())).getOrientation()
        );
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);


        tv_btn_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Show Create Team Dialog
                showCreateTeam_dialog();
            }
        });


        return v;
    }


    @Override
    public void onStart() {
        // Refreshes the list each time the fragment starts, e.g. when returning from another
        // screen.
        super.onStart();

        //Retrive Team Lists
        retriveTeams();

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchv = menu.findItem(R.id.item_search);

        SearchView searchView = (SearchView) searchv.getActionView();
        // Filtering happens on every keystroke in onQueryTextChange, so submitting needs no
        // handling of its own.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter from the last retriveTeams; returning false leaves the
                // SearchView's default handling in place.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    //--------------------------------------------------------------------------- CREATE NEW TEAM -------------------------------------------------



    //Show Add Team Dialog
    public void showCreateTeam_dialog(){

        //Inflat Dialog
        LayoutInflater inflaterDialog = LayoutInflater.from(getContext());
        // The add button dismisses this dialog only after a valid name has been written; on any
        // rejection it stays open for another try.
        final View view_createTeam = inflaterDialog.inflate(R.layout.custom_editteam, null);

        //Bulid Dialog
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(getContext());
        builderDialog.setView(view_createTeam);


        //Bind TeamName EditText
        final EditText edit_teamname = (EditText) view_createTeam.findViewById(R.id.editext_name);
        //Bind AddOneTeamButton
        Button btn_addOneTeam = (Button) view_createTeam.findViewById(R.id.button);


        //------------------------------------------------ Add Groups Spinner --------------------------------------------------------------
        final Spinner spn_group = (Spinner) view_createTeam.findViewById(R.id.spinner_group);
        RelativeLayout RL_group = (RelativeLayout) view_createTeam.findViewById(R.id.RL_group);
        LinearLayout LL_short = (LinearLayout) view_createTeam.findViewById(R.id.LL_short);
        // The short-name row of the custom_editteam layout is hidden, so only the name and group
        // are collected.
        LL_short.setVisibility(View.GONE);

        ArrayList Group_arr = new ArrayList();

        // Spinner choices are "Group A" to "Group O" for groups 1 to No_of_Groups. Counts above 15
        // add nothing more, which matches the names the points table looks for.
        for(int i=1 ; i<=TournamentActivity_Volleyball.No_of_Groups ; i++) {
            if (i == 1)
                Group_arr.add("Group A");
            else if (i == 2)
                Group_arr.add("Group B");
            else if (i == 3)
                Group_arr.add("Group C");
            else if (i == 4)
                Group_arr.add("Group D");
            else if (i == 5)
                Group_arr.add("Group E");
            else if (i == 6)
                Group_arr.add("Group F");
            else if (i == 7)
                Group_arr.add("Group G");
            else if (i == 8)
                Group_arr.add("Group H");
            else if (i == 9)
                Group_arr.add("Group I");
            else if (i == 10)
                Group_arr.add("Group J");
            else if (i == 11)
                Group_arr.add("Group K");
            else if (i == 12)
                Group_arr.add("Group L");
            else if (i == 13)
                Group_arr.add("Group M");
            else if (i == 14)
                Group_arr.add("Group N");
            else if (i == 15)
                Group_arr.add("Group O");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Group_arr);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(dataAdapter);

        // The group picker is shown only for a "League Tournament"; for every other type the team
        // is saved as "Group A".
        if(TournamentActivity_Volleyball.TournamentType.equals("League Tournament")){
            RL_group.setVisibility(View.VISIBLE);
        }
        else{
            RL_group.setVisibility(View.GONE);
        }


        builderDialog.setCancelable(true);
        final AlertDialog alertDialog = builderDialog.create();
        alertDialog.show();

        //Add Team Button
        btn_addOneTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String teamname, group;

                teamname = edit_teamname.getText().toString().trim();
                group = TournamentActivity_Volleyball.TournamentType.equals("League Tournament") ?  spn_group.getSelectedItem().toString() : "Group A";

                //If string empty
                if(teamname.isEmpty())
                {
                    // Clearing the field drops a whitespace-only entry.
                    edit_teamname.setText("");

                    Toast.makeText(getContext(),"Team name should not be empty!!", Toast.LENGTH_LONG).show();

                }
                else{
                    //Get Capiatlize Team Name
                    MainActivity main = new MainActivity();
                    // Capitalized before the duplicate check, so the comparison uses the same form
                    // that gets stored.
                    teamname = main.getCapitalize(teamname);

                    //Check duplicate Team
                    if(trAct.teamName_arr.indexOf(teamname) == -1) {

                        //Whether team name not contains any specialc character
                        if (!teamname.contains(",") && !teamname.contains("`") && !teamname.contains("|") && !teamname.contains(":") && !teamname.contains("&")) {

                            //Add Team and team details
                            Map<String, Object> teamdetails = new HashMap<>();
                            // New teams start with placeholder logo, captain and colour values.
                            teamdetails.put("teamname", teamname);
                            teamdetails.put("group", group);
                            teamdetails.put("logopath", "not exist");
                            teamdetails.put("captain", "-");
                            teamdetails.put("teamColor", "default");

                            //Push New Team Key
                            String tr_party_id = trAct.trnDatabase.child("Teams").push().getKey();

                            //UPdatre Childrent to Firebase
                            trAct.trnDatabase.child("Teams").child(tr_party_id).child("TeamDetails").updateChildren(teamdetails);


                            Toast.makeText(getContext(), "'" + teamname + "' has been created successfully.", Toast.LENGTH_LONG).show();

                            // retriveTeams reads only the in-memory lists of
                            // TournamentActivity_Volleyball, not the database, so the rebuild is
                            // deferred 1500 ms instead of running at once; the Handler posts to
                            // the thread that handles this click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    //Retrive the Team List
                                    retriveTeams();

                                }
                            }, 1500);

                            alertDialog.dismiss();
                        }
                        else{
                            Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else{
                        Toast.makeText(getContext(), "'" + teamname + "' already exist", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }



    //--------------------------------------------------------------------------- RETRIVE TEAMS ---------------------------------------------------


    //Retrive Teams
    public void retriveTeams(){
        // Returns without doing anything until onCreateView has bound the RecyclerView.
        if(recyclerTeamsList != null) {

            //Sort teaName_array based on teamname
            List<EditTeams> teams_arr = new ArrayList<EditTeams>();

            ArrayList<String> sort_name_arr = new ArrayList<String>();
            // Sorting a copy keeps the activity's teamName_arr in its original order, so indexOf
            // below still finds the position shared with the id, logo and group lists.
            sort_name_arr.addAll(trAct.teamName_arr);

            Collections.sort(sort_name_arr);

            // Walking the ascending list from the end and inserting each row at index 0 leaves
            // teams_arr ascending; e.g. sorted [Ants, Bears] adds Bears first, then puts Ants in
            // front, giving [Ants, Bears].
            for (int i = sort_name_arr.size() - 1; i >= 0; i--) {
                String tname = "";
                int j = 0;

                //Get Team Name from the sorted list
                tname = sort_name_arr.get(i);

                //Retrive the details from the list
                String tid = "", group = "", logo_path = "";
                // With duplicate names, indexOf returns the first match, so every copy of that
                // name gets the first team's details.
                j = trAct.teamName_arr.indexOf(tname);
                int player = 0;


                if (j > -1) {
                    tid = trAct.teamId_arr.get(j);
                    tname = trAct.teamName_arr.get(j);
                    logo_path = trAct.teamLogopath_arr.get(j);
                    group = trAct.teamGroup_arr.get(j);


                    // Counts players whose team id matches. pid_arrlist and playerTmid_arrlist are
                    // read by the same index k and must be the same length.
                    for (int k = 0; k < trAct.pid_arrlist.size(); k++) {
                        if (trAct.playerTmid_arrlist.get(k).equals(tid)) {
                            player += 1;
                        }
                    }
                }
                else {
                    // A name that is not found yields a row with an empty id, name, group and logo
                    // and 0 players.
                    tname = "";
                }


                teams_arr.add(0, new EditTeams(tid, tname, "", group, logo_path, player + "", trAct.SportsType));

            }

            //Update Size of teams
            tv_teamcount.setText(sort_name_arr.size() + " teams");

            //Update Adapter
            myAdapater = new EditTeamsRecyclerAdapter(getActivity(), teams_arr);
            recyclerTeamsList.setAdapter(myAdapater);



            //-------------------------------------------- Stop refresh indicator --------------------
            if (mySwipeRefreshLayout != null) {
                // Clears the pull-to-refresh spinner for every caller, including onStart and the
                // delayed rebuild.
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }

    }
}
