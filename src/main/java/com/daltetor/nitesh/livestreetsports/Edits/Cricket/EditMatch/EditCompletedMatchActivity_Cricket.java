package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Screen for editing a completed cricket match: binds the views, wires the click listeners and
// the scorer check, and starts loading the match data.
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    public static Toolbar mToolbar;
    public static TextView titleBar, subtitleBar;
    public static TournamentActivity_Cricket trAct;
    public static MainActivity main;
    public static EditActivity_Cricket editAct;
    private CircleImageView tmlogo1, tmlogo2;
    TextView tv_FI_scoreWkt, tv_SI_scoreWkt, tv_FI_CRR, tv_SI_CRR, tv_FI_overs, tv_SI_overs;
    TextView tv_FI_scorewkt_tie, tv_FI_overs_tie, tv_SI_scorewkt_tie, tv_SI_overs_tie;
    public static LinearLayout LL_FI_tie, LL_SI_tie;
    public static TextView tv_result, tv_no_POM;
    TextView tv_batFirstTeam, tv_batSecTeam;
    RelativeLayout RL_vmix;
    ImageView img_back;
    public static TextView tv_FI_edit_total, tv_SI_edit_total;
    ImageView img_edit, img_edit_pom1, img_edit_pom2, img_batSummary_1st, img_batSummary_2nd, img_bowlSummary_1st, img_bowlSummary_2nd;
    public static ExpandableListView exp_list;
    public static EditExpandableScorecardAdapter BAdapter;
    public static TextView btn_matchSummary;
    public static LinearLayout LL_batSummary_1st, LL_bowlSummary_1st, LL_batSummary_2nd, LL_bowlSummary_2nd;
    public static TextView tv_batSummary_1st, tv_bowlSummary_1st, tv_batSummary_2nd, tv_bowlSummary_2nd;
    public static TextView btn_showPom1, btn_showPom2, tv_POM_score1, tv_POM_score2;
    public static RelativeLayout RL_add_POM;

    public static ProgressDialog progressDialog;
    AlertDialog pomDialog;

    public static LinearLayout LL_subtitle;

    public static ImageView img_close_pom2;
    public static LinearLayout RL_POM_1, RL_POM_2;
    public static CircleImageView pom_ImageView1, pom_ImageView2;
    public static TextView tv_POM1, tv_POM2, tv_POM_team1, tv_POM_team2;


    /**
     * All of these are static, so they belong to the class and outlive any one screen. Values from
     * a previously opened match stay here until this screen's loading code overwrites them.
     */
    public static String MatchId, GroupId, currentInning, callFrom;
    public static DatabaseReference matchDatabase, mGroupsDatabase;

    /**
     * This defaults to 6 balls per over.
     */
    public static int BallsPerOver = 6;
    public static int TotalOvers;

    public static String MatchStartDate, MatchEndDate, WinMargin, MatchState, MatchNumber, WinnerId, Group, MatchFormat;
    public static String TossWinTeamId, toss_optTo, scorer, POM;
    public static String youtubeId = "", youtubeHeader = "";

    /* 1st innings details */
    public static String FI_Captain, FI_overs, FI_customTeamname, FI_hattrick_data, FI_fastest30s50s100s_data, FI_Commentry_data, FI_Commentry_stats;
    public static String BatFirstId, BatSecondId;
    public static ArrayList<String> FI_squad;
    public static int FI_Bye ,FI_LegBye, FI_Wide, FI_NoBall, FI_Penalty, FI_LatsOverRuns, FI_score, FI_Wickets;

    public static ArrayList<String> plyid_arrList;
    public static ArrayList<String> FI_BattingPID_arrList, FI_BatsmenRuns_arrList, FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList, FI_Batsmen4s_arrList, FI_Batsmen6s_arrList, FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList, FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder2_arrList;

    public static ArrayList<String> FI_BowlingPID_arrList, FI_BowlerOvers_arrList, FI_BowlerMaiden_arrList, FI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList, FI_BowlerWickets_arrList, FI_BowlerEconomy_arrList, FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList, FI_BowlerExtrasWide_arrList, FI_BowlerExtrasNoBall_arrList;

    public static ArrayList<String> FI_PartnershipOutDetails_arrList, FI_PartnershipRuns_arrList, FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PshipPartners1_arrList, FI_PshipPartners1_runs_arrList, FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList, FI_PshipPartners2_runs_arrList, FI_PshipPartners2_balls_arrList;

    public static ArrayList<String> FI_FallAtOver_arrList, FI_FallAtScore_arrList, FI_WicketNo_arrList;


    /* 2nd innings */

    public static String SI_Captain, SI_overs, SI_customTeamname, SI_hattrick_data, SI_fastest30s50s100s_data, SI_Commentry_data, SI_Commentry_stats;
    public static ArrayList<String> SI_squad;
    public static int SI_Bye ,SI_LegBye, SI_Wide, SI_NoBall, SI_Penalty, SI_LatsOverRuns, SI_score, SI_Wickets;

    public static ArrayList<String> SI_BattingPID_arrList, SI_BatsmenRuns_arrList, SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList, SI_Batsmen4s_arrList, SI_Batsmen6s_arrList, SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList, SI_BatsmenOut_byFielder_arrList, SI_BatsmenOut_byFielder2_arrList;

    public static ArrayList<String> SI_BowlingPID_arrList, SI_BowlerOvers_arrList, SI_BowlerMaiden_arrList, SI_BowlerDot_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList, SI_BowlerWickets_arrList, SI_BowlerEconomy_arrList, SI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList, SI_BowlerExtrasWide_arrList, SI_BowlerExtrasNoBall_arrList;

    public static ArrayList<String> SI_PartnershipOutDetails_arrList, SI_PartnershipRuns_arrList, SI_PartnershipBalls_arrList;
    public static ArrayList<String> SI_PshipPartners1_arrList, SI_PshipPartners1_runs_arrList, SI_PshipPartners1_balls_arrList;
    public static ArrayList<String> SI_PshipPartners2_arrList, SI_PshipPartners2_runs_arrList, SI_PshipPartners2_balls_arrList;

    public static ArrayList<String> SI_FallAtOver_arrList, SI_FallAtScore_arrList, SI_WicketNo_arrList;


    public static ArrayList<String> pcount_arrList, pointid_arrList;


    public static HashMap<String, List<String>> expandableListDetail;
    public static List<String> expandableListTitle;

    public static DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match__cricket);


        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clearing the default title leaves the toolbar showing only the custom titleBar and
        // subtitleBar views.
        getSupportActionBar().setTitle(null);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        img_back = findViewById(R.id.img_back);
        tmlogo1 = findViewById(R.id.teamlogo1);
        tmlogo2 = findViewById(R.id.teamlogo2);

        tv_batFirstTeam = findViewById(R.id.tv_FI_Team);
        tv_batSecTeam = findViewById(R.id.tv_SI_Team);

        tv_FI_scoreWkt = findViewById(R.id.tv_FI_scorewkt);
        tv_SI_scoreWkt = findViewById(R.id.tv_SI_scorewkt);

        tv_FI_overs = findViewById(R.id.tv_FI_overs);
        tv_SI_overs = findViewById(R.id.tv_SI_overs);

        tv_FI_CRR = findViewById(R.id.textview_FI_crr);
        tv_SI_CRR = findViewById(R.id.textview_SI_crr);

        LL_FI_tie = findViewById(R.id.LL_FI_tie);
        LL_SI_tie = findViewById(R.id.LL_SI_tie);

        tv_FI_scorewkt_tie = findViewById(R.id.tv_FI_scorewkt_tie);
        tv_SI_scorewkt_tie = findViewById(R.id.tv_SI_scorewkt_tie);
        tv_FI_overs_tie = findViewById(R.id.tv_FI_overs_tie);
        tv_SI_overs_tie = findViewById(R.id.tv_SI_overs_tie);

        tv_FI_edit_total = findViewById(R.id.tv_FI_edit_total);
        tv_SI_edit_total = findViewById(R.id.tv_SI_edit_total);

        exp_list = findViewById(R.id.expandableListView);

        tv_result = findViewById(R.id.textview_result);
        RL_vmix = findViewById(R.id.RL_vmix);
        btn_matchSummary = findViewById(R.id.btn_matchSummary);

        LL_batSummary_1st = findViewById(R.id.LL_batSummary_1st);
        LL_bowlSummary_1st = findViewById(R.id.LL_bowlSummary_1st);
        LL_batSummary_2nd = findViewById(R.id.LL_batSummary_2nd);
        LL_bowlSummary_2nd = findViewById(R.id.LL_bowlSummary_2nd);
        tv_batSummary_1st = findViewById(R.id.tv_batSummary_1st);
        tv_batSummary_2nd = findViewById(R.id.tv_batSummary_2nd);
        tv_bowlSummary_1st = findViewById(R.id.tv_bowlSummary_1st);
        tv_bowlSummary_2nd = findViewById(R.id.tv_bowlSummary_2nd);

        btn_showPom1 = findViewById(R.id.btn_showPom1);
        btn_showPom2 = findViewById(R.id.btn_showPom2);

        tv_POM_score1 = findViewById(R.id.tv_POM_score1);
        tv_POM_score2 = findViewById(R.id.tv_POM_score2);

        img_batSummary_1st = findViewById(R.id.img_batSummary_1st);
        img_batSummary_2nd = findViewById(R.id.img_batSummary_2nd);
        img_bowlSummary_1st = findViewById(R.id.img_bowlSummary_1st);
        img_bowlSummary_2nd = findViewById(R.id.img_bowlSummary_2nd);

        img_edit_pom1 = findViewById(R.id.img_edit_pom1);
        img_edit_pom2 = findViewById(R.id.img_edit_pom2);

        LL_subtitle = findViewById(R.id.LL_subtitle);
        img_edit = findViewById(R.id.img_edit);

        pom_ImageView1 = findViewById(R.id.profile_image_POM);
        tv_POM1 = findViewById(R.id.tv_POM);
        tv_POM_team1 = findViewById(R.id.tv_POM_team);

        pom_ImageView2 = findViewById(R.id.profile_image_POM2);
        tv_POM2 = findViewById(R.id.tv_POM2);
        tv_POM_team2 = findViewById(R.id.tv_POM_team2);

        img_close_pom2 = findViewById(R.id.img_close_pom2);
        tv_no_POM = findViewById(R.id.tv_no_POM);
        RL_POM_1 = findViewById(R.id.RL_POM);
        RL_POM_2 = findViewById(R.id.RL_POM2);
        RL_add_POM = findViewById(R.id.RL_add_POM);

        // These instances are used to reach mDatabase, TourId and adminScorers_arr, which the
        // database paths and the scorer check read.
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editAct = new EditActivity_Cricket();


        // One dialog is created per onCreate and stored in a static field, so it always refers to
        // the most recently created screen.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        // With no extras the method returns here, so no click listener is set, not even the back
        // arrow, and the scorer check, the progress dialog and the data load never run.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");
        GroupId = extras.getString("groupid");

        // The match node sits at Tournaments_Details/<trAct.TourId>/CompletedMatches/<MatchId>, so
        // trAct.TourId must hold the tournament id before this screen opens.
        mGroupsDatabase = editAct.mDatabase.child("Tournaments_Details").child(trAct.TourId);
        matchDatabase = mGroupsDatabase.child("CompletedMatches").child(MatchId);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_edit_pom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(1);
            }
        });

        img_edit_pom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(2);
            }
        });

        // The add tile and the second edit icon both open the dialog for slot 2, so a second
        // player of the match is added and edited through the same path.
        RL_add_POM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(2);
            }
        });

        // This clears only the second player of the match; slot 1 has no remove action on this
        // screen.
        img_close_pom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePom2();
            }
        });

        // The strings "1st" and "2nd" pick the innings whose total is edited, so they must match
        // what showDialog_EditTotal expects.
        tv_FI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_EditTotal("1st");
            }
        });

        tv_SI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_EditTotal("2nd");
            }
        });

        vmixButtons_clicked();

        LL_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_editMatch();
            }
        });

        // Tapping the subtitle row and tapping the edit icon both open the same match edit dialog.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_editMatch();
            }
        });

        // Non-admin users may only stay here if they are the scorer of this tournament
        main.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            // This is a persistent value listener, so it runs again on every change to this user's
            // Scorers entry. A change made while editing can therefore close the screen.
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Users listed in main.adminScorers_arr skip the check. Anyone else is sent back
                // unless Scorers/<their user id> exists and its value, read as a string, equals
                // trAct.TourId. A missing node also closes the screen.
                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1) {
                    if (dataSnapshot.exists()) {
                        String tourId = dataSnapshot.getValue().toString();

                        if (!tourId.equals(trAct.TourId)) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCancelled(final DatabaseError e) {

            }
        });

        // Setting both the minimum and maximum fraction digits to 2 means every number is printed
        // with exactly two decimals. For example, 7.5 prints as "7.50" and 7.456 prints as "7.46".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The dialog is shown before loading begins. Because it was made non-cancelable, the user
        // cannot dismiss it, and it stays up until code dismisses it.
        progressDialog.show();

        // initialiseVariables runs before retriveAllMatchData. Keep this order if the loader fills
        // what initialiseVariables prepares.
        initialiseVariables();
        retriveAllMatchData();

    }






}
