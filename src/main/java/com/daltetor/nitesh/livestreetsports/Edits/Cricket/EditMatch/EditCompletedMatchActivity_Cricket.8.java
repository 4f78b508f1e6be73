package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits the totals of a match that has already finished, then recomputes the winner and win margin
 * and writes them back. Match state is kept in static fields, so every instance and the static
 * helpers share one copy.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {
    public static int BallsPerOver = 6;
    /**
     * Overs are kept as "overs.balls" text, for example "7.3" for seven overs and three balls, not
     * as a decimal fraction of an over.
     */
    public static int FI_score = 0, FI_Wickets = 0, SI_score = 0, SI_Wickets = 0, TotalOvers = 0;
    public static String FI_overs, SI_overs, currentInning, BatFirstId, BatSecondId, WinMargin, WinnerId;

    public static TournamentActivity_Cricket trAct;
    public static DatabaseReference matchDatabase;

    public static DecimalFormat df;





    /**
     * update_inng is expected to be "1st"; any other value edits the second innings.
     */
    public void showDialog_EditTotal(final String update_inng){

        View promptsView = LayoutInflater.from(this).inflate(R.layout.custom_edit_totalscore, null);

        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);

        alert.setView(promptsView);

        final EditText editext_score = (EditText) promptsView.findViewById(R.id.editext_score);
        final EditText editext_wkts = (EditText) promptsView.findViewById(R.id.editext_wkts);
        final EditText editext_overs1 = (EditText) promptsView.findViewById(R.id.editext_overs1);
        final EditText editext_overs2 = (EditText) promptsView.findViewById(R.id.editext_overs2);

        TextView tv_header_score = (TextView) promptsView.findViewById(R.id.tv_header_score);
        TextView tv_header_wkts = (TextView) promptsView.findViewById(R.id.tv_header_wkts);
        TextView tv_header_overs = (TextView) promptsView.findViewById(R.id.tv_header_overs);
        TextView textView_header = (TextView) promptsView.findViewById(R.id.textView_header);



        Button button = (Button) promptsView.findViewById(R.id.button);

        LinearLayout LL_overs = (LinearLayout) promptsView.findViewById(R.id.LL_overs);

        TextView tv_curBalls = (TextView) promptsView.findViewById(R.id.tv_curBalls);

        textView_header.setText("Edit "+(update_inng) + " Inning Score");

        tv_header_score.setText("Total Score      :  ");
        tv_header_wkts.setText("Total Wickets   : ");
        tv_header_overs.setText("Total Overs       : ");

        if(update_inng.equals("1st")){
            editext_score.setText(""+FI_score);
            editext_wkts.setText(""+FI_Wickets);
            editext_overs2.setText(""+FI_overs);
            tv_curBalls.setText(""+"");
        }else{
            editext_score.setText(""+SI_score);
            editext_wkts.setText(""+SI_Wickets);
            editext_overs2.setText(""+SI_overs);
            tv_curBalls.setText(""+"");
        }




        alert.setCancelable(true);

        final android.app.AlertDialog dialog = alert.create();

        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                // The empty checks do not stop at the first failure, so each empty field shows its
                // own toast. The range checks below run only when all three fields are filled.
                boolean abort = false;
                String score = editext_score.getText().toString().trim();
                String wickets = editext_wkts.getText().toString().trim();
                String overs = editext_overs2.getText().toString().trim();


                if(update_inng.equals(currentInning)){
                    overs = editext_overs2.getText().toString().trim();
                }

                if(score.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Score should not be empty", Toast.LENGTH_SHORT).show();
                }

                if(wickets.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Wickets should not be empty", Toast.LENGTH_SHORT).show();
                }

                int max_overs = 0, max_balls = 0;

                if(overs.equals("")){
                    abort = true;
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be empty", Toast.LENGTH_SHORT).show();
                }else if(!abort){


                     // "7.3" gives max_overs 7. Math.round keeps floating error in the fraction
                     // from turning 0.3*10 into 2. Only one digit after the point counts as balls.
                     max_overs = (int) Double.parseDouble(overs);
                    // digit after the decimal point is the number of balls in the current over
                    max_balls = (int) Math.round((Double.parseDouble(overs) - max_overs)*10);




                    // This is an else-if chain, so only the first failed rule is reported.
                    if(Integer.parseInt(score) <= 0){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Score should not be zero", Toast.LENGTH_LONG).show();
                    }
                    else if(Integer.parseInt(wickets) >= trAct.Squad_limit){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Wickets should not be more than or equals to " + trAct.Squad_limit + " (Squad Limit)", Toast.LENGTH_LONG).show();
                    }
                    else if(max_overs > TotalOvers){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    }
                    else if(max_overs == TotalOvers && max_balls > 0){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    }
                    else if(max_balls > BallsPerOver){
                        abort = true;
                        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Remaining balls should not be more than " + BallsPerOver + " Balls Per Over", Toast.LENGTH_LONG).show();
                    }

                }

                if(! abort){
                    // all validations passed

                    // now proceed to update score on firebase


                    if(update_inng.equals("1st")){

                        FI_score = Integer.parseInt(score);
                        FI_Wickets = Integer.parseInt(wickets);
                        // The value is rebuilt from the parsed parts, so "7.30" is stored as
                        // "7.3".
                        FI_overs = max_overs+"."+max_balls;

                        // An abandoned match keeps its result text and winner. Only the innings
                        // numbers change.
                        if(!WinMargin.equals("No Result : Match has been abandoned")){

                            // A tie is preserved by forcing the other innings score to match the
                            // edited one.
                            if(WinMargin.equals("Match Tied")){
                                SI_score = FI_score;
                            }else{

                                // The side batting second wins only when it passes the first score
                                // by at least one run.
                                if(SI_score >= FI_score +1){
                                    WinnerId = BatSecondId;

                                    int balls_remain = 0;


                                    if(max_balls == BallsPerOver){
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver));
                                    }else{
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver+max_balls));
                                    }

                                    // Wickets in hand count as Squad_limit - 1 minus wickets lost.
                                    // With Squad_limit 11 and 7 down, that is 3.
                                    int wkt_losts = (trAct.Squad_limit-1) - SI_Wickets;

                                    if(wkt_losts == 1){
                                        WinMargin= "won by "+(wkt_losts)+" wicket"+" (with "+balls_remain+" balls remaining)";
                                    }else{
                                        WinMargin= "won by "+(wkt_losts)+" wickets"+" (with "+balls_remain+" balls remaining)";
                                    }
                                }else{
                                    WinnerId = BatFirstId;

                                    int runs = FI_score - SI_score;

                                    if(runs == 1){
                                        WinMargin= "won by "+runs+" run";
                                    }else{
                                        WinMargin= "won by "+runs+" runs";
                                    }
                                }
                            }


                        }


                        // update total

                        Map<String, Object> childUpdates = new HashMap<>();

                        // Both innings scores are always written, because the tie rule may have
                        // changed the innings that was not edited.
                        childUpdates.put("/InningsDetails/1st/Wickets", FI_Wickets);
                        childUpdates.put("/InningsDetails/1st/OversCompleted", FI_overs);
                        childUpdates.put("/InningsDetails/1st/Score", FI_score);
                        childUpdates.put("/InningsDetails/2nd/Score", SI_score);
                        childUpdates.put("WinnerId", WinnerId);
                        childUpdates.put("Win_Margin", WinMargin);


                        // All paths go out in one multi-location update, so the scores and the
                        // result change together. The static fields are already updated whether or
                        // not the write succeeds.
                        matchDatabase.updateChildren(childUpdates);




                    }else{
                        // The same result rules as the first-innings branch, applied after the
                        // second-innings edit.
                        SI_score = Integer.parseInt(score);
                        SI_Wickets = Integer.parseInt(wickets);
                        SI_overs = max_overs+"."+max_balls;

                        if(!WinMargin.equals("No Result : Match has been abandoned")){

                            if(WinMargin.equals("Match Tied")){
                                FI_score = SI_score;
                            }else{

                                if(SI_score >= FI_score +1){
                                    WinnerId = BatSecondId;

                                    int balls_remain = 0;


                                    if(max_balls == BallsPerOver){
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver));
                                    }else{
                                        // With 20 overs of 6 balls and "15.4", this leaves 120 -
                                        // (90 + 4) = 26 balls.
                                        balls_remain = ((TotalOvers * BallsPerOver) - (max_overs*BallsPerOver+max_balls));
                                    }

                                    int wkt_losts = (trAct.Squad_limit-1) - SI_Wickets;

                                    if(wkt_losts == 1){
                                        WinMargin= "won by "+(wkt_losts)+" wicket"+" (with "+balls_remain+" balls remaining)";
                                    }else{
                                        WinMargin= "won by "+(wkt_losts)+" wickets"+" (with "+balls_remain+" balls remaining)";
                                    }
                                }else{
                                    WinnerId = BatFirstId;

                                    // This is the first-innings margin in runs. With 150 against
                                    // 142, it reads "won by 8 runs".
                                    int runs = FI_score - SI_score;

                                    if(runs == 1){
                                        WinMargin= "won by "+runs+" run";
                                    }else{
                                        WinMargin= "won by "+runs+" runs";
                                    }
                                }
                            }


                        }


                        // update total
                        Map<String, Object> childUpdates = new HashMap<>();

                        childUpdates.put("/InningsDetails/2nd/Wickets", SI_Wickets);
                        childUpdates.put("/InningsDetails/2nd/OversCompleted", SI_overs);
                        childUpdates.put("/InningsDetails/1st/Score", FI_score);
                        childUpdates.put("/InningsDetails/2nd/Score", SI_score);
                        childUpdates.put("WinnerId", WinnerId);
                        childUpdates.put("Win_Margin", WinMargin);

                        matchDatabase.updateChildren(childUpdates);

                    }

                    // The display is refreshed after the static fields change, so the new totals
                    // are shown even before the database write completes.
                    display_TeamScore();
                    dialog.dismiss();
                }





            }


        });


    }





    /**
     * Names longer than limit become the first word plus the initial of the last word, so "Aaaa
     * Bbbb Cccc" becomes "Aaaa C". A long single word is returned unchanged.
     */
    public static String  getShortName(String playerNames, int limit){

        String shortName = playerNames;
        if(shortName.length() > limit){
            String[] playersNames_Array = shortName.split(" ");
            if(playersNames_Array.length > 1){
                shortName = playersNames_Array[0]+" "+playersNames_Array[playersNames_Array.length-1].charAt(0);
            }
        }

        return shortName;
    }

    /**
     * "-" marks an absent player id. "not out" and any unrecognised mode are returned as given.
     * For lbw and hit-wicket without a bowler, only the mode is returned.
     */
    public static String getOut_description(String out_by , String taken_bowlerid, String taken_fielderid, String taken_fielderid2){
        String out_description = out_by;


        if(!out_by.equals("not out")){

            if(out_by.equals("lbw") ||  out_by.equals("hit-wicket")){
                if(!taken_bowlerid.equals("-")){

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);

                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "b "+bowlerName;

                    out_description = out_by +"  "+bowlerDesc;

                }
            }
            else if(out_by.equals("b")){
                if(taken_bowlerid.equals("-")){
                    out_description = "bowled";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);

                    out_description = out_by+" "+bowlerName ;
                }
            }
            else if(out_by.equals("c & b")){
                if(taken_bowlerid.equals("-")){
                    out_description = "caught & bowled";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);

                    out_description = out_by+" "+bowlerName ;
                }
            }
            else if(out_by.equals("c")){
                // The fielder id is looked up only when a bowler id is present.
                if(taken_bowlerid.equals("-")){

                    out_description = "caught";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "  b  "+bowlerName;


                    String fielderName = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielderName = getShortName(fielderName , 15);

                    out_description = out_by+" "+fielderName+bowlerDesc;
                }
            }
            else if(out_by.equals("st")){

                if(taken_bowlerid.equals("-")){


                    out_description = "stumped";
                }else{

                    String bowlerName = TournamentActivity_Cricket.getPlayername(taken_bowlerid);
                    bowlerName = getShortName(bowlerName , 15);


                    String bowlerDesc = "  b  "+bowlerName;


                    String fielderName = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielderName = getShortName(fielderName , 15);

                    out_description = out_by+" "+fielderName+bowlerDesc;
                }

            }
            else if(out_by.equals("run out")){
                // Neither fielder known gives plain "runout". A second fielder is shown only when
                // its id is not "-".
                if(taken_fielderid.equals("-") && taken_fielderid2.equals("-")){
                    out_description = "runout";
                }else if(taken_fielderid2.equals("-")){
                    String fielder1Name = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielder1Name = getShortName(fielder1Name , 15);

                    out_description = out_by+"  ("+fielder1Name+")";

                }else{
                    String fielder1Name = TournamentActivity_Cricket.getPlayername(taken_fielderid);
                    fielder1Name = getShortName(fielder1Name , 15);

                    String fielder2Name = TournamentActivity_Cricket.getPlayername(taken_fielderid2);
                    fielder2Name = getShortName(fielder2Name , 15);


                    out_description = out_by+" ("+fielder1Name+" / "+fielder2Name+")";

                }
            }
        }


        return out_description;
    }




    /**
     * tot_teamOvers must contain a point, as in "7.3", or split_Overs[1] is out of range. df must
     * be set before this is called. With 45 runs in "7.3": 45*6/(42+3) = 6.00.
     */
    public static String getCRR(int team_runs,String tot_teamOvers){

        String split_Overs [] = tot_teamOvers.split("\\.");
        int max_Overs = Integer.parseInt(split_Overs[0]);
        int max_Balls = Integer.parseInt(split_Overs[1]);

        String CRR="";


        // "0.0" returns "0.00" directly instead of dividing by zero balls.
        if (max_Overs > 0 || max_Balls > 0){

            float runRate ;
            if(max_Balls == BallsPerOver){
                runRate = ((float) team_runs*BallsPerOver)/((float) max_Overs*BallsPerOver);


            }else{

                runRate = ((float) team_runs*BallsPerOver)/((float) max_Overs*BallsPerOver + max_Balls);

            }

            CRR = df.format(runRate);
        }
        else CRR = "0.00";

        return CRR;
    }


    /**
     * playerLevel and v are not used. Only the player id, innings and activity are passed on.
     */
    public static void showPlayerMenu(String playerid, String inng, String playerLevel, View v, Activity activity){
        EditCompletedMatchActivity_Cricket.showDialog_PlayerProfile_vmix(playerid,inng, activity);
    }
}
