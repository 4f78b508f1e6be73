/*
 * Checks what starting a match from MatchSettingsActivity writes to the backend and opens. The
 * first test reads the single new LiveMatches entry and the timer, tournament state and
 * notification written with it, and checks that EditMatchInningActivity holds the same match id.
 * The other tests cover the group spinner, whose choice is stored on the match, and a double tap
 * on Start, which must still create only one live match.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.Map;

/** Start a match on a day already paid for; MatchSettingsActivity writes the match and opens scoring. */
public class StartMatchTest extends KabaddiEditTest {

    @Test
    public void startOpensScoringWithTheNewLiveMatch() {
        seedTour(ADMIN, today());
        EditActivity_Kabaddi edit = openEdit();
        EditMatchInningActivity inning = startMatch(edit);

        Map<?, ?> live = (Map<?, ?>) val("Tournaments_Details/" + TOUR + "/LiveMatches");
        assertEquals(1, live.size());
        Map<?, ?> md = (Map<?, ?>) ((Map<?, ?>) live.values().iterator().next()).get("match_details");
        assertEquals(TEAM_A, md.get("teamAId"));
        assertEquals(TEAM_B, md.get("teamBId"));
        // These defaults come from the settings screen as submitted unchanged: a group match of 20
        // minutes, numbered 1, scored by the current user.
        assertEquals("Group Match", md.get("MatchState"));
        assertEquals("20", md.get("Time_Period"));
        assertEquals("1", md.get("MatchNumber"));
        assertEquals(MainActivity.mCurrent_user_id, md.get("scorer"));
        // The 20-minute period is also written to the user's timer as "20:00", and the tournament
        // is marked LIVE.
        assertEquals("20:00", val("Users/" + MainActivity.mCurrent_user_id + "/Timer/total_min_sec"));
        assertEquals("LIVE", val("Tournaments/" + TOUR + "/TournamentState"));
        assertTrue(backend.LocalBackEnd.fcmMessages().toString().contains("Next Match : Lions vs Tigers"));

        // The static MatchId must be the key of the one live match, since the scoring screen reads
        // and writes under it.
        assertEquals(live.keySet().iterator().next(), EditMatchInningActivity.MatchId);
        assertTrue(texts(inning.getWindow().getDecorView()).contains("Lions"));
        assertTrue(texts(inning.getWindow().getDecorView()).contains("Tigers"));
    }

    @Test
    public void theChosenGroupIsStored() {
        seedTour(ADMIN, today());
        // With two groups set, the spinner offers both groups, and position 2 is checked to be
        // Group B before submitting.
        db().child("Tournaments/" + TOUR + "/No_of_Groups").setValue("2");
        EditActivity_Kabaddi edit = openEdit();
        MatchSettingsActivity settings = settings(edit);
        ((Spinner) settings.findViewById(R.id.spinner_group)).setSelection(2);
        assertEquals("Group B", ((Spinner) settings.findViewById(R.id.spinner_group)).getSelectedItem());
        click(settings, R.id.button_submit);
        next(settings, EditMatchInningActivity.class);
        assertEquals("Group B", live().get("Group"));
    }

    @Test
    public void aSecondTapOnStartMakesNoSecondMatch() {
        seedTour(ADMIN, today());
        EditActivity_Kabaddi edit = openEdit();
        MatchSettingsActivity settings = settings(edit);
        // Both taps land before scoring opens; only one LiveMatches entry may result.
        touch(settings.findViewById(R.id.button_submit));
        touch(settings.findViewById(R.id.button_submit));   // again, before scoring opens
        idle();
        next(settings, EditMatchInningActivity.class);
        assertEquals(1, ((Map<?, ?>) val("Tournaments_Details/" + TOUR + "/LiveMatches")).size());
    }
}
