package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.MatchSettingsActivity_cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    MainActivity main; TournamentActivity_Cricket navAct; EditActivity_Cricket ediAct;
    Button btn_startScoring;
    TickerView tv_FI_scoreWkt,tv_SI_scoreWkt, tv_FI_overs,tv_SI_overs, tv_FI_scorewkt_tie,tv_SI_scorewkt_tie, tv_FI_overs_tie,tv_SI_overs_tie;

    //Retrieve 1st inning data from the last undo-ball snapshot
    public void retrieve_FirstInning(DataSnapshot dataSnapshot){

        if (dataSnapshot.hasChildren()){
            EditMatchInningActivity_Cricket.initialise_FI_arrayListVariables();
            EditMatchInningActivity_Cricket.FI_batting_data = "";
            EditMatchInningActivity_Cricket.FI_bowling_data = "";
            EditMatchInningActivity_Cricket.FI_Commentry_data = "";
            EditMatchInningActivity_Cricket.FI_Commentry_stats = "";
            String int_data = "";

            for (DataSnapshot postSnapshot: dataSnapshot.child("undo_ball_data/1st/"+EditMatchInningActivity_Cricket.FIUndoBalls).getChildren()) {

                if (postSnapshot.getKey().equals("string_data")) {
                    postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("int_data")) {
                    int_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("battingArr_data")) {
                    EditMatchInningActivity_Cricket.FI_batting_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("bowlingArr_data")) {
                    EditMatchInningActivity_Cricket.FI_bowling_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("comntryArr_data")) {
                    EditMatchInningActivity_Cricket.FI_Commentry_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("comntryArr_stat")) {
                    EditMatchInningActivity_Cricket.FI_Commentry_stats = postSnapshot.getValue().toString();
                }
            }


            String[] int_data_split = int_data.split(",");
            EditMatchInningActivity_Cricket.FI_TeamScore = Integer.parseInt(int_data_split[0]);
            EditMatchInningActivity_Cricket.FI_Wickets = Integer.parseInt(int_data_split[1]);
            EditMatchInningActivity_Cricket.FI_OversCompleted = Integer.parseInt(int_data_split[2]);
            EditMatchInningActivity_Cricket.FI_CurrentOverBalls = Integer.parseInt(int_data_split[4]);
            EditMatchInningActivity_Cricket.FI_thisOverRuns = Integer.parseInt(int_data_split[8]);

            EditMatchInningActivity_Cricket.FI_Bye_total = Integer.parseInt(int_data_split[9]);
            EditMatchInningActivity_Cricket.FI_LegBye_total = Integer.parseInt(int_data_split[10]);
            EditMatchInningActivity_Cricket.FI_Wide_total = Integer.parseInt(int_data_split[11]);
            EditMatchInningActivity_Cricket.FI_NoBall_total  = Integer.parseInt(int_data_split[12]);
            EditMatchInningActivity_Cricket.FI_Penalty_total  = Integer.parseInt(int_data_split[14]);

            String[] batting_arr = EditMatchInningActivity_Cricket.FI_batting_data.split("`");
            if (batting_arr.length > 0) {

                String[] FI_BattingPID_arrList = batting_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BattingPID_arrList, FI_BattingPID_arrList);

                String[] FI_BatsmenRuns_arrList = batting_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList, FI_BatsmenRuns_arrList);

                String[] FI_BatsmenBallsF_arrList = batting_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList, FI_BatsmenBallsF_arrList);

                String[] FI_BatsmenSR_arrList = batting_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList, FI_BatsmenSR_arrList);

                String[] FI_Batsmen4s_arrList = batting_arr[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList, FI_Batsmen4s_arrList);

                String[] FI_Batsmen6s_arrList = batting_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList, FI_Batsmen6s_arrList);

                String[] FI_BatsmenOutDetails_arrList = batting_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList, FI_BatsmenOutDetails_arrList);

                String[] FI_BatsmenOut_byFielder_arrList = batting_arr[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder_arrList);

                String[] FI_BatsmenOut_byFielder2_arrList = batting_arr[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList, FI_BatsmenOut_byFielder2_arrList);

                String[] FI_BatsmenOut_byBowler_arrList = batting_arr[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList, FI_BatsmenOut_byBowler_arrList);

                String[] FI_BatsmenCareerMatches_arrList = batting_arr[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList, FI_BatsmenCareerMatches_arrList);

                String[] FI_BatsmenCareerRuns_arrList = batting_arr[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList, FI_BatsmenCareerRuns_arrList);

                String[] FI_BatsmenCareerHS_arrList = batting_arr[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList, FI_BatsmenCareerHS_arrList);

                String[] FI_WicketNo_arrList = batting_arr[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_WicketNo_arrList, FI_WicketNo_arrList);

                String[] FI_FallAtScore_arrList = batting_arr[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList, FI_FallAtScore_arrList);

                String[] FI_FallAtOver_arrList = batting_arr[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList, FI_FallAtOver_arrList);


                String[] FI_PshipPartners1_arrList = batting_arr[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList, FI_PshipPartners1_arrList);

                String[] FI_PshipPartners2_arrList = batting_arr[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList, FI_PshipPartners2_arrList);

                String[] FI_PartnershipRuns_arrList = batting_arr[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList, FI_PartnershipRuns_arrList);

                String[] FI_PartnershipBalls_arrList = batting_arr[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList, FI_PartnershipBalls_arrList);

                String[] FI_PartnershipOutDetails_arrList = batting_arr[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList, FI_PartnershipOutDetails_arrList);

                String[] FI_PshipPartners1_runs_arrList = batting_arr[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList, FI_PshipPartners1_runs_arrList);

                String[] FI_PshipPartners2_runs_arrList = batting_arr[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList, FI_PshipPartners2_runs_arrList);

                String[] FI_PshipPartners1_balls_arrList = batting_arr[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList, FI_PshipPartners1_balls_arrList);

                String[] FI_PshipPartners2_balls_arrList = batting_arr[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList, FI_PshipPartners2_balls_arrList);

                String[] FI_BatsmenPshipRuns_arrList = batting_arr[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList, FI_BatsmenPshipRuns_arrList);

                String[] FI_BatsmenPshipBalls_arrList = batting_arr[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList, FI_BatsmenPshipBalls_arrList);

            }

            String[] bowling_arr = EditMatchInningActivity_Cricket.FI_bowling_data.split("`");
            if (bowling_arr.length > 0) {

                String[] FI_BowlingPID_arrList = bowling_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList, FI_BowlingPID_arrList);

                String[] FI_BowlerOvers_arrList = bowling_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList, FI_BowlerOvers_arrList);

                String[] FI_BowlerMaiden_arrList = bowling_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList, FI_BowlerMaiden_arrList);

                String[] FI_BowlerRuns_arrList = bowling_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList, FI_BowlerRuns_arrList);

                String[] FI_BowlerWickets_arrList = bowling_arr[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList, FI_BowlerWickets_arrList);

                String[] FI_BowlerEconomy_arrList = bowling_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList, FI_BowlerEconomy_arrList);

                String[] FI_BowlerDot_arrList = bowling_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList, FI_BowlerDot_arrList);

                String[] FI_Bowler4s_arrList = bowling_arr[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList, FI_Bowler4s_arrList);

                String[] FI_Bowler6s_arrList = bowling_arr[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList, FI_Bowler6s_arrList);

                String[] FI_BowlerCareerMatches_arrList = bowling_arr[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList, FI_BowlerCareerMatches_arrList);

                String[] FI_BowlerCareerWickets_arrList = bowling_arr[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList, FI_BowlerCareerWickets_arrList);

                String[] FI_BowlerCareerBBI_arrList = bowling_arr[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList, FI_BowlerCareerBBI_arrList);

                String[] FI_FastestArray_arrList = bowling_arr[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FastestArray_arrList, FI_FastestArray_arrList);

                String[] FI_Hattrick_arrList = bowling_arr[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Hattrick_arrList, FI_Hattrick_arrList);

                String[] FI_BowlerExtrasWide_arrList = bowling_arr[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList, FI_BowlerExtrasWide_arrList);

                String[] FI_BowlerExtrasNoBall_arrList = bowling_arr[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList, FI_BowlerExtrasNoBall_arrList);


            }

            String[] commentry_arr = EditMatchInningActivity_Cricket.FI_Commentry_data.split("`");

            if (commentry_arr.length > 0) {

                String[] FI_comBalls_arrList = commentry_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBalls_arrList, FI_comBalls_arrList);

                String[] FI_comBowler_arrList = commentry_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBowler_arrList, FI_comBowler_arrList);

                String[] FI_comStriker_arrList = commentry_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comStriker_arrList, FI_comStriker_arrList);

                String[] FI_comRuns_circle_arrList = commentry_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList, FI_comRuns_circle_arrList);

                String[] FI_comRuns_arrList = commentry_arr[4].split("\\|");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_arrList, FI_comRuns_arrList);

                String[] FI_comBallType_arrList = commentry_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBallType_arrList, FI_comBallType_arrList);

                String[] FI_comOutBatsmen_arrList = commentry_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList, FI_comOutBatsmen_arrList);

            }

            String[] commentry_stats = EditMatchInningActivity_Cricket.FI_Commentry_stats.split("`");

            for (int i = 0; i < commentry_stats.length; i++) {
                if (!commentry_stats[i].equals("")) {
                    EditMatchInningActivity_Cricket.FI_comStats_arrList.add(commentry_stats[i]);
                }

            }

            displayOnPage();
        }

    }


    public void setTickerAnimation(){
        tv_FI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs.setCharacterLists(TickerUtils.provideNumberList());

        tv_FI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
    }

    public void schedule_startScoring_clicked(){
        btn_startScoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(navAct.TourId.equals("-MvguI-CqonVoWK41hlb") || main.mainID.equals("nd_sports")) {
                    showUpcomingTossDialog();
                    return;
                }

                if (checkYesterdayDateAvailability()){
                    showUpcomingTossDialog();
                    return;
                }
                if (checkUsedDates()){
                    showUpcomingTossDialog();
                    return;
                }
                if (main.isPremiumPlanActive()){
                    showTicketDialog();
                    return;
                }
                if (main.BalanceCredits < ediAct.getThemeRate()){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Low Balance");
                    builder.setMessage("Theme Rate : "+ediAct.getThemeRate()+" credits" +
                            "\n\nAvailable Balance  : "+ main.BalanceCredits  +
                            "\n\nYou need Are you want to add the credits??");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes, Add credits",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(getContext(), AddCreditsActivity.class);
                                    startActivity(i);
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    return;
                }

                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Calendar c = Calendar.getInstance();
                final String currentDate = sdf.format(c.getTime());
                c.add(Calendar.DATE, 1);
                String tomorrow= sdf.format(c.getTime());

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Use Credits");
                builder.setMessage("Are you want to activate scoreboard (₹ "+ediAct.getThemeRate()+") for today ("+ currentDate+")"+
                        "??\n\nAvailable Balance  : ₹ "+ main.BalanceCredits  +
                        "\n\nScoreboard will be active till " +
                        "\n" +tomorrow+"  (6:00 AM Morning)"+
                        "\n\n\nNote : This is a one time procedure for a day");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes, Use Credits",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Use Credits Code Here
                                Map<String, Object> postValues_logs = new HashMap<>();
                                String CallAmount = ediAct.getThemeRate()+"";
                                String pushLogID = main.mDatabase.child("TransactionLogs").push().getKey();
                                String authorize_id = "0";
                                String status = "Debited";
                                String msg = "Scoreboard used for the date";
                                String logsTimeDate = main.getCurrentDatetime();
                                String email  = main.email;
                                String previous_balance = "1";
                                String log_value = CallAmount+"`"+authorize_id+"`"+status+"`"+logsTimeDate+"`"
                                        +msg+"`"+email+"`"+ navAct.TourId+","+previous_balance+",-,-";

                                postValues_logs.clear();

                                postValues_logs.put("mainID",main.mainID);
                                postValues_logs.put("logs",log_value);
                                main.mDatabase.child("TransactionLogs").child(pushLogID).updateChildren(postValues_logs);

                                String date_val = logsTimeDate.split(" ")[0];

                                String[] usedDates_Split = ediAct.usedDates.split(",");
                                ArrayList<String > usedDatesList = new ArrayList<>();
                                Collections.addAll(usedDatesList, usedDates_Split);
                                for (int i=0; i<usedDatesList.size(); i++){
                                    if (usedDatesList.get(i).equals("")||usedDatesList.get(i).equals("-")){
                                        usedDatesList.remove(i);
                                        i--;
                                    }
                                }
                                usedDatesList.add(date_val);

                                postValues_logs.clear();
                                postValues_logs.put("usedDates",TextUtils.join(",",usedDatesList));
                                navAct.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(postValues_logs);

                                postValues_logs.clear();
                                postValues_logs.put("credits",main.BalanceCredits - ediAct.getThemeRate()+"");
                                main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(postValues_logs);

                                Toast.makeText(getContext(),"Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getContext(), MatchSettingsActivity_cricket.class);
                                i.putExtra("scheduleState","Live Match");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });

                builder.setNegativeButton(
                        "Do not use",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
    }

}
