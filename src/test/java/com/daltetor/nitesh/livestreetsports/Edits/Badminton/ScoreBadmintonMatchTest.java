/*
 * Drives badminton scoring through the app's screens under Robolectric and checks both what the
 * views show and what is written to the database. startSingles seeds a tournament whose day is
 * already paid, signs in as admin, goes from the tournament screen through the Edit Match tab and
 * the match settings to the inning screen, and returns that screen's root view on its scoring
 * page. The tests press buttons on that view, then read database paths under the live match id
 * that the inning activity keeps in its static MatchId. They cover points, serve, undo, set wins
 * that need a two-point lead, saving, doubles names with a player replacement, deleting from the
 * menu, and refusing a zero point limit.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.daltetor.nitesh.livestreetsports.Edits.TableTennis.TableTennisMatchTest.assertServer;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditMatchInningActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

/** Badminton: score a live singles match (points, serve, undo, sets with deuce, the winner), then save and close. */
public class ScoreBadmintonMatchTest extends SportTourTest {

    /** From the app's start: a day already paid, the admin starts Chetan v Dev over the given sets and points. */
    static View startSingles(String tourId, int setsIndex, String points) {
        // Seeds a league tournament with its players and data; the steps below pick players from
        // it by name.
        seedFlat(tourId, "Shuttle Cup", "Badminton", "League Tournament");
        // Writing today into usedDates marks the day as paid, so New Match opens the settings
        // directly instead of first asking to spend credits, as StartBadmintonMatchTest shows.
        db().child("Tournaments/" + tourId + "/usedDates").setValue(today());
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        // The New Match button belongs to the Edit Match tab's fragment view, so it is pressed on
        // that view and not looked up on the activity.
        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_Badminton settings = next(edit, MatchSettingsActivity_Badminton.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinner_noOfSets)).setSelection(setsIndex);
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText(points);
        // Lets the spinner selections and the typed point limit settle before the player pickers
        // open.
        idle();
        // Each player button opens a dialog with a player list; the row showing the name is
        // clicked to fill that slot.
        click(settings, R.id.btn_player_A1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Chetan");
        click(settings, R.id.btn_player_B1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Dev");
        // Submitting creates the live match and opens the inning activity, which sets MatchId.
        click(settings, R.id.button_submit);
        EditMatchInningActivity_Badminton inning = next(settings, EditMatchInningActivity_Badminton.class);
        ViewPager vp = inning.findViewById(R.id.viewpager);
        // Page 1 of the pager is the scoring page; page 0 holds the match settings, as
        // zeroPointsAreNotSavedFromTheMatchSettings uses it.
        vp.setCurrentItem(1);
        idle();
        // The decor view is returned so later lookups search every page and dialog-free view of
        // the window.
        return inning.getWindow().getDecorView();
    }

    @Test
    public void pointsServeUndoSetsWinnerThenSave() {
        // Spinner index 1 gives 3 sets, and the limit is 3 points a set.
        View c = startSingles("bd3", 1, "3");   // 3 sets of 3 points
        String live = "Tournaments_Details/bd3/LiveMatches/" + EditMatchInningActivity_Badminton.MatchId;
        // The first point goes through the button's label text, the second through its id.
        clickText(c, "+ Point A");
        press(c, R.id.btn_AddPoint_A);
        // After side A scores, side A is shown serving.
        assertEquals("Now\nServing", text(c, R.id.tv_serve_A));
        press(c, R.id.LL_serve_B);
        assertEquals("Now\nServing", text(c, R.id.tv_serve_B));
        // Reuses the table-tennis check to confirm the serve markers now put B on serve.
        assertServer(c, 'B', R.id.LL_serve_A1, R.id.LL_serve_B1);
        press(c, R.id.btn_AddPoint_B);
        assertEquals("2", text(c, R.id.tv_scoreA));
        assertEquals("1", text(c, R.id.tv_scoreB));
        // Each point and each serve change is one undo record: two A points, one serve change and
        // one B point give 4.
        assertEquals("4", "" + val(live + "/match_details/undoballs"));

        // Undo removes the newest record, so B's score drops back to 0, the counter falls to 3 and
        // record 4 is deleted.
        clickText(c, "Undo");                               // takes back B's point
        assertEquals("0", text(c, R.id.tv_scoreB));
        assertEquals("3", "" + val(live + "/match_details/undoballs"));
        assertNull(val(live + "/undo_data/4"));

        // A reaches the limit of 3 with a lead of 3, which wins the first set.
        press(c, R.id.btn_AddPoint_A);                         // 3-0: first set to Chetan
        assertEquals("1 - 0", text(c, R.id.tv_roundScoreBoth));
        assertEquals("3", text(c, R.id.tv_RA1).trim());          // the first set's score stays in row 1
        // Between sets the point buttons are hidden and only the next-set button is offered.
        assertEquals(View.GONE, c.findViewById(R.id.LL_points).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_startNextSet).getVisibility());

        // The set score reads 0 - 1 because the first-set winner now plays on side B.
        clickText(c, "Start next set");                      // set 2; sides change: Dev is now A
        assertEquals("0 - 1", text(c, R.id.tv_roundScoreBoth));
        // Alternating points give 1-0, 1-1, 2-1, 2-2, 3-2, 3-3; at 3-2 side A has reached the
        // limit but leads by only one, so the set goes on.
        for (int i = 0; i < 3; i++) {
            press(c, R.id.btn_AddPoint_A);
            press(c, R.id.btn_AddPoint_B);
        }
        press(c, R.id.btn_AddPoint_B);                         // 3-4: no two-point lead yet
        assertEquals(View.VISIBLE, c.findViewById(R.id.LL_points).getVisibility());
        // A lead of two at 3-5 ends the set, and a second set won out of 3 ends the match, so Save
        // appears.
        press(c, R.id.btn_AddPoint_B);                         // 3-5: Chetan wins 2-0
        assertEquals("0 - 2", text(c, R.id.tv_roundScoreBoth));
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_saveMatch).getVisibility());

        // Captures the notification text sent while the match is saved.
        String fcm = fcmSentBy(() -> {
            clickText(c, "Save match");
            assertEquals("Match Saved Successfully", lastToast());
        });
        // The message puts side A first, each side followed by its sets won: 0 and 2.
        assertTrue(fcm, fcm.contains("Dev (0) vs (2) Chetan"));
        // Saving removes the live match node.
        assertNull(val(live));
        // Completed matches sit under generated keys, so the loop finds the one whose winner is
        // p3, the player picked for slot A1.
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/bd3/CompletedMatches");
        Map<?, ?> md = null;
        for (Object m : done.values()) {
            Map<?, ?> d = (Map<?, ?>) ((Map<?, ?>) m).get("match_details");
            if ("p3".equals(d.get("WinnerId"))) md = d;
        }
        assertTrue(done.toString(), md != null);
        // The winner finished on side B, so side B's count of sets is 2.
        assertEquals("2", "" + md.get("totalSetsWin_B"));
        // The per-set point lists follow the final sides: side A scored 0 then 3, side B 3 then 5.
        assertEquals("0,3", md.get("allSetsWon_A_list"));
        assertEquals("3,5", md.get("allSetsWon_B_list"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void doublesTableNamesAndPlayerReplacement() {
        // Doubles needs a spare player for the replacement step.
        seedFlat("bd15", "Shuttle Cup", "Badminton", "League Tournament");
        // Copies p2's record under a new key with another name, so p5 is a valid fifth player.
        Map<String, Object> p5 = new HashMap<>((Map<String, Object>) val("Tournaments_Details/bd15/Players/p2"));
        p5.put("playername", "Esha");
        db().child("Tournaments_Details/bd15/Players/p5").setValue(p5);
        // Marks today as paid, as startSingles does.
        db().child("Tournaments/bd15/usedDates").setValue(today());
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_Badminton settings = next(edit, MatchSettingsActivity_Badminton.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(2);   // Men's Doubles
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("5");
        // Lets the doubles type, the match state and the 5-point limit settle before picking
        // players.
        idle();
        // picks[i] fills buttons[i]: the first two names form side A, the last two side B.
        String[] picks = {"Asha", "Chetan", "Bina", "Dev"};
        int[] buttons = {R.id.btn_player_A1, R.id.btn_player_A2, R.id.btn_player_B1, R.id.btn_player_B2};
        for (int i = 0; i < 4; i++) {
            click(settings, buttons[i]);
            clickRow(dialog().findViewById(R.id.recycler_plist), picks[i]);
        }
        click(settings, R.id.button_submit);
        EditMatchInningActivity_Badminton inning = next(settings, EditMatchInningActivity_Badminton.class);
        // Built after the inning activity opens, because MatchId is set only then.
        String live = "Tournaments_Details/bd15/LiveMatches/" + EditMatchInningActivity_Badminton.MatchId;
        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        View c = inning.getWindow().getDecorView();
        // The table joins the two partners of a side with an ampersand.
        assertEquals("Asha & Chetan", text(c, R.id.tv_table_playerA));
        assertEquals("Bina & Dev", text(c, R.id.tv_table_playerB));

        press(c, R.id.LL_serve_B);                            // record 1: B serves
        press(c, R.id.btn_AddPoint_B);                        // record 2: B scores
        // Opens the change-player popup for B's first player.
        press(c, R.id.changeplayer_B1);                       // Esha comes in for Bina
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the replace item directly, because the popup is not
        // shown as a clickable view here.
        Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_replace));
        idle();
        clickRow(dialog().findViewById(R.id.recycler_plist), "Esha");
        assertEquals("Esha & Dev", text(c, R.id.tv_table_playerB));
        // After the replacement, undo record 2 holds the new pair p5,p4 in two backtick-separated
        // fields, so the old records name the substitute.
        assertTrue(String.valueOf(val(live + "/undo_data/2")).contains("`p5,p4`p5,p4`"));   // scorer and serve follow
        // Undo goes back to record 1, where B had just taken the serve.
        clickText(c, "Undo");                                 // back to record 1: B still serves
        assertEquals("Now\nServing", text(c, R.id.tv_serve_B));
    }

    @Test
    public void theScoringScreenMenuDeletesTheMatch() {
        View c = startSingles("bd16", 1, "3");
        // The pager's context is the inning activity itself, which gives access to its options
        // menu.
        EditMatchInningActivity_Badminton inning = (EditMatchInningActivity_Badminton) c.findViewById(R.id.viewpager).getContext();
        assertNotNull(shadowOf(inning).getOptionsMenu().findItem(R.id.item_delete));
        shadowOf(inning).clickMenuItem(R.id.item_delete);
        idle();
        // Confirms the deletion in the dialog.
        button(DialogInterface.BUTTON_POSITIVE);
        assertNull(val("Tournaments_Details/bd16/LiveMatches/" + EditMatchInningActivity_Badminton.MatchId));
        // Deleting also closes the scoring screen.
        assertTrue(inning.isFinishing());
    }

    @Test
    public void zeroPointsAreNotSavedFromTheMatchSettings() {
        View c = startSingles("bd14", 1, "3");
        String md = "Tournaments_Details/bd14/LiveMatches/" + EditMatchInningActivity_Badminton.MatchId + "/match_details";
        ((ViewPager) c.findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();
        ((EditText) c.findViewById(R.id.edit_maxScore)).setText("0");
        press(c, R.id.button_update);
        // A zero limit is refused with a toast.
        assertEquals("Maximum score points should be greater than zero.", lastToast());
        // Neither the stored limit nor the activity's static copy changes from 3.
        assertEquals("3", "" + val(md + "/maxScorePoints"));
        assertEquals(3, EditMatchInningActivity_Badminton.maxScorePoints);
    }
}
