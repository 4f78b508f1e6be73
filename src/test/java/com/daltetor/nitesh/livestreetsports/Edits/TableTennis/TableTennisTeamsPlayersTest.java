/*
 * Drives the Table Tennis edit screen through its Players and Teams tabs and the player and team
 * profile screens, then checks what each action wrote under Tournaments_Details. Names typed in
 * lower case are expected back with each word capitalised, and each added record is found again by
 * key, which scans a node for the child holding a given field value. The three tests cover a
 * league with groups, a knockout with No_of_Groups set to zero, and a group change that keeps the
 * team name.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

import java.util.Map;

/** Table Tennis: add a player and edit it (team, name, picture); add a team and edit it (name, a new squad player). */
public class TableTennisTeamsPlayersTest extends SportTourTest {

    /**
     * Returns the key of the first child of path whose field equals value, reading path as a map
     * of maps; with duplicate values, which key wins depends on the map's iteration order. A child
     * lacking the field never matches, and no match at all fails the test with an AssertionError
     * naming the value and the path.
     */
    static String key(String path, String field, String value) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) val(path)).entrySet()) {
            if (value.equals(((Map<?, ?>) e.getValue()).get(field))) return (String) e.getKey();
        }
        throw new AssertionError("no " + value + " under " + path);
    }

    @Test
    public void playersAndTeamsAreAddedAndEdited() {
        seedFlat("tt4", "Spin Open", "Table Tennis", "League Tournament");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        String td = "Tournaments_Details/tt4";

        View players = tab(edit, "Players").getView();
        press(players, R.id.btn_addPlayer);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("meera");
        ((EditText) dialog().findViewById(R.id.edit_number)).setText("5");
        press(dialog(), R.id.button);
        // The toast already shows the typed "meera" saved as "Meera".
        assertEquals("'Meera' added successfully.", lastToast());
        String pid = key(td + "/Players", "playername", "Meera");
        // A player added from the Players tab without a team is stored with teamId "-".
        assertEquals("-", val(td + "/Players/" + pid + "/teamId"));
        RecyclerView plist = players.findViewById(R.id.recycler_playerlist);
        waitFor(() -> rows(plist).toString().contains("Meera"));
        clickInRow(plist, "Meera", R.id.RL);
        EditPlayerProfileActivity_TT player = next(edit, EditPlayerProfileActivity_TT.class);
        type(player, R.id.editext_name, "meera s");
        ((Spinner) player.findViewById(R.id.spinner_team)).setSelection(1);   // Falcons
        // Spinner position 1 is expected to be the seeded Falcons team, whose key is tA, as the
        // assert after the update checks.
        click(player, R.id.button_updategroup);
        assertEquals("Updated Successfully!", lastToast());
        assertEquals("Meera S", val(td + "/Players/" + pid + "/playername"));
        assertEquals("tA", val(td + "/Players/" + pid + "/teamId"));
        pickPicture(player, player.findViewById(R.id.fab_gallery));
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        // The uploaded picture's stored name begins with the player key, and the file is then
        // expected to answer HTTP 200 at plyFolder plus that name.
        String img = (String) val(td + "/Players/" + pid + "/imgpath");
        assertTrue(img, img.startsWith(pid));
        assertEquals(200, status(TournamentActivity_TT.plyFolder + img));
        // Finishing the profile brings the test back to the edit screen before the Teams tab is
        // used.
        player.finish();
        idle();

        View teams = tab(edit, "Teams").getView();
        press(teams, R.id.btn_addTeam);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("Kites");
        press(dialog(), R.id.button);
        assertEquals("'Kites' has been created successfully.", lastToast());
        // The new team's generated key is looked up by name so that the rename and the squad
        // player can be checked against it.
        String tm = key(td + "/Teams", "teamname", "Kites");
        RecyclerView tlist = teams.findViewById(R.id.recycler_teamslist);
        waitFor(() -> rows(tlist).toString().contains("Kites"));
        clickRow(tlist, "Kites");
        EditTeamProfileActivity_TT team = next(edit, EditTeamProfileActivity_TT.class);
        // The edit menu item opens the rename dialog that the next lines fill in.
        shadowOf(team).clickMenuItem(R.id.edit);
        idle();
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("red kites");
        press(dialog(), R.id.button);
        assertEquals("Red Kites", val(td + "/Teams/" + tm + "/teamname"));

        press(team.getWindow().getDecorView(), R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("nikhil");
        press(dialog(), R.id.button);
        assertEquals("'Nikhil' added successfully.", lastToast());
        // A player added from a team's profile takes that team's key as teamId, unlike the "-"
        // given to a player added on the Players tab.
        assertEquals(tm, val(td + "/Players/" + key(td + "/Players", "playername", "Nikhil") + "/teamId"));

    }

    /** A knockout tournament may have no groups: players are still added (on the Players tab and from a team) and saved. */
    @Test
    public void playersOfATournamentWithoutGroups() {
        seedFlat("tt8", "Spin Cup", "Table Tennis", "Knockout Tournament");
        // No_of_Groups is written as the string "0"; the assertions below still expect new players
        // to land in Group A.
        db().child("Tournaments/tt8/No_of_Groups").setValue("0");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Cup", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        String td = "Tournaments_Details/tt8";

        View players = tab(edit, "Players").getView();
        press(players, R.id.btn_addPlayer);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("meera");
        press(dialog(), R.id.button);
        assertEquals("'Meera' added successfully.", lastToast());
        assertEquals("Group A", val(td + "/Players/" + key(td + "/Players", "playername", "Meera") + "/group"));
        RecyclerView plist = players.findViewById(R.id.recycler_playerlist);
        // Asha is a player the seeded data is expected to hold, under key p1, as the later asserts
        // show.
        waitFor(() -> rows(plist).toString().contains("Asha"));
        clickInRow(plist, "Asha", R.id.RL);
        EditPlayerProfileActivity_TT player = next(edit, EditPlayerProfileActivity_TT.class);
        type(player, R.id.editext_name, "asha k");
        click(player, R.id.button_updategroup);
        assertEquals("Updated Successfully!", lastToast());
        assertEquals("Asha K", val(td + "/Players/p1/playername"));
        // Renaming keeps the player's group at Group A.
        assertEquals("Group A", val(td + "/Players/p1/group"));
        player.finish();
        idle();

        RecyclerView tlist = tab(edit, "Teams").getView().findViewById(R.id.recycler_teamslist);
        waitFor(() -> rows(tlist).toString().contains("Falcons"));
        clickRow(tlist, "Falcons");
        EditTeamProfileActivity_TT team = next(edit, EditTeamProfileActivity_TT.class);
        // Adding a player from the team profile must also work when the tournament has no groups.
        press(team.getWindow().getDecorView(), R.id.btn_addPlayers);
        ((EditText) dialog().findViewById(R.id.editext_name)).setText("nikhil");
        press(dialog(), R.id.button);
        assertEquals("'Nikhil' added successfully.", lastToast());
    }

    /** A team saved under its own name with only another group gets that group. */
    @Test
    public void teamKeepsItsNameAndChangesGroup() {
        seedFlat("tt9", "Spin Open", "Table Tennis", "League Tournament");
        // Two groups make the group spinner offer Group B at position 1.
        db().child("Tournaments/tt9/No_of_Groups").setValue("2");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        click(tour, R.id.RL_scorer);
        EditActivity_TT edit = next(tour, EditActivity_TT.class);
        RecyclerView tlist = tab(edit, "Teams").getView().findViewById(R.id.recycler_teamslist);
        waitFor(() -> rows(tlist).toString().contains("Falcons"));
        clickRow(tlist, "Falcons");
        EditTeamProfileActivity_TT team = next(edit, EditTeamProfileActivity_TT.class);
        shadowOf(team).clickMenuItem(R.id.edit);
        idle();
        ((Spinner) dialog().findViewById(R.id.spinner_group)).setSelection(1);   // Group B
        // Only the group changes here; the name stays Falcons, and team key tA is expected to get
        // Group B.
        press(dialog(), R.id.button);
        // The team update toast ends in a lower-case "successfully.", unlike the player update's
        // "Updated Successfully!".
        assertEquals("Updated successfully.", lastToast());
        assertEquals("Group B", val("Tournaments_Details/tt9/Teams/tA/group"));
    }
}
