package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class TournamentActivity_Cricket extends AppCompatActivity {

    public static ArrayList<String> completed_arr_MatchId;
    public static ArrayList<String> completed_arr_FI_BattingData;
    public static ArrayList<String> completed_arr_SI_BattingData;
    public static ArrayList<String> completed_arr_FI_Squad;
    public static ArrayList<String> completed_arr_SI_Squad;

    public static ArrayList<String> live_arr_MatchId;
    public static ArrayList<String> live_arr_BatFirstId;
    public static ArrayList<String> live_arr_BatSecondId;
    public static ArrayList<String> live_FI_battingArr_data;
    public static ArrayList<String> live_SI_battingArr_data;

    /**
     * Builds one player's batting career across the completed and live matches held in the static
     * lists. The result is backtick-joined in this order: matches, innings, runs, balls, fours,
     * sixes, not outs, 30s, 50s, 100s, ducks, best score, strike rate, average.
     */
    public static String getPlayer_career_Bat(String player_name){

        int mat=0,inn=0,not=0,run=0,ball=0,four=0,six=0,duck=0,
                tf=0,fif=0,ton=0;

        // This starts at "0" so the first split and parseInt of the best score work before any
        // innings is seen.
        String bs="0";

        // Every completed_* list is read at the same index i, so all of them must be at least as
        // long as completed_arr_MatchId and line up entry by entry.
        for(int i=0;i<completed_arr_MatchId.size();i++){

            //FIRST
            String[] splitter_batData = completed_arr_FI_BattingData.get(i).split("`");
            ArrayList<String> player_list = new ArrayList<String>();
            ArrayList<String> runs_list = new ArrayList<String>();
            ArrayList<String> balls_list = new ArrayList<String>();
            ArrayList<String> fours_list = new ArrayList<String>();
            ArrayList<String> sixes_list = new ArrayList<String>();
            ArrayList<String> stat_list = new ArrayList<String>();
            // The first-innings record must have at least seven backtick fields: names, runs,
            // balls, (field 3, not read here), fours, sixes, status. Inside each field, the
            // comma-separated values are matched by position with the names.
            if (splitter_batData.length > 0) {

                Collections.addAll(player_list, splitter_batData[0].split(","));
                Collections.addAll(runs_list, splitter_batData[1].split(","));
                Collections.addAll(balls_list, splitter_batData[2].split(","));
                Collections.addAll(fours_list, splitter_batData[4].split(","));
                Collections.addAll(sixes_list, splitter_batData[5].split(","));
                Collections.addAll(stat_list, splitter_batData[6].split(","));

                // indexOf needs an exact string match and takes the first one, so a player named
                // twice in one card counts once.
                int idx_player = player_list.indexOf(player_name);
                if (idx_player > -1) {
                    inn++;

                    String stat = stat_list.get(idx_player);
                    if (stat.equals("not out")) {
                        not++;
                    }
                    four += Integer.parseInt(fours_list.get(idx_player));
                    six += Integer.parseInt(sixes_list.get(idx_player));

                    int rs_in_idx = Integer.parseInt(runs_list.get(idx_player));
                    int balls_in_idx = Integer.parseInt(balls_list.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    // A duck needs 0 runs and an out. For example, 0 not out adds to not outs but
                    // not to ducks.
                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    // The bands do not overlap: 30 to 49 counts as a 30, 50 to 99 as a 50, and 100
                    // or more as a 100. An innings lands in at most one band.
                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    // The best score is kept as "runs" or "runs *", so only the part before the
                    // space is compared. If the best is "45" and this innings is 45 not out, it
                    // becomes "45 *". If the best is already "45 *", a 45 that is out leaves it
                    // alone. A 60 that is out gives "60".
                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }
            //SECOND INNING
            player_list = new ArrayList<String>();
            runs_list = new ArrayList<String>();
            balls_list = new ArrayList<String>();
            ArrayList<String> run0_list = new ArrayList<String>();
            fours_list = new ArrayList<String>();
            sixes_list = new ArrayList<String>();
            stat_list = new ArrayList<String>();
            ArrayList<String> desc_list = new ArrayList<String>();
            ArrayList<String> bby_list = new ArrayList<String>();
            ArrayList<String> wicketBy_list = new ArrayList<String>();

            splitter_batData = completed_arr_SI_BattingData.get(i).split("`");
            // The second-innings record is split into all ten fields, so it must have at least ten
            // backtick-separated parts.
            if (splitter_batData.length > 0) {

                Collections.addAll(player_list, splitter_batData[0].split(","));
                Collections.addAll(runs_list, splitter_batData[1].split(","));
                Collections.addAll(balls_list, splitter_batData[2].split(","));
                Collections.addAll(run0_list, splitter_batData[3].split(","));
                Collections.addAll(fours_list, splitter_batData[4].split(","));
                Collections.addAll(sixes_list, splitter_batData[5].split(","));
                Collections.addAll(stat_list, splitter_batData[6].split(","));
                Collections.addAll(desc_list, splitter_batData[7].split(","));
                Collections.addAll(bby_list, splitter_batData[8].split(","));
                Collections.addAll(wicketBy_list, splitter_batData[9].split(","));

                int idx_player = player_list.indexOf(player_name);
                if (idx_player > -1) {
                    inn++;

                    String stat = stat_list.get(idx_player);
                    if (stat.equals("not out")) {
                        not++;
                    }
                    four += Integer.parseInt(fours_list.get(idx_player));
                    six += Integer.parseInt(sixes_list.get(idx_player));

                    int rs_in_idx = Integer.parseInt(runs_list.get(idx_player));
                    int balls_in_idx = Integer.parseInt(balls_list.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }

            //MATCH PLAYED
            ArrayList<String> sq_fi_list = new ArrayList<String>();
            Collections.addAll(sq_fi_list, completed_arr_FI_Squad.get(i).split("`"));
            int fi = sq_fi_list.indexOf(player_name);
            if (fi > -1){
                mat++;
            }

            ArrayList<String> sq_si_list = new ArrayList<String>();
            Collections.addAll(sq_si_list, completed_arr_SI_Squad.get(i).split("`"));
            int si = sq_si_list.indexOf(player_name);
            if (si > -1){
                mat++;
            }
        }

        // The live_* lists are read at the same index i, so they must be at least as long as
        // live_arr_MatchId.
        for(int i =0;i<live_arr_MatchId.size();i++){

            String fi_team=live_arr_BatFirstId.get(i);
            String si_team=live_arr_BatSecondId.get(i);

            String batting_fi_data=live_FI_battingArr_data.get(i);
            ArrayList<String> batter_name = new ArrayList<String>();
            ArrayList<String> batter_runs = new ArrayList<String>();
            ArrayList<String> batter_balls = new ArrayList<String>();
            ArrayList<String> batter_run0 = new ArrayList<String>();
            ArrayList<String> batter_fours = new ArrayList<String>();
            ArrayList<String> batter_sixes = new ArrayList<String>();
            ArrayList<String> batter_status = new ArrayList<String>();
            ArrayList<String> batter_desc = new ArrayList<String>();
            ArrayList<String> batter_by = new ArrayList<String>();
            ArrayList<String> wicket_by = new ArrayList<String>();
            String[] spl = batting_fi_data.split("`");
            // "".split("`") returns one empty element, so the length check alone would not skip an
            // innings with no data. The empty-string test is what does that.
            if (spl.length > 0 && !batting_fi_data.equals("")) {
                Collections.addAll(batter_name, spl[0].split(","));
                Collections.addAll(batter_runs, spl[1].split(","));
                Collections.addAll(batter_balls, spl[2].split(","));
                Collections.addAll(batter_run0, spl[3].split(","));
                Collections.addAll(batter_fours, spl[4].split(","));
                Collections.addAll(batter_sixes, spl[5].split(","));
                Collections.addAll(batter_status, spl[6].split(","));
                Collections.addAll(batter_desc, spl[7].split(","));
                Collections.addAll(batter_by, spl[8].split(","));
                Collections.addAll(wicket_by, spl[9].split(","));

                int idx_player = batter_name.indexOf(player_name);
                if (idx_player > -1) {
                    inn++;
                    if (batter_status.get(idx_player).equals("not out")){
                        not++;
                    }
                    four += Integer.parseInt(batter_fours.get(idx_player));
                    six += Integer.parseInt(batter_sixes.get(idx_player));

                    int rs_in_idx = Integer.parseInt(batter_runs.get(idx_player));
                    int balls_in_idx = Integer.parseInt(batter_balls.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    String stat = batter_status.get(idx_player);
                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }

            batting_fi_data=live_SI_battingArr_data.get(i);
            batter_name = new ArrayList<String>();
            batter_runs = new ArrayList<String>();
            batter_balls = new ArrayList<String>();
            batter_run0 = new ArrayList<String>();
            batter_fours = new ArrayList<String>();
            batter_sixes = new ArrayList<String>();
            batter_status = new ArrayList<String>();
            batter_desc = new ArrayList<String>();
            batter_by = new ArrayList<String>();
            wicket_by = new ArrayList<String>();
            // An empty string here means the second innings has no batting data yet. That innings
            // is skipped, but the player can still be counted as having played below.
            if (!batting_fi_data.equals("")){
                spl = batting_fi_data.split("`");
                if (spl.length > 0) {
                    Collections.addAll(batter_name, spl[0].split(","));
                    Collections.addAll(batter_runs, spl[1].split(","));
                    Collections.addAll(batter_balls, spl[2].split(","));
                    Collections.addAll(batter_run0, spl[3].split(","));
                    Collections.addAll(batter_fours, spl[4].split(","));
                    Collections.addAll(batter_sixes, spl[5].split(","));
                    Collections.addAll(batter_status, spl[6].split(","));
                    Collections.addAll(batter_desc, spl[7].split(","));
                    Collections.addAll(batter_by, spl[8].split(","));
                    Collections.addAll(wicket_by, spl[9].split(","));

                    int idx_player = batter_name.indexOf(player_name);
                    if (idx_player > -1) {
                        inn++;
                        String stat = batter_status.get(idx_player);
                        if (stat.equals("not out")){
                            not++;
                        }
                        four += Integer.parseInt(batter_fours.get(idx_player));
                        six += Integer.parseInt(batter_sixes.get(idx_player));

                        int rs_in_idx = Integer.parseInt(batter_runs.get(idx_player));
                        int balls_in_idx = Integer.parseInt(batter_balls.get(idx_player));
                        run += rs_in_idx;
                        ball += balls_in_idx;

                        if (rs_in_idx == 0 && !stat.equals("not out")) {
                            duck++;
                        }

                        if (rs_in_idx >= 30 && rs_in_idx < 50) {
                            tf++;
                        } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                            fif++;
                        } else if (rs_in_idx >= 100) {
                            ton++;
                        }


                        String[] sp = bs.split(" ");
                        int hi = Integer.parseInt(sp[0]);
                        if (rs_in_idx >= hi) {
                            if (rs_in_idx == hi) {
                                if (sp.length == 1 && stat.equals("not out")) {
                                    bs = rs_in_idx + " *";
                                }
                            } else {
                                if (stat.equals("not out")) {
                                    bs = rs_in_idx + " *";
                                } else {
                                    bs = rs_in_idx + "";
                                }
                            }
                        }

                    }
                }
            }
            //match Played
            ArrayList<String> sq_fi = new ArrayList<>();
            // In live matches, squads come from getTeamPlaying11 for the batting-first and
            // batting-second team ids, not from stored squad strings.
            Collections.addAll(sq_fi, getTeamPlaying11(fi_team).split("`"));
            if (sq_fi.indexOf(player_name)>-1){
                mat++;
            }

            ArrayList<String> sq_si = new ArrayList<>();
            Collections.addAll(sq_si, getTeamPlaying11(si_team).split("`"));
            if (sq_si.indexOf(player_name)>-1){
                mat++;
            }

        }

        // Setting minimum and maximum fraction digits to 2 always gives two decimals. For example,
        // 50 becomes "50.00" and 133.3333 becomes "133.33".
        DecimalFormat df2 = new DecimalFormat("#.##");
        df2.setMaximumFractionDigits(2);
        df2.setMinimumFractionDigits(2);
        //avg
        int aa = inn-not;
        String av="0.00";
        if (aa>0){
            av=df2.format((float)run/aa)+"";
        }

        //SR
        float sr1=0;
        if (ball>0){
            // Strike rate is runs per 100 balls. For example, 150 runs off 120 balls gives
            // 15000/120 = 125.00. With zero balls it stays 0 and formats as "0.00".
            sr1=(float) (run*100)/ball;
        }
        String sr=df2.format(sr1)+"";

        //OUTPUT
        String car=mat+"`"+inn+"`"+run+"`"+ball+"`"+four+"`"+six+"`"+not+"`"+tf+"`"+
                fif+"`"+ton+"`"+duck+"`"+bs+"`"+sr+"`"+av;

        return car;
    }

}
