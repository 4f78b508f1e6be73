/*
 * Lets a user edit a table tennis tournament's details, logo, banner, playing dates and theme, and
 * delete the whole tournament. onCreateView wires every control, and onResume copies the shared
 * date and theme strings from an EditActivity_TT instance before calling showOnScreen, which
 * refills the form from the fields of a TournamentActivity_TT instance. The update button
 * validates the form and writes one map to the tournament's Firebase node. Image picks go from the
 * gallery or camera through a crop screen and a compressor into uploadToServer, whose success
 * writes the new file name to Firebase and redraws the form. The static strings selectedDates,
 * usedDates, selectedTheme and imageUploadType carry state between the dialogs, activity results
 * and network callbacks.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.CONNECTIVITY_SERVICE;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomThemeAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EditTournamentInfoFragment_TT extends Fragment {

    /**
     * Offers LIVE, Upcoming and Completed; the chosen text becomes TournamentState when the update
     * button is pressed.
     */
    Spinner spinner_livestate;
    ImageView banner_image;
    RelativeLayout banner_gallery,banner_camera;
    private ImageView imageView;
    /**
     * edit_nooggroups holds the group count, which the plus and minus buttons keep between 1 and
     * 15.
     */
    EditText edit_tourname, edittext_org,edittext_place,edit_nooggroups;
    /**
     * Lists ground counts " 1 " to " 6 " with padding spaces; the selection listener trims them
     * before parsing, and the selection also decides how many YouTube URL rows are visible.
     */
    Spinner spinner_grounds;
    /**
     * One URL field per ground; field n becomes the nth backtick-separated entry of the stored
     * youtubeId string.
     */
    EditText edittext_url1,edittext_url2,edittext_url3,edittext_url4,edittext_url5,edittext_url6;
    TextView tv_selectedDates,tv_selectdDays;
    LinearLayout LL_date,LL_theme;
    /**
     * Rows shown or hidden by checkYoutubeLink_visible so that a ground count of n exposes rows up
     * to n; the first URL field has no row here and is never hidden by this class.
     */
    RelativeLayout RL2,RL3,RL4,RL5,RL6;

    TextView tv_plus_btn,tv_minus_btn;
    Spinner spinner_Type;
    Button btnUpdate;
    ImageView imgview_theme;

    /**
     * Comma-joined dd-MMM-yyyy strings for the tournament's days; copied from edit in onResume,
     * rebuilt by the calendar dialog, and stored as selectedDates on update.
     */
    public static String selectedDates ="";
    /**
     * Comma-joined dates copied from edit; entries other than empty and "-" are always kept by the
     * calendar dialog, whatever the user deselects.
     */
    public static String usedDates ="";
    /**
     * Name of the chosen theme; it must be present in edit.themeNameList, because showOnScreen and
     * showThemesDialog look up its index there.
     */
    public static String selectedTheme="";
    /**
     * Holds "logo upload" or "banner upload" and is set before every pick, because the crop shape,
     * PHP script and Firebase key chosen later in onActivityResult and uploadToServer all depend
     * on it.
     */
    public static String imageUploadType="";
    CircleImageView userImageView;
    /**
     * Source of the theme name, charge and image lists and of the date and theme strings that
     * onResume copies.
     */
    EditActivity_TT edit = new EditActivity_TT();
    /**
     * Request code for the camera and storage permission prompt, answered in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_CODE = 1000;
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 5;
    /**
     * Request code for the gallery chooser, matched in onActivityResult.
     */
    private static final int GALLERY_PICK = 102;
    /**
     * MediaStore row created by getCameraImage for the camera to write into; read back on success
     * and deleted on a cancelled capture.
     */
    Uri image_uri;
    /**
     * Number of comma-separated pieces in selectedDates, recomputed by showOnScreen for the day
     * count label.
     */
    int totalDays =0;
    /**
     * Points at Tournaments/<TourId>; every field update and the final tournament removal go
     * through this reference.
     */
    private DatabaseReference tourDatabase;

    /**
     * Every tournament value shown or uploaded (name, paths, folders, server URL, id) is read from
     * and written back to this object's fields.
     */
    TournamentActivity_TT trAct;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_edit_tournament_info_tt, container, false);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_TT();
        // The path is built once here from trAct.TourId, so TourId has to be set before the view
        // is created.
        tourDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);

        userImageView = view.findViewById(R.id.profile_image);
        spinner_livestate = view.findViewById(R.id.spinner_livestate);
        banner_image = view.findViewById(R.id.banner_image);
        banner_gallery = view.findViewById(R.id.banner_gallery);
        banner_camera = view.findViewById(R.id.banner_camera);

        // Same view id as userImageView, so tapping the displayed logo starts a logo pick from the
        // gallery.
        imageView = (ImageView) view.findViewById(R.id.profile_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the chooser opens because the result arrives later in
                // onActivityResult, which reads this flag to pick the square logo crop.
                imageUploadType="logo upload";
                getGalleryImage();
            }
        });

        edit_tourname = (EditText)view.findViewById(R.id.edittext_tourname);
        edittext_org = (EditText)view.findViewById(R.id.edittext_org);
        edittext_place = (EditText)view.findViewById(R.id.edittext_place);
        edit_nooggroups = (EditText)view.findViewById(R.id.edit_nooggroups);
        spinner_grounds = (Spinner)view.findViewById(R.id.spinner_grounds);

        edittext_url1 = (EditText)view.findViewById(R.id.edittext_url1);
        edittext_url2 = (EditText)view.findViewById(R.id.edittext_url2);
        edittext_url3 = (EditText)view.findViewById(R.id.edittext_url3);
        edittext_url4 = (EditText)view.findViewById(R.id.edittext_url4);
        edittext_url5 = (EditText)view.findViewById(R.id.edittext_url5);
        edittext_url6 = (EditText)view.findViewById(R.id.edittext_url6);

        LL_date =  view.findViewById(R.id.LL_date);
        LL_theme =  view.findViewById(R.id.LL_theme);
        imgview_theme =  view.findViewById(R.id.imgview_theme);
        tv_selectedDates =  view.findViewById(R.id.tv_selectedDates);
        tv_selectdDays =  view.findViewById(R.id.tv_selectdDays);
        RL2 = view.findViewById(R.id.RL2);
        RL3 = view.findViewById(R.id.RL3);
        RL4 = view.findViewById(R.id.RL4);
        RL5 = view.findViewById(R.id.RL5);
        RL6 = view.findViewById(R.id.RL6);

        tv_plus_btn =  view.findViewById(R.id.plus_btn);
        tv_minus_btn =  view.findViewById(R.id.minus_btn);
        spinner_Type = (Spinner)view.findViewById(R.id.spinner_Type);
        btnUpdate = view.findViewById(R.id.button_create);

        RelativeLayout fab_gallery = view.findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageUploadType="logo upload";
                getGalleryImage();

            }
        });

        RelativeLayout fab_camera = view.findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageUploadType="logo upload";
                // If either the camera or the storage permission is missing, both are requested
                // and the capture continues from onRequestPermissionsResult; otherwise the camera
                // opens at once.
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions,PERMISSION_CODE);
                }
                else {
                    getCameraImage();
                }
            }
        });

        banner_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageUploadType="banner upload";
                getGalleryImage();

            }
        });

        banner_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageUploadType="banner upload";
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions,PERMISSION_CODE);
                }
                else {
                    getCameraImage();
                }

            }
        });

        RelativeLayout fab_delete_banner = view.findViewById(R.id.banner_delete_banner);
        fab_delete_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "fromDeleteTournament" is treated as a user action, so
                // missing images are reported with a toast and Firebase is rewritten after a
                // successful removal.
                deleteImageBannerFromServer("fromDeleteLogo");
            }
        });


        RelativeLayout fab_delete_logo = view.findViewById(R.id.fab_delete_logo);
        fab_delete_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImageLogoFromServer("fromDeleteLogo");
            }
        });

        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });

        LL_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThemesDialog();
            }
        });

        tv_plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text counts as 0, so a first tap on an empty field gives 1; from 15 a tap
                // leaves the value unchanged.
                int no_of_groups =0;
                if(edit_nooggroups.getText().toString().trim().equals("")){
                    no_of_groups=0;
                }
                else {
                    no_of_groups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                // Upper bound matching the 1-15 range the update button enforces for league
                // tournaments.
                if(no_of_groups < 15){
                    no_of_groups++;
                    edit_nooggroups.setText(""+no_of_groups);
                }
            }
        });

        tv_minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 1 or from an empty field (read as 0) nothing changes, since only values
                // above 1 are decremented; from 5 a tap gives 4.
                int no_of_groups =0;
                if(edit_nooggroups.getText().toString().trim().equals("")){
                    no_of_groups=0;
                }
                else {
                    no_of_groups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                if(no_of_groups > 1){
                    no_of_groups--;
                    edit_nooggroups.setText(""+no_of_groups);
                }
            }
        });


        spinner_grounds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Items carry spaces, so " 3 " is trimmed to "3" before parseInt, which would
                // otherwise throw.
                String grounds = spinner_grounds.getSelectedItem().toString().trim();

                // Runs whenever the spinner reports a selection, including after showOnScreen
                // installs a new adapter and sets the saved ground count.
                checkYoutubeLink_visible(Integer.parseInt(grounds));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Only attaches the update button's listener; nothing is saved until that button is
        // pressed.
        updateTournamentInfo();
        return  view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Copied on every resume, so dates or theme chosen in the dialogs but not yet saved are
        // replaced by edit's values when the fragment comes back.
        selectedDates = edit.selectedDates;
        usedDates = edit.usedDates;
        selectedTheme = edit.selectedTheme;
        // Also repopulates every text field from trAct, so unsaved typed text is replaced as well.
        showOnScreen();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notify_menu, menu);

        // The second menu item is shown only when the current user id appears in adminScorers_arr;
        // the first item is left as the menu resource defines it.
        MainActivity main = new MainActivity();
        if(main.adminScorers_arr.indexOf(main.mCurrent_user_id) > -1){
            menu.getItem(1).setVisible(true);
        }
        else {
            menu.getItem(1).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {

        switch (menuitem.getItemId()){
            case R.id.item_notify : {

                // Passes trAct.SportsType to EditNotificationActivity and slides the new screen in
                // from the right.
                Intent intent=new Intent(getContext(), EditNotificationActivity.class);
                intent.putExtra("SportsType",trAct.SportsType);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return  true;
            }

            case R.id.item_deleteTour : {
                // Only opens a confirmation dialog; nothing is removed unless the user presses
                // "Yes, Delete".
                deleteTournament();
                return  true;
            }
        }


        return false;
    }

    public void deleteTournament(){

        // Cancelable dialog; "No" and tapping outside both close it without any change.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Tournament");
        builder.setMessage("Are you sure you want to permanently delete this tournament??\n\nNote : Once tournament deleted it will not be recovered.");

        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes, Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Both image removals and the Firebase removal are started one after
                        // another without waiting for each other; "fromDeleteTournament" makes the
                        // image methods skip their toasts for absent images and their Firebase
                        // rewrites.
                        deleteImageBannerFromServer("fromDeleteTournament");
                        deleteImageLogoFromServer("fromDeleteTournament");
                        new EditTournamentInfoFragment_TT.BackgroundTask().execute();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alertDialog = builder.create();
        // Show the Alert Dialog box
        alertDialog.show();

    }

    public void showCalendarDialog(){
        // Builds a multi-select calendar pre-filled with the still-future entries of selectedDates
        // and rebuilds selectedDates from it when the dialog's button is pressed.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_calendar, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view1);

        CalendarPickerView calendar =  view1.findViewById(R.id.calendar_view);
        Button btn_getdates =  view1.findViewById(R.id.btn_getdates);

        // Same pattern used when storing dates, so strings written here parse back in later calls
        // of this dialog.
        final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar c = Calendar.getInstance();
        String currentDate = format.format(c.getTime());

        Calendar c2 = Calendar.getInstance();
        // The selectable range runs from now (calendar2) to ten years ahead (c2).
        c2.add(Calendar.YEAR,10);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.YEAR,0);

        ArrayList<java.util.Date> dates = new ArrayList<>();

        if(!selectedDates.equals("")){
            try {
                String[] arrSelected_date = selectedDates.split(",");
                for (int i = 0; i < arrSelected_date.length; i++) {
                    if (!arrSelected_date[i].equals("")){
                        java.util.Date date = format.parse(arrSelected_date[i]);
                        // Compares against today parsed from the same pattern, so time of day is
                        // ignored; dates before today are left out of the preselection because the
                        // calendar cannot show days before its start.
                        if(date.compareTo(format.parse(currentDate))==0 || date.compareTo(format.parse(currentDate))>0) {
                            dates.add(date);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // MULTIPLE mode lets any number of separate days be picked; month headers use the device
        // locale.
        calendar.init(calendar2.getTime(), c2.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(dates);

        calendar.scrollToDate(new java.util.Date());

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_getdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cleared before the empty check, so if nothing is chosen it stays empty and the
                // update button will refuse to save.
                selectedDates = "";

                ArrayList<String> finalDateList = new ArrayList<>();
                String[] arr = usedDates.split(",");
                // Local list that shadows the static usedDates field inside this listener.
                ArrayList<String> usedDates = new ArrayList<>();
                Collections.addAll(usedDates, arr);

                for (int i = 0; i < usedDates.size(); i++) {
                    // Keeps every real used date so that days already marked used cannot be
                    // dropped by deselecting them.
                    if(!usedDates.get(i).equals("") && !usedDates.get(i).equals("-")){
                        finalDateList.add(usedDates.get(i));
                    }
                }

                // Cast to ArrayList relies on getSelectedDates returning that concrete type.
                ArrayList<java.util.Date> selectedDates_fromCalendar = (ArrayList<java.util.Date>) calendar.getSelectedDates();

                // Both lists empty means no date at all; the dialog stays open with a toast.
                if(finalDateList.size() == 0 && selectedDates_fromCalendar.size() == 0) {
                    Toast.makeText(getContext(), "Select Dates", Toast.LENGTH_SHORT).show();
                }
                else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                    for (int i = 0; i < selectedDates_fromCalendar.size(); i++) {
                        String formattedDate = sdf.format(selectedDates_fromCalendar.get(i));
                        // Calendar days are appended after the used ones unless already present,
                        // so with used dates A,B and picks B,C the result is A,B,C, ordered by
                        // list position rather than by date.
                        if (!(finalDateList.indexOf(formattedDate) > -1)) {
                            finalDateList.add(formattedDate);
                        }
                    }

                    // Joined with plain commas, the form split by showOnScreen and by the update
                    // button.
                    selectedDates = TextUtils.join(",", finalDateList);

                    showOnScreen();
                    d.dismiss();
                }

            }
        });
    }

    /**
     * Shows only the themes whose charge equals the current theme's charge, and updates
     * selectedTheme and its preview when one is tapped.
     */
    public void showThemesDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder( getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialog_layout = inflater.inflate(R.layout.dialog_listview, null);
        final TextView textview = (TextView) dialog_layout.findViewById(R.id.textview);
        final ListView listView = (ListView) dialog_layout.findViewById(R.id.listview);

        // indexOf returns -1 when selectedTheme is not in the list, and the get calls below need a
        // valid index.
        int index_theme = edit.themeNameList.indexOf(selectedTheme);
        // Charges are stored as strings and parsed so they can be compared numerically in the
        // filter below.
        int partner_charges = Integer.parseInt(edit.themeChargesList.get(index_theme));
        final String imgurl = edit.themeImgList.get(index_theme);

        // Tries Picasso's local cache first and falls back to a normal load with a placeholder
        // only when the cached load fails.
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

                Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);

            }
        });

        textview.setText("Select Theme");

        final ArrayList tmp_themenameList = new ArrayList();
        final ArrayList tmp_chargesList = new ArrayList();
        final ArrayList tmp_imgList = new ArrayList();
        // The three lists stay aligned by index, so position p in the adapter maps to the same
        // theme in each list; for a current charge of 0 only charge-0 themes are offered.
        for (int i = 0; i < edit.themeNameList.size(); i++) {
            if(Integer.parseInt(edit.themeChargesList.get(i)) == partner_charges){
                tmp_themenameList.add(edit.themeNameList.get(i));
                tmp_chargesList.add(edit.themeChargesList.get(i));
                tmp_imgList.add(edit.themeImgList.get(i));
            }
        }

        final CustomThemeAdapter adapter = new CustomThemeAdapter(getContext(),tmp_themenameList,tmp_chargesList,tmp_imgList);
        listView.setAdapter(adapter);

        builder.setView(dialog_layout);
        final AlertDialog d = builder.create();
        d.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the field and the preview change here; the theme reaches Firebase when the
                // update button is pressed.
                selectedTheme = tmp_themenameList.get(position).toString();
                String imgurl = tmp_imgList.get(position).toString();

                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);

                    }
                });
                d.dismiss();
            }
        });

    }

    /**
     * Rebuilds the whole form from trAct and the static date and theme strings; called on resume
     * and after each successful image upload or removal.
     */
    public void showOnScreen(){

        edit_tourname.setText(trAct.TournamentName);
        edittext_org.setText(trAct.Organiser);
        edittext_place.setText(trAct.Place);
        edit_nooggroups.setText(""+trAct.No_of_Groups);

        // "-" is the stored marker for an empty URL slot and is shown as an empty field, mirroring
        // the update button which saves empty ids as "-".
        if(trAct.youtubeId1.equals("-")){
            edittext_url1.setText("");
        }
        else {
            edittext_url1.setText(trAct.youtubeId1);
        }
        if(trAct.youtubeId2.equals("-")){
            edittext_url2.setText("");
        }
        else {
            edittext_url2.setText(trAct.youtubeId2);
        }
        if(trAct.youtubeId3.equals("-")){
            edittext_url3.setText("");
        }
        else {
            edittext_url3.setText(trAct.youtubeId3);
        }
        if(trAct.youtubeId4.equals("-")){
            edittext_url4.setText("");
        }
        else {
            edittext_url4.setText(trAct.youtubeId4);
        }
        if(trAct.youtubeId5.equals("-")){
            edittext_url5.setText("");
        }
        else {
            edittext_url5.setText(trAct.youtubeId5);
        }
        if(trAct.youtubeId6.equals("-")){
            edittext_url6.setText("");
        }
        else {
            edittext_url6.setText(trAct.youtubeId6);
        }

        // Adapters are recreated on every call, so each spinner falls back to its first item until
        // the setSelection calls below run.
        String[] types = {"Knockout Tournament", "League Tournament"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(typeAdapter);

        String[] strlivestates = {"LIVE", "Upcoming", "Completed"};
        ArrayAdapter<String> livestatesAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, strlivestates);
        livestatesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_livestate.setAdapter(livestatesAdapter);

        String[] no_of_grounds = {" 1 ", " 2 ", " 3 "," 4 " ," 5 " ," 6 "};
        ArrayAdapter<String> GroundsAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, no_of_grounds);
        GroundsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_grounds.setAdapter(GroundsAdapter);

        // "Upcoming" maps to 1, "Completed" to 2, and any other state, including "LIVE", to 0.
        int livestatepos = 0;
        if(trAct.TournamentState.equals("Upcoming")){
            livestatepos = 1;
        }
        else if(trAct.TournamentState.equals("Completed")){
            livestatepos = 2;
        }
        spinner_livestate.setSelection(livestatepos);

        // Any type other than "League Tournament" selects the knockout entry.
        if(trAct.TournamentType.equals("League Tournament")){
            spinner_Type.setSelection(1);
        }
        else {
            spinner_Type.setSelection(0);
        }

        // Counts 1 to 6 map to index count-1; any other count leaves the first entry selected.
        if(trAct.No_of_Grounds==1){
            spinner_grounds.setSelection(0);
        }
        else if(trAct.No_of_Grounds==2){
            spinner_grounds.setSelection(1);
        }
        else if(trAct.No_of_Grounds==3){
            spinner_grounds.setSelection(2);
        }
        else if(trAct.No_of_Grounds==4){
            spinner_grounds.setSelection(3);
        }
        else if(trAct.No_of_Grounds==5){
            spinner_grounds.setSelection(4);
        }
        else if(trAct.No_of_Grounds==6){
            spinner_grounds.setSelection(5);
        }

        // The logo address is tourFolder followed by logopath; the cache-only load is tried first
        // and a network load with the default group picture as placeholder follows a failure.
        Picasso.get().load(trAct.tourFolder+""+trAct.logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView,new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

                Picasso.get().load(trAct.tourFolder+""+trAct.logopath).placeholder(R.drawable.default_group).into(userImageView);

            }
        });

        // The banner address is bannerFolder followed by bannerPath, loaded the same way as the
        // logo.
        Picasso.get().load(trAct.bannerFolder+""+trAct.bannerPath).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image,new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

                Picasso.get().load(trAct.bannerFolder+""+trAct.bannerPath).placeholder(R.drawable.image_placeholder).into(banner_image);

            }
        });

        // With no dates the label reads "(0 days)" and the date text is cleared.
        if(selectedDates.equals("")){
            tv_selectedDates.setText("");
            tv_selectdDays.setText("Selected Dates : (0 days)");
        }
        else {
            ArrayList<String> finalShowList = new ArrayList<>();
            String[] arr1 = selectedDates.split(",");
            for (int i = 0; i < arr1.length; i++) {
                if (!arr1[i].equals("")) {
                    // Splitting a dd-MMM-yyyy string on "-" gives day, month and year, and only
                    // the first two pieces are shown, so the list drops the year.
                    String[] test = arr1[i].split("-");
                    finalShowList.add(test[0]+"-"+test[1]);
                }
            }
            tv_selectedDates.setText(TextUtils.join(", ", finalShowList));
            // Counts every comma-separated piece, so three joined dates give "(3 days)".
            totalDays = arr1.length;
            tv_selectdDays.setText("Selected Dates : ("+totalDays+" days)");
        }

        // Same lookup as in showThemesDialog, which fails if selectedTheme is not in
        // edit.themeNameList.
        int index_theme = edit.themeNameList.indexOf(selectedTheme);
        final String imgurl = edit.themeImgList.get(index_theme);
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

                Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);

            }
        });

    }

    /**
     * Hides rows 2 to 6 first so a smaller count also closes rows opened earlier; with 3 grounds
     * RL2 and RL3 end visible and RL4 to RL6 gone.
     */
    public void checkYoutubeLink_visible(int grounds){
        RL2.setVisibility(View.GONE);
        RL3.setVisibility(View.GONE);
        RL4.setVisibility(View.GONE);
        RL5.setVisibility(View.GONE);
        RL6.setVisibility(View.GONE);
        // The outer check means a count of 1 or less leaves every row hidden; each inner check
        // opens one more row.
        if(grounds>1) {
            RL2.setVisibility(View.VISIBLE);
            if(grounds>2) {
                RL3.setVisibility(View.VISIBLE);
            }
            if(grounds>3) {
                RL4.setVisibility(View.VISIBLE);
            }
            if(grounds>4) {
                RL5.setVisibility(View.VISIBLE);
            }
            if(grounds>5) {
                RL6.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;

    }

    public void updateTournamentInfo(){

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name, organiser and place are trimmed, so text of only spaces fails the empty
                // checks below.
                String str_toutname = edit_tourname.getText().toString().trim();
                String str_org = edittext_org.getText().toString().trim();
                String str_place = edittext_place.getText().toString().trim();

                // Each URL field is reduced to a bare video id before saving.
                String youtubeId1 = getFormatedYoutubeId(edittext_url1.getText().toString());
                String youtubeId2 = getFormatedYoutubeId(edittext_url2.getText().toString());
                String youtubeId3 = getFormatedYoutubeId(edittext_url3.getText().toString());
                String youtubeId4 = getFormatedYoutubeId(edittext_url4.getText().toString());
                String youtubeId5 = getFormatedYoutubeId(edittext_url5.getText().toString());
                String youtubeId6 = getFormatedYoutubeId(edittext_url6.getText().toString());

                String groups_str = edit_nooggroups.getText().toString();
                String sel_grounds = spinner_grounds.getSelectedItem().toString();
                String selectedTourType = spinner_Type.getSelectedItem().toString();

                // Rules are checked in this order and only the first failure is reported: name,
                // organiser, place, group count, league group range, then dates.
                if(str_toutname.isEmpty()){
                    edit_tourname.setText("");
                    Toast.makeText(getContext(), "Tournament name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if(str_org.equals("")){
                    edittext_org.setText("");
                    Toast.makeText(getContext(), "Organiser name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if(str_place.equals("")){
                    edittext_place.setText("");
                    Toast.makeText(getContext(), "Place name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if(groups_str.equals("")){
                    edit_nooggroups.setText("");
                    Toast.makeText(getContext(), "No of Groups should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if(selectedTourType.equals("League Tournament") && (Integer.parseInt(groups_str) < 1 || Integer.parseInt(groups_str) >15)){
                    Toast.makeText(getContext(), "No of Groups should be between 1-15!!", Toast.LENGTH_LONG).show();
                }
                else if(selectedDates.equals("")){
                    // The error is placed on the dates label so the user is pointed at the row
                    // that opens the calendar.
                    tv_selectedDates.setText("");
                    tv_selectedDates.setError("<== Click here to select Dates");
                }
                else {

                    String strStartDate, strendDate;

                    // The id is empty here when the field was empty or held just the youtu.be
                    // prefix.
                    if(youtubeId1.equals("")){
                        youtubeId1 = "-";
                    }
                    if(youtubeId2.equals("")){
                        youtubeId2 = "-";
                    }
                    if(youtubeId3.equals("")){
                        youtubeId3 = "-";
                    }
                    if(youtubeId4.equals("")){
                        youtubeId4 = "-";
                    }
                    if(youtubeId5.equals("")){
                        youtubeId5 = "-";
                    }
                    if(youtubeId6.equals("")){
                        youtubeId6 = "-";
                    }

                    // Start and end are the first and last pieces of selectedDates by position,
                    // not by comparing dates; a single date is both start and end.
                    String[] arr1 = selectedDates.split(",");
                    if(arr1.length == 1){
                        strStartDate = arr1[0];
                        strendDate = arr1[0];
                    }
                    else {
                        strStartDate = arr1[0];
                        strendDate = arr1[arr1.length-1];
                    }

                    // Defaults to 1, though the empty case is already rejected above.
                    int noOfgroups = 1;
                    if(!groups_str.equals("")){
                        noOfgroups = Integer.parseInt(groups_str);
                    }

                    MainActivity main = new MainActivity();
                    // Tournament name is passed through MainActivity.getCapitalize before storing;
                    // organiser and place are stored as typed, trimmed.
                    String str_tourname = main.getCapitalize(str_toutname);

                    // Six slots joined with backticks, so an id "abc" in the first field and
                    // nothing else gives "abc`-`-`-`-`-".
                    String  str_youtubeIds = youtubeId1+"`"+youtubeId2+"`"+youtubeId3+"`"+youtubeId4+"`"+youtubeId5+"`"+youtubeId6;


                    // Written to trAct before building the map so that a later showOnScreen
                    // selects the state just saved.
                    trAct.TournamentState = spinner_livestate.getSelectedItem().toString();

                    Map<String, Object> tourMap = new HashMap<>();
                    tourMap.put("TournamentName", str_tourname);
                    tourMap.put("Organiser", str_org);
                    tourMap.put("Place", str_place);
                    tourMap.put("start_date", strStartDate);
                    tourMap.put("end_date", strendDate);
                    tourMap.put("No_of_Groups", ""+noOfgroups);
                    // Stored as the spinner's item text including its padding spaces, for example
                    // " 3 ".
                    tourMap.put("No_of_Grounds", ""+sel_grounds);
                    tourMap.put("TournamentState", trAct.TournamentState);
                    tourMap.put("TournamentType", selectedTourType);
                    tourMap.put("youtubeId", str_youtubeIds);
                    tourMap.put("selectedDates", selectedDates);
                    tourMap.put("theme", selectedTheme);

                    // updateChildren changes only the keys in the map and leaves logo, banner and
                    // other fields of the node untouched.
                    tourDatabase.updateChildren(tourMap);

                    // Shown right after the write is issued; it does not wait for Firebase to
                    // confirm it.
                    Toast.makeText(getContext()," Updated successfully.", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    public String getFormatedYoutubeId(String ytUrl){

        // Only links starting with the two exact https youtu.be spellings are stripped. Anything
        // else, such as a bare id as the field shows it, is kept trimmed.
        String videoId = ytUrl.trim();

        // contains and replace act anywhere in the text, so every occurrence of the prefix is
        // removed, not just a leading one.
        if(ytUrl.trim().contains("https://youtu.be/")){
            videoId = ytUrl.trim().replace("https://youtu.be/", "");
        }
        else if(ytUrl.trim().contains("Https://youtu.be/")){
            videoId = ytUrl.trim().replace("Https://youtu.be/", "");
        }

        return videoId;
    }

    public void getGalleryImage(){
        Intent galleryIntent=new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }

    public void getCameraImage(){
        // Creates an empty external MediaStore image row first so the camera writes its full-size
        // picture to image_uri instead of returning only a thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result, the camera permission, is checked; when it is granted the capture
        // starts straight away.
        switch (requestCode){
            case PERMISSION_CODE :{
                if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    getCameraImage();
                }
                else {
                    Toast.makeText(getContext(), "Permission denied...", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery picks go straight to the cropper; the crop result comes back to this same method
        // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if(requestCode == GALLERY_PICK && resultCode == RESULT_OK) {

            Uri imageUrl = data.getData();

            if(imageUploadType.equals("banner upload")){
                // Banners are cropped freely, with no fixed aspect ratio, but at least 500 by 500.
                CropImage.activity(imageUrl)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            }
            else {
                // Logos are forced to a square (2:2) crop of at least 500 by 500.
                CropImage.activity(imageUrl)
                        .setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            }


        }
        else if (requestCode == CAMERA_REQUEST_CODE && resultCode ==RESULT_OK){

            try {
                // Loads the full image the camera wrote to image_uri, saves a copy through
                // insertImage and sends that copy's URI to the cropper.
                Bitmap thumbnail = MediaStore.Images.Media.getBitmap(
                        getContext().getContentResolver(), image_uri);

                String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), thumbnail, "Title", null);

                Uri imageUrl = Uri.parse(path);

                if(imageUploadType.equals("banner upload")){
                    CropImage.activity(imageUrl)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500, 500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), this);
                }
                else {
                    CropImage.activity(imageUrl)
                            .setAspectRatio(2, 2)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500, 500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), this);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A cancelled or failed capture leaves the empty row made by getCameraImage, so it is
        // deleted here.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_OK && image_uri != null) {
            getContext().getContentResolver().delete(image_uri, null, null);
        }

        // Reached after either crop path above; on success the cropped file is shrunk and
        // uploaded.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                File thumb_filePath = new File(resultUri.getPath());
                try {
                    // Rescales the cropped PNG to fit within 500 by 500 at full quality before
                    // upload.
                    File thumb_file = new Compressor(getContext())
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(thumb_filePath);

                    uploadToServer(thumb_file);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is shown as a toast and nothing is uploaded.
                Exception error = result.getError();
                Toast.makeText(getContext(), ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Sends the image to the PHP script chosen by imageUploadType along with the name to replace,
     * and on the exact success text stores the new file name in trAct and Firebase.
     */
    public void uploadToServer(File uploadfilepath){

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

        Calendar calendar = Calendar.getInstance();
        // A new name is the tournament id followed by the current millisecond time, so tour id
        // "T1" at millisecond 123 gives "T1123" and the saved file is "T1123.png".
        final String imagepath = trAct.TourId+""+calendar.getTimeInMillis();

        // Both defaults are replaced in the branches below; any other upload type would send "-"
        // to the logo script.
        String prevImgPath = "-";
        String phpFile_name = "query_uploadTourLogo.php";
        if(imageUploadType.equals("logo upload")){

            prevImgPath = trAct.logopath;

            if(!trAct.logopath.equals("not exist")){
                // A logo path with seven slash-separated pieces, such as "a/b/c/d/e/f/g.png", is
                // reduced to its last piece "g.png"; other paths are sent whole.
                String[] a = trAct.logopath.split("\\/");
                if(a.length == 7){
                    prevImgPath = a[6];
                }
            }
            phpFile_name = "query_uploadTourLogo.php";
        }
        else if(imageUploadType.equals("banner upload")){

            // img1.png to img10.png are the shared default banners; they are sent as "not exist"
            // so the server is not asked to replace a default.
            ArrayList img_list = new ArrayList();
            for (int i = 1; i <= 10; i++) {
                img_list.add("img"+i+".png");
            }

            prevImgPath = trAct.bannerPath;

            if(img_list.contains(trAct.bannerPath)){
                prevImgPath = "not exist";
            }

            phpFile_name = "query_uploadTourBanner.php";
        }

        // Allows up to 120 seconds each for connecting, reading and writing, to cover slow image
        // uploads.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        // The networking library is initialised with this client on every call, before the upload
        // request is built.
        AndroidNetworking.initialize(getContext(),client);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // Multipart fields are the file, the new name without extension, the name being replaced
        // and the sport type.
        AndroidNetworking.upload(trAct.main_url+"/"+phpFile_name)
                .addMultipartFile("fileToUpload",uploadfilepath)
                .addMultipartParameter("new_imagename",imagepath)
                .addMultipartParameter("prev_imagename",prevImgPath)
                .addMultipartParameter("SportsType","TableTennis")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();

                        // Only this exact response text counts as success; any other text is just
                        // shown in the toast with no state change.
                        if(response.equals("Uploaded Successfully")){

                            if(imageUploadType.equals("logo upload")){

                                // The extension is added here because the server is sent the name
                                // without it.
                                trAct.logopath = imagepath+".png";
                                Map <String, Object> map = new HashMap<>();
                                map.put("logopath", trAct.logopath);
                                tourDatabase.updateChildren(map);

                            }
                            else {
                                // Any upload type other than logo is treated as a banner here and
                                // saved under banner_path.
                                trAct.bannerPath = imagepath+".png";

                                Map <String, Object> map = new HashMap<>();
                                map.put("banner_path", trAct.bannerPath);
                                tourDatabase.updateChildren(map);

                            }

                            // Redraws the form so the new logo or banner is loaded from its new
                            // path.
                            showOnScreen();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * Asks the server to remove the current banner unless it is one of the default banners, then
     * on success stores a random default banner.
     */
    public void deleteImageBannerFromServer(final String fromState){

        ArrayList img_list = new ArrayList();
        for (int i = 1; i <= 10; i++) {
            img_list.add("img"+i+".png");
        }

        String prevImgPath = trAct.bannerPath;

        // Default banners are treated as having nothing to delete, so only uploaded banners reach
        // the server.
        if(img_list.contains(trAct.bannerPath)){
            prevImgPath = "not exist";
        }

        if(prevImgPath.equals("not exist")){
            // During tournament deletion the absence of a banner is passed over silently.
            if(!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No banner image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getContext(), client);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            // Sends only the name to remove and the sport type, through the same multipart upload
            // call used for images.
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourBanner.php")
                    .addMultipartParameter("prev_imagename", prevImgPath)
                    .addMultipartParameter("SportsType", "TableTennis")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The fragment may already be detached when the response arrives, for
                            // example after the activity finishes during tournament deletion, so
                            // the toast needs a context check.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                            }
                            progressDialog.dismiss();

                            // Success is matched by substring, unlike the exact match used after
                            // uploads.
                            if(response.contains("Removed Successfully!!")){
                                // During tournament deletion the node is being removed anyway, so
                                // no new banner is written.
                                if(!fromState.equals("fromDeleteTournament")) {
                                    MainActivity main = new MainActivity();
                                    // The removed banner is replaced by a default picked by
                                    // MainActivity.getRandomDefaultImg, which keeps banner_path
                                    // non-empty.
                                    trAct.bannerPath = main.getRandomDefaultImg();

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("banner_path", trAct.bannerPath);
                                    tourDatabase.updateChildren(map);

                                    showOnScreen();
                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server to remove the current logo, then on success marks the logo as "not exist" in
     * trAct and Firebase.
     */
    public void deleteImageLogoFromServer(final String fromState){

        // "not exist" is the marker for no logo; it is set after a successful removal here.
        if(trAct.logopath.equals("not exist")){
            if(!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            String prevImgPath = trAct.logopath;
            if (!trAct.logopath.equals("not exist")) {
                // Same reduction as in uploadToServer: a seven-piece path is cut to its last piece
                // before being sent.
                String[] a = trAct.logopath.split("\\/");
                if (a.length == 7) {
                    prevImgPath = a[6];
                }
            }

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getContext(), client);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourLogo.php")
                    .addMultipartParameter("prev_imagename", prevImgPath)
                    .addMultipartParameter("SportsType", "TableTennis")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                            }
                            progressDialog.dismiss();

                            if (response.contains("Removed Successfully!!")) {
                                if(!fromState.equals("fromDeleteTournament")) {
                                    // Writing the marker back makes the next delete report "No
                                    // image found" instead of calling the server.
                                    trAct.logopath = "not exist";

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("logopath", trAct.logopath);
                                    tourDatabase.updateChildren(map);

                                    showOnScreen();
                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Carries out the Firebase part of tournament deletion; the work is done in onPostExecute on
     * the main thread, after an empty background step.
     */
    public class BackgroundTask extends AsyncTask<Void,Void,Void> {


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Tournaments_Details/<TourId> is removed first; the main tournament node is touched
            // only if that succeeds.
            DatabaseReference tourDetailsDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details");
            tourDetailsDatabase.child(trAct.TourId).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()){

                        // Removes the Tournaments/<TourId> node through tourDatabase once the
                        // details node is gone.
                        tourDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(task.isSuccessful()){
                                    // The activity is finished only after both removals succeed; a
                                    // failure at either step leaves the screen open with no
                                    // message.
                                    getActivity().finish();
                                }
                            }
                        });

                    }
                }
            });

        }
    }

}
