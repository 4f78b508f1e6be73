/*
 * Runs the cricket tournament edit screen. It builds the tabbed edit pages, keeps static copies of
 * the tournament's dates, theme and completed-match data in step with the realtime database, and
 * closes itself when the signed-in user no longer has edit access. Completed matches arrive
 * through a child listener that fills many parallel static lists aligned by index. A match with no
 * player-of-the-match value is scored by getPOM_forMatch, whose pick is written back to the match
 * node and returns through onChildChanged. Static helpers push player and tournament figures to
 * the user's vmix node and then switch its cur_panel, and a separate static path posts push
 * notifications over HTTP on a background task.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most members are public static, so they outlive any one instance and can be reached without a
 * reference to it. onCreate and the methods it calls reassign the lists and references, so opening
 * the screen again replaces the previous instance's data rather than adding to it. The three
 * listeners attached during onCreate are detached in onDestroy.
 */
public class EditActivity_Cricket extends AppCompatActivity {

    Toolbar toolbar;

    ImageView img_back;
    /**
     * Static, so it can be reached without an instance. It is set from the layout in onCreate
     * before setupViewPager fills it, and is null until the first onCreate has run.
     */
    public static ViewPager viewPager;
    TabLayout tabs;
    /**
     * A plain instance created in onCreate. Here it serves only as a handle: the code reads
     * tournament fields through it (TourId, TournamentName, TournamentType, assignTo, createdBy,
     * logopath, SportsType) and calls its lookup helpers such as getTeamname, getPoints and the
     * player getters. It has to be static because the static vmix helpers and sendNotification
     * read through it.
     */
    public static TournamentActivity_Cricket trAct;
    /**
     * Instance handle used to read the signed-in user's email, the admin scorer list, the base URL
     * and the shared database root, and to call the date and sort helpers. sendNotification makes
     * its own MainActivity, because a static method cannot see this instance field.
     */
    MainActivity main;
    public static TextView titleBar,subtitleBar;

    /**
     * HTTP client. Each sendNotification call creates a new one, and postToFCM reads it
     * afterwards, so postToFCM needs sendNotification to have set it first.
     */
    public static OkHttpClient mClient;
    /**
     * The five user lists are replaced with empty lists by retriveAllUserTokens on each onCreate.
     * Nothing in this class adds entries to them.
     */
    public static ArrayList<String> uTokens_list;
    public static ArrayList<String> userId_list,userName_list,userEmail_list,userImagePath_list;

    /**
     * Parallel lists with one entry per completed match. Index k of completed_arr_MatchId is the
     * match whose number, teams, dates, result and innings data sit at index k of every other
     * list. onChildAdded appends to all of them, onChildChanged overwrites by index and
     * onChildRemoved removes by index. A new list must be handled in all three callbacks, or the
     * positions drift apart.
     */
    public static ArrayList<String> completed_arr_MatchId,completed_arr_mnum,completed_arr_matchState,completed_arr_result;
    public static ArrayList<String> completed_arr_BatFirstId,completed_arr_BatSecondId,completed_arr_TotalOvers;
    public static ArrayList<String> completed_arr_MatchStartDate,completed_arr_MatchEndDate;
    public static ArrayList<String> completed_arr_WinnerId,completed_arr_TossWinId,completed_arr_WinMargin,completed_arr_electedTo,completed_arr_Group,completed_arr_scorer,completed_arr_POM;

    /**
     * Filled from the "1st" child of InningsDetails (FI lists) and the "2nd" child (SI lists),
     * aligned with completed_arr_MatchId. Score and wicket entries are parsed integers turned back
     * into strings. The other entries are stored as read, including the packed batting, bowling
     * and partnership blocks.
     */
    public static ArrayList<String> completed_arr_FI_score,completed_arr_FI_wkt,completed_arr_FI_Overs,completed_arr_FI_Captain,completed_arr_FI_extras,completed_arr_FI_LastOverRuns,completed_arr_FI_Squad,completed_arr_FI_BattingData,completed_arr_FI_BowlingData,completed_arr_FI_fastest3050100,completed_arr_FI_HattrickData,completed_arr_FI_pshipData,completed_arr_FI_commntryData,completed_arr_FI_commntryStats;
    public static ArrayList<String> completed_arr_SI_score,completed_arr_SI_wkt,completed_arr_SI_Overs,completed_arr_SI_Captain,completed_arr_SI_extras,completed_arr_SI_LastOverRuns,completed_arr_SI_Squad,completed_arr_SI_BattingData,completed_arr_SI_BowlingData,completed_arr_SI_fastest3050100,completed_arr_SI_HattrickData,completed_arr_SI_pshipData,completed_arr_SI_commntryData,completed_arr_SI_commntryStats;

    /**
     * These mirror the tournament node's selectedDates, usedDates and theme children and are
     * refreshed by the tournament listener. "theme2" is both the starting value and the fallback
     * when the theme child is missing. Dates are comma-separated and must be in the dd-MMM-yyyy
     * form that updateSelectedDates parses.
     */
    public static String selectedDates="",usedDates="",selectedTheme="theme2";
    /**
     * Cricket themes only, aligned by index, so the name, charge string and image URL of one theme
     * share a position. getThemeRate finds selectedTheme among the names and reads the charge at
     * that same index.
     */
    public static ArrayList<String> themeNameList,themeChargesList,themeImgList;

    /**
     * mDatabase is the database root. userVmix is Users/<current user id>/vmix/<SportsType>, the
     * node every vmix helper writes to. Both are static because the static helpers write through
     * them.
     */
    public static DatabaseReference mDatabase,userVmix;

    private RecyclerView recyclerGroups;

    /**
     * These keep the handles returned by the add calls, so that onDestroy can detach the same
     * listener objects from the same paths.
     */
    ValueEventListener tourListner,userListner;
    ChildEventListener compListner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // trAct and main are created before any database path is built, because userVmix, the
        // listeners and the title bar all read values through them. The tournament fields read
        // through trAct must already hold the current tournament when this screen opens.
        trAct=new TournamentActivity_Cricket();
        main=new MainActivity();

