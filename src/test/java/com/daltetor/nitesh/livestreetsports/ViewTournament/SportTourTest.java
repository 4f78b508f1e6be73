/*
 * Gives the Badminton, Table Tennis and Volleyball view tests shared steps on top of AppTest. The
 * seeding methods write tournaments, teams, players and matches into the database through db().
 * openTour signs in and opens a tournament from the list. The view helpers read or tap tabs, list
 * rows, dialogs and texts, and each tap() here is followed by idle() so queued work and database
 * callbacks finish before the next read. val reads the database back for asserts. editNotify and
 * editNotifyDelete chain tab, dialog, menu and notification steps into one edit flow on a given
 * edit activity.
 */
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

/** Shared steps of the Badminton, Table Tennis and Volleyball tests. */
public abstract class SportTourTest extends AppTest {
    /**
     * Key under Users that wallet() gives a mainID.
     */
    protected static final String ADMIN_UID = "Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E";

    /** A tournament as TournamentPaymentActivity writes it. */
    protected static void tour(String id, String name, String sport, String type) {
        // tournamentRecord builds the base fields and the grounds count is added as a string;
        // setValue replaces anything already stored under this id.
        Map<String, Object> t = tournamentRecord(name, sport, type);
        t.put("No_of_Grounds", "2");
        db().child("Tournaments").child(id).setValue(t);
    }

    /** Badminton/TT: teams, flat players and matches in the shape EditTeamsFragment/EditPlayersFragment/MatchSettings and save_close_Match write them. */
    protected static void seedFlat(String tourId, String name, String sport, String type) {
        // The tournament node is written first; everything else lives under Tournaments_Details
        // with the same id.
        tour(tourId, name, sport, type);
        String td = "Tournaments_Details/" + tourId;
        // Two teams in one group. updateChildren merges these fields, so other children of an
        // existing team node stay.
        for (String t : new String[]{"tA", "tB"}) {
            Map<String, Object> m = new HashMap<>();
            m.put("teamname", t.equals("tA") ? "Falcons" : "Hawks");
            m.put("group", "Group A");
            m.put("logopath", "not exist");
            m.put("teamColor", "default");
            db().child(td + "/Teams/" + t).updateChildren(m);
        }
        // Each row is player id, name and team id, giving two players per team: p1 (tA) plays p2
        // (tB) in match 1, and p3 (tA) plays p4 (tB) in match 2.
        String[][] players = {{"p1", "Asha", "tA"}, {"p2", "Bina", "tB"}, {"p3", "Chetan", "tA"}, {"p4", "Dev", "tB"}};
        for (String[] p : players) {
            Map<String, Object> m = new HashMap<>();
            m.put("playername", p[1]);
            m.put("imgpath", "not exist");
            m.put("number", "7");
            m.put("teamId", p[2]);
            m.put("style", "Right handed");
            m.put("group", "Group A");
            // setValue replaces the player node whole.
            db().child(td + "/Players/" + p[0]).setValue(m);
        }
        // Keys that start with a slash make this one multi-path update under m1, so only the
        // listed match_details fields are written and siblings such as undo_data are left alone.
        Map<String, Object> c = new HashMap<>();
        c.put("/match_details/MatchNumber", "1");
        c.put("/match_details/undoballs", 0);
        c.put("/match_details/PlayerIds_A", "p1");
        c.put("/match_details/PlayerIds_B", "p2");
        c.put("/match_details/Group", "Group A");
        c.put("/match_details/GroundNum", "1");
        c.put("/match_details/MatchState", "Group Match");
        c.put("/match_details/MatchType", "Men's Singles");
        c.put("/match_details/MatchStartDate", "01-Dec-2026 10:00:00 AM");
        c.put("/match_details/MatchEndDate", "01-Dec-2026 10:40:00 AM");
        c.put("/match_details/WinnerId", "p2");
        c.put("/match_details/scorer", "x");
        c.put("/match_details/youtubeId", "-");
        c.put("/match_details/youtubeHeader", "-");
        // Side B won both sets, 21-15 and 21-17: the two lists pair up by index, which gives set
        // totals of 0 and 2.
        c.put("/match_details/no_of_sets", 3);
        c.put("/match_details/totalSetsWin_A", 0);
        c.put("/match_details/totalSetsWin_B", 2);
        c.put("/match_details/allSetsWon_A_list", "15,17");
        c.put("/match_details/allSetsWon_B_list", "21,21");
        db().child(td + "/CompletedMatches/m1").updateChildren(c);
        // The live match has no end date and WinnerId "-"; it is written straight to match_details
        // with plain keys, which has the same effect as the slash keys above.
        Map<String, Object> l = new HashMap<>();
        l.put("MatchNumber", "2");
        l.put("undoballs", 0);
        l.put("PlayerIds_A", "p3");
        l.put("PlayerIds_B", "p4");
        l.put("WinnerId", "-");
        l.put("Group", "Group A");
        l.put("GroundNum", "1");
        l.put("MatchStartDate", "01-Dec-2026 11:00:00 AM");
        l.put("MatchState", "Group Match");
        l.put("MatchType", "Men's Singles");
        l.put("maxScorePoints", 21);
        l.put("no_of_sets", 3);
        l.put("scorer", "x");
        db().child(td + "/LiveMatches/m2/match_details").updateChildren(l);
    }

