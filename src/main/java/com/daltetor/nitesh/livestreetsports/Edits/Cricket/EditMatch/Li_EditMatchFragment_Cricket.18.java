package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;

/**
 * Handles the no-ball button during match editing. It checks that batsmen and a bowler are set,
 * then records the runs for the no-ball.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    //Main button variables
    Button btn_noball;

    EditMatchInningActivity_Cricket LIA;


    /*---------------------------------- NO-BALL BUTTON CLICKED ------------------------------------- */
    public void noBall_Clicked(){
        // btn_noball and LIA must be set before this is called. The listener reads LIA on each
        // click, so it always sees the current state.
        btn_noball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Checking for Super Over State
                if (LIA.TieState.contains("Super Over")) {

                    //Checking if either Batsmen has not been added
                    if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                        Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                        // The striker is asked for first, so if both batsmen are missing the
                        // non-striker dialog only comes on a later click.
                        if (LIA.tieStriker.equals("-")) {
                            showBatsmenList_dialog("add Striker");  //Callback to show add Striker dialog
                        } else {
                            showBatsmenList_dialog("add NonStriker");   //Callobck to show add Non-striker dialog
                        }

                        //Checking if Bowler has not been selected
                    } else if (LIA.tieBowlerState.equals("not added")) {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                        //Else if everything has been successful
                    } else {

                        //Generating Popup Menu for No-Ball Runs
                        PopupMenu menu = new PopupMenu(getContext(), btn_noball);
                        MenuInflater inflater = menu.getMenuInflater();
                        inflater.inflate(R.menu.btn_noball_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    // Zero runs and the four and six items skip the run-type
                                    // dialog and are always recorded as bat runs. Only the
                                    // boundary items pass "boundary" as the third argument.
                                    case R.id_2.item_no:
                                        addRuns_extras_noball(0,"bat","-");
                                        break;
                                    // Each run count from 1 to 7 first asks whether the runs were
                                    // off the bat, leg-byes or byes.
                                    case R.id_2.item_no_1:
                                        check_noBall_RunsType(1,"-");
                                        break;
                                    // This is the same single run as above, marked "dec" so it is
                                    // recorded as a declared run.
                                    case R.id_2.item_no_1d:
                                        check_noBall_RunsType(1,"dec");
                                        break;
                                    case R.id_2.item_no_2:
                                        check_noBall_RunsType(2,"-");
                                        break;
                                    case R.id_2.item_no_3:
                                        check_noBall_RunsType(3,"-");
                                        break;
                                    case R.id_2.item_no_4:
                                        check_noBall_RunsType(4,"-");
                                        break;
                                    case R.id_2.item_no_5:
                                        check_noBall_RunsType(5,"-");
                                        break;
                                    case R.id_2.item_no_6:
                                        check_noBall_RunsType(6,"-");
                                        break;
                                    case R.id_2.item_no_7:
                                        check_noBall_RunsType(7,"-");
                                        break;
                                    case R.id_2.item_no_four:
                                        addRuns_extras_noball(4,"bat","boundary");
                                        break;
                                    case R.id_2.item_no_six:
                                        addRuns_extras_noball(6,"bat","boundary");
                                        break;
                                }
                                // Returning true marks every menu click as handled, including ids
                                // the switch does not match.
                                return true;
                            }
                        });

                        //Showing the Menu
                        menu.show();


                    }
                } else {
                    //Checking if the Inning has been completed
                    if (LIA.InngState.equals("running")) {

                        //Checking if either Batsmen has not been added
                        if (LIA.Striker.equals("-") || LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            //Checking which Batsmen has not been added & Calling the appropiate dialog
                            if (LIA.Striker.equals("-")) {
                                //if Striker has not been added
                                showBatsmenList_dialog("add Striker");
                            } else {
                                //if Non_Striker has not been added
                                showBatsmenList_dialog("add NonStriker");
                            }

                        //Checking if the Bowler has been selected
                        } else if (LIA.BowlerState.equals("not added")) {

                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                        } else {
                            //Generating Popup Menu for Runs
                            PopupMenu menu = new PopupMenu(getContext(), btn_noball);
                            MenuInflater inflater = menu.getMenuInflater();
                            inflater.inflate(R.menu.btn_noball_menu,menu.getMenu());
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId())
                                    {
                                        // This menu handling must stay identical to the Super Over
                                        // branch; only the state fields read before reaching it
                                        // differ.
                                        case R.id_2.item_no:
                                            addRuns_extras_noball(0,"bat","-");
                                            break;
                                        case R.id_2.item_no_1:
                                            check_noBall_RunsType(1,"-");
                                            break;
                                        case R.id_2.item_no_1d:
                                            check_noBall_RunsType(1,"dec");
                                            break;
                                        case R.id_2.item_no_2:
                                            check_noBall_RunsType(2,"-");
                                            break;
                                        case R.id_2.item_no_3:
                                            check_noBall_RunsType(3,"-");
                                            break;
                                        case R.id_2.item_no_4:
                                            check_noBall_RunsType(4,"-");
                                            break;
                                        case R.id_2.item_no_5:
                                            check_noBall_RunsType(5,"-");
                                            break;
                                        case R.id_2.item_no_6:
                                            check_noBall_RunsType(6,"-");
                                            break;
                                        case R.id_2.item_no_7:
                                            check_noBall_RunsType(7,"-");
                                            break;
                                        case R.id_2.item_no_four:
                                            addRuns_extras_noball(4,"bat","boundary");
                                            break;
                                        case R.id_2.item_no_six:
                                            addRuns_extras_noball(6,"bat","boundary");
                                            break;
                                    }
                                    return true;
                                }
                            });
                            //Showing the Menu
                            menu.show();
                        }

                    } else {
                        Toast.makeText(getContext(),"Inning has been completed!!\n\nPlease click on 'Innings' " +
                                "button to Start new Inning!!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //Function to handle RunsType for no-ball on-click menu item
    public void check_noBall_RunsType(int noRuns, String dec_type)
    {
        //Checking No_Runs to create and show alert-dialog
        String title = "No Ball + " + noRuns +" runs";

        //Checking if decalred No.Balls
        if(noRuns==1 && dec_type.equals("dec"))
        {
            // Only the one-run declared choice gets its own title; every other choice uses "No
            // Ball + n runs".
            title = "No Ball + 1 declare run";
        }

        final String type_arr[] = {"Bat Runs", "Leg-Bye Runs", "Bye Runs"};
        // Index 0 is "Bat Runs" in type_arr, so that entry is selected when the dialog opens.
        int checkedItem = 0;    //to keep bat-runs as default at start
        //Creating Alert-Dialog to select Runs Type
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle(title);
        // Dismissing the dialog without pressing OK records nothing for this delivery.
        builder1.setCancelable(true);

        // Nothing happens on each tap; the chosen row is read from the list view only when OK is
        // pressed.
        builder1.setSingleChoiceItems(type_arr, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog typeAlertDialog = (AlertDialog) dialog;
                        // Item 0 is checked when the dialog opens and a single-choice list cannot
                        // be unchecked by tapping, so position is always 0, 1 or 2 here.
                        int position=typeAlertDialog.getListView().getCheckedItemPosition();
                        String type = type_arr[position];
                        String runs_type;

                        // The mapping compares the label text, so renaming an entry in type_arr
                        // without changing this check makes it fall into "bye".
                        if(type.equals("Bat Runs"))
                        {
                            runs_type = "bat";
                        }
                        else if(type.equals("Leg-Bye Runs"))
                        {
                            runs_type = "legbye";
                        }
                        else
                        {
                            runs_type = "bye";
                        }

                        // dec_type goes through unchanged as the third argument, so it is "-" for
                        // ordinary runs and "dec" only for the declared single.
                        addRuns_extras_noball(noRuns,runs_type,dec_type);
                    }
                });

        AlertDialog alertDialog1 = builder1.create();
        alertDialog1.show();
    }

}//Main Class
