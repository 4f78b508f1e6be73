/*
 * Checks who may administer a Volleyball tournament and how its stored dates and video ids come
 * through the edit screen. Both the admin and an assigned scorer reach EditActivity_Volley from
 * the tournament's RL_scorer entry, and the shared editNotify helpers do the editing; only the
 * delete item separates the two roles. The last two tests seed selectedDates and youtubeId
 * directly and read them back after the edit screen opens or saves.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.Arrays;

/** Volleyball: the admin edits, notifies and deletes; the scorer assigned to the tournament edits it too but cannot delete it. */
public class VolleyballAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        seedVolley("vb5", "Spike League", "League Tournament");
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        editNotifyDelete(next(tour, EditActivity_Volley.class), "vb5", "Volleyball");
    }

    @Test
    public void assignedScorerEditsWithoutDelete() {
        // The scorer account is created first to learn its uid, then signed out so that openTour
        // can sign in as that scorer.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@gmail.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        seedVolley("vb6", "Spike League", "League Tournament");
        // The tournament is linked to the scorer twice: by name in assignTo and by uid under
        // Scorers.
        db().child("Tournaments/vb6/assignTo").setValue("ravi");
        db().child("Scorers/" + uid).setValue("vb6");          // ManageScorer's assignment
        TournamentActivity_Volleyball tour = openTour("ravi@gmail.com", "secret1", "Spike League", TournamentActivity_Volleyball.class);
        assertEquals(Arrays.asList("Info"), tabs(tour));        // a scorer sees only the Info tab
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        // The edit screen staying open shows the scorer was let in.
        assertFalse(edit.isFinishing());
        editNotify(edit, "vb6", "Volleyball");
        // The item is hidden rather than absent, so findItem must still return it for isVisible to
        // be read.
        assertFalse(shadowOf(edit).getOptionsMenu().findItem(R.id.item_deleteTour).isVisible());
    }

    /** Edit mode stores the earliest and latest match day; a bare short-link prefix adds no video; the info keeps stored video ids. */
    @Test
    public void datesAndVideosAreStoredAsEntered() {
        seedVolley("vb7", "Spike Cup", "Knockout Tournament");
        String t = "Tournaments/vb7";
        // The dates are stored latest first, so start_date and end_date only pass if the screen
        // picks the earliest and latest dates rather than the first and last.
        db().child(t + "/selectedDates").setValue("20-Mar-2099,10-Mar-2099");
        // A stored video id string; the Info save at the end must leave it exactly as written.
        db().child(t + "/youtubeId").setValue("abc123`-`-`-`-`-");
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike Cup", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        assertEquals("10-Mar-2099", val(t + "/start_date"));
        assertEquals("20-Mar-2099", val(t + "/end_date"));

        View videos = tab(edit, "Videos").getView();
        press(videos, R.id.btn_NewMatch);
        ((EditText) dialog().findViewById(R.id.edit_youtubeid)).setText("https://youtu.be/");
        ((EditText) dialog().findViewById(R.id.edit_header)).setText("Final highlights");
        // The field holds only the short-link prefix, which leaves no id, so the save is refused
        // and no Videos node is created.
        press(dialog(), R.id.btn_update);
        assertEquals("Enter youtube video id", lastToast());
        assertNull(val("Tournaments_Details/vb7/Videos"));

        View info = tab(edit, "Info").getView();
        press(info, R.id.button_create);
        // The expected toast begins with a space.
        assertEquals(" Updated successfully.", lastToast());
        assertEquals("abc123`-`-`-`-`-", val(t + "/youtubeId"));
    }

    /** A saved match day written in another language drops none of the days after it. */
    @Test
    public void aDateInAnotherLanguageDropsNoOtherDate() {
        seedVolley("vb8", "Spike Cup", "Knockout Tournament");
        String t = "Tournaments/vb8";
        // The middle date spells the month in German, with an umlaut; the check is only that it
        // and the date after it are still in selectedDates once the edit screen has opened.
        db().child(t + "/selectedDates").setValue("10-Mar-2099,15-M\u00e4rz-2099,20-Mar-2099");
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike Cup", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        next(tour, EditActivity_Volley.class);
        String dates = (String) val(t + "/selectedDates");
        assertTrue(dates, dates.contains("15-M\u00e4rz-2099") && dates.contains("20-Mar-2099"));
    }
}
