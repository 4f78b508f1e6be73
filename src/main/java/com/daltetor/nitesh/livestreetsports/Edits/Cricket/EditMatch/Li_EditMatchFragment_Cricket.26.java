package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Fragment that edits an innings by writing straight into the static fields and lists of
 * EditMatchInningActivity_Cricket. Those lists are parallel, indexed by a player's position in
 * BattingPID_arrList or BowlingPID_arrList, and hold numbers as strings, so every count goes
 * through Integer.parseInt and back.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    /**
     * Must be set before checkSave_obstruct runs, which dismisses it.
     */
    BottomSheetDialog bottomDialog;

    // Records a batsman out for obstructing the field, in a super over or in the regular innings
    public void checkSave_obstruct(int totRuns, String obstring, String ball, String RunsTeam) {
        // ball is matched against "Fair Delivery", "No Ball" and "Wide Ball", and RunsTeam against
        // "Bat Runs", "Bye Runs" and "Leg-Bye Runs". totRuns excludes the wide or no-ball penalty,
        // which is added here. obstring is compared with the batting ID lists and with the current
        // striker. For any other ball value, no score, ball or commentary list in this method is
        // updated; the batsman is still cleared from the crease.
        int bowInd, index, bowlerOvers, bowlerBalls;
        // Super-over balls update only the tie* lists, the superOver* counters and the commentary.
        // Bowler figures, partnerships, extras totals and fall-of-wicket entries are not touched
        // on this path.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Any "canChange" flag is reset to "-" on both ends, whichever batsman is out.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            // obstring must be present in tieBattingPID_arrList. Otherwise indexOf returns -1 and
            // set throws IndexOutOfBoundsException before anything is scored.
            index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(obstring);
            // The dismissal is written before the ball type is checked, so it is recorded for
            // every ball value.
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(index, "Obstructing the Field");

            if (ball.equals("Fair Delivery")) {
                // superOverBalls is raised before the label is built, so the first legal ball of
                // the super over shows as "0.1". Only a fair delivery advances this count.
                EditMatchInningActivity_Cricket.superOverBalls++;
                EditMatchInningActivity_Cricket.superOverWickets++;    // wicket += 1

                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns; //Score

                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // Only when RunsTeam is one of the three handled values does every com* list gain
                // exactly one entry for this ball, which keeps those lists index-aligned.
                if (RunsTeam.equals("Bat Runs")) { // ============================================ Bat Runs ===========================================================
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        // Over markers follow one pattern: "2+W", "2b+W", "2lb+W", "nb+2+W",
                        // "nb+2b+W", "nb+2lb+W", "wd+2+W". With 0 runs they collapse to "W",
                        // "nb+W" or "wd+W".
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run, OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs, OUT");

                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }

                    // Bat runs go to the striker even when the non-striker is the one out, and the
                    // striker is also charged with the ball faced.
                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { //---------------------------------- Bye Runs ---------------------------------------------------------------
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes, OUT");

                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else { //---------------------------------- Leg Bye Runs ---------------------------------------------------------------
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    }
                    // Byes and leg byes give the striker a ball faced but no runs.
                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                }
            } else if (ball.equals("No Ball")) {

                // Extras in a super over leave superOverBalls alone, so the label shows the ball
                // still to come. After two legal balls this reads "0.3" and the count stays at 2.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) {      // ======================================= Bat Runs
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run(no ball), OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs(no ball), OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }

                    // One penalty run is added on top of totRuns, so a no ball with 2 bat runs
                    // puts 3 on the super-over score.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.superOverWickets++;

                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { // bye runs
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else { // leg bye runs
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    }

                    // Byes and leg byes off a no ball still add totRuns plus the penalty run to
                    // the score. The striker is credited only with a ball faced.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.superOverWickets++;

                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                }
            } else if (ball.equals("Wide Ball")) {
                // update score
                int RunsDisplay = totRuns + 1;
                // RunsDisplay is the one-run wide penalty plus the runs taken. With totRuns 2 the
                // over shows "wd+2+W", the text is "3 wides, OUT" and the super-over score rises
                // by 3.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // A wide leaves the striker's balls faced unchanged.
                if (totRuns == 0) {   // 0 runs
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " wide, OUT");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + totRuns + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(RunsDisplay + " wides, OUT");
                }
                EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + RunsDisplay; //Score
                EditMatchInningActivity_Cricket.superOverWickets++;
            }

            // Anyone other than the current tieStriker is treated as the non-striker. The vacant
            // end is set to "-" before checkShowSaveData runs, so that call sees it.
            if (obstring.equals(EditMatchInningActivity_Cricket.tieStriker)) { // striker update
                EditMatchInningActivity_Cricket.tieStriker = "-";   // Out
                checkShowSaveData();
            } else { // non striker update
                EditMatchInningActivity_Cricket.tieNon_Striker = "-";   // Out
                checkShowSaveData();
            }
        } else { // Normal Out
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }

            // LastOutBatsmen is set before the branches because the commentary rows below read it
            // as the dismissed batsman.
            EditMatchInningActivity_Cricket.LastOutBatsmen = obstring;

            // bowInd must be found in BowlingPID_arrList, since every bowler list on this path is
            // indexed with it.
            bowInd = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

            // This runs before any counter changes. The dismissal is passed as "no wicket", and
            // nothing in this method adds to the bowler's wicket tally, since obstructing the
            // field is not credited to the bowler.
            checkForHattrick(bowInd, "no wicket", "-");  // check for hattrick

            if (ball.equals("Fair Delivery")) {
                // The legal-ball counters move first, so the fall-of-wicket over and the
                // commentary label below already include this ball. With 3 overs done and 3 balls
                // bowled, the wicket is recorded at "3.4".
                EditMatchInningActivity_Cricket.curOverBalls++;
                EditMatchInningActivity_Cricket.curPship_balls++;

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns;//Run
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + totRuns;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns; //Score
                // curWickets is raised before WicketNo is written, so the third wicket to fall
                // stores "3". FallAtScore is written after curScore is updated, so it includes
                // this ball's runs.
                EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                // The partnership is archived with this ball's run and ball already added. The
                // running totals then restart at 0 for the next pair.
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

                // This is called for the dismissed batsman before this ball's runs are added. If
                // he is the striker, the call near the end of the bat-runs branch repeats the
                // check with his new total.
                checkBatsmen_HighestScore(index); // Batsman highest Score

                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) { // ==================== Out and Bat Runs ================== //
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A dot is booked for the bowler only when no bat runs were scored.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowInd)) + 1));
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        // Regular-innings rows carry "-" in comStatsComm, where super-over rows
                        // carry "super over".
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run, OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    // highestScore holds the striker's runs before this ball. checkForFastestScore
                    // receives it after the runs and balls lists are updated, so both the old and
                    // the new totals are available to it.
                    int highestScore = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(index)) + totRuns));  //striker- runs

                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index)) + totRuns));
                    // These per-batsman partnership figures are updated before the snapshot at the
                    // end of the ball branch, so the archived shares include this ball.
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    checkForFastestScore(index, highestScore); // check fastest Score
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    // checkBowler_BBI is called after the runs change, so it sees this ball's
                    // runs.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + totRuns;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + totRuns));
                    checkBowler_BBI(bowInd); // best bowling bowler

                    bowlerOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd));
                    // Math.round is needed because the overs string goes through a double. "2.3"
                    // parses to 2.3, and (2.3 - 2) * 10 comes out just under 3, which a plain cast
                    // would cut to 2. With rounding the balls are 3, then 4 after the increment,
                    // giving "2.4". Nothing here carries into the next over, so "2.5" becomes
                    // "2.6".
                    bowlerBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd)) - bowlerOvers) * 10);
                    bowlerBalls++;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowInd, bowlerOvers + "." + bowlerBalls);
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {

                    if (RunsTeam.equals("Bye Runs")) { // Bye Runs ================================
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else { // Leg Bye Runs ================================
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    bowlerOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd));
                    bowlerBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd)) - bowlerOvers) * 10);
                    bowlerBalls++;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowInd, bowlerOvers + "." + bowlerBalls);
                    // BowlerDot rises by one here whatever totRuns is, and BowlerRuns is never
                    // touched on this path, so byes and leg byes stay out of the bowler's figures.
                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowInd)) + 1));
                }

                // Each batsman's partnership share is copied out and reset to "0". Every ball
                // branch appends once to each of the PshipPartners and Partnership lists, so the
                // same index in all of them describes one stand.
                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

            } else if (ball.equals("No Ball")) {
                // update score
                EditMatchInningActivity_Cricket.NoBall_total++;
                // A no ball adds to the partnership's balls even though it does not advance
                // curOverBalls. curPship_runs takes the penalty run too, so 1 bye off a no ball
                // adds 2. NoBall_total counts deliveries, one per no ball, whatever totRuns is.
                EditMatchInningActivity_Cricket.curPship_balls++;
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + totRuns + 1;

                // A no ball does not advance curOverBalls, so the commentary shows the next ball
                // number while FallAtOver below uses the unchanged count. With 3 overs done and 2
                // legal balls, the commentary reads "3.3" and the fall of wicket is stored as
                // "3.2". The wide branch below labels its ball the same way.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) {      // ======================================= Bat Runs
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run(no ball), OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs(no ball), OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }

                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns + 1;//Run
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns + 1;
                    // Bat runs off a no ball add totRuns plus one to the over, the innings and the
                    // bowler. Four off a no ball puts 5 on each, while the striker is credited
                    // with 4 runs and one ball faced.
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    // This first check is for the dismissed batsman, made before this ball's runs
                    // reach the striker; the striker is checked again after his update.
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    //striker update runs
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    int highestScore = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(index)) + totRuns));  //striker- runs

                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index)) + totRuns));
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));
                    checkForFastestScore(index, highestScore); // check fastest Score
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + totRuns + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + totRuns + 1));
                    checkBowler_BBI(bowInd); // best bowling bowler
                    // One per no ball, not the runs scored off it.
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowInd)) + 1));
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { // Bye Run
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else { // leg Bye
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }

                    // Byes and leg byes off a no ball still put totRuns plus one on the team
                    // score, but the bowler is charged only the one penalty run below. For
                    // example, 2 leg byes off a no ball add 3 to curScore and 1 to BowlerRuns.
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns + 1;//Run
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    // With byes or leg byes the striker is credited only with the ball faced.
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker update
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring); // out batsman update
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + 1));
                    checkBowler_BBI(bowInd); // best bowling bowler
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowInd)) + 1));
                }

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");
            } else if (ball.equals("Wide Ball")) {
                // update score
                int RunsDisplay = totRuns + 1;
                // Wide_total takes the penalty and the runs taken together, so 2 run off a wide
                // adds 3. The same RunsDisplay is charged to the bowler and to BowlerExtrasWide
                // further down.
                EditMatchInningActivity_Cricket.Wide_total = EditMatchInningActivity_Cricket.Wide_total + RunsDisplay;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (totRuns == 0) {   // 0 runs
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " wide, OUT");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + totRuns + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(RunsDisplay + " wides, OUT");
                }
                EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + RunsDisplay;
                // Wide runs go into curPship_runs but into neither batsman's BatsmenPshipRuns, and
                // curPship_balls is not raised, because a wide is not a ball faced.
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + RunsDisplay;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + RunsDisplay;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + RunsDisplay; //Score
                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                // The reset comes only after both batsmen's shares are copied; PartnershipRuns
                // above already includes the wide runs.
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                checkBatsmen_HighestScore(index); // Batsman highest Score

                EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + RunsDisplay;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + RunsDisplay));
                checkBowler_BBI(bowInd); // best bowling bowler

                // BowlerExtrasWide accumulates wide runs (RunsDisplay), whereas BowlerExtrasNoBall
                // counts one per no ball.
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowInd)) + RunsDisplay));
            }

            // Same rule as in the super over: a batsman who is not the striker clears the
            // non-striker's end, and "-" is in place before checkShowSaveData runs.
            if (obstring.equals(EditMatchInningActivity_Cricket.Striker)) { // striker update
                EditMatchInningActivity_Cricket.Striker = "-";   // Out
                checkShowSaveData();
            } else { // non striker update
                EditMatchInningActivity_Cricket.Non_Striker = "-";   // Out
                checkShowSaveData();
            }
        }
        // This is reached on every path, including an unrecognised ball value, so bottomDialog
        // must already be assigned.
        bottomDialog.dismiss();
    }
}
