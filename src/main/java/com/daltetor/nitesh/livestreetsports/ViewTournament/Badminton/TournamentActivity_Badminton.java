/*
 * Shows one badminton tournament: it copies the tournament's records from Firebase Realtime
 * Database into static parallel lists and builds a tabbed pager over them. onCreate reads the
 * tournament id from the launching intent, shows a loading dialog, and calls getUserProfile. With
 * a signed-in user, getUserProfile attaches child listeners for players, teams, live matches,
 * completed matches and videos, then a value listener on the tournament record. Each tournament
 * update fills the static tournament fields, sets the title and schedules setFragments one second
 * later, which builds the tabs and closes the dialog. Within each group of lists, index i
 * describes the same record, and the static lookup helpers at the end depend on that; onDestroy
 * detaches every listener and drops the pending tab build.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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

public class TournamentActivity_Badminton extends AppCompatActivity {

    /**
     * Computed once, when the class loads, from BackEnd.at. The four folder paths below are
     * concatenated from it at the same moment, so assigning a new main_url later leaves them
     * unchanged.
     */
    public static String main_url=BackEnd.at("https://scores.example/live");


    /**
     * Each folder is main_url plus a fixed sub-path for this sport, ending in a slash.
     */
    public static String tmFolder = main_url + "/teamlogos/Badminton/";
    public static String plyFolder = main_url + "/playerpic/Badminton/";
    public static String tourFolder = main_url + "/tourlogos/Badminton/";
    public static String bannerFolder = main_url + "/banner_images/Badminton/";

    /**
     * Team data held as parallel lists: index i of all five lists describes the same team, in the
     * order the teams first arrived. retriveAllTeams replaces them with empty lists, and its
     * listener keeps them in step.
     */
    public static ArrayList<String> teamId_arr,teamName_arr,teamGroup_arr,teamLogopath_arr,teamColor_arr;
    /**
     * Player data in the same parallel layout, keyed by pid_arrlist. playerTmid_arrlist holds each
     * player's team id, which getPlayerTeamName resolves through the team lists.
     */
    public static ArrayList<String> pid_arrlist,playerTmid_arrlist,pname_arrlist,imgPath_arrlist,pnumber_arrlist,pstyle_arrlist,pGroup_arrlist;

    /**
     * Live match lists, one entry per child of LiveMatches. The match id and the next twelve come
     * from match_details. The last eight describe the current set and come from the undo_data
     * entry whose key equals that match's undo counter. addLiveMatch appends to all 21 and
     * onChildRemoved removes from all 21, so every list has the same length.
     */
    public static ArrayList<String> live_arr_MatchId,live_arr_MatchNumber,live_arr_UndoNum,live_arr_PlayerIds_A,live_arr_PlayerIds_B,live_arr_WinnerId,live_arr_Group,live_arr_GroundNum,live_arr_MatchState,live_arr_MatchType,live_arr_MatchStartDate,live_arr_scorer
            ,live_arr_noOfSets_list,live_arr_curSetNo,live_arr_curSetState,live_arr_curSet_score_A,live_arr_curSet_score_B,live_arr_undoSets_won_A,live_arr_undoSets_won_B,live_arr_TotalSets_won_A,live_arr_TotalSets_won_B;

    /**
     * Completed match lists, one entry per child of CompletedMatches. Together with the five lists
     * on the next line they hold twenty fields, all taken from match_details, and index i refers
     * to the same match in every one of them.
     */
    public static ArrayList<String> completed_arr_MatchId,completed_arr_MatchNumber,completed_arr_undoballs,completed_arr_PlayerIds_A,completed_arr_PlayerIds_B,completed_arr_WinnerId,completed_arr_Group,completed_arr_GroundNum,completed_arr_MatchState,completed_arr_MatchType,completed_arr_MatchStartDate,completed_arr_MatchEndDate,completed_arr_scorer,completed_arr_youtubeid,completed_arr_youtubeHeader;
    public static ArrayList<String> completed_arr_noOfSets_list,completed_arr_totalSetsWin_A,completed_arr_totalSetsWin_B,completed_arr_allSetsWon_A_list,completed_arr_allSetsWon_B_list;

    /**
     * Undo history of all completed matches, kept in one flat set of lists rather than per match.
     * comp_uniqueUndo_list holds the match id, an underscore and the undo key, e.g. "m7_12", so
     * equal undo keys from different matches stay distinct. comp_matchId_list lets a removed
     * match's rows be found and dropped.
     */
    public static ArrayList<String> comp_matchId_list,comp_uniqueUndo_list,comp_undonum_list,comp_stringData_list;

    /**
     * Entries of the Videos node, indexed together by video key.
     */
    public static ArrayList<String> videoId_arrlist,youtubeId_arrlist,youtubeHeader_arrlist;

    public static Toolbar mToolbar;
    TextView titleBar,subtitleBar;
    ImageView img_back;

    /**
     * Set only when onCreate finds a signed-in user. Because the field is static, it otherwise
     * keeps the value an earlier instance stored.
     */
    static public String mCurrent_user_id;
    ProgressDialog progressDialog;

    /**
     * Tournament record fields, overwritten on every update of the record and read as strings. The
     * two counts on the next line are the only parsed values.
     */
    static public String TournamentName,Organiser,Place,TournamentState,TournamentType,SportsType,start_date,end_date,logopath,bannerPath,createdBy,assignTo;
    /**
     * No_of_Grounds is trimmed before parsing and No_of_Groups is not, so a stored " 4" parses
     * only for grounds. A non-numeric value makes Integer.parseInt throw NumberFormatException
     * inside the listener.
     */
    static public int No_of_Groups,No_of_Grounds;

    static public String first_prize,second_prize,third_prize,fourth_prize;
    /**
     * The first six backtick-separated parts of the tournament's youtubeId field, in order; any
     * part may be empty.
     */
    static public String youtubeId1,youtubeId2,youtubeId3,youtubeId4,youtubeId5,youtubeId6;

    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;

    /**
     * Taken from the "tourid" extra of the launching intent. Both database paths used here,
     * Tournaments_Details and Tournaments, are built under it.
     */
    public static String TourId;
    /**
     * Formatter that onCreate sets to exactly two decimals: 3.5 formats as "3.50", 1 as "1.00" and
     * 2.456 as "2.46".
     */
    static public DecimalFormat df;

    FirebaseAuth mAuth;
    /**
     * Root reference of the database. The app version node and the tournament record are both read
     * from here.
     */
    static public DatabaseReference mDatabase;
    /**
     * Tournaments_Details/<TourId>, the parent of the five child nodes this screen mirrors into
     * lists.
     */
    static public DatabaseReference trnDatabase;

    /**
     * tourDetailsRef is an instance copy of trnDatabase. trnDatabase is static and each instance's
     * onCreate reassigns it, so onDestroy detaches through the copy to reach the nodes this
     * instance attached to.
     */
    DatabaseReference tourDetailsRef, tournamentRef;
    /**
     * Listener handles kept so onDestroy can remove them. Each one stays null when its attaching
     * method never ran, for example when the intent had no extras.
     */
    ValueEventListener tournamentListener, appListener;
    ChildEventListener playersListener, teamsListener, liveListener, completedListener, videosListener;
    /**
     * Created with the activity on the main thread, so its callbacks run there; it carries the
     * delayed setFragments call.
     */
    Handler fragmentHandler = new Handler();

    /**
     * Sets up the toolbar, loading dialog and formatter, reads the tournament id, then starts
     * loading. trnDatabase must be assigned before getUserProfile runs, because every retrieve
     * method builds its listener path from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clears the default action bar title; showTitleBar writes the tournament name into
        // titleBar instead.
        getSupportActionBar().setTitle(null);
        titleBar= (TextView) findViewById(R.id.toolbar_title);
        img_back = (ImageView) findViewById(R.id.img_back);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        // With cancelable false, the back key cannot close the dialog. It stays up until
        // setFragments or the tournament read's onCancelled dismisses it.
        progressDialog.setCancelable(false);

        FirebaseUser mCurrentUser = mAuth.getCurrentUser();
        // Without a signed-in user mCurrent_user_id is left untouched here, and getUserProfile
        // later sends the user to login.
        if (mCurrentUser != null) {
            mCurrent_user_id = mCurrentUser.getUid();
        }

        Bundle extras = getIntent().getExtras();
        // Without extras the method stops here: no dialog, no listeners and no tabs. onDestroy's
        // null checks handle this case because every listener field is still null.
        if (extras == null) { return;}
        TourId = extras.getString("tourid");
        trnDatabase = mDatabase.child("Tournaments_Details").child(TourId);
        // keepSynced(true) makes the Firebase client keep this whole subtree synced and cached on
        // the device, beyond the listeners attached below.
        trnDatabase.keepSynced(true);
        tourDetailsRef = trnDatabase;
        Log.d("tourid",TourId);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);

        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The dialog is not cancelable. It closes at the end of setFragments, or when the
        // tournament read is cancelled.
        progressDialog.show();

        // The connectivity check only shows a warning. Loading continues either way and the dialog
        // still waits for the tournament record.
        if(!isNetworkAvailable()){
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_LONG).show();
        }

        // The toolbar back image closes the screen, just as the back key does in onKeyDown.
        img_back.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
            finish();
        }});

        // Neither call depends on the tournament. The update check attaches a value listener on
        // the app node, which onDestroy removes.
        subscribeTopic();
        checkUpdatesAvailable();

        getUserProfile();

    }

    /**
     * Signs out of Firebase, opens LoginActivity and finishes, which takes this screen off the
     * back stack.
     */
    private void logout() {
        FirebaseAuth.getInstance().signOut();
        Intent logoutIntent=new Intent(this,LoginActivity.class);
        startActivity(logoutIntent);
        this.finish();
    }

    /**
     * Returns true only when the mobile or Wi-Fi network info reports CONNECTED. Other transport
     * types and a null info for either type count as offline.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo!=null && mobileInfo.getState()== NetworkInfo.State.CONNECTED) || (wifiInfo!=null && wifiInfo.getState()==NetworkInfo.State.CONNECTED);
    }

    /**
     * With a signed-in user, attaches all six listeners. The five child listeners come first, and
     * each one creates its lists synchronously before it attaches, so the lists already exist when
     * the tournament listener's delayed setFragments runs. Without a user, it logs out.
     */
    public void getUserProfile() {

        if(mAuth.getCurrentUser()!=null)
        {
            retriveAllPlayers();
            retriveAllTeams();
            retriveLive_MatchesData();
            retriveCompleted_MatchesData();
            retriveVideosData();
            retriveTournamentData();
        }
        else {
            logout();
        }

    }

    /**
     * Replaces the seven player lists with empty ones, then mirrors the Players children into
     * them. The child listener first delivers one onChildAdded per existing player, then reports
     * later additions, edits and removals as they happen.
     */
    public void retriveAllPlayers(){

        pid_arrlist=new ArrayList<>();
        playerTmid_arrlist=new ArrayList<>();
        pname_arrlist=new ArrayList<>();
        imgPath_arrlist=new ArrayList<>();
        pnumber_arrlist=new ArrayList<>();
        pstyle_arrlist=new ArrayList<>();
        pGroup_arrlist=new ArrayList<>();

        playersListener = trnDatabase.child("Players").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                // Every player child must carry playername, imgpath, teamId, number, style and
                // group. A missing field yields a null value, and the toString call then throws
                // inside the callback.
                String xPlayerId = dataSnapshot.getKey().toString();
                String xPlayerName = dataSnapshot.child("playername").getValue().toString();
                String xImgPath = dataSnapshot.child("imgpath").getValue().toString();
                String xTeamId = dataSnapshot.child("teamId").getValue().toString();
                String xNumber = dataSnapshot.child("number").getValue().toString();
                String xStyle = dataSnapshot.child("style").getValue().toString();
                String xGroup = dataSnapshot.child("group").getValue().toString();

                // A key that is already listed is ignored, so a repeated add event cannot create a
                // second row for the same player.
                if(pid_arrlist.indexOf(xPlayerId)==-1){
                    pid_arrlist.add(xPlayerId);
                    playerTmid_arrlist.add(xTeamId);
                    pname_arrlist.add(xPlayerName);
                    imgPath_arrlist.add(xImgPath);
                    pnumber_arrlist.add(xNumber);
                    pstyle_arrlist.add(xStyle);
                    pGroup_arrlist.add(xGroup);

                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xPlayerId = dataSnapshot.getKey().toString();
                String xPlayerName = dataSnapshot.child("playername").getValue().toString();
                String xImgPath = dataSnapshot.child("imgpath").getValue().toString();
                String xTeamId = dataSnapshot.child("teamId").getValue().toString();
                String xNumber = dataSnapshot.child("number").getValue().toString();
                String xStyle = dataSnapshot.child("style").getValue().toString();
                String xGroup = dataSnapshot.child("group").getValue().toString();

                // An edit to a player that was never listed is dropped. A listed player keeps its
                // position, so list order stays the order of first arrival.
                int pindex = pid_arrlist.indexOf(xPlayerId);
                if(pindex>-1){
                    pid_arrlist.set(pindex,xPlayerId);
                    playerTmid_arrlist.set(pindex,xTeamId);
                    pname_arrlist.set(pindex,xPlayerName);
                    imgPath_arrlist.set(pindex,xImgPath);
                    pnumber_arrlist.set(pindex,xNumber);
                    pstyle_arrlist.set(pindex,xStyle);
                    pGroup_arrlist.set(pindex,xGroup);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String xPlayerId = dataSnapshot.getKey().toString();
                // Removing the same index from all seven lists keeps the player columns aligned.
                // An unknown key leaves every list as it is.
                int pindex=pid_arrlist.indexOf(xPlayerId);
                if(pindex>-1){
                    pid_arrlist.remove(pindex);
                    playerTmid_arrlist.remove(pindex);
                    pname_arrlist.remove(pindex);
                    imgPath_arrlist.remove(pindex);
                    pnumber_arrlist.remove(pindex);
                    pstyle_arrlist.remove(pindex);
                    pGroup_arrlist.remove(pindex);
                }

            }

            // Moves are ignored, because list order here follows arrival rather than the
            // database's ordering.
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Replaces the five team lists with empty ones and mirrors the Teams children into them, using
     * the same add, edit and remove rules as the player lists.
     */
    public void retriveAllTeams(){

        teamId_arr=new ArrayList<>();
        teamName_arr=new ArrayList<>();
        teamGroup_arr=new ArrayList<>();
        teamLogopath_arr=new ArrayList<>();
        teamColor_arr=new ArrayList<>();

        teamsListener = trnDatabase.child("Teams").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                // Each team child must carry teamname, group, logopath and teamColor, for the same
                // reason as the player fields.
                String xTeamId = dataSnapshot.getKey().toString();
                String xTeamname = dataSnapshot.child("teamname").getValue().toString();
                String xGroup = dataSnapshot.child("group").getValue().toString();
                String xLogopath = dataSnapshot.child("logopath").getValue().toString();
                String xTeamColor = dataSnapshot.child("teamColor").getValue().toString();

                if(teamId_arr.indexOf(xTeamId)==-1){
                    teamId_arr.add(xTeamId);
                    teamName_arr.add(xTeamname);
                    teamGroup_arr.add(xGroup);
                    teamLogopath_arr.add(xLogopath);
                    teamColor_arr.add(xTeamColor);

                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xTeamId = dataSnapshot.getKey().toString();
                String xTeamname = dataSnapshot.child("teamname").getValue().toString();
                String xGroup = dataSnapshot.child("group").getValue().toString();
                String xLogopath = dataSnapshot.child("logopath").getValue().toString();
                String xTeamColor = dataSnapshot.child("teamColor").getValue().toString();

                // Only the four value lists are rewritten; the id at that index already equals the
                // key. An edit to an unknown team is dropped.
                int pindex = teamId_arr.indexOf(xTeamId);
                if(pindex>-1){
                    teamName_arr.set(pindex,xTeamname);
                    teamGroup_arr.set(pindex,xGroup);
                    teamLogopath_arr.set(pindex,xLogopath);
                    teamColor_arr.set(pindex,xTeamColor);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String xTeamId = dataSnapshot.getKey().toString();
                // Removes the team from all five lists at once. Players that referenced this team
                // then resolve to an empty team name.
                int pindex=teamId_arr.indexOf(xTeamId);
                if(pindex>-1){
                    teamId_arr.remove(pindex);
                    teamName_arr.remove(pindex);
                    teamGroup_arr.remove(pindex);
                    teamLogopath_arr.remove(pindex);
                    teamColor_arr.remove(pindex);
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
     * Listens to Tournaments/<TourId>, a separate node from trnDatabase. The listener fires once
     * with the current record and again on every change. Each firing overwrites the static fields,
     * retitles the toolbar and schedules another setFragments.
     */
    public void retriveTournamentData(){

        tournamentRef = mDatabase.child("Tournaments").child(TourId);
        tournamentListener = tournamentRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing record closes the screen instead of building tabs.
                if(snapshot.exists()){
                    // Every field read here must exist in the record: TournamentName through
                    // assignTo, the four prizes, youtubeId and both counts. A missing one throws
                    // while toString is called on a null value.
                    TournamentName = snapshot.child("TournamentName").getValue().toString();
                    Organiser = snapshot.child("Organiser").getValue().toString();
                    Place = snapshot.child("Place").getValue().toString();
                    TournamentState = snapshot.child("TournamentState").getValue().toString();
                    TournamentType = snapshot.child("TournamentType").getValue().toString();
                    SportsType = snapshot.child("SportsType").getValue().toString();
                    // Parsed without trimming, so the stored text must be a bare integer.
                    No_of_Groups = Integer.parseInt(snapshot.child("No_of_Groups").getValue().toString());
                    start_date= snapshot.child("start_date").getValue().toString();
                    end_date= snapshot.child("end_date").getValue().toString();
                    logopath = snapshot.child("logopath").getValue().toString();
                    bannerPath = snapshot.child("banner_path").getValue().toString();

                    first_prize = snapshot.child("1st_prize").getValue().toString();
                    second_prize = snapshot.child("2nd_prize").getValue().toString();
                    third_prize = snapshot.child("3rd_prize").getValue().toString();
                    fourth_prize = snapshot.child("4th_prize").getValue().toString();

                    String YoutubeIds = snapshot.child("youtubeId").getValue().toString();
                    createdBy = snapshot.child("createdBy").getValue().toString();
                    assignTo = snapshot.child("assignTo").getValue().toString();

                    // youtubeId must split into at least six backtick-separated parts.
                    // The limit of -1 keeps trailing empty strings, so "a`b`c`d`e`" gives 6
                    // parts, the last one empty.
                    String[] splitStr = YoutubeIds.split("`", -1);
                    youtubeId1 = splitStr[0];
                    youtubeId2 = splitStr[1];
                    youtubeId3 = splitStr[2];
                    youtubeId4 = splitStr[3];
                    youtubeId5 = splitStr[4];
                    youtubeId6 = splitStr[5];

                    // Trimmed first, so surrounding spaces in the stored count are accepted.
                    No_of_Grounds = Integer.parseInt(snapshot.child("No_of_Grounds").getValue().toString().trim());

                    // The title is set at once and the tabs a second later. Every tournament
                    // update posts another setFragments, so a new adapter is built after each
                    // change to the record.
                    showTitleBar();
                    fragmentHandler.postDelayed(new Runnable() { public void run() {
                        setFragments(); }}, 1000);

                }
                else {
                    finish();
                }
   
            }

            // A cancelled read, such as a denied permission, closes the dialog and shows the
            // database error text. No tabs are built.
            @Override
            public void onCancelled(DatabaseError error) {
                progressDialog.dismiss();
                Toast.makeText(TournamentActivity_Badminton.this,error.getMessage(),Toast.LENGTH_LONG).show();
            } });

    }

    /**
     * Resets the 21 live lists and mirrors LiveMatches. Each match child holds match_details and
     * undo_data. A snapshot's children come in key order, so match_details is handled before
     * undo_data. By the time the undo entry is looked for, the match is already listed and its
     * undo counter is known.
     */
    public void retriveLive_MatchesData(){

        live_arr_MatchId=new ArrayList<>();
        live_arr_MatchNumber=new ArrayList<>();
        live_arr_UndoNum=new ArrayList<>();
        live_arr_PlayerIds_A=new ArrayList<>();
        live_arr_PlayerIds_B=new ArrayList<>();
        live_arr_WinnerId=new ArrayList<>();
        live_arr_Group=new ArrayList<>();
        live_arr_GroundNum=new ArrayList<>();
        live_arr_MatchState=new ArrayList<>();
        live_arr_MatchType=new ArrayList<>();
        live_arr_MatchStartDate=new ArrayList<>();
        live_arr_scorer=new ArrayList<>();
        live_arr_noOfSets_list=new ArrayList<>();
        live_arr_curSetNo=new ArrayList<>();
        live_arr_curSetState=new ArrayList<>();
        live_arr_curSet_score_A=new ArrayList<>();
        live_arr_curSet_score_B=new ArrayList<>();
        live_arr_undoSets_won_A=new ArrayList<>();
        live_arr_undoSets_won_B=new ArrayList<>();
        live_arr_TotalSets_won_A=new ArrayList<>();
        live_arr_TotalSets_won_B=new ArrayList<>();

        liveListener = trnDatabase.child("LiveMatches").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xMatchId = dataSnapshot.getKey().toString();
                // Defaults used when match_details is missing or too small. The undo counter then
                // stays "0", and the set fields keep the values addLiveMatch gives a new row.
                String xMatchNumber = "",xUndoNum="0",xPlayerIds_A = "",xPlayerIds_B = "",xWinnerId = "0",xGroup = "",xGroundNum = "",xMatchState = "",xMatchType = "",xMatchStartDate = "",xScorer = "";
                String xNoOfSets_list = "3",xTotalSetsWin_A = "0",xTotalSetsWin_B = "0",xCurSetNo = "1",xCurSetState = "ongoing",xCurSet_score_A = "0",xCurSet_score_B = "0",xUndo_sets_won_A = "",xUndo_sets_won_B = "";

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if(snapshot.getKey().equals("match_details")) {
                        // A match_details node needs at least 10 children before any field is
                        // read. A smaller node is skipped on this event, and the match is not
                        // listed until a later change.
                        if(snapshot.getChildrenCount() >= (10)) {
                            // Each named field read here must be present. Only no_of_sets is
                            // optional.
                            xMatchNumber = snapshot.child("MatchNumber").getValue().toString();
                            xUndoNum = snapshot.child("undoballs").getValue().toString();
                            xPlayerIds_A = snapshot.child("PlayerIds_A").getValue().toString();
                            xPlayerIds_B = snapshot.child("PlayerIds_B").getValue().toString();
                            xWinnerId = snapshot.child("WinnerId").getValue().toString();
                            xGroup = snapshot.child("Group").getValue().toString();
                            xGroundNum = snapshot.child("GroundNum").getValue().toString();
                            xMatchState = snapshot.child("MatchState").getValue().toString();
                            xMatchType = snapshot.child("MatchType").getValue().toString();
                            xMatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                            xScorer = snapshot.child("scorer").getValue().toString();
                            // A missing no_of_sets defaults to "3", the same default addLiveMatch
                            // receives through this value.
                            xNoOfSets_list = snapshot.child("no_of_sets").exists() ? snapshot.child("no_of_sets").getValue().toString() : "3";

                            // An id that is already listed is not added again on a repeated add
                            // event.
                            if(live_arr_MatchId.indexOf(xMatchId)==-1){
                                addLiveMatch(xMatchId, xMatchNumber, xUndoNum, xPlayerIds_A, xPlayerIds_B, xWinnerId, xGroup, xGroundNum, xMatchState, xMatchType, xMatchStartDate, xScorer, xNoOfSets_list);
                            }

                        }
                    }
                    else if(snapshot.getKey().equals("undo_data")) {
                        for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                            String undoNum = snapshot1.getKey();
                            String undoData = snapshot1.getValue().toString();
                            // the entry matching the current undo counter holds the current set state
                            if(undoNum.equals(xUndoNum) && live_arr_MatchId.indexOf(xMatchId)>-1){
                                int matchIndex = live_arr_MatchId.indexOf(xMatchId);

                                // An undo entry is a backtick-separated string, of which only
                                // parts 0, 3 to 8 and 11 are read. split without a limit drops
                                // trailing empty parts, so the entry must have a non-empty twelfth
                                // part. For example "2`p`q`15`12`1`0`1`0`r`s`ongoing" gives set
                                // "2", state "ongoing", current scores "15" and "12", undo
                                // sets-won "1" and "0", and totals "1" and "0".
                                String[] splitStr = undoData.split("`");
                                xCurSetNo = splitStr[0];
                                xCurSetState = splitStr[11];
                                xCurSet_score_A = splitStr[3];
                                xCurSet_score_B = splitStr[4];
                                xUndo_sets_won_A = splitStr[5];
                                xUndo_sets_won_B = splitStr[6];
                                xTotalSetsWin_A = splitStr[7];
                                xTotalSetsWin_B = splitStr[8];

                                // Parsing and re-stringing the set number normalises it, so "02"
                                // is stored as "2". A non-numeric value throws.
                                live_arr_curSetNo.set(matchIndex,""+Integer.parseInt(xCurSetNo));
                                live_arr_curSetState.set(matchIndex,xCurSetState);
                                live_arr_curSet_score_A.set(matchIndex,xCurSet_score_A);
                                live_arr_curSet_score_B.set(matchIndex,xCurSet_score_B);
                                live_arr_undoSets_won_A.set(matchIndex,xUndo_sets_won_A);
                                live_arr_undoSets_won_B.set(matchIndex,xUndo_sets_won_B);
                                live_arr_TotalSets_won_A.set(matchIndex,xTotalSetsWin_A);
                                live_arr_TotalSets_won_B.set(matchIndex,xTotalSetsWin_B);

                                // Only one entry can match the undo counter, so the scan stops at
                                // the first match.
                                break;
                            }
                        }
                    }
                }

            }

            // Re-reads the whole match on any change below it. A match that was never listed but
            // now has complete details is added here. A match whose match_details reached 10
            // children only after creation therefore appears on its first qualifying change.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xMatchId = dataSnapshot.getKey().toString();
                String xMatchNumber = "",xUndoNum="0",xPlayerIds_A = "",xPlayerIds_B = "",xWinnerId = "0",xGroup = "",xGroundNum = "",xMatchState = "",xMatchType = "",xMatchStartDate = "",xScorer = "";
                String xNoOfSets_list = "3",xTotalSetsWin_A = "0",xTotalSetsWin_B = "0",xCurSetNo = "1",xCurSetState = "ongoing",xCurSet_score_A = "0",xCurSet_score_B = "0",xUndo_sets_won_A = "",xUndo_sets_won_B = "";

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if(snapshot.getKey().equals("match_details")) {
                        if(snapshot.getChildrenCount() >= (10)) {
                            xMatchNumber = snapshot.child("MatchNumber").getValue().toString();
                            xUndoNum = snapshot.child("undoballs").getValue().toString();
                            xPlayerIds_A = snapshot.child("PlayerIds_A").getValue().toString();
                            xPlayerIds_B = snapshot.child("PlayerIds_B").getValue().toString();
                            xWinnerId = snapshot.child("WinnerId").getValue().toString();
                            xGroup = snapshot.child("Group").getValue().toString();
                            xGroundNum = snapshot.child("GroundNum").getValue().toString();
                            xMatchState = snapshot.child("MatchState").getValue().toString();
                            xMatchType = snapshot.child("MatchType").getValue().toString();
                            xMatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                            xScorer = snapshot.child("scorer").getValue().toString();
                            xNoOfSets_list = snapshot.child("no_of_sets").exists() ? snapshot.child("no_of_sets").getValue().toString() : "3";

                            // Only the thirteen detail fields are rewritten here. The eight
                            // current-set fields keep their old values unless the undo pass below
                            // finds an entry for the new counter.
                            int pindex = live_arr_MatchId.indexOf(xMatchId);
                            if(pindex>-1){
                                live_arr_MatchId.set(pindex,xMatchId);
                                live_arr_MatchNumber.set(pindex,xMatchNumber);
                                live_arr_UndoNum.set(pindex,xUndoNum);
                                live_arr_PlayerIds_A.set(pindex,xPlayerIds_A);
                                live_arr_PlayerIds_B.set(pindex,xPlayerIds_B);
                                live_arr_WinnerId.set(pindex,xWinnerId);
                                live_arr_Group.set(pindex,xGroup);
                                live_arr_GroundNum.set(pindex,xGroundNum);
                                live_arr_MatchState.set(pindex,xMatchState);
                                live_arr_MatchType.set(pindex,xMatchType);
                                live_arr_MatchStartDate.set(pindex,xMatchStartDate);
                                live_arr_scorer.set(pindex,xScorer);
                                live_arr_noOfSets_list.set(pindex,xNoOfSets_list);
                            }
                            else {
                                addLiveMatch(xMatchId, xMatchNumber, xUndoNum, xPlayerIds_A, xPlayerIds_B, xWinnerId, xGroup, xGroundNum, xMatchState, xMatchType, xMatchStartDate, xScorer, xNoOfSets_list);
                            }
                        }
                    }
                    else if(snapshot.getKey().equals("undo_data")) {
                        for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                            String undoNum = snapshot1.getKey();
                            String undoData = snapshot1.getValue().toString();
                            // The undo counter just read from match_details picks the entry. When
                            // the counter moves, the entry with the new key replaces the
                            // current-set values.
                            if(undoNum.equals(xUndoNum) && live_arr_MatchId.indexOf(xMatchId)>-1){
                                int matchIndex = live_arr_MatchId.indexOf(xMatchId);

                                String[] splitStr = undoData.split("`");
                                xCurSetNo = splitStr[0];
                                xCurSetState = splitStr[11];
                                xCurSet_score_A = splitStr[3];
                                xCurSet_score_B = splitStr[4];
                                xUndo_sets_won_A = splitStr[5];
                                xUndo_sets_won_B = splitStr[6];
                                xTotalSetsWin_A = splitStr[7];
                                xTotalSetsWin_B = splitStr[8];

                                live_arr_curSetNo.set(matchIndex,""+Integer.parseInt(xCurSetNo));
                                live_arr_curSetState.set(matchIndex,xCurSetState);
                                live_arr_curSet_score_A.set(matchIndex,xCurSet_score_A);
                                live_arr_curSet_score_B.set(matchIndex,xCurSet_score_B);
                                live_arr_undoSets_won_A.set(matchIndex,xUndo_sets_won_A);
                                live_arr_undoSets_won_B.set(matchIndex,xUndo_sets_won_B);
                                live_arr_TotalSets_won_A.set(matchIndex,xTotalSetsWin_A);
                                live_arr_TotalSets_won_B.set(matchIndex,xTotalSetsWin_B);

                                break;
                            }
                        }
                    }
                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String xMatchId = dataSnapshot.getKey().toString();
                // Removes the match from all 21 live lists together, which keeps every live column
                // the same length.
                int pindex=live_arr_MatchId.indexOf(xMatchId);
                if(pindex>-1){
                    live_arr_MatchId.remove(pindex);
                    live_arr_MatchNumber.remove(pindex);
                    live_arr_UndoNum.remove(pindex);
                    live_arr_PlayerIds_A.remove(pindex);
                    live_arr_PlayerIds_B.remove(pindex);
                    live_arr_WinnerId.remove(pindex);
                    live_arr_Group.remove(pindex);
                    live_arr_GroundNum.remove(pindex);
                    live_arr_MatchState.remove(pindex);
                    live_arr_MatchType.remove(pindex);
                    live_arr_MatchStartDate.remove(pindex);
                    live_arr_scorer.remove(pindex);
                    live_arr_noOfSets_list.remove(pindex);
                    live_arr_curSetNo.remove(pindex);
                    live_arr_curSetState.remove(pindex);
                    live_arr_curSet_score_A.remove(pindex);
                    live_arr_curSet_score_B.remove(pindex);
                    live_arr_undoSets_won_A.remove(pindex);
                    live_arr_undoSets_won_B.remove(pindex);
                    live_arr_TotalSets_won_A.remove(pindex);
                    live_arr_TotalSets_won_B.remove(pindex);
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
     * Resets the 20 completed-match lists and the 4 flat undo lists, then mirrors
     * CompletedMatches, handling match_details and undo_data for each match.
     */
    public void retriveCompleted_MatchesData(){

        completed_arr_MatchId=new ArrayList<>();
        completed_arr_MatchNumber=new ArrayList<>();
        completed_arr_undoballs=new ArrayList<>();
        completed_arr_PlayerIds_A=new ArrayList<>();
        completed_arr_PlayerIds_B=new ArrayList<>();
        completed_arr_Group=new ArrayList<>();
        completed_arr_GroundNum=new ArrayList<>();
        completed_arr_MatchState=new ArrayList<>();
        completed_arr_MatchType=new ArrayList<>();
        completed_arr_MatchStartDate=new ArrayList<>();
        completed_arr_MatchEndDate=new ArrayList<>();
        completed_arr_WinnerId=new ArrayList<>();
        completed_arr_scorer=new ArrayList<>();
        completed_arr_youtubeid=new ArrayList<>();
        completed_arr_youtubeHeader=new ArrayList<>();
        completed_arr_totalSetsWin_A=new ArrayList<>();
        completed_arr_totalSetsWin_B=new ArrayList<>();
        completed_arr_allSetsWon_A_list=new ArrayList<>();
        completed_arr_allSetsWon_B_list=new ArrayList<>();
        completed_arr_noOfSets_list=new ArrayList<>();

        comp_matchId_list=new ArrayList<>();
        comp_uniqueUndo_list=new ArrayList<>();
        comp_undonum_list=new ArrayList<>();
        comp_stringData_list=new ArrayList<>();

        completedListener = trnDatabase.child("CompletedMatches").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xMatchId = dataSnapshot.getKey().toString();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                    if(snapshot.getKey().equals("match_details")) {
                        // On add, match_details must have at least 18 children before its fields
                        // are read. Otherwise the match is not listed by this event.
                        if(snapshot.getChildrenCount() >= (18)) {
                            String xMatchNumber = snapshot.child("MatchNumber").getValue().toString();
                            String xUndoNum = snapshot.child("undoballs").getValue().toString();
                            String xPlayerIds_A = snapshot.child("PlayerIds_A").getValue().toString();
                            String xPlayerIds_B = snapshot.child("PlayerIds_B").getValue().toString();
                            String xGroup = snapshot.child("Group").getValue().toString();
                            String xGroundNum = snapshot.child("GroundNum").getValue().toString();
                            String xMatchState = snapshot.child("MatchState").getValue().toString();
                            String xMatchType = snapshot.child("MatchType").getValue().toString();
                            String xMatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                            String xMatchEndDate = snapshot.child("MatchEndDate").getValue().toString();
                            String xWinnerId = snapshot.child("WinnerId").getValue().toString();
                            String xScorer = snapshot.child("scorer").getValue().toString();
                            String xYoutubeId = snapshot.child("youtubeId").getValue().toString();
                            String xYoutubeHeader = snapshot.child("youtubeHeader").getValue().toString();

                            String xTotalSetsWin_A = snapshot.child("totalSetsWin_A").getValue().toString();
                            String xTotalSetsWin_B = snapshot.child("totalSetsWin_B").getValue().toString();
                            String xAllSetsWon_A_list = snapshot.child("allSetsWon_A_list").getValue().toString();
                            String xAllSetsWon_B_list = snapshot.child("allSetsWon_B_list").getValue().toString();
                            // no_of_sets is optional and defaults to "3", as for live matches.
                            String xNoOfSets_list = snapshot.child("no_of_sets").exists() ? snapshot.child("no_of_sets").getValue().toString() : "3";

                            // A repeated add for a listed match is ignored.
                            if(completed_arr_MatchId.indexOf(xMatchId)==-1){
                                completed_arr_MatchId.add(xMatchId);
                                completed_arr_MatchNumber.add(xMatchNumber);
                                completed_arr_undoballs.add(xUndoNum);
                                completed_arr_PlayerIds_A.add(xPlayerIds_A);
                                completed_arr_PlayerIds_B.add(xPlayerIds_B);
                                completed_arr_Group.add(xGroup);
                                completed_arr_GroundNum.add(xGroundNum);
                                completed_arr_MatchState.add(xMatchState);
                                completed_arr_MatchType.add(xMatchType);
                                completed_arr_MatchStartDate.add(xMatchStartDate);
                                completed_arr_MatchEndDate.add(xMatchEndDate);
                                completed_arr_WinnerId.add(xWinnerId);
                                completed_arr_scorer.add(xScorer);
                                completed_arr_youtubeid.add(xYoutubeId);
                                completed_arr_youtubeHeader.add(xYoutubeHeader);
                                completed_arr_totalSetsWin_A.add(xTotalSetsWin_A);
                                completed_arr_totalSetsWin_B.add(xTotalSetsWin_B);
                                completed_arr_allSetsWon_A_list.add(xAllSetsWon_A_list);
                                completed_arr_allSetsWon_B_list.add(xAllSetsWon_B_list);
                                completed_arr_noOfSets_list.add(xNoOfSets_list);

                            }
                        }
                    }
                    else if(snapshot.getKey().equals("undo_data")){
                        for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                            String undoNum = snapshot1.getKey();
                            String undoData = snapshot1.getValue().toString();
                            // The composite key keeps undo rows distinct across matches; for match
                            // "m7", undo key "12" becomes "m7_12".
                            String uniqueUndo = ""+xMatchId+"_"+undoNum;
                            
                            // Only undo rows whose composite key is new are appended. Rows already
                            // present are left as they are.
                            if(comp_uniqueUndo_list.indexOf(uniqueUndo)==-1){
                                comp_matchId_list.add(xMatchId);
                                comp_uniqueUndo_list.add(uniqueUndo);
                                comp_undonum_list.add(undoNum);
                                comp_stringData_list.add(undoData);
                            }
                        }
                    }
                }

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xMatchId = dataSnapshot.getKey().toString();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if(snapshot.getKey().equals("match_details")) {
                        // On change, details are read when match_details has at least 15 children.
                        // Only matches that are already listed are rewritten; an unlisted match is
                        // not added by a change event.
                        if(snapshot.getChildrenCount() >= (15)) {
                            String xMatchNumber = snapshot.child("MatchNumber").getValue().toString();
                            String xUndoNum = snapshot.child("undoballs").getValue().toString();
                            String xPlayerIds_A = snapshot.child("PlayerIds_A").getValue().toString();
                            String xPlayerIds_B = snapshot.child("PlayerIds_B").getValue().toString();
                            String xGroup = snapshot.child("Group").getValue().toString();
                            String xGroundNum = snapshot.child("GroundNum").getValue().toString();
                            String xMatchState = snapshot.child("MatchState").getValue().toString();
                            String xMatchType = snapshot.child("MatchType").getValue().toString();
                            String xMatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                            String xMatchEndDate = snapshot.child("MatchEndDate").getValue().toString();
                            String xWinnerId = snapshot.child("WinnerId").getValue().toString();
                            String xScorer = snapshot.child("scorer").getValue().toString();
                            String xYoutubeId = snapshot.child("youtubeId").getValue().toString();
                            String xYoutubeHeader = snapshot.child("youtubeHeader").getValue().toString();

                            String xTotalSetsWin_A = snapshot.child("totalSetsWin_A").getValue().toString();
                            String xTotalSetsWin_B = snapshot.child("totalSetsWin_B").getValue().toString();
                            String xAllSetsWon_A_list = snapshot.child("allSetsWon_A_list").getValue().toString();
                            String xAllSetsWon_B_list = snapshot.child("allSetsWon_B_list").getValue().toString();
                            String xNoOfSets_list = snapshot.child("no_of_sets").exists() ? snapshot.child("no_of_sets").getValue().toString() : "3";

                            int pindex = completed_arr_MatchId.indexOf(xMatchId);
                            if(pindex>-1){
                                completed_arr_MatchId.set(pindex,xMatchId);
                                completed_arr_MatchNumber.set(pindex,xMatchNumber);
                                completed_arr_undoballs.set(pindex,xUndoNum);
                                completed_arr_PlayerIds_A.set(pindex,xPlayerIds_A);
                                completed_arr_PlayerIds_B.set(pindex,xPlayerIds_B);
                                completed_arr_Group.set(pindex,xGroup);
                                completed_arr_GroundNum.set(pindex,xGroundNum);
                                completed_arr_MatchState.set(pindex,xMatchState);
                                completed_arr_MatchType.set(pindex,xMatchType);
                                completed_arr_MatchStartDate.set(pindex,xMatchStartDate);
                                completed_arr_MatchEndDate.set(pindex,xMatchEndDate);
                                completed_arr_WinnerId.set(pindex,xWinnerId);
                                completed_arr_scorer.set(pindex,xScorer);
                                completed_arr_youtubeid.set(pindex,xYoutubeId);
                                completed_arr_youtubeHeader.set(pindex,xYoutubeHeader);
                                completed_arr_totalSetsWin_A.set(pindex,xTotalSetsWin_A);
                                completed_arr_totalSetsWin_B.set(pindex,xTotalSetsWin_B);
                                completed_arr_allSetsWon_A_list.set(pindex,xAllSetsWon_A_list);
                                completed_arr_allSetsWon_B_list.set(pindex,xAllSetsWon_B_list);
                                completed_arr_noOfSets_list.set(pindex,xNoOfSets_list);

                            }
                        }
                    }
                    else if(snapshot.getKey().equals("undo_data")){
                        for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                            String undoNum = snapshot1.getKey();
                            String undoData = snapshot1.getValue().toString();
                            String uniqueUndo = ""+xMatchId+"_"+undoNum;
                            
                            // Only undo rows already listed are rewritten. An undo key that first
                            // appears in a change event is not appended here.
                            int pindex = comp_uniqueUndo_list.indexOf(uniqueUndo);
                            if(pindex>-1){
                                comp_matchId_list.set(pindex,xMatchId);
                                comp_uniqueUndo_list.set(pindex,uniqueUndo);
                                comp_undonum_list.set(pindex,undoNum);
                                comp_stringData_list.set(pindex,undoData);
                            }
                            
                        }
                    }
                }
   
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String xMatchId = dataSnapshot.getKey().toString();
                // The match's own row is dropped from all twenty completed lists. The loop below
                // then clears its undo rows.
                int pindex=completed_arr_MatchId.indexOf(xMatchId);
                if(pindex>-1){
                    completed_arr_MatchId.remove(pindex);
                    completed_arr_MatchNumber.remove(pindex);
                    completed_arr_undoballs.remove(pindex);
                    completed_arr_PlayerIds_A.remove(pindex);
                    completed_arr_PlayerIds_B.remove(pindex);
                    completed_arr_Group.remove(pindex);
                    completed_arr_GroundNum.remove(pindex);
                    completed_arr_MatchState.remove(pindex);
                    completed_arr_MatchType.remove(pindex);
                    completed_arr_MatchStartDate.remove(pindex);
                    completed_arr_MatchEndDate.remove(pindex);
                    completed_arr_WinnerId.remove(pindex);
                    completed_arr_scorer.remove(pindex);
                    completed_arr_youtubeid.remove(pindex);
                    completed_arr_youtubeHeader.remove(pindex);
                    completed_arr_totalSetsWin_A.remove(pindex);
                    completed_arr_totalSetsWin_B.remove(pindex);
                    completed_arr_allSetsWon_A_list.remove(pindex);
                    completed_arr_allSetsWon_B_list.remove(pindex);
                    completed_arr_noOfSets_list.remove(pindex);

                }

                // Stepping i back after a removal re-checks the row that slid into slot i. For
                // [m1, m2, m2, m3], removing m2 deletes index 1, moves back to 0, advances to 1,
                // deletes the second m2, and keeps m3.
                for (int i = 0; i < comp_matchId_list.size(); i++) {
                    if (comp_matchId_list.get(i).equals(xMatchId)) {
                        comp_matchId_list.remove(i);
                        comp_uniqueUndo_list.remove(i);
                        comp_undonum_list.remove(i);
                        comp_stringData_list.remove(i);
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

    /**
     * Replaces the three video lists and mirrors the Videos children, each of which needs
     * youtubeId and youtubeHeader.
     */
    public void retriveVideosData(){

        videoId_arrlist = new ArrayList<>();
        youtubeId_arrlist = new ArrayList<>();
        youtubeHeader_arrlist = new ArrayList<>();

        videosListener = trnDatabase.child("Videos").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xVideoId = dataSnapshot.getKey().toString();
                String xYoutubeId = dataSnapshot.child("youtubeId").getValue().toString();
                String xYoutubeHeader = dataSnapshot.child("youtubeHeader").getValue().toString();

                // A video key that is already listed is ignored on a repeated add.
                if(videoId_arrlist.indexOf(xVideoId)==-1){
                    videoId_arrlist.add(xVideoId);
                    youtubeId_arrlist.add(xYoutubeId);
                    youtubeHeader_arrlist.add(xYoutubeHeader);
                }

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String xVideoId = dataSnapshot.getKey().toString();
                String xYoutubeId = dataSnapshot.child("youtubeId").getValue().toString();
                String xYoutubeHeader = dataSnapshot.child("youtubeHeader").getValue().toString();

                // Edits rewrite the id and header at the listed position; an unknown key is
                // dropped.
                int pindex = videoId_arrlist.indexOf(xVideoId);
                if(pindex>-1){
                    youtubeId_arrlist.set(pindex,xYoutubeId);
                    youtubeHeader_arrlist.set(pindex,xYoutubeHeader);
                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String xVideoId = dataSnapshot.getKey().toString();
                // Removes the video from all three lists at the same index.
                int pindex=videoId_arrlist.indexOf(xVideoId);
                if(pindex>-1){
                    videoId_arrlist.remove(pindex);
                    youtubeId_arrlist.remove(pindex);
                    youtubeHeader_arrlist.remove(pindex);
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
     * The marquee scrolls only when the view is single-line and selected. A repeat limit of -1
     * makes it scroll indefinitely. The text is whatever TournamentName the latest tournament
     * update stored.
     */
    public void showTitleBar(){
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TournamentName);
    }

    /**
     * Builds a new adapter on every call, so tabs reflect the latest tournament type. The Info tab
     * is always first.
     */
    public void setFragments(){

        vpadapter=new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewInfoFragment_Badminton(),"Info");

        MainActivity mainActivity = new MainActivity();
        String adminId = MainActivity.email.replace("@gmail.com","");

        // assignTo is split on commas with no trimming; "u1,u2" gives [u1, u2], and "u1, u2" keeps
        // the leading space on " u2".
        String[] sScorers = assignTo.split(",");
        ArrayList<String> adminScorers = new ArrayList<>();
        Collections.addAll(adminScorers,sScorers);

        int ad_index = adminScorers.indexOf(adminId);

        // Matches, and for leagues Table, are shown when MainActivity.isScorer is false or the
        // current user id is in MainActivity.adminScorers_arr. A scorer who is absent from that
        // list sees only the Info tab.
        if(MainActivity.isScorer==false || MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1){

            vpadapter.addFragments(new ViewMatchesFragment_Badminton(),"Matches");

            // The comparison is exact and case-sensitive: only "League Tournament" adds the points
            // table tab.
            if(TournamentType.equals("League Tournament")) {
                vpadapter.addFragments(new ViewPointsTableFragment_Badminton(),"Table");
            }

        }

        // setupWithViewPager runs after the adapter is set, so the tab strip takes its titles and
        // count from the adapter.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

        // The loading dialog is dismissed here, or when the tournament read is cancelled.
        progressDialog.dismiss();
    }

    /**
     * Compares the installed versionCode with the app node in the database and, when the database
     * is ahead, shows an update prompt. The value listener fires again on every change to that
     * node, so the check repeats while the screen is open.
     */
    public void checkUpdatesAvailable(){

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String user_versionName = pInfo.versionName;
            final int user_verCode = pInfo.versionCode;

            appListener = mDatabase.child("app").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The app node must hold a numeric versionCode and a versionName. A missing or
                    // non-numeric code throws inside the callback.
                    int db_versionCode = Integer.parseInt(dataSnapshot.child("versionCode").getValue().toString());
                    String db_versionName = dataSnapshot.child("versionName").getValue().toString();
                    Log.d("vercode","user_verCode:"+user_verCode+", db_versionCode:"+db_versionCode);

                    // Installed 12 against a stored 14 shows the prompt. Equal or higher installed
                    // codes show nothing.
                    if(user_verCode<db_versionCode){
                        //newer version available
                        View dialogView = LayoutInflater.from(TournamentActivity_Badminton.this).inflate(R.layout.customalert_appversion, null);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TournamentActivity_Badminton.this);
                        dialogBuilder.setView(dialogView);
                        TextView tv_version = (TextView)dialogView.findViewById(R.id.tv_version);
                        TextView button_update = (TextView)dialogView.findViewById(R.id.button_update);

                        tv_version.setText("New app version "+db_versionName+" available");
                        // Being non-cancelable, the dialog closes only through the update button.
                        dialogBuilder.setCancelable(false);
                        final AlertDialog dialog = dialogBuilder.create();
                        dialog.show();

                        button_update.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                final String appPackageName = getPackageName();
                                // The market scheme opens the Play Store app. When no activity
                                // handles it, ActivityNotFoundException falls back to the store's
                                // web page.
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
                public void onCancelled(DatabaseError databaseError) {

                } });

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the stack trace is printed and no app listener is
            // attached, so appListener stays null.
            e.printStackTrace();
        }

    }

    /**
     * Asks Firebase Cloud Messaging to subscribe this device to the "users" topic each time the
     * screen is created. The completion callback reads the task's success flag and nothing more.
     */
    public void subscribeTopic(){

        FirebaseMessaging.getInstance().subscribeToTopic("users").addOnCompleteListener(new OnCompleteListener<Void>() { @Override public void onComplete(@NonNull Task<Void> task) {
            task.isSuccessful(); }});

    }

    /**
     * Maps a team id to its name, or returns "" for an unknown id. Like every static lookup below,
     * it needs the lists that retriveAllTeams or retriveAllPlayers creates, and it sees only what
     * has arrived so far.
     */
    public static String getTeamname(String TeamId){
        String teamName="";
        int teamIndex=teamId_arr.indexOf(TeamId);
        if(teamIndex>-1){
            teamName=teamName_arr.get(teamIndex);
        }
        return teamName;
    }

    /**
     * Reverse lookup by exact name. When two teams share a name, the id of the first one listed is
     * returned; an unknown name gives "".
     */
    public static String getTeamId(String TeamName){
        String teamId="";

        int teamIndex=teamName_arr.indexOf(TeamName);
        if(teamIndex>-1){
            teamId=teamId_arr.get(teamIndex);
        }
        return teamId;
    }

    /**
     * Looks up a team's group by exact team name, with "" when the name is not listed.
     */
    public static String getTeamGroup(String TeamName){
        String teamGroup="";

        int teamIndex=teamName_arr.indexOf(TeamName);
        if(teamIndex>-1){
            teamGroup=teamGroup_arr.get(teamIndex);
        }
        return teamGroup;
    }

    /**
     * Unknown ids return "-" rather than "", unlike the name lookups.
     */
    public static String getTeamLogo(String TeamId){
        String teamLogo="-";
        int teamIndex=teamId_arr.indexOf(TeamId);
        if(teamIndex>-1){
            teamLogo=teamLogopath_arr.get(teamIndex);
        }
        return teamLogo;
    }

    /**
     * Team colour by id, defaulting to "-" for an unknown id.
     */
    public static String getTeamColor(String TeamId){
        String teamColor="-";
        int teamIndex=teamId_arr.indexOf(TeamId);
        if(teamIndex>-1){
            teamColor=teamColor_arr.get(teamIndex);
        }
        return teamColor;
    }

    /**
     * Player name by id, or "" when the id is not listed.
     */
    public static String getPlayername(String playerId){
        String playername="";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playername=pname_arrlist.get(playerIndex);
        }
        return playername;
    }

    /**
     * Linear scan for the first player whose name matches exactly. With duplicate names it returns
     * the earliest listed id, and "" when none matches.
     */
    public static String getPlayerId(String playerName){
        String playerId="";

        for(int i=0;i<pname_arrlist.size();i++){
            String pName = pname_arrlist.get(i);
            if(pName.equals(playerName)){
                playerId=pid_arrlist.get(i);
                break;
            }
        }
        
        return playerId;
    }

    /**
     * Player image path by id, or "" when the id is not listed.
     */
    public static String getPlayerImage(String playerId){
        String playerImage="";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playerImage=imgPath_arrlist.get(playerIndex);
        }
        return playerImage;
    }

    /**
     * Player group by id, with the same "" default.
     */
    public static String getPlayerGroup(String playerId){
        String playerGroup="";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playerGroup=pGroup_arrlist.get(playerIndex);
        }
        return playerGroup;
    }

    /**
     * Player number by id, with the same "" default.
     */
    public static String getPlayerNumber(String playerId){
        String playerNumber="";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playerNumber=pnumber_arrlist.get(playerIndex);
        }
        return playerNumber;
    }

    /**
     * Player style by id, with the same "" default.
     */
    public static String getPlayerStyle(String playerId){
        String playerStyle="";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playerStyle=pstyle_arrlist.get(playerIndex);
        }
        return playerStyle;
    }

    /**
     * Returns "-" for an unknown player. A known player whose team id is not in the team lists
     * gets "", the default of getTeamname.
     */
    public static String getPlayerTeamName(String playerId){
        String playerTeamName="-";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            String teamId="";
            teamId=playerTmid_arrlist.get(playerIndex);
            playerTeamName=getTeamname(teamId);
        }
        return playerTeamName;

    }

    /**
     * Returns the stored team id of a player, or "-" when the player is not listed.
     */
    public static String getPlayerTeamId(String playerId){
        String playerTeamId="-";

        int playerIndex=pid_arrlist.indexOf(playerId);
        if(playerIndex>-1){
            playerTeamId=playerTmid_arrlist.get(playerIndex);
        }
        return playerTeamId;
    }

    /**
     * Lists a live match from its match_details. The set fields start at set 1, "ongoing", 0 to
     * 0 and no sets won, which keeps every live list the same length; the matching undo entry
     * replaces them.
     */
    private void addLiveMatch(String matchId, String matchNumber, String undoNum, String playerIds_A, String playerIds_B, String winnerId, String group, String groundNum, String matchState, String matchType, String matchStartDate, String scorer, String noOfSets) {
        live_arr_MatchId.add(matchId);
        live_arr_MatchNumber.add(matchNumber);
        live_arr_UndoNum.add(undoNum);
        live_arr_PlayerIds_A.add(playerIds_A);
        live_arr_PlayerIds_B.add(playerIds_B);
        live_arr_WinnerId.add(winnerId);
        live_arr_Group.add(group);
        live_arr_GroundNum.add(groundNum);
        live_arr_MatchState.add(matchState);
        live_arr_MatchType.add(matchType);
        live_arr_MatchStartDate.add(matchStartDate);
        live_arr_scorer.add(scorer);
        live_arr_noOfSets_list.add(noOfSets);
        live_arr_curSetNo.add("1");
        live_arr_curSetState.add("ongoing");
        live_arr_curSet_score_A.add("0");
        live_arr_curSet_score_B.add("0");
        live_arr_undoSets_won_A.add("");
        live_arr_undoSets_won_B.add("");
        live_arr_TotalSets_won_A.add("0");
        live_arr_TotalSets_won_B.add("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the handler's pending messages stops a queued setFragments from building tabs
        // on a destroyed activity.
        fragmentHandler.removeCallbacksAndMessages(null);
        // Each listener is removed from the same path it was added on. Null checks skip listeners
        // that were never attached.
        if (tournamentListener != null) tournamentRef.removeEventListener(tournamentListener);
        if (appListener != null) mDatabase.child("app").removeEventListener(appListener);
        if (playersListener != null) tourDetailsRef.child("Players").removeEventListener(playersListener);
        if (teamsListener != null) tourDetailsRef.child("Teams").removeEventListener(teamsListener);
        if (liveListener != null) tourDetailsRef.child("LiveMatches").removeEventListener(liveListener);
        if (completedListener != null) tourDetailsRef.child("CompletedMatches").removeEventListener(completedListener);
        if (videosListener != null) tourDetailsRef.child("Videos").removeEventListener(videosListener);
    }

    /**
     * The first back key event finishes the screen. Repeated events from a held key, and every
     * other key, fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { finish(); return true; }
        return super.onKeyDown(keyCode, event);
    }

}
