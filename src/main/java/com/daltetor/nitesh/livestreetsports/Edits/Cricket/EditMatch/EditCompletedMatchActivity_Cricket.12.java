package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity for editing a completed cricket match: updates a bowler's figures for an innings
 * and wires up the vMix summary buttons.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    /**
     * These are static, so this state is shared by every instance and outlives any single
     * activity.
     */
    public static DatabaseReference matchDatabase;
    public static String SI_hattrick_data, FI_hattrick_data, FI_Commentry_stats, SI_Commentry_stats, FI_Commentry_data, SI_Commentry_data;
    /**
     * This value turns overs into balls and scales economy to runs per over. The ball digit in an
     * overs value is expected to stay below it.
     */
    public static int BallsPerOver = 6;
    public static TextView tv_bowlSummary_1st,btn_showPom1,btn_showPom2;
    public static TextView tv_bowlSummary_2nd,tv_batSummary_1st,tv_batSummary_2nd;
    public static LinearLayout LL_bowlSummary_1st,LL_bowlSummary_2nd,LL_batSummary_1st,LL_batSummary_2nd;
    public static TextView btn_matchSummary;
    /**
     * Only the economy value passes through df before it is stored as text.
     */
    public static DecimalFormat df;
    ImageView img_bowlSummary_1st,img_bowlSummary_2nd, img_batSummary_1st, img_batSummary_2nd;
    /**
     * The FI lists serve innings "1st" and the SI lists serve every other innings value. Within
     * one innings, the lists are parallel: the same index is the same player row.
     */
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_WicketNo_arrList;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> SI_FallAtScore_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> SI_FallAtOver_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;
    public static ArrayList<String> SI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> SI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> SI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> SI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> SI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;
    public static ArrayList<String> SI_BowlerExtrasWide_arrList;
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    public static ArrayList<String> SI_BowlerExtrasNoBall_arrList;
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;


    /**
     * Overwrites one bowler's row in the chosen innings, recomputes that row's economy and writes
     * the innings back to the database. If the bowler id at that index changes, it also rewrites
     * the dismissal, hat-trick and commentary data. The index must be within the lists' size,
     * overs must parse as a number and runs_given as an integer, otherwise this throws. It always
     * returns true.
     */
    public static boolean updateBowlerDetails(int bowlerIndex, String innings, String overs,String mdns,String runs_given,String wkts,String dot,String _4s,String _6s,String b,Activity cc) {
        float economy = 0.0f;
        if(innings.equals("1st")) {
            String old_bowler_pid = FI_BowlingPID_arrList.get(bowlerIndex);
            String last_bowler_pid = b;
            FI_BowlingPID_arrList.set(bowlerIndex,last_bowler_pid);
            FI_BowlerOvers_arrList.set(bowlerIndex,overs);
            FI_BowlerMaiden_arrList.set(bowlerIndex,mdns);
            FI_BowlerRuns_arrList.set(bowlerIndex,runs_given);
            FI_BowlerWickets_arrList.set(bowlerIndex,wkts);
            FI_BowlerDot_arrList.set(bowlerIndex,dot);
            FI_Bowler4s_arrList.set(bowlerIndex,_4s);
            FI_Bowler6s_arrList.set(bowlerIndex,_6s);

            int bowlerOver = (int) Double.parseDouble(FI_BowlerOvers_arrList.get(bowlerIndex));
            // Overs use "O.B" notation, where the digit after the point counts balls. For example,
            // 3.4 gives 3 overs and 4 balls. Math.round absorbs floating error, since (3.4 - 3) *
            // 10 comes out just under 4.
            int bowlerBall = (int) Math.round((Double.parseDouble(FI_BowlerOvers_arrList.get(bowlerIndex)) - bowlerOver)*10);
            // For example, 3.4 overs gives 3 * 6 + 4 = 22 legal balls.
            int bowlerBallF = (bowlerOver * BallsPerOver + bowlerBall);
            // With zero balls the economy stays 0, instead of the Infinity or NaN a float division
            // would give.
            if(bowlerBallF>0) {
                // This is runs per over. For example, 30 runs off 22 balls gives 30 * 6 / 22,
                // about 8.18, before df formats it.
                economy = ((float) Integer.parseInt(FI_BowlerRuns_arrList.get(bowlerIndex)) * BallsPerOver) / (float) bowlerBallF;
            }
            FI_BowlerEconomy_arrList.set(bowlerIndex,""+ df.format(economy));

            Map<String, Object> values = new HashMap<>();
            // Each column is comma-joined and the columns are separated by backticks. This column
            // order is the layout of bowlingArr_data. All eleven lists are written at the same
            // length, and no value may contain a comma or a backtick.
            String bowlingData = TextUtils.join(",", FI_BowlingPID_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerOvers_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerRuns_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerWickets_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerDot_arrList) + "`" +
                    TextUtils.join(",", FI_Bowler4s_arrList) + "`"+
                    TextUtils.join(",", FI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasWide_arrList) + "`" +
                    TextUtils.join(",", FI_BowlerExtrasNoBall_arrList);
            // All keys are paths under matchDatabase, so updateChildren writes every changed field
            // in one multi-path update.
            values.put("/InningsDetails/" + innings + "/bowlingArr_data", bowlingData);
            // The batting, hat-trick and commentary data are rewritten only when the bowler
            // identity at this index changed.
            if(!old_bowler_pid.equals(last_bowler_pid)) {
                String data = TextUtils.join(",", FI_BatsmenOut_byBowler_arrList);
                // replaceAll treats old_bowler_pid as a regular expression and replaces every
                // match in the joined string.
                data = data.replaceAll(old_bowler_pid, last_bowler_pid);
                // This assigns a fresh list object, so any other holder of the previous list keeps
                // the old contents.
                FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String[] anArray = data.split(",");
                Collections.addAll(FI_BatsmenOut_byBowler_arrList, anArray);

                // The batting string uses the same comma and backtick layout with thirteen
                // columns. Only the byBowler column differs from what was loaded.
                String batsmenData = TextUtils.join(",", FI_BattingPID_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenRuns_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenBallsF_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenSR_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", FI_Batsmen6s_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOutDetails_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byFielder2_arrList) + "`" +
                        TextUtils.join(",", FI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", FI_WicketNo_arrList) + "`" +
                        TextUtils.join(",", FI_FallAtScore_arrList) + "`" +
                        TextUtils.join(",", FI_FallAtOver_arrList);
                //hattrick update
                FI_hattrick_data = FI_hattrick_data.replaceAll(old_bowler_pid, last_bowler_pid);
                //commentry  update
                FI_Commentry_data = FI_Commentry_data.replaceAll(old_bowler_pid, last_bowler_pid);
                // FI_hattrick_data, FI_Commentry_data and FI_Commentry_stats must be non-null
                // here, or this branch throws before anything is written.
                FI_Commentry_stats = FI_Commentry_stats.replaceAll(old_bowler_pid, last_bowler_pid);

                values.put("/InningsDetails/" + innings + "/battingArr_data", batsmenData);
                values.put("/InningsDetails/" + innings + "/hattrickArr_data", FI_hattrick_data);
                values.put("/InningsDetails/" + innings + "/Commentry_data", FI_Commentry_data);
                values.put("/InningsDetails/" + innings + "/Commentry_stats", FI_Commentry_stats);
            }
            // The write is queued without a completion listener. The toast below appears right
            // away, whatever the write's outcome.
            matchDatabase.updateChildren(values);

            Toast.makeText(cc,"Updated successfully", Toast.LENGTH_SHORT).show();
            // This redraws from the static lists just updated, not from the database.
            fill_Show_InningsData();
        }
        else
        {
            // Any innings value other than "1st" edits the SI lists. The same value still forms
            // the database path.
            String old_bowler_pid = SI_BowlingPID_arrList.get(bowlerIndex);
            String last_bowler_pid = b;
            SI_BowlingPID_arrList.set(bowlerIndex,last_bowler_pid);
            SI_BowlerOvers_arrList.set(bowlerIndex,overs);
            SI_BowlerMaiden_arrList.set(bowlerIndex,mdns);
            SI_BowlerRuns_arrList.set(bowlerIndex,runs_given);
            SI_BowlerWickets_arrList.set(bowlerIndex,wkts);
            SI_BowlerDot_arrList.set(bowlerIndex,dot);
            SI_Bowler4s_arrList.set(bowlerIndex,_4s);
            SI_Bowler6s_arrList.set(bowlerIndex,_6s);

            int bowlerOver = (int) Double.parseDouble(SI_BowlerOvers_arrList.get(bowlerIndex));
            int bowlerBall = (int) Math.round((Double.parseDouble(SI_BowlerOvers_arrList.get(bowlerIndex)) - bowlerOver)*10);
            int bowlerBallF = (bowlerOver * BallsPerOver + bowlerBall);
            if(bowlerBallF>0) {
                economy = ((float) Integer.parseInt(SI_BowlerRuns_arrList.get(bowlerIndex)) * BallsPerOver) / (float) bowlerBallF;
            }
            SI_BowlerEconomy_arrList.set(bowlerIndex,""+ df.format(economy));

            Map<String, Object> values = new HashMap<>();
            String bowlingData = TextUtils.join(",", SI_BowlingPID_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerOvers_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerMaiden_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerRuns_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerWickets_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerEconomy_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerDot_arrList) + "`" +
                    TextUtils.join(",", SI_Bowler4s_arrList) + "`"+
                    TextUtils.join(",", SI_Bowler6s_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerExtrasWide_arrList) + "`" +
                    TextUtils.join(",", SI_BowlerExtrasNoBall_arrList);
            values.put("/InningsDetails/" + innings + "/bowlingArr_data", bowlingData);
            // The same rewrite as the "1st" branch, applied to the SI lists and strings.
            if(!old_bowler_pid.equals(last_bowler_pid)) {
                String data = TextUtils.join(",", SI_BatsmenOut_byBowler_arrList);
                data = data.replaceAll(old_bowler_pid, last_bowler_pid);
                SI_BatsmenOut_byBowler_arrList = new ArrayList<>();
                String[] anArray = data.split(",");
                Collections.addAll(SI_BatsmenOut_byBowler_arrList, anArray);

                String batsmenData = TextUtils.join(",", SI_BattingPID_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenRuns_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenBallsF_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenSR_arrList) + "`" +
                        TextUtils.join(",", SI_Batsmen4s_arrList) + "`" +
                        TextUtils.join(",", SI_Batsmen6s_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOutDetails_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byFielder_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byFielder2_arrList) + "`" +
                        TextUtils.join(",", SI_BatsmenOut_byBowler_arrList) + "`" +
                        TextUtils.join(",", SI_WicketNo_arrList) + "`" +
                        TextUtils.join(",", SI_FallAtScore_arrList) + "`" +
                        TextUtils.join(",", SI_FallAtOver_arrList);

                //hattrick update
                SI_hattrick_data = SI_hattrick_data.replaceAll(old_bowler_pid, last_bowler_pid);
                //commentry  update
                SI_Commentry_data = SI_Commentry_data.replaceAll(old_bowler_pid, last_bowler_pid);
                // SI_hattrick_data, SI_Commentry_data and SI_Commentry_stats must be non-null
                // here.
                SI_Commentry_stats = SI_Commentry_stats.replaceAll(old_bowler_pid, last_bowler_pid);

                values.put("/InningsDetails/" + innings + "/battingArr_data", batsmenData);
                values.put("/InningsDetails/" + innings + "/hattrickArr_data", SI_hattrick_data);
                values.put("/InningsDetails/" + innings + "/Commentry_data", SI_Commentry_data);
                values.put("/InningsDetails/" + innings + "/Commentry_stats", SI_Commentry_stats);
            }
            // This is queued like the "1st" branch, with no completion callback.
            matchDatabase.updateChildren(values);
            Toast.makeText(cc,"Updated successfully", Toast.LENGTH_SHORT).show();
            fill_Show_InningsData();
        }
        return true;
    }

    /**
     * Each summary is reachable from its row layout, its label and its icon, and all three call
     * the same action. Every view field here must already be bound, or setOnClickListener throws.
     */
    public void vmixButtons_clicked() {
        btn_matchSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMatchSummary_vmix();
            }
        });
        LL_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });
        tv_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });
        img_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("1st");
            }
        });

        LL_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });
        tv_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });
        img_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBattingSummary_vmix("2nd");
            }
        });

        LL_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });
        tv_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });
        img_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("1st");
            }
        });

        LL_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });
        tv_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });
        img_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBowlingSummary_vmix("2nd");
            }
        });

        // Both buttons call the same method, with the argument 1 or 2.
        btn_showPom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPOM_vmix(1);
            }
        });
        btn_showPom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPOM_vmix(2);
            }
        });
    }
}
