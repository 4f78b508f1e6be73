package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** J18 + J20: start a match on a paid day (2 overs of 4 balls), score both innings ball by ball, end each after an over, save it. */
public class CricketScoreTest extends CricketEditBase {

    @Test
    public void startScoreAndSave() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 2, 4);
        DataSnapshot live = only(tourData("LiveMatches"));
        assertEquals("-TeamA", live.child("Bat_firstId").getValue());
        assertEquals("4", live.child("BallsPerOver").getValue());

        openers(inn, "L1", "L2", "T1");
        menu(inn, R.id.button_one, R.id.item_bat);
        menu(inn, R.id.button_four, R.id.item_boundry);
        assertEquals("L2", text(inn, R.id.textview_striker));
        menu(inn, R.id.button_wide, R.id.item_wide);
        assertEquals("6/0 (0.2 ov)", score(inn, true));
        out(inn, "Bowled");
        // the out striker's row gives its place to Add striker
        assertFalse(shown(inn, R.id.layout_batsmen1));
        assertTrue(shown(inn, R.id.layout_AddBatsmen1));
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        assertTrue(shown(inn, R.id.layout_batsmen1));
        menu(inn, R.id.button_six, R.id.item_boundry);
        assertEquals("12/1 (1.0 ov)", score(inn, true));
        // after the over the bowler's row gives its place to Add bowler
        assertFalse(shown(inn, R.id.layoutBowler));
        assertFalse(shown(inn, R.id.tv_bowler));
        assertTrue(shown(inn, R.id.tv_addbowler));
        click(inn, R.id.button_endIng);
        yes();
        assertEquals("Inning Completed.", lastToast());

        click(inn, R.id.button_saveInng);
        yes();
        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_Noball, R.id.item_no);
        out(inn, "Caught");
        pick("L2");
        click(inn, R.id.layout_AddBatsmen1);
        pick("T3");
        menu(inn, R.id.button_one, R.id.item_legbye);
        menu(inn, R.id.button_six, R.id.item_boundry);
        click(inn, R.id.button_dot);
        assertEquals("8/1 (1.0 ov)", score(inn, false));
        click(inn, R.id.button_endIng);
        yes();
        click(inn, R.id.button_saveInng);
        assertEquals("Match Saved Successfully", lastToast());

        DataSnapshot m = only(tourData("CompletedMatches"));
        assertEquals("-TeamA", m.child("WinnerId").getValue());
        assertEquals("won by 4 runs", m.child("Win_Margin").getValue());
        assertEquals("12", String.valueOf(m.child("InningsDetails/1st/Score").getValue()));
        assertEquals("8", String.valueOf(m.child("InningsDetails/2nd/Score").getValue()));
        assertFalse(tourData("LiveMatches").exists());
        next(inn, EditCompletedMatchActivity_Cricket.class);
    }

    /** Whether the view is on the screen: it and all its containers visible. */
    private static boolean shown(android.app.Activity a, int id) {
        return top(a, id).isShown();
    }
}
