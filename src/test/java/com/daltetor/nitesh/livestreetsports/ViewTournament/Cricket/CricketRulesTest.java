package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/**
 * The rules the views rest on, over three group matches where every team wins once:
 * M1 Tigers 30/1 (2.0) beat Lions 18/2 (1.4, all out); M2 Lions 25/0 (2.0) beat Eagles 20/0 (2.0);
 * M3 Eagles 21/0 (1.3) chase Tigers' 20/0 (2.0).
 */
public class CricketRulesTest extends CricketViewBase {

    /** An innings of the batting side's squad where one batsman bats throughout, against one bowler. */
    private static Map<String, Object> innings(String squad, String bowler, int score, String overs) {
        String batsman = squad.split("`")[0];
        String[] o = overs.split("\\.");
        int balls = Integer.parseInt(o[0]) * 6 + Integer.parseInt(o[1]);
        String sr = String.format("%.2f", score * 100.0 / balls), econ = String.format("%.2f", score * 6.0 / balls);
        return CricketViewBase.innings(batsman, squad, score, 0, overs, commentary("-", 0, "Innings Break"),
                new String[]{batsman + " " + score + " " + balls + " " + sr + " 0 0 not_out - - - - -"},
                new String[]{bowler + " " + overs + " 0 " + score + " 0 " + econ + " 0 0 0"}, new String[0]);
    }

    @Before
    public void threeMatches() {
        tournament("League Tournament");
        teams();
        team(TC, "Eagles", "EAG", "c1", "c1", "Gopal", "All-Rounder");
        match1();
        completed("-Mc2", "2", TB, TC, TB, "won by 5 runs", innings("b3`b1`b2", "c1", 25, "2.0"), innings("c1", "b1", 20, "2.0"));
        completed("-Mc3", "3", TA, TC, TC, "won by 2 wickets", innings("a1`a2`a3", "c1", 20, "2.0"), innings("c1", "a3", 21, "1.3"));
    }

    /**
     * Level on points, the table goes by net run rate: runs per over scored less runs per over conceded,
     * an all-out side charged its full overs, any other side the balls it faced.
     * Tigers 50 in 4.0 ov less 39 in 3.3 (18 all out counts 2.0) = 1.357; Eagles 41 in 3.3 less 45 in 4.0 = 0.464;
     * Lions 43 in 4.0 less 50 in 4.0 = -1.750.
     */
    @Test
    public void tableOrdersByPointsThenNetRunRate() {
        TournamentActivity_Cricket t = openTournament();
        String table = tab(t, "Table");
        assertTrue(table, table.contains("Group A\nPrediction\nTeam\nM\nW\nL\nT\nNR\nPts\nNRR\nTigers\n2\n1\n1\n0\n0\n2\n1.357\nEagles\n2\n1\n1\n0\n0\n2\n0.464\nLions\n2\n1\n1\n0\n0\n2\n-1.750\n"));
        tapRow(t.findViewById(R.id.listview), "Eagles");
        TeamProfileActivityCricket eagles = next(t, TeamProfileActivityCricket.class);
        assertEquals("Gopal\nAll-Rounder\n", tab(eagles, "Squad"));
    }

    /**
     * A career's strike rate comes from the totals: Arjun's 18 off 5 and 20* off 12 are 3800/17 = 223.53 (not the
     * mean 263.33); so does its economy: Chetan's 1.0-0-11-1 and 1.3-0-21-0 are 32 runs in 2.3 overs = 12.80
     * (not the mean 12.50 of the innings' rates); his average and strike rate 32/1 and 15/1.
     */
    @Test
    public void careerRates() {
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Teams");
        tapRow(t.findViewById(R.id.recycler_teamslist), "Tigers");
        TeamProfileActivityCricket team = next(t, TeamProfileActivityCricket.class);
        tab(team, "Squad");
        tapRow(team.findViewById(R.id.recycler_playerlist), "Arjun");
        ViewPlayerCricketCareerActivity arjun = next(team, ViewPlayerCricketCareerActivity.class);
        assertTrue(tab(arjun, "Batting").startsWith("2\nMatches\n2\nInning\n38\nRuns\n17\nBalls\n1\nNot Out\n20 *\nBest\n38.00\nAvg\n223.53\nSR\n"));
        tapRow(team.findViewById(R.id.recycler_playerlist), "Chetan");
        ViewPlayerCricketCareerActivity chetan = next(team, ViewPlayerCricketCareerActivity.class);
        String bowling = tab(chetan, "Bowling");
        assertTrue(bowling, bowling.startsWith("2\nMatches\n2\nInning\n1\nWickets\n15\nBalls\n32\nRuns given\n1/11\nBest\n12.80\nEcon\n32.00\nAvg\n15.00\nSR\n"));
    }

    /**
     * A completed match whose second innings is absent counts its first innings only: Arjun's 10 off 6 in
     * M4 joins his 18 and 20*; nobody bowled or fielded in the absent innings.
     */
    @Test
    public void careerWithAnAbsentSecondInnings() {
        completed("-Mc4", "4", TA, TB, "-", "No Result", innings("a1`a2`a3", "b1", 10, "1.0"), null);
        TournamentActivity_Cricket t = openTournament();
        assertTrue(TournamentActivity_Cricket.getPlayer_career_Bat("a1").startsWith("3`3`48`23`"));
        assertTrue(TournamentActivity_Cricket.getPlayer_career_Bowl("b1").startsWith("2`"));
        assertTrue(TournamentActivity_Cricket.getPlayer_career_field("a1").startsWith("3`"));
        String records = text(page(page(t.findViewById(R.id.viewpager), "Stats").findViewById(R.id.viewpager), "Batting\nRecords"));
        assertTrue(records, records.startsWith("Most runs in tournament\n# 1\nArjun\n(Tigers)\n48\nRuns\nMat : 3\nInng : 3\n"));
    }
}
