/*
 * Seeds a Table Tennis league with four single-player teams in Group A and five completed matches,
 * opens the admin's edit screen and checks the league table row by row. team writes a team node
 * and its one player, whose key is "p" plus the team key. played writes a one-set match whose
 * PlayerIds and WinnerId use those same player keys, so both helpers must be given matching team
 * ids. The expected rows encode the ranking: points first, then fewer matches played, with the
 * Final left out of every count.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Rules of the Table Tennis league table (EditActivity_TT's Table tab): 2 points a win, group matches only, ties to fewer matches. */
public class TableTennisRulesTest extends SportTourTest {

    /**
     * The team node is merged with updateChildren, while the player node is replaced outright with
     * setValue; both sit under tt7, the tournament the test creates.
     */
    static void team(String id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("teamname", name);
        m.put("group", "Group A");
        m.put("logopath", "not exist");
        m.put("teamColor", "default");
        db().child("Tournaments_Details/tt7/Teams/" + id).updateChildren(m);
        Map<String, Object> p = new HashMap<>();
        p.put("playername", name + " One");
        p.put("imgpath", "not exist");
        p.put("number", "1");
        p.put("teamId", id);
        p.put("style", "Right Hand Attack");
        p.put("group", "Group A");
        db().child("Tournaments_Details/tt7/Players/p" + id).setValue(p);
    }

    /** A completed singles match between the players of two teams, as save_close_Match writes it. */
    static void played(String id, String a, String b, String winner, String state) {
        Map<String, Object> c = new HashMap<>();
        c.put("MatchNumber", id);
        c.put("undoballs", 0);
        c.put("PlayerIds_A", "p" + a);
        c.put("PlayerIds_B", "p" + b);
        c.put("Group", "Group A");
        c.put("GroundNum", "Table 1");
        c.put("MatchState", state);
        c.put("MatchType", "Men's Singles");
        c.put("MatchStartDate", "01-Dec-2026 10:00:00 AM");
        c.put("MatchEndDate", "01-Dec-2026 10:30:00 AM");
        c.put("WinnerId", "p" + winner);
        c.put("scorer", "x");
        c.put("youtubeId", "-");
        c.put("youtubeHeader", "-");
        c.put("no_of_sets", 1);
        // The winner takes the single set 11 to 5 and the loser gets 0 sets and 5 points, so a
        // winner id that is neither a nor b gives both sides 0 sets and 5 points.
        c.put("totalSetsWin_A", winner.equals(a) ? 1 : 0);
        c.put("totalSetsWin_B", winner.equals(b) ? 1 : 0);
        c.put("allSetsWon_A_list", winner.equals(a) ? "11" : "5");
        c.put("allSetsWon_B_list", winner.equals(b) ? "11" : "5");
        db().child("Tournaments_Details/tt7/CompletedMatches/m" + id + "/match_details").updateChildren(c);
    }

    @Test
    public void tableRanksByPointsThenFewerMatchesAndCountsGroupMatchesOnly() {
        tour("tt7", "Spin Open", "Table Tennis", "League Tournament");
        team("F", "Falcons");
        team("H", "Hawks");
        team("K", "Kites");
        team("O", "Owls");
        played("1", "H", "F", "H", "Group Match");
        played("2", "F", "K", "F", "Group Match");
        played("3", "K", "O", "O", "Group Match");
        played("4", "K", "H", "H", "Group Match");
        played("5", "K", "F", "K", "Final");             // not a group match: no points
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        android.widget.ListView lv = tab(edit, "Table").getView().findViewById(R.id.listview);
        // One header row for Group A plus four team rows, so the team rows start at adapter
        // position 1.
        assertEquals(5, lv.getAdapter().getCount());
        assertTrue(texts(lv.getAdapter().getView(0, null, lv)).contains("Group A"));
        // Worked from the matches above: Hawks beat Falcons and Kites (2 played, 4 points); Owls
        // beat Kites once (2 points); Falcons lost to Hawks and beat Kites (2 played, 2 points,
        // their Final loss ignored); Kites lost three group matches and their Final win earns
        // nothing. Owls sit above Falcons on equal points because they played fewer matches.
        String[][] want = {{"Hawks", "2", "2", "0", "4"}, {"Owls", "1", "1", "0", "2"}, {"Falcons", "2", "1", "1", "2"}, {"Kites", "3", "0", "3", "0"}};
        int[] ids = {R.id.tv_teamname, R.id.tv_matches, R.id.tv_won, R.id.tv_loss, R.id.tv_pts};
        for (int i = 0; i < 4; i++) {
            android.view.View row = lv.getAdapter().getView(i + 1, null, lv);
            for (int j = 0; j < ids.length; j++) assertEquals("row " + (i + 1), want[i][j], text(row, ids[j]));
        }
    }
}
