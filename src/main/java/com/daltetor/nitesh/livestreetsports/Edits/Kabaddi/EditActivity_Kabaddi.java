/*
 * Runs the Kabaddi tournament edit screen: a tabbed pager of edit fragments, kept in sync with
 * Firebase Realtime Database and allowed only for permitted users. onCreate finds the views,
 * checks through a Scorers listener that the user may edit, then starts the listeners that fill
 * the static lists and date fields. It builds the tabs last. The public static fields and methods
 * are shared state. They hold completed-match rows, undo rows, theme prices and the vMix node, and
 * they rely on TournamentActivity_Kabaddi statics such as TourId, assignTo and createdBy being set
 * before this activity starts. Notifications are posted to Firebase Cloud Messaging with OkHttp on
 * an AsyncTask.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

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
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditStats.EditStatsFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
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
import java.util.Arrays;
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

/**
 * Host activity for editing one Kabaddi tournament; most data it loads lives in static fields so
 * the edit fragments and static helpers can read it without holding a reference to the activity.
 */
public class EditActivity_Kabaddi extends AppCompatActivity {

    ImageView img_back;
    /**
     * Static so the marquee title and subtitle set in showTitleBar can be reached from outside the
     * instance; both are assigned in onCreate before showOnScreen uses them.
     */
    public static TextView titleBar,subtitleBar;
    /**
     * A TournamentActivity_Kabaddi built with new in onCreate rather than obtained from the
     * system, used here only as a handle to its fields and helper methods (TourId, trnDatabase,
     * getPlayername and similar).
     */
    public static TournamentActivity_Kabaddi trAct;
    /**
     * MainActivity instance made with new, used only to reach adminScorers_arr, main_url and
     * getCurrentDatetime.
     */
    MainActivity main;
    Toolbar toolbar;
    //Db
    public static DatabaseReference mDatabase,userVmix;

    /**
     * Comma-separated tournament dates; rewritten by tourListner from the database and then
     * normalised by updateSelectedDates. Entries are parsed as dd-MMM-yyyy.
     */
    public static String selectedDates="";
    public static String usedDates="";
    /**
     * Theme the tournament uses for vMix; tourListner overwrites it with the tournament's theme
     * field, or with "theme2" when that field is absent, and getThemeRate looks its price up by
     * this name.
     */
    public static String selectedTheme="theme1";

    //Firebase listeners
    ValueEventListener userListner, tourListner, scorerListner;
    /**
     * Listener on the tournament's CompletedMatches node; kept so onDestroy can detach it.
     */
    ChildEventListener compListner;

    /**
     * Parallel lists filled by getAllThemesData: index i of each list is one Kabaddi theme's name,
     * its charge as text, and its preview image URL.
     */
    public static ArrayList<String> themeNameList,themeChargesList,themeImgList;

    //Completed Matches Data
    public static ArrayList<String> completed_arr_MatchId,completed_arr_mnum,completed_arr_time,completed_arr_matchState,
            completed_arr_teamAId,completed_arr_teamBId,completed_arr_squadA,completed_arr_squadB,
            completed_arr_youtubeid,completed_arr_youtubeHeader,completed_arr_ScoringType,
            completed_arr_WinnerId,completed_arr_MatchStartDate,completed_arr_MatchEndDate,
            completed_arr_Group,completed_arr_scorer,completed_arr_teamAscore,completed_arr_teamBscore;

    //Match Undo and Recent Data
    public static ArrayList<String> matchId_list,uniqueUndo_list,undonum_list,currentInng_list,teamAId_list,teamBId_list,
            teamAscore_list,teamBscore_list,remainingA_list,remainingB_list,raidTeamId_list;

    /**
     * These lists, with the undo lists above, form one table indexed alike. Each index is one undo
     * entry of one match, identified by uniqueUndo_list as matchId_undoNum. The columns come from
     * fields 0 to 19 of the backtick-separated undo record.
     */
    public static ArrayList<String> raiderId_list,defenderId_list,raidState_list,touchPoints_list,bonus_list,technicalTeamId_list,
            thirdRaidCountA_list,thirdRaidCountB_list,alloutTeamId_list,superTackleState_list,defSelfout_list,commentry_list;

    /**
     * Empty parallel user lists created by retriveAllUserTokens; nothing in this class adds to
     * them.
     */
    public static ArrayList<String> userId_list,userName_list,userEmail_list,userImagePath_list,uTokens_list;

    /**
     * Shared OkHttp client; assigned in sendNotification and read by postToFCM, so postToFCM
     * depends on sendNotification having run first.
     */
    public static OkHttpClient mClient;


