package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.*;

import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;

    BottomSheetDialog bottomDialog;

    Button btn_runout;

    /**
     * btn_runout must be bound before this is called, since it only attaches the listener.
     */
    public void runout_clicked() {
        btn_runout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A TieState containing "Super Over" switches every check and update to the tie*
                // fields.
                if (LIA.TieState.contains("Super Over")) {
                    if (LIA.tieInngState.equals("running")) {
                        // Preconditions are both batsmen and a bowler. The picker opens for the
                        // striker first, then the non-striker.
                        if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                            return;
                        } else if (LIA.tieBowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_runout);
                        popupMenu.getMenuInflater().inflate(R.menu.runout_menu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.item_backing:
                                        showWKT_vmx();
                                        addRunout_backingUp();
                                        break;

                                    case R.id.item_runout:
                                        showWKT_vmx();
                                        showDialog_runout();
                                        break;
                                }

                                // Returning true marks the click as handled, even for an item not
                                // listed.
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (Striker.equals("-") || Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                            return;
                        } else if (BowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_runout);
                        popupMenu.getMenuInflater().inflate(R.menu.runout_menu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.item_backing:
                                        showWKT_vmx();
                                        addRunout_backingUp();
                                        break;

                                    case R.id.item_runout:
                                        showWKT_vmx();
                                        showDialog_runout();
                                        break;
                                }

                                return true;
                            }
                        });
                        popupMenu.show();
                    } else {
                        // In the normal innings a finished innings blocks the menu; the super-over
                        // branch shows nothing when not running.
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    public void addRunout_backingUp() {
        if (LIA.TieState.contains("Super Over")) {
            if (LIA.tieStrikerState.equals("canChange")) {
                LIA.tieStrikerState = "-";
            }
            if (LIA.tieNonStrikerState.equals("canChange")) {
                LIA.tieNonStrikerState = "-";
            }

            // A run out while backing up always dismisses the non-striker.
            String outPlayer = tieNon_Striker;

            int outPlayerPos = tieBattingPID_arrList.indexOf(outPlayer);

            //wicket to batsmen
            LIA.superOverWickets++;

            //For score Board
            CurrentOverArray_arrList.add("W");

            //For Commentary
            comBalls_arrList.add("-");
            comBowler_arrList.add(tieCurrentBowler);
            comStriker_arrList.add("-");
            comOutBatsmen_arrList.add(outPlayer);
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("W");
            comBallType_arrList.add("runout");
            comStatsComm_arrList.add("super over");

            // In a super over only the dismissal is recorded: no partnership, fall-of-wicket or
            // highest-score update.
            tieBatsmenOutDetails_arrList.set(outPlayerPos, "run out");

            // "-" marks an empty end, which the run-out button checks before it allows another
            // dismissal.
            tieNon_Striker = "-";

            checkShowSaveData();
        } else {
            if (StrikerState.equals("canChange")) {
                StrikerState = "-";
            }
            if (NonStrikerState.equals("canChange")) {
                NonStrikerState = "-";
            }

            // Partnership and fall-of-wicket records below are keyed by this name, so it must be
            // read before the end is emptied.
            LastOutBatsmen = Non_Striker;//Note this before Non_Striker is set to "-"

            // indexOf returns -1 when the name is not in BattingPID_arrList, and the set calls
            // further down would then throw.
            int outPlayer = BattingPID_arrList.indexOf(LastOutBatsmen);
            BowlingPID_arrList.indexOf(CurrentBowler);

            //wicket to batsmen
            curWickets++;
            thisOverWkts++;

            //For score Board
            CurrentOverArray_arrList.add("W");

            //For Commentary
            comBalls_arrList.add("-");
            comBowler_arrList.add(CurrentBowler);
            comStriker_arrList.add("-");
            comOutBatsmen_arrList.add(LastOutBatsmen);
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("W");
            comBallType_arrList.add("runout");
            comStatsComm_arrList.add("-");

            //For Partnerships
            PshipPartners1_arrList.add(BatsmenPos1);
            PshipPartners2_arrList.add(BatsmenPos2);
            PartnershipRuns_arrList.add(curPship_runs + "");
            PartnershipBalls_arrList.add(curPship_balls + "");
            PartnershipOutDetails_arrList.add("Out");

            int pos1 = BattingPID_arrList.indexOf(BatsmenPos1);
            PshipPartners1_runs_arrList.add(BatsmenPshipRuns_arrList.get(pos1));
            PshipPartners1_balls_arrList.add(BatsmenPshipBalls_arrList.get(pos1));
            // Each batsman's share was copied into the partnership record above, so it is zeroed
            // for the next partnership.
            BatsmenPshipRuns_arrList.set(pos1, "0");        //no pship runs yet
            BatsmenPshipBalls_arrList.set(pos1, "0");        //no pship balls yet

            int pos2 = BattingPID_arrList.indexOf(BatsmenPos2);
            PshipPartners2_runs_arrList.add(BatsmenPshipRuns_arrList.get(pos2));
            PshipPartners2_balls_arrList.add(BatsmenPshipBalls_arrList.get(pos2));
            BatsmenPshipRuns_arrList.set(pos2, "0");        //no pship runs yet
            BatsmenPshipBalls_arrList.set(pos2, "0");        //no pship balls yet

            curPship_balls = 0;
            curPship_runs = 0;

            BatsmenOutDetails_arrList.set(outPlayer, "run out");
            BatsmenOut_byFielder_arrList.set(outPlayer, CurrentBowler);
            // curWickets has already been incremented, so the third wicket stores "3"; keep this
            // after the increment.
            WicketNo_arrList.set(outPlayer, curWickets + "");
            FallAtScore_arrList.set(outPlayer, curScore + "");
            // Stored as overs.balls, e.g. 12 completed overs and 4 balls gives "12.4".
            // curOverBalls is not advanced here, so the dismissal adds no ball.
            FallAtOver_arrList.set(outPlayer, curOversCompleted + "." + curOverBalls);
            checkBatsmen_HighestScore(outPlayer);

            Non_Striker = "-";

            checkShowSaveData();
        }

        // Runs after either branch, so bottomDialog must already exist.
        bottomDialog.dismiss();
    }

}
