/*
 * Drives the cricket edit screen's Info tab under Robolectric and checks what the Realtime
 * Database then holds under Tournaments/TOUR. Each test seeds a tournament with seedTour, opens
 * the edit activity, picks a tab and acts on its views. idle() follows each tap that opens a
 * dialog or starts a write, so that its effects have run before the next step. Results are read
 * back as database snapshots or as the last toast shown.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The Info tab edits the tournament (name, dates, squad limit, super round, logo), notifies, deletes it. */
public class CricketInfoTest extends CricketEditBase {

    @Test
    public void editInfoDatesAndSuperRound() {
        seedTour("League Tournament", today(), 1);
        EditActivity_Cricket edit = openEdit();
        View info = tab(edit, "Info").getView();
        // The date row opens a range calendar dialog whose views live in the dialog window, so
        // they are found through its decor view rather than the tab.
        tap(info.findViewById(R.id.LL_date));
        idle();
        Calendar c = Calendar.getInstance();
        // Ten days from today becomes the new last date; with today already seeded, selectedDates
        // should read "today,later" and end_date the later day.
        c.add(Calendar.DATE, 10);
        View cal = dialog().getWindow().getDecorView();
        ((CalendarPickerView) cal.findViewById(R.id.calendar_view)).selectDate(c.getTime());
        tap(cal.findViewById(R.id.btn_getdates));
        idle();
        ((EditText) info.findViewById(R.id.edittext_tourname)).setText("street cup 2");
        // One tap on plus raises the squad limit by one, to the "13" expected below.
        tap(info.findViewById(R.id.plus_btn_squadlimit));
        ((Spinner) info.findViewById(R.id.spinner_superState)).setSelection(1);
        // Super round spinner position 1 is stored as "Super 6" once saved.
        idle();
        tap(info.findViewById(R.id.button_create));
        idle();
        assertEquals(" Updated successfully.", lastToast());
        DataSnapshot t = snap(db().child("Tournaments").child(TOUR));
        // The typed "street cup 2" is stored with each word capitalised.
        assertEquals("Street Cup 2", t.child("TournamentName").getValue());
        assertEquals("13", t.child("Squad_limit").getValue());
        String later = new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        assertEquals(today() + "," + later, t.child("selectedDates").getValue());
        assertEquals(later, t.child("end_date").getValue());
        assertEquals("Super 6", t.child("playingSuperState").getValue());

        // Adding a team to super group A opens a list of team names; the loop keeps the position
        // of the last entry that reads Tigers, and -1 if none does.
        tap(info.findViewById(R.id.tv_addSuperA));
        idle();
        ListView teams = dialog().findViewById(R.id.listview);
        int tigers = -1;
        for (int i = 0; i < teams.getCount(); i++) if ("Tigers".equals(teams.getItemAtPosition(i))) tigers = i;
        tapItem(teams, tigers);
        idle();
        // The stored pair is the team id and its group, so Tigers is -TeamB.
        assertEquals("-TeamB,A", snap(db().child("Tournaments").child(TOUR).child("superRoundTeams")).getValue());
        assertEquals(1, ((ListView) info.findViewById(R.id.listview_superA)).getAdapter().getCount());
    }

    @Test
    public void updateKeepsStoredVideoIds() {
        seedTour("League Tournament", today(), 1);
        // The value holds backtick separators; an update with no field changed must write it back
        // as it was.
        db().child("Tournaments").child(TOUR).child("youtubeId").setValue("abc123`-`-`-`-`-");
        EditActivity_Cricket edit = openEdit();
        View info = tab(edit, "Info").getView();
        tap(info.findViewById(R.id.button_create));
        idle();
        assertEquals(" Updated successfully.", lastToast());
        assertEquals("abc123`-`-`-`-`-", snap(db().child("Tournaments").child(TOUR).child("youtubeId")).getValue());
    }

    @Test
    public void logoIsCroppedAndUploaded() {
        seedTour("League Tournament", today(), 1);
        EditActivity_Cricket edit = openEdit();
        View info = tab(edit, "Info").getView();
        pickPicture(edit, info.findViewById(R.id.fab_gallery));
        assertEquals("Uploaded Successfully", lastToast());
        // The stored logo file name begins with the tournament key, and the file must answer HTTP
        // 200 under the cricket logo folder.
        String logo = snap(db().child("Tournaments").child(TOUR).child("logopath")).getValue().toString();
        assertTrue(logo.startsWith(TOUR));
        assertEquals(200, status(TournamentActivity_Cricket.main_url + "/tourlogos/Cricket/" + logo));
    }

    @Test
    public void notifyAndDelete() {
        seedTour("League Tournament", today(), 1);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Info");
        shadowOf(edit).clickMenuItem(R.id.item_notify);
        idle();
        // Notify opens EditNotificationActivity; the same edit activity is then used for delete.
        next(edit, EditNotificationActivity.class);
        shadowOf(edit).clickMenuItem(R.id.item_deleteTour);
        idle();
        yes();
        // Deletion completes after the database call returns, so the test polls until the node is
        // gone before asserting.
        waitFor(() -> !snap(db().child("Tournaments").child(TOUR)).exists());
        assertFalse(snap(db().child("Tournaments").child(TOUR)).exists());
        // Deleting the tournament also removes its Teams data.
        assertFalse(tourData("Teams").exists());
        assertTrue(edit.isFinishing());
    }
}
