/*
 * Robolectric test of tournament creation by an organiser who pays from the main id's wallet.
 * fillTournament goes from the tournaments tab to the creation screen and fills it in. The test
 * then checks the price, pays with the balance, and reads back the tournament, the new credit
 * balance and the transaction log, before the done button opens the badminton tournament screen.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

/** An organiser creates a tournament paid with wallet credits, and the tournament opens. */
public class CreateTournamentTest extends CoreTest {

    /** From the tournaments tab to the filled-in creation screen: name, sport, two dates, a theme. */
    static TournamentPaymentActivity fillTournament(MainActivity main, String name, int sport, int theme) {
        tab(main, R.id.nav_tournaments);
        // The create entry must be visible to this user; if it is not, the check fails here rather
        // than at the click.
        assertEquals(View.VISIBLE, main.findViewById(R.id.RL_scorer).getVisibility());
        click(main, R.id.RL_scorer);
        TournamentPaymentActivity pay = next(main, TournamentPaymentActivity.class);
        type(pay, R.id.edittext_tourname, name);
        ((Spinner) pay.findViewById(R.id.spinner_sports)).setSelection(sport);
        idle();

        click(pay, R.id.LL_date);
        Dialog dates = dialog();
        CalendarPickerView calendar = dates.findViewById(R.id.calendar_view);
        // Selecting today and then tomorrow marks a two-day range, which the screen reports as 2
        // days.
        Calendar c = Calendar.getInstance();
        calendar.selectDate(c.getTime());
        c.add(Calendar.DATE, 1);
        calendar.selectDate(c.getTime());
        click(dates, R.id.btn_getdates);

        click(pay, R.id.LL_theme);
        ListView themes = dialog().findViewById(R.id.listview);
        // theme is a list position: position 1 gives the record "theme2".
        tapItem(themes, theme);
        return pay;
    }

    @Test
    public void badmintonTournamentPaidWithCredits() {
        String uid = organiser("club@gmail.com", "club1", 1000, "-", 0);
        MainActivity main = signIn("club@gmail.com", "secret1");
        TournamentPaymentActivity pay = fillTournament(main, "Smash Cup", 4, 1);
        assertEquals("Selected Dates : (2 days)", ((TextView) pay.findViewById(R.id.tv_selectdDays)).getText().toString());
        assertEquals("300 ₹", ((TextView) pay.findViewById(R.id.tv_amountPay)).getText().toString());
        assertEquals("1000", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());

        ((CheckBox) pay.findViewById(R.id.chk_balance)).setChecked(true);
        // With the balance ticked, the 300 comes off the 1000 credits and nothing is left to pay;
        // the credits then read "700".
        assertEquals("0 ₹", ((TextView) pay.findViewById(R.id.tv_amountPay)).getText().toString());
        click(pay, R.id.button_create);

        // The new tournament's id is found through the scorer record, which creation points at the
        // tournament.
        String tourId = (String) value("Scorers/" + uid);
        Map<?, ?> t = (Map<?, ?>) value("Tournaments/" + tourId);
        assertEquals("Smash Cup", t.get("TournamentName"));
        assertEquals("Badminton", t.get("SportsType"));
        assertEquals("Upcoming", t.get("TournamentState"));
        assertEquals("theme2", t.get("theme"));
        assertEquals(day(0) + "," + day(1), t.get("selectedDates"));
        assertEquals(day(0), t.get("start_date"));
        assertEquals(day(1), t.get("end_date"));
        assertEquals("club@gmail.com", t.get("assignTo"));
        assertEquals("club@gmail.com", t.get("createdBy"));
        assertEquals("700", value("ScorerProfiles/club1/credits"));

        Map<?, ?> logs = (Map<?, ?>) value("TransactionLogs");
        assertEquals(1, logs.size());
        Map<?, ?> log = (Map<?, ?>) logs.values().iterator().next();
        assertEquals("club1", log.get("mainID"));
        // The log entry is one backtick-separated string. The test checks the amount in field 0,
        // "0" in field 1, the reason in field 4, and in field 6 the tournament id, day count,
        // theme and a no-payment marker.
        String[] parts = log.get("logs").toString().split("`");
        assertEquals("300", parts[0]);
        assertEquals("0", parts[1]);
        assertEquals("Tournament Created", parts[4]);
        assertEquals(tourId + ",2,theme2,noPaymentId", parts[6]);

        // Done on the final dialog starts the sport's tournament screen with the new id and
        // finishes the creation screen.
        click(dialog(), R.id.btnDone);
        Intent opened = shadowOf(pay).getNextStartedActivity();
        assertEquals(TournamentActivity_Badminton.class.getName(), opened.getComponent().getClassName());
        assertEquals(tourId, opened.getStringExtra("tourid"));
        assertTrue(pay.isFinishing());
    }
}
