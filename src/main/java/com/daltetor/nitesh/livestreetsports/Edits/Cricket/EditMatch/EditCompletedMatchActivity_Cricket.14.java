package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Match data lives in static fields, so every instance and both vMix writers read the same values.
 * The showBowlingSummary_vmix and showPOM_vmix methods only read these fields and push a snapshot
 * to vMix.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {
    /////////// FI ///////////////////////
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;

    /**
     * Each bowler list is joined in its own order, so position i in every list must refer to the
     * same bowler as position i in FI_BowlingPID_arrList.
     */
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;

    /////// SI //////////
    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> SI_FallAtScore_arrList;
    public static ArrayList<String> SI_WicketNo_arrList;

    public static ArrayList<String> SI_BowlerMaiden_arrList;
    public static ArrayList<String> SI_BowlerDot_arrList;
    public static ArrayList<String> SI_BowlerEconomy_arrList;
    public static ArrayList<String> SI_BowlerOvers_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;

    public static int FI_score;
    public static String FI_overs;
    public static int FI_Wickets;

    public static int FI_Wide;
    public static int FI_LegBye;
    public static int FI_Bye;
    public static int FI_NoBall;
    public static int FI_Penalty;


    public static int SI_score;
    public static String SI_overs;
    public static String POM;
    public static String BatFirstId;
    public static String BatSecondId;
    public static int SI_Wickets;
    public static int SI_Wide;
    public static int SI_LegBye;
    public static int SI_Bye;
    public static int SI_NoBall;
    public static int SI_Penalty;
    public static String MatchNumber;


    public static String MatchState;

    /**
     * An inningname of "1st" reads the FI_ fields and labels the summary with BatSecondId, the
     * bowling side. Any other value reads the SI_ fields with BatFirstId.
     */
    public void showBowlingSummary_vmix(String inningname)
    {
        Map<String, Object> uservmix = new HashMap<>();
        if(inningname.equals("1st")) {
            String teamShortName = TournamentActivity_Cricket.getTeamname(BatSecondId);
            String teamId = BatSecondId;
            ArrayList<String> allextras = new ArrayList<String>();
            if (FI_Wide > 0) allextras.add(FI_Wide + " wd");
            if (FI_NoBall > 0) allextras.add(FI_NoBall + " nb");
            if (FI_LegBye > 0) allextras.add(FI_LegBye + " lb");
            if (FI_Bye > 0) allextras.add(FI_Bye + " b");
            if (FI_Penalty > 0) allextras.add(FI_Penalty + " p");

            // For example, 3 wides and 1 no-ball give a total of 4 and the details "3 wd,1 nb".
            // Zero counts are left out of the details.
            int totalextras = (FI_Wide + FI_NoBall + FI_LegBye + FI_Bye + FI_Penalty);
            String extradetails;

            if(totalextras>0)
            {
                extradetails = TextUtils.join(",", allextras);
            }
            else
            {
                extradetails = "";
            }

            ArrayList<String> bowlerNameArrList = new ArrayList<String>();

            for (int i = 0; i < FI_BowlingPID_arrList.size(); i++) {
                bowlerNameArrList.add(TournamentActivity_Cricket.getPlayername(FI_BowlingPID_arrList.get(i)));
            }

            ArrayList<String> allWickets = new ArrayList<String>();
            // Wicket numbers are looked up as text ("1", "2", ...), and only the first match of
            // each is used. Numbers that are missing from FI_WicketNo_arrList are skipped rather
            // than failing.
            for (int i = 1; i <= FI_Wickets; i++) {
                int index = FI_WicketNo_arrList.indexOf("" + i);
                if(index>-1)
                {
                    // Builds an entry such as "3-45 (name, 7.2 ov)" from the values at the matched
                    // index.
                    allWickets.add(i + "-" + FI_FallAtScore_arrList.get(index) + " (" + getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(index)), 12) + ", " + FI_FallAtOver_arrList.get(index) + " ov)");
                }
            }
            String teamlogo = TournamentActivity_Cricket.getTeamLogo(teamId);
            String teamcolor = TournamentActivity_Cricket.getTeamColor(teamId);
            uservmix.put("teamname", teamShortName);
            uservmix.put("team_logo",teamlogo);
            uservmix.put("team_color",teamcolor);
            uservmix.put("Inning", inningname);
            uservmix.put("Match_number", MatchNumber);
            uservmix.put("matchState",MatchState);
            uservmix.put("totalExtras", totalextras);
            uservmix.put("extra_details", extradetails);
            uservmix.put("Overs", FI_overs);
            uservmix.put("score", FI_score);
            uservmix.put("wickets", FI_Wickets);
            // A completed match has no current bowler, so this is always "-".
            uservmix.put("CurrentBowler", "-");
            // Lists are joined with a backtick, so no name or stat may contain one. An empty list
            // becomes an empty string.
            uservmix.put("bowler_arr", TextUtils.join("`", bowlerNameArrList));
            uservmix.put("bow_overs_arr", TextUtils.join("`", FI_BowlerOvers_arrList));
            uservmix.put("bow_maiden_arr", TextUtils.join("`", FI_BowlerMaiden_arrList));
            uservmix.put("bow_runs_arr", TextUtils.join("`", FI_BowlerRuns_arrList));
            uservmix.put("bow_wickets_arr", TextUtils.join("`", FI_BowlerWickets_arrList));
            uservmix.put("bow_dots_arr", TextUtils.join("`", FI_BowlerDot_arrList));
            uservmix.put("bow_economy_arr", TextUtils.join("`", FI_BowlerEconomy_arrList));
            uservmix.put("fallAtScore_arr", TextUtils.join("`", FI_FallAtScore_arrList));
            uservmix.put("fallAtWkt_arr", TextUtils.join("`", FI_WicketNo_arrList));
        }
        else
        {
            String teamShortName = TournamentActivity_Cricket.getTeamname(BatFirstId);
            String teamId = BatFirstId;

            ArrayList<String> allextras = new ArrayList<String>();
            if (SI_Wide > 0) allextras.add(SI_Wide + " wd");
            if (SI_NoBall > 0) allextras.add(SI_NoBall + " nb");
            if (SI_LegBye > 0) allextras.add(SI_LegBye + " lb");
            if (SI_Bye > 0) allextras.add(SI_Bye + " b");
            if (SI_Penalty > 0) allextras.add(SI_Penalty + " p");

            int totalextras = (SI_Wide + SI_NoBall + SI_LegBye + SI_Bye + SI_Penalty);
            String extradetails;

            if(totalextras>0)
            {
                extradetails = TextUtils.join(",", allextras);
            }
            else
            {
                extradetails = "";
            }

            ArrayList<String> bowlerNameArrList = new ArrayList<String>();
            for (int i = 0; i < SI_BowlingPID_arrList.size(); i++) {
                bowlerNameArrList.add(TournamentActivity_Cricket.getPlayername(SI_BowlingPID_arrList.get(i)));
            }

            String teamlogo = TournamentActivity_Cricket.getTeamLogo(teamId);
            String teamcolor = TournamentActivity_Cricket.getTeamColor(teamId);

            uservmix.put("teamname", teamShortName);
            uservmix.put("team_logo",teamlogo);
            uservmix.put("team_color",teamcolor);
            uservmix.put("Inning", inningname);
            uservmix.put("Match_number", MatchNumber);
            uservmix.put("matchState",MatchState);
            uservmix.put("totalExtras", totalextras);
            uservmix.put("extra_details", extradetails);
            uservmix.put("Overs", SI_overs);
            uservmix.put("score", SI_score);
            uservmix.put("wickets", SI_Wickets);
            uservmix.put("CurrentBowler", "-");
            uservmix.put("bowler_arr", TextUtils.join("`", bowlerNameArrList));
            uservmix.put("bow_overs_arr", TextUtils.join("`", SI_BowlerOvers_arrList));
            uservmix.put("bow_maiden_arr", TextUtils.join("`", SI_BowlerMaiden_arrList));
            uservmix.put("bow_runs_arr", TextUtils.join("`", SI_BowlerRuns_arrList));
            uservmix.put("bow_wickets_arr", TextUtils.join("`", SI_BowlerWickets_arrList));
            uservmix.put("bow_dots_arr", TextUtils.join("`", SI_BowlerDot_arrList));
            uservmix.put("bow_economy_arr", TextUtils.join("`", SI_BowlerEconomy_arrList));
            uservmix.put("fallAtScore_arr", TextUtils.join("`", SI_FallAtScore_arrList));
            uservmix.put("fallAtWkt_arr", TextUtils.join("`", SI_WicketNo_arrList));
        }
        // The summary data is written first, and the panel is switched afterwards. updateChildren
        // only replaces the keys in this map and leaves any other children under "bowlsummary"
        // unchanged.
        EditActivity_Cricket.userVmix.child("bowlsummary").updateChildren(uservmix);
        EditActivity_Cricket.updateCurrentPanel_vmx("full_bowlsummary");
    }


    ////////////////// POM modules ///////////////////////////
    public void showPOM_vmix(int check_INN) {
        String pomFirstId = "-";
        String pomSecondId = "-";
        // POM holds up to two player ids separated by a backtick, one per innings. With a single
        // id, the second defaults to "-". A check_INN other than 1 or 2 leaves player_id empty.
        String[] playerstr_arr = POM.split("`");
        if (playerstr_arr.length > 1) {
            pomFirstId = playerstr_arr[0];
            pomSecondId = playerstr_arr[1];
        } else {
            pomFirstId = playerstr_arr[0];
            pomSecondId = "-";
        }
        String player_id = "";
        if (check_INN == 1) {
            player_id = pomFirstId;
        } else if (check_INN == 2) {
            player_id = pomSecondId;
        }
        /// find team color
        String team_ID = TournamentActivity_Cricket.getPlayerTeamId(player_id);
        String teamColor_str = TournamentActivity_Cricket.getTeamColor(team_ID);
        /// find player image and team name
        String playerImagePath = TournamentActivity_Cricket.getPlayerImage(player_id);
        String teamName_str = TournamentActivity_Cricket.getPlayerTeamName(player_id);
        // find Player score 
        String inning;
        // The player's innings is inferred from their team. Only a team matching BatSecondId
        // counts as "2nd", and every other team, including an unknown one, counts as "1st".
        if (team_ID.equals(BatSecondId)) {
            inning = "2nd";
        } else {
            inning = "1st";
        }
        String playerScoreStr = getPlayerScore(player_id, inning);
        // The pipe has to be escaped because String.split takes a regular expression.
        String[] playerScore_arr = playerScoreStr.split("\\|");
        String runs_str = "0", balls_str = "0";
        String stat2_str = "0", stat3_str = "0", stat4_str = "0", stat5_str = "0", stat6_str = "0", stat7_str = "0", stat8_str = "0";
        // These two defaults keep the decimal formats "0.0" and "0.00", unlike the plain "0" used
        // for the other stats.
        String stat9_str = "0.0", stat10_str = "0.00";
        Log.d("dgsfdys", playerScoreStr);
        // each part is "label:value"; a value containing '-' keeps the default
        for (int i = 0; i < playerScore_arr.length; i++) {
            // The position of a part decides which stat it fills, counting from 1. Parts beyond
            // the tenth are ignored.
            int index = i + 1;
            // Every part must contain ':' or reading the value at [1] fails.
            String[] scorePart_arr = playerScore_arr[i].split(":");
            if (!scorePart_arr[1].contains("-"))
            {
                if (index == 1) {
                    // "runs(balls)"
                    String[] runsBalls_arr = scorePart_arr[1].split("\\(");
                    // A value such as "45(30)" gives runs "45" and balls "30". The first part
                    // needs a '(' or reading the value at [1] fails.
                    runs_str = runsBalls_arr[0];
                    balls_str = runsBalls_arr[1].replace(")","");
                } else if (index == 2) {
                    stat2_str = scorePart_arr[1];
                } else if (index == 3) {
                    stat3_str = scorePart_arr[1];
                } else if (index == 4) {
                    stat4_str = scorePart_arr[1];
                } else if (index == 5) {
                    stat5_str = scorePart_arr[1];
                } else if (index == 6) {
                    stat6_str = scorePart_arr[1];
                } else if (index == 7) {
                    stat7_str = scorePart_arr[1];
                } else if (index == 8) {
                    stat8_str = scorePart_arr[1];
                } else if (index == 9) {
                    stat9_str = scorePart_arr[1];
                } else if (index == 10) {
                    stat10_str = scorePart_arr[1];
                }
            }
        }
        // The output order differs from the parse order (runs, balls, 2, 3, 10, 8, 4, 9, 5, 7, 6),
        // and the POM reader takes the values by position. Changing the order shifts every stat
        // after the change.
        String pomScore_str = runs_str + "," + balls_str + "," + stat2_str + "," + stat3_str + "," + stat10_str + "," + stat8_str + "," + stat4_str + "," + stat9_str + "," + stat5_str + "," + stat7_str + "," + stat6_str;
        Map<String, Object> uservmix = new HashMap<>();
        uservmix.put("player", TournamentActivity_Cricket.getPlayername(player_id));
        uservmix.put("score", pomScore_str);
        uservmix.put("imgpath", playerImagePath);
        uservmix.put("tmname", teamName_str);
        uservmix.put("team_color", teamColor_str);
        new EditActivity_Cricket();
        EditActivity_Cricket.userVmix.child("POM").updateChildren(uservmix);
        EditActivity_Cricket.updateCurrentPanel_vmx("POM");
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Showing", Toast.LENGTH_SHORT).show();
    }



    ////////////// Functions //////////////

    public static String[][] arraySort_AscDesc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                // Values are compared as doubles, so each runs and balls entry must be numeric or
                // parsing throws NumberFormatException. Arrays.sort on objects is stable, so rows
                // that tie on both values keep their input order.
                if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }

    /**
     * Same row building as arraySort_AscDesc, but sorted by runs descending and then balls
     * descending. For example, (4,2), (10,5), (10,8) become (10,8), (10,5), (4,2).
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }

    /**
     * Same row building, sorted by runs descending and then balls ascending. For example, (4,2),
     * (10,8), (10,5) become (10,5), (10,8), (4,2).
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> Runs, ArrayList<String> Balls, ArrayList<String> StrikeRate)
    {
        String tempString_arr[][] = new String[Runs.size()][3];
        for (int i = 0; i < Runs.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    tempString_arr[i][j] = Runs.get(i);
                } else if (j == 1) {
                    tempString_arr[i][j] = Balls.get(i);
                } else {
                    tempString_arr[i][j] = StrikeRate.get(i);
                }
            }
        }
        Arrays.sort(tempString_arr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0])) {
                    return 1;
                } else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0])) {
                    return -1;
                } else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1])) {
                    return 1;
                } else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1])) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return tempString_arr;
    }


    //////////////BackKey
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back closes the activity. Repeat events from a held key go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
