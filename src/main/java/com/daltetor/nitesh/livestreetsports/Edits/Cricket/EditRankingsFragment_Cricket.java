/*
 * Builds tournament-wide cricket player rankings from the completed matches held in
 * TournamentActivity_Cricket's static lists, and shows them in four tabs. onCreateView links the
 * tab strip to the pager and calls fillDropDowns, which averages the overs per match to pick a
 * match format and, when at least one match exists, starts BackgroundTask. That task runs
 * retriveAllData off the main thread. retriveAllData turns each match's squad, batting,
 * partnership and bowling strings into scoring events, prices each event through
 * TournamentActivity_Cricket.getPoints, and sums the results into the public static per-player
 * lists. The pager gets its four ranking pages only in onPostExecute, so the pages are created
 * after those lists are complete.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.RankingsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankings.EditBatsmenRankingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankings.EditBowlerRankingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankings.EditFielderRankingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditRankings.EditPlayerOfSeriesRankingFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the ranking tabs. Each instance owns its views and its tab position, while the computed
 * totals and the chosen format live in static fields that every instance shares.
 */
public class EditRankingsFragment_Cricket extends Fragment {

    /**
     * Shown while BackgroundTask computes the rankings. It is hidden once the pager is filled, or
     * at once when there are no completed matches.
     */
    ProgressBar loader;
    TabLayout tabs;
    ViewPager viewPager;
    /**
     * Made visible only when no completed match exists, in place of the ranking pages, and hidden
     * again whenever scoring is started.
     */
    TextView tv_nomatches;

    TournamentActivity_Cricket trAct;
    MainActivity main;

    /**
     * Static, so the format chosen by fillDropDowns carries over to later fragment instances. When
     * the average overs fall outside every band, the earlier value stays; on first use that is the
     * T10 label. retriveAllData compares this string by exact equality to choose the ball and over
     * minimums, so any label set here or in fillDropDowns must match those comparisons character
     * for character.
     */
    public static String MatchFormat = "T10 (1-10 Overs)";

    /**
     * The page to reopen when the pager is rebuilt. The page listener writes it and setupViewPager
     * reads it after the adapter is set, so its values are positions in the order the pages are
     * added.
     */
    public int tabIndex = 0;

    public static RankingsRecyclerAdapter myAdapater;
    /**
     * Tournament-wide per-player results, all parallel to playerId_arrList: the entry at index k
     * of every list belongs to the player at index k there. Numbers are stored as decimal strings
     * and updated by parsing, adding and storing the result again. retriveAllData replaces every
     * list with a new empty one before each run, so totals never carry over between runs. Until
     * the first run they are null.
     */
    public static ArrayList<String> playerId_arrList, totalPoints_arrList, Bat_totalPoints_arrList, Bowl_totalPoints_arrList,
            Keeper_totalPoints_arrList, Field_totalPoints_arrList, playerPOM_arrlist,
            playerMatchCount_arrlist, playerRuns_arrlist, playerNOTOUT_arrlist, playerFOURS_arrlist, playerSIX_arrlist,
            playerWkts_arrlist, playerCatch_arrlist, playerStump_arrlist, playerRunOuts_arrlist, playerAssistRunOuts_arrlist,
            batInnings_arrlist, bowlInnings_arrlist;


