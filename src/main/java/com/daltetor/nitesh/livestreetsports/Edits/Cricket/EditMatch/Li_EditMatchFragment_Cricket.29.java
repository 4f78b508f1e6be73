package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * All the scoring state this fragment changes lives in static fields of
 * EditMatchInningActivity_Cricket. Those fields are shared with every other screen that reads
 * them.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    /**
     * Must be assigned before checkSave_runout runs, because that method always ends by calling
     * dismiss on it.
     */
    BottomSheetDialog bottomDialog;
    
    /**
     * Records a run-out on one delivery by changing the static match state in
     * EditMatchInningActivity_Cricket in place, then dismisses the bottom sheet. deliveryType is
     * expected to be "Fair Delivery", "No Ball" or "Wide Ball". runType is expected to be "Bat
     * Runs", "Bye Runs" or "Leg-Bye Runs", and is not read for wides. runs is the number of runs
     * completed before the run-out.
     */
    public void checkSave_runout(final int runs,final String batsmanOut,final String fielderName,
                                 final String fielder2Name,final String deliveryType,
                                 final String runType) {
        // Any TieState containing "Super Over" takes this branch. It updates only the super over
        // tallies and the tie* lists, and leaves the main innings totals, partnerships,
        // fall-of-wicket and bowler figures untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Recording a ball clears a pending "canChange" state at each end. Any other state
            // value is left as it is.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            if (deliveryType.equals("Fair Delivery")) {
                EditMatchInningActivity_Cricket.superOverBalls++;
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs;
                EditMatchInningActivity_Cricket.superOverWickets++;
                // The super over is a single over, so the over part of the label is always 0. On
                // the third legal ball it reads "0.3".
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + EditMatchInningActivity_Cricket.superOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                // Every delivery appends exactly one entry to each com*_arrList and to
                // CurrentOverArray_arrList, so entry i of each list describes the same ball. Any
                // new case must append to all of them.
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                // batsmanOut must be one of tieBattingPID_arrList, or indexOf returns -1 and set
                // throws IndexOutOfBoundsException.
                int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");

                if (runType.equals("Bat Runs")) {
                    // With no runs the over shows a bare "W". Otherwise runs are shown before the
                    // wicket, and the commentary uses the singular only for exactly 1 run.
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run, OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs, OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }
                    // Bat runs off the super over ball go to the striker, along with one ball
                    // faced. The per-batsman figures are stored as strings and parsed each time,
                    // so a non-numeric entry throws NumberFormatException.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(pos2));
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(pos2, "" + runs1);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    } else {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    }
                    // Byes and leg byes add nothing to the striker's runs, but still count as a
                    // ball faced.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                }


            } else if (deliveryType.equals("No Ball")) {
                // A no-ball is not a legal delivery, so superOverBalls is left alone and the label
                // shows the ball being bowled. After two legal balls the label is "0.3", and the
                // next legal ball is still numbered 3.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                if (runType.equals("Bat Runs")) {
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball), OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs(no ball), OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    }
                    // The extra 1 is the no-ball penalty, added to the super over score on top of
                    // the runs taken. With runs = 2 the score rises by 3.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs + 1;
                    EditMatchInningActivity_Cricket.superOverWickets++;
                    int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(pos2));
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(pos2, "" + runs1);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball/OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    }
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs + 1;
                    EditMatchInningActivity_Cricket.superOverWickets++;
                    // On a no-ball with byes or leg byes in the super over, the striker gets a
                    // ball faced but no runs. The score above still includes the penalty run.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);
                    int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");

                }


            } else if (deliveryType.equals("Wide Ball")) {
                // A wide's penalty run is added on top of any runs taken. With runs = 2, wide is
                // 3, the over shows "wd+2+W" and the commentary says "3 wides, OUT". The batsman's
                // balls-faced count is not touched, because a wide is not a ball faced.
                int wide = runs + 1;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // With no runs the wide still scores 1, so the commentary says "1 wide" rather
                // than "0 wides".
                if (runs == 0) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + runs + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(wide + " wides, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + wide;
                EditMatchInningActivity_Cricket.superOverWickets++;
                int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");
            }

            // Whichever player was run out leaves that end empty ("-"). Any batsmanOut that is not
            // the striker is treated as the non-striker, so the caller must pass one of the two.
            if (batsmanOut.equals(EditMatchInningActivity_Cricket.tieStriker)) {
                EditMatchInningActivity_Cricket.tieStriker = "-";
                checkShowSaveData();
            } else {
                EditMatchInningActivity_Cricket.tieNon_Striker = "-";
                checkShowSaveData();
            }
        }
        else {

            // Same as in the super over branch: only the exact value "canChange" is cleared, for
            // each end.
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";

            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";

            }
            // LastOutBatsmen has to be set before any comOutBatsmen_arrList entry below, because
            // the normal-innings branches read it from there. The super over branch uses
            // batsmanOut directly.
            EditMatchInningActivity_Cricket.LastOutBatsmen = batsmanOut;
            int bp = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
            // A run-out is not credited to the bowler, so the hat-trick check is told "no wicket"
            // for this ball. bp is looked up once here and reused for every bowler list below.
            // CurrentBowler must be in BowlingPID_arrList, or indexOf returns -1 and the later
            // get/set calls throw.
            checkForHattrick(bp, "no wicket", "-");
            if (deliveryType.equals("Fair Delivery")) {

                EditMatchInningActivity_Cricket.curOverBalls++;
                EditMatchInningActivity_Cricket.curPship_balls++;

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs;
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs;

                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;


                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                // The partnership ending with this wicket is stored with its runs and balls before
                // the counters are reset. On a fair delivery, curPship_balls already includes the
                // wicket ball. The five partnership lists grow together and share indices.
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                // The wicket ends the partnership, so the next pair starts from zero.
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;
                // curOverBalls was already incremented above, so this label names the wicket ball
                // itself. At 3 completed overs with 2 prior balls it reads "3.3".
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                // curWickets and curScore were already updated for this ball, so the fall of
                // wicket includes the runs completed before the run-out. From 45 for 2 with 1 run
                // taken, this records wicket 3 at 46.
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                // On a fair delivery, curOverBalls already counts this ball. The no-ball and wide
                // branches write the same expression without that increment.
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                // The non-striker scored nothing on this ball, but this is their final innings
                // total, so it is checked now. The striker's total is checked further down, after
                // the runs are added.
                if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                    checkBatsmen_HighestScore(pos);
                }

                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);
                if (runType.equals("Bat Runs")) {

                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A fair ball with no bat runs is a dot for the bowler. Run-outs with bat
                        // runs do not add a dot.
                        int bd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bp));
                        bd++;
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bp, "" + bd);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run, OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs, OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }

                    int pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    // The striker's score is kept from before this ball so checkForFastestScore
                    // can compare the before and after totals. It must be read before
                    // BatsmenRuns_arrList is updated on the next lines.
                    int original = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));

                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(pos2, "" + runs1);
                    // Career runs grow by the same bat runs as the innings score, which keeps the
                    // two in step.
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(pos2, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(pos2)) + runs));
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos2));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos2, "" + balls_faced);
                    int pship_runs = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(pos2));
                    pship_runs = pship_runs + runs;
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(pos2, "" + pship_runs);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos2));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos2, "" + pship_balls);
                    //check for fastest and highest score
                    checkForFastestScore(pos2, original);
                    checkBatsmen_HighestScore(pos2);
                    // Only bat runs are charged to the bowler here. Byes and leg byes on a fair
                    // ball are not.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + runs;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br = br + runs;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    // The best-bowling check runs after BowlerRuns_arrList has been updated, so it
                    // sees the runs conceded on this ball.
                    checkBowler_BBI(bp);
                    double bo = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bp));
                    // The decimal digit is the ball count within the bowler's current over, so it
                    // is split off and bumped as an integer. For "2.3", ovrs is 2 and nw is close
                    // to 0.3 but not exact in floating point; Math.round(nw * 10) gives 3, so the
                    // result is "2.4". Plain truncation could give 2 and write "2.3" again.
                    int ovrs = (int) bo;
                    double nw = bo - ovrs;
                    int temp = (int) Math.round(nw * 10);
                    temp++;
                    String stri = "" + ovrs + "." + temp;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bp, stri);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else {
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }
                    int pos_striker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos_striker));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos_striker, "" + balls_faced);
                    int pshiopBall = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos_striker));
                    pshiopBall++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos_striker, "" + pshiopBall);

                    //bowling stats
                    double bo = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bp));
                    // Same split-and-increment as for bat runs: the bowler is charged a legal ball
                    // even though the runs are byes or leg byes. For "0.5", this writes "0.6".
                    int ovrs = (int) bo;
                    double nw = bo - ovrs;
                    int temp = (int) Math.round(nw * 10);
                    temp++;
                    String stri = "" + ovrs + "." + temp;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bp, stri);

                    // A fair ball with only byes or leg byes costs the bowler nothing, so it
                    // counts as a dot for the bowler even when runs is above 0.
                    int db = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bp));
                    db++;

                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bp, "" + db);


                }
                // This copies each batsman's share of the ended partnership into the partner
                // lists, then zeroes it for the next pair. It has to run after the striker's share
                // was updated above, or the wicket ball's runs and ball are lost. BatsmenPos1 and
                // BatsmenPos2 must both be in BattingPID_arrList.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");

            } else if (deliveryType.equals("No Ball")) {
                // One no-ball extra is counted before the run type is examined, so it is added for
                // bat runs, byes and leg byes alike.
                EditMatchInningActivity_Cricket.NoBall_total = EditMatchInningActivity_Cricket.NoBall_total + 1;
                // A no-ball does not advance curOverBalls, so the label uses curOverBalls + 1 for
                // the ball being bowled. At 3 overs and 2 balls the entry reads "3.3" and the
                // count stays at 2.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                if (runType.equals("Bat Runs")) {
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball), OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs(no ball), OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }


                    // The no-ball counts toward the ended partnership's balls, but not toward
                    // curOverBalls, because it is not a legal delivery.
                    EditMatchInningActivity_Cricket.curPship_balls++;

                    // Each running total gets runs plus the 1-run no-ball penalty, and they are
                    // kept in step. With runs = 2 all four rise by 3.
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs + 1;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs + 1;

                    EditMatchInningActivity_Cricket.curWickets++;
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                        checkBatsmen_HighestScore(pos);
                    }

                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                    int pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);

                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));
                    // The pre-ball score has to be captured before runs1 is increased, because
                    // checkForFastestScore needs both values.
                    int original = runs1;
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(pos2, "" + runs1);
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(pos2, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(pos2)) + runs));
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos2));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos2, "" + balls_faced);
                    int pship_runs = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(pos2));
                    pship_runs = pship_runs + runs;
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(pos2, "" + pship_runs);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos2));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos2, "" + pship_balls);

                    //check for fastest and highest score
                    checkForFastestScore(pos2, original);
                    checkBatsmen_HighestScore(pos2);
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + runs + 1;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br = br + runs + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    checkBowler_BBI(bp);

                    // Each no-ball adds 1 to the bowler's no-ball extras, however many runs came
                    // off it.
                    int expi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bp));
                    expi++;
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bp, "" + expi);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        // The byes themselves go to Bye_total. The no-ball penalty was already
                        // added to NoBall_total above.
                        EditMatchInningActivity_Cricket.Bye_total += runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else {
                        EditMatchInningActivity_Cricket.LegBye_total += runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball/OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }

                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs + 1;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs + 1;

                    EditMatchInningActivity_Cricket.curWickets++;
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    // With byes or leg byes off a no-ball, the striker is charged a ball faced and
                    // a partnership ball but no runs. Here curPship_balls is not incremented,
                    // unlike the bat-runs no-ball case.
                    int pos1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos1));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos1, "" + pship_balls);
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos1));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos1, "" + balls_faced);

                    int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                        checkBatsmen_HighestScore(pos);
                    }

                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                    // On a no-ball with byes or leg byes, the bowler is charged only the 1-run
                    // penalty. The byes go to Bye_total or LegBye_total instead, so
                    // bowlerGivenRuns and BowlerRuns_arrList rise by 1 whatever runs is.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns++;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br++;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    checkBowler_BBI(bp);

                    int expi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bp));
                    expi++;
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bp, "" + expi);

                }

                // Same snapshot-and-reset as on a fair delivery. It comes after the branches above
                // have added this ball to the striker's partnership figures.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");
            } else if (deliveryType.equals("Wide Ball")) {
                // wide = runs + 1 includes the penalty run. The whole amount goes to Wide_total,
                // the team score, the partnership, and the bowler's runs and wide extras. For runs
                // = 0, every one of these rises by 1.
                int wide = runs + 1;
                EditMatchInningActivity_Cricket.Wide_total += wide;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (runs == 0) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + runs + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(wide + " wides, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                }
                // A wide adds runs but no ball to the over or the partnership, so curPship_balls
                // is stored unchanged below.
                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + wide;

                EditMatchInningActivity_Cricket.curPship_runs += wide;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + wide;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + wide;

                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                // For a wide, no batsman's partnership share changes on this ball, so the shares
                // are copied out as they stand and then zeroed.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");


                int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                    checkBatsmen_HighestScore(pos);
                }

                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + wide;
                int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                br = br + wide;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                checkBowler_BBI(bp);


                // The bowler's wide extras grow by the full wide amount, penalty included. For
                // runs = 1 they rise by 2.
                int exwi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bp));
                exwi = exwi + wide;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bp, "" + exwi);


            }

            // The dismissed end is marked "-" so a replacement can be chosen, then the save check
            // runs the same way for both ends.
            if (batsmanOut.equals(EditMatchInningActivity_Cricket.Striker)) {
                EditMatchInningActivity_Cricket.Striker = "-";
                checkShowSaveData();

            } else {
                EditMatchInningActivity_Cricket.Non_Striker = "-";
                checkShowSaveData();

            }

        }

        // The sheet is closed on every path that gets this far. An exception thrown above skips
        // this call and leaves the sheet open.
        bottomDialog.dismiss();
    }
    
}
