package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Fragment that records wickets during match editing and handles item clicks from
 * CustomAlertRecyclerAdapter.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner{

    Button btn_otherWkt;
    EditMatchInningActivity_Cricket LIA;

    public static AlertDialog alertSelectPlayer;

    BottomSheetDialog bottomDialog;

    // Records a stumping of the striker, taken by the given keeper, on a wide or a legal ball
    public void saveSelectedKeeper(String key, String s_ext) {

        // Any state still marked "canChange" is fixed to "-" once a wicket is recorded.
        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.StrikerState = "-";
        }
        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.NonStrikerState = "-";
        }

        // LastOutBatsmen must be set before checkForHattrick and the commentary lists, which both
        // read it.
        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
        // indexOf returns -1 when Striker is not in BattingPID_arrList, and every set(po_batsmen,
        // ...) below would then throw. The same holds for pos_b and CurrentBowler in
        // BowlingPID_arrList.
        int po_batsmen = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
        int pos_b = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

        checkForHattrick(pos_b, "got Wicket", EditMatchInningActivity_Cricket.LastOutBatsmen);
        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(po_batsmen, "st");

        // Only the exact text "Wide Ball" takes this branch; any other s_ext is scored as a legal
        // ball.
        if (s_ext.equals("Wide Ball")) {

            // A wide stumping adds one run to the team, over, partnership and bowler. It adds no
            // ball to the over, the partnership or the striker's balls faced.
            EditMatchInningActivity_Cricket.Wide_total = EditMatchInningActivity_Cricket.Wide_total + 1;

            EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + 1;
            EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + 1;
            EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + 1;
            EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + 1;

            EditMatchInningActivity_Cricket.curWickets = EditMatchInningActivity_Cricket.curWickets + 1;
            EditMatchInningActivity_Cricket.thisOverWkts = EditMatchInningActivity_Cricket.thisOverWkts + 1;

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");

            //commentries
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(po_batsmen, key);
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(po_batsmen, EditMatchInningActivity_Cricket.CurrentBowler);

            // curWickets and curScore are already updated, so the fall of wicket records the new
            // count and includes the wide run.
            EditMatchInningActivity_Cricket.WicketNo_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curWickets);
            EditMatchInningActivity_Cricket.FallAtScore_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curScore);
            EditMatchInningActivity_Cricket.FallAtOver_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

            checkBatsmen_HighestScore(po_batsmen);

            EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + 1;
            EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(pos_b))+1));

            EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(pos_b))+1));
            checkBowler_BBI(pos_b);

        } else {

            // +1 for wicket considered as 1 Ball
            EditMatchInningActivity_Cricket.curOverBalls = EditMatchInningActivity_Cricket.curOverBalls + 1;
            EditMatchInningActivity_Cricket.curPship_balls = EditMatchInningActivity_Cricket.curPship_balls + 1;
            EditMatchInningActivity_Cricket.curWickets = EditMatchInningActivity_Cricket.curWickets + 1;
            EditMatchInningActivity_Cricket.thisOverWkts = EditMatchInningActivity_Cricket.thisOverWkts + 1;

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");

            //commentries
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(po_batsmen, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(po_batsmen))+1));
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(po_batsmen, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(po_batsmen))+1));

            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(po_batsmen, key);
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(po_batsmen, EditMatchInningActivity_Cricket.CurrentBowler);

            EditMatchInningActivity_Cricket.WicketNo_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curWickets);
            EditMatchInningActivity_Cricket.FallAtScore_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curScore);
            EditMatchInningActivity_Cricket.FallAtOver_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

            checkBatsmen_HighestScore(po_batsmen);

            // Bowler overs are stored as an "overs.balls" string, so one ball is added to the
            // digit after the point. For example "2.3" gives overs 2 and fl1 about 0.3. Rounding
            // 0.3 * 10 gives 3, so mid is 4 and the result is "2.4". The rounding is needed
            // because 2.3 - 2 is 0.2999..., which would truncate to 2. A sixth ball is not carried
            // into the overs here.
            int overs = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(pos_b));
            double fl1 = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(pos_b)) - overs;
            int mid = ((int) Math.round(fl1 * 10)) + 1;
            EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(pos_b, overs + "." + mid);

            // A stumping off a legal ball is counted as a dot ball for the bowler.
            EditMatchInningActivity_Cricket.BowlerDot_arrList.set(pos_b,""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(pos_b))+1));
            checkBowler_BBI(pos_b);
        }

        // The wicket closes the current partnership. It is saved with both partners before its
        // counters are reset to 0.
        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

        EditMatchInningActivity_Cricket.curPship_balls = 0;
        EditMatchInningActivity_Cricket.curPship_runs = 0;

        // Each partner's share of the partnership is archived and then reset. A partner missing
        // from BattingPID_arrList gives -1 and makes get and set throw.
        int p1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(p1));
        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(p1));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(p1, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(p1, "0");

        int p2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(p2));
        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(p2));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(p2, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(p2, "0");

        // "-" marks the striker's place as empty. otherWkt_Clicked checks for "-" and asks for a
        // batsman before the next wicket can be recorded.
        EditMatchInningActivity_Cricket.Striker = "-";

        // The save check runs before both dialogs are closed. alertSelectPlayer is static and must
        // be non-null here.
        checkShowSaveData();
        alertSelectPlayer.dismiss();
        bottomDialog.dismiss();
    }

    /**
     * Installs the click handler. btn_otherWkt and LIA must be assigned before this is called.
     */
    public void otherWkt_Clicked() {
        btn_otherWkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A super over reads the tie* fields instead of the normal inning fields.
                if (LIA.TieState.contains("Super Over")) {
                    // during a super over nothing happens unless the tie inning is running
                    if (LIA.tieInngState.equals("running")) {

                        // When both batsmen are missing, the striker is asked for first.
                        if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        } else if (LIA.tieBowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                        } else {

                            // The menu offers three dismissals. Obstructing the field opens a
                            // dialog, while the other two are passed straight to
                            // checkSave_OtherWkt_extras.
                            PopupMenu popup = new PopupMenu(getContext(), btn_otherWkt);
                            popup.getMenuInflater().inflate(R.menu.otherwkt_menu, popup.getMenu());

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.item_hittwice:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("hit ball twice");
                                            break;

                                        case R.id.item_obstruct:
                                            showWKT_vmx();
                                            showDialog_obstructfield();
                                            break;

                                        case R.id.item_handleball:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("handled the ball");
                                            break;
                                    }
                                    // Returning true consumes the click for every item, including
                                    // ids not matched above.
                                    return true;
                                }
                            });
                            popup.show();

                        }
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (LIA.Striker.equals("-") || LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        } else if (LIA.BowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                        } else {
                            PopupMenu popup = new PopupMenu(getContext(), btn_otherWkt);
                            popup.getMenuInflater().inflate(R.menu.otherwkt_menu, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.item_hittwice:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("hit ball twice");
                                            break;
                                        case R.id.item_obstruct:
                                            showWKT_vmx();
                                            showDialog_obstructfield();
                                            break;
                                        case R.id.item_handleball:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("handled the ball");
                                            break;
                                    }

                                    return true;
                                }
                            });

                            popup.show();
                        }
                    } else {
                        // The completed-inning message is shown only outside a super over. A super
                        // over whose tie inning is not running gives no feedback.
                        Toast.makeText(getContext(), "Inning has been completed!!" +
                                "\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
