/*
 * Robolectric tests of the Stats tab's record pages and the Awards tab's rankings, each built from
 * seeded matches and read as screen text, with taps on rows that lead to the match and career
 * screens. match3 adds a second completed match dated a year later, so totals across matches and
 * the career year filter can be checked. choose picks a record in a page's spinner by its text.
 * teamRecordsWhileLoadsOverlap captures the pages' AsyncTask loads, runs them on a worker thread
 * and pauses the second one partway, to check which list the Teams page shows while loads overlap.
 * The last test scores a live match with a player who first appears in it.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The Stats tab's records and the Awards tab's rankings, and where their rows lead. */
public class CricketRecordsTest extends CricketViewBase {

    @Test
    public void recordsAndRankings() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        // The Stats tab holds its own inner ViewPager, and each record page is found by its tab
        // title, line breaks included.
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        View battingPage = page(stats, "Batting\nRecords");
        String batting = text(battingPage);
        assertTrue(batting, batting.startsWith("Most runs in tournament\n# 1\nArjun\n(Tigers)\n18\nRuns\n") && batting.contains("# 2\nFaiz\n(Lions)\n13\nRuns\n")
                && batting.endsWith("# 6\nChetan\n(Tigers)\n1\nRuns\nMat : 1\nInng : 1\nBalls : 3\nAvg : 0.00\nSR : 33.33\nNotOut : 1\nBest : 1 *\n"));
        // the list is the one that a pull on the page refreshes
        assertSame(battingPage.findViewById(R.id.swipe), battingPage.findViewById(R.id.recycler_ranklist).getParent());
        ((Spinner) battingPage.findViewById(R.id.spinner_format)).setSelection(4);   // Highest strike rate in an innings
        idle();
        String bestSR = text(battingPage);
        // The top strike rate is Arjun's 18 off 5 balls: 18 * 100 / 5 = 360.00.
        assertTrue(bestSR, bestSR.startsWith("Highest strike rate in an innings\n# 1\nArjun\n(Tigers)\n360.00\nSR\nRuns : 18\nBalls : 5\n"));
        String bowling = text(page(stats, "Bowling\nRecords"));
        // Bala's 0.4 overs (4 balls) for 7 runs and 1 wicket give an economy of 7 * 6 / 4 = 10.50,
        // an average of 7 / 1 = 7.00 and a strike rate of 4 / 1 = 4.00 balls per wicket.
        assertTrue(bowling, bowling.startsWith("Most wickets in tournament\n# 1\nBala\n(Tigers)\n1\nWkts\nMat : 1\nInng : 1\nBest : 1/7\nEcon : 10.50\nAvg : 7.00\nSR : 4.00\n"));
        View fielding = page(stats, "Keeping &\nFielding Records");
        ((Spinner) fielding.findViewById(R.id.spinner_format)).setSelection(1);
        idle();
        String catches = text(fielding);
        assertTrue(catches, catches.contains("# 1\nArjun\n(Tigers)\n1\nCt\n") && catches.contains("# 2\nEshan\n(Lions)\n1\nCt\n"));
        String pships = text(page(stats, "Partnership\nRecords"));
        assertTrue(pships, pships.startsWith("Highest partnerships for any wicket\n# 1\nArjun\n & \nBala\nPship Runs : 18\nBalls : 6\nforWkt : 1st\nMatch No. 1 \n01-Jan-2099\n"));
        String teams = text(page(stats, "Teams\nRecords"));
        assertTrue(teams, teams.startsWith("Largest margin of victory (by runs)\nMatch No. 1 ") && teams.contains("'Tigers'  won by 12 runs"));
        // The team record row leads to the completed match itself, and next() checks that this is
        // the activity started.
        tapRow(page(stats, "Teams\nRecords").findViewById(R.id.recycler_ranklist), "won by 12 runs");
        next(t, ViewCompletedMatchActivity_Cricket.class);

