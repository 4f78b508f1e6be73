/*
 * Tests the Table Tennis tournament screen on data written by seedFlat. The screen is opened from
 * the list or launched directly with a tourid extra, and the Info and Matches tabs are read
 * through the shared helpers. The matches list is checked at first load, and again after database
 * writes made while the screen is open. A final test checks that a destroyed screen's tournament
 * does not add rows to a new one.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Table Tennis: open a tournament from the list; Info and Matches tabs. */
public class ViewTableTennisTest extends SportTourTest {

    @Test
    public void showsInfoAndMatches() {
        seedFlat("tt1", "Spin Open", "Table Tennis", "League Tournament");
        TournamentActivity_TT a = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        assertEquals(Arrays.asList("Info", "Matches"), tabs(a));
        assertEquals(true, texts(tab(a, "Info").getView()).contains("Club Spin Open"));
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        // One live match and one completed match come from seedFlat.
        assertEquals(2, matches.size());
        // Live matches are listed first; this row shows the players of m2 and a LIVE tag.
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Chetan", "Dev", "LIVE")));
        // The completed row pairs each player with a team name and shows sets won as 0 - 2, with
        // per-set scores that end in a space.
        assertTrue(matches.toString(), matches.get(1).containsAll(Arrays.asList("Asha", "Falcons", "Bina", "Hawks", "0 - 2", "15 ", "21 ")));
        // a league has no fixtures: the knockout link stays hidden
        assertEquals(View.GONE, tab(a, "Matches").getView().findViewById(R.id.LL_fixtures).getVisibility());
    }

    /**
     * A tournament whose last video slot is blank; a live match whose details are still short, with
     * its first undo entry, then filled in by later changes without a set count; and a completed
     * match without a set count that is changed.
     */
    @Test
    public void matchesWithShortOrPartialDetailsLoadAndUpdate() {
        seedFlat("tt2", "Edge Open", "Table Tennis", "League Tournament");
        String td = "Tournaments_Details/tt2";
        db().child("Tournaments/tt2/youtubeId").setValue("v1`-`-`-`-`");
        // The completed match m1 loses its set count.
        db().child(td + "/CompletedMatches/m1/match_details/no_of_sets").removeValue();
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", "3");
        m.put("/match_details/PlayerIds_A", "p1");
        m.put("/match_details/PlayerIds_B", "p4");
        // m3 is written before the screen opens, with only its number, its players and the first
        // undo entry.
        m.put("/undo_data/0", "1`p1`p4`0`0```0`0`-`-`ongoing");
        db().child(td + "/LiveMatches/m3").updateChildren(m);
        TournamentActivity_TT a = openTour(ADMIN, ADMIN_PW, "Edge Open", TournamentActivity_TT.class);
        // A later change to the short live match still leaves it out of the list, which stays at
        // two rows.
        db().child(td + "/LiveMatches/m3/match_details/GroundNum").setValue("2");
        idle();
        assertEquals(2, rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist)).size());

        m.clear();
        // These fields fill m3 in but still give it no no_of_sets. The youtubeHeader write on m1
        // also sends a change for the completed match.
        m.put("/match_details/undoballs", 1);
        m.put("/match_details/WinnerId", "-");
        m.put("/match_details/Group", "Group A");
        m.put("/match_details/MatchStartDate", "01-Dec-2026 12:00:00 PM");
        m.put("/match_details/MatchState", "Group Match");
        m.put("/match_details/MatchType", "Men's Singles");
        m.put("/match_details/scorer", "x");
        m.put("/undo_data/1", "2`p1`p4`4`6`11`9`1`0`-`p1`ongoing");
        db().child(td + "/LiveMatches/m3").updateChildren(m);
        db().child(td + "/CompletedMatches/m1/match_details/youtubeHeader").setValue("Final");
        idle();
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        // There are now three rows. m3 is listed first, and m1 still shows 0 - 2 even though its
        // no_of_sets was removed.
        assertEquals(matches.toString(), 3, matches.size());
        assertTrue(matches.toString(), matches.get(0).containsAll(Arrays.asList("Asha", "Dev", "1 - 0", "LIVE")));
        assertTrue(matches.toString(), matches.get(2).containsAll(Arrays.asList("Asha", "Bina", "0 - 2")));
    }

    /** A tournament closed before another is opened does not fill the open one's matches. */
    @Test
    public void closedTournamentDoesNotFillTheNextOne() {
        seedFlat("tt3", "Old Open", "Table Tennis", "League Tournament");
        seedFlat("tt4", "New Open", "Table Tennis", "League Tournament");
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        // setup() runs create, start and resume; the old screen is then paused, stopped and
        // destroyed in lifecycle order.
        ActivityController<TournamentActivity_TT> old = Robolectric.buildActivity(TournamentActivity_TT.class,
                new Intent(main, TournamentActivity_TT.class).putExtra("tourid", "tt3")).setup();
        idle();
        old.pause().stop().destroy();
        // The new screen shows tt4, which has its own two matches from seedFlat.
        TournamentActivity_TT a = Robolectric.buildActivity(TournamentActivity_TT.class,
                new Intent(main, TournamentActivity_TT.class).putExtra("tourid", "tt4")).setup().get();
        Map<String, Object> m = new HashMap<>();
        m.put("MatchNumber", "3");
        m.put("undoballs", 0);
        m.put("PlayerIds_A", "p1");
        m.put("PlayerIds_B", "p4");
        m.put("WinnerId", "-");
        m.put("Group", "Group A");
        m.put("GroundNum", "2");
        m.put("MatchStartDate", "01-Dec-2026 12:00:00 PM");
        m.put("MatchState", "Group Match");
        m.put("MatchType", "Men's Singles");
        m.put("no_of_sets", 3);
        m.put("scorer", "x");
        // The write goes to tt3, the destroyed screen's tournament. If it reached tt4's list there
        // would be three rows instead of two.
        db().child("Tournaments_Details/tt3/LiveMatches/m3/match_details").updateChildren(m);
        idle();
        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(matches.toString(), 2, matches.size());
    }
}
