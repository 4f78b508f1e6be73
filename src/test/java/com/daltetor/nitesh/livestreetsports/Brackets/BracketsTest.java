package com.daltetor.nitesh.livestreetsports.Brackets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Brackets.models.MatchData;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewMatchesFragment_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewMatchesFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The fixtures (brackets) screen of a knockout tournament, and how its matches make rounds. */
public class BracketsTest extends SportTourTest {

    /** A Kabaddi tournament as TournamentPaymentActivity writes it. */
    private static void putKabaddiTournament(String tourId, String name, String type) {
        Map<String, Object> t = tournamentRecord(name, "Kabaddi", type);
        t.put("Organiser", "Youth Club");
        t.put("end_date", "31-Dec-2099");
        t.put("TournamentState", "LIVE");
        t.put("banner_path", "not exist");
        t.put("ScoringType", "Simple");
        db().child("Tournaments").child(tourId).updateChildren(t);
    }

    /** A team as EditTeamsFragment writes it; returns its push key. */
    private static String putTeam(DatabaseReference td, String name) {
        Map<String, Object> d = new HashMap<>();
        d.put("teamname", name);
        d.put("group", "Group A");
        d.put("logopath", "not exist");
        d.put("captain", "-");
        d.put("teamColor", "default");
        String key = td.child("Teams").push().getKey();
        td.child("Teams").child(key).child("TeamDetails").updateChildren(d);
        return key;
    }

    /** A completed match as Li_EditMatchFragment.save_close_Match writes it; returns its push key. */
    private static String putCompleted(DatabaseReference td, int num, String state, String a, String b, int scoreA, int scoreB, String winner) {
        Map<String, Object> m = new HashMap<>();
        m.put("/match_details/MatchNumber", "" + num);
        m.put("/match_details/Time_Period", "20");
        m.put("/match_details/teamAId", a);
        m.put("/match_details/teamBId", b);
        m.put("/match_details/teamAscore", scoreA);
        m.put("/match_details/teamBscore", scoreB);
        m.put("/match_details/WinnerId", winner);
        m.put("/match_details/undoballs", 0);
        m.put("/match_details/FIballs", 0);
        m.put("/match_details/MatchStartDate", "0" + num + "-Dec-2026 10:00:00 AM");
        m.put("/match_details/MatchEndDate", "0" + num + "-Dec-2026 10:45:00 AM");
        m.put("/match_details/Group", "Group A");
        m.put("/match_details/MatchState", state);
        m.put("/match_details/inning", "2nd");
        m.put("/match_details/ScoringType", "Simple");
        m.put("/match_details/scorer", "someScorerUid");
        m.put("/match_details/youtubeId", "-");
        m.put("/match_details/youtubeHeader", "-");
        m.put("/match_details/squadA", "");
        m.put("/match_details/squadB", "");
        m.put("/match_details/substituteA", "");
        m.put("/match_details/substituteB", "");
        String key = td.child("CompletedMatches").push().getKey();
        td.child("CompletedMatches").child(key).updateChildren(m);
        return key;
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /** The page of the pager that shows the given round title. */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tv_round_title).equals(title)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static RecyclerView cells(View page) {
        return page.findViewById(R.id.recycler_round_matches);
    }

