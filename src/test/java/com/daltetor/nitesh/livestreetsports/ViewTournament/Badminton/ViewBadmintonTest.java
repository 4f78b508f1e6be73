/*
 * Opens badminton league tournaments seeded with seedFlat through openTour and reads the Info,
 * Matches and Table tabs. The second test writes a live match's details in stages while the
 * tournament is open. The Matches list leaves the match out while its details are partial and
 * lists it once the remaining fields arrive.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Badminton: open a league tournament from the list, its tabs, matches and table. */
public class ViewBadmintonTest extends SportTourTest {

    @Test
    public void leagueShowsInfoMatchesAndTable() {
        seedFlat("bd1", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton a = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        // A league tournament has exactly these three tabs, in this order.
        assertEquals(Arrays.asList("Info", "Matches", "Table"), tabs(a));
        List<String> info = texts(tab(a, "Info").getView());
        assertTrue(info.toString(), info.contains("Club Shuttle Cup") && info.contains("4"));

        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        // The seeded data gives two matches, and the live one comes first.
        assertEquals(2, matches.size());
        assertTrue(matches.toString(), matches.get(0).contains("Chetan") && matches.get(0).contains("LIVE"));
        assertTrue(matches.toString(), matches.get(1).contains("Asha") && matches.get(1).contains("Bina"));

        List<List<String>> table = items(tab(a, "Table").getView().findViewById(R.id.listview));
        // The table has three rows, with Hawks above Falcons.
        assertEquals(3, table.size());
        assertTrue(table.toString(), table.get(1).contains("Hawks") && table.get(1).contains("2") && table.get(2).contains("Falcons"));
    }

    /** A tournament whose last video slot is blank, and a live match whose details are still short, with its first undo entry, then filled in by later changes. */
    @Test
    public void liveMatchWithShortDetailsIsListedOnceComplete() {
        seedFlat("bd2", "Net Cup", "Badminton", "League Tournament");
        String lm = "Tournaments_Details/bd2/LiveMatches/m3";
        // The tournament's video value ends in blank slots.
        db().child("Tournaments/bd2/youtubeId").setValue("v1`-`-`-`-`");
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", "3");
        m.put("/match_details/PlayerIds_A", "p1");
        m.put("/match_details/PlayerIds_B", "p4");
        m.put("/undo_data/0", "1`p1`p4`0`0```0`0`-`-`ongoing");
        // Live match m3 starts with only a number, two player ids and undo entry 0.
        db().child(lm).updateChildren(m);
        TournamentActivity_Badminton a = openTour(ADMIN, ADMIN_PW, "Net Cup", TournamentActivity_Badminton.class);
        db().child(lm + "/match_details/Group").setValue("Group A");
        idle();
        // Adding Group alone still leaves m3 out, so the list keeps two rows.
        assertEquals(2, rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist)).size());

        m.clear();
        m.put("/match_details/undoballs", 1);
        m.put("/match_details/WinnerId", "-");
        m.put("/match_details/GroundNum", "2");
        m.put("/match_details/MatchStartDate", "01-Dec-2026 12:00:00 PM");
        m.put("/match_details/MatchState", "Group Match");
        m.put("/match_details/MatchType", "Men's Singles");
        m.put("/match_details/no_of_sets", 3);
        m.put("/match_details/scorer", "x");
        m.put("/undo_data/1", "2`p1`p4`4`6`21`19`1`0`-`p1`ongoing");
        // With the remaining fields and undo entry 1 written, m3 is listed as well.
        db().child(lm).updateChildren(m);
        idle();
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(matches.toString(), 3, matches.size());
        // The newly complete live match sorts first, showing both players, a 1 - 0 score and LIVE.
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Asha", "Dev", "1 - 0", "LIVE")));
    }
}
