package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class Li_EditMatchFragment_Cricket extends Fragment
        implements CustomAlertRecyclerAdapter.ItemClickListner{

    EditMatchInningActivity_Cricket LIA;
    TournamentActivity_Cricket navAct;

    /**
     * "-" means no out batsman has been chosen yet. Save refuses to proceed while it holds this
     * value.
     */
    String selectedOutId = "-";


    /**
     * Opens the obstructing-the-field dialog for the current pair of batsmen. Nothing is saved
     * until a batsman is picked and Save is pressed.
     */
    public void showDialog_obstructfield() {

        // Reset on every opening so a choice from an earlier dialog, including a cancelled one,
        // never carries over.
        selectedOutId = "-";
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_runout,null);



        AlertDialog.Builder mbuilder = new AlertDialog.Builder(getContext());
        mbuilder.setView(view);




        final EditText edit_runs = (EditText) view.findViewById(R.id.edit_runs);
        final TextView plus_btn = (TextView) view.findViewById(R.id.plus_btn);
        final TextView minus_btn = (TextView) view.findViewById(R.id.minus_btn);
        final Button button_save = (Button) view.findViewById(R.id.button_save);

        final TextView textHeader = (TextView) view.findViewById(R.id.textview_header);

        final LinearLayout layoutRunsType = view.findViewById(R.id.LL_runstype);

        final RelativeLayout RL_batsmen1 = view.findViewById(R.id.RL_batsmen1);
        final RelativeLayout RL_batsmen2 = view.findViewById(R.id.RL_batsmen2);

        final ImageView profile_image1 = view.findViewById(R.id.profile_image1);
        final ImageView profile_image2 = view.findViewById(R.id.profile_image2);

        final TextView tv_batsmen1 = (TextView) view.findViewById(R.id.tv_batsmen1);
        final TextView tv_batsmen2 = (TextView) view.findViewById(R.id.tv_batsmen2);

        final TextView tv_score1 = (TextView) view.findViewById(R.id.tv_score1);
        final TextView tv_score2 = (TextView) view.findViewById(R.id.tv_score2);

        final RadioGroup radioGroup_extras = (RadioGroup) view.findViewById(R.id.radioGroup_extras);
        final RadioButton radio_fair = (RadioButton) view.findViewById(R.id.radio_fair);
        final RadioButton radio_noball = (RadioButton) view.findViewById(R.id.radio_noball);
        final RadioButton radio_wideball = (RadioButton) view.findViewById(R.id.radio_wideball);

        final RadioButton radio_batRuns = (RadioButton) view.findViewById(R.id.radio_batRuns);
        final RadioButton radio_legbyeRuns = (RadioButton) view.findViewById(R.id.radio_legbyeRuns);
        final RadioButton radio_byeRuns = (RadioButton) view.findViewById(R.id.radio_byeRuns);


        // Set Initial Values of Batsmen and run scored
        String ply_img1;
        String ply_img2;
        // The super-over check picks the tie* striker, non-striker and score lists instead of the
        // main ones. The two batsman click listeners repeat the same check, so display and
        // selection always use the same pair.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
            // Super Over Set

            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker));

            // Runs and balls are read at the batsman's position in the batting-ID list, so the
            // lists must stay parallel. If the striker's ID is absent, indexOf gives -1 and get
            // throws.
            tv_score1.setText("Score  : " + EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieStriker )) + "* (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieStriker )) + ")" );
            tv_score2.setText("Score  : " + EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieNon_Striker )) + "* (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieNon_Striker )) + ")" );

            ply_img1 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
            ply_img2 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);
        }
        else {

            tv_batsmen1.setText( TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker) );
            tv_batsmen2.setText( TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker) );

            tv_score1.setText("Score  : " + EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker )) + "* (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker )) + ")" );
            tv_score2.setText("Score  : " + EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker )) + "* (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker )) + ")" );

            ply_img1 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            ply_img2 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);
        }

        // Both rows start unhighlighted, matching selectedOutId being "-".
        RL_batsmen1.setBackgroundResource( R.drawable.spinner_border );
        RL_batsmen2.setBackgroundResource( R.drawable.spinner_border );


        // Profile Player 1
        if( ply_img1.equals("not exist") ) {
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }
        else {
            final String finalPly_img = ply_img1;
            // Tries Picasso's cache only first. If that fails, onError loads again without the
            // offline policy, with the default image as placeholder.
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder  + ply_img1)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image1, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.plyFolder  + finalPly_img)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image1);

                        }
                    });


        }


        // Profile Player 2
        if( ply_img2.equals("not exist") ) {
            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }
        else {
            final String finalPly_img = ply_img2;
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder  + ply_img2)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.plyFolder  + finalPly_img)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image2);

                        }
                    });


        }

        textHeader.setText("Obstructing field out details");

        final LinearLayout layoutfielder1 = (LinearLayout) view.findViewById(R.id.layoutfielder1);
        final LinearLayout layoutfielder2 = (LinearLayout) view.findViewById(R.id.layoutfielder2);

        // The run-out layout is reused here. The fielder rows are hidden because
        // checkSave_obstruct takes no fielder.
        layoutfielder1.setVisibility(View.GONE);
        layoutfielder2.setVisibility(View.GONE);


        // Select extras type: fair delivery, no ball or wide ball
        radioGroup_extras.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Runs type stays selectable for fair and no balls but is hidden for a wide.
                // Hiding it unchecks nothing, so Save still reads whichever runs-type radio is
                // checked.
                if (checkedId == R.id.radio_fair) {
                    layoutRunsType.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_noball) {
                    layoutRunsType.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_wideball) {
                    layoutRunsType.setVisibility(View.GONE);
                }
            }
        });



        // Plus runs Btn
        plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int runs = 0;
                if(!edit_runs.getText().toString().trim().equals("")) {
                    runs = Integer.parseInt(edit_runs.getText().toString());
                }

                // Runs are kept between 0 and 10. An empty field counts as 0, so the first plus
                // press gives 1, and minus on 0 changes nothing.
                if(runs < 10){
                    runs++;
                    edit_runs.setText("" + runs);
                }
            }
        });

        // Minus runs Btn
        minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int runs = 0;
                if(!edit_runs.getText().toString().trim().equals("")) {
                    runs = Integer.parseInt(edit_runs.getText().toString());
                }

                if(runs > 0){
                    runs--;
                    edit_runs.setText("" + runs);
                }
            }
        });



        // Layout Click to Select Out Batsmen
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ID is resolved at click time, so it follows the state current when the row
                // is tapped.
                if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
                    // Super Over Set
                    selectedOutId = EditMatchInningActivity_Cricket.tieStriker;
                }
                else{
                    selectedOutId = EditMatchInningActivity_Cricket.Striker ;
                }


                // The blue border marks the chosen batsman, and the other row is reset. Only one
                // can be highlighted.
                RL_batsmen1.setBackgroundResource( R.drawable.spinner_border_blue );
                RL_batsmen2.setBackgroundResource( R.drawable.spinner_border );
            }
        });

        // Layout Click to Select Out Batsmen
        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
                    // Super Over Set
                    selectedOutId = EditMatchInningActivity_Cricket.tieNon_Striker;
                }
                else{
                    selectedOutId = EditMatchInningActivity_Cricket.Non_Striker ;
                }
                RL_batsmen1.setBackgroundResource( R.drawable.spinner_border );
                RL_batsmen2.setBackgroundResource( R.drawable.spinner_border_blue );
            }
        });






        // Back or an outside tap closes the dialog without saving.
        mbuilder.setCancelable(true);
        final AlertDialog dialog = mbuilder.create();
        dialog.show();

        // Attached after create() because the listener needs the dialog instance to dismiss it.
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strRuns = edit_runs.getText().toString().trim();
                // These defaults stand if no radio in a group is checked.
                String extraBall = "Fair Delivery", runsType = "Bat Runs";

                if(radio_fair.isChecked()){
                    extraBall = "Fair Delivery";

                }
                else if(radio_noball.isChecked()){
                    extraBall = "No Ball";
                }
                else if(radio_wideball.isChecked()){
                    extraBall = "Wide Ball";
                }

                if(radio_batRuns.isChecked()){
                    runsType = "Bat Runs";
                }
                else if(radio_legbyeRuns.isChecked()){
                    runsType = "Leg-Bye Runs";
                }
                else if(radio_byeRuns.isChecked()){
                    runsType = "Bye Runs";
                }



                // The dialog stays open until an out batsman is picked.
                if (selectedOutId.equals("-")){
                    Toast.makeText(getContext(), "Please select 'Out Batsmen'", Toast.LENGTH_SHORT).show();
                }
                else{
                    // An empty runs field counts as 0, as with the plus and minus buttons
                    int runs = strRuns.equals("") ? 0 : Integer.parseInt(strRuns);
                    checkSave_obstruct( runs, selectedOutId, extraBall, runsType );

                    // Dismissed only after checkSave_obstruct has returned.
                    dialog.dismiss();

                }
            }
        });
    }


}
