/*
 * Exercises the wallet tab, the add-credits screen and the premium plan screen for an organiser
 * seeded with 1000 credits. Seeded or app-written rows under TransactionLogs feed the wallet's log
 * list, newest first. Screens update from database writes without being reopened. Payments
 * complete only when a test calls onPaymentSuccess, after which credits, tickets, the plan and a
 * new log line are checked in the database.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The wallet (balance, plan, transaction log, add credits) and the premium plan. Razorpay never pays here: a paid result is given by calling onPaymentSuccess. */
public class WalletTest extends CoreTest {

    /**
     * Reads a TextView's text by id from any activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndLogAndAddsCredits() {
        organiser("club@gmail.com", "club1", 1000, "-", 0);
        Map<String, Object> log = new HashMap<>();
        log.put("mainID", "club1");
        // Backtick-separated log fields; the list turns this row into "Amount Credited" and "+500
        // ₹".
        log.put("logs", "0`500`Credited`01-Dec-2026 10:00:00 am`Amount Credited`club@gmail.com`-,0,-,pay_1");
        db().child("TransactionLogs").child("-L1").updateChildren(log);
        MainActivity main = signIn("club@gmail.com", "secret1");

        tab(main, R.id.nav_wallet);
        assertEquals("1000", text(main, R.id.textview_credits));
        assertEquals("Org club1", text(main, R.id.tv_main));
        // With no plan, the active-plan block is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.active_plan_wallet).getVisibility());
        RecyclerView logs = main.findViewById(R.id.loglistview);
        List<String> rows = rows(logs);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Amount Credited") && rows.get(0).contains("+500 ₹"));

        click(main, R.id.btn_addCredits);
        AddCreditsActivity add = next(main, AddCreditsActivity.class);
        assertEquals("1000", text(add, R.id.tv_balance));
        // Validation order: an empty amount gives "Enter Amount", and 50 is refused as below the
        // minimum of 100.
        click(add, R.id.btn_next);
        assertEquals("Enter Amount", lastToast());
        type(add, R.id.edit_amount, "50");
        click(add, R.id.btn_next);
        assertEquals("Amount should be more than 100", lastToast());
        // The 2000 card fills the amount field and the bonus line.
        click(add, R.id.cardview_2000);
        assertEquals("2000", ((EditText) add.findViewById(R.id.edit_amount)).getText().toString());
        assertEquals("Total 2000 credits will be added in your wallet.", text(add, R.id.tv_bonus));
        // Next only opens checkout, so the balance is still 1000.
        click(add, R.id.btn_next);
        // the order is made on the back end and Razorpay's checkout opens; it never pays here
        assertEquals("1000", value("ScorerProfiles/club1/credits"));

        // The count of pushes sent so far is taken first, so the new push can be found by index
        // whatever was sent earlier.
        int sent = backend.LocalBackEnd.fcmMessages().size();
        add.onPaymentSuccess("pay_test2");
        idle();
        // 1000 + 2000 = 3000 once the payment is reported.
        assertEquals("3000", value("ScorerProfiles/club1/credits"));
        // waitFor polls until exactly one more push is recorded, rather than relying on idle
        // alone.
        waitFor(() -> backend.LocalBackEnd.fcmMessages().size() == sent + 1);
        assertTrue(backend.LocalBackEnd.fcmMessages().get(sent).contains("Amount Credited"));
        // The open wallet tab shows the new balance, and the new credit is the first of two rows.
        assertEquals("3000", text(main, R.id.textview_credits));
        rows = rows(logs);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("+2000 ₹"));
    }

    @Test
    public void premiumPlanPaidThenShown() {
        organiser("club@gmail.com", "club1", 1000, "-", 0);
        MainActivity main = signIn("club@gmail.com", "secret1");
        tab(main, R.id.nav_plan);
        assertEquals(View.GONE, main.findViewById(R.id.active_plan_wallet).getVisibility());
        click(main, R.id.btn_monthly);
        PremiumPlanActivity plan = next(main, PremiumPlanActivity.class);
        // The monthly plan grants 25 tickets.
        assertEquals("25 Tickets ", text(plan, R.id.tv_tickets1));

        click(plan, R.id.btn_plan);
        Dialog d = dialog();
        // The dialog shows the 2999 price and an expiry 30 days ahead.
        assertEquals("Make Payment ₹ 2999", ((TextView) d.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals(" " + day(30), ((TextView) d.findViewById(R.id.tv_expiryDate)).getText().toString());
        // Buying only starts the payment, so the plan stays "-".
        click(d, R.id.btn_buy);
        assertEquals("-", value("ScorerProfiles/club1/premium_plan"));

        plan.onPaymentSuccess("pay_plan1");
        idle();
        // The whole 1000 balance is used toward the plan, so credits read "0" and 25 tickets are
        // granted.
        assertEquals("0", value("ScorerProfiles/club1/credits"));
        assertEquals(25L, value("ScorerProfiles/club1/tickets"));
        assertTrue(value("ScorerProfiles/club1/premium_plan").toString().startsWith("Monthly," + day(30) + ","));
        Map<?, ?> logs = (Map<?, ?>) value("TransactionLogs");
        String logLine = ((Map<?, ?>) logs.values().iterator().next()).get("logs").toString();
        assertTrue(logLine, logLine.startsWith("1000`2999`Debited`"));
        // The log ends with the tickets, the days, the expiry day and the payment id.
        assertTrue(logLine, logLine.contains("`Monthly Plan Activated`club@gmail.com`25,30," + day(30) + ",pay_plan1"));

        // Switching tabs away and back rebuilds the plan tab, which now shows the active plan with
        // 30 days left.
        tab(main, R.id.nav_home);
        tab(main, R.id.nav_plan);
        assertEquals(View.VISIBLE, main.findViewById(R.id.active_plan_wallet).getVisibility());
        assertEquals("Your Monthly plan is Active.", text(main, R.id.active_plan_wallet1));
        assertEquals("25", text(main, R.id.active_plan_wallet2));
        assertEquals("Days Left : 30", text(main, R.id.active_plan_wallet3));
    }

    /**
     * Writes one log row owned by club1 under the given key.
     */
    private static void log(String key, String line) {
        Map<String, Object> log = new HashMap<>();
        log.put("mainID", "club1");
        log.put("logs", line);
        db().child("TransactionLogs").child(key).updateChildren(log);
    }

