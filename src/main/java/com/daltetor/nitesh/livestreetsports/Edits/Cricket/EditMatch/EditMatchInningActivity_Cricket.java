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

/**
 * Match, innings and scoring state lives in public static fields so other classes can read and
 * write it directly. These values outlive any one instance of this activity, so fields that differ
 * per match must be reset or reloaded on each load.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {
    /**
     * This is only the starting value; each load resets it to 6 and then takes the stored value if
     * the match has one.
     */
    public static int BallsPerOver = 6;
    public static String BatFirstId;
    public static String BatSecondId;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenCareerHS_arrList;
    public static ArrayList<String> BatsmenCareerMatches_arrList;
    public static ArrayList<String> BatsmenCareerRuns_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;//for run out
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static String BatsmenPos1 = "-";
    public static String BatsmenPos2 = "-";
    public static ArrayList<String> BatsmenPshipBalls_arrList;
    public static ArrayList<String> BatsmenPshipRuns_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlerCareerBBI_arrList;
    public static ArrayList<String> BowlerCareerMatches_arrList;
    public static ArrayList<String> BowlerCareerWickets_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerHattrickState_arrList;
    public static ArrayList<String> BowlerHattrickWicketIds_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static String BowlerState = "not added";
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static int Bye_total;
    public static String CanceledBowler = "-";
    public static String Commentator = "";
    public static String CurrentBowler = "-";
    public static ArrayList<String> CurrentOverArray_arrList;
    public static int FIUndoBalls;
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
    public static String FI_int_data;
    public static int FI_superOverBalls;
    public static int FI_superOverScore;
    public static int FI_superOverWickets;
    public static int FI_thisOverRuns;
    public static ArrayList<String> FallAtOver_arrList;
    public static ArrayList<String> FallAtScore_arrList;
    public static ArrayList<String> FastestArray_arrList;
    public static String FixtureState = "";
    public static String GroundNum;
    public static String Group;
    public static ArrayList<String> Hattrick_arrList;
    public static String InngState = "running";
    public static String LastOutBatsmen = "-";
    public static String LastOverBowler = "-";
    public static int LegBye_total;
    public static String MatchId;
    public static String MatchNumber;
    public static String MatchStartDate;
    public static String MatchState;
    public static String ND_logo = "ON";
    public static int NoBall_total;
    public static String NonStrikerState = "not added";
    public static String Non_Striker = "-";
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
    public static int Target;
    public static String TieState = "-";
    public static String TossWinTeamId;
    public static int TotalOvers;
    public static int UndoBalls;
    public static ArrayList<String> WicketNo_arrList;
    public static int Wide_total;
    public static String WinMargin = "-";
    public static String Winner = "-";
    public static ArrayList<String> arrList_batFirst_squad;
    public static ArrayList<String> arrList_batSec_squad;
    public static int bowlerGivenRuns;
    public static String callFrom;
    public static String chgBatsmenState = "-";
    public static ArrayList<String> comBallType_arrList;
    public static ArrayList<String> comBalls_arrList;
    public static ArrayList<String> comBowler_arrList;
    public static ArrayList<String> comOutBatsmen_arrList;
    public static ArrayList<String> comRuns_arrList;
    public static ArrayList<String> comRuns_circle_arrList;
    public static ArrayList<String> comStatsComm_arrList;
    public static ArrayList<String> comStriker_arrList;
    public static String counter_4s6s = "OFF";
    public static int curOverBalls;
    public static int curOverRuns;
    public static int curOversCompleted;
    public static int curPship_balls;
    public static int curPship_runs;
    public static int curScore;
    public static int curWickets;
    public static String currentInning = "1st";
    public static DecimalFormat df;
    public static EditActivity_Cricket editact;
    public static ImageView img_back;
    public static ArrayList<String> latestBBI_arrList;
    public static DatabaseReference liveMatchDB;
    public static String loopRequest = "";
    public static String loopstate = "start";
    public static DatabaseReference mDatabase;
    public static Toolbar mToolbar;
    public static MainActivity main;
    public static String powerPlay = "no";
    public static ProgressDialog progressDialog;
    public static String scorer;
    public static TextView subtitleBar;
    public static int superOverBalls;
    public static int superOverScore;
    public static int superOverWickets;
    public static TabLayout tabLayout;
    public static int thisOverRuns;
    public static int thisOverWkts;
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
    public static DatabaseReference tourDatabase;
    public static TournamentActivity_Cricket trAct;
    public static ViewPagerAdapter vpadapter;
    public static ViewPager vpager;
    public static String wkt4s6s_graphicsplay = "ON";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // The toolbar's default title is cleared because the title and subtitle are shown in the
        // custom TextViews found below.
        getSupportActionBar().setTitle(null);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        // Back and outside taps cannot close the dialog, so it stays up while the match loads.
        progressDialog.setCancelable(false);
        progressDialog.show();

        arrList_batFirst_squad = new ArrayList<>();
        arrList_batSec_squad = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // Without extras the method stops here, so no database references, tabs or back
            // handler are set up.
            return;
        } else {
            callFrom = extras.getString("callingFrom");
            MatchId = extras.getString("matchid");
        }

        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // This relies on TournamentActivity_Cricket.TourId being set before this activity starts.
        // The match path is Tournaments_Details/<TourId>/LiveMatches/<MatchId>.
        tourDatabase = mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId);
        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);
        // The client keeps a local copy of this match node in sync, so the single-value reads
        // below can be answered from that copy.
        liveMatchDB.keepSynced(true);

        tabLayout = findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The format always shows exactly two decimals: 7.5 becomes "7.50", 3 becomes "3.00", and
        // 3.456 rounds to "3.46".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The whole match is re-read every time the screen resumes. The list initialisers run
        // before the fetch is started.
        initialise_current_arrayList();
        initialise_FI_arrayListVariables();
        retriveAllMatchData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this before onResume during a restore, and onResume repeats the same three
        // calls.
        initialise_current_arrayList();
        initialise_FI_arrayListVariables();
        retriveAllMatchData();
    }

    public void retriveAllMatchData() {
        // This reads the node once. Later changes made elsewhere are not pushed to this listener.
        liveMatchDB.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dSnapshot) {
                // An empty or missing match node ends the screen with a message. Only the branch
                // below reads fields.
                if (dSnapshot.hasChildren()) {
                    // Each of these children must be present. Unlike FixtureState and BallsPerOver
                    // below, these reads have no fallback, and the numeric ones must parse as
                    // integers.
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

                    // This is reset on every load because the field is static. Without the reset,
                    // a value from a previously opened match would carry over when this match has
                    // no FixtureState child.
                    FixtureState = "LIVE";
                    if (dSnapshot.child("FixtureState").exists()) {
                        FixtureState = dSnapshot.child("FixtureState").getValue().toString();
                    }
                    // This is reset for the same reason. A match stored without BallsPerOver is
                    // treated as six balls per over.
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

                    // Squad and title are loaded only after the match fields above have been
                    // filled.
                    getUpdatedSquad();
                    showTitleBar();

                    // The next step depends on the inning. In the first inning, a positive
                    // undoballs count restores undo data; otherwise the tabs are built directly.
                    // In any other inning, FIballs of 0 together with a Target of 1 or less goes
                    // to checkFirstIngDeatails, and every other case loads the earlier inning with
                    // retrieve_FirstInning.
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
                    // The string needs at least two numeric parts. For example, "12`5" yields 12
                    // fours and 5 sixes, while a non-numeric part throws NumberFormatException.
                    int tournamentFours = Integer.parseInt(foursSixes[0]);
                    int tournamentSixes = Integer.parseInt(foursSixes[1]);
                    Map<String, Object> map = new HashMap<>();
                    // The counts are written back as strings, so a parsed "012" is stored as "12".
                    map.put("tournament_Fours", "" + tournamentFours);
                    map.put("tournament_Sixes", "" + tournamentSixes);
                    // updateChildren changes only these two keys under tournament_Sixes_Fours and
                    // leaves sibling keys untouched.
                    EditActivity_Cricket.userVmix.child("tournament_Sixes_Fours").updateChildren(map);
                } else {
                    // A missing match node is reported as a completed match.
                    Toast.makeText(EditMatchInningActivity_Cricket.this, "Match has been completed. Please refresh", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
