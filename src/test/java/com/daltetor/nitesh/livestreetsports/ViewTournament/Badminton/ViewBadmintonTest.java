package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J14 Badminton: open a league tournament from the list, its tabs, matches and table. */
public class ViewBadmintonTest extends SportTourTest {

    @Test
    public void leagueShowsInfoMatchesAndTable() {
        seedFlat("bd1", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton a = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        assertEquals(Arrays.asList("Info", "Matches", "Table"), tabs(a));
        List<String> info = texts(tab(a, "Info").getView());
        assertTrue(info.toString(), info.contains("Club Shuttle Cup") && info.contains("4"));

        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(2, matches.size());
        assertTrue(matches.toString(), matches.get(0).contains("Chetan") && matches.get(0).contains("LIVE"));
        assertTrue(matches.toString(), matches.get(1).contains("Asha") && matches.get(1).contains("Bina"));

        List<List<String>> table = items(tab(a, "Table").getView().findViewById(R.id.listview));
        assertEquals(3, table.size());
        assertTrue(table.toString(), table.get(1).contains("Hawks") && table.get(1).contains("2") && table.get(2).contains("Falcons"));
    }
}
