package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for editing a completed cricket match. Per-innings score data is kept in static fields so
 * static helpers such as updateBatsmenDetails and showBowlingDialog can change it and write it
 * back without an instance. FI_ fields belong to the first innings and SI_ fields to the second.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner{

    /**
     * The batting lists are parallel and indexed by batting position. Every list must keep the
     * same length and order, because an edit reads and writes the same index in each list and the
     * lists are serialised field by field.
     */
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;

    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_WicketNo_arrList;
    public static ArrayList<String> SI_FallAtScore_arrList;
    public static ArrayList<String> SI_FallAtOver_arrList;

    /**
     * Partnership lists are parallel in the same way as the batting lists. They are joined into
     * one backtick-separated string when a batsman's id changes.
     */
    public static ArrayList<String> FI_PshipPartners1_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList;
    public static ArrayList<String> FI_PartnershipRuns_arrList;
    public static ArrayList<String> FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PartnershipOutDetails_arrList;
    public static ArrayList<String> FI_PshipPartners1_runs_arrList;
    public static ArrayList<String> FI_PshipPartners2_runs_arrList;
    public static ArrayList<String> FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_balls_arrList;

    public static ArrayList<String> SI_PshipPartners1_arrList;
    public static ArrayList<String> SI_PshipPartners2_arrList;
    public static ArrayList<String> SI_PartnershipRuns_arrList;
    public static ArrayList<String> SI_PartnershipBalls_arrList;
    public static ArrayList<String> SI_PartnershipOutDetails_arrList;
    public static ArrayList<String> SI_PshipPartners1_runs_arrList;
    public static ArrayList<String> SI_PshipPartners2_runs_arrList;
    public static ArrayList<String> SI_PshipPartners1_balls_arrList;
    public static ArrayList<String> SI_PshipPartners2_balls_arrList;

    /**
     * These hold the stored strings for the innings as they are. They are only rewritten when a
     * player id is replaced.
     */
    public static String FI_fastest30s50s100s_data;
    public static String FI_hattrick_data;
    public static String FI_Commentry_data;
    public static String FI_Commentry_stats;

    public static String SI_fastest30s50s100s_data;
    public static String SI_hattrick_data;
    public static String SI_Commentry_data;
    public static String SI_Commentry_stats;

    /**
     * Bowling lists are parallel and indexed by the bowler's position in BowlingPID.
     * showBowlingDialog finds that position with indexOf on the id.
     */
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;


    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> SI_BowlerOvers_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerMaiden_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;


    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;

    public static ArrayList<String> SI_BowlerDot_arrList;
    public static ArrayList<String> SI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList;


    public static ArrayList<String> FI_squad;
    public static ArrayList<String> SI_squad;

    /**
     * The paths in the update maps are relative to this reference, for example
     * "/InningsDetails/1st/battingArr_data".
     */
    public static DatabaseReference matchDatabase;

    /**
     * Formats every strike rate written back into the SR list.
     */
    public static DecimalFormat df;


    /**
     * Overwrites one batsman's row in the chosen innings and writes the batting string back. inng
     * is "1st" for the first innings, and any other value selects the second. It is also used as
     * the path segment. index must be valid for every batting list. Both branches always return
     * true.
     */
    public static boolean updateBatsmenDetails(int index, String inng, String runs, String ball, String four, String six , String newPPid, String outfielder1, String outfielder2, String outDeatils, Activity activity) {
            if(inng.equals("1st")){


                        String squadPPid=FI_BattingPID_arrList.get(index);

                        FI_BatsmenRuns_arrList.set(index, runs);
                        FI_BatsmenBallsF_arrList.set(index, ball);
                        FI_Batsmen4s_arrList.set(index, four);
                        FI_Batsmen6s_arrList.set(index, six);
                        FI_BattingPID_arrList.set(index, newPPid);

                        FI_BatsmenOut_byFielder_arrList.set(index, outfielder1);
                        FI_BatsmenOut_byFielder2_arrList.set(index, outfielder2);
                        FI_BatsmenOutDetails_arrList.set(index, outDeatils);

                        // The strike rate is recomputed from the stored strings, so runs and balls
                        // must parse as integers. For example, 45 runs off 30 balls gives 4500 /
                        // 30 = 150.0.
                        float sr = (float) (Integer.parseInt(FI_BatsmenRuns_arrList.get(index)) * 100) / Integer.parseInt(FI_BatsmenBallsF_arrList.get(index));
                        FI_BatsmenSR_arrList.set(index, ""+df.format(sr));


                        Map<String, Object> updateMatch = new HashMap<>();

                        // Thirteen fields are separated by backticks, each a comma-joined list, in
                        // this fixed order. The reader of battingArr_data splits on the same
                        // positions, so the order cannot change independently.
                        String batteringData = TextUtils.join(",", FI_BattingPID_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenRuns_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenSR_arrList) + "`"
                                + TextUtils.join(",", FI_Batsmen4s_arrList) + "`"
                                + TextUtils.join(",", FI_Batsmen6s_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOutDetails_arrList)+ "`"
                                + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`"
                                + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList)+ "`"
                                + TextUtils.join(",", FI_WicketNo_arrList)+ "`"
                                + TextUtils.join(",", FI_FallAtScore_arrList) + "`"
                                + TextUtils.join(",", FI_FallAtOver_arrList);

                        updateMatch.put("/InningsDetails/"+inng+"/battingArr_data", batteringData);


                        // a changed player id is also replaced in partnership, milestone, hattrick and commentary data

                        if(!squadPPid.equals(newPPid)){

                            String partnershipData=(
                                    TextUtils.join(",", FI_PshipPartners1_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipRuns_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipBalls_arrList) + "`"
                                    +TextUtils.join(",", FI_PartnershipOutDetails_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners1_runs_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_runs_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners1_balls_arrList) + "`"
                                    +TextUtils.join(",", FI_PshipPartners2_balls_arrList)
                            ).replaceAll(squadPPid,newPPid);

                            // The static strings are reassigned so memory holds the same text that
                            // is written below.
                            FI_fastest30s50s100s_data=FI_fastest30s50s100s_data.replaceAll(squadPPid,newPPid);
                            FI_hattrick_data=FI_hattrick_data.replaceAll(squadPPid,newPPid);
                            FI_Commentry_data=FI_Commentry_data.replaceAll(squadPPid,newPPid);
                            FI_Commentry_stats=FI_Commentry_stats.replaceAll(squadPPid,newPPid);

                            updateMatch.put("/InningsDetails/"+inng+"/fastest30s50s100sArr_data",FI_fastest30s50s100s_data);
                            updateMatch.put("/InningsDetails/"+inng+"/hattrickArr_data",FI_hattrick_data);
                            updateMatch.put("/InningsDetails/"+inng+"/pshipArr_data",partnershipData);

                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_data",FI_Commentry_data);
                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_stats",FI_Commentry_stats);


                        }


                        // All paths in updateMatch go out as a single multi-path update. The toast
                        // below is shown without waiting for the write to complete.
                        matchDatabase.updateChildren(updateMatch);

                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
                        // Refreshes the innings display from the updated static fields.
                        fill_Show_InningsData();


                        return true;

            }
            else{

                        String squadPPid=SI_BattingPID_arrList.get(index);

                        SI_BatsmenRuns_arrList.set(index, runs);
                        SI_BatsmenBallsF_arrList.set(index, ball);
                        SI_Batsmen4s_arrList.set(index, four);
                        SI_Batsmen6s_arrList.set(index, six);
                        SI_BattingPID_arrList.set(index, newPPid);

                        SI_BatsmenOut_byFielder_arrList.set(index, outfielder1);
                        SI_BatsmenOut_byFielder2_arrList.set(index, outfielder2);
                        SI_BatsmenOutDetails_arrList.set(index, outDeatils);

                        // Same strike-rate rule as the first innings: runs × 100 / balls,
                        // formatted with df.
                        float sr = (float) (Integer.parseInt(SI_BatsmenRuns_arrList.get(index)) * 100) / Integer.parseInt(SI_BatsmenBallsF_arrList.get(index));
                        SI_BatsmenSR_arrList.set(index, ""+df.format(sr));


                        Map<String, Object> updateMatch = new HashMap<>();

                        // The field order must match the first-innings batting string.
                        String batteringData = TextUtils.join(",", SI_BattingPID_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenRuns_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenBallsF_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenSR_arrList) + "`"
                                + TextUtils.join(",", SI_Batsmen4s_arrList) + "`"
                                + TextUtils.join(",", SI_Batsmen6s_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOutDetails_arrList)+ "`"
                                + TextUtils.join(",", SI_BatsmenOut_byFielder_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOut_byFielder2_arrList) + "`"
                                + TextUtils.join(",", SI_BatsmenOut_byBowler_arrList)+ "`"
                                + TextUtils.join(",", SI_WicketNo_arrList)+ "`"
                                + TextUtils.join(",", SI_FallAtScore_arrList) + "`"
                                + TextUtils.join(",", SI_FallAtOver_arrList);

                        updateMatch.put("/InningsDetails/"+inng+"/battingArr_data", batteringData);


                        // a changed player id is also replaced in partnership, milestone, hattrick and commentary data

                        if(!squadPPid.equals(newPPid)){

                            String partnershipData=(
                                    TextUtils.join(",", SI_PshipPartners1_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipRuns_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipBalls_arrList) + "`"
                                            +TextUtils.join(",", SI_PartnershipOutDetails_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners1_runs_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_runs_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners1_balls_arrList) + "`"
                                            +TextUtils.join(",", SI_PshipPartners2_balls_arrList)
                            ).replaceAll(squadPPid,newPPid);

                            // The second-innings strings are kept in step with what is written
                            // below.
                            SI_fastest30s50s100s_data=SI_fastest30s50s100s_data.replaceAll(squadPPid,newPPid);
                            SI_hattrick_data=SI_hattrick_data.replaceAll(squadPPid,newPPid);
                            SI_Commentry_data=SI_Commentry_data.replaceAll(squadPPid,newPPid);
                            SI_Commentry_stats=SI_Commentry_stats.replaceAll(squadPPid,newPPid);

                            updateMatch.put("/InningsDetails/"+inng+"/fastest30s50s100sArr_data",SI_fastest30s50s100s_data);
                            updateMatch.put("/InningsDetails/"+inng+"/hattrickArr_data",SI_hattrick_data);
                            updateMatch.put("/InningsDetails/"+inng+"/pshipArr_data",partnershipData);

                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_data",SI_Commentry_data);
                            updateMatch.put("/InningsDetails/"+inng+"/Commentry_stats",SI_Commentry_stats);


                        }


                        // One multi-path update carries the batting string and, when the id
                        // changed, the derived strings as well.
                        matchDatabase.updateChildren(updateMatch);

                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
                        fill_Show_InningsData();


                        return true;

            }

    }


    /**
     * Opens an edit dialog for bowler bPid in the given innings. If bPid has no bowling row there,
     * a toast is shown and no dialog opens.
     */
    public static void showBowlingDialog(String inng, String bPid, Activity activity){
        // These stay empty strings unless a bowling row is found.
        String overs="", wickets="", runs="",  maiden="",  dots="",  fours="",  sixes="";
        int index=-1;

        if(inng.equals("1st")) {
            index = FI_BowlingPID_arrList.indexOf(bPid);

            if (index > -1) {
                overs = FI_BowlerOvers_arrList.get(index);
                runs = FI_BowlerRuns_arrList.get(index);
                maiden = FI_BowlerMaiden_arrList.get(index);
                wickets = FI_BowlerWickets_arrList.get(index);
                dots = FI_BowlerDot_arrList.get(index);
                fours = FI_Bowler4s_arrList.get(index);
                sixes = FI_Bowler6s_arrList.get(index);
            }
        }
        else{
            index = SI_BowlingPID_arrList.indexOf(bPid);

            if (index > -1) {
                overs = SI_BowlerOvers_arrList.get(index);
                runs = SI_BowlerRuns_arrList.get(index);
                maiden = SI_BowlerMaiden_arrList.get(index);
                wickets = SI_BowlerWickets_arrList.get(index);
                dots = SI_BowlerDot_arrList.get(index);
                fours = SI_Bowler4s_arrList.get(index);
                sixes = SI_Bowler6s_arrList.get(index);
            }
        }



        // index is -1 only when bPid is absent from the bowling list of that innings.
        if (index > -1) {

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_bowler, null);
            AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
            myDialog.setView(dialogView);

            Spinner sp_bowlers=dialogView.findViewById(R.id.spinner_bowlers);
            TextView tv_player=dialogView.findViewById(R.id.tv_player);

            EditText edit_overs=dialogView.findViewById(R.id.edit_overs);
            EditText edit_wkts=dialogView.findViewById(R.id.edit_wkts);
            EditText edit_runs=dialogView.findViewById(R.id.edit_runs);
            EditText edit_maiden=dialogView.findViewById(R.id.edit_maiden);
            EditText edit_dots=dialogView.findViewById(R.id.edit_dots);
            EditText edit_fours=dialogView.findViewById(R.id.edit_fours);
            EditText edit_six=dialogView.findViewById(R.id.edit_six);
            Button update=dialogView.findViewById(R.id.update);

            edit_overs.setText(overs);
            edit_maiden.setText(maiden);
            edit_runs.setText(runs);
            edit_wkts.setText(wickets);
            edit_dots.setText(dots);
            edit_fours.setText(fours);
            edit_six.setText(sixes);

            tv_player.setText("Bowler  :  ");





            // the bowler may only be swapped while at most one full over has been bowled
            String[] s= overs.split("\\.");
            // Overs are read as "whole.balls". For example, "0.5" and "1.0" leave the spinner
            // enabled, while "1.2" and "2.0" disable it.
            int fs= Integer.parseInt(s[0]);
            int ss= Integer.parseInt(s[1]);
            if(fs<=1){
                if(fs==1 && ss>0) {
                    sp_bowlers.setEnabled(false);
                } else {
                    sp_bowlers.setEnabled(true);
                }

            }
            else{
                sp_bowlers.setEnabled(false);
            }



            // bowlersList holds player ids and bowlersListPid holds the matching names at the same
            // positions. The spinner shows the names and the id is looked up by position.
            final ArrayList<String> bowlersList=new ArrayList<>();
            final ArrayList<String> bowlersListPid=new ArrayList<>();


            if(inng.equals("1st")){
                  // for bowler (opposite team)
                  bowlersList.add(bPid);
                  bowlersListPid.add(TournamentActivity_Cricket.getPlayername(bPid));
                   // In the first innings the candidates come from SI_squad, and only players with
                   // no bowling row in this innings are listed. A bowler cannot be swapped to
                   // someone who already has figures.
                   for(int k=0; k<SI_squad.size(); k++){

                         String pid=SI_squad.get(k);
                         if(FI_BowlingPID_arrList.indexOf(pid)==-1) {
                               bowlersList.add(pid);
                               bowlersListPid.add(TournamentActivity_Cricket.getPlayername(pid));
                         }
                  }
            }
            else{
                  // for bowler (opposite team)
                  bowlersList.add(bPid);
                  bowlersListPid.add(TournamentActivity_Cricket.getPlayername(bPid));

                    // In the second innings the candidates come from FI_squad, filtered against
                    // the second-innings bowling list.
                    for(int k=0; k<FI_squad.size(); k++){

                         String pid=FI_squad.get(k);
                         if(SI_BowlingPID_arrList.indexOf(pid)==-1) {
                               bowlersList.add(pid);
                               bowlersListPid.add(TournamentActivity_Cricket.getPlayername(pid));
                         }
                    }
            }


            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item, bowlersListPid);
           adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           sp_bowlers.setAdapter(adapter);
           sp_bowlers.setSelection(bowlersList.indexOf(bPid));





            myDialog.setCancelable(true);
            final AlertDialog dialog = myDialog.create();
            dialog.show();

            // The click listener is an anonymous class, so it needs an effectively final copy of
            // index.
            final int finalIndex = index;

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ov = edit_overs.getText().toString();
                    String wk = edit_wkts.getText().toString();
                    String ru = edit_runs.getText().toString();
                    String ma = edit_maiden.getText().toString();
                    String doo = edit_dots.getText().toString();
                    String fo = edit_fours.getText().toString();
                    String si = edit_six.getText().toString();

                    String selectedBowlerName=sp_bowlers.getSelectedItem().toString();
                    // The chosen name is mapped back to its id through the parallel lists.
                    int bowler_pos=bowlersListPid.indexOf(selectedBowlerName);
                    String selectedBowlerpid=bowlersList.get(bowler_pos);

                    // All seven fields must be non-empty. Otherwise the dialog stays open and only
                    // a toast is shown.
                    if (!ov.equals("") && !ma.equals("") && !ru.equals("") && !wk.equals("") && !doo.equals("") && !fo.equals("") && !si.equals("")) {
                        // The arguments go in the order overs, maiden, runs, wickets, dots, fours,
                        // sixes. This is not the order the fields are read above.
                        updateBowlerDetails(finalIndex, inng, ov, ma, ru, wk, doo, fo, si, selectedBowlerpid, activity);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "No any field should be empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            Toast.makeText(activity, "Player has not done bowling yet.", Toast.LENGTH_SHORT).show();
        }


    }

}
