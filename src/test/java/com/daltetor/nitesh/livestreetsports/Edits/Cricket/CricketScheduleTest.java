/*
 * Schedules a future match from the Schedule Match button: match settings are filled in and
 * submitted, then the stored LiveMatches entry is checked field by field. A second test confirms
 * the calendar dialog stays open when confirmed with no date picked.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A match is scheduled for a later date and time instead of being started. */
public class CricketScheduleTest extends CricketEditBase {

    @Test
    public void scheduleMatchForADate() {
        seedTour("Knockout", today(), 2);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Edit Match");
        click(edit, R.id.btn_ScheduleMatch);
        MatchSettingsActivity_cricket set = next(edit, MatchSettingsActivity_cricket.class);
        ((Spinner) set.findViewById(R.id.spinner_matchstate)).setSelection(5);
        // Match state position 5, set above, is stored as "Final".
        click(set, R.id.btn_SelectA);
        // Team A is Tigers, which is stored below as Bat_firstId -TeamB; team B is Lions.
        pick("Tigers");
        click(set, R.id.btn_SelectB);
        pick("Lions");
        type(set, R.id.edit_overs, "8");
        click(set, R.id.LL_date);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        View cal = dialog().getWindow().getDecorView();
        ((CalendarPickerView) cal.findViewById(R.id.calendar_view)).selectDate(c.getTime());
        tap(cal.findViewById(R.id.btn_getdates));
        // Hours 5, minutes 7 and spinner position 1 are stored as "5:07 P.M.": minutes are written
        // with two digits and position 1 is the afternoon.
        type(set, R.id.edit_hours, "5");
        type(set, R.id.edit_minutes, "7");
        ((Spinner) set.findViewById(R.id.spinner_ampm)).setSelection(1);
        click(set, R.id.button_submit);
        // Submitting a schedule closes settings instead of opening the scoring screen.
        assertTrue(set.isFinishing());

        DataSnapshot m = only(tourData("LiveMatches"));
        assertEquals("UPCOMING", m.child("FixtureState").getValue());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime()) + " 5:07 P.M.", m.child("MatchStartDate").getValue());
        assertEquals("-TeamB", m.child("Bat_firstId").getValue());
        assertEquals("Final", m.child("MatchState").getValue());
        assertEquals("8", m.child("Overs").getValue());
        // No toss is taken for an upcoming match, so its toss winner is "-".
        assertEquals("-", m.child("Toss_WinId").getValue());
    }

    @Test
    public void confirmWithoutADateKeepsTheCalendarOpen() {
        seedTour("Knockout", today(), 2);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Edit Match");
        click(edit, R.id.btn_ScheduleMatch);
        MatchSettingsActivity_cricket set = next(edit, MatchSettingsActivity_cricket.class);
        click(set, R.id.LL_date);
        android.app.Dialog cal = dialog();
        // Confirming with no date selected must leave the dialog showing.
        tap(cal.findViewById(R.id.btn_getdates));
        assertTrue(cal.isShowing());
    }
}
