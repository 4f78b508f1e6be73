package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Career bowling and fielding totals for one player, computed from the static match lists below.
 * Each answer is a single backtick-joined string.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {

    /**
     * Parallel per-match lists. Index i of every completed_arr_* list must describe the same
     * match, and each list must be at least as long as completed_arr_MatchId. All of them are null
     * until assigned, so calling either method before they are filled throws NullPointerException.
     */
    public static ArrayList<String> completed_arr_MatchId;
    public static ArrayList<String> completed_arr_BallsPerOver;
    public static ArrayList<String> completed_arr_FI_BattingData;
    public static ArrayList<String> completed_arr_SI_BattingData;
    public static ArrayList<String> completed_arr_FI_BowlingData;
    public static ArrayList<String> completed_arr_SI_BowlingData;
    public static ArrayList<String> completed_arr_FI_Squad;
    public static ArrayList<String> completed_arr_SI_Squad;

    /**
     * Same parallel-index rule for live matches, keyed by live_arr_MatchId. The live loops take
     * squads from getTeamPlaying11 of the batting team ids instead of a stored squad string.
     */
    public static ArrayList<String> live_arr_MatchId;
    public static ArrayList<String> live_arr_BatFirstId;
    public static ArrayList<String> live_arr_BatSecondId;
    public static ArrayList<String> live_arr_BallsPerOver;
    public static ArrayList<String> live_FI_battingArr_data;
    public static ArrayList<String> live_SI_battingArr_data;
    public static ArrayList<String> live_FI_bowlingArr_data;
    public static ArrayList<String> live_SI_bowlingArr_data;
    /**
     * Output order differs from the stats[] index order: matchPlayed, innings, runs, balls,
     * maidens, wickets, 3w, 4w, 5w+, wides, best, economy, strike rate, average. stats slots: 0
     * innings, 1 balls, 2 maidens, 3 wickets, 4 runs, 5 wides, 6-8 haul counts.
     */
    public static String getPlayer_career_Bowl(String player_id) {
        int stats[] = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        float econSum = 0.0f;
        // Starting at "0/0" means a wicketless spell never becomes best, because its runs can
        // never be below 0. The result stays "0/0" until the player takes a wicket.
        String bestBowlingFigure = "0/0";
        int matchPlayed = 0;

        for (int i = 0; i < completed_arr_MatchId.size(); i++) {

            // Balls per over is per match, so overs from different matches are converted to balls
            // before being summed.
            int balls = Integer.parseInt(completed_arr_BallsPerOver.get(i));

            String[] bowlingTeam1 = completed_arr_FI_BowlingData.get(i).split("`");
            ArrayList<String> p_name, p_over, p_maidens, p_runs, p_wickets, p_econ, p_wides;
            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();

            // Indexes 0 to 6 are read unconditionally, so each completed bowling record needs at
            // least seven backtick columns. split drops trailing empty fields, so empty trailing
            // columns also count as missing.
            if (bowlingTeam1.length > 0) {
                Collections.addAll(p_name, bowlingTeam1[0].split(","));
                Collections.addAll(p_over, bowlingTeam1[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam1[2].split(","));
                Collections.addAll(p_runs, bowlingTeam1[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam1[4].split(","));
                Collections.addAll(p_econ, bowlingTeam1[5].split(","));
                Collections.addAll(p_wides, bowlingTeam1[6].split(","));

                // Column 0 holds ids matched against player_id. Each column lists one value per
                // bowler in the same order, so idx selects that bowler's entry in every column.
                // indexOf returns only the first match, so a repeated id is counted once per
                // innings.
                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    // The dot is escaped because split takes a regex. Example: "3.4" with 6 balls
                    // per over gives 3*6+4 = 22 balls, and "3" gives 18.
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    // Per-innings economy values are summed and later divided by innings count, so
                    // every innings weighs the same whatever its length. Example: 2 overs at 4.0
                    // and 10 overs at 8.0 average to 6.0.
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    // Hauls are exclusive: a spell counts in exactly one of 3, 4, or 5-and-over.
                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    // More wickets always wins, and on equal wickets fewer runs wins. Example:
                    // 2/30, then 2/25 replaces it, then 3/60 replaces that.
                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            // Second innings follows the same column layout and rules as the first.
            String[] bowlingTeam2 = completed_arr_SI_BowlingData.get(i).split("`");

            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();

            if (bowlingTeam2.length > 0) {
                Collections.addAll(p_name, bowlingTeam2[0].split(","));
                Collections.addAll(p_over, bowlingTeam2[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam2[2].split(","));
                Collections.addAll(p_runs, bowlingTeam2[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam2[4].split(","));
                Collections.addAll(p_econ, bowlingTeam2[5].split(","));
                Collections.addAll(p_wides, bowlingTeam2[6].split(","));

                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            // A match is counted once for each squad list that contains the player, taken from
            // both innings' squads.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, completed_arr_FI_Squad.get(i).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, completed_arr_SI_Squad.get(i).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // Live matches go through the same accumulation, so completed and in-progress figures
        // merge into one total.
        for (int i = 0; i < live_arr_MatchId.size(); i++) {

            String team_bat_first_id = live_arr_BatFirstId.get(i);
            String team_bat_second_id = live_arr_BatSecondId.get(i);
            int balls = Integer.parseInt(live_arr_BallsPerOver.get(i));

            String bowlingData1 = live_FI_bowlingArr_data.get(i);
            ArrayList<String> p_name, p_over, p_maidens, p_runs, p_wickets, p_econ, p_wides;
            // columns 7, 8, 16 and 17 are read but not counted
            ArrayList<String> p_col7, p_col8, p_col16, p_col17;
            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();
            p_col7 = new ArrayList<>();
            p_col8 = new ArrayList<>();
            p_col16 = new ArrayList<>();
            p_col17 = new ArrayList<>();

            String[] bowlingTeam1 = bowlingData1.split("`");
            // An empty live record is skipped here, because splitting "" still yields one element.
            if (bowlingTeam1.length > 0 && !bowlingData1.equals("")) {
                Collections.addAll(p_name, bowlingTeam1[0].split(","));
                Collections.addAll(p_over, bowlingTeam1[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam1[2].split(","));
                Collections.addAll(p_runs, bowlingTeam1[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam1[4].split(","));
                Collections.addAll(p_econ, bowlingTeam1[5].split(","));
                Collections.addAll(p_wides, bowlingTeam1[6].split(","));
                // Indexes up to 17 are read, so a non-empty live bowling record must hold at least
                // 18 backtick columns, or the read throws ArrayIndexOutOfBoundsException.
                Collections.addAll(p_col7, bowlingTeam1[7].split(","));
                Collections.addAll(p_col8, bowlingTeam1[8].split(","));
                Collections.addAll(p_col16, bowlingTeam1[16].split(","));
                Collections.addAll(p_col17, bowlingTeam1[17].split(","));

                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            String bowlingData2 = live_SI_bowlingArr_data.get(i);

            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();
            p_col7 = new ArrayList<>();
            p_col8 = new ArrayList<>();
            p_col16 = new ArrayList<>();
            p_col17 = new ArrayList<>();

            // An empty second-innings string is skipped before splitting, for the same reason as
            // the first innings.
            if (!bowlingData2.equals("")) {
                String[] bowlingTeam2 = bowlingData2.split("`");
                if (bowlingTeam2.length > 0) {
                    Collections.addAll(p_name, bowlingTeam2[0].split(","));
                    Collections.addAll(p_over, bowlingTeam2[1].split(","));
                    Collections.addAll(p_maidens, bowlingTeam2[2].split(","));
                    Collections.addAll(p_runs, bowlingTeam2[3].split(","));
                    Collections.addAll(p_wickets, bowlingTeam2[4].split(","));
                    Collections.addAll(p_econ, bowlingTeam2[5].split(","));
                    Collections.addAll(p_wides, bowlingTeam2[6].split(","));
                    Collections.addAll(p_col7, bowlingTeam2[7].split(","));
                    Collections.addAll(p_col8, bowlingTeam2[8].split(","));
                    Collections.addAll(p_col16, bowlingTeam2[16].split(","));
                    Collections.addAll(p_col17, bowlingTeam2[17].split(","));

                    int idx = p_name.indexOf(player_id);
                    if (idx > -1) {
                        stats[0] += 1;
                        String[] overs = p_over.get(idx).split("\\.");
                        if (overs.length == 1)
                            stats[1] += (Integer.parseInt(overs[0]) * balls);
                        else
                            stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                        stats[2] += Integer.parseInt(p_maidens.get(idx));
                        int curWickets = Integer.parseInt(p_wickets.get(idx));
                        stats[3] += curWickets;
                        int curRuns = Integer.parseInt(p_runs.get(idx));
                        stats[4] += curRuns;
                        econSum += Float.parseFloat(p_econ.get(idx));
                        stats[5] += Integer.parseInt(p_wides.get(idx));

                        if (curWickets == 3) stats[6] += 1;
                        else if (curWickets == 4) stats[7] += 1;
                        else if (curWickets >= 5) stats[8] += 1;

                        String[] bbs = bestBowlingFigure.split("/");
                        int bbW = Integer.parseInt(bbs[0]);
                        int bbR = Integer.parseInt(bbs[1]);
                        if (curWickets == bbW) {
                            if (curRuns < bbR)
                                bestBowlingFigure = curWickets + "/" + curRuns;
                        } else if (curWickets > bbW)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    }
                }
            }

            // Squad membership for live matches uses the string getTeamPlaying11 returns, split on
            // backticks.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, getTeamPlaying11(team_bat_first_id).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, getTeamPlaying11(team_bat_second_id).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // The format always shows two decimals. Example: 6.5 becomes "6.50".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        float economyRate = 0.0f;
        // Economy is formatted and then parsed back to float, so the output drops a trailing zero.
        // Example: "6.50" is emitted as "6.5". It stays 0.0 when the player bowled no innings.
        if (stats[0] > 0)
            economyRate = Float.parseFloat("" + df.format(econSum / Float.parseFloat("" + stats[0])));
        String av = "0.00", sr = "0.00";
        // Average is runs per wicket and strike rate is balls per wicket. Example: 120 runs, 150
        // balls, 8 wickets gives "15.00" and "18.75". With zero wickets both stay "0.00" rather
        // than dividing by zero.
        if(stats[3]>0){
            av = ""+df.format((float)stats[4]/(float)stats[3]);
            sr = ""+df.format((float)stats[1]/(float)stats[3]);
        }

        String str = matchPlayed + "`" + stats[0] + "`" + stats[4] + "`" + stats[1] + "`" + stats[2] + "`" + stats[3] + "`" + stats[6] + "`" +
                stats[7] + "`" + stats[8] + "`" + stats[5] + "`" + bestBowlingFigure + "`" + economyRate + "`" + sr + "`" + av;

        return str;
    }

    /**
     * Returns matchPlayed`catches`stumpings`runOuts. Only dismissals recorded in batting cards
     * count, across both innings of completed and live matches.
     */
    public static String getPlayer_career_field(String player_id) {
        // Slots: 0 catches, 1 stumpings, 2 run-out involvements.
        int stats[] = {0, 0, 0, 0};
        int matchPlayed = 0;
        for (int i = 0; i < completed_arr_MatchId.size(); i++) {
            String[] battingTeam1 = completed_arr_FI_BattingData.get(i).split("`");
            ArrayList<String> p_name, p_how_out, p_fielder1, p_fielder2, p_bowler;
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            // Batting columns read: 0 batter id, 6 how out, 7 first fielder, 8 second fielder, 9
            // bowler. A completed record therefore needs at least ten backtick columns.
            if (battingTeam1.length > 0) {
                Collections.addAll(p_name, battingTeam1[0].split(","));
                Collections.addAll(p_how_out, battingTeam1[6].split(","));
                Collections.addAll(p_fielder1, battingTeam1[7].split(","));
                Collections.addAll(p_fielder2, battingTeam1[8].split(","));
                Collections.addAll(p_bowler, battingTeam1[9].split(","));

                // Columns 6 to 9 must hold an entry for every batter in column 0. split drops
                // trailing empty entries, and a shorter column makes get(j) throw.
                for (int j = 0; j < p_name.size(); j++) {
                    // Empty batter slots carry no dismissal and are skipped.
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        // Dismissal codes are matched exactly and case-sensitively. Any other
                        // value, such as bowled or not out, credits nothing.
                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            // In "c & b" the catch is credited to the bowler column, not the
                            // fielder column.
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            // Each fielder slot is checked separately. An id present in both slots
                            // of one run-out is credited twice.
                            if (player_id.equals(f1))
                                stats[2] += 1;

                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            String[] battingTeam2 = completed_arr_SI_BattingData.get(i).split("`");
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            if (battingTeam2.length > 0) {
                Collections.addAll(p_name, battingTeam2[0].split(","));
                Collections.addAll(p_how_out, battingTeam2[6].split(","));
                Collections.addAll(p_fielder1, battingTeam2[7].split(","));
                Collections.addAll(p_fielder2, battingTeam2[8].split(","));
                Collections.addAll(p_bowler, battingTeam2[9].split(","));

                for (int j = 0; j < p_name.size(); j++) {
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            if (player_id.equals(f1))
                                stats[2] += 1;
                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            // Match counting follows the same per-squad rule as the bowling method.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, completed_arr_FI_Squad.get(i).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, completed_arr_SI_Squad.get(i).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // Live batting cards use the same columns, with empty innings strings skipped.
        for (int i = 0; i < live_arr_MatchId.size(); i++) {
            String team_bat_first_id = live_arr_BatFirstId.get(i);
            String team_bat_second_id = live_arr_BatSecondId.get(i);

            String battingData1 = live_FI_battingArr_data.get(i);
            ArrayList<String> p_name, p_how_out, p_fielder1, p_fielder2, p_bowler;
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            String[] battingTeam1 = battingData1.split("`");
            // An empty first-innings string is skipped because splitting "" yields a single
            // element.
            if (battingTeam1.length > 0 && !battingData1.equals("")) {
                Collections.addAll(p_name, battingTeam1[0].split(","));
                Collections.addAll(p_how_out, battingTeam1[6].split(","));
                Collections.addAll(p_fielder1, battingTeam1[7].split(","));
                Collections.addAll(p_fielder2, battingTeam1[8].split(","));
                Collections.addAll(p_bowler, battingTeam1[9].split(","));

                for (int j = 0; j < p_name.size(); j++) {
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            if (player_id.equals(f1))
                                stats[2] += 1;

                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            String battingData2 = live_SI_battingArr_data.get(i);
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            // An empty second-innings string is skipped before splitting.
            if (!battingData2.equals("")) {
                String[] battingTeam2 = battingData2.split("`");
                if (battingTeam2.length > 0) {
                    Collections.addAll(p_name, battingTeam2[0].split(","));
                    Collections.addAll(p_how_out, battingTeam2[6].split(","));
                    Collections.addAll(p_fielder1, battingTeam2[7].split(","));
                    Collections.addAll(p_fielder2, battingTeam2[8].split(","));
                    Collections.addAll(p_bowler, battingTeam2[9].split(","));

                    for (int j = 0; j < p_name.size(); j++) {
                        if (!p_name.get(j).equals("")) {
                            String fo = p_how_out.get(j);
                            String f1 = p_fielder1.get(j);
                            String f2 = p_fielder2.get(j);
                            String bwler = p_bowler.get(j);

                            if (fo.equals("c")) {
                                if (player_id.equals(f1))
                                    stats[0] += 1;
                            } else if (fo.equals("c & b")) {
                                if (player_id.equals(bwler))
                                    stats[0] += 1;
                            } else if (fo.equals("st")) {
                                if (player_id.equals(f1))
                                    stats[1] += 1;
                            } else if (fo.equals("run out")) {
                                if (player_id.equals(f1))
                                    stats[2] += 1;
                                if (player_id.equals(f2))
                                    stats[2] += 1;
                            }
                        }
                    }
                }
            }

            ArrayList<String> squad1 = new ArrayList<>();
            // For live matches, squads come from getTeamPlaying11 of each batting team id.
            Collections.addAll(squad1, getTeamPlaying11(team_bat_first_id).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, getTeamPlaying11(team_bat_second_id).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // The fielding result has four fields, in stats[] order after matchPlayed.
        String str = matchPlayed + "`" + stats[0] + "`" + stats[1] + "`" + stats[2];
        return str;
    }

}
