/*
 * Opens the league's live Match No. 3 and plays the scorer's part by writing scores and records
 * straight into the live match's node, then checks that the Info, Live, Commentary and Stats tabs
 * follow along. Each scoring step goes through score, which sets the undoballs counter to n and
 * stores the record under undo_data/n in one update. An undo is modelled by lowering undoballs and
 * removing the newest record. Other fields of match_details, such as the player count and
 * third-raid count, are set one at a time with setValue and then idled.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch.LiveMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Watch a live match while the scorer scores it. */
public class WatchLiveMatchTest extends KabaddiViewTest {

    @Test
    public void infoLiveCommentaryAndStatsFollowTheScorer() {
        TournamentActivity_Kabaddi tour = openLeague();
        View matches = tab(tour, "Matches").getView();
        LiveMatchActivity live = open(tour, row(matches, R.id.recycler_matcheslist, "Match No. 3 "), LiveMatchActivity.class);
        assertEquals(Arrays.asList("Info", "Live", "Commentary", "Stats"), tabs(live));
        assertEquals("Lions vs Bulls", text(live.getWindow().getDecorView(), R.id.toolbar_title));

        View info = tab(live, "Info").getView();
        assertEquals(Arrays.asList("Lions", "Bulls", "3", "Group Match", "20", "05-Dec-2026 10:00:00 AM"), texts(info));
        click(info, R.id.RLayout_viewFirstTeam);
        ViewSquadActivity squad = next(live, ViewSquadActivity.class);
        // The squad screen has one tab for each team.
        assertEquals(Arrays.asList("Lions", "Bulls"), tabs(squad));
        View squadA = tab(squad, "Lions").getView();
        assertTrue(texts(squadA).toString(), texts(squadA).containsAll(Arrays.asList("Lions 1 (c)", "Lions 7")));
        ListView players = squadA.findViewById(R.id.listview_squad);
        // Item 0 of the Lions list opens the career of Lions 7.
        tapItem(players, 0);
        ViewPlayerCareerActivity career = next(squad, ViewPlayerCareerActivity.class);
        assertEquals("Lions 7", text(career.getWindow().getDecorView(), R.id.toolbar_title));

        View center = tab(live, "Live").getView();
        assertEquals("2", text(center, R.id.tv_FI_scorewkt));
        assertEquals("0", text(center, R.id.tv_SI_scorewkt));

        // The stats tabs tally the records on the main thread, where the scorer's records are added to the lists.
        tab(tour, "Stats");
        boolean[] readOffMain = new boolean[1];
        // The static list is swapped for one whose get sets a flag whenever it is read off the
        // main looper; the flag is checked at the end.
        TournamentActivity_Kabaddi.live_commentry_list = new ArrayList<String>(TournamentActivity_Kabaddi.live_commentry_list) {
            @Override
            public String get(int i) {
                if (Looper.myLooper() != Looper.getMainLooper()) readOffMain[0] = true;
                return super.get(i);
            }
        };

        // The scorer scores on (Li_EditMatchFragment.saveInDatabase's multi-path update at the match root):
        // Bulls' c1 takes six one-point raids, then Bulls' c4 tackles Lions' a3.
        for (int n = 2; n <= 7; n++) score(n, 2, n - 1, rec("1st", A, C, 2, n - 1, C, "c1", "-", "Raider Successfull Raid", 1, 0, "-"));
        // The tackle is record 8 and takes Bulls to 7.
        score(8, 2, 7, rec("1st", A, C, 2, 7, A, "a3", "c4", "Raider Out by Tackle", 0, 0, "-"));

        assertEquals("2", text(center, R.id.tv_FI_scorewkt));
        assertEquals("7", text(center, R.id.tv_SI_scorewkt));
        List<String> onMat = texts(center);
        // Each player's line follows his name and gives his raid points and tackle points.
        assertEquals("RP : 6  |  TP : 0", onMat.get(onMat.indexOf("Bulls 1") + 1));
        assertEquals("RP : 0  |  TP : 1", onMat.get(onMat.indexOf("Bulls 4") + 1));
        // Lions' player count drops to 3.
        db().child(TD + "/LiveMatches/" + LIVE + "/match_details/teamA_pcount").setValue(3);
        idle();
        assertEquals("3 Rem : ", text(center, R.id.tv_A_rem));   // three circles for Lions' three players left
        assertTrue(center.findViewById(R.id.imageA3).isShown());
        assertFalse(center.findViewById(R.id.imageA4).isShown());
        assertFalse(center.findViewById(R.id.tv_A_5_5Raid).isShown());   // no tie: no 5-5 raid score
        assertEquals(R.id.swiperefresh, ((View) center.findViewById(R.id.overslistview).getParent()).getId());

        View comm = tab(live, "Commentary").getView();
        assertEquals("7", text(comm, R.id.tv_SI_scorewkt));
        List<List<String>> lines = items(comm, R.id.overslistview);
        // Eight entries: the seven written in this test plus one already present.
        assertEquals(8, lines.size());
        // Newest first, so Bulls 4's tackle on Lions 3 tops the list.
        assertTrue(lines.get(0).toString(), lines.get(0).containsAll(Arrays.asList("UNSUCCESSFULL RAID", "Lions 3", "Bulls 4")));

        View stats = tab(tab(live, "Stats").getView(), "Overall").getView();
        List<List<String>> rows = items(stats, R.id.recycler_playerlist);
        // Bulls 1's six one-point raids rank him first.
        assertEquals(Arrays.asList("Bulls 1", "Bulls", "# 1", "6", "Raid Points : 6", "Tackles : 0"), rows.get(0));
        assertEquals(3, rows.size());
        // No record was read off the main thread while the tabs tallied.
        assertFalse(readOffMain[0]);
    }

