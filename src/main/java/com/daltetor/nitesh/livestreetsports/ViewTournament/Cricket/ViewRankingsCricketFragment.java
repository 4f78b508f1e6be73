/*
 * Scores every completed match of a cricket tournament and shows the results as four ranking tabs.
 * onCreateView wires a ViewPager to a TabLayout and calls fillDropDowns, which derives a match
 * format from the average overs and, when at least one completed match exists, starts
 * BackgroundTask. The task hides the pager, runs retriveAllData on a worker thread to rebuild the
 * public static per-player lists from the completed-match lists held in
 * TournamentActivity_Cricket, then installs a four-page adapter and shows the pager again. Scoring
 * turns each innings into (player, code, count) records, prices each record with
 * TournamentActivity_Cricket.getPoints, sums them per match and per tournament, and hands out
 * player-of-the-match bonuses from the per-match ranking.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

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
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings.BatsmenRankingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings.BowlerRankingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings.FielderRankingFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Rankings.PlayerOfTournamentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the rankings pager and owns the tournament-wide statistics. The statistics live in public
 * static lists, so any class can read them once retriveAllData has finished, and they are replaced
 * wholesale on every run rather than updated in place.
 */
public class ViewRankingsCricketFragment extends Fragment {
    /**
     * Static, so the value outlives a single fragment instance. fillDropDowns overwrites it only
     * when the average overs fall in 2–10, 11–20 or 21–50; any other average keeps whatever was
     * stored before, which starts as the T10 label. retriveAllData compares it by exact string
     * equality to choose the strike-rate and economy thresholds, so the labels written by
     * fillDropDowns and the labels tested in retriveAllData must match character for character, or
     * the default thresholds apply.
     */
    public static String MatchFormat = "T10 (1-10 Overs)";
    public static RankingsRecyclerAdapter myAdapater;

    /**
     * Last page position reported by onPageScrolled. setupViewPager passes it to setCurrentItem,
     * so a rebuilt adapter reopens the page the user was on. It is an instance field, so a newly
     * created fragment starts on page 0.
     */
    public int tabIndex = 0;


    /**
     * Tournament-wide player keys in first-seen order. The position of a key here is the row index
     * into every other static list below. retriveAllData keeps all of them parallel by appending a
     * "0" to each one whenever it adds a new key. A key is whatever string the squad,
     * batting-name, bowling-name, partnership or dismissal columns hold; records from all of those
     * are matched by plain string equality.
     */
    public static ArrayList<String> playerId_arrList;
    /**
     * Sum of all priced points for the player across matches, including the player-of-the-match
     * bonus. The four category lists below split the same points by code range, but the appearance
     * code 73 and the bonus reach only this total, so the four categories need not add up to it.
     */
    public static ArrayList<String> totalPoints_arrList;
    /**
     * Points from codes 1–42, which cover runs, boundaries, ducks, not-outs, strike-rate bands,
     * run milestones and also the partnership bands 31–42.
     */
    public static ArrayList<String> Bat_totalPoints_arrList;
    /**
     * Points from codes 43–68: wickets, haul bonuses, maidens, runs conceded, economy bands, and
     * the two per-bowler dismissal counts.
     */
    public static ArrayList<String> Bowl_totalPoints_arrList;
    /**
     * Points from code 70 only, the stumping records.
     */
    public static ArrayList<String> Keeper_totalPoints_arrList;
    /**
     * Points from codes 69, 71 and 72: catches (including caught-and-bowled), run-outs and run-out
     * assists.
     */
    public static ArrayList<String> Field_totalPoints_arrList;

    /**
     * Number of player-of-the-match awards. In one match the code can award one player, the top
     * two when they are within three points, or, on the losing-side branch, the second- and
     * third-ranked players.
     */
    public static ArrayList<String> playerPOM_arrlist;
    /**
     * Matches played, counted once per match for each non-blank squad member; someone listed in
     * both squads of the same match is still counted once.
     */
    public static ArrayList<String> playerMatchCount_arrlist;

    /**
     * Runs summed from the counts of code 1 records, which carry the exact runs of each innings
     * with at least one run.
     */
    public static ArrayList<String> playerRuns_arrlist;
    /**
     * Incremented by one for each code 5 record, that is for each innings whose how-out entry is
     * exactly "not out".
     */
    public static ArrayList<String> playerNOTOUT_arrlist;

    /**
     * playerFOURS_arrlist sums the counts of code 2 records and playerSIX_arrlist those of code 3;
     * the batting loops show which sheet section feeds each of those codes.
     */
    public static ArrayList<String> playerFOURS_arrlist;
    public static ArrayList<String> playerSIX_arrlist;

    /**
     * Wickets summed from the counts of code 43 records, one record per bowling entry with a
     * positive wicket count.
     */
    public static ArrayList<String> playerWkts_arrlist;

    /**
     * Catch and stumping counts, summed from the per-fielder counts carried by code 69 and code 70
     * records.
     */
    public static ArrayList<String> playerCatch_arrlist;
    public static ArrayList<String> playerStump_arrlist;

    /**
     * Run-outs credited from the fielder column of each "run out" dismissal, summed from code 71
     * record counts.
     */
    public static ArrayList<String> playerRunOuts_arrlist;

    /**
     * Run-out assists credited from the run-out column of each "run out" dismissal, summed from
     * code 72 record counts.
     */
    public static ArrayList<String> playerAssistRunOuts_arrlist;

    /**
     * Batting innings per player, incremented once per innings in which the player's key appears
     * in that innings' batting-name list and belongs to the batting squad.
     */
    public static ArrayList<String> batInnings_arrlist;

    /**
     * Bowling innings per player, incremented when a squad member's key appears in the
     * bowling-name list of the innings that squad fielded in.
     */
    public static ArrayList<String> bowlInnings_arrlist;



    /**
     * Views are looked up in onCreateView. fillDropDowns and BackgroundTask change the visibility
     * of loader, viewPager and tv_nomatches, so they may only run after onCreateView has assigned
     * these fields.
     */
    ViewPager viewPager;
    TabLayout tabs;
    TextView tv_nomatches;
    MainActivity main;
    TournamentActivity_Cricket trAct;
    ProgressBar loader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it
        // itself; attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_view_rankings_cricket, container, false);
        setHasOptionsMenu(false);
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabs = (TabLayout) rootView.findViewById(R.id.tablayout);
        // Linked before any adapter exists; TabLayout follows the pager's adapter, so the tabs
        // appear once setupViewPager installs one, labelled with getPageTitle strings that include
        // the embedded line breaks.
        tabs.setupWithViewPager(viewPager);

        tv_nomatches = (TextView) rootView.findViewById(R.id.tv_nomatches);
        loader = (ProgressBar) rootView.findViewById(R.id.loader);

        // Only onPageScrolled does work. Its position is the leftmost page showing, and once a
        // swipe settles it reports the settled page with zero offset, so tabIndex ends on the page
        // being viewed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called last, after every view field is assigned, because it sets the visibility of the
        // loader, pager and no-matches text and may start the background scoring task.
        fillDropDowns();

