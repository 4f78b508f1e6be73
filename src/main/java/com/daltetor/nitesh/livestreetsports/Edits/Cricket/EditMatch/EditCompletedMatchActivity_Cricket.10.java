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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.ArrayList;

public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    /**
     * The FI_ lists are parallel. Position i in every FI_Batsmen* list belongs to the player at
     * FI_BattingPID_arrList position i, so they must always be added to and removed from together.
     */
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String>  FI_BatsmenRuns_arrList;
    public static ArrayList<String>  FI_BatsmenBallsF_arrList;
    public static ArrayList<String>  FI_Batsmen4s_arrList;
    public static ArrayList<String>  FI_Batsmen6s_arrList;
    public static ArrayList<String>  FI_BatsmenOutDetails_arrList;
    public static ArrayList<String>  FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String>  FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String>  FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_squad;

    /**
     * These are the second-innings counterparts of the FI_ lists and keep the same parallel-index
     * rule.
     */
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String>  SI_BatsmenRuns_arrList;
    public static ArrayList<String>  SI_BatsmenBallsF_arrList;
    public static ArrayList<String>  SI_Batsmen4s_arrList;
    public static ArrayList<String>  SI_Batsmen6s_arrList;
    public static ArrayList<String>  SI_BatsmenOutDetails_arrList;
    public static ArrayList<String>  SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String>  SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String>  SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_squad;

    /**
     * Opens an edit dialog for one batsman's innings. An innings value of "1st" selects the FI_
     * lists and any other value selects the SI_ lists. A player with no batting entry gets a toast
     * instead of a dialog.
     */
    public static void showBattingDialog(String innings, final String playerid, final Activity activity1){
        String runs = "",balls="",fours = "",sixes = "",outdetails = "",fielder_pid="",fielder2_pid="",bowler_pid="";
        int index = 0;
        if(innings.equals("1st"))
            index = FI_BattingPID_arrList.indexOf(playerid);
        else
            index = SI_BattingPID_arrList.indexOf(playerid);

        if(innings.equals("1st")) {
            if (FI_BattingPID_arrList.indexOf(playerid) > -1) {//player has batted
                // The index found in the batting PID list is reused for every parallel list. This
                // only works while all of those lists stay the same length.
                runs = FI_BatsmenRuns_arrList.get(index);
                balls = FI_BatsmenBallsF_arrList.get(index);
                fours = FI_Batsmen4s_arrList.get(index);
                sixes = FI_Batsmen6s_arrList.get(index);
                outdetails = FI_BatsmenOutDetails_arrList.get(index);

                fielder_pid = FI_BatsmenOut_byFielder_arrList.get(index);
                fielder2_pid = FI_BatsmenOut_byFielder2_arrList.get(index);
                bowler_pid = FI_BatsmenOut_byBowler_arrList.get(index);
            } else
                index = -1;
        }else {
            if (SI_BattingPID_arrList.indexOf(playerid) > -1) {//player has batted
                runs = SI_BatsmenRuns_arrList.get(index);
                balls = SI_BatsmenBallsF_arrList.get(index);
                fours = SI_Batsmen4s_arrList.get(index);
                sixes = SI_Batsmen6s_arrList.get(index);
                outdetails = SI_BatsmenOutDetails_arrList.get(index);

                fielder_pid = SI_BatsmenOut_byFielder_arrList.get(index);
                fielder2_pid = SI_BatsmenOut_byFielder2_arrList.get(index);
                bowler_pid = SI_BatsmenOut_byBowler_arrList.get(index);
            } else
                index = -1;
        }
        if(index>-1) {//player has batted
            final int updateIndex = index;
            final View promptUserDetails_dialog_layout = LayoutInflater.from(activity1).inflate(R.layout.custom_edit_batsmen, null);
            AlertDialog.Builder alertdialog1 = new AlertDialog.Builder(activity1);
            alertdialog1.setView(promptUserDetails_dialog_layout);

            final AlertDialog dialog;
            final Spinner batsmenSpinner = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_batsmens);
            final EditText edit_runs = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_runs);
            final EditText  edit_balls = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_balls);
            final EditText edit_fours = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_fours);
            final EditText edit_sixes = (EditText) promptUserDetails_dialog_layout.findViewById(R.id.edit_six);
            final TextView edit_outdetails = (TextView) promptUserDetails_dialog_layout.findViewById(R.id.edit_outdetails);

            final LinearLayout LL_runout = (LinearLayout) promptUserDetails_dialog_layout.findViewById(R.id.LL_runout);
            final Spinner sp_fielder1 = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder1);
            final Spinner sp_fielder2 = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder2);

            final LinearLayout LL_caughtBowled = (LinearLayout) promptUserDetails_dialog_layout.findViewById(R.id.LL_caughtStump);
            final Spinner sp_fielder = (Spinner) promptUserDetails_dialog_layout.findViewById(R.id.spinner_fielder);
            final TextView tv_wktType = (TextView) promptUserDetails_dialog_layout.findViewById(R.id.tv_wktType);
            Button update = (Button) promptUserDetails_dialog_layout.findViewById(R.id.update);

            //set details
            edit_outdetails.setText(outdetails);
            // Caught, caught-and-bowled and stumped all use the single-fielder row. Only the label
            // and the shown text differ between them.
            if (outdetails.equals("c") || outdetails.equals("st")|| outdetails.equals("c & b")) {

                LL_runout.setVisibility(View.GONE);
                if (outdetails.equals("c") || outdetails.equals("c & b"))
                {
                    tv_wktType.setText("Caught by  : ");
                    edit_outdetails.setText("Caught");
                }
                else {
                    tv_wktType.setText("Stumped by keeper  : ");
                    edit_outdetails.setText("Stumped");
                }
            }else if (outdetails.equals("run out")) {
                LL_caughtBowled.setVisibility(View.GONE);
            }else {//bowled, lbw, hit wicket etc.
                // Only "b" is expanded to a word. Other dismissal codes are shown exactly as
                // stored.
                if(outdetails.equals("b"))//only bowled
                    edit_outdetails.setText("Bowled");
                LL_runout.setVisibility(View.GONE);
                LL_caughtBowled.setVisibility(View.GONE);
            }
            ArrayList<String> batsmens_pidList = new ArrayList<>();
            ArrayList<String> batsmens_nameList = new ArrayList<>();

            //fielders come from the bowling side's squad
            final ArrayList<String> rofielder_pidList = new ArrayList<>();
            final ArrayList<String> rofielder_pnameList = new ArrayList<>();

            final ArrayList<String> csfielder_pidList = new ArrayList<>();
            final ArrayList<String> csfielder_pnameList = new ArrayList<>();

            // Only the run-out lists carry the "Select..." entry at position 0. Both the pid list
            // and the name list get it, so their positions stay aligned and a name index can be
            // reused as a pid index.
            rofielder_pidList.add("Select...");
            rofielder_pnameList.add("Select...");

            // The batsman list starts with the edited player at position 0, followed only by squad
            // members who have no batting entry. A batsman can therefore be swapped only for
            // someone who has not batted yet. Fielders come from the other innings' squad.
            if(innings.equals("1st")) {
                batsmens_pidList.add(playerid);
                batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(playerid));
                for(int count=0;count<FI_squad.size();count++) {
                    String pid=FI_squad.get(count);
                    if (FI_BattingPID_arrList.indexOf(pid) == -1) {
                        batsmens_pidList.add(pid);
                        batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(pid));
                    }
                }
                for(int count=0;count<SI_squad.size();count++) {
                    String pid=SI_squad.get(count);

                    rofielder_pidList.add(pid);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));

                    csfielder_pidList.add(pid);
                    csfielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));
                }
            }else {

                batsmens_pidList.add(playerid);
                batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(playerid));
                for(int count=0;count<SI_squad.size();count++) {
                    String pid=SI_squad.get(count);
                    if (SI_BattingPID_arrList.indexOf(pid) == -1) {
                        batsmens_pidList.add(pid);
                        batsmens_nameList.add(TournamentActivity_Cricket.getPlayername(pid));
                    }
                }
                for(int count=0;count<FI_squad.size();count++) {
                    String pid=FI_squad.get(count);
                    rofielder_pidList.add(pid);
                    rofielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));

                    csfielder_pidList.add(pid);
                    csfielder_pnameList.add(TournamentActivity_Cricket.getPlayername(pid));
                }
            }

            ArrayAdapter<String>  batsmenSpinAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,batsmens_nameList);
            batsmenSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            batsmenSpinner.setAdapter(batsmenSpinAdapter);
            batsmenSpinner.setSelection(batsmens_pidList.indexOf(playerid));

            //fielder run out spinner
            final ArrayAdapter<String>  roFielderSpinnerAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,rofielder_pnameList);
            roFielderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder1.setAdapter(roFielderSpinnerAdapter);
            // Both run-out spinners share one adapter, so fielder 1 and fielder 2 choose from the
            // same list.
            sp_fielder2.setAdapter(roFielderSpinnerAdapter);

            ArrayAdapter<String>  csfielderSpinnerAdapter = new ArrayAdapter<String>(activity1,
                    android.R.layout.simple_spinner_item ,csfielder_pnameList);
            csfielderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_fielder.setAdapter(csfielderSpinnerAdapter);

            if(outdetails.equals("c") || outdetails.equals("st")){
                sp_fielder.setSelection(csfielder_pidList.indexOf(fielder_pid));
            }else if(outdetails.equals("c & b")){
                // For "c & b" the catcher is the bowler, so the catch spinner is preset from the
                // bowler's pid rather than the fielder pid.
                sp_fielder.setSelection(csfielder_pidList.indexOf(bowler_pid));
            }else if(outdetails.equals("run out")){
                sp_fielder1.setSelection(rofielder_pidList.indexOf(fielder_pid));
                sp_fielder2.setSelection(rofielder_pidList.indexOf(fielder2_pid));
            }

            edit_runs.setText(runs);
            edit_balls.setText(balls);
            edit_fours.setText(fours);
            edit_sixes.setText(sixes);

            // Cancelling the dialog discards every edit, because changes are applied only through
            // the update button.
            alertdialog1.setCancelable(true);
            dialog = alertdialog1.create();
            dialog.show();
            // These final copies exist so the click listener can capture values that were assigned
            // more than once above.
            final String outdetails_final =outdetails;
            final String  bowler_finalPID = bowler_pid;
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String runs = edit_runs.getText().toString();
                    String balls = edit_balls.getText().toString();
                    String fours = edit_fours.getText().toString();
                    String sixes = edit_sixes.getText().toString();
                    String batsman_selected = batsmenSpinner.getSelectedItem().toString();
                    String fielder_selected = sp_fielder.getSelectedItem().toString();
                    String roFielder1_selected = sp_fielder1.getSelectedItem().toString();
                    String roFielder2_selected = sp_fielder2.getSelectedItem().toString();

                    // Empty fields are rejected before parseInt runs below, so an empty string
                    // never reaches it.
                    if((!runs.equals("")) && (!balls.equals("")) && (!fours.equals("")) && (!sixes.equals(""))){
                        if(outdetails_final.equals("run out") &&roFielder1_selected.equals("Select...")) {
                            Toast.makeText(activity1, "Please select run out by fielder 1.", Toast.LENGTH_SHORT).show();
                        }else if(outdetails_final.equals("run out") && (roFielder1_selected.equals(roFielder2_selected) )) {
                                Toast.makeText(activity1, "Please select different player for fielder 2.", Toast.LENGTH_SHORT).show();
                                sp_fielder2.setSelection(0);
                        }else if(Integer.parseInt(runs)>0 && Integer.parseInt(balls)==0){
                            edit_balls.setError("Balls should not be 0");
                        }   else {
                                // "-" marks a dismissal with no fielder, for example bowled or
                                // lbw, and also an unused second run-out fielder.
                                String fielder_pid = "-";
                                String fielder2_pid = "-";
                            String outdetails_temp=outdetails_final;
                                if(outdetails_final.equals("st")) {
                                    // Player names are mapped back to pids by position. If two
                                    // players share a name, indexOf returns the first of them.
                                    fielder_pid = csfielder_pidList.get(csfielder_pnameList.indexOf(fielder_selected));
                                    outdetails_temp = outdetails_final;
                                }else if(outdetails_final.equals("c") || outdetails_final.equals("c & b")){
                                    fielder_pid = csfielder_pidList.get(csfielder_pnameList.indexOf(fielder_selected));
                                    // The catch type is re-derived from the chosen catcher.
                                    // Picking the bowler stores "c & b" and picking anyone else
                                    // stores "c", so the saved type follows the spinner rather
                                    // than the original value.
                                    if(fielder_pid.equals(bowler_finalPID))
                                        outdetails_temp = "c & b";
                                    else
                                        outdetails_temp = "c";
                                }else if(outdetails_final.equals("run out")){
                                    outdetails_temp = outdetails_final;
                                    fielder_pid = rofielder_pidList.get(rofielder_pnameList.indexOf(roFielder1_selected));
                                    if (!roFielder2_selected.equals("Select...")) {
                                        fielder2_pid = rofielder_pidList.get(rofielder_pnameList.indexOf(roFielder2_selected));
                                    }
                                }
                            // The edited player is at position 0 in the batsman list, so picking a
                            // different name replaces the batsman at the same batting position.
                            String batsmen_pid = batsmens_pidList.get(batsmens_nameList.indexOf(batsman_selected));

                            // updateIndex is the position found when the dialog opened, not a
                            // position recomputed from the batsman now selected.
                            updateBatsmenDetails(updateIndex, innings, runs, balls, fours, sixes, batsmen_pid,
                                    fielder_pid, fielder2_pid, outdetails_temp, activity1);
                            // The dialog is dismissed only after a successful update. It stays
                            // open after any validation message so the user can correct the input.
                            dialog.dismiss();
                          }
                    }else{
                        Toast.makeText(activity1, "No any field should be empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else
            Toast.makeText(activity1,"Player has not batted yet.",Toast.LENGTH_SHORT).show();
    }

}
