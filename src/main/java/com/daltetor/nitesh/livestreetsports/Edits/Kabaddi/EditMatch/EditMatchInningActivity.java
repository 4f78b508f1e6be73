/*
 * Hosts the screen for editing a live kabaddi match. On each resume it reads the match's
 * match_details node once from the tournament's LiveMatches branch, copies the values into public
 * static fields, and then builds the title bar and a tabbed pager. The static fields and the
 * parallel event lists hold state that any class can read without a reference to this activity.
 * onCreate must run first, because it resolves the database references and creates the lists that
 * the loader and the points helper use. The class also has static sorting helpers for three-column
 * tables of ids, points and differences, and it asks for confirmation on Back.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class EditMatchInningActivity extends AppCompatActivity {

    public static Toolbar mToolbar;
    /**
     * Assigned in onCreate; showTitleBar writes the match heading into titleBar and subtitleBar.
     */
    public static TextView titleBar;
    public static TextView subtitleBar;

    //defing viewpager
    ViewPager vpager;
    ViewPagerAdapter vpadapter;
    ImageView img_back;

    //define tablayout
    TabLayout tabLayout;
    ProgressDialog progressDialog;

    /**
     * This plain instance is used only to read adminScorers_arr and mCurrent_user_id in the access
     * check; constructing an Activity with new does not start it.
     */
    MainActivity main = new MainActivity();
    /**
     * Created in onCreate; setFragments calls getTeamPlayingYesCount on it for both teams.
     */
    TournamentActivity_Kabaddi trAct ;

    public static String MatchNumber;
    public static String Time_Period;
    public static String MatchStartDate;
    public static String Group;
    public static String GroundNum;
    public static String scorer;
    /**
     * Read from the FIballs key of match_details on each load, while UndoNum comes from undoballs.
     */
    public static int FIUndoNum=0;
    public static String callFrom;
    public static String MatchId;
    /**
     * currentInning stays at 1st until the inning key is read; the two team ids select the names
     * shown in the title.
     */
    public static String currentInning ="1st", teamAId, teamBId, MatchState;
    /**
     * Scores and remaining-player counts are parsed as ints from teamAscore, teamBscore,
     * teamA_pcount and teamB_pcount.
     */
    public static int UndoNum=0, teamAscore=0, teamBscore=0, teamA_remaining=0, teamB_remaining=0;
    public static int teamA_thirdRaidCount=0, teamB_thirdRaidCount=0, raidCounts_A=0, raidCounts_B=0;
    public static String ScoringType;
    /**
     * The tie and golden values keep these defaults ('-' and 0) in this class, which never assigns
     * them.
     */
    public static String TieState="-", tieWinner="-", goldenTeam="-";
    public static  int tieTeamAscore=0, tieTeamBscore=0;

    /**
     * Parallel lists: index j in every list describes the same event, so all must stay the same
     * length as undonum_list, which getPlayerMatchPoints_raidp_tackle uses as its loop bound.
     */
    public static ArrayList<String> undonum_list, currentInng_list, teamAId_list,  teamBId_list;
    public static ArrayList<String> teamAscore_list, teamBscore_list, remainingA_list,remainingB_list;
    public static ArrayList<String> raidTeamId_list, raiderId_list, defenderId_list, raidState_list, touchPoints_list, bonus_list, technicalTeamId_list, thirdRaidCountA_list,thirdRaidCountB_list;
    public static ArrayList<String> alloutTeamId_list,superTackleState_list,defSelfout_list, commentry_list;

    //firebase database
    public static DatabaseReference mDatabase, liveMatchDB, tourDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(null);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        img_back = (ImageView) findViewById(R.id.img_back);

        progressDialog = new ProgressDialog(EditMatchInningActivity.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Stays up until setFragments or onCancelled dismisses it; because it is not cancelable,
        // the user waits for the first load.
        progressDialog.show();



        //Retriving extras
        Bundle extras = getIntent().getExtras();
        // Without extras the method stops here, so callFrom, MatchId, the database references and
        // the lists stay unset.
        if (extras == null) {
            return;
        }

        // callingFrom picks the opening tab in setFragments, and matchid selects the child of
        // LiveMatches to read.
        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");

        trAct = new TournamentActivity_Kabaddi();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        //for tournament ID
        tourDatabase = TournamentActivity_Kabaddi.trnDatabase;
        // Reuses the tournament reference held statically by TournamentActivity_Kabaddi, so that
        // screen must have set it first; keepSynced(true) keeps the local Firebase cache of this
        // location up to date even with no listener attached.
        tourDatabase.keepSynced(true);
        //for match Id
        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);
        // Points at LiveMatches/<MatchId> under the tournament; retriveAllMatchData reads
        // match_details below this node.
        liveMatchDB.keepSynced(true);


        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        //back
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each creation gets fresh empty lists; getPlayerMatchPoints_raidp_tackle reads them by
        // index.
        undonum_list = new ArrayList<String>();
        currentInng_list = new ArrayList<String>();
        teamAId_list = new ArrayList<String>();
        teamBId_list = new ArrayList<String>();
        teamAscore_list = new ArrayList<String>();
        teamBscore_list = new ArrayList<String>();
        remainingA_list  = new ArrayList<String>();
        remainingB_list  = new ArrayList<String>();
        raidTeamId_list = new ArrayList<String>();
        raiderId_list = new ArrayList<String>();
        defenderId_list = new ArrayList<String>();
        raidState_list = new ArrayList<String>();
        touchPoints_list = new ArrayList<String>();
        bonus_list = new ArrayList<String>();
        technicalTeamId_list = new ArrayList<String>();
        thirdRaidCountA_list = new ArrayList<String>();
        thirdRaidCountB_list = new ArrayList<String>();
        alloutTeamId_list = new ArrayList<String>();
        superTackleState_list = new ArrayList<String>();
        defSelfout_list = new ArrayList<String>();
        commentry_list = new ArrayList<String>();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen reads current match data and
        // rebuilds the tabs.
        retriveAllMatchData();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring state also triggers a load, and each load creates a new adapter.
        retriveAllMatchData();
    }



    public void retriveAllMatchData(){


        //get all Match data
        liveMatchDB.child("match_details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A node with fewer than 15 children counts as incomplete and the activity closes.
                // Otherwise each key below is read with getValue().toString(), and the numeric
                // keys go through Integer.parseInt.
                if(dataSnapshot.getChildrenCount()>= 15) {
                    MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    Time_Period =  dataSnapshot.child("Time_Period").getValue().toString();
                    currentInning =  dataSnapshot.child("inning").getValue().toString();
                    UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    FIUndoNum = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());
                    MatchStartDate =  dataSnapshot.child("MatchStartDate").getValue().toString();
                    teamAId =  dataSnapshot.child("teamAId").getValue().toString();
                    teamBId =  dataSnapshot.child("teamBId").getValue().toString();
                    teamAscore = Integer.parseInt(dataSnapshot.child("teamAscore").getValue().toString());
                    teamBscore = Integer.parseInt(dataSnapshot.child("teamBscore").getValue().toString());
                    teamA_remaining = Integer.parseInt(dataSnapshot.child("teamA_pcount").getValue().toString());
                    teamB_remaining = Integer.parseInt(dataSnapshot.child("teamB_pcount").getValue().toString());
                    teamA_thirdRaidCount =  Integer.parseInt(dataSnapshot.child("thirdRaid_Acount").getValue().toString());
                    teamB_thirdRaidCount =  Integer.parseInt(dataSnapshot.child("thirdRaid_Bcount").getValue().toString());
                    Group =  dataSnapshot.child("Group").getValue().toString();
                    MatchState =  dataSnapshot.child("MatchState").getValue().toString();
                    ScoringType = dataSnapshot.child("ScoringType").getValue().toString();
                    GroundNum =  dataSnapshot.child("GroundNum").getValue().toString();
                    scorer =  dataSnapshot.child("scorer").getValue().toString();

                    // Access check: users in adminScorers_arr pass, and anyone else must match the
                    // stored scorer id or finish() is requested.
                    if(!main.adminScorers_arr.contains(main.mCurrent_user_id)) {
                        if (!scorer.equals(main.mCurrent_user_id)){
                            finish();
                        }
                    }

                    // Must run after the assignments above, because it formats teamAId, teamBId,
                    // MatchNumber, currentInning and Time_Period.
                    showTitleBar();
                    setFragments();
                }else{
                    finish();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The dialog is dismissed here because the success path dismisses it only in
                // setFragments.
                progressDialog.dismiss();
                finish();
            }
        });
    }




    /**
     * Builds a new pager adapter on every call and asks the tournament helper for each team's
     * playing count before the tabs are created.
     */
    public void setFragments(){
        trAct.getTeamPlayingYesCount(teamAId);
        trAct.getTeamPlayingYesCount(teamBId);

//viewpagerfragmentadapter class
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());

        //Adding fragments
        vpadapter.addFragments(new Li_EditMatchSettingsFragment(), "");
        vpadapter.addFragments(new Li_EditMatchFragment(), "");
        // The settings and edit tabs always exist, with empty titles and icons instead. Advanced
        // scoring adds three titled tabs, so the pager has either two or five pages.
        if(ScoringType.equals("Advanced")){
            vpadapter.addFragments(new Li_EditCommentryFragment(), "Commentry");
            vpadapter.addFragments(new Li_EditSummaryFragment(), "Summary");
            vpadapter.addFragments(new Li_EditStatsFragment(), "Stats");
        }
