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

/** J23: after saving a match, set its player of the match and video, then delete it. */
public class CricketCompletedMatchTest extends CricketEditBase {

    @Test
    public void playerOfTheMatchVideoAndDelete() {
        seedTour("League Tournament", today(), 4);
        EditActivity_Cricket edit = openEdit();
        EditMatchInningActivity_Cricket inn = startMatch(edit, 1, 4);
        playShortMatch(inn);
        EditCompletedMatchActivity_Cricket done = next(inn, EditCompletedMatchActivity_Cricket.class);
        String id = only(tourData("CompletedMatches")).getKey();

        click(done, R.id.img_edit_pom1);
        pick("T2");
        assertEquals("'T2' updated as PLAYER OF THE MATCH", lastToast());
        assertEquals("-TeamB-p2", tourData("CompletedMatches").child(id).child("POM").getValue());

        shadowOf(done).clickMenuItem(R.id.editVideo);
        idle();
        View d = dialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_youtubeid)).setText("abc123");
        ((EditText) d.findViewById(R.id.edit_header)).setText("Highlights");
        tap(d.findViewById(R.id.btn_update));
        idle();
        DataSnapshot m = tourData("CompletedMatches").child(id);
        assertEquals("abc123", m.child("youtubeId").getValue());
        assertEquals("Highlights", m.child("youtubeHeader").getValue());

        shadowOf(done).clickMenuItem(R.id.deleteMatch);
        idle();
        yes();
        assertFalse(tourData("CompletedMatches").exists());
        assertTrue(done.isFinishing());
    }
}
