package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/*
 * Scoring logic for no-ball deliveries and the click handlers that open the wicket dialog
 * and its buttons.
 * Members used here but declared elsewhere in the class:
 *   public void wkt_type(String s)
 *   public void caught_Clicked()
 *   public void stumped_Clicked()
 *   public void otherWkt_Clicked()
 *   public void runout_clicked()
 *   public void retired_clicked()
 *   public void checkForFastestScore(int i, int i1)
 *   public void checkForHattrick(int i, String s, String s1)
 *   public void checkBatsmen_HighestScore(int i)
 *   public void checkBowler_BBI(int i)
 *   public void changeStrike()
 *   public void checkShowSaveData()
 *   public void showFOUR_vmx()
 *   public void showSIX_vmx()
 *   public void showWKT_vmx()
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * These buttons are reassigned each time the wicket dialog opens, and bottomDialog holds only
     * the latest dialog.
     */
    Button btn_out,btn_bowled,btn_stumped,btn_caught,btn_runout,btn_hitwicket,btn_lbw,btn_otherWkt,btn_retired;
    BottomSheetDialog bottomDialog;

    /**
     * Records a no ball. n is the runs taken from it, s is "bat", "bye" or "legbye", and t is
     * "dec", "boundary" or "-". Each recognised delivery appends one entry to every com list, so
     * the lists stay index-aligned. Striker and bowler must be present in their PID lists: indexOf
     * gives -1 otherwise and set then throws. Stored counts must parse as integers.
     */
    public void addRuns_extras_noball(int n, String s, String t){
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            // A pending "canChange" state is cleared once a ball is recorded. Any other value is
            // left as it is.
            if(EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            // The super over keeps its own score and batting lists. Here the batsman gets only n
            // and a ball faced. Bowler figures, extras totals and boundary counts are not touched.
            EditMatchInningActivity_Cricket.superOverScore += (n+1);

            // superOverBalls is not advanced here, so a no ball shares its label with the next
            // legal ball. For example, after two legal balls it reads "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0."+(EditMatchInningActivity_Cricket.superOverBalls+1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            if(s.equals("bat")){
                if(n==1 && t.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+1d");
                    // The declared single is stored with the same text and circle as in the main
                    // innings. Only the stats tag differs: "super over" here, "-" there.
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                }else if(n==4 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+4");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    showFOUR_vmx();

                }else if(n==6 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+6");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    showSIX_vmx();

                }else if(n==0){ //no ball simply
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n);

                    if(n==1){
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" runs(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }
                }

                // In the super over the striker's runs and balls live in the tie lists, looked up
                // through tieBattingPID_arrList. tieStriker must be in that list.
                EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+n)+"");
                EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+1)+"");

                // In the super over, strike follows the same odd-runs rule, and "dec" and
                // boundaries still keep the striker.
                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();

            }else if(s.equals("bye")||s.equals("legbye")) {
                if(s.equals("bye")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"b");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"b+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"lb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" leg bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"lb+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                }

                // Byes in the super over add only a ball faced. The n+1 has already gone to
                // superOverScore.
                EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+1)+"");

                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();
            }

        }else{
            // Same rule as the super over: a pending "canChange" becomes "-" once this ball is
            // recorded.
            if(EditMatchInningActivity_Cricket.StrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }

            // The no ball adds one run on top of n, and the team score, over, partnership and
            // this-over totals get the full n+1 for every kind of no ball, byes included. Example:
            // a no ball with 2 leg byes gives n_noball = 3, so curScore rises by 3.
            int n_noball = n+1; //runs off the ball plus the no-ball extra

            //add nb to team
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted+"."+(EditMatchInningActivity_Cricket.curOverBalls+1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            //nb
            EditMatchInningActivity_Cricket.NoBall_total += 1;
            EditMatchInningActivity_Cricket.curOverRuns += n_noball;
            EditMatchInningActivity_Cricket.curScore += n_noball;
            EditMatchInningActivity_Cricket.curPship_runs += n_noball;
            EditMatchInningActivity_Cricket.thisOverRuns += n_noball;

            // This is called with "no wicket" for every no ball, before the run details are
            // stored.
            checkForHattrick(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler),"no wicket","-");

            //ball
            EditMatchInningActivity_Cricket.curPship_balls += 1;

            if(s.equals("bat")){
                if(n==1 && t.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+1d");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }else if(n==4 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+4");
                    // A boundary off a no ball counts as a four for both batsman and bowler. Its
                    // circle shows a plain "4" with no nb marker.
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");
                    EditMatchInningActivity_Cricket.Bowler4s_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    showFOUR_vmx();

                }else if(n==6 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+6");
                    // Sixes follow the same rule as fours: both the batsman's and the bowler's
                    // counts rise by one.
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");
                    EditMatchInningActivity_Cricket.Bowler6s_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    showSIX_vmx();

                }else if(n==0){ //no ball simply
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n);

                    if(n==1){
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" runs(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }
                }

                // The index and the previous runs are read before the runs are added. This lets
                // checkForFastestScore receive the striker's total from before this ball.
                int sb_index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                int batsmenRunsPrev = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sb_index));

                //batsmen
                EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                // The striker is credited with a ball faced even though the delivery is not legal.
                // The bye and leg-bye path below does the same.
                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");


                checkForFastestScore(sb_index,batsmenRunsPrev);
                checkBatsmen_HighestScore(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker));

                //bowler
                EditMatchInningActivity_Cricket.bowlerGivenRuns += n_noball;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+n_noball)+"");
                // The bowler's runs are updated before checkBowler_BBI runs, so it sees the
                // figures including this ball.
                checkBowler_BBI(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler));

                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                // Only odd runs with t equal to "-" swap ends. A declared single ("dec") and
                // boundaries keep the striker where he is, and 7 is the largest odd count handled.
                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                // This must stay last, so it sees every counter and list already updated for this
                // ball.
                checkShowSaveData();

            }else if(s.equals("bye")||s.equals("legbye")) {
                if (s.equals("bye")) {
                    // Bye_total takes only n. The extra no-ball run is already counted in
                    // NoBall_total.
                    EditMatchInningActivity_Cricket.Bye_total += n;

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"b");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"b+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    // LegBye_total likewise takes only n, not the no-ball run.
                    EditMatchInningActivity_Cricket.LegBye_total += n;

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"lb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" leg bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"lb+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }

                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                //bowler
                EditMatchInningActivity_Cricket.bowlerGivenRuns += 1;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");
                checkBowler_BBI(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler));

                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();
            }
        }
    }

    public void out_Clicked(){

        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh layout and dialog are built on every tap, and the button fields are then
                // pointed at this dialog's views.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_out,null);

                bottomDialog = new BottomSheetDialog(getContext());
                bottomDialog.setContentView(view);

                btn_bowled = view.findViewById(R.id.button_bld);
                btn_stumped = view.findViewById(R.id.button_st);
                btn_caught = view.findViewById(R.id.button_ct);
                btn_runout = view.findViewById(R.id.button_ro);
                btn_hitwicket = view.findViewById(R.id.button_hit);
                btn_lbw = view.findViewById(R.id.button_lbw);
                btn_otherWkt = view.findViewById(R.id.button_otherWkt);
                btn_retired = view.findViewById(R.id.button_retired);

                // The dialog is shown before its buttons get listeners. A tap cannot be handled
                // until the handlers below have run.
                bottomDialog.show();

                // The wicket buttons are wired only after the fields above point at the new views.
                // Calling these earlier would attach listeners to the previous dialog's buttons,
                // or to fields not yet set.
                bowled_Clicked();
                lbw_Clicked();
                hitwicket_Clicked();
                caught_Clicked();
                stumped_Clicked();
                otherWkt_Clicked();
                runout_clicked();
                retired_clicked();
            }
        });
    }

    /**
     * btn_bowled must already hold a view. out_Clicked sets it from the dialog layout before
     * calling this.
     */
    public void bowled_Clicked(){
        btn_bowled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showWKT_vmx runs before wkt_type records the wicket code "b".
                showWKT_vmx();

                wkt_type("b");
            }
        });
    }

    public void lbw_Clicked(){
        btn_lbw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWKT_vmx();

                // The code "lbw" is passed to wkt_type as it stands.
                wkt_type("lbw");

            }
        });
    }

    public void hitwicket_Clicked(){
        btn_hitwicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWKT_vmx();

                // The code "hit-wicket" is passed to wkt_type as it stands, hyphen included.
                wkt_type("hit-wicket");

            }
        });
    }
}
