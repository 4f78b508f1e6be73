/*
 * Checks who can open a cricket tournament's administration and how the Manage Scorer dialog
 * reassigns scorers. The helpers create scorer accounts with the auth library, then sign them out
 * and write their Users and Scorers records, so each test signs in on its own. An admin sees seven
 * tabs, the assigned scorer sees six, and any other scorer sees no edit button. The last test
 * links two scorers to the admin's organiser, opens the dialog from the edit screen's menu, and
 * checks that moving and unassigning scorers rewrites both the Scorers entries and each
 * tournament's assignTo.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

/** An admin scorer, or the scorer the tournament is assigned to, opens its administration with its tabs. */
public class CricketAdministerTest extends CricketEditBase {

    @Test
    public void adminOpensEditScreenWithTabs() {
        // A league tournament with no paid date and two players in each team.
        seedTour("League Tournament", null, 2);
        EditActivity_Cricket edit = openEdit();
        assertEquals(Arrays.asList("Edit Match", "Teams", "Table", "Stats", "Awards", "Info", "Videos"), tabs(edit));
        // Selecting each tab builds its fragment; the next check shows none of them closed the
        // screen.
        for (String t : tabs(edit)) tab(edit, t);
        assertFalse(edit.isFinishing());
    }

    /** A scorer account (made as ManageScorerActivity makes them) and a tournament assigned to scorer1. */
    private static void scorers() {
        // Creating an account signs it in, so both are created before signing out.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("scorer1@gmail.com", "pw1234");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("scorer2@gmail.com", "pw1234");
        // Signs out so each test signs in as the scorer it needs.
        FirebaseAuth.getInstance().signOut();
        seedTour("Knockout", null, 2);
        // Assigns the tournament to the scorer1 username.
        db().child("Tournaments").child(TOUR).child("assignTo").setValue("scorer1");
    }

    @Test
    public void otherScorerHasNoEditButton() {
        scorers();
        TournamentActivity_Cricket tour = openTour("scorer2@gmail.com", "pw1234");
        // A scorer who is not assigned does not get the administration entry.
        assertEquals(View.GONE, top(tour, R.id.RL_scorer).getVisibility());
    }

    @Test
    public void assignedScorerAdministers() {
        scorers();
        TournamentActivity_Cricket tour = openTour("scorer1@gmail.com", "pw1234");
        assertEquals(View.VISIBLE, top(tour, R.id.RL_scorer).getVisibility());
        click(tour, R.id.RL_scorer);
        EditActivity_Cricket edit = next(tour, EditActivity_Cricket.class);
        // The assigned scorer's tabs are the admin's without Table.
        assertEquals(Arrays.asList("Edit Match", "Teams", "Stats", "Awards", "Info", "Videos"), tabs(edit));
        assertFalse(edit.isFinishing());
    }

    /** A scorer of the admin's organiser account (as ManageScorerActivity makes them), on tournament tour ("true" when free). */
    private static String scorer(String name, Object tour) {
        // Creating the account signs it in, which is how its uid can be read on the next line.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(name + "@gmail.com", "pw1234");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        // The username and mainID club1 tie the scorer to the admin's organiser; the Scorers entry
        // is true when free or the id of the tournament it is assigned to.
        db().child("Users/" + uid + "/username").setValue(name);
        db().child("Users/" + uid + "/mainID").setValue("club1");
        db().child("Scorers/" + uid).setValue(tour);
        return uid;
    }

    /**
     * Reads a value once through the base class's single-event snapshot.
     */
    private static Object val(String path) {
        return snap(db().child(path)).getValue();
    }

    /** Taps a button of the scorer's row in the Manage Scorer list. */
    private static void scorerButton(View list, String name, int button) {
        // Finds the scorer's name text, then climbs to the nearest ancestor that holds the wanted
        // button, which is that scorer's row.
        View row = find(list, name);
        while (row.findViewById(button) == null) row = (View) row.getParent();
        tap(row.findViewById(button));
        idle();
    }

    @Test
    public void manageScorerMovesAndRemovesScorers() {
        // The admin's Users and Scorers entries below are written under this fixed uid.
        String admin = "Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E";
        // A second tournament already assigned to scorer2, to check that moving him clears it.
        java.util.Map<String, Object> other = tournamentRecord("Other Cup", "Cricket", "Knockout");
        other.put("assignTo", "scorer2");
        db().child("Tournaments/-Other").setValue(other);
        // scorer1 starts free, scorer2 on the other tournament.
        String s1 = scorer("scorer1", true);
        String s2 = scorer("scorer2", "-Other");
        db().child("Users/" + admin + "/mainID").setValue("club1");
        db().child("Scorers/" + admin).setValue(true);
        seedTour("Knockout", null, 2);

        EditActivity_Cricket edit = openEdit();
        // Waits until the app's static scorer names and mainID have loaded, since the dialog's
        // rows depend on them.
        waitFor(() -> MainActivity.getScorerName(s2).equals("scorer2") && "club1".equals(MainActivity.mainID));
        tab(edit, "Edit Match");
        // The edit screen's menu item opens the Manage Scorer dialog.
        Shadows.shadowOf(edit).clickMenuItem(R.id.item_scorer);
        idle();
        View list = dialog().getWindow().getDecorView();

        // scorer2 moves here from Other Cup, which no longer lists him
        scorerButton(list, "scorer2", R.id.tv_btnNotAssign);
        // Moving a scorer off another tournament asks for confirmation.
        yes();
        // The scorer now points at this tournament, this tournament names him, and the other
        // tournament's assignTo is reset to a dash.
        assertEquals(TOUR, val("Scorers/" + s2));
        assertEquals("scorer2", val("Tournaments/" + TOUR + "/assignTo"));
        assertEquals("-", val("Tournaments/-Other/assignTo"));

        // scorer1 is assigned, then removed again on the same row
        scorerButton(list, "scorer1", R.id.tv_btnNotAssign);
        // A free scorer is assigned with no confirmation.
        assertEquals(TOUR, val("Scorers/" + s1));
        scorerButton(list, "scorer1", R.id.tv_btnAssign);
        // Unassigning sets the scorer's entry back to true.
        assertEquals(true, val("Scorers/" + s1));
        // Unassigning scorer1 leaves the tournament's assignTo naming scorer2.
        assertEquals("scorer2", val("Tournaments/" + TOUR + "/assignTo"));
    }
}
