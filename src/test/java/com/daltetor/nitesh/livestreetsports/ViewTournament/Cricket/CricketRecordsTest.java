package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

/** J13: the Stats tab's records and the Awards tab's rankings. */
public class CricketRecordsTest extends CricketViewBase {

    @Test
    public void recordsAndRankings() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        for (String tabName : new String[]{"Stats", "Awards"}) {
            View stats = page(t.findViewById(R.id.viewpager), tabName);
            ViewPager inner = stats.findViewById(R.id.viewpager);
            for (int i = 0; i < inner.getAdapter().getCount(); i++) {
                String title = "" + inner.getAdapter().getPageTitle(i);
                System.out.println("=== " + tabName + " / " + title.replace('\n', ' ') + "\n" + text(page(inner, title)));
            }
        }
    }
}
