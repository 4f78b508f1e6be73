package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** J26: after a match, the points table (net run rate, prediction) and the rankings on the edit side, and what they push to the overlay. */
public class CricketTablesTest extends CricketEditBase {

    @Test
    public void pointsTableAndRankingsGoToOverlay() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        inn.finish();
        idle();
        View table = tab(edit, "Table").getView();
        System.out.println("TEXTS " + texts(table));
        table.findViewById(R.id.btn_pointstable).performClick();
        idle();
        DataSnapshot vmix = snap(db().child("Users/Qm7Xk2VdR9aLp4TsWz8NcYb3Hf6E/vmix/Cricket"));
        System.out.println("VMIX " + vmix.child("pointsTable").getValue() + " " + vmix.child("cur_panel").getValue());
        View awards = tab(edit, "Awards").getView();
        System.out.println("TEXTS " + texts(awards));
    }
}
