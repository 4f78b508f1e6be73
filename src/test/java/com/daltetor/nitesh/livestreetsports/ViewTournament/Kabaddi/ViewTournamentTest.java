/*
 * Drives the viewer side of a Kabaddi tournament under Robolectric: the tabs of a seeded league,
 * team profiles, player careers, stats and videos, followed by edge cases in opening a tournament.
 * The edge cases set the device's networks through the ConnectivityManager shadow, hold back a
 * Firebase value listener found by reflection so that the tournament's node arrives late, or open
 * one tournament after leaving another to see that the second shows only its own matches. Each
 * test reaches its screens by tapping rows or tabs and idles the main looper so that listeners and
 * posted work have run before it asserts.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainAllTournamentsFragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams.ViewTeamProfileActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** View a Kabaddi tournament, its teams and players' careers, its stats and videos. */
public class ViewTournamentTest extends KabaddiViewTest {

    @Test
    public void infoMatchesTableTeamsStatsVideos() {
        TournamentActivity_Kabaddi tour = openLeague();
        // A league tournament shows these six tabs, in this order.
        assertEquals(Arrays.asList("Info", "Matches", "Table", "Teams", "Stats", "Videos"), tabs(tour));

        List<String> info = texts(tab(tour, "Info").getView());
        // containsAll checks the values without fixing their order or the labels shown around
        // them.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("Raid League", "Club Raid League", "League Tournament", "Pune", "3", "21")));

        // Live matches first (newest on top), then the results.
        List<List<String>> matches = items(tab(tour, "Matches").getView(), R.id.recycler_matcheslist);
        // Four matches: live Match No. 3 sits at index 1 and the completed Match No. 1 comes last,
        // at index 3.
        assertEquals(4, matches.size());
        // A live row carries "LIVE" and the current half, with Lions leading Bulls 2-0.
        assertEquals(Arrays.asList("Match No. 3 | Group Match | 1st half | 05-Dec-2026", "LIVE", "Lions", "Bulls", "2", "0"), matches.get(1));
        assertEquals(Arrays.asList("Match No. 1 | Group Match | 2nd half | 04-Dec-2026", "Lions", "Tigers", "5", "3"), matches.get(3));
        fillsTab(tab(tour, "Matches").getView(), R.id.recycler_matcheslist);

        // Win 2 points, tie 1; Bulls and Tigers level on points, Bulls ahead on score difference.
        ListView table = tab(tour, "Table").getView().findViewById(R.id.listview);
        // Lions beat Tigers 5-3 for 2 points and a diff of +2, leaving Tigers at -2. Bulls tied
        // their one match, and so did Tigers, so each has 1 point; Bulls' diff of 0 beats Tigers'
        // -2.
        assertEquals(Arrays.asList(Arrays.asList("Group A", "Prediction", "Team", "M", "W", "L", "T", "Pts", "Diff"), Arrays.asList("Lions", "1", "1", "0", "0", "2", "2"),
                Arrays.asList("Bulls", "1", "0", "0", "1", "1", "0"), Arrays.asList("Tigers", "2", "0", "1", "1", "1", "-2")),
                items(table, R.id.listview));
        // Child 0 is the Group A header, so child 2 is the Bulls row; tapping its team name opens
        // the team profile.
        ViewTeamProfileActivity bulls = open(tour, table.getChildAt(2).findViewById(R.id.tv_teamname), ViewTeamProfileActivity.class);
        assertEquals("Bulls", text(bulls.getWindow().getDecorView(), R.id.toolbar_title));

        View teams = tab(tour, "Teams").getView();
        ViewTeamProfileActivity lions = open(tour, row(teams, R.id.recycler_teamslist, "Lions"), ViewTeamProfileActivity.class);
        assertEquals(Arrays.asList("Squad", "Matches"), tabs(lions));
        // Lions 1 is shown as the Lions captain.
        assertEquals("Lions 1", text(lions.getWindow().getDecorView(), R.id.tv_captain));
        List<List<String>> games = items(tab(lions, "Matches").getView(), R.id.recycler_matcheslist);
        // Two Lions games: the live one against Bulls first, then the 5-3 win over Tigers.
        assertEquals(2, games.size());
        assertTrue(games.toString(), games.get(0).containsAll(Arrays.asList("LIVE", "Lions", "Bulls")));
        assertTrue(games.toString(), games.get(1).containsAll(Arrays.asList("Lions", "Tigers", "5", "3")));
        View squad = tab(lions, "Squad").getView();
        assertEquals(7, items(squad, R.id.recycler_playerlist).size());
        ViewPlayerCareerActivity a1 = open(lions, row(squad, R.id.recycler_playerlist, "Lions 1"), ViewPlayerCareerActivity.class);
        View career = a1.getWindow().getDecorView();
        assertEquals("Lions 1", text(career, R.id.toolbar_title));
        assertEquals("Lions", text(career, R.id.tv_team));
        // Career figures for Lions 1 over his two matches: 2 raids for 4 raid points, one of them
        // a super raid.
        assertEquals("2", text(career, R.id.tv_matches));
        assertEquals("2", text(career, R.id.tv_totalraids));
        assertEquals("4", text(career, R.id.tv_raidpoints));
        assertEquals("1", text(career, R.id.tv_superraid));

        View stats = tab(tour, "Stats").getView();
        List<List<String>> overall = items(tab(stats, "Overall").getView(), R.id.recycler_playerlist);
        assertEquals(Arrays.asList("Lions 1", "Lions", "# 1", "4", "Raid Points : 4", "Tackles : 0"), overall.get(0));
        View defenders = tab(stats, "Top Defenders").getView();
        // Only Lions 4 made a tackle, so the defenders list has a single row, ranked first with 1
        // point.
        assertEquals(Arrays.asList(Arrays.asList("Lions 4", "Lions", "# 1", "1")), items(defenders, R.id.recycler_playerlist));
        // The tap goes to the row's RL view, which opens the career.
        ViewPlayerCareerActivity a4 = open(tour, row(defenders, R.id.recycler_playerlist, "Lions 4").findViewById(R.id.RL), ViewPlayerCareerActivity.class);
        assertEquals("1", text(a4.getWindow().getDecorView(), R.id.tv_totaltackles));

        List<String> videos = texts(tab(tour, "Videos").getView());
        assertTrue(videos.toString(), videos.contains("Final highlights"));
        // No entry in the Videos tab may show the "-" text.
        assertFalse(videos.toString(), videos.contains("-"));

        // A team's Matches tab fills its tab and reloads on a pull: a match started after it opened shows then.
        View lionsGames = tab(lions, "Matches").getView();
        fillsTab(lionsGames, R.id.recycler_matcheslist);
        // A new live match, Tigers against Lions, is written after the tab has already loaded.
        live("-mLive3", "5", B, A);
        idle();
        // Without a pull, the tab keeps its first load of two matches.
        assertEquals(2, items(lionsGames, R.id.recycler_matcheslist).size());
        pull(lionsGames.findViewById(R.id.swiperefresh));
        List<List<String>> pulled = items(lionsGames, R.id.recycler_matcheslist);
        // After the pull the new match appears, listed first.
        assertEquals(3, pulled.size());
        assertTrue(pulled.toString(), pulled.get(0).containsAll(Arrays.asList("LIVE", "Tigers", "Lions")));
    }

