/*
 * Shows the current tournament's teams in a searchable, pull-to-refresh list and lets the user add
 * a team through a dialog. Team data is read from the parallel lists on trAct: names, ids, logo
 * paths, groups, and the player-to-team ids. retriveTeams turns those lists into EditTeams rows
 * and installs a fresh adapter each time it runs. New teams are written under the "Teams" child of
 * trAct.trnDatabase, and then the list is rebuilt after a delay.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTeamsFragment_TT extends Fragment {

    /**
     * Holds the tournament's settings and team and player lists. Both the dialog and retriveTeams
     * read them.
     */
    TournamentActivity_TT trAct;
    TextView tv_btn_addTeam,tv_teamcount;

    private DatabaseReference mDatabase;
    private RecyclerView recyclerTeamsList;
    /**
     * Replaced on every retriveTeams call. The search box in the options menu filters whichever
     * adapter is stored here.
     */
    public static EditTeamsRecyclerAdapter myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;


    public EditTeamsFragment_TT() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_teams, container, false);
        // Needed so that onCreateOptionsMenu is called and the search item appears for this
        // fragment.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_TT();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        tv_btn_addTeam  = (TextView) view.findViewById(R.id.btn_addTeam);
        tv_teamcount  = (TextView) view.findViewById(R.id.tv_teamcount);


        // With attachToRoot false the inflated view is its own root, so this searches the fragment
        // layout.
        recyclerTeamsList = (RecyclerView) view.getRootView().findViewById(R.id.recycler_teamslist);

        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(getContext()));


        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A refresh only rebuilds the list from trAct's in-memory lists; it does not read the
        // database here.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                retriveTeams();
            }
        });



        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);



        tv_btn_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateTeam_dialog();
            }
        });

        return view;
    }

    /**
     * Rebuilds the list each time the fragment becomes visible, so the list and the search adapter
     * are filled before use.
     */
    @Override
    public void onStart() {
        super.onStart();
        retriveTeams();
    }

    /**
     * Adds a search action whose text filters the current team adapter as the user types.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Depends on myAdapater having been set by retriveTeams; each keystroke re-runs
                // the adapter's filter.
                myAdapater.getFilter().filter(newText);

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Opens the add-team dialog: a name field, plus a group spinner shown only for league
     * tournaments. On a valid, unused name it pushes a new team record.
     */
    public void showCreateTeam_dialog(){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_editteam, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setView(view);

        final EditText edit_teamname = (EditText) view.findViewById(R.id.editext_name );
        final Button button = (Button) view.findViewById(R.id.button);
        final Spinner spn_group = (Spinner) view.findViewById(R.id.spinner_group);
        final RelativeLayout RL_group = (RelativeLayout) view.findViewById(R.id.RL_group);

        LinearLayout LL_short = (LinearLayout) view.findViewById(R.id.LL_short);
        // The short-name row of the shared layout is not used when adding a team here.
        LL_short.setVisibility(View.GONE);

        List<String> list = new ArrayList<String>();
        // One label is produced per configured group, up to 15 (A to O); indexes above 15 match no
        // branch and add nothing. For example, No_of_Groups = 3 gives Group A, Group B, Group C.
        for(int i=1;i<=trAct.No_of_Groups;i++ ){
            if(i==1) list.add("Group A"); else
            if(i==2) list.add("Group B"); else
            if(i==3) list.add("Group C");else
            if(i==4) list.add("Group D"); else
            if(i==5) list.add("Group E"); else
            if(i==6) list.add("Group F");else
            if(i==7) list.add("Group G"); else
            if(i==8) list.add("Group H"); else
            if(i==9) list.add("Group I");else
            if(i==10) list.add("Group J"); else
            if(i==11) list.add("Group K"); else
            if(i==12) list.add("Group L");else
            if(i==13) list.add("Group M"); else
            if(i==14) list.add("Group N"); else
            if(i==15) list.add("Group O");
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(dataAdapter);

        // Only league tournaments let the user pick a group; otherwise the spinner stays hidden.
        if(trAct.TournamentType.equals("League Tournament")) RL_group.setVisibility(View.VISIBLE);
        else RL_group.setVisibility(View.GONE);

        alert.setCancelable(true);
        final AlertDialog dialog = alert.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String teamName =  edit_teamname.getText().toString().trim();
                // Non-league teams are always saved in "Group A", whatever the hidden spinner
                // holds.
                String Group  = (!trAct.TournamentType.equals("League Tournament")) ? "Group A" :
                        spn_group.getSelectedItem().toString();

                if(teamName.isEmpty()){
                    edit_teamname.setText("");
                    Toast.makeText(getContext(),"Team name should not be empty!!", Toast.LENGTH_LONG).show();
                } else {
                    MainActivity mainAct = new MainActivity();
                    // The duplicate check below compares this capitalized form, so two inputs that
                    // differ only in case capitalize to the same name and are caught.
                    String capitalized_teamName =  mainAct.getCapitalize(teamName);

                    // An exact match against the existing names rejects the new team, and the
                    // dialog stays open.
                    int index_of_teamname = trAct.teamName_arr.indexOf(capitalized_teamName);
                    if( index_of_teamname == -1){

                        // Names containing , ` | : or & are refused.
                        if(!capitalized_teamName.contains(",") && !capitalized_teamName.contains("`") && !capitalized_teamName.contains("|")
                                && !capitalized_teamName.contains(":") && !capitalized_teamName.contains("&")){

                            Map<String, Object> updates = new HashMap<>();

                            updates.put("teamname", capitalized_teamName);
                            updates.put("group", Group);
                            // New teams start with the placeholder logo path and the default
                            // colour; these two values are fixed for every team created here.
                            updates.put("logopath", "not exist");
                            updates.put("teamColor", "default");


                            // push() generates a fresh unique key, so each new team gets its own
                            // child under Teams.
                            String key_id = trAct.trnDatabase.child("Teams").push().getKey();
                            trAct.trnDatabase.child("Teams").child(key_id).updateChildren(updates);

                            Toast.makeText(getContext(),"'"+capitalized_teamName+"' has been created successfully.", Toast.LENGTH_LONG).show();

                            // The rebuild is delayed by 1500 ms. retriveTeams reads only trAct's
                            // lists, not the write just sent, so the new row appears only once
                            // those lists hold it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retriveTeams();
                                }
                            }, 1500);

                            dialog.dismiss();
                        }else{
                            Toast.makeText(getContext(),"Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(),"'"+capitalized_teamName+"' already exist", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Builds the rows from trAct's lists in ascending name order and installs a new adapter. It
     * does nothing until the RecyclerView exists.
     */
    public void retriveTeams(){

        if (recyclerTeamsList != null){

            List<EditTeams> currentTeamsList = new ArrayList<EditTeams>();

            ArrayList<String> array_teamsname=new ArrayList<String>();
            array_teamsname.addAll(trAct.teamName_arr);
            // Sorting a copy leaves trAct.teamName_arr in its original order, so the index lookups
            // below still line up with the other parallel lists.
            Collections.sort(array_teamsname);


            // The loop walks the sorted names from last to first and inserts each at position 0,
            // which restores ascending order. For example, sorted [Aces, Lions, Tigers] gives
            // Tigers, then Lions before it, then Aces, ending as [Aces, Lions, Tigers].
            for (int i = array_teamsname.size()-1; i>=0; i--){
                String str_teamname = array_teamsname.get(i);

                String teamId="",teamname="",score="",group="",logopath="";
                int no_of_player = 0;


                // indexOf returns the first match, so if the same name appears twice, both rows
                // take the first entry's id, logo and group.
                int index_of_teamname = trAct.teamName_arr.indexOf(str_teamname);
                if(index_of_teamname>-1){
                    teamId = trAct.teamId_arr.get(index_of_teamname);
                    teamname = trAct.teamName_arr.get(index_of_teamname);
                    logopath = trAct.teamLogopath_arr.get(index_of_teamname);
                    group = trAct.teamGroup_arr.get(index_of_teamname);

                    // Counts the players whose team id equals this team's id. The loop bound comes
                    // from pid_arrlist, so the two player lists are used as equal-length parallel
                    // lists.
                    for(int j=0;j<trAct.pid_arrlist.size();j++){
                        if(trAct.playerTmid_arrlist.get(j).equals(teamId))no_of_player++;
                    }
                }

                // The score is always passed as an empty string, and the player count is passed as
                // text.
                EditTeams editTeams   = new EditTeams(teamId, teamname, score, group, logopath, no_of_player+"", trAct.SportsType);
                currentTeamsList.add(0, editTeams);
            }

            // The count covers every entry in teamName_arr, including duplicates.
            tv_teamcount.setText(array_teamsname.size()+" teams");

            myAdapater = new EditTeamsRecyclerAdapter(getActivity(), currentTeamsList);
            recyclerTeamsList.setAdapter(myAdapater);

            // Stops the pull-to-refresh spinner once the list has been rebuilt, whether a swipe or
            // another call started it.
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


}
