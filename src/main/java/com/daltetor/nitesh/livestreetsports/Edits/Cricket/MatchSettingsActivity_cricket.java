/*
 * Sets up a new cricket match for the current tournament. It either starts the match live after a
 * toss or saves it as an upcoming fixture, and it pushes graphics panels to the vMix overlay node.
 * Team, player, ground and match-count data come from static lists held by
 * TournamentActivity_Cricket. Team choices come back through onItemClick from the team-picker
 * dialog, which stores the name in selectedTeamA or selectedTeamB and redraws that side's list.
 * The start button branches on scheduleState: the toss path writes a LIVE fixture, marks the
 * tournament LIVE, seeds the default scoreboard and opens the innings editor, while the schedule
 * path writes an UPCOMING fixture and closes.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the adapter's ItemClickListner so the team-picker rows can report which team was
 * tapped and for which slot, "Team A" or "Team B".
 */
public class MatchSettingsActivity_cricket extends AppCompatActivity implements CustomAlertTeamRecyclerAdapter.ItemClickListner{

    private ImageView img_back;
    /**
     * Static, so it is reachable without an instance of this screen; each onCreate reassigns it.
     */
    public static Toolbar mToolbar;
    /**
     * Not cancelable; shown once the toss is confirmed and dismissed only inside the delayed
     * runnable that opens the innings editor.
     */
    ProgressDialog progressDialog;

    /**
     * A plain instance made with new in onCreate. It is used here only for its lookup helpers
     * (getTeamId, getTeamname, getTeamLogo, getTeamColor, getTeamShortName, getTeamPlaying11) and
     * for mCurrent_user_id.
     */
    TournamentActivity_Cricket trAct;
    /**
     * Supplies sendNotification, the userVmix database reference and updateCurrentPanel_vmx, which
     * every overlay button and the live-start path rely on.
     */
    EditActivity_Cricket editAct = new EditActivity_Cricket();
    /**
     * Read only for mCurrent_user_id inside the custom message dialog.
     */
    MainActivity main;

    EditText editOvers, editBalls, edit_hours, edit_minutes;
    Spinner sp_matchState, sp_ground, sp_ampm;
    Button btn_startMatch;
    /**
     * The plus and minus views step the overs and balls fields; the vmixbtn_ views each push one
     * overlay panel.
     */
    TextView btn_Plus, btn_minus, btn_Plus_balls, btn_minus_balls, vmixbtn_vs, vmixbtn_teamSquadNames, vmixbtn_teamAsquadimages, vmixbtn_teamBsquadimages, vmixbtn_showCustom, vmixbtn_clear;

    /**
     * Root reference of the Firebase database; fixtures go under Tournaments_Details and the
     * tournament state under Tournaments.
     */
    public static DatabaseReference mDatabase;

    TextView btn_SelectA, btn_SelectB, btn_EditSquadA, btn_EditSquadB, tv_SquadA, tv_SquadB, tv_selectedDates;
    TextView tv_TeamAname, tv_TeamBname;

    /**
     * Static handle to the team-picker dialog so showSquadA and showSquadB can dismiss it after a
     * pick; it stays null until the picker is first opened.
     */
    public static AlertDialog alertSelectTeam;
    /**
     * "Select..." is the sentinel for "no team chosen". Every validation and the squad renderers
     * compare against this exact string.
     */
    String selectedTeamA = "Select...", selectedTeamB = "Select...";
    LinearLayout LL_grounds, LL_date, LL_date_div;
    RelativeLayout RL_timing;
    /**
     * new_matchid receives the push key before the fixture is written and is read later by the
     * delayed intent. scheduleState defaults to "Live Match" but is replaced by the intent extra.
     * scheduleDate stays empty until a calendar date is confirmed, and an empty value blocks
     * saving a scheduled match.
     */
    String new_matchid = "", selected_TossWinner = "", selected_electsTo = "", scheduleState = "Live Match", scheduleDate = "";

