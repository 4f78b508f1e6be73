/*
 * Builds a cricket points table, split by group, from completed matches held in static lists of
 * TournamentActivity_Cricket, and shows it in a ListView. onCreateView inflates the layout and
 * links the fixtures row to the bracket screen. It then calls getPointsArrays, which tallies each
 * team's matches, results, runs and balls from group matches and derives points and net run rate.
 * That method orders the teams through MainActivity.arraySort_DescDesc and copies the ordered rows
 * into the pts_ lists. showOnScreen_table is called once per group to append a header and that
 * group's teams to the tmp_ lists, then rebinds the adapter. Every per-team list is parallel:
 * index i in each refers to the same team or header row, so any add or set must touch all of them
 * together.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Takes no arguments bundle. All input comes from static fields of TournamentActivity_Cricket, so
 * those must be filled before this fragment's view is created.
 */
public class ViewPointsTableFragment_Cricket extends Fragment {

    /**
     * The tmp_ lists have two roles. Inside getPointsArrays, tmp_teamIds_arr and tmp_nrr_arr first
     * hold the unsorted tally, one entry per team. Then every tmp_ list is replaced by a fresh
     * one, and these become the grouped display rows, headers included, that are handed to the
     * adapter.
     */
    ArrayList<String> tmp_teamIds_arr;
    ArrayList<String> tmp_teamNames_arr;
    ArrayList<String> tmp_teamImgUrls_arr;
    ArrayList<String> tmp_teamGroup_arr;
    ArrayList<String> tmp_matches_arr;
    ArrayList<String> tmp_wins_arr;
    ArrayList<String> tmp_loss_arr;
    ArrayList<String> tmp_tie_arr;
    ArrayList<String> tmp_noresult_arr;
    ArrayList<String> tmp_points_arr;
    ArrayList<String> tmp_nrr_arr;
    ArrayList<String> tmp_FORscores_arr;
    ArrayList<String> tmp_FORBalls_arr;
    ArrayList<String> tmp_FOROv_arr;
    ArrayList<String> tmp_Against_scores_arr;
    ArrayList<String> tmp_Against_Balls_arr;
    ArrayList<String> tmp_Against_Ov_arr;

    /**
     * One entry per team in the order returned by the sort, with no header rows. All pts_ lists
     * are index-aligned, and showOnScreen_table filters them by group without changing that order.
     */
    ArrayList<String> pts_teamIds_arr;
    ArrayList<String> pts_teamNames_arr;
    ArrayList<String> pts_teamImgUrls_arr;
    ArrayList<String> pts_teamGroup_arr;
    ArrayList<String> pts_matches_arr;
    ArrayList<String> pts_wins_arr;
    ArrayList<String> pts_loss_arr;
    ArrayList<String> pts_tie_arr;
    ArrayList<String> pts_noresult_arr;
    ArrayList<String> pts_points_arr;
    ArrayList<String> pts_nrr_arr;
    ArrayList<String> pts_FORscores_arr;
    ArrayList<String> pts_FORBalls_arr;
    ArrayList<String> pts_FOROv_arr;
    ArrayList<String> pts_Against_scores_arr;
    ArrayList<String> pts_Against_Balls_arr;
    ArrayList<String> pts_Against_Ov_arr;

    /**
     * Assigned in onCreateView before getPointsArrays runs. showOnScreen_table sets the adapter on
     * it, so calling getPointsArrays before the view exists would fail on a null listview.
     */
    ListView listview;

    MainActivity main;
    TournamentActivity_Cricket trAct;




    /**
     * Android recreates fragments by reflection through a public no-argument constructor, so this
     * one must stay public and parameterless. All state is rebuilt in onCreateView instead.
     */
    public ViewPointsTableFragment_Cricket() { }






