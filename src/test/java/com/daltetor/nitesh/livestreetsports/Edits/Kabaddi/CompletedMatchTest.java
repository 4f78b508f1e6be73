package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

/** J23: open a completed match from the Edit Match tab; change its scores and video; delete it. */
public class CompletedMatchTest extends KabaddiEditTest {

    @Test
    public void editScoresVideoThenDelete() {
        seedTour(ADMIN, null);
        seedCompleted("-m1");
        EditActivity_Kabaddi edit = openEdit();
        View matches = tab(edit, "Edit Match").getView();
        RecyclerView list = matches.findViewById(R.id.recycler_matcheslist);
        clickText(row(list, "Lions"), "Lions");
        EditCompletedMatchActivity done = next(edit, EditCompletedMatchActivity.class);
        String md = "Tournaments_Details/" + TOUR + "/CompletedMatches/-m1/match_details";

        click(done, R.id.image_edit);
        ((EditText) dialog().findViewById(R.id.edit_FI_Team)).setText("14");
        ((EditText) dialog().findViewById(R.id.edit_SI_Team)).setText("10");
        click(dialog(), R.id.btn_update);
        assertEquals("14", val(md + "/teamAscore"));
        assertEquals("10", val(md + "/teamBscore"));
        assertEquals("Group Match", val(md + "/MatchState"));

        menu(done, R.id.editVideo);
        ((EditText) dialog().findViewById(R.id.edit_youtubeid)).setText("vid42");
        ((EditText) dialog().findViewById(R.id.edit_header)).setText("Lions v Tigers");
        click(dialog(), R.id.btn_update);
        assertEquals("vid42", val(md + "/youtubeId"));
        assertEquals("Lions v Tigers", val(md + "/youtubeHeader"));

        menu(done, R.id.deleteMatch);
        yes();
        assertNull(val("Tournaments_Details/" + TOUR + "/CompletedMatches/-m1"));
    }
}
