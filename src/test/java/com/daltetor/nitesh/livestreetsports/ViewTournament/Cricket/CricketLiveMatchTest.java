/*
 * Follows a live cricket match, reading the Live, Scorecard, Commentary, Overs, graph and Info
 * pages of LiveMatchCricketActivity. Each call to scored rewrites the innings as a full ball list,
 * and every open page must reflect it after idle. The second test drives the activity's lifecycle
 * through a controller: after returning from the background the screen still follows the match,
 * and once destroyed it no longer writes into another live match's screen. The third test checks
 * an innings with no commentary yet, and that scoring after the screen closes keeps the list
 * running.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch.LiveMatchCricketActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A live match opened from the Matches tab follows the balls as they are scored. */
public class CricketLiveMatchTest extends CricketViewBase {

    @Test
    public void liveMatch() throws Exception {
        tournament("League Tournament");
        teams();
        live();
        // The three balls score 4, 1 and 0, so the match stands at 5/0 after 0.3 overs.
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0");
        TournamentActivity_Cricket t = openTournament();
        String row = tab(t, "Matches");
        assertTrue(row, row.contains("LIVE\nTigers\nLions\n5/0\n(0.3 ov)\n'Tigers'  won the toss and elected to Bat"));
        tapRow(t.findViewById(R.id.recycler_matcheslist), "LIVE");
        LiveMatchCricketActivity m = next(t, LiveMatchCricketActivity.class);

        String live = tab(m, "Live");
        // the batsmen's and the bowler's rows, each under the words of its columns, then this over and the balls
        assertTrue(live, live.startsWith("Tigers\nCRR : 10.00\nProjected score : 20\nLions\n'Tigers' won the toss and elected to Bat\n"
                + "Batsman\nR\nB\n4s\n6s\nSR\nBala\n0\n (1)\n 0 \n 0 \n 0.00 \nArjun\n5\n (2)\n 1 \n 0 \n 250.00 \nPartnership \n5 (3)\n"));
        assertTrue(live, live.contains("Bowler\nO - M - R - W\nDev\n0.3 - 0 - 5 - 0\nEcon \n10.00\n"));
        assertTrue(live, live.contains("This over \n5 runs\n0.3\n  0  \nDev to Bala, no run\n0.2\n  1  \nDev to Arjun, 1 run\n"));
        View center = page(m.findViewById(R.id.viewpager), "Live");
        // Each batsman and bowler field must sit inside its shown container.
        assertTrue(inside(center, R.id.layout_batsmen1, R.id.textview_striker, R.id.tv_striker_runs, R.id.LL_stk_46SR));
        assertTrue(inside(center, R.id.layoutBowler, R.id.tv_bowler, R.id.bowler_score, R.id.LL_bow_extras1, R.id.LL_bow_extras2));
        assertTrue(tab(m, "Scorecard").startsWith("Tigers\n5/0 (0.3 ov)\n Batsman\n R\n B\n 4s\n 6s\nSR\n Arjun (c) \n 5 \n 2 \n 1 \n 0 \n250.00\n not out\n"));
        assertTrue(tab(m, "Commentary").startsWith("0.3\n  0  \nDev to Bala, no run\n"));
        assertEquals("Ov 1  : \n5 runs\nDev to Arjun & Bala\n  4  \n  1  \n  0  \n", tab(m, "Overs"));

        // the scorer scores a six: every tab follows
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0", "b1 a2 6");
        idle();
        live = tab(m, "Live");
        // Eleven runs off 4 balls gives a CRR of 16.50 and a projected score of 16.50 × 2 = 33.
        assertTrue(live, live.contains("CRR : 16.50\nProjected score : 33\n"));
        assertTrue(live, live.contains("Partnership \n11 (4)\n"));
        assertTrue(live, live.contains("This over \n11 runs\n0.4\n  6  \nDev to Bala, SIX\n"));
        // Bala's strike rate is 6 off 2 balls, which is 300.00.
        assertTrue(tab(m, "Scorecard").contains(" Bala \n 6 \n 2 \n 0 \n 1 \n300.00\n not out\n"));
        assertTrue(tab(m, "Commentary").startsWith("0.4\n  6  \nDev to Bala, SIX\n"));
        // a finger on the filter, then Boundary: the fragment's task reloads the list
        View com = page(m.findViewById(R.id.viewpager), "Commentary");
        Spinner filter = com.findViewById(R.id.spinner_comm);
        hold();
        // A touch down and cancel on the spinner comes before setSelection, so the selection
        // follows a touch as it would from a finger.
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        filter.setSelection(2);
        idle();
        ListView list = com.findViewById(R.id.overslistview);
        // a pull on the list is a pull on the SwipeRefreshLayout that reloads it
        assertSame(com.findViewById(R.id.swiperefresh), list.getParent());
        runHeld(list);
        // The Boundary filter keeps only the six and the four, newest first; the list is read only
        // after runHeld.
        assertEquals("0.4\n  6  \nDev to Bala, SIX\n0.1\n  4  \nDev to Arjun, FOUR\n", text(list));
        assertEquals("Ov 1  : \n11 runs\nDev to Arjun & Bala\n  4  \n  1  \n  0  \n  6  \n", tab(m, "Overs"));

        // The graph page has an empty tab title. It loads the local chart page first, and once the
        // page finishes it loads a javascript: call carrying the two team names.
        WebView graph = page(m.findViewById(R.id.viewpager), "").findViewById(R.id.webview);
        assertEquals("file:///android_asset/www/index.html", shadowOf(graph).getLastLoadedUrl());
        shadowOf(graph).getWebViewClient().onPageFinished(graph, "file:///android_asset/www/index.html");
        String js = shadowOf(graph).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getRetiveData('Tigers','Lions','2','1st',"));

        tab(m, "Info");
        // The first team's squad screen lists both players checked.
        click(m, R.id.RLayout_viewFirstTeam);
        ViewSquadActivity squad = next(m, ViewSquadActivity.class);
        String squads = text(squad.getWindow().getDecorView());
        assertTrue(squads, squads.contains("Arjun") && squads.contains("Chetan"));
    }

    /**
     * Back from the background the live screen follows the next ball; once closed, its match no
     * longer writes over the screen of the next live match opened.
     */
    @Test
    public void liveMatchAfterBackground() throws Exception {
        tournament("League Tournament");
        teams();
        live();
        Map<String, Object> m3 = new HashMap<>();
        String[] f = {"MatchNumber", "3", "Overs", "2", "BallsPerOver", "6", "inning", "1st", "Toss_WinId", TB, "Bat_firstId", TB,
                "Bat_secondId", TA, "Group", "Group A", "GroundNum", "Ground 2", "MatchStartDate", "03-Jan-2099 10:00:00 AM",
                "MatchState", "Group Match", "electedTo", "Bat", "scorer", "scorerUid", "FixtureState", "LIVE"};
        // The array is read two at a time, key then value.
        for (int i = 0; i < f.length; i += 2) m3.put(f[i], f[i + 1]);
        m3.put("undoballs", 0);
        m3.put("FIballs", 0);
        m3.put("Target", 0);
        db().child("Tournaments_Details").child(TOUR).child("LiveMatches").child("-Ml3").updateChildren(m3);
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0");
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Matches");
        tapRow(t.findViewById(R.id.recycler_matcheslist), "5/0");
        Intent open = shadowOf(t).getNextStartedActivity();
        // A controller is kept so the test can pause, stop, restart and destroy this screen.
        ActivityController<LiveMatchCricketActivity> c = Robolectric.buildActivity(LiveMatchCricketActivity.class, open).setup();
        idle();
        LiveMatchCricketActivity m = c.get();

        // the user sends the app to the background and comes back; then a six is scored
        c.pause().stop();
        idle();
        c.restart().resume();
        idle();
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0", "b1 a2 6");
        idle();
        String live = tab(m, "Live");
        assertTrue(live, live.contains("CRR : 16.50\nProjected score : 33\n"));

        // back to the matches, into the other live match; then a ball is scored in the first one
        c.pause().stop().destroy();
        idle();
        tapRow(t.findViewById(R.id.recycler_matcheslist), "Match No. 3");
        LiveMatchCricketActivity other = next(t, LiveMatchCricketActivity.class);
        // One more run in the first match brings it to 12/0, but the other screen's scorecard
        // still reads 0/0 after a pull.
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0", "b1 a2 6", "b1 a2 1");
        idle();
        View card = page(other.findViewById(R.id.viewpager), "Scorecard");
        pull(card.findViewById(R.id.swiperefresh));
        String shown = text(card);
        assertTrue(shown, shown.startsWith("Lions\n0/0 (0.0 ov)\n"));
    }

    /** The commentary of the innings not yet started, then the screen closed: the next ball scored leaves the app running. */
    @Test
    public void liveCommentaryClosed() throws Exception {
        tournament("League Tournament");
        teams();
        live();
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0");
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Matches");
        tapRow(t.findViewById(R.id.recycler_matcheslist), "LIVE");
        ActivityController<LiveMatchCricketActivity> c =
                Robolectric.buildActivity(LiveMatchCricketActivity.class, shadowOf(t).getNextStartedActivity()).setup();
        idle();
        Spinner innings = page(c.get().findViewById(R.id.viewpager), "Commentary").findViewById(R.id.spinner_inng);
        innings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        innings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // Choosing the second innings before it starts gives only a toast.
        innings.setSelection(1);
        idle();
        assertEquals("2nd Inning is not started yet.", lastToast());

        // After the screen is destroyed, a new ball still reaches the tournament's Matches row as
        // 11/0 in 0.4 overs.
        c.pause().stop().destroy();
        idle();
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0", "b1 a2 6");
        idle();
        String row = tab(t, "Matches");
        assertTrue(row, row.contains("LIVE\nTigers\nLions\n11/0\n(0.4 ov)\n"));
    }

    /** Whether the views sit inside the container, which is shown: hiding it hides them. */
    static boolean inside(View page, int container, int... ids) {
        View c = page.findViewById(container);
        // Any id missing from the container returns false at once.
        for (int id : ids) if (c.findViewById(id) == null) return false;
        // isShown also needs every ancestor to be visible and attached, so a hidden container
        // fails the check.
        return c.isShown();
    }
}
