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

/** J14 Badminton: open a league tournament from the list, its tabs, matches and table. */
public class ViewBadmintonTest extends SportTourTest {

    /** Teams, players and matches in the shape EditTeamsFragment/EditPlayersFragment/MatchSettings and save_close_Match write them. */
    static void seedBadminton(String tourId) {
        tour(tourId, "Shuttle Cup", "Badminton", "League Tournament");
        String td = "Tournaments_Details/" + tourId;
        for (String t : new String[]{"tA", "tB"}) {
            Map<String, Object> m = new HashMap<>();
            m.put("teamname", t.equals("tA") ? "Falcons" : "Hawks");
            m.put("group", "Group A");
            m.put("logopath", "not exist");
            m.put("teamColor", "default");
            db().child(td + "/Teams/" + t).updateChildren(m);
        }
        String[][] players = {{"p1", "Asha", "tA"}, {"p2", "Bina", "tB"}, {"p3", "Chetan", "tA"}, {"p4", "Dev", "tB"}};
        for (String[] p : players) {
            Map<String, Object> m = new HashMap<>();
            m.put("playername", p[1]);
            m.put("imgpath", "not exist");
            m.put("number", "7");
            m.put("teamId", p[2]);
            m.put("style", "Right handed");
            m.put("group", "Group A");
            db().child(td + "/Players/" + p[0]).setValue(m);
        }
        Map<String, Object> c = new HashMap<>();
        c.put("/match_details/MatchNumber", "1");
        c.put("/match_details/undoballs", 0);
        c.put("/match_details/PlayerIds_A", "p1");
        c.put("/match_details/PlayerIds_B", "p2");
        c.put("/match_details/Group", "Group A");
        c.put("/match_details/GroundNum", "1");
        c.put("/match_details/MatchState", "Group Match");
        c.put("/match_details/MatchType", "Men's Singles");
        c.put("/match_details/MatchStartDate", "01-Dec-2026 10:00:00 AM");
        c.put("/match_details/MatchEndDate", "01-Dec-2026 10:40:00 AM");
        c.put("/match_details/WinnerId", "p2");
        c.put("/match_details/scorer", "x");
        c.put("/match_details/youtubeId", "-");
        c.put("/match_details/youtubeHeader", "-");
        c.put("/match_details/no_of_sets", 3);
        c.put("/match_details/totalSetsWin_A", 0);
        c.put("/match_details/totalSetsWin_B", 2);
        c.put("/match_details/allSetsWon_A_list", "15,17");
        c.put("/match_details/allSetsWon_B_list", "21,21");
        db().child(td + "/CompletedMatches/m1").updateChildren(c);
        Map<String, Object> l = new HashMap<>();
        l.put("MatchNumber", "2");
        l.put("undoballs", 0);
        l.put("PlayerIds_A", "p3");
        l.put("PlayerIds_B", "p4");
        l.put("WinnerId", "-");
        l.put("Group", "Group A");
        l.put("GroundNum", "1");
        l.put("MatchStartDate", "01-Dec-2026 11:00:00 AM");
        l.put("MatchState", "Group Match");
        l.put("MatchType", "Men's Singles");
        l.put("maxScorePoints", 21);
        l.put("no_of_sets", 3);
        l.put("scorer", "x");
        db().child(td + "/LiveMatches/m2/match_details").updateChildren(l);
    }

    @Test
    public void leagueShowsInfoMatchesAndTable() {
        seedBadminton("bd1");
        TournamentActivity_Badminton a = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        assertEquals(Arrays.asList("Info", "Matches", "Table"), tabs(a));
        List<String> info = texts(tab(a, "Info").getView());
        assertTrue(info.toString(), info.contains("Club Shuttle Cup") && info.contains("4"));

        List<List<String>> matches = rows(tab(a, "Matches").getView().findViewById(R.id.recycler_matcheslist));
        assertEquals(2, matches.size());
        assertTrue(matches.toString(), matches.get(0).contains("Chetan") && matches.get(0).contains("LIVE"));
        assertTrue(matches.toString(), matches.get(1).contains("Asha") && matches.get(1).contains("Bina"));

        List<String> table = texts(tab(a, "Table").getView());
        assertTrue(table.toString(), table.indexOf("Hawks") < table.indexOf("Falcons") && table.contains("Group A"));
    }
}