    /** A debit logged after a bonus-ticket credit shows an amount, not tickets. */
    @Test
    public void walletDebitAfterBonusTicketsShowsAmount() {
        // The organiser is seeded with 5 tickets to match the bonus row.
        organiser("club@gmail.com", "club1", 1000, "-", 5);
        log("-L1", "0`5`Credited`01-Dec-2026 10:00:00 am`Bonus Tickets Added`admin@gmail.com`-,0,-,noPaymentID");
        MainActivity main = signIn("club@gmail.com", "secret1");
        tab(main, R.id.nav_wallet);
        RecyclerView logs = main.findViewById(R.id.loglistview);
        // A bonus-ticket credit row shows tickets rather than an amount.
        assertTrue(rows(logs).get(0), rows(logs).get(0).contains("Tickets | 5"));

        log("-L2", "0`2999`Debited`02-Dec-2026 10:00:00 am`Monthly Plan Activated`club@gmail.com`25,30,31-Dec-2026,pay_plan1");
        // The open list picks up the new row from the database; waitFor polls until it has two
        // rows.
        waitFor(() -> logs.getAdapter().getItemCount() == 2);
        // The newer debit is row 0, and it shows its amount as negative rupees.
        String debit = rows(logs).get(0);
        assertTrue(debit, debit.contains("Monthly Plan Activated") && debit.contains("Amount | -2999 ₹"));
    }
}
