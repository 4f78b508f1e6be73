/*
 * Shows and edits the team list of the cricket tournament that is currently open, using Firebase
 * Realtime Database for writes and the tournament activity's in-memory team arrays for reads.
 * onStart and pull-to-refresh both call retriveTeams, which rebuilds listTeams in alphabetical
 * order and installs a fresh adapter that the toolbar search filters. The add button opens a
 * dialog that checks the name and writes a new team node under the tournament. The import button
 * opens a dialog listing other tournaments of the same sport for the custom tournament adapter to
 * act on.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomTournamentRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Adapters.EditTeamsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Team list fragment; listTeams, myAdapater and alertSelectTour are static, so they stay reachable
 * outside this instance and are replaced on each rebuild or dialog open.
 */
public class EditTeamsFragment_Cricket extends Fragment {

    TextView btn_addTeam,btn_importTeam,tv_teamcount;
    /**
     * Tournament id, sport type and the parallel team arrays are read through this reference when
     * building rows and database paths.
     */
    TournamentActivity_Cricket trAct;
    private DatabaseReference mDatabase;
    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Rows shown in the recycler, cleared and refilled by retriveTeams; rows sit at the same index
     * as the activity's parallel team arrays.
     */
    public static List<EditTeams> listTeams;
    public static EditTeamsRecyclerAdapter myAdapater;
    private RecyclerView recyclerTeamsList;
    ProgressDialog progressDialog;

    public static AlertDialog alertSelectTour, alert;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Everything the listeners use is wired here: the views, the database root and trAct.
        // retriveTeams then relies on all of them in onStart.
        View view = inflater.inflate(R.layout.fragment_edit_teams, container, false);

        // Without this, onCreateOptionsMenu is never called and the search box does not appear.
        setHasOptionsMenu(true);

        trAct= new TournamentActivity_Cricket();
        listTeams = new ArrayList<>();

