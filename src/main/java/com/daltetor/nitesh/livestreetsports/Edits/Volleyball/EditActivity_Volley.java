/*
 * Runs the edit screen for one volleyball tournament: a tabbed pager of edit fragments, plus
 * listeners that keep its date list and theme in step with Firebase Realtime Database. onCreate
 * binds the views and sets the static references mDatabase and userVmix. It then registers
 * listeners that close the screen for users without access, loads the volleyball theme catalogue
 * and builds the title bar and pages. Static fields such as the date strings, theme lists and
 * trAct hold the latest loaded values for other classes and for the static helpers. Each listener
 * kept in a field is removed in onDestroy, and the notification helpers post JSON over HTTP off
 * the main thread.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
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

public class EditActivity_Volley extends AppCompatActivity {
    /**
     * Created with new in onCreate and never launched; this class reads tournament fields through
     * it, such as TourId, createdBy, assignTo, TournamentType and trnDatabase.
     */
    public static TournamentActivity_Volleyball trAct;
    MainActivity main;
    Toolbar toolbar;
    public TextView titleBar, subtitleBar;
    TabLayout tabs;
    ViewPager viewPager;
    /**
     * retriveAllUserTokens resets all five lists to empty on each onCreate.
     */
    public static ArrayList<String> userId_list, userName_list, userEmail_list, userImagePath_list, uTokens_list;

    /**
     * Comma-separated date strings mirrored from the tournament node; updateSelectedDates replaces
     * selectedDates with the merged, sorted list it writes back.
     */
    public static String selectedDates = "", usedDates = "";
    /**
     * Holds "theme1" only until the tournament listener first fires; a tournament without a
     * "theme" child then sets it to "theme2".
     */
    public static String selectedTheme = "theme1";
    /**
     * Parallel lists: index i in each describes the same volleyball theme, which getThemeRate
     * relies on when it looks up a charge by name.
     */
    public static ArrayList<String> themeNameList, themeChargesList, themeImgList;
    ImageView img_back;

    /**
     * Keeps pages and titles in two lists that addFragment always appends to together, so position
     * i gives a matching page and title; all pages are added before setAdapter.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Both instances are made only to reach their fields: trAct for tournament data, main for
        // adminScorers_arr and main_url.
        trAct = new TournamentActivity_Volleyball();
        main = new MainActivity();
        // Toolbar initialization and setting
        toolbar = findViewById(R.id.customToolbar);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tablayout);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Points at Users/<current user id>/vmix/Volleyball; updateCurrentPanel_vmx writes to it,
        // so that helper needs onCreate to have run first.
        userVmix = mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("vmix").child("Volleyball");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

        // A non-admin other than the tournament's creator or anyone in assignTo stays only while
        // their Scorers entry equals this tournament's id. Any other value, or no entry, closes
        // the screen.
        scorerListner = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<String> assignTo_List = new ArrayList<>();
                Collections.addAll(assignTo_List, trAct.assignTo.split(","));
                int ind_Assign = assignTo_List.indexOf(MainActivity.email.replace("@gmail.com", ""));
                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1
                        && !trAct.createdBy.equals(MainActivity.email) && ind_Assign == -1) {
                    if (dataSnapshot.exists()) {
                        // The Scorers entry is compared as a string with TourId, so a different
                        // tournament id closes the screen.
                        String getTour = dataSnapshot.getValue().toString();
                        if (!getTour.equals(trAct.TourId))
                            finish();
                    } else
                        finish();
                }
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // retriveChanges reads trAct.TourId and trnDatabase, and showOnScreen reads the tournament
        // name and type, so trAct must be set before these calls; listener callbacks arrive later,
        // after onCreate returns.
        retriveChanges();
        getAllThemesData();
        retriveCompleted_MatchesData();
        retriveAllUserTokens();
        showOnScreen();
    }

    public void showOnScreen() {
        showTitleBar();
        setupViewPager(viewPager);
    }

    public void retriveChanges() {
        // This listener and the next have empty callbacks; they are kept in fields only so
        // onDestroy can detach them.
        liveListner = trAct.trnDatabase.child("LiveMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
            }
        });

        completedListner = trAct.trnDatabase.child("CompletedMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
            }
        });

        // Same check as in onCreate.
        userListner = mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<String> assignTo_List = new ArrayList<>();
                Collections.addAll(assignTo_List, trAct.assignTo.split(","));
                int ind_Assign = assignTo_List.indexOf(MainActivity.email.replace("@gmail.com", ""));
                // The admin test is nested here rather than joined with &&, which gives the same
                // result as the check in onCreate.
                if (main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) == -1)
                    if (!trAct.createdBy.equals(MainActivity.email) && ind_Assign == -1) {
                        if (dataSnapshot.exists()) {
                            String getTour = dataSnapshot.getValue().toString();
                            if (!getTour.equals(trAct.TourId))
                                finish();
                        } else
                            finish();
                    }
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // Each change to the tournament node refreshes the static date and theme fields and then
        // rebuilds the date list.
        tourListner = mDatabase.child("Tournaments").child(trAct.TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (dataSnapshot.child("selectedDates").exists())
                        selectedDates = dataSnapshot.child("selectedDates").getValue().toString();
                    else
                        selectedDates = "";

                    if (dataSnapshot.child("usedDates").exists())
                        usedDates = dataSnapshot.child("usedDates").getValue().toString();
                    else
                        usedDates = "";

                    if (dataSnapshot.child("theme").exists())
                        selectedTheme = dataSnapshot.child("theme").getValue().toString();
                    else
                        selectedTheme = "theme2";

                    // updateSelectedDates writes back to this same node, so its write can bring
                    // another callback; running the merge on its own output gives the same string,
                    // so later rounds write the same values.
                    updateSelectedDates();
                }
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * The lists are emptied at once, so until the one-time read of AllThemes completes they stay
     * empty and getThemeRate has nothing to look up.
     */
    public void getAllThemesData() {
        themeNameList = new ArrayList<>();
        themeChargesList = new ArrayList<>();
        themeImgList = new ArrayList<>();
        MainActivity.mDatabase.child("AllThemes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    themeNameList = new ArrayList<>();
                    themeChargesList = new ArrayList<>();
                    themeImgList = new ArrayList<>();

                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        String key = data.getKey();
                        // Each AllThemes value must hold at least three comma-separated parts,
                        // name, category and charges, or indexing tokens throws.
                        String value = data.getValue().toString();
                        String[] tokens = value.split(",");
                        String themeName = tokens[0];
                        String category = tokens[1];
                        String charges = tokens[2];

                        if (category.equals("Volleyball")) {
                            // For a theme named t1 this gives main_url +
                            // "/vmix/volleyball/images/t1.png"; themes of any other category are
                            // skipped.
                            String themeImgPath = main.main_url + "/vmix/volleyball/images/" + themeName + ".png";

                            themeNameList.add(themeName);
                            themeChargesList.add(charges);
                            themeImgList.add(themeImgPath);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    public void retriveAllUserTokens() {
        userId_list = new ArrayList<>();
        userName_list = new ArrayList<>();
        userEmail_list = new ArrayList<>();
        userImagePath_list = new ArrayList<>();
        uTokens_list = new ArrayList<>();
    }

    /**
     * Empty body; onCreate calls it, but it reads and changes nothing.
     */
    public void retriveCompleted_MatchesData() {
    }

    public void showTitleBar() {
        // A marquee only scrolls while the TextView is focused or selected and single line; a
        // repeat limit of -1 makes it scroll without end.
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

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new EditMatchesFragment_Volley(), "Edit Match");
        adapter.addFragment(new EditTeamsFragment_Volley(), "Teams");
        // The Table page exists only for "League Tournament", so Info sits at position 3 for
        // leagues and at position 2 otherwise.
        if (trAct.TournamentType.equals("League Tournament"))
            adapter.addFragment(new EditPointsTableFragment_Volley(), "Table");
        adapter.addFragment(new EditTournamentInfoFragment_Volley(), "Info");
        adapter.addFragment(new EditVideosFragment_Volley(), "Videos");
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Finds selectedTheme in themeNameList and parses the charge at the same index; if the name is
     * missing, indexOf gives -1 and get throws, and a non-numeric charge makes parseInt throw.
     */
    public static int getThemeRate() {
        String currentTheme = selectedTheme;
        int position = themeNameList.indexOf(currentTheme);
        String charges = themeChargesList.get(position);
        return Integer.parseInt(charges);
    }

    /**
     * Recomputes the tournament's date list from the "selectedDates" and "usedDates" strings and
     * writes it back. Both strings are comma separated; empty and "-" entries are dropped and
     * duplicates are kept once. Used dates always stay. A selected date that is not yet used is
     * added only if it is today or later. The result is sorted by date. Example: used "A,B" and
     * selected "B,C,-", with C today or later, gives "A,B,C".
     */
    public void updateSelectedDates() {
        // Keeps the part before the first space; it must match the dd-MMM-yyyy pattern used below,
        // or todayDate stays null.
        String current_Date = MainActivity.getCurrentDatetime();
        current_Date = current_Date.split(" ")[0];

        String[] splitSelectedDates = selectedDates.split(",");
        List<String> selectedDates_List = new ArrayList<>();
        for (int i = 0; i < splitSelectedDates.length; i++) {
            // Drops empty and "-" entries and keeps the first copy of each repeat; for "B,,B,-"
            // the list is just B.
            if (!splitSelectedDates[i].equals(""))
                if (!splitSelectedDates[i].equals("-"))
                    if (selectedDates_List.indexOf(splitSelectedDates[i]) == -1)
                        selectedDates_List.add(splitSelectedDates[i]);
        }

        String[] splitUsedDates = usedDates.split(",");
        List<String> allUsedDates_List = new ArrayList<>();
        Collections.addAll(allUsedDates_List, splitUsedDates);
        List<String> usedDates_List = new ArrayList<>();
        for (int i = 0; i < allUsedDates_List.size(); i++) {
            if (!allUsedDates_List.get(i).equals("")) {
                if (!allUsedDates_List.get(i).equals("-")) {
                    if (usedDates_List.indexOf(allUsedDates_List.get(i)) == -1)
                        usedDates_List.add(allUsedDates_List.get(i));
                }
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        Date todayDate = null;
        try {
            // If parsing fails, todayDate stays null and every compareVal below stays 0, so every
            // selected date is treated as today and kept.
            todayDate = sdf.parse(current_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < selectedDates_List.size(); i++) {
            if (!selectedDates_List.get(i).equals("")) {
                int compareVal = 0;
                try {
                    // A selected date that cannot be parsed also leaves compareVal at 0 and is
                    // kept.
                    Date thatDay = sdf.parse(selectedDates_List.get(i));
                    if (todayDate != null)
                        compareVal = thatDay.compareTo(todayDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A selected date from yesterday that is not used gives a negative compareVal and
                // is dropped, while one from tomorrow is added; dates already in usedDates_List
                // are never added twice.
                if (compareVal >= 0 || usedDates_List.indexOf(selectedDates_List.get(i)) != -1)
                    if (usedDates_List.indexOf(selectedDates_List.get(i)) == -1)
                        usedDates_List.add(selectedDates_List.get(i));
            }
        }
        MainActivity.sortDates(usedDates_List);
        // The merged list replaces the static selectedDates, so later readers see the cleaned
        // value before the write completes.
        selectedDates = TextUtils.join(",", usedDates_List);

        String[] allDates = selectedDates.split(",");
        String start_date, end_date;

        // With a single date, start_date and end_date are the same.
        if (allDates.length == 1) {
            start_date = allDates[0];
            end_date = allDates[0];
        } else {
            // The list is sorted, so the first and last entries are the earliest and latest dates.
            start_date = allDates[0];
            end_date = allDates[allDates.length - 1];
        }
        Map<String, Object> taskMap = new HashMap<String, Object>();
        taskMap.put("start_date", start_date);
        taskMap.put("end_date", end_date);
        taskMap.put("selectedDates", selectedDates);
        // updateChildren changes only these three keys and leaves the tournament's other children
        // as they are.
        mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(taskMap);
    }

    ChildEventListener compListner;
    /**
     * The exact listener instances must be kept, because removeEventListener detaches only the
     * object that was registered.
     */
    ValueEventListener userListner, tourListner, scorerListner, liveListner, completedListner;
    public static DatabaseReference mDatabase, userVmix;
    /**
     * Writes the panel name, the upper-cased tournament name and the logo path under userVmix in
     * one updateChildren call, leaving other vmix keys as they are.
     */
    public static void updateCurrentPanel_vmx(String panelName) {
        String logo_path = TournamentActivity_Volleyball.logopath;
        Map<String, Object> Vidmap = new HashMap<String, Object>();
        Vidmap.put("cur_panel", panelName);
        Vidmap.put("tournament", TournamentActivity_Volleyball.TournamentName.toUpperCase());
        Vidmap.put("tournament_logo", logo_path);
        userVmix.updateChildren(Vidmap);
    }

    public static OkHttpClient mClient;
    /**
     * Creates a fresh client each call and stores it in mClient for postToFCM; the tournament name
     * is the title and the message is the body.
     */
    public static void sendNotification(String message, final Activity activity) {
        mClient = new OkHttpClient();
        new MainActivity();
        String icon = MainActivity.main_url + "/images/logo.png";
        final String title = trAct.TournamentName;
        final String body = message;
        JSONArray tokenArray = new JSONArray();
        tokenArray.put("DEVICE_TOKEN_1");
        tokenArray.put("DEVICE_TOKEN_2");
       sendMessage(tokenArray, title, body, icon, activity);
    }

    /**
     * The JSON is built and posted in doInBackground; onPostExecute runs on the main thread and
     * shows a toast with the counts.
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
                    root.put("notification", notification);
                    root.put("priority", 10);
                    // The payload is {"notification": {body, title, icon}, "priority": 10,
                    // "registration_ids": recipients}.
                    root.put("registration_ids", recipients);
                    // postToFCM uses the static mClient, so sendMessage works only after
                    // sendNotification or other code has set it.
                    return postToFCM(root.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception while building or posting the payload ends here, so onPostExecute
                // shows the generic failure toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int success, failure;
                        // getInt throws JSONException when "success" or "failure" is missing,
                        // which leads to the failure toast below.
                        success = resultJson.getInt("success");
                        failure = resultJson.getInt("failure");
                        Log.d("resultJson", "" + resultJson);
                        Toast.makeText(activity, "Message Success: " + success +
                                "Message Failed: " + failure, Toast.LENGTH_LONG).show();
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
     * execute() blocks until the response arrives, so this must run off the main thread; it
     * returns the body text whatever the HTTP status.
     */
    public static String postToFCM(String bodyString) throws IOException {
        String FCM_MESSAGE_URL = BackEnd.at("https://fcm.googleapis.com/fcm/send");
        String FCM_SERVER_KEY = "YOUR_FCM_SERVER_KEY";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);
        Request request = new Request.Builder()
                .url(FCM_MESSAGE_URL)
                .post(body)
                .addHeader("Authorization", "key=" + FCM_SERVER_KEY)
                .build();

        Response response = mClient.newCall(request)
                .execute();
        return response.body().string();
    }

    /**
     * Each removal uses the same path as its registration, so all five listener fields must still
     * hold the registered objects.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(userListner);
        mDatabase.child("Tournaments").child(trAct.TourId).removeEventListener(tourListner);
        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(scorerListner);
        trAct.trnDatabase.child("LiveMatches").removeEventListener(liveListner);
        trAct.trnDatabase.child("CompletedMatches").removeEventListener(completedListner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the screen; auto-repeated key events and other keys go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
