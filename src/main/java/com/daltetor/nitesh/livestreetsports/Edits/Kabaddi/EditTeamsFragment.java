/*
 * Lists the teams of the current Kabaddi tournament for editing and lets the user add a team.
 * retriveTeams rebuilds the list from the parallel team and player lists reached through a
 * TournamentActivity_Kabaddi reference. The rebuild runs on start, on swipe-to-refresh and shortly
 * after a team is created. New teams are written under Teams in the tournament's Firebase node
 * with a generated push key. The search box filters the adapter stored in the static myAdapater
 * field, which each rebuild replaces.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTeamsFragment extends Fragment {

    private RecyclerView recyclerTeamsList;
    /**
     * Static, so it outlives this instance. retriveTeams replaces it on every call and the search
     * listener reads it.
     */
    public static EditTeamsRecyclerAdapter myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;

    private DatabaseReference mDatabase;
    TextView tv_btn_addTeam, tv_teamcount;

    TournamentActivity_Kabaddi trAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_edit_teams, container, false);

        // Required for onCreateOptionsMenu to be called and the search item to appear.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Kabaddi();
        mDatabase= FirebaseDatabase.getInstance().getReference();
        tv_btn_addTeam = rootView.findViewById(R.id.btn_addTeam);
        tv_teamcount = rootView.findViewById(R.id.tv_teamcount);

        recyclerTeamsList = rootView.getRootView().findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        // Pull-to-refresh rebuilds the list, and retriveTeams clears the refresh indicator when
        // done.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                retriveTeams();
            }
        });

        //To show line between the list view items
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);

        tv_btn_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateTeam_dialog();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding in onStart refreshes the list each time the fragment becomes visible again,
        // for example after returning from another screen.
        retriveTeams();
    }

    // **************************************************** Inflating the menu ********************************************************* //
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem mSearchMenu = menu.findItem(R.id.item_search);
        SearchView mSearchView = (SearchView) mSearchMenu.getActionView();

        // Shows a Done action on the keyboard. Submitting returns false, so only text changes
        // drive filtering.
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every text change, using the adapter that retriveTeams built last.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu,inflater);

    }

    public void showCreateTeam_dialog(){

        View vie = LayoutInflater.from(getContext()).inflate(R.layout.custom_editteam, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(vie);

        final EditText edit_teamname = vie.findViewById(R.id.editext_name);
        final Button button = vie.findViewById(R.id.button);
        final Spinner spn_group = vie.findViewById(R.id.spinner_group);
        final RelativeLayout RL_group = vie.findViewById(R.id.RL_group);

        LinearLayout LL_short = vie.findViewById(R.id.LL_short);
        // The short-name row of the dialog layout is not used when creating a team here.
        LL_short.setVisibility(View.GONE);

        // *********************************** Adding Items to groups *********************************** //
        ArrayList<String> keys = new ArrayList<>();

        // Spinner entries run from "Group A" up to "Group O" for a group count of 1 to 15; a count
        // above 15 still offers only those 15.
        for(int x=1; x<= trAct.No_of_Groups; x++){

            if(x == 1){
                keys.add("Group A");
            }else if(x == 2){
                keys.add("Group B");
            }else if(x == 3){
                keys.add("Group C");
            }else if(x == 4){
                keys.add("Group D");
            }else if(x == 5){
                keys.add("Group E");
            }else if(x == 6){
                keys.add("Group F");
            }else if(x == 7){
                keys.add("Group G");
            }else if(x == 8){
                keys.add("Group H");
            }else if(x == 9){
                keys.add("Group I");
            }else if(x == 10){
                keys.add("Group J");
            }else if(x == 11){
                keys.add("Group K");
            }else if(x == 12){
                keys.add("Group L");
            }else if(x == 13){
                keys.add("Group M");
            }else if(x == 14){
                keys.add("Group N");
            }else if(x == 15){
                keys.add("Group O");
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, keys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(adapter);

        // Only league tournaments let the user pick a group; other types hide the row and save the
        // team under "Group A".
        if(trAct.TournamentType.equals("League Tournament")){
            RL_group.setVisibility(View.VISIBLE);
        }else{
            RL_group.setVisibility(View.GONE);
        }

        builder.setCancelable(true);
        AlertDialog dialog1 = builder.create();
        dialog1.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String team_Name = edit_teamname.getText().toString().trim();
                String group = "Group A";

                if(trAct.TournamentType.equals("League Tournament")){
                    group = spn_group.getSelectedItem().toString();
                }

               // A name made only of spaces trims to empty and is rejected here, and the field is
               // cleared so the spaces do not remain.
               if(team_Name.isEmpty()){

                     edit_teamname.setText("");
                    Toast.makeText(getContext(), "Team name should not be empty!!", Toast.LENGTH_LONG).show();

                }else{

                   new MainActivity();
                   // The name is capitalized before the duplicate check, so the check and the
                   // saved record both use the capitalized form. The check is an exact,
                   // case-sensitive match against trAct.teamName_arr.
                   team_Name = MainActivity.getCapitalize(team_Name);

                    // check the team Name already exist or not
                    if (trAct.teamName_arr.indexOf(team_Name) == -1) {

                        // A name containing a comma, backtick, pipe, colon or ampersand is refused
                        // with a toast, and the dialog stays open.
                        if (!team_Name.contains(",") && !team_Name.contains("`") && !team_Name.contains("|") && !team_Name.contains(":")
                                && !team_Name.contains("&")) {

                            // Team record defaults are no logo, captain "-" and the default color;
                            // only the name and group come from the dialog.
                            Map<String, Object> data = new HashMap<>();

                            data.put("teamname", team_Name);
                            data.put("group", group);
                            data.put("logopath", "not exist");
                            data.put("captain", "-");
                            data.put("teamColor", "default");

                            // getting pushkey
                            String pushkey = trAct.trnDatabase.child("Teams").push().getKey();

                            // Adding values to Teams table using pushkey
                            trAct.trnDatabase.child("Teams").child(pushkey).child("TeamDetails").updateChildren(data);

                            Toast.makeText(getContext(), "'" + team_Name + "' has been created successfully.", Toast.LENGTH_LONG).show();
                            // The rebuild runs 1500 ms later on the thread that created this
                            // Handler, while the dialog is dismissed right away.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    retriveTeams();

                                }
                            }, 1500);

                            dialog1.dismiss();

                        } else {

                            Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "'" + team_Name + "' already exist", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    // ************************************ Retrive all team of this tournament ************************************ //
     public void retriveTeams() {

         // Does nothing if the view was never created.
         if (recyclerTeamsList != null) {

             List<EditTeams> list = new ArrayList<>();

             ArrayList<String> tmp_teamArr = new ArrayList<>();
             tmp_teamArr.addAll(trAct.teamName_arr);
             // Natural String order, so the sort is case-sensitive and uppercase letters come
             // before lowercase.
             Collections.sort(tmp_teamArr);
             // Working copy of the unsorted names. Each found entry is set to null, so a repeated
             // name maps to the next unused position.
             ArrayList<String> remaining = new ArrayList<>(trAct.teamName_arr);

             // Walks the sorted names from last to first and prepends each entry, which leaves the
             // list in ascending order. For example, names [Tigers, Bulls, Tigers] sort to [Bulls,
             // Tigers, Tigers]. i=2 finds position 0; i=1 finds position 2 because position 0 is
             // now null; i=0 finds position 1. The result is Bulls, Tigers, Tigers, each with its
             // own id.
             for (int i = tmp_teamArr.size() - 1; i >= 0; i--) {

                 int pointer = remaining.indexOf(tmp_teamArr.get(i));
                 String tid, tname, tgroup, tlogop;
                 int playerCounter = 0;
                 if(pointer > -1) {
                     remaining.set(pointer, null);
                     // Id, logo and group are read at the same position, so teamId_arr,
                     // teamLogopath_arr and teamGroup_arr must stay aligned with teamName_arr.
                     tid = trAct.teamId_arr.get(pointer);
                     tname = trAct.teamName_arr.get(pointer);
                     tlogop = trAct.teamLogopath_arr.get(pointer);
                     tgroup = trAct.teamGroup_arr.get(pointer);

                     // The player count is the number of entries in playerTmid_arrlist equal to
                     // this team id, scanning as many entries as pid_arrlist holds.
                     for (int x = 0; x < trAct.pid_arrlist.size(); x++) {
                         if (trAct.playerTmid_arrlist.get(x).equals(tid)) {
                             playerCounter = playerCounter + 1;
                         }
                     }
                 }else{
                     // A name with no remaining position produces a blank row with zero players.
                     tid = "";
                     tname = "";
                     tlogop = "";
                     tgroup = "";
                 }

                 EditTeams team = new EditTeams(
                         tid,
                         tname,
                         "",
                         tgroup,
                         tlogop,
                         "" + playerCounter,
                         trAct.SportsType);

                 list.add(0, team);
             }

             // The count is the number of names in teamName_arr, duplicates included.
             tv_teamcount.setText(tmp_teamArr.size() + " teams");
             // A new adapter over the rebuilt list replaces the previous one and is stored in the
             // static field the search listener reads.
             myAdapater = new EditTeamsRecyclerAdapter(getActivity(), list);
             recyclerTeamsList.setAdapter(myAdapater);

             if (mySwipeRefreshLayout != null) {
                 // Stops the pull-to-refresh indicator whether or not this rebuild came from a
                 // swipe.
                 mySwipeRefreshLayout.setRefreshing(false);
             }
         }
     }
}
