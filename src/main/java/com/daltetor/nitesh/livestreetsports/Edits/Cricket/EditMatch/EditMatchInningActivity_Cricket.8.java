package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the scorecard state as static lists, one list per column. FI_ lists belong to the first
 * innings. Unprefixed lists belong to the innings named by currentInning. Each column is written
 * to storage as a comma-joined string, and columns are joined with a backtick, so an entry must
 * contain neither character.
 */
@SuppressWarnings("all")
public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    //1st innings variables
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;


    //2nd innings variables
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;



    //extra 1st innings
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;
    //extra 2nd innings
    public static ArrayList<String> BowlerExtrasNoBall_arrList;

    //extra 1st innings
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    //extra 2nd innings
    public static ArrayList<String> BowlerExtrasWide_arrList;

    //hattrick  2nd innings
    public static ArrayList<String> BowlerHattrickState_arrList;

    //hattrick wicket Ids 2nd innings
    public static ArrayList<String> BowlerHattrickWicketIds_arrList;

    //current over string 2nd inning
    public static ArrayList<String> CurrentOverArray_arrList;


    //Fastest Bowling Figure 1st inning
    public static ArrayList<String> FI_FastestArray_arrList;


    //hattrick occurence 1st inning
    public static ArrayList<String> FI_Hattrick_arrList;


    //player career bowler array
    public static ArrayList<String> BowlerCareerWickets_arrList;
    //player career matches bowler array
    public static ArrayList<String> BowlerCareerMatches_arrList;
    //player career bbi bowler array
    public static ArrayList<String> BowlerCareerBBI_arrList;

    //batting placement
    public static String BatsmenPos1="-",BatsmenPos2="-";

    //bowler state
    public static String BowlerState="not added";

    public static String CurrentBowler="-",CanceledBowler="-";

    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    /**
     * The bowler lists are parallel: index i in each refers to the same bowler.
     * updateBowlerDetails writes all of them at one position and relies on them being the same
     * length.
     */
    public static ArrayList<String> BowlingPID_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;

    /**
     * These first-innings lists mirror the unprefixed lists and follow the same column layout.
     */
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;


    //additional arrays of both innings
    public static ArrayList<String> BatsmenCareerMatches_arrList;
    public static ArrayList<String> BatsmenCareerRuns_arrList;
    public static ArrayList<String> BatsmenCareerHS_arrList;
    public static ArrayList<String> FI_BatsmenCareerMatches_arrList;
    public static ArrayList<String> FI_BatsmenCareerRuns_arrList;
    public static ArrayList<String> FI_BatsmenCareerHS_arrList;
    public static ArrayList<String> FI_BowlerCareerBBI_arrList;
    public static ArrayList<String> FI_BowlerCareerMatches_arrList;
    public static ArrayList<String> FI_BowlerCareerWickets_arrList;
    public static ArrayList<String> FI_BowlerCareerEcon_arrList;
    /**
     * Balls per over, used to convert "O.B" overs into total balls when computing economy.
     */
    public static int BallsPerOver=6;

    /**
     * Undo-ball index under which first-innings edits are written.
     */
    public static int FIUndoBalls;
    /**
     * Serialized first-innings strings. FI_Commentry_stats is read and rewritten in place by
     * updateBowlerDetails.
     */
    public static String FI_batting_data,FI_Commentry_data,FI_Commentry_stats;



    public static ArrayList<String> FI_PartnershipBalls_arrList,
            FI_BatsmenPshipRuns_arrList,FI_BatsmenPshipBalls_arrList;

    public static ArrayList<String> BatsmenPshipRuns_arrList,BatsmenPshipBalls_arrList;

    public static ArrayList<String> FI_FallAtScore_arrList,FI_FallAtOver_arrList;

            /**
             * Overwrites the stored figures of the bowler at bowler_pos in the given innings and
             * recomputes that bowler's economy. If the id changes, the new id is carried into the
             * related state. The result is written under the innings' current undo-ball snapshot.
             * bowler_pos must be a valid index in every bowler list. overs must parse as a decimal
             * and the stored runs as an integer, or a parse exception is thrown.
             */
            public static boolean updateBowlerDetails(int bowler_pos, String innings, String overs, String maidens, String runs, String wickets,
                                                      String dot, String fours, String sixes, String bdtpid, Activity activity){
        // The current-innings lists are used whenever innings equals currentInning, including when
        // that is "1st". The FI_ branch is reached only for "1st" while another innings is
        // current.
        if (currentInning.equals(innings)){
            String previous_bp_id=BowlingPID_arrList.get(bowler_pos);
            BowlingPID_arrList.set(bowler_pos,bdtpid);
            BowlerOvers_arrList.set(bowler_pos,overs);
            BowlerMaiden_arrList.set(bowler_pos,maidens);
            BowlerRuns_arrList.set(bowler_pos,runs);
            BowlerWickets_arrList.set(bowler_pos,wickets);
            BowlerDot_arrList.set(bowler_pos,dot);
            Bowler4s_arrList.set(bowler_pos,fours);
            Bowler6s_arrList.set(bowler_pos,sixes);

            // overs is read as whole overs plus balls after the point, so "3.4" means 3 overs and
            // 4 balls, not a decimal fraction.
            int intPart = (int)Double.parseDouble(BowlerOvers_arrList.get(bowler_pos));
            double decimalPart =(double)Double.parseDouble(BowlerOvers_arrList.get(bowler_pos)) - intPart ;
            // Rounding is needed because the subtraction is inexact: for "3.4", 3.4 - 3 gives
            // 0.3999…, which would truncate to 3 balls instead of 4.
            int dp =(int)Math.round(decimalPart*10);
            float BbrEcon;
            // "0" or "0.0" overs means no balls bowled, so economy is set to 0 rather than
            // dividing by zero.
            if (intPart <= 0 && dp <= 0) {
                BbrEcon = 0;
            } else {
                // Economy is runs per 6-ball over, worked out from total balls. For example, "3.4"
                // overs and 25 runs gives 6*3+4 = 22 balls, and 6*25/22 ≈ 6.82. The float cast
                // comes first so the division is not integer division.
                BbrEcon = (float) BallsPerOver * Integer.parseInt(BowlerRuns_arrList.get(bowler_pos)) / (BallsPerOver * intPart + dp);
            }
            BowlerEconomy_arrList.set(bowler_pos,"" + df.format(BbrEcon));

            Map<String, Object> childUpdates = new HashMap<>();

            String str_bowling_data= TextUtils.join(",",BowlingPID_arrList)+"`"+TextUtils.join(",",BowlerOvers_arrList)+"`"+TextUtils.join(",",BowlerMaiden_arrList)+"`"+
                    TextUtils.join(",",BowlerRuns_arrList)+"`"+TextUtils.join(",",BowlerWickets_arrList)+"`"+TextUtils.join(",",BowlerEconomy_arrList)+"`"+
                    TextUtils.join(",",BowlerDot_arrList)+"`"+TextUtils.join(",",Bowler4s_arrList)+"`"+TextUtils.join(",",Bowler6s_arrList)+"`"+
                    TextUtils.join(",", BowlerCareerMatches_arrList)+"`"+
                    TextUtils.join(",", BowlerCareerWickets_arrList)+"`"+TextUtils.join(",", BowlerCareerBBI_arrList)+"`"+
                    TextUtils.join(",", latestBBI_arrList)+"`"+
                    TextUtils.join(",", CurrentOverArray_arrList)+"`"+
                    TextUtils.join(",", FastestArray_arrList)+"`"+
                    TextUtils.join(",", Hattrick_arrList)+"`"+
                    TextUtils.join(",", BowlerExtrasWide_arrList)+"`"+TextUtils.join(",", BowlerExtrasNoBall_arrList)+
                    "`"+
                    TextUtils.join(",", BowlerHattrickState_arrList)+"`"+TextUtils.join(",", BowlerHattrickWicketIds_arrList);

            // Swaps the old bowler id for the new one in every section, not only the PID column,
            // so any other column that names the old id now names the new one. When both ids are
            // equal, the string is unchanged.
            str_bowling_data=str_bowling_data.replaceAll(previous_bp_id,bdtpid);
            childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/bowlingArr_data", str_bowling_data);

            // The lists are replaced with new instances and refilled from the rewritten string, so
            // in-memory state matches what is written, including the id swap.
            BowlingPID_arrList=new ArrayList<>();
            BowlerOvers_arrList=new ArrayList<>();
            BowlerMaiden_arrList=new ArrayList<>();
            BowlerRuns_arrList=new ArrayList<>();
            BowlerWickets_arrList=new ArrayList<>();
            BowlerEconomy_arrList=new ArrayList<>();
            BowlerDot_arrList=new ArrayList<>();
            Bowler4s_arrList=new ArrayList<>();
            Bowler6s_arrList=new ArrayList<>();
            latestBBI_arrList=new ArrayList<>();
            BowlerCareerMatches_arrList =new ArrayList<>();
            BowlerCareerWickets_arrList =new ArrayList<>();
            BowlerCareerBBI_arrList =new ArrayList<>();
            BowlerExtrasWide_arrList=new ArrayList<>();
            BowlerExtrasNoBall_arrList=new ArrayList<>();
            BowlerHattrickState_arrList=new ArrayList<>();
            BowlerHattrickWicketIds_arrList=new ArrayList<>();
            CurrentOverArray_arrList=new ArrayList<>();
            FastestArray_arrList=new ArrayList<>();
            Hattrick_arrList=new ArrayList<>();

            String[] bowl_arr;
            // Section indexes must match the join order above. 0-8 are the per-bowler stats, 9-11
            // are career figures, 12 is latestBBI, 13 is the current over, 14 is fastest, 15 is
            // hattrick, 16-17 are wides and no-balls, and 18-19 are hattrick state and wicket ids.
            // Adding a column means changing both the join and this parse.
            bowl_arr=str_bowling_data.split("`");
            if (bowl_arr.length>0){
                String[] splitStr0 = bowl_arr[0].split(",");
                Collections.addAll(BowlingPID_arrList, splitStr0);
                String[] splitStr1 = bowl_arr[1].split(",");
                Collections.addAll(BowlerOvers_arrList, splitStr1);
                String[] splitStr2 = bowl_arr[2].split(",");
                Collections.addAll(BowlerMaiden_arrList,splitStr2);
                String[] splitStr3 = bowl_arr[3].split(",");
                Collections.addAll(BowlerRuns_arrList,splitStr3);
                String[] splitStr4 = bowl_arr[4].split(",");
                Collections.addAll(BowlerWickets_arrList,splitStr4);
                String[] splitStr5 = bowl_arr[5].split(",");
                Collections.addAll(BowlerEconomy_arrList,splitStr5);
                String[] splitStr6 = bowl_arr[6].split(",");
                Collections.addAll(BowlerDot_arrList,splitStr6);
                String[] splitStr7 = bowl_arr[7].split(",");
                Collections.addAll(Bowler4s_arrList,splitStr7);
                String[] splitStr8 = bowl_arr[8].split(",");
                Collections.addAll(Bowler6s_arrList,splitStr8);
                String[] splitStr9 = bowl_arr[9].split(",");
                Collections.addAll(BowlerCareerMatches_arrList,splitStr9);
                String[] splitStr10 = bowl_arr[10].split(",");
                Collections.addAll(BowlerCareerWickets_arrList,splitStr10);
                String[] splitStr11 = bowl_arr[11].split(",");
                Collections.addAll(BowlerCareerBBI_arrList,splitStr11);
                String[] splitStr12 = bowl_arr[12].split(",");
                Collections.addAll(latestBBI_arrList,splitStr12);
                String[] splitStr13 = bowl_arr[13].split(",");
                Collections.addAll(CurrentOverArray_arrList,splitStr13);
                String[] splitStr14 = bowl_arr[14].split(",");
                Collections.addAll(FastestArray_arrList,splitStr14);
                String[] splitStr15 = bowl_arr[15].split(",");
                Collections.addAll(Hattrick_arrList,splitStr15);
                String[] splitStr16 = bowl_arr[16].split(",");
                Collections.addAll(BowlerExtrasWide_arrList,splitStr16);
                String[] splitStr17 = bowl_arr[17].split(",");
                Collections.addAll(BowlerExtrasNoBall_arrList,splitStr17);
                String[] splitStr18 = bowl_arr[18].split(",");
                Collections.addAll(BowlerHattrickState_arrList,splitStr18);
                String[] splitStr19 = bowl_arr[19].split(",");
                Collections.addAll(BowlerHattrickWicketIds_arrList,splitStr19);
            }
            // The id swap only needs to reach the match state, dismissals and commentary when the
            // bowler id changed. Otherwise only the bowling snapshot is rewritten.
            if (!previous_bp_id.equals(bdtpid)){

                // Packs the 15 scalar match fields so the id swap reaches them too. The split
                // below assigns the fields back by position, so this order and that assignment
                // order must stay identical.
                String String_data=Striker+","+Non_Striker+","+LastOverBowler+","+CurrentBowler+","+CanceledBowler+","+BowlerState+","+StrikerState+","+NonStrikerState
                        +","+InngState+","+LastOutBatsmen+","+chgBatsmenState+","+Winner+","+WinMargin+","+BatsmenPos1+","+BatsmenPos2;

                String_data=String_data.replaceAll(previous_bp_id,bdtpid);
                String str_splt[]=String_data.split(",");

                Striker=str_splt[0];
                Non_Striker=str_splt[1];
                LastOverBowler=str_splt[2];
                CurrentBowler=str_splt[3];
                CanceledBowler=str_splt[4];
                BowlerState=str_splt[5];
                StrikerState=str_splt[6];
                NonStrikerState=str_splt[7];
                InngState=str_splt[8];
                LastOutBatsmen=str_splt[9];
                chgBatsmenState=str_splt[10];
                Winner=str_splt[11];
                WinMargin=str_splt[12];
                BatsmenPos1=str_splt[13];
                BatsmenPos2=str_splt[14];

                // Entries in this list that name the old bowler id are rewritten to the new one
                // before batting_data is built from it.
                String String_data2=TextUtils.join(",",BatsmenOut_byBowler_arrList);
                String_data2= String_data2.replaceAll(previous_bp_id,bdtpid);
                BatsmenOut_byBowler_arrList=new ArrayList<>();
                String str_splt2[]=String_data2.split(",");
                Collections.addAll(BatsmenOut_byBowler_arrList, str_splt2);

                String batting_data=TextUtils.join(",",BattingPID_arrList)+"`"+TextUtils.join(",",BatsmenRuns_arrList)+
                        "`"+TextUtils.join(",",BatsmenBallsF_arrList)+"`"+TextUtils.join(",",BatsmenSR_arrList)+"`"+TextUtils.join(",",Batsmen4s_arrList)+"`"+
                        TextUtils.join(",",Batsmen6s_arrList)+"`"+TextUtils.join(",",BatsmenOutDetails_arrList)+"`"+TextUtils.join(",",BatsmenOut_byFielder_arrList)+"`"+
                        TextUtils.join(",",BatsmenOut_byFielder2_arrList)+"`"+TextUtils.join(",",BatsmenOut_byBowler_arrList)+"`"+
                        TextUtils.join(",",BatsmenCareerMatches_arrList)+"`"+TextUtils.join(",",BatsmenCareerRuns_arrList)+
                        "`"+TextUtils.join(",",BatsmenCareerHS_arrList)+"`"+TextUtils.join(",",WicketNo_arrList)+"`"+TextUtils.join(",",FallAtScore_arrList)+
                        "`"+TextUtils.join(",",FallAtOver_arrList)+"`"+TextUtils.join(",",PshipPartners1_arrList)+"`"+TextUtils.join(",",PshipPartners2_arrList)
                        +"`"+TextUtils.join(",",PartnershipRuns_arrList)+"`"+TextUtils.join(",",PartnershipBalls_arrList)+"`"+TextUtils.join(",",PartnershipOutDetails_arrList)+
                        "`"+TextUtils.join(",",PshipPartners1_runs_arrList)+"`"+TextUtils.join(",",PshipPartners2_runs_arrList)+"`"+
                        TextUtils.join(",",PshipPartners1_balls_arrList)+"`"+TextUtils.join(",",PshipPartners2_balls_arrList)+"`"+
                        TextUtils.join(",",BatsmenPshipRuns_arrList)+"`"+TextUtils.join(",",BatsmenPshipBalls_arrList);

                // Commentary rows that name the old bowler id are rewritten the same way before
                // Commentry_data is built from them.
                String String_data3=TextUtils.join(",",comBowler_arrList);
                String_data3= String_data3.replaceAll(previous_bp_id,bdtpid);
                comBowler_arrList=new ArrayList<>();
                String str_splt3[]=String_data3.split(",");
                Collections.addAll(comBowler_arrList, str_splt3);

                // The runs column is joined with "|" instead of ",", so anything reading this
                // section back must split it on "|".
                String Commentry_data=TextUtils.join(",",comBalls_arrList)+"`"+TextUtils.join(",",comBowler_arrList)+"`"+TextUtils.join(",",comStriker_arrList)+
                        "`"+TextUtils.join(",",comRuns_circle_arrList)+"`"+TextUtils.join("|",comRuns_arrList)+
                        "`"+TextUtils.join(",",comBallType_arrList)+"`"+TextUtils.join(",",comOutBatsmen_arrList);

                // Stats entries are joined with backticks here, not commas, and are split the same
                // way below.
                String Commentry_stats=TextUtils.join("`",comStatsComm_arrList);
                Commentry_stats= Commentry_stats.replaceAll(previous_bp_id,bdtpid);
                comStatsComm_arrList=new ArrayList<>();
                String str_splt4[]=Commentry_stats.split("`");
                for (int i=0;i<str_splt4.length;i++){
                    // Empty pieces are dropped. An empty list joins to "", which splits to one
                    // empty piece, so skipping it keeps the list empty.
                    if (!str_splt4[i].equals("")){
                        comStatsComm_arrList.add(str_splt4[i]);
                    }
                }

                // Every snapshot part goes under the same innings and UndoBalls key as the bowling
                // data, so the parts of one undo step stay together.
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/string_data", String_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/battingArr_data", batting_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/comntryArr_data", Commentry_data);
                childUpdates.put("/undo_ball_data/"+innings+"/"+UndoBalls+"/comntryArr_stat", Commentry_stats);
            }
            // All paths collected in childUpdates are sent in a single updateChildren call. When
            // the id is unchanged, only bowlingArr_data is in the map.
            liveMatchDB.updateChildren(childUpdates);
            Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
        }else if (innings.equals("1st")){
            String previous_bp_id=FI_BowlingPID_arrList.get(bowler_pos);
            FI_BowlingPID_arrList.set(bowler_pos,bdtpid);
            FI_BowlerOvers_arrList.set(bowler_pos,overs);
            FI_BowlerMaiden_arrList.set(bowler_pos,maidens);
            FI_BowlerRuns_arrList.set(bowler_pos,runs);
            FI_BowlerWickets_arrList.set(bowler_pos,wickets);
            FI_BowlerDot_arrList.set(bowler_pos,dot);
            FI_Bowler4s_arrList.set(bowler_pos,fours);
            FI_Bowler6s_arrList.set(bowler_pos,sixes);

            int intPart = (int)Double.parseDouble(FI_BowlerOvers_arrList.get(bowler_pos));
            double decimalPart =(double)Double.parseDouble(FI_BowlerOvers_arrList.get(bowler_pos)) - intPart;
            int dp =(int)Math.round(decimalPart*10);
            float BbrEcon;
            if (intPart <= 0 && dp <= 0) {
                BbrEcon = 0;
            } else {
                BbrEcon = (float) BallsPerOver * Integer.parseInt(FI_BowlerRuns_arrList.get(bowler_pos)) / (BallsPerOver * intPart + dp);
            }
            FI_BowlerEconomy_arrList.set(bowler_pos, "" + df.format(BbrEcon));


            Map<String, Object> childUpdates = new HashMap<>();

            // Uses the same 20-section layout as the current-innings string. Sections 12, 13, 18
            // and 19 are written as "-" because the first innings keeps no lists for them.
            FI_bowling_data = TextUtils.join(",", FI_BowlingPID_arrList) + "`" + TextUtils.join(",", FI_BowlerOvers_arrList) + "`" + TextUtils.join(",", FI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerRuns_arrList) + "`" + TextUtils.join(",", FI_BowlerWickets_arrList) + "`" + TextUtils.join(",", FI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerDot_arrList) + "`" + TextUtils.join(",", FI_Bowler4s_arrList) + "`" + TextUtils.join(",", FI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerCareerMatches_arrList) + "`" + TextUtils.join(",", FI_BowlerCareerWickets_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerCareerBBI_arrList) + "`-`-`" + TextUtils.join(",", FI_FastestArray_arrList) + "`" + TextUtils.join(",", FI_Hattrick_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasWide_arrList) + "`" + TextUtils.join(",", FI_BowlerExtrasNoBall_arrList) +
                    "`-`-";

            FI_bowling_data = FI_bowling_data.replaceAll(previous_bp_id, bdtpid);
            // This key is put again below when the id changes. The map keeps one entry per path,
            // so the later put overwrites this one.
            childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/bowlingArr_data", FI_bowling_data);

            FI_BowlingPID_arrList = new ArrayList<>();
            FI_BowlerOvers_arrList = new ArrayList<>();
            FI_BowlerMaiden_arrList = new ArrayList<>();
            FI_BowlerRuns_arrList = new ArrayList<>();
            FI_BowlerWickets_arrList = new ArrayList<>();
            FI_BowlerDot_arrList = new ArrayList<>();
            FI_Bowler4s_arrList = new ArrayList<>();
            FI_Bowler6s_arrList = new ArrayList<>();
            FI_BowlerCareerBBI_arrList = new ArrayList<>();
            FI_BowlerCareerMatches_arrList = new ArrayList<>();
            FI_BowlerCareerWickets_arrList = new ArrayList<>();
            FI_BowlerCareerEcon_arrList = new ArrayList<>();
            FI_BowlerExtrasWide_arrList = new ArrayList<>();
            FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
            FI_FastestArray_arrList = new ArrayList<>();
            FI_Hattrick_arrList = new ArrayList<>();
            FI_BowlerEconomy_arrList=new ArrayList<>();




            String[] bowl_arr;
            bowl_arr = FI_bowling_data.split("`");
            if (bowl_arr.length > 0) {
                String[] splitStr0 = bowl_arr[0].split(",");
                Collections.addAll(FI_BowlingPID_arrList, splitStr0);
                String[] splitStr1 = bowl_arr[1].split(",");
                Collections.addAll(FI_BowlerOvers_arrList, splitStr1);
                String[] splitStr2 = bowl_arr[2].split(",");
                Collections.addAll(FI_BowlerMaiden_arrList, splitStr2);
                String[] splitStr3 = bowl_arr[3].split(",");
                Collections.addAll(FI_BowlerRuns_arrList, splitStr3);
                String[] splitStr4 = bowl_arr[4].split(",");
                Collections.addAll(FI_BowlerWickets_arrList, splitStr4);
                String[] splitStr5 = bowl_arr[5].split(",");
                Collections.addAll(FI_BowlerEconomy_arrList, splitStr5);
                String[] splitStr6 = bowl_arr[6].split(",");
                Collections.addAll(FI_BowlerDot_arrList, splitStr6);
                String[] splitStr7 = bowl_arr[7].split(",");
                Collections.addAll(FI_Bowler4s_arrList, splitStr7);
                String[] splitStr8 = bowl_arr[8].split(",");
                Collections.addAll(FI_Bowler6s_arrList, splitStr8);
                String[] splitStr9 = bowl_arr[9].split(",");
                Collections.addAll(FI_BowlerCareerMatches_arrList, splitStr9);
                String[] splitStr10 = bowl_arr[10].split(",");
                Collections.addAll(FI_BowlerCareerWickets_arrList, splitStr10);
                String[] splitStr11 = bowl_arr[11].split(",");
                Collections.addAll(FI_BowlerCareerBBI_arrList, splitStr11);
                // Sections 12 and 13 are skipped because they only hold the "-" placeholders.
                // Sections 18 and 19 are not read back for the same reason.
                String[] splitStr14 = bowl_arr[14].split(",");
                Collections.addAll(FI_FastestArray_arrList, splitStr14);
                String[] splitStr15 = bowl_arr[15].split(",");
                Collections.addAll(FI_Hattrick_arrList, splitStr15);
                String[] splitStr16 = bowl_arr[16].split(",");
                Collections.addAll(FI_BowlerExtrasWide_arrList, splitStr16);
                String[] splitStr17 = bowl_arr[17].split(",");
                Collections.addAll(FI_BowlerExtrasNoBall_arrList, splitStr17);
            }

            if (!previous_bp_id.equals(bdtpid)) {

                String String_data2 = TextUtils.join(",", FI_BatsmenOut_byBowler_arrList);
                String_data2 = String_data2.replaceAll(previous_bp_id, bdtpid);
                FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String str_splt2[] = String_data2.split(",");
                Collections.addAll(FI_BatsmenOut_byBowler_arrList, str_splt2);

                FI_batting_data = TextUtils.join(",", FI_BattingPID_arrList) + "`" + TextUtils.join(",", FI_BatsmenRuns_arrList) +
                        "`" + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`" + TextUtils.join(",", FI_BatsmenSR_arrList) + "`" + TextUtils.join(",", FI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen6s_arrList) + "`" + TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`" + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`" + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenCareerMatches_arrList) + "`" + TextUtils.join(",", FI_BatsmenCareerRuns_arrList) +
                        "`" + TextUtils.join(",", FI_BatsmenCareerHS_arrList) + "`" + TextUtils.join(",", FI_WicketNo_arrList) + "`" + TextUtils.join(",", FI_FallAtScore_arrList) +
                        "`" + TextUtils.join(",", FI_FallAtOver_arrList) + "`" + TextUtils.join(",", FI_PshipPartners1_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_arrList)
                        + "`" + TextUtils.join(",", FI_PartnershipRuns_arrList) + "`" + TextUtils.join(",", FI_PartnershipBalls_arrList) + "`" + TextUtils.join(",", FI_PartnershipOutDetails_arrList) +
                        "`" + TextUtils.join(",", FI_PshipPartners1_runs_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_runs_arrList) + "`" +
                        TextUtils.join(",", FI_PshipPartners1_balls_arrList) + "`" + TextUtils.join(",", FI_PshipPartners2_balls_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenPshipRuns_arrList) + "`" + TextUtils.join(",", FI_BatsmenPshipBalls_arrList);

                // Unlike the current-innings branch, the id swap here is applied to the whole
                // joined batting string as well.
                FI_batting_data = FI_batting_data.replaceAll(previous_bp_id, bdtpid);

                String String_data3 = TextUtils.join(",", FI_comBowler_arrList);
                String_data3 = String_data3.replaceAll(previous_bp_id, bdtpid);
                FI_comBowler_arrList = new ArrayList<>();
                String str_splt3[] = String_data3.split(",");
                Collections.addAll(FI_comBowler_arrList, str_splt3);

                FI_Commentry_data = TextUtils.join(",", FI_comBalls_arrList) + "`" + TextUtils.join(",", FI_comBowler_arrList) + "`" + TextUtils.join(",", FI_comStriker_arrList) +
                        "`" + TextUtils.join(",", FI_comRuns_circle_arrList) + "`" + TextUtils.join("|", FI_comRuns_arrList) +
                        "`" + TextUtils.join(",", FI_comBallType_arrList) + "`" + TextUtils.join(",", FI_comOutBatsmen_arrList);

                // FI_Commentry_stats must already hold the serialized stats string, because it is
                // rewritten directly rather than rebuilt from a list. A null value throws here.
                FI_Commentry_stats = FI_Commentry_stats.replaceAll(previous_bp_id, bdtpid);
                FI_comStats_arrList = new ArrayList<>();
                // As in the current-innings branch, empty pieces from the backtick split are
                // skipped.
                String str_splt4[] = FI_Commentry_stats.split("`");
                for (int i = 0; i < str_splt4.length; i++) {
                    if (!str_splt4[i].equals("")) {
                        FI_comStats_arrList.add(str_splt4[i]);
                    }
                }

                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/bowlingArr_data", FI_bowling_data);
                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/comntryArr_data", FI_Commentry_data);
                childUpdates.put("/undo_ball_data/" + innings + "/" + FIUndoBalls + "/comntryArr_stat", FI_Commentry_stats);
            }
            liveMatchDB.updateChildren(childUpdates);
            Toast.makeText(activity, "Updated successfully", Toast.LENGTH_SHORT).show();
        }

        // Always returns true, including when innings matches neither branch and nothing is
        // changed.
        return true;
    }

}
