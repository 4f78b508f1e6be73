/*
 * Shows a live cricket match by listening to one match node in Firebase Realtime Database and
 * decoding its latest saved ball snapshot into the public static fields declared below. onCreate
 * builds the database references from the intent extras and the tournament id. onStart resets all
 * innings state and attaches the value listener, or re-reads the node once if the listener already
 * exists. Each data change resets current-innings state, reads the match header, rebuilds both
 * squads and the title bar, and reads the first-innings snapshot once when the second innings is
 * running. It then restores the latest ball snapshot and builds the six tabs, which happens only
 * once. Static helpers turn that shared state into run rates, short names and dismissal text.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Also acts as the YouTube player's initialisation listener, but the player area is hidden
 * whenever match data arrives.
 */
public class LiveMatchCricketActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    ImageView img_back;
    /**
     * Chosen from the match's GroundNum in the data listener and loaded by the player. It keeps
     * its previous value when the ground name matches none of the known grounds.
     */
    public String youtubeId = "";
    ProgressDialog progressDialog;

    TextView titleBar, subtitleBar;
    RelativeLayout RL_youtube;
    /**
     * Static, so it is shared by every instance and outlives this activity.
     */
    public static Toolbar mToolbar;
    MainActivity main;
    TournamentActivity_Cricket navAct;

    /**
     * Points at Tournaments_Details/<tournament id>/LiveMatches/<match id>. It is set in onCreate,
     * only when the intent carries extras.
     */
    public static DatabaseReference matchDatabase;
    public static DatabaseReference mGroupsDatabase;
    /**
     * Holds the listener returned by addValueEventListener. It stays null until the first onStart,
     * and onDestroy uses it to detach the listener.
     */
    ValueEventListener livedbListner;
    /**
     * Static so the static setFrgament_fullCommentry can switch tabs without an activity instance.
     */
    public static ViewPager vpager;
    TabLayout tabLayout;
    ViewPagerAdapter vpadapter;
    /**
     * callFrom picks the opening tab. MatchId picks the database node. The remaining fields are
     * copied from the match node on every data change.
     */
    public static String callFrom, MatchId, MatchStartDate, TossWinTeamId, scorer, toss_optTo, GroundNum, Group, MatchNumber;
    /**
     * Player ids of the two playing elevens, in stored order. Each list only holds ids found in
     * the tournament's player id list, and both lists are refilled on every data change.
     */
    public static ArrayList<String> arrList_batFirst_squad, arrList_batSec_squad;
    /**
     * Formats every run rate with exactly two decimals, for example 7.5 becomes "7.50" and 10.714
     * becomes "10.71".
     */
    public static DecimalFormat df;
    /**
     * Set to "LIVE" on each data change unless the match node has its own FixtureState child.
     */
    public static String FixtureState = "";


    //declare all the ArrayList required to for match statistics
    //batting info and scorecard
    public static String MatchState, BatFirstId, BatSecondId, Striker = "-", Non_Striker = "-", LastOverBowler = "-",
            CurrentBowler = "-", CanceledBowler = "-", BowlerState = "not added", StrikerState = "not added", NonStrikerState = "not added",
            InngState = "running", LastOutBatsmen = "-", chgBatsmenState = "-", Winner = "-", WinMargin = "-",
            BatsmenPos1 = "-", BatsmenPos2 = "-";
    /**
     * Current-innings counters decoded from the int_data record. They are reset to 0 by
     * initialise_current_arrayList before each decode. BallsPerOver defaults to 6 and is
     * overwritten from the node when present.
     */
    public static int curScore, curWickets, curOversCompleted, curOverBalls, curOverRuns, curPship_runs,
            curPship_balls, bowlerGivenRuns, TotalOvers, Target, BallsPerOver = 6, thisOverRuns, thisOverWkts,
            Bye_total, LegBye_total, Wide_total, NoBall_total, Penalty_total, superOverScore, superOverWickets, superOverBalls,
            FI_superOverScore, FI_superOverWickets, FI_superOverBalls;
    /**
     * Parallel per-batsman and per-wicket lists for the current innings. Each list is filled from
     * one backtick group of the batting record, so entries at the same index belong together only
     * as far as the stored groups line up.
     */
    public static ArrayList<String> BattingPID_arrList, BatsmenRuns_arrList, BatsmenBallsF_arrList, BatsmenSR_arrList, Batsmen4s_arrList, Batsmen6s_arrList,
            BatsmenOutDetails_arrList, BatsmenOut_byFielder_arrList, BatsmenOut_byFielder2_arrList, BatsmenOut_byBowler_arrList,
            BatsmenCareerMatches_arrList, BatsmenCareerRuns_arrList, BatsmenCareerHS_arrList,
            WicketNo_arrList, FallAtScore_arrList, FallAtOver_arrList, PshipPartners1_arrList, PshipPartners2_arrList, PartnershipRuns_arrList,
            PartnershipBalls_arrList, PshipPartners1_runs_arrList, PshipPartners2_runs_arrList, PshipPartners1_balls_arrList, PshipPartners2_balls_arrList,
            PartnershipOutDetails_arrList, BatsmenPshipRuns_arrList, BatsmenPshipBalls_arrList;
    //bowling info and stats
    public static ArrayList<String> BowlingPID_arrList, BowlerOvers_arrList, BowlerMaiden_arrList,
            BowlerRuns_arrList, BowlerWickets_arrList, BowlerEconomy_arrList, BowlerDot_arrList, Bowler4s_arrList, Bowler6s_arrList, latestBBI_arrList,
            BowlerCareerMatches_arrList, BowlerCareerWickets_arrList, BowlerCareerBBI_arrList,
            BowlerExtrasWide_arrList, BowlerExtrasNoBall_arrList;
    /**
     * Per-bowler hat-trick lists and the balls of the over in progress. An over with no balls yet
     * decodes to a single empty string.
     */
    public static ArrayList<String> Hattrick_arrList, FastestArray_arrList, CurrentOverArray_arrList,
            BowlerHattrickState_arrList, BowlerHattrickWicketIds_arrList;
    //super over info
    public static String tieInng = "1st", tieInngState = "running", tieBatFirstId = "-", tieBatSecondId = "-", tieStriker = "-", tieNon_Striker = "-",
            tieCurrentBowler = "-", tieCanceledBowler = "-", tieBowlerState = "not added", tieStrikerState = "not added",
            tieNonStrikerState = "not added", tieWinner = "-", TieState = "-";
    /**
     * Super-over batting lists, filled from fields 18 to 22 of the tie record;
     * tieBattingIng_arrlist records which super-over innings each entry belongs to.
     */
    public static ArrayList<String> tieBattingPID_arrList, tieBattingIng_arrlist, tieBatsmenRuns_arrList, tieBatsmenBalls_arrList, tieBatsmenOutDetails_arrList;
    public static ArrayList<String> tieBowlingPID_arrList;
    //graph commentry info and stats
    public static ArrayList<String> comBalls_arrList, comBowler_arrList, comStriker_arrList, comRuns_arrList, comRuns_circle_arrList,
            comBallType_arrList, comOutBatsmen_arrList, comStatsComm_arrList;
    //undoBalls and flag values
    public static int FIUndoBalls, UndoBalls;
    /**
     * currentInning is "1st" or "2nd" and selects which snapshot folder is read. FI_Commentry_data
     * and FI_Commentry_stats keep the raw first-innings commentary strings alongside the lists
     * decoded from them.
     */
    public static String currentInning = "1st", FI_Commentry_data, FI_Commentry_stats;

    //declare all the First Inning info - ArrayList required to for FI match statistics
    public static int FI_TeamScore, FI_Wickets, FI_OversCompleted, FI_CurrentOverBalls, FI_Bye_total, FI_LegBye_total,
            FI_Wide_total, FI_NoBall_total, FI_Penalty_total, FI_thisOverRuns;
    /**
     * First-innings copies of the batting lists, filled once by retrieve_FirstInning from the
     * 1st-innings snapshot.
     */
    public static ArrayList<String> FI_BattingPID_arrList, FI_BatsmenRuns_arrList, FI_BatsmenBallsF_arrList, FI_BatsmenSR_arrList, FI_Batsmen4s_arrList, FI_Batsmen6s_arrList,
            FI_BatsmenOutDetails_arrList, FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder2_arrList, FI_BatsmenOut_byBowler_arrList,
            FI_BatsmenCareerMatches_arrList, FI_BatsmenCareerRuns_arrList, FI_BatsmenCareerHS_arrList,
            FI_WicketNo_arrList, FI_FallAtScore_arrList, FI_FallAtOver_arrList, FI_PshipPartners1_arrList, FI_PshipPartners2_arrList, FI_PartnershipRuns_arrList,
            FI_PartnershipBalls_arrList, FI_PshipPartners1_runs_arrList, FI_PshipPartners2_runs_arrList, FI_PshipPartners1_balls_arrList, FI_PshipPartners2_balls_arrList,
            FI_PartnershipOutDetails_arrList, FI_BatsmenPshipRuns_arrList, FI_BatsmenPshipBalls_arrList;
    /**
     * First-innings bowling lists. FI_BowlerCareerEcon_arrList is only created here and is not
     * filled by retrieve_FirstInning.
     */
    public static ArrayList<String> FI_BowlingPID_arrList, FI_BowlerOvers_arrList, FI_BowlerMaiden_arrList,
            FI_BowlerRuns_arrList, FI_BowlerWickets_arrList, FI_BowlerEconomy_arrList, FI_BowlerDot_arrList, FI_Bowler4s_arrList, FI_Bowler6s_arrList, FI_BowlerCareerBBI_arrList,
            FI_BowlerCareerMatches_arrList, FI_BowlerCareerWickets_arrList, FI_BowlerCareerEcon_arrList;
    public static ArrayList<String> FI_FastestArray_arrList, FI_Hattrick_arrList, FI_BowlerExtrasWide_arrList, FI_BowlerExtrasNoBall_arrList;
    public static ArrayList<String> FI_comBalls_arrList, FI_comBowler_arrList, FI_comStriker_arrList, FI_comRuns_arrList, FI_comRuns_circle_arrList,
            FI_comBallType_arrList, FI_comOutBatsmen_arrList, FI_comStats_arrList;
    /**
     * Guards retrieve_FirstInning so the first innings is decoded at most once per onStart.
     * onStart sets it back to "not retrived" after clearing the first-innings lists.
     */
    String FI_dataState = "not retrived".trim();
    /**
     * Guards setFragments so the adapter and tabs are built only once per activity instance.
     */
    String fragmentState = "fragments not set";


    /**
     * Prepares views and the database references only. Match data is read later, from onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match_cricket);

        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clears the action bar title so the custom title and subtitle TextViews carry the text.
        getSupportActionBar().setTitle(null);
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        img_back = (ImageView) findViewById(R.id.img_back);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        RL_youtube = (RelativeLayout) findViewById(R.id.RL_youtube);

        progressDialog = new ProgressDialog(LiveMatchCricketActivity.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user. It is dismissed by setFragments or by a
        // failed database read.
        progressDialog.show();

        arrList_batFirst_squad = new ArrayList<>();
        arrList_batSec_squad = new ArrayList<>();

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        Bundle mBundle = getIntent().getExtras();
        // Without extras the rest of setup is skipped: no match id, no database references and no
        // back-button handler.
        if (mBundle == null) return;
        callFrom = mBundle.getString("callingFrom");
        MatchId = mBundle.getString("matchid");

        // The tournament id comes from the tournament activity object, and the match node lives
        // under that tournament's LiveMatches child.
        mGroupsDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details").child(navAct.TourId);
        matchDatabase = mGroupsDatabase.child("LiveMatches").child(MatchId);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//going back
            }
        });

        // The pattern alone would drop trailing zeros. Setting both fraction-digit limits to 2
        // forces two decimals.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

    }

    /**
     * Clears both innings before any data arrives, so the tabs never show values left over from an
     * earlier match in the static fields.
     */
    @Override
    public void onStart() {
        super.onStart();

        FI_dataState = "not retrived";
        initialise_current_arrayList();
        initialise_FI_arrayListVariables();

        // The listener is added once, ahead of the tabs' listeners, and removed in onDestroy; a
        // restart reads the match once through it.
        if (livedbListner == null) retriveAllMatchData();
        else matchDatabase.addListenerForSingleValueEvent(livedbListner);


    }

    /**
     * Detaches the persistent listener from the match node so it stops firing after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        matchDatabase.removeEventListener(livedbListner);
    }

    /**
     * Only a toast is shown. The player section is not hidden or retried here.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        Toast.makeText(this, "Failed to initialize video.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // A null player leaves nothing to load or attach listeners to.
        if (null == player) return;

        // Start buffering
        if (!wasRestored) {
            player.loadVideo(youtubeId, player.getCurrentTimeMillis());
        }

        // Add listeners to YouTubePlayer instance
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason arg0) {
            }

            @Override
            public void onLoaded(String arg0) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onVideoEnded() {
            }

            @Override
            public void onVideoStarted() {
            }
        });
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onBuffering(boolean arg0) {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onPlaying() {
            }

            @Override
            public void onSeekTo(int arg0) {
            }

            @Override
            public void onStopped() {
            }
        });

        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                // Each fullscreen toggle reloads the same video from the player's current
                // position.
                player.loadVideo(youtubeId, player.getCurrentTimeMillis());
            }
        });
    }

    /**
     * Builds the tab adapter once, after the first decode of match data. Later data changes only
     * update the static fields, because fragmentState is already "fragments set".
     */
    public void setFragments() {
        if (fragmentState.equals("fragments not set")) {
            fragmentState = "fragments set";

            // Tab order fixes the indexes used elsewhere: 0 Info, 1 Live, 2 Scorecard, 3 graph, 4
            // Commentary, 5 Overs.
            vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
            vpadapter.addFragments(new LiveMatchInfoCricketFragment(), "Info");
            vpadapter.addFragments(new LiveMatchCenterCricketFragment(), "Live");
            vpadapter.addFragments(new LiveScorecardCricketFragment(), "Scorecard");
            vpadapter.addFragments(new LiveMatchGraphFragment(), "");
            vpadapter.addFragments(new LiveCommentryCricketFragment(), "Commentary");
            vpadapter.addFragments(new LiveOversCricketFragment(), "Overs");
            vpager.setAdapter(vpadapter);
            tabLayout.setupWithViewPager(vpager);

            // The graph tab was added with an empty title, so it shows this icon instead of text.
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_baseline_insert_chart_outlined_24);

            // Coming from the squad screen opens the Info tab. Every other caller opens the Live
            // tab.
            if (callFrom.equals("SquadActivity")) {
                vpager.setCurrentItem(0);
            } else {
                vpager.setCurrentItem(1);
            }
            // The loading dialog stays up until the tabs exist, even when the database read itself
            // has finished.
            progressDialog.dismiss();
        }
    }

    /**
     * Jumps to index 4, the Commentary tab in the order set by setFragments. vpager must already
     * be set, which onCreate does.
     */
    public static void setFrgament_fullCommentry() {
        vpager.setCurrentItem(4);
    }

    /**
     * Attaches the match-node listener and keeps it in livedbListner. Each onDataChange rebuilds
     * the whole current-innings state from the snapshot instead of applying a diff.
     */
    public void retriveAllMatchData() {
        livedbListner = matchDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A snapshot without MatchState, for example a missing node, is ignored entirely,
                // and the loading dialog stays up.
                if (dataSnapshot.child("MatchState").getValue() != null) {
                    // The restore below appends with Collections.addAll. Without this reset, each
                    // data change would add the previous snapshot's entries a second time. The
                    // reset also replaces the static list objects, so readers must fetch the
                    // fields again rather than keep old list references.
                    initialise_current_arrayList();
                    MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    // Each of these children must exist: toString on a missing value fails, and
                    // the Integer.parseInt calls also need numeric text.
                    MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    TotalOvers = Integer.parseInt(dataSnapshot.child("Overs").getValue().toString());
                    Group = dataSnapshot.child("Group").getValue().toString();
                    MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    TossWinTeamId = dataSnapshot.child("Toss_WinId").getValue().toString();
                    BatFirstId = dataSnapshot.child("Bat_firstId").getValue().toString();
                    BatSecondId = dataSnapshot.child("Bat_secondId").getValue().toString();
                    FIUndoBalls = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());
                    Target = Integer.parseInt(dataSnapshot.child("Target").getValue().toString());
                    currentInning = dataSnapshot.child("inning").getValue().toString();
                    UndoBalls = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    toss_optTo = dataSnapshot.child("electedTo").getValue().toString();
                    GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    scorer = dataSnapshot.child("scorer").getValue().toString();
                    FixtureState = "LIVE";
                    if (dataSnapshot.child("FixtureState").exists()) {
                        FixtureState = dataSnapshot.child("FixtureState").getValue().toString();
                    }
                    // Reset before the optional read because BallsPerOver is static and would
                    // otherwise carry a previous match's value.
                    BallsPerOver = 6;
                    if (dataSnapshot.child("BallsPerOver").exists()) {
                        BallsPerOver = Integer.parseInt(dataSnapshot.child("BallsPerOver").getValue().toString());
                    }

                    arrList_batFirst_squad.clear();
                    // The playing eleven is a backtick-separated id string. For example "p1`-`p2"
                    // splits into p1, - and p2, and only p1 and p2 are kept, provided both appear
                    // in the tournament's player id list.
                    String[] arr_team1 = navAct.getTeamPlaying11(BatFirstId).split("`");
                    for (int i = 0; i < arr_team1.length; i++) {
                        if (!arr_team1[i].equals("-") && !arr_team1[i].equals("")) {
                            int p = navAct.pid_arrlist.indexOf(arr_team1[i]);
                            if (p > -1) {
                                arrList_batFirst_squad.add(arr_team1[i]);
                            }
                        }
                    }
                    arrList_batSec_squad.clear();
                    String[] arr_team2 = navAct.getTeamPlaying11(BatSecondId).split("`");
                    for (int i = 0; i < arr_team2.length; i++) {
                        if (!arr_team2[i].equals("-") && !arr_team2[i].equals("")) {
                            int p = navAct.pid_arrlist.indexOf(arr_team2[i]);
                            if (p > -1) {
                                arrList_batSec_squad.add(arr_team2[i]);
                            }
                        }
                    }

                    // The title depends on the batting order and overs just read, so it is
                    // refreshed on every change.
                    showTitleBar();

                    //retrieve first inning data if second inning going on.
                    if (currentInning.equals("2nd") && FI_dataState.equals("not retrived")) {
                        FI_dataState = "retrived";
                        retrieve_FirstInning(dataSnapshot);
                    }

                    // Ground names map to the tournament's six stream ids. Any other ground name
                    // leaves youtubeId unchanged.
                    if (GroundNum.equals("Ground 1")) {
                        youtubeId = navAct.youtubeId1;
                    } else if (GroundNum.equals("Ground 2")) {
                        youtubeId = navAct.youtubeId2;
                    } else if (GroundNum.equals("Ground 3")) {
                        youtubeId = navAct.youtubeId3;
                    } else if (GroundNum.equals("Ground 4")) {
                        youtubeId = navAct.youtubeId4;
                    } else if (GroundNum.equals("Ground 5")) {
                        youtubeId = navAct.youtubeId5;
                    } else if (GroundNum.equals("Ground 6")) {
                        youtubeId = navAct.youtubeId6;
                    }
                    //youtube section stays hidden
                    RL_youtube.setVisibility(View.GONE);

                    // UndoBalls counts the saved ball snapshots of the current innings. At 0
                    // nothing has been scored, so the tabs are built with the reset defaults.
                    if (UndoBalls > 0) {
                        retriveInningsData(dataSnapshot);
                    } else {
                        setFragments();
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(LiveMatchCricketActivity.this, "Failed to load match data.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Restores current-innings state from undo_ball_data/<inning>/<UndoBalls>, the latest saved
     * ball. That node holds several delimited strings. Each field's position within its string
     * decides which static field it lands in, so the decode order here must match the stored order
     * exactly. It ends by building the tabs if needed.
     */
    public void retriveInningsData(DataSnapshot dataSnapshot) {
        String str_data = "", intData = "", battingData = "", bowlingData = "", comntryData = "", comntryStats = "", tieData = "-";
        //retrive data from undoBalls.
        for (DataSnapshot ds : dataSnapshot.child("undo_ball_data/" + currentInning + "/" + UndoBalls).getChildren()) {
            if (ds.getKey().equals("string_data")) {
                str_data = ds.getValue().toString();
            }
            if (ds.getKey().equals("int_data")) {
                intData = ds.getValue().toString();
            }
            if (ds.getKey().equals("battingArr_data")) {
                battingData = ds.getValue().toString();
            }
            if (ds.getKey().equals("bowlingArr_data")) {
                bowlingData = ds.getValue().toString();
            }
            if (ds.getKey().equals("comntryArr_data")) {
                comntryData = ds.getValue().toString();
            }
            if (ds.getKey().equals("comntryArr_stat")) {
                comntryStats = ds.getValue().toString();
            }
            if (ds.getKey().equals("tieArr_data")) {
                tieData = ds.getValue().toString();
            }
        }
        // The string record needs at least 15 comma fields: striker, non-striker, last-over
        // bowler, current bowler, cancelled bowler, three player states, innings state, last out
        // batsman, batsman-change state, winner, margin and the two batting positions.
        String[] strData = str_data.split(",");
        Striker = strData[0];
        Non_Striker = strData[1];
        LastOverBowler = strData[2];
        CurrentBowler = strData[3];
        CanceledBowler = strData[4];
        BowlerState = strData[5];
        StrikerState = strData[6];
        NonStrikerState = strData[7];
        InngState = strData[8];
        LastOutBatsmen = strData[9];
        chgBatsmenState = strData[10];
        Winner = strData[11];
        WinMargin = strData[12];
        BatsmenPos1 = strData[13];
        BatsmenPos2 = strData[14];
        // Integer order is score, wickets, overs completed, over runs, balls in the over,
        // partnership runs and balls, bowler runs, this-over runs, byes, leg byes, wides, no
        // balls, this-over wickets and penalties, 15 numbers in total.
        String[] intData1 = intData.split(",");
        curScore = Integer.parseInt(intData1[0]);
        curWickets = Integer.parseInt(intData1[1]);
        curOversCompleted = Integer.parseInt(intData1[2]);
        curOverRuns = Integer.parseInt(intData1[3]);
        curOverBalls = Integer.parseInt(intData1[4]);
        curPship_runs = Integer.parseInt(intData1[5]);
        curPship_balls = Integer.parseInt(intData1[6]);
        bowlerGivenRuns = Integer.parseInt(intData1[7]);
        thisOverRuns = Integer.parseInt(intData1[8]);
        Bye_total = Integer.parseInt(intData1[9]);
        LegBye_total = Integer.parseInt(intData1[10]);
        Wide_total = Integer.parseInt(intData1[11]);
        NoBall_total = Integer.parseInt(intData1[12]);
        thisOverWkts = Integer.parseInt(intData1[13]);
        Penalty_total = Integer.parseInt(intData1[14]);
        // The batting record has 27 backtick groups, each a comma list. Splitting an empty group
        // still yields one empty string, so every list gets at least one entry.
        String[] batData = battingData.split("`");
        if (batData.length > 0) {
            String[] data1 = batData[0].split(",");
            Collections.addAll(BattingPID_arrList, data1);
            String[] data2 = batData[1].split(",");
            Collections.addAll(BatsmenRuns_arrList, data2);
            String[] data3 = batData[2].split(",");
            Collections.addAll(BatsmenBallsF_arrList, data3);
            String[] data4 = batData[3].split(",");
            Collections.addAll(BatsmenSR_arrList, data4);
            String[] data5 = batData[4].split(",");
            Collections.addAll(Batsmen4s_arrList, data5);
            String[] data6 = batData[5].split(",");
            Collections.addAll(Batsmen6s_arrList, data6);
            String[] data7 = batData[6].split(",");
            Collections.addAll(BatsmenOutDetails_arrList, data7);
            String[] data8 = batData[7].split(",");
            Collections.addAll(BatsmenOut_byFielder_arrList, data8);
            String[] data9 = batData[8].split(",");
            Collections.addAll(BatsmenOut_byFielder2_arrList, data9);
            String[] data10 = batData[9].split(",");
            Collections.addAll(BatsmenOut_byBowler_arrList, data10);
            String[] data11 = batData[10].split(",");
            Collections.addAll(BatsmenCareerMatches_arrList, data11);
            String[] data12 = batData[11].split(",");
            Collections.addAll(BatsmenCareerRuns_arrList, data12);
            String[] data13 = batData[12].split(",");
            Collections.addAll(BatsmenCareerHS_arrList, data13);
            String[] data14 = batData[13].split(",");
            Collections.addAll(WicketNo_arrList, data14);
            String[] data15 = batData[14].split(",");
            Collections.addAll(FallAtScore_arrList, data15);
            String[] data16 = batData[15].split(",");
            Collections.addAll(FallAtOver_arrList, data16);
            String[] data17 = batData[16].split(",");
            Collections.addAll(PshipPartners1_arrList, data17);
            String[] data18 = batData[17].split(",");
            Collections.addAll(PshipPartners2_arrList, data18);
            String[] data19 = batData[18].split(",");
            Collections.addAll(PartnershipRuns_arrList, data19);
            String[] data20 = batData[19].split(",");
            Collections.addAll(PartnershipBalls_arrList, data20);
            // Group 20 is the partnership out details, placed before the four partner runs and
            // balls groups, which is not the declaration order of the lists.
            String[] data21 = batData[20].split(",");
            Collections.addAll(PartnershipOutDetails_arrList, data21);
            String[] data22 = batData[21].split(",");
            Collections.addAll(PshipPartners1_runs_arrList, data22);
            String[] data23 = batData[22].split(",");
            Collections.addAll(PshipPartners2_runs_arrList, data23);
            String[] data24 = batData[23].split(",");
            Collections.addAll(PshipPartners1_balls_arrList, data24);
            String[] data25 = batData[24].split(",");
            Collections.addAll(PshipPartners2_balls_arrList, data25);
            String[] data26 = batData[25].split(",");
            Collections.addAll(BatsmenPshipRuns_arrList, data26);
            String[] data27 = batData[26].split(",");
            Collections.addAll(BatsmenPshipBalls_arrList, data27);
        }
        //bowling data
        //1 BowlingPID_arrList 2 BowlerOvers_arrList 3 BowlerMaiden_arrList 4 BowlerRuns_arrList 5 BowlerWickets_arrList 6 BowlerEconomy_arrList
        //7 BowlerDot_arrList 8 Bowler4s_arrList 9 Bowler6s_arrList 10 BowlerCareerMatches_arrList 11 BowlerCareerWickets_arrList 12 BowlerCareerBBI_arrList
        //13 latestBBI_arrList 14 CurrentOverArray_arrList 15 FastestArray_arrList 16 Hattrick_arrList
        String[] bowlData = bowlingData.split("`");
        if (bowlData.length > 0) {
            String[] data1 = bowlData[0].split(",");
            Collections.addAll(BowlingPID_arrList, data1);
            String[] data2 = bowlData[1].split(",");
            Collections.addAll(BowlerOvers_arrList, data2);
            String[] data3 = bowlData[2].split(",");
            Collections.addAll(BowlerMaiden_arrList, data3);
            String[] data4 = bowlData[3].split(",");
            Collections.addAll(BowlerRuns_arrList, data4);
            String[] data5 = bowlData[4].split(",");
            Collections.addAll(BowlerWickets_arrList, data5);
            String[] data6 = bowlData[5].split(",");
            Collections.addAll(BowlerEconomy_arrList, data6);
            String[] data7 = bowlData[6].split(",");
            Collections.addAll(BowlerDot_arrList, data7);
            String[] data8 = bowlData[7].split(",");
            Collections.addAll(Bowler4s_arrList, data8);
            String[] data9 = bowlData[8].split(",");
            Collections.addAll(Bowler6s_arrList, data9);
            String[] data10 = bowlData[9].split(",");
            Collections.addAll(BowlerCareerMatches_arrList, data10);
            String[] data11 = bowlData[10].split(",");
            Collections.addAll(BowlerCareerWickets_arrList, data11);
            String[] data12 = bowlData[11].split(",");
            Collections.addAll(BowlerCareerBBI_arrList, data12);
            String[] data13 = bowlData[12].split(",");
            Collections.addAll(latestBBI_arrList, data13);
            String[] data14 = bowlData[13].split(",");
            Collections.addAll(CurrentOverArray_arrList, data14);
            String[] data15 = bowlData[14].split(",");
            Collections.addAll(FastestArray_arrList, data15);
            String[] data16 = bowlData[15].split(",");
            Collections.addAll(Hattrick_arrList, data16);
            // Groups 16 to 19 go past the list in the comment above: wides, no balls, hat-trick
            // state and hat-trick wicket ids per bowler.
            String[] data17 = bowlData[16].split(",");
            Collections.addAll(BowlerExtrasWide_arrList, data17);
            String[] data18 = bowlData[17].split(",");
            Collections.addAll(BowlerExtrasNoBall_arrList, data18);
            String[] data19 = bowlData[18].split(",");
            Collections.addAll(BowlerHattrickState_arrList, data19);
            String[] data20 = bowlData[19].split(",");
            Collections.addAll(BowlerHattrickWicketIds_arrList, data20);
        }

        //comentry data
        //comBalls_arrList, comBowler_arrList, comStriker_arrList, comRuns_circle_arrList, comRuns_arrList, comBallType_arrList,comOutBatsmen_arrList
        // comStatsComm_arrlist.
        String[] comData = comntryData.split("`");
        if (comData.length > 0) {
            String[] data1 = comData[0].split(",");
            Collections.addAll(comBalls_arrList, data1);
            String[] data2 = comData[1].split(",");
            Collections.addAll(comBowler_arrList, data2);
            String[] data3 = comData[2].split(",");
            Collections.addAll(comStriker_arrList, data3);
            String[] data4 = comData[3].split(",");
            Collections.addAll(comRuns_circle_arrList, data4);
            // The runs group is split on the pipe character, not commas, so each of its entries
            // may itself contain commas.
            String[] data5 = comData[4].split("\\|");
            Collections.addAll(comRuns_arrList, data5);
            String[] data6 = comData[5].split(",");
            Collections.addAll(comBallType_arrList, data6);
            String[] data7 = comData[6].split(",");
            Collections.addAll(comOutBatsmen_arrList, data7);
        }
        //comentry stats data
        String[] comStats = comntryStats.split("`");
        for (int i = 0; i < comStats.length; i++) {
            if (!comStats[i].equals("")) comStatsComm_arrList.add(comStats[i]);
        }

        //tie_over or super over data
        TieState = "-";
        if (!tieData.equals("-")) {
            // The tie record has 25 backtick fields. Indexes 12 to 17 are wickets, score and
            // balls, first for the current super-over innings and then for the first one. Index 24
            // is the super-over winner.
            String[] tieOvr = tieData.split("`");
            TieState = tieOvr[0];
            tieInng = tieOvr[1];
            tieInngState = tieOvr[2];
            tieBatFirstId = tieOvr[3];
            tieBatSecondId = tieOvr[4];
            tieStriker = tieOvr[5];
            tieNon_Striker = tieOvr[6];
            tieCurrentBowler = tieOvr[7];
            tieCanceledBowler = tieOvr[8];
            tieBowlerState = tieOvr[9];
            tieStrikerState = tieOvr[10];
            tieNonStrikerState = tieOvr[11];
            superOverWickets = Integer.parseInt(tieOvr[12]);
            superOverScore = Integer.parseInt(tieOvr[13]);
            superOverBalls = Integer.parseInt(tieOvr[14]);

            FI_superOverWickets = Integer.parseInt(tieOvr[15]);
            FI_superOverScore = Integer.parseInt(tieOvr[16]);
            FI_superOverBalls = Integer.parseInt(tieOvr[17]);


            // Fields 18 to 23 are comma lists for the super-over batsmen and bowlers.
            String[] data1 = tieOvr[18].split(",");
            Collections.addAll(tieBattingPID_arrList, data1);
            String[] data2 = tieOvr[19].split(",");
            Collections.addAll(tieBattingIng_arrlist, data2);
            String[] data3 = tieOvr[20].split(",");
            Collections.addAll(tieBatsmenRuns_arrList, data3);
            String[] data4 = tieOvr[21].split(",");
            Collections.addAll(tieBatsmenBalls_arrList, data4);
            String[] data5 = tieOvr[22].split(",");
            Collections.addAll(tieBatsmenOutDetails_arrList, data5);

            String[] data6 = tieOvr[23].split(",");
            Collections.addAll(tieBowlingPID_arrList, data6);

            tieWinner = tieOvr[24];
        }
        // While no bowler is set for a new over, the two batsmen are swapped once more. This only
        // happens when more than two balls are saved and the over list is empty or holds only the
        // blank entry that an empty over decodes to.
        if (BowlerState.equals("not added")) {
            if (CurrentOverArray_arrList.size() == 0) {
                if (UndoBalls > 2) changeStrike();
            } else if (CurrentOverArray_arrList.size() == 1 && InngState.equals("running")) {
                // "".split(",") gives one empty string, so a single blank entry marks an over with
                // no balls. It is cleared so the over display starts empty.
                if (CurrentOverArray_arrList.get(0).equals("")) {
                    CurrentOverArray_arrList.clear();
                    if (UndoBalls > 2) changeStrike();
                }
            }
        }

        // Builds the tabs on the first successful decode. Later calls do nothing because of
        // fragmentState.
        setFragments();


    }

    /**
     * Decodes the first innings from undo_ball_data/1st/<FIUndoBalls>, the last snapshot saved in
     * that innings, into the FI_ fields. It uses the same record layout as retriveInningsData but
     * keeps only the parts the first-innings views need. Runs at most once per onStart.
     */
    public void retrieve_FirstInning(DataSnapshot dataSnapshot) {
        String str_data = "", intData = "", battingData = "", bowlingData = "";

        for (DataSnapshot ds : dataSnapshot.child("undo_ball_data/1st/" + FIUndoBalls).getChildren()) {
            if (ds.getKey().equals("string_data")) {
                str_data = ds.getValue().toString();
            }
            if (ds.getKey().equals("int_data")) {
                intData = ds.getValue().toString();
            }
            if (ds.getKey().equals("battingArr_data")) {
                battingData = ds.getValue().toString();
            }
            if (ds.getKey().equals("bowlingArr_data")) {
                bowlingData = ds.getValue().toString();
            }
            // The commentary strings are kept raw in static fields as well as decoded below. A
            // missing key leaves them with whatever value they held before.
            if (ds.getKey().equals("comntryArr_data")) {
                FI_Commentry_data = ds.getValue().toString();
            }
            if (ds.getKey().equals("comntryArr_stat")) {
                FI_Commentry_stats = ds.getValue().toString();
            }
        }

        // Only integer positions 0, 1, 2, 4, 8, 9, 10, 11, 12 and 14 are used. Over runs,
        // partnership, bowler runs and this-over wickets are not kept for the first innings.
        String[] intData1 = intData.split(",");
        FI_TeamScore = Integer.parseInt(intData1[0]);
        FI_Wickets = Integer.parseInt(intData1[1]);
        FI_OversCompleted = Integer.parseInt(intData1[2]);
        FI_CurrentOverBalls = Integer.parseInt(intData1[4]);

        FI_thisOverRuns = Integer.parseInt(intData1[8]);
        FI_Bye_total = Integer.parseInt(intData1[9]);
        FI_LegBye_total = Integer.parseInt(intData1[10]);
        FI_Wide_total = Integer.parseInt(intData1[11]);
        FI_NoBall_total = Integer.parseInt(intData1[12]);
        FI_Penalty_total = Integer.parseInt(intData1[14]);


        String[] batData = battingData.split("`");
        if (batData.length > 0) {
            String[] data1 = batData[0].split(",");
            Collections.addAll(FI_BattingPID_arrList, data1);
            String[] data2 = batData[1].split(",");
            Collections.addAll(FI_BatsmenRuns_arrList, data2);
            String[] data3 = batData[2].split(",");
            Collections.addAll(FI_BatsmenBallsF_arrList, data3);
            String[] data4 = batData[3].split(",");
            Collections.addAll(FI_BatsmenSR_arrList, data4);
            String[] data5 = batData[4].split(",");
            Collections.addAll(FI_Batsmen4s_arrList, data5);
            String[] data6 = batData[5].split(",");
            Collections.addAll(FI_Batsmen6s_arrList, data6);
            String[] data7 = batData[6].split(",");
            Collections.addAll(FI_BatsmenOutDetails_arrList, data7);
            String[] data8 = batData[7].split(",");
            Collections.addAll(FI_BatsmenOut_byFielder_arrList, data8);
            String[] data9 = batData[8].split(",");
            Collections.addAll(FI_BatsmenOut_byFielder2_arrList, data9);
            String[] data10 = batData[9].split(",");
            Collections.addAll(FI_BatsmenOut_byBowler_arrList, data10);
            String[] data11 = batData[10].split(",");
            Collections.addAll(FI_BatsmenCareerMatches_arrList, data11);
            String[] data12 = batData[11].split(",");
            Collections.addAll(FI_BatsmenCareerRuns_arrList, data12);
            String[] data13 = batData[12].split(",");
            Collections.addAll(FI_BatsmenCareerHS_arrList, data13);
            String[] data14 = batData[13].split(",");
            Collections.addAll(FI_WicketNo_arrList, data14);
            String[] data15 = batData[14].split(",");
            Collections.addAll(FI_FallAtScore_arrList, data15);
            String[] data16 = batData[15].split(",");
            Collections.addAll(FI_FallAtOver_arrList, data16);
            String[] data17 = batData[16].split(",");
            Collections.addAll(FI_PshipPartners1_arrList, data17);
            String[] data18 = batData[17].split(",");
            Collections.addAll(FI_PshipPartners2_arrList, data18);
            String[] data19 = batData[18].split(",");
            Collections.addAll(FI_PartnershipRuns_arrList, data19);
            String[] data20 = batData[19].split(",");
            Collections.addAll(FI_PartnershipBalls_arrList, data20);
            String[] data21 = batData[20].split(",");
            Collections.addAll(FI_PartnershipOutDetails_arrList, data21);
            String[] data22 = batData[21].split(",");
            Collections.addAll(FI_PshipPartners1_runs_arrList, data22);
            String[] data23 = batData[22].split(",");
            Collections.addAll(FI_PshipPartners2_runs_arrList, data23);
            String[] data24 = batData[23].split(",");
            Collections.addAll(FI_PshipPartners1_balls_arrList, data24);
            String[] data25 = batData[24].split(",");
            Collections.addAll(FI_PshipPartners2_balls_arrList, data25);
            String[] data26 = batData[25].split(",");
            Collections.addAll(FI_BatsmenPshipRuns_arrList, data26);
            String[] data27 = batData[26].split(",");
            Collections.addAll(FI_BatsmenPshipBalls_arrList, data27);
        }
        //bowling data
        //1 BowlingPID_arrList 2 BowlerOvers_arrList 3 BowlerMaiden_arrList 4 BowlerRuns_arrList 5 BowlerWickets_arrList 6 BowlerEconomy_arrList
        //7 BowlerDot_arrList 8 Bowler4s_arrList 9 Bowler6s_arrList 10 BowlerCareerMatches_arrList 11 BowlerCareerWickets_arrList 12 BowlerCareerBBI_arrList
        //13 latestBBI_arrList 14 CurrentOverArray_arrList 15 FastestArray_arrList 16 Hattrick_arrList
        String[] bowlData = bowlingData.split("`");
        // Bowling groups 12 and 13, the latest best figures and the current over, are skipped, and
        // so are groups 18 and 19 on hat-trick state.
        if (bowlData.length > 0) {
            String[] data1 = bowlData[0].split(",");
            Collections.addAll(FI_BowlingPID_arrList, data1);
            String[] data2 = bowlData[1].split(",");
            Collections.addAll(FI_BowlerOvers_arrList, data2);
            String[] data3 = bowlData[2].split(",");
            Collections.addAll(FI_BowlerMaiden_arrList, data3);
            String[] data4 = bowlData[3].split(",");
            Collections.addAll(FI_BowlerRuns_arrList, data4);
            String[] data5 = bowlData[4].split(",");
            Collections.addAll(FI_BowlerWickets_arrList, data5);
            String[] data6 = bowlData[5].split(",");
            Collections.addAll(FI_BowlerEconomy_arrList, data6);
            String[] data7 = bowlData[6].split(",");
            Collections.addAll(FI_BowlerDot_arrList, data7);
            String[] data8 = bowlData[7].split(",");
            Collections.addAll(FI_Bowler4s_arrList, data8);
            String[] data9 = bowlData[8].split(",");
            Collections.addAll(FI_Bowler6s_arrList, data9);
            String[] data10 = bowlData[9].split(",");
            Collections.addAll(FI_BowlerCareerMatches_arrList, data10);
            String[] data11 = bowlData[10].split(",");
            Collections.addAll(FI_BowlerCareerWickets_arrList, data11);
            String[] data12 = bowlData[11].split(",");
            Collections.addAll(FI_BowlerCareerBBI_arrList, data12);
            String[] data15 = bowlData[14].split(",");
            Collections.addAll(FI_FastestArray_arrList, data15);
            String[] data16 = bowlData[15].split(",");
            Collections.addAll(FI_Hattrick_arrList, data16);
            String[] data17 = bowlData[16].split(",");
            Collections.addAll(FI_BowlerExtrasWide_arrList, data17);
            String[] data18 = bowlData[17].split(",");
            Collections.addAll(FI_BowlerExtrasNoBall_arrList, data18);
        }

        //comentry data
        //comBalls_arrList, comBowler_arrList, comStriker_arrList, comRuns_circle_arrList, comRuns_arrList, comBallType_arrList,comOutBatsmen_arrList
        // comStatsComm_arrlist.
        String[] comData = FI_Commentry_data.split("`");
        if (comData.length > 0) {
            String[] data1 = comData[0].split(",");
            Collections.addAll(FI_comBalls_arrList, data1);
            String[] data2 = comData[1].split(",");
            Collections.addAll(FI_comBowler_arrList, data2);
            String[] data3 = comData[2].split(",");
            Collections.addAll(FI_comStriker_arrList, data3);
            String[] data4 = comData[3].split(",");
            Collections.addAll(FI_comRuns_circle_arrList, data4);
            String[] data5 = comData[4].split("\\|");
            Collections.addAll(FI_comRuns_arrList, data5);
            String[] data6 = comData[5].split(",");
            Collections.addAll(FI_comBallType_arrList, data6);
            String[] data7 = comData[6].split(",");
            Collections.addAll(FI_comOutBatsmen_arrList, data7);
        }
        //comentry stats data
        String[] comStats = FI_Commentry_stats.split("`");
        for (int i = 0; i < comStats.length; i++) {
            if (!comStats[i].equals("")) FI_comStats_arrList.add(comStats[i]);
        }

    }

    /**
     * Puts every current-innings and super-over value back to the same defaults as the field
     * declarations. It replaces each list with a new empty one instead of clearing it.
     * BallsPerOver, the match header fields and all FI_ fields are left untouched.
     */
    public static void initialise_current_arrayList() {
        Striker = "-";
        Non_Striker = "-";
        LastOverBowler = "-";
        CurrentBowler = "-";
        CanceledBowler = "-";
        BowlerState = "not added";
        StrikerState = "not added";
        NonStrikerState = "not added";
        InngState = "running";
        LastOutBatsmen = "-";
        chgBatsmenState = "-";
        Winner = "-";
        WinMargin = "-";
        BatsmenPos1 = "-";
        BatsmenPos2 = "-";

        curScore = 0;
        curWickets = 0;
        curOversCompleted = 0;
        curOverRuns = 0;
        curOverBalls = 0;
        curPship_runs = 0;
        curPship_balls = 0;
        bowlerGivenRuns = 0;
        thisOverRuns = 0;
        Bye_total = 0;
        LegBye_total = 0;
        Wide_total = 0;
        NoBall_total = 0;
        thisOverWkts = 0;
        Penalty_total = 0;

        BattingPID_arrList = new ArrayList<>();
        BatsmenRuns_arrList = new ArrayList<>();
        BatsmenBallsF_arrList = new ArrayList<>();
        BatsmenSR_arrList = new ArrayList<>();
        Batsmen4s_arrList = new ArrayList<>();
        Batsmen6s_arrList = new ArrayList<>();
        BatsmenOutDetails_arrList = new ArrayList<>();
        BatsmenOut_byFielder_arrList = new ArrayList<>();
        BatsmenOut_byFielder2_arrList = new ArrayList<>();
        BatsmenOut_byBowler_arrList = new ArrayList<>();
        BatsmenCareerMatches_arrList = new ArrayList<>();
        BatsmenCareerRuns_arrList = new ArrayList<>();
        BatsmenCareerHS_arrList = new ArrayList<>();

        WicketNo_arrList = new ArrayList<>();
        FallAtScore_arrList = new ArrayList<>();
        FallAtOver_arrList = new ArrayList<>();
        PshipPartners1_arrList = new ArrayList<>();
        PshipPartners2_arrList = new ArrayList<>();
        PartnershipRuns_arrList = new ArrayList<>();
        PartnershipBalls_arrList = new ArrayList<>();
        PartnershipOutDetails_arrList = new ArrayList<>();
        PshipPartners1_runs_arrList = new ArrayList<>();
        PshipPartners2_runs_arrList = new ArrayList<>();
        PshipPartners1_balls_arrList = new ArrayList<>();
        PshipPartners2_balls_arrList = new ArrayList<>();
        BatsmenPshipRuns_arrList = new ArrayList<>();
        BatsmenPshipBalls_arrList = new ArrayList<>();

        BowlingPID_arrList = new ArrayList<>();
        BowlerOvers_arrList = new ArrayList<>();
        BowlerMaiden_arrList = new ArrayList<>();
        BowlerRuns_arrList = new ArrayList<>();
        BowlerWickets_arrList = new ArrayList<>();
        BowlerEconomy_arrList = new ArrayList<>();
        BowlerDot_arrList = new ArrayList<>();
        Bowler4s_arrList = new ArrayList<>();
        Bowler6s_arrList = new ArrayList<>();
        latestBBI_arrList = new ArrayList<>();
        BowlerCareerMatches_arrList = new ArrayList<>();
        BowlerCareerWickets_arrList = new ArrayList<>();
        BowlerCareerBBI_arrList = new ArrayList<>();

        BowlerExtrasWide_arrList = new ArrayList<>();
        BowlerExtrasNoBall_arrList = new ArrayList<>();
        BowlerHattrickState_arrList = new ArrayList<>();
        BowlerHattrickWicketIds_arrList = new ArrayList<>();

        CurrentOverArray_arrList = new ArrayList<>();
        FastestArray_arrList = new ArrayList<>();
        Hattrick_arrList = new ArrayList<>();

        comBalls_arrList = new ArrayList<>();
        comBowler_arrList = new ArrayList<>();
        comStriker_arrList = new ArrayList<>();
        comRuns_arrList = new ArrayList<>();
        comRuns_circle_arrList = new ArrayList<>();
        comBallType_arrList = new ArrayList<>();
        comOutBatsmen_arrList = new ArrayList<>();
        comStatsComm_arrList = new ArrayList<>();

        TieState = "-";
        tieInng = "1st";
        tieInngState = "running";
        tieBatFirstId = "-";
        tieBatSecondId = "-";
        tieStriker = "-";
        tieNon_Striker = "-";
        tieCurrentBowler = "-";
        tieCanceledBowler = "-";
        tieBowlerState = "not added";
        tieStrikerState = "not added";
        tieNonStrikerState = "not added";
        tieWinner = "-";

        superOverWickets = 0;
        superOverScore = 0;
        superOverBalls = 0;

        FI_superOverWickets = 0;
        FI_superOverScore = 0;
        FI_superOverBalls = 0;

        tieBattingPID_arrList = new ArrayList<>();
        tieBattingIng_arrlist = new ArrayList<>();
        tieBatsmenRuns_arrList = new ArrayList<>();
        tieBatsmenBalls_arrList = new ArrayList<>();
        tieBatsmenOutDetails_arrList = new ArrayList<>();

        tieBowlingPID_arrList = new ArrayList<>();
    }

    /**
     * Zeroes the first-innings totals and replaces every FI_ list with a new empty one. The raw FI
     * commentary strings keep their previous value until the next retrieve_FirstInning.
     */
    public static void initialise_FI_arrayListVariables() {
        FI_OversCompleted = 0;
        FI_CurrentOverBalls = 0;
        FI_TeamScore = 0;
        FI_Wickets = 0;
        FI_Bye_total = 0;
        FI_LegBye_total = 0;
        FI_Wide_total = 0;
        FI_NoBall_total = 0;
        FI_Penalty_total = 0;
        FI_thisOverRuns = 0;


        FI_BattingPID_arrList = new ArrayList<>();
        FI_BatsmenRuns_arrList = new ArrayList<>();
        FI_BatsmenBallsF_arrList = new ArrayList<>();
        FI_BatsmenSR_arrList = new ArrayList<>();
        FI_Batsmen4s_arrList = new ArrayList<>();
        FI_Batsmen6s_arrList = new ArrayList<>();
        FI_BatsmenOutDetails_arrList = new ArrayList<>();
        FI_BatsmenOut_byFielder_arrList = new ArrayList<>();
        FI_BatsmenOut_byFielder2_arrList = new ArrayList<>();
        FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
        FI_BatsmenCareerMatches_arrList = new ArrayList<>();
        FI_BatsmenCareerRuns_arrList = new ArrayList<>();
        FI_BatsmenCareerHS_arrList = new ArrayList<>();
        FI_WicketNo_arrList = new ArrayList<>();
        FI_FallAtScore_arrList = new ArrayList<>();
        FI_FallAtOver_arrList = new ArrayList<>();
        FI_PshipPartners1_arrList = new ArrayList<>();
        FI_PshipPartners2_arrList = new ArrayList<>();
        FI_PartnershipRuns_arrList = new ArrayList<>();
        FI_PartnershipBalls_arrList = new ArrayList<>();
        FI_PartnershipOutDetails_arrList = new ArrayList<>();
        FI_PshipPartners1_runs_arrList = new ArrayList<>();
        FI_PshipPartners2_runs_arrList = new ArrayList<>();
        FI_PshipPartners1_balls_arrList = new ArrayList<>();
        FI_PshipPartners2_balls_arrList = new ArrayList<>();
        FI_BatsmenPshipRuns_arrList = new ArrayList<>();
        FI_BatsmenPshipBalls_arrList = new ArrayList<>();

        FI_BowlingPID_arrList = new ArrayList<>();
        FI_BowlerOvers_arrList = new ArrayList<>();
        FI_BowlerMaiden_arrList = new ArrayList<>();
        FI_BowlerRuns_arrList = new ArrayList<>();
        FI_BowlerWickets_arrList = new ArrayList<>();
        FI_BowlerDot_arrList = new ArrayList<>();
        FI_Bowler4s_arrList = new ArrayList<>();
        FI_Bowler6s_arrList = new ArrayList<>();
        FI_BowlerCareerBBI_arrList = new ArrayList<>();
        FI_BowlerCareerMatches_arrList = new ArrayList<>();
        FI_BowlerCareerWickets_arrList = new ArrayList<>();
        FI_BowlerCareerEcon_arrList = new ArrayList<>();
        FI_BowlerExtrasWide_arrList = new ArrayList<>();
        FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
        FI_FastestArray_arrList = new ArrayList<>();
        FI_Hattrick_arrList = new ArrayList<>();
        FI_BowlerEconomy_arrList = new ArrayList<>();
        FI_comBalls_arrList = new ArrayList<>();
        FI_comBowler_arrList = new ArrayList<>();
        FI_comStriker_arrList = new ArrayList<>();
        FI_comRuns_arrList = new ArrayList<>();
        FI_comRuns_circle_arrList = new ArrayList<>();
        FI_comBallType_arrList = new ArrayList<>();
        FI_comOutBatsmen_arrList = new ArrayList<>();
        FI_comStats_arrList = new ArrayList<>();
    }

    /**
     * Returns the name unchanged when it fits within limit characters or is a single word.
     * Otherwise it returns the first word plus the initial of the last word. For example "Alpha
     * Beta Gammadelta" (21 characters, limit 15) becomes "Alpha G".
     */
    public static String getShortName(String Name, int limit) {
        String sName = Name;
        if (Name.length() > limit) {
            String[] arr = Name.split(" ");
            if (arr.length > 1) {
                sName = arr[0] + " " + (arr[(arr.length - 1)].charAt(0));
            }
        }
        return sName;
    }

    /**
     * Builds the scorecard dismissal text from the stored out type and player ids, where "-" means
     * no id was recorded. For example type "c" with fielder F and bowler B gives "c F  b  B". "not
     * out" and any unlisted type are returned as they are. Names come from the tournament activity
     * and are shortened to 15 characters.
     */
    public String getOut_description(String outType, String bowId, String fId, String fId2) {
        String out_description = outType;
        if (!outType.equals("not out")) {
            if (outType.equals("lbw") || (outType.equals("hit-wicket"))) {
                // Without a bowler id, lbw and hit-wicket stay as the bare out type. Otherwise two
                // spaces, "b" and the bowler's short name are appended.
                if (!bowId.equals("-")) out_description += " " + " " + "b" + " " + getShortName(navAct.getPlayername(bowId), 15);
            } else if (outType.equals("b")) {
                if (bowId.equals("-")) {
                    out_description = "bowled";
                } else {
                    out_description = "b " + getShortName(navAct.getPlayername(bowId), 15);
                }
            } else if (outType.equals("c & b")) {
                if (bowId.equals("-")) {
                    out_description = "caught & bowled";
                } else {
                    out_description = "c & b " + getShortName(navAct.getPlayername(bowId), 15);
                }

            } else if (outType.equals("c")) {
                if (bowId.equals("-")) {
                    out_description = "caught";
                } else {
                    String bStr = "  b  " + getShortName(navAct.getPlayername(bowId), 15);
                    out_description += " " + getShortName(navAct.getPlayername(fId), 15) + bStr;
                }
            } else if (outType.equals("st")) {
                if (bowId.equals("-")) {
                    out_description = "stumped";
                } else {
                    String bStr = "  b  " + getShortName(navAct.getPlayername(bowId), 15);
                    out_description += " " + getShortName(navAct.getPlayername(fId), 15) + bStr;
                }
            } else if (outType.equals("run out")) {
                // With neither fielder recorded the text becomes "runout". With one fielder it
                // becomes "run out  (F)", and with two "run out (F / G)".
                if (fId.equals("-") && fId2.equals("-")) {
                    out_description = "runout";
                } else {
                    if (fId2.equals("-")) {
                        out_description += "  (" + getShortName(navAct.getPlayername(fId), 15) + ")";
                    } else {
                        out_description += " (" + getShortName(navAct.getPlayername(fId), 15);
                        out_description += " / " + getShortName(navAct.getPlayername(fId2), 15) + ")";
                    }
                }
            }

        }
        return out_description;
    }

    /**
     * Current-innings run rate per over, computed as runs times BallsPerOver divided by the balls
     * bowled. For example 45 runs after 7 overs and 3 balls at 6 per over gives 270 / 45 = "6.00".
     * When curOverBalls equals BallsPerOver, that over's balls are not added to the denominator.
     * Returns "0.00" before any ball.
     */
    public static String get_curIng_CRR() {
        float crr = 0;
        String sCrr = "0.00";


        // Skips the division only when both the completed overs and the balls in the over are zero
        // or less.
        if (!(curOversCompleted <= 0 && curOverBalls <= 0)) {
            if (curOverBalls == BallsPerOver) {
                crr = (float) curScore * BallsPerOver / ((float) curOversCompleted * BallsPerOver);
            } else {
                crr = (float) curScore * BallsPerOver / ((float) curOversCompleted * BallsPerOver + curOverBalls);
            }
            sCrr = df.format(crr);
        }
        return sCrr;
    }

    /**
     * First-innings version of get_curIng_CRR, using the FI_ totals and the current BallsPerOver.
     */
    public static String get_FI_CRR() {
        float crr = 0;
        String sCrr = "0.00";

        if (!(FI_OversCompleted <= 0 && FI_CurrentOverBalls <= 0)) {

            if (FI_CurrentOverBalls == BallsPerOver) {
                crr = (float) FI_TeamScore * BallsPerOver / ((float) FI_OversCompleted * BallsPerOver);

            } else {

                crr = (float) FI_TeamScore * BallsPerOver / ((float) FI_OversCompleted * BallsPerOver + FI_CurrentOverBalls);
            }

            sCrr = df.format(crr);
        }
        return sCrr;
    }

    /**
     * Required run rate for the chase: the runs still needed times BallsPerOver, divided by the
     * balls left. For example Target 150, TotalOvers 20, score 100, 15 overs and 2 balls gives 120
     * - 92 = 28 balls, so 50 * 6 / 28 = "10.71". Returns "0.00" once the innings is completed.
     */
    public static String get_curIng_RequiredRR() {
        // The starting value is Target divided by TotalOvers, the rate over the whole innings. It
        // is kept when no balls remain.
        float rRR = (float) Target * BallsPerOver / ((float) TotalOvers * BallsPerOver);
        String srRR = df.format(rRR);

        // Target is compared with the score as stored, so any adjustment between first-innings
        // score and Target happens where Target is written.
        int totalrun = Target - curScore;
        int totalBalls = 0;
        // A full over in curOverBalls is not added to the balls used. This matches get_curIng_CRR.
        if (curOverBalls == BallsPerOver) {
            totalBalls = (TotalOvers * BallsPerOver) - (curOversCompleted * BallsPerOver);
            if (totalBalls > 0) {
                rRR = (float) totalrun * BallsPerOver / totalBalls;
                srRR = df.format(rRR);
            }
        } else {
            totalBalls = (TotalOvers * BallsPerOver) - ((curOversCompleted * BallsPerOver) + curOverBalls);
            if (totalBalls > 0) {
                rRR = (float) totalrun * BallsPerOver / totalBalls;
                srRR = df.format(rRR);
            }
        }


        if (InngState.equals("completed")) {
            srRR = "0.00";
        }

        return srRR;
    }

    /**
     * Swaps the two batsmen together with their states, so each state stays with its player.
     */
    public void changeStrike() {
        String tBat = Striker;
        Striker = Non_Striker;
        Non_Striker = tBat;
        String tState = StrikerState;
        StrikerState = NonStrikerState;
        NonStrikerState = tState;
    }

    /**
     * Makes the title and subtitle scroll as an endless marquee. The title shows "<first batting
     * team> vs <second batting team>", and the subtitle shows the match number, overs, match state
     * and tournament name.
     */
    public void showTitleBar() {
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        // A marquee only scrolls while its TextView is single-line and selected or focused, hence
        // the focus and selection calls. A repeat limit of -1 means it repeats without end.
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

        titleBar.setText(navAct.getTeamname(BatFirstId) + " vs " + navAct.getTeamname(BatSecondId));
        // For example "Match No. 5 (20 Overs) | " followed by the match state, " | " and the
        // tournament name.
        subtitleBar.setText("Match No. " + MatchNumber + " (" + TotalOvers + " Overs)" + " | " + MatchState + " | " + navAct.TournamentName);


    }

}
