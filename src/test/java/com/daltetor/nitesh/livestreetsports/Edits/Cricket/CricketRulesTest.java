package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** The scoring rules: balls and overs, extras, strike rotation, wickets, target and result margin, undo. */
public class CricketRulesTest extends CricketEditBase {

    private static String striker(EditMatchInningActivity_Cricket inn) {
        return text(inn, R.id.textview_striker) + " " + text(inn, R.id.tv_striker_runs).trim() + text(inn, R.id.tv_striker_balls).trim();
    }

    /** Odd runs (off the bat, wides, byes) change strike, extras add no legal ball, a no-ball's bat runs go to the batsman, undo takes the last ball back, an over's end changes strike. */
    @Test
    public void extrasStrikeAndUndo() {
        seedTour("Knockout", today(), 3);
        EditMatchInningActivity_Cricket inn = startMatch(openEdit(), 2, 3);
        openers(inn, "L1", "L2", "T1");
        menu(inn, R.id.button_three, R.id.item_bat);
        assertEquals("3/0 (0.1 ov)", score(inn, true));
        assertEquals("L2 0(0)", striker(inn));
        menu(inn, R.id.button_wide, R.id.item_wide_1);
        assertEquals("5/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 3(1)", striker(inn));
        menu(inn, R.id.button_Noball, R.id.item_no_2);
        yes();
        assertEquals("8/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 5(2)", striker(inn));
        assertEquals("0.1 - 0 - 8 - 0", text(inn, R.id.bowler_score));

        click(inn, R.id.LL_undo);
        assertEquals("5/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 3(1)", striker(inn));

        menu(inn, R.id.button_two, R.id.item_legbye);
        menu(inn, R.id.button_one, R.id.item_bye);
        assertEquals("8/0 (1.0 ov)", score(inn, true));
        assertEquals("L1 3(3)", striker(inn));
        click(inn, R.id.button_dot);
        assertEquals("You have not selected Bowler!!", lastToast());
        assertEquals("8/0 (1.0 ov)", score(inn, true));
    }

    /** The side batting second wins when it passes the target, by its wickets in hand and the balls left. */
    @Test
    public void chaseWinsByWickets() {
        seedTour("Knockout", today(), 3);
        EditMatchInningActivity_Cricket inn = startMatch(openEdit(), 1, 3);
        openers(inn, "L1", "L2", "T1");
        menu(inn, R.id.button_four, R.id.item_boundry);
        out(inn, "Bowled");
        click(inn, R.id.button_dot);
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        click(inn, R.id.button_dot);
        assertEquals("4/1 (1.0 ov)", score(inn, true));
        click(inn, R.id.button_saveInng);
        yes();
        assertEquals("5", String.valueOf(only(tourData("LiveMatches")).child("Target").getValue()));

        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_four, R.id.item_boundry);
        menu(inn, R.id.button_one, R.id.item_bat);
        assertEquals("5/0 (0.2 ov)", score(inn, false));
        assertEquals("Inning Completed.", lastToast());
        click(inn, R.id.button_saveInng);
        DataSnapshot m = only(tourData("CompletedMatches"));
        assertEquals("-TeamB", m.child("WinnerId").getValue());
        assertEquals("won by 11 wickets (with 1 balls remaining)", m.child("Win_Margin").getValue());
    }
}
