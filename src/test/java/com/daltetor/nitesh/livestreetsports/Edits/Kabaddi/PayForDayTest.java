/*
 * Drives the edit screen's New Match button under different wallet states and checks how the day
 * gets paid. wallet() seeds the organiser's profile with credits, plan and tickets, and each test
 * then waits for MainActivity's static fields to show those values before tapping, because the
 * dialog reads them. A paid day is marked by today's date in the tournament's usedDates, which
 * decides whether New Match asks for payment or goes straight to MatchSettingsActivity. The last
 * test seeds scorer accounts and assigns one to the tournament from the options menu.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The rules of paying for a day: a day is paid with credits or a plan ticket (too few credits lead to AddCreditsActivity); a scorer is assigned from the menu. */
public class PayForDayTest extends KabaddiEditTest {
    /**
     * Fixed uid under which wallet() and the scorer test write their Users and Scorers entries.
     */
    private static final String ADMIN_UID = "Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E";

    /** The admin's organiser account as ManageMainIdActivity and the wallet write it. */
    private static void wallet(String credits, String plan, String tickets) {
        // The organiser profile is found through this mainID link, so ScorerProfiles/club1 is the
        // wallet that gets debited.
        db().child("Users/" + ADMIN_UID + "/mainID").setValue("club1");
        Map<String, Object> p = new HashMap<>();
        p.put("name", "Club One");
        p.put("credits", credits);
        p.put("premium_plan", plan);
        p.put("tickets", tickets);
        // Values are stored as strings, so the assertions below compare strings such as "50" and
        // "2", not numbers.
        db().child("ScorerProfiles/club1").setValue(p);
    }

    /**
     * Taps New Match on the Edit Match tab, which shows a payment dialog unless today is already
     * in usedDates.
     */
    private static void newMatch(EditActivity_Kabaddi edit) {
        click(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
    }

    @Test
    public void creditsPayForTheDayAndTooFewLeadToAddCredits() {
        // A null used date leaves the day unpaid, so the first tap must show the payment dialog.
        seedTour(ADMIN, null);
        wallet("300", "-", "0");
        EditActivity_Kabaddi edit = openEdit();
        waitFor(() -> MainActivity.BalanceCredits == 300);   // the wallet loads after the messaging token
        newMatch(edit);
        assertTrue(texts(dialog()).toString().contains("Available Balance  : ₹ 300"));
        yes();
        assertEquals("Scoreboard is activated for today.", lastToast());
        // 300 credits less the 250 charged for the day leaves 50, and the transaction log records
        // the same 250 as a debit.
        assertEquals("50", val("ScorerProfiles/club1/credits"));
        assertEquals(today(), val("Tournaments/" + TOUR + "/usedDates"));
        Map<?, ?> logs = (Map<?, ?>) val("TransactionLogs");
        assertTrue(logs.toString().contains("250`0`Debited`"));
        newMatch(edit);                                  // the day is paid: straight to the settings
        next(edit, MatchSettingsActivity.class);

        // Resetting usedDates makes the day unpaid again, and the 50 left are below the 250
        // charge, so the dialog offers Low Balance and confirming opens AddCreditsActivity.
        db().child("Tournaments/" + TOUR + "/usedDates").setValue("-");   // another day, 50 left
        idle();
        newMatch(edit);
        assertTrue(texts(dialog()).toString().contains("Low Balance"));
        yes();
        next(edit, AddCreditsActivity.class);
    }

    @Test
    public void aPlanTicketPaysForTheDay() {
        seedTour(ADMIN, null);
        // Zero credits with a plan still in date and three tickets, so the day can only be paid
        // with a ticket.
        wallet("0", "Monthly,31-Dec-2099", "3");
        EditActivity_Kabaddi edit = openEdit();
        waitFor(() -> MainActivity.user_premium_plan.startsWith("Monthly"));
        newMatch(edit);
        click(dialog(), R.id.btn_ticketActivate);
        // Activating uses one ticket (3 to 2) and leaves the credits untouched.
        assertEquals("2", val("ScorerProfiles/club1/tickets"));
        assertEquals(today(), val("Tournaments/" + TOUR + "/usedDates"));
        assertEquals("0", val("ScorerProfiles/club1/credits"));
    }

    @Test
    public void blankUsedDatesAreDroppedWhenTheDayIsPaid() {
        // usedDates starts as two blank entries; paying must replace them, leaving exactly today's
        // date with no "-" parts.
        seedTour(ADMIN, "-,-");
        wallet("0", "Monthly,31-Dec-2099", "3");
        EditActivity_Kabaddi edit = openEdit();
        waitFor(() -> MainActivity.user_premium_plan.startsWith("Monthly"));
        newMatch(edit);
        click(dialog(), R.id.btn_ticketActivate);
        assertEquals(today(), val("Tournaments/" + TOUR + "/usedDates"));

        db().child("Tournaments/" + TOUR + "/usedDates").setValue("-,-");   // another day, paid with credits
        wallet("300", "-", "0");
        // With the plan reset to "-" no plan is active, so the same dialog now takes credits and
        // yes() confirms the debit.
        waitFor(() -> MainActivity.BalanceCredits == 300 && !MainActivity.isPremiumPlanActive());
        newMatch(edit);
        yes();
        assertEquals(today(), val("Tournaments/" + TOUR + "/usedDates"));
    }

    @Test
    public void assignAScorerFromTheMenu() {
        seedTour(ADMIN, today());
        // Creating the account signs it in; signing out again leaves no session under the scorer's
        // account before openEdit runs.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("scorer1@gmail.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        db().child("Users/" + uid + "/username").setValue("scorer1");
        db().child("Users/" + uid + "/mainID").setValue("club1");
        db().child("Scorers/" + uid).setValue(true);
        // Both uids are registered as scorers, but only scorer1 is expected in the list and
        // assigned.
        db().child("Scorers/" + ADMIN_UID).setValue(true);
        wallet("0", "-", "0");

        EditActivity_Kabaddi edit = openEdit();
        // The scorer list is built from MainActivity's cached names and mainID, so the menu is
        // opened only once both have loaded.
        waitFor(() -> MainActivity.getScorerName(uid).equals("scorer1") && "club1".equals(MainActivity.mainID));
        tab(edit, "Edit Match");
        menu(edit, R.id.item_scorer);
        View list = dialog();
        assertTrue(texts(list).contains("scorer1"));
        View row = find(list, "scorer1");
        while (row.findViewById(R.id.tv_btnNotAssign) == null) row = (View) row.getParent();
        // The climb above ends at the first ancestor of the name that holds the assign button, so
        // the tap hits scorer1's own row.
        click(row, R.id.tv_btnNotAssign);
        // Assigning replaces the scorer's true flag with the tournament id, stores the username on
        // the tournament, and the row then shows the tournament's name.
        assertEquals(TOUR, val("Scorers/" + uid));
        assertEquals("scorer1", val("Tournaments/" + TOUR + "/assignTo"));
        assertTrue(texts(list).contains("Tournament : Raid Cup"));
    }
}
