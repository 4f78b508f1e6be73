/*
 * Robolectric tests that reach the admin's Manage scorer and Manage main id screens from the home
 * drawer, each behind the admin password dialog, and check both the screen text and the Firebase
 * records under Users, Scorers, Tournaments, ScorerProfiles and TransactionLogs. The private
 * helpers form one flow. scorerRavi seeds the database, openManageScorers signs in and returns the
 * scorer list, and raviDialog finds the seeded scorer's row by its text and opens its dialog.
 * assignTournament and assignMainId then act on that dialog. Each test seeds its data before
 * opening a screen.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Managing scorers and main ids, for an admin who types the code's password. */
public class AdminScreensTest extends CoreTest {

    /**
     * A wrong password is tried first to see the refusal toast, then the right one. The subtitle
     * counts one scorer before any is created here, which is why the list holds two rows once the
     * new scorer exists.
     */
    @Test
    public void manageScorersCreatesAndAssigns() {
        tournament("-T1", "Pune Premier Cup", "Cricket", "Upcoming");
        MainActivity main = signIn(ADMIN, ADMIN_PW);

        openDrawer(main);
        click(main, R.id.LL_manageScorer);
        adminPassword("1234");
        assertEquals("Wrong Password", lastToast());
        adminPassword(ADMIN_DIALOG_PW);
        ManageScorerActivity scorers = next(main, ManageScorerActivity.class);
        assertEquals("0 MainIds | 1 Scorers", ((TextView) scorers.findViewById(R.id.toolbar_subtitle)).getText().toString());

        click(scorers, R.id.tv_newUser);
        Dialog d = dialog();
        type(d, R.id.editext_name, "ravi");
        type(d, R.id.editext_pw, "ravi123");
        type(d, R.id.editext_confirm, "ravi124");
        click(d, R.id.button);
        assertEquals("Password & confirm Password should be same", lastToast());
        type(d, R.id.editext_confirm, "ravi123");
        click(d, R.id.button);
        assertEquals("User Created Successfully", lastToast());
        // the admin stays signed in; ravi's uid is the Users record made for ravi@gmail.com
        assertEquals(ADMIN, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The new user's uid is not known to the test, so it is found by scanning every Users
        // record for the email that goes with the typed name; if none matches it stays null and
        // the next assertions fail.
        String uid = null;
        for (Map.Entry<?, ?> u : ((Map<?, ?>) value("Users")).entrySet()) {
            if ("ravi@gmail.com".equals(((Map<?, ?>) u.getValue()).get("userEmail"))) uid = (String) u.getKey();
        }
        assertEquals("ravi", value("Users/" + uid + "/username"));
        // A freshly created scorer holds true under Scorers; assigning a tournament later replaces
        // that with the tournament id.
        assertEquals(Boolean.TRUE, value("Scorers/" + uid));

        RecyclerView list = scorers.findViewById(R.id.recycler_list);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The order of the two rows is not fixed, so the new scorer's index is taken from
        // whichever row starts with its name.
        int ravi = rows.get(0).startsWith("R | ravi") ? 0 : 1;
        assertTrue(rows.toString(), rows.get(ravi).startsWith("R | ravi"));

        tap(row(list, ravi));
        idle();
        Dialog assign = dialog();
        ((Spinner) assign.findViewById(R.id.spinner_tournaments)).setSelection(1);
        click(assign, R.id.btn_assign);
        assertEquals("Assigned Successfully", lastToast());
        // The assignment is written on both sides: the scorer record now holds the tournament id,
        // and the tournament's assignTo holds the scorer's name.
        assertEquals("-T1", value("Scorers/" + uid));
        assertEquals("ravi", value("Tournaments/-T1/assignTo"));
        assertTrue(rows(list).get(ravi), rows(list).get(ravi).contains("Tournament : Pune Premier Cup"));
    }

    /** A scorer moved to another tournament or main id leaves the one held before; clearing the main id leaves the one held then. */
    @Test
    public void manageScorersMovesAScorer() {
        scorerRavi("-");
        // Two main id profiles with the same fields the main id screen writes, so the scorer can
        // be moved from the first to the second.
        for (String id : new String[]{"club1", "club2"}) {
            Map<String, Object> profile = new HashMap<>();
            profile.put("name", "Org " + id);
            profile.put("credits", 0);
            profile.put("premium_plan", "-");
            profile.put("tickets", 0);
            db().child("ScorerProfiles").child(id).updateChildren(profile);
        }
        RecyclerView list = openManageScorers();

        assignTournament(list, "Pune Premier Cup");
        assertEquals("ravi", value("Tournaments/-T1/assignTo"));
        assignTournament(list, "Mumbai Cup");
        assertEquals("ravi", value("Tournaments/-T2/assignTo"));
        // The tournament the scorer left goes back to "-", the assignTo value that tournament()
        // seeds.
        assertEquals("-", value("Tournaments/-T1/assignTo"));

        assignMainId(list, "club1");
        assertEquals(Boolean.TRUE, value("ScorerProfiles/club1/Connected/-Ravi"));
        assignMainId(list, "club2");
        assertEquals(Boolean.TRUE, value("ScorerProfiles/club2/Connected/-Ravi"));
        // A main id lists its scorers as true entries under Connected/{uid}.
        assertNull(value("ScorerProfiles/club1/Connected/-Ravi"));
        // An empty main id clears it: Users stores "-".
        assignMainId(list, "");
        assertEquals("-", value("Users/-Ravi/mainID"));
        assertNull(value("ScorerProfiles/club2/Connected/-Ravi"));
    }

    /** A scorer's tournament changed, here or elsewhere, keeps the scorer's main id and shows on the row. */
    @Test
    public void manageScorersKeepsMainIdWhenTheTournamentChanges() {
        scorerRavi("club1");
        RecyclerView list = openManageScorers();

        assignTournament(list, "Pune Premier Cup");
        Dialog d = raviDialog(list);
        assertEquals("club1", ((EditText) d.findViewById(R.id.auto_mainid)).getText().toString());
        d.dismiss();

        // The tournament is changed directly in the database rather than through the screen, so
        // the row shows that the list follows database changes while it is open.
        db().child("Scorers").child("-Ravi").setValue("-T2");
        idle();
        String ravi = rows(list).get(0).startsWith("R | ravi") ? rows(list).get(0) : rows(list).get(1);
        assertTrue(ravi, ravi.contains("club1") && ravi.contains("Tournament : Mumbai Cup"));
    }

    /** Two upcoming cricket tournaments and ravi, a scorer with no tournament and the given main id. */
    private static void scorerRavi(String mainID) {
        tournament("-T1", "Pune Premier Cup", "Cricket", "Upcoming");
        tournament("-T2", "Mumbai Cup", "Cricket", "Upcoming");
        Map<String, Object> user = new HashMap<>();
        user.put("username", "ravi");
        user.put("userEmail", "ravi@gmail.com");
        user.put("userImagePath", "default");
        user.put("primaryGroup", "Scorer");
        user.put("mainID", mainID);
        // updateChildren merges these fields into Users/-Ravi, and Scorers/-Ravi is set to true,
        // the value a scorer with no tournament holds.
        db().child("Users").child("-Ravi").updateChildren(user);
        db().child("Scorers").child("-Ravi").setValue(true);
    }

    /** Signs in as the admin and opens Manage scorer from the drawer; returns its list. */
    private static RecyclerView openManageScorers() {
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        openDrawer(main);
        click(main, R.id.LL_manageScorer);
        adminPassword(ADMIN_DIALOG_PW);
        return next(main, ManageScorerActivity.class).findViewById(R.id.recycler_list);
    }

    /** Taps ravi's row and returns the dialog it opens. */
    private static Dialog raviDialog(RecyclerView list) {
        // Rows are matched by text because their order is not fixed; when no row matches, the
        // failure message carries every row the screen listed.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith("R | ravi")) {
                tap(row(list, i));
                idle();
                return dialog();
            }
        }
        throw new AssertionError(rows.toString());
    }

    /**
     * Selects the spinner item equal to the name and assigns. If no item matches, the spinner
     * keeps its current selection and the toast assertion still runs.
     */
    private static void assignTournament(RecyclerView list, String name) {
        Dialog d = raviDialog(list);
        Spinner tours = d.findViewById(R.id.spinner_tournaments);
        for (int i = 0; i < tours.getCount(); i++) {
            if (tours.getItemAtPosition(i).equals(name)) tours.setSelection(i);
        }
        click(d, R.id.btn_assign);
        assertEquals("Assigned Successfully", lastToast());
    }

    /**
     * Checks no toast, so callers assert on the database instead.
     */
    private static void assignMainId(RecyclerView list, String id) {
        Dialog d = raviDialog(list);
        type(d, R.id.auto_mainid, id);
        click(d, R.id.btn_assignMainId);
    }

    /**
     * Running totals checked here: credits go 0, then 500, then 500 + 700 = 1200; tickets go 5,
     * then 5 + 3 = 8, then 8 + 2 = 10.
     */
    @Test
    public void manageMainIdsCreatesAndCredits() {
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        openDrawer(main);
        click(main, R.id.LL_manageMainId);
        adminPassword(ADMIN_DIALOG_PW);
        ManageMainIdActivity ids = next(main, ManageMainIdActivity.class);

        click(ids, R.id.tv_newAdmins);
        Dialog d = dialog();
        type(d, R.id.editAdmin, "club9");
        type(d, R.id.editName, "Club Nine");
        click(d, R.id.btnCreate);
        assertEquals("'club9' created successfully!!", lastToast());
        Map<?, ?> profile = (Map<?, ?>) value("ScorerProfiles/club9");
        assertEquals("Club Nine", profile.get("name"));
        assertEquals(0L, profile.get("credits"));
        assertEquals("-", profile.get("premium_plan"));
        assertEquals(0L, profile.get("tickets"));
        assertEquals("1 MainIds", ((TextView) ids.findViewById(R.id.toolbar_subtitle)).getText().toString());
        RecyclerView list = ids.findViewById(R.id.recycler_list);
        assertEquals("C | club9 | Club Nine | Credits : | 0 | Tournaments : 0", rows(list).get(0));

        tap(row(list, 0));
        idle();
        Dialog credits = dialog();
        assertEquals("Add Credits : club9", ((TextView) credits.findViewById(R.id.tv_header)).getText().toString());
        // With an empty field, either button only shows a toast; the credits check right after
        // shows that nothing was written.
        click(credits, R.id.btn_next);
        assertEquals("Enter Amount", lastToast());
        click(credits, R.id.btn_tickets);
        assertEquals("Enter Tickets", lastToast());
        assertEquals(0L, value("ScorerProfiles/club9/credits"));
        type(credits, R.id.edit_amount, "500");
        click(credits, R.id.btn_next);
        assertEquals(500L, value("ScorerProfiles/club9/credits"));

        tap(row(list, 0));
        idle();
        Dialog tickets = dialog();
        // The same dialog lists the main id's transaction log, which holds one entry after the
        // first credit.
        RecyclerView log = tickets.findViewById(R.id.loglistview);
        List<String> logRows = rows(log);
        assertEquals(1, logRows.size());
        assertTrue(logRows.get(0), logRows.get(0).contains("Amount Credited") && logRows.get(0).contains("+500 ₹"));
        type(tickets, R.id.edit_tickets, "5");
        click(tickets, R.id.btn_tickets);
        assertEquals(5L, value("ScorerProfiles/club9/tickets"));
        Map<?, ?> logs = (Map<?, ?>) value("TransactionLogs");
        assertEquals(2, logs.size());
        addTickets(list, "3");
        assertEquals(8L, value("ScorerProfiles/club9/tickets"));

        // a pull-to-refresh keeps the tickets: the next add counts from 8
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The pull must leave a new adapter on the list, otherwise the assertion fails; the dialog
        // opened afterwards still shows 8, so the rebuilt rows carry the stored ticket count.
        pull(ids.findViewById(R.id.swiperefresh));
        assertNotSame("the pull rebuilt no rows", before, list.getAdapter());
        tap(row(list, 0));
        idle();
        assertEquals("8", ((TextView) dialog().findViewById(R.id.tv_tickets)).getText().toString());
        dialog().dismiss();
        addTickets(list, "2");
        assertEquals(10L, value("ScorerProfiles/club9/tickets"));

        // a second add counts from the first one's total
        tap(row(list, 0));
        idle();
        type(dialog(), R.id.edit_amount, "700");
        click(dialog(), R.id.btn_next);
        assertEquals(1200L, value("ScorerProfiles/club9/credits"));
    }

    /**
     * Always taps row 0, so it relies on the list holding only the main id this test created.
     */
    private static void addTickets(RecyclerView list, String tickets) {
        tap(row(list, 0));
        idle();
        type(dialog(), R.id.edit_tickets, tickets);
        click(dialog(), R.id.btn_tickets);
    }

    /** A main id with a slash is refused; a profile stored without a name still takes credits. */
    @Test
    public void manageMainIdsRefusesASlashAndCreditsANamelessProfile() {
        // club7 is stored without a name field, the case the credit at the end of this test
        // covers.
        Map<String, Object> profile = new HashMap<>();
        profile.put("credits", 0);
        profile.put("premium_plan", "-");
        profile.put("tickets", 0);
        db().child("ScorerProfiles").child("club7").updateChildren(profile);
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        openDrawer(main);
        click(main, R.id.LL_manageMainId);
        adminPassword(ADMIN_DIALOG_PW);
        ManageMainIdActivity ids = next(main, ManageMainIdActivity.class);

        click(ids, R.id.tv_newAdmins);
        Dialog d = dialog();
        // A slash would split the database path, so the field shows an error and nothing is
        // written; the check reads ScorerProfiles/club, the node that a path of club/9 would have
        // created.
        type(d, R.id.editAdmin, "club/9");
        type(d, R.id.editName, "Club Nine");
        click(d, R.id.btnCreate);
        assertEquals("Invalid characters", ((EditText) d.findViewById(R.id.editAdmin)).getError().toString());
        assertNull(value("ScorerProfiles/club"));
        d.dismiss();

        RecyclerView list = ids.findViewById(R.id.recycler_list);
        tap(row(list, 0));
        idle();
        type(dialog(), R.id.edit_amount, "500");
        click(dialog(), R.id.btn_next);
        assertEquals(500L, value("ScorerProfiles/club7/credits"));
    }
}
