/*
 * Plays whole matches on the live inning screen of a league tournament and checks both the views
 * and the stored data. Helpers at the end switch tabs of the inning activity: overs returns the
 * Overs tab's list, summary presses the Scorecard tab's summary button, charts asks the chart page
 * for a chart, and shown tests on-screen visibility. Panel output is read under the VMIX path, and
 * match data under the tournament's LiveMatches and CompletedMatches.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** Start a match on a paid day (2 overs of 4 balls), score both innings ball by ball, end each after an over, save it. */
public class CricketScoreTest extends CricketEditBase {

    @Test
    public void startScoreAndSave() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        // Two overs of four balls, with Lions, id -TeamA, batting first.
        EditMatchInningActivity_Cricket inn = startMatch(edit, 2, 4);
        DataSnapshot live = only(tourData("LiveMatches"));
        assertEquals("-TeamA", live.child("Bat_firstId").getValue());
        assertEquals("4", live.child("BallsPerOver").getValue());

        openers(inn, "L1", "L2", "T1");
        menu(inn, R.id.button_one, R.id.item_bat);
        menu(inn, R.id.button_four, R.id.item_boundry);
        // One by L1 gives L2 the strike, and L2's four keeps it.
        assertEquals("L2", text(inn, R.id.textview_striker));
        menu(inn, R.id.button_wide, R.id.item_wide);
        // 1 + 4 + 1 for the wide make 6 off two legal balls, the wide adding none.
        assertEquals("6/0 (0.2 ov)", score(inn, true));
        out(inn, "Bowled");
        // the out striker's row gives its place to Add striker
        assertFalse(shown(inn, R.id.layout_batsmen1));
        assertTrue(shown(inn, R.id.layout_AddBatsmen1));
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        assertTrue(shown(inn, R.id.layout_batsmen1));
        menu(inn, R.id.button_six, R.id.item_boundry);
        // The bowled and the six are balls three and four, finishing the over at 12/1.
        assertEquals("12/1 (1.0 ov)", score(inn, true));
        // after the over the bowler's row gives its place to Add bowler
        assertFalse(shown(inn, R.id.layoutBowler));
        assertFalse(shown(inn, R.id.tv_bowler));
        assertTrue(shown(inn, R.id.tv_addbowler));
        // Ending the inning after one of the two overs needs confirmation.
        click(inn, R.id.button_endIng);
        yes();
        assertEquals("Inning Completed.", lastToast());

