package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment with the live controls for editing a Kabaddi match. It reads and writes match state
 * held in static fields of EditMatchInningActivity.
 */
public class Li_EditMatchFragment extends Fragment  {

    /**
     * These are static references shared across screens. They are not tied to this fragment's
     * lifecycle.
     */
    public static TournamentActivity_Kabaddi navAct; public static EditMatchInningActivity LIA;

    EditText edit_pcount_A, edit_pcount_B;
    EditActivity_Kabaddi editAct;
    TextView vmixbtn_allOut, vmixbtn_superTackle, vmixbtn_superRaid, vmixbtn_doOrDie, vmixbtn_showCustom, vmixbtn_scoreboard, vmixbtn_clearExtras;   // vmix btns
    TextView btn_swap, btn_clearAll;
    Button button_timeout, button_2nd_half, button_saveMatch;
    /**
     * The default period is 10 minutes, which is 600,000 ms.
     */
    private long mTimeLeftInMillis = (10 * 60000);


    /**
     * Wires the overlay and swap buttons. The views must be bound before this is called.
     */
    public void allVmixButtons_clickedEvents(){

        // Vmix Buttons
        vmixbtn_allOut.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("all_out","-"); } });
        vmixbtn_superTackle.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("super_tackle","-"); } });
        vmixbtn_superRaid.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("super_raid","-");  } });
        vmixbtn_doOrDie.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("doordie","-"); } });
        vmixbtn_clearExtras.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { clearExtraDivs(); Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();} });
        // Sets the active panel to "none", which hides the overlay. Data already stored under
        // main_scoreboard is left as it is.
        btn_clearAll.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { EditActivity_Kabaddi.updateCurrentPanel_vmx("none"); Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show(); } });
        vmixbtn_showCustom.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showVmixCustomMsg_dialog(); } });
        vmixbtn_scoreboard.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { vmixUpdateMainScoreboard(); Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show(); } });
        btn_swap.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { swapTeams(); } });
    }

    /**
     * Resets the extra-div fields under main_scoreboard to "-". The current panel stays unchanged.
     */
    public void clearExtraDivs(){
        Map<String, Object> mp=new HashMap<>();
        mp.put("extraDiv","-");
        mp.put("extraDetails","-");
        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
    }

    /**
     * Writes the extra div and makes main_scoreboard the active panel so the div becomes visible.
     */
    public void showExtraDivs(String div, String details){
        Map<String, Object> mp=new HashMap<>();
        mp.put("extraDiv",div);
        mp.put("extraDetails",details);

        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
        EditActivity_Kabaddi.updateCurrentPanel_vmx("main_scoreboard");

        // The check uses contains, so any div name containing "doordie" is kept on screen.
        if(!div.contains("doordie")){
            // Every extra div except do-or-die is cleared after 10 s (10000 ms). A do-or-die div
            // stays until clearExtraDivs runs from elsewhere.
            new Handler().postDelayed(new Runnable() { @Override public void run() { clearExtraDivs(); } }, 10000); // 10 sec
        }
    }

    /**
     * Swaps sides: ids, scores, player counts, third-raid counts, tie scores and raid counts. It
     * then stores the result and refreshes the overlay and the page.
     */
    public void swapTeams() {

        // Every per-team value swaps in pairs. A new per-team field left out here would stay with
        // the wrong side after the swap.
        String tId = EditMatchInningActivity.teamAId;  EditMatchInningActivity.teamAId = EditMatchInningActivity.teamBId;  EditMatchInningActivity.teamBId = tId;
        int tsc = EditMatchInningActivity.teamAscore;  EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamBscore;  EditMatchInningActivity.teamBscore = tsc;

        // The remaining-player counts go through strings so the edit fields and the stored ints
        // get the same swapped values.
        String tmpA = EditMatchInningActivity.teamA_remaining + "";   String tmpB = EditMatchInningActivity.teamB_remaining + "";
        edit_pcount_A.setText(tmpB); edit_pcount_B.setText(tmpA);
        EditMatchInningActivity.teamA_remaining = Integer.parseInt(tmpB);  EditMatchInningActivity.teamB_remaining = Integer.parseInt(tmpA);

        String tmpA3 = EditMatchInningActivity.teamA_thirdRaidCount + "";
        EditMatchInningActivity.teamA_thirdRaidCount = EditMatchInningActivity.teamB_thirdRaidCount; EditMatchInningActivity.teamB_thirdRaidCount = Integer.parseInt(tmpA3);

        String tmpA2 = EditMatchInningActivity.tieTeamAscore + "";
        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamBscore; EditMatchInningActivity.tieTeamBscore = Integer.parseInt(tmpA2);

        String rA = EditMatchInningActivity.raidCounts_A + "";
        EditMatchInningActivity.raidCounts_A = EditMatchInningActivity.raidCounts_B; EditMatchInningActivity.raidCounts_B = Integer.parseInt(rA);


        // Only these fields are written here. Tie scores and raid counts are swapped in memory but
        // are not part of this map.
        Map<String, Object> temp=new HashMap<>();
        temp.put("teamAId", EditMatchInningActivity.teamAId); temp.put("teamBId", EditMatchInningActivity.teamBId);
        temp.put("teamAscore", EditMatchInningActivity.teamAscore); temp.put("teamBscore", EditMatchInningActivity.teamBscore);
        temp.put("teamA_pcount", EditMatchInningActivity.teamA_remaining + ""); temp.put("teamB_pcount", EditMatchInningActivity.teamB_remaining + "");
        temp.put("thirdRaid_Acount", EditMatchInningActivity.teamA_thirdRaidCount + ""); temp.put("thirdRaid_Bcount", EditMatchInningActivity.teamB_thirdRaidCount + "");
        EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(temp);

        vmixUpdateMainScoreboard();
        displayOnPage();
    }

    /**
     * Pushes a full main-scoreboard snapshot and makes it the active panel. Names, colours and
     * logos are looked up by team id, so they follow a swap.
     */
    public void vmixUpdateMainScoreboard(){
        String inng = EditMatchInningActivity.currentInning; int sc1= EditMatchInningActivity.teamAscore; int sc2=EditMatchInningActivity.teamBscore; int c1= EditMatchInningActivity.teamA_remaining; int c2=EditMatchInningActivity.teamB_remaining;

        // In a tie-break the scoreboard shows tie scores and raid counts in place of the match
        // scores and player counts.
        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {
            inng = (EditMatchInningActivity.TieState.contains("Golden Raid"))? "Golden Raid" : "5-5 Raids";
            sc1 = EditMatchInningActivity.tieTeamAscore; sc2 = EditMatchInningActivity.tieTeamBscore; c1=EditMatchInningActivity.raidCounts_A; c2=EditMatchInningActivity.raidCounts_B;
        }

        Map<String, Object> mp=new HashMap<>();
        mp.put("inning",inng);
        mp.put("teamAname",TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId));       mp.put("teamBname",TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId));
        mp.put("teamAscore", sc1);                   mp.put("teamBscore", sc2);
        mp.put("teamAcolor", TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamAId));

        mp.put("teamBcolor", TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamBId));
        mp.put("teamAlogo", TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamAId));
        mp.put("teamBlogo", TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamBId));
        mp.put("teamA_pcount", c1+"");  mp.put("teamB_pcount", c2+"");
        mp.put("organiser",TournamentActivity_Kabaddi.Organiser);
        mp.put("ground", TournamentActivity_Kabaddi.Place);
        // A full scoreboard refresh always resets the extra div.
        mp.put("extraDiv","-"); mp.put("extraDetails","-");
        mp.put("bottomDiv","plcount_timer_inng");

        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
        EditActivity_Kabaddi.updateCurrentPanel_vmx("main_scoreboard");
    }

    /**
     * Records one event. It stores the current match_details, appends an undo entry keyed by the
     * new UndoNum, and refreshes the overlay and the score view.
     */
    public void saveInDatabase(String Raider, String Tackle, String Defender, String ballType, int runs, int extraRuns, String playingTeam, String finalMsg, String details, int extraCount, String rightMsg){
        // The counter is incremented before use, so undo keys start at 1 and each call adds
        // exactly one entry.
        EditMatchInningActivity.UndoNum++;
        // Half Time is recorded before the snapshot is built. FIUndoNum therefore points at the
        // Half Time entry itself, and that entry already carries inning "2nd" and zeroed
        // third-raid counts.
        if (ballType.equals("Half Time")){ EditMatchInningActivity.FIUndoNum = EditMatchInningActivity.UndoNum; EditMatchInningActivity.currentInning = "2nd"; EditMatchInningActivity.teamA_thirdRaidCount=0; EditMatchInningActivity.teamB_thirdRaidCount=0; }

        Map<String, Object> temp=new HashMap<>();

        temp.put("/match_details/teamAId",EditMatchInningActivity.teamAId); temp.put("/match_details/teamBId", EditMatchInningActivity.teamBId);
        temp.put("/match_details/teamAscore", EditMatchInningActivity.teamAscore); temp.put("/match_details/teamBscore", EditMatchInningActivity.teamBscore);
        temp.put("/match_details/teamA_pcount",EditMatchInningActivity.teamA_remaining + ""); temp.put("/match_details/teamB_pcount",EditMatchInningActivity.teamB_remaining + "");
        temp.put("/match_details/thirdRaid_Acount",EditMatchInningActivity.teamA_thirdRaidCount + ""); temp.put("/match_details/thirdRaid_Bcount",EditMatchInningActivity.teamB_thirdRaidCount + "");

        temp.put("/match_details/undoballs",EditMatchInningActivity.UndoNum); temp.put("/match_details/FIballs", EditMatchInningActivity.FIUndoNum); temp.put("/match_details/inning",EditMatchInningActivity.currentInning);
        // The field order is the undo record format, with 20 fields joined by backticks. Any
        // reader must split it in the same order, and no field may contain a backtick.
        String undoStr = EditMatchInningActivity.currentInning+"`"+EditMatchInningActivity.teamAId+"`"+EditMatchInningActivity.teamBId+"`"+EditMatchInningActivity.teamAscore+"`"+EditMatchInningActivity.teamBscore+"`"+EditMatchInningActivity.teamA_remaining+"`"+EditMatchInningActivity.teamB_remaining+"`"+
                Raider+"`"+Tackle+"`"+Defender+"`"+ballType+"`"+runs+"`"+extraRuns+"`"+playingTeam+"`"+EditMatchInningActivity.teamA_thirdRaidCount+"`"+EditMatchInningActivity.teamB_thirdRaidCount+"`"+finalMsg+"`"+details+"`"+extraCount+"`"+rightMsg;
        temp.put("/undo_data/"+EditMatchInningActivity.UndoNum,undoStr);

        // The match_details paths and the new undo entry go to the server in one multi-path update
        // on the match root.
        EditMatchInningActivity.liveMatchDB.updateChildren(temp);

        vmixUpdateMainScoreboard();
        display_TeamScore(); clearExtraDivs();
    }

    public void timeout_clicked(){

        // for timeout
        button_timeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.timeout_menu, popup.getMenu());
                Menu menu=popup.getMenu();

                // Items 1 and 2 of timeout_menu are retitled with the team names. Their order must
                // match the item_teamA and item_teamB ids handled below.
                MenuItem ti1 = menu.getItem(1);
                ti1.setTitle("Timeout (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId) + ")");
                menu.getItem(2).setTitle("Timeout (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) + ")");

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id_2.item_official:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_off = "OFFICIAL TIME OUT !!";
                                // A timeout is logged as a zero-point undo entry, and rightMsg
                                // carries the text that is shown.
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_off); displayOnPage();
                                break;

                            case R.id_2.item_teamA:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_A = "TIME OUT !! (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId) + ")";
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_A); displayOnPage();
                                break;

                            case R.id_2.item_teamB:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_B = "TIME OUT !! (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) + ")";
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_B); displayOnPage();
                                break;

                            default: break;
                        }

                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    /**
     * Confirms the start of the second half, records Half Time, resets the timer, sends a
     * notification, and swaps sides after a delay.
     */
    public void setScondInng_clicked(){

        // for 2nd half
        button_2nd_half.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Start 2nd Inning"); builder.setMessage("Note : Once Second inning started you can not undo/edit 'First Inning'!!\n\n\nAre you sure you want to 'start Second Inning'??");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {

                        // Half Time is saved before the swap, so its undo entry keeps the
                        // first-half A/B order.
                        dialog.dismiss(); saveInDatabase("-", "-", "-", "Half Time", 0, 0, "-", "-", "-", 0,"-");

                        // teams change sides for the second half
                        new Handler().postDelayed(new Runnable() { @Override public void run() { swapTeams(); } }, 1500);

                        // Time_Period is in minutes; for example, "20" gives 1,200,000 ms.
                        mTimeLeftInMillis = Integer.parseInt(EditMatchInningActivity.Time_Period)*60000; displayOnPage();
                        // The swap is delayed 1.5 s, so this message still uses the first-half A/B
                        // order and scores.
                        String notificationMsg = "Half Time : "+ TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId)+" "+EditMatchInningActivity.teamAscore+" vs "+EditMatchInningActivity.teamBscore+" "+ TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) ;
                        EditActivity_Kabaddi.sendNotification(notificationMsg, getActivity());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {}});
                AlertDialog alert11 = builder.create(); alert11.show();
            }
        });

    }

    /**
     * Chooses between a tie-break step and closing the match, based on the current scores and
     * TieState.
     */
    public void saveMatch_clicked(){

        button_saveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // A level score escalates step by step. First comes 5-5 Raids. If the tie
                    // scores are still level, a Golden Raid follows. Otherwise the stored
                    // tieWinner is saved.
                    if (EditMatchInningActivity.teamAscore == EditMatchInningActivity.teamBscore) {

                        if (!( EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")  ) ) {
                            showDialog_tieState("5-5 Raids");
                        } else if (EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore) {
                            showDialog_tieState("Golden Raid");
                        } else {

                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("Save & close Match");

                            // The TieState checked here is either 5-5 Raids or Golden Raid,
                            // because the earlier branches caught every other state.
                            if(EditMatchInningActivity.TieState.contains("5-5 Raids")) {
                                builder.setMessage("Are you sure you want to end 5-5 Raids & save close match??");
                            }else{
                                builder.setMessage("Are you sure you want to save close match??");
                            }

                            builder.setCancelable(true);
                            builder.setPositiveButton("Save Match", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    save_close_Match(EditMatchInningActivity.tieWinner);
                                }
                            });

                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }
                    } else {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Save Match");
                        builder.setMessage("Are you sure you want to end 2nd half & save close match??");

                        builder.setCancelable(true);
                        builder.setPositiveButton("Save Match", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String win;
                                // 2nd half score is high
                                if (EditMatchInningActivity.teamAscore > EditMatchInningActivity.teamBscore) {
                                    win = EditMatchInningActivity.teamAId;
                                }else {
                                    win = EditMatchInningActivity.teamBId;
                                }
                                save_close_Match(win);
                            }
                        });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
        });

    }

}
