package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J14 Volleyball: open a league tournament from the list; Info, Matches and the table. */
public class ViewVolleyballTest extends SportTourTest {

    @Test
    public void leagueShowsInfoMatchesAndTable() {
        seedVolley("vb1", "Spike League", "League Tournament");
        TournamentActivity_Volleyball a = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        assertEquals(Arrays.asList("Info", "Matches", "Table"), tabs(a));
        assertTrue(texts(tab(a, "Info").getView()).contains("Club Spike League"));
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(2, matches.size());
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Sharks", "Tigers", "LIVE")));
        assertTrue(matches.toString(), matches.get(1).containsAll(Arrays.asList("Sharks", "Tigers", "0 - 2", "20 ", "25 ")));
        List<List<String>> table = items(tab(a, "Table").getView().findViewById(R.id.listview));
        assertEquals(3, table.size());
        assertTrue(table.toString(), table.get(1).contains("Tigers") && table.get(1).contains("2") && table.get(2).contains("Sharks"));
    }
}
