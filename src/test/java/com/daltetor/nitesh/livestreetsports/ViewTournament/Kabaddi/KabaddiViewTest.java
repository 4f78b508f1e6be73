package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared steps of the Kabaddi view-side job tests: a league tournament of three teams with two completed
 * matches, one live match and a video, written in the shape the app's own writers use
 * (TournamentPaymentActivity, EditTeamsFragment, EditTeamProfileActivity, MatchSettingsActivity,
 * Li_EditMatchFragment.saveInDatabase / save_close_Match, EditVideosFragment_Kabaddi).
 */
public abstract class KabaddiViewTest extends SportTourTest {
    static final String TOUR = "-KabView", A = "-tA", B = "-tB", C = "-tC", LIVE = "-mLive", M1 = "-m1", M2 = "-m2";
    static final String TD = "Tournaments_Details/" + TOUR;

    static void seed() {
        tour(TOUR, "Raid League", "Kabaddi", "League Tournament");
        db().child("Tournaments/" + TOUR + "/ScoringType").setValue("Advanced");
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
        Map<String, Object> v = new HashMap<>();
        v.put("youtubeId", "abc123");
        v.put("youtubeHeader", "Final highlights");
        db().child(TD + "/Videos/-v1").updateChildren(v);
    }

    /** A team as EditTeamsFragment writes it, with seven players as EditTeamProfileActivity adds them. */
    static void team(String id, String name, String p) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", "Group A");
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
        return inning + "`" + a + "`" + b + "`" + sa + "`" + sb + "`7`7`" + raidTeam + "`" + raider + "`" + defender + "`" + state
                + "`" + touch + "`" + bonus + "`-`0`0`" + allOut + "`no`0`-";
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
        m.put("/match_details/MatchState", "Group Match");
        m.put("/match_details/inning", "2nd");
        m.put("/match_details/ScoringType", "Advanced");
        m.put("/match_details/scorer", "someScorer");
        m.put("/match_details/youtubeId", "-");
        m.put("/match_details/youtubeHeader", "-");
        String pa = a.equals(A) ? "a" : a.equals(B) ? "b" : "c", pb = b.equals(A) ? "a" : b.equals(B) ? "b" : "c";
        m.put("/match_details/squadA", pa + "1`" + pa + "2`" + pa + "3`" + pa + "4`" + pa + "5`" + pa + "6`" + pa + "7");
        m.put("/match_details/squadB", pb + "1`" + pb + "2`" + pb + "3`" + pb + "4`" + pb + "5`" + pb + "6`" + pb + "7");
        m.put("/match_details/substituteA", "");
        m.put("/match_details/substituteB", "");
        for (int i = 0; i < recs.length; i++) m.put("/undo_data/" + (i + 1), recs[i]);
        db().child(TD + "/CompletedMatches/" + id).updateChildren(m);
    }

    static TournamentActivity_Kabaddi openLeague() {
        seed();
        return openTour(ADMIN, ADMIN_PW, "RAID LEAGUE", TournamentActivity_Kabaddi.class);
    }

    /** The row of a list whose texts include the given one, scrolling the list to each row in turn. */
    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        java.util.List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(v).contains(text)) return v;
            seen.addAll(texts(v));
        }
        throw new AssertionError("no row " + text + " in " + seen);
    }

    /** Taps the row and starts what it started. */
    static <T extends Activity> T open(Activity from, View row, Class<T> type) {
        row.performClick();
        idle();
        return next(from, type);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        return ((android.widget.TextView) v).getText().toString();
    }
}
