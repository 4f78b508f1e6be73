package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

public class Li_EditMatchFragment extends Fragment {


    /**
     * Extra events (super tackle, all out) are shown only while this is "ON".
     */
    String autoplay = "ON";
    /**
     * Must be set before showDialog_Tackle runs, since scores and counts are read and written on
     * it.
     */
    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;
    AlertDialog plCareerDialog;


    String selectedDefenderId = "";
    View prevDefView;





    /**
     * Shows the dialog for recording a raider out by tackle. raidTeamId is the raiding team, and
     * teamId is the defending team whose players are listed.
     */
    public void showDialog_Tackle(final String raidTeamId, String raiderId, String teamId) {
        // The selection fields outlive each dialog, so they are cleared here. A stale prevDefView
        // from an earlier dialog would otherwise be recoloured.
        selectedDefenderId = "";
        prevDefView = null;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_dialog_tackle, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final ListView listView = view.findViewById(R.id.listview);
        final CheckBox chk_bonus= view.findViewById(R.id.chk_bonus);
        Button button= view.findViewById(R.id.button_save);
        TextView tv_raider= view.findViewById(R.id.tv_raider);
        TextView tv_raidTeam= view.findViewById(R.id.tv_raidTeam);
        TextView tv_nobonus= view.findViewById(R.id.tv_nobonus);
        final TextView textview_number= view.findViewById(R.id.textview_number);
        final CircleImageView profile_image= view.findViewById(R.id.profile_image);

        // During a tie-break the bonus checkbox is always offered, whatever the number of players
        // on court.
        if ((LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid"))) {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else {
            // bonus is allowed only when the defending team has at least 6 players on court
            int v= teamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
            if (v < 6) { //not played enough
                chk_bonus.setVisibility(View.GONE);
                tv_nobonus.setVisibility(View.VISIBLE);
            }
            else{
                chk_bonus.setVisibility(View.VISIBLE);
                tv_nobonus.setVisibility(View.GONE);
            }
        }

        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));


