/*
 * Shows a badminton tournament's players in a searchable list and adds new players through a
 * dialog. Player data comes from parallel lists of names, ids, numbers, styles, groups and image
 * paths, reached through a TournamentActivity_Badminton instance, where one index ties the entries
 * for a player together. New players are written under the tournament's Players node in Firebase.
 * retrivePlayers rebuilds the RecyclerView adapter from those lists on start, on swipe-to-refresh
 * and after an add, and stores it in the static myAdapater that the search box filters.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.EditSquadRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class EditPlayersFragment_Badminton extends Fragment {

    /**
     * Every player list, the group count, the sport type and the tournament database reference are
     * read through this object, which is created in onCreateView.
     */
    TournamentActivity_Badminton trAct;
    TextView btn_addPlayer,tv_pcount;
    SwipeRefreshLayout mySwipeRefreshLayout;
    private RecyclerView recyclerPlayersList;
    private DatabaseReference mDatabase;
    /**
     * Static so the search listener can reach the adapter that retrivePlayers most recently built;
     * a search typed before the first rebuild has no adapter to filter.
     */
    public static EditSquadRecyclerAdapter myAdapater;

    public EditPlayersFragment_Badminton() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_players_tt, container, false);
        // Needed so that onCreateOptionsMenu is called and the search item appears in the toolbar.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Badminton();

        mDatabase = FirebaseDatabase.getInstance().getReference();
        btn_addPlayer = (TextView)view.findViewById(R.id.btn_addPlayer);
        tv_pcount = (TextView)view.findViewById(R.id.tv_pcount);

        recyclerPlayersList = (RecyclerView) view.findViewById(R.id.recycler_playerlist);
        // The row count changing does not resize the RecyclerView itself, so it can skip a layout
        // pass when the adapter is replaced.
        recyclerPlayersList.setHasFixedSize(true);
        recyclerPlayersList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout =  (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Rebuilds from the in-memory tournament lists, not from a fresh database
                        // read; retrivePlayers also clears the spinner when it finishes.
                        retrivePlayers();
                    }
                }
        );

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerPlayersList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerPlayersList.addItemDecoration(mDividerItemDecoration);

        btn_addPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddPlayer_dialog();
            }
        });

        return view;
    }



    @Override
    public void onStart(){
        super.onStart();
        // Rebuilding on every onStart means the list reflects any changes made to the tournament
        // lists while the fragment was in the background.
        retrivePlayers();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        // Shows a Done action on the keyboard; filtering happens on each keystroke, so submitting
        // does nothing extra.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the current adapter's rows by the typed text; returning false leaves the
                // SearchView's default handling in place.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Builds and shows the add-player form, with the group row made visible and the group spinner
     * filled from the tournament's group count. Validation and the database write happen only when
     * the form's button is pressed.
     */
    public void showAddPlayer_dialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(dialogView);
        final EditText edit_playername = (EditText) dialogView.findViewById(R.id.editext_name);
        Button button = (Button) dialogView.findViewById(R.id.button);
        final EditText edit_number = (EditText) dialogView.findViewById(R.id.edit_number);
        final Spinner spinner_role = (Spinner) dialogView.findViewById(R.id.spinner_role);
        final Spinner spinner_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        LinearLayout LL_group  = (LinearLayout) dialogView.findViewById(R.id.LL_group);
        LL_group.setVisibility(View.VISIBLE);
        String[] arraySpinner = new String[]{
                "Right Hand Attack", "Left Hand Attack"
        };

        // Adding items to spinner-style spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_role.setAdapter(adapter);


        // Adding items to spinner-style spinner of Groups
        ArrayList<String> groupsList = new ArrayList<>();
        // Maps group numbers to letters, e.g. No_of_Groups = 3 gives "Group A", "Group B", "Group
        // C"; numbers above 15 add no entry, and 0 leaves the spinner empty.
        for(int i=1; i<=trAct.No_of_Groups; i++){
            if (i==1) {groupsList.add("Group A");
            }else if (i==2) {groupsList.add("Group B");
            }else if (i==3) {groupsList.add("Group C");
            }else if (i==4) {groupsList.add("Group D");
            }else if (i==5) {groupsList.add("Group E");
            }else if (i==6) {groupsList.add("Group F");
            }else if (i==7) {groupsList.add("Group G");
            }else if (i==8) {groupsList.add("Group H");
            }else if (i==9) {groupsList.add("Group I");
            }else if (i==10) {groupsList.add("Group J");
            }else if (i==11) {groupsList.add("Group K");
            }else if (i==12) {groupsList.add("Group L");
            }else if (i==13) {groupsList.add("Group M");
            }else if (i==14) {groupsList.add("Group N");
            }else if (i==15) {groupsList.add("Group O");
            }
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, groupsList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_group.setAdapter(adapter2);


        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is trimmed, so a name of only spaces counts as empty below.
                final String playername = edit_playername.getText().toString().trim();
                String number = edit_number.getText().toString();
                // A blank number is stored as "0" rather than as an empty string.
                if(number.equals("")){
                    number = "0";
                }
                final String role = spinner_role.getSelectedItem().toString();
                // With no groups the spinner has no selection, so the player is saved with an
                // empty group instead of failing on null.
                final String group = spinner_group.getSelectedItem() == null ? "" : spinner_group.getSelectedItem().toString();

                if (playername.isEmpty()) {
                    edit_playername.setText("");
                    Toast.makeText(getActivity(), "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else {

                    MainActivity main = new MainActivity();
                    final String playernameCAP = main.getCapitalize(playername);

                    // Names containing a comma, backtick, pipe or colon are rejected; the check
                    // runs on the capitalized form of the name.
                    if(playernameCAP.contains(",") || playernameCAP.contains("`") || playernameCAP.contains("|") || playernameCAP.contains(":")){
                        Toast.makeText(getActivity(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();

                    }else{
                        // Duplicate check is an exact match of the capitalized name against the
                        // names already loaded, so "anna" is rejected if "Anna" exists, given that
                        // getCapitalize turns one into the other.
                        if(trAct.pname_arrlist.indexOf(playernameCAP) > -1){
                            Toast.makeText(getContext(), "'"+playernameCAP+"' already exist.", Toast.LENGTH_SHORT).show();
                        }else{

                            final Map<String, Object> playerMap = new HashMap();
                            playerMap.put("playername", playernameCAP);
                            playerMap.put("imgpath", "not exist");
                            playerMap.put("number", number);
                            playerMap.put("teamId", "-");
                            playerMap.put("style", role);
                            playerMap.put("group", group);

                            // push() creates a new unique child key, so each player gets its own
                            // node and never overwrites another player's node.
                            String key = trAct.trnDatabase.child("Players").push().getKey();
                            trAct.trnDatabase.child("Players").child(key).setValue(playerMap);
                            // Reported as added as soon as the write is issued; setValue is
                            // asynchronous and its completion is not awaited.
                            Toast.makeText(getContext(), "'"+playernameCAP+"' added successfully.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // The list is rebuilt 1.5 s later from the tournament lists, not at
                            // once, so the new player shows only if those lists include it by
                            // then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retrivePlayers();
                                }
                            }, 1500);

                            dialog.dismiss();
                        }

                    }


                }

            }
        });


    }



    /**
     * Builds the displayed rows in name order, looks up each player's other fields by the name's
     * position in pname_arrlist, and installs a new adapter. It does nothing before the view
     * exists.
     */
    public  void retrivePlayers(){

        if(recyclerPlayersList != null) {
            List<EditSquad> resultList = new ArrayList<>();

            //Create sort list b4 show
            ArrayList<String> sort_arr = new ArrayList<>();
            // Sorts a copy so that pname_arrlist keeps its order, which the index lookups into the
            // other parallel lists depend on.
            sort_arr.addAll(trAct.pname_arrlist);
            Collections.sort(sort_arr);

            // Walks the sorted names from last to first while inserting each row at the front,
            // which leaves the rows in ascending order. For example, sorted [Al, Bo, Cy] gives
            // [Cy], then [Bo, Cy], then [Al, Bo, Cy].
            for (int i = sort_arr.size() - 1; i >= 0; i--) {
                String IDuser = "";
                String playername = "";
                String imgPath = "";
                String number = "";
                String style = "";
                String group = "";

                String playerNam = sort_arr.get(i);
                // indexOf returns the first match, so two players with the same name would both
                // show the first player's data; the add dialog rejects such duplicates.
                int index = trAct.pname_arrlist.indexOf(playerNam);
                if (index > -1) {

                    IDuser =trAct.pid_arrlist.get(index);
                    trAct.getTeamname(trAct.playerTmid_arrlist.get(index));
                    playername =trAct.pname_arrlist.get(index);
                    imgPath =trAct.imgPath_arrlist.get(index);
                    number =trAct.pnumber_arrlist.get(index);
                    style = trAct.pstyle_arrlist.get(index);
                    group = trAct.pGroup_arrlist.get(index);

                } else {
                    IDuser = "";
                    playername = "";
                    imgPath = "";
                    number = "";
                    style = "";
                    group = "";
                }
                // The subtitle joins group and style, e.g. "Group A    |    Right Hand Attack".
                resultList.add(0, new EditSquad(IDuser, playername, group + "    |    " + style, imgPath, "yes", number));

            }
            // The count is the number of names in the list, not the number of rows left after a
            // search filter.
            tv_pcount.setText(sort_arr.size() + " Players");

            EditSquadRecyclerAdapter adapter = new EditSquadRecyclerAdapter(getActivity(), resultList, trAct.SportsType);
            myAdapater = adapter;
            recyclerPlayersList.setAdapter(adapter);
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }






}