        return rootView;
    }


    /**
     * Installs the four ranking pages after scoring. It runs from onPostExecute, which can arrive
     * after the fragment has left its activity; the guard skips the setup then, so the child
     * fragment manager is never requested from a detached fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        if(getActivity()!=null && isAdded()) {
            // The pages are nested inside this fragment, so they belong to the child fragment
            // manager rather than the activity's manager.
            Adapter adapter = new Adapter(getChildFragmentManager());
            // The call order fixes each page's position, 0 to 3, and its tab order; tabIndex is a
            // position in this order, so reordering these calls changes which page a saved index
            // reopens.
            adapter.addFragment(new PlayerOfTournamentFragment(), "Player of\nthe Series");
            adapter.addFragment(new BatsmenRankingFragment(), "Best\nBatsmen");
            adapter.addFragment(new BowlerRankingFragment(), "Best\nBowler");
            adapter.addFragment(new FielderRankingFragment(), "Best\nFielder");
            viewPager.setAdapter(adapter);
            // Restores the saved page; with the adapter just set, the index is clamped by the
            // pager to the four positions available.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Minimal FragmentPagerAdapter backed by two parallel lists: position n returns the n-th
     * fragment added and the n-th title. Static, so it holds no reference to the enclosing
     * fragment.
     */
    static class Adapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles are appended together by addFragment, so both lists always have the
         * same length and the same index maps a page to its title.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            // Hands back the stored instance for the position; the pager only asks for it when it
            // has no fragment for that position in the manager yet.
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            // Page count equals the number of fragments added, so all addFragment calls must
            // precede setAdapter, when the pager first reads this count.
            return mFragmentList.size();
        }
        /**
         * Appends the page and its tab label at the same index; the title is shown verbatim,
         * including any line break inside it.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Inner, non-static task so it can reach this fragment's views and call retriveAllData.
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread, which keeps the scoring loop off the UI thread.
     */
    public class BackgroundTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            // Shows the spinner and hides the pager while the static lists are being rebuilt, so
            // no page draws from half-built data.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Rebuilds every static list from the completed-match lists; it touches no views,
            // which is what allows it to run on the worker thread.
            retriveAllData();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Builds fresh page fragments only now, after the statistics exist, then swaps the
            // spinner back for the pager.
            setupViewPager(viewPager);

            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Picks MatchFormat from the integer mean of the completed matches' total overs, then either
     * starts scoring or shows the no-matches message. Example: overs of 8, 12 and 20 give 40 over
     * three matches, 40/3 is 13 in integer division, and 13 selects the T20 label.
     */
    public void fillDropDowns()
    {
        int totalOvers=0;
        // The loop bound is the match-id list, so the total-overs list must hold at least as many
        // entries; each entry goes through Integer.parseInt, so a non-numeric entry throws here.
        for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++)
        {
            totalOvers=totalOvers+Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i));
        }

        int avgT20Overs=0;

        // Guards the division: with no completed matches the average stays 0, which matches no
        // band and leaves MatchFormat unchanged.
        if(TournamentActivity_Cricket.completed_arr_MatchId.size()>0)
        {
            avgT20Overs=totalOvers/TournamentActivity_Cricket.completed_arr_MatchId.size();
        }

        // Bands: 2–10 is T10, 11–20 is T20, 21–50 is OD50. An average of exactly 1, or above 50,
        // matches none of them and keeps the previous label; only these three labels are written
        // here.
        if(avgT20Overs>1 && avgT20Overs<=10)
        {
            MatchFormat="T10 (1-10 Overs)";
        }
        else if(avgT20Overs>10 && avgT20Overs<=20)
        {
            MatchFormat="T20 (11-20 Overs)";
        }
        else if(avgT20Overs>20 && avgT20Overs<=50)
        {
            MatchFormat="OD50 (21-50 Overs)";
        }

            // Scoring starts only when there is at least one completed match; the visibility
            // change below runs straight after execute returns, while the task's onPreExecute has
            // already shown the loader.
            if(TournamentActivity_Cricket.completed_arr_MatchId.size()>0)
            {
                new BackgroundTask().execute();
                tv_nomatches.setVisibility(View.GONE);
            }
            else
            {
                // With no matches the message is shown, the loader hidden and the pager left
                // visible without an adapter, so no pages and no tabs appear.
                tv_nomatches.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
            }


    }
    /**
     * Rebuilds all tournament statistics from scratch. For each completed match it parses both
     * innings' squads and score sheets, emits (player, code, count) records for batting,
     * partnerships, bowling, fielding and appearance, prices every record with getPoints for that
     * match's overs, folds the result into per-match and per-tournament totals, counts matches and
     * innings, and awards player-of-the-match. All inputs are the completed_arr lists of
     * TournamentActivity_Cricket, read at the same index per match.
     */
    public void retriveAllData()
    {


        // Every list is replaced with a new empty one before the loop, so repeated runs do not add
        // onto earlier totals; readers holding an old list reference keep the old data.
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

        // One pass per completed match. Every completed_arr list is read at index matchloop, so
        // all of them must have at least as many entries as the match-id list.
        for(int matchloop=0;matchloop<TournamentActivity_Cricket.completed_arr_MatchId.size();matchloop++)
        {
            //retrive all the Data Values

            String matchId = TournamentActivity_Cricket.completed_arr_MatchId.get(matchloop);

            // Team ids of the two innings and the winner; the winner is compared with both ids
            // when choosing player of the match, and the value "-" takes the no-winner branch.
            String batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(matchloop);
            String batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(matchloop);
            String winnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(matchloop);

            // This match's own total overs, passed to getPoints for every record in the match; it
            // is a separate local from the one used in fillDropDowns and can differ from match to
            // match.
            int totalOvers = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(matchloop));

            String fi_squad = TournamentActivity_Cricket.completed_arr_FI_Squad.get(matchloop);
            String fi_battingData = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(matchloop);
            String fi_pshipData = TournamentActivity_Cricket.completed_arr_FI_pshipData.get(matchloop);
            String fi_bowlingData = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(matchloop);


            // Squad string split on backticks; each element is one player key, and blank elements
            // are skipped wherever the squad is used.
            ArrayList<String> fi_squad_arr = new ArrayList<>();
            Collections.addAll(fi_squad_arr, fi_squad.split("`"));

            // The batting sheet is made of backtick-separated sections, each a comma-separated
            // column with one entry per batter. Columns are positional: 0 name, 1 runs, 2 balls, 3
            // strike rate, 4 fours, 5 sixes, 6 how out, 7 fielder for "c", "st" and "run out", 8
            // run-out assist, 9 caught-and-bowled fielder. Entries at the same index describe the
            // same batter, and all ten sections are read.
            String[] fi_batting_data = fi_battingData.split("`");
            ArrayList<String> fi_batting_name_arr = new ArrayList<>();
            ArrayList<String> fi_batting_runs_arr = new ArrayList<>();
            ArrayList<String> fi_batting_balls_arr = new ArrayList<>();
            ArrayList<String> fi_batting_SR_arr = new ArrayList<>();
            ArrayList<String> fi_batting_6s_arr = new ArrayList<>();
            ArrayList<String> fi_batting_4s_arr = new ArrayList<>();
            ArrayList<String> fi_batting_how_arr = new ArrayList<>();
            ArrayList<String> fi_batting_catcher_arr = new ArrayList<>();
            ArrayList<String> fi_batting_runout_arr = new ArrayList<>();
            ArrayList<String> fi_batting_CandB_arr = new ArrayList<>();

            if(fi_batting_data.length>0)
            //if batting data exists store them into specific arrays
            {

                Collections.addAll(fi_batting_name_arr, fi_batting_data[0].split(","));
                Collections.addAll(fi_batting_runs_arr, fi_batting_data[1].split(","));
                Collections.addAll(fi_batting_balls_arr, fi_batting_data[2].split(","));
                Collections.addAll(fi_batting_SR_arr, fi_batting_data[3].split(","));
                // Section 4 is stored in fi_batting_6s_arr and section 5 in fi_batting_4s_arr; the
                // code 2 record below reads the first of those lists and the code 3 record reads
                // the second.
                Collections.addAll(fi_batting_6s_arr, fi_batting_data[4].split(","));
                Collections.addAll(fi_batting_4s_arr, fi_batting_data[5].split(","));
                Collections.addAll(fi_batting_how_arr, fi_batting_data[6].split(","));
                Collections.addAll(fi_batting_catcher_arr, fi_batting_data[7].split(","));
                Collections.addAll(fi_batting_runout_arr, fi_batting_data[8].split(","));
                Collections.addAll(fi_batting_CandB_arr, fi_batting_data[9].split(","));
            }

            // Partnership sheet: section 0 holds the first partner's key, section 1 the second
            // partner's key, section 2 the runs; entries at the same index form one partnership.
            String[] fi_pship_data = fi_pshipData.split("`");
            ArrayList<String> fi_pship_1_arr = new ArrayList<>();
            ArrayList<String> fi_pship_2_arr = new ArrayList<>();
            ArrayList<String> fi_pship_3_arr = new ArrayList<>();

            if(fi_pship_data.length>0)
            //if pship data exists store them into specific arrays
            {
                Collections.addAll(fi_pship_1_arr, fi_pship_data[0].split(","));
                Collections.addAll(fi_pship_2_arr, fi_pship_data[1].split(","));
                Collections.addAll(fi_pship_3_arr, fi_pship_data[2].split(","));
            }

            // Bowling sheet: section 0 bowler key, 1 overs (a decimal string), 2 runs conceded, 4
            // wickets, 5 economy, 6 maidens, 7 and 8 two per-bowler dismissal counts. Section 3 is
            // not read. Entries at the same index describe one bowler.
            String[] fi_bowling_data = fi_bowlingData.split("`");
            ArrayList<String> fi_bowling_name_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_overs_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_runs_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_wkts_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_EconRate_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_maiden_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_extFielder_arr = new ArrayList<>();
            ArrayList<String> fi_bowling_bowledLBW_arr = new ArrayList<>();

            if(fi_bowling_data.length>0)
            //if bowling data exists store them into specific arrays
            {
                Collections.addAll(fi_bowling_name_arr, fi_bowling_data[0].split(","));
                Collections.addAll(fi_bowling_overs_arr, fi_bowling_data[1].split(","));
                Collections.addAll(fi_bowling_runs_arr, fi_bowling_data[2].split(","));
                Collections.addAll(fi_bowling_wkts_arr, fi_bowling_data[4].split(","));
                Collections.addAll(fi_bowling_EconRate_arr, fi_bowling_data[5].split(","));
                Collections.addAll(fi_bowling_maiden_arr, fi_bowling_data[6].split(","));
                Collections.addAll(fi_bowling_extFielder_arr, fi_bowling_data[7].split(","));
                Collections.addAll(fi_bowling_bowledLBW_arr, fi_bowling_data[8].split(","));
            }

//**************************************************SECOND INNINGS DATA ********************************************************

                ArrayList<String> si_squad_arr = new ArrayList<>();
            // Second-innings squad, split the same way; later comparisons with the first-innings
            // squad decide who is counted once for appearance and match count.
            Collections.addAll(si_squad_arr, TournamentActivity_Cricket.completed_arr_SI_Squad.get(matchloop).split("`"));

            String si_battingData = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(matchloop);
            String si_pshipData = TournamentActivity_Cricket.completed_arr_SI_pshipData.get(matchloop);
            String si_bowlingData = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(matchloop);

            String[] si_batting_data = si_battingData.split("`");
            ArrayList<String> si_batting_name_arr = new ArrayList<>();
            ArrayList<String> si_batting_runs_arr = new ArrayList<>();
            ArrayList<String> si_batting_balls_arr = new ArrayList<>();
            ArrayList<String> si_batting_SR_arr = new ArrayList<>();
            ArrayList<String> si_batting_6s_arr = new ArrayList<>();
            ArrayList<String> si_batting_4s_arr = new ArrayList<>();
            ArrayList<String> si_batting_how_arr = new ArrayList<>();
            ArrayList<String> si_batting_catcher_arr = new ArrayList<>();
            ArrayList<String> si_batting_runout_arr = new ArrayList<>();
            ArrayList<String> si_batting_CandB_arr = new ArrayList<>();

            // A blank sheet split on backticks still yields a one-element array holding "", so the
            // length test alone cannot detect it; the equality check leaves every second-innings
            // batting list empty, and the scoring loops then run zero times for an innings that
            // has not been played.
            if(si_batting_data.length>0 && !si_battingData.equals(""))
            //if batting data exists store them into specific arrays
            {
                Collections.addAll(si_batting_name_arr, si_batting_data[0].split(","));
                Collections.addAll(si_batting_runs_arr, si_batting_data[1].split(","));
                Collections.addAll(si_batting_balls_arr, si_batting_data[2].split(","));
                Collections.addAll(si_batting_SR_arr, si_batting_data[3].split(","));
                Collections.addAll(si_batting_6s_arr, si_batting_data[4].split(","));
                Collections.addAll(si_batting_4s_arr, si_batting_data[5].split(","));
                Collections.addAll(si_batting_how_arr, si_batting_data[6].split(","));
                Collections.addAll(si_batting_catcher_arr, si_batting_data[7].split(","));
                Collections.addAll(si_batting_runout_arr, si_batting_data[8].split(","));
                Collections.addAll(si_batting_CandB_arr, si_batting_data[9].split(","));
            }


            String[] si_pship_data = si_pshipData.split("`");
            ArrayList<String> si_pship_1_arr = new ArrayList<>();
            ArrayList<String> si_pship_2_arr = new ArrayList<>();
            ArrayList<String> si_pship_3_arr = new ArrayList<>();

            // Same blank-sheet check for the second-innings partnerships, so an empty sheet
            // contributes no partnership records.
            if(si_pship_data.length>0 && !si_pshipData.equals(""))
            //if pship data exists store them into specific arrays
            {
                Collections.addAll(si_pship_1_arr, si_pship_data[0].split(","));
                Collections.addAll(si_pship_2_arr, si_pship_data[1].split(","));
                Collections.addAll(si_pship_3_arr, si_pship_data[2].split(","));
            }


            String[] si_bowling_data = si_bowlingData.split("`");
            ArrayList<String> si_bowling_name_arr = new ArrayList<>();
            ArrayList<String> si_bowling_overs_arr = new ArrayList<>();
            ArrayList<String> si_bowling_runs_arr = new ArrayList<>();
            ArrayList<String> si_bowling_wkts_arr = new ArrayList<>();
            ArrayList<String> si_bowling_EconRate_arr = new ArrayList<>();
            ArrayList<String> si_bowling_maiden_arr = new ArrayList<>();
            ArrayList<String> si_bowling_extFielder_arr = new ArrayList<>();
            ArrayList<String> si_bowling_bowledLBW_arr = new ArrayList<>();


            // Same blank-sheet check for the second-innings bowling; a blank sheet leaves these
            // lists empty and the team-2 bowling loop is skipped.
            if(si_bowling_data.length>0 && !si_bowlingData.equals(""))
            //if bowling data exists store them into specific arrays
            {
                Collections.addAll(si_bowling_name_arr, si_bowling_data[0].split(","));
                Collections.addAll(si_bowling_overs_arr, si_bowling_data[1].split(","));
                Collections.addAll(si_bowling_runs_arr, si_bowling_data[2].split(","));
                Collections.addAll(si_bowling_wkts_arr, si_bowling_data[4].split(","));
                Collections.addAll(si_bowling_EconRate_arr, si_bowling_data[5].split(","));
                Collections.addAll(si_bowling_maiden_arr, si_bowling_data[6].split(","));
                Collections.addAll(si_bowling_extFielder_arr, si_bowling_data[7].split(","));
                Collections.addAll(si_bowling_bowledLBW_arr, si_bowling_data[8].split(","));
            }

//************************************************** POINT CALCULATION FROM MATCH STATISTICS ********************************************************

            int point_code_SR_min=0;
            int point_code_ECO_min=0;

            // Minimum balls faced for a strike-rate band and minimum whole overs for an economy
            // band. Example: under the T20 label a batter needs at least 10 balls and a bowler at
            // least 2 completed overs; under T10 the limits are 5 and 1. An unrecognised label
            // falls to the final branch with the T10 limits.
            if(MatchFormat.equals("T10 (1-10 Overs)"))
            {
                point_code_SR_min=5;    //minimum balls played to consider SR (Strike Rate Points)
                point_code_ECO_min=1;   //minimum overs bowled to consider ECO (Economy Points)
            }
            else if(MatchFormat.equals("T20 (11-20 Overs)"))
            {
                point_code_SR_min=10;    //minimum balls played to consider SR (Strike Rate Points)
                point_code_ECO_min=2;    //minimum overs bowled to consider ECO (Economy Points)
            }
            else if(MatchFormat.equals("OD50 (21-50 Overs)"))
            {
                point_code_SR_min=20;    //minimum balls played to consider SR (Strike Rate Points)
                point_code_ECO_min=3;    //minimum overs bowled to consider ECO (Economy Points)
            }
            else if(MatchFormat.equals("Test Match"))
            {
                point_code_SR_min=0;    //minimum balls played to consider SR (Strike Rate Points)
                point_code_ECO_min=0;   //minimum overs bowled to consider ECO (Economy Points)
            }
            else
            {
                point_code_SR_min=5;    //minimum balls played to consider SR (Strike Rate Points)
                point_code_ECO_min=1;   //minimum overs bowled to consider ECO (Economy Points)
            }


            //***Batting Team-1*** //

            ArrayList<String> match_point_pid_arrList = new ArrayList<>();
            ArrayList<String> match_point_code_arrList = new ArrayList<>();
            ArrayList<String> match_point_points_arrList = new ArrayList<>();

            // Walks each first-innings batter by index across all ten batting lists; entries with
            // a blank key are skipped, so they add no records at all.
            for(int i=0;i<fi_batting_name_arr.size();i++)
            {
                if(!fi_batting_name_arr.get(i).equals(""))      //check if batsman does exist in the data match
                {

                    // */*match_point_code=1*/*  //#1 RUNS
                    int runs_scored = Integer.parseInt(fi_batting_runs_arr.get(i));
                    if(runs_scored>0)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+1);
                        match_point_points_arrList.add("" + runs_scored);
                    }


                    // */*match_point_code=2*/*  //#2 SIXES
                    int sixes = Integer.parseInt(fi_batting_6s_arr.get(i));
                    if(sixes>0)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+2);
                        match_point_points_arrList.add("" + fi_batting_6s_arr.get(i));
                    }

                    // */*match_point_code=3*/*  //#3 FOURS
                    int fours = Integer.parseInt(fi_batting_4s_arr.get(i));
                    if(fours>0)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+3);
                        match_point_points_arrList.add("" + fi_batting_4s_arr.get(i));
                    }

                    // */*match_point_code=4*/*  //#4 DUCK
                    if(runs_scored==0 && !fi_batting_how_arr.get(i).equals("not out"))
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+4);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=5*/*  //#5 NOT OUT
                    if(fi_batting_how_arr.get(i).equals("not out"))
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+5);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=6*/*  //#6 STRIKE RATE 0-49
                    int match_point_SR_balls = Integer.parseInt(fi_batting_balls_arr.get(i));
                    double match_point_SR_SR = Double.parseDouble(fi_batting_SR_arr.get(i));
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR > 0 && match_point_SR_SR < 50) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 6);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=7*/*  //#7 STRIKE RATE 50-99
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 50 && match_point_SR_SR < 100) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 7);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=8*/*  //#8 STRIKE RATE 100-149
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 100 && match_point_SR_SR < 150) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 8);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=9*/*  //#9 STRIKE RATE 150-199
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 150 && match_point_SR_SR < 200) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 9);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=10*/*  //#10 STRIKE RATE 200-249
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 200 && match_point_SR_SR < 250) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 10);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=11*/*  //#11 STRIKE RATE 250+
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 250) {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 11);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=12*/*  //#12 SCORED 10+ RUNS
                    int match_point_Runs = Integer.parseInt(fi_batting_runs_arr.get(i));
                    if(match_point_Runs >= 10 && match_point_Runs < 20)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+12);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=13*/*  //#13 SCORED 20+ RUNS
                    if(match_point_Runs >= 20 && match_point_Runs < 25)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+13);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=14*/*  //#14 SCORED 25+ RUNS
                    if(match_point_Runs >= 25 && match_point_Runs < 30)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+14);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=15*/*  //#15 SCORED 30+ RUNS
                    if(match_point_Runs >= 30 && match_point_Runs < 50)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+15);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=16*/*  //#16 SCORED 50+ RUNS
                    if(match_point_Runs >= 50 && match_point_Runs < 75)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+16);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=17*/*  //#17 SCORED 75+ RUNS
                    if(match_point_Runs >= 75 && match_point_Runs < 100)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+17);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=18*/*  //#18 SCORED CENTURY
                    if(match_point_Runs >= 100 && match_point_Runs < 125)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+18);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=19*/*  //#19 SCORED 125+ RUNS
                    if(match_point_Runs >= 125 && match_point_Runs < 150)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+19);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=20*/*  //#20 SCORED 150+ RUNS
                    if(match_point_Runs >= 150 && match_point_Runs < 175)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+20);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=21*/*  //#21 SCORED 175+ RUNS
                    if(match_point_Runs >= 175 && match_point_Runs < 200)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+21);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=22*/*  //#22 SCORED DOUBLE-CENTURY
                    if(match_point_Runs >= 200 && match_point_Runs < 225)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+22);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=23*/*  //#23 SCORED 225+ RUNS
                    if(match_point_Runs >= 225 && match_point_Runs < 250)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+23);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=24*/*  //#24 SCORED 250+ RUNS
                    if(match_point_Runs >= 250 && match_point_Runs < 275)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+24);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=25*/*  //#25 SCORED 275+ RUNS
                    if(match_point_Runs >= 275 && match_point_Runs < 300)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+25);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=26*/*  //#26 SCORED TRIPLE-CENTURY
                    if(match_point_Runs >= 300 && match_point_Runs < 325)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+26);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=27*/*  //#27 SCORED 325+ RUNS
                    if(match_point_Runs >= 325 && match_point_Runs < 350)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+27);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=28*/*  //#28 SCORED 350+ RUNS
                    if(match_point_Runs >= 350 && match_point_Runs < 375)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+28);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=29*/*  //#29 SCORED 375+ RUNS
                    if(match_point_Runs >= 375 && match_point_Runs < 400)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+29);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=30*/*  //#30 SCORED 400+ RUNS
                    if(match_point_Runs >= 400)
                    {
                        match_point_pid_arrList.add(fi_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+30);
                        match_point_points_arrList.add("" + 1);
                    }

                }
            }



            //***Batting Team-2*** //

            for(int i=0;i<si_batting_name_arr.size();i++)
            {
                if(!si_batting_name_arr.get(i).equals(""))      //check if batsman does exist in the data match
                {


                    // Parsed once and reused for the code 1 and duck checks; the run milestones
                    // below parse the same entry again into a second variable with the same value.
                    int runs_scored = Integer.parseInt(si_batting_runs_arr.get(i));

                    // */*match_point_code=1*/*  //#1 RUNS
                    if(runs_scored>0) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 1);
                        match_point_points_arrList.add("" + runs_scored);
                    }

                    // */*match_point_code=2*/*  //#2 SIXES
                    int sixes = Integer.parseInt(si_batting_6s_arr.get(i));
                    if(sixes>0)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 2);
                        match_point_points_arrList.add("" + si_batting_6s_arr.get(i));
                    }

                    // */*match_point_code=3*/*  //#3 FOURS
                    int fours = Integer.parseInt(si_batting_4s_arr.get(i));
                    if(fours>0)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 3);
                        match_point_points_arrList.add("" + si_batting_4s_arr.get(i));
                    }

                    // */*match_point_code=4*/*  //#4 DUCK
                    if(runs_scored==0 && !si_batting_how_arr.get(i).equals("not out"))
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 4);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=5*/*  //#5 NOT OUT
                    if(si_batting_how_arr.get(i).equals("not out"))
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 5);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=6*/*  //#6 STRIKE RATE 0-49
                    int match_point_SR_balls = Integer.parseInt(si_batting_balls_arr.get(i));
                    // Same band rules as in the first innings. Example under T10 (minimum 5
                    // balls): a batter with 4 balls at SR 250 gets no strike-rate band at all,
                    // while 6 balls at SR 250 gets code 11.
                    double match_point_SR_SR = Double.parseDouble(si_batting_SR_arr.get(i));
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR > 0 && match_point_SR_SR < 50) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 6);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=7*/*  //#7 STRIKE RATE 50-99
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 50 && match_point_SR_SR < 100) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 7);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=8*/*  //#8 STRIKE RATE 100-149
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 100 && match_point_SR_SR < 150) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 8);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=9*/*  //#9 STRIKE RATE 150-199
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 150 && match_point_SR_SR < 200) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 9);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=10*/*  //#10 STRIKE RATE 200-249
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 200 && match_point_SR_SR < 250) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 10);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=11*/*  //#11 STRIKE RATE 250+
                    if (match_point_SR_balls >= point_code_SR_min && match_point_SR_SR >= 250) {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add("" + 11);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=12*/*  //#12 SCORED 10+ RUNS
                    int match_point_Runs = Integer.parseInt(si_batting_runs_arr.get(i));
                    // Same exclusive milestone bands as the first innings; example: exactly 100
                    // runs gives code 18 only, and 99 gives code 17.
                    if(match_point_Runs >= 10 && match_point_Runs < 20)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+12);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=13*/*  //#13 SCORED 20+ RUNS
                    if(match_point_Runs >= 20 && match_point_Runs < 25)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+13);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=14*/*  //#14 SCORED 25+ RUNS
                    if(match_point_Runs >= 25 && match_point_Runs < 30)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+14);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=15*/*  //#15 SCORED 30+ RUNS
                    if(match_point_Runs >= 30 && match_point_Runs < 50)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+15);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=16*/*  //#16 SCORED 50+ RUNS
                    if(match_point_Runs >= 50 && match_point_Runs < 75)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+16);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=17*/*  //#17 SCORED 75+ RUNS
                    if(match_point_Runs >= 75 && match_point_Runs < 100)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+17);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=18*/*  //#18 SCORED CENTURY
                    if(match_point_Runs >= 100 && match_point_Runs < 125)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+18);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=19*/*  //#19 SCORED 125+ RUNS
                    if(match_point_Runs >= 125 && match_point_Runs < 150)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+19);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=20*/*  //#20 SCORED 150+ RUNS
                    if(match_point_Runs >= 150 && match_point_Runs < 175)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+20);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=21*/*  //#21 SCORED 175+ RUNS
                    if(match_point_Runs >= 175 && match_point_Runs < 200)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+21);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=22*/*  //#22 SCORED DOUBLE-CENTURY
                    if(match_point_Runs >= 200 && match_point_Runs < 225)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+22);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=23*/*  //#23 SCORED 225+ RUNS
                    if(match_point_Runs >= 225 && match_point_Runs < 250)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+23);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=24*/*  //#24 SCORED 250+ RUNS
                    if(match_point_Runs >= 250 && match_point_Runs < 275)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+24);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=25*/*  //#25 SCORED 275+ RUNS
                    if(match_point_Runs >= 275 && match_point_Runs < 300)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+25);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=26*/*  //#26 SCORED TRIPLE-CENTURY
                    if(match_point_Runs >= 300 && match_point_Runs < 325)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+26);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=27*/*  //#27 SCORED 325+ RUNS
                    if(match_point_Runs >= 325 && match_point_Runs < 350)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+27);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=28*/*  //#28 SCORED 350+ RUNS
                    if(match_point_Runs >= 350 && match_point_Runs < 375)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+28);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=29*/*  //#29 SCORED 375+ RUNS
                    if(match_point_Runs >= 375 && match_point_Runs < 400)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+29);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=30*/*  //#30 SCORED 400+ RUNS
                    if(match_point_Runs >= 400)
                    {
                        match_point_pid_arrList.add(si_batting_name_arr.get(i));
                        match_point_code_arrList.add(""+30);
                        match_point_points_arrList.add("" + 1);
                    }

                }
            }

