/*
 * Shows the scorecard of one completed cricket match, built from lists already held in
 * TournamentActivity_Cricket plus one Firebase read for super-over data. onCreate binds the views
 * and reads the "matchid" and "callingFrom" extras. initialiseVariables then resets every
 * per-match static field, and retriveAllMatchData finds the match row, parses its delimited
 * strings into per-innings lists and draws the header. After the tie read finishes, setFragments
 * builds six tabs. Match state lives in public static fields, so it outlives this instance and any
 * class can read it without a reference; static helpers format names, dismissals and run rates and
 * sort parallel lists.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ViewCompletedMatchActivity_Cricket extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static, so it points at the toolbar of whichever instance of this screen ran onCreate last.
     */
    public static Toolbar mToolbar;
    TextView titleBar, subtitleBar;
    ImageView img_back;
    /**
     * Header views for both team names, each innings' score/wickets and overs, and the result
     * line; display_TeamScore fills all of them.
     */
    TextView tv_batFirstTeam, tv_batSecTeam, tv_FI_scoreWkt, tv_FI_overs, tv_SI_scoreWkt, tv_SI_overs, tv_tossBar;
    private CircleImageView tmlogo1, tmlogo2;
    TabLayout tabLayout;
    ViewPagerAdapter vpadapter;
    ViewPager vpager;

    /**
     * Rows for the super-over scores under each team; display_TeamScore shows them only when
     * TieState contains "Super Over" and hides them otherwise.
     */
    public static LinearLayout LL_FI_tie, LL_SI_tie;
    TextView tv_FI_scorewkt_tie, tv_SI_scorewkt_tie, tv_FI_overs_tie, tv_SI_overs_tie;
    RelativeLayout RL_youtube;
    /**
     * Modal loading dialog; onCreate shows it and setFragments is the only place that dismisses
     * it.
     */
    ProgressDialog progressDialog;
    public static MainActivity main;

    /**
     * Read from the "callingFrom" extra; setFragments compares it with "ViewSquadActivity" to
     * choose which tab is shown first.
     */
    public static String callFrom;
    /**
     * Match-level values copied from the matching row in retriveAllMatchData; initialiseVariables
     * sets them to empty strings first.
     */
    public static String BatFirstId, BatSecondId, MatchId, MatchState, MatchFormat, Group;
    public static String MatchStartDate, MatchEndDate;

    public static String POM, WinnerId, WinMargin, TossWinTeamId;
    /**
     * "-" means no tie data. The Firebase tie read replaces it with the first backtick field of
     * the tie string, and display_TeamScore checks it for the text "Super Over".
     */
    public static String toss_optTo, TieState = "-";
    /**
     * BallsPerOver starts at 6 and is overwritten for each match; getCRR uses it to turn an overs
     * string into balls. TotalOvers appears in the subtitle.
     */
    public static int BallsPerOver = 6, TotalOvers;
    /**
     * youtubeId is what the player callback cues; scorer and MatchNumber come straight from the
     * match row.
     */
    public static String scorer, MatchNumber, youtubeId;
    public static String currentInning;

    /**
     * FI_ fields belong to the side with BatFirstId, whose display name is looked up from that id;
     * the SI_ fields mirror them for BatSecondId.
     */
    public static String FI_Captain;
    public static String FI_customTeamname;
    public static String FI_overs;
    /**
     * Integer totals parsed from the match row; the five extras come from one comma string in the
     * order bye, leg-bye, wide, no-ball, penalty.
     */
    public static int FI_score, FI_Wickets, FI_Bye, FI_LegBye, FI_NoBall, FI_Penalty, FI_Wide, FI_LatsOverRuns;
    /**
     * Squad entries are split on backticks, unlike the comma lists that follow.
     */
    public static ArrayList<String> FI_squad;
    /**
     * Each list below is filled from one comma-separated column of a backtick-separated table, so
     * entry i of lists from the same table describes the same row as long as the stored columns
     * have equal lengths.
     */
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;
    public static ArrayList<String> FI_PshipPartners1_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList;
    public static ArrayList<String> FI_PartnershipRuns_arrList;
    public static ArrayList<String> FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PartnershipOutDetails_arrList;
    public static ArrayList<String> FI_PshipPartners1_runs_arrList;
    public static ArrayList<String> FI_PshipPartners2_runs_arrList;
    public static ArrayList<String> FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_balls_arrList;
    /**
     * In the stored bowling table economy is column 5, ahead of dots, 4s and 6s, so the column
     * order differs from the order these fields are declared in.
     */
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;
    public static ArrayList<String> FI_fastest30s50s100s_arrList;
    public static ArrayList<String> FI_Hattrick_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;
    /**
     * Commentary columns in stored order; the runs list alone is split on "|" instead of ",".
     */
    public static ArrayList<String> FI_comBalls_arrList;
    public static ArrayList<String> FI_comBowler_arrList;
    public static ArrayList<String> FI_comStriker_arrList;
    public static ArrayList<String> FI_comRuns_circle_arrList;
    public static ArrayList<String> FI_comRuns_arrList;
    public static ArrayList<String> FI_comBallType_arrList;
    public static ArrayList<String> FI_comOutBatsmen_arrList;
    /**
     * Holds only the non-empty backtick segments of the commentary stats string.
     */
    public static ArrayList<String> FI_comStats_arrList;

    /**
     * Second-innings counterparts, filled by the same parsing steps as the FI_ fields but from the
     * SI_ columns of the same match row.
     */
    public static String SI_Captain;
    public static String SI_customTeamname;
    public static String SI_overs;
    public static int SI_score, SI_Wickets, SI_Bye, SI_LegBye, SI_NoBall, SI_Penalty, SI_Wide, SI_LatsOverRuns;
    public static ArrayList<String> SI_squad;
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_WicketNo_arrList;
    public static ArrayList<String> SI_FallAtScore_arrList;
    public static ArrayList<String> SI_FallAtOver_arrList;
    public static ArrayList<String> SI_PshipPartners1_arrList;
    public static ArrayList<String> SI_PshipPartners2_arrList;
    public static ArrayList<String> SI_PartnershipRuns_arrList;
    public static ArrayList<String> SI_PartnershipBalls_arrList;
    public static ArrayList<String> SI_PartnershipOutDetails_arrList;
    public static ArrayList<String> SI_PshipPartners1_runs_arrList;
    public static ArrayList<String> SI_PshipPartners2_runs_arrList;
    public static ArrayList<String> SI_PshipPartners1_balls_arrList;
    public static ArrayList<String> SI_PshipPartners2_balls_arrList;
    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> SI_BowlerOvers_arrList;
    public static ArrayList<String> SI_BowlerMaiden_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;
    public static ArrayList<String> SI_BowlerDot_arrList;
    public static ArrayList<String> SI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList;
    public static ArrayList<String> SI_fastest30s50s100s_arrList;
    public static ArrayList<String> SI_Hattrick_arrList;
    public static ArrayList<String> SI_BowlerEconomy_arrList;
    public static ArrayList<String> SI_BowlerExtrasWide_arrList;
    public static ArrayList<String> SI_BowlerExtrasNoBall_arrList;
    public static ArrayList<String> SI_comBalls_arrList;
    public static ArrayList<String> SI_comBowler_arrList;
    public static ArrayList<String> SI_comStriker_arrList;
    public static ArrayList<String> SI_comRuns_circle_arrList;
    public static ArrayList<String> SI_comRuns_arrList;
    public static ArrayList<String> SI_comBallType_arrList;
    public static ArrayList<String> SI_comOutBatsmen_arrList;
    public static ArrayList<String> SI_comStats_arrList;

    /**
     * Super-over figures kept as the raw strings from the tie data; each stays "0" until the tie
     * read sets it.
     */
    public static String FI_superOverScore = "0", FI_superOverWickets = "0", FI_superOverBalls = "0";
    public static String SI_superOverScore = "0", SI_superOverWickets = "0", SI_superOverBalls = "0";

    /**
     * Team ids from the tie data; display_TeamScore compares tieBatSecondId with BatFirstId to
     * decide which header row each super-over score goes beside.
     */
    public static String tieBatFirstId = "", tieBatSecondId = "";
    /**
     * Super-over per-player columns, each split on commas from fields 9 to 14 of the tie string.
     */
    public static ArrayList<String> tieBattingPID_arrList;
    public static ArrayList<String> tieBattingIng_arrlist;
    public static ArrayList<String> tieBatsmenRuns_arrList;
    public static ArrayList<String> tieBatsmenBalls_arrList;
    public static ArrayList<String> tieBatsmenOutDetails_arrList;
    public static ArrayList<String> tieBowlingPID_arrList;
    /**
     * Shared two-decimal formatter used by getCRR; it is null until onCreate creates it.
     */
    public static DecimalFormat df;


    TournamentActivity_Cricket trAct;

    /**
     * Binds the views and starts the load; the tabs appear later, from inside the Firebase
     * callback, not from this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_completed_match__cricket);

        //Objects initialisation
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clearing the default action-bar title leaves only the custom title and subtitle text
        // views showing text.
        getSupportActionBar().setTitle(null);

        // Custom toolbar title views; showTitleBar turns both into scrolling marquees.
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        img_back = (ImageView) findViewById(R.id.img_back);

        tv_batFirstTeam = (TextView) findViewById(R.id.tv_FI_Team);
        tv_batSecTeam = (TextView) findViewById(R.id.tv_SI_Team);
        tv_FI_scoreWkt = (TextView) findViewById(R.id.tv_FI_scorewkt);
        tv_SI_scoreWkt = (TextView) findViewById(R.id.tv_SI_scorewkt);
        tv_FI_overs = (TextView) findViewById(R.id.tv_FI_overs);
        tv_SI_overs = (TextView) findViewById(R.id.tv_SI_overs);
        tv_tossBar = (TextView) findViewById(R.id.textview_tossbar);
        tmlogo1 = (CircleImageView) findViewById(R.id.teamlogo1);
        tmlogo2 = (CircleImageView) findViewById(R.id.teamlogo2);

        //Super Over Tie Scorecard Objects
        LL_FI_tie = (LinearLayout) findViewById(R.id.LL_FI_tie);
        LL_SI_tie = (LinearLayout) findViewById(R.id.LL_SI_tie);
        tv_FI_scorewkt_tie = (TextView) findViewById(R.id.tv_FI_scorewkt_tie);
        tv_SI_scorewkt_tie = (TextView) findViewById(R.id.tv_SI_scorewkt_tie);
        tv_FI_overs_tie = (TextView) findViewById(R.id.tv_FI_overs_tie);
        tv_SI_overs_tie = (TextView) findViewById(R.id.tv_SI_overs_tie);

        // retriveAllMatchData hides this area when it loads the match.
        RL_youtube = (RelativeLayout) findViewById(R.id.RL_youtube);

        main = new MainActivity();
        trAct = new TournamentActivity_Cricket();

        // The user cannot cancel the dialog, so it stays up until setFragments runs, which happens
        // only after the match row is found and the Firebase tie read has answered.
        progressDialog = new ProgressDialog(ViewCompletedMatchActivity_Cricket.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no match id, so nothing is loaded, the dialog is never shown and
        // the tab views below are never bound.
        if (extras == null) return;

        // MatchId is read on every creation, including recreation, so onRestoreInstanceState
        // reloads the same match.
        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        // The toolbar back arrow closes the screen, the same as the hardware back key handled in
        // onKeyDown.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //format for double number 2 digit decimal format
        df = new DecimalFormat("#.##");
        // "#.##" alone would drop trailing zeros; the minimum of two fraction digits keeps them,
        // so 7.5 prints as "7.50" and 6 as "6.00".
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // This also runs on recreation, because it comes before the savedInstanceState check;
        // onRestoreInstanceState then reloads the data and setFragments dismisses the dialog.
        progressDialog.show();
        // initialiseVariables must run before retriveAllMatchData. Every list is filled with
        // Collections.addAll, which appends, so loading into lists that were not reset would
        // repeat each row.
        // On recreation onRestoreInstanceState does the reset and reload instead.
        if (savedInstanceState == null) {
            initialiseVariables();
            retriveAllMatchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onStart and only when a saved Bundle exists, while onCreate loads only when none
     * exists, so the two load paths never both run in one creation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initialiseVariables();
        retriveAllMatchData();
    }


    //called when OnInitializeListener initialization fails
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // Shows a long toast when the YouTube player cannot be set up; nothing else on screen
        // changes.
        Toast.makeText(this, "Failed to initialize video.", Toast.LENGTH_LONG).show();
    }

    //called when OnInitializeListener initialization is successful
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // Guard placed before any listener is attached to the player.
        if (player == null) return;

        // A restored player already holds its video and position, so the video is cued only on a
        // fresh start; cueVideo loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(youtubeId);
        }

        // Adding a player change listener
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason arg0) {
                // Called when an error occurs.
            }

            @Override
            public void onLoaded(String arg0) {
                // Called when video successfully loads.
            }

            @Override
            public void onLoading() {
                // Called whenever video is loading.
            }

            @Override
            public void onVideoEnded() {
                // Called when video has finished playing.
            }

            @Override
            public void onVideoStarted() {
                // Called when video has started playing.
            }
        });

        // The playback handlers are empty as well.
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onBuffering(boolean arg0) {
                // Called when buffering starts or ends.
            }

            @Override
            public void onPaused() {
                // Called when the video player is paused.
            }

            @Override
            public void onPlaying() {
                // Called when the video player is playing.
            }

            @Override
            public void onSeekTo(int arg0) {
                // Called when a jump in playback position occurs.
            }

            @Override
            public void onStopped() {
                // Called when playback stops for a reason other than being paused.
            }
        });

        // Entering or leaving fullscreen reloads the same video at the current playback time, so
        // viewing resumes where it was; unlike cueVideo, loadVideo starts playing.
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                player.loadVideo(youtubeId, player.getCurrentTimeMillis());
            }
        });
    }

    /**
     * Resets every per-match static field. Lists are replaced with new instances rather than
     * cleared, so a list reference taken before the reset keeps its old rows. BallsPerOver,
     * youtubeId, currentInning and both last-over run counts are not reset here;
     * retriveAllMatchData assigns them once it finds the match.
     */
    public void initialiseVariables() {
        BatFirstId = "";
        BatSecondId = "";
        MatchState = "";
        MatchFormat = "";
        MatchStartDate = "";
        MatchEndDate = "";
        POM = "";
        WinnerId = "";
        WinMargin = "";
        toss_optTo = "";
        scorer = "";
        MatchNumber = "";
        TossWinTeamId = "";
        Group = "";
        // Stays 0 until the match row's TotalOvers is parsed.
        TotalOvers = 0;

        FI_Captain = "";
        FI_customTeamname = "";
        FI_overs = "";
        FI_score = 0;
        FI_Wickets = 0;
        FI_Bye = 0;
        FI_LegBye = 0;
        FI_NoBall = 0;
        FI_Penalty = 0;
        FI_Wide = 0;
        FI_squad = new ArrayList<>();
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
        FI_BowlingPID_arrList = new ArrayList<>();
        FI_BowlerOvers_arrList = new ArrayList<>();
        FI_BowlerMaiden_arrList = new ArrayList<>();
        FI_BowlerRuns_arrList = new ArrayList<>();
        FI_BowlerWickets_arrList = new ArrayList<>();
        FI_BowlerDot_arrList = new ArrayList<>();
        FI_Bowler4s_arrList = new ArrayList<>();
        FI_Bowler6s_arrList = new ArrayList<>();
        FI_fastest30s50s100s_arrList = new ArrayList<>();
        FI_Hattrick_arrList = new ArrayList<>();
        FI_BowlerEconomy_arrList = new ArrayList<>();
        FI_BowlerExtrasWide_arrList = new ArrayList<>();
        FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
        FI_comBalls_arrList = new ArrayList<>();
        FI_comBowler_arrList = new ArrayList<>();
        FI_comStriker_arrList = new ArrayList<>();
        FI_comRuns_circle_arrList = new ArrayList<>();
        FI_comRuns_arrList = new ArrayList<>();
        FI_comBallType_arrList = new ArrayList<>();
        FI_comOutBatsmen_arrList = new ArrayList<>();
        FI_comStats_arrList = new ArrayList<>();

        SI_Captain = "";
        SI_customTeamname = "";
        SI_overs = "";
        SI_score = 0;
        SI_Wickets = 0;
        SI_Bye = 0;
        SI_LegBye = 0;
        SI_NoBall = 0;
        SI_Penalty = 0;
        SI_Wide = 0;
        SI_squad = new ArrayList<>();
        SI_BattingPID_arrList = new ArrayList<>();
        SI_BatsmenRuns_arrList = new ArrayList<>();
        SI_BatsmenBallsF_arrList = new ArrayList<>();
        SI_BatsmenSR_arrList = new ArrayList<>();
        SI_Batsmen4s_arrList = new ArrayList<>();
        SI_Batsmen6s_arrList = new ArrayList<>();
        SI_BatsmenOutDetails_arrList = new ArrayList<>();
        SI_BatsmenOut_byFielder_arrList = new ArrayList<>();
        SI_BatsmenOut_byFielder2_arrList = new ArrayList<>();
        SI_BatsmenOut_byBowler_arrList = new ArrayList<>();
        SI_WicketNo_arrList = new ArrayList<>();
        SI_FallAtScore_arrList = new ArrayList<>();
        SI_FallAtOver_arrList = new ArrayList<>();
        SI_PshipPartners1_arrList = new ArrayList<>();
        SI_PshipPartners2_arrList = new ArrayList<>();
        SI_PartnershipRuns_arrList = new ArrayList<>();
        SI_PartnershipBalls_arrList = new ArrayList<>();
        SI_PartnershipOutDetails_arrList = new ArrayList<>();
        SI_PshipPartners1_runs_arrList = new ArrayList<>();
        SI_PshipPartners2_runs_arrList = new ArrayList<>();
        SI_PshipPartners1_balls_arrList = new ArrayList<>();
        SI_PshipPartners2_balls_arrList = new ArrayList<>();
        SI_BowlingPID_arrList = new ArrayList<>();
        SI_BowlerOvers_arrList = new ArrayList<>();
        SI_BowlerMaiden_arrList = new ArrayList<>();
        SI_BowlerRuns_arrList = new ArrayList<>();
        SI_BowlerWickets_arrList = new ArrayList<>();
        SI_BowlerDot_arrList = new ArrayList<>();
        SI_Bowler4s_arrList = new ArrayList<>();
        SI_Bowler6s_arrList = new ArrayList<>();
        SI_fastest30s50s100s_arrList = new ArrayList<>();
        SI_Hattrick_arrList = new ArrayList<>();
        SI_BowlerEconomy_arrList = new ArrayList<>();
        SI_BowlerExtrasWide_arrList = new ArrayList<>();
        SI_BowlerExtrasNoBall_arrList = new ArrayList<>();
        SI_comBalls_arrList = new ArrayList<>();
        SI_comBowler_arrList = new ArrayList<>();
        SI_comStriker_arrList = new ArrayList<>();
        SI_comRuns_circle_arrList = new ArrayList<>();
        SI_comRuns_arrList = new ArrayList<>();
        SI_comBallType_arrList = new ArrayList<>();
        SI_comOutBatsmen_arrList = new ArrayList<>();
        SI_comStats_arrList = new ArrayList<>();

        // Set back to "-" so that display_TeamScore hides the super-over rows unless the tie read
        // for this match sets a super-over state.
        TieState = "-";
        FI_superOverScore = "0";
        FI_superOverWickets = "0";
        FI_superOverBalls = "0";
        SI_superOverScore = "0";
        SI_superOverWickets = "0";
        SI_superOverBalls = "0";
        tieBatFirstId = "";
        tieBatSecondId = "";
        // The tie lists must start empty because the tie read appends to them with
        // Collections.addAll.
        tieBattingPID_arrList = new ArrayList<>();
        tieBattingIng_arrlist = new ArrayList<>();
        tieBatsmenRuns_arrList = new ArrayList<>();
        tieBatsmenBalls_arrList = new ArrayList<>();
        tieBatsmenOutDetails_arrList = new ArrayList<>();
        tieBowlingPID_arrList = new ArrayList<>();
    }

    /**
     * Searches TournamentActivity_Cricket.completed_arr_MatchId in order for MatchId and uses the
     * found index i in every completed_arr_ list, so those lists must be parallel and hold at
     * least i+1 entries. If no id matches, nothing is parsed and no tabs are built.
     */
    public void retriveAllMatchData() {
        for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {
            if (TournamentActivity_Cricket.completed_arr_MatchId.get(i).equals(MatchId)) {
                BatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
                BatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
                Group = TournamentActivity_Cricket.completed_arr_Group.get(i);
                MatchEndDate = TournamentActivity_Cricket.completed_arr_MatchEndDate.get(i);
                MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                MatchNumber = TournamentActivity_Cricket.completed_arr_mnum.get(i);
                MatchState = TournamentActivity_Cricket.completed_arr_matchState.get(i);
                // Integer.parseInt throws NumberFormatException if a stored count is not a plain
                // integer.
                TotalOvers = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i));
                BallsPerOver = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(i));
                TossWinTeamId = TournamentActivity_Cricket.completed_arr_TossWinId.get(i);
                WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
                WinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                // The toss decision comes from the row's elected-to value.
                toss_optTo = TournamentActivity_Cricket.completed_arr_electedTo.get(i);
                scorer = TournamentActivity_Cricket.completed_arr_scorer.get(i);
                youtubeId = TournamentActivity_Cricket.completed_arr_youtubeid.get(i);
                POM = TournamentActivity_Cricket.completed_arr_POM.get(i);
                // MatchFormat is set to this fixed label for every loaded match, not read from the
                // row.
                MatchFormat = "T10 (1-10 Overs)";
                // currentInning is likewise fixed to "2nd" for every loaded match.
                currentInning = "2nd";

                // The video area is hidden for every loaded match, although youtubeId is still
                // stored.
                RL_youtube.setVisibility(View.GONE);

                //first inning
                FI_Captain = TournamentActivity_Cricket.completed_arr_FI_Captain.get(i);
                // The display name comes from the team id, not from a column of the row.
                FI_customTeamname = TournamentActivity_Cricket.getTeamname(BatFirstId);
                FI_score = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(i));
                FI_Wickets = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(i));
                FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                // For example, "1,2,5,0,3" gives Bye 1, LegBye 2, Wide 5, NoBall 0 and Penalty 3;
                // fewer than five fields throws ArrayIndexOutOfBoundsException.
                String[] FI_arr_extras = TournamentActivity_Cricket.completed_arr_FI_extras.get(i).split(",");
                FI_Bye = Integer.parseInt(FI_arr_extras[0]);
                FI_LegBye = Integer.parseInt(FI_arr_extras[1]);
                FI_Wide = Integer.parseInt(FI_arr_extras[2]);
                FI_NoBall = Integer.parseInt(FI_arr_extras[3]);
                FI_Penalty = Integer.parseInt(FI_arr_extras[4]);
                // Runs of the final over, parsed as an int like the other totals.
                FI_LatsOverRuns = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_LastOverRuns.get(i));
                // Squad entries are separated by backticks, not commas.
                String[] FI_arr_squad = TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`");
                Collections.addAll(FI_squad, FI_arr_squad);
                // Each of these seven strings has its own layout and is split below.
                String FI_arr_batting = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(i);
                String FI_arr_partnership = TournamentActivity_Cricket.completed_arr_FI_pshipData.get(i);
                String FI_arr_bowling = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(i);
                String FI_arr_commentry = TournamentActivity_Cricket.completed_arr_FI_commntryData.get(i);
                String FI_arr_commentryStats = TournamentActivity_Cricket.completed_arr_FI_commntryStats.get(i);
                String FI_arr_fastest = TournamentActivity_Cricket.completed_arr_FI_fastest3050100.get(i);
                String FI_arr_hattrick = TournamentActivity_Cricket.completed_arr_FI_HattrickData.get(i);


                // The batting table has 13 backtick-separated columns, each a comma list with one
                // entry per batsman. For example "p1,p2`12,30`..." puts p1 and p2 in
                // FI_BattingPID_arrList and 12 and 30 in FI_BatsmenRuns_arrList. split drops
                // trailing empty strings, so this check fails only for a string made of backticks
                // alone; otherwise all 13 columns are indexed and a shorter string throws.
                String[] arr_batTable = FI_arr_batting.split("`");
                if (arr_batTable.length > 0) {
                    String[] arr1 = arr_batTable[0].split(",");
                    Collections.addAll(FI_BattingPID_arrList, arr1);
                    String[] arr2 = arr_batTable[1].split(",");
                    Collections.addAll(FI_BatsmenRuns_arrList, arr2);
                    String[] arr3 = arr_batTable[2].split(",");
                    Collections.addAll(FI_BatsmenBallsF_arrList, arr3);
                    String[] arr4 = arr_batTable[3].split(",");
                    Collections.addAll(FI_BatsmenSR_arrList, arr4);
                    String[] arr5 = arr_batTable[4].split(",");
                    Collections.addAll(FI_Batsmen4s_arrList, arr5);
                    String[] arr6 = arr_batTable[5].split(",");
                    Collections.addAll(FI_Batsmen6s_arrList, arr6);
                    String[] arr7 = arr_batTable[6].split(",");
                    Collections.addAll(FI_BatsmenOutDetails_arrList, arr7);
                    String[] arr8 = arr_batTable[7].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder_arrList, arr8);
                    String[] arr9 = arr_batTable[8].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder2_arrList, arr9);
                    String[] arr10 = arr_batTable[9].split(",");
                    Collections.addAll(FI_BatsmenOut_byBowler_arrList, arr10);
                    String[] arr11 = arr_batTable[10].split(",");
                    Collections.addAll(FI_WicketNo_arrList, arr11);
                    String[] arr12 = arr_batTable[11].split(",");
                    Collections.addAll(FI_FallAtScore_arrList, arr12);
                    String[] arr13 = arr_batTable[12].split(",");
                    Collections.addAll(FI_FallAtOver_arrList, arr13);
                }

                // The partnership table has 9 columns in this order: partner 1, partner 2, runs,
                // balls, out details, then each partner's runs and each partner's balls.
                String[] arr_pshipTable = FI_arr_partnership.split("`");
                if (arr_pshipTable.length > 0) {
                    String[] arr1 = arr_pshipTable[0].split(",");
                    Collections.addAll(FI_PshipPartners1_arrList, arr1);
                    String[] arr2 = arr_pshipTable[1].split(",");
                    Collections.addAll(FI_PshipPartners2_arrList, arr2);
                    String[] arr3 = arr_pshipTable[2].split(",");
                    Collections.addAll(FI_PartnershipRuns_arrList, arr3);
                    String[] arr4 = arr_pshipTable[3].split(",");
                    Collections.addAll(FI_PartnershipBalls_arrList, arr4);
                    String[] arr5 = arr_pshipTable[4].split(",");
                    Collections.addAll(FI_PartnershipOutDetails_arrList, arr5);
                    String[] arr6 = arr_pshipTable[5].split(",");
                    Collections.addAll(FI_PshipPartners1_runs_arrList, arr6);
                    String[] arr7 = arr_pshipTable[6].split(",");
                    Collections.addAll(FI_PshipPartners2_runs_arrList, arr7);
                    String[] arr8 = arr_pshipTable[7].split(",");
                    Collections.addAll(FI_PshipPartners1_balls_arrList, arr8);
                    String[] arr9 = arr_pshipTable[8].split(",");
                    Collections.addAll(FI_PshipPartners2_balls_arrList, arr9);
                }

                // The bowling table has 11 columns; column 5 is economy and column 6 is dot balls.
                String[] arr_bowlTable = FI_arr_bowling.split("`");
                if (arr_bowlTable.length > 0) {
                    String[] arr1 = arr_bowlTable[0].split(",");
                    Collections.addAll(FI_BowlingPID_arrList, arr1);
                    String[] arr2 = arr_bowlTable[1].split(",");
                    Collections.addAll(FI_BowlerOvers_arrList, arr2);
                    String[] arr3 = arr_bowlTable[2].split(",");
                    Collections.addAll(FI_BowlerMaiden_arrList, arr3);
                    String[] arr4 = arr_bowlTable[3].split(",");
                    Collections.addAll(FI_BowlerRuns_arrList, arr4);
                    String[] arr5 = arr_bowlTable[4].split(",");
                    Collections.addAll(FI_BowlerWickets_arrList, arr5);
                    String[] arr6 = arr_bowlTable[5].split(",");
                    Collections.addAll(FI_BowlerEconomy_arrList, arr6);
                    String[] arr7 = arr_bowlTable[6].split(",");
                    Collections.addAll(FI_BowlerDot_arrList, arr7);
                    String[] arr8 = arr_bowlTable[7].split(",");
                    Collections.addAll(FI_Bowler4s_arrList, arr8);
                    String[] arr9 = arr_bowlTable[8].split(",");
                    Collections.addAll(FI_Bowler6s_arrList, arr9);
                    String[] arr10 = arr_bowlTable[9].split(",");
                    Collections.addAll(FI_BowlerExtrasWide_arrList, arr10);
                    String[] arr11 = arr_bowlTable[10].split(",");
                    Collections.addAll(FI_BowlerExtrasNoBall_arrList, arr11);
                }

                // Fastest-milestone and hat-trick data are flat comma lists with no backtick
                // layer.
                String[] arr_fastest = FI_arr_fastest.split(",");
                Collections.addAll(FI_fastest30s50s100s_arrList, arr_fastest);
                String[] arr_hattrick = FI_arr_hattrick.split(",");
                Collections.addAll(FI_Hattrick_arrList, arr_hattrick);

                // The exact, case-sensitive text "No Commentry" marks an innings with no
                // ball-by-ball data, and the lists then stay empty; any other string must hold 7
                // backtick columns.
                if (!FI_arr_commentry.equals("No Commentry")) {
                    String[] arr_commTable = FI_arr_commentry.split("`");
                    if (arr_commTable.length > 0) {
                        String[] arr1 = arr_commTable[0].split(",");
                        Collections.addAll(FI_comBalls_arrList, arr1);
                        String[] arr2 = arr_commTable[1].split(",");
                        Collections.addAll(FI_comBowler_arrList, arr2);
                        String[] arr3 = arr_commTable[2].split(",");
                        Collections.addAll(FI_comStriker_arrList, arr3);
                        String[] arr4 = arr_commTable[3].split(",");
                        Collections.addAll(FI_comRuns_circle_arrList, arr4);
                        // The runs column is split on "|", escaped because split takes a regular
                        // expression, while the other six columns use commas.
                        String[] arr5 = arr_commTable[4].split("\\|");
                        Collections.addAll(FI_comRuns_arrList, arr5);
                        String[] arr6 = arr_commTable[5].split(",");
                        Collections.addAll(FI_comBallType_arrList, arr6);
                        String[] arr7 = arr_commTable[6].split(",");
                        Collections.addAll(FI_comOutBatsmen_arrList, arr7);
                    }
                }

                // Blank segments are skipped, so "a``b" yields two entries, a and b.
                if (!FI_arr_commentryStats.equals("No Commentry")) {
                    String[] arrcommStatsTable = FI_arr_commentryStats.split("`");
                    for (int c = 0; c < arrcommStatsTable.length; c++) {
                        if (!arrcommStatsTable[c].equals(""))
                            FI_comStats_arrList.add(arrcommStatsTable[c]);
                    }
                }


                //second inning
                SI_Captain = TournamentActivity_Cricket.completed_arr_SI_Captain.get(i);
                // The second innings is parsed exactly like the first, with the same column
                // layouts, from the SI_ columns of the same row.
                SI_customTeamname = TournamentActivity_Cricket.getTeamname(BatSecondId);
                SI_score = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(i));
                SI_Wickets = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(i));
                SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                // Same five-field extras order as the first innings: bye, leg-bye, wide, no-ball,
                // penalty.
                String[] SI_arr_extras = TournamentActivity_Cricket.completed_arr_SI_extras.get(i).split(",");
                SI_Bye = Integer.parseInt(SI_arr_extras[0]);
                SI_LegBye = Integer.parseInt(SI_arr_extras[1]);
                SI_Wide = Integer.parseInt(SI_arr_extras[2]);
                SI_NoBall = Integer.parseInt(SI_arr_extras[3]);
                SI_Penalty = Integer.parseInt(SI_arr_extras[4]);
                SI_LatsOverRuns = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_LastOverRuns.get(i));
                // The squad is split on backticks, as in the first innings.
                String[] SI_arr_squad = TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`");
                Collections.addAll(SI_squad, SI_arr_squad);
                String SI_arr_batting = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(i);
                String SI_arr_partnership = TournamentActivity_Cricket.completed_arr_SI_pshipData.get(i);
                String SI_arr_bowling = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(i);
                String SI_arr_commentry = TournamentActivity_Cricket.completed_arr_SI_commntryData.get(i);
                String SI_arr_commentryStats = TournamentActivity_Cricket.completed_arr_SI_commntryStats.get(i);
                String SI_arr_fastest = TournamentActivity_Cricket.completed_arr_SI_fastest3050100.get(i);
                String SI_arr_hattrick = TournamentActivity_Cricket.completed_arr_SI_HattrickData.get(i);

                // Same 13-column batting layout, with the same effect of split dropping trailing
                // empty strings.
                String[] SIarr_batTable = SI_arr_batting.split("`");
                if (SIarr_batTable.length > 0) {
                    String[] arr1 = SIarr_batTable[0].split(",");
                    Collections.addAll(SI_BattingPID_arrList, arr1);
                    String[] arr2 = SIarr_batTable[1].split(",");
                    Collections.addAll(SI_BatsmenRuns_arrList, arr2);
                    String[] arr3 = SIarr_batTable[2].split(",");
                    Collections.addAll(SI_BatsmenBallsF_arrList, arr3);
                    String[] arr4 = SIarr_batTable[3].split(",");
                    Collections.addAll(SI_BatsmenSR_arrList, arr4);
                    String[] arr5 = SIarr_batTable[4].split(",");
                    Collections.addAll(SI_Batsmen4s_arrList, arr5);
                    String[] arr6 = SIarr_batTable[5].split(",");
                    Collections.addAll(SI_Batsmen6s_arrList, arr6);
                    String[] arr7 = SIarr_batTable[6].split(",");
                    Collections.addAll(SI_BatsmenOutDetails_arrList, arr7);
                    String[] arr8 = SIarr_batTable[7].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder_arrList, arr8);
                    String[] arr9 = SIarr_batTable[8].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder2_arrList, arr9);
                    String[] arr10 = SIarr_batTable[9].split(",");
                    Collections.addAll(SI_BatsmenOut_byBowler_arrList, arr10);
                    String[] arr11 = SIarr_batTable[10].split(",");
                    Collections.addAll(SI_WicketNo_arrList, arr11);
                    String[] arr12 = SIarr_batTable[11].split(",");
                    Collections.addAll(SI_FallAtScore_arrList, arr12);
                    String[] arr13 = SIarr_batTable[12].split(",");
                    Collections.addAll(SI_FallAtOver_arrList, arr13);
                }

                // Same 9-column partnership layout as the first innings.
                String[] SIarr_pshipTable = SI_arr_partnership.split("`");
                if (SIarr_pshipTable.length > 0) {
                    String[] arr1 = SIarr_pshipTable[0].split(",");
                    Collections.addAll(SI_PshipPartners1_arrList, arr1);
                    String[] arr2 = SIarr_pshipTable[1].split(",");
                    Collections.addAll(SI_PshipPartners2_arrList, arr2);
                    String[] arr3 = SIarr_pshipTable[2].split(",");
                    Collections.addAll(SI_PartnershipRuns_arrList, arr3);
                    String[] arr4 = SIarr_pshipTable[3].split(",");
                    Collections.addAll(SI_PartnershipBalls_arrList, arr4);
                    String[] arr5 = SIarr_pshipTable[4].split(",");
                    Collections.addAll(SI_PartnershipOutDetails_arrList, arr5);
                    String[] arr6 = SIarr_pshipTable[5].split(",");
                    Collections.addAll(SI_PshipPartners1_runs_arrList, arr6);
                    String[] arr7 = SIarr_pshipTable[6].split(",");
                    Collections.addAll(SI_PshipPartners2_runs_arrList, arr7);
                    String[] arr8 = SIarr_pshipTable[7].split(",");
                    Collections.addAll(SI_PshipPartners1_balls_arrList, arr8);
                    String[] arr9 = SIarr_pshipTable[8].split(",");
                    Collections.addAll(SI_PshipPartners2_balls_arrList, arr9);
                }

                // Same 11-column bowling layout, with economy in column 5.
                String[] SIarr_bowlTable = SI_arr_bowling.split("`");
                if (SIarr_bowlTable.length > 0) {
                    String[] arr1 = SIarr_bowlTable[0].split(",");
                    Collections.addAll(SI_BowlingPID_arrList, arr1);
                    String[] arr2 = SIarr_bowlTable[1].split(",");
                    Collections.addAll(SI_BowlerOvers_arrList, arr2);
                    String[] arr3 = SIarr_bowlTable[2].split(",");
                    Collections.addAll(SI_BowlerMaiden_arrList, arr3);
                    String[] arr4 = SIarr_bowlTable[3].split(",");
                    Collections.addAll(SI_BowlerRuns_arrList, arr4);
                    String[] arr5 = SIarr_bowlTable[4].split(",");
                    Collections.addAll(SI_BowlerWickets_arrList, arr5);
                    String[] arr6 = SIarr_bowlTable[5].split(",");
                    Collections.addAll(SI_BowlerEconomy_arrList, arr6);
                    String[] arr7 = SIarr_bowlTable[6].split(",");
                    Collections.addAll(SI_BowlerDot_arrList, arr7);
                    String[] arr8 = SIarr_bowlTable[7].split(",");
                    Collections.addAll(SI_Bowler4s_arrList, arr8);
                    String[] arr9 = SIarr_bowlTable[8].split(",");
                    Collections.addAll(SI_Bowler6s_arrList, arr9);
                    String[] arr10 = SIarr_bowlTable[9].split(",");
                    Collections.addAll(SI_BowlerExtrasWide_arrList, arr10);
                    String[] arr11 = SIarr_bowlTable[10].split(",");
                    Collections.addAll(SI_BowlerExtrasNoBall_arrList, arr11);
                }

                String[] SIarr_fastest = SI_arr_fastest.split(",");
                Collections.addAll(SI_fastest30s50s100s_arrList, SIarr_fastest);
                String[] SIarr_hattrick = SI_arr_hattrick.split(",");
                Collections.addAll(SI_Hattrick_arrList, SIarr_hattrick);


                // Same "No Commentry" marker as the first innings.
                if (!SI_arr_commentry.equals("No Commentry")) {
                    String[] SI_arr_commTable = SI_arr_commentry.split("`");
                    if (SI_arr_commTable.length > 0) {
                        String[] arr1 = SI_arr_commTable[0].split(",");
                        Collections.addAll(SI_comBalls_arrList, arr1);
                        String[] arr2 = SI_arr_commTable[1].split(",");
                        Collections.addAll(SI_comBowler_arrList, arr2);
                        String[] arr3 = SI_arr_commTable[2].split(",");
                        Collections.addAll(SI_comStriker_arrList, arr3);
                        String[] arr4 = SI_arr_commTable[3].split(",");
                        Collections.addAll(SI_comRuns_circle_arrList, arr4);
                        // As in the first innings, runs entries are split on the escaped pipe
                        // character.
                        String[] arr5 = SI_arr_commTable[4].split("\\|");
                        Collections.addAll(SI_comRuns_arrList, arr5);
                        String[] arr6 = SI_arr_commTable[5].split(",");
                        Collections.addAll(SI_comBallType_arrList, arr6);
                        String[] arr7 = SI_arr_commTable[6].split(",");
                        Collections.addAll(SI_comOutBatsmen_arrList, arr7);
                    }
                }

                // Blank backtick segments are skipped here as well.
                if (!SI_arr_commentryStats.equals("No Commentry")) {
                    String[] SI_arrcommStatsTable = SI_arr_commentryStats.split("`");
                    for (int c = 0; c < SI_arrcommStatsTable.length; c++) {
                        if (!SI_arrcommStatsTable[c].equals(""))
                            SI_comStats_arrList.add(SI_arrcommStatsTable[c]);
                    }
                }

                // The header is drawn from the row before the Firebase read, so the scores show at
                // once; display_TeamScore runs again if super-over data arrives.
                showTitleBar();
                display_TeamScore();

                // This is a one-time read of
                // CompletedMatches/<MatchId>/InningsDetails/2nd/tieArr_data. Later changes to that
                // node do not update the screen. If the read is cancelled, the tabs are built
                // without the super-over data.
                TournamentActivity_Cricket.trnDatabase.child("CompletedMatches").child(MatchId).child("InningsDetails").child("2nd")
                        .child("tieArr_data").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // If the node is absent, TieState keeps the "-" set by initialiseVariables
                        // and the tabs are built without tie data.
                        if (snapshot.exists()) {
                            // The stored value is read as one string through toString.
                            String tieArrString = snapshot.getValue().toString();
                            // Reset before parsing, so a stored "-" leaves no super-over state
                            // behind.
                            TieState = "-";
                            if (!tieArrString.equals("-")) {
                                // Tie string layout: field 0 is the tie state and fields 1 and 2
                                // are team ids. Fields 3 to 5 hold the first super-over side's
                                // wickets, score and balls, with wickets before score, and fields
                                // 6 to 8 hold the same for the second side. Fields 9 to 14 are
                                // comma lists of batsmen, their batting state, runs, balls, out
                                // details and bowlers. Fewer than 15 fields throws.
                                String[] tieArr = tieArrString.split("`");
                                TieState = tieArr[0];
                                tieBatFirstId = tieArr[1];
                                tieBatSecondId = tieArr[2];
                                FI_superOverWickets = tieArr[3];
                                FI_superOverScore = tieArr[4];
                                FI_superOverBalls = tieArr[5];
                                SI_superOverWickets = tieArr[6];
                                SI_superOverScore = tieArr[7];
                                SI_superOverBalls = tieArr[8];

                                String[] superOverPlayerArr = tieArr[9].split(",");
                                // Appended, which relies on initialiseVariables having emptied
                                // these lists first.
                                Collections.addAll(tieBattingPID_arrList, superOverPlayerArr);
                                String[] superOverBatStateArr = tieArr[10].split(",");
                                Collections.addAll(tieBattingIng_arrlist, superOverBatStateArr);
                                String[] superOverRunsArr = tieArr[11].split(",");
                                Collections.addAll(tieBatsmenRuns_arrList, superOverRunsArr);
                                String[] superOverBallsArr = tieArr[12].split(",");
                                Collections.addAll(tieBatsmenBalls_arrList, superOverBallsArr);
                                String[] superOverOutArr = tieArr[13].split(",");
                                Collections.addAll(tieBatsmenOutDetails_arrList, superOverOutArr);
                                String[] superOverBowlerArr = tieArr[14].split(",");
                                Collections.addAll(tieBowlingPID_arrList, superOverBowlerArr);

                                // Redraws the header so the super-over rows and the tie result
                                // text appear.
                                display_TeamScore();
                            }
                        }
                        // Tabs are built only once the read has finished, whether or not the node
                        // existed, so the tie fields are already set when the fragments are
                        // created.
                        setFragments();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // On a cancelled read the tabs are still built and the dialog dismissed,
                        // and the tie fields keep their reset values.
                        setFragments();
                    }
                });
                // Stops at the first match, so a later row with the same id is never read.
                break;
            }
        }

    }

    /**
     * Creates a fresh adapter with six tabs in fixed order: Info, Summary, Scorecard, an untitled
     * chart tab, Commentry and Overs.
     */
    public void setFragments() {
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewMatchInfoCricketFragment(), "Info");
        vpadapter.addFragments(new ViewSummaryCricketFragment(), "Summary");
        vpadapter.addFragments(new ViewScorecardCricketFragment(), "Scorecard");
        // The empty title is for a tab that shows an icon instead; the icon is set by index below.
        vpadapter.addFragments(new ViewGraphCricketFragment(), "");
        vpadapter.addFragments(new ViewCommentryCricketFragment(), "Commentry");
        vpadapter.addFragments(new ViewOversCricketFragment(), "Overs");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // Index 3 is the chart tab, so reordering the addFragments calls means changing this index
        // too.
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_baseline_insert_chart_outlined_24);

        // Opens on Info (index 0) when launched from ViewSquadActivity, otherwise on Summary
        // (index 1).
        if (callFrom.equals("ViewSquadActivity")) vpager.setCurrentItem(0);
        else vpager.setCurrentItem(1);

        // The only place the loading dialog is dismissed.
        progressDialog.dismiss();
    }

    /**
     * Marquee scrolling needs a single line, TruncateAt.MARQUEE and a selected or focused view,
     * and a repeat limit of -1 scrolls without end. Marking both views selected keeps both
     * scrolling even though only the view that requested focus last holds it.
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

        // Title example: "Lions vs Tigers", with both names looked up from the batting ids.
        titleBar.setText(TournamentActivity_Cricket.getTeamname(BatFirstId) + " vs " + TournamentActivity_Cricket.getTeamname(BatSecondId));
        // Subtitle example: "Match No. 5 (10 Overs) | " followed by MatchState and the tournament
        // name, separated by " | ".
        subtitleBar.setText("Match No. " + MatchNumber + " (" + TotalOvers + " Overs) | " + MatchState + " | " + TournamentActivity_Cricket.TournamentName);
    }

    /**
     * Lower-cases the input, upper-cases the first character of each space-separated word and
     * rejoins the words with single spaces, so "rED dRAGONS" becomes "Red Dragons". Every word
     * must be non-empty: an empty input or a leading or doubled space gives an empty word, and
     * charAt(0) on it throws StringIndexOutOfBoundsException.
     */
    public static String getCapitalize(String input) {
        String newStr = input.toLowerCase();
        String[] split = newStr.split(" ");
        String name = "";
        for (int i = 0; i < split.length; i++) {
            // A space follows every word except the last.
            name += Character.toUpperCase(split[i].charAt(0)) + split[i].substring(1);
            if (i < split.length - 1) name = name + " ";
        }
        return name;
    }

    /**
     * Shortens a name longer than maxCharLength to its first word plus the first letter of its
     * last word; with a limit of 15, "North Harbour Rangers" (21 characters) becomes "North R".
     * Names within the limit, and single words of any length, come back unchanged.
     */
    public static String getShortName(String name, int maxCharLength) {
        if (name.length() > maxCharLength) {
            String[] splitName = name.split(" ");
            if (splitName.length > 1)
                name = splitName[0] + " " + splitName[splitName.length - 1].charAt(0);
        }
        return name;
    }

    /**
     * Turns a stored dismissal code and up to three player ids into scorecard text, with "-"
     * standing for an id that was not recorded. For example "b" with a bowler gives "b Name", "c"
     * gives "c Fielder  b  Bowler" and "lbw" gives "lbw  b Name". "not out" and any code not
     * listed come back unchanged, and every player name is shortened with getShortName to 15
     * characters.
     */
    public String getOut_description(String outDescription, String bowler_id, String fielder1_id, String fielder2_id) {
        if (!outDescription.equals("not out")) {
            // lbw and hit-wicket keep their code and append the bowler, or stay bare when no
            // bowler id is stored.
            if (outDescription.equals("lbw") || outDescription.equals("hit-wicket")) {
                if (!bowler_id.equals("-")) {
                    String bowlName = getShortName(TournamentActivity_Cricket.getPlayername(bowler_id), 15);
                    outDescription += "  " + "b " + bowlName;
                }
            } else if (outDescription.equals("b")) {
                // With no bowler id the code is spelled out, as "bowled", instead of naming
                // anyone.
                if (bowler_id.equals("-"))
                    outDescription = "bowled";
                else {
                    String bowlName = getShortName(TournamentActivity_Cricket.getPlayername(bowler_id), 15);
                    outDescription = "b " + bowlName;
                }
            } else if (outDescription.equals("c & b")) {
                if (bowler_id.equals("-"))
                    outDescription = "caught & bowled";
                else {
                    String bowlName = getShortName(TournamentActivity_Cricket.getPlayername(bowler_id), 15);
                    outDescription = "c & b " + bowlName;
                }
            } else if (outDescription.equals("c")) {
                // A catch without a bowler id becomes plain "caught" even if a fielder id exists;
                // the fielder is named only together with a bowler.
                if (bowler_id.equals("-"))
                    outDescription = "caught";
                else {
                    String bowlName = getShortName(TournamentActivity_Cricket.getPlayername(bowler_id), 15);
                    String fielder1_name = getShortName(TournamentActivity_Cricket.getPlayername(fielder1_id), 15);
                    String temp_bowlName = "  " + "b" + "  " + bowlName;
                    outDescription = outDescription + " " + fielder1_name + temp_bowlName;
                }
            } else if (outDescription.equals("st")) {
                if (bowler_id.equals("-"))
                    outDescription = "stumped";
                else {
                    String bowlName = getShortName(TournamentActivity_Cricket.getPlayername(bowler_id), 15);
                    String fielder1_name = getShortName(TournamentActivity_Cricket.getPlayername(fielder1_id), 15);
                    String temp_bowlName = "  " + "b" + "  " + bowlName;
                    outDescription = outDescription + " " + fielder1_name + temp_bowlName;

                }
            } else if (outDescription.equals("run out")) {
                // Run outs ignore the bowler: no fielders gives "runout", one gives "run out
                // (F1)" and two give "run out (F1 / F2)".
                if (fielder1_id.equals("-") && fielder2_id.equals("-"))
                    outDescription = "runout";
                else if (fielder2_id.equals("-")) {
                    String fielder1_name = getShortName(TournamentActivity_Cricket.getPlayername(fielder1_id), 15);
                    outDescription = outDescription + "  " + "(" + fielder1_name + ")";
                } else {
                    String fielder1_name = getShortName(TournamentActivity_Cricket.getPlayername(fielder1_id), 15);
                    String fielder2_name = getShortName(TournamentActivity_Cricket.getPlayername(fielder2_id), 15);
                    outDescription = outDescription + " " + "(" + fielder1_name + " / " + fielder2_name + ")";
                }
            }
        }
        return outDescription;
    }

    /**
     * Run rate as runs per over, from an overs string "O.B" of whole overs and extra balls; the
     * string must contain a dot, or reading split_overs[1] throws. Example with BallsPerOver 6: 45
     * runs at "7.3" gives 45×6 / (7×6+3) = 270/45 = 6.00.
     */
    public static String getCRR(int runs, String overs) {
        float runRate = 0;
        String split_overs[] = overs.split("\\.");
        int oversInt = Integer.parseInt(split_overs[0]);
        int extraBalls = Integer.parseInt(split_overs[1]);
        // "0.0" returns "0.00" directly instead of dividing by zero balls.
        if (oversInt <= 0 && extraBalls <= 0) return "0.00";

        // When the ball part equals BallsPerOver, as in "7.6", only the whole overs count, so 45
        // runs give 270/42, shown as 6.43.
        if (extraBalls == BallsPerOver)
            runRate = (float) runs * BallsPerOver / ((float) oversInt * BallsPerOver);
        else
            runRate = (float) runs * BallsPerOver / ((float) oversInt * BallsPerOver + extraBalls);

        // Formatted with df to exactly two decimals.
        return df.format(runRate);
    }


    /**
     * Fills the header with both team logos, names, score/wickets, overs and the result line. When
     * TieState names a super over, it also shows the super-over rows and replaces the result text.
     * It is called once after parsing and again after super-over data is read, so it sets every
     * view it touches on each call.
     */
    public void display_TeamScore() {
        //First Batting team logo and text
        String logopath = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        // "not exist" from getTeamLogo means no logo, so the bundled default image is used.
        // Otherwise Picasso first tries only its local cache (NetworkPolicy.OFFLINE) and, on a
        // miss, loads again with the default image as placeholder.
        if (logopath.equals("not exist"))
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
        else
            Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // The second attempt has no offline policy, so the network may be used.
                    Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                }
            });

        // The second team's logo uses the same cache-first, then-network steps.
        String logopath2 = TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        if (logopath2.equals("not exist"))
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
        else
            Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                }
            });


        // Team names are looked up again from the ids on each call.
        tv_batFirstTeam.setText(TournamentActivity_Cricket.getTeamname(BatFirstId));
        tv_batSecTeam.setText(TournamentActivity_Cricket.getTeamname(BatSecondId));

        // Reset to black on each call, because the super-over branch below turns it green.
        tv_tossBar.setTextColor(Color.BLACK);
        // Scores show as runs/wickets, e.g. "142/6", and overs as e.g. "(18.3 ov)".
        tv_FI_scoreWkt.setText(FI_score + "/" + FI_Wickets);
        tv_FI_overs.setText("(" + FI_overs + " ov)");
        tv_SI_scoreWkt.setText(SI_score + "/" + SI_Wickets);
        tv_SI_overs.setText("(" + SI_overs + " ov)");

        // Result text: WinnerId "-" shows WinMargin alone; WinMargin "Match Tied" gives "Match
        // Tied. Tie Winner is 'Lions'."; otherwise e.g. "'Lions'  by 12 runs", with two spaces.
        String winnerText = "";
        if (WinnerId.equals("-")) winnerText = WinMargin;
        else if (WinMargin.equals("Match Tied")) {
            winnerText = WinMargin + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
        } else
            winnerText = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + WinMargin;

        tv_tossBar.setText(winnerText);


        // Substring check, so any tie state containing "Super Over" shows the rows and overrides
        // the result text set above.
        if (TieState.contains("Super Over")) {
            LL_FI_tie.setVisibility(View.VISIBLE);
            LL_SI_tie.setVisibility(View.VISIBLE);

            // The super-over batting order can differ from the main match. If the side batting
            // second in the super over is BatFirstId, the two scores are swapped so each sits
            // beside its own team: with BatFirstId A and tie order B then A, A's row gets the
            // SI_superOver values.
            if (tieBatSecondId.equals(BatFirstId)) {
                tv_FI_scorewkt_tie.setText(SI_superOverScore + "/" + SI_superOverWickets);
                // Super-over length is shown in balls, e.g. "(6 b)".
                tv_FI_overs_tie.setText("(" + SI_superOverBalls + " b)");
                tv_SI_scorewkt_tie.setText(FI_superOverScore + "/" + FI_superOverWickets);
                tv_SI_overs_tie.setText("(" + FI_superOverBalls + " b)");
            } else {
                tv_SI_scorewkt_tie.setText(SI_superOverScore + "/" + SI_superOverWickets);
                tv_SI_overs_tie.setText("(" + SI_superOverBalls + " b)");
                tv_FI_scorewkt_tie.setText(FI_superOverScore + "/" + FI_superOverWickets);
                tv_FI_overs_tie.setText("(" + FI_superOverBalls + " b)");
            }
            LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
            LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);



            // The result line turns green only in the super-over case.
            tv_tossBar.setTextColor(Color.parseColor("#28B702"));
            String tiewinnerText = "";
            // Without a winner id, the tie text ends with "-".
            if (WinnerId.equals("-")) tiewinnerText = "Match tied. Super Over Tie winner : -";
            else
                tiewinnerText = "Match Tied. Tie Winner : '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'";

            tv_tossBar.setText(tiewinnerText);

        } else {
            // Hidden otherwise, so a redraw without super-over data removes the rows.
            LL_FI_tie.setVisibility(View.GONE);
            LL_SI_tie.setVisibility(View.GONE);
        }
    }

    //Asc sort on the first column, then Desc sort on the second
    public static String[][] arraySort_AscDesc(ArrayList<String> sort1_runs, ArrayList<String> sort2_PID, ArrayList<String> sort3_orderNum3) {
        // Builds one 3-column row per index from three parallel lists. The row count comes from
        // the first list, so the other two must be at least as long. Only columns 0 and 1 are
        // compared; column 2 is carried along, and the input lists are not changed.
        String[][] sorted_array = new String[sort1_runs.size()][3];
        for (int i = 0; i < sort1_runs.size(); i++) {
            for (int a = 0; a < 3; a++) {
                if (a == 0) sorted_array[i][a] = sort1_runs.get(i);
                else if (a == 1) sorted_array[i][a] = sort2_PID.get(i);
                else sorted_array[i][a] = sort3_orderNum3.get(i);
            }
        }

        // Both compared columns are parsed as doubles on every comparison, so each value must be
        // numeric or NumberFormatException is thrown. Arrays.sort on objects is stable, so rows
        // equal in both columns keep their list order. Example: rows (10,3), (5,1), (10,7) sort to
        // (5,1), (10,7), (10,3).
        Arrays.sort(sorted_array, new Comparator<String[]>() {
            @Override
            public int compare(String[] entry1, String[] entry2) {
                // A positive result places entry1 after entry2, so a larger first column goes
                // later and a larger second column goes earlier.
                if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) return 1;
                else if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) return -1;
                else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) return 1;
                else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) return -1;
                else return 0;
            }
        });
        return sorted_array;
    }

    //DEsc and Desc sort
    public static String[][] arraySort_DescDesc(ArrayList<String> sort1_runs, ArrayList<String> sort2_PID, ArrayList<String> sort3_orderNum) {
        // Rows are built from the three lists exactly as in arraySort_AscDesc.
        String[][] sorted_array = new String[sort1_runs.size()][3];
        for (int i = 0; i < sort1_runs.size(); i++) {
            for (int a = 0; a < 3; a++) {
                if (a == 0) sorted_array[i][a] = sort1_runs.get(i);
                else if (a == 1) sorted_array[i][a] = sort2_PID.get(i);
                else sorted_array[i][a] = sort3_orderNum.get(i);
            }
        }

        // Both columns descending: (10,3), (5,1), (10,7) become (10,7), (10,3), (5,1).
        Arrays.sort(sorted_array, new Comparator<String[]>() {
            @Override
            public int compare(String[] entry1, String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) return 1;
                else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) return -1;
                else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) return 1;
                else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) return -1;
                else return 0;
            }
        });
        return sorted_array;
    }

    //DEsc and Asc sort
    public static String[][] arraySort_DescAsc(ArrayList<String> sort1_runs, ArrayList<String> sort2_PID, ArrayList<String> sort3_orderNum) {
        // Same row building as the other two sort helpers.
        String[][] sorted_array = new String[sort1_runs.size()][3];
        for (int i = 0; i < sort1_runs.size(); i++) {
            for (int a = 0; a < 3; a++) {
                if (a == 0) sorted_array[i][a] = sort1_runs.get(i);
                else if (a == 1) sorted_array[i][a] = sort2_PID.get(i);
                else sorted_array[i][a] = sort3_orderNum.get(i);
            }
        }

        // First column descending, second ascending: the same rows become (10,3), (10,7), (5,1).
        Arrays.sort(sorted_array, new Comparator<String[]>() {
            @Override
            public int compare(String[] entry1, String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) return 1;
                else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) return -1;
                else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) return 1;
                else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) return -1;
                else return 0;
            }
        });
        return sorted_array;
    }


    //onKeyDown Function
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press closes the screen; auto-repeat events from a held
        // key go to the default handling, and returning true marks the event consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}    // Activity class ends here
