package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.Map;

/** J18: start a match on a day already paid for; MatchSettingsActivity writes the match and opens scoring. */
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
        assertEquals("Group Match", md.get("MatchState"));
        assertEquals("20", md.get("Time_Period"));
        assertEquals("1", md.get("MatchNumber"));
        assertEquals(MainActivity.mCurrent_user_id, md.get("scorer"));
        assertEquals("20:00", val("Users/" + MainActivity.mCurrent_user_id + "/Timer/total_min_sec"));
        assertEquals("LIVE", val("Tournaments/" + TOUR + "/TournamentState"));
        assertTrue(backend.LocalBackEnd.fcmMessages().toString().contains("Next Match : Lions vs Tigers"));

        assertEquals(live.keySet().iterator().next(), EditMatchInningActivity.MatchId);
        assertTrue(texts(inning.getWindow().getDecorView()).contains("Lions"));
        assertTrue(texts(inning.getWindow().getDecorView()).contains("Tigers"));
    }
}