    /**
     * Order matters: views are found before any listener can call finish or write to them.
     * userVmix needs MainActivity.mCurrent_user_id and SportsType already set. showOnScreen runs
     * last, after every static list has been created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Plain instances rather than launched activities; only their fields and helper methods
        // are used.
        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();

        toolbar = (Toolbar) findViewById(R.id.customToolbar);
        titleBar =(TextView)findViewById(R.id.toolbar_title);
        subtitleBar =(TextView)findViewById(R.id.toolbar_subtitle);
        img_back=(ImageView)findViewById(R.id.img_back);

        setSupportActionBar(toolbar);
        //for viewpager and tabs
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tablayout);

        // Root reference. userVmix hangs off it at Users/<current user id>/vmix/<sport type>,
        // which is where the vMix helpers below write.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // vmix
        userVmix = mDatabase.child("Users")
                .child(MainActivity.mCurrent_user_id).child("vmix").child(TournamentActivity_Kabaddi.SportsType);

        // The toolbar back image closes the editor just like the hardware back key.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Permission check on the user's Scorers entry. Admin scorers, the tournament creator, and
        // users whose email prefix is in the comma-separated assignTo list stay. Anyone else stays
        // only if the Scorers value equals this TourId, otherwise the activity finishes. The
        // listener fires at once and again on every change, so removing the entry later also
        // closes the editor.
        scorerListner = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //check if user is allowed to edit
                if(main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)==-1
                        && !TournamentActivity_Kabaddi.createdBy.equals(MainActivity.email)
                        && !Arrays.asList(TournamentActivity_Kabaddi.assignTo.split(",")).contains(MainActivity.email.replace("@gmail.com", ""))){
                    if(dataSnapshot.exists()){
                        //this user is scorer of some tournament
                        String cur_tid=dataSnapshot.getValue().toString();
                        if(!cur_tid.equals(trAct.TourId)){
                            //scorer of different tournament
                            finish();
                        }
                    }else{
                        //this user is not a scorer
                        finish();
                    }

                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });
        // Listeners first, then the theme list, then the match tables, then the user lists. All of
        // them create their lists before returning, so nothing is null when the fragments are
        // built in showOnScreen.
        retriveChanges();
        getAllThemesData();
        retriveCompleted_MatchesData();
        retriveAllUserTokens();
        showOnScreen();


    }

    /**
     * Detaches the listeners that onCreate attached, each on the same path it was added to, so no
     * callback can call finish or touch the static lists after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(scorerListner);
        mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(userListner);
        mDatabase.child("Tournaments").child(TournamentActivity_Kabaddi.TourId).removeEventListener(tourListner);
        // compListner was attached to trAct.trnDatabase in retriveCompleted_MatchesData and must
        // be removed from that same reference.
        trAct.trnDatabase.child("CompletedMatches").removeEventListener(compListner);
    }

    public void showOnScreen(){
        showTitleBar();
        setupViewPager(viewPager);
    }

    /**
     * Resets every completed-match and undo list to empty, then attaches a child listener on
     * CompletedMatches. Firebase replays each existing match through onChildAdded first, then
     * sends adds, changes and removals as they happen, so the lists keep mirroring the node for as
     * long as the listener is attached.
     */
    public void retriveCompleted_MatchesData(){
            completed_arr_MatchId = new ArrayList<>();
            completed_arr_mnum = new ArrayList<>();
            completed_arr_time = new ArrayList<>();
            completed_arr_matchState = new ArrayList<>();
            completed_arr_teamAId = new ArrayList<>();
            completed_arr_teamBId = new ArrayList<>();
            completed_arr_squadA = new ArrayList<>();
            completed_arr_squadB = new ArrayList<>();
            completed_arr_MatchStartDate = new ArrayList<>();
            completed_arr_MatchEndDate = new ArrayList<>();
            completed_arr_WinnerId = new ArrayList<>();
            completed_arr_Group = new ArrayList<>();
            completed_arr_scorer = new ArrayList<>();
            completed_arr_youtubeid = new ArrayList<>();
            completed_arr_youtubeHeader = new ArrayList<>();
            completed_arr_teamAscore = new ArrayList<>();
            completed_arr_teamBscore = new ArrayList<>();
            completed_arr_ScoringType = new ArrayList<>();

            matchId_list = new ArrayList<>();
            uniqueUndo_list = new ArrayList<>();
            undonum_list = new ArrayList<>();
            currentInng_list = new ArrayList<>();
            teamAId_list = new ArrayList<>();
            teamBId_list = new ArrayList<>();
            teamAscore_list = new ArrayList<>();
            teamBscore_list = new ArrayList<>();
            remainingA_list = new ArrayList<>();
            remainingB_list = new ArrayList<>();
            raidTeamId_list = new ArrayList<>();

            raiderId_list = new ArrayList<>();
            defenderId_list = new ArrayList<>();
            raidState_list = new ArrayList<>();
            touchPoints_list = new ArrayList<>();
            bonus_list = new ArrayList<>();
            technicalTeamId_list = new ArrayList<>();
            thirdRaidCountA_list = new ArrayList<>();
            thirdRaidCountB_list = new ArrayList<>();
            alloutTeamId_list = new ArrayList<>();
            superTackleState_list = new ArrayList<>();
            defSelfout_list = new ArrayList<>();
            commentry_list = new ArrayList<>();

        // Each child is one match keyed by its id. Its match_details child fills one completed_arr
        // row, and each entry under its undo_data child fills one undo-table row.
        compListner = trAct.trnDatabase.child("CompletedMatches").addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String matchId = dataSnapshot.getKey().toString();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(postSnapshot.getKey().equals("match_details")){
                        // A details node with fewer than 18 children is skipped. Eighteen keys are
                        // read below, and a missing one would give a null value whose toString
                        // throws.
                        if(postSnapshot.getChildrenCount()>=18) {
                            String mnum = postSnapshot.child("MatchNumber").getValue().toString();
                            String teamAId = postSnapshot.child("teamAId").getValue().toString();
                            String teamBId = postSnapshot.child("teamBId").getValue().toString();
                            String teamAscore = postSnapshot.child("teamAscore").getValue().toString();
                            String teamBscore = postSnapshot.child("teamBscore").getValue().toString();
                            String squadA = postSnapshot.child("squadA").getValue().toString();
                            String squadB = postSnapshot.child("squadB").getValue().toString();
                            String winnerId = postSnapshot.child("WinnerId").getValue().toString();
                            String MatchStartDate = postSnapshot.child("MatchStartDate").getValue().toString();
                            String MatchEndDate = postSnapshot.child("MatchEndDate").getValue().toString();
                            String Time_Period = postSnapshot.child("Time_Period").getValue().toString();
                            // The inning value is read and discarded; it is not stored in any
                            // list.
                            postSnapshot.child("inning").getValue().toString();
                            String Group = postSnapshot.child("Group").getValue().toString();
                            String MatchState = postSnapshot.child("MatchState").getValue().toString();
                            String scorer = postSnapshot.child("scorer").getValue().toString();
                            String youtubeid = postSnapshot.child("youtubeId").getValue().toString();
                            String youtubeHeader = postSnapshot.child("youtubeHeader").getValue().toString();
                            String ScoringType = postSnapshot.child("ScoringType").getValue().toString();
                            // Adding only when the match id is absent keeps every completed_arr
                            // list the same length and aligned by index even if a match is
                            // delivered twice.
                            if (completed_arr_MatchId.indexOf(matchId)==-1) {
                                completed_arr_MatchId.add(matchId);
                                completed_arr_mnum.add(mnum);
                                completed_arr_time.add(Time_Period);
                                completed_arr_matchState.add(MatchState);
                                completed_arr_teamAId.add(teamAId);
                                completed_arr_teamBId.add(teamBId);
                                completed_arr_squadA.add(squadA);
                                completed_arr_squadB.add(squadB);
                                completed_arr_teamAscore.add(teamAscore);
                                completed_arr_teamBscore.add(teamBscore);
                                completed_arr_MatchStartDate.add(MatchStartDate);
                                completed_arr_MatchEndDate.add(MatchEndDate);
                                completed_arr_WinnerId.add(winnerId);
                                completed_arr_Group.add(Group);
                                completed_arr_scorer.add(scorer);
                                completed_arr_youtubeid.add(youtubeid);
                                completed_arr_youtubeHeader.add(youtubeHeader);
                                completed_arr_ScoringType.add(ScoringType);
                            }
                        }
                    }else if(postSnapshot.getKey().equals("undo_data")) {
                            for (DataSnapshot cnt_Snapshot : postSnapshot.getChildren()) {
                                String undoNum = cnt_Snapshot.getKey();
                                String undoinfo = cnt_Snapshot.getValue().toString();
                                // Undo keys repeat across matches, so the match id is prefixed;
                                // for example match m7 with undo key 3 becomes "m7_3".
                                String uniqueUndo = matchId + "_" + undoNum;
                                if (uniqueUndo_list.indexOf(uniqueUndo)==-1) {
                                    // The limit of -1 keeps trailing empty fields, so a record
                                    // whose last fields are blank still splits into all 20 slots
                                    // that indexes 0 to 19 read.
                                    String[] undoArr = undoinfo.split("`", -1);
                                    matchId_list.add(matchId);
                                    uniqueUndo_list.add(uniqueUndo);
                                    undonum_list.add(undoNum);
                                    currentInng_list.add(undoArr[0]);
                                    teamAId_list.add(undoArr[1]);
                                    teamBId_list.add(undoArr[2]);
                                    teamAscore_list.add(undoArr[3]);
                                    teamBscore_list.add(undoArr[4]);
                                    remainingA_list.add(undoArr[5]);
                                    remainingB_list.add(undoArr[6]);
                                    raidTeamId_list.add(undoArr[7]);
                                    raiderId_list.add(undoArr[8]);
                                    defenderId_list.add(undoArr[9]);
                                    raidState_list.add(undoArr[10]);
                                    touchPoints_list.add(undoArr[11]);
                                    bonus_list.add(undoArr[12]);
                                    technicalTeamId_list.add(undoArr[13]);
                                    thirdRaidCountA_list.add(undoArr[14]);
                                    thirdRaidCountB_list.add(undoArr[15]);
                                    alloutTeamId_list.add(undoArr[16]);
                                    superTackleState_list.add(undoArr[17]);
                                    defSelfout_list.add(undoArr[18]);
                                    commentry_list.add(undoArr[19]);
                                }
                            }
                    }
                }
            }
            // Same parsing as onChildAdded, but rows are overwritten in place at the index found
            // by id, so list order and alignment across the parallel lists do not change.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String matchId = dataSnapshot.getKey().toString();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(postSnapshot.getKey().equals("match_details")) {
                        if (postSnapshot.getChildrenCount() >= 18) {
                            String mnum = postSnapshot.child("MatchNumber").getValue().toString();
                            String teamAId = postSnapshot.child("teamAId").getValue().toString();
                            String teamBId = postSnapshot.child("teamBId").getValue().toString();
                            String teamAscore = postSnapshot.child("teamAscore").getValue().toString();
                            String teamBscore = postSnapshot.child("teamBscore").getValue().toString();
                            String squadA = postSnapshot.child("squadA").getValue().toString();
                            String squadB = postSnapshot.child("squadB").getValue().toString();
                            String winnerId = postSnapshot.child("WinnerId").getValue().toString();
                            String MatchStartDate = postSnapshot.child("MatchStartDate").getValue().toString();
                            String MatchEndDate = postSnapshot.child("MatchEndDate").getValue().toString();
                            String Time_Period = postSnapshot.child("Time_Period").getValue().toString();
                            postSnapshot.child("inning").getValue().toString();
                            String Group = postSnapshot.child("Group").getValue().toString();
                            String MatchState = postSnapshot.child("MatchState").getValue().toString();
                            String scorer = postSnapshot.child("scorer").getValue().toString();
                            String youtubeid = postSnapshot.child("youtubeId").getValue().toString();
                            String youtubeHeader = postSnapshot.child("youtubeHeader").getValue().toString();
                            String ScoringType = postSnapshot.child("ScoringType").getValue().toString();

                            Log.d("childchangedkey", mnum);
                            // completed_arr_MatchId is the key column; loc is the shared row index
                            // for all 18 completed lists.
                            int loc = completed_arr_MatchId.indexOf(matchId);
                            if (loc > -1) {
                                completed_arr_MatchId.set(loc, matchId);
                                completed_arr_mnum.set(loc, mnum);
                                completed_arr_time.set(loc, Time_Period);
                                completed_arr_matchState.set(loc, MatchState);
                                completed_arr_teamAId.set(loc, teamAId);
                                completed_arr_teamBId.set(loc, teamBId);
                                completed_arr_squadA.set(loc, squadA);
                                completed_arr_squadB.set(loc, squadB);
                                completed_arr_teamAscore.set(loc, teamAscore);
                                completed_arr_teamBscore.set(loc, teamBscore);
                                completed_arr_MatchStartDate.set(loc, MatchStartDate);
                                completed_arr_MatchEndDate.set(loc, MatchEndDate);
                                completed_arr_WinnerId.set(loc, winnerId);
                                completed_arr_Group.set(loc, Group);
                                completed_arr_scorer.set(loc, scorer);
                                completed_arr_youtubeid.set(loc, youtubeid);
                                completed_arr_youtubeHeader.set(loc, youtubeHeader);
                                completed_arr_ScoringType.set(loc, ScoringType);
                            }
                        }
                    }else if(postSnapshot.getKey().equals("undo_data")) {
                        for (DataSnapshot cnt_Snapshot : postSnapshot.getChildren()) {
                            String undoNum = cnt_Snapshot.getKey();
                            String undoinfo = cnt_Snapshot.getValue().toString();
                            String uniqueUndo = matchId + "_" + undoNum;
                            // Looks the undo row up by its matchId_undoNum key; the undo table's
                            // rows are aligned by this index across all its lists.
                            int loc = uniqueUndo_list.indexOf(uniqueUndo);
                            if (loc > -1) {
                                String[] undoArr = undoinfo.split("`", -1);
                                matchId_list.set(loc,matchId);
                                uniqueUndo_list.set(loc, uniqueUndo);
                                undonum_list.set(loc, undoNum);
                                currentInng_list.set(loc, undoArr[0]);
                                teamAId_list.set(loc, undoArr[1]);
                                teamBId_list.set(loc, undoArr[2]);
                                teamAscore_list.set(loc, undoArr[3]);
                                teamBscore_list.set(loc, undoArr[4]);
                                remainingA_list.set(loc, undoArr[5]);
                                remainingB_list.set(loc, undoArr[6]);
                                raidTeamId_list.set(loc, undoArr[7]);

                                raiderId_list.set(loc, undoArr[8]);
                                defenderId_list.set(loc, undoArr[9]);
                                raidState_list.set(loc, undoArr[10]);
                                touchPoints_list.set(loc, undoArr[11]);
                                bonus_list.set(loc, undoArr[12]);
                                technicalTeamId_list.set(loc, undoArr[13]);
                                thirdRaidCountA_list.set(loc, undoArr[14]);
                                thirdRaidCountB_list.set(loc, undoArr[15]);
                                alloutTeamId_list.set(loc, undoArr[16]);
                                superTackleState_list.set(loc, undoArr[17]);
                                defSelfout_list.set(loc, undoArr[18]);
                                commentry_list.set(loc, undoArr[19]);
                            }
                        }
                    }
                }
            }
            // Removes the match's completed row, if any, and then every undo row that belongs to
            // the match, keeping each group of parallel lists aligned.
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String matchId = dataSnapshot.getKey().toString();

                int pos = completed_arr_MatchId.indexOf(matchId);
                if (pos > -1) {
                    completed_arr_MatchId.remove(pos);
                    completed_arr_mnum.remove(pos);
                    completed_arr_time.remove(pos);
                    completed_arr_matchState.remove(pos);
                    completed_arr_teamAId.remove(pos);
                    completed_arr_teamBId.remove(pos);
                    completed_arr_squadA.remove(pos);
                    completed_arr_squadB.remove(pos);
                    completed_arr_teamAscore.remove(pos);
                    completed_arr_teamBscore.remove(pos);
                    completed_arr_MatchStartDate.remove(pos);
                    completed_arr_MatchEndDate.remove(pos);
                    completed_arr_WinnerId.remove(pos);
                    completed_arr_Group.remove(pos);
                    completed_arr_scorer.remove(pos);
                    completed_arr_youtubeid.remove(pos);
                    completed_arr_youtubeHeader.remove(pos);
                    completed_arr_ScoringType.remove(pos);
                }

                // Every undo list is removed at the same k in the same pass, so the lists stay the
                // same length; a match with three undo rows makes three removals here.
                for (int k = 0; k < matchId_list.size(); k++) {
                    if (matchId_list.get(k).equals(matchId)) {
                        matchId_list.remove(k);
                        uniqueUndo_list.remove(k);
                        undonum_list.remove(k);
                        currentInng_list.remove(k);
                        teamAId_list.remove(k);
                        teamBId_list.remove(k);
                        teamAscore_list.remove(k);
                        teamBscore_list.remove(k);
                        remainingA_list.remove(k);
                        remainingB_list.remove(k);
                        raidTeamId_list.remove(k);

                        raiderId_list.remove(k);
                        defenderId_list.remove(k);
                        raidState_list.remove(k);
                        touchPoints_list.remove(k);
                        bonus_list.remove(k);
                        technicalTeamId_list.remove(k);
                        thirdRaidCountA_list.remove(k);
                        thirdRaidCountB_list.remove(k);
                        alloutTeamId_list.remove(k);
                        superTackleState_list.remove(k);
                        defSelfout_list.remove(k);
                        commentry_list.remove(k);
                        //stay on this index, the next entry has moved into it
                        k--;
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Attaches two lasting listeners. The first repeats the edit-permission check on the user's
     * Scorers entry. The second loads the tournament's dates and theme, then normalises the dates.
     */
    public void retriveChanges(){
        userListner = mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<String> assignTo_list = new ArrayList<>();
                // The assignTo string is split on commas into a list, and loc is the index of the
                // user's email prefix in it, or -1 when the user is not assigned.
                Collections.addAll(assignTo_list, TournamentActivity_Kabaddi.assignTo.split(","));
                int loc = assignTo_list.indexOf(MainActivity.email.replace("@gmail.com", ""));
                //check if user is allowed to edit
                if(main.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)==-1){
                    //user is neither the creator nor assigned to this tournament
                    if(!TournamentActivity_Kabaddi.createdBy.equals(MainActivity.email) && loc==-1){
                        if(dataSnapshot.exists()){
                            String cur_tid=dataSnapshot.getValue().toString();
                            if(!cur_tid.equals(trAct.TourId)){
                                //scorer of different tournament
                                finish();
                            }
                        }else{
                            //this user is not a scorer
                            finish();
                        }
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });
        // Missing selectedDates or usedDates become empty strings, so updateSelectedDates always
        // gets a string to split.
        tourListner = mDatabase.child("Tournaments").child(trAct.TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    if(dataSnapshot.child("selectedDates").exists()){
                        selectedDates = dataSnapshot.child("selectedDates").getValue().toString();
                    }else{ selectedDates = "";}
                    if(dataSnapshot.child("usedDates").exists()){
                        usedDates = dataSnapshot.child("usedDates").getValue().toString();
                    }else{usedDates = "";}

                    if(dataSnapshot.child("theme").exists()){
                        selectedTheme = dataSnapshot.child("theme").getValue().toString();
                    }else{selectedTheme="theme2"; }

                    // updateSelectedDates writes start_date, end_date and selectedDates back under
                    // this same tournament node. Any change it makes comes back through this
                    // listener, which then recomputes from the already normalised values.
                    updateSelectedDates();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Loads the theme catalogue once. The lists are created empty first and created again when the
     * node exists, so a missing AllThemes node leaves three empty lists rather than null ones.
     */
    public void getAllThemesData(){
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

                    for (DataSnapshot cnt_key : dataSnapshot.getChildren()) {
                        // Each theme record is a comma-separated string read as theme name, sport
                        // type, then charge. A record such as "theme1,Kabaddi,500" adds name
                        // theme1, charge "500" and an image path ending in
                        // /vmix/kabaddi/images/theme1.png.
                        String theme_data = cnt_key.getValue().toString();
                        String[] themeArr = theme_data.split(",");
                        String Theme = themeArr[0];//theme1
                        String SportsType = themeArr[1];//Kabaddi
                        String Charges = themeArr[2];
                        // Only records for Kabaddi are kept, so the three lists hold just this
                        // sport's themes and stay aligned by index.
                        if(SportsType.equals("Kabaddi")){
                            String ImgPath = main.main_url + "/vmix/kabaddi/images/"+Theme+".png";
                            themeNameList.add(Theme);
                            themeChargesList.add(Charges);
                            themeImgList.add(ImgPath);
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
     * Only creates the user lists empty; they hold nothing after this call.
     */
    public void retriveAllUserTokens(){
        userId_list = new ArrayList<>();
        userName_list = new ArrayList<>();
        userEmail_list = new ArrayList<>();
        userImagePath_list = new ArrayList<>();
        uTokens_list = new ArrayList<>();
    }

    //to show title and subtitle in toolbar
    public void showTitleBar(){
        // A marquee scrolls only when the view is single-line, focused and selected, which is why
        // these calls come together. A repeat limit of -1 makes it scroll without end.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(TournamentActivity_Kabaddi.TournamentName);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        // The subtitle gets the same marquee setup and shows a fixed label for this screen.
        subtitleBar.setText("Edit mode");
    }

    //for viewpager and tabs
    ViewPager viewPager;
    TabLayout tabs;

    //Top viewpager
    private void setupViewPager(ViewPager viewPager) {
        // Tabs appear in the order they are added. The Table tab exists only for league
        // tournaments, so Stats is at position 3 in a league and position 2 otherwise.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new EditMatchesFragment_Kabaddi(), "Edit Match");
        adapter.addFragment(new EditTeamsFragment(), "Teams");
        //Check if tournament type is league, then only show points table
        if(trAct.TournamentType.equals("League Tournament")){
            adapter.addFragment(new EditPointsTableFragment_Kabaddi(), "Table");
        }
        adapter.addFragment(new EditStatsFragment(), "Stats");
        adapter.addFragment(new EditTournamentInfoFragment(), "Info");
        adapter.addFragment(new EditVideosFragment_Kabaddi(), "Videos");
        // The adapter gets all its fragments before it is set, because getCount is read from the
        // list size when the pager attaches; setupWithViewPager then takes the tab labels from
        // getPageTitle.
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Finds selectedTheme's price in the parallel theme lists. This expects the theme list to be
     * loaded and the selected theme to be in it. A tournament whose ScoringType is "Simple" is
     * charged 300 whatever the theme costs.
     */
    public static int getThemeRate(){
        int i = themeNameList.indexOf(selectedTheme);
        int rate = Integer.parseInt(themeChargesList.get(i));
        if(TournamentActivity_Kabaddi.ScoringType.equals("Simple")){
            rate=300;
        }
        return rate;
    }

    /**
     * Rebuilds the tournament's date list. Used dates always stay. A selected date stays only if
     * it is today or later, or if it is already a used date. Blanks, "-" markers and duplicates
     * are dropped, and what is left is sorted and written back with its first and last entries as
     * start_date and end_date.
     */
    public void updateSelectedDates(){

        String todaysDate = main.getCurrentDatetime();
        String[] todaysDateTimeArr = todaysDate.split(" ");
        // Only the part before the first space of the current date-time string is kept, so it can
        // be parsed with the same dd-MMM-yyyy pattern as the stored dates.
        String todaysDate_str = todaysDateTimeArr[0];

        String[] selectedDatesArr = selectedDates.split(",");
        ArrayList<String> selectedDates_list = new ArrayList<>();

        for(int i=0; i<selectedDatesArr.length; i++){
            if(!selectedDatesArr[i].equals("") && !selectedDatesArr[i].equals("-")){
                if(selectedDates_list.indexOf(selectedDatesArr[i])==-1){
                    selectedDates_list.add(selectedDatesArr[i]);
                }
            }
        }
        String[] usedDatesArr = usedDates.split(",");
        ArrayList<String> usedDates_list = new ArrayList<>();
        // Used dates go into finalDates_list first and unconditionally, so a past day that was
        // already used is never dropped even when it is before today.
        Collections.addAll(usedDates_list, usedDatesArr);
        ArrayList<String> finalDates_list = new ArrayList<>();

        for(int i=0; i<usedDates_list.size(); i++){
            if(!usedDates_list.get(i).equals("") && !usedDates_list.get(i).equals("-")) {
                if (finalDates_list.indexOf(usedDates_list.get(i)) == -1) {
                    finalDates_list.add(usedDates_list.get(i));
                }
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        for(int k=0; k<selectedDates_list.size(); k++){
            try {
                if(!selectedDates_list.get(k).equals("")) {
                    Date firstDate = sdf.parse(selectedDates_list.get(k));
                    Date secondDate = sdf.parse(todaysDate_str);
                    // Example: with used day D1 before today and selected days D1 and D3, where D3
                    // is after today, D1 passes through the used check but is already present, and
                    // D3 passes the date check and is added. A selected past day D2 that was never
                    // used fails both checks and is dropped.
                    if (firstDate.compareTo(secondDate) >= 0 || finalDates_list.indexOf(selectedDates_list.get(k)) != -1) {
                        //date1 is equal to or after date2
                        if (finalDates_list.indexOf(selectedDates_list.get(k)) == -1) {
                            finalDates_list.add(selectedDates_list.get(k));
                        }
                    }
                }
            }catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // MainActivity.sortDates orders the list in place before it is joined; the start and end
        // dates below are its first and last entries.
        MainActivity.sortDates(finalDates_list);

        selectedDates = TextUtils.join(",",finalDates_list);
        String[] finalDatesArr = selectedDates.split(",");
        String startDate="";
        String endDate="";
        // With one date, start and end are the same day. If no dates remain, the join gives an
        // empty string, its split gives one empty element, and both start_date and end_date are
        // written as empty strings.
        if(finalDatesArr.length==1){
            startDate = finalDatesArr[0];
            endDate = finalDatesArr[0];
        }else{
            startDate = finalDatesArr[0];
            endDate = finalDatesArr[finalDatesArr.length-1];
        }
        Map<String,Object> updateMap = new HashMap<>();
        updateMap.put("start_date",startDate);
        updateMap.put("end_date",endDate);
        updateMap.put("selectedDates",selectedDates);

        mDatabase.child("Tournaments").child(TournamentActivity_Kabaddi.TourId).updateChildren(updateMap);
    }


    //To update vmx- current panel
    public static void updateCurrentPanel_vmx(String panel){
        String logopath = TournamentActivity_Kabaddi.logopath;
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("cur_panel",panel);
        dataMap.put("tournament",TournamentActivity_Kabaddi.TournamentName.toUpperCase());
        dataMap.put("tournament_logo",logopath);
        userVmix.updateChildren(dataMap);
    }

    //To show recent performance in vmx
    public static void showRecentPerformance_vmix(String player_id) {
        ArrayList<String> arr_score = new ArrayList<>();
        ArrayList<String> arr_oppteam = new ArrayList<>();
        ArrayList<String> arr_playerRecent = trAct.getPlayer_recentTotal(player_id);


        // Walks the player's recent list from its last entry backward, and c counts the entries
        // taken so the loop stops after 8. Each entry is backtick-separated; for "4`3`T9" the
        // score is 4+3=7 and the opposing team is T9.
        for(int j=arr_playerRecent.size()-1,c=1; j>=0 ; j--,c++){//for recent 8
            String recent = arr_playerRecent.get(j);
            String[] arr = recent.split("`");
            int score = Integer.parseInt(arr[0])+Integer.parseInt(arr[1]);
            arr_score.add(score+"");
            arr_oppteam.add(arr[2]);
            if(c>=8){
                //get only 8 results
                break;
            }
        }

        String teamId = trAct.getPlayerTeamId(player_id);
        String teamLogo = trAct.getTeamLogo(teamId);
        String teamcolor = trAct.getTeamColor(teamId);
        String player_img = trAct.getPlayerImage(player_id);
        Map<String,Object> perfMap = new HashMap<>();
        perfMap.put("player",trAct.getPlayername(player_id));
        perfMap.put("teamname",trAct.getTeamname(teamId));
        perfMap.put("imgpath",player_img);
        perfMap.put("team_logo",teamLogo);
        perfMap.put("team_color",teamcolor);
        // Scores and opponents are joined with backticks in the same order, so index i of
        // arr_score and arr_oppteam describe the same match.
        perfMap.put("arr_oppteam",TextUtils.join("`",arr_oppteam));
        perfMap.put("arr_score",TextUtils.join("`",arr_score));
        userVmix.child("recentPerformance").updateChildren(perfMap);
        updateCurrentPanel_vmx("recentPerformance");
    }

    //This is the main function for handling the notification sendings.
    public static void sendNotification(final String messageBody, final Activity activity){

        mClient= new OkHttpClient();
        new MainActivity();
        String icon = MainActivity.main_url + "/images/logo.png";
        String title = TournamentActivity_Kabaddi.TournamentName;

        JSONArray array=new JSONArray();
        // The recipients are the registration tokens placed in this array; it is sent as
        // registration_ids.
        array.put("YOUR_FCM_REGISTRATION_TOKEN_1");
        array.put("YOUR_FCM_REGISTRATION_TOKEN_2");

        sendMessage(array, title, messageBody,icon,activity);
    }

    /**
     * Sends the request off the main thread with an AsyncTask, because postToFCM makes a blocking
     * network call. If the background step throws, it returns null and no toast appears. A reply
     * without numeric success and failure fields shows the failure toast instead.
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

                    root.put("notification", notification);
                    // The payload is a notification object with body, title and icon, plus a
                    // numeric priority and the list of recipient tokens.
                    root.put("priority", 10);
                    root.put("registration_ids", recipients);

                    String result = postToFCM(root.toString());
                    return  result;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                if(result!=null) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int success, failure;
                        // The response is expected to carry integer success and failure counts;
                        // getInt throws JSONException if either is missing, which leads to the
                        // failure toast below.
                        success = resultJson.getInt("success");
                        failure = resultJson.getInt("failure");
                        Log.d("resultJson", resultJson + "");
                        Toast.makeText(activity, "Message Success: " + success + "Message Failed: " + failure, Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Message Failed, Unknown error occurred.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }.execute();
    }

    /**
     * Posts the JSON string synchronously with the shared client and returns the whole response
     * body as a string. It needs mClient to be set already and must not run on the main thread.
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

    //Android back button finishes this activity
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch(keycode) {
            // Only the first press, with repeat count 0, closes the activity; the repeat events of
            // a held key go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (e.getRepeatCount() == 0) {
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keycode, e);
    }

    //adapter for viewpager and tabs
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

        /**
         * Must be called before the adapter is given to the pager; the pager reads the page count
         * and the titles from these lists.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



}
