package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams.ViewTeamProfileActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J10: view a Kabaddi tournament, its teams, their players' careers and its stats. */
public class ViewTournamentTest extends KabaddiViewTest {

    @Test
    public void infoMatchesTableTeamsStatsVideos() {
        TournamentActivity_Kabaddi tour = openLeague();
        assertEquals(Arrays.asList("Info", "Matches", "Table", "Teams", "Stats", "Videos"), tabs(tour));

        List<String> info = texts(tab(tour, "Info").getView());
        assertTrue(info.toString(), info.containsAll(Arrays.asList("Raid League", "Club Raid League", "League Tournament", "3", "21")));

        View matches = tab(tour, "Matches").getView();
        List<String> live = texts(row(matches, R.id.recycler_matcheslist, "LIVE"));
        assertTrue(live.toString(), live.containsAll(Arrays.asList("Lions", "Bulls", "2", "0")));
        List<String> done = texts(row(matches, R.id.recycler_matcheslist, "Tigers"));
        assertTrue(done.toString(), done.containsAll(Arrays.asList("Lions", "5", "3")));

        List<String> table = texts(tab(tour, "Table").getView());
        System.out.println(table);

        View teams = tab(tour, "Teams").getView();
        ViewTeamProfileActivity lions = open(tour, row(teams, R.id.recycler_teamslist, "Lions"), ViewTeamProfileActivity.class);
        assertEquals(Arrays.asList("Squad", "Matches"), tabs(lions));
        View squad = tab(lions, "Squad").getView();
        ViewPlayerCareerActivity a1 = open(lions, row(squad, R.id.recycler_playerlist, "Lions 1"), ViewPlayerCareerActivity.class);
        System.out.println(texts(a1.getWindow().getDecorView()));
        System.out.println(texts(tab(lions, "Matches").getView()));

        Fragment stats = tab(tour, "Stats");
        idle();
        System.out.println(texts(stats.getView()));

        System.out.println(texts(tab(tour, "Videos").getView()));
    }
}
