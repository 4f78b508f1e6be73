/*
 * Tests the Volleyball tournament screen on data written by seedVolley, whose teams keep their
 * fields under TeamDetails. The first test opens a league from the list and checks its tabs, its
 * matches list and its table. The second checks that a live match with too few details is listed
 * only after later writes fill it in.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Volleyball: open a league tournament from the list; Info, Matches and the table. */
public class ViewVolleyballTest extends SportTourTest {

    @Test
    public void leagueShowsInfoMatchesAndTable() {
        seedVolley("vb1", "Spike League", "League Tournament");
        TournamentActivity_Volleyball a = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        // A league shows a Table tab after Info and Matches.
        assertEquals(Arrays.asList("Info", "Matches", "Table"), tabs(a));
        assertTrue(texts(tab(a, "Info").getView()).contains("Club Spike League"));
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(2, matches.size());
        // Live matches come first; volleyball rows show team names, not players.
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Sharks", "Tigers", "LIVE")));
        assertTrue(matches.toString(), matches.get(1).containsAll(Arrays.asList("Sharks", "Tigers", "0 - 2", "20 ", "25 ")));
        // The Table tab is a ListView, so it is read through items().
        List<List<String>> table = items(tab(a, "Table").getView().findViewById(R.id.listview));
        assertEquals(3, table.size());
        // The table has three items for the two teams. The asserts look at items 1 and 2: Tigers,
        // winner of the completed match, with a "2" among its texts, comes above Sharks.
        assertTrue(table.toString(), table.get(1).contains("Tigers") && table.get(1).contains("2") && table.get(2).contains("Sharks"));
    }

    /** A tournament whose last video slot is blank, and a live match whose details are still short, with its first undo entry, then filled in by later changes. */
    @Test
    public void liveMatchWithShortDetailsIsListedOnceComplete() {
        seedVolley("vb2", "Block League", "League Tournament");
        String lm = "Tournaments_Details/vb2/LiveMatches/m3";
        db().child("Tournaments/vb2/youtubeId").setValue("v1`-`-`-`-`");
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", "3");
        // The team ids are swapped compared with seedVolley's matches, so this row shows Tigers
        // before Sharks.
        m.put("/match_details/teamAId", "tB");
        m.put("/match_details/teamBId", "tA");
        m.put("/undo_data/0", "1`tB`tA`0`0```0`0`-`-`ongoing");
        db().child(lm).updateChildren(m);
        TournamentActivity_Volleyball a = openTour(ADMIN, ADMIN_PW, "Block League", TournamentActivity_Volleyball.class);
        // Adding Group after the screen opens still leaves m3 out of the list.
        db().child(lm + "/match_details/Group").setValue("Group A");
        idle();
        assertEquals(2, rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist)).size());

        m.clear();
        m.put("/match_details/undoballs", 1);
        m.put("/match_details/WinnerId", "-");
        m.put("/match_details/MatchStartDate", "01-Dec-2026 12:00:00 PM");
        m.put("/match_details/MatchState", "Group Match");
        // Unlike the Table Tennis test, these fields include no_of_sets.
        m.put("/match_details/no_of_sets", 3);
        m.put("/match_details/scorer", "x");
        m.put("/undo_data/1", "2`tB`tA`4`6`25`19`1`0`-`tB`ongoing");
        db().child(lm).updateChildren(m);
        idle();
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        // m3 is now listed, first, as a live row with a 1 - 0 set count.
        assertEquals(matches.toString(), 3, matches.size());
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Tigers", "Sharks", "1 - 0", "LIVE")));
    }
}
