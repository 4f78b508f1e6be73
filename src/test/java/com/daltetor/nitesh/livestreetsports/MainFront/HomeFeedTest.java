/*
 * Robolectric tests of the home feed's post list, with posts seeded directly into the Posts node.
 * The first test likes and unlikes a post and opens the likers dialog. It then adds an image post
 * as the admin through the popup menu, a gallery chooser result and the image cropper, checks that
 * the picture is on the server, and deletes the post again. The second test checks that when a new
 * post arrives at the top, each card shows its own post's date line and like count.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.auth.FirebaseAuth;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The home feed lists the posts, likes and unlikes; an admin adds an image post and deletes one. */
public class HomeFeedTest extends CoreTest {

    /**
     * Writes one post with fixed fields through updateChildren. Every seeded post gets the same
     * date line, and state chooses between the video and image kinds used here.
     */
    private static void post(String key, String header, String state, String imgurl, String youtube) {
        Map<String, Object> p = new HashMap<>();
        p.put("date_time", "01-Dec-2026 10:00:00 am");
        p.put("description", "-");
        p.put("header", header);
        p.put("post_generator", "Admin");
        p.put("post_imgurl", imgurl);
        p.put("post_state", state);
        p.put("profileImg_url", "-");
        p.put("weburl", "-");
        p.put("youtube_url", youtube);
        p.put("creator", "someone");
        db().child("Posts").child(key).updateChildren(p);
    }

    /**
     * Makes a real HTTP request without any proxy and returns the status code; callers use 200 and
     * 404 to tell whether the uploaded picture exists.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    /** The picture an image button shows: "Like" and "Liked" are two placeholders in two colours. */
    private static int image(View v) {
        // Robolectric records which resource a drawable was created from, and comparing that id
        // tells the gray and red like pictures apart.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedLikesAndAdminImagePost() throws Exception {
        // Both posts have equal date lines; the list shows -P2 first and -P1 second, as asserted
        // below.
        post("-P1", "Final tonight", "Youtube Video", "-", "abc123");
        post("-P2", "Winners", "Image", MainActivity.main_url + "/images/logo.png", "-");
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        RecyclerView list = main.findViewById(R.id.recycler_postlist);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Winners"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Final tonight"));

        // like, then unlike the video post
        View like = row(list, 1).findViewById(R.id.img_like_btn);
        assertEquals(R.drawable.action_like_gray, image(like));
        tap(like);
        idle();
        // A like is stored as true under Likes/{post}/{uid}; unliking removes the entry, as the
        // null check further down shows.
        assertEquals(Boolean.TRUE, value("Likes/-P1/" + uid));
        assertEquals(R.drawable.ic_like_red, image(row(list, 1).findViewById(R.id.img_like_btn)));
        assertEquals("1 likes", ((TextView) row(list, 1).findViewById(R.id.tv_post_like_count)).getText().toString());
        // who liked it
        tap(row(list, 1).findViewById(R.id.tv_post_like_count));
        idle();
        Dialog likers = dialog();
        assertEquals("1 Likes", ((TextView) likers.findViewById(R.id.tv_post_like_count)).getText().toString());
        // The likers dialog lists users by email, here the admin's.
        assertEquals(ADMIN, ((ListView) likers.findViewById(R.id.listview)).getAdapter().getItem(0));
        likers.dismiss();
        tap(row(list, 1).findViewById(R.id.img_like_btn));
        idle();
        assertNull(value("Likes/-P1/" + uid));
        assertEquals(R.drawable.action_like_gray, image(row(list, 1).findViewById(R.id.img_like_btn)));
        assertEquals("0 likes", ((TextView) row(list, 1).findViewById(R.id.tv_post_like_count)).getText().toString());

        // an admin adds an image post: gallery pick, cropper, upload
        assertEquals(View.VISIBLE, main.findViewById(R.id.RL_post).getVisibility());
        click(main, R.id.RL_post);
        pick(R.id.item_imagePost);
        Dialog d = dialog();
        // A missing header and a missing image are each refused with their own toast, checked in
        // that order.
        click(d, R.id.btn_update);
        assertEquals("Enter Image Header", lastToast());
        type(d, R.id.edit_header, "Trophy");
        click(d, R.id.btn_update);
        assertEquals("Select Image", lastToast());

        click(d, R.id.btn_image);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        File picture = new File(main.getCacheDir(), "picked.png");
        // Writes an 800 by 600 PNG to the cache dir and returns its URI as the chooser's result,
        // which makes the screen start the cropper.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is built from the intent it was started with, and its result code and intent
        // are fed back to the home screen as the crop result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        click(d, R.id.btn_update);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Post added successfully", lastToast());
        rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).startsWith("Trophy"));
        String newId = null;
        // The new post's key is the one that matches neither seeded key.
        for (Object key : ((Map<?, ?>) value("Posts")).keySet()) {
            if (!key.equals("-P1") && !key.equals("-P2")) newId = key.toString();
        }
        String imgurl = (String) value("Posts/" + newId + "/post_imgurl");
        // The picture is stored under posts/ and named by the post's key, and the server answers
        // 200 for it.
        assertEquals(MainActivity.main_url + "/posts/" + newId + ".png", imgurl);
        assertEquals("Image", value("Posts/" + newId + "/post_state"));
        assertEquals(200, status(imgurl));

        // and deletes it: the record, its likes and the picture on the server
        tap(row(list, 0).findViewById(R.id.edit_imageview));
        idle();
        pick(R.id.item_deletePost);
        click(dialog(), R.id.btn_update);
        // The removal is confirmed by its toast. After it the record is gone, the list is back to
        // two, and the server answers 404 for the picture.
        waitFor(() -> lastToast().equals("Removed Successfully!!"));
        assertNull(value("Posts/" + newId));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(404, status(imgurl));
        assertFalse(rows(list).get(0).startsWith("Trophy"));
    }

    /**
     * The like-count text of the card at a list position.
     */
    private static String likes(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_post_like_count)).getText().toString();
    }

    /** A post that comes in on top moves the cards down: each card then shows its own post's date line and likes. */
    @Test
    public void feedCardsKeepTheirOwnPostWhenOneComesIn() {
        post("-P1", "Final tonight", "Youtube Video", "-", "abc123");
        post("-P2", "Winners", "Image", MainActivity.main_url + "/images/logo.png", "-");
        // Gives -P2 a date line that differs from the others, so cards can be told apart by it
        // after the list shifts.
        db().child("Posts").child("-P2").child("date_time").setValue("-");
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        RecyclerView list = main.findViewById(R.id.recycler_postlist);
        assertEquals(2, rows(list).size());

        post("-P3", "Semi-final", "Youtube Video", "-", "def456");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        // The new post sits at row 0 with its own date line.
        assertTrue(rows.get(0), rows.get(0).startsWith("Semi-final | 01-Dec-2026 10:00:00 am"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Final tonight"));

        // Liking the post at row 2 changes only that card's count; the cards above it stay at 0.
        tap(row(list, 2).findViewById(R.id.img_like_btn));
        idle();
        assertEquals("1 likes", likes(list, 2));
        assertEquals("0 likes", likes(list, 1));
        assertEquals("0 likes", likes(list, 0));
    }
}