    /**
     * Inflates the layout, links the tabs to the pager and starts the data flow. No adapter is set
     * here, so the pager stays empty until BackgroundTask completes, and it stays empty for good
     * when there are no matches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_view_rankings_cricket, container, false);
        // The screen contributes no items to the activity's options menu.
        setHasOptionsMenu(false);

        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabs = (TabLayout) rootView.findViewById(R.id.tablayout);
        // Linked before the pager has an adapter. TabLayout listens for adapter changes on a pager
        // it is set up with, so the tabs are rebuilt from the page titles once setupViewPager
        // attaches the adapter.
        tabs.setupWithViewPager(viewPager);
        tv_nomatches = (TextView) rootView.findViewById(R.id.tv_nomatches);
        // All four views must be looked up before fillDropDowns runs, because that method and the
        // task it starts change their visibility straight away.
        loader = (ProgressBar) rootView.findViewById(R.id.loader);

        // Keeps tabIndex in step with the page the user is on, so a rebuilt pager can reopen the
        // same tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the leftmost visible page. When a swipe
                // settles, that is the selected page. During a swipe toward a lower page it
                // already holds the lower index. onPageSelected and onPageScrollStateChanged are
                // left empty, so this is the only place that tracks the tab.
                tabIndex = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Must come after the view lookups and the listener setup, because the method reads and
        // changes those views, and may start the background work that later fills the pager.
        fillDropDowns();

        return rootView;
    }

    /**
     * Creates the four ranking pages and attaches them to the pager. It is called from
     * onPostExecute, after retriveAllData has rebuilt the static lists, so the pages are created
     * only once the data is complete.
     */
    private void setupViewPager(ViewPager viewPager) {

        // The task can finish after the fragment has left its activity. getChildFragmentManager
        // needs an attached fragment, so in that case the pager is left without pages instead of
        // creating any.
        if (getActivity() != null && isAdded()) {
            Adapter adapter = null;
            // The child fragment manager is used because the pages are nested inside this
            // fragment, so their lifecycle follows this fragment rather than the activity.
            adapter = new Adapter(getChildFragmentManager());

            // The order of these calls fixes the tab order and the meaning of tabIndex: 0 is
            // Player of the Series, 1 Best Batsmen, 2 Best Bowler and 3 Best Fielder. The newline
            // in each title gives a two-line tab label.
            adapter.addFragment(new EditPlayerOfSeriesRankingFragment(), "Player of\nthe Series");
            adapter.addFragment(new EditBatsmenRankingFragment(), "Best\nBatsmen");
            adapter.addFragment(new EditBowlerRankingFragment(), "Best\nBowler");
            adapter.addFragment(new EditFielderRankingFragment(), "Best\nFielder");

            viewPager.setAdapter(adapter);
            // Reopens the last tab the user was on. With the default tabIndex of 0 it opens the
            // Player of the Series page.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Pager adapter backed by two lists that addFragment keeps in step, so page position k has
     * fragment k and title k. Every page instance is created before the adapter is attached, and
     * getItem hands back that same instance instead of building a new one.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount. Any other position would throw
            // from the list lookup.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of addFragment calls made before the adapter was
            // attached; here that is four.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // Both entries are added in one call so that the fragment list and the title list
            // always have the same length, which getItem, getCount and getPageTitle depend on.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip uses this text as the tab label, including the embedded newline.
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Runs the scoring on a worker thread. Only onPreExecute and onPostExecute, which run on the
     * main thread, touch the views. It is an inner class so it can reach this fragment's views and
     * methods directly.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The pager is hidden and the loader shown before the work starts, so no page is
            // visible while retriveAllData replaces the static lists.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // All parsing and point totalling happens here, away from the main thread. It touches
            // no view, and it returns nothing because the results are left in the static lists.
            retriveAllData();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Pages are created only at this point, after every static list has been rebuilt. Then
            // the loader is swapped for the pager.
            setupViewPager(viewPager);
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks MatchFormat from the average overs of the completed matches, then either starts the
     * background scoring or shows the no-matches text. Example: match totals of 20, 18 and 16
     * overs give 54 / 3 = 18, which selects the T20 label.
     */
    public void fillDropDowns() {

        // The number of completed matches. Every completed_arr list is later read at the same
        // indices, so each must be at least this long.
        int matchcount = TournamentActivity_Cricket.completed_arr_MatchId.size();
        int totalOvers = 0;
        int avgOvers = 0;

        for(int i=0; i<TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {
            // Every TotalOvers entry must be a whole-number string. Any other text makes parseInt
            // throw here, on the main thread.
            totalOvers += Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i));
        }

        // Skipping the division when no match has completed avoids dividing by zero. avgOvers then
        // stays 0, which falls in none of the bands below.
        if(matchcount > 0) {
            // Integer division drops the fraction, so 25 overs over 2 matches averages 12, not
            // 12.5, and stays in the T20 band.
            avgOvers = totalOvers/matchcount;
        }

        // The bands are 2 to 10 for T10, 11 to 20 for T20 and 21 to 50 for OD50. An average of 0,
        // 1 or above 50 matches none of them, so MatchFormat keeps whatever it held before.
        if(avgOvers > 1 && avgOvers <= 10) {
            MatchFormat = "T10 (1-10 Overs)";
        } else
        if(avgOvers > 10 && avgOvers <= 20) {
            MatchFormat = "T20 (11-20 Overs)";
        } else
        if(avgOvers > 20 && avgOvers <= 50) {
            MatchFormat = "OD50 (21-50 Overs)";
        }

        if(matchcount > 0) {
            // A new task object is built on each call, because an AsyncTask instance can be
            // executed only once.
            BackgroundTask backgroundTask = new BackgroundTask();
            backgroundTask.execute();
            // Hidden because scoring is going ahead; the loader and pager visibility are set by
            // the task's own onPreExecute.
            tv_nomatches.setVisibility(View.GONE);
        } else {
            // With zero matches retriveAllData never runs, so the static lists keep their earlier
            // contents, or stay null if they were never built. The pager is shown without an
            // adapter, so the message is the only content.
            tv_nomatches.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replays every completed match and sums points per player across the tournament. For each
     * match it splits the stored strings into column lists, then records one event per scoring
     * feat as three parallel lists: player id, event code and multiplier. It prices each event
     * with getPoints for that match's overs and adds it to the match and tournament totals. Then
     * it counts matches and innings and gives player-of-the-match credit. Codes 1 to 42 are
     * batting and partnerships, 43 to 68 bowling, 69 to 72 fielding, 73 an appearance and 74 the
     * award.
     */
    public void retriveAllData() {

        // Every static list is replaced before any match is read. Repeated runs therefore start
        // from empty totals, and all lists begin at the same length, zero, which keeps them
        // aligned.
        playerId_arrList = new ArrayList<>();
        totalPoints_arrList = new ArrayList<>();
        Bat_totalPoints_arrList = new ArrayList<>();
        Bowl_totalPoints_arrList = new ArrayList<>();
        Keeper_totalPoints_arrList = new ArrayList<>();
        Field_totalPoints_arrList = new ArrayList<>();
        playerPOM_arrlist = new ArrayList<>();
        playerMatchCount_arrlist = new ArrayList<>();
        playerRuns_arrlist = new ArrayList<>();
        playerNOTOUT_arrlist = new ArrayList<>();
        playerFOURS_arrlist = new ArrayList<>();
        playerSIX_arrlist = new ArrayList<>();
        playerWkts_arrlist = new ArrayList<>();
        playerCatch_arrlist = new ArrayList<>();
        playerStump_arrlist = new ArrayList<>();
        playerRunOuts_arrlist = new ArrayList<>();
        playerAssistRunOuts_arrlist = new ArrayList<>();
        batInnings_arrlist = new ArrayList<>();
        bowlInnings_arrlist = new ArrayList<>();

        // One pass per completed match. index picks the same match in every completed_arr list, so
        // those lists must stay aligned entry for entry.
        for(int index = 0; index < TournamentActivity_Cricket.completed_arr_MatchId.size(); index++) {

            // The two team ids and the winner id are used only as strings, in the award step at
            // the end of this pass.
            String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(index);
            String BatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
            String BatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
            String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(index);
            // This match's own overs. They are passed to getPoints for every event of this match,
            // so the same code is priced for the length of the match it came from.
            int totalOvers = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(index));

            ArrayList<String> playingXI_arrlist;
            playingXI_arrlist = new ArrayList<>();

            String PlayingXI = TournamentActivity_Cricket.completed_arr_FI_Squad.get(index);
            // The first-innings squad is a list of player ids separated by backticks. String.split
            // drops trailing empty entries, and an empty squad string yields one empty entry,
            // which the later squad loops skip.
            Collections.addAll(playingXI_arrlist, PlayingXI.split("`"));

            String statsArray[];
            ArrayList<String> playerperformanceId_arrlist;
            ArrayList<String> playerperformanceRuns_arrlist;
            ArrayList<String> playerperformanceBalls_arrlist;
            ArrayList<String> playerperformanceStrikeRate_arrlist;
            ArrayList<String> playerperformanceFours_arrlist;
            ArrayList<String> playerperformanceSixes_arrlist;
            ArrayList<String> playerperformanceDismissal_arrlist;
            ArrayList<String> playerperformanceFielder_arrlist;
            ArrayList<String> playerperformanceAssistFielder_arrlist;
            ArrayList<String> playerperformanceBowler_arrlist;

            // The three first-innings strings for this match. Each holds columns separated by
            // backticks, and each column is a comma-separated list.
            String firstInningsPerformance = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(index);
            String firstInningsPartnership = TournamentActivity_Cricket.completed_arr_FI_pshipData.get(index);
            String FI_bowlingData = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(index);

            ArrayList<String> fi_partnershipBatter1_arrlist;
            ArrayList<String> fi_partnershipBatter2_arrlist;
            ArrayList<String> fi_partnershipRuns_arrlist;

            ArrayList<String> fi_playerBowlId_arrlist, fi_playerBowlOvers_arrlist, fi_playerBowlMaidens_arrlist,
                    fi_playerBowlWickets_arrlist, fi_playerBowlEconomyRate_arrlist, fi_Col6Result_arrlist,
                    fi_Col7Result_arrlist, fi_Col8Result_arrlist;

            // The batting string's columns are aligned by position: entry i of every column
            // describes the same batter. Columns are 0 id, 1 runs, 2 balls, 3 strike rate, 4
            // fours, 5 sixes, 6 dismissal, 7 fielder, 8 assisting fielder and 9 bowler.
            statsArray = firstInningsPerformance.split("`");
            playerperformanceId_arrlist = new ArrayList<>();
            playerperformanceRuns_arrlist = new ArrayList<>();
            playerperformanceBalls_arrlist = new ArrayList<>();
            playerperformanceStrikeRate_arrlist = new ArrayList<>();
            playerperformanceFours_arrlist = new ArrayList<>();
            playerperformanceSixes_arrlist = new ArrayList<>();
            playerperformanceDismissal_arrlist = new ArrayList<>();
            playerperformanceFielder_arrlist = new ArrayList<>();
            playerperformanceAssistFielder_arrlist = new ArrayList<>();
            playerperformanceBowler_arrlist = new ArrayList<>();

            if(statsArray.length > 0) {
                // The first innings has no empty-string check, so its batting string must carry
                // all ten columns for these index reads to succeed.
                Collections.addAll(playerperformanceId_arrlist, statsArray[0].split(","));
                Collections.addAll(playerperformanceRuns_arrlist, statsArray[1].split(","));
                Collections.addAll(playerperformanceBalls_arrlist, statsArray[2].split(","));
                Collections.addAll(playerperformanceStrikeRate_arrlist, statsArray[3].split(","));
                Collections.addAll(playerperformanceFours_arrlist, statsArray[4].split(","));
                Collections.addAll(playerperformanceSixes_arrlist, statsArray[5].split(","));
                Collections.addAll(playerperformanceDismissal_arrlist, statsArray[6].split(","));
                Collections.addAll(playerperformanceFielder_arrlist, statsArray[7].split(","));
                Collections.addAll(playerperformanceAssistFielder_arrlist, statsArray[8].split(","));
                Collections.addAll(playerperformanceBowler_arrlist, statsArray[9].split(","));
            }

            // The partnership string has three aligned columns: the first batter's id, the second
            // batter's id and the runs of that stand.
            statsArray = firstInningsPartnership.split("`");
            fi_partnershipBatter1_arrlist = new ArrayList<>();
            fi_partnershipBatter2_arrlist = new ArrayList<>();
            fi_partnershipRuns_arrlist = new ArrayList<>();

            if(statsArray.length > 0) {
                Collections.addAll(fi_partnershipBatter1_arrlist, statsArray[0].split(","));
                Collections.addAll(fi_partnershipBatter2_arrlist, statsArray[1].split(","));
                Collections.addAll(fi_partnershipRuns_arrlist, statsArray[2].split(","));
            }

            // Bowling columns read by position: 0 id, 1 overs, 2 maidens, 4 wickets and 5 economy
            // rate, then columns 6, 7 and 8 into the Col lists. Column 3 is not read. Each column
            // is comma-separated and aligned by bowler.
            statsArray = FI_bowlingData.split("`");
            fi_playerBowlId_arrlist = new ArrayList<>();
            fi_playerBowlOvers_arrlist = new ArrayList<>();
            fi_playerBowlMaidens_arrlist = new ArrayList<>();
            fi_playerBowlWickets_arrlist = new ArrayList<>();
            fi_playerBowlEconomyRate_arrlist = new ArrayList<>();
            fi_Col6Result_arrlist = new ArrayList<>();
            fi_Col7Result_arrlist = new ArrayList<>();
            fi_Col8Result_arrlist = new ArrayList<>();

            if(statsArray.length > 0) {
                Collections.addAll(fi_playerBowlId_arrlist, statsArray[0].split(","));
                Collections.addAll(fi_playerBowlOvers_arrlist, statsArray[1].split(","));
                Collections.addAll(fi_playerBowlMaidens_arrlist, statsArray[2].split(","));
                Collections.addAll(fi_playerBowlWickets_arrlist, statsArray[4].split(","));
                Collections.addAll(fi_playerBowlEconomyRate_arrlist, statsArray[5].split(","));
                Collections.addAll(fi_Col6Result_arrlist, statsArray[6].split(","));
                Collections.addAll(fi_Col7Result_arrlist, statsArray[7].split(","));
                Collections.addAll(fi_Col8Result_arrlist, statsArray[8].split(","));
            }

            // GETTING EVENTS IN SECOND INNINGS PERFORMANCE

            ArrayList<String> secondInningsPlayingXI_arrlist = new ArrayList<>();
            // The second-innings squad is split the same way. It is compared with the
            // first-innings squad later, so that a player named in both is counted once per match.
            Collections.addAll(secondInningsPlayingXI_arrlist, TournamentActivity_Cricket.completed_arr_SI_Squad.get(index).split("`"));

            String secondInningsPerformance = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(index);
            String secondInningsPartnership = TournamentActivity_Cricket.completed_arr_SI_pshipData.get(index);
            String SI_bowlingData = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(index);

            ArrayList<String> si_partnershipBatter1_arrlist;
            ArrayList<String> si_partnershipBatter2_arrlist;
            ArrayList<String> si_partnershipRuns_arrlist;

            ArrayList<String> si_playerBowlId_arrlist, si_playerBowlOvers_arrlist, si_playerBowlMaidens_arrlist,
                    si_playerBowlWickets_arrlist, si_playerBowlEconomyRate_arrlist, si_Col6Result_arrlist,
                    si_Col7Result_arrlist, si_Col8Result_arrlist;

            // The second-innings batting string uses the same ten-column layout as the first
            // innings.
            statsArray = secondInningsPerformance.split("`");
            ArrayList<String> si_playerperformanceId_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceRuns_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceBalls_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceStrikeRate_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceFours_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceSixes_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceDismissal_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceFielder_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceAssistFielder_arrlist = new ArrayList<>();
            ArrayList<String> si_playerperformanceBowler_arrlist = new ArrayList<>();

            // Unlike the first innings, each second-innings string is skipped when it is empty.
            // Its lists then stay empty, and the event loops below do nothing for that innings.
            if(statsArray.length > 0 && !secondInningsPerformance.equals("")) {
                Collections.addAll(si_playerperformanceId_arrlist, statsArray[0].split(","));
                Collections.addAll(si_playerperformanceRuns_arrlist, statsArray[1].split(","));
                Collections.addAll(si_playerperformanceBalls_arrlist, statsArray[2].split(","));
                Collections.addAll(si_playerperformanceStrikeRate_arrlist, statsArray[3].split(","));
                Collections.addAll(si_playerperformanceFours_arrlist, statsArray[4].split(","));
                Collections.addAll(si_playerperformanceSixes_arrlist, statsArray[5].split(","));
                Collections.addAll(si_playerperformanceDismissal_arrlist, statsArray[6].split(","));
                Collections.addAll(si_playerperformanceFielder_arrlist, statsArray[7].split(","));
                Collections.addAll(si_playerperformanceAssistFielder_arrlist, statsArray[8].split(","));
                Collections.addAll(si_playerperformanceBowler_arrlist, statsArray[9].split(","));
            }

            statsArray = secondInningsPartnership.split("`");
            si_partnershipBatter1_arrlist = new ArrayList<>();
            si_partnershipBatter2_arrlist = new ArrayList<>();
            si_partnershipRuns_arrlist = new ArrayList<>();

            // The same empty check applies here: with no second-innings partnership data, this
            // innings contributes no partnership events.
            if(statsArray.length > 0 && !secondInningsPartnership.equals("")) {
                Collections.addAll(si_partnershipBatter1_arrlist, statsArray[0].split(","));
                Collections.addAll(si_partnershipBatter2_arrlist, statsArray[1].split(","));
                Collections.addAll(si_partnershipRuns_arrlist, statsArray[2].split(","));
            }

            statsArray = SI_bowlingData.split("`");
            si_playerBowlId_arrlist = new ArrayList<>();
            si_playerBowlOvers_arrlist = new ArrayList<>();
            si_playerBowlMaidens_arrlist = new ArrayList<>();
            si_playerBowlWickets_arrlist = new ArrayList<>();
            si_playerBowlEconomyRate_arrlist = new ArrayList<>();
            si_Col6Result_arrlist = new ArrayList<>();
            si_Col7Result_arrlist = new ArrayList<>();
            si_Col8Result_arrlist = new ArrayList<>();

            // The same empty check guards the second-innings bowling. Its columns follow the
            // first-innings layout, and column 3 is again not read.
            if(statsArray.length > 0 && !SI_bowlingData.equals("")) {
                Collections.addAll(si_playerBowlId_arrlist, statsArray[0].split(","));
                Collections.addAll(si_playerBowlOvers_arrlist, statsArray[1].split(","));
                Collections.addAll(si_playerBowlMaidens_arrlist, statsArray[2].split(","));
                Collections.addAll(si_playerBowlWickets_arrlist, statsArray[4].split(","));
                Collections.addAll(si_playerBowlEconomyRate_arrlist, statsArray[5].split(","));
                Collections.addAll(si_Col6Result_arrlist, statsArray[6].split(","));
                Collections.addAll(si_Col7Result_arrlist, statsArray[7].split(","));
                Collections.addAll(si_Col8Result_arrlist, statsArray[8].split(","));
            }

            // These thresholds come from the tournament-wide MatchFormat, not from this match's
            // overs. A batter needs at least BaseMinimumBalls balls for any strike-rate event, and
            // a bowler needs at least BaseMinimumOvers whole overs for any economy event.
            int BaseMinimumBalls = 0;
            int BaseMinimumOvers = 0;

            // T10 sets 5 balls and 1 over, T20 sets 10 and 2, OD50 sets 20 and 3, and Test Match
            // sets 0 and 0. Any other label falls back to the T10 values.
            if(MatchFormat.equals("T10 (1-10 Overs)")) {
                BaseMinimumBalls = 5;
                BaseMinimumOvers = 1;
            } else if(MatchFormat.equals("T20 (11-20 Overs)")) {
                BaseMinimumBalls = 10;
                BaseMinimumOvers = 2;
            } else if(MatchFormat.equals("OD50 (21-50 Overs)")) {
                BaseMinimumBalls = 20;
                BaseMinimumOvers = 3;
            } else if(MatchFormat.equals("Test Match")) {
                BaseMinimumBalls = 0;
                BaseMinimumOvers = 0;
            } else {
                BaseMinimumBalls = 5;
                BaseMinimumOvers = 1;
            }


            // Three parallel lists: entry k means player k earned event code k, with attribute k
            // as its multiplier. Points are looked up only later, in the pricing loop, so events
            // from every section of the match are priced the same way.
            ArrayList<String> playerId_Events_arrlist = new ArrayList<>();
            ArrayList<String> eventCode_Events_arrlist = new ArrayList<>();
            ArrayList<String> attribute_Events_arrlist = new ArrayList<>();

            // First-innings batting. One row can add several events, because the runs, boundary,
            // strike-rate and haul checks are independent of each other.
            for(int i=0; i<playerperformanceId_arrlist.size(); i++) {

                // Rows with an empty id are skipped, such as the single empty entry from an empty
                // column. Every other row must have numeric runs, balls, strike rate, fours and
                // sixes at the same index.
                if(!playerperformanceId_arrlist.get(i).equals("")) {

                    // PUTTING POINTS FOR BATTING RUNS
                    int Runs = Integer.parseInt(playerperformanceRuns_arrlist.get(i));
                    // Code 1 carries the runs as its multiplier, so its points scale with the
                    // score: 47 runs give getPoints("1") times 47. The same multiplier later
                    // builds the player's runs total.
                    if(Runs > 0) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("1");
                        attribute_Events_arrlist.add(Runs + "");
                    }

                    //PUTTING POINTS FOR BATTER FOURS
                    if(Integer.parseInt(playerperformanceFours_arrlist.get(i)) > 0) {
                        // Codes 2 and 3 carry the fours or sixes count as their multiplier, taken
                        // straight from the column text, and only fire when that count is
                        // positive.
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("2");
                        attribute_Events_arrlist.add(playerperformanceFours_arrlist.get(i));
                    }

                    // PUTTING POINTS FOR BATTER SIXES
                    if(Integer.parseInt(playerperformanceSixes_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("3");
                        attribute_Events_arrlist.add(playerperformanceSixes_arrlist.get(i));
                    }

                    //ZERO RUN IN INNINGS
                    if(Runs == 0) {
                        // Code 4 needs both zero runs and a dismissal other than the exact text
                        // "not out". An unbeaten 0 earns code 5 below instead.
                        if(!playerperformanceDismissal_arrlist.get(i).equals("not out")) {
                            playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                            eventCode_Events_arrlist.add("4");
                            attribute_Events_arrlist.add("1");
                        }
                    }

                    // MAKING OF NOT OUT
                    if(playerperformanceDismissal_arrlist.get(i).equals("not out")) {
                        // Code 5 fires on the exact text "not out", whatever the runs. Its
                        // multiplier of 1 also makes it the counter for unbeaten innings.
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("5");
                        attribute_Events_arrlist.add("1");
                    }

                    // POINTS FOR PLAYER STRIKE RATE
                    int minBallsFactor = BaseMinimumBalls;
                    // Balls must parse as an integer and strike rate as a decimal for every row
                    // with an id, even rows that qualify for no band.
                    int Balls = Integer.parseInt(playerperformanceBalls_arrlist.get(i));
                    Double strikeRate = Double.parseDouble(playerperformanceStrikeRate_arrlist.get(i));
                    // Strike-rate bands include their lower bound and exclude their upper bound:
                    // above 0 and below 50 gives code 6, 50 up to 100 code 7, 100 up to 150 code
                    // 8, 150 up to 200 code 9, 200 up to 250 code 10, and 250 or more code 11. A
                    // rate of exactly 0 earns none. Example in T10: 12 balls at 125.0 gives code
                    // 8.
                    if(Balls >= minBallsFactor && strikeRate > 0.00 && strikeRate < 50.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("6");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 50.00 && strikeRate < 100.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("7");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 100.00 && strikeRate < 150.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("8");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 150.00 && strikeRate < 200.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("9");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 200.00 && strikeRate < 250.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("10");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 250.00) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("11");
                        attribute_Events_arrlist.add("1");
                    }

                    // POINTS FOR PLAYER RUN HAULS
                    if(Runs >= 10 && Runs < 20) {
                        // Run-haul bands are exclusive, so an innings earns at most one. 10 to 19
                        // gives code 12, 20 to 24 code 13, 25 to 29 code 14 and 30 to 49 code 15.
                        // From 50 the bands go up in 25-run steps to code 29 for 375 to 399, and
                        // 400 or more gives code 30. Example: 47 runs earns code 15 as well as
                        // code 1 with 47.
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("12");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 20 && Runs < 25) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("13");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 25 && Runs < 30) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("14");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 30 && Runs < 50) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("15");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 50 && Runs < 75) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("16");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 75 && Runs < 100) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("17");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 100 && Runs < 125) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("18");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 125 && Runs < 150) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("19");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 150 && Runs < 175) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("20");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 175 && Runs < 200) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("21");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 200 && Runs < 225) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("22");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 225 && Runs < 250) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("23");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 250 && Runs < 275) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("24");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 275 && Runs < 300) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("25");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 300 && Runs < 325) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("26");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 325 && Runs < 350) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("27");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 350 && Runs < 375) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("28");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 375 && Runs < 400) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("29");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 400) {
                        playerId_Events_arrlist.add(playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("30");
                        attribute_Events_arrlist.add("1");
                    }

                }
            }

            // Second-innings batting uses exactly the same rules and codes. A player who batted in
            // both innings of a match collects events from both, and all of them go into the same
            // match total.
            for(int i=0; i<si_playerperformanceId_arrlist.size(); i++) {

                if(!si_playerperformanceId_arrlist.get(i).equals("")) {

                    // PUTTING POINTS FOR BATTING RUNS
                    int Runs = Integer.parseInt(si_playerperformanceRuns_arrlist.get(i));
                    if(Runs > 0) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("1");
                        attribute_Events_arrlist.add(Runs + "");
                    }

                    //PUTTING POINTS FOR BATTER FOURS
                    if(Integer.parseInt(si_playerperformanceFours_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("2");
                        attribute_Events_arrlist.add(si_playerperformanceFours_arrlist.get(i));
                    }

                    // PUTTING POINTS FOR BATTER SIXES
                    if(Integer.parseInt(si_playerperformanceSixes_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("3");
                        attribute_Events_arrlist.add(si_playerperformanceSixes_arrlist.get(i));
                    }

                    //ZERO RUN IN INNINGS
                    if(Runs == 0) {
                        if(!si_playerperformanceDismissal_arrlist.get(i).equals("not out")) {
                            playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                            eventCode_Events_arrlist.add("4");
                            attribute_Events_arrlist.add("1");
                        }
                    }

                    // MAKING OF NOT OUT
                    if(si_playerperformanceDismissal_arrlist.get(i).equals("not out")) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("5");
                        attribute_Events_arrlist.add("1");
                    }

                    // POINTS FOR PLAYER STRIKE RATE
                    int minBallsFactor = BaseMinimumBalls;
                    int Balls = Integer.parseInt(si_playerperformanceBalls_arrlist.get(i));
                    Double strikeRate = Double.parseDouble(si_playerperformanceStrikeRate_arrlist.get(i));
                    if(Balls >= minBallsFactor && strikeRate > 0.00 && strikeRate < 50.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("6");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 50.00 && strikeRate < 100.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("7");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 100.00 && strikeRate < 150.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("8");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 150.00 && strikeRate < 200.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("9");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 200.00 && strikeRate < 250.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("10");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Balls >= minBallsFactor && strikeRate >= 250.00) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("11");
                        attribute_Events_arrlist.add("1");
                    }

                    // POINTS FOR PLAYER RUN HAULS
                    if(Runs >= 10 && Runs < 20) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("12");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 20 && Runs < 25) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("13");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 25 && Runs < 30) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("14");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 30 && Runs < 50) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("15");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 50 && Runs < 75) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("16");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 75 && Runs < 100) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("17");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 100 && Runs < 125) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("18");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 125 && Runs < 150) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("19");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 150 && Runs < 175) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("20");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 175 && Runs < 200) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("21");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 200 && Runs < 225) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("22");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 225 && Runs < 250) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("23");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 250 && Runs < 275) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("24");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 275 && Runs < 300) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("25");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 300 && Runs < 325) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("26");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 325 && Runs < 350) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("27");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 350 && Runs < 375) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("28");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 375 && Runs < 400) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("29");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 400) {
                        playerId_Events_arrlist.add(si_playerperformanceId_arrlist.get(i));
                        eventCode_Events_arrlist.add("30");
                        attribute_Events_arrlist.add("1");
                    }
                }
            }

            // Each stand of 15 runs or more earns one band code for each of its two batters, so
            // one stand adds two events. 15 to 24 gives code 31, 25 to 39 code 32, 40 to 49 code
            // 33, 50 to 74 code 34 and 75 to 99 code 35. After that the bands step by 50 runs to
            // code 41 for 350 to 399, and 400 or more gives code 42. Example: a 60-run stand gives
            // code 34 to both batters.
            for(int i=0; i<fi_partnershipBatter1_arrlist.size(); i++) {

                // Only the first batter's id is tested for emptiness. The second batter's id and
                // the runs are read at the same index, and the runs must parse as an integer.
                if(!fi_partnershipBatter1_arrlist.get(i).equals("")) {

                    // PARTNERSHIP RUNS
                    int Runs = Integer.parseInt(fi_partnershipRuns_arrlist.get(i));
                    if(Runs >= 15 && Runs < 25) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("31");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("31");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 25 && Runs < 40) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("32");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("32");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 40 && Runs < 50) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("33");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("33");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 50 && Runs < 75) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("34");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("34");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 75 && Runs < 100) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("35");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("35");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 100 && Runs < 150) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("36");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("36");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 150 && Runs < 200) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("37");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("37");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 200 && Runs < 250) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("38");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("38");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 250 && Runs < 300) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("39");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("39");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 300 && Runs < 350) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("40");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("40");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 350 && Runs < 400) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("41");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("41");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 400) {
                        playerId_Events_arrlist.add(fi_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("42");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(fi_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("42");
                        attribute_Events_arrlist.add("1");
                    }
                }
            }

            // Second-innings partnerships use the same bands and give both batters the same code.
            // The lists are empty when that innings had no partnership data.
            for(int i=0; i<si_partnershipBatter1_arrlist.size(); i++) {

                if(!si_partnershipBatter1_arrlist.get(i).equals("")) {

                    // PARTNERSHIP RUNS
                    int Runs = Integer.parseInt(si_partnershipRuns_arrlist.get(i));
                    if(Runs >= 15 && Runs < 25) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("31");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("31");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 25 && Runs < 40) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("32");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("32");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 40 && Runs < 50) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("33");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("33");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 50 && Runs < 75) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("34");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("34");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 75 && Runs < 100) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("35");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("35");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 100 && Runs < 150) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("36");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("36");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 150 && Runs < 200) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("37");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("37");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 200 && Runs < 250) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("38");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("38");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 250 && Runs < 300) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("39");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("39");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 300 && Runs < 350) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("40");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("40");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 350 && Runs < 400) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("41");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("41");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Runs >= 400) {
                        playerId_Events_arrlist.add(si_partnershipBatter1_arrlist.get(i));
                        eventCode_Events_arrlist.add("42");
                        attribute_Events_arrlist.add("1");
                        playerId_Events_arrlist.add(si_partnershipBatter2_arrlist.get(i));
                        eventCode_Events_arrlist.add("42");
                        attribute_Events_arrlist.add("1");
                    }
                }
            }

            // First-innings bowling. Each bowler row with an id can add a wickets event, a haul,
            // the Col and maiden counts, and one economy band.
            for(int i=0; i<fi_playerBowlId_arrlist.size(); i++) {

                if(!fi_playerBowlId_arrlist.get(i).equals("")) {

                    // PUTTING POINTS FOR BOWLER WICKETS
                    int Wickets = Integer.parseInt(fi_playerBowlWickets_arrlist.get(i));
                    // Code 43 carries the wicket count as its multiplier. That same number later
                    // becomes the player's wickets total.
                    if(Wickets > 0) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("43");
                        attribute_Events_arrlist.add(Wickets + "");
                    }

                    // WICKET HAULS
                    if(Wickets == 2) {
                        // Haul codes match exact counts, from 2 wickets for code 44 up to 10
                        // wickets for code 52. A single wicket earns only code 43, and a count
                        // above 10 earns no haul code.
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("44");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 3) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("45");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 4) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("46");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 5) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("47");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 6) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("48");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 7) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("49");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 8) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("50");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 9) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("51");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 10) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("52");
                        attribute_Events_arrlist.add("1");
                    }

                    // COLUMN 6 COUNT
                    if(Integer.parseInt(fi_Col6Result_arrlist.get(i)) > 0) {
                        // Codes 53, 54, 67 and 68 carry their column's value as the multiplier and
                        // fire only when it is positive. Each of these columns must parse as an
                        // integer for every bowler row.
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("53");
                        attribute_Events_arrlist.add(fi_Col6Result_arrlist.get(i));
                    }

                    // COLUMN 2 COUNT
                    if(Integer.parseInt(fi_playerBowlMaidens_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("54");
                        attribute_Events_arrlist.add(fi_playerBowlMaidens_arrlist.get(i));
                    }

                    // POINTS FOR PLAYER ECONOMY RATE
                    int minOverFactor = BaseMinimumOvers;
                    // Overs are truncated to whole overs before the threshold test. "3.4" becomes
                    // 3, so in T20 a bowler with "1.5" overs counts as 1 and misses the 2-over
                    // minimum.
                    int OversBowled = (int)Double.parseDouble(fi_playerBowlOvers_arrlist.get(i));
                    Double economyRate = Double.parseDouble(fi_playerBowlEconomyRate_arrlist.get(i));
                    // Economy bands include their upper bound: 0 to 2.00 gives code 55, and above
                    // 2.00 up to 3.00 gives code 56. One-run steps continue to code 63 for up to
                    // 10.00. Then above 10 up to 12 gives code 64, above 12 up to 14 code 65, and
                    // above 14 code 66. Example: 6.50 with enough overs gives code 60, and exactly
                    // 7.00 also gives 60.
                    if(OversBowled >= minOverFactor && economyRate >= 0.00 && economyRate <= 2.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("55");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 2.00 && economyRate <= 3.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("56");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 3.00 && economyRate <= 4.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("57");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 4.00 && economyRate <= 5.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("58");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 5.00 && economyRate <= 6.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("59");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 6.00 && economyRate <= 7.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("60");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 7.00 && economyRate <= 8.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("61");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 8.00 && economyRate <= 9.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("62");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 9.00 && economyRate <= 10.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("63");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 10.00 && economyRate <= 12.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("64");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 12.00 && economyRate <= 14.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("65");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 14.00) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("66");
                        attribute_Events_arrlist.add("1");
                    }

                    // COLUMN 7 COUNT
                    if(Integer.parseInt(fi_Col7Result_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("67");
                        attribute_Events_arrlist.add(fi_Col7Result_arrlist.get(i));
                    }

                    // COLUMN 8 COUNT
                    if(Integer.parseInt(fi_Col8Result_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(fi_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("68");
                        attribute_Events_arrlist.add(fi_Col8Result_arrlist.get(i));
                    }
                }
            }

            // Second-innings bowling repeats the first-innings rules and codes, with the same
            // column layout and the same overs threshold.
            for(int i=0; i<si_playerBowlId_arrlist.size(); i++) {

                if(!si_playerBowlId_arrlist.get(i).equals("")) {

                    // PUTTING POINTS FOR BOWLER WICKETS
                    int Wickets = Integer.parseInt(si_playerBowlWickets_arrlist.get(i));
                    if(Wickets > 0) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("43");
                        attribute_Events_arrlist.add(Wickets + "");
                    }

                    // WICKET HAULS
                    if(Wickets == 2) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("44");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 3) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("45");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 4) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("46");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 5) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("47");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 6) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("48");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 7) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("49");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 8) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("50");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 9) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("51");
                        attribute_Events_arrlist.add("1");
                    }
                    if(Wickets == 10) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("52");
                        attribute_Events_arrlist.add("1");
                    }

                    // COLUMN 6 COUNT
                    if(Integer.parseInt(si_Col6Result_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("53");
                        attribute_Events_arrlist.add(si_Col6Result_arrlist.get(i));
                    }

                    // COLUMN 2 COUNT
                    if(Integer.parseInt(si_playerBowlMaidens_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("54");
                        attribute_Events_arrlist.add(si_playerBowlMaidens_arrlist.get(i));
                    }

                    // POINTS FOR PLAYER ECONOMY RATE
                    int minOverFactor = BaseMinimumOvers;
                    int OversBowled = (int)Double.parseDouble(si_playerBowlOvers_arrlist.get(i));
                    Double economyRate = Double.parseDouble(si_playerBowlEconomyRate_arrlist.get(i));
                    if(OversBowled >= minOverFactor && economyRate >= 0.00 && economyRate <= 2.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("55");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 2.00 && economyRate <= 3.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("56");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 3.00 && economyRate <= 4.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("57");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 4.00 && economyRate <= 5.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("58");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 5.00 && economyRate <= 6.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("59");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 6.00 && economyRate <= 7.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("60");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 7.00 && economyRate <= 8.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("61");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 8.00 && economyRate <= 9.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("62");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 9.00 && economyRate <= 10.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("63");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 10.00 && economyRate <= 12.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("64");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 12.00 && economyRate <= 14.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("65");
                        attribute_Events_arrlist.add("1");
                    }
                    if(OversBowled >= minOverFactor && economyRate > 14.00) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("66");
                        attribute_Events_arrlist.add("1");
                    }

                    // COLUMN 7 COUNT
                    if(Integer.parseInt(si_Col7Result_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("67");
                        attribute_Events_arrlist.add(si_Col7Result_arrlist.get(i));
                    }

                    // COLUMN 8 COUNT
                    if(Integer.parseInt(si_Col8Result_arrlist.get(i)) > 0) {
                        playerId_Events_arrlist.add(si_playerBowlId_arrlist.get(i));
                        eventCode_Events_arrlist.add("68");
                        attribute_Events_arrlist.add(si_Col8Result_arrlist.get(i));
                    }
                }
            }

            // FIELDING EVENTS IN FIRST INNINGS
            ArrayList<String> fi_catchPlayerId_arrlist = new ArrayList<>();
            // Fielding is tallied per player within each innings first. Then one event per player
            // is recorded with the tally as its multiplier, so 3 catches give a single code 69
            // event with attribute 3.
            ArrayList<String> fi_catchCount_arrlist = new ArrayList<>();
            ArrayList<String> fi_stumpPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> fi_stumpCount_arrlist = new ArrayList<>();
            ArrayList<String> fi_runOutPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> fi_runOutCount_arrlist = new ArrayList<>();
            ArrayList<String> fi_assistPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> fi_assistCount_arrlist = new ArrayList<>();

            // Walks the dismissal column of the first-innings batting. The fielder, assisting
            // fielder and bowler columns must have an entry at every index this reaches.
            for(int i=0; i<playerperformanceDismissal_arrlist.size(); i++) {

                String dismissal = playerperformanceDismissal_arrlist.get(i);

                // Dismissal texts are matched exactly. "c" credits the fielder column with a
                // catch, "c & b" credits the bowler column with a catch, "st" credits a stumping,
                // and "run out" credits both the fielder and the assisting fielder.
                if(dismissal.equals("c")) {
                    String fielder = playerperformanceFielder_arrlist.get(i);
                    // Empty and "-" entries name no one to credit and are skipped.
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        // indexOf on the id list finds the player's tally slot in the parallel
                        // count list. A new player starts at "1", and an existing player's stored
                        // count is parsed, increased by one and stored back.
                        int pos = fi_catchPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            fi_catchPlayerId_arrlist.add(fielder);
                            fi_catchCount_arrlist.add("1");
                        } else {
                            fi_catchCount_arrlist.set(pos, (Integer.parseInt(fi_catchCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                // A caught-and-bowled goes into the same catch tally as an ordinary catch, keyed
                // by the bowler's id, so it is priced as code 69.
                if(dismissal.equals("c & b")) {
                    String bowler = playerperformanceBowler_arrlist.get(i);
                    if(!bowler.equals("") && !bowler.equals("-")) {
                        int pos = fi_catchPlayerId_arrlist.indexOf(bowler);
                        if(pos == -1) {
                            fi_catchPlayerId_arrlist.add(bowler);
                            fi_catchCount_arrlist.add("1");
                        } else {
                            fi_catchCount_arrlist.set(pos, (Integer.parseInt(fi_catchCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                if(dismissal.equals("st")) {
                    String fielder = playerperformanceFielder_arrlist.get(i);
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        int pos = fi_stumpPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            fi_stumpPlayerId_arrlist.add(fielder);
                            fi_stumpCount_arrlist.add("1");
                        } else {
                            fi_stumpCount_arrlist.set(pos, (Integer.parseInt(fi_stumpCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                if(dismissal.equals("run out")) {
                    String fielder = playerperformanceFielder_arrlist.get(i);
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        int pos = fi_runOutPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            fi_runOutPlayerId_arrlist.add(fielder);
                            fi_runOutCount_arrlist.add("1");
                        } else {
                            fi_runOutCount_arrlist.set(pos, (Integer.parseInt(fi_runOutCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                    // A run out can credit two players. The assist is tallied in its own pair of
                    // lists, so one player can appear in both the run-out and assist tallies.
                    String assistFielder = playerperformanceAssistFielder_arrlist.get(i);
                    if(!assistFielder.equals("") && !assistFielder.equals("-")) {
                        int pos = fi_assistPlayerId_arrlist.indexOf(assistFielder);
                        if(pos == -1) {
                            fi_assistPlayerId_arrlist.add(assistFielder);
                            fi_assistCount_arrlist.add("1");
                        } else {
                            fi_assistCount_arrlist.set(pos, (Integer.parseInt(fi_assistCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }
            }

            // Records one event per tallied player: 69 for catches, 70 for stumpings, 71 for run
            // outs and 72 for assists.
            for(int i=0; i<fi_catchPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(fi_catchPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("69");
                attribute_Events_arrlist.add(fi_catchCount_arrlist.get(i));
            }
            for(int i=0; i<fi_stumpPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(fi_stumpPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("70");
                attribute_Events_arrlist.add(fi_stumpCount_arrlist.get(i));
            }
            for(int i=0; i<fi_runOutPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(fi_runOutPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("71");
                attribute_Events_arrlist.add(fi_runOutCount_arrlist.get(i));
            }
            for(int i=0; i<fi_assistPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(fi_assistPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("72");
                attribute_Events_arrlist.add(fi_assistCount_arrlist.get(i));
            }

            // FIELDING EVENTS IN SECOND INNINGS
            ArrayList<String> si_catchPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> si_catchCount_arrlist = new ArrayList<>();
            ArrayList<String> si_stumpPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> si_stumpCount_arrlist = new ArrayList<>();
            ArrayList<String> si_runOutPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> si_runOutCount_arrlist = new ArrayList<>();
            ArrayList<String> si_assistPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> si_assistCount_arrlist = new ArrayList<>();

            // The second innings is tallied in separate lists. A player who fielded in both
            // innings therefore gets two events for the same code, one per innings, and both are
            // added to the totals.
            for(int i=0; i<si_playerperformanceDismissal_arrlist.size(); i++) {

                String dismissal = si_playerperformanceDismissal_arrlist.get(i);

                if(dismissal.equals("c")) {
                    String fielder = si_playerperformanceFielder_arrlist.get(i);
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        int pos = si_catchPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            si_catchPlayerId_arrlist.add(fielder);
                            si_catchCount_arrlist.add("1");
                        } else {
                            si_catchCount_arrlist.set(pos, (Integer.parseInt(si_catchCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                if(dismissal.equals("c & b")) {
                    String bowler = si_playerperformanceBowler_arrlist.get(i);
                    if(!bowler.equals("") && !bowler.equals("-")) {
                        int pos = si_catchPlayerId_arrlist.indexOf(bowler);
                        if(pos == -1) {
                            si_catchPlayerId_arrlist.add(bowler);
                            si_catchCount_arrlist.add("1");
                        } else {
                            si_catchCount_arrlist.set(pos, (Integer.parseInt(si_catchCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                if(dismissal.equals("st")) {
                    String fielder = si_playerperformanceFielder_arrlist.get(i);
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        int pos = si_stumpPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            si_stumpPlayerId_arrlist.add(fielder);
                            si_stumpCount_arrlist.add("1");
                        } else {
                            si_stumpCount_arrlist.set(pos, (Integer.parseInt(si_stumpCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }

                if(dismissal.equals("run out")) {
                    String fielder = si_playerperformanceFielder_arrlist.get(i);
                    if(!fielder.equals("") && !fielder.equals("-")) {
                        int pos = si_runOutPlayerId_arrlist.indexOf(fielder);
                        if(pos == -1) {
                            si_runOutPlayerId_arrlist.add(fielder);
                            si_runOutCount_arrlist.add("1");
                        } else {
                            si_runOutCount_arrlist.set(pos, (Integer.parseInt(si_runOutCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                    String assistFielder = si_playerperformanceAssistFielder_arrlist.get(i);
                    if(!assistFielder.equals("") && !assistFielder.equals("-")) {
                        int pos = si_assistPlayerId_arrlist.indexOf(assistFielder);
                        if(pos == -1) {
                            si_assistPlayerId_arrlist.add(assistFielder);
                            si_assistCount_arrlist.add("1");
                        } else {
                            si_assistCount_arrlist.set(pos, (Integer.parseInt(si_assistCount_arrlist.get(pos)) + 1) + "");
                        }
                    }
                }
            }

            for(int i=0; i<si_catchPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(si_catchPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("69");
                attribute_Events_arrlist.add(si_catchCount_arrlist.get(i));
            }
            for(int i=0; i<si_stumpPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(si_stumpPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("70");
                attribute_Events_arrlist.add(si_stumpCount_arrlist.get(i));
            }
            for(int i=0; i<si_runOutPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(si_runOutPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("71");
                attribute_Events_arrlist.add(si_runOutCount_arrlist.get(i));
            }
            for(int i=0; i<si_assistPlayerId_arrlist.size(); i++) {
                playerId_Events_arrlist.add(si_assistPlayerId_arrlist.get(i));
                eventCode_Events_arrlist.add("72");
                attribute_Events_arrlist.add(si_assistCount_arrlist.get(i));
            }

            // PLAYING XI APPEARANCE
            for(int i=0; i<playingXI_arrlist.size(); i++) {
                // Every non-empty first-squad id gets code 73 once per match. This also gives each
                // such player a tournament entry in the pricing loop, which the match and innings
                // counts below depend on.
                if(!playingXI_arrlist.get(i).equals("")) {
                    playerId_Events_arrlist.add(playingXI_arrlist.get(i));
                    eventCode_Events_arrlist.add("73");
                    attribute_Events_arrlist.add("1");
                }
            }
            for(int i=0; i<secondInningsPlayingXI_arrlist.size(); i++) {
                // Second-squad players who are also in the first squad are skipped, so a player
                // listed in both squads earns the appearance only once per match.
                if(!secondInningsPlayingXI_arrlist.get(i).equals("") && playingXI_arrlist.indexOf(secondInningsPlayingXI_arrlist.get(i)) == -1) {
                    playerId_Events_arrlist.add(secondInningsPlayingXI_arrlist.get(i));
                    eventCode_Events_arrlist.add("73");
                    attribute_Events_arrlist.add("1");
                }
            }

            // ADDING EVENT POINTS TO MATCH AND TOURNAMENT TOTALS
            ArrayList<String> matchPlayerId_arrlist = new ArrayList<>();
            ArrayList<String> matchPoints_arrlist = new ArrayList<>();

            // Prices and sums every event of this match. Example: code 1 with attribute 47 adds
            // getPoints("1", totalOvers) * 47 to that player's match total and to their tournament
            // totals.
            for(int i=0; i<playerId_Events_arrlist.size(); i++) {

                String eventPlayerId = playerId_Events_arrlist.get(i);
                String eventCode = eventCode_Events_arrlist.get(i);
                // getPoints receives the code and this match's overs, and the attribute multiplies
                // the result. Count-style events such as runs, wickets or catches therefore scale
                // with their count, while flag events use 1.
                int eventPoints = TournamentActivity_Cricket.getPoints(eventCode, totalOvers) * Integer.parseInt(attribute_Events_arrlist.get(i));

                // Match totals start empty for every match. They feed only the player-of-the-match
                // choice below, never the tournament lists directly.
                int matchPos = matchPlayerId_arrlist.indexOf(eventPlayerId);
                if(matchPos == -1) {
                    matchPlayerId_arrlist.add(eventPlayerId);
                    matchPoints_arrlist.add(eventPoints + "");
                } else {
                    matchPoints_arrlist.set(matchPos, (eventPoints + Integer.parseInt(matchPoints_arrlist.get(matchPos))) + "");
                }

                // A player seen for the first time gets "0" appended to every tournament list in
                // the same step. This keeps all the static lists the same length and aligned with
                // playerId_arrList.
                if(playerId_arrList.indexOf(eventPlayerId) == -1) {
                    playerId_arrList.add(eventPlayerId);
                    totalPoints_arrList.add("0");
                    Bat_totalPoints_arrList.add("0");
                    Bowl_totalPoints_arrList.add("0");
                    Keeper_totalPoints_arrList.add("0");
                    Field_totalPoints_arrList.add("0");
                    playerPOM_arrlist.add("0");
                    playerMatchCount_arrlist.add("0");
                    playerRuns_arrlist.add("0");
                    playerNOTOUT_arrlist.add("0");
                    playerFOURS_arrlist.add("0");
                    playerSIX_arrlist.add("0");
                    playerWkts_arrlist.add("0");
                    playerCatch_arrlist.add("0");
                    playerStump_arrlist.add("0");
                    playerRunOuts_arrlist.add("0");
                    playerAssistRunOuts_arrlist.add("0");
                    batInnings_arrlist.add("0");
                    bowlInnings_arrlist.add("0");
                }

                int playerPos = playerId_arrList.indexOf(eventPlayerId);
                if(playerPos > -1) {
                    totalPoints_arrList.set(playerPos, (eventPoints + Integer.parseInt(totalPoints_arrList.get(playerPos))) + "");

                    int code = Integer.parseInt(eventCode);
                    // Category totals by code: 1 to 42 (runs, boundaries, ducks, not-outs, strike
                    // rate, hauls and partnerships) go to batting, 43 to 68 to bowling, 70 to
                    // keeping, and 69, 71 and 72 to fielding. Code 73 adds only to the overall
                    // total.
                    if(code >= 1 && code <= 42) {
                        Bat_totalPoints_arrList.set(playerPos, (eventPoints + Integer.parseInt(Bat_totalPoints_arrList.get(playerPos))) + "");
                    }
                    if(code >= 43 && code <= 68) {
                        Bowl_totalPoints_arrList.set(playerPos, (eventPoints + Integer.parseInt(Bowl_totalPoints_arrList.get(playerPos))) + "");
                    }
                    if(code == 70) {
                        Keeper_totalPoints_arrList.set(playerPos, (eventPoints + Integer.parseInt(Keeper_totalPoints_arrList.get(playerPos))) + "");
                    }
                    if(code == 69 || code == 71 || code == 72) {
                        Field_totalPoints_arrList.set(playerPos, (eventPoints + Integer.parseInt(Field_totalPoints_arrList.get(playerPos))) + "");
                    }

                    // Raw stat totals come from the multiplier, not from the points: code 1 adds
                    // runs, 43 wickets, 69 to 72 fielding counts, and 2 and 3 boundaries. Code 5
                    // adds one not-out per event.
                    String attribute = attribute_Events_arrlist.get(i);
                    if(eventCode.equals("1")) {
                        playerRuns_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerRuns_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("43")) {
                        playerWkts_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerWkts_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("69")) {
                        playerCatch_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerCatch_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("70")) {
                        playerStump_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerStump_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("71")) {
                        playerRunOuts_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerRunOuts_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("72")) {
                        playerAssistRunOuts_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerAssistRunOuts_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("5")) {
                        playerNOTOUT_arrlist.set(playerPos, (Integer.parseInt(playerNOTOUT_arrlist.get(playerPos)) + 1) + "");
                    } else if(eventCode.equals("2")) {
                        playerFOURS_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerFOURS_arrlist.get(playerPos))) + "");
                    } else if(eventCode.equals("3")) {
                        playerSIX_arrlist.set(playerPos, (Integer.parseInt(attribute) + Integer.parseInt(playerSIX_arrlist.get(playerPos))) + "");
                    }
                }
            }

            // MATCHES AND INNINGS COUNT FOR FIRST INNINGS SQUAD
            for(int i=0; i<playingXI_arrlist.size(); i++) {
                // Counts a match for every first-squad player. A batting innings is added if the
                // id appears in this match's first-innings batting list, and a bowling innings if
                // it appears in the second-innings bowling list, since the side batting first
                // bowls second.
                if(!playingXI_arrlist.get(i).equals("")) {
                    String squadPlayerId = playingXI_arrlist.get(i);
                    int playerPos = playerId_arrList.indexOf(squadPlayerId);
                    if(playerPos > -1) {
                        playerMatchCount_arrlist.set(playerPos, (Integer.parseInt(playerMatchCount_arrlist.get(playerPos)) + 1) + "");
                        if(playerperformanceId_arrlist.indexOf(squadPlayerId) > -1) {
                            batInnings_arrlist.set(playerPos, (Integer.parseInt(batInnings_arrlist.get(playerPos)) + 1) + "");
                        }
                        if(si_playerBowlId_arrlist.indexOf(squadPlayerId) > -1) {
                            bowlInnings_arrlist.set(playerPos, (Integer.parseInt(bowlInnings_arrlist.get(playerPos)) + 1) + "");
                        }
                    }
                }
            }

            // MATCHES AND INNINGS COUNT FOR SECOND INNINGS SQUAD
            for(int i=0; i<secondInningsPlayingXI_arrlist.size(); i++) {
                if(!secondInningsPlayingXI_arrlist.get(i).equals("")) {
                    String squadPlayerId = secondInningsPlayingXI_arrlist.get(i);
                    // A player who is also in the first squad already had this match counted in
                    // the loop above, so only the match count is guarded. Innings are still
                    // checked for every second-squad player.
                    if(playingXI_arrlist.indexOf(squadPlayerId) == -1) {
                        int playerPos = playerId_arrList.indexOf(squadPlayerId);
                        if(playerPos > -1) {
                            playerMatchCount_arrlist.set(playerPos, (Integer.parseInt(playerMatchCount_arrlist.get(playerPos)) + 1) + "");
                        }
                    }
                    int playerPos = playerId_arrList.indexOf(squadPlayerId);
                    if(playerPos > -1) {
                        // Second-squad players bat in the second innings and bowl in the first,
                        // which is why the second-innings batting list and the first-innings
                        // bowling list are checked here.
                        if(si_playerperformanceId_arrlist.indexOf(squadPlayerId) > -1) {
                            batInnings_arrlist.set(playerPos, (Integer.parseInt(batInnings_arrlist.get(playerPos)) + 1) + "");
                        }
                        if(fi_playerBowlId_arrlist.indexOf(squadPlayerId) > -1) {
                            bowlInnings_arrlist.set(playerPos, (Integer.parseInt(bowlInnings_arrlist.get(playerPos)) + 1) + "");
                        }
                    }
                }
            }

            // PLAYER OF THE MATCH FROM THE TOP THREE MATCH POINTS
            String[][] sortedPoints = MainActivity.arraySort_DescAsc(matchPoints_arrlist, matchPoints_arrlist, matchPlayerId_arrlist);
            String firstPlayerId = "", secondPlayerId = "", thirdPlayerId = "";
            int firstPoints = 0, secondPoints = 0, thirdPoints = 0;

            for(int i=0; i<sortedPoints.length && i<3; i++) {
                if(i == 0) {
                    firstPoints = Integer.parseInt(sortedPoints[i][0]);
                    firstPlayerId = sortedPoints[i][2];
                } else if(i == 1) {
                    secondPoints = Integer.parseInt(sortedPoints[i][0]);
                    secondPlayerId = sortedPoints[i][2];
                } else {
                    thirdPoints = Integer.parseInt(sortedPoints[i][0]);
                    thirdPlayerId = sortedPoints[i][2];
                }
            }

            // A winner id of "-" means the award is decided on points alone. If the top two are
            // within 3 points they share it: 45 and 43 both get it, while with 45 and 41 only the
            // first does. Each award adds 1 to the award count and getPoints("74") to the overall
            // total only, not to any category or match total.
            if(WinnerId.equals("-")) {
                if(firstPoints - secondPoints < 3) {
                    int pomPos = playerId_arrList.indexOf(firstPlayerId);
                    playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                    totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                    int pomPos2 = playerId_arrList.indexOf(secondPlayerId);
                    playerPOM_arrlist.set(pomPos2, (Integer.parseInt(playerPOM_arrlist.get(pomPos2)) + 1) + "");
                    totalPoints_arrList.set(pomPos2, (Integer.parseInt(totalPoints_arrList.get(pomPos2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                } else {
                    int pomPos = playerId_arrList.indexOf(firstPlayerId);
                    playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                    totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                }
            } else {
                // The winning squad is the first-innings squad if the winner batted first, or the
                // second-innings squad if the winner batted second. Otherwise it stays empty, and
                // neither top player is found in it.
                ArrayList<String> winningSquad_arrlist = new ArrayList<>();
                if(WinnerId.equals(BatFirstId)) {
                    winningSquad_arrlist.addAll(playingXI_arrlist);
                } else if(WinnerId.equals(BatSecondId)) {
                    winningSquad_arrlist.addAll(secondInningsPlayingXI_arrlist);
                }

                // Both top players are on the winning side, so the same 3-point sharing rule
                // applies as when there is no winner.
                if(winningSquad_arrlist.indexOf(firstPlayerId) > -1 && winningSquad_arrlist.indexOf(secondPlayerId) > -1) {
                    if(firstPoints - secondPoints < 3) {
                        int pomPos = playerId_arrList.indexOf(firstPlayerId);
                        playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                        totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                        int pomPos2 = playerId_arrList.indexOf(secondPlayerId);
                        playerPOM_arrlist.set(pomPos2, (Integer.parseInt(playerPOM_arrlist.get(pomPos2)) + 1) + "");
                        totalPoints_arrList.set(pomPos2, (Integer.parseInt(totalPoints_arrList.get(pomPos2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                    } else {
                        int pomPos = playerId_arrList.indexOf(firstPlayerId);
                        playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                        totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                    }
                } else if(winningSquad_arrlist.indexOf(firstPlayerId) > -1) {
                    int pomPos = playerId_arrList.indexOf(firstPlayerId);
                    playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                    totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                } else if(firstPoints - secondPoints <= 20) {
                    if(secondPoints - thirdPoints < 3) {
                        int pomPos = playerId_arrList.indexOf(secondPlayerId);
                        playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                        totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                        int pomPos2 = playerId_arrList.indexOf(thirdPlayerId);
                        playerPOM_arrlist.set(pomPos2, (Integer.parseInt(playerPOM_arrlist.get(pomPos2)) + 1) + "");
                        totalPoints_arrList.set(pomPos2, (Integer.parseInt(totalPoints_arrList.get(pomPos2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                    } else {
                        int pomPos = playerId_arrList.indexOf(secondPlayerId);
                        playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                        totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                    }
                } else {
                    // A gap of more than 20 points keeps the award with the top scorer even though
                    // that player is not on the winning side. Example: 90 against 65 gives it to
                    // the player with 90.
                    int pomPos = playerId_arrList.indexOf(firstPlayerId);
                    playerPOM_arrlist.set(pomPos, (Integer.parseInt(playerPOM_arrlist.get(pomPos)) + 1) + "");
                    totalPoints_arrList.set(pomPos, (Integer.parseInt(totalPoints_arrList.get(pomPos)) + TournamentActivity_Cricket.getPoints("74", totalOvers)) + "");
                }
            }
        }

    }
}
