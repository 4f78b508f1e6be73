package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;

/**
 * Fragment that records penalty runs and wides while editing a cricket match. Each event appends
 * one entry to every com*_arrList on EditMatchInningActivity_Cricket, so those lists stay the same
 * length and index-aligned.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Attaches a popup to the penalty button. Items map to fixed amounts from -10 to +10; negative
     * items take runs off.
     */
    public void penalty_Clicked(){
        btn_penalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(Li_EditMatchFragment_Cricket.this.getContext(),btn_penalty);
                popupMenu.getMenuInflater().inflate(R.menu.btn_penalty_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch(id){
                            case R.id.item_10p: addPenaltyRuns(10); break;
                            case R.id.item_1p: addPenaltyRuns(1); break;
                            case R.id.item_2p: addPenaltyRuns(2); break;
                            case R.id.item_3p: addPenaltyRuns(3); break;
                            case R.id.item_4p: addPenaltyRuns(4); break;
                            case R.id.item_5p: addPenaltyRuns(5); break;
                            case R.id.item_6p: addPenaltyRuns(6); break;
                            case R.id.item_minus10p: addPenaltyRuns(-10); break;
                            case R.id.item_minus1p: addPenaltyRuns(-1); break;
                            case R.id.item_minus2p: addPenaltyRuns(-2); break;
                            case R.id.item_minus3p: addPenaltyRuns(-3); break;
                            case R.id.item_minus4p: addPenaltyRuns(-4); break;
                            case R.id.item_minus5p: addPenaltyRuns(-5); break;
                            case R.id.item_minus6p: addPenaltyRuns(-6); break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Records inpRuns penalty runs, which may be negative. No ball counter is advanced, so a
     * penalty never uses up a delivery. Batsmen are not checked here, only the bowler.
     */
    public void addPenaltyRuns(int inpRuns){
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        // In a super over, only superOverScore changes. Over, innings and partnership totals, and
        // Penalty_total, are left as they are.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            if(!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {

                EditMatchInningActivity_Cricket.superOverScore += inpRuns;

                // All eight commentary lists get exactly one entry. Skipping any of them would
                // shift the indexes of every later event.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
                EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
                EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
                EditMatchInningActivity_Cricket.comRuns_arrList.add(inpRuns+" penalty runs");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("penalty");
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                // The over strip shows the amount with a P suffix, e.g. -5 gives "-5P".
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(inpRuns+"P");

                checkShowSaveData();
            }
            else{
                Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
            }

        }else {
            // Outside a super over, penalties are accepted only while InngState is "running" and a
            // bowler is set.
            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                if(!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {

                    // Neither curPship_runs nor the bowler's runs are changed by a penalty.
                    EditMatchInningActivity_Cricket.curOverRuns += inpRuns;
                    EditMatchInningActivity_Cricket.thisOverRuns += inpRuns;
                    EditMatchInningActivity_Cricket.curScore += inpRuns;
                    EditMatchInningActivity_Cricket.Penalty_total += inpRuns;

                    EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
                    EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
                    EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(inpRuns+" penalty runs");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("penalty");
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(inpRuns+"P");

                    checkShowSaveData();
                }
                else{
                    Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(getContext(),"Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Before the wide menu is shown, both batsmen must be set ("-" means none) and a bowler
     * chosen. If one batsman is missing, the picker opens for the striker first, then the
     * non-striker.
     */
    public void wideBall_Clicked(){
        btn_wideball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieStriker.equals("-")||LIA.tieNon_Striker.equals("-")){
                        Toast.makeText(getContext(),"You have not added Batsmens!!",Toast.LENGTH_SHORT).show();
                        if(LIA.tieStriker.equals("-"))
                            showBatsmenList_dialog("add Striker");
                        else
                            showBatsmenList_dialog("add NonStriker");
                    }
                    else if(LIA.tieBowlerState.equals("not added")){
                        Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        PopupMenu popupMenu = new PopupMenu(getContext(),btn_wideball);
                        popupMenu.getMenuInflater().inflate(R.menu.btn_wide_menu,popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                switch(id){
                                    case R.id.item_wide: addRuns_extras_wide(0,"-"); break;
                                    case R.id.item_wide_1: addRuns_extras_wide(1,"-"); break;
                                    // The "dec" item also gives one extra run, but
                                    // addRuns_extras_wide does not swap strike for it.
                                    case R.id.item_wide_1d: addRuns_extras_wide(1,"dec"); break;
                                    case R.id.item_wide_2: addRuns_extras_wide(2,"-"); break;
                                    case R.id.item_wide_3: addRuns_extras_wide(3,"-"); break;
                                    case R.id.item_wide_4: addRuns_extras_wide(4,"-"); break;
                                    case R.id.item_wide_5: addRuns_extras_wide(5,"-"); break;
                                    case R.id.item_wide_6: addRuns_extras_wide(6,"-"); break;
                                    case R.id.item_wide_7: addRuns_extras_wide(7,"-"); break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                }
                else {
                    if (!LIA.InngState.equals("running")) {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    } else {

                        if (LIA.Striker.equals("-")||LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-"))
                                showBatsmenList_dialog("add Striker");
                            else
                                showBatsmenList_dialog("add NonStriker");
                        }
                        else if(LIA.BowlerState.equals("not added")){
                            Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            PopupMenu popupMenu = new PopupMenu(getContext(),btn_wideball);
                            popupMenu.getMenuInflater().inflate(R.menu.btn_wide_menu,popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    int id = item.getItemId();
                                    switch(id){
                                        case R.id.item_wide: addRuns_extras_wide(0,"-"); break;
                                        case R.id.item_wide_1: addRuns_extras_wide(1,"-"); break;
                                        case R.id.item_wide_1d: addRuns_extras_wide(1,"dec"); break;
                                        case R.id.item_wide_2: addRuns_extras_wide(2,"-"); break;
                                        case R.id.item_wide_3: addRuns_extras_wide(3,"-"); break;
                                        case R.id.item_wide_4: addRuns_extras_wide(4,"-"); break;
                                        case R.id.item_wide_5: addRuns_extras_wide(5,"-"); break;
                                        case R.id.item_wide_6: addRuns_extras_wide(6,"-"); break;
                                        case R.id.item_wide_7: addRuns_extras_wide(7,"-"); break;
                                    }
                                    return true;
                                }
                            });
                            popupMenu.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Records a wide worth inpRuns + 1 runs, the wide itself plus any runs taken off it. inpRuns
     * must be 0 to 7 to match the menu. inpState is "-" normally, or "dec" to record the extra run
     * without swapping strike.
     */
    public void addRuns_extras_wide(int inpRuns,String inpState){

        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            // Clears a pending "canChange" flag on each batsman once a delivery is recorded.
            if(EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }

            // For example, inpRuns 3 adds 4 to the super-over score.
            EditMatchInningActivity_Cricket.superOverScore += (inpRuns + 1);


            // The label uses the next ball number, but superOverBalls is not incremented, because
            // a wide does not count as a ball. With superOverBalls 2, two wides in a row are both
            // labelled "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0."+(EditMatchInningActivity_Cricket.superOverBalls + 1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");



            // The three branches differ only in the text. With 0 runs the strip shows "wd" and the
            // commentary says "1 wide". With 1 run it shows "wd+1" or "wd+1d". Otherwise it shows
            // "wd+n" and "n+1 wides".
            if(inpRuns == 0){

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd");
                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
            }
            else if(inpRuns == 1){
                if(inpState.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1d");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                }
                else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                }
            }
            else{
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+"+inpRuns);
                EditMatchInningActivity_Cricket.comRuns_arrList.add((inpRuns+1)+" wides");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add((inpRuns+1)+"wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
            }


            // An odd number of runs taken off the wide means the batsmen crossed, so strike swaps.
            // The plain wide, the 1 run "dec" case and even counts keep strike. This rule is
            // repeated in the normal-innings branch.
            if((inpRuns ==1 || inpRuns==3 ||inpRuns ==5 || inpRuns==7) && inpState.equals("-"))
                changeStrike();


            checkShowSaveData();


        }else {
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }
            // CurrentBowler must be in BowlingPID_arrList. indexOf returns -1 otherwise, and the
            // set calls below would then throw.
            int bowlerInd = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);


            // The whole inpRuns + 1 goes to over, partnership, score and Wide_total alike. For
            // example, wd+2 adds 3 to each.
            EditMatchInningActivity_Cricket.curOverRuns += (inpRuns + 1);
            EditMatchInningActivity_Cricket.curPship_runs += (inpRuns + 1);
            EditMatchInningActivity_Cricket.thisOverRuns += (inpRuns + 1);
            EditMatchInningActivity_Cricket.curScore += (inpRuns + 1);
            EditMatchInningActivity_Cricket.Wide_total += (inpRuns + 1);

            // The ball label is "overs.(balls+1)", and curOverBalls is not advanced. A wide at 4.5
            // is labelled "4.6", and the next legal ball reuses that label.
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            // Passes "no wicket", so the wide is recorded as a delivery without a wicket for
            // hat-trick tracking.
            checkForHattrick(bowlerInd,"no wicket","-");


            if (inpRuns == 0) {

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd");
                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
            } else if (inpRuns == 1) {
                if (inpState.equals("dec")) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1d");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }
            } else {
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + inpRuns);
                EditMatchInningActivity_Cricket.comRuns_arrList.add((inpRuns + 1) + " wides");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add((inpRuns + 1) + "wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
            }


            EditMatchInningActivity_Cricket.bowlerGivenRuns += (inpRuns + 1);
            // The bowler's figures are stored as numeric strings. A non-numeric entry makes
            // parseInt throw NumberFormatException.
            EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowlerInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowlerInd)) + inpRuns + 1));

            // Runs here after BowlerRuns_arrList is updated, so the check sees the bowler's runs
            // including this wide.
            checkBowler_BBI(bowlerInd);

            // The per-bowler wide column also counts the runs taken, e.g. wd+4 adds 5.
            EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowlerInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowlerInd)) + inpRuns + 1));

            if ((inpRuns == 1 || inpRuns == 3 || inpRuns == 5 || inpRuns == 7) && inpState.equals("-"))
                changeStrike();


            // Called last in both branches, after every list and counter for this event has been
            // updated.
            checkShowSaveData();

        }
    }


    /**
     * Assigned outside these methods. penalty_Clicked and wideBall_Clicked use them when they are
     * called.
     */
    Button btn_penalty,btn_wideball;
    EditMatchInningActivity_Cricket LIA;
}
