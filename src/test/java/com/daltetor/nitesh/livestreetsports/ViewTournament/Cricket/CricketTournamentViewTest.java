/*
 * Seeds a Cricket league tournament, opens it from the app's main screen and checks the tab titles
 * and the text under each tab of the tournament screen. The tests cover the full tab set with a
 * completed match and a video, narrowing the match list with a search query, a signed-in scorer
 * who gets only the Info tab, and a player stored with nothing but a name. Seeding and navigation
 * come from CricketViewBase, and every test writes its data before it calls openTournament.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** A Cricket tournament opened from the all-tournaments list, tab by tab, and the scorers' rule. */
public class CricketTournamentViewTest extends CricketViewBase {

    /**
     * Joins the tab titles in order, separated by single spaces and with the trailing space
     * trimmed, so tabs Info and Matches give "Info Matches".
     */
    private static String tabs(TournamentActivity_Cricket t) {
        TabLayout tabs = t.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        return titles.toString().trim();
    }

    @Test
    public void tournamentTabs() {
        tournament("League Tournament");
        teams();
        match1();
        Map<String, Object> v = new HashMap<>();
        v.put("youtubeId", "abc123");
        v.put("youtubeHeader", "Final highlights");
        // One entry under the tournament's Videos node, whose header the Videos tab's text must
        // start with.
        db().child("Tournaments_Details").child(TOUR).child("Videos").child("-V1").setValue(v);

        TournamentActivity_Cricket t = openTournament();
        assertEquals("Info Matches Table Teams Stats Awards Videos", tabs(t));

        String info = tab(t, "Info");
        assertTrue(info, info.contains("Street Cup\nRavi\nLeague Tournament\nPune\n"));
        String matches = tab(t, "Matches");
        assertTrue(matches, matches.contains("Tigers\nLions\n30/1\n(2.0 ov)\n18/2\n(1.4 ov)\n'Tigers'  won by 12 runs"));
        // league table: played, won, lost, tied, no result, points, net run rate; sorted by points then NRR
        String table = tab(t, "Table");
        // Lions were all out in 1.4 overs, so their innings counts as the full 2 overs. That gives
        // Tigers 30/2 − 18/2 = 15 − 9 = 6.000 and Lions −6.000, with Eagles at 0.000 between them.
        assertTrue(table, table.contains("Group A\nPrediction\nTeam\nM\nW\nL\nT\nNR\nPts\nNRR\n"
                + "Tigers\n1\n1\n0\n0\n0\n2\n6.000\nEagles\n0\n0\n0\n0\n0\n0\n0.000\nLions\n1\n0\n1\n0\n0\n0\n-6.000"));
        String teams = tab(t, "Teams");
        assertTrue(teams, teams.contains("3 teams\nEagles\nGroup A\nLions\nGroup A\nTigers\nGroup A"));
        String stats = tab(t, "Stats");
        // Arjun was out once, so his average is 18 / 1 = 18.00, and his strike rate is 18 / 5 ×
        // 100 = 360.00.
        assertTrue(stats, stats.contains("Most runs in tournament\n# 1\nArjun\n(Tigers)\n18\nRuns\nMat : 1\nInng : 1\nBalls : 5\nAvg : 18.00\nSR : 360.00"));
        assertTrue(stats, stats.contains("# 1\nBala\n(Tigers)\n1\nWkts\nMat : 1\nInng : 1\nBest : 1/7\nEcon : 10.50"));
        String awards = tab(t, "Awards");
        assertTrue(awards, awards.startsWith("Arjun\nTeam : Tigers\n# 1\nMatches : 1\nRatings : 80\nPoints : 80\nPOM : 1"));
        assertTrue(tab(t, "Videos").startsWith("Final highlights\n"));
    }

    @Test
    public void searchedMatchShowsItsScores() {
        tournament("League Tournament");
        teams();
        match1();
        // live() stores match 2 with Tigers batting and FixtureState LIVE. The two writes below
        // overwrite those fields on the same node, so they must come after it.
        live();
        // match 2 scheduled for later: Eagles against Lions
        db().child("Tournaments_Details").child(TOUR).child("LiveMatches").child(M2).child("Bat_firstId").setValue(TC);
        db().child("Tournaments_Details").child(TOUR).child("LiveMatches").child(M2).child("FixtureState").setValue("UPCOMING");

        TournamentActivity_Cricket t = openTournament();
        String matches = tab(t, "Matches");
        assertTrue(matches, matches.contains("UPCOMING\nEagles\nLions\n") && matches.contains("Tigers\nLions\n30/1\n"));
        Toolbar toolbar = t.findViewById(R.id.customToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView()).setQuery("tigers", false);
        // Lets the main looper run the query's listener before the tab is read again.
        idle();
        matches = tab(t, "Matches");
        assertTrue(matches, matches.contains("Tigers\nLions\n30/1\n(2.0 ov)\n18/2\n(1.4 ov)\n'Tigers'  won by 12 runs"));
    }

    @Test
    public void scorerOfTheTournamentSeesInfoOnly() {
        tournament("League Tournament");
        teams();
        // Creating the account signs it in, which is why its uid can be read next. Signing out
        // leaves openTournament to sign in again with the same credentials.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@gmail.com", "ravi123");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        // a scorer as ManageScorerActivity makes one, holding the tournament (TournamentPaymentActivity's marks)
        Map<String, Object> user = new HashMap<>();
        user.put("username", "ravi");
        user.put("device_token", "-");
        user.put("userEmail", "ravi@gmail.com");
        user.put("userImagePath", "default");
        user.put("primaryGroup", "Scorer");
        db().child("Users").child(uid).updateChildren(user);
        // The scorer's record holds the tournament's id.
        db().child("Scorers").child(uid).setValue(TOUR);
        db().child("Tournaments").child(TOUR).child("createdBy").setValue("ravi@gmail.com");
        db().child("Tournaments").child(TOUR).child("assignTo").setValue("ravi@gmail.com");

        TournamentActivity_Cricket t = openTournament("ravi@gmail.com", "ravi123");
        // With these records in place, the tournament screen offers only the Info tab.
        assertEquals("Info", tabs(t));
    }

    /** A player stored with only a name gets the missing fields filled in and is listed in the squad. */
    @Test
    public void playerWithMissingFieldsIsInTheSquad() {
        tournament("League Tournament");
        teams();
        // Only playername is written for c1, with no role, image or playing status, yet the squad
        // lists Gopal with the role Batsman.
        db().child("Tournaments_Details").child(TOUR).child("Teams").child(TC).child("Players").child("c1").child("playername").setValue("Gopal");
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Teams");
        tapRow(t.findViewById(R.id.recycler_teamslist), "Eagles");
        TeamProfileActivityCricket eagles = next(t, TeamProfileActivityCricket.class);
        assertEquals("Gopal\nBatsman\n", tab(eagles, "Squad"));
    }
}