        ViewPager awards = page(t.findViewById(R.id.viewpager), "Awards").findViewById(R.id.viewpager);
        // rankings have no record to choose: the chooser is hidden with its part
        assertFalse(page(awards, "Player of\nthe Series").findViewById(R.id.spinner_format).isShown());
        assertTrue(text(page(awards, "Player of\nthe Series")).startsWith("Arjun\nTeam : Tigers\n# 1\nMatches : 1\nRatings : 80\nPoints : 80\nPOM : 1\n"
                + "Bala\nTeam : Tigers\n# 2\nMatches : 1\nRatings : 51\n"));
        assertTrue(text(page(awards, "Best\nBatsmen")).startsWith("Arjun\nTeam : Tigers\n# 1\nInng : 1\nRatings : 55\nPoints : 55\nRuns : 18\n"));
        String bowlers = text(page(awards, "Best\nBowler"));
        assertTrue(bowlers, bowlers.startsWith("Bala\nTeam : Tigers\n# 1\nInng : 1\nRatings : 14\nPoints : 14\nWkts : 1\n"
                + "Chetan\nTeam : Tigers\n# 2\nInng : 1\nRatings : 4\n"));
        // Arjun hit 1 four and 2 sixes
        int arjun = ViewRankingsCricketFragment.playerId_arrList.indexOf("a1");
        assertEquals("1 fours, 2 sixes", ViewRankingsCricketFragment.playerFOURS_arrlist.get(arjun) + " fours, "
                + ViewRankingsCricketFragment.playerSIX_arrlist.get(arjun) + " sixes");
        String fielders = text(page(awards, "Best\nFielder"));
        assertTrue(fielders, fielders.startsWith("Arjun\nTeam : Tigers\n# 1\nMatches : 1\nRatings : 10\nCt : 1 | Ro : 0 | AssRo : 0\n"));
        tapRow(page(awards, "Best\nBowler").findViewById(R.id.recycler_ranklist), "Bala");
        ViewPlayerCricketCareerActivity c = next(t, ViewPlayerCricketCareerActivity.class);
        assertTrue(tab(c, "Bowling").startsWith("1\nMatches\n1\nInning\n1\nWickets\n4\nBalls\n7\nRuns given\n"));
    }

    /** Match 3, a year later: Lions 9/0 in 2.0 overs, Bala 2.0-0-9-0, after his 0.4-0-7-1 of match 1. */
    static void match3() {
        String[] c1 = commentary(TA, 0, "Innings Break", "b1 a1 4", "b1 a1 6", "b1 a1 1", "b1 a2 1", "b1 a1 6", "b1 a1 W",
                "b2 a2 4", "b2 a2 6", "b2 a2 1", "b2 a3 0", "b2 a3 1", "b2 a3 0");
        String[] c2 = commentary(TB, 31, "'Tigers' won by 21 runs", "a2 b3 1", "a2 b3 1", "a2 b3 1", "a2 b3 1", "a2 b3 1", "a2 b3 1",
                "a2 b3 1", "a2 b3 1", "a2 b3 1", "a2 b3 0", "a2 b3 0", "a2 b3 0");
        // The scorecard and partnership rows repeat the commentary's totals, so every page that
        // reads this match sees the same 30/1 and 9/0.
        completed("-Mc3", "3", TA, TB, TA, "won by 21 runs",
                innings("a1", "a1`a2`a3", 30, 1, "2.0", c1,
                        new String[]{"a1 18 5 450.00 1 2 c b2 b1 1 18 0.6", "a2 12 4 300.00 1 1 not_out - - - - -",
                                "a3 1 3 33.33 0 0 not_out - - - - -"},
                        new String[]{"b1 1.0 0 18 1 18.00 0 1 2", "b2 1.0 0 12 0 12.00 2 1 1"},
                        new String[]{"a1 a2 18 6 Out 17 1 5 1", "a2 a3 12 6 Not_Out 11 1 3 3"}),
                innings("b1", "b1`b2`b3", 9, 0, "2.0", c2,
                        new String[]{"b3 9 12 75.00 0 0 not_out - - - - -", "b1 0 0 0.00 0 0 not_out - - - - -"},
                        new String[]{"a2 2.0 0 9 0 4.50 3 0 0"},
                        new String[]{"b3 b1 9 12 Not_Out 9 0 12 0"}));
        // The start date is set after completed(), a year after match 1, so Bala's matches fall in
        // two years for the career year filter.
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child("-Mc3").child("MatchStartDate").setValue("01-Jan-2100 10:00:00 AM");
    }

    @Test
    public void economyIsRunsOverOversAndYearsCanBeChosen() {
        tournament("League Tournament");
        teams();
        match1();
        match3();
        TournamentActivity_Cricket t = openTournament();
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        // 16 runs off 0.4 + 2.0 overs, not the mean of 10.50 and 4.50
        String bowling = text(page(stats, "Bowling\nRecords"));
        assertTrue(bowling, bowling.contains("Bala\n(Tigers)\n1\nWkts\nMat : 2\nInng : 2\nBest : 1/7\nEcon : 6.00\n"));

        ViewPager awards = page(t.findViewById(R.id.viewpager), "Awards").findViewById(R.id.viewpager);
        tapRow(page(awards, "Best\nBowler").findViewById(R.id.recycler_ranklist), "Bala");
        ViewPlayerCricketCareerActivity c = next(t, ViewPlayerCricketCareerActivity.class);
        String career = tab(c, "Bowling");
        // The career sums both matches: 4 balls + 12 balls = 16, and 7 runs + 9 runs = 16, so 16 *
        // 6 / 16 = 6.00.
        assertTrue(career, career.startsWith("2\nMatches\n2\nInning\n1\nWickets\n16\nBalls\n16\nRuns given\n1/7\nBest\n6.00\nEcon\n"));
        // matches in two years: the filter offers both and "All"
        Spinner years = c.findViewById(R.id.spinner_year);
        assertTrue(years.isShown());
        assertEquals(3, years.getCount());
    }

    /**
     * Selects the spinner entry whose text equals record; if none matches, the selection stays as
     * it was, and if several match, the last one wins.
     */
    private static void choose(View page, String record) {
        Spinner s = page.findViewById(R.id.spinner_format);
        for (int i = 0; i < s.getCount(); i++) if (record.equals(s.getItemAtPosition(i))) s.setSelection(i);
        // idle() runs after the selection so the reload for the newly chosen record has been
        // handled before the caller reads the page.
        idle();
    }

    @Test
    public void runOutsCreditTheirFielders() {
        tournament("League Tournament");
        teams();
        match1();
        // Dev run out by Arjun with Chetan's assist, Eshan run out with only the second fielder, Chetan, recorded
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(M1).child("InningsDetails/2nd/battingArr_data")
                .setValue("b3,b1,b2`13,4,1`6,2,2`216.67,200.00,50.00`1,1,0`1,0,0`not out,run out,run out`-,a1,-`-,a3,a3`-,a3,a2`-,1,2`-,9,18`-,0.4,1.4");
        TournamentActivity_Cricket t = openTournament();
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        View fielding = page(stats, "Keeping &\nFielding Records");
        choose(fielding, "Most runouts in an innings");
        String runOuts = text(fielding);
        // Chetan ranks first with 2 run-outs, both as the assisting fielder, ahead of Arjun's 1
        // direct run-out.
        assertEquals("Most runouts in an innings\n# 1\nChetan\n(Tigers)\n2\nRunOuts\nDirect : 0\nAssist : 2\nMatch No. 1 \n01-Jan-2099\n"
                + "# 2\nArjun\n(Tigers)\n1\nRunOuts\nDirect : 1\nAssist : 0\nMatch No. 1 \n01-Jan-2099\n", runOuts);
        View bowling = page(stats, "Bowling\nRecords");
        choose(bowling, "Dismissals: Bowler & fielder combinations");
        String pairs = text(bowling);
        // no pair for the empty first fielder
        assertEquals("Dismissals: Bowler & fielder combinations\n"
                + "# 1\nBowler\nDev\n - \nFielder\nEshan\nWkts : 1\nCt : 1\nSt : 0\nRO : 0\nAss-RO : 0\n"
                + "# 2\nBowler\nChetan\n - \nFielder\nArjun\nWkts : 1\nCt : 0\nSt : 0\nRO : 1\nAss-RO : 0\n"
                + "# 3\nBowler\nChetan\n - \nFielder\nChetan\nWkts : 1\nCt : 0\nSt : 0\nRO : 0\nAss-RO : 1\n"
                + "# 4\nBowler\nBala\n - \nFielder\nChetan\nWkts : 1\nCt : 0\nSt : 0\nRO : 0\nAss-RO : 1\n", pairs);
    }

    @Test
    public void searchStaysOnAnotherRecord() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        View batting = page(stats, "Batting\nRecords");
        ((android.widget.SearchView) batting.findViewById(R.id.edittext_search)).setQuery("Faiz", false);
        idle();
        choose(batting, "Most runs in an innings");
        String found = text(batting);
        assertTrue(found, found.contains("Faiz") && !found.contains("Arjun"));
    }

    @Test
    public void teamRecordsWhileLoadsOverlap() throws Exception {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        page(stats, "Keeping &\nFielding Records");
        List<Runnable> loads = new ArrayList<>();
        // With this executor override, AsyncTask work is only collected into loads and never run,
        // so the test decides when and on which thread each load runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // the Teams page is made beside this one, and its first loads wait
        page(stats, "Partnership\nRecords");
        // The adapter's fifth item is used as the Teams page's fragment, and its view is where the
        // search box and list are read.
        View teams = ((FragmentPagerAdapter) stats.getAdapter()).getItem(4).getView();
        // Exactly two loads must have been captured for the rest of the test to hold.
        assertEquals(loads.toString(), 2, loads.size());
        // typing before a load has finished
        ((android.widget.SearchView) teams.findViewById(R.id.edittext_search)).setQuery("Tigers", false);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The first load runs to its end on the worker thread before the second one starts.
        worker.submit(loads.get(0)).get();
        // the second load stops while it fills its list; the first one's list is then shown
        CountDownLatch filling = new CountDownLatch(1), go = new CountDownLatch(1);
        ArrayList<String> dates = TournamentActivity_Cricket.completed_arr_MatchStartDate;
        // The start-date list is swapped for a copy whose get(), on its first call off the main
        // thread, signals filling and then blocks on go for up to 10 seconds, so the second load
        // stalls while it fills its list.
        TournamentActivity_Cricket.completed_arr_MatchStartDate = new ArrayList<String>(dates) {
            @Override
            public String get(int i) {
                if (Looper.myLooper() != Looper.getMainLooper() && filling.getCount() > 0) {
                    filling.countDown();
                    try { go.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
                }
                return super.get(i);
            }
        };
        Future<?> second = worker.submit(loads.get(1));
        assertTrue("the second load did not start", filling.await(10, TimeUnit.SECONDS));
        // While the second load is blocked, idle() lets the main looper deliver what the first
        // load produced, and shown captures the page in that state.
        idle();
        String shown = text(teams);
        // The second load is released and waited for; only then are the static list and the
        // executor put back, so the worker never sees the restored objects halfway through and
        // later tests start with the normal executor.
        go.countDown();
        second.get();
        worker.shutdown();
        TournamentActivity_Cricket.completed_arr_MatchStartDate = dates;
        ShadowPausedAsyncTask.overrideExecutor(null);
        idle();
        assertTrue(shown, shown.contains("'Tigers'  won by 12 runs"));
        // After both loads, the page must still show the Tigers' win under the typed filter.
        assertTrue(text(teams), text(teams).contains("'Tigers'  won by 12 runs"));
    }

    @Test
    public void liveMatchNewcomerHasCareerStats() {
        tournament("League Tournament");
        teams();
        team(TA, "Tigers", "TIG", "a1", "a4", "Gopal", "Batsman");
        match1();
        live();
        // Four balls hit for 4 give the newcomer 16 runs off 4 balls, which puts him in the 15's
        // record.
        scored("b1 a4 4", "b1 a4 4", "b1 a4 4", "b1 a4 4");
        TournamentActivity_Cricket t = openTournament();
        ViewPager stats = page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager);
        View batting = page(stats, "Batting\nRecords");
        choose(batting, "Most 15's in a tournament");
        String fifteens = text(batting);
        // a player first seen in the live match
        assertTrue(fifteens, fifteens.contains("# 2\nGopal\n(Tigers)\n1\n15s\nMat : 1\nInng : 1\nRuns : 16\nBalls : 4\n"));
    }
}
