package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainAllTournamentsFragment;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the Kabaddi view-side tests: a league tournament of three teams with two completed
 * matches, one live match and a video, written in the shape the app's own writers use
 * (TournamentPaymentActivity, EditTeamsFragment, EditTeamProfileActivity, MatchSettingsActivity,
 * Li_EditMatchFragment.saveInDatabase / save_close_Match, EditVideosFragment_Kabaddi). A tall screen shows whole lists.
 */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class KabaddiViewTest extends AppTest {
    static final String TOUR = "-KabView", A = "-ta", B = "-tb", C = "-tc", LIVE = "-mLive", M1 = "-m1", M2 = "-m2";
    static final String TD = "Tournaments_Details/" + TOUR;

    /** A Kabaddi tournament as TournamentPaymentActivity writes it. */
    static void tour(String type) {
        Map<String, Object> t = tournamentRecord("Raid League", "Kabaddi", type);
        t.put("ScoringType", "Advanced");
        db().child("Tournaments").child(TOUR).setValue(t);
    }

    /** Signs in as the admin, opens the Tournaments tab and taps the Raid League row. */
    static TournamentActivity_Kabaddi openTour() {
        // MainActivity keeps its tab fragments in static fields, which outlive a test here; a phone starts afresh.
        MainActivity.allTourFragment = new MainAllTournamentsFragment();
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(main.findViewById(R.id.recycler_tournamentlist), "RAID LEAGUE")) != null);
        assertNotNull("no Raid League row", row[0]);
        return open(main, row[0], TournamentActivity_Kabaddi.class);
    }

    static List<String> tabs(Activity a) {
        TabLayout tl = a.findViewById(R.id.tablayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    static Fragment tab(Activity a, String title) {
        return tab(a.getWindow().getDecorView(), title);
    }

    /** The texts of the visible TextViews under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static void seed() {
        tour("League Tournament");
        team(A, "Lions", "a");
        team(B, "Tigers", "b");
        team(C, "Bulls", "c");
        // Lions beat Tigers 5-3: a1 raids 2 + 1 bonus, a4 tackles b1, a1 raids 2 (a super raid is 3 or more).
        completed(M1, "1", A, B, 5, 3, A,
                rec("1st", A, B, 3, 0, A, "a1", "-", "Raider Successfull Raid", 2, 1, "-"),
                rec("1st", A, B, 4, 0, B, "b1", "a4", "Raider Out by Tackle", 0, 0, "-"),
                rec("2nd", A, B, 4, 3, B, "b1", "-", "Raider Successfull Raid", 3, 0, "-"),
                rec("2nd", A, B, 5, 3, A, "a1", "-", "Raider Successfull Raid", 1, 0, "-"));
        // Tigers and Bulls tie 1-1.
        completed(M2, "2", B, C, 1, 1, "-",
                rec("1st", B, C, 1, 0, B, "b2", "-", "Raider Successfull Raid", 1, 0, "-"),
                rec("1st", B, C, 1, 1, C, "c1", "-", "Raider Successfull Raid", 1, 0, "-"));
        live(LIVE, "3", A, C, rec("1st", A, C, 2, 0, A, "a2", "-", "Raider Successfull Raid", 2, 0, "-"));
        // Tigers and Bulls have just started: no scoring record yet.
        live("-mLive2", "4", B, C);
        Map<String, Object> v = new HashMap<>();
        v.put("youtubeId", "abc123");
        v.put("youtubeHeader", "Final highlights");
        db().child(TD + "/Videos/-v1").updateChildren(v);
    }

    /** A team as EditTeamsFragment writes it, with seven players as EditTeamProfileActivity adds them. */
    static void team(String id, String name, String p) {
        team(id, name, p, "Group A");
    }

    static void team(String id, String name, String p, String group) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", group);
        d.put("logopath", "not exist");
        d.put("captain", p + "1");
        d.put("teamColor", "default");
        db().child(TD + "/Teams/" + id + "/TeamDetails").updateChildren(d);
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("playername", name + " " + i);
            m.put("imgpath", "not exist");
            m.put("role", i <= 3 ? "Raider" : "Defender");
            m.put("playingStatus", "yes");
            m.put("number", "" + i);
            db().child(TD + "/Teams/" + id + "/Players/" + p + i).setValue(m);
        }
    }

    /** One scoring record as Li_EditMatchFragment.saveInDatabase joins it (20 fields). */
    static String rec(String inning, String a, String b, int sa, int sb, String raidTeam, String raider, String defender,
                      String state, int touch, int bonus, String allOut) {
        return rec(inning, a, b, sa, sb, raidTeam, raider, defender, state, touch, bonus, allOut, "no", "-");
    }

    static String rec(String inning, String a, String b, int sa, int sb, String raidTeam, String raider, String defender,
                      String state, int touch, int bonus, String allOut, String superTackle, String comment) {
        return inning + "`" + a + "`" + b + "`" + sa + "`" + sb + "`7`7`" + raidTeam + "`" + raider + "`" + defender + "`" + state
                + "`" + touch + "`" + bonus + "`-`0`0`" + allOut + "`" + superTackle + "`0`" + comment;
    }

    /** A match as MatchSettingsActivity starts it, with its scoring records as saveInDatabase writes them. */
    static void live(String id, String num, String a, String b, String... recs) {
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", num);
        m.put("/match_details/Time_Period", "20");
        m.put("/match_details/inning", "1st");
        m.put("/match_details/undoballs", recs.length);
        m.put("/match_details/FIballs", 0);
        m.put("/match_details/teamAId", a);
        m.put("/match_details/teamBId", b);
        m.put("/match_details/teamAscore", recs.length == 0 ? 0 : Integer.parseInt(recs[recs.length - 1].split("`")[3]));
        m.put("/match_details/teamBscore", recs.length == 0 ? 0 : Integer.parseInt(recs[recs.length - 1].split("`")[4]));
        m.put("/match_details/teamA_pcount", 7);
        m.put("/match_details/teamB_pcount", 7);
        m.put("/match_details/thirdRaid_Acount", 0);
        m.put("/match_details/thirdRaid_Bcount", 0);
        m.put("/match_details/Group", "Group A");
        m.put("/match_details/GroundNum", "1");
        m.put("/match_details/MatchStartDate", "05-Dec-2026 10:00:00 AM");
        m.put("/match_details/MatchState", "Group Match");
        m.put("/match_details/ScoringType", "Advanced");
        m.put("/match_details/scorer", "someScorer");
        for (int i = 0; i < recs.length; i++) m.put("/undo_data/" + (i + 1), recs[i]);
        db().child(TD + "/LiveMatches/" + id).updateChildren(m);
    }

    /** A match as save_close_Match writes it to CompletedMatches. */
    static void completed(String id, String num, String a, String b, int sa, int sb, String winner, String... recs) {
        completed(id, num, "Group Match", a, b, sa, sb, winner, recs);
    }

    static void completed(String id, String num, String state, String a, String b, int sa, int sb, String winner, String... recs) {
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", num);
        m.put("/match_details/Time_Period", "20");
        m.put("/match_details/teamAId", a);
        m.put("/match_details/teamBId", b);
        m.put("/match_details/teamAscore", sa);
        m.put("/match_details/teamBscore", sb);
        m.put("/match_details/WinnerId", winner);
        m.put("/match_details/undoballs", recs.length);
        m.put("/match_details/FIballs", 2);
        m.put("/match_details/MatchStartDate", "04-Dec-2026 10:00:00 AM");
        m.put("/match_details/MatchEndDate", "04-Dec-2026 11:00:00 AM");
        m.put("/match_details/Group", "Group A");
        m.put("/match_details/MatchState", state);
        m.put("/match_details/inning", "2nd");
        m.put("/match_details/ScoringType", "Advanced");
        m.put("/match_details/scorer", "someScorer");
        m.put("/match_details/youtubeId", "-");
        m.put("/match_details/youtubeHeader", "-");
        String pa = a.substring(2), pb = b.substring(2);
        m.put("/match_details/squadA", pa + "1`" + pa + "2`" + pa + "3`" + pa + "4`" + pa + "5`" + pa + "6`" + pa + "7");
        m.put("/match_details/squadB", pb + "1`" + pb + "2`" + pb + "3`" + pb + "4`" + pb + "5`" + pb + "6`" + pb + "7");
        m.put("/match_details/substituteA", "");
        m.put("/match_details/substituteB", "");
        for (int i = 0; i < recs.length; i++) m.put("/undo_data/" + (i + 1), recs[i]);
        db().child(TD + "/CompletedMatches/" + id).updateChildren(m);
    }

    static TournamentActivity_Kabaddi openLeague() {
        seed();
        return openTour();
    }

    /** The texts of every item of a list, as its adapter draws them (a RecyclerView is scrolled to each). */
    static List<List<String>> items(View root, int listId) {
        View list = root.findViewById(listId);
        List<List<String>> out = new ArrayList<>();
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(texts(lv.getAdapter().getView(i, null, lv)));
            return out;
        }
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(texts(item(rv, i)));
        return out;
    }

    private static View item(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The item of a RecyclerView with a text holding the given one, or null. */
    static View find(RecyclerView rv, String text) {
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View v = item(rv, i);
            if (v != null && texts(v).stream().anyMatch(t -> t.contains(text))) return v;
        }
        return null;
    }

    static View row(View root, int listId, String text) {
        View v = find(root.findViewById(listId), text);
        if (v == null) throw new AssertionError("no row " + text + " in " + items(root, listId));
        return v;
    }

    /** Taps the row and starts what it started. */
    static <T extends Activity> T open(Activity from, View row, Class<T> type) {
        tap(row);
        idle();
        return next(from, type);
    }

    /** Taps the tab with that title in the tab bar under root (a fragment's own tabs) and returns its fragment. */
    static Fragment tab(View root, String title) {
        TabLayout tl = root.findViewById(R.id.tablayout);
        int i = 0;
        while (i < tl.getTabCount() && !title.equals(String.valueOf(tl.getTabAt(i).getText()))) i++;
        if (i == tl.getTabCount()) throw new AssertionError("no tab " + title);
        tl.getTabAt(i).select();
        idle();
        ViewPager vp = root.findViewById(R.id.viewpager);
        return (Fragment) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The list takes the whole tab but for a line or two (the list's own SwipeRefreshLayout does not halve it). */
    static void fillsTab(View tab, int listId) {
        View list = tab.findViewById(listId);
        assertTrue(list.getHeight() + " of " + tab.getHeight(), list.isShown() && list.getHeight() > tab.getHeight() * 9 / 10);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        tap(v);
        idle();
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        return v instanceof TickerView ? ((TickerView) v).getText() : ((TextView) v).getText().toString();
    }
}
