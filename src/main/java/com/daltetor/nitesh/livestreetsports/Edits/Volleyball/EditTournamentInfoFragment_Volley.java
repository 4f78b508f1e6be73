/*
 * Lets a user edit one volleyball tournament stored under Tournaments/<TourId> in the Firebase
 * Realtime Database, and delete it. The form is filled from the fields of trAct, and the saved
 * dates and theme are read through edit. A calendar dialog and a theme dialog change the static
 * working values selectedDates and selectedTheme, and the Update button writes every field to the
 * tournament node in one updateChildren call. Logo and banner images travel from gallery or camera
 * through a crop screen and a compressor, then go as a multipart upload to a server script; the
 * returned name is written to both trAct and Firebase. imageUploadType must be set before any
 * image pick starts, because onActivityResult and the upload response read it to decide whether
 * the logo or the banner is being changed.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomThemeAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.Notification.EditNotificationActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.squareup.picasso.Callback;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * View references are assigned once in onCreateView, and every click handler and showOnScreen use
 * them without null checks, so none of those may run before the view is inflated.
 */
public class EditTournamentInfoFragment_Volley extends Fragment {

    EditText edit_tourname,edittext_org,edittext_place,edit_nooggroups,edittext_url1,edittext_url2,edittext_url3,
            edittext_url4,edittext_url5,edittext_url6;
    Spinner spinner_livestate,spinner_grounds, spinner_Type;
    Button btnUpdate;
    CircleImageView userImageView;
    RelativeLayout RL2,RL3,RL4,RL5,RL6,banner_gallery,banner_camera;
    LinearLayout LL_date,LL_theme;
    TextView tv_selectedDates,tv_selectdDays,tv_plus_btn,tv_minus_btn;
    /**
     * Holds the number of entries found in selectedDates the last time showOnScreen ran, and is
     * written nowhere else.
     */
    int totalDays=0;
    ImageView imgview_theme,banner_image;

    private ImageView imageView;

