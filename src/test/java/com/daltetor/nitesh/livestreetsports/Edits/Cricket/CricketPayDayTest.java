/*
 * Covers paying for a match day when New Match is pressed on a tournament seeded with "-" where
 * other tests pass today(): by credits, by a plan ticket, or refused for too few credits.
 * profile() links the signed-in user to scorer profile club1 and sets its credits, plan and
 * tickets before the edit screen opens, so each test states the balance it starts from.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** A new match on an unpaid day is paid with credits or a plan ticket; too few credits lead to AddCreditsActivity. */
public class CricketPayDayTest extends CricketEditBase {

    private static void profile(int credits, String plan, int tickets) {
        // The user's mainID names which ScorerProfiles entry is charged.
        db().child("Users").child("Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E").child("mainID").setValue("club1");
        Map<String, Object> p = new HashMap<>();
        p.put("name", "Club One");
        // Credits are stored as a string and tickets as a number; the assertions read them back in
        // the same forms.
        p.put("credits", "" + credits);
        p.put("premium_plan", plan);
        p.put("tickets", tickets);
        db().child("ScorerProfiles").child("club1").setValue(p);
    }

    @Test
    public void creditsPayForTheDay() {
        seedTour("Knockout", "-", 2);
        profile(300, "-", 0);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Edit Match");
        click(edit, R.id.btn_NewMatch);
        yes();
        assertEquals("Scoreboard is activated for today.", lastToast());
        // 300 credits less the 250 day price leaves "50", and the transaction log entry starts
        // with the debited 250.
        assertEquals("50", snap(db().child("ScorerProfiles/club1/credits")).getValue());
        assertEquals(today(), snap(db().child("Tournaments/" + TOUR + "/usedDates")).getValue());
        DataSnapshot log = only(snap(db().child("TransactionLogs")));
        assertTrue(log.child("logs").getValue().toString().startsWith("250`0`Debited`"));
        next(edit, MatchSettingsActivity_cricket.class);
    }

    @Test
    public void tooFewCreditsLeadToAddCredits() {
        seedTour("Knockout", "-", 2);
        profile(100, "-", 0);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Edit Match");
        click(edit, R.id.btn_NewMatch);
        yes();
        next(edit, AddCreditsActivity.class);
        // 100 is below 250, so nothing is charged and the balance stays "100".
        assertEquals("100", snap(db().child("ScorerProfiles/club1/credits")).getValue());
    }

    @Test
    public void planTicketPaysForTheDay() {
        seedTour("Knockout", "-", 2);
        profile(0, "Monthly,31-Dec-2099", 2);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Edit Match");
        click(edit, R.id.btn_NewMatch);
        tap(dialog().findViewById(R.id.btn_ticketActivate));
        idle();
        // Activating the day with a ticket takes one of the two, leaving 1.
        assertEquals("1", snap(db().child("ScorerProfiles/club1/tickets")).getValue());
        // The day is now paid, so New Match goes straight to match settings with no confirmation.
        click(edit, R.id.btn_NewMatch);
        next(edit, MatchSettingsActivity_cricket.class);
    }
}