    /**
     * Reads the scheduleState extra, binds views, fills the three spinners from fixed lists and
     * the ground count, and registers every click handler; nothing is read from the database here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_settings_cricket);
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns right after setContentView, before any view is looked
        // up or any listener is set.
        if (extras != null) {
            scheduleState = extras.getString("scheduleState");
        } else {
            return;
        }

        // Both helpers are created directly with new rather than through an intent, and serve only
        // as holders of lookup methods and user ids.
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        // root database reference
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // progressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        btn_startMatch = (Button) findViewById(R.id.button_submit);

        btn_Plus = (TextView) findViewById(R.id.plus_btn);
        btn_minus = (TextView) findViewById(R.id.minus_btn);
        btn_Plus_balls = (TextView) findViewById(R.id.plus_btn_balls);
        btn_minus_balls = (TextView) findViewById(R.id.minus_btn_balls);
        btn_EditSquadA = (TextView) findViewById(R.id.btn_EditA);
        btn_EditSquadB = (TextView) findViewById(R.id.btn_EditB);
        tv_SquadA = (TextView) findViewById(R.id.teamAtextview);
        tv_SquadB = (TextView) findViewById(R.id.teamBtextview);
        tv_TeamAname = (TextView) findViewById(R.id.textview_teamAname);
        tv_TeamBname = (TextView) findViewById(R.id.textview_teamBname);

        tv_selectedDates = (TextView) findViewById(R.id.tv_selectedDates);
        editOvers = (EditText) findViewById(R.id.edit_overs);
        editBalls = (EditText) findViewById(R.id.edit_balls);
        edit_hours = (EditText) findViewById(R.id.edit_hours);
        edit_minutes = (EditText) findViewById(R.id.edit_minutes);
        sp_matchState = (Spinner) findViewById(R.id.spinner_matchstate);
        btn_SelectA = (TextView) findViewById(R.id.btn_SelectA);
        btn_SelectB = (TextView) findViewById(R.id.btn_SelectB);
        sp_ground = (Spinner) findViewById(R.id.spinner_ground);
        sp_ampm = (Spinner) findViewById(R.id.spinner_ampm);

        img_back = (ImageView) findViewById(R.id.img_back);
        LL_grounds = (LinearLayout) findViewById(R.id.LL_grounds);
        LL_date = (LinearLayout) findViewById(R.id.LL_date);
        LL_date_div = (LinearLayout) findViewById(R.id.LL_date_div);
        RL_timing = (RelativeLayout) findViewById(R.id.RL_timing);

        tv_selectedDates.setText("Select Date");

        // hiding edit overs layout for test matches
        RelativeLayout RL_overs = findViewById(R.id.RL_overs);
        // Uses contains rather than equals, so any format string that includes "Test Match" hides
        // the overs stepper.
        if (TournamentActivity_Cricket.MatchFormat.contains("Test Match")) {
            RL_overs.setVisibility(View.GONE);
        }
        // scheduleState date view enabling
        if (scheduleState.equals("Schedule Match")) {
            LL_date_div.setVisibility(View.VISIBLE);
            RL_timing.setVisibility(View.VISIBLE);
        } else {
            LL_date_div.setVisibility(View.GONE);
            RL_timing.setVisibility(View.GONE);
        }

        // The chosen marker is appended after the time in saveScheduleMatch, giving text such as
        // "7:05 P.M.".
        String ampm[] = new String[]{"A.M.", "P.M."};
        ArrayAdapter<String> adapter_ampm = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ampm);
        adapter_ampm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ampm.setAdapter(adapter_ampm);

        vmixbtn_vs = (TextView) findViewById(R.id.btn_vs);
        vmixbtn_teamSquadNames = (TextView) findViewById(R.id.btn_teamsquadnames);
        vmixbtn_teamAsquadimages = (TextView) findViewById(R.id.btn_teamAsquadimages);
        vmixbtn_teamBsquadimages = (TextView) findViewById(R.id.btn_teamBsquadimages);
        vmixbtn_showCustom = (TextView) findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_clear = (TextView) findViewById(R.id.btn_clear);

        // Index 0 is the "Select..." sentinel, which showTossDialog, saveScheduleMatch and the
        // overlay buttons all reject.
        String match_state[] = new String[]{"Select...", "Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th place", "Final", "Super Round"};
        ArrayAdapter<String> adapter_matchstate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, match_state);
        adapter_matchstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter_matchstate);

        ArrayList<String> grounds = new ArrayList<>();
        int i = 1;
        // The do-while adds "Ground 1" at least once, even when No_of_Grounds is 0 or less. With 3
        // grounds it yields "Ground 1", "Ground 2", "Ground 3".
        do {
            grounds.add("Ground " + i);
            i++;
        } while (i <= TournamentActivity_Cricket.No_of_Grounds);
        ArrayAdapter<String> adapter_grounds = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, grounds);
        adapter_grounds.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ground.setAdapter(adapter_grounds);
        sp_ground.setSelection(0);
        // With exactly one ground the row is hidden, but the spinner still holds "Ground 1", so
        // GroundNum is written as "Ground 1".
        if (TournamentActivity_Cricket.No_of_Grounds == 1) {
            LL_grounds.setVisibility(View.GONE);
        } else {
            LL_grounds.setVisibility(View.VISIBLE);
        }

        // Both buttons open the same dialog. The slot label is passed to the adapter and returned
        // through onItemClick to decide which side is updated.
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

        // The stepper, start, back, edit-squad and overlay handlers are each attached once here;
        // they read the fields and spinners at click time, not at registration.
        getPlusOvers_clicked();
        getMinusOvers_clicked();

        editSquadTossClicked();

        allVmixButtons_clickedEvents();

        // The confirmed date from the calendar dialog lands in scheduleDate and tv_selectedDates.
        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });

    }

    /**
     * Runs each time the screen becomes visible, including on return from the team profile editor,
     * so both playing lists are redrawn after a squad edit. It also rewrites the overs and balls
     * fields, so values typed before leaving are replaced.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Defaults are 0 overs and 6 balls per over. When at least one completed match exists,
        // both values are taken from the last entry. For example, with 3 completed matches, index
        // 2 is read from completed_arr_TotalOvers and completed_arr_BallsPerOver, which must be
        // parallel to completed_arr_MatchId.
        int overs = 0, balls = 6;
        if (TournamentActivity_Cricket.completed_arr_MatchId.size() - 1 >= 0) {
            overs = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(TournamentActivity_Cricket.completed_arr_MatchId.size() - 1));
            balls = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(TournamentActivity_Cricket.completed_arr_MatchId.size() - 1));

        }
        editOvers.setText("" + overs);
        editBalls.setText("" + balls);

        // Besides drawing the lists, these calls reset a duplicate pick and dismiss the picker if
        // it is open.
        showSquadA();
        showSquadB();


    }

    /**
     * Builds one EditTeams row per team name in ascending alphabetical order, with its player
     * count, and shows them in a searchable dialog. The row the user taps is reported back through
     * onItemClick together with team_sel.
     */
    public void showDialogTeams(String team_sel) {

        List<EditTeams> teams = new ArrayList<>();
        // sort alphabetically
        ArrayList<String> sortedTeamNames = new ArrayList<>();
        sortedTeamNames.addAll(TournamentActivity_Cricket.teamName_arr);
        Collections.sort(sortedTeamNames);
        // Walks the sorted names from last to first and inserts each row at index 0, so the final
        // list is ascending. For sorted [Alpha, Beta, Gamma], Gamma is added first, then Beta is
        // placed before it, then Alpha, giving [Alpha, Beta, Gamma].
        for (int i = sortedTeamNames.size() - 1; i >= 0; i--) {

            // Since the names are a copy of teamName_arr, indexOf finds each one; with duplicate
            // names it returns the first match, so both rows get the first team's details. The
            // else branch builds a row of empty strings.
            int k = TournamentActivity_Cricket.teamName_arr.indexOf(sortedTeamNames.get(i));
            String tid;
            String tname;
            String groups;
            String logopath;
            int plist_size = 0;
            if (k > -1) {
                tid = TournamentActivity_Cricket.teamId_arr.get(k);
                tname = TournamentActivity_Cricket.teamName_arr.get(k);
                logopath = TournamentActivity_Cricket.teamLogopath_arr.get(k);
                groups = TournamentActivity_Cricket.teamGroup_arr.get(k);
                // Counts every player whose team id matches, whatever their status, unlike the
                // overlay squad lists, which keep only status "yes".
                for (int j = 0; j < TournamentActivity_Cricket.pid_arrlist.size(); j++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(j).equals(tid)) {
                        plist_size++;
                    }
                }
            } else {
                tid = "";
                tname = "";
                groups = "";
                logopath = "";
            }
            // The player count is passed as a string, and the sport type comes from the static
            // SportsType.
            teams.add(0, new EditTeams(
                    tid,
                    tname,
                    "",
                    groups,
                    logopath,
                    "" + plist_size,
                    TournamentActivity_Cricket.SportsType));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View dialogView = layoutInflaterAndroid.inflate(R.layout.custom_dialog_plist, null);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.textview);
        SearchView mSearch = (SearchView) dialogView.findViewById(R.id.edittext_search);
        RecyclerView listview = (RecyclerView) dialogView.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad = (TextView) dialogView.findViewById(R.id.tv_edit_squad);
        ImageView propic = (ImageView) dialogView.findViewById(R.id.imageview);
        tv_edit_squad.setVisibility(View.VISIBLE);

