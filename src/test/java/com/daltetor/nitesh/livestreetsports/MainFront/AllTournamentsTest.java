/*
 * Robolectric tests for the home screen's tournaments tab and for the state update made at
 * start-up. The first test seeds four tournaments, narrows the list step by step with the sport
 * checkboxes and the toolbar search, and checks which sport screen a tap starts, with the
 * tournament id as the tourid extra. The second shifts the default time zone so the local clock
 * reads 2 pm, signs in, and restores the zone afterwards.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import org.junit.Test;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

/** All tournaments, the sport filter and the search; a tap opens the sport's tournament screen. */
public class AllTournamentsTest extends CoreTest {

    /**
     * Four tournaments across three sports, one of them a test tournament that the admin, who is
     * not a scorer, should not see.
     */
    @Test
    public void listFilterSearchAndOpen() {
        tournament("-T1", "Pune Premier Cup", "Cricket", "Upcoming");
        tournament("-T2", "Mumbai Kabaddi League", "Kabaddi", "LIVE");
        tournament("-T3", "Shuttle Open", "Badminton", "Upcoming");
        tournament("-T4", "Testing Tournament 1", "Cricket", "Upcoming");
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        // without a main id there is no wallet and no plan
        Menu nav = ((BottomNavigationView) main.findViewById(R.id.botom_navigation)).getMenu();
        assertFalse(nav.findItem(R.id.nav_wallet).isVisible());
        assertFalse(nav.findItem(R.id.nav_plan).isVisible());
        tab(main, R.id.nav_tournaments);

        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);
        List<String> rows = rows(list);
        // live first; the test tournament is hidden from a user who is not a scorer
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("MUMBAI KABADDI LEAGUE"));
        assertTrue(rows.get(0), rows.get(0).contains("LIVE"));
        assertTrue(rows.toString(), rows.toString().contains("PUNE PREMIER CUP"));
        assertTrue(rows.toString(), rows.toString().contains("SHUTTLE OPEN"));

        // the sport filter, kept in the activity's preferences
        ((CheckBox) main.findViewById(R.id.checkbox_cricket)).setChecked(false);
        idle();
        rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), !rows.toString().contains("PUNE PREMIER CUP"));
        assertEquals("Kabaddi,Table Tennis,Volleyball,Badminton",
                main.getPreferences(Context.MODE_PRIVATE).getString("filter_Tournament", ""));

        // the search in the toolbar
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView();
        search.setQuery("shuttle", false);
        // The test waits until the list count reaches 1 instead of reading it right away.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("SHUTTLE OPEN"));

        // a tap opens the tournament of its sport
        tap(row(list, 0));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TournamentActivity_Badminton.class.getName(), started.getComponent().getClassName());
        assertEquals("-T3", started.getStringExtra("tourid"));

        // Clearing the search brings back the two tournaments the cricket filter still allows,
        // with the live kabaddi one first.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0));
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(TournamentActivity_Kabaddi.class.getName(), started.getComponent().getClassName());
        assertEquals("-T2", started.getStringExtra("tourid"));
    }

    /** A tournament whose last day has passed is marked completed when the app starts, from 6 am on (here at 2 pm). */
    @Test
    public void pastTournamentIsMarkedCompleted() {
        TimeZone zone = TimeZone.getDefault();
        // The offset is 14 minus the current UTC hour, so local time becomes 2 pm. For example, at
        // 9:00 UTC the zone becomes UTC+5 and the clock reads 14:00; minutes are left unchanged.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            tournament("-T1", "Pune Premier Cup", "Cricket", "Upcoming");
            // An end date two days back, set after the tournament is seeded, so the last day has
            // surely passed.
            db().child("Tournaments").child("-T1").child("end_date").setValue(day(-2));
            signIn(ADMIN, ADMIN_PW);
            assertEquals("Completed", value("Tournaments/-T1/TournamentState"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
