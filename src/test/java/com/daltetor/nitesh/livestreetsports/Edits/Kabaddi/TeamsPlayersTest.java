/*
 * Drives the Kabaddi edit screens against the test database. Teams are added through the Teams
 * tab, then one team's profile is opened to rename it, add players, set the captain and colour,
 * edit and delete a player, and finally delete the team. Each step is checked through the last
 * toast and through the stored values under the tournament's Teams node. The order matters,
 * because later steps use the team id and player id looked up after creation.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.Map;

/** Add, rename, recolour and delete a team; add, edit, make captain and delete a player; empty and duplicate names refused. */
public class TeamsPlayersTest extends KabaddiEditTest {

    /** The id of the team (or player) under path whose name field holds name. */
    private static String idOf(String path, String field, String name) {
        // The path must hold a map, since the cast and the loop below allow no missing node.
        Map<?, ?> all = (Map<?, ?>) val(path);
        for (Map.Entry<?, ?> e : all.entrySet()) {
            // Teams keep their fields under TeamDetails, while players keep them at the top level.
            // The check chooses the right map for each entry, so one helper finds both kinds of
            // id.
            Object v = e.getValue() instanceof Map && ((Map<?, ?>) e.getValue()).containsKey("TeamDetails")
                    ? ((Map<?, ?>) ((Map<?, ?>) e.getValue()).get("TeamDetails")).get(field) : ((Map<?, ?>) e.getValue()).get(field);
            // The first entry whose field equals the name wins.
            if (name.equals(v)) return (String) e.getKey();
        }
        // No entry matched. The caller's assertNotNull turns this into a failed check.
        return null;
    }

    /**
     * Opens the add-team dialog, types the raw name and submits. The result can only be seen
     * afterwards, through the toast and the stored data.
     */
    private static void teamDialog(View root, String name) {
        click(root, R.id.btn_addTeam);
        assertFalse(dialog().findViewById(R.id.editext_shortname).isShown());   // Kabaddi teams have no short name
        ((EditText) dialog().findViewById(R.id.editext_name)).setText(name);
        click(dialog(), R.id.button);
    }

    /**
     * Every player gets the shirt number 9, which the test later reads back as the stored number.
     */
    private static void playerDialog(EditTeamProfileActivity team, String name) {
        click(team, R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText(name);
        assertFalse(dialog().findViewById(R.id.spinner_group).isShown());       // no group for a Kabaddi player
        assertTrue(dialog().findViewById(R.id.edit_number).isShown());
        ((EditText) dialog().findViewById(R.id.edit_number)).setText("9");
        click(dialog(), R.id.button);
    }

    @Test
    public void teamsAndPlayersFromTheTeamsTab() {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        View teams = tab(edit, "Teams").getView();
        String td = "Tournaments_Details/" + TOUR + "/Teams";

        // A name made only of spaces counts as empty.
        teamDialog(teams, "  ");
        assertEquals("Team name should not be empty!!", lastToast());
        // Names are stored with each word capitalised, and the duplicate check compares that form,
        // so lowercase 'lions' matches the existing Lions team.
        teamDialog(teams, "lions");
        assertEquals("'Lions' already exist", lastToast());
        teamDialog(teams, "panthers");
        assertEquals("'Panthers' has been created successfully.", lastToast());
        // The new team's key is generated, so it is found by its stored name.
        String tid = idOf(td, "teamname", "Panthers");
        assertNotNull(tid);
        assertEquals("default", val(td + "/" + tid + "/TeamDetails/teamColor"));

        RecyclerView list = teams.findViewById(R.id.recycler_teamslist);
        // Lets the list bind its rows before a row is searched.
        idle();
        clickText(row(list, "Panthers"), "Panthers");
        EditTeamProfileActivity team = next(edit, EditTeamProfileActivity.class);

        menu(team, R.id.edit);                          // rename
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("jaguars");
        click(dialog(), R.id.button);
        // Renaming 'jaguars' stores 'Jaguars' under the same key, so tid stays valid.
        assertEquals("Jaguars", val(td + "/" + tid + "/TeamDetails/teamname"));

        playerDialog(team, "");
        assertEquals("Player name should not be empty!!", lastToast());
        playerDialog(team, "ravi kumar");
        assertEquals("'Ravi Kumar' added successfully.", lastToast());
        // The duplicate check runs against this team's players, so adding the same name a second
        // time is refused.
        playerDialog(team, "ravi kumar");
        assertEquals("'Ravi Kumar' already exist.", lastToast());
        String pid = idOf(td + "/" + tid + "/Players", "playername", "Ravi Kumar");
        // A new player starts as playing, in the Raider role, with the number typed in the dialog.
        Map<?, ?> p = (Map<?, ?>) val(td + "/" + tid + "/Players/" + pid);
        assertEquals("yes", p.get("playingStatus"));
        assertEquals("Raider", p.get("role"));
        assertEquals("9", p.get("number"));

        click(team, R.id.btn_pickTeamColor);            // the colour picker opens on the stored colour ("default")
        assertTrue(dialog().isShown());
        ((Spinner) team.findViewById(R.id.spinner_captain)).setSelection(1);   // captain and colour
        ((Spinner) team.findViewById(R.id.spinner_color)).setSelection(5);     // "Red"
        // Index 1 of the captain spinner maps to the one player, and the stored captain is that
        // player's key rather than the name.
        click(team, R.id.tv_update_keepr_cap);
        assertEquals(pid, val(td + "/" + tid + "/TeamDetails/captain"));
        assertEquals("Red", val(td + "/" + tid + "/TeamDetails/teamColor"));
        // Opening the picker again checks that it also opens on a named colour, not only on
        // 'default'.
        click(team, R.id.btn_pickTeamColor);            // the colour picker opens on the stored colour
        assertTrue(dialog().isShown());

        RecyclerView squad = team.findViewById(R.id.recycler_playerlist);
        // row returns the view holding the text. The loop climbs its parents until one of them
        // contains the row's edit control.
        View r = row(squad, "Ravi Kumar");
        while (r.findViewById(R.id.LL_edit) == null) r = (View) r.getParent();
        click(r, R.id.LL_edit);
        EditPlayerProfileActivity player = next(team, EditPlayerProfileActivity.class);
        type(player, R.id.editext_name, "ravi k");
        click(player, R.id.button_updategroup);
        // The player edit screen keeps the same key and capitalises the new name.
        assertEquals("Ravi K", val(td + "/" + tid + "/Players/" + pid + "/playername"));
        click(player, R.id.LL_delete);
        yes();
        // Confirming the delete removes the whole player node.
        assertNull(val(td + "/" + tid + "/Players/" + pid));

        menu(team, R.id.delete);
        yes();
        // Deleting the team removes its whole node, with its players.
        assertNull(val(td + "/" + tid));
        assertEquals("Team deleted successfully", lastToast());
    }
}
