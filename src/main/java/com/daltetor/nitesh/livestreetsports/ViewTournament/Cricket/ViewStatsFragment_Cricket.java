package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;

/**
 * Shows tournament stats in tabs. Data loads on a background task when there are completed or live
 * matches; otherwise a no-matches message is shown.
 */
public class ViewStatsFragment_Cricket extends Fragment {
    TournamentActivity_Cricket navAct;
    MainActivity main;
    ViewPager viewPager;
    TabLayout tabs;
    TextView tv_nomatches;
    LinearLayout LL_tabs;
    ProgressBar loader;

    /**
     * Static, so these lists outlive any one fragment instance and are shared by every instance
     * and by any class that reads them.
     */
    public static ArrayList<String> asCaptainMatchCount_careerList;
    public static ArrayList<String> lossAsCaptain_careerList;
    public static ArrayList<String> winsAsCaptain_careerList;
    public static ArrayList<String> tieAsCaptain_careerList;
    public static ArrayList<String> tossWinCount_careerList;
    public static ArrayList<String> winMatchCount_careerList;
    public static ArrayList<String> tieMatchCount_careerList;
    public static ArrayList<String> lossMatchCount_careerList;
    public static ArrayList<String> playerMatchCount_careerList;
    public static ArrayList<String> playerId_careerList;

    public static ArrayList<String> batsmen_innings_careerList;
    public static ArrayList<String> batsmen_Runs_careerList;
    public static ArrayList<String> batsmen_Highest_careerList;
    public static ArrayList<String> batsmen_AVG_careerList;
    public static ArrayList<String> batsmen_StrikeRate_careerList;
    public static ArrayList<String> batsmen_BallsFaced_careerList;
    public static ArrayList<String> batsmen_FOURS_careerList;
    public static ArrayList<String> batsmen_SIX_careerList;
    public static ArrayList<String> batsmen_15s_careerList;
    public static ArrayList<String> batsmen_30s_careerList;
    public static ArrayList<String> batsmen_50s_careerList;
    public static ArrayList<String> batsmen_100s_careerList;
    public static ArrayList<String> batsmen_NOTOUT_careerList;
    public static ArrayList<String> batsmen_Duck_careerList;

    public static ArrayList<String> bowler_innings_careerList;
    public static ArrayList<String> bowler_Wkts_careerList;
    public static ArrayList<String> bowler_BBI_careerList;
    public static ArrayList<String> bowler_Econ_careerList;
    public static ArrayList<String> bowler_RunsGiven_careerList;
    public static ArrayList<String> bowler_balls_careerList;
    public static ArrayList<String> bowler_AVG_careerList;
    public static ArrayList<String> bowler_SR_careerList;
    public static ArrayList<String> bowler_sixes_careerList;
    public static ArrayList<String> bowler_fours_careerList;
    public static ArrayList<String> bowler_dots_careerList;
    public static ArrayList<String> bowler_wides_careerList;
    public static ArrayList<String> bowler_noballs_careerList;
    public static ArrayList<String> bowler_maiden_careerList;
    public static ArrayList<String> bowler_2W_careerList;
    public static ArrayList<String> bowler_3W_careerList;
    public static ArrayList<String> bowler_4W_careerList;
    public static ArrayList<String> bowler_5W_careerList;

    public static ArrayList<String> playerPOM_careerList;

    public static ArrayList<String> fielder_Catch_careerList;
    public static ArrayList<String> fielder_RunOuts_careerList;
    public static ArrayList<String> fielder_Stump_careerList;
    public static ArrayList<String> fielder_AssistRunOuts_careerList;

    public static ArrayList<String> BattingMatchId_arrList;
    public static ArrayList<String> BattingUniqueID_arrList;
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BattingInng_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;

    public static ArrayList<String> BowlingMatchId_arrList;
    public static ArrayList<String> BowlingUniqueID_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static ArrayList<String> BowlingInng_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;

    public static ArrayList<String> PshipMatchId_arrList;
    public static ArrayList<String> PshipUniqueID_arrList;
    public static ArrayList<String> PshipPartners1_arrList;
    public static ArrayList<String> PshipPartners1_runs_arrList;
    public static ArrayList<String> PshipPartners1_balls_arrList;
    public static ArrayList<String> PshipPartners2_arrList;
    public static ArrayList<String> PshipPartners2_runs_arrList;
    public static ArrayList<String> PshipPartners2_balls_arrList;
    public static ArrayList<String> PartnershipRuns_arrList;
    public static ArrayList<String> PartnershipBalls_arrList;
    public static ArrayList<String> PshipInng_arrList;
    public static ArrayList<String> PshipForWkt_arrList;
    public static ArrayList<String> PartnershipOutDetails_arrList;

