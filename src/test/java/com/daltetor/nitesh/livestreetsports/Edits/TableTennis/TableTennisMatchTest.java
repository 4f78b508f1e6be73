/*
 * Drives Table Tennis scoring as the admin. A match is set up in MatchSettingsActivity_TT, scored
 * in EditMatchInningActivity_TT, then saved or deleted, with each step checked against the
 * LiveMatches and CompletedMatches nodes. Marking today as a used date lets a new match start. The
 * two helpers at the end check layout through resource names: a serve marker must sit inside its
 * player's row, and a score cell inside its set column. Both depend on those ids following a fixed
 * naming pattern.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch.EditMatchInningActivity_TT;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Table Tennis: the admin starts a doubles match on a paid day and scores it to the end. */
public class TableTennisMatchTest extends SportTourTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startDoublesAndScoreOneSetToTheWinner() {
        seedFlat("tt2", "Spin Open", "Table Tennis", "League Tournament");
        // The extra player copies all of p2's stored fields and changes only the name, giving a
        // substitute for the doubles change.
        Map<String, Object> p5 = new HashMap<>((Map<String, Object>) val("Tournaments_Details/tt2/Players/p2"));
        p5.put("playername", "Esha");
        db().child("Tournaments_Details/tt2/Players/p5").setValue(p5);
        // Today's date in usedDates lets the admin start a match today.
        db().child("Tournaments/tt2/usedDates").setValue(today());
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        // The admin sees all six tabs, in this order.
        assertEquals(Arrays.asList("Edit Match", "Players", "Teams", "Table", "Info", "Videos"), tabs(edit));

        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_TT settings = next(edit, MatchSettingsActivity_TT.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(2);   // Men's Doubles
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinner_noOfSets)).setSelection(0);    // 1 set
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("2");
        idle();
        // Each side button opens a player list, and the row with the name is picked. The stored
        // ids below show Asha as p1, Chetan as p3, Bina as p2 and Dev as p4.
        String[][] picks = {{"A1", "Asha"}, {"A2", "Chetan"}, {"B1", "Bina"}, {"B2", "Dev"}};
        int[] buttons = {R.id.btn_player_A1, R.id.btn_player_A2, R.id.btn_player_B1, R.id.btn_player_B2};
        for (int i = 0; i < 4; i++) {
            click(settings, buttons[i]);
            clickRow(dialog().findViewById(R.id.recycler_plist), picks[i][1]);
        }
        click(settings, R.id.button_submit);
        EditMatchInningActivity_TT inning = next(settings, EditMatchInningActivity_TT.class);
        // MatchId is read after the scoring screen opens, and it names the match just created.
        String live = "Tournaments_Details/tt2/LiveMatches/" + EditMatchInningActivity_TT.MatchId;
        Map<?, ?> md = (Map<?, ?>) val(live + "/match_details");
        // Doubles partners are stored as comma-joined ids, with the side's first player first.
        assertEquals("p1,p3", md.get("PlayerIds_A"));
        assertEquals("p2,p4", md.get("PlayerIds_B"));
        assertEquals("Men's Doubles", md.get("MatchType"));
        // Starting a match marks the whole tournament LIVE.
        assertEquals("LIVE", val("Tournaments/tt2/TournamentState"));

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the scoring pager holds the score table.
        idle();
        View c = inning.getWindow().getDecorView();
        assertEquals("Asha & Chetan", text(c, R.id.tv_table_playerA));   // both names in the score table
        assertEquals("Bina & Dev", text(c, R.id.tv_table_playerB));
        // A marker counts as shown only if it is visible and has a height above zero.
        press(c, R.id.LL_serve_B);                    // the serve marker moves to B's rows
        assertServer(c, 'B', R.id.LL_serve_A1, R.id.LL_serve_A2, R.id.LL_serve_B1, R.id.LL_serve_B2);
        press(c, R.id.LL_serve_A);
        assertServer(c, 'A', R.id.LL_serve_A1, R.id.LL_serve_A2, R.id.LL_serve_B1, R.id.LL_serve_B2);
        clickText(c, "+ Point B");
        // Replaces B1 through the popup menu's replace item, then picks Esha (p5) from the list.
        press(c, R.id.changeplayer_B1);               // Esha comes in for Bina: stored serve and scorer follow
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_replace));
        idle();
        clickRow(dialog().findViewById(R.id.recycler_plist), "Esha");
        // The undo records now carry side B as p5,p4 in place of p2,p4, so an undo after the
        // change keeps the substitute.
        assertTrue(String.valueOf(val(live + "/undo_data/1")).contains("`-`p5,p4`"));
        assertTrue(String.valueOf(val(live + "/undo_data/3")).contains("`p5,p4`p1,p3`"));
        // Undoing the single B point brings B back to 0.
        press(c, R.id.LL_undo1);
        assertEquals("0", text(c, R.id.tv_scoreB));
        press(c, R.id.btn_AddPoint_A);
        assertCell(c, R.id.tv_RA1, "1");              // the running set's cells, in set 1's column
        assertCell(c, R.id.tv_RB1, "0");
        // With one set, the columns for sets 4 to 7 are hidden, so this cell compares as null.
        assertCell(c, R.id.tv_RA4, null);             // a 1-set match hides columns 4-7
        // With a max score of 2, A's second point makes 2-0 and closes the only set. The set score
        // reads 1 - 0, saving is offered, and no next set is.
        press(c, R.id.btn_AddPoint_A);                // 2-0 ends the only set
        assertEquals("1 - 0", text(c, R.id.tv_roundScoreBoth));
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_saveMatch).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.btn_startNextSet).getVisibility());

        clickText(c, "Save match");
        assertEquals("Match Saved Successfully", lastToast());
        // Saving moves the match out of LiveMatches, and CompletedMatches then holds two entries,
        // one of them this match.
        assertNull(val(live));
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/tt2/CompletedMatches");
        assertEquals(2, done.size());
        boolean found = false;
        for (Object m : done.values()) {
            Map<?, ?> d = (Map<?, ?>) ((Map<?, ?>) m).get("match_details");
            // Every completed match is scanned for one won by p1,p3 with the expected sets value.
            found |= "p1,p3".equals(d.get("WinnerId")) && "2".equals(d.get("allSetsWon_A_list"));
        }
        assertTrue(done.toString(), found);
    }

    @Test
    public void aSecondTapStartsNoSecondMatchAndZeroMaxScoreIsRefused() {
        seedFlat("tt3", "Spin Open", "Table Tennis", "League Tournament");
        db().child("Tournaments/tt3/usedDates").setValue(today());
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_TT settings = next(edit, MatchSettingsActivity_TT.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchType)).setSelection(1);   // Men's Singles
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("2");
        idle();
        click(settings, R.id.btn_player_A1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Asha");
        click(settings, R.id.btn_player_B1);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Bina");
        // Two touches arrive before the screen changes, and the second must not start another
        // match.
        touch(settings.findViewById(R.id.button_submit));
        touch(settings.findViewById(R.id.button_submit));   // before the screen moves on
        idle();
        EditMatchInningActivity_TT inning = next(settings, EditMatchInningActivity_TT.class);
        // Two live entries: the one there before this start, plus the one just started.
        assertEquals(2, ((Map<?, ?>) val("Tournaments_Details/tt3/LiveMatches")).size());

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();
        View c = inning.getWindow().getDecorView();
        // The max score was 2, so two decrements bring it to 0, which the update refuses.
        press(c, R.id.minus_maxPoints);
        press(c, R.id.minus_maxPoints);
        press(c, R.id.button_update);
        assertEquals("Maximum score points should be greater than zero.", lastToast());
        String md = "Tournaments_Details/tt3/LiveMatches/" + EditMatchInningActivity_TT.MatchId + "/match_details";
        // String.valueOf reads the stored value whether it is kept as text or as a number, and it
        // is still 2.
        assertEquals("2", String.valueOf(val(md + "/maxScorePoints")));
    }

    /** A scoring screen left behind stops writing the vMix scoreboard; the scoring screen's menu deletes the match. */
    @Test
    public void leftScreenStopsListeningAndTheMenuDeletesTheMatch() {
        seedFlat("tt4", "Spin Open", "Table Tennis", "League Tournament");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        clickRow(tab(edit, "Edit Match").getView().findViewById(R.id.recycler_matcheslist), "LIVE");
        Intent open = shadowOf(edit).getNextStartedActivity();
        // A first scoring screen is built from the captured intent and then torn down completely.
        ActivityController<EditMatchInningActivity_TT> left = Robolectric.buildActivity(EditMatchInningActivity_TT.class, open).setup();
        idle();
        left.pause().stop().destroy();
        String live = "Tournaments_Details/tt4/LiveMatches/m2", vmix = "Users/" + ADMIN_UID + "/vmix/TableTennis/main_scoreboard";
        assertNotNull(val(vmix));
        // Clearing the scoreboard and then changing the live match shows whether the destroyed
        // screen still writes it.
        db().child(vmix).removeValue();
        // Changing the ground number fires any listener on the live match.
        db().child(live + "/match_details/GroundNum").setValue("2");
        idle();
        assertNull(val(vmix));

        // A new scoring screen from the same intent offers the delete item.
        EditMatchInningActivity_TT inning = Robolectric.buildActivity(EditMatchInningActivity_TT.class, open).setup().get();
        idle();
        assertNotNull(shadowOf(inning).getOptionsMenu().findItem(R.id.item_delete));
        shadowOf(inning).clickMenuItem(R.id.item_delete);
        idle();
        // Confirming the dialog deletes the live match and closes the screen.
        button(DialogInterface.BUTTON_POSITIVE);
        assertNull(val(live));
        assertTrue(inning.isFinishing());
    }

    /** Each serve marker sits in its player's row (LL_serve_A1 in LL_A1) and shows only while its side serves. */
    public static void assertServer(View c, char side, int... markers) {
        // For LL_serve_A1, substring(9) is A1 and charAt(9) is A. Its parent must be LL_A1, and
        // the marker must show only while side A serves.
        for (int id : markers) {
            View m = c.findViewById(id);
            String name = m.getResources().getResourceEntryName(id);
            assertEquals("LL_" + name.substring(9), m.getResources().getResourceEntryName(((View) m.getParent()).getId()));
            assertEquals(name, name.charAt(9) == side, m.isShown() && m.getHeight() > 0);
        }
    }

    /** A set's score cell (tv_RA2) sits in its set column (LL_tableSet_A2); it reads score, or null when the column is hidden. */
    public static void assertCell(View c, int id, String score) {
        // For tv_RA2, substring(4) is A2, so its parent must be LL_tableSet_A2. A hidden cell
        // compares as null.
        TextView cell = c.findViewById(id);
        String name = cell.getResources().getResourceEntryName(id);
        assertEquals("LL_tableSet_" + name.substring(4), cell.getResources().getResourceEntryName(((View) cell.getParent()).getId()));
        assertEquals(name, score, cell.isShown() ? cell.getText().toString().trim() : null);
    }
}