    @Test
    public void liveTabFollowsThirdRaidsAndAnUndoneTie() {
        TournamentActivity_Kabaddi tour = openLeague();
        View matches = tab(tour, "Matches").getView();
        LiveMatchActivity live = open(tour, row(matches, R.id.recycler_matcheslist, "Match No. 3 "), LiveMatchActivity.class);
        View center = tab(live, "Live").getView();

        // The scorer writes a third-raid count of 2 for Lions: two dots show.
        db().child(TD + "/LiveMatches/" + LIVE + "/match_details/thirdRaid_Acount").setValue("2");
        idle();
        // The second dot shows and the third stays hidden.
        assertTrue(center.findViewById(R.id.view2_thirdraidA).isShown());
        assertFalse(center.findViewById(R.id.view3_thirdraidA).isShown());

        // Bulls level at 2-2, the scorer starts 5-5 raids and then undoes that (Li_EditMatchFragment.undoClicked).
        score(2, 2, 2, rec("1st", A, C, 2, 2, C, "c1", "-", "Raider Successfull Raid", 2, 0, "-"));
        // Record 3 marks 5-5 raids started, which shows Lions' 5-5 raid score.
        score(3, 2, 2, rec("1st", A, C, 2, 2, "-", "-", "-", "5-5 Raids", 0, 0, "-", "-", "5-5 Raids started|0|0|0|0|-"));
        assertTrue(center.findViewById(R.id.tv_A_5_5Raid).isShown());
        // The undo lowers undoballs to 2 and removes record 3, and the 5-5 score hides again.
        db().child(TD + "/LiveMatches/" + LIVE + "/match_details/undoballs").setValue(2);
        db().child(TD + "/LiveMatches/" + LIVE + "/undo_data/3").removeValue();
        idle();
        assertFalse(center.findViewById(R.id.tv_A_5_5Raid).isShown());

        // Undoing Bulls' raid too takes c1's two raid points out of the live stats: only Lions' a2 is left.
        db().child(TD + "/LiveMatches/" + LIVE + "/match_details/undoballs").setValue(1);
        db().child(TD + "/LiveMatches/" + LIVE + "/undo_data/2").removeValue();
        idle();
        List<List<String>> rows = items(tab(tab(live, "Stats").getView(), "Overall").getView(), R.id.recycler_playerlist);
        assertEquals(1, rows.size());
        assertEquals("Lions 2", rows.get(0).get(0));
    }

    /**
     * Writes one scoring step as a single multi-path update at the match root: both scores,
     * undoballs set to n, and the record under undo_data/n, so the newest record's key equals the
     * counter. It then idles so that listeners have delivered before the caller asserts.
     */
    private static void score(int n, int a, int b, String record) {
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/teamAscore", a);
        m.put("/match_details/teamBscore", b);
        m.put("/match_details/undoballs", n);
        m.put("/undo_data/" + n, record);
        db().child(TD + "/LiveMatches/" + LIVE).updateChildren(m);
        idle();
    }
}
