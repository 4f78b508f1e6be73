/*
 * Walks one new Volleyball team through EditTeamProfileActivity_Volley: rename, logo upload, squad
 * player add, player edit and delete, and team delete, checking the tournament node and the logo
 * file after each step. Volleyball keeps team fields under a TeamDetails child, which teamId reads
 * when it looks up a team's generated key by name.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;

import org.junit.Test;

import java.util.Map;

/** Volleyball: add a team, then in EditTeamProfileActivity_Volley rename it, give it a logo, add a player, edit and delete the player, delete the team. */
public class VolleyballTeamsTest extends SportTourTest {

    /**
     * Scans the teams of vb3, the tournament the test seeds, and returns the key of the first team
     * whose TeamDetails teamname matches. A team without TeamDetails makes the lookup throw, and
     * no match fails the test.
     */
    static String teamId(String name) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) val("Tournaments_Details/vb3/Teams")).entrySet()) {
            if (name.equals(((Map<?, ?>) ((Map<?, ?>) e.getValue()).get("TeamDetails")).get("teamname"))) return (String) e.getKey();
        }
        throw new AssertionError("no team " + name);
    }

    @Test
    public void teamEditorAddsEditsAndDeletes() {
        seedVolley("vb3", "Spike League", "League Tournament");
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        View teams = tab(edit, "Teams").getView();
        press(teams, R.id.btn_addTeam);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("Eagles");
        press(dialog(), R.id.button);
        assertEquals("'Eagles' has been created successfully.", lastToast());
        String tm = teamId("Eagles");
        RecyclerView list = teams.findViewById(R.id.recycler_teamslist);
        waitFor(() -> rows(list).toString().contains("Eagles"));
        clickRow(list, "Eagles");
        EditTeamProfileActivity_Volley team = next(edit, EditTeamProfileActivity_Volley.class);
        String node = "Tournaments_Details/vb3/Teams/" + tm;

        shadowOf(team).clickMenuItem(R.id.edit);
        idle();
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("eagles united");
        press(dialog(), R.id.button);
        assertEquals("Updated successfully.", lastToast());
        // The lower-case input is stored with each word capitalised.
        assertEquals("Eagles United", val(node + "/TeamDetails/teamname"));

        pickPicture(team, team.findViewById(R.id.fab_gallery));
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        String logo = (String) val(node + "/TeamDetails/logopath");
        // The logo file name starts with the team key and ends in .png, and is expected to be
        // reachable at tmFolder plus that name.
        assertTrue(logo, logo.startsWith(tm) && logo.endsWith(".png"));
        assertEquals(200, status(TournamentActivity_Volleyball.tmFolder + logo));

        press(team.getWindow().getDecorView(), R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("ravi kumar");
        ((EditText) dialog().findViewById(R.id.edit_number)).setText("9");
        press(dialog(), R.id.button);
        assertEquals("'Ravi Kumar' added successfully.", lastToast());
        Map<?, ?> players = (Map<?, ?>) val(node + "/Players");
        // The team is new, so the player just added is its only child and the first key is that
        // player's key.
        String pid = (String) players.keySet().iterator().next();
        // A player added from the squad is stored with playingStatus "yes".
        assertEquals("yes", ((Map<?, ?>) players.get(pid)).get("playingStatus"));
        RecyclerView squad = team.findViewById(R.id.recycler_playerlist);
        assertTrue(rows(squad).toString(), rows(squad).toString().contains("Ravi Kumar"));

        // LL_edit inside the player's row opens the player profile screen.
        clickInRow(squad, "Ravi Kumar", R.id.LL_edit);
        EditPlayerProfileActivity_Volley player = next(team, EditPlayerProfileActivity_Volley.class);
        type(player, R.id.editext_name, "ravi k");
        click(player, R.id.button_updategroup);
        assertEquals("Updated Successfully!", lastToast());
        assertEquals("Ravi K", val(node + "/Players/" + pid + "/playername"));
        click(player, R.id.LL_delete);
        // Deleting needs the confirm dialog's positive button.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Player deleted successfully", lastToast());
        assertNull(val(node + "/Players/" + pid));

        shadowOf(team).clickMenuItem(R.id.delete);
        idle();
        button(DialogInterface.BUTTON_POSITIVE);
        // Deleting the team closes its profile and removes its node and, as the 404 below shows,
        // its logo file.
        assertTrue(team.isFinishing());
        assertNull(val(node));
        assertEquals(404, status(TournamentActivity_Volleyball.tmFolder + logo));
    }
}
