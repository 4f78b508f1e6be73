/*
 * Loads one table-tennis tournament from Firebase Realtime Database and shows it in tabs; the
 * tournament is named by the "tourid" intent extra. onCreate builds the reference to the
 * tournament's details. getUserProfile then attaches listeners that fill public static parallel
 * lists of players, teams, live matches, completed matches with their undo records, and videos. A
 * further listener fills static tournament fields, sets the title, and after one second builds the
 * Info tab and, depending on MainActivity's isScorer and adminScorers_arr, a Matches tab. The
 * static lookup methods read those lists by position. onDestroy detaches every listener and drops
 * the pending tab setup.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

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
 * All tournament state lives in public static fields, so every instance shares one copy, and each
 * retrive method assigns fresh lists when it runs. Lists named alike form parallel groups:
 * position i in every list of a group describes the same player, team, match or video. Each add,
 * set and remove in this class touches every list of the group at the same position, which keeps
 * the group aligned.
 */
public class TournamentActivity_TT extends AppCompatActivity {

    /**
     * Read in onCreate and getUserProfile to decide whether a user is signed in before any
     * tournament listener is attached.
     */
    FirebaseAuth mAuth;
    /**
     * trnDatabase points at Tournaments_Details/<TourId> and holds the players, teams, matches and
     * videos. mDatabase is the database root and is reused for the Tournaments and app nodes.
     */
    public static DatabaseReference trnDatabase,mDatabase;
    public static Toolbar mToolbar;
    /**
     * Base for the four image folder strings below. Static initializers run in order, so each
     * folder is built from main_url once, when the class loads.
     */
    public static String main_url = BackEnd.at("https://sportsapp.example/live");
    public static String tmFolder = main_url+"/teamlogos/TableTennis/";
    public static String plyFolder = main_url+"/playerpic/TableTennis/";
    public static String tourFolder = main_url+"/tourlogos/TableTennis/";
    public static String bannerFolder = main_url+"/banner_images/TableTennis/";
    public static String mCurrent_user_id;
    /**
     * These stay null until the first snapshot of Tournaments/<TourId> arrives. Every later change
     * to that node overwrites all of them.
     */
    public static String TournamentName,Organiser,Place,TournamentState,TournamentType,SportsType,start_date,end_date,logopath,bannerPath,
            first_prize,second_prize,third_prize,fourth_prize,youtubeId1,youtubeId2,youtubeId3,youtubeId4,youtubeId5,youtubeId6,TourId,createdBy,assignTo;
    /**
     * Parsed from the tournament node; both are 0 until the first snapshot arrives.
     */
    public static int No_of_Groups,No_of_Grounds;
    /**
     * Created in onCreate, so it is null before that.
     */
    public static DecimalFormat df;
    /**
     * Three parallel groups share this declaration. The seven player lists are keyed by
     * pid_arrlist, the five team lists by teamId_arr, and the three video lists by
     * videoId_arrlist.
     */
    public static ArrayList<String>  pid_arrlist, playerTmid_arrlist,pname_arrlist,pnumber_arrlist,pstyle_arrlist,pGroup_arrlist,imgPath_arrlist,
            youtubeId_arrlist,youtubeHeader_arrlist,videoId_arrlist,teamId_arr, teamName_arr,teamGroup_arr,teamLogopath_arr,teamColor_arr;
    /**
     * Twenty-one parallel lists, one row per live match. The first thirteen come from
     * match_details; the last eight come from the undo entry whose key equals the match's
     * undoballs value.
     */
    public static ArrayList<String>  live_arr_MatchId,live_arr_MatchNumber,live_arr_UndoNum,live_arr_PlayerIds_A,
            live_arr_PlayerIds_B,live_arr_WinnerId,live_arr_Group,live_arr_GroundNum,live_arr_MatchState,live_arr_MatchType,live_arr_MatchStartDate,
            live_arr_scorer,live_arr_noOfSets_list,live_arr_curSetNo,live_arr_curSetState,live_arr_curSet_score_A,live_arr_curSet_score_B,
            live_arr_undoSets_won_A,live_arr_undoSets_won_B,live_arr_TotalSets_won_A,live_arr_TotalSets_won_B ;
    /**
     * Twenty parallel lists, one row per completed match, all taken from that match's
     * match_details.
     */
    public static ArrayList<String>  completed_arr_MatchId,completed_arr_MatchNumber,completed_arr_undoballs,completed_arr_PlayerIds_A,
            completed_arr_PlayerIds_B,completed_arr_Group,completed_arr_GroundNum,completed_arr_MatchState,completed_arr_MatchType,completed_arr_MatchStartDate,
            completed_arr_MatchEndDate,completed_arr_WinnerId,completed_arr_scorer,completed_arr_youtubeid,completed_arr_youtubeHeader,completed_arr_totalSetsWin_A,
            completed_arr_totalSetsWin_B,completed_arr_allSetsWon_A_list,completed_arr_allSetsWon_B_list,completed_arr_noOfSets_list;
    /**
     * One row per undo record of a completed match, keyed "<matchId>_<undoNum>". These are kept
     * apart from the match rows because one match can have many undo records.
     */
    public static ArrayList<String> comp_matchId_list,comp_uniqueUndo_list,comp_undonum_list,comp_stringData_list;


    ViewPager vpager;ViewPagerAdapter vpadapter;
    /**
     * Kept so onDestroy can detach from the same paths. It stays null when the intent has no
     * extras, and onDestroy then skips the tournament listeners.
     */
    private DatabaseReference trnRef;
    /**
     * Held only so onDestroy can remove them. Each stays null if its retrive method never ran, for
     * example when no user is signed in.
     */
    private ChildEventListener playersListener,teamsListener,liveListener,completedListener,videosListener;
    private ValueEventListener tourListener,appListener;
    /**
     * Runs the delayed setFragments call on the main thread. onDestroy clears its queue.
     */
    private Handler fragmentHandler=new Handler();
    TabLayout tabLayout;
    ImageView img_back;
    ProgressDialog progressDialog;
    TextView titleBar,subtitleBar;

