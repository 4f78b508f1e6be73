package com.daltetor.nitesh.livestreetsports.ViewTournament;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared steps of the Badminton, Table Tennis and Volleyball job tests. */
public abstract class SportTourTest extends AppTest {

    /** A tournament as TournamentPaymentActivity writes it. */
    protected static void tour(String id, String name, String sport, String type) {
        Map<String, Object> t = new HashMap<>();
        t.put("TournamentName", name);
        t.put("Organiser", "Club " + name);
        t.put("Place", "Pune");
        t.put("start_date", "01-Dec-2026");
        t.put("end_date", "31-Dec-2026");
        t.put("No_of_Groups", "1");
        t.put("No_of_Grounds", "2");
        t.put("TournamentState", "Upcoming");
        t.put("SportsType", sport);
        t.put("TournamentType", type);
        t.put("logopath", "not exist");
        t.put("banner_path", "default1.png");
        t.put("youtubeId", "-`-`-`-`-`-");
        t.put("createdBy", ADMIN);
        t.put("assignTo", "-");
        t.put("selectedDates", "01-Dec-2026");
        t.put("theme", "theme1");
        t.put("1st_prize", "-");
        t.put("2nd_prize", "-");
        t.put("3rd_prize", "-");
        t.put("4th_prize", "-");
        db().child("Tournaments").child(id).setValue(t);
    }

    /** Signs in, opens the Tournaments tab and taps the row of the named tournament. */
    protected static <T extends Activity> T openTour(String email, String pw, String name, Class<T> type) {
        MainActivity main = signIn(email, pw);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (texts(list.getChildAt(i)).contains(name.toUpperCase())) row = list.getChildAt(i);
        }
        assertNotNull("no row " + name, row);
        row.performClick();
        idle();
        T a = next(main, type);
        idle();
        return a;
    }

    /** The titles of the tabs an activity shows. */
    protected static List<String> tabs(Activity a) {
        TabLayout tl = a.findViewById(R.id.tablayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    /** Taps the tab with that title and returns the fragment it shows. */
    protected static Fragment tab(Activity a, String title) {
        int i = tabs(a).indexOf(title);
        if (i < 0) throw new AssertionError("no tab " + title + " in " + tabs(a));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
        idle();
        ViewPager vp = a.findViewById(R.id.viewpager);
        return (Fragment) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The texts of each row of a list, bound one by one as the list would bind them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter ad = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            out.add(texts(h.itemView));
        }
        return out;
    }

    /** The texts of the visible TextViews under v, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
