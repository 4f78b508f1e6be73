package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class Li_EditMatchFragment extends Fragment {

    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;
    String autoplay = "ON";
    AlertDialog plCareerDialog;

    /**
     * Shows the successful-raid dialog for a raider. On save it updates the scores and
     * remaining-defender counts held in EditMatchInningActivity, plays any super raid or all-out
     * animation, and saves the raid.
     */
    public void showDialog_RaiderPoints(String raidTeamId, String raiderId, String defTeamId) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_raiderpoints, null); //Inflating the raider points dialog template
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setView(mView);

        final EditText edit_points = mView.findViewById(R.id.edit_points);
        final EditText edit_defenderout = mView.findViewById(R.id.edit_defenderout);
        final TextView tv_raider = mView.findViewById(R.id.tv_raider);
        final TextView plus_btn = mView.findViewById(R.id.plus_btn);
        final TextView minus_btn = mView.findViewById(R.id.minus_btn);

        final TextView tv_remdef = mView.findViewById(R.id.tv_remDefenders);
        final TextView tv_nobonus = mView.findViewById(R.id.tv_nobonus);

        final TextView plus_btn_selfout = mView.findViewById(R.id.plus_btn_selfout);
        final TextView minus_btn_selfout = mView.findViewById(R.id.minus_btn_selfout);

        final CheckBox chk_bonus = mView.findViewById(R.id.chk_bonus);
        final Button button_save = mView.findViewById(R.id.button_save);
        final TextView tv_raidTeam = mView.findViewById(R.id.tv_raidTeam);
        final TextView textview_raiderjersynumber = mView.findViewById(R.id.textview_number);
        CircleImageView plimg = mView.findViewById(R.id.profile_image);

        int remDefCount = 0;
        // During "5-5 Raids" or "Golden Raid" every raid faces a full 7 defenders, whatever the
        // tracked counts say.
        if ( EditMatchInningActivity.TieState.contains("5-5 Raids") ||  EditMatchInningActivity.TieState.contains("Golden Raid")) {
            remDefCount = 7;
        } else {

            if (defTeamId.equals(EditMatchInningActivity.teamAId))
                remDefCount = EditMatchInningActivity.teamA_remaining;
            else
                remDefCount = EditMatchInningActivity.teamB_remaining;
        }

        // The bonus can only be chosen when at least 6 defenders remain; otherwise the "no bonus"
        // label is shown instead.
        if (remDefCount >= 6) {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        } else {
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);
        }

        // The count is captured once, when the dialog opens. The listeners check against this
        // value even if the match state changes later.
        final int remDefcount_final = remDefCount;
        tv_remdef.setText("Defenders Remaining  : " + remDefcount_final);
        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_raiderjersynumber.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        String plimgNme = TournamentActivity_Kabaddi.getPlayerImage(raiderId);
        final String imgpath = plimgNme;
        // "not exist" is the value getPlayerImage returns when the player has no image, so the
        // default picture is used.
        if(imgpath.equals("not exist"))
                Picasso.get().load(R.drawable.default_img).into(plimg);
        else {

            /**
             * Load the player image from the local cache first, fall back to the network on error
             */
            Picasso.get()
                    .load( TournamentActivity_Kabaddi.plyFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(plimg, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // This is the retry after a cache miss. It goes to the network with
                            // the default image as a placeholder until the load completes.
                            Picasso.get()
                                    .load(TournamentActivity_Kabaddi.plyFolder + imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(plimg);
                        }
                    });
        }
        //code to increment points of raider
        plus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                // An empty field counts as 0.
                if (!edit_points.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_points.getText().toString());

                if (count < remDefcount_final) {
                    count++;
                    edit_points.setText("" + count);
                }
            }
        });

        //code to decrement points of raider
        minus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_points.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_points.getText().toString());

                // The count never goes below 0.
                if (count > 0) {
                    count--;
                    edit_points.setText("" + count);
                }
            }
        });

        //code to increment defenders self out count
        plus_btn_selfout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_defenderout.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_defenderout.getText().toString());

                if (count < remDefcount_final) {
                    count++;
                    edit_defenderout.setText("" + count);
                }
            }
        });
        //code to decrement defenders self out count
        minus_btn_selfout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_defenderout.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_defenderout.getText().toString());

                if (count > 0) {
                    count--;
                    edit_defenderout.setText("" + count);
                }
            }
        });

        // Cancelling the dialog records nothing and changes no score.
        mBuilder.setCancelable(true);
        final AlertDialog mdialog = mBuilder.create();
        mdialog.show();

        button_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String pointsString = edit_points.getText().toString();
                String selfoutString = edit_defenderout.getText().toString();
                if (pointsString.equals("")) {
                    pointsString = "0";
                }
                if (selfoutString.equals("")) {
                    selfoutString = "0";
                }
                // Typed values are range-checked because the steppers are not the only way to fill
                // these fields. An out-of-range value is reset to 0 and the dialog stays open.
                if (Integer.parseInt(pointsString) < 0 || Integer.parseInt(pointsString) > 7) {
                    Toast.makeText(getContext(), "Touch points should be between 0-7!!", Toast.LENGTH_LONG).show();
                    edit_points.setText("0");
                } else if (Integer.parseInt(selfoutString) < 0 || Integer.parseInt(selfoutString) > 7) {
                    Toast.makeText(getContext(), "Defenders self out count should be between 0-7!!", Toast.LENGTH_LONG).show();
                    edit_defenderout.setText("0");
                } else if (Integer.parseInt(pointsString) == 0 && Integer.parseInt(selfoutString) == 0 && chk_bonus.isChecked() == false) {
                    Toast.makeText(getContext(), "You must have to enter points in 'Successfull Raid'.", Toast.LENGTH_LONG).show();
                } else if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString)) > remDefcount_final) {
                    Toast.makeText(getContext(), "There are only " + remDefcount_final + " defenders remaining.", Toast.LENGTH_LONG).show();
                    edit_points.setText("0");
                    edit_defenderout.setText("0");
                } else {
                    // The bonus is stored and scored as 0 or 1.
                    int bonus = 0;
                    if (chk_bonus.isChecked())
                        bonus = 1;

                    String tieMsg = "-";
                    String comments = "-";
                    String extra = "-";
                    // check if Normal raids are going
                    if (!(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid"))) {

                        // Raiding team is team A
                        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                            EditMatchInningActivity.teamAscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            // A raid totalling 3 or more, bonus included, counts as a super raid.
                            // For example, 2 touches plus a bonus is enough. extra is set back to
                            // "-" so the saved record does not carry the animation key.
                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3  &&  autoplay.equals("ON")) {
                                extra = "super_raid_left";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            // Only touch points and self outs remove defenders; the bonus point
                            // scores but takes nobody out. At zero the defending team is all out:
                            // it is reset to 7, the raiders get 2 extra points, and tieMsg records
                            // the defending team's id.
                            EditMatchInningActivity.teamB_remaining -= (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamB_remaining == 0) {
                                EditMatchInningActivity.teamB_remaining = 7;
                                EditMatchInningActivity.teamAscore += 2;
                                tieMsg = EditMatchInningActivity.teamBId;
                            }

                            // The raiding team revives one player per defender out, capped at 7.
                            // For example, 5 remaining plus 3 outs gives 8, which is held at 7.
                            EditMatchInningActivity.teamA_remaining += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining > 7)
                                EditMatchInningActivity.teamA_remaining = 7;
                            // A successful raid resets the raiding team's third-raid counter.
                            EditMatchInningActivity.teamA_thirdRaidCount = 0;

                        } else {
                            EditMatchInningActivity.teamBscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3  &&  autoplay.equals("ON")) {
                                extra = "super_raid_right";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            EditMatchInningActivity.teamA_remaining -= (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining == 0) {
                                EditMatchInningActivity.teamBscore += 2;
                                tieMsg = EditMatchInningActivity.teamAId;
                                EditMatchInningActivity.teamA_remaining = 7;
                            }


                            EditMatchInningActivity.teamB_remaining += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamB_remaining > 7)
                                EditMatchInningActivity.teamB_remaining = 7;
                            EditMatchInningActivity.teamB_thirdRaidCount = 0;

                        }
                    }
                    else {  // If Tie raids are going, defenders start from 7 for each raid
                        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                            EditMatchInningActivity.tieTeamAscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus)>= 3 &&  autoplay.equals("ON")) {
                                extra = "super_raid_left";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            // In tie raids the defenders are counted from a fresh 7 on every raid
                            // rather than from the tracked count. Points go to tieTeamAscore, not
                            // teamAscore.
                            EditMatchInningActivity.teamB_remaining = 7 - (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamB_remaining == 0) {
                                EditMatchInningActivity.teamB_remaining = 7;
                                EditMatchInningActivity.tieTeamAscore += 2;
                                tieMsg = EditMatchInningActivity.teamBId;
                            }
                            //count this tie raid
                            EditMatchInningActivity.raidCounts_A += 1;
                        } else {
                            EditMatchInningActivity.tieTeamBscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);
                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3 &&  autoplay.equals("ON")) {
                                extra = "super_raid_right";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            EditMatchInningActivity.teamA_remaining = 7 - (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining == 0) {
                                EditMatchInningActivity.teamA_remaining = 7;
                                EditMatchInningActivity.tieTeamBscore += 2;
                                tieMsg = EditMatchInningActivity.teamAId;
                            }
                            //count this tie raid
                            EditMatchInningActivity.raidCounts_B += 1;
                        }
                        // This runs after the tie raid has been added to raidCounts_A or
                        // raidCounts_B, so the comment sees the updated count.
                        comments = getTieComm();
                    }

                    // tieMsg is either "-" or the id of the team that went all out. Team A maps to
                    // the left side and team B to the right.
                    if(tieMsg.equals(EditMatchInningActivity.teamAId)) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("all_out_left","-");
                    } else if(tieMsg.equals(EditMatchInningActivity.teamBId)) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("all_out_right","-");
                    }

                    String shareComment = "-";
                    saveInDatabase(raidTeamId,raiderId,shareComment,"Raider Successfull Raid", Integer.parseInt(pointsString),bonus,"-",tieMsg,"no",Integer.parseInt(selfoutString),comments);
                    // Both dialogs close only after a valid save; every rejected case above leaves
                    // them open. plCareerDialog must already be set when save is pressed.
                    mdialog.dismiss();
                    //To close current dialog player career
                    plCareerDialog.dismiss();
                }
            }
        });
    }
}
