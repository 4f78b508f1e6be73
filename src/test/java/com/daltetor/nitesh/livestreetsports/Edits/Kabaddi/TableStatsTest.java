/*
 * Opens the edit side's Table and Stats tabs on a tournament with one seeded completed match and
 * pushes each panel to the user's vmix Kabaddi node. The points table is checked as
 * backtick-joined arrays with one entry per team, in the same order as the names, and the stats
 * panel as names and total points in matching order. Each push also sets cur_panel, which names
 * the panel shown.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

/** The edit side's points table and stats, computed from the completed matches, and what they push to the overlay. */
public class TableStatsTest extends KabaddiEditTest {

    @Test
    public void pointsTableAndStatsGoToTheOverlay() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        EditActivity_Kabaddi edit = openEdit();
        String vmix = "Users/" + MainActivity.mCurrent_user_id + "/vmix/Kabaddi";

        ListView table = tab(edit, "Table").getView().findViewById(R.id.listview);
        View header = table.getChildAt(0);
        assertEquals("Group A", ((android.widget.TextView) header.findViewById(R.id.tv_group)).getText().toString());
        click(header, R.id.btn_pointstable);
        Map<?, ?> pt = (Map<?, ?>) val(vmix + "/pointsTable");
        // The one completed match gives each team one game played: Lions 1 win and 0 losses,
        // Tigers 0 wins and 1 loss.
        assertEquals(pt.toString(), "Lions`Tigers", pt.get("pt_teams_arr"));
        assertEquals("1`1", pt.get("pt_matches_arr"));
        assertEquals("1`0", pt.get("pt_wins_arr"));
        assertEquals("0`1", pt.get("pt_loss_arr"));
        assertEquals("pointsTable", val(vmix + "/cur_panel"));

        View stats = tab(edit, "Stats").getView();
        idle();
        click(stats, R.id.btn_showStats);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The stats button opens a popup menu, and choosing the stats-centre item pushes the Total
        // Points list, here Lions 1 with 2 and Lions 4 with 1.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item_statscenter));
        idle();
        Map<?, ?> st = (Map<?, ?>) val(vmix + "/stats");
        assertEquals(st.toString(), "Total Points", st.get("statsHeader"));
        assertEquals("Lions 1`Lions 4", st.get("names_arr"));
        assertEquals("2`1", st.get("points_arr"));
        assertEquals("stats_center", val(vmix + "/cur_panel"));
    }
}
