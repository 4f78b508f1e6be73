/*
 * Plays one match from the scoring fragment through a full cycle: raids, an empty raid, a tackle
 * and its undo, the half-time side change, then Save & Close. After each step the test reads the
 * live match_details to check scores, players left and the count of undo entries. Closing moves
 * the match from LiveMatches to CompletedMatches, sends a notification naming the winner and
 * starts ViewCompletedMatchActivity with the new match id, which the test then builds from that
 * same intent.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Score a live match (raid with bonus, empty raid, tackle, undo, second half), then save and close it. */
public class ScoreMatchTest extends KabaddiEditTest {

    @Test
    public void scoreAMatchThenSaveAndCloseMakesACompletedMatch() {
        seedTour(ADMIN, today());
        EditMatchInningActivity inning = startMatch(openEdit());
        Li_EditMatchFragment f = scoring(inning);

        // Two touches plus the bonus give Lions 3 points and put two of the seven Tigers out,
        // leaving 5.
        raid(f, "A", 0, 2, true);                      // Lions: 2 touches + bonus
        Map<?, ?> md = live();
        assertEquals(3L, md.get("teamAscore"));
        assertEquals("5", md.get("teamB_pcount"));
        click(raider(f, "B", 0), R.id.tv_emptyRaid);   // Tigers: empty raid
        click(dialog(), R.id.button_save);
        // The empty raid scores nothing but raises the Tigers' empty-raid count to 1, so just the
        // first of the markers is shown.
        assertEquals("1", live().get("thirdRaid_Bcount"));
        assertTrue(f.getView().findViewById(R.id.view1_thirdraidB).isShown());     // one empty-raid marker for Tigers
        assertFalse(f.getView().findViewById(R.id.view2_thirdraidB).isShown());
        tackle(f, "B", 1);                             // Tigers' raider tackled: a point to Lions
        md = live();
        // The tackle adds 1 to Lions (3 to 4), puts the Tigers' raider out (5 to 4), and makes the
        // third undo entry.
        assertEquals(4L, md.get("teamAscore"));
        assertEquals("4", md.get("teamB_pcount"));
        assertEquals(3L, md.get("undoballs"));

        // Undo removes only the last entry, restoring the score, the players left and undoballs to
        // their values before the tackle.
        menu(inning, R.id.item_undo);                  // the tackle is taken back
        md = live();
        assertEquals(3L, md.get("teamAscore"));
        assertEquals("5", md.get("teamB_pcount"));
        assertEquals(2L, md.get("undoballs"));

        click(f.getView(), R.id.button_2nd_half);
        yes();
        md = live();
        assertEquals("2nd", md.get("inning"));
        // After the change Tigers are side A, so Lions' 3 points now sit under teamBscore.
        assertEquals(TEAM_B, md.get("teamAId"));       // sides change for the second half
        assertEquals(3L, md.get("teamBscore"));
        tackle(f, "B", 1);                             // a Lions raider tackled by a Tiger

        click(f.getView(), R.id.button_saveMatch);
        yes();
        assertNull(val("Tournaments_Details/" + TOUR + "/LiveMatches/" + EditMatchInningActivity.MatchId));
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/" + TOUR + "/CompletedMatches");
        assertEquals(1, done.size());
        String id = (String) done.keySet().iterator().next();
        Map<?, ?> match = (Map<?, ?>) done.get(id);
        Map<?, ?> cmd = (Map<?, ?>) match.get("match_details");
        // Lions, now side B, keep their 3 points and win, and the completed squad lists their
        // seven players a1 to a7.
        assertEquals(TEAM_A, cmd.get("WinnerId"));
        assertEquals(3L, cmd.get("teamBscore"));
        assertEquals("a1`a2`a3`a4`a5`a6`a7", cmd.get("squadB"));
        assertEquals("", cmd.get("substituteA") + "" + cmd.get("substituteB"));   // the tackler is in his own squad
        // each raid keeps the half it was played in
        assertTrue(((Map<?, ?>) match.get("undo_data")).get("1").toString().startsWith("1st`"));
        assertTrue(backend.LocalBackEnd.fcmMessages().toString().contains("Winner : Lions"));

        // The intent started by closing carries the completed match's key as matchid, and the view
        // screen built from it shows the winning team.
        Intent shown = shadowOf(inning).getNextStartedActivity();
        assertEquals(ViewCompletedMatchActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(id, shown.getStringExtra("matchid"));
        ViewCompletedMatchActivity view = Robolectric.buildActivity(ViewCompletedMatchActivity.class, shown).setup().get();
        idle();
        assertTrue(texts(view.getWindow().getDecorView()).toString(), texts(view.getWindow().getDecorView()).toString().contains("Lions"));
    }
}
