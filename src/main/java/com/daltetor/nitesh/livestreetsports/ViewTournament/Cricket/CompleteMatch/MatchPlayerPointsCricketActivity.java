/*
 * Builds a per-player points breakdown for a finished cricket match and shows it in an expandable
 * list. onCreate wires the toolbar and the adapter. showTitleBar fills the header from static
 * match fields of ViewCompletedMatchActivity_Cricket. getPoints walks that class's static batting,
 * partnership, bowling, fielding, squad and player-of-the-match lists for both innings, appending
 * one (player id, point id, count) triple per award to three parallel static lists. showPoints
 * turns each point id into a value through TournamentActivity_Cricket.getPoints, totals the values
 * per player, orders the players through arraySort_DescAsc and refills the adapter's collections,
 * so the static match lists must already be filled when this activity is created.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomExpandablePointsAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no match data of its own. Every input is read from static fields of
 * ViewCompletedMatchActivity_Cricket, and the computed award triples are held in public static
 * lists that other code in the app can also read.
 */
public class MatchPlayerPointsCricketActivity extends AppCompatActivity {

    /**
     * The expandable list in which each group is one player and each child is one point line. It
     * is bound to BAdapter once in onCreate and never rebound.
     */
    ExpandableListView exp_list;

    /**
     * Group keys in display order, each a backtick-joined string of name, team, total and image
     * built in showPoints. The adapter receives this same list object, so showPoints clears and
     * refills it instead of assigning a new list.
     */
    List<String> expandableListTitle;
    /**
     * Maps each group key to its child rows: a literal "Header" entry first, then one
     * "Data`description`count`points" string per award. It is shared with the adapter by
     * reference, like the title list.
     */
    HashMap<String,List<String>> expandableListDetail;
    /**
     * Created over the two collections above; the notifyDataSetChanged call at the end of
     * showPoints is what makes it redraw after they change.
     */
    CustomExpandablePointsAdapter BAdapter;

    /**
     * Entry k of this list and of the two lists below together describe one award: the player id
     * here, the point id in pointid_arrList and the multiplier in pcount_arrList. Every append in
     * getPoints adds to all three at once, so their sizes stay equal, and showPoints depends on
     * that when it indexes all three with one counter.
     */
    public static ArrayList<String> plyid_arrList;
    /**
     * Point ids are numeric strings from "1" to "74". The values and descriptions behind them are
     * looked up per id through TournamentActivity_Cricket in showPoints, not stored here.
     */
    public static ArrayList<String> pointid_arrList;
    /**
     * The multiplier, kept as a string: for example "34" for 34 runs, "3" for three wickets, or
     * "1" for a one-off bonus. showPoints parses it and multiplies it by the value of the point
     * id.
     */
    public static ArrayList<String> pcount_arrList;

    ViewCompletedMatchActivity_Cricket vcm;
    /**
     * Set as the support action bar in onCreate; its built-in title is cleared so that only the
     * custom title and subtitle TextViews show text.
     */
    public static Toolbar mToolbar;
    TextView titleBar, subtitleBar;
    ImageView img_back;
    MainActivity main;
    /**
     * A helper instance created with new rather than started through an Intent; showTitleBar uses
     * it to turn the two team ids into team names.
     */
    TournamentActivity_Cricket trAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: the adapter must be attached before getPoints
        // runs, because getPoints ends in showPoints, which refills the shared collections and
        // calls notifyDataSetChanged on BAdapter. Calling getPoints earlier would hit a null
        // adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_player_points_cricket);

        vcm = new ViewCompletedMatchActivity_Cricket();
        main = new MainActivity();
        // Only constructed, never launched, so it has no Android lifecycle; it is used purely for
        // its lookup methods.
        trAct = new TournamentActivity_Cricket();

        exp_list = findViewById(R.id.expandableListView);

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clearing the default action bar title stops it from overlapping the custom toolbar_title
        // and toolbar_subtitle views.
        getSupportActionBar().setTitle(null);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        img_back = findViewById(R.id.img_back);

        // Both collections start empty and are handed to the adapter on the next lines; later code
        // mutates them in place and never reassigns them.
        expandableListDetail = new HashMap<>();
        expandableListTitle = new ArrayList<>();

        BAdapter = new CustomExpandablePointsAdapter(MatchPlayerPointsCricketActivity.this,expandableListTitle,expandableListDetail);
        exp_list.setAdapter(BAdapter);