    /**
     * The order of steps matters here. Views, the dialog and the tournament reference are prepared
     * before any listener is attached, because the tournament listener later uses titleBar,
     * vpager, tabLayout and progressDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        mAuth = FirebaseAuth.getInstance();
        mDatabase= FirebaseDatabase.getInstance().getReference();
        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // A null title hides the action bar's default title, so only the toolbar_title view shows
        // the tournament name.
        getSupportActionBar().setTitle(null);
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        img_back = (ImageView) findViewById(R.id.img_back);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        FirebaseUser currentUser=mAuth.getCurrentUser();
        // mCurrent_user_id is static, so when no user is signed in it keeps whatever an earlier
        // instance stored.
        if(currentUser!=null)
            mCurrent_user_id = currentUser.getUid();
        Bundle bundle=getIntent().getExtras();
        // Without extras, nothing after this line runs: no dialog, no listeners and no tabs.
        // trnRef also stays null, and onDestroy checks it.
        if(bundle==null){return;}
        TourId=bundle.getString("tourid");
        // Every child listener except the tournament and app ones hangs off this node: Players,
        // Teams, LiveMatches, CompletedMatches and Videos.
        trnDatabase=mDatabase.child("Tournaments_Details").child(TourId);
        trnRef=trnDatabase;
        // keepSynced keeps this subtree mirrored in the local cache even while no listener is
        // attached.
        trnDatabase.keepSynced(true);
        Log.d("tourid",TourId);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);
        // Two decimals always: with pattern "#.##" and both fraction-digit limits at 2, the value
        // 2 prints as "2.00" and 1.234 prints as "1.23".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        // Only setFragments dismisses this dialog, or a cancelled tournament read. It is not
        // cancelable, so it stays up until the tournament data has loaded.
        progressDialog.show();
        // Only a warning. Loading goes ahead either way and the dialog stays up.
        if(!isNetworkAvailable())
            Toast.makeText(this,"Check internet connection",Toast.LENGTH_LONG).show();
        // The toolbar back image closes this screen, just as the back key does.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // subscribeTopic and checkUpdatesAvailable run whether or not a user is signed in.
        // getUserProfile comes last, and its listeners deliver data asynchronously, so no code
        // here may assume the lists are filled yet.
        subscribeTopic();
        checkUpdatesAvailable();
        getUserProfile();
    }

    /**
     * Signs out, opens LoginActivity and finishes this screen, so it is removed from the back
     * stack.
     */
    private void logout() {
        FirebaseAuth.getInstance().signOut();
        startActivity(new Intent(TournamentActivity_TT.this,LoginActivity.class));
        finish();
    }

    /**
     * Only the mobile and Wi-Fi network types are checked, so a connection of any other type
     * reports false here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo activeNetworkInfo1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // either network type may be missing on the device
        return (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                || (activeNetworkInfo1 != null && activeNetworkInfo1.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Attaches the six data listeners only for a signed-in user; otherwise it logs out. Each
     * retrive method creates its lists synchronously before attaching its listener, so every list
     * exists before the tournament listener can schedule setFragments.
     */
    public void getUserProfile() {

        if(mAuth.getCurrentUser() !=null)
        {
            retriveAllPlayers();
            retriveAllTeams();
            retriveLive_MatchesData();
            retriveCompleted_MatchesData();
            retriveVideosData();
            retriveTournamentData();
        }
        else{
            logout();
        }
    }

