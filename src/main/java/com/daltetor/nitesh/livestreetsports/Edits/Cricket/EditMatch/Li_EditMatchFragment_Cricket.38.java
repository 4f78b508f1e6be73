package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.robinhood.ticker.TickerView;

import java.text.DecimalFormat;

/**
 * Scoring screen fragment for editing a cricket match. It reads live match state from the static
 * fields of EditMatchInningActivity_Cricket and redraws the score views from it.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    /**
     * Static formatter for strike rate. It must be assigned before displayLastOutBatsmen runs with
     * a dismissed batsman.
     */
    public static DecimalFormat df;

    //Starting inng layout
    LinearLayout layoutButtons, layoutSaveInng;
    Button btn_saveInng, btn_tieWinner;
    ImageButton btn_strikeChange;
    TextView tv_AddBowler, tv_thisOverRuns, tv_outBatsmen, tv_outDetails, tv_outBowler, tv_outScore, tv_batFirstTeam, tv_batSecTeam, tv_tossBar, tv_FI_CRR, tv_SI_CRR;
    TickerView tv_FI_scoreWkt, tv_FI_overs,tv_SI_scoreWkt, tv_SI_overs;

    //Over table
    TableLayout tbl_overball;
    TextView tv;

    HorizontalScrollView horizontalOut;
    View view_out;

    LinearLayout LL_FI_tie, LL_SI_tie;
    TickerView tv_FI_scorewkt_tie, tv_SI_scorewkt_tie, tv_FI_overs_tie, tv_SI_overs_tie;

    Animation animScale;

    /**
     * Rebuilds the current over's ball circles from scratch on every call. It does nothing once
     * the fragment has no context, because new TableRow and TextView objects need one.
     */
    public void displayThisOverDetails(){
        if(getContext()!=null) {
            // During a super over, the over total comes from the super over score.
            if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                tv_thisOverRuns.setText(EditMatchInningActivity_Cricket.superOverScore + " runs");
            } else {
                tv_thisOverRuns.setText(EditMatchInningActivity_Cricket.thisOverRuns + " runs");
            }

            // The old row is cleared first so that repeated calls do not stack rows.
            tbl_overball.removeAllViews();
            TableRow tbl_row = new TableRow(getContext());
            tbl_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            if(EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size()>0) {
                for (int y = 0; y < EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size(); y++) {
                    String div = EditMatchInningActivity_Cricket.CurrentOverArray_arrList.get(y);

                    // Empty entries are skipped and produce no circle.
                    if(!div.equals("")) {
                        // The check is case-sensitive, so "wd" does not match here. Any entry
                        // containing "W" is shown as a wicket, ahead of the wide and no-ball
                        // checks.
                        if(div.contains("W")) {
                            addToCircleDesign(" " + div + " ", 1);
                        } else if(div.contains("wd")) {
                            addToCircleDesign(" " + div + " ", 2);
                        } else if(div.contains("nb") ) {
                            addToCircleDesign(" " + div + " ", 2);
                        }else if(div.contains("FOUR")) {
                            addToCircleDesign(" 4 ", 3);
                        }else if(div.contains("SIX")) {
                            addToCircleDesign(" 6 ", 4);
                        }else{
                            addToCircleDesign(" " + div + " ", 0);
                        }
                        // tv is the field that addToCircleDesign has just replaced, so that call
                        // must come before this line.
                        tbl_row.addView(tv);
                    }
                }  //End of for loop

                tbl_overball.addView(tbl_row);
            } //End of if ArrayList size>0


        }
    }

    /**
     * LastOutBatsmen "-" means nobody is out yet and the row is hidden. Otherwise the ID must be
     * in BattingPID_arrList, because indexOf gives -1 and get(-1) throws.
     */
    public void displayLastOutBatsmen(){
        int position;
        int batRun=0, batBalls=0, bat4=0, bat6=0;
        String batNormalName="", Out_HowName="", Out_byBowler="-", Out_byFielder="-", Out_BowlerText="";
        String  bat_SR="";

        if(!EditMatchInningActivity_Cricket.LastOutBatsmen.equals("-")) {
            // The batsman lists are parallel and share this index. Their entries are parsed as
            // integers, so they must hold numeric strings.
            position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.LastOutBatsmen);
            batRun = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(position));
            batBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(position));
            bat4 = Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(position));
            bat6 = Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(position));

            //Batsman normal name
            batNormalName = MainActivity.getCapitalize(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.LastOutBatsmen));

            //Out How
            Out_HowName = EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(position);
            Out_byBowler = EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(position);

            // A not-out batsman gets no dismissal text.
            if(Out_HowName.equals("not out")){
                Out_HowName = "";
            }else{
                if(Out_HowName.equals("lbw") || Out_HowName.equals("hit-wicket")) {
                    String s= "b " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_HowName = Out_HowName + "  " + s;
                }else if(Out_HowName.equals("b")){
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                }else if(Out_HowName.equals("c & b")){
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                }else if(Out_HowName.equals("c") || Out_HowName.equals("st")){
                    Out_byFielder = EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(position);
                    String s1= "  b  " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byFielder), 12);
                    Out_BowlerText = s1;
                }else  if(Out_HowName.equals("run out")){
                    Out_byBowler = EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(position);
                    String s2= EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_byFielder = EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(position);
                    if(!Out_byFielder.equals("-")) {
                        String s3 = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byFielder), 12);
                        Out_HowName = Out_HowName + "  (" + s2 + " / " + s3 + ")";
                    }else{
                        Out_HowName = Out_HowName + "  (" + s2 + ")";
                    }
                }
            }
            //Strike Rate
            if(batBalls!=0)
                bat_SR = df.format((batRun * 100)/batBalls);
            else
                bat_SR = "0.00";

            tv_outBatsmen.setText(batNormalName);
            tv_outDetails.setText(Out_HowName);
            tv_outBowler.setText(Out_BowlerText);
            tv_outScore.setText(batRun + "(" + batBalls + "b " + bat4 + "x4 " + bat6 + "x6) SR : " + bat_SR);
            view_out.setVisibility(View.VISIBLE);
            horizontalOut.setVisibility(View.VISIBLE);
        }else{
            view_out.setVisibility(View.GONE);
            horizontalOut.setVisibility(View.GONE);
        }
        // A super over always hides the last-out row, whatever was set above.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            view_out.setVisibility(View.GONE);
            horizontalOut.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one ball circle and stores it in tv for the caller to add. Codes 0 to 4 pick the
     * colours; any other code keeps white text on the default circle. The text gets another pair
     * of spaces on top of the caller's, so "4" shows as "  4  ".
     */
    public void addToCircleDesign(String run_wicket, int getColor){
        //take and set parameters
        tv = new TextView(getContext());
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        params1.setMargins(5,0,5,0);
        tv.setLayoutParams(params1);
        tv.setBackgroundResource(R.drawable.circle_shape);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(11);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(10, 10, 10, 10);
        tv.setText(" " + run_wicket + " ");

        switch (getColor){
            case 0:
                tv.setTextColor(Color.BLACK);
                break;
            case 1:
                tv.setBackgroundResource(R.drawable.circle_shape_red);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.circle_shape_grey);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.circle_shape_green);
                break;
            case 4:
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundResource(R.drawable.circle_shape_yellow);
                break;
        }
    }

    /**
     * Fills both team score panels and the bottom message from the current inning, then overlays
     * super over details when TieState mentions it.
     */
    public void display_TeamScore(){
        int Run_Target=0, Balls_Left=0, Total_Balls=0, Balls_Complete=0;
        int divisibleBalls=0, non_diviBalls=0, ProjectedScore=0, ballsInOver=0;
        String  currentBalls="", ProjectedStr="";
        float curCRR=0f;

        tv_batFirstTeam.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId));
        tv_batSecTeam.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId));

        tv_tossBar.setTextColor(Color.BLACK);

        // Any value other than "1st" is handled as the second innings.
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
            //Current team score
            tv_FI_scoreWkt.setText(EditMatchInningActivity_Cricket.curScore + "/" + EditMatchInningActivity_Cricket.curWickets);

            //Overs completed
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls + " ov";
            tv_FI_overs.setText("(" + currentBalls + ")");

            //current RR
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")) {
                tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR());
            } else {
                //Projected score
                ballsInOver = EditMatchInningActivity_Cricket.curOverBalls;
                // A full over shows as ".0 ov" above, so it is taken as already counted in
                // curOversCompleted. Its balls are zeroed here so they are not counted twice in
                // Balls_Complete.
                if (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver) {
                    ballsInOver = 0;
                }
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete = (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + ballsInOver;
                Balls_Left = Total_Balls - Balls_Complete;

                divisibleBalls = Balls_Left / EditMatchInningActivity_Cricket.BallsPerOver;
                non_diviBalls = Balls_Left % EditMatchInningActivity_Cricket.BallsPerOver;

                ProjectedStr = "" + divisibleBalls + "." + non_diviBalls;
                curCRR = Float.parseFloat(EditMatchInningActivity_Cricket.get_curIng_CRR());
                // Projected score treats the remaining overs as an "overs.balls" decimal and
                // multiplies it by the rounded CRR. With 20 overs of 6 balls and 11.3 bowled, 51
                // balls are left, giving "8.3". At CRR 7.4 (rounded to 7) and score 80, that is
                // 8.3 * 7 + 80 = 138.1, which is cast down to 138.
                ProjectedScore = (int) (Float.parseFloat(ProjectedStr) * Math.round(curCRR) + EditMatchInningActivity_Cricket.curScore);

                tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR() + "\nProjected score : " + ProjectedScore);
            }

            //2nd team score reset
            tv_SI_scoreWkt.setText("");
            tv_SI_overs.setText("");
            tv_SI_CRR.setText("");

            //Message at bottom
            tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.TossWinTeamId) + "' won the toss and elected to " + EditMatchInningActivity_Cricket.toss_optTo);

        }else {
            //Current team score
            tv_SI_scoreWkt.setText(EditMatchInningActivity_Cricket.curScore + "/"+EditMatchInningActivity_Cricket.curWickets);

            //Overs Completed
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls + " ov";
            tv_SI_overs.setText("(" + currentBalls + ")");

            //Current RR and required RR
            tv_SI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR() + "\nRequired RR : " + EditMatchInningActivity_Cricket.get_curIng_RequiredRR());

            //Set first inng team score
            tv_FI_scoreWkt.setText(EditMatchInningActivity_Cricket.FI_TeamScore + "/"+EditMatchInningActivity_Cricket.FI_Wickets);

            //Overs completed
            if(EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.FI_OversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.FI_OversCompleted + "." +EditMatchInningActivity_Cricket.FI_CurrentOverBalls + " ov";
            tv_FI_overs.setText("(" + currentBalls + ")");

            //Current CRR
            tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_FI_CRR());

            //Initialize varialbes to calculate which team is winning who
            Run_Target = EditMatchInningActivity_Cricket.Target - EditMatchInningActivity_Cricket.curScore;

            // Same rule as in the first innings: at a full over, curOversCompleted already
            // includes it, so curOverBalls is not added.
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver){
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete = EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver;
            }else {
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete =  (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + EditMatchInningActivity_Cricket.curOverBalls;
            }

            Balls_Left = Total_Balls - Balls_Complete;

            //Bottom message
            //'Mumbai' won by 3 runs
            //'Kings' needs 25 runs from 34 balls
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")) {
                tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                // The abandoned result is checked before any score comparison, so its text is
                // never replaced by a win or tie message.
                if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
                    tv_tossBar.setText(EditMatchInningActivity_Cricket.WinMargin);
                }else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {
                    // Wickets in hand are Squad_limit - 1 - curWickets. With Squad_limit 11 and 4
                    // wickets down, the result is "won by 6 wickets".
                    int wickets = (TournamentActivity_Cricket.Squad_limit  - 1) - EditMatchInningActivity_Cricket.curWickets;
                    if (wickets == 1)
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wickets + " wicket");
                    else
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wickets + " wickets");
                }else if(EditMatchInningActivity_Cricket.curScore == (EditMatchInningActivity_Cricket.Target - 1) ){
                    tv_tossBar.setText("Match Tie");
                }else{
                    // Margin of the first-batting team's win, from the first innings total. With
                    // Target 151 and curScore 140, runs is 10.
                    int runs =(EditMatchInningActivity_Cricket.Target - 1) - EditMatchInningActivity_Cricket.curScore;
                    if (runs == 1)
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runs + " run");
                    else
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runs + " runs");
                }
            } else {
                // For example, Target 160, curScore 135 and 86 of 120 balls bowled shows "needs 25
                // runs from 34 balls".
                tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' needs " + Run_Target + " runs from " + Balls_Left + " balls");
            }
        }

        // This runs after the innings branches, so during a super over its toss bar text replaces
        // the one set above. The regular CRR lines are also hidden.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over" )){
            tv_SI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR());
            LL_FI_tie.setVisibility(View.VISIBLE);
            LL_SI_tie.setVisibility(View.VISIBLE);
            tv_FI_CRR.setVisibility(View.GONE);
            tv_SI_CRR.setVisibility(View.GONE);

            // In the first super over inning only one side has batted. Only that side's slot is
            // filled, and it gets the blue border.
            if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
                //show only super over stats of 1st bat team
                if (EditMatchInningActivity_Cricket.tieBatFirstId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    //show only 1st team scorecard
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_SI_scorewkt_tie.setText("");
                    tv_SI_overs_tie.setText("");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                } else {
                    //show only 2nd team scorecard
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_FI_scorewkt_tie.setText("");
                    tv_FI_overs_tie.setText("");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);

                }
                tv_tossBar.setText("Match Tied. Super Over : 1st inning");

            } else {
                //show whole scorecard of Super over
                // Super Over : both teams scorecard displayed
                if (EditMatchInningActivity_Cricket.tieBatSecondId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.FI_superOverScore + "/" + EditMatchInningActivity_Cricket.FI_superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.FI_superOverBalls + " b)");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                } else {
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.FI_superOverScore + "/" + EditMatchInningActivity_Cricket.FI_superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.FI_superOverBalls + " b)");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                }

                // tieWinner "-" means the super over ended without a winner.
                if(EditMatchInningActivity_Cricket.tieInngState.equals("completed")) {
                    tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                    if (EditMatchInningActivity_Cricket.tieWinner.equals("-"))
                        tv_tossBar.setText("Match tied. Super Over Tie winner : -");
                    else
                        tv_tossBar.setText("Match Tied. Tie Winner : '" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.tieWinner) + "'");
                }else{
                    // Runs needed are one more than the other side's super over score. With
                    // FI_superOverScore 12, superOverScore 5 and 2 of 6 balls bowled, this shows 8
                    // runs from 4 balls.
                    tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.tieBatSecondId) + "' needs " + (EditMatchInningActivity_Cricket.FI_superOverScore + 1 - EditMatchInningActivity_Cricket.superOverScore) + " runs from " + (EditMatchInningActivity_Cricket.BallsPerOver - EditMatchInningActivity_Cricket.superOverBalls ) + " balls to win super over");
                }
            }
        }else{
            LL_FI_tie.setVisibility(View.GONE);
            LL_SI_tie.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen from scoring to the end-of-innings state. It hides the scoring controls
     * and shows the save button for either the next inning or the whole match.
     */
    public void checkShowHide_IngComplete(){
        layoutButtons.setVisibility(View.GONE);
        tv_AddBowler.setVisibility(View.GONE);
        // Clears any running animation so the hidden view stops animating.
        tv_AddBowler.setAnimation(null);
        // INVISIBLE keeps the button's space in the layout, so surrounding views do not shift.
        btn_strikeChange.setVisibility(View.INVISIBLE);

        layoutSaveInng.setVisibility(View.VISIBLE);
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st")){
            btn_saveInng.setText("Start 2nd Inng");
            btn_saveInng.setAnimation(animScale);
        }else{
            btn_saveInng.setText("Save Match");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);

            // After the second innings the tie-winner button is removed before checkWinner runs.
            btn_tieWinner.setAnimation(null);
            btn_tieWinner.setVisibility(View.GONE);

            checkWinner();
        }
    }

}
