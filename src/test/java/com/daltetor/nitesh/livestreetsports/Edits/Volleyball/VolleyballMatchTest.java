/*
 * Plays Volleyball matches on EditMatchInningActivity_Volley and checks the screen and the stored
 * match after each step. A match is started from MatchSettingsActivity_Volley with two chosen
 * teams, which writes a LiveMatches node keyed by the static MatchId. Page 1 of the inning's
 * ViewPager holds the scoring buttons and page 0 the match settings. Saving a finished match moves
 * it from LiveMatches to CompletedMatches and sends a notification. The tests also check that a
 * zero points limit is refused in both places and that a double tap on start creates only one
 * match.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.daltetor.nitesh.livestreetsports.Edits.TableTennis.TableTennisMatchTest.assertCell;
import static com.daltetor.nitesh.livestreetsports.Edits.TableTennis.TableTennisMatchTest.assertServer;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch.EditMatchInningActivity_Volley;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Volleyball: the admin starts Sharks v Tigers on a paid day and scores it: points, undo, sets with deuce, the winner, save. */
public class VolleyballMatchTest extends SportTourTest {

    @Test
    public void startThenScoreTwoSetsToTheWinner() {
        seedVolley("vb2", "Spike League", "League Tournament");
        // Today is written as a used date so that a new match can be started on this day.
        db().child("Tournaments/vb2/usedDates").setValue(today());
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        assertEquals(Arrays.asList("Edit Match", "Teams", "Table", "Info", "Videos"), tabs(edit));

        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_Volley settings = next(edit, MatchSettingsActivity_Volley.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("3");   // 3 sets (default) of 3 points
        click(settings, R.id.btn_SelectA);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Sharks");
        click(settings, R.id.btn_EditA);                       // the squad editor for the chosen team
        EditTeamProfileActivity_Volley squad = next(settings, EditTeamProfileActivity_Volley.class);
        // The squad screen opened from btn_EditA carries the name of the team picked for side A.
        assertEquals("Sharks", text(squad.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(rows(squad.findViewById(R.id.recycler_playerlist)).toString().contains("Chetan"));
        squad.finish();
        click(settings, R.id.btn_SelectB);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Tigers");
        click(settings, R.id.button_submit);
        EditMatchInningActivity_Volley inning = next(settings, EditMatchInningActivity_Volley.class);
        String live = "Tournaments_Details/vb2/LiveMatches/" + EditMatchInningActivity_Volley.MatchId;
        Map<?, ?> md = (Map<?, ?>) val(live + "/match_details");
        assertEquals("tA", md.get("teamAId"));
        assertEquals("tB", md.get("teamBId"));
        // Compared through string concatenation, so either a number or a string 3 passes.
        assertEquals("3", "" + md.get("no_of_sets"));
        assertEquals("3", md.get("MatchNumber"));

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the ViewPager is the scoring page used below.
        idle();
        View c = inning.getWindow().getDecorView();
        press(c, R.id.btn_AddPoint_A);
        press(c, R.id.btn_AddPoint_B);
        press(c, R.id.LL_undo1);                         // takes back Tigers' point
        assertEquals("0", text(c, R.id.tv_scoreB));
        // Undo deletes undo_data/2, the entry for the point it took back.
        assertNull(val(live + "/undo_data/2"));
        press(c, R.id.LL_serve_B);                       // the serve marker moves to Tigers' row
        assertServer(c, 'B', R.id.LL_serve_A1, R.id.LL_serve_B1);
        press(c, R.id.LL_serve_A);
        assertServer(c, 'A', R.id.LL_serve_A1, R.id.LL_serve_B1);
        press(c, R.id.btn_AddPoint_A);
        // With a limit of 3, the first side to reach 3 with a two-point lead takes the set; 3-0
        // qualifies.
        press(c, R.id.btn_AddPoint_A);                   // 3-0: set 1 to Sharks
        assertEquals("1 - 0", text(c, R.id.tv_roundScoreBoth));
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_startNextSet).getVisibility());

        clickText(c, "Start next set");                // sides change: Tigers are A now
        assertEquals("0 - 1", text(c, R.id.tv_roundScoreBoth));
        assertCell(c, R.id.tv_RB1, "3");                // set 1 in its column, the running set 2 in the next
        assertCell(c, R.id.tv_RA2, "0");
        assertCell(c, R.id.tv_RA4, null);                // 3 sets: columns 4-7 hidden
        // Three rounds of one point each bring set 2 to 3-3, with Tigers on side A and Sharks on
        // side B.
        for (int i = 0; i < 3; i++) {
            press(c, R.id.btn_AddPoint_A);
            press(c, R.id.btn_AddPoint_B);
        }
        press(c, R.id.btn_AddPoint_B);                   // 3-4: needs a two-point lead
        // At 3-4 the leader is only one point ahead, so the set goes on and the point buttons stay
        // visible.
        assertEquals(View.VISIBLE, c.findViewById(R.id.LL_points).getVisibility());
        press(c, R.id.btn_AddPoint_B);                   // 3-5: Sharks win 2-0
        // Sharks, now side B, lead 2 sets to 0, which ends a best-of-three match and shows the
        // save button.
        assertEquals("0 - 2", text(c, R.id.tv_roundScoreBoth));
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_saveMatch).getVisibility());

