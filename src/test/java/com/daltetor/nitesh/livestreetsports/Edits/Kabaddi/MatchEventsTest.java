package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

/** Timeouts, a substitution, both out and a tie decided by 5-5 raids on the scoring screen. */
public class MatchEventsTest extends KabaddiEditTest {

    private static String undo(long n) {
        return "" + val("Tournaments_Details/" + TOUR + "/LiveMatches/" + EditMatchInningActivity.MatchId + "/undo_data/" + n);
    }

    private static long last() {
        return (Long) live().get("undoballs");
    }

    @Test
    public void timeoutSubstitutionBothOutAndATieDecidedBy55Raids() {
        seedTour(ADMIN, today());
        Map<String, Object> bench = new HashMap<>();
        bench.put("playername", "Lions 8");
        bench.put("imgpath", "not exist");
        bench.put("role", "Raider");
        bench.put("playingStatus", "no");
        bench.put("number", "8");
        db().child("Tournaments_Details/" + TOUR + "/Teams/" + TEAM_A + "/Players/a8").setValue(bench);
        EditMatchInningActivity inning = startMatch(openEdit());
        Li_EditMatchFragment f = scoring(inning);

        // a timeout for the Tigers: a zero-point entry whose last field is the shown text
        click(f.getView(), R.id.button_timeout);
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_teamB));
        idle();
        assertTrue(undo(last()), undo(last()).endsWith("`Time Out`0`0`-`0`0`-`-`0`TIME OUT !! (Tigers)"));

        // Lions 8 comes on for Lions 1: playing states swap and the entry says who for whom
        click(f.getView(), R.id.btn_substituteA);
        tapItem((ListView) dialog().findViewById(R.id.listviewA), 0);
        tapItem((ListView) dialog().findViewById(R.id.listviewB), 0);
        click(dialog(), R.id.btn_substitue);
        String players = "Tournaments_Details/" + TOUR + "/Teams/" + TEAM_A + "/Players/";
        assertEquals("no", val(players + "a1/playingStatus"));
        assertEquals("yes", val(players + "a8/playingStatus"));
        assertTrue(undo(last()), undo(last()).endsWith("`Substitution`0`0`-`0`0`-`-`0`" + TEAM_A + ",a1,a8"));

        // both out: a Lions raider and one Tiger who stepped out are both out, a point each
        click(raider(f, "A", 0), R.id.tv_bothOut);
        View d = dialog();
        ((RadioButton) d.findViewById(R.id.rb_selfout)).setChecked(true);    // choosing self out shows its counts and Save
        idle();
        ((EditText) d.findViewById(R.id.edit_def_selfout_raiderPoints)).setText("1");
        click(d, R.id.button_save);
        Map<?, ?> md = live();
        assertEquals(md.toString(), 1L, md.get("teamAscore"));
        assertEquals(md.toString(), 1L, md.get("teamBscore"));
        assertEquals(md.toString(), "6", md.get("teamA_pcount"));
        assertEquals(md.toString(), "6", md.get("teamB_pcount"));

        // level at the end: saving offers 5-5 raids, which start from 0-0
        click(f.getView(), R.id.button_2nd_half);       // saving comes in the second half: sides change, the Tigers are side A
        yes();
        click(f.getView(), R.id.button_saveMatch);
        d = dialog();
        ((RadioButton) d.findViewById(R.id.radio_superOver)).setChecked(true);
        click(d, R.id.button_save);
        assertTrue(undo(last()), undo(last()).endsWith("`5-5 Raids`0`0`-`0`0`-`-`0`5-5 Raids started|0|0|0|0|-"));
        assertEquals("Match Tied.", ((TextView) f.getView().findViewById(R.id.textview_tossbar)).getText().toString());

        // 5-5 raids count apart from the match score; after five raids a side the higher tie score wins the match
        raid(f, "A", 0, 2, false);
        assertTrue(undo(last()), undo(last()).endsWith("`5-5 Raids running|2|0|1|0|-"));
        assertEquals("2", ((com.robinhood.ticker.TickerView) f.getView().findViewById(R.id.tv_A_5_5Raid)).getText());
        View s = f.getView();
        assertTrue(s.findViewById(R.id.tv_A_5_5Raid).isShown() && s.findViewById(R.id.tv_raidCountsB).isShown());
        assertFalse(s.findViewById(R.id.view1_thirdraidA).isShown() || s.findViewById(R.id.edit_pcount_A).isShown());
        assertEquals(1L, live().get("teamAscore"));
        raid(f, "B", 0, 1, false);
        for (int i = 0; i < 4; i++) {
            raid(f, "A", 0, 2, false);
            raid(f, "B", 0, 1, false);
        }
        assertTrue(undo(last()), undo(last()).endsWith("`5-5 Raids running|10|5|5|5|" + TEAM_B));
        assertEquals("Save & Close Match", ((TextView) f.getView().findViewById(R.id.button_saveMatch)).getText().toString());
        assertFalse(s.findViewById(R.id.plus_btnA).isShown());     // manual points are closed with the 5-5 raids
        click(f.getView(), R.id.button_saveMatch);
        yes();
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/" + TOUR + "/CompletedMatches");
        Map<?, ?> cmd = (Map<?, ?>) ((Map<?, ?>) done.values().iterator().next()).get("match_details");
        assertEquals(cmd.toString(), TEAM_B, cmd.get("WinnerId"));
        assertEquals(cmd.toString(), 1L, cmd.get("teamAscore"));
    }
}
