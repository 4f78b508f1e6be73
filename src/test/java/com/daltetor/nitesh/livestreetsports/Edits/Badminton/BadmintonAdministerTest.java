/*
 * Tests the Badminton admin edit screen end to end, checking what each admin action writes to the
 * database. Each test seeds a league tournament, signs in as the admin, opens its tournament
 * screen and goes to the edit screen through the scorer entry; openEdit packages that path after
 * overwriting the stored match days and video ids. Results are read back with val, and an uploaded
 * file is checked by the HTTP status of the stored name under the folder the tournament screen
 * loads from.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

/** Badminton: an admin opens EditActivity from the Info tab; uploads a logo, adds a video, edits the info, sends a notification, deletes the tournament. */
public class BadmintonAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        // The id "bd5" ties the seeded tournament to every database path read below.
        seedFlat("bd5", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        tab(edit, "Info");
        pickPicture(edit, edit.findViewById(R.id.fab_gallery));                   // a new tournament logo
        // The upload finishes asynchronously, so the test waits for the success toast before
        // reading logopath, which could still hold the old value otherwise.
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        // logopath holds only the part appended to tourFolder below, not a full address.
        String logo = (String) val("Tournaments/bd5/logopath");
        // stored where the Badminton screens load it from
        assertEquals(200, status(TournamentActivity_Badminton.tourFolder + logo));
        editNotifyDelete(edit, "bd5", "Badminton");
    }

    /** The day n days from today, as the app stores dates. */
    static String day(int n) {
        // Calendar.add rolls past the end of a month or year, so any n gives a valid day.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, n);
        // The month is an abbreviated name in the default locale, so these strings match the app's
        // only when both format under the same locale.
        return new java.text.SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    /** The admin opens the edit screen of a league tournament whose match days and video ids are stored as given. */
    static EditActivity_Badminton openEdit(String tourId, String selectedDates, String youtubeIds) {
        seedFlat(tourId, "Shuttle Cup", "Badminton", "League Tournament");
        // Written before the screen opens, so the edit screen reads these comma-separated days
        // rather than the seeded ones.
        db().child("Tournaments/" + tourId + "/selectedDates").setValue(selectedDates);
        // Six backtick-separated slots, with "-" marking an empty one.
        db().child("Tournaments/" + tourId + "/youtubeId").setValue(youtubeIds);
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        return next(tour, EditActivity_Badminton.class);
    }

    @Test
    public void matchDaysStoredOutOfOrderGiveTheRightRange() {
        // The later day is stored first: with day(5),day(2), start_date must still be day(2) and
        // end_date day(5), so the range comes from the earliest and latest day, not from list
        // order.
        openEdit("bd6", day(5) + "," + day(2), "-`-`-`-`-`-");
        assertEquals(day(2), val("Tournaments/bd6/start_date"));
        assertEquals(day(5), val("Tournaments/bd6/end_date"));
    }

    @Test
    public void savingInfoKeepsStoredVideoIds() {
        // Only the first of the six video slots holds an id.
        EditActivity_Badminton edit = openEdit("bd7", day(2), "abc123`-`-`-`-`-");
        View info = tab(edit, "Info").getView();
        press(info, R.id.button_create);
        // The expected toast keeps its leading space.
        assertEquals(" Updated successfully.", lastToast());
        assertEquals("abc123`-`-`-`-`-", val("Tournaments/bd7/youtubeId"));
    }

    @Test
    public void tappingTheLogoAfterABannerUploadsALogo() {
        EditActivity_Badminton edit = openEdit("bd10", day(2), "-`-`-`-`-`-");
        View info = tab(edit, "Info").getView();
        // A banner goes up first so that the logo tap below comes after a banner upload.
        pickPicture(edit, info.findViewById(R.id.banner_gallery));
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        String banner = (String) val("Tournaments/bd10/banner_path");
        pickPicture(edit, info.findViewById(R.id.profile_image));
        // Waits until logopath is no longer "not exist", which the test treats as no logo yet.
        waitFor(() -> !"not exist".equals(val("Tournaments/bd10/logopath")));
        String logo = (String) val("Tournaments/bd10/logopath");
        assertEquals(200, status(TournamentActivity_Badminton.tourFolder + logo));
        // The logo upload must leave banner_path as the banner upload set it.
        assertEquals(banner, val("Tournaments/bd10/banner_path"));
    }
}
