/*
 * Sets up and starts a volleyball match: the organiser picks two teams, a match stage, a set count
 * and the points per set, then the match is written to Firebase and the scoring screen opens. Team
 * and player data come from parallel lists on trAct, where the same index describes one team or
 * one player. A team pick runs from a select button through showDialogTeams, the adapter callback
 * onItemClick, and then showSquadA or showSquadB, which check the pick, list the squad and close
 * the dialog. The vmix buttons write overlay data under editAct.userVmix and then call
 * updateCurrentPanel_vmx with the node name to switch what is shown. Click listeners are attached
 * only when the launching intent carries extras.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch.EditMatchInningActivity_Volley;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as the item-click listener for the team dialog, so a row tapped in
 * CustomAlertTeamRecyclerAdapter comes back here through onItemClick with the tag given when the
 * dialog was built.
 */
public class MatchSettingsActivity_Volley extends AppCompatActivity implements CustomAlertTeamRecyclerAdapter.ItemClickListner {

    public Toolbar mToolbar;
    /**
     * Held as a field so that showSquadA and showSquadB can close the team picker once a team has
     * been chosen from it.
     */
    public AlertDialog alertSelectTeam;
    Spinner sp_matchState, sp_noOfSets;
    TextView btn_EditSquadA,btn_EditSquadB , tv_SquadA,tv_SquadB, tv_TeamAname , tv_TeamBname, btn_SelectA,btn_SelectB,plus_maxPoints,minus_maxPoints;
    /**
     * Static root reference to the Firebase database, set in onCreate and used here only to mark
     * the tournament LIVE.
     */
    public static  DatabaseReference mDatabase;
    private ImageView img_back;
    Button btn_startMatch;
    EditText edit_maxScore;
    TextView vmixbtn_clear, vmixbtn_vs, vmixbtn_teamSquadNames, vmixbtn_teamAsquadimages, vmixbtn_teamBsquadimages;
    TextView vmixbtn_showCustom;
    EditText edit_message;
    TournamentActivity_Volleyball trAct;
    MainActivity main;
    /**
     * Built when the field is initialised and used only for its userVmix reference,
     * updateCurrentPanel_vmx and sendNotification, which push overlay data and notifications.
     */
    EditActivity_Volley editAct = new EditActivity_Volley();
    /**
     * "Select..." means no team is chosen yet and is checked throughout. new_matchid is set in
     * saveStartMatch and read later by the delayed runnable that opens the scoring screen.
     */
    String selectedTeamA="Select...", selectedTeamB="Select...", new_matchid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_settings);
        trAct = new TournamentActivity_Volleyball();
        main = new MainActivity();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        btn_startMatch = findViewById(R.id.button_submit);
        btn_EditSquadA = findViewById(R.id.btn_EditA);
        btn_EditSquadB = findViewById(R.id.btn_EditB);
        tv_SquadA = findViewById(R.id.teamAtextview);
        tv_SquadB = findViewById(R.id.teamBtextview);
        tv_TeamAname = (TextView) findViewById(R.id.textview_teamAname);
        tv_TeamBname = (TextView) findViewById(R.id.textview_teamBname);
        sp_matchState = findViewById(R.id.spinner_matchstate);
        sp_noOfSets = findViewById(R.id.spinner_noOfSets);
        btn_SelectA = findViewById(R.id.btn_SelectA);
        btn_SelectB = findViewById(R.id.btn_SelectB);
        img_back = findViewById(R.id.img_back);
        plus_maxPoints = findViewById(R.id.plus_maxPoints);
        minus_maxPoints = findViewById(R.id.minus_maxPoints);

        vmixbtn_vs = findViewById(R.id.btn_vs);
        vmixbtn_teamSquadNames = findViewById(R.id.btn_teamsquadnames);
        vmixbtn_teamAsquadimages = findViewById(R.id.btn_teamAsquadimages);
        vmixbtn_teamBsquadimages = findViewById(R.id.btn_teamBsquadimages);
        vmixbtn_showCustom = findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_clear = findViewById(R.id.btn_clear);
        edit_maxScore = findViewById(R.id.edit_maxScore);
        edit_message = findViewById(R.id.edit_message);

        // Default points per set. The plus and minus buttons step this value, and saveStartMatch
        // rejects it if it is empty or zero.
        edit_maxScore.setText("25");

        // Shares the layout with other sports, so rows that do not apply to volleyball (time,
        // group, scoring, grounds) are hidden and the set count and max-points rows are shown.
        findViewById(R.id.RL_Time).setVisibility(View.GONE);
        findViewById(R.id.RL_group).setVisibility(View.GONE);
        findViewById(R.id.LL_Scoring).setVisibility(View.GONE);
        findViewById(R.id.LL_grounds).setVisibility(View.GONE);
        findViewById(R.id.LL_noOfSets).setVisibility(View.VISIBLE);
        findViewById(R.id.RL_maxPoints).setVisibility(View.VISIBLE);

        // Index 0 is a placeholder, and saveStartMatch refuses to continue while it is selected.
        String[] select_arr = {"Select...", "Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th spot", "Final"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, select_arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter);

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("1");
        arrayList.add("3");
        arrayList.add("5");
        arrayList.add("7");

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(adapter);
        // Index 1 of {"1","3","5","7"}, so a new match defaults to best of 3 sets.
        sp_noOfSets.setSelection(1);

        Bundle extras = getIntent().getExtras();
        // With no extras, setup stops here, so no click listeners are attached and every button on
        // the screen does nothing.
        if (extras == null) {
            return;
        }

        String callingFrom = extras.getString("callingFrom");
        if(callingFrom.equals("EditTeamProfileActivity")){        }

        allVmixButtons_clickedEvents();

        btn_startMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStartMatch();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_SelectA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTeams("Team A");
            }
        });

        btn_SelectB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTeams("Team B");
            }
        });

        btn_EditSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the chosen team name to its id through trAct and opens the squad editor
                // for that team. When the user comes back, onStart runs again and rebuilds the
                // squad text.
                String call_tid = trAct.getTeamId(selectedTeamA);
                Intent i = new Intent(MatchSettingsActivity_Volley.this, EditTeamProfileActivity_Volley.class);
                i.putExtra("callTeamid", call_tid);
                i.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btn_EditSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String call_tid = trAct.getTeamId(selectedTeamB);
                Intent i = new Intent(MatchSettingsActivity_Volley.this, EditTeamProfileActivity_Volley.class);
                i.putExtra("callTeamid", call_tid);
                i.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        plus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first tap shows "1". Otherwise the text is
                // parsed and raised by one, for example "25" becomes "26".
                int score = 0;
                if (!edit_maxScore.getText().toString().trim().equals("")) {
                    score = Integer.parseInt(edit_maxScore.getText().toString());
                }
                score = score + 1;
                edit_maxScore.setText("" + score);
            }
        });
        minus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int score = 0;
                if (!edit_maxScore.getText().toString().trim().equals("")) {
                    score = Integer.parseInt(edit_maxScore.getText().toString());
                }
                // Lowers the value only while it is above 0, so the field never shows a negative
                // number. If the field is empty, the score stays 0 and the field is left
                // untouched.
                if (score > 0)
                {
                    score = score - 1;
                    edit_maxScore.setText("" + score);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();


        // Both names start as "Select..." and are never set to null, so both refreshes run on
        // every start. This rebuilds the squad lists after returning from the squad editor, or
        // hides them while nothing is chosen.
        if(selectedTeamA != null){
            showSquadA();
        }

        if(selectedTeamB != null){
            showSquadB();
        }

    }

    /**
     * Builds the list of teams in name order, with each team's id, group, logo and player count,
     * shows it in a searchable dialog, and tags it with selectWhich ("Team A" or "Team B") so that
     * onItemClick knows which side to fill.
     */
    public void showDialogTeams(final String selectWhich) {

        List<EditTeams> mTeamList_dialog= new ArrayList<>();
        ArrayList<String> sortedList = new ArrayList<>();
        sortedList.addAll(trAct.teamName_arr);
        // The names are sorted ascending and then walked from the end, and each entry is inserted
        // at position 0, so the final list is ascending. For example, [A,B,C] becomes [C], then
        // [B,C], then [A,B,C].
        Collections.sort(sortedList);

        String team_name = "", team_logo="", team_id="", playerTmId="", grpName="";
        int index=0, playercount;
        for (int i = sortedList.size()-1; i >= 0 ;i--) {

            EditTeams ep = null;
            team_name = sortedList.get(i);
            // indexOf returns the first match, so if two teams share a name, both rows show the
            // data of the first team.
            index = trAct.teamName_arr.indexOf(team_name);
            playercount=0;
            if(index>-1)
            {
                team_id = trAct.teamId_arr.get(index);
                team_name = trAct.teamName_arr.get(index);
                team_logo = trAct.teamLogopath_arr.get(index);
                grpName = trAct.teamGroup_arr.get(index);

                // Counts the players whose team id equals this team's id. pid_arrlist only sets
                // the loop length, because player ids and player team ids share an index.
                for (int x = 0; x < trAct.pid_arrlist.size(); x++) {
                    playerTmId = trAct.playerTmid_arrlist.get(x);
                    if (playerTmId.equals(team_id)) {
                        playercount = playercount + 1;
                    }
                }
            }  else {
                team_name = "";
                team_logo = "";
                team_id = "";
                grpName = "";
            }
            // The player count is passed as a string, for example 7 becomes "7", and the sports
            // type is taken from trAct.
            ep = new EditTeams(team_id,team_name,"", grpName, team_logo, ""+playercount, trAct.SportsType);
            mTeamList_dialog.add(0,ep);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);

        TextView textview_title = (TextView) dialogView.findViewById(R.id.textview);
        SearchView edittext_search = dialogView.findViewById(R.id.edittext_search);
        RecyclerView recycler_plist =   dialogView.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad =   dialogView.findViewById(R.id.tv_edit_squad);
        ImageView imageview_team =   dialogView.findViewById(R.id.imageview);

        tv_edit_squad.setVisibility(View.VISIBLE);
        textview_title.setText("Select "+selectWhich);
        imageview_team.setVisibility(View.GONE);

        // Made visible a few lines above but hidden here, so the dialog never offers squad
        // editing.
        tv_edit_squad.setVisibility(View.GONE);//editing team squad option not available for all alert dialogs, thus hidden

        recycler_plist.setHasFixedSize(true);
        recycler_plist.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_plist.getContext(),
                DividerItemDecoration.VERTICAL);
        recycler_plist.addItemDecoration(dividerItemDecoration);
        // This activity is passed as the click listener and selectWhich as the tag, and the
        // adapter hands that tag back to onItemClick.
        final CustomAlertTeamRecyclerAdapter mAdapter = new CustomAlertTeamRecyclerAdapter(this, mTeamList_dialog,this, selectWhich);
        recycler_plist.setAdapter(mAdapter);

        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters the rows again on every keystroke. Returning false leaves the
                // SearchView's own handling of the query in place.
                mAdapter.getFilter().filter(query);
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        builder.setView(dialogView);
        alertSelectTeam = builder.create();
        alertSelectTeam.show();

    }

    /**
     * Applies a Team A pick. It clears the pick if it equals Team B, then either hides the squad
     * views or fills them with a numbered list of the team's players.
     */
    public void showSquadA(){

        // The placeholder is excluded because both sides start as "Select...", and two empty picks
        // must not count as the same team.
        if(selectedTeamA.equals(selectedTeamB)&& !selectedTeamA.equals("Select...")){
            selectedTeamA = "Select...";
            Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
        }

        if(selectedTeamA.equals("Select...")){
            btn_EditSquadA.setVisibility(View.GONE);
            tv_SquadA.setVisibility(View.GONE);
            tv_TeamAname.setVisibility(View.GONE);
        }else{
            // Looks up the team through the first index that carries this name, then reads its id
            // and captain from the same index.
            int index = trAct.teamName_arr.indexOf(selectedTeamA);
            String teamAid = trAct.teamId_arr.get(index);
            tv_TeamAname.setText(selectedTeamA);
            String captain = trAct.teamCaptain_arr.get(index);

            int sno = 1;
            String squad = "";
            for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                String playerTmid = trAct.playerTmid_arrlist.get(i);
                if(playerTmid.equals(teamAid)){
                    String pname =  trAct.pname_arrlist.get(i);
                    // The captain value is compared with player ids, so the captain's line gets "
                    // (C)". The result reads, for example, "1. Ana\n2. Raj (C)".
                    if(captain.equals(trAct.pid_arrlist.get(i))){
                        pname = pname+" (C)";
                    }

                    // The first line has no leading newline, and later lines are added after "\n"
                    // with the running serial number.
                    if(sno==1) {
                        squad = sno + ". " + pname;
                    } else {
                        squad = squad + "\n"+sno + ". " + pname;
                    }
                    sno = sno + 1;
                }
            }
            tv_SquadA.setText(squad);
            btn_EditSquadA.setVisibility(View.VISIBLE);
            tv_SquadA.setVisibility(View.VISIBLE);
            tv_TeamAname.setVisibility(View.VISIBLE);

        }

        // alertSelectTeam may be null, since onStart reaches this before any dialog
        // has been shown. After a pick, this closes the team dialog.
        if(alertSelectTeam!=null)
            alertSelectTeam.dismiss();
    }

    /**
     * Same steps as showSquadA, but for the Team B views. Here the duplicate check clears Team B,
     * the side just picked.
     */
    public void showSquadB(){

        if(selectedTeamA.equals(selectedTeamB)&& !selectedTeamB.equals("Select...")){
            selectedTeamB = "Select...";
            Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
        }

        if(selectedTeamB.equals("Select...")){
            btn_EditSquadB.setVisibility(View.GONE);
            tv_SquadB.setVisibility(View.GONE);
            tv_TeamBname.setVisibility(View.GONE);
        }else{
            int index = trAct.teamName_arr.indexOf(selectedTeamB);
            String teamBid = trAct.teamId_arr.get(index);
            tv_TeamBname.setText(selectedTeamB);
            String captain = trAct.teamCaptain_arr.get(index);

            int sno = 1;
            String squad = "";
            for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                String playerTmid = trAct.playerTmid_arrlist.get(i);
                if(playerTmid.equals(teamBid)){
                    String pname =  trAct.pname_arrlist.get(i);
                    if(captain.equals(trAct.pid_arrlist.get(i))){
                        pname = pname+" (C)";
                    }

                    if(sno==1) {
                        squad = sno + ". " + pname;
                    } else {
                        squad = squad + "\n"+sno + ". " + pname;
                    }
                    sno = sno + 1;
                }
            }
            tv_SquadB.setText(squad);
            btn_EditSquadB.setVisibility(View.VISIBLE);
            tv_SquadB.setVisibility(View.VISIBLE);
            tv_TeamBname.setVisibility(View.VISIBLE);

        }
        // Closes the team picker after a choice. It is null when onStart calls this method before
        // any dialog has been opened.
        if(alertSelectTeam!=null)
            alertSelectTeam.dismiss();
    }

    /**
     * Checks the form, writes the new match and the scoreboard data to Firebase, marks the
     * tournament LIVE, sends a notification, and opens the scoring screen after a 2-second delay.
     */
    public void saveStartMatch() {
        String matchState = sp_matchState.getSelectedItem().toString();
        String noOfSets = sp_noOfSets.getSelectedItem().toString();
        String maxScore = edit_maxScore.getText().toString();

        // The checks run in order and stop at the first failure: stage, Team A, Team B, then max
        // points, which must be non-empty and greater than 0.
        if(matchState.equals("Select...")){
            Toast.makeText(this, "Select Match State", Toast.LENGTH_SHORT).show();
        }else if(selectedTeamA.equals("Select...")){
            Toast.makeText(this, "Select Team A", Toast.LENGTH_SHORT).show();
        }else if(selectedTeamB.equals("Select...")){
            Toast.makeText(this, "Select Team B", Toast.LENGTH_SHORT).show();
        }else if(maxScore.equals("") || Integer.parseInt(maxScore) <= 0){
            Toast.makeText(this, "Maximum score points should be greater than zero.", Toast.LENGTH_SHORT).show();
        }else{

            // Disabled before any writes are made. It is never enabled again, because the activity
            // finishes when the delayed runnable runs.
            btn_startMatch.setEnabled(false);

            int maxPoints = Integer.parseInt(maxScore);
            int no_of_sets = Integer.parseInt(noOfSets);
            Calendar cal = Calendar.getInstance();
            // Writes the start time as a two-digit day, a short month name, a four-digit year and
            // a 12-hour time with an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String currentDate = sdf.format(cal.getTime());

            String teamAid = trAct.getTeamId(selectedTeamA);
            String teamBid = trAct.getTeamId(selectedTeamB);
            // The next match number is one more than the completed and live matches together. For
            // example, 4 completed and 1 live gives "6".
            String matchnumber = ""+(trAct.completed_arr_MatchId.size()+trAct.live_arr_MatchId.size()+1);

            Map<String, Object> map = new HashMap<>();
            // push().getKey() makes a new unique child key under LiveMatches. That key becomes the
            // match id used in the writes below and in the intent.
            new_matchid = trAct.trnDatabase.child("LiveMatches").push().getKey();
            map.put("MatchNumber", matchnumber);
            map.put("undoballs", 0);
            map.put("teamAId", teamAid);
            map.put("teamBId", teamBid);
            map.put("WinnerId", "-");
            // The group is always written as "Group A", whatever teams are picked, and the winner
            // starts as "-".
            map.put("Group", "Group A");
            map.put("MatchStartDate", currentDate);
            map.put("MatchState", matchState);
            map.put("maxScorePoints", maxPoints);
            map.put("no_of_sets",no_of_sets);
            map.put("scorer", MainActivity.mCurrent_user_id);
            trAct.trnDatabase.child("LiveMatches").child(new_matchid).child("match_details").updateChildren(map);

            // Starting scoreboard state: set 1, both scores and set totals at "0", empty set
            // lists, and Team A serving first. Most counters are stored as strings, but no_of_sets
            // and maxScorePoints are ints.
            Map<String, Object> map2 = new HashMap<>();
            map2.put("curSetNo","1");
            map2.put("teamAname",trAct.getTeamname(teamAid));
            map2.put("teamBname",trAct.getTeamname(teamBid));
            map2.put("curSetScoreA", "0");
            map2.put("curSetScoreB", "0");
            map2.put("totalSetsWin_A", "0");
            map2.put("totalSetsWin_B", "0");
            map2.put("allSetsWon_A_list", "");
            map2.put("allSetsWon_B_list", "");
            map2.put("curServe","A");
            map2.put("MatchNumber", matchnumber);
            map2.put("MatchState", matchState);
            map2.put("no_of_sets",no_of_sets);
            map2.put("curSetState", "ongoing");
            map2.put("maxScorePoints", maxPoints);
            map2.put("organiser", trAct.Organiser);
            map2.put("tournament", trAct.TournamentName);
            map2.put("extraDiv", "-");
            editAct.userVmix.child("main_scoreboard").updateChildren(map2);
            // Called after the scoreboard data is sent, so the panel switch to "main_scoreboard"
            // comes after its data.
            editAct.updateCurrentPanel_vmx("main_scoreboard");

            // The same map object is reused here, so it is cleared first to make the tournament
            // update carry only TournamentState.
            map.clear();
            map.put("TournamentState", "LIVE");
            mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);

            // The notification text uses the names shown in the form, for example "Next Match :
            // Lions vs Hawks".
            editAct.sendNotification("Next Match : "+selectedTeamA+" vs "+selectedTeamB, MatchSettingsActivity_Volley.this);

            // A Handler made without arguments posts to the current thread's looper, so the screen
            // change runs on the UI thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MatchSettingsActivity_Volley.this, EditMatchInningActivity_Volley.class);
                    i.putExtra("matchid", new_matchid);
                    i.putExtra("callingFrom", "MatchSettingsActivity");
                    // CLEAR_TOP together with CLEAR_TASK clears the existing task, so after this
                    // the scoring screen is the root and Back does not return here. finish() also
                    // ends this activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }, 2000);
        }

    }

    /**
     * Opens a dialog that takes a free-text message and, when it is not blank, sends it to the
     * customMsg overlay and switches the panel to it.
     */
    public void showVmixCustomMsg_dialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.custom_dialog_msg, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptsView);

        // This local variable hides the edit_message field. The text is read from the dialog's own
        // input, not from the activity layout.
        final EditText edit_message = (EditText) promptsView.findViewById(R.id.edit_message);

        final TextView btn_show = (TextView) promptsView.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog alert = builder.create();
        alert.show();

        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = edit_message.getText().toString().trim();

                // A message that is blank after trimming only shows a toast, and the dialog stays
                // open for another try.
                if (message.equals("")) {
                    Toast.makeText(MatchSettingsActivity_Volley.this, "Message should not be empty.", Toast.LENGTH_SHORT).show();

                } else {
                    DatabaseReference mUserDBref = FirebaseDatabase.getInstance().getReference().child("Users");
                    mUserDBref.child(MainActivity.mCurrent_user_id);
                    Map<String, Object> map = new HashMap<>();
                    map.put("message", message);
                    // The sub-header is always sent empty, with the organiser and tournament name
                    // taken from trAct.
                    map.put("sub_header", "");
                    map.put("organiser", trAct.Organiser);
                    map.put("tournament", trAct.TournamentName);
                    editAct.userVmix.child("customMsg").updateChildren(map);

                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(MatchSettingsActivity_Volley.this, "showing custom message", Toast.LENGTH_SHORT).show();
                    edit_message.setText("");
                    alert.dismiss();
                }

            }
        });
    }

    /**
     * Attaches the overlay buttons. Each one writes its data to a node under editAct.userVmix
     * first and then switches the current panel to that node's name.
     */
    public void allVmixButtons_clickedEvents() {

        vmixbtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the panel to "none" hides any overlay. No data node is written.
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(MatchSettingsActivity_Volley.this, "Done", Toast.LENGTH_SHORT).show();
            }
        });

        vmixbtn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String teamAname = selectedTeamA;
                String teamBname = selectedTeamB;

                // The vs overlay needs both teams, so if either side is still "Select..." only a
                // toast is shown.
                if (teamAname.equals("Select...") || teamBname.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_Volley.this, "Select both teams", Toast.LENGTH_SHORT).show();
                } else {
                    String teamAid = trAct.getTeamId(teamAname);
                    String teamBid = trAct.getTeamId(teamBname);
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamAlogo", trAct.getTeamLogo(teamAid));
                    map.put("teamBlogo", trAct.getTeamLogo(teamBid));
                    map.put("teamAname", trAct.getTeamname(teamAid));
                    map.put("teamBname", trAct.getTeamname(teamBid));
                    map.put("teamAcolor", trAct.getTeamColor(teamAid));
                    map.put("teamBcolor", trAct.getTeamColor(teamBid));
                    map.put("organiser", trAct.Organiser);
                    map.put("tournament", trAct.TournamentName);
                    editAct.userVmix.child("vsTeamLogo").updateChildren(map);

                    editAct.updateCurrentPanel_vmx("vsTeamLogo");

                    Toast.makeText(MatchSettingsActivity_Volley.this, "showing 'vs Teams Logo'", Toast.LENGTH_SHORT).show();
                }
            }
        });

        vmixbtn_teamSquadNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String teamAname = selectedTeamA;
                String teamBname = selectedTeamB;

                if(teamAname.equals("Select...") || teamBname.equals("Select...")){
                    Toast.makeText(MatchSettingsActivity_Volley.this, "Select both teams", Toast.LENGTH_SHORT).show();
                }else {
                    String teamAid = trAct.getTeamId(teamAname);
                    String teamBid = trAct.getTeamId(teamBname);
                    ArrayList<String> teamAname_arr = new ArrayList<>();
                    ArrayList<String> teamAimg_arr = new ArrayList<>();
                    ArrayList<String> teamBname_arr = new ArrayList<>();
                    ArrayList<String> teamBimg_arr = new ArrayList<>();
                    // One pass splits the players into Team A and Team B by their team id. Players
                    // of other teams are skipped.
                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(teamAid)) {
                            teamAname_arr.add(trAct.pname_arrlist.get(i));
                            teamAimg_arr.add(trAct.imgPath_arrlist.get(i));
                        } else if (trAct.playerTmid_arrlist.get(i).equals(teamBid)) {
                            teamBname_arr.add(trAct.pname_arrlist.get(i));
                            teamBimg_arr.add(trAct.imgPath_arrlist.get(i));
                        }
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("teamAlogo", trAct.getTeamLogo(teamAid));
                    map.put("teamBlogo", trAct.getTeamLogo(teamBid));
                    map.put("teamAname", trAct.getTeamname(teamAid));
                    map.put("teamBname", trAct.getTeamname(teamBid));
                    map.put("teamAcolor", trAct.getTeamColor(teamAid));
                    map.put("teamBcolor", trAct.getTeamColor(teamBid));
                    map.put("organiser", trAct.Organiser);
                    map.put("tournament", trAct.TournamentName);
                    // Names are joined with a backtick between them. For example, ["Ann","Bob"]
                    // becomes "Ann`Bob", and an empty squad gives "".
                    map.put("teamAplayers_names", TextUtils.join("`", teamAname_arr));
                    map.put("teamBplayers_names", TextUtils.join("`", teamBname_arr));
                    editAct.userVmix.child("teamSquad").updateChildren(map);

                    editAct.updateCurrentPanel_vmx("teamSquad");

                    Toast.makeText(MatchSettingsActivity_Volley.this, "showing 'Both teams Squads'", Toast.LENGTH_SHORT).show();

                }

            }
        });

        vmixbtn_teamAsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String teamAname = selectedTeamA;
                // Needs only Team A. Team B may still be unset.
                if(teamAname.equals("Select...")){
                    Toast.makeText(MatchSettingsActivity_Volley.this, "Select team A", Toast.LENGTH_SHORT).show();
                }else {
                    String teamAid = trAct.getTeamId(teamAname);
                    ArrayList<String> teamA_arr = new ArrayList<>();
                    ArrayList<String> teamAimg_arr = new ArrayList<>();

                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(teamAid)) {
                            teamA_arr.add(trAct.pname_arrlist.get(i));
                            teamAimg_arr.add(trAct.imgPath_arrlist.get(i));
                        }
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("teamlogo", trAct.getTeamLogo(teamAid));
                    map.put("teamname", trAct.getTeamname(teamAid));
                    map.put("teamColor", trAct.getTeamColor(teamAid));
                    map.put("organiser", trAct.Organiser);
                    map.put("tournament", trAct.TournamentName);
                    // Names and image paths are joined in the same player order, so the nth
                    // entries of both strings describe the same player.
                    map.put("players_names", TextUtils.join("`", teamA_arr));
                    map.put("players_imgpath", TextUtils.join("`", teamAimg_arr));
                    // Team A and Team B both write the same keys under teamSquad_withImg, so
                    // whichever button is pressed last sets what that overlay shows.
                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);

                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");

                    Toast.makeText(MatchSettingsActivity_Volley.this, "showing '" + trAct.getTeamname(teamAid) + "' squad images", Toast.LENGTH_SHORT).show();

                }
            }
        });

        vmixbtn_teamBsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String teamBname = selectedTeamB;
                if(teamBname.equals("Select...")){
                    Toast.makeText(MatchSettingsActivity_Volley.this, "Select team B", Toast.LENGTH_SHORT).show();
                }else {
                    String teamBid = trAct.getTeamId(teamBname);
                    ArrayList<String> teamB_arr = new ArrayList<>();
                    ArrayList<String> teamBimg_arr = new ArrayList<>();

                    for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                        if (trAct.playerTmid_arrlist.get(i).equals(teamBid)) {
                            teamB_arr.add(trAct.pname_arrlist.get(i));
                            teamBimg_arr.add(trAct.imgPath_arrlist.get(i));
                        }
                    }

                    // Mirrors the Team A handler, using Team B's id and squad.
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamlogo", trAct.getTeamLogo(teamBid));
                    map.put("teamname", trAct.getTeamname(teamBid));
                    map.put("teamColor", trAct.getTeamColor(teamBid));
                    map.put("organiser", trAct.Organiser);
                    map.put("tournament", trAct.TournamentName);
                    map.put("players_names", TextUtils.join("`", teamB_arr));
                    map.put("players_imgpath", TextUtils.join("`", teamBimg_arr));
                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);

                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");

                    Toast.makeText(MatchSettingsActivity_Volley.this, "showing '" + trAct.getTeamname(teamBid) + "' squad images", Toast.LENGTH_SHORT).show();

                }
            }
        });

        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVmixCustomMsg_dialog();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first Back press event. Repeated events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the dialog adapter. The tag is the selectWhich value given to showDialogTeams, and
     * any tag other than "Team A" or "Team B" is ignored.
     */
    @Override
    public void onItemClick(EditTeams ep, String from) {
        if(from.equals("Team A")){
            // The pick is stored by team name, not id, and later lookups go through
            // trAct.getTeamId or indexOf on that name.
            selectedTeamA = ep.getTeamname();
            showSquadA();
        }else if(from.equals("Team B")){
            selectedTeamB = ep.getTeamname();
            showSquadB();
        }
    }
}
