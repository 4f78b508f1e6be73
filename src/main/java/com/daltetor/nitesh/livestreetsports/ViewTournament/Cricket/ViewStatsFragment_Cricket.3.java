package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsBattingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsBowlingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsFieldingKeepingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsPartnershipsFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsTeamsFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewStatsFragment_Cricket extends Fragment {


    public static ArrayList<String> playerId_careerList;
    public static ArrayList<String> batsmen_AVG_careerList;
    public static ArrayList<String> batsmen_StrikeRate_careerList;
    public static ArrayList<String> bowler_AVG_careerList;
    public static ArrayList<String> bowler_SR_careerList;


    public static ArrayList<String> batsmen_innings_careerList;
    public static ArrayList<String> batsmen_Runs_careerList;
    public static ArrayList<String> batsmen_NOTOUT_careerList;
    public static ArrayList<String> batsmen_BallsFaced_careerList;
    public static ArrayList<String> batsmen_50s_careerList;
    public static ArrayList<String> batsmen_100s_careerList;
    public static ArrayList<String> batsmen_Highest_careerList;
    public static ArrayList<String> batsmen_Duck_careerList;
    public static ArrayList<String> batsmen_30s_careerList;
    public static ArrayList<String> batsmen_15s_careerList;
    public static ArrayList<String> batsmen_FOURS_careerList;
    public static ArrayList<String> batsmen_SIX_careerList;

    //bowler career stats
    public static ArrayList<String> bowler_innings_careerList;
    public static ArrayList<String> bowler_balls_careerList;
    public static ArrayList<String> bowler_maiden_careerList;
    public static ArrayList<String> bowler_Econ_careerList;
    public static ArrayList<String> bowler_Wkts_careerList;
    public static ArrayList<String> bowler_RunsGiven_careerList;
    public static ArrayList<String> bowler_wides_careerList;
    public static ArrayList<String> bowler_noballs_careerList;
    public static ArrayList<String> bowler_dots_careerList;
    public static ArrayList<String> bowler_fours_careerList;
    public static ArrayList<String> bowler_sixes_careerList;
    public static ArrayList<String> bowler_2W_careerList;
    public static ArrayList<String> bowler_3W_careerList;
    public static ArrayList<String> bowler_4W_careerList;
    public static ArrayList<String> bowler_5W_careerList;
    public static ArrayList<String> bowler_BBI_careerList;

    //for batsmen
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;

    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;

    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static ArrayList<String> BowlingMatchId_arrList;


    ProgressBar loader;
    ViewPager viewPager;
    public int tabIndex = 0;

    public static ArrayList<String> fielder_Catch_careerList;
    public static ArrayList<String> fielder_Stump_careerList;
    public static ArrayList<String> fielder_AssistRunOuts_careerList;
    public static ArrayList<String> fielder_RunOuts_careerList;


    /**
     * Folds per-innings rows into career totals. Each row i of the innings lists is matched to a
     * career slot j by player id, and rows for players not in playerId_careerList are skipped.
     * Every career list must be parallel to playerId_careerList, and the innings lists parallel to
     * each other. Values are numeric strings, so a non-numeric entry throws NumberFormatException.
     * Totals are added onto the existing values, so running this twice on the same data counts
     * everything twice.
     */
    public void retrivePlayerCareerData() {

        for (int i = 0; i < BattingPID_arrList.size(); i++) {
            int j = playerId_careerList.indexOf(BattingPID_arrList.get(i));
            if (j > -1) {
                //player exists in the careerlist

                String outDetails = BatsmenOutDetails_arrList.get(i);
                if (outDetails.equals("not out")) {
                    //not out matches update the count of not outs
                    int val = Integer.parseInt(batsmen_NOTOUT_careerList.get(j)) + 1;
                    batsmen_NOTOUT_careerList.set(j, val + "");
                }

                //update the 4s count
                int val = Integer.parseInt(batsmen_FOURS_careerList.get(j)) + Integer.parseInt(Batsmen4s_arrList.get(i));
                batsmen_FOURS_careerList.set(j, val + "");

                //update the sixes count
                val = Integer.parseInt(batsmen_SIX_careerList.get(j)) + Integer.parseInt(Batsmen6s_arrList.get(i));
                batsmen_SIX_careerList.set(j, val + "");

                int runs = Integer.parseInt(BatsmenRuns_arrList.get(i));
                int balls = Integer.parseInt(BatsmenBallsF_arrList.get(i));


                int val_Runs = Integer.parseInt(batsmen_Runs_careerList.get(j)) + runs;
                batsmen_Runs_careerList.set(j, val_Runs + "");

                int val_balls = Integer.parseInt(batsmen_BallsFaced_careerList.get(j)) + balls;
                batsmen_BallsFaced_careerList.set(j, val_balls + "");
                // A duck needs a dismissal, so 0 not out is not counted.
                if (runs == 0 && !outDetails.equals("not out")) {
                    //duck
                    val = Integer.parseInt(batsmen_Duck_careerList.get(j)) + 1;
                    batsmen_Duck_careerList.set(j, val + "");
                }
                // The bands are 15-29, 30-49, 50-99 and 100+, and an innings falls in at most one.
                // A century therefore does not also count as a fifty.
                if (runs >= 15 && runs < 30) {
                    //update 15s
                    if (j < batsmen_15s_careerList.size()) {
                        val = Integer.parseInt(batsmen_15s_careerList.get(j)) + 1;
                        batsmen_15s_careerList.set(j, val + "");
                    }
                } else if (runs >= 30 && runs < 50) {
                    //update 30s
                    val = Integer.parseInt(batsmen_30s_careerList.get(j)) + 1;
                    batsmen_30s_careerList.set(j, val + "");
                } else if (runs >= 50 && runs < 100) {
                    //update 50s
                    val = Integer.parseInt(batsmen_50s_careerList.get(j)) + 1;
                    batsmen_50s_careerList.set(j, val + "");
                } else if (runs >= 100) {
                    //update 100s
                    val = Integer.parseInt(batsmen_100s_careerList.get(j)) + 1;
                    batsmen_100s_careerList.set(j, val + "");
                }//update highest runs

                // Highest score is stored as "runs" or "runs *" when not out. Only the part before
                // the space is parsed as the number.
                String highest = batsmen_Highest_careerList.get(j);
                String a[] = highest.split(" ");
                int highestScoreVal = Integer.parseInt(a[0]);


                // A strictly higher score always replaces the stored one and carries a star only
                // if this innings was not out.
                if (runs >= highestScoreVal) {
                    //update higehst runs


                    if (runs == highestScoreVal) {
                        if (a.length == 1 && outDetails.equals("not out")) {
                            //current is not out set highest to runs with *
                            batsmen_Highest_careerList.set(j, runs + " *");
                        }
                    } else if (outDetails.equals("not out")) {
                        batsmen_Highest_careerList.set(j, runs + " *");
                    } else {
                        batsmen_Highest_careerList.set(j, runs + "");
                    }
                }
            }
        }   //completed retriving batmen

        // Gives exactly two decimals, e.g. 37.5 becomes "37.50". DecimalFormat rounds half-even by
        // default and takes its decimal separator from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        // Runs after the batting loop so averages use the updated totals. It recomputes every
        // career player, including those with no new innings.
        for (int i = 0; i < playerId_careerList.size(); i++) {
            //update batting average and strike rate
            int Innings = Integer.parseInt(batsmen_innings_careerList.get(i));
            int NotOut = Integer.parseInt(batsmen_NOTOUT_careerList.get(i));//not out
            int total_runs = Integer.parseInt(batsmen_Runs_careerList.get(i));
            int total_BallsFaced = Integer.parseInt(batsmen_BallsFaced_careerList.get(i));
            float batting_avg=0;
            // Average is runs per dismissal: 120 runs in 5 innings with 1 not out gives 30.00.
            // With no dismissals it is "0.00" rather than a division by zero.
            if((Innings-NotOut)>0){
                batting_avg = (float) total_runs / (Innings - NotOut);
                batsmen_AVG_careerList.set(i,""+decimalFormat.format(batting_avg));
            }else {


                batsmen_AVG_careerList.set(i,"0.00");
            }

            //batsman stike rate
            float strikeRate=0;
            if(total_BallsFaced >0){
                // Runs per 100 balls: 45 runs off 30 balls gives 150.00. The multiplication is
                // done in int before the cast, and the result stays 0 when no balls were faced.
                strikeRate = (float) (total_runs*100) /total_BallsFaced;
            }
            batsmen_StrikeRate_careerList.set(i,""+decimalFormat.format(strikeRate));

        }

        for (int i = 0; i < BowlingPID_arrList.size(); i++) {
            int j = playerId_careerList.indexOf(BowlingPID_arrList.get(i));
            if (j > -1) {
                //player exists in the careerlist
                int balls_per_over=6;
                int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(BowlingMatchId_arrList.get(i));
                if(index>-1){
                    balls_per_over = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(index));
                }else{
                    index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(BowlingMatchId_arrList.get(i));
                    if(index>-1){
                        balls_per_over = Integer.parseInt(TournamentActivity_Cricket.live_arr_BallsPerOver.get(index));
                    }
                }

                //update bowling stats
                int bowlerBalls=0;
                // Overs arrive as "O" or "O.B", where B is balls into the next over. With 6 balls
                // per over, "3.4" is 3*6+4 = 22 balls and "4" is 24. split takes a regex, so the
                // dot is escaped.
                String bowlerOvers[] = BowlerOvers_arrList.get(i).split("\\.");

                if(bowlerOvers.length==1){
                    //only overs exist
                    bowlerBalls = Integer.parseInt(bowlerOvers[0]) * balls_per_over;
                    //looks up the match number of a completed match
                    int idx=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(BowlingMatchId_arrList.get(i));
                    if (idx > -1) {
                        String matchNum = TournamentActivity_Cricket.completed_arr_mnum.get(idx);
                    }
                }else{
                    bowlerBalls = (Integer.parseInt(bowlerOvers[0]) * balls_per_over) + Integer.parseInt(bowlerOvers[1]);
                }

                //update total overs
                int val = Integer.parseInt(bowler_balls_careerList.get(j)) + bowlerBalls;
                bowler_balls_careerList.set(j, "" + val);

                //MAIDENS
                val = Integer.parseInt(bowler_maiden_careerList.get(j)) + Integer.parseInt(BowlerMaiden_arrList.get(i));
                bowler_maiden_careerList.set(j, "" + val);

                //Economy add the values and average later
                float econ = Float.parseFloat(bowler_Econ_careerList.get(j)) + Float.parseFloat(BowlerEconomy_arrList.get(i));
                bowler_Econ_careerList.set(j, "" + econ);

                //wickets
                int wickets=Integer.parseInt(BowlerWickets_arrList.get(i));
                val = Integer.parseInt(bowler_Wkts_careerList.get(j)) + wickets;
                bowler_Wkts_careerList.set(j, "" + val);

                //runs
                int runs = Integer.parseInt(BowlerRuns_arrList.get(i));
                val = Integer.parseInt(bowler_RunsGiven_careerList.get(j)) + runs;
                bowler_RunsGiven_careerList.set(j, "" + val);

                //wides
                val = Integer.parseInt(bowler_wides_careerList.get(j)) + Integer.parseInt(BowlerExtrasWide_arrList.get(i));
                bowler_wides_careerList.set(j, "" + val);

                //no balls
                val = Integer.parseInt(bowler_noballs_careerList.get(j)) + Integer.parseInt(BowlerExtrasNoBall_arrList.get(i));
                bowler_noballs_careerList.set(j, "" + val);

                //dots
                val = Integer.parseInt(bowler_dots_careerList.get(j)) + Integer.parseInt(BowlerDot_arrList.get(i));
                bowler_dots_careerList.set(j, "" + val);

                //fours
                val = Integer.parseInt(bowler_fours_careerList.get(j)) + Integer.parseInt(Bowler4s_arrList.get(i));
                bowler_fours_careerList.set(j, "" + val);

                //sixes
                val = Integer.parseInt(bowler_sixes_careerList.get(j)) + Integer.parseInt(Bowler6s_arrList.get(i));
                bowler_sixes_careerList.set(j, "" + val);


                //update wickets related stats
                if (wickets == 2) {
                    //bowled match with 2 wickets
                    val=Integer.parseInt(bowler_2W_careerList.get(j))+1;
                    bowler_2W_careerList.set(j, val + "");

                }else if (wickets == 3) {
                    //bowled match with 3 wickets
                    val=Integer.parseInt(bowler_3W_careerList.get(j))+1;
                    bowler_3W_careerList.set(j, val + "");

                } else if (wickets == 4) {
                    //bowled match with 4 wickets
                    val=Integer.parseInt(bowler_4W_careerList.get(j))+1;
                    bowler_4W_careerList.set(j, val + "");
                } else if (wickets >= 5) {
                    //bowled match with >= 5 wickets
                    val=Integer.parseInt(bowler_5W_careerList.get(j))+1;
                    bowler_5W_careerList.set(j, val + "");
                }

                //update bbi for best bowling figure
                String bbi = bowler_BBI_careerList.get(j);

                // Best bowling is stored as "wickets/runs", e.g. "3/20". More wickets always wins.
                // With equal wickets, fewer runs wins, so 3 for 18 replaces it with "3/18".
                String x[] = bbi.split("/");
                int w1 = Integer.parseInt(x[0]);
                int r1 = Integer.parseInt(x[1]);

                if(wickets==w1){
                    //if wickets are equal check which has better figure
                    if(runs<r1){
                        bowler_BBI_careerList.set(j,wickets+"/"+runs);
                    }
                }else if(wickets > w1){
                    bowler_BBI_careerList.set(j,wickets+"/"+runs);
                }

            }
        }

        for (int i = 0; i < playerId_careerList.size(); i++) {
            //update bowling economy, avg, sr related stats
            int balls = Integer.parseInt(bowler_balls_careerList.get(i));
            int runs = Integer.parseInt(bowler_RunsGiven_careerList.get(i));

            if (Integer.parseInt(bowler_innings_careerList.get(i)) > 0){
                // Turns the summed economy into a mean per bowling innings. For example, economies
                // 6.0 and 8.0 over 2 innings give "7.00". Players who never bowled get "0.00".
                float eco = Float.parseFloat(bowler_Econ_careerList.get(i))/Float.parseFloat(bowler_innings_careerList.get(i));
                bowler_Econ_careerList.set(i,""+decimalFormat.format(eco));
            }else{
                bowler_Econ_careerList.set(i,"0.00");
            }

            int wickets = Integer.parseInt(bowler_Wkts_careerList.get(i));

            if (wickets > 0) {
                //update avg
                float avg = ((float)runs/(float)wickets);
                bowler_AVG_careerList.set(i,""+decimalFormat.format(avg));


                //calculate sr balls to wickets
                float sr = ((float)balls/(float)wickets);
                bowler_SR_careerList.set(i,""+decimalFormat.format(sr));


            } else {
                //no wickets, avoid division by zero and set to 0
                bowler_AVG_careerList.set(i,"0.00");
                bowler_SR_careerList.set(i,"0.00");
            }

        }   //completed loop


        //updating fielding stats
        for (int i = 0; i < BatsmenOutDetails_arrList.size(); i++) {
            String OutDetails = BatsmenOutDetails_arrList.get(i);
            String fielder = BatsmenOut_byFielder_arrList.get(i);
            String fielder2 = BatsmenOut_byFielder2_arrList.get(i);
            String batsmen_out_by_bowler = BatsmenOut_byBowler_arrList.get(i);

            if (OutDetails.equals("c")) {
                //catch
                //find index

                int j=playerId_careerList.indexOf(fielder);
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_Catch_careerList.get(j)) + 1;
                    fielder_Catch_careerList.set(j, val + "");
                }


            } else if (OutDetails.equals("c & b")) {
                //catch and bowled eg: c&b
                int j=playerId_careerList.indexOf(batsmen_out_by_bowler);
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_Catch_careerList.get(j)) + 1;
                    fielder_Catch_careerList.set(j, val + "");
                }

            } else if (OutDetails.equals("st")) {
                //stumps
                //find index of fielder

                int j=playerId_careerList.indexOf(fielder);
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_Stump_careerList.get(j)) + 1;
                    fielder_Stump_careerList.set(j, val + "");
                }
            } else if (OutDetails.equals("run out")) {
                //direct hit run out

                int j=playerId_careerList.indexOf(fielder);
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_RunOuts_careerList.get(j)) + 1;
                    fielder_RunOuts_careerList.set(j, val + "");
                }

                //assist run out
                int k=playerId_careerList.indexOf(fielder2);
                if(k>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_AssistRunOuts_careerList.get(k)) + 1;
                    fielder_AssistRunOuts_careerList.set(k, val + "");
                }

            }
        }


    }


    private void setupViewPager(ViewPager viewPager) {
        // The task may finish after the fragment is detached. Building the pager then would fail,
        // so it is skipped.
        if (getActivity() != null && isAdded()) {
            // The pager sits inside this fragment, so its pages belong to the child fragment
            // manager.
            Adapter adapter = new Adapter(getChildFragmentManager());


            adapter.addFragment(new RecordsBattingFragment(), "Batting\nRecords");
            adapter.addFragment(new RecordsBowlingFragment(), "Bowling\nRecords");
            adapter.addFragment(new RecordsFieldingKeepingFragment(), "Keeping &\nFielding Records");
            adapter.addFragment(new RecordsPartnershipsFragment(), "Partnership\nRecords");
            adapter.addFragment(new RecordsTeamsFragment(), "Teams\nRecords");
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and toggle the loader and pager.
     * doInBackground runs on a worker thread. doInBackground always returns "Done", so the pager
     * is always set up.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);

        }


        @Override
        protected String doInBackground(String... Strings) {
            retriveAll_InningsData();
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            if (s.equals("Done")) {
                setupViewPager(viewPager);
            }
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fragments and titles are kept in parallel lists filled by addFragment. All pages must be
     * added before setAdapter.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



}
