package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Records retirements, ending and saving of innings for a cricket match. It writes the shared
 * match state held in LIA, in separate tie fields while TieState contains "Super Over".
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    BottomSheetDialog bottomDialog;

    EditMatchInningActivity_Cricket LIA;
    TournamentActivity_Cricket navAct;

    Button btn_retired, btn_endInng, btn_saveInng;

    String selectedOutId="-";


    // retired clicked function :
    public void retired_clicked(){
        btn_retired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // if tie mode is on
                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieInngState.equals("running")){
                        if(!LIA.tieStriker.equals("-") && !LIA.tieNon_Striker.equals("-")) {
                            if (!LIA.tieBowlerState.equals("not added")) {
                                // show alert box
                                showWKT_vmx();
                                showDialog_retired();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();

                            // directing toward batsman state
                            if(LIA.tieStriker.equals("-")){
                                showBatsmenList_dialog("add Striker");
                            }else{
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    }

                }else{ // else normal tour or normal match



                    if(LIA.InngState.equals("running")){
                        if(!LIA.Striker.equals("-") && !LIA.Non_Striker.equals("-")) {
                            if (!LIA.BowlerState.equals("not added")) {
                                // show alert box
                                showWKT_vmx();
                                showDialog_retired();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();

                            // directing toward batsman state
                            if(LIA.Striker.equals("-")){
                                showBatsmenList_dialog("add Striker");
                            }else{
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    }else{
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }

    public void showDialog_retired(){
        // Reset so a batsman picked in an earlier dialog is not carried into this one; "-" means
        // nothing is selected yet.
        selectedOutId="-";
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.dialog_retired, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(viewInflated);


        // initializing views
        RelativeLayout RL_batsmen1=viewInflated.findViewById(R.id.RL_batsmen1);
        RelativeLayout RL_batsmen2=viewInflated.findViewById(R.id.RL_batsmen2);

        CircleImageView profile_image1 = viewInflated.findViewById(R.id.profile_image1);
        CircleImageView profile_image2 = viewInflated.findViewById(R.id.profile_image2);

        TextView tv_batsmen1=viewInflated.findViewById(R.id.tv_batsmen1);
        TextView tv_batsmen2=viewInflated.findViewById(R.id.tv_batsmen2);

        TextView tv_score1=viewInflated.findViewById(R.id.tv_score1);
        TextView tv_score2=viewInflated.findViewById(R.id.tv_score2);


        Button button=viewInflated.findViewById(R.id.button_save);


        String img1,img2;


        // getting details
        if(LIA.TieState.contains("Super Over")){

            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(LIA.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(LIA.tieNon_Striker));



            // "*" marks the batsman as not out. For example, 23 runs from 15 balls shows "Score  :
            // 23* (15)". If no ID matches, the text keeps its layout value.
            for (int i=0; i<LIA.tieBattingPID_arrList.size(); i++){
                if(LIA.tieBattingPID_arrList.get(i).equals(LIA.tieStriker)){
                    tv_score1.setText("Score  : "+LIA.tieBatsmenRuns_arrList.get(i)+"* ("+LIA.tieBatsmenBalls_arrList.get(i)+")");
                }
            }

            for (int i=0; i<LIA.tieBattingPID_arrList.size(); i++){
                if(LIA.tieBattingPID_arrList.get(i).equals(LIA.tieNon_Striker)){
                    tv_score2.setText("Score  : "+LIA.tieBatsmenRuns_arrList.get(i)+"* ("+LIA.tieBatsmenBalls_arrList.get(i)+")");
                }
            }



            img1=TournamentActivity_Cricket.getPlayerImage(LIA.tieStriker);
            img2=TournamentActivity_Cricket.getPlayerImage(LIA.tieNon_Striker);


        }else{


            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(LIA.Striker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(LIA.Non_Striker));

            for (int i=0; i<LIA.BattingPID_arrList.size(); i++){
                if(LIA.BattingPID_arrList.get(i).equals(LIA.Striker)){
                    tv_score1.setText("Score  : "+LIA.BatsmenRuns_arrList.get(i)+"* ("+LIA.BatsmenBallsF_arrList.get(i)+")");
                }
            }

            for (int i=0; i<LIA.BattingPID_arrList.size(); i++){
                if(LIA.BattingPID_arrList.get(i).equals(LIA.Non_Striker)){
                    tv_score2.setText("Score  : "+LIA.BatsmenRuns_arrList.get(i)+"* ("+LIA.BatsmenBallsF_arrList.get(i)+")");
                }
            }


            img1=TournamentActivity_Cricket.getPlayerImage(LIA.Striker);
            img2=TournamentActivity_Cricket.getPlayerImage(LIA.Non_Striker);

        }

        RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
        RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);

        // "not exist" is the marker for a player with no stored image, so the bundled default
        // image is shown.
        if(img1.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }else {
            final String imgpath=img1;
            // The first load reads only from Picasso's cache (OFFLINE). If that fails, onError
            // loads the same path again with the network allowed and shows the default image until
            // it arrives.
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath) .networkPolicy(NetworkPolicy.OFFLINE) .into(profile_image1, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath)
                            .placeholder(R.drawable.default_img)
                            .into(profile_image1);
                }
            });

        }

        if(img2.equals("not exist")){

            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }else {
            final String imgpath=img2;
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+img2).networkPolicy(NetworkPolicy.OFFLINE) .into(profile_image2, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath)
                            .placeholder(R.drawable.default_img)
                            .into(profile_image2);
                }
            });

        }


        // The ID is read when the row is tapped, so it reflects the current striker. Only the
        // tapped row gets the selection border.
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over")){
                    selectedOutId=LIA.tieStriker;
                }else{
                    selectedOutId=LIA.Striker;
                }
                RL_batsmen1.setBackgroundResource(R.drawable.selection_border);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over")){
                    selectedOutId=LIA.tieNon_Striker;
                }else{
                    selectedOutId=LIA.Non_Striker;
                }

                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
                RL_batsmen2.setBackgroundResource(R.drawable.selection_border);

            }
        });


        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // saving out batsman details
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a selected batsman; the dialog stays open until one is picked.
                if(selectedOutId.equals("-")){
                    Toast.makeText(getContext(), "Please select 'Retired out Batsmen'.", Toast.LENGTH_SHORT).show();
                }else{
                    checkSave_retired(selectedOutId);
                    dialog.dismiss();
                }
            }
        });
    }


    public void checkSave_retired(String out_batsman){

        if(LIA.TieState.contains("Super Over")){

            // changing bat status
            if(LIA.tieStrikerState.equals("canChange")){
                LIA.tieStrikerState="-";
            }

            if(LIA.tieNonStrikerState.equals("canChange")){
                LIA.tieNonStrikerState="-";
            }

            // update wicket
            // finding index of batsmen
            int index=LIA.tieBattingPID_arrList.indexOf(out_batsman);
            LIA.tieBatsmenOutDetails_arrList.set(index,"retired: out");

            // clear the retired batsman's position
            if(out_batsman.equals(LIA.tieStriker)){
                LIA.tieStriker="-";
            }else{
                LIA.tieNon_Striker="-";
            }


            // updating commentary details
            LIA.comBalls_arrList.add("-");
            LIA.comBowler_arrList.add("-");
            LIA.comStriker_arrList.add("-");

            LIA.comRuns_arrList.add("-");
            LIA.comRuns_circle_arrList.add("-");
            LIA.comBallType_arrList.add("retired");
            LIA.comOutBatsmen_arrList.add(out_batsman);

            // Super over events are tagged "super over" in the stats column; the normal branch
            // below writes "-" instead.
            LIA.comStatsComm_arrList.add("super over");


            checkShowSaveData();



        }else{



            // changing bat status
            if(LIA.StrikerState.equals("canChange")){
                LIA.StrikerState="-";
            }

            if(LIA.NonStrikerState.equals("canChange")){
                LIA.NonStrikerState="-";
            }


            // updating partnership array
            LIA.LastOutBatsmen=out_batsman;
            // adding partnership details
            LIA.PshipPartners1_arrList.add(LIA.BatsmenPos1);
            LIA.PshipPartners2_arrList.add(LIA.BatsmenPos2);
            LIA.PartnershipRuns_arrList.add(LIA.curPship_runs+"");
            LIA.PartnershipBalls_arrList.add(LIA.curPship_balls+"");
            LIA.PartnershipOutDetails_arrList.add("Not Out");

            // adding individual details in PP1 details
            int index_PP1=LIA.BattingPID_arrList.indexOf(LIA.BatsmenPos1);

            LIA.PshipPartners1_runs_arrList.add(LIA.BatsmenPshipRuns_arrList.get(index_PP1));
            LIA.PshipPartners1_balls_arrList.add(LIA.BatsmenPshipBalls_arrList.get(index_PP1));


            // reset to zero
            LIA.BatsmenPshipRuns_arrList.set(index_PP1,"0");
            LIA.BatsmenPshipBalls_arrList.set(index_PP1,"0");



            // adding individual details in PP2 details
            int index_PP2=LIA.BattingPID_arrList.indexOf(LIA.BatsmenPos2);
            LIA.PshipPartners2_runs_arrList.add(LIA.BatsmenPshipRuns_arrList.get(index_PP2));
            LIA.PshipPartners2_balls_arrList.add(LIA.BatsmenPshipBalls_arrList.get(index_PP2));


            // reset to zero
            LIA.BatsmenPshipRuns_arrList.set(index_PP2,"0");
            LIA.BatsmenPshipBalls_arrList.set(index_PP2,"0");



            // reseting p-ship vars
            LIA.curPship_balls=0;
            LIA.curPship_runs=0;









            // update wicket
            // finding index of batsmen
            int index=LIA.BattingPID_arrList.indexOf(out_batsman);
            LIA.BatsmenOutDetails_arrList.set(index,"retired: out");

            // mark the fall of wicket as retired out
            LIA.FallAtScore_arrList.set(index,"retiredOut");

            // checking highest score
            checkBatsmen_HighestScore(index);



            // clear the retired batsman's position
            if(out_batsman.equals(LIA.Striker)){
                LIA.Striker="-";
            }else{
                LIA.Non_Striker="-";
            }

            // updating commentary details
            LIA.comBalls_arrList.add("-");
            LIA.comBowler_arrList.add("-");
            LIA.comStriker_arrList.add("-");

            LIA.comRuns_arrList.add("-");
            LIA.comRuns_circle_arrList.add("-");
            LIA.comBallType_arrList.add("retired");
            LIA.comOutBatsmen_arrList.add(out_batsman);

            LIA.comStatsComm_arrList.add("-");


            checkShowSaveData();
        }

        // dismissing dialog
        bottomDialog.dismiss();

    }


    // End Innings clicked:
    public void endInng_clicked(){
        btn_endInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                declareInng();
            }
        });
    }


    // Save Innings button
    public void saveInning_Clicked(){
        btn_saveInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finding out that if tie is on
                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieInng.equals("1st")){
                        setSecondInng();
                    }else{
                        save_close_Match();
                    }
                }else{
                    if(LIA.currentInning.equals("1st")) {
                        setSecondInng();
                    }else{
                        save_close_Match();
                    }
                }
            }
        });
    }





}
