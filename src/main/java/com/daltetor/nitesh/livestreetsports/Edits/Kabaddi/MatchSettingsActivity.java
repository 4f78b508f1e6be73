/*
 * Sets up a new kabaddi match inside a tournament and starts it. onCreate fills the spinners from
 * static tournament values held by TournamentActivity_Kabaddi and wires every button. Picking a
 * team in the searchable dialog calls back into onItemClick, which stores the team name in
 * selectedTeamA or selectedTeamB and redraws that squad. The overlay buttons write team or message
 * data under EditActivity_Kabaddi.userVmix and switch the current panel. Pressing start checks the
 * inputs, writes the match, timer, scoreboard and tournament state to Firebase, sends a
 * notification, and two seconds later opens the scoring screen.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertTeamRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Implements the adapter's click listener so that a row tapped in the team dialog reports back
 * through onItemClick with the side label it was built with.
 */
public class MatchSettingsActivity extends AppCompatActivity implements CustomAlertTeamRecyclerAdapter.ItemClickListner {
    /**
     * Database root reference, reassigned in every onCreate; showTossDialog uses it for the Users
     * timer node and the Tournaments state node.
     */
    public static DatabaseReference mDatabase;
    Button btn_startMatch;
    TextView btn_Plus, btn_minus, btn_EditSquadA, btn_EditSquadB, btn_SelectA, btn_SelectB;
    TextView tv_SquadA, tv_SquadB, tv_TeamAname, tv_TeamBname;
    Spinner sp_matchState, sp_scoringType, sp_ground, spn_group;
    RelativeLayout RL_group;
    LinearLayout LL_grounds;
    EditText editTime;

    /**
     * Team names, not ids, with "Select..." meaning no team chosen; every check in this class
     * compares against that exact string, and ids are looked up from the name when needed.
     */
    String selectedTeamA = "Select...", selectedTeamB = "Select...";
    /**
     * Filled with the push key of the new LiveMatches entry in showTossDialog and read later by
     * the delayed navigation task; it stays empty until start succeeds.
     */
    String new_matchid = "";
    TournamentActivity_Kabaddi trAct;
    MainActivity main;
    EditActivity_Kabaddi editAct = new EditActivity_Kabaddi();
    private ImageView img_back;
    public static Toolbar mToolbar;
    /**
     * Static so that showSquadA and showSquadB, which run from the adapter callback, can close the
     * dialog that showDialogTeams opened; it keeps the last dialog after that, so later refreshes
     * from onStart just dismiss it again.
     */
    public static AlertDialog alertSelectTeam;