        mDatabase = FirebaseDatabase.getInstance().getReference();
        btn_addTeam = (TextView) view.findViewById(R.id.btn_addTeam);
        btn_importTeam = (TextView) view.findViewById(R.id.btn_importTeam);
        tv_teamcount = (TextView) view.findViewById(R.id.tv_teamcount);
        recyclerTeamsList = (RecyclerView) view.getRootView().findViewById(R.id.recycler_teamslist);

        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // Pull-to-refresh rebuilds the list; retriveTeams itself turns the spinner off when it
        // finishes.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        retriveTeams();
                    }
                }
        );

        //Divider in Recycler View
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);


        btn_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateTeam_dialog();

            }
        });
        btn_importTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled for 2000 ms so that a quick double tap cannot stack two
                // import dialogs.
                btn_importTeam.setEnabled(false);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                btn_importTeam.setEnabled(true);
                            }
                        },2000);

                showImportTeam_dialog();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt each time the fragment becomes visible, so teams changed elsewhere
        // show up on return.
        retriveTeams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters whichever adapter retriveTeams installed last; returning false leaves
                // the SearchView's default handling in place.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Builds and shows the create-team dialog, then validates the input on the create tap before
     * writing one team to the database.
     */
    public void showCreateTeam_dialog(){
        final AlertDialog.Builder builder;
        final AlertDialog d;
        final EditText edit_teamname,edit_shortname;
        final Button button_create;
        final Spinner spn_group;
        final RelativeLayout RL_group;
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_editteam, null);
        builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        edit_teamname = (EditText) dialogView.findViewById(R.id.editext_name);
        edit_shortname = (EditText) dialogView.findViewById(R.id.editext_shortname);
        spn_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        button_create = (Button) dialogView.findViewById(R.id.button);
        RL_group = (RelativeLayout) dialogView.findViewById(R.id.RL_group);
        List<String> categories = new ArrayList<String>();

        // Turns the group count into spinner labels A to O; for example No_of_Groups = 3 gives
        // Group A, Group B and Group C, and counts above 15 add no more labels.
        for(int i = 1; i<= TournamentActivity_Cricket.No_of_Groups; i++){
            if(i ==1){
                categories.add("Group A");
            }
            else if(i==2){
                categories.add("Group B");
            }
            else if(i==3){
                categories.add("Group C");
            }
            else if(i==4){
                categories.add("Group D");
            }
            else if(i==5){
                categories.add("Group E");
            }
            else if(i==6){
                categories.add("Group F");
            }
            else if(i==7){
                categories.add("Group G");
            }
            else if(i==8){
                categories.add("Group H");
            }
            else if(i==9){
                categories.add("Group I");
            }
            else if(i==10){
                categories.add("Group J");
            }
            else if(i==11){
                categories.add("Group K");
            }
            else if(i==12){
                categories.add("Group L");
            }
            else if(i==13){
                categories.add("Group M");
            }
            else if(i==14){
                categories.add("Group N");
            }
            else if(i==15){
                categories.add("Group O");
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spn_group.setAdapter(dataAdapter);
        // Only league tournaments let the user pick a group; every other type hides the picker.
        if(TournamentActivity_Cricket.TournamentType.equals("League Tournament")){
            RL_group.setVisibility(View.VISIBLE);
        }
        else {
            RL_group.setVisibility(View.GONE);
        }

        builder.setCancelable(true);
            d = builder.create();
        // The dialog is shown before the click listener is attached, which is harmless because the
        // listener is set on the same UI thread pass.
        d.show();

        button_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String teamname = edit_teamname.getText().toString().trim();
                String Group;
                // The group mirrors the picker's visibility: league tournaments read the spinner,
                // all other types are always stored as Group A.
                if(TournamentActivity_Cricket.TournamentType.equals("League Tournament")){
                    Group = spn_group.getSelectedItem().toString();
                }
                else {
                    Group = "Group A";
                }

                // A blank or whitespace-only name is rejected, and the dialog stays open.
                if(teamname.equals("")){
                    edit_teamname.setText("");
                    Toast.makeText(getContext(), "Team name should not be empty!!",
                            Toast.LENGTH_LONG).show();
                }

                else {
                    String sn = edit_shortname.getText().toString().trim();
                    // With no short name given, one is derived from the team name with a limit of
                    // 4, and either way it is stored in upper case.
                    if (sn.equals("")) {
                        sn = TournamentActivity_Cricket.getShortName(teamname, 4);
                    }
                    final String shortName = sn.toUpperCase();
                    final String Name = new MainActivity().getCapitalize(teamname);
                    // The duplicate check compares the capitalized name with the existing team
                    // names exactly, so names that differ only in case before capitalizing can
                    // still collide here.
                    if (TournamentActivity_Cricket.teamName_arr.indexOf(Name) == -1) {
                        // The comma, backtick, pipe, colon and ampersand are refused; the backtick
                        // is the separator that retriveTeams splits squad lists on.
                        if (!Name.contains(",") && !Name.contains("`") && !Name.contains("|") && !Name.contains(":") && !Name.contains("&")) {


                            // A new team starts with placeholder values for logo, captain and
                            // colour, which other screens can later overwrite.
                            Map<String, Object> childUpdates = new HashMap<>();
                            childUpdates.put("teamname", Name);
                            childUpdates.put("group", Group);
                            childUpdates.put("logopath", "not exist");
                            childUpdates.put("captain", "-");
                            childUpdates.put("teamColor", "default");
                            childUpdates.put("shortName", shortName);

                            // push() creates a unique, time-ordered key on the client, so the id
                            // is known before anything is written.
                            String teamId = mDatabase.child("Tournaments_Details").child(trAct.TourId).child("Teams")
                                    .push().getKey();


                            // The details go under
                            // Tournaments_Details/<TourId>/Teams/<teamId>/TeamDetails; the write
                            // is not awaited, so the success toast only confirms that it was sent.
                            mDatabase.child("Tournaments_Details").child(trAct.TourId).child("Teams").child(teamId)
                                    .child("TeamDetails").updateChildren(childUpdates);

                            Toast.makeText(EditTeamsFragment_Cricket.this.getContext(),"'" + Name + "' has been created successfully.",
                                    Toast.LENGTH_LONG).show();

                            // retriveTeams reads the activity's arrays rather than this write, so
                            // the refresh is delayed 1500 ms and the new row appears only once
                            // those arrays hold the team.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            retriveTeams();
                                        }
                                    },1500);

                            d.dismiss();

                        } else {
                            Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "'" + Name + "' already exist", Toast.LENGTH_SHORT).show();
                        edit_teamname.setText("");
                    }
                }
            }
        });
    }
    /**
     * Lists the other tournaments of the same sport in a searchable dialog; picking one and the
     * import itself are left to CustomTournamentRecyclerAdapter.
     */
    public void showImportTeam_dialog(){

        AlertDialog.Builder builder;
        final CustomTournamentRecyclerAdapter recyclerAdapter;
        final RecyclerView recycler_plist;
        final android.widget.SearchView edittext_search;
        TextView edit_squad,textview;
        ImageView imageview;

        final List<EditTeams> listTournaments = new ArrayList<EditTeams>();

        // The MainActivity arrays are parallel lists indexed by i, and the current tournament is
        // skipped so that it cannot import from itself.
        for(int i=0; i< MainActivity.tourId_arr.size(); i++){

            if(MainActivity.SportsType_arr.get(i).equals(trAct.SportsType) && !trAct.TourId.equals(MainActivity.tourId_arr.get(i))){
                // EditTeams is reused as a tournament row: the id, name, type and logo go into its
                // slots, and the unused fields are empty strings.
                listTournaments.add(new EditTeams(MainActivity.tourId_arr.get(i), MainActivity.TournamentName_arr.get(i), "", MainActivity.TournamentType_arr.get(i),
                        MainActivity.logopath_arr.get(i), "", trAct.SportsType));
            }

        }
        builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);
        textview = (TextView) dialogView.findViewById(R.id.textview);
        edittext_search = (android.widget.SearchView) dialogView.findViewById(R.id.edittext_search);
        recycler_plist = (RecyclerView) dialogView.findViewById(R.id.recycler_plist);
        edit_squad = (TextView) dialogView.findViewById(R.id.tv_edit_squad);
        imageview = (ImageView) dialogView.findViewById(R.id.imageview);

        // The shared player-list dialog layout is reused, so its squad-edit label and image are
        // hidden and the title is replaced.
        edit_squad.setVisibility(View.GONE);
        textview.setText("Select Tournaments");
        imageview.setVisibility(View.GONE);

        recycler_plist.setHasFixedSize(true);
        recycler_plist.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_plist.getContext(),
                DividerItemDecoration.VERTICAL);
        recycler_plist.addItemDecoration(dividerItemDecoration);

        recyclerAdapter = new CustomTournamentRecyclerAdapter(getActivity(), listTournaments, trAct.TourId, trAct.SportsType);

        recycler_plist.setAdapter(recyclerAdapter);


        edittext_search.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                recyclerAdapter.getFilter().filter(s);
                return false;
            }
        });

        builder.setView(dialogView);
        // The dialog is kept in the static field so that it can be dismissed outside this method
        // once a tournament is chosen.
        alertSelectTour = builder.create();
        alertSelectTour.show();
    }
    /**
     * Rebuilds listTeams from the activity's parallel team arrays, counting each team's players,
     * and swaps in a new adapter.
     */
    public void retriveTeams(){

        // The null check keeps a call that arrives before onCreateView has found the recycler from
        // touching views that do not exist yet.
        if(recyclerTeamsList != null) {
            listTeams.clear();
            ArrayList<String> tempteamname_arr = new ArrayList<>();
            tempteamname_arr.addAll(trAct.teamName_arr);
            // A sorted copy fixes the display order, while the unsorted original still maps each
            // name back to its index in the parallel arrays.
            Collections.sort(tempteamname_arr);

            int indx;
            String SquadDetails, TeamId;
            int TotalPlayers;
            // Walking the sorted names backwards and inserting each at position 0 leaves the list
            // ascending: [Eagles, Lions, Tigers] inserts Tigers, then Lions, then Eagles at the
            // front, ending Eagles, Lions, Tigers.
            for (int k = tempteamname_arr.size() - 1; k >= 0; k--) {
                String teamname = tempteamname_arr.get(k);
                // indexOf returns the first match, so if a name occurs twice, both rows show the
                // first team's data.
                indx = trAct.teamName_arr.indexOf(teamname);
                if (indx > -1) {
                    TotalPlayers = 0;
                    TeamId = TournamentActivity_Cricket.teamId_arr.get(indx);
                    SquadDetails = TournamentActivity_Cricket.getTeamSquadlist(TeamId);

                    if (!SquadDetails.equals("")) {
                        // A squad is a backtick-separated string, and empty pieces are not
                        // counted; for example "A`B``C" splits into four parts and gives 3
                        // players.
                        String[] athlete_arr = SquadDetails.split("`");

                        for (int l = 0; l < athlete_arr.length; l++) {
                            if (!athlete_arr[l].equals("")) {
                                TotalPlayers += 1;
                            }
                        }
                    }

                    listTeams.add(0, new EditTeams(TeamId, trAct.teamName_arr.get(indx),
                            TournamentActivity_Cricket.teamShortName_arr.get(indx), trAct.teamGroup_arr.get(indx),
                            trAct.teamLogopath_arr.get(indx), "" + TotalPlayers, trAct.SportsType));

                }
            }
            // The count shown is the number of names, which matches the rows only while every name
            // is found by indexOf.
            tv_teamcount.setText(tempteamname_arr.size()+" teams");
            // A new adapter is created on every rebuild and stored in the static field, so the
            // toolbar search always filters the list that is currently shown.
            myAdapater = new EditTeamsRecyclerAdapter(getActivity(), listTeams);
            recyclerTeamsList.setAdapter(myAdapater);

            // This clears the pull-to-refresh spinner whether the rebuild came from a swipe,
            // onStart or the delayed refresh after creating a team.
            if(mySwipeRefreshLayout!=null){
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
