package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.*;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /*
     * Runs after a ball is saved: updates the over, super over and innings state,
     * records the over and match-state commentary entries, and saves undo data.
     */
    public void checkShowSaveData(){
        if(TieState.contains("Super Over"))
        {
            // A non-empty current over means the bowler already has deliveries in it.
            if(CurrentOverArray_arrList.size()>0){tieBowlerState = "oldbowler";}

            displayThisOverDetails();

            if(superOverBalls == BallsPerOver){

                String tieDetailsCommentaryTxt = tieInng.equals("1st") ? superOverScore + "|" + superOverWickets + "|" + tieBatFirstId : superOverScore + "|"+superOverWickets+"|"+ tieBatSecondId + "|"+FI_superOverScore+"1";
                // Every commentary entry appends to all eight parallel lists so they stay the same
                // length and index-aligned.
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comOutBatsmen_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("cSuperOver");
                comStatsComm_arrList.add(tieDetailsCommentaryTxt);

                tieBowlerState = "not added";
            }

            // The chase ends once it passes the first super-over score; either side's super over
            // also ends at 2 wickets or one full over.
            if(tieInng.equals("2nd") && superOverScore>=FI_superOverScore + 1){
                tieInngState = "completed";
            }else if(superOverWickets==2){
                tieInngState = "completed";
            }else if(superOverBalls == BallsPerOver){
                tieInngState = "completed";
            }

            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();

            display_TeamScore();
            if(tieInngState.equals("completed"))
            {
                checkShowHide_IngComplete_winner_tie();

                // Second innings: equal scores tie again, a higher score gives the chasing side
                // the win, anything else the first side; first innings gives "Innings Break".
                String WinMargin = tieInng.equals("2nd") ? superOverScore==FI_superOverScore ? "Super Over also tied now" : superOverScore>=FI_superOverScore+1 ? "'"+TournamentActivity_Cricket.getTeamname(tieBatSecondId)+"' won the super over battle" : "'"+TournamentActivity_Cricket.getTeamname(tieBatFirstId)+"' won the super over battle" : "Innings Break";
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("matchover");
                comOutBatsmen_arrList.add("-");
                comStatsComm_arrList.add("Match State: "+WinMargin);

                Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            if(CurrentOverArray_arrList.size()>0){BowlerState = "oldbowler";}
            displayCurrentPShip();
            displayThisOverDetails();

            // Assumes the commentary list holds at least one entry.
            int t = comBallType_arrList.size()-1;

            // Writes the over summary only once; if the last commentary entry is already "cOver",
            // this over has been summarised.
            if(curOverBalls == BallsPerOver && !comBallType_arrList.get(t).equals("cOver"))
            {
                int t1 = CurrentOverArray_arrList.size()-1;
                // The completed-over count advances only when the last entry of this over has no
                // "P".
                if(!CurrentOverArray_arrList.get(t1).contains("P")){
                    curOversCompleted++;
                }

                int indx = BowlingPID_arrList.indexOf(CurrentBowler);
                // Bowler overs are stored as "overs.balls", so "3.4" gives overCount 3 and no 4;
                // rounding diff*10 absorbs float error such as 0.4*10 = 3.9999.
                int overCount = (int)Double.parseDouble(BowlerOvers_arrList.get(indx));
                double check = Double.parseDouble(BowlerOvers_arrList.get(indx));
                double diff = check - overCount;
                int no = (int) Math.round(diff * 10);
                // With six balls an over, "3.4" is 6*3 + 4 = 22 legal balls.
                int totalBalls = (BallsPerOver * overCount) + no;
                float economy=0.0f;

                if(totalBalls>0){
                    // Economy is runs per over, e.g. 20 runs off 22 balls at six an over is
                    // 20*6/22 = 5.45; the totalBalls check avoids dividing by zero.
                    economy = (Integer.parseInt(BowlerRuns_arrList.get(indx)) * BallsPerOver) / (float)totalBalls;
                }

                BowlerEconomy_arrList.set(indx, df.format(economy)+"");

                // Carries a full over of balls into the whole-over part, so "3.6" becomes "4.0".
                if(no>=BallsPerOver)
                {
                    no = no%BallsPerOver;
                    BowlerOvers_arrList.set(indx, (overCount + 1) + "." + no);
                }

                // A maiden is credited when the bowler conceded nothing in the finished over.
                if(bowlerGivenRuns==0)
                {
                    int maid = Integer.parseInt(BowlerMaiden_arrList.get(indx));
                    BowlerMaiden_arrList.set(indx, ""+(maid+1));
                }

                String BattingTeamScore = curScore+"/"+curWickets;
                String CRR = get_curIng_CRR();
                String sName = "-",sRuns = "-";
                if(!Striker.equals("-"))
                {
                    int idx1 = BattingPID_arrList.indexOf(Striker);
                    sName = Striker;
                    sRuns = BatsmenRuns_arrList.get(idx1) + " ("+BatsmenBallsF_arrList.get(idx1)+"b)";
                }

                String nsName = "-",nsRuns = "-";
                if(!Non_Striker.equals("-"))
                {
                    int idx2 = BattingPID_arrList.indexOf(Non_Striker);
                    nsName = Non_Striker;
                    nsRuns = BatsmenRuns_arrList.get(idx2) + " ("+BatsmenBallsF_arrList.get(idx2)+"b)";
                }

                String cbName = "-",cbDetails = "-";
                if(!CurrentBowler.equals("-"))
                {
                    int idx3 = BowlingPID_arrList.indexOf(CurrentBowler);
                    cbName = CurrentBowler;
                    cbDetails = BowlerOvers_arrList.get(idx3)+"-"+BowlerMaiden_arrList.get(idx3)+"-"+BowlerRuns_arrList.get(idx3)+"-"+BowlerWickets_arrList.get(idx3);
                }

                String lobName = "-",lobDetails = "-";
                if(!LastOverBowler.equals("-"))
                {
                    int idx4 = BowlingPID_arrList.indexOf(LastOverBowler);
                    lobName = LastOverBowler;
                    lobDetails = BowlerOvers_arrList.get(idx4)+"-"+BowlerMaiden_arrList.get(idx4)+"-"+BowlerRuns_arrList.get(idx4)+"-"+BowlerWickets_arrList.get(idx4);
                }

                String overDetails = "";
                if(currentInning.equals("1st"))
                {
                    overDetails = curOversCompleted+"|"+thisOverRuns+"|"+thisOverWkts+"|"+BatFirstId+"|"+BattingTeamScore+"|"+CRR+"|"+sName+"|"+sRuns+"|"+nsName+"|"+nsRuns+"|"+cbName+"|"+cbDetails+"|"+lobName+"|"+lobDetails;
                }
                else
                {
                    // Target is the first-innings score plus one, so 151 - 140 leaves 11 to win.
                    int RunsToWin = Target - curScore;
                    // Counts only whole overs, e.g. 20 overs of 6 with 12 completed leaves 48
                    // balls.
                    int BallsToBowl = (TotalOvers * BallsPerOver) - (curOversCompleted * BallsPerOver);
                    String RequiredRR = get_curIng_RequiredRR();

                    overDetails = curOversCompleted+"|"+thisOverRuns+"|"+thisOverWkts+"|"+BatSecondId+"|"+BattingTeamScore+"|"+CRR+"|"+RequiredRR+"|"+RunsToWin+"|"+BallsToBowl+"|"+sName+"|"+sRuns+"|"+nsName+"|"+nsRuns+"|"+cbName+"|"+cbDetails+"|"+lobName+"|"+lobDetails;
                }

                // Over summaries use type "cOver" with pipe-separated details; the second innings
                // adds required rate, runs to win and balls left.
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comOutBatsmen_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("cOver");
                comStatsComm_arrList.add(overDetails);

                // Set after the summary is built, so that summary still shows the previous over's
                // bowler.
                LastOverBowler = CurrentBowler;

                if(curOversCompleted==TotalOvers)
                {
                    InngState = "completed";
                }

                BowlerState = "not added";

                // Strike changes at the end of every over.
                changeStrike();
            }

            if(currentInning.equals("2nd") && curScore>=Target){
                InngState = "completed";
            }
            else if(curWickets == (TournamentActivity_Cricket.Squad_limit - 1)){
                InngState = "completed";
            }

            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();

            display_TeamScore();

            if(InngState.equals("completed"))
            {
                // The unbroken partnership is closed as "not out" only when both batting places
                // are filled.
                if(!Striker.equals("-") && !Non_Striker.equals("-"))
                {
                    PshipPartners1_arrList.add(BatsmenPos1);
                    PshipPartners2_arrList.add(BatsmenPos2);
                    PartnershipRuns_arrList.add(curPship_runs+"");
                    PartnershipBalls_arrList.add(curPship_balls+"");
                    PartnershipOutDetails_arrList.add("not out");

                    int indx1 = BattingPID_arrList.indexOf(BatsmenPos1);
                    PshipPartners1_runs_arrList.add(BatsmenPshipRuns_arrList.get(indx1));
                    PshipPartners1_balls_arrList.add(BatsmenPshipBalls_arrList.get(indx1));
                    // Per-batsman partnership counters are cleared once copied so the next
                    // partnership starts at zero.
                    BatsmenPshipRuns_arrList.set(indx1, "0");
                    BatsmenPshipBalls_arrList.set(indx1, "0");

                    int indx2 = BattingPID_arrList.indexOf(BatsmenPos2);
                    PshipPartners2_runs_arrList.add(BatsmenPshipRuns_arrList.get(indx2));
                    PshipPartners2_balls_arrList.add(BatsmenPshipBalls_arrList.get(indx2));
                    BatsmenPshipRuns_arrList.set(indx2, "0");
                    BatsmenPshipBalls_arrList.set(indx2, "0");
                }

                checkShowHide_IngComplete();
                String WinMargin = "";

                if(currentInning.equals("2nd"))
                {
                    // An abandoned result wins over any score comparison.
                    if(EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned"))
                    {
                        WinMargin = EditMatchInningActivity_Cricket.WinMargin;
                    }
                    else if(curScore>=Target)
                    {
                        // Wickets in hand, e.g. squad 11 with 3 down wins by 7 wickets.
                        int wkts = (TournamentActivity_Cricket.Squad_limit - 1) - curWickets;
                        WinMargin = wkts==1?"'"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"' won by "+wkts+" wicket":"'"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"' won by "+wkts+" wickets";
                    }
                    else if(curScore==Target-1){
                        WinMargin = "Match Tie";
                    }
                    else
                    {
                        // Losing margin is measured against the first-innings score, e.g. target
                        // 151 and 140 scored gives 10 runs.
                        int runs = (Target - 1) - curScore;
                        WinMargin = runs==1?"'"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"' won by "+runs+" run":"'"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"' won by "+runs+" runs";
                    }
                }
                else
                {
                    WinMargin = "Innings Break";
                }

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("matchover");
                comOutBatsmen_arrList.add("-");
                comStatsComm_arrList.add("Match State: "+WinMargin);

                if(currentInning.equals("1st"))
                {
                    Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
                }
            }
        }

        // Undo data is saved on every call, after all state above has been updated.
        saveUndoData_inDatabase();
    }
    /**
     * Must be assigned before checkShowSaveData formats an economy.
     */
    public static DecimalFormat df;
}