    /** Volleyball: teams with TeamDetails and nested players, and matches, as EditTeamsFragment_Volley, MatchSettings and the save write them. */
    protected static void seedVolley(String tourId, String name, String type) {
        // Volleyball uses the same tournament node, with the sport fixed.
        tour(tourId, name, "Volleyball", type);
        String td = "Tournaments_Details/" + tourId;
        // Each row is team id, team name and two player names; the loop over i = 2..3 picks those
        // two names.
        String[][] teams = {{"tA", "Sharks", "Asha", "Chetan"}, {"tB", "Tigers", "Bina", "Dev"}};
        for (String[] t : teams) {
            Map<String, Object> m = new HashMap<>();
            m.put("teamname", t[1]);
            m.put("group", "Group A");
            m.put("logopath", "not exist");
            m.put("captain", "-");
            m.put("teamColor", "default");
            // Volleyball keeps team fields one level down, under TeamDetails, and nests the
            // players in the team instead of using a flat Players node.
            db().child(td + "/Teams/" + t[0] + "/TeamDetails").updateChildren(m);
            for (int i = 2; i < 4; i++) {
                Map<String, Object> p = new HashMap<>();
                p.put("playername", t[i]);
                p.put("imgpath", "not exist");
                p.put("role", "Setter");
                p.put("playingStatus", "yes");
                p.put("number", "" + i);
                // Player ids join team id and index, for example tA2 and tA3, and the number field
                // holds that same index as text.
                db().child(td + "/Teams/" + t[0] + "/Players/" + t[0] + i).setValue(p);
            }
        }
        Map<String, Object> c = new HashMap<>();
        c.put("/match_details/MatchNumber", "1");
        c.put("/match_details/undoballs", 0);
        c.put("/match_details/teamAId", "tA");
        c.put("/match_details/teamBId", "tB");
        c.put("/match_details/Group", "Group A");
        c.put("/match_details/MatchState", "Group Match");
        c.put("/match_details/MatchStartDate", "01-Dec-2026 10:00:00 AM");
        c.put("/match_details/MatchEndDate", "01-Dec-2026 11:00:00 AM");
        c.put("/match_details/WinnerId", "tB");
        c.put("/match_details/scorer", "x");
        c.put("/match_details/youtubeId", "-");
        c.put("/match_details/youtubeHeader", "-");
        // Team B won 25-20 and 25-22, so the set totals are 0 and 2.
        c.put("/match_details/no_of_sets", 3);
        c.put("/match_details/totalSetsWin_A", 0);
        c.put("/match_details/totalSetsWin_B", 2);
        c.put("/match_details/allSetsWon_A_list", "20,22");
        c.put("/match_details/allSetsWon_B_list", "25,25");
        db().child(td + "/CompletedMatches/m1").updateChildren(c);
        Map<String, Object> l = new HashMap<>();
        l.put("MatchNumber", "2");
        l.put("undoballs", 0);
        l.put("teamAId", "tA");
        l.put("teamBId", "tB");
        l.put("WinnerId", "-");
        l.put("Group", "Group A");
        l.put("MatchStartDate", "01-Dec-2026 11:30:00 AM");
        l.put("MatchState", "Group Match");
        // Live sets here run to 25 points, against 21 in seedFlat.
        l.put("maxScorePoints", 25);
        l.put("no_of_sets", 3);
        l.put("scorer", "x");
        db().child(td + "/LiveMatches/m2/match_details").updateChildren(l);
    }

