/*
 * Builds the cricket tournament statistics screen. When the tournament has any completed or live
 * matches, a background task reads the per-match scorecard strings held in
 * TournamentActivity_Cricket's static lists and turns them into two kinds of data: flat
 * per-innings record lists and per-player career totals, all kept in public static lists on this
 * class. Completed matches feed batting, bowling, partnership, fastest-score and hat-trick
 * records. They also feed a points tally that picks the player of the match and drives the win,
 * loss, tie, toss and captain counts. Live matches add innings records, any unbroken partnership,
 * and match and innings counts. Once both passes finish, retrivePlayerCareerData folds the records
 * into career sums, averages, strike rates, best figures and fielding counts, and back on the main
 * thread the task fills a ViewPager with five record tabs.
 */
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
import java.util.Collections;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsBattingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsBowlingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsFieldingKeepingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsPartnershipsFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats.RecordsTeamsFragment;
import java.text.DecimalFormat;
import java.util.List;

/**
 * onCreateView wires up the pager and tabs, then calls fillDropDowns. The static lists below are
 * rebuilt by StatsBackground on every run and only hold meaningful values after its doInBackground
 * has returned. They come in index-aligned families: entry k of every career list belongs to entry
 * k of playerId_careerList, and entry k of each record list belongs to the k-th record of that
 * family.
 */
public class ViewStatsFragment_Cricket extends Fragment {
    TournamentActivity_Cricket navAct;
    MainActivity main;
    /**
     * View handles looked up in onCreateView. loader and viewPager swap visibility around the
     * background task, and tv_nomatches is shown only when fillDropDowns finds no matches.
     */
    ViewPager viewPager;
    TabLayout tabs;
    TextView tv_nomatches;
    LinearLayout LL_tabs;
    ProgressBar loader;

    /**
     * Career lists hold one entry per player, in the order players are first met, all indexed like
     * playerId_careerList. Values are numbers kept as strings, so every update parses, adds and
     * writes back. addCareerPlayer must run for a player before any of these lists is read at that
     * player's index, or get and set would go out of range.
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

    /**
     * Batting career lists. Runs, balls, fours, sixes, not outs, ducks and the 15s to 100s
     * milestones are plain counts. Highest holds a score, with a trailing " *" when it was not
     * out. AVG and StrikeRate are overwritten with two-decimal strings once all batting records
     * have been summed.
     */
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

    /**
     * Bowling career lists. BBI holds "wickets/runs" and starts at "0/0". balls is the total of
     * legal balls worked out from the overs strings. Econ first accumulates overs bowled as a
     * float and is replaced by runs per over only at the end. AVG and SR are filled last, from
     * runs, balls and wickets.
     */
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

    /**
     * Player-of-the-match count per career player, raised inside the completed-match loop. One
     * match can credit two players when their point totals are close.
     */
    public static ArrayList<String> playerPOM_careerList;

    /**
     * Fielding counts per career player, filled at the end of retrivePlayerCareerData from the
     * batting out details. They cover catches (including caught and bowled, credited to the
     * bowler), stumpings, run outs and run-out assists.
     */
    public static ArrayList<String> fielder_Catch_careerList;
    public static ArrayList<String> fielder_RunOuts_careerList;
    public static ArrayList<String> fielder_Stump_careerList;
    public static ArrayList<String> fielder_AssistRunOuts_careerList;

    /**
     * Batting records, one entry per batsman innings, first from completed and then from live
     * matches, all index-aligned. The UniqueID list numbers the records from 0 upward across both
     * kinds of match, and the Inng list holds "1st" or "2nd".
     */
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

    /**
     * Bowling records, one entry per bowler per innings, index-aligned like the batting records.
     * Overs stay as the scorecard's overs string and are turned into balls only when career totals
     * are built.
     */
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

    /**
     * Partnership records, one entry per partnership, index-aligned. ForWkt holds an ordinal label
     * such as "1st" or "4th", counted among the non-empty partnerships of that innings. A live
     * innings can add a final record marked "not out" for the pair still batting.
     */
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

    /**
     * Hat-trick records, filled from completed matches only. Each holds the bowler id and the text
     * stored after the first colon of the entry, with the match and innings it came from.
     */
    public static ArrayList<String> Hattrick_matchId_arrList;
    public static ArrayList<String> HattrickUniqueID_arrList;
    public static ArrayList<String> Hattrick_inng_arrList;
    public static ArrayList<String> Hattrick_bowlerId_arrList;
    public static ArrayList<String> Hattrick_outPIDs_arrList;

    /**
     * Fastest-score records, one per entry in a match's fastest data, each split from a
     * colon-joined string read as pid, runs, balls, fours and sixes. Completed and live matches
     * share one running id sequence.
     */
    public static ArrayList<String> fastest30s50s100s_runs_arrList;
    public static ArrayList<String> fastest30s50s100s_balls_arrList;
    public static ArrayList<String> fastest30s50s100s_fours_arrList;
    public static ArrayList<String> fastest30s50s100s_sixes_arrList;
    public static ArrayList<String> fastest30s50s100s_pid_arrList;
    public static ArrayList<String> fastest30s50s100s_matchId_arrList;
    public static ArrayList<String> fastest30s50s100s_inng_arrList;
    public static ArrayList<String> fastestUniqueID_arrList;

    /**
     * Distinct years seen in match start dates, in first-seen order, with "All" at the front when
     * there are at least two. Every fillDropDowns call builds a new list.
     */
    public static ArrayList<String> mYears_list;
    /**
     * Number of completed plus live matches processed by the last retriveAll_InningsData run; it
     * is reset to 0 at the start of each run.
     */
    public static int totalMatches = 0;