//************************************************** PARTNERSHIPS ********************************************************

            //***Partnership Points Team-1*** //


            for(int i=0;i<fi_pship_1_arr.size();i++)
            {
                // Only the first partner's key is checked for blankness; when it is present, the
                // second partner's entry at the same index is credited as it stands.
                if(!fi_pship_1_arr.get(i).equals(""))      //check if partnership does exist in the data match
                {

                    // */*match_point_code=31*/*  //#31 PARTNERSHIP 15+ RUNS
                    int pship_runs = Integer.parseInt(fi_pship_3_arr.get(i));
                    if(pship_runs >= 15 && pship_runs < 25)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+31);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+31);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=32*/*  //#32 PARTNERSHIP 25+ RUNS
                    if(pship_runs >= 25 && pship_runs < 40)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+32);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+32);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=33*/*  //#33 PARTNERSHIP 40+ RUNS
                    if(pship_runs >= 40 && pship_runs < 50)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+33);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+33);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=34*/*  //#34 PARTNERSHIP 50+ RUNS
                    if(pship_runs >= 50 && pship_runs < 75)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+34);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+34);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=35*/*  //#35 PARTNERSHIP 75+ RUNS
                    if(pship_runs >= 75 && pship_runs < 100)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+35);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+35);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=36*/*  //#36 PARTNERSHIP 100+ RUNS
                    if(pship_runs >= 100 && pship_runs < 150)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+36);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+36);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=37*/*  //#37 PARTNERSHIP 150+ RUNS
                    if(pship_runs >= 150 && pship_runs < 200)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+37);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+37);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=38*/*  //#38 PARTNERSHIP 200+ RUNS
                    if(pship_runs >= 200 && pship_runs < 250)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+38);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+38);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=39*/*  //#39 PARTNERSHIP 250+ RUNS
                    if(pship_runs >= 250 && pship_runs < 300)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+39);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+39);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=40*/*  //#40 PARTNERSHIP 300+ RUNS
                    if(pship_runs >= 300 && pship_runs < 350)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+40);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+40);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=41*/*  //#41 PARTNERSHIP 350+ RUNS
                    if(pship_runs >= 350 && pship_runs < 400)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+41);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+41);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=42*/*  //#42 PARTNERSHIP 400+ RUNS
                    if(pship_runs >= 400)
                    {
                        match_point_pid_arrList.add(fi_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+42);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(fi_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+42);
                        match_point_points_arrList.add("" + 1);
                    }

                }
            }

            //***Partnership Points Team-2*** //

            for(int i=0;i<si_pship_1_arr.size();i++)
            {
                if(!si_pship_1_arr.get(i).equals(""))      //check if partnership does exist in the data match
                {

                    // */*match_point_code=31*/*  //#31 PARTNERSHIP 15+ RUNS
                    int pship_runs = Integer.parseInt(si_pship_3_arr.get(i));
                    if(pship_runs >= 15 && pship_runs < 25)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+31);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+31);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=32*/*  //#32 PARTNERSHIP 25+ RUNS
                    if(pship_runs >= 25 && pship_runs < 40)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+32);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+32);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=33*/*  //#33 PARTNERSHIP 40+ RUNS
                    if(pship_runs >= 40 && pship_runs < 50)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+33);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+33);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=34*/*  //#34 PARTNERSHIP 50+ RUNS
                    if(pship_runs >= 50 && pship_runs < 75)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+34);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+34);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=35*/*  //#35 PARTNERSHIP 75+ RUNS
                    if(pship_runs >= 75 && pship_runs < 100)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+35);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+35);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=36*/*  //#36 PARTNERSHIP 100+ RUNS
                    if(pship_runs >= 100 && pship_runs < 150)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+36);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+36);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=37*/*  //#37 PARTNERSHIP 150+ RUNS
                    if(pship_runs >= 150 && pship_runs < 200)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+37);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+37);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=38*/*  //#38 PARTNERSHIP 200+ RUNS
                    if(pship_runs >= 200 && pship_runs < 250)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+38);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+38);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=39*/*  //#39 PARTNERSHIP 250+ RUNS
                    if(pship_runs >= 250 && pship_runs < 300)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+39);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+39);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=40*/*  //#40 PARTNERSHIP 300+ RUNS
                    if(pship_runs >= 300 && pship_runs < 350)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+40);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+40);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=41*/*  //#41 PARTNERSHIP 350+ RUNS
                    if(pship_runs >= 350 && pship_runs < 400)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+41);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+41);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=42*/*  //#42 PARTNERSHIP 400+ RUNS
                    if(pship_runs >= 400)
                    {
                        match_point_pid_arrList.add(si_pship_1_arr.get(i));
                        match_point_code_arrList.add(""+42);
                        match_point_points_arrList.add("" + 1);

                        match_point_pid_arrList.add(si_pship_2_arr.get(i));
                        match_point_code_arrList.add(""+42);
                        match_point_points_arrList.add("" + 1);
                    }

                }
            }

