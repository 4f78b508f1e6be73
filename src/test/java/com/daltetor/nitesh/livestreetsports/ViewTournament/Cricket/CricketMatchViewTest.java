package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.MatchPlayerPointsCricketActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;

import org.junit.Test;

/** J13: a completed match opened from the Matches tab. */
public class CricketMatchViewTest extends CricketViewBase {

    @Test
    public void completedMatch() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Matches");
        tapRow(t.findViewById(R.id.recycler_matcheslist), "won by 12 runs");
        ViewCompletedMatchActivity_Cricket m = next(t, ViewCompletedMatchActivity_Cricket.class);
        for (String s : new String[]{"Info", "Summary", "Scorecard", "", "Commentry", "Overs"}) {
            System.out.println("=== " + s + "\n" + tab(m, s));
        }
        WebView graph = page(m.findViewById(R.id.viewpager), "").findViewById(R.id.webview);
        System.out.println("URL " + shadowOf(graph).getLastLoadedUrl());
        shadowOf(graph).getWebViewClient().onPageFinished(graph, "file:///android_asset/www/index.html");
        System.out.println("URL " + shadowOf(graph).getLastLoadedUrl());
        tab(m, "Summary");
        click(m, R.id.LL_viewPlayerPoints);
        MatchPlayerPointsCricketActivity pts = next(m, MatchPlayerPointsCricketActivity.class);
        System.out.println("=== POINTS\n" + text(pts.findViewById(R.id.expandableListView)));
        tab(m, "Summary");
        click(m, R.id.RL_POM);
        ViewPlayerCricketCareerActivity c = next(m, ViewPlayerCricketCareerActivity.class);
        System.out.println("=== CAREER\n" + text(c.getWindow().getDecorView()));
    }
}
