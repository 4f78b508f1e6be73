package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds a tournament's scorecard data in static lists. Every method here reads this shared state,
 * so the lists must be filled before any call.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {

    /**
     * The completed_* lists run in parallel: index c in each one describes the same completed
     * match, so all seven must have the same size. The live_* lists follow the same rule among
     * themselves. Each innings string holds backtick-separated fields. Each field is a
     * comma-separated list with one entry per player, in the same order across fields.
     */
    public static ArrayList<String> completed_arr_BatFirstId;
    public static ArrayList<String> completed_arr_BatSecondId;
    public static ArrayList<String> completed_arr_FI_BattingData;
    public static ArrayList<String> completed_arr_FI_BowlingData;
    public static ArrayList<String> completed_arr_MatchId;
    public static ArrayList<String> completed_arr_SI_BattingData;
    public static ArrayList<String> completed_arr_SI_BowlingData;
    public static ArrayList<String> live_FI_battingArr_data;
    public static ArrayList<String> live_FI_bowlingArr_data;
    public static ArrayList<String> live_SI_battingArr_data;
    public static ArrayList<String> live_SI_bowlingArr_data;
    public static ArrayList<String> live_arr_BatFirstId;
    public static ArrayList<String> live_arr_BatSecondId;
    public static ArrayList<String> live_arr_MatchId;



    // STAT.1 ****************** - Get Player's Recents
    public static ArrayList<String> getPlayer_recentBat(String player){
        // Builds one entry per match the player's team appears in, completed matches first and
        // then live ones, each as "score`opponent". A team match where the player did not bat
        // still gives "-`opponent", so the list length equals the team's match count.
        String teamId = getPlayerTeamId(player);
        ArrayList<String> data = new ArrayList<String>();

        for(int c = 0; c < completed_arr_MatchId.size(); c++){
            String batFirst = completed_arr_BatFirstId.get(c);
            String batSecond = completed_arr_BatSecondId.get(c);
            String statScore = "-";


            String first_battingData = completed_arr_FI_BattingData.get(c);


            if(teamId.equals(batFirst) || teamId.equals(batSecond)) {

                // 1st INNINGS ****************

                String[] first_array = first_battingData.split("`");
                ArrayList<String> battingNames = new ArrayList<String>();
                ArrayList<String> battingRuns = new ArrayList<String>();
                ArrayList<String> battingBall = new ArrayList<String>();
                ArrayList<String> battingStatus = new ArrayList<String>();

                // String.split never returns an empty array, so this test always passes. A
                // completed batting record must still hold fields 0 to 6 after split drops
                // trailing empty strings, or reading field 6 throws.
                if(first_array.length>0){
                    // Batting fields read here are 0 for names, 1 for runs, 2 for balls and 6 for
                    // dismissal status. All are aligned by position with the names.
                    Collections.addAll(battingNames, first_array[0].split(","));
                    Collections.addAll(battingRuns, first_array[1].split(","));
                    Collections.addAll(battingBall, first_array[2].split(","));
                    Collections.addAll(battingStatus, first_array[6].split(","));

                    // indexOf needs an exact name match and returns the first occurrence. Two
                    // batters with the same name in one innings resolve to the first.
                    int indexInt = battingNames.indexOf(player);
                    if(indexInt>-1){
                        String runData = battingRuns.get(indexInt);
                        String ballData = battingBall.get(indexInt);
                        String statusData = battingStatus.get(indexInt);

                        // For example, runs "45", balls "30" and status "not out" give "45* (30)".
                        // Any other status gives "45 (30)".
                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }




                // 2nd INNINGS
                String second_battingData = completed_arr_SI_BattingData.get(c);
                // If the player is also found in this innings, its figure replaces the
                // first-innings one. Only one score per match is kept.
                String[] second_array = second_battingData.split("`");
                ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
                ArrayList<String> battingRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> battingBall_Inn2 = new ArrayList<String>();
                ArrayList<String> battingArr3 = new ArrayList<String>();
                ArrayList<String> battingSttaus_Inn2 = new ArrayList<String>();

                if(second_array.length>0){
                    Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                    Collections.addAll(battingRuns_Inn2, second_array[1].split(","));
                    Collections.addAll(battingBall_Inn2, second_array[2].split(","));
                    Collections.addAll(battingArr3,second_array[3].split(","));
                    Collections.addAll(battingSttaus_Inn2, second_array[6].split(","));

                    int indexInt = battingNames_Inn2.indexOf(player);
                    if(indexInt > -1){
                        String runData = battingRuns_Inn2.get(indexInt);
                        String ballData = battingBall_Inn2.get(indexInt);
                        String statusData = battingSttaus_Inn2.get(indexInt);

                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }

                // The opponent is whichever side is not the player's team. The score comes first,
                // then a backtick, then the name returned for the other team id.
                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }



        // COMBINE LIVE DATA
        for(int c = 0; c < live_arr_MatchId.size(); c++){
            String batFirst = live_arr_BatFirstId.get(c);
            String batSecond = live_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String inn1_battingData = live_FI_battingArr_data.get(c);
                ArrayList<String> batNames = new ArrayList<String>();
                ArrayList<String> batRuns = new ArrayList<String>();
                ArrayList<String> batBalls = new ArrayList<String>();
                ArrayList<String> batStatus = new ArrayList<String>();

                String[] first_array = inn1_battingData.split("`");
                // The empty-string test stops a live innings that has not started from reaching
                // field 1 onward. The length test cannot do this, because splitting "" yields one
                // empty element.
                if(first_array.length>0 && !inn1_battingData.equals("")){
                    Collections.addAll(batNames, first_array[0].split(","));
                    Collections.addAll(batRuns, first_array[1].split(","));
                    Collections.addAll(batBalls, first_array[2].split(","));
                    Collections.addAll(batStatus, first_array[6].split(","));


                    int indexInt = batNames.indexOf(player);
                    if(indexInt>-1){
                        String runData = batRuns.get(indexInt);
                        String ballData = batBalls.get(indexInt);
                        String statusData = batStatus.get(indexInt);

                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }


                // 2nd INNINGS
                String inn2_battingData = live_SI_battingArr_data.get(c);
                ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
                ArrayList<String> battingRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> battingBall_Inn2 = new ArrayList<String>();
                ArrayList<String> battingSttaus_Inn2 = new ArrayList<String>();

                // A live match may have no second innings yet. An empty string leaves statScore at
                // the first-innings figure or "-".
                if(!inn2_battingData.equals("")) {
                    String[] second_array = inn2_battingData.split("`");

                    if (second_array.length > 0) {
                        Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                        Collections.addAll(battingRuns_Inn2, second_array[1].split(","));
                        Collections.addAll(battingBall_Inn2, second_array[2].split(","));
                        Collections.addAll(battingSttaus_Inn2, second_array[6].split(","));

                        int indexInt = battingNames_Inn2.indexOf(player);
                        if (indexInt > -1) {
                            String runData = battingRuns_Inn2.get(indexInt);
                            String ballData = battingBall_Inn2.get(indexInt);
                            String statusData = battingSttaus_Inn2.get(indexInt);

                            if (statusData.equals("not out"))
                                statScore = runData + "* (" + ballData + ")";
                            else
                                statScore = runData + " (" + ballData + ")";
                        }
                    }
                }

                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }
        return data;
    }
    /**
     * Same shape as getPlayer_recentBat, but built from bowling figures. It gives one
     * "figures`opponent" entry per team match, completed first, with "-" where the player did not
     * bowl.
     */
    public static ArrayList<String> getPlayer_recentBowl(String player){
        String teamId = getPlayerTeamId(player);
        ArrayList<String> data = new ArrayList<String>();


        // COMBINE COMPLETED DATA
        for(int c = 0; c < completed_arr_MatchId.size(); c++){
            String batFirst = completed_arr_BatFirstId.get(c);
            String batSecond = completed_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String first_bowlingData = completed_arr_FI_BowlingData.get(c);

                ArrayList<String> bowlNames = new ArrayList<String>();
                ArrayList<String> bowlOver = new ArrayList<String>();
                ArrayList<String> bowlRuns = new ArrayList<String>();
                ArrayList<String> bowlWkts = new ArrayList<String>();

                String[] first_array = first_bowlingData.split("`");
                // Bowling fields read here are 0 for names, 1 for overs, 3 for runs conceded and 4
                // for wickets. A completed bowling record must keep at least five fields after
                // split.
                if(first_array.length>0){
                    Collections.addAll(bowlNames, first_array[0].split(","));
                    Collections.addAll(bowlOver, first_array[1].split(","));
                    Collections.addAll(bowlRuns, first_array[3].split(","));
                    Collections.addAll(bowlWkts, first_array[4].split(","));

                    int indexInt = bowlNames.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOver.get(indexInt);
                        String runData = bowlRuns.get(indexInt);
                        String wktData = bowlWkts.get(indexInt);

                        // For example, wickets "2", runs "31" and overs "4" give "2-31 (4 ov)".
                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }


                // 2nd INNINGS
                String second_bowlingData = completed_arr_SI_BowlingData.get(c);

                ArrayList<String> bowlNames_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOvers_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlWkts_Inn2 = new ArrayList<String>();

                String[] second_array = second_bowlingData.split("`");
                if(second_array.length>0){
                    Collections.addAll(bowlNames_Inn2, second_array[0].split(","));
                    Collections.addAll(bowlOvers_Inn2, second_array[1].split(","));
                    Collections.addAll(bowlRuns_Inn2, second_array[3].split(","));
                    Collections.addAll(bowlWkts_Inn2, second_array[4].split(","));

                    int indexInt = bowlNames_Inn2.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOvers_Inn2.get(indexInt);
                        String runData = bowlRuns_Inn2.get(indexInt);
                        String wktData = bowlWkts_Inn2.get(indexInt);

                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }

                // As with batting, a second-innings hit overrides the first. This entry is added
                // even when neither innings lists the player.
                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }



        // COMBINE LIVE DATA
        for(int c = 0; c < live_arr_MatchId.size(); c++){
            String batFirst = live_arr_BatFirstId.get(c);
            String batSecond = live_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String first_bowlingData = live_FI_bowlingArr_data.get(c);

                ArrayList<String> bowlNames = new ArrayList<String>();
                ArrayList<String> bowlOvers = new ArrayList<String>();
                ArrayList<String> bowlRuns = new ArrayList<String>();
                ArrayList<String> bowlWkts = new ArrayList<String>();

                String[] firstInn_array = first_bowlingData.split("`");
                // An empty live bowling string skips parsing and leaves "-". The length test alone
                // would never catch it.
                if(firstInn_array.length>0 && !first_bowlingData.equals("")){
                    Collections.addAll(bowlNames, firstInn_array[0].split(","));
                    Collections.addAll(bowlOvers, firstInn_array[1].split(","));
                    Collections.addAll(bowlRuns, firstInn_array[3].split(","));
                    Collections.addAll(bowlWkts, firstInn_array[4].split(","));

                    int indexInt = bowlNames.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOvers.get(indexInt);
                        String runData = bowlRuns.get(indexInt);
                        String wktData = bowlWkts.get(indexInt);

                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }


                // 2nd INNINGS
                String second_bowlingData = live_SI_bowlingArr_data.get(c);

                ArrayList<String> bowlNames_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOvers_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlWkts_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOutcome_Inn2 = new ArrayList<String>();
                ArrayList<String> arr5 = new ArrayList<String>();

                if(!second_bowlingData.equals("")) {
                    String[] second_array = second_bowlingData.split("`");
                    if (second_array.length > 0) {
                        Collections.addAll(bowlNames_Inn2, second_array[0].split(","));
                        Collections.addAll(bowlOvers_Inn2, second_array[1].split(","));
                        Collections.addAll(arr5, second_array[2].split(","));
                        Collections.addAll(bowlRuns_Inn2, second_array[3].split(","));
                        Collections.addAll(bowlWkts_Inn2, second_array[4].split(","));
                        Collections.addAll(bowlOutcome_Inn2, second_array[6].split(","));

                        int indexInt = bowlNames_Inn2.indexOf(player);
                        if (indexInt > -1) {
                            String overData = bowlOvers_Inn2.get(indexInt);
                            String runData = bowlRuns_Inn2.get(indexInt);
                            String wktData = bowlWkts_Inn2.get(indexInt);

                            statScore = wktData + "-" + runData + " (" + overData + " ov)";
                        }
                    }
                }

                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }

        return data;
    }



    // STAT.3 ***************** - Get TOURNAMENT fours / sixes
    public static String getTournament_FoursSixesCount(){
        // Sums fours and sixes over both innings of every completed and live match. It returns
        // them as "fours`sixes"; for example, 12 fours and 5 sixes give "12`5".
        int fourCount = 0, sixCount = 0;

        // COMPLETED
        for(int c = 0; c < completed_arr_MatchId.size(); c++){

            // INNINGS 1 ------------------
            String first_battingData = completed_arr_FI_BattingData.get(c);

            String[] first_array = first_battingData.split("`");
            ArrayList<String> battingNames = new ArrayList<String>();
            ArrayList<String> battingFours = new ArrayList<String>();
            ArrayList<String> battingSixes = new ArrayList<String>();

            if(first_array.length>0){
                Collections.addAll(battingNames, first_array[0].split(","));
                // Field 4 holds fours and field 5 holds sixes, both aligned by position with the
                // names in field 0.
                Collections.addAll(battingFours, first_array[4].split(","));
                Collections.addAll(battingSixes, first_array[5].split(","));

                for(int a = 0; a < battingNames.size(); a++){
                    String playerName_INN1 = battingNames.get(a);

                    // Entries with an empty name are skipped without parsing their counts. Every
                    // named entry must carry a whole number, or parseInt throws
                    // NumberFormatException and no total is returned.
                    if(!playerName_INN1.equals("")){
                        int fours = Integer.parseInt(battingFours.get(a));
                        int sixes = Integer.parseInt(battingSixes.get(a));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }


            // INNINGS 2 -----------------
            String second_battingData = completed_arr_SI_BattingData.get(c);

            ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
            ArrayList<String> battingFours_Inn2 = new ArrayList<String>();
            ArrayList<String> battingSixes_Inn2 = new ArrayList<String>();
            String[] second_array = second_battingData.split("`");

            if(second_array.length>0){
                Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                Collections.addAll(battingFours_Inn2, second_array[4].split(","));
                Collections.addAll(battingSixes_Inn2, second_array[5].split(","));

                for(int p = 0; p < battingNames_Inn2.size(); p++){
                    String playerName_INN2 = battingNames_Inn2.get(p);

                    if(!playerName_INN2.equals("")){
                        int fours = Integer.parseInt(battingFours_Inn2.get(p));
                        int sixes = Integer.parseInt(battingSixes_Inn2.get(p));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }
        }





        // LIVE
        for(int c = 0; c < live_arr_MatchId.size(); c++){

            // INNINGS 1 ------------------
            String inn1_battingData = live_FI_battingArr_data.get(c);

            ArrayList<String> battingNames = new ArrayList<String>();
            ArrayList<String> battingFours = new ArrayList<String>();
            ArrayList<String> battingSixes = new ArrayList<String>();

            String[] first_array = inn1_battingData.split("`");
            // A live first innings is empty before play starts, so that match adds nothing here.
            if(first_array.length>0 && !inn1_battingData.equals("")){
                Collections.addAll(battingNames, first_array[0].split(","));
                Collections.addAll(battingFours, first_array[4].split(","));
                Collections.addAll(battingSixes, first_array[5].split(","));

                for(int a = 0; a < battingNames.size(); a++){
                    String playerName_INN1 = battingNames.get(a);

                    if(!playerName_INN1.equals("")){
                        int fours = Integer.parseInt(battingFours.get(a));
                        int sixes = Integer.parseInt(battingSixes.get(a));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }


            // INNINGS 2 -------------------
            String inn2_battingData = live_SI_battingArr_data.get(c);

            ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
            ArrayList<String> battingFours_Inn2 = new ArrayList<String>();
            ArrayList<String> battingSixes_Inn2 = new ArrayList<String>();

            // A live second innings that has not begun is skipped by this empty check.
            if(!inn2_battingData.equals("")){
                String[] second_array = inn2_battingData.split("`");
                if(second_array.length>0){
                    Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                    Collections.addAll(battingFours_Inn2, second_array[4].split(","));
                    Collections.addAll(battingSixes_Inn2, second_array[5].split(","));

                    for(int p = 0; p < battingNames_Inn2.size(); p++){
                        String playerName_INN2 = battingNames_Inn2.get(p);

                        if(!playerName_INN2.equals("")){
                            int fours = Integer.parseInt(battingFours_Inn2.get(p));
                            int sixes = Integer.parseInt(battingSixes_Inn2.get(p));

                            fourCount += fours;
                            sixCount += sixes;

                        }
                    }
                }
            }
        }

        String data = "" + fourCount + "`" + sixCount;
        return data;
    }



    // STAT.6 ***************** - Check if Player has contributed ATLEAST 1 BALL
    public static boolean getPlayerContributionState(String player, String playerName){
        // Reports whether playerName appears anywhere in a live match's scorecard. It checks
        // batting field 0, batting fields 7 or 8, or the bowler list, in either innings. Only live
        // matches are searched. The result is false when the id is in neither live id list.
        boolean contributed = false, playerPresent = false;

        // indexOf finds only the first live match listing this id. A bat-first hit is used even
        // when a bat-second hit sits at a lower index, so each call checks exactly one match.
        int indexInt = live_arr_BatFirstId.indexOf(player);
        int indexInt2 = live_arr_BatSecondId.indexOf(player);
        if(indexInt > -1)
            playerPresent = true;
        else
            if(indexInt2 > -1) {
                indexInt = indexInt2;
                playerPresent = true;
            }


        if(playerPresent){

            String fi_battingData = live_FI_battingArr_data.get(indexInt);
            String fi_bowlingData = live_FI_bowlingArr_data.get(indexInt);

            ArrayList<String> arr1 = new ArrayList<String>();
            ArrayList<String> arr8 = new ArrayList<String>();
            ArrayList<String> arr9 = new ArrayList<String>();

            // Batting fields 0, 7 and 8 are read here. A non-empty live batting record must keep
            // at least nine fields after split drops trailing empty strings.
            if(!fi_battingData.equals("")) {
                String[] fi_bat_array = fi_battingData.split("`");
                if (fi_bat_array.length > 0) {
                    Collections.addAll(arr1, fi_bat_array[0].split(","));
                    Collections.addAll(arr8, fi_bat_array[7].split(","));
                    Collections.addAll(arr9, fi_bat_array[8].split(","));
                }
            }

            ArrayList<String> fi_bowlers = new ArrayList<String>();
            if(!fi_bowlingData.equals("")) {
                String[] fi_bowl_array = fi_bowlingData.split("`");
                if (fi_bowl_array.length > 0) {
                    Collections.addAll(fi_bowlers, fi_bowl_array[0].split(","));
                }
            }



            // A first-innings hit sets true without reading the second innings. The second innings
            // is searched only when the first has no match.
            if(arr1.indexOf(playerName) > -1 ||
                    arr8.indexOf(playerName) > -1 || arr9.indexOf((playerName)) > -1 ||
                    fi_bowlers.indexOf(playerName) > -1){
                contributed = true;
            }else{
                // 2nd INNINGS -----------------
                String si_battingData = live_SI_battingArr_data.get(indexInt);
                String si_bowlingData = live_SI_bowlingArr_data.get(indexInt);

                ArrayList<String> arr10 = new ArrayList<String>();
                ArrayList<String> arr11 = new ArrayList<String>();
                ArrayList<String> arr12 = new ArrayList<String>();

                if(!si_battingData.equals("")){
                    String[] si_bat_array = si_battingData.split("`");

                    if(si_bat_array.length>0){
                        Collections.addAll(arr10, si_bat_array[0].split(","));
                        Collections.addAll(arr11, si_bat_array[7].split(","));
                        Collections.addAll(arr12, si_bat_array[8].split(","));
                    }
                }

                ArrayList<String> si_bowlers = new ArrayList<String>();
                if(!si_bowlingData.equals("")){
                    String[] si_bowl_array = si_bowlingData.split("`");
                    if(si_bowl_array.length>0){
                        Collections.addAll(si_bowlers, si_bowl_array[0].split(","));
                    }
                }


                // The second innings uses the same fields as the first. Empty second-innings
                // strings leave these lists empty, so the result stays false.
                if(arr10.indexOf(playerName) > -1 ||
                        arr11.indexOf(playerName) > -1 || arr12.indexOf(playerName) > -1 ||
                        si_bowlers.indexOf(playerName) > -1){
                    contributed = true;
                }
            }

        }

        return contributed;
    }

}
