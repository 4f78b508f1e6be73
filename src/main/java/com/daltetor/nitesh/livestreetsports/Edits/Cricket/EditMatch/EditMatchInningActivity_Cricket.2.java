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

/**
 * The inning state lives in static fields, so every instance of this activity shares it and it
 * outlives any single instance.
 */
public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    public static DatabaseReference liveMatchDB;

    /**
     * "-" marks an empty player or result slot, and "not added" marks a bowler or batsman not yet
     * chosen. The restored state replaces these values with strings from the saved step.
     */
    public static String currentInning = "1st", Striker = "-", Non_Striker = "-", LastOverBowler = "-",
            CurrentBowler = "-", CanceledBowler = "-", BowlerState = "not added", StrikerState = "not added",
            NonStrikerState = "not added", InngState = "running",
            LastOutBatsmen = "-", chgBatsmenState = "-", TieState = "-", Winner = "-", WinMargin = "-", BatsmenPos1 = "-", BatsmenPos2 = "-";

    /**
     * Before any restore, all of these hold 0. A restore overwrites every one of them except
     * UndoBalls, which chooses the step to read.
     */
    public static int curScore, curWickets, curOversCompleted, curOverRuns, curOverBalls, curPship_runs, curPship_balls,
            bowlerGivenRuns, thisOverRuns, Bye_total, LegBye_total, Wide_total, NoBall_total, thisOverWkts, Penalty_total, UndoBalls;

    //Ties
    public static String tieBatFirstId = "-", tieBatSecondId = "-";

    public static int superOverWickets, superOverScore, superOverBalls,
            FI_superOverWickets, FI_superOverScore, FI_superOverBalls;

    /**
     * These references stay null until they are assigned. This class only appends to them, so each
     * must hold a list before a restore runs.
     */
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BowlingPID_arrList;

    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;

    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;

    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;

    public static ArrayList<String> BatsmenCareerMatches_arrList;
    public static ArrayList<String> BatsmenCareerRuns_arrList;
    public static ArrayList<String> BatsmenCareerHS_arrList;

    public static ArrayList<String> BowlerCareerMatches_arrList;
    public static ArrayList<String> BowlerCareerWickets_arrList;
    public static ArrayList<String> BowlerCareerBBI_arrList;
    public static ArrayList<String> latestBBI_arrList;

    public static ArrayList<String> WicketNo_arrList;
    public static ArrayList<String> FallAtScore_arrList;
    public static ArrayList<String> FallAtOver_arrList;

    public static ArrayList<String> PshipPartners1_arrList;
    public static ArrayList<String> PshipPartners2_arrList;
    public static ArrayList<String> PartnershipRuns_arrList;
    public static ArrayList<String> PartnershipBalls_arrList;
    public static ArrayList<String> PartnershipOutDetails_arrList;

    public static ArrayList<String> PshipPartners1_runs_arrList;
    public static ArrayList<String> PshipPartners2_runs_arrList;
    public static ArrayList<String> PshipPartners1_balls_arrList;
    public static ArrayList<String> PshipPartners2_balls_arrList;
    public static ArrayList<String> BatsmenPshipRuns_arrList;
    public static ArrayList<String> BatsmenPshipBalls_arrList;

    public static ArrayList<String> CurrentOverArray_arrList;
    public static ArrayList<String> FastestArray_arrList;
    public static ArrayList<String> Hattrick_arrList;

    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;
    public static ArrayList<String> BowlerHattrickState_arrList;
    public static ArrayList<String> BowlerHattrickWicketIds_arrList;


    public static ArrayList<String> comBalls_arrList;
    public static ArrayList<String> comBowler_arrList;
    public static ArrayList<String> comStriker_arrList;
    public static ArrayList<String> comRuns_circle_arrList;
    public static ArrayList<String> comRuns_arrList;
    public static ArrayList<String> comBallType_arrList;
    public static ArrayList<String> comOutBatsmen_arrList;
    public static ArrayList<String> comStatsComm_arrList;

    public static ArrayList<String> tieBatsmenBalls_arrList;



    // Restores the match state saved for the current undo step; if that step has no data,
    // steps back one ball and tries again.
    public void retriveUndoBallData(){
        // Reads the step stored at undo_ball_data/<inning>/<UndoBalls>, using currentInning and
        // UndoBalls as they are when the call is made. The listener fires once and does not follow
        // later changes.
        liveMatchDB.child("undo_ball_data").child(currentInning).child(UndoBalls+"").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // hasChildren is false both for a missing step and for a step saved as a single
                // value. Both go to the retry branch.
                if (snapshot.hasChildren()){
                    String
                            string_data = snapshot.child("string_data").getValue().toString(),
                            int_data = snapshot.child("int_data").getValue().toString(),
                            battingArr_data = snapshot.child("battingArr_data").getValue().toString(),
                            bowlingArr_data = snapshot.child("bowlingArr_data").getValue().toString(),
                            comntryArr_data = snapshot.child("comntryArr_data").getValue().toString(),
                            comntryArr_stat = snapshot.child("comntryArr_stat").getValue().toString(),
                            tiearr_data = "-";

                    // Tie data is the only optional part of a step. The six fields read above must
                    // all exist, because getValue() on an absent child returns null and toString()
                    // then throws.
                    if(snapshot.child("tieArr_data").exists()){
                        tiearr_data = snapshot.child("tieArr_data").getValue().toString();
                    }

                    // The fields are positional: index 0 is the striker and index 14 is
                    // BatsmenPos2. The writer of string_data must use the same order, and no value
                    // may contain a comma, or every later field shifts.
                    String[] string_data_arr = string_data.split(",");
                    Striker = string_data_arr[0];
                    Non_Striker = string_data_arr[1];
                    LastOverBowler = string_data_arr[2];
                    CurrentBowler = string_data_arr[3];
                    CanceledBowler = string_data_arr[4];
                    BowlerState = string_data_arr[5];
                    StrikerState = string_data_arr[6];
                    NonStrikerState = string_data_arr[7];
                    InngState = string_data_arr[8];
                    LastOutBatsmen = string_data_arr[9];
                    chgBatsmenState = string_data_arr[10];
                    Winner = string_data_arr[11];
                    WinMargin = string_data_arr[12];
                    BatsmenPos1 = string_data_arr[13];
                    BatsmenPos2 = string_data_arr[14];

                    // All 15 entries must be integers. Integer.parseInt throws
                    // NumberFormatException on anything else, including "" or "-".
                    String[] int_data_arr = int_data.split(",");
                    curScore = Integer.parseInt(int_data_arr[0]);
                    curWickets = Integer.parseInt(int_data_arr[1]);
                    curOversCompleted = Integer.parseInt(int_data_arr[2]);
                    curOverRuns = Integer.parseInt(int_data_arr[3]);
                    curOverBalls = Integer.parseInt(int_data_arr[4]);
                    curPship_runs = Integer.parseInt(int_data_arr[5]);
                    curPship_balls = Integer.parseInt(int_data_arr[6]);
                    bowlerGivenRuns = Integer.parseInt(int_data_arr[7]);
                    thisOverRuns = Integer.parseInt(int_data_arr[8]);
                    Bye_total = Integer.parseInt(int_data_arr[9]);
                    LegBye_total = Integer.parseInt(int_data_arr[10]);
                    Wide_total = Integer.parseInt(int_data_arr[11]);
                    NoBall_total = Integer.parseInt(int_data_arr[12]);
                    thisOverWkts = Integer.parseInt(int_data_arr[13]);
                    Penalty_total = Integer.parseInt(int_data_arr[14]);

                    // Each backtick-separated group holds one comma-separated list, read by
                    // position: group 0 is batting player ids, group 26 is partnership balls.
                    // String.split drops trailing empty groups, so the stored string must keep all
                    // 27 groups for every index up to 26 to exist.
                    String[] battingArr_data_arr = battingArr_data.split("`");
                    if (battingArr_data_arr.length>0){
                        // A group with no players splits into a single "" entry. The list then
                        // holds one empty string and is not left empty.
                        String[] BattingPID_arrList_arr = battingArr_data_arr[0].split(",");
                        // Collections.addAll appends to the list and never replaces it. The lists
                        // have to be emptied before this method runs, or the restored entries sit
                        // after the old ones.
                        Collections.addAll(BattingPID_arrList, BattingPID_arrList_arr);

                        String[] BatsmenRuns_arrList_arr = battingArr_data_arr[1].split(",");
                        Collections.addAll(BatsmenRuns_arrList, BatsmenRuns_arrList_arr);

                        String[] BatsmenBallsF_arrList_arr = battingArr_data_arr[2].split(",");
                        Collections.addAll(BatsmenBallsF_arrList, BatsmenBallsF_arrList_arr);

                        String[] BatsmenSR_arrList_arr = battingArr_data_arr[3].split(",");
                        Collections.addAll(BatsmenSR_arrList, BatsmenSR_arrList_arr);

                        String[] Batsmen4s_arrList_arr = battingArr_data_arr[4].split(",");
                        Collections.addAll(Batsmen4s_arrList, Batsmen4s_arrList_arr);

                        String[] Batsmen6s_arrList_arr = battingArr_data_arr[5].split(",");
                        Collections.addAll(Batsmen6s_arrList, Batsmen6s_arrList_arr);

                        String[] BatsmenOutDetails_arrList_arr = battingArr_data_arr[6].split(",");
                        Collections.addAll(BatsmenOutDetails_arrList, BatsmenOutDetails_arrList_arr);

                        String[] BatsmenOut_byFielder_arrList_arr = battingArr_data_arr[7].split(",");
                        Collections.addAll(BatsmenOut_byFielder_arrList, BatsmenOut_byFielder_arrList_arr);

                        String[] BatsmenOut_byFielder2_arrList_arr = battingArr_data_arr[8].split(",");
                        Collections.addAll(BatsmenOut_byFielder2_arrList, BatsmenOut_byFielder2_arrList_arr);

                        String[] BatsmenOut_byBowler_arrList_arr = battingArr_data_arr[9].split(",");
                        Collections.addAll(BatsmenOut_byBowler_arrList, BatsmenOut_byBowler_arrList_arr);

                        String[] BatsmenCareerMatches_arrList_arr = battingArr_data_arr[10].split(",");
                        Collections.addAll(BatsmenCareerMatches_arrList, BatsmenCareerMatches_arrList_arr);

                        String[] BatsmenCareerRuns_arrList_arr = battingArr_data_arr[11].split(",");
                        Collections.addAll(BatsmenCareerRuns_arrList, BatsmenCareerRuns_arrList_arr);

                        String[] BatsmenCareerHS_arrList_arr = battingArr_data_arr[12].split(",");
                        Collections.addAll(BatsmenCareerHS_arrList, BatsmenCareerHS_arrList_arr);

                        String[] WicketNo_arrList_arr = battingArr_data_arr[13].split(",");
                        Collections.addAll(WicketNo_arrList, WicketNo_arrList_arr);

                        String[] FallAtScore_arrList_arr = battingArr_data_arr[14].split(",");
                        Collections.addAll(FallAtScore_arrList, FallAtScore_arrList_arr);

                        String[] FallAtOver_arrList_arr = battingArr_data_arr[15].split(",");
                        Collections.addAll(FallAtOver_arrList, FallAtOver_arrList_arr);

                        String[] PshipPartners1_arrList_arr = battingArr_data_arr[16].split(",");
                        Collections.addAll(PshipPartners1_arrList, PshipPartners1_arrList_arr);

                        String[] PshipPartners2_arrList_arr = battingArr_data_arr[17].split(",");
                        Collections.addAll(PshipPartners2_arrList, PshipPartners2_arrList_arr);

                        String[] PartnershipRuns_arrList_arr = battingArr_data_arr[18].split(",");
                        Collections.addAll(PartnershipRuns_arrList, PartnershipRuns_arrList_arr);

                        String[] PartnershipBalls_arrList_arr = battingArr_data_arr[19].split(",");
                        Collections.addAll(PartnershipBalls_arrList, PartnershipBalls_arrList_arr);

                        String[] PartnershipOutDetails_arrList_arr = battingArr_data_arr[20].split(",");
                        Collections.addAll(PartnershipOutDetails_arrList, PartnershipOutDetails_arrList_arr);

                        String[] PshipPartners1_runs_arrList_arr = battingArr_data_arr[21].split(",");
                        Collections.addAll(PshipPartners1_runs_arrList, PshipPartners1_runs_arrList_arr);

                        String[] PshipPartners2_runs_arrList_arr = battingArr_data_arr[22].split(",");
                        Collections.addAll(PshipPartners2_runs_arrList, PshipPartners2_runs_arrList_arr);

                        String[] PshipPartners1_balls_arrList_arr = battingArr_data_arr[23].split(",");
                        Collections.addAll(PshipPartners1_balls_arrList, PshipPartners1_balls_arrList_arr);

                        String[] PshipPartners2_balls_arrList_arr = battingArr_data_arr[24].split(",");
                        Collections.addAll(PshipPartners2_balls_arrList, PshipPartners2_balls_arrList_arr);

                        String[] BatsmenPshipRuns_arrList_arr = battingArr_data_arr[25].split(",");
                        Collections.addAll(BatsmenPshipRuns_arrList, BatsmenPshipRuns_arrList_arr);

                        String[] BatsmenPshipBalls_arrList_arr = battingArr_data_arr[26].split(",");
                        Collections.addAll(BatsmenPshipBalls_arrList, BatsmenPshipBalls_arrList_arr);
                    }

                    // Groups 0 to 19 are read by position, with the same rule as batting: all 20
                    // groups must be present.
                    String[] bowlingArr_data_arr = bowlingArr_data.split("`");
                    if (bowlingArr_data_arr.length>0){
                        String[] BowlingPID_arrList_arr = bowlingArr_data_arr[0].split(",");
                        Collections.addAll(BowlingPID_arrList, BowlingPID_arrList_arr);

                        String[] BowlerOvers_arrList_arr = bowlingArr_data_arr[1].split(",");
                        Collections.addAll(BowlerOvers_arrList, BowlerOvers_arrList_arr);

                        String[] BowlerMaiden_arrList_arr = bowlingArr_data_arr[2].split(",");
                        Collections.addAll(BowlerMaiden_arrList, BowlerMaiden_arrList_arr);

                        String[] BowlerRuns_arrList_arr = bowlingArr_data_arr[3].split(",");
                        Collections.addAll(BowlerRuns_arrList, BowlerRuns_arrList_arr);

                        String[] BowlerWickets_arrList_arr = bowlingArr_data_arr[4].split(",");
                        Collections.addAll(BowlerWickets_arrList, BowlerWickets_arrList_arr);

                        String[] BowlerEconomy_arrList_arr = bowlingArr_data_arr[5].split(",");
                        Collections.addAll(BowlerEconomy_arrList, BowlerEconomy_arrList_arr);

                        String[] BowlerDot_arrList_arr = bowlingArr_data_arr[6].split(",");
                        Collections.addAll(BowlerDot_arrList, BowlerDot_arrList_arr);

                        String[] Bowler4s_arrList_arr = bowlingArr_data_arr[7].split(",");
                        Collections.addAll(Bowler4s_arrList, Bowler4s_arrList_arr);

                        String[] Bowler6s_arrList_arr = bowlingArr_data_arr[8].split(",");
                        Collections.addAll(Bowler6s_arrList, Bowler6s_arrList_arr);

                        String[] BowlerCareerMatches_arrList_arr = bowlingArr_data_arr[9].split(",");
                        Collections.addAll(BowlerCareerMatches_arrList, BowlerCareerMatches_arrList_arr);

                        String[] BowlerCareerWickets_arrList_arr = bowlingArr_data_arr[10].split(",");
                        Collections.addAll(BowlerCareerWickets_arrList, BowlerCareerWickets_arrList_arr);

                        String[] BowlerCareerBBI_arrList_arr = bowlingArr_data_arr[11].split(",");
                        Collections.addAll(BowlerCareerBBI_arrList, BowlerCareerBBI_arrList_arr);

                        String[] latestBBI_arrList_arr = bowlingArr_data_arr[12].split(",");
                        Collections.addAll(latestBBI_arrList, latestBBI_arrList_arr);

                        String[] CurrentOverArray_arrList_arr = bowlingArr_data_arr[13].split(",");
                        Collections.addAll(CurrentOverArray_arrList, CurrentOverArray_arrList_arr);

                        String[] FastestArray_arrList_arr = bowlingArr_data_arr[14].split(",");
                        Collections.addAll(FastestArray_arrList, FastestArray_arrList_arr);

                        String[] Hattrick_arrList_arr = bowlingArr_data_arr[15].split(",");
                        Collections.addAll(Hattrick_arrList, Hattrick_arrList_arr);

                        String[] BowlerExtrasWide_arrList_arr = bowlingArr_data_arr[16].split(",");
                        Collections.addAll(BowlerExtrasWide_arrList, BowlerExtrasWide_arrList_arr);

                        String[] BowlerExtrasNoBall_arrList_arr = bowlingArr_data_arr[17].split(",");
                        Collections.addAll(BowlerExtrasNoBall_arrList, BowlerExtrasNoBall_arrList_arr);

                        String[] BowlerHattrickState_arrList_arr = bowlingArr_data_arr[18].split(",");
                        Collections.addAll(BowlerHattrickState_arrList, BowlerHattrickState_arrList_arr);

                        String[] BowlerHattrickWicketIds_arrList_arr = bowlingArr_data_arr[19].split(",");
                        Collections.addAll(BowlerHattrickWicketIds_arrList, BowlerHattrickWicketIds_arrList_arr);

                    }

                    // Groups 0 to 6 are read by position. The seventh list, stats commentary, is
                    // stored separately in comntryArr_stat.
                    String[] comntryArr_data_arr = comntryArr_data.split("`");
                    if (comntryArr_data_arr.length>0){
                        String[] comBalls_arrList_arr = comntryArr_data_arr[0].split(",");
                        Collections.addAll(comBalls_arrList, comBalls_arrList_arr);

                        String[] comBowler_arrList_arr = comntryArr_data_arr[1].split(",");
                        Collections.addAll(comBowler_arrList, comBowler_arrList_arr);

                        String[] comStriker_arrList_arr = comntryArr_data_arr[2].split(",");
                        Collections.addAll(comStriker_arrList, comStriker_arrList_arr);

                        String[] comRuns_circle_arrList_arr = comntryArr_data_arr[3].split(",");
                        Collections.addAll(comRuns_circle_arrList, comRuns_circle_arrList_arr);

                        // Runs entries are separated by "|" rather than ",". The backslashes are
                        // required because split takes a regex, and a bare "|" is an empty
                        // alternation that would split between every character.
                        String[] comRuns_arrList_arr = comntryArr_data_arr[4].split("\\|");
                        Collections.addAll(comRuns_arrList, comRuns_arrList_arr);

                        String[] comBallType_arrList_arr = comntryArr_data_arr[5].split(",");
                        Collections.addAll(comBallType_arrList, comBallType_arrList_arr);

                        String[] comOutBatsmen_arrList_arr = comntryArr_data_arr[6].split(",");
                        Collections.addAll(comOutBatsmen_arrList, comOutBatsmen_arrList_arr);
                    }

                    String[] comntryArr_stat_arr = comntryArr_stat.split("`");
                    // Only this data is split on backticks, not commas. Empty pieces, such as
                    // those from doubled or leading backticks, are skipped, so no blank commentary
                    // entry is added.
                    for (int i=0; i<comntryArr_stat_arr.length; i++){
                        if (!comntryArr_stat_arr[i].equals("")){
                            comStatsComm_arrList.add(comntryArr_stat_arr[i]);
                        }
                    }

                    // Reset before reading the tie data, so a step saved without tie data does not
                    // keep the tie state of a later step.
                    TieState = "-";

                    // "-" is the default set when "tieArr_data" is absent, so this branch runs
                    // only for steps that stored tie data. The groups are positional, from 0 (the
                    // tie state) to 24 (the tie winner).
                    if (!tiearr_data.equals("-")) {
                        String[] tieArr = tiearr_data.split("`");

                        TieState = tieArr[0];
                        tieInng = tieArr[1];
                        tieInngState = tieArr[2];

                        tieBatFirstId = tieArr[3];
                        tieBatSecondId = tieArr[4];

                        tieStriker = tieArr[5];
                        tieNon_Striker = tieArr[6];

                        tieCurrentBowler = tieArr[7];
                        tieCanceledBowler = tieArr[8];

                        tieBowlerState = tieArr[9];
                        tieStrikerState = tieArr[10];
                        tieNonStrikerState = tieArr[11];

                        superOverWickets = Integer.parseInt(tieArr[12]);
                        superOverScore = Integer.parseInt(tieArr[13]);
                        superOverBalls = Integer.parseInt(tieArr[14]);

                        FI_superOverWickets = Integer.parseInt(tieArr[15]);
                        FI_superOverScore = Integer.parseInt(tieArr[16]);
                        FI_superOverBalls = Integer.parseInt(tieArr[17]);

                        String[] tieBattingPID_arrList_arr = tieArr[18].split(",");
                        Collections.addAll(tieBattingPID_arrList, tieBattingPID_arrList_arr);

                        String[] tieBattingIng_arrlist_arr = tieArr[19].split(",");
                        Collections.addAll(tieBattingIng_arrlist, tieBattingIng_arrlist_arr);

                        String[] tieBatsmenRuns_arrList_arr = tieArr[20].split(",");
                        Collections.addAll(tieBatsmenRuns_arrList, tieBatsmenRuns_arrList_arr);

                        String[] tieBatsmenBalls_arrList_arr = tieArr[21].split(",");
                        Collections.addAll(tieBatsmenBalls_arrList, tieBatsmenBalls_arrList_arr);

                        String[] tieBatsmenOutDetails_arrList_arr = tieArr[22].split(",");
                        Collections.addAll(tieBatsmenOutDetails_arrList, tieBatsmenOutDetails_arrList_arr);

                        String[] tieBowlingPID_arrList_arr = tieArr[23].split(",");
                        Collections.addAll(tieBowlingPID_arrList, tieBowlingPID_arrList_arr);

                        tieWinner = tieArr[24];
                    }


                    // Runs only while no bowler is added for the over. changeStrike is called only
                    // when the restored over holds no balls and UndoBalls is greater than 2.
                    if (BowlerState.equals("not added")){
                        if (CurrentOverArray_arrList.size() == 0){
                            if (UndoBalls > 2){
                                changeStrike();
                            }
                        }else {
                            if (CurrentOverArray_arrList.size() == 1){
                                // An empty group splits into a single "" entry. An over with no
                                // balls therefore comes back as a list of size 1 holding "", and
                                // that placeholder is what this check looks for.
                                if (InngState.equals("running") && CurrentOverArray_arrList.get(0).equals("")){
                                    // Removing the "" placeholder leaves the over at size 0, so
                                    // later size checks see an empty over and not one ball.
                                    CurrentOverArray_arrList.clear();
                                    if (UndoBalls > 2){
                                        changeStrike();
                                    }
                                }
                            }
                        }
                    }

                    // Called only after every field and list has been restored, so the fragments
                    // read the state of the restored step.
                    setFragments();

                }else {
                    // A step with no children holds nothing to restore, so the counter steps back
                    // one ball. It is written to the database before the retry, so the stored
                    // "undoballs" matches the step being read next.
                    UndoBalls--;
                    Map<String, Object> map = new HashMap<>();
                    // Only the "undoballs" child is changed; updateChildren leaves the other
                    // children of the match node as they are.
                    map.put("undoballs", UndoBalls);
                    liveMatchDB.updateChildren(map);

                    // Each retry is a new single read at the lower step. This repeats until a step
                    // with children is found.
                    retriveUndoBallData();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
