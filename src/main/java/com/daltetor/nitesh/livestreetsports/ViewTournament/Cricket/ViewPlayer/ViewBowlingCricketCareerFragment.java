/*
 * Builds one player's bowling career figures from the completed and live cricket matches held in
 * parallel lists on a TournamentActivity_Cricket object, and shows them as a grid of labelled
 * cells. onCreateView inflates the layout and sets up the list. onResume then calls
 * fillCareerData, which recomputes everything from scratch each time. For each match it counts an
 * appearance from the squad strings. It then parses each innings' backtick- and comma-separated
 * bowling record, finds the player's row and adds up balls, runs, wickets and dots, counts wicket
 * hauls and keeps the best figures. The totals and derived rates go to ViewCareerAdapter as two
 * aligned lists of labels and values.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewCareerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds no figures between refreshes: every total is a local of fillCareerData, so each call
 * starts again from zero.
 */
public class ViewBowlingCricketCareerFragment extends Fragment
{
    /**
     * Created in onCreateView and given a new layout manager and adapter on every fillCareerData
     * call.
     */
    private RecyclerView recyclerView;
    TextView tv_nomatch;

    /**
     * Replaced with a new instance on each fillCareerData call; only its PlayerId is read, and
     * that id picks the player whose rows are summed.
     */
    ViewPlayerCricketCareerActivity pCareerAct;
    /**
     * Source of every match list that fillCareerData reads, indexed in parallel by match position
     * k.
     */
    TournamentActivity_Cricket navAct;

    /**
     * Inflates the career layout and binds the views; the linear layout set here is replaced by a
     * grid once data is filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_view_cricket_career, container, false);

        // fillCareerData reads every list through this object, so it relies on this line having
        // run, which the fragment lifecycle does before onResume.
        navAct = new TournamentActivity_Cricket();

        recyclerView = view.findViewById(R.id.recycler_plist);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nomatch = view.findViewById(R.id.tv_nomatch);

        return view;
    }

    /**
     * Recomputes the figures on every resume, so returning to the screen rebuilds the grid from
     * the current match lists.
     */
    @Override
    public void onResume() {
        super.onResume();

        fillCareerData();
    }

