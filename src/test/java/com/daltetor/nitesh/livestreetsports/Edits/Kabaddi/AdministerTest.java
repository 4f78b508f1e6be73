package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.Arrays;

/** The Info tab's button opens EditActivity_Kabaddi for an admin or the tournament's scorer, and for nobody else. */
public class AdministerTest extends KabaddiEditTest {

    /** An account made as ManageScorerActivity makes it; Scorers/{uid} holds its tournament (or is absent). */
    static void account(String email, String scorerOf) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        if (scorerOf != null) db().child("Scorers").child(uid).setValue(scorerOf);
    }

    @Test
    public void adminOpensTheEditScreenWithItsTabs() {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        assertEquals(Arrays.asList("Edit Match", "Teams", "Table", "Stats", "Info", "Videos"), tabs(edit));
        assertEquals("Raid Cup", ((android.widget.TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void theAssignedScorerMayEdit() {
        seedTour(ADMIN, null);
        account("scorer1@gmail.com", TOUR);
        TournamentActivity_Kabaddi tour = openTour("scorer1@gmail.com", "secret1");
        assertEquals(View.VISIBLE, tour.findViewById(R.id.RL_scorer).getVisibility());
        click(tour, R.id.RL_scorer);
        EditActivity_Kabaddi edit = next(tour, EditActivity_Kabaddi.class);
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void othersMayNot() {
        seedTour(ADMIN, null);
        account("viewer@gmail.com", null);
        TournamentActivity_Kabaddi tour = openTour("viewer@gmail.com", "secret1");
        assertEquals(View.GONE, tour.findViewById(R.id.RL_scorer).getVisibility());
        // Started anyway (say by an old shortcut), the edit screen closes itself for a non-scorer.
        EditActivity_Kabaddi edit = org.robolectric.Robolectric.buildActivity(EditActivity_Kabaddi.class).setup().get();
        idle();
        assertTrue(edit.isFinishing());
    }
}
