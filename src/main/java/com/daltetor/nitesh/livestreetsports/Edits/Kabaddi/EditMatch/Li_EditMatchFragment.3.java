package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.widget.Toast;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchFragment extends Fragment {

    // Steps back one entry in the undo history and restores the saved scores,
    // player counts and tie state of that entry.
    public void undoClicked() {

        // FIUndoNum is the floor. Undo never steps below it, so UndoNum only ever decreases down
        // to that value.
        if(EditMatchInningActivity.UndoNum > EditMatchInningActivity.FIUndoNum){
            EditMatchInningActivity.UndoNum--;
            EditMatchInningActivity.liveMatchDB.child("match_details").child("undoballs").setValue(EditMatchInningActivity.UndoNum);
            // Drops the entry just stepped past. UndoNum is already decremented, so going from 5
            // to 4 removes entry "5".
            EditMatchInningActivity.liveMatchDB.child("undo_data").child((EditMatchInningActivity.UndoNum+1)+"").removeValue();

            for (int i = 0; i < EditMatchInningActivity.undonum_list.size(); i++){
                // Restores from the history entry numbered UndoNum. When several entries match,
                // the last one wins. When none match, the current values stay.
                if (Integer.parseInt(EditMatchInningActivity.undonum_list.get(i)) == EditMatchInningActivity.UndoNum){
                    EditMatchInningActivity.teamAId = EditMatchInningActivity.teamAId_list.get(i);
                    EditMatchInningActivity.teamBId = EditMatchInningActivity.teamBId_list.get(i);
                    EditMatchInningActivity.teamAscore = Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i));
                    EditMatchInningActivity.teamBscore = Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i));
                    EditMatchInningActivity.teamA_remaining = Integer.parseInt(EditMatchInningActivity.remainingA_list.get(i));
                    EditMatchInningActivity.teamB_remaining = Integer.parseInt(EditMatchInningActivity.remainingB_list.get(i));

                    EditMatchInningActivity.teamA_thirdRaidCount = Integer.parseInt(EditMatchInningActivity.thirdRaidCountA_list.get(i));
                    EditMatchInningActivity.teamB_thirdRaidCount = Integer.parseInt(EditMatchInningActivity.thirdRaidCountB_list.get(i));

                    String comm = EditMatchInningActivity.commentry_list.get(i);
                    // Tie data is packed into the commentary as pipe-separated fields:
                    // state|tieA|tieB|raidsA|raidsB|winner, with goldenTeam as a seventh field for
                    // "Golden Raid". "5-5 Raids" is tested first, so it wins when both phrases
                    // appear.
                    if(comm.contains("5-5 Raids")){
                        String[] array = comm.split("\\|");
                        EditMatchInningActivity.TieState = array[0];
                        EditMatchInningActivity.tieTeamAscore = Integer.parseInt(array[1]);
                        EditMatchInningActivity.tieTeamBscore = Integer.parseInt(array[2]);
                        EditMatchInningActivity.raidCounts_A = Integer.parseInt(array[3]);
                        EditMatchInningActivity.raidCounts_B = Integer.parseInt(array[4]);
                        EditMatchInningActivity.tieWinner = array[5];
                    } else if(comm.contains("Golden Raid")){
                        String[] array = comm.split("\\|");
                        EditMatchInningActivity.TieState = array[0];
                        EditMatchInningActivity.tieTeamAscore = Integer.parseInt(array[1]);
                        EditMatchInningActivity.tieTeamBscore = Integer.parseInt(array[2]);
                        EditMatchInningActivity.raidCounts_A = Integer.parseInt(array[3]);
                        EditMatchInningActivity.raidCounts_B = Integer.parseInt(array[4]);
                        EditMatchInningActivity.tieWinner = array[5];
                        EditMatchInningActivity.goldenTeam = array[6];
                    } else {
                        EditMatchInningActivity.TieState = "-";
                        EditMatchInningActivity.tieWinner = "-";
                        EditMatchInningActivity.tieTeamAscore = 0;
                        EditMatchInningActivity.tieTeamBscore = 0;
                        EditMatchInningActivity.raidCounts_A = 0;
                        EditMatchInningActivity.raidCounts_B = 0;
                    }
                }
            }

            // Reaching the floor resets third-raid counts. In the "1st" inning it also resets to
            // 0-0 with 7 players each.
            if(EditMatchInningActivity.UndoNum == EditMatchInningActivity.FIUndoNum){
                EditMatchInningActivity.teamA_thirdRaidCount = 0;
                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                if(EditMatchInningActivity.currentInning.equals("1st")){
                    EditMatchInningActivity.teamAscore = 0;
                    EditMatchInningActivity.teamBscore = 0;
                    EditMatchInningActivity.teamA_remaining = 7;
                    EditMatchInningActivity.teamB_remaining = 7;

                }else {
                    for (int i = 0; i < EditMatchInningActivity.undonum_list.size(); i++){
                        if (Integer.parseInt(EditMatchInningActivity.undonum_list.get(i)) == EditMatchInningActivity.FIUndoNum){
                            // At the first-inning floor of a later inning, the snapshot is read
                            // with A and B swapped: its team B id, score and count become team
                            // A's, and vice versa.
                            EditMatchInningActivity.teamAId = EditMatchInningActivity.teamBId_list.get(i);
                            EditMatchInningActivity.teamBId = EditMatchInningActivity.teamAId_list.get(i);
                            EditMatchInningActivity.teamAscore = Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i));
                            EditMatchInningActivity.teamBscore = Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i));
                            EditMatchInningActivity.teamA_remaining = Integer.parseInt(EditMatchInningActivity.remainingB_list.get(i));
                            EditMatchInningActivity.teamB_remaining = Integer.parseInt(EditMatchInningActivity.remainingA_list.get(i));
                        }
                    }

                }
            }

            Map<String, Object> ink = new HashMap<>();
            ink.put("teamAId", EditMatchInningActivity.teamAId);
            ink.put("teamBId", EditMatchInningActivity.teamBId);
            ink.put("teamAscore", EditMatchInningActivity.teamAscore);
            ink.put("teamBscore", EditMatchInningActivity.teamBscore);
            // Player and third-raid counts are written as strings, while scores are written as
            // numbers.
            ink.put("teamA_pcount", ""+EditMatchInningActivity.teamA_remaining);
            ink.put("teamB_pcount", ""+EditMatchInningActivity.teamB_remaining);
            ink.put("thirdRaid_Acount", ""+EditMatchInningActivity.teamA_thirdRaidCount);
            ink.put("thirdRaid_Bcount", ""+EditMatchInningActivity.teamB_thirdRaidCount);
            // Only these keys under match_details are overwritten; the rest are kept.
            EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(ink);

            vmixUpdateMainScoreboard();

        } else {
            // At the floor nothing is undone; the page is redrawn and a message is shown.
            displayOnPage();
            Toast.makeText(getContext(), "You can not undo here", Toast.LENGTH_SHORT).show();
        }
    }
}