        // The toolbar back image just closes the screen; nothing needs saving because the results
        // live in static lists.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showTitleBar();
        // getPoints runs synchronously in onCreate, so the whole calculation and list rebuild
        // happen before the first frame is drawn.
        getPoints();
    }

    /**
     * Makes both toolbar TextViews scroll endlessly as marquees and fills their text. An Android
     * TextView only scrolls its marquee when it is single-line, ellipsized with MARQUEE and
     * selected; a repeat limit of -1 keeps it scrolling without end.
     */
    public void showTitleBar()
    {
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        // Focus is requested here and again for the subtitle below; only one view can hold focus,
        // so the subtitle ends up with it, and the setSelected calls are what keep both marquees
        // running.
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

        // A fixed heading; all match-specific text goes into the subtitle.
        titleBar.setText("Player Points");
        // Builds "<first batting team> vs <second batting team> | <match number> (<overs> Overs) |
        // <match state>", with both team names looked up by id through trAct. For example,
        // TotalOvers "20" gives the middle part "(20 Overs)".
        subtitleBar.setText(trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatFirstId)+" vs "+trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId)+" | "+ViewCompletedMatchActivity_Cricket.MatchNumber+" ("+ViewCompletedMatchActivity_Cricket.TotalOvers+" Overs) | "+ViewCompletedMatchActivity_Cricket.MatchState);
    }

    /**
     * Recomputes the three award lists from scratch on every call and then hands them to
     * showPoints. Awards are appended in a fixed order: batting, partnerships, bowling, fielding,
     * squad membership, then player of the match, with first-innings lists before second-innings
     * ones in the first four groups. The order only changes the order of child rows in each group,
     * since totals are sums. Stat strings are parsed with Integer.parseInt or Double.parseDouble,
     * so a non-numeric entry stops the whole calculation with NumberFormatException.
     */
    public void getPoints()
    {
        // New lists replace the static ones, so triples left over from an earlier match are not
        // carried into this one.
        plyid_arrList = new ArrayList<>();
        pointid_arrList = new ArrayList<>();
        pcount_arrList = new ArrayList<>();

        // Minimum overs bowled for economy points and minimum balls faced for strike-rate points
        int minb_bowler = 1, min4s6s = 5;

        // The format string must match exactly. Thresholds: T10 gives 5 balls and 1 over, T20 10
        // and 2, OD50 20 and 3, and Test Match 0 and 0, so that any non-negative balls or overs
        // pass. Any other string keeps the defaults 5 and 1, the same as T10. min4s6s is compared
        // with balls faced further down, not with a count of fours or sixes.
        if(ViewCompletedMatchActivity_Cricket.MatchFormat.equals("T10 (1-10 Overs)"))
        {   min4s6s = 5; minb_bowler = 1; }
        else if (ViewCompletedMatchActivity_Cricket.MatchFormat.equals("T20 (11-20 Overs)"))
        {   min4s6s = 10; minb_bowler = 2; }
        else if (ViewCompletedMatchActivity_Cricket.MatchFormat.equals("OD50 (21-50 Overs)"))
        {   min4s6s = 20; minb_bowler = 3; }
        else if (ViewCompletedMatchActivity_Cricket.MatchFormat.equals("Test Match"))
        {   min4s6s = 0; minb_bowler = 0; }

        // Batting Points
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.size(); i++) {
            // Rows with an empty player id are skipped entirely. Every other FI_Batsmen list is
            // read at the same index i, so each must be at least as long as FI_BattingPID_arrList;
            // only the out-details list is guarded by an explicit size check.
            if(!ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i).equals("")) {
                // Id "1" carries the run total as its multiplier, so its value is applied once per
                // run. A zero-run innings adds no id "1" entry. Example in T20: 34 runs off 20
                // balls at a rate of 170.0, with 3 fours, 1 six and not out, gives the triples
                // (1,34), (2,3), (3,1), (5,1), (9,1) and (15,1).
                int runs = Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");
                    pcount_arrList.add(runs + "");
                }

                // Fours (id "2") and sixes (id "3") store the original count string rather than
                // the parsed number, so the stored multiplier for 3 fours is "3". A zero count
                // adds nothing.
                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(i));
                }


                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(i));
                }

                // A batter counts as not out only when the out-details entry at the same index is
                // exactly "not out". If that list is shorter than the id list, the size check
                // treats the batter as out instead of throwing IndexOutOfBoundsException.
                boolean notOut = i < ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.size()
                        && "not out".equals(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i));

                // Id "4" goes to a batter who made 0 and is not marked "not out"; a not-out 0 gets
                // only id "5". The two conditions exclude each other, so no batter gets both ids.
                if (runs == 0 && !notOut) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4");
                    pcount_arrList.add("1");
                }

                if (notOut) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5");
                    pcount_arrList.add("1");
                }

                // Balls faced and strike rate each come from their own parallel list; the rate is
                // parsed as given, not recomputed from runs and balls.
                int ballF = Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(i));
                Double sr = Double.parseDouble(ViewCompletedMatchActivity_Cricket.FI_BatsmenSR_arrList.get(i));

                // Strike-rate bands, ids "6" to "11", are half-open ranges in steps of 50, so at
                // most one applies. In T20, 12 balls at 150.0 gives id "9", while 9 balls at the
                // same rate gives no band. A rate of exactly 0 matches no band because the first
                // range starts above 0.
                if (ballF >= min4s6s && sr > 0 && sr < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 50 && sr < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 100 && sr < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 150 && sr < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 200 && sr < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10");
                    pcount_arrList.add("1");
                }

                // The top band has no upper limit, so any rate of 250 or more with enough balls
                // gets id "11".
                if (ballF >= min4s6s && sr >= 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11");
                    pcount_arrList.add("1");
                }

                // Run bands, ids "12" to "30", are also half-open and exclusive: [10,20), [20,25),
                // [25,30), [30,50), then steps of 25 from 50 up to 400, with id "30" for 400 or
                // more. Fewer than 10 runs earns no band; for example 49 runs gives id "15" and 50
                // gives id "16".
                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12");
                    pcount_arrList.add("1");
                }

                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13");
                    pcount_arrList.add("1");
                }

                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14");
                    pcount_arrList.add("1");
                }

                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15");
                    pcount_arrList.add("1");
                }

                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16");
                    pcount_arrList.add("1");
                }

                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17");
                    pcount_arrList.add("1");
                }

                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18");
                    pcount_arrList.add("1");
                }

                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19");
                    pcount_arrList.add("1");
                }

                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20");
                    pcount_arrList.add("1");
                }

                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21");
                    pcount_arrList.add("1");
                }

                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22");
                    pcount_arrList.add("1");
                }

                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23");
                    pcount_arrList.add("1");
                }

                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24");
                    pcount_arrList.add("1");
                }

                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25");
                    pcount_arrList.add("1");
                }

                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26");
                    pcount_arrList.add("1");
                }

                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27");
                    pcount_arrList.add("1");
                }

                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28");
                    pcount_arrList.add("1");
                }

                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29");
                    pcount_arrList.add("1");
                }

                // Open-ended top band: any score of 400 or more lands here, and the bands below
                // all stop short of 400, so no score earns two run bands.
                if (runs >= 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30");
                    pcount_arrList.add("1");
                }

            }
        }



        // The second innings applies the same rules, thresholds and point ids as the first,
        // reading the SI_ lists. A player who bats in both innings gets separate triples for each,
        // and showPoints adds them together.
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.size(); i++) {
            if(!ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i).equals("")) {

                // Same run-total multiplier rule as in the first innings: id "1" with the runs as
                // its count, only when runs are above 0.
                int runs = Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");
                    pcount_arrList.add(runs + "");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(i));
                }


                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(i));
                }

                // Same guarded lookup as in the first innings: a missing out-details entry at this
                // index counts as out.
                boolean notOut = i < ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.size()
                        && "not out".equals(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(i));

                if (runs == 0 && !notOut) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4");
                    pcount_arrList.add("1");
                }

                if (notOut) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5");
                    pcount_arrList.add("1");
                }

                // The same min4s6s threshold picked from the match format applies to both innings.
                int ballF = Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(i));
                Double sr = Double.parseDouble(ViewCompletedMatchActivity_Cricket.SI_BatsmenSR_arrList.get(i));

                if (ballF >= min4s6s && sr > 0 && sr < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 50 && sr < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 100 && sr < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 150 && sr < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 200 && sr < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10");
                    pcount_arrList.add("1");
                }

                if (ballF >= min4s6s && sr >= 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11");
                    pcount_arrList.add("1");
                }

                // Same mutually exclusive run bands as in the first innings, ids "12" to "30".
                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12");
                    pcount_arrList.add("1");
                }

                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13");
                    pcount_arrList.add("1");
                }

                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14");
                    pcount_arrList.add("1");
                }

                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15");
                    pcount_arrList.add("1");
                }

                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16");
                    pcount_arrList.add("1");
                }

                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17");
                    pcount_arrList.add("1");
                }

                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18");
                    pcount_arrList.add("1");
                }

                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19");
                    pcount_arrList.add("1");
                }

                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20");
                    pcount_arrList.add("1");
                }

                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21");
                    pcount_arrList.add("1");
                }

                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22");
                    pcount_arrList.add("1");
                }

                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23");
                    pcount_arrList.add("1");
                }

                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24");
                    pcount_arrList.add("1");
                }

                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25");
                    pcount_arrList.add("1");
                }

                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26");
                    pcount_arrList.add("1");
                }

                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27");
                    pcount_arrList.add("1");
                }

                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28");
                    pcount_arrList.add("1");
                }

                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29");
                    pcount_arrList.add("1");
                }

                if (runs >= 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30");
                    pcount_arrList.add("1");
                }
            }
        }


        // partnership points
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.size(); i++) {
            // Whether a row counts is decided by the first partner id alone. Both partners receive
            // the same point id, as two separate triples, so each partner's total includes the
            // stand.
            if (!ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i).equals("")) {

                // Partnership bands, ids "31" to "42", are half-open: [15,25), [25,40), [40,50),
                // [50,75), [75,100), then steps of 50 up to 400, with id "42" for 400 or more. A
                // stand under 15 earns nothing. For example, a 62-run stand falls in [50,75) and
                // gives both partners id "34" with count 1.
                int pRuns = Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_PartnershipRuns_arrList.get(i));

                if (pRuns >= 15 && pRuns < 25) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 25 && pRuns < 40) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 40 && pRuns < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 50 && pRuns < 75) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 75 && pRuns < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 100 && pRuns < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 150 && pRuns < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 200 && pRuns < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 250 && pRuns < 300) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 300 && pRuns < 350) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 350 && pRuns < 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41");
                    pcount_arrList.add("1");
                }

                // Open-ended top band for stands of 400 or more; the bands above all stop short of
                // 400, so at most one band matches.
                if (pRuns >= 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42");
                    pcount_arrList.add("1");
                }
            }
        }

        // Second-innings partnerships use the same bands and ids as the first innings, read from
        // the SI_ partnership lists.
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.size(); i++) {
            if (!ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i).equals("")) {

                // The runs are read at the same index as the two partner ids, so the three SI_
                // partnership lists must be kept in step with one another.
                int pRuns = Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_PartnershipRuns_arrList.get(i));

                if (pRuns >= 15 && pRuns < 25) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 25 && pRuns < 40) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 40 && pRuns < 50) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 50 && pRuns < 75) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 75 && pRuns < 100) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 100 && pRuns < 150) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 150 && pRuns < 200) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 200 && pRuns < 250) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 250 && pRuns < 300) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 300 && pRuns < 350) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 350 && pRuns < 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41");
                    pcount_arrList.add("1");
                }

                if (pRuns >= 400) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42");
                    pcount_arrList.add("1");

                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42");
                    pcount_arrList.add("1");
                }
            }
        }


        // Bowling Points
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.size(); i++) {
            // Each bowling row reads wickets, dots, maidens, overs, economy and the fours and
            // sixes lists at index i of FI_BowlingPID_arrList, so all of them must be at least
            // that long. Rows with an empty bowler id are skipped.
            if(!ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i).equals("")) {

                // Id "43" carries the wicket total as its multiplier. In addition, exactly 2 to 10
                // wickets adds one haul bonus with id equal to wickets plus 42, from "44" to "52".
                // One wicket earns only "43". For example, 3 wickets gives (43,3) and (45,1).
                int wicket = Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_BowlerWickets_arrList.get(i));
                if (wicket > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43");
                    pcount_arrList.add(wicket + "");
                }

                if (wicket == 2) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44");
                    pcount_arrList.add("1");
                }

                if (wicket == 3) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45");
                    pcount_arrList.add("1");
                }

                if (wicket == 4) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46");
                    pcount_arrList.add("1");
                }

                if (wicket == 5) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47");
                    pcount_arrList.add("1");
                }

                if (wicket == 6) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48");
                    pcount_arrList.add("1");
                }

                if (wicket == 7) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49");
                    pcount_arrList.add("1");
                }

                if (wicket == 8) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50");
                    pcount_arrList.add("1");
                }

                if (wicket == 9) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51");
                    pcount_arrList.add("1");
                }

                // Wicket counts above 10 match none of the exact-equality checks, so they earn
                // only the per-wicket id "43".
                if (wicket == 10) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52");
                    pcount_arrList.add("1");
                }

                // Dot balls (id "53") and maidens (id "54") store their count strings as
                // multipliers; appending an empty string leaves the text as it was.
                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlerDot_arrList.get(i) + "");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlerMaiden_arrList.get(i) + "");
                }

                // Overs are parsed as a double and then truncated, so "3.4" counts as 3 and "1.5"
                // as 1. In OD50, with a minimum of 3, a spell recorded as "2.5" therefore gets no
                // economy band.
                int overs = (int) Double.parseDouble(ViewCompletedMatchActivity_Cricket.FI_BowlerOvers_arrList.get(i));
                Double er = Double.parseDouble(ViewCompletedMatchActivity_Cricket.FI_BowlerEconomy_arrList.get(i));

                // Economy bands, ids "55" to "66", are closed at the top: [0,2], (2,3], and so on
                // up to (9,10], then (10,12], (12,14] and above 14. Exactly 2.0 gives "55" and
                // 2.01 gives "56". A negative economy matches no band. These edges run the
                // opposite way from the half-open batting bands.
                if (overs >= minb_bowler && er >= 0 && er <= 2) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 2 && er <= 3) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 3 && er <= 4) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 4 && er <= 5) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 5 && er <= 6) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 6 && er <= 7) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 7 && er <= 8) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 8 && er <= 9) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 9 && er <= 10) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 10 && er <= 12) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 12 && er <= 14) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65");
                    pcount_arrList.add("1");
                }

                // The last band has no upper limit, so every qualifying economy above 14 gets id
                // "66".
                if (overs >= minb_bowler && er > 14) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66");
                    pcount_arrList.add("1");
                }

                // Ids "67" and "68" take the counts from FI_Bowler4s_arrList and
                // FI_Bowler6s_arrList as multipliers, added only when the count is above zero.
                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_Bowler4s_arrList.get(i) + "");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.FI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.FI_Bowler6s_arrList.get(i) + "");
                }

            }
        }


        // Second-innings bowling repeats the same wicket, haul, dot, maiden, economy and boundary
        // rules, reading the SI_ bowling lists.
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.size(); i++) {
            if(!ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i).equals("")) {

                // Same wicket multiplier and exact-count haul bonus as in the first innings.
                int wicket = Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_BowlerWickets_arrList.get(i));
                if (wicket > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43");
                    pcount_arrList.add(wicket + "");
                }

                if (wicket == 2) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44");
                    pcount_arrList.add("1");
                }

                if (wicket == 3) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45");
                    pcount_arrList.add("1");
                }

                if (wicket == 4) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46");
                    pcount_arrList.add("1");
                }

                if (wicket == 5) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47");
                    pcount_arrList.add("1");
                }

                if (wicket == 6) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48");
                    pcount_arrList.add("1");
                }

                if (wicket == 7) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49");
                    pcount_arrList.add("1");
                }

                if (wicket == 8) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50");
                    pcount_arrList.add("1");
                }

                if (wicket == 9) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51");
                    pcount_arrList.add("1");
                }

                if (wicket == 10) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52");
                    pcount_arrList.add("1");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlerDot_arrList.get(i) + "");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlerMaiden_arrList.get(i) + "");
                }

                // The same truncation applies: the whole-over part alone is checked against
                // minb_bowler.
                int overs = (int) Double.parseDouble(ViewCompletedMatchActivity_Cricket.SI_BowlerOvers_arrList.get(i));
                Double er = Double.parseDouble(ViewCompletedMatchActivity_Cricket.SI_BowlerEconomy_arrList.get(i));

                // The same closed-at-the-top economy bands as in the first innings.
                if (overs >= minb_bowler && er >= 0 && er <= 2) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 2 && er <= 3) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 3 && er <= 4) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 4 && er <= 5) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 5 && er <= 6) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 6 && er <= 7) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 7 && er <= 8) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 8 && er <= 9) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 9 && er <= 10) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 10 && er <= 12) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 12 && er <= 14) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65");
                    pcount_arrList.add("1");
                }

                if (overs >= minb_bowler && er > 14) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66");
                    pcount_arrList.add("1");
                }

                // Same boundary-count ids "67" and "68", read from the SI_ lists.
                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_Bowler4s_arrList.get(i) + "");
                }

                if (Integer.parseInt(ViewCompletedMatchActivity_Cricket.SI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68");
                    pcount_arrList.add(ViewCompletedMatchActivity_Cricket.SI_Bowler6s_arrList.get(i) + "");
                }
            }
        }


        // Fielding tallies for the first innings. Each pair of lists acts as a small map: a
        // fielder id in one list and that fielder's count, as a string, at the same index in the
        // other. Catches and caught-and-bowled share one pair, while stumpings, the first run-out
        // fielder and the second run-out fielder each have their own.
        ArrayList<String> FI_fielder_Arraylist = new ArrayList<>();
        ArrayList<String> FI_fielder_countArraylist = new ArrayList<>();
        ArrayList<String> FI_fielder_Arraylist_runout = new ArrayList<>();
        ArrayList<String> FI_fielder_countArraylist_runout = new ArrayList<>();

        ArrayList<String> FI_fielder_Arraylist_st = new ArrayList<>();
        ArrayList<String> FI_fielder_countArraylist_st = new ArrayList<>();
        ArrayList<String> FI_fielder_Arraylist_runout2 = new ArrayList<>();
        ArrayList<String> FI_fielder_countArraylist_runout2 = new ArrayList<>();

        // The dismissal text is matched exactly against "c", "c & b", "st" and "run out"; any
        // other text adds no fielding entry. Credited ids come from the by-fielder, by-bowler and
        // by-fielder2 lists at the same index, so those lists must be at least as long as the
        // out-details list.
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.size(); i++)
        {
            String OPD = ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i);

            if(OPD.equals("c"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i);
                // Empty and "-" ids are skipped. indexOf finds an existing tally; on a hit the
                // stored count is parsed, incremented and written back. Two catches by one fielder
                // therefore end up as a single entry with count "2".
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = FI_fielder_Arraylist.indexOf(fielder_id);
                    if (fPos == -1) {
                        FI_fielder_Arraylist.add(fielder_id);
                        FI_fielder_countArraylist.add("1");
                    } else {
                        int count = Integer.parseInt(FI_fielder_countArraylist.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        FI_fielder_countArraylist.set(fPos, s);
                    }
                }
            }

            // For "c & b" the bowler id is credited, and into the same catch tally, so a bowler
            // with one ordinary catch and one caught-and-bowled ends with count 2 under id "69".
            if(OPD.equals("c & b"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = FI_fielder_Arraylist.indexOf(fielder_id);
                    if (fPos == -1) {
                        FI_fielder_Arraylist.add(fielder_id);
                        FI_fielder_countArraylist.add("1");
                    } else {
                        int count = Integer.parseInt(FI_fielder_countArraylist.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        FI_fielder_countArraylist.set(fPos, s);
                    }
                }
            }

            // Stumpings credit the by-fielder id in their own tally, which is emitted later as id
            // "70".
            if(OPD.equals("st"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = FI_fielder_Arraylist_st.indexOf(fielder_id);
                    if (fPos == -1) {
                        FI_fielder_Arraylist_st.add(fielder_id);
                        FI_fielder_countArraylist_st.add("1");
                    } else {
                        int count = Integer.parseInt(FI_fielder_countArraylist_st.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        FI_fielder_countArraylist_st.set(fPos, s);
                    }
                }
            }

            // A run-out can credit two players: the by-fielder id goes to the "71" tally and the
            // by-fielder2 id goes to the separate "72" tally, so the two roles can carry different
            // values.
            if(OPD.equals("run out"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = FI_fielder_Arraylist_runout.indexOf(fielder_id);
                    if (fPos == -1) {
                        FI_fielder_Arraylist_runout.add(fielder_id);
                        FI_fielder_countArraylist_runout.add("1");
                    } else {
                        int count = Integer.parseInt(FI_fielder_countArraylist_runout.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        FI_fielder_countArraylist_runout.set(fPos, s);
                    }
                }

                // The second fielder is tallied independently of the first; a row with only a
                // first fielder still counts for the "71" tally.
                fielder_id = ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos2 = FI_fielder_Arraylist_runout2.indexOf(fielder_id);
                    if (fPos2 == -1) {
                        FI_fielder_Arraylist_runout2.add(fielder_id);
                        FI_fielder_countArraylist_runout2.add("1");
                    } else {
                        int count = Integer.parseInt(FI_fielder_countArraylist_runout2.get(fPos2));
                        count = count + 1;
                        String s = String.valueOf(count);
                        FI_fielder_countArraylist_runout2.set(fPos2, s);
                    }
                }
            }

        }

        // Tallies are flushed only after the whole innings loop, giving one triple per fielder per
        // kind of dismissal, with the accumulated count string as the multiplier.
        for(int i=0; i<FI_fielder_Arraylist.size(); i++)
        {
            plyid_arrList.add(FI_fielder_Arraylist.get(i));
            pointid_arrList.add("69");
            pcount_arrList.add(FI_fielder_countArraylist.get(i));
        }

        // Stumping tallies become id "70" triples, each carrying that fielder's count for this
        // innings.
        for(int i=0; i<FI_fielder_Arraylist_st.size(); i++)
        {
            plyid_arrList.add(FI_fielder_Arraylist_st.get(i));
            pointid_arrList.add("70");
            pcount_arrList.add(FI_fielder_countArraylist_st.get(i));
        }

        // First run-out fielder tallies become id "71"; the second fielder's are flushed
        // separately as id "72" just below.
        for(int i=0; i<FI_fielder_Arraylist_runout.size(); i++)
        {
            plyid_arrList.add(FI_fielder_Arraylist_runout.get(i));
            pointid_arrList.add("71");
            pcount_arrList.add(FI_fielder_countArraylist_runout.get(i));
        }

        for(int i=0; i<FI_fielder_Arraylist_runout2.size(); i++)
        {
            plyid_arrList.add(FI_fielder_Arraylist_runout2.get(i));
            pointid_arrList.add("72");
            pcount_arrList.add(FI_fielder_countArraylist_runout2.get(i));
        }


        // The second innings uses fresh tallies, so a fielder credited in both innings gets one
        // triple per innings, and showPoints adds them together.
        ArrayList<String> SI_fielder_Arraylist = new ArrayList<>();
        ArrayList<String> SI_fielder_countArraylist = new ArrayList<>();
        ArrayList<String> SI_fielder_Arraylist_runout = new ArrayList<>();
        ArrayList<String> SI_fielder_countArraylist_runout = new ArrayList<>();


        ArrayList<String> SI_fielder_Arraylist_st = new ArrayList<>();
        ArrayList<String> SI_fielder_countArraylist_st = new ArrayList<>();
        ArrayList<String> SI_fielder_Arraylist_runout2 = new ArrayList<>();
        ArrayList<String> SI_fielder_countArraylist_runout2 = new ArrayList<>();

        // Same dismissal matching as in the first innings, reading the SI_ out-details and fielder
        // lists.
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.size(); i++)
        {
            String OPD = ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(i);

            if(OPD.equals("c"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = SI_fielder_Arraylist.indexOf(fielder_id);
                    if (fPos == -1) {
                        SI_fielder_Arraylist.add(fielder_id);
                        SI_fielder_countArraylist.add("1");
                    } else {
                        int count = Integer.parseInt(SI_fielder_countArraylist.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        SI_fielder_countArraylist.set(fPos, s);
                    }
                }
            }

            // Caught-and-bowled again credits the bowler id into the shared catch tally.
            if(OPD.equals("c & b"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = SI_fielder_Arraylist.indexOf(fielder_id);
                    if (fPos == -1) {
                        SI_fielder_Arraylist.add(fielder_id);
                        SI_fielder_countArraylist.add("1");
                    } else {
                        int count = Integer.parseInt(SI_fielder_countArraylist.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        SI_fielder_countArraylist.set(fPos, s);
                    }
                }
            }

            // Stumpings in the second innings go to their own tally, as in the first.
            if(OPD.equals("st"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = SI_fielder_Arraylist_st.indexOf(fielder_id);
                    if (fPos == -1) {
                        SI_fielder_Arraylist_st.add(fielder_id);
                        SI_fielder_countArraylist_st.add("1");
                    } else {
                        int count = Integer.parseInt(SI_fielder_countArraylist_st.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        SI_fielder_countArraylist_st.set(fPos, s);
                    }
                }
            }

            // Both run-out fielders are handled as in the first innings, each in its own tally.
            if(OPD.equals("run out"))
            {
                String fielder_id = ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-")) {
                    int fPos = SI_fielder_Arraylist_runout.indexOf(fielder_id);
                    if (fPos == -1) {
                        SI_fielder_Arraylist_runout.add(fielder_id);
                        SI_fielder_countArraylist_runout.add("1");
                    } else {
                        int count = Integer.parseInt(SI_fielder_countArraylist_runout.get(fPos));
                        count = count + 1;
                        String s = String.valueOf(count);
                        SI_fielder_countArraylist_runout.set(fPos, s);
                    }
                }

                // The second fielder skips empty and "-" ids, the same as in the first innings.
                fielder_id = ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(i);
                if(!fielder_id.equals("") && !fielder_id.equals("-") && !fielder_id.equals("-")) {
                    int fPos2 = SI_fielder_Arraylist_runout2.indexOf(fielder_id);
                    if (fPos2 == -1) {
                        SI_fielder_Arraylist_runout2.add(fielder_id);
                        SI_fielder_countArraylist_runout2.add("1");
                    } else {
                        int count = Integer.parseInt(SI_fielder_countArraylist_runout2.get(fPos2));
                        count = count + 1;
                        String s = String.valueOf(count);
                        SI_fielder_countArraylist_runout2.set(fPos2, s);
                    }
                }
            }

        }

        // Second-innings catch tallies become id "69" triples.
        for(int i=0; i<SI_fielder_Arraylist.size(); i++)
        {
            plyid_arrList.add(SI_fielder_Arraylist.get(i));
            pointid_arrList.add("69");
            pcount_arrList.add(SI_fielder_countArraylist.get(i));
        }

        // Second-innings stumping tallies become id "70" triples.
        for(int i=0; i<SI_fielder_Arraylist_st.size(); i++)
        {
            plyid_arrList.add(SI_fielder_Arraylist_st.get(i));
            pointid_arrList.add("70");
            pcount_arrList.add(SI_fielder_countArraylist_st.get(i));
        }

        // Second-innings first-fielder run-out tallies become id "71" triples.
        for(int i=0; i<SI_fielder_Arraylist_runout.size(); i++)
        {
            plyid_arrList.add(SI_fielder_Arraylist_runout.get(i));
            pointid_arrList.add("71");
            pcount_arrList.add(SI_fielder_countArraylist_runout.get(i));
        }

        // Second-innings second-fielder run-out tallies become id "72" triples.
        for(int i=0; i<SI_fielder_Arraylist_runout2.size(); i++)
        {
            plyid_arrList.add(SI_fielder_Arraylist_runout2.get(i));
            pointid_arrList.add("72");
            pcount_arrList.add(SI_fielder_countArraylist_runout2.get(i));
        }


        // Squad Player Points
        for(int i=0; i<ViewCompletedMatchActivity_Cricket.FI_squad.size(); i++) {
            // Every non-empty id in the first-innings squad gets one "73" entry with count 1.
            if(!ViewCompletedMatchActivity_Cricket.FI_squad.get(i).equals(""))
            {
                plyid_arrList.add(ViewCompletedMatchActivity_Cricket.FI_squad.get(i));
                pointid_arrList.add("73");
                pcount_arrList.add("1");
            }
        }

        for(int i=0; i<ViewCompletedMatchActivity_Cricket.SI_squad.size(); i++) {
            // A second-innings squad id that also appears in FI_squad is skipped, so a player
            // listed in both squads gets id "73" only once.
            if(!ViewCompletedMatchActivity_Cricket.SI_squad.get(i).equals("") && ViewCompletedMatchActivity_Cricket.FI_squad.indexOf(ViewCompletedMatchActivity_Cricket.SI_squad.get(i)) == -1)
            {
                plyid_arrList.add(ViewCompletedMatchActivity_Cricket.SI_squad.get(i));
                pointid_arrList.add("73");
                pcount_arrList.add("1");
            }
        }


        // Player of the Match Points
        if(!ViewCompletedMatchActivity_Cricket.POM.equals("-"))
        {
            // POM equal to "-" means no award. Otherwise the ids are separated by backticks: with
            // two or more parts, the first two ids each get id "74" and any further parts are
            // ignored; with one part, that id alone gets it. For example, "A`B" credits both A and
            // B.
            String pom[] = ViewCompletedMatchActivity_Cricket.POM.split("`");
            if(pom.length > 1)
            {
                plyid_arrList.add(pom[0]);
                pointid_arrList.add("74");
                pcount_arrList.add("1");

                plyid_arrList.add(pom[1]);
                pointid_arrList.add("74");
                pcount_arrList.add("1");
            }
            else
            {
                plyid_arrList.add(pom[0]);
                pointid_arrList.add("74");
                pcount_arrList.add("1");
            }
        }

        // Runs only after every triple has been appended, so the totals cover all award kinds.
        showPoints();
    }

    /**
     * Turns the award triples into the adapter's groups in three passes: a total per unique
     * player, an ordering of those totals through arraySort_DescAsc, then the child rows for each
     * player. Each triple is worth trAct.getPoints(pointId, TotalOvers) times its parsed count,
     * and the value of an id is always looked up together with the match's TotalOvers.
     */
    public void showPoints()
    {
        // Clearing, rather than assigning new collections, keeps the adapter bound to the same
        // objects it was given in onCreate.
        expandableListDetail.clear();
        expandableListTitle.clear();

        // This local instance shadows the field of the same name for the rest of the method.
        TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();

        // Get Unique Player
        ArrayList<String> plyid_arrList1 = new ArrayList<>();
        // Parallel to plyid_arrList1: index k holds, as a string, the running total for the k-th
        // distinct player in order of first appearance.
        ArrayList<String> totalPoint_arrList1 = new ArrayList<>();
        for(int i=0; i<plyid_arrList.size(); i++)
        {
            // A linear indexOf finds whether this player already has a total. Example: if entries
            // (1,34) and (15,1) belong to one player and getPoints returned 1 for "1" and 8 for
            // "15", the first entry starts that player's total at 34 and the second raises it to
            // 42.
            int playerIdPos = plyid_arrList1.indexOf(plyid_arrList.get(i));
            if(playerIdPos==-1)
            {
                plyid_arrList1.add(plyid_arrList.get(i));

                // A first sighting starts the total with value times count.
                int points = trAct.getPoints(pointid_arrList.get(i), ViewCompletedMatchActivity_Cricket.TotalOvers) * Integer.parseInt(pcount_arrList.get(i));
                totalPoint_arrList1.add(points+"");
            }
            else
            {
                // A repeat sighting parses the stored total, adds value times count, and writes it
                // back at the same index.
                int pointsSum = Integer.parseInt(totalPoint_arrList1.get(playerIdPos));
                pointsSum = pointsSum + (trAct.getPoints(pointid_arrList.get(i), ViewCompletedMatchActivity_Cricket.TotalOvers) * Integer.parseInt(pcount_arrList.get(i)));
                totalPoint_arrList1.set(playerIdPos, pointsSum+"");
            }
        }

        // Sorted Player Point Score arrayList
        String[][] List = ViewCompletedMatchActivity_Cricket.arraySort_DescAsc(totalPoint_arrList1, totalPoint_arrList1, plyid_arrList1);

        // Each row of the returned array is read with column 0 as the player's total and column 2
        // as the player id. Groups are added in row order, so the order from arraySort_DescAsc
        // becomes the display order.
        for(int i =0; i<List.length; i++)
        {
            String pid = List[i][2];
            String score = List[i][0];

            List<String> temp_dataArray = new ArrayList<String>();
            // Every group's child list begins with the literal "Header" entry, ahead of its data
            // rows.
            temp_dataArray.add("Header");

            // All triples are scanned again for this player in the order they were appended, so
            // rows follow the order used in getPoints.
            for(int j=0; j<plyid_arrList.size(); j++)
            {
                if(plyid_arrList.get(j).equals(pid))
                {
                    int p = trAct.getPoints(pointid_arrList.get(j), ViewCompletedMatchActivity_Cricket.TotalOvers);
                    // The per-row value is recomputed the same way as during totalling, so the
                    // rows of a group add up to its total.
                    p = p * Integer.parseInt(pcount_arrList.get(j));

                    // Entries worth 0 are left out of the rows, although they were already
                    // counted, as 0, in the total. A row reads
                    // "Data`<description>`<count>`<points>"; with a value of 1 per run, a count of
                    // "34" gives "34`34" at the end.
                    if(p != 0)
                    {
                        temp_dataArray.add("Data`"+trAct.getPointsDescription(pointid_arrList.get(j))+"`"+pcount_arrList.get(j)+"`"+p);
                    }
                }
            }

            // The team is chosen by squad membership, checking the first-innings squad first; an
            // id found in neither squad gets an empty team name.
            String teamname = "";
            int pos1 = ViewCompletedMatchActivity_Cricket.FI_squad.indexOf(pid);
            int pos2 = ViewCompletedMatchActivity_Cricket.SI_squad.indexOf(pid);

            if(pos1 > -1)
            {
                teamname = ViewCompletedMatchActivity_Cricket.FI_customTeamname;
            }
            else if(pos2 > -1)
            {
                teamname = ViewCompletedMatchActivity_Cricket.SI_customTeamname;
            }
            else
            {
                teamname = "";
            }

            String playerImage = trAct.getPlayerImage(pid);
            // The group key joins name, team, total and image with backticks. The same string goes
            // into both the title list and the map, which keeps the two in step for the adapter.
            String pname = trAct.getPlayername(pid)+"`"+teamname+"`"+score+"`"+playerImage;
            expandableListDetail.put(pname,temp_dataArray);
            expandableListTitle.add(pname);
        }

        // Tells the adapter that both shared collections have been rebuilt.
        BAdapter.notifyDataSetChanged();
    }

    /**
     * Only the first back-key event, with a repeat count of 0, closes the screen and is consumed;
     * repeats from a held key and every other key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
