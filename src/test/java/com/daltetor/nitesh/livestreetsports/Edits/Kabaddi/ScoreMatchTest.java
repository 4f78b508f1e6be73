package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;

import org.junit.Test;

import java.util.Map;

/** J19: score a live match, then save and close it into CompletedMatches. */
public class ScoreMatchTest extends KabaddiEditTest {

    @Test
    public void raidsThenSaveAndCloseMakesACompletedMatch() {
        seedTour(ADMIN, today());
        EditMatchInningActivity inning = startMatch(openEdit());
        Li_EditMatchFragment f = scoring(inning);

        raid(f, "A", 0, 2, true);
        Map<?, ?> md = live();
        assertEquals(3L, md.get("teamAscore"));
        assertEquals("5", md.get("teamB_pcount"));
        assertEquals(1L, md.get("undoballs"));

        click(f.getView(), R.id.button_saveMatch);
        yes();
        idle();
        assertNull(val("Tournaments_Details/" + TOUR + "/LiveMatches/" + EditMatchInningActivity.MatchId));
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/" + TOUR + "/CompletedMatches");
        assertEquals(1, done.size());
        String id = (String) done.keySet().iterator().next();
        Map<?, ?> cmd = (Map<?, ?>) ((Map<?, ?>) done.get(id)).get("match_details");
        assertEquals(TEAM_A, cmd.get("WinnerId"));
        assertEquals(3L, cmd.get("teamAscore"));
        assertEquals(0L, cmd.get("teamBscore"));

        Intent shown = shadowOf(inning).getNextStartedActivity();
        assertEquals(ViewCompletedMatchActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(id, shown.getStringExtra("matchid"));
    }
}
