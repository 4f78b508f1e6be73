/*
 * Seeds a league tournament with three teams and one completed match, then goes from the
 * tournament's Teams tab to the Tigers' profile and on to Bala's career screen, checking the text
 * each tab shows. The seeding and navigation helpers come from CricketViewBase. Each screen is
 * reached by tapping a row and taking the activity it starts, so the steps only work in this
 * order.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;

import org.junit.Test;

/** A team's profile from the Teams tab, and a player's career from its squad. */
public class CricketTeamPlayerTest extends CricketViewBase {

    @Test
    public void teamProfileAndCareer() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Teams");
        tapRow(t.findViewById(R.id.recycler_teamslist), "Tigers");
        TeamProfileActivityCricket team = next(t, TeamProfileActivityCricket.class);
        // The squad shows each player's name followed by their role, in the order a1, a2, a3.
        assertEquals("Arjun\nBatsman\nBala\nAll-Rounder\nChetan\nBowler\n", tab(team, "Squad"));
        assertTrue(tab(team, "Matches").contains("Tigers\nLions\n30/1\n(2.0 ov)\n18/2\n(1.4 ov)\n'Tigers'  won by 12 runs"));

        // The Matches tab was showing, so the Squad tab is brought back first to put its list on
        // screen before one of its rows is tapped.
        tab(team, "Squad");
        tapRow(team.findViewById(R.id.recycler_playerlist), "Bala");
        ViewPlayerCricketCareerActivity c = next(team, ViewPlayerCricketCareerActivity.class);
        // 12* off 4 (one four, one six); 0.4 overs, 7 runs, 1 wicket, one dot
        assertEquals("1\nMatches\n1\nInning\n12\nRuns\n4\nBalls\n1\nNot Out\n12 *\nBest\n-\nAvg\n300.00\nSR\n1\nFours\n1\nSixes\n"
                + "0\n0s\n0\n15s\n0\n30s\n0\n50s\n0\n100s\n", tab(c, "Batting"));
        // Bala bowled 4 balls (0.4 overs) for 7 runs and 1 wicket: economy is 7 × 6 / 4 = 10.50,
        // average is 7 / 1 = 7.00 and strike rate is 4 / 1 = 4.00.
        assertEquals("1\nMatches\n1\nInning\n1\nWickets\n4\nBalls\n7\nRuns given\n1/7\nBest\n10.50\nEcon\n7.00\nAvg\n4.00\nSR\n1\nDots\n"
                + "0\n2W\n0\n3W\n0\n4W\n0\n5W\n", tab(c, "Bowling"));
        assertEquals("1\nMatches\n0\nCatches\n0\nStumpings\n0\nRunouts\n0\nAssist Runouts\n", tab(c, "Fielding"));
        tab(c, "Matches");
        // The career's Matches list sits on a page inside the career's own pager, so it is looked
        // up on that page rather than on the activity.
        tapRow(page(c.findViewById(R.id.viewpager), "Matches").findViewById(R.id.recycler_matcheslist), "won by 12 runs");
        next(c, ViewCompletedMatchActivity_Cricket.class);
    }
}