        // The title names the slot being filled, for example "Select Team B".
        mTitle.setText("Select " + team_sel);

        propic.setVisibility(View.GONE);
        tv_edit_squad.setVisibility(View.GONE);

        listview.setHasFixedSize(true);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addItemDecoration(new DividerItemDecoration(listview.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter receives this activity as its click listener and team_sel as the slot, which
        // together drive onItemClick.
        final CustomAlertTeamRecyclerAdapter adapter = new CustomAlertTeamRecyclerAdapter(this, teams, this, team_sel);
        listview.setAdapter(adapter);

        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; submit returns false, so the SearchView keeps its
                // default handling.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        builder.setView(dialogView);
        // Kept in the static field so the squad renderers can close it once a team is chosen.
        alertSelectTeam = builder.create();
        alertSelectTeam.show();
    }

    /**
     * Clears Team A when it duplicates Team B, then shows Team A's playing list numbered from 1
     * with the captain marked "(C)". The edit button, name and list are shown only when a team is
     * set.
     */
    public void showSquadA() {
        // When both slots hold the same real team, Team A is the one reset. Since picking for slot
        // A calls this method, the newer pick is rejected and the toast explains why.
        if (selectedTeamA.equals(selectedTeamB) && !selectedTeamA.equals("Select...")) {
            selectedTeamA = "Select...";
            Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
        }

        String squads = "";
        if (!selectedTeamA.equals("Select...")) {

            // selectedTeamA must be a name present in teamName_arr; its index also selects the id
            // and captain from the parallel lists.
            int k = TournamentActivity_Cricket.teamName_arr.indexOf(selectedTeamA);
            String tid = TournamentActivity_Cricket.teamId_arr.get(k);
            tv_TeamAname.setText(selectedTeamA);

            String sqad = trAct.getTeamPlaying11(tid);
            String cap = TournamentActivity_Cricket.teamCaptain_arr.get(k);
            // The playing list is split on backticks. Entries that are "-" or empty are skipped,
            // as are ids not found in pid_arrlist.
            String squad[] = sqad.split("`");
            int num = 1;
            for (int i = 0; i < squad.length; i++) {
                if (!squad[i].equals("-") && !squad[i].equals("")) {
                    int j = TournamentActivity_Cricket.pid_arrlist.indexOf(squad[i]);
                    // num only advances for players actually printed, so numbering stays
                    // continuous. For "p1`-`p9`p3" with p9 unknown and p3 as captain, the text is
                    // "1. <p1 name>" then "2. <p3 name> (C)".
                    if (j > -1) {
                        String name = TournamentActivity_Cricket.pname_arrlist.get(j);
                        if (cap.equals(squad[i])) {
                            name = name + " (C)";
                        }
                        if (squads.equals("")) {
                            squads = num + ". " + name;
                        } else {
                            squads = squads + "\n" + num + ". " + name;
                        }
                        num++;
                    }
                }
            }

            tv_SquadA.setText(squads);
            btn_EditSquadA.setVisibility(View.VISIBLE);
            tv_SquadA.setVisibility(View.VISIBLE);
            tv_TeamAname.setVisibility(View.VISIBLE);
        } else {
            btn_EditSquadA.setVisibility(View.GONE);
            tv_SquadA.setVisibility(View.GONE);
            tv_TeamAname.setVisibility(View.GONE);
        }

        // Closes the picker after a selection, and also on the onStart redraw if it is still open.
        if (alertSelectTeam != null) {
            alertSelectTeam.dismiss();
        }
    }

    /**
     * Mirror of showSquadA for Team B. Here the duplicate check resets Team B, the slot just
     * picked when called from onItemClick.
     */
    public void showSquadB() {
        if (selectedTeamA.equals(selectedTeamB) && !selectedTeamB.equals("Select...")) {
            selectedTeamB = "Select...";
            Toast.makeText(this, "Both teams should not be same", Toast.LENGTH_LONG).show();
        }

        String squads = "";
        if (!selectedTeamB.equals("Select...")) {

            int k = TournamentActivity_Cricket.teamName_arr.indexOf(selectedTeamB);
            String tid = TournamentActivity_Cricket.teamId_arr.get(k);
            tv_TeamBname.setText(selectedTeamB);

            String sqad = trAct.getTeamPlaying11(tid);
            String cap = TournamentActivity_Cricket.teamCaptain_arr.get(k);
            String squad[] = sqad.split("`");
            int num = 1;
            for (int i = 0; i < squad.length; i++) {
                if (!squad[i].equals("-") && !squad[i].equals("")) {
                    int j = TournamentActivity_Cricket.pid_arrlist.indexOf(squad[i]);
                    if (j > -1) {
                        String name = TournamentActivity_Cricket.pname_arrlist.get(j);
                        if (cap.equals(squad[i])) {
                            name = name + " (C)";
                        }
                        if (squads.equals("")) {
                            squads = num + ". " + name;
                        } else {
                            squads = squads + "\n" + num + ". " + name;
                        }
                        num++;
                    }
                }
            }

            tv_SquadB.setText(squads);
            btn_EditSquadB.setVisibility(View.VISIBLE);
            tv_SquadB.setVisibility(View.VISIBLE);
            tv_TeamBname.setVisibility(View.VISIBLE);
        } else {
            btn_EditSquadB.setVisibility(View.GONE);
            tv_SquadB.setVisibility(View.GONE);
            tv_TeamBname.setVisibility(View.GONE);
        }

        if (alertSelectTeam != null) {
            alertSelectTeam.dismiss();
        }
    }

    /**
     * Wires the start button, the back arrow and both edit-squad buttons.
     */
    public void editSquadTossClicked() {
        btn_startMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check for schedule match
                if (scheduleState.equals("Schedule Match")) {
                    saveScheduleMatch();
                } else {
                    showTossDialog();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchSettingsActivity_cricket.this.finish();
            }
        });

