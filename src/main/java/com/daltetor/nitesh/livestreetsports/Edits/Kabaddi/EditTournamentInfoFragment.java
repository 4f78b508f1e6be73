/*
 * Edits the stored details of one kabaddi tournament and manages its logo, banner and deletion.
 * Field values are read from the TournamentActivity_Kabaddi fields exposed through trAct, shown by
 * showOnScreen, and written back as one updateChildren call on Tournaments/<TourId> when the
 * update button passes validation. Dates and theme are held in static strings copied from
 * EditActivity_Kabaddi in onResume and changed by the calendar and theme dialogs before saving.
 * Images go from the gallery or camera through the crop activity and Compressor to an upload
 * endpoint, with imageUploadType carrying the logo-or-banner choice across those steps. Deleting
 * the tournament asks the server to remove every stored image, then removes both database nodes.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Fragment holding the edit form; most of its state lives in view fields and in the shared static
 * strings below, so two instances would share dates, theme and upload type.
 */
public class EditTournamentInfoFragment extends Fragment {
    private ImageView imageView;
    /**
     * Request codes: PERMISSION_CODE is matched in onRequestPermissionsResult, GALLERY_PICK and
     * CAMERA_REQUEST_CODE in onActivityResult.
     */
    private static final int PERMISSION_CODE = 1000;
    private static final int GALLERY_PICK = 102;
    private static final int CAMERA_REQUEST_CODE = 5;
    /**
     * Set by getCameraImage to the MediaStore entry the camera writes into, then read back in the
     * camera branch of onActivityResult.
     */
    Uri image_uri;
    /**
     * Every tournament value shown and saved here, and the server base URL, is read through this
     * reference.
     */
    TournamentActivity_Kabaddi trAct;
    CircleImageView userImageView;
    EditText edit_tourname, edittext_org, edittext_place, edit_nooggroups, edittext_url1, edittext_url2, edittext_url3, edittext_url4, edittext_url5, edittext_url6;
    Button btnUpdate;
    EditActivity_Kabaddi edit = new EditActivity_Kabaddi();
    private DatabaseReference tourDatabase;
    ImageView banner_image;
    Spinner spinner_livestate, spinner_Type, spinner_grounds, spinner_scoringType;
    RelativeLayout banner_gallery, banner_camera;
    /**
     * Either "logo upload" or "banner upload"; set by each image click listener before a picker
     * starts, and read later in onActivityResult and in the upload response, so it must not change
     * between those steps.
     */
    public static String imageUploadType = "";
    LinearLayout LL_date, LL_theme;
    /**
     * selectedDates is a comma-separated list of dd-MMM-yyyy entries; usedDates uses the same form
     * and may hold "-" entries, which the calendar dialog drops.
     */
    public static String selectedDates = "", usedDates = "", selectedTheme = "";
    TextView tv_selectedDates, tv_selectdDays, tv_plus_btn, tv_minus_btn;
    ImageView imgview_theme;
    /**
     * Number of comma-separated pieces in selectedDates as last counted by showOnScreen.
     */
    int totalDays = 0;
    /**
     * Rows for the second to sixth video-link fields, shown or hidden by checkYoutubeLink_visible.
     */
    RelativeLayout RL2, RL3, RL4, RL5, RL6;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_tournament_info, container, false);
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Kabaddi();

        // All field, logo and banner writes in this fragment go to this Tournaments/<TourId> node.
        tourDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);

        userImageView = v.findViewById(R.id.profile_image);
        spinner_livestate = v.findViewById(R.id.spinner_livestate);
        banner_image = v.findViewById(R.id.banner_image);
        banner_gallery = v.findViewById(R.id.banner_gallery);
        banner_camera = v.findViewById(R.id.banner_camera);
        spinner_scoringType = v.findViewById(R.id.spinner_scoringType);

        // The same view as userImageView; tapping it picks a new logo from the gallery.
        imageView = (ImageView) v.findViewById(R.id.profile_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUploadType = "logo upload";
                getGalleryImage();
            }
        });

        edit_tourname = v.findViewById(R.id.edittext_tourname);
        edittext_org = v.findViewById(R.id.edittext_org);
        edittext_place = v.findViewById(R.id.edittext_place);
        edit_nooggroups = v.findViewById(R.id.edit_nooggroups);
        spinner_grounds = v.findViewById(R.id.spinner_grounds);
        edittext_url1 = v.findViewById(R.id.edittext_url1);
        edittext_url2 = v.findViewById(R.id.edittext_url2);
        edittext_url3 = v.findViewById(R.id.edittext_url3);
        edittext_url4 = v.findViewById(R.id.edittext_url4);
        edittext_url5 = v.findViewById(R.id.edittext_url5);
        edittext_url6 = v.findViewById(R.id.edittext_url6);

        LL_date = v.findViewById(R.id.LL_date);
        LL_theme = v.findViewById(R.id.LL_theme);
        imgview_theme = v.findViewById(R.id.imgview_theme);
        tv_selectedDates = v.findViewById(R.id.tv_selectedDates);
        tv_selectdDays = v.findViewById(R.id.tv_selectdDays);
        RL2 = v.findViewById(R.id.RL2);
        RL3 = v.findViewById(R.id.RL3);
        RL4 = v.findViewById(R.id.RL4);
        RL5 = v.findViewById(R.id.RL5);
        RL6 = v.findViewById(R.id.RL6);
        tv_plus_btn = v.findViewById(R.id.plus_btn);
        tv_minus_btn = v.findViewById(R.id.minus_btn);

        spinner_Type = v.findViewById(R.id.spinner_Type);
        btnUpdate = v.findViewById(R.id.button_create);

        // The scoring spinner is only set here, not in showOnScreen: index 0 "Advanced" unless the
        // stored ScoringType is exactly "Simple".
        String[] scoringType = new String[]{"Advanced", "Simple"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, scoringType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_scoringType.setAdapter(arrayAdapter);
        spinner_scoringType.setSelection(0);
        if (trAct.ScoringType.equals("Simple")) {
            spinner_scoringType.setSelection(1);
        }

        RelativeLayout fab_gallery = (RelativeLayout) v.findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUploadType = "logo upload";
                getGalleryImage();
            }
        });
        // Camera capture needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is denied both
        // are requested, and the capture then starts from onRequestPermissionsResult.
        RelativeLayout fab_camera = (RelativeLayout) v.findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUploadType = "logo upload";
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission, PERMISSION_CODE);
                } else {
                    getCameraImage();
                }
            }
        });
        // to select banner image from gallery
        banner_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUploadType = "banner upload";
                getGalleryImage();
            }
        });
        // to capture banner image from camera
        banner_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUploadType = "banner upload";
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission, PERMISSION_CODE);
                } else {
                    getCameraImage();
                }
            }
        });

        // Both delete buttons pass "fromDeleteLogo"; any value other than "fromDeleteTournament"
        // makes the delete methods toast when nothing exists and update the database after
        // success.
        RelativeLayout fab_deleteBanner = (RelativeLayout) v.findViewById(R.id.banner_delete_banner);
        fab_deleteBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImageBannerFromServer("fromDeleteLogo");
            }
        });
        RelativeLayout fab_deleteLogo = (RelativeLayout) v.findViewById(R.id.fab_delete_logo);
        fab_deleteLogo.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // An empty field counts as 0, so the first plus press gives 1; at 15 the press
                // does nothing, keeping the count at most 15.
                int num = 0;
                if (!edit_nooggroups.getText().toString().trim().equals("")) {
                    num = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                if (num < 15) {
                    num += 1;
                    edit_nooggroups.setText(num + "");
                }
            }
        });
        tv_minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                if (!edit_nooggroups.getText().toString().trim().equals("")) {
                    num = Integer.parseInt(edit_nooggroups.getText().toString());
                }
                // Minus stops at 1: from 1 or from an empty field (0) nothing changes, from 4 it
                // gives 3.
                if (num > 1) {
                    num -= 1;
                    edit_nooggroups.setText(num + "");
                }
            }
        });

        spinner_grounds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items are padded like " 3 ", so the text is trimmed before parsing; picking " 3
                // " shows the rows for the second and third links.
                String str = spinner_grounds.getSelectedItem().toString().trim();
                checkYoutubeLink_visible(Integer.parseInt(str));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only attaches the save listener; nothing is written until the button is pressed.
        updateTournamentInfo();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads dates and theme from EditActivity_Kabaddi and refills every field from trAct, so
        // text typed but not saved is replaced each time the fragment resumes.
        selectedDates = EditActivity_Kabaddi.selectedDates;
        usedDates = EditActivity_Kabaddi.usedDates;
        selectedTheme = EditActivity_Kabaddi.selectedTheme;
        showOnScreen();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.notify_menu, menu);
        MainActivity mAct = new MainActivity();
        // The second menu item is shown only when the current user id appears in adminScorers_arr.
        if (mAct.adminScorers_arr.indexOf(mAct.mCurrent_user_id) > -1) {
            menu.getItem(1).setVisible(true);
        } else {
            menu.getItem(1).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notify item opens EditNotificationActivity with the sport type; any other unhandled
        // item returns false so normal menu handling continues.
        int itemId = item.getItemId();
        if (itemId == R.id.item_notify) {
            Intent groupIntent = new Intent(getContext(), EditNotificationActivity.class);
            groupIntent.putExtra("SportsType", trAct.SportsType);
            startActivity(groupIntent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        if (itemId == R.id.item_deleteTour) {
            deleteTournament();
            return true;
        }
        return false;
    }

    /**
     * Shows a confirmation; only "Yes, Delete" starts removal, and "No" or cancelling leaves
     * everything as it is.
     */
    public void deleteTournament() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Tournament");
        builder.setMessage("Are you sure you want to permanently delete this tournament??" + "\n\n" + "Note : Once tournament deleted it will not be recovered.");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Both image deletes use "fromDeleteTournament" so they skip toasts for missing
                // images and skip database updates; they run alongside the team and player deletes
                // started next.
                deleteImageBannerFromServer("fromDeleteTournament");
                deleteImageLogoFromServer("fromDeleteTournament");
                BackgroundTask backgroundTask = new BackgroundTask();
                backgroundTask.execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Sends a delete request for every team logo and player picture, then removes the tournament's
     * database nodes in onPostExecute.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // teamLogopath_arr is read by the same index as teamId_arr, so it must be at least as
            // long; entries equal to "not exist" are skipped.
            for (int i = 0; i < trAct.teamId_arr.size(); i++) {
                String imgpath = trAct.teamLogopath_arr.get(i);
                if (!imgpath.equals("not exist")) {
                    if (!imgpath.equals("not exist")) {
                        // When a stored path splits on "/" into exactly seven pieces, only the
                        // seventh piece is sent as prev_imagename; any other path is sent whole.
                        String[] tempPath = imgpath.split("\\/");
                        if (tempPath.length == 7) {
                            imgpath = tempPath[6];
                        }
                    }
                    // A client with 120-second connect, read and write timeouts is built and
                    // installed before each request, here and in every other request in this
                    // fragment.
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .build();
                    AndroidNetworking.initialize(getContext(), okHttpClient);
                    AndroidNetworking.setParserFactory(new JacksonParserFactory());
                    // getAsString queues the request and returns, so the loop ends once all
                    // requests are queued, and their empty listeners ignore both replies and
                    // errors.
                    AndroidNetworking.upload(trAct.main_url + "/query_deleteTeamLogo.php")
                            .addMultipartParameter("prev_imagename", imgpath)
                            .addMultipartParameter("SportsType", trAct.SportsType)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                }

                                @Override
                                public void onError(ANError anError) {
                                }
                            });
                }
            }
            // Player pictures follow the same rules as team logos, with imgPath_arrlist read by
            // the index of pid_arrlist.
            for (int i = 0; i < trAct.pid_arrlist.size(); i++) {
                String imgpath = trAct.imgPath_arrlist.get(i);
                if (!imgpath.equals("not exist")) {
                    String[] tempPath = imgpath.split("\\/");
                    if (tempPath.length == 7) {
                        imgpath = tempPath[6];
                    }
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .build();
                    AndroidNetworking.initialize(getContext(), okHttpClient);
                    AndroidNetworking.setParserFactory(new JacksonParserFactory());
                    AndroidNetworking.upload(trAct.main_url + "/query_deletePlayerPic.php")
                            .addMultipartParameter("prev_imagename", imgpath)
                            .addMultipartParameter("SportsType", trAct.SportsType)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                }

                                @Override
                                public void onError(ANError anError) {
                                }
                            });
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the loops; the server replies may still be pending at this
         * point.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            DatabaseReference tourDetailDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details");
            // Tournaments_Details/<TourId> is removed first; the Tournaments node is removed only
            // if that succeeds, and the activity closes only if both succeed, so a failure leaves
            // the screen open without a message.
            tourDetailDatabase.child(trAct.TourId).removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                tourDatabase.removeValue()
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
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
    }

    /**
     * Opens a multi-select calendar from today to ten years ahead, pre-selecting saved dates that
     * are today or later.
     */
    public void showCalendarDialog() {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_calendar, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        final CalendarPickerView calendarView = dialogView.findViewById(R.id.calendar_view);
        final Button btnGetdates = dialogView.findViewById(R.id.btn_getdates);

        // The same dd-MMM-yyyy pattern parses saved entries and, in the button handler, formats
        // picked dates, so both sides of the comparison match.
        SimpleDateFormat sdf_dd_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy");
        final Calendar nextYear = Calendar.getInstance();
        String nowYear = sdf_dd_MMM_yyyy.format(nextYear.getTime());
        // nextYear becomes the upper bound ten years ahead, while nowYear keeps today's date as
        // text taken before the shift.
        nextYear.add(Calendar.YEAR, 10);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, 0);
        final ArrayList<java.util.Date> arrayList = new ArrayList<>();
        if (!selectedDates.equals("")) {
            try {
                String[] tempDates = selectedDates.split(",");
                for (int i = 0; i < tempDates.length; i++) {
                    if (!tempDates[i].equals("")) {
                        java.util.Date d = sdf_dd_MMM_yyyy.parse(tempDates[i]);
                        // Parsing the formatted nowYear gives today at midnight, so a saved entry
                        // for today compares equal and is kept; earlier entries are left out of
                        // the pre-selection.
                        if (d.compareTo(sdf_dd_MMM_yyyy.parse(nowYear)) == 0 || d.compareTo(sdf_dd_MMM_yyyy.parse(nowYear)) > 0) {
                            arrayList.add(d);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        SimpleDateFormat monthOnly = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        // lastYear was shifted by zero years, so the selectable range starts at the current
        // moment.
        calendarView.init(lastYear.getTime(), nextYear.getTime(), monthOnly)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(arrayList);
        calendarView.scrollToDate(new Date());
        dialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        btnGetdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> allDates = new ArrayList<>();
                // Cleared before the empty check, so pressing the button with nothing used and
                // nothing picked leaves selectedDates empty and keeps the dialog open.
                selectedDates = "";

                // 1. we add used dates in arraylist
                String[] tempDates = usedDates.split(",");
                ArrayList<String> al = new ArrayList<>();
                Collections.addAll(al, tempDates);
                // Entries that are empty or "-" are dropped; a usedDates of "-" adds nothing.
                for (int i = 0; i < al.size(); i++) {
                    if (!al.get(i).equals("") && !al.get(i).equals("-")) {
                        allDates.add(al.get(i));
                    }
                }

                // 2. we add selected dates(from calendar picker) in arraylist
                ArrayList<java.util.Date> dates_arrayList = (ArrayList<java.util.Date>) calendarView.getSelectedDates();
                // The dialog only closes once at least one used or picked date exists.
                if (allDates.size() == 0 && dates_arrayList.size() == 0) {
                    Toast.makeText(getContext(), "Select Dates", Toast.LENGTH_SHORT).show();
                } else {
                    SimpleDateFormat sdf_dd_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy");
                    // Used dates come first, then picked dates in picker order; a picked date
                    // whose text already appears is not added twice, so used entries always stay
                    // in the result.
                    for (int i = 0; i < dates_arrayList.size(); i++) {
                        String date = sdf_dd_MMM_yyyy.format(dates_arrayList.get(i));
                        if (allDates.indexOf(date) == -1) {
                            allDates.add(date);
                        }
                    }
                    // updateTournamentInfo takes start_date and end_date from the earliest and
                    // latest entries of this list.
                    selectedDates = TextUtils.join(",", allDates);
                    showOnScreen();
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Lists only the themes whose charge equals that of the current theme; choosing one sets
     * selectedTheme and previews it, and the choice is saved only by the update button.
     */
    public void showThemesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_listview, null);
        TextView tv = (TextView) dialogView.findViewById(R.id.textview);
        ListView listview = (ListView) dialogView.findViewById(R.id.listview);

        // selectedTheme must appear in themeNameList, since indexOf gives -1 otherwise and get(-1)
        // throws; the three theme lists are read by the same index.
        int index = EditActivity_Kabaddi.themeNameList.indexOf(selectedTheme);
        int charges = Integer.parseInt(EditActivity_Kabaddi.themeChargesList.get(index));
        final String imgurl = EditActivity_Kabaddi.themeImgList.get(index);
        // The cached copy is tried first with OFFLINE; on a cache miss the image is fetched from
        // the network with a placeholder.
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);
            }
        });
        tv.setText("Select Theme");

        final ArrayList<String> themeNames = new ArrayList<>();
        final ArrayList<String> themeCharges = new ArrayList<>();
        final ArrayList<String> themeImages = new ArrayList<>();
        // Example: if the current theme costs 0, only themes whose charge parses to 0 are listed,
        // in their original order.
        for (int i = 0; i < EditActivity_Kabaddi.themeNameList.size(); i++) {
            int themes_charges = Integer.parseInt(EditActivity_Kabaddi.themeChargesList.get(i));
            if (themes_charges == charges) {
                themeNames.add(EditActivity_Kabaddi.themeNameList.get(i));
                themeCharges.add(EditActivity_Kabaddi.themeChargesList.get(i));
                themeImages.add(EditActivity_Kabaddi.themeImgList.get(i));
            }
        }

        CustomThemeAdapter customThemeAdapter = new CustomThemeAdapter(getContext(), themeNames, themeCharges, themeImages);
        listview.setAdapter(customThemeAdapter);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // themeNames and themeImages were filled together, so the clicked position picks
                // matching name and image.
                selectedTheme = themeNames.get(position);
                final String imgurl = themeImages.get(position);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(imgview_theme);
                    }
                });

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Refills every field, spinner and image from trAct and the static dates and theme; called on
     * resume and after each image change.
     */
    public void showOnScreen() {
        edit_tourname.setText(trAct.TournamentName);
        edittext_org.setText(trAct.Organiser);
        edittext_place.setText(trAct.Place);
        // The count is shown as stored; the plus and minus buttons and the League check apply the
        // 1 to 15 range.
        edit_nooggroups.setText(trAct.No_of_Groups + "");

        if (trAct.youtubeId1.equals("-")) {
            edittext_url1.setText("");
        } else {
            edittext_url1.setText(trAct.youtubeId1);
        }
        if (trAct.youtubeId2.equals("-")) {
            edittext_url2.setText("");
        } else {
            edittext_url2.setText(trAct.youtubeId2);
        }
        if (trAct.youtubeId3.equals("-")) {
            edittext_url3.setText("");
        } else {
            edittext_url3.setText(trAct.youtubeId3);
        }
        if (trAct.youtubeId4.equals("-")) {
            edittext_url4.setText("");
        } else {
            edittext_url4.setText(trAct.youtubeId4);
        }
        if (trAct.youtubeId5.equals("-")) {
            edittext_url5.setText("");
        } else {
            edittext_url5.setText(trAct.youtubeId5);
        }
        if (trAct.youtubeId6.equals("-")) {
            edittext_url6.setText("");
        } else {
            edittext_url6.setText(trAct.youtubeId6);
        }

        // Spinner for Tournament Type
        String[] type = new String[]{"Knockout Tournament", "League Tournament"};
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, type);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(arrayAdapter1);

        // Spinner for Tournament LiveState
        String[] livestate = new String[]{"LIVE", "Upcoming", "Completed"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, livestate);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_livestate.setAdapter(arrayAdapter);

        // Spinner for No of grounds
        String[] grounds = new String[]{" 1 ", " 2 ", " 3 ", " 4 ", " 5 ", " 6 "};
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, grounds);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_grounds.setAdapter(arrayAdapter2);

        // Any state other than "Upcoming" or "Completed" selects "LIVE" at index 0.
        int index = 0;
        if (trAct.TournamentState.equals("Upcoming")) {
            index = 1;
        } else if (trAct.TournamentState.equals("Completed")) {
            index = 2;
        }
        spinner_livestate.setSelection(index);
        if (trAct.TournamentType.equals("League Tournament")) {
            spinner_Type.setSelection(1);
        } else {
            spinner_Type.setSelection(0);
        }
        // A stored ground count outside 1 to 6 leaves the spinner at its default first item.
        if (trAct.No_of_Grounds == 1) {
            spinner_grounds.setSelection(0);
        } else if (trAct.No_of_Grounds == 2) {
            spinner_grounds.setSelection(1);
        } else if (trAct.No_of_Grounds == 3) {
            spinner_grounds.setSelection(2);
        } else if (trAct.No_of_Grounds == 4) {
            spinner_grounds.setSelection(3);
        } else if (trAct.No_of_Grounds == 5) {
            spinner_grounds.setSelection(4);
        } else if (trAct.No_of_Grounds == 6) {
            spinner_grounds.setSelection(5);
        }

        // Logo and banner load from their folder plus stored name, cache first and then network
        // with a placeholder.
        Picasso.get().load(trAct.tourFolder + trAct.logopath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.tourFolder + trAct.logopath)
                        .placeholder(R.drawable.default_group).into(userImageView);
            }
        });
        Picasso.get().load(trAct.bannerFolder + trAct.bannerPath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.bannerFolder + trAct.bannerPath)
                        .placeholder(R.drawable.image_placeholder).into(banner_image);
            }
        });

        // With no dates the label reads "(0 days)"; otherwise each dd-MMM-yyyy entry is shown as
        // its first two dash-separated parts.
        if (selectedDates.equals("")) {
            tv_selectedDates.setText("");
            tv_selectdDays.setText("Selected Dates : (0 days)");
        } else {
            ArrayList<String> dateRangeList = new ArrayList<>();
            String[] tempArray = selectedDates.split(",");
            for (int i = 0; i < tempArray.length; i++) {
                if (!tempArray[i].equals("")) {
                    // Splitting a dd-MMM-yyyy entry on "-" gives day, month and year; only day and
                    // month are joined back for display.
                    String[] datedused = tempArray[i].split("-");
                    dateRangeList.add(datedused[0] + "-" + datedused[1]);
                }
            }
            tv_selectedDates.setText(TextUtils.join(", ", dateRangeList));
            // Counts every piece the split yields, so three entries give "Selected Dates : (3
            // days)".
            totalDays = tempArray.length;
            tv_selectdDays.setText("Selected Dates : (" + totalDays + " days)");
        }
        // Needs selectedTheme to be present in themeNameList, as in showThemesDialog.
        int pos = EditActivity_Kabaddi.themeNameList.indexOf(selectedTheme);
        final String imgurl = EditActivity_Kabaddi.themeImgList.get(pos);
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme, new Callback() {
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
     * Hides all five extra link rows, then shows rows 2 up to count; the first link row is not
     * touched here.
     */
    public void checkYoutubeLink_visible(int count) {
        RL2.setVisibility(View.GONE);
        RL3.setVisibility(View.GONE);
        RL4.setVisibility(View.GONE);
        RL5.setVisibility(View.GONE);
        RL6.setVisibility(View.GONE);
        // Example: count 1 leaves all five hidden, count 4 shows RL2, RL3 and RL4, count 6 shows
        // all.
        if (count > 1) {
            RL2.setVisibility(View.VISIBLE);
            if (count > 2) {
                RL3.setVisibility(View.VISIBLE);
            }
            if (count > 3) {
                RL4.setVisibility(View.VISIBLE);
            }
            if (count > 4) {
                RL5.setVisibility(View.VISIBLE);
            }
            if (count > 5) {
                RL6.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network info reports CONNECTED.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * Attaches the save handler; it validates in order and stops at the first failing field,
     * showing one message.
     */
    public void updateTournamentInfo() {
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String TournamentName = edit_tourname.getText().toString().trim();
                final String Organiser = edittext_org.getText().toString().trim();
                final String Place = edittext_place.getText().toString().trim();

                final String youtubeId1 = getFormatedYoutubeId(edittext_url1.getText().toString());
                final String youtubeId2 = getFormatedYoutubeId(edittext_url2.getText().toString());
                final String youtubeId3 = getFormatedYoutubeId(edittext_url3.getText().toString());
                final String youtubeId4 = getFormatedYoutubeId(edittext_url4.getText().toString());
                final String youtubeId5 = getFormatedYoutubeId(edittext_url5.getText().toString());
                final String youtubeId6 = getFormatedYoutubeId(edittext_url6.getText().toString());

                final String No_of_Groups = edit_nooggroups.getText().toString();
                final String No_of_Grounds = spinner_grounds.getSelectedItem().toString();
                final String Type = spinner_Type.getSelectedItem().toString();
                final String ScoringType = spinner_scoringType.getSelectedItem().toString();

                // Name, organiser and place are trimmed first, so text of only spaces counts as
                // empty.
                if (TournamentName.isEmpty()) {
                    edit_tourname.setText("");
                    Toast.makeText(getContext(), "Tournament name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (Organiser.equals("")) {
                    edittext_org.setText("");
                    Toast.makeText(getContext(), "Organiser name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (Place.equals("")) {
                    edittext_place.setText("");
                    Toast.makeText(getContext(), "Place name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (No_of_Groups.equals("")) {
                    edit_nooggroups.setText("");
                    Toast.makeText(getContext(), "No of Groups should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (Type.equals("League Tournament") && (Integer.parseInt(No_of_Groups) < 1 || Integer.parseInt(No_of_Groups) > 15)) {
                    Toast.makeText(getContext(), "No of Groups should be between 1-15!!", Toast.LENGTH_LONG).show();
                } else if (selectedDates.equals("")) {
                    tv_selectedDates.setText("");
                    tv_selectedDates.setError("<== Click here to select Dates");
                } else {
                    // getFormatedYoutubeId can still return "" when the field holds only the
                    // short-link prefix, so that case is turned into "-" here.
                    final String tempyoutubeId1 = youtubeId1.equals("") ? "-" : youtubeId1;
                    final String tempyoutubeId2 = youtubeId2.equals("") ? "-" : youtubeId2;
                    final String tempyoutubeId3 = youtubeId3.equals("") ? "-" : youtubeId3;
                    final String tempyoutubeId4 = youtubeId4.equals("") ? "-" : youtubeId4;
                    final String tempyoutubeId5 = youtubeId5.equals("") ? "-" : youtubeId5;
                    final String tempyoutubeId6 = youtubeId6.equals("") ? "-" : youtubeId6;

                    // start_date and end_date are the entries as written, not reformatted.
                    String tempGroup_arr[] = selectedDates.split(",");
                    String start_date = "", end_date = "";
                    // A single date is used as both start and end. Otherwise the earliest and
                    // latest entries are used.
                    if (tempGroup_arr.length == 1) {
                        start_date = tempGroup_arr[0];
                        end_date = tempGroup_arr[0];
                    } else {
                        // The first and last entries are defaults; the loop replaces them with the
                        // earliest and latest parsed dates, and a parse failure keeps whatever was
                        // reached so far.
                        start_date = tempGroup_arr[0];
                        end_date = tempGroup_arr[tempGroup_arr.length - 1];
                        SimpleDateFormat sdf_dd_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy");
                        try {
                            Date minDate = null, maxDate = null;
                            for (String tempDate : tempGroup_arr) {
                                if (tempDate.equals("")) {
                                    continue;
                                }
                                Date d = sdf_dd_MMM_yyyy.parse(tempDate);
                                // Example: entries for the 10th, the 2nd and the 20th of one
                                // month, in that order, give the 2nd as start_date and the 20th as
                                // end_date.
                                if (minDate == null || d.before(minDate)) {
                                    minDate = d;
                                    start_date = tempDate;
                                }
                                if (maxDate == null || d.after(maxDate)) {
                                    maxDate = d;
                                    end_date = tempDate;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // The empty case was rejected above, so this always parses the field text.
                    final int group = No_of_Groups.equals("") ? 1 : Integer.parseInt(No_of_Groups);
                    MainActivity mAct = new MainActivity();
                    String TName = mAct.getCapitalize(TournamentName);
                    // The six ids are joined with backticks; only a first link "abc" gives
                    // "abc`-`-`-`-`-".
                    final String youtubeId = tempyoutubeId1 + "`" + tempyoutubeId2 + "`" + tempyoutubeId3 + "`" + tempyoutubeId4 + "`" + tempyoutubeId5 + "`" + tempyoutubeId6;
                    // Only TournamentState is copied back onto trAct here. The other edited values
                    // reach trAct when TournamentActivity_Kabaddi's listener on this tournament node
                    // reads the write back, so the next showOnScreen shows the saved values.
                    trAct.TournamentState = spinner_livestate.getSelectedItem().toString();

                    // updateChildren writes only these keys, leaving logopath, banner_path and
                    // other children of the node unchanged.
                    Map map = new HashMap();
                    map.put("TournamentName", TName);
                    map.put("Organiser", Organiser);
                    map.put("Place", Place);
                    map.put("start_date", start_date);
                    map.put("end_date", end_date);
                    map.put("No_of_Groups", group + "");
                    // The grounds value is stored as the spinner item text, padding spaces
                    // included.
                    map.put("No_of_Grounds", "" + No_of_Grounds);
                    map.put("TournamentState", trAct.TournamentState);
                    map.put("TournamentType", Type);
                    map.put("ScoringType", ScoringType);
                    map.put("youtubeId", "" + youtubeId);
                    map.put("selectedDates", selectedDates);
                    map.put("theme", selectedTheme);
                    tourDatabase.updateChildren(map);
                    // The toast appears as soon as the write is issued; the call's result is not
                    // awaited or checked.
                    Toast.makeText(getContext(), " Updated successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Removes the short-link prefix, matched in two capitalisations. Text without that prefix, such
     * as a stored bare id shown in the field, is kept; an empty string gives "-". For example, the
     * prefix followed by "abc" gives "abc".
     */
    public String getFormatedYoutubeId(String link) {
        // Stays "-" only for blank input; any other text becomes either the text after the prefix
        // or the trimmed text itself.
        String finalID = "-";
        link = link.trim();
        if (link.contains("https://youtu.be/")) {
            finalID = link.replace("https://youtu.be/", "");
        } else if (link.contains("Https://youtu.be/")) {
            finalID = link.replace("Https://youtu.be/", "");
        } else if (!link.isEmpty()) {
            finalID = link;
        }
        return finalID;
    }

    /**
     * Opens a chooser for any image type; the result returns under GALLERY_PICK.
     */
    public void getGalleryImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), GALLERY_PICK);
    }

    public void getCameraImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        // The camera writes its full image into this new MediaStore entry, read back under
        // CAMERA_REQUEST_CODE.
        image_uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE: {
                // Only the first result, the CAMERA grant, is checked, since CAMERA is first in
                // the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    getCameraImage();
                } else {
                    Toast.makeText(getContext(), "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Gallery and camera results both lead to the crop activity, whose result is compressed and
     * uploaded; the crop check is separate, so it runs for results of any earlier branch too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GALLERY_PICK && resultCode == Activity.RESULT_OK) {
            // This local image_uri shadows the field, which keeps the value from getCameraImage.
            Uri image_uri = data.getData();
            if (imageUploadType.equals("banner upload")) {
                // Banners are cropped at any aspect ratio, logos square (2:2); both need at least
                // a 500 by 500 crop window and are saved as PNG.
                CropImage.activity(image_uri)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            } else {
                CropImage.activity(image_uri)
                        .setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(), this);
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Reads the captured image from the field set by getCameraImage, then saves a copy
                // through insertImage and crops that copy.
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), image_uri);
                Uri tempUri = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), selectedImage, "Title", null));

                if (imageUploadType.equals("banner upload")) {
                    CropImage.activity(tempUri)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMinCropWindowSize(500, 500)
                            .setOutputCompressQuality(100)
                            .start(getContext(), this);
                } else {
                    CropImage.activity(tempUri)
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
        // A cancelled crop matches neither branch, so nothing is uploaded or shown.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                File actualImage = new File(resultUri.getPath());
                try {
                    // The cropped file is scaled to at most 500 by 500 as PNG before upload; an
                    // IOException skips the upload.
                    File compressedImageFile = new Compressor(getContext())
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(actualImage);
                    uploadToServer(compressedImageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(getContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the prepared image, tells the server which old image to replace, and on success
     * stores the new name in trAct and the database.
     */
    public void uploadToServer(File actualImage) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();
        final Calendar cal = Calendar.getInstance();
        // The new name is TourId followed by the current time in milliseconds, and ".png" is added
        // after success, so each upload gets a fresh name.
        final String imgpath = trAct.TourId + cal.getTimeInMillis();
        String prevpath = "-";
        // The logo endpoint is the default and the banner branch changes it; with any other
        // imageUploadType the logo endpoint is called with "-" as the previous name.
        String DESTINATION_URL = "query_uploadTourLogo.php";
        if (imageUploadType.equals("logo upload")) {
            prevpath = trAct.logopath;
            if (!trAct.logopath.equals("not exist")) {
                String[] tempPath = trAct.logopath.split("\\/");
                if (tempPath.length == 7) {
                    prevpath = tempPath[6];
                }
            }
        } else if (imageUploadType.equals("banner upload")) {
            // A current banner named img1.png through img10.png is sent as "not exist" instead of
            // by name; other banner names are sent as stored.
            ArrayList<String> arrayList = new ArrayList<>();
            DESTINATION_URL = "query_uploadTourBanner.php";
            for (int i = 1; i <= 10; i++) {
                arrayList.add("img" + i + ".png");
            }
            prevpath = trAct.bannerPath;
            if (arrayList.contains(trAct.bannerPath)) {
                prevpath = "not exist";
            }
        }
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // The image goes as multipart field fileToUpload together with the new name, the previous
        // name and the sport type.
        AndroidNetworking.upload(trAct.main_url + "/" + DESTINATION_URL)
                .addMultipartFile("fileToUpload", actualImage)
                .addMultipartParameter("new_imagename", imgpath)
                .addMultipartParameter("prev_imagename", prevpath)
                .addMultipartParameter("SportsType", trAct.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        // Only the exact reply "Uploaded Successfully" updates trAct and the
                        // database; any other reply is only shown as a toast.
                        if (response.equals("Uploaded Successfully")) {
                            if (imageUploadType.equals("logo upload")) {
                                // logopath and banner_path are written to the node separately,
                                // then showOnScreen reloads the images from the new names.
                                trAct.logopath = imgpath + ".png";
                                Map map = new HashMap();
                                map.put("logopath", trAct.logopath);
                                tourDatabase.updateChildren(map);
                            } else {
                                trAct.bannerPath = imgpath + ".png";
                                Map map = new HashMap();
                                map.put("banner_path", trAct.bannerPath);
                                tourDatabase.updateChildren(map);
                            }
                            showOnScreen();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Treats img1.png through img10.png as no banner; otherwise asks the server to delete the
     * current banner and, unless deleting the tournament, puts getRandomDefaultImg's value in its
     * place.
     */
    public void deleteImageBannerFromServer(final String fromState) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            arrayList.add("img" + i + ".png");
        }
        String currbannerpath = trAct.bannerPath;
        if (arrayList.contains(trAct.bannerPath)) {
            currbannerpath = "not exist";
        }
        if (currbannerpath.equals("not exist")) {
            // During tournament deletion a missing banner is skipped silently.
            if (!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No banner image found to delete.", Toast.LENGTH_SHORT).show();
            }
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourBanner.php")
                    .addMultipartParameter("prev_imagename", currbannerpath)
                    .addMultipartParameter("SportsType", trAct.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            // Success is detected by the reply containing "Removed
                            // Successfully!!"; during tournament deletion nothing is written back,
                            // as the node is removed afterwards.
                            if (response.contains("Removed Successfully!!")) {
                                if (!fromState.equals("fromDeleteTournament")) {
                                    MainActivity mAct = new MainActivity();
                                    trAct.bannerPath = mAct.getRandomDefaultImg();

                                    Map map = new HashMap();
                                    map.put("banner_path", trAct.bannerPath);
                                    tourDatabase.updateChildren(map);

                                    showOnScreen();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * "not exist" marks a tournament with no logo; otherwise the server is asked to delete it and,
     * unless deleting the tournament, logopath is reset to "not exist".
     */
    public void deleteImageLogoFromServer(final String fromState) {
        if (trAct.logopath.equals("not exist")) {
            if (!fromState.equals("fromDeleteTournament")) {
                Toast.makeText(getContext(), "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            // As with team logos, a path splitting on "/" into exactly seven pieces sends only the
            // seventh piece.
            String prevpath = trAct.logopath;
            if (!trAct.logopath.equals("not exist")) {
                String[] tempPath = trAct.logopath.split("\\/");
                if (tempPath.length == 7) {
                    prevpath = tempPath[6];
                }
            }
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTourLogo.php")
                    .addMultipartParameter("prev_imagename", prevpath)
                    .addMultipartParameter("SportsType", trAct.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            if (response.contains("Removed Successfully!!")) {
                                if (!fromState.equals("fromDeleteTournament")) {
                                    // Setting "not exist" makes later deletes report that no image
                                    // exists and makes the next logo upload send "not exist" as
                                    // the previous name.
                                    trAct.logopath = "not exist";
                                    Map map = new HashMap();
                                    map.put("logopath", trAct.logopath);
                                    tourDatabase.updateChildren(map);
                                    showOnScreen();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            Toast.makeText(getContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
