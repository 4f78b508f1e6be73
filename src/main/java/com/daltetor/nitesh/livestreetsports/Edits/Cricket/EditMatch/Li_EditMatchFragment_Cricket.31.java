package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.HashMap;
import java.util.Map;

/**
 * setSecondInng dereferences LIA, ediAct and navAct without checks. All three must be assigned
 * before the dialog is shown.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;
    EditActivity_Cricket ediAct;
    TournamentActivity_Cricket navAct;

    //==========================================================================================================//
    //SET SECOND INNG____________
    public void setSecondInng() {
        // This asks for confirmation, then closes the current inning. Outside a super over, the
        // first-innings totals and lists are frozen into FI_ fields and data strings. In a super
        // over, only the super-over counters move to FI_ fields.
        AlertDialog.Builder alertBuilder;
        alertBuilder = new AlertDialog.Builder(getContext());

        if(LIA.TieState.contains("Super Over")){
            alertBuilder.setTitle("Super Over : 2nd inng");
            alertBuilder.setMessage("Are you sure you want to 'start Second Inning'??");
        }else{
            alertBuilder.setTitle("Start 2nd Inning");
            alertBuilder.setMessage("Note : Once Second inning started you can not undo/edit '1st Inning'!!\n\n\nAre you sure you want to 'start Second Inning'??");
        }
        // Cancelling or dismissing the dialog leaves every inning field unchanged, because all the
        // work happens in the "Yes" handler.
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                //direct to main_score_board__
                ediAct.updateCurrentPanel_vmx("main_scoreboard");

                // TieState is static, so this reads the same value that chose the dialog wording
                // above. The branch taken always matches the message the user confirmed.
                if(!EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
                    // A side batting second must pass the first-innings total, so the target is
                    // one more than it. For example, 150 scored sets a target of 151.
                    LIA.Target = LIA.curScore + 1;
                    // The first-innings undo count is copied here because UndoBalls is set to 0 a
                    // few lines below. Swapping the two steps would save 0 as "FIballs".
                    LIA.FIUndoBalls = LIA.UndoBalls;

                    //set inning__
                    LIA.currentInning = "2nd";
                    LIA.UndoBalls = 0;
                    LIA.InngState = "running";
                    LIA.CurrentBowler = "-";

                    //save target as well__
                    Map<String,Object> updateMap = new HashMap<>();
                    updateMap.put("inning",LIA.currentInning);
                    updateMap.put("undoballs",LIA.UndoBalls);
                    updateMap.put("Target",LIA.Target);
                    updateMap.put("FIballs",LIA.FIUndoBalls);
                    LIA.liveMatchDB.updateChildren(updateMap);

                    // This runs before the addAll copies below. addAll appends rather than
                    // replaces, so anything left in the FI_ lists would end up ahead of the copied
                    // entries.
                    LIA.initialise_FI_arrayListVariables();

                    LIA.FI_TeamScore = LIA.curScore;
                    LIA.FI_Wickets = LIA.curWickets;
                    LIA.FI_OversCompleted = LIA.curOversCompleted;
                    LIA.FI_CurrentOverBalls = LIA.curOverBalls;
                    LIA.FI_thisOverRuns = LIA.thisOverRuns;
                    LIA.FI_Bye_total = LIA.Bye_total;
                    LIA.FI_LegBye_total = LIA.LegBye_total;
                    LIA.FI_Wide_total = LIA.Wide_total;
                    LIA.FI_NoBall_total = LIA.NoBall_total;
                    LIA.FI_Penalty_total = LIA.Penalty_total;

                    //batting arraylists__
                    LIA.FI_BattingPID_arrList.addAll(LIA.BattingPID_arrList);
                    LIA.FI_BatsmenRuns_arrList.addAll(LIA.BatsmenRuns_arrList);
                    LIA.FI_BatsmenBallsF_arrList.addAll(LIA.BatsmenBallsF_arrList);
                    LIA.FI_BatsmenSR_arrList.addAll(LIA.BatsmenSR_arrList);
                    LIA.FI_Batsmen4s_arrList.addAll(LIA.Batsmen4s_arrList);
                    LIA.FI_Batsmen6s_arrList.addAll(LIA.Batsmen6s_arrList);

                    LIA.FI_BatsmenOutDetails_arrList.addAll(LIA.BatsmenOutDetails_arrList);
                    LIA.FI_BatsmenOut_byFielder_arrList.addAll(LIA.BatsmenOut_byFielder_arrList);
                    LIA.FI_BatsmenOut_byFielder2_arrList.addAll(LIA.BatsmenOut_byFielder2_arrList);
                    LIA.FI_BatsmenOut_byBowler_arrList.addAll(LIA.BatsmenOut_byBowler_arrList);
                    LIA.FI_BatsmenCareerMatches_arrList.addAll(LIA.BatsmenCareerMatches_arrList);
                    LIA.FI_BatsmenCareerRuns_arrList.addAll(LIA.BatsmenCareerRuns_arrList);
                    LIA.FI_BatsmenCareerHS_arrList.addAll(LIA.BatsmenCareerHS_arrList);

                    LIA.FI_WicketNo_arrList.addAll(LIA.WicketNo_arrList);
                    LIA.FI_FallAtScore_arrList.addAll(LIA.FallAtScore_arrList);
                    LIA.FI_FallAtOver_arrList.addAll(LIA.FallAtOver_arrList);

                    LIA.FI_PshipPartners1_arrList.addAll(LIA.PshipPartners1_arrList);
                    LIA.FI_PshipPartners2_arrList.addAll(LIA.PshipPartners2_arrList);
                    LIA.FI_PartnershipRuns_arrList.addAll(LIA.PartnershipRuns_arrList);
                    LIA.FI_PartnershipBalls_arrList.addAll(LIA.PartnershipBalls_arrList);
                    LIA.FI_PartnershipOutDetails_arrList.addAll(LIA.PartnershipOutDetails_arrList);
                    LIA.FI_PshipPartners1_runs_arrList.addAll(LIA.PshipPartners1_runs_arrList);
                    LIA.FI_PshipPartners2_runs_arrList.addAll(LIA.PshipPartners2_runs_arrList);
                    LIA.FI_PshipPartners1_balls_arrList.addAll(LIA.PshipPartners1_balls_arrList);
                    LIA.FI_PshipPartners2_balls_arrList.addAll(LIA.PshipPartners2_balls_arrList);
                    LIA.FI_BatsmenPshipRuns_arrList.addAll(LIA.BatsmenPshipRuns_arrList);
                    LIA.FI_BatsmenPshipBalls_arrList.addAll(LIA.BatsmenPshipBalls_arrList);

                    //manage_first_inng_batting__
                    String fi_batmPID = TextUtils.join(",", LIA.FI_BattingPID_arrList);
                    String fi_batmRuns = TextUtils.join(",", LIA.FI_BatsmenRuns_arrList);
                    String fi_batmBallsF = TextUtils.join(",", LIA.FI_BatsmenBallsF_arrList);
                    String fi_batmSR = TextUtils.join(",", LIA.FI_BatsmenSR_arrList);
                    String fi_bat4s = TextUtils.join(",", LIA.FI_Batsmen4s_arrList);
                    String fi_bat6s = TextUtils.join(",", LIA.FI_Batsmen6s_arrList);

                    String fi_bat_out_details = TextUtils.join(",", LIA.FI_BatsmenOutDetails_arrList);
                    String fi_fielder1 = TextUtils.join(",", LIA.FI_BatsmenOut_byFielder_arrList);
                    String fi_fielder2 = TextUtils.join(",", LIA.FI_BatsmenOut_byFielder2_arrList);
                    String fi_bowler = TextUtils.join(",", LIA.FI_BatsmenOut_byBowler_arrList);

                    String fi_cr_matches = TextUtils.join(",", LIA.FI_BatsmenCareerMatches_arrList);
                    String fi_cr_runs = TextUtils.join(",", LIA.FI_BatsmenCareerRuns_arrList);
                    String fi_cr_HS = TextUtils.join(",", LIA.FI_BatsmenCareerHS_arrList);

                    String fi_wicket_no = TextUtils.join(",", LIA.FI_WicketNo_arrList);
                    String fi_on_score = TextUtils.join(",", LIA.FI_FallAtScore_arrList);
                    String fi_on_over = TextUtils.join(",", LIA.FI_FallAtOver_arrList);

                    String fi_pship_p1 = TextUtils.join(",", LIA.FI_PshipPartners1_arrList);
                    String fi_pship_p2 = TextUtils.join(",", LIA.FI_PshipPartners2_arrList);
                    String fi_pship_runs = TextUtils.join(",", LIA.FI_PartnershipRuns_arrList);
                    String fi_pship_balls = TextUtils.join(",", LIA.FI_PartnershipBalls_arrList);
                    String fi_pship_out = TextUtils.join(",", LIA.FI_PartnershipOutDetails_arrList);
                    String fi_pship_p1_runs = TextUtils.join(",", LIA.FI_PshipPartners1_runs_arrList);
                    String fi_pship_p2_runs = TextUtils.join(",", LIA.FI_PshipPartners2_runs_arrList);
                    String fi_pship_p1_balls = TextUtils.join(",", LIA.FI_PshipPartners1_balls_arrList);
                    String fi_pship_p2_balls = TextUtils.join(",", LIA.FI_PshipPartners2_balls_arrList);
                    String fi_p1bat_runs = TextUtils.join(",", LIA.FI_BatsmenPshipRuns_arrList);
                    String fi_p1bat_balls = TextUtils.join(",", LIA.FI_BatsmenPshipBalls_arrList);

                    // These are 27 backtick-separated sections in a fixed order, and each section
                    // is a comma-joined list. Readers split by position, so adding or reordering a
                    // section shifts every later one. An empty list gives an empty section, which
                    // shows up as two backticks in a row. A list item that contains a comma or
                    // backtick would split wrongly.
                    LIA.FI_batting_data = fi_batmPID+"`"+fi_batmRuns+"`"+fi_batmBallsF+"`"+fi_batmSR+"`"+fi_bat4s+"`"+fi_bat6s+"`"+
                            fi_bat_out_details+"`"+fi_fielder1+"`"+fi_fielder2+"`"+fi_bowler+"`"+
                            fi_cr_matches+"`"+fi_cr_runs+"`"+fi_cr_HS+"`"+
                            fi_wicket_no+"`"+fi_on_score+"`"+fi_on_over+"`"+
                            fi_pship_p1+"`"+fi_pship_p2+"`"+fi_pship_runs+"`"+fi_pship_balls+"`"+fi_pship_out+"`"+
                            fi_pship_p1_runs+"`"+fi_pship_p2_runs+"`"+fi_pship_p1_balls+"`"+fi_pship_p2_balls+"`"+
                            fi_p1bat_runs+"`"+fi_p1bat_balls;

                    //first inng bowling arraylists___
                    LIA.FI_BowlingPID_arrList.addAll(LIA.BowlingPID_arrList);
                    LIA.FI_BowlerOvers_arrList.addAll(LIA.BowlerOvers_arrList);
                    LIA.FI_BowlerMaiden_arrList.addAll(LIA.BowlerMaiden_arrList);
                    LIA.FI_BowlerRuns_arrList.addAll(LIA.BowlerRuns_arrList);
                    LIA.FI_BowlerWickets_arrList.addAll(LIA.BowlerWickets_arrList);
                    LIA.FI_BowlerEconomy_arrList.addAll(LIA.BowlerEconomy_arrList);
                    LIA.FI_BowlerDot_arrList.addAll(LIA.BowlerDot_arrList);
                    LIA.FI_Bowler4s_arrList.addAll(LIA.Bowler4s_arrList);
                    LIA.FI_Bowler6s_arrList.addAll(LIA.Bowler6s_arrList);

                    LIA.FI_BowlerCareerMatches_arrList.addAll(LIA.BowlerCareerMatches_arrList);
                    LIA.FI_BowlerCareerWickets_arrList.addAll(LIA.BowlerCareerWickets_arrList);
                    LIA.FI_BowlerCareerBBI_arrList.addAll(LIA.BowlerCareerBBI_arrList);
                    LIA.FI_FastestArray_arrList.addAll(LIA.FastestArray_arrList);
                    LIA.FI_Hattrick_arrList.addAll(LIA.Hattrick_arrList);
                    LIA.FI_BowlerExtrasWide_arrList.addAll(LIA.BowlerExtrasWide_arrList);
                    LIA.FI_BowlerExtrasNoBall_arrList.addAll(LIA.BowlerExtrasNoBall_arrList);

                    //manage_first_bowling_data___
                    String fi_bow_PID = TextUtils.join(",", LIA.FI_BowlingPID_arrList);
                    String fi_bow_overs = TextUtils.join(",", LIA.FI_BowlerOvers_arrList);
                    String fi_bow_maiden = TextUtils.join(",", LIA.FI_BowlerMaiden_arrList);
                    String fi_bow_runs = TextUtils.join(",", LIA.FI_BowlerRuns_arrList);
                    String fi_bow_wkts = TextUtils.join(",", LIA.FI_BowlerWickets_arrList);
                    String fi_bow_eco = TextUtils.join(",", LIA.FI_BowlerEconomy_arrList);
                    String fi_bow_dots = TextUtils.join(",", LIA.FI_BowlerDot_arrList);
                    String fi_bow_4s = TextUtils.join(",", LIA.FI_Bowler4s_arrList);
                    String fi_bow_6s = TextUtils.join(",", LIA.FI_Bowler6s_arrList);

                    String fi_bow_cr_matches = TextUtils.join(",", LIA.FI_BowlerCareerMatches_arrList);
                    String fi_bow_cr_wkts = TextUtils.join(",", LIA.FI_BowlerCareerWickets_arrList);
                    String fi_bow_cr_BBI = TextUtils.join(",", LIA.FI_BowlerCareerBBI_arrList);
                    String fi_bow_latest_BBI = TextUtils.join(",", LIA.latestBBI_arrList);
                    String fi_current_over = TextUtils.join(",", LIA.CurrentOverArray_arrList);
                    String fi_fastest = TextUtils.join(",", LIA.FI_FastestArray_arrList);
                    String fi_hattrick = TextUtils.join(",", LIA.FI_Hattrick_arrList);
                    String fi_extra_wide = TextUtils.join(",", LIA.FI_BowlerExtrasWide_arrList);
                    String fi_extra_noballs = TextUtils.join(",", LIA.FI_BowlerExtrasNoBall_arrList);
                    String fi_bow_hat_state = TextUtils.join(",", LIA.BowlerHattrickState_arrList);
                    String fi_bow_hatWkts_ids = TextUtils.join(",", LIA.BowlerHattrickWicketIds_arrList);

                    // These are 20 backtick-separated sections in a fixed order. The latest-BBI,
                    // current-over, hat-trick state and hat-trick wicket sections are joined from
                    // the live lists rather than FI_ copies. They must therefore be built before
                    // initialise_current_arrayList runs.
                    LIA.FI_bowling_data = fi_bow_PID+"`"+fi_bow_overs+"`"+fi_bow_maiden+"`"+fi_bow_runs+"`"+
                            fi_bow_wkts+"`"+fi_bow_eco+"`"+fi_bow_dots+"`"+
                            fi_bow_4s+"`"+fi_bow_6s+"`"+fi_bow_cr_matches+"`"+
                            fi_bow_cr_wkts+"`"+fi_bow_cr_BBI+"`"+fi_bow_latest_BBI+"`"+
                            fi_current_over+"`"+fi_fastest+"`"+fi_hattrick+"`"+fi_extra_wide+"`"+fi_extra_noballs+"`"+
                            fi_bow_hat_state+"`"+fi_bow_hatWkts_ids;

                    //first inng commentry arraylists__
                    LIA.FI_comBalls_arrList.addAll(LIA.comBalls_arrList);
                    LIA.FI_comBowler_arrList.addAll(LIA.comBowler_arrList);
                    LIA.FI_comStriker_arrList.addAll(LIA.comStriker_arrList);
                    LIA.FI_comRuns_circle_arrList.addAll(LIA.comRuns_circle_arrList);
                    LIA.FI_comRuns_arrList.addAll(LIA.comRuns_arrList);
                    LIA.FI_comBallType_arrList.addAll(LIA.comBallType_arrList);
                    LIA.FI_comOutBatsmen_arrList.addAll(LIA.comOutBatsmen_arrList);
                    // Only non-empty stats entries are copied into FI_comStats_arrList. The joined
                    // FI_Commentry_stats below is built from the full list, so it keeps empty
                    // entries as adjacent backticks.
                    for(int j=0; j<LIA.comStatsComm_arrList.size(); j++) {
                        if(!LIA.comStatsComm_arrList.get(j).equals("")){
                            LIA.FI_comStats_arrList.add(LIA.comStatsComm_arrList.get(j));
                        }
                    }

                    //manage_first commentry_data__
                    String fi_com_balls = TextUtils.join(",", LIA.comBalls_arrList);
                    String fi_com_bowler = TextUtils.join(",", LIA.comBowler_arrList);
                    String fi_com_striker = TextUtils.join(",", LIA.comStriker_arrList);
                    String fi_com_runs_circle = TextUtils.join(",", LIA.comRuns_circle_arrList);
                    // Runs entries are joined with "|" instead of ",", so this section has to be
                    // split on "|" when read back.
                    String fi_com_runs = TextUtils.join("|", LIA.comRuns_arrList);
                    String fi_com_ball_type = TextUtils.join(",", LIA.comBallType_arrList);
                    String fi_com_out = TextUtils.join(",", LIA.comOutBatsmen_arrList);
                    LIA.FI_Commentry_data = fi_com_balls+"`"+fi_com_bowler+"`"+fi_com_striker+"`"+fi_com_runs_circle+"`"+fi_com_runs+"`"+fi_com_ball_type+"`"+fi_com_out;

                    //stats__
                    String fi_com_stats = TextUtils.join("`", LIA.comStatsComm_arrList);
                    LIA.FI_Commentry_stats = fi_com_stats;

                    //clear all-current_array_list__variables__
                    LIA.initialise_current_arrayList();

                    //send notification__
                    int runsNeeded = LIA.Target - LIA.curScore;
                    int ballsWereBowled;
                    int ballsLeft;
                    // A value equal to BallsPerOver marks a finished over. This is the same case
                    // the display below shows as "<overs>.0", and here curOverBalls is left out of
                    // the subtraction. For example, with 20 overs of 6 balls and 3 overs
                    // completed: 120 - 18 = 102 balls left. In the other branch, 2 balls into the
                    // next over gives 120 - (18 + 2) = 100.
                    if(LIA.curOverBalls==LIA.BallsPerOver){
                        ballsWereBowled = LIA.TotalOvers*LIA.BallsPerOver;
                        ballsWereBowled = ballsWereBowled - (LIA.curOversCompleted*LIA.BallsPerOver);
                        ballsLeft = ballsWereBowled;
                    }else{
                        ballsWereBowled = LIA.TotalOvers*LIA.BallsPerOver;
                        ballsWereBowled = ballsWereBowled - ((LIA.curOversCompleted*LIA.BallsPerOver) + LIA.curOverBalls);
                        ballsLeft = ballsWereBowled;
                    }

                    //a full over is shown as "<overs>.0"
                    String fiOvers = LIA.FI_OversCompleted+"."+LIA.FI_CurrentOverBalls;
                    if(LIA.FI_CurrentOverBalls==LIA.BallsPerOver){
                        fiOvers = LIA.FI_OversCompleted+".0";
                    }
                    String curOvers = LIA.curOversCompleted+"."+LIA.curOverBalls;
                    if(LIA.curOverBalls==LIA.BallsPerOver){
                        curOvers = LIA.curOversCompleted+".0";
                    }

                    // Team names are looked up by the batting-first and batting-second ids. Score
                    // and overs come from the FI_ snapshot for the first side and the live
                    // counters for the second.
                    String notification = LIA.MatchState+" : "+navAct.getTeamname(LIA.BatFirstId)+" "+LIA.FI_TeamScore+"/"+LIA.FI_Wickets+" ("+fiOvers+") vs "+navAct.getTeamname(LIA.BatSecondId)+" "+LIA.curScore+"/"+LIA.curWickets+" ("+curOvers+")\n\n'"+navAct.getTeamname(LIA.BatSecondId)+"' needs "+runsNeeded+" runs from "+ballsLeft+" balls";
                    ediAct.sendNotification(notification,getActivity());
                }else{
                    //SUPER OVER_______
                    LIA.tieInng = "2nd";
                    LIA.tieInngState = "running";
                    LIA.tieCurrentBowler = "-";
                    LIA.tieStriker = "-";
                    LIA.tieNon_Striker = "-";
                    LIA.tieCanceledBowler = "-";
                    LIA.tieBowlerState = "not added";
                    LIA.tieStrikerState = "not added";
                    LIA.tieNonStrikerState = "not added";

                    // The first super-over totals are saved before the live counters are zeroed.
                    // Reversing these steps would store zeros.
                    LIA.FI_superOverWickets = LIA.superOverWickets;
                    LIA.FI_superOverScore = LIA.superOverScore;
                    LIA.FI_superOverBalls = LIA.superOverBalls;
                    LIA.superOverWickets = 0;
                    LIA.superOverScore = 0;
                    LIA.superOverBalls = 0;

                    //clear current over__
                    LIA.CurrentOverArray_arrList.clear();

                    // Only the super-over branch calls this. The normal branch saves its inning
                    // change through updateChildren above.
                    saveUndoData_inDatabase();

                    String summary = LIA.MatchState+" : "+navAct.getTeamname(LIA.tieBatFirstId)+"  vs  "+navAct.getTeamname(LIA.tieBatSecondId)+
                            "\nMatch Tied\n\n'"+navAct.getTeamname(LIA.tieBatSecondId)+"' needs "+(LIA.FI_superOverScore+1)+" runs from "+LIA.BallsPerOver+" balls to win super over";
                    ediAct.sendNotification(summary,getActivity());
                }

                // This runs after either branch, so the page always reflects the new inning state.
                displayOnPage();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }
    //============================================================
}
