package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds per-match cricket score strings in static lists and builds backtick-joined player
 * summaries from them. The lists must be assigned before any helper runs, or the first size() call
 * throws NullPointerException.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {
    /**
     * The live lists run in parallel. Entry i of each data list belongs to the match whose id is
     * entry i here, so all five must keep the same length and order.
     */
    public static ArrayList<String> live_arr_MatchId;
    public static ArrayList<String> live_FI_battingArr_data;
    public static ArrayList<String> live_FI_bowlingArr_data;
    public static ArrayList<String> live_SI_battingArr_data;
    public static ArrayList<String> live_SI_bowlingArr_data;

    /**
     * The completed lists follow the same parallel-index rule. Only bowling data is kept for
     * completed matches.
     */
    public static ArrayList<String> completed_arr_MatchId;
    public static ArrayList<String> completed_arr_FI_BowlingData;
    public static ArrayList<String> completed_arr_SI_BowlingData;




    ////////////////////////Player Stats/////////////////////////////
    public static String getPlayer_liveIng_Bowl(String playerName, String matchId){
        // When the player is found in no innings, these defaults are returned as they are: "not
        // bowled", "0" for balls, runs, fours and sixes, and "-" for the rest.
        String noBall,wide;
        String total_dots = "-";
        String total_Balls = "0";
        String total_runs_taken= "0";
        String total_fours_Scored= "0";
        String total_six_Scored= "0";
        String total_wkts= "-";
        String total_maidens_Of = "-";
        String bowled_status = "not bowled";
        String total_noBall_Wide= "-";

        // Live matches are scanned first, then completed ones. Each innings that lists the player
        // overwrites every total set before it, so figures are never summed. The last matching
        // innings wins, and a completed second innings beats all others.
        for(int i=0;i<live_arr_MatchId.size();i++){
            String m_id = live_arr_MatchId.get(i);
            if(m_id.equals(matchId)) {
                //==========================Fi start===================================================================================
                String fi_bowl =  live_FI_bowlingArr_data.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_runs = new ArrayList<>();
                ArrayList<String> arr_wkts = new ArrayList<>();
                ArrayList<String> arr_balls = new ArrayList<>();
                ArrayList<String> arr_four = new ArrayList<>();
                ArrayList<String> arr_six = new ArrayList<>();
                ArrayList<String> arr_dots = new ArrayList<>();
                ArrayList<String> arr_wids = new ArrayList<>();
                ArrayList<String> arr_noBall = new ArrayList<>();
                ArrayList<String> arr_maidens = new ArrayList<>();
                ArrayList<String> arr_wide = new ArrayList<>();

                // An innings is backtick-separated columns, each a comma list with one entry per
                // bowler in the same order as column 0. Splitting "" yields one empty element, so
                // the length test always passes. The equals("") test is what skips an innings with
                // no data.
                String[] arg_L = fi_bowl.split("`");
                if (arg_L.length > 0 && !fi_bowl.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_runs, arg_L[1].split(","));
                    Collections.addAll(arr_wids, arg_L[2].split(","));
                    Collections.addAll(arr_balls, arg_L[3].split(","));
                    Collections.addAll(arr_four, arg_L[4].split(","));
                    Collections.addAll(arr_six, arg_L[5].split(","));
                    Collections.addAll(arr_dots, arg_L[6].split(","));
                    Collections.addAll(arr_wkts, arg_L[7].split(","));
                    Collections.addAll(arr_maidens, arg_L[8].split(","));
                    // Live bowling rows keep wides and no-balls in columns 16 and 17. Completed
                    // rows keep them in 9 and 10, so the two layouts differ.
                    Collections.addAll(arr_wide, arg_L[16].split(","));
                    Collections.addAll(arr_noBall, arg_L[17].split(","));


                    // indexOf returns the first row only. If a name appears twice in one innings,
                    // only the first row is read.
                    int indexOfPlayer_match = arr_player.indexOf(playerName);
                    if(indexOfPlayer_match > -1) {
                        total_dots = arr_dots.get(indexOfPlayer_match);
                        total_Balls = arr_balls.get(indexOfPlayer_match);
                        total_runs_taken = arr_runs.get(indexOfPlayer_match);
                        total_fours_Scored = arr_four.get(indexOfPlayer_match);
                        total_six_Scored = arr_six.get(indexOfPlayer_match);
                        total_wkts = arr_wkts.get(indexOfPlayer_match);
                        total_maidens_Of = arr_maidens.get(indexOfPlayer_match);

                        wide = arr_wide.get(indexOfPlayer_match);
                        noBall = arr_noBall.get(indexOfPlayer_match);

                        // Both columns must hold plain integers. Otherwise NumberFormatException
                        // ends the whole lookup.
                        int i_wide = Integer.parseInt(wide);
                        int i_noBall = Integer.parseInt(noBall);

                        // Builds the extras label. For example, 2 wides and no no-balls gives
                        // "2w", 1 no-ball and 2 wides gives "1nb,2w", and neither gives "0".
                        if (i_noBall == 0 && i_wide > 0) {
                            total_noBall_Wide = i_wide + "w";
                        } else if (i_wide == 0 && i_noBall > 0) {
                            total_noBall_Wide = i_noBall + "nb";
                        } else if (i_wide == 0 && i_noBall == 0) {
                            total_noBall_Wide = "0";
                        } else {
                            total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                        }
                        bowled_status = "yes bowled";
                    }
                }
                //==========================Fi end=======================================================================================
                String si_bowl =  live_SI_bowlingArr_data.get(i);

                ArrayList<String> siarr_player = new ArrayList<>();
                ArrayList<String> siarr_runs = new ArrayList<>();
                ArrayList<String> siarr_wkts = new ArrayList<>();
                ArrayList<String> siarr_balls = new ArrayList<>();
                ArrayList<String> siarr_four = new ArrayList<>();
                ArrayList<String> siarr_six = new ArrayList<>();
                ArrayList<String> siarr_dots = new ArrayList<>();
                ArrayList<String> siarr_wids = new ArrayList<>();
                ArrayList<String> siarr_noBall = new ArrayList<>();
                ArrayList<String> siarr_maidens = new ArrayList<>();
                ArrayList<String> siarr_wide = new ArrayList<>();

                // Here the empty check runs before the split, which has the same effect as the
                // first-innings guard.
                if(!si_bowl.equals("")) {
                    String[] SI_L = si_bowl.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(siarr_player, SI_L[0].split(","));
                        Collections.addAll(siarr_runs, SI_L[1].split(","));
                        Collections.addAll(siarr_wids, SI_L[2].split(","));
                        Collections.addAll(siarr_balls, SI_L[3].split(","));
                        Collections.addAll(siarr_four, SI_L[4].split(","));
                        Collections.addAll(siarr_six, SI_L[5].split(","));
                        Collections.addAll(siarr_dots, SI_L[6].split(","));
                        Collections.addAll(siarr_wkts, SI_L[7].split(","));
                        Collections.addAll(siarr_maidens, SI_L[8].split(","));
                        Collections.addAll(siarr_wide, SI_L[16].split(","));
                        Collections.addAll(siarr_noBall, SI_L[17].split(","));


                        int indexOfPlayer_match = siarr_player.indexOf(playerName);
                        if(indexOfPlayer_match > -1) {
                            total_dots = siarr_dots.get(indexOfPlayer_match);
                            total_Balls = siarr_balls.get(indexOfPlayer_match);
                            total_runs_taken = siarr_runs.get(indexOfPlayer_match);
                            total_fours_Scored = siarr_four.get(indexOfPlayer_match);
                            total_six_Scored = siarr_six.get(indexOfPlayer_match);
                            total_wkts = siarr_wkts.get(indexOfPlayer_match);
                            total_maidens_Of = siarr_maidens.get(indexOfPlayer_match);

                            wide = siarr_wide.get(indexOfPlayer_match);
                            noBall = siarr_noBall.get(indexOfPlayer_match);

                            int i_wide = Integer.parseInt(wide);
                            int i_noBall = Integer.parseInt(noBall);


                            if (i_noBall == 0 && i_wide > 0) {
                                total_noBall_Wide = i_wide + "w";
                            } else if (i_wide == 0 && i_noBall > 0) {
                                total_noBall_Wide = i_noBall + "nb";
                            } else if (i_wide == 0 && i_noBall == 0) {
                                total_noBall_Wide = "0";
                            } else {
                                total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                            }
                            bowled_status = "yes bowled";
                        }
                    }
                }
            }
        }

        //////////////////////////////////////////// completed////////////////////////////////////////////////////////////////////////

        for(int i=0;i<completed_arr_MatchId.size();i++){
            String m_id = completed_arr_MatchId.get(i);
            if(m_id.equals(matchId)) {
                //==========================Fi start===================================================================================
                String fi_bowl =  completed_arr_FI_BowlingData.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_runs = new ArrayList<>();
                ArrayList<String> arr_wkts = new ArrayList<>();
                ArrayList<String> arr_balls = new ArrayList<>();
                ArrayList<String> arr_four = new ArrayList<>();
                ArrayList<String> arr_six = new ArrayList<>();
                ArrayList<String> arr_dots = new ArrayList<>();
                ArrayList<String> arr_wids = new ArrayList<>();
                ArrayList<String> arr_noBall = new ArrayList<>();
                ArrayList<String> arr_maidens = new ArrayList<>();
                ArrayList<String> arr_wide = new ArrayList<>();

                // Completed rows share columns 0 to 8 with the live layout.
                String[] arg_L = fi_bowl.split("`");
                if (arg_L.length > 0 && !fi_bowl.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_runs, arg_L[1].split(","));
                    Collections.addAll(arr_wids, arg_L[2].split(","));
                    Collections.addAll(arr_balls, arg_L[3].split(","));
                    Collections.addAll(arr_four, arg_L[4].split(","));
                    Collections.addAll(arr_six, arg_L[5].split(","));
                    Collections.addAll(arr_dots, arg_L[6].split(","));
                    Collections.addAll(arr_wkts, arg_L[7].split(","));
                    Collections.addAll(arr_maidens, arg_L[8].split(","));
                    // Wides and no-balls sit in columns 9 and 10 for completed matches, not 16 and
                    // 17.
                    Collections.addAll(arr_wide, arg_L[9].split(","));
                    Collections.addAll(arr_noBall, arg_L[10].split(","));


                    int indexOfPlayer_match = arr_player.indexOf(playerName);
                    if(indexOfPlayer_match > -1) {
                        total_dots = arr_dots.get(indexOfPlayer_match);
                        total_Balls = arr_balls.get(indexOfPlayer_match);
                        total_runs_taken = arr_runs.get(indexOfPlayer_match);
                        total_fours_Scored = arr_four.get(indexOfPlayer_match);
                        total_six_Scored = arr_six.get(indexOfPlayer_match);
                        total_wkts = arr_wkts.get(indexOfPlayer_match);
                        total_maidens_Of = arr_maidens.get(indexOfPlayer_match);

                        wide = arr_wide.get(indexOfPlayer_match);
                        noBall = arr_noBall.get(indexOfPlayer_match);

                        int i_wide = Integer.parseInt(wide);
                        int i_noBall = Integer.parseInt(noBall);

                        if (i_noBall == 0 && i_wide > 0) {
                            total_noBall_Wide = i_wide + "w";
                        } else if (i_wide == 0 && i_noBall > 0) {
                            total_noBall_Wide = i_noBall + "nb";
                        } else if (i_wide == 0 && i_noBall == 0) {
                            total_noBall_Wide = "0";
                        } else {
                            total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                        }
                        bowled_status = "yes bowled";
                    }
                }
                //==========================Fi end=======================================================================================
                String si_bowl =  completed_arr_SI_BowlingData.get(i);

                ArrayList<String> siarr_player = new ArrayList<>();
                ArrayList<String> siarr_runs = new ArrayList<>();
                ArrayList<String> siarr_wkts = new ArrayList<>();
                ArrayList<String> siarr_balls = new ArrayList<>();
                ArrayList<String> siarr_four = new ArrayList<>();
                ArrayList<String> siarr_six = new ArrayList<>();
                ArrayList<String> siarr_dots = new ArrayList<>();
                ArrayList<String> siarr_wids = new ArrayList<>();
                ArrayList<String> siarr_noBall = new ArrayList<>();
                ArrayList<String> siarr_maidens = new ArrayList<>();
                ArrayList<String> siarr_wide = new ArrayList<>();

                if(!si_bowl.equals("")) {
                    String[] SI_L = si_bowl.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(siarr_player, SI_L[0].split(","));
                        Collections.addAll(siarr_runs, SI_L[1].split(","));
                        Collections.addAll(siarr_wids, SI_L[2].split(","));
                        Collections.addAll(siarr_balls, SI_L[3].split(","));
                        Collections.addAll(siarr_four, SI_L[4].split(","));
                        Collections.addAll(siarr_six, SI_L[5].split(","));
                        Collections.addAll(siarr_dots, SI_L[6].split(","));
                        Collections.addAll(siarr_wkts, SI_L[7].split(","));
                        Collections.addAll(siarr_maidens, SI_L[8].split(","));
                        Collections.addAll(siarr_wide, SI_L[9].split(","));
                        Collections.addAll(siarr_noBall, SI_L[10].split(","));


                        int indexOfPlayer_match = siarr_player.indexOf(playerName);
                        if(indexOfPlayer_match > -1) {
                            total_dots = siarr_dots.get(indexOfPlayer_match);
                            total_Balls = siarr_balls.get(indexOfPlayer_match);
                            total_runs_taken = siarr_runs.get(indexOfPlayer_match);
                            total_fours_Scored = siarr_four.get(indexOfPlayer_match);
                            total_six_Scored = siarr_six.get(indexOfPlayer_match);
                            total_wkts = siarr_wkts.get(indexOfPlayer_match);
                            total_maidens_Of = siarr_maidens.get(indexOfPlayer_match);

                            wide = siarr_wide.get(indexOfPlayer_match);
                            noBall = siarr_noBall.get(indexOfPlayer_match);

                            int i_wide = Integer.parseInt(wide);
                            int i_noBall = Integer.parseInt(noBall);


                            if (i_noBall == 0 && i_wide > 0) {
                                total_noBall_Wide = i_wide + "w";
                            } else if (i_wide == 0 && i_noBall > 0) {
                                total_noBall_Wide = i_noBall + "nb";
                            } else if (i_wide == 0 && i_noBall == 0) {
                                total_noBall_Wide = "0";
                            } else {
                                total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                            }
                            bowled_status = "yes bowled";
                        }
                    }
                }
            }
        }

        // The result has nine backtick fields in fixed order: status, runs, balls, fours, sixes,
        // wickets, maidens, dots, extras. An example is "yes bowled`24`18`2`1`2`0`9`1nb,2w". A
        // value containing a backtick would shift every later field for anything splitting this
        // string.
        return bowled_status+"`"+total_runs_taken+"`"+total_Balls+"`"+total_fours_Scored+"`"+total_six_Scored+"`"+total_wkts+"`"+total_maidens_Of+"`"+total_dots+"`"+total_noBall_Wide ;
    }


    /**
     * Counts fielding dismissals over every live match and both innings. There is no match-id
     * filter, and completed matches are never counted. playerName must not be null, since equals
     * is called on it.
     */
    public static String getPlayer_liveIng_field(String playerName){
        int catches = 0,stumps = 0,runOut = 0;

        for(int i=0;i<live_arr_MatchId.size();i++){
            //==========================Fi start===================================================================================


                String fi =  live_FI_battingArr_data.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_batType = new ArrayList<>();
                ArrayList<String> arr_catchName = new ArrayList<>();
                ArrayList<String> arr_pairName = new ArrayList<>();
                ArrayList<String> arr_bowler = new ArrayList<>();

                // These batting columns are used: 0 batsman, 6 dismissal type, 7 fielder, 8 second
                // fielder, 9 bowler. Each comma list must line up with column 0, or get(j) can run
                // past the end of a shorter list.
                String[] arg_L = fi.split("`");
                if (arg_L.length > 0 && !fi.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_batType, arg_L[6].split(","));
                    Collections.addAll(arr_catchName, arg_L[7].split(","));
                    Collections.addAll(arr_pairName, arg_L[8].split(","));
                    Collections.addAll(arr_bowler, arg_L[9].split(","));


                    for(int j=0; j<arr_player.size();j++){
                        // Rows with an empty batsman name are skipped and give no credit.
                        if(!arr_player.get(j).equals("")){
                            String bat_type = arr_batType.get(j);
                            String cathName = arr_catchName.get(j);
                            String pairName = arr_pairName.get(j);
                            String bowler = arr_bowler.get(j);

                            // Dismissal types are matched exactly, including case and spacing. Any
                            // other text, such as "b" or "lbw", credits no fielder.
                            if(bat_type.equals("c"))
                            {
                                if(playerName.equals(cathName)){
                                    catches += 1;
                                }
                            }else if(bat_type.equals("c & b")){

                                // For caught and bowled, the catch is credited through the bowler
                                // column, not the fielder column.
                                if(playerName.equals(bowler)){
                                    catches += 1;
                                }
                            }else if(bat_type.equals("st")){

                                if(playerName.equals(cathName)){
                                    stumps += 1;
                                }
                            }else if(bat_type.equals("run out")){

                                // A run out adds one for each of columns 7 and 8 that names the
                                // player.
                                if(playerName.equals(cathName)){
                                    runOut += 1;
                                }
                                if(playerName.equals(pairName)){
                                    runOut += 1;
                                }
                            }
                        }
                    }



                }



            //==========================Fi end=======================================================================================
                String si =  live_SI_battingArr_data.get(i);

                ArrayList<String> arr_Si_player = new ArrayList<>();
                ArrayList<String> arr_Si_batType = new ArrayList<>();
                ArrayList<String> arr_Si_catchName = new ArrayList<>();
                ArrayList<String> arr_Si_pairName = new ArrayList<>();
                ArrayList<String> arr_Si_bowler = new ArrayList<>();

                // An innings with no data is skipped before splitting.
                if(!si.equals("")) {
                    String[] SI_L = si.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(arr_Si_player, SI_L[0].split(","));
                        Collections.addAll(arr_Si_batType, SI_L[6].split(","));
                        Collections.addAll(arr_Si_catchName, SI_L[7].split(","));
                        Collections.addAll(arr_Si_pairName, SI_L[8].split(","));
                        Collections.addAll(arr_Si_bowler, SI_L[9].split(","));

                        for (int j = 0; j < arr_Si_player.size(); j++) {
                            if (!arr_Si_player.get(j).equals("")) {
                                String bat_type = arr_Si_batType.get(j);
                                String cathName = arr_Si_catchName.get(j);
                                String pairName = arr_Si_pairName.get(j);
                                String bowler = arr_Si_bowler.get(j);

                                if (bat_type.equals("c")) {
                                    if (playerName.equals(cathName)) {
                                        catches += 1;
                                    }
                                } else if (bat_type.equals("c & b")) {

                                    if (playerName.equals(bowler)) {
                                        catches += 1;
                                    }
                                } else if (bat_type.equals("st")) {

                                    if (playerName.equals(cathName)) {
                                        stumps += 1;
                                    }
                                } else if (bat_type.equals("run out")) {

                                    if (playerName.equals(cathName)) {
                                        runOut += 1;
                                    }
                                    if (playerName.equals(pairName)) {
                                        runOut += 1;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        // The result is "catches`stumps`runOut". For example, 2 catches, 1 stumping and no run
        // outs gives "2`1`0".
        return  catches+"`"+stumps+"`"+runOut;
    }
}
