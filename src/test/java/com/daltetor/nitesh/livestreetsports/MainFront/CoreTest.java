/*
 * Helpers shared by the home screen tests. They seed Firebase with sign-ins, user records and
 * tournaments, drive the UI through dialogs, popup menus and the drawer, and read views and
 * database values back for assertions. Most UI steps end in idle() so the work a tap queues runs
 * before the test looks at the result, and value() reads the database the same way. The dialog and
 * popup helpers act on whichever one was shown last, so a test must open it just before using
 * them.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps shared by the core screens' tests (home, tournaments, wallet, plan, services, admin screens). */
public abstract class CoreTest extends AppTest {



    /** An organiser's account made on another device: the sign-in, Users/{uid} with its main id, and ScorerProfiles/{mainId}. */
    protected static String organiser(String email, String mainId, int credits, String plan, int tickets) {
        // Creating the account signs it in; signing out right away leaves the test free to sign in
        // as any user, with the fixed password used here.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        Map<String, Object> user = new HashMap<>();
        user.put("username", email);
        user.put("userEmail", email);
        user.put("userImagePath", "default");
        user.put("primaryGroup", "Scorer");
        user.put("mainID", mainId);
        db().child("Users").child(uid).updateChildren(user);
        Map<String, Object> profile = new HashMap<>();
        profile.put("name", "Org " + mainId);
        // Credits are written as a string and tickets as a number, so later reads of credits
        // compare strings, such as "700".
        profile.put("credits", "" + credits);
        profile.put("premium_plan", plan);
        profile.put("tickets", tickets);
        db().child("ScorerProfiles").child(mainId).updateChildren(profile);
        return uid;
    }

    /** A tournament as TournamentPaymentActivity writes it. */
    protected static void tournament(String id, String name, String sport, String state) {
        // setValue replaces the whole node, so seeding one id twice keeps only the last fields.
        // The start date is today and the end date three days later.
        Map<String, Object> t = new HashMap<>();
        t.put("TournamentName", name);
        t.put("Organiser", "Club");
        t.put("Place", "Pune");
        t.put("start_date", day(0));
        t.put("end_date", day(3));
        t.put("No_of_Groups", "1");
        t.put("No_of_Grounds", " 1 ");
        t.put("TournamentState", state);
        t.put("SportsType", sport);
        t.put("TournamentType", "Knockout Tournament");
        t.put("logopath", "not exist");
        t.put("banner_path", "img1.png");
        t.put("youtubeId", "-`-`-`-`-`-");
        t.put("createdBy", ADMIN);
        t.put("assignTo", "-");
        t.put("selectedDates", day(0));
        t.put("theme", "theme1");
        db().child("Tournaments").child(id).setValue(t);
    }

    /** Today plus n days, as the app writes dates (dd-MMM-yyyy). */
    protected static String day(int n) {
        // Uses the default time zone, so a test that changes the zone also changes the date
        // written; day(-2), for example, is the date two days before today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, n);
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    /** Taps the home screen's menu button; the drawer slides open as the screen draws its frames. */
    public static void openDrawer(MainActivity main) {
        click(main, R.id.imgDrawer);
        View root = main.getWindow().getDecorView();
        // A bitmap the size of the window gives draw() a target. The loop draws at most 50 frames
        // and stops once the drawer reports open; it does not fail if the drawer never opens.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && !MainActivity.drawer.isDrawerOpen(GravityCompat.START); i++) {
            root.draw(frame);
            idle();
        }
    }

    /** Taps a bottom-navigation item. */
    protected static void tab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.botom_navigation)).setSelectedItemId(itemId);
        idle();
    }

    /** The text of every row of a list, each row's texts joined by " | ". */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /** The visible texts under a view, joined by " | ". */
    protected static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    /**
     * Walks the view tree depth first. A hidden view is skipped together with its children,
     * EditTexts and empty TextViews add nothing, and " | " goes only between entries, so labels
     * "A" and "B" give "A | B".
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The dialog shown most recently; the test fails when there is none.
     */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /**
     * Sets the text directly, so no key events are sent; the id must name an EditText in the
     * dialog.
     */
    protected static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Fails with the view's resource name when the dialog lacks the view, then taps it and lets
     * the queued work run.
     */
    protected static void click(Dialog d, int id) {
        View v = d.findViewById(id);
        assertNotNull("no view " + d.getContext().getResources().getResourceEntryName(id), v);
        tap(v);
        idle();
    }

    /** Picks an item of the popup menu shown last. */
    protected static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup menu", popup);
        // Calls the popup's listener directly with the chosen item instead of tapping a menu row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Types the admin password into the password dialog shown last and goes on. */
    protected static void adminPassword(String password) {
        Dialog d = dialog();
        type(d, R.id.editPass, password);
        click(d, R.id.btnNext);
    }

    /**
     * Reads a path once and returns what the listener delivered by the time idle() returns; a path
     * with no data, or a listener that has not fired, gives null.
     */
    protected static Object value(String path) {
        Object[] out = new Object[1];
        db().child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }
}
