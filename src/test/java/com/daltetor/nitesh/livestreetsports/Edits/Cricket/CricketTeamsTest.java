/*
 * Robolectric tests of team management on the cricket edit screen, each checked in the
 * tournament's database node. One test creates a team, adds a player, makes him captain, renames
 * and deletes him, then deletes the team. The other copies one team from an older tournament.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** Add a team, add a player, make him captain, edit and delete him, then delete the team. */
public class CricketTeamsTest extends CricketEditBase {

    @Test
    public void teamsAndPlayers() {
        seedTour("Knockout", today(), 1);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Teams");
        click(edit, R.id.btn_addTeam);
        View d = dialog().getWindow().getDecorView();
        assertTrue(d.findViewById(R.id.editext_shortname).isShown());
        assertFalse(d.findViewById(R.id.spinner_group).isShown());     // groups only in a league
        ((android.widget.EditText) d.findViewById(R.id.editext_name)).setText("panthers");
        tap(d.findViewById(R.id.button));
        idle();
        // The name typed in lower case is stored and echoed in title case; for this name the short
        // name is its first four letters upper-cased, PANT.
        assertEquals("'Panthers' has been created successfully.", lastToast());
        String teamId = null;
        // Team keys are generated, so the new team is found by its stored name.
        for (DataSnapshot t : tourData("Teams").getChildren()) {
            if ("Panthers".equals(t.child("TeamDetails/teamname").getValue())) teamId = t.getKey();
        }
        assertEquals("PANT", tourData("Teams").child(teamId).child("TeamDetails/shortName").getValue());

        pickRow(edit, R.id.recycler_teamslist, "Panthers");
        EditTeamProfieActivity_Cricket team = next(edit, EditTeamProfieActivity_Cricket.class);
        click(team, R.id.btn_addPlayers);
        d = dialog().getWindow().getDecorView();
        assertFalse(d.findViewById(R.id.edit_number).isShown());       // cricket players have no shirt number here
        ((android.widget.EditText) d.findViewById(R.id.editext_name)).setText("ravi kumar");
        ((Spinner) d.findViewById(R.id.spinner_role)).setSelection(3);
        tap(d.findViewById(R.id.button));
        idle();
        assertEquals("'Ravi Kumar' added successfully.", lastToast());
        DataSnapshot p = only(tourData("Teams").child(teamId).child("Players"));
        assertEquals("Wicket-Keeper", p.child("role").getValue());
        assertEquals("yes", p.child("playingStatus").getValue());

        Spinner cap = team.findViewById(R.id.spinner_captain);
        for (int i = 0; i < cap.getCount(); i++) if ("Ravi Kumar".equals(cap.getItemAtPosition(i))) cap.setSelection(i);
        click(team, R.id.tv_update_keepr_cap);
        // The captain is stored as the player's key, not his name.
        assertEquals(p.getKey(), tourData("Teams").child(teamId).child("TeamDetails/captain").getValue());

        tap(row(team, R.id.recycler_playerlist, "Ravi Kumar").findViewById(R.id.LL_edit));
        EditPlayerProfieActivity_Cricket player = next(team, EditPlayerProfieActivity_Cricket.class);
        type(player, R.id.editext_name, "ravi k");
        click(player, R.id.button_updategroup);
        assertEquals("Ravi K", tourData("Teams").child(teamId).child("Players").child(p.getKey()).child("playername").getValue());
        click(player, R.id.LL_delete);
        yes();
        // Deleting the only player removes the whole Players node.
        assertFalse(tourData("Teams").child(teamId).child("Players").exists());

        // Team deletion is an options menu item on the profile screen, and yes() must accept its
        // confirmation.
        shadowOf(team).clickMenuItem(R.id.delete);
        idle();
        yes();
        assertFalse(tourData("Teams").child(teamId).exists());
    }

    @Test
    public void importTeamsFromAnotherTournament() {
        tour("-CricTour0", "Old Cup", "Knockout", today());
        // The source tournament holds two teams of two players each.
        team("-CricTour0", "-TeamE", "Eagles", "E", 2);
        team("-CricTour0", "-TeamF", "Falcons", "F", 2);
        seedTour("Knockout", today(), 1);
        EditActivity_Cricket edit = openEdit();
        tab(edit, "Teams");
        click(edit, R.id.btn_importTeam);
        pick("Old Cup");
        ImportTeamsActivity imp = next(edit, ImportTeamsActivity.class);
        pickRow(imp, R.id.recycler_teamslist, "Eagles");
        click(imp, R.id.btnImport);
        // The imported team keeps its key and brings both its players, while the team not picked
        // is not copied.
        DataSnapshot e = tourData("Teams").child("-TeamE");
        assertEquals("Eagles", e.child("TeamDetails/teamname").getValue());
        assertEquals(2, e.child("Players").getChildrenCount());
        assertFalse(tourData("Teams").child("-TeamF").exists());
    }
}
