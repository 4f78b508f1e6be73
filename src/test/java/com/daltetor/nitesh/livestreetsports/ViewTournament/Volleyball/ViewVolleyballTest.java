package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        assertEquals(View.VISIBLE, tab(a, "Matches").getView().findViewById(R.id.tv_nomatch).getVisibility());
        List<List<String>> table = items(tab(a, "Table").getView().findViewById(R.id.listview));
        assertEquals(3, table.size());
        assertTrue(table.toString(), table.get(1).contains("Tigers") && table.get(1).contains("2") && table.get(2).contains("Sharks"));
    }
}
