package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch.LiveMatchCricketActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;

import org.junit.Test;

/** J13: a live match opened from the Matches tab follows the balls as they are scored. */
public class CricketLiveMatchTest extends CricketViewBase {

    @Test
    public void liveMatch() throws Exception {
        tournament("League Tournament");
        teams();
        live();
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0");
        TournamentActivity_Cricket t = openTournament();
        String row = tab(t, "Matches");
        assertTrue(row, row.contains("LIVE\nTigers\nLions\n5/0\n(0.3 ov)\n'Tigers'  won the toss and elected to Bat"));
        tapRow(t.findViewById(R.id.recycler_matcheslist), "LIVE");
        LiveMatchCricketActivity m = next(t, LiveMatchCricketActivity.class);

        String live = tab(m, "Live");
        assertTrue(live, live.startsWith("0.3\n  0  \nDev to Bala, no run\n0.2\n  1  \nDev to Arjun, 1 run\n"));
        assertTrue(live, live.contains("CRR : 10.00\nProjected score : 20\n5 (3)\n"));
        assertTrue(live, live.contains("Dev\n0.3 - 0 - 5 - 0\n10.00\n"));
        assertTrue(tab(m, "Scorecard").startsWith("Tigers\n5/0 (0.3 ov)\n Arjun (c) \n 5 \n 2 \n 1 \n 0 \n250.00\n not out\n"));
        assertTrue(tab(m, "Commentary").startsWith("0.3\n  0  \nDev to Bala, no run\n"));
        assertEquals("Ov 1  : \n5 runs\nDev to Arjun & Bala\n  4  \n  1  \n  0  \n", tab(m, "Overs"));

        // the scorer scores a six: every tab follows
        scored("b1 a1 4", "b1 a1 1", "b1 a2 0", "b1 a2 6");
        idle();
        live = tab(m, "Live");
        assertTrue(live, live.startsWith("0.4\n  6  \nDev to Bala, SIX\n"));
        assertTrue(live, live.contains("CRR : 16.50\nProjected score : 33\n11 (4)\n"));
        assertTrue(tab(m, "Scorecard").contains(" Bala \n 6 \n 2 \n 0 \n 1 \n300.00\n not out\n"));
        assertTrue(tab(m, "Commentary").startsWith("0.4\n  6  \nDev to Bala, SIX\n"));
        // a finger on the filter, then Boundary: the fragment's task reloads the list
        View com = page(m.findViewById(R.id.viewpager), "Commentary");
        Spinner filter = com.findViewById(R.id.spinner_comm);
        hold();
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        filter.setSelection(2);
        idle();
        ListView list = com.findViewById(R.id.overslistview);
        runHeld(list);
        assertEquals("0.4\n  6  \nDev to Bala, SIX\n0.1\n  4  \nDev to Arjun, FOUR\n", text(list));
        assertEquals("Ov 1  : \n11 runs\nDev to Arjun & Bala\n  4  \n  1  \n  0  \n  6  \n", tab(m, "Overs"));

        WebView graph = page(m.findViewById(R.id.viewpager), "").findViewById(R.id.webview);
        assertEquals("file:///android_asset/www/index.html", shadowOf(graph).getLastLoadedUrl());
        shadowOf(graph).getWebViewClient().onPageFinished(graph, "file:///android_asset/www/index.html");
        String js = shadowOf(graph).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getRetiveData('Tigers','Lions','2','1st',"));

        tab(m, "Info");
        click(m, R.id.RLayout_viewFirstTeam);
        ViewSquadActivity squad = next(m, ViewSquadActivity.class);
        String squads = text(squad.getWindow().getDecorView());
        assertTrue(squads, squads.contains("Arjun") && squads.contains("Chetan"));
    }
}