    public static ArrayList<String> Hattrick_matchId_arrList;
    public static ArrayList<String> HattrickUniqueID_arrList;
    public static ArrayList<String> Hattrick_inng_arrList;
    public static ArrayList<String> Hattrick_bowlerId_arrList;
    public static ArrayList<String> Hattrick_outPIDs_arrList;

    public static ArrayList<String> fastest30s50s100s_runs_arrList;
    public static ArrayList<String> fastest30s50s100s_balls_arrList;
    public static ArrayList<String> fastest30s50s100s_fours_arrList;
    public static ArrayList<String> fastest30s50s100s_sixes_arrList;
    public static ArrayList<String> fastest30s50s100s_pid_arrList;
    public static ArrayList<String> fastest30s50s100s_matchId_arrList;
    public static ArrayList<String> fastest30s50s100s_inng_arrList;
    public static ArrayList<String> fastestUniqueID_arrList;

    public static ArrayList<String> mYears_list;
    public static int totalMatches = 0;

    public int tabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_stats__cricket, container, false);
        navAct = new TournamentActivity_Cricket(); main = new MainActivity();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabs = rootView.findViewById(R.id.tablayout);
        tabs.setupWithViewPager(viewPager);
        tv_nomatches = rootView.findViewById(R.id.tv_nomatches);
        LL_tabs = rootView.findViewById(R.id.LL);
        loader = rootView.findViewById(R.id.loader);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Set while scrolling rather than on selection. During a swipe, position is the
                // leftmost page on screen, so mid-drag this can lag the page being moved to.
                tabIndex = position;            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        fillDropDowns();
        return rootView;
    }

    /**
     * Collects distinct years from the completed and live match start dates, then starts the stats
     * load if any match exists.
     */
    public void fillDropDowns(){
        ArrayList<String> mMatchTypes_list = new ArrayList<String>();
        ArrayList<String> mOversWith_list = new ArrayList<String>();
        // Reset on every call, so the years from an earlier run never carry over into the shared
        // static list.
        mYears_list  = new ArrayList<String>();
        int totalZ = 0;

        String state;

        // The start-date list must be at least as long as the match-id list, since it is read at
        // the same index.
        for (int c = 0;c< TournamentActivity_Cricket.completed_arr_MatchId.size();c++){
            // Takes the part before the first space and keeps its third dash-separated field. For
            // example, "05-03-2021 14:30" gives "05-03-2021", which gives "2021". A date with
            // fewer than three dash fields throws ArrayIndexOutOfBoundsException.
            String year = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(c).split(" ")[0].split("-")[2];
            // indexOf keeps each year once, in order of first appearance.
            if (mYears_list.indexOf(year) == -1){mYears_list.add(year);}

            // Every match counts as this one type, so the list ends up with this single entry
            // whenever any match exists.
            state = "T10 (1-10 Overs)";
            if (mMatchTypes_list.indexOf(state) == -1){mMatchTypes_list.add(state);}
            totalZ++;
        }

        for (int c = 0;c< TournamentActivity_Cricket.live_arr_MatchId.size();c++){
            String year = TournamentActivity_Cricket.live_arr_MatchStartDate.get(c).split(" ")[0].split("-")[2];
            if (mYears_list.indexOf(year) == -1){mYears_list.add(year);}

            state = "T10 (1-10 Overs)";
            if (mMatchTypes_list.indexOf(state) == -1){mMatchTypes_list.add(state);}
            totalZ++;
        }

        if (mOversWith_list.size()>1) {
            mOversWith_list.add(0, "Overall");
        }


        ArrayList<String> tempYear_list  = new ArrayList<String>();
        for (int a=mYears_list.size()-1;a>=0;a--){
            tempYear_list.add(mYears_list.get(a));
        }

        // "All" is added only when there are at least two distinct years. A single year stays the
        // only choice.
        if (mYears_list.size() > 1) {
            mYears_list.add(0, "All");
            tempYear_list.add(0, "All");
        }

// totalZ is the number of completed plus live matches. At zero, no load runs and the loader is
// hidden directly, because onPostExecute will never do it.
if (totalZ>0) {
    new ViewStatsFragment_Cricket.StatsBackground().execute();
    tv_nomatches.setVisibility(View.GONE);
}else{
    tv_nomatches.setVisibility(View.VISIBLE);

    loader.setVisibility(View.GONE);
    viewPager.setVisibility(View.VISIBLE);
}

    }

    /**
     * Only doInBackground runs off the main thread. The view changes stay in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The pager stays hidden until the load ends, so the tabs never show half-built data.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            retriveAll_InningsData();

            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            // doInBackground always returns "Done", so this passes whenever the load finishes
            // without throwing.
            if (s.equals("Done")){
                setupViewPager(viewPager);
            }

            // Runs whatever the result, so the loader never stays on screen after the task ends.
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

}
