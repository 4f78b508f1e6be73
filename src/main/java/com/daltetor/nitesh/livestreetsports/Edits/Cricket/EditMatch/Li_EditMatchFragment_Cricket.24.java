package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;

/**
 * This fragment writes wickets directly into the static scoring lists and counters of
 * EditMatchInningActivity_Cricket.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner{

    /**
     * TieState is read through this instance, while the rest of the match state is static on the
     * activity class. It must be set before OK is pressed.
     */
    EditMatchInningActivity_Cricket LIA;
    /**
     * This must be non-null when OK is pressed, because the OK handler dismisses it.
     */
    BottomSheetDialog bottomDialog;

                // Asks whether the wicket fell on a fair delivery or a no ball and records the dismissal
                public void checkSave_OtherWkt_extras(final String wktDetails) {

                    // Order matters: position 0 is treated as a fair delivery and any other
                    // position as a no ball.
                    final String[] type_arr = {"Fair Delivery", "No Ball"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The title text is the same string stored as the batsman's out details.
                    builder.setTitle(wktDetails);
                    builder.setCancelable(true);

                    // The choice is read from the list view when OK is pressed, so nothing is
                    // needed here. Item 0 is preselected, so OK without a tap records a fair
                    // delivery.
                    builder.setSingleChoiceItems(type_arr, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AlertDialog dialog = (AlertDialog) dialogInterface;
                            int pos = dialog.getListView().getCheckedItemPosition();
                            final String type = type_arr[pos];

                            final String ballType;
                            if (pos == 0)
                                ballType = "Fair Delivery";
                            else
                                ballType = "No Ball";

                            // Super Over deliveries update only the tie fields and superOver
                            // counters, leaving the main innings totals untouched.
                            if (LIA.TieState.contains("Super Over")) {

                                // A striker or non-striker state still at "canChange" is set to
                                // "-" once a wicket is recorded, and other values are kept.
                                if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.tieStrikerState = "-";
                                if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.tieNonStrikerState = "-";

                                // This is captured before tieStriker is reset to "-" at the end of
                                // this branch.
                                final String tieStriker = EditMatchInningActivity_Cricket.tieStriker;
                                // tieStriker must be present in tieBattingPID_arrList, because
                                // indexOf returns -1 otherwise and the set below throws.
                                final int tieIndex = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(tieIndex, wktDetails);

                                if (ballType.equals("No Ball")) {

                                    //update team wickets, overs, and add ball details
                                    EditMatchInningActivity_Cricket.superOverWickets++;
                                    // The no ball itself is worth one run.
                                    EditMatchInningActivity_Cricket.superOverScore++;
                                    // In both branches, the com lists are appended together with
                                    // one entry each per delivery, keeping them the same length.
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                                    // A no ball adds a run and a wicket but does not advance
                                    // superOverBalls, so with 2 balls bowled the label stays
                                    // "0.2". The fair branch increments first and labels "0.3".
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(tieStriker);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                                    //update batsman balls faced
                                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(tieIndex, (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(tieIndex)) + 1) + "");

                                }
                                else {

                                    //update  team wickets, overs, and add ball details
                                    EditMatchInningActivity_Cricket.superOverWickets++;
                                    EditMatchInningActivity_Cricket.superOverBalls++;
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(tieStriker);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                                    //update batsman balls faced
                                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(tieIndex, (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(tieIndex)) + 1) + "");

                                }

                                EditMatchInningActivity_Cricket.tieStriker = "-";
                                checkShowSaveData();
                            }
                            else {

                                //-------------mark wicket

                                if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.StrikerState = "-";
                                // This applies the same rule as the Super Over branch to the main
                                // innings state.
                                if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.NonStrikerState="-";

                                // This is saved before Striker is cleared to "-" further down, so
                                // LastOutBatsmen keeps the dismissed batsman's id.
                                EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
                                // Striker and CurrentBowler must be present in their PID lists,
                                // because an index of -1 makes the later set calls throw.
                                int index_bat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                                int index_bob = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

                                String howout;
                                //checkfor hattrik
                                checkForHattrick(index_bob, "no wicket", "-");

                                if (ballType.equals("No Ball")) {

                                    //update team runs, wickets, and add ball details
                                    howout = "no ball, OUT";

                                    EditMatchInningActivity_Cricket.NoBall_total++;

                                    EditMatchInningActivity_Cricket.curPship_balls++;
                                    EditMatchInningActivity_Cricket.curPship_runs++;
                                    EditMatchInningActivity_Cricket.curOverRuns++;
                                    EditMatchInningActivity_Cricket.thisOverRuns++;

                                    EditMatchInningActivity_Cricket.curScore++;
                                    EditMatchInningActivity_Cricket.curWickets++;
                                    EditMatchInningActivity_Cricket.thisOverWkts++;

                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                                    // curOverBalls is not advanced on a no ball, so the label
                                    // repeats the current count. With 3.2 bowled it reads "3.2",
                                    // where the fair delivery branch would read "3.3".
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add(howout);
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");


                                    //batsmen details
                                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index_bat)) + 1) + "");
                                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index_bat)) + 1) + "");

                                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index_bat, wktDetails);
                                    // Wicket number, fall score and fall over are read after the
                                    // counters above were incremented. At 45/3, a no ball wicket
                                    // records wicket 4 at score 46 with the no ball run included,
                                    // and the over label stays on the current ball count.
                                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index_bat, EditMatchInningActivity_Cricket.curWickets+"");
                                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index_bat, EditMatchInningActivity_Cricket.curScore+"");
                                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index_bat, EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);


                                    //------------------Get high score and its info
                                    checkBatsmen_HighestScore(index_bat);

                                    //bowler details
                                    EditMatchInningActivity_Cricket.bowlerGivenRuns++;

                                    // A no ball wicket charges the bowler one run and one no ball
                                    // extra, but leaves the bowler's overs and dots unchanged.
                                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index_bob)) +1) + "");

                                    checkBowler_BBI(index_bob);
                                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(index_bob)) + 1) + "");
                                }
                                else {

                                    // update team overs, wickets, and add ball details
                                    howout = "OUT";

                                    EditMatchInningActivity_Cricket.curOverBalls++;

                                    EditMatchInningActivity_Cricket.curPship_balls++;
                                    EditMatchInningActivity_Cricket.curWickets++;
                                    EditMatchInningActivity_Cricket.thisOverWkts++;

                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add(howout);
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                                    //batsmen details
                                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index_bat)) + 1) + "");
                                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index_bat)) + 1) + "");

                                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index_bat, wktDetails);
                                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index_bat, EditMatchInningActivity_Cricket.curWickets+"");
                                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index_bat, EditMatchInningActivity_Cricket.curScore+"");
                                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index_bat, EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);

                                    //------------------Get high score and its info
                                    checkBatsmen_HighestScore(index_bat);

                                    //bowler details
                                    String toChange = EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index_bob);
                                    int oversFor = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index_bob));
                                    // The fractional part of a value such as "4.3" holds balls,
                                    // not tenths. Math.round keeps 0.3 * 10 from truncating to 2,
                                    // so "4.3" gives overs 4 and balls 3, and "4.4" is written
                                    // back. No carry into the next over is made here.
                                    double balsFor = Math.round((Double.parseDouble(toChange) - oversFor) * 10);
                                    balsFor = balsFor + 1;
                                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(index_bob, (oversFor + "." + ((int) balsFor)));
                                    // The wicket ball counts as a dot for the bowler, and the
                                    // bowler's runs are left unchanged.
                                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(index_bob)) + 1) + "");
                                }

                                // Only the main innings closes a partnership on a wicket; the
                                // Super Over branch records none.
                                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(EditMatchInningActivity_Cricket.curPship_runs+"");
                                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(EditMatchInningActivity_Cricket.curPship_balls+"");
                                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                                int bat_pos1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                                // Each partner's partnership runs and balls are copied into the
                                // partnership lists before being reset to "0"; reversing the order
                                // would store zeros. The out batsman's last ball was already added
                                // above, so it is included.
                                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_pos1));
                                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_pos1));
                                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_pos1, "0");
                                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_pos1, "0");

                                int bat_pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_pos2));
                                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_pos2));
                                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_pos2, "0");
                                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_pos2, "0");

                                // These are zeroed after the values above were appended, so the
                                // next partnership starts from 0 runs and 0 balls.
                                EditMatchInningActivity_Cricket.curPship_balls = 0;
                                EditMatchInningActivity_Cricket.curPship_runs = 0;

                                // Striker is "-" by the time checkShowSaveData runs.
                                EditMatchInningActivity_Cricket.Striker = "-";
                                checkShowSaveData();
                            }

                            // The bottom sheet is dismissed only on OK, so cancelling the alert
                            // leaves it open.
                            bottomDialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

}
