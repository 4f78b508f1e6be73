package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that edits a match in progress. All match state lives in static fields of
 * EditMatchInningActivity_Cricket; this class changes them in place and then writes a snapshot.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Shared dialog that is dismissed once a replacement bowler is saved.
     */
    public static AlertDialog alertSelectPlayer;
    /**
     * Formats bowler economies. It must be set before a swap that moves figures.
     */
    public static DecimalFormat df;

    /**
     * Replaces the current bowler with newCurrentBowler. In a super over only ids and commentary
     * change. Otherwise the current over's runs, wickets, extras and legal balls move from the old
     * bowler to the new one.
     */
    public void saveSelectedReplaceBowler(String newCurrentBowler) {

        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            String oldCurrentBowler = EditMatchInningActivity_Cricket.tieCurrentBowler;

            // If the old bowler is missing from the super-over bowling list, that list is left
            // unchanged.
            int tieBowlerPosBowlerCalc = EditMatchInningActivity_Cricket.tieBowlingPID_arrList.indexOf(oldCurrentBowler);
            if (tieBowlerPosBowlerCalc > -1) {
                EditMatchInningActivity_Cricket.tieBowlingPID_arrList.set(tieBowlerPosBowlerCalc, newCurrentBowler);
            }

            // The walk runs backward from the newest entry and stops at the first "cOver" or
            // "matchover" entry. Only entries of the current super over are touched.
            for (int ai = EditMatchInningActivity_Cricket.comBalls_arrList.size()-1; ai >= 0; ai--) {

                if (EditMatchInningActivity_Cricket.comBalls_arrList.get(ai).equals("-")) { // Stats entry
                    if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("cOver") || EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("matchover")) {
                        break;
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("normalStats")) {
                        String outPlayerId = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai);
                        // A bowler announcement stores the bowler's id in the
                        // comOutBatsmen_arrList slot, so that slot is swapped as well.
                        if (outPlayerId.equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(ai, newCurrentBowler);
                        }

                        // Only announcement entries that hold an id, not "-", are rewritten with
                        // the new bowler's name.
                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("into the attack for super over") && !outPlayerId.equals("-")) {
                            String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                            String commentary = playerName + ", comes into the attack for super over";
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentary);
                        }
                    }
                }
                else { // Delivery
                    String playerId = EditMatchInningActivity_Cricket.comBowler_arrList.get(ai);
                    // Only deliveries whose commentary mentions "super over" change hands. In a
                    // super over no figures are moved, only ids.
                    if (playerId.equals(oldCurrentBowler) && EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("super over")) {
                       EditMatchInningActivity_Cricket.comBowler_arrList.set(ai, newCurrentBowler); }
                }

            }

            // Keys are database paths, so every snapshot part goes in one updateChildren call.
            Map<String, Object> updateLiveMatch = new HashMap();

            // Set before tieArr is built so that the stored snapshot records the new bowler.
            EditMatchInningActivity_Cricket.tieCurrentBowler = newCurrentBowler;

            // comRuns_arrList is joined with "|" while its neighbours use ",". Whatever reads
            // comntryArr_data must split that field on "|".
            String comntryArr_Balls = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                                    + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);

            // Stats commentary uses the backtick as its element separator. It therefore cannot sit
            // inside the backtick-delimited comntryArr_data string and is stored under its own
            // key.
            String comntryArr_Stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

            String tieArr = EditMatchInningActivity_Cricket.TieState + "`"
                            + EditMatchInningActivity_Cricket.tieInng + "`"
                            + EditMatchInningActivity_Cricket.tieInngState + "`"
                            + EditMatchInningActivity_Cricket.tieBatFirstId + "`"
                            + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                            + EditMatchInningActivity_Cricket.tieStriker + "`"
                            + EditMatchInningActivity_Cricket.tieNon_Striker + "`"
                            + EditMatchInningActivity_Cricket.tieCurrentBowler + "`"
                            + EditMatchInningActivity_Cricket.tieCanceledBowler + "`"
                            + EditMatchInningActivity_Cricket.tieBowlerState + "`"
                            + EditMatchInningActivity_Cricket.tieStrikerState + "`"
                            + EditMatchInningActivity_Cricket.tieNonStrikerState + "`"
                            + EditMatchInningActivity_Cricket.superOverWickets + "`"
                            + EditMatchInningActivity_Cricket.superOverScore + "`"
                            + EditMatchInningActivity_Cricket.superOverBalls + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverWickets + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverScore + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList) + "`"
                    + EditMatchInningActivity_Cricket.tieWinner;

            // These keys overwrite the snapshot for the current undo step, so an undo after this
            // restores the swapped state.
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data",  tieArr);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data",  comntryArr_Balls);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat",  comntryArr_Stats);

            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(updateLiveMatch);

            checkShowSaveData();

        }
        else {

            String oldCurrentBowler = EditMatchInningActivity_Cricket.CurrentBowler;

            // Every Bowler*_arrList is index-aligned with BowlingPID_arrList. A bowler not yet
            // listed gets a default entry in each list, so the index lookups below stay valid. Any
            // new per-bowler list needs a default added here too.
            int newCurrentBowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);
            if (newCurrentBowlerPos <= -1) {
                EditMatchInningActivity_Cricket.BowlingPID_arrList.add(newCurrentBowler);
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.add("0.0");
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerDot_arrList.add("0");
                EditMatchInningActivity_Cricket.Bowler4s_arrList.add("0");
                EditMatchInningActivity_Cricket.Bowler6s_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.add("0.00");

                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.add("0");

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.add("-");

                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList.add("1");
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.add("0");

                EditMatchInningActivity_Cricket.latestBBI_arrList.add("0/0");
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.add("0/0");
            }
            // After an append the new bowler is the last index. Otherwise this is the existing
            // row.
            newCurrentBowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);

            // Legal deliveries of the current over (wides and no balls excluded)
            int totalDotBallsOA = 0;
            int totalRunsOA = 0;
            int totalWktsOA = 0;
            int totalDotsOA = 0;
            int total4sOA = 0;
            int total6sOA = 0;
            int totalWrdOA = 0;
            int totalNbOA = 0;

            // The walk runs backward from the newest entry and stops at the first "cOver" entry.
            // Only deliveries of the over in progress are re-credited.
            for (int ai = EditMatchInningActivity_Cricket.comBalls_arrList.size()-1; ai >= 0; ai--) {
                if (EditMatchInningActivity_Cricket.comBalls_arrList.get(ai).equals("-")) { // Stats entry
                    if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("cOver")) {
                        break;
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("runout")) {
                        // The run-out batsman must be in BattingPID_arrList, otherwise get(-1)
                        // throws. The old bowler may hold the bowler credit or the fielder credit,
                        // so both are checked. Run outs add nothing to the wicket totals.
                        int playerPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai));
                        if (EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(playerPos).equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(playerPos, newCurrentBowler);
                        }
                        if (EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(playerPos).equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(playerPos, newCurrentBowler);
                        }
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("normalStats")) {
                        String outPlayerId = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai);
                        if (outPlayerId.equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(ai, newCurrentBowler);
                        }

                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("into the attack") && !outPlayerId.equals("-")) {
                            // These figures are read before this over's deliveries move across.
                            // The "back into the attack" summary therefore shows the new bowler's
                            // earlier spells only.
                            int playerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);
                            float bowlerOvers = Float.parseFloat(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(playerPos));

                            if (bowlerOvers <= 0) {
                                String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                                String commentary = playerName + ", comes into the attack";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentary);
                            }
                            else {
                                String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                                String bowlerScoreSummary = EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(playerPos);
                                String commentry = playerName+ " [" + bowlerScoreSummary + "] is back into the attack";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentry);
                            }
                        }
                    }
                }
                else { // Delivery
                    String playerId = EditMatchInningActivity_Cricket.comBowler_arrList.get(ai);
                    if (playerId.equals(oldCurrentBowler)) {
                       EditMatchInningActivity_Cricket.comBowler_arrList.set(ai, newCurrentBowler);

                       // A wicket moves to the new bowler only when the dismissed batsman was
                       // credited to the old bowler. Other dismissals are re-pointed on the
                       // delivery but add nothing to totalWktsOA.
                       if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("Wkt")) { // Bowler Swap - Wicket
                           int playerPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai));
                           if (EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(playerPos).equals(oldCurrentBowler)) {
                               EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(playerPos, newCurrentBowler);
                               totalWktsOA++;
                           }

                           if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("wide")) {
                               String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                               // When run text is parsed here, its first space-separated token
                               // must be an integer, or parseInt throws. A text starting with "2"
                               // adds 2 runs.
                               totalRunsOA += Integer.parseInt(runArray[0]);
                               totalWrdOA += Integer.parseInt(runArray[0]);
                           }
                           else if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                               totalRunsOA += 1;
                               totalNbOA += 1;
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                   String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                   totalRunsOA += Integer.parseInt(runArray[0]);
                               }
                           }
                           else {
                               // A wicket that is neither a wide nor a no ball counts as a legal
                               // delivery. Only the plain "OUT" text also counts as a dot ball.
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("OUT")) {
                                   totalDotsOA++;
                               }
                               totalDotBallsOA++;
                           }
                       }
                        else { // Bowler Swap - Non Wicket
                           if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("extras")) {
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("wide")) {
                                   String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                   totalRunsOA += Integer.parseInt(runArray[0]);
                                   totalWrdOA += Integer.parseInt(runArray[0]);
                               }
                               else if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                   totalRunsOA += 1;
                                   totalNbOA += 1;
                                   // A no ball marked "1 declare" gives 2 runs in total: the
                                   // penalty plus the declared run. It skips number parsing.
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("1 declare")) {
                                       totalRunsOA += 1;
                                   }
                                   else {
                                       if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                           String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                           totalRunsOA += Integer.parseInt(runArray[0]);
                                       }
                                   }
                               }
                           }
                           else {
                               if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("bndry") && EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("FOUR")) {
                                   total4sOA++;
                                   totalRunsOA += 4;
                                   // A boundary off a no ball adds the penalty run and a no ball,
                                   // but not a legal delivery.
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                       totalRunsOA++;
                                       totalNbOA += 1;
                                   }
                                   else {
                                       totalDotBallsOA++;
                                   }
                               }
                               else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("bndry") && EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("SIX")) {
                                   total6sOA++;
                                   totalRunsOA += 6;
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                       totalRunsOA++;
                                       totalNbOA += 1;
                                   }
                                   else {
                                       totalDotBallsOA++;
                                   }
                               }
                               else {
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("1 declare")) {
                                       totalRunsOA++;
                                   }
                                   else {
                                       // "no run" must be tested before the generic "run" check.
                                       // It also contains "run", and its first token is not a
                                       // number.
                                       if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("no run")) {
                                           totalDotsOA++;
                                       }
                                       else {
                                           if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                               String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                               totalRunsOA += Integer.parseInt(runArray[0]);
                                           }
                                       }
                                   }
                                   // Every delivery that is neither an extra nor a boundary counts
                                   // as a legal ball, whatever its runs.
                                   totalDotBallsOA++;
                               }
                           }
                        }

                    }
                }
            }


            // New Bowler
            int bowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(oldCurrentBowler);
            // Figures move only when the old bowler has a row. Without one, commentary and
            // dismissal credits are already re-pointed but no totals change.
            if (bowlerPos > -1) {
                // The same over totals are added to the new bowler here and subtracted from the
                // old bowler below, so team totals stay unchanged.
                int totalRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(newCurrentBowlerPos)) + totalRunsOA;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(newCurrentBowlerPos, "" + totalRuns);

                int totalWkts = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(newCurrentBowlerPos)) + totalWktsOA;
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(newCurrentBowlerPos, "" + totalWkts);

                int totalDots = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(newCurrentBowlerPos)) + totalDotsOA;
                EditMatchInningActivity_Cricket.BowlerDot_arrList.set(newCurrentBowlerPos, "" + totalDots);

                int total4s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(newCurrentBowlerPos)) + total4sOA;
                EditMatchInningActivity_Cricket.Bowler4s_arrList.set(newCurrentBowlerPos, "" + total4s);

                int total6s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(newCurrentBowlerPos)) + total6sOA;
                EditMatchInningActivity_Cricket.Bowler6s_arrList.set(newCurrentBowlerPos, "" + total6s);

                int totalWrd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(newCurrentBowlerPos)) + totalWrdOA;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(newCurrentBowlerPos, "" + totalWrd);
                int totalNb = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(newCurrentBowlerPos)) + totalNbOA;
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(newCurrentBowlerPos, "" + totalNb);

                // The new bowler inherits the old bowler's hat-trick streak, since the deliveries
                // that built it are now credited to the new bowler. The old bowler's streak is
                // reset further down.
                String hattrickState = EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.get(bowlerPos);
                String wktids = EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.get(bowlerPos);
                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(newCurrentBowlerPos, hattrickState);
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(newCurrentBowlerPos, wktids);

                // New Bowler - Overs
                int comOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(newCurrentBowlerPos));
                // Overs are stored as "overs.balls". Subtracting the whole part of 2.3 gives about
                // 0.2999 in double, so rounding is needed to recover 3 balls. The ball part is
                // read as one decimal digit.
                int comBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(newCurrentBowlerPos)) - comOvers) * 10);

                // Example with BallsPerOver 6: "2.3" plus 4 moved legal deliveries gives 2*6 + 3 +
                // 4 = 19 balls.
                int bat_balls = ((comOvers * EditMatchInningActivity_Cricket.BallsPerOver) + comBalls) + totalDotBallsOA;

                float bowler_economy = 0;
                if (bat_balls > 0) {
                    // Example: 30 runs in 19 balls with BallsPerOver 6 gives 30*6/19 = 9.47. With
                    // zero balls the economy stays 0.
                    bowler_economy = ((float) totalRuns * EditMatchInningActivity_Cricket.BallsPerOver) / (float) bat_balls;
                }
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(newCurrentBowlerPos, "" + df.format(bowler_economy));

                // Back to overs notation: 19 balls with BallsPerOver 6 is 3 overs and 1 ball,
                // written "3.1".
                int new_comOver = bat_balls / EditMatchInningActivity_Cricket.BallsPerOver;
                int new_comBalls = bat_balls - (new_comOver * EditMatchInningActivity_Cricket.BallsPerOver);
                String newBowlerOvers = new_comOver + "." + new_comBalls;
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(newCurrentBowlerPos, newBowlerOvers);

                // Old Bowler
                totalRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowlerPos)) - totalRunsOA;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowlerPos, "" + totalRuns);

                totalWkts = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bowlerPos)) - totalWktsOA;
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(bowlerPos, "" + totalWkts);

                totalDots = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowlerPos)) - totalDotsOA;
                EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowlerPos, "" + totalDots);

                total4s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(bowlerPos)) - total4sOA;
                EditMatchInningActivity_Cricket.Bowler4s_arrList.set(bowlerPos, "" + total4s);

                total6s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(bowlerPos)) - total6sOA;
                EditMatchInningActivity_Cricket.Bowler6s_arrList.set(bowlerPos, "" + total6s);

                totalWrd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowlerPos)) - totalWrdOA;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowlerPos, "" + totalWrd);
                totalNb = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowlerPos)) - totalNbOA;
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowlerPos, "" + totalNb);

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(bowlerPos, "0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(bowlerPos, "-");

                // Old Bowler - Overs
                comOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos));
                comBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos)) - comOvers) * 10);

                // The legal deliveries moved to the new bowler are taken off the old bowler's ball
                // count.
                bat_balls = ((comOvers * EditMatchInningActivity_Cricket.BallsPerOver) + comBalls) - totalDotBallsOA;

                bowler_economy = 0;
                if (bat_balls > 0) {
                    bowler_economy = ((float) totalRuns * EditMatchInningActivity_Cricket.BallsPerOver) / (float) bat_balls;
                }
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(bowlerPos, "" + df.format(bowler_economy));

                new_comOver = bat_balls / EditMatchInningActivity_Cricket.BallsPerOver;
                new_comBalls = bat_balls - (new_comOver * EditMatchInningActivity_Cricket.BallsPerOver);
                newBowlerOvers = new_comOver + "." + new_comBalls;
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowlerPos, newBowlerOvers);

                // totalWrd and totalNb now hold the old bowler's remaining totals. A bowler left
                // with no balls, wides or no balls loses the row. This runs last because bowlerPos
                // no longer points at that bowler after removal.
                if (Float.parseFloat(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos)) <= 0) {
                    if (totalWrd == 0 && totalNb == 0) {
                        removeBowlerFromList(bowlerPos);
                    }
                }

            }

            Map<String, Object> updateLiveMatch = new HashMap();

            String bowlerArr_data = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList)  + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList)  + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList)  + "`"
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

            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/bowlingArr_data",  bowlerArr_data );

            String StringArr_data = EditMatchInningActivity_Cricket.Striker + "," + EditMatchInningActivity_Cricket.Non_Striker + "," + EditMatchInningActivity_Cricket.LastOverBowler + "," + EditMatchInningActivity_Cricket.CurrentBowler + "," + EditMatchInningActivity_Cricket.CanceledBowler + "," + EditMatchInningActivity_Cricket.BowlerState + "," + EditMatchInningActivity_Cricket.StrikerState + "," + EditMatchInningActivity_Cricket.NonStrikerState + "," + EditMatchInningActivity_Cricket.InngState + "," + EditMatchInningActivity_Cricket.LastOutBatsmen + "," + EditMatchInningActivity_Cricket.chgBatsmenState + "," + EditMatchInningActivity_Cricket.Winner + "," + EditMatchInningActivity_Cricket.WinMargin + "," + EditMatchInningActivity_Cricket.BatsmenPos1 + "," + EditMatchInningActivity_Cricket.BatsmenPos2;

            // replaceAll swaps every occurrence of the old id across all fifteen comma-joined
            // fields at once. This is how CurrentBowler, LastOverBowler and CanceledBowler follow
            // the swap without separate assignments.
            String StringUpdatedArr_data = StringArr_data.replaceAll(oldCurrentBowler, newCurrentBowler);
            // Field order here must match the concatenation above. No field value may contain a
            // comma, or every later index shifts.
            String[] localStringArrayCtrl = StringUpdatedArr_data.split(",");

            // Only fields 0 to 12 are read back. BatsmenPos1 and BatsmenPos2 reach the database
            // only through the swapped string.
            EditMatchInningActivity_Cricket.Striker = localStringArrayCtrl[0];
            EditMatchInningActivity_Cricket.Non_Striker = localStringArrayCtrl[1];
            EditMatchInningActivity_Cricket.LastOverBowler = localStringArrayCtrl[2];
            EditMatchInningActivity_Cricket.CurrentBowler = localStringArrayCtrl[3];
            EditMatchInningActivity_Cricket.CanceledBowler = localStringArrayCtrl[4];
            EditMatchInningActivity_Cricket.BowlerState = localStringArrayCtrl[5];
            EditMatchInningActivity_Cricket.StrikerState = localStringArrayCtrl[6];
            EditMatchInningActivity_Cricket.NonStrikerState = localStringArrayCtrl[7];
            EditMatchInningActivity_Cricket.InngState = localStringArrayCtrl[8];
            EditMatchInningActivity_Cricket.LastOutBatsmen = localStringArrayCtrl[9];
            EditMatchInningActivity_Cricket.chgBatsmenState = localStringArrayCtrl[10];
            EditMatchInningActivity_Cricket.Winner = localStringArrayCtrl[11];
            EditMatchInningActivity_Cricket.WinMargin = localStringArrayCtrl[12];

            // Run-out and wicket credits in the batting lists may have changed above, so the
            // batting snapshot is rewritten too.
            String batArr_data = TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList);

            String comntryArr_Balls = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                    + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);

            String comntryArr_Stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);


            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/string_data",  StringUpdatedArr_data );
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/battingArr_data",  batArr_data);
           updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data",  comntryArr_Balls);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat",  comntryArr_Stats);

            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(updateLiveMatch);

            checkShowSaveData();
        }

        // Both branches end here, so the toast and dismissal follow either kind of swap.
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        alertSelectPlayer.dismiss();

    }

}
