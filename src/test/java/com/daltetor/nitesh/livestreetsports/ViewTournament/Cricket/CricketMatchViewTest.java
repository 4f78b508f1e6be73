/*
 * Robolectric tests that seed a tournament and its completed first match through the
 * CricketViewBase builders, open the tournament screen and tap the match's row on the Matches tab.
 * They then read the text of each tab of the completed-match screen and follow its links to the
 * player-points and career screens. The second test overwrites Win_Margin and the second innings'
 * tieArr_data in the database before the screen opens, so the match header shows each side's
 * super-over score under its own name.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.firebase.database.DatabaseReference;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.MatchPlayerPointsCricketActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;

import org.junit.Test;

/** A completed match opened from the Matches tab. */
public class CricketMatchViewTest extends CricketViewBase {

    @Test
    public void completedMatch() throws Exception {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Matches");
        hold();
        tapRow(t.findViewById(R.id.recycler_matcheslist), "won by 12 runs");
        ViewCompletedMatchActivity_Cricket m = next(t, ViewCompletedMatchActivity_Cricket.class);

        String info = tab(m, "Info");
        assertTrue(info, info.contains("Tigers opt to Bat\nTigers\n01-Jan-2099 10:00:00 AM"));
        String summary = tab(m, "Summary");
        assertTrue(summary, summary.startsWith("TIGERS\n30/1\n(2.0 ov)\nArjun\n18 (5)\nBala\n12* (4)\nDev\n1/18 (1.0 ov)"));
        assertTrue(summary, summary.contains("LIONS\n18/2\n(1.4 ov)\nFaiz\n13* (6)"));
        String card = tab(m, "Scorecard");
        // each batsman's and bowler's figures under the words of their columns
        assertTrue(card, card.contains(" Batsman\n R\n B\n 4s\n 6s\nSR\n Arjun (c) \n 18 \n 5 \n 1 \n 2 \n360.00\n c Eshan  b  Dev\n"));
        // The current run rate is runs over overs: 30 runs in 2.0 overs gives 15.00.
        assertTrue(card, card.contains(" Total \nCRR 15.00\n30/1 (2.0 ov)\n"));
        assertTrue(card, card.contains(" Fall of wickets\n1-9 (Dev, 0.4 ov), 2-18 (Eshan, 1.4 ov)\n"
                + " Bowler\n O\n M\n R\n W\n Econ\n 0s\n Wd,Nb\n Chetan \n 1.0 \n 0 \n 11 \n 1 \n 11.00 \n"));
        View comTab = page(m.findViewById(R.id.viewpager), "Commentry");
        runHeld(comTab.findViewById(R.id.overslistview));
        String com = text(comTab);
        assertTrue(com, com.startsWith("Match State: 'Tigers' won by 12 runs\n1.4\n W \nEshan b Bala  1(2b 0x4 0x6) SR:50.00\nBala to Eshan, OUT\n"));
        // The chase figures come from the target and the overs: Tigers made 30, so Lions need 31;
        // 31 - 11 = 20 runs, and 12 balls in 2 overs less the 6 bowled leaves 6.
        assertTrue(com, com.contains("End of over: 1 | 11 Runs 1 Wkt | Lions: 11/1 (20 runs required from 6 balls"));
        String overs = tab(m, "Overs");
        assertTrue(overs, overs.contains("Ov 2  : \n7 runs\nBala to Faiz & Eshan\n  6  \n  0  \n  1  \n W \n"));

        // the graph page, once loaded, is handed the innings over by over
        WebView graph = page(m.findViewById(R.id.viewpager), "").findViewById(R.id.webview);
        // The graph page first loads the bundled asset page; the data only arrives once the page
        // reports that it has finished.
        assertEquals("file:///android_asset/www/index.html", shadowOf(graph).getLastLoadedUrl());
        // Calling the client's onPageFinished by hand stands in for the page finishing, and the
        // client answers by loading a javascript: URL, which getLastLoadedUrl then returns.
        shadowOf(graph).getWebViewClient().onPageFinished(graph, "file:///android_asset/www/index.html");
        String js = shadowOf(graph).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getRetiveData('Tigers','Lions','2','1st','18\\u006012','11\\u00607','18\\u006030','11\\u006018'"));

        // player points from the back end's points structure (2 overs: the T10 column)
        tab(m, "Summary");
        click(m, R.id.LL_viewPlayerPoints);
        MatchPlayerPointsCricketActivity pts = next(m, MatchPlayerPointsCricketActivity.class);
        assertTrue(text(pts.findViewById(R.id.expandableListView)).startsWith("Arjun\nTigers\n80 Points\nBala\nTigers\n51 Points\n"));

        // Summary is selected again after the points screen, so RL_POM is looked up on the page
        // that is showing.
        tab(m, "Summary");
        click(m, R.id.RL_POM);
        ViewPlayerCricketCareerActivity c = next(m, ViewPlayerCricketCareerActivity.class);
        // The career figures follow from the one innings: 18 runs with no not-out gives an average
        // of 18.00, and 18 * 100 / 5 balls gives a strike rate of 360.00.
        assertTrue(tab(c, "Batting").startsWith("1\nMatches\n1\nInning\n18\nRuns\n5\nBalls\n0\nNot Out\n18\nBest\n18.00\nAvg\n360.00\nSR\n"));
    }

    /** A tie decided by a super over that the side batting first also opened: each side's super over under its name. */
    @Test
    public void superOverScores() throws Exception {
        tournament("League Tournament");
        teams();
        match1();
        // Both writes go to the match node that match1 created, before openTournament reads it.
        DatabaseReference m1 = db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(M1);
        m1.child("Win_Margin").setValue("Match Tied");
        // The 0`15`6 and 1`10`6 groups in this string are what the header shows as 15/0 (6 b) and
        // 10/1 (6 b).
        m1.child("InningsDetails").child("2nd").child("tieArr_data").setValue("Super Over completed`" + TA + "`" + TB
                + "`0`15`6`1`10`6`a1,a2,b3,b1`1st,1st,2nd,2nd`11,4,10,0`4,2,5,1`not out,not out,not out,b`b1,a3");
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Matches");
        tapRow(t.findViewById(R.id.recycler_matcheslist), "Match Tied");
        ViewCompletedMatchActivity_Cricket m = next(t, ViewCompletedMatchActivity_Cricket.class);
        // The header is read from LL_FI_tie's parent, so one text holds both sides' innings rows
        // and their super-over rows.
        String head = text((View) m.findViewById(R.id.LL_FI_tie).getParent());
        assertTrue(head, head.contains("Tigers\n30/1\n(2.0 ov)\n15/0\n(6 b)\nLions\n18/2\n(1.4 ov)\n10/1\n(6 b)\n"));
    }
}
