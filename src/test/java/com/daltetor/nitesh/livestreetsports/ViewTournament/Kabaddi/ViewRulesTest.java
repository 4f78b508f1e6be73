/*
 * Seeds a tournament directly through db() with hand-built teams and match records, then opens it
 * and reads what the Table and Stats tabs work out from that data. Each test sets up the
 * tournament and teams and writes its completed or live matches before it calls openTour, so the
 * screens tally data that is already in place.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The rules the view side rests on: the points table's order and tie-breaks, and the stats totals. */
public class ViewRulesTest extends KabaddiViewTest {
    /**
     * Key of a fourth team, the only one put in Group B, so that group's table holds Eagles alone
     * with all zeros.
     */
    static final String D = "-td";

    @Test
    public void pointsTableOrdersByPointsThenDifferencePerGroup() {
        tour("League Tournament");
        // With two groups, the table prints a header row for each group.
        db().child("Tournaments/" + TOUR + "/No_of_Groups").setValue("2");
        team(A, "Lions", "a");
        team(B, "Tigers", "b");
        team(C, "Bulls", "c");
        team(D, "Eagles", "d", "Group B");
        completed("-m1", "1", A, B, 30, 20, A);
        completed("-m2", "2", B, C, 25, 25, B);           // level scores, Tigers won the tie-break: a win
        completed("-m3", "3", C, A, 40, 10, C);
        completed("-m4", "4", A, C, 20, 20, "-");         // a tie: a point each
        completed("-m5", "5", "Semi Final", A, B, 50, 0, A); // not a group match: not counted
        // Traced: Bulls lost m2 by 0, won m3 by 30 and tied m4, for 2 + 1 = 3 points and a diff of
        // 30. Lions won m1 by 10, lost m3 by 30 and tied m4, also 3 points but a diff of -20, so
        // they sit below Bulls. Tigers lost m1 by 10 and won m2 by 0, for 2 points and a diff of
        // -10.
        TournamentActivity_Kabaddi tour = openTour();

        // Team, played, won, lost, tied, points, score difference.
        assertEquals(Arrays.asList(
                Arrays.asList("Group A", "Prediction", "Team", "M", "W", "L", "T", "Pts", "Diff"),
                Arrays.asList("Bulls", "3", "1", "1", "1", "3", "30"),
                Arrays.asList("Lions", "3", "1", "1", "1", "3", "-20"),
                Arrays.asList("Tigers", "2", "1", "1", "0", "2", "-10"),
                Arrays.asList("Group B", "Prediction", "Team", "M", "W", "L", "T", "Pts", "Diff"),
                Arrays.asList("Eagles", "0", "0", "0", "0", "0", "0")), items(tab(tour, "Table").getView(), R.id.listview));
    }