    /** A Wi-Fi-only tablet opens a tournament whose last video slot is blank. */
    @Test
    public void wifiOnlyTabletOpensATournamentWithABlankLastVideo() {
        // The shadow reports no mobile network and a connected Wi-Fi network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        seed();
        // The list ends with a backtick after the fifth id, so the sixth slot holds nothing.
        db().child("Tournaments").child(TOUR).child("youtubeId").setValue("a1`b2`c3`d4`e5`");
        TournamentActivity_Kabaddi tour = openTour();
        // The ids land in the activity's static fields, and all six tabs must still appear.
        assertEquals("e5", TournamentActivity_Kabaddi.youtubeId5);
        assertEquals("", TournamentActivity_Kabaddi.youtubeId6);
        assertEquals(Arrays.asList("Info", "Matches", "Table", "Teams", "Stats", "Videos"), tabs(tour));
    }

    /** On a slow network the tournament's own node comes after the tabs' one-second wait: the tabs wait for it. */
    @Test
    public void tabsWaitForATournamentThatComesLate() {
        seed();
        MainActivity.allTourFragment = new MainAllTournamentsFragment();
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        // Tapping the tournament row starts the activity, and the intent it sends is taken below
        // to build the activity by hand.
        tap(find(main.findViewById(R.id.recycler_tournamentlist), "RAID LEAGUE"));
        idle();
        TournamentActivity_Kabaddi.TournamentType = null;   // the first tournament opened since the app started
        // At this point only create() has run, so the node's listener can be taken off before any
        // later lifecycle step.
        ActivityController<TournamentActivity_Kabaddi> c =
                Robolectric.buildActivity(TournamentActivity_Kabaddi.class, shadowOf(main).getNextStartedActivity()).create();
        // The node is held back: its listener is taken off before the node comes and put on again after the wait.
        Map<ValueEventListener, DatabaseReference> listeners = ReflectionHelpers.getField(c.get(), "valueListeners");
        ValueEventListener node = null;
        // The entry whose reference key is the tournament's id is the listener on the tournament
        // node.
        for (Map.Entry<ValueEventListener, DatabaseReference> e : listeners.entrySet()) if (TOUR.equals(e.getValue().getKey())) node = e.getKey();
        DatabaseReference ref = db().child("Tournaments").child(TOUR);
        ref.removeEventListener(node);
        c.start().postCreate(null).resume().visible();
        // Idling for two seconds passes the tabs' one-second wait while the node is still missing,
        // so no tab is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, tabs(c.get()).size());
        // Putting the listener back delivers the node, and the tabs then appear.
        ref.addValueEventListener(node);
        idle();
        assertEquals(Arrays.asList("Info", "Matches", "Table", "Teams", "Stats", "Videos"), tabs(c.get()));
    }

