/*
 * Covers the Kabaddi tournament Info tab: dates picked from a range calendar, the name and
 * per-ground YouTube links, the notify and delete menu items, and logo and banner picks. Those
 * picks go through the gallery and an image cropper before uploading. Each test seeds a
 * tournament, opens the edit screen, and checks both the toasts and the stored Tournaments values.
 * The logo tests also wait for the upload to finish and fetch the file back.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.savvi.rangedatepicker.CalendarPickerView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Edit the tournament's name, dates (date picker) and YouTube ids; notify from the menu; delete the tournament. */
public class TournamentInfoTest extends KabaddiEditTest {

    @Test
    public void editInfoNotifyAndDelete() {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        View info = tab(edit, "Info").getView();

        click(info, R.id.LL_date);                       // pick two days from the calendar
        // Days three and four ahead keep both picks in the future. The expected strings use the
        // dd-MMM-yyyy form the app stores.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        CalendarPickerView cal = dialog().findViewById(R.id.calendar_view);
        cal.selectDate(c.getTime());
        String first = new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        c.add(Calendar.DATE, 1);
        cal.selectDate(c.getTime());
        String last = new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        click(dialog(), R.id.btn_getdates);
        ((EditText) info.findViewById(R.id.edittext_tourname)).setText("raid cup two");
        ((EditText) info.findViewById(R.id.edittext_url1)).setText("https://youtu.be/abc123");
        assertFalse(info.findViewById(R.id.edittext_url2).isShown());    // one ground: one YouTube link
        ((Spinner) info.findViewById(R.id.spinner_grounds)).setSelection(1);
        // The second entry of the grounds spinner means two grounds, and the layout shows one link
        // field per ground.
        idle();
        assertTrue(info.findViewById(R.id.edittext_url2).isShown());     // two grounds: two links
        assertFalse(info.findViewById(R.id.edittext_url3).isShown());
        ((EditText) info.findViewById(R.id.edittext_url2)).setText("https://youtu.be/def456");
        click(info, R.id.button_create);
        // The toast text begins with a space, and the assertion must match it exactly.
        assertEquals(" Updated successfully.", lastToast());
        String t = "Tournaments/" + TOUR;
        // The name is stored with each word capitalised.
        assertEquals("Raid Cup Two", val(t + "/TournamentName"));
        // Picked dates are joined with a comma. With two picks, the first is the start date and
        // the second is the end date.
        assertEquals(first + "," + last, val(t + "/selectedDates"));
        assertEquals(first, val(t + "/start_date"));
        assertEquals(last, val(t + "/end_date"));
        // Full links are reduced to their ids and packed into six backtick-separated slots, one
        // per ground. The four unused slots hold '-'.
        assertEquals("abc123`def456`-`-`-`-", val(t + "/youtubeId"));

        menu(edit, R.id.item_notify);
        EditNotificationActivity note = next(edit, EditNotificationActivity.class);
        // The notification screen is told which sport the tournament is.
        assertEquals("Kabaddi", note.getIntent().getStringExtra("SportsType"));

        menu(edit, R.id.item_deleteTour);
        yes();
        // The deletion finishes asynchronously, so the test polls until the tournament node is
        // gone. Its details node is checked as removed too.
        waitFor(() -> val(t) == null);
        assertNull(val(t));
        assertNull(val("Tournaments_Details/" + TOUR));
    }

    @Test
    public void updateKeepsStoredVideoIds() {
        seedTour(ADMIN, "01-Dec-2026");
        // A stored id with no link prefix must survive an update untouched.
        db().child("Tournaments").child(TOUR).child("youtubeId").setValue("abc123`-`-`-`-`-");
        EditActivity_Kabaddi edit = openEdit();
        // The Info field shows the bare id, so submitting without edits writes the same six slots
        // back.
        click(tab(edit, "Info").getView(), R.id.button_create);   // the field shows the bare id
        assertEquals(" Updated successfully.", lastToast());
        assertEquals("abc123`-`-`-`-`-", val("Tournaments/" + TOUR + "/youtubeId"));
    }

    @Test
    public void logoIsCroppedSquareAndUploaded() throws Exception {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        View info = tab(edit, "Info").getView();
        File photo = new File(edit.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The image is 800 by 600, wider than tall, so a square result shows the cropper
            // forced a 1:1 shape.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        click(info, R.id.fab_gallery);                   // the gallery hands back a photo
        // The gallery pick is started for a result. Sending its intent back with RESULT_OK and the
        // photo's file URI stands in for the gallery's answer.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The gallery result starts the cropper next, again for a result.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Creating the cropper with the app's intent lets it set its own result, which is then fed
        // back to the edit screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(CropImage.getActivityResult(cropped).getUri().getPath());
        assertEquals(square.getWidth(), square.getHeight());
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);
        // The upload is asynchronous. Polling stops once logopath no longer reads 'not exist'.
        waitFor(() -> !"not exist".equals(val("Tournaments/" + TOUR + "/logopath")));
        String logo = (String) val("Tournaments/" + TOUR + "/logopath");
        assertTrue(logo, logo.startsWith(TOUR) && logo.endsWith(".png"));
        assertEquals("Uploaded Successfully", lastToast());
        // The stored name is joined to the public folder URL, and a 200 response shows the file
        // reached storage.
        HttpURLConnection c = (HttpURLConnection) new URL(TournamentActivity_Kabaddi.tourFolder + logo).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theProfileImageUploadsALogoAfterABannerPick() {
        seedTour(ADMIN, null);
        EditActivity_Kabaddi edit = openEdit();
        View info = tab(edit, "Info").getView();
        // A cancelled banner pick must not leave the next pick treated as a banner.
        click(info, R.id.banner_gallery);                // a banner pick, given up in the gallery
        ShadowActivity.IntentForResult banner = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(banner.intent, Activity.RESULT_CANCELED, null);
        idle();

        pickPicture(edit, info.findViewById(R.id.profile_image));
        waitFor(() -> !"not exist".equals(val("Tournaments/" + TOUR + "/logopath")));
        String logo = (String) val("Tournaments/" + TOUR + "/logopath");
        assertTrue(logo, logo.startsWith(TOUR) && logo.endsWith(".png"));
        // The banner keeps its default name, so the profile image pick changed only the logo.
        assertEquals("default1.png", val("Tournaments/" + TOUR + "/banner_path"));
    }
}