    /**
     * Walks completed matches first, then live ones. Each innings contributes only when the
     * player's id appears among its bowlers, while a match counts when the id appears in either
     * squad. Derived figures are guarded against zero divisors and shown as "-" instead.
     */
    public void fillCareerData() {

        pCareerAct = new ViewPlayerCricketCareerActivity();

        // Forces exactly two decimals, so an economy of 6 is shown as "6.00" and 4.333 as "4.33".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // best holds "wickets/runs" and starts at "0/0", which stands for no wicket-taking innings
        // yet. It is split and parsed again on each comparison, and either half may be "-", which
        // parses as 0.
        int noOfMathces = 0, noOfInnings = 0, totalBalls =0, totalWickets = 0, totalRuns = 0, totalDots = 0; String best = "0/0";
        int two = 0, three = 0, four = 0, five = 0;
        float totalEcon = 0, totalOvers = 0;

        // CHECK FOR COMPLETED MATCHES FIRST
        for(int k = 0; k< navAct.completed_arr_MatchId.size(); k++) {

            // Each list holds one column of this innings' bowling record, and all columns line up
            // by bowler position. They are rebuilt for every match so that no rows leak between
            // matches.
            ArrayList<String> FI_BwlPlayerIds = new ArrayList<>();
            ArrayList<String> FI_Overs = new ArrayList<>();
            ArrayList<String> FI_Maiden = new ArrayList<>();
            ArrayList<String> FI_Runs = new ArrayList<>();
            ArrayList<String> FI_Wickets = new ArrayList<>();
            ArrayList<String> FI_Dots = new ArrayList<>();
            ArrayList<String> FI_NoBalls = new ArrayList<>();
            ArrayList<String> FI_WideBalls = new ArrayList<>();
            ArrayList<String> FI_FourCount = new ArrayList<>();
            ArrayList<String> FI_SixCount = new ArrayList<>();
            ArrayList<String> FI_Econ = new ArrayList<>();

            String battingFirstId = navAct.completed_arr_BatFirstId.get(k);
            String battingSecondId = navAct.completed_arr_BatSecondId.get(k);
            // Balls per over of this match; it turns "overs.balls" notation into a ball count, so
            // matches with different over lengths add up correctly.
            int oversBalls = Integer.parseInt(navAct.completed_arr_BallsPerOver.get(k));
            String[] dateArr_1 = navAct.completed_arr_MatchStartDate.get(k).split(" ");
            String[] matchStdt = dateArr_1[0].split("-");
            String matchDay = matchStdt[2];

            // CHECK TO BE 11
            ArrayList<String> FI_brr_data = new ArrayList<>();
            // A squad is a backtick-separated list of player ids matched exactly. The second squad
            // is checked only when the first lacks the player, so a match is counted at most once.
            Collections.addAll(FI_brr_data, navAct.completed_arr_FI_Squad.get(k).split("`"));
            if (FI_brr_data.indexOf(pCareerAct.PlayerId) > -1) {
                // GET No OF MATCHES
                noOfMathces++;
            }
            else {

                // CHECK FOR SI TEAM
                FI_brr_data.clear();
                Collections.addAll(FI_brr_data, navAct.completed_arr_SI_Squad.get(k).split("`"));
                if (FI_brr_data.indexOf(pCareerAct.PlayerId) > -1) {
                    // GET No OF MATCHES
                    noOfMathces++;
                }
            }

            // The record has backtick-separated sections, each a comma-separated column: 0 ids, 1
            // overs, 2 maidens, 3 runs, 4 wickets, 5 economy, 6 dots, 7 no-balls, 8 wides, 9
            // fours, 10 sixes. All eleven sections must be present for the reads below.
            String firstInning_BowlingData = navAct.completed_arr_FI_BowlingData.get(k);
            String[] FI_separateArr = firstInning_BowlingData.split("`");

            if (FI_separateArr.length > 0) {

                Collections.addAll(FI_BwlPlayerIds, FI_separateArr[0].split(","));
                Collections.addAll(FI_Overs, FI_separateArr[1].split(","));
                Collections.addAll(FI_Maiden, FI_separateArr[2].split(","));
                Collections.addAll(FI_Runs, FI_separateArr[3].split(","));
                Collections.addAll(FI_Wickets, FI_separateArr[4].split(","));
                Collections.addAll(FI_Econ, FI_separateArr[5].split(","));
                Collections.addAll(FI_Dots, FI_separateArr[6].split(","));
                Collections.addAll(FI_NoBalls, FI_separateArr[7].split(","));
                Collections.addAll(FI_WideBalls, FI_separateArr[8].split(","));
                Collections.addAll(FI_FourCount, FI_separateArr[9].split(","));
                Collections.addAll(FI_SixCount, FI_separateArr[10].split(","));

                // indexOf gives the first matching row, and that same position is then read from
                // every column.
                int index = FI_BwlPlayerIds.indexOf(pCareerAct.PlayerId);
                if (index > -1) {
                    int wickets = 0, runs = 0;

                    String[] overs = FI_Overs.get(index).split("\\.");
                    // The overs value must contain a dot, as in "3.0". With 6 balls per over,
                    // "3.4" gives 3*6+4 = 22 balls, which adds 22/6 ≈ 3.667 to totalOvers below.
                    int overs_balls = (Integer.parseInt(overs[0]) * oversBalls) + (Integer.parseInt(overs[1]));

                    totalBalls = totalBalls + overs_balls;
                    // Innings are counted only where the player bowled, so a player in the squad
                    // who did not bowl adds a match but no innings.
                    noOfInnings++;

                    int maidens = Integer.parseInt(FI_Maiden.get(index));
                    wickets = Integer.parseInt(FI_Wickets.get(index)); totalWickets = totalWickets + wickets;
                    runs = Integer.parseInt(FI_Runs.get(index)); totalRuns = totalRuns + runs;
                    int fours = Integer.parseInt(FI_FourCount.get(index));
                    int sixs = Integer.parseInt(FI_SixCount.get(index));
                    int dots = Integer.parseInt(FI_Dots.get(index)); totalDots = totalDots + dots;
                    int no_balls = Integer.parseInt(FI_NoBalls.get(index));
                    int wd_ball = Integer.parseInt(FI_WideBalls.get(index));

                    // Overs are summed per innings with each match's own balls per over, and
                    // economy is later total runs over total overs. For example, 10 runs off 1
                    // over and 20 off 4 overs give 30 runs off 5 overs, shown as 6.00.
                    totalOvers = totalOvers + ((float) overs_balls / oversBalls);

                    // COUNT WICKET HAULS
                    if (wickets == 2) {
                        // Exactly 2, 3 and 4 wickets have their own counters, and 5 or more share
                        // one. An innings with 0 or 1 wicket adds to none of them.
                        two++;
                    }
                    else if (wickets == 3) {
                        three++;
                    }
                    else if (wickets == 4) {
                        four++;
                    }
                    else if (wickets >= 5) {
                        five++;
                    }
                    // TO GET BEST
                    int bstWickets = 0, bestRuns = 0;
                    // More wickets always wins, and equal wickets win only with fewer runs. With
                    // best "3/25", an innings of 3/20 replaces it while 2/5 does not. Starting
                    // from "0/0", a wicketless innings can never replace it, because runs are not
                    // below 0.
                    String[] bstArr = best.split("/");
                    if (!bstArr[0].equals("-")) bstWickets = Integer.parseInt(bstArr[0]);
                    if (!bstArr[1].equals("-")) bestRuns = Integer.parseInt(bstArr[1]);

                    if (wickets == bstWickets) {
                        if (runs < bestRuns)
                            best = (wickets + "/" + runs);
                    }
                    else if (wickets > bstWickets) {
                        best = (wickets + "/" + runs);
                    }
                }
            }

            // Second-innings columns, rebuilt per match in the same layout as the first innings.
            ArrayList<String> SI_BwlPlayerIds = new ArrayList<>();
            ArrayList<String> SI_Overs = new ArrayList<>();
            ArrayList<String> SI_Maiden = new ArrayList<>();
            ArrayList<String> SI_Runs = new ArrayList<>();
            ArrayList<String> SI_Wickets = new ArrayList<>();
            ArrayList<String> SI_Dots = new ArrayList<>();
            ArrayList<String> SI_NoBalls = new ArrayList<>();
            ArrayList<String> SI_WideBalls = new ArrayList<>();
            ArrayList<String> SI_FourCount = new ArrayList<>();
            ArrayList<String> SI_SixCount = new ArrayList<>();
            ArrayList<String> SI_Econ = new ArrayList<>();


            String secondInning_BowlingData = navAct.completed_arr_SI_BowlingData.get(k);
            String[] SI_separateArr;
            SI_separateArr = secondInning_BowlingData.split("`");

            // The extra empty-string check skips matches whose second innings has no bowling
            // record yet.
            if (SI_separateArr.length > 0 && !secondInning_BowlingData.equals("")) {

                Collections.addAll(SI_BwlPlayerIds, SI_separateArr[0].split(","));
                Collections.addAll(SI_Overs, SI_separateArr[1].split(","));
                Collections.addAll(SI_Maiden, SI_separateArr[2].split(","));
                Collections.addAll(SI_Runs, SI_separateArr[3].split(","));
                Collections.addAll(SI_Wickets, SI_separateArr[4].split(","));
                Collections.addAll(SI_Econ, SI_separateArr[5].split(","));
                Collections.addAll(SI_Dots, SI_separateArr[6].split(","));
                Collections.addAll(SI_NoBalls, SI_separateArr[7].split(","));
                Collections.addAll(SI_WideBalls, SI_separateArr[8].split(","));
                Collections.addAll(SI_FourCount, SI_separateArr[9].split(","));
                Collections.addAll(SI_SixCount, SI_separateArr[10].split(","));

                int index = SI_BwlPlayerIds.indexOf(pCareerAct.PlayerId);
                if (index > -1) {

                    // Same steps as the first innings, except that the innings is counted before
                    // the overs are parsed. A parse failure still aborts the whole refresh either
                    // way.
                    noOfInnings++;

                    String[] overs = SI_Overs.get(index).split("\\.");
                    int overs_balls = (Integer.parseInt(overs[0]) * oversBalls) + (Integer.parseInt(overs[1]));

                    totalBalls = totalBalls + overs_balls;

                    int maidens = Integer.parseInt(SI_Maiden.get(index));
                    int wickets = Integer.parseInt(SI_Wickets.get(index)); totalWickets = totalWickets + wickets;
                    int runs = Integer.parseInt(SI_Runs.get(index)); totalRuns = totalRuns + runs;
                    int fours = Integer.parseInt(SI_FourCount.get(index));
                    int sixs = Integer.parseInt(SI_SixCount.get(index));
                    int dots = Integer.parseInt(SI_Dots.get(index)); totalDots = totalDots + dots;
                    int no_balls = Integer.parseInt(SI_NoBalls.get(index));
                    int wd_ball = Integer.parseInt(SI_WideBalls.get(index));

                    totalOvers = totalOvers + ((float) overs_balls / oversBalls);

                    // COUNT WICKET HAULS
                    if (wickets == 2) {
                        two++;
                    }
                    else if (wickets == 3) {
                        three++;
                    }
                    else if (wickets == 4) {
                        four++;
                    }
                    else if (wickets >= 5) {
                        five++;
                    }
                    // TO GET BEST
                    int bstWickets = 0, bestRuns = 0;
                    String[] bstArr = best.split("/");
                    if (!bstArr[0].equals("-")) bstWickets = Integer.parseInt(bstArr[0]);
                    if (!bstArr[1].equals("-")) bestRuns = Integer.parseInt(bstArr[1]);

                    // Check if runs of current bowler is less
                    if (wickets == bstWickets) {
                        if (runs < bestRuns)
                            best = (wickets + "/" + runs);
                    }
                    // or number of wickets of current bowler is greater
                    else if (wickets > bstWickets) {
                        best = (wickets + "/" + runs);
                    }
                }
            }

        }

        // CHECK FOR LIVE MATCHES
        for(int k = 0; k< navAct.live_arr_MatchId.size(); k++) {

            // Live matches are processed the same way, but the lists come from the live_ fields,
            // and the squads are fetched by team id through getTeamPlaying11 instead of being
            // stored per match.
            ArrayList<String> FI_BwlPlayerIds = new ArrayList<>();
            ArrayList<String> FI_Overs = new ArrayList<>();
            ArrayList<String> FI_Maiden = new ArrayList<>();
            ArrayList<String> FI_Runs = new ArrayList<>();
            ArrayList<String> FI_Wickets = new ArrayList<>();
            ArrayList<String> FI_Dots = new ArrayList<>();
            ArrayList<String> FI_NoBalls = new ArrayList<>();
            ArrayList<String> FI_WideBalls = new ArrayList<>();
            ArrayList<String> FI_FourCount = new ArrayList<>();
            ArrayList<String> FI_SixCount = new ArrayList<>();
            ArrayList<String> FI_Econ = new ArrayList<>();

            String battingFirstId = navAct.live_arr_BatFirstId.get(k);
            String battingSecondId = navAct.live_arr_BatSecondId.get(k);
            int oversBalls = Integer.parseInt(navAct.live_arr_BallsPerOver.get(k));
            String[] dateArr_1 = navAct.live_arr_MatchStartDate.get(k).split(" ");
            String[] matchStdt = dateArr_1[0].split("-");
            String matchDay = matchStdt[2];

            ArrayList<String> FI_brr_data = new ArrayList<>();
            // Checks the batting-first team's playing eleven, then the batting-second team's only
            // if the player is not found, so a live match counts once.
            Collections.addAll(FI_brr_data, navAct.getTeamPlaying11(battingFirstId).split("`"));
            if (FI_brr_data.indexOf(pCareerAct.PlayerId) > -1) {
                // GET No OF MATCHES
                noOfMathces++;
            }
            else {
                // CHECK FOR SI TEAM
                FI_brr_data.clear();
                Collections.addAll(FI_brr_data, navAct.getTeamPlaying11(battingSecondId).split("`"));
                if (FI_brr_data.indexOf(pCareerAct.PlayerId) > -1) {
                    // GET No OF MATCHES
                    noOfMathces++;
                }
            }

            String firstInning_BowlingData = navAct.live_FI_bowlingArr_data.get(k);
            String[] FI_separateArr;

            // An empty record, as for an innings not yet bowled, skips this innings entirely.
            if (!firstInning_BowlingData.equals("")) {
                FI_separateArr = firstInning_BowlingData.split("`");

                if (FI_separateArr.length > 0) {

                    Collections.addAll(FI_BwlPlayerIds, FI_separateArr[0].split(","));
                    Collections.addAll(FI_Overs, FI_separateArr[1].split(","));
                    Collections.addAll(FI_Maiden, FI_separateArr[2].split(","));
                    Collections.addAll(FI_Runs, FI_separateArr[3].split(","));
                    Collections.addAll(FI_Wickets, FI_separateArr[4].split(","));
                    Collections.addAll(FI_Econ, FI_separateArr[5].split(","));
                    Collections.addAll(FI_Dots, FI_separateArr[6].split(","));
                    Collections.addAll(FI_NoBalls, FI_separateArr[7].split(","));
                    Collections.addAll(FI_WideBalls, FI_separateArr[8].split(","));
                    Collections.addAll(FI_FourCount, FI_separateArr[9].split(","));
                    Collections.addAll(FI_SixCount, FI_separateArr[10].split(","));

                    int index = FI_BwlPlayerIds.indexOf(pCareerAct.PlayerId);
                    if (index > -1) {
                        String[] overs = FI_Overs.get(index).split("\\.");
                        int overs_balls = (Integer.parseInt(overs[0]) * oversBalls) + (Integer.parseInt(overs[1]));

                        totalBalls = totalBalls + overs_balls;
                        noOfInnings++;

                        int wickets = 0, runs = 0;

                        int maidens = Integer.parseInt(FI_Maiden.get(index));
                        wickets = Integer.parseInt(FI_Wickets.get(index)); totalWickets = totalWickets + wickets;
                        runs = Integer.parseInt(FI_Runs.get(index)); totalRuns = totalRuns + runs;
                        int fours = Integer.parseInt(FI_FourCount.get(index));
                        int sixs = Integer.parseInt(FI_SixCount.get(index));
                        int dots = Integer.parseInt(FI_Dots.get(index)); totalDots = totalDots + dots;
                        int no_balls = Integer.parseInt(FI_NoBalls.get(index));
                        int wd_ball = Integer.parseInt(FI_WideBalls.get(index));

                        totalOvers = totalOvers + ((float) overs_balls / oversBalls);

                        // COUNT WICKET HAULS
                        if (wickets == 2) {
                            two++;
                        }
                        else if (wickets == 3) {
                            three++;
                        }
                        else if (wickets == 4) {
                            four++;
                        }
                        else if (wickets >= 5) {
                            five++;
                        }

                        // TO GET BEST
                        int bstWickets = 0, bestRuns = 0;
                        String[] bstArr = best.split("/");
                        if (!bstArr[0].equals("-")) bstWickets = Integer.parseInt(bstArr[0]);
                        if (!bstArr[1].equals("-")) bestRuns = Integer.parseInt(bstArr[1]);

                        if (wickets == bstWickets) {
                            if (runs < bestRuns)
                                best = (wickets + "/" + runs);
                        }
                        else if (wickets > bstWickets) {
                            best = (wickets + "/" + runs);
                        }
                    }
                }
            }

            ArrayList<String> SI_BwlPlayerIds = new ArrayList<>();
            ArrayList<String> SI_Overs = new ArrayList<>();
            ArrayList<String> SI_Maiden = new ArrayList<>();
            ArrayList<String> SI_Runs = new ArrayList<>();
            ArrayList<String> SI_Wickets = new ArrayList<>();
            ArrayList<String> SI_Dots = new ArrayList<>();
            ArrayList<String> SI_NoBalls = new ArrayList<>();
            ArrayList<String> SI_WideBalls = new ArrayList<>();
            ArrayList<String> SI_FourCount = new ArrayList<>();
            ArrayList<String> SI_SixCount = new ArrayList<>();
            ArrayList<String> SI_Econ = new ArrayList<>();


            String secondInning_BowlingData = navAct.live_SI_bowlingArr_data.get(k);
            String[] SI_separateArr;

            // Skips the live second innings while it has no bowling record, as in the
            // first-innings check above.
            if (!secondInning_BowlingData.equals("")) {
                SI_separateArr = secondInning_BowlingData.split("`");

                if (SI_separateArr.length > 0) {

                    Collections.addAll(SI_BwlPlayerIds, SI_separateArr[0].split(","));
                    Collections.addAll(SI_Overs, SI_separateArr[1].split(","));
                    Collections.addAll(SI_Maiden, SI_separateArr[2].split(","));
                    Collections.addAll(SI_Runs, SI_separateArr[3].split(","));
                    Collections.addAll(SI_Wickets, SI_separateArr[4].split(","));
                    Collections.addAll(SI_Econ, SI_separateArr[5].split(","));
                    Collections.addAll(SI_Dots, SI_separateArr[6].split(","));
                    Collections.addAll(SI_NoBalls, SI_separateArr[7].split(","));
                    Collections.addAll(SI_WideBalls, SI_separateArr[8].split(","));
                    Collections.addAll(SI_FourCount, SI_separateArr[9].split(","));
                    Collections.addAll(SI_SixCount, SI_separateArr[10].split(","));

                    int index = SI_BwlPlayerIds.indexOf(pCareerAct.PlayerId);
                    if (index > -1) {

                        // Each live innings the player bowled in is counted the same way as a
                        // completed one, so ongoing matches raise every total.
                        noOfInnings++;
                        String[] overs = SI_Overs.get(index).split("\\.");
                        int overs_balls = (Integer.parseInt(overs[0]) * oversBalls) + (Integer.parseInt(overs[1]));

                        totalBalls = totalBalls + overs_balls;

                        int maidens = Integer.parseInt(SI_Maiden.get(index));
                        int wickets = Integer.parseInt(SI_Wickets.get(index)); totalWickets = totalWickets + wickets;
                        int runs = Integer.parseInt(SI_Runs.get(index)); totalRuns = totalRuns + runs;
                        int fours = Integer.parseInt(SI_FourCount.get(index));
                        int sixs = Integer.parseInt(SI_SixCount.get(index));
                        int dots = Integer.parseInt(SI_Dots.get(index)); totalDots = totalDots + dots;
                        int no_balls = Integer.parseInt(SI_NoBalls.get(index));
                        int wd_ball = Integer.parseInt(SI_WideBalls.get(index));

                        totalOvers = totalOvers + ((float) overs_balls / oversBalls);

                        // COUNT WICKET HAULS
                        if (wickets == 2) {
                            two++;
                        }
                        else if (wickets == 3) {
                            three++;
                        }
                        else if (wickets == 4) {
                            four++;
                        }
                        else if (wickets >= 5) {
                            five++;
                        }

                        // TO GET BEST
                        int bstWickets = 0, bestRuns = 0;
                        String[] bstArr = best.split("/");
                        if (!bstArr[0].equals("-")) bstWickets = Integer.parseInt(bstArr[0]);
                        if (!bstArr[1].equals("-")) bestRuns = Integer.parseInt(bstArr[1]);

                        if (wickets == bstWickets) {
                            if (runs < bestRuns)
                                best = (wickets + "/" + runs);
                        }
                        else if (wickets > bstWickets) {
                            best = (wickets + "/" + runs);
                        }
                    }

                }
            }

        }

        // Position i of labels names the value at position i of values. Both lists must grow
        // together, or the adapter would pair cells wrongly.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        labels.add("Matches"); values.add("" + noOfMathces);
        labels.add("Inning"); values.add("" + noOfInnings);
        labels.add("Wickets"); values.add("" + totalWickets);
        labels.add("Balls"); values.add("" + totalBalls);
        labels.add("Runs given"); values.add("" + totalRuns);


        // Parses best once more for display only; "0/0" means no innings ever took a wicket, and
        // it is shown as "-/-".
        String bstForView = best;
        int bstWickets = 0, bestRuns = 0;
        String[] bstArr = best.split("/");
        if (!bstArr[0].equals("-")) bstWickets = Integer.parseInt(bstArr[0]);
        if (!bstArr[1].equals("-")) bestRuns = Integer.parseInt(bstArr[1]);

        if (bstWickets == 0 && bestRuns == 0) {
            bstForView = "-/-";
        }
        labels.add("Best"); values.add(bstForView);

        // Economy is total runs over total overs; with no overs bowled the cell shows "-".
        if (totalOvers > 0) {
            // Converts the runs to float so the division keeps its fraction.
            totalEcon = (float) totalRuns / totalOvers;
            // For example, 30 runs over a totalOvers of 5.0 gives "6.00".
            labels.add("Econ"); values.add(""+df.format(totalEcon));
        } else {
            labels.add("Econ"); values.add("-");
        }

        // Average is runs per wicket and strike rate is balls per wicket, computed in float. For
        // example, 45 runs and 60 balls for 3 wickets give "15.00" and "20.00". With no wickets,
        // both show "-" so that nothing is divided by zero.
        if (totalWickets > 0) {
            float tRuns = totalRuns;
            float tWks = totalWickets;
            float sr = totalBalls;
            labels.add("Avg"); values.add(""+df.format((tRuns/tWks)));
            labels.add("SR"); values.add(""+df.format((sr/tWks)));
        } else {
            labels.add("Avg"); values.add("-");
            labels.add("SR"); values.add("-");
        }

        // Dot balls are summed across every innings the player bowled, both completed and live.
        labels.add("Dots"); values.add(""+totalDots);

        // Haul counts are per innings, so two 2-wicket spells in one match add 2 to the "2W" cell.
        labels.add("2W"); values.add("" + two);
        labels.add("3W"); values.add("" + three);
        labels.add("4W"); values.add("" + four);
        labels.add("5W"); values.add("" + five);

        // A new adapter is built on every refresh and replaces the previous one, taking the
        // fourteen label/value pairs in order.
        ViewCareerAdapter adapter = new ViewCareerAdapter(getActivity(),
                labels, values);

        // Overrides the linear layout from onCreateView with four columns, so the fourteen cells
        // fill three rows of four and a last row of two.
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(getActivity(), 4));

        recyclerView.setAdapter(adapter);

    }

}