    @Test
    public void aTournamentOpenedAfterLeavingAnotherShowsOnlyItsOwnMatches() {
        seed();
        // A second tournament under its own key, -KabCup, with no matches written for it.
        Map<String, Object> cup = tournamentRecord("Kabaddi Cup", "Kabaddi", "League Tournament");
        cup.put("ScoringType", "Advanced");
        db().child("Tournaments/-KabCup").setValue(cup);
        MainActivity.allTourFragment = new MainAllTournamentsFragment();
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);

        // Raid League is opened and left with Back.
        tap(find(list, "RAID LEAGUE"));
        idle();
        ActivityController<TournamentActivity_Kabaddi> league =
                Robolectric.buildActivity(TournamentActivity_Kabaddi.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // Pause, stop and destroy take the league screen down, as pressing Back would.
        league.pause().stop().destroy();

        TournamentActivity_Kabaddi other = open(main, find(list, "KABADDI CUP"), TournamentActivity_Kabaddi.class);
        // This match completes in Raid League after that screen was left; it must not reach the
        // Kabaddi Cup screen.
        completed("-m3", "3", A, C, 2, 1, A);   // a match ends in Raid League
        idle();
        View matches = tab(other, "Matches").getView();
        pull(matches.findViewById(R.id.swiperefresh));
        // The Cup has no matches of its own, so any row here could only come from Raid League.
        assertEquals(0, items(matches, R.id.recycler_matcheslist).size());
    }
}