    /** Signs in, opens the Tournaments tab and taps the row of the named tournament. */
    protected static <T extends Activity> T openTour(String email, String pw, String name, Class<T> type) {
        MainActivity main = signIn(email, pw);
        // bottomNav is static on MainActivity; selecting this item brings up the tournament list.
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        // A one-slot array lets the lambda pass out the row it found, because a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        // The list is searched for the name in upper case. row() returns null until the list
        // exists and has laid out that row, and that keeps waitFor polling.
        waitFor(() -> (found[0] = row(main.findViewById(R.id.recycler_tournamentlist), name.toUpperCase())) != null);
        View row = found[0];
        // If waitFor came back without a row, this assert names the missing tournament.
        assertNotNull("no row " + name, row);
        tap(row);
        idle();
        T a = next(main, type);
        idle();
        return a;
    }

    /**
     * Looks only at children the RecyclerView has laid out, so rows out of sight are not found; a
     * null list gives null.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The titles of the tabs an activity shows. */
    protected static List<String> tabs(Activity a) {
        TabLayout tl = a.findViewById(R.id.tablayout);
        List<String> out = new ArrayList<>();
        // String.valueOf turns a tab with no text into "null" instead of failing.
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    /** Taps the tab with that title and returns the fragment it shows. */
    protected static Fragment tab(Activity a, String title) {
        // A missing title fails with the full list of tab titles.
        int i = tabs(a).indexOf(title);
        if (i < 0) throw new AssertionError("no tab " + title + " in " + tabs(a));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
        idle();
        ViewPager vp = a.findViewById(R.id.viewpager);
        // Asks the pager's adapter for the item at the selected position; the cast assumes that
        // adapter serves Fragments.
        return (Fragment) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The texts of each row of a list, bound one by one as the list would bind them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<List<String>> rows(RecyclerView list) {
        // Binds a fresh holder for each position instead of reading laid-out children, so the
        // result covers every item the adapter reports, on screen or not. A null adapter gives an
        // empty list.
        RecyclerView.Adapter ad = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            out.add(texts(h.itemView));
        }
        return out;
    }

    /** Taps the row of a list whose texts include that text (bound as the list binds it to find it, then scrolled into sight). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void clickRow(RecyclerView list, String text) {
        RecyclerView.Adapter ad = list.getAdapter();
        // Binding each position into a spare holder finds the index even for rows off screen. The
        // tap then goes to the view row(list, i) returns for that index, and the first matching
        // row wins.
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            if (texts(h.itemView).contains(text)) {
                tap(row(list, i));
                idle();
                return;
            }
        }
        // With no match, the test fails showing every row's texts, collected through rows().
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Taps the view with that id inside the row of a list whose texts include that text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void clickInRow(RecyclerView list, String text, int id) {
        RecyclerView.Adapter ad = list.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            if (texts(h.itemView).contains(text)) {
                // Same search as clickRow; findViewById on the row view finds the id within that
                // row.
                tap(row(list, i).findViewById(id));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Runs what the user does and returns the messages that reached the FCM stand-in meanwhile (one at least). */
    protected static String fcmSentBy(Runnable act) {
        // The count is taken before acting, so the subList from that count to the end holds only
        // the messages that act added.
        int sent = backend.LocalBackEnd.fcmMessages().size();
        act.run();
        // Blocks until at least one new message has arrived.
        waitFor(() -> backend.LocalBackEnd.fcmMessages().size() > sent);
        List<String> fcm = backend.LocalBackEnd.fcmMessages();
        return fcm.subList(sent, fcm.size()).toString();
    }

    /** The HTTP status the local back end answers for a URL. */
    protected static int status(String url) {
        try {
            // NO_PROXY sends the request straight to the local back end. getResponseCode performs
            // the request and returns error statuses such as 404 as numbers instead of throwing.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection(java.net.Proxy.NO_PROXY);
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            // Any I/O failure becomes an AssertionError, which fails the test without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * On EditActivity_<sport>: add a video on the Videos tab; on the Info tab rename the tournament and
     * pick two match days, save; send a notification from the menu; delete the tournament from the menu.
     */
    protected static void editNotifyDelete(Activity edit, String tourId, String sportsType) {
        // The edit steps run first, so the tournament is renamed and notified before it is
        // deleted.
        editNotify(edit, tourId, sportsType);
        String t = "Tournaments/" + tourId;
        org.robolectric.Shadows.shadowOf(edit).clickMenuItem(R.id.item_deleteTour);
        idle();
        // Confirms the delete dialog.
        button(android.content.DialogInterface.BUTTON_POSITIVE);
        // val returns null once the node is gone, which ends the wait.
        waitFor(() -> val(t) == null);
        org.junit.Assert.assertNull(val(t));
        // The details subtree must be removed along with the tournament node, and the edit screen
        // must be finishing.
        org.junit.Assert.assertNull(val("Tournaments_Details/" + tourId));
        org.junit.Assert.assertTrue(edit.isFinishing());
    }

    /** The video, the info edit and the notification of editNotifyDelete. */
    protected static void editNotify(Activity edit, String tourId, String sportsType) {
        View videos = tab(edit, "Videos").getView();
        press(videos, R.id.btn_NewMatch);                  // "+ Add Video URL"
        ((android.widget.EditText) dialog().findViewById(R.id.edit_youtubeid)).setText("https://youtu.be/abc123");
        ((android.widget.EditText) dialog().findViewById(R.id.edit_header)).setText("Final highlights");
        press(dialog(), R.id.btn_update);
        org.junit.Assert.assertEquals("Updated Successfully", lastToast());
        // Videos is a map keyed by generated ids. Taking its first value assumes this is the only
        // video stored.
        Map<?, ?> video = (Map<?, ?>) ((Map<?, ?>) val("Tournaments_Details/" + tourId + "/Videos")).values().iterator().next();
        // The stored id is the last path segment of the youtu.be link that was typed in.
        org.junit.Assert.assertEquals("abc123", video.get("youtubeId"));
        org.junit.Assert.assertEquals("Final highlights", video.get("youtubeHeader"));

        View info = tab(edit, "Info").getView();
        press(info, R.id.LL_date);
        // Counted from now, the first picked day is three days ahead and the last is four days
        // ahead, so both are in the future. Selecting one and then the other marks a range.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, 3);
        com.savvi.rangedatepicker.CalendarPickerView cal = dialog().findViewById(R.id.calendar_view);
        cal.selectDate(c.getTime());
        // Formatted the way the stored dates are, with a three-letter month.
        String first = new java.text.SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        c.add(java.util.Calendar.DATE, 1);
        cal.selectDate(c.getTime());
        String last = new java.text.SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        press(dialog(), R.id.btn_getdates);
        ((android.widget.EditText) info.findViewById(R.id.edittext_tourname)).setText("grand open");
        press(info, R.id.button_create);
        // The toast text must match exactly, leading space included.
        org.junit.Assert.assertEquals(" Updated successfully.", lastToast());
        String t = "Tournaments/" + tourId;
        // The lower-case name typed in comes back with each word capitalised.
        org.junit.Assert.assertEquals("Grand Open", val(t + "/TournamentName"));
        // selectedDates joins the two picked days with a comma, and end_date is the later of the
        // two.
        org.junit.Assert.assertEquals(first + "," + last, val(t + "/selectedDates"));
        org.junit.Assert.assertEquals(last, val(t + "/end_date"));

        org.robolectric.Shadows.shadowOf(edit).clickMenuItem(R.id.item_notify);
        idle();
        com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity note =
                next(edit, com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity.class);
        // The notification screen gets the sport through its intent.
        org.junit.Assert.assertEquals(sportsType, note.getIntent().getStringExtra("SportsType"));
        // Counted before sending, so get(sent) is the first message that the send produced.
        int sent = backend.LocalBackEnd.fcmMessages().size();
        type(note, R.id.edit_header, "Finals today");
        type(note, R.id.edit_message, "Court 1 at 5 pm");
        click(note, R.id.btn_send);
        waitFor(() -> backend.LocalBackEnd.fcmMessages().size() > sent);
        org.junit.Assert.assertTrue(backend.LocalBackEnd.fcmMessages().get(sent).contains("Court 1 at 5 pm"));

    }

    /** The texts of each item of a ListView, as its adapter draws them. */
    protected static List<List<String>> items(android.widget.ListView list) {
        List<List<String>> out = new ArrayList<>();
        // getView with a null convertView builds a fresh view for each position, so items off
        // screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /** The admin's own scorer profile (mainID) with credits, as ManageMainIdActivity keeps it. */
    protected static void wallet(int credits) {
        // Links the admin account to the scorer profile club1.
        db().child("Users/" + ADMIN_UID + "/mainID").setValue("club1");
        Map<String, Object> m = new HashMap<>();
        m.put("name", "Club One");
        // Credits are stored as a string and tickets as a number.
        m.put("credits", "" + credits);
        m.put("premium_plan", "-");
        m.put("tickets", 0);
        db().child("ScorerProfiles/club1").updateChildren(m);
    }

    protected static String today() {
        // Uses the same dd-MMM-yyyy pattern as the stored dates, in the default locale and time
        // zone.
        return new java.text.SimpleDateFormat("dd-MMM-yyyy").format(new java.util.Date());
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        // Robolectric tracks the dialog shown last; its decor view lets findViewById reach the
        // dialog's content.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps a button (BUTTON_POSITIVE, ...) of the alert dialog shown last. */
    protected static void button(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The framework and AppCompat AlertDialog are unrelated classes, so each needs its own
        // cast to reach getButton.
        if (d instanceof android.app.AlertDialog) tap(((android.app.AlertDialog) d).getButton(which));
        else tap(((androidx.appcompat.app.AlertDialog) d).getButton(which));
        idle();
    }

    /** Taps the view showing exactly that text (or the nearest clickable parent). */
    protected static void clickText(View root, String text) {
        // Matches the whole text of a visible TextView, taking the first in depth-first order.
        View v = find(root, text);
        assertNotNull("no text " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
        idle();
    }

    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree, so the search skips that subtree.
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

    protected static void press(View root, int id) {
        View v = root.findViewById(id);
        // The failure message names the missing id by its resource entry name.
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        tap(v);
        idle();
    }

    /** The text a TextView or TickerView shows. */
    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        // TickerView is not a TextView, so its text is read through its own getText.
        return v instanceof com.robinhood.ticker.TickerView ? ((com.robinhood.ticker.TickerView) v).getText() : ((TextView) v).getText().toString();
    }

    /** The value stored at a database path. */
    protected static Object val(String path) {
        Object[] out = new Object[1];
        // The single-event listener fires once with the current value, and idle() lets that
        // callback run before out[0] is read.
        db().child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                // getValue gives null for a missing path, a Map for a node with children, or the
                // leaf value.
                out[0] = s.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError e) {
            }
        });
        idle();
        // Stays null if the read was cancelled or not delivered during idle().
        return out[0];
    }

    /** The texts of the visible TextViews under v, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Skips invisible and gone subtrees, as find() does.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. EditTexts and Buttons are TextViews, so their texts are
        // included.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