//************************************************** BOWLING ********************************************************


            //***Bowling Points Team-1*** //


            for(int i=0;i<fi_bowling_name_arr.size();i++)
            {
                if(!fi_bowling_name_arr.get(i).equals(""))      //check if bowler does exist in the data match
                {

                    // */*bowling_match_point_code=43*/*  //#43 wickets
                    int bowling_wkts = Integer.parseInt(fi_bowling_wkts_arr.get(i));
                    if (bowling_wkts > 0) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 43);
                        match_point_points_arrList.add("" + bowling_wkts);
                    }

                    // */*bowling_match_point_code=44*/*  //#44 2-WICKETS
                    if (bowling_wkts == 2) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 44);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=45*/*  //#45 3-WICKETS
                    if (bowling_wkts == 3) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 45);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=46*/*  //#46 4-WICKETS
                    if (bowling_wkts == 4) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 46);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=47*/*  //#47 5-WICKETS
                    if (bowling_wkts == 5) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 47);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=48*/*  //#48 6-WICKETS
                    if (bowling_wkts == 6) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 48);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=49*/*  //#49 7-WICKETS
                    if (bowling_wkts == 7) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 49);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=50*/*  //#50 8-WICKETS
                    if (bowling_wkts == 8) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 50);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=51*/*  //#51 9-WICKETS
                    if (bowling_wkts == 9) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 51);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=52*/*  //#52 10-WICKETS
                    if (bowling_wkts == 10) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 52);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=53*/*  //#53 MAIDEN COUNT (1/2+)
                    int bowling_maiden = Integer.parseInt(fi_bowling_maiden_arr.get(i));
                    if (bowling_maiden > 0) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 53);
                        match_point_points_arrList.add("" + fi_bowling_maiden_arr.get(i));
                    }

                    // */*match_point_code=54*/*  //#54 RUNS CONCEDED (1/2+)
                    int bowling_RunsConceded = Integer.parseInt(fi_bowling_runs_arr.get(i));
                    if (bowling_RunsConceded > 0) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 54);
                        match_point_points_arrList.add("" + fi_bowling_runs_arr.get(i));
                    }


                    // */*match_point_code=55*/*  //#55 ECO 0-2
                    int bowling_Ovs = (int) Double.parseDouble(fi_bowling_overs_arr.get(i));
                    double bowling_ECONOMY = Double.parseDouble(fi_bowling_EconRate_arr.get(i));

                    // Economy bands have inclusive upper bounds: [0,2], (2,3], (3,4] and so on up
                    // to (12,14], then above 14. An economy of 0 qualifies for code 55, unlike
                    // strike rate. Example: exactly 6.0 gives code 59 and 6.01 gives code 60.
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY >= 0 && bowling_ECONOMY <= 2) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 55);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=56*/*  //#56 ECO 2-3
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 2 && bowling_ECONOMY <= 3) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 56);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=57*/*  //#57 ECO 3-4
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 3 && bowling_ECONOMY <= 4) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 57);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=58*/*  //#58 ECO 4-5
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 4 && bowling_ECONOMY <= 5) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 58);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=59*/*  //#59 ECO 5-6
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 5 && bowling_ECONOMY <= 6) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 59);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=60*/*  //#60 ECO 6-7
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 6 && bowling_ECONOMY <= 7) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 60);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=61*/*  //#61 ECO 7-8
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 7 && bowling_ECONOMY <= 8) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 61);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=62*/*  //#62 ECO 8-9
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 8 && bowling_ECONOMY <= 9) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 62);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=63*/*  //#63 ECO 9-10
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 9 && bowling_ECONOMY <= 10) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 63);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=64*/*  //#64 ECO 10-12
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 10 && bowling_ECONOMY <= 12) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 64);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=65*/*  //#65 ECO 12-14
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 12 && bowling_ECONOMY <= 14) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 65);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=66*/*  //#66 ECO +14
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 14) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 66);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=67*/*  //#67 EXTRA-FIELDER-WKTS (1/2+)
                    int bowling_ExtFielder = Integer.parseInt(fi_bowling_extFielder_arr.get(i));
                    if (bowling_ExtFielder > 0) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 67);
                        match_point_points_arrList.add("" + fi_bowling_extFielder_arr.get(i));
                    }

                    // */*match_point_code=68*/*  //#68 BOWLED-LBW-WKTS (1/2+)
                    int bowling_BowledLBW = Integer.parseInt(fi_bowling_bowledLBW_arr.get(i));
                    if (bowling_BowledLBW > 0) {
                        match_point_pid_arrList.add(fi_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 68);
                        match_point_points_arrList.add("" + fi_bowling_bowledLBW_arr.get(i));
                    }



                }
            }

            //***Bowling Points Team-2*** //

            for(int i=0;i<si_bowling_name_arr.size();i++)
            {
                if(!si_bowling_name_arr.get(i).equals(""))      //check if bowler does exist in the data match
                {
                    // */*bowling_match_point_code=43*/*  //#43 wickets
                    int bowling_wkts = Integer.parseInt(si_bowling_wkts_arr.get(i));
                    if (bowling_wkts > 0) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 43);
                        match_point_points_arrList.add("" + bowling_wkts);
                    }

                    // */*bowling_match_point_code=44*/*  //#44 2-WICKETS
                    if (bowling_wkts == 2) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 44);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=45*/*  //#45 3-WICKETS
                    if (bowling_wkts == 3) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 45);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=46*/*  //#46 4-WICKETS
                    if (bowling_wkts == 4) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 46);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=47*/*  //#47 5-WICKETS
                    if (bowling_wkts == 5) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 47);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=48*/*  //#48 6-WICKETS
                    if (bowling_wkts == 6) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 48);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=49*/*  //#49 7-WICKETS
                    if (bowling_wkts == 7) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 49);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=50*/*  //#50 8-WICKETS
                    if (bowling_wkts == 8) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 50);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=51*/*  //#51 9-WICKETS
                    if (bowling_wkts == 9) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 51);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*bowling_match_point_code=52*/*  //#52 10-WICKETS
                    if (bowling_wkts == 10) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 52);
                        match_point_points_arrList.add("" + 1);
                    }


                    // */*match_point_code=53*/*  //#53 MAIDEN COUNT (1/2+)
                    int bowling_maiden = Integer.parseInt(si_bowling_maiden_arr.get(i));
                    if (bowling_maiden > 0) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 53);
                        match_point_points_arrList.add("" + si_bowling_maiden_arr.get(i));
                    }

                    // */*match_point_code=54*/*  //#54 RUNS CONCEDED (1/2+)
                    int bowling_RunsConceded = Integer.parseInt(si_bowling_runs_arr.get(i));
                    if (bowling_RunsConceded > 0) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 54);
                        match_point_points_arrList.add("" + si_bowling_runs_arr.get(i));
                    }

                    // */*match_point_code=55*/*  //#55 ECO 0-2
                    int bowling_Ovs = (int) Double.parseDouble(si_bowling_overs_arr.get(i));
                    double bowling_ECONOMY = Double.parseDouble(si_bowling_EconRate_arr.get(i));

                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY >= 0 && bowling_ECONOMY <= 2) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 55);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=56*/*  //#56 ECO 2-3
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 2 && bowling_ECONOMY <= 3) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 56);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=57*/*  //#57 ECO 3-4
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 3 && bowling_ECONOMY <= 4) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 57);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=58*/*  //#58 ECO 4-5
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 4 && bowling_ECONOMY <= 5) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 58);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=59*/*  //#59 ECO 5-6
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 5 && bowling_ECONOMY <= 6) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 59);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=60*/*  //#60 ECO 6-7
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 6 && bowling_ECONOMY <= 7) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 60);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=61*/*  //#61 ECO 7-8
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 7 && bowling_ECONOMY <= 8) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 61);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=62*/*  //#62 ECO 8-9
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 8 && bowling_ECONOMY <= 9) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 62);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=63*/*  //#63 ECO 9-10
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 9 && bowling_ECONOMY <= 10) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 63);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=64*/*  //#64 ECO 10-12
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 10 && bowling_ECONOMY <= 12) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 64);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=65*/*  //#65 ECO 12-14
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 12 && bowling_ECONOMY <= 14) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 65);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=66*/*  //#66 ECO +14
                    if (bowling_Ovs >= point_code_ECO_min && bowling_ECONOMY > 14) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 66);
                        match_point_points_arrList.add("" + 1);
                    }

                    // */*match_point_code=67*/*  //#67 EXTRA-FIELDER-WKTS (1/2+)
                    int bowling_ExtFielder = Integer.parseInt(si_bowling_extFielder_arr.get(i));
                    if (bowling_ExtFielder > 0) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 67);
                        match_point_points_arrList.add("" + si_bowling_extFielder_arr.get(i));
                    }

                    // */*match_point_code=68*/*  //#68 BOWLED-LBW-WKTS (1/2+)
                    int bowling_BowledLBW = Integer.parseInt(si_bowling_bowledLBW_arr.get(i));
                    if (bowling_BowledLBW > 0) {
                        match_point_pid_arrList.add(si_bowling_name_arr.get(i));
                        match_point_code_arrList.add("" + 68);
                        match_point_points_arrList.add("" + si_bowling_bowledLBW_arr.get(i));
                    }


                }
            }

