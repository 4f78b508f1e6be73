package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A Cricket tournament put into the database in the shape the app's writers leave it
 * (TournamentPaymentActivity, EditTeamsFragment_Cricket / EditTeamProfieActivity_Cricket,
 * Li_EditMatchFragment_Cricket.save_close_Match), and the way to it from the app's start.
 */
public abstract class CricketViewBase extends AppTest {
    static final String TOUR = "-Tcric", TA = "-TmA", TB = "-TmB", TC = "-TmC", M1 = "-Mc1";

    /** Tournaments/{id} as TournamentPaymentActivity writes it for Cricket (squad limit 3: all out at 2). */
    static void tournament(String type) {
        Map<String, Object> t = tournamentRecord("Street Cup", "Cricket", type);
        t.put("Organiser", "Ravi");
        t.put("start_date", "01-Jan-2099");
        t.put("end_date", "03-Jan-2099");
        t.put("TournamentState", "LIVE");
        t.put("banner_path", "img1.png");
        t.put("selectedDates", "01-Jan-2099,02-Jan-2099,03-Jan-2099");
        t.put("theme", "1");
        t.put("MatchFormat", "Limited Overs");
        t.put("Squad_limit", "3");
        db().child("Tournaments").child(TOUR).setValue(t);
    }

    /** A team and its players: id, name, role, ... */
    static void team(String id, String name, String shortName, String captain, String... players) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", "Group A");
        d.put("logopath", "not exist");
        d.put("captain", captain);
        d.put("teamColor", "default");
        d.put("shortName", shortName);
        db().child("Tournaments_Details").child(TOUR).child("Teams").child(id).child("TeamDetails").updateChildren(d);
        for (int i = 0; i < players.length; i += 3) {
            Map<String, Object> p = new HashMap<>();
            p.put("playername", players[i + 1]);
            p.put("imgpath", "not exist");
            p.put("role", players[i + 2]);
            p.put("playingStatus", "yes");
            db().child("Tournaments_Details").child(TOUR).child("Teams").child(id).child("Players").child(players[i]).setValue(p);
        }
    }

    static void teams() {
        team(TA, "Tigers", "TIG", "a1", "a1", "Arjun", "Batsman", "a2", "Bala", "All-Rounder", "a3", "Chetan", "Bowler");
        team(TB, "Lions", "LIO", "b1", "b1", "Dev", "Bowler", "b2", "Eshan", "Wicket-Keeper", "b3", "Faiz", "Batsman");
        team(TC, "Eagles", "EAG", "-");
    }

    /**
     * Commentry_data of one innings from its balls, as the scorer's lists join them: each ball is
     * "bowler striker circle" (circle 0..6 or W); an over-end entry follows every sixth ball (the
     * second innings' one has the chase's three fields more) and a match-state entry closes the innings.
     */
    static String[] commentary(String batTeam, int target, String state, String... balls) {
        List<String> b = new ArrayList<>(), bow = new ArrayList<>(), str = new ArrayList<>(), cir = new ArrayList<>(),
                runs = new ArrayList<>(), type = new ArrayList<>(), out = new ArrayList<>(), stats = new ArrayList<>();
        int score = 0, wkts = 0, overRuns = 0, overWkts = 0;
        Map<String, int[]> fig = new HashMap<>();
        String lastBowler = "-";
        for (int i = 0; i < balls.length; i++) {
            String[] e = balls[i].split(" ");
            String c = e[2];
            b.add((i / 6) + "." + (i % 6 + 1));
            bow.add(e[0]);
            str.add(e[1]);
            cir.add(c);
            boolean w = c.equals("W");
            int r = w ? 0 : Integer.parseInt(c);
            runs.add(w ? "OUT" : r == 4 ? "FOUR" : r == 6 ? "SIX" : r == 0 ? "no run" : r == 1 ? "1 run" : r + " runs");
            type.add(w ? "Wkt" : r == 4 || r == 6 ? "bndry" : "runs");
            out.add(w ? e[1] : "-");
            stats.add("-");
            score += r;
            wkts += w ? 1 : 0;
            overRuns += r;
            overWkts += w ? 1 : 0;
            int[] bat = fig.computeIfAbsent(e[1], k -> new int[3]), bw = fig.computeIfAbsent(e[0], k -> new int[3]);
            bat[0] += r; bat[1]++; bw[0] += r; bw[1]++; bw[2] += w ? 1 : 0;
            if (i % 6 == 5) {
                b.add("-"); bow.add("-"); str.add("-"); cir.add("-"); runs.add("-"); type.add("cOver"); out.add("-");
                int[] lb = fig.get(lastBowler);
                stats.add((i / 6 + 1) + "|" + overRuns + "|" + overWkts + "|" + batTeam + "|" + score + "/" + wkts + "|" + (score * 6.0 / (i + 1)) + "|"
                        + (target == 0 ? "" : "0.00|" + (target - score) + "|" + (12 - i - 1) + "|")
                        + (w ? "-|-" : e[1] + "|" + bat[0] + " (" + bat[1] + "b)") + "|-|-|" + e[0] + "|" + bw[1] / 6 + "." + bw[1] % 6 + "-0-" + bw[0] + "-" + bw[2]
                        + "|" + (lb == null ? "-|-" : lastBowler + "|" + lb[1] / 6 + "." + lb[1] % 6 + "-0-" + lb[0] + "-" + lb[2]));
                lastBowler = e[0];
                overRuns = 0;
                overWkts = 0;
            }
        }
        if (state != null) {
            b.add("-"); bow.add("-"); str.add("-"); cir.add("-"); runs.add("-"); type.add("matchover"); out.add("-");
            stats.add("Match State: " + state);
        }
        String data = String.join(",", b) + "`" + String.join(",", bow) + "`" + String.join(",", str) + "`" + String.join(",", cir)
                + "`" + String.join("|", runs) + "`" + String.join(",", type) + "`" + String.join(",", out);
        return new String[]{data, String.join("`", stats)};
    }

    /**
     * One innings node: score, wickets, overs; batting rows "pid runs balls sr 4s 6s how fielder bowler wktNo
     * fallScore fallOver" (fielder2 is "-"), bowling rows "pid overs maidens runs wkts econ dots 4s 6s" (no
     * wides or no-balls), partnership rows "p1 p2 runs balls details r1 r2 b1 b2".
     */
    static Map<String, Object> innings(String captain, String squad, int score, int wkts, String overs, String[] com,
                                       String[] bat, String[] bowl, String[] pship) {
        Map<String, Object> m = new HashMap<>();
        m.put("Captain", captain);
        m.put("Squad", squad);
        m.put("Score", score);
        m.put("Wickets", wkts);
        m.put("OversCompleted", overs);
        m.put("Extras", "0,0,0,0,0");
        m.put("LastOverRuns", 0);
        m.put("Commentry_data", com[0]);
        m.put("Commentry_stats", com[1]);
        String[][] bt = new String[13][bat.length];
        for (int i = 0; i < bat.length; i++) {
            String[] r = bat[i].split(" ");
            for (int k = 0; k < 8; k++) bt[k][i] = r[k].replace('_', ' ');
            bt[8][i] = "-";
            for (int k = 8; k < 12; k++) bt[k + 1][i] = r[k];
        }
        m.put("battingArr_data", cols(bt));
        String[][] bw = new String[11][bowl.length];
        for (int i = 0; i < bowl.length; i++) {
            String[] r = bowl[i].split(" ");
            for (int k = 0; k < 9; k++) bw[k][i] = r[k];
            bw[9][i] = "0";
            bw[10][i] = "0";
        }
        m.put("bowlingArr_data", cols(bw));
        String[][] ps = new String[9][pship.length];
        for (int i = 0; i < pship.length; i++) {
            String[] r = pship[i].split(" ");
            for (int k = 0; k < 9; k++) ps[k][i] = r[k].replace('_', ' ');
        }
        m.put("pshipArr_data", cols(ps));
        m.put("fastest30s50s100sArr_data", "");
        m.put("hattrickArr_data", "");
        return m;
    }

    private static String cols(String[][] c) {
        List<String> out = new ArrayList<>();
        for (String[] col : c) out.add(String.join(",", col));
        return String.join("`", out);
    }

    /** A completed group match as save_close_Match writes it. */
    static void completed(String id, String num, String bat1, String bat2, String winner, String margin,
                          Map<String, Object> first, Map<String, Object> second) {
        Map<String, Object> m = new HashMap<>();
        m.put("Toss_WinId", bat1);
        m.put("WinnerId", winner);
        m.put("Win_Margin", margin);
        m.put("MatchStartDate", "01-Jan-2099 10:00:00 AM");
        m.put("MatchEndDate", "01-Jan-2099 11:00:00 AM");
        m.put("Bat_firstId", bat1);
        m.put("Bat_secondId", bat2);
        m.put("Overs", "2");
        m.put("BallsPerOver", "6");
        m.put("Group", "Group A");
        m.put("MatchState", "Group Match");
        m.put("electedTo", "Bat");
        m.put("inning", "2nd");
        m.put("scorer", "scorerUid");
        m.put("youtubeId", "-");
        m.put("youtubeHeader", "-");
        m.put("MatchNumber", num);
        m.put("InningsDetails/1st", first);
        m.put("InningsDetails/2nd", second);
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(id).updateChildren(m);
    }

    /**
     * Match 1: Tigers 30/1 (2.0) beat Lions 18/2 (1.4, all out) by 12 runs. Arjun 18 (5) c Eshan b Dev,
     * Bala 12* (4), Chetan 1* (3); Dev 1-0-18-1, Eshan 1-0-12-0. Faiz 13* (6), Dev 4 (2) c Arjun b Chetan,
     * Eshan 1 (2) b Bala; Chetan 1-0-11-1, Bala 0.4-0-7-1. Arjun's stored SR is the one the wicket ball
     * leaves: 18 off 4 balls.
     */
    static void match1() {
        String[] c1 = commentary(TA, 0, "Innings Break", "b1 a1 4", "b1 a1 6", "b1 a1 1", "b1 a2 1", "b1 a1 6", "b1 a1 W",
                "b2 a2 4", "b2 a2 6", "b2 a2 1", "b2 a3 0", "b2 a3 1", "b2 a3 0");
        Map<String, Object> i1 = innings("a1", "a1`a2`a3", 30, 1, "2.0", c1,
                new String[]{"a1 18 5 450.00 1 2 c b2 b1 1 18 0.6", "a2 12 4 300.00 1 1 not_out - - - - -",
                        "a3 1 3 33.33 0 0 not_out - - - - -"},
                new String[]{"b1 1.0 0 18 1 18.00 0 1 2", "b2 1.0 0 12 0 12.00 2 1 1"},
                new String[]{"a1 a2 18 6 Out 17 1 5 1", "a2 a3 12 6 Not_Out 11 1 3 3"});
        String[] c2 = commentary(TB, 31, "'Tigers' won by 12 runs", "a3 b3 4", "a3 b3 1", "a3 b1 4", "a3 b1 W", "a3 b2 1", "a3 b3 1",
                "a2 b3 6", "a2 b3 0", "a2 b3 1", "a2 b2 W");
        Map<String, Object> i2 = innings("b1", "b1`b2`b3", 18, 2, "1.4", c2,
                new String[]{"b3 13 6 216.67 1 1 not_out - - - - -", "b1 4 2 200.00 1 0 c a1 a3 1 9 0.4",
                        "b2 1 2 50.00 0 0 b - a2 2 18 1.4"},
                new String[]{"a3 1.0 0 11 1 11.00 1 2 0", "a2 0.4 0 7 1 10.50 1 0 1"},
                new String[]{"b3 b1 9 4 Out 5 4 2 2", "b3 b2 9 6 Out 8 1 4 2"});
        i2.put("LastOverRuns", 7);
        completed(M1, "1", TA, TB, TA, "won by 12 runs", i1, i2);
        db().child("Tournaments_Details").child(TOUR).child("CompletedMatches").child(M1).child("POM").setValue("a1");
    }

    static final String M2 = "-Ml2";

    /** A live match as MatchSettingsActivity_cricket starts it: Tigers won the toss and bat. */
    static void live() {
        Map<String, Object> m = new HashMap<>();
        m.put("MatchNumber", "2");
        m.put("Overs", "2");
        m.put("BallsPerOver", "6");
        m.put("inning", "1st");
        m.put("undoballs", 0);
        m.put("FIballs", 0);
        m.put("Target", 0);
        m.put("Toss_WinId", TA);
        m.put("Bat_firstId", TA);
        m.put("Bat_secondId", TB);
        m.put("Group", "Group A");
        m.put("GroundNum", "Ground 1");
        m.put("MatchStartDate", "02-Jan-2099 10:00:00 AM");
        m.put("MatchState", "Group Match");
        m.put("electedTo", "Bat");
        m.put("scorer", "scorerUid");
        m.put("FixtureState", "LIVE");
        db().child("Tournaments_Details").child(TOUR).child("LiveMatches").child(M2).updateChildren(m);
    }

    /**
     * The scorer's state after the given balls of the first innings ("bowler striker runs", no wickets),
     * saved under undo_ball_data/1st/{balls} with undoballs, as Li_EditMatchFragment_Cricket saves each ball.
     */
    static void scored(String... balls) {
        Map<String, int[]> bat = new java.util.LinkedHashMap<>(), bowl = new java.util.LinkedHashMap<>();
        int score = 0, overRuns = 0;
        String striker = "-", other = "-";
        for (int i = 0; i < balls.length; i++) {
            String[] e = balls[i].split(" ");
            int r = Integer.parseInt(e[2]);
            int[] b = bat.computeIfAbsent(e[1], k -> new int[4]), w = bowl.computeIfAbsent(e[0], k -> new int[5]);
            b[0] += r; b[1]++; b[2] += r == 4 ? 1 : 0; b[3] += r == 6 ? 1 : 0;
            w[0] += r; w[1]++; w[2] += r == 4 ? 1 : 0; w[3] += r == 6 ? 1 : 0; w[4] += r == 0 ? 1 : 0;
            score += r;
            overRuns = i % 6 == 0 ? r : overRuns + r;
            striker = e[1];
        }
        for (String p : bat.keySet()) if (!p.equals(striker)) other = p;
        if (Integer.parseInt(balls[balls.length - 1].split(" ")[2]) % 2 == 1) { String x = striker; striker = other; other = x; }
        List<String> bt = new ArrayList<>();
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> b : bat.entrySet()) {
            int[] v = b.getValue();
            rows.add(new String[]{b.getKey(), "" + v[0], "" + v[1], String.format("%.2f", v[0] * 100.0 / v[1]), "" + v[2], "" + v[3],
                    "not out", "-", "-", "-", "1", "" + v[0], "" + v[0], "-", "-", "-", "", "", "", "", "", "", "", "", "", "" + v[0], "" + v[1]});
        }
        for (int k = 0; k < 27; k++) {
            List<String> col = new ArrayList<>();
            for (String[] r : rows) col.add(r[k]);
            bt.add(k >= 16 && k <= 24 ? "" : String.join(",", col));
        }
        List<String> bw = new ArrayList<>();
        List<String[]> brows = new ArrayList<>();
        for (Map.Entry<String, int[]> b : bowl.entrySet()) {
            int[] v = b.getValue();
            brows.add(new String[]{b.getKey(), v[1] / 6 + "." + v[1] % 6, "0", "" + v[0], "0", String.format("%.2f", v[0] * 6.0 / v[1]), "" + v[4],
                    "" + v[2], "" + v[3], "1", "0", "0/0", "0/0", "", "", "", "0", "0", "-", "-"});
        }
        for (int k = 0; k < 20; k++) {
            List<String> col = new ArrayList<>();
            for (String[] r : brows) col.add(r[k]);
            bw.add(String.join(",", col));
        }
        String[] com = commentary(TA, 0, null, balls);
        int n = balls.length;
        String bowler = balls[n - 1].split(" ")[0];
        Map<String, Object> up = new HashMap<>();
        String at = "undo_ball_data/1st/" + n + "/";
        up.put(at + "string_data", striker + "," + other + ",-," + bowler + ",-,-,-,-,running,-,-,-,-," + rows.get(0)[0] + "," + (rows.size() > 1 ? rows.get(1)[0] : "-"));
        up.put(at + "int_data", score + ",0," + n / 6 + "," + overRuns + "," + n % 6 + "," + score + "," + n + "," + overRuns + "," + overRuns + ",0,0,0,0,0,0");
        up.put(at + "battingArr_data", String.join("`", bt));
        up.put(at + "bowlingArr_data", String.join("`", bw));
        up.put(at + "comntryArr_data", com[0]);
        up.put(at + "comntryArr_stat", com[1]);
        up.put("undoballs", n);
        db().child("Tournaments_Details").child(TOUR).child("LiveMatches").child(M2).updateChildren(up);
    }

    private static final List<Runnable> held = new ArrayList<>();

    /** From now on an AsyncTask waits until runHeld(). */
    static void hold() {
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    /**
     * Runs the held AsyncTasks as the host does: the background part on a worker thread (an error there
     * fails), which must leave the list's adapter alone, then what it posts back on the main thread.
     */
    static void runHeld(ListView list) throws Exception {
        Adapter before = list.getAdapter();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        for (Runnable r : held) worker.submit(r).get();
        worker.shutdown();
        assertSame("adapter set off the main thread", before, list.getAdapter());
        ShadowPausedAsyncTask.overrideExecutor(null);
        idle();
    }

    /** Signs in as the admin, opens the Tournaments tab and taps the Cricket tournament's row. */
    static TournamentActivity_Cricket openTournament() {
        return openTournament(ADMIN, ADMIN_PW);
    }

    static TournamentActivity_Cricket openTournament(String email, String pw) {
        MainActivity main = signIn(email, pw);
        MainActivity.bottomNav.setSelectedItemId(R.id.nav_tournaments);
        idle();
        tapRow(main.findViewById(R.id.recycler_tournamentlist), "STREET CUP");
        return next(main, TournamentActivity_Cricket.class);
    }

    /** Shows the tab with the given title of the screen's (outer) pager and returns the text of that tab. */
    static String tab(Activity a, String title) {
        return text(page(a.findViewById(R.id.viewpager), title));
    }

    /** Shows the tab with the given title of a pager; returns its page. */
    static View page(ViewPager vp, String title) {
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            if (title.contentEquals(vp.getAdapter().getPageTitle(i))) {
                vp.setCurrentItem(i);
                idle();
                return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 40000);
    }

    /** All text shown under a view, in tree order, one item a line. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView || v instanceof AdapterView) layout(v);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps the row of a list that shows the given text. */
    static void tapRow(View list, String shown) {
        assertNotNull(list);
        layout(list);
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (text(g.getChildAt(i)).contains(shown)) {
                tap(tappable(g.getChildAt(i)));
                idle();
                return;
            }
        }
        throw new AssertionError("no row with " + shown + " in:\n" + text(list));
    }

    /** The view a finger on the row reaches: the row, or the part of it that listens for taps. */
    private static View tappable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = tappable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }
}
