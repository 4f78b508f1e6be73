package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

// Click handlers for the match edit screen's score and player views,
// plus a bottom sheet that shows a player's batting career totals across matches.
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner{

    TournamentActivity_Cricket navAct;
    EditMatchInningActivity_Cricket LIA;
    ImageButton btn_strikeChange;
    TextView tv_FI_edit_total, tv_SI_edit_total;
    private CircleImageView strikerImageView, nonStkImageView, bowlerImageView;

    /**
     * Changing strike swaps striker and non-striker, so both displays are refreshed after the undo
     * data is saved.
     */
    public void strikeChange_Clicked(){
        btn_strikeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStrike();
                saveUndoData_inDatabase();
                displayStrikerDetails();
                displayNonStrikerDetails();
            }
        });
    }

    /**
     * Each total view opens the same edit dialog; "1st" or "2nd" tells it which innings to edit.
     */
    public void editTotalScore_Clicked(){
        tv_FI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.showDialog_EditTotal("1st", getActivity());
            }
        });
        tv_SI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.showDialog_EditTotal("2nd", getActivity());
            }
        });
    }

    /**
     * While TieState contains "Super Over", tapping a player image does nothing.
     */
    public void playerImageClicked(){
        strikerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.Striker, LIA.currentInning, getActivity());
            }
        });
        nonStkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.Non_Striker, LIA.currentInning, getActivity());
            }
        });
        bowlerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.CurrentBowler, LIA.currentInning, getActivity());
            }
        });
    }

    /**
     * Builds a bottom sheet with the player's matches, runs, highest score and average over all
     * completed and live matches. Its button opens the full career screen.
     */
    public void bottomsheetPlayerBattingCareer(final String playerid){
        // The minimum of two fraction digits overrides the optional "#" digits, so 40 shows as
        // "40.00" and 33.333 as "33.33".
        DecimalFormat decimalFormat = new DecimalFormat("#.##"); decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        String highestScore = "0";
        // These totals add up every innings from both completed and live matches.
        int matchPlayed = 0, innings_batted = 0, Not_Out = 0, batting_runs = 0;
        ArrayList<String> plyid_arr, runs_arr, ball_arr, dotb_arr, stk_arr, status_arr;
        String date;

        // The completed_arr_* lists are read in step by index j, so they must all have at least as
        // many entries as completed_arr_MatchId.
        for (int j=0; j<TournamentActivity_Cricket.completed_arr_MatchId.size(); j++){

            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();
            String batFirstId, batSecondId;

            batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(j);
            batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(j);
            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j).split( " ")[0].split( "-")[2];

            ArrayList<String> team = new ArrayList<>();
            //first innings squad
            Collections.addAll(team,TournamentActivity_Cricket.completed_arr_FI_Squad.get(j).split("`"));
            // A match counts once: the second squad is checked only if the player is not in the
            // first.
            if (team.indexOf(playerid)>-1){ //if player is in team
                matchPlayed++;
            }
            else {
                team.clear();
                Collections.addAll(team,TournamentActivity_Cricket.completed_arr_SI_Squad.get(j).split("`"));
                if (team.indexOf(playerid)>-1){ //if player is in team
                    matchPlayed++;
                }
            }

            //first batting
            String[]arr_BattingDetails = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(j).split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    // Only the exact lowercase text "not out" counts as not out; any other status
                    // counts as a dismissal.
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    // Runs and balls must be integer strings, or parseInt throws
                    // NumberFormatException.
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    // On a tie with the current highest, a not-out score replaces an out one ("45"
                    // becomes "45 *"), and an out score never replaces "45 *". The starting "0"
                    // becomes "0 *" only for a 0 not out.
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

            //second batting
            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();

            arr_BattingDetails = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(j).split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

        } //loop

        //live
        for (int j=0; j<TournamentActivity_Cricket.live_arr_MatchId.size(); j++){

            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();
            String batFirstId, batSecondId;

            batFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(j);
            batSecondId = TournamentActivity_Cricket.live_arr_BatSecondId.get(j);
            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(j).split( " ")[0].split( "-")[2];

            ArrayList<String> team = new ArrayList<>();
            //first batting team's playing 11
            Collections.addAll(team,TournamentActivity_Cricket.getTeamPlaying11(batFirstId).split("`"));
            if (team.indexOf(playerid)>-1){ //if player is in team
                matchPlayed++;
            }
            else {
                team.clear();
                Collections.addAll(team,TournamentActivity_Cricket.getTeamPlaying11(batSecondId).split("`"));
                if (team.indexOf(playerid)>-1){ //if player is in team
                    matchPlayed++;
                }
            }

            //first batting (empty while the innings has no data)
            String battingData = TournamentActivity_Cricket.live_FI_battingArr_data.get(j);
            // "".split("`") returns one empty element, not none, so without this check an innings
            // with no data would reach arr_BattingDetails[1] and throw
            // ArrayIndexOutOfBoundsException.
            String[]arr_BattingDetails = battingData.equals("") ? new String[0] : battingData.split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

            //second batting
            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();

            battingData = TournamentActivity_Cricket.live_SI_battingArr_data.get(j);
            // Empty text means the second innings has no data yet; see the first-innings check.
            arr_BattingDetails = battingData.equals("") ? new String[0] : battingData.split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

        } //loop

        //calculate average
        int dis = innings_batted - Not_Out;
        String strAvg = "";
        if (dis>0){
            float avg = (float)batting_runs / (float)dis;
            strAvg = ""+decimalFormat.format(avg);
        }
        else {
            strAvg = "-";
        }

        String matchPlayed1 = matchPlayed+"";
        String battingRuns = batting_runs+"";

        //Inflate the layout using a LayoutInflater
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null); //layout=in popup
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(dialogView);

        final CircleImageView profile_image = dialogView.findViewById(R.id_2.profile_image);
        final TextView tv_name = dialogView.findViewById(R.id_2.tv_name);
        final TextView tv_role = dialogView.findViewById(R.id_2.tv_role);

        final TextView tv_header1 = dialogView.findViewById(R.id_2.tv_header1);
        final TextView tv_value1 = dialogView.findViewById(R.id_2.tv_value1);
        final TextView tv_header2 = dialogView.findViewById(R.id_2.tv_header2);
        final TextView tv_value2 = dialogView.findViewById(R.id_2.tv_value2);
        final TextView tv_header3 = dialogView.findViewById(R.id_2.tv_header3);
        final TextView tv_value3 = dialogView.findViewById(R.id_2.tv_value3);
        final TextView tv_header4 = dialogView.findViewById(R.id_2.tv_header4);
        final TextView tv_value4 = dialogView.findViewById(R.id_2.tv_value4);

        final TextView btn = dialogView.findViewById(R.id_2.button_fullcareer);
        final TextView tv_career_type = dialogView.findViewById(R.id_2.tv_career_type);


        tv_name.setText( TournamentActivity_Cricket.getPlayername(playerid).toUpperCase()); //name
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(playerid)); //role
        tv_career_type.setText("BATTING CAREER");

        // set values
        tv_header1.setText("Matches : ");
        tv_header2.setText("Runs : ");
        tv_header3.setText("HS : ");
        tv_header4.setText("Avg : ");
        tv_value1.setText(matchPlayed1);
        tv_value2.setText(battingRuns);
        tv_value3.setText(highestScore);
        tv_value4.setText(strAvg);

        final String imagePath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The image is loaded from the local cache only first; on failure it is loaded again with
        // network access allowed, showing default_img until it arrives.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagePath).networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagePath).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid", playerid);
                // The career screen receives "ViewPlayerCareerActivity" as the name of the screen
                // it was opened from.
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });

        bottomSheetDialog.show();

    }


}
