/*
 * Checks best-of-five set rules on a live Badminton match that the edit screens resume from stored
 * undo records. The test writes match settings and two undo records straight into a LiveMatches
 * node, opens that match from the Edit Match tab, undoes back over the end of set 2, plays set 3
 * and saves. It then picks the newly completed match out of CompletedMatches and checks the stored
 * winner and per-set point lists.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditMatchInningActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Set and match rules of a best-of-five: a live match resumed from its undo records, undo back over a set's end, the match won on a majority of sets. */
public class BadmintonRulesTest extends SportTourTest {

    @Test
    public void resumedBestOfFiveIsWonOnThreeSets() {
        seedFlat("bd8", "Shuttle Cup", "Badminton", "League Tournament");
        String live = "Tournaments_Details/bd8/LiveMatches/m2";
        Map<String, Object> m = new HashMap<>();
        // Five sets put the majority at three; maxScorePoints 3 makes three points end a set, so
        // three presses finish set 3 below.
        m.put("/match_details/no_of_sets", 5);
        m.put("/match_details/maxScorePoints", 3);
        m.put("/match_details/scorer", ADMIN_UID);
        // Equal to the number of undo records written below.
        m.put("/match_details/undoballs", 2);
        // records as saveInDatabase writes them: set`A`B`scoreA`scoreB`setsA`setsB`wonA`wonB`by`serve`state`comment
        m.put("/undo_data/1", "2`p3`p4`3`1`3,3`0,1`2`0`p3`p3`completed`Point Scored");
        // The newest record opens set 3 at 0-0 with p3 ahead 2-0 in sets after winning 3-0 and
        // 3-1, so the screen resumes here.
        m.put("/undo_data/2", "3`p3`p4`0`0`3,3`0,1`2`0`-`p3`ongoing`Next Set 3 started");
        // Slash-prefixed keys let updateChildren write each path under the live node without
        // replacing its other children.
        db().child(live).updateChildren(m);

        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        clickRow(tab(edit, "Edit Match").getView().findViewById(R.id.recycler_matcheslist), "LIVE");
        EditMatchInningActivity_Badminton inning = next(edit, EditMatchInningActivity_Badminton.class);
        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Lets the page change settle before reading views.
        idle();
        View c = inning.getWindow().getDecorView();
        // Resumed from the newest record: two sets to none.
        assertEquals("2 - 0", text(c, R.id.tv_roundScoreBoth));
        assertEquals(View.VISIBLE, c.findViewById(R.id.LL_points).getVisibility());

        press(c, R.id.LL_undo1);                               // back to the end of set 2: 2 of 5 is no majority
        assertEquals(View.GONE, c.findViewById(R.id.LL_points).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_startNextSet).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.btn_saveMatch).getVisibility());

        press(c, R.id.btn_startNextSet);                      // set 3, ends changed: Chetan is B
        // The ends change for set 3, so the set tally shows the other way round.
        assertEquals("0 - 2", text(c, R.id.tv_roundScoreBoth));
        for (int i = 0; i < 3; i++) press(c, R.id.btn_AddPoint_B);
        assertEquals("0 - 3", text(c, R.id.tv_roundScoreBoth));
        // Three of five sets are a majority, so saving replaces starting another set.
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_saveMatch).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.btn_startNextSet).getVisibility());

        press(c, R.id.btn_saveMatch);
        // CompletedMatches can hold more than this match; the loop skips any won by p2 and keeps
        // the last other one for the checks below.
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/bd8/CompletedMatches");
        Map<?, ?> md = null;
        for (Object o : done.values()) {
            Map<?, ?> d = (Map<?, ?>) ((Map<?, ?>) o).get("match_details");
            if (!"p2".equals(d.get("WinnerId"))) md = d;
        }
        assertEquals("p3", md.get("WinnerId"));
        assertEquals("3", "" + md.get("totalSetsWin_B"));
        // B is now p3: points 3 and 3 carried from the undo records plus 3 from the presses; A's
        // list is p4's points per set.
        assertEquals("3,3,3", md.get("allSetsWon_B_list"));
        assertEquals("0,1,0", md.get("allSetsWon_A_list"));
    }
}
