package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
     * Both static references must be set before showDialog_bothOut runs. navAct supplies player
     * details and the roster arrays, and LIA supplies each player's match points.
     */
    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;

    /**
     * Only "ON" lets showExtraDivs run for super raid, super tackle and all-out displays. Scoring
     * is the same either way.
     */
    String autoplay="ON";
    /**
     * prevDefView holds the highlighted defender row. It is non-null exactly when
     * selectedDefenderId is non-empty.
     */
    View prevDefView;
    String selectedDefenderId="";
    AlertDialog plCareerDialog;

    /**
     * Shows the dialog for a raid where both the raider and defenders go out: raider self-out,
     * tackle by a defender, or a raider push followed by self-out or a tackle. A successful save
     * updates the static scores and remaining counts on EditMatchInningActivity and records the
     * raid through saveInDatabase.
     */
    public void showDialog_bothOut(final String raidTeamId, final String raiderId, final String defenderTeamId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View alertLayout = inflater.inflate(R.layout.custom_dialog_bothout, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        // this is set the view from XML inside AlertDialog
        alert.setView(alertLayout);

        ListView lv = alertLayout.findViewById(R.id.listview1);
        ListView lv_tackle=alertLayout.findViewById(R.id.listview2);

        final CheckBox chk_bonus=(CheckBox)alertLayout.findViewById(R.id.chk_bonus);
        final CheckBox chk_supertackle=(CheckBox)alertLayout.findViewById(R.id.chk_supertackle);
        Button savebutton=(Button)alertLayout.findViewById(R.id.button_save);

        TextView tv_raider=(TextView) alertLayout.findViewById(R.id.tv_raider);
        TextView tv_raidTeam=(TextView) alertLayout.findViewById(R.id.tv_raidTeam);
        final TextView tv_number=(TextView) alertLayout.findViewById(R.id.textview_number);
        TextView tv_nobonus=(TextView) alertLayout.findViewById(R.id.tv_nobonus);
        final CircleImageView profileImage=(CircleImageView)alertLayout.findViewById(R.id.profile_image);



        final EditText edit_def_selfout_raiderPoints=(EditText)alertLayout.findViewById(R.id.edit_def_selfout_raiderPoints);
        TextView plus_btn_selfout_raiderPoint = (TextView)alertLayout.findViewById(R.id.plus_btn_selfout_raiderPoint);
        TextView minus_btn_selfout_raiderPoint = (TextView)alertLayout.findViewById(R.id.minus_btn_selfout_raiderPoint);
        final EditText edit_pushdefenders=(EditText)alertLayout.findViewById(R.id.edit_pushdefenders);
        TextView plus_btn_push = (TextView)alertLayout.findViewById(R.id.plus_btn_push);
        TextView minus_btn_push = (TextView)alertLayout.findViewById(R.id.minus_btn_push);


        final EditText edit_def_selfout_teamPoints=(EditText)alertLayout.findViewById(R.id.edit_def_selfout_teamPoints);
        TextView plus_btn_selfout_teamPoint = (TextView)alertLayout.findViewById(R.id.plus_btn_selfout_teamPoint);
        TextView minus_btn_selfout_teamPoint = (TextView)alertLayout.findViewById(R.id.minus_btn_selfout_teamPoint);

        TextView tv_remaining=(TextView)alertLayout.findViewById(R.id.tv_remDefendersCount);

        final RadioButton rb_selfout,rb_tackle,rb_raiderpush,rb_pushSelfout,rdb_pushTackle;
        rb_selfout= (RadioButton) alertLayout.findViewById(R.id.rb_selfout);
        rb_tackle=(RadioButton)alertLayout.findViewById(R.id.rb_tackle);
        rb_raiderpush=(RadioButton)alertLayout.findViewById(R.id.rb_raiderpush);
        rb_pushSelfout=(RadioButton)alertLayout.findViewById(R.id.rb_pushSelfout);
        rdb_pushTackle=(RadioButton)alertLayout.findViewById(R.id.rb_pushTackle);

        final LinearLayout LL_tackle,LL_raiderpush,LL_raiderpushTackle,LL_save;
        LL_tackle=(LinearLayout)alertLayout.findViewById(R.id.LL_tackle);
        LL_raiderpush=(LinearLayout)alertLayout.findViewById(R.id.LL_raiderpush);
        LL_save=(LinearLayout)alertLayout.findViewById(R.id.LL_save);

        LL_raiderpushTackle=(LinearLayout)alertLayout.findViewById(R.id.LL_raiderpushTackle);



        // This count is read once when the dialog opens. It is the cap for every counter and for
        // the push save check, even after saving changes the static counts.
        int remainingDefenders;
        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")){
            // tie-breaker raids always start with a full defending side
            remainingDefenders=7;
        }
        else{
            // Any defender team id other than teamAId is treated as team B.
            if(defenderTeamId.equals(EditMatchInningActivity.teamAId)){
                remainingDefenders= EditMatchInningActivity.teamA_remaining;
            }else{
                remainingDefenders= EditMatchInningActivity.teamB_remaining;
            }
        }

        tv_remaining.setText("Remaining Defenders : "+remainingDefenders);

        // The bonus box is offered only while at least 6 defenders remain. With fewer, the
        // no-bonus label shows instead.
        if(remainingDefenders>=6){
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else{
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);

        }



        tv_raider.setText(navAct.getPlayername(raiderId));
        tv_number.setText(navAct.getPlayerNumber(raiderId));
        tv_raidTeam.setText(navAct.getTeamname(raidTeamId));

        final String imgpath=navAct.getPlayerImage(raiderId);

        // "not exist" marks a player with no image. Otherwise the cached copy is tried first, and
        // on a cache miss the image is loaded from the network with the default image as
        // placeholder.
        if(imgpath.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profileImage);

        }else{
            Picasso.get().load(navAct.plyFolder+imgpath).networkPolicy(NetworkPolicy.OFFLINE).into(profileImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(navAct.plyFolder+imgpath).placeholder(R.drawable.default_img).into(profileImage);

                }
            });
        }

        final int remainingDefenders_both=remainingDefenders;

        plus_btn_selfout_raiderPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());


                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                // In push mode the pushed defenders also count against the remaining defenders. An
                // empty push field counts as 1 because a push always takes at least one defender.
                if(rb_raiderpush.isChecked()){
                    String str_edit=edit_pushdefenders.getText().toString();
                    if(str_edit.equals(""))
                        str_edit="1";
                    int push_count=Integer.parseInt(str_edit);

                    int totalOut=raidPoints+teamPoints+push_count;
                    // The increment is allowed only while the total is below the remaining count,
                    // so the total can reach the remaining count but never pass it. For example,
                    // with 5 remaining, raid 2, team 1 and push 1, the next press gives raid 3 and
                    // the press after that only shows the toast.
                    if(totalOut<remainingDefenders_both){
                        raidPoints++;
                        edit_def_selfout_raiderPoints.setText(""+raidPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    int totalOut=raidPoints+teamPoints;
                    if(totalOut<remainingDefenders_both){
                        raidPoints++;
                        edit_def_selfout_raiderPoints.setText(""+raidPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }



            }
        });

        plus_btn_selfout_teamPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());


                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                if(rb_raiderpush.isChecked()){

                    String str_edit=edit_pushdefenders.getText().toString();
                    if(str_edit.equals(""))
                        str_edit="1";
                    int push_count=Integer.parseInt(str_edit);

                    int totalOut=raidPoints+teamPoints+push_count;
                    if(totalOut<remainingDefenders_both){
                        teamPoints++;
                        edit_def_selfout_teamPoints.setText(""+teamPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    int totalOut=raidPoints+teamPoints;
                    if(totalOut<remainingDefenders_both){
                        teamPoints++;
                        edit_def_selfout_teamPoints.setText(""+teamPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        minus_btn_selfout_raiderPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());

                // The raider count never goes below 0. Only the plus buttons check the
                // remaining-defender cap.
                if(raidPoints>0){
                    raidPoints--;
                    edit_def_selfout_raiderPoints.setText(""+raidPoints);
                }
            }
        });

        minus_btn_selfout_teamPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                if(teamPoints>0){
                    teamPoints--;
                    edit_def_selfout_teamPoints.setText(""+teamPoints);
                }
            }
        });

        final int remainingDefenders_push=remainingDefenders;

        plus_btn_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int push_count=1;
                if(!edit_pushdefenders.getText().toString().trim().equals(""))
                    push_count= Integer.parseInt(edit_pushdefenders.getText().toString());

                String str_raid=edit_def_selfout_raiderPoints.getText().toString();
                if(str_raid.equals(""))
                    str_raid="0";
                int raid_count=Integer.parseInt(str_raid);

                String str_team=edit_def_selfout_teamPoints.getText().toString();
                if(str_team.equals(""))
                    str_team="0";
                int team_count=Integer.parseInt(str_team);

                // The push count shares the same cap with the raider and team self-out counts. An
                // empty raider or team field counts as 0.
                int totalOut=push_count+raid_count+team_count;

                if(totalOut<remainingDefenders_push){
                    push_count++;
                    edit_pushdefenders.setText(""+push_count);
                }else{
                    Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_push,Toast.LENGTH_SHORT).show();
                }

            }
        });

        minus_btn_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int push_count=1;
                if(!edit_pushdefenders.getText().toString().trim().equals(""))
                    push_count= Integer.parseInt(edit_pushdefenders.getText().toString());

                // Push never goes below 1. An empty field also reads as 1, so minus leaves it
                // unchanged.
                if(push_count>1){
                    push_count--;
                    edit_pushdefenders.setText(""+push_count);
                }
            }
        });
        final RadioButton rd_selfout=rb_selfout;
        rd_selfout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Choosing any mode shows the save row and resets both self-out counts to 0. The
                // uncheck callback, with b false, does nothing here.
                if(b){
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
            }
        });
        rb_tackle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                   // Switching to tackle drops any earlier pick, so the defender must be chosen
                   // again from this list.
                   if(!selectedDefenderId.equals("")){
                       prevDefView.setBackgroundColor(Color.WHITE);
                   }
                   selectedDefenderId="";
                   prevDefView=null;

                    LL_tackle.setVisibility(View.VISIBLE);
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
                else{
                    LL_tackle.setVisibility(View.GONE);
                }
            }
        });



        // Only the raider and team counts are reset. The push field keeps its value between
        // switches.
        rb_raiderpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    LL_raiderpush.setVisibility(View.VISIBLE);
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
                else{
                    LL_raiderpush.setVisibility(View.GONE);
                }
            }
        });



        rdb_pushTackle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // Same reset for the push-then-tackle option, so a defender chosen in another
                    // mode is never carried into this save.
                    if(!selectedDefenderId.equals("")){
                        prevDefView.setBackgroundColor(Color.WHITE);
                    }
                    selectedDefenderId="";
                    prevDefView=null;
                    LL_raiderpushTackle.setVisibility(View.VISIBLE);
                }
                else{
                    LL_raiderpushTackle.setVisibility(View.GONE);
                }
            }
        });

        // These five lists are parallel. Index i in each list describes the same player, and
        // pidList.get(position) maps a clicked row back to its player id.
        final ArrayList<String> pidList,nameList,imagePathList,numberList,pointsList;
        pidList=new ArrayList<>();
        nameList=new ArrayList<>();
        imagePathList=new ArrayList<>();
        numberList=new ArrayList<>();
        pointsList=new ArrayList<>();


        // The navAct arrays are parallel by index as well. Only players of the defending team
        // whose status is "yes" are listed.
        for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
            if(defenderTeamId.equals(navAct.playerTmid_arrlist.get(i))
                    && navAct.status_arrlist.get(i).equals("yes")){

                pidList.add(navAct.pid_arrlist.get(i));
                nameList.add(navAct.pname_arrlist.get(i));
                imagePathList.add(navAct.imgPath_arrlist.get(i));
                numberList.add(navAct.pnumber_arrlist.get(i));
                pointsList.add(LIA.getPlayerMatchPoints_raidp_tackle(navAct.pid_arrlist.get(i)));
            }
        }

        CustomRaiderAdapter adapter=new CustomRaiderAdapter(getActivity(),pidList,nameList,pointsList,numberList,imagePathList);
        lv.setAdapter(adapter);

        // Both list views share one adapter, and a click in either one writes the same
        // selectedDefenderId.
        lv_tackle.setAdapter(adapter);

        lv.setOnItemClickListener(new ListView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {

                // selectedDefenderId and prevDefView are set and cleared together, so a non-empty
                // id means prevDefView holds the highlighted row to reset to white.
                if(!selectedDefenderId.equals("")){
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId=pidList.get(position);
                prevDefView=view;

            }});

        lv_tackle.setOnItemClickListener(new ListView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                if(!selectedDefenderId.equals("")){
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId=pidList.get(position);
                prevDefView=view;

            }});


        // The save listener is attached after create() because it dismisses this dialog instance.
        alert.setCancelable(true);
        final AlertDialog dialog = alert.create();

        dialog.show();

        final int remainingDefenders_save=remainingDefenders;
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int bonus_point = 0;
                String extra = "-";

                // The bonus adds 1 whenever the box is checked. The box is only shown with 6 or
                // more defenders.
                if(chk_bonus.isChecked()){
                    bonus_point=1;
                }

                String allOutTeamId = "-";
                // Empty fields are treated as 0 and written back, so the parseInt calls below
                // always see digits for an empty field.
                String str_raidPoint=edit_def_selfout_raiderPoints.getText().toString();
                if(str_raidPoint.equals("")){
                    str_raidPoint="0";
                }
                edit_def_selfout_raiderPoints.setText(str_raidPoint);

                String str_teamPoint=edit_def_selfout_teamPoints.getText().toString();
                if(str_teamPoint.equals("")){
                    str_teamPoint="0";
                }
                edit_def_selfout_teamPoints.setText(str_teamPoint);



                if(rd_selfout.isChecked()){

                    int totalCount=Integer.parseInt(str_raidPoint)+Integer.parseInt(str_teamPoint);
                    if (totalCount==0) {
                        Toast.makeText(getContext(),"Defenders self out count should be more than zero.",Toast.LENGTH_SHORT).show();

                        edit_def_selfout_raiderPoints.setText("0");

                    }
                    else{
                        String superTackle = "no";
                        // Tie-breaker scoring: the raiding team gets totalCount plus bonus, and
                        // the other team gets 1 for the raider being out. The super tackle
                        // checkbox is not read in this branch, so superTackle stays "no".
                        if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                // A super raid display needs 3 or more points including the bonus,
                                // and only appears with autoplay ON. It does not change the score.
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");

                                // In tie-breaker raids the count is rebuilt from 7 rather than
                                // carried over, so 7 out of 7 is the only way to reach an all out
                                // here.
                                EditMatchInningActivity.teamB_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                }

                                // raidCounts_A and raidCounts_B are incremented only in
                                // tie-breaker raids.
                                EditMatchInningActivity.raidCounts_A++;

                            }
                            else {
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");

                                EditMatchInningActivity.teamA_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId = EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                }

                                EditMatchInningActivity.raidCounts_B++;

                            }

                            // extra carries the getTieComm() text only for tie-breaker raids.
                            // Otherwise it stays "-".
                            extra = getTieComm();
                        } else {
                            // Regular scoring: the raiding team gets totalCount plus bonus, and
                            // the defending team gets 1 for the raider being out, plus 1 more with
                            // a super tackle.
                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamBscore++;
                                    superTackle = "yes";
                                }
                                // raiding side revives one player per defender out, then loses the raider
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+totalCount;
                                // Cap at 7 before removing the raider, so a side that is already
                                // full still loses one. For example, team A at 7 with totalCount 2
                                // goes 9, then 7, then 6. Subtracting first would give 8 and cap
                                // back to 7.
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining--;
                                // The defending side first gets one player back for the raider
                                // being out, capped at 7, and only then loses the defenders
                                // counted out. For example, team B at 6 with totalCount 2 goes 7,
                                // then 5.
                                EditMatchInningActivity.teamB_remaining++;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-totalCount;
                                // Zero remaining is an all out. The side is reset to a full 7, the
                                // raiding team gets 2 extra points, and allOutTeamId records who
                                // was all out for the save and the display.
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                }

                                // Any both-out save by team A clears teamA_thirdRaidCount.
                                EditMatchInningActivity.teamA_thirdRaidCount = 0;

                            }
                            else {

                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamAscore++;
                                    superTackle = "yes";
                                }

                                // Mirror of the team A branch with the sides swapped. For example,
                                // team B at 5 raiding with totalCount 2 goes 7, then 6, and team A
                                // at 6 goes 7, then 5.
                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+totalCount;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining--;
                                EditMatchInningActivity.teamA_remaining++;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                }

                                // Any both-out save by team B clears teamB_thirdRaidCount.
                                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                            }
                        }
                        // The stored result reads "Both Out : Raider Selfout". The defender id "-"
                        // marks that no defender is credited.
                        String result = "Both Out";
                        String detail="Raider Selfout";
                        String defenderId="-";
                        result = result + " : " + detail;
                        // raiderpoint comes from the raider field alone. Team self-out points
                        // reach the save only through totalCount.
                        int raiderpoint = Integer.parseInt(str_raidPoint);

                        saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle,totalCount, extra);

                        // The super tackle display goes to the defending side: when A raids it
                        // shows on the right. When a super tackle is recorded, only the super
                        // tackle display runs and no all-out display is shown.
                        if (superTackle.equals("yes")) {
                            if(autoplay.equals("ON")){
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("super_tackle_right", "-");
                                } else {
                                    showExtraDivs("super_tackle_left", "-");
                                }
                            }

                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                        } else {
                            if(autoplay.equals("ON")){
                                // allOutTeamId stays "-" when nobody was all out, which matches
                                // neither team, so nothing is shown.
                                if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("all_out_left", "-");
                                } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                    showExtraDivs("all_out_right", "-");
                                }
                            }

                        }


                        dialog.dismiss();
                        // plCareerDialog must be assigned before a save succeeds. On success this
                        // dialog and plCareerDialog close together, and on any validation toast
                        // both stay open.
                        plCareerDialog.dismiss();
                    }

                }
                else if(rb_tackle.isChecked()){

                    int totalCount=Integer.parseInt(str_raidPoint)+Integer.parseInt(str_teamPoint);
                    // A defender must be picked before the count is checked. With a zero count the
                    // raider field is set to 1 rather than 0.
                    if(selectedDefenderId.equals("")){
                        Toast.makeText(getContext(),"Please select defender from list.",Toast.LENGTH_SHORT).show();

                    }
                    else if (totalCount==0) {
                        Toast.makeText(getContext(), "Defenders self out count should be more than zero.", Toast.LENGTH_SHORT).show();

                        edit_def_selfout_raiderPoints.setText("1");

                    }
                    else{
                        String superTackle = "no";

                        if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");

                                EditMatchInningActivity.teamB_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                }

                                EditMatchInningActivity.raidCounts_A++;

                            }
                            else {
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");

                                EditMatchInningActivity.teamA_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId = EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                }

                                EditMatchInningActivity.raidCounts_B++;

                            }

                            extra = getTieComm();
                        } else {
                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamBscore++;
                                    superTackle = "yes";
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+totalCount;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining--;
                                EditMatchInningActivity.teamB_remaining++;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                }

                                EditMatchInningActivity.teamA_thirdRaidCount = 0;

                            }
                            else {

                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamAscore++;
                                    superTackle = "yes";
                                }

                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+totalCount;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining--;
                                EditMatchInningActivity.teamA_remaining++;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                }

                                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                            }
                        }
                        // The stored result reads "Both Out : Tackle by defender", credited to the
                        // selected defender.
                        String result = "Both Out";
                        String detail="Tackle by defender";
                        String defenderId=selectedDefenderId;
                        result = result + " : " + detail;

                        int raiderpoint = Integer.parseInt(str_raidPoint);


                        saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle,totalCount, extra);

                        if (superTackle.equals("yes")) {
                            if(autoplay.equals("ON")){
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("super_tackle_right", "-");
                                } else {
                                    showExtraDivs("super_tackle_left", "-");
                                }
                            }

                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                        } else {
                            if(autoplay.equals("ON")){
                                if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("all_out_left", "-");
                                } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                    showExtraDivs("all_out_right", "-");
                                }
                            }

                        }


                        dialog.dismiss();
                        plCareerDialog.dismiss();
                    }


                }
                else if(rb_raiderpush.isChecked()){
                    // extraDetails defaults to the tackle wording and is replaced only when
                    // push-then-selfout is chosen.
                    String extraDetails="Tackle by defender";
                    String defenderId="";
                    String superTackle = "no";
                    boolean flag2=false;
                    String str_push=edit_pushdefenders.getText().toString();
                    if(str_push.equals("")){
                        str_push="1";
                    }
                    edit_pushdefenders.setText(str_push);


                    int totalCount=Integer.parseInt(str_push)+Integer.parseInt(str_raidPoint);
                    // total_all counts every defender out in a push: the pushed ones plus the
                    // raider and team self-out fields. For example, push 2, raid 1 and team 1
                    // gives totalCount 3 and total_all 4.
                    int total_all=Integer.parseInt(str_teamPoint)+totalCount;

                    // Validation runs in order: a non-zero push count, then a follow-up choice of
                    // self-out or tackle, then the remaining-defender bound. Only the first
                    // failure is reported.
                    if(Integer.parseInt(str_push)==0){
                        Toast.makeText(getContext(),"Defenders push by raider count should not be zero",Toast.LENGTH_LONG).show();
                        edit_pushdefenders.setText("1");
                    }
                    else if(!rb_pushSelfout.isChecked() && !rdb_pushTackle.isChecked()){
                        Toast.makeText(getContext(),"Please select 'Raider Selfout' or 'Takle by defender'.",Toast.LENGTH_LONG).show();
                    }
                    else if(total_all>remainingDefenders_save){
                        Toast.makeText(getContext(),"Please check out remaining defenders count.",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if(rb_pushSelfout.isChecked()){
                            defenderId="-";
                            extraDetails = "Raider Selfout";
                        }
                        if(rdb_pushTackle.isChecked()){
                            defenderId=selectedDefenderId;
                        }
                        // An empty defenderId here means tackle was chosen but no row was picked.
                        // For a self-out the defenderId is "-".
                        if(defenderId.equals("")){
                            Toast.makeText(getContext(),"Please select defender from list.",Toast.LENGTH_LONG).show();
                        }
                        else{
                            // flag2 is set only once a defender id or "-" is known. The result
                            // string below is built either way, but saving and closing happen only
                            // when flag2 is set.
                            flag2=true;
                            if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + total_all + bonus_point;
                                    EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                    if(total_all+bonus_point>=3)
                                        if(autoplay.equals("ON"))
                                            showExtraDivs("super_raid_left", "-");

                                    EditMatchInningActivity.teamB_remaining=7-total_all;
                                    if(EditMatchInningActivity.teamB_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamBId;
                                        EditMatchInningActivity.teamB_remaining=7;
                                        EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                    }

                                    EditMatchInningActivity.raidCounts_A++;

                                }
                                else {
                                    EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + total_all + bonus_point;
                                    EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                    if(total_all+bonus_point>=3)
                                        if(autoplay.equals("ON"))
                                            showExtraDivs("super_raid_right", "-");

                                    EditMatchInningActivity.teamA_remaining=7-total_all;
                                    if(EditMatchInningActivity.teamA_remaining==0){
                                        allOutTeamId = EditMatchInningActivity.teamAId;
                                        EditMatchInningActivity.teamA_remaining=7;
                                        EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                    }

                                    EditMatchInningActivity.raidCounts_B++;

                                }

                                extra = Li_EditMatchFragment.this.getTieComm();
                            } else {
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                    EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + total_all + bonus_point;
                                    EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                    if (total_all + bonus_point >= 3)
                                        if (autoplay.equals("ON"))
                                            showExtraDivs("super_raid_left", "-");
                                    if (chk_supertackle.isChecked()) {
                                        EditMatchInningActivity.teamBscore++;
                                        superTackle = "yes";
                                    }
                                    EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+total_all;
                                    if(EditMatchInningActivity.teamA_remaining>7){
                                        EditMatchInningActivity.teamA_remaining=7;
                                    }
                                    EditMatchInningActivity.teamA_remaining--;
                                    EditMatchInningActivity.teamB_remaining++;
                                    if(EditMatchInningActivity.teamB_remaining>7){
                                        EditMatchInningActivity.teamB_remaining=7;
                                    }
                                    EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-total_all;
                                    if(EditMatchInningActivity.teamB_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamBId;
                                        EditMatchInningActivity.teamB_remaining=7;
                                        EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                    }

                                    EditMatchInningActivity.teamA_thirdRaidCount = 0;

                                }
                                else {

                                    EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + total_all + bonus_point;
                                    EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                    if (total_all + bonus_point >= 3)
                                        if (autoplay.equals("ON"))
                                            showExtraDivs("super_raid_right", "-");
                                    if (chk_supertackle.isChecked()) {
                                        EditMatchInningActivity.teamAscore++;
                                        superTackle = "yes";
                                    }

                                    EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+total_all;
                                    if(EditMatchInningActivity.teamB_remaining>7){
                                        EditMatchInningActivity.teamB_remaining=7;
                                    }
                                    EditMatchInningActivity.teamB_remaining--;
                                    EditMatchInningActivity.teamA_remaining++;
                                    if(EditMatchInningActivity.teamA_remaining>7){
                                        EditMatchInningActivity.teamA_remaining=7;
                                    }
                                    EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-total_all;
                                    if(EditMatchInningActivity.teamA_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamAId;
                                        EditMatchInningActivity.teamA_remaining=7;
                                        EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                    }

                                    EditMatchInningActivity.teamB_thirdRaidCount = 0;

                                }
                            }

                        }
                        // The stored result reads "Both Out : Push : " followed by "Raider
                        // Selfout" or "Tackle by defender".
                        String result = "Both Out";
                        String detail="Push";
                        result = result + " : " + detail;
                        result=result+" : "+extraDetails;

                        // raiderpoint passes the push count only. The raider field's value reaches
                        // the save only inside total_all.
                        int raiderpoint = Integer.parseInt(str_push);

                        if(flag2){
                            saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle, total_all, extra);

                            if (superTackle.equals("yes")) {
                                if(autoplay.equals("ON")){
                                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                        showExtraDivs("super_tackle_right", "-");
                                    } else {
                                        showExtraDivs("super_tackle_left", "-");
                                    }
                                }

                                Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            } else {
                                if(autoplay.equals("ON")){
                                    if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                        showExtraDivs("all_out_left", "-");
                                    } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                        showExtraDivs("all_out_right", "-");
                                    }
                                }

                            }


                            dialog.dismiss();
                            plCareerDialog.dismiss();
                        }

                    }
                }


            }
        });

    }
}