        btn_EditSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button is visible only once a team is set, so the name lookup resolves
                // to that team's id before opening the profile editor.
                String tid_selected = TournamentActivity_Cricket.teamId_arr.get(TournamentActivity_Cricket.teamName_arr.indexOf(selectedTeamA));
                Intent intent = new Intent(MatchSettingsActivity_cricket.this, EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid", tid_selected);
                // Passes the team id and a callingFrom tag. onStart redraws the squads when the
                // user comes back.
                intent.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btn_EditSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tid_selected = TournamentActivity_Cricket.teamId_arr.get(TournamentActivity_Cricket.teamName_arr.indexOf(selectedTeamB));
                Intent intent = new Intent(MatchSettingsActivity_cricket.this, EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid", tid_selected);
                intent.putExtra("callingFrom", "MatchSettingsActivity");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * The plus buttons treat an empty field as 0 and stop at caps of 50 overs and 10 balls per
     * over. For example, "" becomes "1", and "50" stays "50".
     */
    public void getPlusOvers_clicked() {

        btn_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovrs = 0;
                if (!editOvers.getText().toString().trim().equals(""))
                    ovrs = Integer.parseInt(editOvers.getText().toString());
                if (ovrs < 50) {
                    ovrs = ovrs + 1;
                    editOvers.setText("" + ovrs);
                }
            }
        });