    @Test
    public void knockoutFixturesShowRoundsAndOpenAPlayedMatch() {
        DatabaseReference td = db().child("Tournaments_Details").child("-KnockCup");
        putKabaddiTournament("-KnockCup", "Village Kabaddi Cup", "Knockout Tournament");
        String tigers = putTeam(td, "Tigers"), lions = putTeam(td, "Lions"), eagles = putTeam(td, "Eagles"), bulls = putTeam(td, "Bulls");
        String semi1 = putCompleted(td, 1, "Semi-Final", tigers, lions, 34, 28, tigers);
        putCompleted(td, 2, "Semi-Final", eagles, bulls, 25, 31, bulls);
        String fin = putCompleted(td, 3, "Final", tigers, bulls, 40, 38, tigers);

        MainActivity main = signIn(ADMIN, ADMIN_PW);
        click(main, R.id.nav_tournaments);
        RecyclerView tours = main.findViewById(R.id.recycler_tournamentlist);
        waitFor(() -> tours.getChildCount() > 0);
        assertEquals("VILLAGE KABADDI CUP", text(tours.getChildAt(0), R.id.tv_tourname));
        tap(tours.getChildAt(0));
        TournamentActivity_Kabaddi tour = next(main, TournamentActivity_Kabaddi.class);
        waitFor(() -> ((TabLayout) tour.findViewById(R.id.tablayout)).getTabCount() > 1);

        TabLayout tabs = tour.findViewById(R.id.tablayout);
        assertEquals("Matches", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        idle();
        ViewMatchesFragment matches = null;
        for (Fragment f : tour.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewMatchesFragment) matches = (ViewMatchesFragment) f;
        }
        View fixtures = matches.getView().findViewById(R.id.LL_fixtures);
        assertEquals(View.VISIBLE, fixtures.getVisibility());
        tap(fixtures);
        TournamentBracketsActivity brackets = next(tour, TournamentBracketsActivity.class);

        assertEquals("Village Kabaddi Cup", text(brackets.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Fixtures", text(brackets.getWindow().getDecorView(), R.id.toolbar_subtitle));
        // the back arrow is white on the navy bar
        assertEquals(Color.WHITE, ((ImageView) brackets.findViewById(R.id.img_back)).getImageTintList().getDefaultColor());
        ViewPager pager = brackets.findViewById(R.id.viewpager_brackets);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // Semi-finals: teams, scores, the winner in green.
        RecyclerView semis = cells(page(pager, "Semi-Final"));
        assertEquals(2, semis.getChildCount());
        View s1 = semis.getChildAt(0), s2 = semis.getChildAt(1);
        assertEquals("Match No. 1", text(s1, R.id.team_title));
        assertEquals("01-Dec-2026 10:00:00 AM", text(s1, R.id.play_date));
        assertEquals("Tigers", text(s1, R.id.team_one_name));
        assertEquals("34", text(s1, R.id.team_one_score));
        assertEquals("Lions", text(s1, R.id.team_two_name));
        assertEquals("28", text(s1, R.id.team_two_score));
        assertEquals(Color.GREEN, color(s1, R.id.team_one_name));
        assertEquals(Color.WHITE, color(s1, R.id.team_two_name));
        assertEquals("Bulls", text(s2, R.id.team_two_name));
        assertEquals(Color.WHITE, color(s2, R.id.team_one_score));
        assertEquals(Color.GREEN, color(s2, R.id.team_two_score));
        // Teams with no logo show no picture.
        assertEquals(View.GONE, s1.findViewById(R.id.team_one_logo).getVisibility());

        // The final beside them is as tall as both semi-finals together.
        View f1 = cells(page(pager, "Final")).getChildAt(0);
        assertEquals("Bulls", text(f1, R.id.team_two_name));
        assertEquals("40", text(f1, R.id.team_one_score));
        assertEquals(Color.GREEN, color(f1, R.id.team_one_name));
        int cell = s1.getLayoutParams().height;
        assertTrue(cell > 0);
        assertEquals(2 * cell, f1.getLayoutParams().height);

        // Moving to the final gives its cell the plain height.
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
        f1 = cells(page(pager, "Final")).getChildAt(0);
        assertEquals(cell, f1.getLayoutParams().height);

        // Tapping a match opens Kabaddi's completed-match screen on that match.
        tap(f1);
        ViewCompletedMatchActivity match = next(brackets, ViewCompletedMatchActivity.class);
        assertEquals("Tigers vs Bulls", text(match.getWindow().getDecorView(), R.id.toolbar_title));
        pager.setCurrentItem(0);
        idle();
        tap(cells(page(pager, "Semi-Final")).getChildAt(0));
        assertEquals(semi1, shadowOf(brackets).getNextStartedActivity().getStringExtra("matchid"));
    }

    /** A Badminton knockout's Fixtures show its own players, their sets won and the winner; a match there has no screen to open. */
    @Test
    public void badmintonKnockoutFixturesShowItsOwnRounds() {
        seedFlat("bdKO", "Shuttle Cup", "Badminton", "Knockout Tournament");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        tap(tab(tour, "Matches").getView().findViewById(R.id.LL_fixtures));
        TournamentBracketsActivity brackets = next(tour, TournamentBracketsActivity.class);
        assertEquals(Arrays.asList("Shuttle Cup", "Fixtures"), Arrays.asList(text(brackets.getWindow().getDecorView(), R.id.toolbar_title),
                text(brackets.getWindow().getDecorView(), R.id.toolbar_subtitle)));
        RecyclerView round = cells(page(brackets.findViewById(R.id.viewpager_brackets), "Round 1"));
        assertEquals(Arrays.asList("Match No. 1", "Asha", "0", "Bina", "2", "01-Dec-2026 10:00:00 AM"), texts(round.getChildAt(0)));
        assertEquals(Arrays.asList("Match No. 2 | LIVE", "Chetan", "0", "Dev", "0", "01-Dec-2026 11:00:00 AM"), texts(round.getChildAt(1)));
        assertEquals(Color.GREEN, color(round.getChildAt(0), R.id.team_two_name));
        shadowOf(brackets).clearNextStartedActivities();
        tap(round.getChildAt(0));
        assertNull(shadowOf(brackets).getNextStartedActivity());
    }

    private static ArrayList<String> col(String[][] rows, int c) {
        ArrayList<String> l = new ArrayList<>();
        for (String[] r : rows) l.add(r[c]);
        return l;
    }

    /** All the round titles, in order. */
    private static List<String> titles(BracketsFragment f) {
        ArrayList<String> l = new ArrayList<>();
        try {
            while (true) l.add(f.getRoundTitle(l.size()));
        } catch (IndexOutOfBoundsException end) {
            return l;
        }
    }

    private static List<String> ids(BracketsFragment f, int round) {
        ArrayList<String> l = new ArrayList<>();
        for (MatchData m : f.getRoundMatches(round)) l.add(m.getMatchId());
        return l;
    }

    /** Rounds: opening rounds of a knockout by the teams' last round, then the named knockout states in order. */
    @Test
    public void matchesAreGroupedIntoRounds() {
        TournamentActivity_Kabaddi.teamId_arr = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"));
        TournamentActivity_Kabaddi.teamName_arr = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H"));
        TournamentActivity_Kabaddi.teamLogopath_arr = new ArrayList<>(Arrays.asList("a.png", "not exist", "not exist", "not exist", "not exist", "not exist", "not exist", "not exist"));
        // id, number, team A, team B, score A, score B, winner, state (as the loader lists them)
        String[][] done = {
                {"m1", "1", "a", "b", "30", "20", "a", "Group Match"},
                {"m2", "2", "c", "d", "20", "22", "d", "Group Match"},
                {"m3", "3", "e", "f", "25", "21", "e", "Group Match"},
                {"m4", "4", "g", "h", "10", "12", "h", "Group Match"},
                {"m5", "5", "a", "d", "33", "30", "a", "Group Match"},
                {"m6", "6", "b", "c", "18", "19", "c", "Super Round"},
                {"m7", "7", "e", "h", "40", "35", "e", "Group Match"},
                {"m8", "8", "d", "h", "28", "26", "d", "3rd & 4th spot"},
        };
        TournamentActivity_Kabaddi.completed_arr_MatchId = col(done, 0);
        TournamentActivity_Kabaddi.completed_arr_mnum = col(done, 1);
        TournamentActivity_Kabaddi.completed_arr_teamAId = col(done, 2);
        TournamentActivity_Kabaddi.completed_arr_teamBId = col(done, 3);
        TournamentActivity_Kabaddi.completed_arr_teamAscore = col(done, 4);
        TournamentActivity_Kabaddi.completed_arr_teamBscore = col(done, 5);
        TournamentActivity_Kabaddi.completed_arr_WinnerId = col(done, 6);
        TournamentActivity_Kabaddi.completed_arr_matchState = col(done, 7);
        TournamentActivity_Kabaddi.completed_arr_MatchStartDate = col(done, 1);
        String[][] live = {{"l1", "9", "a", "e", "5", "3", "-", "Final"}};
        TournamentActivity_Kabaddi.live_arr_MatchId = col(live, 0);
        TournamentActivity_Kabaddi.live_arr_mnum = col(live, 1);
        TournamentActivity_Kabaddi.live_arr_teamAId = col(live, 2);
        TournamentActivity_Kabaddi.live_arr_teamBId = col(live, 3);
        TournamentActivity_Kabaddi.live_arr_teamA_score = col(live, 4);
        TournamentActivity_Kabaddi.live_arr_teamB_score = col(live, 5);
        TournamentActivity_Kabaddi.live_arr_MatchState = col(live, 7);
        TournamentActivity_Kabaddi.live_arr_MatchStartDate = col(live, 1);

        BracketsFragment f = new BracketsFragment();
        TournamentActivity_Kabaddi.TournamentType = "Knockout Tournament";
        f.fillRounds("Kabaddi");
        assertEquals(Arrays.asList("Round 1", "Round 2", "3rd & 4th place", "Final"), titles(f));
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4"), ids(f, 0));
        assertEquals(Arrays.asList("m5", "m7"), ids(f, 1));
        assertEquals(Arrays.asList("m8"), ids(f, 2));
        // A live match has no scorecard to open and no winner yet.
        MatchData fin = f.getRoundMatches(3).get(0);
        assertEquals(Arrays.asList("-", "Match No. 9 | LIVE", "-", "A", "5", "E", "3"), Arrays.asList(fin.getMatchId(), fin.getMatchTitle(),
                fin.getWinnerTeam(), fin.getCompetitorOne().getName(), fin.getCompetitorOne().getScore(), fin.getCompetitorTwo().getName(), fin.getCompetitorTwo().getScore()));
        MatchData m2 = f.getRoundMatches(0).get(1);
        assertEquals("second", m2.getWinnerTeam());
        assertEquals("-", m2.getCompetitorOne().getLogo());
        assertEquals(TournamentActivity_Kabaddi.tmFolder + "a.png", f.getRoundMatches(0).get(0).getCompetitorOne().getLogo());

        // In a league the group matches are the league stage: only the playoffs are shown.
        TournamentActivity_Kabaddi.TournamentType = "League Tournament";
        f.fillRounds("Kabaddi");
        assertEquals(Arrays.asList("3rd & 4th place", "Final"), titles(f));
        assertEquals(Arrays.asList("m8"), ids(f, 0));
    }

    /** A cricket side shows its innings as runs/wickets; a fixture not yet started shows no score; super-round matches are left out. */
    @Test
    public void cricketPlayoffsShowInningsScores() {
        TournamentActivity_Cricket.TournamentType = "League Tournament";
        TournamentActivity_Cricket.teamId_arr = new ArrayList<>(Arrays.asList("a", "b", "c"));
        TournamentActivity_Cricket.teamName_arr = new ArrayList<>(Arrays.asList("A", "B", "C"));
        TournamentActivity_Cricket.teamLogopath_arr = new ArrayList<>(Arrays.asList("not exist", "not exist", "not exist"));
        // id, number, bat first, bat second, 1st runs, 1st wkts, 2nd runs, 2nd wkts, winner, state
        String[][] done = {{"m1", "1", "a", "b", "120", "3", "121", "4", "b", "Semi-Final"}, {"m2", "2", "a", "c", "90", "9", "91", "2", "c", "Super Round"}};
        TournamentActivity_Cricket.completed_arr_MatchId = col(done, 0);
        TournamentActivity_Cricket.completed_arr_mnum = col(done, 1);
        TournamentActivity_Cricket.completed_arr_BatFirstId = col(done, 2);
        TournamentActivity_Cricket.completed_arr_BatSecondId = col(done, 3);
        TournamentActivity_Cricket.completed_arr_FI_score = col(done, 4);
        TournamentActivity_Cricket.completed_arr_FI_wkt = col(done, 5);
        TournamentActivity_Cricket.completed_arr_SI_score = col(done, 6);
        TournamentActivity_Cricket.completed_arr_SI_wkt = col(done, 7);
        TournamentActivity_Cricket.completed_arr_WinnerId = col(done, 8);
        TournamentActivity_Cricket.completed_arr_matchState = col(done, 9);
        TournamentActivity_Cricket.completed_arr_MatchStartDate = col(done, 1);
        String[][] live = {{"l1", "3", "b", "c", "0", "0", "0", "0", "UPCOMING", "Final"}};
        TournamentActivity_Cricket.live_arr_MatchId = col(live, 0);
        TournamentActivity_Cricket.live_arr_mnum = col(live, 1);
        TournamentActivity_Cricket.live_arr_BatFirstId = col(live, 2);
        TournamentActivity_Cricket.live_arr_BatSecondId = col(live, 3);
        TournamentActivity_Cricket.live_arr_FI_score = col(live, 4);
        TournamentActivity_Cricket.live_arr_FI_wkt = col(live, 5);
        TournamentActivity_Cricket.live_arr_SI_score = col(live, 6);
        TournamentActivity_Cricket.live_arr_SI_wkt = col(live, 7);
        TournamentActivity_Cricket.live_arr_FixtureState = col(live, 8);
        TournamentActivity_Cricket.live_arr_MatchState = col(live, 9);
        TournamentActivity_Cricket.live_arr_MatchStartDate = col(live, 1);

        BracketsFragment f = new BracketsFragment();
        f.fillRounds("Cricket");
        assertEquals(Arrays.asList("Semi-Final", "Final"), titles(f));
        MatchData semi = f.getRoundMatches(0).get(0);
        assertEquals(Arrays.asList("m1", "A", "120/3", "B", "121/4", "second"), Arrays.asList(semi.getMatchId(),
                semi.getCompetitorOne().getName(), semi.getCompetitorOne().getScore(), semi.getCompetitorTwo().getName(), semi.getCompetitorTwo().getScore(), semi.getWinnerTeam()));
        MatchData fin = f.getRoundMatches(1).get(0);
        assertEquals(Arrays.asList("-", "Match No. 3 | UPCOMING", "", ""), Arrays.asList(fin.getMatchId(), fin.getMatchTitle(),
                fin.getCompetitorOne().getScore(), fin.getCompetitorTwo().getScore()));
    }

    /** One innings as Li_EditMatchFragment_Cricket.save_close_Match writes it: one batting pair, one bowler, no ball-by-ball data. */
    private static Map<String, Object> cricketInnings(String captain, String bat1, String bat2, String bowler, int score) {
        Map<String, Object> m = new HashMap<>();
        m.put("Captain", captain);
        m.put("Squad", bat1 + "`" + bat2);
        m.put("Score", score);
        m.put("Wickets", 0);
        m.put("OversCompleted", "1.0");
        m.put("Extras", "0,0,0,0,0");
        m.put("LastOverRuns", score);
        m.put("Commentry_data", "No Commentry");
        m.put("Commentry_stats", "No Commentry");
        m.put("battingArr_data", bat1 + "," + bat2 + "`" + score + ",0`5,1`" + (score * 20) + ".00,0.00`0,0`0,0`not out,not out`-,-`-,-`-,-`-,-`-,-`-,-");
        m.put("bowlingArr_data", bowler + "`1.0`0`" + score + "`0`" + score + ".00`1`0`0`0`0");
        m.put("pshipArr_data", bat1 + "`" + bat2 + "`" + score + "`6`Not Out`" + score + "`0`5`1");
        m.put("fastest30s50s100sArr_data", "");
        m.put("hattrickArr_data", "");
        return m;
    }

    /** A Cricket knockout's Fixtures: tapping the played final opens its scorecard screen on that match. */
    @Test
    public void cricketKnockoutFixtureOpensTheMatch() {
        Map<String, Object> t = tournamentRecord("Street Cup", "Cricket", "Knockout Tournament");
        t.put("Organiser", "Ravi");
        t.put("end_date", "31-Dec-2099");
        t.put("TournamentState", "LIVE");
        t.put("banner_path", "not exist");
        t.put("theme", "1");
        t.put("MatchFormat", "Limited Overs");
        t.put("Squad_limit", "2");
        db().child("Tournaments").child("-CricKO").setValue(t);
        DatabaseReference td = db().child("Tournaments_Details").child("-CricKO");
        String[][] teams = {{"-TmA", "Tigers", "TIG", "a1", "Arjun", "a2", "Bala"}, {"-TmB", "Lions", "LIO", "b1", "Dev", "b2", "Eshan"}};
        for (String[] tm : teams) {
            Map<String, Object> d = new HashMap<>();
            d.put("teamname", tm[1]);
            d.put("group", "Group A");
            d.put("logopath", "not exist");
            d.put("captain", tm[3]);
            d.put("teamColor", "default");
            d.put("shortName", tm[2]);
            td.child("Teams").child(tm[0]).child("TeamDetails").updateChildren(d);
            for (int i = 3; i < 7; i += 2) {
                Map<String, Object> p = new HashMap<>();
                p.put("playername", tm[i + 1]);
                p.put("imgpath", "not exist");
                p.put("role", "Batsman");
                p.put("playingStatus", "yes");
                td.child("Teams").child(tm[0]).child("Players").child(tm[i]).setValue(p);
            }
        }
        Map<String, Object> m = new HashMap<>();
        String[][] fields = {{"Toss_WinId", "-TmA"}, {"WinnerId", "-TmA"}, {"Win_Margin", "won by 4 runs"}, {"MatchStartDate", "05-Dec-2026 10:00:00 AM"},
                {"MatchEndDate", "05-Dec-2026 11:00:00 AM"}, {"Bat_firstId", "-TmA"}, {"Bat_secondId", "-TmB"}, {"Overs", "1"}, {"BallsPerOver", "6"},
                {"Group", "Group A"}, {"MatchState", "Final"}, {"electedTo", "Bat"}, {"inning", "2nd"}, {"scorer", "scorerUid"}, {"youtubeId", "-"},
                {"youtubeHeader", "-"}, {"MatchNumber", "1"}};
        for (String[] kv : fields) m.put(kv[0], kv[1]);
        m.put("InningsDetails/1st", cricketInnings("a1", "a1", "a2", "b1", 12));
        m.put("InningsDetails/2nd", cricketInnings("b1", "b1", "b2", "a1", 8));
        td.child("CompletedMatches").child("-McFin").updateChildren(m);

        MainActivity main = signIn(ADMIN, ADMIN_PW);
        click(main, R.id.nav_tournaments);
        RecyclerView tours = main.findViewById(R.id.recycler_tournamentlist);
        waitFor(() -> tours.getChildCount() > 0);
        tap(tours.getChildAt(0));
        TournamentActivity_Cricket tour = next(main, TournamentActivity_Cricket.class);
        waitFor(() -> ((TabLayout) tour.findViewById(R.id.tablayout)).getTabCount() > 1);
        tap(((TabLayout) tour.findViewById(R.id.tablayout)).getTabAt(1).view);
        idle();
        ViewMatchesFragment_Cricket matches = null;
        for (Fragment f : tour.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewMatchesFragment_Cricket) matches = (ViewMatchesFragment_Cricket) f;
        }
        tap(matches.getView().findViewById(R.id.LL_fixtures));
        TournamentBracketsActivity brackets = next(tour, TournamentBracketsActivity.class);
        View fin = cells(page(brackets.findViewById(R.id.viewpager_brackets), "Final")).getChildAt(0);
        assertEquals(Arrays.asList("Tigers", "12/0", "Lions", "8/0"), Arrays.asList(text(fin, R.id.team_one_name), text(fin, R.id.team_one_score),
                text(fin, R.id.team_two_name), text(fin, R.id.team_two_score)));

        tap(fin);
        ViewCompletedMatchActivity_Cricket match = next(brackets, ViewCompletedMatchActivity_Cricket.class);
        View shown = match.getWindow().getDecorView();
        assertEquals("Tigers vs Lions", text(shown, R.id.toolbar_title));
        assertEquals("Match No. 1 (1 Overs) | Final | Street Cup", text(shown, R.id.toolbar_subtitle));
        assertEquals(Arrays.asList("12/0", "8/0", "'Tigers'  won by 4 runs"), Arrays.asList(text(shown, R.id.tv_FI_scorewkt),
                text(shown, R.id.tv_SI_scorewkt), text(shown, R.id.textview_tossbar)));
        assertEquals(Arrays.asList("Final", "Tigers opt to Bat", "Tigers"), Arrays.asList(text(shown, R.id.textview_matchstate),
                text(shown, R.id.tv_toss), text(shown, R.id.tv_winner)));
    }
}