//************************************************** FIELDING ********************************************************

            //***Fielding Points Team-2 (dismissals of first innings)*** //

            ArrayList<String> fi_catch_pid_arr = new ArrayList<>();
            ArrayList<String> fi_catch_count_arr = new ArrayList<>();
            ArrayList<String> fi_stump_pid_arr = new ArrayList<>();
            ArrayList<String> fi_stump_count_arr = new ArrayList<>();
            ArrayList<String> fi_runout_pid_arr = new ArrayList<>();
            ArrayList<String> fi_runout_count_arr = new ArrayList<>();
            ArrayList<String> fi_assist_pid_arr = new ArrayList<>();
            ArrayList<String> fi_assist_count_arr = new ArrayList<>();

            // Iterates over the how-out column directly, without the blank-name check used by the
            // batting loop, so each entry here is matched by its how-out string alone.
            for(int i=0;i<fi_batting_how_arr.size();i++)
            {
                String how_out = fi_batting_how_arr.get(i);

                //caught
                if(how_out.equals("c"))
                {
                    String fielder = fi_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = fi_catch_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            fi_catch_pid_arr.add(fielder);
                            fi_catch_count_arr.add("1");
                        }
                        else
                        {
                            fi_catch_count_arr.set(index, "" + (Integer.parseInt(fi_catch_count_arr.get(index)) + 1));
                        }
                    }
                }

                //caught and bowled
                if(how_out.equals("c & b"))
                {
                    String fielder = fi_batting_CandB_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = fi_catch_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            fi_catch_pid_arr.add(fielder);
                            fi_catch_count_arr.add("1");
                        }
                        else
                        {
                            fi_catch_count_arr.set(index, "" + (Integer.parseInt(fi_catch_count_arr.get(index)) + 1));
                        }
                    }
                }

                //stumped
                if(how_out.equals("st"))
                {
                    String fielder = fi_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = fi_stump_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            fi_stump_pid_arr.add(fielder);
                            fi_stump_count_arr.add("1");
                        }
                        else
                        {
                            fi_stump_count_arr.set(index, "" + (Integer.parseInt(fi_stump_count_arr.get(index)) + 1));
                        }
                    }
                }

                //run out, with assisting fielder
                if(how_out.equals("run out"))
                {
                    String fielder = fi_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = fi_runout_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            fi_runout_pid_arr.add(fielder);
                            fi_runout_count_arr.add("1");
                        }
                        else
                        {
                            fi_runout_count_arr.set(index, "" + (Integer.parseInt(fi_runout_count_arr.get(index)) + 1));
                        }
                    }

                    // The assist tally mirrors the run-out tally above but reads the run-out
                    // column and keeps its own key and count lists.
                    String assist = fi_batting_runout_arr.get(i);
                    if(!assist.equals("") && !assist.equals("-"))
                    {
                        int index = fi_assist_pid_arr.indexOf(assist);
                        if(index==-1)
                        {
                            fi_assist_pid_arr.add(assist);
                            fi_assist_count_arr.add("1");
                        }
                        else
                        {
                            fi_assist_count_arr.set(index, "" + (Integer.parseInt(fi_assist_count_arr.get(index)) + 1));
                        }
                    }
                }
            }

            // */*match_point_code=69*/*  //#69 CATCHES
            for(int i=0;i<fi_catch_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(fi_catch_pid_arr.get(i));
                match_point_code_arrList.add("" + 69);
                match_point_points_arrList.add("" + fi_catch_count_arr.get(i));
            }

            // */*match_point_code=70*/*  //#70 STUMPINGS
            for(int i=0;i<fi_stump_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(fi_stump_pid_arr.get(i));
                match_point_code_arrList.add("" + 70);
                match_point_points_arrList.add("" + fi_stump_count_arr.get(i));
            }

            // */*match_point_code=71*/*  //#71 RUN OUTS
            for(int i=0;i<fi_runout_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(fi_runout_pid_arr.get(i));
                match_point_code_arrList.add("" + 71);
                match_point_points_arrList.add("" + fi_runout_count_arr.get(i));
            }

            // */*match_point_code=72*/*  //#72 ASSISTED RUN OUTS
            for(int i=0;i<fi_assist_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(fi_assist_pid_arr.get(i));
                match_point_code_arrList.add("" + 72);
                match_point_points_arrList.add("" + fi_assist_count_arr.get(i));
            }

            //***Fielding Points Team-1 (dismissals of second innings)*** //

            ArrayList<String> si_catch_pid_arr = new ArrayList<>();
            ArrayList<String> si_catch_count_arr = new ArrayList<>();
            ArrayList<String> si_stump_pid_arr = new ArrayList<>();
            ArrayList<String> si_stump_count_arr = new ArrayList<>();
            ArrayList<String> si_runout_pid_arr = new ArrayList<>();
            ArrayList<String> si_runout_count_arr = new ArrayList<>();
            ArrayList<String> si_assist_pid_arr = new ArrayList<>();
            ArrayList<String> si_assist_count_arr = new ArrayList<>();

            for(int i=0;i<si_batting_how_arr.size();i++)
            {
                String how_out = si_batting_how_arr.get(i);

                //caught
                if(how_out.equals("c"))
                {
                    String fielder = si_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = si_catch_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            si_catch_pid_arr.add(fielder);
                            si_catch_count_arr.add("1");
                        }
                        else
                        {
                            si_catch_count_arr.set(index, "" + (Integer.parseInt(si_catch_count_arr.get(index)) + 1));
                        }
                    }
                }

                //caught and bowled
                if(how_out.equals("c & b"))
                {
                    String fielder = si_batting_CandB_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = si_catch_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            si_catch_pid_arr.add(fielder);
                            si_catch_count_arr.add("1");
                        }
                        else
                        {
                            si_catch_count_arr.set(index, "" + (Integer.parseInt(si_catch_count_arr.get(index)) + 1));
                        }
                    }
                }

                //stumped
                if(how_out.equals("st"))
                {
                    String fielder = si_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = si_stump_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            si_stump_pid_arr.add(fielder);
                            si_stump_count_arr.add("1");
                        }
                        else
                        {
                            si_stump_count_arr.set(index, "" + (Integer.parseInt(si_stump_count_arr.get(index)) + 1));
                        }
                    }
                }

                //run out, with assisting fielder
                if(how_out.equals("run out"))
                {
                    String fielder = si_batting_catcher_arr.get(i);
                    if(!fielder.equals("") && !fielder.equals("-"))
                    {
                        int index = si_runout_pid_arr.indexOf(fielder);
                        if(index==-1)
                        {
                            si_runout_pid_arr.add(fielder);
                            si_runout_count_arr.add("1");
                        }
                        else
                        {
                            si_runout_count_arr.set(index, "" + (Integer.parseInt(si_runout_count_arr.get(index)) + 1));
                        }
                    }

                    // The assist is credited unless the column is empty or holds "-".
                    String assist = si_batting_runout_arr.get(i);
                    if(!assist.equals("") && !assist.equals("-"))
                    {
                        int assistIndex = si_assist_pid_arr.indexOf(assist);
                        if(assistIndex==-1)
                        {
                            si_assist_pid_arr.add(assist);
                            si_assist_count_arr.add("1");
                        }
                        else
                        {
                            si_assist_count_arr.set(assistIndex, "" + (Integer.parseInt(si_assist_count_arr.get(assistIndex)) + 1));
                        }
                    }
                }
            }

            // */*match_point_code=69*/*  //#69 CATCHES
            for(int i=0;i<si_catch_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(si_catch_pid_arr.get(i));
                match_point_code_arrList.add("" + 69);
                match_point_points_arrList.add("" + si_catch_count_arr.get(i));
            }

            // */*match_point_code=70*/*  //#70 STUMPINGS
            for(int i=0;i<si_stump_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(si_stump_pid_arr.get(i));
                match_point_code_arrList.add("" + 70);
                match_point_points_arrList.add("" + si_stump_count_arr.get(i));
            }

            // */*match_point_code=71*/*  //#71 RUN OUTS
            for(int i=0;i<si_runout_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(si_runout_pid_arr.get(i));
                match_point_code_arrList.add("" + 71);
                match_point_points_arrList.add("" + si_runout_count_arr.get(i));
            }

            // */*match_point_code=72*/*  //#72 ASSISTED RUN OUTS
            for(int i=0;i<si_assist_pid_arr.size();i++)
            {
                match_point_pid_arrList.add(si_assist_pid_arr.get(i));
                match_point_code_arrList.add("" + 72);
                match_point_points_arrList.add("" + si_assist_count_arr.get(i));
            }

            // */*match_point_code=73*/*  //#73 PLAYED THE MATCH
            for(int i=0;i<fi_squad_arr.size();i++)
            {
                if(!fi_squad_arr.get(i).equals(""))
                {
                    match_point_pid_arrList.add(fi_squad_arr.get(i));
                    match_point_code_arrList.add("" + 73);
                    match_point_points_arrList.add("" + 1);
                }
            }

            // A second-innings squad member already listed in the first-innings squad is skipped,
            // so nobody gets two appearance records in one match.
            for(int i=0;i<si_squad_arr.size();i++)
            {
                if(!si_squad_arr.get(i).equals("") && fi_squad_arr.indexOf(si_squad_arr.get(i))==-1)
                {
                    match_point_pid_arrList.add(si_squad_arr.get(i));
                    match_point_code_arrList.add("" + 73);
                    match_point_points_arrList.add("" + 1);
                }
            }

