package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that finishes an edited cricket match. It reads both innings from the static state of
 * EditMatchInningActivity_Cricket and stores them as one completed-match record.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Key of the completed-match record last created by save_close_Match. It is static, so every
     * instance shares it, and the delayed navigation reads it when the navigation runs.
     */
    public static String new_matchid;
    /**
     * Shared by all instances. If nothing has assigned it, save_close_Match returns without doing
     * anything.
     */
    public static ProgressDialog progressDialog;

    Button btn_saveInng;
    /**
     * Holds the completed-match count read during the last save. The next match number is this
     * count plus one.
     */
    int totalMatches = 0;

    // Builds the completed-match record from both innings, writes it to the database,
    // sends a notification and then opens the completed matches screen.
    public void save_close_Match() {
        // Returns silently when there is no dialog or the fragment is not attached. Nothing is
        // written and the save button stays enabled.
        if (progressDialog == null || getActivity() == null)
            return;
        // A dialog that is already showing is dismissed first, so the show below always starts
        // from a hidden dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog.show();
        // The button stays disabled for the rest of this method. Nothing here enables it again, so
        // a second tap cannot start another save.
        btn_saveInng.setEnabled(false);

        // push() creates a new unique child key locally, so every call makes a separate
        // completed-match record. Calling this twice would store the match twice.
        new_matchid = EditMatchInningActivity_Cricket.tourDatabase.child("CompletedMatches").push().getKey();


        Calendar cal = Calendar.getInstance();
        // Day, short month name, year, then 12-hour time with an AM/PM marker. It uses the
        // device's default locale and time zone, so month names and markers follow the device
        // language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String strDate = dateFormat.format(cal.getTime());

        // Keys without a leading slash become direct children of the new match node. Keys
        // beginning with "/" are deeper paths under it. All entries go in one updateChildren call,
        // so the whole record is applied as a single update.
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("Toss_WinId", EditMatchInningActivity_Cricket.TossWinTeamId);
        childUpdates.put("WinnerId", EditMatchInningActivity_Cricket.Winner);
        childUpdates.put("Win_Margin", EditMatchInningActivity_Cricket.WinMargin);
        childUpdates.put("MatchStartDate", EditMatchInningActivity_Cricket.MatchStartDate);
        childUpdates.put("MatchEndDate", strDate);
        childUpdates.put("Bat_firstId", EditMatchInningActivity_Cricket.BatFirstId);
        childUpdates.put("Bat_secondId", EditMatchInningActivity_Cricket.BatSecondId);
        childUpdates.put("Overs", EditMatchInningActivity_Cricket.TotalOvers);
        childUpdates.put("BallsPerOver", EditMatchInningActivity_Cricket.BallsPerOver);
        childUpdates.put("Group", EditMatchInningActivity_Cricket.Group);
        childUpdates.put("MatchState", EditMatchInningActivity_Cricket.MatchState);
        childUpdates.put("electedTo", EditMatchInningActivity_Cricket.toss_optTo);
        childUpdates.put("inning", EditMatchInningActivity_Cricket.currentInning);
        childUpdates.put("scorer", EditMatchInningActivity_Cricket.scorer);
        // New records always start with "-" for both video fields.
        childUpdates.put("youtubeId", "-");
        childUpdates.put("youtubeHeader", "-");

        //1st innings
        childUpdates.put("/InningsDetails/1st/Captain", TournamentActivity_Cricket.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId));
        // Squad member IDs are joined with a backtick, so no ID may contain one.
        childUpdates.put("/InningsDetails/1st/Squad", TextUtils.join("`", EditMatchInningActivity_Cricket.arrList_batFirst_squad));
        childUpdates.put("/InningsDetails/1st/Score", EditMatchInningActivity_Cricket.FI_TeamScore);
        childUpdates.put("/InningsDetails/1st/Wickets", EditMatchInningActivity_Cricket.FI_Wickets);
        // A finished over is shown as whole overs plus ".0" instead of showing the ball count. For
        // example, 7 completed and 6 of 6 balls gives "7.0", while 7 completed and 2 balls gives
        // "7.2". This string is reused in the notification text.
        String FI_oversStr = EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.FI_OversCompleted + ".0") : (EditMatchInningActivity_Cricket.FI_OversCompleted + "." + EditMatchInningActivity_Cricket.FI_CurrentOverBalls);
        childUpdates.put("/InningsDetails/1st/OversCompleted", FI_oversStr);
        // Extras are stored as five comma-separated totals in a fixed order: bye, leg bye, wide,
        // no ball, penalty. For example, "2,1,5,3,0". Readers rely on position, not names.
        childUpdates.put("/InningsDetails/1st/Extras", "" + EditMatchInningActivity_Cricket.FI_Bye_total + "," + EditMatchInningActivity_Cricket.FI_LegBye_total + "," + EditMatchInningActivity_Cricket.FI_Wide_total + "," + EditMatchInningActivity_Cricket.FI_NoBall_total + "," + EditMatchInningActivity_Cricket.FI_Penalty_total);
        childUpdates.put("/InningsDetails/1st/LastOverRuns", EditMatchInningActivity_Cricket.FI_thisOverRuns);

        //2nd innings
        childUpdates.put("/InningsDetails/2nd/Captain", TournamentActivity_Cricket.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId));
        childUpdates.put("/InningsDetails/2nd/Squad", TextUtils.join("`", EditMatchInningActivity_Cricket.arrList_batSec_squad));
        childUpdates.put("/InningsDetails/2nd/Score", EditMatchInningActivity_Cricket.curScore);
        childUpdates.put("/InningsDetails/2nd/Wickets", EditMatchInningActivity_Cricket.curWickets);
        // Uses the same overs format as the first innings, built from the current-innings
        // counters.
        childUpdates.put("/InningsDetails/2nd/OversCompleted", EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.curOversCompleted + ".0") : (EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls));
        childUpdates.put("/InningsDetails/2nd/Extras", "" + EditMatchInningActivity_Cricket.Bye_total + "," + EditMatchInningActivity_Cricket.LegBye_total + "," + EditMatchInningActivity_Cricket.Wide_total + "," + EditMatchInningActivity_Cricket.NoBall_total + "," + EditMatchInningActivity_Cricket.Penalty_total);
        childUpdates.put("/InningsDetails/2nd/LastOverRuns", EditMatchInningActivity_Cricket.thisOverRuns);

        //commentry
        childUpdates.put("/InningsDetails/1st/Commentry_data", EditMatchInningActivity_Cricket.FI_Commentry_data);
        childUpdates.put("/InningsDetails/1st/Commentry_stats", EditMatchInningActivity_Cricket.FI_Commentry_stats);

        // Seven fields joined by backticks, in this order: balls, bowler, striker, run circles,
        // runs, ball type, out batsmen. Runs are joined with "|" and the others with ",", so a
        // reader must split that one field differently.
        String com_data = "";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`";
        com_data = com_data + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
        // Each commentary stat entry is one backtick-separated field. Entries must not contain a
        // backtick.
        String com_stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

        childUpdates.put("/InningsDetails/2nd/Commentry_data", com_data);
        childUpdates.put("/InningsDetails/2nd/Commentry_stats", com_stats);

        //batting
        ArrayList<String> FI_batsman1_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1BallsF_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1SR_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman14s_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman16s_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1OutDetails_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byFielder_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byFielder2_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byBowler_arrList = new ArrayList<>();
        ArrayList<String> FI_WicketNo_arrList = new ArrayList<>();
        ArrayList<String> FI_FallAtScore_arrList = new ArrayList<>();
        ArrayList<String> FI_FallAtOver_arrList = new ArrayList<>();

        // Empty player IDs are skipped. Only the first row for each ID is kept, along with that
        // row's stats, and later duplicates are dropped. Every stats list is read at the same
        // index i, so each must be at least as long as FI_BattingPID_arrList.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_BattingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i).equals("") == false) {

                if (FI_batsman1_arrList.indexOf(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i)) == -1) {
                    FI_batsman1_arrList.add(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i));
                    FI_batsman1Runs_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(i));
                    FI_batsman1BallsF_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(i));
                    FI_batsman1SR_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList.get(i));
                    FI_batsman14s_arrList.add(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(i));
                    FI_batsman16s_arrList.add(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(i));
                    FI_batsman1OutDetails_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i));
                    FI_batsman1Out_byFielder_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i));
                    FI_batsman1Out_byFielder2_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(i));
                    FI_batsman1Out_byBowler_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i));
                    FI_WicketNo_arrList.add(EditMatchInningActivity_Cricket.FI_WicketNo_arrList.get(i));
                    FI_FallAtScore_arrList.add(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList.get(i));
                    FI_FallAtOver_arrList.add(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList.get(i));

                }
            }
        }

        // Thirteen fields in fixed order, separated by backticks, each a comma-joined list. Values
        // containing "," or "`" would shift every later column.
        String batsmen_data_stats = "";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Runs_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1BallsF_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1SR_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman14s_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman16s_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1OutDetails_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byFielder_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byFielder2_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byBowler_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_WicketNo_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_FallAtScore_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_FallAtOver_arrList);


        //partnerships
        ArrayList<String> FI_pshipPartners_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipDetails_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1Balls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2Balls_arrList = new ArrayList<>();

        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.size(); i++) {
            // The pair key keeps partner order, so "A_B" and "B_A" count as different
            // partnerships. The key is built before the empty check, but it is only stored for
            // rows with a non-empty first partner.
            String p = EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i) + "_" + EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList.get(i);

            // A row is skipped when the first partner is empty, even if the second is set. Each
            // later list is read at index i, so all partnership lists must be as long as
            // FI_PshipPartners1_arrList.
            if (EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i).equals("") == false) {
                if (FI_pshipPartners_arrList.indexOf(p) == -1) {
                    FI_pshipPartners1_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    FI_pshipPartners2_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    FI_pshipRuns_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList.get(i));
                    FI_pshipBalls_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList.get(i));
                    FI_pshipDetails_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList.get(i));
                    FI_pshipPartners1Runs_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList.get(i));
                    FI_pshipPartners2Runs_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList.get(i));
                    FI_pshipPartners1Balls_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList.get(i));
                    FI_pshipPartners2Balls_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList.get(i));
                    FI_pshipPartners_arrList.add(p);

                }
            }
        }
        // Nine fields in fixed order, separated by backticks. The pair key list is not written.
        String str_pship = "";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipRuns_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipBalls_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipDetails_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1Runs_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2Runs_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1Balls_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2Balls_arrList);

        //bowling
        ArrayList<String> FI_bowler1_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerOvers_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerMaidens_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerRuns_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerWickets_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerEconomy_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerDot_arrList = new ArrayList<>();
        ArrayList<String> FI_bowler4s_arrList = new ArrayList<>();
        ArrayList<String> FI_bowler6s_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerExW_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerExNB_arrList = new ArrayList<>();


        // Same rules as batting: empty bowler IDs are skipped and only the first row per bowler is
        // kept. All eleven source lists are indexed by i.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i).equals("") == false) {
                if (FI_bowler1_arrList.indexOf(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i)) == -1) {
                    FI_bowler1_arrList.add(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    FI_bowlerOvers_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList.get(i));
                    FI_bowlerMaidens_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList.get(i));
                    FI_bowlerRuns_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList.get(i));
                    FI_bowlerWickets_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList.get(i));
                    FI_bowlerEconomy_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList.get(i));
                    FI_bowlerDot_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList.get(i));
                    FI_bowler4s_arrList.add(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList.get(i));
                    FI_bowler6s_arrList.add(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList.get(i));
                    FI_bowlerExW_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList.get(i));
                    FI_bowlerExNB_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList.get(i));
                }
            }
        }
        // Eleven fields in fixed order, separated by backticks, each comma-joined.
        String str_bow_stats = "";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler1_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerOvers_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerMaidens_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerRuns_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerWickets_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerEconomy_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerDot_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler4s_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler6s_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerExW_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerExNB_arrList);


        //fastest 30s 50s 100s
        ArrayList<String> FI_FastestArray_arrList = new ArrayList<>();
        // Entries are compared as whole strings. Exact repeats are dropped and the first-seen
        // order is kept.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_FastestArray_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i).equals("") == false) {
                if (FI_FastestArray_arrList.indexOf(EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i)) == -1) {
                    FI_FastestArray_arrList.add(EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i));
                }
            }
        }
        String fastest_stats = TextUtils.join(",", FI_FastestArray_arrList);

        //hattricks
        ArrayList<String> FI_Hattrick_arrList = new ArrayList<>();
        // Hat-trick entries follow the same rule as the fastest entries: empty and repeated
        // strings are dropped.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_Hattrick_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i).equals("") == false) {
                if (FI_Hattrick_arrList.indexOf(EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i)) == -1) {
                    FI_Hattrick_arrList.add(EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i));
                }
            }
        }
        String hattricks_stats = TextUtils.join(",", FI_Hattrick_arrList);

        // First-innings arrays are written to the same paths and in the same formats as the
        // second-innings arrays below.
        childUpdates.put("/InningsDetails/1st/battingArr_data", batsmen_data_stats);
        childUpdates.put("/InningsDetails/1st/pshipArr_data", str_pship);
        childUpdates.put("/InningsDetails/1st/bowlingArr_data", str_bow_stats);
        childUpdates.put("/InningsDetails/1st/fastest30s50s100sArr_data", fastest_stats);
        childUpdates.put("/InningsDetails/1st/hattrickArr_data", hattricks_stats);

        ArrayList<String> batsmen_arrList_2 = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Runs = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2BallsF = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2SR = new ArrayList<>();
        ArrayList<String> batsmen_arrList_24s = new ArrayList<>();
        ArrayList<String> batsmen_arrList_26s = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2OutDetails = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byFielder = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byFielder2 = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byBowler = new ArrayList<>();
        ArrayList<String> WicketNo_arrList = new ArrayList<>();
        ArrayList<String> FallAtScore_arrList = new ArrayList<>();
        ArrayList<String> FallAtOver_arrList = new ArrayList<>();

        // Same rules as the first-innings batting loop, using the current-innings lists.
        for (int i = 0; i < EditMatchInningActivity_Cricket.BattingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.BattingPID_arrList.get(i).equals("") == false) {

                if (batsmen_arrList_2.indexOf(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)) == -1) {
                    batsmen_arrList_2.add(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i));
                    batsmen_arrList_2Runs.add(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(i));
                    batsmen_arrList_2BallsF.add(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(i));
                    batsmen_arrList_2SR.add(EditMatchInningActivity_Cricket.BatsmenSR_arrList.get(i));
                    batsmen_arrList_24s.add(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(i));
                    batsmen_arrList_26s.add(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(i));
                    batsmen_arrList_2OutDetails.add(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(i));
                    batsmen_arrList_2Out_byFielder.add(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i));
                    batsmen_arrList_2Out_byFielder2.add(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(i));
                    batsmen_arrList_2Out_byBowler.add(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i));
                    WicketNo_arrList.add(EditMatchInningActivity_Cricket.WicketNo_arrList.get(i));
                    FallAtScore_arrList.add(EditMatchInningActivity_Cricket.FallAtScore_arrList.get(i));
                    FallAtOver_arrList.add(EditMatchInningActivity_Cricket.FallAtOver_arrList.get(i));
                }
            }
        }
        String batsmen_2data_stats = "";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Runs) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2BallsF) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2SR) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_24s) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_26s) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2OutDetails) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byFielder) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byFielder2) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byBowler) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", WicketNo_arrList) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", FallAtScore_arrList) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", FallAtOver_arrList);


        //partnerships
        ArrayList<String> pship_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2_arrList = new ArrayList<>();
        ArrayList<String> pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> pshipDetails_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1Balls_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2Balls_arrList = new ArrayList<>();

        // Same ordered pair-key rule as the first innings. Rows with an empty first partner are
        // skipped.
        for (int i = 0; i < EditMatchInningActivity_Cricket.PshipPartners1_arrList.size(); i++) {
            String p = EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i) + "_" + EditMatchInningActivity_Cricket.PshipPartners2_arrList.get(i);

            if (EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i).equals("") == false) {
                if (pship_arrList.indexOf(p) == -1) {

                    pshipPartners1_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i));
                    pshipPartners2_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_arrList.get(i));
                    pshipRuns_arrList.add(EditMatchInningActivity_Cricket.PartnershipRuns_arrList.get(i));
                    pshipBalls_arrList.add(EditMatchInningActivity_Cricket.PartnershipBalls_arrList.get(i));
                    pshipDetails_arrList.add(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.get(i));
                    pshipPartners1Runs_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.get(i));
                    pshipPartners2Runs_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.get(i));
                    pshipPartners1Balls_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.get(i));
                    pshipPartners2Balls_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.get(i));
                    pship_arrList.add(p);
                }
            }
        }
        String str_2pship = "";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipRuns_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipBalls_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipDetails_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1Runs_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2Runs_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1Balls_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2Balls_arrList);

        //bowling
        ArrayList<String> bowler1_arrList = new ArrayList<>();
        ArrayList<String> bowlerOvers_arrList = new ArrayList<>();
        ArrayList<String> bowlerMaidens_arrList = new ArrayList<>();
        ArrayList<String> bowlerRuns_arrList = new ArrayList<>();
        ArrayList<String> bowlerWickets_arrList = new ArrayList<>();
        ArrayList<String> bowlerEconomy_arrList = new ArrayList<>();
        ArrayList<String> bowlerDot_arrList = new ArrayList<>();
        ArrayList<String> bowler4s_arrList = new ArrayList<>();
        ArrayList<String> bowler6s_arrList = new ArrayList<>();
        ArrayList<String> bowlerExW_arrList = new ArrayList<>();
        ArrayList<String> bowlerExNB_arrList = new ArrayList<>();

        // Same rules as first-innings bowling, using the current-innings lists.
        for (int i = 0; i < EditMatchInningActivity_Cricket.BowlingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i).equals("") == false) {
                if (bowler1_arrList.indexOf(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)) == -1) {
                    bowler1_arrList.add(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i));
                    bowlerOvers_arrList.add(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(i));
                    bowlerMaidens_arrList.add(EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(i));
                    bowlerRuns_arrList.add(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(i));
                    bowlerWickets_arrList.add(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(i));
                    bowlerEconomy_arrList.add(EditMatchInningActivity_Cricket.BowlerEconomy_arrList.get(i));
                    bowlerDot_arrList.add(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(i));
                    bowler4s_arrList.add(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(i));
                    bowler6s_arrList.add(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(i));
                    bowlerExW_arrList.add(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(i));
                    bowlerExNB_arrList.add(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(i));
                }
            }
        }
        String str_2bow_stats = "";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler1_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerOvers_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerMaidens_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerRuns_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerWickets_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerEconomy_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerDot_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler4s_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler6s_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerExW_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerExNB_arrList);

        //fastest 30s 50s 100s
        ArrayList<String> FastestArray_arrList = new ArrayList<>();
        for (int i = 0; i < EditMatchInningActivity_Cricket.FastestArray_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FastestArray_arrList.get(i).equals("") == false) {
                if (FastestArray_arrList.indexOf(EditMatchInningActivity_Cricket.FastestArray_arrList.get(i)) == -1) {
                    FastestArray_arrList.add(EditMatchInningActivity_Cricket.FastestArray_arrList.get(i));
                }
            }
        }
        String fastest_stats2 = TextUtils.join(",", FastestArray_arrList);

        //hattricks
        ArrayList<String> Hattrick_arrList = new ArrayList<>();
        for (int i = 0; i < EditMatchInningActivity_Cricket.Hattrick_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.Hattrick_arrList.get(i).equals("") == false) {
                if (Hattrick_arrList.indexOf(EditMatchInningActivity_Cricket.Hattrick_arrList.get(i)) == -1) {
                    Hattrick_arrList.add(EditMatchInningActivity_Cricket.Hattrick_arrList.get(i));
                }
            }
        }
        String hattricks_stats2 = TextUtils.join(",", Hattrick_arrList);

        childUpdates.put("/InningsDetails/2nd/battingArr_data", batsmen_2data_stats);
        childUpdates.put("/InningsDetails/2nd/pshipArr_data", str_2pship);
        childUpdates.put("/InningsDetails/2nd/bowlingArr_data", str_2bow_stats);
        childUpdates.put("/InningsDetails/2nd/fastest30s50s100sArr_data", fastest_stats2);
        childUpdates.put("/InningsDetails/2nd/hattrickArr_data", hattricks_stats2);

        // Tie data is written only when TieState contains "Super Over". Otherwise the record has
        // no tieArr_data key. There are fifteen backtick-separated fields. In the super-over
        // totals, wickets come before score, unlike the innings summaries.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over"))
            childUpdates.put("/InningsDetails/2nd/tieArr_data", "" + EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieBatFirstId + "`" + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                    + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" + EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"
                    + EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" + EditMatchInningActivity_Cricket.superOverBalls + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList));


        // The count comes from the locally loaded completed list, which does not include this
        // match yet. For example, 7 completed gives MatchNumber "8". The value is stored as a
        // string.
        totalMatches = TournamentActivity_Cricket.completed_arr_MatchId.size();
        childUpdates.put("MatchNumber", "" + (totalMatches + 1));
        // No completion listener is attached, so the steps below run without waiting for this
        // write.
        EditMatchInningActivity_Cricket.tourDatabase.child("CompletedMatches").child(new_matchid).updateChildren(childUpdates);


        // The live match node is deleted right after the completed record is queued. This does not
        // depend on the result of the write above.
        EditMatchInningActivity_Cricket.liveMatchDB.removeValue();

        //result message
        String winMsg = "";
        // Only this exact text counts as an abandoned match. Any other margin text falls through
        // to the score comparison.
        if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
            winMsg = EditMatchInningActivity_Cricket.WinMargin;
        } else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {
            int wicketsDiff = TournamentActivity_Cricket.Squad_limit - 1 - EditMatchInningActivity_Cricket.curWickets;
            // Singular wording is used for exactly one wicket.
            if (wicketsDiff == 1)
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wicketsDiff + " wicket";
            else
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wicketsDiff + " wickets";
        } else if (EditMatchInningActivity_Cricket.curScore == EditMatchInningActivity_Cricket.Target - 1)
            winMsg = "Match Tie";
        else {
            // For example, Target 151 with a chase of 140 gives 151 - 1 - 140 = 10 runs.
            int runsDiff = EditMatchInningActivity_Cricket.Target - 1 - EditMatchInningActivity_Cricket.curScore;
            if (runsDiff == 1)
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runsDiff + " run";
            else
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runsDiff + " runs";
        }

        //update tournament prizes
        if (EditMatchInningActivity_Cricket.MatchState.equals("Final")) {

            String winnerId, loserId;
            // Any Winner value other than BatFirstId makes the second-batting team the winner
            // here. This includes values left for a tie or no result.
            if (EditMatchInningActivity_Cricket.Winner.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                winnerId = EditMatchInningActivity_Cricket.BatFirstId;
                loserId = EditMatchInningActivity_Cricket.BatSecondId;
            } else {
                winnerId = EditMatchInningActivity_Cricket.BatSecondId;
                loserId = EditMatchInningActivity_Cricket.BatFirstId;
            }

            // The match map is reused. Clearing it keeps match fields out of the tournament node,
            // so only state and prize keys are written there.
            childUpdates.clear();
            childUpdates.put("TournamentState", "Completed");
            childUpdates.put("1st_prize", winnerId);
            childUpdates.put("2nd_prize", loserId);
            EditMatchInningActivity_Cricket.mDatabase.child("Tournaments").child(TournamentActivity_Cricket.TourId).updateChildren(childUpdates);

        } else if (EditMatchInningActivity_Cricket.MatchState.equals("3rd & 4th place")) {
            String winnerId, loserId;
            if (EditMatchInningActivity_Cricket.Winner.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                winnerId = EditMatchInningActivity_Cricket.BatFirstId;
                loserId = EditMatchInningActivity_Cricket.BatSecondId;
            } else {
                winnerId = EditMatchInningActivity_Cricket.BatSecondId;
                loserId = EditMatchInningActivity_Cricket.BatFirstId;
            }

            childUpdates.clear();
            childUpdates.put("3rd_prize", winnerId);
            childUpdates.put("4th_prize", loserId);

            EditMatchInningActivity_Cricket.mDatabase.child("Tournaments").child(TournamentActivity_Cricket.TourId).updateChildren(childUpdates);
        }

        //notify about the result
        String msg = EditMatchInningActivity_Cricket.MatchState + " : " +
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + " " + EditMatchInningActivity_Cricket.FI_TeamScore + "/" + EditMatchInningActivity_Cricket.FI_Wickets + " (" + FI_oversStr + ") vs " +
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + " " + EditMatchInningActivity_Cricket.curScore + "/" + EditMatchInningActivity_Cricket.curWickets + " (" + (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.curOversCompleted + ".0") : (EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls)) + ")\n\n" +
                winMsg;
        // getActivity() was checked only at the start. This call runs after all the database calls
        // have been issued.
        EditActivity_Cricket.sendNotification(msg, getActivity());

        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the static new_matchid when this runs, 2000 ms later. A save in another
                // instance during the wait would change which match opens.
                goToCompletedMatches(new_matchid);
            }
        }, 2000);

    }


}
