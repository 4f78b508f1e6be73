/*
 * Exercises the Videos tab of the Kabaddi edit screen. A video is added through a dialog, its
 * description is edited, and it is removed. Each step is read back from the tournament's Videos
 * node.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.Map;

/** Add a tournament video, edit its description, remove it. */
public class VideosTest extends KabaddiEditTest {

    /**
     * Fills the add or edit video dialog and presses its confirm button.
     */
    private static void fill(String id, String header) {
        ((EditText) dialog().findViewById(R.id.edit_youtubeid)).setText(id);
        ((EditText) dialog().findViewById(R.id.edit_header)).setText(header);
        click(dialog(), R.id.btn_update);
    }

    /**
     * Climbs from the row holding the text to the ancestor that contains the wanted control, then
     * returns that control.
     */
    private static View rowAction(RecyclerView list, String text, int id) {
        View r = row(list, text);
        while (r.findViewById(id) == null) r = (View) r.getParent();
        return r.findViewById(id);
    }

    @Test
    public void addEditRemoveAVideo() {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        View videos = tab(edit, "Videos").getView();
        String path = "Tournaments_Details/" + TOUR + "/Videos";

        click(videos, R.id.btn_NewMatch);
        fill("https://youtu.be/xyz789", "");
        // An empty description is refused before anything is stored.
        assertEquals("Enter video description", lastToast());
        fill("https://youtu.be/xyz789", "Final highlights");
        Map<?, ?> all = (Map<?, ?>) val(path);
        assertEquals(1, all.size());
        // The video's key is generated, so it is taken from the only child.
        String vid = (String) all.keySet().iterator().next();
        // The full short link is stored as its bare id.
        assertEquals("xyz789", val(path + "/" + vid + "/youtubeId"));
        assertEquals("Final highlights", val(path + "/" + vid + "/youtubeHeader"));

        RecyclerView list = videos.findViewById(R.id.recycler_matcheslist);
        tap(rowAction(list, "Final highlights", R.id.LL_edit));
        idle();
        fill("xyz789", "Final, all raids");
        assertEquals("Final, all raids", val(path + "/" + vid + "/youtubeHeader"));

        tap(rowAction(list, "Final, all raids", R.id.LL_delete));
        idle();
        // The delete dialog uses btn_update as its confirm button. Removing the only video leaves
        // no Videos node at all.
        click(dialog(), R.id.btn_update);
        assertEquals("Deleted Successfully", lastToast());
        assertNull(val(path));
    }
}