//************************************************** OVERALL MATCH POINTS OF PLAYER BASED ON ALL INSTANCES ********************************************************

            ArrayList<String> match_pid_arrList = new ArrayList<>();
            ArrayList<String> match_points_arrList = new ArrayList<>();

            // Prices and folds every record. Each record updates the per-match total, creates the
            // player's tournament row if needed, adds to the tournament total and to at most one
            // category, and bumps a stat counter for the stat codes.
            for(int i=0;i<match_point_pid_arrList.size();i++)
            {
                String pid = match_point_pid_arrList.get(i);
                String code = match_point_code_arrList.get(i);
                int count = Integer.parseInt(match_point_points_arrList.get(i));
                // Price per unit times count. Example: if getPoints returned 1 for code 1 in this
                // match, 57 runs would add 57 points; for code 54, three conceded runs add three
                // times that code's value.
                int points = TournamentActivity_Cricket.getPoints(code, totalOvers) * count;

                //points of this match
                int matchIndex = match_pid_arrList.indexOf(pid);
                if(matchIndex==-1)
                {
                    match_pid_arrList.add(pid);
                    match_points_arrList.add("" + points);
                }
                else
                {
                    match_points_arrList.set(matchIndex, "" + (points + Integer.parseInt(match_points_arrList.get(matchIndex))));
                }

                //new player in the tournament
                if(playerId_arrList.indexOf(pid)==-1)
                {
                    playerId_arrList.add(pid);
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

                //points of the tournament
                int playerIndex = playerId_arrList.indexOf(pid);
                if(playerIndex>-1)
                {
                    totalPoints_arrList.set(playerIndex, "" + (points + Integer.parseInt(totalPoints_arrList.get(playerIndex))));

                    // Category by code range; code 73 matches none of the ranges, so appearance
                    // points only reach the tournament total.
                    int code_value = Integer.parseInt(code);

                    //**BATTING POINTS**//
                    if(code_value>=1 && code_value<=42)
                    {
                        Bat_totalPoints_arrList.set(playerIndex, "" + (points + Integer.parseInt(Bat_totalPoints_arrList.get(playerIndex))));
                    }

                    //**BOWLING POINTS**//
                    if(code_value>=43 && code_value<=68)
                    {
                        Bowl_totalPoints_arrList.set(playerIndex, "" + (points + Integer.parseInt(Bowl_totalPoints_arrList.get(playerIndex))));
                    }

                    //#STP
                    if(code_value==70)
                    {
                        Keeper_totalPoints_arrList.set(playerIndex, "" + (points + Integer.parseInt(Keeper_totalPoints_arrList.get(playerIndex))));
                    }

                    //#CATCH, #RO, #ASSIST RO
                    if(code_value==69 || code_value==71 || code_value==72)
                    {
                        Field_totalPoints_arrList.set(playerIndex, "" + (points + Integer.parseInt(Field_totalPoints_arrList.get(playerIndex))));
                    }

                    //*****************************MATCH STAT FOR A PLAYER**************************************

                    if(code.equals("1"))
                    {
                        // The stat counters add the record's count, not its points: runs from code
                        // 1, fours from 2, sixes from 3 (codes 2 and 3 carry sections 4 and 5 of the
                        // batting sheet), wickets from 43, and catches, stumpings,
                        // run-outs and assists from 69 to 72. Codes not listed change no counter.
                        playerRuns_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerRuns_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("43"))
                    {
                        // Adds the wicket count carried by the code 43 record, not its points, so
                        // haul bonus codes 44–52 do not change this counter.
                        playerWkts_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerWkts_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("69"))
                    {
                        playerCatch_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerCatch_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("70"))
                    {
                        playerStump_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerStump_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("71"))
                    {
                        playerRunOuts_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerRunOuts_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("72"))
                    {
                        playerAssistRunOuts_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerAssistRunOuts_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("5"))
                    {
                        playerNOTOUT_arrlist.set(playerIndex, "" + (Integer.parseInt(playerNOTOUT_arrlist.get(playerIndex)) + 1));
                    }
                    else if(code.equals("2"))
                    {
                        playerFOURS_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerFOURS_arrlist.get(playerIndex))));
                    }
                    else if(code.equals("3"))
                    {
                        playerSIX_arrlist.set(playerIndex, "" + (count + Integer.parseInt(playerSIX_arrlist.get(playerIndex))));
                    }
                }
            }

