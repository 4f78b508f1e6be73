package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.ArrayList;

/**
 * All state lives in static fields, which must be filled for the match before either dialog is
 * opened.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {
    public static ArrayList<String> arrList_batFirst_squad;
    public static ArrayList<String> arrList_batSec_squad;
    public static String CurrentBowler = "-";
    public static String MatchId;
    public static String currentInning="1st";
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    /**
     * FI_ lists hold the first inning's data once a later inning is current; the unprefixed lists
     * hold the current inning's data.
     */
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BattingPID_arrList;

    /**
     * Opens an edit dialog for one batsman's innings. plid is the player's ID and inng is the
     * inning being edited.
     */
    public static void showBattingDialog(final String inng, final String plid, final Activity activity) {
        String str_batting_details = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid,MatchId);
        // Field 0 is either the marker "not batted" or a status, and fields 1 to 8 are read by
        // position, so the string must carry at least nine backtick-separated parts.
        final String[] battingList=str_batting_details.split("`");
        if(battingList[0].equals("not batted")){
            Toast.makeText(activity,"Player has not batted yet.",Toast.LENGTH_SHORT).show();
        }else {
            String runs=battingList[1];
            String balls=battingList[2];
            String fours=battingList[3];
            String six=battingList[4];
            String outdetails=battingList[5];
            String fielder1=battingList[6];
            String fielder2=battingList[7];
            String bowler=battingList[8];
            final String byBowler=bowler;

            AlertDialog.Builder alertDialog;
            AlertDialog alertLogin = null;


            alertDialog = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_batsmen, null);
            alertDialog.setView(dialogView);

            final String out = outdetails;

            final Spinner sp_batsmens= dialogView.findViewById(R.id.spinner_batsmens);
            final EditText edit_runs= dialogView.findViewById(R.id.edit_runs);
            final EditText edit_balls= dialogView.findViewById(R.id.edit_balls);
            final EditText edit_fours= dialogView.findViewById(R.id.edit_fours);
            final EditText edit_sixes= dialogView.findViewById(R.id.edit_six);
            final TextView edit_outdetails= dialogView.findViewById(R.id.edit_outdetails);
            final LinearLayout LL_runOut= dialogView.findViewById(R.id.LL_runout);
            final Spinner sp_fielder1= dialogView.findViewById(R.id.spinner_fielder1);
            final Spinner sp_fielder2= dialogView.findViewById(R.id.spinner_fielder2);
            final LinearLayout LL_caught= dialogView.findViewById(R.id.LL_caughtStump);
            final Spinner sp_fielder= dialogView.findViewById(R.id.spinner_fielder);
            final TextView tv_wkt= dialogView.findViewById(R.id.tv_wktType);
            final Button btnUpdate = dialogView.findViewById(R.id.update);


            edit_outdetails.setText(out);
            // Caught and stumped need a single fielder, run out needs up to two, and every other
            // dismissal needs none.
            if(out.equals("c") || out.equals("st") || out.equals("c & b")){
                LL_runOut.setVisibility(View.GONE);
                if (out.equals("c") || out.equals("c & b"))
                tv_wkt.setText("Caught by  : ");
                else
                tv_wkt.setText("Stumped by keeper  : ");
            }else if(out.equals("run out")){
                LL_caught.setVisibility(View.GONE);
            }else{
                // Only the label changes to "Bowled". The out value kept for the save is still
                // "b".
                if(out.equals("b"))edit_outdetails.setText("Bowled");
                LL_caught.setVisibility(View.GONE);
                LL_runOut.setVisibility(View.GONE);
            }
            final ArrayList<String> batsmenPID_arr=new ArrayList<>();
            final ArrayList<String> batsmenPname_arr=new ArrayList<>();
            final ArrayList<String> fielderPID_arr=new ArrayList<>();
            final ArrayList<String> fielderPname_arr=new ArrayList<>();
            final ArrayList<String> www=new ArrayList<>();
            final ArrayList<String> www2=new ArrayList<>();
            www.add("Select...");
            www2.add("Select...");
            if(inng.equals("1st")){
                // The edited player goes first so that he is still offered, since the filter below
                // drops everyone already in the batting list.
                batsmenPID_arr.add(plid);
                batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    if(currentInning.equals("1st")){
                        // Only squad members who have not batted in this inning can replace the
                        // edited batsman.
                        if(BattingPID_arrList.indexOf(playerId) ==-1){
                            batsmenPID_arr.add(playerId);
                            batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }else{
                        if(FI_BattingPID_arrList.indexOf(playerId) ==-1){
                            batsmenPID_arr.add(playerId);
                            batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }

                }
                // Fielders are drawn from the side bowling in this inning.
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    www.add(playerId);
                    www2.add(TournamentActivity_Cricket.getPlayername(playerId));
                    fielderPID_arr.add(playerId);
                    fielderPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                }
            }else {
                batsmenPID_arr.add(plid);
                batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    // The 2nd inning is checked against the current batting list only.
                    if(BattingPID_arrList.indexOf(playerId) ==-1){
                        batsmenPID_arr.add(playerId);
                        batsmenPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                    }
                }
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    www.add(playerId);
                    www2.add(TournamentActivity_Cricket.getPlayername(playerId));
                    fielderPID_arr.add(playerId);
                    fielderPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, batsmenPname_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_batsmens.setAdapter(dataAdapter);
            // Names and IDs are parallel lists, so the ID's index selects the matching name.
            sp_batsmens.setSelection(batsmenPID_arr.indexOf(plid));

            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, www2);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder1.setAdapter(dataAdapter2);
            sp_fielder2.setAdapter(dataAdapter2);

            ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, fielderPname_arr);
            dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder.setAdapter(dataAdapter3);

            if(out.equals("c") || out.equals("st")){
                sp_fielder.setSelection(fielderPID_arr.indexOf(fielder1));
            }else if(out.equals("c & b")){
                // For caught-and-bowled, the bowler is shown as the fielder.
                sp_fielder.setSelection(fielderPID_arr.indexOf(bowler));
            }else if(out.equals("run out")) {
                sp_fielder1.setSelection(www.indexOf(fielder1));
                sp_fielder2.setSelection(www.indexOf(fielder2));
            }

            edit_runs.setText(runs);
            edit_balls.setText(balls);
            edit_fours.setText(fours);
            edit_sixes.setText(six);

            alertDialog.setCancelable(true);
            alertLogin = alertDialog.create();
            alertLogin.show();

            final AlertDialog alertLogin2=alertLogin;

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str_runs=edit_runs.getText().toString();
                    String str_balls=edit_balls.getText().toString();
                    String str_fours=edit_fours.getText().toString();
                    String str_sixes=edit_sixes.getText().toString();
                    String batsmen=sp_batsmens.getSelectedItem().toString();
                    String fielder=sp_fielder.getSelectedItem().toString();
                    String runsF1=sp_fielder1.getSelectedItem().toString();
                    String runsF2=sp_fielder2.getSelectedItem().toString();
                    if(str_runs.equals("") || str_balls.equals("") || str_fours.equals("")
                            || str_sixes.equals("")) {
                        Toast.makeText(activity, "No any field should be empty",Toast.LENGTH_SHORT).show();
                    }else {
                        // Names are compared, not IDs. Leaving both run-out fielders on
                        // "Select..." also counts as equal and is rejected here.
                        if(out.equals("run out") && runsF1.equals(runsF2)){
                            Toast.makeText(activity, "Please select different player for fielder 2.",Toast.LENGTH_SHORT).show();
                            sp_fielder2.setSelection(0);
                        }else if(Integer.parseInt(str_runs) > 0 && Integer.parseInt(str_balls) == 0){
                            edit_balls.setError("Balls should not be 0");
                        }else {
                            // Position of the edited batsman in the list of the inning being edited
                            int rougamenetId = 0;
                            if (inng.equals("1st")) {
                                if (currentInning.equals("1st"))
                                    rougamenetId = BattingPID_arrList.indexOf(plid);
                                else rougamenetId = FI_BattingPID_arrList.indexOf(plid);
                            } else
                                rougamenetId = BattingPID_arrList.indexOf(plid);
                            String extraPar = "-";
                            String runOut2 = "-";
                            String outType = out;

                            // extraPar carries the catcher, the keeper or the first run-out
                            // fielder. runOut2 stays "-" unless a second fielder is chosen.
                            if (out.equals("st")) {
                                extraPar = fielderPID_arr.get(fielderPname_arr.indexOf(fielder));
                            } else if (out.equals("c") || out.equals("c & b")) {
                                extraPar = fielderPID_arr.get(fielderPname_arr.indexOf(fielder));
                                // The stored dismissal is recomputed from the chosen fielder. A
                                // catch by the bowler becomes "c & b", and a "c & b" credited to
                                // anyone else becomes "c".
                                outType = "c";
                                if (extraPar.equals(byBowler))
                                    outType = "c & b";
                            } else if (out.equals("run out")) {
                                // The first fielder is turned from a name into an ID through the
                                // aligned www2 and www lists.
                                extraPar = www.get(www2.indexOf(runsF1));
                                if (!runsF2.equals("Select...")) {
                                    runOut2 = www.get(www2.indexOf(runsF2));
                                }

                            }
                            // If two players share a name, indexOf returns the first ID with that
                            // name.
                            String PID = batsmenPID_arr.get(batsmenPname_arr.indexOf(batsmen));
                            updateBatsmenDetails(rougamenetId, inng, str_runs, str_balls, str_fours, str_sixes, PID, extraPar, runOut2, outType, activity);
                            // The dialog closes only after an update; every validation failure
                            // leaves it open for correction.
                            alertLogin2.dismiss();
                        }
                    }}
            });

        }
    }

    /**
     * Opens an edit dialog for one bowler's figures in the given inning.
     */
    public static void showBowlingDialog(final String inng, final String plid, final Activity activity) {
        String str_bowling_details = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid,MatchId);
        // Field 0 is either the marker "not bowled" or a status, and fields 1, 2, 3, 5, 6 and 7
        // are read. Field 4 is never used here.
        final String[] bowlingList=str_bowling_details.split("`");
        if(bowlingList[0].equals("not bowled")){
            Toast.makeText(activity,"Player has not done bowling yet.",Toast.LENGTH_SHORT).show();
        }else {
            String overs=bowlingList[1];
            String runs=bowlingList[2];
            String wkts=bowlingList[3];
            String fours=bowlingList[5];
            String six=bowlingList[6];
            String dots=bowlingList[7];
            String maiden="0";
            // Maiden comes from the live lists when the inning being edited is the current one.
            // For the 1st inning viewed later it comes from the FI_ lists, and otherwise it stays
            // "0".
            if(inng.equals(currentInning)) {
                int ppp = BowlingPID_arrList.indexOf(plid);
                if (ppp > -1) maiden = BowlerMaiden_arrList.get(ppp);
            } else{
                int ppp=FI_BowlingPID_arrList.indexOf(plid);
                if(inng.equals("1st"))
                maiden= FI_BowlerMaiden_arrList.get(ppp);
            }

            AlertDialog.Builder alertDialog;
            AlertDialog alertLogin = null;


            alertDialog = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_edit_bowler, null);
            alertDialog.setView(dialogView);


            final Spinner sp_bowlers= dialogView.findViewById(R.id.spinner_bowlers);
            final TextView tv_bowler=dialogView.findViewById(R.id.tv_player);
            final EditText edit_overs= dialogView.findViewById(R.id.edit_overs);
            final EditText edit_maiden= dialogView.findViewById(R.id.edit_maiden);
            final EditText edit_runs= dialogView.findViewById(R.id.edit_runs);
            final EditText edit_wkts= dialogView.findViewById(R.id.edit_wkts);
            final EditText edit_dots= dialogView.findViewById(R.id.edit_dots);
            final EditText edit_fours= dialogView.findViewById(R.id.edit_fours);
            final EditText edit_sixes= dialogView.findViewById(R.id.edit_six);
            final Button btnUpdate = dialogView.findViewById(R.id.update);

            edit_overs.setText(overs);
            edit_maiden.setText(maiden);
            edit_runs.setText(runs);
            edit_wkts.setText(wkts);
            edit_dots.setText(dots);
            edit_fours.setText(fours);
            edit_sixes.setText(six);
            tv_bowler.setText("Bowler  :  ");

            // The bowler can only be swapped while fewer than one full over has been bowled
            String[] strMaxOver=overs.split("\\.");
            // Overs must look like "X.Y". For example, "0.4" gives ov 0 and ballOver 4, so the
            // spinner stays enabled, while "1.2" locks it. A value without a dot leaves strMaxOver
            // with one element.
            int ov=Integer.parseInt(strMaxOver[0]);
            int ballOver=Integer.parseInt(strMaxOver[1]);
            if(ov>1) sp_bowlers.setEnabled(false);
            else if(ov==1 && ballOver>0)sp_bowlers.setEnabled(false);
            else if(ov==1 && ballOver==0){
                // At exactly one completed over, only the bowler now bowling is locked; any other
                // bowler can still be swapped.
                if(CurrentBowler.equals(plid))sp_bowlers.setEnabled(false);
                else sp_bowlers.setEnabled(true);
            }else sp_bowlers.setEnabled(true);

            final ArrayList<String> bowlingPID_arr=new ArrayList<>();
            final ArrayList<String> bowlingPname_arr=new ArrayList<>();

            if(inng.equals("1st")){
                bowlingPID_arr.add(plid);
                bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                // In the 1st inning the bowlers come from the second squad, leaving out anyone
                // already in the bowling list for that inning.
                for(int i=0;i<arrList_batSec_squad.size();i++){
                    String playerId=arrList_batSec_squad.get(i);
                    if(currentInning.equals("1st")){
                        if(BowlingPID_arrList.indexOf(playerId) ==-1){
                            bowlingPID_arr.add(playerId);
                            bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }else{
                        if(FI_BowlingPID_arrList.indexOf(playerId) ==-1){
                            bowlingPID_arr.add(playerId);
                            bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                        }
                    }

                }
            }else {
                bowlingPID_arr.add(plid);
                bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(plid));
                // In the 2nd inning the bowlers come from the first squad, checked against the
                // current bowling list only.
                for(int i=0;i<arrList_batFirst_squad.size();i++){
                    String playerId=arrList_batFirst_squad.get(i);
                    if(BowlingPID_arrList.indexOf(playerId) ==-1){
                        bowlingPID_arr.add(playerId);
                        bowlingPname_arr.add(TournamentActivity_Cricket.getPlayername(playerId));
                    }
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, bowlingPname_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_bowlers.setAdapter(dataAdapter);
            sp_bowlers.setSelection(bowlingPID_arr.indexOf(plid));

            alertDialog.setCancelable(true);
            alertLogin = alertDialog.create();
            alertLogin.show();

            final AlertDialog alertLogin2=alertLogin;

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str_overs=edit_overs.getText().toString();
                    String str_maiden=edit_maiden.getText().toString();
                    String str_runs=edit_runs.getText().toString();
                    String str_wkts=edit_wkts.getText().toString();
                    String str_dots=edit_dots.getText().toString();
                    String str_fours=edit_fours.getText().toString();
                    String str_sixes=edit_sixes.getText().toString();
                    String bowler=sp_bowlers.getSelectedItem().toString();

                    // The selected name is resolved to an ID before the empty-field check, through
                    // the parallel name and ID lists.
                    String PID=bowlingPID_arr.get(bowlingPname_arr.indexOf(bowler));
                if(str_overs.equals("") || str_maiden.equals("") || str_runs.equals("")
                            || str_wkts.equals("") || str_dots.equals("") || str_fours.equals("")
                            || str_sixes.equals("")) {
                        Toast.makeText(activity, "No any field should be empty",
                                Toast.LENGTH_SHORT).show();
                    }else {

                    // This is the bowler's position in the list of the inning being edited; the
                    // same list choice is made when building the spinner.
                    int rougamenetId=0;
                    if(inng.equals("1st")) {
                        if(currentInning.equals("1st")) {
                            rougamenetId = BowlingPID_arrList.indexOf(plid);
                        }else
                        {
                            rougamenetId = FI_BowlingPID_arrList.indexOf(plid);
                        }
                    }else rougamenetId=BowlingPID_arrList.indexOf(plid);

                        updateBowlerDetails(rougamenetId, inng,
                                str_overs, str_maiden, str_runs, str_wkts, str_dots,
                                str_fours, str_sixes, PID, activity);
                        alertLogin2.dismiss();
                    }}
            });

        }
    }




}
