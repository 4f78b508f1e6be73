/*
 * Checks three rules against seeded database records, signing in through the login screen each
 * time. A premium plan past its end day is cleared at sign-in, while one ending today is kept.
 * Wallet credits lower a tournament's price but are spent only once the payment succeeds. An
 * organiser sees only the tournaments they score or created, and cannot take on another. Each test
 * reads both the screen and the database paths the app writes.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** The rules the wallet and tournament screens rest on: plan expiry, credits used with a payment, what a scorer may list. */
public class RulesTest extends CoreTest {

    @Test
    public void expiredPlanIsResetOnStartAndActivePlanKept() {
        // The plan value joins a name, an end day and an id with commas. Here the end day is two
        // days past, and the account holds 7 tickets.
        organiser("old@gmail.com", "old1", 0, "Monthly," + day(-2) + ",-T9", 7);
        MainActivity main = signIn("old@gmail.com", "secret1");
        assertTrue(((BottomNavigationView) main.findViewById(R.id.botom_navigation)).getMenu().findItem(R.id.nav_wallet).isVisible());
        // Signing in resets the lapsed plan in the database: the plan becomes "-" and the tickets
        // 0, while the wallet tab stays in the menu.
        assertEquals("-", value("ScorerProfiles/old1/premium_plan"));
        assertEquals(0L, value("ScorerProfiles/old1/tickets"));
        AlertDialog expired = (AlertDialog) dialog();
        assertEquals("Plan Expired", shadowOf(expired).getTitle().toString());
        assertEquals("Your previous plan (Monthly) has expired.", shadowOf(expired).getMessage().toString());
        // isPremiumPlanActive is static, so it reports on whichever account signed in last.
        assertTrue(!MainActivity.isPremiumPlanActive());

        // The account is signed out and freshProcess runs before the second organiser, so the
        // expired case's session is not carried into the active case.
        FirebaseAuth.getInstance().signOut();
        freshProcess();
        organiser("new@gmail.com", "new1", 0, "Yearly," + day(0) + ",-T8", 7);
        main = signIn("new@gmail.com", "secret1");
        // a plan still holds on its last day
        assertEquals("Yearly," + day(0) + ",-T8", value("ScorerProfiles/new1/premium_plan"));
        assertEquals(7L, value("ScorerProfiles/new1/tickets"));
        assertTrue(MainActivity.isPremiumPlanActive());
        // The wallet tab echoes the kept plan's name and its 7 tickets.
        tab(main, R.id.nav_wallet);
        assertEquals("Your Yearly plan is Active.", ((TextView) main.findViewById(R.id.active_plan_wallet1)).getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.active_plan_wallet2)).getText().toString());
    }

    /**
     * Wraps Robolectric's shadowOf, which this class does not import statically. The returned
     * shadow gives access to the dialog's title and message.
     */
    private static ShadowAlertDialog shadowOf(AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }

    @Test
    public void creditsCoverPartOfTournamentAndRazorpayTheRest() {
        // 100 credits, no plan ("-") and no tickets.
        organiser("club@gmail.com", "club1", 100, "-", 0);
        MainActivity main = signIn("club@gmail.com", "secret1");
        // Kabaddi, theme1 at 250 a day, two days: 500, of which the wallet's 100
        TournamentPaymentActivity pay = CreateTournamentTest.fillTournament(main, "Raid Cup", 1, 0);
        ((CheckBox) pay.findViewById(R.id.chk_balance)).setChecked(true);
        // Ticking the balance box takes the 100 credits off the 500 price, leaving 400 to pay.
        assertEquals("400 ₹", ((TextView) pay.findViewById(R.id.tv_amountPay)).getText().toString());
        // Tapping create only starts the payment, so nothing exists under Tournaments until a
        // success is reported.
        click(pay, R.id.button_create);
        assertEquals(null, value("Tournaments"));

        // The payment result is given by calling onPaymentSuccess with an id; idle then lets the
        // resulting writes land.
        pay.onPaymentSuccess("pay_raid");
        idle();
        // Credits are stored as the string "0", while tickets are read back as a Long.
        assertEquals("0", value("ScorerProfiles/club1/credits"));
        Map<?, ?> t = (Map<?, ?>) ((Map<?, ?>) value("Tournaments")).values().iterator().next();
        assertEquals("Raid Cup", t.get("TournamentName"));
        assertEquals("Advanced", t.get("ScoringType"));
        String log = ((Map<?, ?>) ((Map<?, ?>) value("TransactionLogs")).values().iterator().next()).get("logs").toString();
        // The log line opens with the 100 credits and 400 paid, and ends with the day count 2, the
        // theme and the payment id.
        assertTrue(log, log.startsWith("100`400`Credited`"));
        assertTrue(log, log.endsWith(",2,theme1,pay_raid"));
    }

    @Test
    public void scorerListsOnlyOwnTournamentsAndMayNotStartAnother() {
        tournament("-T1", "Pune Premier Cup", "Cricket", "Upcoming");
        tournament("-T2", "Mumbai Kabaddi League", "Kabaddi", "Upcoming");
        tournament("-T3", "Testing Tournament 7", "Cricket", "Upcoming");
        // -T3 is marked as created by this organiser, and the Scorers entry under their uid points
        // at -T2. That leaves -T1 as the one tournament they neither score nor created.
        db().child("Tournaments").child("-T3").child("createdBy").setValue("club@gmail.com");
        String uid = organiser("club@gmail.com", "club1", 0, "-", 0);
        db().child("Scorers").child(uid).setValue("-T2");
        MainActivity main = signIn("club@gmail.com", "secret1");
        tab(main, R.id.nav_tournaments);
        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);
        List<String> rows = rows(list);
        // The two visible rows come in seeded order, -T2 then -T3.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("MUMBAI KABADDI LEAGUE"));
        assertTrue(rows.get(1), rows.get(1).contains("TESTING TOURNAMENT 7"));

        ((CheckBox) main.findViewById(R.id.checkbox_kabaddi)).setChecked(false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // With a Scorers entry present for this uid, tapping the scorer entry only shows a toast.
        click(main, R.id.RL_scorer);
        assertEquals("One tournament is already in progress.\n\nPlease complete it.", lastToast());
    }
}