//adapter setup with view pager
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // Icons go only on positions 0 and 1, which exist in both layouts.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        tabLayout.getTabAt(1).setIcon(R.drawable.edit);

        // A caller of SquadActivity opens the settings page (index 0); any other caller opens the
        // edit page (index 1).
        if(callFrom.equals("SquadActivity")){
            vpager.setCurrentItem(0);
        }else{
            vpager.setCurrentItem(1);
        }


        // Closes the loading dialog from onCreate once the tabs are in place.
        progressDialog.dismiss();
    }


    /**
     * Shortens a name longer than maxLength to its first word plus the initial of its last word.
     * For example, "Alpha Beta Gamma" with maxLength 10 (length 16) gives "Alpha G". Names within
     * the limit, and single words of any length, come back unchanged.
     */
    public static String getShortName(String displayName, int maxLength) {
        String shortName = displayName;
        if ( displayName.length() > maxLength) {
            String[] nameParts = displayName.split(" ");
            if (nameParts.length > 1) {
                shortName = nameParts[0] + " " + nameParts[nameParts.length - 1].charAt(0);
            }
        }
        return shortName;
    }

    /**
     * Sets both toolbar lines to scroll as endless marquees (repeat limit -1) and fills them.
     * setSelected(true) lets a marquee run without focus; the subtitle requests focus after the
     * title, so the subtitle ends up holding it.
     */
    public void showTitleBar(){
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
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(TournamentActivity_Kabaddi.getTeamname(teamAId) + " vs " + TournamentActivity_Kabaddi.getTeamname(teamBId));
        // Example: MatchNumber 4, inning 1st and Time_Period 20 give "Match No. 4 | 1st half | 20
        // minutes".
        String sesstionTime =  "Match No. "+MatchNumber+" | "+currentInning+" half | "+Time_Period+" minutes";

        subtitleBar.setText(sesstionTime);
    }

    /**
     * Returns "raidPoints,tackles" for one player across all events in the parallel lists,
     * skipping any event whose commentary contains 5-5 Raids or Golden Raid. Raid points add touch
     * points and bonus for each event where the player raided, and tackles count one per event
     * where the player defended. Example: one raid with touch 2 and bonus 1, plus one defending
     * event, gives "3,1".
     */
    public String getPlayerMatchPoints_raidp_tackle(String playerid){
        int raidPoints  = 0;
        int tackleCount = 0;
        for (int j=0;j<undonum_list.size();j++){
            if (!commentry_list.get(j).contains("5-5 Raids") && !commentry_list.get(j).contains("Golden Raid")) {
                if (raiderId_list.get(j).equals(playerid)){
                    // Both values must parse as ints, or Integer.parseInt throws
                    // NumberFormatException.
                    raidPoints = raidPoints + Integer.parseInt(touchPoints_list.get(j))+Integer.parseInt(bonus_list.get(j));
                }
                if (defenderId_list.get(j).equals(playerid)){
                    tackleCount = tackleCount + 1;
                }
            }
        }
        return String.valueOf(raidPoints)+","+String.valueOf(tackleCount);
    }


    /**
     * Packs the three lists into rows [id, pts, diff] and sorts them by column 0 ascending,
     * breaking ties by column 1 descending; column 2 is carried along but never compared. Compared
     * values must parse as doubles, and team_pts and team_diff need at least team_Id.size()
     * entries. Example: rows (2,5),(1,3),(2,7) sort to (1,3),(2,7),(2,5).
     */
    public static String[][] arraySort_AscDesc(ArrayList<String> team_Id, ArrayList<String> team_pts, ArrayList<String> team_diff) {

        String teamName_Poits[][] = new String[team_Id.size()][3];
        int asc_col = 0;
        int seco_col = 1;
        for (int i = 0; i < team_Id.size(); i++) {
            for (int k = 0; k <= 2; k++) {
                if (k == 0) {
                    teamName_Poits[i][k] = team_Id.get(i);
                } else if (k == 1) {
                    teamName_Poits[i][k] = team_pts.get(i);
                } else {
                    teamName_Poits[i][k] = team_diff.get(i);
                }
            }
        }

        // Arrays.sort on objects is stable, so rows equal in both compared columns keep their
        // input order.
        Arrays.sort(teamName_Poits, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                // Returning 1 when entry1's value is larger puts entry1 later, which gives
                // ascending order on column 0.
                if (Double.parseDouble(entry2[asc_col]) < Double.parseDouble(entry1[asc_col]))
                    return 1;
                else if (Double.parseDouble(entry2[asc_col]) > Double.parseDouble(entry1[asc_col]))
                    return -1;
                else {
                    if (Double.parseDouble(entry2[seco_col]) > Double.parseDouble(entry1[seco_col]))
                        return 1;
                    else if (Double.parseDouble(entry2[seco_col]) < Double.parseDouble(entry1[seco_col]))
                        return -1;
                    else
                        return 0;
                }
            }
        });

        return teamName_Poits;
    }

    /**
     * Packs the rows the same way as arraySort_AscDesc, but column 0 sorts descending and ties on
     * column 1 also sort descending; rows (2,5),(1,3),(2,7) become (2,7),(2,5),(1,3).
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> team_Id, ArrayList<String> team_pts, ArrayList<String> team_diff) {

        String teamName_Poits[][] = new String[team_Id.size()][3];
        int asc_col = 0;
        int seco_col = 1;
        for (int i = 0; i < team_Id.size(); i++) {
            for (int k = 0; k <= 2; k++) {
                if (k == 0) {
                    teamName_Poits[i][k] = team_Id.get(i);
                } else if (k == 1) {
                    teamName_Poits[i][k] = team_pts.get(i);
                } else {
                    teamName_Poits[i][k] = team_diff.get(i);
                }
            }
        }

        Arrays.sort(teamName_Poits, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                // Returns 1 when entry2 is larger, so larger values come first.
                if (Double.parseDouble(entry2[asc_col]) > Double.parseDouble(entry1[asc_col]))
                    return 1;
                else if (Double.parseDouble(entry2[asc_col]) < Double.parseDouble(entry1[asc_col]))
                    return -1;
                else {
                    if (Double.parseDouble(entry2[seco_col]) > Double.parseDouble(entry1[seco_col]))
                        return 1;
                    else if (Double.parseDouble(entry2[seco_col]) < Double.parseDouble(entry1[seco_col]))
                        return -1;
                    else
                        return 0;
                }
            }
        });

        return teamName_Poits;
    }

    /**
     * Sorts column 0 descending and breaks ties on column 1 ascending; rows (2,5),(1,3),(2,7)
     * become (2,5),(2,7),(1,3).
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> team_Id, ArrayList<String> team_pts, ArrayList<String> team_diff) {

        String teamName_Poits[][] = new String[team_Id.size()][3];
        int asc_col = 0;
        int seco_col = 1;
        for (int i = 0; i < team_Id.size(); i++) {
            for (int k = 0; k <= 2; k++) {
                if (k == 0) {
                    teamName_Poits[i][k] = team_Id.get(i);
                } else if (k == 1) {
                    teamName_Poits[i][k] = team_pts.get(i);
                } else {
                    teamName_Poits[i][k] = team_diff.get(i);
                }
            }
        }

        Arrays.sort(teamName_Poits, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[asc_col]) > Double.parseDouble(entry1[asc_col]))
                    return 1;
                else if (Double.parseDouble(entry2[asc_col]) < Double.parseDouble(entry1[asc_col]))
                    return -1;
                else {
                    // This tie-break is the reverse of the other two sorts, so the smaller column
                    // 1 value comes first.
                    if (Double.parseDouble(entry2[seco_col]) < Double.parseDouble(entry1[seco_col]))
                        return 1;
                    else if (Double.parseDouble(entry2[seco_col]) > Double.parseDouble(entry1[seco_col]))
                        return -1;
                    else
                        return 0;
                }
            }
        });

        return teamName_Poits;
    }


    /**
     * Intercepts Back to ask for confirmation. Only the first press (repeat count 0) shows the
     * dialog and consumes the event; auto-repeats of a held key and all other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                if (e.getRepeatCount() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("Exit");
                    alert.setMessage("Are you want to exit??");
                    alert.setCancelable(true);
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // No leaves the activity open, and the dialog simply closes.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.create().show();
                    return true;
                }
        }

        return super.onKeyDown(keycode, e);
    }

}