        final String imgpath= TournamentActivity_Kabaddi.getPlayerImage(raiderId);
        // "not exist" marks a player with no image, so the default drawable is used.
        if (imgpath.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {

                // Try the cached image first, without touching the network.
                Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(profile_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                // On a cache miss, load from the network and show the default
                                // image while it loads.
                                Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath).placeholder(R.drawable.default_img).into(profile_image);
                            }
                        });


        }



        // These lists are parallel: index i refers to the same player in each. The click handler
        // maps a list position back to an id through playerid_arrlist.
        final ArrayList<String> playerid_arrlist = new ArrayList<>();
        final ArrayList<String> pname_arrlist = new ArrayList<>();
        final ArrayList<String> imgPath_arrlist = new ArrayList<>();
        final ArrayList<String> pnumber_arrlist = new ArrayList<>();
        ArrayList<String> points_arrlist = new ArrayList<>();


        for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
            //selecting for defending team
            if (teamId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))) {
                // Only players of the defending team whose status is "yes" are listed.
                if (TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {


                    playerid_arrlist.add((String) TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pname_arrlist.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    imgPath_arrlist.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    pnumber_arrlist.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                    points_arrlist.add(LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
                }
            }
        }

        CustomRaiderAdapter cp = new CustomRaiderAdapter(getActivity(), playerid_arrlist, pname_arrlist, points_arrlist, pnumber_arrlist, imgPath_arrlist);
        listView.setAdapter(cp);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // prevDefView is set whenever selectedDefenderId is non-empty, so it is not null
                // here.
                if (!selectedDefenderId.equals("")) {
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId = playerid_arrlist.get(position);

                prevDefView = view;

            }
        });

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is scored or saved until a defender is selected.
                if (selectedDefenderId.equals("")) {
                    Toast.makeText(getContext(), "Please select defender from list", Toast.LENGTH_SHORT).show();
                } else {
                    String super_tackle = "no";
                    int bonus=0;
                    String outTeamid = "-";
                    String defTac_comm= "-", SpecialEvent = "-";


                    if (chk_bonus.isChecked()) {
                        bonus = 1;
                    }

                    // In a tie-break the raiding team gets only the bonus and the defending team 1
                    // point. Court counts are not changed, so there is never a super tackle or an
                    // all out here.
                    if(LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid")) {
                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.tieTeamAscore = LIA.tieTeamAscore + bonus;
                            LIA.tieTeamBscore++;
                            LIA.raidCounts_A++;
                        }
                        else {
                            LIA.tieTeamBscore = LIA.tieTeamBscore + bonus;
                            LIA.tieTeamAscore++;

                            LIA.raidCounts_B++;
                        }
                        SpecialEvent = getTieComm();
                        super_tackle = "no";
                        outTeamid = "-";

                    }

                    else {//normal

                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.teamAscore = LIA.teamAscore + bonus;
                            LIA.teamBscore++; //defending team player tackle

                            // Super tackle: if the defending team had 3 or fewer players on court
                            // before this tackle, it scores one extra point, 2 in all
                            // (teamB_remaining 3 gives teamBscore +2).
                            int first_col = LIA.teamB_remaining;
                            if (first_col <= 3) {
                                //super tackle
                                LIA.teamBscore++;
                                super_tackle = "yes";
                            }

                            // The raider is out. If the raiding team reaches 0 it is all out: it
                            // is refilled to 7 and the defending team gets 2 more points, on top
                            // of the tackle and any super tackle point.
                            LIA.teamA_remaining--;
                            if (LIA.teamA_remaining == 0){//punish points for empty team
                                outTeamid = LIA.teamAId;
                                LIA.teamA_remaining = 7; // keep filled again
                                LIA.teamBscore = LIA.teamBscore+2; //2 points for empty team

                            }
                            // One defender is revived for the out raider, capped at 7.
                            LIA.teamB_remaining = (LIA.teamB_remaining + 1);
                            if (LIA.teamB_remaining > 7) {
                                LIA.teamB_remaining = 7;
                            }
                            // The raiding team's thirdRaidCount is reset to 0 after its raider is
                            // tackled.
                            LIA.teamA_thirdRaidCount = 0; //reset counters
                        }
                        else {
                            LIA.teamBscore = LIA.teamBscore+ bonus;
                            LIA.teamAscore++; //defending team player tackle

                            int first_col = LIA.teamA_remaining;
                            if (first_col <= 3) {
                                //super tackle
                                LIA.teamAscore++;
                                super_tackle = "yes";
                            }

                             LIA.teamB_remaining--;
                            if (LIA.teamB_remaining == 0) {
                                outTeamid = LIA.teamBId; //out team id
                                LIA.teamB_remaining = 7; //keep filled again
                                LIA.teamAscore = LIA.teamAscore+2; //2 points for empty team

                            }

                            LIA.teamA_remaining = (LIA.teamA_remaining + 1);
                            if (LIA.teamA_remaining > 7) {
                                LIA.teamA_remaining = 7;
                            }
                            LIA.teamB_thirdRaidCount = 0;
                        }
                    }


                    // The tackle is saved after the scores are updated and before the extra events
                    // are shown.
                    saveInDatabase(raidTeamId, raiderId, selectedDefenderId, "Raider Out by Tackle", 0, bonus, defTac_comm, outTeamid, super_tackle, 0, SpecialEvent);
                    // When a tackle is both a super tackle and an all out, only the super tackle
                    // event is shown.
                    if (super_tackle.equals("yes")) {
                        if (autoplay.equals("ON")) {
                            //raider super tackle event in comment
                            if (raidTeamId.equals(LIA.teamAId)){
                                // Team A raiding means team B tackled, so the event goes on the
                                // right side.
                                showExtraDivs("super_tackle_right","-");
                            }
                            else {
                                showExtraDivs("super_tackle_left","-");
                            }
                        }
                        Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();
                    }
                    else if (outTeamid.equals(LIA.teamAId)) {
                        //All out event in comment
                        if (autoplay.equals("ON")){
                            showExtraDivs("all_out_left","-");
                        }
                    }
                    else if (outTeamid.equals(LIA.teamBId)) {
                        //All out event in comment
                        if (autoplay.equals("ON")){
                            showExtraDivs("all_out_right","-");
                        }
                    }

                    dialog.dismiss();
                    // plCareerDialog must already be assigned when Save is pressed, or this
                    // throws.
                    plCareerDialog.dismiss();
                }
            }
        });
    }






}