    @Test
    public void statsAddRaidAndTacklePointsOfAllMatchesButNotTieBreakRaids() {
        tour("League Tournament");
        team(A, "Lions", "a");
        team(B, "Tigers", "b");
        // a1's first raid carries 2 and 1, which count as 3 points, and the empty raid adds a raid
        // but no points. The last record is logged with 5-5 Raids started, so its 6 points and its
        // raid are left out.
        completed("-m1", "1", A, B, 4, 4, A,
                rec("1st", A, B, 3, 0, A, "a1", "-", "Raider Successfull Raid", 2, 1, "-"),
                rec("1st", A, B, 3, 0, A, "a1", "-", "Empty Raid", 0, 0, "-"),
                rec("1st", A, B, 3, 2, A, "a2", "b4", "Raider Out by Tackle", 0, 0, "-", "yes", "-"),
                rec("2nd", A, B, 3, 3, B, "b1", "-", "Raider Successfull Raid", 1, 0, "-"),
                rec("2nd", A, B, 3, 4, B, "b2", "-", "Raider Successfull Raid", 1, 0, "-"),
                rec("2nd", A, B, 4, 4, A, "a1", "-", "Raider Successfull Raid", 6, 0, "-", "no", "5-5 Raids started|1|0|1|0|-"));
        // A live match still counts: a1's one-point raid here brings him to 4 raid points, 3 raids
        // and 2 matches.
        live(LIVE, "2", A, B, rec("1st", A, B, 1, 0, A, "a1", "-", "Raider Successfull Raid", 1, 0, "-"));
        TournamentActivity_Kabaddi tour = openTour();

        View stats = tab(tour, "Stats").getView();
        // Total = raid points + tackles; level totals go to the player with fewer raids.
        List<List<String>> overall = items(tab(stats, "Overall").getView(), R.id.recycler_playerlist);
        // Tigers 4, Tigers 1 and Tigers 2 each total 1. Tigers 4 made no raid, so under the
        // fewer-raids rule he ranks just behind Lions 1.
        assertEquals(Arrays.asList(
                Arrays.asList("Lions 1", "Lions", "# 1", "4", "Raid Points : 4", "Tackles : 0"),
                Arrays.asList("Tigers 4", "Tigers", "# 2", "1", "Raid Points : 0", "Tackles : 1"),
                Arrays.asList("Tigers 1", "Tigers", "# 3", "1", "Raid Points : 1", "Tackles : 0"),
                Arrays.asList("Tigers 2", "Tigers", "# 4", "1", "Raid Points : 1", "Tackles : 0")), overall);
        List<List<String>> raiders = items(tab(stats, "Top Raiders").getView(), R.id.recycler_playerlist);
        assertEquals(Arrays.asList("Lions 1", "Lions", "# 1", "4", "Total Raids : 3"), raiders.get(0));
        // Four players raided, yet only three rows are expected.
        assertEquals(3, raiders.size());

        View a1 = open(tour, row(tab(stats, "Top Raiders").getView(), R.id.recycler_playerlist, "Lions 1").findViewById(R.id.RL),
                ViewPlayerCareerActivity.class).getWindow().getDecorView();
        // The super raid is the 3-point raid. A most-points value of 3 is a1's best match, m1,
        // because the 6 from the tie-break raid are not counted there.
        assertEquals(Arrays.asList("2", "3", "4", "1", "3"), Arrays.asList(text(a1, R.id.tv_matches), text(a1, R.id.tv_totalraids),
                text(a1, R.id.tv_raidpoints), text(a1, R.id.tv_superraid), text(a1, R.id.tv_mostpoints)));
        View b4 = open(tour, row(tab(stats, "Top Defenders").getView(), R.id.recycler_playerlist, "Tigers 4").findViewById(R.id.RL),
                ViewPlayerCareerActivity.class).getWindow().getDecorView();
        // The tackle on a2 carries the "yes" flag and counts as Tigers 4's one super tackle; it is
        // also his only point.
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(text(b4, R.id.tv_totaltackles), text(b4, R.id.tv_supertackles), text(b4, R.id.tv_totalpoints)));
    }

    @Test
    public void raidSuccessIsTheShareOfRaidsThatScore() {
        tour("League Tournament");
        team(A, "Lions", "a");
        team(B, "Tigers", "b");
        completed("-m1", "1", A, B, 3, 0, A,
                rec("1st", A, B, 3, 0, A, "a1", "-", "Raider Successfull Raid", 2, 1, "-"),
                rec("1st", A, B, 3, 0, A, "a1", "-", "Empty Raid", 0, 0, "-"));
        TournamentActivity_Kabaddi tour = openTour();

        View stats = tab(tour, "Stats").getView();
        // The rate is printed with two decimals, so one scoring raid out of two reads 50.00.
        View a1 = open(tour, row(tab(stats, "Top Raiders").getView(), R.id.recycler_playerlist, "Lions 1").findViewById(R.id.RL),
                ViewPlayerCareerActivity.class).getWindow().getDecorView();
        // One of two raids scored: 50 %, not 3 points per raid.
        assertEquals("50.00", text(a1, R.id.tv_successful));
    }
}
