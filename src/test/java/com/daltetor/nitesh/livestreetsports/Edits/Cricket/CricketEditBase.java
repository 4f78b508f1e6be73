package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A tall screen, so lists show all their rows. Shared steps of the Cricket administration tests: a tournament with two teams, reached from the app's start. */
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public abstract class CricketEditBase extends AppTest {
    protected static final String TOUR = "-CricTour1";

    /** A Cricket tournament as TournamentPaymentActivity writes it, with two teams of players as the team screens write them. */
    protected static void seedTour(String type, String usedDates, int players) {
        tour(TOUR, "Street Cup", type, usedDates);
        team(TOUR, "-TeamA", "Lions", "L", players);
        team(TOUR, "-TeamB", "Tigers", "T", players);
    }

    protected static void tour(String id, String name, String type, String usedDates) {
        Map<String, Object> t = tournamentRecord(name, "Cricket", type);
        t.put("Organiser", "Club");
        t.put("MatchFormat", "Limited Overs");
        t.put("Squad_limit", "12");
        if (usedDates != null) t.put("usedDates", usedDates);
        db().child("Tournaments").child(id).setValue(t);
    }

    protected static void team(String tour, String id, String name, String p, int players) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", "Group A");
        d.put("logopath", "not exist");
        d.put("captain", "-");
        d.put("teamColor", "default");
        d.put("shortName", name.substring(0, 3).toUpperCase());
        db().child("Tournaments_Details").child(tour).child("Teams").child(id).child("TeamDetails").setValue(d);
        for (int i = 1; i <= players; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("playername", p + i);
            m.put("imgpath", "not exist");
            m.put("role", "Batsman");
            m.put("playingStatus", "yes");
            db().child("Tournaments_Details").child(tour).child("Teams").child(id).child("Players").child(id + "-p" + i).setValue(m);
        }
    }

    /** Signs in as the admin, opens the Tournaments tab, taps the Cricket tournament and its Info tab's button. */
    protected static EditActivity_Cricket openEdit() {
        TournamentActivity_Cricket tour = openTour();
        click(tour, R.id.RL_scorer);
        return next(tour, EditActivity_Cricket.class);
    }

    protected static TournamentActivity_Cricket openTour() {
        return openTour(ADMIN, ADMIN_PW);
    }

    protected static TournamentActivity_Cricket openTour(String email, String pw) {
        MainActivity main = signIn(email, pw);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (texts(list.getChildAt(i)).contains("STREET CUP")) row = list.getChildAt(i);
        }
        assertNotNull("no tournament row in " + list.getChildCount() + " " + texts(list), row);
        tap(row);
        idle();
        return next(main, TournamentActivity_Cricket.class);
    }

    protected static List<String> tabs(Activity a) {
        TabLayout tl = top(a, R.id.tablayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    /** Taps the tab with that title and returns the fragment it shows. */
    protected static Fragment tab(Activity a, String title) {
        int i = tabs(a).indexOf(title);
        if (i < 0) throw new AssertionError("no tab " + title + " in " + tabs(a));
        ((TabLayout) top(a, R.id.tablayout)).getTabAt(i).select();
        idle();
        ViewPager vp = top(a, R.id.viewpager);
        return (Fragment) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The outermost view with that id (pages hold inner tab bars and pagers of the same ids). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T top(Activity a, int id) {
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(a.getWindow().getDecorView());
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v.getId() == id) return (T) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** Taps the list row (of the latest dialog) that shows text. */
    protected static void pick(String text) {
        View root = dialog().getWindow().getDecorView();
        View v = find(root, text);
        RecyclerView list = first(root, RecyclerView.class);
        for (int i = 0; v == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            v = find(root, text);
        }
        assertNotNull("no row " + text + " in " + texts(dialog().getWindow().getDecorView()), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
        idle();
    }

    /** Taps the row of a list on the screen that shows text (the row's own click, or its first clickable part). */
    protected static void pickRow(Activity a, int list, String text) {
        View v = find(top(a, list), text);
        assertNotNull("no row " + text + " in " + texts(top(a, list)), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
        idle();
    }

    /** The row (child of the list) that shows text. */
    protected static View row(Activity a, int list, String text) {
        View v = find(top(a, list), text);
        assertNotNull("no row " + text + " in " + texts(top(a, list)), v);
        while (v.getParent() != top(a, list)) v = (View) v.getParent();
        return v;
    }

    /** The HTTP status the local back end answers for a URL. */
    protected static int status(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection(java.net.Proxy.NO_PROXY);
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Plays the short match of CricketScoreTest (Lions 12/1, Tigers 8/1 in an over of 4 balls) and saves it. */
    protected static void playShortMatch(Activity inn) {
        firstInnings(inn);
        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_Noball, R.id.item_no);
        out(inn, "Caught");
        pick("L2");
        click(inn, R.id.layout_AddBatsmen1);
        pick("T3");
        menu(inn, R.id.button_one, R.id.item_legbye);
        menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_saveInng);
    }

    /** The short match's first innings: Lions 12/1 in an over of 4 balls, saved. */
    protected static void firstInnings(Activity inn) {
        openers(inn, "L1", "L2", "T1");
        menu(inn, R.id.button_one, R.id.item_bat);
        menu(inn, R.id.button_four, R.id.item_boundry);
        menu(inn, R.id.button_wide, R.id.item_wide);
        out(inn, "Bowled");
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_saveInng);
        yes();
    }

    /** Today as the app writes its used dates. */
    protected static String today() {
        return new java.text.SimpleDateFormat("dd-MMM-yyyy").format(new java.util.Date());
    }

    /** From the Edit Match tab (today already paid): sets a match of overs x balls, Lions win the toss and bat; returns the scoring screen. */
    protected static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket startMatch(EditActivity_Cricket edit, int overs, int balls) {
        tab(edit, "Edit Match");
        click(edit, R.id.btn_NewMatch);
        MatchSettingsActivity_cricket set = next(edit, MatchSettingsActivity_cricket.class);
        ((android.widget.Spinner) set.findViewById(R.id.spinner_matchstate)).setSelection(1);
        click(set, R.id.btn_SelectA);
        pick("Lions");
        click(set, R.id.btn_SelectB);
        pick("Tigers");
        type(set, R.id.edit_overs, "" + overs);
        type(set, R.id.edit_balls, "" + balls);
        click(set, R.id.button_submit);
        View toss = dialog().getWindow().getDecorView();
        tap(toss.findViewById(R.id.RL_teamA_bat));
        tap(toss.findViewById(R.id.RL_elects_bat));
        tap(toss.findViewById(R.id.button_start));
        idle();
        idle();
        return next(set, com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.class);
    }

    /** The first view of that type under v. */
    protected static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a button that opens a popup menu, then the menu's item. */
    protected static void menu(Activity a, int button, int item) {
        click(a, button);
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu", pm);
        org.robolectric.Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(item));
        idle();
    }

    /** What a ticker (score, overs) shows. */
    protected static String ticker(Activity a, int id) {
        return ((com.robinhood.ticker.TickerView) top(a, id)).getText();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) top(a, id)).getText().toString();
    }

    /** The data at a path, read once. */
    protected static com.google.firebase.database.DataSnapshot snap(com.google.firebase.database.DatabaseReference ref) {
        final com.google.firebase.database.DataSnapshot[] out = new com.google.firebase.database.DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                out[0] = s;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError e) {
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    protected static com.google.firebase.database.DataSnapshot tourData(String child) {
        return snap(db().child("Tournaments_Details").child(TOUR).child(child));
    }

    /** The one child of a node (e.g. the only completed match). */
    protected static com.google.firebase.database.DataSnapshot only(com.google.firebase.database.DataSnapshot s) {
        assertEquals(1, s.getChildrenCount());
        return s.getChildren().iterator().next();
    }

    /** Adds the opening batsmen and the bowler through their pickers. */
    protected static void openers(Activity inn, String striker, String nonStriker, String bowler) {
        click(inn, R.id.layout_AddBatsmen1);
        pick(striker);
        click(inn, R.id.layout_AddBatsmen2);
        pick(nonStriker);
        click(inn, R.id.tv_addbowler);
        pick(bowler);
    }

    /** Out button, then the kind of wicket in its sheet. */
    protected static void out(Activity inn, String how) {
        click(inn, R.id.button_out);
        clickText(dialog().getWindow().getDecorView(), how);
    }

    /** Batting side's score and overs on the scoring screen ("12/1", "(1.0 ov)"). */
    protected static String score(Activity inn, boolean first) {
        return ticker(inn, first ? R.id.tv_FI_scorewkt : R.id.tv_SI_scorewkt) + " " + ticker(inn, first ? R.id.tv_FI_overs : R.id.tv_SI_overs);
    }

    protected static void yes() {
        tap(((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Clicks the first visible view under root whose text is exactly text. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        tap(v);
        idle();
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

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
