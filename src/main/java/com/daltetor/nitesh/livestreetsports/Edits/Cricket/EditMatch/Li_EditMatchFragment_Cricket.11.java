package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This fragment edits batting data for an ongoing match. All match state lives in static fields of
 * EditMatchInningActivity_Cricket, and every change here mutates that shared state directly.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * This is shared across instances as a static field. The save method dismisses it, so it must
     * be showing, or at least non-null, before a swap is saved.
     */
    public static AlertDialog alertSelectPlayer;

    /**
     * df formats the strike rate that is stored back as text in BatsmenSR_arrList.
     */
    public static DecimalFormat df;

    /**
     * Swaps one batsman for another during a match, including the tie-breaker
     * (super over) state, and then saves the updated match data.
     */
    public void saveSelectedReplaceBatsmen_new(String value_name, String value_ID) {
        // The super over branch edits only the tie lists and the recent commentary. The main
        // innings tables are left untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            //  New Tie Data
            int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(value_ID);
            // The ID is replaced in place at the same index, so the parallel tie lists (ings,
            // runs, balls, out details) stay aligned with the PID list.
            EditMatchInningActivity_Cricket.tieBattingPID_arrList.set(pos, value_name);

            // When the IDs are equal, nothing is written to the database in the super over branch.
            // checkShowSaveData still runs.
            if (!value_ID.equals(value_name)) {
                Map commandArr = new HashMap<>();

                // Anyone who is not the tie striker is treated as the tie non-striker. The swap
                // assumes value_ID is one of the two batsmen at the crease.
                if (EditMatchInningActivity_Cricket.tieStriker.equals(value_ID)) {
                    EditMatchInningActivity_Cricket.tieStriker = value_name;
                } else {
                    EditMatchInningActivity_Cricket.tieNon_Striker = value_name;
                }

                // The walk goes backwards from the newest commentary entry. It stops at the first
                // "-" row typed "cOver" or "matchover", so in the super over only entries after
                // the latest over or match end are rewritten. Older rows keep the outgoing
                // batsman.
                for (int i = EditMatchInningActivity_Cricket.comBalls_arrList.size() - 1; i >= 0; i--) {
                    // A "-" in the ball column marks a row that is not a delivery, such as over or
                    // match markers and stat lines.
                    if (EditMatchInningActivity_Cricket.comBalls_arrList.get(i).equals("-")) {
                        if (EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("cOver") || EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("matchover")) {
                            break;
                        } else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("normalStats")) {
                            // outBatPID keeps the old value after the set below. The crease check
                            // that follows therefore still sees what was recorded before the swap.
                            String outBatPID = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(i);
                            if (outBatPID.equals(value_ID)) {
                                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(i, value_name);
                            }

                            // This fires only on a stat row that records an out batsman. The whole
                            // commentary text is replaced with the incoming player's name, looked
                            // up from value_name.
                            if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(i).contains("comes to the crease for super over") && !outBatPID.equals("-")) {
                                String replacedBat_ballStat = TournamentActivity_Cricket.getPlayername(value_name) + ", comes to the crease for super over";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(i, replacedBat_ballStat);
                            }
                        }
                    } else if (EditMatchInningActivity_Cricket.comStriker_arrList.get(i).equals(value_ID)) {
                        // A delivery row is reassigned only if its commentary mentions "super
                        // over". Earlier rows with the same striker ID stay unchanged.
                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(i).contains("super over")) {
                            EditMatchInningActivity_Cricket.comStriker_arrList.set(i, value_name);
                        }
                    }
                }

                // Commentary is stored as seven lists separated by backticks. Entries within a
                // list are separated by commas, except comRuns, which uses "|". Any reader must
                // split in this exact order and use "|" for the fifth list.
                String comntryArray_data = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList)
                        + "`" + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
                // The stat comments are stored as one backtick-separated string, apart from the
                // comma-based commentary lists.
                String statsArray_data = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

                // The tie snapshot is backtick-joined in a fixed order: match state, then super
                // over scores, then tie batting lists, the bowling PID list and the winner.
                // Whatever reads tieArr_data depends on this position order.
                String secondArray_data = EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieInng + "`" + EditMatchInningActivity_Cricket.tieInngState + "`"
                        + EditMatchInningActivity_Cricket.tieBatFirstId + "`" + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                        + EditMatchInningActivity_Cricket.tieStriker + "`" + EditMatchInningActivity_Cricket.tieNon_Striker + "`"
                        + EditMatchInningActivity_Cricket.tieCurrentBowler + "`" + EditMatchInningActivity_Cricket.tieCanceledBowler + "`" + EditMatchInningActivity_Cricket.tieBowlerState + "`"
                        + EditMatchInningActivity_Cricket.tieStrikerState + "`" + EditMatchInningActivity_Cricket.tieNonStrikerState + "`"
                        + EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" + EditMatchInningActivity_Cricket.superOverBalls + "`"
                        + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" + EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList) + "`"

                        + EditMatchInningActivity_Cricket.tieWinner;

                // All three keys sit under the current inning and the current UndoBalls count. The
                // save overwrites the snapshot for that ball rather than adding a new one.
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data", secondArray_data);

                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data", comntryArray_data);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat", statsArray_data);

                // The tie snapshot and both commentary keys go out in a single multi-path
                // updateChildren call.
                EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(commandArr);
            }

            // This runs in both branches, including when the ID did not change.
            checkShowSaveData();

        } else {
            //  Batting ArrList
            int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(value_ID);
            // pos is reused below to pick the matching runs and balls entries for the strike rate.
            EditMatchInningActivity_Cricket.BattingPID_arrList.set(pos, value_name);

            // Strike rate is runs * 100 / balls faced. For example, 27 runs off 18 balls gives
            // 2700 / 18 = 150.0, which df formats. The product is taken as int before the cast,
            // and the division is in float. With 0 balls, Java float division gives NaN for 0 runs
            // and Infinity otherwise.
            float sr = (float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos));
            EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(pos, "" + df.format(sr));

            Map commandArr = new HashMap<>();
            // Every column of the batting table is joined into one string and passed through
            // replaceAll, which treats value_ID as a regular expression. So the outgoing ID is
            // swapped wherever it appears: in the PID column, and also in partnership partners,
            // dismissal fielders and bowler columns. The lists are then rebuilt from this string,
            // not edited one by one.
            String newArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList))
                    .replaceAll(value_ID, value_name);
            // The rewritten batting table overwrites the snapshot for the current inning and ball
            // count.
            commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/battingArr_data", newArray_data);

            //  Filling batting arrList
            EditMatchInningActivity_Cricket.BattingPID_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenSR_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.Batsmen4s_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.Batsmen6s_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.WicketNo_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.FallAtScore_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.FallAtOver_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipBalls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList = new ArrayList<String>();

            // cutData indexes 0 to 26 must follow the join order above exactly. Adding, removing
            // or reordering a column there shifts every later list. An empty list joins to "" and
            // comes back as a single empty entry.
            String[] cutData = newArray_data.split("`");
            if (cutData.length > 0) {
                String[] itemArray = cutData[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, itemArray);
                itemArray = cutData[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, itemArray);
                itemArray = cutData[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, itemArray);
                itemArray = cutData[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, itemArray);
                itemArray = cutData[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, itemArray);
                itemArray = cutData[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, itemArray);
                itemArray = cutData[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, itemArray);
                itemArray = cutData[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, itemArray);
                itemArray = cutData[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, itemArray);
                itemArray = cutData[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, itemArray);
                itemArray = cutData[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, itemArray);
                itemArray = cutData[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, itemArray);
                itemArray = cutData[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, itemArray);
                itemArray = cutData[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, itemArray);
                itemArray = cutData[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, itemArray);
                itemArray = cutData[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, itemArray);
                itemArray = cutData[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, itemArray);
                itemArray = cutData[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, itemArray);
                itemArray = cutData[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, itemArray);
                itemArray = cutData[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, itemArray);
                itemArray = cutData[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, itemArray);
                itemArray = cutData[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, itemArray);
                itemArray = cutData[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, itemArray);
                itemArray = cutData[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, itemArray);
                itemArray = cutData[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, itemArray);
                itemArray = cutData[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, itemArray);
                itemArray = cutData[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, itemArray);
            }

            // For match string data
            if (!value_ID.equals(value_name)) {
                // Same rule as the super over branch: a non-matching ID always replaces the
                // non-striker.
                if (EditMatchInningActivity_Cricket.Striker.equals(value_ID)) {
                    EditMatchInningActivity_Cricket.Striker = value_name;
                } else {
                    EditMatchInningActivity_Cricket.Non_Striker = value_name;
                }
                // The crease positions are copied from the updated pair, so they are serialized
                // with the incoming ID below.
                EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
                EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;

                // These 15 fields are comma-joined in a fixed order and stored as string_data.
                // Only indexes 0 to 12 are read back below. BatsmenPos1 and BatsmenPos2 (13 and
                // 14) were already set on the two lines above, so they are not reassigned from the
                // split.
                String secondArray_data = (EditMatchInningActivity_Cricket.Striker + "," + EditMatchInningActivity_Cricket.Non_Striker + "," + EditMatchInningActivity_Cricket.LastOverBowler + "," +
                        EditMatchInningActivity_Cricket.CurrentBowler + "," + EditMatchInningActivity_Cricket.CanceledBowler + "," + EditMatchInningActivity_Cricket.BowlerState + "," +
                        EditMatchInningActivity_Cricket.StrikerState + "," + EditMatchInningActivity_Cricket.NonStrikerState + "," + EditMatchInningActivity_Cricket.InngState + "," +
                        EditMatchInningActivity_Cricket.LastOutBatsmen + "," + EditMatchInningActivity_Cricket.chgBatsmenState + "," + EditMatchInningActivity_Cricket.Winner + "," +
                        EditMatchInningActivity_Cricket.WinMargin + "," + EditMatchInningActivity_Cricket.BatsmenPos1 + "," + EditMatchInningActivity_Cricket.BatsmenPos2)
                        .replaceAll(value_ID, value_name);
                // The stored string_data already has the outgoing ID replaced in every field, not
                // only in the striker pair.
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/string_data", secondArray_data);

                // The split follows the join order above. Splitting on "," assumes none of these
                // fields contains a comma.
                String[] splitArray = secondArray_data.split(",");
                EditMatchInningActivity_Cricket.Striker = splitArray[0];
                EditMatchInningActivity_Cricket.Non_Striker = splitArray[1];
                EditMatchInningActivity_Cricket.LastOverBowler = splitArray[2];
                EditMatchInningActivity_Cricket.CurrentBowler = splitArray[3];
                EditMatchInningActivity_Cricket.CanceledBowler = splitArray[4];
                EditMatchInningActivity_Cricket.BowlerState = splitArray[5];
                EditMatchInningActivity_Cricket.StrikerState = splitArray[6];
                EditMatchInningActivity_Cricket.NonStrikerState = splitArray[7];
                EditMatchInningActivity_Cricket.InngState = splitArray[8];
                EditMatchInningActivity_Cricket.LastOutBatsmen = splitArray[9];
                EditMatchInningActivity_Cricket.chgBatsmenState = splitArray[10];
                EditMatchInningActivity_Cricket.Winner = splitArray[11];
                EditMatchInningActivity_Cricket.WinMargin = splitArray[12];

                //  Bowling ArrList
                String newBArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList))
                        .replaceAll(value_ID, value_name);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/bowlingArr_data", newBArray_data);

                //  Filling bowler arrList
                EditMatchInningActivity_Cricket.BowlingPID_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerOvers_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerRuns_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerWickets_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerDot_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Bowler4s_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Bowler6s_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.latestBBI_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList = new ArrayList<String>();

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.FastestArray_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Hattrick_arrList = new ArrayList<String>();

                // Indexes 0 to 19 mirror the join order of newBArray_data. Note that latestBBI is
                // joined after BowlerCareerBBI, and is read back at index 12.
                cutData = newBArray_data.split("`");
                if (cutData.length > 0) {
                    String[] itemArray = cutData[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, itemArray);
                    itemArray = cutData[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, itemArray);
                    itemArray = cutData[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, itemArray);
                    itemArray = cutData[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, itemArray);
                    itemArray = cutData[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, itemArray);
                    itemArray = cutData[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, itemArray);
                    itemArray = cutData[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, itemArray);
                    itemArray = cutData[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, itemArray);
                    itemArray = cutData[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, itemArray);
                    itemArray = cutData[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, itemArray);
                    itemArray = cutData[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, itemArray);
                    itemArray = cutData[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, itemArray);
                    itemArray = cutData[12].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, itemArray);
                    itemArray = cutData[13].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, itemArray);
                    itemArray = cutData[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, itemArray);
                    itemArray = cutData[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, itemArray);
                    itemArray = cutData[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, itemArray);
                    itemArray = cutData[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, itemArray);
                    itemArray = cutData[18].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, itemArray);
                    itemArray = cutData[19].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, itemArray);
                }

                // Unlike the super over branch, this branch rewrites value_ID in every commentary
                // column and every row, with no stop at over boundaries.
                String statsArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList)
                        + "`" + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList))
                        .replaceAll(value_ID, value_name);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data", statsArray_data);

                //  Filling commentary arrList
                EditMatchInningActivity_Cricket.comBalls_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comBowler_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comStriker_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comRuns_circle_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comRuns_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comBallType_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList = new ArrayList<String>();

                cutData = statsArray_data.split("`");
                if (cutData.length > 0) {
                    String[] itemArray = cutData[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, itemArray);
                    itemArray = cutData[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, itemArray);
                    itemArray = cutData[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, itemArray);
                    itemArray = cutData[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, itemArray);
                    // split takes a regular expression, so the "|" that joined comRuns must be
                    // escaped here. An unescaped "|" would split between every character.
                    itemArray = cutData[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, itemArray);
                    itemArray = cutData[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, itemArray);
                    itemArray = cutData[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, itemArray);
                }

                // Stat comment text also goes through replaceAll, so any mention of the outgoing
                // ID inside commentary text is swapped.
                String statArray_data = (TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList)).replaceAll(value_ID, value_name);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat", statArray_data);

                //  Filling statistics arrList
                EditMatchInningActivity_Cricket.comStatsComm_arrList = new ArrayList<String>();
                // Empty segments between backticks are dropped, so a blank stat comment does not
                // survive a rebuild.
                cutData = statArray_data.split("`");
                for (int i = 0; i < cutData.length; i++) {
                    if (!cutData[i].equals("")) {
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add(cutData[i]);
                    }
                }
            }
            // Every snapshot key collected above is sent in one updateChildren call, so batting,
            // bowling, string and commentary data are written together.
            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(commandArr);
            checkShowSaveData();
        }

        // The toast and the dismissal run in both branches, whether or not anything was written.
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        // The static dialog that offered the player list is closed once the swap is saved.
        alertSelectPlayer.dismiss();
    }

}
