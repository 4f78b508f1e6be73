package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    public static DatabaseReference mDatabase;

    /* ---------------------------- Team Details -------------------------------------------*/

    public static String BatFirstId, BatSecondId;

    /* ---------------------------- Tossing Details -------------------------------------------*/

    public static String TossWinTeamId;

    /* ---------------------------- match Inning Details -------------------------------------------*/

    public static String MatchNumber, MatchState;
    public static String currentInning = "1st";
    public static String InngState = "running", WinMargin = "-", TieState = "-";
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BowlingPID_arrList;


    /* ---------------------------- Current inning Details -------------------------------------------*/

    public static int TotalOvers, BallsPerOver = 6;
    public static int curOversCompleted, curOverBalls, curScore, curWickets;

    /**
     * The tokens are joined with single spaces for display.
     */
    public static ArrayList<String> CurrentOverArray_arrList;

    /**
     * "-" marks an empty slot. Each reader checks for it before looking up a player.
     */
    public static String Striker = "-";
    public static String BatsmenPos1 = "-", BatsmenPos2 = "-";
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;

    public static String CurrentBowler = "-";
    public static String LastOverBowler = "-";
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerOvers_arrList;

    public static int Target;
    public static String powerPlay = "no";
    public static String LastOutBatsmen = "-";
    public static int curPship_runs, curPship_balls;
    public static String Commentator = "";

    /* -----------------------------------super over details--------------------------------------*/

    public static int superOverScore, superOverBalls, superOverWickets;
    public static String tieInng = "1st", tieInngState = "running", tieStriker = "-", tieNon_Striker = "-";
    public static String tieCurrentBowler = "-", tieBatFirstId = "-", tieBatSecondId = "-";
    public static ArrayList<String> tieBattingPID_arrList;
    public static ArrayList<String> tieBatsmenRuns_arrList;
    public static ArrayList<String> tieBatsmenBalls_arrList;
    /**
     * This is the first super-over innings score. The chasing side needs this value plus 1.
     */
    public static int FI_superOverScore;


    public static String loopstate = "start", loopRequest = "";

    ///////////////////////////////////////////////////////////////////////////////////

    public static void updateChangeScore_vmx() {
        // The full scoreboard and the blackboard are refreshed on every change. The need board
        // applies only to a chase.
        update_default_scorecard_vmx();
        update_blackBoard();

        if (currentInning.equals("2nd"))
            update_needBoard();
    }

    public static String getWinnerNeed() {
        String WinnerNeed = "";
        String projected = "";

        if (currentInning.equals("2nd")) {
            if (InngState.equals("completed")) {
                if (WinMargin.equals("No Result : Match has been abandoned"))
                    projected = WinMargin;
                else {
                    if (curScore >= Target) {
                        // Wickets in hand are Squad_limit - 1 minus wickets lost. For example, an
                        // 11-player squad that lost 4 wickets won by 6 wickets.
                        int maxwickets = TournamentActivity_Cricket.Squad_limit - 1;
                        int wicketloss = maxwickets - curWickets;
                        if (wicketloss == 1)
                            projected = "won by " + wicketloss + " wicket";
                        else
                            projected = "won by " + wicketloss + " wickets";

                        WinnerNeed = TournamentActivity_Cricket.getTeamname(BatSecondId);

                    } else {
                        // Target is one more than the first-innings score. With Target 151, a
                        // score of 150 is a tie and 140 gives a margin of 151 - 1 - 140 = 10 runs.
                        if (curScore == Target - 1)
                            projected = "Match Tied";
                        else {
                            int runloss = Target - 1 - curScore;
                            if (runloss == 1)
                                projected = "won by " + runloss + " run";
                            else
                                projected = "won by " + runloss + " runs";

                            WinnerNeed = TournamentActivity_Cricket.getTeamname(BatFirstId);
                        }
                    }

                }

            } else {
                WinnerNeed = TournamentActivity_Cricket.getTeamname(BatSecondId);
                int balls;
                // When curOverBalls equals BallsPerOver, curOversCompleted already counts that
                // over, so the balls are not subtracted again. For example, with 20 overs, 4
                // completed and 6 balls, 120 - 24 = 96 balls remain. The else formula would give
                // 90.
                if (curOverBalls == BallsPerOver) {
                    balls = TotalOvers * BallsPerOver - curOversCompleted * BallsPerOver;
                } else {
                    balls = TotalOvers * BallsPerOver - ((curOversCompleted * BallsPerOver) + curOverBalls);
                }

                projected = "needs " + " " + (Target - curScore) + " " + " runs " + " from " + " " + balls + " " + " balls";
            }
        }

        // This runs after the main-innings result, so during a super over it overwrites projected
        // and WinnerNeed.
        if (TieState.contains("Super Over")) {
            if (tieInng.equals("2nd")) {
                if (tieInngState.equals("completed")) {
                    if (superOverScore == FI_superOverScore)
                        projected = "Super Over also tied now";
                    else {
                        projected = " won the super over battle";
                        // Winning needs strictly more than the first super-over score, because
                        // equal scores are handled above.
                        if (superOverScore >= FI_superOverScore + 1)
                            WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
                        else
                            WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatFirstId);
                    }
                } else {
                    WinnerNeed = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
                    // The super over is a single over, so the balls left are BallsPerOver minus
                    // the balls bowled in it.
                    projected = "needs " + " " + (FI_superOverScore+ 1 - superOverScore) + " " + " runs " + " from " + " " + (BallsPerOver-superOverBalls) + " " + " balls to win super over";
                }
            }
        }
        // Callers split on "`" and read index 1, so projected must be non-empty in every branch
        // they reach. A trailing empty part is dropped by split.
        return WinnerNeed + "`" + projected;
    }

    public static void update_default_scorecard_vmx() {
        DatabaseReference cur_mdataa;
        // Several locals (InngState, Target, Commentator, loopRequest) shadow the static fields of
        // the same name, so the static values are read below through the class name. Inside this
        // method the bare names mean the locals.
        String FI_teamname, SI_teamname, FI_color, SI_color, FI_teamlogo, SI_teamlogo, toss, Inning, InngState, score, onStrike, cur_pship
                , powerPlay_txt, Target = "", RequiredRR = "", Projected_score = "", WinnerNeed, batsmen1_score = "", batsmen2_score = ""
                , currentBowler = "", lastbowler = "", CurrentOverArray, LastOutBatsmen_score = "", Commentator = "", loopState, loopRequest;

        if (TieState.contains("Super Over")) {
            /////////////////////////////////// update score
            FI_teamname = TournamentActivity_Cricket.getTeamname(tieBatFirstId);
            SI_teamname = TournamentActivity_Cricket.getTeamname(tieBatSecondId);
            FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(tieBatFirstId);
            SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(tieBatSecondId);

            FI_color = TournamentActivity_Cricket.getTeamColor(tieBatFirstId);
            SI_color = TournamentActivity_Cricket.getTeamColor(tieBatSecondId);
            Inning = tieInng;
            InngState = tieInngState;
            if (superOverBalls == BallsPerOver) {
                // A completed super over is written as "1.0" overs. The run-rate field is always
                // "0.00".
                score = superOverScore + "`" + superOverWickets + "`1.0";
                score += "`" + "0.00";
            }
            else {
                score = superOverScore + "`" + superOverWickets + "`0." + superOverBalls;
                score += "`" + "0.00";
            }

            toss = TieState;

            if (tieInng.equals("2nd")) {
                String woresult = getWinnerNeed();
                String split[] = woresult.split("`");

                // Index 1 exists only because getWinnerNeed sets projected whenever tieInng is
                // "2nd".
                String wresult = split[1];
                WinnerNeed = split[0];
                if (!WinnerNeed.equals(""))
                    WinnerNeed = "'" + WinnerNeed + "'" + " " + wresult;
                else
                    WinnerNeed = wresult;

                Target = "" + (FI_superOverScore + 1);
            } else {
                // There is no target or need line yet in the first super-over innings.
                WinnerNeed = "Match Tied" + "  :  " + "Super Over" + "  :  " + "1st inng";
            }

            //////////////////////////////// update striker
            int Index;
            String batsmen1_name = "", batsmen1_run = "", batsmen1_ball = "";
            if (!tieStriker.equals("-")) {
                Index = tieBattingPID_arrList.indexOf(tieStriker);
                if (Index > -1) {
                    batsmen1_name = TournamentActivity_Cricket.getPlayername(tieStriker);
                    batsmen1_run = tieBatsmenRuns_arrList.get(Index);
                    batsmen1_ball = tieBatsmenBalls_arrList.get(Index);
                }
            }
            batsmen1_score = batsmen1_name + "`" + batsmen1_run + "`" + batsmen1_ball;
            //////////////////////////////// update batsmen2
            String batsmen2_name = "", batsmen2_run = "", batsmen2_ball = "";
            if (!tieNon_Striker.equals("-")) {
                Index = tieBattingPID_arrList.indexOf(tieNon_Striker);
                if (Index > -1) {
                    batsmen2_name = TournamentActivity_Cricket.getPlayername(tieNon_Striker);
                    batsmen2_run = tieBatsmenRuns_arrList.get(Index);
                    batsmen2_ball = tieBatsmenBalls_arrList.get(Index);

                }
            }
            batsmen2_score = batsmen2_name + "`" + batsmen2_run + "`" + batsmen2_ball;
            /////////////////////////////// update Bowler
            currentBowler = "";
            String bowler_wkt = "", bowler_runs = "", bowler_over = "";
            if (!tieCurrentBowler.equals("-")) {
                currentBowler = TournamentActivity_Cricket.getPlayername(tieCurrentBowler);

                // One bowler bowls the whole super over, so his figures are the super-over totals.
                bowler_wkt = "" + superOverWickets;
                bowler_runs = "" + superOverScore;
                bowler_over = "0." + superOverBalls;
            }
            currentBowler = currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt;

            powerPlay_txt = "no";
            onStrike = "batsmen1";
            loopState = "stop";
            CurrentOverArray = TextUtils.join(" ", CurrentOverArray_arrList);
            cur_pship = "";

            RequiredRR = "";
            lastbowler = "";

            loopRequest = "toss win need";
        }
        else {
            FI_teamname = TournamentActivity_Cricket.getTeamname(BatFirstId);
            SI_teamname = TournamentActivity_Cricket.getTeamname(BatSecondId);


            // If the toss winner batted first, it chose to bat; otherwise it chose to field.
            if (TossWinTeamId.equals(BatFirstId)) {
                toss = "Toss : '" + TournamentActivity_Cricket.getTeamname(TossWinTeamId) + "', elected to bat";
            } else {
                toss = "Toss : '" + TournamentActivity_Cricket.getTeamname(TossWinTeamId) + "', elected to field";
            }

            FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
            SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);

            FI_color = TournamentActivity_Cricket.getTeamColor(BatFirstId);
            SI_color = TournamentActivity_Cricket.getTeamColor(BatSecondId);
             //--------------------------
            loopState = loopstate;
            loopRequest = EditMatchInningActivity_Cricket.loopRequest;
            Inning = currentInning;
            InngState = EditMatchInningActivity_Cricket.InngState;
            cur_pship = curPship_runs + "`" + curPship_balls;
            powerPlay_txt = powerPlay;
            Target = "" + EditMatchInningActivity_Cricket.Target;
            Commentator = EditMatchInningActivity_Cricket.Commentator;

            //-------------------------- update striker
            int Index;
            String batsmen1_name = "", batsmen1_run = "", batsmen1_ball = "";
            if (!BatsmenPos1.equals("-")) {
                Index = BattingPID_arrList.indexOf(BatsmenPos1);
                if (Index > -1) {
                    batsmen1_name = TournamentActivity_Cricket.getPlayername(BatsmenPos1);
                    batsmen1_run = BatsmenRuns_arrList.get(Index);
                    batsmen1_ball = BatsmenBallsF_arrList.get(Index);
                }
            }
            batsmen1_score = batsmen1_name + "`" + batsmen1_run + "`" + batsmen1_ball;
            //-------------------------- update batsmen2
            String batsmen2_name = "", batsmen2_run = "", batsmen2_ball = "";
            if (!BatsmenPos2.equals("-")) {
                Index = BattingPID_arrList.indexOf(BatsmenPos2);
                if (Index > -1) {
                    batsmen2_name = TournamentActivity_Cricket.getPlayername(BatsmenPos2);
                    batsmen2_run = BatsmenRuns_arrList.get(Index);
                    batsmen2_ball = BatsmenBallsF_arrList.get(Index);

                }
            }
            batsmen2_score = batsmen2_name + "`" + batsmen2_run + "`" + batsmen2_ball;
            //-------------------------- update onstrike
            onStrike = "";
            if (!Striker.equals("-")) {
                // If the striker matches neither slot, onStrike stays "".
                if (Striker.equals(BatsmenPos1))
                    onStrike = "batsmen1";

                if (Striker.equals(BatsmenPos2))
                    onStrike = "batsmen2";
            }
            //-------------------------- update out batsmen
            LastOutBatsmen_score = "";
            if (!LastOutBatsmen.equals("-")) {
                LastOutBatsmen_score = TournamentActivity_Cricket.getPlayername(LastOutBatsmen);
                // The index is used without a range check, so LastOutBatsmen must be in
                // BattingPID_arrList whenever it is not "-".
                Index = BattingPID_arrList.indexOf(LastOutBatsmen);

                String batsname_score = BatsmenRuns_arrList.get(Index) + " (" + BatsmenBallsF_arrList.get(Index) + ")";
                LastOutBatsmen_score = LastOutBatsmen_score + "`" + batsname_score;
            }
            //--------------------------  update score

            int OverBalls = curOverBalls;
            if (OverBalls == BallsPerOver)
                OverBalls = 0;

            score = curScore + "`" + curWickets + "`" + curOversCompleted + "." + OverBalls;

            score += "`" + get_curIng_CRR();
            //currnt is remaining balls and qBalls is remaining complete overs
            int currnt = TotalOvers * BallsPerOver - (curOversCompleted * BallsPerOver + OverBalls);
            int qBalls = currnt / BallsPerOver;
            String qormOvers = qBalls + "." + (currnt % BallsPerOver);

            // get_curIng_CRR must return text that Float.parseFloat accepts, or this throws.
            float CRR = Float.parseFloat(get_curIng_CRR());
            // The "overs.balls" text is parsed as a plain decimal and multiplied by the rounded
            // run rate. For example, "7.3" with a rate of 7.6 (rounded to 8) and a score of 90
            // gives (int)(58.4 + 90) = 148.
            Projected_score = "" + (int) (Float.parseFloat(qormOvers) * Math.round(CRR) + curScore);

            WinnerNeed = "";
            RequiredRR = "";
            if (currentInning.equals("2nd")) {
                String woresult = getWinnerNeed();
                String split[] = woresult.split("`");

                String wresult = split[1];
                WinnerNeed = split[0];
                if (!WinnerNeed.equals(""))
                    WinnerNeed = "'" + WinnerNeed + "'" + " " + wresult;
                else
                    WinnerNeed = wresult;

                // The required rate is only shown while the chase is still running.
                if (!InngState.equals("completed"))
                    RequiredRR = get_curIng_RequiredRR();
            }

            //////////////////////////////// update CurrentOver array
            CurrentOverArray = TextUtils.join(" ", CurrentOverArray_arrList);
            ////////////////////////////// update currentBowler
            currentBowler = "";
            String bowler_wkt = "", bowler_runs = "", bowler_over = "";
            int bowlerIndex;
            if (!CurrentBowler.equals("-")) {
                bowlerIndex = BowlingPID_arrList.indexOf(CurrentBowler);
                if (bowlerIndex > -1) {
                    currentBowler = TournamentActivity_Cricket.getPlayername(CurrentBowler);
                    bowler_wkt = BowlerWickets_arrList.get(bowlerIndex);
                    bowler_runs = BowlerRuns_arrList.get(bowlerIndex);
                    bowler_over = BowlerOvers_arrList.get(bowlerIndex);
                }
            }
            currentBowler = currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt;

            ////////////////////////////// update last bowler
            lastbowler = "";
            if (!LastOverBowler.equals("-")) {
                lastbowler = TournamentActivity_Cricket.getPlayername(LastOverBowler);
            }
        }
        ///////////////////////////////

        Map<String, Object> map = new HashMap<>();

        map.put("batFirst", FI_teamname);
        map.put("batSecond", SI_teamname);
        // The short names always come from the main-innings ids, even in a super over, while the
        // full names use the tie ids.
        map.put("FI_shortname", TournamentActivity_Cricket.getTeamShortName(BatFirstId));
        map.put("SI_shortname", TournamentActivity_Cricket.getTeamShortName(BatSecondId));
        map.put("batFirst_teamlogo", FI_teamlogo);
        map.put("batSecond_teamlogo", SI_teamlogo);
        map.put("batFirst_color", FI_color);
        map.put("batSecond_color", SI_color);

        map.put("matchnum", "Match No. " + MatchNumber);
        map.put("matchState", MatchState);

        map.put("loopstate", loopState);
        map.put("loopRequest", loopRequest);
        map.put("toss", toss);
        map.put("Inning", Inning);
        map.put("InngState", InngState);

        map.put("score", score);
        map.put("CurrentOverArray", CurrentOverArray);
        map.put("cur_pship", cur_pship);
        map.put("batsmen1", batsmen1_score);
        map.put("batsmen2", batsmen2_score);
        map.put("onStrike", onStrike);
        map.put("LastOutBatsmen", LastOutBatsmen_score);
        map.put("TotalOvers", TotalOvers);
        map.put("powerPlay", powerPlay_txt);
        map.put("Target", Target);
        map.put("Projected_score", Projected_score);
        map.put("winner_need", WinnerNeed);
        map.put("RequiredRR", RequiredRR);
        map.put("currentBowler", currentBowler);
        map.put("lastbowler", lastbowler);
        map.put("Commentator", Commentator);
        // TieState is always written as "-", whatever the in-memory state.
        map.put("TieState", "-");
        map.put("BallsPerOver",""+BallsPerOver);
        new MainActivity();
        // This write goes through mDatabase, which must be set before any call. The other boards
        // write through EditActivity_Cricket.userVmix.
        cur_mdataa = mDatabase.child("Users").child(MainActivity.mCurrent_user_id);
        // updateChildren merges only the listed keys and leaves the other keys under
        // main_scoreboard in place.
        cur_mdataa.child("vmix").child(TournamentActivity_Cricket.SportsType).child("main_scoreboard").updateChildren(map);

    }

    public static void update_blackBoard() {
        String overs;
        // A finished over is shown as a whole number ("4"), otherwise as overs.balls ("4.3").
        if (curOverBalls == BallsPerOver)
            overs = "" + curOversCompleted;
        else
            overs = "" + curOversCompleted + "." + curOverBalls;

        String target = "";
        if (currentInning.equals("2nd"))
            target = "" + Target;

        Map<String, Object> map = new HashMap<>();
        map.put("score", curScore);
        map.put("wickets", curWickets);
        map.put("overs", overs);
        map.put("target", target);

        EditActivity_Cricket.userVmix.child("blackBoard").updateChildren(map);

    }

    public static void update_needBoard() {

        int balls;
        if (curOverBalls == BallsPerOver) {
            balls = TotalOvers * BallsPerOver - curOversCompleted * BallsPerOver;
        } else {
            balls = TotalOvers * BallsPerOver - ((curOversCompleted * BallsPerOver) + curOverBalls);
        }
        // This becomes zero or negative once the target is reached.
        int runs = Target - curScore;

        String FI_teamname = TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase();
        String SI_teamname = TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase();

        String FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        String SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);

        Map<String, Object> map = new HashMap<>();
        map.put("needruns", runs);
        map.put("remballs", balls);
        map.put("teamA", FI_teamname);
        map.put("teamB", SI_teamname);
        map.put("teamA_logo", FI_teamlogo);
        map.put("teamB_logo", SI_teamlogo);
        EditActivity_Cricket.userVmix.child("needBoard").updateChildren(map);
    }

    /**
     * Only the bowler keys of main_scoreboard are rewritten, and the rest of the scoreboard is
     * left unchanged.
     */
    public static void showBowlerOvers_vmx() {

        String currentBowler = "", bowler_runs = "", bowler_over = "", bowler_wkt = "", lastbowler = "";
        int bowlerIndex;
        if (!CurrentBowler.equals("-")) {
            bowlerIndex = BowlingPID_arrList.indexOf(CurrentBowler);
            if (bowlerIndex > -1) {
                currentBowler = TournamentActivity_Cricket.getPlayername(CurrentBowler);
                bowler_wkt = BowlerWickets_arrList.get(bowlerIndex);
                bowler_runs = BowlerRuns_arrList.get(bowlerIndex);
                bowler_over = BowlerOvers_arrList.get(bowlerIndex);
            }
        }

        if (!LastOverBowler.equals("-"))
            lastbowler = TournamentActivity_Cricket.getPlayername(LastOverBowler);

        Map<String, Object> map = new HashMap<>();
        map.put("currentBowler", currentBowler + "`" + bowler_runs + "`" + bowler_over + "`" + bowler_wkt);
        map.put("lastbowler", lastbowler);

        EditActivity_Cricket.userVmix.child("main_scoreboard").updateChildren(map);
    }


    public static void show_LogovsLogo_vmix() {

        String FI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        String SI_teamlogo = TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        Map<String, Object> map = new HashMap<>();

        map.put("teamA", TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase());
        map.put("teamB", TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase());
        map.put("MatchNumber", "Match No. " + MatchNumber);
        map.put("Overs", TotalOvers);
        map.put("MatchState", MatchState);
        map.put("teamA_logo", FI_teamlogo);
        map.put("teamB_logo", SI_teamlogo);
        map.put("teamA_color", TournamentActivity_Cricket.getTeamColor(BatFirstId));
        map.put("teamB_color", TournamentActivity_Cricket.getTeamColor(BatSecondId));

        EditActivity_Cricket.userVmix.child("vsTeamLogo").updateChildren(map);

        // The panel is switched only after the logo data has been written.
        EditActivity_Cricket.updateCurrentPanel_vmx("vsTeamLogo");

    }

}
