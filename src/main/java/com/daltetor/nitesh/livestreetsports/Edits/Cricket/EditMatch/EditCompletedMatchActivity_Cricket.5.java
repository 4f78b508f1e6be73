package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.ArrayList;

/**
 * Screen for editing a completed cricket match. All state is held in static fields, so getsetPOM
 * reads whatever the last caller left in them. Every list it uses must be filled before it runs.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    public static ProgressDialog progressDialog;
    /**
     * plyid_arrList, pointid_arrList and pcount_arrList are parallel lists. Entry i in each one
     * together forms a single award: a player id, a point id and a count. Every add in getsetPOM
     * appends to all three in that order, so their sizes always stay equal.
     */
    public static ArrayList<String> plyid_arrList;
    public static ArrayList<String> pointid_arrList;
    public static ArrayList<String> pcount_arrList;

    public static ArrayList<String> FI_BattingPID_arrList, FI_BatsmenRuns_arrList, FI_Batsmen4s_arrList, FI_Batsmen6s_arrList, FI_BatsmenBallsF_arrList, FI_BatsmenSR_arrList, FI_BatsmenOutDetails_arrList,
            FI_BatsmenOut_byBowler_arrList, FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BattingPID_arrList, SI_BatsmenRuns_arrList, SI_Batsmen4s_arrList, SI_Batsmen6s_arrList, SI_BatsmenBallsF_arrList, SI_BatsmenSR_arrList, SI_BatsmenOutDetails_arrList,
            SI_BatsmenOut_byBowler_arrList, SI_BatsmenOut_byFielder_arrList, SI_BatsmenOut_byFielder2_arrList;

    public static ArrayList<String> FI_PshipPartners1_arrList, FI_PshipPartners2_arrList, FI_PartnershipRuns_arrList;
    public static ArrayList<String> SI_PshipPartners1_arrList, SI_PshipPartners2_arrList, SI_PartnershipRuns_arrList;

    public static ArrayList<String> FI_BowlingPID_arrList, FI_BowlerWickets_arrList, FI_BowlerDot_arrList, FI_BowlerMaiden_arrList, FI_BowlerOvers_arrList, FI_BowlerEconomy_arrList, FI_Bowler4s_arrList, FI_Bowler6s_arrList;
    public static ArrayList<String> SI_BowlingPID_arrList, SI_BowlerWickets_arrList, SI_BowlerDot_arrList, SI_BowlerMaiden_arrList, SI_BowlerOvers_arrList, SI_BowlerEconomy_arrList, SI_Bowler4s_arrList, SI_Bowler6s_arrList;

    public static ArrayList<String> FI_squad, SI_squad;
    public static String BatFirstId, WinnerId;
    public static String MatchFormat, POM;
    public static int TotalOvers;


    /**
     * Rebuilds the three award lists from the scorecard of both innings. When POM is "-", it first
     * picks a player of the match and passes the choice to savePOM_database. After that it adds
     * the point 74 award and calls displayPOM. Any earlier contents of the award lists are
     * discarded, because they are recreated at the start.
     */
    public void getsetPOM() {

        plyid_arrList = new ArrayList<>();
        pointid_arrList = new ArrayList<>();
        pcount_arrList = new ArrayList<>();

        // Worked values: 20 overs gives 10 balls, 2 overs and a margin of 20. 50 overs gives 20
        // balls, 3 overs and a margin of 30. 6 overs gives 5 balls, 1 over and a margin of 10.
        // Bat_MinBalls and Bowl_MinOvers only gate the strike rate and economy bands.
        // POM_WinMargin is only used when a winner is set.
        int Bat_MinBalls, Bowl_MinOvers, POM_WinMargin;
        // Minimum balls faced, minimum overs bowled and POM margin depend on the match length
        if (TotalOvers > 10) {

            if (TotalOvers > 10 && TotalOvers <= 20) {
                Bat_MinBalls = 10;
                Bowl_MinOvers = 2;
                POM_WinMargin = 20;
            } else if (TotalOvers > 20 && TotalOvers <= 50) {
                Bat_MinBalls = 20;
                Bowl_MinOvers = 3;
                POM_WinMargin = 30;
            } else if (MatchFormat.equals("Test Match")) {
                // With both minimums at 0, every listed batter qualifies for a strike rate band
                // and every listed bowler qualifies for an economy band.
                Bat_MinBalls = 0;
                Bowl_MinOvers = 0;
                POM_WinMargin = 50;
            } else {

                // A non-Test match of more than 50 overs falls back to the same values as a match
                // of 10 overs or fewer.
                Bat_MinBalls = 5;
                Bowl_MinOvers = 1;
                POM_WinMargin = 10;
            }
        } else {

            Bat_MinBalls = 5;
            Bowl_MinOvers = 1;
            POM_WinMargin = 10;
        }

        // All FI_Batsmen* lists are indexed by the same i as FI_BattingPID_arrList, so none may be
        // shorter. Rows with an empty player id are skipped completely. Every number is parsed
        // from a string, so a non-numeric entry throws NumberFormatException and stops the whole
        // method.
        for (int i = 0; i < FI_BattingPID_arrList.size(); i++) {
            if (!(FI_BattingPID_arrList.get(i).equals(""))) {

                // Example: 37 runs with 4 fours and 1 six, out, from 30 balls at a strike rate of
                // 123.33 with a minimum of 10 balls. This adds ("1","37"), ("2","4"), ("3","1"),
                // ("8","1") and ("15","1").
                int runs = Integer.parseInt(FI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");// one count per run
                    pcount_arrList.add(runs + "");
                }
                if (Integer.parseInt(FI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");// one count per four
                    // The count is stored exactly as the string in the scorecard list. It is only
                    // parsed again when points are summed for the player of the match.
                    pcount_arrList.add(FI_Batsmen4s_arrList.get(i));
                }
                if (Integer.parseInt(FI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");// one count per six
                    pcount_arrList.add(FI_Batsmen6s_arrList.get(i));
                }
                // A batter on 0 who is "not out" gets point 5 only, never point 4. Any out detail
                // other than the exact text "not out" counts as out, even an empty one.
                if ((runs == 0) && !FI_BatsmenOutDetails_arrList.get(i).equals("not out")) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4"); // out for a duck
                    pcount_arrList.add("1");
                }
                if ((FI_BatsmenOutDetails_arrList.get(i).equals("not out"))) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5"); // not out
                    pcount_arrList.add("1");
                }
                // The strike rate is taken from the stored value and is not recomputed from runs
                // and balls. Overs are truncated but balls are not, so Bat_MinBalls is compared
                // against the full ball count.
                int FI_Balls = Integer.parseInt(FI_BatsmenBallsF_arrList.get(i));
                Double FI_SR = Double.parseDouble(FI_BatsmenSR_arrList.get(i));
                // The strike rate bands include the lower bound and exclude the upper one, so
                // 100.0 lands in point 8 and 99.99 in point 7. A strike rate of exactly 0, or a
                // batter below the ball minimum, gets no band at all. For example, 8 balls at a
                // strike rate of 175 with a 10-ball minimum gets nothing.
                if (FI_Balls >= Bat_MinBalls && (FI_SR > 0) && (FI_SR < 50)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6"); // strike rate between 0 and 50
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 50) && (FI_SR < 100)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7"); // strike rate between 50 and 100
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 100) && (FI_SR < 150)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8"); // strike rate between 100 and 150
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 150) && (FI_SR < 200)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9"); // strike rate between 150 and 200
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 200) && (FI_SR < 250)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10"); // strike rate between 200 and 250
                    pcount_arrList.add("1");
                }
                if (FI_Balls >= Bat_MinBalls && (FI_SR >= 250)) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11"); // strike rate 250 and above
                    pcount_arrList.add("1");
                }

                // The run bands are contiguous and do not overlap, so a batter with 10 or more
                // runs gets exactly one of points 12 to 30, and a batter under 10 gets none. For
                // example, 100 runs gives point 18 and 49 runs gives point 15. These bands are not
                // gated by balls faced.
                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12"); // 10-19 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13"); // 20-24 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14"); // 25-29 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15"); // 30-49 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16"); // 50-74 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17"); // 75-99 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18"); // 100-124 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19"); // 125-149 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20"); // 150-174 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21"); // 175-199 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22"); // 200-224 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23"); // 225-249 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24"); // 250-274 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25"); // 275-299 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26"); // 300-324 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27"); // 325-349 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28"); // 350-374 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29"); // 375-399 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(FI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30"); // 400+ runs
                    pcount_arrList.add("1");
                }
            }
        }

        // Second innings batting, using the same rules and point ids as the first innings. Both
        // innings append to the same award lists, so a player can appear in both.
        for (int i = 0; i < SI_BattingPID_arrList.size(); i++) {
            if (!(SI_BattingPID_arrList.get(i).equals(""))) {

                int runs = Integer.parseInt(SI_BatsmenRuns_arrList.get(i));
                if (runs > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("1");// one count per run
                    pcount_arrList.add(runs + "");
                }
                if (Integer.parseInt(SI_Batsmen4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("2");// one count per four
                    pcount_arrList.add(SI_Batsmen4s_arrList.get(i));
                }
                if (Integer.parseInt(SI_Batsmen6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("3");// one count per six
                    pcount_arrList.add(SI_Batsmen6s_arrList.get(i));
                }
                if ((runs == 0) && !SI_BatsmenOutDetails_arrList.get(i).equals("not out")) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("4"); // out for a duck
                    pcount_arrList.add("1");
                }
                if ((SI_BatsmenOutDetails_arrList.get(i).equals("not out"))) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("5"); // not out
                    pcount_arrList.add("1");
                }
                int SI_Balls = Integer.parseInt(SI_BatsmenBallsF_arrList.get(i));
                Double SI_SR = Double.parseDouble(SI_BatsmenSR_arrList.get(i));
                if (SI_Balls >= Bat_MinBalls && (SI_SR > 0) && (SI_SR < 50)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("6"); // strike rate between 0 and 50
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 50) && (SI_SR < 100)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("7"); // strike rate between 50 and 100
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 100) && (SI_SR < 150)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("8"); // strike rate between 100 and 150
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 150) && (SI_SR < 200)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("9"); // strike rate between 150 and 200
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 200) && (SI_SR < 250)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("10"); // strike rate between 200 and 250
                    pcount_arrList.add("1");
                }
                if (SI_Balls >= Bat_MinBalls && (SI_SR >= 250)) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("11"); // strike rate 250 and above
                    pcount_arrList.add("1");
                }

                if (runs >= 10 && runs < 20) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("12"); // 10-19 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 20 && runs < 25) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("13"); // 20-24 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 30) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("14"); // 25-29 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 30 && runs < 50) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("15"); // 30-49 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("16"); // 50-74 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("17"); // 75-99 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 125) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("18"); // 100-124 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 125 && runs < 150) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("19"); // 125-149 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 175) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("20"); // 150-174 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 175 && runs < 200) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("21"); // 175-199 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 225) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("22"); // 200-224 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 225 && runs < 250) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("23"); // 225-249 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 275) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("24"); // 250-274 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 275 && runs < 300) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("25"); // 275-299 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 325) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("26"); // 300-324 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 325 && runs < 350) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("27"); // 325-349 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 375) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("28"); // 350-374 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 375 && runs < 400) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("29"); // 375-399 runs
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(SI_BattingPID_arrList.get(i));
                    pointid_arrList.add("30"); // 400+ runs
                    pcount_arrList.add("1");
                }
            }
        }

        // Partnership rows are indexed in parallel across the Partners1, Partners2 and
        // PartnershipRuns lists. Each band adds one award for each partner, so both partners
        // always receive the same point id. A partnership under 15 runs adds nothing.
        for (int i = 0; i < FI_PshipPartners1_arrList.size(); i++) {
            if (!(FI_PshipPartners1_arrList.get(i).equals(""))) {


                // Example: a 60-run stand adds point 34 twice, once for each partner. A 150-run
                // stand adds point 37, because 150 is the lower bound of that band.
                int runs = Integer.parseInt(FI_PartnershipRuns_arrList.get(i));
                if (runs >= 15 && runs < 25) {
                    // Only the first partner's id is tested for empty. The second partner's id is
                    // appended as stored.
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 40) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 40 && runs < 50) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 150) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 200) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 250) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 300) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 350) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 400) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(FI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(FI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                }
            }
        }

        for (int i = 0; i < SI_PshipPartners1_arrList.size(); i++) {
            if (!(SI_PshipPartners1_arrList.get(i).equals(""))) {

                int runs = Integer.parseInt(SI_PartnershipRuns_arrList.get(i));
                if (runs >= 15 && runs < 25) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("31"); // 15-24 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 25 && runs < 40) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("32"); // 25-39 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 40 && runs < 50) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("33"); // 40-49 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 50 && runs < 75) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("34"); // 50-74 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 75 && runs < 100) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("35"); // 75-99 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 100 && runs < 150) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("36"); // 100-149 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 150 && runs < 200) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("37"); // 150-199 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 200 && runs < 250) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("38"); // 200-249 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 250 && runs < 300) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("39"); // 250-299 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 300 && runs < 350) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("40"); // 300-349 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 350 && runs < 400) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("41"); // 350-399 runs both partners
                    pcount_arrList.add("1");
                }
                if (runs >= 400) {
                    plyid_arrList.add(SI_PshipPartners1_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                    plyid_arrList.add(SI_PshipPartners2_arrList.get(i));
                    pointid_arrList.add("42"); // 400+ runs both partners
                    pcount_arrList.add("1");
                }
            }
        }

        // All FI_Bowler* lists are indexed in parallel with FI_BowlingPID_arrList. Rows with an
        // empty bowler id are skipped.
        for (int i = 0; i < FI_BowlingPID_arrList.size(); i++) {
            if (!(FI_BowlingPID_arrList.get(i).equals(""))) {

                int FI_Wkts = Integer.parseInt(FI_BowlerWickets_arrList.get(i));
                // Example: 3 wickets adds ("43","3") for the wicket count and ("45","1") for the
                // milestone. A single wicket adds only ("43","1").
                if (FI_Wkts > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43"); // one count per wicket taken
                    pcount_arrList.add(FI_Wkts + "");
                }

                // Milestones match exact wicket counts from 2 to 10. A count of 1, or anything
                // above 10, gets no milestone.
                if (FI_Wkts == 2) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44"); // two wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 3) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45"); // three wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 4) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46"); // four wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 5) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47"); // five wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 6) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48"); // six wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 7) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49"); // seven wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 8) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50"); // eight wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 9) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51"); // nine wickets taken
                    pcount_arrList.add("1");
                }
                if (FI_Wkts == 10) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52"); // ten wickets taken
                    pcount_arrList.add("1");
                }

                // The dot ball and maiden counts are stored as the original strings. Appending +
                // "" to a String leaves it unchanged.
                if (Integer.parseInt(FI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53"); // one count per dot ball
                    pcount_arrList.add(FI_BowlerDot_arrList.get(i) + "");
                }
                if (Integer.parseInt(FI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54"); // one count per maiden over
                    pcount_arrList.add(FI_BowlerMaiden_arrList.get(i) + "");
                }

                // The cast drops any fraction, so "3.4" overs counts as 3 against Bowl_MinOvers. A
                // bowler with 1.5 overs against a 2-over minimum gets no economy band.
                int FI_Overs = (int) Double.parseDouble(FI_BowlerOvers_arrList.get(i));
                Double FI_Eco = Double.parseDouble(FI_BowlerEconomy_arrList.get(i));
                // The economy bands exclude the lower bound and include the upper one, which is
                // the opposite of the strike rate bands. An economy of 6.0 gets point 59 and 6.01
                // gets point 60. The first band also includes 0, so a bowler who conceded nothing
                // still gets point 55. A negative economy gets no band.
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco >= 0) && FI_Eco <= 2) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55"); // economy 0-2
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 2) && FI_Eco <= 3) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56"); // economy 2-3
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 3) && FI_Eco <= 4) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57"); // economy 3-4
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 4) && FI_Eco <= 5) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58"); // economy 4-5
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 5) && FI_Eco <= 6) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59"); // economy 5-6
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 6) && FI_Eco <= 7) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60"); // economy 6-7
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 7) && FI_Eco <= 8) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61"); // economy 7-8
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 8) && FI_Eco <= 9) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62"); // economy 8-9
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 9) && FI_Eco <= 10) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63"); // economy 9-10
                    pcount_arrList.add("1");
                }
                // From an economy of 10 upward the bands are 2 wide instead of 1, and everything
                // above 14 shares point 66.
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 10) && FI_Eco <= 12) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64"); // economy 10-12
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 12) && FI_Eco <= 14) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65"); // economy 12-14
                    pcount_arrList.add("1");
                }
                if (FI_Overs >= Bowl_MinOvers && (FI_Eco > 14)) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66"); // economy 14+
                    pcount_arrList.add("1");
                }
                // These are boundaries conceded by the bowler, not boundaries hit, so they use
                // separate point ids from the batting points 2 and 3.
                if (Integer.parseInt(FI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67"); // one count per four conceded
                    pcount_arrList.add(FI_Bowler4s_arrList.get(i) + "");
                }
                if (Integer.parseInt(FI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(FI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68"); // one count per six conceded
                    pcount_arrList.add(FI_Bowler6s_arrList.get(i) + "");
                }
            }
        }

        // Second innings bowling, using the same rules and point ids as the first innings.
        for (int i = 0; i < SI_BowlingPID_arrList.size(); i++) {
            if (!(SI_BowlingPID_arrList.get(i).equals(""))) {

                int SI_Wkts = Integer.parseInt(SI_BowlerWickets_arrList.get(i));
                if (SI_Wkts > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("43"); // one count per wicket taken
                    pcount_arrList.add(SI_Wkts + "");
                }
                if (SI_Wkts == 2) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("44"); // two wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 3) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("45"); // three wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 4) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("46"); // four wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 5) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("47"); // five wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 6) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("48"); // six wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 7) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("49"); // seven wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 8) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("50"); // eight wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 9) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("51"); // nine wickets taken
                    pcount_arrList.add("1");
                }
                if (SI_Wkts == 10) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("52"); // ten wickets taken
                    pcount_arrList.add("1");
                }

                if (Integer.parseInt(SI_BowlerDot_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("53"); // one count per dot ball
                    pcount_arrList.add(SI_BowlerDot_arrList.get(i) + "");
                }
                if (Integer.parseInt(SI_BowlerMaiden_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("54"); // one count per maiden over
                    pcount_arrList.add(SI_BowlerMaiden_arrList.get(i) + "");
                }

                int SI_Overs = (int) Double.parseDouble(SI_BowlerOvers_arrList.get(i));
                Double SI_Eco = Double.parseDouble(SI_BowlerEconomy_arrList.get(i));
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco >= 0) && SI_Eco <= 2) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("55"); // economy 0-2
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 2) && SI_Eco <= 3) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("56"); // economy 2-3
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 3) && SI_Eco <= 4) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("57"); // economy 3-4
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 4) && SI_Eco <= 5) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("58"); // economy 4-5
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 5) && SI_Eco <= 6) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("59"); // economy 5-6
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 6) && SI_Eco <= 7) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("60"); // economy 6-7
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 7) && SI_Eco <= 8) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("61"); // economy 7-8
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 8) && SI_Eco <= 9) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("62"); // economy 8-9
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 9) && SI_Eco <= 10) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("63"); // economy 9-10
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 10) && SI_Eco <= 12) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("64"); // economy 10-12
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 12) && SI_Eco <= 14) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("65"); // economy 12-14
                    pcount_arrList.add("1");
                }
                if (SI_Overs >= Bowl_MinOvers && (SI_Eco > 14)) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("66"); // economy 14+
                    pcount_arrList.add("1");
                }

                if (Integer.parseInt(SI_Bowler4s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("67"); // one count per four conceded
                    pcount_arrList.add(SI_Bowler4s_arrList.get(i) + "");
                }
                if (Integer.parseInt(SI_Bowler6s_arrList.get(i)) > 0) {
                    plyid_arrList.add(SI_BowlingPID_arrList.get(i));
                    pointid_arrList.add("68"); // one count per six conceded
                    pcount_arrList.add(SI_Bowler6s_arrList.get(i) + "");
                }
            }
        }


        // Fielding tallies for the first innings, each a pair of parallel lists holding a player
        // id and a count. indexOf keeps one row per player, so a fielder gets a single award entry
        // carrying the total count.
        ArrayList<String> catches_plyid_arrList = new ArrayList<>();
        ArrayList<String> catches_count_arrList = new ArrayList<>();
        ArrayList<String> stumps_plyid_arrList = new ArrayList<>();
        ArrayList<String> stumps_count_arrList = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList = new ArrayList<>();
        ArrayList<String> runout_count_arrList = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> runout_count_arrList2 = new ArrayList<>();


        // This loop walks every out-detail row, including rows whose batting id is empty.
        // byFielder, byBowler and byFielder2 must be at least as long as the out-detail list. The
        // out detail must match "c", "c & b", "st" or "run out" exactly to be counted.
        for (int t = 0; t < FI_BatsmenOutDetails_arrList.size(); t++) {
            String out = FI_BatsmenOutDetails_arrList.get(t);
            // For a plain catch, the fielder column is credited. An id of "" or "-" means no
            // fielder was recorded, and the row is skipped.
            if (out.equals("c")) {
                String c_plyid = FI_BatsmenOut_byFielder_arrList.get(t);
                if (!c_plyid.equals("") && !c_plyid.equals("-")) {
                    int index = catches_plyid_arrList.indexOf(c_plyid);
                    if (index == -1) {
                        catches_plyid_arrList.add(c_plyid);
                        catches_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList.get(index));
                        // The count is kept as a string and is parsed, incremented and written
                        // back each time. For example, "2" becomes "3".
                        catches_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            // For a caught-and-bowled dismissal, the bowler column is credited. It goes into the
            // same catch tally as fielder catches, so a bowler with one catch of each kind ends up
            // with a count of 2.
            if (out.equals("c & b")) {
                String c_b_plyid = FI_BatsmenOut_byBowler_arrList.get(t);
                if (!c_b_plyid.equals("") && !c_b_plyid.equals("-")) {
                    int index = catches_plyid_arrList.indexOf(c_b_plyid);
                    if (index == -1) {
                        catches_plyid_arrList.add(c_b_plyid);
                        catches_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList.get(index));
                        catches_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("st")) {
                String st_plyid = FI_BatsmenOut_byFielder_arrList.get(t);
                if (!st_plyid.equals("") && !st_plyid.equals("-")) {
                    int index = stumps_plyid_arrList.indexOf(st_plyid);
                    if (index == -1) {
                        stumps_plyid_arrList.add(st_plyid);
                        stumps_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(stumps_count_arrList.get(index));
                        stumps_count_arrList.set(index, "" + ++countt);
                    }
                }
            }
            // A run out can credit two players. The first fielder is tallied for point 71 and the
            // second for point 72. One player named in both columns gets both awards.
            if (out.equals("run out")) {
                String ro = FI_BatsmenOut_byFielder_arrList.get(t);
                if (!ro.equals("") && !ro.equals("-")) {
                    int index = runout_plyid_arrList.indexOf(ro);
                    if (index == -1) {
                        runout_plyid_arrList.add(ro);
                        runout_count_arrList.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList.get(index));
                        runout_count_arrList.set(index, "" + ++countt);
                    }
                }
                String ro2 = FI_BatsmenOut_byFielder2_arrList.get(t);
                if (!ro2.equals("") && !ro2.equals("-")) {
                    int index = runout_plyid_arrList2.indexOf(ro2);
                    if (index == -1) {
                        runout_plyid_arrList2.add(ro2);
                        runout_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList2.get(index));
                        runout_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
        }

        // One award per fielder carrying the summed count. For example, three catches by the same
        // player become a single ("69","3") entry.
        for (int u = 0; u < catches_plyid_arrList.size(); u++) {
            plyid_arrList.add(catches_plyid_arrList.get(u));
            pointid_arrList.add("69");// catches
            pcount_arrList.add(catches_count_arrList.get(u));
        }

        for (int u = 0; u < stumps_plyid_arrList.size(); u++) {
            plyid_arrList.add(stumps_plyid_arrList.get(u));
            pointid_arrList.add("70");// stumpings
            pcount_arrList.add(stumps_count_arrList.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList.get(u));
            pointid_arrList.add("71");// run outs
            pcount_arrList.add(runout_count_arrList.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList2.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList2.get(u));
            pointid_arrList.add("72");// run outs as the helping fielder
            pcount_arrList.add(runout_count_arrList2.get(u));
        }

        // The second innings has its own tallies. A player who fields in both innings gets two
        // separate entries with the same point id, and these are added together when the
        // player-of-the-match points are summed.
        ArrayList<String> catches_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> catches_count_arrList2 = new ArrayList<>();
        ArrayList<String> stumps_plyid_arrList2 = new ArrayList<>();
        ArrayList<String> stumps_count_arrList2 = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList3 = new ArrayList<>();
        ArrayList<String> runout_count_arrList3 = new ArrayList<>();
        ArrayList<String> runout_plyid_arrList4 = new ArrayList<>();
        ArrayList<String> runout_count_arrList4 = new ArrayList<>();


        for (int t = 0; t < SI_BatsmenOutDetails_arrList.size(); t++) {
            String out = SI_BatsmenOutDetails_arrList.get(t);
            if (out.equals("c")) {
                String c_plyid = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!c_plyid.equals("") && !c_plyid.equals("-")) {
                    int index = catches_plyid_arrList2.indexOf(c_plyid);
                    if (index == -1) {
                        catches_plyid_arrList2.add(c_plyid);
                        catches_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList2.get(index));
                        catches_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("c & b")) {
                String c_b_plyid = SI_BatsmenOut_byBowler_arrList.get(t);
                if (!c_b_plyid.equals("") && !c_b_plyid.equals("-")) {
                    int index = catches_plyid_arrList2.indexOf(c_b_plyid);
                    if (index == -1) {
                        catches_plyid_arrList2.add(c_b_plyid);
                        catches_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(catches_count_arrList2.get(index));
                        catches_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("st")) {
                String st_plyid = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!st_plyid.equals("") && !st_plyid.equals("-")) {
                    int index = stumps_plyid_arrList2.indexOf(st_plyid);
                    if (index == -1) {
                        stumps_plyid_arrList2.add(st_plyid);
                        stumps_count_arrList2.add("1");
                    } else {
                        int countt = Integer.parseInt(stumps_count_arrList2.get(index));
                        stumps_count_arrList2.set(index, "" + ++countt);
                    }
                }
            }
            if (out.equals("run out")) {
                String ro = SI_BatsmenOut_byFielder_arrList.get(t);
                if (!ro.equals("") && !ro.equals("-")) {
                    int index = runout_plyid_arrList3.indexOf(ro);
                    if (index == -1) {
                        runout_plyid_arrList3.add(ro);
                        runout_count_arrList3.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList3.get(index));
                        runout_count_arrList3.set(index, "" + ++countt);
                    }
                }
                String ro2 = SI_BatsmenOut_byFielder2_arrList.get(t);
                if (!ro2.equals("") && !ro2.equals("-") && !ro2.equals("-")) {
                    int index = runout_plyid_arrList4.indexOf(ro2);
                    if (index == -1) {
                        runout_plyid_arrList4.add(ro2);
                        runout_count_arrList4.add("1");
                    } else {
                        int countt = Integer.parseInt(runout_count_arrList4.get(index));
                        runout_count_arrList4.set(index, "" + ++countt);
                    }
                }
            }

        }


        for (int u = 0; u < catches_plyid_arrList2.size(); u++) {
            plyid_arrList.add(catches_plyid_arrList2.get(u));
            pointid_arrList.add("69");// catches
            pcount_arrList.add(catches_count_arrList2.get(u));
        }

        for (int u = 0; u < stumps_plyid_arrList2.size(); u++) {
            plyid_arrList.add(stumps_plyid_arrList2.get(u));
            pointid_arrList.add("70");// stumpings
            pcount_arrList.add(stumps_count_arrList2.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList3.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList3.get(u));
            pointid_arrList.add("71");// run outs
            pcount_arrList.add(runout_count_arrList3.get(u));
        }

        for (int u = 0; u < runout_plyid_arrList4.size(); u++) {
            plyid_arrList.add(runout_plyid_arrList4.get(u));
            pointid_arrList.add("72");// run outs as the helping fielder
            pcount_arrList.add(runout_count_arrList4.get(u));
        }


        // Every non-empty entry in the first innings squad gets point 73 once. This list is not
        // checked for duplicates.
        for (int t = 0; t < FI_squad.size(); t++) {
            if (!FI_squad.get(t).equals("")) {
                plyid_arrList.add(FI_squad.get(t));
                pointid_arrList.add("73");// squad member
                pcount_arrList.add("1");
            }
        }

        for (int t = 0; t < SI_squad.size(); t++) {
            if (!SI_squad.get(t).equals("")) {
                // A second innings squad member who already appears in FI_squad is skipped, so a
                // player listed in both squads gets point 73 only once.
                if (FI_squad.indexOf(SI_squad.get(t)) == -1) {
                    plyid_arrList.add(SI_squad.get(t));
                    pointid_arrList.add("73");// squad member
                    pcount_arrList.add("1");
                }
            }
        }


        // A player of the match is chosen only when none is set yet ("-"). The choice is made from
        // every award gathered above, so this step must come after all of them and before the
        // point 74 awards are added.
        if (POM.equals("-")) {
            ArrayList<String> POM_plyid_arrList = new ArrayList<>();
            ArrayList<String> POM_pts_arrList = new ArrayList<>();
            // Sums the points for each player across all of their award entries. Example: if
            // getPoints gives 1 for id "1" and 10 for id "45", then 37 runs plus a 3-wicket
            // milestone total 37×1 + 1×10 = 47.
            for (int i = 0; i < plyid_arrList.size(); i++) {
                int index = POM_plyid_arrList.indexOf(plyid_arrList.get(i));
                if (index == -1) {
                    POM_plyid_arrList.add(plyid_arrList.get(i));//player
                    // Each award's points are the value that getPoints returns for its point id
                    // and TotalOvers, multiplied by the stored count.
                    int pts = TournamentActivity_Cricket.getPoints(pointid_arrList.get(i), TotalOvers) * Integer.parseInt(pcount_arrList.get(i));//points * count
                    POM_pts_arrList.add(pts + "");
                } else {
                    int pts = Integer.parseInt(POM_pts_arrList.get(index));
                    int plus = TournamentActivity_Cricket.getPoints(pointid_arrList.get(i), TotalOvers) * Integer.parseInt(pcount_arrList.get(i));
                    POM_pts_arrList.set(index, (plus + pts) + "");
                }
            }

            // The loop below treats the rows in their returned order as first, second and third.
            // Column 0 must hold the points and column 2 the player id.
            String sort[][] = arraySort_DescAsc(POM_pts_arrList, POM_pts_arrList, POM_plyid_arrList);
            int count = 1;
            // With fewer than three players, the missing ranks keep 0 points and an empty id. The
            // comparisons below still run with these values.
            int first = 0, second = 0, third = 0;
            String first_plyid = "", second_plyid = "", third_plyid = "";
            // take the three highest scorers
            for (String sorted[] : sort) {
                if (count == 1) {
                    first = Integer.parseInt(sorted[0]);
                    first_plyid = sorted[2];
                    count++;
                } else if (count == 2) {
                    second = Integer.parseInt(sorted[0]);
                    second_plyid = sorted[2];
                    count++;
                } else if (count == 3) {
                    third = Integer.parseInt(sorted[0]);
                    third_plyid = sorted[2];
                    count++;
                }
            }
            // With no winner, the top two share the award when they are 3 points apart or less.
            // For example, 48 and 45 give the joint value "first`second". The branches below need
            // a gap under 3, so there a gap of exactly 3 goes to the top scorer alone.
            if (WinnerId.equals("-")) {
                if ((first - second) <= 3) {
                    savePOM_database(first_plyid + "`" + second_plyid);
                } else {
                    savePOM_database(first_plyid);
                }
            } else {
                // winning team's squad
                ArrayList<String> WinnerP_arrList = new ArrayList<>();
                // Any WinnerId other than BatFirstId is treated as the team that batted second.
                if (WinnerId.equals(BatFirstId)) {
                    WinnerP_arrList.addAll(FI_squad);
                } else {
                    WinnerP_arrList.addAll(SI_squad);
                }

                //compare and set POM
                if (WinnerP_arrList.indexOf(first_plyid) > -1 && WinnerP_arrList.indexOf(second_plyid) > -1) {
                    // Both of the top two are from the winning side. They share the award only
                    // when their gap is under 3.
                    if ((first - second) < 3) {

                        savePOM_database(first_plyid + "`" + second_plyid);
                    } else {
                        savePOM_database(first_plyid);
                    }
                } else if (WinnerP_arrList.indexOf(first_plyid) == -1 && WinnerP_arrList.indexOf(second_plyid) == -1) {
                    // Neither of the top two won. If the third player is on the winning side and
                    // within POM_WinMargin of the top score, that player takes the award alone.
                    // For example, with a margin of 20, scores of 60 for first and 45 for third
                    // give it to third.
                    if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                        if ((first - third) <= POM_WinMargin) {// winning team's player is within the margin

                            savePOM_database(third_plyid);
                        } else {// difference exceeds the margin, so the top scorer keeps it
                            if ((first - second) < 3) {

                                savePOM_database(first_plyid + "`" + second_plyid);
                            } else {
                                savePOM_database(first_plyid);
                            }
                        }
                    } else {
                        if ((first - second) < 3) {

                            savePOM_database(first_plyid + "`" + second_plyid);
                        } else {
                            savePOM_database(first_plyid);
                        }
                    }
                } else if (WinnerP_arrList.indexOf(first_plyid) > -1) {

                    // Only the top scorer is on the winning side. The second-placed player never
                    // shares here. The award can only be joint with the third player, if that
                    // player also won and is less than 3 points behind.
                    if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                        if ((first - third) < 3) {

                            savePOM_database(first_plyid + "`" + third_plyid);
                        } else {
                            savePOM_database(first_plyid);
                        }
                    } else {
                        savePOM_database(first_plyid);
                    }
                } else {
                    // This branch is reached only when the top scorer lost and the second player
                    // won. The second player takes the award if within POM_WinMargin. For example,
                    // with a margin of 10, 70 against 62 goes to second, while 70 against 55 goes
                    // to first.
                    if ((first - second) <= POM_WinMargin) {// winning team's player is within the margin
                        if (WinnerP_arrList.indexOf(third_plyid) > -1) {
                            // The second and third players share the award only if both are from
                            // the winning side and less than 3 points apart.
                            if ((second - third) < 3) {

                                savePOM_database(second_plyid + "`" + third_plyid);
                            } else {
                                savePOM_database(second_plyid);
                            }
                        } else {
                            savePOM_database(second_plyid);
                        }
                    } else {// top scorer's lead exceeds the margin

                        savePOM_database(first_plyid);
                    }
                }
            }
        }


        // POM is read again here, after the selection above. Point 74 is added only if POM is no
        // longer "-" at this point.
        if (!(POM.equals("-"))) {
            // A joint award is stored as two ids separated by a backtick. Both ids get point 74,
            // and any parts after the second are ignored.
            String POM_arr[] = POM.split("`");
            if (POM_arr.length > 1) {
                plyid_arrList.add(POM_arr[0]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
                plyid_arrList.add(POM_arr[1]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
            } else {
                plyid_arrList.add(POM_arr[0]);
                pointid_arrList.add("74"); // player of the match
                pcount_arrList.add("1");
            }
        }
        // Runs only after every award has been appended. progressDialog must already have been
        // created before getsetPOM is called, because it is dismissed here.
        displayPOM();
        progressDialog.dismiss();
    }

}
