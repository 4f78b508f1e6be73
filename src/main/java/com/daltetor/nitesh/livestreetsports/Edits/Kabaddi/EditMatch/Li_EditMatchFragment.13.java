package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the raider self out dialog while a match is edited, and writes the result straight into
 * the static score state of EditMatchInningActivity.
 */
public class Li_EditMatchFragment extends Fragment {

    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;

    AlertDialog plCareerDialog;

    String autoplay = "ON";


    /*Dialog showing Raider selfout*/
    public void showDialog_RaiderSelfout(final String raidTeamId, final String raiderId, final String teamId)
    {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View subView = inflater.inflate(R.layout.custom_dialog_selfout, null);

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(subView);

        TextView tv_raider = (TextView)subView.findViewById(R.id.tv_raider);
        TextView tv_raidteam = (TextView)subView.findViewById(R.id.tv_raidTeam);
        Button button_save = (Button)subView.findViewById(R.id.button_save);
        TextView tv_number = (TextView)subView.findViewById(R.id.textview_number);
        TextView tv_nobonus = subView.findViewById(R.id.tv_nobonus);
        CircleImageView profile_image = (CircleImageView) subView.findViewById(R.id.profile_image);

        final CheckBox chk_bonus = subView.findViewById(R.id.chk_bonus);

        boolean showbonus=false;
        // TieState must be non-null, since contains is called on it here and again on save.
        String tie_state = EditMatchInningActivity.TieState;
        // Outside the tie-breaker the bonus is offered only while the given team has at least 6
        // players on court. In a tie-breaker it is always offered.
        if(!(tie_state.contains("5-5 Raids") || tie_state.contains("Golden Raid"))) {
            int remPlayer = teamId.equals(EditMatchInningActivity.teamAId) ? EditMatchInningActivity.teamA_remaining : EditMatchInningActivity.teamB_remaining;
            if (remPlayer >= 6)
                showbonus = true;
        }
        else{
            showbonus = true;
        }

        if(showbonus)
        {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else {
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);
        }


        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        tv_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidteam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        String imgpath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);

        // "not exist" marks a raider without a photo, so the default image is shown.
        if(imgpath.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        else {

            final String finalImgpath = imgpath;
            // This tries the local cache first. If that fails, it loads again from the network
            // with the default image as placeholder.
            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+ finalImgpath).placeholder(R.drawable.default_img).into(profile_image);
                        }
                    });
        }


        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        button_save.setOnClickListener(new View.OnClickListener() {   //on save button clicked
            @Override
            public void onClick(View view) {

                int chk_pt;
                String tackleAt="no", allOutTeam="-", tieCommentary = "-";

                chk_pt=0;
                if (chk_bonus.isChecked()) {
                    chk_pt = 1;
                }

                /*Score*/
                if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {
                    // In a tie-breaker only the tie scores and the raiding team's raid count
                    // change. Players on court, all out and super tackle are left untouched.
                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + chk_pt;
                        EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                        EditMatchInningActivity.raidCounts_A=EditMatchInningActivity.raidCounts_A+1;
                    }
                    else {
                        EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + chk_pt;
                        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                        EditMatchInningActivity.raidCounts_B=EditMatchInningActivity.raidCounts_B+1;
                    }
                    tieCommentary = getTieComm();
                }

                else {
                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                        EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + chk_pt;
                        EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                        // This is checked before the revival below, so it uses the defenders'
                        // count from during the raid. Example: team B has 3, team A's raider steps
                        // out without bonus, so B gains 1 + 1 = 2 and goes up to 4.
                        if (EditMatchInningActivity.teamB_remaining <= 3) { //SUPERTACKLE
                            EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                            tackleAt = "yes";
                        }
                        // One defender revives for the out, but never beyond 7 on court.
                        EditMatchInningActivity.teamB_remaining = EditMatchInningActivity.teamB_remaining + 1;
                        if (EditMatchInningActivity.teamB_remaining > 7) {
                            EditMatchInningActivity.teamB_remaining = 7;
                        }
                        EditMatchInningActivity.teamA_remaining--;

                        // All out: the raiding side is reset to 7 and the other side gets 2 more.
                        // Example: team A has 1 and drops to 0, so team B gains 1 + 2 = 3, or 4 if
                        // a super tackle also applied.
                        if (EditMatchInningActivity.teamA_remaining == 0) {  //ALL OUT
                            allOutTeam = EditMatchInningActivity.teamAId;
                            EditMatchInningActivity.teamA_remaining = 7;
                            EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 2;
                        }
                        // Reset on every self out outside the tie-breaker, whether or not the side
                        // went all out.
                        EditMatchInningActivity.teamA_thirdRaidCount = 0;
                    }

                    else {
                        EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + chk_pt;
                        EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                        if (EditMatchInningActivity.teamA_remaining <= 3) {  //SUPERTACKLE
                            EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                            tackleAt = "yes";
                        }
                        EditMatchInningActivity.teamA_remaining = EditMatchInningActivity.teamA_remaining + 1;
                        if (EditMatchInningActivity.teamA_remaining > 7) {
                            EditMatchInningActivity.teamA_remaining = 7;
                        }
                        EditMatchInningActivity.teamB_remaining--;
                        if (EditMatchInningActivity.teamB_remaining == 0) {  //ALL OUT
                            allOutTeam = EditMatchInningActivity.teamBId;
                            EditMatchInningActivity.teamB_remaining = 7;
                            EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 2;
                        }
                        EditMatchInningActivity.teamB_thirdRaidCount = 0;
                    }
                }
                // This is saved only after all counters are updated, so the record holds the score
                // after the self out. Raid points are always 0 and only the bonus point is passed.
                saveInDatabase(raidTeamId, raiderId,"-", "Raider Self Out", 0,chk_pt,"-",allOutTeam,tackleAt,0,tieCommentary);

                // A super tackle takes precedence over an all out here, so when both happen only
                // the super tackle animation plays. The toast shows whatever autoplay is set to.
                if(tackleAt.equals("yes")){
                    if(autoplay.equals("ON")) {
                        if(raidTeamId.equals(EditMatchInningActivity.teamAId))
                            showExtraDivs("super_tackle_right","-");
                        else
                            showExtraDivs("super_tackle_left","-");
                    }

                    Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();
                }
                else if(allOutTeam.equals(EditMatchInningActivity.teamAId)) {
                    if(autoplay.equals("ON"))
                        showExtraDivs("all_out_left","-");
                }
                else if(allOutTeam.equals(EditMatchInningActivity.teamBId)) {
                    if(autoplay.equals("ON"))
                        showExtraDivs("all_out_right","-");

                }


                dialog.dismiss();
                // plCareerDialog must already be assigned when save is pressed, because it is
                // closed together with this dialog.
                plCareerDialog.dismiss();

            }

        });

    }

}
