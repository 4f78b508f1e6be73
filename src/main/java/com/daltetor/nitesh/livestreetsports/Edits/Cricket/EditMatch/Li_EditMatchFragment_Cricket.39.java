package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.Map;

/**
 * Edit-match scoring screen for cricket. It reads and writes the match state kept in static fields
 * of EditMatchInningActivity_Cricket, and drives the vMix panels.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    private CircleImageView tmlogo1, tmlogo2;
    RelativeLayout RL_scoreWkt_A, RL_scoreWkt_B, RL_FI_crr, RL_SI_crr;
    TextView tv_tossBar, tv_FI_edit_total, tv_SI_edit_total, tv_AddBowler;
    LinearLayout layoutButtons, layoutSaveInng;
    ScrollView scrollView;
    Button btn_startScoring, btn_tieWinner, btn_saveInng;
    ImageButton btn_strikeChange;
    Animation animScale;

    EditActivity_Cricket ediAct;
    TournamentActivity_Cricket navAct;
    EditMatchInningActivity_Cricket LIA;


    /**
     * Sets Winner and WinMargin from the second-innings score against Target. If a super over is
     * under way, its result then overrides them.
     */
    public void checkWinner() {
        // The abandoned case must be tested first, or the score comparisons below would name a
        // winner for a match with no result.
        if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
            EditMatchInningActivity_Cricket.Winner = "-";
        } else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {              // team batting second wins
            EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.BatSecondId;
            int BallsRemaining, BallsBowled, WicketRemaining;
            // When the current over shows all its balls, only completed overs are counted and
            // curOverBalls is not added. Example: 20 overs of 6 balls is 120 balls; 15 completed
            // overs plus 4 balls is 94 bowled, so 26 balls remain.
            if (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver) {
                BallsRemaining = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                BallsBowled = EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver;
            } else {
                BallsRemaining = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                BallsBowled = (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + EditMatchInningActivity_Cricket.curOverBalls;
            }
            BallsRemaining = BallsRemaining - BallsBowled;
            // A side of Squad_limit players has Squad_limit - 1 wickets. Example: Squad_limit 11
            // with 3 down leaves 7 wickets.
            WicketRemaining = (TournamentActivity_Cricket.Squad_limit - 1) - EditMatchInningActivity_Cricket.curWickets;

            // Singular wording is used for exactly one wicket.
            if (WicketRemaining == 1)
                EditMatchInningActivity_Cricket.WinMargin = "won by " + WicketRemaining + " wicket (with " + BallsRemaining + " balls remaining)";
            else
                EditMatchInningActivity_Cricket.WinMargin = "won by " + WicketRemaining + " wickets (with " + BallsRemaining + " balls remaining)";

        } else if (EditMatchInningActivity_Cricket.curScore == (EditMatchInningActivity_Cricket.Target - 1)) {                    // score tied (like if target=136 & tied at 135)
            EditMatchInningActivity_Cricket.WinMargin = "Match Tied";
            // The tie-winner button is shown only while no winner has been picked. This branch
            // does not reset Winner, so an earlier pick stays.
            if (EditMatchInningActivity_Cricket.Winner.equals("-")) {
                btn_tieWinner.setAnimation(animScale);
                btn_tieWinner.setVisibility(View.VISIBLE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
            }
        } else    // 1st team wins
        {
            EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.BatFirstId;
            // Target - 1 is the first-innings total. Example: Target 151 and curScore 130 give a
            // margin of 20 runs.
            int margin = (EditMatchInningActivity_Cricket.Target - 1) - EditMatchInningActivity_Cricket.curScore;
            // Singular wording is used for a margin of exactly one run.
            if (margin == 1)
                EditMatchInningActivity_Cricket.WinMargin = "won by " + margin + " run";
            else
                EditMatchInningActivity_Cricket.WinMargin = "won by " + margin + " runs";
        }

        //super over tied/winner setting
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Level super-over scores leave tieWinner as "-" and swap Save for the tie-winner
            // button, so the innings cannot be saved until a winner is chosen.
            if (EditMatchInningActivity_Cricket.superOverScore == EditMatchInningActivity_Cricket.FI_superOverScore) {
                EditMatchInningActivity_Cricket.tieWinner = "-";
                btn_tieWinner.setAnimation(animScale);
                btn_tieWinner.setVisibility(View.VISIBLE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
            } else if (EditMatchInningActivity_Cricket.superOverScore >= EditMatchInningActivity_Cricket.FI_superOverScore + 1) {
                EditMatchInningActivity_Cricket.tieWinner = EditMatchInningActivity_Cricket.tieBatSecondId;
                EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.tieWinner;
            } else {
                EditMatchInningActivity_Cricket.tieWinner = EditMatchInningActivity_Cricket.tieBatFirstId;
                EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.tieWinner;
            }
        }

    }


    /**
     * Used once a super-over innings is completed. It hides the scoring controls and leaves only
     * the save area.
     */
    private void checkShowHide_IngComplete_winner_tie() {
        //super over inning completed
        layoutButtons.setVisibility(View.GONE);
        tv_AddBowler.setVisibility(View.GONE);
        tv_AddBowler.setAnimation(null);
        btn_strikeChange.setVisibility(View.INVISIBLE);
        layoutSaveInng.setVisibility(View.VISIBLE);

        // After the first super-over innings the button starts the second one. Only after the
        // second is the result worked out.
        if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
            btn_saveInng.setText("Start 2nd Inng");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);

        } else     //winner or tie changes
        {
            btn_saveInng.setText("Save Match");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);
            // The tie button is hidden before checkWinner runs, so checkWinner can show it again
            // when the super over is still level.
            btn_tieWinner.setAnimation(null);
            btn_tieWinner.setVisibility(View.GONE);
            checkWinner();
        }
    }



    public void displayOnPage() {
        final String logopath, logopath2;
        // Nothing is drawn while the fragment has no context, for example when it is not attached.
        // All view updates sit inside this check.
        if (getContext() != null) {
            logopath = TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId);
            // "not exist" is the marker for a team with no logo, and it gets the bundled default
            // image.
            if (logopath.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
            else {
                // The cached copy is tried first with OFFLINE. Only if that fails is the logo
                // fetched over the network, with the default image as placeholder.
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);

                    }
                });
            }

            logopath2 = TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId);
            if (logopath2.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
            else {
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);

                    }
                });
            }



            display_TeamScore();
            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();
            displayCurrentPShip();
            displayThisOverDetails();
            displayLastOutBatsmen();

            if (EditMatchInningActivity_Cricket.InngState.equals("completed"))
                checkShowHide_IngComplete();
            else {
                layoutButtons.setVisibility(View.VISIBLE);
                layoutSaveInng.setVisibility(View.GONE);
            }
            tv_FI_edit_total.setVisibility(View.VISIBLE);
            if (EditMatchInningActivity_Cricket.currentInning.equals("2nd"))
                tv_SI_edit_total.setVisibility(View.VISIBLE);
            else
                tv_SI_edit_total.setVisibility(View.GONE);

            //super over
            if(EditMatchInningActivity_Cricket.TieState.contains("Super Over"))
            {
                tv_FI_edit_total.setVisibility(View.GONE);

                btn_tieWinner.setAnimation(null);
                btn_tieWinner.setVisibility(View.GONE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.VISIBLE);
                layoutSaveInng.setVisibility(View.GONE);
                displayBowlerDetails();
                displayCurrentPShip();
                if(EditMatchInningActivity_Cricket.tieInngState.equals("completed"))
                    checkShowHide_IngComplete_winner_tie();
                else {
                    layoutButtons.setVisibility(View.VISIBLE);
                    layoutSaveInng.setVisibility(View.GONE);
                }
            }
            // The changed score is pushed after every view is refreshed.
            EditMatchInningActivity_Cricket.updateChangeScore_vmx();

            //upcoming match or started match
            if(EditMatchInningActivity_Cricket.FixtureState.equals("UPCOMING"))
            {
                scrollView.setVisibility(View.GONE);
                btn_startScoring.setVisibility(View.VISIBLE);
                RL_scoreWkt_A.setVisibility(View.GONE);
                RL_scoreWkt_B.setVisibility(View.GONE);
                RL_FI_crr.setVisibility(View.GONE);
                RL_SI_crr.setVisibility(View.GONE);
                // MatchStartDate must hold at least three space-separated parts, or indexing
                // parts[2] throws. Only the first three are shown.
                String[] parts = EditMatchInningActivity_Cricket.MatchStartDate.split(" ");
                tv_tossBar.setText("UPCOMING MATCH  :    "+parts[0]+"     "+parts[1]+" "+parts[2]);
            }
            else
            {
                scrollView.setVisibility(View.VISIBLE);
                btn_startScoring.setVisibility(View.GONE);
                RL_scoreWkt_A.setVisibility(View.VISIBLE);
                RL_scoreWkt_B.setVisibility(View.VISIBLE);
                RL_FI_crr.setVisibility(View.VISIBLE);
                RL_SI_crr.setVisibility(View.VISIBLE);
            }

        }
    }

    public void vmixClearAll() {
        // "none" switches the vMix output to no panel.
        EditActivity_Cricket.updateCurrentPanel_vmx("none");
        Toast.makeText(getContext(), "Cleared All", Toast.LENGTH_SHORT).show();
    }

    public void vmixSeparateButtons_clicked_news(View view) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_vmix_buttons, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();

                return true;
            }
        });
        popupMenu.show();
    }

    public void vmixOtherButtons_clicked() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_vmixothers, null);
        final AlertDialog.Builder bulder = new AlertDialog.Builder(getContext());
        bulder.setView(view);
        bulder.setCancelable(true);


        TextView btnLogoVlogo = view.findViewById(R.id.btn_vslogo);
        TextView btnTossWinnerName = view.findViewById(R.id.btn_tossWinner);
        TextView btn_46counter = view.findViewById(R.id.btn_46counter);
        TextView btn_needboard = view.findViewById(R.id.btn_needboard);
        TextView btn_blackboard = view.findViewById(R.id.btn_blackboard);
        EditText edit_message = view.findViewById(R.id.edit_message);
        EditText edit_commentator = view.findViewById(R.id.edit_commentator);
        TextView btn_squad_list = view.findViewById(R.id.btn_bothSquadlist);
        TextView btn_squad_withImg_teamA = view.findViewById(R.id.btn_teamA_withimg);
        TextView btn_squad_withImg_teamB = view.findViewById(R.id.btn_teamB_withimg);
        TextView btn_showCustomMsg = view.findViewById(R.id.btn_showCustomMsg);
        Switch  switch_4s6swkt= view.findViewById(R.id.switch_4s6swkt);
        Switch switch_4s6sCounter = view.findViewById(R.id.switch_4s6sCounter);

        //show lastTime selection
        if(!EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay.equals("ON")) {
            switch_4s6swkt.setChecked(false);
            EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "OFF";
            switch_4s6swkt.setText("OFF");
        }
        else {
            switch_4s6swkt.setChecked(true);
            EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "ON";
            switch_4s6swkt.setText("ON");
        }

        if(!EditMatchInningActivity_Cricket.counter_4s6s.equals("ON")) {
            switch_4s6sCounter.setChecked(false);
            EditMatchInningActivity_Cricket.counter_4s6s = "OFF";
            switch_4s6sCounter.setText("OFF");
        }
        else {
            switch_4s6sCounter.setChecked(true);
            EditMatchInningActivity_Cricket.counter_4s6s = "ON";
            switch_4s6sCounter.setText("ON");
        }
        // The commentator field is pre-filled only when a name is already stored.
        if(!EditMatchInningActivity_Cricket.Commentator.equals(""))
            edit_commentator.setText(EditMatchInningActivity_Cricket.Commentator);

        btn_squad_withImg_teamA.setText(" " + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId)+"\n squad with image ");
        btn_squad_withImg_teamB.setText(" " + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)+"\n squad with image ");
        // In the 1st innings this button shows the toss; after that it shows the winner.
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st"))
            btnTossWinnerName.setText(" Toss \n Details ");
        else
            btnTossWinnerName.setText(" Winner \n Details ");

        AlertDialog dialogVmixOtherOptions = bulder.create();
        dialogVmixOtherOptions.show();

        //----------CLICK LISTENERS----------------------------
        switch_4s6swkt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "ON";
                else
                    EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "OFF";
                switch_4s6swkt.setText(EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay);
                EditActivity_Cricket.userVmix.child("4s6sWicketPlay").setValue(EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay);
            }
        });
        switch_4s6sCounter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    EditMatchInningActivity_Cricket.counter_4s6s = "ON";
                else
                    EditMatchInningActivity_Cricket.counter_4s6s = "OFF";
                switch_4s6sCounter.setText(EditMatchInningActivity_Cricket.counter_4s6s);
                EditActivity_Cricket.userVmix.child("4s6sCounterPlay").setValue(EditMatchInningActivity_Cricket.counter_4s6s);
            }
        });

        btnLogoVlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_LogovsLogo_vmix();
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.showTeamSquad_vmix();
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_withImg_teamA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_TeamSquad_withImg_vmix("Bat First");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_withImg_teamB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_TeamSquad_withImg_vmix("Bat Second");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btnTossWinnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_TossWinner_vmix();
            }
        });

        btn_blackboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_Cricket.updateCurrentPanel_vmx("blackBoard");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_46counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_Cricket.updateCurrentPanel_vmx("tournament_Sixes_Fours");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_needboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The need board is offered only in the 2nd innings, and not once that innings is
                // completed.
                if (EditMatchInningActivity_Cricket.currentInning.equals("2nd")) {
                    if (EditMatchInningActivity_Cricket.InngState.equals("completed"))
                        Toast.makeText(getContext(), "not showing, inning completed", Toast.LENGTH_SHORT).show();
                    else {
                        EditActivity_Cricket.updateCurrentPanel_vmx("needBoard");
                        Toast.makeText(getContext(), "showing Need Board", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getContext(), "It will be shown in 2nd Inning", Toast.LENGTH_SHORT).show();
            }
        });
        btn_showCustomMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is trimmed, so one made only of spaces is refused as empty.
                String message = edit_message.getText().toString().trim();
                if (!message.equals("")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("message", message);
                    // sub_header is cleared each time, so a header from an earlier message is not
                    // shown with this one.
                    map.put("sub_header", "");
                    // updateChildren changes only these two keys under customMsg. The message is
                    // written before the panel is switched to it.
                    EditActivity_Cricket.userVmix.child("customMsg").updateChildren(map);
                    EditActivity_Cricket.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Message field should not be empty!!", Toast.LENGTH_SHORT).show();

            }
        });

    }



}
