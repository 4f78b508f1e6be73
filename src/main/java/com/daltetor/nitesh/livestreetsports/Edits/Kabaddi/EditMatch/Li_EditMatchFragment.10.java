package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchFragment extends Fragment {
    public static TournamentActivity_Kabaddi navAct;
    public static EditMatchInningActivity LIA;
    AlertDialog plCareerDialog;

    /**
     * Overlays are sent only while this is "ON". Scoring and saving run either way.
     */
    String autoplay = "ON";

    /**
     * Writes the player card to the playerCareer node, then switches the live panel to statleft.
     */
    public void showCareer_vmix(String playerId, String teamId, String statsType, String statleft) {
        int tp_t, tp_d;
        String playerPoints;
        // Both sources return "first,second" as two integers. Any other shape makes parseInt or
        // the index throw.
        if (statsType.equals("In this Match")) {
            playerPoints = LIA.getPlayerMatchPoints_raidp_tackle(playerId);
            tp_t = Integer.parseInt(playerPoints.split(",")[0]);
            tp_d = Integer.parseInt(playerPoints.split(",")[1]);
        } else {
            playerPoints = TournamentActivity_Kabaddi.getPlayerTournamentPoints_raidp_tackle(playerId);
            tp_t = Integer.parseInt(playerPoints.split(",")[0]);
            tp_d = Integer.parseInt(playerPoints.split(",")[1]);
        }

        Map<String, Object> addPlrCareer = new HashMap<>();
        addPlrCareer.put("name", TournamentActivity_Kabaddi.getPlayername(playerId));
        addPlrCareer.put("team", TournamentActivity_Kabaddi.getTeamname(teamId));
        addPlrCareer.put("teamcolor", TournamentActivity_Kabaddi.getTeamColor(teamId));
        addPlrCareer.put("image", TournamentActivity_Kabaddi.getPlayerImage(playerId));
        addPlrCareer.put("points", tp_t + "," + tp_d);
        addPlrCareer.put("statstype", statsType);

        EditActivity_Kabaddi.userVmix.child("playerCareer").updateChildren(addPlrCareer);
        EditActivity_Kabaddi.updateCurrentPanel_vmx(statleft);
    }

    /**
     * Confirms an empty raid for raiderId and applies the third-empty-raid rule when it is due.
     */
    public void showDialog_EmptyRaid(String raidTeamId, String raiderId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View promptView = layoutInflater.inflate(R.layout.custom_dialog_emptyraid, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setView(promptView);

        final TextView tv_raider = (TextView) promptView.findViewById(R.id.tv_raider);
        final TextView tv_raidTeam = (TextView) promptView.findViewById(R.id.tv_raidTeam);
        final Button button_save;
        button_save = (Button) promptView.findViewById(R.id.button_save);
        final TextView textview_number = (TextView) promptView.findViewById(R.id.textview_number);
        final TextView tv_note = (TextView) promptView.findViewById(R.id.tv_note);
        final LinearLayout LL_note = (LinearLayout) promptView.findViewById(R.id.LL_note);
        final CircleImageView profile_image = (CircleImageView) promptView.findViewById(R.id.profile_image);

        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        final String imagePath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);

        // "not exist" marks a player with no uploaded image.
        if (imagePath.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        } else {
            String path = TournamentActivity_Kabaddi.plyFolder + imagePath;
            // Load from cache only first. On a miss, onError retries with network allowed and the
            // default image as placeholder.
            Picasso.get().load(path).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    String path = TournamentActivity_Kabaddi.plyFolder + imagePath;
                    Picasso.get().load(path).placeholder(R.drawable.default_img).into(profile_image);
                }
            });
        }
        String str_note = "This will be <b>third empty raid.</b>";
        tv_note.setText(Html.fromHtml(str_note));

        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
            // The warning shows only when this raid would be the third in a row.
            if (EditMatchInningActivity.teamA_thirdRaidCount == 2) {
                LL_note.setVisibility(View.VISIBLE);
            }
        } else {
            if (EditMatchInningActivity.teamB_thirdRaidCount == 2) {
                LL_note.setVisibility(View.VISIBLE);
            }
        }

        // setup a dialog window
        alertDialog.setCancelable(true);
        final AlertDialog alert = alertDialog.create();
        alert.show();

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String superTackle = "no";
                if (raidTeamId.equals(LIA.teamAId)) {

                    // Two empty raids already on record make this the third in a row: the raider
                    // is out, the defending team gets one point and this is saved as "Raider Self
                    // Out" instead of an empty raid.
                    if (LIA.teamA_thirdRaidCount == 2) {

                        LIA.teamAscore = LIA.teamAscore;
                        LIA.teamBscore = LIA.teamBscore + 1;

                        // A defending side of three or fewer that gets the out earns a super
                        // tackle bonus. With teamB_remaining at 3, team B gains 1 + 1 = 2 points.
                        if (LIA.teamB_remaining <= 3) {
                            superTackle = "yes";
                            LIA.teamBscore = LIA.teamBscore + 1;
                        }

                        LIA.teamA_remaining = LIA.teamA_remaining - 1;

                        String allOut_team = "-";
                        // Losing the last player is an all-out. The side is revived to 7 and the
                        // opponent gets 2 bonus points, so teamA_remaining at 1 gives team B 1 + 2
                        // = 3.
                        if (LIA.teamA_remaining == 0) {
                            allOut_team = LIA.teamAId;

                            LIA.teamA_remaining = 7;

                            LIA.teamBscore = LIA.teamBscore + 2;
                        }
                        // The defending side revives one player, never above 7.
                        LIA.teamB_remaining = LIA.teamB_remaining + 1;
                        if (LIA.teamB_remaining > 7) {
                            LIA.teamB_remaining = 7;
                        }
                        // Reset the streak so the next empty raid counts from one again.
                        LIA.teamA_thirdRaidCount = 0;

                        saveInDatabase(raidTeamId, raiderId, "-", "Raider Self Out", 0, 0, "-", allOut_team, superTackle, 0, "-");

                        // Super tackle returns before the all-out check, so when both happen only
                        // the super tackle overlay shows, though both are saved.
                        if (superTackle.equals("yes")) {

                            if (autoplay.equals("ON")) {
                                showExtraDivs("super_tackle_right", "-");
                            }
                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            alert.dismiss();
                            plCareerDialog.dismiss();
                            return;
                        } else if (allOut_team.equals(LIA.teamAId)) {
                            if (autoplay.equals("ON")) {
                                showExtraDivs("all_out_left", "-");
                            }
                        }

                        alert.dismiss();
                        plCareerDialog.dismiss();
                        return;
                    }
                }
                // Mirror of the team A branch with sides swapped: team A scores, and overlay keys
                // use "_left" where team A's raids use "_right".
                if (raidTeamId.equals(LIA.teamBId)) {

                    if (LIA.teamB_thirdRaidCount == 2) {

                        LIA.teamBscore = LIA.teamBscore;
                        LIA.teamAscore = LIA.teamAscore + 1;

                        if (LIA.teamA_remaining <= 3) {
                            superTackle = "yes";
                            LIA.teamAscore = LIA.teamAscore + 1;
                        }

                        LIA.teamB_remaining = LIA.teamB_remaining - 1;

                        String allOut_team = "-";
                        if (LIA.teamB_remaining == 0) {
                            allOut_team = LIA.teamBId;

                            LIA.teamB_remaining = 7;

                            LIA.teamAscore = LIA.teamAscore + 2;
                        }

                        LIA.teamA_remaining = LIA.teamA_remaining + 1;

                        if (LIA.teamA_remaining > 7) {
                            LIA.teamA_remaining = 7;
                        }

                        LIA.teamB_thirdRaidCount = 0;

                        saveInDatabase(raidTeamId, raiderId, "-", "Raider Self Out", 0, 0, "-", allOut_team, superTackle, 0, "-");

                        if (superTackle.equals("yes")) {

                            if (autoplay.equals("ON")) {
                                showExtraDivs("super_tackle_left", "-");
                            }
                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            alert.dismiss();
                            plCareerDialog.dismiss();
                            return;
                        } else if (allOut_team.equals(LIA.teamBId)) {
                            if (autoplay.equals("ON")) {
                                showExtraDivs("all_out_right", "-");
                            }
                        }

                        alert.dismiss();
                        plCareerDialog.dismiss();
                        return;
                    }
                }

                // A plain empty raid changes no score or player count. It only grows the streak,
                // and at 2 the next empty raid is the third.
                if (raidTeamId.equals(LIA.teamAId)) {
                    LIA.teamA_thirdRaidCount++;
                } else {
                    LIA.teamB_thirdRaidCount++;
                }

                saveInDatabase(raidTeamId, raiderId, "-", "Empty Raid", 0, 0, "-", "-", "-", 0, "-");
                alert.dismiss();
                plCareerDialog.dismiss();
            }
        });
    }
}
