/*
 * Robolectric test of the Videos tab on the cricket edit screen: add a video from a pasted link,
 * change its header, then delete it, checking the Videos node after each step.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** Add a tournament video, edit its description, remove it. */
public class CricketVideosTest extends CricketEditBase {

    /**
     * Fills the latest dialog and taps btn_update; a null id leaves the video field as the dialog
     * shows it, as when editing.
     */
    private static void fill(String id, String header) {
        View d = dialog().getWindow().getDecorView();
        if (id != null) ((EditText) d.findViewById(R.id.edit_youtubeid)).setText(id);
        ((EditText) d.findViewById(R.id.edit_header)).setText(header);
        tap(d.findViewById(R.id.btn_update));
        idle();
    }

    @Test
    public void addEditRemoveVideo() {
        seedTour("Knockout", today(), 1);
        EditActivity_Cricket edit = openEdit();
        View videos = tab(edit, "Videos").getView();
        tap(videos.findViewById(R.id.btn_NewMatch));
        idle();
        fill("https://youtu.be/xyz789", "Final");
        DataSnapshot v = only(tourData("Videos"));
        // Only the video id is stored: from the pasted short link, just the trailing xyz789.
        assertEquals("xyz789", v.child("youtubeId").getValue());
        assertEquals("Final", v.child("youtubeHeader").getValue());

        View row = first(videos.findViewById(R.id.recycler_matcheslist), androidx.recyclerview.widget.RecyclerView.class).getChildAt(0);
        tap(row.findViewById(R.id.LL_edit));
        idle();
        fill(null, "Final highlights");
        assertEquals("Final highlights", tourData("Videos").child(v.getKey()).child("youtubeHeader").getValue());

        // The row is looked up again after the edit instead of being reused.
        row = first(videos.findViewById(R.id.recycler_matcheslist), androidx.recyclerview.widget.RecyclerView.class).getChildAt(0);
        tap(row.findViewById(R.id.LL_delete));
        idle();
        // The delete confirmation also uses btn_update as its confirm button.
        tap(dialog().findViewById(R.id.btn_update));
        idle();
        assertFalse(tourData("Videos").exists());
    }
}
