package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;

/**
 * Fragment for editing a cricket match. Scores are read and written directly on the static fields
 * of EditMatchInningActivity_Cricket, so every change here is shared state.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Records one legal delivery credited to the striker. r is the runs, ball_type is "bat", "bye"
     * or "legbye", and extra is "dec", "boundary" or "-". The ball, bowler, striker and
     * out-batsman commentary lists are appended before ball_type is checked. The runs, circle,
     * ball-type and stats lists are appended only inside the three ball_type branches, so any
     * other ball_type leaves the com lists with different lengths.
     */
    public void addRuns_toStriker(final int r, final String ball_type, String extra) {

        // Runs before any of the checks below, so the panel switches even when the ball is then
        // rejected.
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        // A tie state containing "Super Over" is checked before InngState and takes priority.
        // Super over balls use the separate tie* striker, bowler and batting lists.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            // "-" marks an empty batsman slot. When both are empty, the striker is asked for
            // first.
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-") || EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                if(EditMatchInningActivity_Cricket.tieStriker.equals("-")){
                    showBatsmenList_dialog("add Striker");
                }else{
                    showBatsmenList_dialog("add NonStriker");
                }

            } else{
                if(EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")){
                    Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                }else {


                    // After the first recorded ball, "canChange" is cleared to "-". Choosing a
                    // batsman does not clear it by itself.
                    if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.tieStrikerState = "-";
                    }
                    if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
                    }

                    // Precondition: tieStriker must be in tieBattingPID_arrList. Otherwise indexOf
                    // gives -1 and the set calls below throw, after the score and com lists have
                    // already been changed.
                    int sP_index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    // Incremented before it is used in the label below, so the first super over
                    // ball is "0.1". Nothing here resets or carries over after six balls.
                    EditMatchInningActivity_Cricket.superOverBalls=EditMatchInningActivity_Cricket.superOverBalls+1;
                    EditMatchInningActivity_Cricket.superOverScore=EditMatchInningActivity_Cricket.superOverScore+r;

                    // The com* lists are parallel. Each recorded ball must append exactly one
                    // entry to each list, in step, or later entries pair up with the wrong ball.
                    EditMatchInningActivity_Cricket.comBalls_arrList.add( "0." + EditMatchInningActivity_Cricket.superOverBalls);
                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

                    if (ball_type.equals("bat")) {

                        // A declared single is shown as "1d". Because extra is "dec" and not "-",
                        // it never rotates the strike.
                        if(r==1 && extra.equals("dec")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }else if (r == 4 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                            showFOUR_vmx();

                        } else if (r == 6 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                            showSIX_vmx();

                        } else {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "");
                            if (r == 0) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("no run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("0");
                            } else if (r == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                        // In a super over only the tie runs and balls change. No bowler figures,
                        // extras totals or career runs are touched.
                        EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(sP_index)) + 1));


                        // The strike rotates only on odd runs of 1, 3, 5 or 7 with extra "-".
                        // Boundaries, declared runs and odd values above 7 keep the same striker.
                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        // Called after changeStrike so that any saved or shown state already has
                        // the swapped batsmen.
                        checkShowSaveData();

                    }else if(ball_type.equals("bye") || ball_type.equals("legbye")){

                        if(ball_type.equals("bye")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "b");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " byes");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }

                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "lb");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " leg byes");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }

                        }

                        // A bye or leg bye counts as a ball faced but adds nothing to the
                        // batsman's runs. The runs still went into superOverScore above.
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(sP_index)) + 1));

                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        checkShowSaveData();


                    }
                }
            }
        }else if(EditMatchInningActivity_Cricket.InngState.equals("running")){

            //inning has started
            if (EditMatchInningActivity_Cricket.Striker.equals("-") || EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                if(EditMatchInningActivity_Cricket.Striker.equals("-")){
                    showBatsmenList_dialog("add Striker");
                }else{
                    showBatsmenList_dialog("add NonStriker");
                }

            } else{
                if(EditMatchInningActivity_Cricket.BowlerState.equals("not added")){
                    Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                }else {


                    if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.StrikerState = "-";
                    }
                    if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.NonStrikerState = "-";
                    }

                    // Precondition: both IDs must be present in their lists. A -1 index makes the
                    // set calls below throw partway through the update.
                    int sP_index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int bW_index = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
                    // Every counter moves before the label is built. For example, with 3 overs
                    // completed and curOverBalls going from 2 to 3, the ball is logged as "3.3".
                    // There is no rollover into curOversCompleted here.
                    EditMatchInningActivity_Cricket.curOverBalls = EditMatchInningActivity_Cricket.curOverBalls+1;
                    EditMatchInningActivity_Cricket.curPship_balls = EditMatchInningActivity_Cricket.curPship_balls + 1;
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns+r;
                    EditMatchInningActivity_Cricket.curPship_runs  = EditMatchInningActivity_Cricket.curPship_runs + r;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns+r;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + r;

                    EditMatchInningActivity_Cricket.comBalls_arrList.add( EditMatchInningActivity_Cricket.curOversCompleted+ "." + EditMatchInningActivity_Cricket.curOverBalls);
                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

                    // Runs for every legal ball, including byes, with "no wicket". This is what
                    // lets the hat-trick check see a non-wicket ball.
                    checkForHattrick(bW_index,"no wicket","-");

                    if (ball_type.equals("bat")) {

                        if(r==1 && extra.equals("dec")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }else if (r == 4 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("FOUR");
                            // A boundary counts for both the batsman's and the bowler's four
                            // tally. Only r == 4 with extra "boundary" reaches this branch, so a
                            // run-out four is recorded as plain runs.
                            EditMatchInningActivity_Cricket.Batsmen4s_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(sP_index)) + 1));
                            EditMatchInningActivity_Cricket.Bowler4s_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(bW_index)) + 1));
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                            showFOUR_vmx();

                        } else if (r == 6 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.Batsmen6s_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(sP_index)) + 1));
                            EditMatchInningActivity_Cricket.Bowler6s_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(bW_index)) + 1));
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                            showSIX_vmx();

                        } else {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "");
                            if (r == 0) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("no run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("0");
                            } else if (r == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }

                        // Read before the runs are added, so checkForFastestScore gets the
                        // batsman's score from before this ball. Moving this below the set calls
                        // would change what it compares.
                        int currentRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sP_index));
                        EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(sP_index)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(sP_index)) + 1));

                        checkForFastestScore(sP_index, currentRuns);
                        // Runs after the update so the new total is compared.
                        checkBatsmen_HighestScore(sP_index);

                        // Only runs off the bat are charged to the bowler. Byes and leg byes never
                        // reach this line.
                        EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns+r;
                        EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bW_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bW_index)) + r));
                        // Checked after BowlerRuns is updated so the figures include this ball.
                        checkBowler_BBI(bW_index);

                        // advance the bowler's overs ("overs.balls") by one ball
                        int i_fOver = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index));
                        // The fraction is taken times ten and rounded to undo floating-point
                        // error. For example, "2.3" gives 2 and 2.3 − 2 = 0.2999…; times 10 that
                        // rounds to 3, plus one gives "2.4". There is no carry into the whole-over
                        // part, so "2.5" becomes "2.6".
                        int i_sOver = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index)) - i_fOver) * 10) + 1;
                        String over = i_fOver+"."+i_sOver;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bW_index,over+"");

                        // Only r == 0 off the bat counts as a dot here. The nested check repeats
                        // the odd-run test and adds extra "-".
                        if (r == 0) {
                            EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bW_index)) + 1));
                        } else if (r == 1 || r == 3 || r == 5 || r==7) {
                            if((r==1 || r==3 || r==5 || r==7) && extra.equals("-")){
                                changeStrike();
                            }
                        }

                        // Runs after the strike may have changed, as in the super over path.
                        checkShowSaveData();


                    }else if(ball_type.equals("bye") || ball_type.equals("legbye")){

                        if(ball_type.equals("bye")){
                            // Byes and leg byes go into separate extras totals. Both were already
                            // added to curScore and the partnership runs above.
                            EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + r;
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "b");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " byes");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }

                        } else {
                            EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + r;
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "lb");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " leg byes");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }

                        }

                        // The batsman is charged with a ball faced and a partnership ball, but no
                        // runs.
                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(sP_index)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(sP_index)) + 1));
                        // advance the bowler's overs ("overs.balls") by one ball
                        int i_fOver = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index));
                        int i_sOver = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index)) - i_fOver) * 10) + 1;
                        String over = i_fOver+"."+i_sOver;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bW_index,over+"");

                        // Byes and leg byes always count as a dot for the bowler, whatever r is,
                        // because the bowler's runs are not charged.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bW_index)) + 1));

                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        checkShowSaveData();

                    }
                }
            }


        }else {

            // Reached for any InngState other than "running" when no super over is in progress.
            // Nothing is recorded.
            String frag = "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!";
            Toast.makeText(getContext(), frag, Toast.LENGTH_SHORT).show();
        }



    }

}