    /**
     * The whole table is computed synchronously here, so each time the view is recreated the table
     * is rebuilt from whatever the static lists hold at that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it a second time.
        View v = inflater.inflate(R.layout.fragment_points_table, container, false);

        listview = v.findViewById(R.id.listview);

        LinearLayout LL_fixtures = v.findViewById(R.id.LL_fixtures);
        // The fixtures row is forced visible on this screen, and tapping it leaves the points
        // table for the bracket view.
        LL_fixtures.setVisibility(View.VISIBLE);
        LL_fixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two extras are read by key in the receiving activity, so the key strings and
                // values here must match what that activity expects.
                Intent i = new Intent(getActivity(), TournamentBracketsActivity.class);
                i.putExtra("callingFrom","ViewMatches");
                i.putExtra("sportsType","Cricket");
                startActivity(i);

            }
        });


        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        /* getting the points arrays */
        getPointsArrays();

        // By this point getPointsArrays has already bound the adapter, provided the fragment had a
        // context. The returned view therefore shows the finished table.
        return v;
    }






    /**
     * Works in four phases: zero a row per team, add every completed group match to both teams'
     * rows, derive points and net run rate, then sort and split the rows by group for display.
     * Each call allocates fresh lists, so repeated calls never double-count. It assumes the
     * completed_arr_ lists are at least as long as completed_arr_MatchId, and that teamGroup_arr
     * is at least as long as teamId_arr.
     */
    public void getPointsArrays(){

        // Counters are kept as strings and are parsed, updated and stored back on every match.
        // They start as "0", or "0.000" for run rate, so the first parse succeeds. Only the id and
        // run-rate lists are fields here, and both are reassigned later for display.
        tmp_teamIds_arr               = new ArrayList<String>();
        ArrayList<String> teamGroup_arr           = new ArrayList<String>();
        ArrayList<String> matches_arr             = new ArrayList<String>();
        ArrayList<String> wins_arr                = new ArrayList<String>();
        ArrayList<String> loss_arr                = new ArrayList<String>();
        ArrayList<String> tie_arr                 = new ArrayList<String>();
        ArrayList<String> noresult_arr            = new ArrayList<String>();
        ArrayList<String> points_arr              = new ArrayList<String>();
        tmp_nrr_arr                 = new ArrayList<String>();
        ArrayList<String> FORscores_arr           = new ArrayList<String>();
        ArrayList<String> FORBalls_arr            = new ArrayList<String>();
        ArrayList<String> FOROv_arr               = new ArrayList<String>();
        ArrayList<String> Against_scores_arr      = new ArrayList<String>();
        ArrayList<String> Against_Balls_arr       = new ArrayList<String>();
        ArrayList<String> Against_Ov_arr          = new ArrayList<String>();



        // One zeroed row per team, in teamId_arr order. A duplicated team id would get two rows,
        // but indexOf below always updates the first one, so the second would stay at zero.
        for (int i = 0; i < TournamentActivity_Cricket.teamId_arr.size(); i++) {
            tmp_teamIds_arr.add(TournamentActivity_Cricket.teamId_arr.get(i));
            teamGroup_arr.add(TournamentActivity_Cricket.teamGroup_arr.get(i));
            matches_arr.add("0");
            wins_arr.add("0");
            loss_arr.add("0");
            tie_arr.add("0");
            noresult_arr.add("0");
            points_arr.add("0");
            tmp_nrr_arr.add("0.000");
            FORscores_arr.add("0");
            FORBalls_arr.add("0");
            FOROv_arr.add("0");
            Against_scores_arr.add("0");
            Against_Balls_arr.add("0");
            Against_Ov_arr.add("0");
        }




        /* calculate points through taking all values from completed matches */
        int ballsPerOver = 6;
        // ballsPerOver starts at 6 and is overwritten by every group match. After the loop it
        // holds the last group match's value, or 6 if there were none, and the run-rate step
        // applies that single value to every team.
        for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {

            // Only matches whose state is exactly "Group Match" are counted. A match in any other
            // state adds nothing to any team.
            String matchType = TournamentActivity_Cricket.completed_arr_matchState.get(i);

            if(matchType.equals("Group Match")) {
                // Team A batted first and team B second. The FI_ values are used below as team A's
                // innings and the SI_ values as team B's.
                String tmp_teamA = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
                String tmp_teamB = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
                String tmp_winnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
                String tmp_winMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
                // Nothing here catches it, so one malformed completed match aborts the whole table
                // and the exception leaves onCreateView. The overs values stay strings because
                // they are passed as text to getPoints_Balls_Ov.
                int tmp_Ov = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i));
                int tmp_TeamA_score = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(i));
                int tmp_TeamA_wkts = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(i));
                String tmp_TeamA_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                int tmp_TeamB_score = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(i));
                int tmp_TeamB_wkts = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(i));
                String tmp_TeamB_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                ballsPerOver = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(i));



                // A winner id of "-" means no winner, and the win-margin text then separates a tie
                // from a no result. A winner id equal to neither team id nor "-" matches no
                // branch, so that match is counted for neither team.
                if (tmp_winnerId.equals("-")) {
                    /* tie or no result */

                    /* teamA */
                    int p = tmp_teamIds_arr.indexOf(tmp_teamA);
                    // A team id missing from teamId_arr gives -1, and only that side's update is
                    // skipped. The opponent is still updated in the block below.
                    if (p > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(p));
                        int tmp_tie = Integer.parseInt(tie_arr.get(p));
                        int tmp_noresult = Integer.parseInt(noresult_arr.get(p));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(p));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(p));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(p));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(p));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(p));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(p));

                        // This is the full allotment of the innings, for example 20 overs times 6
                        // balls gives 120 balls.
                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);

                        tmp_matches ++;
                        // Only the exact text "Match Tied" counts as a tie. Any other margin text
                        // on a match without a winner counts as a no result.
                        if (tmp_winMargin.equals("Match Tied")){
                            tmp_tie ++;
                        }else{
                            tmp_noresult ++;
                        }
                        tmp_FORscores += tmp_TeamA_score;
                        tmp_Against_scores += tmp_TeamB_score;

                        // A side counts as all out when its wickets equal Squad_limit minus one,
                        // for example 10 wickets with a squad of 11. It is then charged the full
                        // allotment whatever it actually faced. A side all out after 15.3 of 20
                        // overs still adds 120 balls and 20 overs.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_FOROv).split(",");

                            // getPoints_Balls_Ov receives the innings overs text, the balls per
                            // over and the running overs total. Its comma-separated result, balls
                            // first and overs second, replaces both running totals instead of
                            // being added as in the all-out branch. A result without a comma makes
                            // index 1 throw.
                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv = Float.parseFloat(p_Ov_teamb);
                        }

                        // The against side is team B's innings, judged by team B's wickets and
                        // charged the same allotment when all out.
                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);

                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // Stored back as text. Floats become strings such as "20.0", which
                        // Float.parseFloat reads back on the next match; the int counters stay
                        // plain digits.
                        matches_arr.set(p, "" + tmp_matches);
                        tie_arr.set(p, "" + tmp_tie);
                        noresult_arr.set(p, "" + tmp_noresult);
                        FORscores_arr.set(p, "" + tmp_FORscores);
                        FORBalls_arr.set(p, "" + tmp_FORBalls);
                        FOROv_arr.set(p, "" + tmp_FOROv);
                        Against_scores_arr.set(p, "" + tmp_Against_scores);
                        Against_Balls_arr.set(p, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(p, "" + tmp_AgainstOv);
                    }


                    /* teamB */
                    int q = tmp_teamIds_arr.indexOf(tmp_teamB);
                    // This mirrors the team A block with for and against swapped. Team B's own
                    // runs are the second-innings score, and the runs it conceded are team A's
                    // score.
                    if (q > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(q));
                        int tmp_tie = Integer.parseInt(tie_arr.get(q));
                        int tmp_noresult = Integer.parseInt(noresult_arr.get(q));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(q));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(q));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(q));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(q));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(q));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(q));

                        tmp_matches ++;
                        if (tmp_winMargin.equals("Match Tied")){
                            tmp_tie ++;
                        }else{
                            tmp_noresult ++;
                        }
                        tmp_FORscores += tmp_TeamB_score;
                        tmp_Against_scores += tmp_TeamA_score;
                        // Both allotment values equal tmp_Ov times ballsPerOver. Their names are
                        // swapped compared with the team A block, but the values are identical, so
                        // it makes no difference which one is added.
                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);

                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);

                        // Team B's own batting is judged by team B's wickets and overs.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_FOROv).split(",");

                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb    = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv    = Float.parseFloat(p_Ov_teamb);
                        }


                        // The against side for team B is team A's innings, so team A's wickets and
                        // overs decide between the full allotment and the helper's result.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // Writes team B's updated row. tie_arr and noresult_arr change only in
                        // this no-winner branch.
                        matches_arr.set(q, "" + tmp_matches);
                        tie_arr.set(q, "" + tmp_tie);
                        noresult_arr.set(q, "" + tmp_noresult);
                        FORscores_arr.set(q, "" + tmp_FORscores);
                        FORBalls_arr.set(q, "" + tmp_FORBalls);
                        FOROv_arr.set(q, "" + tmp_FOROv);
                        Against_scores_arr.set(q, "" + tmp_Against_scores);
                        Against_Balls_arr.set(q, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(q, "" + tmp_AgainstOv);

                    }


                } else if (tmp_winnerId.equals(tmp_teamA)) {
                    /* teamA is winner */


                    /* teamA */
                    int p = tmp_teamIds_arr.indexOf(tmp_teamA);
                    // Team A won. Matches and wins go up by one, while ties, no results and losses
                    // stay untouched for this row.
                    if (p > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(p));
                        int tmp_wins = Integer.parseInt(wins_arr.get(p));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(p));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(p));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(p));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(p));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(p));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(p));

                        tmp_matches ++;
                        tmp_wins ++;
                        tmp_FORscores += tmp_TeamA_score;
                        tmp_Against_scores += tmp_TeamB_score;

                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);


                        // This uses the same all-out rule as the tie branch. Wickets equal to
                        // Squad_limit minus one charge team A the full allotment; otherwise the
                        // helper's balls and overs replace the running totals.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_FOROv).split(",");

                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv = Float.parseFloat(p_Ov_teamb);
                        }

                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);

                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // Only the fields that can change for a winner are written back. The loss,
                        // tie and no-result entries keep their earlier values.
                        matches_arr.set(p, "" + tmp_matches);
                        wins_arr.set(p, "" + tmp_wins);
                        FORscores_arr.set(p, "" + tmp_FORscores);
                        FORBalls_arr.set(p, "" + tmp_FORBalls);
                        FOROv_arr.set(p, "" + tmp_FOROv);
                        Against_scores_arr.set(p, "" + tmp_Against_scores);
                        Against_Balls_arr.set(p, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(p, "" + tmp_AgainstOv);
                    }


                    /* teamB */
                    int q = tmp_teamIds_arr.indexOf(tmp_teamB);
                    // Team B lost. Its loss count goes up by one, and its wins value is read and
                    // stored back unchanged so that the row keeps its earlier wins.
                    if (q > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(q));
                        int tmp_loss = Integer.parseInt(loss_arr.get(q));
                        int tmp_WINS = Integer.parseInt(wins_arr.get(q));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(q));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(q));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(q));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(q));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(q));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(q));

                        tmp_matches ++;
                        tmp_loss ++;
                        tmp_FORscores += tmp_TeamB_score;
                        tmp_Against_scores += tmp_TeamA_score;

                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);

                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);

                        // Team B's own innings, judged by team B's wickets.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_FOROv).split(",");

                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv = Float.parseFloat(p_Ov_teamb);
                        }


                        // Team B's against side is team A's innings.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // The wins entry is rewritten with the same value it was read from.
                        matches_arr.set(q, "" + tmp_matches);
                        loss_arr.set(q, "" + tmp_loss);
                        wins_arr.set(q, "" + tmp_WINS);
                        FORscores_arr.set(q, "" + tmp_FORscores);
                        FORBalls_arr.set(q, "" + tmp_FORBalls);
                        FOROv_arr.set(q, "" + tmp_FOROv);
                        Against_scores_arr.set(q, "" + tmp_Against_scores);
                        Against_Balls_arr.set(q, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(q, "" + tmp_AgainstOv);

                    }







                } else if (tmp_winnerId.equals(tmp_teamB)) {
                    /* teamB is winner */

                    /* teamA */
                    int p = tmp_teamIds_arr.indexOf(tmp_teamA);
                    // Team B won, so team A is the loser here. The steps match the team B loser
                    // block above with the two innings swapped.
                    if (p > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(p));
                        int tmp_loss = Integer.parseInt(loss_arr.get(p));
                        int tmp_WINS = Integer.parseInt(wins_arr.get(p));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(p));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(p));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(p));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(p));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(p));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(p));

                        tmp_matches ++;
                        tmp_loss ++;
                        tmp_FORscores += tmp_TeamA_score;
                        tmp_Against_scores += tmp_TeamB_score;

                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);

                        // Team A's batting is judged by its own first-innings wickets and overs.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_FOROv).split(",");

                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv = Float.parseFloat(p_Ov_teamb);
                        }


                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);

                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // Writes team A's losing row, including its wins entry re-stored
                        // unchanged.
                        matches_arr.set(p, "" + tmp_matches);
                        loss_arr.set(p, "" + tmp_loss);
                        wins_arr.set(p, "" + tmp_WINS);
                        FORscores_arr.set(p, "" + tmp_FORscores);
                        FORBalls_arr.set(p, "" + tmp_FORBalls);
                        FOROv_arr.set(p, "" + tmp_FOROv);
                        Against_scores_arr.set(p, "" + tmp_Against_scores);
                        Against_Balls_arr.set(p, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(p, "" + tmp_AgainstOv);
                    }

                    /* teamB */
                    int q = tmp_teamIds_arr.indexOf(tmp_teamB);
                    // Team B won. It gets one more match and one more win, and its for side is the
                    // second innings.
                    if (q > -1) {
                        int tmp_matches = Integer.parseInt(matches_arr.get(q));
                        int tmp_WINS = Integer.parseInt(wins_arr.get(q));
                        int tmp_FORscores = Integer.parseInt(FORscores_arr.get(q));
                        int tmp_FORBalls = Integer.parseInt(FORBalls_arr.get(q));
                        float tmp_FOROv = Float.parseFloat(FOROv_arr.get(q));
                        int tmp_Against_scores = Integer.parseInt(Against_scores_arr.get(q));
                        int tmp_AgainstBalls = Integer.parseInt(Against_Balls_arr.get(q));
                        float tmp_AgainstOv = Float.parseFloat(Against_Ov_arr.get(q));

                        tmp_matches ++;
                        tmp_WINS ++;
                        tmp_FORscores += tmp_TeamB_score;
                        tmp_Against_scores += tmp_TeamA_score;


                        int _region_B_totalBalls = (tmp_Ov * ballsPerOver);


                        int _region_A_totalBalls = (tmp_Ov * ballsPerOver);

                        // Team B's own batting uses the full allotment when all out, otherwise the
                        // helper's balls and overs.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamB_wkts) == 0){
                            /* all out */

                            tmp_FORBalls += _region_A_totalBalls;
                            tmp_FOROv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamB_ov, ballsPerOver, tmp_FOROv).split(",");

                            String p_Balls_teamb = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_teamb = points_Balls_Ov_teamb_arr[1];

                            tmp_FORBalls = Integer.parseInt(p_Balls_teamb);
                            tmp_FOROv = Float.parseFloat(p_Ov_teamb);
                        }


                        // The runs and balls team B conceded come from team A's innings.
                        if(((TournamentActivity_Cricket.Squad_limit - 1) - tmp_TeamA_wkts) == 0){
                            /* all out */

                            tmp_AgainstBalls += _region_B_totalBalls;
                            tmp_AgainstOv += tmp_Ov;

                        }else{
                            /* not all out */

                            String[] points_Balls_Ov_teamb_arr = TournamentActivity_Cricket.getPoints_Balls_Ov(tmp_TeamA_ov, ballsPerOver, tmp_AgainstOv).split(",");

                            String p_Balls_tby_Against = points_Balls_Ov_teamb_arr[0];
                            String p_Ov_tby_Against = points_Balls_Ov_teamb_arr[1];

                            tmp_AgainstBalls = Integer.parseInt(p_Balls_tby_Against);
                            tmp_AgainstOv = Float.parseFloat(p_Ov_tby_Against);
                        }

                        // Writes team B's winning row. Its loss, tie and no-result entries are
                        // left as they were.
                        matches_arr.set(q, "" + tmp_matches);
                        wins_arr.set(q, "" + tmp_WINS);
                        FORscores_arr.set(q, "" + tmp_FORscores);
                        FORBalls_arr.set(q, "" + tmp_FORBalls);
                        FOROv_arr.set(q, "" + tmp_FOROv);
                        Against_scores_arr.set(q, "" + tmp_Against_scores);
                        Against_Balls_arr.set(q, "" + tmp_AgainstBalls);
                        Against_Ov_arr.set(q, "" + tmp_AgainstOv);

                    }




                }

            }

        }




        /* net run rate */
        DecimalFormat df = new DecimalFormat("#.##");
        // The pattern "#.##" requires no integer digit, and fixing both fraction limits at 3
        // always gives exactly three decimals. For example, 1.23456 becomes "1.235", 0.5 becomes
        // ".500" and -0.25 becomes "-.250".
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(3);
        // At this point tmp_teamIds_arr still holds the teams in teamId_arr order, aligned with
        // the local tally lists.
        for (int i = 0; i < tmp_teamIds_arr.size(); i++) {

            // Two points for a win, one for a tie or a no result, none for a loss. For example, 3
            // wins and 1 tie give 7.
            final int points =  (2 * Integer.parseInt(wins_arr.get(i)) + Integer.parseInt(tie_arr.get(i)) + Integer.parseInt(noresult_arr.get(i)));
            final int FORscores =  Integer.parseInt(FORscores_arr.get(i));
            final int Against_scores =  Integer.parseInt(Against_scores_arr.get(i));

            // Overs are recomputed from the ball totals and the final ballsPerOver. The stored
            // overs lists are only copied through for display and do not feed the rate.
            final float FORBallss =  Float.parseFloat(FORBalls_arr.get(i));
            final float FOROv =  FORBallss / ballsPerOver;
            final float AgainstBalls =  Float.parseFloat(Against_Balls_arr.get(i));
            final float AgainstOv =  AgainstBalls / ballsPerOver;

            String nrr =  "0.000";
            // Net run rate is runs per over scored minus runs per over conceded. For example, 300
            // runs off 240 balls is 40 overs, or 7.5; 280 runs off 300 balls is 50 overs, or 5.6;
            // the result is 1.9, formatted "1.900". If either side has no balls, the rate stays
            // "0.000" instead of dividing by zero.
            if(FOROv > 0 && AgainstOv > 0){
                // An int divided by a float is computed in float, so no integer truncation happens
                // here.
                final float nrr_float =  (FORscores/FOROv) - (Against_scores/AgainstOv);
                nrr =  df.format(nrr_float);
            }

            // Replaces the "0" placeholder with the derived points and the formatted rate, keeping
            // the lists aligned by index.
            points_arr.set(i, "" + points);
            tmp_nrr_arr.set(i, nrr);

        }





        /* sorting on points and nrr both */
        pts_teamIds_arr               = new ArrayList<String>();
        // The pts_ lists are recreated on every call, so rows from an earlier call never carry
        // over.
        pts_teamImgUrls_arr               = new ArrayList<String>();
        pts_teamNames_arr               = new ArrayList<String>();
        pts_teamGroup_arr               = new ArrayList<String>();
        pts_matches_arr             = new ArrayList<String>();
        pts_wins_arr                = new ArrayList<String>();
        pts_loss_arr                = new ArrayList<String>();
        pts_tie_arr                 = new ArrayList<String>();
        pts_noresult_arr            = new ArrayList<String>();
        pts_points_arr              = new ArrayList<String>();
        pts_nrr_arr                 = new ArrayList<String>();
        pts_FORscores_arr           = new ArrayList<String>();
        pts_FORBalls_arr            = new ArrayList<String>();
        pts_FOROv_arr               = new ArrayList<String>();
        pts_Against_scores_arr      = new ArrayList<String>();
        pts_Against_Balls_arr       = new ArrayList<String>();
        pts_Against_Ov_arr          = new ArrayList<String>();


        String tT;
        String[][] tmp_points_and_nrr;
        // Receives the points, run rates and ids as parallel lists. The third element of each
        // returned row is treated as a team id. Only returned rows are copied below, so the number
        // of rows shown equals the length of the result.
        tmp_points_and_nrr = MainActivity.arraySort_DescDesc(points_arr, tmp_nrr_arr, tmp_teamIds_arr);
        for (String[] tS1 : tmp_points_and_nrr) {
            // Maps a sorted row back to its unsorted index. An id not found gives -1, and get(-1)
            // then throws; with duplicate ids the first match always wins.
            int p = tmp_teamIds_arr .indexOf(tS1[2]);

            pts_teamIds_arr.add(tmp_teamIds_arr.get(p));
            // Logos and names are looked up per team here, and only for display; they play no part
            // in the tally.
            tT = TournamentActivity_Cricket.getTeamLogo(tmp_teamIds_arr.get(p));
            pts_teamImgUrls_arr.add(tT);
            tT = TournamentActivity_Cricket.getTeamname(tmp_teamIds_arr.get(p));
            pts_teamNames_arr.add(tT);
            pts_teamGroup_arr.add(teamGroup_arr.get(p));
            pts_matches_arr.add(matches_arr.get(p));
            pts_wins_arr.add(wins_arr.get(p));
            pts_loss_arr.add(loss_arr.get(p));
            pts_tie_arr.add(tie_arr.get(p));
            pts_noresult_arr.add(noresult_arr.get(p));
            pts_points_arr.add(points_arr.get(p));
            pts_nrr_arr.add(tmp_nrr_arr.get(p));
            pts_FORscores_arr.add(FORscores_arr.get(p));
            pts_FORBalls_arr.add(FORBalls_arr.get(p));
            pts_FOROv_arr.add(FOROv_arr.get(p));
            pts_Against_scores_arr.add(Against_scores_arr.get(p));
            pts_Against_Balls_arr.add(Against_Balls_arr.get(p));
            pts_Against_Ov_arr.add(Against_Ov_arr.get(p));
        }




        /* now break the arrays according to groups */
        tmp_teamIds_arr               = new ArrayList<String>();
        // The tmp_ lists are replaced rather than cleared, and from here on they hold display
        // rows. The pts_ lists built above keep the sorted order that showOnScreen_table reads
        // from.
        tmp_teamNames_arr               = new ArrayList<String>();
        tmp_teamImgUrls_arr               = new ArrayList<String>();
        tmp_teamGroup_arr               = new ArrayList<String>();
        tmp_matches_arr             = new ArrayList<String>();
        tmp_wins_arr                = new ArrayList<String>();
        tmp_loss_arr                = new ArrayList<String>();
        tmp_tie_arr                 = new ArrayList<String>();
        tmp_noresult_arr            = new ArrayList<String>();
        tmp_points_arr              = new ArrayList<String>();
        tmp_nrr_arr                 = new ArrayList<String>();
        tmp_FORscores_arr           = new ArrayList<String>();
        tmp_FORBalls_arr            = new ArrayList<String>();
        tmp_FOROv_arr               = new ArrayList<String>();
        tmp_Against_scores_arr      = new ArrayList<String>();
        tmp_Against_Balls_arr       = new ArrayList<String>();
        tmp_Against_Ov_arr          = new ArrayList<String>();


        // Groups numbered 1 to No_of_Groups map to the labels "Group A" to "Group T". A group
        // numbered above 20 gets no call, and with zero groups no adapter is ever set, so the list
        // stays empty.
        for (int i = 1; i <= TournamentActivity_Cricket.No_of_Groups; i++) {
            if(i == 1){ showOnScreen_table("Group A"); }
            else if(i == 2){ showOnScreen_table("Group B");}
            else if(i == 3){ showOnScreen_table("Group C"); }
            else if(i == 4){ showOnScreen_table("Group D"); }
            else if(i == 5){ showOnScreen_table("Group E"); }
            else if(i == 6){ showOnScreen_table("Group F"); }
            else if(i == 7){ showOnScreen_table("Group G"); }
            else if(i == 8){ showOnScreen_table("Group H"); }
            else if(i == 9){ showOnScreen_table("Group I"); }
            else if(i == 10){ showOnScreen_table("Group J"); }
            else if(i == 11){ showOnScreen_table("Group K"); }
            else if(i == 12){ showOnScreen_table("Group L"); }
            else if(i == 13){ showOnScreen_table("Group M"); }
            else if(i == 14){ showOnScreen_table("Group N"); }
            else if(i == 15){ showOnScreen_table("Group O"); }
            else if(i == 16){ showOnScreen_table("Group P"); }
            else if(i == 17){ showOnScreen_table("Group Q"); }
            else if(i == 18){ showOnScreen_table("Group R"); }
            else if(i == 19){ showOnScreen_table("Group S"); }
            else if(i == 20){ showOnScreen_table("Group T"); }

        }



    }






    /**
     * Appends one header row and then that group's teams to the tmp_ lists, and rebinds the
     * adapter over the complete lists. Because the lists keep growing across calls, the binding
     * after the last group shows every group in order. Within a group, teams keep their pts_
     * order.
     */
    private void showOnScreen_table(String type){

        // A header row uses the id "header", carries the group label in the group column and "-"
        // everywhere else. It is added to all seventeen lists so the indexes stay aligned.
        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(type);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-");
        tmp_noresult_arr.add("-");
        tmp_points_arr.add("-");
        tmp_nrr_arr.add("-");
        tmp_FORscores_arr.add("-");
        tmp_FORBalls_arr.add("-");
        tmp_FOROv_arr.add("-");
        tmp_Against_scores_arr.add("-");
        tmp_Against_Balls_arr.add("-");
        tmp_Against_Ov_arr.add("-");

        for (int i = 0; i < pts_teamIds_arr.size(); i++) {

            // The group match is an exact string comparison. A team whose stored group text equals
            // none of the generated labels appears under no header.
            if(pts_teamGroup_arr.get(i).equals(type)){

                tmp_teamIds_arr.add(pts_teamIds_arr.get(i));
                tmp_teamNames_arr.add(pts_teamNames_arr.get(i));
                tmp_teamImgUrls_arr.add(pts_teamImgUrls_arr.get(i));
                tmp_teamGroup_arr.add(pts_teamGroup_arr.get(i));
                tmp_matches_arr.add(pts_matches_arr.get(i));
                tmp_wins_arr.add(pts_wins_arr.get(i));
                tmp_loss_arr.add(pts_loss_arr.get(i));
                tmp_tie_arr.add(pts_tie_arr.get(i));
                tmp_noresult_arr.add(pts_noresult_arr.get(i));
                tmp_points_arr.add(pts_points_arr.get(i));
                tmp_nrr_arr.add(pts_nrr_arr.get(i));
                tmp_FORscores_arr.add(pts_FORscores_arr.get(i));
                tmp_FORBalls_arr.add(pts_FORBalls_arr.get(i));
                tmp_FOROv_arr.add(pts_FOROv_arr.get(i));
                tmp_Against_scores_arr.add(pts_Against_scores_arr.get(i));
                tmp_Against_Balls_arr.add(pts_Against_Balls_arr.get(i));
                tmp_Against_Ov_arr.add(pts_Against_Ov_arr.get(i));

            }

        }

        // getContext is null when the fragment is not attached. The rows are still appended, but
        // no adapter is set in that case.
        if (getContext() != null) {
            PointsTableAdapter custAdp = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr, tmp_noresult_arr, tmp_points_arr, tmp_nrr_arr, tmp_FORscores_arr, tmp_FORBalls_arr, tmp_FOROv_arr, tmp_Against_scores_arr, tmp_Against_Balls_arr, tmp_Against_Ov_arr, TournamentActivity_Cricket.SportsType, "View", "");
            listview.setAdapter(custAdp);
            // Single-choice mode lets at most one row be checked at a time.
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }


    }




}