    /**
     * PERMISSION_CODE is answered in onRequestPermissionsResult, while GALLERY_PICK and
     * CAMERA_REQUEST_CODE are answered in onActivityResult, which tests the codes one after
     * another, so each code must be distinct for a result to reach a single branch.
     */
    private final static int PERMISSION_CODE = 1000;
    private final static int GALLERY_PICK = 102;
    private final static int CAMERA_REQUEST_CODE =5 ;
    /**
     * Points at Tournaments/<TourId>. The Update save, the logopath and banner_path writes, and
     * the final removal of the tournament all go through this one reference.
     */
    private DatabaseReference tourDatabase;
    /**
     * Static so that it survives the trip through the gallery, camera and crop activities. Click
     * handlers set it to "logo upload" or "banner upload" before a pick starts, and it is read
     * again when the result and the server reply arrive.
     */
    public static String imageUploadType = "";
    /**
     * Theme name, charge and image lists, and the last saved dates and theme, are read through
     * this instance in onResume, showThemesDialog and showOnScreen.
     */
    EditActivity_Volley edit = new EditActivity_Volley();
    /**
     * Shared working values. selectedDates is a comma-joined list of dd-MMM-yyyy strings,
     * usedDates is a comma list whose entries may be blank or "-", and selectedTheme must be one
     * of the names in edit.themeNameList.
     */
    public static String usedDates="",selectedDates ="",selectedTheme="";
    /**
     * Source of the tournament's current values: id, name, state, image paths, folders and server
     * base url. Writes to logopath, bannerPath and TournamentState on this object are what
     * showOnScreen draws afterwards.
     */
    TournamentActivity_Volleyball trAct;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_tournament_info_tt, container, false);
        // Without this call onCreateOptionsMenu is never invoked for this fragment, and the menu
        // items handled in onOptionsItemSelected never appear.
        setHasOptionsMenu(true);


        // The database reference is built once, from whatever trAct.TourId holds at this moment; a
        // later change of TourId does not move tourDatabase.
        trAct = new TournamentActivity_Volleyball();
        tourDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);

        // userImageView and imageView both take profile_image, so the logo is drawn through one
        // field and tapped through the other.
        userImageView = view.findViewById(R.id.profile_image);
        spinner_livestate = view.findViewById(R.id.spinner_livestate);
        imageView = view.findViewById(R.id.profile_image);
        banner_image=view.findViewById(R.id.banner_image);
        banner_gallery= view.findViewById(R.id.banner_gallery);
        banner_camera= view.findViewById(R.id.banner_camera);
        // Tapping the logo itself behaves like the gallery button and starts a logo pick.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType = "logo upload";
                getGalleryImage();
            }
        });

        edit_tourname = view.findViewById(R.id.edittext_tourname);
        edittext_org = view.findViewById(R.id.edittext_org);
        edittext_place = view.findViewById(R.id.edittext_place);
        edit_nooggroups = view.findViewById(R.id.edit_nooggroups);
        spinner_grounds = view.findViewById(R.id.spinner_grounds);
        edittext_url1 = view.findViewById(R.id.edittext_url1);
        edittext_url2 = view.findViewById(R.id.edittext_url2);
        edittext_url3 = view.findViewById(R.id.edittext_url3);
        edittext_url4 = view.findViewById(R.id.edittext_url4);
        edittext_url5 = view.findViewById(R.id.edittext_url5);
        edittext_url6 = view.findViewById(R.id.edittext_url6);
        LL_date=view.findViewById(R.id.LL_date);
        LL_theme=view.findViewById(R.id.LL_theme);
        imgview_theme=view.findViewById(R.id.imgview_theme);
        tv_selectedDates = view.findViewById(R.id.tv_selectedDates);
        tv_selectdDays = view.findViewById(R.id.tv_selectdDays);
        RL2 = view.findViewById(R.id.RL2);
        RL3 = view.findViewById(R.id.RL3);
        RL4 = view.findViewById(R.id.RL4);
        RL5 = view.findViewById(R.id.RL5);
        RL6 = view.findViewById(R.id.RL6);
        tv_plus_btn = view.findViewById(R.id.plus_btn);
        tv_minus_btn = view.findViewById(R.id.minus_btn);
        spinner_Type = view.findViewById(R.id.spinner_Type);
        btnUpdate = view.findViewById(R.id.button_create);

        RelativeLayout fabGallery=view.findViewById(R.id.fab_gallery);
        fabGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType = "logo upload";
                getGalleryImage();
            }
        });

        RelativeLayout fabCamera=view.findViewById(R.id.fab_camera);
        fabCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType = "logo upload";
                // Both camera and storage permission are needed. If either is denied, both are
                // requested and the camera starts only from onRequestPermissionsResult;
                // imageUploadType is already set by then, so the result still goes to the logo.
                if(getContext().checkSelfPermission(Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED)
                {
                    String[] permission = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission,PERMISSION_CODE);

                }else{
                    getCameraImage();
                }
            }
        });

        banner_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType = "banner upload";
                getGalleryImage();
            }
        });

        banner_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType = "banner upload";
                // Same permission flow as the logo camera button, but imageUploadType is "banner
                // upload", so the later crop uses a free aspect ratio and the upload goes to the
                // banner script.
                if(getContext().checkSelfPermission(Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED)
                {
                    String[] permission = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission,PERMISSION_CODE);
                }else{
                    getCameraImage();
                }
            }
        });

        RelativeLayout banner_delete=view.findViewById(R.id.banner_delete_banner);
        banner_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete methods compare this tag only against "fromDeleteTournament". Any
                // other value means a delete started by the user, which shows a toast when nothing
                // exists and, on success, writes a replacement path and redraws the screen.
                deleteImageBannerFromServer("fromDeleteLogo");
            }
        });

        RelativeLayout fabDelete=view.findViewById(R.id.fab_delete_logo);
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logo delete with a user tag: on success logopath becomes "not exist" in trAct
                // and in Firebase.
                deleteImageLogoFromServer("fromDeleteLogo");
            }
        });

        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the multi-select date picker; the result lands in selectedDates and is
                // shown by showOnScreen.
                showCalendarDialog();

            }
        });

        LL_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of themes that cost the same as the current one.
                showThemesDialog();
            }
        });

        tv_plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field counts as 0.
                int no_of_groups=0;

                if(!edit_nooggroups.getText().toString().trim().equals("")){
                    no_of_groups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                // The count goes up only while it is below 15, so 14 becomes 15 and 15 stays 15,
                // which matches the 1 to 15 check used when saving a League tournament.
                if(no_of_groups<15){
                    no_of_groups++;
                    edit_nooggroups.setText(no_of_groups+"");
                }
            }
        });

        tv_minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field reads as 0, and since 0 is not above 1 the field is left blank.
                int no_of_groups=0;

                if(!edit_nooggroups.getText().toString().trim().equals("")){
                    no_of_groups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                // The count goes down only while it is above 1, so 2 becomes 1 and 1 stays 1.
                if(no_of_groups>1){
                    no_of_groups--;
                    edit_nooggroups.setText(no_of_groups+"");
                }
            }
        });

        spinner_grounds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner items are padded, like " 3 ", so trim is required before parseInt. The
                // parsed count decides how many youtube url rows are visible.
                String grounds = spinner_grounds.getSelectedItem().toString().trim();
                int total_grounds = Integer.parseInt(grounds);
                checkYoutubeLink_visible(total_grounds);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This only attaches the Update click listener; validation and saving happen when the
        // button is pressed.
        updateTournamentInfo();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The working dates and theme are reloaded from edit on every resume, so dialog choices
        // not yet saved are replaced whenever the fragment resumes, for example after the gallery,
        // camera or crop screen closes.
        selectedDates = edit.selectedDates;
        usedDates = edit.usedDates;
        selectedTheme = edit.selectedTheme;
        // showOnScreen rewrites every text field from trAct as well, so typed but unsaved text is
        // also replaced on resume.
        showOnScreen();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.notify_menu, menu);

        // The menu item at position 1 of notify_menu, chosen by position and not by id, is shown
        // only when mCurrent_user_id is found in adminScorers_arr. The order of items in the menu
        // resource therefore matters.
        MainActivity mainactv = new MainActivity();
        if( mainactv.adminScorers_arr.indexOf(mainactv.mCurrent_user_id) >-1 ){
            menu.getItem(1).setVisible(true);
        }else{
            menu.getItem(1).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks the item as handled; unknown ids return false so other handlers can
        // act on them.
        switch (item.getItemId()) {

            case R.id.item_notify:
                Intent intent=new Intent(getContext(), EditNotificationActivity.class);
                // Sends trAct.SportsType to the notification screen under the key "SportsType".
                intent.putExtra("SportsType",trAct.SportsType);
                startActivity(intent);
                // Sets the slide animation for the screen change; it must follow startActivity to
                // apply to that transition.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            case R.id.item_deleteTour:
                deleteTournament();
                return true;

            default: return false;
        }

    }

    /**
     * Asks for confirmation before anything is removed. On Yes, both image deletes and the
     * database removal start at once, and the database removal does not wait for the image
     * requests to finish.
     */
    public void deleteTournament(){
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getContext());
        alert.setTitle("Delete Tournament");
        alert.setMessage("Are you sure you want to permanently delete this tournament??" +
                "\n\nNote : Once tournament deleted it will not be recovered.");
        // Tapping outside the dialog or pressing back closes it and deletes nothing.
        alert.setCancelable(true);
        alert.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// yes

                // The "fromDeleteTournament" tag suppresses the "nothing to delete" toasts and
                // stops the delete callbacks from writing new image paths into a node that is
                // being removed.
                deleteImageBannerFromServer("fromDeleteTournament");
                deleteImageLogoFromServer("fromDeleteTournament");
                // remove tournament details from DB
                new BackgroundTask().execute();

            }
        });
        // No only closes the dialog.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// no

            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * The background step does no work; the task only serves to run onPostExecute on the UI
     * thread, where the two Firebase removals are chained.
     */
    public class BackgroundTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Void aVoid) {

            // remove tournament details, then the tournament itself, from DB
            FirebaseDatabase.getInstance().getReference().child("Tournaments_Details")
                    .child(trAct.TourId).removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            // Tournaments_Details/<TourId> is removed first. The Tournaments node
                            // is removed only if that succeeds, and the host activity finishes
                            // only if the second removal also succeeds; a failure at either step
                            // leaves the screen open with no message.
                            if(task.isSuccessful()) {
                                tourDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if(task.isSuccessful()){
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                        }
                    });



        }
    }

    /**
     * Shows a multi-select calendar running from now to ten years ahead, with saved dates that are
     * today or later preselected. Submit merges usedDates and the picked dates into selectedDates.
     */
    public void showCalendarDialog(){
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_calendar, null);
        AlertDialog.Builder dialogBox = new AlertDialog.Builder(getContext());
        dialogBox.setView(dialogView);

        CalendarPickerView datePicker = dialogView.findViewById(R.id.calendar_view);
        Button btnSubmit = dialogView.findViewById(R.id.btn_getdates);

        // Stored strings are parsed and picked dates formatted with this same pattern, so a saved
        // date and a picked date compare as equal text. Month names follow the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

        Calendar todays_date = Calendar.getInstance();
        // Today is formatted and parsed back, which drops the time of day. A saved entry for today
        // then compares equal (0) and is kept, while yesterday compares below 0 and is dropped.
        String today = df.format(todays_date.getTime());

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 10);

        Calendar minDate = Calendar.getInstance();
        // Adding zero years leaves the minimum at the current moment, so past days are outside the
        // picker's range; this is why past entries are filtered out above.
        minDate.add(Calendar.YEAR, 0);

        final ArrayList<Date> selected_dates_arr = new ArrayList<Date>();
        // Blank entries are skipped, and entries that fail to parse are logged and skipped, so one
        // bad value does not stop the others from being preselected.
        if(!selectedDates.equals("")){
            String[] selectedDays = selectedDates.split(",");
            for (int k = 0; k < selectedDays.length; k++) {
                if (!selectedDays[k].equals("")) {
                    try {
                        Date dd11 = df.parse(selectedDays[k]);
                        if((dd11.compareTo(df.parse(today)) == 0) || (dd11.compareTo(df.parse(today))>0)) {
                            selected_dates_arr.add(dd11);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());

        // MULTIPLE mode lets any number of days be toggled, and withSelectedDates marks the
        // filtered saved dates.
        datePicker.init(minDate.getTime(), maxDate.getTime(), formatter)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(selected_dates_arr);

        // Opens the calendar at the current month rather than at the first selected date.
        datePicker.scrollToDate(new Date());


        dialogBox.setCancelable(true);
        final AlertDialog d = dialogBox.create();
        d.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedDates is cleared first and rebuilt below. If the "Select Dates" branch
                // is taken it stays empty, and a later Update is refused until dates are chosen.
                selectedDates="";

                ArrayList<String> used_dates_arr = new ArrayList<String>();
                // usedDates entries that are blank or "-" are dropped, and the rest keep their
                // saved order at the front of the list.
                String[] used_dates = usedDates.split(",");
                List<String> used_dates_arr2 = new ArrayList<String>();
                Collections.addAll(used_dates_arr2, used_dates);
                for(int d=0;d<used_dates_arr2.size();d++){
                    if(!used_dates_arr2.get(d).equals("") && !used_dates_arr2.get(d).equals("-")){
                        used_dates_arr.add(used_dates_arr2.get(d));
                    }
                }

                List<Date> dates = datePicker.getSelectedDates();

                // A toast is shown only when there are no used dates and no picks at all; in that
                // case the dialog stays open.
                if(used_dates_arr.size()==0 && dates.size()==0){
                    Toast.makeText(getContext(), "Select Dates", Toast.LENGTH_SHORT).show();
                }else{

                    // selected dates
                    SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy");
                    // Picked dates are appended in picker order, and only when not already
                    // present. For example, usedDates "A,-" with picks A and B gives "A,B". Used
                    // dates stay in the list even if they are unselected in the picker.
                    for(int i=0;i<dates.size();i++) {
                        String date = df1.format(dates.get(i));
                        if (! (used_dates_arr.indexOf(date) > -1) ) {
                            used_dates_arr.add(date);
                        }
                    }

                    // Joined back with commas in the same dd-MMM-yyyy form that showOnScreen and
                    // the save step split.
                    selectedDates = TextUtils.join(",", used_dates_arr);

                    // Redraws the date summary; because showOnScreen also reloads every text field
                    // from trAct, unsaved typing is replaced here too.
                    showOnScreen();
                    d.dismiss();
                }
            }
        });
    }

    /**
     * Lists only the themes whose charge equals the charge of the current theme. The name, charge
     * and image lists in edit are parallel, aligned by index, and must be the same length.
     */
    public void showThemesDialog(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.dialog_listview, null);

        TextView listview_title=alertLayout.findViewById(R.id.textview);
        ListView listview_designation=alertLayout.findViewById(R.id.listview);

        // selectedTheme must appear in themeNameList, because the index found here is used
        // directly to read the charge and image lists.
        int index = edit.themeNameList.indexOf(selectedTheme);

        // Charges are stored as strings and compared as integers, so all of them must be numeric
        // text.
        final int charge = Integer.parseInt(edit.themeChargesList.get(index));
        final String imgurl = edit.themeImgList.get(index);

        // Loads the cached copy only. On a cache miss, onError loads from the network with a
        // placeholder; every image on this screen uses the same two-step pattern.
        Picasso.get()
                .load(imgurl)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imgview_theme, new Callback() {
                    @Override
                    public void onSuccess() {}
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(imgurl)
                                .placeholder(R.drawable.image_placeholder)
                                .into(imgview_theme);
                    }
                });


        listview_title.setText("Select Theme");

        final ArrayList<String> themeNames = new ArrayList<>();
        final ArrayList<String> themeCharges = new ArrayList<>();
        final ArrayList<String> themeImages = new ArrayList<>();

        // Filters by equal charge. For example, charges 0, 50, 0 with the current theme at charge
        // 0 list the first and third themes.
        for(int i=0; i< edit.themeNameList.size(); i++){
            if( Integer.parseInt( edit.themeChargesList.get(i) ) == charge  ){
                themeNames.add( edit.themeNameList.get(i) );
                themeCharges.add( edit.themeChargesList.get(i) );
                themeImages.add( edit.themeImgList.get(i) );
            }
        }

        // The three filtered lists stay aligned, so a tapped position indexes the name and the
        // image of the same theme.
        CustomThemeAdapter adapter = new CustomThemeAdapter(getContext(), themeNames, themeCharges, themeImages);
        listview_designation.setAdapter(adapter);


        alertDialog.setView(alertLayout);
        final AlertDialog d = alertDialog.create();
        d.show();


        listview_designation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Choosing a theme only changes selectedTheme and the preview; it is written to
                // Firebase when Update is pressed.
                selectedTheme = themeNames.get(position);
                final String imgurl  = themeImages.get(position);

                Picasso.get()
                        .load(imgurl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imgview_theme, new Callback() {
                            @Override
                            public void onSuccess() {}
                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(imgurl)
                                        .placeholder(R.drawable.image_placeholder)
                                        .into(imgview_theme);
                            }
                        });

                d.dismiss();
            }
        });

    }

    /**
     * Copies trAct's values into every field and recreates all three spinner adapters before
     * reselecting stored positions. It runs on resume, after date submit, and after each image
     * upload or delete.
     */
    public void showOnScreen(){

        edit_tourname.setText(trAct.TournamentName);
        edittext_org.setText(trAct.Organiser);
        edittext_place.setText(trAct.Place);
        edit_nooggroups.setText(trAct.No_of_Groups+"");

        // "-" is the stored marker for an empty youtube slot, and the field shows it as blank
        // text.
        if(trAct.youtubeId1.equals("-")){
            edittext_url1.setText("");
        }else{
            edittext_url1.setText(trAct.youtubeId1);
        }

        if(trAct.youtubeId2.equals("-")){
            edittext_url2.setText("");
        }else{
            edittext_url2.setText(trAct.youtubeId2);
        }

        if(trAct.youtubeId3.equals("-")){
            edittext_url3.setText("");
        }else{
            edittext_url3.setText(trAct.youtubeId3);
        }

        if(trAct.youtubeId4.equals("-")){
            edittext_url4.setText("");
        }else{
            edittext_url4.setText(trAct.youtubeId4);
        }

        if(trAct.youtubeId5.equals("-")){
            edittext_url5.setText("");
        }else{
            edittext_url5.setText(trAct.youtubeId5);
        }

        if(trAct.youtubeId6.equals("-")){
            edittext_url6.setText("");
        }else{
            edittext_url6.setText(trAct.youtubeId6);
        }

        // tournament type spinner
        String[] tourTypes = {"Knockout Tournament","League Tournament"};
        // Item order fixes the index mapping used by setSelection below: 0 is Knockout and 1 is
        // League.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,tourTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(adapter);

        // liveState spinner items
        String[] states = {"LIVE","Upcoming","Completed"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,states);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_livestate.setAdapter(adapter1);

        // no of grounds spinner items
        String[] no_of_grounds = {" 1 ", " 2 "," 3 ", " 4 "," 5 ", " 6 "};
        // Position n-1 holds ground count n, matching the selection chain below. The selection
        // change reaches the spinner_grounds listener, which sets the visible url rows.
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,no_of_grounds);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_grounds.setAdapter(adapter3);


        // "Upcoming" maps to 1 and "Completed" to 2. Any other value, "LIVE" included, maps to 0,
        // following the order of the states array.
        int spinnerPosition=0;
        if( trAct.TournamentState.equals("Upcoming")){
            spinnerPosition = 1;
        }else if(trAct.TournamentState.equals("Completed")){
            spinnerPosition = 2;
        }else{
            spinnerPosition = 0;
        }
        spinner_livestate.setSelection(spinnerPosition);


        // Any type other than "League Tournament" is shown as Knockout.
        if(trAct.TournamentType.equals("League Tournament")){
            spinner_Type.setSelection(1);
        }else{
            spinner_Type.setSelection(0);
        }

        // A ground count outside 1 to 6 leaves no explicit selection after the adapter reset.
        if(trAct.No_of_Grounds==1){
            spinner_grounds.setSelection(0);
        }else if(trAct.No_of_Grounds==2){
            spinner_grounds.setSelection(1);
        }else if(trAct.No_of_Grounds==3){
            spinner_grounds.setSelection(2);
        }else if(trAct.No_of_Grounds==4){
            spinner_grounds.setSelection(3);
        }else if(trAct.No_of_Grounds==5){
            spinner_grounds.setSelection(4);
        }else if(trAct.No_of_Grounds==6){
            spinner_grounds.setSelection(5);
        }

        // The logo url is tourFolder joined directly with logopath, so logopath must be a name
        // relative to that folder.
        Picasso.get()
                .load(trAct.tourFolder+trAct.logopath)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(userImageView,new Callback() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(trAct.tourFolder+trAct.logopath)
                                .placeholder(R.drawable.default_group)
                                .into(userImageView);
                    }
                });

        // The banner url is built the same way from bannerFolder and bannerPath, including for the
        // default img names.
        Picasso.get()
                .load(trAct.bannerFolder+trAct.bannerPath)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(banner_image,new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(trAct.bannerFolder+trAct.bannerPath)
                                .placeholder(R.drawable.image_placeholder)
                                .into(banner_image);
                    }
                });


        // With no dates, the summary shows an empty list and 0 days.
        if(selectedDates.equals("")){
            tv_selectedDates.setText("");
            tv_selectdDays.setText("Selected Dates : (0 days)");
        }else{
            ArrayList<String> used_dates_arr = new ArrayList<String>();
            String[] used_dates = selectedDates.split(",");
            for(int s=0;s<used_dates.length;s++){

                if(!used_dates[s].equals("")){
                    // Each dd-MMM-yyyy entry is split on "-" and only its first two parts are
                    // kept, so the list shows day and month without the year, joined with ", ".
                    String[] used_dates_arr2 = used_dates[s].split("-");
                    used_dates_arr.add(used_dates_arr2[0]+"-"+used_dates_arr2[1]);
                }

            }

            tv_selectedDates.setText(TextUtils.join(", ", used_dates_arr));
            // The day count is the number of split entries, so three stored dates give "(3 days)".
            totalDays = used_dates.length;
            tv_selectdDays.setText("Selected Dates : ("+totalDays+" days)");
        }

        // The same precondition as in showThemesDialog applies: selectedTheme must be in
        // themeNameList for this index to be valid.
        int index = edit.themeNameList.indexOf(selectedTheme);
        String imgurl = edit.themeImgList.get(index);

        Picasso.get()
                .load(imgurl)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imgview_theme, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(imgurl)
                                .placeholder(R.drawable.image_placeholder)
                                .into(imgview_theme);
                    }
                });

    }

    /**
     * Hides rows RL2 to RL6, then reveals the first total_grounds minus 1 of them in order. For
     * example, 3 shows RL2 and RL3. The first url row is not touched here and stays as the layout
     * sets it.
     */
    public void checkYoutubeLink_visible(int total_grounds){

        RL2.setVisibility(View.GONE);
        RL3.setVisibility(View.GONE);
        RL4.setVisibility(View.GONE);
        RL5.setVisibility(View.GONE);
        RL6.setVisibility(View.GONE);

        if(total_grounds>1){
            RL2.setVisibility(View.VISIBLE);
            if(total_grounds>2){
                RL3.setVisibility(View.VISIBLE);
                if(total_grounds>3){
                    RL4.setVisibility(View.VISIBLE);
                    if(total_grounds>4){
                        RL5.setVisibility(View.VISIBLE);
                        if(total_grounds>5){
                            RL6.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when either the mobile or the wifi network reports CONNECTED.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Attaches the Update handler. Checks run in a fixed order, and the first one that fails shows
     * its message and stops the save, so nothing is written.
     */
    public void updateTournamentInfo(){

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tourname = edit_tourname.getText().toString().trim();
                String organiser = edittext_org.getText().toString().trim();
                String place = edittext_place.getText().toString().trim();
                // Short links are reduced to their id, and blank fields come back as "-", the
                // stored marker for an empty slot.
                String url1 = getFormatedYoutubeId(edittext_url1.getText().toString());
                String url2 = getFormatedYoutubeId(edittext_url2.getText().toString());
                String url3 = getFormatedYoutubeId(edittext_url3.getText().toString());
                String url4 = getFormatedYoutubeId(edittext_url4.getText().toString());
                String url5 = getFormatedYoutubeId(edittext_url5.getText().toString());
                String url6 = getFormatedYoutubeId(edittext_url6.getText().toString());
                String noOfGroups = edit_nooggroups.getText().toString();
                String tourType = spinner_Type.getSelectedItem().toString();

                if(tourname.isEmpty()){
                    edit_tourname.setText("");
                    Toast.makeText(getContext(), "Tournament name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(organiser.equals("")){
                    edittext_org.setText("");
                    Toast.makeText(getContext(), "Organiser name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(place.equals("")){
                    edittext_place.setText("");
                    Toast.makeText(getContext(), "Place name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(noOfGroups.equals("")){
                    edit_nooggroups.setText("");
                    Toast.makeText(getContext(), "No of Groups should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(tourType.equals("League Tournament") && (Integer.parseInt(noOfGroups)<1 || Integer.parseInt(noOfGroups)>15)){
                    Toast.makeText(getContext(), "No of Groups should be between 1-15!!", Toast.LENGTH_LONG).show();
                }else if(selectedDates.equals("")){
                    tv_selectedDates.setText("");
                    // setError puts an error marker on the date text and points the user to the
                    // date picker; nothing is saved.
                    tv_selectedDates.setError("<== Click here to select Dates");
                }else{

                    if(url1.equals("")){url1="-";}
                    if(url2.equals("")){url2="-";}
                    if(url3.equals("")){url3="-";}
                    if(url4.equals("")){url4="-";}
                    if(url5.equals("")){url5="-";}
                    if(url6.equals("")){url6="-";}

                    // start_date and end_date are taken by position in the list, which keeps saved
                    // dates first and new picks after them. A single entry is used as both.
                    String startDate = "",endDate = "";
                    String[] used_dates = selectedDates.split(",");
                    if(used_dates.length==1){
                        startDate = used_dates[0];
                        endDate = used_dates[0];
                    }else{
                        startDate = used_dates[0];
                        endDate = used_dates[used_dates.length-1];
                    }

                    int noofgrop = 1;
                    if(!noOfGroups.equals("")){noofgrop = Integer.parseInt(noOfGroups);}

                    MainActivity mainact = new MainActivity();
                    // The name goes through MainActivity.getCapitalize before it is stored.
                    tourname = mainact.getCapitalize(tourname);

                    // The six ids are joined with a backtick in slot order, with "-" in empty
                    // slots; for example "abc`-`-`-`-`-".
                    String youtubeIds = url1+"`"+url2+"`"+url3+"`"+url4+"`"+url5+"`"+url6;
                    // trAct is updated locally too, so the next showOnScreen selects the state
                    // that was just saved.
                    trAct.TournamentState = spinner_livestate.getSelectedItem().toString();

                    Map<String, Object> map = new HashMap<>();
                    map.put("TournamentName", tourname);
                    map.put("Organiser",organiser);
                    map.put("Place",place);
                    map.put("start_date",startDate );
                    map.put("end_date",endDate );
                    map.put("No_of_Groups",""+noofgrop);
                    map.put("TournamentState", trAct.TournamentState);
                    map.put("TournamentType", tourType);
                    map.put("youtubeId", youtubeIds);
                    map.put("selectedDates",selectedDates);
                    map.put("theme", selectedTheme);

                    // updateChildren writes only the listed keys, leaving logopath, banner_path
                    // and other children unchanged. The success toast below does not wait for the
                    // write to complete.
                    tourDatabase.updateChildren(map);

                    Toast.makeText(getContext(), " Updated successfully.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * The youtu.be short-link prefix (lowercase https or capital-H Https) is stripped and what
     * follows is kept, so a short link ending in abc gives abc. Any other text, such as a bare id
     * as the field shows it, is kept trimmed; an empty field returns "-".
     */
    public String getFormatedYoutubeId(String url){
        String youtubeId = url.trim();
        if(youtubeId.contains("https://youtu.be/")){
            youtubeId = youtubeId.replace("https://youtu.be/", "");
        }else if(youtubeId.contains("Https://youtu.be/")){
            youtubeId = youtubeId.replace("Https://youtu.be/", "");
        }else if(youtubeId.equals("")){
            youtubeId="-";
        }
        return youtubeId;
    }

// User image upload


    public void getGalleryImage(){
        // show gallery only , no camera app

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent,"Select Image"),GALLERY_PICK);
    }

    /**
     * Set by getCameraImage before the camera starts and read back in onActivityResult. It is the
     * MediaStore row that the camera writes the photo into.
     */
    Uri image_uri;
    public void getCameraImage(){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        // Creates an empty MediaStore image entry whose uri is passed as EXTRA_OUTPUT, so the
        // camera saves the full-size photo there.
        image_uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults[0] is the answer for CAMERA, the first permission requested, and only that
        // answer decides whether the camera starts.
        if(requestCode == PERMISSION_CODE){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                getCameraImage();
            }else{
                Toast.makeText(getContext(), "Permission denied...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery result. Banners are cropped with a free aspect ratio, logos with a fixed 2:2
        // (square) ratio; both have a minimum crop window of 500 by 500 and produce PNG output.
        if(requestCode == GALLERY_PICK && resultCode == Activity.RESULT_OK){

            Uri imageUri  = data.getData();

            if(imageUploadType.equals("banner upload")){
                CropImage.activity(imageUri)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500,500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), EditTournamentInfoFragment_Volley.this);
            }else{
                CropImage.activity(imageUri)
                        .setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500,500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), EditTournamentInfoFragment_Volley.this);
            }

        }else if(requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            try{
                // Reads the photo from image_uri, inserts it again as a new MediaStore image, and
                // crops that copy with the same banner or logo settings as the gallery path.
                Bitmap captured_bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),image_uri);
                String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), captured_bitmap, "Title", null);
                Uri imageUri  = Uri.parse(path);

                if(imageUploadType.equals("banner upload")){
                    CropImage.activity(imageUri)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500,500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), EditTournamentInfoFragment_Volley.this);
                }else{
                    CropImage.activity(imageUri)
                            .setAspectRatio(2, 2)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500,500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), EditTournamentInfoFragment_Volley.this);
                }

            }catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Unable to read image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Unable to read image.", Toast.LENGTH_SHORT).show();
            }
        }//capture picture from camera

        // When the camera is cancelled, the empty MediaStore row made by getCameraImage is
        // deleted.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != Activity.RESULT_OK && image_uri != null) {
            getContext().getContentResolver().delete(image_uri, null, null);
        }

        // Crop results from either source return here, because the crop was started with this
        // fragment as its target.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if(resultCode == Activity.RESULT_OK){

                Uri resultUri = result.getUri();

                // The cropped file is scaled to at most 500 by 500 as PNG, and the compressed copy
                // is what is uploaded.
                File thumb_file = new File(resultUri.getPath());
                try {
                    File new_File = new Compressor(getContext())
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(thumb_file);

                    uploadToServer(new_File);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Unable to process image.", Toast.LENGTH_SHORT).show();
                }

            }else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                // Shows the crop library's error message; a crop the user cancels shows nothing.
                Exception error = result.getError();
                Toast.makeText(getContext(), ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Sends the image as a multipart upload to the logo or banner script chosen by
     * imageUploadType, naming it TourId followed by the current milliseconds. Only the exact reply
     * "Uploaded Successfully" updates trAct and Firebase and redraws the screen.
     */
    public void uploadToServer(File imgFile){
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setTitle("Uploading Image...");
        dialog.setMessage("Please wait while we upload and process image.");
        dialog.setCancelable(true);
        dialog.show();

        Calendar c = Calendar.getInstance();
        // For example, TourId T1 at 1234 milliseconds gives T11234, which is later stored as
        // T11234.png.
        String imgName = trAct.TourId+c.getTimeInMillis();

        String updateQuery= "query_uploadTourLogo.php";
        String myUploadFileName="";

        if(imageUploadType.equals("logo upload")){

            myUploadFileName=trAct.logopath;
            if(!trAct.logopath.equals("not exist")){
                // A logopath that splits on "/" into exactly seven parts (scheme, an empty part,
                // host, three folders and the file name) is reduced to the file name. Any other
                // value, "not exist" included, is sent whole as prev_imagename.
                String[] arr = trAct.logopath.split("\\/");
                if(arr.length==7){
                    myUploadFileName = arr[6];
                }
            }

            updateQuery = "query_uploadTourLogo.php";

        }else if(imageUploadType.equals("banner upload")){
            // The built-in banners img1.png to img10.png are reported as "not exist" instead of by
            // their name.
            ArrayList<String> default_tour_banners = new ArrayList<String>();
            for(int i=1; i<=10; i++){
                default_tour_banners.add("img"+i+".png");
            }

            myUploadFileName=trAct.bannerPath;
            if(default_tour_banners.contains(trAct.bannerPath)){
                myUploadFileName = "not exist";
            }

            updateQuery = "query_uploadTourBanner.php";
        }else{
            // With no known upload type, "-" is sent as the previous name and the logo script is
            // used.
            myUploadFileName="-";
        }


        // setup 120s timeout
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();
        // AndroidNetworking is initialized again on every call with this client, so the 120 second
        // timeouts apply to the request below.
        AndroidNetworking.initialize(getContext(),okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.upload(trAct.main_url+"/"+updateQuery)
                .addMultipartFile("fileToUpload", imgFile)
                .addMultipartParameter("new_imagename", imgName)
                .addMultipartParameter("prev_imagename", myUploadFileName)
                .addMultipartParameter("SportsType",trAct.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        // The server's reply text is shown as is, and the progress dialog is
                        // closed on both the success and the error path.
                        Toast.makeText(getContext(),response, Toast.LENGTH_LONG).show();
                        dialog.dismiss();

                        if(response.equals("Uploaded Successfully")){
                            if(imageUploadType.equals("logo upload")){
                                // The new name is stored with ".png" added, in trAct first so that
                                // showOnScreen builds the new url, and then under logopath in
                                // Firebase.
                                trAct.logopath = imgName+".png";
                                Map<String, Object> map = new HashMap<>();
                                map.put("logopath", trAct.logopath);
                                tourDatabase.updateChildren(map);
                            }else{
                                trAct.bannerPath = imgName+".png";
                                Map<String, Object> map = new HashMap<>();
                                map.put("banner_path", trAct.bannerPath);
                                tourDatabase.updateChildren(map);
                            }
                            showOnScreen();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Deletes the current banner file on the server unless it is one of the built-in img1.png to
     * img10.png banners, which count as nothing to delete.
     */
    public void deleteImageBannerFromServer(String fromState){

        ArrayList<String> default_tour_banners = new ArrayList<String>();
        for(int i=1; i<=10; i++){
            default_tour_banners.add("img"+i+".png");
        }

        String imgName = trAct.bannerPath;
        if(default_tour_banners.contains(trAct.bannerPath)){
            imgName = "not exist";
        }

        // For a tournament delete, a missing banner is skipped silently.
        if(imgName.equals("not exist")){
            if(!fromState.equals("fromDeleteTournament")){
                Toast.makeText(getContext(), "No banner image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }else{
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle("Deleting Image...");
            dialog.setMessage("Please wait while we delete image.");
            dialog.setCancelable(true);
            dialog.show();

            // setup 120s timeout
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .writeTimeout(120,TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getContext(),okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url+"/query_deleteTourBanner.php")
                    .addMultipartParameter("prev_imagename", imgName)
                    .addMultipartParameter("SportsType",trAct.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            // getContext is checked because the reply may arrive after the
                            // fragment is detached, for example after a tournament delete has
                            // finished the activity.
                            if (getContext() != null) {
                                Toast.makeText(getContext(),response, Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();

                            // The reply only has to contain "Removed Successfully!!", unlike the
                            // exact match used after an upload.
                            if(response.contains("Removed Successfully!!")){

                                if(!fromState.equals("fromDeleteTournament")){
                                    MainActivity mainAct = new MainActivity();
                                    // After a user delete the banner becomes a name from
                                    // MainActivity.getRandomDefaultImg, which is stored in trAct
                                    // and Firebase and then redrawn.
                                    trAct.bannerPath = mainAct.getRandomDefaultImg();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("banner_path", trAct.bannerPath);
                                    tourDatabase.updateChildren(map);
                                    showOnScreen();
                                }
                            }
                        }
                        @Override
                        public void onError(ANError error) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });

        }
    }

    /**
     * Deletes the current logo file on the server. "not exist" is the marker for no logo, and for
     * it no request is sent.
     */
    public void deleteImageLogoFromServer(String fromState){

        String imgName = trAct.logopath;

        if(trAct.logopath.equals("not exist")){
            if(!fromState.equals("fromDeleteTournament")){
                Toast.makeText(getContext(), "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }else{
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle("Deleting Image...");
            dialog.setMessage("Please wait while we delete image.");
            dialog.setCancelable(true);
            dialog.show();

            // setup 120s timeout
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .writeTimeout(120,TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getContext(),okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());

            // The same seven-part rule as in uploadToServer reduces a full url to its file name
            // before it is sent.
            String[] arr = trAct.logopath.split("\\/");
            if(arr.length==7){
                imgName = arr[6];
            }

            AndroidNetworking.upload(trAct.main_url+"/query_deleteTourLogo.php")
                    .addMultipartParameter("prev_imagename", imgName)
                    .addMultipartParameter("SportsType",trAct.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            // As with the banner, the reply may arrive after the fragment is
                            // detached, so getContext is checked first.
                            if (getContext() != null) {
                                Toast.makeText(getContext(),response, Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();

                            if(response.contains("Removed Successfully!!")){

                                if(!fromState.equals("fromDeleteTournament")){
                                    // After a user delete, logopath is reset to the "not exist"
                                    // marker in trAct and Firebase, so a later delete finds
                                    // nothing and a later upload sends "not exist" as the previous
                                    // name.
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
                            if (getContext() != null) {
                                Toast.makeText(getContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });

        }
    }

}
