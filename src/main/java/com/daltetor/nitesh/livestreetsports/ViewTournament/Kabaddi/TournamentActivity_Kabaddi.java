/*
 * Shows one kabaddi tournament. It reads the tournament id from the launching intent, attaches
 * Firebase Realtime Database listeners, and builds the screen's tabs. The listeners fill public
 * static parallel lists for teams, players, live and completed matches, per-raid records and
 * videos, and fragments read them through the static getters at the bottom of the class. Within
 * each group of lists, index i describes one record, so every add, set and remove must touch all
 * lists of that group in the same order. Every listener goes through listen() so that onDestroy
 * can detach it. The tabs are built only after the tournament node is read and a one-second delay
 * has passed.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.LoginActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TournamentActivity_Kabaddi extends AppCompatActivity {

    /**
     * Static fields are initialised in textual order, so main_url is set before the four folder
     * paths below append their fixed suffixes to it. The folders are computed once when the class
     * loads, so assigning main_url later does not change them.
     */
    public static String main_url =BackEnd.at("http://league.example/scores");
    public static String tmFolder = main_url+"/teamlogos/Kabaddi/";
    public static String plyFolder = main_url+"/playerpic/Kabaddi/";
    public static String tourFolder = main_url+"/tourlogos/Kabaddi/";
    public static String bannerFolder = main_url+"/banner_images/Kabaddi/";
    /**
     * Set in onCreate only when a user is signed in. Because it is static, it otherwise keeps
     * whatever an earlier instance stored.
     */
    public static String mCurrent_user_id;

    //views
    public static Toolbar mToolbar;
    TextView titleBar,subtitleBar;
    ImageView img_back;
    ViewPagerAdapter vpadapter;
    ViewPager vpager;
    TabLayout tabLayout;
    ProgressDialog progressDialog;

    //firebase
    public static DatabaseReference mDatabase;
    FirebaseAuth mAuth;
    /**
     * Points at Tournaments_Details/<TourId> and is assigned in onCreate. The team, live-match,
     * completed-match and video listeners all hang under it, while the tournament's own node and
     * the app-version node are read from the root mDatabase.
     */
    public static DatabaseReference trnDatabase;
    /**
     * Every listener this screen attaches, with its place, so that onDestroy removes them all and a
     * tournament opened later does not get this one's data.
     */
    private final Map<ValueEventListener, DatabaseReference> valueListeners = new HashMap<>();
    /**
     * Keyed by listener object. Each listen() call passes a fresh anonymous listener, so every
     * attachment gets its own entry and onDestroy can detach it from the reference stored beside
     * it.
     */
    private final Map<ChildEventListener, DatabaseReference> childListeners = new HashMap<>();
    /** Whether the tournament node has been read, and whether the tabs' one-second wait ended before it was. */
    private boolean tournamentRead, tabsWaiting;

    //Tournament Data
    public static String logopath,bannerPath,youtubeId1,youtubeId2,youtubeId3,youtubeId4,youtubeId5,youtubeId6;
    /**
     * Only assignTo has a starting value. setFragments splits it once the tournament node has been
     * read.
     */
    public static String TournamentName,Organiser,Place,TournamentState,TournamentType,SportsType,ScoringType,start_date,end_date,TourId,createdBy,assignTo="";
    /**
     * Both come from Integer.parseInt on the tournament node, so a non-numeric value there throws
     * inside the listener callback instead of leaving the old number.
     */
    public static int No_of_Groups,No_of_Grounds;

    /**
     * Configured in onCreate with pattern "#.##" and both minimum and maximum fraction digits set
     * to 2. For example, 3.5 formats as "3.50" and 2 as "2.00".
     */
    public static DecimalFormat df;

    //Teams data
    public static ArrayList<String> teamId_arr,teamName_arr,teamGroup_arr,teamLogopath_arr,teamCaptain_arr,teamColor_arr;
    /**
     * Player lists kept parallel by index. pid_arrlist holds each player id at most once, and
     * playerTmid_arrlist holds the id of the team whose Players node reported that player.
     */
    public static ArrayList<String> pid_arrlist,playerTmid_arrlist,pname_arrlist,role_arrlist,imgPath_arrlist,status_arrlist,pnumber_arrlist;

    //Completed matches data
    public static ArrayList<String> completed_arr_MatchId,completed_arr_mnum,completed_arr_time,completed_arr_teamAId,completed_arr_teamBId,completed_arr_teamAscore,completed_arr_teamBscore;
    /**
     * Parallel with completed_arr_MatchId above: index i in every completed_arr_ list describes
     * the same completed match, keyed by its CompletedMatches child key.
     */
    public static ArrayList<String> completed_arr_Group,completed_arr_MatchStartDate,completed_arr_MatchEndDate,completed_arr_WinnerId,completed_arr_scorer,completed_arr_youtubeid,completed_arr_youtubeHeader,completed_arr_ScoringType;
    /**
     * Squad and substitute strings are stored exactly as read from match_details;
     * getTeamSubstitutes_inCompletedMatch returns them unchanged.
     */
    public static ArrayList<String> completed_arr_squadA,completed_arr_squadB,completed_arr_matchState,completed_arr_substituteA,completed_arr_substituteB;

    /**
     * One entry per raid record from the undo_data of completed matches. uniqueUndo_list holds
     * "<match key>_<record key>" so that records with the same key in different matches stay
     * distinct; for example, match "m3" and record "12" give "m3_12".
     */
    public static ArrayList<String> matchId_list,uniqueUndo_list,undonum_list;   //match score data
    /**
     * Each of these lists, and those on the next line, takes one backtick-separated field of a
     * raid record, at the same index as the record's entry in matchId_list.
     */
    public static ArrayList<String> currentInng_list,teamAId_list,teamBId_list,teamAscore_list,teamBscore_list,remainingA_list,remainingB_list,raidTeamId_list,raiderId_list,defenderId_list;
    public static ArrayList<String> raidState_list,touchPoints_list,bonus_list,technicalTeamId_list,thirdRaidCountA_list,thirdRaidCountB_list,alloutTeamId_list,superTackleState_list,defSelfout_list,commentry_list;


    //live matches data
    public static ArrayList<String> live_arr_MatchId,live_arr_mnum,live_arr_time,live_arr_teamAId,live_arr_teamBId,live_arr_teamA_score,live_arr_teamB_score,live_arr_inning;
    /**
     * Parallel with live_arr_MatchId: index i in every live_arr_ list is the same live match.
     * live_arr_inning and live_arr_scorer are kept alongside the scores.
     */
    public static ArrayList<String> live_arr_Group,live_arr_MatchState,live_arr_MatchStartDate,live_arr_scorer;

    /**
     * The live counterpart of the completed raid-record lists. The same "<match key>_<record key>"
     * scheme is used in live_uniqueUndo_list, and live_undonum_list keeps the bare record key for
     * checking whether that record still exists.
     */
    public static ArrayList<String> live_matchId_list,live_uniqueUndo_list,live_undonum_list;   //match score data
    /**
     * These and the next two lines are filled from the same field positions as the completed
     * lists, one entry per live raid record.
     */
    public static ArrayList<String> live_currentInng_list,live_teamAId_list,live_teamBId_list,live_teamAscore_list,live_teamBscore_list,live_remainingA_list,live_remainingB_list;
    public static ArrayList<String> live_raidTeamId_list,live_raiderId_list,live_defenderId_list,live_raidState_list,live_touchPoints_list,live_bonus_list,live_technicalTeamId_list;
    public static ArrayList<String> live_thirdRaidCountA_list,live_thirdRaidCountB_list,live_alloutTeamId_list,live_superTackleState_list,live_defSelfout_list,live_commentry_list;




    //videos data
    public static ArrayList<String> videoId_arrlist,youtubeId_arrlist,youtubeHeader_arrlist;

    //points table
    public static ArrayList<String> pointsId_arrlist,pointsDescription_arrlist,pointsT10_arrlist;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views and Firebase handles are set up before the extras check,
        // so an intent without extras returns with a laid-out screen but no listeners and no
        // loading dialog shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);


        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clears the action bar's own title so that only the custom toolbar_title TextView shows
        // text.
        getSupportActionBar().setTitle(null);
        titleBar = findViewById(R.id.toolbar_title);
        img_back = findViewById(R.id.img_back);

        // The dialog cannot be cancelled by the user. The only dismiss in this class is at the end
        // of setFragments, so it stays up until the tabs are built.
        progressDialog = new ProgressDialog(TournamentActivity_Kabaddi.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        //retrive current userID
        FirebaseUser current_user = mAuth.getCurrentUser();
        // With nobody signed in, mCurrent_user_id is left untouched here, and getUserProfile later
        // sends the user to the login screen.
        if (current_user != null) {
            mCurrent_user_id = current_user.getUid();
        }

        Bundle extras = getIntent().getExtras();
        // Without extras there is no tournament id, so nothing further is set up.
        if (extras == null) {
            return;
        }
        TourId = extras.getString("tourid");
        // keepSynced(true) keeps the local cache of this tournament's subtree synchronised while
        // the screen is open, so the many nested listeners below can be served from that cache.
        trnDatabase =  mDatabase.child("Tournaments_Details").child(TourId); trnDatabase.keepSynced(true);
        Log.d("tourid", TourId);

        tabLayout = findViewById(R.id.tablayout);

        vpager = findViewById(R.id.viewpager);

        df = new DecimalFormat("#.##");
        // With both limits at 2, every formatted number shows exactly two decimals; for example,
        // 1.234 becomes "1.23".
        df.setMaximumFractionDigits(2);df.setMinimumFractionDigits(2);

        // Shown before any data is requested, so the user sees it during the whole load, including
        // the wait in retriveTournamentData.
        progressDialog.show();

        // Only warns the user. Listeners are still attached below and fire whenever the database
        // delivers data.
        if(!isNetworkAvailable()){Toast.makeText(this,"Check internet connection",Toast.LENGTH_LONG).show();}

        // on arrow back press
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen only, returning to whatever activity started it.
                finish();

            }
        });

        // The topic subscription and the update check run independently of sign-in. getUserProfile
        // then either starts all the data listeners or logs the user out.
        subscribeTopic();
        checkUpdatesAvailable();
        getUserProfile();


    }

    
    
    private void logout(){
        // Signs out first, then opens the login screen. finish() removes this activity so the back
        // button cannot return to it while signed out.
        FirebaseAuth.getInstance().signOut();
        Intent loginIntent = new Intent(TournamentActivity_Kabaddi.this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }
    
    
    private boolean isNetworkAvailable() {
        // Only the mobile and Wi-Fi network types are checked, so a device connected by any other
        // transport alone is reported as offline here.
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when either network type reports CONNECTED; a null NetworkInfo (type not present on
        // the device) counts as not connected.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }
    
    

    public void getUserProfile() {
        //retrive user profile
            if(mAuth.getCurrentUser()!=null){
            retriveAllTeams();
            retriveLive_MatchesData();
            retriveCompleted_MatchesData();
            retriveVideosData();

            retriveTournamentData();
            }else {
                // No signed-in user, so the screen is replaced by the login screen without loading
                // anything.
                logout();
            }
    }


    public void retriveAllTeams(){
        // Recreates every team and player list, so listeners attached by an earlier instance of
        // this screen write into the old lists, not these.
        teamId_arr = new ArrayList<>(); teamName_arr = new ArrayList<>(); teamGroup_arr = new ArrayList<>(); teamLogopath_arr = new ArrayList<>();
        teamCaptain_arr = new ArrayList<>(); teamColor_arr  = new ArrayList<>();
        pid_arrlist = new ArrayList<>();playerTmid_arrlist = new ArrayList<>(); pname_arrlist = new ArrayList<>(); role_arrlist = new ArrayList<>(); imgPath_arrlist = new ArrayList<>();status_arrlist = new ArrayList<>();pnumber_arrlist  = new ArrayList<>();
        listen(trnDatabase.child("Teams"), new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // A new team gets a row of empty strings first, which keeps every team list the
                // same length. retriveTeamDetails fills the row later, so getTeamname returns ""
                // until the details arrive.
                String teamId = dataSnapshot.getKey().toString();
                // Skips a team id already listed, so a repeated child event does not add a second
                // row.
                if(teamId_arr.indexOf(teamId)==-1){
                    teamId_arr.add(teamId); teamName_arr.add(""); teamGroup_arr.add(""); teamLogopath_arr.add(""); teamCaptain_arr.add(""); teamColor_arr.add("");
                    // Each team gets its own details listener and players listener. They stay
                    // attached until onDestroy, even after the team is removed below.
                    retriveTeamDetails(teamId);
                    retrivePlayers(teamId);

                }int sze = teamId_arr.size();

            }

            // Changes inside a team are picked up by the nested details and players listeners, so
            // nothing is done here.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String teamId = dataSnapshot.getKey().toString();
                // Removes the team's row from every team list at the same index, then removes all
                // of its players.
                int index = teamId_arr.indexOf(teamId);
                if(index >-1){
                    teamId_arr.remove(index); teamName_arr.remove(index); teamGroup_arr.remove(index); teamLogopath_arr.remove(index); teamCaptain_arr.remove(index); teamColor_arr.remove(index);
                    // Walks the player lists and removes each row whose team id matches. The i--
                    // makes the loop revisit the same index after a removal; for example, if rows
                    // 2 and 3 belong to the team, row 3 shifts to 2 after the first removal and is
                    // checked next.
                    for(int i=0;i<pid_arrlist.size();i++){
                        if(playerTmid_arrlist.get(i).equals(teamId)){
                            pid_arrlist.remove(i);playerTmid_arrlist.remove(i); pname_arrlist.remove(i); role_arrlist.remove(i); imgPath_arrlist.remove(i);status_arrlist.remove(i);pnumber_arrlist.remove(i);
                            i--;
                        }
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }



    public  void retriveTeamDetails(final String tmkey){
        // Fires with the whole TeamDetails node on every change, overwriting the team's row each
        // time.
        listen(trnDatabase.child("Teams").child(tmkey).child("TeamDetails"), new ValueEventListener() {
            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    // Each of the five children must be present, because getValue() returns null
                    // for a missing child and toString() would then throw.
                    String teamName = dataSnapshot.child("teamname").getValue().toString();
                    String teamGroup = dataSnapshot.child("group").getValue().toString();
                    String teamLogo = dataSnapshot.child("logopath").getValue().toString();
                    String teamCaptain = dataSnapshot.child("captain").getValue().toString();
                    String teamColor = dataSnapshot.child("teamColor").getValue().toString();

                    // The team may have been removed before its details arrived; in that case
                    // index is -1 and the details are dropped.
                    int index = teamId_arr.indexOf(tmkey);
                    if(index>-1){
                        teamName_arr.set(index,teamName); teamGroup_arr.set(index,teamGroup); teamLogopath_arr.set(index,teamLogo); teamCaptain_arr.set(index,teamCaptain); teamColor_arr.set(index,teamColor);
                    }

                }
            }

            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {

            }
        });
    }


    public void retrivePlayers(final String tid){
        // One listener per team, reporting that team's Players children. tid is captured, so every
        // row added here is tagged with this team's id.
        listen(trnDatabase.child("Teams").child(tid).child("Players"), new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String pid = dataSnapshot.getKey().toString();
                // All five fields are read before the duplicate check, so each must exist even
                // when the player is already listed.
                String pname = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String plyStatus = dataSnapshot.child("playingStatus").getValue().toString();
                String number = dataSnapshot.child("number").getValue().toString();
                // The first team to report a player id owns the row; the same id reported under
                // another team is ignored here.
                if(pid_arrlist.indexOf(pid)==-1){
                    pid_arrlist.add(pid);playerTmid_arrlist.add(tid); pname_arrlist.add(pname); role_arrlist.add(role); imgPath_arrlist.add(imgPath);status_arrlist.add(plyStatus);pnumber_arrlist.add(number);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String pid = dataSnapshot.getKey().toString();
                String pname = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String plyStatus = dataSnapshot.child("playingStatus").getValue().toString();
                String number = dataSnapshot.child("number").getValue().toString();

                // Updates an existing row in place, including resetting its team id to this
                // listener's team. An unknown player id is ignored.
                int index = pid_arrlist.indexOf(pid);
                if(index>-1){
                    playerTmid_arrlist.set(index,tid); pname_arrlist.set(index,pname); role_arrlist.set(index,role); imgPath_arrlist.set(index,imgPath);status_arrlist.set(index, plyStatus); pnumber_arrlist.set(index, number);
                }


            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String pid = dataSnapshot.getKey().toString();
                // Removes the player's row from all seven player lists at one index.
                int index = pid_arrlist.indexOf(pid);
                if(index>-1){
                    pid_arrlist.remove(index);playerTmid_arrlist.remove(index); pname_arrlist.remove(index); role_arrlist.remove(index); imgPath_arrlist.remove(index);status_arrlist.remove(index);pnumber_arrlist.remove(index);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }






    /**
     * Reads the tournament's own node, which lies outside Tournaments_Details, and builds the tabs
     * one second later, or when the node comes if that is later.
     */
    public void retriveTournamentData(){
        //retrive tournament details
        listen(mDatabase.child("Tournaments").child(TourId), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Copies every tournament field into the static fields on each change of the node.
                // A node that no longer exists closes the screen.
                if(dataSnapshot.exists()){
                    TournamentName = dataSnapshot.child("TournamentName").getValue().toString();
                    Organiser = dataSnapshot.child("Organiser").getValue().toString();
                    Place = dataSnapshot.child("Place").getValue().toString();
                    TournamentState = dataSnapshot.child("TournamentState").getValue().toString();
                    TournamentType = dataSnapshot.child("TournamentType").getValue().toString();
                    SportsType = dataSnapshot.child("SportsType").getValue().toString();
                    ScoringType = dataSnapshot.child("ScoringType").getValue().toString();
                    // Non-numeric text here throws NumberFormatException inside the callback.
                    No_of_Groups = Integer.parseInt(dataSnapshot.child("No_of_Groups").getValue().toString());
                    start_date = dataSnapshot.child("start_date").getValue().toString();
                    end_date = dataSnapshot.child("end_date").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    bannerPath = dataSnapshot.child("banner_path").getValue().toString();
                    String youtubeIds = dataSnapshot.child("youtubeId").getValue().toString();
                    createdBy = dataSnapshot.child("createdBy").getValue().toString();
                    assignTo = dataSnapshot.child("assignTo").getValue().toString();
                    // youtubeId must hold at least six backtick-separated parts. The limit of -1
                    // keeps trailing empty parts, so a blank sixth part still gives index 5.
                    String[] youtubeId_arr = youtubeIds.split("`", -1);
                    youtubeId1 = youtubeId_arr[0]; youtubeId2 = youtubeId_arr[1]; youtubeId3 = youtubeId_arr[2]; youtubeId4 = youtubeId_arr[3]; youtubeId5 = youtubeId_arr[4]; youtubeId6 = youtubeId_arr[5];
                    // trim() lets surrounding spaces in the stored value still parse; for example,
                    // " 3 " becomes 3.
                    No_of_Grounds =Integer.parseInt(dataSnapshot.child("No_of_Grounds").getValue().toString().trim());



                    // The title is refreshed on every change of the node, but after the tabs are
                    // built, later changes do not rebuild them: tabsWaiting is then false, and the
                    // timer runs only once.
                    showTitleBar();
                    tournamentRead = true;
                    // Covers the slow case: the one-second timer found the node missing and set
                    // tabsWaiting, so the tabs are built here and the flag is cleared so they are
                    // built only once.
                    if(tabsWaiting){tabsWaiting = false; setFragments();}
                }else {
                    //tournament not available
                    finish();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // setFragments runs one second after the listener is attached if the tournament node has
        // arrived by then; otherwise the listener runs it when the node comes.
        final Handler handler = new Handler();
        // postDelayed on a Handler made on the main thread, so the runnable and the listener
        // callbacks both run on the main thread and the two flags need no locking.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tournamentRead){setFragments();}else{tabsWaiting = true;}
            }
        }, 1000);

    }






    public void retriveLive_MatchesData(){
        // Recreates the live match lists and the live raid-record lists; the listener below fills
        // them.
        live_arr_MatchId = new ArrayList<>();  live_arr_mnum = new ArrayList<>(); live_arr_teamAId = new ArrayList<>(); live_arr_teamBId = new ArrayList<>();
        live_arr_time = new ArrayList<>();live_arr_teamA_score = new ArrayList<>();live_arr_teamB_score = new ArrayList<>(); live_arr_Group = new ArrayList<>();
        live_arr_inning = new ArrayList<>(); live_arr_MatchState = new ArrayList<>(); live_arr_MatchStartDate = new ArrayList<>(); live_arr_scorer = new ArrayList<>();

        live_matchId_list  = new ArrayList<>(); live_uniqueUndo_list  = new ArrayList<>(); live_undonum_list  = new ArrayList<>();
        live_currentInng_list  = new ArrayList<>(); live_teamAId_list  = new ArrayList<>(); live_teamBId_list  = new ArrayList<>();
        live_teamAscore_list  = new ArrayList<>(); live_teamBscore_list  = new ArrayList<>();
        live_remainingA_list  = new ArrayList<>(); live_remainingB_list  = new ArrayList<>(); live_raidTeamId_list  = new ArrayList<>();
        live_raiderId_list  = new ArrayList<>(); live_defenderId_list  = new ArrayList<>(); live_raidState_list  = new ArrayList<>();
        live_touchPoints_list  = new ArrayList<>(); live_bonus_list  = new ArrayList<>(); live_technicalTeamId_list  = new ArrayList<>();
        live_thirdRaidCountA_list  = new ArrayList<>(); live_thirdRaidCountB_list  = new ArrayList<>();live_alloutTeamId_list  = new ArrayList<>();
        live_superTackleState_list  = new ArrayList<>(); live_defSelfout_list  = new ArrayList<>(); live_commentry_list = new ArrayList<>();

        listen(trnDatabase.child("LiveMatches"), new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // The LiveMatches child key identifies the match in every live list and prefixes
                // each of its raid-record keys.
                final String mnum = dataSnapshot.getKey().toString();

                //match details
                listen(trnDatabase.child("LiveMatches").child(mnum).child("match_details"), new ValueEventListener() {
                    @Override
                    public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot1) {
                        // Details with fewer than 15 children are ignored until a later change
                        // brings enough of them. Each field read below must then exist, or
                        // toString() on null throws.
                        if(dataSnapshot1.getChildrenCount()>=15){
                            String matchno = dataSnapshot1.child("MatchNumber").getValue().toString();
                            String matchTime = dataSnapshot1.child("Time_Period").getValue().toString();
                            String matchInng = dataSnapshot1.child("inning").getValue().toString();
                            int totalUndoBalls = Integer.parseInt(dataSnapshot1.child("undoballs").getValue().toString());
                            int switchForFirstInning = Integer.parseInt(dataSnapshot1.child("FIballs").getValue().toString());
                            String matchStartDate = dataSnapshot1.child("MatchStartDate").getValue().toString();
                            String matchTAid = dataSnapshot1.child("teamAId").getValue().toString();
                            String matchTBid = dataSnapshot1.child("teamBId").getValue().toString();
                            String matchTAscore = dataSnapshot1.child("teamAscore").getValue().toString();
                            String matchTBscore = dataSnapshot1.child("teamBscore").getValue().toString();
                            String matchgroup = dataSnapshot1.child("Group").getValue().toString();
                            String m_sta = dataSnapshot1.child("MatchState").getValue().toString();
                            String scorer = dataSnapshot1.child("scorer").getValue().toString();


                            // Upsert by match key: the first full details add a row to every
                            // live_arr_ list, and later deliveries overwrite that row in place.
                            int index = live_arr_MatchId.indexOf(mnum);
                            if(index==-1){
                                live_arr_MatchId.add(mnum); live_arr_mnum.add(matchno); live_arr_teamAId.add(matchTAid); live_arr_teamBId.add(matchTBid);live_arr_time.add(matchTime);
                                live_arr_teamA_score.add(matchTAscore);live_arr_teamB_score.add(matchTBscore);live_arr_Group.add(matchgroup);live_arr_inning.add(matchInng);
                                live_arr_MatchState.add(m_sta); live_arr_MatchStartDate.add(matchStartDate); live_arr_scorer.add(scorer);
                            }else{
                                live_arr_MatchId.set(index,mnum); live_arr_mnum.set(index,matchno); live_arr_teamAId.set(index,matchTAid); live_arr_teamBId.set(index,matchTBid);live_arr_time.set(index,matchTime);
                                live_arr_teamA_score.set(index,matchTAscore);live_arr_teamB_score.set(index,matchTBscore);live_arr_Group.set(index,matchgroup);live_arr_inning.set(index,matchInng);
                                live_arr_MatchState.set(index,m_sta); live_arr_MatchStartDate.set(index,matchStartDate); live_arr_scorer.set(index,scorer);
                            }


                        }
                    }

                    @Override
                    public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {

                    }
                });


                // Fires with the whole undo_data node on every change, so each record is upserted
                // by its unique key, and this match's records no longer in the node (undone raids)
                // are dropped.
                listen(trnDatabase.child("LiveMatches").child(mnum).child("undo_data"), new ValueEventListener() {
                    @Override
                    public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot1) {
                        for (DataSnapshot ds : dataSnapshot1.getChildren()){
                            // The record key becomes part of the unique key and is stored bare in
                            // live_undonum_list for the removal pass below.
                            String k = ds.getKey();
                            String v = ds.getValue().toString();
                            String unidNum = mnum+"_"+k;

                            // Looks the record up by its match-qualified key, so equal record keys
                            // in two matches do not collide.
                            int index = live_uniqueUndo_list.indexOf(unidNum);
                            if(index==-1){
                                // A record is a backtick-separated string of at least 20 fields,
                                // mapped by position: 0 inning, 1 and 2 team ids, 3 and 4 scores,
                                // 5 and 6 remaining counts, 7 raiding team, 8 raider, 9 defender,
                                // 10 raid state, 11 touch points, 12 bonus, 13 technical team, 14
                                // and 15 third-raid counts, 16 all-out team, 17 super tackle
                                // state, 18 defender self-out, 19 commentary. Empty fields are
                                // kept by the split, so field 19 may be empty.
                                String[] v_arr= v.split("`", -1);
                                live_matchId_list.add(mnum); live_uniqueUndo_list.add(unidNum); live_undonum_list.add(k); live_currentInng_list.add(v_arr[0]); live_teamAId_list.add(v_arr[1]);
                                live_teamBId_list.add(v_arr[2]); live_teamAscore_list.add(v_arr[3]);  live_teamBscore_list.add(v_arr[4]); live_remainingA_list.add(v_arr[5]);
                                live_remainingB_list.add(v_arr[6]); live_raidTeamId_list.add(v_arr[7]); live_raiderId_list.add(v_arr[8]); live_defenderId_list.add(v_arr[9]);
                                live_raidState_list.add(v_arr[10]); live_touchPoints_list.add(v_arr[11]); live_bonus_list.add(v_arr[12]); live_technicalTeamId_list.add(v_arr[13]);
                                live_thirdRaidCountA_list.add(v_arr[14]); live_thirdRaidCountB_list.add(v_arr[15]); live_alloutTeamId_list.add(v_arr[16]); live_superTackleState_list.add(v_arr[17]);
                                live_defSelfout_list.add(v_arr[18]); live_commentry_list.add(v_arr[19]);
                            }else{
                                // Same field mapping as the add branch, written over the existing
                                // index so the record keeps its position.
                                String[] v_arr= v.split("`", -1);
                                live_matchId_list.set(index,mnum); live_uniqueUndo_list.set(index,unidNum); live_undonum_list.set(index,k); live_currentInng_list.set(index,v_arr[0]); live_teamAId_list.set(index,v_arr[1]);
                                live_teamBId_list.set(index,v_arr[2]); live_teamAscore_list.set(index,v_arr[3]);  live_teamBscore_list.set(index,v_arr[4]); live_remainingA_list.set(index,v_arr[5]);
                                live_remainingB_list.set(index,v_arr[6]); live_raidTeamId_list.set(index,v_arr[7]); live_raiderId_list.set(index,v_arr[8]); live_defenderId_list.set(index,v_arr[9]);
                                live_raidState_list.set(index,v_arr[10]); live_touchPoints_list.set(index,v_arr[11]); live_bonus_list.set(index,v_arr[12]); live_technicalTeamId_list.set(index,v_arr[13]);
                                live_thirdRaidCountA_list.set(index,v_arr[14]); live_thirdRaidCountB_list.set(index,v_arr[15]); live_alloutTeamId_list.set(index,v_arr[16]); live_superTackleState_list.set(index,v_arr[17]);
                                live_defSelfout_list.set(index,v_arr[18]); live_commentry_list.set(index,v_arr[19]);
                            }
                        }
                        // Removal pass over all live records: a record of this match whose key is
                        // missing from the fresh snapshot is removed from every list. For example,
                        // with records 1, 2 and 3 stored and a snapshot holding 1 and 2, record 3
                        // is dropped. The i-- re-checks the index that the next record shifted
                        // into.
                        for (int i=0;i<live_matchId_list.size();i++){
                            if(live_matchId_list.get(i).equals(mnum) && !dataSnapshot1.child(live_undonum_list.get(i)).exists()){
                                live_matchId_list.remove(i); live_uniqueUndo_list.remove(i); live_undonum_list.remove(i); live_currentInng_list.remove(i); live_teamAId_list.remove(i);
                                live_teamBId_list.remove(i); live_teamAscore_list.remove(i);  live_teamBscore_list.remove(i); live_remainingA_list.remove(i);
                                live_remainingB_list.remove(i); live_raidTeamId_list.remove(i); live_raiderId_list.remove(i); live_defenderId_list.remove(i);
                                live_raidState_list.remove(i); live_touchPoints_list.remove(i); live_bonus_list.remove(i); live_technicalTeamId_list.remove(i);
                                live_thirdRaidCountA_list.remove(i); live_thirdRaidCountB_list.remove(i); live_alloutTeamId_list.remove(i); live_superTackleState_list.remove(i);
                                live_defSelfout_list.remove(i); live_commentry_list.remove(i);
                                i--;
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {

                    }
                });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Receives the whole match node. It only updates rows that already exist; adding
                // rows and dropping undone records are left to the value listeners attached in
                // onChildAdded.
                final String mnum = dataSnapshot.getKey().toString();
                for (DataSnapshot ds : dataSnapshot.getChildren()){

                    //MATCH DETAILS
                    if(ds.getKey().equals("match_details")){
                        //UPDATE MATCHDETAILS
                        if(ds.getChildrenCount()>=15){
                            String matchno = ds.child("MatchNumber").getValue().toString();
                            String matchTime = ds.child("Time_Period").getValue().toString();
                            String matchInng = ds.child("inning").getValue().toString();
                            int totalUndoBalls = Integer.parseInt(ds.child("undoballs").getValue().toString());
                            int switchForFirstInning = Integer.parseInt(ds.child("FIballs").getValue().toString());
                            String matchStartDate = ds.child("MatchStartDate").getValue().toString();
                            String matchTAid = ds.child("teamAId").getValue().toString();
                            String matchTBid = ds.child("teamBId").getValue().toString();
                            String matchTAscore = ds.child("teamAscore").getValue().toString();
                            String matchTBscore = ds.child("teamBscore").getValue().toString();
                            String matchgroup = ds.child("Group").getValue().toString();
                            String m_sta = ds.child("MatchState").getValue().toString();
                            String scorer = ds.child("scorer").getValue().toString();


                            int index = live_arr_MatchId.indexOf(mnum);
                            // A match whose details never reached 15 children has no row, and the
                            // change is skipped.
                            if(index>-1){
                                live_arr_MatchId.set(index,mnum); live_arr_mnum.set(index,matchno); live_arr_teamAId.set(index,matchTAid); live_arr_teamBId.set(index,matchTBid); live_arr_Group.set(index,matchgroup);
                                live_arr_inning.set(index,matchInng); live_arr_MatchState.set(index,m_sta); live_arr_time.set(index,matchTime); live_arr_MatchStartDate.set(index,matchStartDate);
                                live_arr_teamA_score.set(index,matchTAscore);live_arr_teamB_score.set(index,matchTBscore); live_arr_scorer.set(index,scorer);
                            }

                        }
                    }
                    else if(ds.getKey().equals("undo_data")){
                        // Updates only records already listed. A record appearing for the first
                        // time here is added by the undo_data value listener instead.
                        for (DataSnapshot ds2 : ds.getChildren()){
                            String k = ds2.getKey();
                            String v = ds2.getValue().toString();
                            String unidNum = mnum+"_"+k;

                            int index = live_uniqueUndo_list.indexOf(unidNum);
                            if(index>-1){
                                String[] v_arr= v.split("`", -1);
                                live_matchId_list.set(index,mnum); live_uniqueUndo_list.set(index,unidNum); live_undonum_list.set(index,k); live_currentInng_list.set(index,v_arr[0]); live_teamAId_list.set(index,v_arr[1]);
                                live_teamBId_list.set(index,v_arr[2]); live_teamAscore_list.set(index,v_arr[3]);  live_teamBscore_list.set(index,v_arr[4]); live_remainingA_list.set(index,v_arr[5]);
                                live_remainingB_list.set(index,v_arr[6]); live_raidTeamId_list.set(index,v_arr[7]); live_raiderId_list.set(index,v_arr[8]); live_defenderId_list.set(index,v_arr[9]);
                                live_raidState_list.set(index,v_arr[10]); live_touchPoints_list.set(index,v_arr[11]); live_bonus_list.set(index,v_arr[12]); live_technicalTeamId_list.set(index,v_arr[13]);
                                live_thirdRaidCountA_list.set(index,v_arr[14]); live_thirdRaidCountB_list.set(index,v_arr[15]); live_alloutTeamId_list.set(index,v_arr[16]); live_superTackleState_list.set(index,v_arr[17]);
                                live_defSelfout_list.set(index,v_arr[18]); live_commentry_list.set(index,v_arr[19]);
                            }

                        }
                    }

                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Removes the match row from all live_arr_ lists, then every raid record of that
                // match. The nested value listeners for this match stay attached until onDestroy.
                final String mnum = dataSnapshot.getKey().toString();
                int index = live_arr_MatchId.indexOf(mnum);
                if(index>-1){
                    live_arr_MatchId.remove(index); live_arr_mnum.remove(index); live_arr_teamAId.remove(index); live_arr_teamBId.remove(index); live_arr_Group.remove(index);
                    live_arr_inning.remove(index); live_arr_MatchState.remove(index); live_arr_time.remove(index); live_arr_MatchStartDate.remove(index);
                    live_arr_scorer.remove(index); live_arr_teamA_score.remove(index); live_arr_teamB_score.remove(index);
                }
                //remove from undo data
                for (int i=0;i<live_matchId_list.size();i++){
                    if(live_matchId_list.get(i).equals(mnum)){
                        live_matchId_list.remove(i); live_uniqueUndo_list.remove(i); live_undonum_list.remove(i); live_currentInng_list.remove(i); live_teamAId_list.remove(i);
                        live_teamBId_list.remove(i); live_teamAscore_list.remove(i);  live_teamBscore_list.remove(i); live_remainingA_list.remove(i);
                        live_remainingB_list.remove(i); live_raidTeamId_list.remove(i); live_raiderId_list.remove(i); live_defenderId_list.remove(i);
                        live_raidState_list.remove(i); live_touchPoints_list.remove(i); live_bonus_list.remove(i); live_technicalTeamId_list.remove(i);
                        live_thirdRaidCountA_list.remove(i); live_thirdRaidCountB_list.remove(i); live_alloutTeamId_list.remove(i); live_superTackleState_list.remove(i);
                        live_defSelfout_list.remove(i); live_commentry_list.remove(i);
                        i--;
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }







    public void retriveCompleted_MatchesData(){
        // Recreates every completed-match and completed raid-record list. Completed matches are
        // read only from the child events below, with no nested listeners per match.
        completed_arr_MatchId = new ArrayList<>();  completed_arr_mnum = new ArrayList<>(); completed_arr_time = new ArrayList<>();
        completed_arr_matchState = new ArrayList<>();
        completed_arr_teamAId = new ArrayList<>(); completed_arr_teamBId = new ArrayList<>();  completed_arr_squadA = new ArrayList<>();
        completed_arr_squadB = new ArrayList<>(); completed_arr_substituteA = new ArrayList<>();  completed_arr_substituteB = new ArrayList<>();
        completed_arr_MatchStartDate = new ArrayList<>();  completed_arr_MatchEndDate = new ArrayList<>(); completed_arr_WinnerId = new ArrayList<>();  completed_arr_Group = new ArrayList<>();
        completed_arr_scorer = new ArrayList<>(); completed_arr_youtubeid = new ArrayList<>(); completed_arr_youtubeHeader = new ArrayList<>();
        completed_arr_teamAscore = new ArrayList<>();  completed_arr_teamBscore = new ArrayList<>(); completed_arr_ScoringType = new ArrayList<>();


        matchId_list  = new ArrayList<>(); uniqueUndo_list  = new ArrayList<>(); undonum_list  = new ArrayList<>();
        currentInng_list  = new ArrayList<>(); teamAId_list  = new ArrayList<>(); teamBId_list  = new ArrayList<>();
        teamAscore_list  = new ArrayList<>(); teamBscore_list  = new ArrayList<>();  remainingA_list  = new ArrayList<>(); remainingB_list  = new ArrayList<>();
        raidTeamId_list  = new ArrayList<>(); raiderId_list  = new ArrayList<>(); defenderId_list  = new ArrayList<>();
        raidState_list  = new ArrayList<>(); touchPoints_list  = new ArrayList<>();  bonus_list  = new ArrayList<>();  technicalTeamId_list  = new ArrayList<>();
        thirdRaidCountA_list  = new ArrayList<>(); thirdRaidCountB_list  = new ArrayList<>();  alloutTeamId_list  = new ArrayList<>();
        superTackleState_list  = new ArrayList<>(); defSelfout_list  = new ArrayList<>(); commentry_list = new ArrayList<>();


        listen(trnDatabase.child("CompletedMatches"), new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // The CompletedMatches child key is the match id stored in completed_arr_MatchId
                // and matchId_list.
                final String mnum = dataSnapshot.getKey().toString();

                for (DataSnapshot ds : dataSnapshot.getChildren()){
                    if(ds.getKey().equals("match_details")){
                        //ADD MATCHDETAILS


                        if(ds.getChildrenCount()>=19){
                            String matchno = ds.child("MatchNumber").getValue().toString();
                            String matchTAid = ds.child("teamAId").getValue().toString();
                            String matchTBid = ds.child("teamBId").getValue().toString();
                            String matchTAscore = ds.child("teamAscore").getValue().toString();
                            String matchTBscore = ds.child("teamBscore").getValue().toString();
                            String squadA = ds.child("squadA").getValue().toString();
                            String squadB = ds.child("squadB").getValue().toString();
                            String substituteA = ds.child("substituteA").getValue().toString();
                            String substituteB = ds.child("substituteB").getValue().toString();
                            String winner_id = ds.child("WinnerId").getValue().toString();
                            String matchStartDate = ds.child("MatchStartDate").getValue().toString();
                            String matchEndDate = ds.child("MatchEndDate").getValue().toString();
                            String matchTime = ds.child("Time_Period").getValue().toString();
                            String matchgroup = ds.child("Group").getValue().toString();
                            String m_sta = ds.child("MatchState").getValue().toString();
                            String scorer = ds.child("scorer").getValue().toString();
                            String youtube_id = ds.child("youtubeId").getValue().toString();
                            String youtube_header = ds.child("youtubeHeader").getValue().toString();
                            String scorType = ds.child("ScoringType").getValue().toString();

                            // Adds the match once. A repeated add event for a listed match changes
                            // nothing here.
                            if(completed_arr_MatchId.indexOf(mnum)==-1){
                                completed_arr_MatchId.add(mnum); completed_arr_mnum.add(matchno); completed_arr_time.add(matchTime); completed_arr_matchState.add(m_sta);
                                completed_arr_teamAId.add(matchTAid); completed_arr_teamBId.add(matchTBid);
                                completed_arr_squadA.add(squadA); completed_arr_squadB.add(squadB); completed_arr_substituteA.add(substituteA); completed_arr_substituteB.add(substituteB);
                                completed_arr_teamAscore.add(matchTAscore);completed_arr_teamBscore.add(matchTBscore);
                                completed_arr_MatchStartDate.add(matchStartDate); completed_arr_MatchEndDate.add(matchEndDate); completed_arr_WinnerId.add(winner_id);
                                completed_arr_Group.add(matchgroup);
                                completed_arr_scorer.add(scorer); completed_arr_youtubeid.add(youtube_id); completed_arr_youtubeHeader.add(youtube_header);
                                completed_arr_ScoringType.add(scorType);
                            }



                        }

                    }
                    else if(ds.getKey().equals("undo_data")){
                        // Raid records are added even when the details were skipped for having too
                        // few children, because this branch does not depend on the details branch.
                        for (DataSnapshot ds2 : ds.getChildren()){
                            String k = ds2.getKey();
                            String v = ds2.getValue().toString();
                            String unidNum = mnum+"_"+k;

                            // Each record is added once by its match-qualified key. The split
                            // keeps empty fields, so a record needs at least 20 fields to fill
                            // indices 0 to 19.
                            if(uniqueUndo_list.indexOf(unidNum)==-1){
                                String[] v_arr= v.split("`", -1);
                                matchId_list.add(mnum); uniqueUndo_list.add(unidNum); undonum_list.add(k); currentInng_list.add(v_arr[0]); teamAId_list.add(v_arr[1]);
                                teamBId_list.add(v_arr[2]); teamAscore_list.add(v_arr[3]);  teamBscore_list.add(v_arr[4]); remainingA_list.add(v_arr[5]);
                                remainingB_list.add(v_arr[6]); raidTeamId_list.add(v_arr[7]); raiderId_list.add(v_arr[8]); defenderId_list.add(v_arr[9]);
                                raidState_list.add(v_arr[10]); touchPoints_list.add(v_arr[11]); bonus_list.add(v_arr[12]); technicalTeamId_list.add(v_arr[13]);
                                thirdRaidCountA_list.add(v_arr[14]); thirdRaidCountB_list.add(v_arr[15]); alloutTeamId_list.add(v_arr[16]); superTackleState_list.add(v_arr[17]);
                                defSelfout_list.add(v_arr[18]); commentry_list.add(v_arr[19]);
                            }

                        }
                    }

                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Updates only existing rows. New undo records are not added and deleted ones are
                // not removed here; that happens only when the match is removed and added again.
                String mnum = dataSnapshot.getKey().toString();
                for (DataSnapshot ds : dataSnapshot.getChildren()){

                    if(ds.getKey().equals("match_details")){
                        //UPDATE MATCHDETAILS


                        if(ds.getChildrenCount()>=20){
                            // mnum2 holds the same key as mnum. Assigning it back at the end of
                            // the update leaves mnum unchanged, so later undo_data keys are built
                            // from the same match key.
                            String mnum2 = mnum;
                            String matchno = ds.child("MatchNumber").getValue().toString();
                            String matchTAid = ds.child("teamAId").getValue().toString();
                            String matchTBid = ds.child("teamBId").getValue().toString();
                            String matchTAscore = ds.child("teamAscore").getValue().toString();
                            String matchTBscore = ds.child("teamBscore").getValue().toString();
                            String squadA = ds.child("squadA").getValue().toString();
                            String squadB = ds.child("squadB").getValue().toString();
                            String substituteA = ds.child("substituteA").getValue().toString();
                            String substituteB = ds.child("substituteB").getValue().toString();
                            String winner_id = ds.child("WinnerId").getValue().toString();
                            String matchStartDate = ds.child("MatchStartDate").getValue().toString();
                            String matchEndDate = ds.child("MatchEndDate").getValue().toString();
                            String matchTime = ds.child("Time_Period").getValue().toString();
                            String matchInng = ds.child("inning").getValue().toString();
                            String matchgroup = ds.child("Group").getValue().toString();
                            String m_sta = ds.child("MatchState").getValue().toString();
                            String scorer = ds.child("scorer").getValue().toString();
                            String youtube_id = ds.child("youtubeId").getValue().toString();
                            String youtube_header = ds.child("youtubeHeader").getValue().toString();
                            String scorType = ds.child("ScoringType").getValue().toString();

                            Log.d("childchangedkey",matchno);

                            // A match that was never added, for example because its first details
                            // had fewer than 19 children, is not added here either.
                            int index = completed_arr_MatchId.indexOf(mnum2);
                            if(index>-1){
                                completed_arr_MatchId.set(index,mnum2); completed_arr_mnum.set(index,matchno); completed_arr_time.set(index,matchTime); completed_arr_matchState.set(index,m_sta);
                                completed_arr_teamAId.set(index,matchTAid); completed_arr_teamBId.set(index,matchTBid);
                                completed_arr_squadA.set(index,squadA); completed_arr_squadB.set(index,squadB); completed_arr_substituteA.set(index,substituteA); completed_arr_substituteB.set(index,substituteB);
                                completed_arr_teamAscore.set(index,matchTAscore);completed_arr_teamBscore.set(index,matchTBscore);
                                completed_arr_MatchStartDate.set(index,matchStartDate); completed_arr_MatchEndDate.set(index,matchEndDate);
                                completed_arr_WinnerId.set(index,winner_id);
                                completed_arr_Group.set(index,matchgroup);
                                completed_arr_scorer.set(index,scorer); completed_arr_youtubeid.set(index,youtube_id); completed_arr_youtubeHeader.set(index,youtube_header);
                                completed_arr_ScoringType.set(index,scorType);
                                mnum = mnum2;
                            }

                        }
                    }
                    else if(ds.getKey().equals("undo_data")){
                        for (DataSnapshot ds2 : ds.getChildren()){
                            String k = ds2.getKey();
                            String v = ds2.getValue().toString();
                            String unidNum = mnum+"_"+k;

                            int index = uniqueUndo_list.indexOf(unidNum);
                            // Overwrites an existing record's fields at its index. Record keys not
                            // yet listed are skipped.
                            if(index>-1){
                                String[] v_arr= v.split("`", -1);
                                matchId_list.set(index,mnum); uniqueUndo_list.set(index,unidNum); undonum_list.set(index,k); currentInng_list.set(index,v_arr[0]); teamAId_list.set(index,v_arr[1]);
                                teamBId_list.set(index,v_arr[2]); teamAscore_list.set(index,v_arr[3]);  teamBscore_list.set(index,v_arr[4]); remainingA_list.set(index,v_arr[5]);
                                remainingB_list.set(index,v_arr[6]); raidTeamId_list.set(index,v_arr[7]); raiderId_list.set(index,v_arr[8]); defenderId_list.set(index,v_arr[9]);
                                raidState_list.set(index,v_arr[10]); touchPoints_list.set(index,v_arr[11]); bonus_list.set(index,v_arr[12]); technicalTeamId_list.set(index,v_arr[13]);
                                thirdRaidCountA_list.set(index,v_arr[14]); thirdRaidCountB_list.set(index,v_arr[15]); alloutTeamId_list.set(index,v_arr[16]); superTackleState_list.set(index,v_arr[17]);
                                defSelfout_list.set(index,v_arr[18]); commentry_list.set(index,v_arr[19]);
                            }

                        }
                    }

                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                final String mnum = dataSnapshot.getKey().toString();
                // Removes the completed match row from all twenty completed_arr_ lists, then every
                // raid record of the match.
                int index = completed_arr_MatchId.indexOf(mnum);
                if(index>-1){
                    completed_arr_MatchId.remove(index); completed_arr_mnum.remove(index); completed_arr_time.remove(index); completed_arr_matchState.remove(index);
                    completed_arr_teamAId.remove(index); completed_arr_teamBId.remove(index);  completed_arr_squadA.remove(index);
                    completed_arr_squadB.remove(index); completed_arr_substituteA.remove(index); completed_arr_substituteB.remove(index); completed_arr_teamAscore.remove(index);completed_arr_teamBscore.remove(index);
                    completed_arr_MatchStartDate.remove(index); completed_arr_MatchEndDate.remove(index); completed_arr_WinnerId.remove(index);  completed_arr_Group.remove(index);
                    completed_arr_scorer.remove(index); completed_arr_youtubeid.remove(index); completed_arr_youtubeHeader.remove(index); completed_arr_ScoringType.remove(index);
                }
                //remove from undo data
                for (int i=0;i<matchId_list.size();i++){
                    if(matchId_list.get(i).equals(mnum)){
                        matchId_list.remove(i); uniqueUndo_list.remove(i); undonum_list.remove(i); currentInng_list.remove(i); teamAId_list.remove(i);
                        teamBId_list.remove(i); teamAscore_list.remove(i);  teamBscore_list.remove(i); remainingA_list.remove(i);
                        remainingB_list.remove(i); raidTeamId_list.remove(i); raiderId_list.remove(i); defenderId_list.remove(i);
                        raidState_list.remove(i); touchPoints_list.remove(i); bonus_list.remove(i); technicalTeamId_list.remove(i);
                        thirdRaidCountA_list.remove(i); thirdRaidCountB_list.remove(i); alloutTeamId_list.remove(i); superTackleState_list.remove(i);
                        defSelfout_list.remove(i); commentry_list.remove(i);
                        i--;
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }




    public void retriveVideosData(){
        // Recreates the three video lists, kept parallel by index with videoId_arrlist as the key.
        videoId_arrlist = new ArrayList<>();  youtubeId_arrlist = new ArrayList<>();  youtubeHeader_arrlist = new ArrayList<>();

        listen(trnDatabase.child("Videos"), new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String videoId = dataSnapshot.getKey().toString();
                // Both children must be present, as their values are converted with toString().
                String youtubeId = dataSnapshot.child("youtubeId").getValue().toString();
                String youtubeHeader = dataSnapshot.child("youtubeHeader").getValue().toString();

                // A video id already listed is not added again.
                if(videoId_arrlist.indexOf(videoId)==-1){
                    videoId_arrlist.add(videoId); youtubeId_arrlist.add(youtubeId); youtubeHeader_arrlist.add(youtubeHeader);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String videoId = dataSnapshot.getKey().toString();
                String youtubeId = dataSnapshot.child("youtubeId").getValue().toString();
                String youtubeHeader = dataSnapshot.child("youtubeHeader").getValue().toString();

                int index = videoId_arrlist.indexOf(videoId);
                // Only the YouTube id and header are replaced; the row keeps its position.
                if(index>-1){
                    youtubeId_arrlist.set(index,youtubeId); youtubeHeader_arrlist.set(index, youtubeHeader);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String videoId = dataSnapshot.getKey().toString();
                // Removes the video from all three lists at one index.
                int index = videoId_arrlist.indexOf(videoId);
                if(index>-1){
                    videoId_arrlist.remove(index); youtubeId_arrlist.remove(index); youtubeHeader_arrlist.remove(index);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }




    //function to show tournament name in title bar

    public void showTitleBar(){
        // A marquee scrolls only when the TextView is single-line and selected, so all of these
        // settings are needed together. A repeat limit of -1 makes it scroll indefinitely.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        // Uses the static TournamentName, which the tournament listener sets just before calling
        // this method.
        titleBar.setText(TournamentName);
    }

    //function to set fragments

    public void setFragments(){
        // Builds the tabs once, from retriveTournamentData: one second after its listener is
        // attached, or when the tournament node comes if that is later.
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The Info tab is added in every case, so even a user given no other tabs sees it.
        vpadapter.addFragments(new ViewInfoFragment(),"Info");
        
        // A MainActivity is created with new here only to read its email, isScorer,
        // adminScorers_arr and mCurrent_user_id fields.
        MainActivity obj = new MainActivity();
        
        //checking if tournament is assigned to user

        ArrayList<String> assTo_list = new ArrayList<>();
        // assignTo is a comma-separated list; for example, "amit,ravi" gives the list [amit,
        // ravi].
        Collections.addAll(assTo_list, assignTo.split(","));
        // The username is the email with "@gmail.com" removed, and index is its position in the
        // assignTo list, or -1 when absent.
        String username = obj.email.replace("@gmail.com","");
        int index = assTo_list.indexOf(username);

        //scorer login
        if(obj.isScorer ){
            if(obj.adminScorers_arr.indexOf(obj.mCurrent_user_id)>-1 ){
                vpadapter.addFragments(new ViewMatchesFragment(),"Matches");
                // The points table tab is added only when TournamentType is exactly "League
                // Tournament"; the comparison is case-sensitive.
                if(TournamentType.equals("League Tournament")){vpadapter.addFragments(new ViewPointsTableFragment(),"Table");}
                vpadapter.addFragments(new ViewTeamsFragment(),"Teams");
                vpadapter.addFragments(new ViewStatsFragment(),"Stats");
                vpadapter.addFragments(new ViewVideosFragment_Kabaddi(),"Videos");
            }
        }else {
            vpadapter.addFragments(new ViewMatchesFragment(),"Matches");
            if(TournamentType.equals("League Tournament")){vpadapter.addFragments(new ViewPointsTableFragment(),"Table");}
            vpadapter.addFragments(new ViewTeamsFragment(),"Teams");
            vpadapter.addFragments(new ViewStatsFragment(),"Stats");
            vpadapter.addFragments(new ViewVideosFragment_Kabaddi(),"Videos");
        }
        // The adapter is attached after all fragments are added, and setupWithViewPager then
        // creates one tab per page title.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // Closes the loading dialog shown in onCreate; this is the only place it is dismissed.
        progressDialog.dismiss();
    }


    public void checkUpdatesAvailable(){
        try {
            // Reads the installed version of this package. NameNotFoundException is caught below,
            // in which case no update listener is attached.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
            final String userverName = pinfo.versionName;
            final int userverCode = pinfo.versionCode;

            // Listens on the root "app" node, so the check runs again whenever versionCode or
            // versionName changes while the screen is open.
            listen(mDatabase.child("app"), new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // versionCode must be an integer string; the comparison uses this number,
                    // while versionName is only displayed.
                    int db_verCode = Integer.parseInt(dataSnapshot.child("versionCode").getValue().toString());
                    String db_verName = dataSnapshot.child("versionName").getValue().toString();
                    Log.d("vercode","user_verCode:"+userverCode+", db_versionCode:"+db_verCode);
                    // A dialog appears only when the installed versionCode is lower than the
                    // database's; for example, installed 12 against stored 13 shows it, and 13
                    // against 13 does not.
                    if(userverCode<db_verCode){
                        //new update available
                        View update_view = LayoutInflater.from(TournamentActivity_Kabaddi.this).inflate(R.layout.customalert_appversion,null);
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TournamentActivity_Kabaddi.this);
                        
                        alertBuilder.setView(update_view);
                        TextView tv_version = update_view.findViewById(R.id.tv_version);
                        final TextView update_button = update_view.findViewById(R.id.button_update);
                        tv_version.setText("New app version "+db_verName+" available");
                        // The dialog cannot be cancelled with back or an outside tap, so the
                        // update button's dismiss is the only way to close it.
                        alertBuilder.setCancelable(false);
                        final AlertDialog dialog = alertBuilder.create();
                        dialog.show();

                        update_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String appPackageName = getPackageName();
                                // Tries the store app's market scheme first. If no activity
                                // handles it, ActivityNotFoundException falls back to the store's
                                // web page for the same package.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is only printed, and the screen continues without an update check.
            e.printStackTrace();
        }
    }





    public void subscribeTopic(){
        //subscribing to topic
        FirebaseMessaging.getInstance().subscribeToTopic("users").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                } else {
                }
            }
        });


    }






    //pointsinfo data

    public static String getPointsDescription(String pid){
        // Returns "" when the point id is not listed.
        int index = pointsId_arrlist.indexOf(pid);
        return index>-1?pointsDescription_arrlist.get(index):"";
    }

    public static int getPoints(String pid,String tform){
        // Returns 0 when the id is absent; otherwise the stored pointsT10 text must parse as an
        // integer.
        int index = pointsId_arrlist.indexOf(pid);
        return index>-1?Integer.parseInt(pointsT10_arrlist.get(index)):0;
    }


    //teams data

    public static String getTeamname(String tid){
        // The team lookups below return "" or "-" for an unknown id. A team whose details have not
        // arrived yet still has a row, so its name is "".
        int index = teamId_arr.indexOf(tid);
        return index>-1?teamName_arr.get(index):"";
    }

    public static String getTeamId(String tname){
        // Looks up by name, so with two teams sharing a name, the first one listed is used.
        int index = teamName_arr.indexOf(tname);
        return index>-1?teamId_arr.get(index):"";
    }

    public static String getTeamGroup(String tname){
        // Also name-keyed, with the same first-match rule as getTeamId.
        int index = teamName_arr.indexOf(tname);
        return index>-1?teamGroup_arr.get(index):"";
    }

    public static String getTeamCaptain(String tid){
        int index = teamId_arr.indexOf(tid);
        // The captain, logo and colour lookups return "-" rather than "" for an unknown team id.
        return index>-1?teamCaptain_arr.get(index):"-";
    }

    public static String getTeamLogo(String tid){
        int index = teamId_arr.indexOf(tid);
        return index>-1?teamLogopath_arr.get(index):"-";
    }
    public static String getTeamColor(String tid){
        int index = teamId_arr.indexOf(tid);
        return index>-1?teamColor_arr.get(index):"-";
    }



    public static String getTeamSubstitutes_inCompletedMatch(String mid, String team_id){
        // Returns "-" when the match is not listed. Otherwise, any team id other than team A's
        // gets team B's substitutes string.
        String subs = "-";
        int index = completed_arr_MatchId.indexOf(mid);
        if(index>-1){
            String team_A = completed_arr_teamAId.get(index);
            subs = team_A.equals(team_id)?completed_arr_substituteA.get(index):completed_arr_substituteB.get(index);
        }
        return subs;
    }


    public static String getTeamSubstitutes_inLiveMatch(String mid,String team_id){
        // Builds the result from live raid records only. The "-" default is always replaced by the
        // join below, so a match with no substitutions gives "".
        String subs = "-";
        ArrayList<String> subs_list = new ArrayList<>();
        for (int i=0;i<live_matchId_list.size();i++){
            if(live_matchId_list.get(i).equals(mid)){
                String raidstate = live_raidState_list.get(i);
                String comment = live_commentry_list.get(i);
                // A substitution record's commentary is "teamId,playerIn,playerOut". Both player
                // ids are collected for the given team, each at most once.
                if(raidstate.equals("Substitution")){
                    String[] comment_arr = comment.split(",");
                    if(comment_arr[0].equals(team_id)){
                        String playingPlayer1 = comment_arr[1];
                        String OutPlayer1 = comment_arr[2];
                       if(subs_list.indexOf(playingPlayer1)==-1){subs_list.add(playingPlayer1);}
                        if(subs_list.indexOf(OutPlayer1)==-1){subs_list.add(OutPlayer1);}
                    }
                }
            }
        }
        // Joins the collected ids with backticks; for example, records "t1,p4,p2" and "t1,p5,p4"
        // give "p4`p2`p5".
        subs = TextUtils.join("`",subs_list);


        return subs;
    }



    ///players data

    public static ArrayList<String> getPlayer_recentTotal(String pid){
        // The player's team id comes from the player lists. An unknown player gives "-", which
        // matches a team id only if a team's id is literally "-".
        String cur_tID = getPlayerTeamId(pid);
        ArrayList<String> tmp = new ArrayList<>();
        String plyStats;
        int raid_pts=0,tackle_pts=0;
        // Produces one "raid`tackle`opponent" entry per match involving the player's team,
        // completed matches first and then live ones, in list order.
        for (int i=0;i<completed_arr_MatchId.size();i++){
            String mid = completed_arr_MatchId.get(i); String t_A_id = completed_arr_teamAId.get(i); String t_B_id = completed_arr_teamBId.get(i);
            if(cur_tID.equals(t_A_id) || cur_tID.equals(t_B_id)){
                // Totals restart for each match, so every entry counts only that match's records.
                raid_pts=0; tackle_pts=0;
            for (int j=0;j<matchId_list.size();j++){
                if(matchId_list.get(j).equals(mid)){
                if(raiderId_list.get(j).equals(pid)){
                // A raid adds touch points plus bonus; for example, records with touch 2 and bonus
                // 1, then touch 1 and bonus 0, give 4. Both fields must parse as integers.
                raid_pts= raid_pts+(Integer.parseInt(touchPoints_list.get(j))+Integer.parseInt(bonus_list.get(j)));
                }
                if(defenderId_list.get(j).equals(pid)){
                // Each record naming the player as defender adds 1, regardless of that record's
                // points.
                tackle_pts= tackle_pts+1;
                }
                }
            }


            // The opponent is whichever side is not the player's team, shown by name through
            // getTeamname.
            String team_name = cur_tID.equals(t_A_id)?getTeamname(t_B_id):getTeamname(t_A_id);
            plyStats = raid_pts+"`"+tackle_pts+"`"+team_name;
            tmp.add(plyStats);
            }

        }

        // The same per-match computation over live matches and their live raid records.
        for (int i=0;i<live_arr_MatchId.size();i++){
            String mid = live_arr_MatchId.get(i); String t_A_id = live_arr_teamAId.get(i); String t_B_id = live_arr_teamBId.get(i);
            if(cur_tID.equals(t_A_id) || cur_tID.equals(t_B_id)){
                raid_pts=0;tackle_pts=0;
                for (int j=0;j<live_matchId_list.size();j++){
                    if(live_matchId_list.get(j).equals(mid)){
                        if(live_raiderId_list.get(j).equals(pid)){
                            raid_pts= raid_pts+(Integer.parseInt(live_touchPoints_list.get(j))+Integer.parseInt(live_bonus_list.get(j)));
                        }
                        if(live_defenderId_list.get(j).equals(pid)){
                            tackle_pts= tackle_pts+1;
                        }
                    }
                }

                String team_name = cur_tID.equals(t_A_id)?getTeamname(t_B_id):getTeamname(t_A_id);
                plyStats = raid_pts+"`"+tackle_pts+"`"+team_name;
                tmp.add(plyStats);

            }
        }

        return tmp;
    }




    public static String getPlayerTournamentPoints_raidp_tackle(String pid){
        // Sums over every completed and live raid record, regardless of team or match, and returns
        // "raid,tackle" separated by a comma, unlike the backtick format of getPlayer_recentTotal.
        int raid_pts = 0,tackle_pts=0;
        for (int i=0;i<matchId_list.size();i++){
            // Raid points are touch points plus bonus for each record where the player raided;
            // tackles count one per record where the player defended.
            if(raiderId_list.get(i).equals(pid)){
                raid_pts= raid_pts+(Integer.parseInt(touchPoints_list.get(i))+Integer.parseInt(bonus_list.get(i)));
            }
            if(defenderId_list.get(i).equals(pid)){
                tackle_pts= tackle_pts+1;
            }
        }

        for (int i=0;i<live_matchId_list.size();i++){
            if(live_raiderId_list.get(i).equals(pid)){
                raid_pts= raid_pts+(Integer.parseInt(live_touchPoints_list.get(i))+Integer.parseInt(live_bonus_list.get(i)));
            }
            if(live_defenderId_list.get(i).equals(pid)){
                tackle_pts= tackle_pts+1;
            }
        }


        String total_raid_pts = String.valueOf(raid_pts);
        String total_tackle_pts = String.valueOf(tackle_pts);
        // For example, 14 raid points and 3 tackle records give "14,3".
        return total_raid_pts+","+total_tackle_pts;
    }




    public static String getPlayername(String pid){
        // The player lookups by id below return "" when the id is not listed.
        int index = pid_arrlist.indexOf(pid);
        return index>-1?pname_arrlist.get(index):"";
    }

    public static String getPlayerId(String pname,String team_id){
        String pid = "";
        // Both name and team must match, and the first match wins; an unmatched pair gives "".
        for (int i=0;i<pname_arrlist.size();i++){
            if(pname_arrlist.get(i).equals(pname) && playerTmid_arrlist.get(i).equals(team_id) ){
                pid = pid_arrlist.get(i);break;
            }

        }

        return pid;
    }

    public static String getPlayerRole(String pid){
        int index = pid_arrlist.indexOf(pid);
        return index>-1?role_arrlist.get(index):"";
    }

    public static String getPlayerImage(String pid){
        int index = pid_arrlist.indexOf(pid);
        return index>-1?imgPath_arrlist.get(index):"";
    }

    public static String getPlayerNumber(String pid){
        int index = pid_arrlist.indexOf(pid);
        return index>-1? pnumber_arrlist.get(index):"";
    }

    public static String getPlayerTeamName(String pid){
        int index = pid_arrlist.indexOf(pid);
        // Returns "-" for an unknown player, and "" for a known player whose team has no details
        // yet.
        return index>-1? getTeamname(playerTmid_arrlist.get(index)):"-";
    }

    public static String getPlayerTeamId(String pid){
        int index = pid_arrlist.indexOf(pid);
        // Returns "-" for an unknown player; getPlayer_recentTotal relies on this value when
        // matching teams.
        return index>-1? playerTmid_arrlist.get(index):"-";
    }



    public int getTeamPlayingYesCount(String team_id){
        String playing_status = "";
        int count = 0;
        // Counts the team's players whose playingStatus is exactly "yes"; any other text, such as
        // "Yes", is not counted.
        for(int i=0;i<playerTmid_arrlist.size();i++){
            playing_status = status_arrlist.get(i);
            if(team_id.equals(playerTmid_arrlist.get(i)) && playing_status.equals("yes")){
                count++;
            }
        }

        return count;
    }


    private void listen(DatabaseReference ref, ValueEventListener listener) {
        // addValueEventListener returns the listener it was given, so the map stores that listener
        // with the reference it is attached to.
        valueListeners.put(ref.addValueEventListener(listener), ref);
    }

    private void listen(DatabaseReference ref, ChildEventListener listener) {
        // Same bookkeeping for child listeners, kept in a separate map because they are removed
        // through a different overload.
        childListeners.put(ref.addChildEventListener(listener), ref);
    }

    @Override
    protected void onDestroy() {
        // Detaches every value listener from its own reference, including nested per-team and
        // per-match ones, so none of them keeps writing into the static lists after this screen
        // closes.
        for (ValueEventListener listener : valueListeners.keySet()) {
            valueListeners.get(listener).removeEventListener(listener);
        }
        for (ChildEventListener listener : childListeners.keySet()) {
            childListeners.get(listener).removeEventListener(listener);
        }
        // Listeners are removed before the superclass finishes destroying the activity.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and returning true consumes it. Repeats from a
        // held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




}
