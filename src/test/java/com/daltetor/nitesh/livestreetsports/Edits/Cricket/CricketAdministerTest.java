package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.Arrays;

/** J16: an admin scorer, or the scorer the tournament is assigned to, opens its administration with its tabs. */
public class CricketAdministerTest extends CricketEditBase {

    @Test
    public void adminOpensEditScreenWithTabs() {
        seedTour("League Tournament", null, 2);
        EditActivity_Cricket edit = openEdit();
        assertEquals(Arrays.asList("Edit Match", "Teams", "Table", "Stats", "Awards", "Info", "Videos"), tabs(edit));
        for (String t : tabs(edit)) tab(edit, t);
        assertFalse(edit.isFinishing());
    }

    /** A scorer account (made as ManageScorerActivity makes them) and a tournament assigned to scorer1. */
    private static void scorers() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("scorer1@gmail.com", "pw1234");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("scorer2@gmail.com", "pw1234");
        FirebaseAuth.getInstance().signOut();
        seedTour("Knockout", null, 2);
        db().child("Tournaments").child(TOUR).child("assignTo").setValue("scorer1");
    }

    @Test
    public void otherScorerHasNoEditButton() {
        scorers();
        TournamentActivity_Cricket tour = openTour("scorer2@gmail.com", "pw1234");
        assertEquals(View.GONE, top(tour, R.id.RL_scorer).getVisibility());
    }

    @Test
    public void assignedScorerAdministers() {
        scorers();
        TournamentActivity_Cricket tour = openTour("scorer1@gmail.com", "pw1234");
        assertEquals(View.VISIBLE, top(tour, R.id.RL_scorer).getVisibility());
        click(tour, R.id.RL_scorer);
        EditActivity_Cricket edit = next(tour, EditActivity_Cricket.class);
        assertEquals(Arrays.asList("Edit Match", "Teams", "Stats", "Awards", "Info", "Videos"), tabs(edit));
        assertFalse(edit.isFinishing());
    }
}
