package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Collections;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * "-" means no run-out batsman has been picked yet. Save will not go ahead while it holds this
     * value.
     */
    String selectedOutId = "-";
    TournamentActivity_Cricket navAct;
    EditMatchInningActivity_Cricket LIA;

    /**
     * Builds and shows the run-out dialog. It shows both batsmen with their score and photo, the
     * delivery type, the run type, runs from 0 to 10, and (outside a Super Over) up to two
     * fielders.
     */
    public void showDialog_runout(){
        // Reset on every open, so a batsman picked in an earlier dialog does not carry over.
        selectedOutId = "-";
        TextView plusBtn,minusBtn;
        Button saveBtn;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_runout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setView(mView);
        final Spinner sp_fielder1 = (Spinner) mView.findViewById(R.id.spinner_fielder1);
        final Spinner sp_fielder2 = (Spinner) mView.findViewById(R.id.spinner_fielder2);

        final EditText edit_runs=(EditText) mView.findViewById(R.id.edit_runs);
        plusBtn=(TextView) mView.findViewById(R.id.plus_btn);
        minusBtn=(TextView) mView.findViewById(R.id.minus_btn);
        saveBtn=(Button) mView.findViewById(R.id.button_save);
        final LinearLayout layoutRunsType = (LinearLayout) mView.findViewById(R.id.LL_runstype);
        final RelativeLayout RL_batsmen1 = (RelativeLayout) mView.findViewById(R.id.RL_batsmen1);
        final RelativeLayout RL_batsmen2 = (RelativeLayout) mView.findViewById(R.id.RL_batsmen2);
        ImageView profile_image1 = (ImageView) mView.findViewById(R.id.profile_image1);
        ImageView profile_image2 = (ImageView) mView.findViewById(R.id.profile_image2);
        TextView tv_batsmen1 = (TextView) mView.findViewById(R.id.tv_batsmen1);
        TextView tv_batsmen2 = (TextView) mView.findViewById(R.id.tv_batsmen2);
        TextView score1 = (TextView) mView.findViewById(R.id.tv_score1);
        TextView score2 = (TextView) mView.findViewById(R.id.tv_score2);
        RadioGroup radioGroup = (RadioGroup) mView.findViewById(R.id.radioGroup_extras);
        final RadioButton radio_fair = (RadioButton) mView.findViewById(R.id.radio_fair);
        final RadioButton radio_noball = (RadioButton) mView.findViewById(R.id.radio_noball);
        final RadioButton radio_wideball = (RadioButton) mView.findViewById(R.id.radio_wideball);
        final RadioButton radio_batRuns = (RadioButton) mView.findViewById(R.id.radio_batRuns);
        final RadioButton radio_legbyeRuns = (RadioButton) mView.findViewById(R.id.radio_legbyeRuns);
        final RadioButton radio_byeRuns = (RadioButton) mView.findViewById(R.id.radio_byeRuns);
        ArrayList<String> newFielder_arr = new ArrayList<>();
        ArrayList<String> fielder_arr = new ArrayList<>();
        ArrayList<String> fielderId_arr = new ArrayList<>();
        ArrayList<String> newFielderId_arr = new ArrayList<>();

        String striker_img, non_striker_img;
        // In a Super Over the batsmen come from the tie lists and the fielder pickers are hidden.
        // On save, both fielder ids are sent as "-".
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker));
            // The score reads as "Score  : runs* (balls)", for example "Score  : 12* (9)". The
            // runs and balls are found at the batsman's position in the batting id list, so the
            // striker must be in that list.
            score1.setText("Score  : "+EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker))+"* ("+EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker))+")");
            score2.setText("Score  : "+EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker))+"* ("+EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker))+")");
            striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
            non_striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);

            LinearLayout layout_f1 = (LinearLayout) mView.findViewById(R.id.layoutfielder1);
            LinearLayout layout_f2 = (LinearLayout) mView.findViewById(R.id.layoutfielder2);
            layout_f1.setVisibility(View.GONE);
            layout_f2.setVisibility(View.GONE);
        }
        else{
            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker));
            score1.setText("Score  : "+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker))+"* ("+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker))+")");
            score2.setText("Score  : "+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker))+"* ("+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker))+")");
            striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            non_striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);

            // The fielding side is the team not batting: in the 1st inning that is BatSecondId's
            // players, otherwise BatFirstId's.
            if(EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                for (int p = 0; p < TournamentActivity_Cricket.pid_arrlist.size(); p++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(p).equals(EditMatchInningActivity_Cricket.BatSecondId)) {
                        TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                        fielder_arr.add(TournamentActivity_Cricket.pname_arrlist.get(p));
                        fielderId_arr.add(TournamentActivity_Cricket.pid_arrlist.get(p));
                    }
                }
            }
            else{
                for (int p = 0; p < TournamentActivity_Cricket.pid_arrlist.size(); p++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(p).equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                        TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                        fielder_arr.add(TournamentActivity_Cricket.pname_arrlist.get(p));
                        fielderId_arr.add(TournamentActivity_Cricket.pid_arrlist.get(p));
                    }
                }
            }
            // Names are sorted for display, then each sorted name is looked up in the unsorted
            // list to rebuild a matching id list. For example, names [Ravi, Amit] with ids [7, 3]
            // become [Amit, Ravi] with ids [3, 7]. If two players share a name, indexOf returns
            // the first match, so both entries get that player's id.
            newFielder_arr.addAll(fielder_arr);

            Collections.sort(newFielder_arr);
            for(int s=0;s<newFielder_arr.size();s++){
                newFielderId_arr.add(fielderId_arr.get(fielder_arr.indexOf(newFielder_arr.get(s))));
            }

            // The "Select..." placeholder and its empty id go in at index 0 of both lists, so a
            // spinner position and a list index still point to the same player.
            newFielder_arr.add(0,"Select...");
            newFielderId_arr.add(0,"");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,newFielder_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Both fielder spinners share one adapter, so they offer the same list.
            sp_fielder1.setAdapter(dataAdapter);
            sp_fielder2.setAdapter(dataAdapter);
        }

        RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
        RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);

        final String imgpath;
        // "not exist" marks a player without a photo, and the default drawable is shown instead.
        if (striker_img.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }
        else{
            // A final copy is needed so the anonymous callback can read the path.
            imgpath = striker_img;
            // Try the cached image first, fall back to loading it normally
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder+striker_img)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image1, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // This runs when the offline-only load fails. It loads again without
                            // the cache-only policy and shows the default image until the load
                            // completes.
                            Picasso.get()
                                    .load(navAct.plyFolder+imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image1);
                        }
                    });
        }

        final String imgpath1;
        if (non_striker_img.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }
        else{
            imgpath1 = non_striker_img;
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder+non_striker_img)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(navAct.plyFolder+imgpath1)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image2);
                        }
                    });
        }

        // A wide ball hides the run-type choices, while fair and no-ball deliveries show them.
        // Hiding does not clear the checked run type, and save still reads it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.radio_fair:
                        layoutRunsType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_noball:
                        layoutRunsType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_wideball:
                        layoutRunsType.setVisibility(View.GONE);
                        break;
                }
            }
        });
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0. The plus button stops at 10.
                int x=0;
                if(!edit_runs.getText().toString().trim().equals(""))
                    x=Integer.parseInt(edit_runs.getText().toString());
                if(x<10)
                    edit_runs.setText(""+(++x));
            }
        });
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int x=0;
                if(!edit_runs.getText().toString().trim().equals(""))
                    x=Integer.parseInt(edit_runs.getText().toString());
                // The minus button never takes the runs below 0.
                if(x>0)
                    edit_runs.setText(""+(--x));
            }
        });
        // Tapping a batsman's card marks him as the one run out. His card is highlighted blue and
        // the other card is reset to the plain border.
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over"))
                    selectedOutId = LIA.tieStriker;
                else
                    selectedOutId = LIA.Striker;
                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border_blue);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);
            }
        });
        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over"))
                    selectedOutId = LIA.tieNon_Striker;
                else
                    selectedOutId = LIA.Non_Striker;
                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border_blue);
            }
        });
        mBuilder.setCancelable(true);
        // The dialog is created before the save listener is attached because the listener
        // dismisses it.
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String runs = edit_runs.getText().toString().trim();
                // If no delivery radio is checked, the ball type defaults to "Fair Delivery".
                // Likewise, the run type defaults to "Bat Runs".
                String ballType = "Fair Delivery";
                if(radio_fair.isChecked())      ballType = "Fair Delivery";
                else if(radio_noball.isChecked()) ballType = "No Ball";
                else if(radio_wideball.isChecked())    ballType = "Wide Ball";
                String runs_type = "Bat Runs";
                if(radio_batRuns.isChecked())            runs_type = "Bat Runs";
                else if(radio_legbyeRuns.isChecked())     runs_type = "Leg-Bye Runs";
                else if(radio_byeRuns.isChecked())   runs_type = "Bye Runs";
                // The dialog stays open until a run-out batsman is chosen.
                if(selectedOutId.equals("-")){
                    Toast.makeText(getContext(),"Please select 'Run out Batsmen'",Toast.LENGTH_SHORT).show();
                }
                else{
                    // The runs field must hold digits here, because parseInt throws
                    // NumberFormatException on empty or non-numeric text.
                    int r = Integer.parseInt(runs);
                    if(LIA.TieState.contains("Super Over"))
                        checkSave_runout(r, selectedOutId, "-", "-", ballType, runs_type);
                    else {
                        // A spinner's shown name is turned back into a player id through the
                        // sorted name list. A fielder left on "Select..." is sent as "-".
                        String fielder1_name = sp_fielder1.getSelectedItem().toString();
                        String fielder2_name = sp_fielder2.getSelectedItem().toString();
                        String fielder1_id = "-";
                        String fielder2_id = "-";
                        if(!fielder1_name.equals("Select...")){
                            int f1 = newFielder_arr.indexOf(fielder1_name);
                            fielder1_id = newFielderId_arr.get(f1);
                        }
                        if(!fielder2_name.equals("Select...")){
                            int f1 = newFielder_arr.indexOf(fielder2_name);
                            fielder2_id = newFielderId_arr.get(f1);
                        }
                        checkSave_runout(r, selectedOutId, fielder1_id, fielder2_id, ballType, runs_type);
                    }
                    // The dialog is dismissed only after the run-out has been passed on for
                    // saving.
                    alertDialog.dismiss();
                }
            }
        });
    }
}
