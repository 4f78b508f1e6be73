/*
 * Checks the completed-match screen of a cricket tournament after a short match has been played
 * and saved through the base class's scoring steps. Each test seeds a league tournament with today
 * paid and four players a team, starts a one-over, four-ball match, plays it and lands on the
 * completed-match activity. The tests then edit the player of the match, the video, the
 * first-innings total and batsmen's lines, or delete the match, and read the results back from
 * CompletedMatches by the only match's key. One test instead plays a second innings that ends
 * short of the target, to check how the player of the match is chosen.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** After saving a match, set its player of the match and video, then delete it. */
public class CricketCompletedMatchTest extends CricketEditBase {

    @Test
    public void playerOfTheMatchVideoAndDelete() {
        // Today as a used date lets New Match skip the payment dialog.
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        // One over of four balls.
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        EditCompletedMatchActivity_Cricket done = next(inn, EditCompletedMatchActivity_Cricket.class);
        // The saved match is the only child, so its generated key is taken from there.
        String id = only(tourData("CompletedMatches")).getKey();

        click(done, R.id.img_edit_pom1);
        pick("T2");
        assertEquals("'T2' updated as PLAYER OF THE MATCH", lastToast());
        // The award is stored as the team id followed by the player's key, as team() builds player
        // keys.
        assertEquals("-TeamB-p2", tourData("CompletedMatches").child(id).child("POM").getValue());

        shadowOf(done).clickMenuItem(R.id.editVideo);
        idle();
        View d = dialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_youtubeid)).setText("abc123");
        ((EditText) d.findViewById(R.id.edit_header)).setText("Highlights");
        // Saves both video fields from the dialog.
        tap(d.findViewById(R.id.btn_update));
        idle();
        DataSnapshot m = tourData("CompletedMatches").child(id);
        assertEquals("abc123", m.child("youtubeId").getValue());
        assertEquals("Highlights", m.child("youtubeHeader").getValue());

        shadowOf(done).clickMenuItem(R.id.deleteMatch);
        idle();
        // Confirms the deletion.
        yes();
        assertFalse(tourData("CompletedMatches").exists());
        // Deleting also closes the completed-match screen.
        assertTrue(done.isFinishing());
    }

    /** The match summary sends each bowler's runs and wickets under their own keys; a first-innings total cut below the chase gives the chase's balls left. */
    @Test
    public void matchSummaryAndEditedTotal() {
        EditCompletedMatchActivity_Cricket done = savedShortMatch();
        String id = only(tourData("CompletedMatches")).getKey();

        // The summary is written under the admin user's vmix node.
        click(done, R.id.btn_matchSummary);
        DataSnapshot sum = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket/matchsummary"));
        // The first-innings bowler was charged all 12 runs: 1 + 4 + the wide's 1 + 6, with the
        // bowled wicket.
        assertEquals("12", sum.child("FI_Bowler_runs_arr").getValue());
        assertEquals("1", sum.child("FI_Bowler_wickets_arr").getValue());
        // Tigers made 8, but the leg bye is not charged to the bowler: the no-ball's 1 plus 6
        // gives 7.
        assertEquals("7", sum.child("SI_Bowler_runs_arr").getValue());
        assertEquals("1", sum.child("SI_Bowler_wickets_arr").getValue());

        // Lions 5 off 0.3 overs: Tigers' 8/1 took the whole over
        click(done, R.id.tv_FI_edit_total);
        // The edit-total dialog just opened.
        View d = dialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.editext_score)).setText("5");
        ((EditText) d.findViewById(R.id.editext_overs2)).setText("0.3");
        tap(d.findViewById(R.id.button));
        idle();
        DataSnapshot m = tourData("CompletedMatches").child(id);
        // A total of 5 is below Tigers' 8, so the winner becomes the Tigers team.
        assertEquals("-TeamB", m.child("WinnerId").getValue());
        // The margin is recomputed from the chase.
        assertEquals("won by 10 wickets (with 0 balls remaining)", m.child("Win_Margin").getValue());
    }

    /** A batsman set to 0 off 0 balls gets strike rate 0.00; two batsmen swapped one after the other both stay swapped in the partnerships. */
    @Test
    public void editedBatsmen() {
        EditCompletedMatchActivity_Cricket done = savedShortMatch();
        String id = only(tourData("CompletedMatches")).getKey();

        // L1's row is saved as L4 with 0 off 0, then L2's row as L1 with 4 off 2.
        editBatsman(done, "L1", "L4", "0", "0");
        editBatsman(done, "L2", "L1", "4", "2");
        DataSnapshot ing = tourData("CompletedMatches").child(id).child("InningsDetails/1st");
        // Field 3 of the batting data lists strike rates: 0 off 0 gives 0.00, 4 off 2 gives
        // 200.00, and L3's 6 off 1 gives 600.00.
        assertEquals("0.00,200.00,600.00", ing.child("battingArr_data").getValue().toString().split("`")[3]);
        // Both swapped ids appear in the first partnerships, so the second edit did not undo the
        // first.
        assertTrue(ing.child("pshipArr_data").getValue().toString().startsWith("-TeamA-p4,-TeamA-p3`-TeamA-p1,-TeamA-p4`"));
    }

    /** Lions win 12 to 6; Tigers' T1 (21 points) leads Lions' L3 (18) and L1 (17) by no more than the winners' margin, so the Lions two share the award. */
    @Test
    public void playerOfTheMatchFromWinners() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        // Lions bat first and make 12, as in the short match.
        firstInnings(inn);
        openers(inn, "T1", "T2", "L1");
        // Tigers score 6 off the first ball, then three dots end the four-ball over at 6.
        menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_dot);
        // Saving with the over finished ends the match.
        click(inn, R.id.button_saveInng);
        next(inn, EditCompletedMatchActivity_Cricket.class);
        // Two keys joined by a backtick mean L3 and L1 share the award, in that order.
        assertEquals("-TeamA-p3`-TeamA-p1", only(tourData("CompletedMatches")).child("POM").getValue());
    }

    /**
     * Plays and saves the short match and returns the completed-match screen.
     */
    private static EditCompletedMatchActivity_Cricket savedShortMatch() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        return next(inn, EditCompletedMatchActivity_Cricket.class);
    }

    /** Taps the batsman's scorecard row, then Edit batting, and saves him as another player with those runs and balls. */
    private static void editBatsman(EditCompletedMatchActivity_Cricket done, String name, String as, String runs, String balls) {
        // The scorecard row shows the name with a space on each side, and the lookup needs that
        // exact text.
        pickRow(done, R.id.expandableListView, " " + name + " ");
        // The row opens an options dialog; this option opens the batting editor.
        tap(dialog().getWindow().getDecorView().findViewById(R.id.tv_update_batInng));
        idle();
        View d = dialog().getWindow().getDecorView();
        // Selects the spinner entry equal to the new player's name; if no entry matches, the
        // selection stays as it was.
        android.widget.Spinner batsmen = d.findViewById(R.id.spinner_batsmens);
        for (int i = 0; i < batsmen.getCount(); i++) {
            if (as.equals(batsmen.getItemAtPosition(i))) batsmen.setSelection(i);
        }
        ((EditText) d.findViewById(R.id.edit_runs)).setText(runs);
        ((EditText) d.findViewById(R.id.edit_balls)).setText(balls);
        // Saves the new player, runs and balls.
        tap(d.findViewById(R.id.update));
        idle();
    }
}
