package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;

import org.junit.Test;

/** J13: the Stats tab's records and the Awards tab's rankings, and where their rows lead. */
public class CricketRecordsTest extends CricketViewBase {

    @Test
    public void recordsAndRankings() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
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
        assertTrue(bestSR, bestSR.startsWith("Highest strike rate in an innings\n# 1\nArjun\n(Tigers)\n360.00\nSR\nRuns : 18\nBalls : 5\n"));
        String bowling = text(page(stats, "Bowling\nRecords"));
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
        String fielders = text(page(awards, "Best\nFielder"));
        assertTrue(fielders, fielders.startsWith("Arjun\nTeam : Tigers\n# 1\nMatches : 1\nRatings : 10\nCt : 1 | Ro : 0 | AssRo : 0\n"));
        tapRow(page(awards, "Best\nBowler").findViewById(R.id.recycler_ranklist), "Bala");
        ViewPlayerCricketCareerActivity c = next(t, ViewPlayerCricketCareerActivity.class);
        assertTrue(tab(c, "Bowling").startsWith("1\nMatches\n1\nInning\n1\nWickets\n4\nBalls\n7\nRuns given\n"));
    }
}
