package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.HashMap;
import java.util.Map;

/**
 * Drives the overlay graphics by writing state into nodes under ediAct.userVmix. The same state is
 * mirrored in LIA so the dialogs can show it again.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner{

    /**
     * Most methods dereference LIA and ediAct without null checks, so both must be set before any
     * of them runs.
     */
    EditMatchInningActivity_Cricket LIA;

    /**
     * These are fields rather than locals because checkLoopState toggles them from the click
     * listeners. They always refer to the most recently inflated dialog.
     */
    ImageView btn_startloop, btn_stoploop;

    EditActivity_Cricket ediAct;
    TextView tv_loop;


    public void extras_Clicked() {
    }

    /**
     * The current panel is switched to the main scoreboard before the dialog opens, so the overlay
     * changes even if the dialog is dismissed without any choice.
     */
    public void vmixLowerScoreboard_clicked() {
        ediAct.updateCurrentPanel_vmx("main_scoreboard");
        Toast.makeText(getContext(), "Lower scoreboard showing", Toast.LENGTH_SHORT).show();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_vmixlower, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setCancelable(true);

        EditText edit_commentator = (EditText)view.findViewById(R.id.edit_commentator);
        btn_startloop = (ImageView)view.findViewById(R.id.img_startloop);
        btn_stoploop = (ImageView)view.findViewById(R.id.img_stoploop);
        tv_loop = (TextView)view.findViewById(R.id.tv_loop);

        TextView btn_powerplay = (TextView)view.findViewById(R.id.btn_powerplay);

        TextView btn_showCommentator = (TextView)view.findViewById(R.id.btn_showCommentator);
        TextView btn_tournament = (TextView)view.findViewById(R.id.btn_tournament);
        TextView btn_thisover = (TextView)view.findViewById(R.id.btn_thisover);
        TextView btn_outbat = (TextView)view.findViewById(R.id.btn_outbat);
        TextView btn_curPship = (TextView)view.findViewById(R.id.btn_ls_curPship);
        TextView btn_vs = (TextView)view.findViewById(R.id.btn_teamvsteam);
        TextView btn_targetProScore = (TextView)view.findViewById(R.id.btn_projectedTarget);
        TextView btn_tossNeed = (TextView)view.findViewById(R.id.btn_tossneedwinner);
        TextView btn_batbowler = (TextView)view.findViewById(R.id.btn_batsmenbowler);
        TextView btn_boundaries = (TextView)view.findViewById(R.id.btn_boundaries);
        final Switch switch_ndsportslogo = (Switch)view.findViewById(R.id.switch_ndsportslogo);

        // Must run after btn_startloop, btn_stoploop and tv_loop are assigned above, since
        // checkLoopState dereferences all three.
        checkLoopState();

        // LIA.Commentator must be non-null here. An empty value leaves the field blank.
        if (!LIA.Commentator.equals("")) {
            edit_commentator.setText(LIA.Commentator);
        }

        // Normalises ND_logo to exactly "ON" or "OFF". Any value other than "ON" becomes "OFF".
        if (LIA.ND_logo.equals("ON")) {
            switch_ndsportslogo.setChecked(true);
            LIA.ND_logo = "ON";
            switch_ndsportslogo.setText("ON");
        } else {
            switch_ndsportslogo.setChecked(false);
            LIA.ND_logo = "OFF";
            switch_ndsportslogo.setText("OFF");
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The listener is attached only after the initial setChecked, so restoring the saved state
        // does not trigger a write.
        switch_ndsportslogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LIA.ND_logo = "ON";
                } else {
                    LIA.ND_logo = "OFF";
                }
                switch_ndsportslogo.setText(LIA.ND_logo);
                // setValue replaces the whole ND_logo child with the string.
                ediAct.userVmix.child("ND_logo").setValue(LIA.ND_logo);
            }
        });

        btn_startloop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only loopstate is written here, so the last loopRequest stays on the server
                // unchanged.
                LIA.loopstate = "start";
                checkLoopState();

                Map<String, Object> main_scoreboard = new HashMap<>();
                main_scoreboard.put("loopstate", LIA.loopstate);

                ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);
                Toast.makeText(getContext(), "Lower scoreboard loop started", Toast.LENGTH_SHORT).show();


            }
        });

        btn_stoploop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LIA.loopstate = "stop";
                checkLoopState();

                Map<String, Object> main_scoreboard = new HashMap<>();
                main_scoreboard.put("loopstate", LIA.loopstate);

                ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);
                Toast.makeText(getContext(), "Lower scoreboard loop stopped", Toast.LENGTH_SHORT).show();


            }
        });

        btn_powerplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(), btn_powerplay);
                popupMenu.getMenuInflater().inflate(R.menu.menu_powerplay, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_noPowerplay:
                                updatePowerplay("no");
                                break;
                            case R.id.item_P1:
                                updatePowerplay("P1");
                                break;
                            case R.id.item_P2:
                                updatePowerplay("P2");
                                break;
                            case R.id.item_P3:
                                updatePowerplay("P3");
                                break;
                        }
                        // Returning true consumes the click for every item, including ids not
                        // handled by the switch.
                        return true;
                    }
                });

                popupMenu.show();
            }
        });

        btn_showCommentator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop state changes locally before validation. With an empty field, LIA is
                // still left stopped with loopRequest "Commentator", but nothing is written.
                LIA.loopstate = "stop";
                LIA.loopRequest = "Commentator";
                checkLoopState();

                String commentator = edit_commentator.getText().toString().trim();
                if (!commentator.equals("")) {

                    LIA.Commentator = commentator;

                    Map<String, Object> main_scoreboard = new HashMap<>();
                    main_scoreboard.put("Commentator", LIA.Commentator);
                    main_scoreboard.put("loopstate", LIA.loopstate);
                    main_scoreboard.put("loopRequest", LIA.loopRequest);

                    ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);

                    Toast.makeText(getContext(), "Showing commentator", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "Commentator field should not be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_tournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("tournament");
            }
        });

        btn_thisover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("this over");
            }
        });

        btn_outbat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("last Wicket");
            }
        });

        btn_curPship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("partnership");
            }
        });

        btn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("vs");
            }
        });

        btn_targetProScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("target_projScore");
            }
        });

        btn_tossNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("toss win need");
            }
        });

        btn_batbowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("BatsmenBowler");
            }
        });

        btn_boundaries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("Boundaries");
            }
        });

    }




    /**
     * The count is updated first, then the panel is chosen. With graphics play "ON" the dedicated
     * four panel is shown; otherwise the tournament sixes/fours panel is shown.
     */
    public void showFOUR_vmx() {



        LIA.setFourSixCount_vmix("FOUR");

        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("4sShow");
        } else {
            ediAct.updateCurrentPanel_vmx("tournament_Sixes_Fours");
        }


    }

    public void showSIX_vmx() {


        LIA.setFourSixCount_vmix("SIX");

        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("6sShow");
        } else {
            ediAct.updateCurrentPanel_vmx("tournament_Sixes_Fours");
        }

    }

    /**
     * Unlike fours and sixes, a wicket shows no panel at all unless graphics play is "ON".
     */
    public void showWKT_vmx() {


        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("wicketShow");
        }


    }

    /**
     * Any loopstate other than "start", including an empty string, is shown as stopped.
     */
    public void checkLoopState() {
        if (LIA.loopstate.equals("start")) {

            btn_startloop.setVisibility(View.GONE);
            btn_stoploop.setVisibility(View.VISIBLE);
            tv_loop.setText("Started");

        } else {
            btn_startloop.setVisibility(View.VISIBLE);
            btn_stoploop.setVisibility(View.GONE);
            tv_loop.setText("Stopped");
        }
    }

    /**
     * updateChildren merges keys, so only powerPlay changes and the loop keys under
     * main_scoreboard are kept.
     */
    public void updatePowerplay(String powerplay) {
        LIA.powerPlay = powerplay;
        Map<String, Object> powerP = new HashMap<>();
        powerP.put("powerPlay", LIA.powerPlay);

        ediAct.userVmix.child("main_scoreboard").updateChildren(powerP);
    }

    /**
     * The tossWinner node is reused after the first innings to show the match result instead of
     * the toss.
     */
    public void show_TossWinner_vmix() {

        String teamA_logo = TournamentActivity_Cricket.getTeamLogo(LIA.BatFirstId);
        String teamB_logo = TournamentActivity_Cricket.getTeamLogo(LIA.BatSecondId);

        Map<String, Object> tossWinner = new HashMap<>();

        tossWinner.put("teamA", TournamentActivity_Cricket.getTeamname(LIA.BatFirstId));
        tossWinner.put("teamB", TournamentActivity_Cricket.getTeamname(LIA.BatSecondId));
        tossWinner.put("Inning", LIA.currentInning);
        tossWinner.put("matchnum", LIA.MatchNumber);
        tossWinner.put("matchstate", LIA.MatchState);
        tossWinner.put("teamA_logo", teamA_logo);
        tossWinner.put("teamB_logo", teamB_logo);
        tossWinner.put("teamA_color", TournamentActivity_Cricket.getTeamColor(LIA.BatFirstId));
        tossWinner.put("teamB_color", TournamentActivity_Cricket.getTeamColor(LIA.BatSecondId));


        // Only an inning value of exactly "1st" shows the toss. Any other value takes the result
        // path.
        if (LIA.currentInning.equals("1st")) {
            String winner = TournamentActivity_Cricket.getTeamname(LIA.TossWinTeamId);
            String win_info = "won the toss and elected to bat";
            // Bat or field is inferred from whether the toss winner is the side batting first.
            if (!LIA.TossWinTeamId.equals(LIA.BatFirstId)) {
                win_info = "won the toss and elected to field";
            }
            tossWinner.put("toss_winner_team", winner);
            tossWinner.put("toss_winner_details", win_info);


            ediAct.userVmix.child("tossWinner").updateChildren(tossWinner);
            ediAct.updateCurrentPanel_vmx("tossWinner");
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } else {

            if (LIA.InngState.equals("completed")) {

                // getWinnerNeed() returns "team`details"
                String winner_info;
                // The details part must be non-empty, because split drops trailing empty strings
                // and winner[1] would then be out of range. For example, "Team A`won by 5 runs"
                // splits into ["Team A", "won by 5 runs"].
                String winner[] = LIA.getWinnerNeed().split("`");
                winner_info = winner[1];


                tossWinner.put("toss_winner_team", winner[0]);
                tossWinner.put("toss_winner_details", winner_info);

                ediAct.userVmix.child("tossWinner").updateChildren(tossWinner);
                ediAct.updateCurrentPanel_vmx("tossWinner");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getContext(), "Inning is not completed yet!!", Toast.LENGTH_SHORT).show();
            }

        }

    }


    public void updateManualScoreboard(String loopRequest) {

        // Every manual request first stops the automatic loop so the chosen panel stays on screen.
        LIA.loopstate = "stop";
        LIA.loopRequest = loopRequest;

        // The buttons are refreshed while loopstate is still "stop". For "BatsmenBowler" the
        // dialog therefore shows Stopped even though "start" is written.
        checkLoopState();

        // "BatsmenBowler" is the only manual request that keeps the loop running on the server.
        if (loopRequest.equals("BatsmenBowler")) {
            LIA.loopstate = "start";
        }



        Map<String, Object> manual_scoreboard = new HashMap<>();
        manual_scoreboard.put("loopstate", LIA.loopstate);
        manual_scoreboard.put("loopRequest", LIA.loopRequest);

        ediAct.userVmix.child("main_scoreboard").updateChildren(manual_scoreboard);
        Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
    }



    /**
     * Dispatches on the exact type string. Any type not listed here is silently ignored.
     */
    @Override
    public void onItemClick(Players players, String type, String team) {
        if (type.equals("new Bowler")) {
            saveSelectedBowler(players.getPlayerid());
        } else if (type.equals("new Batsmen")) {
            saveSelectedBatsmen(players.getPlayerid(), team);
        } else if (type.equals("CaughtFielder")) {
            saveSelectedCaughtFielder(players.getPlayerid());
        } else if (type.equals("Keeper")) {
            saveSelectedKeeper(players.getPlayerid(), team);
        } else if (type.equals("replaceBowler")) {
            saveSelectedReplaceBowler(players.getPlayerid());
        } else if (type.equals("replaceBatsmen")) {
            saveSelectedReplaceBatsmen_new(players.getPlayerid(), team);
        }
    }
}
