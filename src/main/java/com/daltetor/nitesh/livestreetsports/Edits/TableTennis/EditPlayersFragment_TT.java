/*
 * Shows and edits a tournament's player list. The fragment reads the parallel player lists exposed
 * through a TournamentActivity_TT instance, sorts them by name and fills a RecyclerView with one
 * EditSquad row per player. retrivePlayers rebuilds the whole list and a new adapter each time it
 * runs: on start, on swipe-to-refresh, and 1.5 seconds after a player is added. The add dialog
 * checks the name, rejects names already in the same name list, and writes a new record under the
 * tournament's Players node in Firebase. The search field in the options menu filters through the
 * static adapter field, so it acts on whichever adapter retrivePlayers built last.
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class EditPlayersFragment_TT extends Fragment {
    SwipeRefreshLayout mySwipeRefreshLayout;
    TextView btn_addPlayer;
    /**
     * Source of the player lists, group count, sport type and tournament database reference used
     * throughout; the player lists are indexed in parallel, so position i in each list describes
     * the same player.
     */
    TournamentActivity_TT trAct;
    TextView tv_pcount;
    private RecyclerView recyclerPlayersList;
    /**
     * Static so the search listener can reach it; it is replaced with a new adapter on every call
     * to retrivePlayers.
     */
    public static EditSquadRecyclerAdapter myAdapater;
    private DatabaseReference mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate) {

        final View view = inflater.inflate(R.layout.fragment_edit_players_tt, container, false);
        // Without this the fragment's onCreateOptionsMenu is never called and the search field
        // does not appear.
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_TT();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        btn_addPlayer = view.findViewById(R.id.btn_addPlayer);
        tv_pcount = view.findViewById(R.id.tv_pcount);
        recyclerPlayersList = view.findViewById(R.id.recycler_playerlist);
        recyclerPlayersList.setHasFixedSize(true);
        recyclerPlayersList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener
                (
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                retrivePlayers();
                            }
                        }
                );

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerPlayersList.getContext(),
                DividerItemDecoration.VERTICAL
        );
        recyclerPlayersList.addItemDecoration(dividerItemDecoration);

        btn_addPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPlayer_dialog();

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment becomes visible again, so the list reflects any change made
        // to the lists read through trAct while it was hidden.
        retrivePlayers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) item.getActionView();
        // The keyboard shows a Done action, and filtering happens as the text changes, not on
        // submit.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the current adapter; returning false leaves any default
                // handling of the query to the SearchView.
                myAdapater.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds and shows the add-player dialog; all validation and the database write happen in the
     * Add button's listener, and the dialog stays open when a check fails.
     */
    public void showAddPlayer_dialog() {
        View mView = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setView(mView);
        final EditText edit_playername = mView.findViewById(R.id.editext_name);
        Button btn_add = mView.findViewById(R.id.button);
        final EditText edit_number = mView.findViewById(R.id.edit_number);
        final Spinner spinner_role = mView.findViewById(R.id.spinner_role);
        final Spinner spinner_group = mView.findViewById(R.id.spinner_group);

        LinearLayout ll_group = mView.findViewById(R.id.LL_group);
        // The group row is made visible so the player can be placed in a group.
        ll_group.setVisibility(View.VISIBLE);

        String[] role_list = {"Right Hand Attack", "Left Hand Attack"};
        ArrayAdapter<String> roleArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, role_list);
        roleArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_role.setAdapter(roleArrayAdapter);

        ArrayList<String> group_list = new ArrayList();
        int No_of_Groups = trAct.No_of_Groups;
        // Builds one label per group, A for 1 up to O for 15; with 3 groups the spinner offers
        // Group A, Group B and Group C, and counts above 15 add no further labels.
        for (int i = 1; i <= No_of_Groups; i++) {
            if(i==1)
                group_list.add("Group A");
            else if(i==2)
                group_list.add("Group B");
            else if(i==3)
                group_list.add("Group C");
            else if(i==4)
                group_list.add("Group D");
            else if(i==5)
                group_list.add("Group E");
            else if(i==6)
                group_list.add("Group F");
            else if(i==7)
                group_list.add("Group G");
            else if(i==8)
                group_list.add("Group H");
            else if(i==9)
                group_list.add("Group I");
            else if(i==10)
                group_list.add("Group J");
            else if(i==11)
                group_list.add("Group K");
            else if(i==12)
                group_list.add("Group L");
            else if(i==13)
                group_list.add("Group M");
            else if(i==14)
                group_list.add("Group N");
            else if(i==15)
                group_list.add("Group O");

        }

        ArrayAdapter<String> groupArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, group_list);
        groupArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_group.setAdapter(groupArrayAdapter);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String playername = edit_playername.getText().toString().trim();
                String number = edit_number.getText().toString();
                // An empty number field is stored as "0".
                if (number.equals("")) number = "0";
                final String number_temp = number;
                final String role = spinner_role.getSelectedItem().toString();
                // With no groups the spinner has no selection, so the player defaults to Group A.
                final String group = spinner_group.getSelectedItem() == null ? "Group A" : spinner_group.getSelectedItem().toString();
                if (playername.isEmpty()) {
                    edit_playername.setText("");
                    Toast toast = Toast.makeText(getActivity(), "Player name should not be empty!!", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    MainActivity main = new MainActivity();
                    String player_name = main.getCapitalize(playername);
                    // Names containing a comma, backtick, pipe or colon are refused; the check
                    // runs on the capitalised name returned by getCapitalize.
                    if (player_name.contains(",") || player_name.contains("`") || player_name.contains("|") || player_name.contains(":")) {
                        Toast.makeText(getActivity(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    } else {
                        // Duplicate check is an exact string match against the capitalised names
                        // already in the player list.
                        int index = trAct.pname_arrlist.indexOf(player_name);
                        if (index > -1)
                            Toast.makeText(getContext(), "'" + player_name + "' already exist.", Toast.LENGTH_SHORT).show();
                        else {
                            HashMap<String, Object> result = new HashMap<>();
                            result.put("playername", player_name);
                            result.put("imgpath", "not exist");
                            result.put("number", number_temp);
                            result.put("teamId", "-");
                            result.put("style",role);
                            result.put("group",group);
                            // push() creates a new unique child key under Players, and the record
                            // is then written at that key; teamId "-" and imgpath "not exist" are
                            // the values stored for a new player.
                            String playerid = trAct.trnDatabase.child("Players").push().getKey();
                            trAct.trnDatabase.child("Players").child(playerid).setValue(result);
                            Toast.makeText(getContext(), "'" + player_name + "' added successfully.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // Reload the list once the new player has had time to arrive
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
     * Rebuilds the visible list from the parallel lists in trAct; it does nothing if the view has
     * not been created yet.
     */
    public void retrivePlayers() {
        if (recyclerPlayersList != null) {

            List<EditSquad> pcList = new ArrayList<>();

            ArrayList<String> tempPlayer_arr = new ArrayList();
            tempPlayer_arr.addAll(trAct.pname_arrlist);
            // Sorts a copy with natural String order, so upper-case names sort before lower-case;
            // the lists in trAct keep their own order. For names "B", "A" the copy becomes "A",
            // "B"; i = 1 inserts "B", then i = 0 puts "A" in front of it.
            Collections.sort(tempPlayer_arr);
            // Walk backwards and insert at the front so the list ends up in sorted order
            for (int i = tempPlayer_arr.size() - 1; i >= 0; i--) {
                String pName = tempPlayer_arr.get(i);
                // indexOf returns the first match, so two entries with the same name would both
                // show the first one's details.
                int index = trAct.pname_arrlist.indexOf(pName);
                String pid = "", pname = "", pstyle = "", url = "", number = "";
                String pGroup = "";
                if (index > -1) {
                    pid = trAct.pid_arrlist.get(index);
                    String teamname = trAct.getTeamname(trAct.playerTmid_arrlist.get(index));
                    pname = trAct.pname_arrlist.get(index);
                    url = trAct.imgPath_arrlist.get(index);
                    number = trAct.pnumber_arrlist.get(index);
                    pstyle = trAct.pstyle_arrlist.get(index);
                    pGroup = trAct.pGroup_arrlist.get(index);
                }

                // The second line of each row joins group and style, for example "Group A    |
                // Left Hand Attack".
                pcList.add(0, new EditSquad(pid, pname, pGroup + "    |    " + pstyle, url, "yes", number));

            }

            // The count is the size of the whole name list, not of any filtered view.
            tv_pcount.setText("" + tempPlayer_arr.size() + " Players");

            myAdapater = new EditSquadRecyclerAdapter(getActivity(), pcList, trAct.SportsType);
            recyclerPlayersList.setAdapter(myAdapater);
            // Stops the swipe-to-refresh spinner once the new adapter is in place.
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);

            }
        }
    }


}
