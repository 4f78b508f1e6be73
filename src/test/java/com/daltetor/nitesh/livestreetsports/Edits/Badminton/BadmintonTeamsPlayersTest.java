/*
 * Checks that the Badminton edit screens add and change players and teams, and what they write
 * under Tournaments_Details. Each test seeds a tournament, opens its edit screen as the admin,
 * drives the add dialogs and profile screens, then reads fields back. key recovers the generated
 * key of a newly added record from one of its field values, so later paths can be built from it.
 * The tests cover a seeded league, a knockout with No_of_Groups "0", and a two-group league where
 * a team changes group.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Map;

/** Badminton: add a player and edit it (team, name, picture); add a team and edit it (name, logo, a new squad player). */
public class BadmintonTeamsPlayersTest extends SportTourTest {

    /**
     * Scans the children at path and returns the key of a child whose field equals value; if
     * several match, iteration order of the map decides which one. Each child must itself be a
     * map, or the cast fails. No match throws an AssertionError naming value and path, failing the
     * test.
     */
    static String key(String path, String field, String value) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) val(path)).entrySet()) {
            if (value.equals(((Map<?, ?>) e.getValue()).get(field))) return (String) e.getKey();
        }
        throw new AssertionError("no " + value + " under " + path);
    }

    @Test
    public void playersAndTeamsAreAddedAndEdited() {
        seedFlat("bd4", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        String td = "Tournaments_Details/bd4";

        View players = tab(edit, "Players").getView();
        press(players, R.id.btn_addPlayer);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("meera");
        ((EditText) dialog().findViewById(R.id.edit_number)).setText("5");
        // Submits the add-player dialog.
        press(dialog(), R.id.button);
        // The name is typed as "meera" but confirmed as "Meera", so adding capitalises it.
        assertEquals("'Meera' added successfully.", lastToast());
        String pid = key(td + "/Players", "playername", "Meera");
        // A player added from the Players tab gets teamId "-", meaning no team.
        assertEquals("-", val(td + "/Players/" + pid + "/teamId"));
        RecyclerView plist = players.findViewById(R.id.recycler_playerlist);
        // The list fills asynchronously; clicking before the row appears would miss it.
        waitFor(() -> rows(plist).toString().contains("Meera"));
        // Opens the profile through the RL view inside the row, not the row itself.
        clickInRow(plist, "Meera", R.id.RL);
        EditPlayerProfileActivity_Badminton player = next(edit, EditPlayerProfileActivity_Badminton.class);
        type(player, R.id.editext_name, "meera s");
        ((Spinner) player.findViewById(R.id.spinner_team)).setSelection(1);   // Falcons
        click(player, R.id.button_updategroup);
        assertEquals("Updated Successfully!", lastToast());
        // "meera s" becomes "Meera S": each word is capitalised on update too.
        assertEquals("Meera S", val(td + "/Players/" + pid + "/playername"));
        // Falcons is stored under key tA, as the later tests also assert.
        assertEquals("tA", val(td + "/Players/" + pid + "/teamId"));
        pickPicture(player, player.findViewById(R.id.fab_gallery));
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        String img = (String) val(td + "/Players/" + pid + "/imgpath");
        // The stored picture name starts with the player's key.
        assertTrue(img, img.startsWith(pid));
        // the picture is stored where the Badminton screens load it from
        assertEquals(200, status(TournamentActivity_Badminton.plyFolder + img));
        // Closing the profile and idling brings the edit screen back before its Teams tab is used.
        player.finish();
        idle();

        View teams = tab(edit, "Teams").getView();
        press(teams, R.id.btn_addTeam);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("Kites");
        press(dialog(), R.id.button);
        // Teams confirm with a different wording than players.
        assertEquals("'Kites' has been created successfully.", lastToast());
        String tm = key(td + "/Teams", "teamname", "Kites");
        RecyclerView tlist = teams.findViewById(R.id.recycler_teamslist);
        waitFor(() -> rows(tlist).toString().contains("Kites"));
        clickRow(tlist, "Kites");
        EditTeamProfileActivity_Badminton team = next(edit, EditTeamProfileActivity_Badminton.class);
        // Renaming goes through the options menu item edit, which opens the dialog filled below.
        shadowOf(team).clickMenuItem(R.id.edit);
        idle();
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("red kites");
        press(dialog(), R.id.button);
        // "red kites" is stored capitalised as "Red Kites".
        assertEquals("Red Kites", val(td + "/Teams/" + tm + "/teamname"));

        // Unlike the Players tab, a player added from a team's screen takes that team's key as
        // teamId, as the assertion after the dialog checks.
        press(team.getWindow().getDecorView(), R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("nikhil");
        press(dialog(), R.id.button);
        assertEquals("'Nikhil' added successfully.", lastToast());
        assertEquals(tm, val(td + "/Players/" + key(td + "/Players", "playername", "Nikhil") + "/teamId"));

        pickPicture(team, team.findViewById(R.id.fab_gallery));
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        String logo = (String) val(td + "/Teams/" + tm + "/logopath");
        // Team logos are checked under tmFolder, not tourFolder or plyFolder.
        assertEquals(200, status(TournamentActivity_Badminton.tmFolder + logo));
    }

    @Test
    public void knockoutWithoutGroupsAddsAndUpdatesPlayers() {
        seedFlat("bd11", "Shuttle Cup", "Badminton", "Knockout Tournament");
        // Set before the screens open, so they load a knockout with no groups.
        db().child("Tournaments/bd11/No_of_Groups").setValue("0");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        String td = "Tournaments_Details/bd11";

        View players = tab(edit, "Players").getView();
        press(players, R.id.btn_addPlayer);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("meera");
        press(dialog(), R.id.button);
        assertEquals("'Meera' added successfully.", lastToast());
        String pid = key(td + "/Players", "playername", "Meera");
        RecyclerView plist = players.findViewById(R.id.recycler_playerlist);
        waitFor(() -> rows(plist).toString().contains("Meera"));
        clickInRow(plist, "Meera", R.id.RL);
        EditPlayerProfileActivity_Badminton player = next(edit, EditPlayerProfileActivity_Badminton.class);
        type(player, R.id.editext_name, "meera s");
        // Only the name changes here; no team is picked.
        click(player, R.id.button_updategroup);
        assertEquals("Updated Successfully!", lastToast());
        assertEquals("Meera S", val(td + "/Players/" + pid + "/playername"));
        player.finish();
        idle();

        // Falcons comes from the seeded data.
        clickRow(tab(edit, "Teams").getView().findViewById(R.id.recycler_teamslist), "Falcons");
        EditTeamProfileActivity_Badminton team = next(edit, EditTeamProfileActivity_Badminton.class);
        press(team.getWindow().getDecorView(), R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("nikhil");
        press(dialog(), R.id.button);
        assertEquals("'Nikhil' added successfully.", lastToast());
        assertEquals("tA", val(td + "/Players/" + key(td + "/Players", "playername", "Nikhil") + "/teamId"));
    }

    @Test
    public void teamMovesToAnotherGroupUnderItsOwnName() {
        seedFlat("bd12", "Shuttle Cup", "Badminton", "League Tournament");
        // Two groups give the edit dialog's group spinner a second entry to select.
        db().child("Tournaments/bd12/No_of_Groups").setValue("2");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);

        clickRow(tab(edit, "Teams").getView().findViewById(R.id.recycler_teamslist), "Falcons");
        EditTeamProfileActivity_Badminton team = next(edit, EditTeamProfileActivity_Badminton.class);
        shadowOf(team).clickMenuItem(R.id.edit);
        idle();
        ((Spinner) dialog().findViewById(R.id.spinner_group)).setSelection(1);   // Group B
        // Submits the edited team with its new group.
        press(dialog(), R.id.button);
        assertEquals("Updated successfully.", lastToast());
        assertEquals("Group B", val("Tournaments_Details/bd12/Teams/tA/group"));
        // Moving group keeps the team's name and key.
        assertEquals("Falcons", val("Tournaments_Details/bd12/Teams/tA/teamname"));
    }
}