    /**
     * Index of the page last reported by the pager's scroll callback. setupViewPager moves back to
     * it after rebuilding the adapter, so a refresh keeps the user on the same tab.
     */
    public int tabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_view_stats__cricket, container, false);
        navAct = new TournamentActivity_Cricket(); main = new MainActivity();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabs = rootView.findViewById(R.id.tablayout);
        // Tabs can be linked before the pager has an adapter: the TabLayout rebuilds its tabs from
        // the adapter's page titles when setupViewPager sets one later.
        tabs.setupWithViewPager(viewPager);
        tv_nomatches = rootView.findViewById(R.id.tv_nomatches);
        LL_tabs = rootView.findViewById(R.id.LL);
        loader = rootView.findViewById(R.id.loader);

        // Only onPageScrolled records anything; the other two callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the visible area, so mid-swipe this can
                // sit one page behind the target until the scroll settles.
                tabIndex = position;            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Runs after every view has been found, since fillDropDowns toggles tv_nomatches, loader
        // and viewPager and may start the task that uses them.
        fillDropDowns();
        return rootView;
    }

    /**
     * Scans the start dates of completed and live matches to build the year list, and counts the
     * matches in totalZ. That count alone decides between starting StatsBackground and showing the
     * no-matches text.
     */
    public void fillDropDowns(){
        ArrayList<String> mMatchTypes_list = new ArrayList<String>();
        ArrayList<String> mOversWith_list = new ArrayList<String>();
        mYears_list  = new ArrayList<String>();
        int totalZ = 0;

        String state;

        // For completed matches, each one adds its year if the year is not yet present, so years
        // keep first-seen order, and each adds one to totalZ.
        for (int c = 0;c< TournamentActivity_Cricket.completed_arr_MatchId.size();c++){
            // The start date is split at the first space and then at dashes, and the third
            // dash-separated piece is kept as the year. A date with fewer than three
            // dash-separated pieces throws ArrayIndexOutOfBoundsException here, before any task
            // starts.
            String year = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(c).split(" ")[0].split("-")[2];
            if (mYears_list.indexOf(year) == -1){mYears_list.add(year);}

            // Every match gets the same type label, so mMatchTypes_list holds at most one entry.
            state = "T10 (1-10 Overs)";
            if (mMatchTypes_list.indexOf(state) == -1){mMatchTypes_list.add(state);}
            totalZ++;
        }

        // Live matches are read the same way from their own date list and add to the same year
        // list and the same count.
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


        // Reversed copy of the year list, so the most recently added year comes first. It is local
        // and gets "All" at the front under the same condition as mYears_list.
        ArrayList<String> tempYear_list  = new ArrayList<String>();
        for (int a=mYears_list.size()-1;a>=0;a--){
            tempYear_list.add(mYears_list.get(a));
        }

        // "All" is added only when there is more than one year, so with a single year the list
        // holds just that year.
        if (mYears_list.size() > 1) {
            mYears_list.add(0, "All");
            tempYear_list.add(0, "All");
        }

// totalZ counts completed plus live matches. One match of either kind is enough to start the task,
// which then takes over the loader and pager visibility.
if (totalZ>0) {
    // A new task object is made each time, since an AsyncTask instance can be executed only once.
    new ViewStatsFragment_Cricket.StatsBackground().execute();
    tv_nomatches.setVisibility(View.GONE);
}else{
    // With no matches the task never runs, so the static lists keep whatever an earlier run left,
    // and the pager is shown without an adapter beneath the message.
    tv_nomatches.setVisibility(View.VISIBLE);

    loader.setVisibility(View.GONE);
    viewPager.setVisibility(View.VISIBLE);
}

    }

    /**
     * Inner, non-static AsyncTask, so it can reach the fragment's views and methods. onPreExecute
     * and onPostExecute run on the main thread and doInBackground on a worker thread. The heavy
     * parsing therefore stays off the UI thread, and the pager is built only after the lists are
     * complete.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the pager while the static lists are being replaced, so no tab is shown over
            // half-built data.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            // Does all the parsing and totalling, including retrivePlayerCareerData at its end. It
            // writes only the static lists and touches no views, which is why it can run on the
            // worker thread.
            retriveAll_InningsData();

            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            // doInBackground returns "Done" after retriveAll_InningsData completes, so the lists
            // are full when this runs. The adapter is then created from scratch with new tab
            // fragments.
            if (s.equals("Done")){
                setupViewPager(viewPager);
            }

            // Visibility is restored even when setupViewPager does nothing because the fragment is
            // no longer attached.
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds every static list from TournamentActivity_Cricket's completed and live match lists.
     * For each completed match it parses both innings' scorecard strings into records, scores
     * points per player, picks the player of the match, and counts matches, innings, captaincy,
     * toss, wins, losses and ties. For each live match it adds records, any unbroken partnership,
     * career rows, and match and innings counts. It ends by calling retrivePlayerCareerData, which
     * needs all records and career rows in place.
     */
    public void retriveAll_InningsData() {

        //Stats_PlayersCareer_arrList
        playerId_careerList = new ArrayList<>();
        // Every list is replaced with a new empty one before parsing, so a second run starts from
        // zero instead of adding onto the previous results.
        playerMatchCount_careerList = new ArrayList<>();
        playerPOM_careerList = new ArrayList<>();
        batsmen_innings_careerList = new ArrayList<>();
        batsmen_Runs_careerList = new ArrayList<>();
        batsmen_BallsFaced_careerList = new ArrayList<>();
        batsmen_NOTOUT_careerList = new ArrayList<>();
        batsmen_FOURS_careerList = new ArrayList<>();
        batsmen_SIX_careerList = new ArrayList<>();
        batsmen_Highest_careerList = new ArrayList<>();
        batsmen_AVG_careerList = new ArrayList<>();
        batsmen_StrikeRate_careerList = new ArrayList<>();
        batsmen_15s_careerList = new ArrayList<>();
        batsmen_30s_careerList = new ArrayList<>();
        batsmen_50s_careerList = new ArrayList<>();
        batsmen_100s_careerList = new ArrayList<>();
        batsmen_Duck_careerList = new ArrayList<>();
        bowler_Wkts_careerList = new ArrayList<>();
        bowler_innings_careerList = new ArrayList<>();
        bowler_RunsGiven_careerList = new ArrayList<>();
        bowler_balls_careerList = new ArrayList<>();
        bowler_maiden_careerList = new ArrayList<>();
        bowler_BBI_careerList = new ArrayList<>();
        bowler_AVG_careerList = new ArrayList<>();
        bowler_SR_careerList = new ArrayList<>();
        bowler_Econ_careerList = new ArrayList<>();
        bowler_2W_careerList = new ArrayList<>();
        bowler_3W_careerList = new ArrayList<>();
        bowler_4W_careerList = new ArrayList<>();
        bowler_5W_careerList = new ArrayList<>();
        bowler_noballs_careerList = new ArrayList<>();
        bowler_wides_careerList = new ArrayList<>();
        bowler_dots_careerList = new ArrayList<>();
        bowler_fours_careerList = new ArrayList<>();
        bowler_sixes_careerList = new ArrayList<>();
        fielder_Catch_careerList = new ArrayList<>();
        fielder_Stump_careerList = new ArrayList<>();
        fielder_RunOuts_careerList = new ArrayList<>();
        fielder_AssistRunOuts_careerList = new ArrayList<>();
        winMatchCount_careerList = new ArrayList<>();
        lossMatchCount_careerList = new ArrayList<>();
        tieMatchCount_careerList = new ArrayList<>();
        asCaptainMatchCount_careerList = new ArrayList<>();
        tossWinCount_careerList = new ArrayList<>();
        winsAsCaptain_careerList = new ArrayList<>();
        lossAsCaptain_careerList = new ArrayList<>();
        tieAsCaptain_careerList = new ArrayList<>();

        //Stats_Innings_arrList
        BattingUniqueID_arrList = new ArrayList<>();
        // Per-innings record lists are reset the same way. Within each family, every list gets
        // exactly one value per record, so the lists stay index-aligned.
        BattingPID_arrList = new ArrayList<>();
        BattingMatchId_arrList = new ArrayList<>();
        BattingInng_arrList = new ArrayList<>();
        BatsmenRuns_arrList = new ArrayList<>();
        BatsmenBallsF_arrList = new ArrayList<>();
        BatsmenSR_arrList = new ArrayList<>();
        Batsmen4s_arrList = new ArrayList<>();
        Batsmen6s_arrList = new ArrayList<>();
        BatsmenOutDetails_arrList = new ArrayList<>();
        BatsmenOut_byFielder_arrList = new ArrayList<>();
        BatsmenOut_byFielder2_arrList = new ArrayList<>();
        BatsmenOut_byBowler_arrList = new ArrayList<>();

        BowlingUniqueID_arrList = new ArrayList<>();
        BowlingPID_arrList = new ArrayList<>();
        BowlingMatchId_arrList = new ArrayList<>();
        BowlingInng_arrList = new ArrayList<>();
        BowlerOvers_arrList = new ArrayList<>();
        BowlerMaiden_arrList = new ArrayList<>();
        BowlerRuns_arrList = new ArrayList<>();
        BowlerWickets_arrList = new ArrayList<>();
        BowlerDot_arrList = new ArrayList<>();
        Bowler4s_arrList = new ArrayList<>();
        Bowler6s_arrList = new ArrayList<>();
        BowlerEconomy_arrList = new ArrayList<>();
        BowlerExtrasWide_arrList = new ArrayList<>();
        BowlerExtrasNoBall_arrList = new ArrayList<>();

        PshipUniqueID_arrList = new ArrayList<>();
        PshipInng_arrList = new ArrayList<>();
        PshipMatchId_arrList = new ArrayList<>();
        PshipForWkt_arrList = new ArrayList<>();

        PshipPartners1_arrList = new ArrayList<>();
        PshipPartners2_arrList = new ArrayList<>();

        PartnershipRuns_arrList = new ArrayList<>();
        PartnershipBalls_arrList = new ArrayList<>();
        PartnershipOutDetails_arrList = new ArrayList<>();

        PshipPartners1_runs_arrList = new ArrayList<>();
        PshipPartners2_runs_arrList = new ArrayList<>();
        PshipPartners1_balls_arrList = new ArrayList<>();
        PshipPartners2_balls_arrList = new ArrayList<>();

        fastestUniqueID_arrList = new ArrayList<>();
        fastest30s50s100s_matchId_arrList = new ArrayList<>();
        fastest30s50s100s_inng_arrList = new ArrayList<>();
        fastest30s50s100s_pid_arrList = new ArrayList<>();
        fastest30s50s100s_runs_arrList = new ArrayList<>();
        fastest30s50s100s_balls_arrList = new ArrayList<>();
        fastest30s50s100s_fours_arrList = new ArrayList<>();
        fastest30s50s100s_sixes_arrList = new ArrayList<>();

        HattrickUniqueID_arrList = new ArrayList<>();
        Hattrick_matchId_arrList = new ArrayList<>();
        Hattrick_inng_arrList = new ArrayList<>();
        Hattrick_bowlerId_arrList = new ArrayList<>();
        Hattrick_outPIDs_arrList = new ArrayList<>();

        // The five id counters number records within each family from 0. The completed loop
        // advances them, and the live loop carries on from where they stopped.
        totalMatches = 0;
        int BattingUniqueID = 0;
        int PshipUniqueID = 0;
        int BowlingUniqueID = 0;
        int fastestUniqueID = 0;
        int HattrickUniqueID = 0;
        // The stored SR of a batsman who was out misses the wicket ball, so the innings records
        // work it out from runs and balls, as the scorecard does (0 balls gives "0.00").
        DecimalFormat srFormat = new DecimalFormat("0.00");

        // One pass per completed match, in this order: first innings, second innings, points,
        // career rows, counts, player of the match and results. Later steps read the local
        // per-innings lists built earlier in the same pass, so the order matters.
        for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {

            String cMatch_TeamId1, cMatch_TeamId2, cMatch_matchDate, cMatch_winId, cMatch_tossWinId, cMatch_matchId, year;
            String cMatch_captain_firstInng, cMatch_captain_secondInng;
            String cMatch_battingData, cMatch_BowlingData, cMatch_pshipData, cMatch_fastestData, cMatch_HattrickData;
            int cMatch_totalOvers;

            cMatch_TeamId1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            cMatch_TeamId2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            cMatch_matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            cMatch_winId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
            cMatch_tossWinId = TournamentActivity_Cricket.completed_arr_TossWinId.get(i);
            // Total overs is passed to getPoints with every point type, so a type's value can
            // depend on match length. A non-numeric value here throws NumberFormatException.
            cMatch_totalOvers = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i));
            cMatch_matchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
            year = (cMatch_matchDate.split(" ")[0]).split("-")[2];

            // totalMatches rises once per completed match; the live loop adds its own.
            totalMatches++;
            TournamentActivity_Cricket.getTeamname(cMatch_TeamId1);

            cMatch_captain_firstInng = TournamentActivity_Cricket.completed_arr_FI_Captain.get(i);
            //ArrayList
            ArrayList<String> allPlayer_TeamId1_arrList = new ArrayList<>();
            // Player ids of the side batting first, separated by backticks. This list decides
            // squad points, match counts and the winning or losing side's player list.
            Collections.addAll(allPlayer_TeamId1_arrList, TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`"));
            cMatch_battingData = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(i);
            cMatch_pshipData = TournamentActivity_Cricket.completed_arr_FI_pshipData.get(i);
            cMatch_BowlingData = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(i);
            cMatch_fastestData = TournamentActivity_Cricket.completed_arr_FI_fastest3050100.get(i);
            cMatch_HattrickData = TournamentActivity_Cricket.completed_arr_FI_HattrickData.get(i);

            //Batting
            ArrayList<String> batPID_inng1 = new ArrayList<>();
            ArrayList<String> batRuns_inng1 = new ArrayList<>();
            ArrayList<String> batBalls_inng1 = new ArrayList<>();
            ArrayList<String> batSR_inng1 = new ArrayList<>();
            ArrayList<String> batFours_inng1 = new ArrayList<>();
            ArrayList<String> batSixes_inng1 = new ArrayList<>();
            ArrayList<String> batOutDetails_inng1 = new ArrayList<>();
            ArrayList<String> batOutByFielder_inng1 = new ArrayList<>();
            ArrayList<String> batOutByFielder2_inng1 = new ArrayList<>();
            ArrayList<String> batOutByBowler_inng1 = new ArrayList<>();

            // Batting data holds ten backtick-separated fields, each a comma list with one entry
            // per batsman. In order they are ids, runs, balls, stored strike rate, fours, sixes,
            // out type, first fielder, second fielder and bowler. Entry j of each list belongs to
            // the same batsman, and a string with fewer than ten fields throws
            // ArrayIndexOutOfBoundsException.
            if (cMatch_battingData.split("`").length > 0) {

                Collections.addAll(batPID_inng1, cMatch_battingData.split("`")[0].split(","));
                Collections.addAll(batRuns_inng1, cMatch_battingData.split("`")[1].split(","));
                Collections.addAll(batBalls_inng1, cMatch_battingData.split("`")[2].split(","));
                Collections.addAll(batSR_inng1, cMatch_battingData.split("`")[3].split(","));
                Collections.addAll(batFours_inng1, cMatch_battingData.split("`")[4].split(","));
                Collections.addAll(batSixes_inng1, cMatch_battingData.split("`")[5].split(","));
                Collections.addAll(batOutDetails_inng1, cMatch_battingData.split("`")[6].split(","));
                Collections.addAll(batOutByFielder_inng1, cMatch_battingData.split("`")[7].split(","));
                Collections.addAll(batOutByFielder2_inng1, cMatch_battingData.split("`")[8].split(","));
                Collections.addAll(batOutByBowler_inng1, cMatch_battingData.split("`")[9].split(","));

                for (int j = 0; j < batPID_inng1.size(); j++) {

                    // Blank ids, such as the one left by an empty field, are skipped, and only
                    // written records advance BattingUniqueID.
                    if (!batPID_inng1.get(j).equals("")) {

                        BattingMatchId_arrList.add(cMatch_matchId);
                        BattingInng_arrList.add("1st");
                        // Ids are written as strings and keep rising across innings and matches;
                        // the live loop continues numbering from the final value.
                        BattingUniqueID_arrList.add(BattingUniqueID + "");
                        BattingPID_arrList.add(batPID_inng1.get(j));
                        BatsmenRuns_arrList.add(batRuns_inng1.get(j));
                        BatsmenBallsF_arrList.add(batBalls_inng1.get(j));
                        // For example, 34 runs off 20 balls gives 3400 / 20 = 170.0, stored as
                        // "170.00". The multiplication is done in int before the cast, and the
                        // division is done as float.
                        BatsmenSR_arrList.add(batBalls_inng1.get(j).equals("0") ? "0.00" : srFormat.format((float) (Integer.parseInt(batRuns_inng1.get(j)) * 100) / Integer.parseInt(batBalls_inng1.get(j))));
                        Batsmen4s_arrList.add(batFours_inng1.get(j));
                        Batsmen6s_arrList.add(batSixes_inng1.get(j));
                        BatsmenOutDetails_arrList.add(batOutDetails_inng1.get(j));
                        BatsmenOut_byFielder_arrList.add(batOutByFielder_inng1.get(j));
                        BatsmenOut_byFielder2_arrList.add(batOutByFielder2_inng1.get(j));
                        BatsmenOut_byBowler_arrList.add(batOutByBowler_inng1.get(j));
                        BattingUniqueID++;
                    }
                }
            }

            //Add Partnership
            ArrayList<String> pshipPartner1_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2_inng1 = new ArrayList<>();
            ArrayList<String> pshipRuns_inng1 = new ArrayList<>();
            ArrayList<String> pshipBalls_inng1 = new ArrayList<>();
            ArrayList<String> pshipOutDetails_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner1Runs_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2Runs_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner1Balls_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2Balls_inng1 = new ArrayList<>();

            // Partnership data holds nine backtick fields, each a comma list with one entry per
            // partnership. In order they are the two partner ids, partnership runs and balls, out
            // details, then each partner's own runs and balls within the stand.
            if (cMatch_pshipData.split("`").length > 0) {

                Collections.addAll(pshipPartner1_inng1, cMatch_pshipData.split("`")[0].split(","));
                Collections.addAll(pshipPartner2_inng1, cMatch_pshipData.split("`")[1].split(","));
                Collections.addAll(pshipRuns_inng1, cMatch_pshipData.split("`")[2].split(","));
                Collections.addAll(pshipBalls_inng1, cMatch_pshipData.split("`")[3].split(","));
                Collections.addAll(pshipOutDetails_inng1, cMatch_pshipData.split("`")[4].split(","));
                Collections.addAll(pshipPartner1Runs_inng1, cMatch_pshipData.split("`")[5].split(","));
                Collections.addAll(pshipPartner2Runs_inng1, cMatch_pshipData.split("`")[6].split(","));
                Collections.addAll(pshipPartner1Balls_inng1, cMatch_pshipData.split("`")[7].split(","));
                Collections.addAll(pshipPartner2Balls_inng1, cMatch_pshipData.split("`")[8].split(","));

                // w counts only written partnerships, so blank entries do not shift the wicket
                // labels.
                int w = 1;
                for (int j = 0; j < pshipPartner1_inng1.size(); j++) {

                    if (!pshipPartner1_inng1.get(j).equals("")) {

                        PshipMatchId_arrList.add(cMatch_matchId);
                        PshipInng_arrList.add("1st");
                        PshipUniqueID_arrList.add(PshipUniqueID + "");

                        // Ordinal label from w: 1 gives "1st", 2 gives "2nd", 3 gives "3rd", and
                        // anything larger gets "th", so the fifth partnership is "5th".
                        if (w == 1) {
                            PshipForWkt_arrList.add("1st");
                        } else if (w == 2) {
                            PshipForWkt_arrList.add("2nd");
                        } else if (w == 3) {
                            PshipForWkt_arrList.add("3rd");
                        } else {
                            PshipForWkt_arrList.add(w + "th");
                        }

                        PshipPartners1_arrList.add(pshipPartner1_inng1.get(j));
                        PshipPartners2_arrList.add(pshipPartner2_inng1.get(j));
                        PartnershipRuns_arrList.add(pshipRuns_inng1.get(j));
                        PartnershipBalls_arrList.add(pshipBalls_inng1.get(j));
                        PartnershipOutDetails_arrList.add(pshipOutDetails_inng1.get(j));

                        PshipPartners1_runs_arrList.add(pshipPartner1Runs_inng1.get(j));
                        PshipPartners2_runs_arrList.add(pshipPartner2Runs_inng1.get(j));
                        PshipPartners1_balls_arrList.add(pshipPartner1Balls_inng1.get(j));
                        PshipPartners2_balls_arrList.add(pshipPartner2Balls_inng1.get(j));

                        PshipUniqueID++;
                        w++;
                    }
                }
            }

            //Bowling Data
            ArrayList<String> bowlPID_inng1 = new ArrayList<>();
            ArrayList<String> bowlOvers_inng1 = new ArrayList<>();
            ArrayList<String> bowlMaiden_inng1 = new ArrayList<>();
            ArrayList<String> bowlRuns_inng1 = new ArrayList<>();
            ArrayList<String> bowlWickets_inng1 = new ArrayList<>();
            ArrayList<String> bowlEconomy_inng1 = new ArrayList<>();
            ArrayList<String> bowlDots_inng1 = new ArrayList<>();
            ArrayList<String> bowlFours_inng1 = new ArrayList<>();
            ArrayList<String> bowlSixes_inng1 = new ArrayList<>();
            ArrayList<String> bowlWides_inng1 = new ArrayList<>();
            ArrayList<String> bowlNoBalls_inng1 = new ArrayList<>();

            // Bowling data holds eleven backtick fields, each a comma list with one entry per
            // bowler. In order they are ids, overs string, maidens, runs, wickets, economy, dots,
            // fours, sixes, wides and no-balls.
            if (cMatch_BowlingData.split("`").length > 0) {

                Collections.addAll(bowlPID_inng1, cMatch_BowlingData.split("`")[0].split(","));
                Collections.addAll(bowlOvers_inng1, cMatch_BowlingData.split("`")[1].split(","));
                Collections.addAll(bowlMaiden_inng1, cMatch_BowlingData.split("`")[2].split(","));
                Collections.addAll(bowlRuns_inng1, cMatch_BowlingData.split("`")[3].split(","));
                Collections.addAll(bowlWickets_inng1, cMatch_BowlingData.split("`")[4].split(","));
                Collections.addAll(bowlEconomy_inng1, cMatch_BowlingData.split("`")[5].split(","));
                Collections.addAll(bowlDots_inng1, cMatch_BowlingData.split("`")[6].split(","));
                Collections.addAll(bowlFours_inng1, cMatch_BowlingData.split("`")[7].split(","));
                Collections.addAll(bowlSixes_inng1, cMatch_BowlingData.split("`")[8].split(","));
                Collections.addAll(bowlWides_inng1, cMatch_BowlingData.split("`")[9].split(","));
                Collections.addAll(bowlNoBalls_inng1, cMatch_BowlingData.split("`")[10].split(","));

                for (int j = 0; j < bowlPID_inng1.size(); j++) {

                    if (!bowlPID_inng1.get(j).equals("")) {

                        BowlingMatchId_arrList.add(cMatch_matchId);
                        BowlingInng_arrList.add("1st");
                        BowlingUniqueID_arrList.add(BowlingUniqueID + "");

                        BowlingPID_arrList.add(bowlPID_inng1.get(j));
                        BowlerOvers_arrList.add(bowlOvers_inng1.get(j));
                        BowlerMaiden_arrList.add(bowlMaiden_inng1.get(j));
                        BowlerRuns_arrList.add(bowlRuns_inng1.get(j));
                        BowlerWickets_arrList.add(bowlWickets_inng1.get(j));

                        BowlerDot_arrList.add(bowlDots_inng1.get(j));
                        Bowler4s_arrList.add(bowlFours_inng1.get(j));
                        Bowler6s_arrList.add(bowlSixes_inng1.get(j));
                        BowlerEconomy_arrList.add(bowlEconomy_inng1.get(j));
                        BowlerExtrasWide_arrList.add(bowlWides_inng1.get(j));
                        BowlerExtrasNoBall_arrList.add(bowlNoBalls_inng1.get(j));
                        BowlingUniqueID++;
                    }
                }
            }

            // Fastest-score data is a comma list of colon-joined entries, read as id, runs, balls,
            // fours and sixes at positions 0 to 4. An empty string adds nothing, and a blank entry
            // is skipped.
            if (!cMatch_fastestData.equals("")) {
                for (int j = 0; j < cMatch_fastestData.split(",").length; j++) {

                    if (!cMatch_fastestData.split(",")[j].equals("")) {

                        fastestUniqueID_arrList.add(fastestUniqueID + "");
                        fastest30s50s100s_matchId_arrList.add(cMatch_matchId);
                        fastest30s50s100s_inng_arrList.add("1st");
                        fastest30s50s100s_pid_arrList.add(cMatch_fastestData.split(",")[j].split(":")[0]);

                        fastest30s50s100s_runs_arrList.add(cMatch_fastestData.split(",")[j].split(":")[1]);
                        fastest30s50s100s_balls_arrList.add(cMatch_fastestData.split(",")[j].split(":")[2]);
                        fastest30s50s100s_fours_arrList.add(cMatch_fastestData.split(",")[j].split(":")[3]);
                        fastest30s50s100s_sixes_arrList.add(cMatch_fastestData.split(",")[j].split(":")[4]);

                        fastestUniqueID++;
                    }
                }
            }

            // Hat-trick entries are comma-separated, colon-joined pairs. Only the first two colon
            // parts are kept, so anything after a second colon is dropped.
            if (!cMatch_HattrickData.equals("")) {
                for (int j = 0; j < cMatch_HattrickData.split(",").length; j++) {

                    if (!cMatch_HattrickData.split(",")[j].equals("")) {

                        HattrickUniqueID_arrList.add(HattrickUniqueID + "");
                        Hattrick_matchId_arrList.add(cMatch_matchId);
                        Hattrick_inng_arrList.add("1st");
                        Hattrick_bowlerId_arrList.add(cMatch_HattrickData.split(",")[j].split(":")[0]);

                        Hattrick_outPIDs_arrList.add(cMatch_HattrickData.split(",")[j].split(":")[1]);

                        HattrickUniqueID++;
                    }
                }
            }

            //Second innings details
            TournamentActivity_Cricket.getTeamname(cMatch_TeamId2);
            // The second innings is read the same way from the SI lists. Each of these strings may
            // be empty, so the guards below also check for an empty string.
            cMatch_captain_secondInng = TournamentActivity_Cricket.completed_arr_SI_Captain.get(i);
            ArrayList<String> allPlayer_TeamId2_arrList = new ArrayList<>();
            // The second squad can be empty; without this check, splitting the empty string would
            // put one blank id in the list.
            if (!TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).equals(""))
                Collections.addAll(allPlayer_TeamId2_arrList, TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`"));

            cMatch_battingData = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(i);
            cMatch_pshipData = TournamentActivity_Cricket.completed_arr_SI_pshipData.get(i);
            cMatch_BowlingData = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(i);
            cMatch_fastestData = TournamentActivity_Cricket.completed_arr_SI_fastest3050100.get(i);
            cMatch_HattrickData = TournamentActivity_Cricket.completed_arr_SI_HattrickData.get(i);

            //Batting
            ArrayList<String> batPID_inng2 = new ArrayList<>();
            ArrayList<String> batRuns_inng2 = new ArrayList<>();
            ArrayList<String> batBalls_inng2 = new ArrayList<>();
            ArrayList<String> batSR_inng2 = new ArrayList<>();
            ArrayList<String> batFours_inng2 = new ArrayList<>();
            ArrayList<String> batSixes_inng2 = new ArrayList<>();
            ArrayList<String> batOutDetails_inng2 = new ArrayList<>();
            ArrayList<String> batOutByFielder_inng2 = new ArrayList<>();
            ArrayList<String> batOutByFielder2_inng2 = new ArrayList<>();
            ArrayList<String> batOutByBowler_inng2 = new ArrayList<>();

            // The empty-string test does the real guarding here. Splitting "" still returns one
            // element, so the length check alone would pass and the [1] index would throw.
            if (cMatch_battingData.split("`").length > 0 && !cMatch_battingData.equals("")) {

                Collections.addAll(batPID_inng2, cMatch_battingData.split("`")[0].split(","));
                Collections.addAll(batRuns_inng2, cMatch_battingData.split("`")[1].split(","));
                Collections.addAll(batBalls_inng2, cMatch_battingData.split("`")[2].split(","));
                Collections.addAll(batSR_inng2, cMatch_battingData.split("`")[3].split(","));
                Collections.addAll(batFours_inng2, cMatch_battingData.split("`")[4].split(","));
                Collections.addAll(batSixes_inng2, cMatch_battingData.split("`")[5].split(","));
                Collections.addAll(batOutDetails_inng2, cMatch_battingData.split("`")[6].split(","));
                Collections.addAll(batOutByFielder_inng2, cMatch_battingData.split("`")[7].split(","));
                Collections.addAll(batOutByFielder2_inng2, cMatch_battingData.split("`")[8].split(","));
                Collections.addAll(batOutByBowler_inng2, cMatch_battingData.split("`")[9].split(","));

                for (int j = 0; j < batPID_inng2.size(); j++) {

                    if (!batPID_inng2.get(j).equals("")) {

                        BattingMatchId_arrList.add(cMatch_matchId);
                        BattingInng_arrList.add("2nd");
                        BattingUniqueID_arrList.add(BattingUniqueID + "");
                        BattingPID_arrList.add(batPID_inng2.get(j));

                        BatsmenRuns_arrList.add(batRuns_inng2.get(j));
                        BatsmenBallsF_arrList.add(batBalls_inng2.get(j));
                        BatsmenSR_arrList.add(batBalls_inng2.get(j).equals("0") ? "0.00" : srFormat.format((float) (Integer.parseInt(batRuns_inng2.get(j)) * 100) / Integer.parseInt(batBalls_inng2.get(j))));
                        Batsmen4s_arrList.add(batFours_inng2.get(j));
                        Batsmen6s_arrList.add(batSixes_inng2.get(j));
                        BatsmenOutDetails_arrList.add(batOutDetails_inng2.get(j));
                        BatsmenOut_byFielder_arrList.add(batOutByFielder_inng2.get(j));
                        BatsmenOut_byFielder2_arrList.add(batOutByFielder2_inng2.get(j));
                        BatsmenOut_byBowler_arrList.add(batOutByBowler_inng2.get(j));

                        BattingUniqueID++;
                    }
                }
            }

            //Add Partnership
            ArrayList<String> pshipPartner1_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2_inng2 = new ArrayList<>();
            ArrayList<String> pshipRuns_inng2 = new ArrayList<>();
            ArrayList<String> pshipBalls_inng2 = new ArrayList<>();
            ArrayList<String> pshipOutDetails_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner1Runs_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2Runs_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner1Balls_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2Balls_inng2 = new ArrayList<>();

            // Same partnership parsing for the second innings. w starts again at 1, so labels
            // count wickets within this innings only.
            if (cMatch_pshipData.split("`").length > 0 && !cMatch_pshipData.equals("")) {

                Collections.addAll(pshipPartner1_inng2, cMatch_pshipData.split("`")[0].split(","));
                Collections.addAll(pshipPartner2_inng2, cMatch_pshipData.split("`")[1].split(","));
                Collections.addAll(pshipRuns_inng2, cMatch_pshipData.split("`")[2].split(","));
                Collections.addAll(pshipBalls_inng2, cMatch_pshipData.split("`")[3].split(","));
                Collections.addAll(pshipOutDetails_inng2, cMatch_pshipData.split("`")[4].split(","));
                Collections.addAll(pshipPartner1Runs_inng2, cMatch_pshipData.split("`")[5].split(","));
                Collections.addAll(pshipPartner2Runs_inng2, cMatch_pshipData.split("`")[6].split(","));
                Collections.addAll(pshipPartner1Balls_inng2, cMatch_pshipData.split("`")[7].split(","));
                Collections.addAll(pshipPartner2Balls_inng2, cMatch_pshipData.split("`")[8].split(","));

                int w = 1;
                for (int j = 0; j < pshipPartner1_inng2.size(); j++) {

                    if (!pshipPartner1_inng2.get(j).equals("")) {
                        PshipMatchId_arrList.add(cMatch_matchId);
                        PshipInng_arrList.add("2nd");
                        PshipUniqueID_arrList.add(PshipUniqueID + "");

                        if (w == 1) {
                            PshipForWkt_arrList.add("1st");
                        } else if (w == 2) {
                            PshipForWkt_arrList.add("2nd");
                        } else if (w == 3) {
                            PshipForWkt_arrList.add("3rd");
                        } else {
                            PshipForWkt_arrList.add(w + "th");
                        }

                        PshipPartners1_arrList.add(pshipPartner1_inng2.get(j));
                        PshipPartners2_arrList.add(pshipPartner2_inng2.get(j));
                        PartnershipRuns_arrList.add(pshipRuns_inng2.get(j));
                        PartnershipBalls_arrList.add(pshipBalls_inng2.get(j));
                        PartnershipOutDetails_arrList.add(pshipOutDetails_inng2.get(j));

                        PshipPartners1_runs_arrList.add(pshipPartner1Runs_inng2.get(j));
                        PshipPartners2_runs_arrList.add(pshipPartner2Runs_inng2.get(j));
                        PshipPartners1_balls_arrList.add(pshipPartner1Balls_inng2.get(j));
                        PshipPartners2_balls_arrList.add(pshipPartner2Balls_inng2.get(j));
                        PshipUniqueID++;
                        w++;
                    }
                }
            }

            //Bowling Data
            ArrayList<String> bowlPID_inng2 = new ArrayList<>();
            ArrayList<String> bowlOvers_inng2 = new ArrayList<>();
            ArrayList<String> bowlMaiden_inng2 = new ArrayList<>();
            ArrayList<String> bowlRuns_inng2 = new ArrayList<>();
            ArrayList<String> bowlWickets_inng2 = new ArrayList<>();
            ArrayList<String> bowlEconomy_inng2 = new ArrayList<>();
            ArrayList<String> bowlDots_inng2 = new ArrayList<>();
            ArrayList<String> bowlFours_inng2 = new ArrayList<>();
            ArrayList<String> bowlSixes_inng2 = new ArrayList<>();
            ArrayList<String> bowlWides_inng2 = new ArrayList<>();
            ArrayList<String> bowlNoBalls_inng2 = new ArrayList<>();

            // Second-innings bowling uses the same eleven-field layout. When the string is empty,
            // bowlPID_inng2 stays empty, and the later points and innings loops see no bowlers.
            if (cMatch_BowlingData.split("`").length > 0 && !cMatch_BowlingData.equals("")) {

                Collections.addAll(bowlPID_inng2, cMatch_BowlingData.split("`")[0].split(","));
                Collections.addAll(bowlOvers_inng2, cMatch_BowlingData.split("`")[1].split(","));
                Collections.addAll(bowlMaiden_inng2, cMatch_BowlingData.split("`")[2].split(","));
                Collections.addAll(bowlRuns_inng2, cMatch_BowlingData.split("`")[3].split(","));
                Collections.addAll(bowlWickets_inng2, cMatch_BowlingData.split("`")[4].split(","));
                Collections.addAll(bowlEconomy_inng2, cMatch_BowlingData.split("`")[5].split(","));
                Collections.addAll(bowlDots_inng2, cMatch_BowlingData.split("`")[6].split(","));
                Collections.addAll(bowlFours_inng2, cMatch_BowlingData.split("`")[7].split(","));
                Collections.addAll(bowlSixes_inng2, cMatch_BowlingData.split("`")[8].split(","));
                Collections.addAll(bowlWides_inng2, cMatch_BowlingData.split("`")[9].split(","));
                Collections.addAll(bowlNoBalls_inng2, cMatch_BowlingData.split("`")[10].split(","));

                for (int j = 0; j < bowlPID_inng2.size(); j++) {
                    if (!bowlPID_inng2.get(j).equals("")) {

                        BowlingMatchId_arrList.add(cMatch_matchId);
                        BowlingInng_arrList.add("2nd");
                        BowlingUniqueID_arrList.add(BowlingUniqueID + "");

                        BowlingPID_arrList.add(bowlPID_inng2.get(j));
                        BowlerOvers_arrList.add(bowlOvers_inng2.get(j));
                        BowlerMaiden_arrList.add(bowlMaiden_inng2.get(j));
                        BowlerRuns_arrList.add(bowlRuns_inng2.get(j));
                        BowlerWickets_arrList.add(bowlWickets_inng2.get(j));

                        BowlerDot_arrList.add(bowlDots_inng2.get(j));
                        Bowler4s_arrList.add(bowlFours_inng2.get(j));
                        Bowler6s_arrList.add(bowlSixes_inng2.get(j));
                        BowlerEconomy_arrList.add(bowlEconomy_inng2.get(j));
                        BowlerExtrasWide_arrList.add(bowlWides_inng2.get(j));
                        BowlerExtrasNoBall_arrList.add(bowlNoBalls_inng2.get(j));
                        BowlingUniqueID++;
                    }
                }
            }

            // Second-innings fastest and hat-trick entries use the same layouts as the first
            // innings; they differ only in the "2nd" innings label.
            if (!cMatch_fastestData.equals("")) {
                for (int j = 0; j < cMatch_fastestData.split(",").length; j++) {

                    if (!cMatch_fastestData.split(",")[j].equals("")) {

                        fastestUniqueID_arrList.add(fastestUniqueID + "");
                        fastest30s50s100s_matchId_arrList.add(cMatch_matchId);
                        fastest30s50s100s_inng_arrList.add("2nd");
                        fastest30s50s100s_pid_arrList.add(cMatch_fastestData.split(",")[j].split(":")[0]);

                        fastest30s50s100s_runs_arrList.add(cMatch_fastestData.split(",")[j].split(":")[1]);
                        fastest30s50s100s_balls_arrList.add(cMatch_fastestData.split(",")[j].split(":")[2]);
                        fastest30s50s100s_fours_arrList.add(cMatch_fastestData.split(",")[j].split(":")[3]);
                        fastest30s50s100s_sixes_arrList.add(cMatch_fastestData.split(",")[j].split(":")[4]);
                        fastestUniqueID++;
                    }
                }
            }

            if (!cMatch_HattrickData.equals("")) {
                for (int j = 0; j < cMatch_HattrickData.split(",").length; j++) {

                    if (!cMatch_HattrickData.split(",")[j].equals("")) {

                        HattrickUniqueID_arrList.add(HattrickUniqueID + "");
                        Hattrick_matchId_arrList.add(cMatch_matchId);
                        Hattrick_inng_arrList.add("2nd");
                        Hattrick_bowlerId_arrList.add(cMatch_HattrickData.split(",")[j].split(":")[0]);

                        Hattrick_outPIDs_arrList.add(cMatch_HattrickData.split(",")[j].split(":")[1]);

                        HattrickUniqueID++;
                    }
                }
            }

            //Match points: each entry is a player id, a point type and how many times it counts
            ArrayList<String> points_playerId = new ArrayList<>();
            // These three lists are index-aligned, with one entry per award. A player may appear
            // many times, and the counts are summed into one total per player further down.
            ArrayList<String> points_type = new ArrayList<>();
            ArrayList<String> points_count = new ArrayList<>();

            //Batting points, first innings
            for (int j = 0; j < batPID_inng1.size(); j++) {
                // Batting awards for each non-blank batsman. Runs, fours and sixes are counted by
                // quantity, while duck, not out, strike-rate band and runs band each count once.
                if (!batPID_inng1.get(j).equals("")) {
                    String playerId = batPID_inng1.get(j);
                    int runs = Integer.parseInt(batRuns_inng1.get(j));
                    // Type 1 carries the run count itself: for 34 runs the entry is the batsman's
                    // id, "1" and "34", later multiplied by the points for type 1.
                    if (runs > 0) {
                        points_playerId.add(playerId);
                        points_type.add("1");
                        points_count.add("" + runs);
                    }
                    if (Integer.parseInt(batFours_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("2");
                        points_count.add(batFours_inng1.get(j));
                    }
                    if (Integer.parseInt(batSixes_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("3");
                        points_count.add(batSixes_inng1.get(j));
                    }
                    // A duck is zero runs with any out type other than "not out", so a zero not
                    // out earns type 5 instead.
                    if (runs == 0 && !batOutDetails_inng1.get(j).equals("not out")) {
                        points_playerId.add(playerId);
                        points_type.add("4");
                        points_count.add("1");
                    }
                    if (batOutDetails_inng1.get(j).equals("not out")) {
                        points_playerId.add(playerId);
                        points_type.add("5");
                        points_count.add("1");
                    }

                    int balls = Integer.parseInt(batBalls_inng1.get(j));
                    // Uses the strike rate stored in batting field 3, not the value recomputed for
                    // the record lists above.
                    double strikeRate = Double.parseDouble(batSR_inng1.get(j));
                    String strikeRateType = "";
                    // Strike-rate bands need at least five balls faced and a rate above zero.
                    // Below 50 is type 6, each further 50 moves up one type, and 250 or more is
                    // type 11. For example, a stored rate of 150.0 off 8 balls falls in 150 to
                    // under 200, which is type 9.
                    if (balls >= 5) {
                        if (strikeRate > 0.0 && strikeRate < 50.0) {
                            strikeRateType = "6";
                        } else if (strikeRate >= 50.0 && strikeRate < 100.0) {
                            strikeRateType = "7";
                        } else if (strikeRate >= 100.0 && strikeRate < 150.0) {
                            strikeRateType = "8";
                        } else if (strikeRate >= 150.0 && strikeRate < 200.0) {
                            strikeRateType = "9";
                        } else if (strikeRate >= 200.0 && strikeRate < 250.0) {
                            strikeRateType = "10";
                        } else if (strikeRate >= 250.0) {
                            strikeRateType = "11";
                        }
                    }
                    if (!strikeRateType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(strikeRateType);
                        points_count.add("1");
                    }

                    // Runs bands start at 10, so single-figure scores get none. 10-19 is type 12,
                    // 20-24 type 13, 25-29 type 14, 30-49 type 15, then 25-run steps from 50 reach
                    // type 30 at 400 or more. For example, 62 runs earns type 16 on top of type 1
                    // with count 62.
                    String runsType = "";
                    if (runs >= 10 && runs < 20) {
                        runsType = "12";
                    } else if (runs >= 20 && runs < 25) {
                        runsType = "13";
                    } else if (runs >= 25 && runs < 30) {
                        runsType = "14";
                    } else if (runs >= 30 && runs < 50) {
                        runsType = "15";
                    } else if (runs >= 50 && runs < 75) {
                        runsType = "16";
                    } else if (runs >= 75 && runs < 100) {
                        runsType = "17";
                    } else if (runs >= 100 && runs < 125) {
                        runsType = "18";
                    } else if (runs >= 125 && runs < 150) {
                        runsType = "19";
                    } else if (runs >= 150 && runs < 175) {
                        runsType = "20";
                    } else if (runs >= 175 && runs < 200) {
                        runsType = "21";
                    } else if (runs >= 200 && runs < 225) {
                        runsType = "22";
                    } else if (runs >= 225 && runs < 250) {
                        runsType = "23";
                    } else if (runs >= 250 && runs < 275) {
                        runsType = "24";
                    } else if (runs >= 275 && runs < 300) {
                        runsType = "25";
                    } else if (runs >= 300 && runs < 325) {
                        runsType = "26";
                    } else if (runs >= 325 && runs < 350) {
                        runsType = "27";
                    } else if (runs >= 350 && runs < 375) {
                        runsType = "28";
                    } else if (runs >= 375 && runs < 400) {
                        runsType = "29";
                    } else if (runs >= 400) {
                        runsType = "30";
                    }
                    if (!runsType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(runsType);
                        points_count.add("1");
                    }
                }
            }

            //Batting points, second innings
            for (int j = 0; j < batPID_inng2.size(); j++) {
                // Second-innings batsmen get exactly the same awards, read from the _inng2 lists;
                // those lists are empty when the innings had no batting string.
                if (!batPID_inng2.get(j).equals("")) {
                    String playerId = batPID_inng2.get(j);
                    int runs = Integer.parseInt(batRuns_inng2.get(j));
                    if (runs > 0) {
                        points_playerId.add(playerId);
                        points_type.add("1");
                        points_count.add("" + runs);
                    }
                    if (Integer.parseInt(batFours_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("2");
                        points_count.add(batFours_inng2.get(j));
                    }
                    if (Integer.parseInt(batSixes_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("3");
                        points_count.add(batSixes_inng2.get(j));
                    }
                    if (runs == 0 && !batOutDetails_inng2.get(j).equals("not out")) {
                        points_playerId.add(playerId);
                        points_type.add("4");
                        points_count.add("1");
                    }
                    if (batOutDetails_inng2.get(j).equals("not out")) {
                        points_playerId.add(playerId);
                        points_type.add("5");
                        points_count.add("1");
                    }

                    int balls = Integer.parseInt(batBalls_inng2.get(j));
                    double strikeRate = Double.parseDouble(batSR_inng2.get(j));
                    String strikeRateType = "";
                    if (balls >= 5) {
                        if (strikeRate > 0.0 && strikeRate < 50.0) {
                            strikeRateType = "6";
                        } else if (strikeRate >= 50.0 && strikeRate < 100.0) {
                            strikeRateType = "7";
                        } else if (strikeRate >= 100.0 && strikeRate < 150.0) {
                            strikeRateType = "8";
                        } else if (strikeRate >= 150.0 && strikeRate < 200.0) {
                            strikeRateType = "9";
                        } else if (strikeRate >= 200.0 && strikeRate < 250.0) {
                            strikeRateType = "10";
                        } else if (strikeRate >= 250.0) {
                            strikeRateType = "11";
                        }
                    }
                    if (!strikeRateType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(strikeRateType);
                        points_count.add("1");
                    }

                    String runsType = "";
                    if (runs >= 10 && runs < 20) {
                        runsType = "12";
                    } else if (runs >= 20 && runs < 25) {
                        runsType = "13";
                    } else if (runs >= 25 && runs < 30) {
                        runsType = "14";
                    } else if (runs >= 30 && runs < 50) {
                        runsType = "15";
                    } else if (runs >= 50 && runs < 75) {
                        runsType = "16";
                    } else if (runs >= 75 && runs < 100) {
                        runsType = "17";
                    } else if (runs >= 100 && runs < 125) {
                        runsType = "18";
                    } else if (runs >= 125 && runs < 150) {
                        runsType = "19";
                    } else if (runs >= 150 && runs < 175) {
                        runsType = "20";
                    } else if (runs >= 175 && runs < 200) {
                        runsType = "21";
                    } else if (runs >= 200 && runs < 225) {
                        runsType = "22";
                    } else if (runs >= 225 && runs < 250) {
                        runsType = "23";
                    } else if (runs >= 250 && runs < 275) {
                        runsType = "24";
                    } else if (runs >= 275 && runs < 300) {
                        runsType = "25";
                    } else if (runs >= 300 && runs < 325) {
                        runsType = "26";
                    } else if (runs >= 325 && runs < 350) {
                        runsType = "27";
                    } else if (runs >= 350 && runs < 375) {
                        runsType = "28";
                    } else if (runs >= 375 && runs < 400) {
                        runsType = "29";
                    } else if (runs >= 400) {
                        runsType = "30";
                    }
                    if (!runsType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(runsType);
                        points_count.add("1");
                    }
                }
            }

            //Partnership points, first innings
            for (int j = 0; j < pshipPartner1_inng1.size(); j++) {
                // Each non-blank partnership earns one band award for both partners; a stand under
                // 15 runs earns nothing.
                if (!pshipPartner1_inng1.get(j).equals("")) {
                    int pshipRuns = Integer.parseInt(pshipRuns_inng1.get(j));
                    String pshipType = "";
                    // Bands are 15-24 type 31, 25-39 type 32, 40-49 type 33, 50-74 type 34, 75-99
                    // type 35, then steps of 50 from 100 up to type 42 at 400 or more. For
                    // example, a 48-run stand is type 33.
                    if (pshipRuns >= 15 && pshipRuns < 25) {
                        pshipType = "31";
                    } else if (pshipRuns >= 25 && pshipRuns < 40) {
                        pshipType = "32";
                    } else if (pshipRuns >= 40 && pshipRuns < 50) {
                        pshipType = "33";
                    } else if (pshipRuns >= 50 && pshipRuns < 75) {
                        pshipType = "34";
                    } else if (pshipRuns >= 75 && pshipRuns < 100) {
                        pshipType = "35";
                    } else if (pshipRuns >= 100 && pshipRuns < 150) {
                        pshipType = "36";
                    } else if (pshipRuns >= 150 && pshipRuns < 200) {
                        pshipType = "37";
                    } else if (pshipRuns >= 200 && pshipRuns < 250) {
                        pshipType = "38";
                    } else if (pshipRuns >= 250 && pshipRuns < 300) {
                        pshipType = "39";
                    } else if (pshipRuns >= 300 && pshipRuns < 350) {
                        pshipType = "40";
                    } else if (pshipRuns >= 350 && pshipRuns < 400) {
                        pshipType = "41";
                    } else if (pshipRuns >= 400) {
                        pshipType = "42";
                    }
                    if (!pshipType.equals("")) {
                        // The same band type is added once for each partner id, so both players
                        // get equal credit.
                        points_playerId.add(pshipPartner1_inng1.get(j));
                        points_type.add(pshipType);
                        points_count.add("1");
                        points_playerId.add(pshipPartner2_inng1.get(j));
                        points_type.add(pshipType);
                        points_count.add("1");
                    }
                }
            }

            //Partnership points, second innings
            for (int j = 0; j < pshipPartner1_inng2.size(); j++) {
                if (!pshipPartner1_inng2.get(j).equals("")) {
                    int pshipRuns = Integer.parseInt(pshipRuns_inng2.get(j));
                    String pshipType = "";
                    if (pshipRuns >= 15 && pshipRuns < 25) {
                        pshipType = "31";
                    } else if (pshipRuns >= 25 && pshipRuns < 40) {
                        pshipType = "32";
                    } else if (pshipRuns >= 40 && pshipRuns < 50) {
                        pshipType = "33";
                    } else if (pshipRuns >= 50 && pshipRuns < 75) {
                        pshipType = "34";
                    } else if (pshipRuns >= 75 && pshipRuns < 100) {
                        pshipType = "35";
                    } else if (pshipRuns >= 100 && pshipRuns < 150) {
                        pshipType = "36";
                    } else if (pshipRuns >= 150 && pshipRuns < 200) {
                        pshipType = "37";
                    } else if (pshipRuns >= 200 && pshipRuns < 250) {
                        pshipType = "38";
                    } else if (pshipRuns >= 250 && pshipRuns < 300) {
                        pshipType = "39";
                    } else if (pshipRuns >= 300 && pshipRuns < 350) {
                        pshipType = "40";
                    } else if (pshipRuns >= 350 && pshipRuns < 400) {
                        pshipType = "41";
                    } else if (pshipRuns >= 400) {
                        pshipType = "42";
                    }
                    if (!pshipType.equals("")) {
                        points_playerId.add(pshipPartner1_inng2.get(j));
                        points_type.add(pshipType);
                        points_count.add("1");
                        points_playerId.add(pshipPartner2_inng2.get(j));
                        points_type.add(pshipType);
                        points_count.add("1");
                    }
                }
            }

            //Bowling points, first innings
            for (int j = 0; j < bowlPID_inng1.size(); j++) {
                // Bowling awards for each non-blank bowler. Wickets, dots, maidens, and fours and
                // sixes conceded are counted by quantity, while the haul bonus and the economy
                // band count once.
                if (!bowlPID_inng1.get(j).equals("")) {
                    String playerId = bowlPID_inng1.get(j);
                    int wickets = Integer.parseInt(bowlWickets_inng1.get(j));
                    if (wickets > 0) {
                        points_playerId.add(playerId);
                        points_type.add("43");
                        points_count.add("" + wickets);
                    }
                    //2 wickets is type 44 up to 10 wickets as type 52
                    if (wickets >= 2 && wickets <= 10) {
                        // The haul bonus type is wickets plus 42, so 2 wickets gives 44 and 4
                        // wickets gives 46. One wicket, or more than 10, adds no bonus.
                        points_playerId.add(playerId);
                        points_type.add("" + (wickets + 42));
                        points_count.add("1");
                    }
                    if (Integer.parseInt(bowlDots_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("53");
                        points_count.add(bowlDots_inng1.get(j));
                    }
                    if (Integer.parseInt(bowlMaiden_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("54");
                        points_count.add(bowlMaiden_inng1.get(j));
                    }

                    // Only the whole-overs part counts: "0.5" parses to 0.5 and casts to 0, so a
                    // bowler with less than one full over gets no economy band.
                    int overs = (int) Double.parseDouble(bowlOvers_inng1.get(j));
                    double economy = Double.parseDouble(bowlEconomy_inng1.get(j));
                    String economyType = "";
                    if (overs >= 1) {
                        // Economy bands include their upper bound. 0 to 2.0 is type 55, then
                        // one-run steps reach type 63 at 10.0, 10 to 12 is type 64, 12 to 14 is
                        // type 65, and over 14 is type 66. For example, 7.0 is type 60 and 7.01 is
                        // type 61.
                        if (economy >= 0.0 && economy <= 2.0) {
                            economyType = "55";
                        } else if (economy > 2.0 && economy <= 3.0) {
                            economyType = "56";
                        } else if (economy > 3.0 && economy <= 4.0) {
                            economyType = "57";
                        } else if (economy > 4.0 && economy <= 5.0) {
                            economyType = "58";
                        } else if (economy > 5.0 && economy <= 6.0) {
                            economyType = "59";
                        } else if (economy > 6.0 && economy <= 7.0) {
                            economyType = "60";
                        } else if (economy > 7.0 && economy <= 8.0) {
                            economyType = "61";
                        } else if (economy > 8.0 && economy <= 9.0) {
                            economyType = "62";
                        } else if (economy > 9.0 && economy <= 10.0) {
                            economyType = "63";
                        } else if (economy > 10.0 && economy <= 12.0) {
                            economyType = "64";
                        } else if (economy > 12.0 && economy <= 14.0) {
                            economyType = "65";
                        } else if (economy > 14.0) {
                            economyType = "66";
                        }
                    }
                    if (!economyType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(economyType);
                        points_count.add("1");
                    }

                    // Fours and sixes conceded are types 67 and 68, each carrying the count from
                    // the bowling string.
                    if (Integer.parseInt(bowlFours_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("67");
                        points_count.add(bowlFours_inng1.get(j));
                    }
                    if (Integer.parseInt(bowlSixes_inng1.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("68");
                        points_count.add(bowlSixes_inng1.get(j));
                    }
                }
            }

            //Bowling points, second innings
            for (int j = 0; j < bowlPID_inng2.size(); j++) {
                // Second-innings bowlers earn the same awards from the _inng2 lists.
                if (!bowlPID_inng2.get(j).equals("")) {
                    String playerId = bowlPID_inng2.get(j);
                    int wickets = Integer.parseInt(bowlWickets_inng2.get(j));
                    if (wickets > 0) {
                        points_playerId.add(playerId);
                        points_type.add("43");
                        points_count.add("" + wickets);
                    }
                    //2 wickets is type 44 up to 10 wickets as type 52
                    if (wickets >= 2 && wickets <= 10) {
                        points_playerId.add(playerId);
                        points_type.add("" + (wickets + 42));
                        points_count.add("1");
                    }
                    if (Integer.parseInt(bowlDots_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("53");
                        points_count.add(bowlDots_inng2.get(j));
                    }
                    if (Integer.parseInt(bowlMaiden_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("54");
                        points_count.add(bowlMaiden_inng2.get(j));
                    }

                    int overs = (int) Double.parseDouble(bowlOvers_inng2.get(j));
                    double economy = Double.parseDouble(bowlEconomy_inng2.get(j));
                    String economyType = "";
                    if (overs >= 1) {
                        if (economy >= 0.0 && economy <= 2.0) {
                            economyType = "55";
                        } else if (economy > 2.0 && economy <= 3.0) {
                            economyType = "56";
                        } else if (economy > 3.0 && economy <= 4.0) {
                            economyType = "57";
                        } else if (economy > 4.0 && economy <= 5.0) {
                            economyType = "58";
                        } else if (economy > 5.0 && economy <= 6.0) {
                            economyType = "59";
                        } else if (economy > 6.0 && economy <= 7.0) {
                            economyType = "60";
                        } else if (economy > 7.0 && economy <= 8.0) {
                            economyType = "61";
                        } else if (economy > 8.0 && economy <= 9.0) {
                            economyType = "62";
                        } else if (economy > 9.0 && economy <= 10.0) {
                            economyType = "63";
                        } else if (economy > 10.0 && economy <= 12.0) {
                            economyType = "64";
                        } else if (economy > 12.0 && economy <= 14.0) {
                            economyType = "65";
                        } else if (economy > 14.0) {
                            economyType = "66";
                        }
                    }
                    if (!economyType.equals("")) {
                        points_playerId.add(playerId);
                        points_type.add(economyType);
                        points_count.add("1");
                    }

                    if (Integer.parseInt(bowlFours_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("67");
                        points_count.add(bowlFours_inng2.get(j));
                    }
                    if (Integer.parseInt(bowlSixes_inng2.get(j)) > 0) {
                        points_playerId.add(playerId);
                        points_type.add("68");
                        points_count.add(bowlSixes_inng2.get(j));
                    }
                }
            }

            //Fielding points, first innings
            ArrayList<String> catch_playerId = new ArrayList<>();
            // Fielding awards are first tallied per innings into id and count pairs. Each fielder
            // then gets one award entry per type per innings carrying the count, not one entry per
            // dismissal.
            ArrayList<String> catch_count = new ArrayList<>();
            ArrayList<String> stump_playerId = new ArrayList<>();
            ArrayList<String> stump_count = new ArrayList<>();
            ArrayList<String> runOut_playerId = new ArrayList<>();
            ArrayList<String> runOut_count = new ArrayList<>();
            ArrayList<String> runOutAssist_playerId = new ArrayList<>();
            ArrayList<String> runOutAssist_count = new ArrayList<>();

            for (int j = 0; j < batOutDetails_inng1.size(); j++) {
                String outDetails = batOutDetails_inng1.get(j);

                // For a catch, the first fielder column gets the credit; blank ids and "-" are
                // skipped as no fielder.
                if (outDetails.equals("c")) {
                    String fielderId = batOutByFielder_inng1.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = catch_playerId.indexOf(fielderId);
                        if (fielder_index == -1) {
                            catch_playerId.add(fielderId);
                            catch_count.add("1");
                        } else {
                            // A repeat fielder's count is parsed, raised by one and written back
                            // at the same index.
                            catch_count.set(fielder_index, "" + (Integer.parseInt(catch_count.get(fielder_index)) + 1));
                        }
                    }
                }
                // For caught and bowled, the bowler column is credited with the catch, since no
                // separate fielder is recorded.
                if (outDetails.equals("c & b")) {
                    String fielderId = batOutByBowler_inng1.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = catch_playerId.indexOf(fielderId);
                        if (fielder_index == -1) {
                            catch_playerId.add(fielderId);
                            catch_count.add("1");
                        } else {
                            catch_count.set(fielder_index, "" + (Integer.parseInt(catch_count.get(fielder_index)) + 1));
                        }
                    }
                }
                // A stumping credits the first fielder column and is counted separately from
                // catches.
                if (outDetails.equals("st")) {
                    String fielderId = batOutByFielder_inng1.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = stump_playerId.indexOf(fielderId);
                        if (fielder_index == -1) {
                            stump_playerId.add(fielderId);
                            stump_count.add("1");
                        } else {
                            stump_count.set(fielder_index, "" + (Integer.parseInt(stump_count.get(fielder_index)) + 1));
                        }
                    }
                }
                // A run out credits the first fielder as the run-out and, independently, the
                // second fielder column as an assist, so one dismissal can give awards to two
                // players.
                if (outDetails.equals("run out")) {
                    String fielderId = batOutByFielder_inng1.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = runOut_playerId.indexOf(fielderId);
                        if (fielder_index == -1) {
                            runOut_playerId.add(fielderId);
                            runOut_count.add("1");
                        } else {
                            runOut_count.set(fielder_index, "" + (Integer.parseInt(runOut_count.get(fielder_index)) + 1));
                        }
                    }
                    String assistId = batOutByFielder2_inng1.get(j);
                    if (!assistId.equals("") && !assistId.equals("-")) {
                        int assist_index = runOutAssist_playerId.indexOf(assistId);
                        if (assist_index == -1) {
                            runOutAssist_playerId.add(assistId);
                            runOutAssist_count.add("1");
                        } else {
                            runOutAssist_count.set(assist_index, "" + (Integer.parseInt(runOutAssist_count.get(assist_index)) + 1));
                        }
                    }
                }
            }

            // The tallies become awards: type 69 for catches, 70 for stumpings, 71 for run outs
            // and 72 for assists, each with its count.
            for (int j = 0; j < catch_playerId.size(); j++) {
                points_playerId.add(catch_playerId.get(j));
                points_type.add("69");
                points_count.add(catch_count.get(j));
            }
            for (int j = 0; j < stump_playerId.size(); j++) {
                points_playerId.add(stump_playerId.get(j));
                points_type.add("70");
                points_count.add(stump_count.get(j));
            }
            for (int j = 0; j < runOut_playerId.size(); j++) {
                points_playerId.add(runOut_playerId.get(j));
                points_type.add("71");
                points_count.add(runOut_count.get(j));
            }
            for (int j = 0; j < runOutAssist_playerId.size(); j++) {
                points_playerId.add(runOutAssist_playerId.get(j));
                points_type.add("72");
                points_count.add(runOutAssist_count.get(j));
            }

            //Fielding points, second innings
            ArrayList<String> catch_playerId2 = new ArrayList<>();
            ArrayList<String> catch_count2 = new ArrayList<>();
            ArrayList<String> stump_playerId2 = new ArrayList<>();
            ArrayList<String> stump_count2 = new ArrayList<>();
            ArrayList<String> runOut_playerId2 = new ArrayList<>();
            ArrayList<String> runOut_count2 = new ArrayList<>();
            ArrayList<String> runOutAssist_playerId2 = new ArrayList<>();
            ArrayList<String> runOutAssist_count2 = new ArrayList<>();

            for (int j = 0; j < batOutDetails_inng2.size(); j++) {
                String outDetails = batOutDetails_inng2.get(j);

                // Second-innings tallies use fresh lists, so a fielder active in both innings gets
                // two separate entries per type. For catches and stumpings the blank check is
                // folded into the condition.
                if (outDetails.equals("c") && !batOutByFielder_inng2.get(j).equals("") && !batOutByFielder_inng2.get(j).equals("-")) {
                    String fielderId = batOutByFielder_inng2.get(j);
                    int fielder_index = catch_playerId2.indexOf(fielderId);
                    if (fielder_index == -1) {
                        catch_playerId2.add(fielderId);
                        catch_count2.add("1");
                    } else {
                        catch_count2.set(fielder_index, "" + (Integer.parseInt(catch_count2.get(fielder_index)) + 1));
                    }
                }
                if (outDetails.equals("c & b")) {
                    String fielderId = batOutByBowler_inng2.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = catch_playerId2.indexOf(fielderId);
                        if (fielder_index == -1) {
                            catch_playerId2.add(fielderId);
                            catch_count2.add("1");
                        } else {
                            catch_count2.set(fielder_index, "" + (Integer.parseInt(catch_count2.get(fielder_index)) + 1));
                        }
                    }
                }
                if (outDetails.equals("st") && !batOutByFielder_inng2.get(j).equals("") && !batOutByFielder_inng2.get(j).equals("-")) {
                    String fielderId = batOutByFielder_inng2.get(j);
                    int fielder_index = stump_playerId2.indexOf(fielderId);
                    if (fielder_index == -1) {
                        stump_playerId2.add(fielderId);
                        stump_count2.add("1");
                    } else {
                        stump_count2.set(fielder_index, "" + (Integer.parseInt(stump_count2.get(fielder_index)) + 1));
                    }
                }
                if (outDetails.equals("run out")) {
                    String fielderId = batOutByFielder_inng2.get(j);
                    if (!fielderId.equals("") && !fielderId.equals("-")) {
                        int fielder_index = runOut_playerId2.indexOf(fielderId);
                        if (fielder_index == -1) {
                            runOut_playerId2.add(fielderId);
                            runOut_count2.add("1");
                        } else {
                            runOut_count2.set(fielder_index, "" + (Integer.parseInt(runOut_count2.get(fielder_index)) + 1));
                        }
                    }
                    String assistId = batOutByFielder2_inng2.get(j);
                    if (!assistId.equals("") && !assistId.equals("-")) {
                        int assist_index = runOutAssist_playerId2.indexOf(assistId);
                        if (assist_index == -1) {
                            runOutAssist_playerId2.add(assistId);
                            runOutAssist_count2.add("1");
                        } else {
                            runOutAssist_count2.set(assist_index, "" + (Integer.parseInt(runOutAssist_count2.get(assist_index)) + 1));
                        }
                    }
                }
            }

            // Second-innings fielding awards are added with the same type numbers.
            for (int j = 0; j < catch_playerId2.size(); j++) {
                points_playerId.add(catch_playerId2.get(j));
                points_type.add("69");
                points_count.add(catch_count2.get(j));
            }
            for (int j = 0; j < stump_playerId2.size(); j++) {
                points_playerId.add(stump_playerId2.get(j));
                points_type.add("70");
                points_count.add(stump_count2.get(j));
            }
            for (int j = 0; j < runOut_playerId2.size(); j++) {
                points_playerId.add(runOut_playerId2.get(j));
                points_type.add("71");
                points_count.add(runOut_count2.get(j));
            }
            for (int j = 0; j < runOutAssist_playerId2.size(); j++) {
                points_playerId.add(runOutAssist_playerId2.get(j));
                points_type.add("72");
                points_count.add(runOutAssist_count2.get(j));
            }

            //Squad points
            for (int j = 0; j < allPlayer_TeamId1_arrList.size(); j++) {
                // Every non-blank player in the first squad gets one type 73 award for playing.
                if (!allPlayer_TeamId1_arrList.get(j).equals("")) {
                    points_playerId.add(allPlayer_TeamId1_arrList.get(j));
                    points_type.add("73");
                    points_count.add("1");
                }
            }
            for (int j = 0; j < allPlayer_TeamId2_arrList.size(); j++) {
                // Second-squad players who are also in the first squad are skipped, so nobody gets
                // type 73 twice in one match.
                if (!allPlayer_TeamId2_arrList.get(j).equals("") && allPlayer_TeamId1_arrList.indexOf(allPlayer_TeamId2_arrList.get(j)) == -1) {
                    points_playerId.add(allPlayer_TeamId2_arrList.get(j));
                    points_type.add("73");
                    points_count.add("1");
                }
            }

            //Total points per player; new players get empty career entries
            ArrayList<String> points_uniquePlayerId = new ArrayList<>();
            ArrayList<String> points_total = new ArrayList<>();
            // Sums awards per player: each entry adds getPoints(type, overs) times its count to
            // that player's total. For example, if type 1 is worth p points, 34 runs add 34 × p,
            // and a later type 16 entry for the same player adds its value once to the same total.
            for (int j = 0; j < points_playerId.size(); j++) {
                int player_index = points_uniquePlayerId.indexOf(points_playerId.get(j));
                if (player_index == -1) {
                    points_uniquePlayerId.add(points_playerId.get(j));
                    // A player's first award starts their total. Totals are kept as strings and
                    // parsed again on each later award.
                    points_total.add("" + TournamentActivity_Cricket.getPoints(points_type.get(j), cMatch_totalOvers)
                            * Integer.parseInt(points_count.get(j)));
                } else {
                    int prevPoints = Integer.parseInt(points_total.get(player_index));
                    points_total.set(player_index,
                            "" + (TournamentActivity_Cricket.getPoints(points_type.get(j), cMatch_totalOvers)
                            * Integer.parseInt(points_count.get(j)) + prevPoints));
                }

                // Any player who earned an award gets a zeroed career row here, and type 73 means
                // that includes every squad player. The match counts, captain counts and
                // player-of-the-match updates below look up these rows, so this step must come
                // first.
                if (playerId_careerList.indexOf(points_playerId.get(j)) == -1) {
                    addCareerPlayer(points_playerId.get(j));
                }
            }

            //Match and innings counts
            for (int j = 0; j < allPlayer_TeamId1_arrList.size(); j++) {
                // Each first-squad player with a career row gets one match. They also get a
                // batting innings if listed in the first-innings batting, and a bowling innings if
                // listed in the second-innings bowling, since the side batting first bowls second.
                if (!allPlayer_TeamId1_arrList.get(j).equals("")) {
                    String playerId = allPlayer_TeamId1_arrList.get(j);
                    int player_index = playerId_careerList.indexOf(playerId);
                    if (player_index > -1) {
                        playerMatchCount_careerList.set(player_index, "" + (Integer.parseInt(playerMatchCount_careerList.get(player_index)) + 1));
                        if (batPID_inng1.indexOf(playerId) > -1) {
                            batsmen_innings_careerList.set(player_index, "" + (Integer.parseInt(batsmen_innings_careerList.get(player_index)) + 1));
                        }
                        if (bowlPID_inng2.indexOf(playerId) > -1) {
                            bowler_innings_careerList.set(player_index, "" + (Integer.parseInt(bowler_innings_careerList.get(player_index)) + 1));
                        }
                    }
                }
            }
            for (int j = 0; j < allPlayer_TeamId2_arrList.size(); j++) {
                if (!allPlayer_TeamId2_arrList.get(j).equals("")) {
                    String playerId = allPlayer_TeamId2_arrList.get(j);
                    // A player in both squads already got this match from the first loop, so only
                    // players in the second squad alone are counted here.
                    if (allPlayer_TeamId1_arrList.indexOf(playerId) == -1) {
                        int player_index = playerId_careerList.indexOf(playerId);
                        if (player_index > -1) {
                            playerMatchCount_careerList.set(player_index, "" + (Integer.parseInt(playerMatchCount_careerList.get(player_index)) + 1));
                        }
                    }
                    // Innings counts are still checked for every second-squad player: batting from
                    // the second innings, bowling from the first.
                    int player_index = playerId_careerList.indexOf(playerId);
                    if (player_index > -1) {
                        if (batPID_inng2.indexOf(playerId) > -1) {
                            batsmen_innings_careerList.set(player_index, "" + (Integer.parseInt(batsmen_innings_careerList.get(player_index)) + 1));
                        }
                        if (bowlPID_inng1.indexOf(playerId) > -1) {
                            bowler_innings_careerList.set(player_index, "" + (Integer.parseInt(bowler_innings_careerList.get(player_index)) + 1));
                        }
                    }
                }
            }

            int sumIndex;

            //Captain
            int captain_index = playerId_careerList.indexOf(cMatch_captain_firstInng);
            // Both captains get one match as captain; an id without a career row is skipped.
            if (captain_index > -1) {
                sumIndex = Integer.parseInt(asCaptainMatchCount_careerList.get(captain_index)) + 1;
                asCaptainMatchCount_careerList.set(captain_index, sumIndex + "");
            }
            captain_index = playerId_careerList.indexOf(cMatch_captain_secondInng);
            if (captain_index > -1) {
                sumIndex = Integer.parseInt(asCaptainMatchCount_careerList.get(captain_index)) + 1;
                asCaptainMatchCount_careerList.set(captain_index, sumIndex + "");
            }

            //tossWin
            if (cMatch_tossWinId.equals(cMatch_TeamId1)) {
                // The toss is credited to the captain of whichever side won it, matched by team id
                // first against the side batting first, then the side batting second. Any other
                // toss id credits nobody.
                int toss_index = playerId_careerList.indexOf(cMatch_captain_firstInng);

                if (toss_index > -1) {
                    sumIndex = Integer.parseInt(tossWinCount_careerList.get(toss_index)) + 1;
                    tossWinCount_careerList.set(toss_index, sumIndex + "");
                }
            } else if (cMatch_tossWinId.equals(cMatch_TeamId2)) {
                int toss_index = playerId_careerList.indexOf(cMatch_captain_secondInng);

                if (toss_index > -1) {
                    sumIndex = Integer.parseInt(tossWinCount_careerList.get(toss_index)) + 1;
                    tossWinCount_careerList.set(toss_index, sumIndex + "");
                }
            }

            // Squad lists of the winning, losing or tied sides. A match fills either the win and
            // loss pair or the tie list, and these lists drive the result counts after the player
            // of the match is chosen.
            ArrayList<String> winner_playerIds = new ArrayList<>();
            ArrayList<String> loser_playerIds = new ArrayList<>();
            ArrayList<String> tie_playerIds = new ArrayList<>();

            //Sorting Man of the Match by points
            String[][] points_SortData = MainActivity.arraySort_DescAsc(points_total, points_total, points_uniquePlayerId);
            // Rows of the sort result are read with points in column 0 and player id in column 2.
            // The first three rows become the ranked candidates, and the comparisons below assume
            // row 1 has the most points. With fewer than three players, the missing ranks keep an
            // empty id and 0 points.
            String POM_1stPlayerId = "";
            String POM_2ndPlayerId = "";
            String POM_3rdPlayerId = "";
            int POM_1stCount = 0;
            int POM_2ndCount = 0;
            int POM_3rdCount = 0;
            int POM_arrIndex = 1;

            for (String[] points_SortData1 : points_SortData) {

                if (POM_arrIndex == 1) {
                    POM_1stCount = Integer.parseInt(points_SortData1[0]);
                    POM_1stPlayerId = points_SortData1[2];
                } else if (POM_arrIndex == 2) {
                    POM_2ndCount = Integer.parseInt(points_SortData1[0]);
                    POM_2ndPlayerId = points_SortData1[2];
                } else if (POM_arrIndex == 3) {
                    POM_3rdCount = Integer.parseInt(points_SortData1[0]);
                    POM_3rdPlayerId = points_SortData1[2];
                    // Stops after the third row, since later rows are not needed.
                    break;
                }
                POM_arrIndex++;
            }

            int pom_index;
            // A winner id of "-" is a tie. The top two share the award when they are fewer than 3
            // points apart; otherwise the top player alone gets it. Both squads then go into the
            // tie list.
            if (cMatch_winId.equals("-")) {
                //Tied match
                if (POM_1stCount - POM_2ndCount < 3) {
                    pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                    playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                    pom_index = playerId_careerList.indexOf(POM_2ndPlayerId);
                    playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                } else {
                    pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                    playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                }
                tie_playerIds.addAll(allPlayer_TeamId1_arrList);
                tie_playerIds.addAll(allPlayer_TeamId2_arrList);
            } else {
                // A winner id that matches neither team fills neither list, which leads into the
                // fallback branches below.
                if (cMatch_winId.equals(cMatch_TeamId1)) {
                    winner_playerIds.addAll(allPlayer_TeamId1_arrList);
                    loser_playerIds.addAll(allPlayer_TeamId2_arrList);
                } else if (cMatch_winId.equals(cMatch_TeamId2)) {
                    winner_playerIds.addAll(allPlayer_TeamId2_arrList);
                    loser_playerIds.addAll(allPlayer_TeamId1_arrList);
                }

                // If the top two are both on the winning side, the same fewer-than-3-points rule
                // decides between one award and two.
                if (winner_playerIds.indexOf(POM_1stPlayerId) > -1 && winner_playerIds.indexOf(POM_2ndPlayerId) > -1) {
                    if (POM_1stCount - POM_2ndCount < 3) {
                        pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                        pom_index = playerId_careerList.indexOf(POM_2ndPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                    } else {
                        pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                    }
                } else if (winner_playerIds.indexOf(POM_1stPlayerId) > -1) {
                    // When only the top player is on the winning side, they get the award
                    // outright.
                    pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                    playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                } else if (POM_1stCount - POM_2ndCount <= 20) {
                    if (POM_2ndCount - POM_3rdCount < 3) {
                        pom_index = playerId_careerList.indexOf(POM_2ndPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                        pom_index = playerId_careerList.indexOf(POM_3rdPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                    } else {
                        pom_index = playerId_careerList.indexOf(POM_2ndPlayerId);
                        playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                    }
                } else {
                    // A lead of more than 20 points keeps the award with the top player even
                    // though their side did not win.
                    pom_index = playerId_careerList.indexOf(POM_1stPlayerId);
                    playerPOM_careerList.set(pom_index, "" + (Integer.parseInt(playerPOM_careerList.get(pom_index)) + 1));
                }
            }

            // Each winning-squad player with a career row gets a win, and whichever captain is on
            // the winning side also gets a win as captain.
            for (int j = 0; j < winner_playerIds.size(); j++) {

                int player_index = playerId_careerList.indexOf(winner_playerIds.get(j));

                if (player_index > -1) {

                    sumIndex = Integer.parseInt(winMatchCount_careerList.get(player_index)) + 1;
                    winMatchCount_careerList.set(player_index, sumIndex + "");
                }

                // Wins as captain are counted at the same index as the captain's win, matched
                // against either innings' captain id.
                if (winner_playerIds.get(j).equals(cMatch_captain_firstInng)) {

                    sumIndex = Integer.parseInt(winsAsCaptain_careerList.get(player_index)) + 1;
                    winsAsCaptain_careerList.set(player_index, sumIndex + "");
                } else if (winner_playerIds.get(j).equals(cMatch_captain_secondInng)) {

                    sumIndex = Integer.parseInt(winsAsCaptain_careerList.get(player_index)) + 1;
                    winsAsCaptain_careerList.set(player_index, sumIndex + "");
                }
            }

            // Loss counts and losses as captain mirror the win loop, for the losing squad.
            for (int j = 0; j < loser_playerIds.size(); j++) {

                int player_index = playerId_careerList.indexOf(loser_playerIds.get(j));

                if (player_index > -1) {

                    sumIndex = Integer.parseInt(lossMatchCount_careerList.get(player_index)) + 1;
                    lossMatchCount_careerList.set(player_index, sumIndex + "");
                }

                if (loser_playerIds.get(j).equals(cMatch_captain_firstInng)) {

                    sumIndex = Integer.parseInt(lossAsCaptain_careerList.get(player_index)) + 1;
                    lossAsCaptain_careerList.set(player_index, sumIndex + "");
                } else if (loser_playerIds.get(j).equals(cMatch_captain_secondInng)) {

                    sumIndex = Integer.parseInt(lossAsCaptain_careerList.get(player_index)) + 1;
                    lossAsCaptain_careerList.set(player_index, sumIndex + "");
                }
            }

            // In a tie, both squads get a tie count and both captains get a tie as captain.
            for (int j = 0; j < tie_playerIds.size(); j++) {

                int player_index = playerId_careerList.indexOf(tie_playerIds.get(j));

                if (player_index > -1) {

                    sumIndex = Integer.parseInt(tieMatchCount_careerList.get(player_index)) + 1;
                    tieMatchCount_careerList.set(player_index, sumIndex + "");
                }

                if (tie_playerIds.get(j).equals(cMatch_captain_firstInng)) {

                    sumIndex = Integer.parseInt(tieAsCaptain_careerList.get(player_index)) + 1;
                    tieAsCaptain_careerList.set(player_index, sumIndex + "");
                } else if (tie_playerIds.get(j).equals(cMatch_captain_secondInng)) {

                    sumIndex = Integer.parseInt(tieAsCaptain_careerList.get(player_index)) + 1;
                    tieAsCaptain_careerList.set(player_index, sumIndex + "");
                }
            }
        }

        // Live records continue the id sequences from the completed matches, so ids stay distinct
        // within each record family.
        int inProgress_BatUniqueID = BattingUniqueID;
        int inProgress_PshipUniqueID = PshipUniqueID;
        int inProgress_BowlingUniqueID = BowlingUniqueID;

        // One pass per live match. Live matches produce no points, player of the match or result
        // counts. They add records, an unbroken partnership for the innings in progress, career
        // rows, and match and innings counts.
        for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {

            String cMatch_TeamId1, cMatch_TeamId2, cMatch_matchDate, cMatch_curInning, cMatch_matchId, year;
            String cMatch_battingData, cMatch_BowlingData;

            cMatch_TeamId1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
            cMatch_TeamId2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
            cMatch_matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
            // "1st" or "2nd" marks the innings in progress; only that innings gets an
            // unbroken-partnership record.
            cMatch_curInning = TournamentActivity_Cricket.live_arr_curInning.get(i);
            cMatch_matchId = TournamentActivity_Cricket.live_arr_MatchId.get(i);
            year = (cMatch_matchDate.split(" ")[0]).split("-")[2];

            totalMatches++;

            //ArrayList
            ArrayList<String> allPlayer_TeamId1_arrList = new ArrayList<>();
            // Live squads come from getTeamPlaying11 for each team id and are split on backticks
            // like the completed squads.
            Collections.addAll(allPlayer_TeamId1_arrList, TournamentActivity_Cricket.getTeamPlaying11(cMatch_TeamId1).split("`"));

            cMatch_battingData = TournamentActivity_Cricket.live_FI_battingArr_data.get(i);
            cMatch_BowlingData = TournamentActivity_Cricket.live_FI_bowlingArr_data.get(i);

            //Batting
            ArrayList<String> batPID_inng1 = new ArrayList<>();
            ArrayList<String> batRuns_inng1 = new ArrayList<>();
            ArrayList<String> batBalls_inng1 = new ArrayList<>();
            ArrayList<String> batSR_inng1 = new ArrayList<>();
            ArrayList<String> batFours_inng1 = new ArrayList<>();
            ArrayList<String> batSixes_inng1 = new ArrayList<>();
            ArrayList<String> batOutDetails_inng1 = new ArrayList<>();
            ArrayList<String> batOutByFielder_inng1 = new ArrayList<>();
            ArrayList<String> batOutByFielder2_inng1 = new ArrayList<>();
            ArrayList<String> batOutByBowler_inng1 = new ArrayList<>();

            //Pship
            ArrayList<String> pshipPartner1_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2_inng1 = new ArrayList<>();
            ArrayList<String> pshipRuns_inng1 = new ArrayList<>();
            ArrayList<String> pshipBalls_inng1 = new ArrayList<>();
            ArrayList<String> pshipOutDetails_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner1Runs_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2Runs_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner1Balls_inng1 = new ArrayList<>();
            ArrayList<String> pshipPartner2Balls_inng1 = new ArrayList<>();
            ArrayList<String> batsmanRuns_inng1 = new ArrayList<>();
            ArrayList<String> batsmanBalls_inng1 = new ArrayList<>();

            // Live first-innings batting is skipped entirely when its string is empty, which also
            // skips the partnership fields stored in the same string.
            if (!cMatch_battingData.equals("")) {

                if (cMatch_battingData.split("`").length > 0) {

                    Collections.addAll(batPID_inng1, cMatch_battingData.split("`")[0].split(","));
                    Collections.addAll(batRuns_inng1, cMatch_battingData.split("`")[1].split(","));
                    Collections.addAll(batBalls_inng1, cMatch_battingData.split("`")[2].split(","));
                    Collections.addAll(batSR_inng1, cMatch_battingData.split("`")[3].split(","));
                    Collections.addAll(batFours_inng1, cMatch_battingData.split("`")[4].split(","));
                    Collections.addAll(batSixes_inng1, cMatch_battingData.split("`")[5].split(","));
                    Collections.addAll(batOutDetails_inng1, cMatch_battingData.split("`")[6].split(","));
                    Collections.addAll(batOutByFielder_inng1, cMatch_battingData.split("`")[7].split(","));
                    Collections.addAll(batOutByFielder2_inng1, cMatch_battingData.split("`")[8].split(","));
                    Collections.addAll(batOutByBowler_inng1, cMatch_battingData.split("`")[9].split(","));

                    for (int j = 0; j < batPID_inng1.size(); j++) {

                        if (!batPID_inng1.get(j).equals("")) {

                            BattingMatchId_arrList.add(cMatch_matchId);
                            BattingInng_arrList.add("1st");
                            BattingUniqueID_arrList.add(inProgress_BatUniqueID + "");
                            BattingPID_arrList.add(batPID_inng1.get(j));

                            BatsmenRuns_arrList.add(batRuns_inng1.get(j));
                            BatsmenBallsF_arrList.add(batBalls_inng1.get(j));
                            // Live records keep the stored strike rate instead of recomputing it.
                            BatsmenSR_arrList.add(batSR_inng1.get(j));
                            Batsmen4s_arrList.add(batFours_inng1.get(j));
                            Batsmen6s_arrList.add(batSixes_inng1.get(j));
                            BatsmenOutDetails_arrList.add(batOutDetails_inng1.get(j));
                            BatsmenOut_byFielder_arrList.add(batOutByFielder_inng1.get(j));
                            BatsmenOut_byFielder2_arrList.add(batOutByFielder2_inng1.get(j));
                            BatsmenOut_byBowler_arrList.add(batOutByBowler_inng1.get(j));

                            inProgress_BatUniqueID++;
                        }
                    }

                    // In the live batting string, fields 16 to 24 are partnership lists in the
                    // same order as the completed partnership string. Fields 25 and 26 hold runs
                    // and balls lists indexed like the batsman ids. Fields 10 to 15 are not read
                    // here.
                    Collections.addAll(pshipPartner1_inng1, cMatch_battingData.split("`")[16].split(","));
                    Collections.addAll(pshipPartner2_inng1, cMatch_battingData.split("`")[17].split(","));
                    Collections.addAll(pshipRuns_inng1, cMatch_battingData.split("`")[18].split(","));
                    Collections.addAll(pshipBalls_inng1, cMatch_battingData.split("`")[19].split(","));
                    Collections.addAll(pshipOutDetails_inng1, cMatch_battingData.split("`")[20].split(","));
                    Collections.addAll(pshipPartner1Runs_inng1, cMatch_battingData.split("`")[21].split(","));
                    Collections.addAll(pshipPartner2Runs_inng1, cMatch_battingData.split("`")[22].split(","));
                    Collections.addAll(pshipPartner1Balls_inng1, cMatch_battingData.split("`")[23].split(","));
                    Collections.addAll(pshipPartner2Balls_inng1, cMatch_battingData.split("`")[24].split(","));
                    Collections.addAll(batsmanRuns_inng1, cMatch_battingData.split("`")[25].split(","));
                    Collections.addAll(batsmanBalls_inng1, cMatch_battingData.split("`")[26].split(","));

                    int w = 1;
                    for (int j = 0; j < pshipPartner1_inng1.size(); j++) {

                        if (!pshipPartner1_inng1.get(j).equals("")) {

                            PshipMatchId_arrList.add(cMatch_matchId);
                            PshipInng_arrList.add("1st");
                            PshipUniqueID_arrList.add(inProgress_PshipUniqueID + "");

                            if (w == 1) {
                                PshipForWkt_arrList.add("1st");
                            } else if (w == 2) {
                                PshipForWkt_arrList.add("2nd");
                            } else if (w == 3) {
                                PshipForWkt_arrList.add("3rd");
                            } else {
                                PshipForWkt_arrList.add(w + "th");
                            }

                            PshipPartners1_arrList.add(pshipPartner1_inng1.get(j));
                            PshipPartners2_arrList.add(pshipPartner2_inng1.get(j));
                            PartnershipRuns_arrList.add(pshipRuns_inng1.get(j));
                            PartnershipBalls_arrList.add(pshipBalls_inng1.get(j));
                            PartnershipOutDetails_arrList.add(pshipOutDetails_inng1.get(j));

                            PshipPartners1_runs_arrList.add(pshipPartner1Runs_inng1.get(j));
                            PshipPartners2_runs_arrList.add(pshipPartner2Runs_inng1.get(j));
                            PshipPartners1_balls_arrList.add(pshipPartner1Balls_inng1.get(j));
                            PshipPartners2_balls_arrList.add(pshipPartner2Balls_inng1.get(j));

                            inProgress_PshipUniqueID++;
                            w++;
                        }
                    }

                    //Current unbroken partnership
                    if (cMatch_curInning.equals("1st")) {

                        // The unbroken stand comes from the innings' string and int data. Comma
                        // field 8 of the string data is the innings status, fields 13 and 14 are
                        // the two batsmen's ids, and int fields 5 and 6 are the partnership's runs
                        // and balls so far.
                        String cMatch_string_data = TournamentActivity_Cricket.live_FI_stringArr_data.get(i);
                        String cMatch_int_data = TournamentActivity_Cricket.live_FI_intArr_data.get(i);

                        String cMatch_inningStatus = cMatch_string_data.split(",")[8];
                        String cMatch_p1Id = cMatch_string_data.split(",")[13];
                        String cMatch_p2Id = cMatch_string_data.split(",")[14];

                        int cMatch_pshipRuns = Integer.parseInt(cMatch_int_data.split(",")[5]);
                        int cMatch_pshipBalls = Integer.parseInt(cMatch_int_data.split(",")[6]);

                        // The record is added only while the innings is not "completed", both
                        // batsman ids are set rather than "-", and both ids appear in this
                        // innings' batting list.
                        if (!cMatch_inningStatus.equals("completed")) {

                            if (!cMatch_p1Id.equals("-") && !cMatch_p2Id.equals("-")) {

                                int inning_p1 = batPID_inng1.indexOf(cMatch_p1Id);
                                int inning_p2 = batPID_inng1.indexOf(cMatch_p2Id);

                                // w continues from the partnerships just written, so the unbroken
                                // stand gets the next wicket label; after three finished stands it
                                // is "4th".
                                if (inning_p1 > -1 && inning_p2 > -1) {

                                    PshipMatchId_arrList.add(cMatch_matchId);
                                    PshipInng_arrList.add(cMatch_curInning);
                                    PshipUniqueID_arrList.add(inProgress_PshipUniqueID + "");
                                    if (w == 1) {
                                        PshipForWkt_arrList.add("1st");
                                    } else if (w == 2) {
                                        PshipForWkt_arrList.add("2nd");
                                    } else if (w == 3) {
                                        PshipForWkt_arrList.add("3rd");
                                    } else {
                                        PshipForWkt_arrList.add(w + "th");
                                    }

                                    PshipPartners1_arrList.add(cMatch_p1Id);
                                    PshipPartners2_arrList.add(cMatch_p2Id);
                                    PartnershipRuns_arrList.add(cMatch_pshipRuns + "");
                                    PartnershipBalls_arrList.add(cMatch_pshipBalls + "");
                                    PartnershipOutDetails_arrList.add("not out");

                                    // Each partner's runs and balls come from fields 25 and 26 at
                                    // that batsman's position in the batting id list, which is why
                                    // both indexes had to be found.
                                    PshipPartners1_runs_arrList.add(batsmanRuns_inng1.get(inning_p1));
                                    PshipPartners2_runs_arrList.add(batsmanRuns_inng1.get(inning_p2));
                                    PshipPartners1_balls_arrList.add(batsmanBalls_inng1.get(inning_p1));
                                    PshipPartners2_balls_arrList.add(batsmanBalls_inng1.get(inning_p2));
                                    inProgress_PshipUniqueID++;
                                }
                            }
                        }
                    }
                }
            }

            //Bowling Data
            ArrayList<String> bowlPID_inng1 = new ArrayList<>();
            ArrayList<String> bowlOvers_inng1 = new ArrayList<>();
            ArrayList<String> bowlMaiden_inng1 = new ArrayList<>();
            ArrayList<String> bowlRuns_inng1 = new ArrayList<>();
            ArrayList<String> bowlWickets_inng1 = new ArrayList<>();
            ArrayList<String> bowlEconomy_inng1 = new ArrayList<>();
            ArrayList<String> bowlDots_inng1 = new ArrayList<>();
            ArrayList<String> bowlFours_inng1 = new ArrayList<>();
            ArrayList<String> bowlSixes_inng1 = new ArrayList<>();
            ArrayList<String> bowlWides_inng1 = new ArrayList<>();
            ArrayList<String> bowlNoBalls_inng1 = new ArrayList<>();

            if (!cMatch_BowlingData.equals("")) {

                if (cMatch_BowlingData.split("`").length > 0) {

                    Collections.addAll(bowlPID_inng1, cMatch_BowlingData.split("`")[0].split(","));
                    Collections.addAll(bowlOvers_inng1, cMatch_BowlingData.split("`")[1].split(","));
                    Collections.addAll(bowlMaiden_inng1, cMatch_BowlingData.split("`")[2].split(","));
                    Collections.addAll(bowlRuns_inng1, cMatch_BowlingData.split("`")[3].split(","));
                    Collections.addAll(bowlWickets_inng1, cMatch_BowlingData.split("`")[4].split(","));
                    Collections.addAll(bowlEconomy_inng1, cMatch_BowlingData.split("`")[5].split(","));
                    Collections.addAll(bowlDots_inng1, cMatch_BowlingData.split("`")[6].split(","));
                    Collections.addAll(bowlFours_inng1, cMatch_BowlingData.split("`")[7].split(","));
                    Collections.addAll(bowlSixes_inng1, cMatch_BowlingData.split("`")[8].split(","));
                    // Live bowling strings keep fields 0 to 8 in the completed layout, but wides
                    // and no-balls sit at fields 16 and 17.
                    Collections.addAll(bowlWides_inng1, cMatch_BowlingData.split("`")[16].split(","));
                    Collections.addAll(bowlNoBalls_inng1, cMatch_BowlingData.split("`")[17].split(","));

                    for (int j = 0; j < bowlPID_inng1.size(); j++) {
                        if (!bowlPID_inng1.get(j).equals("")) {

                            BowlingMatchId_arrList.add(cMatch_matchId);
                            BowlingInng_arrList.add("1st");
                            BowlingUniqueID_arrList.add(inProgress_BowlingUniqueID + "");

                            BowlingPID_arrList.add(bowlPID_inng1.get(j));
                            BowlerOvers_arrList.add(bowlOvers_inng1.get(j));
                            BowlerMaiden_arrList.add(bowlMaiden_inng1.get(j));
                            BowlerRuns_arrList.add(bowlRuns_inng1.get(j));
                            BowlerWickets_arrList.add(bowlWickets_inng1.get(j));

                            BowlerDot_arrList.add(bowlDots_inng1.get(j));
                            Bowler4s_arrList.add(bowlFours_inng1.get(j));
                            Bowler6s_arrList.add(bowlSixes_inng1.get(j));
                            BowlerEconomy_arrList.add(bowlEconomy_inng1.get(j));
                            BowlerExtrasWide_arrList.add(bowlWides_inng1.get(j));
                            BowlerExtrasNoBall_arrList.add(bowlNoBalls_inng1.get(j));
                            inProgress_BowlingUniqueID++;
                        }
                    }

                    //fastest
                    String[] cMatch_fastestData = cMatch_BowlingData.split("`")[14].split(",");
                    // Live fastest-score entries come from field 14 of the bowling string, in the
                    // same colon layout. The shared counter is copied forward after each entry, so
                    // the next innings or match continues the sequence.
                    int liveFastestUniqueID = fastestUniqueID;
                    for (int j = 0; j < cMatch_fastestData.length; j++) {

                        if (!cMatch_fastestData[j].equals("")) {

                            fastestUniqueID_arrList.add(liveFastestUniqueID + "");
                            fastest30s50s100s_matchId_arrList.add(cMatch_matchId);
                            fastest30s50s100s_inng_arrList.add("1st");
                            fastest30s50s100s_pid_arrList.add(cMatch_fastestData[j].split(":")[0]);

                            fastest30s50s100s_runs_arrList.add(cMatch_fastestData[j].split(":")[1]);
                            fastest30s50s100s_balls_arrList.add(cMatch_fastestData[j].split(":")[2]);
                            fastest30s50s100s_fours_arrList.add(cMatch_fastestData[j].split(":")[3]);
                            fastest30s50s100s_sixes_arrList.add(cMatch_fastestData[j].split(":")[4]);
                            liveFastestUniqueID++;
                            fastestUniqueID = liveFastestUniqueID;
                        }
                    }
                }
            }

            //Second innings
            ArrayList<String> allPlayer_TeamId2_arrList = new ArrayList<>();
            // For the second innings of a live match, the playing eleven of the other team and the
            // SI batting and bowling strings are used. Those strings may be empty, and each parse
            // below is guarded by an empty check.
            Collections.addAll(allPlayer_TeamId2_arrList, TournamentActivity_Cricket.getTeamPlaying11(cMatch_TeamId2).split("`"));

            cMatch_battingData = TournamentActivity_Cricket.live_SI_battingArr_data.get(i);
            cMatch_BowlingData = TournamentActivity_Cricket.live_SI_bowlingArr_data.get(i);

            //Batting
            ArrayList<String> batPID_inng2 = new ArrayList<>();
            ArrayList<String> batRuns_inng2 = new ArrayList<>();
            ArrayList<String> batBalls_inng2 = new ArrayList<>();
            ArrayList<String> batSR_inng2 = new ArrayList<>();
            ArrayList<String> batFours_inng2 = new ArrayList<>();
            ArrayList<String> batSixes_inng2 = new ArrayList<>();
            ArrayList<String> batOutDetails_inng2 = new ArrayList<>();
            ArrayList<String> batOutByFielder_inng2 = new ArrayList<>();
            ArrayList<String> batOutByFielder2_inng2 = new ArrayList<>();
            ArrayList<String> batOutByBowler_inng2 = new ArrayList<>();

            //Pship
            ArrayList<String> pshipPartner1_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2_inng2 = new ArrayList<>();
            ArrayList<String> pshipRuns_inng2 = new ArrayList<>();
            ArrayList<String> pshipBalls_inng2 = new ArrayList<>();
            ArrayList<String> pshipOutDetails_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner1Runs_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2Runs_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner1Balls_inng2 = new ArrayList<>();
            ArrayList<String> pshipPartner2Balls_inng2 = new ArrayList<>();
            ArrayList<String> batsmanRuns_inng2 = new ArrayList<>();
            ArrayList<String> batsmanBalls_inng2 = new ArrayList<>();

            // Uses the same ten batting fields, plus partnership fields 16 to 26, as the live
            // first innings.
            if (!cMatch_battingData.equals("") && cMatch_battingData.split("`").length > 0) {

                Collections.addAll(batPID_inng2, cMatch_battingData.split("`")[0].split(","));
                Collections.addAll(batRuns_inng2, cMatch_battingData.split("`")[1].split(","));
                Collections.addAll(batBalls_inng2, cMatch_battingData.split("`")[2].split(","));
                Collections.addAll(batSR_inng2, cMatch_battingData.split("`")[3].split(","));
                Collections.addAll(batFours_inng2, cMatch_battingData.split("`")[4].split(","));
                Collections.addAll(batSixes_inng2, cMatch_battingData.split("`")[5].split(","));
                Collections.addAll(batOutDetails_inng2, cMatch_battingData.split("`")[6].split(","));
                Collections.addAll(batOutByFielder_inng2, cMatch_battingData.split("`")[7].split(","));
                Collections.addAll(batOutByFielder2_inng2, cMatch_battingData.split("`")[8].split(","));
                Collections.addAll(batOutByBowler_inng2, cMatch_battingData.split("`")[9].split(","));

                for (int j = 0; j < batPID_inng2.size(); j++) {

                    if (!batPID_inng2.get(j).equals("")) {

                        BattingMatchId_arrList.add(cMatch_matchId);
                        BattingInng_arrList.add("2nd");
                        BattingUniqueID_arrList.add(inProgress_BatUniqueID + "");
                        BattingPID_arrList.add(batPID_inng2.get(j));

                        BatsmenRuns_arrList.add(batRuns_inng2.get(j));
                        BatsmenBallsF_arrList.add(batBalls_inng2.get(j));
                        BatsmenSR_arrList.add(batSR_inng2.get(j));
                        Batsmen4s_arrList.add(batFours_inng2.get(j));
                        Batsmen6s_arrList.add(batSixes_inng2.get(j));
                        BatsmenOutDetails_arrList.add(batOutDetails_inng2.get(j));
                        BatsmenOut_byFielder_arrList.add(batOutByFielder_inng2.get(j));
                        BatsmenOut_byFielder2_arrList.add(batOutByFielder2_inng2.get(j));
                        BatsmenOut_byBowler_arrList.add(batOutByBowler_inng2.get(j));

                        inProgress_BatUniqueID++;
                    }
                }

                Collections.addAll(pshipPartner1_inng2, cMatch_battingData.split("`")[16].split(","));
                Collections.addAll(pshipPartner2_inng2, cMatch_battingData.split("`")[17].split(","));
                Collections.addAll(pshipRuns_inng2, cMatch_battingData.split("`")[18].split(","));
                Collections.addAll(pshipBalls_inng2, cMatch_battingData.split("`")[19].split(","));
                Collections.addAll(pshipOutDetails_inng2, cMatch_battingData.split("`")[20].split(","));
                Collections.addAll(pshipPartner1Runs_inng2, cMatch_battingData.split("`")[21].split(","));
                Collections.addAll(pshipPartner2Runs_inng2, cMatch_battingData.split("`")[22].split(","));
                Collections.addAll(pshipPartner1Balls_inng2, cMatch_battingData.split("`")[23].split(","));
                Collections.addAll(pshipPartner2Balls_inng2, cMatch_battingData.split("`")[24].split(","));
                Collections.addAll(batsmanRuns_inng2, cMatch_battingData.split("`")[25].split(","));
                Collections.addAll(batsmanBalls_inng2, cMatch_battingData.split("`")[26].split(","));

                int w = 1;
                for (int j = 0; j < pshipPartner1_inng2.size(); j++) {

                    if (!pshipPartner1_inng2.get(j).equals("")) {

                        PshipMatchId_arrList.add(cMatch_matchId);
                        PshipInng_arrList.add("2nd");
                        PshipUniqueID_arrList.add(inProgress_PshipUniqueID + "");

                        if (w == 1) {
                            PshipForWkt_arrList.add("1st");
                        } else if (w == 2) {
                            PshipForWkt_arrList.add("2nd");
                        } else if (w == 3) {
                            PshipForWkt_arrList.add("3rd");
                        } else {
                            PshipForWkt_arrList.add(w + "th");
                        }

                        PshipPartners1_arrList.add(pshipPartner1_inng2.get(j));
                        PshipPartners2_arrList.add(pshipPartner2_inng2.get(j));
                        PartnershipRuns_arrList.add(pshipRuns_inng2.get(j));
                        PartnershipBalls_arrList.add(pshipBalls_inng2.get(j));
                        PartnershipOutDetails_arrList.add(pshipOutDetails_inng2.get(j));

                        PshipPartners1_runs_arrList.add(pshipPartner1Runs_inng2.get(j));
                        PshipPartners2_runs_arrList.add(pshipPartner2Runs_inng2.get(j));
                        PshipPartners1_balls_arrList.add(pshipPartner1Balls_inng2.get(j));
                        PshipPartners2_balls_arrList.add(pshipPartner2Balls_inng2.get(j));

                        inProgress_PshipUniqueID++;
                        w++;
                    }
                }

                //Current unbroken partnership
                if (cMatch_curInning.equals("2nd")) {

                    // The unbroken second-innings stand follows the same rules and field positions
                    // as the first, reading the SI string and int data.
                    String cMatch_string_data = TournamentActivity_Cricket.live_SI_stringArr_data.get(i);
                    String cMatch_int_data = TournamentActivity_Cricket.live_SI_intArr_data.get(i);

                    String cMatch_inningStatus = cMatch_string_data.split(",")[8];
                    String cMatch_p1Id = cMatch_string_data.split(",")[13];
                    String cMatch_p2Id = cMatch_string_data.split(",")[14];

                    int cMatch_pshipRuns = Integer.parseInt(cMatch_int_data.split(",")[5]);
                    int cMatch_pshipBalls = Integer.parseInt(cMatch_int_data.split(",")[6]);

                    if (!cMatch_inningStatus.equals("completed")) {

                        if (!cMatch_p1Id.equals("-") && !cMatch_p2Id.equals("-")) {

                            int inning_p1 = batPID_inng2.indexOf(cMatch_p1Id);
                            int inning_p2 = batPID_inng2.indexOf(cMatch_p2Id);

                            if (inning_p1 > -1 && inning_p2 > -1) {

                                PshipMatchId_arrList.add(cMatch_matchId);
                                PshipInng_arrList.add(cMatch_curInning);
                                PshipUniqueID_arrList.add(inProgress_PshipUniqueID + "");
                                if (w == 1) {
                                    PshipForWkt_arrList.add("1st");
                                } else if (w == 2) {
                                    PshipForWkt_arrList.add("2nd");
                                } else if (w == 3) {
                                    PshipForWkt_arrList.add("3rd");
                                } else {
                                    PshipForWkt_arrList.add(w + "th");
                                }

                                PshipPartners1_arrList.add(cMatch_p1Id);
                                PshipPartners2_arrList.add(cMatch_p2Id);
                                PartnershipRuns_arrList.add(cMatch_pshipRuns + "");
                                PartnershipBalls_arrList.add(cMatch_pshipBalls + "");
                                PartnershipOutDetails_arrList.add("not out");

                                PshipPartners1_runs_arrList.add(batsmanRuns_inng2.get(inning_p1));
                                PshipPartners2_runs_arrList.add(batsmanRuns_inng2.get(inning_p2));
                                PshipPartners1_balls_arrList.add(batsmanBalls_inng2.get(inning_p1));
                                PshipPartners2_balls_arrList.add(batsmanBalls_inng2.get(inning_p2));
                                inProgress_PshipUniqueID++;
                            }
                        }
                    }
                }
            }

            //Bowling Data
            ArrayList<String> bowlPID_inng2 = new ArrayList<>();
            ArrayList<String> bowlOvers_inng2 = new ArrayList<>();
            ArrayList<String> bowlMaiden_inng2 = new ArrayList<>();
            ArrayList<String> bowlRuns_inng2 = new ArrayList<>();
            ArrayList<String> bowlWickets_inng2 = new ArrayList<>();
            ArrayList<String> bowlEconomy_inng2 = new ArrayList<>();
            ArrayList<String> bowlDots_inng2 = new ArrayList<>();
            ArrayList<String> bowlFours_inng2 = new ArrayList<>();
            ArrayList<String> bowlSixes_inng2 = new ArrayList<>();
            ArrayList<String> bowlWides_inng2 = new ArrayList<>();
            ArrayList<String> bowlNoBalls_inng2 = new ArrayList<>();

            // Second-innings live bowling uses the same layout: wides and no-balls at fields 16
            // and 17, fastest entries at field 14.
            if (!cMatch_BowlingData.equals("") && cMatch_BowlingData.split("`").length > 0) {

                Collections.addAll(bowlPID_inng2, cMatch_BowlingData.split("`")[0].split(","));
                Collections.addAll(bowlOvers_inng2, cMatch_BowlingData.split("`")[1].split(","));
                Collections.addAll(bowlMaiden_inng2, cMatch_BowlingData.split("`")[2].split(","));
                Collections.addAll(bowlRuns_inng2, cMatch_BowlingData.split("`")[3].split(","));
                Collections.addAll(bowlWickets_inng2, cMatch_BowlingData.split("`")[4].split(","));
                Collections.addAll(bowlEconomy_inng2, cMatch_BowlingData.split("`")[5].split(","));
                Collections.addAll(bowlDots_inng2, cMatch_BowlingData.split("`")[6].split(","));
                Collections.addAll(bowlFours_inng2, cMatch_BowlingData.split("`")[7].split(","));
                Collections.addAll(bowlSixes_inng2, cMatch_BowlingData.split("`")[8].split(","));
                Collections.addAll(bowlWides_inng2, cMatch_BowlingData.split("`")[16].split(","));
                Collections.addAll(bowlNoBalls_inng2, cMatch_BowlingData.split("`")[17].split(","));

                for (int j = 0; j < bowlPID_inng2.size(); j++) {
                    if (!bowlPID_inng2.get(j).equals("")) {

                        BowlingMatchId_arrList.add(cMatch_matchId);
                        BowlingInng_arrList.add("2nd");
                        BowlingUniqueID_arrList.add(inProgress_BowlingUniqueID + "");

                        BowlingPID_arrList.add(bowlPID_inng2.get(j));
                        BowlerOvers_arrList.add(bowlOvers_inng2.get(j));
                        BowlerMaiden_arrList.add(bowlMaiden_inng2.get(j));
                        BowlerRuns_arrList.add(bowlRuns_inng2.get(j));
                        BowlerWickets_arrList.add(bowlWickets_inng2.get(j));

                        BowlerDot_arrList.add(bowlDots_inng2.get(j));
                        Bowler4s_arrList.add(bowlFours_inng2.get(j));
                        Bowler6s_arrList.add(bowlSixes_inng2.get(j));
                        BowlerEconomy_arrList.add(bowlEconomy_inng2.get(j));
                        BowlerExtrasWide_arrList.add(bowlWides_inng2.get(j));
                        BowlerExtrasNoBall_arrList.add(bowlNoBalls_inng2.get(j));
                        inProgress_BowlingUniqueID++;
                    }
                }

                //fastest
                String[] cMatch_fastestData = cMatch_BowlingData.split("`")[14].split(",");
                // Second-innings fastest entries continue from the value the first innings left in
                // fastestUniqueID.
                int liveFastestUniqueID = fastestUniqueID;
                for (int j = 0; j < cMatch_fastestData.length; j++) {

                    if (!cMatch_fastestData[j].equals("")) {

                        fastestUniqueID_arrList.add(liveFastestUniqueID + "");
                        fastest30s50s100s_matchId_arrList.add(cMatch_matchId);
                        fastest30s50s100s_inng_arrList.add("2nd");
                        fastest30s50s100s_pid_arrList.add(cMatch_fastestData[j].split(":")[0]);

                        fastest30s50s100s_runs_arrList.add(cMatch_fastestData[j].split(":")[1]);
                        fastest30s50s100s_balls_arrList.add(cMatch_fastestData[j].split(":")[2]);
                        fastest30s50s100s_fours_arrList.add(cMatch_fastestData[j].split(":")[3]);
                        fastest30s50s100s_sixes_arrList.add(cMatch_fastestData[j].split(":")[4]);
                        liveFastestUniqueID++;
                        fastestUniqueID = liveFastestUniqueID;
                    }
                }
            }

            //Players of both teams; new players get empty career entries
            ArrayList<String> allPlayer_arrList = new ArrayList<>();
            // Live matches earn no points, so career rows are created here directly from the
            // playing elevens. Second-team ids already in the first team are left out, so the list
            // holds each player once.
            for (int j = 0; j < allPlayer_TeamId1_arrList.size(); j++) {
                if (!allPlayer_TeamId1_arrList.get(j).equals("")) {
                    allPlayer_arrList.add(allPlayer_TeamId1_arrList.get(j));
                }
            }
            for (int j = 0; j < allPlayer_TeamId2_arrList.size(); j++) {
                if (!allPlayer_TeamId2_arrList.get(j).equals("") && allPlayer_TeamId1_arrList.indexOf(allPlayer_TeamId2_arrList.get(j)) == -1) {
                    allPlayer_arrList.add(allPlayer_TeamId2_arrList.get(j));
                }
            }

            // A row is added only for ids not yet in playerId_careerList, so players from earlier
            // matches keep their totals.
            for (int j = 0; j < allPlayer_arrList.size(); j++) {
                if (playerId_careerList.indexOf(allPlayer_arrList.get(j)) == -1) {
                    addCareerPlayer(allPlayer_arrList.get(j));
                }
            }

            //Match and innings counts
            for (int j = 0; j < allPlayer_TeamId1_arrList.size(); j++) {
                // Match and innings counts follow the same rules as for completed matches. A live
                // innings in progress already counts as an innings for any player listed in it.
                if (!allPlayer_TeamId1_arrList.get(j).equals("")) {
                    String playerId = allPlayer_TeamId1_arrList.get(j);
                    int player_index = playerId_careerList.indexOf(playerId);
                    if (player_index > -1) {
                        playerMatchCount_careerList.set(player_index, "" + (Integer.parseInt(playerMatchCount_careerList.get(player_index)) + 1));
                        if (batPID_inng1.indexOf(playerId) > -1) {
                            batsmen_innings_careerList.set(player_index, "" + (Integer.parseInt(batsmen_innings_careerList.get(player_index)) + 1));
                        }
                        if (bowlPID_inng2.indexOf(playerId) > -1) {
                            bowler_innings_careerList.set(player_index, "" + (Integer.parseInt(bowler_innings_careerList.get(player_index)) + 1));
                        }
                    }
                }
            }
            for (int j = 0; j < allPlayer_TeamId2_arrList.size(); j++) {
                if (!allPlayer_TeamId2_arrList.get(j).equals("")) {
                    String playerId = allPlayer_TeamId2_arrList.get(j);
                    if (allPlayer_TeamId1_arrList.indexOf(playerId) == -1) {
                        int player_index = playerId_careerList.indexOf(playerId);
                        if (player_index > -1) {
                            playerMatchCount_careerList.set(player_index, "" + (Integer.parseInt(playerMatchCount_careerList.get(player_index)) + 1));
                        }
                    }
                    int player_index = playerId_careerList.indexOf(playerId);
                    if (player_index > -1) {
                        if (batPID_inng2.indexOf(playerId) > -1) {
                            batsmen_innings_careerList.set(player_index, "" + (Integer.parseInt(batsmen_innings_careerList.get(player_index)) + 1));
                        }
                        if (bowlPID_inng1.indexOf(playerId) > -1) {
                            bowler_innings_careerList.set(player_index, "" + (Integer.parseInt(bowler_innings_careerList.get(player_index)) + 1));
                        }
                    }
                }
            }
        }

        // Career totals can only be built at this point, after both loops have written every
        // record and created every career row that retrivePlayerCareerData looks up.
        retrivePlayerCareerData();
    }

    /**
     * Gives a new player a career row: playerId_careerList gets the id and every career list gets
     * exactly one starting value, in the same order, so a player's stats all sit at the same index.
     * Adding or removing a career list means changing this method too.
     */
    private static void addCareerPlayer(String playerId) {
        playerId_careerList.add(playerId);
        playerMatchCount_careerList.add("0");
        playerPOM_careerList.add("0");
        batsmen_innings_careerList.add("0");
        batsmen_Runs_careerList.add("0");
        batsmen_BallsFaced_careerList.add("0");
        batsmen_NOTOUT_careerList.add("0");
        batsmen_FOURS_careerList.add("0");
        batsmen_SIX_careerList.add("0");
        batsmen_Highest_careerList.add("0");
        batsmen_AVG_careerList.add("0");
        batsmen_StrikeRate_careerList.add("0");
        batsmen_15s_careerList.add("0");
        batsmen_30s_careerList.add("0");
        batsmen_50s_careerList.add("0");
        batsmen_100s_careerList.add("0");
        batsmen_Duck_careerList.add("0");
        bowler_Wkts_careerList.add("0");
        bowler_innings_careerList.add("0");
        bowler_RunsGiven_careerList.add("0");
        bowler_balls_careerList.add("0");
        bowler_maiden_careerList.add("0");
        // BBI starts at "0/0", so the slash split in retrivePlayerCareerData finds two numbers for
        // a new player.
        bowler_BBI_careerList.add("0/0");
        bowler_AVG_careerList.add("0");
        // Econ starts at "0" because it first collects overs; a player who never bowls keeps 0 and
        // gets "0.00" at the end.
        bowler_SR_careerList.add("0.00");
        bowler_Econ_careerList.add("0");
        bowler_2W_careerList.add("0");
        bowler_3W_careerList.add("0");
        bowler_4W_careerList.add("0");
        bowler_5W_careerList.add("0");
        bowler_noballs_careerList.add("0");
        bowler_wides_careerList.add("0");
        bowler_dots_careerList.add("0");
        bowler_fours_careerList.add("0");
        bowler_sixes_careerList.add("0");
        fielder_Catch_careerList.add("0");
        fielder_Stump_careerList.add("0");
        fielder_RunOuts_careerList.add("0");
        fielder_AssistRunOuts_careerList.add("0");
        winMatchCount_careerList.add("0");
        lossMatchCount_careerList.add("0");
        tieMatchCount_careerList.add("0");
        asCaptainMatchCount_careerList.add("0");
        tossWinCount_careerList.add("0");
        winsAsCaptain_careerList.add("0");
        lossAsCaptain_careerList.add("0");
        tieAsCaptain_careerList.add("0");
    }

    /**
     * Folds the flat record lists into the career lists in order. First come batting sums and best
     * score, then batting average and strike rate for every player. Next come bowling sums, hauls
     * and best figures, then economy, bowling average and strike rate, and finally fielding
     * counts. Records whose player has no career row are skipped. Values are added onto the
     * current ones, so this relies on retriveAll_InningsData having just reset and filled the
     * lists.
     */
    public void retrivePlayerCareerData() {

        // Batting pass: one record at a time, found by player id; records for players without a
        // career row are ignored.
        for (int i = 0; i < BattingPID_arrList.size(); i++) {
            int j = playerId_careerList.indexOf(BattingPID_arrList.get(i));
            if (j > -1) {
                //player exists in the careerlist

                String outDetails = BatsmenOutDetails_arrList.get(i);
                // Not-out innings are counted so that the average divides only by dismissals.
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
                // A duck is zero runs while out, the same rule used for match points.
                if (runs == 0 && !outDetails.equals("not out")) {
                    //duck
                    val = Integer.parseInt(batsmen_Duck_careerList.get(j)) + 1;
                    batsmen_Duck_careerList.set(j, val + "");
                }
                // Milestone counts are exclusive: 15-29 is a 15, 30-49 a 30, 50-99 a 50, and 100
                // or more a 100, so a century does not also count as a fifty.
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

                // Highest is stored as "runs" or "runs *". Splitting on the space leaves the
                // number in a[0], and a second part means the best score was not out.
                String highest = batsmen_Highest_careerList.get(j);
                String a[] = highest.split(" ");
                int highestScoreVal = Integer.parseInt(a[0]);


                // A higher score replaces the best, with "*" when not out; an equal score only
                // adds the star. For example, best "45" followed by 45 not out becomes "45 *",
                // while best "45 *" followed by 45 out stays "45 *".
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

        // The "#.##" pattern with minimum and maximum of two fraction digits prints exactly two
        // decimals, so 45 becomes "45.00" and 8.1818 becomes "8.18".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        // Batting average and strike rate are recomputed for every career row, including players
        // with no batting records.
        for (int i = 0; i < playerId_careerList.size(); i++) {
            //update batting average and strike rate
            int Innings = Integer.parseInt(batsmen_innings_careerList.get(i));
            int NotOut = Integer.parseInt(batsmen_NOTOUT_careerList.get(i));//not out
            int total_runs = Integer.parseInt(batsmen_Runs_careerList.get(i));
            int total_BallsFaced = Integer.parseInt(batsmen_BallsFaced_careerList.get(i));
            float batting_avg=0;
            // The average divides runs by innings minus not outs. For example, 90 runs in 3
            // innings with 1 not out gives 90 / 2 = "45.00". With no dismissals the average is set
            // to "0.00".
            if((Innings-NotOut)>0){
                batting_avg = (float) total_runs / (Innings - NotOut);
                batsmen_AVG_careerList.set(i,""+decimalFormat.format(batting_avg));
            }else {


                batsmen_AVG_careerList.set(i,"0.00");
            }

            //batsman stike rate
            float strikeRate=0;
            // Strike rate is career runs per 100 balls: 150 runs off 120 balls gives 15000 / 120 =
            // "125.00". Zero balls skips the division and formats 0.
            if(total_BallsFaced >0){
                strikeRate = (float) (total_runs*100) /total_BallsFaced;
            }
            batsmen_StrikeRate_careerList.set(i,""+decimalFormat.format(strikeRate));

        }

        // Bowling records are summed per player, and each record's overs are converted with its
        // own match's balls per over.
        for (int i = 0; i < BowlingPID_arrList.size(); i++) {
            int j = playerId_careerList.indexOf(BowlingPID_arrList.get(i));
            if (j > -1) {
                //player exists in the careerlist
                int balls_per_over=6;
                // Balls per over comes from the completed match with this id, or else the live
                // one; if neither has it, it stays 6.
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
                // String.split takes a regular expression, so the dot is escaped; a bare "." would
                // match every character and leave no parts.
                String bowlerOvers[] = BowlerOvers_arrList.get(i).split("\\.");

                // With 6 balls per over, "4" gives 24 balls and "3.4" gives 3 × 6 + 4 = 22. The
                // part after the dot is read as extra balls, not as a decimal fraction.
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
                // bowler_balls_careerList holds the total balls, which later feeds the bowling
                // strike rate.
                bowler_balls_careerList.set(j, "" + val);

                //MAIDENS
                val = Integer.parseInt(bowler_maiden_careerList.get(j)) + Integer.parseInt(BowlerMaiden_arrList.get(i));
                bowler_maiden_careerList.set(j, "" + val);

                //Economy: add the overs, each with its match's balls per over, and divide later
                float econ = Float.parseFloat(bowler_Econ_careerList.get(j)) + (float) bowlerBalls / balls_per_over;
                // Adds this record's overs as a float: 22 balls at 6 per over add 3.6667, and 30
                // runs over that total later gives "8.18". Summing real overs keeps matches with
                // different over lengths correct when runs are divided by the total at the end.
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
                    // This branch and those below are exclusive: exactly 2, exactly 3, exactly 4,
                    // and 5 or more wickets each have their own count.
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

                // Best figures are "wickets/runs". More wickets always win, and equal wickets win
                // only with fewer runs. For example, from best "3/25", 3 for 20 gives "3/20", 2
                // for 5 changes nothing, and 4 for 40 gives "4/40".
                String x[] = bbi.split("/");
                int w1 = Integer.parseInt(x[0]);
                int r1 = Integer.parseInt(x[1]);

                // A wicketless spell never replaces "0/0", since its runs cannot be below 0.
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

        // Final bowling figures for every career row, computed after all records are summed.
        for (int i = 0; i < playerId_careerList.size(); i++) {
            //update bowling economy, avg, sr related stats
            int balls = Integer.parseInt(bowler_balls_careerList.get(i));
            int runs = Integer.parseInt(bowler_RunsGiven_careerList.get(i));

            // A positive overs total means at least one ball was recorded. Otherwise the economy
            // is set to "0.00" and no division happens.
            if (Float.parseFloat(bowler_Econ_careerList.get(i)) > 0){
                // Total runs over the summed overs. For example, 10 runs off 1 over and 20 off 4
                // overs give "6.00". Players who never bowled get "0.00".
                float eco = runs / Float.parseFloat(bowler_Econ_careerList.get(i));
                bowler_Econ_careerList.set(i,""+decimalFormat.format(eco));
            }else{
                bowler_Econ_careerList.set(i,"0.00");
            }

            int wickets = Integer.parseInt(bowler_Wkts_careerList.get(i));

            // With wickets, the average is runs per wicket and the strike rate is balls per
            // wicket: 60 runs and 48 balls for 4 wickets give "15.00" and "12.00". With no
            // wickets, both are "0.00".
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
            // Fielding career counts come from all batting records, completed and live, one
            // dismissal at a time. A catch in a live innings is therefore counted here even though
            // live matches earn no fielding points.
            String OutDetails = BatsmenOutDetails_arrList.get(i);
            String fielder = BatsmenOut_byFielder_arrList.get(i);
            String fielder2 = BatsmenOut_byFielder2_arrList.get(i);
            String batsmen_out_by_bowler = BatsmenOut_byBowler_arrList.get(i);

            // A catch by a fielder credits the first fielder column; an id without a career row is
            // skipped by the index check.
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
                // Caught and bowled credits the catch to the bowler column, matching the
                // match-points rule.
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_Catch_careerList.get(j)) + 1;
                    fielder_Catch_careerList.set(j, val + "");
                }

            } else if (OutDetails.equals("st")) {
                //stumps
                //find index of fielder

                int j=playerId_careerList.indexOf(fielder);
                // A stumping credits the first fielder column.
                if(j>-1){
                    //player exitst
                    int val = Integer.parseInt(fielder_Stump_careerList.get(j)) + 1;
                    fielder_Stump_careerList.set(j, val + "");
                }
            } else if (OutDetails.equals("run out")) {
                //direct hit run out

                int j=playerId_careerList.indexOf(fielder);
                // A run out credits the first fielder, and the assist below credits the second
                // fielder column on its own, so either can be counted without the other.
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

    /**
     * Builds a fresh adapter with the five record tabs, attaches it, and returns to tabIndex; it
     * runs from onPostExecute once the lists are full.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The task can finish after the fragment is detached, and getChildFragmentManager throws
        // when the fragment has no host, so the tabs are built only while the fragment is
        // attached.
        if (getActivity() != null && isAdded()) {
            Adapter adapter = new Adapter(getChildFragmentManager());


            // Tab order here is the page order, so tabIndex refers to these positions; the newline
            // in each title splits the tab label over two lines.
            adapter.addFragment(new RecordsBattingFragment(), "Batting\nRecords");
            adapter.addFragment(new RecordsBowlingFragment(), "Bowling\nRecords");
            adapter.addFragment(new RecordsFieldingKeepingFragment(), "Keeping &\nFielding Records");
            adapter.addFragment(new RecordsPartnershipsFragment(), "Partnership\nRecords");
            adapter.addFragment(new RecordsTeamsFragment(), "Teams\nRecords");
            viewPager.setAdapter(adapter);
            // Restores the tab the user was on before the rebuild, or 0 on the first run.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Pager adapter over two parallel lists. Fragments and titles are added together, so position
     * k both shows and names the same tab. Fragments are added before setAdapter, since the pager
     * reads getCount when the adapter is attached.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        /**
         * The manager passed in is the fragment's child manager, so the tab fragments live inside
         * this fragment.
         */
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet,
            // and keeps the fragment returned.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds one fragment and its title together, keeping the two lists the same length.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The TabLayout reads these titles through setupWithViewPager to label each tab.
            return mFragmentTitleList.get(position);
        }
    }
}
