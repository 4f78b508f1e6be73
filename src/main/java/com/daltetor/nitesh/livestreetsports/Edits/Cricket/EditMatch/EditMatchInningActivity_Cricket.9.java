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
 * Activity whose public static fields hold the scorecard of the match being edited, so other
 * screens can read and change them directly. The Batsmen*, Bowler* and FI_* lists are parallel:
 * index i in each list of a group describes the same player, and every entry is kept as a String,
 * numbers included.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenCareerHS_arrList;
    public static ArrayList<String> BatsmenCareerMatches_arrList;
    public static ArrayList<String> BatsmenCareerRuns_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    /**
     * Crease positions as player ids, with "-" meaning empty. They are copied into the
     * comma-separated match string, so a value must not contain a comma.
     */
    public static String BatsmenPos1 = "-";
    public static String BatsmenPos2 = "-";
    public static ArrayList<String> BatsmenPshipBalls_arrList;
    public static ArrayList<String> BatsmenPshipRuns_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlerCareerBBI_arrList;
    public static ArrayList<String> BowlerCareerMatches_arrList;
    public static ArrayList<String> BowlerCareerWickets_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerHattrickState_arrList;
    public static ArrayList<String> BowlerHattrickWicketIds_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    /**
     * Also carried in the comma-separated match string, so it must stay free of commas.
     */
    public static String BowlerState = "not added";
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static String CanceledBowler = "-";
    public static String CurrentBowler = "-";
    public static ArrayList<String> CurrentOverArray_arrList;
    /**
     * Undo slot number used in the database path when a first-inning batter is edited. The current
     * inning uses UndoBalls instead.
     */
    public static int FIUndoBalls;

    //First Inning Batting Data ArrayList
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenCareerHS_arrList;
    public static ArrayList<String> FI_BatsmenCareerMatches_arrList;
    public static ArrayList<String> FI_BatsmenCareerRuns_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenPshipBalls_arrList;
    public static ArrayList<String> FI_BatsmenPshipRuns_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;
    public static ArrayList<String> FI_BowlerCareerBBI_arrList;
    public static ArrayList<String> FI_BowlerCareerEcon_arrList;
    public static ArrayList<String> FI_BowlerCareerMatches_arrList;
    public static ArrayList<String> FI_BowlerCareerWickets_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static String FI_Commentry_data;
    public static String FI_Commentry_stats;
    public static ArrayList<String> FI_FallAtOver_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FastestArray_arrList;
    public static ArrayList<String> FI_Hattrick_arrList;
    public static ArrayList<String> FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PartnershipOutDetails_arrList;



    /**
     * Replaces one batter's row in the chosen inning's scorecard and saves the result under that
     * inning's undo slot. pos must be a valid index into the batting lists, or get/set throws.
     * Value_1 and Value_2 must parse as integers, because they are read back for the strike rate.
     * Value_1..4 are runs, balls, 4s and 6s, Value_5 is the player id, Value_6 and Value_7 are
     * fielders and Value_8 is the out detail. If the id in Value_5 differs from the stored one,
     * every copy of the old id in that inning's data is rewritten to the new id.
     */
    public static boolean updateBatsmenDetails(int pos, String Ining, String Value_1, String Value_2, String Value_3,
                                               String Value_4, String Value_5, String Value_6, String Value_7,
                                               String Value_8, Activity ActFrom){

        // The live lists are edited only when Ining names the current inning; otherwise only "1st"
        // is handled. Any other label changes nothing and shows no toast. currentInning must be
        // non-null here.
        if(EditMatchInningActivity_Cricket.currentInning.equals(Ining)){
            //current Inning
            String Batsman_ID_Past=BattingPID_arrList.get(pos);

            // set overwrites in place, so the row keeps its index and the parallel lists stay
            // aligned.
            BattingPID_arrList.set(pos,Value_5);
            BatsmenRuns_arrList.set(pos,Value_1);
            BatsmenBallsF_arrList.set(pos,Value_2);
            Batsmen4s_arrList.set(pos,Value_3);
            Batsmen6s_arrList.set(pos,Value_4);

            BatsmenOut_byFielder_arrList.set(pos,Value_6);
            BatsmenOut_byFielder2_arrList.set(pos,Value_7);
            BatsmenOutDetails_arrList.set(pos,Value_8);


            // The cast makes this a float division of runs*100 by balls. For example, 45 runs off
            // 30 balls gives 4500 / 30 = 150.0, which is then formatted through df.
            float batsmenStrikeRate = (float) (Integer.parseInt(BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(BatsmenBallsF_arrList.get(pos));
            String SR = String.valueOf(df.format(batsmenStrikeRate));
            BatsmenSR_arrList.set(pos, SR);


            Map<String, Object> undoBallData = new HashMap<>();
            // Serializes the whole batting card as 27 backtick-separated fields, with commas
            // inside each field. The order here fixes the token indices 0..26 read back below.
            // Adding or moving a field means changing both places, and the values must never
            // contain a comma or a backtick.
            String ScoreCardBatter =TextUtils.join(",", BattingPID_arrList) + "`"
                    + TextUtils.join(",", BatsmenRuns_arrList) + "`"
                    + TextUtils.join(",", BatsmenBallsF_arrList) + "`"
                    + TextUtils.join(",", BatsmenSR_arrList) + "`"
                    + TextUtils.join(",", Batsmen4s_arrList) + "`"
                    + TextUtils.join(",", Batsmen6s_arrList) + "`"

                    + TextUtils.join(",", BatsmenOutDetails_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byFielder_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byFielder2_arrList) + "`"
                    + TextUtils.join(",", BatsmenOut_byBowler_arrList) + "`"

                    + TextUtils.join(",", BatsmenCareerMatches_arrList) + "`"
                    + TextUtils.join(",", BatsmenCareerRuns_arrList) + "`"
                    + TextUtils.join(",", BatsmenCareerHS_arrList) + "`"

                    + TextUtils.join(",", WicketNo_arrList)+ "`"
                    + TextUtils.join(",", FallAtScore_arrList)+ "`"
                    + TextUtils.join(",", FallAtOver_arrList)+ "`"

                    + TextUtils.join(",", PshipPartners1_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_arrList)+ "`"
                    + TextUtils.join(",", PartnershipRuns_arrList)+ "`"
                    + TextUtils.join(",", PartnershipBalls_arrList)+ "`"
                    + TextUtils.join(",", PartnershipOutDetails_arrList)+ "`"

                    + TextUtils.join(",", PshipPartners1_runs_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_runs_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners1_balls_arrList)+ "`"
                    + TextUtils.join(",", PshipPartners2_balls_arrList)+ "`"

                    + TextUtils.join(",", BatsmenPshipRuns_arrList)+ "`"
                    + TextUtils.join(",", BatsmenPshipBalls_arrList);
            // Swap the old player id for the new one throughout the serialized scorecard
            ScoreCardBatter = ScoreCardBatter.replaceAll(Batsman_ID_Past,Value_5);

            // The batting card is always saved, even when the player id did not change, so edits
            // to runs or balls alone still reach the undo slot.
            undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/battingArr_data",ScoreCardBatter);

            // The lists are replaced rather than cleared and refilled from the rewritten string,
            // so the swapped id appears in every list. Code that kept a reference to an old list
            // keeps seeing the old contents.
            EditMatchInningActivity_Cricket.BattingPID_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenSR_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.Batsmen4s_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.Batsmen6s_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.WicketNo_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FallAtScore_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FallAtOver_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.PshipPartners1_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipBalls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList = new ArrayList<>();

            // Token k comes from the k-th joined list above. For example, tokensBatter[13] is
            // WicketNo and tokensBatter[26] is BatsmenPshipBalls.
            String[] tokensBatter = ScoreCardBatter.split("`");
            // split drops trailing empty tokens, so this guard is false only when every field is
            // empty.
            if(tokensBatter.length>0){
                String[] BattingPID_arr = tokensBatter[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, BattingPID_arr);
                String[] BatsmenRuns_arr = tokensBatter[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, BatsmenRuns_arr);
                String[] BatsmenBalls_arr = tokensBatter[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, BatsmenBalls_arr);
                String[] BatsmenSR_arr = tokensBatter[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, BatsmenSR_arr);
                String[] Batsmen4s_arr = tokensBatter[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, Batsmen4s_arr);
                String[] Batsmen6s_arr = tokensBatter[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, Batsmen6s_arr);

                String[] BatsmenOutDetails_arr = tokensBatter[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, BatsmenOutDetails_arr);
                String[] BatsmenOutByFielder_arr = tokensBatter[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, BatsmenOutByFielder_arr);
                String[] BatsmenOutByFielder2_arr = tokensBatter[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, BatsmenOutByFielder2_arr);
                String[] BatsmenOutByBowler_arr = tokensBatter[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, BatsmenOutByBowler_arr);

                String[] BatsmenCareerMatches_arr = tokensBatter[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, BatsmenCareerMatches_arr);
                String[] BatsmenCareerRuns_arr = tokensBatter[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, BatsmenCareerRuns_arr);
                String[] BatsmenCareerHS_arr = tokensBatter[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, BatsmenCareerHS_arr);

                String[] WicketNo_arr = tokensBatter[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, WicketNo_arr);
                String[] FallAtScore_arr = tokensBatter[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, FallAtScore_arr);
                String[] FallAtOver_arr = tokensBatter[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, FallAtOver_arr);

                String[] PshipPartners1_arr = tokensBatter[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, PshipPartners1_arr);
                String[] PshipPartners2_arr = tokensBatter[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, PshipPartners2_arr);
                String[] PartnershipRuns_arr = tokensBatter[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, PartnershipRuns_arr);
                String[] PartnershipBalls_arr = tokensBatter[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, PartnershipBalls_arr);
                String[] PartnershipOutDetails_arr = tokensBatter[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, PartnershipOutDetails_arr);

                String[] PshipPartners1_runs_arr = tokensBatter[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, PshipPartners1_runs_arr);
                String[] PshipPartners2_runs_arr = tokensBatter[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, PshipPartners2_runs_arr);
                String[] PshipPartners1_balls_arr = tokensBatter[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, PshipPartners1_balls_arr);
                String[] PshipPartners2_balls_arr = tokensBatter[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, PshipPartners2_balls_arr);

                String[] BatsmenPshipRuns_arr = tokensBatter[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, BatsmenPshipRuns_arr);
                String[] BatsmenPshipBalls_arr = tokensBatter[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, BatsmenPshipBalls_arr);


            }

            // The remaining steps run only for a player swap. For a stats-only edit, the match
            // string, bowling card and commentary are left as they are and are not written.
            if(!(Batsman_ID_Past.equals(Value_5))){

                // Only a batter who is not out holds a crease slot, so only then does the new id
                // take over a striker position.
                if(Value_8.equals("not out")) {

                    // If the old id is not the striker, it is treated as the non-striker.
                    if (EditMatchInningActivity_Cricket.Striker.equals(Batsman_ID_Past)) {
                        EditMatchInningActivity_Cricket.Striker = Value_5;
                    } else {
                        EditMatchInningActivity_Cricket.Non_Striker = Value_5;
                    }
                    // The position fields mirror the striker and non-striker after the swap.
                    EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
                    EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;
                }

                // 15 comma-separated match-state fields. Their order must match the token indices
                // 0..14 read back below.
                String MatchStringData = EditMatchInningActivity_Cricket.Striker+","+EditMatchInningActivity_Cricket.Non_Striker+","+EditMatchInningActivity_Cricket.LastOverBowler
                        +","+EditMatchInningActivity_Cricket.CurrentBowler+","+EditMatchInningActivity_Cricket.CanceledBowler+","+EditMatchInningActivity_Cricket.BowlerState
                        +","+EditMatchInningActivity_Cricket.StrikerState+","+EditMatchInningActivity_Cricket.NonStrikerState+","+EditMatchInningActivity_Cricket.InngState
                        +","+EditMatchInningActivity_Cricket.LastOutBatsmen+","+EditMatchInningActivity_Cricket.chgBatsmenState+","+EditMatchInningActivity_Cricket.Winner+","+EditMatchInningActivity_Cricket.WinMargin
                        +","+EditMatchInningActivity_Cricket.BatsmenPos1+","+EditMatchInningActivity_Cricket.BatsmenPos2;
                // This also rewrites the old id wherever it appears in the other state fields, for
                // example as the last out batsman.
                MatchStringData = MatchStringData.replaceAll(Batsman_ID_Past,Value_5);

                // Each field is restored from its token index. This works only while the string
                // has exactly these 15 fields and no field holds a comma.
                String[] tokensMStrings = MatchStringData.split(",");
                EditMatchInningActivity_Cricket.Striker=tokensMStrings[0];
                EditMatchInningActivity_Cricket.Non_Striker=tokensMStrings[1];
                EditMatchInningActivity_Cricket.LastOverBowler=tokensMStrings[2];
                EditMatchInningActivity_Cricket.CurrentBowler=tokensMStrings[3];
                EditMatchInningActivity_Cricket.CanceledBowler=tokensMStrings[4];
                EditMatchInningActivity_Cricket.BowlerState=tokensMStrings[5];
                EditMatchInningActivity_Cricket.StrikerState=tokensMStrings[6];
                EditMatchInningActivity_Cricket.NonStrikerState=tokensMStrings[7];
                EditMatchInningActivity_Cricket.InngState=tokensMStrings[8];
                EditMatchInningActivity_Cricket.LastOutBatsmen=tokensMStrings[9];
                EditMatchInningActivity_Cricket.chgBatsmenState=tokensMStrings[10];
                EditMatchInningActivity_Cricket.Winner=tokensMStrings[11];
                EditMatchInningActivity_Cricket.WinMargin=tokensMStrings[12];
                EditMatchInningActivity_Cricket.BatsmenPos1=tokensMStrings[13];
                EditMatchInningActivity_Cricket.BatsmenPos2=tokensMStrings[14];

                // Serializes the bowling card as 20 backtick-separated fields, indices 0..19, read
                // back in the same order below. The old batter's id can appear here too, for
                // example in the hat-trick wicket ids.
                String ScoreCardBowler =TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList);

                // Every occurrence of the old id in any bowling field is replaced before the lists
                // are rebuilt.
                ScoreCardBowler = ScoreCardBowler.replaceAll(Batsman_ID_Past,Value_5);


                // The bowling lists are rebuilt from the rewritten string, the same way as the
                // batting lists.
                EditMatchInningActivity_Cricket.BowlingPID_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerOvers_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerRuns_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerDot_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Bowler4s_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Bowler6s_arrList = new ArrayList<>();

                // Field 12 of the bowling string fills latestBBI, so its place between career BBI
                // (11) and the current over (13) must not change.
                EditMatchInningActivity_Cricket.latestBBI_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList = new ArrayList<>();

                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList = new ArrayList<>();

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FastestArray_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.Hattrick_arrList = new ArrayList<>();

                String[] tokensBowler = ScoreCardBowler.split("`");
                if(tokensBowler.length>0){
                    String[] BowlingPIDs_arr = tokensBowler[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, BowlingPIDs_arr);
                    String[] OverArray_arr = tokensBowler[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, OverArray_arr);
                    String[] MaidenArray_arr = tokensBowler[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, MaidenArray_arr);
                    String[] RunsArray_arr = tokensBowler[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, RunsArray_arr);
                    String[] WicketsArray_arr = tokensBowler[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, WicketsArray_arr);
                    String[] EconomyArray_arr = tokensBowler[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, EconomyArray_arr);
                    String[] DotArray_arr = tokensBowler[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, DotArray_arr);
                    String[] FourArray_arr = tokensBowler[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, FourArray_arr);
                    String[] SixArray_arr = tokensBowler[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, SixArray_arr);

                    String[] BowlerCareerMatches_arr = tokensBowler[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, BowlerCareerMatches_arr);
                    String[] BowlerCareerWickets_arr = tokensBowler[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, BowlerCareerWickets_arr);
                    String[] BowlerCareerBest_arr = tokensBowler[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, BowlerCareerBest_arr);
                    String[] BowlerOverBest_arr = tokensBowler[12].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, BowlerOverBest_arr);

                    String[] BowlerCurrentOver_arr = tokensBowler[13].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, BowlerCurrentOver_arr);
                    String[] BowlerFastest_arr = tokensBowler[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, BowlerFastest_arr);
                    String[] BowlerHattrick_arr = tokensBowler[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, BowlerHattrick_arr);

                    String[] BowlerExtrasWide_arr = tokensBowler[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, BowlerExtrasWide_arr);
                    String[] BowlerExtrasNB_arr = tokensBowler[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, BowlerExtrasNB_arr);
                    String[] BowlerHattrickState_arr = tokensBowler[18].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, BowlerHattrickState_arr);
                    String[] BowlerHattrickWicketIds_arr = tokensBowler[19].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, BowlerHattrickWicketIds_arr);
                }

                // Serializes the commentary as 7 backtick-separated fields. The runs field is
                // joined with "|" instead of ",", so its entries may contain commas.
                String Comntry_data =TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                        + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
                // The old id is swapped in the bowler, striker and out-batsman columns alike.
                Comntry_data = Comntry_data.replaceAll(Batsman_ID_Past,Value_5);


                // The commentary lists are rebuilt from the rewritten string, in the same field
                // order as the join above.
                EditMatchInningActivity_Cricket.comBalls_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.comBowler_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.comStriker_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comRuns_circle_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comRuns_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comBallType_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList =new ArrayList<>();

                String[] tokensComntry = Comntry_data.split("`");
                if(tokensComntry.length>0){
                    String[] comBalls_arrList_arr = tokensComntry[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, comBalls_arrList_arr);
                    String[] comBowler_arr = tokensComntry[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, comBowler_arr);
                    String[] comStriker_arr = tokensComntry[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, comStriker_arr);
                    String[] comRuns_circle_arr = tokensComntry[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, comRuns_circle_arr);
                    // split takes a regular expression, so the pipe is escaped. A bare "|" would
                    // split between every character.
                    String[] comRuns_arr = tokensComntry[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, comRuns_arr);
                    String[] comBallType_arr = tokensComntry[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, comBallType_arr);
                    String[] comOutBatsmen_arr = tokensComntry[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, comOutBatsmen_arr);
                }

                // Each stats entry is one backtick-separated token, so an entry must not contain a
                // backtick.
                String Comntry_stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);
                Comntry_stats = Comntry_stats.replaceAll(Batsman_ID_Past, Value_5);


                EditMatchInningActivity_Cricket.comStatsComm_arrList = new ArrayList<>();

                // Rebuilds the stats list from the rewritten string.
                String[] tokensComntryStats = Comntry_stats.split("`");
                for (int i = 0; i < tokensComntryStats.length; i++) {
                    // An empty list joins to "", and that splits to one empty token. Skipping
                    // blanks keeps the rebuilt list empty instead of holding one "" entry.
                    if (!tokensComntryStats[i].equals("")) {
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add(tokensComntryStats[i]);
                    }
                }

                // The match string, bowling card and commentary go into the same update map as the
                // batting card, all under the current undo slot.
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/string_data",MatchStringData);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/bowlingArr_data",ScoreCardBowler);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/comntryArr_data",Comntry_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+UndoBalls+"/comntryArr_stat",Comntry_stats);

            }

            // All collected paths go out in one updateChildren call. The map holds one entry for a
            // stats-only edit and five for a player swap.
            liveMatchDB.updateChildren(undoBallData);

            // The toast is shown right after updateChildren returns. Nothing here waits for or
            // checks the outcome of the write.
            Toast.makeText(ActFrom,"Updated successfully",Toast.LENGTH_SHORT).show();

        }else if(Ining.equals("1st")){

            // First-inning edit: the same steps run on the FI_* lists, with FIUndoBalls as the
            // undo slot. This branch has no striker or match-string step.
            String Batsman_ID_Past=FI_BattingPID_arrList.get(pos);

            // Each field is set by index, so the row keeps its position in every FI list.
            FI_BatsmenRuns_arrList.set(pos,Value_1);
            FI_BatsmenBallsF_arrList.set(pos,Value_2);
            FI_Batsmen4s_arrList.set(pos,Value_3);
            FI_Batsmen6s_arrList.set(pos,Value_4);
            FI_BattingPID_arrList.set(pos,Value_5);
            FI_BatsmenOut_byFielder_arrList.set(pos,Value_6);
            FI_BatsmenOut_byFielder2_arrList.set(pos,Value_7);
            FI_BatsmenOutDetails_arrList.set(pos,Value_8);

            // Same float division as in the current-inning branch. For example, 12 runs off 8
            // balls gives 1200 / 8 = 150.0.
            float  batsmenStrikeRate = (float) (Integer.parseInt(FI_BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(FI_BatsmenBallsF_arrList.get(pos));
            String SR = String.valueOf(df.format(batsmenStrikeRate));
            FI_BatsmenSR_arrList.set(pos, SR);

            Map<String, Object> undoBallData = new HashMap<>();

            // The serialized card is kept in FI_batting_data, using the same 27-field layout and
            // order as the current-inning batting string.
            FI_batting_data = TextUtils.join(",", FI_BattingPID_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenRuns_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenSR_arrList) + "`"
                    + TextUtils.join(",", FI_Batsmen4s_arrList) + "`"
                    + TextUtils.join(",", FI_Batsmen6s_arrList) + "`"

                    + TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`"

                    + TextUtils.join(",", FI_BatsmenCareerMatches_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenCareerRuns_arrList) + "`"
                    + TextUtils.join(",", FI_BatsmenCareerHS_arrList) + "`"

                    + TextUtils.join(",", FI_WicketNo_arrList)+ "`"
                    + TextUtils.join(",", FI_FallAtScore_arrList)+ "`"
                    + TextUtils.join(",", FI_FallAtOver_arrList)+ "`"

                    + TextUtils.join(",", FI_PshipPartners1_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipRuns_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipBalls_arrList)+ "`"
                    + TextUtils.join(",", FI_PartnershipOutDetails_arrList)+ "`"

                    + TextUtils.join(",", FI_PshipPartners1_runs_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_runs_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners1_balls_arrList)+ "`"
                    + TextUtils.join(",", FI_PshipPartners2_balls_arrList)+ "`"

                    + TextUtils.join(",", FI_BatsmenPshipRuns_arrList)+ "`"
                    + TextUtils.join(",", FI_BatsmenPshipBalls_arrList);
            FI_batting_data = FI_batting_data.replaceAll(Batsman_ID_Past,Value_5);

            // The first inning's batting card is always written, whether or not the id changed.
            undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/battingArr_data",FI_batting_data);


            // The FI batting lists are replaced and refilled from the rewritten string, so the new
            // id appears in every list.
            EditMatchInningActivity_Cricket.FI_BattingPID_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList = new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_WicketNo_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_FallAtScore_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_FallAtOver_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList= new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList= new ArrayList<>();

            EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList = new ArrayList<>();
            EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList = new ArrayList<>();


            // Token indices match the join order in FI_batting_data, 0..26.
            String[] tokensBatterFI = FI_batting_data.split("`");
            if(tokensBatterFI.length>0){
                String[] BattingPID_arr = tokensBatterFI[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BattingPID_arrList, BattingPID_arr);
                String[] BatsmenRuns_arr = tokensBatterFI[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList, BatsmenRuns_arr);
                String[] BatsmenBalls_arr = tokensBatterFI[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList, BatsmenBalls_arr);
                String[] BatsmenSR_arr = tokensBatterFI[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList, BatsmenSR_arr);
                String[] Batsmen4s_arr = tokensBatterFI[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList, Batsmen4s_arr);
                String[] Batsmen6s_arr = tokensBatterFI[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList, Batsmen6s_arr);

                String[] BatsmenOutDetails_arr = tokensBatterFI[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList, BatsmenOutDetails_arr);
                String[] BatsmenOutByFielder_arr = tokensBatterFI[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList, BatsmenOutByFielder_arr);
                String[] BatsmenOutByFielder2_arr = tokensBatterFI[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList, BatsmenOutByFielder2_arr);
                String[] BatsmenOutByBowler_arr = tokensBatterFI[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList, BatsmenOutByBowler_arr);

                String[] BatsmenCareerMatches_arr = tokensBatterFI[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList, BatsmenCareerMatches_arr);
                String[] BatsmenCareerRuns_arr = tokensBatterFI[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList, BatsmenCareerRuns_arr);
                String[] BatsmenCareerHS_arr = tokensBatterFI[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList, BatsmenCareerHS_arr);

                String[] WicketNo_arr = tokensBatterFI[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_WicketNo_arrList, WicketNo_arr);
                String[] FallAtScore_arr = tokensBatterFI[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList, FallAtScore_arr);
                String[] FallAtOver_arr = tokensBatterFI[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList, FallAtOver_arr);

                String[] PshipPartners1_arr = tokensBatterFI[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList, PshipPartners1_arr);
                String[] PshipPartners2_arr = tokensBatterFI[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList, PshipPartners2_arr);
                String[] PartnershipRuns_arr = tokensBatterFI[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList, PartnershipRuns_arr);
                String[] PartnershipBalls_arr = tokensBatterFI[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList, PartnershipBalls_arr);
                String[] PartnershipOutDetails_arr = tokensBatterFI[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList, PartnershipOutDetails_arr);

                String[] PshipPartners1_runs_arr = tokensBatterFI[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList, PshipPartners1_runs_arr);
                String[] PshipPartners2_runs_arr = tokensBatterFI[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList, PshipPartners2_runs_arr);
                String[] PshipPartners1_balls_arr = tokensBatterFI[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList, PshipPartners1_balls_arr);
                String[] PshipPartners2_balls_arr = tokensBatterFI[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList, PshipPartners2_balls_arr);

                String[] BatsmenPshipRuns_arr = tokensBatterFI[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList, BatsmenPshipRuns_arr);
                String[] BatsmenPshipBalls_arr = tokensBatterFI[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList, BatsmenPshipBalls_arr);

            }

            // First-inning bowling and commentary are touched only when the player id changes.
            if(!(Batsman_ID_Past.equals(Value_5))){



                // Unlike the current-inning branch, the bowling lists are rebuilt from the stored
                // FI_bowling_data string, not by joining the lists. That string must already be
                // loaded and use the 20-field bowling layout.
                EditMatchInningActivity_Cricket.FI_BowlingPID_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerDot_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Bowler4s_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Bowler6s_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerCareerEcon_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_FastestArray_arrList= new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_Hattrick_arrList= new ArrayList<>();

                EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList = new ArrayList<>();

                // FI_bowling_data must be non-null here. The rewritten string is what is saved to
                // the undo slot below.
                FI_bowling_data = FI_bowling_data.replaceAll(Batsman_ID_Past,Value_5);

                // Token indices follow the bowling layout: 0..11 map to the lists below and 14..17
                // to fastest, hat-trick, wides and no-balls.
                String[] tokensBowlerFI = FI_bowling_data.split("`");
                if(tokensBowlerFI.length>0){
                    String[] BowlingPIDs_arr = tokensBowlerFI[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList, BowlingPIDs_arr);
                    String[] OverArray_arr = tokensBowlerFI[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList, OverArray_arr);
                    String[] MaidenArray_arr = tokensBowlerFI[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList, MaidenArray_arr);
                    String[] RunsArray_arr = tokensBowlerFI[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList, RunsArray_arr);
                    String[] WicketsArray_arr = tokensBowlerFI[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList, WicketsArray_arr);
                    String[] EconomyArray_arr = tokensBowlerFI[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList, EconomyArray_arr);
                    String[] DotArray_arr = tokensBowlerFI[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList, DotArray_arr);
                    String[] FourArray_arr = tokensBowlerFI[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList, FourArray_arr);
                    String[] SixArray_arr = tokensBowlerFI[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList, SixArray_arr);

                    String[] BowlerCareerMatches_arr = tokensBowlerFI[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList, BowlerCareerMatches_arr);
                    String[] BowlerCareerWickets_arr = tokensBowlerFI[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList, BowlerCareerWickets_arr);
                    String[] BowlerCareerBest_arr = tokensBowlerFI[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList, BowlerCareerBest_arr);


                    // Tokens 12 and 13 have no first-inning list, so they are skipped, but they
                    // stay in FI_bowling_data and are saved with it.
                    String[] BowlerFastest_arr = tokensBowlerFI[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_FastestArray_arrList, BowlerFastest_arr);
                    String[] BowlerHattrick_arr = tokensBowlerFI[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_Hattrick_arrList, BowlerHattrick_arr);

                    // Tokens 18 and 19 are not loaded into lists, but they remain in the saved
                    // string.
                    String[] BowlerExtrasWideArr = tokensBowlerFI[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList,BowlerExtrasWideArr);
                    String[] BowlerExtrasNoBallArr = tokensBowlerFI[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList, BowlerExtrasNoBallArr);
                }

                // FI_Commentry_data must be non-null. It is rewritten in place and then parsed, so
                // the saved string and the lists agree.
                FI_Commentry_data = FI_Commentry_data.replaceAll(Batsman_ID_Past,Value_5);


                EditMatchInningActivity_Cricket.FI_comBalls_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comBowler_arrList =new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comStriker_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comRuns_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comBallType_arrList = new ArrayList<>();
                EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList =new ArrayList<>();

                // Same 7-field commentary layout as the current inning, with the runs field at
                // index 4.
                String[] tokensComntryFI = FI_Commentry_data.split("`");
                if(tokensComntryFI.length>0){
                    String[] comBalls_arrList_arr = tokensComntryFI[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBalls_arrList, comBalls_arrList_arr);
                    String[] comBowler_arr = tokensComntryFI[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBowler_arrList, comBowler_arr);
                    String[] comStriker_arr = tokensComntryFI[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comStriker_arrList, comStriker_arr);
                    String[] comRuns_circle_arr = tokensComntryFI[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList, comRuns_circle_arr);
                    // The escaped pipe matches the "|" separator used for the runs field.
                    String[] comRuns_arr = tokensComntryFI[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_arrList, comRuns_arr);
                    String[] comBallType_arr = tokensComntryFI[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comBallType_arrList, comBallType_arr);
                    String[] comOutBatsmen_arr = tokensComntryFI[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList, comOutBatsmen_arr);
                }

                // FI_Commentry_stats must be non-null. It is rewritten in place before being
                // split.
                FI_Commentry_stats = FI_Commentry_stats.replaceAll(Batsman_ID_Past, Value_5);


                EditMatchInningActivity_Cricket.FI_comStats_arrList = new ArrayList<>();

                // The stats string is split on backticks, and blank tokens are dropped, so an
                // empty string leaves the list empty.
                String[] tokensComntryStatsFI = FI_Commentry_stats.split("`");
                for (int i = 0; i < tokensComntryStatsFI.length; i++) {
                    if (!tokensComntryStatsFI[i].equals("")) {
                        EditMatchInningActivity_Cricket.FI_comStats_arrList.add(tokensComntryStatsFI[i]);
                    }
                }

                // Saved under the first inning's undo slot, next to the batting card written
                // earlier.
                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/bowlingArr_data",FI_bowling_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/comntryArr_data",FI_Commentry_data);
                undoBallData.put("/undo_ball_data/"+Ining+"/"+FIUndoBalls+"/comntryArr_stat",FI_Commentry_stats);

            }

            // One updateChildren call for every path collected for the first inning.
            liveMatchDB.updateChildren(undoBallData);

            Toast.makeText(ActFrom,"Updated successfully",Toast.LENGTH_SHORT).show();



        }

        // Always returns true, including when no branch ran.
        return true;
    }
}
