/*
 * Hosts the edit screen of a badminton tournament: a toolbar showing the tournament name over a
 * tabbed pager of edit fragments. On creation it attaches Firebase listeners that close the screen
 * when the current user may no longer score this tournament, and that read the tournament's dates
 * and theme. Each tournament snapshot normalises the stored date lists through updateSelectedDates
 * and writes the result back to the same node. Tournament values come from the static-style fields
 * of trAct and user values from MainActivity, and many members here are static so fragments can
 * reach them. Static helpers publish the current overlay panel and send push notifications through
 * an HTTP call run off the main thread.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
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
import java.util.Date;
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

public class EditActivity_Badminton extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabs;
    public static TextView titleBar, subtitleBar;
    ImageView img_back;
    public static DatabaseReference mDatabase, userVmix;
    public static TournamentActivity_Badminton trAct;
    /**
     * Parallel lists: entries at the same index describe the same user. retriveAllUserTokens only
     * resets all five to empty.
     */
    public static ArrayList<String> userId_list, userName_list, userEmail_list, userImagePath_list, uTokens_list;
    /**
     * Index-aligned theme name, charge and image URL, filled by getAllThemesData and read by
     * getThemeRate.
     */
    public static ArrayList<String> themeNameList, themeChargesList, themeImgList;
    /**
     * Replaced by the tournament's "theme" child, or by "theme2" when that child is absent, each
     * time tourListner fires.
     */
    public static String selectedTheme = "theme1";
    MainActivity main;

    ChildEventListener compListner;
    ValueEventListener userListner, tourListner, scorerListner, liveListner, completedListner;
    public static OkHttpClient mClient;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        trAct = new TournamentActivity_Badminton();
        main = new MainActivity();

        toolbar = findViewById(R.id.customToolbar);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tablayout);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Overlay state for this user lives under Users/{uid}/vmix/Badminton, the node
        // updateCurrentPanel_vmx merges into.
        userVmix = mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("vmix").child("Badminton");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish();
            }
        });


        scorerListner = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<String> assign_list = new ArrayList<String>();
                Collections.addAll(assign_list, trAct.assignTo.split(","));
                int userIndex = assign_list.indexOf(MainActivity.email.replace("@gmail.com", ""));
                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1 && !trAct.createdBy.equals(MainActivity.email) && userIndex == -1) {
                    if (snapshot.exists()) {
                        String tourId = snapshot.getValue().toString();
                        if (!tourId.equals(trAct.TourId)) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // retriveChanges needs trAct.TourId and trAct.trnDatabase already set, and showOnScreen
        // runs last so the tabs are built after the listeners are attached.
        retriveChanges();
        getAllThemesData();
        retriveCompleted_MatchesData();
        retriveAllUserTokens();
        showOnScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each listener added in onCreate and retriveChanges is removed here by its stored handle.
        // Without this, the callbacks could keep calling finish or writing dates after the screen
        // is gone.
        mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(userListner);
        mDatabase.child("Tournaments").child(trAct.TourId).removeEventListener(tourListner);
        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(scorerListner);
        trAct.trnDatabase.child("LiveMatches").removeEventListener(liveListner);
        trAct.trnDatabase.child("CompletedMatches").removeEventListener(completedListner);
        // The static views are cleared only while they still point at this instance's views, so a
        // newer instance that has already replaced them keeps its own.
        if (titleBar == findViewById(R.id.toolbar_title)) titleBar = null;
        if (subtitleBar == findViewById(R.id.toolbar_subtitle)) subtitleBar = null;
    }

    public void showOnScreen(){
        showTitleBar();
        setupViewPager(viewPager);
    }


    /**
     * Comma-separated date strings mirrored from the tournament node. selectedDates is overwritten
     * with the merged list by updateSelectedDates.
     */
    public static String selectedDates = "", usedDates = "";
    public void retriveChanges() {
        liveListner = trAct.trnDatabase.child("LiveMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        completedListner = trAct.trnDatabase.child("CompletedMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Same access rule as scorerListner, with the admin test done first and the other two
        // tests nested inside it.
        this.userListner = mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<String> assign_list = new ArrayList<String>();
                Collections.addAll(assign_list, trAct.assignTo.split(","));
                int userIndex = assign_list.indexOf(MainActivity.email.replace("@gmail.com", ""));

                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1) {
                    if(!trAct.createdBy.equals(MainActivity.email) && userIndex == -1) {
                        if (snapshot.exists()) {
                            String tourId = snapshot.getValue().toString();
                            if (!tourId.equals(trAct.TourId)) {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Missing date children become empty strings, so updateSelectedDates always receives
        // non-null input. The method is called only when the tournament node exists.
        this.tourListner = mDatabase.child("Tournaments").child(trAct.TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    if (snapshot.child("selectedDates").exists()) {
                        selectedDates = snapshot.child("selectedDates").getValue().toString();
                    } else {
                        selectedDates = "";
                    }

                    if (snapshot.child("usedDates").exists()) {
                        usedDates = snapshot.child("usedDates").getValue().toString();
                    } else {
                        usedDates = "";
                    }

                    if (snapshot.child("theme").exists()) {
                        selectedTheme = snapshot.child("theme").getValue().toString();
                    } else {
                        selectedTheme = "theme2";
                    }
                    updateSelectedDates();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }




    /**
     * The lists are reset before the one-time read, so callers that run before the data arrives
     * see empty lists rather than stale ones.
     */
    public void getAllThemesData(){
        themeNameList = new ArrayList<String>();
        themeChargesList = new ArrayList<String>();
        themeImgList = new ArrayList<String>();

        MainActivity.mDatabase.child("AllThemes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    themeNameList = new ArrayList<String>();
                    themeChargesList = new ArrayList<String>();
                    themeImgList = new ArrayList<String>();

                    // Each child value must be "name,category,charge". A value with fewer than
                    // three comma-separated parts throws here. Only rows whose category is exactly
                    // "Badminton" are kept, and each keeps its image URL at the same index.
                    for (DataSnapshot uSnap : snapshot.getChildren()) {
                        String id = uSnap.getKey();
                        String value = uSnap.getValue().toString();

                        String[] uSplit = value.split(",");
                        String tName = uSplit[0];
                        String tCategory = uSplit[1];
                        String tCharge = uSplit[2];

                        if (tCategory.equals("Badminton")) {
                            String imgpath = MainActivity.main_url + "/vmix/badminton/images/" + tName + ".png";
                            themeNameList.add(tName);
                            themeChargesList.add(tCharge);
                            themeImgList.add(imgpath);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void retriveAllUserTokens(){
        userId_list = new ArrayList<String>();
        userName_list = new ArrayList<String>();
        userEmail_list = new ArrayList<String>();
        userImagePath_list = new ArrayList<String>();
        uTokens_list = new ArrayList<String>();
    }

    public void retriveCompleted_MatchesData(){

    }


    /**
     * A marquee scrolls only on a single-line, selected TextView. A repeat limit of -1 scrolls
     * without end. Both views request focus, and the subtitle's request comes last.
     */
    public void showTitleBar(){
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


    /**
     * Tab order sets page positions. The Table tab exists only for "League Tournament", so Info is
     * at position 4 in a league and at 3 otherwise.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new EditMatchesFragment_Badminton(), "Edit Match");
        adapter.addFragment(new EditPlayersFragment_Badminton(), "Players");
        adapter.addFragment(new EditTeamsFragment_Badminton(), "Teams");
        if (trAct.TournamentType.equals("League Tournament")) {
            adapter.addFragment(new EditPointsTableFragment_Badminton(), "Table");
        }
        adapter.addFragment(new EditTournamentInfoFragment_Badminton(), "Info");
        adapter.addFragment(new EditVideosFragment_Badminton(), "Videos");

        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }


    /**
     * Pages and titles are kept in two lists aligned by position. addFragment must finish before
     * setAdapter, since getCount reads the list size.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) { super(fm); }

        @Override
        public Fragment getItem(int position) { return mFragmentList.get(position); }

        @Override
        public int getCount() { return mFragmentList.size(); }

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
     * Requires selectedTheme to be in themeNameList; a miss gives index -1 and get throws. The
     * charge string must parse as an int.
     */
    public static int getThemeRate(){
        int index = themeNameList.indexOf(selectedTheme);
        String tCharges = themeChargesList.get(index);
        return Integer.parseInt(tCharges);
    }

    /**
     * Merges the stored dates into one list: every used date is kept, and a selected date is added
     * only if it is today or later. For example, with today T, selected T-1,T,T+2 and used T-3:
     * T-1 is dropped, the result is T-3,T,T+2, and start_date and end_date are its first and last
     * entries.
     */
    public void updateSelectedDates(){
        // The date part of the current datetime, which must match the dd-MMM-yyyy pattern used
        // below for the comparison to run.
        String currDate = MainActivity.getCurrentDatetime().split(" ")[0];
        String selectedDates_st = "";

        String[] selectedDates_arr_str = selectedDates.split(",");
        ArrayList<String> updatedSelectedDates_arr = new ArrayList<String>();
        for(int i = 0; i< selectedDates_arr_str.length; i++){
            // Empty and "-" entries are skipped, and repeats are kept once, so "T,,T,-" yields
            // just T.
            if(!selectedDates_arr_str[i].equals("") && !selectedDates_arr_str[i].equals("-")) {
                if (updatedSelectedDates_arr.indexOf(selectedDates_arr_str[i]) == -1) {
                    updatedSelectedDates_arr.add(selectedDates_arr_str[i]);
                }
            }
        }

        // Used dates get the same empty, "-" and duplicate filtering, without any date check, so
        // past used dates stay.
        String[] usedDates_arr_st = usedDates.split(",");
        ArrayList<String> usedDates_arr = new ArrayList<String>();
        Collections.addAll(usedDates_arr, usedDates_arr_st);

        ArrayList<String> updatedUsedDates_arr = new ArrayList<String>();
        for(int i = 0; i< usedDates_arr.size(); i++){
            if(!usedDates_arr.get(i).equals("") && !usedDates_arr.get(i).equals("-")) {
                if (updatedUsedDates_arr.indexOf(usedDates_arr.get(i)) == -1) {
                    updatedUsedDates_arr.add(usedDates_arr.get(i));
                }
            }
        }

        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        Date date2;
        try {
            // If today's date cannot be parsed, the whole merge is skipped and only the filtered
            // used dates are written.
            date2 = sdf.parse(currDate);
            // Keep selected dates that are today or later, or already used
            for(int i = 0; i< updatedSelectedDates_arr.size(); i++){
                if(!updatedSelectedDates_arr.get(i).equals("")) {
                    try {
                        Date date1 = sdf.parse(updatedSelectedDates_arr.get(i));
                        if (date1.compareTo(date2) >= 0 || updatedUsedDates_arr.indexOf(updatedSelectedDates_arr.get(i)) != -1) {
                            if (updatedUsedDates_arr.indexOf(updatedSelectedDates_arr.get(i)) == -1) {
                                updatedUsedDates_arr.add(updatedSelectedDates_arr.get(i));
                            }
                        }
                    } catch (ParseException e) {
                        // A selected date that fails to parse is left out; the others are still
                        // merged.
                        e.printStackTrace();
                    }
                }
            }
            MainActivity.sortDates(updatedUsedDates_arr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no dates left, join gives "", split gives one empty element, and both start_date
        // and end_date are written as "".
        selectedDates_st = TextUtils.join(",", updatedUsedDates_arr);
        selectedDates = selectedDates_st;
        String[] updatedSelectedDates_arr_str = selectedDates_st.split(",");

        String start_date = "", end_date = "";
        if(updatedSelectedDates_arr_str.length == 1){
            start_date = updatedSelectedDates_arr_str[0]; end_date = start_date;
        }else{
            start_date = updatedSelectedDates_arr_str[0]; end_date = updatedSelectedDates_arr_str[updatedSelectedDates_arr_str.length-1];
        }

        //Updating date to DB
        Map<String, Object> tUpdate = new HashMap<>();
        tUpdate.put("start_date", start_date);
        tUpdate.put("end_date", end_date);
        tUpdate.put("selectedDates", selectedDates_st);
        // The write goes to the node tourListner watches, so a change here fires that listener and
        // this method runs again on the merged list.
        mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(tUpdate);
    }



    /**
     * updateChildren merges, so only these three children under userVmix are replaced and any
     * others stay. The tournament name is stored in upper case.
     */
    public static void updateCurrentPanel_vmx(String panelName){
        String logopath = trAct.logopath;

        Map<String, Object> vmix = new HashMap<>();
        vmix.put("cur_panel", panelName);
        vmix.put("tournament", trAct.TournamentName.toUpperCase());
        vmix.put("tournament_logo", logopath);
        userVmix.updateChildren(vmix);
    }

    /**
     * Creates the shared mClient that postToFCM uses, so this must run before any sendMessage
     * call. The title is the tournament name and the icon is the site logo URL.
     */
    public static void sendNotification(String text, final Activity activity) {
        mClient = new OkHttpClient();
        MainActivity main = new MainActivity();
        String iconPath = MainActivity.main_url + "/images/logo.png";
        String message = text;
        String title = trAct.TournamentName;

        JSONArray registration_ids = new JSONArray();


        registration_ids.put("YOUR_DEVICE_TOKEN_1");//Phone
        registration_ids.put("YOUR_DEVICE_TOKEN_2");//Tab

        sendMessage(registration_ids, title, message, iconPath, activity);
    }

    /**
     * doInBackground builds the payload and does the blocking post off the main thread. Any
     * exception there returns null, which onPostExecute reports as an unknown failure.
     */
    public static void sendMessage(final JSONArray recipients, final String title, final String body, final String icon, final Activity activity) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    JSONObject root = new JSONObject();

                    JSONObject notification = new JSONObject();
                    notification.put("body", body);
                    notification.put("title", title);
                    notification.put("icon", icon);
                    JSONObject data = new JSONObject();
                    // Payload shape: notification holding body, title and icon, priority 10, and
                    // registration_ids holding the recipient tokens.
                    root.put("notification", notification);
                    root.put("priority", 10);
                    root.put("registration_ids", recipients);

                    return postToFCM(root.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the main thread, so the Toast can be shown with the given
                // activity. The response must contain integer "success" and "failure" fields; if
                // either is missing, a JSONException leads to the generic failure toast.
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
        }.execute();
    }

    /**
     * Synchronous call on mClient: it blocks until the response arrives and reads the whole body
     * as a string. It must not run on the main thread; here it is only called from doInBackground.
     */
    public static String postToFCM(String bodyString) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);
        Request request = new Request.Builder()
                .url(BackEnd.at("https://fcm.googleapis.com/fcm/send"))
                .post(body)
                .addHeader("Authorization", "key=YOUR_FCM_SERVER_KEY")
                .build();
        Response response = mClient.newCall(request).execute();
        return response.body().string();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen; events with a repeat count above 0 go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
