/*
 * Lets a user edit an existing badminton tournament's details, replace or remove its logo and
 * banner images, and delete the tournament. onCreateView wires every control, and onResume copies
 * the date and theme choices from EditActivity_Badminton before showOnScreen paints the form from
 * TournamentActivity_Badminton's static tournament data. The calendar and theme dialogs change
 * only the static selectedDates and selectedTheme, which the update button validates and writes,
 * along with the other fields, into the Firebase node Tournaments/<TourId>. Images go from the
 * gallery or camera to cropping, then compression, then a multipart upload to a server script, and
 * the reply text decides whether the new file name is stored in the database. imageUploadType
 * carries the logo-or-banner choice across these separate activity results.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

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
import android.os.Build;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Lifecycle order matters here: the views found in onCreateView must exist before onResume calls
 * showOnScreen, and TournamentActivity_Badminton's static fields must already hold the
 * tournament's data by then.
 */
public class EditTournamentInfoFragment_Badminton extends Fragment {

    /**
     * Constructed here rather than taken from the host; it is only used to read and write fields
     * such as TourId, TournamentState, tourFolder, logopath, bannerFolder, bannerPath and
     * main_url, and never as a running activity.
     */
    TournamentActivity_Badminton trAct;

    /**
     * Points at Tournaments/<TourId>; every field update, image path change and the final
     * tournament removal go through it, so TourId must be set before onCreateView runs.
     */
    private DatabaseReference tourDatabase;

    /**
     * Content URI of the MediaStore entry created by getCameraImage; the camera writes its photo
     * there, and onActivityResult either reads it or deletes it when the capture does not return
     * RESULT_OK.
     */
    Uri image_uri;
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the camera
     * capture, the permission prompt and the gallery pick apart, so they must stay distinct from
     * one another.
     */
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int PERMISSION_CODE = 1000;
    private static final int GALLERY_PICK = 102;
    private ImageView imageView;

    /**
     * Holds "logo upload" or "banner upload", set by the click handlers just before a picker opens
     * and read again after cropping and when the upload reply arrives, so it decides crop shape,
     * server script, previous file name and database key. Being static, the last value set by any
     * instance is the one seen.
     */
    public static String imageUploadType="";

    CircleImageView userImageView;
    ImageView banner_image;
    RelativeLayout banner_gallery,banner_camera;

    EditText edit_tourname,edittext_org,edittext_place,edit_nooggroups;
    Spinner spinner_grounds ,spinner_livestate , spinner_Type;
    EditText edittext_url1,edittext_url2,edittext_url3,edittext_url4,edittext_url5,edittext_url6;

    LinearLayout LL_date,LL_theme;
    /**
     * Comma-separated dates in dd-MMM-yyyy form; copied from EditActivity_Badminton in onResume,
     * rebuilt by the calendar dialog and written by the update button. This file never writes it
     * back to EditActivity_Badminton.
     */
    public static String selectedDates="";
    /**
     * Dates that the calendar button keeps in the result whether or not they are picked; empty
     * entries and "-" entries are ignored.
     */
    public static String usedDates ="";
    /**
     * Must be a name present in EditActivity_Badminton.themeNameList, because showOnScreen and
     * showThemesDialog use its index into the parallel charge and image lists.
     */
    public static String selectedTheme="";
    ImageView imgview_theme;
    TextView tv_selectedDates,tv_selectdDays,tv_plus_btn,tv_minus_btn;

    /**
     * Rows holding the second to sixth stream link fields; checkYoutubeLink_visible shows only as
     * many as the chosen ground count, and the first link field is not toggled here.
     */
    RelativeLayout RL2,RL3,RL4,RL5,RL6;

