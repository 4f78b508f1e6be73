package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Wicket entry for a cricket innings edit. All match state lives in static fields of
 * EditMatchInningActivity_Cricket, which this fragment reads and changes in place.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;
    BottomSheetDialog bottomDialog;
    Button btn_caught;

    /**
     * Records the current striker as out with the wicket type rec_wkt_type. The innings must be
     * running, both batsmen must be set and a bowler must be added. Otherwise it shows a toast
     * and, if a batsman is missing, opens the batsman picker.
     */
    public void wkt_type(String rec_wkt_type) {

        // In a super over only the tie* state and the commentary lists change. Bowler figures,
        // partnerships and fall of wicket are left untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieInngState.equals("running")) {
                if (!EditMatchInningActivity_Cricket.tieStriker.equals("-") && !EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                    if (!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {
                        // Recording a ball clears any "canChange" flag on either batsman.
                        if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.tieStrikerState = "-";
                        }
                        if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
                        }

                        String currentOutPlayer = EditMatchInningActivity_Cricket.tieStriker;
                        // indexOf returns -1 if the striker id is missing from
                        // tieBattingPID_arrList, and set(-1) below would throw. The striker must
                        // always be in that list.
                        int b_pos =  EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                        EditMatchInningActivity_Cricket.superOverBalls=EditMatchInningActivity_Cricket.superOverBalls+1;
                        EditMatchInningActivity_Cricket.superOverWickets=EditMatchInningActivity_Cricket.superOverWickets+1;

                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A super over has a single over, so the label is always "0." plus the
                        // ball count.
                        EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);

                        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(currentOutPlayer);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                        // Ball counts are stored as text. A non-numeric entry makes parseInt throw
                        // NumberFormatException.
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(b_pos,""+(Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(b_pos)) + 1));

                        EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(b_pos,rec_wkt_type);

                        // Clearing the striker sends the next call into the missing-batsmen branch
                        // until a new striker is added.
                        EditMatchInningActivity_Cricket.tieStriker="-";

                        checkShowSaveData();
                        // bottomDialog must be assigned before this method runs, or the dismiss
                        // call throws.
                        bottomDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                    // The striker is asked for first. The non-striker prompt appears only once a
                    // striker exists.
                    if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                        showBatsmenList_dialog("add Striker");
                    } else {
                        showBatsmenList_dialog("add NonStriker");
                    }
                }
            } else {
                Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
            }
        }else {
            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                if (!EditMatchInningActivity_Cricket.Striker.equals("-") && !EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                    if (!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {
                        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.StrikerState = "-";
                        }
                        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.NonStrikerState = "-";

                        }
                        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
                        // Both ids must be in their PID lists. A -1 index makes the set calls
                        // below throw IndexOutOfBoundsException.
                        int b_pos =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                        int bo_pos =  EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
                        EditMatchInningActivity_Cricket.curOverBalls=EditMatchInningActivity_Cricket.curOverBalls+1;

                        // This is incremented before being stored, so the dismissal ball counts in
                        // the closing partnership.
                        EditMatchInningActivity_Cricket.curPship_balls=EditMatchInningActivity_Cricket.curPship_balls+1;
                        EditMatchInningActivity_Cricket.curWickets=EditMatchInningActivity_Cricket.curWickets+1;
                        EditMatchInningActivity_Cricket.thisOverWkts++;

                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // The ball label uses curOverBalls after the increment. The third ball
                        // after 5 complete overs reads "5.3".
                        EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted+"." + EditMatchInningActivity_Cricket.curOverBalls);
                        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                        // These five partnership lists each get one entry per wicket. They must
                        // stay aligned by index.
                        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(""+EditMatchInningActivity_Cricket.curPship_runs);
                        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(""+EditMatchInningActivity_Cricket.curPship_balls);
                        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                        // The counters are reset only after the totals above are stored. Swapping
                        // the order would record a 0/0 partnership.
                        EditMatchInningActivity_Cricket.curPship_balls=0;
                        EditMatchInningActivity_Cricket.curPship_runs=0;

                        checkForHattrick(bo_pos,"got Wicket",EditMatchInningActivity_Cricket.LastOutBatsmen);

                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(b_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(b_pos)) + 1));
                        // This must run before the copy below, so the dismissal ball reaches
                        // PshipPartners1_balls or PshipPartners2_balls for the batsman who is out.
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(b_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(b_pos)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(b_pos,rec_wkt_type);
                        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(b_pos,EditMatchInningActivity_Cricket.CurrentBowler);

                        EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(bo_pos,""+(1+Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bo_pos))));
                        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(bo_pos,""+(1+Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(bo_pos))));
                        // This runs after the wicket count is raised, so it sees the new total.
                        checkBowler_BBI(bo_pos);
                        // curWickets is already incremented and curScore is unchanged, since a
                        // wicket adds no runs. The third wicket at 45, on ball 2 of over 7,
                        // records "3", "45" and "7.2".
                        EditMatchInningActivity_Cricket.WicketNo_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curWickets);
                        EditMatchInningActivity_Cricket.FallAtScore_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curScore);
                        EditMatchInningActivity_Cricket.FallAtOver_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);
                        checkBatsmen_HighestScore(b_pos);

                        //int bowler balls add
                        int bowl_comp=(int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bo_pos));
                        // BowlerOvers_arrList holds overs as "overs.balls" text. For "3.4",
                        // bowl_comp is 3, (3.4 - 3) * 10 is about 4.0000000000000036, it rounds to
                        // 4, and adding one gives "3.5". The rounding is needed because the double
                        // subtraction is not exact.
                        int bowl_rem_ball= (int) Math.round(((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bo_pos))-bowl_comp)*10))+1;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bo_pos,""+bowl_comp+"."+bowl_rem_ball);
                        // The wicket ball is counted as a dot ball for the bowler.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bo_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bo_pos)) + 1));

                        // Each partner's partnership runs and balls are saved into the parallel
                        // partner lists and then zeroed, so the next pair starts from zero.
                        int bat_partner1 =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_partner1));
                        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_partner1));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_partner1,"0");
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_partner1,"0");

                        int bat_partner2 =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_partner2));
                        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_partner2));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_partner2,"0");
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_partner2,"0");

                        // Clearing the striker sends the next call into the missing-batsmen branch
                        // until a new striker is added.
                        EditMatchInningActivity_Cricket.Striker="-";

                        checkShowSaveData();
                        bottomDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                    if (EditMatchInningActivity_Cricket.Striker.equals("-")) {
                        showBatsmenList_dialog("add Striker");
                    } else {
                        showBatsmenList_dialog("add NonStriker");
                    }
                }
            } else {
                Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Installs the click handler on btn_caught, so btn_caught must be assigned first. The handler
     * uses the same guards as wkt_type, then opens the caught-fielder dialog. It records no wicket
     * itself.
     */
    public void caught_Clicked() {
        btn_caught.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                    if (EditMatchInningActivity_Cricket.tieInngState.equals("running")) {
                        if (!EditMatchInningActivity_Cricket.tieStriker.equals("-") && !EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                            if (!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {
                                showWKT_vmx();
                                showCaughtFielder_dialog();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                        if (!EditMatchInningActivity_Cricket.Striker.equals("-") && !EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                            if (!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {
                                showWKT_vmx();
                                showCaughtFielder_dialog();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (EditMatchInningActivity_Cricket.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
