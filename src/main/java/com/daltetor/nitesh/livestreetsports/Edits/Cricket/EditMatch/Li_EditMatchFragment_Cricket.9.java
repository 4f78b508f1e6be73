package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;

/**
 * Edits the batsmen at the crease. Every read and write goes through LIA, which must be set, along
 * with both buttons, before the click handlers run.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner{

    EditMatchInningActivity_Cricket LIA;
    ImageButton btn_StrikerChange, btn_nonStkChange;


    /**
     * Each call replaces the button's earlier click listener, so repeated calls do not stack
     * popups.
     */
    public void changeStriker_Clicked(){

        btn_StrikerChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), btn_StrikerChange);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.edit_batsmen_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent edit_player = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                // During a super over the tie* fields hold the live batsmen; the
                                // regular fields keep the main innings untouched.
                                if (LIA.TieState.contains("Super Over"))
                                    edit_player.putExtra("playerid", LIA.tieStriker);
                                else
                                    edit_player.putExtra("playerid", LIA.Striker);
                                edit_player.putExtra("callingFrom","fromMatch");
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                getActivity().startActivity(edit_player);
                                break;
                            case R.id.item_replace:
                                if (LIA.TieState.contains("Super Over"))
                                    showReplaceBatsmenDialog(LIA.tieStriker);
                                else
                                    showReplaceBatsmenDialog(LIA.Striker);
                                break;
                            case R.id.item_retired:

                                // Retiring needs a running innings, both batsmen set ("-" marks an
                                // empty slot) and a bowler chosen. If a batsman is missing, the
                                // striker picker opens instead.
                                if (LIA.TieState.contains("Super Over")) {
                                    if (LIA.tieInngState.equals("running")) {
                                        if (!(LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-"))) {
                                            if (!LIA.tieBowlerState.equals("not added") ) {
                                                checkSave_retired(LIA.tieStriker);
                                            } else
                                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            showBatsmenList_dialog("add Striker");
                                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'End Innings/Save Innings' button to Start new Inning!!", Toast.LENGTH_LONG).show();
                                } else {
                                    if (LIA.InngState.equals("running")) {
                                        if (!(LIA.Striker.equals("-") || LIA.Non_Striker.equals("-"))) {
                                            if (!LIA.BowlerState.equals("not added") ) {
                                                checkSave_retired(LIA.Striker);
                                            } else
                                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            showBatsmenList_dialog("add Striker");
                                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'End Innings/Save Innings' button to Start new Inning!!", Toast.LENGTH_LONG).show();
                                }
                        }
                        // Returning true consumes every menu click, including ids that match no
                        // case.
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }
    /**
     * Mirrors changeStriker_Clicked but acts on the non-striker.
     */
    public void changeNonStriker_Clicked(){

        btn_nonStkChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), btn_nonStkChange);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.edit_batsmen_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent edit_player = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                if (LIA.TieState.contains("Super Over"))
                                    edit_player.putExtra("playerid", LIA.tieNon_Striker);
                                else
                                    edit_player.putExtra("playerid", LIA.Non_Striker);
                                edit_player.putExtra("callingFrom","fromMatch");
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                getActivity().startActivity(edit_player);
                                break;
                            case R.id.item_replace:
                                if (LIA.TieState.contains("Super Over"))
                                    showReplaceBatsmenDialog(LIA.tieNon_Striker);
                                else
                                    showReplaceBatsmenDialog(LIA.Non_Striker);
                                break;
                            case R.id.item_retired:

                                // The same retirement rules as the striker menu apply, checked
                                // against the super-over or regular state.
                                if (LIA.TieState.contains("Super Over")) {
                                    if (LIA.tieInngState.equals("running")) {
                                        if (!(LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-"))) {
                                            if (!LIA.tieBowlerState.equals("not added")) {
                                                checkSave_retired(LIA.tieNon_Striker);
                                            } else {
                                                showBatsmenList_dialog("add NonStriker");
                                                Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (LIA.InngState.equals("running")) {
                                        if (!(LIA.Striker.equals("-") || LIA.Non_Striker.equals("-"))) {
                                            if (!LIA.BowlerState.equals("not added")) {
                                                checkSave_retired(LIA.Non_Striker);
                                            } else {
                                                showBatsmenList_dialog("add NonStriker");
                                                Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                                }
                        }
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }
    /**
     * Clears the current striker so another batsman can be chosen, and then opens the picker for a
     * new striker.
     */
    public void replaceBatsmen(){

        // The striker may be absent from the batting list; a result of -1 skips the list update
        // and leaves Striker and StrikerState as they were, so the old striker stays on the
        // crease.
        int pos = LIA.BattingPID_arrList.indexOf(LIA.Striker);
        // Keep the old id, because Striker is reset to "-" below and the stats cleanup still has
        // to match this player.
        String t_Striker = LIA.Striker;
        if (pos > -1){
            // A batsman recorded as retiredOut keeps his row and is only relabelled; any other
            // batsman is dropped from the batting team so the replacement takes his place.
            if (LIA.FallAtScore_arrList.get(pos).equals("retiredOut")) {
                LIA.BatsmenOutDetails_arrList.set(pos,"retired out");
            } else { // remove batsmen from batting Team
                removeBatsmenFromList(pos);
            }
            LIA.Striker = "-";
            LIA.StrikerState = "not added";
        }

        // Refresh the crease positions after the striker may have become "-", so they match the
        // current pair.
        LIA.BatsmenPos1 = LIA.Striker;
        LIA.BatsmenPos2 = LIA.Non_Striker;

        // Walk backwards so that only the most recent "normalStats" entry for this batsman is
        // removed; the break stops after one match.
        for (int i = LIA.comStatsComm_arrList.size()-1; i >=0; i--){ //remove current batsmen details from stats
            // All com* lists are parallel by index, so every one must lose the same index i.
            // Skipping one would misalign every later ball.
            if (LIA.comBallType_arrList.get(i).equals("normalStats") && LIA.comOutBatsmen_arrList.get(i).equals(t_Striker)){
                LIA.comBalls_arrList.remove(i);
                LIA.comBowler_arrList.remove(i);
                LIA.comStriker_arrList.remove(i);
                LIA.comRuns_arrList.remove(i);
                LIA.comRuns_circle_arrList.remove(i);
                LIA.comBallType_arrList.remove(i);
                LIA.comOutBatsmen_arrList.remove(i);
                LIA.comStatsComm_arrList.remove(i);
                break;
            }
        }

        // Redraw before asking for the new striker, so the empty slot shows while the picker is
        // open.
        displayStrikerDetails();
        showBatsmenList_dialog("add Striker");
    }

}
