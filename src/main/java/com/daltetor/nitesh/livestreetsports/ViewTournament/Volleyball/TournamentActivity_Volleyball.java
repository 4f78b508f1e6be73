/*
 * Loads one volleyball tournament, chosen by the "tourid" intent extra, from the Firebase Realtime
 * Database into public static fields and parallel lists, then shows it as tabbed fragment pages.
 * onCreate shows a blocking progress dialog, subscribes to a messaging topic, starts an
 * app-version check and calls getUserProfile. getUserProfile starts listeners for teams, live
 * matches, completed matches, videos and the tournament record, and each team listener adds its
 * own details and players listeners. When the tournament record arrives, its fields are stored,
 * the title is set and setFragments runs one second later to build the tabs and close the dialog.
 * The static lookups at the end read the shared lists by id or name, and onDestroy removes every
 * listener registered here along with any pending delayed call.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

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

/**
 * Every data field is static, so the lists outlive this activity and are read by the fragments and
 * by the lookups. Each retrive method replaces its lists with new empty ones when it runs, so a
 * second instance starts them over.
 */
public class TournamentActivity_Volleyball extends AppCompatActivity {

    FirebaseAuth mAuth;
    /**
     * mDatabase is the root reference. trnDatabase is the "Tournaments_Details/<TourId>" node, set
     * in onCreate only when extras are present, and every team, match and video listener is
     * attached under it.
     */
    public static DatabaseReference mDatabase,trnDatabase;
    /**
     * mCurrent_user_id is set only when a user is signed in. TourId comes from the "tourid" extra
     * and also keys the top-level "Tournaments" record.
     */
    public static String mCurrent_user_id,TourId;
    /**
     * Resolved once when the class is initialised, and the four folder paths below are built from
     * it at the same moment, so they do not follow a later change to main_url.
     */
    public static String main_url=BackEnd.at("https://media-host.example/streetsportslive");
    public static String tmFolder=main_url+"/teamlogos/Volleyball/";
    public static String plyFolder=main_url+"/playerpic/Volleyball/";
    public static String tourFolder=main_url+"/tourlogos/Volleyball/";
    public static String bannerFolder=main_url+"/banner_images/Volleyball/";
    /**
     * Filled from the "Tournaments" record by retriveTournamentData and overwritten on every
     * change to that record; all are null until it first arrives. youtubeId1 to youtubeId6 are the
     * first six parts of one backtick-separated field.
     */
    public static String TournamentState,Place,TournamentName,TournamentType,SportsType,start_date,end_date,
            logopath,bannerPath,Organiser,first_prize,second_prize,third_prize,fourth_prize,
            youtubeId1,youtubeId2,youtubeId3,youtubeId4,youtubeId5,youtubeId6,createdBy,assignTo;

    /**
     * Parallel team lists: index i in every list describes the same team, keyed by teamId_arr. A
     * new team gets empty strings in the other five lists until its TeamDetails listener fills
     * them, so every add and remove must touch all six lists.
     */
    public static ArrayList<String> teamId_arr,teamName_arr,teamGroup_arr,teamLogopath_arr,teamCaptain_arr,teamColor_arr;
    /**
     * Parallel player lists keyed by pid_arrlist. playerTmid_arrlist holds the owning team id,
     * which links a player to teamId_arr, and status_arrlist feeds getTeamPlayingYesCount.
     */
    public static ArrayList<String> pid_arrlist,playerTmid_arrlist,pname_arrlist,role_arrlist,imgPath_arrlist,status_arrlist,pnumber_arrlist;

    /**
     * Nineteen parallel lists, one row per live match, keyed by live_arr_MatchId. The first eleven
     * come from match_details. The last eight hold the current-set state: addLiveMatch seeds them,
     * and the undo record whose key equals the match's undo number replaces them.
     */
    public static ArrayList<String> live_arr_MatchId,live_arr_MatchNumber,live_arr_UndoNum,live_arr_teamAId,live_arr_teamBId,
            live_arr_WinnerId,live_arr_Group,live_arr_MatchState,live_arr_MatchStartDate,live_arr_scorer,live_arr_noOfSets_list,
            live_arr_curSetNo,live_arr_curSetState,live_arr_curSet_score_A,live_arr_curSet_score_B,live_arr_undoSets_won_A,
            live_arr_undoSets_won_B,live_arr_TotalSets_won_A,live_arr_TotalSets_won_B;

    /**
     * The completed_arr lists are parallel rows keyed by match id and filled from match_details.
     * The four comp lists are a separate parallel set with one row per match and undo record,
     * keyed by "<matchId>_<undoNum>", so their indices do not line up with the completed_arr rows.
     */
    public static ArrayList<String> completed_arr_MatchId,completed_arr_MatchNumber,completed_arr_undoballs,completed_arr_teamAId,
            completed_arr_teamBId,completed_arr_Group,completed_arr_MatchState,completed_arr_MatchStartDate,completed_arr_MatchEndDate,
            completed_arr_WinnerId,completed_arr_scorer,completed_arr_youtubeid,completed_arr_youtubeHeader,completed_arr_totalSetsWin_A,
            completed_arr_totalSetsWin_B,completed_arr_allSetsWon_A_list,completed_arr_allSetsWon_B_list,completed_arr_noOfSets_list,
            comp_matchId_list,comp_uniqueUndo_list,comp_undonum_list,comp_stringData_list;

    /**
     * Parallel video lists keyed by the child key under "Videos".
     */
    public static ArrayList<String> videoId_arrlist,youtubeId_arrlist,youtubeHeader_arrlist;
    /**
     * Both are parsed as integers from the tournament record, so a stored value that is not a
     * whole number makes the parse throw.
     */
    public static int No_of_Groups,No_of_Grounds;

    /**
     * Set up in onCreate to always give exactly two fraction digits, so 3.5 formats as "3.50" and
     * 2.456 as "2.46". It stays null when the activity starts without extras.
     */
    public static DecimalFormat df;

    ImageView img_back;
    TextView titleBar,subtitleBar;
    public static Toolbar mToolbar;
    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;

    ProgressDialog progressDialog;

    /**
     * The reference and listener lists form index-aligned pairs: onDestroy removes listener i from
     * reference i. Every registration must therefore add to both lists of its kind in the same
     * step.
     */
    private final ArrayList<DatabaseReference> valueRefs=new ArrayList<>(),childRefs=new ArrayList<>();
    private final ArrayList<ValueEventListener> valueListeners=new ArrayList<>();
    private final ArrayList<ChildEventListener> childListeners=new ArrayList<>();
    /**
     * Created with the activity on the main thread. The delayed setFragments call is posted here
     * so that onDestroy can cancel it.
     */
    private final Handler fragmentHandler=new Handler();

