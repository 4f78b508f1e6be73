package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner
{
    EditMatchInningActivity_Cricket LIA;
    Button btn_saveInng,btn_tieWinner;
    Animation animScale;
    TournamentActivity_Cricket navAct;
    TextView tv_tossBar;
    /**
     * Asks before ending the current inning. Regular and super-over innings have separate state
     * fields, and only the one for the current phase is marked completed.
     */
    public void declareInng()
    {
        // A super-over phase is told apart from a regular inning by this substring of TieState,
        // not by an exact value.
        if (LIA.TieState.contains("Super Over"))
        {
            // A super over may end only after at least one run and one ball. Both counters start
            // at zero when the super over begins, so ending is refused until a ball is bowled.
            if (LIA.superOverScore>0 && LIA.superOverBalls>0) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("End Inning");
                dialog.setMessage("Are you sure you want to end this inning??");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The state changes only on OK. Cancelling or dismissing the dialog leaves
                        // the inning running.
                        LIA.tieInngState="completed";
                        checkShowSaveData();

                    }

                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else
            {                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

                dialog.setTitle("End Inning");
                dialog.setMessage("You can not end inning at this stage. \n\nPlease check team score (greter than zero) and check overs (min 1 ball) must be played.");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();

            }

        }
        else
        {
            // A regular inning needs a positive score and at least one completed over, matching
            // the refusal message below.
            if (LIA.curScore>0 && LIA.curOversCompleted>0) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("End Inning");
                dialog.setMessage("Are you sure you want to end this inning??");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LIA.InngState="completed";
                        checkShowSaveData();

                    }

                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else
            {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

                dialog.setTitle("End Inning");
                dialog.setMessage("You can not end inning at this stage. \n\nPlease check team score (greter than zero) and check overs (min 1 over) must be played.");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();

            }
        }

    }

    /**
     * Attaches the listener only. Each tap builds a fresh dialog, so no radio choice carries over
     * between openings.
     */
    public void getTieWinner_Clicked()
    {
        btn_tieWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialog_tiewinner = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tiewinner, null);

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setView(dialog_tiewinner);

                final Spinner sp_team = dialog_tiewinner.findViewById(R.id.spinner_winnerteam);
                final Button btn_save =dialog_tiewinner.findViewById(R.id.button_save);
                final RadioButton rb_tie =dialog_tiewinner.findViewById(R.id.radio_tie);
                final RadioButton rb_winner =dialog_tiewinner.findViewById(R.id.radio_winner);
                final RadioButton rb_superOver =dialog_tiewinner.findViewById(R.id.radio_superOver);



                // Once a super over has been played, a further tie offers only "tie" or "winner",
                // so another super over cannot be started.
                if (LIA.TieState.contains("Super Over")) {rb_superOver.setVisibility(View.GONE);}
                // The team spinner stays disabled unless the winner option is chosen.
                sp_team.setEnabled(false);

                rb_tie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChecked)
                        {
                            sp_team.setEnabled(false);
                            btn_save.setText("Save & Close Match");
                        }
                    }
                });
                rb_winner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChecked)
                        {
                            sp_team.setEnabled(true);
                            btn_save.setText("Save & Close Match");
                        }
                    }
                });
                rb_superOver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {

                        if (isChecked)
                        {
                            sp_team.setEnabled(false);
                            btn_save.setText("Start Super Over");
                        }
                    }

                });




                // Entry 0 is a placeholder that the save handler rejects by exact text. The other
                // entries are display names, which are later turned back into an id by name.
                String[] teamNames = {"Select...",
                        navAct.getTeamname(LIA.BatFirstId),
                        navAct.getTeamname(LIA.BatSecondId)
                };
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, teamNames);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_team.setAdapter(aa);

                dialogBuilder.setCancelable(true);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                // The dialog closes only on a successful save. Validation failures show a toast
                // and leave it open.
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every branch records the result as a tie, so the margin is written
                        // before the choice is examined.
                        LIA.WinMargin = "Match Tied";
                        if(rb_superOver.isChecked())
                        {

                            LIA.Winner="-";
                            LIA.WinMargin = "Match Tied";
                            LIA.TieState = "Super Over started";
                            LIA.tieInng = "1st";
                            LIA.tieInngState = "running";

                            // The super-over batting order is the reverse of the match: the side
                            // that batted second bats first.
                            LIA.tieBatFirstId = LIA.BatSecondId;
                            LIA.tieBatSecondId = LIA.BatFirstId;
                            LIA.tieStriker = "-";
                            LIA.tieNon_Striker = "-";
                            LIA.tieCurrentBowler = "-";

                            LIA.tieCanceledBowler = "-";
                            LIA.tieBowlerState = "not added";
                            LIA.tieStrikerState = "not added";
                            LIA.tieNonStrikerState = "not added";
                            LIA.tieWinner = "-";
                            // Both super-over tallies restart at zero, so declareInng blocks
                            // ending the super over until a ball is bowled.
                            LIA.superOverWickets=0;
                            LIA.superOverScore=0;
                            LIA.superOverBalls=0;

                            LIA.FI_superOverWickets=0;
                            LIA.FI_superOverScore=0;
                            LIA.FI_superOverBalls=0;

                            // The over display starts empty for the super over. Earlier commentary
                            // entries are kept.
                            LIA.CurrentOverArray_arrList.clear();

                            // One entry is added to each com list, so the parallel lists grow
                            // together and keep the same index per event.
                            LIA.comBalls_arrList.add("-");
                            LIA.comBowler_arrList.add("-");
                            LIA.comStriker_arrList.add("-");

                            LIA.comRuns_arrList.add("-");
                            LIA.comRuns_circle_arrList.add("-");
                            LIA.comBallType_arrList.add("normalStats");

                            LIA.comOutBatsmen_arrList.add("-");
                            LIA.comStatsComm_arrList.add("Bowler has been changed now");

                            tv_tossBar.setText("Match Tied.");
                            btn_saveInng.setAnimation(animScale);
                            btn_saveInng.setVisibility(View.VISIBLE);

                            btn_tieWinner.setAnimation(null);
                            btn_tieWinner.setVisibility(View.GONE);

                            // Starting a super over saves undo data instead of closing the match,
                            // because play continues.
                            saveUndoData_inDatabase();

                            alertDialog.dismiss();

                        }
                        else if (rb_tie.isChecked())
                        {
                            LIA.Winner="-";
                            LIA.tieWinner="-";
                            LIA.WinMargin = "Match Tied";
                            tv_tossBar.setText("Match Tied.");
                            btn_saveInng.setAnimation(animScale);
                            btn_saveInng.setVisibility(View.VISIBLE);

                            btn_tieWinner.setAnimation(null);
                            btn_tieWinner.setVisibility(View.GONE);



                            // A plain tie closes the match with no winner; Winner and tieWinner
                            // both stay "-".
                            save_close_Match();
                            alertDialog.dismiss();
                        }
                        else if ((rb_winner.isChecked()))
                        {

                            // With the winner option checked, the spinner is enabled, so a
                            // selection may still be the placeholder.
                            String tvWTeam = sp_team.getSelectedItem().toString();

                            if (tvWTeam.equals("Select...")) {

                                Toast.makeText(getContext(), "Please select Tie winner team.", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The winner is stored as an id looked up from the chosen display
                                // name, and the match winner is set to the same id.
                                LIA.tieWinner = navAct.getTeamId(tvWTeam);
                                LIA.Winner = LIA.tieWinner;

                                LIA.WinMargin = "Match Tied";
                                tv_tossBar.setText("Match Tied. Tie Winner : '"+tvWTeam+"'");
                                btn_saveInng.setAnimation(animScale);
                                btn_saveInng.setVisibility(View.VISIBLE);

                                btn_tieWinner.setAnimation(null);
                                btn_tieWinner.setVisibility(View.GONE);


                                save_close_Match();
                                alertDialog.dismiss();
                            }
                        }
                        else
                        {
                            // Reached when no option is checked. The dialog stays open, and
                            // WinMargin has already been set.
                            Toast.makeText(getContext(), "Select any one from above", Toast.LENGTH_SHORT).show();
                        }

                    }
                });



            }
        });
    }

}
