/*
 * Robolectric tests that finish a short Lions v Tigers match on the cricket edit screen. They then
 * read the Table, Stats and Awards tabs, the prediction dialog and the records pages, both as
 * rendered text and as the values written under the overlay node of the database. Each test seeds
 * the tournament, opens EditActivity_Cricket, starts and plays a match, finishes the inning
 * activity and calls idle() before reading anything. The load helper swaps the process-wide
 * default uncaught exception handler and restores the old one in a finally block, so a failed load
 * does not leave its handler in place for later tests.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** After a match, the points table (net run rate, prediction), the batting records and the rankings on the edit side, and what they push to the overlay. */
public class CricketTablesTest extends CricketEditBase {

    /**
     * Selects every position whose item equals the given text, so with duplicates the last one
     * wins; an absent item leaves the selection unchanged without failing, and only the later
     * assertions show it.
     */
    private static void choose(android.widget.Spinner s, String item) {
        for (int i = 0; i < s.getCount(); i++) if (item.equals(s.getItemAtPosition(i))) s.setSelection(i);
    }

    /**
     * Fires the listener of the latest PopupMenu with the given item directly; the first idle()
     * lets the popup be built before it is fetched, and the second lets the item's handler run
     * before the caller reads results.
     */
    private static void menuOf(View button, int item) {
        tap(button);
        idle();
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(item));
        idle();
    }

    @Test
    public void pointsTableStatsAndRankingsGoToOverlay() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        View table = tab(edit, "Table").getView();
        // subList(3, 19) skips three leading texts and takes the eight headers plus the Lions row.
        // NRR 4.000 is Lions' 12 runs in one over less Tigers' 8 in one over, the figures that the
        // prediction comment below implies.
        assertEquals(java.util.Arrays.asList("Team", "M", "W", "L", "T", "NR", "Pts", "NRR", "Lions", "1", "1", "0", "0", "0", "2", "4.000"),
                texts(table).subList(3, 19));
        tap(table.findViewById(R.id.btn_pointstable));
        idle();
        DataSnapshot vmix = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket"));
        assertEquals("pointsTable", vmix.child("cur_panel").getValue());
        // Overlay values are single strings joined by a backtick, one entry per team in table
        // order, so Lions on 2 points come before Tigers on 0.
        assertEquals("Lions`Tigers", vmix.child("pointsTable/pt_teams_arr").getValue());
        assertEquals("2`0", vmix.child("pointsTable/pt_points_arr").getValue());
        assertEquals("4.000`-4.000", vmix.child("pointsTable/pt_nrr_arr").getValue());

        tap(table.findViewById(R.id.btn_prediction));
        idle();
        View d = dialog().getWindow().getDecorView();
        choose((android.widget.Spinner) d.findViewById(R.id.spinner_team1st), "Tigers");
        choose((android.widget.Spinner) d.findViewById(R.id.spinner_team2nd), "Lions");
        ((android.widget.EditText) d.findViewById(R.id.editext_score1)).setText("20");
        ((android.widget.EditText) d.findViewById(R.id.editext_overs1)).setText("0.4");
        ((android.widget.EditText) d.findViewById(R.id.editext_score2)).setText("10");
        ((android.widget.EditText) d.findViewById(R.id.editext_overs2)).setText("0.4");
        // The check adds a hypothetical match to the real one: Tigers bat first with 20 in 0.4
        // overs, then Lions make 10 in 0.4; in 4-ball overs, 0.4 is one full over.
        tap(d.findViewById(R.id.button_check_prediction));
        idle();
        android.widget.ListView lv = d.findViewById(R.id.listview_super);
        // Tigers 20 and Lions 10 in an over of 4 balls each: both on 2 points, Tigers 28-22 in 2 overs each way
        assertEquals(java.util.Arrays.asList("Tigers", "2", "1", "1", "0", "0", "2", "3.000"), texts(lv.getAdapter().getView(1, null, lv)));
        // Tigers: 28/2 - 22/2 = 14 - 11 = 3.000; Lions the reverse, 22/2 - 28/2 = -3.000. Adapter
        // rows 1 and 2 are built directly, and row 0 is not checked.
        assertEquals(java.util.Arrays.asList("Lions", "2", "1", "1", "0", "0", "2", "-3.000"), texts(lv.getAdapter().getView(2, null, lv)));

        View stats = tab(edit, "Stats").getView();
        tap(stats.findViewById(R.id.btn_showStats));
        idle();
        vmix = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket"));
        assertEquals("stats_center", vmix.child("cur_panel").getValue());
        // Names and innings are parallel backtick lists; the expected order runs 6, 6, 4, 1 from
        // high to low, and the asterisk marks an innings not out.
        assertEquals("L3`T2`L2`L1", vmix.child("statistics/arr_players").getValue());
        assertEquals("6 *`6 *`4`1 *", vmix.child("statistics/arr_ing").getValue());

        View awards = tab(edit, "Awards").getView();
        // On the Awards tab the btn_showStats id belongs to a button that opens a popup, so menuOf
        // picks the ranking item instead of a plain tap.
        menuOf(awards.findViewById(R.id.btn_showStats), R.id.item_rankingCenter);
        vmix = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket"));
        assertEquals("rankings_center", vmix.child("cur_panel").getValue());
        assertEquals("Leaderboard : Player of the Tournament", vmix.child("rankings/statsHeader").getValue());
        assertEquals("L1", vmix.child("rankings/arr_players").getValue().toString().split("`")[0]);
        // L2 hit a four, L3 a six
        int l2 = EditRankingsFragment_Cricket.playerId_arrList.indexOf("-TeamA-p2");
        assertEquals("1", EditRankingsFragment_Cricket.playerFOURS_arrlist.get(l2));
        assertEquals("0", EditRankingsFragment_Cricket.playerSIX_arrlist.get(l2));
    }

    /** The records page of the Stats tab with that title. */
    private static View records(View stats, String title) {
        com.google.android.material.tabs.TabLayout tabs = stats.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        idle();
        androidx.viewpager.widget.ViewPager vp = stats.findViewById(R.id.viewpager);
        // instantiateItem on the current position returns the fragment the adapter already holds
        // there, and its view carries the page's spinner and buttons.
        return ((androidx.fragment.app.Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    /** Chooses the records subtype; its load must throw nothing on its worker thread, where the app would crash. */
    private static void load(View page, String subtype) {
        // The list is copy-on-write because the handler may run on worker threads while this
        // thread reads it.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Only exceptions that reach the default handler before it is restored are recorded; a
        // thread with its own handler goes unseen.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            choose((android.widget.Spinner) page.findViewById(R.id.spinner_format), subtype);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The subtype is the failure message, so a failing check names the list whose load
        // crashed.
        assertEquals(subtype, java.util.Collections.emptyList(), crashes);
    }

    /** Before any match the bowling average list still loads; squads of three give six batting innings over six players, so the batting average and strike rate lists load with the 10-innings rule, and the innings economy list with its 2-over rule. */
    @Test
    public void recordListsShowTheirLimits() {
        seedTour("League Tournament", today(), 3);
        EditActivity_Cricket edit = openEdit();
        // The bowling average list loads here before any match, when there are no innings to read.
        load(records(tab(edit, "Stats").getView(), "Bowling\nRecords"), "Best tournament bowling average");

        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        View stats = tab(edit, "Stats").getView();
        View bat = records(stats, "Batting\nRecords");
        for (String subtype : new String[] {"Highest tournament batting average", "Highest tournament strike rate"}) {
            load(bat, subtype);
            assertEquals(java.util.Arrays.asList("* Player must played 10 Innings"), texts(bat.findViewById(R.id.tv_limit)));
        }
        View bowl = records(stats, "Bowling\nRecords");
        load(bowl, "Best economy rate in an innings");
        assertEquals(java.util.Arrays.asList("* Player must bowled minimum 2 Overs"), texts(bowl.findViewById(R.id.tv_limit)));
    }

    /** After the short match, L1 reaches 30 with five sixes in a second match (an over of 6 balls); the fastest 30s list names that match. */
    @Test
    public void fastestThirtyNamesItsMatch() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        inn = startMatch(edit, 1, 6);
        openers(inn, "L1", "L2", "T1");
        // Five sixes taken as boundaries give L1 30 runs, and the dot completes the 6-ball over.
        for (int i = 0; i < 5; i++) menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_saveInng);
        // Saving the first innings asks for confirmation, and yes() accepts it before the Tigers
        // innings opens.
        yes();
        openers(inn, "T1", "T2", "L1");
        for (int i = 0; i < 6; i++) click(inn, R.id.button_dot);
        click(inn, R.id.button_saveInng);
        inn.finish();
        idle();
        // The match is found by its stored fastest-30s data. Any completed match whose value is
        // not the empty string is kept, so a missing (null) field also matches, and with several
        // matches the last one read wins.
        String second = null;
        for (DataSnapshot m : tourData("CompletedMatches").getChildren()) {
            if (!"".equals(m.child("InningsDetails/1st/fastest30s50s100sArr_data").getValue())) second = m.getKey();
        }
        View bat = records(tab(edit, "Stats").getView(), "Batting\nRecords");
        choose((android.widget.Spinner) bat.findViewById(R.id.spinner_format), "Fastest 30's");
        idle();
        assertEquals(1, com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsBattingFragment.listRecords.size());
        // Exactly one record is expected, and the part of its mnumState before the first colon
        // must be that match's key.
        assertEquals(second, com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsBattingFragment.listRecords.get(0).getMnumState().split(":")[0]);
    }

    @Test
    public void secondInningsStandsCountForTheirWicket() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        View stats = tab(edit, "Stats").getView();
        com.google.android.material.tabs.TabLayout tabs = stats.findViewById(R.id.tablayout);
        // Same steps as records(), written inline for the Partnership tab.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("Partnership\nRecords".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        idle();
        androidx.viewpager.widget.ViewPager vp = stats.findViewById(R.id.viewpager);
        View page = ((androidx.fragment.app.Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        choose((android.widget.Spinner) page.findViewById(R.id.spinner_format), "Highest partnership for the 2nd wicket");
        idle();
        tap(page.findViewById(R.id.btn_showStats));
        idle();
        // Showing this list writes it under statisticsOpp, not statistics.
        DataSnapshot vmix = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket/statisticsOpp"));
        // One entry per stand, joined by backticks, each naming its two batters with a comma.
        assertEquals("T3, T2`L3, L1", vmix.child("arr_players").getValue());
    }

    @Test
    public void noResultEarnsEachTeamAPoint() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        // the stored result of an abandoned match
        DataSnapshot m = only(tourData("CompletedMatches"));
        // Both fields are overwritten on the stored match, and idle() then lets the Table tab pick
        // up the change.
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(m.getKey()).child("WinnerId").setValue("-");
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(m.getKey()).child("Win_Margin").setValue("No Result : Match has been abandoned");
        idle();
        View table = tab(edit, "Table").getView();
        // subList(11, 27) skips three leading texts and eight headers and takes both rows: each
        // side gets one no result and one point, while NRR stays at 4.000 and -4.000, so the
        // abandoned match's runs still count.
        assertEquals(java.util.Arrays.asList("Lions", "1", "0", "0", "0", "1", "1", "4.000", "Tigers", "1", "0", "0", "0", "1", "1", "-4.000"),
                texts(table).subList(11, 27));
    }
}
