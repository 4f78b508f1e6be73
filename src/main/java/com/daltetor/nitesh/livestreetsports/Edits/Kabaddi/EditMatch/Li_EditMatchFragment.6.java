package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Closes a kabaddi match under edit and feeds results to the vMix nodes. The static navAct and LIA
 * must be set before any method here runs, since every path reads team ids, lists and database
 * references from them.
 */
public class Li_EditMatchFragment  extends Fragment {

    Button btn_tieWinner,button_saveMatch;
    TextView tv_tossBar;
    int totalMatches=0;
    EditText edit_message;
    ProgressDialog progressDialog;
    String new_matchid;
    public static TournamentActivity_Kabaddi navAct;
    public static EditMatchInningActivity LIA;
    EditActivity_Kabaddi editAct;

    /**
     * tieState is expected to be "5-5 Raids" or "Golden Raid". Any other value is labelled on the
     * third radio but handled as a golden raid when saving.
     */
    private void showDialog_tieState(final String tieState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.dialog_tiewinner, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        final Spinner sp_team = (Spinner) dialogView.findViewById(R.id.spinner_winnerteam);
        final Spinner sp_goldenteam = (Spinner) dialogView.findViewById(R.id.spinner_goldenteam);
        final Button btn_save = (Button) dialogView.findViewById(R.id.button_save);
        final RadioButton rb_tie = (RadioButton) dialogView.findViewById(R.id.radio_tie);
        final RadioButton rb_winner = (RadioButton) dialogView.findViewById(R.id.radio_winner);
        final RadioButton rb_superOver = (RadioButton) dialogView.findViewById(R.id.radio_superOver);
        LinearLayout LL_golden = (LinearLayout) dialogView.findViewById(R.id.LL_golden);

        // The golden-raid team picker stays hidden unless tieState is "Golden Raid". Both spinners
        // start disabled until a radio is chosen.
        LL_golden.setVisibility(View.GONE);
        rb_superOver.setText(tieState);
        sp_team.setEnabled(false);
        sp_goldenteam.setEnabled(false);
        if(tieState.equals("Golden Raid")){
            LL_golden.setVisibility(View.VISIBLE);
        }

        rb_tie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(false);
                    sp_goldenteam.setEnabled(false);
                    btn_save.setText("Save & Close Match");
                }
            }
        });
        rb_winner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(true);
                    sp_goldenteam.setEnabled(false);
                    btn_save.setText("Save & Close Match");
                }
            }
        });
        rb_superOver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(false);
                    sp_goldenteam.setEnabled(true);
                    if(tieState.equals("5-5 Raids")){
                        btn_save.setText("Start 5-5 Raids");
                    }
                    else{
                        btn_save.setText("Start Golden Raid");
                    }
                }

            }
        });
        // Index 0 is a placeholder. Saving with "Select..." still chosen is rejected. Both
        // spinners share this adapter.
        String[] arr_TeamSpinner_Tie = new String[3];
        arr_TeamSpinner_Tie[0] = "Select...";
        arr_TeamSpinner_Tie[1] = TournamentActivity_Kabaddi.getTeamname(LIA.teamAId);
        arr_TeamSpinner_Tie[2] = TournamentActivity_Kabaddi.getTeamname(LIA.teamBId);

        ArrayAdapter<String> adapter_TeamSpinner_Tie = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item, arr_TeamSpinner_Tie);
        adapter_TeamSpinner_Tie.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_team.setAdapter(adapter_TeamSpinner_Tie);
        sp_goldenteam.setAdapter(adapter_TeamSpinner_Tie);

        dialogBuilder.setCancelable(true);
        final AlertDialog d1 = dialogBuilder.create();
        d1.show();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rb_superOver.isChecked()){
                    if(tieState.equals("5-5 Raids")){
                        LIA.TieState = "5-5 Raids started";
                        LIA.tieWinner = "-";
                        LIA.tieTeamAscore = 0;
                        LIA.tieTeamBscore = 0;
                        LIA.raidCounts_A = 0;
                        LIA.raidCounts_B = 0;

                        // Pipe-separated tie summary: state|tieA|tieB|raidsA|raidsB|winner. A
                        // fresh 5-5 start gives "5-5 Raids started|0|0|0|0|-".
                        String tieSuperOverSummary = LIA.TieState + "|"+LIA.tieTeamAscore+"|"+LIA.tieTeamBscore+"|"+LIA.raidCounts_A+"|"+LIA.raidCounts_B+"|"+LIA.tieWinner;
                        saveInDatabase("-","-","-","5-5 Raids",0,0,"-","-","-",0,tieSuperOverSummary);
                        tv_tossBar.setText("Match Tied.");
                        btn_tieWinner.setAnimation(null);
                        btn_tieWinner.setVisibility(View.GONE);
                        d1.dismiss();
                    }
                    // for golden raid
                    else{
                        // The team name is turned into an id through navAct, so team names are
                        // expected to be unique.
                        String goldenTeamName = sp_goldenteam.getSelectedItem().toString();
                        if(goldenTeamName.equals("Select...")){
                            Toast.makeText(getContext(), "Please select Golden raid team.", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // golden team id
                            LIA.goldenTeam = navAct.getTeamId(goldenTeamName);
                            LIA.TieState = "Golden Raid";
                            LIA.tieWinner = "-";
                            // Same layout plus the golden team id as a seventh field. Unlike the
                            // 5-5 branch, the tie scores and raid counts are not reset and keep
                            // their current values.
                            String tieGoldenSummary = LIA.TieState + "|"+LIA.tieTeamAscore+"|"+LIA.tieTeamBscore+"|"+LIA.raidCounts_A+"|"+LIA.raidCounts_B+"|"+LIA.tieWinner+"|"+LIA.goldenTeam;
                            saveInDatabase("-","-","-","Golden Raid",0,0,"-","-","-",0,tieGoldenSummary);
                            d1.dismiss();
                        }
                    }


                }
                else if(rb_tie.isChecked()){
                    // save in database
                    btn_tieWinner.setAnimation(null);
                    btn_tieWinner.setVisibility(View.GONE);
                    d1.dismiss();
                    // "-" closes the match with no tie winner.
                    Li_EditMatchFragment.this.save_close_Match("-");
                }
                else if(rb_winner.isChecked()){
                    String teamname = sp_team.getSelectedItem().toString();
                    if(teamname.equals("Select...")){
                        Toast.makeText(getContext(), "Please select Tie winner team.", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        btn_tieWinner.setAnimation(null);
                        btn_tieWinner.setVisibility(View.GONE);
                        d1.dismiss();
                        String tieWinnerId = navAct.getTeamId(teamname);
                        save_close_Match(tieWinnerId);
                    }
                }
                else{
                    Toast.makeText(getContext(), "Select any one from above", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A winnerId of "-" means no winner. Nothing happens at all when progressDialog is null. The
     * save button is disabled here so a second tap cannot push a second completed match.
     */
    public void save_close_Match(String winnerId){
        if(progressDialog != null){

            progressDialog.show();
            button_saveMatch.setEnabled(false);

            // push() generates a new unique key locally. It is kept in a field so the delayed
            // runnable can pass it to the completed-match screen.
            new_matchid = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("CompletedMatches").push().getKey();

            Calendar current = Calendar.getInstance();
            Date currentDate = current.getTime();
            // 12-hour clock with an AM/PM marker, so "hh" alone would be ambiguous without "aa".
            String MatchEndDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate);

            totalMatches = navAct.completed_arr_MatchId.size();
            // Numbered from the count of already completed matches, e.g. 4 completed gives "5".
            String MatchNumber = (totalMatches+1)+"";


            Map<String,Object> taskMap = new HashMap<String,Object>();
            taskMap.put("/match_details/MatchNumber",MatchNumber);
            taskMap.put("/match_details/Time_Period",LIA.Time_Period);
            taskMap.put("/match_details/teamAId",LIA.teamAId);
            taskMap.put("/match_details/teamBId",LIA.teamBId);
            taskMap.put("/match_details/teamAscore",LIA.teamAscore);
            taskMap.put("/match_details/teamBscore",LIA.teamBscore);
            taskMap.put("/match_details/WinnerId",winnerId);
            taskMap.put("/match_details/undoballs",LIA.UndoNum);
            taskMap.put("/match_details/FIballs",LIA.FIUndoNum);
            taskMap.put("/match_details/MatchStartDate",LIA.MatchStartDate);
            taskMap.put("/match_details/MatchEndDate",MatchEndDate);
            taskMap.put("/match_details/Group",LIA.Group);
            taskMap.put("/match_details/MatchState",LIA.MatchState);
            taskMap.put("/match_details/inning",LIA.currentInning);
            taskMap.put("/match_details/ScoringType",LIA.ScoringType);
            taskMap.put("/match_details/scorer",LIA.scorer);
            taskMap.put("/match_details/youtubeId","-");
            taskMap.put("/match_details/youtubeHeader","-");

            // navAct.playerTmid_arrlist, status_arrlist and pid_arrlist are parallel. A player is
            // in the squad only when their team id matches and the status is exactly "yes".
            ArrayList<String> squadA = new ArrayList<>();
            for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
                if(LIA.teamAId.equals(navAct.playerTmid_arrlist.get(i)) && navAct.status_arrlist.get(i).equals("yes")){
                    squadA.add(navAct.pid_arrlist.get(i));
                }
            }

            ArrayList<String> squadB = new ArrayList<>();
            for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
                if(LIA.teamBId.equals(navAct.playerTmid_arrlist.get(i)) && navAct.status_arrlist.get(i).equals("yes")){
                    squadB.add(navAct.pid_arrlist.get(i));
                }
            }

            ArrayList<String> substituteA = new ArrayList<>();
            ArrayList<String> substituteB = new ArrayList<>();

            // Substitution commentary is read as "teamId,playerIn,playerOut" style fields 0..2.
            // Any player id at index 1 or 2 that is not in that team's squad is counted as a
            // substitute for that team.
            for(int i=0;i< LIA.undonum_list.size();i++){
                String raidState = LIA.raidState_list.get(i);
                String commentry = LIA.commentry_list.get(i);
                if(raidState.equals("Substitution")){
                    String[] splitInfo = commentry.split(",");
                    if(LIA.teamAId.equals(splitInfo[0])){
                        if(squadA.indexOf(splitInfo[1]) == -1){
                            substituteA.add(splitInfo[1]);
                        }
                        if(squadA.indexOf(splitInfo[2]) == -1){
                            substituteA.add(splitInfo[2]);
                        }
                    }
                    else if(LIA.teamBId.equals(splitInfo[0])){
                        if(squadB.indexOf(splitInfo[1]) == -1){
                            substituteB.add(splitInfo[1]);
                        }
                        if(squadB.indexOf(splitInfo[2]) == -1){
                            substituteB.add(splitInfo[2]);
                        }
                    }
                }
                 // add from raid
                String raidTeam = LIA.raidTeamId_list.get(i);
                // "-" marks an entry with no raiding team; raider and defender ids use "-" the
                // same way and are skipped.
                if(!raidTeam.equals("-")){
                    String raider = LIA.raiderId_list.get(i);
                    if(!raider.equals("-")){
                        if(LIA.teamAId.equals(raidTeam)){
                            if(squadA.indexOf(raider) == -1){
                                substituteA.add(raider);
                            }
                        }
                        if(LIA.teamBId.equals(raidTeam)){
                            if(squadB.indexOf(raider) == -1){
                                substituteB.add(raider);
                            }
                        }
                    }
                    String defender = LIA.defenderId_list.get(i);
                    if(!LIA.defenderId_list.get(i).equals("-")){

                        if(LIA.teamAId.equals(raidTeam)){

                            if(squadA.indexOf(defender) == -1){
                                substituteA.add(defender);
                            }
                        }
                        if(LIA.teamBId.equals(raidTeam)){

                            if(squadB.indexOf(defender) == -1){
                                substituteB.add(defender);
                            }
                        }
                    }
                }
            }
            // Lists are stored backtick-joined. An empty list is stored as an empty string.
            taskMap.put("/match_details/squadA",TextUtils.join("`", squadA));
            taskMap.put("/match_details/squadB",TextUtils.join("`", squadB));
            taskMap.put("/match_details/substituteA",TextUtils.join("`", substituteA));
            taskMap.put("/match_details/substituteB",TextUtils.join("`", substituteB));


            // save undo balls nodes
            for(int i=0;i< LIA.undonum_list.size();i++){

                // One record per undo entry: 20 backtick-separated fields, in this exact order,
                // starting with the current inning. All LIA per-raid lists are read at the same
                // index i, so they must stay parallel and at least as long as undonum_list.
                String commentaryValue = LIA.currentInning+"`" + LIA.teamAId_list.get(i)+"`"+ LIA.teamBId_list.get(i) + "`"+ LIA.teamAscore_list.get(i) +"`" + LIA.teamBscore_list.get(i) + "`" + LIA.remainingA_list.get(i) + "`" + LIA.remainingB_list.get(i) + "`" + LIA.raidTeamId_list.get(i) + "`" + LIA.raiderId_list.get(i) + "`" + LIA.defenderId_list.get(i) + "`" + LIA.raidState_list.get(i) + "`" +
                        LIA.touchPoints_list.get(i) + "`" + LIA.bonus_list.get(i) + "`" + LIA.technicalTeamId_list.get(i) + "`" + LIA.thirdRaidCountA_list.get(i) + "`" + LIA.thirdRaidCountB_list.get(i) + "`" + LIA.alloutTeamId_list.get(i) + "`" + LIA.superTackleState_list.get(i) + "`" + LIA.defSelfout_list.get(i) + "`" + LIA.commentry_list.get(i);

                // The record is keyed by its undo number, so two entries with the same number
                // leave only the later one in the map.
                taskMap.put("/undo_data/"+LIA.undonum_list.get(i),commentaryValue);
            }
            // The slash-separated keys make this one multi-path update under the new match node.
            // Only the listed paths are written. The call is not awaited, so the steps below run
            // before the write completes.
            LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("CompletedMatches").child(new_matchid).updateChildren(taskMap);

            // delete from live database
            LIA.liveMatchDB.removeValue();

            // if match state is final. then update tournament table
            if(LIA.MatchState.equals("Final")){
                // Only a match whose state is exactly "Final" marks the whole tournament as
                // completed.
                LIA.mDatabase.child("Tournaments").child(navAct.TourId).child("TournamentState").setValue("Completed");
            }

            String winnerMessage= "";
            // A "-" winner with equal scores reads as a plain tie. With a winner id and equal
            // scores, that team is named as the tie winner.
            if(winnerId.equals("-")){
                if(LIA.teamAscore == LIA.teamBscore){
                    winnerMessage =  "Match Tied";
                }
                else{
                    winnerMessage= "Winner : -";
                }
            }
            else{
                if(LIA.teamAscore == LIA.teamBscore){
                    winnerMessage = "Match Tied. Tie Winner is '"+navAct.getTeamname(winnerId)+"'.";
                }
                else{
                    winnerMessage = "Winner : "+navAct.getTeamname(winnerId);
                }
            }
            // Two lines after the header, e.g. "TeamX 30 vs 28 TeamY" then "Winner : TeamX".
            String msg =  "Full Time : \n"+navAct.getTeamname(LIA.teamAId)+" "+LIA.teamAscore+" vs "+LIA.teamBscore+" "+navAct.getTeamname(LIA.teamBId)+"\n"+winnerMessage;
            EditActivity_Kabaddi.sendNotification(msg, getActivity());


            // next page if it sucess
            final android.os.Handler handler = new android.os.Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    if(getContext() != null){
                        // Dismissed only here, so if the fragment detaches first, the dialog is
                        // never dismissed by this code.
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();

                        // show match resut to vmix
                        Li_EditMatchFragment.this.showVmixMatchResult();

                        Intent matchdetail_intent = new Intent(getActivity(),ViewCompletedMatchActivity.class);
                        matchdetail_intent.putExtra("matchid",new_matchid);
                        matchdetail_intent.putExtra("callingFrom","ViewCompletedMatchActivity");
                        getActivity().startActivity(matchdetail_intent);
                        getActivity().finish();
                    }
                }
            };

            // Navigation waits a fixed 2000 ms instead of a write callback. The getContext() check
            // skips everything if the fragment has been detached by then.
            handler.postDelayed(r, 2000);
        }

    }

    // show vmix custom message
    public void showVmixCustomMsg_dialog(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.custom_dialog_msg, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        final EditText edit_message = (EditText) dialogView.findViewById(R.id.edit_message);
        final TextView btn_showCustom = (TextView) dialogView.findViewById(R.id.btn_showCustom);

        dialogBuilder.setCancelable(true);
        final AlertDialog d1 = dialogBuilder.create();
        d1.show();

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String erromsg = edit_message.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected as empty.
                if(erromsg.equals("")){
                    Toast.makeText(getContext(), "Message should not be empty.", Toast.LENGTH_SHORT).show();
                }
                else{
                    Map<String, Object> mapCustomMsg = new HashMap<>();
                    mapCustomMsg.put("message",erromsg);
                    mapCustomMsg.put("sub_header","");
                    mapCustomMsg.put("organiser",navAct.Organiser);
                    // The custom message is written before the panel switch, so the panel update
                    // refers to a node that already holds the new text.
                    editAct.userVmix.child("customMsg").updateChildren(mapCustomMsg);

                    // update current panel
                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(), "showing custom message", Toast.LENGTH_SHORT).show();
                    edit_message.setText("");
                    d1.dismiss();
                }
            }
        });

    }
    /**
     * Scores go out as one "A,B" string, e.g. "30,28". The result node is updated before the
     * current panel is pointed at it.
     */
    public void showVmixMatchResult(){
        Map<String, Object> mapResult = new HashMap<>();
        mapResult.put("matchState",LIA.MatchState);
        mapResult.put("teamAname",navAct.getTeamname(LIA.teamAId));
        mapResult.put("teamBname",navAct.getTeamname(LIA.teamBId));
        mapResult.put("total",LIA.teamAscore+","+LIA.teamBscore);
        editAct.userVmix.child("match_result").updateChildren(mapResult);

        // update current panel
        editAct.updateCurrentPanel_vmx("match_result");

        Toast.makeText(getContext(), "showing Match Result", Toast.LENGTH_LONG).show();
    }

}
