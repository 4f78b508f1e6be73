/*
 * Checks the Kabaddi countdown timer from end to end. A match is started so the scoring fragment
 * exists. The overlay switch and the timer screen both write to the current user's Timer node, and
 * the test reads that node back after each action. Time is moved forward with Robolectric's main
 * looper, so the countdown only advances when the test idles it.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.time.Duration;

/** TimerActivity counts down and shares Users/{uid}/Timer with the scoring screen. */
public class TimerTest extends KabaddiEditTest {

    @Test
    public void timerCountsDownAndSharesItsStateWithTheScoringScreen() {
        seedTour(ADMIN, today());
        EditActivity_Kabaddi edit = openEdit();
        Li_EditMatchFragment f = scoring(startMatch(edit));
        String timer = "Users/" + MainActivity.mCurrent_user_id + "/Timer";
        // A started match begins with a 20-minute timer, stored as mm:ss.
        assertEquals("20:00", val(timer + "/minutes_sec"));
        ((android.widget.CompoundButton) f.getView().findViewById(R.id.switch_timerstate)).setChecked(true);
        idle();
        assertEquals("ON", val(timer + "/display"));    // the scoring screen shows the timer on the overlay

        menu(edit, R.id.item_timer);
        TimerActivity t = next(edit, TimerActivity.class);
        assertEquals("20", ((TextView) t.findViewById(R.id.editMinutes)).getText().toString());
        assertEquals("20:00", ((TextView) t.findViewById(R.id.tv_timer)).getText().toString());
        click(t, R.id.tv_play);
        assertEquals(true, val(timer + "/state"));
        // Advances the main looper's clock by three seconds and runs the countdown's posted ticks.
        // After that the stored time reads 19:xx.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        click(t, R.id.tv_pause);
        assertEquals(false, val(timer + "/state"));
        // Pausing stores the remaining time, and the screen shows the same string.
        String left = (String) val(timer + "/minutes_sec");
        assertEquals(left, ((TextView) t.findViewById(R.id.tv_timer)).getText().toString());
        assertEquals("19:", left.substring(0, 3));

        type(t, R.id.editMinutes, "5");
        type(t, R.id.editSeconds, "30");
        click(t, R.id.btn_setTimer);
        // Minutes and seconds are padded to two digits, so 5 and 30 give 05:30. Setting the timer
        // keeps the display flag ON.
        assertEquals("05:30", val(timer + "/minutes_sec"));
        assertEquals("ON", val(timer + "/display"));
    }

    @Test
    public void aCountdownThatRunsOutIsStoredAsStopped() {
        seedTour(ADMIN, today());
        EditActivity_Kabaddi edit = openEdit();
        startMatch(edit);
        menu(edit, R.id.item_timer);
        TimerActivity t = next(edit, TimerActivity.class);
        type(t, R.id.editMinutes, "0");
        type(t, R.id.editSeconds, "2");
        click(t, R.id.btn_setTimer);
        click(t, R.id.tv_play);
        // Three seconds outlast the two-second countdown. It ends on its own, and the stored state
        // goes back to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertEquals(false, val("Users/" + MainActivity.mCurrent_user_id + "/Timer/state"));
    }
}