    /**
     * Sets up the toolbar and the dialog, then loads data only when a "tourid" extra is present.
     * Every listener that follows depends on trnDatabase, which is assigned in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        mAuth=FirebaseAuth.getInstance();

        // All reads in this activity start from this root reference.
        mDatabase= FirebaseDatabase.getInstance().getReference();
        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // The action bar title is cleared because showTitleBar puts the tournament name in the
        // toolbar's own TextView.
        getSupportActionBar().setTitle(null);
        titleBar=(TextView)findViewById(R.id.toolbar_title);
        img_back=(ImageView)findViewById(R.id.img_back);

        // The dialog cannot be cancelled, so it stays up until setFragments dismisses it after the
        // tournament record arrives, or until the tournament read is cancelled.
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // With no signed-in user, mCurrent_user_id keeps its previous static value, and
        // getUserProfile later sends the user to the login screen.
        FirebaseUser currentUser=mAuth.getCurrentUser();
        if(currentUser!=null)
        {
            mCurrent_user_id=currentUser.getUid();
        }

        // Without extras the method returns before the back button, topic, version check and data
        // loading are set up, and the progress dialog is never shown.
        final Bundle extras=getIntent().getExtras();
        if(extras!=null)
        {
            TourId=extras.getString("tourid");
            // Must be assigned before getUserProfile, because every list listener is attached
            // under this node.
            trnDatabase=mDatabase.child("Tournaments_Details").child(TourId);
            // keepSynced keeps this subtree synchronised in the local cache even while no listener
            // on it is active.
            trnDatabase.keepSynced(true);
            Log.d("tourid",TourId);

            tabLayout=(TabLayout)findViewById(R.id.tablayout);
            vpager=(ViewPager)findViewById(R.id.viewpager);

            // The "#.##" pattern alone would drop trailing zeros. Forcing at least two fraction
            // digits means 2 formats as "2.00".
            df = new DecimalFormat("#.##");
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            // The dialog is shown before the network check. When offline, a toast only warns the
            // user, and loading still goes ahead.
            progressDialog.show();
            if(!isNetworkAvailable())
                Toast.makeText(TournamentActivity_Volleyball.this,"Check internet connection",Toast.LENGTH_LONG).show();
        }
        else {
            return;
        }

        // The back arrow and the hardware back key both just finish the activity; nothing is
        // saved.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The topic subscription and the version check need no tournament data. getUserProfile
        // runs last and starts the listeners that fill the lists.
        subscribeTopic();

        checkUpdatesAvailable();

        getUserProfile();
    }

    /**
     * Signs out, opens the login screen and finishes this activity, so that back does not return
     * to it.
     */
    private void logout(){
        FirebaseAuth.getInstance().signOut();
        startActivity(new Intent(TournamentActivity_Volleyball.this,LoginActivity.class));
        finish();
    }
    /**
     * Counts only mobile and wifi as connected. A device connected only through another transport
     * is reported as offline, which affects only the warning toast.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        // Devices without a mobile or wifi radio return no NetworkInfo for that type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED));
    }
    /**
     * Starts the four list listeners before the tournament listener, so their lists already exist,
     * even if empty, when setFragments builds the pages. Without a signed-in user nothing is
     * loaded and logout runs instead.
     */
    public  void getUserProfile() {

        if (mAuth.getCurrentUser() != null) {
            retriveAllTeams();
            retriveLive_MatchesData();
            retriveCompleted_MatchesData();
            retriveVideosData();
            // The tournament listener goes last, and its callback is what schedules setFragments.
            retriveTournamentData();

        } else {
            logout();
        }
    }
    /**
     * Resets the team and player lists, then follows the children of "Teams". onChildAdded runs
     * once for each existing team and again for each team added later.
     */
    public  void retriveAllTeams()
    {
        teamId_arr=new ArrayList<>();
        teamName_arr=new ArrayList<>();
        teamGroup_arr=new ArrayList<>();
        teamLogopath_arr=new ArrayList<>();
        teamCaptain_arr=new ArrayList<>();
        teamColor_arr=new ArrayList<>();

        pid_arrlist=new ArrayList<>();
        playerTmid_arrlist=new ArrayList<>();
        pname_arrlist=new ArrayList<>();
        role_arrlist=new ArrayList<>();
        imgPath_arrlist=new ArrayList<>();
        status_arrlist=new ArrayList<>();
        pnumber_arrlist=new ArrayList<>();

        DatabaseReference teamsRef=trnDatabase.child("Teams");
        childRefs.add(teamsRef);
        childListeners.add(teamsRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot teamsnapshot, @Nullable String s) {

                String tmkey=teamsnapshot.getKey().toString();
                // The indexOf check keeps a team id from being listed twice. The empty
                // placeholders keep all six lists the same length: for example, the third team
                // added gets index 2 in each list, and retriveTeamDetails fills that index later.
                if(teamId_arr.indexOf(tmkey)==-1)
                {

                    teamId_arr.add(tmkey);
                    teamName_arr.add("");
                    teamGroup_arr.add("");
                    teamLogopath_arr.add("");
                    teamCaptain_arr.add("");
                    teamColor_arr.add("");

                    // Each new team starts two more listeners, a value listener on its TeamDetails
                    // and a child listener on its Players. Both are recorded so onDestroy can
                    // remove them.
                    retriveTeamDetails(tmkey);

                    retrivePlayers(tmkey);
                }
                teamId_arr.size();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                // Drops the team's row from all six lists at one index, then every player whose
                // team id matches. The team's own details and players listeners stay attached
                // until onDestroy; a later details event then finds no index and changes nothing.
                String removedtmKey=snapshot.getKey().toString();
                int n=teamId_arr.indexOf(removedtmKey);
                if(n>-1)
                {
                    teamId_arr.remove(n);
                    teamName_arr.remove(n);
                    teamGroup_arr.remove(n);
                    teamLogopath_arr.remove(n);
                    teamCaptain_arr.remove(n);
                    teamColor_arr.remove(n);

                    // Removing at i shifts the next player into slot i, so i-- makes the loop test
                    // that slot again. Example: players at 3 and 4 both belong to the removed
                    // team; 3 is removed, the old 4 moves to 3 and is checked on the next pass.
                    for(int i=0;i<pid_arrlist.size();i++)
                    {
                        if(playerTmid_arrlist.get(i).equals(removedtmKey))
                        {
                            pid_arrlist.remove(i);
                            playerTmid_arrlist.remove(i);
                            pname_arrlist.remove(i);
                            role_arrlist.remove(i);
                            imgPath_arrlist.remove(i);
                            status_arrlist.remove(i);
                            pnumber_arrlist.remove(i);
                            i--;
                        }
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

    }
    /**
     * Value listener on one team's TeamDetails; it fires with the current data and again on each
     * change. All five children must exist, because each value is converted with toString.
     */
    public  void retriveTeamDetails(String tmkey)
    {
        DatabaseReference detailsRef=trnDatabase.child("Teams").child(tmkey).child("TeamDetails");
        valueRefs.add(detailsRef);
        valueListeners.add(detailsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if(snapshot.exists()) {

                    String teamName =snapshot.child("teamname").getValue().toString();
                    String teamGroup=snapshot.child("group").getValue().toString();
                    String teamLogo =snapshot.child("logopath").getValue().toString();
                    String teamCaptain=snapshot.child("captain").getValue().toString();
                    String teamColor =snapshot.child("teamColor").getValue().toString();

                    // The index is looked up when the callback runs, not captured at registration,
                    // because removing an earlier team shifts the indices.
                    int num=teamId_arr.indexOf(tmkey);
                    if(num>-1)
                    {
                        teamName_arr.set(num,teamName);
                        teamGroup_arr.set(num,teamGroup);
                        teamLogopath_arr.set(num,teamLogo);
                        teamCaptain_arr.set(num,teamCaptain);
                        teamColor_arr.set(num,teamColor);
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));
    }
    /**
     * Follows one team's Players children and keeps the seven player lists in step. All five
     * player fields must exist on each child, because every value is converted with toString.
     */
    public  void retrivePlayers(String tmkey)
    {
        DatabaseReference playersRef=trnDatabase.child("Teams").child(tmkey).child("Players");
        childRefs.add(playersRef);
        childListeners.add(playersRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {

                String playerId=snapshot.getKey().toString();

                String playername =snapshot.child("playername").getValue().toString();
                String imgpath =snapshot.child("imgpath").getValue().toString();
                String role =snapshot.child("role").getValue().toString();
                String playingStatus =snapshot.child("playingStatus").getValue().toString();
                String playernumber =snapshot.child("number").getValue().toString();

                // A player id already listed, under any team, is not added again.
                if(pid_arrlist.indexOf(playerId)==-1) {
                    pid_arrlist.add(playerId);
                    playerTmid_arrlist.add(tmkey);
                    pname_arrlist.add(playername);
                    role_arrlist.add(role);
                    imgPath_arrlist.add(imgpath);
                    status_arrlist.add(playingStatus);
                    pnumber_arrlist.add(playernumber);

                }

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {

                // Rewrites the player's row in place, including its team id. An id that is not
                // listed is ignored.
                String playerId=snapshot.getKey().toString();

                String playername =snapshot.child("playername").getValue().toString();
                String imgpath =snapshot.child("imgpath").getValue().toString();
                String role =snapshot.child("role").getValue().toString();
                String playingStatus =snapshot.child("playingStatus").getValue().toString();
                String playernumber =snapshot.child("number").getValue().toString();

                int n=pid_arrlist.indexOf(playerId);
                if(n>-1) {
                    playerTmid_arrlist.set(n,tmkey);
                    pname_arrlist.set(n,playername);
                    role_arrlist.set(n,role);
                    imgPath_arrlist.set(n,imgpath);
                    status_arrlist.set(n,playingStatus);
                    pnumber_arrlist.set(n,playernumber);

                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                // Removes the player's row at the same index from all seven lists.
                String playerId=snapshot.getKey().toString();

                int n=pid_arrlist.indexOf(playerId);
                if(n>-1) {
                    pid_arrlist.remove(n);
                    playerTmid_arrlist.remove(n);
                    pname_arrlist.remove(n);
                    role_arrlist.remove(n);
                    imgPath_arrlist.remove(n);
                    status_arrlist.remove(n);
                    pnumber_arrlist.remove(n);

                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));
        // Logs the player count at the moment of registration, not the count this team will reach.
        Log.d("tmkeyyyy",tmkey + " | " + pid_arrlist.size());
    }
    /**
     * Follows the top-level "Tournaments/<TourId>" record rather than the details node. Each
     * change refreshes the static fields and the title, then schedules setFragments again, which
     * builds a new page adapter. A missing record finishes the activity.
     */
    public  void retriveTournamentData()
    {
        DatabaseReference tournamentRef=mDatabase.child("Tournaments").child(TourId);
        valueRefs.add(tournamentRef);
        valueListeners.add(tournamentRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
            if(snapshot.exists())
            {
                // Every child read here must exist, and No_of_Groups and No_of_Grounds must also
                // parse as integers.
                TournamentName=snapshot.child("TournamentName").getValue().toString();
                Organiser=snapshot.child("Organiser").getValue().toString();
                Place=snapshot.child("Place").getValue().toString();
                TournamentState=snapshot.child("TournamentState").getValue().toString();
                TournamentType=snapshot.child("TournamentType").getValue().toString();
                SportsType=snapshot.child("SportsType").getValue().toString();
                No_of_Groups=Integer.parseInt(snapshot.child("No_of_Groups").getValue().toString());
                start_date=snapshot.child("start_date").getValue().toString();
                end_date=snapshot.child("end_date").getValue().toString();
                logopath=snapshot.child("logopath").getValue().toString();
                bannerPath=snapshot.child("banner_path").getValue().toString();
                first_prize=snapshot.child("1st_prize").getValue().toString();
                second_prize=snapshot.child("2nd_prize").getValue().toString();
                third_prize=snapshot.child("3rd_prize").getValue().toString();
                fourth_prize=snapshot.child("4th_prize").getValue().toString();
                String youtubeIds=snapshot.child("youtubeId").getValue().toString();
                createdBy=snapshot.child("createdBy").getValue().toString();
                assignTo=snapshot.child("assignTo").getValue().toString();

                // The backtick-separated list must yield at least six parts. The limit of -1 keeps
                // trailing empty strings, so "a`b`c`d`e`f" gives six parts, and "a`b`c`d`e`" also
                // gives six, the last one empty.
                String[] ytIds=youtubeIds.split("`", -1);
                // Indexes 0 to 5 assume at least six parts; any parts after the sixth are ignored.
                youtubeId1=ytIds[0];
                youtubeId2=ytIds[1];
                youtubeId3=ytIds[2];
                youtubeId4=ytIds[3];
                youtubeId5=ytIds[4];
                youtubeId6=ytIds[5];

                // trim lets a stored value such as " 4 " parse as 4.
                String grorunds = snapshot.child("No_of_Grounds").getValue().toString().trim();
                No_of_Grounds = Integer.parseInt(grorunds);

                showTitleBar();
                // setFragments runs one second after the record arrives, posted on fragmentHandler
                // so onDestroy can cancel it. By then the team and match listeners may have filled
                // the shared lists, but nothing waits for them.
                Handler handler=fragmentHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFragments();
                    }
                },1000);
            }
            else
            {
                // There is no record under this id, so the activity closes.
                finish();
            }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read is the other path that closes the loading dialog. The tabs are
                // then never built, and the error text is shown instead.
                progressDialog.dismiss();
                Toast.makeText(TournamentActivity_Volleyball.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }));
    }
    /**
     * Resets the nineteen live lists and follows "LiveMatches". Each match child holds a
     * match_details node and an undo_data node of score records.
     */
    public  void retriveLive_MatchesData()
    {
        live_arr_MatchId=new ArrayList<>();
        live_arr_MatchNumber=new ArrayList<>();
        live_arr_UndoNum = new ArrayList<>();
        live_arr_teamAId=new ArrayList<>();
        live_arr_teamBId=new ArrayList<>();
        live_arr_WinnerId=new ArrayList<>();
        live_arr_Group=new ArrayList<>();
        live_arr_MatchState=new ArrayList<>();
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

        DatabaseReference liveRef=trnDatabase.child("LiveMatches");
        childRefs.add(liveRef);
        childListeners.add(liveRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {

                // UndoNum starts at "0" and is replaced only from match_details. When the details
                // are missing or too short, the match is not listed, so no undo record can apply.
                String matchId=snapshot.getKey().toString();
                String MatchNumber="";
                String UndoNum = "0";
                String teamAId=null;
                String teamBId=null;
                String WinnerId=null;
                String Group=null;
                String MatchState=null;
                String MatchStartDate=null;
                String scorer=null;
                String no_of_sets=null;

                // With no ordering set, children come in key order, so "match_details" is visited
                // before "undo_data". That order puts UndoNum and the listing in place before the
                // undo records are checked.
                for(DataSnapshot snapshot1:snapshot.getChildren())
                {
                    if(snapshot1.getKey().equals("match_details"))
                    {
                        // Ten fields are read below, so details with fewer than ten children are
                        // skipped until a later change completes them.
                        if(snapshot1.getChildrenCount()>=10) {
                            MatchNumber = snapshot1.child("MatchNumber").getValue().toString();
                            // This stored undoballs value is the key of the undo record applied
                            // below.
                            UndoNum = snapshot1.child("undoballs").getValue().toString();
                            teamAId = snapshot1.child("teamAId").getValue().toString();
                            teamBId = snapshot1.child("teamBId").getValue().toString();
                            WinnerId = snapshot1.child("WinnerId").getValue().toString();
                            Group = snapshot1.child("Group").getValue().toString();
                            MatchState = snapshot1.child("MatchState").getValue().toString();
                            no_of_sets = snapshot1.child("no_of_sets").getValue().toString();
                            MatchStartDate = snapshot1.child("MatchStartDate").getValue().toString();
                            scorer = snapshot1.child("scorer").getValue().toString();

                            // addLiveMatch appends one row to all nineteen lists. A match id that
                            // is already listed is not added again.
                            if (live_arr_MatchId.indexOf(matchId) == -1) {
                                addLiveMatch(matchId, MatchNumber, UndoNum, teamAId, teamBId, WinnerId, Group, MatchState, MatchStartDate, scorer, no_of_sets);

                            }
                        }
                    }
                    else if(snapshot1.getKey().equals("undo_data"))
                    {
                        for(DataSnapshot snapshot2:snapshot1.getChildren())
                        {
                            String undoNum = snapshot2.getKey();
                            // Each undo record is one backtick-separated string.
                            String str_AllData = snapshot2.getValue().toString();

                            // Only the undo record whose key equals the match's current undo
                            // number is applied, and only for a listed match. Older records are ignored.
                            if(undoNum.equals(UndoNum) && live_arr_MatchId.indexOf(matchId) > -1) {

                                int m = live_arr_MatchId.indexOf(matchId);

                                // Split without a limit drops trailing empty strings, so index 11
                                // exists only if part 11 itself is not empty. Part 0 is the set
                                // number, parts 3 to 8 fill the score and sets-won fields, and
                                // part 11 the set state; parts 1, 2, 9 and 10 are not read here.
                                String[] str_Array = str_AllData.split("`");

                                // Parsing and re-joining normalises the set number, so "02" is
                                // stored as "2". A part that is not numeric makes the parse throw.
                                int curSetNo = Integer.parseInt(str_Array[0]);
                                String curSetState = str_Array[11];
                                String curSet_score_A = str_Array[3];
                                String curSet_score_B = str_Array[4];
                                String undoSets_won_A = str_Array[5];
                                String undoSets_won_B = str_Array[6];
                                String TotalSets_won_A = str_Array[7];
                                String TotalSets_won_B = str_Array[8];

                                live_arr_curSetNo.set(m, curSetNo + "");
                                live_arr_curSetState.set(m, curSetState);
                                live_arr_curSet_score_A.set(m, curSet_score_A);
                                live_arr_curSet_score_B.set(m, curSet_score_B);
                                live_arr_undoSets_won_A.set(m, undoSets_won_A);
                                live_arr_undoSets_won_B.set(m, undoSets_won_B);
                                live_arr_TotalSets_won_A.set(m, TotalSets_won_A);
                                live_arr_TotalSets_won_B.set(m, TotalSets_won_B);

                                // Only one undo record per match is applied in each callback.
                                break;
                            }
                        }
                    }

                }

            }

            // Same parsing as onChildAdded. A match whose details were too short when it was added
            // is listed here once they are complete.
            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {

                // When the details are complete, the row is overwritten in place, or appended if
                // the match was not yet listed. The eight set fields keep their old values unless
                // the undo record matching the new UndoNum is present.
                String matchId=snapshot.getKey().toString();
                String MatchNumber="";
                String UndoNum = "0";
                String teamAId=null;
                String teamBId=null;
                String WinnerId=null;
                String Group=null;
                String MatchState=null;
                String MatchStartDate=null;
                String scorer=null;
                String no_of_sets=null;

                for(DataSnapshot snapshot1:snapshot.getChildren())
                {
                    if(snapshot1.getKey().equals("match_details"))
                    {
                        if(snapshot1.getChildrenCount()>=10) {
                            MatchNumber = snapshot1.child("MatchNumber").getValue().toString();
                            UndoNum = snapshot1.child("undoballs").getValue().toString();
                            teamAId = snapshot1.child("teamAId").getValue().toString();
                            teamBId = snapshot1.child("teamBId").getValue().toString();
                            WinnerId = snapshot1.child("WinnerId").getValue().toString();
                            Group = snapshot1.child("Group").getValue().toString();
                            MatchState = snapshot1.child("MatchState").getValue().toString();
                            MatchStartDate = snapshot1.child("MatchStartDate").getValue().toString();
                            scorer = snapshot1.child("scorer").getValue().toString();
                            no_of_sets = snapshot1.child("no_of_sets").getValue().toString();

                            int m = live_arr_MatchId.indexOf(matchId);
                            if (m > -1) {
                                // Rewrites the id at m with the same value; the other ten details
                                // fields receive the new values.
                                live_arr_MatchId.set(m, matchId);
                                live_arr_MatchNumber.set(m, MatchNumber);
                                live_arr_UndoNum.set(m, UndoNum);
                                live_arr_teamAId.set(m, teamAId);
                                live_arr_teamBId.set(m, teamBId);
                                live_arr_WinnerId.set(m, WinnerId);
                                live_arr_Group.set(m, Group);
                                live_arr_MatchState.set(m, MatchState);
                                live_arr_MatchStartDate.set(m, MatchStartDate);
                                live_arr_scorer.set(m, scorer);
                                live_arr_noOfSets_list.set(m, no_of_sets);

                            }
                            else {
                                addLiveMatch(matchId, MatchNumber, UndoNum, teamAId, teamBId, WinnerId, Group, MatchState, MatchStartDate, scorer, no_of_sets);
                            }
                        }
                    }
                    else if(snapshot1.getKey().equals("undo_data"))
                    {
                        for(DataSnapshot snapshot2:snapshot1.getChildren())
                        {
                            String undoNum = snapshot2.getKey();
                            String str_AllData = snapshot2.getValue().toString();

                            if(undoNum.equals(UndoNum) && live_arr_MatchId.indexOf(matchId) > -1) {

                                int m = live_arr_MatchId.indexOf(matchId);

                                String[] str_Array = str_AllData.split("`");

                                int curSetNo = Integer.parseInt(str_Array[0]);
                                String curSetState = str_Array[11];
                                String curSet_score_A = str_Array[3];
                                String curSet_score_B = str_Array[4];
                                String undoSets_won_A = str_Array[5];
                                String undoSets_won_B = str_Array[6];
                                String TotalSets_won_A = str_Array[7];
                                String TotalSets_won_B = str_Array[8];

                                live_arr_curSetNo.set(m, curSetNo + "");
                                live_arr_curSetState.set(m, curSetState);
                                live_arr_curSet_score_A.set(m, curSet_score_A);
                                live_arr_curSet_score_B.set(m, curSet_score_B);
                                live_arr_undoSets_won_A.set(m, undoSets_won_A);
                                live_arr_undoSets_won_B.set(m, undoSets_won_B);
                                live_arr_TotalSets_won_A.set(m, TotalSets_won_A);
                                live_arr_TotalSets_won_B.set(m, TotalSets_won_B);

                                break;
                            }
                        }
                    }

                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                // Removes the match's row at one index from all nineteen lists, keeping them
                // aligned.
                String matchId=snapshot.getKey().toString();
                int n=live_arr_MatchId.indexOf(matchId);

                if(n>-1)
                {
                    live_arr_MatchId.remove(n);
                    live_arr_MatchNumber.remove(n);
                    live_arr_UndoNum.remove(n);
                    live_arr_teamAId.remove(n);
                    live_arr_teamBId.remove(n);
                    live_arr_WinnerId.remove(n);
                    live_arr_Group.remove(n);
                    live_arr_MatchState.remove(n);
                    live_arr_MatchStartDate.remove(n);
                    live_arr_scorer.remove(n);
                    live_arr_noOfSets_list.remove(n);

                    live_arr_curSetNo.remove(n);
                    live_arr_curSetState.remove(n);
                    live_arr_curSet_score_A.remove(n);
                    live_arr_curSet_score_B.remove(n);
                    live_arr_undoSets_won_A.remove(n);
                    live_arr_undoSets_won_B.remove(n);
                    live_arr_TotalSets_won_A.remove(n);
                    live_arr_TotalSets_won_B.remove(n);
                }

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));
    }
    /**
     * Resets the completed lists and the four undo lists, then follows "CompletedMatches". Each
     * child again holds match_details and undo_data.
     */
    public void retriveCompleted_MatchesData()
    {
        completed_arr_MatchId=new ArrayList<>();
        completed_arr_MatchNumber=new ArrayList<>();
        completed_arr_undoballs=new ArrayList<>();
        completed_arr_teamAId=new ArrayList<>();
        completed_arr_teamBId=new ArrayList<>();
        completed_arr_Group=new ArrayList<>();
        completed_arr_MatchState=new ArrayList<>();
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

        DatabaseReference completedRef=trnDatabase.child("CompletedMatches");
        childRefs.add(completedRef);
        childListeners.add(completedRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {

                String matchId=snapshot.getKey().toString();

                String MatchNumber=null;
                String undoballs=null;
                String teamAId=null;
                String teamBId=null;
                String Group=null;
                String MatchState=null;
                String MatchStartDate=null;
                String MatchEndDate=null;
                String WinnerId=null;
                String scorer=null;
                String youtubeId=null;
                String youtubeHeader=null;
                String totalSetsWin_A=null;
                String totalSetsWin_B=null;
                String allSetsWon_A_list=null;
                String allSetsWon_B_list=null;
                String no_of_sets=null;

                for(DataSnapshot snapshot1:snapshot.getChildren())
                {
                    if(snapshot1.getKey().equals("match_details"))
                    {
                        // Details with fewer than sixteen children are skipped. Each field read
                        // below must exist, because its value is converted with toString.
                        if(snapshot1.getChildrenCount()>=16) {
                            MatchNumber = snapshot1.child("MatchNumber").getValue().toString();
                            undoballs = snapshot1.child("undoballs").getValue().toString();
                            teamAId = snapshot1.child("teamAId").getValue().toString();
                            teamBId = snapshot1.child("teamBId").getValue().toString();
                            Group = snapshot1.child("Group").getValue().toString();
                            MatchState = snapshot1.child("MatchState").getValue().toString();
                            MatchStartDate = snapshot1.child("MatchStartDate").getValue().toString();
                            MatchEndDate = snapshot1.child("MatchEndDate").getValue().toString();
                            WinnerId = snapshot1.child("WinnerId").getValue().toString();
                            scorer = snapshot1.child("scorer").getValue().toString();
                            youtubeId = snapshot1.child("youtubeId").getValue().toString();
                            youtubeHeader = snapshot1.child("youtubeHeader").getValue().toString();
                            totalSetsWin_A = snapshot1.child("totalSetsWin_A").getValue().toString();
                            totalSetsWin_B = snapshot1.child("totalSetsWin_B").getValue().toString();
                            allSetsWon_A_list = snapshot1.child("allSetsWon_A_list").getValue().toString();
                            allSetsWon_B_list = snapshot1.child("allSetsWon_B_list").getValue().toString();
                            no_of_sets= snapshot1.child("no_of_sets").getValue().toString();

                            // A row is appended only on first arrival; a match id that is already
                            // listed is not appended again.
                            if (completed_arr_MatchId.indexOf(matchId) == -1) {
                                completed_arr_MatchId.add(matchId);
                                completed_arr_MatchNumber.add(MatchNumber);
                                completed_arr_undoballs.add(undoballs);
                                completed_arr_teamAId.add(teamAId);
                                completed_arr_teamBId.add(teamBId);
                                completed_arr_Group.add(Group);
                                completed_arr_MatchState.add(MatchState);
                                completed_arr_MatchStartDate.add(MatchStartDate);
                                completed_arr_MatchEndDate.add(MatchEndDate);
                                completed_arr_WinnerId.add(WinnerId);
                                completed_arr_scorer.add(scorer);
                                completed_arr_youtubeid.add(youtubeId);
                                completed_arr_youtubeHeader.add(youtubeHeader);
                                completed_arr_totalSetsWin_A.add(totalSetsWin_A);
                                completed_arr_totalSetsWin_B.add(totalSetsWin_B);
                                completed_arr_allSetsWon_A_list.add(allSetsWon_A_list);
                                completed_arr_allSetsWon_B_list.add(allSetsWon_B_list);
                                completed_arr_noOfSets_list.add(no_of_sets);
                            }
                        }
                    }
                    else if(snapshot1.getKey().equals("undo_data"))
                    {
                        // Unlike the live lists, every undo record is kept, not just the current
                        // one. The key joins match and undo number: match "m7" with undo "12"
                        // gives "m7_12", so equal undo numbers from different matches stay apart.
                        // This branch does not depend on match_details, so records are stored even
                        // for a match whose details were skipped.
                        for(DataSnapshot snapshot2:snapshot1.getChildren())
                        {
                            String undoNum=snapshot2.getKey();
                            String AllData=snapshot2.getValue().toString();

                            String uniquekey=matchId+"_"+undoNum;
                            if(comp_uniqueUndo_list.indexOf(uniquekey)==-1)
                            {
                                comp_matchId_list.add(matchId);
                                comp_uniqueUndo_list.add(uniquekey);
                                comp_undonum_list.add(undoNum);
                                comp_stringData_list.add(AllData);
                            }
                        }
                    }

                }

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {

                String matchId=snapshot.getKey().toString();

                String MatchNumber=null;
                String undoballs=null;
                String teamAId=null;
                String teamBId=null;
                String Group=null;
                String MatchState=null;
                String MatchStartDate=null;
                String MatchEndDate=null;
                String WinnerId=null;
                String scorer=null;
                String youtubeId=null;
                String youtubeHeader=null;
                String totalSetsWin_A=null;
                String totalSetsWin_B=null;
                String allSetsWon_A_list=null;
                String allSetsWon_B_list=null;
                String no_of_sets=null;

                for(DataSnapshot snapshot1:snapshot.getChildren())
                {
                    if(snapshot1.getKey().equals("match_details"))
                    {
                            // On a change, the details need at least fifteen children, and only an
                            // existing row is updated; a match that is not yet listed is not added
                            // here.
                            if(snapshot1.getChildrenCount()>=15) {
                                MatchNumber = snapshot1.child("MatchNumber").getValue().toString();
                                undoballs = snapshot1.child("undoballs").getValue().toString();
                                teamAId = snapshot1.child("teamAId").getValue().toString();
                                teamBId = snapshot1.child("teamBId").getValue().toString();
                                Group = snapshot1.child("Group").getValue().toString();
                                MatchState = snapshot1.child("MatchState").getValue().toString();
                                MatchStartDate = snapshot1.child("MatchStartDate").getValue().toString();
                                MatchEndDate = snapshot1.child("MatchEndDate").getValue().toString();
                                WinnerId = snapshot1.child("WinnerId").getValue().toString();
                                scorer = snapshot1.child("scorer").getValue().toString();
                                youtubeId = snapshot1.child("youtubeId").getValue().toString();
                                youtubeHeader = snapshot1.child("youtubeHeader").getValue().toString();
                                totalSetsWin_A = snapshot1.child("totalSetsWin_A").getValue().toString();
                                totalSetsWin_B = snapshot1.child("totalSetsWin_B").getValue().toString();
                                allSetsWon_A_list = snapshot1.child("allSetsWon_A_list").getValue().toString();
                                allSetsWon_B_list = snapshot1.child("allSetsWon_B_list").getValue().toString();
                                no_of_sets= snapshot1.child("no_of_sets").getValue().toString();

                                int n = completed_arr_MatchId.indexOf(matchId);
                                if (n > -1) {
                                    completed_arr_MatchId.set(n, matchId);
                                    completed_arr_MatchNumber.set(n, MatchNumber);
                                    completed_arr_undoballs.set(n, undoballs);
                                    completed_arr_teamAId.set(n, teamAId);
                                    completed_arr_teamBId.set(n, teamBId);
                                    completed_arr_Group.set(n, Group);
                                    completed_arr_MatchState.set(n, MatchState);
                                    completed_arr_MatchStartDate.set(n, MatchStartDate);
                                    completed_arr_MatchEndDate.set(n, MatchEndDate);
                                    completed_arr_WinnerId.set(n, WinnerId);
                                    completed_arr_scorer.set(n, scorer);
                                    completed_arr_youtubeid.set(n, youtubeId);
                                    completed_arr_youtubeHeader.set(n, youtubeHeader);
                                    completed_arr_totalSetsWin_A.set(n, totalSetsWin_A);
                                    completed_arr_totalSetsWin_B.set(n, totalSetsWin_B);
                                    completed_arr_allSetsWon_A_list.set(n, allSetsWon_A_list);
                                    completed_arr_allSetsWon_B_list.set(n, allSetsWon_B_list);
                                    completed_arr_noOfSets_list.set(n, no_of_sets);
                                }
                        }
                    }
                    else if(snapshot1.getKey().equals("undo_data"))
                    {
                        for(DataSnapshot snapshot2:snapshot1.getChildren())
                        {
                            String undoNum=snapshot2.getKey();
                            String AllData=snapshot2.getValue().toString();
                            String uniquekey=matchId+"_"+undoNum;


                            // Only undo records whose keys are already stored are updated; records
                            // that first appear in a change are not added here.
                            int n = comp_uniqueUndo_list.indexOf(uniquekey);
                            if (n > -1) {
                                    comp_matchId_list.set(n, matchId);
                                    comp_uniqueUndo_list.set(n, uniquekey);
                                    comp_undonum_list.set(n, undoNum);
                                    comp_stringData_list.set(n, AllData);

                            }
                        }
                    }

                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                // Removes the completed row, then every stored undo record of that match.
                String matchId=snapshot.getKey().toString();
                int n=completed_arr_MatchId.indexOf(matchId);

                if(n>-1) {

                    completed_arr_MatchId.remove(n);
                    completed_arr_MatchNumber.remove(n);
                    completed_arr_undoballs.remove(n);
                    completed_arr_teamAId.remove(n);
                    completed_arr_teamBId.remove(n);
                    completed_arr_Group.remove(n);
                    completed_arr_MatchState.remove(n);
                    completed_arr_MatchStartDate.remove(n);
                    completed_arr_MatchEndDate.remove(n);
                    completed_arr_WinnerId.remove(n);
                    completed_arr_scorer.remove(n);
                    completed_arr_youtubeid.remove(n);
                    completed_arr_youtubeHeader.remove(n);
                    completed_arr_totalSetsWin_A.remove(n);
                    completed_arr_totalSetsWin_B.remove(n);
                    completed_arr_allSetsWon_A_list.remove(n);
                    completed_arr_allSetsWon_B_list.remove(n);
                    completed_arr_noOfSets_list.remove(n);
                }

                // i-- rechecks the slot that the next record shifts into after a removal, so
                // consecutive records of the same match are all removed.
                for(int i=0;i<comp_matchId_list.size();i++)
                {
                    if(comp_matchId_list.get(i).equals(matchId))
                    {
                        comp_matchId_list.remove(i);
                        comp_uniqueUndo_list.remove(i);
                        comp_undonum_list.remove(i);
                        comp_stringData_list.remove(i);
                        i--;
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));
    }
    /**
     * Resets the three video lists and follows "Videos". Each child must have youtubeId and
     * youtubeHeader, because both values are converted with toString.
     */
    public void retriveVideosData()
    {
        videoId_arrlist=new ArrayList<>();
        youtubeId_arrlist=new ArrayList<>();
        youtubeHeader_arrlist=new ArrayList<>();

        DatabaseReference videosRef=trnDatabase.child("Videos");
        childRefs.add(videosRef);
        childListeners.add(videosRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {

                String videoId=snapshot.getKey().toString();
                String youtubeId=snapshot.child("youtubeId").getValue().toString();
                String youtubeHeader=snapshot.child("youtubeHeader").getValue().toString();

                // A video id that is already listed is not added again.
                if(videoId_arrlist.indexOf(videoId)==-1)
                {
                    videoId_arrlist.add(videoId);
                    youtubeId_arrlist.add(youtubeId);
                    youtubeHeader_arrlist.add(youtubeHeader);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {

                String videoId=snapshot.getKey().toString();
                String youtubeId=snapshot.child("youtubeId").getValue().toString();
                String youtubeHeader=snapshot.child("youtubeHeader").getValue().toString();

                // A change updates only videos that are already listed, and the id list itself
                // stays unchanged.
                int n=videoId_arrlist.indexOf(videoId);
                if(n>-1)
                {
                    youtubeId_arrlist.set(n,youtubeId);
                    youtubeHeader_arrlist.set(n,youtubeHeader);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                String videoId=snapshot.getKey().toString();
                int n=videoId_arrlist.indexOf(videoId);
                if(n>-1)
                {
                    videoId_arrlist.remove(n);
                    youtubeId_arrlist.remove(n);
                    youtubeHeader_arrlist.remove(n);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

    }
    /**
     * Marquee scrolling needs single-line text that is focusable and selected, and a repeat limit
     * of -1 makes it scroll forever. This runs on every tournament record update, so the title
     * follows name changes.
     */
    public void showTitleBar()
    {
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
     * Builds the tab pages and closes the loading dialog. Info is always added. Matches is shown
     * unless the user is a scorer missing from MainActivity.adminScorers_arr, and Table is added
     * on the same condition when TournamentType is exactly "League Tournament".
     */
    public void setFragments()
    {
        vpadapter=new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewInfoFragment_Volley(),"Info");

        new MainActivity();
        ArrayList<String> admin_id;
        admin_id=new ArrayList<String>();
        // assignTo is split on commas into a list of ids, with every part kept as written.
        Collections.addAll(admin_id, assignTo.split(","));
        int b=admin_id.indexOf(MainActivity.email.replace("@gmail.com", ""));

        int urReallyAdmin;
        int s1 = -1;
        // Trace: a scorer whose id is in adminScorers_arr gets 1, and any other scorer gets -1. A
        // non-scorer also gets -1, but passes the checks below through isScorer, so only a scorer
        // outside that list sees Info alone.
        if (MainActivity.isScorer){
            if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) > -1)
                urReallyAdmin = 1;
            else
                urReallyAdmin = s1;
        }else{
            urReallyAdmin = s1;
        }

        if (MainActivity.isScorer != true || urReallyAdmin  >  -1) vpadapter.addFragments(new ViewMatchesFragment_Volley(), "Matches");
        if ((MainActivity.isScorer != true || urReallyAdmin  >  -1) && TournamentType.equals("League Tournament")) {

            vpadapter.addFragments(new ViewPointsTableFragment_Volley(), "Table");
        }

        // Setting a new adapter rebuilds the pages each time the tournament record changes.
        // tabLayout takes its tabs and titles from the adapter.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

        // The loading dialog from onCreate is dismissed here, or when the tournament read is
        // cancelled. If the tournament record never arrives, it stays up.
        progressDialog.dismiss();
    }
    //FOR CHECKING UPDATES
    public void checkUpdatesAvailable()
    {
        // Compares the installed versionCode with "app/versionCode" and, when the stored code is
        // higher, shows a dialog that cannot be cancelled and offers only the update button. The
        // listener stays attached, so each later change to "app" that still exceeds the installed
        // code shows another dialog.
        final  int user_verCode;
        // A one-element array lets the anonymous listener write a value from the enclosing method,
        // whose locals must be effectively final.
        final  int[] db_versionCode = new int[1];
        try
        {
            //Get version code of current app user is using
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
            final String versionName = pinfo.versionName;
            user_verCode = pinfo.versionCode;

            //Get Latest version code of app from firebase database and save in db_versionCode
            DatabaseReference appRef=mDatabase.child("app");
            valueRefs.add(appRef);
            valueListeners.add(appRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // versionCode must be an integer string, and versionName must exist.
                    db_versionCode[0] = Integer.parseInt(snapshot.child("versionCode").getValue().toString());
                    String db_versionName = snapshot.child("versionName").getValue().toString();
                    Log.d("vercode","user_verCode:"+user_verCode+", db_versionCode:"+db_versionCode[0]);

                    // Example: installed 12 and stored 14 show the dialog; installed 14 and stored
                    // 14 do not.
                    if (user_verCode < db_versionCode[0])
                    {
                        LayoutInflater linf = LayoutInflater.from(TournamentActivity_Volleyball.this);
                        final View inflator = linf.inflate(R.layout.customalert_appversion, null);
                        AlertDialog.Builder alert = new AlertDialog.Builder(TournamentActivity_Volleyball.this);
                        alert.setView(inflator);
                        TextView tv_version = (TextView) inflator.findViewById(R.id.tv_version);
                        TextView bt_update = (TextView) inflator.findViewById(R.id.button_update);
                        tv_version.setText("New app version "+db_versionName+" available");

                        alert.setCancelable(false);
                        final AlertDialog dialog = alert.create();
                        // The dialog is shown at once and stays up until the update button is
                        // pressed.
                        dialog.show();

                        bt_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final String appPackageName =getPackageName() ;
                                try {
                                    // Opens the store app first. When no activity handles the
                                    // market URI, the Play Store web page for the same package id
                                    // opens instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                // The dialog is closed only after one of the two store screens has
                                // been launched.
                                dialog.dismiss();
                            }
                        });



                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            }));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // When the package info cannot be found, the version check is skipped.
            e.printStackTrace();
        }
    }

    //Function to subscribe to topic
    public void subscribeTopic(){
        // Subscribes this device to the Firebase Cloud Messaging topic "users", so messages sent
        // to that topic reach it; the outcome is not acted on.
        FirebaseMessaging.getInstance().subscribeToTopic("users").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                task.isSuccessful();
            }
        });
    }

    /**
     * Looks up a team by id. Returns "" for an unknown id, and also for a listed team whose
     * details have not arrived yet, because its name is still the placeholder.
     */
    public static String getTeamname(String key)
    {
        int i=teamId_arr.indexOf(key);
        if(i>-1)
        {
            return teamName_arr.get(i);
        }
        else
            return "";
    }
    /**
     * Reverse lookup by name. With duplicate names the first listed team wins, and "" is returned
     * when none matches. Teams that still hold the "" placeholder all match an empty name.
     */
    public static String getTeamId(String teamName)
    {
        int i=teamName_arr.indexOf(teamName);
        if(i>-1)
        {
            return teamId_arr.get(i);
        }
        else
            return "";
    }
    /**
     * Uses the same first-match-by-name rule as getTeamId and returns the group, or "" when no
     * team matches.
     */
    public static String  getTeamGroup(String teamName)
    {
        int i=teamName_arr.indexOf(teamName);
        if(i>-1)
        {
            return teamGroup_arr.get(i);
        }
        else
            return "";
    }
    /**
     * Unknown ids give "-" here, unlike the "" returned by the name lookups. A listed team whose
     * details are pending gives "".
     */
    public static String getTeamLogo(String tmid)
    {
        int i=teamId_arr.indexOf(tmid);
        if(i>-1)
            return teamLogopath_arr.get(i);
        else
            return "-";
    }
    /**
     * Follows the same rule as getTeamLogo: "-" for an unknown id, "" while the details are
     * pending.
     */
    public static String getTeamColor(String tmid)
    {
        int i=teamId_arr.indexOf(tmid);
        if(i>-1)
            return teamColor_arr.get(i);
        else
            return "-";
    }
    /**
     * Returns "" for an unknown player id.
     */
    public static String getPlayername(String pid)
    {
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            return pname_arrlist.get(i);

        else
            return "";
    }
    /**
     * Linear scan that returns the first player with exactly this name on the given team, or "".
     */
    public static String getPlayerId(String pname,String team_id)
    {
        for(int i=0;i<pname_arrlist.size();i++)
        {
            if(pname_arrlist.get(i).equals(pname) && playerTmid_arrlist.get(i).equals(team_id))
            {
                return pid_arrlist.get(i);
            }
        }
        return "";
    }
    /**
     * Returns the role of the player at the matching index, or "" for an unknown id.
     */
    public static String getPlayerRole(String pid)
    {
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            return role_arrlist.get(i);

        else
            return "";
    }
    /**
     * Returns the stored image path, or "" for an unknown id.
     */
    public static String getPlayerImage(String pid)
    {
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            return imgPath_arrlist.get(i);

        else
            return "";
    }
    /**
     * Returns the stored player number as text, or "" for an unknown id.
     */
    public static String getPlayerNumber(String pid)
    {
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            return pnumber_arrlist.get(i);

        else
            return "";
    }
    /**
     * Returns "-" for an unknown player, and "" through getTeamname when the player's team is not
     * listed.
     */
    public static String getPlayerTeamName(String pid)
    {
        String Teamname="-";
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            Teamname = getTeamname(playerTmid_arrlist.get(i));
        return Teamname;
    }
    /**
     * Returns "-" for an unknown player; otherwise the team id stored with that player, even if
     * that team has since been removed.
     */
    public static String getPlayerTeamId(String pid)
    {
        String tm_id="-";
        int i=pid_arrlist.indexOf(pid);
        if(i>-1)
            tm_id = playerTmid_arrlist.get(i);
        return tm_id;
    }
    /**
     * An instance method, unlike the static lookups around it. Counts the team's players whose
     * status is exactly "yes", with case mattering; for example, statuses "yes", "no", "yes" give
     * 2.
     */
    public int getTeamPlayingYesCount(String team_id)
    {
        int count=0;
        for(int i=0;i<playerTmid_arrlist.size();i++)
        {
            if(team_id.equals(playerTmid_arrlist.get(i)))
            {
                if(status_arrlist.get(i).equals("yes"))
                {
                    count=count+1;
                }
            }
        }
        return count;
    }

    /**
     * Only the first back event finishes the activity. Repeated events from a held key go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lists a live match from its match_details. The set fields start at set 1, "ongoing", 0 to
     * 0 and no sets won, which keeps every live list the same length; the matching undo entry
     * replaces them.
     */
    private void addLiveMatch(String matchId, String matchNumber, String undoNum, String teamAId, String teamBId, String winnerId, String group, String matchState, String matchStartDate, String scorer, String noOfSets) {
        live_arr_MatchId.add(matchId);
        live_arr_MatchNumber.add(matchNumber);
        live_arr_UndoNum.add(undoNum);
        live_arr_teamAId.add(teamAId);
        live_arr_teamBId.add(teamBId);
        live_arr_WinnerId.add(winnerId);
        live_arr_Group.add(group);
        live_arr_MatchState.add(matchState);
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

    /**
     * Removes each listener from the reference it was added to, using the index pairing, then
     * drops any pending setFragments call so it cannot run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        for(int i=0;i<valueRefs.size();i++)
            valueRefs.get(i).removeEventListener(valueListeners.get(i));
        for(int i=0;i<childRefs.size();i++)
            childRefs.get(i).removeEventListener(childListeners.get(i));
        fragmentHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