        btn_Plus_balls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovrs = 0;
                if (!editBalls.getText().toString().trim().equals(""))
                    ovrs = Integer.parseInt(editBalls.getText().toString());
                if (ovrs < 10) {
                    ovrs = ovrs + 1;
                    editBalls.setText("" + ovrs);
                }
            }
        });
    }

    /**
     * The minus buttons stop at 0. A 0 left in either field is then rejected by the start and
     * overlay validations.
     */
    public void getMinusOvers_clicked() {

        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovrs = 0;
                if (!editOvers.getText().toString().trim().equals(""))
                    ovrs = Integer.parseInt(editOvers.getText().toString());
                if (ovrs > 0) {
                    ovrs = ovrs - 1;
                    editOvers.setText("" + ovrs);
                }
            }
        });

        btn_minus_balls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovrs = 0;
                if (!editBalls.getText().toString().trim().equals(""))
                    ovrs = Integer.parseInt(editBalls.getText().toString());
                if (ovrs > 0) {
                    ovrs = ovrs - 1;
                    editBalls.setText("" + ovrs);
                }
            }
        });

    }

    /**
     * Validates the form, then opens the toss dialog. Confirming the toss creates the live
     * fixture, seeds the overlay scoreboard, sends a notification and opens the innings editor
     * after a short delay.
     */
    public void showTossDialog() {

        // Cleared on every open so picks from an earlier dialog do not carry into this one.
        selected_TossWinner = "";
        selected_electsTo = "";
        final String overs = editOvers.getText().toString();
        final String balls = editBalls.getText().toString();
        final String matchState = sp_matchState.getSelectedItem().toString();
        final String ground = sp_ground.getSelectedItem().toString();

        // The checks run in order and only the first failure is reported, so a missing match state
        // hides any later problems.
        if (matchState.equals("Select...")) {
            Toast.makeText(this, "Select Match State", Toast.LENGTH_SHORT).show();
        } else if (overs.equals("")) {
            Toast.makeText(this, "Enter number of Overs", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(overs) <= 0) {
            Toast.makeText(this, "Overs should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else if (balls.equals("")) {
            Toast.makeText(this, "Enter number of Balls per over", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(balls) <= 0) {
            Toast.makeText(this, "Balls per over should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else if (selectedTeamA.equals("Select...")) {
            Toast.makeText(this, "Select Team A", Toast.LENGTH_SHORT).show();
        } else if (selectedTeamB.equals("Select...")) {
            Toast.makeText(this, "Select Team B", Toast.LENGTH_SHORT).show();
        } else {
            int teamA_squadcount = TournamentActivity_Cricket.getTeamSquadCount(TournamentActivity_Cricket.getTeamId(selectedTeamA));
            int teamB_squadcount = TournamentActivity_Cricket.getTeamSquadCount(TournamentActivity_Cricket.getTeamId(selectedTeamB));

            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(MatchSettingsActivity_cricket.this);
            View mView = layoutInflaterAndroid.inflate(R.layout.customalert_toss, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(MatchSettingsActivity_cricket.this);
            builder.setView(mView);

            LinearLayout RL_teamA_bat = (LinearLayout) mView.findViewById(R.id.RL_teamA_bat);
            LinearLayout RL_teamB_bat = (LinearLayout) mView.findViewById(R.id.RL_teamB_bat);
            RelativeLayout RL_elects_bat = (RelativeLayout) mView.findViewById(R.id.RL_elects_bat);
            RelativeLayout RL_elects_ball = (RelativeLayout) mView.findViewById(R.id.RL_elects_ball);
            TextView tv_nameA_bat = (TextView) mView.findViewById(R.id.tv_nameA_bat);
            TextView tv_nameB_bat = (TextView) mView.findViewById(R.id.tv_nameB_bat);
            CircleImageView logoA_bat = (CircleImageView) mView.findViewById(R.id.logoA_bat);
            CircleImageView logoB_bat = (CircleImageView) mView.findViewById(R.id.logoB_bat);
            Button button_start = (Button) mView.findViewById(R.id.button_start);

            tv_nameA_bat.setText(selectedTeamA);
            tv_nameB_bat.setText(selectedTeamB);
            // try cached logo first, then load from network
            Picasso.get()
                    .load(TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.getTeamId(selectedTeamA)))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(logoA_bat, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // This retry drops the OFFLINE policy and adds a placeholder, so the
                            // default-team image shows while the logo is fetched.
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.getTeamId(selectedTeamA)))
                                    .placeholder(R.mipmap.defaultteam)
                                    .into(logoA_bat);
                        }
                    });
            Picasso.get()
                    .load(TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.getTeamId(selectedTeamB)))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(logoB_bat, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.getTeamId(selectedTeamB)))
                                    .placeholder(R.mipmap.defaultteam)
                                    .into(logoB_bat);
                        }
                    });


            // All four choices start unhighlighted; the selection_border drawable marks the
            // current pick.
            RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
            RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
            RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
            RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);

            // Choosing a toss winner also clears the bat or field choice and its highlight, so the
            // election must be made again after switching winners.
            RL_teamA_bat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RL_teamA_bat.setBackgroundResource(R.drawable.selection_border);
                    RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
                    selected_TossWinner = selectedTeamA;
                    selected_electsTo = "";
                    RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                    RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);

                }
            });
            RL_teamB_bat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
                    RL_teamB_bat.setBackgroundResource(R.drawable.selection_border);
                    selected_TossWinner = selectedTeamB;
                    selected_electsTo = "";
                    RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                    RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);

                }
            });

            RL_elects_bat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "bat" and "field" are the values saved as electedTo and quoted in the
                    // notification text.
                    selected_electsTo = "bat";
                    RL_elects_bat.setBackgroundResource(R.drawable.selection_border);
                    RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);

                }
            });
            RL_elects_ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_electsTo = "field";
                    RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                    RL_elects_ball.setBackgroundResource(R.drawable.selection_border);

                }
            });

            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            button_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both a toss winner and an election are required. The dialog stays open with
                    // a toast until both are chosen.
                    if (selected_TossWinner.equals("")) {
                        Toast.makeText(MatchSettingsActivity_cricket.this, "Select toss winner team", Toast.LENGTH_LONG).show();
                    } else if (selected_electsTo.equals("")) {
                        Toast.makeText(MatchSettingsActivity_cricket.this, "'" + selected_TossWinner + "' elected to bat or ball ???", Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.show();

                        Calendar c = Calendar.getInstance();
                        // The pattern gives day, short month name, four-digit year and 12-hour
                        // time with an AM/PM marker, in the device's default locale.
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String formattedDate = df.format(c.getTime());

                        String bat_firstId, bat_secondId;
                        // The batting order follows from winner and election. If Team A wins and
                        // bats, A bats first; if A wins and fields, B bats first; the same applies
                        // in reverse for Team B.
                        if (selected_electsTo.equals("bat")) {
                            // toss winner bats first
                            if (selected_TossWinner.equals(selectedTeamA)) {
                                bat_firstId = trAct.getTeamId(selectedTeamA);
                                bat_secondId = trAct.getTeamId(selectedTeamB);
                            } else {
                                bat_firstId = trAct.getTeamId(selectedTeamB);
                                bat_secondId = trAct.getTeamId(selectedTeamA);
                            }
                        } else {
                            // toss winner fields first
                            if (selected_TossWinner.equals(selectedTeamA)) {
                                bat_firstId = trAct.getTeamId(selectedTeamB);
                                bat_secondId = trAct.getTeamId(selectedTeamA);
                            } else {
                                bat_firstId = trAct.getTeamId(selectedTeamA);
                                bat_secondId = trAct.getTeamId(selectedTeamB);
                            }
                        }

                        // The new match number is completed plus live plus one. For example, 4
                        // completed and 1 live gives "6".
                        final String new_fix_num = "" + (TournamentActivity_Cricket.completed_arr_MatchId.size() + TournamentActivity_Cricket.live_arr_MatchId.size() + 1);

                        Map<String, Object> map = new HashMap<>();
                        DatabaseReference tourRef = mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId);
                        // push() generates a fresh unique key on the client without contacting the
                        // server; it is stored in the field so the delayed runnable can pass it
                        // on.
                        new_matchid = tourRef.child("LiveMatches").push().getKey();
                        map.put("MatchNumber", new_fix_num);
                        map.put("Overs", overs);
                        map.put("BallsPerOver", balls);
                        map.put("inning", "1st");
                        // The innings counters and target start at zero for a new first innings.
                        map.put("undoballs", 0);
                        map.put("FIballs", 0);
                        map.put("Target", 0);
                        map.put("Toss_WinId", trAct.getTeamId(selected_TossWinner));
                        map.put("Bat_firstId", bat_firstId);
                        map.put("Bat_secondId", bat_secondId);
                        // Group is written as the literal "Group A", independent of the teams' own
                        // groups.
                        map.put("Group", "Group A");
                        map.put("GroundNum", ground);
                        map.put("MatchStartDate", formattedDate);
                        map.put("MatchState", matchState);
                        map.put("electedTo", selected_electsTo);
                        map.put("scorer", trAct.mCurrent_user_id);
                        map.put("FixtureState", "LIVE");
                        // updateChildren merges these fields at the new key. The write is not
                        // awaited, and the following steps run immediately.
                        tourRef.child("LiveMatches").child(new_matchid).updateChildren(map);
                        // Seeds the overlay scoreboard with the same batting order and toss, so it
                        // matches the fixture just written.
                        show_defaultScorecard_vmix(new_fix_num, trAct.getTeamId(selected_TossWinner), bat_firstId, bat_secondId, formattedDate, selected_electsTo, overs, matchState);

                        // The map is cleared and reused so only TournamentState is written to the
                        // tournament summary node.
                        map.clear();
                        map.put("TournamentState", "LIVE");
                        mDatabase.child("Tournaments").child(TournamentActivity_Cricket.TourId).updateChildren(map);

                        alertDialog.dismiss();

                        editAct.sendNotification("Next Match : " + trAct.getTeamname(bat_firstId) + " vs " + trAct.getTeamname(bat_secondId) + " \n\n" + selected_TossWinner + " elected to " + selected_electsTo + " first", MatchSettingsActivity_cricket.this);

                        //go to editMatchinningActivity
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 2000 ms after the writes are queued. It opens the innings
                                // editor for new_matchid with the clear-top and clear-task flags,
                                // then dismisses the progress dialog and finishes this screen.
                                Intent intent = new Intent(MatchSettingsActivity_cricket.this, EditMatchInningActivity_Cricket.class);
                                intent.putExtra("matchid", new_matchid);
                                intent.putExtra("callingFrom", "MatchSettingsActivity");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                progressDialog.dismiss();
                                finish();
                            }
                        }, 2000);

                    }
                }
            });
        }

    }

    /**
     * Validates the form plus the date and time, then writes an UPCOMING fixture with no toss and
     * closes the screen.
     */
    public void saveScheduleMatch() {

        // Reset here too, although this path never opens the toss dialog.
        selected_TossWinner = "";
        selected_electsTo = "";

        String hours, minutes, ampm, overs, balls, matchState, ground;
        overs = editOvers.getText().toString();
        balls = editBalls.getText().toString();
        hours = edit_hours.getText().toString();
        minutes = edit_minutes.getText().toString();
        matchState = sp_matchState.getSelectedItem().toString();
        ground = sp_ground.getSelectedItem().toString();
        ampm = sp_ampm.getSelectedItem().toString();
        // Blank hours or minutes become "0" before any parsing, so empty time fields pass
        // validation as midnight-style zero values.
        if (hours.equals("")) {
            hours = "0";
        }
        if (minutes.equals("")) {
            minutes = "0";
        }


        if (matchState.equals("Select...")) {
            Toast.makeText(this, "Select Match State", Toast.LENGTH_SHORT).show();
        } else if (overs.equals("")) {
            Toast.makeText(this, "Enter number of Overs", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(overs) <= 0) {
            Toast.makeText(this, "Overs should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else if (balls.equals("")) {
            Toast.makeText(this, "Enter number of Balls per over", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(balls) <= 0) {
            Toast.makeText(this, "Balls per over should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else if (scheduleDate.equals("")) {
            Toast.makeText(this, "Select Schedule Date", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(hours) > 12) {
            Toast.makeText(this, "Enter hours between 1-12", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(minutes) > 59) {
            Toast.makeText(this, "Enter minutes between 00-59", Toast.LENGTH_SHORT).show();
        } else if (selectedTeamA.equals("Select...")) {
            Toast.makeText(this, "Select Team A", Toast.LENGTH_SHORT).show();
        } else if (selectedTeamB.equals("Select...")) {
            Toast.makeText(this, "Select Team B", Toast.LENGTH_SHORT).show();
        } else {

            // Pads single-digit minutes to two digits: "5" becomes "05", and a blank field,
            // already "0", becomes "00".
            if (minutes.equals("")) {
                minutes = "00";
            } else {
                if (Integer.parseInt(minutes) < 10) {
                    minutes = "0" + minutes;
                }
            }

            // With no toss yet, Team A and Team B fill the first and second batting slots, and
            // Toss_WinId and electedTo are written as "-".
            String teamA_id = trAct.getTeamId(selectedTeamA);
            String teamB_id = trAct.getTeamId(selectedTeamB);

            // Same numbering as the live path, so a scheduled match takes the next number after
            // all completed and live ones.
            final String new_fix_num = "" + (TournamentActivity_Cricket.completed_arr_MatchId.size() + TournamentActivity_Cricket.live_arr_MatchId.size() + 1);

            // Hours are not padded. A date with hours "7", minutes "05" and "P.M." gives "<date>
            // 7:05 P.M.", a different layout from the live start stamp.
            String time_and_date = scheduleDate + " " + hours + ":" + minutes + " " + ampm;

            Map<String, Object> map = new HashMap<>();
            DatabaseReference tourRef = mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId);
            // Scheduled fixtures share the LiveMatches node with live ones; FixtureState
            // "UPCOMING" is what tells them apart.
            new_matchid = tourRef.child("LiveMatches").push().getKey();
            map.put("MatchNumber", new_fix_num);
            map.put("Overs", overs);
            map.put("BallsPerOver", balls);
            map.put("inning", "1st");
            map.put("undoballs", 0);
            map.put("FIballs", 0);
            map.put("Target", 0);
            map.put("Toss_WinId", "-");
            map.put("Bat_firstId", teamA_id);
            map.put("Bat_secondId", teamB_id);
            map.put("Group", "Group A");
            map.put("GroundNum", ground);
            map.put("MatchStartDate", time_and_date);
            map.put("MatchState", matchState);
            map.put("electedTo", "-");
            map.put("scorer", trAct.mCurrent_user_id);
            map.put("FixtureState", "UPCOMING");
            tourRef.child("LiveMatches").child(new_matchid).updateChildren(map);
            // Finishes without waiting for the write. Unlike the live path, it does not change the
            // tournament state, touch the overlay or send a notification.
            finish();

        }

    }

    /**
     * Shows a single-date picker that runs from today to ten years ahead. The confirm button
     * copies the chosen day into scheduleDate and the label.
     */
    public void showCalendarDialog() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.custom_alert_calendar, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mView);

        final CalendarPickerView calendar_view = (CalendarPickerView) mView.findViewById(R.id.calendar_view);
        Button btn_getdates = (Button) mView.findViewById(R.id.btn_getdates);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar nextYear = Calendar.getInstance();

        String end_dt = dateFormat.format(nextYear.getTime());

        // Despite its name, nextYear becomes the end bound ten years out, while nextYear2, moved
        // by zero years, is today and serves as the start bound.
        nextYear.add(Calendar.YEAR, 10);
        Calendar nextYear2 = Calendar.getInstance();
        nextYear2.add(Calendar.YEAR, 0);

        calendar_view.init(nextYear2.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
        // Opens the calendar on the current month rather than the start of the range.
        calendar_view.scrollToDate(new Date());


        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_getdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no date picked, the confirm button does nothing and the dialog stays open.
                if (calendar_view.getSelectedDate() == null) {
                    return;
                }
                // Stored as day, short month and year; saveScheduleMatch later appends the time to
                // this text.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                scheduleDate = sdf.format(calendar_view.getSelectedDate());
                tv_selectedDates.setText(scheduleDate);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Writes the opening state of the main scoreboard overlay for a new first innings, then makes
     * it the current panel.
     */
    public void show_defaultScorecard_vmix(String matchNumber, String tossWinnerID, String bat_firstId, String bat_secondId, String formattedDate, String electedTo, String overs, String matchState) {

        String toss = "";
        // The toss text is derived from the batting order. If the winner bats first it says
        // "elected to bat", otherwise "elected to field", which matches the mapping made in the
        // toss dialog.
        if (tossWinnerID.equals(bat_firstId)) {
            toss = "Toss : '" + trAct.getTeamname(tossWinnerID) + "', elected to bat";
        } else {
            toss = "Toss : '" + trAct.getTeamname(tossWinnerID) + "', elected to field";
        }

        String bat_firstId_logo = trAct.getTeamLogo(bat_firstId);
        // A stored logo value of "default" is replaced with "not exist" before it reaches the
        // overlay.
        bat_firstId_logo = ((bat_firstId_logo.equals("default")) ? ("not exist") : bat_firstId_logo);
        String bat_secondId_logo = trAct.getTeamLogo(bat_secondId);
        bat_secondId_logo = ((bat_secondId_logo.equals("default")) ? ("not exist") : bat_secondId_logo);


        Map<String, Object> map = new HashMap<String, Object>();

        map.put("batFirst", trAct.getTeamname(bat_firstId));
        map.put("batSecond", trAct.getTeamname(bat_secondId));
        map.put("FI_shortname", trAct.getTeamShortName(bat_firstId));
        map.put("SI_shortname", trAct.getTeamShortName(bat_secondId));
        map.put("batFirst_teamlogo", bat_firstId_logo);
        map.put("batSecond_teamlogo", bat_secondId_logo);
        map.put("batFirst_color", trAct.getTeamColor(bat_firstId));
        map.put("batSecond_color", trAct.getTeamColor(bat_secondId));
        map.put("matchnum", matchNumber);
        map.put("matchState", matchState);
        map.put("loopstate", "start");
        map.put("loopRequest", "");
        map.put("toss", toss);
        map.put("Inning", "1st");
        map.put("InngState", "running");
        map.put("score", "0`0`0.0`0.00");//score`wickets`overs`runRate
        map.put("CurrentOverArray", "");
        map.put("cur_pship", "0`0");
        // Empty slots are backtick-joined blanks: "``" splits into three empty fields per batsman,
        // "`" into two for the last dismissal, and "```" into four for the bowler.
        map.put("batsmen1", "``");
        map.put("batsmen2", "``");
        map.put("onStrike", "");
        map.put("LastOutBatsmen", "`");
        map.put("TotalOvers", overs);
        map.put("powerPlay", "");
        map.put("Target", "0");
        map.put("Projected_score", "0");
        map.put("winner_need", "");
        map.put("RequiredRR", "");
        map.put("currentBowler", "```");
        map.put("lastbowler", "");
        map.put("Commentator", "");

        new EditActivity_Cricket();
        // updateChildren merges, so keys absent from the map keep their earlier values. Setting
        // cur_panel afterwards switches the overlay to this scoreboard.
        editAct.userVmix.child("main_scoreboard").updateChildren(map);
        editAct.userVmix.child("cur_panel").setValue("main_scoreboard");

    }

    /**
     * Each overlay button checks the inputs it needs, writes one panel node under userVmix, and
     * calls updateCurrentPanel_vmx with that panel's name; the clear button only switches to
     * "none".
     */
    public void allVmixButtons_clickedEvents() {

        vmixbtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(MatchSettingsActivity_cricket.this, "Done", Toast.LENGTH_SHORT).show();
            }
        });

        // vs panel
        vmixbtn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vs panel checks match state, overs and both teams, but not balls per over.
                final String overs = editOvers.getText().toString();
                final String matchState = sp_matchState.getSelectedItem().toString();

                if (matchState.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Match State", Toast.LENGTH_SHORT).show();
                } else if (overs.equals("")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Enter number of Overs", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(overs) <= 0) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Overs should be greater than zero.", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamA.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team A", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamB.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team B", Toast.LENGTH_SHORT).show();
                } else {

                    String teamA_id = trAct.getTeamId(selectedTeamA);
                    String teamB_id = trAct.getTeamId(selectedTeamB);

                    // Shown as "Next Match No. N", using the same completed-plus-live-plus-one
                    // count as fixture creation.
                    String new_fix_num = "" + (TournamentActivity_Cricket.completed_arr_MatchId.size() + TournamentActivity_Cricket.live_arr_MatchId.size() + 1);

                    final Map<String, Object> map = new HashMap<>();
                    map.put("teamA_logo", trAct.getTeamLogo(teamA_id));
                    map.put("teamB_logo", trAct.getTeamLogo(teamB_id));
                    map.put("teamA", trAct.getTeamname(teamA_id));
                    map.put("teamB", trAct.getTeamname(teamB_id));
                    map.put("teamA_color", trAct.getTeamColor(teamA_id));
                    map.put("teamB_color", trAct.getTeamColor(teamB_id));
                    map.put("MatchNumber", "Next Match No. " + new_fix_num);
                    map.put("Overs", overs);
                    map.put("MatchState", matchState);
                    editAct.userVmix.child("vsTeamLogo").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("vsTeamLogo");
                    Toast.makeText(MatchSettingsActivity_cricket.this, "showing 'vs Teams Logo'", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // teamsquad panel
        vmixbtn_teamSquadNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The two-squad panel needs only the match state and both teams; overs are not
                // checked.
                final String matchState = sp_matchState.getSelectedItem().toString();

                if (matchState.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Match State", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamA.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team A", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamB.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team B", Toast.LENGTH_SHORT).show();
                } else {

                    String teamA_id = trAct.getTeamId(selectedTeamA);
                    String teamB_id = trAct.getTeamId(selectedTeamB);

                    ArrayList<String> playerNameA_arr = new ArrayList<>();
                    ArrayList<String> profilepicPathA_arr = new ArrayList<>();
                    ArrayList<String> playerNameB_arr = new ArrayList<>();
                    ArrayList<String> profilepicPathB_arr = new ArrayList<>();
                    // One pass over the parallel player lists keeps only status "yes" players. The
                    // else-if places each player with at most one side.
                    for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {

                        if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(teamA_id)) {
                            if (TournamentActivity_Cricket.status_arrlist.get(i).equals("yes")) {
                                playerNameA_arr.add(TournamentActivity_Cricket.pname_arrlist.get(i));
                                profilepicPathA_arr.add(TournamentActivity_Cricket.imgPath_arrlist.get(i));
                            }
                        } else if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(teamB_id) && TournamentActivity_Cricket.status_arrlist.get(i).equals("yes")) {
                            playerNameB_arr.add(TournamentActivity_Cricket.pname_arrlist.get(i));
                            profilepicPathB_arr.add(TournamentActivity_Cricket.imgPath_arrlist.get(i));
                        }

                    }

                    String new_fix_num = "" + (TournamentActivity_Cricket.completed_arr_MatchId.size() + TournamentActivity_Cricket.live_arr_MatchId.size() + 1);

                    final Map<String, Object> map = new HashMap<>();
                    map.put("teamA_logo", trAct.getTeamLogo(teamA_id));
                    map.put("teamB_logo", trAct.getTeamLogo(teamB_id));
                    map.put("teamA", trAct.getTeamname(teamA_id));
                    map.put("teamB", trAct.getTeamname(teamB_id));
                    map.put("teamA_color", trAct.getTeamColor(teamA_id));
                    map.put("teamB_color", trAct.getTeamColor(teamB_id));
                    // Names are joined with backticks, so ["Ann", "Raj"] becomes "Ann`Raj" and an
                    // empty squad becomes "".
                    map.put("teamASquad", TextUtils.join("`", playerNameA_arr));
                    map.put("teamBSquad", TextUtils.join("`", playerNameB_arr));
                    map.put("matchnum", "Next Match No. " + new_fix_num);
                    map.put("matchstate", matchState);
                    map.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);
                    editAct.userVmix.child("teamSquad").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad");
                    Toast.makeText(MatchSettingsActivity_cricket.this, "showing 'Both teams Squads'", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // teamA squad panel
        vmixbtn_teamAsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String matchState = sp_matchState.getSelectedItem().toString();
                if (matchState.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Match State", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamA.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team A", Toast.LENGTH_SHORT).show();
                } else {

                    String teamA_id = trAct.getTeamId(selectedTeamA);
                    // Team A and Team B buttons share update_teamSquad_withImg; each needs only
                    // the match state and its own team.
                    update_teamSquad_withImg(teamA_id, matchState);

                }
            }
        });

        // teamB squad panel
        vmixbtn_teamBsquadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String matchState = sp_matchState.getSelectedItem().toString();
                if (matchState.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Match State", Toast.LENGTH_SHORT).show();
                } else if (selectedTeamB.equals("Select...")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Select Team B", Toast.LENGTH_SHORT).show();
                } else {

                    String teamB_id = trAct.getTeamId(selectedTeamB);
                    update_teamSquad_withImg(teamB_id, matchState);

                }
            }
        });

        // show custom message to vmix
        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVmixCustomMsg_dialog();
            }
        });

    }

    /**
     * Writes one team's active players, with names and picture paths in matching order, to the
     * teamSquad_withImg panel and makes it current. Both lists are appended in the same branch, so
     * index i in each refers to the same player.
     */
    public void update_teamSquad_withImg(String teamID, String matchState) {

        ArrayList<String> playerNameA_arr = new ArrayList<>();
        ArrayList<String> profilepicPathA_arr = new ArrayList<>();

        for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {

            if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(teamID)
                    && TournamentActivity_Cricket.status_arrlist.get(i).equals("yes")) {
                playerNameA_arr.add(TournamentActivity_Cricket.pname_arrlist.get(i));
                profilepicPathA_arr.add(TournamentActivity_Cricket.imgPath_arrlist.get(i));
            }

        }

        // The same next-match count as elsewhere, shown as "Next Match No. N".
        String new_fix_num = "" + (TournamentActivity_Cricket.completed_arr_MatchId.size() + TournamentActivity_Cricket.live_arr_MatchId.size() + 1);

        final Map<String, Object> map = new HashMap<>();
        map.put("team_logo", trAct.getTeamLogo(teamID));
        map.put("teamname", trAct.getTeamname(teamID));
        map.put("team_color", trAct.getTeamColor(teamID));
        map.put("playerName_arr", TextUtils.join("`", playerNameA_arr));
        map.put("propic_urls_arr", TextUtils.join("`", profilepicPathA_arr));
        // The toss fields carry fixed placeholders because this panel is shown before any toss.
        map.put("toss_team", "-");
        map.put("toss_details", "No toss yet");
        map.put("matchnum", "Next Match No. " + new_fix_num);
        map.put("matchState", matchState);
        map.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);
        // Merged into the node, then the current panel is switched so the overlay shows this team.
        editAct.userVmix.child("teamSquad_withImg").updateChildren(map);
        editAct.updateCurrentPanel_vmx("teamSquad_withImg");
        Toast.makeText(MatchSettingsActivity_cricket.this, "showing '" + trAct.getTeamname(teamID) + "' squad images", Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens a text dialog. A message that is empty after trimming is refused and the dialog stays
     * open; otherwise it is written with an empty sub_header, the overlay switches to customMsg,
     * the field is cleared and the dialog closes.
     */
    public void showVmixCustomMsg_dialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.custom_dialog_msg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final EditText edit_message = (EditText) dialogView.findViewById(R.id.edit_message);
        TextView btn_showCustom = (TextView) dialogView.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = edit_message.getText().toString().trim();
                if (message.equals("")) {
                    Toast.makeText(MatchSettingsActivity_cricket.this, "Message should not be empty.", Toast.LENGTH_SHORT).show();
                } else {

                    DatabaseReference user = FirebaseDatabase.getInstance().getReference().child("Users").child(main.mCurrent_user_id);
                    Map<String, Object> map = new HashMap<>();
                    map.put("message", message);
                    map.put("sub_header", "");
                    editAct.userVmix.child("customMsg").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(MatchSettingsActivity_cricket.this, "showing custom message", Toast.LENGTH_SHORT).show();

                    edit_message.setText("");
                    alertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Back closes the screen only on the first key event (repeat count 0) and reports it as
     * handled; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MatchSettingsActivity_cricket.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the picker adapter with the tapped team and the slot label passed in
     * showDialogTeams. It stores the name and redraws that side, which also dismisses the picker;
     * any other slot label is ignored.
     */
    @Override
    public void onItemClick(EditTeams teams, String teamslot) {
        if (teamslot.equals("Team A")) {
            selectedTeamA = teams.getTeamname();
            showSquadA();
        } else if (teamslot.equals("Team B")) {
            selectedTeamB = teams.getTeamname();
            showSquadB();
        }
    }

}