        toolbar = (Toolbar) findViewById(R.id.customToolbar);
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        img_back=(ImageView)findViewById(R.id.img_back);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tablayout);

        // The root reference is set first, because every later path hangs off it: userVmix just
        // below, and the nodes used by the methods called at the end of onCreate.
        mDatabase= FirebaseDatabase.getInstance().getReference();
        userVmix = mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("vmix").child(trAct.SportsType);

        // The toolbar back arrow only finishes the activity. The listeners are then detached in
        // onDestroy.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_Cricket.this.finish();
            }
        });

        // The calls run in this order because each step needs the ones before it. retriveOtherData
        // attaches the access and tournament listeners, getAllThemesData resets the theme lists,
        // showTitleBar needs titleBar found above, setupViewPager needs tabs, and
        // retriveCompletedMatches resets the match lists before its listener starts appending. The
        // database reads are asynchronous, so the fetched data arrives later in the listener
        // callbacks, not before onCreate returns.
        retriveOtherData();
        getAllThemesData();
        showTitleBar();
        setupViewPager(viewPager);
        retriveCompletedMatches();
        retriveAllUserTokens();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each removal names the same path used when attaching, because a listener is detached
        // only from the location it was added to. The single-value reads in retriveOtherData and
        // getAllThemesData end after one delivery and need no removal.
        mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(userListner);
        mDatabase.child("Tournaments").child(trAct.TourId).removeEventListener(tourListner);
        mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").removeEventListener(compListner);
    }

    /**
     * Seeds three vmix flags when they are absent. It then attaches two long-lived listeners: one
     * closes the screen when the user may no longer edit this tournament, and the other mirrors
     * the tournament's dates and theme into the statics.
     */
    public void retriveOtherData(){
        // One read per flag. "ON" is written only when the child does not exist, so a flag that
        // already holds any value keeps it.
        userVmix.child("4s6sWicketPlay").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()){
                    userVmix.child("4s6sWicketPlay").setValue("ON");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        userVmix.child("4s6sCounterPlay").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()){
                    userVmix.child("4s6sCounterPlay").setValue("ON");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // ND_logo follows the same seed-if-absent rule. The three reads run independently, so
        // their writes can land in any order.
        userVmix.child("ND_logo").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()){
                    userVmix.child("ND_logo").setValue("ON");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Runs once on attach and again on every change to Scorers/<current user id>. A change to
        // that entry while the screen is open is therefore checked again at once.
        userListner=mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Access is checked in this order. A user listed in adminScorers_arr stays.
                // Otherwise the tournament creator stays (createdBy equal to the email). Otherwise
                // a user stays if their email, with the fixed domain suffix removed, is one of the
                // comma-separated assignTo names. An email on another domain is compared whole.
                // Example: assignTo "s1,s2" and an email whose local part is s2 gives position 1,
                // so the screen stays open.
                ArrayList<String> arr_name=new ArrayList<>();
                Collections.addAll(arr_name,trAct.assignTo.split(","));
                int position=arr_name.indexOf(main.email.replace("@gmail.com",""));
                if (!main.adminScorers_arr.contains(main.mCurrent_user_id)){
                    if (!(trAct.createdBy.equals(main.email))){
                        if (position==-1){
                            // A user who passes none of the checks above stays only if their
                            // Scorers entry exists and equals this TourId. A missing entry counts
                            // as no assignment and closes the screen.
                            if (dataSnapshot.exists()){
                                String userTournamentId=dataSnapshot.getValue().toString();
                                if (!userTournamentId.equals(trAct.TourId)){
                                    EditActivity_Cricket.this.finish();
                                }
                            }else {
                                EditActivity_Cricket.this.finish();
                            }
                        }
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Keeps the three statics in step with the tournament node. Each missing child resets its
        // static to the default instead of keeping a stale value from an earlier snapshot. If the
        // whole tournament node is missing, nothing changes and no write happens.
        tourListner=mDatabase.child("Tournaments").child(trAct.TourId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()){

                    if (dataSnapshot.child("selectedDates").exists()){

                        // Values are stored through toString, so a non-string child is kept in its
                        // text form.
                        selectedDates=dataSnapshot.child("selectedDates").getValue().toString();
                    }else {
                        selectedDates="";
                    }

                    if (dataSnapshot.child("usedDates").exists()){

                        usedDates=dataSnapshot.child("usedDates").getValue().toString();
                    }else {
                        usedDates="";
                    }

                    if (dataSnapshot.child("theme").exists()){
                        selectedTheme=dataSnapshot.child("theme").getValue().toString();
                    }else {
                        selectedTheme="theme2";
                    }

                    // updateSelectedDates writes start_date, end_date and selectedDates back into
                    // this same node, so this listener can fire again. A second pass over its own
                    // output on the same day produces the same values, so the writes settle.
                    updateSelectedDates();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Loads the theme catalog once from AllThemes through main.mDatabase and keeps the cricket
     * entries in the three theme lists.
     */
    public void getAllThemesData(){
        // The lists are reset before the read, so until the data arrives callers see empty lists
        // rather than a previous instance's lists.
        themeNameList=new ArrayList<>();
        themeChargesList=new ArrayList<>();
        themeImgList=new ArrayList<>();

        main.mDatabase.child("AllThemes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()){

                    // The lists are recreated inside the callback so they hold exactly this
                    // snapshot's cricket themes. If the AllThemes node is missing, the empty lists
                    // from before the read remain.
                    themeNameList=new ArrayList<>();
                    themeChargesList=new ArrayList<>();
                    themeImgList=new ArrayList<>();

                    for (DataSnapshot msnap:dataSnapshot.getChildren()){
                        // Each child value is a comma-separated string of name, sport and charge,
                        // and it must have at least three fields for the index reads below.
                        String tValue=msnap.getValue().toString();

                        String[] tArr=tValue.split(",");
                        String tName=tArr[0];
                        String sportsName=tArr[1];
                        String tCharges=tArr[2];

                        // Only entries whose sport field is exactly "Cricket" are kept. The image
                        // URL comes from main_url and the theme name; for example, the name theme2
                        // gives main_url followed by /vmix/cricket/images/theme2.png.
                        if (sportsName.equals("Cricket")){
                            String tImg=main.main_url+"/vmix/cricket/images/"+tName+".png";

                            themeNameList.add(tName);
                            themeChargesList.add(tCharges);
                            themeImgList.add(tImg);
                        }

                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Resets every completed-match list, then listens to
     * Tournaments_Details/<TourId>/CompletedMatches and keeps the lists in step with each child
     * match.
     */
    public void retriveCompletedMatches(){

        // Every list is replaced before the listener is attached, so the first burst of
        // onChildAdded calls for existing matches fills fresh lists.
        completed_arr_MatchId=new ArrayList<>();
        completed_arr_mnum=new ArrayList<>();
        completed_arr_TotalOvers=new ArrayList<>();
        completed_arr_matchState=new ArrayList<>();
        completed_arr_BatFirstId=new ArrayList<>();
        completed_arr_BatSecondId=new ArrayList<>();
        completed_arr_MatchStartDate=new ArrayList<>();
        completed_arr_MatchEndDate=new ArrayList<>();
        completed_arr_WinnerId=new ArrayList<>();
        completed_arr_WinMargin=new ArrayList<>();
        completed_arr_TossWinId=new ArrayList<>();
        completed_arr_electedTo=new ArrayList<>();
        completed_arr_Group=new ArrayList<>();
        completed_arr_scorer=new ArrayList<>();
        completed_arr_result=new ArrayList<>();
        completed_arr_POM=new ArrayList<>();

        completed_arr_FI_Captain=new ArrayList<>();
        completed_arr_FI_score=new ArrayList<>();
        completed_arr_FI_wkt=new ArrayList<>();
        completed_arr_FI_Overs=new ArrayList<>();
        completed_arr_FI_extras=new ArrayList<>();
        completed_arr_FI_LastOverRuns=new ArrayList<>();
        completed_arr_FI_Squad=new ArrayList<>();
        completed_arr_FI_BattingData=new ArrayList<>();
        completed_arr_FI_BowlingData=new ArrayList<>();
        completed_arr_FI_fastest3050100=new ArrayList<>();
        completed_arr_FI_HattrickData=new ArrayList<>();
        completed_arr_FI_pshipData=new ArrayList<>();
        completed_arr_FI_commntryData=new ArrayList<>();
        completed_arr_FI_commntryStats=new ArrayList<>();

        completed_arr_SI_Captain=new ArrayList<>();
        completed_arr_SI_score=new ArrayList<>();
        completed_arr_SI_wkt=new ArrayList<>();
        completed_arr_SI_Overs=new ArrayList<>();
        completed_arr_SI_extras=new ArrayList<>();
        completed_arr_SI_LastOverRuns=new ArrayList<>();
        completed_arr_SI_Squad=new ArrayList<>();
        completed_arr_SI_BattingData=new ArrayList<>();
        completed_arr_SI_BowlingData=new ArrayList<>();
        completed_arr_SI_fastest3050100=new ArrayList<>();
        completed_arr_SI_HattrickData=new ArrayList<>();
        completed_arr_SI_pshipData=new ArrayList<>();
        completed_arr_SI_commntryData=new ArrayList<>();
        completed_arr_SI_commntryStats=new ArrayList<>();

        // A child listener first calls onChildAdded once for each existing match. After that it
        // reports additions, edits and removals one match at a time.
        compListner=mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                // These children are read without an existence check, so each match node must
                // carry all of them. POM is the only optional field here, and it defaults to "-"
                // when absent.
                String id=dataSnapshot.getKey().toString();
                String mnum=dataSnapshot.child("MatchNumber").getValue().toString();
                String BatFirstId=dataSnapshot.child("Bat_firstId").getValue().toString();
                String BatSecondId=dataSnapshot.child("Bat_secondId").getValue().toString();
                String TossWinId=dataSnapshot.child("Toss_WinId").getValue().toString();
                String WinId=dataSnapshot.child("WinnerId").getValue().toString();
                String WinMargin=dataSnapshot.child("Win_Margin").getValue().toString();
                String MatchStartDate=dataSnapshot.child("MatchStartDate").getValue().toString();
                String MatchEndDate=dataSnapshot.child("MatchEndDate").getValue().toString();
                String TotalOvers=dataSnapshot.child("Overs").getValue().toString();
                String electedTo=dataSnapshot.child("electedTo").getValue().toString();
                dataSnapshot.child("inning").getValue().toString();
                String Group=dataSnapshot.child("Group").getValue().toString();
                String matchState=dataSnapshot.child("MatchState").getValue().toString();
                String scorer=dataSnapshot.child("scorer").getValue().toString();
                String POM="-";
                if (dataSnapshot.child("POM").exists()){
                    POM=dataSnapshot.child("POM").getValue().toString();
                }

                // The side batting first is team 1 and the side batting second is team 2 for the
                // POM calculation. Their names come from trAct.getTeamname and are later compared
                // with the winner's name.
                String team1_id=BatFirstId;
                String team2_id=BatSecondId;

                String team1_name=trAct.getTeamname(team1_id);
                String team2_name=trAct.getTeamname(team2_id);

                // These defaults are used when an innings child is absent: empty strings, and zero
                // for score and wickets. A match with only one innings still adds one value to
                // every list.
                String FI_ing_captain="";
                String SI_ing_captain="";

                int FI_ing_score=0;
                int SI_ing_score=0;

                String FI_ing_overs="";
                String SI_ing_overs="";

                String FI_ing_extras="";
                String SI_ing_extras="";

                String FI_ing_LastOverRuns="";
                String SI_ing_LastOverRuns="";

                int FI_ing_wickets=0;
                int SI_ing_wickets=0;

                String FI_ing_squad="";
                String SI_ing_squad="";

                String FI_ing_batting="";
                String SI_ing_batting="";

                String FI_ing_bowling="";
                String SI_ing_bowling="";

                String FI_ing_fastest3050100="";
                String SI_ing_fastest3050100="";

                String FI_ing_Hattrick="";
                String SI_ing_Hattrick="";

                String FI_ing_pship="";
                String SI_ing_pship="";

                String FI_ing_commentryData="";
                String SI_ing_commentryData="";

                String FI_ing_commentryStats="";
                String SI_ing_commentryStats="";

                // Only the keys "1st" and "2nd" are read. Any other child of InningsDetails is
                // ignored.
                for (DataSnapshot ing_snap:dataSnapshot.child("InningsDetails").getChildren()){
                    String key=ing_snap.getKey().toString();

                    if (key.equals("1st")){
                        FI_ing_captain=ing_snap.child("Captain").getValue().toString();
                        // Score and Wickets are parsed to int, so they must be whole numbers. They
                        // are turned back into strings when stored.
                        FI_ing_score=Integer.parseInt(ing_snap.child("Score").getValue().toString());
                        FI_ing_overs=ing_snap.child("OversCompleted").getValue().toString();
                        FI_ing_wickets=Integer.parseInt(ing_snap.child("Wickets").getValue().toString());
                        FI_ing_commentryData=ing_snap.child("Commentry_data").getValue().toString();
                        FI_ing_commentryStats=ing_snap.child("Commentry_stats").getValue().toString();
                        FI_ing_extras=ing_snap.child("Extras").getValue().toString();
                        FI_ing_LastOverRuns=ing_snap.child("LastOverRuns").getValue().toString();
                        FI_ing_squad=ing_snap.child("Squad").getValue().toString();
                        FI_ing_batting=ing_snap.child("battingArr_data").getValue().toString();
                        FI_ing_bowling=ing_snap.child("bowlingArr_data").getValue().toString();
                        FI_ing_fastest3050100=ing_snap.child("fastest30s50s100sArr_data").getValue().toString();
                        FI_ing_Hattrick=ing_snap.child("hattrickArr_data").getValue().toString();
                        FI_ing_pship=ing_snap.child("pshipArr_data").getValue().toString();
                    }else if (key.equals("2nd")){

                        SI_ing_captain=ing_snap.child("Captain").getValue().toString();
                        SI_ing_score=Integer.parseInt(ing_snap.child("Score").getValue().toString());
                        SI_ing_overs=ing_snap.child("OversCompleted").getValue().toString();
                        SI_ing_wickets=Integer.parseInt(ing_snap.child("Wickets").getValue().toString());
                        SI_ing_commentryData=ing_snap.child("Commentry_data").getValue().toString();
                        SI_ing_commentryStats=ing_snap.child("Commentry_stats").getValue().toString();
                        SI_ing_extras=ing_snap.child("Extras").getValue().toString();
                        SI_ing_LastOverRuns=ing_snap.child("LastOverRuns").getValue().toString();
                        SI_ing_squad=ing_snap.child("Squad").getValue().toString();
                        SI_ing_batting=ing_snap.child("battingArr_data").getValue().toString();
                        SI_ing_bowling=ing_snap.child("bowlingArr_data").getValue().toString();
                        SI_ing_fastest3050100=ing_snap.child("fastest30s50s100sArr_data").getValue().toString();
                        SI_ing_Hattrick=ing_snap.child("hattrickArr_data").getValue().toString();
                        SI_ing_pship=ing_snap.child("pshipArr_data").getValue().toString();
                    }
                }

                // The result text has three cases. With WinnerId "-" it is the margin alone. With
                // Win_Margin "Match Tied" it names the tie winner. Otherwise it is the quoted team
                // name, two spaces, then the margin. Example: winner X with margin "won by 5 runs"
                // gives 'X'  won by 5 runs.
                String resultText="";

                if (!WinId.equals("-")){
                    if (WinMargin.equals("Match Tied")){
                        resultText=WinMargin+". Tie Winner is '"+trAct.getTeamname(WinId)+"'.";
                    }else {
                        resultText="'"+trAct.getTeamname(WinId)+"'  "+WinMargin;
                    }
                }else {
                    resultText=WinMargin;
                }

                // This guard keeps the same match from being appended twice. For an id already
                // present, this event changes nothing, and onChildChanged is the path that
                // refreshes it.
                int existPos=completed_arr_MatchId.indexOf(id);
                if (existPos==-1){

                    completed_arr_MatchId.add(id);
                    completed_arr_mnum.add(mnum);
                    completed_arr_TotalOvers.add(TotalOvers);
                    completed_arr_matchState.add(matchState);
                    completed_arr_BatFirstId.add(BatFirstId);
                    completed_arr_BatSecondId.add(BatSecondId);
                    completed_arr_MatchStartDate.add(MatchStartDate);
                    completed_arr_MatchEndDate.add(MatchEndDate);
                    completed_arr_WinnerId.add(WinId);
                    completed_arr_WinMargin.add(WinMargin);
                    completed_arr_TossWinId.add(TossWinId);
                    completed_arr_electedTo.add(electedTo);
                    completed_arr_Group.add(Group);
                    completed_arr_scorer.add(scorer);
                    completed_arr_result.add(resultText);
                    completed_arr_POM.add(POM);

                    completed_arr_FI_Captain.add(FI_ing_captain);
                    completed_arr_FI_score.add(""+FI_ing_score);
                    completed_arr_FI_wkt.add(""+FI_ing_wickets);
                    completed_arr_FI_Overs.add(FI_ing_overs);
                    completed_arr_FI_extras.add(FI_ing_extras);
                    completed_arr_FI_LastOverRuns.add(FI_ing_LastOverRuns);
                    completed_arr_FI_Squad.add(FI_ing_squad);
                    completed_arr_FI_BattingData.add(FI_ing_batting);
                    completed_arr_FI_BowlingData.add(FI_ing_bowling);
                    completed_arr_FI_fastest3050100.add(FI_ing_fastest3050100);
                    completed_arr_FI_HattrickData.add(FI_ing_Hattrick);
                    completed_arr_FI_pshipData.add(FI_ing_pship);
                    completed_arr_FI_commntryData.add(FI_ing_commentryData);
                    completed_arr_FI_commntryStats.add(FI_ing_commentryStats);

                    completed_arr_SI_Captain.add(SI_ing_captain);
                    completed_arr_SI_score.add(""+SI_ing_score);
                    completed_arr_SI_wkt.add(""+SI_ing_wickets);
                    completed_arr_SI_Overs.add(SI_ing_overs);
                    completed_arr_SI_extras.add(SI_ing_extras);
                    completed_arr_SI_LastOverRuns.add(SI_ing_LastOverRuns);
                    completed_arr_SI_Squad.add(SI_ing_squad);
                    completed_arr_SI_BattingData.add(SI_ing_batting);
                    completed_arr_SI_BowlingData.add(SI_ing_bowling);
                    completed_arr_SI_fastest3050100.add(SI_ing_fastest3050100);
                    completed_arr_SI_HattrickData.add(SI_ing_Hattrick);
                    completed_arr_SI_pshipData.add(SI_ing_pship);
                    completed_arr_SI_commntryData.add(SI_ing_commentryData);
                    completed_arr_SI_commntryStats.add(SI_ing_commentryStats);

                    // Only a match whose POM is still "-", whether stored or defaulted, is scored.
                    // The squads are backtick-separated names. getPOM_forMatch writes its pick to
                    // this match node, and that write returns through onChildChanged, which stores
                    // the new POM and does not score the match again.
                    if (POM.equals("-")){
                        ArrayList<String> squadTeam1=new ArrayList<>();
                        Collections.addAll(squadTeam1,FI_ing_squad.split("`"));

                        ArrayList<String> squadTeam2=new ArrayList<>();
                        Collections.addAll(squadTeam2,SI_ing_squad.split("`"));

                        // Each innings' batting, bowling and partnership blocks are passed
                        // together with the squad stored in that same innings.
                        getPOM_forMatch(id,TotalOvers,WinId,team1_name,team2_name,FI_ing_batting,FI_ing_bowling,FI_ing_pship,squadTeam1,SI_ing_batting,SI_ing_bowling,SI_ing_pship,squadTeam2);
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Parses the changed match the same way as onChildAdded, but reads POM without a
                // default. This path therefore expects the node to have a POM child, as it does
                // once savePOM_database has written one.
                String id=dataSnapshot.getKey().toString();
                String mnum=dataSnapshot.child("MatchNumber").getValue().toString();
                String BatFirstId=dataSnapshot.child("Bat_firstId").getValue().toString();
                String BatSecondId=dataSnapshot.child("Bat_secondId").getValue().toString();
                String TossWinId=dataSnapshot.child("Toss_WinId").getValue().toString();
                String WinId=dataSnapshot.child("WinnerId").getValue().toString();
                String WinMargin=dataSnapshot.child("Win_Margin").getValue().toString();
                String MatchStartDate=dataSnapshot.child("MatchStartDate").getValue().toString();
                String MatchEndDate=dataSnapshot.child("MatchEndDate").getValue().toString();
                String TotalOvers=dataSnapshot.child("Overs").getValue().toString();
                String electedTo=dataSnapshot.child("electedTo").getValue().toString();
                dataSnapshot.child("inning").getValue().toString();
                String Group=dataSnapshot.child("Group").getValue().toString();
                String matchState=dataSnapshot.child("MatchState").getValue().toString();
                String scorer=dataSnapshot.child("scorer").getValue().toString();
                String POM=dataSnapshot.child("POM").getValue().toString();

                String FI_ing_captain="";
                String SI_ing_captain="";

                int FI_ing_score=0;
                int SI_ing_score=0;

                String FI_ing_overs="";
                String SI_ing_overs="";

                String FI_ing_extras="";
                String SI_ing_extras="";

                String FI_ing_LastOverRuns="";
                String SI_ing_LastOverRuns="";

                int FI_ing_wickets=0;
                int SI_ing_wickets=0;

                String FI_ing_squad="";
                String SI_ing_squad="";

                String FI_ing_batting="";
                String SI_ing_batting="";

                String FI_ing_bowling="";
                String SI_ing_bowling="";

                String FI_ing_fastest3050100="";
                String SI_ing_fastest3050100="";

                String FI_ing_Hattrick="";
                String SI_ing_Hattrick="";

                String FI_ing_pship="";
                String SI_ing_pship="";

                String FI_ing_commentryData="";
                String SI_ing_commentryData="";

                String FI_ing_commentryStats="";
                String SI_ing_commentryStats="";

                for (DataSnapshot ing_snap:dataSnapshot.child("InningsDetails").getChildren()){
                    String key=ing_snap.getKey().toString();

                    if (key.equals("1st")){
                        FI_ing_captain=ing_snap.child("Captain").getValue().toString();
                        FI_ing_score=Integer.parseInt(ing_snap.child("Score").getValue().toString());
                        FI_ing_overs=ing_snap.child("OversCompleted").getValue().toString();
                        FI_ing_wickets=Integer.parseInt(ing_snap.child("Wickets").getValue().toString());
                        FI_ing_commentryData=ing_snap.child("Commentry_data").getValue().toString();
                        FI_ing_commentryStats=ing_snap.child("Commentry_stats").getValue().toString();
                        FI_ing_extras=ing_snap.child("Extras").getValue().toString();
                        FI_ing_LastOverRuns=ing_snap.child("LastOverRuns").getValue().toString();
                        FI_ing_squad=ing_snap.child("Squad").getValue().toString();
                        FI_ing_batting=ing_snap.child("battingArr_data").getValue().toString();
                        FI_ing_bowling=ing_snap.child("bowlingArr_data").getValue().toString();
                        FI_ing_fastest3050100=ing_snap.child("fastest30s50s100sArr_data").getValue().toString();
                        FI_ing_Hattrick=ing_snap.child("hattrickArr_data").getValue().toString();
                        FI_ing_pship=ing_snap.child("pshipArr_data").getValue().toString();
                    }else if (key.equals("2nd")){

                        SI_ing_captain=ing_snap.child("Captain").getValue().toString();
                        SI_ing_score=Integer.parseInt(ing_snap.child("Score").getValue().toString());
                        SI_ing_overs=ing_snap.child("OversCompleted").getValue().toString();
                        SI_ing_wickets=Integer.parseInt(ing_snap.child("Wickets").getValue().toString());
                        SI_ing_commentryData=ing_snap.child("Commentry_data").getValue().toString();
                        SI_ing_commentryStats=ing_snap.child("Commentry_stats").getValue().toString();
                        SI_ing_extras=ing_snap.child("Extras").getValue().toString();
                        SI_ing_LastOverRuns=ing_snap.child("LastOverRuns").getValue().toString();
                        SI_ing_squad=ing_snap.child("Squad").getValue().toString();
                        SI_ing_batting=ing_snap.child("battingArr_data").getValue().toString();
                        SI_ing_bowling=ing_snap.child("bowlingArr_data").getValue().toString();
                        SI_ing_fastest3050100=ing_snap.child("fastest30s50s100sArr_data").getValue().toString();
                        SI_ing_Hattrick=ing_snap.child("hattrickArr_data").getValue().toString();
                        SI_ing_pship=ing_snap.child("pshipArr_data").getValue().toString();
                    }
                }

                // Same three result-text cases as in onChildAdded, tested in the opposite order,
                // so both paths give the same text for the same match.
                String resultText="";

                if (WinId.equals("-")){
                    resultText=WinMargin;
                }else {
                    if (WinMargin.equals("Match Tied")){
                        resultText=WinMargin+". Tie Winner is '"+trAct.getTeamname(WinId)+"'.";
                    }else {
                        resultText="'"+trAct.getTeamname(WinId)+"'  "+WinMargin;
                    }
                }

                // Only a match already in the lists is updated. A change to an id that was never
                // added is ignored.
                int existPos=completed_arr_MatchId.indexOf(id);
                if (existPos>-1){

                    completed_arr_MatchId.set(existPos,id);
                    completed_arr_mnum.set(existPos,mnum);
                    completed_arr_TotalOvers.set(existPos,TotalOvers);
                    completed_arr_matchState.set(existPos,matchState);
                    completed_arr_BatFirstId.set(existPos,BatFirstId);
                    completed_arr_BatSecondId.set(existPos,BatSecondId);
                    completed_arr_MatchStartDate.set(existPos,MatchStartDate);
                    completed_arr_MatchEndDate.set(existPos,MatchEndDate);
                    completed_arr_WinnerId.set(existPos,WinId);
                    completed_arr_WinMargin.set(existPos,WinMargin);
                    completed_arr_TossWinId.set(existPos,TossWinId);
                    completed_arr_electedTo.set(existPos,electedTo);
                    completed_arr_Group.set(existPos,Group);
                    completed_arr_scorer.set(existPos,scorer);
                    completed_arr_result.set(existPos,resultText);
                    completed_arr_POM.set(existPos,POM);

                    completed_arr_FI_Captain.set(existPos,FI_ing_captain);
                    completed_arr_FI_score.set(existPos,""+FI_ing_score);
                    completed_arr_FI_wkt.set(existPos,""+FI_ing_wickets);
                    completed_arr_FI_Overs.set(existPos,FI_ing_overs);
                    completed_arr_FI_extras.set(existPos,FI_ing_extras);
                    completed_arr_FI_LastOverRuns.set(existPos,FI_ing_LastOverRuns);
                    completed_arr_FI_Squad.set(existPos,FI_ing_squad);
                    completed_arr_FI_BattingData.set(existPos,FI_ing_batting);
                    completed_arr_FI_BowlingData.set(existPos,FI_ing_bowling);
                    completed_arr_FI_fastest3050100.set(existPos,FI_ing_fastest3050100);
                    completed_arr_FI_HattrickData.set(existPos,FI_ing_Hattrick);
                    completed_arr_FI_pshipData.set(existPos,FI_ing_pship);
                    completed_arr_FI_commntryData.set(existPos,FI_ing_commentryData);
                    completed_arr_FI_commntryStats.set(existPos,FI_ing_commentryStats);

                    completed_arr_SI_Captain.set(existPos,SI_ing_captain);
                    completed_arr_SI_score.set(existPos,""+SI_ing_score);
                    completed_arr_SI_wkt.set(existPos,""+SI_ing_wickets);
                    completed_arr_SI_Overs.set(existPos,SI_ing_overs);
                    completed_arr_SI_extras.set(existPos,SI_ing_extras);
                    completed_arr_SI_LastOverRuns.set(existPos,SI_ing_LastOverRuns);
                    completed_arr_SI_Squad.set(existPos,SI_ing_squad);
                    completed_arr_SI_BattingData.set(existPos,SI_ing_batting);
                    completed_arr_SI_BowlingData.set(existPos,SI_ing_bowling);
                    completed_arr_SI_fastest3050100.set(existPos,SI_ing_fastest3050100);
                    completed_arr_SI_HattrickData.set(existPos,SI_ing_Hattrick);
                    completed_arr_SI_pshipData.set(existPos,SI_ing_pship);
                    completed_arr_SI_commntryData.set(existPos,SI_ing_commentryData);
                    completed_arr_SI_commntryStats.set(existPos,SI_ing_commentryStats);

                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Removes index pos from every list in the same call, so the remaining matches
                // stay aligned. An unknown id changes nothing.
                String id=dataSnapshot.getKey().toString();

                int pos=completed_arr_MatchId.indexOf(id);
                if (pos>-1){
                    completed_arr_MatchId.remove(pos);
                    completed_arr_mnum.remove(pos);
                    completed_arr_TotalOvers.remove(pos);
                    completed_arr_matchState.remove(pos);
                    completed_arr_BatFirstId.remove(pos);
                    completed_arr_BatSecondId.remove(pos);
                    completed_arr_MatchStartDate.remove(pos);
                    completed_arr_MatchEndDate.remove(pos);
                    completed_arr_WinnerId.remove(pos);
                    completed_arr_WinMargin.remove(pos);
                    completed_arr_TossWinId.remove(pos);
                    completed_arr_electedTo.remove(pos);
                    completed_arr_Group.remove(pos);
                    completed_arr_scorer.remove(pos);
                    completed_arr_result.remove(pos);
                    completed_arr_POM.remove(pos);

                    completed_arr_FI_Captain.remove(pos);
                    completed_arr_FI_score.remove(pos);
                    completed_arr_FI_wkt.remove(pos);
                    completed_arr_FI_Overs.remove(pos);
                    completed_arr_FI_extras.remove(pos);
                    completed_arr_FI_LastOverRuns.remove(pos);
                    completed_arr_FI_Squad.remove(pos);
                    completed_arr_FI_BattingData.remove(pos);
                    completed_arr_FI_BowlingData.remove(pos);
                    completed_arr_FI_fastest3050100.remove(pos);
                    completed_arr_FI_HattrickData.remove(pos);
                    completed_arr_FI_pshipData.remove(pos);
                    completed_arr_FI_commntryData.remove(pos);
                    completed_arr_FI_commntryStats.remove(pos);

                    completed_arr_SI_Captain.remove(pos);
                    completed_arr_SI_score.remove(pos);
                    completed_arr_SI_wkt.remove(pos);
                    completed_arr_SI_Overs.remove(pos);
                    completed_arr_SI_extras.remove(pos);
                    completed_arr_SI_LastOverRuns.remove(pos);
                    completed_arr_SI_Squad.remove(pos);
                    completed_arr_SI_BattingData.remove(pos);
                    completed_arr_SI_BowlingData.remove(pos);
                    completed_arr_SI_fastest3050100.remove(pos);
                    completed_arr_SI_HattrickData.remove(pos);
                    completed_arr_SI_pshipData.remove(pos);
                    completed_arr_SI_commntryData.remove(pos);
                    completed_arr_SI_commntryStats.remove(pos);
                }

            }

            // Moves are ignored, so list order stays the order in which matches were first added.
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Only replaces the five user lists with empty ones; no data is loaded into them here.
     */
    public void retriveAllUserTokens(){

        userId_list=new ArrayList<>();
        userName_list=new ArrayList<>();
        userEmail_list=new ArrayList<>();
        userImagePath_list=new ArrayList<>();
        uTokens_list=new ArrayList<>();
    }

    /**
     * Puts the tournament name in the toolbar title and "Edit mode" in the subtitle, each as a
     * single-line scrolling marquee.
     */
    public void showTitleBar(){
        // A marquee scrolls only on a single-line TextView that is selected or focused, so single
        // line, focus and setSelected are all set. A repeat limit of -1 keeps it scrolling
        // indefinitely.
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
     * Scores every player in one completed match and saves the player-of-the-match pick. It
     * unpacks both innings' batting, partnership and bowling blocks, turns each achievement into
     * an entry of name, type code and count, and adds fielding and squad entries. It then sums
     * trAct.getPoints(type, overs) times count for each name. The first three rows of the sorted
     * totals are weighed against the winning side's squad, and savePOM_database stores one name or
     * two joined by a backtick. overs and every numeric field must parse, or the method throws
     * before saving.
     */
    public  void getPOM_forMatch(String id,String overs,String winId,String team1_name,String team2_name,String team1_batData,String team1_bowlData,String team1_pshipData,ArrayList<String> squadTeam1,String team2_batData,String team2_bowlData,String team2_pshipData,ArrayList<String> squadTeam2){

        // Each block is a set of backtick-separated rows, and each row is a comma-separated column
        // with one value per player, all in the same player order. Batting rows by index: 0 names,
        // 1 runs, 2 balls, 3 strike rate, 4 fours, 5 sixes, 6 out type, 7 to 9 the three
        // out-detail fields. The block must hold at least ten rows.
        String[] FI_bat_rows=team1_batData.split("`");
        ArrayList<String> FI_bat_name=new ArrayList<>();
        ArrayList<String> FI_bat_runs=new ArrayList<>();
        ArrayList<String> FI_bat_balls=new ArrayList<>();
        ArrayList<String> FI_bat_strikeRate=new ArrayList<>();
        ArrayList<String> FI_bat_fours=new ArrayList<>();
        ArrayList<String> FI_bat_sixes=new ArrayList<>();
        ArrayList<String> FI_bat_outType=new ArrayList<>();
        ArrayList<String> FI_bat_outD1=new ArrayList<>();
        ArrayList<String> FI_bat_outD2=new ArrayList<>();
        ArrayList<String> FI_bat_outD3=new ArrayList<>();

        if (FI_bat_rows.length>0){
            Collections.addAll(FI_bat_name,FI_bat_rows[0].split(","));
            Collections.addAll(FI_bat_runs,FI_bat_rows[1].split(","));
            Collections.addAll(FI_bat_balls,FI_bat_rows[2].split(","));
            Collections.addAll(FI_bat_strikeRate,FI_bat_rows[3].split(","));
            Collections.addAll(FI_bat_fours,FI_bat_rows[4].split(","));
            Collections.addAll(FI_bat_sixes,FI_bat_rows[5].split(","));
            Collections.addAll(FI_bat_outType,FI_bat_rows[6].split(","));
            Collections.addAll(FI_bat_outD1,FI_bat_rows[7].split(","));
            Collections.addAll(FI_bat_outD2,FI_bat_rows[8].split(","));
            Collections.addAll(FI_bat_outD3,FI_bat_rows[9].split(","));
        }

        // Partnership rows 0 to 8 go into the lists below in their declared order, so the block
        // needs at least nine rows. Scoring reads only rows 0 to 2: the two batters of each pair
        // and the runs.
        String[] FI_pship_rows=team1_pshipData.split("`");
        ArrayList<String> FI_pship_batWicket1=new ArrayList<>();
        ArrayList<String> FI_pship_batWicket2=new ArrayList<>();
        ArrayList<String> FI_pship_runs=new ArrayList<>();
        ArrayList<String> FI_pship_balls=new ArrayList<>();
        ArrayList<String> FI_pship_batstrikeRate=new ArrayList<>();
        ArrayList<String> FI_pship_bowlOver=new ArrayList<>();
        ArrayList<String> FI_pship_bowlRuns=new ArrayList<>();
        ArrayList<String> FI_pship_fallWickets=new ArrayList<>();
        ArrayList<String> FI_pship_extras=new ArrayList<>();
        if (FI_pship_rows.length>0){
            Collections.addAll(FI_pship_batWicket1,FI_pship_rows[0].split(","));
            Collections.addAll(FI_pship_batWicket2,FI_pship_rows[1].split(","));
            Collections.addAll(FI_pship_runs,FI_pship_rows[2].split(","));
            Collections.addAll(FI_pship_balls,FI_pship_rows[3].split(","));
            Collections.addAll(FI_pship_batstrikeRate,FI_pship_rows[4].split(","));
            Collections.addAll(FI_pship_bowlOver,FI_pship_rows[5].split(","));
            Collections.addAll(FI_pship_bowlRuns,FI_pship_rows[6].split(","));
            Collections.addAll(FI_pship_fallWickets,FI_pship_rows[7].split(","));
            Collections.addAll(FI_pship_extras,FI_pship_rows[8].split(","));
        }

        // Bowling rows are not read in the order the lists are declared: 0 names, 1 overs, 2
        // maidens, 3 runs, 4 wickets, 5 economy, 6 dot balls, 7 wides, 8 no-balls, 9 fours, 10
        // sixes. Code that builds this block must follow this index order and supply at least
        // eleven rows.
        String[] FI_bowl_rows=team1_bowlData.split("`");
        ArrayList<String> FI_bowl_name=new ArrayList<>();
        ArrayList<String> FI_bowl_overs=new ArrayList<>();
        ArrayList<String> FI_bowl_maiden=new ArrayList<>();
        ArrayList<String> FI_bowl_runs=new ArrayList<>();
        ArrayList<String> FI_bowl_wickets=new ArrayList<>();
        ArrayList<String> FI_bowl_economy=new ArrayList<>();
        ArrayList<String> FI_bowl_fours=new ArrayList<>();
        ArrayList<String> FI_bowl_sixes=new ArrayList<>();
        ArrayList<String> FI_bowl_wides=new ArrayList<>();
        ArrayList<String> FI_bowl_noBalls=new ArrayList<>();
        ArrayList<String> FI_bowl_dotBalls=new ArrayList<>();
        if (FI_bowl_rows.length>0){
            Collections.addAll(FI_bowl_name,FI_bowl_rows[0].split(","));
            Collections.addAll(FI_bowl_overs,FI_bowl_rows[1].split(","));
            Collections.addAll(FI_bowl_maiden,FI_bowl_rows[2].split(","));
            Collections.addAll(FI_bowl_runs,FI_bowl_rows[3].split(","));
            Collections.addAll(FI_bowl_wickets,FI_bowl_rows[4].split(","));
            Collections.addAll(FI_bowl_economy,FI_bowl_rows[5].split(","));
            Collections.addAll(FI_bowl_dotBalls,FI_bowl_rows[6].split(","));
            Collections.addAll(FI_bowl_wides,FI_bowl_rows[7].split(","));
            Collections.addAll(FI_bowl_noBalls,FI_bowl_rows[8].split(","));
            Collections.addAll(FI_bowl_fours,FI_bowl_rows[9].split(","));
            Collections.addAll(FI_bowl_sixes,FI_bowl_rows[10].split(","));
        }

        // The second-innings blocks use the same row layouts as the first innings.
        String[] SI_bat_rows=team2_batData.split("`");
        ArrayList<String> SI_bat_name=new ArrayList<>();
        ArrayList<String> SI_bat_runs=new ArrayList<>();
        ArrayList<String> SI_bat_balls=new ArrayList<>();
        ArrayList<String> SI_bat_strikeRate=new ArrayList<>();
        ArrayList<String> SI_bat_fours=new ArrayList<>();
        ArrayList<String> SI_bat_sixes=new ArrayList<>();
        ArrayList<String> SI_bat_outType=new ArrayList<>();
        ArrayList<String> SI_bat_outD1=new ArrayList<>();
        ArrayList<String> SI_bat_outD2=new ArrayList<>();
        ArrayList<String> SI_bat_outD3=new ArrayList<>();
        if (SI_bat_rows.length>0){
            Collections.addAll(SI_bat_name,SI_bat_rows[0].split(","));
            Collections.addAll(SI_bat_runs,SI_bat_rows[1].split(","));
            Collections.addAll(SI_bat_balls,SI_bat_rows[2].split(","));
            Collections.addAll(SI_bat_strikeRate,SI_bat_rows[3].split(","));
            Collections.addAll(SI_bat_fours,SI_bat_rows[4].split(","));
            Collections.addAll(SI_bat_sixes,SI_bat_rows[5].split(","));
            Collections.addAll(SI_bat_outType,SI_bat_rows[6].split(","));
            Collections.addAll(SI_bat_outD1,SI_bat_rows[7].split(","));
            Collections.addAll(SI_bat_outD2,SI_bat_rows[8].split(","));
            Collections.addAll(SI_bat_outD3,SI_bat_rows[9].split(","));
        }

        String[] SI_pship_rows=team2_pshipData.split("`");
        ArrayList<String> SI_pship_batWicket1=new ArrayList<>();
        ArrayList<String> SI_pship_batWicket2=new ArrayList<>();
        ArrayList<String> SI_pship_runs=new ArrayList<>();
        ArrayList<String> SI_pship_balls=new ArrayList<>();
        ArrayList<String> SI_pship_batstrikeRate=new ArrayList<>();
        ArrayList<String> SI_pship_bowlOver=new ArrayList<>();
        ArrayList<String> SI_pship_bowlRuns=new ArrayList<>();
        ArrayList<String> SI_pship_fallWickets=new ArrayList<>();
        ArrayList<String> SI_pship_extras=new ArrayList<>();
        if (SI_pship_rows.length>0){
            Collections.addAll(SI_pship_batWicket1,SI_pship_rows[0].split(","));
            Collections.addAll(SI_pship_batWicket2,SI_pship_rows[1].split(","));
            Collections.addAll(SI_pship_runs,SI_pship_rows[2].split(","));
            Collections.addAll(SI_pship_balls,SI_pship_rows[3].split(","));
            Collections.addAll(SI_pship_batstrikeRate,SI_pship_rows[4].split(","));
            Collections.addAll(SI_pship_bowlOver,SI_pship_rows[5].split(","));
            Collections.addAll(SI_pship_bowlRuns,SI_pship_rows[6].split(","));
            Collections.addAll(SI_pship_fallWickets,SI_pship_rows[7].split(","));
            Collections.addAll(SI_pship_extras,SI_pship_rows[8].split(","));
        }

        String[] SI_bowl_rows=team2_bowlData.split("`");
        ArrayList<String> SI_bowl_name=new ArrayList<>();
        ArrayList<String> SI_bowl_overs=new ArrayList<>();
        ArrayList<String> SI_bowl_maiden=new ArrayList<>();
        ArrayList<String> SI_bowl_runs=new ArrayList<>();
        ArrayList<String> SI_bowl_wickets=new ArrayList<>();
        ArrayList<String> SI_bowl_economy=new ArrayList<>();
        ArrayList<String> SI_bowl_fours=new ArrayList<>();
        ArrayList<String> SI_bowl_sixes=new ArrayList<>();
        ArrayList<String> SI_bowl_wides=new ArrayList<>();
        ArrayList<String> SI_bowl_noBalls=new ArrayList<>();
        ArrayList<String> SI_bowl_dotBalls=new ArrayList<>();
        if (SI_bowl_rows.length>0){
            Collections.addAll(SI_bowl_name,SI_bowl_rows[0].split(","));
            Collections.addAll(SI_bowl_overs,SI_bowl_rows[1].split(","));
            Collections.addAll(SI_bowl_maiden,SI_bowl_rows[2].split(","));
            Collections.addAll(SI_bowl_runs,SI_bowl_rows[3].split(","));
            Collections.addAll(SI_bowl_wickets,SI_bowl_rows[4].split(","));
            Collections.addAll(SI_bowl_economy,SI_bowl_rows[5].split(","));
            Collections.addAll(SI_bowl_dotBalls,SI_bowl_rows[6].split(","));
            Collections.addAll(SI_bowl_wides,SI_bowl_rows[7].split(","));
            Collections.addAll(SI_bowl_noBalls,SI_bowl_rows[8].split(","));
            Collections.addAll(SI_bowl_fours,SI_bowl_rows[9].split(","));
            Collections.addAll(SI_bowl_sixes,SI_bowl_rows[10].split(","));
        }

        // Thresholds scale with the match length in overs. Up to 10 overs gives 5 balls, 1 over,
        // margin 10; 11 to 20 gives 10, 2, 20; 21 to 50 gives 20, 3, 30. Anything above 50 falls
        // to the else branch and gets the up-to-10 values. minbatBalls gates the strike-rate
        // entries and minbowlOvers gates the economy entries. winMargin is the widest point gap by
        // which a winning-side player can still take the award over a higher scorer.
        int oversSize=Integer.parseInt(overs);
        int minbatBalls,minbowlOvers,winMargin;
        if (oversSize<=10){
            minbatBalls=5;
            minbowlOvers=1;
            winMargin=10;
        }else if (oversSize>10 && oversSize<=20){
            minbatBalls=10;
            minbowlOvers=2;
            winMargin=20;
        }else if (oversSize>20 && oversSize<=50){
            minbatBalls=20;
            minbowlOvers=3;
            winMargin=30;
        }else {
            minbatBalls=5;
            minbowlOvers=1;
            winMargin=10;
        }

        // Three parallel lists of raw entries: a player name, a type code and a count. A player
        // gets one entry for each condition met, so names repeat here; they are summed per name
        // further down.
        ArrayList<String> arr_pom_name=new ArrayList<>();
        ArrayList<String> arr_pom_type=new ArrayList<>();
        ArrayList<String> arr_pom_count=new ArrayList<>();

        // First-innings batting entries, skipping blank name slots. Example in a 20-over match
        // (minbatBalls 10): 34 not out off 20 balls at strike rate 170, with 3 fours and 2 sixes,
        // gives type 1 count 34, type 2 count 3, type 3 count 2, type 5, type 9 from the 150 to
        // 200 strike-rate band, and type 15 from the 30 to 50 runs band.
        for (int i=0;i<FI_bat_name.size();i++){
            if (!FI_bat_name.get(i).equals("")){
                int runs=Integer.parseInt(FI_bat_runs.get(i));

                if (runs>0){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("1");
                    arr_pom_count.add(runs+"");
                }

                int fours=Integer.parseInt(FI_bat_fours.get(i));
                if (fours>0){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("2");
                    arr_pom_count.add(FI_bat_fours.get(i));
                }

                int sixes=Integer.parseInt(FI_bat_sixes.get(i));
                if (sixes>0){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("3");
                    arr_pom_count.add(FI_bat_sixes.get(i));
                }

                // Type 4 needs zero runs and an out type other than "not out". Type 5 goes to
                // every not-out batter whatever the score, so a not-out zero gets type 5 but not
                // type 4.
                if (runs==0){
                    String outType=FI_bat_outType.get(i);
                    if (!outType.equals("not out")){
                        arr_pom_name.add(FI_bat_name.get(i));
                        arr_pom_type.add("4");
                        arr_pom_count.add("1");
                    }
                }

                if (FI_bat_outType.get(i).equals("not out")){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("5");
                    arr_pom_count.add("1");
                }

                // The six strike-rate bands (types 6 to 11) do not overlap, and they apply only
                // when the batter faced at least minbatBalls balls. A strike rate of exactly 0
                // falls in no band. Balls must parse as an integer and the strike rate as a
                // decimal.
                int balls=Integer.parseInt(FI_bat_balls.get(i));
                Double sRate=Double.parseDouble(FI_bat_strikeRate.get(i));

                if (balls>=minbatBalls && sRate>0 && sRate<50){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("6");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=50 && sRate<100){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("7");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=100 && sRate<150){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("8");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=150 && sRate<200){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("9");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=200 && sRate<250){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("10");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=250){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("11");
                    arr_pom_count.add("1");
                }

                // The runs bands run from type 12 (10 to 19) through type 30 (400 and over) and do
                // not overlap, so at most one applies; under 10 runs adds none. The band edges are
                // 10, 20, 25, 30, 50 and 75, then every 25 up to 400.
                if (runs>=10 && runs<20){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("12");
                    arr_pom_count.add("1");
                }

                if (runs>=20 && runs<25){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("13");
                    arr_pom_count.add("1");
                }

                if (runs>=25 && runs<30){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("14");
                    arr_pom_count.add("1");
                }

                if (runs>=30 && runs<50){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("15");
                    arr_pom_count.add("1");
                }

                if (runs>=50 && runs<75){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("16");
                    arr_pom_count.add("1");
                }

                if (runs>=75 && runs<100){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("17");
                    arr_pom_count.add("1");
                }

                if (runs>=100 && runs<125){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("18");
                    arr_pom_count.add("1");
                }

                if (runs>=125 && runs<150){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("19");
                    arr_pom_count.add("1");
                }

                if (runs>=150 && runs<175){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("20");
                    arr_pom_count.add("1");
                }

                if (runs>=175 && runs<200){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("21");
                    arr_pom_count.add("1");
                }

                if (runs>=200 && runs<225){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("22");
                    arr_pom_count.add("1");
                }

                if (runs>=225 && runs<250){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("23");
                    arr_pom_count.add("1");
                }

                if (runs>=250 && runs<275){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("24");
                    arr_pom_count.add("1");
                }

                if (runs>=275 && runs<300){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("25");
                    arr_pom_count.add("1");
                }

                if (runs>=300 && runs<325){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("26");
                    arr_pom_count.add("1");
                }

                if (runs>=325 && runs<350){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("27");
                    arr_pom_count.add("1");
                }

                if (runs>=350 && runs<375){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("28");
                    arr_pom_count.add("1");
                }

                if (runs>=375 && runs<400){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("29");
                    arr_pom_count.add("1");
                }

                if (runs>=400){
                    arr_pom_name.add(FI_bat_name.get(i));
                    arr_pom_type.add("30");
                    arr_pom_count.add("1");
                }
            }
        }

        // Second-innings batters follow the same rules. Their entries go into the same lists, so a
        // name that appears in both innings collects entries from both.
        for (int i=0;i<SI_bat_name.size();i++){
            if (!SI_bat_name.get(i).equals("")){
                int runs=Integer.parseInt(SI_bat_runs.get(i));

                if (runs>0){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("1");
                    arr_pom_count.add(runs+"");
                }

                int fours=Integer.parseInt(SI_bat_fours.get(i));
                if (fours>0){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("2");
                    arr_pom_count.add(SI_bat_fours.get(i));
                }

                int sixes=Integer.parseInt(SI_bat_sixes.get(i));
                if (sixes>0){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("3");
                    arr_pom_count.add(SI_bat_sixes.get(i));
                }

                if (runs==0){
                    String outType=SI_bat_outType.get(i);
                    if (!outType.equals("not out")){
                        arr_pom_name.add(SI_bat_name.get(i));
                        arr_pom_type.add("4");
                        arr_pom_count.add("1");
                    }
                }

                if (SI_bat_outType.get(i).equals("not out")){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("5");
                    arr_pom_count.add("1");
                }

                int balls=Integer.parseInt(SI_bat_balls.get(i));
                Double sRate=Double.parseDouble(SI_bat_strikeRate.get(i));

                if (balls>=minbatBalls && sRate>0 && sRate<50){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("6");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=50 && sRate<100){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("7");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=100 && sRate<150){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("8");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=150 && sRate<200){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("9");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=200 && sRate<250){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("10");
                    arr_pom_count.add("1");
                }

                if (balls>=minbatBalls && sRate>=250){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("11");
                    arr_pom_count.add("1");
                }

                if (runs>=10 && runs<20){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("12");
                    arr_pom_count.add("1");
                }

                if (runs>=20 && runs<25){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("13");
                    arr_pom_count.add("1");
                }

                if (runs>=25 && runs<30){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("14");
                    arr_pom_count.add("1");
                }

                if (runs>=30 && runs<50){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("15");
                    arr_pom_count.add("1");
                }

                if (runs>=50 && runs<75){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("16");
                    arr_pom_count.add("1");
                }

                if (runs>=75 && runs<100){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("17");
                    arr_pom_count.add("1");
                }

                if (runs>=100 && runs<125){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("18");
                    arr_pom_count.add("1");
                }

                if (runs>=125 && runs<150){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("19");
                    arr_pom_count.add("1");
                }

                if (runs>=150 && runs<175){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("20");
                    arr_pom_count.add("1");
                }

                if (runs>=175 && runs<200){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("21");
                    arr_pom_count.add("1");
                }

                if (runs>=200 && runs<225){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("22");
                    arr_pom_count.add("1");
                }

                if (runs>=225 && runs<250){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("23");
                    arr_pom_count.add("1");
                }

                if (runs>=250 && runs<275){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("24");
                    arr_pom_count.add("1");
                }

                if (runs>=275 && runs<300){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("25");
                    arr_pom_count.add("1");
                }

                if (runs>=300 && runs<325){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("26");
                    arr_pom_count.add("1");
                }

                if (runs>=325 && runs<350){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("27");
                    arr_pom_count.add("1");
                }

                if (runs>=350 && runs<375){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("28");
                    arr_pom_count.add("1");
                }

                if (runs>=375 && runs<400){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("29");
                    arr_pom_count.add("1");
                }

                if (runs>=400){
                    arr_pom_name.add(SI_bat_name.get(i));
                    arr_pom_type.add("30");
                    arr_pom_count.add("1");
                }
            }
        }

        // Partnership entries. For each non-blank first batter, the partnership runs choose one
        // band, from type 31 (15 to 24) to type 42 (400 and over), and both batters of the pair
        // get that entry. Example: runs "45*" lose the * to become 45, which gives type 33 to each
        // batter. Under 15 runs adds nothing.
        for (int i=0;i<FI_pship_batWicket1.size();i++){

            if (!FI_pship_batWicket1.get(i).equals("")){

                int prun=0;

                if (FI_pship_runs.get(i).contains("*")){

                    // Every * is removed before parsing; any other non-digit makes the parse
                    // throw.
                    prun=Integer.parseInt(FI_pship_runs.get(i).replace("*",""));
                }else {
                    prun=Integer.parseInt(FI_pship_runs.get(i));
                }

                if (prun>=15 && prun<25){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("31");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("31");
                    arr_pom_count.add("1");
                }

                if (prun>=25 && prun<40){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("32");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("32");
                    arr_pom_count.add("1");
                }

                if (prun>=40 && prun<50){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("33");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("33");
                    arr_pom_count.add("1");
                }

                if (prun>=50 && prun<75){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("34");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("34");
                    arr_pom_count.add("1");
                }

                if (prun>=75 && prun<100){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("35");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("35");
                    arr_pom_count.add("1");
                }

                if (prun>=100 && prun<150){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("36");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("36");
                    arr_pom_count.add("1");
                }

                if (prun>=150 && prun<200){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("37");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("37");
                    arr_pom_count.add("1");
                }

                if (prun>=200 && prun<250){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("38");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("38");
                    arr_pom_count.add("1");
                }

                if (prun>=250 && prun<300){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("39");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("39");
                    arr_pom_count.add("1");
                }

                if (prun>=300 && prun<350){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("40");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("40");
                    arr_pom_count.add("1");
                }

                if (prun>=350 && prun<400){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("41");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("41");
                    arr_pom_count.add("1");
                }

                if (prun>=400){
                    arr_pom_name.add(FI_pship_batWicket1.get(i));
                    arr_pom_type.add("42");
                    arr_pom_count.add("1");

                    arr_pom_name.add(FI_pship_batWicket2.get(i));
                    arr_pom_type.add("42");
                    arr_pom_count.add("1");
                }
            }
        }

        for (int i=0;i<SI_pship_batWicket1.size();i++){

            if (!SI_pship_batWicket1.get(i).equals("")){

                int prun=0;

                if (SI_pship_runs.get(i).contains("*")){
                    prun=Integer.parseInt(SI_pship_runs.get(i).replace("*",""));
                }else {
                    prun=Integer.parseInt(SI_pship_runs.get(i));
                }

                if (prun>=15 && prun<25){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("31");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("31");
                    arr_pom_count.add("1");
                }

                if (prun>=25 && prun<40){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("32");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("32");
                    arr_pom_count.add("1");
                }

                if (prun>=40 && prun<50){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("33");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("33");
                    arr_pom_count.add("1");
                }

                if (prun>=50 && prun<75){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("34");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("34");
                    arr_pom_count.add("1");
                }

                if (prun>=75 && prun<100){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("35");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("35");
                    arr_pom_count.add("1");
                }

                if (prun>=100 && prun<150){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("36");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("36");
                    arr_pom_count.add("1");
                }

                if (prun>=150 && prun<200){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("37");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("37");
                    arr_pom_count.add("1");
                }

                if (prun>=200 && prun<250){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("38");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("38");
                    arr_pom_count.add("1");
                }

                if (prun>=250 && prun<300){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("39");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("39");
                    arr_pom_count.add("1");
                }

                if (prun>=300 && prun<350){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("40");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("40");
                    arr_pom_count.add("1");
                }

                if (prun>=350 && prun<400){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("41");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("41");
                    arr_pom_count.add("1");
                }

                if (prun>=400){
                    arr_pom_name.add(SI_pship_batWicket1.get(i));
                    arr_pom_type.add("42");
                    arr_pom_count.add("1");

                    arr_pom_name.add(SI_pship_batWicket2.get(i));
                    arr_pom_type.add("42");
                    arr_pom_count.add("1");
                }

            }
        }

        // First-innings bowlers. Wickets give type 43 with the wicket count, plus one exact-haul
        // entry for 2 to 10 wickets (types 44 to 52). Example: 3 wickets gives type 43 count 3 and
        // type 45. One wicket gives only type 43, and so does more than 10.
        for (int i=0;i<FI_bowl_name.size();i++){

            if (!FI_bowl_name.get(i).equals("")){
                int bwkts=Integer.parseInt(FI_bowl_wickets.get(i));
                if (bwkts>0){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("43");
                    arr_pom_count.add(bwkts+"");
                }

                if (bwkts==2){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("44");
                    arr_pom_count.add("1");
                }

                if (bwkts==3){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("45");
                    arr_pom_count.add("1");
                }

                if (bwkts==4){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("46");
                    arr_pom_count.add("1");
                }

                if (bwkts==5){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("47");
                    arr_pom_count.add("1");
                }

                if (bwkts==6){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("48");
                    arr_pom_count.add("1");
                }

                if (bwkts==7){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("49");
                    arr_pom_count.add("1");
                }

                if (bwkts==8){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("50");
                    arr_pom_count.add("1");
                }

                if (bwkts==9){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("51");
                    arr_pom_count.add("1");
                }

                if (bwkts==10){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("52");
                    arr_pom_count.add("1");
                }

                // Dot balls (53), maidens (54), wides (67) and no-balls (68) each add one entry,
                // with the raw figure as its count, and only when that figure is above zero.
                int dotbls=Integer.parseInt(FI_bowl_dotBalls.get(i));
                if (dotbls>0){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("53");
                    arr_pom_count.add(FI_bowl_dotBalls.get(i));
                }

                int maidens=Integer.parseInt(FI_bowl_maiden.get(i));
                if (maidens>0){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("54");
                    arr_pom_count.add(FI_bowl_maiden.get(i));
                }

                // Overs are cut to whole overs before the minbowlOvers check, so "2.4" becomes 2.
                // Example in a 20-over match (minbowlOvers 2): 2.4 overs at economy 6.5 gives type
                // 60, while 1.5 overs gives no economy entry. The bands from type 55 (0 to 2) to
                // type 66 (over 14) do not overlap, and each includes its upper edge.
                int oversBalled=(int)Double.parseDouble(FI_bowl_overs.get(i));
                Double eco=Double.parseDouble(FI_bowl_economy.get(i));

                if (oversBalled>=minbowlOvers && eco>=0 && eco<=2){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("55");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>2 && eco<=3){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("56");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>3 && eco<=4){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("57");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>4 && eco<=5){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("58");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>5 && eco<=6){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("59");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>6 && eco<=7){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("60");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>7 && eco<=8){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("61");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>8 && eco<=9){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("62");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>9 && eco<=10){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("63");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>10 && eco<=12){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("64");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>12 && eco<=14){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("65");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>14){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("66");
                    arr_pom_count.add("1");
                }

                int widesbwl=Integer.parseInt(FI_bowl_wides.get(i));
                if (widesbwl>0){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("67");
                    arr_pom_count.add(FI_bowl_wides.get(i));
                }

                int nballs=Integer.parseInt(FI_bowl_noBalls.get(i));
                if (nballs>0){
                    arr_pom_name.add(FI_bowl_name.get(i));
                    arr_pom_type.add("68");
                    arr_pom_count.add(FI_bowl_noBalls.get(i));
                }
            }
        }

        // Second-innings bowlers follow the same rules and add to the same entry lists.
        for (int i=0;i<SI_bowl_name.size();i++){

            if (!SI_bowl_name.get(i).equals("")){
                int bwkts=Integer.parseInt(SI_bowl_wickets.get(i));
                if (bwkts>0){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("43");
                    arr_pom_count.add(bwkts+"");
                }

                if (bwkts==2){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("44");
                    arr_pom_count.add("1");
                }

                if (bwkts==3){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("45");
                    arr_pom_count.add("1");
                }

                if (bwkts==4){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("46");
                    arr_pom_count.add("1");
                }

                if (bwkts==5){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("47");
                    arr_pom_count.add("1");
                }

                if (bwkts==6){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("48");
                    arr_pom_count.add("1");
                }

                if (bwkts==7){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("49");
                    arr_pom_count.add("1");
                }

                if (bwkts==8){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("50");
                    arr_pom_count.add("1");
                }

                if (bwkts==9){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("51");
                    arr_pom_count.add("1");
                }

                if (bwkts==10){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("52");
                    arr_pom_count.add("1");
                }

                int dotbls=Integer.parseInt(SI_bowl_dotBalls.get(i));
                if (dotbls>0){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("53");
                    arr_pom_count.add(SI_bowl_dotBalls.get(i));
                }

                int maidens=Integer.parseInt(SI_bowl_maiden.get(i));
                if (maidens>0){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("54");
                    arr_pom_count.add(SI_bowl_maiden.get(i));
                }

                Log.d("mhdgshgdjh",id);

                int oversBalled=(int)Double.parseDouble(SI_bowl_overs.get(i));
                Double eco=Double.parseDouble(SI_bowl_economy.get(i));

                if (oversBalled>=minbowlOvers && eco>=0 && eco<=2){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("55");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>2 && eco<=3){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("56");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>3 && eco<=4){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("57");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>4 && eco<=5){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("58");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>5 && eco<=6){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("59");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>6 && eco<=7){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("60");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>7 && eco<=8){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("61");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>8 && eco<=9){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("62");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>9 && eco<=10){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("63");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>10 && eco<=12){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("64");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>12 && eco<=14){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("65");
                    arr_pom_count.add("1");
                }

                if (oversBalled>=minbowlOvers && eco>14){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("66");
                    arr_pom_count.add("1");
                }

                int widesbwl=Integer.parseInt(SI_bowl_wides.get(i));
                if (widesbwl>0){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("67");
                    arr_pom_count.add(SI_bowl_wides.get(i));
                }

                int nballs=Integer.parseInt(SI_bowl_noBalls.get(i));
                if (nballs>0){
                    arr_pom_name.add(SI_bowl_name.get(i));
                    arr_pom_type.add("68");
                    arr_pom_count.add(SI_bowl_noBalls.get(i));
                }
            }
        }

        // Fielding tallies for each innings, counted from the batting side's out type and
        // out-detail fields and kept as name and count in parallel lists. Blank and "-" names are
        // skipped.
        ArrayList<String> catchName=new ArrayList<>();
        ArrayList<String> catchCount=new ArrayList<>();

        ArrayList<String> stumpName=new ArrayList<>();
        ArrayList<String> stumpCount=new ArrayList<>();

        ArrayList<String> runoutName=new ArrayList<>();
        ArrayList<String> runoutCount=new ArrayList<>();

        ArrayList<String> assistRunoutName=new ArrayList<>();
        ArrayList<String> assistRunoutCount=new ArrayList<>();

        for (int i=0;i<FI_bat_outType.size();i++){

            String out_type=FI_bat_outType.get(i);

            // Out type "c" credits the first out-detail field with a catch, and "c & b" credits
            // the third. "st" credits the first field with a stumping. "run out" credits the first
            // field as the run-out maker and the second as the assist. Other out types add no
            // fielding credit.
            if (out_type.equals("c")){
                String fName=FI_bat_outD1.get(i);

                if (!fName.equals("") && !fName.equals("-")){
                    int pos=catchName.indexOf(fName);
                    if (pos==-1){
                        catchName.add(fName);
                        catchCount.add("1");
                    }else {
                        // Counts are stored as strings, so an increment parses, adds one and
                        // writes back; a fielder with "2" catches becomes "3".
                        int cc=Integer.parseInt(catchCount.get(pos));

                        catchCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("c & b")){
                String pName=FI_bat_outD3.get(i);

                if (!pName.equals("") && !pName.equals("-")){
                    int pos=catchName.indexOf(pName);
                    if (pos==-1){
                        catchName.add(pName);
                        catchCount.add("1");
                    }else {
                        int cc=Integer.parseInt(catchCount.get(pos));

                        catchCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("st")){
                String fName=FI_bat_outD1.get(i);

                if (!fName.equals("") && !fName.equals("-")){
                    int pos=stumpName.indexOf(fName);
                    if (pos==-1){
                        stumpName.add(fName);
                        stumpCount.add("1");
                    }else {
                        int cc=Integer.parseInt(stumpCount.get(pos));

                        stumpCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("run out")){
                String fName=FI_bat_outD1.get(i);

                if (!fName.equals("") && !fName.equals("-")){
                    int pos=runoutName.indexOf(fName);
                    if (pos==-1){
                        runoutName.add(fName);
                        runoutCount.add("1");
                    }else {
                        int cc=Integer.parseInt(runoutCount.get(pos));

                        runoutCount.set(pos,(cc+1)+"");
                    }
                }

                String assistName=FI_bat_outD2.get(i);

                if (!assistName.equals("") && !assistName.equals("-") && !assistName.equals("-")){
                    int pos=assistRunoutName.indexOf(assistName);
                    if (pos==-1){
                        assistRunoutName.add(assistName);
                        assistRunoutCount.add("1");
                    }else {
                        int cc=Integer.parseInt(assistRunoutCount.get(pos));

                        assistRunoutCount.set(pos,(cc+1)+"");
                    }
                }
            }
        }

        // Each tallied fielder becomes one entry whose count is the tally: type 69 for catches, 70
        // for stumpings, 71 for run outs and 72 for assists.
        for (int i=0;i<catchName.size();i++){
            arr_pom_name.add(catchName.get(i));
            arr_pom_type.add("69");
            arr_pom_count.add(catchCount.get(i));
        }

        for (int i=0;i<stumpName.size();i++){
            arr_pom_name.add(stumpName.get(i));
            arr_pom_type.add("70");
            arr_pom_count.add(stumpCount.get(i));
        }

        for (int i=0;i<runoutName.size();i++){
            arr_pom_name.add(runoutName.get(i));
            arr_pom_type.add("71");
            arr_pom_count.add(runoutCount.get(i));
        }

        for (int i=0;i<assistRunoutName.size();i++){
            arr_pom_name.add(assistRunoutName.get(i));
            arr_pom_type.add("72");
            arr_pom_count.add(assistRunoutCount.get(i));
        }

        // The tallies are cleared so the second innings starts its own counts. A fielder active in
        // both innings gets one entry per innings, and the two are summed later by name.
        catchName.clear();
        catchCount.clear();
        stumpName.clear();
        stumpCount.clear();
        runoutName.clear();
        runoutCount.clear();
        assistRunoutName.clear();
        assistRunoutCount.clear();

        // Second-innings fielding follows the same rules and tallies afresh into the cleared
        // lists.
        for (int i=0;i<SI_bat_outType.size();i++){

            String out_type=SI_bat_outType.get(i);

            if (out_type.equals("c")){

                String fName=SI_bat_outD1.get(i);
                if (!fName.equals("") && !fName.equals("-")){
                    int pos=catchName.indexOf(fName);
                    if (pos==-1){
                        catchName.add(fName);
                        catchCount.add("1");
                    }else {
                        int cc=Integer.parseInt(catchCount.get(pos));

                        catchCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("c & b")){

                String pName=SI_bat_outD3.get(i);
                if (!pName.equals("") && !pName.equals("-")){
                    int pos=catchName.indexOf(pName);
                    if (pos==-1){
                        catchName.add(pName);
                        catchCount.add("1");
                    }else {
                        int cc=Integer.parseInt(catchCount.get(pos));

                        catchCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("st")){

                String fName=SI_bat_outD1.get(i);
                if (!fName.equals("") && !fName.equals("-")){
                    int pos=stumpName.indexOf(fName);
                    if (pos==-1){
                        stumpName.add(fName);
                        stumpCount.add("1");
                    }else {
                        int cc=Integer.parseInt(stumpCount.get(pos));

                        stumpCount.set(pos,(cc+1)+"");
                    }
                }
            }

            if (out_type.equals("run out")){

                String fName=SI_bat_outD1.get(i);
                if (!fName.equals("") && !fName.equals("-")){
                    int pos=runoutName.indexOf(fName);
                    if (pos==-1){
                        runoutName.add(fName);
                        runoutCount.add("1");
                    }else {
                        int cc=Integer.parseInt(runoutCount.get(pos));

                        runoutCount.set(pos,(cc+1)+"");
                    }
                }

                String assistName=SI_bat_outD2.get(i);
                if (!assistName.equals("") && !assistName.equals("-")){
                    int apos=assistRunoutName.indexOf(assistName);
                    if (apos==-1){
                        assistRunoutName.add(assistName);
                        assistRunoutCount.add("1");
                    }else {
                        int acc=Integer.parseInt(assistRunoutCount.get(apos));

                        assistRunoutCount.set(apos,(acc+1)+"");
                    }
                }
            }
        }

        // The second-innings tallies become entries with the same type codes as the first innings.
        for (int i=0;i<catchName.size();i++){
            arr_pom_name.add(catchName.get(i));
            arr_pom_type.add("69");
            arr_pom_count.add(catchCount.get(i));
        }

        for (int i=0;i<stumpName.size();i++){
            arr_pom_name.add(stumpName.get(i));
            arr_pom_type.add("70");
            arr_pom_count.add(stumpCount.get(i));
        }

        for (int i=0;i<runoutName.size();i++){
            arr_pom_name.add(runoutName.get(i));
            arr_pom_type.add("71");
            arr_pom_count.add(runoutCount.get(i));
        }

        for (int i=0;i<assistRunoutName.size();i++){
            arr_pom_name.add(assistRunoutName.get(i));
            arr_pom_type.add("72");
            arr_pom_count.add(assistRunoutCount.get(i));
        }

        // Each squad member gets one type 73 entry, and a name found in both squads gets it only
        // through the first squad. Every listed player therefore appears in the totals, even with
        // no other entries.
        for (int i=0;i<squadTeam1.size();i++){
            if (!squadTeam1.get(i).equals("")){
                arr_pom_name.add(squadTeam1.get(i));
                arr_pom_type.add("73");
                arr_pom_count.add("1");
            }
        }

        for (int i=0;i<squadTeam2.size();i++){
            if (!squadTeam2.get(i).equals("")){
                if (squadTeam1.indexOf(squadTeam2.get(i))==-1){
                    arr_pom_name.add(squadTeam2.get(i));
                    arr_pom_type.add("73");
                    arr_pom_count.add("1");
                }
            }
        }

        // Totals per distinct name. The first entry for a name appends the name with
        // getPoints(type, overs) times count, and later entries add to the total at that same
        // index. Example: type 1 count 34 and type 2 count 3 for one batter give getPoints("1",
        // overs)*34 plus getPoints("2", overs)*3.
        ArrayList<String> arr_pom_playerName_final=new ArrayList<>();
        ArrayList<String> arr_pom_playerPts_final=new ArrayList<>();

        for (int i=0;i<arr_pom_name.size();i++){
            int pos=arr_pom_playerName_final.indexOf(arr_pom_name.get(i));
            if (pos==-1){
                arr_pom_playerName_final.add(arr_pom_name.get(i));
                int pts=trAct.getPoints(arr_pom_type.get(i),Integer.parseInt(overs))*Integer.parseInt(arr_pom_count.get(i));

                arr_pom_playerPts_final.add(""+pts);
            }else {
                int pts=Integer.parseInt(arr_pom_playerPts_final.get(pos));

                pts=pts+(trAct.getPoints(arr_pom_type.get(i),Integer.parseInt(overs))*Integer.parseInt(arr_pom_count.get(i)));

                arr_pom_playerPts_final.set(pos,""+pts);

            }
        }

        // Points are passed as the first two arguments and names as the third. Each returned row
        // is read as row[0] for points and row[2] for the name.
        String[][] arrsort = main.arraySort_DescAsc(arr_pom_playerPts_final, arr_pom_playerPts_final, arr_pom_playerName_final);

        // top three players by points
        int i = 1;
        // If fewer than three rows come back, the missing places keep 0 points and an empty name.
        int topPoint=0;String topPlayer="";
        int secondPoint=0;String secondPlayer="";
        int thirdPoint=0;String thirdPlayer="";
        // Rows are taken in the order the sort returns them, and the loop stops after the third.
        for (String[] row : arrsort) {
            if (i == 1) {
                topPoint=Integer.parseInt(row[0]);topPlayer=row[2];
            }else if(i==2){
                secondPoint=Integer.parseInt(row[0]);secondPlayer=row[2];
            }else if(i==3){
                thirdPoint=Integer.parseInt(row[0]);thirdPlayer=row[2];
                break;
            }
            i++;
        }

        // No winner recorded ("-"): the top two share the award when they are within 3 points of
        // each other, 3 included; otherwise the top scorer takes it. Example: 120 and 118 differ
        // by 2, so "top`second" is saved.
        if (winId.equals("-")){
            if ((topPoint-secondPoint)<=3){
                savePOM_database(id,topPlayer+"`"+secondPlayer);
            }else {
                savePOM_database(id,topPlayer);
            }
        }else{
            // tempWinSquad is filled only when the team name of winId equals one of the two team
            // names passed in.
            // If it matches neither, the list stays empty and every indexOf below returns -1. The
            // "neither of the top two on the winning side" branch then decides.
            ArrayList<String> tempWinSquad=new ArrayList<>();

            if (trAct.getTeamname(winId).equals(team1_name)){
                tempWinSquad.addAll(squadTeam1);
            }else if (trAct.getTeamname(winId).equals(team2_name)){
                tempWinSquad.addAll(squadTeam2);
            }

            // Both of the top two are on the winning side. A gap under 3 shares the award, but
            // here a gap of exactly 3 does not share it, unlike the no-winner case. Otherwise the
            // top scorer takes it.
            if (tempWinSquad.indexOf(topPlayer)>-1 && tempWinSquad.indexOf(secondPlayer)>-1){

                if ((topPoint-secondPoint)<3){
                    savePOM_database(id,topPlayer+"`"+secondPlayer);
                }else {
                    savePOM_database(id,topPlayer);
                }
            }else if (tempWinSquad.indexOf(topPlayer)==-1 && tempWinSquad.indexOf(secondPlayer)==-1){
                if (tempWinSquad.indexOf(thirdPlayer)>-1){
                    if ((topPoint-thirdPoint)<=winMargin){
                        savePOM_database(id,thirdPlayer);
                    }else if ((topPoint-secondPoint)<3){
                        savePOM_database(id,topPlayer+"`"+secondPlayer);
                    }else {
                        savePOM_database(id,topPlayer);
                    }
                }else {
                    if ((topPoint-secondPoint)<3){
                        savePOM_database(id,topPlayer+"`"+secondPlayer);
                    }else {
                        savePOM_database(id,topPlayer);
                    }
                }
            }
            else if (tempWinSquad.indexOf(topPlayer)>-1){

                // Only the top scorer is on the winning side here. The top scorer keeps the award,
                // shared with a winning-side third place that is under 3 points behind.
                if (tempWinSquad.indexOf(thirdPlayer)>-1){
                    if ((topPoint-thirdPoint)<3){
                        savePOM_database(id,topPlayer+"`"+thirdPlayer);
                    }else {
                        savePOM_database(id,topPlayer);
                    }
                }else {
                    savePOM_database(id,topPlayer);
                }

            }else {
                // Only second place is on the winning side. Second place takes the award when
                // within winMargin of the top, shared with a winning-side third under 3 points
                // behind second; a larger gap leaves it with the top scorer. Example in a 20-over
                // match: a losing-side top on 150 and a winning-side second on 135 differ by 15,
                // within 20, so second is saved.
                if ((topPoint-secondPoint)<=winMargin){
                    if (tempWinSquad.indexOf(thirdPlayer)>-1){
                        if ((secondPoint-thirdPoint)<3){
                            savePOM_database(id,secondPlayer+"`"+thirdPlayer);
                        }else {
                            savePOM_database(id,secondPlayer);
                        }
                    }else {
                        savePOM_database(id,secondPlayer);
                    }
                }else {
                    savePOM_database(id,topPlayer);
                }
            }
        }
    }

    /**
     * Writes only the POM child of the match node through updateChildren, leaving the match's
     * other children untouched. The value is one name, or two names joined by a backtick. The
     * change comes back through onChildChanged of the completed-matches listener.
     */
    public void savePOM_database(String id,String man){

        Map mapId=new HashMap();mapId.put("POM",man);
        mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").child(id).updateChildren(mapId);
    }

    /**
     * Builds the tab pages in a fixed order. The Table page is added only for a "League
     * Tournament", so for other types every later page sits one position earlier, and code that
     * picks pages by index on viewPager must allow for that.
     */
    private void setupViewPager(ViewPager upViewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());

        adapter.addFragment(new EditMatchesFragment_Cricket(), "Edit Match");
        adapter.addFragment(new EditTeamsFragment_Cricket(), "Teams");
        if (trAct.TournamentType.equals("League Tournament")) {
            adapter.addFragment(new EditPointsTableFragment_Cricket(), "Table");
        }
        adapter.addFragment(new EditStatsFragment_cricket(), "Stats");
        adapter.addFragment(new EditRankingsFragment_Cricket(), "Awards");
        adapter.addFragment(new EditTournamentInfoFragment_cricket(), "Info");
        adapter.addFragment(new EditVideosFragment_Cricket(), "Videos");

        upViewPager.setAdapter(adapter);
        tabs.setupWithViewPager(upViewPager);
    }

    /**
     * Returns the charge of the selected theme as an int. Call it only after getAllThemesData has
     * loaded a theme named selectedTheme, because indexOf gives -1 otherwise and get(-1) throws.
     * Example: names theme1 and theme2 with charges "0" and "50", and selectedTheme theme2, give
     * 50.
     */
    public static int getThemeRate(){

        int pos=themeNameList.indexOf(selectedTheme);
        int charges=Integer.parseInt(themeChargesList.get(pos));
        return charges;
    }

    /**
     * Pager adapter that holds every page as an object created up front. Fragments and titles sit
     * in two lists aligned by position, and addFragment is the only method that adds to them, so
     * the two lists stay the same length.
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
     * Rebuilds the tournament's selected dates: the used dates, with blanks, "-" and repeats
     * removed, and the selected dates from today onward that are not already used, sorted by date.
     * Selected dates before today that were never used are dropped.
     * Example: used "D2" and selected "D1,D2,D4", with D1 before today and D4 after, gives
     * "D2,D4". The result is then written back with its start and end.
     */
    public void updateSelectedDates(){


        // Today's date is the part of getCurrentDatetime before the first space. It must be in
        // dd-MMM-yyyy form, or every selected date fails the comparison below and only used dates
        // survive.
        String currentDate=""+main.getCurrentDatetime().split(" ")[0];

        // Selected dates are first deduplicated and cleared of blanks and "-", keeping the order
        // in which they were first seen.
        String[] sDatesArr=selectedDates.split(",");
        ArrayList<String> sDates_final=new ArrayList<>();
        for (int i=0;i<sDatesArr.length;i++){

            if (!sDatesArr[i].equals("") && !sDatesArr[i].equals("-")) {
                if (sDates_final.indexOf(sDatesArr[i]) == -1) {
                    sDates_final.add(sDatesArr[i]);
                }
            }
        }

        // Used dates enter the result first, whatever their date, which is why a used date in the
        // past is kept.
        String[] usedDatesArr=usedDates.split(",");
        ArrayList<String> usedDates_final=new ArrayList<>();
        Collections.addAll(usedDates_final,usedDatesArr);

        ArrayList<String> storeDates_final=new ArrayList<>();
        for (int i=0;i<usedDates_final.size();i++){
            if (!usedDates_final.get(i).equals("") && !usedDates_final.get(i).equals("-")) {
                if (storeDates_final.indexOf(usedDates_final.get(i)) == -1) {
                    storeDates_final.add(usedDates_final.get(i));
                }
            }
        }

        // The month abbreviation is parsed in the device's default locale, so stored dates must
        // match that locale's short month names.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        // A ParseException skips only the unreadable date; the others are kept, and the write
        // below still happens.
            for (int i=0;i<sDates_final.size();i++){
                // Today is parsed again for each date. Both values use the same pattern, so the
                // comparison is by calendar day, with both times at midnight.
                if (!sDates_final.get(i).equals("")){
                  try {
                    Date updateDate=sdf.parse(sDates_final.get(i));
                    Date curDate=sdf.parse(currentDate);

                    int r=updateDate.compareTo(curDate);
                    // A result of 0 or more means the date is today or later, and such a date is
                    // added if not already present.
                    if (r>=0){
                        if (storeDates_final.indexOf(sDates_final.get(i))==-1){
                            storeDates_final.add(sDates_final.get(i));
                        }
                    }else {
                        // An earlier date adds nothing here; if it was also a used date, it is
                        // already in the list from the used-dates pass.
                        if (storeDates_final.indexOf(sDates_final.get(i))>-1){
                            if (storeDates_final.indexOf(sDates_final.get(i))==-1){
                                storeDates_final.add(sDates_final.get(i));
                            }
                        }
                    }
                  } catch (ParseException e) {
                      e.printStackTrace();
                  }
                }
            }

        MainActivity.sortDates(storeDates_final);

        // Sorted by date, so start and end are the earliest and latest. With no dates at all,
        // split returns [""] and both are written as "".
        selectedDates=TextUtils.join(",",storeDates_final);

        String dStart,dEnd;
        String[] dates=selectedDates.split(",");
        // With a single date, start and end are the same value; otherwise they are the first and
        // last elements. Example: "D2,D4" gives start D2 and end D4.
        if (dates.length==1){
            dStart=dates[0];
            dEnd=dates[0];
        }else {
            dStart=dates[0];
            dEnd=dates[dates.length-1];
        }

        // updateChildren touches only these three children of the tournament node, so usedDates
        // and theme keep their values.
        Map mTour=new HashMap();
        mTour.put("start_date",dStart);
        mTour.put("end_date",dEnd);
        mTour.put("selectedDates",selectedDates);
        mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(mTour);
    }

    /**
     * Sets cur_panel to the given name and refreshes the uppercased tournament name and the logo
     * path on the vmix node. Each show* helper below calls it after writing its own data child, so
     * the panel switch follows the write of its figures.
     */
    public static void updateCurrentPanel_vmx(String panelName){

        String logo_url=trAct.logopath;
        Map map=new HashMap();
        map.put("cur_panel",panelName);
        map.put("tournament",trAct.TournamentName.toUpperCase());
        map.put("tournament_logo",logo_url);
        userVmix.updateChildren(map);
    }

    /**
     * Writes one player's figures in the given live match to bat_currentMatchStats, then selects
     * that panel. Name, team, logo, colour and image are looked up through trAct from the player
     * id and the player's team id.
     */
    public static void showCurMatchBatting_vmix(String player_id,String matchId){

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        String btData=trAct.getPlayer_liveIng_Bat(player_id,matchId);
        String[] btDataArr=btData.split("`");

        // The live batting record is backtick-separated and needs at least ten fields. Read here:
        // 1 runs, 2 balls, 3 fours, 4 sixes, 5 out details, 9 strike rate; field 0 is not read.
        String p_run=btDataArr[1];
        String p_ball=btDataArr[2];
        String p_four=btDataArr[3];
        String p_six=btDataArr[4];
        String p_sr=btDataArr[9];
        String p_outDetails=btDataArr[5];

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("imgpath",pImg);
        map.put("runs",p_run);
        map.put("balls",p_ball);
        map.put("outdetails",p_outDetails);
        map.put("fours",p_four);
        map.put("sixes",p_six);
        map.put("sr",p_sr);
        map.put("teamname",teamName);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);
        // updateChildren merges, so keys not in this map keep their earlier values under
        // bat_currentMatchStats.
        userVmix.child("bat_currentMatchStats").updateChildren(map);

        updateCurrentPanel_vmx("bat_currentMatchStats");
    }

    /**
     * Bowling counterpart of the live batting panel. Fields 1 to 8 of the live bowling record go
     * to bowl_currentMatchStats, and the record needs at least nine fields.
     */
    public static void showCurMatchBowling_vmix(String player_id,String matchId){

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        String bowlData=trAct.getPlayer_liveIng_Bowl(player_id,matchId);
        String[] bowlDataArr=bowlData.split("`");

        String p_over=bowlDataArr[1];
        String p_run=bowlDataArr[2];
        String p_wkt=bowlDataArr[3];
        String p_econo=bowlDataArr[4];
        String p_four=bowlDataArr[5];
        String p_six=bowlDataArr[6];
        String p_dots=bowlDataArr[7];
        // Field 8 is read into p_wide and published under the key "extras".
        String p_wide=bowlDataArr[8];

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("imgpath",pImg);
        map.put("over",p_over);
        map.put("runs",p_run);
        map.put("wickets",p_wkt);
        map.put("economy",p_econo);
        map.put("dots",p_dots);
        map.put("fours",p_four);
        map.put("sixes",p_six);
        map.put("extras",p_wide);
        map.put("teamname",teamName);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);

        userVmix.child("bowl_currentMatchStats").updateChildren(map);

        updateCurrentPanel_vmx("bowl_currentMatchStats");

    }

    /**
     * Career batting. The fourteen backtick fields (0 to 13) from getPlayer_career_Bat go to
     * battingCareer, and then the caller's panelName is selected, so the same data child can be
     * shown under different panel names.
     */
    public void showPlayerBatCareer_vmix(String player_id,String panelName){

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        String btData=trAct.getPlayer_career_Bat(player_id);
        String[] btDataArr=btData.split("`");

        String p_match=btDataArr[0];
        String p_ing=btDataArr[1];
        String p_run=btDataArr[2];
        String p_ball=btDataArr[3];
        String p_four=btDataArr[4];
        String p_six=btDataArr[5];
        String p_notout=btDataArr[6];
        String p_30s=btDataArr[7];
        String p_50s=btDataArr[8];
        String p_100s=btDataArr[9];
        String p_duck=btDataArr[10];
        String p_hs=btDataArr[11];
        String p_sr=btDataArr[12];
        String p_avg=btDataArr[13];

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("imgpath",pImg);
        map.put("matches",p_match);
        map.put("ing",p_ing);
        map.put("runs",p_run);
        map.put("balls",p_ball);
        map.put("fours",p_four);
        map.put("six",p_six);
        map.put("thirty",p_30s);
        map.put("fifty",p_50s);
        map.put("hundred",p_100s);
        map.put("no",p_notout);
        map.put("ducks",p_duck);
        map.put("hs",p_hs);
        map.put("sr",p_sr);
        map.put("avg",p_avg);
        map.put("teamname",teamName);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);

        userVmix.child("battingCareer").updateChildren(map);

        updateCurrentPanel_vmx(panelName);
    }

    /**
     * Career bowling. Fields 0 to 3, 5 to 8, 10, 11 and 13 are published and 4, 9 and 12 are
     * skipped, so the record needs at least fourteen fields. Field 10 is published under bbi.
     */
    public void showPlayerBowlCareer_vmix(String player_id,String panelName){

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        String bowlData=trAct.getPlayer_career_Bowl(player_id);
        String[] bowlDataArr=bowlData.split("`");

        String p_matches=bowlDataArr[0];
        String p_ing=bowlDataArr[1];
        String p_runs=bowlDataArr[2];
        String p_balls=bowlDataArr[3];
        String p_wkts=bowlDataArr[5];
        String p_3w=bowlDataArr[6];
        String p_4w=bowlDataArr[7];
        String p_5w=bowlDataArr[8];
        String p_best=bowlDataArr[10];
        String p_econo=bowlDataArr[11];
        String p_avg=bowlDataArr[13];

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("imgpath",pImg);
        map.put("matches",p_matches);
        map.put("ing",p_ing);
        map.put("wickets",p_wkts);
        map.put("balls",p_balls);
        map.put("runs",p_runs);
        map.put("threesW",p_3w);
        map.put("foursW",p_4w);
        map.put("fivesW",p_5w);
        map.put("economy",p_econo);
        map.put("average",p_avg);
        map.put("bbi",p_best);
        map.put("teamname",teamName);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);

        userVmix.child("bowlerCareer").updateChildren(map);

        updateCurrentPanel_vmx(panelName);
    }

    /**
     * Career fielding. The first four backtick fields go to fieldCareer under matches, catches,
     * stumpings and runouts, and the panel is always fieldCareer.
     */
    public void showPlayerFieldCareer_vmix(String player_id){

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        String btData=trAct.getPlayer_career_field(player_id);
        String[] btDataArr=btData.split("`");

        String p_match=btDataArr[0];
        String p_catches=btDataArr[1];
        String p_stumping=btDataArr[2];
        String p_runouts=btDataArr[3];

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("imgpath",pImg);
        map.put("matches",p_match);
        map.put("catches",p_catches);
        map.put("stumpings",p_stumping);
        map.put("runouts",p_runouts);
        map.put("teamname",teamName);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);

        userVmix.child("fieldCareer").updateChildren(map);

        updateCurrentPanel_vmx("fieldCareer");
    }

    /**
     * Recent batting. Walks the recent list from its last element backward and stops after eight,
     * so at most eight entries are sent, starting from the end of the list. Each element is
     * "score`match name"; scores and match names go out as two backtick-joined strings in matching
     * order.
     */
    public void showRecentBat_vmix(String player_id){

        ArrayList<String> match_arr=new ArrayList<>();
        ArrayList<String> score_arr=new ArrayList<>();

        ArrayList<String> recentPlayer=trAct.getPlayer_recentBat(player_id);
        int rct=1;
        for (int i=recentPlayer.size()-1;i>=0;i--){

            String[] data=recentPlayer.get(i).split("`");
            String matchName=data[1];
            String score=data[0];

            score_arr.add(score);
            match_arr.add(matchName);

            // rct is the number of entries taken plus one, so it reaches 9 after the eighth entry
            // and the loop breaks.
            rct++;
            if (rct>8){
                break;
            }
        }

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("teamname",teamName);
        map.put("imgpath",pImg);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);
        map.put("arr_oppteam",TextUtils.join("`",match_arr));
        map.put("arr_score",TextUtils.join("`",score_arr));

        // Both recent helpers write the same recentPerformance child; only the selected panel name
        // separates batting from bowling.
        userVmix.child("recentPerformance").updateChildren(map);

        updateCurrentPanel_vmx("bat_recentPerformance");

    }

    /**
     * Same as showRecentBat, but reads getPlayer_recentBowl and ends on the bowl_recentPerformance
     * panel.
     */
    public void showRecentBowl_vmix(String player_id){

        ArrayList<String> match_arr=new ArrayList<>();
        ArrayList<String> score_arr=new ArrayList<>();

        ArrayList<String> recentPlayer=trAct.getPlayer_recentBowl(player_id);
        int rct=1;
        for (int i=recentPlayer.size()-1;i>=0;i--){

            String[] data=recentPlayer.get(i).split("`");
            String matchName=data[1];
            String score=data[0];

            score_arr.add(score);
            match_arr.add(matchName);

            rct++;
            if (rct>8){
                break;
            }
        }

        String playerName=trAct.getPlayername(player_id);
        String teamId=trAct.getPlayerTeamId(player_id);
        String teamName=trAct.getTeamname(teamId);
        String teamLogoPath=trAct.getTeamLogo(teamId);
        String teamColor=trAct.getTeamColor(teamId);
        String pImg=trAct.getPlayerImage(player_id);

        Map map=new HashMap();
        map.put("player",playerName);
        map.put("teamname",teamName);
        map.put("imgpath",pImg);
        map.put("team_logo",teamLogoPath);
        map.put("team_color",teamColor);
        map.put("arr_oppteam",TextUtils.join("`",match_arr));
        map.put("arr_score",TextUtils.join("`",score_arr));

        userVmix.child("recentPerformance").updateChildren(map);

        updateCurrentPanel_vmx("bowl_recentPerformance");

    }

    /**
     * Publishes the tournament's four and six totals with one added for type "FOUR" or "SIX". The
     * count string is "fours`sixes". Example: "120`45" with SIX writes 120 and 46, and any other
     * type writes the counts unchanged. The panel is not switched here.
     */
    public void setFourSixCount_vmix(String type){

        String foursSixed_tournament=trAct.getTournament_FoursSixesCount();
        String[] fourSixArr=foursSixed_tournament.split("`");
        int fourCount=Integer.parseInt(fourSixArr[0]);
        int sixCount=Integer.parseInt(fourSixArr[1]);

        if (type.equals("FOUR")){
            fourCount=fourCount+1;
        }else if (type.equals("SIX")){
            sixCount=sixCount+1;
        }

        Map map=new HashMap();
        map.put("tournament_Fours",fourCount+"");
        map.put("tournament_Sixes",sixCount+"");

        userVmix.child("tournament_Sixes_Fours").updateChildren(map);
    }

    /**Notification Sending start*/
    public static void sendNotification(String matchStatus, Activity activity) {

        // The shared client is created before sendMessage runs, because postToFCM reads mClient. A
        // new MainActivity instance is made only to read main_url for the icon path.
        mClient = new OkHttpClient();
        MainActivity main=new MainActivity();

        String body = matchStatus;
        String img_icon = main.main_url+"/images/logo.png";
        String tour_name=trAct.TournamentName;

        // The recipients sent as registration_ids are exactly the entries put in this array. The
        // match status becomes the notification body and the tournament name its title.
        JSONArray jarr = new JSONArray();
        jarr.put("YOUR_DEVICE_TOKEN_1");
        jarr.put("YOUR_DEVICE_TOKEN_2");

        sendMessage(jarr, tour_name, body, img_icon,activity);

    }

    /**
     * Posts the notification on an AsyncTask. doInBackground builds and sends the request off the
     * main thread, which the blocking OkHttp call requires, and onPostExecute shows the reply as a
     * toast on the main thread.
     */
    public static void sendMessage(final JSONArray recipients, final String title, final String body, final String icon, final Activity activity) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    // The payload shape is notification (body, title, icon), priority 10, and
                    // registration_ids holding the recipient array.
                    JSONObject root = new JSONObject();
                    JSONObject notification = new JSONObject();
                    notification.put("body", body);
                    notification.put("title", title);
                    notification.put("icon", icon);

                    root.put("notification", notification);
                    root.put("priority",10);
                    root.put("registration_ids", recipients);

                    return postToFCM(root.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Any failure in building or sending, JSON or network, is printed and becomes a
                // null result, which onPostExecute ignores without showing a toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A reply without integer success and failure fields goes to the catch branch and
                // shows the generic failure toast.
                if (result != null){
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int success, failure;
                        success = resultJson.getInt("success");
                        failure = resultJson.getInt("failure");
                        Log.d("resultJson", "" + resultJson);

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
     * Sends one blocking POST with a JSON body and returns the response body as text. It must run
     * off the main thread and needs mClient set by sendNotification first. The request URL is
     * whatever BackEnd.at returns for the given address.
     */
    public static String postToFCM(String bodyString) throws IOException {
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, bodyString);
        // The Authorization header is built as "key=" followed by the server key.
        Request request = new Request.Builder()
                .url(BackEnd.at("https://fcm.googleapis.com/fcm/send"))
                .post(body)
                .addHeader("Authorization","key="+"YOUR_FCM_SERVER_KEY")
                .build();
        // An IOException from the call propagates to doInBackground, which catches it. The
        // response body is read once, here.
        okhttp3.Response response = mClient.newCall(request).execute();
        return response.body().string();
    }
    /**Notification Sending end*/

    public boolean onKeyDown(int keyCode,KeyEvent event){

        // A first back press finishes the screen and consumes the event. Repeats from a held key,
        // and all other keys, go to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){

            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

}
