/*
 * Loads one volleyball match's details from the tournament's LiveMatches node in Firebase, lets
 * only admin scorers or the match's own scorer stay, and then shows a two-tab pager of settings
 * and match center fragments. Match ids, set scores and the undo history lists sit in public
 * static fields, so the fragments and the static helpers read and write the same state. onCreate
 * must run first because it sets MatchId and liveMatchDB, which retriveAllMatchData needs on each
 * onResume. Static helpers push team logos and squads to vmix nodes under
 * EditActivity_Volley.userVmix. Three sort helpers order parallel string lists by two numeric
 * keys.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditActivity_Volley;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class EditMatchInningActivity_Volley extends AppCompatActivity {

    ImageView img_back;
    public static TextView titleBar, subtitleBar;
    public static TournamentActivity_Volleyball trAct;
    /**
     * mDatabase is the database root; tourDatabase comes from
     * TournamentActivity_Volleyball.trnDatabase; liveMatchDB is
     * tourDatabase/LiveMatches/<MatchId>. Being static, all three keep their values across
     * instances of this screen.
     */
    public static DatabaseReference mDatabase, tourDatabase, liveMatchDB;
    /**
     * Filled from the match_details node on each load, except curSetState, which is set to
     * "ongoing" only when the match has no undo steps, and callFrom, taken from the intent.
     */
    public static String MatchId, teamAId, teamBId, WinnerId, MatchState, Group, MatchNumber, MatchStartDate, scorer, curSetState, callFrom;
    /**
     * curSetNo starts at 1 and the other counters at 0. A load with undoballs equal to 0 puts them
     * back to these values. Otherwise they keep whatever an earlier load or fragment left.
     */
    public static int curSetNo = 1, UndoNum, no_of_sets, maxScorePoints, curSet_score_A, curSet_score_B, totalSetsWin_A, totalSetsWin_B;
    /**
     * Parallel history lists, created empty in onCreate and recreated empty when a load finds zero
     * undo steps. They are never filled in this class.
     */
    public static ArrayList<String> allSetsWon_A_list, allSetsWon_B_list, undonum_list, curSetNo_list, teamAId_list, teamBId_list, curSet_score_A_list, curSet_score_B_list, undoSets_won_A_list, undoSets_won_B_list,
            totalSetsWin_A_list, totalSetsWin_B_list, pointScoredBy_list, servePlayerId_list, curSetState_list, commentry_list;
    public static EditActivity_Volley editAct;
    public static Toolbar mToolbar;
    ProgressDialog progressDialog;
    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;
    /**
     * Created with new only so that its adminScorers_arr and mCurrent_user_id can be read in the
     * access check.
     */
    MainActivity main = new MainActivity();
    /**
     * Reset to teamAId on each load, so team A serves first after every reload.
     */
    public static String curServe = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        // Not cancelable, so the user waits for the load. setFragments dismisses it on success,
        // and each failure path dismisses it before finish().
        progressDialog = new ProgressDialog(EditMatchInningActivity_Volley.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Bundle b = getIntent().getExtras();
        // Without extras nothing below runs, so this call sets neither the match id, the database
        // references nor the lists.
        if (b == null) {
            return;
        }
        callFrom = b.getString("callingFrom");
        MatchId = b.getString("matchid");
        trAct = new TournamentActivity_Volleyball();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        editAct = new EditActivity_Volley();

        // Reads a static field of TournamentActivity_Volleyball, so that screen must have set
        // trnDatabase before this one opens, or the child() call below fails.
        tourDatabase = TournamentActivity_Volleyball.trnDatabase;
        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);

        tabLayout = findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The lists are created empty here, before the first load in onResume can read them.
        allSetsWon_A_list = new ArrayList<>();
        allSetsWon_B_list = new ArrayList<>();
        undonum_list = new ArrayList<>();
        curSetNo_list = new ArrayList<>();
        teamAId_list = new ArrayList<>();
        teamBId_list = new ArrayList<>();
        curSet_score_A_list = new ArrayList<>();
        curSet_score_B_list = new ArrayList<>();
        undoSets_won_A_list = new ArrayList<>();
        undoSets_won_B_list = new ArrayList<>();
        totalSetsWin_A_list = new ArrayList<>();
        totalSetsWin_B_list = new ArrayList<>();
        pointScoredBy_list = new ArrayList<>();
        servePlayerId_list = new ArrayList<>();

        curSetState_list = new ArrayList<>();
        commentry_list = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        retriveAllMatchData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        retriveAllMatchData();
    }

    /**
     * Reads match_details once, without listening for later changes. Then it either fills the
     * static fields and builds the UI, or closes the screen when the node is too small, the user
     * may not score, or the read is cancelled.
     */
    public void retriveAllMatchData() {
        liveMatchDB.child("match_details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A node with fewer than 10 children counts as a missing or incomplete match and
                // closes the screen.
                if (dataSnapshot.getChildrenCount() >= 10) {
                    MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    // undoballs is the count of recorded steps. A value that is not an integer
                    // makes parseInt throw NumberFormatException.
                    UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    teamAId = dataSnapshot.child("teamAId").getValue().toString();
                    teamBId = dataSnapshot.child("teamBId").getValue().toString();
                    WinnerId = dataSnapshot.child("WinnerId").getValue().toString();
                    Group = dataSnapshot.child("Group").getValue().toString();
                    MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    no_of_sets = Integer.parseInt(dataSnapshot.child("no_of_sets").getValue().toString());
                    maxScorePoints = Integer.parseInt(dataSnapshot.child("maxScorePoints").getValue().toString());
                    MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    scorer = dataSnapshot.child("scorer").getValue().toString();
                    curServe = teamAId;

                    // Zero undo steps means a fresh match: set 1, "ongoing", 0-0 in points and
                    // sets, and empty history lists. With any other count the static values from
                    // before are kept, for example curSetNo 3 stays 3.
                    if (UndoNum == 0) {
                        curSetNo = 1;
                        curSetState = "ongoing";
                        curSet_score_A = 0;
                        curSet_score_B = 0;
                        totalSetsWin_A = 0;
                        totalSetsWin_B = 0;

                        allSetsWon_A_list = new ArrayList<>();
                        allSetsWon_B_list = new ArrayList<>();
                        undonum_list = new ArrayList<>();
                        curSetNo_list = new ArrayList<>();
                        teamAId_list = new ArrayList<>();
                        teamBId_list = new ArrayList<>();
                        curSet_score_A_list = new ArrayList<>();
                        curSet_score_B_list = new ArrayList<>();
                        undoSets_won_A_list = new ArrayList<>();
                        undoSets_won_B_list = new ArrayList<>();
                        totalSetsWin_A_list = new ArrayList<>();
                        totalSetsWin_B_list = new ArrayList<>();
                        pointScoredBy_list = new ArrayList<>();
                        servePlayerId_list = new ArrayList<>();
                        curSetState_list = new ArrayList<>();
                        commentry_list = new ArrayList<>();
                    }

                    // Only users in the admin scorer list or the match's own scorer may stay on
                    // this screen.
                    if (main.adminScorers_arr.indexOf(main.mCurrent_user_id) == -1) {
                        // Reached only when the current user is not in adminScorers_arr (indexOf
                        // gives -1). The user may then stay only if they are the match's scorer.
                        if (!scorer.equals(main.mCurrent_user_id)) {
                            progressDialog.dismiss();
                            finish();
                            return;
                        }
                    }
                    // The title needs teamAId, teamBId, MatchState and MatchNumber, so it is set
                    // only after they are read above.
                    showTitleBar();
                    setFragments();
                } else {
                    // Too few children: the dialog is dismissed before finish() so it does not
                    // outlive the activity.
                    progressDialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read, for example one denied by database rules, closes the screen
                // the same way.
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Tab 0 is the settings page, shown with an icon only because its title is empty. The pager
     * opens on tab 1, the match center. On a successful load the progress dialog opened in
     * onCreate is dismissed here.
     */
    public void setFragments() {
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new Li_EditMatchSettingsFragment_Volley(), "");
        vpadapter.addFragments(new Li_EditMatchCenterFragment_Volley(), "Match Center");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // getTabAt(0) works only because setupWithViewPager above has already created one tab per
        // page.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        vpager.setCurrentItem(1);

        progressDialog.dismiss();
    }

    /**
     * Returns tName unchanged when it fits in len or has only one word. Otherwise it returns the
     * first word, a space and the first letter of the last word. Example: "Royal Street Kings"
     * with len 10 is 18 characters long, so the result is "Royal K". A single word of 12
     * characters stays whole even though it is longer than len.
     */
    public static String getShortName(String tName, int len) {
        String newName = tName;
        if (tName.length() > len) {
            String[] teamName_words = tName.split(" ");
            if (teamName_words.length > 1) {
                int lastIndexTeamWord = teamName_words.length - 1;
                newName = teamName_words[0] + " " + teamName_words[lastIndexTeamWord].charAt(0);
            }
        }
        return newName;
    }

    public void showTitleBar() {
        // Marquee scrolling in a TextView needs single line, focusable and selected set together.
        // A repeat limit of -1 means it scrolls forever.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        // Both views request focus, and this later call takes it. Scrolling still runs on both
        // because each is selected.
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TournamentActivity_Volleyball.getTeamname(teamAId) + " vs " + TournamentActivity_Volleyball.getTeamname(teamBId));
        // Gives, for example, "<MatchState> | Match No. 5 | Set 2". The set shown is curSetNo as
        // it stood at load time.
        subtitleBar.setText(MatchState + " | Match No. " + MatchNumber + " | Set " + curSetNo);
    }

    /**
     * Writes both team names in upper case, the logos, the colors, the match number and the state
     * to the vsTeamLogo vmix node, then makes that node the current panel. It uses teamAId and
     * teamBId from the last completed load.
     */
    public static void show_LogovsLogo_vmix() {
        String teamAL1 = TournamentActivity_Volleyball.getTeamLogo(teamAId);
        String teamBL1 = TournamentActivity_Volleyball.getTeamLogo(teamBId);

        Map logo_map = new HashMap();
        logo_map.put("teamAname", TournamentActivity_Volleyball.getTeamname(teamAId).toUpperCase());
        logo_map.put("teamBname", TournamentActivity_Volleyball.getTeamname(teamBId).toUpperCase());
        logo_map.put("MatchNumber", "Match No. " + MatchNumber);
        logo_map.put("MatchState", MatchState);
        logo_map.put("teamAlogo", teamAL1);
        logo_map.put("teamBlogo", teamBL1);
        logo_map.put("teamAcolor", TournamentActivity_Volleyball.getTeamColor(teamAId));
        logo_map.put("teamBcolor", TournamentActivity_Volleyball.getTeamColor(teamBId));
        // updateChildren replaces only the keys in the map, so other data under vsTeamLogo stays.
        EditActivity_Volley.userVmix.child("vsTeamLogo").updateChildren(logo_map);
        EditActivity_Volley.updateCurrentPanel_vmx("vsTeamLogo");
    }

    /**
     * Lists up to six players per team, in the order they appear in playerTmid_arrlist.
     * pid_arrlist must be parallel to it, because index i of each refers to the same player. A
     * team with eight players sends its first six, and a team with four sends all four.
     */
    public static void showTeamSquad_vmix() {

        String teamAL1 = TournamentActivity_Volleyball.getTeamLogo(teamAId);
        String teamBL1 = TournamentActivity_Volleyball.getTeamLogo(teamBId);

        ArrayList InfoArr, InfoArr2;

        InfoArr = new ArrayList();
        int sqdMaxCount = 0;
        for (int i = 0; i < TournamentActivity_Volleyball.playerTmid_arrlist.size(); i++) {
            if (teamAId.equals(TournamentActivity_Volleyball.playerTmid_arrlist.get(i)) && sqdMaxCount < 6) {
                InfoArr.add(TournamentActivity_Volleyball.getPlayername(TournamentActivity_Volleyball.pid_arrlist.get(i)));
                sqdMaxCount++;
            }
        }

        InfoArr2 = new ArrayList();
        sqdMaxCount = 0;
        for (int j = 0; j < TournamentActivity_Volleyball.playerTmid_arrlist.size(); j++) {
            if (teamBId.equals(TournamentActivity_Volleyball.playerTmid_arrlist.get(j)) && sqdMaxCount < 6) {
                InfoArr2.add(TournamentActivity_Volleyball.getPlayername(TournamentActivity_Volleyball.pid_arrlist.get(j)));
                sqdMaxCount++;
            }
        }

        Map team1Sqd_map = new HashMap();
        team1Sqd_map.put("teamA", TournamentActivity_Volleyball.getTeamname(teamAId).toUpperCase());
        team1Sqd_map.put("teamB", TournamentActivity_Volleyball.getTeamname(teamBId).toUpperCase());
        team1Sqd_map.put("teamA_color", TournamentActivity_Volleyball.getTeamColor(teamAId));
        team1Sqd_map.put("teamB_color", TournamentActivity_Volleyball.getTeamColor(teamBId));
        team1Sqd_map.put("teamA_logo", teamAL1);
        team1Sqd_map.put("teamB_logo", teamBL1);
        // Names are joined with a backtick, for example "A`B`C". An empty squad gives an empty
        // string.
        team1Sqd_map.put("teamASquad", TextUtils.join("`", InfoArr));
        team1Sqd_map.put("teamBSquad", TextUtils.join("`", InfoArr2));
        team1Sqd_map.put("matchnum", "Match No. " + MatchNumber);
        team1Sqd_map.put("matchstate", MatchState);
        team1Sqd_map.put("SquadLimit", 6);
        EditActivity_Volley.userVmix.child("teamSquad").updateChildren(team1Sqd_map);
        EditActivity_Volley.updateCurrentPanel_vmx("teamSquad");
    }

    /**
     * Sends every player of one team whose status_arrlist entry is "yes", with no cap on the
     * count. Names and image URLs are added in the same loop, so position k in both joined strings
     * refers to the same player.
     */
    public static void show_TeamSquad_withImg_vmix(String TeamId) {

        String teamN = TournamentActivity_Volleyball.getTeamname(TeamId);

        ArrayList p_name_arr = new ArrayList();
        ArrayList p_imgurl_arr = new ArrayList();
        for (int i = 0; i < TournamentActivity_Volleyball.playerTmid_arrlist.size(); i++) {
            if (TeamId.equals(TournamentActivity_Volleyball.playerTmid_arrlist.get(i)) && TournamentActivity_Volleyball.status_arrlist.get(i).equals("yes")) {
                p_name_arr.add(TournamentActivity_Volleyball.getPlayername(TournamentActivity_Volleyball.pid_arrlist.get(i)));
                p_imgurl_arr.add(TournamentActivity_Volleyball.getPlayerImage(TournamentActivity_Volleyball.pid_arrlist.get(i)));
            }
        }
        Map teamSquad_map = new HashMap();
        teamSquad_map.put("teamname", teamN);
        teamSquad_map.put("teamlogo", TournamentActivity_Volleyball.getTeamLogo(TeamId));
        teamSquad_map.put("teamColor", TournamentActivity_Volleyball.getTeamColor(TeamId));
        teamSquad_map.put("matchnum", "Match No. " + MatchNumber);
        teamSquad_map.put("matchState", MatchState);
        teamSquad_map.put("playerName_arr", TextUtils.join("`", p_name_arr));
        teamSquad_map.put("propic_urls_arr", TextUtils.join("`", p_imgurl_arr));
        EditActivity_Volley.userVmix.child("teamSquad_withImg").updateChildren(teamSquad_map);
        EditActivity_Volley.updateCurrentPanel_vmx("teamSquad_withImg");
    }

    public static void update_blackBoard() {
    }

    public static void update_needBoard() {
    }

    /**
     * Builds one row per index i, taking al1, al2 and al3 at i. al2 and al3 must be at least as
     * long as al1. Rows are sorted by column 0 ascending, and ties by column 1 descending. Column
     * 2 moves with its row. Example: (2,5,x), (1,3,y), (2,9,z) becomes (1,3,y), (2,9,z), (2,5,x).
     */
    public static String[][] arraySort_AscDesc(ArrayList<String> al1, ArrayList<String> al2, ArrayList<String> al3) {
        String[][] arr = new String[al1.size()][3];
        for (int i = 0; i < al1.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    arr[i][j] = al1.get(i);
                } else if (j == 1) {
                    arr[i][j] = al2.get(i);
                } else {
                    arr[i][j] = al3.get(i);
                }
            }
        }

        // Both keys are parsed as doubles on each comparison, so a value that is not a number
        // throws NumberFormatException during the sort. Arrays.sort on objects is stable, so rows
        // that tie on both keys keep their input order.
        Arrays.sort(arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {//ascending
                    return 1;
                } else if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return -1;
                } else {
                    if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {//descending
                        return 1;
                    } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        return arr;
    }

    /**
     * Same row building as arraySort_AscDesc, but column 0 sorts descending, with ties also
     * descending on column 1. The example rows come out as (2,9,z), (2,5,x), (1,3,y).
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> al1, ArrayList<String> al2, ArrayList<String> al3) {
        String[][] arr = new String[al1.size()][3];
        for (int i = 0; i < al1.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    arr[i][j] = al1.get(i);
                } else if (j == 1) {
                    arr[i][j] = al2.get(i);
                } else {
                    arr[i][j] = al3.get(i);
                }
            }
        }

        Arrays.sort(arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {//descending
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else {
                    if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {//descending
                        return 1;
                    } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        return arr;
    }

    /**
     * Column 0 sorts descending and ties sort ascending on column 1. The example rows (2,5,x),
     * (1,3,y), (2,9,z) come out as (2,5,x), (2,9,z), (1,3,y).
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> al1, ArrayList<String> al2, ArrayList<String> al3) {
        String[][] arr = new String[al1.size()][3];
        for (int i = 0; i < al1.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    arr[i][j] = al1.get(i);
                } else if (j == 1) {
                    arr[i][j] = al2.get(i);
                } else {
                    arr[i][j] = al3.get(i);
                }
            }
        }

        Arrays.sort(arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {//descending
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else {
                    if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {//ascending
                        return 1;
                    } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        return arr;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, opens the exit prompt. Returning
        // true consumes it, so the screen closes only on "Yes". Other keys and repeats go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are you want to exit??");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            // "No" does nothing beyond the dialog's own dismissal on a button click, so the user
            // stays on the screen.
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
