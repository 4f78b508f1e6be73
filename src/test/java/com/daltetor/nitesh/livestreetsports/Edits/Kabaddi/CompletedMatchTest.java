/*
 * Robolectric tests of EditCompletedMatchActivity for the Lions 12 - 9 Tigers match that
 * seedCompleted writes. Each test reaches that screen by tapping the Lions row on the Edit Match
 * tab. The tests edit the scores and the video and delete the match, push raider stats to the
 * overlay, or open a record whose commentary line has an empty last field. Results are read back
 * through val(), which returns the raw database value, or null when the node is absent.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

/** Open a completed match from the Edit Match tab; change its scores and video; delete it. */
public class CompletedMatchTest extends KabaddiEditTest {

    @Test
    public void editScoresVideoThenDelete() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        EditActivity_Kabaddi edit = openEdit();
        View matches = tab(edit, "Edit Match").getView();
        RecyclerView list = matches.findViewById(R.id.recycler_matcheslist);
        clickText(row(list, "Lions"), "Lions");
        EditCompletedMatchActivity done = next(edit, EditCompletedMatchActivity.class);
        // Every match field edited here lives under this match_details path.
        String md = "Tournaments_Details/" + TOUR + "/CompletedMatches/-m1/match_details";

        click(done, R.id.image_edit);
        ((EditText) dialog().findViewById(R.id.edit_FI_Team)).setText("14");
        ((EditText) dialog().findViewById(R.id.edit_SI_Team)).setText("10");
        click(dialog(), R.id.btn_update);
        // Edited scores are saved as the strings typed, whereas the seeded scores were numbers;
        // MatchState keeps its seeded value.
        assertEquals("14", val(md + "/teamAscore"));
        assertEquals("10", val(md + "/teamBscore"));
        assertEquals("Group Match", val(md + "/MatchState"));

        menu(done, R.id.editVideo);
        ((EditText) dialog().findViewById(R.id.edit_youtubeid)).setText("vid42");
        ((EditText) dialog().findViewById(R.id.edit_header)).setText("Lions v Tigers");
        click(dialog(), R.id.btn_update);
        assertEquals("vid42", val(md + "/youtubeId"));
        assertEquals("Lions v Tigers", val(md + "/youtubeHeader"));

        menu(done, R.id.deleteMatch);
        yes();
        // val() gives null once the match node has been removed.
        assertNull(val("Tournaments_Details/" + TOUR + "/CompletedMatches/-m1"));
    }

    private static EditCompletedMatchActivity openCompleted() {
        EditActivity_Kabaddi edit = openEdit();
        RecyclerView list = tab(edit, "Edit Match").getView().findViewById(R.id.recycler_matcheslist);
        clickText(row(list, "Lions"), "Lions");
        return next(edit, EditCompletedMatchActivity.class);
    }

    @Test
    public void aClearedScoreIsNotSaved() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        EditCompletedMatchActivity done = openCompleted();
        click(done, R.id.image_edit);
        ((EditText) dialog().findViewById(R.id.edit_FI_Team)).setText("");
        click(dialog(), R.id.btn_update);
        assertEquals("Enter team scores", lastToast());
        // An empty first score is refused with a toast and the stored score is left alone; the
        // database returns the seeded 12 as a Long.
        assertEquals(12L, val("Tournaments_Details/" + TOUR + "/CompletedMatches/-m1/match_details/teamAscore"));
    }

    @Test
    public void raiderStatsAreThoseOfThisMatch() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        EditCompletedMatchActivity done = openCompleted();
        click(done, R.id.tv_vmix_raiders);
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_statscenter));
        idle();
        // The overlay node sits under the signed-in user's id.
        String stats = "Users/" + MainActivity.mCurrent_user_id + "/vmix/Kabaddi/stats/";
        // Only a1's raid scores: record 1 gives Lions 1 two touch points, and the tackle in record
        // 2 gives the raider none, so the result is one name with 2 points.
        assertEquals("Lions 1", val(stats + "names_arr"));
        assertEquals("2", val(stats + "points_arr"));
    }

    @Test
    public void aRecordWithAnEmptyCommentaryStillOpens() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        // Record 2 is rewritten with its last field empty instead of -, and the screen must still
        // build its Lions vs Tigers title.
        db().child("Tournaments_Details/" + TOUR + "/CompletedMatches/-m1/undo_data/2")
                .setValue("1st`" + TEAM_A + "`" + TEAM_B + "`3`0`7`5`" + TEAM_B + "`b1`a4`Raider Out by Tackle`0`0`-`0`0`-`no`0`");
        EditCompletedMatchActivity done = openCompleted();
        assertTrue(texts(done.getWindow().getDecorView()).toString(), texts(done.getWindow().getDecorView()).contains("Lions vs Tigers"));
    }
}