    Button btnUpdate;
    EditActivity_Badminton edit=new EditActivity_Badminton();
    /**
     * Number of pieces selectedDates splits into at the commas, set by showOnScreen for the
     * day-count label.
     */
    int totalDays=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_tournament_info_tt, container, false);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);

        trAct=new TournamentActivity_Badminton();
        // TourId is read once here, so this reference keeps pointing at the same node for the life
        // of the view even if the static TourId changes later.
        tourDatabase= FirebaseDatabase.getInstance().getReference().child("Tournaments").child(TournamentActivity_Badminton.TourId);

        userImageView=view.findViewById(R.id.profile_image);
        spinner_livestate=view.findViewById(R.id.spinner_livestate);

        banner_image=view.findViewById(R.id.banner_image);
        banner_gallery=view.findViewById(R.id.banner_gallery);
        banner_camera=view.findViewById(R.id.banner_camera);

        // Same view as userImageView; tapping the logo itself opens the gallery exactly as the
        // gallery button does.
        imageView=view.findViewById(R.id.profile_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType="logo upload";
                getGalleryImage();
            }
        });

        edit_tourname=view.findViewById(R.id.edittext_tourname);
        edittext_org=view.findViewById(R.id.edittext_org);
        edittext_place=view.findViewById(R.id.edittext_place);
        edit_nooggroups=view.findViewById(R.id.edit_nooggroups);
        spinner_grounds=view.findViewById(R.id.spinner_grounds);
        edittext_url1=view.findViewById(R.id.edittext_url1);
        edittext_url2=view.findViewById(R.id.edittext_url2);
        edittext_url3=view.findViewById(R.id.edittext_url3);
        edittext_url4=view.findViewById(R.id.edittext_url4);
        edittext_url5=view.findViewById(R.id.edittext_url5);
        edittext_url6=view.findViewById(R.id.edittext_url6);

        LL_date=view.findViewById(R.id.LL_date);
        LL_theme=view.findViewById(R.id.LL_theme);
        imgview_theme=view.findViewById(R.id.imgview_theme);
        tv_selectedDates=view.findViewById(R.id.tv_selectedDates);
        tv_selectdDays=view.findViewById(R.id.tv_selectdDays);

        RL2=view.findViewById(R.id.RL2);
        RL3=view.findViewById(R.id.RL3);
        RL4=view.findViewById(R.id.RL4);
        RL5=view.findViewById(R.id.RL5);
        RL6=view.findViewById(R.id.RL6);

        tv_plus_btn=view.findViewById(R.id.plus_btn);
        tv_minus_btn=view.findViewById(R.id.minus_btn);
        spinner_Type=view.findViewById(R.id.spinner_Type);
        btnUpdate=view.findViewById(R.id.button_create);

        RelativeLayout fabImgGalley=view.findViewById(R.id.fab_gallery);
        fabImgGalley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType="logo upload";
                getGalleryImage();
            }
        });

        RelativeLayout fabImgCamera=view.findViewById(R.id.fab_camera);
        fabImgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the permission check so that, if the prompt is shown, the later path
                // through onRequestPermissionsResult, getCameraImage and onActivityResult still
                // knows the photo is for the logo.
                imageUploadType="logo upload";

                // The camera needs both permissions. After the prompt, write access is not
                // required from Android 10 on.
                if (getContext().checkSelfPermission(android.Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_DENIED) {
                    String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, PERMISSION_CODE);
                }
                else {
                    //permission already granted
                    getCameraImage();
                }
            }
        });

        banner_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadType="banner upload";
                getGalleryImage();
            }
        });

        banner_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the permission check so the photo taken after the prompt is still
                // treated as a banner when cropped and uploaded.
                imageUploadType="banner upload";

                if (getContext().checkSelfPermission(android.Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_DENIED ||
                        getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_DENIED) {
                    String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, PERMISSION_CODE);
                }
                else {
                    //permission already granted
                    getCameraImage();
                }
            }
        });

        RelativeLayout fabdeletebanner=view.findViewById(R.id.banner_delete_banner);
        fabdeletebanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument only needs to differ from "fromDeleteTournament", which enables the
                // nothing-to-delete toast and resets the banner to a random default after success.
                deleteImageBannerFromServer("fromDeleteLogo");
            }
        });

        RelativeLayout fabdelete=view.findViewById(R.id.fab_delete_logo);
        fabdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "fromDeleteTournament" enables the nothing-to-delete toast
                // and clears logopath in the database after a successful delete.
                deleteImageLogoFromServer("fromDeleteLogo");
            }
        });

        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });

        LL_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemesDialog();
            }
        });

        tv_plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first press shows 1; at 15 or above the press
                // changes nothing.
                int expNoofgroups=0;
                if(!edit_nooggroups.getText().toString().trim().equals("")) {
                    expNoofgroups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                if (expNoofgroups<15){
                    expNoofgroups=expNoofgroups+1;
                    edit_nooggroups.setText(""+expNoofgroups);
                }

            }
        });

        tv_minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1; an empty field counts as 0, fails the greater-than-1 test and stays
                // empty.
                int expNoofgroups=0;
                if(!edit_nooggroups.getText().toString().trim().equals("")) {
                    expNoofgroups = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                if (expNoofgroups>1){
                    expNoofgroups=expNoofgroups-1;
                    edit_nooggroups.setText(""+expNoofgroups);
                }
            }
        });

        spinner_grounds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner items are padded like " 3 ", so the text is trimmed before parsing; " 3
                // " gives 3, which shows the rows for links two and three.
                String selected= spinner_grounds.getSelectedItem().toString().trim();
                int groundvalue=Integer.parseInt(selected);

                checkYoutubeLink_visible(groundvalue);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only attaches the update button's click listener; nothing is saved until the button is
        // pressed.
        updateTournamentInfo();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Copied on every resume, replacing whatever the dialogs set since the last resume;
        // showOnScreen then also resets the text fields from the static tournament data, so typed
        // but unsaved text is replaced as well.
        selectedDates= EditActivity_Badminton.selectedDates;
        usedDates= EditActivity_Badminton.usedDates;
        selectedTheme= EditActivity_Badminton.selectedTheme;

        showOnScreen();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notify_menu, menu);

        //if current user is Admin or Scorers than show Notification Options
        MainActivity main=new MainActivity();
        // The second item of the inflated menu is shown only when the current user's id is found
        // in adminScorers_arr; indexOf returns -1 when it is absent.
        if (MainActivity.adminScorers_arr.indexOf(main.mCurrent_user_id)>-1){
            menu.getItem(1).setVisible(true);
        }
        else {
            menu.getItem(1).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();

        switch (itemId) {
            case R.id.item_notify:
                Intent notiIntent = new Intent(getContext(), EditNotificationActivity.class);
                notiIntent.putExtra("SportsType", TournamentActivity_Badminton.SportsType);
                startActivity(notiIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            case R.id.item_deleteTour:
                deleteTournament();
                return true;
        }
        return false;
    }

    /**
     * Asks for confirmation first. On Yes the banner and logo deletions start and the database
     * removal is queued without waiting for either server reply, so the activity can finish before
     * the image requests answer, which is why their callbacks check getContext() before touching
     * the UI.
     */
    public void deleteTournament() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Tournament");
        builder.setMessage("Are you sure you want to permanently delete this tournament??\n\nNote : Once tournament deleted it will not be recovered.");

        builder.setCancelable(true);

        builder.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // "fromDeleteTournament" suppresses the nothing-to-delete toasts and skips writing
                // a new banner or logo path into a node that is about to be removed.
                deleteImageBannerFromServer("fromDeleteTournament");
                deleteImageLogoFromServer("fromDeleteTournament");
                new BackgroundTask().execute();
            }});

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            }});

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * doInBackground does no work, so executing the task just leads to onPostExecute on the main
     * thread, where the two-step database removal runs.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            // The details node is removed first; the main tournament node is removed only if that
            // succeeds, and the activity closes only after both succeed. A failure at either step
            // leaves the screen open with no message shown.
            FirebaseDatabase.getInstance().getReference().child("Tournaments_Details").child(trAct.TourId).removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(task.isSuccessful()) {
                                tourDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                        }
                    });
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }
    }

    /**
     * Opens a multi-select calendar from today to ten years ahead, preselects the stored dates
     * that are not in the past, and rebuilds selectedDates when the dialog's button is pressed.
     */
    public void showCalendarDialog() {

        //Inflate the Alert Dialog Page
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_calendar, null);

        //Building an Alert Dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        //Setting Alert Dialog Page as View
        alert.setView(dialogLayout);

        //Load Objects From Dialog Page
        CalendarPickerView calendar = (CalendarPickerView) dialogLayout.findViewById(R.id.calendar_view);
        Button btngetDates = (Button) dialogLayout.findViewById(R.id.btn_getdates);

        // Today is formatted and parsed back with this day-level pattern so the time of day is
        // dropped; a stored date equal to today then compares as 0 instead of as earlier than now.
        SimpleDateFormat ft = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar todaysdate = Calendar.getInstance();
        String todaysdateStr = ft.format(todaysdate.getTime());

        //initialize calendar max and min range
        Calendar maxdate = Calendar.getInstance();
        maxdate.add(Calendar.YEAR, 10);
        Calendar mindate = Calendar.getInstance();
        // Adding zero years leaves the minimum at the current moment, so the calendar offers no
        // day before today.
        mindate.add(Calendar.YEAR, 0);

        //add date in array List
        ArrayList<Date> preSelectedDates = new ArrayList<Date>();
        // Past entries are left out because the calendar cannot show them; a parse failure ends
        // the loop and keeps only the dates added before it.
        if (!selectedDates.equals("")) {
            try {
                String[] spt = selectedDates.split(",");
                for (int i = 0; i < spt.length; i++) {
                    if (!spt[i].equals("")) {
                        Date d = ft.parse(spt[i]);
                        if (d.compareTo(ft.parse(todaysdateStr)) == 0 || d.compareTo(ft.parse(todaysdateStr)) > 0) {
                            preSelectedDates.add(d);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //initialize calendar
        calendar.init(mindate.getTime(), maxdate.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(preSelectedDates);

        calendar.scrollToDate(new Date());

        //Show Alert Dialog
        alert.setCancelable(true);
        final AlertDialog d = alert.create();
        d.show();

        // Rebuilds selectedDates from scratch: used dates come first in their stored order, then
        // each calendar pick in the order getSelectedDates returns them, skipping any already
        // present. With usedDates "A,-" and picks B and A, the result is "A,B". A past date
        // therefore survives only if usedDates lists it.
        btngetDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //initialize
                selectedDates = "";
                ArrayList<String> al_strDates = new ArrayList<String>();
                String[] usedDates_all = usedDates.split(",");
                ArrayList<String> used = new ArrayList<>();
                Collections.addAll(used, usedDates_all);
                for (int i = 0; i < used.size(); i++) {
                    if (!used.get(i).equals("") && !used.get(i).equals("-")) {
                        al_strDates.add(used.get(i));
                    }
                }

                ArrayList<Date> dates = (ArrayList<Date>) calendar.getSelectedDates();

                if (al_strDates.size() == 0 && dates.size() == 0) {
                    Toast.makeText(getContext(), "Select Dates", Toast.LENGTH_SHORT).show();
                } else {
                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy");
                    for (int j = 0; j < dates.size(); j++) {
                        String date_ = format1.format(dates.get(j));

                        if (al_strDates.indexOf(date_) == -1) {
                            al_strDates.add(date_);
                        }
                    }

                    //comma separrated dates
                    selectedDates = TextUtils.join(",", al_strDates);
                    showOnScreen();
                    d.dismiss();
                }

            }
        });

    }

    /**
     * Lists only the themes whose charge equals the current theme's charge, so a theme with a
     * different charge cannot be chosen from this dialog.
     */
    public void showThemesDialog() {

        //Building an Alert Dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        //Setting Custom Layout as View
        View convertView = getLayoutInflater().inflate(R.layout.dialog_listview, null);

        //Assign Objects
        TextView tv_discription = (TextView) convertView.findViewById(R.id.textview);
        ListView listView = (ListView) convertView.findViewById(R.id.listview);

        // Theme names, charges and image URLs are parallel lists indexed together, so the current
        // theme's charge and image come from the same index as its name.
        int index = EditActivity_Badminton.themeNameList.indexOf(selectedTheme);
        int charge = Integer.parseInt(EditActivity_Badminton.themeChargesList.get(index));
        String imgurl=EditActivity_Badminton.themeImgList.get(index);
        // Tries Picasso's local cache only; on a miss, onError loads the same URL from the network
        // with a placeholder. The same two-step pattern is used for every image on this screen.
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);
            }
        });

        //Customise Dialog
        tv_discription.setText("Select Theme");

        // Collects the matching themes into three new parallel lists so the adapter's positions
        // line up with al_name and al_imgurl in the click handler.
        ArrayList<String> al_name = new ArrayList<>();
        ArrayList<String> al_charges = new ArrayList<>();
        ArrayList<String> al_imgurl = new ArrayList<>();
        for (int i = 0; i < EditActivity_Badminton.themeNameList.size(); i++) {
            if (Integer.parseInt(EditActivity_Badminton.themeChargesList.get(i)) == charge) {
                al_name.add(EditActivity_Badminton.themeNameList.get(i));
                al_charges.add(EditActivity_Badminton.themeChargesList.get(i));
                al_imgurl.add(EditActivity_Badminton.themeImgList.get(i));
            }
        }

        CustomThemeAdapter adapter = new CustomThemeAdapter(getContext(), al_name, al_charges, al_imgurl);
        listView.setAdapter(adapter);

        alert.setView(convertView);
        final AlertDialog a = alert.create();
        a.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice only updates selectedTheme and the preview; it reaches the database
                // when the update button is pressed.
                selectedTheme = al_name.get(position);
                String imgurlll = al_imgurl.get(position);
                Picasso.get().load(imgurlll).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurlll).placeholder(R.drawable.image_placeholder).into(imgview_theme);
                    }
                });
                a.dismiss();
            }
        });

    }

    /**
     * Repaints the whole form from TournamentActivity_Badminton's static data plus this fragment's
     * selectedDates and selectedTheme. Because it also resets the text fields, calling it after an
     * upload or delete replaces any text typed but not yet saved.
     */
    public void showOnScreen(){
        edit_tourname.setText(TournamentActivity_Badminton.TournamentName);
        edittext_org.setText(TournamentActivity_Badminton.Organiser);
        edittext_place.setText(TournamentActivity_Badminton.Place);
        edit_nooggroups.setText(""+ TournamentActivity_Badminton.No_of_Groups);

        // "-" is the stored marker for an empty link, written by updateTournamentInfo, so it is
        // shown as a blank field.
        if(TournamentActivity_Badminton.youtubeId1.equals("-")){
            edittext_url1.setText("");
        }
        else {
            edittext_url1.setText(TournamentActivity_Badminton.youtubeId1);
        }

        if(TournamentActivity_Badminton.youtubeId2.equals("-")){
            edittext_url2.setText("");
        }
        else {
            edittext_url2.setText(TournamentActivity_Badminton.youtubeId2);
        }

        if(TournamentActivity_Badminton.youtubeId3.equals("-")){
            edittext_url3.setText("");
        }
        else {
            edittext_url3.setText(TournamentActivity_Badminton.youtubeId3);
        }

        if(TournamentActivity_Badminton.youtubeId4.equals("-")){
            edittext_url4.setText("");
        }
        else {
            edittext_url4.setText(TournamentActivity_Badminton.youtubeId4);
        }

        if(TournamentActivity_Badminton.youtubeId5.equals("-")){
            edittext_url5.setText("");
        }
        else {
            edittext_url5.setText(TournamentActivity_Badminton.youtubeId5);
        }

        if(TournamentActivity_Badminton.youtubeId6.equals("-")){
            edittext_url6.setText("");
        }
        else {
            edittext_url6.setText(TournamentActivity_Badminton.youtubeId6);
        }

        // New adapters are built on every call, which resets each spinner before the stored value
        // is selected below.
        String[] typeItems = new String[]{"Knockout Tournament","League Tournament"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,typeItems);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(typeAdapter);

        String[] state_status = new String[]{"LIVE","Upcoming","Completed"};
        ArrayAdapter<String> live_adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,state_status);
        live_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_livestate.setAdapter(live_adapter);

        String[] grounds = new String[]{" 1 ", " 2 ", " 3 ", " 4 ", " 5 ", " 6 "};
        ArrayAdapter<String> grounds_adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, grounds);
        grounds_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_grounds.setAdapter(grounds_adapter);

        // Any state other than "Upcoming" or "Completed", including "LIVE", maps to position 0.
        int livePosit=0;
        if (TournamentActivity_Badminton.TournamentState.equals("Upcoming")){livePosit=1;}
        else if (TournamentActivity_Badminton.TournamentState.equals("Completed")){livePosit=2;}
        spinner_livestate.setSelection(livePosit);

        // Any type other than "League Tournament" selects the knockout entry at position 0.
        if (TournamentActivity_Badminton.TournamentType.equals("League Tournament")){
            spinner_Type.setSelection(1);
        }
        else {
            spinner_Type.setSelection(0);
        }

        // Ground counts 1 to 6 map to positions 0 to 5; any other value leaves the fresh adapter's
        // first item selected. The selection triggers the spinner listener from onCreateView,
        // which sets the link rows' visibility.
        if (TournamentActivity_Badminton.No_of_Grounds==1){ spinner_grounds.setSelection(0); }
        else if (TournamentActivity_Badminton.No_of_Grounds==2){ spinner_grounds.setSelection(1); }
        else if (TournamentActivity_Badminton.No_of_Grounds==3){ spinner_grounds.setSelection(2); }
        else if (TournamentActivity_Badminton.No_of_Grounds==4){ spinner_grounds.setSelection(3); }
        else if (TournamentActivity_Badminton.No_of_Grounds==5){ spinner_grounds.setSelection(4); }
        else if (TournamentActivity_Badminton.No_of_Grounds==6){ spinner_grounds.setSelection(5); }

        // The logo URL is tourFolder followed by logopath, and the banner URL below is
        // bannerFolder followed by bannerPath, so both change as soon as an upload or delete
        // updates the static path fields.
        Picasso.get().load(TournamentActivity_Badminton.tourFolder + TournamentActivity_Badminton.logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.tourFolder + trAct.logopath).placeholder(R.drawable.default_group).into(userImageView);
            }
        });

        Picasso.get().load(TournamentActivity_Badminton.bannerFolder + TournamentActivity_Badminton.bannerPath).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.bannerFolder + trAct.bannerPath).placeholder(R.drawable.image_placeholder).into(banner_image);
            }
        });

        // Each non-empty entry is cut at "-" and only the day and month pieces are shown, joined
        // by ", "; two stored dates give a label of two day-month pairs and "(2 days)".
        if (selectedDates.equals("")) {
            tv_selectedDates.setText("");
            tv_selectdDays.setText("Selected Dates : (" + 0 + " days)");
        } else {
            ArrayList<String> arr = new ArrayList<>();
            String sel_d[] = selectedDates.split(",");
            for (int i = 0; i < sel_d.length; i++) {

                if (!sel_d[i].equals("")) {
                    String[] tmp = sel_d[i].split("-");
                    arr.add(tmp[0] + "-" + tmp[1]);
                }

            }

            tv_selectedDates.setText(TextUtils.join(", ", arr));
            // The day count is the length of the split array, not of the displayed list.
            totalDays = sel_d.length;
            tv_selectdDays.setText("Selected Dates : (" + totalDays + " days)");
        }

        // Looks up the theme preview by the same index rule as showThemesDialog, so selectedTheme
        // must be present in themeNameList.
        int index = EditActivity_Badminton.themeNameList.indexOf(selectedTheme);
        String imgurl=EditActivity_Badminton.themeImgList.get(index);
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
     * All five rows are hidden first, then each row n becomes visible when grounds is at least n;
     * for example 4 shows rows 2, 3 and 4 and hides 5 and 6, and 1 or less hides all five.
     */
    public void checkYoutubeLink_visible(int grounds){
        RL2.setVisibility(View.GONE);
        RL3.setVisibility(View.GONE);
        RL4.setVisibility(View.GONE);
        RL5.setVisibility(View.GONE);
        RL6.setVisibility(View.GONE);

        if (grounds>1){
            RL2.setVisibility(View.VISIBLE);
        }
        if (grounds>2){
            RL3.setVisibility(View.VISIBLE);
        }
        if (grounds>3){
            RL4.setVisibility(View.VISIBLE);
        }
        if (grounds>4){
            RL5.setVisibility(View.VISIBLE);
        }
        if (grounds>5){
            RL6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports the CONNECTED state; no
     * other network type is checked.
     */
    public boolean isNetworkAvailable() {
        // Using ConnectivityManager to check for Network Connection
        ConnectivityManager connectivityManager =(ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Attaches the save handler; on click it reads every field, validates them in a fixed order
     * stopping at the first failure, and writes the values into the tournament node.
     */
    public void updateTournamentInfo(){

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String tour=edit_tourname.getText().toString().trim();
                String org=edittext_org.getText().toString().trim();
                String plac=edittext_place.getText().toString().trim();
                // Each link field is reduced to a bare video id by getFormatedYoutubeId before
                // being checked and stored.
                String y_url1=getFormatedYoutubeId(edittext_url1.getText().toString());
                String y_url2=getFormatedYoutubeId(edittext_url2.getText().toString());
                String y_url3=getFormatedYoutubeId(edittext_url3.getText().toString());
                String y_url4=getFormatedYoutubeId(edittext_url4.getText().toString());
                String y_url5=getFormatedYoutubeId(edittext_url5.getText().toString());
                String y_url6=getFormatedYoutubeId(edittext_url6.getText().toString());
                String groups_str=edit_nooggroups.getText().toString();
                // Stored as the padded spinner text, such as " 2 ", not as a number.
                String grounds_str=spinner_grounds.getSelectedItem().toString();
                String type_str=spinner_Type.getSelectedItem().toString();

                // Checks stop at the first failure and nothing is written. Clearing a field after
                // a blank check also wipes any whitespace left in it. The 1 to 15 range applies
                // only to league tournaments, so a knockout tournament accepts any number typed
                // in.
                if (tour.isEmpty()){
                    edit_tourname.setText("");
                    Toast.makeText(getContext(), "Tournament name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if (org.equals("")){
                    edittext_org.setText("");
                    Toast.makeText(getContext(), "Organiser name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if (plac.equals("")){
                    edittext_place.setText("");
                    Toast.makeText(getContext(), "Place name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if (groups_str.equals("")){
                    edit_nooggroups.setText("");
                    Toast.makeText(getContext(), "No of Groups should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if (type_str.equals("League Tournament") && (Integer.parseInt(groups_str)<1 || Integer.parseInt(groups_str)>15)){
                    Toast.makeText(getContext(), "No of Groups should be between 1-15!!", Toast.LENGTH_LONG).show();
                }
                else if (selectedDates.equals("")){
                    tv_selectedDates.setText("");
                    tv_selectedDates.setError("<== Click here to select Dates");
                }
                else {

                    // Blank links are stored as "-", which showOnScreen turns back into empty
                    // fields.
                    if (y_url1.equals("")){
                        y_url1="-";
                    }
                    if (y_url2.equals("")){
                        y_url2="-";
                    }
                    if (y_url3.equals("")){
                        y_url3="-";
                    }
                    if (y_url4.equals("")){
                        y_url4="-";
                    }
                    if (y_url5.equals("")){
                        y_url5="-";
                    }
                    if (y_url6.equals("")){
                        y_url6="-";
                    }


                    // Start and end are the first and last entries in stored order, which places
                    // used dates before new picks and is not sorted; with "A,B,C" the start is A
                    // and the end C, and a single entry is both.
                    String[] sp = selectedDates.split(",");
                    String start_date, end_date;
                    if (sp.length == 1) {
                        start_date = sp[0];
                        end_date = start_date;
                    } else {
                        start_date = sp[0];
                        end_date = sp[sp.length - 1];
                    }

                    // groups_str cannot be empty here because that case was rejected above, so the
                    // typed value is always parsed.
                    int groups = 1;
                    if(!groups_str.equals("")) {
                        groups = Integer.parseInt(groups_str);
                    }

                    MainActivity mainActivity=new MainActivity();
                    tour=mainActivity.getCapitalize(tour);

                    // The six ids are joined with backticks into one value, e.g. "abc`-`-`-`-`-"
                    // when only the first link is filled.
                    String youTubeIds=y_url1+"`"+y_url2+"`"+y_url3+"`"+y_url4+"`"+y_url5+"`"+y_url6;
                    // The chosen state is stored in the shared TournamentState field as well as in
                    // the map below.
                    trAct.TournamentState=spinner_livestate.getSelectedItem().toString();

                    Map update_Info = new HashMap();
                    update_Info.put("TournamentName", tour);
                    update_Info.put("Organiser", org);
                    update_Info.put("Place", plac);
                    update_Info.put("start_date",start_date);
                    update_Info.put("end_date", end_date);
                    update_Info.put("No_of_Groups", groups + "");
                    update_Info.put("No_of_Grounds",grounds_str);
                    update_Info.put("TournamentState", trAct.TournamentState);
                    update_Info.put("TournamentType", type_str);
                    update_Info.put("youtubeId",youTubeIds);
                    update_Info.put("selectedDates", selectedDates);
                    update_Info.put("theme", selectedTheme);

                    // updateChildren changes only the listed keys and keeps the node's other
                    // children such as logopath and banner_path; the toast appears without waiting
                    // for the write's result.
                    tourDatabase.updateChildren(update_Info);
                    Toast.makeText(getContext(), " Updated successfully.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Trims the text and strips the short-link prefix, matched in lower case or with a capital H;
     * anything else, such as a full watch-page address, comes back trimmed but otherwise
     * unchanged. An input of "  <prefix>abc " gives "abc", and an empty input gives "".
     */
    public String getFormatedYoutubeId(String url){
        String newUrl=url.trim();
        String youtubeId=newUrl;
        if (newUrl.contains("https://youtu.be/")){
            youtubeId=newUrl.replace("https://youtu.be/","");
        }
        else if (newUrl.contains("Https://youtu.be/")){
            youtubeId=newUrl.replace("Https://youtu.be/","");
        }
        return youtubeId;
    }

    /**
     * The chosen image returns to onActivityResult under GALLERY_PICK, where it is sent to
     * cropping.
     */
    public void getGalleryImage() {
        //select image from gallery
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Calling the implicit intent to pick the image
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }

    /**
     * Inserts an image entry into external MediaStore first so the camera has a URI to write the
     * full-size photo to; the URI is kept in image_uri for onActivityResult.
     */
    public void getCameraImage() {
        //get image from camera
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        //camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //called when user presses ALLOW or DENY from Permission Request Popup
        switch (requestCode) {
            case PERMISSION_CODE: {
                // A prompt closed without an answer yields an empty result array and counts as
                // denied; the camera permission must be granted in every case.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    //permission from popup was granted
                    getCameraImage();
                } else {
                    //permission from popup was denied
                    Toast.makeText(getContext(), "Permission denied...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data.getData() holds the chosen image. Banners are cropped freely while logos are held
        // square by the 2:2 aspect; both use a minimum crop window of 500 by 500 and PNG output,
        // and return here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if(requestCode == GALLERY_PICK && resultCode == Activity.RESULT_OK)
        {
            Uri imageUri = data.getData();

            if(imageUploadType.equals("banner upload")){
                // start picker to get image for cropping and then use the image in cropping activity
                CropImage.activity(imageUri)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            }
            else {
                // start picker to get image for cropping and then use the image in cropping activity
                CropImage.activity(imageUri)
                        .setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            }
        }

        // A capture that did not return RESULT_OK leaves the entry made by getCameraImage unused,
        // so it is removed here.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != Activity.RESULT_OK && image_uri != null) {
            getContext().getContentResolver().delete(image_uri, null, null);
        }

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // The captured photo is read back and inserted as a second MediaStore image, and
                // that copy's URI is what gets cropped; the entry in image_uri is kept as well.
                Bitmap previewBitmap=MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), image_uri);
                //do camera stuff
                String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), previewBitmap, "Title", null);
                Uri imageUri= Uri.parse(path);

                if(imageUploadType.equals("banner upload")){
                    // start picker to get image for cropping and then use the image in cropping activity
                    CropImage.activity(imageUri)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500, 500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), this);
                }
                else {
                    // start picker to get image for cropping and then use the image in cropping activity
                    CropImage.activity(imageUri)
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

        // The cropped file is shrunk by Compressor to fit 500 by 500 as PNG and that file is
        // uploaded; an IOException only prints a stack trace, so no upload happens and the user
        // sees nothing. A cancelled crop matches neither branch and is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {

                Uri resultUri = result.getUri();
                //upload to server
                File thumb_filePath = new File(resultUri.getPath());
                try {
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
                Exception error = result.getError();
                Toast.makeText(getContext(), ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Uploads the file as multipart to the logo or banner script together with the new name and
     * the previous file name, and on the exact success reply stores the new name in both the
     * static path field and the database.
     */
    public void uploadToServer(File dest){
        // create and initialize ProgressDialog
        final ProgressDialog mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setTitle("Uploading Image...");
        mProgressDialog.setMessage("Please wait while we upload and process image.");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();  // display the progress dialog

        Calendar c = Calendar.getInstance();
        // TourId followed by the current epoch milliseconds gives each upload a fresh name; TourId
        // "T1" at 12345 ms gives "T112345", later stored as "T112345.png".
        final String new_image_name = TournamentActivity_Badminton.TourId + c.getTimeInMillis();
        String php_file_name = "query_uploadTourLogo.php";
        String prev_image = "-";

        // A logo path that splits at "/" into exactly seven pieces is reduced to its last piece,
        // so "a/b/c/d/e/f/x.png" sends "x.png"; a bare name, like the one stored after an upload,
        // is sent whole, and "not exist" is sent as is.
        if(imageUploadType.equals("logo upload")) {
            prev_image=TournamentActivity_Badminton.logopath;
            if(!TournamentActivity_Badminton.logopath.equals("not exist")){
                String [] spt=TournamentActivity_Badminton.logopath.split("\\/");
                if (spt.length==7){
                    prev_image=spt[6];
                }
            }
        }
        else if(imageUploadType.equals("banner upload")) {
            // The default banners img1.png to img10.png are reported as "not exist" instead of by
            // name.
            ArrayList<String> defaultBanners = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                defaultBanners.add("img" + i + ".png");
            }
            php_file_name = "query_uploadTourBanner.php";
            prev_image = TournamentActivity_Badminton.bannerPath;
            if (defaultBanners.contains(TournamentActivity_Badminton.bannerPath)) {
                prev_image = "not exist";
            }
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();

        // The networking library is initialised with a client whose connect, read and write
        // timeouts are 120 seconds each time a request is made here.
        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.upload(trAct.main_url + "/" +php_file_name)
                .addMultipartFile("fileToUpload", dest)
                .addMultipartParameter("new_imagename", new_image_name)
                .addMultipartParameter("prev_imagename", prev_image)
                .addMultipartParameter("SportsType", "Badminton")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                        mProgressDialog.dismiss();  // dismiss the progressdialog

                        // Only the exact reply "Uploaded Successfully" records the new name; any
                        // other text, including a server error message, is just shown in the toast
                        // above.
                        if (response.equals("Uploaded Successfully")) {
                            //store the new image path in firebase database
                            if(imageUploadType.equals("logo upload")) {
                                // Logos are stored as the bare generated name plus ".png", under
                                // logopath; banners go under banner_path below.
                                TournamentActivity_Badminton.logopath = new_image_name + ".png";
                                Map update_logoPath = new HashMap();
                                update_logoPath.put("logopath", TournamentActivity_Badminton.logopath);
                                tourDatabase.updateChildren(update_logoPath);
                            }
                            else {
                                TournamentActivity_Badminton.bannerPath = new_image_name + ".png";
                                Map update_bannerPath = new HashMap();
                                update_bannerPath.put("banner_path", TournamentActivity_Badminton.bannerPath);
                                tourDatabase.updateChildren(update_bannerPath);
                            }

                            showOnScreen();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        mProgressDialog.dismiss();  // dismiss the progressdialog
                        Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks the banner delete script to remove the current banner, where the default banners
     * img1.png to img10.png count as no banner. With "fromDeleteTournament" the nothing-to-delete
     * toast is hidden and, after success, no new default banner is written.
     */
    public void deleteImageBannerFromServer(final String fromState) {

        ArrayList<String> bannerImage=new ArrayList<>();
        for (int i=1;i<=10;i++){
            bannerImage.add("img"+i+".png");
        }

        String oldfname=TournamentActivity_Badminton.bannerPath;
        if (bannerImage.contains(TournamentActivity_Badminton.bannerPath)) {
            oldfname = "not exist";
        }

        if (oldfname.equals("not exist")) {
            if (!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No banner image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            final ProgressDialog mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setTitle("Deleting Image...");
            mProgressDialog.setMessage("Please wait while we delete image.");
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();  // display the progress dialog

            final String prev_image=oldfname;

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .writeTimeout(120,TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourBanner.php")

                    .addMultipartParameter("prev_imagename", prev_image)
                    .addMultipartParameter("SportsType", "Badminton")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // getContext() is null once the fragment is detached, for example
                            // after the activity finishes during tournament deletion, so the toast
                            // and dialog dismissal happen only while attached.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                                mProgressDialog.dismiss();  // dismiss the progressdialog
                            }

                            // Success is detected by substring, so any reply containing "Removed
                            // Successfully!!" counts. Outside tournament deletion, a random
                            // default banner from getRandomDefaultImg replaces the path in the
                            // shared field and in the database, and the form is repainted.
                            if (response.contains("Removed Successfully!!")) {
                                if (!fromState.equals("fromDeleteTournament")) {
                                    //delete the image url and upload random default banner into database
                                    TournamentActivity_Badminton.bannerPath = new MainActivity().getRandomDefaultImg();

                                    Map update_bannerPath = new HashMap();
                                    update_bannerPath.put("banner_path", TournamentActivity_Badminton.bannerPath);
                                    tourDatabase.updateChildren(update_bannerPath);
                                    showOnScreen();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (getContext() != null) {
                                mProgressDialog.dismiss();  // dismiss the progressdialog
                                Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    }

    /**
     * "not exist" in logopath means there is no logo; otherwise the file name is reduced as in
     * uploadToServer and sent to the logo delete script.
     */
    public void deleteImageLogoFromServer(final String fromState) {

        if (TournamentActivity_Badminton.logopath.equals("not exist")) {
            if (!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            final ProgressDialog mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setTitle("Deleting Image...");
            mProgressDialog.setMessage("Please wait while we delete image.");
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();  // display the progress dialog

            String oldfname=TournamentActivity_Badminton.logopath;
            if(!TournamentActivity_Badminton.logopath.equals("not exist")) {
                String[] spt = TournamentActivity_Badminton.logopath.split("\\/");
                if (spt.length == 7) {
                    oldfname = spt[6];
                }
            }

            final String prev_image=oldfname;

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120,TimeUnit.SECONDS)
                    .writeTimeout(120,TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourLogo.php")

                    .addMultipartParameter("prev_imagename", prev_image)
                    .addMultipartParameter("SportsType", "Badminton")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                                mProgressDialog.dismiss();  // dismiss the progressdialog
                            }

                            // On success outside tournament deletion, logopath goes back to "not
                            // exist" in the shared field and the database, which makes the next
                            // delete report that no image exists.
                            if (response.contains("Removed Successfully!!")) {
                                if (!fromState.equals("fromDeleteTournament")) {
                                    //delete the image url into database
                                    TournamentActivity_Badminton.logopath = "not exist";

                                    Map update_logoPath = new HashMap();
                                    update_logoPath.put("logopath", TournamentActivity_Badminton.logopath);
                                    tourDatabase.updateChildren(update_logoPath);

                                    showOnScreen();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Only the dialog and toast depend on the fragment being attached; no
                            // database change is made on a network error.
                            if (getContext() != null) {
                                mProgressDialog.dismiss();  // dismiss the progressdialog
                                Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    }

}
