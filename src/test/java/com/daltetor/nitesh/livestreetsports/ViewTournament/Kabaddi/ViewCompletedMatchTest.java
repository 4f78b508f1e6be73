/*
 * Opens the finished Match No. 1 from the league's Matches tab and checks each of its four tabs
 * against the seeded result: the header scores and Info fields, the Summary totals and best-player
 * link, the Commentary rows and the Overall stats ranking. Every screen is reached by clicking
 * through the one before it, so the steps have to run in this order.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** View a completed match. */
public class ViewCompletedMatchTest extends KabaddiViewTest {

    @Test
    public void infoSummaryCommentaryAndStats() {
        TournamentActivity_Kabaddi tour = openLeague();
        View matches = tab(tour, "Matches").getView();
        // This is the Lions–Tigers game that ended 5-3, as the header scores below assert.
        ViewCompletedMatchActivity done = open(tour, row(matches, R.id.recycler_matcheslist, "Match No. 1 "), ViewCompletedMatchActivity.class);
        assertEquals(Arrays.asList("Info", "Summary", "Commentary", "Match Stats"), tabs(done));
        View top = done.getWindow().getDecorView();
        assertEquals("Lions vs Tigers", text(top, R.id.toolbar_title));
        assertEquals("5", text(top, R.id.tv_FI_scorewkt));
        assertEquals("3", text(top, R.id.tv_SI_scorewkt));

        assertEquals(Arrays.asList("Lions", "Tigers", "1", "Group Match", "20 min", "Lions", "04-Dec-2026 10:00:00 AM", "04-Dec-2026 11:00:00 AM"),
                texts(tab(done, "Info").getView()));

        // Totals, raid points, tackles, all-outs, super tackles, extras of each side; then the best raider and defender.
        View summary = tab(done, "Summary").getView();
        assertEquals(Arrays.asList("5", "3", "4", "3", "1", "0", "0", "0", "0", "0", "0", "0", "Lions 1", "Lions 4", "4", "1"), texts(summary));
        // The raider photo opens the best raider's career, so its title must match the "Lions 1"
        // read from the Summary list above.
        click(summary, R.id.profile_image_raider);
        ViewPlayerCareerActivity a1 = next(done, ViewPlayerCareerActivity.class);
        assertEquals("Lions 1", text(a1.getWindow().getDecorView(), R.id.toolbar_title));

        // Newest first.
        List<List<String>> lines = items(tab(done, "Commentary").getView(), R.id.overslistview);
        // There are four rows in all; the loop below checks only the first three, whose texts are
        // asserted above.
        assertEquals(4, lines.size());
        assertTrue(lines.toString(), lines.get(0).containsAll(Arrays.asList("SUCCESSFULL RAID | 1 Touch Point ", "Lions 1")));
        assertTrue(lines.toString(), lines.get(1).containsAll(Arrays.asList("SUCCESSFULL RAID | SUPER RAID | 3 Touch Points ", "Tigers 1")));
        assertTrue(lines.toString(), lines.get(2).containsAll(Arrays.asList("UNSUCCESSFULL RAID", "Tigers 1", "Lions 4")));
        // Each row shows only its own event's part: a raid, with the tackler only where there was a tackle; no dead button.
        ListView comm = tab(done, "Commentary").getView().findViewById(R.id.overslistview);
        // The list has to sit inside the swipe-refresh layout so that it can be pulled to reload.
        assertEquals(R.id.swiperefresh, ((View) comm.getParent()).getId());
        for (int i = 0; i < 3; i++) {
            View r = comm.getChildAt(i);
            assertTrue(r.findViewById(R.id.tv_raidstate).isShown() && r.findViewById(R.id.tv_teamAscore).isShown());
            for (int id : new int[] {R.id.tv_extra, R.id.tv_substituteTeam, R.id.tv_halftime, R.id.btnupdate}) assertFalse(r.findViewById(id).isShown());
            // Only the third row, the unsuccessful raid with Lions 4 as tackler, shows the
            // tackle-by field, and i == 2 is true there alone.
            assertEquals(i == 2, r.findViewById(R.id.tv_tackleby).isShown());
        }

        View stats = tab(done, "Match Stats").getView();
        List<List<String>> rows = items(tab(stats, "Overall").getView(), R.id.recycler_playerlist);
        // Three players scored. Rows are ranked by total, so Lions 1 with 4 comes first and Lions
        // 4, with a single tackle point, ranks third.
        assertEquals(3, rows.size());
        assertEquals(Arrays.asList("Lions 1", "Lions", "# 1", "4", "Raid Points : 4", "Tackles : 0"), rows.get(0));
        assertEquals(Arrays.asList("Lions 4", "Lions", "# 3", "1", "Raid Points : 0", "Tackles : 1"), rows.get(2));
    }
}
