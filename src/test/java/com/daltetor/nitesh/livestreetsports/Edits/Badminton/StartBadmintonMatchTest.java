/*
 * Checks how a badminton match is started from the admin's tournament screen. The first test
 * starts with no paid day: the first New Match press asks to spend credits, confirming charges the
 * wallet and records today, and the second press opens the match settings. It then submits a
 * singles match and checks the new live match record and the tournament state. The second test
 * starts with the day paid and checks that a zero point limit starts no match.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditMatchInningActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Map;

/** Badminton: the admin opens EditActivity, pays the day with credits and starts a singles match. */
public class StartBadmintonMatchTest extends SportTourTest {

    @Test
    public void payTheDayThenStartSinglesMatch() {
        // Seeds the tournament without today in usedDates, so the day is unpaid.
        seedFlat("bd2", "Shuttle Cup", "Badminton", "League Tournament");
        // Gives the organiser 400 credits to pay with.
        wallet(400);
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        // The admin sees these six tabs in this order.
        assertEquals(java.util.Arrays.asList("Edit Match", "Players", "Teams", "Table", "Info", "Videos"), tabs(edit));

        // The fragment's view is kept, because New Match is pressed on it twice.
        android.view.View matches = tab(edit, "Edit Match").getView();
        // With the day unpaid, the first press only shows the credits dialog.
        press(matches, R.id.btn_NewMatch);
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("Yes, Use Credits"));
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Scoreboard is activated for today.", lastToast());
        // Paying takes 250 of the 400 credits, leaving 150, stored as a string.
        assertEquals("150", val("ScorerProfiles/club1/credits"));
        assertTrue(String.valueOf(val("Tournaments/bd2/usedDates")).contains(today()));

        // Now that the day is paid, the same button opens the match settings.
        press(matches, R.id.btn_NewMatch);
        MatchSettingsActivity_Badminton settings = next(edit, MatchSettingsActivity_Badminton.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(1);   // Men's Singles
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);  // Group Match
        ((Spinner) settings.findViewById(R.id.spinner_noOfSets)).setSelection(1);    // 3 sets
        // Lets the spinners settle before the player pickers open.
        idle();
        click(settings, R.id.btn_player_A1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Chetan");
        click(settings, R.id.btn_player_B1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Dev");
        click(settings, R.id.button_submit);
        EditMatchInningActivity_Badminton inning = next(settings, EditMatchInningActivity_Badminton.class);

        // The seeded data already holds one live match, so the new one makes 2.
        Map<?, ?> live = (Map<?, ?>) val("Tournaments_Details/bd2/LiveMatches");
        assertEquals(2, live.size());
        // The live match id is read from the intent extra the settings screen passed on.
        Map<?, ?> md = (Map<?, ?>) val("Tournaments_Details/bd2/LiveMatches/" + inning.getIntent().getStringExtra("matchid") + "/match_details");
        assertEquals("p3", md.get("PlayerIds_A"));
        assertEquals("p4", md.get("PlayerIds_B"));
        // Spinner index 1 stores 3 sets.
        assertEquals("3", "" + md.get("no_of_sets"));
        // No limit was typed, so the default of 21 points is stored.
        assertEquals("21", "" + md.get("maxScorePoints"));
        // The match number goes on from the seeded matches, giving 3.
        assertEquals("3", md.get("MatchNumber"));
        // Starting a match sets the tournament state to LIVE.
        assertEquals("LIVE", val("Tournaments/bd2/TournamentState"));
        assertTrue(texts(inning.getWindow().getDecorView()).contains("Chetan"));
    }

    @Test
    public void zeroPointsDoNotStartAMatch() {
        seedFlat("bd13", "Shuttle Cup", "Badminton", "League Tournament");
        // Marks the day paid so New Match opens the settings directly.
        db().child("Tournaments/bd13/usedDates").setValue(today());
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_Badminton settings = next(edit, MatchSettingsActivity_Badminton.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((android.widget.EditText) settings.findViewById(R.id.edit_maxScore)).setText("0");
        idle();
        click(settings, R.id.btn_player_A1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Chetan");
        click(settings, R.id.btn_player_B1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Dev");
        click(settings, R.id.button_submit);
        // Submitting shows the refusal toast instead of opening the inning screen.
        assertEquals("Maximum score points should be greater than zero.", lastToast());
        // Only the seeded live match remains; no new one was written.
        assertEquals(1, ((Map<?, ?>) val("Tournaments_Details/bd13/LiveMatches")).size());
    }
}
