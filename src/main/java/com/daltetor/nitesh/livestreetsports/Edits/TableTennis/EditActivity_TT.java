/*
 * Hosts the table tennis edit screen: a toolbar with scrolling titles and a ViewPager of edit
 * tabs. Firebase listeners close the activity when the signed-in user may not edit this
 * tournament. A listener on the tournament node copies selectedDates, usedDates and theme into
 * static fields, then updateSelectedDates prunes the dates and writes start_date, end_date and
 * selectedDates back. Table Tennis themes are loaded once into static lists for getThemeRate, and
 * static helpers update the user's vmix node and post push notifications over HTTP from a
 * background task.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity_TT extends AppCompatActivity {


    public static TournamentActivity_TT trAct;
    /**
     * This is the value before the tournament node loads. The tournament listener replaces it with
     * the stored theme, or with theme2 when none is stored.
     */
    public static String selectedTheme = "theme1";
    public static String selectedDates = "", usedDates = "";
    /**
     * Parallel lists with one entry per Table Tennis theme in load order, so one index gives a
     * theme's name, charge and image URL.
     */
    public static ArrayList<String> themeNameList, themeChargesList, themeImgList;

    MainActivity main;
    public TextView titleBar, subtitleBar;
    ImageView img_back;


    public static ArrayList<String> userId_list;
    public static ArrayList<String> userName_list;
    public static ArrayList<String> userEmail_list;
    public static ArrayList<String> userImagePath_list;
    public static ArrayList<String> uTokens_list;

    /**
     * These are static and set in onCreate, so updateCurrentPanel_vmx works only after an instance
     * has been created. userVmix points at Users/<uid>/vmix/TableTennis.
     */
    public static DatabaseReference mDatabase, userVmix;
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabs;

    /**
     * The listeners are kept so that onDestroy can detach each one from the same path it was added
     * to.
     */
    ValueEventListener userListner, tourListner, scorerListner, liveListner, compMatchListner;
    ChildEventListener compListner;

    /**
     * sendNotification assigns this client and postToFCM uses it, so postToFCM depends on
     * sendNotification having run first.
     */
    public static OkHttpClient mClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);
        trAct = new TournamentActivity_TT();
        main = new MainActivity();

        toolbar = findViewById(R.id.customToolbar);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tablayout);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        userVmix = mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("vmix").child("TableTennis");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Access check: the user may stay if listed in main.adminScorers_arr, if they created the
        // tournament, or if their email with @gmail.com removed is one of the comma-separated
        // entries in assignTo. Otherwise they stay only while their Scorers entry exists and
        // equals this TourId; a missing entry or a different tournament closes the activity. As a
        // value listener, it re-checks on every change to that entry.
        scorerListner = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new
                ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        ArrayList<String> assignTo_arr = new ArrayList<>();
                        Collections.addAll(assignTo_arr, trAct.assignTo.split(","));
                        int checkEmail_index = assignTo_arr.indexOf(MainActivity.email.replace("@gmail.com", ""));

                        if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1
                                && !trAct.createdBy.equals(MainActivity.email) && checkEmail_index == -1) {
                            if (dataSnapshot.exists()) {
                                String assignedTo = dataSnapshot.getValue().toString();
                                if (!assignedTo.equals(trAct.TourId))
                                    finish();
                            } else
                                finish();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // The listeners read trAct fields such as TourId, so trAct must be set above first.
        // Themes, user lists and tabs follow.
        retriveChanges();

        getAllThemesData();

        retriveCompleted_MatchesData();

        retriveAllUserTokens();

        showOnScreen();  // calling from OnCreate
    }

    public void retriveCompleted_MatchesData() {
    }

    public void showTitleBar() {
        // Marquee scrolling needs a single line and a selected view. setSelected keeps the title
        // scrolling even after the subtitle's requestFocus takes focus from it, and a repeat limit
        // of -1 scrolls without end.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(trAct.TournamentName);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        subtitleBar.setText("Edit mode");
    }

    public void showOnScreen() {
        showTitleBar();
        // Tabs are built here, after onCreate has found the views.
        setupViewPager(viewPager);
    }

    public void retriveChanges() {
        liveListner = trAct.trnDatabase.child("LiveMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot liveMatchesSnap) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        compMatchListner = trAct.trnDatabase.child("CompletedMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot compSnap) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // Applies the same rule as scorerListner: admins, the creator and anyone named in assignTo
        // stay. Others stay only while their Scorers entry equals this TourId.
        userListner = mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                ArrayList<String> assignTo_arr = new ArrayList<>();
                Collections.addAll(assignTo_arr, EditActivity_TT.trAct.assignTo.split(","));
                int checkEmail_index = assignTo_arr.indexOf(MainActivity.email.replace("@gmail.com", ""));

                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1) {
                    if (!EditActivity_TT.trAct.createdBy.equals(MainActivity.email) && checkEmail_index == -1) {
                        if (dataSnapshot.exists()) {
                            String assignedTo = dataSnapshot.getValue().toString();
                            if (!assignedTo.equals(EditActivity_TT.trAct.TourId))
                                finish();
                        } else
                            finish();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        // Runs on load and on every change to the tournament node. A missing selectedDates or
        // usedDates becomes an empty string, which updateSelectedDates treats as no dates.
        tourListner = mDatabase.child("Tournaments").child(trAct.TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    if (dataSnapshot.child("selectedDates").exists()) {
                        EditActivity_TT.selectedDates = dataSnapshot.child("selectedDates").getValue().toString();
                    } else EditActivity_TT.selectedDates = "";

                    if (dataSnapshot.child("usedDates").exists()) {
                        EditActivity_TT.usedDates = dataSnapshot.child("usedDates").getValue().toString();
                    } else EditActivity_TT.usedDates = "";

                    if (dataSnapshot.child("theme").exists())
                        EditActivity_TT.selectedTheme = dataSnapshot.child("theme").getValue().toString();
                    else EditActivity_TT.selectedTheme = "theme2";

                    // updateSelectedDates reads the static fields set just above, so those
                    // assignments must come before this call.
                    updateSelectedDates();  // update start_date, end_date and selectedDates
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }

    public void getAllThemesData() {  // Loads the Table Tennis themes from AllThemes

        // Empty lists are set up front so that readers see empty lists, not null, until the single
        // read completes.
        themeNameList = new ArrayList<>();
        themeChargesList = new ArrayList<>();
        themeImgList = new ArrayList<>();

        MainActivity.mDatabase.child("AllThemes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    themeNameList = new ArrayList<>();
                    themeChargesList = new ArrayList<>();
                    themeImgList = new ArrayList<>();

                    for (DataSnapshot keyNode : dataSnapshot.getChildren()) {
                        String key = keyNode.getKey();
                        // Each value must have at least three comma-separated parts, or value[2]
                        // throws. The child keys are not used.
                        String[] value = keyNode.getValue().toString().split(","); // 0-Name, 1-Sports, 2-rate

                        String name = value[0];
                        String sports = value[1];
                        String rate = value[2];

                        // Only Table Tennis themes are kept. A theme named theme1 gets the image
                        // path /vmix/tabletennis/images/theme1.png under main_url.
                        if (sports.equals("Table Tennis")) {
                            String imgUrl = main.main_url + "/vmix/tabletennis/images/" + name + ".png";
                            themeNameList.add(name);
                            themeChargesList.add(rate);
                            themeImgList.add(imgUrl);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Looks up selectedTheme in themeNameList and parses the charge at the same index. If the
     * theme is not loaded or not listed, indexOf returns -1 and get throws; a non-numeric charge
     * makes parseInt throw.
     */
    public static int getThemeRate() {
        String theme = selectedTheme;
        int index = themeNameList.indexOf(theme);
        int rate = Integer.parseInt(themeChargesList.get(index));
        return rate;
    }

    public void retriveAllUserTokens() {

        // Resets all five user lists to empty; code reading them afterwards sees empty lists.
        userId_list = new ArrayList<>();
        userName_list = new ArrayList<>();
        userEmail_list = new ArrayList<>();
        userImagePath_list = new ArrayList<>();
        uTokens_list = new ArrayList<>();

    }

    public void updateSelectedDates() {  // Remove expired dates from start_date & end_date

        // The date is the part of the current datetime before the first space. It must use
        // dd-MMM-yyyy like the stored dates, or every comparison below fails to parse.
        String cur_date = MainActivity.getCurrentDatetime().split(" ")[0];

        // FOR CUR TOUR_ID

        String[] selectedDates_arr = selectedDates.split(",");
        // For both selected and used dates, blank and "-" entries are dropped and duplicates are
        // kept once.
        ArrayList<String> updatedDatesList = new ArrayList<>();
        for (int i = 0; i < selectedDates_arr.length; i++) {
            if (!selectedDates_arr[i].equals("") && !selectedDates_arr[i].equals("-")) {
                if (updatedDatesList.indexOf(selectedDates_arr[i]) == -1)
                    updatedDatesList.add(selectedDates_arr[i]);
            }
        }

        String[] usedDates_arr = usedDates.split(",");
        ArrayList<String> usedDatesList = new ArrayList<>();
        Collections.addAll(usedDatesList, usedDates_arr);
        ArrayList<String> updatedUsedDatesList = new ArrayList<>();
        for (int i = 0; i < usedDatesList.size(); i++) {
            if (!usedDatesList.get(i).equals("") && !usedDatesList.get(i).equals("-")) {
                if (updatedUsedDatesList.indexOf(usedDatesList.get(i)) == -1)
                    updatedUsedDatesList.add(usedDatesList.get(i));
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        for (int i = 0; i < updatedDatesList.size(); i++) {
            if (!updatedDatesList.get(i).equals("")) {
                try {
                    // updatedUsedDatesList starts with every used date, and nothing is ever
                    // removed from it, so used dates always survive. A selected date is added when
                    // it is today or later; a past unused date is dropped. A date that fails to
                    // parse is only logged and left out.
                    if (sdf.parse(updatedDatesList.get(i)).compareTo(sdf.parse(cur_date)) >= 0
                            || updatedUsedDatesList.indexOf(updatedDatesList.get(i)) != -1) { // if current or future date, or already used date
                        if (updatedUsedDatesList.indexOf(updatedDatesList.get(i)) == -1)
                            updatedUsedDatesList.add(updatedDatesList.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // start and end below are taken as the first and last entries after
        // MainActivity.sortDates.
        MainActivity.sortDates(updatedUsedDatesList);

        // selectedDates now holds the union of the kept selected dates and the used dates.
        selectedDates = TextUtils.join(",", updatedUsedDatesList); // selectedDates = updated dates

        String selectedDates_str = selectedDates;
        String[] selectedDates_str_arr = selectedDates_str.split(",");

        String start = "", end = "";
        // With one date, start and end are both that date. With no dates, the join gives an empty
        // string, split returns one empty element, and start and end both become empty.
        if (selectedDates_str_arr.length == 1) {
            start = selectedDates_str_arr[0];
            end = selectedDates_str_arr[0];
        } else {
            start = selectedDates_str_arr[0];
            end = selectedDates_str_arr[selectedDates_str_arr.length - 1];
        }

        Map UpdteMap = new HashMap();
        UpdteMap.put("start_date", start);
        UpdteMap.put("end_date", end);
        UpdteMap.put("selectedDates", selectedDates_str);

        // Writes the three fields to the same tournament node that tourListner watches.
        mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(UpdteMap);

    }

    /**
     * The tab order is fixed here. The Table tab exists only for a League Tournament, so the
     * positions of Info and Videos shift by one depending on tournament type.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new EditMatchesFragment_TT(), "Edit Match");
        adapter.addFragment(new EditPlayersFragment_TT(), "Players");
        adapter.addFragment(new EditTeamsFragment_TT(), "Teams");
        if (trAct.TournamentType.equals("League Tournament")) adapter.addFragment(new EditPointsTableFragment_TT(), "Table");
        adapter.addFragment(new EditTournamentInfoFragment_TT(), "Info");
        adapter.addFragment(new EditVideosFragment_TT(), "Videos");
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the five listeners added through onCreate, each from the same path it was added
        // on. The themes read was single-shot and needs no removal.
        mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(userListner);
        mDatabase.child("Tournaments").child(trAct.TourId).removeEventListener(tourListner);
        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(scorerListner);
        trAct.trnDatabase.child("LiveMatches").removeEventListener(liveListner);
        trAct.trnDatabase.child("CompletedMatches").removeEventListener(compMatchListner);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the activity and is consumed. Repeats from a held
        // key, and other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keeps fragments and titles in two lists that addFragment fills together, so one position
     * indexes both.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Writes the chosen panel, the upper-cased tournament name and the logo path into the user's
     * vmix node. updateChildren leaves that node's other children as they are.
     */
    public static void updateCurrentPanel_vmx(String panel) {
        String logopath = trAct.logopath;
        Map<String, Object> UpdateMap = new HashMap<>();
        UpdateMap.put("cur_panel", panel);
        UpdateMap.put("tournament", trAct.TournamentName.toUpperCase());
        UpdateMap.put("tournament_logo", logopath);
        userVmix.updateChildren(UpdateMap);
    }

    public static void sendNotification(String bodyString, Activity activity) {

        // Each call replaces the shared client that postToFCM uses.
        mClient = new OkHttpClient();
        MainActivity main = new MainActivity();

        String icon = main.main_url + "/images/logo.png";
        String title = trAct.TournamentName;

        JSONArray regArray = new JSONArray();
        regArray.put("YOUR_DEVICE_REGISTRATION_TOKEN_1");
        regArray.put("YOUR_DEVICE_REGISTRATION_TOKEN_2");

        // The notification title is the tournament name, and the icon is the logo under main_url.
        sendMessage(regArray, title, bodyString, icon, activity);

    }

    public static void sendMessage(JSONArray regArray, String title, String body, String icon, Activity activity) {

        final JSONArray regArrays = regArray;
        final String body_f = body;
        final String title_f = title;
        final String icon_f = icon;

        // The request runs in doInBackground because postToFCM blocks. The result reaches
        // onPostExecute on the main thread, where the toast is shown.
        final AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Builds a payload of the form {notification:{body,title,icon}, priority:10,
                    // registration_ids:[...]}. Any exception while building or posting returns
                    // null.
                    JSONObject fcmObject = new JSONObject();
                    JSONObject dataObject = new JSONObject();

                    dataObject.put("body", body_f);
                    dataObject.put("title", title_f);
                    dataObject.put("icon", icon_f);

                    JSONObject notificationObject = new JSONObject();
                    notificationObject.put("notification", dataObject);
                    notificationObject.put("priority", 10);
                    notificationObject.put("registration_ids", regArrays);

                    return postToFCM(notificationObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result, a non-JSON reply, or a reply without integer success and failure
                // fields all end in the same failure toast.
                if (result != null) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int success, failure;
                        success = resultJson.getInt("success");
                        failure = resultJson.getInt("failure");
                        Log.d("resultJson", resultJson + "");
                        Toast.makeText(activity, "Message Success: " + success + "Message Failed: " + failure, Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Message Failed, Unknown error occurred.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "Message Failed, Unknown error occurred.", Toast.LENGTH_LONG).show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Sends bodyString as a JSON POST with an Authorization header and returns the response body
     * as text. execute blocks, so this must run off the main thread, and network errors surface as
     * IOException.
     */
    public static String postToFCM(String bodyString) throws IOException {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, bodyString);
        Request request = new Request.Builder()
                .url(BackEnd.at("https://fcm.googleapis.com/fcm/send"))
                .post(body)
                .addHeader("Authorization", "key=YOUR_FCM_SERVER_KEY")
                .build();
        // mClient must already be set by sendNotification, or this line throws
        // NullPointerException.
        Response response = mClient.newCall(request).execute();
        return response.body().string();
    }

}