    /**
     * Replaces the seven player lists with empty ones, then keeps them in step with the child
     * nodes of Players.
     */
    public void retriveAllPlayers() {

        pid_arrlist = new ArrayList<>();
        playerTmid_arrlist = new ArrayList<>();
        pname_arrlist = new ArrayList<>();
        imgPath_arrlist = new ArrayList<>();
        pnumber_arrlist = new ArrayList<>();
        pstyle_arrlist = new ArrayList<>();
        pGroup_arrlist = new ArrayList<>();
        playersListener = trnDatabase.child("Players").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String playerid=dataSnapshot.getKey().toString();
                // Every player node needs playername, imgpath, teamId, number, style and group.
                // getValue() returns null for a missing child, and toString() on null throws.
                String pname=dataSnapshot.child("playername").getValue().toString();
                String imgpath=dataSnapshot.child("imgpath").getValue().toString();
                String teamId=dataSnapshot.child("teamId").getValue().toString();
                String pnum=dataSnapshot.child("number").getValue().toString();
                String pstyle=dataSnapshot.child("style").getValue().toString();
                String pGroup=dataSnapshot.child("group").getValue().toString();
                // A key that is already listed is not added again, so a repeated add never creates
                // a second row for one player.
                int index=pid_arrlist.indexOf(playerid);
                if(index == -1) {
                    pid_arrlist.add(playerid);
                    playerTmid_arrlist.add(teamId);
                    pname_arrlist.add(pname);
                    imgPath_arrlist.add(imgpath);
                    pnumber_arrlist.add(pnum);
                    pstyle_arrlist.add(pstyle);
                    pGroup_arrlist.add(pGroup);
                }
            }
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String playerid=dataSnapshot.getKey().toString();
                String pname=dataSnapshot.child("playername").getValue().toString();
                String imgpath=dataSnapshot.child("imgpath").getValue().toString();
                String teamId=dataSnapshot.child("teamId").getValue().toString();
                String pnum=dataSnapshot.child("number").getValue().toString();
                String pstyle=dataSnapshot.child("style").getValue().toString();
                String pGroup=dataSnapshot.child("group").getValue().toString();
                int index=pid_arrlist.indexOf(playerid);
                // Overwrites every player list at that player's position. A key that is not listed
                // yet is ignored here.
                if(index >-1) {pid_arrlist.set(index,playerid);
                    playerTmid_arrlist.set(index,teamId);
                    pname_arrlist.set(index,pname);
                    imgPath_arrlist.set(index,imgpath);
                    pnumber_arrlist.set(index,pnum);
                    pstyle_arrlist.set(index,pstyle);
                    pGroup_arrlist.set(index,pGroup);
                }
            }
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String playerid=dataSnapshot.getKey().toString();
                int index=pid_arrlist.indexOf(playerid);
                // index is an int, so remove(int) drops by position. That keeps the seven lists
                // aligned.
                if(index >-1){pid_arrlist.remove(index);
                    playerTmid_arrlist.remove(index);
                    pname_arrlist.remove(index);
                    imgPath_arrlist.remove(index);
                    pnumber_arrlist.remove(index);
                    pstyle_arrlist.remove(index);
                    pGroup_arrlist.remove(index);
                }
            }
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        });
    }

    /**
     * Same scheme as the player lists, for the five team lists keyed by the child keys of Teams.
     * Each team node needs teamname, group, logopath and teamColor.
     */
    public void retriveAllTeams() {

        teamId_arr=new ArrayList<>();
        teamName_arr=new ArrayList<>();
        teamGroup_arr=new ArrayList<>();
        teamLogopath_arr=new ArrayList<>();
        teamColor_arr=new ArrayList<>();
        teamsListener = trnDatabase.child("Teams").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String teamId=dataSnapshot.getKey().toString();
                String tmName=dataSnapshot.child("teamname").getValue().toString();
                String tmGroup=dataSnapshot.child("group").getValue().toString();
                String logoPath=dataSnapshot.child("logopath").getValue().toString();
                String tmColor = dataSnapshot.child("teamColor").getValue().toString();
                int index= teamId_arr.indexOf(teamId);
                if(index == -1) {
                    teamId_arr.add(teamId);
                    teamName_arr.add(tmName);
                    teamGroup_arr.add(tmGroup);
                    teamLogopath_arr.add(logoPath);
                    teamColor_arr.add(tmColor);
                }
            }
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String teamId=dataSnapshot.getKey().toString();
                String tmName=dataSnapshot.child("teamname").getValue().toString();
                String tmGroup=dataSnapshot.child("group").getValue().toString();
                String logoPath=dataSnapshot.child("logopath").getValue().toString();
                String tmColor = dataSnapshot.child("teamColor").getValue().toString();
                int index= teamId_arr.indexOf(teamId);
                // The id list is left as it is; only the four other team fields are rewritten at
                // the team's position.
                if(index >-1) {
                    teamName_arr.set(index,tmName);
                    teamGroup_arr.set(index,tmGroup);
                    teamLogopath_arr.set(index,logoPath);
                    teamColor_arr.set(index,tmColor);
                }
            }
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String teamId=dataSnapshot.getKey().toString();
                int index=teamId_arr.indexOf(teamId);
                // Removes by position from all five team lists together.
                if(index >-1){teamId_arr.remove(index);
                    teamName_arr.remove(index);
                    teamGroup_arr.remove(index);
                    teamLogopath_arr.remove(index);
                    teamColor_arr.remove(index);
                }
            }
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        });
    }

    /**
     * Listens to Tournaments/<TourId>, not the Tournaments_Details subtree used by the other
     * listeners. Every change to that node runs onDataChange again: the static fields are
     * refreshed, the title is reset, and setFragments is posted again.
     */
    public void retriveTournamentData() {

        tourListener = mDatabase.child("Tournaments").child(TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Every child read in this block must exist. A missing one yields null from
                    // getValue(), and toString() on null throws.
                    TournamentName = dataSnapshot.child("TournamentName").getValue().toString();
                    Organiser = dataSnapshot.child("Organiser").getValue().toString();
                    Place = dataSnapshot.child("Place").getValue().toString();
                    TournamentState = dataSnapshot.child("TournamentState").getValue().toString();
                    TournamentType = dataSnapshot.child("TournamentType").getValue().toString();
                    SportsType = dataSnapshot.child("SportsType").getValue().toString();
                    // Not trimmed, so the stored text must be a bare integer: "4" parses, while "
                    // 4" throws NumberFormatException.
                    No_of_Groups = Integer.parseInt(dataSnapshot.child("No_of_Groups").getValue().toString());
                    start_date = dataSnapshot.child("start_date").getValue().toString();
                    end_date = dataSnapshot.child("end_date").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    bannerPath=dataSnapshot.child("banner_path").getValue().toString();
                    first_prize = dataSnapshot.child("1st_prize").getValue().toString();
                    second_prize = dataSnapshot.child("2nd_prize").getValue().toString();
                    third_prize = dataSnapshot.child("3rd_prize").getValue().toString();
                    fourth_prize = dataSnapshot.child("4th_prize").getValue().toString();
                    String youtubeId =dataSnapshot.child("youtubeId").getValue().toString();
                    createdBy=dataSnapshot.child("createdBy").getValue().toString();
                    assignTo=dataSnapshot.child("assignTo").getValue().toString();
                    // youtubeId holds six ids joined by backticks and needs all six parts.
                    // Splitting with a negative limit keeps trailing empty strings, so "a`b`c`d`e`"
                    // yields six parts.
                    String splitYt[]=youtubeId.split("`", -1);
                    youtubeId1=splitYt[0];
                    youtubeId2=splitYt[1];
                    youtubeId3=splitYt[2];
                    youtubeId4=splitYt[3];
                    youtubeId5=splitYt[4];
                    youtubeId6=splitYt[5];
                    // Trimmed before parsing, so " 3 " becomes 3.
                    String gnd=dataSnapshot.child("No_of_Grounds").getValue().toString().trim();
                    No_of_Grounds=Integer.parseInt(gnd);
                    // Runs after TournamentName has been set, so the title shows the current name.
                    showTitleBar();
                    // The tabs are built one second later instead of inside this callback.
                    // onDestroy removes this pending run, so it cannot touch views after the
                    // activity is gone. A later change posts it again, so setFragments can run
                    // more than once, and each run builds a new adapter.
                    fragmentHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFragments();
                        }
                    }, 1000);
                } else {
                    // With no tournament node under this id, the screen closes.
                    finish();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // After a cancelled read, the loading dialog is dismissed and the database error
                // message is shown instead of the tabs.
                progressDialog.dismiss();
                Toast.makeText(TournamentActivity_TT.this,databaseError.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the 21 live lists with empty ones, then follows LiveMatches. Each match node is
     * read in two parts. match_details fills the first thirteen fields. The undo_data entry whose
     * key equals the details' undoballs value then fills the current set number, the set state,
     * both set scores, the undo set values and both set totals.
     */
    public void retriveLive_MatchesData() {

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
        live_arr_TotalSets_won_B =new ArrayList<>();
        liveListener = trnDatabase.child("LiveMatches").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {

                String matchid=dataSnapshot.getKey().toString();
                // undonum starts at "0", and no_of_sets starts at "3" for matches stored without
                // that child.
                String mNumber="",pIds_A="",pIds_B="",winnerId="",undonum="0",group="",groundnum="",matchState="",matchType="",matchStartDate="",
                        scorer="",no_of_sets="3",curSetNo="1",curSetState="";

                // The undo step needs the match already listed and undonum already read from
                // match_details. It therefore depends on match_details being visited before
                // undo_data. When it is not, indexOf gives -1 and the undo entry is skipped.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    if(child.getKey().equals("match_details"))
                    {   if(child.getChildrenCount()>=10){
                        mNumber=child.child("MatchNumber").getValue().toString();
                        undonum=child.child("undoballs").getValue().toString();
                        pIds_A=child.child("PlayerIds_A").getValue().toString();
                        pIds_B=child.child("PlayerIds_B").getValue().toString();
                        winnerId=child.child("WinnerId").getValue().toString();
                        group=child.child("Group").getValue().toString();
                        groundnum=child.child("GroundNum").getValue().toString();
                        matchState=child.child("MatchState").getValue().toString();
                        matchType=child.child("MatchType").getValue().toString();
                        matchStartDate=child.child("MatchStartDate").getValue().toString();
                        scorer=child.child("scorer").getValue().toString();
                        no_of_sets=child.child("no_of_sets").exists()?child.child("no_of_sets").getValue().toString():"3";
                        // An id that is already listed is not added twice. A fresh row starts with
                        // the placeholder set fields from addLiveMatch.
                        int index=live_arr_MatchId.indexOf(matchid);
                        if(index == -1) {
                        addLiveMatch(matchid, mNumber, undonum, pIds_A, pIds_B, winnerId, group, groundnum, matchState, matchType, matchStartDate, scorer, no_of_sets);
                        }
                    } }
                    else if(child.getKey().equals("undo_data")) {
                        for (DataSnapshot undochild: child.getChildren()) {
                            String undoNum=undochild.getKey();
                            String undoString=undochild.getValue().toString();
                            // Only the entry named by the current undo number is used. break ends
                            // the scan as soon as that entry has been applied.
                            if(undoNum.equals(undonum)){
                                int ind=live_arr_MatchId.indexOf(matchid);
                                if(ind == -1) break;
                                // Without a limit, split drops trailing empty parts, and index 11
                                // is read. So the entry needs at least twelve backtick-separated
                                // fields, with the twelfth non-empty. For example,
                                // "2`a`b`11`9`x`y`1`0`c`d`ongoing" gives set 2, scores 11 and 9,
                                // undo sets x and y, totals 1 and 0, and state "ongoing". Fields
                                // 1, 2, 9 and 10 are not read.
                                String split[]=undoString.split("`");
                                String currSet=split[0],currScA=split[3],currScB=split[4],undoS_A=split[5],undoS_B=split[6],totalS_A=split[7],totalS_B=split[8];
                                // The set number passes through int, so "02" is stored as "2".
                                // Text that is not a number throws NumberFormatException.
                                curSetNo= String.valueOf(Integer.parseInt(currSet));
                                curSetState=split[11];
                                live_arr_curSetNo.set(ind,curSetNo);
                                live_arr_curSetState.set(ind,curSetState);
                                live_arr_curSet_score_A.set(ind,currScA);
                                live_arr_curSet_score_B.set(ind,currScB);
                                live_arr_undoSets_won_A.set(ind,undoS_A);
                                live_arr_undoSets_won_B.set(ind,undoS_B);
                                live_arr_TotalSets_won_A.set(ind,totalS_A);
                                live_arr_TotalSets_won_B.set(ind,totalS_B);
                                break;
                            } } }

                }
            }

            // Rereads the whole match node after any change beneath it. Its defaults are empty
            // strings, but no_of_sets is always set from the details, with "3" when that child is
            // absent, before any of them is stored.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {

                String matchid=dataSnapshot.getKey().toString();
                String mNumber="",pIds_A="",pIds_B="",winnerId="",undonum="0",group="",groundnum="",matchState="",matchType="",matchStartDate="",
                        scorer="",no_of_sets="",curSetNo="",curSetState="";

                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    if(child.getKey().equals("match_details"))
                    {   if(child.getChildrenCount()>=10){
                        mNumber=child.child("MatchNumber").getValue().toString();
                        undonum=child.child("undoballs").getValue().toString();
                        pIds_A=child.child("PlayerIds_A").getValue().toString();
                        pIds_B=child.child("PlayerIds_B").getValue().toString();
                        winnerId=child.child("WinnerId").getValue().toString();
                        group=child.child("Group").getValue().toString();
                        groundnum=child.child("GroundNum").getValue().toString();
                        matchState=child.child("MatchState").getValue().toString();
                        matchType=child.child("MatchType").getValue().toString();
                        matchStartDate=child.child("MatchStartDate").getValue().toString();
                        scorer=child.child("scorer").getValue().toString();
                        no_of_sets=child.child("no_of_sets").exists()?child.child("no_of_sets").getValue().toString():"3";

                        int index=live_arr_MatchId.indexOf(matchid);
                        // A listed match is updated. A match whose details were too short when it
                        // was added is listed now, with the same defaults as in onChildAdded.
                        if(index > -1) {
                            live_arr_MatchId.set(index, matchid);
                            live_arr_MatchNumber.set(index, mNumber);
                            live_arr_UndoNum.set(index, undonum);
                            live_arr_PlayerIds_A.set(index, pIds_A);
                            live_arr_PlayerIds_B.set(index, pIds_B);
                            live_arr_WinnerId.set(index, winnerId);
                            live_arr_Group.set(index, group);
                            live_arr_GroundNum.set(index, groundnum);
                            live_arr_MatchState.set(index, matchState);
                            live_arr_MatchType.set(index, matchType);
                            live_arr_MatchStartDate.set(index, matchStartDate);
                            live_arr_scorer.set(index, scorer);
                            live_arr_noOfSets_list.set(index, no_of_sets);
                        }
                        else {
                            addLiveMatch(matchid, mNumber, undonum, pIds_A, pIds_B, winnerId, group, groundnum, matchState, matchType, matchStartDate, scorer, no_of_sets);
                        }
                    }

                    } else if(child.getKey().equals("undo_data")) {
                        for (DataSnapshot undochild: child.getChildren()) {
                            String undoNum=undochild.getKey();
                            String undoString=undochild.getValue().toString();
                            // The set fields always follow the entry that the current undoballs
                            // value names, even if other undo entries with higher keys exist.
                            if(undoNum.equals(undonum)) {
                                    int ind=live_arr_MatchId.indexOf(matchid);
                                    if(ind == -1) break;
                                    String split[]=undoString.split("`");
                                String currSet=split[0],currScA=split[3],currScB=split[4],undoS_A=split[5],undoS_B=split[6],totalS_A=split[7],totalS_B=split[8];
                                curSetNo= String.valueOf(Integer.parseInt(currSet));
                                curSetState=split[11];
                                    live_arr_curSetNo.set(ind,curSetNo);
                                    live_arr_curSetState.set(ind,curSetState);
                                    live_arr_curSet_score_A.set(ind,currScA);
                                    live_arr_curSet_score_B.set(ind,currScB);
                                    live_arr_undoSets_won_A.set(ind,undoS_A);
                                    live_arr_undoSets_won_B.set(ind,undoS_B);
                                    live_arr_TotalSets_won_A.set(ind,totalS_A);
                                    live_arr_TotalSets_won_B.set(ind,totalS_B);
                                break;
                            } } }

                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String matchid=dataSnapshot.getKey().toString();
                int index=live_arr_MatchId.indexOf(matchid);
                if(index >-1) {
                    live_arr_MatchId.remove(index);
                    live_arr_MatchNumber.remove(index);
                    live_arr_UndoNum.remove(index);
                    live_arr_PlayerIds_A.remove(index);
                    live_arr_PlayerIds_B.remove(index);
                    live_arr_WinnerId.remove(index);
                    live_arr_Group.remove(index);
                    live_arr_GroundNum.remove(index);
                    live_arr_MatchState.remove(index);
                    live_arr_MatchType.remove(index);
                    live_arr_MatchStartDate.remove(index);
                    live_arr_scorer.remove(index);
                    live_arr_noOfSets_list.remove(index);
                    live_arr_curSetNo.remove(index);
                    live_arr_curSetState.remove(index);
                    live_arr_curSet_score_A.remove(index);
                    live_arr_curSet_score_B.remove(index);
                    live_arr_undoSets_won_A.remove(index);
                    live_arr_undoSets_won_B.remove(index);
                    live_arr_TotalSets_won_A.remove(index);
                    live_arr_TotalSets_won_B.remove(index);
                }
               }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Replaces the 20 completed-match lists and the four comp_ undo lists, then follows
     * CompletedMatches. Unlike the live path, every undo record of a completed match is stored,
     * not only the one named by undoballs.
     */
    public void retriveCompleted_MatchesData() {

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
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {

                String matchid=dataSnapshot.getKey().toString();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    if(child.getKey().equals("match_details"))
                    { if(child.getChildrenCount()>=18){
                                String mNumber=child.child("MatchNumber").getValue().toString();
                                String undoballs=child.child("undoballs").getValue().toString();
                                String pIds_A=child.child("PlayerIds_A").getValue().toString();
                                String pIds_B=child.child("PlayerIds_B").getValue().toString();
                                String group=child.child("Group").getValue().toString();
                                String groundnum=child.child("GroundNum").getValue().toString();
                                String matchState=child.child("MatchState").getValue().toString();
                                String matchType=child.child("MatchType").getValue().toString();
                                String matchStartDate=child.child("MatchStartDate").getValue().toString();
                                String matchEndDate=child.child("MatchEndDate").getValue().toString();
                                String winnerId=child.child("WinnerId").getValue().toString();
                                String scorer=child.child("scorer").getValue().toString();
                                String youtubeid=child.child("youtubeId").getValue().toString();
                                String youtubeHeader=child.child("youtubeHeader").getValue().toString();
                                String totalSetsWin_A=child.child("totalSetsWin_A").getValue().toString();
                                String totalSetsWin_B=child.child("totalSetsWin_B").getValue().toString();
                                String allSetsWon_A_list=child.child("allSetsWon_A_list").getValue().toString();
                                String allSetsWon_B_list=child.child("allSetsWon_B_list").getValue().toString();
                                String no_of_sets=child.child("no_of_sets").exists()?child.child("no_of_sets").getValue().toString():"3";
                                // An id that is already listed is not added again, so all 20 lists
                                // keep one row per match.
                                int index=completed_arr_MatchId.indexOf(matchid);
                                if(index == -1) {
                                completed_arr_MatchId.add(matchid);
                                completed_arr_MatchNumber.add(mNumber);
                                completed_arr_undoballs.add(undoballs);
                                completed_arr_PlayerIds_A.add(pIds_A);
                                completed_arr_PlayerIds_B.add(pIds_B);
                                completed_arr_Group.add(group);
                                completed_arr_GroundNum.add(groundnum);
                                completed_arr_MatchState.add(matchState);
                                completed_arr_MatchType.add(matchType);
                                completed_arr_MatchStartDate.add(matchStartDate);
                                completed_arr_MatchEndDate.add(matchEndDate);
                                completed_arr_WinnerId.add(winnerId);
                                completed_arr_scorer.add(scorer);
                                completed_arr_youtubeid.add(youtubeid);
                                completed_arr_youtubeHeader.add(youtubeHeader);
                                completed_arr_totalSetsWin_A.add(totalSetsWin_A);
                                completed_arr_totalSetsWin_B.add(totalSetsWin_B);
                                completed_arr_allSetsWon_A_list.add(allSetsWon_A_list);
                                completed_arr_allSetsWon_B_list.add(allSetsWon_B_list);
                                completed_arr_noOfSets_list.add(no_of_sets);
                            }
                        }
                    }
                    else if(child.getKey().equals("undo_data")) {
                        for (DataSnapshot undochild: child.getChildren()) {
                            String undoNum=undochild.getKey();
                            String undoString=undochild.getValue().toString();
                            // The combined key keeps undo numbers of different matches apart: undo
                            // 5 of match m1 becomes "m1_5", and of match m2 becomes "m2_5". A key
                            // already stored is left as it is.
                            String uniqueUndo_key=matchid+"_"+undoNum;
                            int index=comp_uniqueUndo_list.indexOf(uniqueUndo_key);
                            if(index == -1) {
                                comp_matchId_list.add(matchid);
                                comp_uniqueUndo_list.add(uniqueUndo_key);
                                comp_undonum_list.add(undoNum);
                                comp_stringData_list.add(undoString);
                            }
                        } }
                    }

            }

            // Rereads the changed match and updates only a match that is already listed. A change
            // to a match that was never listed does not list it here.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {

                String matchid=dataSnapshot.getKey().toString();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    if(child.getKey().equals("match_details"))
                    { if(child.getChildrenCount()>=15){
                        String mNumber=child.child("MatchNumber").getValue().toString();
                        String undoballs=child.child("undoballs").getValue().toString();
                        String pIds_A=child.child("PlayerIds_A").getValue().toString();
                        String pIds_B=child.child("PlayerIds_B").getValue().toString();
                        String group=child.child("Group").getValue().toString();
                        String groundnum=child.child("GroundNum").getValue().toString();
                        String matchState=child.child("MatchState").getValue().toString();
                        String matchType=child.child("MatchType").getValue().toString();
                        String matchStartDate=child.child("MatchStartDate").getValue().toString();
                        String matchEndDate=child.child("MatchEndDate").getValue().toString();
                        String winnerId=child.child("WinnerId").getValue().toString();
                        String scorer=child.child("scorer").getValue().toString();
                        String youtubeid=child.child("youtubeId").getValue().toString();
                        String youtubeHeader=child.child("youtubeHeader").getValue().toString();
                        String totalSetsWin_A=child.child("totalSetsWin_A").getValue().toString();
                        String totalSetsWin_B=child.child("totalSetsWin_B").getValue().toString();
                        String allSetsWon_A_list=child.child("allSetsWon_A_list").getValue().toString();
                        String allSetsWon_B_list=child.child("allSetsWon_B_list").getValue().toString();
                        // Matches stored without no_of_sets default to 3 sets, as in onChildAdded.
                        String no_of_sets=child.child("no_of_sets").exists()?child.child("no_of_sets").getValue().toString():"3";
                        int index=completed_arr_MatchId.indexOf(matchid);
                        if(index >-1) {
                            completed_arr_MatchId.set(index, matchid);
                            completed_arr_MatchNumber.set(index, mNumber);
                            completed_arr_undoballs.set(index, undoballs);
                            completed_arr_PlayerIds_A.set(index, pIds_A);
                            completed_arr_PlayerIds_B.set(index, pIds_B);
                            completed_arr_Group.set(index, group);
                            completed_arr_GroundNum.set(index, groundnum);
                            completed_arr_MatchState.set(index, matchState);
                            completed_arr_MatchType.set(index, matchType);
                            completed_arr_MatchStartDate.set(index, matchStartDate);
                            completed_arr_MatchEndDate.set(index, matchEndDate);
                            completed_arr_WinnerId.set(index, winnerId);
                            completed_arr_scorer.set(index, scorer);
                            completed_arr_youtubeid.set(index, youtubeid);
                            completed_arr_youtubeHeader.set(index, youtubeHeader);
                            completed_arr_totalSetsWin_A.set(index, totalSetsWin_A);
                            completed_arr_totalSetsWin_B.set(index, totalSetsWin_B);
                            completed_arr_allSetsWon_A_list.set(index, allSetsWon_A_list);
                            completed_arr_allSetsWon_B_list.set(index, allSetsWon_B_list);
                            completed_arr_noOfSets_list.set(index, no_of_sets);
                        }

                    }
                    } else if(child.getKey().equals("undo_data")) {
                        for (DataSnapshot undochild: child.getChildren()) {
                            String undoNum=undochild.getKey();
                            String undoString=undochild.getValue().toString();
                            String uniqueUndo_key=matchid+"_"+undoNum;
                            int index=comp_uniqueUndo_list.indexOf(uniqueUndo_key);
                            // Only undo records that are already stored are refreshed. Keys not
                            // yet in comp_uniqueUndo_list are not added by this callback.
                            if(index >-1) {
                                comp_matchId_list.set(index, matchid);
                                comp_uniqueUndo_list.set(index, uniqueUndo_key);
                                comp_undonum_list.set(index, undoNum);
                                comp_stringData_list.set(index, undoString);
                            }
                        } } }

            }

            // Removes the match row first, then every undo record that carries this match id.
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                String matchid=dataSnapshot.getKey().toString();
                int index=completed_arr_MatchId.indexOf(matchid);
                if(index >-1) {
                    completed_arr_MatchId.remove(index);
                    completed_arr_MatchNumber.remove(index);
                    completed_arr_undoballs.remove(index);
                    completed_arr_PlayerIds_A.remove(index);
                    completed_arr_PlayerIds_B.remove(index);
                    completed_arr_Group.remove(index);
                    completed_arr_GroundNum.remove(index);
                    completed_arr_MatchState.remove(index);
                    completed_arr_MatchType.remove(index);
                    completed_arr_MatchStartDate.remove(index);
                    completed_arr_MatchEndDate.remove(index);
                    completed_arr_WinnerId.remove(index);
                    completed_arr_scorer.remove(index);
                    completed_arr_youtubeid.remove(index);
                    completed_arr_youtubeHeader.remove(index);
                    completed_arr_totalSetsWin_A.remove(index);
                    completed_arr_totalSetsWin_B.remove(index);
                    completed_arr_allSetsWon_A_list.remove(index);
                    completed_arr_allSetsWon_B_list.remove(index);
                    completed_arr_noOfSets_list.remove(index);
                }
                // i-- rechecks the same position after a removal shifts the list left. For [m1,
                // m2, m2, m3] and m2: at i=1 one m2 is removed, i drops to 0, the loop raises it
                // to 1, and the second m2 is removed there.
                for (int i=0;i<comp_matchId_list.size();i++) {
                    if(comp_matchId_list.get(i).equals(matchid)) {
                        comp_matchId_list.remove(i);
                        comp_uniqueUndo_list.remove(i);
                        comp_undonum_list.remove(i);
                        comp_stringData_list.remove(i);
                        i--;
                    }
                }

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Same scheme for the three video lists, keyed by the child keys of Videos. Each video node
     * needs youtubeId and youtubeHeader.
     */
    public void retriveVideosData() {

        videoId_arrlist=new ArrayList<>();
        youtubeId_arrlist=new ArrayList<>();
        youtubeHeader_arrlist=new ArrayList<>();
        videosListener = trnDatabase.child("Videos").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String videoid=dataSnapshot.getKey().toString();
                String youtubeId=dataSnapshot.child("youtubeId").getValue().toString();
                String youtubeHeader=dataSnapshot.child("youtubeHeader").getValue().toString();
                int index=videoId_arrlist.indexOf(videoid);
                if(index == -1) {
                    videoId_arrlist.add(videoid);
                    youtubeId_arrlist.add(youtubeId);
                    youtubeHeader_arrlist.add(youtubeHeader);
                }
            }
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String videoid=dataSnapshot.getKey().toString();
                String youtubeId=dataSnapshot.child("youtubeId").getValue().toString();
                String youtubeHeader=dataSnapshot.child("youtubeHeader").getValue().toString();
                int index=videoId_arrlist.indexOf(videoid);
                // The id list is left as it is; only the two YouTube fields are rewritten at the
                // video's position.
                if(index >-1) {
                    youtubeId_arrlist.set(index,youtubeId);
                    youtubeHeader_arrlist.set(index,youtubeHeader);
                }
            }
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String videoid=dataSnapshot.getKey().toString();
                int index=videoId_arrlist.indexOf(videoid);
                if(index >-1){videoId_arrlist.remove(index);
                    youtubeId_arrlist.remove(index);
                    youtubeHeader_arrlist.remove(index);
                }
            }
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        });
    }

    /**
     * Makes the title scroll as a marquee. The text only moves while the view is single-line,
     * focused and selected, and a repeat limit of -1 repeats the scroll forever.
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
     * Builds a new adapter on each call, with Info always as the first tab.
     */
    public void setFragments(){

        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewInfoFragment_TT(), "Info");
        MainActivity ma=new MainActivity();
        ArrayList<String>assArr=new ArrayList<>();
        Collections.addAll(assArr, assignTo.split(","));
        int posA=assArr.indexOf(ma.email.replace("@gmail.com",""));
            if(ma.isScorer){
                int posB=ma.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id);
            }
        // The Matches tab is added when isScorer is false, or when MainActivity.mCurrent_user_id
        // is in adminScorers_arr; otherwise only Info is shown.
        if(!ma.isScorer || ma.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1) vpadapter.addFragments(new ViewMatchesFragment_TT(), "Matches");
        // Attaching the adapter and then linking tabLayout creates one tab per fragment, titled
        // with the names passed to addFragments.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        progressDialog.dismiss();
    }

    /**
     * Compares the installed versionCode with app/versionCode in the database. When the installed
     * one is lower, it shows a dialog that back presses do not close, and only its update button
     * dismisses it. The listener stays attached, so each change to the app node checks again and
     * can open another dialog.
     */
    public void checkUpdatesAvailable() {

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(TournamentActivity_TT.this.getPackageName(), 0);
            String user_vName=pInfo.versionName;
            int user_verCode=pInfo.versionCode;

            appListener = mDatabase.child("app").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // app/versionCode must hold integer text and versionName must exist, or this
                    // callback throws.
                    int db_versionCode=Integer.parseInt(dataSnapshot.child("versionCode").getValue().toString());
                    String db_versionName=dataSnapshot.child("versionName").getValue().toString();
                    Log.d("vercode","user_verCode:"+user_verCode+", db_versionCode:"+db_versionCode);
                    // An equal or higher installed version shows nothing.
                    if(user_verCode<db_versionCode){
                        LayoutInflater inflater = LayoutInflater.from(TournamentActivity_TT.this);
                        View dialogView= inflater.inflate(R.layout.customalert_appversion,null);
                        AlertDialog.Builder builder=new AlertDialog.Builder(TournamentActivity_TT.this);
                        builder.setView(dialogView);
                        TextView tv_version=(TextView)dialogView.findViewById(R.id.tv_version);
                        TextView button_update=(TextView)dialogView.findViewById(R.id.button_update);
                        tv_version.setText("New app version "+db_versionName+" available");
                        builder.setCancelable(false);
                        final AlertDialog alertDialog=builder.create();
                        alertDialog.show();
                        button_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                    // The dialog closes after either intent starts.
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, the stack trace is printed and no version
            // listener is attached.
            e.printStackTrace();
        }
    }

    public void subscribeTopic(){
        // Subscribes this device to the "users" messaging topic each time this screen is created.
        FirebaseMessaging.getInstance().subscribeToTopic("users")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean worked = task.isSuccessful();
                    }
                });
    }

    // STATIC data of players and teams
    public static String getTeamname(String teamId) {
        // Returns "" for an unknown id. This lookup, like every one below, needs the lists the
        // retrive methods create; before they run, the lists are null and indexOf throws.
        int ind=teamId_arr.indexOf(teamId);
        String teamName="";
        if(ind >-1) teamName=teamName_arr.get(ind);
        return teamName;
    }

    public static String getTeamId(String teamName) {
        // Matches by name, so if two teams share a name the first one listed wins.
        int ind=teamName_arr.indexOf(teamName);
        String teamId="";
        if(ind >-1) teamId=teamId_arr.get(ind);
        return teamId;
    }

    public static String getTeamGroup(String teamName) {
        // Also matches by name; "" when no team has it.
        int ind=teamName_arr.indexOf(teamName);
        String teamGroup="";
        if(ind >-1) teamGroup=teamGroup_arr.get(ind);
        return teamGroup;
    }

    public static String getTeamLogo(String teamId){
        int ind=teamId_arr.indexOf(teamId);
        // An unknown id gives "-" here, not the "" returned by the name lookups above.
        String teamLogoPath="-";
        if(ind >-1) teamLogoPath=teamLogopath_arr.get(ind);
        return teamLogoPath;
    }

    public static String getTeamColor(String teamId){
        int ind=teamId_arr.indexOf(teamId);
        // Also "-" for an unknown id.
        String teamhexColor="-";
        if(ind >-1) teamhexColor=teamColor_arr.get(ind);
        return teamhexColor;
    }

    public static String getPlayername(String playerId) {
        String playerName="";
        // "" for an unknown player id.
        int ind=pid_arrlist.indexOf(playerId);
        if(ind >-1) playerName=pname_arrlist.get(ind);
        return playerName;
    }

    public static String getPlayerId(String playername) {
        // Linear scan for the first player with exactly this name, with the same result as indexOf
        // on pname_arrlist; "" when none matches.
        String playerId="";
        for (int i=0;i<pname_arrlist.size();i++) {
            if(pname_arrlist.get(i).equals(playername)) {
                playerId = pid_arrlist.get(i);
                break; }
        }
        return playerId;
    }

    public static String getPlayerImage(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        String imgPath="";
        if(ind >-1) imgPath=imgPath_arrlist.get(ind);
        return imgPath;
    }

    public static String getPlayerGroup(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        String playerGroup="";
        if(ind >-1) playerGroup=pGroup_arrlist.get(ind);
        return playerGroup;
    }

    public static String getPlayerNumber(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        String playerNum="";
        if(ind >-1) playerNum=pnumber_arrlist.get(ind);
        return playerNum;
    }

    public static String getPlayerStyle(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        String playerStyle="";
        if(ind >-1) playerStyle=pstyle_arrlist.get(ind);
        return playerStyle;
    }

    public static String getPlayerTeamName(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        // Returns "-" for an unknown player, but "" for a known player whose team id is not in the
        // team lists, because getTeamname returns "" then.
        String plTeamName="-";
        if(ind >-1) plTeamName=getTeamname(playerTmid_arrlist.get(ind));
        return plTeamName;
    }

    public static String getPlayerTeamId(String playerId) {
        int ind=pid_arrlist.indexOf(playerId);
        // "-" for an unknown player. Otherwise it returns the stored team id, whether or not that
        // team is listed.
        String plTeamId="-";
        if(ind >-1) plTeamId=playerTmid_arrlist.get(ind);
        return plTeamId;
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

    /**
     * Detaches every listener from the path it was added to and drops any pending setFragments run
     * before the base class finishes teardown. Each null check covers a listener that was never
     * attached.
     */
    @Override
    protected void onDestroy() {
        if(trnRef!=null) {
            if(playersListener!=null) trnRef.child("Players").removeEventListener(playersListener);
            if(teamsListener!=null) trnRef.child("Teams").removeEventListener(teamsListener);
            if(liveListener!=null) trnRef.child("LiveMatches").removeEventListener(liveListener);
            if(completedListener!=null) trnRef.child("CompletedMatches").removeEventListener(completedListener);
            if(videosListener!=null) trnRef.child("Videos").removeEventListener(videosListener);
            // trnRef's key is TourId, so this rebuilds Tournaments/<TourId>, the node that
            // retriveTournamentData listens to.
            if(tourListener!=null) mDatabase.child("Tournaments").child(trnRef.getKey()).removeEventListener(tourListener);
        }
        // The app listener is attached whether or not a user is signed in, so it is checked apart
        // from the trnRef block.
        if(appListener!=null) mDatabase.child("app").removeEventListener(appListener);
        // A null token removes every pending callback and message, including a setFragments run
        // that has not fired yet.
        fragmentHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen. Repeat events from a held key go to the
        // base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        { finish();
            return true; }
        return super.onKeyDown(keyCode, event);
    }

}
