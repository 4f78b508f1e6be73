/*
 * Checks the scoring arithmetic of the live inning screen on very short matches. startMatch takes
 * the over count and balls per over, openers names striker, non-striker and bowler, and menu taps
 * a run button then picks an item from its popup. After each step the tests assert the score line
 * "runs/wickets (overs ov)", the striker's runs(balls) and the bowler's overs - maidens - runs -
 * wickets. Finished matches are read back from the tournament's CompletedMatches data.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** The scoring rules: balls and overs, extras, strike rotation, wickets, target and result margin, undo. */
public class CricketRulesTest extends CricketEditBase {

    private static String striker(EditMatchInningActivity_Cricket inn) {
        // Joins the name with the trimmed runs and balls texts, giving for example "L1 3(1)".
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
        // A wide with one run adds 2 but no legal ball; the run is odd, so L1 is on strike again.
        menu(inn, R.id.button_wide, R.id.item_wide_1);
        assertEquals("5/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 3(1)", striker(inn));
        // A no-ball with two off the bat adds 3, credits L1 with 2 runs and a ball faced, keeps
        // strike on the even run, and all 8 runs so far go against the bowler.
        menu(inn, R.id.button_Noball, R.id.item_no_2);
        yes();
        assertEquals("8/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 5(2)", striker(inn));
        assertEquals("0.1 - 0 - 8 - 0", text(inn, R.id.bowler_score));

        // Undo removes only the no-ball, back to 5/0 with L1 on 3(1).
        click(inn, R.id.LL_undo);
        assertEquals("5/0 (0.1 ov)", score(inn, true));
        assertEquals("L1 3(1)", striker(inn));

        // Leg bye 2 and bye 1 add 3 runs and two legal balls, finishing the three-ball over at
        // 8/0; the bye's odd run and the over's end both change strike, so L1 keeps it with 3
        // balls faced and no runs added.
        menu(inn, R.id.button_two, R.id.item_legbye);
        menu(inn, R.id.button_one, R.id.item_bye);
        assertEquals("8/0 (1.0 ov)", score(inn, true));
        assertEquals("L1 3(3)", striker(inn));
        // A new over needs a bowler, so the dot is refused with a toast and the score does not
        // move.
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
        // Four, wicket and two dots would be four balls, yet 1.0 ov is shown for a three-ball
        // over, so the dot tapped before the new batsman joins adds no ball.
        click(inn, R.id.button_dot);
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        click(inn, R.id.button_dot);
        assertEquals("4/1 (1.0 ov)", score(inn, true));
        click(inn, R.id.button_saveInng);
        yes();
        // Target is first-innings runs plus one: 4 + 1 = 5.
        assertEquals("5", String.valueOf(only(tourData("LiveMatches")).child("Target").getValue()));

        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_four, R.id.item_boundry);
        menu(inn, R.id.button_one, R.id.item_bat);
        // Four then one reach 5 off 2 balls, ending the chase with 1 of the 3 balls left.
        assertEquals("5/0 (0.2 ov)", score(inn, false));
        assertEquals("Inning Completed.", lastToast());
        click(inn, R.id.button_saveInng);
        DataSnapshot m = only(tourData("CompletedMatches"));
        assertEquals("-TeamB", m.child("WinnerId").getValue());
        assertEquals("won by 11 wickets (with 1 balls remaining)", m.child("Win_Margin").getValue());
    }
    /** A run out (1 run, non-striker out, fielder named) counts the ball, the runs and the wicket but not for the bowler; a tied chase offers the tie winner dialog, whose super over is played out. */
    @Test
    public void runOutAndSuperOver() {
        seedTour("Knockout", today(), 3);
        EditMatchInningActivity_Cricket inn = startMatch(openEdit(), 1, 3);
        openers(inn, "L1", "L2", "T1");
        // The run out is reached through the out dialog's run-out button, then the run-out item of
        // the popup it opens, whose listener is called directly.
        click(inn, R.id.button_out);
        tap(dialog().findViewById(R.id.button_ro));
        idle();
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.item_runout));
        idle();
        android.app.Dialog ro = dialog();
        ((android.widget.EditText) ro.findViewById(R.id.edit_runs)).setText("1");
        ((android.widget.Spinner) ro.findViewById(R.id.spinner_fielder1)).setSelection(2);
        // Tapping the second batsman's row marks the non-striker out; fielder spinner position 2
        // becomes the fielder id checked at the end.
        tap(ro.findViewById(R.id.RL_batsmen2));
        tap(ro.findViewById(R.id.button_save));
        idle();
        assertEquals("1/1 (0.1 ov)", score(inn, true));
        assertEquals("L1 1(1)", striker(inn));
        // The bowler is charged the ball and the run but no wicket.
        assertEquals("0.1 - 0 - 1 - 0", text(inn, R.id.bowler_score));
        click(inn, R.id.layout_AddBatsmen2);
        pick("L3");
        click(inn, R.id.button_dot);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_saveInng);
        yes();
        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_one, R.id.item_bat);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_dot);
        // The second side makes 1 off 3 balls, equal to the first side's 1, which brings up the
        // tie-winner button.
        assertEquals("1/0 (1.0 ov)", score(inn, false));
        assertEquals(android.view.View.VISIBLE, top(inn, R.id.button_tiewinner).getVisibility());
        click(inn, R.id.button_tiewinner);
        android.app.Dialog tw = dialog();
        ((android.widget.RadioButton) tw.findViewById(R.id.radio_superOver)).setChecked(true);
        // Choosing super over starts a fresh first inning, with Tigers batting.
        tap(tw.findViewById(R.id.button_save));
        idle();
        assertEquals("Match Tied. Super Over : 1st inning", text(inn, R.id.textview_tossbar));
        openers(inn, "T1", "T2", "L1");
        menu(inn, R.id.button_four, R.id.item_boundry);
        click(inn, R.id.button_dot);
        // A four and two dots complete the three-ball super over at 4.
        click(inn, R.id.button_dot);
        assertEquals("Inning Completed.", lastToast());
        click(inn, R.id.button_saveInng);
        yes();
        openers(inn, "L1", "L2", "T1");
        // Lions pass 4 with the first ball, so Lions, id -TeamA, are the tie winner while the
        // margin still reads Match Tied.
        menu(inn, R.id.button_six, R.id.item_boundry);
        assertEquals("Match Tied. Tie Winner : 'Lions'", text(inn, R.id.textview_tossbar));
        click(inn, R.id.button_saveInng);
        DataSnapshot m = only(tourData("CompletedMatches"));
        assertEquals("-TeamA", m.child("WinnerId").getValue());
        assertEquals("Match Tied", m.child("Win_Margin").getValue());
        String bat = String.valueOf(m.child("InningsDetails").child("1st").child("battingArr_data").getValue());
        // battingArr_data holds backtick-separated fields, each a comma list in batting order;
        // field 6 gives the dismissal of L1, L2 and L3, field 7 the fielder for each, with "-"
        // where there is none.
        assertEquals("not out,run out,not out", bat.split("`")[6]);
        assertEquals("-,-TeamB-p2,-", bat.split("`")[7]);
    }
}