//************************************************** MATCHES AND INNINGS COUNT ********************************************************

            for(int i=0;i<fi_squad_arr.size();i++)
            {
                if(!fi_squad_arr.get(i).equals(""))
                {
                    String pid = fi_squad_arr.get(i);
                    int playerIndex = playerId_arrList.indexOf(pid);
                    // Every non-blank squad member already has a row from the appearance record,
                    // so this lookup finds it.
                    if(playerIndex>-1)
                    {
                        playerMatchCount_arrlist.set(playerIndex, "" + (Integer.parseInt(playerMatchCount_arrlist.get(playerIndex)) + 1));

                        if(fi_batting_name_arr.indexOf(pid)>-1)
                        {
                            batInnings_arrlist.set(playerIndex, "" + (Integer.parseInt(batInnings_arrlist.get(playerIndex)) + 1));
                        }

                        if(si_bowling_name_arr.indexOf(pid)>-1)
                        {
                            bowlInnings_arrlist.set(playerIndex, "" + (Integer.parseInt(bowlInnings_arrlist.get(playerIndex)) + 1));
                        }
                    }
                }
            }

            for(int i=0;i<si_squad_arr.size();i++)
            {
                if(!si_squad_arr.get(i).equals(""))
                {
                    String pid = si_squad_arr.get(i);

                    //count the match only once for players in both squads
                    if(fi_squad_arr.indexOf(pid)==-1)
                    {
                        int playerIndex = playerId_arrList.indexOf(pid);
                        if(playerIndex>-1)
                        {
                            playerMatchCount_arrlist.set(playerIndex, "" + (Integer.parseInt(playerMatchCount_arrlist.get(playerIndex)) + 1));
                        }
                    }

                    // Innings are counted even for players already counted above through the first
                    // squad: second-innings batting and first-innings bowling are checked for
                    // every non-blank second-squad key.
                    int playerIndex = playerId_arrList.indexOf(pid);
                    if(playerIndex>-1)
                    {
                        if(si_batting_name_arr.indexOf(pid)>-1)
                        {
                            batInnings_arrlist.set(playerIndex, "" + (Integer.parseInt(batInnings_arrlist.get(playerIndex)) + 1));
                        }

                        if(fi_bowling_name_arr.indexOf(pid)>-1)
                        {
                            bowlInnings_arrlist.set(playerIndex, "" + (Integer.parseInt(bowlInnings_arrlist.get(playerIndex)) + 1));
                        }
                    }
                }
            }

