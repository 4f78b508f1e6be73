/*
 * Table Tennis administration tests that reach EditActivity_TT from the tournament screen. The
 * admin gets there through the Info tab's text, and the creator through the scorer entry. They
 * check how edit mode sets start and end from stored dates, refuses an empty video id, keeps
 * stored video ids on update, uploads banner and logo separately, and keeps the creator's screen
 * open when their scorer entry goes away.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

/** Table Tennis: an admin opens EditActivity from the Info tab; edits the info, sends a notification, deletes the tournament. */
public class TableTennisAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        seedFlat("tt5", "Spin Open", "Table Tennis", "Knockout Tournament");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        clickText(tour.getWindow().getDecorView(), "Edit tournament");
        // The shared helper gets the tournament id and sport name, to check the stored paths and
        // the notification's sport.
        editNotifyDelete(next(tour, EditActivity_TT.class), "tt5", "Table Tennis");
    }

    /** Edit mode stores the earliest and latest match day; a bare short-link prefix adds no video; the info keeps stored video ids; a tap on the picture changes the logo. */
    @Test
    public void datesVideosAndLogoAreStoredAsEntered() {
        seedFlat("tt6", "Spin Open", "Table Tennis", "Knockout Tournament");
        String t = "Tournaments/tt6";
        // The later day is stored first. Opening edit mode sets the start to the earlier day and
        // the end to the later one.
        db().child(t + "/selectedDates").setValue("20-Mar-2099,10-Mar-2099");
        db().child(t + "/youtubeId").setValue("abc123`-`-`-`-`-");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        clickText(tour.getWindow().getDecorView(), "Edit tournament");
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        assertEquals("10-Mar-2099", val(t + "/start_date"));
        assertEquals("20-Mar-2099", val(t + "/end_date"));

        View videos = tab(edit, "Videos").getView();
        press(videos, R.id.btn_NewMatch);
        ((EditText) dialog().findViewById(R.id.edit_youtubeid)).setText("https://youtu.be/");
        ((EditText) dialog().findViewById(R.id.edit_header)).setText("Final highlights");
        // The short-link prefix alone leaves an empty id, so the dialog refuses it and no Videos
        // node is written.
        press(dialog(), R.id.btn_update);
        assertEquals("Enter youtube video id", lastToast());
        assertNull(val("Tournaments_Details/tt6/Videos"));

        View info = tab(edit, "Info").getView();
        press(info, R.id.button_create);
        assertEquals(" Updated successfully.", lastToast());
        // Updating writes the stored id back unchanged.
        assertEquals("abc123`-`-`-`-`-", val(t + "/youtubeId"));

        pickPicture(edit, info.findViewById(R.id.banner_gallery));
        // Waits for the banner upload to replace the default banner name, then keeps that value to
        // compare later.
        waitFor(() -> !"default1.png".equals(val(t + "/banner_path")));
        Object banner = val(t + "/banner_path");
        pickPicture(edit, info.findViewById(R.id.profile_image));
        waitFor(() -> !"not exist".equals(val(t + "/logopath")));
        // The logo pick must leave the banner alone, and the uploaded logo must answer with HTTP
        // 200.
        assertEquals(banner, val(t + "/banner_path"));
        assertEquals(200, status(TournamentActivity_TT.tourFolder + val(t + "/logopath")));
    }

    /** The tournament's creator stays in edit mode when the admin takes back their scorer assignment. */
    @Test
    public void creatorStaysInEditModeWithoutScorerEntry() {
        // Creating the account signs it in. Its uid is kept, then it is signed out so openTour can
        // sign in as that user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@gmail.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        seedFlat("tt7", "Spin Open", "Table Tennis", "Knockout Tournament");
        db().child("Tournaments/tt7/createdBy").setValue("ravi@gmail.com");
        // The scorer entry maps the user's uid to this tournament, which gives them the scorer
        // entry point.
        db().child("Scorers/" + uid).setValue("tt7");
        TournamentActivity_TT tour = openTour("ravi@gmail.com", "secret1", "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        // The scorer entry is removed while edit mode is open, and the creator's screen must stay
        // open.
        db().child("Scorers/" + uid).removeValue();
        idle();
        assertFalse(edit.isFinishing());
    }
}
