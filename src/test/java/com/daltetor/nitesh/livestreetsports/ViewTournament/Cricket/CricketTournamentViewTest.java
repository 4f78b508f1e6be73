package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** J13: a Cricket tournament opened from the all-tournaments list, tab by tab. */
public class CricketTournamentViewTest extends CricketViewBase {

    @Test
    public void tournamentTabs() {
        tournament("League Tournament");
        teams();
        match1();
        Map<String, Object> v = new HashMap<>();
        v.put("youtubeId", "abc123");
        v.put("youtubeHeader", "Final highlights");
        db().child("Tournaments_Details").child(TOUR).child("Videos").child("-V1").setValue(v);

        TournamentActivity_Cricket t = openTournament();
        TabLayout tabs = t.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        System.out.println("TABS " + titles);
        for (String s : new String[]{"Info", "Matches", "Table", "Teams", "Stats", "Awards", "Videos"}) {
            System.out.println("=== " + s + "\n" + tab(t, s));
        }
    }
}
