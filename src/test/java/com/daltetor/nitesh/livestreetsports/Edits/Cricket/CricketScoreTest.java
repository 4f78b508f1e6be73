package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

/** J18 + J20: start a match on a paid day and score it ball by ball, then save it. */
public class CricketScoreTest extends CricketEditBase {

    @Test
    public void startScoreAndSave() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        click(inn, R.id.layout_AddBatsmen1);
        pick("L1");
        click(inn, R.id.layout_AddBatsmen2);
        pick("L2");
        click(inn, R.id.tv_addbowler);
        pick("T1");
        menu(inn, R.id.button_one, R.id.item_bat);
        show(inn);
        menu(inn, R.id.button_four, R.id.item_boundry);
        show(inn);
        menu(inn, R.id.button_wide, R.id.item_wide);
        show(inn);
        click(inn, R.id.button_out);
        clickText(dialog().getWindow().getDecorView(), "Bowled");
        show(inn);
        click(inn, R.id.layout_AddBatsmen1);
        pick("L3");
        show(inn);
        menu(inn, R.id.button_six, R.id.item_boundry);
        show(inn);
        click(inn, R.id.button_saveInng);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        show2(inn);
        click(inn, R.id.layout_AddBatsmen1);
        pick("T1");
        click(inn, R.id.layout_AddBatsmen2);
        pick("T2");
        click(inn, R.id.tv_addbowler);
        pick("L1");
        menu(inn, R.id.button_Noball, R.id.item_no);
        show2(inn);
        click(inn, R.id.button_out);
        clickText(dialog().getWindow().getDecorView(), "Caught");
        System.out.println("DLG " + texts(dialog().getWindow().getDecorView()));
        pick("L2");
        show2(inn);
        click(inn, R.id.layout_AddBatsmen1);
        pick("T3");
        menu(inn, R.id.button_one, R.id.item_legbye);
        show2(inn);
        menu(inn, R.id.button_six, R.id.item_boundry);
        show2(inn);
        click(inn, R.id.button_dot);
        click(inn, R.id.button_dot);
        show2(inn);
        click(inn, R.id.button_saveInng);
        show2(inn);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(inn).getNextStartedActivity());
        System.out.println("DB " + db().child("Tournaments_Details").child(TOUR).child("CompletedMatches"));
    }

    static void show(Activity inn) {
        System.out.println("SCORE " + ticker(inn, R.id.tv_FI_scorewkt) + " ov " + ticker(inn, R.id.tv_FI_overs) + " | " + text(inn, R.id.textview_striker) + " " + text(inn, R.id.tv_striker_runs) + " " + text(inn, R.id.tv_striker_balls)
            + " | " + text(inn, R.id.textview_nonstriker) + " " + text(inn, R.id.tv_nonstk_runs) + " | " + text(inn, R.id.tv_bowler) + " " + text(inn, R.id.bowler_score) + " | " + lastToast());
    }
    static void show2(Activity inn) {
        System.out.println("SCORE2 " + ticker(inn, R.id.tv_SI_scorewkt) + " ov " + ticker(inn, R.id.tv_SI_overs) + " | " + text(inn, R.id.textview_striker) + " " + text(inn, R.id.tv_striker_runs) + " " + text(inn, R.id.tv_striker_balls)
            + " | " + text(inn, R.id.textview_nonstriker) + " " + text(inn, R.id.tv_nonstk_runs) + " | " + text(inn, R.id.tv_bowler) + " " + text(inn, R.id.bowler_score) + " | " + lastToast());
    }
}
