package com.daltetor.nitesh.livestreetsports.Brackets;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.ViewMatchesFragment_Badminton;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import java.util.HashMap;
import java.util.Map;

public class ScratchB2Test extends AppTest {
    @Test
    public void badminton() {
        Map<String, Object> t = new HashMap<>();
        t.put("TournamentName", "Shuttle Open"); t.put("Organiser", "X"); t.put("Place", "P");
        t.put("start_date", "01-Dec-2026"); t.put("end_date", "31-Dec-2099"); t.put("No_of_Groups", "1"); t.put("No_of_Grounds", "1");
        t.put("TournamentState", "LIVE"); t.put("SportsType", "Badminton"); t.put("TournamentType", "Knockout Tournament");
        t.put("logopath", "not exist"); t.put("banner_path", "not exist"); t.put("youtubeId", "-`-`-`-`-`-"); t.put("createdBy", ADMIN);
        t.put("assignTo", "-"); t.put("selectedDates", "01-Dec-2026"); t.put("theme", "theme1");
        t.put("1st_prize", "-"); t.put("2nd_prize", "-"); t.put("3rd_prize", "-"); t.put("4th_prize", "-");
        db().child("Tournaments").child("-Bad").updateChildren(t);
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        click(main, R.id.nav_tournaments);
        RecyclerView tours = main.findViewById(R.id.recycler_tournamentlist);
        waitFor(() -> tours.getChildCount() > 0);
        tours.getChildAt(0).performClick();
        TournamentActivity_Badminton tour = next(main, TournamentActivity_Badminton.class);
        waitFor(() -> ((TabLayout) tour.findViewById(R.id.tablayout)).getTabCount() > 1);
        TabLayout tabs = tour.findViewById(R.id.tablayout);
        System.out.println("TAB1 " + tabs.getTabAt(1).getText());
        tabs.getTabAt(1).view.performClick();
        idle();
        for (Fragment f : tour.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewMatchesFragment_Badminton) {
                View fx = f.getView().findViewById(R.id.LL_fixtures);
                System.out.println("FIXTURES visible " + (fx.getVisibility() == View.VISIBLE));
                fx.performClick();
            }
        }
        System.out.println("KABADDI statics: TournamentType=" + com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi.TournamentType);
        try {
            TournamentBracketsActivity b = next(tour, TournamentBracketsActivity.class);
            System.out.println("OPENED title=" + ((TextView) b.findViewById(R.id.toolbar_title)).getText());
        } catch (Throwable e) {
            System.out.println("BRACKETS FAILED: " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(8, st.length); i++) System.out.println("   at " + st[i]);
        }
    }
}
