package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J14 Table Tennis: open a tournament from the list; Info and Matches tabs. */
public class ViewTableTennisTest extends SportTourTest {

    @Test
    public void showsInfoAndMatches() {
        seedFlat("tt1", "Spin Open", "Table Tennis", "League Tournament");
        TournamentActivity_TT a = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        assertEquals(Arrays.asList("Info", "Matches"), tabs(a));
        assertEquals(true, texts(tab(a, "Info").getView()).contains("Club Spin Open"));
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(2, matches.size());
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Chetan", "Dev", "LIVE")));
        assertTrue(matches.toString(), matches.get(1).containsAll(Arrays.asList("Asha", "Falcons", "Bina", "Hawks", "0 - 2", "15 ", "21 ")));
        // a league has no fixtures: the knockout link stays hidden
        assertEquals(View.GONE, tab(a, "Matches").getView().findViewById(R.id.LL_fixtures).getVisibility());
    }
}
