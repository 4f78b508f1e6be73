/*
 * Runs the main screen after sign-in: drawer and bottom navigation swap fragments into one frame,
 * while Firebase Realtime Database listeners fill public static lists and fields that other
 * screens read directly. onCreate finds views, wires click handlers and calls getUserProfile,
 * whose user-record callback stores the device token and missing defaults, then runs
 * retriveMainId_data and checkUserIsScorer, which may run retriveAllScorers. Tournament and scorer
 * data sit in parallel ArrayLists sharing one index per entry, so each add, set and remove touches
 * every list at the same position. Static helpers at the end edit comma-joined scorer ids, judge
 * plan expiry, sort dates and numeric rows, and post push messages over HTTP.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.LoginActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jacksonandroidnetworking.JacksonParserFactory;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static handles on this activity's drawer, bottom bar, loader and fragment frame; onCreate
     * reassigns them, so static readers see the views of whichever instance was created last.
     */
    public static DrawerLayout drawer;
    public static BottomNavigationView bottomNav;
    public static ProgressBar loader;
    public static FrameLayout main_frame;
    /**
     * Header text views found in onCreate; tv_name and tv_email are filled in getUserProfile,
     * tv_version by the app-node listener in checkUpdatesAvailable.
     */
    TextView tv_name, tv_email,tv_version;
    FirebaseAuth mAuth;
    /**
     * Drawer rows that get click handlers in shareLogoutRate_clicked; LL_manageScorer and
     * LL_manageMainId are made visible in retriveAdminScorers when the current user is listed
     * under AdminScorer.
     */
    LinearLayout LL_Search,LL_Share,LL_logout,LL_rateus,LL_manageScorer,LL_manageMainId;
    /**
     * Uid of the signed-in user, set in getUserProfile; it keys the Scorers lookup in
     * checkUserIsScorer and is matched against adminScorers_arr to choose the admin paths.
     */
    public static String mCurrent_user_id;

    ImageView img_instagram,img_facebook,img_gmail,img_call,img_youtube;
    /**
     * Server base address returned by BackEnd.at.
     */
    public static String mainDomain = BackEnd.at("https://sports.example");
    /**
     * Built from mainDomain during static initialization, so mainDomain must stay declared above
     * it; main_url is the prefix for the image-delete endpoint and the notification logo URL.
     */
    public static String main_url = MainActivity.mainDomain + "/streetsportslive";
    /**
     * mDatabase is the root reference set in onCreate; every read and write in this class is a
     * path under it.
     */
    public static DatabaseReference mDatabase,uDatabase;
    /**
     * Parallel lists of tournament fields: index i in each list belongs to the tournament whose
     * key is tourId_arr.get(i). retriveAllTournaments recreates them and keeps them aligned; they
     * stay null until it has run, so static readers such as getTournamentName need it called
     * first.
     */
    public static ArrayList<String> tourId_arr,TournamentName_arr,Organiser_arr,Place_arr,TournamentState_arr
            ,TournamentType_arr,SportsType_arr,start_date_arr,end_date_arr,logopath_arr,createdBy_arr,assignTo_arr;
    /**
     * adminScorers_arr holds the user ids under AdminScorer. The four scorer lists are parallel
     * like the tournament lists and are filled by retriveAllScorers, while bannerpath_arr belongs
     * with the tournament lists and is filled by retriveAllTournaments.
     */
    public static ArrayList<String> adminScorers_arr,scorerUserID_arr,scorerName_arr,
            assignTournamentId_arr,scorerMainID_arr,bannerpath_arr;
    /**
     * Phone number dialed by callToDeveloper, which prepends "+91".
     */
    public static String myNumber = "5550100000";
    /**
     * Overwritten with the app node's photoHide value on each change seen by
     * checkUpdatesAvailable; holds "no" until the first read arrives.
     */
    public static String photoHideState = "no";

    /**
     * onBackPressed keeps the time of the last press and its toast so a second press within two
     * seconds exits.
     */
    private long backPressedTime;
    private Toast backToast;
    /**
     * References kept so each listener can be detached later: appListener in onDestroy,
     * profileListener with profileRef in retriveMainId_data, scorerListener with scorerRef in
     * checkUserIsScorer.
     */
    private ValueEventListener appListener, profileListener, scorerListener;
    private DatabaseReference profileRef, scorerRef;
    /**
     * Signed-in user's email, empty until getUserProfile reads it; used as the default username
     * and userEmail in the user record.
     */
    public static String email = "";

    /**
     * assigndTournamentId holds the raw value stored under Scorers/<current uid>. The string
     * retriveAllScorers, "No" or "Yes", records whether the admin roster listener has received a
     * child; checkUserIsScorer starts a roster load only while it is "No".
     */
    public static String assigndTournamentId = "",retriveAllScorers = "No";
    /**
     * Set true once Scorers/<current uid> exists; nothing in this class sets it back to false, and
     * retriveAllScorers does nothing while it is false.
     */
    public static boolean isScorer = false;

    // Fragments
    public static MainHomeFragment homeFragment = new MainHomeFragment();
    public static MainAllTournamentsFragment allTourFragment = new MainAllTournamentsFragment();
    public static MainServicesFragment servicesFragment = new MainServicesFragment();
    public static PremiumPlanFragment premiumFragment = new PremiumPlanFragment();
    public static MainProfileFragment walletFragment = new MainProfileFragment();
    /**
     * Name of the fragment last put in the frame by onCreate or the bottom bar. The fragment
     * fields above get fresh instances in onCreate, so each created activity starts with fragments
     * of its own rather than ones attached to an earlier instance.
     */
    public static String curFragment;
    /**
     * mainID "-" or "" both mean no main id, which hides the wallet and plan tabs in
     * retriveMainId_data. user_premium_plan is "-" for no plan, otherwise a plan name and end date
     * joined by a comma, as isPremiumPlanActive splits it.
     */
    public static String mainID = "-",main_name = "",user_premium_plan = "-";
    /**
     * BalanceCredits and user_tickets come from the ScorerProfiles entry of mainID; the three plan
     * charges are fixed amounts.
     */
    public static int BalanceCredits = 0,monthlyPlan_charges = 3999,yearlyPlan_charges = 14999, quarterlyPlan_charges = 9999
            ,user_tickets = 0;

    public static final String razor_API_key = "YOUR_RAZORPAY_KEY";

    /**
     * Builds the screen, then starts the data loads; the view lookups come first because the
     * methods called afterwards set listeners on, and change the visibility of, those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The root reference must be set before getUserProfile and checkUpdatesAvailable run,
        // since both attach listeners under it.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();

        bottomNav = findViewById(R.id.botom_navigation);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to its open and close strings; syncState sets its indicator
        // to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer menu taps go to onNavigationItemSelected; the rows and icons below are looked up
        // through navigationView because they sit inside it.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        tv_name = navigationView.findViewById(R.id.username_textview);
        tv_email= navigationView.findViewById(R.id.userEmail_textView);
        tv_version= navigationView.findViewById(R.id.tv_version);

        LL_logout = navigationView.findViewById(R.id.LL_logout);
        LL_Share = navigationView.findViewById(R.id.LL_Share);
        LL_rateus = navigationView.findViewById(R.id.LL_rateus);
        LL_manageScorer = navigationView.findViewById(R.id.LL_manageScorer);
        LL_manageMainId = navigationView.findViewById(R.id.LL_manageMainId);

        img_instagram = navigationView.findViewById(R.id.img_instagram);
        img_facebook = navigationView.findViewById(R.id.img_facebook);
        img_gmail = navigationView.findViewById(R.id.img_gmail);
        img_call = navigationView.findViewById(R.id.img_call);
        img_youtube= navigationView.findViewById(R.id.img_youtube);

        // Creating Loader
        loader = (ProgressBar) findViewById(R.id.loader);
        // Creating main Frame
        main_frame = findViewById(R.id.main_frame);

        // Subscribes this device to the push topic "AllUsers"; subscribeTopic adds the topic
        // "users".
        FirebaseMessaging.getInstance().subscribeToTopic("AllUsers");

        homeFragment = new MainHomeFragment();
        allTourFragment = new MainAllTournamentsFragment();
        servicesFragment = new MainServicesFragment();
        premiumFragment = new PremiumPlanFragment();
        walletFragment = new MainProfileFragment();
        curFragment = "homeFragment";
        // Home is shown first, and curFragment is set to match before the bottom-bar listener can
        // change it.
        setFragment(homeFragment);
        getBottomNavigationSelected();
        shareLogoutRate_clicked();
        isStoragePermissionGranted();
        // Needs loader, main_frame, bottomNav and the header views already found; with no
        // signed-in user it goes straight to logout and finishes the activity.
        getUserProfile();
        openInstagram_clicked();
        openFacebook_clicked();
        openGmail_clicked();
        callToDeveloper();
        openYoutube_clicked();
        subscribeTopic();
        // Attaches a listener on the app node that stays until onDestroy.
        checkUpdatesAvailable();
        checkRateApp();

        // Writes a fixed tournament id under a fixed user key in Scorers on every create;
        // checkTournamentCompletedOrNot never marks that same tournament id completed.
        DatabaseReference scorerDb = mDatabase.child("Scorers").child("wPBnXEXF01N9aWFF82FXdjFjwM53");
        scorerDb.setValue("-MvguI-CqonVoWK41hlb");

        // Only warns; the loads started above have already been set up and are not cancelled.
        if(!isNetworkAvailable()){
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_LONG).show();
        }

        // The scorer lists start empty so getScorerName and index lookups work before
        // retriveAllScorers has run; getUserProfile's callbacks arrive later, after these
        // assignments.
        scorerUserID_arr = new ArrayList<>();
        scorerName_arr = new ArrayList<>();
        assignTournamentId_arr = new ArrayList<>();
        scorerMainID_arr = new ArrayList<>();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any drawer menu item only closes the drawer; the drawer's actions come from the click
        // listeners on its rows and icons.
        int id = item.getItemId();
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Signs out of Firebase and, when its SDK has been initialized, of the Facebook login, then
     * opens LoginActivity in a cleared task so Back cannot return here.
     */
    private void logout() {
        FirebaseAuth.getInstance().signOut();
        if(FacebookSdk.isInitialized()){
            LoginManager.getInstance().logOut();
        }
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    // SetFragment method
    public void setFragment(Fragment fragment){
        // Replaces whatever fragment is in main_frame; commit schedules the change rather than
        // running it at once, so the new fragment is not yet attached when this returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_frame, fragment);
        fragmentTransaction.commit();
    }

    // Check Internet Conectivity
    public boolean isNetworkAvailable() {
        // Returns true when the mobile network is connected, otherwise when Wi-Fi is connected.
        // Example: mobile missing (null) and Wi-Fi connected gives true; mobile and Wi-Fi both
        // disconnected gives false. Only these two network types are checked.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED) {
            if (wifi.getState() != NetworkInfo.State.CONNECTED) {
                return false;
            }
        }
        return true;
    }

    // Permission to write, read and access external storage at runtime.
    public boolean isStoragePermissionGranted() {
        // Returns the current grant state; when not granted it starts a request with code 1 and
        // returns false, so false means only that the user was asked, not what they answered.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //Asking for permission if not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    // Permission to Call to mobile number at runtime.
    public boolean isCallPermissionGranted() {
        // Same pattern for CALL_PHONE, with a toast before asking. callToDeveloper dials only on
        // true, so after granting, the user has to tap the call icon again.
        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //Asking for permission if not granted
            Toast.makeText(this, "Permission is revoked", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return false;
        }
    }

    // Get Bottom Navigation Item Selected
    public void getBottomNavigationSelected() {
        // Each tab puts one fragment into the frame and records its name in curFragment; returning
        // true marks the tapped item selected, and an unknown id returns false so the selection
        // stays where it was.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        setFragment(homeFragment);
                        curFragment = "homeFragment";
                        return true;
                    case R.id.nav_wallet:
                        setFragment(walletFragment);
                        curFragment = "walletFragment";
                        return true;
                    case R.id.nav_tournaments:
                        setFragment(allTourFragment);
                        curFragment = "allTourFragment";
                        return true;
                    case R.id.nav_services:
                        setFragment(servicesFragment);
                        curFragment = "servicesFragment";
                        return true;
                    case R.id.nav_plan:
                        setFragment(premiumFragment);
                        curFragment = "premiumFragment";
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Compares the installed versionCode with the one in the app node and offers a store update
     * when the node's is higher; the listener stays attached, so each change to that node runs the
     * check again.
     */
    public void checkUpdatesAvailable() {
        try {
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String user_version = pInfo.versionName;

            HashMap<String,Object> userInfo = new HashMap<>();
            userInfo.put("userEmail",email);
            appListener = mDatabase.child("app").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The four children are read without an existence check, so the app node is
                    // expected to hold versionCode, versionName, cancelState and photoHide, with
                    // versionCode as an integer string.
                    final int db_versionCode = Integer.parseInt(snapshot.child("versionCode").getValue().toString());
                    String db_versionName = snapshot.child("versionName").getValue().toString();
                    String cancelState = snapshot.child("cancelState").getValue().toString();
                    photoHideState = snapshot.child("photoHide").getValue().toString();

                    String verCode_str = String.valueOf(pInfo.versionCode);
                    Log.d("vercode","user_verCode:"+verCode_str+", db_versionCode:"+db_versionCode);
                    tv_version.setText("Version "+user_version);
                    // Example: installed code 12 against node code 14 shows the dialog; 14 against
                    // 14 shows nothing. Every later change to the node while the installed code is
                    // still lower shows another dialog.
                    if(pInfo.versionCode < db_versionCode){
                        View dialogview = LayoutInflater.from(MainActivity.this).inflate(R.layout.customalert_appversion,null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setView(dialogview);

                        TextView tv_version = dialogview.findViewById(R.id.tv_version);
                        TextView button_update = dialogview.findViewById(R.id.button_update);
                        tv_version.setText("New app version "+db_versionName+" available");
                        // Only the exact text "true" lets the user dismiss the dialog with Back or
                        // an outside tap; any other value leaves the update button as the only way
                        // out.
                        if(cancelState.equals("true")){
                            builder.setCancelable(true);
                        }else{
                            builder.setCancelable(false);
                        }
                        AlertDialog AppUpdateDialog = builder.create();
                        AppUpdateDialog.show();

                        button_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                // Opens the store app through a market URI; when no app handles
                                // it, the same listing opens as a web URL.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                AppUpdateDialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if the package manager cannot find this app's own package; then no
            // listener is attached and the version label is not set.
            e.printStackTrace();
        }
    }

    public void subscribeTopic(){
        // Adds this device to the push topic "users"; the completion callback only reads whether
        // it worked and nothing depends on the result.
        FirebaseMessaging.getInstance().subscribeToTopic("users")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean b = task.isSuccessful();
                    }
                });
    }

    public void checkRateApp(){
        // Registers rating-prompt rules with AppRate: no minimum install days, at least three
        // launches, and a two-day wait after the later button. monitor() counts this launch, then
        // showRateDialogIfMeetsConditions shows the dialog only when those rules are met, so on a
        // fresh install it can first appear on the third launch. The click callback only logs
        // which button was pressed.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    public void shareLogoutRate_clicked(){
        // Each drawer row closes the drawer before acting, so the drawer is already shut when the
        // user comes back from the started screen.
        LL_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                logout();
            }
        });

        LL_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        LL_manageScorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                // A current user listed in adminScorers_arr must pass the password dialog before
                // ManageScorerActivity opens, while any other user opens it directly.
                // adminScorers_arr is assigned in retriveAdminScorers, which getUserProfile runs
                // for a signed-in user.
                if(adminScorers_arr.indexOf(mCurrent_user_id)>-1){
                    showDialogPassword("manageScorer");
                }else{
                    Intent i = new Intent(MainActivity.this, ManageScorerActivity.class);
                    startActivity(i);
                }
            }
        });

        LL_manageMainId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                // Same admin check as the row above, leading to ManageMainIdActivity.
                if(adminScorers_arr.indexOf(mCurrent_user_id)>-1){
                    showDialogPassword("manageMainId");
                }else{
                    Intent i = new Intent(MainActivity.this, ManageMainIdActivity.class);
                    startActivity(i);
                }

            }
        });

        LL_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the store listing URL as plain text through a chooser, so the user picks
                // the target app.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                String shareMessage = "" + uri;
                intent.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp - The Great Chat App");
                intent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                startActivity(Intent.createChooser(intent, "Share With"));
            }
        });


    }

    public void openInstagram_clicked(){
        img_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Tries the link in the Instagram app by fixing the package; without that app,
                    // ActivityNotFoundException sends the user to the same profile in a browser.
                    intent.setData(Uri.parse("http://instagram.com/_u/example_sports_account"));
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/example_sports_account")));
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    public void openFacebook_clicked(){
        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = getApplicationContext().getPackageManager();
                try {
                    // getPackageInfo serves only as an installed-app test: when the package is
                    // missing it throws NameNotFoundException and a toast is shown instead, with
                    // no web fallback.
                    PackageInfo packageInfo = pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("fb://page/000000000000000"));
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);

                }  catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    public void openGmail_clicked(){
        img_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String emailTo = "contact@sports.example";
                // EXTRA_EMAIL takes an array, so the address string is split on spaces; one
                // address gives a one-element array. Limiting the intent to the mail package means
                // a device without it gets the toast.
                final String[] eachEmail = emailTo.split(" ");
                final String[] emailCC = {""};

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, eachEmail);
                emailIntent.putExtra(Intent.EXTRA_CC, emailCC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.setPackage("com.google.android.gm");
                try {
                    startActivity(emailIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    public void callToDeveloper(){
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials right away rather than opening the dialer, which is why
                // CALL_PHONE must be granted first; without it nothing is started on this tap.
                if(isCallPermissionGranted()){
                    Intent i = new Intent(Intent.ACTION_CALL);
                    Uri rechargeNo = Uri.parse("tel:" + "+91" + myNumber);
                    i.setData(rechargeNo);
                    startActivity(i);
                }
            }
        });
    }

    public void openYoutube_clicked(){
        img_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String YouTubeId = "UCexampleChannelId0000000";
                Intent webIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/channel/"+YouTubeId));
                Intent appIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube.com/channel/" + YouTubeId));
                // The app intent is tried first, and the web channel URL is used when no activity
                // handles it.
                try {
                    startActivity(appIntent);

                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Shows a cancelable password dialog; state names which management screen opens when the typed
     * text matches the stored constant. A wrong entry clears the field and keeps the dialog open,
     * and a matching entry with an unknown state only closes it.
     */
    public void showDialogPassword(final String state){
        View dialogview = LayoutInflater.from(this).inflate(R.layout.custom_dialog_password,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogview);

        final EditText editPass = dialogview.findViewById(R.id.editPass);
        Button btnNext = dialogview.findViewById(R.id.btnNext);

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editPass_str = editPass.getText().toString();

                if(editPass_str.equals("YOUR_ADMIN_PASSWORD")){
                    if(state.equals("manageScorer")){
                        Intent i = new Intent(MainActivity.this, ManageScorerActivity.class);
                        startActivity(i);
                    }else if(state.equals("manageMainId")){
                        Intent i = new Intent(MainActivity.this, ManageMainIdActivity.class);
                        startActivity(i);
                    }
                    d.dismiss();
                }else{
                    editPass.setText("");
                    Toast.makeText(MainActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getUserProfile(){
        // Loads the signed-in user's data; with no user it logs out. The loader is shown and the
        // bottom bar and frame hidden here, and this class does not show them again.
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            mCurrent_user_id = user.getUid();
            loader.setVisibility(View.VISIBLE);
            bottomNav.setVisibility(View.GONE);
            main_frame.setVisibility(View.GONE);
            final String name = user.getDisplayName();
            final String uid = user.getUid();
            email = user.getEmail();
            // Cleared so that, until the user record answers, retriveMainId_data would treat the
            // user as having no main id.
            mainID = "";

            // Persistent listener: each change to the user record fetches the messaging token
            // again, writes it and any missing defaults, and reruns retriveMainId_data and
            // checkUserIsScorer, which detach their previous listeners first. A write here that
            // changes the record causes one more pass, in which the defaults already exist.
            mDatabase.child("Users").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    // Without a token nothing is written, and the main-id and
                                    // scorer checks are skipped for this pass.
                                    if (!task.isSuccessful()) {
                                        return;
                                    }
                                    // Get new FCM registration token
                                    String token = task.getResult();

                                    Map userInfo = new HashMap();
                                    userInfo.put("device_token", token);

                                    // Defaults are added only for children that are missing, so
                                    // existing values in the record are kept; the username
                                    // defaults to the email.
                                    if(!dataSnapshot.child("username").exists()){
                                        userInfo.put("username",email);
                                    }
                                    if(!dataSnapshot.child("userEmail").exists()){
                                        userInfo.put("userEmail",email);
                                    }
                                    if(!dataSnapshot.child("userImagePath").exists()){
                                        userInfo.put("userImagePath","default");
                                    }
                                    if(!dataSnapshot.child("primaryGroup").exists()){
                                        userInfo.put("primaryGroup","Scorer");
                                    }
                                    // mainID is taken from the record before retriveMainId_data
                                    // runs below, which depends on it; when the record has none it
                                    // stays "".
                                    if(dataSnapshot.child("mainID").exists()){
                                        mainID = dataSnapshot.child("mainID").getValue().toString();
                                    }
                                    mDatabase.child("Users").child(uid).updateChildren(userInfo);
                                    retriveMainId_data();
                                    checkUserIsScorer();
                                }
                            });
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            // The header shows the auth name and email at once, without waiting for the database.
            tv_name.setText(name);
            tv_email.setText(email);
            // retriveAdminScorers reads the admin list once; retriveAllTournaments keeps a child
            // listener on all tournaments.
            retriveAdminScorers();
            retriveAllTournaments();

        }else{
            logout();
        }
    }

    public void retriveAllTournaments(){
        // Creates all thirteen tournament lists empty before the listener is attached; the
        // callbacks below fill and edit them, always at one shared index.
        tourId_arr = new ArrayList<>();
        TournamentName_arr = new ArrayList<>();
        Organiser_arr = new ArrayList<>();
        Place_arr = new ArrayList<>();
        TournamentState_arr = new ArrayList<>();
        TournamentType_arr = new ArrayList<>();
        SportsType_arr = new ArrayList<>();
        start_date_arr = new ArrayList<>();
        end_date_arr = new ArrayList<>();
        logopath_arr = new ArrayList<>();
        bannerpath_arr = new ArrayList<>();
        createdBy_arr = new ArrayList<>();
        assignTo_arr = new ArrayList<>();

        MainActivity.mDatabase.child("Tournaments").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String tou_id = snapshot.getKey().toString();
                long TournamentcurrentCount = snapshot.getChildrenCount();

                // Tournaments with too few fields are treated as incomplete and deleted
                if(TournamentcurrentCount > 10){
                    // A count of 11 or more passes the check above, but the eleven fields below
                    // are read by name without an existence check, so each must be present; only
                    // assignTo is optional and becomes "" when missing.
                    String tou_Name = snapshot.child("TournamentName").getValue().toString();
                    String org_Name = snapshot.child("Organiser").getValue().toString();
                    String place_name = snapshot.child("Place").getValue().toString();
                    String tou_state = snapshot.child("TournamentState").getValue().toString();
                    String tou_type = snapshot.child("TournamentType").getValue().toString();
                    String sports_type = snapshot.child("SportsType").getValue().toString();
                    String tou_startdate = snapshot.child("start_date").getValue().toString();
                    String tou_enddate = snapshot.child("end_date").getValue().toString();
                    String db_logopath = snapshot.child("logopath").getValue().toString();
                    String db_bannerpath = snapshot.child("banner_path").getValue().toString();
                    String db_createdBy = snapshot.child("createdBy").getValue().toString();
                    String db_assignTo = snapshot.child("assignTo").exists()?snapshot.child("assignTo").getValue().toString():"";

                    // A key already in the lists is skipped. New entries go to index 0, so the
                    // lists run in reverse of arrival: tournaments arriving A, B, C end up as C,
                    // B, A.
                    int i =tourId_arr.indexOf(tou_id);
                    if(i==-1){
                        tourId_arr.add(0,tou_id);
                        TournamentName_arr.add(0,tou_Name);
                        Organiser_arr.add(0,org_Name);
                        Place_arr.add(0,place_name);
                        TournamentState_arr.add(0,tou_state);
                        TournamentType_arr.add(0,tou_type);
                        SportsType_arr.add(0,sports_type);
                        start_date_arr.add(0,tou_startdate);
                        end_date_arr.add(0,tou_enddate);
                        logopath_arr.add(0,db_logopath);
                        bannerpath_arr.add(0,db_bannerpath);
                        createdBy_arr.add(0,db_createdBy);
                        assignTo_arr.add(0,db_assignTo);

                        // Backfills a default ScoringType for Kabaddi and MatchFormat for Cricket
                        // when missing; that write changes the node, so onChildChanged then
                        // refreshes the entry in place.
                        if(sports_type.equals("Kabaddi")){
                            if (!snapshot.child("ScoringType").exists()) {
                                Map userInfo = new HashMap();
                                userInfo.put("ScoringType", "Simple");
                                mDatabase.child("Tournaments").child(tou_id).updateChildren(userInfo);
                            }
                        }else if(sports_type.equals("Cricket")) {
                            if (!snapshot.child("MatchFormat").exists()) {
                                Map userInfo = new HashMap();
                                userInfo.put("MatchFormat", "Limited Overs");
                                mDatabase.child("Tournaments").child(tou_id).updateChildren(userInfo);
                            }
                        }

                        // Check tournament is completed or not
                        checkTournamentCompletedOrNot(tou_id,tou_state,tou_enddate);
                    }
                }else{
                    // With 10 or fewer children the node is deleted from the database; its
                    // onChildRemoved then finds no index for it and leaves the lists alone.
                    mDatabase.child("Tournaments").child(tou_id).removeValue();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String tou_id = snapshot.getKey().toString();
                long TournamentcurrentCount = snapshot.getChildrenCount();

                // A change that leaves 10 or fewer children is ignored here, and the lists keep
                // the earlier values.
                if(TournamentcurrentCount > 10){
                    String tou_Name = snapshot.child("TournamentName").getValue().toString();
                    String org_Name = snapshot.child("Organiser").getValue().toString();
                    String place_name = snapshot.child("Place").getValue().toString();
                    String tou_state = snapshot.child("TournamentState").getValue().toString();
                    String tou_type = snapshot.child("TournamentType").getValue().toString();
                    String sports_type = snapshot.child("SportsType").getValue().toString();
                    String tou_startdate = snapshot.child("start_date").getValue().toString();
                    String tou_enddate = snapshot.child("end_date").getValue().toString();
                    String db_logopath = snapshot.child("logopath").getValue().toString();
                    String db_bannerpath = snapshot.child("banner_path").getValue().toString();
                    String db_createdBy = snapshot.child("createdBy").getValue().toString();
                    String db_assignTo = snapshot.child("assignTo").exists()?snapshot.child("assignTo").getValue().toString():"";

                    int i = tourId_arr.indexOf(tou_id);
                    // Only ids already in the lists are updated, in place, so a changed tournament
                    // keeps its position.
                    if(i > -1){
                        tourId_arr.set(i,tou_id);
                        TournamentName_arr.set(i,tou_Name);
                        Organiser_arr.set(i,org_Name);
                        Place_arr.set(i,place_name);
                        TournamentState_arr.set(i,tou_state);
                        TournamentType_arr.set(i,tou_type);
                        SportsType_arr.set(i,sports_type);
                        start_date_arr.set(i,tou_startdate);
                        end_date_arr.set(i,tou_enddate);
                        logopath_arr.set(i,db_logopath);
                        bannerpath_arr.set(i,db_bannerpath);
                        createdBy_arr.set(i,db_createdBy);
                        assignTo_arr.set(i,db_assignTo);
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                String tou_id = snapshot.getKey().toString();
                int i = tourId_arr.indexOf(tou_id);
                // The same index is removed from all thirteen lists to keep them aligned.
                if (i>-1){
                    tourId_arr.remove(i);
                    TournamentName_arr.remove(i);
                    Organiser_arr.remove(i);
                    Place_arr.remove(i);
                    TournamentState_arr.remove(i);
                    TournamentType_arr.remove(i);
                    SportsType_arr.remove(i);
                    start_date_arr.remove(i);
                    end_date_arr.remove(i);
                    logopath_arr.remove(i);
                    bannerpath_arr.remove(i);
                    createdBy_arr.remove(i);
                    assignTo_arr.remove(i);
                }
            }

            // Moves are ignored because list order comes from arrival, not from the database's
            // order.
            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void retriveAdminScorers(){
        // Assigned before the read so adminScorers_arr is an empty list, not null, while the read
        // is pending; the callback replaces it with the full list. A single read means later
        // changes to AdminScorer are not seen until this runs again.
        adminScorers_arr = new ArrayList<>();
        mDatabase.child("AdminScorer").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                adminScorers_arr = new ArrayList<>();
                for(DataSnapshot adminScorers : snapshot.getChildren()){
                    String userId = adminScorers.getKey().toString();
                    int i = adminScorers_arr.indexOf(userId);
                    if(i==-1){
                        adminScorers_arr.add(userId);

                        // Only shows the two management rows for an admin; nothing here hides them
                        // for other users.
                        if(userId.equals(mCurrent_user_id)){
                            LL_manageScorer.setVisibility(View.VISIBLE);
                            LL_manageMainId.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void retriveMainId_data() {
        // Detaches the listener from an earlier call, so repeated calls from the user-record
        // listener keep just one profile listener.
        if(profileListener != null){
            profileRef.removeEventListener(profileListener);
            profileListener = null;
        }
        // No main id hides the wallet and plan tabs, and the profile listener is not attached.
        if(mainID.equals("-") || mainID.equals("")){
            Log.d("dsdsdsdsdsds","im in eldse");
            bottomNav.getMenu().findItem(R.id.nav_wallet).setVisible(false);
            bottomNav.getMenu().findItem(R.id.nav_plan).setVisible(false);

        }else{
            Log.d("dsdsdsdsdsds","im in if : "+mainID);
            profileRef = mDatabase.child("ScorerProfiles").child(mainID);
            profileListener = profileRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists()){
                        // credits is parsed as an int and name read without a check whenever the
                        // profile exists.
                        BalanceCredits = Integer.parseInt(snapshot.child("credits").getValue().toString());
                        main_name = snapshot.child("name").getValue().toString();
                        // A profile without premium_plan gets "-" and 0 tickets written; that
                        // write fires this listener again, and on that pass the plan is read. In
                        // the current pass user_premium_plan keeps its earlier value.
                        if (snapshot.child("premium_plan").exists()) {
                            user_premium_plan = snapshot.child("premium_plan").getValue().toString();
                            user_tickets = Integer.parseInt(snapshot.child("tickets").getValue().toString());
                        }else{
                            Map map = new HashMap();
                            map.put("premium_plan","-");
                            map.put("tickets",0);
                            mDatabase.child("ScorerProfiles").child(mainID).updateChildren(map);
                        }

                        // Plans are stored as a name and end date joined by a comma; the date is
                        // parsed with the Date(String) constructor. Days left are rounded up: 36
                        // hours left gives ceil(1.5) = 2, 12 hours past gives ceil(-0.5) = 0 and
                        // still counts as running, 30 hours past gives ceil(-1.25) = -1 and
                        // expires.
                        if(user_premium_plan.contains("Monthly") || user_premium_plan.contains("Yearly") || user_premium_plan.contains("Quarterly")) {
                            String[] plansplit = user_premium_plan.split(",");
                            String planname = plansplit[0];
                            String planDate = plansplit[1];
                            Date enddate = new Date(planDate);
                            Date startdate = new Date();

                            long diff = enddate.getTime() - startdate.getTime();
                            long planTimeLeft = (long) Math.ceil( (double) diff / (24 * 60 * 60 * 1000));
                            // An expired plan is reset to "-" with 0 tickets and the user is told;
                            // the reset fires this listener again, and with the plan now "-" no
                            // second dialog appears.
                            if(planTimeLeft < 0){
                                Map map = new HashMap();
                                map.put("premium_plan","-");
                                map.put("tickets",0);
                                mDatabase.child("ScorerProfiles").child(mainID).updateChildren(map);

                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle("Plan Expired");
                                builder.setMessage("Your previous plan ("+planname+") has expired.");
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // The tabs are shown at once, before the profile data arrives.
            bottomNav.getMenu().findItem(R.id.nav_wallet).setVisible(true);
            bottomNav.getMenu().findItem(R.id.nav_plan).setVisible(true);
        }
    }

    public static String getCapitalize(String s) {
        // Lowercases, splits on single spaces, upper-cases the first letter of each non-empty
        // piece and rejoins with one space. Example: "  hELLO   wORLD" splits to "", "", "hello",
        // "", "", "world", giving "Hello World"; empty pieces are skipped, so runs of spaces
        // collapse, and split drops trailing empties.
        s = s.toLowerCase();
        String[] strArray = s.split(" ");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strArray.length; i++) {
            String str = strArray[i];
            if(!str.isEmpty()){
                char[] charArray = str.toCharArray();
                charArray[0] = Character.toUpperCase(charArray[0]);
                str = new String(charArray);

                if (i < strArray.length - 1) {
                    str = str + ' ';
                }

                builder.append(str);
            }

        }
        return builder.toString();
    }

    public void deleteImagePostFromServer(final String postId, final Activity activity){
        // Builds a client with 120-second connect, read and write timeouts and initializes
        // AndroidNetworking with it and a Jackson parser on every call, then posts postId as a
        // multipart field to the delete endpoint under main_url. The server's reply text, or the
        // error message, is shown as a toast on the given activity.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS).build();
        AndroidNetworking.initialize(activity, client);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(MainActivity.main_url + "/query_deletePostsImage.php")
                .addMultipartParameter("postId",postId)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                        Log.d("imagestatus",response);
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.d("imagestatusanError",error.getMessage());
                        Toast.makeText(activity,  error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    public static String getTournamentName(String tou_id){
        // Looks the id up in tourId_arr and returns the name at the same index, or "-" when
        // absent; retriveAllTournaments must have run so the lists exist.
        String tou_Name = "-";
        int i = tourId_arr.indexOf(tou_id);
        if(i>-1){
            tou_Name = TournamentName_arr.get(i);
        }

        return tou_Name;
    }

    public String getRandomDefaultImg(){
        Random rand = new Random();
        // nextInt(10) gives 0 to 9, so the result is "img1.png" through "img10.png".
        int addRundomNum = rand.nextInt((10 - 1) + 1) + 1;
        String randomImgPath = "img"+addRundomNum+".png";
        return randomImgPath;
    }

    public static String getCurrentDatetime(){
        Calendar calendar = Calendar.getInstance();
        // Formats the current moment as day, short month name, year and a 12-hour time with an
        // AM/PM marker, using the device's default locale for the month and marker text.
        SimpleDateFormat curDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String current_datetime = curDate.format(calendar.getTime());
        return current_datetime;
    }

    /** Sorts dd-MMM-yyyy dates from the earliest to the latest; a date that does not parse goes last. */
    public static void sortDates(List<String> dates) {
        // One parser serves every comparison. Long.compare avoids overflow from subtracting times,
        // and because unparsed dates all map to MAX_VALUE they tie and keep their relative order,
        // since Collections.sort is stable.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        Collections.sort(dates, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(dateKey(sdf, a), dateKey(sdf, b));
            }
        });
    }

    /**
     * Parse failures map to Long.MAX_VALUE. SimpleDateFormat is lenient by default, so an
     * out-of-range day such as 31-Feb rolls into the next month rather than failing.
     */
    private static long dateKey(SimpleDateFormat sdf, String date) {
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Tells on context how a write of a tournament's used dates went: " Updated successfully." or the error. */
    public static DatabaseReference.CompletionListener toastUpdateResult(final Context context) {
        return new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                Toast.makeText(context, error == null ? " Updated successfully." : error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    public static String getAddAssignScorers(String db_assignScorers, String userId){
        // Splits the stored comma list, dropping empty pieces, "-" and repeats, then appends
        // userId if it is not there yet. Example: "-" with u1 gives "u1"; "u1,,u2,u1" with u2
        // gives "u1,u2".
        String[] splitAssignScorers = db_assignScorers.split(",");
        String addScorers_str = "-";
        ArrayList<String> assignScorers_arr = new ArrayList<>();

        for(int i = 0; i < splitAssignScorers.length; i++) {
            if(!splitAssignScorers[i].equals("") && !splitAssignScorers[i].equals("-")){
                int k = assignScorers_arr.indexOf(splitAssignScorers[i]);
                if(k==-1){
                    assignScorers_arr.add(splitAssignScorers[i]);
                }
            }
        }

        int a = assignScorers_arr.indexOf(userId);
        if(a==-1){
            assignScorers_arr.add(userId);
        }

        if(assignScorers_arr.size()>0){
            addScorers_str = TextUtils.join(",",assignScorers_arr);
        }
        return addScorers_str;
    }

    public static String getRemoveAssignScorers(String db_assignScorers, String userId){
        // Same parsing as getAddAssignScorers, then removes userId when present. Example: "u1,u2"
        // without u1 gives "u2"; "u1" without u1 leaves nothing and returns "-".
        String[] splitAssignScorers = db_assignScorers.split(",");
        String removeScorers_str = "-";
        ArrayList<String> assignScorers_arr = new ArrayList<>();

        for(int i = 0; i < splitAssignScorers.length; i++){
            if(!splitAssignScorers[i].equals("") && !splitAssignScorers[i].equals("-")){
                int k = assignScorers_arr.indexOf(splitAssignScorers[i]);
                if(k==-1){
                    assignScorers_arr.add(splitAssignScorers[i]);
                }
            }
        }

        int l = assignScorers_arr.indexOf(userId);
        if(l>-1){
            assignScorers_arr.remove(l);
        }

        if(assignScorers_arr.size()>0){
            removeScorers_str = TextUtils.join(",",assignScorers_arr);
        }

        return removeScorers_str;
    }

    public void checkUserIsScorer(){
        // Detaches the listener from an earlier call so only one watches Scorers/<uid>;
        // mCurrent_user_id must be set, as getUserProfile does before calling this.
        if(scorerListener != null){
            scorerRef.removeEventListener(scorerListener);
        }
        scorerRef = mDatabase.child("Scorers").child(mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node leaves isScorer and assigndTournamentId as they were. When
                // present, the roster load runs while the flag is "No"; only the admin roster path
                // sets it to "Yes", so for other scorers every change reruns retriveAllScorers.
                if(snapshot.exists()){
                    assigndTournamentId = snapshot.getValue().toString();
                    isScorer = true;
                    if(retriveAllScorers.equals("No")){
                        retriveAllScorers();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void checkTournamentCompletedOrNot(String tou_id,String tou_state,String tou_enddate){
        // Skips the one fixed tournament id, tournaments already "Completed", and end dates that
        // are empty or "-".
        if(!tou_id.equals("-MvguI-CqonVoWK41hlb") && !tou_state.equals("Completed") &&
                !tou_enddate.equals("") && !tou_enddate.equals("-")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar calendar = Calendar.getInstance();
            // Yesterday is formatted and parsed back so both sides are midnight dates. An end date
            // counts only when strictly before yesterday: on the 10th, an end date of the 8th
            // qualifies and the 9th does not.
            calendar.add(Calendar.DATE, -1);
            Date nextdate = calendar.getTime();
            String nextDateString = sdf.format(nextdate);

            try {
                if (sdf.parse(tou_enddate).compareTo(sdf.parse(nextDateString)) < 0) {
                    Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat curTime = new SimpleDateFormat("hh:mm:ss aa");
                    String current_Time = curTime.format(calendar2.getTime());
                    String[] current_split = current_Time.split(" ");
                    String[] currentHMS = current_split[0].split(":");

                    // The hour comes from a 12-hour clock, so the gate passes for any PM time and
                    // for AM hours 6 to 12; at 12:30 AM the hour reads 12 and passes too. Only
                    // markers reading am or pm, in any case, are matched.
                    if (current_split[1].equalsIgnoreCase("pm") || (current_split[1].equalsIgnoreCase("am") && Integer.parseInt(currentHMS[0]) >= 6)) {
                        Map updatedata = new HashMap();
                        updatedata.put("TournamentState", "Completed");
                        mDatabase.child("Tournaments").child(tou_id).updateChildren(updatedata);
                    }
                }
            } catch (ParseException e) {
                // An end date that does not parse leaves the tournament unchanged.
                e.printStackTrace();
            }
        }
    }

    public void retriveAllScorers(){
        // Resets the four scorer lists, then fills them only for a scorer. The admin check reads
        // adminScorers_arr, which retriveAdminScorers fills from a single read; while that read is
        // pending the list is empty and the connected-scorer path runs.
        scorerUserID_arr = new ArrayList<>();
        scorerName_arr = new ArrayList<>();
        assignTournamentId_arr = new ArrayList<>();
        scorerMainID_arr = new ArrayList<>();

        if(isScorer){
            if(adminScorers_arr.indexOf(mCurrent_user_id)>-1){
                mDatabase.child("Scorers").addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        // Each scorer is appended with an empty name and main id, which the user
                        // lookup below fills in; a stored "true" becomes "-", meaning no
                        // tournament.
                        final String userid = snapshot.getKey().toString();
                        String tournamentid = snapshot.getValue().toString();
                        tournamentid = tournamentid.equals("true")?"-":tournamentid;
                        scorerUserID_arr.add(userid);
                        scorerName_arr.add("");
                        assignTournamentId_arr.add(tournamentid);
                        scorerMainID_arr.add("");
                        // Setting "Yes" stops checkUserIsScorer from starting this roster load
                        // again.
                        retriveAllScorers="Yes";

                        mDatabase.child("Users").child(userid).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if(snapshot.exists()){
                                    String username = snapshot.child("username").getValue().toString();
                                    // The scorer may have been removed before the lookup answered;
                                    // then it is no longer in the lists and nothing is set.
                                    int i = scorerUserID_arr.indexOf(userid);
                                    if(i == -1){
                                        return;
                                    }

                                    scorerName_arr.set(i,username);
                                    if(snapshot.child("mainID").exists()){
                                        String mainID = snapshot.child("mainID").getValue().toString();
                                        scorerMainID_arr.set(i,mainID);
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        String userid = snapshot.getKey().toString();
                        String tournamentid = snapshot.getValue().toString();
                        tournamentid = tournamentid.equals("true")?"-":tournamentid;

                        int i = scorerUserID_arr.indexOf(userid);
                        // Only the assigned tournament changes; the user id is written back to the
                        // same slot.
                        if(i>-1){
                            scorerUserID_arr.set(i,userid);
                            assignTournamentId_arr.set(i,tournamentid);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        String userid = snapshot.getKey().toString();

                        int i = scorerUserID_arr.indexOf(userid);
                        // Removes the same index from all four lists to keep them aligned.
                        if(i > -1){
                            scorerUserID_arr.remove(i);
                            scorerName_arr.remove(i);
                            assignTournamentId_arr.remove(i);
                            scorerMainID_arr.remove(i);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }else{
                // Reads once the users connected to the current main id; mainID is the value taken
                // from the user record.
                mDatabase.child("ScorerProfiles").child(mainID).child("Connected").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The lists are recreated inside the callback, so entries added earlier
                        // are dropped.
                        scorerUserID_arr = new ArrayList<>();
                        scorerName_arr = new ArrayList<>();
                        assignTournamentId_arr = new ArrayList<>();
                        scorerMainID_arr = new ArrayList<>();

                        for (DataSnapshot connectedScorers : snapshot.getChildren()) {
                            final String userid = connectedScorers.getKey().toString();
                            scorerUserID_arr.add(userid);
                            scorerName_arr.add("");
                            assignTournamentId_arr.add("");
                            // Every connected scorer gets the current user's mainID, with its name
                            // and tournament filled in later by the two lookups below.
                            scorerMainID_arr.add(mainID);

                            mDatabase.child("Users").child(userid).child("username")
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if(snapshot.exists()){
                                                String username = snapshot.getValue().toString();
                                                int i = scorerUserID_arr.indexOf(userid);

                                                if(i>-1){
                                                    scorerName_arr.set(i,username);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });

                            // This listener stays attached and looks the user up by index in
                            // whatever lists are current when it fires, so assignments keep
                            // updating after the read. Unlike the admin path, a stored "true" is
                            // kept as it is.
                            mDatabase.child("Scorers").child(userid).addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if(snapshot.exists()){
                                        String assigndTournamentId = snapshot.getValue().toString();
                                        int i = scorerUserID_arr.indexOf(userid);

                                        if(i>-1){
                                            assignTournamentId_arr.set(i,assigndTournamentId);
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        }
    }

    public static String getScorerName(String userid){
        // Returns "-" for an unknown user and "" for one whose name lookup has not answered yet.
        String username = "-";
        int i = scorerUserID_arr.indexOf(userid);
        if(i>-1){
            username = scorerName_arr.get(i);
        }

        return username;
    }

    public static boolean isPremiumPlanActive(){
        // "-" means no plan. Otherwise the string must hold a comma with an end date after it;
        // days left are rounded up as in retriveMainId_data, so a plan that ended 12 hours ago
        // gives 0 and still counts as active.
        boolean isActive = false;
        if(!user_premium_plan.equals("-")) {
            String[] plansplit = user_premium_plan.split(",");
            String planname = plansplit[0];
            String planDate = plansplit[1];
            Date enddate = new Date(planDate);
            Date startdate = new Date();
            long diff = enddate.getTime() - startdate.getTime();
            long planTimeLeft = (long) Math.ceil( (double) diff / (24 * 60 * 60 * 1000));

            if(planTimeLeft >= 0){
                isActive = true;
            }
        }
        return isActive;
    }

    public static String[][] arraySort_AscDesc(ArrayList<String> a,ArrayList<String> b, ArrayList<String> c){
        // Packs the three lists into rows so entries sharing an index stay together; b and c need
        // at least as many items as a. Rows sort by column 0 ascending, ties by column 1
        // descending, and column 2 travels along. Values are parsed as doubles, so a non-numeric
        // entry throws. Example: (2,5), (1,3), (2,9) becomes (1,3), (2,9), (2,5).
        String[][] data = new String[a.size()][3];
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0)
                    data[i][j] = a.get(i);
                else if(j == 1)
                    data[i][j] = b.get(i);
                else
                    data[i][j] = c.get(i);
            }
        }

        Arrays.sort(data, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return 1;
                else if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return -1;
                else
                if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                    return 1;
                else if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                    return -1;
                else
                    return 0;
            }
        });

        return data;
    }

    public static String[][] arraySort_DescDesc(ArrayList<String> a,ArrayList<String> b, ArrayList<String> c){
        // Same packing; column 0 descending, ties by column 1 descending. Example: (2,5), (1,3),
        // (2,9) becomes (2,9), (2,5), (1,3).
        String[][] data = new String[a.size()][3];
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0)
                    data[i][j] = a.get(i);
                else if(j == 1)
                    data[i][j] = b.get(i);
                else
                    data[i][j] = c.get(i);
            }
        }

        Arrays.sort(data, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                    return 1;
                else if(Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                    return -1;
                else
                    return 0;
            }
        });

        return data;
    }

    public static String[][] arraySort_DescAsc(ArrayList<String> a,ArrayList<String> b, ArrayList<String> c){
        // Same packing; column 0 descending, ties by column 1 ascending. Example: (2,5), (1,3),
        // (2,9) becomes (2,5), (2,9), (1,3). The log line only reports the row count.
        String[][] data = new String[a.size()][3];
        Log.d("fdgfggcount",""+a.size());
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0)
                    data[i][j] = a.get(i);
                else if(j==1)
                    data[i][j]=b.get(i);
                else
                    data[i][j]=c.get(i);
            }
        }
        Arrays.sort(data, new Comparator<String[]>() {
            @Override
            public int compare(final String[] entry1, final String[] entry2) {
                if (Double.parseDouble(entry2[0]) > Double.parseDouble(entry1[0]))
                    return 1;
                else if (Double.parseDouble(entry2[0]) < Double.parseDouble(entry1[0]))
                    return -1;
                else
                if (Double.parseDouble(entry2[1]) < Double.parseDouble(entry1[1]))
                    return 1;
                else if (Double.parseDouble(entry2[1]) > Double.parseDouble(entry1[1]))
                    return -1;
                else
                    return 0;
            }
        });

        return data;
    }

    // Start Notification Firebase
    public static void sendNotification(final String title, final String message, final Activity activity){
        // Creates the shared client that postToFCM uses, so this call is what readies postToFCM;
        // the recipient list holds one fixed token, and the logo URL is built from main_url.
        mClient = new OkHttpClient();
        MainActivity main = new MainActivity();
        String logoPath = MainActivity.main_url + "/images/logo.png";
        JSONArray recipientsArray= new JSONArray();
        recipientsArray.put("YOUR_DEVICE_TOKEN");
        sendMessage(recipientsArray, title, message, logoPath, activity);
    }

    public static OkHttpClient mClient;
    public static void sendMessage(final JSONArray recipients, final String title, final String body, final String icon, final Activity activity) {
        // Builds and posts the message off the main thread: a notification with title, body and
        // icon, priority 10 and the recipient ids. Any exception while building or posting yields
        // null.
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
                    root.put("registration_ids", recipients);

                    return postToFCM(root.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                // Runs on the main thread; the reply is read for its success and failure counts,
                // and a null result or a reply without those counts shows the failure toast.
                try {
                    if (result != null) {
                        JSONObject resultJson = new JSONObject(result);
                        int success = 0, failure = 0;
                        success = resultJson.getInt("success");
                        failure = resultJson.getInt("failure");
                        Log.d("resultJson",""+resultJson);
                        Toast.makeText(activity, "Message Success: " + success + "Message Failed: " + failure, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "Message Failed, Unknown error occurred.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Message Failed, Unknown error occurred.", Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    public static String postToFCM(String bodyString) throws IOException {
        // Blocks until the reply arrives, so it must run off the main thread, as sendMessage's
        // background step does; mClient must already be set by sendNotification. The body is
        // posted as JSON with a key-based Authorization header, and the reply body is returned as
        // text.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, bodyString);
        Request request = new Request.Builder()
                .url(BackEnd.at("https://fcm.googleapis.com/fcm/send"))
                .post(body)
                .addHeader("Authorization","key=YOUR_FCM_SERVER_KEY")
                .build();

        Response response = mClient.newCall(request).execute();
        return response.body().string();
    }
    // End Notification Firebase

    @Override
    protected void onDestroy() {
        // Detaches the app-node listener so a later change cannot try to show the update dialog on
        // this destroyed activity.
        if (appListener != null) {
            mDatabase.child("app").removeEventListener(appListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 0 ms shows the toast and records 0;
        // a press at 1500 ms passes because 0 + 2000 > 1500, cancels the toast and exits; a press
        // at 2500 ms instead shows the toast again. The first press ever reaches the toast, since
        // backPressedTime starts at 0.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(MainActivity.this, "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressedTime = System.currentTimeMillis();
    }
}