        // The text fcmSentBy returns for the save names Tigers first because they are side A after
        // the change of sides.
        String fcm = fcmSentBy(() -> {
            clickText(c, "Save match");
            assertEquals("Match Saved Successfully", lastToast());
        });
        assertTrue(fcm, fcm.contains("Tigers (0) vs (2) Sharks"));
        // Once the live node is gone, the saved match can only be found under CompletedMatches,
        // whose keys are not known here, hence the scan below.
        assertNull(val(live));
        Map<?, ?> done = (Map<?, ?>) val("Tournaments_Details/vb2/CompletedMatches");
        boolean found = false;
        for (Object m : done.values()) {
            Map<?, ?> d = (Map<?, ?>) ((Map<?, ?>) m).get("match_details");
            // Sharks keep team key tA as the winner even though they finished on side B; their set
            // scores 3 and 5 are stored in side B's list.
            found |= "tA".equals(d.get("WinnerId")) && "3,5".equals(d.get("allSetsWon_B_list"));
        }
        assertTrue(done.toString(), found);
    }

    /** Zero max points start no match; a second tap on start makes no second match; zero max points are refused in the match settings. */
    @Test
    public void zeroMaxScoreIsRefusedAndASecondTapStartsNoSecondMatch() {
        seedVolley("vb3", "Spike League", "League Tournament");
        db().child("Tournaments/vb3/usedDates").setValue(today());
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        press(tab(edit, "Edit Match").getView(), R.id.btn_NewMatch);
        MatchSettingsActivity_Volley settings = next(edit, MatchSettingsActivity_Volley.class);
        ((Spinner) settings.findViewById(R.id.spinner_matchstate)).setSelection(1);
        click(settings, R.id.btn_SelectA);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Sharks");
        click(settings, R.id.btn_SelectB);
        clickRow(dialog().findViewById(R.id.recycler_plist), "Tigers");
        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("0");
        click(settings, R.id.button_submit);
        assertEquals("Maximum score points should be greater than zero.", lastToast());
        // There is still one live match, so the refused submit added none.
        assertEquals(1, ((Map<?, ?>) val("Tournaments_Details/vb3/LiveMatches")).size());

        ((EditText) settings.findViewById(R.id.edit_maxScore)).setText("2");
        // Both taps come before idle lets the first one finish; the count of 2 below means only
        // one new match was made.
        touch(settings.findViewById(R.id.button_submit));
        touch(settings.findViewById(R.id.button_submit));   // before the screen moves on
        idle();
        EditMatchInningActivity_Volley inning = next(settings, EditMatchInningActivity_Volley.class);
        assertEquals(2, ((Map<?, ?>) val("Tournaments_Details/vb3/LiveMatches")).size());

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Page 0 is the match settings page with the max points controls.
        idle();
        View c = inning.getWindow().getDecorView();
        press(c, R.id.minus_maxPoints);
        // Two decrements take the limit from 2 to 0.
        press(c, R.id.minus_maxPoints);
        press(c, R.id.button_update);
        assertEquals("Maximum score points should be greater than zero.", lastToast());
        String md = "Tournaments_Details/vb3/LiveMatches/" + EditMatchInningActivity_Volley.MatchId + "/match_details";
        // The refused update leaves the stored limit at 2, read as a string whether it is stored
        // as a number or as text.
        assertEquals("2", String.valueOf(val(md + "/maxScorePoints")));
    }

    /** A first set won by its last point shows its score in column 1, in the match list and while scoring; saving the match settings keeps the match number. */
    @Test
    public void firstSetScoreShowsAndSettingsKeepTheMatchNumber() {
        seedVolley("vb4", "Spike League", "League Tournament");
        String done = "Tournaments_Details/vb4/CompletedMatches/m1/match_details";   // a one-set match, 20-25
        // Only these four fields are written; side B wins the single set 25 to 20.
        db().child(done + "/no_of_sets").setValue(1);
        db().child(done + "/totalSetsWin_B").setValue(1);
        db().child(done + "/allSetsWon_A_list").setValue("20");
        db().child(done + "/allSetsWon_B_list").setValue("25");
        String md = "Tournaments_Details/vb4/LiveMatches/m2/match_details";
        // m2 is given a 2-point limit so that two points close a set below.
        db().child(md + "/maxScorePoints").setValue(2);
        TournamentActivity_Volleyball tour = openTour(ADMIN, ADMIN_PW, "Spike League", TournamentActivity_Volleyball.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Volley edit = next(tour, EditActivity_Volley.class);
        RecyclerView list = tab(edit, "Edit Match").getView().findViewById(R.id.recycler_matcheslist);
        waitFor(() -> rows(list).toString().contains("LIVE"));
        String result = rows(list).get(1).toString();
        // The trailing spaces make the check match the set scores as whole values in the second
        // row's text.
        assertTrue(result, result.contains("20 ") && result.contains("25 "));
        clickRow(list, "LIVE");
        EditMatchInningActivity_Volley inning = next(edit, EditMatchInningActivity_Volley.class);

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        View c = inning.getWindow().getDecorView();
        press(c, R.id.btn_AddPoint_A);
        press(c, R.id.btn_AddPoint_A);                   // 2-0: set 1 to Sharks
        assertEquals("1 - 0", text(c, R.id.tv_roundScoreBoth));
        // The set won by its final point is still shown in column 1 for both sides.
        assertCell(c, R.id.tv_RA1, "2");
        assertCell(c, R.id.tv_RB1, "0");

        ((ViewPager) inning.findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();
        press(c, R.id.button_update);
        assertEquals("Saved successfully", lastToast());
        // Saving the settings page leaves MatchNumber at "2".
        assertEquals("2", val(md + "/MatchNumber"));
    }
}
