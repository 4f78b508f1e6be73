package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Holds the static state for the first innings and the code that reads
 * that state back from Firebase when an edited cricket match is opened.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {
    /**
     * Must be set before checkFirstIngDeatails or retrieve_FirstInning runs. Both dereference it
     * without a null check.
     */
    public static DatabaseReference liveMatchDB;

    /**
     * These fields are static, so they are shared by every instance and keep their values while
     * the process lives.
     */
    public static int Target;
    public static int UndoBalls;
    public static int FIUndoBalls;

    //First Inning Variables----------------------------------------------
    public static int FI_TeamScore, FI_Wickets, FI_OversCompleted, FI_thisOverRuns, FI_CurrentOverBalls;
    public static int FI_Wide_total, FI_NoBall_total, FI_Penalty_total, FI_Bye_total, FI_LegBye_total;

    public static String FI_int_data, FI_batting_data, FI_bowling_data, FI_Commentry_data, FI_Commentry_stats;
    public static ArrayList<String> FI_BattingPID_arrList, FI_BatsmenRuns_arrList, FI_BatsmenBallsF_arrList, FI_BatsmenSR_arrList, FI_Batsmen4s_arrList, FI_Batsmen6s_arrList,
            FI_BatsmenOutDetails_arrList, FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder2_arrList, FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenCareerMatches_arrList, FI_BatsmenCareerRuns_arrList, FI_BatsmenCareerHS_arrList;

    public static ArrayList<String> FI_BatsmenPshipRuns_arrList, FI_BatsmenPshipBalls_arrList;
    public static ArrayList<String> FI_PartnershipRuns_arrList, FI_PartnershipBalls_arrList, FI_PshipPartners1_arrList, FI_PshipPartners2_arrList;
    public static ArrayList<String> FI_PshipPartners1_runs_arrList, FI_PshipPartners1_balls_arrList, FI_PshipPartners2_runs_arrList, FI_PshipPartners2_balls_arrList, FI_PartnershipOutDetails_arrList;

    public static ArrayList<String> FI_WicketNo_arrList, FI_FallAtScore_arrList, FI_FallAtOver_arrList;

    public static ArrayList<String> FI_FastestArray_arrList, FI_Hattrick_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList, FI_BowlerOvers_arrList, FI_BowlerMaiden_arrList,
            FI_BowlerEconomy_arrList, FI_BowlerDot_arrList, FI_BowlerRuns_arrList,
            FI_BowlerExtrasWide_arrList, FI_BowlerExtrasNoBall_arrList,
            FI_Bowler4s_arrList, FI_Bowler6s_arrList,
            FI_BowlerWickets_arrList, FI_BowlerCareerMatches_arrList, FI_BowlerCareerWickets_arrList, FI_BowlerCareerBBI_arrList;

    public static ArrayList<String> FI_comStats_arrList;
    public static ArrayList<String> FI_comBowler_arrList, FI_comStriker_arrList, FI_comRuns_arrList, FI_comRuns_circle_arrList, FI_comBallType_arrList, FI_comOutBatsmen_arrList;
    public static ArrayList<String> FI_comBalls_arrList;
    //----------------------------------------------------------------------


    public void checkFirstIngDeatails() {
        // A single-value listener reads the node once. Later writes under "1st" do not reach this
        // callback.
        liveMatchDB.child("undo_ball_data").child("1st")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // If no first-innings ball data exists, nothing further runs: no target is
                        // written and retrieve_FirstInning is not called.
                        if (dataSnapshot.exists()) {
                            // The number of stored balls is also used as the key of the last ball.
                            // This relies on the ball children being keyed 1..N, so 12 stored
                            // balls means key "12" is read.
                            FIUndoBalls = Integer.parseInt(dataSnapshot.getChildrenCount() + "");

                            // the last stored ball holds the final first-innings score
                            for (DataSnapshot ballData : dataSnapshot.child(FIUndoBalls + "").getChildren()) {
                                if (ballData.getKey().equals("int_data")) {
                                    FI_int_data = ballData.getValue().toString();
                                    // Only field 0, the team score, is needed here to derive the
                                    // target.
                                    String int_val[] = FI_int_data.split(",");

                                    FI_TeamScore = Integer.parseInt(int_val[0]);
                                    // The target is one run more than the first-innings score, so
                                    // a score of 145 gives a target of 146.
                                    Target = FI_TeamScore + 1;

                                    Map<String, Object> mapVal = new HashMap<>();
                                    mapVal.put("FIballs", FIUndoBalls);
                                    mapVal.put("Target", Target);
                                    // FIballs and Target are written on the match node itself,
                                    // next to undo_ball_data, without replacing its other
                                    // children.
                                    liveMatchDB.updateChildren(mapVal);

                                    // The full read starts only after FIUndoBalls and Target are
                                    // set, because it reads the ball keyed by FIUndoBalls. It runs
                                    // once for each child keyed int_data.
                                    retrieve_FirstInning();
                                }
                            }
                        }
                    }

                    // A failed or denied read is ignored, so the chain to setFragments stops
                    // silently.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    public void retrieve_FirstInning() {
        // The lists are filled with Collections.addAll, which appends. Whatever this call leaves
        // in the lists stays ahead of the parsed values.
        initialise_FI_arrayListVariables();
        liveMatchDB.child("undo_ball_data").child("1st").child(FIUndoBalls + "")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // An empty ball node leaves the lists as initialised and never reaches
                        // setFragments.
                        if (dataSnapshot.hasChildren()) {

                            dataSnapshot.child("string_data").getValue().toString();
                            // Each of these children must exist. getValue() on an absent child
                            // returns null, and toString() then throws.
                            FI_int_data = dataSnapshot.child("int_data").getValue().toString();
                            FI_batting_data = dataSnapshot.child("battingArr_data").getValue().toString();
                            FI_bowling_data = dataSnapshot.child("bowlingArr_data").getValue().toString();
                            FI_Commentry_data = dataSnapshot.child("comntryArr_data").getValue().toString();
                            FI_Commentry_stats = dataSnapshot.child("comntryArr_stat").getValue().toString();

                            // int_data is a comma list: 0 score, 1 wickets, 2 overs completed, 4
                            // balls in the current over, 8 runs this over, 9 byes, 10 leg byes, 11
                            // wides, 12 no-balls, 14 penalty runs. Indices 3, 5, 6, 7 and 13 are
                            // not read here, but the list must reach index 14.
                            String int_val[] = FI_int_data.split(",");

                            FI_TeamScore = Integer.parseInt(int_val[0]);
                            FI_Wickets = Integer.parseInt(int_val[1]);
                            FI_OversCompleted = Integer.parseInt(int_val[2]);
                            FI_CurrentOverBalls = Integer.parseInt(int_val[4]);
                            FI_thisOverRuns = Integer.parseInt(int_val[8]);
                            FI_Bye_total = Integer.parseInt(int_val[9]);
                            FI_LegBye_total = Integer.parseInt(int_val[10]);
                            FI_Wide_total = Integer.parseInt(int_val[11]);
                            FI_NoBall_total = Integer.parseInt(int_val[12]);
                            FI_Penalty_total = Integer.parseInt(int_val[14]);

                            // Batting data holds backtick-separated segments, each a comma list.
                            // Segments 0 to 26 must all be present, or indexing throws
                            // ArrayIndexOutOfBoundsException. String.split drops trailing empty
                            // segments, so an empty last segment also shortens the array.
                            String battingArray_split[] = FI_batting_data.split("`");
                            // split always returns at least one element, even for an empty string.
                            if (battingArray_split.length > 0) {
                                String batting_PID[] = battingArray_split[0].split(",");
                                // An empty segment splits to a single empty string, so that list
                                // gets one "" entry rather than none.
                                Collections.addAll(FI_BattingPID_arrList, batting_PID);

                                String batting_Runs[] = battingArray_split[1].split(",");
                                Collections.addAll(FI_BatsmenRuns_arrList, batting_Runs);

                                String batting_balls[] = battingArray_split[2].split(",");
                                Collections.addAll(FI_BatsmenBallsF_arrList, batting_balls);

                                String batting_SR[] = battingArray_split[3].split(",");
                                Collections.addAll(FI_BatsmenSR_arrList, batting_SR);

                                String batting_4s[] = battingArray_split[4].split(",");
                                Collections.addAll(FI_Batsmen4s_arrList, batting_4s);

                                String batting_6s[] = battingArray_split[5].split(",");
                                Collections.addAll(FI_Batsmen6s_arrList, batting_6s);


                                String batting_outDetails[] = battingArray_split[6].split(",");
                                Collections.addAll(FI_BatsmenOutDetails_arrList, batting_outDetails);

                                String batting_outByFielder[] = battingArray_split[7].split(",");
                                Collections.addAll(FI_BatsmenOut_byFielder_arrList, batting_outByFielder);

                                String batting_outByFielder2[] = battingArray_split[8].split(",");
                                Collections.addAll(FI_BatsmenOut_byFielder2_arrList, batting_outByFielder2);

                                String batting_outByBowler[] = battingArray_split[9].split(",");
                                Collections.addAll(FI_BatsmenOut_byBowler_arrList, batting_outByBowler);

                                String batting_CareerMatches[] = battingArray_split[10].split(",");
                                Collections.addAll(FI_BatsmenCareerMatches_arrList, batting_CareerMatches);

                                String batting_CareerRuns[] = battingArray_split[11].split(",");
                                Collections.addAll(FI_BatsmenCareerRuns_arrList, batting_CareerRuns);

                                String batting_CareerHS[] = battingArray_split[12].split(",");
                                Collections.addAll(FI_BatsmenCareerHS_arrList, batting_CareerHS);

                                String wicket_No[] = battingArray_split[13].split(",");
                                Collections.addAll(FI_WicketNo_arrList, wicket_No);

                                String FallScore[] = battingArray_split[14].split(",");
                                Collections.addAll(FI_FallAtScore_arrList, FallScore);

                                String FallOver[] = battingArray_split[15].split(",");
                                Collections.addAll(FI_FallAtOver_arrList, FallOver);

                                String Partners1[] = battingArray_split[16].split(",");
                                Collections.addAll(FI_PshipPartners1_arrList, Partners1);

                                String Partners2[] = battingArray_split[17].split(",");
                                Collections.addAll(FI_PshipPartners2_arrList, Partners2);

                                String Pship_runs[] = battingArray_split[18].split(",");
                                Collections.addAll(FI_PartnershipRuns_arrList, Pship_runs);

                                String Pship_balls[] = battingArray_split[19].split(",");
                                Collections.addAll(FI_PartnershipBalls_arrList, Pship_balls);

                                String Pship_OutDetails[] = battingArray_split[20].split(",");
                                Collections.addAll(FI_PartnershipOutDetails_arrList, Pship_OutDetails);

                                String Pship_runs1[] = battingArray_split[21].split(",");
                                Collections.addAll(FI_PshipPartners1_runs_arrList, Pship_runs1);

                                String Pship_runs2[] = battingArray_split[22].split(",");
                                Collections.addAll(FI_PshipPartners2_runs_arrList, Pship_runs2);

                                String Pship_balls1[] = battingArray_split[23].split(",");
                                Collections.addAll(FI_PshipPartners1_balls_arrList, Pship_balls1);

                                String Pship_balls2[] = battingArray_split[24].split(",");
                                Collections.addAll(FI_PshipPartners2_balls_arrList, Pship_balls2);

                                String Pship1_runs[] = battingArray_split[25].split(",");
                                Collections.addAll(FI_BatsmenPshipRuns_arrList, Pship1_runs);

                                String Pship1_balls[] = battingArray_split[26].split(",");
                                Collections.addAll(FI_BatsmenPshipBalls_arrList, Pship1_balls);

                            }

                            // Bowling data needs at least 18 backtick segments. Segments 12 and 13
                            // are skipped, and 14 to 17 are read after 11.
                            String bowlingArray_split[] = FI_bowling_data.split("`");
                            if (bowlingArray_split.length > 0) {

                                String bowling_PID[] = bowlingArray_split[0].split(",");
                                Collections.addAll(FI_BowlingPID_arrList, bowling_PID);

                                String bowling_OverCompleted[] = bowlingArray_split[1].split(",");
                                Collections.addAll(FI_BowlerOvers_arrList, bowling_OverCompleted);

                                String bowling_Maidens[] = bowlingArray_split[2].split(",");
                                Collections.addAll(FI_BowlerMaiden_arrList, bowling_Maidens);

                                String bowling_runs[] = bowlingArray_split[3].split(",");
                                Collections.addAll(FI_BowlerRuns_arrList, bowling_runs);

                                String bowling_wickets[] = bowlingArray_split[4].split(",");
                                Collections.addAll(FI_BowlerWickets_arrList, bowling_wickets);

                                String bowling_economy[] = bowlingArray_split[5].split(",");
                                Collections.addAll(FI_BowlerEconomy_arrList, bowling_economy);

                                String bowling_dot[] = bowlingArray_split[6].split(",");
                                Collections.addAll(FI_BowlerDot_arrList, bowling_dot);

                                String bowling_4s[] = bowlingArray_split[7].split(",");
                                Collections.addAll(FI_Bowler4s_arrList, bowling_4s);

                                String bowling_6s[] = bowlingArray_split[8].split(",");
                                Collections.addAll(FI_Bowler6s_arrList, bowling_6s);

                                String bowling_CareerMatches[] = bowlingArray_split[9].split(",");
                                Collections.addAll(FI_BowlerCareerMatches_arrList, bowling_CareerMatches);

                                String bowling_CareerWickets[] = bowlingArray_split[10].split(",");
                                Collections.addAll(FI_BowlerCareerWickets_arrList, bowling_CareerWickets);

                                String bowling_CareerBBI[] = bowlingArray_split[11].split(",");
                                Collections.addAll(FI_BowlerCareerBBI_arrList, bowling_CareerBBI);

                                String bowling_fastest[] = bowlingArray_split[14].split(",");
                                Collections.addAll(FI_FastestArray_arrList, bowling_fastest);

                                String bowling_hattrick[] = bowlingArray_split[15].split(",");
                                Collections.addAll(FI_Hattrick_arrList, bowling_hattrick);

                                String bowling_wide[] = bowlingArray_split[16].split(",");
                                Collections.addAll(FI_BowlerExtrasWide_arrList, bowling_wide);

                                String bowling_noball[] = bowlingArray_split[17].split(",");
                                Collections.addAll(FI_BowlerExtrasNoBall_arrList, bowling_noball);
                            }

                            // Commentary data needs at least 7 backtick segments.
                            String Commentry_split[] = FI_Commentry_data.split("`");
                            if (Commentry_split.length > 0) {

                                String commentry_Balls[] = Commentry_split[0].split(",");
                                Collections.addAll(FI_comBalls_arrList, commentry_Balls);

                                String commentry_Bowler[] = Commentry_split[1].split(",");
                                Collections.addAll(FI_comBowler_arrList, commentry_Bowler);

                                String commentry_Striker[] = Commentry_split[2].split(",");
                                Collections.addAll(FI_comStriker_arrList, commentry_Striker);

                                String commentry_runs_circle[] = Commentry_split[3].split(",");
                                Collections.addAll(FI_comRuns_circle_arrList, commentry_runs_circle);

                                // The runs segment is split on "|" instead of ",". The pipe is
                                // escaped because split takes a regular expression, and a bare "|"
                                // would split between every character.
                                String commentry_runs[] = Commentry_split[4].split("\\|");
                                Collections.addAll(FI_comRuns_arrList, commentry_runs);

                                String commentry_ballType[] = Commentry_split[5].split(",");
                                Collections.addAll(FI_comBallType_arrList, commentry_ballType);

                                String commentry_outBatsmen[] = Commentry_split[6].split(",");
                                Collections.addAll(FI_comOutBatsmen_arrList, commentry_outBatsmen);
                            }

                            //=======================================================
                            String commentry_Stats_split[] = FI_Commentry_stats.split("`");
                            // Stats entries are whole backtick segments with no comma split. Empty
                            // segments are skipped here, unlike the other lists.
                            for (int i = 0; i < commentry_Stats_split.length; i++) {
                                if (!commentry_Stats_split[i].equals(""))
                                    FI_comStats_arrList.add(commentry_Stats_split[i]);
                            }
                            //============================================


                            if (UndoBalls > 0) {
                                retriveUndoBallData();
                            } else {
                                setFragments();
                            }


                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
