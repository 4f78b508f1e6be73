/*
 * Loads one live cricket match from the Firebase Realtime Database so a scorer can correct it, and
 * pushes scoreboard summaries back out to nodes under the user's area. onResume resets every
 * static match value, then retriveAllMatchData reads the match node, checks edit rights, attaches
 * squad listeners and, depending on the innings and stored counters, chains checkFirstIngDeatails,
 * retrieve_FirstInning and retriveUndoBallData before setFragments shows the tabs. Each stored
 * ball step is a set of strings made of backtick-separated sections of comma lists, which are
 * split into parallel static lists indexed by batting or bowling position. The edit dialogs change
 * one index, re-join the lists in the same section order and overwrite that same step. Because
 * parsing appends, the initialisers must run before any read.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Collections;
import androidx.annotation.NonNull;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.content.Intent;
import android.widget.TableRow;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import de.hdodenhof.circleimageview.CircleImageView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.util.Log;
import android.view.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;

/**
 * All match state sits in public static fields rather than instance fields, so it outlives any one
 * instance of this screen and is visible to any code that reads the class. Each reload overwrites
 * the values in place instead of creating new ones per screen, and every static helper below reads
 * and writes these same fields directly.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {
    /**
     * Balls in one over. It is reset to 6 on every load and then replaced by the match node's
     * optional BallsPerOver child. Every overs-to-balls conversion in this class multiplies by it,
     * for example 20 overs at 6 balls per over is 120 balls, and at 5 balls per over the same 20
     * overs is 100 balls.
     */
    public static int BallsPerOver = 6;
    /**
     * Team IDs of the side batting first and the side batting second, read from Bat_firstId and
     * Bat_secondId. They decide which squad list supplies batsmen or bowlers in the edit dialogs
     * and which team name, logo and colour each scoreboard field receives.
     */
    public static String BatFirstId;
    public static String BatSecondId;
    /**
     * The batting lists are parallel: index i of every Batsmen*, BatsmenOut_* and BatsmenPship*
     * list describes the player at index i of BattingPID_arrList, and all values, including
     * numbers, are kept as strings. An edit must touch the same index in each list, or the joined
     * sections stop lining up when they are written back and parsed again.
     */
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenCareerHS_arrList;
    public static ArrayList<String> BatsmenCareerMatches_arrList;
    public static ArrayList<String> BatsmenCareerRuns_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    /**
     * Bowler ID credited with each batting dismissal, at the batsman's index. When a bowler's ID
     * is changed in updateBowlerDetails, this column is the only batting column searched for the
     * old ID.
     */
    public static ArrayList<String> BatsmenOut_byBowler_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;//for run out
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    /**
     * The two batsmen shown in the scoreboard's batsmen1 and batsmen2 slots, or "-" for an empty
     * slot. update_default_scorecard_vmx compares Striker against these two to decide which slot
     * is marked on strike, so they are separate from Striker and Non_Striker.
     */
    public static String BatsmenPos1 = "-";
    public static String BatsmenPos2 = "-";
    /**
     * Each batsman's own share of the current partnership in runs and balls, at the batsman's
     * index; showCurrentPartnership_vmix reads both entries for the striker and non-striker.
     */
    public static ArrayList<String> BatsmenPshipBalls_arrList;
    public static ArrayList<String> BatsmenPshipRuns_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    /**
     * Player IDs in batting order for the innings in play. The position of an ID in this list is
     * the index used in every other batting list, and the edit dialogs find a batsman's slot with
     * indexOf on this list.
     */
    public static ArrayList<String> BattingPID_arrList;
    /**
     * The bowling lists are parallel to BowlingPID_arrList in the same way as the batting lists.
     * Overs are strings such as "3.2", meaning 3 full overs and 2 balls, and economy strings are
     * produced by df with two decimals.
     */
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlerCareerBBI_arrList;
    public static ArrayList<String> BowlerCareerMatches_arrList;
    public static ArrayList<String> BowlerCareerWickets_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    /**
     * Per-bowler hat-trick tracking, restored from bowling sections 18 and 19 and written back in
     * the same two places by updateBowlerDetails and updateBatsmenDetails.
     */
    public static ArrayList<String> BowlerHattrickState_arrList;
    public static ArrayList<String> BowlerHattrickWicketIds_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    /**
     * "not added" while no bowler has been set for the coming over. retriveUndoBallData checks it
     * together with an empty current over to decide whether to swap striker and non-striker after
     * a restore.
     */
    public static String BowlerState = "not added";
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    /**
     * Extras totals of the innings in play, restored from int_data fields 9 to 12 and 14 and
     * written back in the same positions by showDialog_EditTotal.
     */
    public static int Bye_total;
    public static String CanceledBowler = "-";
    /**
     * Copied into the Commentator field of the main scoreboard map for normal innings; the
     * super-over branch sends an empty value instead.
     */
    public static String Commentator = "";
    /**
     * ID of the bowler of the current over, or "-". showBowlingDialog compares it with the edited
     * player to decide whether the bowler spinner may be used, and the scoreboard reads this
     * bowler's figures at his BowlingPID_arrList index.
     */
    public static String CurrentBowler = "-";
    /**
     * Deliveries of the current over as strings, joined with spaces for the scoreboard's
     * CurrentOverArray field. An empty stored section arrives as one empty string, which
     * retriveUndoBallData turns back into an empty list.
     */
    public static ArrayList<String> CurrentOverArray_arrList;
    /**
     * Number of the first-innings ball step to read, stored as FIballs on the match node. In the
     * second innings a value of 0 together with a Target of at most 1 makes checkFirstIngDeatails
     * recompute it from the count of stored first-innings steps.
     */
    public static int FIUndoBalls;
    /**
     * The FI_ lists mirror the current-innings lists but hold the first innings while the second
     * is being played. They are filled only by retrieve_FirstInning and changed only by the "1st"
     * branches of showDialog_EditTotal, updateBowlerDetails and updateBatsmenDetails.
     */
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenCareerHS_arrList;
    public static ArrayList<String> FI_BatsmenCareerMatches_arrList;
    public static ArrayList<String> FI_BatsmenCareerRuns_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;//for run out
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenPshipBalls_arrList;
    public static ArrayList<String> FI_BatsmenPshipRuns_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;
    public static ArrayList<String> FI_BowlerCareerBBI_arrList;
    public static ArrayList<String> FI_BowlerCareerEcon_arrList;
    public static ArrayList<String> FI_BowlerCareerMatches_arrList;
    public static ArrayList<String> FI_BowlerCareerWickets_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static int FI_Bye_total;
    /**
     * Raw first-innings strings as last read or written. The first-innings update branches partly
     * edit these strings directly with replaceAll instead of rebuilding them, so they must stay in
     * step with the FI lists they were parsed into.
     */
    public static String FI_Commentry_data;
    public static String FI_Commentry_stats;
    public static int FI_CurrentOverBalls;
    public static ArrayList<String> FI_FallAtOver_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FastestArray_arrList;
    public static ArrayList<String> FI_Hattrick_arrList;
    public static int FI_LegBye_total;
    public static int FI_NoBall_total;
    public static int FI_OversCompleted;
    public static ArrayList<String> FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PartnershipOutDetails_arrList;
    public static ArrayList<String> FI_PartnershipRuns_arrList;
    public static int FI_Penalty_total;
    public static ArrayList<String> FI_PshipPartners1_arrList;
    public static ArrayList<String> FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners1_runs_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList;
    public static ArrayList<String> FI_PshipPartners2_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_runs_arrList;
    public static int FI_TeamScore;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static int FI_Wickets;
    public static int FI_Wide_total;
    public static String FI_batting_data;
    public static String FI_bowling_data;
    public static ArrayList<String> FI_comBallType_arrList;
    public static ArrayList<String> FI_comBalls_arrList;
    public static ArrayList<String> FI_comBowler_arrList;
    public static ArrayList<String> FI_comOutBatsmen_arrList;
    public static ArrayList<String> FI_comRuns_arrList;
    public static ArrayList<String> FI_comRuns_circle_arrList;
    public static ArrayList<String> FI_comStats_arrList;
    public static ArrayList<String> FI_comStriker_arrList;
    /**
     * Raw first-innings int_data string. showDialog_EditTotal keeps its fields 3 and 5 to 14
     * unchanged and rewrites only score, wickets, overs and balls when the first-innings total is
     * edited.
     */
    public static String FI_int_data;
    /**
     * Super-over totals of the side that batted first in the super over. The side batting second
     * needs FI_superOverScore + 1 runs to win it, which is also the super-over Target sent to the
     * scoreboard.
     */
    public static int FI_superOverBalls;
    public static int FI_superOverScore;
    public static int FI_superOverWickets;
    public static int FI_thisOverRuns;
    /**
     * Fall-of-wicket lists: the wicket number, team score and over at each fall, stored as batting
     * sections 13, 14 and 15 in that order.
     */
    public static ArrayList<String> FallAtOver_arrList;
    public static ArrayList<String> FallAtScore_arrList;
    public static ArrayList<String> FastestArray_arrList;
    /**
     * Set to "LIVE" on every load unless the match node carries a FixtureState child, in which
     * case the stored text is used.
     */
    public static String FixtureState = "";
    public static String GroundNum;
    public static String Group;
    public static ArrayList<String> Hattrick_arrList;
    /**
     * "running" or "completed". A completed innings forces the required run rate to "0.00" and
     * switches getWinnerNeed from a "needs N runs" line to a result line.
     */
    public static String InngState = "running";
    /**
     * ID of the most recently dismissed batsman, or "-". It feeds the LastOutBatsmen scoreboard
     * field and showDismisalBatsmen, both of which look up the batsman's figures at his
     * BattingPID_arrList index.
     */
    public static String LastOutBatsmen = "-";
    public static String LastOverBowler = "-";
    public static int LegBye_total;
    /**
     * Key of this match under LiveMatches, taken from the "matchid" intent extra and also passed
     * to the live batting and bowling lookups of TournamentActivity_Cricket.
     */
    public static String MatchId;
    public static String MatchNumber;
    public static String MatchStartDate;
    /**
     * Match description placed after the overs count in the subtitle and sent along with several
     * scoreboard maps as matchState.
     */
    public static String MatchState;
    public static String ND_logo = "ON";
    public static int NoBall_total;
    public static String NonStrikerState = "not added";
    public static String Non_Striker = "-";
    /**
     * Partnership history lists with one entry per partnership, stored as batting sections 16 to
     * 24; the partner IDs in sections 16 and 17 are renamed along with the rest of the batting
     * string when a batsman's ID changes.
     */
    public static ArrayList<String> PartnershipBalls_arrList;
    public static ArrayList<String> PartnershipOutDetails_arrList;
    public static ArrayList<String> PartnershipRuns_arrList;
    public static int Penalty_total;
    public static ArrayList<String> PshipPartners1_arrList;
    public static ArrayList<String> PshipPartners1_balls_arrList;
    public static ArrayList<String> PshipPartners1_runs_arrList;
    public static ArrayList<String> PshipPartners2_arrList;
    public static ArrayList<String> PshipPartners2_balls_arrList;
    public static ArrayList<String> PshipPartners2_runs_arrList;
    public static String Striker = "-";
    public static String StrikerState = "not added";
    /**
     * Runs the second side must reach. Wherever this class sets it, it is the first-innings score
     * plus one, for example 150 gives 151; a value of 1 or less in the second innings makes
     * retriveAllMatchData work it out first.
     */
    public static int Target;
    /**
     * "-" normally. Any value containing "Super Over" switches scoreboard building and the result
     * text over to the tie fields below.
     */
    public static String TieState = "-";
    public static String TossWinTeamId;
    public static int TotalOvers;
    /**
     * Number of the current-innings ball step stored under undo_ball_data/<inning>/<n>. The
     * restore reads this one step and every edit in this class overwrites this same step.
     */
    public static int UndoBalls;
    public static ArrayList<String> WicketNo_arrList;
    public static int Wide_total;
    /**
     * Result text of a finished match. The exact value "No Result : Match has been abandoned" is
     * passed through unchanged by getWinnerNeed instead of a computed margin.
     */
    public static String WinMargin = "-";
    public static String Winner = "-";
    /**
     * Player IDs of each side's playing eleven, rebuilt by the squad listeners. The edit dialogs
     * offer replacement batsmen, bowlers and fielders from these lists, and the squad scoreboards
     * list their names.
     */
    public static ArrayList<String> arrList_batFirst_squad;
    public static ArrayList<String> arrList_batSec_squad;
    /**
     * Runs given by the current bowler, int_data field 7; kept only so it can be written back
     * unchanged in the same position.
     */
    public static int bowlerGivenRuns;
    /**
     * The "callingFrom" intent extra. setFragments opens the first tab when it equals
     * "SquadActivity" and the second tab for any other value.
     */
    public static String callFrom;
    public static String chgBatsmenState = "-";
    /**
     * Commentary lists with one entry per ball, stored as the seven sections of comntryArr_data.
     * The runs list is joined and split with "|" instead of ",", unlike the other six sections.
     */
    public static ArrayList<String> comBallType_arrList;
    public static ArrayList<String> comBalls_arrList;
    public static ArrayList<String> comBowler_arrList;
    public static ArrayList<String> comOutBatsmen_arrList;
    public static ArrayList<String> comRuns_arrList;
    public static ArrayList<String> comRuns_circle_arrList;
    /**
     * Commentary statistics lines, stored as one backtick-separated string; empty entries are
     * dropped on every parse, so the list never holds an empty string.
     */
    public static ArrayList<String> comStatsComm_arrList;
    public static ArrayList<String> comStriker_arrList;
    public static String counter_4s6s = "OFF";
    /**
     * Balls bowled in the current over. The code treats a value equal to BallsPerOver as an over
     * that has ended and is already counted in curOversCompleted, so 5 completed overs with 6
     * balls reads as 5.0 overs, not 5.6.
     */
    public static int curOverBalls;
    public static int curOverRuns;
    public static int curOversCompleted;
    /**
     * Runs and balls of the partnership in progress, sent to the scoreboard as "runs`balls" in the
     * cur_pship field.
     */
    public static int curPship_balls;
    public static int curPship_runs;
    public static int curScore;
    public static int curWickets;
    /**
     * "1st" or "2nd", read from the match node's inning child. It decides which branch of the load
     * chain runs and which set of lists each update method edits.
     */
    public static String currentInning = "1st";
    /**
     * Two-decimal formatter set up in onCreate. Every run rate, strike rate and economy in this
     * class passes through it, for example 7.5 becomes "7.50" and 7.3448 becomes "7.34".
     */
    public static DecimalFormat df;
    public static EditActivity_Cricket editact;
    public static ImageView img_back;
    public static ArrayList<String> latestBBI_arrList;
    /**
     * The match node Tournaments_Details/<TourId>/LiveMatches/<MatchId>. All undo_ball_data reads
     * and writes, plus the undoballs, FIballs and Target counters, are paths relative to it.
     */
    public static DatabaseReference liveMatchDB;
    /**
     * Passed into the main scoreboard map as loopRequest and loopstate for normal innings; the
     * super-over branch always sends "toss win need" and "stop" instead.
     */
    public static String loopRequest = "";
    public static String loopstate = "start";
    /**
     * Root reference of the database; update_default_scorecard_vmx builds the Users/<user id>/vmix
     * path from it.
     */
    public static DatabaseReference mDatabase;
    public static Toolbar mToolbar;
    public static MainActivity main;
    /**
     * Copied into the powerPlay field of the scoreboard for normal innings; super overs always
     * send "no".
     */
    public static String powerPlay = "no";
    /**
     * Shown non-cancelable in onCreate and dismissed only by setFragments or by a failed match
     * read, so it covers the screen for the whole asynchronous load chain.
     */
    public static ProgressDialog progressDialog;
    /**
     * User ID of the match's scorer, compared with the signed-in user; only that user or an ID in
     * MainActivity.adminScorers_arr may keep the screen open.
     */
    public static String scorer;
    public static TextView subtitleBar;
    /**
     * Super-over totals of the side batting second in the super over; superOverBalls counts up to
     * BallsPerOver, and the super-over score line shows "1.0" once it reaches it.
     */
    public static int superOverBalls;
    public static int superOverScore;
    public static int superOverWickets;
    public static TabLayout tabLayout;
    /**
     * Runs scored in the current over, int_data field 8; thisOverWkts is field 13.
     */
    public static int thisOverRuns;
    public static int thisOverWkts;
    /**
     * The tie fields hold a separate super-over state restored from tieArr_data. They default to
     * the same "-", "not added", "running" and "1st" values as the main innings fields.
     */
    public static String tieBatFirstId = "-";
    public static String tieBatSecondId = "-";
    public static ArrayList<String> tieBatsmenBalls_arrList;
    public static ArrayList<String> tieBatsmenOutDetails_arrList;
    public static ArrayList<String> tieBatsmenRuns_arrList;
    public static ArrayList<String> tieBattingIng_arrlist;
    public static ArrayList<String> tieBattingPID_arrList;
    public static String tieBowlerState = "not added";
    public static ArrayList<String> tieBowlingPID_arrList;
    public static String tieCanceledBowler = "-";
    public static String tieCurrentBowler = "-";
    public static String tieInng = "1st";
    public static String tieInngState = "running";
    public static String tieNonStrikerState = "not added";
    public static String tieNon_Striker = "-";
    public static String tieStriker = "-";
    public static String tieStrikerState = "not added";
    public static String tieWinner = "-";
    public static TextView titleBar;
    public static String toss_optTo;
    /**
     * Node of the current tournament; both the match node and the Teams nodes watched for squad
     * changes hang below it.
     */
    public static DatabaseReference tourDatabase;
    public static TournamentActivity_Cricket trAct;
    public static ViewPagerAdapter vpadapter;
    public static ViewPager vpager;
    public static String wkt4s6s_graphicsplay = "ON";
    /**
     * The squad references and listeners are kept so removeSquadListeners can detach exactly the
     * two listeners that getUpdatedSquad attached.
     */
    private static DatabaseReference squadRef_batFirst;
    private static DatabaseReference squadRef_batSecond;
    private static ValueEventListener squadListener_batFirst;
    private static ValueEventListener squadListener_batSecond;
    /**
     * Set only by onRestoreInstanceState and cleared by the very next onResume, so it is never
     * true for longer than one resume.
     */
    private boolean loadStartedOnRestore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only view setup and reference building happen here; the match itself is loaded from
        // onResume, which Android calls after onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        // The action bar title is cleared so the custom titleBar and subtitleBar TextViews carry
        // the text instead of the default title.
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        // The dialog is shown before any data is requested and stays up until setFragments
        // finishes, so the tabs are never shown over half-loaded lists.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        arrList_batFirst_squad = new ArrayList<>();
        arrList_batSec_squad = new ArrayList<>();

        // Without intent extras there is no match ID, so nothing below runs.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        } else {
            callFrom = extras.getString("callingFrom");
            MatchId = extras.getString("matchid");
        }

        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        // The match path needs TournamentActivity_Cricket.TourId to be set before this screen
        // opens. keepSynced(true) makes the Firebase client keep a local copy of this node
        // current, so the single-value reads below can be served from that copy.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        tourDatabase = mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId);
        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);
        liveMatchDB.keepSynced(true);

        tabLayout = findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);
        // The back arrow in the custom toolbar simply closes the screen, the same as the hardware
        // back key handled in onKeyDown.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting both minimum and maximum fraction digits to 2 forces exactly two decimals,
        // overriding the optional digits of the "#.##" pattern, so 6 prints as "6.00" rather than
        // "6".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The whole match is re-read every time the screen resumes, except right after a restore
        // that has already started the read. The list initialisers run before the fetch is started.
        if (loadStartedOnRestore) {
            loadStartedOnRestore = false;
            return;
        }
        // Every parse step fills the lists with Collections.addAll, so without these two resets a
        // second resume would append a second copy of every entry to the lists left from the first
        // load.
        initialise_current_arrayList();
        initialise_FI_arrayListVariables();
        retriveAllMatchData();
    }

    @Override
    public void onPause() {
        // Detaching here stops the squad listeners from rebuilding the squad lists while the
        // screen is in the background; retriveAllMatchData attaches them again on the next load.
        super.onPause();
        removeSquadListeners();
    }

    /**
     * Each side is checked separately because either reference or listener may not have been set
     * yet; the listener fields are nulled afterwards, so a second call finds nothing to remove.
     */
    private static void removeSquadListeners() {
        if (squadRef_batFirst != null && squadListener_batFirst != null)
            squadRef_batFirst.removeEventListener(squadListener_batFirst);
        if (squadRef_batSecond != null && squadListener_batSecond != null)
            squadRef_batSecond.removeEventListener(squadListener_batSecond);
        squadListener_batFirst = null;
        squadListener_batSecond = null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this before onResume during a restore, and the following onResume skips
        // its own copy of these three calls.
        initialise_current_arrayList();
        initialise_FI_arrayListVariables();
        retriveAllMatchData();
        loadStartedOnRestore = true;
    }

    /**
     * Reads the whole match node once. The listed children are required and read with toString,
     * while FixtureState and BallsPerOver are optional with defaults. After the access check it
     * starts the squad listeners, fills the title bar, and then picks one load path: first innings
     * with stored steps, first innings without steps, second innings without a known first-innings
     * end, or second innings with FIballs already set.
     */
    public void retriveAllMatchData() {
        liveMatchDB.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dSnapshot) {
                // A match node with no children means the match is no longer under LiveMatches, so
                // the screen closes with a message instead of loading.
                if (dSnapshot.hasChildren()) {
                    MatchNumber = dSnapshot.child("MatchNumber").getValue().toString();
                    TotalOvers = Integer.parseInt(dSnapshot.child("Overs").getValue().toString());
                    currentInning = dSnapshot.child("inning").getValue().toString();
                    UndoBalls = Integer.parseInt(dSnapshot.child("undoballs").getValue().toString());
                    FIUndoBalls = Integer.parseInt(dSnapshot.child("FIballs").getValue().toString());
                    Target = Integer.parseInt(dSnapshot.child("Target").getValue().toString());
                    MatchStartDate = dSnapshot.child("MatchStartDate").getValue().toString();
                    TossWinTeamId = dSnapshot.child("Toss_WinId").getValue().toString();
                    BatFirstId = dSnapshot.child("Bat_firstId").getValue().toString();
                    BatSecondId = dSnapshot.child("Bat_secondId").getValue().toString();
                    toss_optTo = dSnapshot.child("electedTo").getValue().toString();
                    Group = dSnapshot.child("Group").getValue().toString();
                    GroundNum = dSnapshot.child("GroundNum").getValue().toString();
                    MatchState = dSnapshot.child("MatchState").getValue().toString();
                    scorer = dSnapshot.child("scorer").getValue().toString();

                    FixtureState = "LIVE";
                    if (dSnapshot.child("FixtureState").exists()) {
                        FixtureState = dSnapshot.child("FixtureState").getValue().toString();
                    }
                    // BallsPerOver goes back to 6 before the optional read so a value from a match
                    // opened earlier is not carried into one whose node has no BallsPerOver child.
                    BallsPerOver = 6;
                    if (dSnapshot.child("BallsPerOver").exists()) {
                        BallsPerOver = Integer.parseInt(dSnapshot.child("BallsPerOver").getValue().toString());
                    }

                    // only admin scorers or the match's own scorer may edit it
                    if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1) {
                        if (!scorer.equals(MainActivity.mCurrent_user_id)) {
                            finish();
                        }
                    }

                    // Squad listeners are attached before the innings data is parsed; the squad
                    // lists and the step reads fill independently, each in its own callback.
                    getUpdatedSquad();
                    showTitleBar();

                    // Example of the branch choice: inning "1st" with undoballs 40 restores step
                    // 40, and with undoballs 0 goes straight to the tabs; inning "2nd" with
                    // FIballs 0 and Target 0 first counts the first-innings steps, while FIballs
                    // 126 and Target 151 reads first-innings step 126 directly.
                    if (currentInning.equals("1st")) {
                        if (UndoBalls > 0) {
                            retriveUndoBallData();
                        } else {
                            setFragments();
                        }
                    } else if (FIUndoBalls == 0 && Target <= 1) {
                        checkFirstIngDeatails();
                    } else {
                        retrieve_FirstInning();
                    }

                    // tournament totals come as "fours`sixes"
                    String[] foursSixes = TournamentActivity_Cricket.getTournament_FoursSixesCount().split("`");
                    // The tournament totals are pushed out unchanged here, for example "120`45"
                    // writes "120" and "45"; setFourSixCount_vmix is the variant that adds one.
                    // This write is issued right after the load chain is started, not after it
                    // finishes.
                    int tournamentFours = Integer.parseInt(foursSixes[0]);
                    int tournamentSixes = Integer.parseInt(foursSixes[1]);
                    Map<String, Object> map = new HashMap<>();
                    map.put("tournament_Fours", "" + tournamentFours);
                    map.put("tournament_Sixes", "" + tournamentSixes);
                    EditActivity_Cricket.userVmix.child("tournament_Sixes_Fours").updateChildren(map);
                } else {
                    Toast.makeText(EditMatchInningActivity_Cricket.this, "Match has been completed. Please refresh", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read closes the screen after dismissing the loading dialog and showing
                // the database error text.
                progressDialog.dismiss();
                Toast.makeText(EditMatchInningActivity_Cricket.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    // Restores the match state saved for the current undo step; if that step has no data,
    // steps back one ball and tries again.
    public void retriveUndoBallData(){
        // Reads undo_ball_data/<currentInning>/<UndoBalls>. The step's strings are split into the
        // current-innings lists, which must be freshly initialised because every section is
        // appended with Collections.addAll.
        liveMatchDB.child("undo_ball_data").child(currentInning).child(UndoBalls+"").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.hasChildren()){
                    // string_data, int_data and the three array strings are required in every
                    // step; tieArr_data is optional, and "-" stands for no tie state in that step.
                    String
                            string_data = snapshot.child("string_data").getValue().toString(),
                            int_data = snapshot.child("int_data").getValue().toString(),
                            battingArr_data = snapshot.child("battingArr_data").getValue().toString(),
                            bowlingArr_data = snapshot.child("bowlingArr_data").getValue().toString(),
                            comntryArr_data = snapshot.child("comntryArr_data").getValue().toString(),
                            comntryArr_stat = snapshot.child("comntryArr_stat").getValue().toString(),
                            tiearr_data = "-";

                    if(snapshot.child("tieArr_data").exists()){
                        tiearr_data = snapshot.child("tieArr_data").getValue().toString();
                    }

                    // string_data holds 15 comma-separated fields in a fixed order: striker,
                    // non-striker, last and current bowler, cancelled bowler, three states,
                    // innings state, last out batsman, change state, winner, margin and the two
                    // scoreboard slots. The update methods rebuild it in the same order, so none
                    // of these values may contain a comma.
                    String[] string_data_arr = string_data.split(",");
                    Striker = string_data_arr[0];
                    Non_Striker = string_data_arr[1];
                    LastOverBowler = string_data_arr[2];
                    CurrentBowler = string_data_arr[3];
                    CanceledBowler = string_data_arr[4];
                    BowlerState = string_data_arr[5];
                    StrikerState = string_data_arr[6];
                    NonStrikerState = string_data_arr[7];
                    InngState = string_data_arr[8];
                    LastOutBatsmen = string_data_arr[9];
                    chgBatsmenState = string_data_arr[10];
                    Winner = string_data_arr[11];
                    WinMargin = string_data_arr[12];
                    BatsmenPos1 = string_data_arr[13];
                    BatsmenPos2 = string_data_arr[14];

                    // int_data holds 15 integers: score, wickets, completed overs, over runs, over
                    // balls, partnership runs and balls, bowler runs, this-over runs, byes, leg
                    // byes, wides, no-balls, this-over wickets and penalties. For example
                    // "80,2,10,5,2,..." restores 80 for 2 after 10 overs and 2 balls, with 5 runs
                    // in the current over.
                    String[] int_data_arr = int_data.split(",");
                    curScore = Integer.parseInt(int_data_arr[0]);
                    curWickets = Integer.parseInt(int_data_arr[1]);
                    curOversCompleted = Integer.parseInt(int_data_arr[2]);
                    curOverRuns = Integer.parseInt(int_data_arr[3]);
                    curOverBalls = Integer.parseInt(int_data_arr[4]);
                    curPship_runs = Integer.parseInt(int_data_arr[5]);
                    curPship_balls = Integer.parseInt(int_data_arr[6]);
                    bowlerGivenRuns = Integer.parseInt(int_data_arr[7]);
                    thisOverRuns = Integer.parseInt(int_data_arr[8]);
                    Bye_total = Integer.parseInt(int_data_arr[9]);
                    LegBye_total = Integer.parseInt(int_data_arr[10]);
                    Wide_total = Integer.parseInt(int_data_arr[11]);
                    NoBall_total = Integer.parseInt(int_data_arr[12]);
                    thisOverWkts = Integer.parseInt(int_data_arr[13]);
                    Penalty_total = Integer.parseInt(int_data_arr[14]);

                    // The batting string has 27 sections in the fixed order below, each a comma
                    // list with one entry per batsman, wicket or partnership. Every index from 0
                    // to 26 is read, so the stored string must contain all 27; an empty section
                    // yields a single empty-string entry rather than an empty list.
                    String[] battingArr_data_arr = battingArr_data.split("`");
                    if (battingArr_data_arr.length>0){
                        String[] BattingPID_arrList_arr = battingArr_data_arr[0].split(",");
                        Collections.addAll(BattingPID_arrList, BattingPID_arrList_arr);

                        String[] BatsmenRuns_arrList_arr = battingArr_data_arr[1].split(",");
                        Collections.addAll(BatsmenRuns_arrList, BatsmenRuns_arrList_arr);

                        String[] BatsmenBallsF_arrList_arr = battingArr_data_arr[2].split(",");
                        Collections.addAll(BatsmenBallsF_arrList, BatsmenBallsF_arrList_arr);

                        String[] BatsmenSR_arrList_arr = battingArr_data_arr[3].split(",");
                        Collections.addAll(BatsmenSR_arrList, BatsmenSR_arrList_arr);

                        String[] Batsmen4s_arrList_arr = battingArr_data_arr[4].split(",");
                        Collections.addAll(Batsmen4s_arrList, Batsmen4s_arrList_arr);

                        String[] Batsmen6s_arrList_arr = battingArr_data_arr[5].split(",");
                        Collections.addAll(Batsmen6s_arrList, Batsmen6s_arrList_arr);

                        String[] BatsmenOutDetails_arrList_arr = battingArr_data_arr[6].split(",");
                        Collections.addAll(BatsmenOutDetails_arrList, BatsmenOutDetails_arrList_arr);

                        String[] BatsmenOut_byFielder_arrList_arr = battingArr_data_arr[7].split(",");
                        Collections.addAll(BatsmenOut_byFielder_arrList, BatsmenOut_byFielder_arrList_arr);

                        String[] BatsmenOut_byFielder2_arrList_arr = battingArr_data_arr[8].split(",");
                        Collections.addAll(BatsmenOut_byFielder2_arrList, BatsmenOut_byFielder2_arrList_arr);

                        String[] BatsmenOut_byBowler_arrList_arr = battingArr_data_arr[9].split(",");
                        Collections.addAll(BatsmenOut_byBowler_arrList, BatsmenOut_byBowler_arrList_arr);

                        String[] BatsmenCareerMatches_arrList_arr = battingArr_data_arr[10].split(",");
                        Collections.addAll(BatsmenCareerMatches_arrList, BatsmenCareerMatches_arrList_arr);

                        String[] BatsmenCareerRuns_arrList_arr = battingArr_data_arr[11].split(",");
                        Collections.addAll(BatsmenCareerRuns_arrList, BatsmenCareerRuns_arrList_arr);

                        String[] BatsmenCareerHS_arrList_arr = battingArr_data_arr[12].split(",");
                        Collections.addAll(BatsmenCareerHS_arrList, BatsmenCareerHS_arrList_arr);

                        String[] WicketNo_arrList_arr = battingArr_data_arr[13].split(",");
                        Collections.addAll(WicketNo_arrList, WicketNo_arrList_arr);

                        String[] FallAtScore_arrList_arr = battingArr_data_arr[14].split(",");
                        Collections.addAll(FallAtScore_arrList, FallAtScore_arrList_arr);

                        String[] FallAtOver_arrList_arr = battingArr_data_arr[15].split(",");
                        Collections.addAll(FallAtOver_arrList, FallAtOver_arrList_arr);

                        String[] PshipPartners1_arrList_arr = battingArr_data_arr[16].split(",");
                        Collections.addAll(PshipPartners1_arrList, PshipPartners1_arrList_arr);

                        String[] PshipPartners2_arrList_arr = battingArr_data_arr[17].split(",");
                        Collections.addAll(PshipPartners2_arrList, PshipPartners2_arrList_arr);

                        String[] PartnershipRuns_arrList_arr = battingArr_data_arr[18].split(",");
                        Collections.addAll(PartnershipRuns_arrList, PartnershipRuns_arrList_arr);

                        String[] PartnershipBalls_arrList_arr = battingArr_data_arr[19].split(",");
                        Collections.addAll(PartnershipBalls_arrList, PartnershipBalls_arrList_arr);

                        String[] PartnershipOutDetails_arrList_arr = battingArr_data_arr[20].split(",");
                        Collections.addAll(PartnershipOutDetails_arrList, PartnershipOutDetails_arrList_arr);

                        String[] PshipPartners1_runs_arrList_arr = battingArr_data_arr[21].split(",");
                        Collections.addAll(PshipPartners1_runs_arrList, PshipPartners1_runs_arrList_arr);

                        String[] PshipPartners2_runs_arrList_arr = battingArr_data_arr[22].split(",");
                        Collections.addAll(PshipPartners2_runs_arrList, PshipPartners2_runs_arrList_arr);

                        String[] PshipPartners1_balls_arrList_arr = battingArr_data_arr[23].split(",");
                        Collections.addAll(PshipPartners1_balls_arrList, PshipPartners1_balls_arrList_arr);

                        String[] PshipPartners2_balls_arrList_arr = battingArr_data_arr[24].split(",");
                        Collections.addAll(PshipPartners2_balls_arrList, PshipPartners2_balls_arrList_arr);

                        String[] BatsmenPshipRuns_arrList_arr = battingArr_data_arr[25].split(",");
                        Collections.addAll(BatsmenPshipRuns_arrList, BatsmenPshipRuns_arrList_arr);

                        String[] BatsmenPshipBalls_arrList_arr = battingArr_data_arr[26].split(",");
                        Collections.addAll(BatsmenPshipBalls_arrList, BatsmenPshipBalls_arrList_arr);
                    }

                    // The bowling string has 20 sections: figures at 0 to 8, career values at 9 to
                    // 11, latest best figures at 12, the current over at 13, fastest and hat-trick
                    // lists at 14 and 15, wides and no-balls at 16 and 17, and hat-trick state and
                    // wicket IDs at 18 and 19.
                    String[] bowlingArr_data_arr = bowlingArr_data.split("`");
                    if (bowlingArr_data_arr.length>0){
                        String[] BowlingPID_arrList_arr = bowlingArr_data_arr[0].split(",");
                        Collections.addAll(BowlingPID_arrList, BowlingPID_arrList_arr);

                        String[] BowlerOvers_arrList_arr = bowlingArr_data_arr[1].split(",");
                        Collections.addAll(BowlerOvers_arrList, BowlerOvers_arrList_arr);

                        String[] BowlerMaiden_arrList_arr = bowlingArr_data_arr[2].split(",");
                        Collections.addAll(BowlerMaiden_arrList, BowlerMaiden_arrList_arr);

                        String[] BowlerRuns_arrList_arr = bowlingArr_data_arr[3].split(",");
                        Collections.addAll(BowlerRuns_arrList, BowlerRuns_arrList_arr);

                        String[] BowlerWickets_arrList_arr = bowlingArr_data_arr[4].split(",");
                        Collections.addAll(BowlerWickets_arrList, BowlerWickets_arrList_arr);

                        String[] BowlerEconomy_arrList_arr = bowlingArr_data_arr[5].split(",");
                        Collections.addAll(BowlerEconomy_arrList, BowlerEconomy_arrList_arr);

                        String[] BowlerDot_arrList_arr = bowlingArr_data_arr[6].split(",");
                        Collections.addAll(BowlerDot_arrList, BowlerDot_arrList_arr);

                        String[] Bowler4s_arrList_arr = bowlingArr_data_arr[7].split(",");
                        Collections.addAll(Bowler4s_arrList, Bowler4s_arrList_arr);

                        String[] Bowler6s_arrList_arr = bowlingArr_data_arr[8].split(",");
                        Collections.addAll(Bowler6s_arrList, Bowler6s_arrList_arr);

                        String[] BowlerCareerMatches_arrList_arr = bowlingArr_data_arr[9].split(",");
                        Collections.addAll(BowlerCareerMatches_arrList, BowlerCareerMatches_arrList_arr);

                        String[] BowlerCareerWickets_arrList_arr = bowlingArr_data_arr[10].split(",");
                        Collections.addAll(BowlerCareerWickets_arrList, BowlerCareerWickets_arrList_arr);

                        String[] BowlerCareerBBI_arrList_arr = bowlingArr_data_arr[11].split(",");
                        Collections.addAll(BowlerCareerBBI_arrList, BowlerCareerBBI_arrList_arr);

                        String[] latestBBI_arrList_arr = bowlingArr_data_arr[12].split(",");
                        Collections.addAll(latestBBI_arrList, latestBBI_arrList_arr);

                        String[] CurrentOverArray_arrList_arr = bowlingArr_data_arr[13].split(",");
                        Collections.addAll(CurrentOverArray_arrList, CurrentOverArray_arrList_arr);

                        String[] FastestArray_arrList_arr = bowlingArr_data_arr[14].split(",");
                        Collections.addAll(FastestArray_arrList, FastestArray_arrList_arr);

                        String[] Hattrick_arrList_arr = bowlingArr_data_arr[15].split(",");
                        Collections.addAll(Hattrick_arrList, Hattrick_arrList_arr);

                        String[] BowlerExtrasWide_arrList_arr = bowlingArr_data_arr[16].split(",");
                        Collections.addAll(BowlerExtrasWide_arrList, BowlerExtrasWide_arrList_arr);

                        String[] BowlerExtrasNoBall_arrList_arr = bowlingArr_data_arr[17].split(",");
                        Collections.addAll(BowlerExtrasNoBall_arrList, BowlerExtrasNoBall_arrList_arr);

                        String[] BowlerHattrickState_arrList_arr = bowlingArr_data_arr[18].split(",");
                        Collections.addAll(BowlerHattrickState_arrList, BowlerHattrickState_arrList_arr);

                        String[] BowlerHattrickWicketIds_arrList_arr = bowlingArr_data_arr[19].split(",");
                        Collections.addAll(BowlerHattrickWicketIds_arrList, BowlerHattrickWicketIds_arrList_arr);

                    }

                    // The commentary string has seven sections: balls, bowler, striker, run
                    // circle, runs, ball type and out batsman. The runs section is split on a
                    // literal bar; split takes a regular expression, so the bar is escaped as \\|
                    // because an unescaped | would split between every character.
                    String[] comntryArr_data_arr = comntryArr_data.split("`");
                    if (comntryArr_data_arr.length>0){
                        String[] comBalls_arrList_arr = comntryArr_data_arr[0].split(",");
                        Collections.addAll(comBalls_arrList, comBalls_arrList_arr);

                        String[] comBowler_arrList_arr = comntryArr_data_arr[1].split(",");
                        Collections.addAll(comBowler_arrList, comBowler_arrList_arr);

                        String[] comStriker_arrList_arr = comntryArr_data_arr[2].split(",");
                        Collections.addAll(comStriker_arrList, comStriker_arrList_arr);

                        String[] comRuns_circle_arrList_arr = comntryArr_data_arr[3].split(",");
                        Collections.addAll(comRuns_circle_arrList, comRuns_circle_arrList_arr);

                        String[] comRuns_arrList_arr = comntryArr_data_arr[4].split("\\|");
                        Collections.addAll(comRuns_arrList, comRuns_arrList_arr);

                        String[] comBallType_arrList_arr = comntryArr_data_arr[5].split(",");
                        Collections.addAll(comBallType_arrList, comBallType_arrList_arr);

                        String[] comOutBatsmen_arrList_arr = comntryArr_data_arr[6].split(",");
                        Collections.addAll(comOutBatsmen_arrList, comOutBatsmen_arrList_arr);
                    }

                    // Stats entries are backtick-separated and empty pieces are skipped, so a
                    // stats string such as "a``b" yields two entries, not three.
                    String[] comntryArr_stat_arr = comntryArr_stat.split("`");
                    for (int i=0; i<comntryArr_stat_arr.length; i++){
                        if (!comntryArr_stat_arr[i].equals("")){
                            comStatsComm_arrList.add(comntryArr_stat_arr[i]);
                        }
                    }

                    // TieState is reset for every restored step, so a step with no tieArr_data
                    // shows no super over; the other tie fields keep the defaults set by
                    // initialise_current_arrayList.
                    TieState = "-";

                    // tieArr_data has 25 backtick fields: tie state, super-over innings and its
                    // state, the two team IDs, striker, non-striker, current and cancelled bowler,
                    // three player states, six counts (second side's wickets, score and balls,
                    // then the first side's), six comma lists, and the super-over winner last.
                    if (!tiearr_data.equals("-")) {
                        String[] tieArr = tiearr_data.split("`");

                        TieState = tieArr[0];
                        tieInng = tieArr[1];
                        tieInngState = tieArr[2];

                        tieBatFirstId = tieArr[3];
                        tieBatSecondId = tieArr[4];

                        tieStriker = tieArr[5];
                        tieNon_Striker = tieArr[6];

                        tieCurrentBowler = tieArr[7];
                        tieCanceledBowler = tieArr[8];

                        tieBowlerState = tieArr[9];
                        tieStrikerState = tieArr[10];
                        tieNonStrikerState = tieArr[11];

                        superOverWickets = Integer.parseInt(tieArr[12]);
                        superOverScore = Integer.parseInt(tieArr[13]);
                        superOverBalls = Integer.parseInt(tieArr[14]);

                        FI_superOverWickets = Integer.parseInt(tieArr[15]);
                        FI_superOverScore = Integer.parseInt(tieArr[16]);
                        FI_superOverBalls = Integer.parseInt(tieArr[17]);

                        String[] tieBattingPID_arrList_arr = tieArr[18].split(",");
                        Collections.addAll(tieBattingPID_arrList, tieBattingPID_arrList_arr);

                        String[] tieBattingIng_arrlist_arr = tieArr[19].split(",");
                        Collections.addAll(tieBattingIng_arrlist, tieBattingIng_arrlist_arr);

                        String[] tieBatsmenRuns_arrList_arr = tieArr[20].split(",");
                        Collections.addAll(tieBatsmenRuns_arrList, tieBatsmenRuns_arrList_arr);

                        String[] tieBatsmenBalls_arrList_arr = tieArr[21].split(",");
                        Collections.addAll(tieBatsmenBalls_arrList, tieBatsmenBalls_arrList_arr);

                        String[] tieBatsmenOutDetails_arrList_arr = tieArr[22].split(",");
                        Collections.addAll(tieBatsmenOutDetails_arrList, tieBatsmenOutDetails_arrList_arr);

                        String[] tieBowlingPID_arrList_arr = tieArr[23].split(",");
                        Collections.addAll(tieBowlingPID_arrList, tieBowlingPID_arrList_arr);

                        tieWinner = tieArr[24];
                    }


                    // With no bowler chosen yet and an empty current over (no entries, or a single
                    // empty string while the innings is running), striker and non-striker are
                    // swapped together with their states, but only when UndoBalls is above 2.
                    // Example: step 13 with BowlerState "not added" and an empty over section
                    // swaps the batsmen before the tabs are built.
                    if (BowlerState.equals("not added")){
                        if (CurrentOverArray_arrList.size() == 0){
                            if (UndoBalls > 2){
                                changeStrike();
                            }
                        }else {
                            if (CurrentOverArray_arrList.size() == 1){
                                if (InngState.equals("running") && CurrentOverArray_arrList.get(0).equals("")){
                                    // Clearing turns the single empty-string entry into a truly
                                    // empty list, so size() reports 0 for any later check of an
                                    // empty over and a later join does not carry a blank entry.
                                    CurrentOverArray_arrList.clear();
                                    if (UndoBalls > 2){
                                        changeStrike();
                                    }
                                }
                            }
                        }
                    }

                    // The tabs are built only after every list has been filled from this step.
                    setFragments();

                }else {
                    // The lowered counter is also written back to undoballs before the retry, so
                    // the stored pointer ends on a step that has data; for example an empty step
                    // 40 with a filled step 39 restores 39 and leaves undoballs at 39.
                    UndoBalls--;
                    Map<String, Object> map = new HashMap<>();
                    map.put("undoballs", UndoBalls);
                    liveMatchDB.updateChildren(map);

                    retriveUndoBallData();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    //----------------------------------------------------------------------


    public void checkFirstIngDeatails() {
        // Reads every stored first-innings step to find the final one. The child count doubles as
        // the last step's key, which matches only when steps are numbered 1 to n without gaps; for
        // example 126 stored steps means key 126 is read. That step's score plus one becomes
        // Target, FIballs and Target are saved on the match node, and the first innings is then
        // loaded from that step.
        liveMatchDB.child("undo_ball_data").child("1st")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            FIUndoBalls = Integer.parseInt(dataSnapshot.getChildrenCount() + "");

                            // the last stored ball holds the final first-innings score
                            for (DataSnapshot ballData : dataSnapshot.child(FIUndoBalls + "").getChildren()) {
                                // Only the int_data child of the last step is used; its first
                                // field is the final first-innings score, so "150,7,20,..." sets
                                // Target to 151 before retrieve_FirstInning runs.
                                if (ballData.getKey().equals("int_data")) {
                                    FI_int_data = ballData.getValue().toString();
                                    String int_val[] = FI_int_data.split(",");

                                    FI_TeamScore = Integer.parseInt(int_val[0]);
                                    Target = FI_TeamScore + 1;

                                    Map<String, Object> mapVal = new HashMap<>();
                                    mapVal.put("FIballs", FIUndoBalls);
                                    mapVal.put("Target", Target);
                                    liveMatchDB.updateChildren(mapVal);

                                    retrieve_FirstInning();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Reads first-innings step FIUndoBalls into the FI fields and lists, which are reset first
     * because they are filled by appending. Afterwards it continues to the current-innings step
     * when UndoBalls is above zero and otherwise builds the tabs, so the first innings is always
     * in memory before the second-innings step is parsed.
     */
    public void retrieve_FirstInning() {
        initialise_FI_arrayListVariables();
        liveMatchDB.child("undo_ball_data").child("1st").child(FIUndoBalls + "")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.hasChildren()) {

                            dataSnapshot.child("string_data").getValue().toString();
                            FI_int_data = dataSnapshot.child("int_data").getValue().toString();
                            FI_batting_data = dataSnapshot.child("battingArr_data").getValue().toString();
                            FI_bowling_data = dataSnapshot.child("bowlingArr_data").getValue().toString();
                            FI_Commentry_data = dataSnapshot.child("comntryArr_data").getValue().toString();
                            FI_Commentry_stats = dataSnapshot.child("comntryArr_stat").getValue().toString();

                            // Only the fields needed for the first-innings summary are kept in
                            // separate variables: 0 score, 1 wickets, 2 overs, 4 balls, 8
                            // this-over runs, and extras at 9 to 12 and 14; fields 3, 5 to 7 and
                            // 13 stay only inside FI_int_data.
                            String int_val[] = FI_int_data.split(",");

                            FI_TeamScore = Integer.parseInt(int_val[0]);
                            FI_Wickets = Integer.parseInt(int_val[1]);
                            FI_OversCompleted = Integer.parseInt(int_val[2]);
                            FI_CurrentOverBalls = Integer.parseInt(int_val[4]);
                            FI_thisOverRuns = Integer.parseInt(int_val[8]);
                            FI_Bye_total = Integer.parseInt(int_val[9]);
                            FI_LegBye_total = Integer.parseInt(int_val[10]);
                            FI_Wide_total = Integer.parseInt(int_val[11]);
                            FI_NoBall_total = Integer.parseInt(int_val[12]);
                            FI_Penalty_total = Integer.parseInt(int_val[14]);

                            String battingArray_split[] = FI_batting_data.split("`");
                            if (battingArray_split.length > 0) {
                                String batting_PID[] = battingArray_split[0].split(",");
                                Collections.addAll(FI_BattingPID_arrList, batting_PID);

                                String batting_Runs[] = battingArray_split[1].split(",");
                                Collections.addAll(FI_BatsmenRuns_arrList, batting_Runs);

                                String batting_balls[] = battingArray_split[2].split(",");
                                Collections.addAll(FI_BatsmenBallsF_arrList, batting_balls);

                                String batting_SR[] = battingArray_split[3].split(",");
                                Collections.addAll(FI_BatsmenSR_arrList, batting_SR);

                                String batting_4s[] = battingArray_split[4].split(",");
                                Collections.addAll(FI_Batsmen4s_arrList, batting_4s);

                                String batting_6s[] = battingArray_split[5].split(",");
                                Collections.addAll(FI_Batsmen6s_arrList, batting_6s);


                                String batting_outDetails[] = battingArray_split[6].split(",");
                                Collections.addAll(FI_BatsmenOutDetails_arrList, batting_outDetails);

                                String batting_outByFielder[] = battingArray_split[7].split(",");
                                Collections.addAll(FI_BatsmenOut_byFielder_arrList, batting_outByFielder);

                                String batting_outByFielder2[] = battingArray_split[8].split(",");
                                Collections.addAll(FI_BatsmenOut_byFielder2_arrList, batting_outByFielder2);

                                String batting_outByBowler[] = battingArray_split[9].split(",");
                                Collections.addAll(FI_BatsmenOut_byBowler_arrList, batting_outByBowler);

                                String batting_CareerMatches[] = battingArray_split[10].split(",");
                                Collections.addAll(FI_BatsmenCareerMatches_arrList, batting_CareerMatches);

                                String batting_CareerRuns[] = battingArray_split[11].split(",");
                                Collections.addAll(FI_BatsmenCareerRuns_arrList, batting_CareerRuns);

                                String batting_CareerHS[] = battingArray_split[12].split(",");
                                Collections.addAll(FI_BatsmenCareerHS_arrList, batting_CareerHS);

                                String wicket_No[] = battingArray_split[13].split(",");
                                Collections.addAll(FI_WicketNo_arrList, wicket_No);

                                String FallScore[] = battingArray_split[14].split(",");
                                Collections.addAll(FI_FallAtScore_arrList, FallScore);

                                String FallOver[] = battingArray_split[15].split(",");
                                Collections.addAll(FI_FallAtOver_arrList, FallOver);

                                String Partners1[] = battingArray_split[16].split(",");
                                Collections.addAll(FI_PshipPartners1_arrList, Partners1);

                                String Partners2[] = battingArray_split[17].split(",");
                                Collections.addAll(FI_PshipPartners2_arrList, Partners2);

                                String Pship_runs[] = battingArray_split[18].split(",");
                                Collections.addAll(FI_PartnershipRuns_arrList, Pship_runs);

                                String Pship_balls[] = battingArray_split[19].split(",");
                                Collections.addAll(FI_PartnershipBalls_arrList, Pship_balls);

                                String Pship_OutDetails[] = battingArray_split[20].split(",");
                                Collections.addAll(FI_PartnershipOutDetails_arrList, Pship_OutDetails);

                                String Pship_runs1[] = battingArray_split[21].split(",");
                                Collections.addAll(FI_PshipPartners1_runs_arrList, Pship_runs1);

                                String Pship_runs2[] = battingArray_split[22].split(",");
                                Collections.addAll(FI_PshipPartners2_runs_arrList, Pship_runs2);

                                String Pship_balls1[] = battingArray_split[23].split(",");
                                Collections.addAll(FI_PshipPartners1_balls_arrList, Pship_balls1);

                                String Pship_balls2[] = battingArray_split[24].split(",");
                                Collections.addAll(FI_PshipPartners2_balls_arrList, Pship_balls2);

                                String Pship1_runs[] = battingArray_split[25].split(",");
                                Collections.addAll(FI_BatsmenPshipRuns_arrList, Pship1_runs);

                                String Pship1_balls[] = battingArray_split[26].split(",");
                                Collections.addAll(FI_BatsmenPshipBalls_arrList, Pship1_balls);

                            }

                            // First-innings bowling parsing skips sections 12 and 13 (latest best
                            // figures and current over) and 18 and 19 (hat-trick state); when
                            // updateBowlerDetails saves this innings it writes "-" into those four
                            // slots so the 20-section layout is kept.
                            String bowlingArray_split[] = FI_bowling_data.split("`");
                            if (bowlingArray_split.length > 0) {

                                String bowling_PID[] = bowlingArray_split[0].split(",");
                                Collections.addAll(FI_BowlingPID_arrList, bowling_PID);

                                String bowling_OverCompleted[] = bowlingArray_split[1].split(",");
                                Collections.addAll(FI_BowlerOvers_arrList, bowling_OverCompleted);

                                String bowling_Maidens[] = bowlingArray_split[2].split(",");
                                Collections.addAll(FI_BowlerMaiden_arrList, bowling_Maidens);

                                String bowling_runs[] = bowlingArray_split[3].split(",");
                                Collections.addAll(FI_BowlerRuns_arrList, bowling_runs);

                                String bowling_wickets[] = bowlingArray_split[4].split(",");
                                Collections.addAll(FI_BowlerWickets_arrList, bowling_wickets);

                                String bowling_economy[] = bowlingArray_split[5].split(",");
                                Collections.addAll(FI_BowlerEconomy_arrList, bowling_economy);

                                String bowling_dot[] = bowlingArray_split[6].split(",");
                                Collections.addAll(FI_BowlerDot_arrList, bowling_dot);

                                String bowling_4s[] = bowlingArray_split[7].split(",");
                                Collections.addAll(FI_Bowler4s_arrList, bowling_4s);

                                String bowling_6s[] = bowlingArray_split[8].split(",");
                                Collections.addAll(FI_Bowler6s_arrList, bowling_6s);

                                String bowling_CareerMatches[] = bowlingArray_split[9].split(",");
                                Collections.addAll(FI_BowlerCareerMatches_arrList, bowling_CareerMatches);

                                String bowling_CareerWickets[] = bowlingArray_split[10].split(",");
                                Collections.addAll(FI_BowlerCareerWickets_arrList, bowling_CareerWickets);

                                String bowling_CareerBBI[] = bowlingArray_split[11].split(",");
                                Collections.addAll(FI_BowlerCareerBBI_arrList, bowling_CareerBBI);

                                String bowling_fastest[] = bowlingArray_split[14].split(",");
                                Collections.addAll(FI_FastestArray_arrList, bowling_fastest);

                                String bowling_hattrick[] = bowlingArray_split[15].split(",");
                                Collections.addAll(FI_Hattrick_arrList, bowling_hattrick);

                                String bowling_wide[] = bowlingArray_split[16].split(",");
                                Collections.addAll(FI_BowlerExtrasWide_arrList, bowling_wide);

                                String bowling_noball[] = bowlingArray_split[17].split(",");
                                Collections.addAll(FI_BowlerExtrasNoBall_arrList, bowling_noball);
                            }

                            String Commentry_split[] = FI_Commentry_data.split("`");
                            if (Commentry_split.length > 0) {

                                String commentry_Balls[] = Commentry_split[0].split(",");
                                Collections.addAll(FI_comBalls_arrList, commentry_Balls);

                                String commentry_Bowler[] = Commentry_split[1].split(",");
                                Collections.addAll(FI_comBowler_arrList, commentry_Bowler);

                                String commentry_Striker[] = Commentry_split[2].split(",");
                                Collections.addAll(FI_comStriker_arrList, commentry_Striker);

                                String commentry_runs_circle[] = Commentry_split[3].split(",");
                                Collections.addAll(FI_comRuns_circle_arrList, commentry_runs_circle);

                                String commentry_runs[] = Commentry_split[4].split("\\|");
                                Collections.addAll(FI_comRuns_arrList, commentry_runs);

                                String commentry_ballType[] = Commentry_split[5].split(",");
                                Collections.addAll(FI_comBallType_arrList, commentry_ballType);

                                String commentry_outBatsmen[] = Commentry_split[6].split(",");
                                Collections.addAll(FI_comOutBatsmen_arrList, commentry_outBatsmen);
                            }

                            //=======================================================
                            String commentry_Stats_split[] = FI_Commentry_stats.split("`");
                            for (int i = 0; i < commentry_Stats_split.length; i++) {
                                if (!commentry_Stats_split[i].equals(""))
                                    FI_comStats_arrList.add(commentry_Stats_split[i]);
                            }
                            //============================================


                            if (UndoBalls > 0) {
                                retriveUndoBallData();
                            } else {
                                setFragments();
                            }


                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    // Keeps both teams' playing-eleven lists in sync with the tournament database.
    public static void getUpdatedSquad(){
        // Removing any earlier pair first keeps repeated loads from stacking extra listeners on
        // the same two team nodes.
        removeSquadListeners();
        squadRef_batFirst = tourDatabase.child("Teams").child(BatFirstId);
        // A value listener fires once with the current data and again on every change under
        // Teams/<BatFirstId>. The snapshot's contents are not read: only its key is compared with
        // BatFirstId to choose which list to rebuild, and the player IDs themselves come from
        // trAct.getTeamPlaying11.
        squadListener_batFirst = squadRef_batFirst.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.getKey().toString().equals(BatFirstId)){

                    arrList_batFirst_squad.clear();
                    String team_Playing11_str = trAct.getTeamPlaying11(BatFirstId);
                    // The playing eleven arrives as IDs joined by "`". "-" and empty slots are
                    // skipped and only IDs found in trAct.pid_arrlist are kept, so "p1`-`p3`p9"
                    // with p9 not listed gives [p1, p3]. The list is cleared first, so each
                    // callback replaces it instead of adding to it.
                    String[] team_playing11Arr = team_Playing11_str.split("`");
                        for (int i = 0; i < team_playing11Arr.length; i++) {
                            if(team_playing11Arr[i].equals("-")||team_playing11Arr[i].equals("")) continue;
                            if(trAct.pid_arrlist.indexOf(team_playing11Arr[i])>-1){
                                arrList_batFirst_squad.add(team_playing11Arr[i]);
                            }
                        }

                }
                else {

                    arrList_batSec_squad.clear();
                    String team_SQ_Playing11_str = trAct.getTeamPlaying11(BatSecondId);
                    String[] team_SQ_playing11Arr = team_SQ_Playing11_str.split("`");
                        for (int i = 0; i < team_SQ_playing11Arr.length; i++) {
                            if(team_SQ_playing11Arr[i].equals("-")||team_SQ_playing11Arr[i].equals("")) continue;
                            if(trAct.pid_arrlist.indexOf(team_SQ_playing11Arr[i])>-1){
                                arrList_batSec_squad.add(team_SQ_playing11Arr[i]);
                            }
                        }


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        squadRef_batSecond = tourDatabase.child("Teams").child(BatSecondId);
        // The second listener has the same body as the first; because the branch is chosen by the
        // snapshot key, a change under Teams/<BatSecondId> rebuilds arrList_batSec_squad.
        squadListener_batSecond = squadRef_batSecond.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.getKey().toString().equals(BatFirstId)){

                    arrList_batFirst_squad.clear();
                    String team_Playing11_str = trAct.getTeamPlaying11(BatFirstId);
                    String[] team_playing11Arr = team_Playing11_str.split("`");
                    for (int i = 0; i < team_playing11Arr.length; i++) {
                        if(team_playing11Arr[i].equals("-")||team_playing11Arr[i].equals("")) continue;
                        if(trAct.pid_arrlist.indexOf(team_playing11Arr[i])>-1){
                            arrList_batFirst_squad.add(team_playing11Arr[i]);
                        }
                    }
                }
                else {
                    arrList_batSec_squad.clear();
                    String team_SQ_Playing11_str = trAct.getTeamPlaying11(BatSecondId);
                    String[] team_SQ_playing11Arr = team_SQ_Playing11_str.split("`");
                    for (int i = 0; i < team_SQ_playing11Arr.length; i++) {
                        if(team_SQ_playing11Arr[i].equals("-")||team_SQ_playing11Arr[i].equals("")) continue;
                        if(trAct.pid_arrlist.indexOf(team_SQ_playing11Arr[i])>-1){
                            arrList_batSec_squad.add(team_SQ_playing11Arr[i]);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    public void setFragments() {
        // A new adapter is built on every load, with six pages in fixed order: settings, edit,
        // scorecard, graph, commentary and overs. Only the scorecard, commentary and overs pages
        // have titles; pages 0, 1 and 3 get icons instead, so reordering the addFragments calls
        // also means moving the getTabAt indices.
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new Li_EditMatchSettingsFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditMatchFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditScorecardFragment_Cricket(),"Scorecard");
        vpadapter.addFragments(new Li_EditGraphFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditCommentryFragment_Cricket(),"Commentary");
        vpadapter.addFragments(new Li_EditOversFragment_Cricket(),"Overs");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        tabLayout.getTabAt(1).setIcon(R.drawable.edit);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_baseline_insert_chart_outlined_24);
        // Opening from SquadActivity lands on the settings page and any other caller on the edit
        // page; the loading dialog from onCreate is dismissed only here on a successful load.
        if(callFrom.equals("SquadActivity")) vpager.setCurrentItem(0);
        else vpager.setCurrentItem(1);
        progressDialog.dismiss();
    }

    /**
     * Resets every current-innings and tie value to the same defaults as the field declarations
     * and gives each list a new empty instance. Lists are replaced rather than cleared, so any
     * reference taken to an old list keeps the old contents; read these fields again after a
     * reload instead of holding on to a list.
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
        // These fifteen numbers are the int_data fields in their stored order, so a restore that
        // finds no step data leaves an innings of 0 for 0 after 0 overs.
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

        //BattingArray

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

        // Fall of Wickets
        WicketNo_arrList = new ArrayList<>();
        FallAtScore_arrList = new ArrayList<>();
        FallAtOver_arrList = new ArrayList<>();

        // PartnershipArray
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

        //Bowling Array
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

        // Extras and commentary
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
        comRuns_circle_arrList = new ArrayList<>();
        comRuns_arrList = new ArrayList<>();
        comBallType_arrList = new ArrayList<>();
        comOutBatsmen_arrList = new ArrayList<>();
        comStatsComm_arrList = new ArrayList<>();

        // The tie fields are reset here because retriveUndoBallData overwrites them only when a
        // step carries tieArr_data; without this a tie state from a previous load would survive
        // into a step that has none.
        TieState = "-";
        tieInng = "1st";
        tieInngState = "running";
        tieBatFirstId = "-";
        tieBatSecondId = "-";
        tieStriker="-";
        tieNon_Striker="-";
        tieCurrentBowler="-";
        tieCanceledBowler="-";
        tieBowlerState="not added";
        tieStrikerState="not added";
        tieNonStrikerState="not added";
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
     * Zeroes the first-innings counters and replaces every FI list, including
     * FI_BowlerCareerEcon_arrList. It runs from onResume, from onRestoreInstanceState and at the
     * start of retrieve_FirstInning, so reading the first innings twice does not double its
     * entries.
     */
    public static void initialise_FI_arrayListVariables() {
        FI_OversCompleted=0;FI_CurrentOverBalls=0;FI_TeamScore=0;FI_Wickets=0;
        FI_Bye_total=0;FI_LegBye_total=0;FI_Wide_total=0;FI_NoBall_total=0;FI_Penalty_total=0;FI_thisOverRuns=0;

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

        // Fall of Wickets
        FI_WicketNo_arrList = new ArrayList<>();
        FI_FallAtScore_arrList = new ArrayList<>();
        FI_FallAtOver_arrList = new ArrayList<>();

        // PartnershipArray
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

        //Bowling Array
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

        // Extras and commentary
        FI_BowlerExtrasWide_arrList = new ArrayList<>();
        FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
        FI_FastestArray_arrList = new ArrayList<>();
        FI_Hattrick_arrList = new ArrayList<>();
        FI_BowlerEconomy_arrList = new ArrayList<>();

        FI_comBalls_arrList = new ArrayList<>();
        FI_comBowler_arrList = new ArrayList<>();
        FI_comStriker_arrList = new ArrayList<>();
        FI_comRuns_circle_arrList = new ArrayList<>();
        FI_comRuns_arrList = new ArrayList<>();
        FI_comBallType_arrList = new ArrayList<>();
        FI_comOutBatsmen_arrList = new ArrayList<>();
        FI_comStats_arrList = new ArrayList<>();
    }

    /**
     * The tag and view arguments are not used; the call goes straight to the profile dialog with
     * the player's ID, innings and calling activity.
     */
    public static void showPlayerMenu(final String plId, final String plState, final String tag, final View v, final Activity context) {
        showDialog_PlayerProfile_vmix(plId, plState, context);
    }

    /**
     * Names longer than lengthLimit that have at least two words become the first word plus the
     * first letter of the last word; single-word names and names within the limit come back
     * unchanged. With limit 15, "Aaaaaaa Bbbbbbbbbb" (18 characters) gives "Aaaaaaa B", while
     * "Aaaa Bbbb" is returned as is. The result can still exceed the limit when the first word
     * alone is longer.
     */
    public static String getShortName(String name, int lengthLimit) {
        if (name.length() > lengthLimit) {
            String[] nameArr = name.split(" ");
            if (nameArr.length > 1)
                name = nameArr[0] + " " + nameArr[nameArr.length - 1].charAt(0);
        }
        return name;
    }

    /**
     * Builds scorecard dismissal text from a dismissal code and player IDs, where "-" means the
     * player is not known. "lbw" and "hit-wicket" gain "  b <bowler>" only when a bowler is known;
     * "b", "c & b", "c" and "st" fall back to a full word such as "bowled" or "caught" when no
     * bowler is set. Any other code, including "not out", is returned unchanged. Example: "c" with
     * a known catcher and bowler gives "c <catcher>  b  <bowler>", each name shortened to 15
     * characters.
     */
    public String getOut_description(String dismissal, String bowlerId, String catchId, String catchId2) {
        if (!dismissal.equals("not out")) {
            if (dismissal.equals("lbw") || dismissal.equals("hit-wicket")) {
                if (!bowlerId.equals("-"))
                    dismissal = dismissal + "  b " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("b")) {
                if (bowlerId.equals("-"))
                    dismissal = "bowled";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("c & b")) {
                if (bowlerId.equals("-"))
                    dismissal = "caught & bowled";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("c")) {
                if (bowlerId.equals("-"))
                    dismissal = "caught";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("st")) {
                if (bowlerId.equals("-"))
                    dismissal = "stumped";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("run out")) {
                // Run-out forms: with both fielders "-" the text is "runout"; with only the first
                // fielder it is "run out  (<f1>)"; with two it is "run out (<f1> / <f2>)". A
                // second fielder is shown only when the first one is also set.
                if (catchId.equals("-") && catchId2.equals("-"))
                    dismissal = "runout";
                else if (catchId2.equals("-"))
                    dismissal = dismissal + "  (" + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + ")";
                else
                    dismissal = dismissal + " (" + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + " / " + getShortName(TournamentActivity_Cricket.getPlayername(catchId2), 15) + ")";
            }
        }
        return dismissal;
    }

    /**
     * Starts from Target per over as a fallback, then, while balls remain, uses runs still needed
     * times BallsPerOver divided by balls left. Example: Target 151 in 20 overs gives a fallback
     * of 7.55; with 80 scored after 10 overs and 2 balls, 71 runs over 120 − 62 = 58 balls gives
     * 426 / 58 = "7.34". With no balls left the fallback stays, and a completed innings always
     * returns "0.00".
     */
    public static String get_curIng_RequiredRR() {
        float requiredrr = ((float) (Target * BallsPerOver)) / ((float) (TotalOvers * BallsPerOver));
        String RRR = df.format(requiredrr);
        int runs_required = Target - curScore;
        // When the over is full, curOversCompleted already counts it, so curOverBalls is not added
        // to the balls used a second time.
        if (curOverBalls == BallsPerOver) {
            int balls_remaning = (TotalOvers * BallsPerOver) - (curOversCompleted * BallsPerOver);
            if (balls_remaning > 0) {
                requiredrr = ((float) (runs_required * BallsPerOver)) / ((float) (balls_remaning));
                RRR = df.format(requiredrr);
            }
        } else {
            int balls_remaning = (TotalOvers * BallsPerOver) - ((curOversCompleted * BallsPerOver) + curOverBalls);
            if (balls_remaning > 0) {
                requiredrr = ((float) (runs_required * BallsPerOver)) / ((float) (balls_remaning));
                RRR = df.format(requiredrr);
            }
        }
        if (InngState.equals("completed")) {
            RRR = "0.00";
        }
        return RRR;
    }

    /**
     * Runs per over equals curScore × BallsPerOver ÷ balls faced. Example: 30 runs after 4 overs
     * and 3 balls gives 180 / 27 = "6.67"; after 5 completed overs with curOverBalls at 6 it gives
     * 180 / 30 = "6.00". Before the first ball it returns "0.00" without dividing.
     */
    public static String get_curIng_CRR() {
        String CRR = "0.00";
        if (curOversCompleted > 0 || curOverBalls > 0) {
            if (curOverBalls == BallsPerOver) {
                float CURR = ((float) (curScore * BallsPerOver)) / ((float) (curOversCompleted * BallsPerOver));
                CRR = df.format(CURR);
            } else {
                float CURR = ((float) (curScore * BallsPerOver)) / ((float) ((curOversCompleted * BallsPerOver) + curOverBalls));
                CRR = df.format(CURR);
            }
        }
        return CRR;
    }

    /**
     * Same formula for the first innings using the FI counters; for example 150 all out in 20
     * overs with FI_CurrentOverBalls 0 gives 150 × 6 / 120 = "7.50".
     */
    public static String get_FI_CRR() {
        String CRR = "0.00";
        if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
            if (FI_CurrentOverBalls == BallsPerOver) {
                float CURR = ((float) (FI_TeamScore * BallsPerOver)) / ((float) (FI_OversCompleted * BallsPerOver));
                CRR = df.format(CURR);
            } else {
                float CURR = ((float) (FI_TeamScore * BallsPerOver)) / ((float) ((FI_OversCompleted * BallsPerOver) + FI_CurrentOverBalls));
                CRR = df.format(CURR);
            }
        }
        return CRR;
    }

    /**
     * The state strings move with their players, so after the swap each of StrikerState and
     * NonStrikerState still describes the batsman it was recorded for.
     */
    public void changeStrike() {
        String tempStr = Striker;
        Striker = Non_Striker;
        Non_Striker = tempStr;
        tempStr = StrikerState;
        StrikerState = NonStrikerState;
        NonStrikerState = tempStr;
    }

    /**
     * Marquee scrolling needs the TextView to be single-line, focusable and selected; a repeat
     * limit of -1 keeps it scrolling without end. The title shows both team names and the subtitle
     * shows match number, overs and match state.
     */
    public void showTitleBar() {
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

        titleBar.setText(TournamentActivity_Cricket.getTeamname(BatFirstId) + " vs " + TournamentActivity_Cricket.getTeamname(BatSecondId));
        subtitleBar.setText("Match No. " + MatchNumber + " | " + TotalOvers + " Overs | " + MatchState);
    }

    /**
     * Lets the scorer overwrite an innings total. For the innings in play the overs box takes
     * whole overs only and the balls of the current over are shown but kept; for the other innings
     * a single "overs.balls" box is used. On save the inputs are checked in a fixed order, and
     * only the int_data of the matching step is rewritten, together with Target when the first
     * innings is edited during the second.
     */
    public static void showDialog_EditTotal(final String update_inng, final Activity mActivity) {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.custom_edit_totalscore, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        mBuilder.setView(mView);
        final EditText editext_score = mView.findViewById(R.id.editext_score);
        final EditText editext_wkts = mView.findViewById(R.id.editext_wkts);
        final EditText editext_overs1 = mView.findViewById(R.id.editext_overs1);
        final EditText editext_overs2 = mView.findViewById(R.id.editext_overs2);
        final TextView tv_header_score = mView.findViewById(R.id.tv_header_score);
        final TextView tv_header_wkts = mView.findViewById(R.id.tv_header_wkts);
        final TextView tv_header_overs = mView.findViewById(R.id.tv_header_overs);
        final TextView textView_header = mView.findViewById(R.id.textView_header);
        final Button button = mView.findViewById(R.id.button);
        final LinearLayout LL_overs = mView.findViewById(R.id.LL_overs);
        final TextView tv_curBalls = mView.findViewById(R.id.tv_curBalls);
        textView_header.setText("Edit " + update_inng + " Inning Score");
        tv_header_score.setText("Total Score      :  ");
        tv_header_wkts.setText("Total Wickets   : ");
        tv_header_overs.setText("Total Overs       : ");
        if (update_inng.equals(currentInning)) {
            editext_score.setText("" + curScore);
            editext_wkts.setText("" + curWickets);
            tv_header_overs.setText("Total Overs       : ");
            editext_overs1.setVisibility(View.GONE);
            LL_overs.setVisibility(View.VISIBLE);
            editext_overs2.setText("" + curOversCompleted);
            tv_curBalls.setText(" + " + curOverBalls + " balls");
        } else {
            editext_score.setText("" + FI_TeamScore);
            editext_wkts.setText("" + FI_Wickets);
            editext_overs1.setVisibility(View.VISIBLE);
            LL_overs.setVisibility(View.GONE);
            String overs_comps = FI_OversCompleted + "." + FI_CurrentOverBalls;
            // A first innings that ended on a full over shows as whole overs, for example 20
            // completed with 6 balls shows "20.0"; otherwise it shows completed overs and balls,
            // such as "19.3".
            editext_overs1.setText("" + ((FI_CurrentOverBalls == BallsPerOver) ? (FI_OversCompleted + ".0") : overs_comps));
        }
        mBuilder.setCancelable(true);
        final AlertDialog mDialog = mBuilder.create();
        mDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String score = editext_score.getText().toString().trim();
                String wkt = editext_wkts.getText().toString().trim();
                String overs = editext_overs1.getText().toString().trim();
                if (update_inng.equals(currentInning))
                    overs = editext_overs2.getText().toString().trim();
                if (score.equals(""))
                    Toast.makeText(mActivity, "Score should not be empty", Toast.LENGTH_SHORT).show();
                else if (wkt.equals(""))
                    Toast.makeText(mActivity, "Wickets should not be empty", Toast.LENGTH_SHORT).show();
                else if (overs.equals(""))
                    Toast.makeText(mActivity, "Overs should not be empty", Toast.LENGTH_SHORT).show();
                else {
                    int l_score = Integer.parseInt(score);
                    int l_wkts = Integer.parseInt(wkt);
                    // Overs text is split into whole overs and balls: "12.3" gives 12 overs and
                    // round(0.3 × 10) = 3 balls, "12" is first turned into "12.0" and gives 0
                    // balls, and "12.25" gives round(2.5) = 3 balls. For the innings in play the
                    // balls stay at curOverBalls, since only whole overs are typed.
                    int l_overs = (int) Double.parseDouble(overs);
                    int overs_decimal = curOverBalls;
                    if (!update_inng.equals(currentInning)) {
                        if (!overs.contains("."))
                            overs += ".0";
                        l_overs = (int) Double.parseDouble(overs);
                        double decimal = Double.parseDouble(overs) - (double) l_overs;
                        int balls = (int) Math.round(decimal * 10);
                        overs_decimal = balls;
                    }
                    // Check order, with 20 overs, 6 balls per over and a squad limit of 11: a
                    // score of 0 is rejected, 10 wickets are allowed but 11 are not, 20.1 is
                    // rejected, 19.7 is rejected as too many balls. In the second innings the
                    // chasing score must stay below Target, and a new first-innings score must be
                    // above the current chasing score.
                    if (l_score <= 0) {
                        Toast.makeText(mActivity, "Score should not be zero", Toast.LENGTH_LONG).show();
                    } else if (l_wkts >= TournamentActivity_Cricket.Squad_limit) {
                        Toast.makeText(mActivity, "Wickets should not be more than or equals to " + TournamentActivity_Cricket.Squad_limit + " (Squad Limit)", Toast.LENGTH_LONG).show();
                    } else if (l_overs > TotalOvers) {
                        Toast.makeText(mActivity, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    } else if (l_overs == TotalOvers && overs_decimal > 0) {
                        Toast.makeText(mActivity, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    } else if (overs_decimal > BallsPerOver) {
                        Toast.makeText(mActivity, "Remaining balls should not be more than " + BallsPerOver + " Balls Per Over", Toast.LENGTH_LONG).show();
                    } else if (update_inng.equals(currentInning)) {
                        if (update_inng.equals("2nd") && l_score >= Target) {
                            Toast.makeText(mActivity, "Score should not be more than or equals to Target " + Target + " (in 2nd inng)", Toast.LENGTH_LONG).show();
                        } else {
                            curScore = l_score;
                            curWickets = l_wkts;
                            curOversCompleted = l_overs;
                            // int_data is rebuilt in its stored order with only score, wickets and
                            // completed overs taken from the dialog; all other fields come from
                            // memory. It is written to the step being shown,
                            // undo_ball_data/<inning>/<UndoBalls>.
                            String int_data = curScore + "," + curWickets + "," + curOversCompleted + "," + curOverRuns + "," + curOverBalls + "," + curPship_runs + "," + curPship_balls + "," + bowlerGivenRuns + "," + thisOverRuns +
                                    "," + Bye_total + "," + LegBye_total + "," + Wide_total + "," + NoBall_total + "," + thisOverWkts + "," + Penalty_total;
                            Map<String, Object> updateM = new HashMap<>();
                            updateM.put("/undo_ball_data/" + currentInning + "/" + UndoBalls + "/int_data", int_data);
                            liveMatchDB.updateChildren(updateM);
                            mDialog.dismiss();
                        }
                    } else if (l_score <= curScore) {
                        Toast.makeText(mActivity, "Score should not be less than or equals to current score (in 2nd inng)", Toast.LENGTH_LONG).show();
                    } else {
                        // Target follows the new first-innings score, for example 160 gives 161,
                        // and a full over of balls is carried into the overs, so 19.6 becomes 20
                        // overs and 0 balls. Fields 3 and 5 to 14 are copied from FI_int_data, and
                        // Target and the step are written in one updateChildren call.
                        FI_TeamScore = l_score;
                        Target = FI_TeamScore + 1;
                        FI_Wickets = l_wkts;
                        FI_OversCompleted = l_overs;
                        FI_CurrentOverBalls = overs_decimal;
                        if (FI_CurrentOverBalls == BallsPerOver) {
                            FI_CurrentOverBalls = 0;
                            FI_OversCompleted++;
                        }
                        String[] rest = FI_int_data.split(",");
                        String up_FI_int_data = FI_TeamScore + "," + FI_Wickets + "," + FI_OversCompleted + "," + rest[3] + "," + FI_CurrentOverBalls + "," + rest[5] + "," + rest[6] + "," + rest[7] + "," + rest[8] + "," + rest[9] + "," + rest[10] + "," + rest[11] + "," + rest[12] + "," + rest[13] + "," + rest[14];
                        Map<String, Object> updateM = new HashMap<>();
                        updateM.put("Target", Target);
                        updateM.put("/undo_ball_data/1st/" + FIUndoBalls + "/int_data", up_FI_int_data);
                        liveMatchDB.updateChildren(updateM);
                        mDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Builds a profile card from TournamentActivity_Cricket lookups, each returned as a
     * "`"-separated string read by fixed position. Sections with nothing to show are hidden. The
     * dialog is shown before the click listeners are attached; the buttons forward the player to
     * EditActivity_Cricket display methods, open the player editor, or open the batting and
     * bowling edit dialogs for the given innings.
     */
    public static void showDialog_PlayerProfile_vmix(final String plid, final String inng, final Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_cricket_playercareer, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setCancelable(true);

        final CircleImageView profile_image = dialogView.findViewById(R.id.profile_image);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView tv_team = dialogView.findViewById(R.id.tv_team);
        TextView tv_role = dialogView.findViewById(R.id.tv_role);
        TextView tv_editPlayer = dialogView.findViewById(R.id.tv_editPlayer);

        TextView tv_update_batInng = dialogView.findViewById(R.id.tv_update_batInng);
        TextView tv_update_bowlInng = dialogView.findViewById(R.id.tv_update_bowlInng);

        LinearLayout LL_curMatchBat = dialogView.findViewById(R.id.LL_curMatchBat);
        LinearLayout LL_curMatchBowl = dialogView.findViewById(R.id.LL_curMatchBowl);

        TextView btn_curMatchBat = dialogView.findViewById(R.id.btn_curMatchBat);
        TextView btn_curMatchBowl = dialogView.findViewById(R.id.btn_curMatchBowl);
        TextView btn_batCareer_hz = dialogView.findViewById(R.id.btn_batCareer_Hz);
        TextView btn_batCareer_vt = dialogView.findViewById(R.id.btn_batCareer_Vt);
        TextView btn_bowlCareer_hz = dialogView.findViewById(R.id.btn_bowlCareer_Hz);
        TextView btn_bowlCareer_vt = dialogView.findViewById(R.id.btn_bowlCareer_Vt);
        TextView btn_fieldCareer = dialogView.findViewById(R.id.btn_fieldCareer);
        TextView btn_recentBat = dialogView.findViewById(R.id.btn_recentBat);
        TextView btn_recentBowl = dialogView.findViewById(R.id.btn_recentBowl);


        tv_name.setText(TournamentActivity_Cricket.getPlayername(plid).toUpperCase());
        tv_team.setText(TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(plid)));
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(plid));

        //PROFILE IMAGE START
        final String thumbimg = TournamentActivity_Cricket.getPlayerImage(plid);
        // The OFFLINE policy loads only from Picasso's disk cache; on a miss the error callback
        // repeats the load without that policy and with a placeholder, so the network is used only
        // when the cached copy is missing.
        Picasso.get().
                load(TournamentActivity_Cricket.plyFolder + thumbimg)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(TournamentActivity_Cricket.plyFolder + thumbimg)
                                .placeholder(R.drawable.default_img)
                                .into(profile_image);
                    }
                });
        //PROFILE IMAGE END

        //CURRENT INNING BATTING DETAILS OPERATION START
        String batLive_playerid = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid, MatchId);
        String[] batLive = batLive_playerid.split("`");

        // The live batting string starts with "not batted" when the player has no innings in this
        // match; otherwise field 1 is runs, 2 balls, 3 fours, 4 sixes and 9 strike rate.
        // showBattingDialog reads the same string, with fields 5 to 8 holding the dismissal, two
        // fielders and the bowler.
        if (batLive[0].equals("not batted")) {
            LL_curMatchBat.setVisibility(View.GONE);
        } else {
            LL_curMatchBat.setVisibility(View.VISIBLE);
            TextView tv_bat_runs = dialogView.findViewById(R.id.tv_bat_runs);
            TextView tv_bat_balls = dialogView.findViewById(R.id.tv_bat_balls);
            TextView tv_bat_fours = dialogView.findViewById(R.id.tv_bat_fours);
            TextView tv_bat_sixes = dialogView.findViewById(R.id.tv_bat_sixes);
            TextView tv_bat_SR = dialogView.findViewById(R.id.tv_bat_SR);

            tv_bat_runs.setText(batLive[1]);
            tv_bat_balls.setText(batLive[2]);
            tv_bat_fours.setText(batLive[3]);
            tv_bat_sixes.setText(batLive[4]);
            tv_bat_SR.setText(batLive[9]);
        }
        //CURRENT INNING BATTING DETAILS OPERATION END

        //CURRENT INNING BOWLING DETAILS OPERATION START
        String bowlLive_playerid = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid, MatchId);
        String[] bowlLive = bowlLive_playerid.split("`");

        // The live bowling string starts with "not bowled" or with figures: 1 overs, 2 runs, 3
        // wickets, 4 economy, 7 dots and 8 extras; showBowlingDialog also reads 5 fours and 6
        // sixes from it.
        if (bowlLive[0].equals("not bowled")) {
            LL_curMatchBowl.setVisibility(View.GONE);
        } else {
            LL_curMatchBowl.setVisibility(View.VISIBLE);
            TextView tv_bowl_ov = dialogView.findViewById(R.id.tv_bowl_ov);
            TextView tv_bowl_runs = dialogView.findViewById(R.id.tv_bowl_runs);
            TextView tv_bowl_wkts = dialogView.findViewById(R.id.tv_bowl_wkts);
            TextView tv_bowl_eco = dialogView.findViewById(R.id.tv_bowl_eco);
            TextView tv_bowl_dot = dialogView.findViewById(R.id.tv_bowl_dot);
            TextView tv_bowl_extra = dialogView.findViewById(R.id.tv_bowl_extra);

            tv_bowl_ov.setText(bowlLive[1]);
            tv_bowl_runs.setText(bowlLive[2]);
            tv_bowl_wkts.setText(bowlLive[3]);
            tv_bowl_eco.setText(bowlLive[4]);
            tv_bowl_dot.setText(bowlLive[7]);
            tv_bowl_extra.setText(bowlLive[8]);
        }
        //CURRENT INNING BOWLING DETAILS OPERATION END


        //BATTING CAREER DETAILS OPERATION START
        LinearLayout LL_batCareer = dialogView.findViewById(R.id.LL_batCareer);
        TextView tv_batCareer_mat = dialogView.findViewById(R.id.tv_batCareer_mat);
        TextView tv_batCareer_inng = dialogView.findViewById(R.id.tv_batCareer_inng);
        TextView tv_batCareer_runs = dialogView.findViewById(R.id.tv_batCareer_runs);
        TextView tv_batCareer_balls = dialogView.findViewById(R.id.tv_batCareer_balls);
        TextView tv_batCareer_4s = dialogView.findViewById(R.id.tv_batCareer_4s);
        TextView tv_batCareer_6s = dialogView.findViewById(R.id.tv_batCareer_6s);
        TextView tv_batCareer_best = dialogView.findViewById(R.id.tv_batCareer_best);
        TextView tv_batCareer_sr = dialogView.findViewById(R.id.tv_batCareer_sr);
        TextView tv_batCareer_avg = dialogView.findViewById(R.id.tv_batCareer_avg);

        String batCareer_playerid = TournamentActivity_Cricket.getPlayer_career_Bat(plid);
        String[] batCareer = batCareer_playerid.split("`");
        // The batting career block is shown only when the innings count in field 1 is above zero;
        // fields 11 to 13 hold best score, strike rate and average, and fields 6 to 10 are not
        // shown here.
        if (Integer.parseInt(batCareer[1]) > 0) {
            tv_batCareer_mat.setText(batCareer[0]);
            tv_batCareer_inng.setText(batCareer[1]);
            tv_batCareer_runs.setText(batCareer[2]);
            tv_batCareer_balls.setText(batCareer[3]);
            tv_batCareer_4s.setText(batCareer[4]);
            tv_batCareer_6s.setText(batCareer[5]);
            tv_batCareer_best.setText(batCareer[11]);
            tv_batCareer_sr.setText(batCareer[12]);
            tv_batCareer_avg.setText(batCareer[13]);
        } else {
            LL_batCareer.setVisibility(View.GONE);
        }
        //BATTING CAREER DETAILS OPERATION END


        //BOWLING CAREER DETAILS OPERATION START
        LinearLayout LL_bowlCareer = dialogView.findViewById(R.id.LL_bowlCareer);
        TextView tv_bowlCareer_mat = dialogView.findViewById(R.id.tv_bowlCareer_mat);
        TextView tv_bowlCareer_inng = dialogView.findViewById(R.id.tv_bowlCareer_inng);
        TextView tv_bowlCareer_wkts = dialogView.findViewById(R.id.tv_bowlCareer_wkts);
        TextView tv_bowlCareer_balls = dialogView.findViewById(R.id.tv_bowlCareer_balls);
        TextView tv_bowlCareer_runs = dialogView.findViewById(R.id.tv_bowlCareer_runs);
        TextView tv_bowlCareer_best = dialogView.findViewById(R.id.tv_bowlCareer_best);
        TextView tv_bowlCareer_3w = dialogView.findViewById(R.id.tv_bowlCareer_3w);
        TextView tv_bowlCareer_4w = dialogView.findViewById(R.id.tv_bowlCareer_4w);
        TextView tv_bowlCareer_5w = dialogView.findViewById(R.id.tv_bowlCareer_5w);
        TextView tv_bowlCareer_eco = dialogView.findViewById(R.id.tv_bowlCareer_eco);

        String bowlCareer_playerid = TournamentActivity_Cricket.getPlayer_career_Bowl(plid);
        String[] bowlCareer = bowlCareer_playerid.split("`");

        // The bowling career block uses the same gate on innings in field 1; wickets come from
        // field 5, balls 3, runs 2, best figures 10, three-, four- and five-wicket hauls 6 to 8,
        // and economy 11.
        if (Integer.parseInt(bowlCareer[1]) > 0) {
            tv_bowlCareer_mat.setText(bowlCareer[0]);
            tv_bowlCareer_inng.setText(bowlCareer[1]);
            tv_bowlCareer_wkts.setText(bowlCareer[5]);
            tv_bowlCareer_balls.setText(bowlCareer[3]);
            tv_bowlCareer_runs.setText(bowlCareer[2]);
            tv_bowlCareer_best.setText(bowlCareer[10]);
            tv_bowlCareer_3w.setText(bowlCareer[6]);
            tv_bowlCareer_4w.setText(bowlCareer[7]);
            tv_bowlCareer_5w.setText(bowlCareer[8]);
            tv_bowlCareer_eco.setText(bowlCareer[11]);
        } else {
            LL_bowlCareer.setVisibility(View.GONE);
        }
        //BOWLING CAREER DETAILS OPERATION END


        //FIELDING CAREER DETAILS OPERATION START
        LinearLayout LL_fieldCareer = dialogView.findViewById(R.id.LL_fieldCareer);
        TextView tv_fieldCareer_mat = dialogView.findViewById(R.id.tv_fieldCareer_mat);
        TextView tv_fieldCareer_catches = dialogView.findViewById(R.id.tv_fieldCareer_catches);
        TextView tv_fieldCareer_st = dialogView.findViewById(R.id.tv_fieldCareer_st);
        TextView tv_fieldCareer_ro = dialogView.findViewById(R.id.tv_fieldCareer_ro);

        String fieldCareer_playerid = TournamentActivity_Cricket.getPlayer_career_field(plid);
        String[] fieldCareer = fieldCareer_playerid.split("`");

        // The fielding block appears when catches, stumpings and run-outs add up to more than
        // zero, so a single run-out (0 + 0 + 1) is enough to show it.
        if (((Integer.parseInt(fieldCareer[1])) + (Integer.parseInt(fieldCareer[2])) + (Integer.parseInt(fieldCareer[3]))) > 0) {
            tv_fieldCareer_mat.setText(fieldCareer[0]);
            tv_fieldCareer_catches.setText(fieldCareer[1]);
            tv_fieldCareer_st.setText(fieldCareer[2]);
            tv_fieldCareer_ro.setText(fieldCareer[3]);
        } else {
            LL_fieldCareer.setVisibility(View.GONE);
        }
        //FIELDING CAREER DETAILS OPERATION END


        //RECENT PERFORMANCE AGAINST OPPONENT TEAMS DETAILS OPERATION START
        LinearLayout LL_recentBat = dialogView.findViewById(R.id.LL_recentBat);
        TableRow row_batHeader = dialogView.findViewById(R.id.row_batHeader2);
        TableRow row_batData = dialogView.findViewById(R.id.row_batData2);

        TextView tv_batHeader_vs1 = dialogView.findViewById(R.id.tv_batHeader_vs1);
        TextView tv_batHeader_vs2 = dialogView.findViewById(R.id.tv_batHeader_vs2);
        TextView tv_batHeader_vs3 = dialogView.findViewById(R.id.tv_batHeader_vs3);
        TextView tv_batHeader_vs4 = dialogView.findViewById(R.id.tv_batHeader_vs4);
        TextView tv_batHeader_vs5 = dialogView.findViewById(R.id.tv_batHeader_vs5);
        TextView tv_batHeader_vs6 = dialogView.findViewById(R.id.tv_batHeader_vs6);
        TextView tv_batHeader_vs7 = dialogView.findViewById(R.id.tv_batHeader_vs7);
        TextView tv_batHeader_vs8 = dialogView.findViewById(R.id.tv_batHeader_vs8);

        TextView tv_batData_vs1 = dialogView.findViewById(R.id.tv_batData_vs1);
        TextView tv_batData_vs2 = dialogView.findViewById(R.id.tv_batData_vs2);
        TextView tv_batData_vs3 = dialogView.findViewById(R.id.tv_batData_vs3);
        TextView tv_batData_vs4 = dialogView.findViewById(R.id.tv_batData_vs4);
        TextView tv_batData_vs5 = dialogView.findViewById(R.id.tv_batData_vs5);
        TextView tv_batData_vs6 = dialogView.findViewById(R.id.tv_batData_vs6);
        TextView tv_batData_vs7 = dialogView.findViewById(R.id.tv_batData_vs7);
        TextView tv_batData_vs8 = dialogView.findViewById(R.id.tv_batData_vs8);

        // Every recent-batting view starts hidden; the loop below makes visible only as many slots
        // as there are entries, up to eight.
        LL_recentBat.setVisibility(View.GONE);
        row_batHeader.setVisibility(View.GONE);
        row_batData.setVisibility(View.GONE);
        tv_batHeader_vs1.setVisibility(View.GONE);
        tv_batHeader_vs2.setVisibility(View.GONE);
        tv_batHeader_vs3.setVisibility(View.GONE);
        tv_batHeader_vs4.setVisibility(View.GONE);
        tv_batHeader_vs5.setVisibility(View.GONE);
        tv_batHeader_vs6.setVisibility(View.GONE);
        tv_batHeader_vs7.setVisibility(View.GONE);
        tv_batHeader_vs8.setVisibility(View.GONE);
        tv_batData_vs1.setVisibility(View.GONE);
        tv_batData_vs2.setVisibility(View.GONE);
        tv_batData_vs3.setVisibility(View.GONE);
        tv_batData_vs4.setVisibility(View.GONE);
        tv_batData_vs5.setVisibility(View.GONE);
        tv_batData_vs6.setVisibility(View.GONE);
        tv_batData_vs7.setVisibility(View.GONE);
        tv_batData_vs8.setVisibility(View.GONE);

        // The loop walks the list from its last entry backwards, filling slots 1 to 8 with the
        // score in info[0] and "v " plus the opponent in info[1]. The block becomes visible at the
        // second entry and the second table row at the fifth, so a player with one recent match
        // shows nothing. If every score read is "-", the block is hidden again. Example: six
        // entries fill slots 1 to 6 across both rows.
        ArrayList<String> batting_lst_recentBat = new ArrayList<>();
        String onlyRecentLeft = "-";
        int count = 1;
        batting_lst_recentBat = TournamentActivity_Cricket.getPlayer_recentBat(plid);
        int nearestMatch = batting_lst_recentBat.size() - 1;
        while (nearestMatch >= 0) {
            String[] info = batting_lst_recentBat.get(nearestMatch).split("`");
            if (!(info[0].equals("-"))) {
                onlyRecentLeft = info[0];
            }
            if (count == 1) {
                tv_batData_vs1.setText(info[0]);
                tv_batHeader_vs1.setText("v " + info[1]);
                tv_batData_vs1.setVisibility(View.VISIBLE);
                tv_batHeader_vs1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                tv_batData_vs2.setText(info[0]);
                tv_batHeader_vs2.setText("v " + info[1]);
                LL_recentBat.setVisibility(View.VISIBLE);
                tv_batData_vs2.setVisibility(View.VISIBLE);
                tv_batHeader_vs2.setVisibility(View.VISIBLE);
            } else if (count == 3) {
                tv_batData_vs3.setText(info[0]);
                tv_batHeader_vs3.setText("v " + info[1]);
                tv_batData_vs3.setVisibility(View.VISIBLE);
                tv_batHeader_vs3.setVisibility(View.VISIBLE);
            } else if (count == 4) {
                tv_batData_vs4.setText(info[0]);
                tv_batHeader_vs4.setText("v " + info[1]);
                tv_batData_vs4.setVisibility(View.VISIBLE);
                tv_batHeader_vs4.setVisibility(View.VISIBLE);
            } else if (count == 5) {
                tv_batData_vs5.setText(info[0]);
                tv_batHeader_vs5.setText("v " + info[1]);
                tv_batData_vs5.setVisibility(View.VISIBLE);
                tv_batHeader_vs5.setVisibility(View.VISIBLE);
                row_batHeader.setVisibility(View.VISIBLE);
                row_batData.setVisibility(View.VISIBLE);
            } else if (count == 6) {
                tv_batData_vs6.setText(info[0]);
                tv_batHeader_vs6.setText("v " + info[1]);
                tv_batData_vs6.setVisibility(View.VISIBLE);
                tv_batHeader_vs6.setVisibility(View.VISIBLE);
            } else if (count == 7) {
                tv_batData_vs7.setText(info[0]);
                tv_batHeader_vs7.setText("v " + info[1]);
                tv_batData_vs7.setVisibility(View.VISIBLE);
                tv_batHeader_vs7.setVisibility(View.VISIBLE);
            } else if (count == 8) {
                tv_batData_vs8.setText(info[0]);
                tv_batHeader_vs8.setText("v " + info[1]);
                tv_batData_vs8.setVisibility(View.VISIBLE);
                tv_batHeader_vs8.setVisibility(View.VISIBLE);
            }

            count++;
            if (count > 8) {
                break;
            }
            nearestMatch--;
        }
        if (onlyRecentLeft.equals("-")) {
            LL_recentBat.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBowl = dialogView.findViewById(R.id.LL_recentBowl);
        TableRow row_bowlHeader = dialogView.findViewById(R.id.row_bowlHeader2);
        TableRow row_bowlData = dialogView.findViewById(R.id.row_bowlData2);

        TextView tv_bowlHeader_vs1 = dialogView.findViewById(R.id.tv_bowlHeader_vs1);
        TextView tv_bowlHeader_vs2 = dialogView.findViewById(R.id.tv_bowlHeader_vs2);
        TextView tv_bowlHeader_vs3 = dialogView.findViewById(R.id.tv_bowlHeader_vs3);
        TextView tv_bowlHeader_vs4 = dialogView.findViewById(R.id.tv_bowlHeader_vs4);
        TextView tv_bowlHeader_vs5 = dialogView.findViewById(R.id.tv_bowlHeader_vs5);
        TextView tv_bowlHeader_vs6 = dialogView.findViewById(R.id.tv_bowlHeader_vs6);
        TextView tv_bowlHeader_vs7 = dialogView.findViewById(R.id.tv_bowlHeader_vs7);
        TextView tv_bowlHeader_vs8 = dialogView.findViewById(R.id.tv_bowlHeader_vs8);

        TextView tv_bowlData_vs1 = dialogView.findViewById(R.id.tv_bowlData_vs1);
        TextView tv_bowlData_vs2 = dialogView.findViewById(R.id.tv_bowlData_vs2);
        TextView tv_bowlData_vs3 = dialogView.findViewById(R.id.tv_bowlData_vs3);
        TextView tv_bowlData_vs4 = dialogView.findViewById(R.id.tv_bowlData_vs4);
        TextView tv_bowlData_vs5 = dialogView.findViewById(R.id.tv_bowlData_vs5);
        TextView tv_bowlData_vs6 = dialogView.findViewById(R.id.tv_bowlData_vs6);
        TextView tv_bowlData_vs7 = dialogView.findViewById(R.id.tv_bowlData_vs7);
        TextView tv_bowlData_vs8 = dialogView.findViewById(R.id.tv_bowlData_vs8);

        LL_recentBowl.setVisibility(View.GONE);
        row_bowlHeader.setVisibility(View.GONE);
        row_bowlData.setVisibility(View.GONE);
        tv_bowlHeader_vs1.setVisibility(View.GONE);
        tv_bowlHeader_vs2.setVisibility(View.GONE);
        tv_bowlHeader_vs3.setVisibility(View.GONE);
        tv_bowlHeader_vs4.setVisibility(View.GONE);
        tv_bowlHeader_vs5.setVisibility(View.GONE);
        tv_bowlHeader_vs6.setVisibility(View.GONE);
        tv_bowlHeader_vs7.setVisibility(View.GONE);
        tv_bowlHeader_vs8.setVisibility(View.GONE);
        tv_bowlData_vs1.setVisibility(View.GONE);
        tv_bowlData_vs2.setVisibility(View.GONE);
        tv_bowlData_vs3.setVisibility(View.GONE);
        tv_bowlData_vs4.setVisibility(View.GONE);
        tv_bowlData_vs5.setVisibility(View.GONE);
        tv_bowlData_vs6.setVisibility(View.GONE);
        tv_bowlData_vs7.setVisibility(View.GONE);
        tv_bowlData_vs8.setVisibility(View.GONE);

        // The recent-bowling block follows the same rules: newest-last list walked backwards, at
        // most eight slots, visible from the second entry, second row from the fifth, and hidden
        // if every figure read is "-".
        ArrayList<String> bowling_lst_recentBowl = new ArrayList<>();
        onlyRecentLeft = "-";
        int counter2 = 1;
        bowling_lst_recentBowl = TournamentActivity_Cricket.getPlayer_recentBowl(plid);
        int nearestMatch2 = bowling_lst_recentBowl.size() - 1;
        while (nearestMatch2 >= 0) {
            String[] info2 = bowling_lst_recentBowl.get(nearestMatch2).split("`");
            if (!(info2[0].equals("-"))) {
                onlyRecentLeft = info2[0];
            }

            if (counter2 == 1) {
                tv_bowlData_vs1.setText(info2[0]);
                tv_bowlHeader_vs1.setText("v " + info2[1]);
                tv_bowlData_vs1.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs1.setVisibility(View.VISIBLE);
            } else if (counter2 == 2) {
                tv_bowlData_vs2.setText(info2[0]);
                tv_bowlHeader_vs2.setText("v " + info2[1]);
                LL_recentBowl.setVisibility(View.VISIBLE);
                tv_bowlData_vs2.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs2.setVisibility(View.VISIBLE);
            } else if (counter2 == 3) {
                tv_bowlData_vs3.setText(info2[0]);
                tv_bowlHeader_vs3.setText("v " + info2[1]);
                tv_bowlData_vs3.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs3.setVisibility(View.VISIBLE);
            } else if (counter2 == 4) {
                tv_bowlData_vs4.setText(info2[0]);
                tv_bowlHeader_vs4.setText("v " + info2[1]);
                tv_bowlData_vs4.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs4.setVisibility(View.VISIBLE);
            } else if (counter2 == 5) {
                tv_bowlData_vs5.setText(info2[0]);
                tv_bowlHeader_vs5.setText("v " + info2[1]);
                tv_bowlData_vs5.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs5.setVisibility(View.VISIBLE);
                row_bowlHeader.setVisibility(View.VISIBLE);
                row_bowlData.setVisibility(View.VISIBLE);
            } else if (counter2 == 6) {
                tv_bowlData_vs6.setText(info2[0]);
                tv_bowlHeader_vs6.setText("v " + info2[1]);
                tv_bowlData_vs6.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs6.setVisibility(View.VISIBLE);
            } else if (counter2 == 7) {
                tv_bowlData_vs7.setText(info2[0]);
                tv_bowlHeader_vs7.setText("v " + info2[1]);
                tv_bowlData_vs7.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs7.setVisibility(View.VISIBLE);
            } else if (counter2 == 8) {
                tv_bowlData_vs8.setText(info2[0]);
                tv_bowlHeader_vs8.setText("v " + info2[1]);
                tv_bowlData_vs8.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs8.setVisibility(View.VISIBLE);
            }

            counter2++;
            if (counter2 > 8) {
                break;
            }
            nearestMatch2--;
        }
        if (onlyRecentLeft.equals("-")) {
            LL_recentBowl.setVisibility(View.GONE);
        }
        //RECENT PERFORMANCE AGAINST OPPONENT TEAMS DETAILS OPERATION END


        //SHOWING DIALOG START
        builder.create().show();
        //SHOWING DIALOG END

        //CLICK LISTENERS START

        btn_curMatchBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current-match buttons use static EditActivity_Cricket methods with this
                // match's ID; the career and recent buttons below call methods on the editact
                // instance created in onCreate.
                EditActivity_Cricket.showCurMatchBatting_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_curMatchBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity_Cricket.showCurMatchBowling_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_batCareer_hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBatCareer_vmix(plid, "batsmenCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_batCareer_vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBatCareer_vmix(plid, "batsmenCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_bowlCareer_hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBowlCareer_vmix(plid, "bowlerCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_bowlCareer_vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBowlCareer_vmix(plid, "bowlerCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_fieldCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerFieldCareer_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_recentBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showRecentBat_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_recentBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showRecentBowl_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player editor receives the player ID and a callingFrom tag, and the slide
                // animation is applied on the activity that opened this dialog.
                Intent intent_next = new Intent(activity, EditPlayerProfieActivity_Cricket.class);
                intent_next.putExtra("playerid", plid);
                intent_next.putExtra("callingFrom", "Li_EditMatchFragment_Cricket");
                activity.startActivity(intent_next);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        tv_update_batInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The innings passed into the profile dialog is forwarded unchanged, so the edit
                // dialogs act on the innings the profile was opened for.
                showBattingDialog(inng, plid, activity);
            }
        });

        tv_update_bowlInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBowlingDialog(inng, plid, activity);
            }
        });

        //CLICK LISTENERS END
    }

    /**
     * Shows an edit form for one batsman's innings, filled from the live batting string. The
     * player may be swapped for a squad member who has not batted yet, and the dismissal fielders
     * may be changed. On save the chosen names are turned back into IDs and the batsman's slot in
     * the edited innings is overwritten through updateBatsmenDetails.
     */
    public static void showBattingDialog(final String inng, final String plid, final Activity activity) {
        String str_batting_details = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid,MatchId);
        final String[] battingList=str_batting_details.split("`");
        if(battingList[0].equals("not batted")){
            Toast.makeText(activity,"Player has not batted yet.",Toast.LENGTH_SHORT).show();
        }else {
            String runs=battingList[1];
            String balls=battingList[2];
            String fours=battingList[3];
            String six=battingList[4];
            String outdetails=battingList[5];
            String fielder1=battingList[6];
            String fielder2=battingList[7];
            String bowler=battingList[8];
            final String byBowler=bowler;

            AlertDialog.Builder alertDialog;
            AlertDialog alertLogin = null;


            alertDialog = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_batsmen, null);
            alertDialog.setView(dialogView);

            final String out = outdetails;

            final Spinner sp_batsmens= dialogView.findViewById(R.id.spinner_batsmens);
            final EditText edit_runs= dialogView.findViewById(R.id.edit_runs);
            final EditText edit_balls= dialogView.findViewById(R.id.edit_balls);
            final EditText edit_fours= dialogView.findViewById(R.id.edit_fours);
            final EditText edit_sixes= dialogView.findViewById(R.id.edit_six);
            final TextView edit_outdetails= dialogView.findViewById(R.id.edit_outdetails);
            final LinearLayout LL_runOut= dialogView.findViewById(R.id.LL_runout);
            final Spinner sp_fielder1= dialogView.findViewById(R.id.spinner_fielder1);
            final Spinner sp_fielder2= dialogView.findViewById(R.id.spinner_fielder2);
            final LinearLayout LL_caught= dialogView.findViewById(R.id.LL_caughtStump);
            final Spinner sp_fielder= dialogView.findViewById(R.id.spinner_fielder);
            final TextView tv_wkt= dialogView.findViewById(R.id.tv_wktType);
            final Button btnUpdate = dialogView.findViewById(R.id.update);


            edit_outdetails.setText(out);
            // The dismissal code picks the form layout: catches and stumpings show one fielder
            // spinner with a matching label, run-outs show two fielder spinners, and every other
            // code hides both; "b" is displayed as "Bowled".
            if(out.equals("c") || out.equals("st") || out.equals("c & b")){
                LL_runOut.setVisibility(View.GONE);
                if (out.equals("c") || out.equals("c & b"))
                tv_wkt.setText("Caught by  : ");
                else
                tv_wkt.setText("Stumped by keeper  : ");
            }else if(out.equals("run out")){
                LL_caught.setVisibility(View.GONE);
            }else{
                if(out.equals("b"))edit_outdetails.setText("Bowled");
                LL_caught.setVisibility(View.GONE);
                LL_runOut.setVisibility(View.GONE);
            }
            // Each spinner is backed by a parallel ID list and name list: the spinner shows names,
            // and on save the chosen name is mapped back to an ID by its index. The two run-out
            // lists start with "Select...", so index 0 means no fielder.
            final ArrayList<String> batsmenPID_arr=new ArrayList<>();
            final ArrayList<String> batsmenPname_arr=new ArrayList<>();
            final ArrayList<String> fielderPID_arr=new ArrayList<>();
            final ArrayList<String> fielderPname_arr=new ArrayList<>();
            final ArrayList<String> rofielder_pidList=new ArrayList<>();
            final ArrayList<String> rofielder_pnameList=new ArrayList<>();
            rofielder_pidList.add("Select...");
            rofielder_pnameList.add("Select...");
            // For the first innings the replacement choices are the first side's squad minus
            // players already in that innings' batting list (the current list while the first
            // innings is in play, the FI list afterwards), and fielders come from the second side.
            // For the second innings the sides are reversed and the current list is used.
            if(inng.equals("1st")){
                batsmenPID_arr.add(plid);
                batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    if(currentInning.equals("1st")){
                        if(BattingPID_arrList.indexOf(playerId) ==-1){
                            batsmenPID_arr.add(playerId);
                            batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }else{
                        if(FI_BattingPID_arrList.indexOf(playerId) ==-1){
                            batsmenPID_arr.add(playerId);
                            batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }

                }
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    rofielder_pidList.add(playerId);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(playerId));
                    fielderPID_arr.add(playerId);
                    fielderPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                }
            }else {
                batsmenPID_arr.add(plid);
                batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    if(BattingPID_arrList.indexOf(playerId) ==-1){
                        batsmenPID_arr.add(playerId);
                        batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                    }
                }
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    rofielder_pidList.add(playerId);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(playerId));
                    fielderPID_arr.add(playerId);
                    fielderPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, batsmenPname_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_batsmens.setAdapter(dataAdapter);
            sp_batsmens.setSelection(batsmenPID_arr.indexOf(plid));

            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, rofielder_pnameList);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder1.setAdapter(dataAdapter2);
            sp_fielder2.setAdapter(dataAdapter2);

            ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, fielderPname_arr);
            dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder.setAdapter(dataAdapter3);

            // Pre-selects the stored fielder: the catcher or keeper for "c" and "st", the bowler
            // for "c & b", and both fielders for run-outs.
            if(out.equals("c") || out.equals("st")){
                sp_fielder.setSelection(fielderPID_arr.indexOf(fielder1));
            }else if(out.equals("c & b")){
                sp_fielder.setSelection(fielderPID_arr.indexOf(bowler));
            }else if(out.equals("run out")) {
                sp_fielder1.setSelection(rofielder_pidList.indexOf(fielder1));
                sp_fielder2.setSelection(rofielder_pidList.indexOf(fielder2));
            }

            edit_runs.setText(runs);
            edit_balls.setText(balls);
            edit_fours.setText(fours);
            edit_sixes.setText(six);

            alertDialog.setCancelable(true);
            alertLogin = alertDialog.create();
            alertLogin.show();

            final AlertDialog alertLogin2=alertLogin;

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str_runs=edit_runs.getText().toString();
                    String str_balls=edit_balls.getText().toString();
                    String str_fours=edit_fours.getText().toString();
                    String str_sixes=edit_sixes.getText().toString();
                    String batsmen=sp_batsmens.getSelectedItem().toString();
                    String fielder=sp_fielder.getSelectedItem().toString();
                    String runsF1=sp_fielder1.getSelectedItem().toString();
                    String runsF2=sp_fielder2.getSelectedItem().toString();
                    if(str_runs.equals("") || str_balls.equals("") || str_fours.equals("")
                            || str_sixes.equals("")) {
                        Toast.makeText(activity, "No any field should be empty",Toast.LENGTH_SHORT).show();
                    }else {
                        // The two run-out fielders must differ, which also rejects leaving both on
                        // "Select...", and the second spinner is then reset to "Select...". Runs
                        // above zero with zero balls faced are rejected.
                        if(out.equals("run out") && runsF1.equals(runsF2)){
                            Toast.makeText(activity, "Please select different player for fielder 2.",Toast.LENGTH_SHORT).show();
                            sp_fielder2.setSelection(0);
                        }else if(Integer.parseInt(str_runs) > 0 && Integer.parseInt(str_balls) == 0){
                            edit_balls.setError("Balls should not be 0");
                        }else {
                            // Position of the edited batsman in the list of the inning being edited
                            int batsmanPos = 0;
                            if (inng.equals("1st")) {
                                if (currentInning.equals("1st"))
                                    batsmanPos = BattingPID_arrList.indexOf(plid);
                                else batsmanPos = FI_BattingPID_arrList.indexOf(plid);
                            } else
                                batsmanPos = BattingPID_arrList.indexOf(plid);
                            String extraPar = "-";
                            String runOut2 = "-";
                            String outType = out;

                            // Picking the bowler as catcher turns "c" into "c & b", and picking
                            // anyone else turns "c & b" back into "c". IDs are recovered from
                            // names with indexOf, so if two listed players share a name the first
                            // one is used.
                            if (out.equals("st")) {
                                extraPar = fielderPID_arr.get(fielderPname_arr.indexOf(fielder));
                            } else if (out.equals("c") || out.equals("c & b")) {
                                extraPar = fielderPID_arr.get(fielderPname_arr.indexOf(fielder));
                                outType = "c";
                                if (extraPar.equals(byBowler))
                                    outType = "c & b";
                            } else if (out.equals("run out")) {
                                // The first fielder is turned from a name into an ID through the
                                // aligned rofielder_pnameList and rofielder_pidList lists.
                                extraPar = rofielder_pidList.get(rofielder_pnameList.indexOf(runsF1));
                                if (!runsF2.equals("Select...")) {
                                    runOut2 = rofielder_pidList.get(rofielder_pnameList.indexOf(runsF2));
                                }

                            }
                            // The slot comes from the original plid while PID may be a different
                            // player, so updateBatsmenDetails overwrites that slot and then
                            // renames the old ID through the stored strings.
                            String PID = batsmenPID_arr.get(batsmenPname_arr.indexOf(batsmen));
                            updateBatsmenDetails(batsmanPos, inng, str_runs, str_balls, str_fours, str_sixes, PID, extraPar, runOut2, outType, activity);
                            alertLogin2.dismiss();
                        }
                    }}
            });

        }
    }

    /**
     * Shows an edit form for one bowler's figures, filled from the live bowling string and, for
     * maidens, from the innings' own list. The bowler may be swapped only early in his spell, for
     * a squad member who has not bowled yet. On save the figures go to updateBowlerDetails at the
     * original bowler's slot.
     */
    public static void showBowlingDialog(final String inng, final String plid, final Activity activity) {
        String str_bowling_details = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid,MatchId);
        final String[] bowlingList=str_bowling_details.split("`");
        if(bowlingList[0].equals("not bowled")){
            Toast.makeText(activity,"Player has not done bowling yet.",Toast.LENGTH_SHORT).show();
        }else {
            String overs=bowlingList[1];
            String runs=bowlingList[2];
            String wkts=bowlingList[3];
            String fours=bowlingList[5];
            String six=bowlingList[6];
            String dots=bowlingList[7];
            String maiden="0";
            // Maidens are not in the live bowling string, so they come from the innings' own list:
            // the current list when editing the innings in play, the FI list for the first innings
            // during the second, and "0" otherwise.
            if(inng.equals(currentInning)) {
                int ppp = BowlingPID_arrList.indexOf(plid);
                if (ppp > -1) maiden = BowlerMaiden_arrList.get(ppp);
            } else{
                int ppp=FI_BowlingPID_arrList.indexOf(plid);
                if(inng.equals("1st"))
                maiden= FI_BowlerMaiden_arrList.get(ppp);
            }

            AlertDialog.Builder alertDialog;
            AlertDialog alertLogin = null;


            alertDialog = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_bowler, null);
            alertDialog.setView(dialogView);


            final Spinner sp_bowlers= dialogView.findViewById(R.id.spinner_bowlers);
            final TextView tv_bowler=dialogView.findViewById(R.id.tv_player);
            final EditText edit_overs= dialogView.findViewById(R.id.edit_overs);
            final EditText edit_maiden= dialogView.findViewById(R.id.edit_maiden);
            final EditText edit_runs= dialogView.findViewById(R.id.edit_runs);
            final EditText edit_wkts= dialogView.findViewById(R.id.edit_wkts);
            final EditText edit_dots= dialogView.findViewById(R.id.edit_dots);
            final EditText edit_fours= dialogView.findViewById(R.id.edit_fours);
            final EditText edit_sixes= dialogView.findViewById(R.id.edit_six);
            final Button btnUpdate = dialogView.findViewById(R.id.update);

            edit_overs.setText(overs);
            edit_maiden.setText(maiden);
            edit_runs.setText(runs);
            edit_wkts.setText(wkts);
            edit_dots.setText(dots);
            edit_fours.setText(fours);
            edit_sixes.setText(six);
            tv_bowler.setText("Bowler  :  ");

            // The bowler can only be swapped while fewer than one full over has been bowled
            String[] strMaxOver=overs.split("\\.");
            // Examples of the lock: "0.4" allows a swap; "1.0" allows it unless this player is
            // bowling the current over; "1.2" or "2.0" disable the spinner. The overs text must
            // contain a ".", because the ball part is read from index 1 of the split.
            int ov=Integer.parseInt(strMaxOver[0]);
            int ballOver=Integer.parseInt(strMaxOver[1]);
            if(ov>1) sp_bowlers.setEnabled(false);
            else if(ov==1 && ballOver>0)sp_bowlers.setEnabled(false);
            else if(ov==1 && ballOver==0){
                if(CurrentBowler.equals(plid))sp_bowlers.setEnabled(false);
                else sp_bowlers.setEnabled(true);
            }else sp_bowlers.setEnabled(true);

            final ArrayList<String> bowlingPID_arr=new ArrayList<>();
            final ArrayList<String> bowlingPname_arr=new ArrayList<>();

            // Choices mirror the batting dialog with the sides swapped: first-innings bowlers come
            // from the second side's squad and second-innings bowlers from the first side, each
            // minus players already in that innings' bowling list.
            if(inng.equals("1st")){
                bowlingPID_arr.add(plid);
                bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    if(currentInning.equals("1st")){
                        if(BowlingPID_arrList.indexOf(playerId) ==-1){
                            bowlingPID_arr.add(playerId);
                            bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }else{
                        if(FI_BowlingPID_arrList.indexOf(playerId) ==-1){
                            bowlingPID_arr.add(playerId);
                            bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }

                }
            }else {
                bowlingPID_arr.add(plid);
                bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    if(BowlingPID_arrList.indexOf(playerId) ==-1){
                        bowlingPID_arr.add(playerId);
                        bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                    }
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, bowlingPname_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_bowlers.setAdapter(dataAdapter);
            sp_bowlers.setSelection(bowlingPID_arr.indexOf(plid));

            alertDialog.setCancelable(true);
            alertLogin = alertDialog.create();
            alertLogin.show();

            final AlertDialog alertLogin2=alertLogin;

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str_overs=edit_overs.getText().toString();
                    String str_maiden=edit_maiden.getText().toString();
                    String str_runs=edit_runs.getText().toString();
                    String str_wkts=edit_wkts.getText().toString();
                    String str_dots=edit_dots.getText().toString();
                    String str_fours=edit_fours.getText().toString();
                    String str_sixes=edit_sixes.getText().toString();
                    String bowler=sp_bowlers.getSelectedItem().toString();

                    // The chosen name is mapped to an ID before the empty-field check; the slot is
                    // found from the original plid so it is kept when a different bowler is
                    // chosen.
                    String PID=bowlingPID_arr.get(bowlingPname_arr.indexOf(bowler));
                if(str_overs.equals("") || str_maiden.equals("") || str_runs.equals("")
                            || str_wkts.equals("") || str_dots.equals("") || str_fours.equals("")
                            || str_sixes.equals("")) {
                        Toast.makeText(activity, "No any field should be empty",
                                Toast.LENGTH_SHORT).show();
                    }else {

                    int bowlerPos=0;
                    if(inng.equals("1st")) {
                        if(currentInning.equals("1st")) {
                            bowlerPos = BowlingPID_arrList.indexOf(plid);
                        }else
                        {
                            bowlerPos = FI_BowlingPID_arrList.indexOf(plid);
                        }
                    }else bowlerPos=BowlingPID_arrList.indexOf(plid);

                        updateBowlerDetails(bowlerPos, inng,
                                str_overs, str_maiden, str_runs, str_wkts, str_dots,
                                str_fours, str_sixes, PID, activity);
                        alertLogin2.dismiss();
                    }}
            });

        }
    }

            /**
             * Writes one bowler's edited figures back to the stored step of the given innings.
             * When that innings is in play it changes the current lists and the UndoBalls step;
             * when it is the first innings while the second is in play it changes the FI lists and
             * the FIUndoBalls step; any other combination writes nothing. It always returns true,
             * and the success toast appears as soon as the write has been issued.
             */
            public static boolean updateBowlerDetails(int bowler_pos, String innings, String overs, String maidens, String runs, String wickets,
                                                      String dot, String fours, String sixes, String bdtpid, Activity activity){
        if (currentInning.equals(innings)){
            String previous_bp_id=BowlingPID_arrList.get(bowler_pos);
            BowlingPID_arrList.set(bowler_pos,bdtpid);
            BowlerOvers_arrList.set(bowler_pos,overs);
            BowlerMaiden_arrList.set(bowler_pos,maidens);
            BowlerRuns_arrList.set(bowler_pos,runs);
            BowlerWickets_arrList.set(bowler_pos,wickets);
            BowlerDot_arrList.set(bowler_pos,dot);
            Bowler4s_arrList.set(bowler_pos,fours);
            Bowler6s_arrList.set(bowler_pos,sixes);

            // Economy comes from the overs text: "3.2" gives 3 overs and round(0.2 × 10) = 2
            // balls, so 25 runs gives 6 × 25 / 20 = "7.50". "0.0" is forced to 0 so nothing is
            // divided by zero.
            int intPart = (int)Double.parseDouble(BowlerOvers_arrList.get(bowler_pos));
            double decimalPart =Double.parseDouble(BowlerOvers_arrList.get(bowler_pos)) - intPart ;
            int dp =(int)Math.round(decimalPart*10);
            float BbrEcon;
            if (intPart <= 0 && dp <= 0) {
                BbrEcon = 0;
            } else {
                BbrEcon = (float) BallsPerOver * Integer.parseInt(BowlerRuns_arrList.get(bowler_pos)) / (BallsPerOver * intPart + dp);
            }
            BowlerEconomy_arrList.set(bowler_pos,"" + df.format(BbrEcon));

            Map<String, Object> childUpdates = new HashMap<>();

            // The sections are joined in the same 20-section order that retriveUndoBallData
            // parses, so the written string can be read back by the next load.
            String str_bowling_data= TextUtils.join(",",BowlingPID_arrList)+"`"+TextUtils.join(",",BowlerOvers_arrList)+"`"+TextUtils.join(",",BowlerMaiden_arrList)+"`"+
                    TextUtils.join(",",BowlerRuns_arrList)+"`"+TextUtils.join(",",BowlerWickets_arrList)+"`"+TextUtils.join(",",BowlerEconomy_arrList)+"`"+
                    TextUtils.join(",",BowlerDot_arrList)+"`"+TextUtils.join(",",Bowler4s_arrList)+"`"+TextUtils.join(",",Bowler6s_arrList)+"`"+
                    TextUtils.join(",", BowlerCareerMatches_arrList)+"`"+
                    TextUtils.join(",", BowlerCareerWickets_arrList)+"`"+TextUtils.join(",", BowlerCareerBBI_arrList)+"`"+
                    TextUtils.join(",", latestBBI_arrList)+"`"+
                    TextUtils.join(",", CurrentOverArray_arrList)+"`"+
                    TextUtils.join(",", FastestArray_arrList)+"`"+
                    TextUtils.join(",", Hattrick_arrList)+"`"+
                    TextUtils.join(",", BowlerExtrasWide_arrList)+"`"+TextUtils.join(",", BowlerExtrasNoBall_arrList)+
                    "`"+
                    TextUtils.join(",", BowlerHattrickState_arrList)+"`"+TextUtils.join(",", BowlerHattrickWicketIds_arrList);

            // replaceAll substitutes every occurrence of the old ID text anywhere in the joined
            // string, not only at this bowler's position, so the new ID also lands in
            // current-over, hat-trick and other sections that held it. The old ID is used as a
            // regular-expression pattern.
            str_bowling_data=str_bowling_data.replaceAll(previous_bp_id,bdtpid);
            childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/bowlingArr_data", str_bowling_data);

            // After the string is built, every bowling list is replaced and refilled from it, so
            // memory matches exactly what is being written, including each replaced ID.
            BowlingPID_arrList=new ArrayList<>();
            BowlerOvers_arrList=new ArrayList<>();
            BowlerMaiden_arrList=new ArrayList<>();
            BowlerRuns_arrList=new ArrayList<>();
            BowlerWickets_arrList=new ArrayList<>();
            BowlerEconomy_arrList=new ArrayList<>();
            BowlerDot_arrList=new ArrayList<>();
            Bowler4s_arrList=new ArrayList<>();
            Bowler6s_arrList=new ArrayList<>();
            latestBBI_arrList=new ArrayList<>();
            BowlerCareerMatches_arrList =new ArrayList<>();
            BowlerCareerWickets_arrList =new ArrayList<>();
            BowlerCareerBBI_arrList =new ArrayList<>();
            BowlerExtrasWide_arrList=new ArrayList<>();
            BowlerExtrasNoBall_arrList=new ArrayList<>();
            BowlerHattrickState_arrList=new ArrayList<>();
            BowlerHattrickWicketIds_arrList=new ArrayList<>();
            CurrentOverArray_arrList=new ArrayList<>();
            FastestArray_arrList=new ArrayList<>();
            Hattrick_arrList=new ArrayList<>();

            String[] bowl_arr;
            bowl_arr=str_bowling_data.split("`");
            if (bowl_arr.length>0){
                String[] splitStr0 = bowl_arr[0].split(",");
                Collections.addAll(BowlingPID_arrList, splitStr0);
                String[] splitStr1 = bowl_arr[1].split(",");
                Collections.addAll(BowlerOvers_arrList, splitStr1);
                String[] splitStr2 = bowl_arr[2].split(",");
                Collections.addAll(BowlerMaiden_arrList,splitStr2);
                String[] splitStr3 = bowl_arr[3].split(",");
                Collections.addAll(BowlerRuns_arrList,splitStr3);
                String[] splitStr4 = bowl_arr[4].split(",");
                Collections.addAll(BowlerWickets_arrList,splitStr4);
                String[] splitStr5 = bowl_arr[5].split(",");
                Collections.addAll(BowlerEconomy_arrList,splitStr5);
                String[] splitStr6 = bowl_arr[6].split(",");
                Collections.addAll(BowlerDot_arrList,splitStr6);
                String[] splitStr7 = bowl_arr[7].split(",");
                Collections.addAll(Bowler4s_arrList,splitStr7);
                String[] splitStr8 = bowl_arr[8].split(",");
                Collections.addAll(Bowler6s_arrList,splitStr8);
                String[] splitStr9 = bowl_arr[9].split(",");
                Collections.addAll(BowlerCareerMatches_arrList,splitStr9);
                String[] splitStr10 = bowl_arr[10].split(",");
                Collections.addAll(BowlerCareerWickets_arrList,splitStr10);
                String[] splitStr11 = bowl_arr[11].split(",");
                Collections.addAll(BowlerCareerBBI_arrList,splitStr11);
                String[] splitStr12 = bowl_arr[12].split(",");
                Collections.addAll(latestBBI_arrList,splitStr12);
                String[] splitStr13 = bowl_arr[13].split(",");
                Collections.addAll(CurrentOverArray_arrList,splitStr13);
                String[] splitStr14 = bowl_arr[14].split(",");
                Collections.addAll(FastestArray_arrList,splitStr14);
                String[] splitStr15 = bowl_arr[15].split(",");
                Collections.addAll(Hattrick_arrList,splitStr15);
                String[] splitStr16 = bowl_arr[16].split(",");
                Collections.addAll(BowlerExtrasWide_arrList,splitStr16);
                String[] splitStr17 = bowl_arr[17].split(",");
                Collections.addAll(BowlerExtrasNoBall_arrList,splitStr17);
                String[] splitStr18 = bowl_arr[18].split(",");
                Collections.addAll(BowlerHattrickState_arrList,splitStr18);
                String[] splitStr19 = bowl_arr[19].split(",");
                Collections.addAll(BowlerHattrickWicketIds_arrList,splitStr19);
            }
            // When the bowler's ID changed, the same replacement runs over string_data, the
            // out-by-bowler batting column, the commentary bowler list and the stats lines, and
            // all of them join the same update so the step changes in one write. An unchanged ID
            // writes only bowlingArr_data.
            if (!previous_bp_id.equals(bdtpid)){

                String String_data=Striker+","+Non_Striker+","+LastOverBowler+","+CurrentBowler+","+CanceledBowler+","+BowlerState+","+StrikerState+","+NonStrikerState
                        +","+InngState+","+LastOutBatsmen+","+chgBatsmenState+","+Winner+","+WinMargin+","+BatsmenPos1+","+BatsmenPos2;

                String_data=String_data.replaceAll(previous_bp_id,bdtpid);
                String str_splt[]=String_data.split(",");

                Striker=str_splt[0];
                Non_Striker=str_splt[1];
                LastOverBowler=str_splt[2];
                CurrentBowler=str_splt[3];
                CanceledBowler=str_splt[4];
                BowlerState=str_splt[5];
                StrikerState=str_splt[6];
                NonStrikerState=str_splt[7];
                InngState=str_splt[8];
                LastOutBatsmen=str_splt[9];
                chgBatsmenState=str_splt[10];
                Winner=str_splt[11];
                WinMargin=str_splt[12];
                BatsmenPos1=str_splt[13];
                BatsmenPos2=str_splt[14];

                String String_data2=TextUtils.join(",",BatsmenOut_byBowler_arrList);
                String_data2= String_data2.replaceAll(previous_bp_id,bdtpid);
                BatsmenOut_byBowler_arrList=new ArrayList<>();
                String str_splt2[]=String_data2.split(",");
                Collections.addAll(BatsmenOut_byBowler_arrList, str_splt2);

                // The batting string is rebuilt from the lists after the out-by-bowler column has
                // been replaced; no other batting column is searched for the old bowler ID.
                String batting_data=TextUtils.join(",",BattingPID_arrList)+"`"+TextUtils.join(",",BatsmenRuns_arrList)+
                        "`"+TextUtils.join(",",BatsmenBallsF_arrList)+"`"+TextUtils.join(",",BatsmenSR_arrList)+"`"+TextUtils.join(",",Batsmen4s_arrList)+"`"+
                        TextUtils.join(",",Batsmen6s_arrList)+"`"+TextUtils.join(",",BatsmenOutDetails_arrList)+"`"+TextUtils.join(",",BatsmenOut_byFielder_arrList)+"`"+
                        TextUtils.join(",",BatsmenOut_byFielder2_arrList)+"`"+TextUtils.join(",",BatsmenOut_byBowler_arrList)+"`"+
                        TextUtils.join(",",BatsmenCareerMatches_arrList)+"`"+TextUtils.join(",",BatsmenCareerRuns_arrList)+
                        "`"+TextUtils.join(",",BatsmenCareerHS_arrList)+"`"+TextUtils.join(",",WicketNo_arrList)+"`"+TextUtils.join(",",FallAtScore_arrList)+
                        "`"+TextUtils.join(",",FallAtOver_arrList)+"`"+TextUtils.join(",",PshipPartners1_arrList)+"`"+TextUtils.join(",",PshipPartners2_arrList)
                        +"`"+TextUtils.join(",",PartnershipRuns_arrList)+"`"+TextUtils.join(",",PartnershipBalls_arrList)+"`"+TextUtils.join(",",PartnershipOutDetails_arrList)+
                        "`"+TextUtils.join(",",PshipPartners1_runs_arrList)+"`"+TextUtils.join(",",PshipPartners2_runs_arrList)+"`"+
                        TextUtils.join(",",PshipPartners1_balls_arrList)+"`"+TextUtils.join(",",PshipPartners2_balls_arrList)+"`"+
                        TextUtils.join(",",BatsmenPshipRuns_arrList)+"`"+TextUtils.join(",",BatsmenPshipBalls_arrList);

                String String_data3=TextUtils.join(",",comBowler_arrList);
                String_data3= String_data3.replaceAll(previous_bp_id,bdtpid);
                comBowler_arrList=new ArrayList<>();
                String str_splt3[]=String_data3.split(",");
                Collections.addAll(comBowler_arrList, str_splt3);

                // Commentary is re-joined with "|" for the runs section and "," for the rest,
                // matching how retriveUndoBallData splits it.
                String Commentry_data=TextUtils.join(",",comBalls_arrList)+"`"+TextUtils.join(",",comBowler_arrList)+"`"+TextUtils.join(",",comStriker_arrList)+
                        "`"+TextUtils.join(",",comRuns_circle_arrList)+"`"+TextUtils.join("|",comRuns_arrList)+
                        "`"+TextUtils.join(",",comBallType_arrList)+"`"+TextUtils.join(",",comOutBatsmen_arrList);

                String Commentry_stats=TextUtils.join("`",comStatsComm_arrList);
                Commentry_stats= Commentry_stats.replaceAll(previous_bp_id,bdtpid);
                comStatsComm_arrList=new ArrayList<>();
                String str_splt4[]=Commentry_stats.split("`");
                for (int i=0;i<str_splt4.length;i++){
                    if (!str_splt4[i].equals("")){
                        comStatsComm_arrList.add(str_splt4[i]);
                    }
                }

                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/string_data", String_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/battingArr_data", batting_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/comntryArr_data", Commentry_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/comntryArr_stat", Commentry_stats);
            }
            liveMatchDB.updateChildren(childUpdates);
            Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
        }else if (innings.equals("1st")){
            // First-innings branch: the same steps as above, but on the FI lists, the FI strings
            // and the FIUndoBalls step.
            String previous_bp_id=FI_BowlingPID_arrList.get(bowler_pos);
            FI_BowlingPID_arrList.set(bowler_pos,bdtpid);
            FI_BowlerOvers_arrList.set(bowler_pos,overs);
            FI_BowlerMaiden_arrList.set(bowler_pos,maidens);
            FI_BowlerRuns_arrList.set(bowler_pos,runs);
            FI_BowlerWickets_arrList.set(bowler_pos,wickets);
            FI_BowlerDot_arrList.set(bowler_pos,dot);
            FI_Bowler4s_arrList.set(bowler_pos,fours);
            FI_Bowler6s_arrList.set(bowler_pos,sixes);

            int intPart = (int)Double.parseDouble(FI_BowlerOvers_arrList.get(bowler_pos));
            double decimalPart =Double.parseDouble(FI_BowlerOvers_arrList.get(bowler_pos)) - intPart;
            int dp =(int)Math.round(decimalPart*10);
            float BbrEcon;
            if (intPart <= 0 && dp <= 0) {
                BbrEcon = 0;
            } else {
                BbrEcon = (float) BallsPerOver * Integer.parseInt(FI_BowlerRuns_arrList.get(bowler_pos)) / (BallsPerOver * intPart + dp);
            }
            FI_BowlerEconomy_arrList.set(bowler_pos, "" + df.format(BbrEcon));


            Map<String, Object> childUpdates = new HashMap<>();

            // Sections 12, 13, 18 and 19 are written as "-" because the first-innings lists for
            // them are not kept; the string keeps its 20-section layout, so the parse indices
            // still line up on the next load.
            FI_bowling_data = TextUtils.join(",", FI_BowlingPID_arrList) + "`" + TextUtils.join(",", FI_BowlerOvers_arrList) + "`" + TextUtils.join(",", FI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerRuns_arrList) + "`" + TextUtils.join(",", FI_BowlerWickets_arrList) + "`" + TextUtils.join(",", FI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerDot_arrList) + "`" + TextUtils.join(",", FI_Bowler4s_arrList) + "`" + TextUtils.join(",", FI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerCareerMatches_arrList) + "`" + TextUtils.join(",", FI_BowlerCareerWickets_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerCareerBBI_arrList) + "`-`-`" + TextUtils.join(",", FI_FastestArray_arrList) + "`" + TextUtils.join(",", FI_Hattrick_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasWide_arrList) + "`" + TextUtils.join(",", FI_BowlerExtrasNoBall_arrList) +
                    "`-`-";

            FI_bowling_data = FI_bowling_data.replaceAll(previous_bp_id, bdtpid);
            childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/bowlingArr_data", FI_bowling_data);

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
            FI_BowlerEconomy_arrList=new ArrayList<>();




            // The refill reads the same sections that retrieve_FirstInning reads and skips 12, 13,
            // 18 and 19.
            String[] bowl_arr;
            bowl_arr = FI_bowling_data.split("`");
            if (bowl_arr.length > 0) {
                String[] splitStr0 = bowl_arr[0].split(",");
                Collections.addAll(FI_BowlingPID_arrList, splitStr0);
                String[] splitStr1 = bowl_arr[1].split(",");
                Collections.addAll(FI_BowlerOvers_arrList, splitStr1);
                String[] splitStr2 = bowl_arr[2].split(",");
                Collections.addAll(FI_BowlerMaiden_arrList, splitStr2);
                String[] splitStr3 = bowl_arr[3].split(",");
                Collections.addAll(FI_BowlerRuns_arrList, splitStr3);
                String[] splitStr4 = bowl_arr[4].split(",");
                Collections.addAll(FI_BowlerWickets_arrList, splitStr4);
                String[] splitStr5 = bowl_arr[5].split(",");
                Collections.addAll(FI_BowlerEconomy_arrList, splitStr5);
                String[] splitStr6 = bowl_arr[6].split(",");
                Collections.addAll(FI_BowlerDot_arrList, splitStr6);
                String[] splitStr7 = bowl_arr[7].split(",");
                Collections.addAll(FI_Bowler4s_arrList, splitStr7);
                String[] splitStr8 = bowl_arr[8].split(",");
                Collections.addAll(FI_Bowler6s_arrList, splitStr8);
                String[] splitStr9 = bowl_arr[9].split(",");
                Collections.addAll(FI_BowlerCareerMatches_arrList, splitStr9);
                String[] splitStr10 = bowl_arr[10].split(",");
                Collections.addAll(FI_BowlerCareerWickets_arrList, splitStr10);
                String[] splitStr11 = bowl_arr[11].split(",");
                Collections.addAll(FI_BowlerCareerBBI_arrList, splitStr11);
                String[] splitStr14 = bowl_arr[14].split(",");
                Collections.addAll(FI_FastestArray_arrList, splitStr14);
                String[] splitStr15 = bowl_arr[15].split(",");
                Collections.addAll(FI_Hattrick_arrList, splitStr15);
                String[] splitStr16 = bowl_arr[16].split(",");
                Collections.addAll(FI_BowlerExtrasWide_arrList, splitStr16);
                String[] splitStr17 = bowl_arr[17].split(",");
                Collections.addAll(FI_BowlerExtrasNoBall_arrList, splitStr17);
            }

            // For a changed ID the first-innings batting string is rebuilt and then searched as a
            // whole, and the stats string is edited directly; the first innings keeps no
            // string_data, so nothing else needs renaming.
            if (!previous_bp_id.equals(bdtpid)) {

                String String_data2 = TextUtils.join(",", FI_BatsmenOut_byBowler_arrList);
                String_data2 = String_data2.replaceAll(previous_bp_id, bdtpid);
                FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String str_splt2[] = String_data2.split(",");
                Collections.addAll(FI_BatsmenOut_byBowler_arrList, str_splt2);

                FI_batting_data = TextUtils.join(",", FI_BattingPID_arrList) + "`" + TextUtils.join(",", FI_BatsmenRuns_arrList) +
                        "`" + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`" + TextUtils.join(",", FI_BatsmenSR_arrList) + "`" + TextUtils.join(",", FI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen6s_arrList) + "`" + TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`" + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`" + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenCareerMatches_arrList) + "`" + TextUtils.join(",", FI_BatsmenCareerRuns_arrList) +
                        "`" + TextUtils.join(",", FI_BatsmenCareerHS_arrList) + "`" + TextUtils.join(",", FI_WicketNo_arrList) + "`" + TextUtils.join(",", FI_FallAtScore_arrList) +
                        "`" + TextUtils.join(",", FI_FallAtOver_arrList) + "`" + TextUtils.join(",", FI_PshipPartners1_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_arrList)
                        + "`" + TextUtils.join(",", FI_PartnershipRuns_arrList) + "`" + TextUtils.join(",", FI_PartnershipBalls_arrList) + "`" + TextUtils.join(",", FI_PartnershipOutDetails_arrList) +
                        "`" + TextUtils.join(",", FI_PshipPartners1_runs_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_runs_arrList) + "`" +
                        TextUtils.join(",", FI_PshipPartners1_balls_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_balls_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenPshipRuns_arrList) + "`" + TextUtils.join(",", FI_BatsmenPshipBalls_arrList);

                FI_batting_data = FI_batting_data.replaceAll(previous_bp_id, bdtpid);

                String String_data3 = TextUtils.join(",", FI_comBowler_arrList);
                String_data3 = String_data3.replaceAll(previous_bp_id, bdtpid);
                FI_comBowler_arrList = new ArrayList<>();
                String str_splt3[] = String_data3.split(",");
                Collections.addAll(FI_comBowler_arrList, str_splt3);

                FI_Commentry_data = TextUtils.join(",", FI_comBalls_arrList) + "`" + TextUtils.join(",", FI_comBowler_arrList) + "`" + TextUtils.join(",", FI_comStriker_arrList) +
                        "`" + TextUtils.join(",", FI_comRuns_circle_arrList) + "`" + TextUtils.join("|", FI_comRuns_arrList) +
                        "`" + TextUtils.join(",", FI_comBallType_arrList) + "`" + TextUtils.join(",", FI_comOutBatsmen_arrList);

                FI_Commentry_stats = FI_Commentry_stats.replaceAll(previous_bp_id, bdtpid);
                FI_comStats_arrList = new ArrayList<>();
                String str_splt4[] = FI_Commentry_stats.split("`");
                for (int i = 0; i < str_splt4.length; i++) {
                    if (!str_splt4[i].equals("")) {
                        FI_comStats_arrList.add(str_splt4[i]);
                    }
                }

                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/bowlingArr_data", FI_bowling_data);
                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/battingArr_data", FI_batting_data);
                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/comntryArr_data", FI_Commentry_data);
                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/comntryArr_stat", FI_Commentry_stats);
            }
            liveMatchDB.updateChildren(childUpdates);
            Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    /**
     * Writes one batsman's edited values back to the stored step of the given innings. The values
     * are runs, balls, fours, sixes, the new player ID, first and second fielder, and the
     * dismissal code, in that order. As in updateBowlerDetails, the innings in play changes the
     * current lists and the UndoBalls step, the first innings during the second changes the FI
     * lists and the FIUndoBalls step, and any other combination writes nothing; it always returns
     * true.
     */
    public static boolean updateBatsmenDetails(int pos, String Ining, String Value_1, String Value_2, String Value_3,
                                               String Value_4, String Value_5, String Value_6, String Value_7,
                                               String Value_8, Activity ActFrom){

        if(EditMatchInningActivity_Cricket.currentInning.equals(Ining)){
            //current Inning
            String Batsman_ID_Past=BattingPID_arrList.get(pos);

            BattingPID_arrList.set(pos,Value_5);
            BatsmenRuns_arrList.set(pos,Value_1);
            BatsmenBallsF_arrList.set(pos,Value_2);
            Batsmen4s_arrList.set(pos,Value_3);
            Batsmen6s_arrList.set(pos,Value_4);

            BatsmenOut_byFielder_arrList.set(pos,Value_6);
            BatsmenOut_byFielder2_arrList.set(pos,Value_7);
            BatsmenOutDetails_arrList.set(pos,Value_8);


            // Strike rate is runs × 100 / balls, for example 45 runs off 30 balls gives "150.00";
            // zero balls gives "0.00" instead of a division.
            float batsmenStrikeRate = Integer.parseInt(BatsmenBallsF_arrList.get(pos)) == 0 ? 0 : (float) (Integer.parseInt(BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(BatsmenBallsF_arrList.get(pos));
            String SR = String.valueOf(df.format(batsmenStrikeRate));
            BatsmenSR_arrList.set(pos, SR);


            Map<String, Object> undoBallData = new HashMap<>();
            String ScoreCardBatter =TextUtils.join(",", BattingPID_arrList) + "`"
                    + TextUtils.join(",", BatsmenRuns_arrList) + "`"
                    + TextUtils.join(",", BatsmenBallsF_arrList) + "`"
                    + TextUtils.join(",", BatsmenSR_arrList) + "`"
                    + TextUtils.join(",", Batsmen4s_arrList) + "`"
                    + TextUtils.join(",", Batsmen6s_arrList) + "`"

                    + TextUtils.join(",", BatsmenOutDetails_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byFielder_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byFielder2_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byBowler_arrList) + "`"

                    + TextUtils.join(",", BatsmenCareerMatches_arrList) + "`"
                    + TextUtils.join(",", BatsmenCareerRuns_arrList) + "`"
                    + TextUtils.join(",", BatsmenCareerHS_arrList) + "`"

                    + TextUtils.join(",", WicketNo_arrList)+ "`"
                    + TextUtils.join(",", FallAtScore_arrList)+ "`"
                    + TextUtils.join(",", FallAtOver_arrList)+ "`"

                    + TextUtils.join(",", PshipPartners1_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_arrList)+ "`"
                    + TextUtils.join(",", PartnershipRuns_arrList)+ "`"
                    + TextUtils.join(",", PartnershipBalls_arrList)+ "`"
                    + TextUtils.join(",", PartnershipOutDetails_arrList)+ "`"

                    + TextUtils.join(",", PshipPartners1_runs_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_runs_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners1_balls_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_balls_arrList)+ "`"

                    + TextUtils.join(",", BatsmenPshipRuns_arrList)+ "`"
                    + TextUtils.join(",", BatsmenPshipBalls_arrList);
            // Swap the old player id for the new one throughout the serialized scorecard
            ScoreCardBatter = ScoreCardBatter.replaceAll(Batsman_ID_Past,Value_5);

            // The renamed batting string goes to the step being shown; the lists are then refilled
            // from it so memory matches the stored text.
            undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/battingArr_data",ScoreCardBatter);

            EditMatchInningActivity_Cricket.BattingPID_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenSR_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.Batsmen4s_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.Batsmen6s_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.WicketNo_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FallAtScore_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FallAtOver_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.PshipPartners1_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipBalls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList = new ArrayList<>();

            String[] tokensBatter = ScoreCardBatter.split("`");
            if(tokensBatter.length>0){
                String[] BattingPID_arr = tokensBatter[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, BattingPID_arr);
                String[] BatsmenRuns_arr = tokensBatter[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, BatsmenRuns_arr);
                String[] BatsmenBalls_arr = tokensBatter[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, BatsmenBalls_arr);
                String[] BatsmenSR_arr = tokensBatter[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, BatsmenSR_arr);
                String[] Batsmen4s_arr = tokensBatter[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, Batsmen4s_arr);
                String[] Batsmen6s_arr = tokensBatter[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, Batsmen6s_arr);

                String[] BatsmenOutDetails_arr = tokensBatter[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, BatsmenOutDetails_arr);
                String[] BatsmenOutByFielder_arr = tokensBatter[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, BatsmenOutByFielder_arr);
                String[] BatsmenOutByFielder2_arr = tokensBatter[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, BatsmenOutByFielder2_arr);
                String[] BatsmenOutByBowler_arr = tokensBatter[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, BatsmenOutByBowler_arr);

                String[] BatsmenCareerMatches_arr = tokensBatter[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, BatsmenCareerMatches_arr);
                String[] BatsmenCareerRuns_arr = tokensBatter[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, BatsmenCareerRuns_arr);
                String[] BatsmenCareerHS_arr = tokensBatter[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, BatsmenCareerHS_arr);

                String[] WicketNo_arr = tokensBatter[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, WicketNo_arr);
                String[] FallAtScore_arr = tokensBatter[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, FallAtScore_arr);
                String[] FallAtOver_arr = tokensBatter[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, FallAtOver_arr);

                String[] PshipPartners1_arr = tokensBatter[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, PshipPartners1_arr);
                String[] PshipPartners2_arr = tokensBatter[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, PshipPartners2_arr);
                String[] PartnershipRuns_arr = tokensBatter[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, PartnershipRuns_arr);
                String[] PartnershipBalls_arr = tokensBatter[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, PartnershipBalls_arr);
                String[] PartnershipOutDetails_arr = tokensBatter[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, PartnershipOutDetails_arr);

                String[] PshipPartners1_runs_arr = tokensBatter[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, PshipPartners1_runs_arr);
                String[] PshipPartners2_runs_arr = tokensBatter[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, PshipPartners2_runs_arr);
                String[] PshipPartners1_balls_arr = tokensBatter[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, PshipPartners1_balls_arr);
                String[] PshipPartners2_balls_arr = tokensBatter[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, PshipPartners2_balls_arr);

                String[] BatsmenPshipRuns_arr = tokensBatter[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, BatsmenPshipRuns_arr);
                String[] BatsmenPshipBalls_arr = tokensBatter[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, BatsmenPshipBalls_arr);


            }

            // Everything below runs only when the player was swapped; an edit of figures alone
            // writes just the batting string.
            if(!(Batsman_ID_Past.equals(Value_5))){

                // For a not-out batsman the new ID goes into Striker when the striker held the old
                // ID, and otherwise into Non_Striker; BatsmenPos1 and BatsmenPos2 are then set to
                // striker and non-striker in that order, which can swap the two scoreboard slots.
                if(Value_8.equals("not out")) {

                    if (EditMatchInningActivity_Cricket.Striker.equals(Batsman_ID_Past)) {
                        EditMatchInningActivity_Cricket.Striker = Value_5;
                    } else {
                        EditMatchInningActivity_Cricket.Non_Striker = Value_5;
                    }
                    EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
                    EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;
                }

                // string_data is rebuilt in its stored order and searched for any remaining old
                // ID, such as LastOutBatsmen, before being split back into the fifteen fields.
                String MatchStringData = EditMatchInningActivity_Cricket.Striker+","+EditMatchInningActivity_Cricket.Non_Striker+","+EditMatchInningActivity_Cricket.LastOverBowler
                        +","+EditMatchInningActivity_Cricket.CurrentBowler+","+EditMatchInningActivity_Cricket.CanceledBowler+","+EditMatchInningActivity_Cricket.BowlerState
                        +","+EditMatchInningActivity_Cricket.StrikerState+","+EditMatchInningActivity_Cricket.NonStrikerState+","+EditMatchInningActivity_Cricket.InngState
                        +","+EditMatchInningActivity_Cricket.LastOutBatsmen+","+EditMatchInningActivity_Cricket.chgBatsmenState+","+EditMatchInningActivity_Cricket.Winner+","+EditMatchInningActivity_Cricket.WinMargin
                        +","+EditMatchInningActivity_Cricket.BatsmenPos1+","+EditMatchInningActivity_Cricket.BatsmenPos2;
                MatchStringData = MatchStringData.replaceAll(Batsman_ID_Past,Value_5);

                String[] tokensMStrings = MatchStringData.split(",");
                EditMatchInningActivity_Cricket.Striker=tokensMStrings[0];
                EditMatchInningActivity_Cricket.Non_Striker=tokensMStrings[1];
                EditMatchInningActivity_Cricket.LastOverBowler=tokensMStrings[2];
                EditMatchInningActivity_Cricket.CurrentBowler=tokensMStrings[3];
                EditMatchInningActivity_Cricket.CanceledBowler=tokensMStrings[4];
                EditMatchInningActivity_Cricket.BowlerState=tokensMStrings[5];
                EditMatchInningActivity_Cricket.StrikerState=tokensMStrings[6];
                EditMatchInningActivity_Cricket.NonStrikerState=tokensMStrings[7];
                EditMatchInningActivity_Cricket.InngState=tokensMStrings[8];
                EditMatchInningActivity_Cricket.LastOutBatsmen=tokensMStrings[9];
                EditMatchInningActivity_Cricket.chgBatsmenState=tokensMStrings[10];
                EditMatchInningActivity_Cricket.Winner=tokensMStrings[11];
                EditMatchInningActivity_Cricket.WinMargin=tokensMStrings[12];
                EditMatchInningActivity_Cricket.BatsmenPos1=tokensMStrings[13];
                EditMatchInningActivity_Cricket.BatsmenPos2=tokensMStrings[14];

                // The bowling, commentary and stats strings of this innings are searched for the
                // old batsman ID as well, so any section that stored this player's ID follows the
                // swap.
                String ScoreCardBowler =TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList);

                ScoreCardBowler = ScoreCardBowler.replaceAll(Batsman_ID_Past,Value_5);


                EditMatchInningActivity_Cricket.BowlingPID_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerOvers_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerRuns_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerDot_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Bowler4s_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Bowler6s_arrList = new ArrayList<>();

                EditMatchInningActivity_Cricket.latestBBI_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList = new ArrayList<>();

                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList = new ArrayList<>();

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FastestArray_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Hattrick_arrList = new ArrayList<>();

                String[] tokensBowler = ScoreCardBowler.split("`");
                if(tokensBowler.length>0){
                    String[] BowlingPIDs_arr = tokensBowler[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, BowlingPIDs_arr);
                    String[] OverArray_arr = tokensBowler[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, OverArray_arr);
                    String[] MaidenArray_arr = tokensBowler[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, MaidenArray_arr);
                    String[] RunsArray_arr = tokensBowler[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, RunsArray_arr);
                    String[] WicketsArray_arr = tokensBowler[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, WicketsArray_arr);
                    String[] EconomyArray_arr = tokensBowler[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, EconomyArray_arr);
                    String[] DotArray_arr = tokensBowler[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, DotArray_arr);
                    String[] FourArray_arr = tokensBowler[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, FourArray_arr);
                    String[] SixArray_arr = tokensBowler[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, SixArray_arr);

                    String[] BowlerCareerMatches_arr = tokensBowler[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, BowlerCareerMatches_arr);
                    String[] BowlerCareerWickets_arr = tokensBowler[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, BowlerCareerWickets_arr);
                    String[] BowlerCareerBest_arr = tokensBowler[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, BowlerCareerBest_arr);
                    String[] BowlerOverBest_arr = tokensBowler[12].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, BowlerOverBest_arr);

                    String[] BowlerCurrentOver_arr = tokensBowler[13].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, BowlerCurrentOver_arr);
                    String[] BowlerFastest_arr = tokensBowler[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, BowlerFastest_arr);
                    String[] BowlerHattrick_arr = tokensBowler[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, BowlerHattrick_arr);

                    String[] BowlerExtrasWide_arr = tokensBowler[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, BowlerExtrasWide_arr);
                    String[] BowlerExtrasNB_arr = tokensBowler[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, BowlerExtrasNB_arr);
                    String[] BowlerHattrickState_arr = tokensBowler[18].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, BowlerHattrickState_arr);
                    String[] BowlerHattrickWicketIds_arr = tokensBowler[19].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, BowlerHattrickWicketIds_arr);
                }

                String Comntry_data =TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                        + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
                Comntry_data = Comntry_data.replaceAll(Batsman_ID_Past,Value_5);


                EditMatchInningActivity_Cricket.comBalls_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.comBowler_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.comStriker_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comRuns_circle_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comRuns_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comBallType_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList =new ArrayList<>();

                String[] tokensComntry = Comntry_data.split("`");
                if(tokensComntry.length>0){
                    String[] comBalls_arrList_arr = tokensComntry[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, comBalls_arrList_arr);
                    String[] comBowler_arr = tokensComntry[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, comBowler_arr);
                    String[] comStriker_arr = tokensComntry[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, comStriker_arr);
                    String[] comRuns_circle_arr = tokensComntry[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, comRuns_circle_arr);
                    String[] comRuns_arr = tokensComntry[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, comRuns_arr);
                    String[] comBallType_arr = tokensComntry[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, comBallType_arr);
                    String[] comOutBatsmen_arr = tokensComntry[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, comOutBatsmen_arr);
                }

                String Comntry_stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);
                Comntry_stats = Comntry_stats.replaceAll(Batsman_ID_Past, Value_5);


                EditMatchInningActivity_Cricket.comStatsComm_arrList = new ArrayList<>();

                String[] tokensComntryStats = Comntry_stats.split("`");
                for (int i = 0; i < tokensComntryStats.length; i++) {
                    if (!tokensComntryStats[i].equals("")) {
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add(tokensComntryStats[i]);
                    }
                }

                // All four renamed strings join the batting string in a single updateChildren call
                // on the same step.
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/string_data",MatchStringData);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/bowlingArr_data",ScoreCardBowler);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/comntryArr_data",Comntry_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/comntryArr_stat",Comntry_stats);

            }

            liveMatchDB.updateChildren(undoBallData);

            Toast.makeText(ActFrom,"Updated successfully",Toast.LENGTH_SHORT).show();

        }else if(Ining.equals("1st")){

            // First-innings branch: the same figures and ID are written into the FI lists and the
            // step FIUndoBalls.
            String Batsman_ID_Past=FI_BattingPID_arrList.get(pos);

            FI_BatsmenRuns_arrList.set(pos,Value_1);
            FI_BatsmenBallsF_arrList.set(pos,Value_2);
            FI_Batsmen4s_arrList.set(pos,Value_3);
            FI_Batsmen6s_arrList.set(pos,Value_4);
            FI_BattingPID_arrList.set(pos,Value_5);
            FI_BatsmenOut_byFielder_arrList.set(pos,Value_6);
            FI_BatsmenOut_byFielder2_arrList.set(pos,Value_7);
            FI_BatsmenOutDetails_arrList.set(pos,Value_8);

            float  batsmenStrikeRate = Integer.parseInt(FI_BatsmenBallsF_arrList.get(pos)) == 0 ? 0 : (float) (Integer.parseInt(FI_BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(FI_BatsmenBallsF_arrList.get(pos));
            String SR = String.valueOf(df.format(batsmenStrikeRate));
            FI_BatsmenSR_arrList.set(pos, SR);

            Map<String, Object> undoBallData = new HashMap<>();

            FI_batting_data = TextUtils.join(",", FI_BattingPID_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenRuns_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenSR_arrList) + "`"
                    + TextUtils.join(",", FI_Batsmen4s_arrList) + "`"
                    + TextUtils.join(",", FI_Batsmen6s_arrList) + "`"

                    + TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`"

                    + TextUtils.join(",", FI_BatsmenCareerMatches_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenCareerRuns_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenCareerHS_arrList) + "`"

                    + TextUtils.join(",", FI_WicketNo_arrList)+ "`"
                    + TextUtils.join(",", FI_FallAtScore_arrList)+ "`"
                    + TextUtils.join(",", FI_FallAtOver_arrList)+ "`"

                    + TextUtils.join(",", FI_PshipPartners1_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipRuns_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipBalls_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipOutDetails_arrList)+ "`"

                    + TextUtils.join(",", FI_PshipPartners1_runs_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_runs_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners1_balls_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_balls_arrList)+ "`"

                    + TextUtils.join(",", FI_BatsmenPshipRuns_arrList)+ "`"
                    + TextUtils.join(",", FI_BatsmenPshipBalls_arrList);
            // The whole first-innings batting string is searched for the old ID, not only the
            // edited slot, before being written and parsed back.
            FI_batting_data = FI_batting_data.replaceAll(Batsman_ID_Past,Value_5);

            undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/battingArr_data",FI_batting_data);


            EditMatchInningActivity_Cricket.FI_BattingPID_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_WicketNo_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_FallAtScore_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_FallAtOver_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList = new ArrayList<>();


            String[] tokensBatterFI = FI_batting_data.split("`");
            if(tokensBatterFI.length>0){
                String[] BattingPID_arr = tokensBatterFI[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BattingPID_arrList, BattingPID_arr);
                String[] BatsmenRuns_arr = tokensBatterFI[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList, BatsmenRuns_arr);
                String[] BatsmenBalls_arr = tokensBatterFI[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList, BatsmenBalls_arr);
                String[] BatsmenSR_arr = tokensBatterFI[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList, BatsmenSR_arr);
                String[] Batsmen4s_arr = tokensBatterFI[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList, Batsmen4s_arr);
                String[] Batsmen6s_arr = tokensBatterFI[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList, Batsmen6s_arr);

                String[] BatsmenOutDetails_arr = tokensBatterFI[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList, BatsmenOutDetails_arr);
                String[] BatsmenOutByFielder_arr = tokensBatterFI[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList, BatsmenOutByFielder_arr);
                String[] BatsmenOutByFielder2_arr = tokensBatterFI[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList, BatsmenOutByFielder2_arr);
                String[] BatsmenOutByBowler_arr = tokensBatterFI[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList, BatsmenOutByBowler_arr);

                String[] BatsmenCareerMatches_arr = tokensBatterFI[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList, BatsmenCareerMatches_arr);
                String[] BatsmenCareerRuns_arr = tokensBatterFI[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList, BatsmenCareerRuns_arr);
                String[] BatsmenCareerHS_arr = tokensBatterFI[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList, BatsmenCareerHS_arr);

                String[] WicketNo_arr = tokensBatterFI[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_WicketNo_arrList, WicketNo_arr);
                String[] FallAtScore_arr = tokensBatterFI[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList, FallAtScore_arr);
                String[] FallAtOver_arr = tokensBatterFI[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList, FallAtOver_arr);

                String[] PshipPartners1_arr = tokensBatterFI[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList, PshipPartners1_arr);
                String[] PshipPartners2_arr = tokensBatterFI[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList, PshipPartners2_arr);
                String[] PartnershipRuns_arr = tokensBatterFI[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList, PartnershipRuns_arr);
                String[] PartnershipBalls_arr = tokensBatterFI[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList, PartnershipBalls_arr);
                String[] PartnershipOutDetails_arr = tokensBatterFI[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList, PartnershipOutDetails_arr);

                String[] PshipPartners1_runs_arr = tokensBatterFI[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList, PshipPartners1_runs_arr);
                String[] PshipPartners2_runs_arr = tokensBatterFI[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList, PshipPartners2_runs_arr);
                String[] PshipPartners1_balls_arr = tokensBatterFI[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList, PshipPartners1_balls_arr);
                String[] PshipPartners2_balls_arr = tokensBatterFI[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList, PshipPartners2_balls_arr);

                String[] BatsmenPshipRuns_arr = tokensBatterFI[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList, BatsmenPshipRuns_arr);
                String[] BatsmenPshipBalls_arr = tokensBatterFI[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList, BatsmenPshipBalls_arr);

            }

            // On a swap, the first-innings bowling and commentary strings are renamed and
            // re-parsed; there is no first-innings string_data to change.
            if(!(Batsman_ID_Past.equals(Value_5))){



                EditMatchInningActivity_Cricket.FI_BowlingPID_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerDot_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Bowler4s_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Bowler6s_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerEcon_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_FastestArray_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Hattrick_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList = new ArrayList<>();

                // The stored FI_bowling_data string is renamed directly instead of being rebuilt
                // from lists, so its sections 12, 13, 18 and 19 keep whatever text they had.
                FI_bowling_data = FI_bowling_data.replaceAll(Batsman_ID_Past,Value_5);

                String[] tokensBowlerFI = FI_bowling_data.split("`");
                if(tokensBowlerFI.length>0){
                    String[] BowlingPIDs_arr = tokensBowlerFI[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList, BowlingPIDs_arr);
                    String[] OverArray_arr = tokensBowlerFI[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList, OverArray_arr);
                    String[] MaidenArray_arr = tokensBowlerFI[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList, MaidenArray_arr);
                    String[] RunsArray_arr = tokensBowlerFI[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList, RunsArray_arr);
                    String[] WicketsArray_arr = tokensBowlerFI[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList, WicketsArray_arr);
                    String[] EconomyArray_arr = tokensBowlerFI[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList, EconomyArray_arr);
                    String[] DotArray_arr = tokensBowlerFI[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList, DotArray_arr);
                    String[] FourArray_arr = tokensBowlerFI[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList, FourArray_arr);
                    String[] SixArray_arr = tokensBowlerFI[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList, SixArray_arr);

                    String[] BowlerCareerMatches_arr = tokensBowlerFI[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList, BowlerCareerMatches_arr);
                    String[] BowlerCareerWickets_arr = tokensBowlerFI[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList, BowlerCareerWickets_arr);
                    String[] BowlerCareerBest_arr = tokensBowlerFI[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList, BowlerCareerBest_arr);


                    String[] BowlerFastest_arr = tokensBowlerFI[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_FastestArray_arrList, BowlerFastest_arr);
                    String[] BowlerHattrick_arr = tokensBowlerFI[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Hattrick_arrList, BowlerHattrick_arr);

                    String[] BowlerExtrasWideArr = tokensBowlerFI[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList,BowlerExtrasWideArr);
                    String[] BowlerExtrasNoBallArr = tokensBowlerFI[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList, BowlerExtrasNoBallArr);
                }

                FI_Commentry_data = FI_Commentry_data.replaceAll(Batsman_ID_Past,Value_5);


                EditMatchInningActivity_Cricket.FI_comBalls_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comBowler_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comStriker_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comRuns_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comBallType_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList =new ArrayList<>();

                String[] tokensComntryFI = FI_Commentry_data.split("`");
                if(tokensComntryFI.length>0){
                    String[] comBalls_arrList_arr = tokensComntryFI[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBalls_arrList, comBalls_arrList_arr);
                    String[] comBowler_arr = tokensComntryFI[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBowler_arrList, comBowler_arr);
                    String[] comStriker_arr = tokensComntryFI[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comStriker_arrList, comStriker_arr);
                    String[] comRuns_circle_arr = tokensComntryFI[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList, comRuns_circle_arr);
                    String[] comRuns_arr = tokensComntryFI[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_arrList, comRuns_arr);
                    String[] comBallType_arr = tokensComntryFI[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBallType_arrList, comBallType_arr);
                    String[] comOutBatsmen_arr = tokensComntryFI[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList, comOutBatsmen_arr);
                }

                FI_Commentry_stats = FI_Commentry_stats.replaceAll(Batsman_ID_Past, Value_5);


                EditMatchInningActivity_Cricket.FI_comStats_arrList = new ArrayList<>();

                String[] tokensComntryStatsFI = FI_Commentry_stats.split("`");
                for (int i = 0; i < tokensComntryStatsFI.length; i++) {
                    if (!tokensComntryStatsFI[i].equals("")) {
                        EditMatchInningActivity_Cricket.FI_comStats_arrList.add(tokensComntryStatsFI[i]);
                    }
                }

                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/bowlingArr_data",FI_bowling_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/comntryArr_data",FI_Commentry_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/comntryArr_stat",FI_Commentry_stats);

            }

            liveMatchDB.updateChildren(undoBallData);

            Toast.makeText(ActFrom,"Updated successfully",Toast.LENGTH_SHORT).show();



        }

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public static void updateChangeScore_vmx() {
        // Refreshes the main scoreboard and the blackboard every time, and the need board only in
        // the second innings.
        update_default_scorecard_vmx();
        update_blackBoard();

        if (currentInning.equals("2nd"))
            update_needBoard();
    }

    /**
     * Returns "team`text" for the scoreboard's result line; either part may be empty. A finished
     * second innings gives a margin, a running one gives the chase, and a super-over state in its
     * second innings overrides both.
     */
    public static String getWinnerNeed() {
        String WinnerNeed = "";
        String projected = "";

        if (currentInning.equals("2nd")) {
            if (InngState.equals("completed")) {
                if (WinMargin.equals("No Result : Match has been abandoned"))
                    projected = WinMargin;
                else {
                    // A successful chase wins by the wickets left: with a squad limit of 11, 10
                    // wickets can fall, so 4 down gives "won by 6 wickets". Falling short by
                    // exactly one run off Target, for example 150 against 151, is "Match Tied";
                    // otherwise the first side wins by Target − 1 − score, for example 140 gives
                    // "won by 10 runs".
                    if (curScore >= Target) {
                        int maxwickets = TournamentActivity_Cricket.Squad_limit - 1;
                        int wicketloss = maxwickets - curWickets;
                        if (wicketloss == 1)
                            projected = "won by " + wicketloss + " wicket";
                        else
                            projected = "won by " + wicketloss + " wickets";

                        WinnerNeed = TournamentActivity_Cricket.getTeamname(BatSecondId);

                    } else {
                        if (curScore == Target - 1)
                            projected = "Match Tied";
                        else {
                            int runloss = Target - 1 - curScore;
                            if (runloss == 1)
                                projected = "won by " + runloss + " run";
                            else
                                projected = "won by " + runloss + " runs";

                            WinnerNeed = TournamentActivity_Cricket.getTeamname(BatFirstId);
                        }
                    }

                }

            } else {
                WinnerNeed = TournamentActivity_Cricket.getTeamname(BatSecondId);
                int balls;
                // Balls left use the full-over convention described for curOverBalls, so an over
                // of BallsPerOver balls is not subtracted twice.
                if (curOverBalls == BallsPerOver) {
                    balls = TotalOvers * BallsPerOver - curOversCompleted * BallsPerOver;
                } else {
                    balls = TotalOvers * BallsPerOver - ((curOversCompleted * BallsPerOver) + curOverBalls);
                }

                // Example: Target 151 with 80 scored after 10 overs and 2 balls of 20 gives "needs
                // 71  runs  from  58  balls", with the extra spaces produced by the concatenation.
                projected = "needs " + " " + (Target - curScore) + " " + " runs " + " from " + " " + balls + " " + " balls";
            }
        }

        // In the second super-over innings the result replaces any earlier text: equal scores give
        // "Super Over also tied now", otherwise the winner is the side that passed
        // FI_superOverScore. While it runs, the need is FI_superOverScore + 1 − superOverScore
        // from BallsPerOver − superOverBalls, for example 12 against 8 after 3 balls gives 5 from
        // 3.
        if (TieState.contains("Super Over")) {
            if (tieInng.equals("2nd")) {
                if (tieInngState.equals("completed")) {
                    if (superOverScore == FI_superOverScore)
                        projected = "Super Over also tied now";
                    else {
                        projected = " won the super over battle";
                        if (superOverScore >= FI_superOverScore + 1)
                            WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
                        else
                            WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatFirstId);
                    }
                } else {
                    WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
                    projected = "needs " + " " + (FI_superOverScore+ 1 - superOverScore) + " " + " runs " + " from " + " " + (BallsPerOver-superOverBalls) + " " + " balls to win super over";
                }
            }
        }
        return WinnerNeed + "`" + projected;
    }

    /**
     * Assembles the full main-scoreboard map and writes it under Users/<current
     * user>/vmix/<SportsType>/main_scoreboard. In a super over the score, batsmen and bowler come
     * from the tie fields; otherwise they come from the current innings. Each player field is
     * "name`runs`balls" or "name`runs`overs`wickets", left as backtick-joined empty parts when no
     * player is set.
     */
    public static void update_default_scorecard_vmx() {
        DatabaseReference cur_mdataa;
        // The local names Target, InngState, Commentator and loopRequest shadow the static fields
        // of the same names, so inside this method the static values are reached only with the
        // class name prefix.
        String FI_teamname, SI_teamname, FI_color, SI_color, FI_teamlogo, SI_teamlogo, toss, Inning, InngState, score, onStrike, cur_pship
                , powerPlay_txt, Target = "", RequiredRR = "", Projected_score = "", WinnerNeed, batsmen1_score = "", batsmen2_score = ""
                , currentBowler = "", lastbowler = "", CurrentOverArray, LastOutBatsmen_score = "", Commentator = "", loopState, loopRequest;

        // Super-over score line: a full over shows "score`wickets`1.0", otherwise "0.<balls>", and
        // the run rate is always "0.00".
        if (TieState.contains("Super Over")) {
            /////////////////////////////////// update score
            FI_teamname = TournamentActivity_Cricket.getTeamname(tieBatFirstId);
            SI_teamname = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
            FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(tieBatFirstId);
            SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(tieBatSecondId);

            FI_color = TournamentActivity_Cricket.getTeamColor(tieBatFirstId);
            SI_color = TournamentActivity_Cricket.getTeamColor(tieBatSecondId);
            Inning = tieInng;
            InngState = tieInngState;
            if (superOverBalls == BallsPerOver) {
                score = superOverScore + "`" + superOverWickets + "`1.0";
                score += "`" + "0.00";
            }
            else {
                score = superOverScore + "`" + superOverWickets + "`0." + superOverBalls;
                score += "`" + "0.00";
            }

            toss = TieState;

            if (tieInng.equals("2nd")) {
                String woresult = getWinnerNeed();
                String split[] = woresult.split("`");

                String wresult = split[1];
                WinnerNeed = split[0];
                if (!WinnerNeed.equals(""))
                    WinnerNeed = "'" + WinnerNeed + "'" + " " + wresult;
                else
                    WinnerNeed = wresult;

                // The super-over Target is the first super-over side's score plus one, for example
                // 12 gives "13".
                Target = "" + (FI_superOverScore + 1);
            } else {
                WinnerNeed = "Match Tied" + "  :  " + "Super Over" + "  :  " + "1st inng";
            }

            //////////////////////////////// update striker
            int Index;
            String batsmen1_name = "", batsmen1_run = "", batsmen1_ball = "";
            if (!tieStriker.equals("-")) {
                Index = tieBattingPID_arrList.indexOf(tieStriker);
                if (Index > -1) {
                    batsmen1_name = TournamentActivity_Cricket.getPlayername(tieStriker);
                    batsmen1_run = tieBatsmenRuns_arrList.get(Index);
                    batsmen1_ball = tieBatsmenBalls_arrList.get(Index);
                }
            }
            batsmen1_score = batsmen1_name + "`" + batsmen1_run + "`" + batsmen1_ball;
            //////////////////////////////// update batsmen2
            String batsmen2_name = "", batsmen2_run = "", batsmen2_ball = "";
            if (!tieNon_Striker.equals("-")) {
                Index = tieBattingPID_arrList.indexOf(tieNon_Striker);
                if (Index > -1) {
                    batsmen2_name = TournamentActivity_Cricket.getPlayername(tieNon_Striker);
                    batsmen2_run = tieBatsmenRuns_arrList.get(Index);
                    batsmen2_ball = tieBatsmenBalls_arrList.get(Index);

                }
            }
            batsmen2_score = batsmen2_name + "`" + batsmen2_run + "`" + batsmen2_ball;
            /////////////////////////////// update Bowler
            currentBowler = "";
            String bowler_wkt = "", bowler_runs = "", bowler_over = "";
            if (!tieCurrentBowler.equals("-")) {
                currentBowler = TournamentActivity_Cricket.getPlayername(tieCurrentBowler);

                bowler_wkt = "" + superOverWickets;
                bowler_runs = "" + superOverScore;
                bowler_over = "0." + superOverBalls;
            }
            currentBowler = currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt;

            powerPlay_txt = "no";
            // Fixed values for a super over: the first slot is always on strike, the loop is
            // stopped and no partnership, required rate or last bowler is sent.
            onStrike = "batsmen1";
            loopState = "stop";
            CurrentOverArray = TextUtils.join(" ", CurrentOverArray_arrList);
            cur_pship = "";

            RequiredRR = "";
            lastbowler = "";

            loopRequest = "toss win need";
        }
        else {
            // Normal innings: names, logos and colours come from the main team IDs, and the toss
            // text depends only on whether the toss winner batted first.
            FI_teamname = TournamentActivity_Cricket.getTeamname(BatFirstId);
            SI_teamname = TournamentActivity_Cricket.getTeamname(BatSecondId);


            if (TossWinTeamId.equals(BatFirstId)) {
                toss = "Toss : '" + TournamentActivity_Cricket.getTeamname(TossWinTeamId) + "', elected to bat";
            } else {
                toss = "Toss : '" + TournamentActivity_Cricket.getTeamname(TossWinTeamId) + "', elected to field";
            }

            FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
            SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);

            FI_color = TournamentActivity_Cricket.getTeamColor(BatFirstId);
            SI_color = TournamentActivity_Cricket.getTeamColor(BatSecondId);
             //--------------------------
            loopState = loopstate;
            // The class-qualified names read the static fields past the local variables declared
            // at the top of this method.
            loopRequest = EditMatchInningActivity_Cricket.loopRequest;
            Inning = currentInning;
            InngState = EditMatchInningActivity_Cricket.InngState;
            cur_pship = curPship_runs + "`" + curPship_balls;
            powerPlay_txt = powerPlay;
            Target = "" + EditMatchInningActivity_Cricket.Target;
            Commentator = EditMatchInningActivity_Cricket.Commentator;

            //-------------------------- update striker
            int Index;
            // Each batsman slot is filled only when its ID is set and found in the batting list;
            // otherwise its three parts stay empty.
            String batsmen1_name = "", batsmen1_run = "", batsmen1_ball = "";
            if (!BatsmenPos1.equals("-")) {
                Index = BattingPID_arrList.indexOf(BatsmenPos1);
                if (Index > -1) {
                    batsmen1_name = TournamentActivity_Cricket.getPlayername(BatsmenPos1);
                    batsmen1_run = BatsmenRuns_arrList.get(Index);
                    batsmen1_ball = BatsmenBallsF_arrList.get(Index);
                }
            }
            batsmen1_score = batsmen1_name + "`" + batsmen1_run + "`" + batsmen1_ball;
            //-------------------------- update batsmen2
            String batsmen2_name = "", batsmen2_run = "", batsmen2_ball = "";
            if (!BatsmenPos2.equals("-")) {
                Index = BattingPID_arrList.indexOf(BatsmenPos2);
                if (Index > -1) {
                    batsmen2_name = TournamentActivity_Cricket.getPlayername(BatsmenPos2);
                    batsmen2_run = BatsmenRuns_arrList.get(Index);
                    batsmen2_ball = BatsmenBallsF_arrList.get(Index);

                }
            }
            batsmen2_score = batsmen2_name + "`" + batsmen2_run + "`" + batsmen2_ball;
            //-------------------------- update onstrike
            onStrike = "";
            // onStrike is "batsmen1" or "batsmen2" by comparing Striker with the two scoreboard
            // slots, and stays empty when the striker is "-" or in neither slot.
            if (!Striker.equals("-")) {
                if (Striker.equals(BatsmenPos1))
                    onStrike = "batsmen1";

                if (Striker.equals(BatsmenPos2))
                    onStrike = "batsmen2";
            }
            //-------------------------- update out batsmen
            LastOutBatsmen_score = "";
            // The last out batsman is sent as "name`runs (balls)", read at his batting index.
            if (!LastOutBatsmen.equals("-")) {
                LastOutBatsmen_score = TournamentActivity_Cricket.getPlayername(LastOutBatsmen);
                Index = BattingPID_arrList.indexOf(LastOutBatsmen);

                String batsname_score = BatsmenRuns_arrList.get(Index) + " (" + BatsmenBallsF_arrList.get(Index) + ")";
                LastOutBatsmen_score = LastOutBatsmen_score + "`" + batsname_score;
            }
            //--------------------------  update score

            int OverBalls = curOverBalls;
            // A full over is shown with 0 balls, so 5 completed overs and 6 balls reads "5.0"
            // rather than "5.6".
            if (OverBalls == BallsPerOver)
                OverBalls = 0;

            score = curScore + "`" + curWickets + "`" + curOversCompleted + "." + OverBalls;

            score += "`" + get_curIng_CRR();
            //currnt is remaining balls and qOvers is remaining complete overs
            int currnt = TotalOvers * BallsPerOver - (curOversCompleted * BallsPerOver + OverBalls);
            // Remaining balls become "overs.balls" text: 58 balls left at 6 per over gives qOvers
            // 9 and "9.4".
            int qOvers = currnt / BallsPerOver;
            String qormOvers = qOvers + "." + (currnt % BallsPerOver);

            float CRR = Float.parseFloat(get_curIng_CRR());
            // The projection multiplies that text, read as a decimal, by the run rate rounded to a
            // whole number and adds the current score: 9.4 × round(7.74) + 80 = 155.2, sent as
            // "155".
            Projected_score = "" + (int) (Float.parseFloat(qormOvers) * Math.round(CRR) + curScore);

            WinnerNeed = "";
            RequiredRR = "";
            if (currentInning.equals("2nd")) {
                String woresult = getWinnerNeed();
                String split[] = woresult.split("`");

                String wresult = split[1];
                WinnerNeed = split[0];
                if (!WinnerNeed.equals(""))
                    WinnerNeed = "'" + WinnerNeed + "'" + " " + wresult;
                else
                    WinnerNeed = wresult;

                // The required rate is sent only while the chase is still running; a finished
                // chase sends an empty value.
                if (!InngState.equals("completed"))
                    RequiredRR = get_curIng_RequiredRR();
            }

            //////////////////////////////// update CurrentOver array
            CurrentOverArray = TextUtils.join(" ", CurrentOverArray_arrList);
            ////////////////////////////// update currentBowler
            currentBowler = "";
            String bowler_wkt = "", bowler_runs = "", bowler_over = "";
            int bowlerIndex;
            if (!CurrentBowler.equals("-")) {
                bowlerIndex = BowlingPID_arrList.indexOf(CurrentBowler);
                if (bowlerIndex > -1) {
                    currentBowler = TournamentActivity_Cricket.getPlayername(CurrentBowler);
                    bowler_wkt = BowlerWickets_arrList.get(bowlerIndex);
                    bowler_runs = BowlerRuns_arrList.get(bowlerIndex);
                    bowler_over = BowlerOvers_arrList.get(bowlerIndex);
                }
            }
            currentBowler = currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt;

            ////////////////////////////// update last bowler
            lastbowler = "";
            if (!LastOverBowler.equals("-")) {
                lastbowler = TournamentActivity_Cricket.getPlayername(LastOverBowler);
            }
        }
        ///////////////////////////////

        Map<String, Object> map = new HashMap<>();

        // The short names always use the main team IDs, even during a super over, and TieState is
        // always written as "-".
        map.put("batFirst", FI_teamname);
        map.put("batSecond", SI_teamname);
        map.put("FI_shortname", TournamentActivity_Cricket.getTeamShortName(BatFirstId));
        map.put("SI_shortname", TournamentActivity_Cricket.getTeamShortName(BatSecondId));
        map.put("batFirst_teamlogo", FI_teamlogo);
        map.put("batSecond_teamlogo", SI_teamlogo);
        map.put("batFirst_color", FI_color);
        map.put("batSecond_color", SI_color);

        map.put("matchnum", "Match No. " + MatchNumber);
        map.put("matchState", MatchState);

        map.put("loopstate", loopState);
        map.put("loopRequest", loopRequest);
        map.put("toss", toss);
        map.put("Inning", Inning);
        map.put("InngState", InngState);

        map.put("score", score);
        map.put("CurrentOverArray", CurrentOverArray);
        map.put("cur_pship", cur_pship);
        map.put("batsmen1", batsmen1_score);
        map.put("batsmen2", batsmen2_score);
        map.put("onStrike", onStrike);
        map.put("LastOutBatsmen", LastOutBatsmen_score);
        map.put("TotalOvers", TotalOvers);
        map.put("powerPlay", powerPlay_txt);
        map.put("Target", Target);
        map.put("Projected_score", Projected_score);
        map.put("winner_need", WinnerNeed);
        map.put("RequiredRR", RequiredRR);
        map.put("currentBowler", currentBowler);
        map.put("lastbowler", lastbowler);
        map.put("Commentator", Commentator);
        map.put("TieState", "-");
        map.put("BallsPerOver",""+BallsPerOver);
        new MainActivity();
        // The write goes to this user's own area, keyed by the signed-in user ID and the
        // tournament's SportsType.
        cur_mdataa = mDatabase.child("Users").child(MainActivity.mCurrent_user_id);
        cur_mdataa.child("vmix").child(TournamentActivity_Cricket.SportsType).child("main_scoreboard").updateChildren(map);

    }

    /**
     * Writes score, wickets, overs and, in the second innings only, the target to the blackBoard
     * node. A full over shows whole overs without ".0", for example 5 completed with 6 balls gives
     * "5", and 5 completed with 2 balls gives "5.2".
     */
    public static void update_blackBoard() {
        String overs;
        if (curOverBalls == BallsPerOver)
            overs = "" + curOversCompleted;
        else
            overs = "" + curOversCompleted + "." + curOverBalls;

        String target = "";
        if (currentInning.equals("2nd"))
            target = "" + Target;

        Map<String, Object> map = new HashMap<>();
        map.put("score", curScore);
        map.put("wickets", curWickets);
        map.put("overs", overs);
        map.put("target", target);

        EditActivity_Cricket.userVmix.child("blackBoard").updateChildren(map);

    }

    /**
     * Writes runs needed and balls left for the chase, plus both team names in upper case and
     * their logos, to the needBoard node. Example: Target 151, 80 scored after 10.2 overs of 20
     * gives 71 runs and 58 balls, using the same full-over rule as the other ball counts.
     */
    public static void update_needBoard() {

        int balls;
        if (curOverBalls == BallsPerOver) {
            balls = TotalOvers * BallsPerOver - curOversCompleted * BallsPerOver;
        } else {
            balls = TotalOvers * BallsPerOver - ((curOversCompleted * BallsPerOver) + curOverBalls);
        }
        int runs = Target - curScore;

        String FI_teamname = TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase();
        String SI_teamname = TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase();

        String FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        String SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);

        Map<String, Object> map = new HashMap<>();
        map.put("needruns", runs);
        map.put("remballs", balls);
        map.put("teamA", FI_teamname);
        map.put("teamB", SI_teamname);
        map.put("teamA_logo", FI_teamlogo);
        map.put("teamB_logo", SI_teamlogo);
        EditActivity_Cricket.userVmix.child("needBoard").updateChildren(map);
    }

    /**
     * Updates only the two bowler fields of main_scoreboard under userVmix: the current bowler as
     * "name`runs`overs`wickets", left empty when no bowler is set or he is not in the bowling
     * list, and the last over's bowler name.
     */
    public static void showBowlerOvers_vmx() {

        String currentBowler = "", bowler_runs = "", bowler_over = "", bowler_wkt = "", lastbowler = "";
        int bowlerIndex;
        if (!CurrentBowler.equals("-")) {
            bowlerIndex = BowlingPID_arrList.indexOf(CurrentBowler);
            if (bowlerIndex > -1) {
                currentBowler = TournamentActivity_Cricket.getPlayername(CurrentBowler);
                bowler_wkt = BowlerWickets_arrList.get(bowlerIndex);
                bowler_runs = BowlerRuns_arrList.get(bowlerIndex);
                bowler_over = BowlerOvers_arrList.get(bowlerIndex);
            }
        }

        if (!LastOverBowler.equals("-"))
            lastbowler = TournamentActivity_Cricket.getPlayername(LastOverBowler);

        Map<String, Object> map = new HashMap<>();
        map.put("currentBowler", currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt);
        map.put("lastbowler", lastbowler);

        EditActivity_Cricket.userVmix.child("main_scoreboard").updateChildren(map);
    }

    /**
     * Writes both team names, logos and colours with match number, overs and match state to
     * vsTeamLogo, then names vsTeamLogo as the current panel; the data write is issued before the
     * panel switch.
     */
    public static void show_LogovsLogo_vmix() {

        String FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        String SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        Map<String, Object> map = new HashMap<>();

        map.put("teamA", TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase());
        map.put("teamB", TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase());
        map.put("MatchNumber", "Match No. " + MatchNumber);
        map.put("Overs", TotalOvers);
        map.put("MatchState", MatchState);
        map.put("teamA_logo", FI_teamlogo);
        map.put("teamB_logo", SI_teamlogo);
        map.put("teamA_color", TournamentActivity_Cricket.getTeamColor(BatFirstId));
        map.put("teamB_color", TournamentActivity_Cricket.getTeamColor(BatSecondId));

        EditActivity_Cricket.userVmix.child("vsTeamLogo").updateChildren(map);

        EditActivity_Cricket.updateCurrentPanel_vmx("vsTeamLogo");

    }

    /**
     * Sends the striker and non-striker with names, images, individual runs and balls, partnership
     * contributions and the partnership totals to currentPartnership. Both players are looked up
     * by their index in the current batting list, and the team shown is the side batting in the
     * current innings.
     */
    public static void showCurrentPartnership_vmix()
    {
        String playerID1 = Striker;
        String playerID2 = Non_Striker;

        int pos1 = BattingPID_arrList.indexOf(playerID1);
        int pos2 = BattingPID_arrList.indexOf(playerID2);

        String imgPath1 = TournamentActivity_Cricket.getPlayerImage(playerID1);
        String imgPath2 = TournamentActivity_Cricket.getPlayerImage(playerID2);

        String teamID = currentInning.equals("1st")?BatFirstId:BatSecondId;

        String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
        String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("partner1", TournamentActivity_Cricket.getPlayername(playerID1));
        updateMap.put("partner2", TournamentActivity_Cricket.getPlayername(playerID2));

        updateMap.put("imgpath1", imgPath1);
        updateMap.put("imgpath2", imgPath2);


        updateMap.put("team_logo", team_logo);
        updateMap.put("team_color", team_color);

        updateMap.put("partner1_runs", BatsmenRuns_arrList.get(pos1));
        updateMap.put("partner1_balls", BatsmenBallsF_arrList.get(pos1));

        updateMap.put("partner2_runs", BatsmenRuns_arrList.get(pos2));
        updateMap.put("partner2_balls", BatsmenBallsF_arrList.get(pos2));

        updateMap.put("partner1_contri_runs", BatsmenPshipRuns_arrList.get(pos1));
        updateMap.put("partner1_contri_balls", BatsmenPshipBalls_arrList.get(pos1));

        updateMap.put("partner2_contri_runs", BatsmenPshipRuns_arrList.get(pos2));
        updateMap.put("partner2_contri_balls", BatsmenPshipBalls_arrList.get(pos2));

        updateMap.put("CurrentPartnershipRuns", curPship_runs);
        updateMap.put("CurrentPartnershipBalls", curPship_balls);

        EditActivity_Cricket.userVmix.child("currentPartnership").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("currentPartnership");
    }

    /**
     * Sends both squads as "`"-joined player names, in squad-list order, with team names, colours,
     * logos, match details and the squad limit to teamSquad, then names that panel as current.
     */
    public static void showTeamSquad_vmix()
    {
        String teamIdA = BatFirstId;
        String teamIdB = BatSecondId;

        String logoA = TournamentActivity_Cricket.getTeamLogo(teamIdA);
        String logoB = TournamentActivity_Cricket.getTeamLogo(teamIdB);

        ArrayList<String> playerList_secondA = new ArrayList<>();

        for (int i = 0; i < arrList_batFirst_squad.size(); i++) {

            String playerID = arrList_batFirst_squad.get(i);
            playerList_secondA.add(TournamentActivity_Cricket.getPlayername(playerID));
        }

        ArrayList<String> playerList_secondB = new ArrayList<>();

        for (int i = 0; i < arrList_batSec_squad.size(); i++) {

            String playerID = arrList_batSec_squad.get(i);
            playerList_secondB.add(TournamentActivity_Cricket.getPlayername(playerID));
        }



        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("teamA", TournamentActivity_Cricket.getTeamname(teamIdA).toUpperCase());
        updateMap.put("teamB", TournamentActivity_Cricket.getTeamname(teamIdB).toUpperCase());

        updateMap.put("teamA_color", TournamentActivity_Cricket.getTeamColor(teamIdA));
        updateMap.put("teamB_color", TournamentActivity_Cricket.getTeamColor(teamIdB));


        updateMap.put("teamA_logo", logoA);
        updateMap.put("teamB_logo", logoB);

        updateMap.put("teamASquad", TextUtils.join("`", playerList_secondA));
        updateMap.put("teamBSquad", TextUtils.join("`", playerList_secondB));

        updateMap.put("matchnum", "Match No. " + MatchNumber);
        updateMap.put("matchstate", MatchState);

        updateMap.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);

        EditActivity_Cricket.userVmix.child("teamSquad").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("teamSquad");

    }

    /**
     * Sends one squad with names and player images, chosen by team: "Bat First" picks the first
     * side and any other value the second. The squad list is copied with clone before use, and the
     * toss line says "elected to bat" when the toss winner batted first.
     */
    public static void show_TeamSquad_withImg_vmix(String team)
    {
        String toss_details;

        if(TossWinTeamId.equals(BatFirstId))
            toss_details = "won the toss and elected to bat";
        else
            toss_details = "won the toss and elected to field";


        ArrayList<String> teamIdArr = new ArrayList<>();

        String teamID, teamName;

        if(team.equals("Bat First"))  {
            teamID = BatFirstId;
            teamName = TournamentActivity_Cricket.getTeamname(teamID);
            teamIdArr = (ArrayList<String>) arrList_batFirst_squad.clone();
        }
        else {
            teamID = BatSecondId;
            teamName = TournamentActivity_Cricket.getTeamname(teamID);
            teamIdArr = (ArrayList<String>) arrList_batSec_squad.clone();
        }


        ArrayList<String> Propic_urls_arr = new ArrayList<>();
        ArrayList<String> playerName_arr = new ArrayList<>();

        for (int i = 0; i < teamIdArr.size(); i++) {

            String playerID = teamIdArr.get(i);

            playerName_arr.add(TournamentActivity_Cricket.getPlayername(playerID));
            Propic_urls_arr.add(TournamentActivity_Cricket.getPlayerImage(playerID));
        }

        String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
        String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("teamname", teamName);
        updateMap.put("toss_team", TournamentActivity_Cricket.getTeamname(TossWinTeamId).toUpperCase());
        updateMap.put("toss_details", toss_details);

        updateMap.put("team_logo", team_logo);
        updateMap.put("team_color", team_color);
        updateMap.put("matchnum", "Match No. " + MatchNumber);
        updateMap.put("matchState", MatchState);
        updateMap.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);


        updateMap.put("playerName_arr", TextUtils.join("`", playerName_arr));
        updateMap.put("propic_urls_arr", TextUtils.join("`", Propic_urls_arr));

        EditActivity_Cricket.userVmix.child("teamSquad_withImg").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("teamSquad_withImg");

    }

    /**
     * Builds the dismissed-batsman card for LastOutBatsmen, reading his figures at his batting
     * index. The runs gain "*" when he is marked not out. The dismissal text depends on the code,
     * and only catches and stumpings fill outdetails2 with "  b  BOWLER"; names are shortened to
     * 12 characters and upper-cased.
     */
    public static void showDismisalBatsmen()
    {
        if(!LastOutBatsmen.equals("-")){

            int pos = BattingPID_arrList.indexOf(LastOutBatsmen);

            int runs = Integer.parseInt(BatsmenRuns_arrList.get(pos));
            int balls = Integer.parseInt(BatsmenBallsF_arrList.get(pos));
            int fours = Integer.parseInt(Batsmen4s_arrList.get(pos));
            int sixes = Integer.parseInt(Batsmen6s_arrList.get(pos));


            String playerName_out = MainActivity.getCapitalize(TournamentActivity_Cricket.getPlayername(LastOutBatsmen));


            String outDetails = BatsmenOutDetails_arrList.get(pos);
            String playerID_byBowler = BatsmenOut_byBowler_arrList.get(pos);


            //-------------------OUT BAT detail ---------------

            String outdetails1 = "";
            String outdetails2 = "";
            String playerName1 = "";
            String playerName2 = "";

            if(outDetails.equals("not out"))
            {
                outdetails1 = BatsmenRuns_arrList.get(pos) + "*";
                outDetails = "";
            }
            else
            {
                outdetails1 = BatsmenRuns_arrList.get(pos);

                if(outDetails.equals("lbw") || outDetails.equals("hit-wicket"))
                {
                    playerName2 = "b " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = outDetails + "  " + playerName2;
                }
                else if(outDetails.equals("b"))
                {
                    // Examples of the text: "b" becomes "b BOWLER", "lbw" becomes "lbw  b BOWLER",
                    // "c" becomes "c FIELDER" with the bowler in outdetails2, and a run-out
                    // becomes "run out  (F1 / F2)" or "run out  (F1)" when the second fielder is
                    // "-".
                    playerName2 = "b " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = playerName2;
                }
                else if(outDetails.equals("c & b"))
                {
                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    playerName2 = "c & b " + playerName1;
                    outDetails = outDetails + " " + playerName1;
                }
                else if(outDetails.equals("c") || outDetails.equals("st"))
                {
                    String playerID_byFielder = BatsmenOut_byFielder_arrList.get(pos);

                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byFielder), 12).toUpperCase();
                    outdetails2 = "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = outDetails + " " + playerName1;
                }

                else if(outDetails.equals("run out"))
                {
                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(BatsmenOut_byFielder_arrList.get(pos)), 12).toUpperCase();

                    String playerID_byFielder = BatsmenOut_byFielder2_arrList.get(pos);

                    if(!playerID_byFielder.equals("-")){
                        playerName2 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byFielder), 12).toUpperCase();
                        outDetails = outDetails + "  (" + playerName1 + " / " + playerName2 + ")";
                    }
                    else {
                        outDetails = outDetails + "  (" + playerName1 + ")";
                    }

                }


            }


            //---------------------------------------------


            // a batsman can be out without facing a ball
            String strikeRate = df.format(balls == 0 ? 0 : (runs*100f)/balls);
            // The card uses the dismissed player's image and the logo and colour of the side
            // batting in the current innings, then names outbatsmen as the current panel.
            String imgPath = TournamentActivity_Cricket.getPlayerImage(LastOutBatsmen);

            String teamID = currentInning.equals("1st")?BatFirstId:BatSecondId;

            String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
            String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

            Map<String, Object> updateMap = new HashMap<>();

            updateMap.put("outbatsmen", playerName_out);
            updateMap.put("runs", outdetails1);
            updateMap.put("balls", balls);
            updateMap.put("outdetails1", outDetails);
            updateMap.put("outdetails2", outdetails2);

            updateMap.put("four", fours);
            updateMap.put("six", sixes);
            updateMap.put("sr", strikeRate);

            updateMap.put("team_logo", team_logo);
            updateMap.put("imgpath", imgPath);
            updateMap.put("team_color", team_color);

            EditActivity_Cricket.userVmix.child("outbatsmen").updateChildren(updateMap);

            EditActivity_Cricket.updateCurrentPanel_vmx("outbatsmen");

        }

    }

    /**
     * Reads the tournament totals "fours`sixes", adds one to the matching count for "FOUR" or
     * "SIX", and writes both back as strings; for example "120`45" with "SIX" writes 120 and 46,
     * and any other boundary_type writes the counts unchanged.
     */
    public static void setFourSixCount_vmix(String boundary_type)
    {
        String[] countArr = TournamentActivity_Cricket.getTournament_FoursSixesCount().split("`");
        int tournament_fourCount = Integer.parseInt(countArr[0]);
        int tournament_sixCount = Integer.parseInt(countArr[1]);


        Log.d("4s6stournmnt", tournament_fourCount+"|"+tournament_sixCount);

        if(boundary_type.equals("FOUR"))
        {
            tournament_fourCount = tournament_fourCount+1;
        }
        else if(boundary_type.equals("SIX"))
        {
            tournament_sixCount = tournament_sixCount+1;
        }

        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("tournament_Fours", tournament_fourCount+"");
        updateMap.put("tournament_Sixes", tournament_sixCount+"");

        EditActivity_Cricket.userVmix.child("tournament_Sixes_Fours").updateChildren(updateMap);

    }

    //---------------------- SORTING ARRAY -------------------------

    public static String[][] arraySort_AscDesc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {
        //Sort first column (asc), then second column (desc)

        //copying Arraylist to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        // Copies three parallel lists into an n × 3 table, with n taken from team_arr, so the
        // other two lists must be at least as long. Columns 0 and 1 must hold numbers because the
        // comparator parses them; column 2 is carried along but never compared. Rows are ordered
        // by column 0 ascending, then column 1 descending. Example: [2,50], [1,30], [1,40] sorts
        // to [1,40], [1,30], [2,50]. Arrays.sort on objects is stable, so rows equal on both keys
        // keep their input order.
        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {

                if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }

    /**
     * Same table build as arraySort_AscDesc, but both keys descend: [2,50], [1,30], [1,40] sorts
     * to [2,50], [1,40], [1,30]. Column 2 is not compared, and rows equal on both keys keep their
     * input order.
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {

        //Sort first column (desc), then second column (desc)


        //copying Array-list to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {


                if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }

    /**
     * Same table build, with column 0 descending and column 1 ascending for ties: [2,50], [1,30],
     * [1,40] sorts to [2,50], [1,30], [1,40]. Column 2 is not compared.
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {
        //Sort first column (desc), then second column (asc)


        //copying Array-list to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {


                if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press of a key hold closes the screen and consumes the event;
        // repeated presses and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {


            this.finish();
            return true; // consumed.
        }

        return super.onKeyDown(keyCode, event);
    }
}
