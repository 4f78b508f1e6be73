package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Publishes completed-match summaries to the "matchsummary" and "batsummary" nodes under
 * EditActivity_Cricket.userVmix. It reads only the static fields below, so they must all be filled
 * before either method runs.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    /**
     * Static, so the values are shared by every instance of this activity and outlive it.
     */
    public static String MatchState,MatchNumber,BatFirstId,BatSecondId,WinnerId,WinMargin,currentInning;

    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList,SI_BatsmenOut_byFielder2_arrList,SI_BowlerOvers_arrList,SI_BattingPID_arrList;

    public static ArrayList<String> FI_squad,SI_squad;

    public static String FI_overs;
    public static int FI_score,FI_Wickets,FI_Wide,FI_NoBall,FI_LegBye,FI_Bye,FI_Penalty;

    /**
     * Parallel lists for the first innings: entry i of each batting list, and likewise of each
     * bowling list, belongs to the same player id.
     */
    public static ArrayList<String> FI_BattingPID_arrList,FI_BatsmenRuns_arrList,FI_BatsmenBallsF_arrList,FI_BatsmenOutDetails_arrList,FI_BowlerWickets_arrList,FI_BowlerOvers_arrList,FI_BowlerRuns_arrList,
            FI_BowlingPID_arrList,FI_BatsmenOut_byFielder_arrList,FI_BatsmenOut_byBowler_arrList;

    public static String SI_overs;
    public static int SI_score,SI_Wickets,SI_Wide,SI_NoBall,SI_LegBye,SI_Bye,SI_Penalty;

    /**
     * Second-innings lists with the same index alignment as the FI lists.
     */
    public static ArrayList<String> SI_BatsmenRuns_arrList,SI_BatsmenBallsF_arrList,SI_BatsmenOutDetails_arrList,SI_BowlerWickets_arrList,SI_BowlerRuns_arrList,SI_BowlingPID_arrList,
    SI_BatsmenOut_byFielder_arrList,SI_BatsmenOut_byBowler_arrList;

    /**
     * Builds one map covering both innings and writes it to the "matchsummary" node. Batting and
     * bowling rows go out in the order given by arraySort_DescAsc.
     */
    public void showMatchSummary_vmix() {
        String BatFirst_Logo = TournamentActivity_Cricket.getTeamLogo(BatFirstId),BatSecond_Logo=TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        Map<String, Object> layer_data = new HashMap<>();

        //Won by report initialisation
        String WinMarginFinal;
        String WinTeamName;
        // When WinnerId is "-", the team name is blank and only the margin text is sent.
        if (WinnerId.equals("-")) {WinTeamName = ""; WinMarginFinal = WinMargin;}
        else {WinTeamName = TournamentActivity_Cricket.getTeamname(WinnerId); WinMarginFinal= WinMargin;}



        ArrayList<String> BattingPlayername_arr = new ArrayList<>(); ArrayList<String> BatsmenRuns_arr = new ArrayList<>(); ArrayList<String> BatsmenBalls_arr = new ArrayList<>();
        // The sorted rows are read only through column 2, the player id; every other value is
        // fetched again from the FI lists by that id's position.
        String[][] BatsmenBatsmen_sorted = arraySort_DescAsc(FI_BatsmenRuns_arrList,FI_BatsmenBallsF_arrList,FI_BattingPID_arrList);
        int pos;
        for (int i=0;i<BatsmenBatsmen_sorted.length;i++) {
            String batsmen_pid = BatsmenBatsmen_sorted[i][2];
            String batsmenname = TournamentActivity_Cricket.getPlayername(batsmen_pid);
            // indexOf returns the first match, so if a player id appears twice in the batting
            // list, both sorted rows show the first entry's balls, runs and out details.
            pos = FI_BattingPID_arrList.indexOf(batsmen_pid);
            BattingPlayername_arr.add(batsmenname);
            BatsmenBalls_arr.add(FI_BatsmenBallsF_arrList.get(pos));
            String batsmen_score;
            // A batter whose out detail is exactly "not out" gets a trailing asterisk, e.g. "45"
            // becomes "45*"; every other detail, including a differently spelled one, shows plain
            // runs.
            if (FI_BatsmenOutDetails_arrList.get(pos).equals("not out")) {batsmen_score = FI_BatsmenRuns_arrList.get(pos) + "*";BatsmenRuns_arr.add(batsmen_score);}
            else { batsmen_score = FI_BatsmenRuns_arrList.get(pos);BatsmenRuns_arr.add(batsmen_score);}
        }

        ArrayList<String> BowlingPlayername_arr = new ArrayList<>(); ArrayList<String> BowlerOvers_arr = new ArrayList<>(); ArrayList<String> BowlerRuns_arr = new ArrayList<>(); ArrayList<String> BowlerWicket_arr = new ArrayList<>();
        // Bowling rows are sorted on wickets and runs, then looked up by bowler id as in the
        // batting loop.
        String[][] Bowling_sorted = arraySort_DescAsc(FI_BowlerWickets_arrList,FI_BowlerRuns_arrList,FI_BowlingPID_arrList);
        int pos1;
        for (int i=0;i<Bowling_sorted.length;i++) {
            String bowler_pid = Bowling_sorted[i][2];
            String bowlername = TournamentActivity_Cricket.getPlayername(bowler_pid);
            // This uses the same first-match lookup as the batting loop, so duplicate bowler ids
            // repeat the first entry's figures.
            pos1 = FI_BowlingPID_arrList.indexOf(bowler_pid);
            BowlingPlayername_arr.add(bowlername);BowlerWicket_arr.add(FI_BowlerWickets_arrList.get(pos1));
            BowlerRuns_arr.add(FI_BowlerRuns_arrList.get(pos1));BowlerOvers_arr.add(FI_BowlerOvers_arrList.get(pos1));
        }

        ArrayList<String> SI_BattingPlayername_arr = new ArrayList<>(); ArrayList<String> SI_BatsmenRuns_arr = new ArrayList<>(); ArrayList<String> SI_BatsmenBalls_arr = new ArrayList<>();
        String[][] SI_BatsmenBatsmen_sorted = arraySort_DescAsc(SI_BatsmenRuns_arrList,SI_BatsmenBallsF_arrList,SI_BattingPID_arrList);
        int SI_pos;
        for (int i=0;i<SI_BatsmenBatsmen_sorted.length;i++) {
            String SI_batsmen_pid = SI_BatsmenBatsmen_sorted[i][2];
            String Si_batsmenname = TournamentActivity_Cricket.getPlayername(SI_batsmen_pid);
            SI_pos = SI_BattingPID_arrList.indexOf(SI_batsmen_pid);
            SI_BattingPlayername_arr.add(Si_batsmenname);
            SI_BatsmenBalls_arr.add(SI_BatsmenBallsF_arrList.get(SI_pos));
            String SI_batsmen_score;
            if (SI_BatsmenOutDetails_arrList.get(SI_pos).equals("not out")) {SI_batsmen_score = SI_BatsmenRuns_arrList.get(SI_pos) + "*";SI_BatsmenRuns_arr.add(SI_batsmen_score);}
            else { SI_batsmen_score = SI_BatsmenRuns_arrList.get(SI_pos);SI_BatsmenRuns_arr.add(SI_batsmen_score);}
        }

        ArrayList<String> SI_BowlingPlayername_arr = new ArrayList<>(); ArrayList<String> SI_BowlerOvers_arr = new ArrayList<>(); ArrayList<String> SI_BowlerRuns_arr = new ArrayList<>(); ArrayList<String> SI_BowlerWicket_arr = new ArrayList<>();
        String[][] SI_Bowling_sorted = arraySort_DescAsc(SI_BowlerWickets_arrList,SI_BowlerRuns_arrList,SI_BowlingPID_arrList);
        int SI_pos1;
        for (int i=0;i<SI_Bowling_sorted.length;i++) {
            String SI_bowler_pid = SI_Bowling_sorted[i][2];
            String SI_bowlername = TournamentActivity_Cricket.getPlayername(SI_bowler_pid);
            SI_pos1 = SI_BowlingPID_arrList.indexOf(SI_bowler_pid);
            SI_BowlingPlayername_arr.add(SI_bowlername);SI_BowlerWicket_arr.add(SI_BowlerWickets_arrList.get(SI_pos1));
            SI_BowlerRuns_arr.add(SI_BowlerRuns_arrList.get(SI_pos1));SI_BowlerOvers_arr.add(SI_BowlerOvers_arrList.get(SI_pos1));
        }

        layer_data.put("Match_number", MatchNumber);
        layer_data.put("matchState", MatchState);

        layer_data.put("BatFirst",TournamentActivity_Cricket.getTeamname(BatFirstId));
        layer_data.put("BatSecond",TournamentActivity_Cricket.getTeamname(BatSecondId));

        layer_data.put("BatFirst_logo", BatFirst_Logo);
        layer_data.put("BatSecond_logo",BatSecond_Logo);

        layer_data.put("BatFirst_color", TournamentActivity_Cricket.getTeamColor(BatFirstId));
        layer_data.put("BatSecond_color", TournamentActivity_Cricket.getTeamColor(BatSecondId));


        layer_data.put("Inning", currentInning);
        // InngState is always "completed" here, whatever currentInning holds.
        layer_data.put("InngState","completed");


        layer_data.put("toss_need_win_team",WinTeamName);
        layer_data.put("toss_need_win_details",WinMarginFinal);

        layer_data.put("FI_Overs",FI_overs);
        layer_data.put("FI_score",FI_score);
        layer_data.put("FI_wickets",FI_Wickets);
        // Each list becomes one string joined with "`", and an empty list becomes "". Every name
        // and value must be free of "`" or the receiving side will split it into extra entries and
        // shift the columns.
        layer_data.put("FI_Batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
        layer_data.put("FI_Batsmen_runs_arr",TextUtils.join("`",BatsmenRuns_arr));
        layer_data.put("FI_Batsmen_balls_arr",TextUtils.join("`",BatsmenBalls_arr));
        layer_data.put("FI_Bowler_arr",TextUtils.join("`",BowlingPlayername_arr));
        layer_data.put("FI_Bowler_runs_arr",TextUtils.join("`",BowlerWicket_arr));
        layer_data.put("FI_Bowler_wickets_arr",TextUtils.join("`",BowlerRuns_arr));
        layer_data.put("FI_Bowler_overs_arr",TextUtils.join("`",BowlerOvers_arr));


        layer_data.put("SI_Overs",SI_overs);
        layer_data.put("SI_score",SI_score);
        layer_data.put("SI_wickets",SI_Wickets);
        layer_data.put("SI_Batsmen_arr",TextUtils.join("`",SI_BattingPlayername_arr));
        layer_data.put("SI_Batsmen_runs_arr",TextUtils.join("`",SI_BatsmenRuns_arr));
        layer_data.put("SI_Batsmen_balls_arr",TextUtils.join("`",SI_BatsmenBalls_arr));
        layer_data.put("SI_Bowler_arr",TextUtils.join("`",SI_BowlingPlayername_arr));
        layer_data.put("SI_Bowler_runs_arr",TextUtils.join("`",SI_BowlerWicket_arr));
        layer_data.put("SI_Bowler_wickets_arr",TextUtils.join("`",SI_BowlerRuns_arr));
        layer_data.put("SI_Bowler_overs_arr",TextUtils.join("`",SI_BowlerOvers_arr));
        // updateChildren writes only the keys in this map under "matchsummary".
        EditActivity_Cricket.userVmix.child("matchsummary").updateChildren(layer_data);
        EditActivity_Cricket.updateCurrentPanel_vmx("matchsummary");
        Toast.makeText(EditCompletedMatchActivity_Cricket.this,"Showing Match Summary",Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes one innings' batting card to "batsummary". It covers out details, fielder and bowler
     * names, extras and did-not-bat. InningInfo also goes out as the "Inning" value.
     */
    public void showBattingSummary_vmix(String InningInfo) {
        Map<String, Object> batsummary = new HashMap<>();
        String teamBatting,teamName,Extra_details;
        ArrayList<String> DidnotBat_arr = new ArrayList<>(); ArrayList<String> BattingPlayername_arr = new ArrayList<>(); ArrayList<String> Batsmen_runs = new ArrayList<>(); ArrayList<String> Batsmen_Balls = new ArrayList<>();
        ArrayList<String> BatsmenOut_byFielder_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_byFielder2_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_byBowler_arr = new ArrayList<>(); ArrayList<String> BatsmenOut_Details = new ArrayList<>();
        ArrayList<String> Extras = new ArrayList<>();
        int Extras_Count;

        // Any InningInfo other than exactly "1st" is treated as the second innings.
        if (!InningInfo.equals("1st")) {
            //Second innings
            teamName = TournamentActivity_Cricket.getTeamname(BatSecondId); teamBatting = BatSecondId;//Batting team id
            // Only nonzero extras are listed, e.g. 3 wides and 2 leg byes give "3 wd,2 lb" with a
            // total of 5.
            if (SI_Wide>0) {Extras.add(SI_Wide+" wd");}
            if (SI_NoBall>0) {Extras.add(SI_NoBall+" nb");}
            if (SI_LegBye>0) {Extras.add(SI_LegBye+" lb");}
            if (SI_Bye>0) {Extras.add(SI_Bye+" b");}
            if (SI_Penalty>0) {Extras.add(SI_Penalty+" p");}
            Extras_Count = SI_Wide+SI_NoBall+SI_LegBye+SI_Bye+SI_Penalty;
            // With no extras the details string is "" rather than an empty join.
            if (Extras_Count>0) {Extra_details = TextUtils.join(",", Extras);}
            else {Extra_details = "";}

            int pos;
            // The SI batting id, runs, balls, out detail and out-by lists are read at the same
            // index i, so all must be at least as long as SI_BattingPID_arrList or get(i) throws.
            for (int i=0;i<SI_BattingPID_arrList.size();i++) {
                String bat_details = SI_BatsmenOutDetails_arrList.get(i);
                String batsmen_name = TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(i));
                BattingPlayername_arr.add(batsmen_name); BatsmenOut_Details.add(bat_details);
                Batsmen_runs.add(SI_BatsmenRuns_arrList.get(i)); Batsmen_Balls.add(SI_BatsmenBallsF_arrList.get(i));

                // Every branch adds exactly one entry to each of the three out-by lists, so they
                // stay index-aligned with batsmen_arr for the "`"-joined output.
                if (bat_details.equals("not out")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
                else if (bat_details.equals("lbw") || bat_details.equals("hit-wicket")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c & b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c") || bat_details.equals("st")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("run out")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byBowler_arr.add("");
                    if (!SI_BatsmenOut_byFielder2_arrList.get(i).equals("-")) BatsmenOut_byFielder2_arr.add(TournamentActivity_Cricket.getPlayername(SI_BatsmenOut_byFielder2_arrList.get(i)));
                    else BatsmenOut_byFielder2_arr.add("");
                }
                else {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
            }

            String playerid,playername;
            // Did-not-bat is every squad member whose id is absent from the batting list, kept in
            // squad order.
            for (int i=0;i<SI_squad.size();i++) {
                playerid=SI_squad.get(i);
                pos = SI_BattingPID_arrList.indexOf(playerid);
                if (pos == -1) {
                    playername = TournamentActivity_Cricket.getPlayername(playerid);
                    playername = getShortName(playername,12);
                    // The captain suffix is added after getShortName, so " (c)" is not passed
                    // through the 12 limit.
                    if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatSecondId))) playername +=" (c)";
                    DidnotBat_arr.add(playername);
                }
            }
            // Logo and color are taken from the batting team id chosen for this innings.
            String team_Logo = TournamentActivity_Cricket.getTeamLogo(teamBatting),team_color = TournamentActivity_Cricket.getTeamColor(teamBatting);

            batsummary.put("teamname",teamName);
            batsummary.put("team_logo",team_Logo);
            batsummary.put("team_color",team_color);
            batsummary.put("Inning",InningInfo);
            batsummary.put("Match_number",MatchNumber);
            batsummary.put("matchState",MatchState);
            batsummary.put("totalExtras",Extras_Count);
            batsummary.put("extra_details",Extra_details);
            batsummary.put("Overs",SI_overs);
            batsummary.put("score",SI_score);
            batsummary.put("wickets",SI_Wickets);
            batsummary.put("batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
            batsummary.put("outdetails_arr",TextUtils.join("`",BatsmenOut_Details));
            batsummary.put("outByFielder1_arr",TextUtils.join("`",BatsmenOut_byFielder_arr));
            batsummary.put("outByFielder2_arr",TextUtils.join("`",BatsmenOut_byFielder2_arr));
            batsummary.put("outByBowler_arr",TextUtils.join("`",BatsmenOut_byBowler_arr));
            batsummary.put("batsmenRuns_arr",TextUtils.join("`",Batsmen_runs));
            batsummary.put("batsmenBalls_arr",TextUtils.join("`",Batsmen_Balls));
            batsummary.put("DidnotBat_arr",TextUtils.join("`",DidnotBat_arr));
        }
        else {
            //First innings
            teamName = TournamentActivity_Cricket.getTeamname(BatFirstId); teamBatting = BatFirstId;//Batting team id
            if (FI_Wide>0) {Extras.add(FI_Wide+" wd");}
            if (FI_NoBall>0) {Extras.add(FI_NoBall+" nb");}
            if (FI_LegBye>0) {Extras.add(FI_LegBye+" lb");}
            if (FI_Bye>0) {Extras.add(FI_Bye+" b");}
            if (FI_Penalty>0) {Extras.add(FI_Penalty+" p");}
            Extras_Count = FI_Wide+FI_NoBall+FI_LegBye+FI_Bye+FI_Penalty;
            if (Extras_Count>0) {Extra_details = TextUtils.join(",", Extras);}
            else {Extra_details = "";}

            int pos;
            // The FI batting id, out detail and out-by lists are read at the same index i and must
            // be at least as long as FI_BattingPID_arrList.
            for (int i=0;i<FI_BattingPID_arrList.size();i++) {
                String bat_details = FI_BatsmenOutDetails_arrList.get(i);
                String batsmen_name = TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(i));
                BattingPlayername_arr.add(batsmen_name); BatsmenOut_Details.add(bat_details);

                if (bat_details.equals("not out")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
                else if (bat_details.equals("lbw") || bat_details.equals("hit-wicket")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c & b")) {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("c") || bat_details.equals("st")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byBowler_arrList.get(i)));
                }
                else if (bat_details.equals("run out")) {
                    BatsmenOut_byFielder_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder_arrList.get(i))); BatsmenOut_byBowler_arr.add("");
                    // "-" as the second fielder id means no second fielder, so the slot stays
                    // blank.
                    if (!FI_BatsmenOut_byFielder2_arrList.get(i).equals("-")) BatsmenOut_byFielder2_arr.add(TournamentActivity_Cricket.getPlayername(FI_BatsmenOut_byFielder2_arrList.get(i)));
                    else BatsmenOut_byFielder2_arr.add("");
                }
                else {
                    BatsmenOut_byFielder_arr.add(""); BatsmenOut_byFielder2_arr.add(""); BatsmenOut_byBowler_arr.add("");
                }
            }

            String playerid,playername;
            if (InningInfo.equals("1st")) {
                for (int i=0;i<FI_squad.size();i++) {
                    playerid=FI_squad.get(i);
                    pos = FI_BattingPID_arrList.indexOf(playerid);
                    if (pos == -1) {
                        playername = TournamentActivity_Cricket.getPlayername(playerid);
                        playername = getShortName(playername,12);
                        if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatFirstId))) playername +=" (c)";
                        DidnotBat_arr.add(playername);
                    }
                }
            }
            else {
                for (int i=0;i<SI_squad.size();i++) {
                    playerid=SI_squad.get(i);
                    pos = FI_BattingPID_arrList.indexOf(playerid);
                    if (pos == -1) {
                        playername = TournamentActivity_Cricket.getPlayername(playerid);
                        playername = getShortName(playername,12);
                        if (playerid.equals(TournamentActivity_Cricket.getTeamCaptain(BatSecondId))) playername +=" (c)";
                        DidnotBat_arr.add(playername);
                    }
                }
            }
            String team_Logo = TournamentActivity_Cricket.getTeamLogo(teamBatting),team_color = TournamentActivity_Cricket.getTeamColor(teamBatting);

            batsummary.put("teamname",teamName);
            batsummary.put("team_logo",team_Logo);
            batsummary.put("team_color",team_color);
            batsummary.put("Inning",InningInfo);
            batsummary.put("Match_number",MatchNumber);
            batsummary.put("matchState",MatchState);
            batsummary.put("totalExtras",Extras_Count);
            batsummary.put("extra_details",Extra_details);
            batsummary.put("Overs",FI_overs);
            batsummary.put("score",FI_score);
            batsummary.put("wickets",FI_Wickets);
            batsummary.put("batsmen_arr",TextUtils.join("`",BattingPlayername_arr));
            batsummary.put("outdetails_arr",TextUtils.join("`",BatsmenOut_Details));
            batsummary.put("outByFielder1_arr",TextUtils.join("`",BatsmenOut_byFielder_arr));
            batsummary.put("outByFielder2_arr",TextUtils.join("`",BatsmenOut_byFielder2_arr));
            batsummary.put("outByBowler_arr",TextUtils.join("`",BatsmenOut_byBowler_arr));
            // Runs and balls are joined straight from the FI lists, which keeps them in batting
            // order and aligned with batsmen_arr.
            batsummary.put("batsmenRuns_arr",TextUtils.join("`",FI_BatsmenRuns_arrList));
            batsummary.put("batsmenBalls_arr",TextUtils.join("`",FI_BatsmenBallsF_arrList));
            batsummary.put("DidnotBat_arr",TextUtils.join("`",DidnotBat_arr));
        }

        // The data node is "batsummary", while the panel selected next is "full_batsummary".
        EditActivity_Cricket.userVmix.child("batsummary").updateChildren(batsummary);
        EditActivity_Cricket.updateCurrentPanel_vmx("full_batsummary");
    }


}
