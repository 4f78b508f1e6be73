package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    public static String TossWinTeamId, MatchNumber, MatchState;
    public static String BatFirstId, BatSecondId;
    /**
     * "-" means no player is set. showDismisalBatsmen skips its work while LastOutBatsmen holds
     * it.
     */
    public static String Striker = "-";
    public static String Non_Striker = "-";
    public static String LastOutBatsmen = "-";
    public static DecimalFormat df;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenPshipRuns_arrList;
    public static ArrayList<String> BatsmenPshipBalls_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BattingPID_arrList;


    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;


    /**
     * "1st" selects BatFirstId for logo and colour lookups; anything else selects BatSecondId.
     */
    public static String currentInning = "1st";

    public static ArrayList<String> arrList_batFirst_squad;
    public static ArrayList<String> arrList_batSec_squad;

    public static int curPship_runs = 0;
    public static int curPship_balls = 0;




    /**
     * Both Striker and Non_Striker must be present in BattingPID_arrList. Their runs, balls and
     * partnership shares are read at those indexes, so the four per-batsman lists must stay
     * parallel to it.
     */
    public static void showCurrentPartnership_vmix()
    {
        String playerID1 = Striker;
        String playerID2 = Non_Striker;

        int pos1 = BattingPID_arrList.indexOf(playerID1);
        int pos2 = BattingPID_arrList.indexOf(playerID2);

        String imgPath1 = TournamentActivity_Cricket.getPlayerImage(playerID1);
        String imgPath2 = TournamentActivity_Cricket.getPlayerImage(playerID2);

        // Any currentInning other than "1st" selects the side batting second.
        String teamID = currentInning.equals("1st")?BatFirstId:BatSecondId;

        String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
        String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("partner1", TournamentActivity_Cricket.getPlayername(playerID1));
        updateMap.put("partner2", TournamentActivity_Cricket.getPlayername(playerID2));

        updateMap.put("imgpath1", imgPath1);
        updateMap.put("imgpath2", imgPath2);


        updateMap.put("team_logo", team_logo);
        updateMap.put("team_color", team_color);

        updateMap.put("partner1_runs", BatsmenRuns_arrList.get(pos1));
        updateMap.put("partner1_balls", BatsmenBallsF_arrList.get(pos1));

        updateMap.put("partner2_runs", BatsmenRuns_arrList.get(pos2));
        updateMap.put("partner2_balls", BatsmenBallsF_arrList.get(pos2));

        updateMap.put("partner1_contri_runs", BatsmenPshipRuns_arrList.get(pos1));
        updateMap.put("partner1_contri_balls", BatsmenPshipBalls_arrList.get(pos1));

        updateMap.put("partner2_contri_runs", BatsmenPshipRuns_arrList.get(pos2));
        updateMap.put("partner2_contri_balls", BatsmenPshipBalls_arrList.get(pos2));

        updateMap.put("CurrentPartnershipRuns", curPship_runs);
        updateMap.put("CurrentPartnershipBalls", curPship_balls);

        // The node data is written before the panel is switched to it.
        EditActivity_Cricket.userVmix.child("currentPartnership").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("currentPartnership");
    }



    public static void showTeamSquad_vmix()
    {
        String teamIdA = BatFirstId;
        String teamIdB = BatSecondId;

        String logoA = TournamentActivity_Cricket.getTeamLogo(teamIdA);
        String logoB = TournamentActivity_Cricket.getTeamLogo(teamIdB);

        ArrayList<String> playerList_secondA = new ArrayList<>();

        for (int i = 0; i < arrList_batFirst_squad.size(); i++) {

            String playerID = arrList_batFirst_squad.get(i);
            playerList_secondA.add(TournamentActivity_Cricket.getPlayername(playerID));
        }

        ArrayList<String> playerList_secondB = new ArrayList<>();

        for (int i = 0; i < arrList_batSec_squad.size(); i++) {

            String playerID = arrList_batSec_squad.get(i);
            playerList_secondB.add(TournamentActivity_Cricket.getPlayername(playerID));
        }



        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("teamA", TournamentActivity_Cricket.getTeamname(teamIdA).toUpperCase());
        updateMap.put("teamB", TournamentActivity_Cricket.getTeamname(teamIdB).toUpperCase());

        updateMap.put("teamA_color", TournamentActivity_Cricket.getTeamColor(teamIdA));
        updateMap.put("teamB_color", TournamentActivity_Cricket.getTeamColor(teamIdB));


        updateMap.put("teamA_logo", logoA);
        updateMap.put("teamB_logo", logoB);

        // Names are joined with a backtick, e.g. "P1`P2"; an empty squad gives "". A name that
        // itself contains a backtick would read as two names once split.
        updateMap.put("teamASquad", TextUtils.join("`", playerList_secondA));
        updateMap.put("teamBSquad", TextUtils.join("`", playerList_secondB));

        updateMap.put("matchnum", "Match No. " + MatchNumber);
        updateMap.put("matchstate", MatchState);

        updateMap.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);

        EditActivity_Cricket.userVmix.child("teamSquad").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("teamSquad");

    }



    public static void show_TeamSquad_withImg_vmix(String team)
    {
        String toss_details;

        // The toss winner is taken to have chosen to bat only if it is the side batting first. Any
        // other toss winner id gets the "field" text.
        if(TossWinTeamId.equals(BatFirstId))
            toss_details = "won the toss and elected to bat";
        else
            toss_details = "won the toss and elected to field";


        ArrayList<String> teamIdArr = new ArrayList<>();

        String teamID, teamName;

        // Only the exact string "Bat First" selects the first batting side; every other value
        // shows the second.
        if(team.equals("Bat First"))  {
            teamID = BatFirstId;
            teamName = TournamentActivity_Cricket.getTeamname(teamID);
            // clone gives a separate list (elements shared), so the loop below walks a copy of the
            // squad.
            teamIdArr = (ArrayList<String>) arrList_batFirst_squad.clone();
        }
        else {
            teamID = BatSecondId;
            teamName = TournamentActivity_Cricket.getTeamname(teamID);
            teamIdArr = (ArrayList<String>) arrList_batSec_squad.clone();
        }


        ArrayList<String> Propic_urls_arr = new ArrayList<>();
        ArrayList<String> playerName_arr = new ArrayList<>();

        // Names and image paths are added in the same order, so position i in both joined strings
        // refers to the same player.
        for (int i = 0; i < teamIdArr.size(); i++) {

            String playerID = teamIdArr.get(i);

            playerName_arr.add(TournamentActivity_Cricket.getPlayername(playerID));
            Propic_urls_arr.add(TournamentActivity_Cricket.getPlayerImage(playerID));
        }

        String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
        String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

        Map<String, Object> updateMap = new HashMap<>();

        updateMap.put("teamname", teamName);
        updateMap.put("toss_team", TournamentActivity_Cricket.getTeamname(TossWinTeamId).toUpperCase());
        updateMap.put("toss_details", toss_details);

        updateMap.put("team_logo", team_logo);
        updateMap.put("team_color", team_color);
        updateMap.put("matchnum", "Match No. " + MatchNumber);
        // This node uses the key "matchState", while teamSquad uses "matchstate".
        updateMap.put("matchState", MatchState);
        updateMap.put("SquadLimit", TournamentActivity_Cricket.Squad_limit);


        updateMap.put("playerName_arr", TextUtils.join("`", playerName_arr));
        updateMap.put("propic_urls_arr", TextUtils.join("`", Propic_urls_arr));

        EditActivity_Cricket.userVmix.child("teamSquad_withImg").updateChildren(updateMap);

        EditActivity_Cricket.updateCurrentPanel_vmx("teamSquad_withImg");

    }






    /**
     * Does nothing while LastOutBatsmen is "-". Otherwise every per-batsman list is read at that
     * batsman's index in BattingPID_arrList, so all those lists must stay parallel to it and the
     * batsman must be present in it.
     */
    public static void showDismisalBatsmen()
    {
        if(!LastOutBatsmen.equals("-")){

            int pos = BattingPID_arrList.indexOf(LastOutBatsmen);

            int runs = Integer.parseInt(BatsmenRuns_arrList.get(pos));
            int balls = Integer.parseInt(BatsmenBallsF_arrList.get(pos));
            int fours = Integer.parseInt(Batsmen4s_arrList.get(pos));
            int sixes = Integer.parseInt(Batsmen6s_arrList.get(pos));


            String playerName_out = MainActivity.getCapitalize(TournamentActivity_Cricket.getPlayername(LastOutBatsmen));


            String outDetails = BatsmenOutDetails_arrList.get(pos);
            String playerID_byBowler = BatsmenOut_byBowler_arrList.get(pos);


            //-------------------OUT BAT detail ---------------

            String outdetails1 = "";
            String outdetails2 = "";
            String playerName1 = "";
            String playerName2 = "";

            // A "not out" entry shows the runs with an asterisk, e.g. "34*", and clears the
            // dismissal text.
            if(outDetails.equals("not out"))
            {
                outdetails1 = BatsmenRuns_arrList.get(pos) + "*";
                outDetails = "";
            }
            else
            {
                outdetails1 = BatsmenRuns_arrList.get(pos);

                // Each name below is passed through getShortName with 12 and upper-cased. lbw and
                // hit-wicket keep the mode and append the bowler, e.g. "lbw  b NAME". A mode
                // matching no branch is sent as it stands, with an empty outdetails2.
                if(outDetails.equals("lbw") || outDetails.equals("hit-wicket"))
                {
                    playerName2 = "b " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = outDetails + "  " + playerName2;
                }
                else if(outDetails.equals("b"))
                {
                    playerName2 = "b " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = playerName2;
                }
                else if(outDetails.equals("c & b"))
                {
                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    playerName2 = "c & b " + playerName1;
                    outDetails = outDetails + " " + playerName1;
                }
                else if(outDetails.equals("c") || outDetails.equals("st"))
                {
                    // For caught and stumped the fielder goes in outdetails1 ("c NAME") and the
                    // bowler in outdetails2 ("  b  NAME"), so the panel gets two separate strings.
                    String playerID_byFielder = BatsmenOut_byFielder_arrList.get(pos);

                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byFielder), 12).toUpperCase();
                    outdetails2 = "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(playerID_byBowler), 12).toUpperCase();
                    outDetails = outDetails + " " + playerName1;
                }

                else if(outDetails.equals("run out"))
                {
                    playerName1 = getShortName(TournamentActivity_Cricket.getPlayername(BatsmenOut_byFielder_arrList.get(pos)), 12).toUpperCase();

                    String playerID_byFielder = BatsmenOut_byFielder_arrList.get(pos);

                    // "-" in the fielder list means no second fielder was recorded, so only one
                    // name goes in the brackets, e.g. "run out  (NAME)".
                    if(!playerID_byFielder.equals("-")){
                        playerName2 = getShortName(TournamentActivity_Cricket.getPlayername(playerID_byFielder), 12).toUpperCase();
                        outDetails = outDetails + "  (" + playerName1 + " / " + playerName2 + ")";
                    }
                    else {
                        outDetails = outDetails + "  (" + playerName1 + ")";
                    }

                }


            }


            //---------------------------------------------


            // a batsman can be out without facing a ball
            String strikeRate = df.format(balls == 0 ? 0 : (runs*100)/balls);
            String imgPath = TournamentActivity_Cricket.getPlayerImage(LastOutBatsmen);

            String teamID = currentInning.equals("1st")?BatFirstId:BatSecondId;

            String team_logo = TournamentActivity_Cricket.getTeamLogo(teamID);
            String team_color = TournamentActivity_Cricket.getTeamColor(teamID);

            Map<String, Object> updateMap = new HashMap<>();

            updateMap.put("outbatsmen", playerName_out);
            updateMap.put("runs", outdetails1);
            // balls, four and six go out as ints, while runs stays a string because it may carry
            // the "*".
            updateMap.put("balls", balls);
            updateMap.put("outdetails1", outDetails);
            updateMap.put("outdetails2", outdetails2);

            updateMap.put("four", fours);
            updateMap.put("six", sixes);
            updateMap.put("sr", strikeRate);

            updateMap.put("team_logo", team_logo);
            updateMap.put("imgpath", imgPath);
            updateMap.put("team_color", team_color);

            EditActivity_Cricket.userVmix.child("outbatsmen").updateChildren(updateMap);

            EditActivity_Cricket.updateCurrentPanel_vmx("outbatsmen");

        }

    }



    public static void setFourSixCount_vmix(String boundary_type)
    {
        // getTournament_FoursSixesCount must return "fours`sixes", e.g. "120`45". With "FOUR" this
        // sends "121" and "45". Any other boundary_type sends both counts unchanged. Only the node
        // is written; the current panel is not switched.
        String[] countArr = TournamentActivity_Cricket.getTournament_FoursSixesCount().split("`");
        int tournament_fourCount = Integer.parseInt(countArr[0]);
        int tournament_sixCount = Integer.parseInt(countArr[1]);


        Log.d("4s6stournmnt", tournament_fourCount+"|"+tournament_sixCount);

        if(boundary_type.equals("FOUR"))
        {
            tournament_fourCount = tournament_fourCount+1;
        }
        else if(boundary_type.equals("SIX"))
        {
            tournament_sixCount = tournament_sixCount+1;
        }

        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("tournament_Fours", tournament_fourCount+"");
        updateMap.put("tournament_Sixes", tournament_sixCount+"");

        EditActivity_Cricket.userVmix.child("tournament_Sixes_Fours").updateChildren(updateMap);

    }




    //---------------------- SORTING ARRAY -------------------------

    public static String[][] arraySort_AscDesc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {
        //Sort first column (asc), then second column (desc)

        //copying Arraylist to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        // run_arr and ball_arr need at least team_arr.size() entries, and columns 0 and 1 must
        // parse as doubles, or the comparator throws.
        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        // Column 0 ascending, ties broken by column 1 descending; column 2 is carried along and
        // never compared. Rows (2,10),(1,5),(2,30) come out as (1,5),(2,30),(2,10). Arrays.sort on
        // objects is stable, so fully equal rows keep their input order.
        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {

                if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }




    /**
     * Rows (2,10),(1,5),(2,30) come out as (2,30),(2,10),(1,5). The same input rules as
     * arraySort_AscDesc apply.
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {

        //Sort first column (desc), then second column (desc)


        //copying Array-list to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {


                if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }


    /**
     * Rows (2,10),(1,5),(2,30) come out as (2,10),(2,30),(1,5). The same input rules as
     * arraySort_AscDesc apply.
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> team_arr, ArrayList<String> run_arr, ArrayList<String> ball_arr)
    {
        //Sort first column (desc), then second column (asc)


        //copying Array-list to 2D array
        String[][] arr_2D = new String[team_arr.size()][3];

        for (int row = 0; row < team_arr.size(); row++) {

            for (int col = 0; col < 3; col++) {

                if(col==0)
                    arr_2D[row][col] = team_arr.get(row);
                else if(col==1)
                    arr_2D[row][col] = run_arr.get(row);
                else
                    arr_2D[row][col] = ball_arr.get(row);
            }
        }

        Arrays.sort(arr_2D, new Comparator<String[]>() {

            @Override
            public int compare(final String[] entry1, final String[] entry2) {


                if(Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if(Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                {
                    if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                        return 1;
                    else if(Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                        return -1;
                }

                return 0;
            }
        });

        return arr_2D;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press of Back closes the activity. Repeat events from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {


            this.finish();
            return true; // consumed.
        }

        return super.onKeyDown(keyCode, event);
    }
}
