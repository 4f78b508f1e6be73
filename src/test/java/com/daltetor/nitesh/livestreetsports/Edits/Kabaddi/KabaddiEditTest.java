package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared steps of the Kabaddi edit-side tests: a tournament in the database, and the way to its edit screen. */
@Config(qualifiers = "w411dp-h1600dp")
public abstract class KabaddiEditTest extends AppTest {
    static final String TOUR = "-KabTour1", TEAM_A = "-tA", TEAM_B = "-tB";

    /** A Kabaddi league tournament as TournamentPaymentActivity writes it, with two teams of seven. */
    static void seedTour(String createdBy, String usedDates) {
        Map<String, Object> t = tournamentRecord("Raid Cup", "Kabaddi", "League Tournament");
        t.put("Organiser", "Club Raid");
        t.put("createdBy", createdBy);
        t.put("ScoringType", "Advanced");
        if (usedDates != null) t.put("usedDates", usedDates);
        db().child("Tournaments").child(TOUR).setValue(t);
        team(TEAM_A, "Lions", "a");
        team(TEAM_B, "Tigers", "b");
    }

    /** A team as EditTeamsFragment writes it, with seven players as EditTeamProfileActivity adds them. */
    static void team(String id, String name, String p) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", "Group A");
        d.put("logopath", "not exist");
        d.put("captain", "-");
        d.put("teamColor", "default");
        db().child("Tournaments_Details/" + TOUR + "/Teams/" + id + "/TeamDetails").updateChildren(d);
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("playername", name + " " + i);
            m.put("imgpath", "not exist");
            m.put("role", i <= 3 ? "Raider" : "Defender");
            m.put("playingStatus", "yes");
            m.put("number", "" + i);
            db().child("Tournaments_Details/" + TOUR + "/Teams/" + id + "/Players/" + p + i).setValue(m);
        }
    }

    /** A completed match Lions 12 - 9 Tigers as Li_EditMatchFragment.save_close_Match writes it: a raid by a1 (2 touches), a tackle of b1 by a4. */
    static void seedCompleted(String id) {
        Map<String, Object> m = new HashMap<>();
        String md = "/match_details/";
        m.put(md + "MatchNumber", "1");
        m.put(md + "Time_Period", "20");
        m.put(md + "teamAId", TEAM_A);
        m.put(md + "teamBId", TEAM_B);
        m.put(md + "teamAscore", 12);
        m.put(md + "teamBscore", 9);
        m.put(md + "WinnerId", TEAM_A);
        m.put(md + "undoballs", 2);
        m.put(md + "FIballs", 0);
        m.put(md + "MatchStartDate", "01-Dec-2026 10:00:00 AM");
        m.put(md + "MatchEndDate", "01-Dec-2026 11:00:00 AM");
        m.put(md + "Group", "Group A");
        m.put(md + "MatchState", "Group Match");
        m.put(md + "inning", "2nd");
        m.put(md + "ScoringType", "Advanced");
        m.put(md + "scorer", "Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E");
        m.put(md + "youtubeId", "-");
        m.put(md + "youtubeHeader", "-");
        m.put(md + "squadA", "a1`a2`a3`a4`a5`a6`a7");
        m.put(md + "squadB", "b1`b2`b3`b4`b5`b6`b7");
        m.put(md + "substituteA", "");
        m.put(md + "substituteB", "");
        m.put("/undo_data/1", "1st`" + TEAM_A + "`" + TEAM_B + "`2`0`7`5`" + TEAM_A + "`a1`-`Raider Successfull Raid`2`0`-`0`0`-`no`0`-");
        m.put("/undo_data/2", "1st`" + TEAM_A + "`" + TEAM_B + "`3`0`7`5`" + TEAM_B + "`b1`a4`Raider Out by Tackle`0`0`-`0`0`-`no`0`-");
        db().child("Tournaments_Details/" + TOUR + "/CompletedMatches/" + id).updateChildren(m);
    }

    /** Signs in, opens the Tournaments tab and taps the Raid Cup row. */
    static TournamentActivity_Kabaddi openTour(String email, String pw) {
        MainActivity main = signIn(email, pw);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(main)) != null);
        assertNotNull("no Raid Cup row", row[0]);
        tap(row[0]);
        idle();
        return next(main, TournamentActivity_Kabaddi.class);
    }

    private static View row(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_tournamentlist);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("RAID CUP")) return list.getChildAt(i);
        }
        return null;
    }

    /** From the app's start as the admin to EditActivity_Kabaddi through the Info tab's button. */
    static EditActivity_Kabaddi openEdit() {
        TournamentActivity_Kabaddi tour = openTour(ADMIN, ADMIN_PW);
        click(tour, R.id.RL_scorer);
        return next(tour, EditActivity_Kabaddi.class);
    }

    /** Edit Match tab -> new match (today already paid) -> MatchSettingsActivity: Lions v Tigers, Group Match, 20 minutes, not yet started. */
    static MatchSettingsActivity settings(EditActivity_Kabaddi edit) {
        click(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity settings = next(edit, MatchSettingsActivity.class);
        click(settings, R.id.btn_SelectA);
        clickText(dialog(), "Lions");
        click(settings, R.id.btn_SelectB);
        clickText(dialog(), "Tigers");
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        type(settings, R.id.edit_time, "20");
        return settings;
    }

    /** The match of settings(edit), started. */
    static EditMatchInningActivity startMatch(EditActivity_Kabaddi edit) {
        MatchSettingsActivity settings = settings(edit);
        click(settings, R.id.button_submit);
        idle();
        return next(settings, EditMatchInningActivity.class);
    }

    /** The scoring tab of EditMatchInningActivity. */
    static Li_EditMatchFragment scoring(EditMatchInningActivity inning) {
        ViewPager vp = inning.findViewById(R.id.viewpager);
        return (Li_EditMatchFragment) vp.getAdapter().instantiateItem(vp, 1);
    }

    /** Taps the n-th raider (from 0) of a side's list ("A" or "B") and returns the player card dialog. */
    static View raider(Li_EditMatchFragment f, String side, int n) {
        ListView lv = f.getView().findViewById(side.equals("A") ? R.id.listviewA : R.id.listviewB);
        tapItem(lv, n);
        return dialog();
    }

    /** A successful raid by the n-th raider of a side: touch points, bonus. */
    static void raid(Li_EditMatchFragment f, String side, int n, int touches, boolean bonus) {
        click(raider(f, side, n), R.id.tv_successRaid);
        View d = dialog();
        ((EditText) d.findViewById(R.id.edit_points)).setText("" + touches);
        ((CheckBox) d.findViewById(R.id.chk_bonus)).setChecked(bonus);
        click(d, R.id.button_save);
    }

    /** The n-th raider of a side raids and is tackled by the first defender listed. */
    static void tackle(Li_EditMatchFragment f, String side, int n) {
        click(raider(f, side, n), R.id.tv_tackleOut);
        View d = dialog();
        ListView lv = d.findViewById(R.id.listview);
        tapItem(lv, 0);
        click(d, R.id.button_save);
    }

    /** Taps a menu item of the scoring screen (its fragments' options menus). */
    static void menu(Activity a, int id) {
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(id);
        idle();
    }

    /** match_details of the live match being scored. */
    static Map<?, ?> live() {
        return (Map<?, ?>) val("Tournaments_Details/" + TOUR + "/LiveMatches/" + EditMatchInningActivity.MatchId + "/match_details");
    }

    static List<String> tabs(Activity a) {
        TabLayout tl = top(a.getWindow().getDecorView(), R.id.tablayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    /** Taps the tab with that title and returns the fragment it shows. */
    static Fragment tab(Activity a, String title) {
        int i = tabs(a).indexOf(title);
        if (i < 0) throw new AssertionError("no tab " + title + " in " + tabs(a));
        ((TabLayout) top(a.getWindow().getDecorView(), R.id.tablayout)).getTabAt(i).select();
        idle();
        ViewPager vp = top(a.getWindow().getDecorView(), R.id.viewpager);
        return (Fragment) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The outermost view with that id (a screen's own tabs, not those of a fragment inside it). */
    @SuppressWarnings("unchecked")
    static <T extends View> T top(View root, int id) {
        List<View> level = new ArrayList<>();
        level.add(root);
        while (!level.isEmpty()) {
            List<View> next = new ArrayList<>();
            for (View v : level) {
                if (v.getId() == id) return (T) v;
                if (v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) next.add(((ViewGroup) v).getChildAt(i));
                }
            }
            level = next;
        }
        return null;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        tap(v);
        idle();
    }

    /** Taps the nearest clickable view holding a TextView with that text (a list row, a dialog button). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
        idle();
    }

    /** Scrolls a list until a row shows that text; returns the TextView holding it. */
    static View row(RecyclerView rv, String text) {
        View f = find(rv, text);
        for (int i = 0; f == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            f = find(rv, text);
        }
        assertNotNull("no row " + text, f);
        return f;
    }

    static View find(View v, String text) {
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

    static String today() {
        return new java.text.SimpleDateFormat("dd-MMM-yyyy").format(new java.util.Date());
    }

    /** The dialog shown last, and its window's views. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps the positive button of the alert dialog shown last. */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) tap(((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
        else tap(((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
        idle();
    }

    /** The texts of the visible TextViews under v, in order. */
    static List<String> texts(View v) {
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

    static Object val(String path) {
        Object[] out = new Object[1];
        db().child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                out[0] = s.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError e) {
            }
        });
        idle();
        return out[0];
    }
}
