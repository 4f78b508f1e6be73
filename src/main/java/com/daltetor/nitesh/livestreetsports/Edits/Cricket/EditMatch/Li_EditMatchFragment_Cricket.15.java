package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

/**
 * Edits the cricket match data held in static fields and lists of EditMatchInningActivity_Cricket.
 * It records runs from the scoring buttons and adds batsmen picked through
 * CustomAlertRecyclerAdapter.
 */
public class Li_EditMatchFragment_Cricket extends Fragment
        implements CustomAlertRecyclerAdapter.ItemClickListner {

    Button btn_zero,
            btn_one,
            btn_two,
            btn_three,
            btn_four,
            btn_five,
            btn_six,
            btn_seven;



    /********************************** Select Players which is sent by Adapter *********************************/

    public static AlertDialog alertSelectPlayer;

    /**
     * Called by the player-selection adapter once a batsman is picked. playerKey is the chosen
     * player's key, and fromWhom says which crease the player takes. Any fromWhom other than "add
     * Striker" or "add NonStriker" changes neither crease, but still adds the batsman rows and a
     * commentary entry. alertSelectPlayer must already be set, because it is dismissed at the end.
     */
    public void saveSelectedBatsmen(String playerKey, String fromWhom) {

        // tieInng is stored as the innings tag on each super-over batting row.
        String tieSuperOver = EditMatchInningActivity_Cricket.tieInng;
        String tieState = EditMatchInningActivity_Cricket.TieState;
        String playername = TournamentActivity_Cricket.getPlayername(playerKey);

        // The branch depends on whether TieState contains "Super Over", so TieState must not be
        // null when a batsman is picked. Super-over batsmen go into separate tie lists and never
        // touch the main innings scorecard.
        String Statscomm = "";


        /********************************* Select New Batmen From Custom Alert Adapter   *************************************/

        if (tieState.contains("Super Over")) {
            // Marking the crease "canChange" lets the newly placed batsman still be swapped or
            // edited.
            if (fromWhom.equals("add Striker")) {
                EditMatchInningActivity_Cricket.tieStriker = playerKey;
                EditMatchInningActivity_Cricket.tieStrikerState = "canChange";
            } else if (fromWhom.equals("add NonStriker")) {
                EditMatchInningActivity_Cricket.tieNon_Striker = playerKey;
                EditMatchInningActivity_Cricket.tieNonStrikerState = "canChange";
            }

            /****************** Add Batsmen to arraylist*****************/

            EditMatchInningActivity_Cricket.tieBattingPID_arrList.add(playerKey);
            // The tie batting lists are parallel and indexed together, so each one gets exactly
            // one entry per batsman. Unlike the main innings, no duplicate check is made here, so
            // picking the same player twice adds a second row.
            EditMatchInningActivity_Cricket.tieBattingIng_arrlist.add(tieSuperOver);
            EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.add("0");
            EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.add("0");
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.add("not out");


            /****************** Add Commentary Details *****************/

            EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
            // The commentary lists are parallel as well. Each event appends one value to every
            // com*_arrList, and the stats text goes last, so all the lists stay the same length.
            // "-" fills ball, bowler, striker and run fields that have no meaning for an arrival.
            // The player key is stored in the out-batsmen slot.
            EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
            EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("normalStats");
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(playerKey);

            Statscomm = playername + ", comes to the crease for super over";
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Statscomm);

        } else {

            if (fromWhom.equals("add Striker")) {
                EditMatchInningActivity_Cricket.Striker = playerKey;
                EditMatchInningActivity_Cricket.StrikerState = "canChange";

            } else if (fromWhom.equals("add NonStriker")) {
                EditMatchInningActivity_Cricket.Non_Striker = playerKey;
                EditMatchInningActivity_Cricket.NonStrikerState = "canChange";
            }

            // The position fields are copied only after the crease update above, so they reflect
            // the new pair. The side that was not chosen keeps its previous player.
            EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
            EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;

            // A player already in the batting list, such as a batsman being restored after an out
            // is edited, keeps his runs and balls. Only his dismissal is reset to "not out". A new
            // player gets a fresh row instead.
            int batsPosition = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(playerKey);
            if(batsPosition > -1){
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(batsPosition,"not out");
            }else {


                /****************** Add All Batsmen*****************/

                EditMatchInningActivity_Cricket.BattingPID_arrList.add(playerKey);
                // Every main-innings scorecard list is indexed like BattingPID_arrList. Each of
                // them must gain one entry here, or later lookups by index will read another
                // batsman's figures.
                EditMatchInningActivity_Cricket.BatsmenRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.add("0.00");
                EditMatchInningActivity_Cricket.Batsmen4s_arrList.add("0");
                EditMatchInningActivity_Cricket.Batsmen6s_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.add("not out");
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.add("-");

                EditMatchInningActivity_Cricket.WicketNo_arrList.add("-");
                EditMatchInningActivity_Cricket.FallAtScore_arrList.add("-");
                EditMatchInningActivity_Cricket.FallAtOver_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.add("0");


                /****************** Add Batsmen Career Stats*****************/

                EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList.add("1");
                // Career matches start at "1" because this match counts toward the total. Runs and
                // high score start at zero.
                EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.add("0");
            }

            /****************** Add Commentary Details *****************/

            EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
            // This adds the same commentary entry as in the super-over branch, with a different
            // message.
            EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
            EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("normalStats");
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(playerKey);

            Statscomm = playername + ", comes to the crease";
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Statscomm);

        }


        // The undo snapshot is saved only after every list and crease field has been updated, so
        // an undo returns to the state that includes this batsman.
        saveUndoData_inDatabase();


        alertSelectPlayer.dismiss();

    }


    /*********************================ Button Clicked =====================*********************/

    public void zero_Clicked() {
        // Zero is the only button that records directly, as a batted dot, with no menu.
        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRuns_toStriker(0,"bat","-");
            }
        });
    }
    /**
     * Each *_Clicked method only installs the listener. It must run after the button field is
     * bound, and calling it again replaces the earlier listener. The run buttons from one upward
     * ask, through a popup menu, whether the runs came off the bat, as byes or as leg byes.
     */
    public void one_Clicked() {
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_one);
                popupMenu.getMenuInflater().inflate(R.menu.btn_one_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(1,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(1,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(1,"legbye","-");
                                break;
                            case R.id.item_dec:
                                // Only the one-run menu offers "dec". It is passed as the third
                                // argument with bat runs.
                                addRuns_toStriker(1,"bat","dec");
                                break;
                        }
                        // Returning true marks the click as handled even when the item matches no
                        // case, in which case nothing is recorded.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void two_Clicked() {
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_two);
                popupMenu.getMenuInflater().inflate(R.menu.btn_two_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(2,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(2,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(2,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void three_Clicked() {
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_three);
                popupMenu.getMenuInflater().inflate(R.menu.btn_three_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(3,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(3,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(3,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void four_Clicked() {
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_four);
                popupMenu.getMenuInflater().inflate(R.menu.btn_four_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(4,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(4,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(4,"legbye","-");
                                break;
                            case R.id.item_boundry:
                                // Only four and six offer the "boundary" choice. It is sent as bat
                                // runs with "boundary" in the third argument, which separates it
                                // from the same number of runs that were run.
                                addRuns_toStriker(4,"bat","boundary");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void six_Clicked() {
        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_six);
                popupMenu.getMenuInflater().inflate(R.menu.btn_six_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(6,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(6,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(6,"legbye","-");
                                break;
                            case R.id.item_boundry:
                                addRuns_toStriker(6,"bat","boundary");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void five_Clicked() {
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_five);
                popupMenu.getMenuInflater().inflate(R.menu.btn_five_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(5,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(5,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(5,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }
    public void seven_Clicked() {
        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_seven);
                popupMenu.getMenuInflater().inflate(R.menu.btn_seven_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(7,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(7,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(7,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

}