    TextView vmixbtn_teamAsquadimages, vmixbtn_teamBsquadimages, vmixbtn_vs, vmixbtn_teamSquadNames, vmixbtn_showCustom, vmixbtn_clear;
    EditText edit_message;
    OkHttpClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_settings);
        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        btn_startMatch = findViewById(R.id.button_submit);
        btn_Plus = findViewById(R.id.plus_btn);
        btn_minus = findViewById(R.id.minus_btn);
        btn_EditSquadA = findViewById(R.id.btn_EditA);
        btn_EditSquadB = findViewById(R.id.btn_EditB);
        tv_SquadA = findViewById(R.id.teamAtextview);
        tv_SquadB = findViewById(R.id.teamBtextview);
        tv_TeamAname = findViewById(R.id.textview_teamAname);
        tv_TeamBname = findViewById(R.id.textview_teamBname);
        editTime = findViewById(R.id.edit_time);
        sp_matchState = findViewById(R.id.spinner_matchstate);
        btn_SelectA = findViewById(R.id.btn_SelectA);
        btn_SelectB = findViewById(R.id.btn_SelectB);
        sp_scoringType = findViewById(R.id.spinner_scoringType);
        sp_ground = findViewById(R.id.spinner_ground);
        img_back = findViewById(R.id.img_back);
        spn_group = findViewById(R.id.spinner_group);
        RL_group = findViewById(R.id.RL_group);

        vmixbtn_vs = findViewById(R.id.btn_vs);
        vmixbtn_teamSquadNames = findViewById(R.id.btn_teamsquadnames);
        vmixbtn_teamAsquadimages = findViewById(R.id.btn_teamAsquadimages);
        vmixbtn_teamBsquadimages = findViewById(R.id.btn_teamBsquadimages);
        vmixbtn_showCustom = findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_clear = findViewById(R.id.btn_clear);
        edit_message = findViewById(R.id.edit_message);

        LL_grounds = findViewById(R.id.LL_grounds);

        //all spinner initializations
        ArrayAdapter arrayAdapter;
        // "Advanced" is added first, so it is the default scoring type unless the user changes it.
        List<String> spn_arr_scoringType = new ArrayList<>();
        spn_arr_scoringType.add("Advanced");
        spn_arr_scoringType.add("Simple");

        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn_arr_scoringType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_scoringType.setAdapter(arrayAdapter);

        // Index 0 is a placeholder; showTossDialog refuses to start while "Select..." is still
        // chosen.
        List<String> spn_arr_matchState = new ArrayList<>();
        spn_arr_matchState.add("Select...");
        spn_arr_matchState.add("Group Match");
        spn_arr_matchState.add("Quarter-Final");
        spn_arr_matchState.add("Semi-Final");
        spn_arr_matchState.add("3rd & 4th spot");
        spn_arr_matchState.add("Final");

        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn_arr_matchState);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(arrayAdapter);

        //get number of grounds and store those in array list for spinner (at least one ground)
        List<String> spn_arr_grounds = new ArrayList<>();
        // The do-while adds at least one entry even when No_of_Grounds is 0 or less; with
        // No_of_Grounds = 3 the list becomes Ground 1, Ground 2, Ground 3.
        int groundNo = 1;
        do {
            spn_arr_grounds.add("Ground " + groundNo);
            groundNo++;
        } while (groundNo <= TournamentActivity_Kabaddi.No_of_Grounds);
        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn_arr_grounds);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ground.setAdapter(arrayAdapter);

        //get and store Groups names
        List<String> spn_arr_group = new ArrayList<>();
        spn_arr_group.add("Inter Group");
        // Group names are written out one index at a time: with No_of_Groups = 3 the list is Inter
        // Group, Group A, Group B, Group C. Only indices 1 to 15 have names, so a larger count
        // adds nothing past Group O.
        for (int i = 1; i <= TournamentActivity_Kabaddi.No_of_Groups; i++) {
            if (i == 1)
                spn_arr_group.add("Group A");
            else if (i == 2)
                spn_arr_group.add("Group B");
            else if (i == 3)
                spn_arr_group.add("Group C");
            else if (i == 4)
                spn_arr_group.add("Group D");
            else if (i == 5)
                spn_arr_group.add("Group E");
            else if (i == 6)
                spn_arr_group.add("Group F");
            else if (i == 7)
                spn_arr_group.add("Group G");
            else if (i == 8)
                spn_arr_group.add("Group H");
            else if (i == 9)
                spn_arr_group.add("Group I");
            else if (i == 10)
                spn_arr_group.add("Group J");
            else if (i == 11)
                spn_arr_group.add("Group K");
            else if (i == 12)
                spn_arr_group.add("Group L");
            else if (i == 13)
                spn_arr_group.add("Group M");
            else if (i == 14)
                spn_arr_group.add("Group N");
            else if (i == 15)
                spn_arr_group.add("Group O");
        }
        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn_arr_group);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(arrayAdapter);

        //set Groups spinner visibility if 'League Tournament'
        if (TournamentActivity_Kabaddi.TournamentType.equals("League Tournament")) {
            RL_group.setVisibility(View.VISIBLE);
        } else {
            RL_group.setVisibility(View.GONE);
        }

        // Ground 1 is selected by default. When there is one ground the row is hidden, but "Ground
        // 1" is still written as GroundNum. Any other count, including 0, shows the row.
        sp_ground.setSelection(0);
        //set multiple ground visibility if more than 1 grounds
        if (TournamentActivity_Kabaddi.No_of_Grounds == 1) {
            LL_grounds.setVisibility(View.GONE);
        } else {
            LL_grounds.setVisibility(View.VISIBLE);
        }

        Bundle bundle = getIntent().getExtras();
        // Returning here also skips all the listener wiring below, so an activity started without
        // extras has buttons that do nothing.
        if (bundle == null) {
            return;
        }

        //getting calling activity name
        String calledActName = bundle.getString("callingFrom");

        if (calledActName.equals("EditTeamProfileActivity")) {
            //intentCalled from = EditTeamProfileActivity

        }

        // Each of these helpers only attaches listeners; nothing changes until the user presses a
        // button.
        getPlusOvers_clicked();
        getMinusOvers_clicked();
        allVmixButtons_clickedEvents();

        btn_startMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTossDialog();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        spn_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedGroup = spn_group.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_SelectA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogTeams("Team A");
            }
        });

        btn_SelectB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogTeams("Team B");
            }
        });

        btn_EditSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button is visible only when a team is chosen (showSquadA hides it for
                // the placeholder). The id comes from the current name, and when the profile
                // screen closes, onStart rebuilds the squad text so any changes appear here.
                String calledTeamId = trAct.getTeamId(selectedTeamA);

                Intent it = new Intent(MatchSettingsActivity.this, EditTeamProfileActivity.class);
                it.putExtra("callTeamid", calledTeamId);
                it.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(it);
                MatchSettingsActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btn_EditSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the Team A edit button, for the team currently stored in
                // selectedTeamB.
                String calledTeamId = trAct.getTeamId(selectedTeamB);

                Intent it = new Intent(MatchSettingsActivity.this, EditTeamProfileActivity.class);
                it.putExtra("callTeamid", calledTeamId);
                it.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(it);
                MatchSettingsActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on first display and again after returning from the team profile screen, so
        // the squad lists are rebuilt from the static player arrays each time the activity becomes
        // visible.
        if (selectedTeamA != null)
            showSquadA();
        if (selectedTeamB != null)
            showSquadB();
    }

    /**
     * Builds the team list for the chooser dialog from the parallel static arrays (names, ids,
     * logos, groups), sorted by name, and shows it with a live search box. selectedTeam is the
     * label "Team A" or "Team B"; it becomes the dialog title and is handed to the adapter so that
     * onItemClick knows which side was picked.
     */
    public void showDialogTeams(String selectedTeam) {
        String teamId, logopath, teamname, group;
        int playerCount = 0;

        //sort team names from arraylist
        List<EditTeams> newList = new ArrayList<>();
        List<String> spn_arr_teamname = new ArrayList<>();
        spn_arr_teamname.addAll(TournamentActivity_Kabaddi.teamName_arr);
        // Names are sorted in a copy, then walked from last to first and each entry is inserted at
        // index 0, which leaves newList in ascending order: for Tigers, Bulls, Eagles the sorted
        // copy is Bulls, Eagles, Tigers, and the inserts give Tigers, then Eagles, Tigers, then
        // Bulls, Eagles, Tigers.
        Collections.sort(spn_arr_teamname);
        for (int i = spn_arr_teamname.size() - 1; i >= 0; i--) {
            String sortedTeamName = spn_arr_teamname.get(i);
            // indexOf returns the first match, so two teams with the same name both resolve to the
            // first one's id, logo and group.
            int j = TournamentActivity_Kabaddi.teamName_arr.indexOf(sortedTeamName);

            // The count is reset for every team because the variable is shared across loop passes.
            playerCount = 0;
            if (j > -1) {
                teamId = TournamentActivity_Kabaddi.teamId_arr.get(j);
                teamname = TournamentActivity_Kabaddi.teamName_arr.get(j);
                logopath = TournamentActivity_Kabaddi.teamLogopath_arr.get(j);
                group = TournamentActivity_Kabaddi.teamGroup_arr.get(j);

                //getting player count
                for (int k = 0; k < TournamentActivity_Kabaddi.pid_arrlist.size(); k++) {
                    if (TournamentActivity_Kabaddi.playerTmid_arrlist.get(k).equals(teamId)) {
                        playerCount++;
                    }
                }
            } else {
                // Fallback that builds an entry with empty fields if a sorted name cannot be found
                // in the original array.
                teamId = "";
                teamname = "";
                logopath = "";
                group = "";
            }

            EditTeams team = new EditTeams(teamId, teamname, "", group, logopath, "" + playerCount, TournamentActivity_Kabaddi.SportsType);
            newList.add(0, team);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);
        final TextView textView = (TextView) dialogView.findViewById(R.id.textview);
        final SearchView searchView = (SearchView) dialogView.findViewById(R.id.edittext_search);
        final RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_plist);
        TextView tv_editSquad = (TextView) dialogView.findViewById(R.id.tv_edit_squad);
        ImageView imageview = (ImageView) dialogView.findViewById(R.id.imageview);
        tv_editSquad.setVisibility(View.VISIBLE);

        //set alert dialog components
        textView.setText("Select " + selectedTeam);
        imageview.setVisibility(View.GONE);
        tv_editSquad.setVisibility(View.GONE);

        //show recyclerview with search option
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // The activity itself is the click listener; the side label travels with the adapter so
        // the callback can route the choice.
        final CustomAlertTeamRecyclerAdapter adapter = new CustomAlertTeamRecyclerAdapter(this, newList, (CustomAlertTeamRecyclerAdapter.ItemClickListner) this, selectedTeam);
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on each keystroke; returning false leaves the SearchView's
                // own handling in place.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        alert.setView(dialogView);
        // Kept in the static field so that the squad methods can dismiss it after a choice.
        alertSelectTeam = alert.create();
        alertSelectTeam.show();

    }

    /**
     * Rejects a Team A choice that equals Team B, then either hides the Team A views (no team) or
     * fills them with the team name and a numbered list of its playing squad. It ends by closing
     * the team dialog.
     */
    public void showSquadA() {
        // When both sides hold the same real team, Team A is reset to the placeholder and a toast
        // is shown; two placeholders are allowed.
        if (selectedTeamA.equals(selectedTeamB)) {
            if (!selectedTeamA.equals("Select...")) {
                selectedTeamA = "Select...";
                Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
            }
        }
        if (selectedTeamA.equals("Select...")) {
            btn_EditSquadA.setVisibility(View.GONE);
            tv_SquadA.setVisibility(View.GONE);
            tv_TeamAname.setVisibility(View.GONE);
        } else {
            // The name's position in teamName_arr is also used for teamId_arr and teamCaptain_arr,
            // so these arrays have to stay aligned index by index.
            int i = TournamentActivity_Kabaddi.teamName_arr.indexOf(selectedTeamA);
            String calledTeamId = TournamentActivity_Kabaddi.teamId_arr.get(i);

            tv_TeamAname.setText(selectedTeamA);
            String captainId = TournamentActivity_Kabaddi.teamCaptain_arr.get(i);
            String players = "";
            // Only players with status "yes" are listed, numbered from 1, with " (C)" after the
            // captain: a captain Ravi and a player Ajay give "1. Ravi (C)" and "2. Ajay" on
            // separate lines.
            int c = 1;
            for (int j = 0; j < TournamentActivity_Kabaddi.pid_arrlist.size(); j++) {
                if (TournamentActivity_Kabaddi.playerTmid_arrlist.get(j).equals(calledTeamId)) {
                    if (TournamentActivity_Kabaddi.status_arrlist.get(j).equals("yes")) {
                        String pname = TournamentActivity_Kabaddi.pname_arrlist.get(j);
                        if (captainId.equals(TournamentActivity_Kabaddi.pid_arrlist.get(j))) {
                            pname += " (C)";
                        }
                        if (c == 1) {
                            players = c + ". " + pname;
                        } else {
                            players += "\n" + c + ". " + pname;
                        }
                        c++;
                    }
                }
            }
            tv_SquadA.setText(players);
            btn_EditSquadA.setVisibility(View.VISIBLE);
            tv_SquadA.setVisibility(View.VISIBLE);
            tv_TeamAname.setVisibility(View.VISIBLE);

        }
        // Closes the chooser after a pick made through onItemClick; on calls from onStart this may
        // be a dialog that is already closed.
        if (alertSelectTeam != null) {
            alertSelectTeam.dismiss();
        }
    }

    /**
     * Same as showSquadA for Team B. Because each method resets its own side on a clash, the team
     * that was just chosen is the one cleared when both sides match.
     */
    public void showSquadB() {
        if (selectedTeamA.equals(selectedTeamB)) {
            if (!selectedTeamB.equals("Select...")) {
                selectedTeamB = "Select...";
                Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
            }
        }
        if (selectedTeamB.equals("Select...")) {
            btn_EditSquadB.setVisibility(View.GONE);
            tv_SquadB.setVisibility(View.GONE);
            tv_TeamBname.setVisibility(View.GONE);
        } else {
            int i = TournamentActivity_Kabaddi.teamName_arr.indexOf(selectedTeamB);
            String calledTeamId = TournamentActivity_Kabaddi.teamId_arr.get(i);

            tv_TeamBname.setText(selectedTeamB);
            String captainId = TournamentActivity_Kabaddi.teamCaptain_arr.get(i);
            String players = "";
            int c = 1;
            for (int j = 0; j < TournamentActivity_Kabaddi.pid_arrlist.size(); j++) {
                if (TournamentActivity_Kabaddi.playerTmid_arrlist.get(j).equals(calledTeamId)) {
                    if (TournamentActivity_Kabaddi.status_arrlist.get(j).equals("yes")) {
                        String pname = TournamentActivity_Kabaddi.pname_arrlist.get(j);
                        if (captainId.equals(TournamentActivity_Kabaddi.pid_arrlist.get(j))) {
                            pname += " (C)";
                        }
                        if (c == 1) {
                            players = c + ". " + pname;
                        } else {
                            players += "\n" + c + ". " + pname;
                        }
                        c++;
                    }
                }
            }
            tv_SquadB.setText(players);
            btn_EditSquadB.setVisibility(View.VISIBLE);
            tv_SquadB.setVisibility(View.VISIBLE);
            tv_TeamBname.setVisibility(View.VISIBLE);
        }
        if (alertSelectTeam != null) {
            alertSelectTeam.dismiss();
        }
    }

    /**
     * Plus button for the time period: it reads the current text, treating blank as 0, and raises
     * it by one up to 30.
     */
    public void getPlusOvers_clicked() {
        btn_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int c = 0;
                //get data from edittext and convert it to Integer
                if (!editTime.getText().toString().trim().equals(""))
                    c = Integer.parseInt(editTime.getText().toString());

                // Values stop at 30: from blank the first press shows "1", and at 30 a press
                // changes nothing.
                if (c < 30) {
                    c++;
                    editTime.setText("" + c);
                }
            }
        });
    }

    /**
     * Minus button for the time period: blank counts as 0, and the value is lowered by one but
     * never below 0.
     */
    public void getMinusOvers_clicked() {
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int c = 0;
                //get data from edittext and convert it to Integer
                if (!editTime.getText().toString().trim().equals(""))
                    c = Integer.parseInt(editTime.getText().toString());

                if (c > 0) {
                    c--;
                    editTime.setText("" + c);
                }
            }
        });
    }

    /**
     * Despite the name it opens no dialog. It checks the form, then writes the new match and its
     * related nodes to Firebase and moves to the scoring screen after a delay.
     */
    public void showTossDialog() {
        String time = editTime.getText().toString();
        String matchState = sp_matchState.getSelectedItem().toString();
        String scoringType = sp_scoringType.getSelectedItem().toString();
        String ground = sp_ground.getSelectedItem().toString();

        // Checks run in order (match state, time present, time positive, Team A, Team B), and only
        // the first failing one shows a toast.
        if (matchState.equals("Select...")) {
            Toast.makeText(this, "Select Match State", Toast.LENGTH_SHORT).show();
        } else if (time.equals("")) {
            Toast.makeText(this, "Enter Time Period", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(time) <= 0) {
            Toast.makeText(this, "Time period should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else {
            if (selectedTeamA.equals("Select...")) {
                Toast.makeText(this, "Select Team A", Toast.LENGTH_SHORT).show();
            } else if (selectedTeamB.equals("Select...")) {
                Toast.makeText(this, "Select Team B", Toast.LENGTH_SHORT).show();
            } else {
                // The button is disabled only after every check passes, so the user can fix an
                // error and press again.
                btn_startMatch.setEnabled(false);
                trAct.getTeamPlayingYesCount(trAct.getTeamId(selectedTeamA));
                trAct.getTeamPlayingYesCount(trAct.getTeamId(selectedTeamB));

                //get date and time
                String inning = "1st";
                String start_date = "";
                Calendar calendar = Calendar.getInstance();
                // The start time has the pattern day, short month name, four-digit year, then a
                // 12-hour clock with seconds and an AM/PM marker, taken from the device clock.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                start_date = dateFormat.format(calendar.getTime());

                String TeamAid = TournamentActivity_Kabaddi.getTeamId(selectedTeamA);
                String TeamBid = TournamentActivity_Kabaddi.getTeamId(selectedTeamB);

                // The number counts completed and live matches already loaded and adds one: with 4
                // completed and 1 live the new match is "5".
                String match_number = "" + (TournamentActivity_Kabaddi.completed_arr_MatchId.size() + TournamentActivity_Kabaddi.live_arr_MatchId.size() + 1);

                //create Firebase HashMap to add in firebase
                Map<String, Object> newMatch = new HashMap<>();
                // push().getKey() creates a new unique child key on the device without writing
                // anything; the match is written under that key just below.
                new_matchid = TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").push().getKey();
                newMatch.put("MatchNumber", match_number);
                newMatch.put("Time_Period", time);
                newMatch.put("inning", inning);
                newMatch.put("undoballs", 0);
                newMatch.put("FIballs", 0);
                newMatch.put("teamAId", TeamAid);
                newMatch.put("teamBId", TeamBid);
                newMatch.put("teamAscore", 0);
                newMatch.put("teamBscore", 0);
                // Both sides start with a player count of 7 and zero score; the scoreboard map
                // further down starts with the same values.
                newMatch.put("teamA_pcount", 7);
                newMatch.put("teamB_pcount", 7);
                newMatch.put("thirdRaid_Acount", 0);
                newMatch.put("thirdRaid_Bcount", 0);
                // League tournaments store the chosen group from the spinner; any other tournament
                // type always stores "Group A".
                newMatch.put("Group", TournamentActivity_Kabaddi.TournamentType.equals("League Tournament") ? spn_group.getSelectedItem().toString() : "Group A");
                newMatch.put("GroundNum", ground);
                newMatch.put("MatchStartDate", start_date);
                newMatch.put("MatchState", matchState);
                newMatch.put("ScoringType", scoringType);
                newMatch.put("scorer", MainActivity.mCurrent_user_id);

                // updateChildren merges these keys into match_details and leaves any other
                // children of that node untouched.
                TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").child(new_matchid).child("match_details").updateChildren(newMatch);

                // upload timer value to the firebase
                newMatch.clear();
                // The timer starts at the full period in minutes with zero seconds: a time of "20"
                // becomes "20:00" for both fields, stopped ("false") and hidden ("OFF").
                newMatch.put("total_min_sec", time + ":00");
                newMatch.put("minutes_sec", time + ":00");
                newMatch.put("state", "false");
                newMatch.put("display", "OFF");
                new TournamentActivity_Kabaddi();
                // The timer lives under the current user's node, not under the match, so starting
                // another match replaces the same timer.
                mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").updateChildren(newMatch);

                //create Firebase HashMap to add in firebase
                newMatch.clear();
                // The map is cleared and reused for the overlay scoreboard, which gets team names
                // and colours looked up from the ids found above.
                newMatch.put("inning", inning);
                newMatch.put("teamAname", TournamentActivity_Kabaddi.getTeamname(TeamAid));
                newMatch.put("teamBname", TournamentActivity_Kabaddi.getTeamname(TeamBid));
                newMatch.put("teamAscore", 0);
                newMatch.put("teamBscore", 0);
                newMatch.put("teamAcolor", TournamentActivity_Kabaddi.getTeamColor(TeamAid));
                newMatch.put("teamBcolor", TournamentActivity_Kabaddi.getTeamColor(TeamBid));
                newMatch.put("teamA_pcount", 7);
                newMatch.put("teamB_pcount", 7);
                newMatch.put("organiser", TournamentActivity_Kabaddi.Organiser);
                newMatch.put("tournament", TournamentActivity_Kabaddi.TournamentName);
                newMatch.put("extraDiv", "-");
                newMatch.put("bottomDiv", "plcount_timer_inng");

                //put details in firebase
                EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(newMatch);
                // Switches the overlay to the scoreboard that was just written, so the display
                // shows the new match straight away.
                EditActivity_Kabaddi.updateCurrentPanel_vmx("main_scoreboard");

                newMatch.clear();
                // Marks the whole tournament as live under Tournaments with the tournament id held
                // by TournamentActivity_Kabaddi.
                newMatch.put("TournamentState", "LIVE");
                mDatabase.child("Tournaments").child(TournamentActivity_Kabaddi.TourId).updateChildren(newMatch);

                //send Notification
                String not_msg = "Next Match : " + selectedTeamA + " vs " + selectedTeamB;
                // The notification text uses the chosen names, e.g. "Next Match : Bulls vs
                // Tigers".
                EditActivity_Kabaddi.sendNotification(not_msg, MatchSettingsActivity.this);

                // start new activity to scoring the match
                final Handler handler = new Handler();
                // Opens the scoring screen 2000 ms later and closes this one. new_matchid is a
                // field, so the delayed task reads the key generated above. The start button is
                // disabled once validation passes, so only one match entry is created.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The scoring screen gets the new match key and the calling name so it can
                        // load the entry just created.
                        Intent it = new Intent(MatchSettingsActivity.this, EditMatchInningActivity.class);
                        it.putExtra("matchid", new_matchid);
                        it.putExtra("callingFrom", "MatchSettingsActivity");
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(it);
                        MatchSettingsActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                }, 2000);
            }

        }
    }

    /**
     * Opens a small dialog for a free-text overlay message. On submit a non-blank message is
     * written with the organiser and tournament name under the customMsg node, the overlay is
     * switched to it, and the dialog closes.
     */
    public void showVmixCustomMsg_dialog() {
        LayoutInflater inflater = LayoutInflater.from(MatchSettingsActivity.this);
        final View customView = inflater.inflate(R.layout.custom_dialog_msg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MatchSettingsActivity.this);
        builder.setView(customView);

        final EditText editMessage = customView.findViewById(R.id.edit_message);
        TextView btn_showCustom = customView.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();// create Alert Dialog
        alertDialog.show(); // show Alert Dialog

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = editMessage.getText().toString().trim();
                // The message is trimmed first, so input made only of spaces is rejected.
                if (message.equals("")) {
                    Toast.makeText(MatchSettingsActivity.this, "Message should not be empty.", Toast.LENGTH_SHORT).show();
                } else {
                    DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("Users");
                    DatabaseReference current_userRef = userRef.child(main.mCurrent_user_id);

                    String sub_header = "";

                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("message", message);
                    // The sub header is always sent as an empty string from here.
                    customMap.put("sub_header", sub_header);
                    customMap.put("organiser", TournamentActivity_Kabaddi.Organiser);
                    customMap.put("tournament", TournamentActivity_Kabaddi.TournamentName);
                    // Data is written before the panel is switched, so the overlay changes to the
                    // message node after its new text has been sent.
                    EditActivity_Kabaddi.userVmix.child("customMsg").updateChildren(customMap);
                    EditActivity_Kabaddi.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(MatchSettingsActivity.this, "showing custom message", Toast.LENGTH_SHORT).show();
                    editMessage.setText("");
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Attaches the overlay buttons. Each one writes data under a child of
     * EditActivity_Kabaddi.userVmix and then selects that child as the current panel; the clear
     * button only sets the panel to "none".
     */
    public void allVmixButtons_clickedEvents() {

        vmixbtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the panel name changes; the data in the overlay nodes is left as it is.
                EditActivity_Kabaddi.updateCurrentPanel_vmx("none");
                Toast.makeText(MatchSettingsActivity.this, "Done", Toast.LENGTH_SHORT).show();
            }
        });

        vmixbtn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String TeamAname = selectedTeamA;
                String TeamBname = selectedTeamB;

                // Both sides must hold a real team; a placeholder on either side stops the write.
                if (TeamAname.equals("Select...") || TeamBname.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity.this, "Select both teams", Toast.LENGTH_SHORT).show();
                } else {

                    // Ids are looked up from the selected names, and logo, name and colour are
                    // then read by id for both sides.
                    String calledTeamId_teamA = trAct.getTeamId(TeamAname);
                    String calledTeamId_teamB = trAct.getTeamId(TeamBname);

                    Map<String, Object> UserMap = new HashMap<>();
                    UserMap.put("teamAlogo", trAct.getTeamLogo(calledTeamId_teamA));
                    UserMap.put("teamBlogo", trAct.getTeamLogo(calledTeamId_teamB));

                    UserMap.put("teamAname", trAct.getTeamname(calledTeamId_teamA));
                    UserMap.put("teamBname", trAct.getTeamname(calledTeamId_teamB));

                    UserMap.put("teamAcolor", trAct.getTeamColor(calledTeamId_teamA));
                    UserMap.put("teamBcolor", trAct.getTeamColor(calledTeamId_teamB));

                    UserMap.put("organiser", TournamentActivity_Kabaddi.Organiser);
                    UserMap.put("tournament", TournamentActivity_Kabaddi.TournamentName);

                    EditActivity_Kabaddi.userVmix.child("vsTeamLogo").updateChildren(UserMap);
                    EditActivity_Kabaddi.updateCurrentPanel_vmx("vsTeamLogo");

                    Toast.makeText(MatchSettingsActivity.this, "showing 'vs Teams Logo'", Toast.LENGTH_SHORT).show();
                }
            }
        });

        vmixbtn_teamSquadNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String TeamAname = selectedTeamA;
                String TeamBname = selectedTeamB;

                if (TeamAname.equals("Select...") || TeamBname.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity.this, "Select both teams", Toast.LENGTH_SHORT).show();
                } else {
                    String calledTeamId_teamA, calledTeamId_teamB;
                    calledTeamId_teamA = trAct.getTeamId(TeamAname);
                    calledTeamId_teamB = trAct.getTeamId(TeamBname);

                    List<String> A_playersArr = new ArrayList<>();
                    List<String> A_imgPathArr = new ArrayList<>();
                    List<String> B_playersArr = new ArrayList<>();
                    List<String> B_imgPathArr = new ArrayList<>();
                    // One pass over the aligned player arrays sorts players into Team A or Team B
                    // by team id, keeping only those with status "yes".
                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(calledTeamId_teamA)) {
                            if (trAct.status_arrlist.get(i).equals("yes")) {
                                A_playersArr.add(trAct.pname_arrlist.get(i));
                                A_imgPathArr.add(trAct.imgPath_arrlist.get(i));
                            }
                        } else if (trAct.playerTmid_arrlist.get(i).equals(calledTeamId_teamB)) {
                            if (trAct.status_arrlist.get(i).equals("yes")) {
                                B_playersArr.add(trAct.pname_arrlist.get(i));
                                B_imgPathArr.add(trAct.imgPath_arrlist.get(i));
                            }
                        }
                    }

                    Map<String, Object> UserMap = new HashMap<>();
                    UserMap.put("teamAlogo", trAct.getTeamLogo(calledTeamId_teamA));
                    UserMap.put("teamBlogo", trAct.getTeamLogo(calledTeamId_teamB));

                    UserMap.put("teamAname", trAct.getTeamname(calledTeamId_teamA));
                    UserMap.put("teamBname", trAct.getTeamname(calledTeamId_teamB));

                    UserMap.put("teamAcolor", trAct.getTeamColor(calledTeamId_teamA));
                    UserMap.put("teamBcolor", trAct.getTeamColor(calledTeamId_teamB));

                    UserMap.put("organiser", TournamentActivity_Kabaddi.Organiser);
                    UserMap.put("tournament", TournamentActivity_Kabaddi.TournamentName);

                    // Squad names are joined with a backtick between entries, e.g. Ravi and Ajay
                    // become "Ravi`Ajay"; an empty squad gives an empty string.
                    UserMap.put("teamAplayers_names", TextUtils.join("`", A_playersArr));
                    UserMap.put("teamBplayers_names", TextUtils.join("`", B_playersArr));

                    EditActivity_Kabaddi.userVmix.child("teamSquad").updateChildren(UserMap);
                    EditActivity_Kabaddi.updateCurrentPanel_vmx("teamSquad");

                    Toast.makeText(MatchSettingsActivity.this, "showing 'Both teams Squads'", Toast.LENGTH_SHORT).show();
                }
            }
        });

        vmixbtn_teamAsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String TeamAname = selectedTeamA;

                if (TeamAname.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity.this, "Select team A", Toast.LENGTH_SHORT).show();
                } else {
                    String calledTeamId_teamA;
                    calledTeamId_teamA = trAct.getTeamId(TeamAname);

                    List<String> A_playersArr = new ArrayList<>();
                    List<String> A_imgPathArr = new ArrayList<>();
                    // Same status "yes" filter as the squad list, keeping name and image path at
                    // matching positions so the joined strings line up.
                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(calledTeamId_teamA)) {
                            if (trAct.status_arrlist.get(i).equals("yes")) {
                                A_playersArr.add(trAct.pname_arrlist.get(i));
                                A_imgPathArr.add(trAct.imgPath_arrlist.get(i));
                            }
                        }
                    }

                    Map<String, Object> UserMap = new HashMap<>();
                    UserMap.put("teamlogo", trAct.getTeamLogo(calledTeamId_teamA));
                    UserMap.put("teamname", trAct.getTeamname(calledTeamId_teamA));
                    UserMap.put("teamColor", trAct.getTeamColor(calledTeamId_teamA));
                    UserMap.put("organiser", TournamentActivity_Kabaddi.Organiser);
                    UserMap.put("tournament", TournamentActivity_Kabaddi.TournamentName);

                    UserMap.put("players_names", TextUtils.join("`", A_playersArr));
                    // Image paths are joined in the same order as the names, so the nth name
                    // matches the nth path.
                    UserMap.put("players_imgpath", TextUtils.join("`", A_imgPathArr));

                    // Team A and Team B squad images share the teamSquad_withImg node, so each
                    // press replaces whatever the other button wrote there.
                    EditActivity_Kabaddi.userVmix.child("teamSquad_withImg").updateChildren(UserMap);
                    EditActivity_Kabaddi.updateCurrentPanel_vmx("teamSquad_withImg");

                    Toast.makeText(MatchSettingsActivity.this, "showing '" + trAct.getTeamname(calledTeamId_teamA) + "' squad images", Toast.LENGTH_SHORT).show();
                }

            }
        });

        vmixbtn_teamBsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String TeamBname = selectedTeamB;

                if (TeamBname.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity.this, "Select team B", Toast.LENGTH_SHORT).show();
                } else {
                    String calledTeamId_teamB = trAct.getTeamId(TeamBname);

                    List<String> B_playersArr = new ArrayList<>();
                    List<String> B_imgPathArr = new ArrayList<>();
                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(calledTeamId_teamB)) {
                            if (trAct.status_arrlist.get(i).equals("yes")) {
                                B_playersArr.add(trAct.pname_arrlist.get(i));
                                B_imgPathArr.add(trAct.imgPath_arrlist.get(i));
                            }
                        }
                    }

                    Map<String, Object> UserMap = new HashMap<>();
                    UserMap.put("teamlogo", trAct.getTeamLogo(calledTeamId_teamB));
                    UserMap.put("teamname", trAct.getTeamname(calledTeamId_teamB));
                    UserMap.put("teamColor", trAct.getTeamColor(calledTeamId_teamB));
                    UserMap.put("organiser", TournamentActivity_Kabaddi.Organiser);
                    UserMap.put("tournament", TournamentActivity_Kabaddi.TournamentName);

                    UserMap.put("players_names", TextUtils.join("`", B_playersArr));
                    UserMap.put("players_imgpath", TextUtils.join("`", B_imgPathArr));

                    // Writes to the same node as the Team A button, so only the last pressed team
                    // is shown.
                    EditActivity_Kabaddi.userVmix.child("teamSquad_withImg").updateChildren(UserMap);
                    EditActivity_Kabaddi.updateCurrentPanel_vmx("teamSquad_withImg");

                    Toast.makeText(MatchSettingsActivity.this, "showing '" + trAct.getTeamname(calledTeamId_teamB) + "' squad images", Toast.LENGTH_SHORT).show();
                }

            }
        });

        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVmixCustomMsg_dialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press closes the screen; repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(EditTeams trnMatchDetails, String teamselected) {
        if (teamselected.equals("Team A")) {
            selectedTeamA = trnMatchDetails.getTeamname();
            showSquadA();
        } else if (teamselected.equals("Team B")) {
            selectedTeamB = trnMatchDetails.getTeamname();
            showSquadB();
        }
    }

}