        click(inn, R.id.button_saveInng);
        yes();
        openers(inn, "T1", "T2", "L1");
        // The no-ball adds 1 and no ball; the catch that follows needs a fielder, L2.
        menu(inn, R.id.button_Noball, R.id.item_no);
        out(inn, "Caught");
        pick("L2");
        click(inn, R.id.layout_AddBatsmen1);
        pick("T3");
        menu(inn, R.id.button_one, R.id.item_legbye);
        menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_dot);
        // No-ball 1, leg bye 1 and six make 8; catch, leg bye, six and dot are the four legal
        // balls.
        assertEquals("8/1 (1.0 ov)", score(inn, false));
        click(inn, R.id.button_endIng);
        yes();
        click(inn, R.id.button_saveInng);
        assertEquals("Match Saved Successfully", lastToast());

        DataSnapshot m = only(tourData("CompletedMatches"));
        assertEquals("-TeamA", m.child("WinnerId").getValue());
        // 12 against 8 gives -TeamA a 4-run win.
        assertEquals("won by 4 runs", m.child("Win_Margin").getValue());
        assertEquals("12", String.valueOf(m.child("InningsDetails/1st/Score").getValue()));
        assertEquals("8", String.valueOf(m.child("InningsDetails/2nd/Score").getValue()));
        // Saving moves the match from LiveMatches to CompletedMatches and opens it for editing.
        assertFalse(tourData("LiveMatches").exists());
        next(inn, EditCompletedMatchActivity_Cricket.class);
    }

    /**
     * Squads of three, so two wickets are all out. Lions lose L1 run out backing up (1 off 3 balls)
     * and L2 bowled in the second over; Tigers pass 2 with a four in their second over. The
     * last-out row and panel, the bowling figures of the summary, the overs list and the charts
     * follow both innings.
     */
    @Test
    public void lastOutOversSummaryAndCharts() {
        seedTour("League Tournament", today(), 4);
        // A squad limit of 3 makes two wickets all out.
        db().child("Tournaments").child(TOUR).child("Squad_limit").setValue("3");
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 2, 4);
        openers(inn, "L1", "L2", "T1");
        // L1 faces dot, one and dot, with L2's single between, ending on 1 off 3 balls; the over's
        // end puts L2 on strike.
        click(inn, R.id.button_dot);
        menu(inn, R.id.button_one, R.id.item_bat);
        menu(inn, R.id.button_one, R.id.item_bat);
        click(inn, R.id.button_dot);
        click(inn, R.id.tv_addbowler);
        pick("T2");
        // Run out backing up, chosen from the popup, puts the non-striker L1 out with T2's name in
        // the details.
        out(inn, "Run out");
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_backing));
        idle();
        assertEquals("run out  (T2)", text(inn, R.id.tv_outDetails));
        // Strike rate is runs over balls times 100: 1 / 3 × 100 = 33.33.
        assertEquals("1(3b 0x4 0x6) SR : 33.33", text(inn, R.id.tv_outScore));
        // The last-out button writes the shown details and strike rate to the outbatsmen panel
        // node.
        click(inn, R.id.btn_vmix_lastOut);
        DataSnapshot lastOut = snap(db().child(VMIX).child("outbatsmen"));
        assertEquals("run out  (T2)", lastOut.child("outdetails1").getValue());
        assertEquals("33.33", lastOut.child("sr").getValue());

        click(inn, R.id.layout_AddBatsmen2);
        pick("L3");
        // L2's bowled is the second wicket, all out with a squad of three.
        out(inn, "Bowled");
        assertEquals(2, overs(inn).getAdapter().getCount());
        summary(inn);
        DataSnapshot sum = snap(db().child(VMIX).child("matchsummary"));
        // Runs and wickets pair up by position: one bowler has 0 runs and 1 wicket, the other 2
        // runs and none, and the run out counts for neither.
        assertEquals("0`2", sum.child("FI_Bowler_runs_arr").getValue());
        assertEquals("1`0", sum.child("FI_Bowler_wickets_arr").getValue());
        // Each chart's over list covers the two overs bowled.
        assertEquals("1`2", charts(inn, "Manhattan").child("over_arr").getValue());
        assertEquals("1`2", charts(inn, "Worm").child("over_arr").getValue());
        assertEquals("1`2", charts(inn, "RunRate").child("over_arr").getValue());

        click(inn, R.id.button_saveInng);
        yes();
        openers(inn, "T1", "T2", "L1");
        // Four dots finish the chase's first over before L2 is picked to bowl.
        for (int i = 0; i < 4; i++) click(inn, R.id.button_dot);
        click(inn, R.id.tv_addbowler);
        pick("L2");
        menu(inn, R.id.button_four, R.id.item_boundry);
        android.widget.ListView overs = overs(inn);
        assertEquals(2, overs.getAdapter().getCount());
        // Row 1 is the second over: 0 runs in the first innings and 4 in the second.
        assertEquals("0 runs", ((TextView) overs.getChildAt(1).findViewById(R.id.FI_tv_runs)).getText().toString());
        assertEquals("4 runs", ((TextView) overs.getChildAt(1).findViewById(R.id.SI_tv_runs)).getText().toString());
        summary(inn);
        sum = snap(db().child(VMIX).child("matchsummary"));
        assertEquals("0`2", sum.child("FI_Bowler_runs_arr").getValue());
        // L1's maiden and L2's four give "0`4", with no wicket for either.
        assertEquals("0`4", sum.child("SI_Bowler_runs_arr").getValue());
        assertEquals("0`0", sum.child("SI_Bowler_wickets_arr").getValue());
    }

    /** L1 retires from the striker's menu before any out sheet was opened; L3 is then run out, saved with the runs field left empty. */
    @Test
    public void retireFromMenuAndRunOutWithEmptyRuns() {
        seedTour("League Tournament", today(), 4);
        EditMatchInningActivity_Cricket inn = startMatch(openEdit(), 2, 4);
        openers(inn, "L1", "L2", "T1");
        // Retired, chosen from the striker's menu, frees the striker's place without the out
        // sheet.
        menu(inn, R.id.changeBatsmen1_button, R.id.item_retired);
        assertTrue(shown(inn, R.id.layout_AddBatsmen1));
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        out(inn, "Run out");
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_runout));
        idle();
        android.view.View d = dialog().getWindow().getDecorView();
        // Tapping the first batsman's row marks the striker, L3, as run out.
        tap(d.findViewById(R.id.RL_batsmen1));
        tap(d.findViewById(R.id.button_save));
        idle();
        // With the runs field empty the run out still counts one ball and one wicket, and no runs.
        assertEquals("0/1 (0.1 ov)", score(inn, true));
    }

    /**
     * Panel output for cricket, under the signed-in user's vmix node.
     */
    private static final String VMIX = "Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket";

    private static android.widget.ListView overs(android.app.Activity inn) {
        // The list lives in the Overs tab, so the tab is opened before it is looked up.
        tab(inn, "Overs");
        return top(inn, R.id.overslistview);
    }

    /** The match summary button of the Scorecard tab. */
    private static void summary(android.app.Activity inn) {
        tap(tab(inn, "Scorecard").getView().findViewById(R.id.btn_matchSummary));
        idle();
    }

    /** The chart tab's page asks for a chart through its chartBtn bridge; returns what the chart panel then holds. */
    private static DataSnapshot charts(android.app.Activity inn, String chart) {
        ((com.google.android.material.tabs.TabLayout) top(inn, R.id.tablayout)).getTabAt(3).select();
        idle();
        // Tab 3 holds a WebView whose page calls the registered chartBtn interface; the test calls
        // the same performClick(String) on it by reflection and turns any reflection failure into
        // a test failure.
        Object bridge = org.robolectric.Shadows.shadowOf((android.webkit.WebView) top(inn, R.id.webview)).getJavascriptInterface("chartBtn");
        try {
            java.lang.reflect.Method click = bridge.getClass().getMethod("performClick", String.class);
            // getMethod finds the public method, but the call still needs setAccessible when the
            // bridge class itself is not public.
            click.setAccessible(true);
            click.invoke(bridge, chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        // The chart request writes that chart's data under the charts panel node, read here.
        return snap(db().child(VMIX).child("charts"));
    }

    /** Whether the view is on the screen: it and all its containers visible. */
    private static boolean shown(android.app.Activity a, int id) {
        return top(a, id).isShown();
    }
}