//************************************************** PLAYER OF THE MATCH ********************************************************

            String[][] sorted_points = MainActivity.arraySort_DescAsc(match_points_arrList, match_points_arrList, match_pid_arrList);

            String first_pid = "";
            String second_pid = "";
            String third_pid = "";
            int first_points = 0;
            int second_points = 0;
            int third_points = 0;

            //top three players of the match
            for(int rank=0;rank<sorted_points.length && rank<3;rank++)
            {
                if(rank==0)
                {
                    first_points = Integer.parseInt(sorted_points[rank][0]);
                    first_pid = sorted_points[rank][2];
                }
                else if(rank==1)
                {
                    second_points = Integer.parseInt(sorted_points[rank][0]);
                    second_pid = sorted_points[rank][2];
                }
                else
                {
                    third_points = Integer.parseInt(sorted_points[rank][0]);
                    third_pid = sorted_points[rank][2];
                }
            }

            if(winnerId.equals("-"))
            //no winner: the top player, or the top two if they are close
            {
                // Players within three points share the award. Example: 40 and 38 differ by 2, so
                // both get a POM and the code 74 bonus; 40 and 36 differ by 4, so only the top
                // player does.
                if(first_points - second_points < 3)
                {
                    int pomIndex = playerId_arrList.indexOf(first_pid);
                    playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                    // The bonus is priced with code 74 for this match's overs and added to the
                    // tournament total only, never to a category list or the per-match totals used
                    // for ranking.
                    totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));

                    int pomIndex2 = playerId_arrList.indexOf(second_pid);
                    playerPOM_arrlist.set(pomIndex2, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex2)) + 1));
                    totalPoints_arrList.set(pomIndex2, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                }
                else
                {
                    int pomIndex = playerId_arrList.indexOf(first_pid);
                    playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                    totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                }
            }
            else
            {
                // Winning squad chosen by comparing winnerId with the two batting-team ids; when
                // it matches neither, the list stays empty and the choice falls through to the
                // losing-side branches below.
                ArrayList<String> winner_squad_arr = new ArrayList<>();
                if(winnerId.equals(batFirstId))
                {
                    winner_squad_arr.addAll(fi_squad_arr);
                }
                else if(winnerId.equals(batSecondId))
                {
                    winner_squad_arr.addAll(si_squad_arr);
                }

                // Both top players are on the winning side, so the three-point sharing rule
                // applies between them.
                if(winner_squad_arr.indexOf(first_pid)>-1 && winner_squad_arr.indexOf(second_pid)>-1)
                {
                    if(first_points - second_points < 3)
                    {
                        int pomIndex = playerId_arrList.indexOf(first_pid);
                        playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                        totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));

                        int pomIndex2 = playerId_arrList.indexOf(second_pid);
                        playerPOM_arrlist.set(pomIndex2, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex2)) + 1));
                        totalPoints_arrList.set(pomIndex2, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                    }
                    else
                    {
                        int pomIndex = playerId_arrList.indexOf(first_pid);
                        playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                        totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                    }
                }
                else if(winner_squad_arr.indexOf(first_pid)>-1)
                {
                    int pomIndex = playerId_arrList.indexOf(first_pid);
                    playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                    totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                }
                else if(first_points - second_points <= 20)
                //top player is from the losing side but not far ahead
                {
                    // Second and third share the award when within three points; they are awarded
                    // by rank without checking which squad they belong to. Example: 50, 35 and 34
                    // give a first gap of 15 (at most 20) and a second gap of 1, so ranks two and
                    // three each get a POM.
                    if(second_points - third_points < 3)
                    {
                        int pomIndex = playerId_arrList.indexOf(second_pid);
                        playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                        totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));

                        int pomIndex2 = playerId_arrList.indexOf(third_pid);
                        playerPOM_arrlist.set(pomIndex2, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex2)) + 1));
                        totalPoints_arrList.set(pomIndex2, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex2)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                    }
                    else
                    {
                        int pomIndex = playerId_arrList.indexOf(second_pid);
                        playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                        totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                    }
                }
                else
                {
                    // Top scorer from the losing side but more than 20 points clear gets the award
                    // anyway. Example: 60 against 35 is a 25-point gap, so rank one wins.
                    int pomIndex = playerId_arrList.indexOf(first_pid);
                    playerPOM_arrlist.set(pomIndex, "" + (Integer.parseInt(playerPOM_arrlist.get(pomIndex)) + 1));
                    totalPoints_arrList.set(pomIndex, "" + (Integer.parseInt(totalPoints_arrList.get(pomIndex)) + TournamentActivity_Cricket.getPoints("74", totalOvers)));
                }
            }

        }
    }
}
