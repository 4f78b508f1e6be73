/*
 * Loads one completed cricket match from the parallel completed_arr_* lists of
 * TournamentActivity_Cricket into static per-innings lists. It shows the match as a two-group
 * expandable scorecard with a score header, a result sentence and player-of-the-match cards. Every
 * edit is written back under the match's CompletedMatches node in Firebase. onCreate binds views,
 * resolves database references and starts a scorer check; initialiseVariables then empties the
 * lists, and retriveAllMatchData parses the packed strings and calls showTitleBar,
 * fill_Show_InningsData, display_TeamScore and getsetPOM in that order. The static dialog and
 * update methods share those lists, re-serialise them in parse order and rebuild the scorecard.
 */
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
import android.view.Menu;
import android.view.MenuItem;
import java.util.Collections;
import android.text.TextUtils;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.SearchView;
import android.widget.Toast;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import java.util.Map;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.nio.charset.StandardCharsets;
import android.app.Activity;
import android.widget.Button;
import android.content.Intent;
import android.widget.TableRow;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import android.util.Log;
import android.view.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;

// Screen for editing a completed cricket match: binds the views, wires the click listeners and
// the scorer check, and starts loading the match data.
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    public static Toolbar mToolbar;
    /**
     * These two views are static so that showTitleBar, which is itself static, can set the match
     * title and subtitle. Each onCreate rebinds them to the views of the newest instance of this
     * screen, and that instance is also the one whose title showDialog_editMatch redraws after the
     * match number or stage changes.
     */
    public static TextView titleBar, subtitleBar;
    /**
     * These three objects are created with new in onCreate and are never started as screens. They
     * serve only to reach members of their classes: TourId, Squad_limit and plyFolder of the
     * tournament screen, mDatabase and adminScorers_arr of the main screen, and mDatabase plus the
     * overlay methods of the edit screen that the player profile dialog calls.
     */
    public static TournamentActivity_Cricket trAct;
    public static MainActivity main;
    public static EditActivity_Cricket editAct;
    /**
     * These are the team logo views: the first is for the side that batted first and the second
     * for the chasing side. display_TeamScore fills them by trying the cached image with an
     * offline policy first and falling back to the network only when the cache misses.
     */
    private CircleImageView tmlogo1, tmlogo2;
    /**
     * These are the header views for both innings. display_TeamScore writes the score as runs
     * slash wickets, for example 120/4, and the overs in brackets, for example (10.0 ov). It
     * rewrites them after loading and again after every total edit.
     */
    TextView tv_FI_scoreWkt, tv_SI_scoreWkt, tv_FI_CRR, tv_SI_CRR, tv_FI_overs, tv_SI_overs;
    TextView tv_FI_scorewkt_tie, tv_FI_overs_tie, tv_SI_scorewkt_tie, tv_SI_overs_tie;
    /**
     * The tie panels are hidden unconditionally at the end of display_TeamScore, so a tied match
     * is shown only through the wording of tv_result.
     */
    public static LinearLayout LL_FI_tie, LL_SI_tie;
    /**
     * tv_result holds the result sentence built in display_TeamScore. tv_no_POM replaces both
     * player-of-the-match cards and shows a notice whenever POM holds the dash value.
     */
    public static TextView tv_result, tv_no_POM;
    TextView tv_batFirstTeam, tv_batSecTeam;
    RelativeLayout RL_vmix;
    ImageView img_back;
    /**
     * Tapping either view opens showDialog_EditTotal for the first or second innings. The dialog
     * uses that label to choose which score, wickets and overs it prefills and writes.
     */
    public static TextView tv_FI_edit_total, tv_SI_edit_total;
    /**
     * img_edit opens the match number and stage dialog. img_edit_pom1 and img_edit_pom2 open the
     * player picker for slot one or slot two. The four summary images are wired in
     * vmixButtons_clicked, where each one pushes the matching batting or bowling summary.
     */
    ImageView img_edit, img_edit_pom1, img_edit_pom2, img_batSummary_1st, img_batSummary_2nd, img_bowlSummary_1st, img_bowlSummary_2nd;
    /**
     * The scorecard list and its adapter are static because updateBatsmenDetails and
     * updateBowlerDetails are static. Both end by calling fill_Show_InningsData, which refills the
     * list data in place, notifies BAdapter and expands both groups of exp_list.
     */
    public static ExpandableListView exp_list;
    public static EditExpandableScorecardAdapter BAdapter;
    /**
     * This button sends the combined two-innings summary through showMatchSummary_vmix.
     */
    public static TextView btn_matchSummary;
    /**
     * Each innings has one batting and one bowling summary target. The layout, its text and its
     * image all call the same summary method with 1st or 2nd, so any of the three areas can be
     * tapped.
     */
    public static LinearLayout LL_batSummary_1st, LL_bowlSummary_1st, LL_batSummary_2nd, LL_bowlSummary_2nd;
    public static TextView tv_batSummary_1st, tv_bowlSummary_1st, tv_batSummary_2nd, tv_bowlSummary_2nd;
    /**
     * btn_showPom1 and btn_showPom2 send the first or second player of the match to the overlay
     * node through showPOM_vmix. tv_POM_score1 and tv_POM_score2 show the bolded HTML stat text
     * built in displayPOM.
     */
    public static TextView btn_showPom1, btn_showPom2, tv_POM_score1, tv_POM_score2;
    /**
     * displayPOM shows this button only while POM holds a single id and no second player. Tapping
     * it opens the picker for slot two, just as the edit icon on the second card does.
     */
    public static RelativeLayout RL_add_POM;

    /**
     * This is the shared loading dialog, made non-cancelable and shown just before the data load.
     * fill_Show_InningsData and getsetPOM both dismiss it, so it closes once the scorecard is on
     * screen; the later dismiss simply repeats the first.
     */
    public static ProgressDialog progressDialog;
    /**
     * The picker is kept as a field so that onItemClick can dismiss it after a selection.
     * onItemClick runs from the adapter callback rather than inside showDialog_pom, so it has no
     * other way to reach the open dialog.
     */
    AlertDialog pomDialog;
    /**
     * The reference and listener of the scorer check are kept so onDestroy can detach the
     * listener. While it is attached, the listener can call finish whenever the Scorers entry of
     * the current user changes.
     */
    private DatabaseReference scorerRef;
    private ValueEventListener scorerListener;

    /**
     * Tapping the subtitle area, like tapping img_edit, opens showDialog_editMatch to change the
     * match number and stage.
     */
    public static LinearLayout LL_subtitle;

    /**
     * This is the close icon on the second card. It calls removePom2, which keeps only the first
     * id in POM and saves the result immediately, with no confirmation.
     */
    public static ImageView img_close_pom2;
    /**
     * RL_POM_1 and RL_POM_2 are the two player-of-the-match cards. displayPOM hides both when POM
     * is the dash, and it shows the second card only when POM holds a second id after a backtick.
     */
    public static LinearLayout RL_POM_1, RL_POM_2;
    /**
     * These are the photos on the two cards. displayPOM loads each from
     * TournamentActivity_Cricket.plyFolder plus the player's image path, or uses the default
     * drawable when that path is the text not exist.
     */
    public static CircleImageView pom_ImageView1, pom_ImageView2;
    /**
     * These hold the name and team label for each card. The team label comes from squad
     * membership: FI_customTeamname for the side that batted first, SI_customTeamname for the
     * other side, and blank when the id is in neither squad.
     */
    public static TextView tv_POM1, tv_POM2, tv_POM_team1, tv_POM_team2;


    /**
     * MatchId and GroupId come from the launching intent, and callFrom keeps the callingFrom
     * extra. currentInning is fixed to 2nd once a match loads; showDialog_EditTotal compares the
     * edited innings with it, and the match summary sends it as Inning.
     */
    public static String MatchId, GroupId, currentInning, callFrom;
    /**
     * mGroupsDatabase is the tournament's Tournaments_Details node, and matchDatabase is its
     * CompletedMatches child for this match. Most saves write relative to matchDatabase. The
     * exceptions are deleteMatch's renumbering, which writes to sibling match nodes, and the prize
     * update, which writes to the Tournaments node.
     */
    public static DatabaseReference matchDatabase, mGroupsDatabase;

    /**
     * The value is six until a match loads and is then replaced by the match's own balls-per-over
     * figure. getCRR, the balls-remaining count in the total editor and the economy in
     * updateBowlerDetails all convert overs text to balls with it.
     */
    public static int BallsPerOver = 6;
    /**
     * This is the number of scheduled overs per innings. It caps the overs entered in
     * showDialog_EditTotal, selects the thresholds in getsetPOM and is passed to getPoints
     * whenever award rows are weighted into points.
     */
    public static int TotalOvers;

    /**
     * These are match metadata stored as strings. WinnerId holds the dash when there is no winner,
     * and display_TeamScore and getsetPOM both branch on that. MatchNumber must parse as an
     * integer for deleteMatch to renumber the other matches.
     */
    public static String MatchStartDate, MatchEndDate, WinMargin, MatchState, MatchNumber, WinnerId, Group, MatchFormat;
    /**
     * POM holds the dash when nobody is chosen, a single player id, or two ids joined by a
     * backtick for a shared award. onItemClick also recognises the text Given to Opposite Team and
     * replaces it entirely with the picked id.
     */
    public static String TossWinTeamId, toss_optTo, scorer, POM;
    /**
     * youtubeId holds the dash when no video is attached. The video dialog writes the dash for
     * both the id and the header when the id field is saved empty.
     */
    public static String youtubeId = "", youtubeHeader = "";

    /* 1st innings details */
    public static String FI_Captain, FI_overs, FI_customTeamname, FI_hattrick_data, FI_fastest30s50s100s_data, FI_Commentry_data, FI_Commentry_stats;
    /**
     * These are the team ids of the side that batted first and the side that batted second. Nearly
     * every lookup of team names, logos, colours, captains and squads for an innings goes through
     * one of them.
     */
    public static String BatFirstId, BatSecondId;
    /**
     * These are the player ids of the first batting side's squad, split from a backtick-separated
     * string. They drive the yet-to-bat rows, the squad participation awards, the fielder
     * candidates when second-innings batting is edited, and the winner's squad in getsetPOM.
     */
    public static ArrayList<String> FI_squad;
    /**
     * These hold the first innings' extras, last-over runs, total runs and wickets. The five
     * extras are parsed from a comma list in the order bye, leg bye, wide, no ball, penalty; for
     * example 1,2,5,0,0 gives one bye, two leg byes and five wides.
     */
    public static int FI_Bye ,FI_LegBye, FI_Wide, FI_NoBall, FI_Penalty, FI_LatsOverRuns, FI_score, FI_Wickets;

    /**
     * plyid_arrList, pointid_arrList and pcount_arrList are parallel lists: entry i means player
     * plyid earns point rule pointid, pcount times. getsetPOM builds them, and showDialog_pom
     * totals them per player, so a player usually appears in many entries.
     */
    public static ArrayList<String> plyid_arrList;
    /**
     * The first-innings batting lists are parallel: index i across all of them describes the i-th
     * batting row, in the order the packed batting string lists it. The wicket number, fall score
     * and fall over lists use that same row index.
     */
    public static ArrayList<String> FI_BattingPID_arrList, FI_BatsmenRuns_arrList, FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList, FI_Batsmen4s_arrList, FI_Batsmen6s_arrList, FI_BatsmenOutDetails_arrList;
    /**
     * These record who dismissed each batting row. The dash means nobody was recorded, and
     * getOut_description, getsetPOM's fielding tallies and the batting summary all check for it
     * before looking up a name.
     */
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList, FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder2_arrList;

    /**
     * The first-innings bowling lists are parallel by row. They describe the bowlers of the side
     * that batted second, since that side bowled while the first side batted.
     */
    public static ArrayList<String> FI_BowlingPID_arrList, FI_BowlerOvers_arrList, FI_BowlerMaiden_arrList, FI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList, FI_BowlerWickets_arrList, FI_BowlerEconomy_arrList, FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList, FI_BowlerExtrasWide_arrList, FI_BowlerExtrasNoBall_arrList;

    /**
     * The first-innings partnership lists are parallel by partnership. They hold the two partner
     * ids, the stand's runs, balls and how it ended, and then each partner's own runs and balls
     * within the stand.
     */
    public static ArrayList<String> FI_PartnershipOutDetails_arrList, FI_PartnershipRuns_arrList, FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PshipPartners1_arrList, FI_PshipPartners1_runs_arrList, FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList, FI_PshipPartners2_runs_arrList, FI_PshipPartners2_balls_arrList;

    /**
     * The fall-of-wicket data is aligned with the batting rows. FI_WicketNo_arrList holds, as
     * text, the wicket number at the row of the batter who fell, so looking up 3 finds the row of
     * the third batter dismissed.
     */
    public static ArrayList<String> FI_FallAtOver_arrList, FI_FallAtScore_arrList, FI_WicketNo_arrList;


    /* 2nd innings */

    public static String SI_Captain, SI_overs, SI_customTeamname, SI_hattrick_data, SI_fastest30s50s100s_data, SI_Commentry_data, SI_Commentry_stats;
    /**
     * These are the second-innings counterparts of the fields above, filled from the same string
     * layouts for the side that batted second.
     */
    public static ArrayList<String> SI_squad;
    public static int SI_Bye ,SI_LegBye, SI_Wide, SI_NoBall, SI_Penalty, SI_LatsOverRuns, SI_score, SI_Wickets;

    /**
     * The second-innings batting lists are parallel by row, exactly like the first-innings batting
     * lists, and are aligned with the second-innings wicket lists.
     */
    public static ArrayList<String> SI_BattingPID_arrList, SI_BatsmenRuns_arrList, SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList, SI_Batsmen4s_arrList, SI_Batsmen6s_arrList, SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList, SI_BatsmenOut_byFielder_arrList, SI_BatsmenOut_byFielder2_arrList;

    /**
     * These are the second-innings bowling lists. Their bowlers belong to the side that batted
     * first.
     */
    public static ArrayList<String> SI_BowlingPID_arrList, SI_BowlerOvers_arrList, SI_BowlerMaiden_arrList, SI_BowlerDot_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList, SI_BowlerWickets_arrList, SI_BowlerEconomy_arrList, SI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList, SI_BowlerExtrasWide_arrList, SI_BowlerExtrasNoBall_arrList;

    /**
     * These are the second-innings partnership lists, in the same nine-column layout as the first
     * innings.
     */
    public static ArrayList<String> SI_PartnershipOutDetails_arrList, SI_PartnershipRuns_arrList, SI_PartnershipBalls_arrList;
    public static ArrayList<String> SI_PshipPartners1_arrList, SI_PshipPartners1_runs_arrList, SI_PshipPartners1_balls_arrList;
    public static ArrayList<String> SI_PshipPartners2_arrList, SI_PshipPartners2_runs_arrList, SI_PshipPartners2_balls_arrList;

    public static ArrayList<String> SI_FallAtOver_arrList, SI_FallAtScore_arrList, SI_WicketNo_arrList;


    /**
     * These are declared alongside plyid_arrList. pointid_arrList holds point rule ids as text and
     * pcount_arrList holds the multiplier for each entry; both are parsed back to int when points
     * are totalled.
     */
    public static ArrayList<String> pcount_arrList, pointid_arrList;


    /**
     * This maps each group title to its child rows for the scorecard. A HashMap keeps no order, so
     * expandableListTitle holds the group order, and the same title string serves as both the key
     * and the list title.
     */
    public static HashMap<String, List<String>> expandableListDetail;
    public static List<String> expandableListTitle;

    /**
     * The formatter always gives two decimals, for example 133.333 becomes 133.33 and 5 becomes
     * 5.00. It is static so the static getCRR, updateBatsmenDetails and updateBowlerDetails can
     * format with it.
     */
    public static DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match__cricket);


        // The custom toolbar becomes the action bar, so the options menu with the delete and video
        // items attaches to it. Its built-in title is cleared because titleBar and subtitleBar
        // show the match details instead.
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        // All views are bound before the extras check below. When the screen opens without extras,
        // the layout is still present, just without data, database paths or click listeners.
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

        // This list shows two groups, one per innings. BAdapter is attached to it only after a
        // match has been found in retriveAllMatchData.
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

        // These must be assigned before the database paths are built below, because those paths
        // read editAct.mDatabase and trAct.TourId through them.
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editAct = new EditActivity_Cricket();


        // The dialog is built here but shown only after every listener is attached.
        // setCancelable(false) stops the user from dismissing it with back or an outside tap while
        // the scorecard is being built.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        // Without extras the method returns here, so no database paths, click listeners, scorer
        // check or data load are set up. The static match fields keep whatever values they last
        // held.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // callingFrom is only stored. matchid selects both the database node written by every save
        // and the row of the completed arrays that retriveAllMatchData loads.
        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");
        GroupId = extras.getString("groupid");

        // The tournament id comes from the tournament screen rather than from the extras. This
        // screen therefore edits a match of whichever tournament that screen last loaded.
        mGroupsDatabase = editAct.mDatabase.child("Tournaments_Details").child(trAct.TourId);
        matchDatabase = mGroupsDatabase.child("CompletedMatches").child(MatchId);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This opens slot one of the picker. showDialog_pom leaves out of the list the player
        // already held in slot two, so the same player cannot fill both slots this way.
        img_edit_pom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(1);
            }
        });

        // The edit icon on the second card and the add button both open slot two, so adding a
        // second player and replacing one follow the same path.
        img_edit_pom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(2);
            }
        });

        RL_add_POM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_pom(2);
            }
        });

        // Removing the second player rewrites POM to its first id and saves the change to the
        // match at once.
        img_close_pom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePom2();
            }
        });

        // Each total editor is tied to one innings label. showDialog_EditTotal uses that label to
        // choose the fields it prefills, validates and writes.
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

        // This attaches the summary and POM button listeners. It needs only the views bound above,
        // not the match data, but the data must be loaded before any of those buttons is tapped.
        vmixButtons_clicked();

        LL_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_editMatch();
            }
        });

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_editMatch();
            }
        });

        // Non-admin users may only stay here if they are the scorer of this tournament
        scorerRef = main.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Users whose id is in adminScorers_arr skip the check entirely. Anyone else stays
                // only while the value of their Scorers entry, read as text, equals the tournament
                // id; the screen closes once that entry is missing or names another tournament.
                // The check runs on attach and on every later change.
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

            // A cancelled read leaves the user on the screen, and nothing is retried.
            @Override
            public void onCancelled(final DatabaseError e) {

            }
        });

        // The formatter is set up before the load so strike rates and run rates have one.
        // retriveAllMatchData creates an identical formatter again before building the scorecard.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The dialog is shown before the synchronous load and stays visible until
        // fill_Show_InningsData or getsetPOM dismisses it.
        progressDialog.show();

        // The reset must run first. The parser appends with Collections.addAll, so any list left
        // over from an earlier match would otherwise keep its rows in front of the new ones and
        // misalign every index.
        initialiseVariables();
        retriveAllMatchData();

    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This detaches the scorer check so its callback cannot call finish, or run at all, for
        // this screen after it has been destroyed.
        if (scorerListener != null) {
            scorerRef.removeEventListener(scorerListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This adds the menu whose deleteMatch and editVideo items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.add_video_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items only open dialogs; the delete or the video update happens inside the dialog
        // buttons. Any other item falls through to the default handling.
        switch (item.getItemId()) {
            case R.id.deleteMatch: {
                deleteMatch();
                break;
            }
            case R.id.editVideo: {
                updateYoutubeId_dialog();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every match field is static and outlives this screen, so this resets the scalars to empty or
     * zero and gives every list a fresh instance before parsing. Last-over runs and the
     * commentary, milestone and hattrick strings are not touched here, because retriveAllMatchData
     * assigns them outright.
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
        FI_BowlerEconomy_arrList = new ArrayList<>();
        FI_BowlerExtrasWide_arrList = new ArrayList<>();
        FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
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
        SI_BowlerEconomy_arrList = new ArrayList<>();
        SI_BowlerExtrasWide_arrList = new ArrayList<>();
        SI_BowlerExtrasNoBall_arrList = new ArrayList<>();
    }

    /**
     * This finds the match by a linear scan of TournamentActivity_Cricket.completed_arr_MatchId
     * and then reads every other completed_arr_* list at the same index f, so all those lists must
     * stay parallel. Only the first matching id is used because of the break at the end. If no id
     * matches, nothing is parsed or displayed.
     */
    public void retriveAllMatchData()
    {
        for(int f=0;f< TournamentActivity_Cricket.completed_arr_MatchId.size();f++)
        {
            if (TournamentActivity_Cricket.completed_arr_MatchId.get(f).equals(MatchId))   //if same match ID in completed array
            {
                //Match Details
                BatFirstId=TournamentActivity_Cricket.completed_arr_BatFirstId.get(f);
                BatSecondId=TournamentActivity_Cricket.completed_arr_BatSecondId.get(f);
                Group=TournamentActivity_Cricket.completed_arr_Group.get(f);
                MatchEndDate=TournamentActivity_Cricket.completed_arr_MatchEndDate.get(f);
                MatchStartDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(f);
                MatchNumber=TournamentActivity_Cricket.completed_arr_mnum.get(f);
                MatchState=TournamentActivity_Cricket.completed_arr_matchState.get(f);
                // Overs and balls per over are stored as text and parsed here. A non-numeric value
                // throws NumberFormatException and stops the whole load before anything is
                // displayed.
                TotalOvers= Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(f));
                BallsPerOver= Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(f));
                TossWinTeamId=TournamentActivity_Cricket.completed_arr_TossWinId.get(f);
                WinnerId=TournamentActivity_Cricket.completed_arr_WinnerId.get(f);
                WinMargin=TournamentActivity_Cricket.completed_arr_WinMargin.get(f);
                toss_optTo=TournamentActivity_Cricket.completed_arr_electedTo.get(f);
                scorer=TournamentActivity_Cricket.completed_arr_scorer.get(f);
                youtubeId=TournamentActivity_Cricket.completed_arr_youtubeid.get(f);
                youtubeHeader=TournamentActivity_Cricket.completed_arr_youtubeHeader.get(f);
                POM=TournamentActivity_Cricket.completed_arr_POM.get(f);
                // MatchFormat is always set to this T10 label here, whatever TotalOvers holds.
                // currentInning is fixed to 2nd; showDialog_EditTotal compares the edited innings
                // with it, and showMatchSummary_vmix sends it as Inning.
                MatchFormat="T10 (1-10 Overs)";
                currentInning="2nd";

                //Batting First Team Data
                FI_Captain=TournamentActivity_Cricket.completed_arr_FI_Captain.get(f);
                // The display name comes from the team id through getTeamname rather than from the
                // stored match data, and it is kept for the team labels on the POM cards.
                FI_customTeamname =TournamentActivity_Cricket.getTeamname(BatFirstId);
                FI_score= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(f));
                FI_Wickets= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(f));
                FI_overs=TournamentActivity_Cricket.completed_arr_FI_Overs.get(f);
                // Extras arrive as five comma-separated integers in the order bye, leg bye, wide,
                // no ball, penalty. A string with fewer than five parts throws
                // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException.
                String temp20=TournamentActivity_Cricket.completed_arr_FI_extras.get(f);
                String[] temp21=temp20.split(",");
                FI_Bye= Integer.parseInt(temp21[0]);
                FI_LegBye= Integer.parseInt(temp21[1]);
                FI_Wide= Integer.parseInt(temp21[2]);
                FI_NoBall= Integer.parseInt(temp21[3]);
                FI_Penalty= Integer.parseInt(temp21[4]);
                FI_LatsOverRuns= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_LastOverRuns.get(f));

                //Batting First Team Squad
                String temp22=TournamentActivity_Cricket.completed_arr_FI_Squad.get(f);
                // Here backticks separate player ids. In the scorecard strings that follow,
                // backticks separate columns and commas separate the rows within a column.
                String[] temp23=temp22.split("`");
                Collections.addAll(FI_squad, temp23);

                //Batting First Team Player Data
                String temp2=TournamentActivity_Cricket.completed_arr_FI_BattingData.get(f);
                String temp3=TournamentActivity_Cricket.completed_arr_FI_pshipData.get(f);
                String temp4=TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(f);


                // The commentary, commentary stats, milestone and hattrick data are kept as raw
                // strings. They change only when a batter or bowler id is replaced in
                // updateBatsmenDetails or updateBowlerDetails, and they are then written back
                // whole.
                FI_Commentry_data=TournamentActivity_Cricket.completed_arr_FI_commntryData.get(f);
                FI_Commentry_stats=TournamentActivity_Cricket.completed_arr_FI_commntryStats.get(f);
                FI_fastest30s50s100s_data=TournamentActivity_Cricket.completed_arr_FI_fastest3050100.get(f);
                FI_hattrick_data=TournamentActivity_Cricket.completed_arr_FI_HattrickData.get(f);

                // String.split always returns at least one element, so this check passes for any
                // string; an empty string yields a single empty entry. That empty entry is why
                // getsetPOM skips rows with an empty id. split also drops trailing empty columns,
                // so the string must still hold all thirteen columns for the indexing below.
                String temp10[]=temp2.split("`");
                // The batting columns, in order, are ids, runs, balls, strike rate, fours, sixes,
                // out type, fielder, second fielder, bowler, wicket number, fall score and fall
                // over. updateBatsmenDetails and updateBowlerDetails join the lists back in this
                // same order, so all three places must change together.
                if (temp10.length>0){

                    //Batting Table
                    String temp11[]=temp10[0].split(",");
                    Collections.addAll(FI_BattingPID_arrList, temp11);
                    String temp12[]=temp10[1].split(",");
                    Collections.addAll(FI_BatsmenRuns_arrList, temp12);
                    String temp13[]=temp10[2].split(",");
                    Collections.addAll(FI_BatsmenBallsF_arrList, temp13);
                    String temp14[]=temp10[3].split(",");
                    Collections.addAll(FI_BatsmenSR_arrList, temp14);
                    String temp15[]=temp10[4].split(",");
                    Collections.addAll(FI_Batsmen4s_arrList, temp15);
                    String temp16[]=temp10[5].split(",");
                    Collections.addAll(FI_Batsmen6s_arrList, temp16);
                    String temp17[]=temp10[6].split(",");
                    Collections.addAll(FI_BatsmenOutDetails_arrList, temp17);
                    String temp18[]=temp10[7].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder_arrList, temp18);
                    String temp19[]=temp10[8].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder2_arrList, temp19);
                    String temp50[]=temp10[9].split(",");
                    Collections.addAll(FI_BatsmenOut_byBowler_arrList, temp50);
                    String temp51[]=temp10[10].split(",");
                    Collections.addAll(FI_WicketNo_arrList, temp51);
                    String temp52[]=temp10[11].split(",");
                    Collections.addAll(FI_FallAtScore_arrList, temp52);
                    String temp53[]=temp10[12].split(",");
                    Collections.addAll(FI_FallAtOver_arrList, temp53);
                }

                //Partnership Data
                String temp30[]=temp3.split("`");
                // The partnership columns, in order, are first partner ids, second partner ids,
                // stand runs, stand balls and how the stand ended, followed by first partner runs,
                // second partner runs, first partner balls and second partner balls.
                // updateBatsmenDetails rejoins them in this same order when a batter id changes.
                if (temp30.length>0){

                    //Pship Table
                    String temp31[]=temp30[0].split(",");
                    Collections.addAll(FI_PshipPartners1_arrList, temp31);
                    String temp32[]=temp30[1].split(",");
                    Collections.addAll(FI_PshipPartners2_arrList, temp32);
                    String temp33[]=temp30[2].split(",");
                    Collections.addAll(FI_PartnershipRuns_arrList, temp33);
                    String temp34[]=temp30[3].split(",");
                    Collections.addAll(FI_PartnershipBalls_arrList, temp34);
                    String temp35[]=temp30[4].split(",");
                    Collections.addAll(FI_PartnershipOutDetails_arrList, temp35);

                    //Pship - Players (Partnership details)
                    String temp36[]=temp30[5].split(",");
                    Collections.addAll(FI_PshipPartners1_runs_arrList, temp36);
                    String temp37[]=temp30[6].split(",");
                    Collections.addAll(FI_PshipPartners2_runs_arrList, temp37);
                    String temp38[]=temp30[7].split(",");
                    Collections.addAll(FI_PshipPartners1_balls_arrList, temp38);
                    String temp39[]=temp30[8].split(",");
                    Collections.addAll(FI_PshipPartners2_balls_arrList, temp39);
                }

                //Bowling Table
                String temp40[]=temp4.split("`");
                // The bowling columns, in order, are ids, overs, maidens, runs, wickets, economy,
                // dots, fours conceded, sixes conceded, wides and no balls. updateBowlerDetails
                // rejoins them in this order. Overs are text such as 3.2, meaning three overs and
                // two balls.
                if (temp40.length>0) {
                    String temp41[] = temp40[0].split(",");
                    Collections.addAll(FI_BowlingPID_arrList, temp41);
                    String temp42[] = temp40[1].split(",");
                    Collections.addAll(FI_BowlerOvers_arrList, temp42);
                    String temp43[] = temp40[2].split(",");
                    Collections.addAll(FI_BowlerMaiden_arrList, temp43);
                    String temp44[] = temp40[3].split(",");
                    Collections.addAll(FI_BowlerRuns_arrList, temp44);
                    String temp45[] = temp40[4].split(",");
                    Collections.addAll(FI_BowlerWickets_arrList, temp45);
                    String temp46[] = temp40[5].split(",");
                    Collections.addAll(FI_BowlerEconomy_arrList, temp46);
                    String temp47[] = temp40[6].split(",");
                    Collections.addAll(FI_BowlerDot_arrList, temp47);
                    String temp48[] = temp40[7].split(",");
                    Collections.addAll(FI_Bowler4s_arrList, temp48);
                    String temp49[] = temp40[8].split(",");
                    Collections.addAll(FI_Bowler6s_arrList, temp49);
                    String temp50[] = temp40[9].split(",");
                    Collections.addAll(FI_BowlerExtrasWide_arrList, temp50);
                    String temp51[] = temp40[10].split(",");
                    Collections.addAll(FI_BowlerExtrasNoBall_arrList, temp51);

                }

                //----------------------------------------------------------------------------------------------

                //Bowling First Team Data
                SI_Captain=TournamentActivity_Cricket.completed_arr_SI_Captain.get(f);
                SI_customTeamname =TournamentActivity_Cricket.getTeamname(BatSecondId);
                SI_score= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(f));
                SI_Wickets= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(f));
                SI_overs=TournamentActivity_Cricket.completed_arr_SI_Overs.get(f);
                String temp24=TournamentActivity_Cricket.completed_arr_SI_extras.get(f);
                String[] temp25=temp24.split(",");
                SI_Bye= Integer.parseInt(temp25[0]);
                SI_LegBye= Integer.parseInt(temp25[1]);
                SI_Wide= Integer.parseInt(temp25[2]);
                SI_NoBall= Integer.parseInt(temp25[3]);
                SI_Penalty= Integer.parseInt(temp25[4]);
                SI_LatsOverRuns= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_LastOverRuns.get(f));

                //Bowling First Team Squad
                String temp26=TournamentActivity_Cricket.completed_arr_SI_Squad.get(f);
                String[] temp27=temp26.split("`");
                Collections.addAll(SI_squad, temp27);

                //Bowling First Team Player Data
                String temp5=TournamentActivity_Cricket.completed_arr_SI_BattingData.get(f);
                String temp6=TournamentActivity_Cricket.completed_arr_SI_pshipData.get(f);
                String temp7=TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(f);
                SI_Commentry_data=TournamentActivity_Cricket.completed_arr_SI_commntryData.get(f);
                SI_Commentry_stats=TournamentActivity_Cricket.completed_arr_SI_commntryStats.get(f);
                SI_fastest30s50s100s_data=TournamentActivity_Cricket.completed_arr_SI_fastest3050100.get(f);
                SI_hattrick_data=TournamentActivity_Cricket.completed_arr_SI_HattrickData.get(f);

                // This uses the same thirteen-column batting layout as the first innings, so the
                // same indexing rules and empty-entry behaviour apply.
                String temp60[]=temp5.split("`");
                if (temp60.length>0){

                    //Batting Table
                    String temp61[]=temp60[0].split(",");
                    Collections.addAll(SI_BattingPID_arrList, temp61);
                    String temp62[]=temp60[1].split(",");
                    Collections.addAll(SI_BatsmenRuns_arrList, temp62);
                    String temp63[]=temp60[2].split(",");
                    Collections.addAll(SI_BatsmenBallsF_arrList, temp63);
                    String temp64[]=temp60[3].split(",");
                    Collections.addAll(SI_BatsmenSR_arrList, temp64);
                    String temp65[]=temp60[4].split(",");
                    Collections.addAll(SI_Batsmen4s_arrList, temp65);
                    String temp66[]=temp60[5].split(",");
                    Collections.addAll(SI_Batsmen6s_arrList, temp66);
                    String temp67[]=temp60[6].split(",");
                    Collections.addAll(SI_BatsmenOutDetails_arrList, temp67);
                    String temp68[]=temp60[7].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder_arrList, temp68);
                    String temp69[]=temp60[8].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder2_arrList, temp69);
                    String temp81[]=temp60[9].split(",");
                    Collections.addAll(SI_BatsmenOut_byBowler_arrList, temp81);
                    String temp82[]=temp60[10].split(",");
                    Collections.addAll(SI_WicketNo_arrList, temp82);
                    String temp83[]=temp60[11].split(",");
                    Collections.addAll(SI_FallAtScore_arrList, temp83);
                    String temp84[]=temp60[12].split(",");
                    Collections.addAll(SI_FallAtOver_arrList, temp84);
                }

                //Partnership Data
                String temp70[]=temp6.split("`");
                if (temp70.length>0){

                    //Pship Table
                    String temp71[]=temp70[0].split(",");
                    Collections.addAll(SI_PshipPartners1_arrList, temp71);
                    String temp72[]=temp70[1].split(",");
                    Collections.addAll(SI_PshipPartners2_arrList, temp72);
                    String temp73[]=temp70[2].split(",");
                    Collections.addAll(SI_PartnershipRuns_arrList, temp73);
                    String temp74[]=temp70[3].split(",");
                    Collections.addAll(SI_PartnershipBalls_arrList, temp74);
                    String temp75[]=temp70[4].split(",");
                    Collections.addAll(SI_PartnershipOutDetails_arrList, temp75);

                    //Pship - Players (Partnership details)
                    String temp76[]=temp70[5].split(",");
                    Collections.addAll(SI_PshipPartners1_runs_arrList, temp76);
                    String temp77[]=temp70[6].split(",");
                    Collections.addAll(SI_PshipPartners2_runs_arrList, temp77);
                    String temp78[]=temp70[7].split(",");
                    Collections.addAll(SI_PshipPartners1_balls_arrList, temp78);
                    String temp79[]=temp70[8].split(",");
                    Collections.addAll(SI_PshipPartners2_balls_arrList, temp79);
                }

                //Bowling Table
                String temp80[]=temp7.split("`");
                if (temp80.length>0) {
                    String temp81[] = temp80[0].split(",");
                    Collections.addAll(SI_BowlingPID_arrList, temp81);
                    String temp82[] = temp80[1].split(",");
                    Collections.addAll(SI_BowlerOvers_arrList, temp82);
                    String temp83[] = temp80[2].split(",");
                    Collections.addAll(SI_BowlerMaiden_arrList, temp83);
                    String temp84[] = temp80[3].split(",");
                    Collections.addAll(SI_BowlerRuns_arrList, temp84);
                    String temp85[] = temp80[4].split(",");
                    Collections.addAll(SI_BowlerWickets_arrList, temp85);
                    String temp86[] = temp80[5].split(",");
                    Collections.addAll(SI_BowlerEconomy_arrList, temp86);
                    String temp87[] = temp80[6].split(",");
                    Collections.addAll(SI_BowlerDot_arrList, temp87);
                    String temp88[] = temp80[7].split(",");
                    Collections.addAll(SI_Bowler4s_arrList, temp88);
                    String temp89[] = temp80[8].split(",");
                    Collections.addAll(SI_Bowler6s_arrList, temp89);
                    String temp90[] = temp80[9].split(",");
                    Collections.addAll(SI_BowlerExtrasWide_arrList, temp90);
                    String temp91[] = temp80[10].split(",");
                    Collections.addAll(SI_BowlerExtrasNoBall_arrList, temp91);
                }



                // Display starts only after both innings are parsed, because the title, scorecard,
                // header and POM logic each read both innings.
                showTitleBar();
                df = new DecimalFormat("#.##");
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                // Fresh scorecard containers are handed to a new adapter together with a Completed
                // label. fill_Show_InningsData later clears and refills these same objects rather
                // than creating new ones, and then notifies BAdapter.
                expandableListDetail = new HashMap<String, List<String>>();
                expandableListTitle = new ArrayList<String>();
                BAdapter = new EditExpandableScorecardAdapter(com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket.this,expandableListTitle,expandableListDetail,"Completed");
                exp_list.setAdapter(BAdapter);
                // Order matters here. The scorecard needs df and the containers above, and
                // getsetPOM runs last because it reads every batting, bowling, partnership and
                // squad list and may save an automatic player of the match.
                fill_Show_InningsData();
                display_TeamScore();
                getsetPOM();
                // Stops at the first match with this id.
                break;

            }
        }
    }

    /**
     * Static so showDialog_editMatch can redraw the title after the number or stage changes. Both
     * views scroll as a marquee, which Android runs only on a single-line view that is selected
     * and focused, and a repeat limit of -1 scrolls forever. An example subtitle is Match No. 5
     * (10 Overs) | Semi-Final.
     */
    public static void showTitleBar(){
        //Set team names and match details on the title bar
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

        titleBar.setText(TournamentActivity_Cricket.getTeamname(BatFirstId)+" vs "+TournamentActivity_Cricket.getTeamname(BatSecondId));
        subtitleBar.setText("Match No. "+MatchNumber+" "+ "("+TotalOvers+" " + "Overs)" + " | "+MatchState);
    }

    /**
     * Static and callable at any time after load. It clears both containers first so that repeated
     * calls after an edit do not duplicate groups, then builds one group per innings. Each child
     * is a backtick-joined record whose first two fields give the row kind: Batting Header,
     * Batting Data, Extras, Total, Fall of wickets, Bowling Header or Bowling Data.
     */
    public static void fill_Show_InningsData(){
        expandableListDetail.clear();
        expandableListTitle.clear();

        List<String> FI_Batting = new ArrayList<>();
        List<String> SI_Batting = new ArrayList<>();

        FI_Batting.add("Batting"+"`"+"Header"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId));

        for(int i = 0; i < FI_BattingPID_arrList.size(); i++)
        {
            // The stored out type plus the bowler and fielder ids become readable text, such as c
            // Fielder  b  Bowler; getOut_description covers every case.
            String BOutDescription = getOut_description(FI_BatsmenOutDetails_arrList.get(i),
                    FI_BatsmenOut_byBowler_arrList.get(i), FI_BatsmenOut_byFielder_arrList.get(i),
                    FI_BatsmenOut_byFielder2_arrList.get(i));

            // Names longer than 18 characters are cut to the first name plus the last initial, and
            // the captain's row gets a (c) suffix.
            String name = getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(i)), 18);

            if (FI_BattingPID_arrList.get(i).equals(FI_Captain)) {
                name = name + " (c)";
            }

            // The strike rate is recomputed from runs and balls rather than read from the stored
            // column. For example, 25 runs off 18 balls gives 2500 / 18 = 138.888, shown as
            // 138.89. With zero balls it stays 0.00 instead of dividing by zero.
            int runs_int = Integer.parseInt(FI_BatsmenRuns_arrList.get(i));
            int balls_int = Integer.parseInt(FI_BatsmenBallsF_arrList.get(i));

            String strikeRate="0.00";

            if (balls_int > 0)
                strikeRate = df.format((float) (runs_int * 100) / balls_int);

             // The data record fields, in order, are kind, Data, team name, player id, display
             // name, runs, balls, fours, sixes, strike rate, dismissal text and innings label. The
             // player id and innings label travel with the display values.
             FI_Batting.add("Batting"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"`"+FI_BattingPID_arrList.get(i)+"`"+name+"`"
                    +FI_BatsmenRuns_arrList.get(i)+"`"+FI_BatsmenBallsF_arrList.get(i)+"`"+FI_Batsmen4s_arrList.get(i)+"`"+FI_Batsmen6s_arrList.get(i)+"`"+strikeRate+"`"+BOutDescription+"`"+"1st");
        }
        //Batting If there is anyone yet to bat
        for(int t = 0; t < FI_squad.size(); t++){
            // Squad members whose id is not among the batting rows are listed after the batters.
            // Their stat fields hold single spaces, so each record keeps the same field count as a
            // row for a batter who batted.
            int index = FI_BattingPID_arrList.indexOf(FI_squad.get(t));
            if(index== -1) {
                //show in batting order but yet to bat
                String name = getShortName(TournamentActivity_Cricket.getPlayername(FI_squad.get(t)), 18);
                if (FI_squad.get(t).equals(FI_Captain)) {
                    name = name + " (c)";
                }
                FI_Batting.add("Batting"+"`"+"Data"+"`"+"Team A"+"`"+FI_squad.get(t)+"`"+name+"`"
                        +" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+"1st");
            }
        }

        //Batting-Extras
        int FI_Extras = FI_Bye+FI_LegBye+FI_Wide+FI_NoBall+FI_Penalty;
        // The extras total is the sum of the five parts. For example 1 + 2 + 5 + 0 + 0 = 8, with
        // the breakdown text b 1, lb 2, w 5, nb 0, p 0.
        String extrasdescription = "b "+FI_Bye+", lb "+FI_LegBye+", w "+FI_Wide+", nb "+FI_NoBall+", p "+FI_Penalty;
        FI_Batting.add("Batting"+"`"+"Extras"+"`"+FI_Extras+"`"+extrasdescription);

        //Batting-Total
        String totalScore = FI_score+"/"+FI_Wickets;
        // The total row reads, for example, 120/4 (10.0 ov), with a run rate from getCRR. FI_overs
        // must contain a dot because getCRR parses the part after it.
        FI_Batting.add("Batting"+"`"+"Total"+"`"+totalScore+ " "+"(" + FI_overs + " ov)"+"`"+"CRR "+getCRR(FI_score, FI_overs));

        //Batting-Fall of Wickets
        ArrayList<String> wicket_info = new ArrayList<>();
        // This walks wicket numbers 1 to FI_Wickets and looks each one up as text in
        // FI_WicketNo_arrList. The index found is a batting row, which gives entries such as 2-45
        // (Short Name, 6.2 ov). Wicket numbers with no matching row are skipped.
        for(int w=1; w<=FI_Wickets; w++){
            int index = FI_WicketNo_arrList.indexOf(""+w);
            if(index>-1){
                //index  is one of the fallen wickets details
                wicket_info.add(w+"-"+FI_FallAtScore_arrList.get(index)+" ("+getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(index)), 12)+", "+FI_FallAtOver_arrList.get(index)+" ov)");
            }
        }
        // With no entries the join would be empty, so the word noWicketsFallen is sent as the
        // third field instead.
        if(wicket_info.size()==0)
        {
            wicket_info.add("noWicketsFallen");
        }
        FI_Batting.add("Batting"+"`"+"Fall of wickets"+"`"+TextUtils.join(", ", wicket_info));

        //Bowling-Header
        FI_Batting.add("Bowling"+"`"+"Header");

        //Bowling-All data
        for (int j = 0; j < FI_BowlingPID_arrList.size(); j++) {
            // The bowling record fields are kind, Data, bowling team name, bowler id, name
            // shortened at 15 characters, overs, maidens, runs, wickets, economy, dots, fours,
            // sixes, wides, no balls and innings label. In the first innings the bowling team is
            // BatSecondId.
            String BInfo ="Bowling"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"`"+FI_BowlingPID_arrList.get(j)+"`"+getShortName(TournamentActivity_Cricket.getPlayername(FI_BowlingPID_arrList.get(j)), 15)+"`"
                    +FI_BowlerOvers_arrList.get(j)+"`"+FI_BowlerMaiden_arrList.get(j)+"`"+FI_BowlerRuns_arrList.get(j)+"`"+FI_BowlerWickets_arrList.get(j)+"`"
                    +FI_BowlerEconomy_arrList.get(j)+"`"+FI_BowlerDot_arrList.get(j)+"`"+FI_Bowler4s_arrList.get(j)+"`"+FI_Bowler6s_arrList.get(j)+"`"+FI_BowlerExtrasWide_arrList.get(j)+"`"+FI_BowlerExtrasNoBall_arrList.get(j)+"`"+"1st";

            FI_Batting.add(BInfo);
        }

        // The group title is the team name, a colon and the total with overs, for example
        // Team:120/4 (10.0 ov). The same string serves as the map key and the list title, and that
        // is how each title finds its rows.
        String FI_Total =totalScore+" (" + FI_overs + " ov)";

        expandableListDetail.put(TournamentActivity_Cricket.getTeamname(BatFirstId)+":"+FI_Total, FI_Batting);
        expandableListTitle.add(TournamentActivity_Cricket.getTeamname(BatFirstId)+":"+FI_Total);


        // The second group is built the same way for the side that batted second, and its bowlers
        // belong to BatFirstId.
        SI_Batting.add("Batting"+"`"+"Header"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId));

        //Batting- Already Batted
        for(int i = 0; i < SI_BattingPID_arrList.size(); i++)
        {
            String BOutDescription = getOut_description(SI_BatsmenOutDetails_arrList.get(i),
                    SI_BatsmenOut_byBowler_arrList.get(i), SI_BatsmenOut_byFielder_arrList.get(i),
                    SI_BatsmenOut_byFielder2_arrList.get(i));

            String name = getShortName(TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(i)), 18);
            if (SI_BattingPID_arrList.get(i).equals(SI_Captain)) {
                name = name + " (c)";
            }

            int runs_int = Integer.parseInt(SI_BatsmenRuns_arrList.get(i));
            int balls_int = Integer.parseInt(SI_BatsmenBallsF_arrList.get(i));

            String strikeRate="0.00";

            if (balls_int > 0)
                strikeRate = df.format((float) (runs_int * 100) / balls_int);

            SI_Batting.add("Batting"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"`"+SI_BattingPID_arrList.get(i)+"`"+name+"`"
                    +SI_BatsmenRuns_arrList.get(i)+"`"+SI_BatsmenBallsF_arrList.get(i)+"`"+SI_Batsmen4s_arrList.get(i)+"`"+SI_Batsmen6s_arrList.get(i)+"`"+strikeRate+"`"+BOutDescription+"`"+"2nd");
        }
        //Batting If there is anyone yet to bat
        for(int m = 0; m < SI_squad.size(); m++){
            int index = SI_BattingPID_arrList.indexOf(SI_squad.get(m));
            if(index== -1){
                //show in batting order but yet to bat
                String name = getShortName(TournamentActivity_Cricket.getPlayername(SI_squad.get(m)), 18);
                if (SI_squad.get(m).equals(SI_Captain)) {
                    name = name + " (c)";
                }
                SI_Batting.add("Batting"+"`"+"Data"+"`"+"Team A"+"`"+SI_squad.get(m)+"`"+name+"`"
                        +" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+"1st");
            }
        }
        //Batting-Extras
        int SI_Extras = SI_Bye+SI_LegBye+SI_Wide+SI_NoBall+SI_Penalty;
        String SI_extrasdescription = "b "+SI_Bye+", lb "+SI_LegBye+", w "+SI_Wide+", nb "+SI_NoBall+", p "+SI_Penalty;
        SI_Batting.add("Batting"+"`"+"Extras"+"`"+SI_Extras+"`"+SI_extrasdescription);

        //Batting-Total
        String SI_totalScore = SI_score+"/"+SI_Wickets;
        SI_Batting.add("Batting"+"`"+"Total"+"`"+SI_totalScore+ " "+"(" + SI_overs + " ov)"+"`"+"CRR "+getCRR(SI_score, SI_overs));

        //Batting-Fall of Wickets
        ArrayList<String> Swicket_info = new ArrayList<>();
        // Second-innings wickets use the same lookup: each wicket number up to SI_Wickets is
        // matched to its batting row through SI_WicketNo_arrList.
        for(int v=1; v<=SI_Wickets; v++){
            int index = SI_WicketNo_arrList.indexOf(""+v);
            if(index>-1){
                //index  is one of the fallen wickets details
                Swicket_info.add(v+"-"+SI_FallAtScore_arrList.get(index)+" ("+getShortName(TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(index)), 12)+", "+SI_FallAtOver_arrList.get(index)+" ov)");
            }
        }

        if(Swicket_info.size()==0){
            //if totalWickets=0

            Swicket_info.add("noWicketsFallen");

        }

        SI_Batting.add("Batting"+"`"+"Fall of wickets"+"`"+TextUtils.join(", ", Swicket_info));


        //Bowling-Header
        SI_Batting.add("Bowling"+"`"+"Header");

        //Bowling-All data
        for (int k = 0; k < SI_BowlingPID_arrList.size(); k++) {
            String BSInfo = "Bowling"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"`"+SI_BowlingPID_arrList.get(k)+"`"+getShortName(TournamentActivity_Cricket.getPlayername(SI_BowlingPID_arrList.get(k)), 15)+"`"
                    +SI_BowlerOvers_arrList.get(k)+"`"+SI_BowlerMaiden_arrList.get(k)+"`"+SI_BowlerRuns_arrList.get(k)+"`"+SI_BowlerWickets_arrList.get(k)+"`"
                    +SI_BowlerEconomy_arrList.get(k)+"`"+SI_BowlerDot_arrList.get(k)+"`"+SI_Bowler4s_arrList.get(k)+"`"+SI_Bowler6s_arrList.get(k)+"`"+SI_BowlerExtrasWide_arrList.get(k)+"`"+SI_BowlerExtrasNoBall_arrList.get(k)+"`"+"2nd";

            SI_Batting.add(BSInfo);
        }

        String SI_Total =SI_totalScore+" (" + SI_overs + " ov)";

        expandableListDetail.put(TournamentActivity_Cricket.getTeamname(BatSecondId)+":"+SI_Total, SI_Batting);
        expandableListTitle.add(TournamentActivity_Cricket.getTeamname(BatSecondId)+":"+SI_Total);

        // Both groups are always added above, so groups 0 and 1 exist when they are expanded. The
        // loading dialog is dismissed once the scorecard data is in place.
        BAdapter.notifyDataSetChanged();
        exp_list.expandGroup(0);
        exp_list.expandGroup(1);
        progressDialog.dismiss();

    }

    /**
     * Turns both innings into award entries of player, point rule id and count in the three
     * parallel lists; each rule's weight comes later from TournamentActivity_Cricket.getPoints.
     * When POM is the dash, it also totals points per player and chooses and saves a player of the
     * match. It then adds the POM award rows and redraws the cards.
     */
    public void getsetPOM() {

        // The lists are created fresh on each call, so calling this again rebuilds the entries
        // instead of appending to the previous ones.
        plyid_arrList = new ArrayList<>();
        pointid_arrList = new ArrayList<>();
        pcount_arrList = new ArrayList<>();

        // Bat_MinBalls gates the strike-rate rules and Bowl_MinOvers gates the economy rules.
        // POM_WinMargin is how many points behind the top scorer a player from the winning side
        // may be and still be chosen.
        int Bat_MinBalls, Bowl_MinOvers, POM_WinMargin;
        // Minimum balls faced, minimum overs bowled and POM margin depend on the match length
        if (TotalOvers > 10) {

            // The bands depend on scheduled overs. Up to 10 overs gives 5 balls, 1 over and margin
            // 10; 11 to 20 gives 10, 2 and 20; 21 to 50 gives 20, 3 and 30. Above 50 the values
            // are 0, 0 and 50 only when MatchFormat is Test Match, and otherwise 5, 1 and 10. A
            // 20-over match needs 10 balls faced before any strike-rate entry.
            if (TotalOvers > 10 && TotalOvers <= 20) {
                Bat_MinBalls = 10;
                Bowl_MinOvers = 2;
                POM_WinMargin = 20;
            } else if (TotalOvers > 20 && TotalOvers <= 50) {
                Bat_MinBalls = 20;
                Bowl_MinOvers = 3;
                POM_WinMargin = 30;
            } else if (MatchFormat.equals("Test Match")) {
                Bat_MinBalls = 0;
                Bowl_MinOvers = 0;
                POM_WinMargin = 50;
            } else {

                Bat_MinBalls = 5;
                Bowl_MinOvers = 1;
                POM_WinMargin = 10;
            }
        } else {

            Bat_MinBalls = 5;
            Bowl_MinOvers = 1;
            POM_WinMargin = 10;
        }

        // These are the first-innings batting rows; rows with an empty id come from empty packed
        // columns and are skipped. The runs entry carries the run total as its count, so 34 runs
        // becomes one entry with count 34 rather than 34 separate entries.
        for (int i = 0; i < FI_BattingPID_arrList.size(); i++) {
            if (!(FI_BattingPID_arrList.get(i).equals(""))) {

                int runs = Integer.parseInt(FI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");// one count per run
                    pcount_arrList.add(runs + "");
                }
                if (Integer.parseInt(FI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");// one count per four
                    pcount_arrList.add(FI_Batsmen4s_arrList.get(i));
                }
                if (Integer.parseInt(FI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");// one count per six
                    pcount_arrList.add(FI_Batsmen6s_arrList.get(i));
                }
                // Rule 4 needs zero runs and any dismissal, so a not-out batter on zero gets only
                // rule 5.
                if ((runs == 0) && !FI_BatsmenOutDetails_arrList.get(i).equals("not out")) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4"); // out for a duck
                    pcount_arrList.add("1");
                }
                if ((FI_BatsmenOutDetails_arrList.get(i).equals("not out"))) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5"); // not out
                    pcount_arrList.add("1");
                }
                // The strike-rate rules read the stored strike-rate column rather than recomputing
                // it, and apply only once balls faced reaches Bat_MinBalls. The bands are
                // half-open, so exactly 100 falls in rule 8, and a strike rate of zero matches no
                // band.
                int FI_Balls = Integer.parseInt(FI_BatsmenBallsF_arrList.get(i));
                Double FI_SR = Double.parseDouble(FI_BatsmenSR_arrList.get(i));
                if (FI_Balls >= Bat_MinBalls && (FI_SR > 0) && (FI_SR < 50)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6"); // strike rate between 0 and 50
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 50) && (FI_SR < 100)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7"); // strike rate between 50 and 100
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 100) && (FI_SR < 150)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8"); // strike rate between 100 and 150
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 150) && (FI_SR < 200)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9"); // strike rate between 150 and 200
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 200) && (FI_SR < 250)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10"); // strike rate between 200 and 250
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 250)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11"); // strike rate 250 and above
                    pcount_arrList.add("1");
                }

                // The run bands do not overlap and start at 10. So 34 runs adds only rule 15, and
                // fewer than 10 runs adds no band entry.
                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12"); // 10-19 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13"); // 20-24 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14"); // 25-29 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15"); // 30-49 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16"); // 50-74 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17"); // 75-99 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18"); // 100-124 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19"); // 125-149 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20"); // 150-174 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21"); // 175-199 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22"); // 200-224 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23"); // 225-249 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24"); // 250-274 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25"); // 275-299 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26"); // 300-324 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27"); // 325-349 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28"); // 350-374 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29"); // 375-399 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30"); // 400+ runs
                    pcount_arrList.add("1");
                }
            }
        }

        // Second-innings batting applies the same rules in the same order, adding to the same
        // three lists.
        for (int i = 0; i < SI_BattingPID_arrList.size(); i++) {
            if (!(SI_BattingPID_arrList.get(i).equals(""))) {

                int runs = Integer.parseInt(SI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");// one count per run
                    pcount_arrList.add(runs + "");
                }
                if (Integer.parseInt(SI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");// one count per four
                    pcount_arrList.add(SI_Batsmen4s_arrList.get(i));
                }
                if (Integer.parseInt(SI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");// one count per six
                    pcount_arrList.add(SI_Batsmen6s_arrList.get(i));
                }
                if ((runs == 0) && !SI_BatsmenOutDetails_arrList.get(i).equals("not out")) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4"); // out for a duck
                    pcount_arrList.add("1");
                }
                if ((SI_BatsmenOutDetails_arrList.get(i).equals("not out"))) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5"); // not out
                    pcount_arrList.add("1");
                }
                int SI_Balls = Integer.parseInt(SI_BatsmenBallsF_arrList.get(i));
                Double SI_SR = Double.parseDouble(SI_BatsmenSR_arrList.get(i));
                if (SI_Balls >= Bat_MinBalls && (SI_SR > 0) && (SI_SR < 50)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6"); // strike rate between 0 and 50
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 50) && (SI_SR < 100)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7"); // strike rate between 50 and 100
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 100) && (SI_SR < 150)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8"); // strike rate between 100 and 150
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 150) && (SI_SR < 200)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9"); // strike rate between 150 and 200
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 200) && (SI_SR < 250)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10"); // strike rate between 200 and 250
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 250)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11"); // strike rate 250 and above
                    pcount_arrList.add("1");
                }

                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12"); // 10-19 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13"); // 20-24 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14"); // 25-29 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15"); // 30-49 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16"); // 50-74 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17"); // 75-99 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18"); // 100-124 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19"); // 125-149 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20"); // 150-174 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21"); // 175-199 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22"); // 200-224 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23"); // 225-249 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24"); // 250-274 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25"); // 275-299 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26"); // 300-324 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27"); // 325-349 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28"); // 350-374 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29"); // 375-399 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30"); // 400+ runs
                    pcount_arrList.add("1");
                }
            }
        }

        // No partnership rule applies below 15 runs. From 15 upward exactly one band applies, and
        // both partners get an entry; for example, a stand of 60 adds rule 34 for each partner.
        for (int i = 0; i < FI_PshipPartners1_arrList.size(); i++) {
            if (!(FI_PshipPartners1_arrList.get(i).equals(""))) {


                int runs = Integer.parseInt(FI_PartnershipRuns_arrList.get(i));
                if (runs >= 15 && runs < 25) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 40) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 40 && runs < 50) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 150) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 200) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 250) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 300) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 350) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 400) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                }
            }
        }

        // The second-innings partnerships use the same bands and the same both-partners rule.
        for (int i = 0; i < SI_PshipPartners1_arrList.size(); i++) {
            if (!(SI_PshipPartners1_arrList.get(i).equals(""))) {

                int runs = Integer.parseInt(SI_PartnershipRuns_arrList.get(i));
                if (runs >= 15 && runs < 25) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 40) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 40 && runs < 50) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 150) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 200) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 250) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 300) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 350) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 400) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                }
            }
        }

        // For bowling rows, rule 43 carries the wicket total as its count, and rules 44 to 52 add
        // one extra entry for an exact haul of 2 to 10. So 3 wickets give rule 43 with count 3
        // plus rule 45, while a single wicket gets only rule 43.
        for (int i = 0; i < FI_BowlingPID_arrList.size(); i++) {
            if (!(FI_BowlingPID_arrList.get(i).equals(""))) {

                int FI_Wkts = Integer.parseInt(FI_BowlerWickets_arrList.get(i));
                if (FI_Wkts > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43"); // one count per wicket taken
                    pcount_arrList.add(FI_Wkts + "");
                }

                if (FI_Wkts == 2) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44"); // two wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 3) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45"); // three wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 4) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46"); // four wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 5) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47"); // five wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 6) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48"); // six wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 7) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49"); // seven wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 8) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50"); // eight wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 9) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51"); // nine wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 10) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52"); // ten wickets taken
                    pcount_arrList.add("1");
                }

                // Dots and maidens are added with their stored totals as counts, and only when
                // those totals are above zero.
                if (Integer.parseInt(FI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53"); // one count per dot ball
                    pcount_arrList.add(FI_BowlerDot_arrList.get(i) + "");
                }
                if (Integer.parseInt(FI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54"); // one count per maiden over
                    pcount_arrList.add(FI_BowlerMaiden_arrList.get(i) + "");
                }

                // The overs text is truncated to whole overs for the Bowl_MinOvers test, so 2.4
                // counts as 2. The economy bands are closed at the top: exactly 6.00 is rule 59
                // and 6.01 is rule 60, and a negative economy matches no band.
                int FI_Overs = (int) Double.parseDouble(FI_BowlerOvers_arrList.get(i));
                Double FI_Eco = Double.parseDouble(FI_BowlerEconomy_arrList.get(i));
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco >= 0) && FI_Eco <= 2) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55"); // economy 0-2
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 2) && FI_Eco <= 3) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56"); // economy 2-3
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 3) && FI_Eco <= 4) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57"); // economy 3-4
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 4) && FI_Eco <= 5) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58"); // economy 4-5
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 5) && FI_Eco <= 6) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59"); // economy 5-6
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 6) && FI_Eco <= 7) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60"); // economy 6-7
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 7) && FI_Eco <= 8) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61"); // economy 7-8
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 8) && FI_Eco <= 9) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62"); // economy 8-9
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 9) && FI_Eco <= 10) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63"); // economy 9-10
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 10) && FI_Eco <= 12) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64"); // economy 10-12
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 12) && FI_Eco <= 14) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65"); // economy 12-14
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 14)) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66"); // economy 14+
                    pcount_arrList.add("1");
                }
                // Fours and sixes conceded are counted like dots, with the stored totals as the
                // counts.
                if (Integer.parseInt(FI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67"); // one count per four conceded
                    pcount_arrList.add(FI_Bowler4s_arrList.get(i) + "");
                }
                if (Integer.parseInt(FI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68"); // one count per six conceded
                    pcount_arrList.add(FI_Bowler6s_arrList.get(i) + "");
                }
            }
        }

        // Second-innings bowlers get the same wicket, dot, maiden, economy and boundary rules.
        for (int i = 0; i < SI_BowlingPID_arrList.size(); i++) {
            if (!(SI_BowlingPID_arrList.get(i).equals(""))) {

                int SI_Wkts = Integer.parseInt(SI_BowlerWickets_arrList.get(i));
                if (SI_Wkts > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43"); // one count per wicket taken
                    pcount_arrList.add(SI_Wkts + "");
                }
                if (SI_Wkts == 2) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44"); // two wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 3) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45"); // three wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 4) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46"); // four wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 5) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47"); // five wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 6) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48"); // six wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 7) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49"); // seven wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 8) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50"); // eight wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 9) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51"); // nine wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 10) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52"); // ten wickets taken
                    pcount_arrList.add("1");
                }

                if (Integer.parseInt(SI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53"); // one count per dot ball
                    pcount_arrList.add(SI_BowlerDot_arrList.get(i) + "");
                }
                if (Integer.parseInt(SI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54"); // one count per maiden over
                    pcount_arrList.add(SI_BowlerMaiden_arrList.get(i) + "");
                }

                int SI_Overs = (int) Double.parseDouble(SI_BowlerOvers_arrList.get(i));
                Double SI_Eco = Double.parseDouble(SI_BowlerEconomy_arrList.get(i));
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco >= 0) && SI_Eco <= 2) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55"); // economy 0-2
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 2) && SI_Eco <= 3) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56"); // economy 2-3
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 3) && SI_Eco <= 4) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57"); // economy 3-4
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 4) && SI_Eco <= 5) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58"); // economy 4-5
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 5) && SI_Eco <= 6) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59"); // economy 5-6
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 6) && SI_Eco <= 7) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60"); // economy 6-7
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 7) && SI_Eco <= 8) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61"); // economy 7-8
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 8) && SI_Eco <= 9) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62"); // economy 8-9
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 9) && SI_Eco <= 10) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63"); // economy 9-10
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 10) && SI_Eco <= 12) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64"); // economy 10-12
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 12) && SI_Eco <= 14) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65"); // economy 12-14
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 14)) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66"); // economy 14+
                    pcount_arrList.add("1");
                }

                if (Integer.parseInt(SI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67"); // one count per four conceded
                    pcount_arrList.add(SI_Bowler4s_arrList.get(i) + "");
                }
                if (Integer.parseInt(SI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68"); // one count per six conceded
                    pcount_arrList.add(SI_Bowler6s_arrList.get(i) + "");
                }
            }
        }


        // Fielding credits are first tallied per player, so each fielder gets one entry per rule
        // with a summed count. The rules are catches (plain catches credit the fielder,
        // caught-and-bowled credits the bowler), stumpings, run outs as first fielder, and run
        // outs as second fielder.
        ArrayList<String> catches_plyid_arrList = new ArrayList<>();
        ArrayList<String> catches_count_arrList = new ArrayList<>();
        ArrayList<String> stumps_plyid_arrList = new ArrayList<>();
        ArrayList<String> stumps_count_arrList = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList = new ArrayList<>();
        ArrayList<String> runout_count_arrList = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> runout_count_arrList2 = new ArrayList<>();


        for (int t = 0; t < FI_BatsmenOutDetails_arrList.size(); t++) {
            String out = FI_BatsmenOutDetails_arrList.get(t);
            if (out.equals("c")) {
                String c_plyid = FI_BatsmenOut_byFielder_arrList.get(t);
                // Empty ids and the dash mean no fielder was recorded, so they are never credited.
                if (!c_plyid.equals("") && !c_plyid.equals("-")) {
                    int index = catches_plyid_arrList.indexOf(c_plyid);
                    if (index == -1) {
                        catches_plyid_arrList.add(c_plyid);
                        catches_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList.get(index));
                        // The pre-increment raises the parsed count before it is stored back as
                        // text, so a tally of 2 becomes 3.
                        catches_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("c & b")) {
                String c_b_plyid = FI_BatsmenOut_byBowler_arrList.get(t);
                if (!c_b_plyid.equals("") && !c_b_plyid.equals("-")) {
                    int index = catches_plyid_arrList.indexOf(c_b_plyid);
                    if (index == -1) {
                        catches_plyid_arrList.add(c_b_plyid);
                        catches_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList.get(index));
                        catches_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("st")) {
                String st_plyid = FI_BatsmenOut_byFielder_arrList.get(t);
                if (!st_plyid.equals("") && !st_plyid.equals("-")) {
                    int index = stumps_plyid_arrList.indexOf(st_plyid);
                    if (index == -1) {
                        stumps_plyid_arrList.add(st_plyid);
                        stumps_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(stumps_count_arrList.get(index));
                        stumps_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            // A run out can credit two players: the first fielder under rule 71 and the second
            // fielder under rule 72, each in its own tally.
            if (out.equals("run out")) {
                String ro = FI_BatsmenOut_byFielder_arrList.get(t);
                if (!ro.equals("") && !ro.equals("-")) {
                    int index = runout_plyid_arrList.indexOf(ro);
                    if (index == -1) {
                        runout_plyid_arrList.add(ro);
                        runout_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList.get(index));
                        runout_count_arrList.set(index, "" + ++countt);
                    }
                }
                String ro2 = FI_BatsmenOut_byFielder2_arrList.get(t);
                if (!ro2.equals("") && !ro2.equals("-")) {
                    int index = runout_plyid_arrList2.indexOf(ro2);
                    if (index == -1) {
                        runout_plyid_arrList2.add(ro2);
                        runout_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList2.get(index));
                        runout_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
        }

        // Tallies are emitted after the whole innings has been read, one entry per fielder and
        // rule.
        for (int u = 0; u < catches_plyid_arrList.size(); u++) {
            plyid_arrList.add(catches_plyid_arrList.get(u));
            pointid_arrList.add("69");// catches
            pcount_arrList.add(catches_count_arrList.get(u));
        }

        for (int u = 0; u < stumps_plyid_arrList.size(); u++) {
            plyid_arrList.add(stumps_plyid_arrList.get(u));
            pointid_arrList.add("70");// stumpings
            pcount_arrList.add(stumps_count_arrList.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList.get(u));
            pointid_arrList.add("71");// run outs
            pcount_arrList.add(runout_count_arrList.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList2.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList2.get(u));
            pointid_arrList.add("72");// run outs as the helping fielder
            pcount_arrList.add(runout_count_arrList2.get(u));
        }

        // The second-innings tallies start empty, so a fielder credited in both innings gets
        // separate entries. Those entries are added together when points are totalled per player.
        ArrayList<String> catches_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> catches_count_arrList2 = new ArrayList<>();
        ArrayList<String> stumps_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> stumps_count_arrList2 = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList3 = new ArrayList<>();
        ArrayList<String> runout_count_arrList3 = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList4 = new ArrayList<>();
        ArrayList<String> runout_count_arrList4 = new ArrayList<>();


        for (int t = 0; t < SI_BatsmenOutDetails_arrList.size(); t++) {
            String out = SI_BatsmenOutDetails_arrList.get(t);
            if (out.equals("c")) {
                String c_plyid = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!c_plyid.equals("") && !c_plyid.equals("-")) {
                    int index = catches_plyid_arrList2.indexOf(c_plyid);
                    if (index == -1) {
                        catches_plyid_arrList2.add(c_plyid);
                        catches_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList2.get(index));
                        catches_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("c & b")) {
                String c_b_plyid = SI_BatsmenOut_byBowler_arrList.get(t);
                if (!c_b_plyid.equals("") && !c_b_plyid.equals("-")) {
                    int index = catches_plyid_arrList2.indexOf(c_b_plyid);
                    if (index == -1) {
                        catches_plyid_arrList2.add(c_b_plyid);
                        catches_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList2.get(index));
                        catches_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("st")) {
                String st_plyid = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!st_plyid.equals("") && !st_plyid.equals("-")) {
                    int index = stumps_plyid_arrList2.indexOf(st_plyid);
                    if (index == -1) {
                        stumps_plyid_arrList2.add(st_plyid);
                        stumps_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(stumps_count_arrList2.get(index));
                        stumps_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("run out")) {
                String ro = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!ro.equals("") && !ro.equals("-")) {
                    int index = runout_plyid_arrList3.indexOf(ro);
                    if (index == -1) {
                        runout_plyid_arrList3.add(ro);
                        runout_count_arrList3.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList3.get(index));
                        runout_count_arrList3.set(index, "" + ++countt);
                    }
                }
                String ro2 = SI_BatsmenOut_byFielder2_arrList.get(t);
                if (!ro2.equals("") && !ro2.equals("-") && !ro2.equals("-")) {
                    int index = runout_plyid_arrList4.indexOf(ro2);
                    if (index == -1) {
                        runout_plyid_arrList4.add(ro2);
                        runout_count_arrList4.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList4.get(index));
                        runout_count_arrList4.set(index, "" + ++countt);
                    }
                }
            }

        }


        for (int u = 0; u < catches_plyid_arrList2.size(); u++) {
            plyid_arrList.add(catches_plyid_arrList2.get(u));
            pointid_arrList.add("69");// catches
            pcount_arrList.add(catches_count_arrList2.get(u));
        }

        for (int u = 0; u < stumps_plyid_arrList2.size(); u++) {
            plyid_arrList.add(stumps_plyid_arrList2.get(u));
            pointid_arrList.add("70");// stumpings
            pcount_arrList.add(stumps_count_arrList2.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList3.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList3.get(u));
            pointid_arrList.add("71");// run outs
            pcount_arrList.add(runout_count_arrList3.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList4.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList4.get(u));
            pointid_arrList.add("72");// run outs as the helping fielder
            pcount_arrList.add(runout_count_arrList4.get(u));
        }


        // Every first-squad member gets one participation entry. Second-squad ids already present
        // in the first squad are skipped, so nobody gets rule 73 twice.
        for (int t = 0; t < FI_squad.size(); t++) {
            if (!FI_squad.get(t).equals("")) {
                plyid_arrList.add(FI_squad.get(t));
                pointid_arrList.add("73");// squad member
                pcount_arrList.add("1");
            }
        }

        for (int t = 0; t < SI_squad.size(); t++) {
            if (!SI_squad.get(t).equals("")) {
                if (FI_squad.indexOf(SI_squad.get(t)) == -1) {
                    plyid_arrList.add(SI_squad.get(t));
                    pointid_arrList.add("73");// squad member
                    pcount_arrList.add("1");
                }
            }
        }


        // The automatic choice runs only while no player of the match is stored. A stored choice,
        // including a manual pick from the dialog, is left unchanged.
        if (POM.equals("-")) {
            ArrayList<String> POM_plyid_arrList = new ArrayList<>();
            ArrayList<String> POM_pts_arrList = new ArrayList<>();
            // Each player's points are getPoints(rule, TotalOvers) times the count, summed over
            // every entry for that player. The first time a player appears, the running total
            // starts with that entry's points.
            for (int i = 0; i < plyid_arrList.size(); i++) {
                int index = POM_plyid_arrList.indexOf(plyid_arrList.get(i));
                if (index == -1) {
                    POM_plyid_arrList.add(plyid_arrList.get(i));//player
                    int pts = TournamentActivity_Cricket.getPoints(pointid_arrList.get(i), TotalOvers) * Integer.parseInt(pcount_arrList.get(i));//points * count
                    POM_pts_arrList.add(pts + "");
                } else {
                    int pts = Integer.parseInt(POM_pts_arrList.get(index));
                    int plus = TournamentActivity_Cricket.getPoints(pointid_arrList.get(i), TotalOvers) * Integer.parseInt(pcount_arrList.get(i));
                    POM_pts_arrList.set(index, (plus + pts) + "");
                }
            }

            // Passing the points list as both sort keys orders players by points, highest first,
            // with equal totals comparing equal. Arrays.sort on objects is stable, so tied players
            // keep the order of their first award entry.
            String sort[][] = arraySort_DescAsc(POM_pts_arrList, POM_pts_arrList, POM_plyid_arrList);
            // Only the top three are taken. With fewer than three players, the missing ids stay
            // empty and their points stay 0.
            int count = 1;
            int first = 0, second = 0, third = 0;
            String first_plyid = "", second_plyid = "", third_plyid = "";
            // take the three highest scorers
            for (String sorted[] : sort) {
                if (count == 1) {
                    first = Integer.parseInt(sorted[0]);
                    first_plyid = sorted[2];
                    count++;
                } else if (count == 2) {
                    second = Integer.parseInt(sorted[0]);
                    second_plyid = sorted[2];
                    count++;
                } else if (count == 3) {
                    third = Integer.parseInt(sorted[0]);
                    third_plyid = sorted[2];
                    count++;
                }
            }
            // With no winner, the top scorer takes the award alone, or shares it with the
            // runner-up when the gap is 3 points or less. For example, 85 and 83 give both ids
            // joined by a backtick.
            if (WinnerId.equals("-")) {
                if ((first - second) <= 3) {
                    savePOM_database(first_plyid + "`" + second_plyid);
                } else {
                    savePOM_database(first_plyid);
                }
            } else {
                // winning team's squad
                ArrayList<String> WinnerP_arrList = new ArrayList<>();
                if (WinnerId.equals(BatFirstId)) {
                    WinnerP_arrList.addAll(FI_squad);
                } else {
                    WinnerP_arrList.addAll(SI_squad);
                }

                //compare and set POM
                if (WinnerP_arrList.indexOf(first_plyid) > -1 && WinnerP_arrList.indexOf(second_plyid) > -1) {
                    if ((first - second) < 3) {

                        savePOM_database(first_plyid + "`" + second_plyid);
                    } else {
                        savePOM_database(first_plyid);
                    }
                } else if (WinnerP_arrList.indexOf(first_plyid) == -1 && WinnerP_arrList.indexOf(second_plyid) == -1) {
                    if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                        if ((first - third) <= POM_WinMargin) {// winning team's player is within the margin

                            savePOM_database(third_plyid);
                        } else {// difference exceeds the margin, so the top scorer keeps it
                            if ((first - second) < 3) {

                                savePOM_database(first_plyid + "`" + second_plyid);
                            } else {
                                savePOM_database(first_plyid);
                            }
                        }
                    } else {
                        if ((first - second) < 3) {

                            savePOM_database(first_plyid + "`" + second_plyid);
                        } else {
                            savePOM_database(first_plyid);
                        }
                    }
                } else if (WinnerP_arrList.indexOf(first_plyid) > -1) {

                    if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                        if ((first - third) < 3) {

                            savePOM_database(first_plyid + "`" + third_plyid);
                        } else {
                            savePOM_database(first_plyid);
                        }
                    } else {
                        savePOM_database(first_plyid);
                    }
                } else {
                    if ((first - second) <= POM_WinMargin) {// winning team's player is within the margin
                        if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                            if ((second - third) < 3) {

                                savePOM_database(second_plyid + "`" + third_plyid);
                            } else {
                                savePOM_database(second_plyid);
                            }
                        } else {
                            savePOM_database(second_plyid);
                        }
                    } else {// top scorer's lead exceeds the margin

                        savePOM_database(first_plyid);
                    }
                }
            }
        }


        // POM is already set here whenever savePOM_database ran above, so this block also covers a
        // choice made a moment ago. Each chosen id gets one rule 74 entry, which makes the totals
        // shown in the picker include the award.
        if (!(POM.equals("-"))) {
            String POM_arr[] = POM.split("`");
            if (POM_arr.length > 1) {
                plyid_arrList.add(POM_arr[0]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
                plyid_arrList.add(POM_arr[1]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
            } else {
                plyid_arrList.add(POM_arr[0]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
            }
        }
        // Redraws the cards and closes the loading dialog, which fill_Show_InningsData may already
        // have dismissed.
        displayPOM();
        progressDialog.dismiss();
    }

    /**
     * Updates the field first, then writes only the match's POM child with updateChildren and
     * redraws the cards. No completion listener is attached, so the screen changes whether or not
     * the write succeeds.
     */
    public void savePOM_database(String pom) {
        POM=pom;
        Map<String, Object> Map = new HashMap<>();
        Map.put("POM", POM);
        matchDatabase.updateChildren(Map);
        displayPOM();
    }

    /**
     * Opens the picker for slot 1 or slot 2. It relies on the entries built by getsetPOM, totals
     * them per player the same way, sorts highest first, and lists every player except the one
     * already in the other slot. Each row carries the getPlayerScore summary for the innings the
     * player's team batted.
     */
    public void showDialog_pom(int pos){
        View dialogView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this).inflate(R.layout.dialog_pom, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        dialogBuilder.setView(dialogView);

        SearchView search = (SearchView) dialogView.findViewById(R.id.edittext_search);
        RecyclerView rvRoles = dialogView.findViewById(R.id.recycler_list);

        // Splitting the dash value gives a one-element array holding the dash. So with no POM,
        // both slots compare against a dash and no player is left out.
        String[] pom_split=POM.split("`");
        String iniatialpom="-";
        String finalpom="-";
        if(pom_split.length>1) {
            iniatialpom=pom_split[0];
            finalpom=pom_split[1];
        }else{
            iniatialpom=pom_split[0];
        }
        List<Players> roleslist = new ArrayList<>();
        ArrayList<String> filterplayerid_list=new ArrayList<>();
        ArrayList<String> filterplayerpoints_list=new ArrayList<>();
        for (int i = 0; i < plyid_arrList.size(); i++) {
            int pos_in_filter=filterplayerid_list.indexOf(plyid_arrList.get(i));
            if(pos_in_filter==-1){
                filterplayerid_list.add(plyid_arrList.get(i));
                int calculatedplayerpoint=  (TournamentActivity_Cricket.getPoints(pointid_arrList.get(i),TotalOvers))*Integer.parseInt(pcount_arrList.get(i));
                filterplayerpoints_list.add(calculatedplayerpoint+"");
            }else{
                int existingplayerpoints=Integer.parseInt(filterplayerpoints_list.get(pos_in_filter));
                filterplayerpoints_list.set(pos_in_filter,  ""+ (((TournamentActivity_Cricket.getPoints(pointid_arrList.get(i),TotalOvers))*Integer.parseInt(pcount_arrList.get(i)))+existingplayerpoints)  );
            }
        }
        //sort max to min
        String[][] pid_point_count_sortedarr_byPoints = arraySort_DescAsc(filterplayerpoints_list, filterplayerpoints_list, filterplayerid_list);
        for (String[] strlist : pid_point_count_sortedarr_byPoints) {
            String pidpom = strlist[2];
            //pos 1 picks the first player of the match, pos 2 the second; the other one already chosen is left out
            if(pos==1){
                if(!pidpom.equals(finalpom)) {
                    String playerpoints = strlist[0];
                    // The innings for the score summary comes from the player's team: BatSecondId
                    // means 2nd, and any other team id means 1st.
                    String teamid = TournamentActivity_Cricket.getPlayerTeamId(pidpom);
                    String teamname = TournamentActivity_Cricket.getTeamname(teamid);
                    String pom_innings = "1st";
                    if (teamid.equals(BatSecondId)) {
                        pom_innings = "2nd";
                    }
                    roleslist.add(new Players(pidpom, TournamentActivity_Cricket.getPlayername(pidpom), getPlayerScore(pidpom, pom_innings), TournamentActivity_Cricket.getPlayerImage(pidpom), teamname, playerpoints,TournamentActivity_Cricket.SportsType));
                }
            }else if(pos==2){
                if(!pidpom.equals(iniatialpom)) {
                    String playerpoints = strlist[0];
                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pidpom);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);
                        String pom_innings = "1st";
                        if (teamid.equals(BatSecondId)) {
                            pom_innings = "2nd";
                        }
                        roleslist.add(new Players(pidpom, TournamentActivity_Cricket.getPlayername(pidpom), getPlayerScore(pidpom, pom_innings), TournamentActivity_Cricket.getPlayerImage(pidpom), teamname, playerpoints,TournamentActivity_Cricket.SportsType));
                    }
            }
        }
        rvRoles.setHasFixedSize(true);
        rvRoles.setLayoutManager(new LinearLayoutManager(EditCompletedMatchActivity_Cricket.this));
        rvRoles.addItemDecoration(new DividerItemDecoration(rvRoles.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter gets this screen as its click listener along with the slot number, which
        // comes back as side in onItemClick.
        CustomPOMRecyclerAdapter recyclerAdapter = new CustomPOMRecyclerAdapter(EditCompletedMatchActivity_Cricket.this, roleslist,this,pos);
        rvRoles.setAdapter(recyclerAdapter);
        pomDialog = dialogBuilder.create();
        pomDialog.show();
        // The search box filters the adapter's list on every change of text. Returning false on
        // submit leaves the default handling in place.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recyclerAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * Applies a pick. The placeholder text Given to Opposite Team is replaced entirely. Slot 1
     * swaps the first id and keeps any second id; slot 2 keeps whatever precedes the backtick and
     * sets the second id. For example, POM a`b with slot 1 and player c becomes c`b.
     */
    @Override
    public void onItemClick(Players role, int side) {
        String newpom = role.getPlayerid();

        if(POM.equals("Given to Opposite Team")){
            POM=newpom;
        }
        else if (side == 1) {
            String[] pom_split=POM.split("`");
            if(pom_split.length>1){
                POM = newpom+ "`"+pom_split[1];
            }else{
                POM = newpom;
            }
        } else {
            String[] pom_split=POM.split("`");
            POM = pom_split[0] + "`"+newpom;
        }
        savePOM_database(POM);
        displayPOM();
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "'"+TournamentActivity_Cricket.getPlayername(newpom)+"' updated as PLAYER OF THE MATCH", Toast.LENGTH_SHORT).show();
        pomDialog.dismiss();
    }

    /**
     * Keeps only the text before the first backtick, so a`b becomes a, while a single id or the
     * dash is saved unchanged.
     */
    public void removePom2() {
        String[] pom_split=POM.split("`");
        //remove pom2
        POM = pom_split[0];
        savePOM_database(POM);
        displayPOM();
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated successfully", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds a pipe-separated label:value summary for one player. Batting comes from the given
     * innings; catches, stumpings, run outs and bowling come from the other innings, when this
     * player's team fielded. Missing values are the dash. The field order is Runs, 4s, 6s, Wkts,
     * Ct, St, RO, bowRuns, Eco, Sr, and displayPOM and showPOM_vmix both read it by position.
     */
    public String getPlayerScore(String playerid, String innings){
        String runs="-",balls="-",fours="-",sixes="-",sr="-";
        int catches=0,stumping=0,roout=0;
        String wickets="-",economy="-",bowruns="-";
        int j;
        if (innings.equals("1st")) {
            for (j = 0; j < FI_BattingPID_arrList.size(); j++) {
                if (playerid.equals(FI_BattingPID_arrList.get(j))) {
                    runs=FI_BatsmenRuns_arrList.get(j);
                    balls=FI_BatsmenBallsF_arrList.get(j);
                    fours=FI_Batsmen4s_arrList.get(j);
                    sixes=FI_Batsmen6s_arrList.get(j);
                    sr=FI_BatsmenSR_arrList.get(j);
                    // Only a not-out zero gets the star, giving 0*; other not-out scores appear
                    // here without it.
                    if (Integer.parseInt(runs) == 0) {
                        if (FI_BatsmenOutDetails_arrList.get(j).equals("not out"))
                            runs = runs + "*";
                    }
                    break;//No need to loop if we found the required player in list, just break and add to the above variables
                }
            }

            //Fielding dismissals in the other innings
            for (j = 0; j < SI_BattingPID_arrList.size(); j++) {
                // Catches count plain catches taken by this fielder plus caught-and-bowled
                // dismissals taken by this bowler. Run outs count the player as either fielder.
                if ((SI_BatsmenOutDetails_arrList.get(j).equals("c") && SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) || (SI_BatsmenOutDetails_arrList.get(j).equals("c & b") && SI_BatsmenOut_byBowler_arrList.get(j).equals(playerid))) {
                    catches += 1;
                } else if (SI_BatsmenOutDetails_arrList.get(j).equals("st") && SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) {
                    stumping += 1;
                } else if (SI_BatsmenOutDetails_arrList.get(j).equals("run out") && (SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid) || SI_BatsmenOut_byFielder2_arrList.get(j).equals(playerid))) {
                    roout += 1;
                }
            }
            for(int h=0;h<SI_BowlingPID_arrList.size();h++){
               if(playerid.equals(SI_BowlingPID_arrList.get(h))){
                wickets=SI_BowlerWickets_arrList.get(h);
                economy=SI_BowlerEconomy_arrList.get(h);
                bowruns=SI_BowlerRuns_arrList.get(h);
                break;
               }
            }


        } else {//innings==2nd
            for (j = 0; j < SI_BattingPID_arrList.size(); j++) {
                if (playerid.equals(SI_BattingPID_arrList.get(j))) {
                    runs=SI_BatsmenRuns_arrList.get(j);
                    balls=SI_BatsmenBallsF_arrList.get(j);
                    fours=SI_Batsmen4s_arrList.get(j);
                    sixes=SI_Batsmen6s_arrList.get(j);
                    sr=SI_BatsmenSR_arrList.get(j);
                    if (Integer.parseInt(runs) == 0) {
                        if (SI_BatsmenOutDetails_arrList.get(j).equals("not out"))
                            runs = runs + "*";
                    }
                    break;//No need to loop if we found the required player in list, just break and add to the above variables
                }
            }

            //Fielding dismissals in the other innings
            for (j = 0; j < FI_BattingPID_arrList.size(); j++) {
                if ((FI_BatsmenOutDetails_arrList.get(j).equals("c") && FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) || (FI_BatsmenOutDetails_arrList.get(j).equals("c & b") && FI_BatsmenOut_byBowler_arrList.get(j).equals(playerid))) {
                    catches += 1;
                } else if (FI_BatsmenOutDetails_arrList.get(j).equals("st") && FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) {
                    stumping += 1;
                } else if (FI_BatsmenOutDetails_arrList.get(j).equals("run out") && (FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid) || FI_BatsmenOut_byFielder2_arrList.get(j).equals(playerid))) {
                    roout += 1;
                }
            }
            for(int h=0;h<FI_BowlingPID_arrList.size();h++){
                if(playerid.equals(FI_BowlingPID_arrList.get(h))){
                    wickets=FI_BowlerWickets_arrList.get(h);
                    economy=FI_BowlerEconomy_arrList.get(h);
                    bowruns=FI_BowlerRuns_arrList.get(h);
                    break;
                }
            }
        }
        //For checking 0 values
        wickets=(wickets.equals("-") ? "-" : Integer.parseInt(wickets)>0 ? (wickets) : "-");
        fours=(fours.equals("-") ? "-" : Integer.parseInt(fours)>0 ? (fours) : "-");
        sixes=(sixes.equals("-") ? "-" : Integer.parseInt(sixes)>0 ? (sixes) : "-");
        String catchesStr=(catches > 0 ? "" + catches : "-");
        String stumpingStr=(stumping > 0 ? "" + stumping : "-");
        String rooutStr=(roout > 0 ? "" + roout : "-");

        // An example result is
        // Runs:34(20)|4s:3|6s:1|Wkts:-|Ct:1|St:-|RO:-|bowRuns:-|Eco:-|Sr:170.00.
        String playerScore= "Runs:"+runs+"("+balls+")"+"|4s:"+fours+"|6s:"+sixes+"|Wkts:"+wickets+"|Ct:"+catchesStr+"|St:"+stumpingStr+"|RO:"+rooutStr+"|bowRuns:"+bowruns+"|Eco:"+economy+"|Sr:"+sr;

        return playerScore;
    }

    /**
     * Redraws both cards from POM. The dash hides both cards and shows the notice. Otherwise the
     * first id fills card one, and a second id, when present, fills card two and hides the add
     * button.
     */
    public void displayPOM(){
        if(POM.equals("-")){
            RL_POM_1.setVisibility(View.GONE);
            RL_POM_2.setVisibility(View.GONE);
            tv_no_POM.setVisibility(View.VISIBLE);
            tv_no_POM.setText("No 'PLAYER OF THE MATCH' selected");
        }else{
            tv_no_POM.setVisibility(View.GONE);
            String[] pom_split=POM.split("`");
            String iniatialpom="-";
            String finalpom="-";
            if(pom_split.length>1) {
                iniatialpom=pom_split[0];
                finalpom=pom_split[1];
            }else{
                iniatialpom=pom_split[0];
            }
            //PLYER 1
            if(!iniatialpom.equals("-")){
                String pom=iniatialpom;
                tv_POM1.setText(TournamentActivity_Cricket.getPlayername(pom));
                String imagepath = TournamentActivity_Cricket.getPlayerImage(pom);
                // The text not exist marks a player without a photo. Otherwise the cached copy is
                // tried first with the offline policy, and only on failure is the image fetched
                // from the network, with the default image as placeholder.
                if (imagepath.equals("not exist")) {
                    Picasso.get().load(R.drawable.default_img).into(pom_ImageView1);
                } else {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView1, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(pom_ImageView1);
                        }
                    });
                }
                if(FI_squad.indexOf(pom)>-1){
                    tv_POM_team1.setText(FI_customTeamname);
                } else if(SI_squad.indexOf(pom)>-1){
                    tv_POM_team1.setText(SI_customTeamname);
                }else{
                    tv_POM_team1.setText("");
                }
                String pomteamid=TournamentActivity_Cricket.getPlayerTeamId(pom);
                String pom_innings="1st";
                if(pomteamid.equals(BatSecondId)){
                    pom_innings="2nd";
                }
                String playerscore=getPlayerScore(pom,pom_innings);
                // The summary is split on the pipe and each part on the colon. Only the first
                // seven positions, Runs through RO, are considered, dash values are left out, and
                // labels are bolded through Html.fromHtml. An example result is Runs : 34(20) | 4s
                // : 3 | 6s : 1 | Ct : 1.
                String[] players_stats=playerscore.split("\\|");
                int i=1;
                String pomscore="";
                for( int k=0;k<players_stats.length;k++){
                    String stat=players_stats[k];
                    String title=stat.split(":")[0];
                    String val=stat.split(":")[1];
                    if(!val.equals("-")) {
                        pomscore = pomscore + "" + (i == 1 ? "" : "<b><span > | </span></b>") + "<b><span >" + title + " : " + "</span></b> " + val;
                    }
                    i++;
                    if(i>7){
                        break;
                    }
                }
                tv_POM_score1.setText(Html.fromHtml(pomscore));
            }

            //Player 2
            if(!finalpom.equals("-")){
                // A second id hides the add button and shows card two. Without one, the else
                // branch does the reverse, so within this branch the add button and the second
                // card swap places.
                RL_add_POM.setVisibility(View.GONE);
                RL_POM_2.setVisibility(View.VISIBLE);
                String pom=finalpom;
                tv_POM2.setText(TournamentActivity_Cricket.getPlayername(pom));
                String imagepath = TournamentActivity_Cricket.getPlayerImage(pom);
                if (imagepath.equals("not exist")) {
                    Picasso.get().load(R.drawable.default_img).into(pom_ImageView2);
                } else {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView2, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(pom_ImageView2);
                        }
                    });
                }
                if(FI_squad.indexOf(pom)>-1){
                    tv_POM_team2.setText(FI_customTeamname);
                } else if(SI_squad.indexOf(pom)>-1){
                    tv_POM_team2.setText(SI_customTeamname);
                }else{
                    tv_POM_team2.setText("");
                }
                String pomteamid=TournamentActivity_Cricket.getPlayerTeamId(pom);
                String pom_innings="1st";
                if(pomteamid.equals(BatSecondId)){
                    pom_innings="2nd";
                }
                String playerscore=getPlayerScore(pom,pom_innings);
                String[] players_stats=playerscore.split("\\|");
                int i=1;
                String pomscore="";
                for( int k=0;k<players_stats.length;k++){
                    String stat=players_stats[k];
                    String title=stat.split(":")[0];
                    String val=stat.split(":")[1];
                    if(!val.equals("-")) {
                        pomscore = pomscore + "" + (i == 1 ? "" : "<b><span > | </span></b>") + "<b><span >" + title + " : " + "</span></b> " + val;
                    }
                    i++;
                    if(i>7){
                        break;
                    }
                }
                tv_POM_score2.setText(Html.fromHtml(pomscore));
            }else{
                RL_POM_2.setVisibility(View.GONE);
                RL_add_POM.setVisibility(View.VISIBLE);
            }
        }
    }

    //--------------------------------------------------------------------------------------------

    public void display_TeamScore() {

        //set team logo for first batting team
        String logopath = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        // Refreshes the header from the current fields, so it runs after loading and after every
        // total edit. Logos use the same cache-then-network loading as the POM photos, with the
        // default team image when the path is not exist.
        if (logopath.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
        } else
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(tmlogo1, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(TournamentActivity_Cricket.tmFolder + logopath)
                                        .placeholder(R.mipmap.defaultteam) //shown while loading
                                        .into(tmlogo1);
                            }
                        });

        //set team logo for second batting team
        String logopath2 = TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        if (logopath2.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
        } else Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(tmlogo2, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(TournamentActivity_Cricket.tmFolder + logopath2)
                                .placeholder(R.mipmap.defaultteam) //shown while loading
                                .into(tmlogo2);
                    }
                });

        //set team name and scores
        tv_batFirstTeam.setText(TournamentActivity_Cricket.getTeamname(BatFirstId));
        tv_batSecTeam.setText(TournamentActivity_Cricket.getTeamname(BatSecondId));

        // The scores appear as plain runs slash wickets and overs in brackets, for example 120/4
        // and (10.0 ov).
        tv_result.setTextColor(Color.BLACK);
        tv_FI_scoreWkt.setText(FI_score + "/" + FI_Wickets);
        tv_FI_overs.setText("(" + FI_overs + " ov)");
        tv_SI_scoreWkt.setText(SI_score + "/" + SI_Wickets);
        tv_SI_overs.setText("(" + SI_overs + " ov)");

        //set result
        String result;
        // With no winner, the margin text is shown as it stands, for example an abandoned-match
        // note. A tie adds the tie winner's name. Otherwise the quoted winner's name is followed
        // by the margin, for example 'Team'  won by 5 runs.
        if(WinnerId.equals("-")) result = WinMargin;
        else if (WinMargin.equals("Match Tied")){
            result = WinMargin + ". Tie Winner is '"+TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
        }else{
            result = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + WinMargin;
        }
        tv_result.setText(result);

        // Both tie panels are hidden every time this runs.
        LL_FI_tie.setVisibility(View.GONE);
        LL_SI_tie.setVisibility(View.GONE);
    }

    //--------------------------------------------------------------------------------------------

    public void updateYoutubeId_dialog() {
        // The video dialog prefills the id and header when a video is attached and previews it in
        // a WebView. It reloads the preview on each change to the id and saves both values to the
        // match.
        View mView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this)
                .inflate(R.layout.dialog_update_youtubeid, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setView(mView);
        final AlertDialog dialog_selectTeam;

        final EditText edit_youtubeid = mView.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = mView.findViewById(R.id.edit_header);
        TextView btn_update = mView.findViewById(R.id.btn_update);
        final WebView webview_youtube = mView.findViewById(R.id.webview);

        // JavaScript and a WebChromeClient are turned on for the embedded player page.
        webview_youtube.getSettings().setJavaScriptEnabled(true);

        webview_youtube.setWebChromeClient(new WebChromeClient());

        // The dash means no video, so only a real id is prefilled and previewed.
        if(!youtubeId.equals("-")){
            edit_youtubeid.setText(youtubeId);
            edit_header.setText(youtubeHeader);

            loadYoutubeVideo(webview_youtube, youtubeId);
        }


        alertD.setCancelable(true);
        dialog_selectTeam = alertD.create();
        dialog_selectTeam.show();

        // Load youtube video while typing/pasting the id
        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit, including each pasted or deleted character, rebuilds the preview
                // from the current text.
                loadYoutubeVideo(webview_youtube, s);
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, and an empty id becomes the dash. A real id with an
                // empty header is refused with a message. Clearing the id also sets the header to
                // the dash, and both keys are written in one updateChildren call.
                String yid_str = edit_youtubeid.getText().toString();
                String yhd_str = edit_header.getText().toString();
                yid_str = yid_str.trim();
                yhd_str = yhd_str.trim();

                if (yid_str.equals("")) yid_str = "-";
                if (!yid_str.equals("-") && yhd_str.equals("")) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                } else {
                    if (yid_str.equals("-"))
                        yhd_str = "-";

                    youtubeId = yid_str;
                    youtubeHeader = yhd_str;

                    Map child_score_Updates = new HashMap();
                    child_score_Updates.put("youtubeId", youtubeId);
                    child_score_Updates.put("youtubeHeader", youtubeHeader);

                    // The toast and dismissal follow immediately; no completion listener checks
                    // the write.
                    matchDatabase.updateChildren(child_score_Updates);

                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog_selectTeam.dismiss();
                }
            }
        });
    }

    /**
     * Builds an iframe page for the YouTube embed of the given id. TextUtils.htmlEncode escapes
     * the id so that quotes or angle brackets in typed text stay inside the src attribute. The
     * page is then Base64-encoded so WebView.loadData with the base64 encoding does not treat
     * characters such as # or % in the markup as URL syntax.
     */
    private static void loadYoutubeVideo(WebView webview, CharSequence videoId) {
        final String youtube_video = "<iframe width=100% height=100% src=" +
                "'https://www.youtube.com/embed/" + TextUtils.htmlEncode(videoId.toString()) + "' " +
                "frameborder=0 allowfullscreen></iframe>";

        String encoded = Base64.encodeToString(youtube_video.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        webview.loadData(encoded, "text/html; charset=utf-8", "base64");
    }

    //--------------------------------------------------------------------------------------------


    public void deleteMatch() {

        // Asks for confirmation. On yes, it first lowers the number of every other completed match
        // numbered above this one, then removes this match's node and closes the screen once the
        // removal succeeds. For example, deleting match 4 out of 1 to 6 turns 5 into 4 and 6 into
        // 5.
        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setTitle("Delete Match");
        alertD.setMessage("Are you sure you want to permanently delete this match??" +
                "\n\nNote : Once match deleted it will not be recovered.");
        alertD.setCancelable(true);

        alertD.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // MatchNumber must parse as an integer here, and so must every entry of
                // completed_arr_mnum.
                int match_number = Integer.parseInt(MatchNumber); //get completed match number

                //decrement the match numbers of other completed matches greater than this match's number
                DatabaseReference completedRef = mGroupsDatabase.child("CompletedMatches");
                // The numbers come from the tournament screen's in-memory arrays, and this match's
                // own row is skipped by the greater-than test. Each renumbering is a separate
                // write with its own success toast, and those in-memory arrays are left as they
                // were.
                for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                    String m_id = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                    int match_num = Integer.parseInt(TournamentActivity_Cricket.completed_arr_mnum.get(j));

                    if (match_num > match_number) {
                        match_num--;
                        Map map = new HashMap();
                        map.put("MatchNumber", "" + match_num);

                        completedRef.child(m_id).updateChildren(map)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Toast.makeText(EditCompletedMatchActivity_Cricket.this,
                                                    "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }


                //remove match from database
                matchDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                    // finish runs only when the removal succeeds; on failure the dialog has
                    // already closed and the screen stays open.
                    @Override
                    public void onComplete(Task<Void> task) {
                        if(task.isSuccessful()){
                            Toast.makeText(EditCompletedMatchActivity_Cricket.this,
                                    "Updated Successfully!", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    }
                });

            }
        });

        // No just closes the dialog without changing anything.
        alertD.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        android.app.AlertDialog alert = alertD.create();
        alert.show();

    }

    //--------------------------------------------------------------------------------------------

    public void showDialog_editMatch() {
        // Edits the match number and stage. The spinner offers five fixed stages and preselects
        // the stored one, so an unknown stage leaves the first item selected. Saving writes both
        // values, and a Final or 3rd & 4th place stage also writes tournament placings derived
        // from WinnerId.
        View mView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this)
                .inflate(R.layout.dialog_edit_mnum_state, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setView(mView);
        final AlertDialog dialog;

        final Spinner sp_matchState = mView.findViewById(R.id.spinner_matchstate);
        final EditText editMnum = mView.findViewById(R.id.edit_mnum);
        TextView btn_update = mView.findViewById(R.id.btn_update);

        editMnum.setText(MatchNumber);

        String[] arr_mState = new String[]{"Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th place", "Final"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditCompletedMatchActivity_Cricket.this,
                android.R.layout.simple_spinner_item, arr_mState);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter);

        if (MatchState.equals("Group Match")) sp_matchState.setSelection(0);
        else if (MatchState.equals("Quarter-Final")) sp_matchState.setSelection(1);
        else if (MatchState.equals("Semi-Final")) sp_matchState.setSelection(2);
        else if (MatchState.equals("3rd & 4th place")) sp_matchState.setSelection(3);
        else if (MatchState.equals("Final")) sp_matchState.setSelection(4);


        alertD.setCancelable(true);
        dialog = alertD.create();
        dialog.show();


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mState = sp_matchState.getSelectedItem().toString();
                String mnum = editMnum.getText().toString();

                // An empty number is refused. A number of zero or less is refused and the field is
                // reset to the stored number. Text that does not parse as an integer throws.
                if (mnum.equals("")) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Enter Match Number", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(mnum) <= 0) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Match number should be greater than zero.", Toast.LENGTH_SHORT).show();
                    editMnum.setText(MatchNumber);
                } else {
                    MatchState = mState;
                    MatchNumber = mnum;

                    Map map = new HashMap();
                    map.put("MatchState", MatchState);
                    map.put("MatchNumber", MatchNumber);

                    matchDatabase.updateChildren(map);

                    // For a Final, the winner gets 1st_prize, the other side gets 2nd_prize, and
                    // the tournament is marked Completed. When WinnerId is not BatFirstId,
                    // including the dash, BatSecondId is taken as the winner. Choosing any other
                    // stage leaves the tournament node untouched.
                    if (MatchState.equals("Final")) {
                        String first = "";
                        String second = "";

                        if (WinnerId.equals(BatFirstId)) {
                            first = BatFirstId;
                            second = BatSecondId;
                        } else {
                            first = BatSecondId;
                            second = BatFirstId;
                        }

                        map.clear();
                        map.put("TournamentState", "Completed");
                        map.put("1st_prize", first);
                        map.put("2nd_prize", second);
                        editAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);
                    } else if (MatchState.equals("3rd & 4th place")) {
                        String third = "";
                        String fourth = "";

                        if (WinnerId.equals(BatFirstId)) {
                            third = BatFirstId;
                            fourth = BatSecondId;
                        } else {
                            third = BatSecondId;
                            fourth = BatFirstId;
                        }

                        map.clear();
                        map.put("3rd_prize", third);
                        map.put("4th_prize", fourth);
                        editAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);
                    }
                    // Redraws the subtitle with the new number and stage.
                    showTitleBar();
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Edits one innings total. The dialog is prefilled with that innings' score, wickets and overs
     * text. On update it validates the three fields, stores them, recomputes the winner and margin
     * unless the match was abandoned, writes the scores, the result and this innings' wickets and
     * overs, and refreshes the header.
     */
    public void showDialog_EditTotal(final String update_inng){

        View promptsView = LayoutInflater.from(this).inflate(R.layout.custom_edit_totalscore, null);

        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);

        alert.setView(promptsView);

        final EditText editext_score = (EditText) promptsView.findViewById(R.id.editext_score);
        final EditText editext_wkts = (EditText) promptsView.findViewById(R.id.editext_wkts);
        final EditText editext_overs1 = (EditText) promptsView.findViewById(R.id.editext_overs1);
        final EditText editext_overs2 = (EditText) promptsView.findViewById(R.id.editext_overs2);

        TextView tv_header_score = (TextView) promptsView.findViewById(R.id.tv_header_score);
        TextView tv_header_wkts = (TextView) promptsView.findViewById(R.id.tv_header_wkts);
        TextView tv_header_overs = (TextView) promptsView.findViewById(R.id.tv_header_overs);
        TextView textView_header = (TextView) promptsView.findViewById(R.id.textView_header);



        Button button = (Button) promptsView.findViewById(R.id.button);

        LinearLayout LL_overs = (LinearLayout) promptsView.findViewById(R.id.LL_overs);

        TextView tv_curBalls = (TextView) promptsView.findViewById(R.id.tv_curBalls);

        textView_header.setText("Edit "+(update_inng) + " Inning Score");

        tv_header_score.setText("Total Score      :  ");
        tv_header_wkts.setText("Total Wickets   : ");
        tv_header_overs.setText("Total Overs       : ");

        if(update_inng.equals("1st")){
            editext_score.setText(""+FI_score);
            editext_wkts.setText(""+FI_Wickets);
            editext_overs2.setText(""+FI_overs);
            tv_curBalls.setText(""+"");
        }else{
            editext_score.setText(""+SI_score);
            editext_wkts.setText(""+SI_Wickets);
            editext_overs2.setText(""+SI_overs);
            tv_curBalls.setText(""+"");
        }




        alert.setCancelable(true);

        final android.app.AlertDialog dialog = alert.create();

        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                // abort gathers every failed check so each one can show its own toast. Parsing
                // happens only when all three fields are non-empty, because the else-if below is
                // skipped once abort is set.
                boolean abort = false;
                String score = editext_score.getText().toString().trim();
                String wickets = editext_wkts.getText().toString().trim();
                String overs = editext_overs2.getText().toString().trim();


                if(update_inng.equals(currentInning)){
                    overs = editext_overs2.getText().toString().trim();
                }

                if(score.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Score should not be empty", Toast.LENGTH_SHORT).show();
                }

                if(wickets.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Wickets should not be empty", Toast.LENGTH_SHORT).show();
                }

                int max_overs = 0, max_balls = 0;

                if(overs.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be empty", Toast.LENGTH_SHORT).show();
                }else if(!abort){


                     // The overs text splits into whole overs and balls: 10.3 gives 10 and
                     // round(0.3 * 10) = 3. The rounding keeps a floating result such as 2.9999
                     // from truncating to 2.
                     max_overs = (int) Double.parseDouble(overs);
                    // digit after the decimal point is the number of balls in the current over
                    max_balls = (int) Math.round((Double.parseDouble(overs) - max_overs)*10);




                    // The checks run in order: score above zero, wickets below the squad limit,
                    // whole overs not above TotalOvers, no extra balls once TotalOvers is reached,
                    // and balls not above BallsPerOver. With 10 overs of 6 balls, 10.0 passes,
                    // while 10.1 and 9.7 both fail.
                    if(Integer.parseInt(score) <= 0){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Score should not be zero", Toast.LENGTH_LONG).show();
                    }
                    else if(Integer.parseInt(wickets) >= trAct.Squad_limit){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Wickets should not be more than or equals to " + trAct.Squad_limit + " (Squad Limit)", Toast.LENGTH_LONG).show();
                    }
                    else if(max_overs > TotalOvers){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    }
                    else if(max_overs == TotalOvers && max_balls > 0){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    }
                    else if(max_balls > BallsPerOver){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Remaining balls should not be more than " + BallsPerOver + " Balls Per Over", Toast.LENGTH_LONG).show();
                    }

                }

                if(! abort){
                    // all validations passed

                    // now proceed to update score on firebase


                    if(update_inng.equals("1st")){

                        // The stored overs text is rebuilt from the parsed parts, so an entry of
                        // 10.30 is saved as 10.3.
                        FI_score = Integer.parseInt(score);
                        FI_Wickets = Integer.parseInt(wickets);
                        FI_overs = max_overs+"."+max_balls;

                        // The result is recomputed unless WinMargin holds the abandoned-match
                        // text. For a tie, the other innings' score is set equal so the tie still
                        // holds, and WinnerId is left as it was.
                        if(!WinMargin.equals("No Result : Match has been abandoned")){

                            if(WinMargin.equals("Match Tied")){
                                SI_score = FI_score;
                            }else{

                                // When the chasing side is ahead, it wins by the wickets it had
                                // left, (Squad_limit - 1) - SI_Wickets. So with a squad limit of
                                // 11 and 4 wickets lost, it wins by 6 wickets.
                                if(SI_score >= FI_score +1){
                                    WinnerId = BatSecondId;

                                    int balls_remain = 0;


                                    // The balls remaining come from the chasing innings' overs
                                    // text. With 10 overs of 6 balls and 8.3 used, 60 - 51 = 9
                                    // remain. When the balls part equals BallsPerOver only the
                                    // whole overs are subtracted, so 8.6 leaves 60 - 48 = 12.
                                    int si_overs = (int) Double.parseDouble(SI_overs);
                                    int si_balls = (int) Math.round((Double.parseDouble(SI_overs) - si_overs)*10);
                                    if(si_balls == BallsPerOver){
                                        balls_remain = ((TotalOvers * BallsPerOver) - (si_overs*BallsPerOver));
                                    }else{
                                        balls_remain = ((TotalOvers * BallsPerOver) - (si_overs*BallsPerOver+si_balls));
                                    }

                                    int wkt_losts = (trAct.Squad_limit-1) - SI_Wickets;

                                    // Exactly one wicket gets the singular wording; any other
                                    // count gets the plural.
                                    if(wkt_losts == 1){
                                        WinMargin= "won by "+(wkt_losts)+" wicket"+" (with "+balls_remain+" balls remaining)";
                                    }else{
                                        WinMargin= "won by "+(wkt_losts)+" wickets"+" (with "+balls_remain+" balls remaining)";
                                    }
                                }else{
                                    // Otherwise, when the chasing score is not above the first,
                                    // the side that batted first is recorded as winner by the run
                                    // difference; for example 150 against 142 gives won by 8 runs.
                                    WinnerId = BatFirstId;

                                    int runs = FI_score - SI_score;

                                    if(runs == 1){
                                        WinMargin= "won by "+runs+" run";
                                    }else{
                                        WinMargin= "won by "+runs+" runs";
                                    }
                                }
                            }


                        }


                        // update total

                        Map<String, Object> childUpdates = new HashMap<>();

                        // Slash-separated keys let one updateChildren call write nested children
                        // of the match together. Both scores are written because a tie may have
                        // changed the other innings.
                        childUpdates.put("/InningsDetails/1st/Wickets", FI_Wickets);
                        childUpdates.put("/InningsDetails/1st/OversCompleted", FI_overs);
                        childUpdates.put("/InningsDetails/1st/Score", FI_score);
                        childUpdates.put("/InningsDetails/2nd/Score", SI_score);
                        childUpdates.put("WinnerId", WinnerId);
                        childUpdates.put("Win_Margin", WinMargin);


                        matchDatabase.updateChildren(childUpdates);




                    }else{
                        // The same rules apply to the second innings; here the balls remaining
                        // come directly from the overs just entered.
                        SI_score = Integer.parseInt(score);
                        SI_Wickets = Integer.parseInt(wickets);
                        SI_overs = max_overs+"."+max_balls;

                        if(!WinMargin.equals("No Result : Match has been abandoned")){

                            if(WinMargin.equals("Match Tied")){
                                FI_score = SI_score;
                            }else{

                                if(SI_score >= FI_score +1){
                                    WinnerId = BatSecondId;

                                    int balls_remain = 0;


                                    if(max_balls == BallsPerOver){
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver));
                                    }else{
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver+max_balls));
                                    }

                                    int wkt_losts = (trAct.Squad_limit-1) - SI_Wickets;

                                    if(wkt_losts == 1){
                                        WinMargin= "won by "+(wkt_losts)+" wicket"+" (with "+balls_remain+" balls remaining)";
                                    }else{
                                        WinMargin= "won by "+(wkt_losts)+" wickets"+" (with "+balls_remain+" balls remaining)";
                                    }
                                }else{
                                    WinnerId = BatFirstId;

                                    int runs = FI_score - SI_score;

                                    if(runs == 1){
                                        WinMargin= "won by "+runs+" run";
                                    }else{
                                        WinMargin= "won by "+runs+" runs";
                                    }
                                }
                            }


                        }


                        // update total
                        Map<String, Object> childUpdates = new HashMap<>();

                        // Writes the second innings' wickets and overs together with both scores,
                        // the winner and the margin.
                        childUpdates.put("/InningsDetails/2nd/Wickets", SI_Wickets);
                        childUpdates.put("/InningsDetails/2nd/OversCompleted", SI_overs);
                        childUpdates.put("/InningsDetails/1st/Score", FI_score);
                        childUpdates.put("/InningsDetails/2nd/Score", SI_score);
                        childUpdates.put("WinnerId", WinnerId);
                        childUpdates.put("Win_Margin", WinMargin);

                        matchDatabase.updateChildren(childUpdates);

                    }

                    // Only the header is refreshed. The scorecard groups and the player of the
                    // match are not rebuilt by this edit.
                    display_TeamScore();
                    dialog.dismiss();
                }





            }


        });


    }

    /**
     * Names within the limit are left alone. A longer name with at least two words becomes the
     * first word plus the first letter of the last word, so Alexander Johnson Smith at limit 18
     * becomes Alexander S. A long single word is returned unchanged, and the shortened form is not
     * checked against the limit again.
     */
    public static String  getShortName(String playerNames, int limit){

        String shortName = playerNames;
        if(shortName.length() > limit){
            String[] playersNames_Array = shortName.split(" ");
            if(playersNames_Array.length > 1){
                shortName = playersNames_Array[0]+" "+playersNames_Array[playersNames_Array.length-1].charAt(0);
            }
        }

        return shortName;
    }

    /**
     * Turns a stored out type plus bowler and fielder ids into scorecard text. Not out and unknown
     * types are returned unchanged. lbw and hit-wicket add b and the bowler only when one is
     * recorded. b and c & b fall back to bowled and caught & bowled when no bowler is recorded. c
     * and st give the type, the fielder, then b and the bowler. Names are shortened at 15
     * characters.
     */
    public static String getOut_description(String out_by , String taken_bowlerid, String taken_fielderid, String taken_fielderid2){
        String out_description = out_by;


        if(!out_by.equals("not out")){

            if(out_by.equals("lbw") ||  out_by.equals("hit-wicket")){
                if(!taken_bowlerid.equals("-")){

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);

                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "b "+bowlerName;

                    out_description = out_by +"  "+bowlerDesc;

                }
            }
            else if(out_by.equals("b")){
                if(taken_bowlerid.equals("-")){
                    out_description = "bowled";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);

                    out_description = out_by+" "+bowlerName ;
                }
            }
            else if(out_by.equals("c & b")){
                if(taken_bowlerid.equals("-")){
                    out_description = "caught & bowled";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);

                    out_description = out_by+" "+bowlerName ;
                }
            }
            else if(out_by.equals("c")){
                // For a catch, the check is on the bowler id: with the dash there, the text is
                // just caught and the fielder is not looked up.
                if(taken_bowlerid.equals("-")){

                    out_description = "caught";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "  b  "+bowlerName;


                    String fielderName = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielderName = getShortName(fielderName , 15);

                    out_description = out_by+" "+fielderName+bowlerDesc;
                }
            }
            else if(out_by.equals("st")){

                if(taken_bowlerid.equals("-")){


                    out_description = "stumped";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "  b  "+bowlerName;


                    String fielderName = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielderName = getShortName(fielderName , 15);

                    out_description = out_by+" "+fielderName+bowlerDesc;
                }

            }
            else if(out_by.equals("run out")){
                // For run outs, no fielders gives runout, only a first fielder gives run out
                // (Name), and two fielders give run out (Name / Name).
                if(taken_fielderid.equals("-") && taken_fielderid2.equals("-")){
                    out_description = "runout";
                }else if(taken_fielderid2.equals("-")){
                    String fielder1Name = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielder1Name = getShortName(fielder1Name , 15);

                    out_description = out_by+"  ("+fielder1Name+")";

                }else{
                    String fielder1Name = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielder1Name = getShortName(fielder1Name , 15);

                    String fielder2Name = TournamentActivity_Cricket.getPlayername(taken_fielderid2);
                    fielder2Name = getShortName(fielder2Name , 15);


                    out_description = out_by+" ("+fielder1Name+" / "+fielder2Name+")";

                }
            }
        }


        return out_description;
    }

    /**
     * Computes runs per over from overs text such as 10.3, converting to balls with BallsPerOver:
     * 120 runs in 10.3 overs is 120 * 6 / 63 = 11.43. When the balls part equals BallsPerOver it
     * is ignored, so 9.6 counts as 54 balls, and 0.0 gives 0.00. The text must contain a dot with
     * digits on both sides, or parsing throws.
     */
    public static String getCRR(int team_runs,String tot_teamOvers){

        String split_Overs [] = tot_teamOvers.split("\\.");
        int max_Overs = Integer.parseInt(split_Overs[0]);
        int max_Balls = Integer.parseInt(split_Overs[1]);

        String CRR="";


        if (max_Overs > 0 || max_Balls > 0){

            float runRate ;
            if(max_Balls == BallsPerOver){
                runRate = ((float) team_runs*BallsPerOver)/((float) max_Overs*BallsPerOver);


            }else{

                runRate = ((float) team_runs*BallsPerOver)/((float) max_Overs*BallsPerOver + max_Balls);

            }

            CRR = df.format(runRate);
        }
        else CRR = "0.00";

        return CRR;
    }

    /**
     * Static entry point that opens the player profile dialog for the given player id and innings
     * on the given activity.
     */
    public static void showPlayerMenu(String playerid, String inng, String playerLevel, View v, Activity activity){
        EditCompletedMatchActivity_Cricket.showDialog_PlayerProfile_vmix(playerid,inng, activity);
    }

    /**
     * Builds a static profile dialog for any activity. It shows a header from
     * TournamentActivity_Cricket lookups, this match's batting and bowling, career batting,
     * bowling and fielding blocks, and up to eight recent innings each for batting and bowling.
     * Its buttons push overlays through editAct, open the player editor, or open showBattingDialog
     * and showBowlingDialog for the innings passed in.
     */
    public static void showDialog_PlayerProfile_vmix(String plid, String inng, Activity activity) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_cricket_playercareer, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(layout);
        alert.setCancelable(true);

        final CircleImageView profile_image = layout.findViewById(R.id.profile_image);
        TextView tv_name = layout.findViewById(R.id.tv_name);
        TextView tv_team = layout.findViewById(R.id.tv_team);
        TextView tv_role = layout.findViewById(R.id.tv_role);
        TextView tv_editPlayer = layout.findViewById(R.id.tv_editPlayer);

        TextView tv_update_batInng = layout.findViewById(R.id.tv_update_batInng);
        TextView tv_update_bowlInng = layout.findViewById(R.id.tv_update_bowlInng);

        LinearLayout LL_curMatchBat = layout.findViewById(R.id.LL_curMatchBat);
        LinearLayout LL_curMatchBowl = layout.findViewById(R.id.LL_curMatchBowl);

        TextView btn_curMatchBat = layout.findViewById(R.id.btn_curMatchBat);
        TextView btn_curMatchBowl = layout.findViewById(R.id.btn_curMatchBowl);
        TextView btn_batCareer_Hz = layout.findViewById(R.id.btn_batCareer_Hz);
        TextView btn_batCareer_Vt = layout.findViewById(R.id.btn_batCareer_Vt);
        TextView btn_bowlCareer_Hz = layout.findViewById(R.id.btn_bowlCareer_Hz);
        TextView btn_bowlCareer_Vt = layout.findViewById(R.id.btn_bowlCareer_Vt);
        TextView btn_fieldCareer = layout.findViewById(R.id.btn_fieldCareer);
        TextView btn_recentBat = layout.findViewById(R.id.btn_recentBat);
        TextView btn_recentBowl = layout.findViewById(R.id.btn_recentBowl);

        tv_name.setText(TournamentActivity_Cricket.getPlayername(plid).toUpperCase());
        tv_team.setText(TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(plid)));
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(plid));

        final String thumbimg = TournamentActivity_Cricket.getPlayerImage(plid);
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + thumbimg).networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() { }
                    @Override
                    public void onError(Exception e) {
                        // Not cached offline: load from the network instead
                        Picasso.get().load(trAct.plyFolder+thumbimg).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });

        // The live batting string is backtick-separated. A first field of not batted hides the
        // block; otherwise fields 1 to 4 are runs, balls, fours and sixes, and field 9 is the
        // strike rate.
        String data[] = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid, MatchId).split("`");
        if (data[0].equals("not batted")) {
            LL_curMatchBat.setVisibility(View.GONE);
        } else {
            LL_curMatchBat.setVisibility(View.VISIBLE);
            TextView tv_bat_runs = layout.findViewById(R.id.tv_bat_runs);
            TextView tv_bat_balls = layout.findViewById(R.id.tv_bat_balls);
            TextView tv_bat_fours = layout.findViewById(R.id.tv_bat_fours);
            TextView tv_bat_sixes = layout.findViewById(R.id.tv_bat_sixes);
            TextView tv_bat_SR = layout.findViewById(R.id.tv_bat_SR);
            tv_bat_runs.setText(data[1]);
            tv_bat_balls.setText(data[2]);
            tv_bat_fours.setText(data[3]);
            tv_bat_sixes.setText(data[4]);
            tv_bat_SR.setText(data[9]);
        }

        // The bowling string works the same way. A first field of not bowled hides the block;
        // otherwise fields 1 to 4 are overs, runs, wickets and economy, field 7 is dots and field
        // 8 is extras.
        data = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid, MatchId).split("`");
        if (data[0].equals("not bowled")) {
            LL_curMatchBowl.setVisibility(View.GONE);
        } else {
            LL_curMatchBowl.setVisibility(View.VISIBLE);
            TextView tv_bowl_ov = layout.findViewById(R.id.tv_bowl_ov);
            TextView tv_bowl_runs = layout.findViewById(R.id.tv_bowl_runs);
            TextView tv_bowl_wkts = layout.findViewById(R.id.tv_bowl_wkts);
            TextView tv_bowl_eco = layout.findViewById(R.id.tv_bowl_eco);
            TextView tv_bowl_dot = layout.findViewById(R.id.tv_bowl_dot);
            TextView tv_bowl_extra = layout.findViewById(R.id.tv_bowl_extra);

            tv_bowl_ov.setText(data[1]);
            tv_bowl_runs.setText(data[2]);
            tv_bowl_wkts.setText(data[3]);
            tv_bowl_eco.setText(data[4]);
            tv_bowl_dot.setText(data[7]);
            tv_bowl_extra.setText(data[8]);
        }

        LinearLayout LL_batCareer = layout.findViewById(R.id.LL_batCareer);
        TextView tv_batCareer_mat = layout.findViewById(R.id.tv_batCareer_mat);
        TextView tv_batCareer_inng = layout.findViewById(R.id.tv_batCareer_inng);
        TextView tv_batCareer_runs = layout.findViewById(R.id.tv_batCareer_runs);
        TextView tv_batCareer_balls = layout.findViewById(R.id.tv_batCareer_balls);

        TextView tv_batCareer_4s = layout.findViewById(R.id.tv_batCareer_4s);
        TextView tv_batCareer_6s = layout.findViewById(R.id.tv_batCareer_6s);
        TextView tv_batCareer_best = layout.findViewById(R.id.tv_batCareer_best);

        TextView tv_batCareer_sr = layout.findViewById(R.id.tv_batCareer_sr);
        TextView tv_batCareer_avg = layout.findViewById(R.id.tv_batCareer_avg);

        // The batting career block appears only when innings played, field 1, is above zero.
        // Fields 0 to 5 are matches, innings, runs, balls, fours and sixes; field 11 is the best
        // score, 12 the strike rate and 13 the average.
        String[] career = TournamentActivity_Cricket.getPlayer_career_Bat(plid).split("`");
        if (Integer.parseInt(career[1]) > 0) {
            tv_batCareer_mat.setText(career[0]);
            tv_batCareer_inng.setText(career[1]);
            tv_batCareer_runs.setText(career[2]);
            tv_batCareer_balls.setText(career[3]);

            tv_batCareer_4s.setText(career[4]);
            tv_batCareer_6s.setText(career[5]);
            tv_batCareer_best.setText(career[11]);

            tv_batCareer_sr.setText(career[12]);
            tv_batCareer_avg.setText(career[13]);
        } else {
            LL_batCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_bowlCareer = layout.findViewById(R.id.LL_bowlCareer);
        TextView tv_bowlCareer_mat = layout.findViewById(R.id.tv_bowlCareer_mat);
        TextView tv_bowlCareer_inng = layout.findViewById(R.id.tv_bowlCareer_inng);
        TextView tv_bowlCareer_wkts = layout.findViewById(R.id.tv_bowlCareer_wkts);
        TextView tv_bowlCareer_balls = layout.findViewById(R.id.tv_bowlCareer_balls);

        TextView tv_bowlCareer_runs = layout.findViewById(R.id.tv_bowlCareer_runs);
        TextView tv_bowlCareer_best = layout.findViewById(R.id.tv_bowlCareer_best);
        TextView tv_bowlCareer_3w = layout.findViewById(R.id.tv_bowlCareer_3w);

        TextView tv_bowlCareer_4w = layout.findViewById(R.id.tv_bowlCareer_4w);
        TextView tv_bowlCareer_5w = layout.findViewById(R.id.tv_bowlCareer_5w);
        TextView tv_bowlCareer_eco = layout.findViewById(R.id.tv_bowlCareer_eco);

        // Bowling career uses field 1 the same way. Fields 0 to 3 are matches, innings, runs and
        // balls, field 5 is wickets, fields 6 to 8 are the three-, four- and five-wicket counts,
        // 10 is the best figures and 11 the economy.
        career = TournamentActivity_Cricket.getPlayer_career_Bowl(plid).split("`");
        if (Integer.parseInt(career[1]) > 0) {
            tv_bowlCareer_mat.setText(career[0]);
            tv_bowlCareer_inng.setText(career[1]);
            tv_bowlCareer_wkts.setText(career[5]);
            tv_bowlCareer_balls.setText(career[3]);

            tv_bowlCareer_runs.setText(career[2]);
            tv_bowlCareer_best.setText(career[10]);
            tv_bowlCareer_3w.setText(career[6]);

            tv_bowlCareer_4w.setText(career[7]);
            tv_bowlCareer_5w.setText(career[8]);
            tv_bowlCareer_eco.setText(career[11]);
        } else {
            LL_bowlCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_fieldCareer = layout.findViewById(R.id.LL_fieldCareer);
        TextView tv_fieldCareer_mat = layout.findViewById(R.id.tv_fieldCareer_mat);
        TextView tv_fieldCareer_catches = layout.findViewById(R.id.tv_fieldCareer_catches);
        TextView tv_fieldCareer_st = layout.findViewById(R.id.tv_fieldCareer_st);
        TextView tv_fieldCareer_ro = layout.findViewById(R.id.tv_fieldCareer_ro);

        // The fielding block appears when catches, stumpings and run outs, fields 1 to 3, add up
        // to more than zero.
        career = TournamentActivity_Cricket.getPlayer_career_field(plid).split("`");
        if (Integer.parseInt(career[1]) + Integer.parseInt(career[2]) + Integer.parseInt(career[3]) > 0) {
            tv_fieldCareer_mat.setText(career[0]);
            tv_fieldCareer_catches.setText(career[1]);
            tv_fieldCareer_st.setText(career[2]);
            tv_fieldCareer_ro.setText(career[3]);
        } else {
            LL_fieldCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBat = layout.findViewById(R.id.LL_recentBat);
        TableRow row_batHeader2 = layout.findViewById(R.id.row_batHeader2);
        TableRow row_batData2 = layout.findViewById(R.id.row_batData2);

        TextView tv_batHeader_vs1 = layout.findViewById(R.id.tv_batHeader_vs1);
        TextView tv_batHeader_vs2 = layout.findViewById(R.id.tv_batHeader_vs2);
        TextView tv_batHeader_vs3 = layout.findViewById(R.id.tv_batHeader_vs3);
        TextView tv_batHeader_vs4 = layout.findViewById(R.id.tv_batHeader_vs4);
        TextView tv_batHeader_vs5 = layout.findViewById(R.id.tv_batHeader_vs5);
        TextView tv_batHeader_vs6 = layout.findViewById(R.id.tv_batHeader_vs6);
        TextView tv_batHeader_vs7 = layout.findViewById(R.id.tv_batHeader_vs7);
        TextView tv_batHeader_vs8 = layout.findViewById(R.id.tv_batHeader_vs8);

        TextView tv_batData_vs1 = layout.findViewById(R.id.tv_batData_vs1);
        TextView tv_batData_vs2 = layout.findViewById(R.id.tv_batData_vs2);
        TextView tv_batData_vs3 = layout.findViewById(R.id.tv_batData_vs3);
        TextView tv_batData_vs4 = layout.findViewById(R.id.tv_batData_vs4);
        TextView tv_batData_vs5 = layout.findViewById(R.id.tv_batData_vs5);
        TextView tv_batData_vs6 = layout.findViewById(R.id.tv_batData_vs6);
        TextView tv_batData_vs7 = layout.findViewById(R.id.tv_batData_vs7);
        TextView tv_batData_vs8 = layout.findViewById(R.id.tv_batData_vs8);

        // Everything in the recent rows starts hidden, so only the slots that get filled below
        // appear.
        LL_recentBat.setVisibility(View.GONE);
        row_batHeader2.setVisibility(View.GONE);
        row_batData2.setVisibility(View.GONE);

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

        ArrayList<String> recentBat = new ArrayList<>();
        recentBat = TournamentActivity_Cricket.getPlayer_recentBat(plid);
        // This walks the list from its last entry backwards into slots 1 to 8. In each entry,
        // field 0 is the score and field 1 is the opponent, shown after v.
        int batCount = 1;
        String isData = "-";
        // Show up to the 8 most recent innings, newest first
        for (int i = recentBat.size() - 1; i >= 0; i--) {
            data = recentBat.get(i).split("`");
            if (!data[0].equals("-")) {
                isData = data[0];
            }
            // The first slot fills in without making the section visible. LL_recentBat becomes
            // visible from the second entry, and the second row of slots from the fifth.
            if (batCount == 1) {
                tv_batData_vs1.setText(data[0]);
                tv_batHeader_vs1.setText("v " + data[1]);

                tv_batData_vs1.setVisibility(View.VISIBLE);
                tv_batHeader_vs1.setVisibility(View.VISIBLE);
            } else if (batCount == 2) {
                tv_batData_vs2.setText(data[0]);
                tv_batHeader_vs2.setText("v " + data[1]);

                LL_recentBat.setVisibility(View.VISIBLE);
                tv_batData_vs2.setVisibility(View.VISIBLE);
                tv_batHeader_vs2.setVisibility(View.VISIBLE);
            } else if (batCount == 3) {
                tv_batData_vs3.setText(data[0]);
                tv_batHeader_vs3.setText("v " + data[1]);

                tv_batData_vs3.setVisibility(View.VISIBLE);
                tv_batHeader_vs3.setVisibility(View.VISIBLE);
            } else if (batCount == 4) {
                tv_batData_vs4.setText(data[0]);
                tv_batHeader_vs4.setText("v " + data[1]);

                tv_batData_vs4.setVisibility(View.VISIBLE);
                tv_batHeader_vs4.setVisibility(View.VISIBLE);
            } else if (batCount == 5) {
                tv_batData_vs5.setText(data[0]);
                tv_batHeader_vs5.setText("v " + data[1]);

                tv_batData_vs5.setVisibility(View.VISIBLE);
                tv_batHeader_vs5.setVisibility(View.VISIBLE);
                row_batHeader2.setVisibility(View.VISIBLE);
                row_batData2.setVisibility(View.VISIBLE);
            } else if (batCount == 6) {
                tv_batData_vs6.setText(data[0]);
                tv_batHeader_vs6.setText("v " + data[1]);

                tv_batData_vs6.setVisibility(View.VISIBLE);
                tv_batHeader_vs6.setVisibility(View.VISIBLE);
            } else if (batCount == 7) {
                tv_batData_vs7.setText(data[0]);
                tv_batHeader_vs7.setText("v " + data[1]);

                tv_batData_vs7.setVisibility(View.VISIBLE);
                tv_batHeader_vs7.setVisibility(View.VISIBLE);
            } else if (batCount == 8) {
                tv_batData_vs8.setText(data[0]);
                tv_batHeader_vs8.setText("v " + data[1]);

                tv_batData_vs8.setVisibility(View.VISIBLE);
                tv_batHeader_vs8.setVisibility(View.VISIBLE);
            }
            if (++batCount > 8) {
                break;
            }
        }
        // If every visited entry's score field is the dash, the section is hidden again.
        if (isData.equals("-")) {
            LL_recentBat.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBowl = layout.findViewById(R.id.LL_recentBowl);
        TableRow row_bowlHeader2 = layout.findViewById(R.id.row_bowlHeader2);
        TableRow row_bowlData2 = layout.findViewById(R.id.row_bowlData2);

        TextView tv_bowlHeader_vs1 = layout.findViewById(R.id.tv_bowlHeader_vs1);
        TextView tv_bowlHeader_vs2 = layout.findViewById(R.id.tv_bowlHeader_vs2);
        TextView tv_bowlHeader_vs3 = layout.findViewById(R.id.tv_bowlHeader_vs3);
        TextView tv_bowlHeader_vs4 = layout.findViewById(R.id.tv_bowlHeader_vs4);
        TextView tv_bowlHeader_vs5 = layout.findViewById(R.id.tv_bowlHeader_vs5);
        TextView tv_bowlHeader_vs6 = layout.findViewById(R.id.tv_bowlHeader_vs6);
        TextView tv_bowlHeader_vs7 = layout.findViewById(R.id.tv_bowlHeader_vs7);
        TextView tv_bowlHeader_vs8 = layout.findViewById(R.id.tv_bowlHeader_vs8);

        TextView tv_bowlData_vs1 = layout.findViewById(R.id.tv_bowlData_vs1);
        TextView tv_bowlData_vs2 = layout.findViewById(R.id.tv_bowlData_vs2);
        TextView tv_bowlData_vs3 = layout.findViewById(R.id.tv_bowlData_vs3);
        TextView tv_bowlData_vs4 = layout.findViewById(R.id.tv_bowlData_vs4);
        TextView tv_bowlData_vs5 = layout.findViewById(R.id.tv_bowlData_vs5);
        TextView tv_bowlData_vs6 = layout.findViewById(R.id.tv_bowlData_vs6);
        TextView tv_bowlData_vs7 = layout.findViewById(R.id.tv_bowlData_vs7);
        TextView tv_bowlData_vs8 = layout.findViewById(R.id.tv_bowlData_vs8);

        LL_recentBowl.setVisibility(View.GONE);
        row_bowlHeader2.setVisibility(View.GONE);
        row_bowlData2.setVisibility(View.GONE);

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

        ArrayList<String> recentBowl = TournamentActivity_Cricket.getPlayer_recentBowl(plid);
        int bowlCount = 1;
        String bowlIsData = "-";
        // Recent bowling uses the same eight slots, the same row rule and the same visibility
        // rules.
        for (int i = recentBowl.size() - 1; i >= 0; i--) {
            data = recentBowl.get(i).split("`");
            if (!data[0].equals("-")) {
                bowlIsData = data[0];
            }
            if (bowlCount == 1) {
                tv_bowlData_vs1.setText(data[0]);
                tv_bowlHeader_vs1.setText("v " + data[1]);

                tv_bowlData_vs1.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs1.setVisibility(View.VISIBLE);
            } else if (bowlCount == 2) {
                tv_bowlData_vs2.setText(data[0]);
                tv_bowlHeader_vs2.setText("v " + data[1]);

                LL_recentBowl.setVisibility(View.VISIBLE);
                tv_bowlData_vs2.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs2.setVisibility(View.VISIBLE);
            } else if (bowlCount == 3) {
                tv_bowlData_vs3.setText(data[0]);
                tv_bowlHeader_vs3.setText("v " + data[1]);

                tv_bowlData_vs3.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs3.setVisibility(View.VISIBLE);
            } else if (bowlCount == 4) {
                tv_bowlData_vs4.setText(data[0]);
                tv_bowlHeader_vs4.setText("v " + data[1]);

                tv_bowlData_vs4.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs4.setVisibility(View.VISIBLE);
            } else if (bowlCount == 5) {
                tv_bowlData_vs5.setText(data[0]);
                tv_bowlHeader_vs5.setText("v " + data[1]);

                tv_bowlData_vs5.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs5.setVisibility(View.VISIBLE);
                row_bowlHeader2.setVisibility(View.VISIBLE);
                row_bowlData2.setVisibility(View.VISIBLE);
            } else if (bowlCount == 6) {
                tv_bowlData_vs6.setText(data[0]);
                tv_bowlHeader_vs6.setText("v " + data[1]);

                tv_bowlData_vs6.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs6.setVisibility(View.VISIBLE);
            } else if (bowlCount == 7) {
                tv_bowlData_vs7.setText(data[0]);
                tv_bowlHeader_vs7.setText("v " + data[1]);

                tv_bowlData_vs7.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs7.setVisibility(View.VISIBLE);
            } else if (bowlCount == 8) {
                tv_bowlData_vs8.setText(data[0]);
                tv_bowlHeader_vs8.setText("v " + data[1]);

                tv_bowlData_vs8.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs8.setVisibility(View.VISIBLE);
            }
            if (++bowlCount > 8) {
                break;
            }
        }
        if (bowlIsData.equals("-")) {
            LL_recentBowl.setVisibility(View.GONE);
        }

        // The dialog is shown before its listeners are attached. The views already exist, so the
        // taps below still reach them.
        alert.create().show();

        btn_curMatchBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each overlay button calls an EditActivity_Cricket method with this player, and
                // MatchId where needed, then confirms with a short toast.
                editAct.showCurMatchBatting_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_curMatchBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showCurMatchBowling_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_batCareer_Hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBatCareer_vmix(plid, "batsmenCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_batCareer_Vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBatCareer_vmix(plid, "batsmenCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_bowlCareer_Hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBowlCareer_vmix(plid, "bowlerCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_bowlCareer_Vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBowlCareer_vmix(plid, "bowlerCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_fieldCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerFieldCareer_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_recentBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showRecentBat_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_recentBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showRecentBowl_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player editor with the player id and a callingFrom tag, sliding in
                // from the right.
                Intent intent = new Intent(activity, EditPlayerProfieActivity_Cricket.class);
                intent.putExtra("playerid", plid);
                intent.putExtra("callingFrom", "Li_EditMatchFragment_Cricket");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Both update links reuse the innings the profile was opened with, so a profile opened for
        // the first innings edits first-innings rows.
        tv_update_batInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCompletedMatchActivity_Cricket.showBattingDialog(inng, plid, activity);
            }
        });
        tv_update_bowlInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCompletedMatchActivity_Cricket.showBowlingDialog(inng, plid, activity);
            }
        });
    }

    /**
     * Static batting-row editor. It finds this player's row in the given innings, and if there is
     * none it shows a toast and stops. Otherwise it shows a dialog prefilled with runs, balls,
     * fours, sixes and the dismissal, with fielder pickers drawn from the other side's squad shown
     * only for dismissals that need them.
     */
    public static void showBattingDialog(String innings, final String playerid, final Activity activity1){
        String runs = "",balls="",fours = "",sixes = "",outdetails = "",fielder_pid="",fielder2_pid="",bowler_pid="";
        int index = 0;
        if(innings.equals("1st"))
            index = FI_BattingPID_arrList.indexOf(playerid);
        else
            index = SI_BattingPID_arrList.indexOf(playerid);

        if(innings.equals("1st")) {
            if (FI_BattingPID_arrList.indexOf(playerid) > -1) {//player has batted
                runs = FI_BatsmenRuns_arrList.get(index);
                balls = FI_BatsmenBallsF_arrList.get(index);
                fours = FI_Batsmen4s_arrList.get(index);
                sixes = FI_Batsmen6s_arrList.get(index);
                outdetails = FI_BatsmenOutDetails_arrList.get(index);

                fielder_pid = FI_BatsmenOut_byFielder_arrList.get(index);
                fielder2_pid = FI_BatsmenOut_byFielder2_arrList.get(index);
                bowler_pid = FI_BatsmenOut_byBowler_arrList.get(index);
            } else
                index = -1;
        }else {
            if (SI_BattingPID_arrList.indexOf(playerid) > -1) {//player has batted
                runs = SI_BatsmenRuns_arrList.get(index);
                balls = SI_BatsmenBallsF_arrList.get(index);
                fours = SI_Batsmen4s_arrList.get(index);
                sixes = SI_Batsmen6s_arrList.get(index);
                outdetails = SI_BatsmenOutDetails_arrList.get(index);

                fielder_pid = SI_BatsmenOut_byFielder_arrList.get(index);
                fielder2_pid = SI_BatsmenOut_byFielder2_arrList.get(index);
                bowler_pid = SI_BatsmenOut_byBowler_arrList.get(index);
            } else
                index = -1;
        }
        // updateIndex holds the row for the click listener, because index is reassigned above and
        // so cannot be captured by the anonymous class.
        if(index>-1) {//player has batted
            final int updateIndex = index;
            final View promptUserDetails_dialog_layout = LayoutInflater.from(activity1).inflate(R.layout.custom_edit_batsmen, null);
            AlertDialog.Builder alertdialog1 = new AlertDialog.Builder(activity1);
            alertdialog1.setView(promptUserDetails_dialog_layout);

            final AlertDialog dialog;
            final Spinner batsmenSpinner = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_batsmens);
            final EditText edit_runs = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_runs);
            final EditText  edit_balls = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_balls);
            final EditText edit_fours = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_fours);
            final EditText edit_sixes = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_six);
            final TextView edit_outdetails = (TextView) promptUserDetails_dialog_layout.findViewById(R.id.edit_outdetails);

            final LinearLayout LL_runout = (LinearLayout) promptUserDetails_dialog_layout.findViewById(R.id.LL_runout);
            final Spinner sp_fielder1 = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder1);
            final Spinner sp_fielder2 = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder2);

            final LinearLayout LL_caughtBowled = (LinearLayout) promptUserDetails_dialog_layout.findViewById(R.id.LL_caughtStump);
            final Spinner sp_fielder = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder);
            final TextView tv_wktType = (TextView) promptUserDetails_dialog_layout.findViewById(R.id.tv_wktType);
            Button update = (Button) promptUserDetails_dialog_layout.findViewById(R.id.update);

            //set details
            edit_outdetails.setText(outdetails);
            // Caught and caught-and-bowled show one picker labelled Caught, stumped shows it
            // labelled Stumped, run out shows the two run-out pickers, and any other type hides
            // every picker. Only plain bowled also gets relabelled text.
            if (outdetails.equals("c") || outdetails.equals("st")|| outdetails.equals("c & b")) {

                LL_runout.setVisibility(View.GONE);
                if (outdetails.equals("c") || outdetails.equals("c & b"))
                {
                    tv_wktType.setText("Caught by  : ");
                    edit_outdetails.setText("Caught");
                }
                else {
                    tv_wktType.setText("Stumped by keeper  : ");
                    edit_outdetails.setText("Stumped");
                }
            }else if (outdetails.equals("run out")) {
                LL_caughtBowled.setVisibility(View.GONE);
            }else {//bowled, lbw, hit wicket etc.
                if(outdetails.equals("b"))//only bowled
                    edit_outdetails.setText("Bowled");
                LL_runout.setVisibility(View.GONE);
                LL_caughtBowled.setVisibility(View.GONE);
            }
            ArrayList<String> batsmens_pidList = new ArrayList<>();
            ArrayList<String> batsmens_nameList = new ArrayList<>();

            //fielders come from the bowling side's squad
            final ArrayList<String> rofielder_pidList = new ArrayList<>();
            final ArrayList<String> rofielder_pnameList = new ArrayList<>();

            final ArrayList<String> csfielder_pidList = new ArrayList<>();
            final ArrayList<String> csfielder_pnameList = new ArrayList<>();

            // The run-out lists start with the Select... placeholder in both the id list and the
            // name list, so positions stay aligned and fielder 2 can be left empty.
            rofielder_pidList.add("Select...");
            rofielder_pnameList.add("Select...");

            // The batter picker lists this player first, followed by squad members who have not
            // batted. The row can therefore be moved only to someone without a batting row of
            // their own.
            if(innings.equals("1st")) {
                batsmens_pidList.add(playerid);
                batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(playerid));
                for(int count=0;count<FI_squad.size();count++) {
                    String pid=FI_squad.get(count);
                    if (FI_BattingPID_arrList.indexOf(pid) == -1) {
                        batsmens_pidList.add(pid);
                        batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(pid));
                    }
                }
                for(int count=0;count<SI_squad.size();count++) {
                    String pid=SI_squad.get(count);

                    rofielder_pidList.add(pid);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));

                    csfielder_pidList.add(pid);
                    csfielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));
                }
            }else {

                batsmens_pidList.add(playerid);
                batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(playerid));
                for(int count=0;count<SI_squad.size();count++) {
                    String pid=SI_squad.get(count);
                    if (SI_BattingPID_arrList.indexOf(pid) == -1) {
                        batsmens_pidList.add(pid);
                        batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(pid));
                    }
                }
                for(int count=0;count<FI_squad.size();count++) {
                    String pid=FI_squad.get(count);
                    rofielder_pidList.add(pid);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));

                    csfielder_pidList.add(pid);
                    csfielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));
                }
            }

            ArrayAdapter<String>  batsmenSpinAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,batsmens_nameList);
            batsmenSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            batsmenSpinner.setAdapter(batsmenSpinAdapter);
            batsmenSpinner.setSelection(batsmens_pidList.indexOf(playerid));

            //fielder run out spinner
            final ArrayAdapter<String>  roFielderSpinnerAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,rofielder_pnameList);
            roFielderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder1.setAdapter(roFielderSpinnerAdapter);
            sp_fielder2.setAdapter(roFielderSpinnerAdapter);

            ArrayAdapter<String>  csfielderSpinnerAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,csfielder_pnameList);
            csfielderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder.setAdapter(csfielderSpinnerAdapter);

            // The pickers are preselected from stored ids: the fielder for c and st, the bowler
            // for c & b, and both fielders for a run out.
            if(outdetails.equals("c") || outdetails.equals("st")){
                sp_fielder.setSelection(csfielder_pidList.indexOf(fielder_pid));
            }else if(outdetails.equals("c & b")){
                sp_fielder.setSelection(csfielder_pidList.indexOf(bowler_pid));
            }else if(outdetails.equals("run out")){
                sp_fielder1.setSelection(rofielder_pidList.indexOf(fielder_pid));
                sp_fielder2.setSelection(rofielder_pidList.indexOf(fielder2_pid));
            }

            edit_runs.setText(runs);
            edit_balls.setText(balls);
            edit_fours.setText(fours);
            edit_sixes.setText(sixes);

            alertdialog1.setCancelable(true);
            dialog = alertdialog1.create();
            dialog.show();
            final String outdetails_final =outdetails;
            final String  bowler_finalPID = bowler_pid;
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String runs = edit_runs.getText().toString();
                    String balls = edit_balls.getText().toString();
                    String fours = edit_fours.getText().toString();
                    String sixes = edit_sixes.getText().toString();
                    String batsman_selected = batsmenSpinner.getSelectedItem().toString();
                    String fielder_selected = sp_fielder.getSelectedItem().toString();
                    String roFielder1_selected = sp_fielder1.getSelectedItem().toString();
                    String roFielder2_selected = sp_fielder2.getSelectedItem().toString();

                    // Runs, balls, fours and sixes must all be non-empty. A run out needs a first
                    // fielder that differs from the second, and runs with zero balls are refused.
                    // A non-numeric runs or balls value throws when parsed.
                    if((!runs.equals("")) && (!balls.equals("")) && (!fours.equals("")) && (!sixes.equals(""))){
                        if(outdetails_final.equals("run out") &&roFielder1_selected.equals("Select...")) {
                            Toast.makeText(activity1, "Please select run out by fielder 1.", Toast.LENGTH_SHORT).show();
                        }else if(outdetails_final.equals("run out") && (roFielder1_selected.equals(roFielder2_selected) )) {
                                Toast.makeText(activity1, "Please select different player for fielder 2.", Toast.LENGTH_SHORT).show();
                                sp_fielder2.setSelection(0);
                        }else if(Integer.parseInt(runs)>0 && Integer.parseInt(balls)==0){
                            edit_balls.setError("Balls should not be 0");
                        }   else {
                                // Fielders default to the dash, the no-fielder value, for
                                // dismissals that have none.
                                String fielder_pid = "-";
                                String fielder2_pid = "-";
                            String outdetails_temp=outdetails_final;
                                if(outdetails_final.equals("st")) {
                                    fielder_pid = csfielder_pidList.get(csfielder_pnameList.indexOf(fielder_selected));
                                    outdetails_temp = outdetails_final;
                                }else if(outdetails_final.equals("c") || outdetails_final.equals("c & b")){
                                    fielder_pid = csfielder_pidList.get(csfielder_pnameList.indexOf(fielder_selected));
                                    if(fielder_pid.equals(bowler_finalPID))
                                        outdetails_temp = "c & b";
                                    else
                                        outdetails_temp = "c";
                                }else if(outdetails_final.equals("run out")){
                                    outdetails_temp = outdetails_final;
                                    // Names are mapped back to ids with indexOf, so if two players
                                    // share a display name, the first one's id is used.
                                    fielder_pid = rofielder_pidList.get(rofielder_pnameList.indexOf(roFielder1_selected));
                                    if (!roFielder2_selected.equals("Select...")) {
                                        fielder2_pid = rofielder_pidList.get(rofielder_pnameList.indexOf(roFielder2_selected));
                                    }
                                }
                            String batsmen_pid = batsmens_pidList.get(batsmens_nameList.indexOf(batsman_selected));

                            // The same row index is rewritten in place, and the dialog closes once
                            // the write has been started.
                            updateBatsmenDetails(updateIndex, innings, runs, balls, fours, sixes, batsmen_pid,
                                    fielder_pid, fielder2_pid, outdetails_temp, activity1);
                            dialog.dismiss();
                          }
                    }else{
                        Toast.makeText(activity1, "No any field should be empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else
            Toast.makeText(activity1,"Player has not batted yet.",Toast.LENGTH_SHORT).show();
    }

    /**
     * Static write of one batting row. It overwrites the row's values and id, recomputes its
     * strike rate, re-serialises all thirteen batting columns in parse order and writes
     * battingArr_data. If the id changed, it also substitutes the new id in the partnership,
     * milestone, hattrick and commentary strings. It rebuilds the scorecard and always returns
     * true.
     */
    public static boolean updateBatsmenDetails(int index, String inng, String runs, String ball, String four, String six , String newPPid, String outfielder1, String outfielder2, String outDeatils, Activity activity) {
            if(inng.equals("1st")){


                        String squadPPid=FI_BattingPID_arrList.get(index);

                        FI_BatsmenRuns_arrList.set(index, runs);
                        FI_BatsmenBallsF_arrList.set(index, ball);
                        FI_Batsmen4s_arrList.set(index, four);
                        FI_Batsmen6s_arrList.set(index, six);
                        FI_BattingPID_arrList.set(index, newPPid);

                        FI_BatsmenOut_byFielder_arrList.set(index, outfielder1);
                        FI_BatsmenOut_byFielder2_arrList.set(index, outfielder2);
                        FI_BatsmenOutDetails_arrList.set(index, outDeatils);

                        // The strike rate is stored through df, so 25 runs off 18 balls gives
                        // 138.89, and a row with no balls gives 0.00.
                        int ballsFaced = Integer.parseInt(FI_BatsmenBallsF_arrList.get(index));
                        float sr = ballsFaced > 0 ? (float) (Integer.parseInt(FI_BatsmenRuns_arrList.get(index)) * 100) / ballsFaced : 0.0f;
                        FI_BatsmenSR_arrList.set(index, ""+df.format(sr));


                        Map<String, Object> updateMatch = new HashMap<>();

                        // The column order must match the parse order in retriveAllMatchData. The
                        // bowler and fall-of-wicket columns are written back as they are.
                        String batteringData = TextUtils.join(",", FI_BattingPID_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenRuns_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenSR_arrList) + "`"
                                + TextUtils.join(",", FI_Batsmen4s_arrList) + "`"
                                + TextUtils.join(",", FI_Batsmen6s_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOutDetails_arrList)+ "`"
                                + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList)+ "`"
                                + TextUtils.join(",", FI_WicketNo_arrList)+ "`"
                                + TextUtils.join(",", FI_FallAtScore_arrList) + "`"
                                + TextUtils.join(",", FI_FallAtOver_arrList);

                        updateMatch.put("/InningsDetails/"+inng+"/battingArr_data", batteringData);


                        // a changed player id is also replaced in partnership, milestone, hattrick and commentary data

                        if(!squadPPid.equals(newPPid)){

                            // String.replaceAll treats the old id as a regular expression and
                            // rewrites every occurrence of it anywhere in these strings. The two
                            // partner lists are updated in memory as well, so they agree with what
                            // is written.
                            String partnershipData=(
                                    TextUtils.join(",", FI_PshipPartners1_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipRuns_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipBalls_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipOutDetails_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners1_runs_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_runs_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners1_balls_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_balls_arrList)
                            ).replaceAll(squadPPid,newPPid);
                            Collections.replaceAll(FI_PshipPartners1_arrList, squadPPid, newPPid);
                            Collections.replaceAll(FI_PshipPartners2_arrList, squadPPid, newPPid);

                            FI_fastest30s50s100s_data=FI_fastest30s50s100s_data.replaceAll(squadPPid,newPPid);
                            FI_hattrick_data=FI_hattrick_data.replaceAll(squadPPid,newPPid);
                            FI_Commentry_data=FI_Commentry_data.replaceAll(squadPPid,newPPid);
                            FI_Commentry_stats=FI_Commentry_stats.replaceAll(squadPPid,newPPid);

                            updateMatch.put("/InningsDetails/"+inng+"/fastest30s50s100sArr_data",FI_fastest30s50s100s_data);
                            updateMatch.put("/InningsDetails/"+inng+"/hattrickArr_data",FI_hattrick_data);
                            updateMatch.put("/InningsDetails/"+inng+"/pshipArr_data",partnershipData);

                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_data",FI_Commentry_data);
                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_stats",FI_Commentry_stats);


                        }


                        // One updateChildren call writes every changed path of this innings
                        // together.
                        matchDatabase.updateChildren(updateMatch);

                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
                        fill_Show_InningsData();


                        return true;

            }
            else{

                        // This second-innings branch repeats the same steps on the SI lists and
                        // strings.
                        String squadPPid=SI_BattingPID_arrList.get(index);

                        SI_BatsmenRuns_arrList.set(index, runs);
                        SI_BatsmenBallsF_arrList.set(index, ball);
                        SI_Batsmen4s_arrList.set(index, four);
                        SI_Batsmen6s_arrList.set(index, six);
                        SI_BattingPID_arrList.set(index, newPPid);

                        SI_BatsmenOut_byFielder_arrList.set(index, outfielder1);
                        SI_BatsmenOut_byFielder2_arrList.set(index, outfielder2);
                        SI_BatsmenOutDetails_arrList.set(index, outDeatils);

                        int ballsFaced = Integer.parseInt(SI_BatsmenBallsF_arrList.get(index));
                        float sr = ballsFaced > 0 ? (float) (Integer.parseInt(SI_BatsmenRuns_arrList.get(index)) * 100) / ballsFaced : 0.0f;
                        SI_BatsmenSR_arrList.set(index, ""+df.format(sr));


                        Map<String, Object> updateMatch = new HashMap<>();

                        String batteringData = TextUtils.join(",", SI_BattingPID_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenRuns_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenBallsF_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenSR_arrList) + "`"
                                + TextUtils.join(",", SI_Batsmen4s_arrList) + "`"
                                + TextUtils.join(",", SI_Batsmen6s_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOutDetails_arrList)+ "`"
                                + TextUtils.join(",", SI_BatsmenOut_byFielder_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOut_byFielder2_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOut_byBowler_arrList)+ "`"
                                + TextUtils.join(",", SI_WicketNo_arrList)+ "`"
                                + TextUtils.join(",", SI_FallAtScore_arrList) + "`"
                                + TextUtils.join(",", SI_FallAtOver_arrList);

                        updateMatch.put("/InningsDetails/"+inng+"/battingArr_data", batteringData);


                        // a changed player id is also replaced in partnership, milestone, hattrick and commentary data

                        if(!squadPPid.equals(newPPid)){

                            String partnershipData=(
                                    TextUtils.join(",", SI_PshipPartners1_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipRuns_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipBalls_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipOutDetails_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners1_runs_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_runs_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners1_balls_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_balls_arrList)
                            ).replaceAll(squadPPid,newPPid);
                            Collections.replaceAll(SI_PshipPartners1_arrList, squadPPid, newPPid);
                            Collections.replaceAll(SI_PshipPartners2_arrList, squadPPid, newPPid);

                            SI_fastest30s50s100s_data=SI_fastest30s50s100s_data.replaceAll(squadPPid,newPPid);
                            SI_hattrick_data=SI_hattrick_data.replaceAll(squadPPid,newPPid);
                            SI_Commentry_data=SI_Commentry_data.replaceAll(squadPPid,newPPid);
                            SI_Commentry_stats=SI_Commentry_stats.replaceAll(squadPPid,newPPid);

                            updateMatch.put("/InningsDetails/"+inng+"/fastest30s50s100sArr_data",SI_fastest30s50s100s_data);
                            updateMatch.put("/InningsDetails/"+inng+"/hattrickArr_data",SI_hattrick_data);
                            updateMatch.put("/InningsDetails/"+inng+"/pshipArr_data",partnershipData);

                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_data",SI_Commentry_data);
                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_stats",SI_Commentry_stats);


                        }


                        matchDatabase.updateChildren(updateMatch);

                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
                        fill_Show_InningsData();


                        return true;

            }

    }

    /**
     * Static bowling-row editor. It finds the bowler's row in the given innings, and if there is
     * none it shows a toast and stops. Otherwise it shows the seven stat fields prefilled,
     * together with a bowler picker.
     */
    public static void showBowlingDialog(String inng, String bPid, Activity activity){
        String overs="", wickets="", runs="",  maiden="",  dots="",  fours="",  sixes="";
        int index=-1;

        if(inng.equals("1st")) {
            index = FI_BowlingPID_arrList.indexOf(bPid);

            if (index > -1) {
                overs = FI_BowlerOvers_arrList.get(index);
                runs = FI_BowlerRuns_arrList.get(index);
                maiden = FI_BowlerMaiden_arrList.get(index);
                wickets = FI_BowlerWickets_arrList.get(index);
                dots = FI_BowlerDot_arrList.get(index);
                fours = FI_Bowler4s_arrList.get(index);
                sixes = FI_Bowler6s_arrList.get(index);
            }
        }
        else{
            index = SI_BowlingPID_arrList.indexOf(bPid);

            if (index > -1) {
                overs = SI_BowlerOvers_arrList.get(index);
                runs = SI_BowlerRuns_arrList.get(index);
                maiden = SI_BowlerMaiden_arrList.get(index);
                wickets = SI_BowlerWickets_arrList.get(index);
                dots = SI_BowlerDot_arrList.get(index);
                fours = SI_Bowler4s_arrList.get(index);
                sixes = SI_Bowler6s_arrList.get(index);
            }
        }



        if (index > -1) {

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_bowler, null);
            AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
            myDialog.setView(dialogView);

            Spinner sp_bowlers=dialogView.findViewById(R.id.spinner_bowlers);
            TextView tv_player=dialogView.findViewById(R.id.tv_player);

            EditText edit_overs=dialogView.findViewById(R.id.edit_overs);
            EditText edit_wkts=dialogView.findViewById(R.id.edit_wkts);
            EditText edit_runs=dialogView.findViewById(R.id.edit_runs);
            EditText edit_maiden=dialogView.findViewById(R.id.edit_maiden);
            EditText edit_dots=dialogView.findViewById(R.id.edit_dots);
            EditText edit_fours=dialogView.findViewById(R.id.edit_fours);
            EditText edit_six=dialogView.findViewById(R.id.edit_six);
            Button update=dialogView.findViewById(R.id.update);

            edit_overs.setText(overs);
            edit_maiden.setText(maiden);
            edit_runs.setText(runs);
            edit_wkts.setText(wickets);
            edit_dots.setText(dots);
            edit_fours.setText(fours);
            edit_six.setText(sixes);

            tv_player.setText("Bowler  :  ");





            // the bowler may only be swapped while at most one full over has been bowled
            String[] s= overs.split("\\.");
            // The overs text must contain a dot. Swapping the bowler is allowed up to exactly one
            // over, so 0.4 and 1.0 keep the picker enabled, while 1.2 and 3.0 disable it.
            int fs= Integer.parseInt(s[0]);
            int ss= Integer.parseInt(s[1]);
            if(fs<=1){
                if(fs==1 && ss>0) {
                    sp_bowlers.setEnabled(false);
                } else {
                    sp_bowlers.setEnabled(true);
                }

            }
            else{
                sp_bowlers.setEnabled(false);
            }



            // bowlersList holds player ids and bowlersListPid holds the matching display names.
            // The candidates are this bowler first, then members of the other team's squad who
            // have no bowling row.
            final ArrayList<String> bowlersList=new ArrayList<>();
            final ArrayList<String> bowlersListPid=new ArrayList<>();


            if(inng.equals("1st")){
                  // for bowler (opposite team)
                  bowlersList.add(bPid);
                  bowlersListPid.add(TournamentActivity_Cricket.getPlayername(bPid));
                   for(int k=0; k<SI_squad.size(); k++){

                         String pid=SI_squad.get(k);
                         if(FI_BowlingPID_arrList.indexOf(pid)==-1) {
                               bowlersList.add(pid);
                               bowlersListPid.add(TournamentActivity_Cricket.getPlayername(pid));
                         }
                  }
            }
            else{
                  // for bowler (opposite team)
                  bowlersList.add(bPid);
                  bowlersListPid.add(TournamentActivity_Cricket.getPlayername(bPid));

                    for(int k=0; k<FI_squad.size(); k++){

                         String pid=FI_squad.get(k);
                         if(SI_BowlingPID_arrList.indexOf(pid)==-1) {
                               bowlersList.add(pid);
                               bowlersListPid.add(TournamentActivity_Cricket.getPlayername(pid));
                         }
                    }
            }


            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item, bowlersListPid);
           adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           sp_bowlers.setAdapter(adapter);
           // The current bowler is at position 0 in both lists, so he is the one preselected.
           sp_bowlers.setSelection(bowlersList.indexOf(bPid));





            myDialog.setCancelable(true);
            final AlertDialog dialog = myDialog.create();
            dialog.show();

            final int finalIndex = index;

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ov = edit_overs.getText().toString();
                    String wk = edit_wkts.getText().toString();
                    String ru = edit_runs.getText().toString();
                    String ma = edit_maiden.getText().toString();
                    String doo = edit_dots.getText().toString();
                    String fo = edit_fours.getText().toString();
                    String si = edit_six.getText().toString();

                    String selectedBowlerName=sp_bowlers.getSelectedItem().toString();
                    // The picked name is mapped back to its id by position, so duplicate names
                    // resolve to the first match.
                    int bowler_pos=bowlersListPid.indexOf(selectedBowlerName);
                    String selectedBowlerpid=bowlersList.get(bowler_pos);

                    // All seven fields must be non-empty, but their numeric content is not checked
                    // here. updateBowlerDetails parses the overs and runs.
                    if (!ov.equals("") && !ma.equals("") && !ru.equals("") && !wk.equals("") && !doo.equals("") && !fo.equals("") && !si.equals("")) {
                        updateBowlerDetails(finalIndex, inng, ov, ma, ru, wk, doo, fo, si, selectedBowlerpid, activity);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "No any field should be empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            Toast.makeText(activity, "Player has not done bowling yet.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Static write of one bowling row. It overwrites the id and stats, recomputes the economy,
     * re-serialises all eleven bowling columns in parse order and writes bowlingArr_data. If the
     * bowler changed, it also replaces the old id in the out-by-bowler column and the hattrick and
     * commentary strings, and rewrites the batting data. It rebuilds the scorecard and always
     * returns true.
     */
    public static boolean updateBowlerDetails(int bowlerIndex, String innings, String overs,String mdns,String runs_given,String wkts,String dot,String _4s,String _6s,String b,Activity cc) {
        float economy = 0.0f;
        if(innings.equals("1st")) {
            String old_bowler_pid = FI_BowlingPID_arrList.get(bowlerIndex);
            String last_bowler_pid = b;
            FI_BowlingPID_arrList.set(bowlerIndex,last_bowler_pid);
            FI_BowlerOvers_arrList.set(bowlerIndex,overs);
            FI_BowlerMaiden_arrList.set(bowlerIndex,mdns);
            FI_BowlerRuns_arrList.set(bowlerIndex,runs_given);
            FI_BowlerWickets_arrList.set(bowlerIndex,wkts);
            FI_BowlerDot_arrList.set(bowlerIndex,dot);
            FI_Bowler4s_arrList.set(bowlerIndex,_4s);
            FI_Bowler6s_arrList.set(bowlerIndex,_6s);

            // Economy is runs per over computed from balls bowled: 25 runs in 3.2 overs at 6 balls
            // per over is 25 * 6 / 20 = 7.50. With zero balls it stays 0.00.
            int bowlerOver = (int) Double.parseDouble(FI_BowlerOvers_arrList.get(bowlerIndex));
            int bowlerBall = (int) Math.round((Double.parseDouble(FI_BowlerOvers_arrList.get(bowlerIndex)) - bowlerOver)*10);
            int bowlerBallF = (bowlerOver * BallsPerOver + bowlerBall);
            if(bowlerBallF>0) {
                economy = ((float) Integer.parseInt(FI_BowlerRuns_arrList.get(bowlerIndex)) * BallsPerOver) / (float) bowlerBallF;
            }
            FI_BowlerEconomy_arrList.set(bowlerIndex,""+ df.format(economy));

            Map<String, Object> values = new HashMap<>();
            String bowlingData = TextUtils.join(",", FI_BowlingPID_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerOvers_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerRuns_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerWickets_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerDot_arrList) + "`" +
                    TextUtils.join(",", FI_Bowler4s_arrList) + "`"+
                    TextUtils.join(",", FI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasWide_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasNoBall_arrList);
            values.put("/InningsDetails/" + innings + "/bowlingArr_data", bowlingData);
            if(!old_bowler_pid.equals(last_bowler_pid)) {
                // The out-by-bowler column is joined, the id is replaced with replaceAll, and the
                // result is split back into a new list. The batting string is then rebuilt so the
                // written column agrees with memory.
                String data = TextUtils.join(",", FI_BatsmenOut_byBowler_arrList);
                data = data.replaceAll(old_bowler_pid, last_bowler_pid);
                FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String[] anArray = data.split(",");
                Collections.addAll(FI_BatsmenOut_byBowler_arrList, anArray);

                String batsmenData = TextUtils.join(",", FI_BattingPID_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenRuns_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenSR_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen6s_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", FI_WicketNo_arrList) + "`" +
                        TextUtils.join(",", FI_FallAtScore_arrList) + "`" +
                        TextUtils.join(",", FI_FallAtOver_arrList);
                //hattrick update
                FI_hattrick_data = FI_hattrick_data.replaceAll(old_bowler_pid, last_bowler_pid);
                //commentry  update
                FI_Commentry_data = FI_Commentry_data.replaceAll(old_bowler_pid, last_bowler_pid);
                FI_Commentry_stats = FI_Commentry_stats.replaceAll(old_bowler_pid, last_bowler_pid);

                values.put("/InningsDetails/" + innings + "/battingArr_data", batsmenData);
                values.put("/InningsDetails/" + innings + "/hattrickArr_data", FI_hattrick_data);
                values.put("/InningsDetails/" + innings + "/Commentry_data", FI_Commentry_data);
                values.put("/InningsDetails/" + innings + "/Commentry_stats", FI_Commentry_stats);
            }
            matchDatabase.updateChildren(values);

            Toast.makeText(cc,"Updated successfully", Toast.LENGTH_SHORT).show();
            fill_Show_InningsData();
        }
        else
        {
            // This second-innings branch repeats the same steps on the SI bowling and batting
            // lists.
            String old_bowler_pid = SI_BowlingPID_arrList.get(bowlerIndex);
            String last_bowler_pid = b;
            SI_BowlingPID_arrList.set(bowlerIndex,last_bowler_pid);
            SI_BowlerOvers_arrList.set(bowlerIndex,overs);
            SI_BowlerMaiden_arrList.set(bowlerIndex,mdns);
            SI_BowlerRuns_arrList.set(bowlerIndex,runs_given);
            SI_BowlerWickets_arrList.set(bowlerIndex,wkts);
            SI_BowlerDot_arrList.set(bowlerIndex,dot);
            SI_Bowler4s_arrList.set(bowlerIndex,_4s);
            SI_Bowler6s_arrList.set(bowlerIndex,_6s);

            int bowlerOver = (int) Double.parseDouble(SI_BowlerOvers_arrList.get(bowlerIndex));
            int bowlerBall = (int) Math.round((Double.parseDouble(SI_BowlerOvers_arrList.get(bowlerIndex)) - bowlerOver)*10);
            int bowlerBallF = (bowlerOver * BallsPerOver + bowlerBall);
            if(bowlerBallF>0) {
                economy = ((float) Integer.parseInt(SI_BowlerRuns_arrList.get(bowlerIndex)) * BallsPerOver) / (float) bowlerBallF;
            }
            SI_BowlerEconomy_arrList.set(bowlerIndex,""+ df.format(economy));

            Map<String, Object> values = new HashMap<>();
            String bowlingData = TextUtils.join(",", SI_BowlingPID_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerOvers_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerRuns_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerWickets_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerDot_arrList) + "`" +
                    TextUtils.join(",", SI_Bowler4s_arrList) + "`"+
                    TextUtils.join(",", SI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerExtrasWide_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerExtrasNoBall_arrList);
            values.put("/InningsDetails/" + innings + "/bowlingArr_data", bowlingData);
            if(!old_bowler_pid.equals(last_bowler_pid)) {
                String data = TextUtils.join(",", SI_BatsmenOut_byBowler_arrList);
                data = data.replaceAll(old_bowler_pid, last_bowler_pid);
                SI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String[] anArray = data.split(",");
                Collections.addAll(SI_BatsmenOut_byBowler_arrList, anArray);

                String batsmenData = TextUtils.join(",", SI_BattingPID_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenRuns_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenBallsF_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenSR_arrList) + "`" +
                        TextUtils.join(",", SI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", SI_Batsmen6s_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOutDetails_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byFielder2_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", SI_WicketNo_arrList) + "`" +
                        TextUtils.join(",", SI_FallAtScore_arrList) + "`" +
                        TextUtils.join(",", SI_FallAtOver_arrList);

                //hattrick update
                SI_hattrick_data = SI_hattrick_data.replaceAll(old_bowler_pid, last_bowler_pid);
                //commentry  update
                SI_Commentry_data = SI_Commentry_data.replaceAll(old_bowler_pid, last_bowler_pid);
                SI_Commentry_stats = SI_Commentry_stats.replaceAll(old_bowler_pid, last_bowler_pid);

                values.put("/InningsDetails/" + innings + "/battingArr_data", batsmenData);
                values.put("/InningsDetails/" + innings + "/hattrickArr_data", SI_hattrick_data);
                values.put("/InningsDetails/" + innings + "/Commentry_data", SI_Commentry_data);
                values.put("/InningsDetails/" + innings + "/Commentry_stats", SI_Commentry_stats);
            }
            matchDatabase.updateChildren(values);
            Toast.makeText(cc,"Updated successfully", Toast.LENGTH_SHORT).show();
            fill_Show_InningsData();
        }
        return true;
    }

    /**
     * Attaches the summary listeners. For each innings, the layout, text and image of a summary
     * all call the same method with 1st or 2nd, and the two POM buttons send slot 1 or slot 2.
     */
    public void vmixButtons_clicked() {
        btn_matchSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMatchSummary_vmix();
            }
        });
        LL_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });
        tv_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });
        img_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });

        LL_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });
        tv_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });
        img_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });

        LL_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });
        tv_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });
        img_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });

        LL_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });
        tv_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });
        img_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });

        btn_showPom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPOM_vmix(1);
            }
        });
        btn_showPom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPOM_vmix(2);
            }
        });
    }

    /**
     * Pushes a two-innings summary to the matchsummary child of the userVmix node and marks that
     * panel current. Batters are ordered by runs, highest first, with fewer balls first on equal
     * runs; bowlers by wickets, highest first, then fewer runs. Each sorted id is looked up again
     * for balls, overs and the not-out star, so duplicate ids resolve to their first row.
     */
    public void showMatchSummary_vmix() {
        String BatFirst_Logo = TournamentActivity_Cricket.getTeamLogo(BatFirstId),BatSecond_Logo=TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        Map<String, Object> layer_data = new HashMap<>();

        //Won by report initialisation
        String WinMarginFinal;
        String WinTeamName;
        // With no winner, the team name is empty and the margin text is sent alone; both values go
        // out under the toss_need_win keys.
        if (WinnerId.equals("-")) {WinTeamName = ""; WinMarginFinal = WinMargin;}
        else {WinTeamName = TournamentActivity_Cricket.getTeamname(WinnerId); WinMarginFinal= WinMargin;}



        ArrayList<String> BattingPlayername_arr = new ArrayList<>(); ArrayList<String> BatsmenRuns_arr = new ArrayList<>(); ArrayList<String> BatsmenBalls_arr = new ArrayList<>();
        // Sorting needs numeric runs and balls in every row, because the comparator parses both
        // columns as doubles. For example, runs 30, 45, 30 with balls 20, 30, 15 come out as 45,
        // then 30 off 15, then 30 off 20.
        String[][] BatsmenBatsmen_sorted = arraySort_DescAsc(FI_BatsmenRuns_arrList,FI_BatsmenBallsF_arrList,FI_BattingPID_arrList);
        int pos;
        for (int i=0;i<BatsmenBatsmen_sorted.length;i++) {
            String batsmen_pid = BatsmenBatsmen_sorted[i][2];
            String batsmenname = TournamentActivity_Cricket.getPlayername(batsmen_pid);
            pos = FI_BattingPID_arrList.indexOf(batsmen_pid);
            BattingPlayername_arr.add(batsmenname);
            BatsmenBalls_arr.add(FI_BatsmenBallsF_arrList.get(pos));
            String batsmen_score;
            // Not-out scores get a star, for example 34*.
            if (FI_BatsmenOutDetails_arrList.get(pos).equals("not out")) {batsmen_score = FI_BatsmenRuns_arrList.get(pos) + "*";BatsmenRuns_arr.add(batsmen_score);}
            else { batsmen_score = FI_BatsmenRuns_arrList.get(pos);BatsmenRuns_arr.add(batsmen_score);}
        }

        ArrayList<String> BowlingPlayername_arr = new ArrayList<>(); ArrayList<String> BowlerOvers_arr = new ArrayList<>(); ArrayList<String> BowlerRuns_arr = new ArrayList<>(); ArrayList<String> BowlerWicket_arr = new ArrayList<>();
        String[][] Bowling_sorted = arraySort_DescAsc(FI_BowlerWickets_arrList,FI_BowlerRuns_arrList,FI_BowlingPID_arrList);
        int pos1;
        for (int i=0;i<Bowling_sorted.length;i++) {
            String bowler_pid = Bowling_sorted[i][2];
            String bowlername = TournamentActivity_Cricket.getPlayername(bowler_pid);
            pos1 = FI_BowlingPID_arrList.indexOf(bowler_pid);
            BowlingPlayername_arr.add(bowlername);BowlerWicket_arr.add(FI_BowlerWickets_arrList.get(pos1));
            BowlerRuns_arr.add(FI_BowlerRuns_arrList.get(pos1));BowlerOvers_arr.add(FI_BowlerOvers_arrList.get(pos1));
        }

        ArrayList<String> SI_BattingPlayername_arr = new ArrayList<>(); ArrayList<String> SI_BatsmenRuns_arr = new ArrayList<>(); ArrayList<String> SI_BatsmenBalls_arr = new ArrayList<>();
        String[][] SI_BatsmenBatsmen_sorted = arraySort_DescAsc(SI_BatsmenRuns_arrList,SI_BatsmenBallsF_arrList,SI_BattingPID_arrList);
        int SI_pos;
        for (int i=0;i<SI_BatsmenBatsmen_sorted.length;i++) {
            String SI_batsmen_pid = SI_BatsmenBatsmen_sorted[i][2];
            String Si_batsmenname = TournamentActivity_Cricket.getPlayername(SI_batsmen_pid);
            SI_pos = SI_BattingPID_arrList.indexOf(SI_batsmen_pid);
            SI_BattingPlayername_arr.add(Si_batsmenname);
            SI_BatsmenBalls_arr.add(SI_BatsmenBallsF_arrList.get(SI_pos));
            String SI_batsmen_score;
            if (SI_BatsmenOutDetails_arrList.get(SI_pos).equals("not out")) {SI_batsmen_score = SI_BatsmenRuns_arrList.get(SI_pos) + "*";SI_BatsmenRuns_arr.add(SI_batsmen_score);}
            else { SI_batsmen_score = SI_BatsmenRuns_arrList.get(SI_pos);SI_BatsmenRuns_arr.add(SI_batsmen_score);}
        }

        ArrayList<String> SI_BowlingPlayername_arr = new ArrayList<>(); ArrayList<String> SI_BowlerOvers_arr = new ArrayList<>(); ArrayList<String> SI_BowlerRuns_arr = new ArrayList<>(); ArrayList<String> SI_BowlerWicket_arr = new ArrayList<>();
        String[][] SI_Bowling_sorted = arraySort_DescAsc(SI_BowlerWickets_arrList,SI_BowlerRuns_arrList,SI_BowlingPID_arrList);
        int SI_pos1;
        for (int i=0;i<SI_Bowling_sorted.length;i++) {
            String SI_bowler_pid = SI_Bowling_sorted[i][2];
            String SI_bowlername = TournamentActivity_Cricket.getPlayername(SI_bowler_pid);
            SI_pos1 = SI_BowlingPID_arrList.indexOf(SI_bowler_pid);
            SI_BowlingPlayername_arr.add(SI_bowlername);SI_BowlerWicket_arr.add(SI_BowlerWickets_arrList.get(SI_pos1));
            SI_BowlerRuns_arr.add(SI_BowlerRuns_arrList.get(SI_pos1));SI_BowlerOvers_arr.add(SI_BowlerOvers_arrList.get(SI_pos1));
        }

        layer_data.put("Match_number", MatchNumber);
        layer_data.put("matchState", MatchState);

        layer_data.put("BatFirst",TournamentActivity_Cricket.getTeamname(BatFirstId));
        layer_data.put("BatSecond",TournamentActivity_Cricket.getTeamname(BatSecondId));

        layer_data.put("BatFirst_logo", BatFirst_Logo);
        layer_data.put("BatSecond_logo",BatSecond_Logo);

        layer_data.put("BatFirst_color", TournamentActivity_Cricket.getTeamColor(BatFirstId));
        layer_data.put("BatSecond_color", TournamentActivity_Cricket.getTeamColor(BatSecondId));


        // Inning is the stored currentInning, which is 2nd once a match is loaded, and InngState
        // is always completed.
        layer_data.put("Inning", currentInning);
        layer_data.put("InngState","completed");


        layer_data.put("toss_need_win_team",WinTeamName);
        layer_data.put("toss_need_win_details",WinMarginFinal);

        layer_data.put("FI_Overs",FI_overs);
        layer_data.put("FI_score",FI_score);
        layer_data.put("FI_wickets",FI_Wickets);
        layer_data.put("FI_Batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
        layer_data.put("FI_Batsmen_runs_arr",TextUtils.join("`",BatsmenRuns_arr));
        layer_data.put("FI_Batsmen_balls_arr",TextUtils.join("`",BatsmenBalls_arr));
        layer_data.put("FI_Bowler_arr",TextUtils.join("`",BowlingPlayername_arr));
        layer_data.put("FI_Bowler_runs_arr",TextUtils.join("`",BowlerRuns_arr));
        layer_data.put("FI_Bowler_wickets_arr",TextUtils.join("`",BowlerWicket_arr));
        layer_data.put("FI_Bowler_overs_arr",TextUtils.join("`",BowlerOvers_arr));


        layer_data.put("SI_Overs",SI_overs);
        layer_data.put("SI_score",SI_score);
        layer_data.put("SI_wickets",SI_Wickets);
        layer_data.put("SI_Batsmen_arr",TextUtils.join("`",SI_BattingPlayername_arr));
        layer_data.put("SI_Batsmen_runs_arr",TextUtils.join("`",SI_BatsmenRuns_arr));
        layer_data.put("SI_Batsmen_balls_arr",TextUtils.join("`",SI_BatsmenBalls_arr));
        layer_data.put("SI_Bowler_arr",TextUtils.join("`",SI_BowlingPlayername_arr));
        layer_data.put("SI_Bowler_runs_arr",TextUtils.join("`",SI_BowlerRuns_arr));
        layer_data.put("SI_Bowler_wickets_arr",TextUtils.join("`",SI_BowlerWicket_arr));
        layer_data.put("SI_Bowler_overs_arr",TextUtils.join("`",SI_BowlerOvers_arr));
        // updateChildren changes only the keys present in this map, so other keys under
        // matchsummary keep their earlier values.
        EditActivity_Cricket.userVmix.child("matchsummary").updateChildren(layer_data);
        EditActivity_Cricket.updateCurrentPanel_vmx("matchsummary");
        Toast.makeText(EditCompletedMatchActivity_Cricket.this,"Showing Match Summary",Toast.LENGTH_SHORT).show();
    }

    /**
     * Pushes one innings' batting card to the batsummary child of userVmix and marks
     * full_batsummary current. Extras are listed only when non-zero, in the order wides, no balls,
     * leg byes, byes, penalties, for example 5 wd,2 lb. Dismissal credits become names by out
     * type, and squad members without a row form the did-not-bat list.
     */
    public void showBattingSummary_vmix(String InningInfo) {
        Map<String, Object> batsummary = new HashMap<>();
        String teamBatting,teamName,Extra_details;
        ArrayList<String> DidnotBat_arr = new ArrayList<>(); ArrayList<String> BattingPlayername_arr = new ArrayList<>(); ArrayList<String> Batsmen_runs = new ArrayList<>(); ArrayList<String> Batsmen_Balls = new ArrayList<>();
        ArrayList<String> BatsmenOut_byFielder_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_byFielder2_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_byBowler_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_Details = new ArrayList<>();
        ArrayList<String> Extras = new ArrayList<>();
        int Extras_Count;

        if (!InningInfo.equals("1st")) {
            //Second innings
            teamName = TournamentActivity_Cricket.getTeamname(BatSecondId); teamBatting = BatSecondId;//Batting team id
            if (SI_Wide>0) {Extras.add(SI_Wide+" wd");}
            if (SI_NoBall>0) {Extras.add(SI_NoBall+" nb");}
            if (SI_LegBye>0) {Extras.add(SI_LegBye+" lb");}
            if (SI_Bye>0) {Extras.add(SI_Bye+" b");}
            if (SI_Penalty>0) {Extras.add(SI_Penalty+" p");}
            Extras_Count = SI_Wide+SI_NoBall+SI_LegBye+SI_Bye+SI_Penalty;
            if (Extras_Count>0) {Extra_details = TextUtils.join(",", Extras);}
            else {Extra_details = "";}

            int pos;
            for (int i=0;i<SI_BattingPID_arrList.size();i++) {
                String bat_details = SI_BatsmenOutDetails_arrList.get(i);
                String batsmen_name = TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(i));
                BattingPlayername_arr.add(batsmen_name); BatsmenOut_Details.add(bat_details);
                Batsmen_runs.add(SI_BatsmenRuns_arrList.get(i)); Batsmen_Balls.add(SI_BatsmenBallsF_arrList.get(i));

                // By out type: lbw, hit-wicket, b and c & b credit only the bowler; c and st
                // credit the fielder and the bowler; run out credits one or two fielders; not out
                // and unknown types credit nobody. Every list gets one entry per row so they stay
                // aligned.
                if (bat_details.equals("not out")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
                else if (bat_details.equals("lbw") || bat_details.equals("hit-wicket")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c & b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c") || bat_details.equals("st")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("run out")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byBowler_arr.add("");
                    // A dash in the second-fielder column becomes an empty entry rather than a
                    // looked-up name.
                    if (!SI_BatsmenOut_byFielder2_arrList.get(i).equals("-")) BatsmenOut_byFielder2_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder2_arrList.get(i)));
                    else BatsmenOut_byFielder2_arr.add("");
                }
                else {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
            }

            String playerid,playername;
            for (int i=0;i<SI_squad.size();i++) {
                playerid=SI_squad.get(i);
                pos = SI_BattingPID_arrList.indexOf(playerid);
                if (pos == -1) {
                    playername = TournamentActivity_Cricket.getPlayername(playerid);
                    playername = getShortName(playername,12);
                    // Did-not-bat names are shortened at 12 characters, and the captain mark uses
                    // getTeamCaptain for the batting team rather than the stored innings captain.
                    if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatSecondId))) playername +=" (c)";
                    DidnotBat_arr.add(playername);
                }
            }
            String team_Logo = TournamentActivity_Cricket.getTeamLogo(teamBatting),team_color = TournamentActivity_Cricket.getTeamColor(teamBatting);

            batsummary.put("teamname",teamName);
            batsummary.put("team_logo",team_Logo);
            batsummary.put("team_color",team_color);
            batsummary.put("Inning",InningInfo);
            batsummary.put("Match_number",MatchNumber);
            batsummary.put("matchState",MatchState);
            batsummary.put("totalExtras",Extras_Count);
            batsummary.put("extra_details",Extra_details);
            batsummary.put("Overs",SI_overs);
            batsummary.put("score",SI_score);
            batsummary.put("wickets",SI_Wickets);
            batsummary.put("batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
            batsummary.put("outdetails_arr",TextUtils.join("`",BatsmenOut_Details));
            batsummary.put("outByFielder1_arr",TextUtils.join("`",BatsmenOut_byFielder_arr));
            batsummary.put("outByFielder2_arr",TextUtils.join("`",BatsmenOut_byFielder2_arr));
            batsummary.put("outByBowler_arr",TextUtils.join("`",BatsmenOut_byBowler_arr));
            batsummary.put("batsmenRuns_arr",TextUtils.join("`",Batsmen_runs));
            batsummary.put("batsmenBalls_arr",TextUtils.join("`",Batsmen_Balls));
            batsummary.put("DidnotBat_arr",TextUtils.join("`",DidnotBat_arr));
        }
        else {
            //First innings
            teamName = TournamentActivity_Cricket.getTeamname(BatFirstId); teamBatting = BatFirstId;//Batting team id
            if (FI_Wide>0) {Extras.add(FI_Wide+" wd");}
            if (FI_NoBall>0) {Extras.add(FI_NoBall+" nb");}
            if (FI_LegBye>0) {Extras.add(FI_LegBye+" lb");}
            if (FI_Bye>0) {Extras.add(FI_Bye+" b");}
            if (FI_Penalty>0) {Extras.add(FI_Penalty+" p");}
            Extras_Count = FI_Wide+FI_NoBall+FI_LegBye+FI_Bye+FI_Penalty;
            if (Extras_Count>0) {Extra_details = TextUtils.join(",", Extras);}
            else {Extra_details = "";}

            int pos;
            for (int i=0;i<FI_BattingPID_arrList.size();i++) {
                String bat_details = FI_BatsmenOutDetails_arrList.get(i);
                String batsmen_name = TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(i));
                BattingPlayername_arr.add(batsmen_name); BatsmenOut_Details.add(bat_details);

                if (bat_details.equals("not out")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
                else if (bat_details.equals("lbw") || bat_details.equals("hit-wicket")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c & b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c") || bat_details.equals("st")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("run out")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byBowler_arr.add("");
                    if (!FI_BatsmenOut_byFielder2_arrList.get(i).equals("-")) BatsmenOut_byFielder2_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder2_arrList.get(i)));
                    else BatsmenOut_byFielder2_arr.add("");
                }
                else {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
            }

            String playerid,playername;
            if (InningInfo.equals("1st")) {
                for (int i=0;i<FI_squad.size();i++) {
                    playerid=FI_squad.get(i);
                    pos = FI_BattingPID_arrList.indexOf(playerid);
                    if (pos == -1) {
                        playername = TournamentActivity_Cricket.getPlayername(playerid);
                        playername = getShortName(playername,12);
                        if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatFirstId))) playername +=" (c)";
                        DidnotBat_arr.add(playername);
                    }
                }
            }
            else {
                for (int i=0;i<SI_squad.size();i++) {
                    playerid=SI_squad.get(i);
                    pos = FI_BattingPID_arrList.indexOf(playerid);
                    if (pos == -1) {
                        playername = TournamentActivity_Cricket.getPlayername(playerid);
                        playername = getShortName(playername,12);
                        if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatSecondId))) playername +=" (c)";
                        DidnotBat_arr.add(playername);
                    }
                }
            }
            String team_Logo = TournamentActivity_Cricket.getTeamLogo(teamBatting),team_color = TournamentActivity_Cricket.getTeamColor(teamBatting);

            batsummary.put("teamname",teamName);
            batsummary.put("team_logo",team_Logo);
            batsummary.put("team_color",team_color);
            batsummary.put("Inning",InningInfo);
            batsummary.put("Match_number",MatchNumber);
            batsummary.put("matchState",MatchState);
            batsummary.put("totalExtras",Extras_Count);
            batsummary.put("extra_details",Extra_details);
            batsummary.put("Overs",FI_overs);
            batsummary.put("score",FI_score);
            batsummary.put("wickets",FI_Wickets);
            batsummary.put("batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
            batsummary.put("outdetails_arr",TextUtils.join("`",BatsmenOut_Details));
            batsummary.put("outByFielder1_arr",TextUtils.join("`",BatsmenOut_byFielder_arr));
            batsummary.put("outByFielder2_arr",TextUtils.join("`",BatsmenOut_byFielder2_arr));
            batsummary.put("outByBowler_arr",TextUtils.join("`",BatsmenOut_byBowler_arr));
            // Runs and balls are sent straight from the innings lists, which are already in
            // batting order and aligned with the names above.
            batsummary.put("batsmenRuns_arr",TextUtils.join("`",FI_BatsmenRuns_arrList));
            batsummary.put("batsmenBalls_arr",TextUtils.join("`",FI_BatsmenBallsF_arrList));
            batsummary.put("DidnotBat_arr",TextUtils.join("`",DidnotBat_arr));
        }

        EditActivity_Cricket.userVmix.child("batsummary").updateChildren(batsummary);
        EditActivity_Cricket.updateCurrentPanel_vmx("full_batsummary");
    }

    /**
     * Pushes one innings' bowling card to the bowlsummary child and marks full_bowlsummary
     * current. The team named is the bowling side, BatSecondId for the 1st innings, while the
     * score, overs, wickets and extras are those of the batting innings. CurrentBowler is always
     * sent as the dash.
     */
    public void showBowlingSummary_vmix(String inningname)
    {
        Map<String, Object> uservmix = new HashMap<>();
        if(inningname.equals("1st")) {
            String teamShortName = TournamentActivity_Cricket.getTeamname(BatSecondId);
            String teamId = BatSecondId;
            ArrayList<String> allextras = new ArrayList<String>();
            if (FI_Wide > 0) allextras.add(FI_Wide + " wd");
            if (FI_NoBall > 0) allextras.add(FI_NoBall + " nb");
            if (FI_LegBye > 0) allextras.add(FI_LegBye + " lb");
            if (FI_Bye > 0) allextras.add(FI_Bye + " b");
            if (FI_Penalty > 0) allextras.add(FI_Penalty + " p");

            int totalextras = (FI_Wide + FI_NoBall + FI_LegBye + FI_Bye + FI_Penalty);
            String extradetails;

            if(totalextras>0)
            {
                extradetails = TextUtils.join(",", allextras);
            }
            else
            {
                extradetails = "";
            }

            ArrayList<String> bowlerNameArrList = new ArrayList<String>();

            // Bowler ids become full names; the other columns go out as stored, joined with
            // backticks in row order.
            for (int i = 0; i < FI_BowlingPID_arrList.size(); i++) {
                bowlerNameArrList.add(TournamentActivity_Cricket.getPlayername(FI_BowlingPID_arrList.get(i)));
            }

            ArrayList<String> allWickets = new ArrayList<String>();
            for (int i = 1; i <= FI_Wickets; i++) {
                int index = FI_WicketNo_arrList.indexOf("" + i);
                if(index>-1)
                {
                    allWickets.add(i + "-" + FI_FallAtScore_arrList.get(index) + " (" + getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(index)), 12) + ", " + FI_FallAtOver_arrList.get(index) + " ov)");
                }
            }
            String teamlogo = TournamentActivity_Cricket.getTeamLogo(teamId);
            String teamcolor = TournamentActivity_Cricket.getTeamColor(teamId);
            uservmix.put("teamname", teamShortName);
            uservmix.put("team_logo",teamlogo);
            uservmix.put("team_color",teamcolor);
            uservmix.put("Inning", inningname);
            uservmix.put("Match_number", MatchNumber);
            uservmix.put("matchState",MatchState);
            uservmix.put("totalExtras", totalextras);
            uservmix.put("extra_details", extradetails);
            uservmix.put("Overs", FI_overs);
            uservmix.put("score", FI_score);
            uservmix.put("wickets", FI_Wickets);
            uservmix.put("CurrentBowler", "-");
            uservmix.put("bowler_arr", TextUtils.join("`", bowlerNameArrList));
            uservmix.put("bow_overs_arr", TextUtils.join("`", FI_BowlerOvers_arrList));
            uservmix.put("bow_maiden_arr", TextUtils.join("`", FI_BowlerMaiden_arrList));
            uservmix.put("bow_runs_arr", TextUtils.join("`", FI_BowlerRuns_arrList));
            uservmix.put("bow_wickets_arr", TextUtils.join("`", FI_BowlerWickets_arrList));
            uservmix.put("bow_dots_arr", TextUtils.join("`", FI_BowlerDot_arrList));
            uservmix.put("bow_economy_arr", TextUtils.join("`", FI_BowlerEconomy_arrList));
            // The fall of wickets goes out as two aligned lists, fall scores and wicket numbers,
            // in batting-row order.
            uservmix.put("fallAtScore_arr", TextUtils.join("`", FI_FallAtScore_arrList));
            uservmix.put("fallAtWkt_arr", TextUtils.join("`", FI_WicketNo_arrList));
        }
        else
        {
            String teamShortName = TournamentActivity_Cricket.getTeamname(BatFirstId);
            String teamId = BatFirstId;

            ArrayList<String> allextras = new ArrayList<String>();
            if (SI_Wide > 0) allextras.add(SI_Wide + " wd");
            if (SI_NoBall > 0) allextras.add(SI_NoBall + " nb");
            if (SI_LegBye > 0) allextras.add(SI_LegBye + " lb");
            if (SI_Bye > 0) allextras.add(SI_Bye + " b");
            if (SI_Penalty > 0) allextras.add(SI_Penalty + " p");

            int totalextras = (SI_Wide + SI_NoBall + SI_LegBye + SI_Bye + SI_Penalty);
            String extradetails;

            if(totalextras>0)
            {
                extradetails = TextUtils.join(",", allextras);
            }
            else
            {
                extradetails = "";
            }

            ArrayList<String> bowlerNameArrList = new ArrayList<String>();
            for (int i = 0; i < SI_BowlingPID_arrList.size(); i++) {
                bowlerNameArrList.add(TournamentActivity_Cricket.getPlayername(SI_BowlingPID_arrList.get(i)));
            }

            String teamlogo = TournamentActivity_Cricket.getTeamLogo(teamId);
            String teamcolor = TournamentActivity_Cricket.getTeamColor(teamId);

            uservmix.put("teamname", teamShortName);
            uservmix.put("team_logo",teamlogo);
            uservmix.put("team_color",teamcolor);
            uservmix.put("Inning", inningname);
            uservmix.put("Match_number", MatchNumber);
            uservmix.put("matchState",MatchState);
            uservmix.put("totalExtras", totalextras);
            uservmix.put("extra_details", extradetails);
            uservmix.put("Overs", SI_overs);
            uservmix.put("score", SI_score);
            uservmix.put("wickets", SI_Wickets);
            uservmix.put("CurrentBowler", "-");
            uservmix.put("bowler_arr", TextUtils.join("`", bowlerNameArrList));
            uservmix.put("bow_overs_arr", TextUtils.join("`", SI_BowlerOvers_arrList));
            uservmix.put("bow_maiden_arr", TextUtils.join("`", SI_BowlerMaiden_arrList));
            uservmix.put("bow_runs_arr", TextUtils.join("`", SI_BowlerRuns_arrList));
            uservmix.put("bow_wickets_arr", TextUtils.join("`", SI_BowlerWickets_arrList));
            uservmix.put("bow_dots_arr", TextUtils.join("`", SI_BowlerDot_arrList));
            uservmix.put("bow_economy_arr", TextUtils.join("`", SI_BowlerEconomy_arrList));
            uservmix.put("fallAtScore_arr", TextUtils.join("`", SI_FallAtScore_arrList));
            uservmix.put("fallAtWkt_arr", TextUtils.join("`", SI_WicketNo_arrList));
        }
        EditActivity_Cricket.userVmix.child("bowlsummary").updateChildren(uservmix);
        EditActivity_Cricket.updateCurrentPanel_vmx("full_bowlsummary");
    }

    ////////////////// POM modules ///////////////////////////
    public void showPOM_vmix(int check_INN) {
        String pomFirstId = "-";
        String pomSecondId = "-";
        String[] playerstr_arr = POM.split("`");
        if (playerstr_arr.length > 1) {
            pomFirstId = playerstr_arr[0];
            pomSecondId = playerstr_arr[1];
        } else {
            pomFirstId = playerstr_arr[0];
            pomSecondId = "-";
        }
        String player_id = "";
        if (check_INN == 1) {
            player_id = pomFirstId;
        } else if (check_INN == 2) {
            player_id = pomSecondId;
        }
        /// find team color
        String team_ID = TournamentActivity_Cricket.getPlayerTeamId(player_id);
        String teamColor_str = TournamentActivity_Cricket.getTeamColor(team_ID);
        /// find player image and team name
        String playerImagePath = TournamentActivity_Cricket.getPlayerImage(player_id);
        String teamName_str = TournamentActivity_Cricket.getPlayerTeamName(player_id);
        // find Player score
        String inning;
        // The batting innings is chosen from the player's team, the same way displayPOM chooses
        // it.
        if (team_ID.equals(BatSecondId)) {
            inning = "2nd";
        } else {
            inning = "1st";
        }
        String playerScoreStr = getPlayerScore(player_id, inning);
        String[] playerScore_arr = playerScoreStr.split("\\|");
        String runs_str = "0", balls_str = "0";
        String stat2_str = "0", stat3_str = "0", stat4_str = "0", stat5_str = "0", stat6_str = "0", stat7_str = "0", stat8_str = "0";
        String stat9_str = "0.0", stat10_str = "0.00";
        Log.d("dgsfdys", playerScoreStr);
        // each part is "label:value"; a value containing '-' keeps the default
        for (int i = 0; i < playerScore_arr.length; i++) {
            // index is the 1-based position in the summary: 1 Runs, 2 4s, 3 6s, 4 Wkts, 5 Ct, 6
            // St, 7 RO, 8 bowRuns, 9 Eco, 10 Sr. Any value containing a dash keeps its default,
            // which is 0, or 0.0 for economy and 0.00 for strike rate.
            int index = i + 1;
            String[] scorePart_arr = playerScore_arr[i].split(":");
            if (!scorePart_arr[1].contains("-"))
            {
                if (index == 1) {
                    // "runs(balls)"
                    String[] runsBalls_arr = scorePart_arr[1].split("\\(");
                    runs_str = runsBalls_arr[0];
                    balls_str = runsBalls_arr[1].replace(")","");
                } else if (index == 2) {
                    stat2_str = scorePart_arr[1];
                } else if (index == 3) {
                    stat3_str = scorePart_arr[1];
                } else if (index == 4) {
                    stat4_str = scorePart_arr[1];
                } else if (index == 5) {
                    stat5_str = scorePart_arr[1];
                } else if (index == 6) {
                    stat6_str = scorePart_arr[1];
                } else if (index == 7) {
                    stat7_str = scorePart_arr[1];
                } else if (index == 8) {
                    stat8_str = scorePart_arr[1];
                } else if (index == 9) {
                    stat9_str = scorePart_arr[1];
                } else if (index == 10) {
                    stat10_str = scorePart_arr[1];
                }
            }
        }
        // The output order is runs, balls, fours, sixes, strike rate, bowling runs, wickets,
        // economy, catches, run outs, stumpings. For the example summary given at getPlayerScore,
        // it is 34,20,3,1,170.00,0,0,0.0,1,0,0.
        String pomScore_str = runs_str + "," + balls_str + "," + stat2_str + "," + stat3_str + "," + stat10_str + "," + stat8_str + "," + stat4_str + "," + stat9_str + "," + stat5_str + "," + stat7_str + "," + stat6_str;
        Map<String, Object> uservmix = new HashMap<>();
        uservmix.put("player", TournamentActivity_Cricket.getPlayername(player_id));
        uservmix.put("score", pomScore_str);
        uservmix.put("imgpath", playerImagePath);
        uservmix.put("tmname", teamName_str);
        uservmix.put("team_color", teamColor_str);
        new EditActivity_Cricket();
        EditActivity_Cricket.userVmix.child("POM").updateChildren(uservmix);
        EditActivity_Cricket.updateCurrentPanel_vmx("POM");
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Showing", Toast.LENGTH_SHORT).show();
    }

    ////////////// Functions //////////////

    public static String[][] arraySort_AscDesc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        // Packs three lists into rows of first, second and third value by index, then sorts the
        // rows by the first column ascending, breaking ties by the second column descending; the
        // third column rides along. Both keys are parsed as doubles, so non-numeric text throws,
        // and the second and third lists must be at least as long as the first.
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }

    public static String[][] arraySort_DescDesc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        // Uses the same packing, but sorts by the first column descending and then by the second
        // column descending. For example, runs 30, 45, 30 with balls 20, 30, 15 give 45/30, then
        // 30/20, then 30/15.
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }

    public static String[][] arraySort_DescAsc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        // Uses the same packing, sorting by the first column descending with ties broken by the
        // second column ascending. getsetPOM and showDialog_pom pass the points list twice, so
        // only points decide. Arrays.sort keeps equal rows in their input order.
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }

    //////////////BackKey
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen directly. Repeated key events from a held key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
