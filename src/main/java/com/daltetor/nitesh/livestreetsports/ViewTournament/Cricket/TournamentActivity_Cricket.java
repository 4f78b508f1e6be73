package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Collections;
import android.text.TextUtils;
import android.view.KeyEvent;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentActivity_Cricket extends AppCompatActivity {

    public static Toolbar mToolbar;
    ImageView img_back;
    TextView titleBar;
    public static MainActivity main;

    FirebaseAuth mAuth;
    public static String mCurrent_user_id;
    public static DatabaseReference mDatabase;
    public static DatabaseReference trnDatabase;

    public static String TourId;
    public static String TournamentName;
    public static String Organiser;
    public static String Place;
    public static String TournamentState;
    public static String TournamentType;
    public static String SportsType;
    public static int No_of_Grounds;
    public static int No_of_Groups;
    public static int Squad_limit;

    public static String start_date;
    public static String end_date;
    public static String logopath;
    public static String bannerPath;
    public static String first_prize;
    public static String second_prize;
    public static String third_prize;
    public static String fourth_prize;
    public static String youtubeId1;
    public static String youtubeId2;
    public static String youtubeId3;
    public static String youtubeId4;
    public static String youtubeId5;
    public static String youtubeId6;

    public static ArrayList<String> pointsId_arrlist;
    public static ArrayList<String> pointsT20_arrlist;
    public static ArrayList<String> pointsOD50_arrlist;
    public static ArrayList<String> pointsT10_arrlist;
    public static ArrayList<String> pointsDescription_arrlist;
    public static ArrayList<String> teamId_arr ;
    public static ArrayList<String> teamName_arr;
    public static ArrayList<String> teamGroup_arr;
    public static ArrayList<String> teamLogopath_arr;
    public static ArrayList<String> teamCaptain_arr;
    public static ArrayList<String> teamColor_arr;
    public static ArrayList<String> teamShortName_arr;

    public static ArrayList<String> superTeamId_arr;
    public static ArrayList<String> superTeamGroup_arr;

    public static ArrayList<String> pid_arrlist;
    public static ArrayList<String> playerTmid_arrlist;
    public static ArrayList<String> pname_arrlist;
    public static ArrayList<String> role_arrlist;
    public static ArrayList<String> imgPath_arrlist;
    public static ArrayList<String> status_arrlist;
    public static ArrayList<String> youtubeId_arrlist;
    public static ArrayList<String> youtubeHeader_arrlist;
    public static ArrayList<String> videoId_arrlist;

    public static ArrayList<String> live_arr_MatchId;
    public static ArrayList<String> live_arr_Group;
    public static ArrayList<String> live_arr_mnum;
    public static ArrayList<String> live_arr_TotalOvers;
    public static ArrayList<String> live_arr_BatFirstId;
    public static ArrayList<String> live_arr_BatSecondId;
    public static ArrayList<String> live_arr_BallsPerOver;
    public static ArrayList<String> live_arr_MatchState;
    public static ArrayList<String> live_arr_resultTeam;
    public static ArrayList<String> live_arr_resultDetails;
    public static ArrayList<String> live_arr_MatchStartDate;
    public static ArrayList<String> live_arr_scorer;
    public static ArrayList<String> live_arr_FixtureState;
    public static ArrayList<String> live_arr_curInning;
    public static ArrayList<String> live_arr_FI_score;
    public static ArrayList<String> live_arr_SI_score;
    public static ArrayList<String> live_arr_FI_wkt;
    public static ArrayList<String> live_arr_SI_wkt;
    public static ArrayList<String> live_arr_FI_overs;
    public static ArrayList<String> live_arr_SI_overs;


    // FI = first inning;  SI = SECOND inning
    public static ArrayList<String> live_FI_stringArr_data;
    public static ArrayList<String> live_FI_intArr_data;
    public static ArrayList<String> live_SI_stringArr_data;
    public static ArrayList<String> live_SI_intArr_data;
    public static ArrayList<String> live_FI_battingArr_data;
    public static ArrayList<String> live_FI_bowlingArr_data;
    public static ArrayList<String> live_SI_battingArr_data;
    public static ArrayList<String> live_SI_bowlingArr_data;


    public static String playingSuperState = "No"; // Super 6 / Super 8 OR No
    public static int noOfGroups_Super = 1;
    public static int noOfTeams_Super = 6;



    public static DecimalFormat df;

    public static ArrayList<String> completed_arr_MatchId ;
    public static ArrayList<String> completed_arr_mnum ;
    public static ArrayList<String> completed_arr_Group ;
    public static ArrayList<String> completed_arr_TotalOvers ;
    public static ArrayList<String> completed_arr_MatchStartDate ;
    public static ArrayList<String> completed_arr_MatchEndDate ;
    public static ArrayList<String> completed_arr_TossWinId ;
    public static ArrayList<String> completed_arr_electedTo ;
    public static ArrayList<String> completed_arr_BatFirstId;
    public static ArrayList<String> completed_arr_BatSecondId ;
    public static ArrayList<String> completed_arr_WinnerId ;
    public static ArrayList<String> completed_arr_WinMargin ;
    public static ArrayList<String> completed_arr_BallsPerOver ;
    public static ArrayList<String> completed_arr_POM ;
    public static ArrayList<String> completed_arr_result ;
    public static ArrayList<String> completed_arr_scorer ;
    public static ArrayList<String> completed_arr_matchState ;
    public static ArrayList<String> completed_arr_youtubeid ;
    public static ArrayList<String> completed_arr_youtubeHeader ;


    public static ArrayList<String> completed_arr_FI_score ;
    public static ArrayList<String> completed_arr_FI_extras ;
    public static ArrayList<String> completed_arr_FI_wkt ;
    public static ArrayList<String> completed_arr_FI_Overs ;
    public static ArrayList<String> completed_arr_FI_BattingData ;
    public static ArrayList<String> completed_arr_FI_BowlingData;
    public static ArrayList<String> completed_arr_FI_Captain;
    public static ArrayList<String> completed_arr_FI_Squad;
    public static ArrayList<String> completed_arr_FI_LastOverRuns ;
    public static ArrayList<String> completed_arr_FI_commntryData;
    public static ArrayList<String> completed_arr_FI_commntryStats;
    public static ArrayList<String> completed_arr_FI_pshipData;
    public static ArrayList<String> completed_arr_FI_fastest3050100;
    public static ArrayList<String> completed_arr_FI_HattrickData;

    public static ArrayList<String> completed_arr_SI_score ;
    public static ArrayList<String> completed_arr_SI_extras ;
    public static ArrayList<String> completed_arr_SI_wkt ;
    public static ArrayList<String> completed_arr_SI_Overs ;
    public static ArrayList<String> completed_arr_SI_BattingData ;
    public static ArrayList<String> completed_arr_SI_BowlingData;
    public static ArrayList<String> completed_arr_SI_Captain;
    public static ArrayList<String> completed_arr_SI_Squad;
    public static ArrayList<String> completed_arr_SI_LastOverRuns ;
    public static ArrayList<String> completed_arr_SI_commntryData;
    public static ArrayList<String> completed_arr_SI_commntryStats;
    public static ArrayList<String> completed_arr_SI_pshipData;
    public static ArrayList<String> completed_arr_SI_fastest3050100;
    public static ArrayList<String> completed_arr_SI_HattrickData;






    public static String mainDomain = BackEnd.at("https://scoreboard.example");
    public static String main_url =  mainDomain + "/streetsportslive";
    public static String tmFolder = main_url + "/teamlogos/Cricket/";
    public static String plyFolder = main_url + "/playerpic/Cricket/";
    public static String tourFolder =  main_url + "/tourlogos/Cricket/";
    public static String bannerFolder = main_url + "/banner_images/Cricket/";

    ViewPagerAdapter vpadapter;
    private final ArrayList<DatabaseReference> valueRefs = new ArrayList<>(), childRefs = new ArrayList<>();
    private final ArrayList<ValueEventListener> valueListeners = new ArrayList<>();
    private final ArrayList<ChildEventListener> childListeners = new ArrayList<>();
    private Handler handler;
    TabLayout tabLayout;
    ViewPager vpager;
    ProgressDialog progressDialog;

    public static String createdBy;
    public static String assignTo;
    public static String MatchFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);


        main = new MainActivity();

        img_back = (ImageView) findViewById(R.id.img_back);
        titleBar = (TextView) findViewById(R.id.toolbar_title);


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return; // we dont have any tournament id so terminate
        } else {
            TourId = extras.getString("tourid");
            Log.d("tournament_id", TourId);

            trnDatabase = mDatabase.child("Tournaments_Details").child(TourId);
            trnDatabase.keepSynced(true);

            tabLayout = (TabLayout) findViewById(R.id.tablayout);
            vpager = (ViewPager) findViewById(R.id.viewpager);

            df = new DecimalFormat("#.##");
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);


            progressDialog.show();






            if (!isNetworkAvailable()) {
                Toast.makeText(this,"Check internet connection",Toast.LENGTH_LONG).show();
            }

            // Retriving current user id
            FirebaseUser mCurrent_User = mAuth.getCurrentUser();
            if(mCurrent_User != null)
                mCurrent_user_id = mCurrent_User.getUid();





            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            retriveAllTeams(); // mainDatabase



            retrievePointsStructure();




            initializeCompletedArrays();

            retriveVideosData();


            retriveCompleted_MatchesData();
            retriveLive_MatchesData();

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retriveTournamentData();
                }
            }, 1000); // check whether the tournament exists

        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }


    public void retriveTournamentData() {

        DatabaseReference tourRef = mDatabase.child("Tournaments").child(TourId);
        valueRefs.add(tourRef);
        valueListeners.add(tourRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                if(dataSnapshot.exists()){
                    TournamentName = dataSnapshot.child("TournamentName").getValue().toString();
                    Organiser = dataSnapshot.child("Organiser").getValue().toString();
                    Place = dataSnapshot.child("Place").getValue().toString();
                    TournamentState = dataSnapshot.child("TournamentState").getValue().toString();
                    TournamentType = dataSnapshot.child("TournamentType").getValue().toString();
                    SportsType = dataSnapshot.child("SportsType").getValue().toString();
                    No_of_Groups = Integer.parseInt(dataSnapshot.child("No_of_Groups").getValue().toString());
                    Squad_limit = Integer.parseInt(dataSnapshot.child("Squad_limit").getValue().toString());
                    start_date = dataSnapshot.child("start_date").getValue().toString();
                    end_date = dataSnapshot.child("end_date").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    bannerPath = dataSnapshot.child("banner_path").getValue().toString();
                    first_prize = dataSnapshot.child("1st_prize").getValue().toString();
                    second_prize = dataSnapshot.child("2nd_prize").getValue().toString();
                    third_prize = dataSnapshot.child("3rd_prize").getValue().toString();
                    fourth_prize = dataSnapshot.child("4th_prize").getValue().toString();
                    createdBy = dataSnapshot.child("createdBy").getValue().toString();
                    assignTo = dataSnapshot.child("assignTo").getValue().toString();
                    MatchFormat = dataSnapshot.child("MatchFormat").getValue().toString();



                    if(dataSnapshot.child("playingSuperState").exists()){

                        playingSuperState = dataSnapshot.child("playingSuperState").getValue().toString();
                        if(playingSuperState.equals("Super 6"))
                            noOfTeams_Super = 6;
                        else if(playingSuperState.equals("Super 8"))
                            noOfTeams_Super = 8;


                    }
                    noOfGroups_Super = 1;
                    if(dataSnapshot.child("noOfGroups_Super").exists()){
                        noOfGroups_Super = Integer.parseInt(dataSnapshot.child("noOfGroups_Super").getValue().toString());
                    }

                    superTeamId_arr = new ArrayList<>();
                    superTeamGroup_arr = new ArrayList<>();


                    if(dataSnapshot.child("superRoundTeams").exists()){
                        String strArr[] = dataSnapshot.child("superRoundTeams").getValue().toString().split("`");
                        for(int k=0;k<strArr.length;k++){
                            String strArr2[] = strArr[k].split(",");
                            if(strArr2[0].equals("")) continue;
                            superTeamId_arr.add(strArr2[0]);
                            superTeamGroup_arr.add(strArr2[1]);
                        }
                    }



                    String strArr[] = dataSnapshot.child("youtubeId").getValue().toString().split("`", -1);
                    youtubeId1 = strArr[0]; youtubeId2 = strArr[1]; youtubeId3 = strArr[2];
                    youtubeId4 = strArr[3]; youtubeId5 = strArr[4]; youtubeId6 = strArr[5];

                    No_of_Grounds = Integer.parseInt(dataSnapshot.child("No_of_Grounds").getValue().toString().trim());


                    showTitleBar();
                    setFragments();

                }else{
                    finish();
                }



            }



            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(TournamentActivity_Cricket.this,databaseError.getMessage(),Toast.LENGTH_LONG).show();
            }
        }));
    }

    public void retriveAllTeams(){

        teamId_arr = new ArrayList<>();
        teamName_arr = new ArrayList<>();
        teamGroup_arr = new ArrayList<>();
        teamLogopath_arr = new ArrayList<>();
        teamCaptain_arr = new ArrayList<>();
        teamColor_arr = new ArrayList<>();
        teamShortName_arr = new ArrayList<>();

        pid_arrlist = new ArrayList<>();
        playerTmid_arrlist = new ArrayList<>();
        pname_arrlist = new ArrayList<>();
        role_arrlist = new ArrayList<>();
        imgPath_arrlist = new ArrayList<>();
        status_arrlist = new ArrayList<>();


        DatabaseReference Team_ref = mDatabase.child("Tournaments_Details").child(TourId).child("Teams");
        childRefs.add(Team_ref);
        childListeners.add(Team_ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String team_id = dataSnapshot.getKey().toString();
                int getsIndex =  teamId_arr.indexOf(team_id); // -1 if not exixst
                if(getsIndex == -1){
                    teamId_arr.add(team_id);
                    teamName_arr.add("");
                    teamGroup_arr.add("");
                    teamLogopath_arr.add("");
                    teamCaptain_arr.add("");
                    teamColor_arr.add("");
                    teamShortName_arr.add("");
                    retriveTeamDetails(team_id);
                    retrivePlayers(team_id);

                }

                teamId_arr.size();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String team_id = dataSnapshot.getKey().toString();

                int getsIndex =  teamId_arr.indexOf(team_id); // -1 if not exixst
                if(getsIndex > -1){
                    teamId_arr.remove(getsIndex);
                    teamName_arr.remove(getsIndex);
                    teamGroup_arr.remove(getsIndex);
                    teamLogopath_arr.remove(getsIndex);
                    teamCaptain_arr.remove(getsIndex);
                    teamColor_arr.remove(getsIndex);
                    teamShortName_arr.remove(getsIndex);

                    for(int i=0;i<pid_arrlist.size();i++){
                        if(playerTmid_arrlist.get(i).equals(team_id)){
                            pid_arrlist.remove(i);
                            playerTmid_arrlist.remove(i);
                            pname_arrlist.remove(i);
                            role_arrlist.remove(i);
                            imgPath_arrlist.remove(i);
                            status_arrlist.remove(i);
                            i--; // the next player moved into this index
                        }
                    }

                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) { }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        }));
    }




    public void retriveTeamDetails(final String tmkey){
        DatabaseReference detailsRef = mDatabase.child("Tournaments_Details").child(TourId).child("Teams").child(tmkey).child("TeamDetails");
        valueRefs.add(detailsRef);
        valueListeners.add(detailsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    Log.d("tmkey", tmkey);
                    String team_name = dataSnapshot.child("teamname").getValue().toString();
                    String team_group = dataSnapshot.child("group").getValue().toString();
                    String team_logopath = dataSnapshot.child("logopath").getValue().toString();
                    String team_captain = dataSnapshot.child("captain").getValue().toString();
                    String team_color = dataSnapshot.child("teamColor").getValue().toString();

                    String team_shortName = "";
                    if(dataSnapshot.child("shortName").exists()){
                        team_shortName = dataSnapshot.child("shortName").getValue().toString();
                    }else{ // we dont have any short name so save it in firebase

                        team_shortName = getShortName(team_name,4);


                        Map<String, Object> m = new HashMap<>();
                        m.put("shortName",team_shortName);

                        mDatabase.child("Tournaments_Details").child(TourId).child("Teams").child(tmkey).child("TeamDetails").updateChildren(m);
                    }


                    int getsIndex = teamId_arr.indexOf(tmkey);
                    if(getsIndex > -1){
                        teamName_arr.set(getsIndex,team_name);
                        teamGroup_arr.set(getsIndex,team_group);
                        teamLogopath_arr.set(getsIndex,team_logopath);
                        teamCaptain_arr.set(getsIndex,team_captain);
                        teamColor_arr.set(getsIndex,team_color);
                        teamShortName_arr.set(getsIndex,team_shortName);
                    }


                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        }));


    }


    /**
     * Listens to one team's Players node and keeps the shared lists in step with it; Tmkey is
     * stored per player to record the owning team.
     */
    public void retrivePlayers(final String Tmkey) {  //retrive player details
        DatabaseReference playersRef = mDatabase.child("Tournaments_Details").child(TourId)
                .child("Teams").child(Tmkey).child("Players");
        childRefs.add(playersRef);
        childListeners.add(playersRef.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot ds, @Nullable String s) {
                        String pId = ds.getKey().toString();
                        // More than three children is taken to mean all four fields are present; a
                        // player with fewer gets defaults written back instead of being listed.
                        if (ds.getChildrenCount() > 3) {
                            String pname = ds.child("playername").getValue().toString();
                            String imgpath = ds.child("imgpath").getValue().toString();
                            String role = ds.child("role").getValue().toString();
                            String PlayingStatus = ds.child("playingStatus").getValue().toString();
                            int index = pid_arrlist.indexOf(pId);
                            // A player id already listed, even under another team, is skipped, so
                            // each id appears at most once.
                            if (index == -1) {
                                pid_arrlist.add(pId);
                                playerTmid_arrlist.add(Tmkey);
                                pname_arrlist.add(pname);
                                role_arrlist.add(role);
                                imgPath_arrlist.add(imgpath);
                                status_arrlist.add(PlayingStatus);
                            }
                        } else {
                            // Only absent fields are filled, and updateChildren merges, so
                            // existing values on the player node are left as they are.
                            Map<String, Object> childUpdates = new HashMap<>(); //fill in default values for missing player fields

                            if (!ds.child("playername").exists())
                                childUpdates.put("playername", "-");

                            if (!ds.child("imgpath").exists())
                                childUpdates.put("imgpath", "not exist");

                            if (!ds.child("role").exists())
                                childUpdates.put("role", "Batsman");

                            if (!ds.child("playingStatus").exists())
                                childUpdates.put("playingStatus", "no");

                            // Skips the write when nothing is missing, so no empty update is sent.
                            if (childUpdates.size() > 0)
                                mDatabase.child("Tournaments_Details").child(TourId)
                                        .child("Teams").child(Tmkey).child("Players").child(pId)
                                        .updateChildren(childUpdates);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot ds, @Nullable String s) {
                        String pId = ds.getKey().toString();
                        // Same field-count rule as onChildAdded.
                        if (ds.getChildrenCount() > 3) {
                            String pname = ds.child("playername").getValue().toString();
                            String imgpath = ds.child("imgpath").getValue().toString();
                            String role = ds.child("role").getValue().toString();
                            String PlayingStatus = ds.child("playingStatus").getValue().toString();
                            int index = pid_arrlist.indexOf(pId);
                            // Players already listed are updated; a changed player not yet in the
                            // lists, such as one whose defaults were just filled in, is added.
                            if (index > -1) {
                                playerTmid_arrlist.set(index, Tmkey);
                                pname_arrlist.set(index, pname);
                                role_arrlist.set(index, role);
                                imgPath_arrlist.set(index, imgpath);
                                status_arrlist.set(index, PlayingStatus);
                            } else {
                                pid_arrlist.add(pId);
                                playerTmid_arrlist.add(Tmkey);
                                pname_arrlist.add(pname);
                                role_arrlist.add(role);
                                imgPath_arrlist.add(imgpath);
                                status_arrlist.add(PlayingStatus);
                            }
                        } else {
                            Map<String, Object> childUpdates = new HashMap<>(); //fill in default values for missing player fields
                            if (!ds.child("playername").exists())
                                childUpdates.put("playername", "-");
                            if (!ds.child("imgpath").exists())
                                childUpdates.put("imgpath", "not exist");
                            if (!ds.child("role").exists())
                                childUpdates.put("role", "Batsman");
                            if (!ds.child("playingStatus").exists())
                                childUpdates.put("playingStatus", "no");
                            if (childUpdates.size() > 0)
                                mDatabase.child("Tournaments_Details").child(TourId)
                                        .child("Teams").child(Tmkey).child("Players").child(pId)
                                        .updateChildren(childUpdates);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot ds) {
                        String pId = ds.getKey().toString();
                        int index = pid_arrlist.indexOf(pId);
                        if (index > -1) {
                            // remove(int) is chosen because index is an int, so this removes by
                            // position, not by value; all six lists shrink together to stay
                            // aligned.
                            pid_arrlist.remove(index);
                            playerTmid_arrlist.remove(index);
                            pname_arrlist.remove(index);
                            role_arrlist.remove(index);
                            imgPath_arrlist.remove(index);
                            status_arrlist.remove(index);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot ds, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                }));
    }

    // Loads the tournament's live matches into the live_* lists and keeps them updated.
    public void retriveLive_MatchesData() {
        // Every list is replaced by a new empty one, so each call drops earlier contents. A
        // listener is attached on every call and removed in onDestroy; until then it writes into
        // whatever lists these static fields hold.
        live_arr_MatchId = new ArrayList<>();
        live_arr_mnum = new ArrayList<>();
        live_arr_BatFirstId = new ArrayList<>();
        live_arr_BatSecondId = new ArrayList<>();

        live_arr_TotalOvers = new ArrayList<>();
        live_arr_BallsPerOver = new ArrayList<>();
        live_arr_curInning = new ArrayList<>();

        live_arr_FI_score = new ArrayList<>();
        live_arr_FI_wkt = new ArrayList<>();
        live_arr_FI_overs = new ArrayList<>();
        live_arr_SI_score = new ArrayList<>();
        live_arr_SI_wkt = new ArrayList<>();
        live_arr_SI_overs = new ArrayList<>();

        live_arr_resultTeam = new ArrayList<>();
        live_arr_resultDetails = new ArrayList<>();
        live_arr_Group = new ArrayList<>();
        live_arr_MatchState = new ArrayList<>();
        live_arr_MatchStartDate = new ArrayList<>();
        live_arr_scorer = new ArrayList<>();

        live_FI_stringArr_data = new ArrayList<>();
        live_FI_intArr_data = new ArrayList<>();
        live_FI_battingArr_data = new ArrayList<>();
        live_FI_bowlingArr_data = new ArrayList<>();
        live_SI_stringArr_data = new ArrayList<>();
        live_SI_intArr_data = new ArrayList<>();
        live_SI_battingArr_data = new ArrayList<>();
        live_SI_bowlingArr_data = new ArrayList<>();

        live_arr_FixtureState = new ArrayList<>();


        // TourId and mDatabase must be set before this call. Matches are read from
        // Tournaments_Details/<TourId>/LiveMatches.
        DatabaseReference ref = mDatabase.child("Tournaments_Details").child(TourId).child("LiveMatches");
        childRefs.add(ref);
        childListeners.add(ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded( DataSnapshot dataSnapshot, String s) {

                String id = dataSnapshot.getKey().toString();
                DataSnapshot snapshot = dataSnapshot;
                // Only entries with more than 10 children are parsed. Smaller ones are deleted
                // from the database instead of being skipped, so an entry that has not yet reached
                // 11 children when this fires is removed. Every key read below must be present,
                // because toString() on the null value of a missing child throws.
                if(dataSnapshot.getChildrenCount()>10) {
                    String mnum = snapshot.child("MatchNumber").getValue().toString();

                    String overs = snapshot.child("Overs").getValue().toString();
                    String inning = snapshot.child("inning").getValue().toString();
                    int undoballs = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                    int FIballs = Integer.parseInt(snapshot.child("FIballs").getValue().toString());
                    int FItarget = Integer.parseInt(snapshot.child("Target").getValue().toString());

                    String MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                    String toss_winId = snapshot.child("Toss_WinId").getValue().toString();
                    String FI_bat_tId = snapshot.child("Bat_firstId").getValue().toString();
                    String SI_bat_tId = snapshot.child("Bat_secondId").getValue().toString();
                    String group = snapshot.child("Group").getValue().toString();
                    String state = snapshot.child("MatchState").getValue().toString();
                    String electedTo = snapshot.child("electedTo").getValue().toString();

                    String scorer = snapshot.child("scorer").getValue().toString();

                    String ballsPerOver;
                    // A match without BallsPerOver uses 6. This value feeds every overs string and
                    // the required-balls count.
                    if(snapshot.child("BallsPerOver").exists())
                        ballsPerOver = snapshot.child("BallsPerOver").getValue().toString();
                    else
                        ballsPerOver = "6";

                    String fix_state;
                    // FixtureState is "LIVE" when the child is absent.
                    if(snapshot.child("FixtureState").exists())
                        fix_state = snapshot.child("FixtureState").getValue().toString();
                    else
                        fix_state = "LIVE";

                    // During the first innings the current undo ball index points into the first-innings data
                    int SIballs;
                    // In the first innings the stored FIballs is replaced by undoballs and the
                    // second-innings index is 0. In the second innings the stored FIballs selects
                    // which first-innings snapshot is read, and undoballs indexes the second
                    // innings.
                    if(inning.equals("1st")) {
                        SIballs = 0;
                        FIballs = undoballs;
                    } else
                        SIballs = undoballs;

                    String FI_string_data = "",FI_int_data = "",FI_battingArr_data = "",FI_bowlingArr_data = "";

                    // If no node exists at this index the loop runs zero times and all four
                    // strings stay empty, which the checks below treat as no data.
                    for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("1st").child(String.valueOf(FIballs)).getChildren()) {
                        if(postSnapshot.getKey().equals("string_data"))
                            FI_string_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("int_data"))
                            FI_int_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("battingArr_data"))
                            FI_battingArr_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("bowlingArr_data"))
                            FI_bowlingArr_data = postSnapshot.getValue().toString();
                    }

                    String ballevent_summ = "";
                    if(!FI_string_data.equals("")){
                        String[] arrOfStr = FI_string_data.split(",");
                        // Field 8 of string_data is the ball event summary. string_data must hold
                        // at least 9 comma-separated fields or this throws
                        // ArrayIndexOutOfBoundsException.
                        ballevent_summ = arrOfStr[8];
                    }

                    // int_data: [0] score, [1] wickets, [2] overs, [4] balls of the current over
                    String FIscore,FIwkt;
                    int FIovers,FIballs_of_over;
                    if(!FI_int_data.equals("")) {
                        Log.d("sfdshFI_int_dat",FI_int_data+" | "+FIballs);
                        String[] arrOFI_int_data = FI_int_data.split(",");
                        FIscore = arrOFI_int_data[0];
                        FIwkt = arrOFI_int_data[1];
                        FIovers = Integer.parseInt(arrOFI_int_data[2]);
                        FIballs_of_over = Integer.parseInt(arrOFI_int_data[4]);
                    }else {
                        // With no first-innings snapshot the score reads 0 for 0 in 0.0 overs. The
                        // second innings defaults to empty strings instead, so nothing is shown
                        // for it.
                        FIscore = "0";
                        FIwkt = "0";
                        FIovers = 0;
                        FIballs_of_over = 0;
                    }

                    String FI_overs_balls ;
                    FI_overs_balls = String.valueOf(FIovers)+"."+String.valueOf(FIballs_of_over);
                    // When the balls of the current over equal the balls per over, the display
                    // shows whole overs with ".0". With 6 balls per over, 3 overs and 6 balls
                    // gives "3.0", and 3 overs and 2 balls gives "3.2".
                    if(FIballs_of_over==Integer.parseInt(ballsPerOver))
                        FI_overs_balls = String.valueOf(FIovers)+".0";

                    String SI_string_data = "",SI_int_data = "",SI_battingArr_data = "",SI_bowlingArr_data = "";

                    // "-" means no tie data. It stays so when the second-innings snapshot has no
                    // tieArr_data child.
                    String tieArr_data = "-";
                    for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("2nd").child(String.valueOf(SIballs)).getChildren()) {
                        if (postSnapshot.getKey().equals("string_data"))
                            SI_string_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("int_data"))
                            SI_int_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("battingArr_data"))
                            SI_battingArr_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("bowlingArr_data"))
                            SI_bowlingArr_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("tieArr_data"))
                            tieArr_data = postSnapshot.getValue().toString();
                    }

                    if(!SI_string_data.equals("")) {
                        String[] arrOfStr = SI_string_data.split(",");
                        // A non-empty second-innings string_data overrides the first-innings
                        // summary, so the result logic below looks at the later innings.
                        ballevent_summ = arrOfStr[8];
                    }

                    String SIscore,SIwkt,SI_overs_balls;
                    int SIovers,SIballs_of_over;
                    if(!SI_int_data.equals("")) {
                        String[] arrOSI_int_data = SI_int_data.split(",");

                        SIscore = arrOSI_int_data[0];
                        SIwkt = arrOSI_int_data[1];
                        SIovers = Integer.parseInt(arrOSI_int_data[2]);
                        SIballs_of_over = Integer.parseInt(arrOSI_int_data[4]);

                        if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                            SI_overs_balls = String.valueOf(SIovers)+".0";
                        else
                            SI_overs_balls = String.valueOf(SIovers)+"."+String.valueOf(SIballs_of_over);
                    }else {
                        SIscore = "";
                        SIwkt = "";
                        SI_overs_balls = "";
                        SIovers = 0;
                        SIballs_of_over = 0;
                    }


                    String result_team = toss_winId,result_details;
                    if(inning.equals("1st"))
                        result_details = " won the toss and elected to "+electedTo;
                    else {
                        int SI_runs = 0;
                        // Before any second-innings data SIscore is empty and counts as 0 runs.
                        if(!SIscore.equals(""))
                            SI_runs = Integer.parseInt(SIscore);

                        // Target is the number of runs needed to win: Target 151 with 120 scored
                        // gives 31 required. The margins below treat Target - 1 as the
                        // first-innings total, so Target 151 with 140 scored gives "won by 10
                        // runs", and 150 scored gives a tie.
                        int req_runs = FItarget - SI_runs, req_balls;

                        // Required balls are total balls minus balls bowled. With 20 overs of 6
                        // balls, 15 overs and 4 balls gives 120 - 94 = 26. When the balls of the
                        // over equal the balls per over only full overs count, so 15 overs and 6
                        // balls gives 120 - 90 = 30.
                        if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                            req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - SIovers*Integer.parseInt(ballsPerOver);
                        else
                            req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - ((SIovers*Integer.parseInt(ballsPerOver))+SIballs_of_over);

                        // A result is shown only when the latest ball event summary is "completed"
                        // and undoballs is above 0. Otherwise the chase line with required runs
                        // and balls is shown.
                        if(ballevent_summ.equals("completed") && undoballs>0){
                            if(SI_runs<FItarget){
                                if(SI_runs == FItarget-1){

                                    if(!tieArr_data.equals("-")){
                                        // tieArr_data is split on backticks. When field 0 contains
                                        // "Super Over" it must hold at least 25 fields, since
                                        // fields up to 24 are read. Field 1 is the super-over
                                        // innings, field 2 its state, fields 3 and 4 the batting
                                        // and bowling names, and field 24 the winner id.
                                        String[] tieArr_dat_split = tieArr_data.split("`");
                                        if(tieArr_dat_split[0].contains("Super Over")){
                                            String inngs = tieArr_dat_split[1];
                                            String matchstate = tieArr_dat_split[2];
                                            String batName = tieArr_dat_split[3];
                                            String bowlName = tieArr_dat_split[4];
                                            int P1partscore = Integer.parseInt(tieArr_dat_split[12]);
                                            int P1partwkt = Integer.parseInt(tieArr_dat_split[13]);
                                            int P1overs = Integer.parseInt(tieArr_dat_split[14]);
                                            int superOver_FIscore = Integer.parseInt(tieArr_dat_split[16]);
                                            String winnerTeamid = tieArr_dat_split[24];
                                            if(inngs.equals("1st")){
                                                // "-" as the result team marks a tie, so no team is
                                                // credited.
                                                result_team="-";
                                                result_details = "Match Tied : Super Over : 1st inng : "+batName+" : "+P1partwkt+"/"+P1partscore+" ("+P1overs+" b)";
                                            }else if(matchstate.equals("completed")){
                                                result_team = "-";
                                                result_details = "Match Tied : Tie Winner : "+winnerTeamid;
                                            }else {
                                                result_team = "-";
                                                // Runs needed are field 16 + 1 - field 13, and balls
                                                // left are balls per over minus field 14. For
                                                // example, 12, 8 and 4 with 6 balls per over give
                                                // "needs 5 runs from 2 balls".
                                                result_details = "Match Tied : Super Over : "+bowlName+" : needs "+(superOver_FIscore+1-P1partwkt)+" runs from "
                                                        +(Integer.parseInt(ballsPerOver)-P1overs)+" balls";
                                            }
                                        }else {
                                            result_details = "Match Tied";
                                            result_team = "-";
                                        }
                                    }else {
                                        result_details = "Match Tied";
                                        result_team = "-";
                                    }
                                }else {
                                    result_details = " won by "+(FItarget-1-SI_runs)+" runs";
                                    result_team = FI_bat_tId;
                                }
                            }
                            else {
                                // Wicket margin is Squad_limit - 1 - wickets lost: a squad limit
                                // of 11 with 4 wickets down gives "won by 6 wickets".
                                result_details = " won by "+(Squad_limit-1-Integer.parseInt(SIwkt))+" wickets";
                                result_team = SI_bat_tId;
                            }
                        } else {
                            result_details = " needs " + req_runs + " runs from " + req_balls + " balls";
                            result_team = SI_bat_tId;
                        }
                    }

                    // An id already in the lists is not added again, so a repeated onChildAdded
                    // cannot create a duplicate row.
                    if (live_arr_MatchId.indexOf(id) == -1) {

                        live_arr_MatchId.add(id);
                        live_arr_mnum.add(mnum);
                        live_arr_BatFirstId.add(FI_bat_tId);
                        live_arr_BatSecondId.add(SI_bat_tId);

                        live_arr_TotalOvers.add(overs);
                        live_arr_BallsPerOver.add(ballsPerOver);
                        live_arr_curInning.add(inning);

                        live_arr_FI_score.add(FIscore);
                        live_arr_FI_wkt.add(FIwkt);
                        live_arr_FI_overs.add(FI_overs_balls);
                        live_arr_SI_score.add(SIscore);
                        live_arr_SI_wkt.add(SIwkt);
                        live_arr_SI_overs.add(SI_overs_balls);

                        live_arr_resultTeam.add(result_team);
                        live_arr_resultDetails.add(result_details);
                        live_arr_Group.add(group);
                        live_arr_MatchState.add(state);
                        live_arr_MatchStartDate.add(MatchStartDate);
                        live_arr_scorer.add(scorer);

                        live_FI_stringArr_data.add(FI_string_data);
                        live_FI_intArr_data.add(FI_int_data);
                        live_FI_battingArr_data.add(FI_battingArr_data);
                        live_FI_bowlingArr_data.add(FI_bowlingArr_data);

                        live_SI_stringArr_data.add(SI_string_data);
                        live_SI_intArr_data.add(SI_int_data);
                        live_SI_battingArr_data.add(SI_battingArr_data);
                        live_SI_bowlingArr_data.add(SI_bowlingArr_data);

                        live_arr_FixtureState.add(fix_state);

                        // This runs after every add, set and remove on the lists, and only when
                        // one of them happened.
                        new ViewMatchesFragment_Cricket().fillViewMatchesList();
                    }

                }else{
                    // Incomplete live match entries are removed
                    mDatabase.child("Tournaments_Details").child(TourId).child("LiveMatches").child(id).removeValue();
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // Every value is rebuilt the same way as in onChildAdded and the row is
                // overwritten in place, so the two copies must be kept in step. There is no
                // child-count check here, and every key read must exist or toString() on a null
                // value throws.
                String id = dataSnapshot.getKey().toString();
                DataSnapshot snapshot = dataSnapshot;
                String mnum = snapshot.child("MatchNumber").getValue().toString();

                String overs = snapshot.child("Overs").getValue().toString();
                String inning = snapshot.child("inning").getValue().toString();
                int undoballs = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                int FIballs = Integer.parseInt(snapshot.child("FIballs").getValue().toString());
                int FItarget = Integer.parseInt(snapshot.child("Target").getValue().toString());

                String MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                String toss_winId = snapshot.child("Toss_WinId").getValue().toString();
                String FI_bat_tId = snapshot.child("Bat_firstId").getValue().toString();
                String SI_bat_tId = snapshot.child("Bat_secondId").getValue().toString();
                String group = snapshot.child("Group").getValue().toString();
                String state = snapshot.child("MatchState").getValue().toString();
                String electedTo = snapshot.child("electedTo").getValue().toString();
                String scorer = snapshot.child("scorer").getValue().toString();


                String ballsPerOver;
                // A match without BallsPerOver uses 6, as in onChildAdded.
                if(snapshot.child("BallsPerOver").exists())
                    ballsPerOver = snapshot.child("BallsPerOver").getValue().toString();
                else
                    ballsPerOver = "6";

                String fix_state;
                if(snapshot.child("FixtureState").exists())
                    fix_state = snapshot.child("FixtureState").getValue().toString();
                else
                    fix_state = "LIVE";

                getTeamname(FI_bat_tId);
                getTeamname(SI_bat_tId);

                // During the first innings the current undo ball index points into the first-innings data
                int SIballs;
                if(inning.equals("1st")) {
                    SIballs = 0;
                    FIballs = undoballs;
                } else
                    SIballs = undoballs;

                String FI_string_data = "",FI_int_data = "",FI_battingArr_data = "",FI_bowlingArr_data = "";

                for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("1st").child(String.valueOf(FIballs)).getChildren()) {
                    if(postSnapshot.getKey().equals("string_data"))
                        FI_string_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("int_data"))
                        FI_int_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("battingArr_data"))
                        FI_battingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("bowlingArr_data"))
                        FI_bowlingArr_data = postSnapshot.getValue().toString();
                }

                String ballevent_summ = "";
                if(!FI_string_data.equals("")){
                    String[] arrOfStr = FI_string_data.split(",");
                    ballevent_summ = arrOfStr[8];
                }

                // int_data: [0] score, [1] wickets, [2] overs, [4] balls of the current over
                String FIscore,FIwkt,FI_overs_balls;
                int FIovers,FIballs_of_over;

                if(!FI_int_data.equals("")){
                    String[] arrOFI_int_data = FI_int_data.split(",");

                    FIscore = arrOFI_int_data[0];
                    FIwkt = arrOFI_int_data[1];
                    FIovers = Integer.parseInt(arrOFI_int_data[2]);
                    FIballs_of_over = Integer.parseInt(arrOFI_int_data[4]);

                }else {
                    FIballs_of_over = 0;
                    FIovers = 0;
                    FIwkt = "0";
                    FIscore = "0";
                }
                if(FIballs_of_over==Integer.parseInt(ballsPerOver))
                    FI_overs_balls = String.valueOf(FIovers)+".0";
                else
                    FI_overs_balls = String.valueOf(FIovers)+"."+String.valueOf(FIballs_of_over);

                String SI_string_data = "",SI_int_data = "",SI_battingArr_data = "",SI_bowlingArr_data = "";

                String tieArr_data = "-";
                for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("2nd").child(String.valueOf(SIballs)).getChildren()) {
                    if(postSnapshot.getKey().equals("string_data"))
                        SI_string_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("int_data"))
                        SI_int_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("battingArr_data"))
                        SI_battingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("bowlingArr_data"))
                        SI_bowlingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("tieArr_data"))
                        tieArr_data = postSnapshot.getValue().toString();
                }

                if(!SI_string_data.equals("")) {
                    String[] arrOfStr = SI_string_data.split(",");
                    ballevent_summ = arrOfStr[8];
                }

                String SIscore,SIwkt,SI_overs_balls;
                int SIovers,SIballs_of_over;

                if(!SI_int_data.equals("")) {
                    String[] arrOSI_int_data = SI_int_data.split(",");

                    SIscore = arrOSI_int_data[0];
                    SIwkt = arrOSI_int_data[1];
                    SIovers = Integer.parseInt(arrOSI_int_data[2]);
                    SIballs_of_over = Integer.parseInt(arrOSI_int_data[4]);

                    if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                        SI_overs_balls = String.valueOf(SIovers)+".0";
                    else
                        SI_overs_balls = String.valueOf(SIovers)+"."+String.valueOf(SIballs_of_over);
                }else {
                    SIscore = "";
                    SIwkt = "";
                    SI_overs_balls = "";
                    SIballs_of_over = 0;
                    SIovers = 0;
                }

                String result_team = toss_winId,result_details;

                if(inning.equals("1st")) {
                    result_details = " won the toss and elected to "+electedTo;
                }
                else {
                    int SI_runs = 0;
                    if(!SIscore.equals(""))
                        SI_runs = Integer.parseInt(SIscore);

                    int req_runs = FItarget - SI_runs, req_balls;

                    if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                        req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - SIovers*Integer.parseInt(ballsPerOver);
                    else
                        req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - ((SIovers*Integer.parseInt(ballsPerOver))+SIballs_of_over);

                    if(ballevent_summ.equals("completed") && undoballs>0){
                        if(SI_runs<FItarget){

                            if(SI_runs == FItarget-1){
                                if(!tieArr_data.equals("-")){
                                    String[] tieArr_dat_split = tieArr_data.split("`");
                                    if(tieArr_dat_split[0].contains("Super Over")){
                                        String inngs = tieArr_dat_split[1];
                                        String matchstate = tieArr_dat_split[2];
                                        String batName = tieArr_dat_split[3];
                                        String bowlName = tieArr_dat_split[4];
                                        int P1partscore = Integer.parseInt(tieArr_dat_split[12]);
                                        int P1partwkt = Integer.parseInt(tieArr_dat_split[13]);
                                        int P1overs = Integer.parseInt(tieArr_dat_split[14]);
                                        int superOver_FIscore = Integer.parseInt(tieArr_dat_split[16]);
                                        String winnerTeamid = tieArr_dat_split[24];
                                        if(inngs.equals("1st")){
                                            result_details = "Match Tied : Super Over : 1st inng : "+batName+" : "+P1partwkt+"/"+P1partscore+" ("+P1overs+" b)";
                                            result_team = "-";
                                        }else if(matchstate.equals("completed")){
                                            result_details = "Match Tied : Tie Winner : "+winnerTeamid;
                                            result_team = "-";
                                        }else {
                                            result_details = "Match Tied : Super Over : "+bowlName+" : needs "+(superOver_FIscore+1-P1partwkt)+" runs from "
                                                    +(Integer.parseInt(ballsPerOver)-P1overs)+" balls";
                                            result_team = "-";
                                        }
                                    }else {
                                        result_details = "Match Tied";
                                        result_team = "-";
                                    }
                                }else {
                                    result_details = "Match Tied";
                                    result_team = "-";
                                }
                            }else{
                                result_details = " won by "+(FItarget-1-SI_runs)+" runs";
                                result_team = FI_bat_tId;
                            }

                        } else {
                            result_details = " won by "+(Squad_limit-1-Integer.parseInt(SIwkt))+" wickets";
                            result_team = SI_bat_tId;
                        }
                    } else {
                        result_details = " needs " + req_runs + " runs from " + req_balls + " balls";
                        result_team = SI_bat_tId;
                    }
                }

                // Only ids already in the lists are updated. A change to an entry that was never
                // added, such as one with 10 or fewer children when it arrived, is ignored here.
                int index = live_arr_MatchId.indexOf(id);
                if(index>-1){
                    live_arr_MatchId.set(index,id);
                    live_arr_mnum.set(index,mnum);
                    live_arr_BatFirstId.set(index,FI_bat_tId);
                    live_arr_BatSecondId.set(index,SI_bat_tId);
                    live_arr_Group.set(index,group);
                    live_arr_MatchState.set(index,state);
                    live_arr_TotalOvers.set(index,overs);
                    live_arr_BallsPerOver.set(index,ballsPerOver);
                    live_arr_curInning.set(index,inning);
                    live_arr_MatchStartDate.set(index,MatchStartDate);
                    live_arr_resultTeam.set(index,result_team);
                    live_arr_resultDetails.set(index,result_details);

                    live_arr_FI_score.set(index,FIscore);
                    live_arr_FI_wkt.set(index,FIwkt);
                    live_arr_FI_overs.set(index,FI_overs_balls);
                    live_arr_SI_score.set(index,SIscore);
                    live_arr_SI_wkt.set(index,SIwkt);
                    live_arr_SI_overs.set(index,SI_overs_balls);

                    live_arr_scorer.set(index,scorer);

                    live_FI_stringArr_data.set(index,FI_string_data);
                    live_FI_intArr_data.set(index,FI_int_data);
                    live_FI_battingArr_data.set(index,FI_battingArr_data);
                    live_FI_bowlingArr_data.set(index,FI_bowlingArr_data);
                    live_SI_stringArr_data.set(index,SI_string_data);
                    live_SI_intArr_data.set(index,SI_int_data);
                    live_SI_battingArr_data.set(index,SI_battingArr_data);
                    live_SI_bowlingArr_data.set(index,SI_bowlingArr_data);

                    live_arr_FixtureState.set(index,fix_state);

                    new ViewMatchesFragment_Cricket().fillViewMatchesList();
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String id = dataSnapshot.getKey().toString();
                int index = live_arr_MatchId.indexOf(id);
                // Removing at the same index in every list keeps the rows aligned. An id that is
                // not in the lists changes nothing.
                if (index>-1){
                    live_arr_MatchId.remove(index);
                    live_arr_mnum.remove(index);
                    live_arr_BatFirstId.remove(index);
                    live_arr_BatSecondId.remove(index);
                    live_arr_Group.remove(index);
                    live_arr_MatchState.remove(index);
                    live_arr_TotalOvers.remove(index);
                    live_arr_BallsPerOver.remove(index);
                    live_arr_curInning.remove(index);
                    live_arr_MatchStartDate.remove(index);
                    live_arr_resultTeam.remove(index);
                    live_arr_resultDetails.remove(index);

                    live_arr_FI_score.remove(index);
                    live_arr_FI_wkt.remove(index);
                    live_arr_FI_overs.remove(index);
                    live_arr_SI_score.remove(index);
                    live_arr_SI_wkt.remove(index);
                    live_arr_SI_overs.remove(index);

                    live_arr_scorer.remove(index);

                    live_FI_stringArr_data.remove(index);
                    live_FI_intArr_data.remove(index);
                    live_FI_battingArr_data.remove(index);
                    live_FI_bowlingArr_data.remove(index);
                    live_SI_stringArr_data.remove(index);
                    live_SI_intArr_data.remove(index);
                    live_SI_battingArr_data.remove(index);
                    live_SI_bowlingArr_data.remove(index);
                    live_arr_FixtureState.remove(index);

                    new ViewMatchesFragment_Cricket().fillViewMatchesList();
                }
            }

            // Moves are ignored, so rows keep the order in which matches were added.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            // Errors are not handled, and the lists keep whatever they held when the listener
            // stopped.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
    }

    /**
     * Assigns a new empty list to every completed-match field instead of clearing the old one, so
     * any reference taken earlier still shows the old entries. Because the fields are static, this
     * resets them for every instance at once. Until it runs, each field is null, and reading it
     * throws NullPointerException. Run it before filling the lists, since running it partway
     * through drops everything added so far.
     */
    public void initializeCompletedArrays() {
        completed_arr_MatchId = new ArrayList<>();
        completed_arr_mnum = new ArrayList<>();
        completed_arr_BallsPerOver = new ArrayList<>();
        completed_arr_TotalOvers = new ArrayList<>();
        completed_arr_matchState = new ArrayList<>();
        completed_arr_BatFirstId = new ArrayList<>();
        completed_arr_BatSecondId = new ArrayList<>();
        completed_arr_MatchStartDate = new ArrayList<>();
        completed_arr_MatchEndDate = new ArrayList<>();
        completed_arr_WinnerId = new ArrayList<>();
        completed_arr_WinMargin = new ArrayList<>();
        completed_arr_TossWinId = new ArrayList<>();
        completed_arr_electedTo = new ArrayList<>();
        completed_arr_Group = new ArrayList<>();
        completed_arr_scorer = new ArrayList<>();
        completed_arr_result = new ArrayList<>();
        completed_arr_youtubeid = new ArrayList<>();
        completed_arr_youtubeHeader = new ArrayList<>();
        completed_arr_BatFirstId = new ArrayList<>();
        completed_arr_BatSecondId = new ArrayList<>();
        completed_arr_POM = new ArrayList<>();
        completed_arr_FI_Captain = new ArrayList<>();
        completed_arr_FI_score = new ArrayList<>();
        completed_arr_FI_wkt = new ArrayList<>();
        completed_arr_FI_Overs = new ArrayList<>();
        completed_arr_FI_extras = new ArrayList<>();
        completed_arr_FI_LastOverRuns = new ArrayList<>();
        completed_arr_FI_Squad = new ArrayList<>();
        completed_arr_FI_BattingData = new ArrayList<>();
        completed_arr_FI_BowlingData = new ArrayList<>();
        completed_arr_FI_fastest3050100 = new ArrayList<>();
        completed_arr_FI_HattrickData = new ArrayList<>();
        completed_arr_FI_pshipData = new ArrayList<>();
        completed_arr_FI_commntryData = new ArrayList<>();
        completed_arr_FI_commntryStats = new ArrayList<>();
        // These SI_ lists match the FI_ lists above name for name, fourteen each. When one is
        // added to a set, add it to the other set too.
        completed_arr_SI_Captain = new ArrayList<>();
        completed_arr_SI_score = new ArrayList<>();
        completed_arr_SI_wkt = new ArrayList<>();
        completed_arr_SI_Overs = new ArrayList<>();
        completed_arr_SI_extras = new ArrayList<>();
        completed_arr_SI_LastOverRuns = new ArrayList<>();
        completed_arr_SI_Squad = new ArrayList<>();
        completed_arr_SI_BattingData = new ArrayList<>();
        completed_arr_SI_BowlingData = new ArrayList<>();
        completed_arr_SI_fastest3050100 = new ArrayList<>();
        completed_arr_SI_HattrickData = new ArrayList<>();
        completed_arr_SI_pshipData = new ArrayList<>();
        completed_arr_SI_commntryData = new ArrayList<>();
        completed_arr_SI_commntryStats = new ArrayList<>();
    }

    /**
     * This listens to CompletedMatches for the current tournament and mirrors each match into the
     * parallel lists. TourId and mDatabase must be set before this method is called.
     */
    public void retriveCompleted_MatchesData(){

        // This runs before the listener is attached, because every callback below reads and writes
        // the static lists.
        initializeCompletedArrays();

        DatabaseReference completedRef = mDatabase.child("Tournaments_Details").child(TourId)
                .child("CompletedMatches");
        childRefs.add(completedRef);
        childListeners.add(completedRef.addChildEventListener(new ChildEventListener() {

            // This stores a new match at the end of every list and then refreshes the matches
            // view. Incomplete entries are deleted from the database instead.
            @Override
            public void onChildAdded(DataSnapshot d, String previousChildKey) {

                // In a Java multi-declaration, only pom gets the initial value "-". The other
                // variables are assigned on every path before they are read.
                String matchState,MatchId, matchnum, batfirst, batsecond, TossWinId, electedTo, WinId, WinMargin,
                        Overs, Group, Scorer,
                        matchStartDate,matchEndDate,
                        yid, yheader,pom ="-";

                String FIcaptain,FIoverCompleted,FIextras,FIlastoverRuns,FIsquad,FIbattingArr,FIbowlingArr,FIfastest3050100Arr,FIhattrick,FIpship,FIcommentryData,FIcommentryStats;
                String SIcaptain,SIoverCompleted,SIextras,SIlastoverRuns,SIsquad,SIbattingArr,SIbowlingArr,SIfastest3050100Arr,SIhattrick,SIpship,SIcommentryData,SIcommentryStats;
                String   BallsPerOver;

                // Scores and wickets start at 0 so that a missing innings is stored as "0" rather
                // than left unset.
                int FI_sc=0,FI_wk=0,  SI_sc=0,SI_wk=0;

                MatchId = d.getKey().toString();
                // A match needs at least 6 children to be stored. An entry with 5 or fewer is
                // removed from the database. If a removal callback follows, onChildRemoved finds
                // no index for it and does nothing.
                long totalFields = d.getChildrenCount();


                // entries with too few fields are incomplete and get deleted
                if(totalFields>5){
                    matchnum = d.child("MatchNumber").getValue().toString();

                    batfirst = d.child("Bat_firstId").getValue().toString();
                    batsecond = d.child("Bat_secondId").getValue().toString();
                    TossWinId = d.child("Toss_WinId").getValue().toString();
                    WinId = d.child("WinnerId").getValue().toString();
                    WinMargin = d.child("Win_Margin").getValue().toString();
                    matchStartDate = d.child("MatchStartDate").getValue().toString();
                    matchEndDate = d.child("MatchEndDate").getValue().toString();
                    Overs = d.child("Overs").getValue().toString();
                    electedTo = d.child("electedTo").getValue().toString();
                    d.child("inning").getValue().toString();
                    Group = d.child("Group").getValue().toString();
                    matchState = d.child("MatchState").getValue().toString();
                    Scorer = d.child("scorer").getValue().toString();
                    yid = d.child("youtubeId").getValue().toString();
                    yheader = d.child("youtubeHeader").getValue().toString();
                    String result;

                    // POM is optional. When it is absent, the stored value is "-".
                    if (d.child("POM").exists())
                        pom = d.child("POM").getValue().toString();

                    // BallsPerOver is optional. When it is absent, 6 balls per over is assumed and
                    // stored as the string "6".
                    if (d.child("BallsPerOver").exists())
                        BallsPerOver = d.child("BallsPerOver").getValue().toString();
                    else
                        BallsPerOver = "6";

                    getTeamname(batfirst);
                    getTeamname(batsecond);

                    // These defaults make sure a match with only one innings, or none, still adds
                    // one entry to every FI and SI list. This keeps the lists the same length.
                    FIcaptain = FIoverCompleted = FIextras = FIlastoverRuns = FIsquad = FIbattingArr = FIbowlingArr = FIfastest3050100Arr = FIhattrick = FIpship = FIcommentryData = FIcommentryStats = "";
                    SIcaptain = SIoverCompleted = SIextras = SIlastoverRuns = SIsquad = SIbattingArr = SIbowlingArr = SIfastest3050100Arr = SIhattrick = SIpship = SIcommentryData = SIcommentryStats = "";

                    // Only the "1st" and "2nd" keys are read, and any other key is ignored. If an
                    // innings node is absent, its text fields stay "" and its score and wickets
                    // stay 0. Those are stored as "0".
                    for(DataSnapshot data : d.child("InningsDetails").getChildren()){
                        if (data.getKey().equals("1st")) {

                            FIcaptain = data.child("Captain").getValue().toString();
                            // Score and Wickets must hold whole numbers for Integer.parseInt. They
                            // are stored back as decimal strings, so 145 becomes "145".
                            FI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                            FI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                            FIoverCompleted = data.child("OversCompleted").getValue().toString();
                            FIcommentryData = data.child("Commentry_data").getValue().toString();
                            FIcommentryStats = data.child("Commentry_stats").getValue().toString();
                            FIextras = data.child("Extras").getValue().toString();
                            FIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                            FIsquad = data.child("Squad").getValue().toString();

                            FIbattingArr = data.child("battingArr_data").getValue().toString();
                            FIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                            FIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                            FIhattrick = data.child("hattrickArr_data").getValue().toString();
                            FIpship = data.child("pshipArr_data").getValue().toString();

                        }
                        else if (data.getKey().equals("2nd")) {
                            SIcaptain = data.child("Captain").getValue().toString();
                            SI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                            SI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                            SIoverCompleted = data.child("OversCompleted").getValue().toString();
                            SIcommentryData = data.child("Commentry_data").getValue().toString();
                            SIcommentryStats = data.child("Commentry_stats").getValue().toString();
                            SIextras = data.child("Extras").getValue().toString();
                            SIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                            SIsquad = data.child("Squad").getValue().toString();

                            SIbattingArr = data.child("battingArr_data").getValue().toString();
                            SIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                            SIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                            SIhattrick = data.child("hattrickArr_data").getValue().toString();
                            SIpship = data.child("pshipArr_data").getValue().toString();
                        }
                    }

                    // WinnerId "-" means no winner, and the result is the Win_Margin text
                    // unchanged. If getTeamname returns Tigers and Win_Margin is "won by 5 runs",
                    // the result is "'Tigers'  won by 5 runs" with two spaces. A tie gives "Match
                    // Tied. Tie Winner is 'Tigers'."
                    if(!(WinId.equals("-"))){
                        if (WinMargin.equals("Match Tied"))
                            result =  WinMargin+". Tie Winner is '" +getTeamname(WinId)+"'.";
                        else
                            result = "'"+getTeamname(WinId)+"'  "+ WinMargin;
                    }
                    else {
                        result = (WinMargin);
                    }

                    // This keeps each MatchId at only one position. indexOf in onChildChanged and
                    // onChildRemoved returns the first match, so a second row for the same id
                    // would never be updated or removed, and the lists would drift out of
                    // alignment.
                    if (completed_arr_MatchId.indexOf(MatchId)==-1) {
                        completed_arr_MatchId.add(MatchId);
                        completed_arr_mnum.add(matchnum);
                        completed_arr_TotalOvers.add(Overs);
                        completed_arr_BallsPerOver.add(BallsPerOver);
                        completed_arr_matchState.add(matchState);
                        completed_arr_BatFirstId.add(batfirst);
                        completed_arr_BatSecondId.add(batsecond);
                        completed_arr_MatchStartDate.add(matchStartDate);
                        completed_arr_MatchEndDate.add(matchEndDate);
                        completed_arr_WinnerId.add(WinId);
                        completed_arr_WinMargin.add(WinMargin);
                        completed_arr_TossWinId.add(TossWinId);
                        completed_arr_electedTo.add(electedTo);
                        completed_arr_Group.add(Group);
                        completed_arr_scorer.add(Scorer);
                        completed_arr_result.add(result);
                        completed_arr_youtubeid.add(yid);
                        completed_arr_youtubeHeader.add(yheader);
                        completed_arr_POM.add(pom);

                        completed_arr_FI_Captain.add(FIcaptain);
                        completed_arr_FI_score.add(FI_sc + "");
                        completed_arr_FI_wkt.add(FI_wk + "");
                        completed_arr_FI_Overs.add(FIoverCompleted);
                        completed_arr_FI_extras.add(FIextras);
                        completed_arr_FI_LastOverRuns.add(FIlastoverRuns);
                        completed_arr_FI_Squad.add(FIsquad);
                        completed_arr_FI_BattingData.add(FIbattingArr);
                        completed_arr_FI_BowlingData.add(FIbowlingArr);
                        completed_arr_FI_fastest3050100.add(FIfastest3050100Arr);
                        completed_arr_FI_HattrickData.add(FIhattrick);
                        completed_arr_FI_pshipData.add(FIpship);
                        completed_arr_FI_commntryData.add(FIcommentryData);
                        completed_arr_FI_commntryStats.add(FIcommentryStats);


                        completed_arr_SI_Captain.add(SIcaptain);
                        completed_arr_SI_score.add(SI_sc + "");
                        completed_arr_SI_wkt.add(SI_wk + "");
                        completed_arr_SI_Overs.add(SIoverCompleted);
                        completed_arr_SI_extras.add(SIextras);
                        completed_arr_SI_LastOverRuns.add(SIlastoverRuns);
                        completed_arr_SI_Squad.add(SIsquad);
                        completed_arr_SI_BattingData.add(SIbattingArr);
                        completed_arr_SI_BowlingData.add(SIbowlingArr);
                        completed_arr_SI_fastest3050100.add(SIfastest3050100Arr);
                        completed_arr_SI_HattrickData.add(SIhattrick);
                        completed_arr_SI_pshipData.add(SIpship);
                        completed_arr_SI_commntryData.add(SIcommentryData);
                        completed_arr_SI_commntryStats.add(SIcommentryStats);

                        (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                    }
                }
                else
                    mDatabase.child("Tournaments_Details").child(TourId)
                            .child("CompletedMatches").child(MatchId).removeValue();
            }

            // This overwrites the existing row for the match at its current index. The order of
            // the lists does not change.
            @Override
            public void onChildChanged(DataSnapshot d, String s) {

                // Every field read below is expected to exist. There is no field-count check here
                // like the one in onChildAdded.
                String matchState,MatchId, matchnum, batfirst, batsecond, TossWinId, electedTo, WinId, WinMargin,
                        Overs, Group, Scorer,
                        matchStartDate,matchEndDate,
                        yid, yheader,pom="-";

                String FIcaptain,FIoverCompleted,FIextras,FIlastoverRuns,FIsquad,FIbattingArr,FIbowlingArr,FIfastest3050100Arr,FIhattrick,FIpship,FIcommentryData,FIcommentryStats;
                String SIcaptain,SIoverCompleted,SIextras,SIlastoverRuns,SIsquad,SIbattingArr,SIbowlingArr,SIfastest3050100Arr,SIhattrick,SIpship,SIcommentryData,SIcommentryStats;
                String BallsPerOver;

                int FI_sc=0,FI_wk=0,  SI_sc=0,SI_wk=0;

                MatchId = d.getKey().toString();
                matchnum = d.child("MatchNumber").getValue().toString();

                batfirst = d.child("Bat_firstId").getValue().toString();
                batsecond = d.child("Bat_secondId").getValue().toString();
                TossWinId = d.child("Toss_WinId").getValue().toString();
                WinId = d.child("WinnerId").getValue().toString();
                WinMargin = d.child("Win_Margin").getValue().toString();
                matchStartDate = d.child("MatchStartDate").getValue().toString();
                matchEndDate = d.child("MatchEndDate").getValue().toString();
                Overs = d.child("Overs").getValue().toString();
                electedTo = d.child("electedTo").getValue().toString();
                d.child("inning").getValue().toString();
                Group = d.child("Group").getValue().toString();
                matchState = d.child("MatchState").getValue().toString();
                Scorer = d.child("scorer").getValue().toString();
                yid = d.child("youtubeId").getValue().toString();
                yheader = d.child("youtubeHeader").getValue().toString();

                if (d.child("POM").exists())
                    pom = d.child("POM").getValue().toString();

                // BallsPerOver falls back to "6" when it is absent, the same as in onChildAdded.
                if (d.child("BallsPerOver").exists())
                    BallsPerOver = d.child("BallsPerOver").getValue().toString();
                else
                    BallsPerOver = "6";

                // These defaults keep a missing innings from leaving values from an earlier match.
                FIcaptain = FIoverCompleted = FIextras = FIlastoverRuns = FIsquad = FIbattingArr = FIbowlingArr = FIfastest3050100Arr = FIhattrick = FIpship = FIcommentryData = FIcommentryStats = "";
                SIcaptain = SIoverCompleted = SIextras = SIlastoverRuns = SIsquad = SIbattingArr = SIbowlingArr = SIfastest3050100Arr = SIhattrick = SIpship = SIcommentryData = SIcommentryStats = "";

                // Only the "1st" and "2nd" keys are read. If an innings node is absent, it is
                // stored as "" and "0", the same as in onChildAdded.
                for(DataSnapshot data : d.child("InningsDetails").getChildren()){
                    if (data.getKey().equals("1st")) {

                        FIcaptain = data.child("Captain").getValue().toString();
                        // Score and Wickets must hold whole numbers for Integer.parseInt, as in
                        // onChildAdded.
                        FI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                        FI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                        FIoverCompleted = data.child("OversCompleted").getValue().toString();
                        FIcommentryData = data.child("Commentry_data").getValue().toString();
                        FIcommentryStats = data.child("Commentry_stats").getValue().toString();
                        FIextras = data.child("Extras").getValue().toString();
                        FIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                        FIsquad = data.child("Squad").getValue().toString();

                        FIbattingArr = data.child("battingArr_data").getValue().toString();
                        FIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                        FIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                        FIhattrick = data.child("hattrickArr_data").getValue().toString();
                        FIpship = data.child("pshipArr_data").getValue().toString();

                    }
                    else if (data.getKey().equals("2nd")) {
                        SIcaptain = data.child("Captain").getValue().toString();
                        SI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                        SI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                        SIoverCompleted = data.child("OversCompleted").getValue().toString();
                        SIcommentryData = data.child("Commentry_data").getValue().toString();
                        SIcommentryStats = data.child("Commentry_stats").getValue().toString();
                        SIextras = data.child("Extras").getValue().toString();
                        SIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                        SIsquad = data.child("Squad").getValue().toString();

                        SIbattingArr = data.child("battingArr_data").getValue().toString();
                        SIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                        SIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                        SIhattrick = data.child("hattrickArr_data").getValue().toString();
                        SIpship = data.child("pshipArr_data").getValue().toString();
                    }
                }

                String result;
                // This builds the same result text as onChildAdded, so a changed match displays
                // the same way as a newly added one.
                if(!(WinId.equals("-"))){
                    if (WinMargin.equals("Match Tied"))
                        result =  WinMargin+". Tie Winner is '" +getTeamname(WinId)+"'.";
                    else
                        result = "'"+getTeamname(WinId)+"'  "+ WinMargin;
                }
                else {
                    result = (WinMargin);
                }

                // Only matches that are already in the lists are updated here. A match that
                // onChildAdded skipped for having too few fields is not added by this path.
                int index = completed_arr_MatchId.indexOf(MatchId);
                if (index>-1) {
                    completed_arr_MatchId.set(index , MatchId);
                    completed_arr_mnum.set(index , matchnum);
                    completed_arr_TotalOvers.set(index , Overs);
                    completed_arr_BallsPerOver.set(index , BallsPerOver);
                    completed_arr_matchState.set(index , matchState);
                    completed_arr_BatFirstId.set(index , batfirst);
                    completed_arr_BatSecondId.set(index , batsecond);
                    completed_arr_MatchStartDate.set(index , matchStartDate);
                    completed_arr_MatchEndDate.set(index , matchEndDate);
                    completed_arr_WinnerId.set(index , WinId);
                    completed_arr_WinMargin.set(index , WinMargin);
                    completed_arr_TossWinId.set(index , TossWinId);
                    completed_arr_electedTo.set(index , electedTo);
                    completed_arr_Group.set(index , Group);
                    completed_arr_scorer.set(index , Scorer);
                    completed_arr_result.set(index , result);
                    completed_arr_youtubeid.set(index , yid);
                    completed_arr_youtubeHeader.set(index , yheader);
                    completed_arr_POM.set(index, pom);

                    completed_arr_FI_Captain.set(index , FIcaptain);
                    completed_arr_FI_score.set(index , FI_sc + "");
                    completed_arr_FI_wkt.set(index , FI_wk + "");
                    completed_arr_FI_Overs.set(index , FIoverCompleted);
                    completed_arr_FI_extras.set(index , FIextras);
                    completed_arr_FI_LastOverRuns.set(index , FIlastoverRuns);
                    completed_arr_FI_Squad.set(index , FIsquad);
                    completed_arr_FI_BattingData.set(index , FIbattingArr);
                    completed_arr_FI_BowlingData.set(index , FIbowlingArr);
                    completed_arr_FI_fastest3050100.set(index , FIfastest3050100Arr);
                    completed_arr_FI_HattrickData.set(index , FIhattrick);
                    completed_arr_FI_pshipData.set(index , FIpship);
                    completed_arr_FI_commntryData.set(index , FIcommentryData);
                    completed_arr_FI_commntryStats.set(index , FIcommentryStats);


                    completed_arr_SI_Captain.set(index , SIcaptain);
                    completed_arr_SI_score.set(index , SI_sc + "");
                    completed_arr_SI_wkt.set(index , SI_wk + "");
                    completed_arr_SI_Overs.set(index , SIoverCompleted);
                    completed_arr_SI_extras.set(index , SIextras);
                    completed_arr_SI_LastOverRuns.set(index , SIlastoverRuns);
                    completed_arr_SI_Squad.set(index , SIsquad);
                    completed_arr_SI_BattingData.set(index , SIbattingArr);
                    completed_arr_SI_BowlingData.set(index , SIbowlingArr);
                    completed_arr_SI_fastest3050100.set(index , SIfastest3050100Arr);
                    completed_arr_SI_HattrickData.set(index , SIhattrick);
                    completed_arr_SI_pshipData.set(index , SIpship);
                    completed_arr_SI_commntryData.set(index , SIcommentryData);
                    completed_arr_SI_commntryStats.set(index , SIcommentryStats);

                    (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                }
            }

            // This removes the match from every list, if it is present, and then refreshes the
            // matches view. Ids that were never stored are ignored.
            @Override
            public void onChildRemoved(DataSnapshot d) {

                String MatchId = d.getKey().toString();
                // indexOf returns -1 for ids that were never stored, such as entries deleted by
                // onChildAdded. Those ids are skipped.
                int index = completed_arr_MatchId.indexOf(MatchId);

                if (index>-1) {
                    // Every list must drop the same index. Each remove shifts later entries down
                    // by one, so skipping a list would pair its data with the wrong match. For
                    // example, removing index 2 from five matches moves the old index 3 to index 2
                    // in the lists that were updated, but not in a list that was missed.
                    completed_arr_MatchId.remove(index );
                    completed_arr_mnum.remove(index );
                    completed_arr_TotalOvers.remove(index );
                    completed_arr_BallsPerOver.remove(index );
                    completed_arr_matchState.remove(index );
                    completed_arr_BatFirstId.remove(index );
                    completed_arr_BatSecondId.remove(index );
                    completed_arr_MatchStartDate.remove(index );
                    completed_arr_MatchEndDate.remove(index );
                    completed_arr_WinnerId.remove(index );
                    completed_arr_WinMargin.remove(index );
                    completed_arr_TossWinId.remove(index );
                    completed_arr_electedTo.remove(index );
                    completed_arr_Group.remove(index );
                    completed_arr_scorer.remove(index );
                    completed_arr_result.remove(index );
                    completed_arr_youtubeid.remove(index );
                    completed_arr_youtubeHeader.remove(index );
                    completed_arr_POM.remove(index );

                    completed_arr_FI_Captain.remove(index );
                    completed_arr_FI_score.remove(index );
                    completed_arr_FI_wkt.remove(index );
                    completed_arr_FI_Overs.remove(index );
                    completed_arr_FI_extras.remove(index );
                    completed_arr_FI_LastOverRuns.remove(index );
                    completed_arr_FI_Squad.remove(index );
                    completed_arr_FI_BattingData.remove(index );
                    completed_arr_FI_BowlingData.remove(index );
                    completed_arr_FI_fastest3050100.remove(index );
                    completed_arr_FI_HattrickData.remove(index );
                    completed_arr_FI_pshipData.remove(index );
                    completed_arr_FI_commntryData.remove(index );
                    completed_arr_FI_commntryStats.remove(index );


                    completed_arr_SI_Captain.remove(index );
                    completed_arr_SI_score.remove(index );
                    completed_arr_SI_wkt.remove(index );
                    completed_arr_SI_Overs.remove(index );
                    completed_arr_SI_extras.remove(index );
                    completed_arr_SI_LastOverRuns.remove(index );
                    completed_arr_SI_Squad.remove(index );
                    completed_arr_SI_BattingData.remove(index );
                    completed_arr_SI_BowlingData.remove(index );
                    completed_arr_SI_fastest3050100.remove(index );
                    completed_arr_SI_HattrickData.remove(index );
                    completed_arr_SI_pshipData.remove(index );
                    completed_arr_SI_commntryData.remove(index );
                    completed_arr_SI_commntryStats.remove(index );

                    (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot d, String previousChildKey) {

            }

            @Override
            public void onCancelled(DatabaseError error) { }

        }));
    }

    //player of the match decided using these point rules
    public void getPOM_forMatch(String matchId, String matchOvers, String pomTeamForFinalMatch, String tName1, String tName2, String strArrTeam1Batting, String strArrTeam1Bowling, String strArrTeam1Fielding, ArrayList<String> arrAllPlayersTeam1, String strArrTeam2Batting, String strArrTeam2Bowling, String strArrTeam2Fielding, ArrayList<String> arrAllPlayersTeam2) {

        /*
        POM point codes (the points of each code come from getPoints for the match overs):
        (1) runs scored, (2) fours, (3) sixes, (4) duck, (5) not out
        (6)-(11) strike rate bands, counted only after a minimum number of balls faced
        (12)-(30) score bands
        (31)-(42) partnership bands, given to both players of the pair
        (43) wickets, (44)-(52) bonus for 2 to 10 wickets
        (53) maiden overs, (54) wides
        (55)-(66) economy bands, counted only after a minimum number of overs bowled
        (67), (68) further bowling counts
        (69) catches, (70) stumpings, (71) run out by, (72) run out with
        (73) played in the match
        */

        //each string holds columns separated by ` with comma separated values per player
        String[] batStringArrayTeam1 = strArrTeam1Batting.split("`");

        //columns: name, runs, balls, SR, fours, sixes, dismissal, fielder 1, fielder 2, bowler
        ArrayList<String> arrTeam1BatNames  = new ArrayList<>();
        ArrayList<String> arrTeam1BatRuns = new ArrayList<>();
        ArrayList<String> arrTeam1BatBalls = new ArrayList<>();
        ArrayList<String> arrTeam1BatOut4 = new ArrayList<>();
        ArrayList<String> arrTeam1BatOut6 = new ArrayList<>();
        ArrayList<String> arrTeam1BatSR = new ArrayList<>();
        ArrayList<String> arrTeam1BatDismiss = new ArrayList<>();
        ArrayList<String> arrTeam1BatFieldName1 = new ArrayList<>();
        ArrayList<String> arrTeam1BatFieldName2 = new ArrayList<>();
        ArrayList<String> arrTeam1BatBowlerName = new ArrayList<>();

        //check if any batsman name exists
        if(batStringArrayTeam1.length > 0) {
            // Each column is split on commas and must hold one value per batsman in the same
            // order, because later loops read every column at the batsman's index. String.split
            // drops trailing empty values, so a column ending in blanks comes out shorter than the
            // names column.
            Collections.addAll(arrTeam1BatNames, batStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1BatRuns, batStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1BatBalls, batStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1BatSR, batStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1BatOut4, batStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1BatOut6, batStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1BatDismiss, batStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1BatFieldName1, batStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1BatFieldName2, batStringArrayTeam1[8].split(","));
            Collections.addAll(arrTeam1BatBowlerName, batStringArrayTeam1[9].split(","));
        }

        //columns: pName, pairName, partnership runs, then six more columns
        String[] fieldStringArrayTeam1 = strArrTeam1Fielding.split("`");

        //EntireRun holds the first player of the pair, EntireOut the partner, EntireBall the partnership runs
        ArrayList<String> arrTeam1FieldingEntireRun = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireOut = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireBall = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML50 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML60 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML70 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntire4 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntire6 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireRPB = new ArrayList<>();

        //check if any pairs exists
        if(fieldStringArrayTeam1.length > 0) {
            // Column 0 holds the first player of each pair. The pair loop reads columns 1 and 2 at
            // the same index, so those must be at least as long as column 0.
            Collections.addAll(arrTeam1FieldingEntireRun, fieldStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1FieldingEntireOut, fieldStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1FieldingEntireBall, fieldStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1FieldingEntireML50, fieldStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1FieldingEntireML60, fieldStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1FieldingEntireML70, fieldStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1FieldingEntire4, fieldStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1FieldingEntire6, fieldStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1FieldingEntireRPB, fieldStringArrayTeam1[8].split(","));
        }

        //columns used: 0 name, 1 overs, 2 wides, 4 wickets, 5 economy, 6 maidens, 7 and 8 further bowling counts
        String[] bowlStringArrayTeam1 = strArrTeam1Bowling.split("`");

        ArrayList<String> arrTeam1BowlName = new ArrayList<>();
        ArrayList<String> arrTeam1BowlOver = new ArrayList<>();
        ArrayList<String> arrTeam1BowlWB = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol3 = new ArrayList<>();
        ArrayList<String> arrTeam1BowlWkt = new ArrayList<>();
        ArrayList<String> arrTeam1BowlECO = new ArrayList<>();
        ArrayList<String> arrTeam1BowlMO = new ArrayList<>();
        ArrayList<String> arrTeam1BowlFieldStr = new ArrayList<>();
        ArrayList<String> arrTeam1BowlFieldStrWkt = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol9 = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol10 = new ArrayList<>();

        //check if any bowler name exists
        if(bowlStringArrayTeam1.length > 0) {
            // The bowler loop reads columns 1, 2, 4, 5, 6, 7 and 8 at each bowler's index, so each
            // of these must hold one value per name in column 0.
            Collections.addAll(arrTeam1BowlName, bowlStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1BowlOver, bowlStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1BowlWB, bowlStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1BowlCol3, bowlStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1BowlWkt, bowlStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1BowlECO, bowlStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1BowlMO, bowlStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1BowlFieldStr, bowlStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1BowlFieldStrWkt, bowlStringArrayTeam1[8].split(","));
            Collections.addAll(arrTeam1BowlCol9, bowlStringArrayTeam1[9].split(","));
            Collections.addAll(arrTeam1BowlCol10, bowlStringArrayTeam1[10].split(","));
        }

        //columns: name, runs, balls, SR, fours, sixes, dismissal, fielder 1, fielder 2, bowler
        String[] batStringArrayTeam2 = strArrTeam2Batting.split("`");

        ArrayList<String> arrTeam2BatNames = new ArrayList<>();
        ArrayList<String> arrTeam2BatRuns = new ArrayList<>();
        ArrayList<String> arrTeam2BatBalls = new ArrayList<>();
        ArrayList<String> arrTeam2BatOut4 = new ArrayList<>();
        ArrayList<String> arrTeam2BatOut6 = new ArrayList<>();
        ArrayList<String> arrTeam2BatSR = new ArrayList<>();
        ArrayList<String> arrTeam2BatDismiss = new ArrayList<>();
        ArrayList<String> arrTeam2BatFieldName1 = new ArrayList<>();
        ArrayList<String> arrTeam2BatFieldName2 = new ArrayList<>();
        ArrayList<String> arrTeam2BatBowlerName = new ArrayList<>();

        //check if any batsman name exists
        if(batStringArrayTeam2.length > 0) {
            // Same column layout and length rule as team 1 batting.
            Collections.addAll(arrTeam2BatNames, batStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2BatRuns, batStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2BatBalls, batStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2BatSR, batStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2BatOut4, batStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2BatOut6, batStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2BatDismiss, batStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2BatFieldName1, batStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2BatFieldName2, batStringArrayTeam2[8].split(","));
            Collections.addAll(arrTeam2BatBowlerName, batStringArrayTeam2[9].split(","));
        }

        //columns: pName, pairName, partnership runs, then six more columns
        String[] fieldStringArrayTeam2 = strArrTeam2Fielding.split("`");

        //EntireRun holds the first player of the pair, EntireOut the partner, EntireBall the partnership runs
        ArrayList<String> arrTeam2FieldingEntireRun = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireOut = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireBall = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML50 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML60 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML70 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntire4 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntire6 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireRPB = new ArrayList<>();

        //check if any pairs exists
        if(fieldStringArrayTeam2.length > 0) {
            Collections.addAll(arrTeam2FieldingEntireRun, fieldStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2FieldingEntireOut, fieldStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2FieldingEntireBall, fieldStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2FieldingEntireML50, fieldStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2FieldingEntireML60, fieldStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2FieldingEntireML70, fieldStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2FieldingEntire4, fieldStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2FieldingEntire6, fieldStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2FieldingEntireRPB, fieldStringArrayTeam2[8].split(","));
        }

        //columns used: 0 name, 1 overs, 2 wides, 4 wickets, 5 economy, 6 maidens, 7 and 8 further bowling counts
        String[] bowlStringArrayTeam2 = strArrTeam2Bowling.split("`");

        ArrayList<String> arrTeam2BowlName = new ArrayList<>();
        ArrayList<String> arrTeam2BowlOver = new ArrayList<>();
        ArrayList<String> arrTeam2BowlWB = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol3 = new ArrayList<>();
        ArrayList<String> arrTeam2BowlWkt = new ArrayList<>();
        ArrayList<String> arrTeam2BowlECO = new ArrayList<>();
        ArrayList<String> arrTeam2BowlMO = new ArrayList<>();
        ArrayList<String> arrTeam2BowlFieldStr = new ArrayList<>();
        ArrayList<String> arrTeam2BowlFieldStrWkt = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol9 = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol10 = new ArrayList<>();

        //check if any bowler exists
        if(bowlStringArrayTeam2.length > 0) {
            // Same column layout and length rule as team 1 bowling.
            Collections.addAll(arrTeam2BowlName, bowlStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2BowlOver, bowlStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2BowlWB, bowlStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2BowlCol3, bowlStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2BowlWkt, bowlStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2BowlECO, bowlStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2BowlMO, bowlStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2BowlFieldStr, bowlStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2BowlFieldStrWkt, bowlStringArrayTeam2[8].split(","));
            Collections.addAll(arrTeam2BowlCol9, bowlStringArrayTeam2[9].split(","));
            Collections.addAll(arrTeam2BowlCol10, bowlStringArrayTeam2[10].split(","));
        }

        //minimum balls faced for strike rate points and minimum overs bowled for economy points
        int ballsFacedToCountForSRCondition = 0;
        int ballsFacedToCount = 0;
        double doubleSR = 0.0;

        int overForEconomyConditionToCount = 0;
        double doubleEconomy = 0.0;

        //balls start
        int balls1=5;
        int balls2=10;
        int balls3=20;

        // Base for the minimum-overs rule. It gives 1 over for up to 10 overs, 1 more (2) for 11
        // to 20, and 2 more (3) for 21 to 50.
        int numberOfOverForMofMToFinalOverRuleToApply1 = 1;

        //points margin within which a lower placed player of the preferred team can still get POM
        int numberOfOverForMofMToFinalOverRuleToApply;

        //start:: set mofm balls value and overs for eco value according to game type, means number of overs
        if(Integer.parseInt(matchOvers)<=10){
            // A non-numeric matchOvers throws NumberFormatException here. Zero and negative values
            // fall into this first tier. Each tier sets three values together: the SR minimum
            // balls, the economy minimum overs, and how far a preferred-team player may trail the
            // leader.
            numberOfOverForMofMToFinalOverRuleToApply = 10;
            ballsFacedToCountForSRCondition = balls1; //for 10 over games atleast 5 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1;//for 10 over games atleast 1 over bowled
        }else if(Integer.parseInt(matchOvers)>10 && Integer.parseInt(matchOvers)<=20){
            // 11 to 20 overs: 10 balls, 2 overs, and a margin of 20 points.
            numberOfOverForMofMToFinalOverRuleToApply = 20;
            ballsFacedToCountForSRCondition = balls2; //for 20 over games atleast 10 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1+1;//for 20 over games atleast 2 overs bowled
        }else if(Integer.parseInt(matchOvers)>20 && Integer.parseInt(matchOvers)<=50){
            // 21 to 50 overs: 20 balls, 3 overs, and a margin of 30 points.
            numberOfOverForMofMToFinalOverRuleToApply = 30;
            ballsFacedToCountForSRCondition = balls3; //for 50 over games atleast 20 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1+2;//for 50 over games atleast 3 overs bowled
        }else{
            //default case
            numberOfOverForMofMToFinalOverRuleToApply = 10;
            // Above 50 overs the first-tier values apply again, so a 60-over match needs only 5
            // balls and 1 over, with a 10-point margin.
            ballsFacedToCountForSRCondition = balls1; //atleast 5 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1;//atleast 1 over bowled
        }
        //end

        //arrlists to prepare points
        ArrayList<String> arrToPreparePointNames = new ArrayList<>();
        // These three lists are parallel. Entry i is one name, one point code and one multiplier,
        // and every step adds to all three together so the indexes stay aligned for the summing
        // loop.
        ArrayList<String> arrToPreparePointCode = new ArrayList<>();
        ArrayList<String> arrToPreparePointValue = new ArrayList<>();

        //points: batsman, team 1
            for(int i=0;i<arrTeam1BatNames.size();i++) { //start-10

                //preventing from blank points
                if(!arrTeam1BatNames.get(i).equals("")) {

                    //points 1
                    int runsPoint = Integer.parseInt(arrTeam1BatRuns.get(i));
                    // Runs, fours, sixes and balls must be integer text. A blank value throws
                    // NumberFormatException. Only positive runs create a code 1 entry, and its
                    // value is the run total.
                    if (runsPoint>0) {
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("1");
                        arrToPreparePointValue.add(""+runsPoint);
                    }

                    //points 2
                    int out4Point = Integer.parseInt(arrTeam1BatOut4.get(i));
                    // Code 2 and code 3 entries carry the number of fours or sixes as their value,
                    // so 4 fours add the code 2 points times 4.
                    if (out4Point>0){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("2");
                        arrToPreparePointValue.add(arrTeam1BatOut4.get(i));
                    }

                    //points 3
                    int out6Point = Integer.parseInt(arrTeam1BatOut6.get(i));
                    if (out6Point>0){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("3");
                        arrToPreparePointValue.add(arrTeam1BatOut6.get(i));
                    }

                    // The size check keeps a short dismissal column from throwing. A batsman with
                    // no dismissal entry counts as out, and only the exact text "not out" counts
                    // as unbeaten.
                    boolean isNotOut = i < arrTeam1BatDismiss.size() && arrTeam1BatDismiss.get(i).equals("not out");

                    //points 4
                    if (runsPoint==0 && !isNotOut){
                        // A duck needs 0 runs and no "not out". An unbeaten 0 gets code 5 instead.
                        // A listed batsman with 0 runs and any other dismissal text, blank
                        // included, gets code 4.
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("4");
                        arrToPreparePointValue.add("1");
                    }

                    //points 5
                    if (isNotOut){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("5");
                        arrToPreparePointValue.add("1");
                    }

                    //points 6-11
                    ballsFacedToCount = Integer.parseInt(arrTeam1BatBalls.get(i));
                    doubleSR = Double.parseDouble(arrTeam1BatSR.get(i));
                    // The SR column is used as given, not worked out from runs and balls. Bands
                    // are half-open: 50.0 is code 7, 99.99 is still 7, and 100.0 is 8. A strike
                    // rate of 0 with enough balls matches no band.
                    if(ballsFacedToCount>=ballsFacedToCountForSRCondition){
                        if (doubleSR > 0.0 && doubleSR < 50.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("6");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 50.0 && doubleSR < 100.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("7");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 100.0 && doubleSR < 150.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("8");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 150.0 && doubleSR < 200.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("9");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 200.0 && doubleSR < 250.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("10");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 250.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("11");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 12-30
                    runsPoint = Integer.parseInt(arrTeam1BatRuns.get(i));
                    // Score bands start at 10 and are half-open, so under 10 runs adds nothing. 49
                    // is code 15 and 50 is code 16. Each batsman gets at most one band, on top of
                    // the code 1 run entry.
                    if (runsPoint>= 10 && runsPoint < 20){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("12");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 20 && runsPoint < 25){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("13");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 25 && runsPoint < 30){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("14");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 30 && runsPoint < 50){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("15");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 50 && runsPoint < 75){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("16");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 75 && runsPoint < 100){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("17");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 100 && runsPoint < 125){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("18");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 125 && runsPoint < 150){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("19");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 150 && runsPoint < 175){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("20");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 175 && runsPoint < 200){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("21");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 200 && runsPoint < 225){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("22");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 225 && runsPoint < 250){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("23");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 250 && runsPoint < 275){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("24");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 275 && runsPoint < 300){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("25");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 300 && runsPoint < 325){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("26");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 325 && runsPoint < 350){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("27");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 350 && runsPoint < 375){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("28");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 375 && runsPoint < 400){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("29");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 400){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("30");
                        arrToPreparePointValue.add("1");
                    }
                }
            }
            //end-10

        //points: batsman, team 2
            for(int i=0;i<arrTeam2BatNames.size();i++) { //start-10

                //preventing from blank points
                if(!arrTeam2BatNames.get(i).equals("")) {

                    //points 1
                    int runsPoint = Integer.parseInt(arrTeam2BatRuns.get(i));
                    // Team 2 batting follows the same rules as team 1. Entries go to the same
                    // shared lists, so totals later combine across teams by name.
                    if (runsPoint>0) {
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("1");
                        arrToPreparePointValue.add(""+runsPoint);
                    }

                    //points 2
                    int out4Point = Integer.parseInt(arrTeam2BatOut4.get(i));
                    if (out4Point>0){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("2");
                        arrToPreparePointValue.add(arrTeam2BatOut4.get(i));
                    }

                    //points 3
                    int out6Point = Integer.parseInt(arrTeam2BatOut6.get(i));
                    if (out6Point>0){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("3");
                        arrToPreparePointValue.add(arrTeam2BatOut6.get(i));
                    }

                    // Same size guard as team 1, so a short team 2 dismissal column counts the
                    // batsman as out.
                    boolean isNotOut = i < arrTeam2BatDismiss.size() && arrTeam2BatDismiss.get(i).equals("not out");

                    //points 4
                    if (runsPoint==0 && !isNotOut){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("4");
                        arrToPreparePointValue.add("1");
                    }

                    //points 5
                    if (isNotOut){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("5");
                        arrToPreparePointValue.add("1");
                    }

                    //points 6-11
                    ballsFacedToCount = Integer.parseInt(arrTeam2BatBalls.get(i));
                    doubleSR = Double.parseDouble(arrTeam2BatSR.get(i));
                    // Team 2 uses the same minimum-balls value, set once from the match length.
                    if(ballsFacedToCount>=ballsFacedToCountForSRCondition){
                        if (doubleSR > 0.0 && doubleSR < 50.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("6");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 50.0 && doubleSR < 100.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("7");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 100.0 && doubleSR < 150.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("8");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 150.0 && doubleSR < 200.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("9");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 200.0 && doubleSR < 250.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("10");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 250){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("11");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 12-30
                    runsPoint = Integer.parseInt(arrTeam2BatRuns.get(i));
                    if (runsPoint>= 10 && runsPoint < 20){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("12");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 20 && runsPoint < 25){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("13");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 25 && runsPoint < 30){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("14");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 30 && runsPoint < 50){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("15");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 50 && runsPoint < 75){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("16");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 75 && runsPoint < 100){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("17");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 100 && runsPoint < 125){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("18");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 125 && runsPoint < 150){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("19");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 150 && runsPoint < 175){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("20");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 175 && runsPoint < 200){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("21");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 200 && runsPoint < 225){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("22");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 225 && runsPoint < 250){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("23");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 250 && runsPoint < 275){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("24");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 275 && runsPoint < 300){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("25");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 300 && runsPoint < 325){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("26");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 325 && runsPoint < 350){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("27");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 350 && runsPoint < 375){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("28");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 375 && runsPoint < 400){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("29");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 400){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("30");
                        arrToPreparePointValue.add("1");
                    }
                }
            }
            //end-10

        //points: partnerships, team 1
            for(int i=0;i<arrTeam1FieldingEntireRun.size();i++) { //start-11

                // Reset for each pair. The value is used only inside the non-blank branch.
                int runsPointField = 0;

                //preventing from blank points
                if(!arrTeam1FieldingEntireRun.get(i).equals("")) {

                    // A "*" in the partnership runs is removed before parsing, so "45*" scores the
                    // same band as "45".
                    if (arrTeam1FieldingEntireBall.get(i).contains("*")) { //strip the * marker before parsing

                        runsPointField = Integer.parseInt(((arrTeam1FieldingEntireBall.get(i)).replace("*", "")));

                    } else {

                        runsPointField = Integer.parseInt(arrTeam1FieldingEntireBall.get(i));

                    }

                    //both players of the pair get the partnership points
                    if (runsPointField >= 15 && runsPointField < 25) {

                        // Partnerships under 15 earn nothing. Both players of the pair get one
                        // entry for the band, so a player in several pairs collects an entry for
                        // each. Bands are half-open: 24 is code 31 and 25 is code 32.
                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                    }
                    // The band checks are separate ifs over ranges that do not overlap, so exactly
                    // one matches once a partnership reaches 15.
                    if (runsPointField >= 25 && runsPointField < 40) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 40 && runsPointField < 50) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 50 && runsPointField < 75) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 75 && runsPointField < 100) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 100 && runsPointField < 150) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 150 && runsPointField < 200) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 200 && runsPointField < 250) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 250 && runsPointField < 300) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 300 && runsPointField < 350) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 350 && runsPointField < 400) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                    }
                    // A partnership of 400 or more gets code 42 no matter how far above 400 it is.
                    if (runsPointField >= 400) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                    }
                }
            }
            //end-11

        //points: partnerships, team 2
            for(int i=0;i<arrTeam2FieldingEntireRun.size();i++) { //start-11

                int runsPointField = 0;

                //preventing from blank points
                if(!arrTeam2FieldingEntireRun.get(i).equals("")) {

                    // Same "*" removal as team 1, so a marked and an unmarked value of equal size
                    // score the same band.
                    if (arrTeam2FieldingEntireBall.get(i).contains("*")) { //strip the * marker before parsing

                        runsPointField = Integer.parseInt(((arrTeam2FieldingEntireBall.get(i)).replace("*", "")));

                    } else {

                        runsPointField = Integer.parseInt(arrTeam2FieldingEntireBall.get(i));

                    }

                    //both players of the pair get the partnership points
                    if (runsPointField >= 15 && runsPointField < 25) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 25 && runsPointField < 40) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 40 && runsPointField < 50) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 50 && runsPointField < 75) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 75 && runsPointField < 100) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 100 && runsPointField < 150) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 150 && runsPointField < 200) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 200 && runsPointField < 250) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 250 && runsPointField < 300) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 300 && runsPointField < 350) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 350 && runsPointField < 400) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 400) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                    }
                }
            }
            //end-11

        //points: bowler, team 1
            for(int i=0;i<arrTeam1BowlName.size();i++) { //start-12

                //preventing from blank points
                if(!arrTeam1BowlName.get(i).equals("")) {

                    //points 43,44-52
                    int wktPoint = Integer.parseInt(arrTeam1BowlWkt.get(i));
                    // Code 43 carries the wicket count as its value, so 3 wickets add the code 43
                    // points times 3. The code 44 to 52 bonus is one extra entry for exactly 2 to
                    // 10 wickets. One wicket gets no bonus, and more than 10 gets only code 43.
                    if (wktPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("43");
                        arrToPreparePointValue.add(""+wktPoint);
                    }
                    if (wktPoint == 2) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("44");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 3) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("45");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 4) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("46");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 5) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("47");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 6) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("48");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 7) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("49");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 8) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("50");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 9) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("51");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 10) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("52");
                        arrToPreparePointValue.add("1");
                    }

                    //points 53
                    int maidenOverPoint = Integer.parseInt(arrTeam1BowlMO.get(i));
                    // Codes 53, 54, 67 and 68 store the raw column text as the value. It is parsed
                    // again when totals are summed, so it must stay a plain integer.
                    if (maidenOverPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("53");
                        arrToPreparePointValue.add(arrTeam1BowlMO.get(i));
                    }

                    //points 54
                    int wideBallsPoint = Integer.parseInt(arrTeam1BowlWB.get(i));
                    // Wides are recorded as a count like any other code. Whether they raise or
                    // lower a total depends only on getPoints for code 54.
                    if (wideBallsPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("54");
                        arrToPreparePointValue.add(arrTeam1BowlWB.get(i));
                    }

                    //points 55-66
                    int oversBowled = (int) Double.parseDouble(arrTeam1BowlOver.get(i));
                    doubleEconomy = Double.parseDouble(arrTeam1BowlECO.get(i));
                    if (oversBowled >= overForEconomyConditionToCount) { //count only if the minimum overs were bowled

                        // Economy bands include their upper bound: 2.0 scores code 55, 2.01 scores
                        // 56, 14.0 scores 65, and anything above 14.0 scores 66. A negative
                        // economy matches no band. The ifs are separate but the ranges do not
                        // overlap, so at most one band is added.
                        if (doubleEconomy>=0 && doubleEconomy<=2.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("55");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>2.0 && doubleEconomy<=3.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("56");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>3.0 && doubleEconomy<=4.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("57");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>4.0 && doubleEconomy<=5.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("58");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>5.0 && doubleEconomy<=6.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("59");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>6.0 && doubleEconomy<=7.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("60");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>7.0 && doubleEconomy<=8.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("61");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>8.0 && doubleEconomy<=9.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("62");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>9.0 && doubleEconomy<=10.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("63");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>10.0 && doubleEconomy<=12.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("64");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>12.0 && doubleEconomy<=14.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("65");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>14.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("66");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 67,68
                    int runsFromFielderStroke = Integer.parseInt(arrTeam1BowlFieldStr.get(i));
                    // Columns 7 and 8 feed codes 67 and 68. A zero count adds no entry.
                    if (runsFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("67");
                        arrToPreparePointValue.add(arrTeam1BowlFieldStr.get(i));
                    }
                    int wktFromFielderStroke = Integer.parseInt(arrTeam1BowlFieldStrWkt.get(i));
                    if (wktFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("68");
                        arrToPreparePointValue.add(arrTeam1BowlFieldStrWkt.get(i));
                    }
                }
            }
            //end-12

        //points: bowler, team 2
            for(int i=0;i<arrTeam2BowlName.size();i++) { //start-12

                //preventing from blank points
                if(!arrTeam2BowlName.get(i).equals("")) {

                    //points 43,44-52
                    int wktPoint = Integer.parseInt(arrTeam2BowlWkt.get(i));
                    // Team 2 bowlers follow the same wicket, maiden, wide, economy and column 7
                    // and 8 rules as team 1.
                    if (wktPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("43");
                        arrToPreparePointValue.add(""+wktPoint);
                    }
                    if (wktPoint == 2) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("44");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 3) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("45");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 4) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("46");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 5) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("47");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 6) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("48");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 7) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("49");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 8) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("50");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 9) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("51");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 10) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("52");
                        arrToPreparePointValue.add("1");
                    }

                    //points 53
                    int maidenOverPoint = Integer.parseInt(arrTeam2BowlMO.get(i));
                    if (maidenOverPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("53");
                        arrToPreparePointValue.add(arrTeam2BowlMO.get(i));
                    }

                    //points 54
                    int wideBallsPoint = Integer.parseInt(arrTeam2BowlWB.get(i));
                    if (wideBallsPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("54");
                        arrToPreparePointValue.add(arrTeam2BowlWB.get(i));
                    }

                    //points 55-66
                    int oversBowled = (int) Double.parseDouble(arrTeam2BowlOver.get(i));
                    doubleEconomy = Double.parseDouble(arrTeam2BowlECO.get(i));
                    if (oversBowled >= overForEconomyConditionToCount) { //count only if the minimum overs were bowled

                        // Same inclusive upper bounds as team 1: an economy of exactly 6.0 scores
                        // code 59, not 60.
                        if (doubleEconomy>=0 && doubleEconomy<=2.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("55");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>2.0 && doubleEconomy<=3.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("56");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>3.0 && doubleEconomy<=4.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("57");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>4.0 && doubleEconomy<=5.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("58");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>5.0 && doubleEconomy<=6.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("59");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>6.0 && doubleEconomy<=7.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("60");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>7.0 && doubleEconomy<=8.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("61");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>8.0 && doubleEconomy<=9.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("62");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>9.0 && doubleEconomy<=10.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("63");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>10.0 && doubleEconomy<=12.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("64");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>12.0 && doubleEconomy<=14.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("65");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>14.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("66");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 67,68
                    int runsFromFielderStroke = Integer.parseInt(arrTeam2BowlFieldStr.get(i));
                    if (runsFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("67");
                        arrToPreparePointValue.add(arrTeam2BowlFieldStr.get(i));
                    }
                    int wktFromFielderStroke = Integer.parseInt(arrTeam2BowlFieldStrWkt.get(i));
                    if (wktFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("68");
                        arrToPreparePointValue.add(arrTeam2BowlFieldStrWkt.get(i));
                    }
                }
            }
            //end-12

        //points: fielder catches, Wicket keeper stump, run out by, run out with, team 1
            //count catches, stumpings and run outs per fielder
            ArrayList<String> arrTeam1FielderName = new ArrayList<>();
            ArrayList<String> arrTeam1FielderCatch = new ArrayList<>();
            ArrayList<String> arrTeam1StumpName = new ArrayList<>();
            ArrayList<String> arrTeam1StumpStumped = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutByName = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutByRun = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutWithName = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutWithRun = new ArrayList<>();

            //get catchers, stumps, run outs
            for(int i=0;i<arrTeam1BatDismiss.size();i++){

                // Dismissal texts are matched exactly. "c" does not match "c & b", and any
                // difference in case or spacing gives no credit.
                String strDismiss = arrTeam1BatDismiss.get(i);

                // Credits go to the fielders named in the team 1 batting card. Each is counted per
                // distinct name in paired lists, where index i of the name list lines up with
                // index i of the count list.
                if(strDismiss.equals("c")){

                    //check fielder name with dismissal c, and give him catch credit if its not blank
                    String fielderName = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        // A blank or "-" fielder gets no credit. Counts are stored as strings and
                        // rewritten on each repeat, so a second catch turns "1" into "2".
                        int foundPlayerPosition = arrTeam1FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1FielderName.add(fielderName);
                            arrTeam1FielderCatch.add("1");
                        } else {
                            arrTeam1FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // A caught and bowled takes the name from the bowler column and joins the same
                // catch list as ordinary catches. A player with one catch and one caught and
                // bowled ends with a single code 69 entry of value 2.
                if(strDismiss.equals("c & b")){ //caught and bowled, the bowler gets the catch credit

                    String fielderName = arrTeam1BatBowlerName.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam1FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1FielderName.add(fielderName);
                            arrTeam1FielderCatch.add("1");
                        } else {
                            arrTeam1FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // A stumping reads fielder column 1, the same column a catch uses, but counts in
                // its own list under code 70.
                if(strDismiss.equals("st")){

                    //check dismissal with dismissal st, and give him stump credit
                    String stumpName = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of stumpings for the player
                    if(!stumpName.equals("") && !stumpName.equals("-")) {
                        int foundPlayerPosition = arrTeam1StumpName.indexOf(stumpName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1StumpName.add(stumpName);
                            arrTeam1StumpStumped.add("1");
                        } else {
                            arrTeam1StumpStumped.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1StumpStumped.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // The fielder in column 1 is credited under code 71 and the one in column 2 under
                // code 72. The same player can be in both lists and then earns both codes.
                if(strDismiss.equals("run out")){

                    //run out credit for both fielders involved
                    String runOutBy = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutBy.equals("") && !runOutBy.equals("-")) {
                        int foundPlayerPosition = arrTeam1RunOutByName.indexOf(runOutBy);

                        if (foundPlayerPosition == -1) {
                            arrTeam1RunOutByName.add(runOutBy);
                            arrTeam1RunOutByRun.add("1");
                        } else {
                            arrTeam1RunOutByRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1RunOutByRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                    String runOutWith = arrTeam1BatFieldName2.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutWith.equals("") && !runOutWith.equals("-") && !runOutWith.equals("-")) {
                        int foundPlayerPosition = arrTeam1RunOutWithName.indexOf(runOutWith);

                        if (foundPlayerPosition == -1) {
                            arrTeam1RunOutWithName.add(runOutWith);
                            arrTeam1RunOutWithRun.add("1");
                        } else {
                            arrTeam1RunOutWithRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1RunOutWithRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1FielderName.size(); i++){

                // One entry per distinct fielder, valued at the catch count, so the code 69 points
                // are multiplied by the number of catches.
                arrToPreparePointNames.add(arrTeam1FielderName.get(i));
                arrToPreparePointCode.add("69");
                arrToPreparePointValue.add(""+arrTeam1FielderCatch.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1StumpName.size(); i++){

                // Stumpings follow the same pattern: one code 70 entry per name, valued at that
                // name's count.
                arrToPreparePointNames.add(arrTeam1StumpName.get(i));
                arrToPreparePointCode.add("70");
                arrToPreparePointValue.add(""+arrTeam1StumpStumped.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1RunOutByName.size(); i++){

                arrToPreparePointNames.add(arrTeam1RunOutByName.get(i));
                arrToPreparePointCode.add("71");
                arrToPreparePointValue.add(""+arrTeam1RunOutByRun.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1RunOutWithName.size(); i++){

                arrToPreparePointNames.add(arrTeam1RunOutWithName.get(i));
                arrToPreparePointCode.add("72");
                arrToPreparePointValue.add(""+arrTeam1RunOutWithRun.get(i));

            }

        //points: fielder catches, Wicket keeper stump, run out by, run out with, team 2
            ArrayList<String> arrTeam2FielderName = new ArrayList<>();
            ArrayList<String> arrTeam2FielderCatch = new ArrayList<>();
            ArrayList<String> arrTeam2StumpName = new ArrayList<>();
            ArrayList<String> arrTeam2StumpStumped = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutByName = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutByRun = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutWithName = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutWithRun = new ArrayList<>();

            //get catchers, stumps, run outs
            for(int i=0;i<arrTeam2BatDismiss.size();i++){

                String strDismiss = arrTeam2BatDismiss.get(i);

                // Same rules for the fielders named in the team 2 batting card. Their entries go
                // into the shared point lists.
                if(strDismiss.equals("c")){

                    //check fielder name with dismissal c, and give him catch credit if its not blank
                    String fielderName = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam2FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2FielderName.add(fielderName);
                            arrTeam2FielderCatch.add("1");
                        } else {
                            arrTeam2FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // As for team 1, a caught and bowled credits the bowler column and adds to that
                // player's catch count.
                if(strDismiss.equals("c & b")){ //caught and bowled, the bowler gets the catch credit

                    String fielderName = arrTeam2BatBowlerName.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam2FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2FielderName.add(fielderName);
                            arrTeam2FielderCatch.add("1");
                        } else {
                            arrTeam2FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                if(strDismiss.equals("st")){

                    //check dismissal with dismissal st, and give him stump credit
                    String stumpName = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of stumpings for the player
                    if(!stumpName.equals("") && !stumpName.equals("-")) {
                        int foundPlayerPosition = arrTeam2StumpName.indexOf(stumpName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2StumpName.add(stumpName);
                            arrTeam2StumpStumped.add("1");
                        } else {
                            arrTeam2StumpStumped.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2StumpStumped.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // Run outs credit column 1 under code 71 and column 2 under code 72, as for team
                // 1.
                if(strDismiss.equals("run out")){

                    //run out credit for both fielders involved
                    String runOutBy = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutBy.equals("") && !runOutBy.equals("-")) {
                        int foundPlayerPosition = arrTeam2RunOutByName.indexOf(runOutBy);

                        if (foundPlayerPosition == -1) {
                            arrTeam2RunOutByName.add(runOutBy);
                            arrTeam2RunOutByRun.add("1");
                        } else {
                            arrTeam2RunOutByRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2RunOutByRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                    String runOutWith = arrTeam2BatFieldName2.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutWith.equals("") && !runOutWith.equals("-")) {
                        int foundPlayerPosition = arrTeam2RunOutWithName.indexOf(runOutWith);

                        if (foundPlayerPosition == -1) {
                            arrTeam2RunOutWithName.add(runOutWith);
                            arrTeam2RunOutWithRun.add("1");
                        } else {
                            arrTeam2RunOutWithRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2RunOutWithRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2FielderName.size(); i++){

                arrToPreparePointNames.add(arrTeam2FielderName.get(i));
                arrToPreparePointCode.add("69");
                arrToPreparePointValue.add(""+arrTeam2FielderCatch.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2StumpName.size(); i++){

                arrToPreparePointNames.add(arrTeam2StumpName.get(i));
                arrToPreparePointCode.add("70");
                arrToPreparePointValue.add(""+arrTeam2StumpStumped.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2RunOutByName.size(); i++){

                arrToPreparePointNames.add(arrTeam2RunOutByName.get(i));
                arrToPreparePointCode.add("71");
                arrToPreparePointValue.add(""+arrTeam2RunOutByRun.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2RunOutWithName.size(); i++){

                arrToPreparePointNames.add(arrTeam2RunOutWithName.get(i));
                arrToPreparePointCode.add("72");
                arrToPreparePointValue.add(""+arrTeam2RunOutWithRun.get(i));

            }

        //points 73: every player of the match, a player listed in both teams counted once
        for(int i = 0; i < arrAllPlayersTeam1.size(); i++){
            // Blank entries in the player list are skipped so an empty name never collects the
            // participation point.
            if(!arrAllPlayersTeam1.get(i).equals("")){
                arrToPreparePointNames.add(arrAllPlayersTeam1.get(i));
                arrToPreparePointCode.add("73");
                arrToPreparePointValue.add("1");
            }
        }
        for(int i = 0; i < arrAllPlayersTeam2.size(); i++){
            // A team 2 name already in the team 1 list gets no second code 73 entry, so each
            // distinct name earns the participation point once. Blank names are skipped.
            if(!arrAllPlayersTeam2.get(i).equals("") && arrAllPlayersTeam1.indexOf(arrAllPlayersTeam2.get(i)) == -1){
                arrToPreparePointNames.add(arrAllPlayersTeam2.get(i));
                arrToPreparePointCode.add("73");
                arrToPreparePointValue.add("1");
            }
        }

        //sum up the points of every player from both teams
        ArrayList<String> arrAllTeam12PointNames = new ArrayList<>();
        ArrayList<String> arrAllTeam12PointValue = new ArrayList<>();

        // Totals are keyed only by name, so a name that appears in both teams' data sums into one
        // total. Each entry adds getPoints for its code at this match length, times the entry's
        // value. A code 1 entry for 34 runs adds 34 times the code 1 points.
        for(int i = 0; i < arrToPreparePointCode.size(); i++){

            // indexOf is a linear search over the names found so far, so this loop costs entries
            // times distinct players.
            int gotPlayerPosition = arrAllTeam12PointNames.indexOf(arrToPreparePointNames.get(i));

            if(gotPlayerPosition == -1) {

                arrAllTeam12PointNames.add(arrToPreparePointNames.get(i));
                // matchOvers and every stored value must parse as integers. A value such as "2.0"
                // throws NumberFormatException here and stops the whole calculation.
                int pointCodeToVal = getPoints(arrToPreparePointCode.get(i), Integer.parseInt(matchOvers))*Integer.parseInt(arrToPreparePointValue.get(i)); //getting code point * name occurrence value
                arrAllTeam12PointValue.add(""+pointCodeToVal);
            }else{

                int getOldValue = Integer.parseInt(arrAllTeam12PointValue.get(gotPlayerPosition));
                int pointCodeToVal = getPoints(arrToPreparePointCode.get(i), Integer.parseInt(matchOvers))*Integer.parseInt(arrToPreparePointValue.get(i));
                arrAllTeam12PointValue.set(gotPlayerPosition, ""+(getOldValue+pointCodeToVal));
            }
        }

        // The returned rows are read with column 0 as the point total and column 2 as the player
        // name. The loop below takes them as already ordered from the highest total down.
        String[][] arrAllTeam12PointNamesValueSorted = MainActivity.arraySort_DescAsc(arrAllTeam12PointValue, arrAllTeam12PointValue, arrAllTeam12PointNames);

        //get the top 3 players from the sorted list now
        int highestPointInGame = 0, secondHighestPointInGame = 0, thirdHighestPointInGame = 0;
        // If fewer than three players have totals, the unfilled places keep 0 points and an empty
        // name, and the award checks below still compare against them.
        String highestPlayerInGame = "", secondHighestPlayerInGame = "", thirdHighestPlayerInGame = "";

        //get the top 3 players from 2D sorted array and desecnding sorted order of value
        int itrPOMTagging = 1;
        for(String[] itrRow : arrAllTeam12PointNamesValueSorted){

            //start
            if(itrPOMTagging == 1){

                highestPointInGame = Integer.parseInt(itrRow[0]);
                highestPlayerInGame = itrRow[2];

            }else if(itrPOMTagging == 2){

                secondHighestPointInGame = Integer.parseInt(itrRow[0]);
                secondHighestPlayerInGame = itrRow[2];

            }else if(itrPOMTagging == 3){

                thirdHighestPointInGame = Integer.parseInt(itrRow[0]);
                thirdHighestPlayerInGame = itrRow[2];
                break;

            }
            //end

            itrPOMTagging++;
        }

	    //start
            //no preferred team
            if(pomTeamForFinalMatch.equals("-")){
                // With no preferred team, a gap of 3 points or less between the top two shares the
                // award, with the names joined by a backtick. For example, 48 and 45 give both
                // players, while 48 and 44 give only the leader.
                if ((highestPointInGame - secondHighestPointInGame) <= 3){

                    //two POMs as more than one player awarded
                    savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                }else{

                    //one POM
                    savePOM_database(matchId, highestPlayerInGame);

                }
            }else{

                //players of the preferred team
                ArrayList<String> tempTeamNames = new ArrayList<>();
                // If pomTeamForFinalMatch matches neither tName1 nor tName2, this list stays
                // empty. Every lookup below then returns -1, and the result comes from the plain
                // gap rule in the branch where neither leader is in the team.
                if(pomTeamForFinalMatch.equals(tName1)){

                    tempTeamNames.addAll(arrAllPlayersTeam1);


                }else if(pomTeamForFinalMatch.equals(tName2)){

                    tempTeamNames.addAll(arrAllPlayersTeam2);

                }


                // The branches below split on which of the top two players are in the preferred
                // team. Membership is an exact name match against that team's player list. An
                // unfilled place has an empty name, and it is found only if the team list itself
                // holds an empty entry.
                if( tempTeamNames.indexOf(highestPlayerInGame)>-1 && tempTeamNames.indexOf(secondHighestPlayerInGame)>-1 ){

                    // Here the gap must be under 3. So unlike the no-preference rule, 48 against
                    // 45 gives a single award to the leader.
                    if ((highestPointInGame - secondHighestPointInGame) <3){

                        //two POMs as more than one player awarded from preferred team
                        savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                    }else{

                        //one POM from preferred team
                        savePOM_database(matchId, highestPlayerInGame);

                    }

                }else if(tempTeamNames.indexOf(highestPlayerInGame)==-1 && tempTeamNames.indexOf(secondHighestPlayerInGame)==-1){

                    // Neither leader is in the preferred team, so only the third place is checked
                    // for that team. Places below third are never considered.
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // The third-placed player wins alone when the leader is ahead by no more
                        // than the match-length margin. In a 20-over match the margin is 20, so 60
                        // against 40 picks the third player, while 60 against 39 does not.
                        if((highestPointInGame - thirdHighestPointInGame) <= numberOfOverForMofMToFinalOverRuleToApply){

                            //one POM from preferred team but from third position
                            savePOM_database(matchId, thirdHighestPlayerInGame);

                        }else{

                            // Outside the margin, the preference is dropped and the top two share
                            // only when they are under 3 points apart.
                            if ((highestPointInGame - secondHighestPointInGame) < 3){

                                //two POMs as more than one player awarded
                                savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                            }else{

                                //one POM
                                savePOM_database(matchId, highestPlayerInGame);

                            }
                        }

                    }else{

                        // No player of the preferred team is in the top three, so the ordinary
                        // rule applies: the top two share only when under 3 points apart.
                        if ((highestPointInGame - secondHighestPointInGame) < 3){

                            //two POMs as more than one player awarded
                            savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                        }else{

                            //one POM
                            savePOM_database(matchId, highestPlayerInGame);

                        }
                    }

                }else if(tempTeamNames.indexOf(highestPlayerInGame)>-1){

                    // The leader is already from the preferred team, so the second player is
                    // passed over even when close. The third can join only if also from that team.
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // The gap is measured from the leader, not from the second player. Scores
                        // of 50, 49 and 48 share the award between first and third, while 50, 49
                        // and 47 give only the leader.
                        if((highestPointInGame - thirdHighestPointInGame) < 3){

                            //two POMs from preferred team, first and third position
                            savePOM_database(matchId, highestPlayerInGame+"`"+thirdHighestPlayerInGame);

                        }else{

                            //one POM
                            savePOM_database(matchId, highestPlayerInGame);

                        }

                    }else{

                        //one POM
                        savePOM_database(matchId, highestPlayerInGame);

                    }

                }else if ((highestPointInGame - secondHighestPointInGame) <= numberOfOverForMofMToFinalOverRuleToApply){

                    //only the second position is from preferred team
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // This branch is reached only when the second player is from the preferred
                        // team, the leader is not, and the lead is within the match-length margin.
                        // The second player wins, and shares only with a preferred-team third who
                        // is under 3 points behind the second. In a 10-over match, 30, 22 and 20
                        // give second and third, while 30, 22 and 19 give only the second.
                        if((secondHighestPointInGame - thirdHighestPointInGame) < 3){

                            //two POMs from preferred team, second and third position
                            savePOM_database(matchId, secondHighestPlayerInGame+"`"+thirdHighestPlayerInGame);

                        }else{

                            //one POM from preferred team but from second position
                            savePOM_database(matchId, secondHighestPlayerInGame);

                        }

                    }else{

                        //one POM from preferred team but from second position
                        savePOM_database(matchId, secondHighestPlayerInGame);

                    }

                }else{

                    //one POM
                    savePOM_database(matchId, highestPlayerInGame);

                }
            }
        //end
    }

    /**
     * Writes only the POM field. updateChildren merges, so the match's other fields under
     * CompletedMatches stay as they are. TourId and mDatabase must already be set.
     */
    public void savePOM_database(String matchId, String POM) {
        Map<String, Object> ObjData = new HashMap<>();
        ObjData.put("POM", POM);

        mDatabase.child("Tournaments_Details").child(TourId).child("CompletedMatches").
                child(matchId).updateChildren(ObjData);
    }

    public void retriveVideosData() {

        // New lists are created before the listener attaches, so entries from any earlier call are
        // dropped rather than merged.
        videoId_arrlist = new ArrayList<>();
        youtubeId_arrlist = new ArrayList<>();
        youtubeHeader_arrlist = new ArrayList<>();

        DatabaseReference videosRef = mDatabase.child("Tournaments_Details").child(TourId).child("Videos");
        childRefs.add(videosRef);
        childListeners.add(videosRef.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        {
                            String videoId = dataSnapshot.getKey().toString();
                            String yid = dataSnapshot.child("youtubeId").getValue().toString();
                            String yhead = dataSnapshot.child("youtubeHeader").getValue().toString();
                            // A key already present is skipped, so a repeated add never creates a
                            // second entry.
                            if (videoId_arrlist.indexOf(videoId) == -1) {
                                videoId_arrlist.add(videoId);
                                youtubeId_arrlist.add(yid);
                                youtubeHeader_arrlist.add(yhead);
                            }
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                        String videoId = dataSnapshot.getKey().toString();
                        String yid = dataSnapshot.child("youtubeId").getValue().toString();
                        String yhead = dataSnapshot.child("youtubeHeader").getValue().toString();
                        // Changes to keys that were never added are ignored.
                        int index = videoId_arrlist.indexOf(videoId);
                        if (index > -1) {
                            youtubeId_arrlist.set(index, yid);
                            youtubeHeader_arrlist.set(index, yhead);
                        }
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                        String videoId = dataSnapshot.getKey().toString();
                        int index = videoId_arrlist.indexOf(videoId);
                        // All three lists drop the same index so they stay aligned.
                        if (index > -1) {
                            videoId_arrlist.remove(index);
                            youtubeId_arrlist.remove(index);
                            youtubeHeader_arrlist.remove(index);
                        }
                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                }));
    }

    /**
     * A marquee only scrolls on a single-line TextView that is selected and focused. A repeat
     * limit of -1 makes it scroll indefinitely.
     */
    public void showTitleBar() {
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
     * Tabs appear in the order they are added, and Info is always first. assignTo, TournamentType
     * and MainActivity.email must be non-null before this runs.
     */
    public void setFragments() {

        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());

        vpadapter.addFragments(new ViewInfoFragment_Cricket(), "Info");

        //check if the user is admin or not
        //1.check if scorer or Admin
        //2.navigate accordingly

        ArrayList<String> scorer_arr = new ArrayList<String>();
        String arr[] = assignTo.split(",");
        Collections.addAll(scorer_arr, arr);

        int index = scorer_arr.indexOf(MainActivity.email.replace("@gmail.com", ""));

        // A scorer who is not also listed among the admin scorers sees only the Info tab.
        if (!MainActivity.isScorer || MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) > -1) {
            //not a scorer, or a scorer who is also an admin
            vpadapter.addFragments(new ViewMatchesFragment_Cricket(), "Matches");
            // The points table tab exists only when the type is exactly "League Tournament".
            if (TournamentType.equals("League Tournament"))
                vpadapter.addFragments(new ViewPointsTableFragment_Cricket(), "Table");
            vpadapter.addFragments(new ViewTeamsFragment_Cricket(), "Teams");
            vpadapter.addFragments(new ViewStatsFragment_Cricket(), "Stats");
            vpadapter.addFragments(new ViewRankingsCricketFragment(), "Awards");
            vpadapter.addFragments(new ViewVideosFragment_Cricket(), "Videos");
        }

        // The adapter is attached only after all fragments are added, and the progress dialog is
        // closed afterwards.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

        //close progressbar
        progressDialog.dismiss();
    }

    //team values
    public static String getTeamname(String id) {
        // Returns "" for an unknown id, while most other lookups here return "-". Callers that
        // test for a miss must match that value.
        String teamName = "";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            teamName = teamName_arr.get(index);
        return teamName;
    }

    public static String getTeamId(String name) {
        // indexOf returns the first match, so a duplicate team name resolves to the earliest team.
        // Returns "" when the name is not found.
        String teamId = "";
        int index = teamName_arr.indexOf(name);
        if (index > -1)
            teamId = teamId_arr.get(index);
        return teamId;
    }

    public static String getTeamSquadlist(String teamId) {
        // Returns every player id of the team joined with "`", in list order. A team with no
        // players gives "".
        String squadlist = "";
        ArrayList<String> squadArr = new ArrayList<>();
        for (int i = 0; i < playerTmid_arrlist.size(); i++) {
            if (teamId.equals(playerTmid_arrlist.get(i)))
                squadArr.add(pid_arrlist.get(i));
        }
        squadlist = TextUtils.join("`", squadArr);
        return squadlist;
    }

    public static String getTeamPlaying11(String teamId) {
        String squadlist = "";
        // Same as the squad list, but only players whose status is exactly "yes" are included.
        ArrayList<String> squadArr = new ArrayList<>();
        for (int i = 0; i < playerTmid_arrlist.size(); i++) {
            if (teamId.equals(playerTmid_arrlist.get(i)))
                if (status_arrlist.get(i).equals("yes"))
                    squadArr.add(pid_arrlist.get(i));
        }
        squadlist = TextUtils.join("`", squadArr);
        return squadlist;
    }

    public static String getTeamCaptain(String id) {
        String captain = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            captain = teamCaptain_arr.get(index);
        return captain;
    }

    public static String getTeamShortName(String id) {
        String shortName = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            shortName = teamShortName_arr.get(index);
        return shortName;
    }

    public static String getTeamLogo(String id) {
        String logoPath = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            logoPath = teamLogopath_arr.get(index);
        return logoPath;
    }

    public static String getTeamColor(String id) {
        String color = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            color = teamColor_arr.get(index);
        return color;
    }

    public static int getTeamSquadCount(String id) {
        String squadlist = getTeamPlaying11(id);
        int size = 0;
        // This guard is needed because "".split("`") returns one element, which would count an
        // empty team as 1.
        if (!squadlist.equals("")) {
            String arr[] = squadlist.split("`");
            size = arr.length;
        }
        return size;
    }

    //player values
    public static String getPlayername(String id) {
        // Returns "-" for an unknown player id. Lookups by id use the first matching index.
        String name = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            name = pname_arrlist.get(index);
        return name;
    }

    public static String getPlayerRole(String id) {
        String role = "";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            role = role_arrlist.get(index);
        return role;
    }

    public static String getPlayerId(String name, String teamId) {
        // Both the team and the name must match. The loop does not stop early, so if a team has
        // two players with the same name, the last one wins. Returns "-" when nothing matches.
        String id = "-";
        for (int i = 0; i < pname_arrlist.size(); i++) {
            if (playerTmid_arrlist.get(i).equals(teamId)) {
                if (pname_arrlist.get(i).equals(name))
                    id = pid_arrlist.get(i);
            }
        }
        return id;
    }

    public static String getPlayerImage(String id) {
        String img = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            img = imgPath_arrlist.get(index);
        return img;
    }

    /**
     * Returns "-" if the player is unknown, but "" if the player is known and their team id is not
     * in the team lists.
     */
    public static String getPlayerTeamName(String id) {
        String name = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            name = TournamentActivity_Cricket.getTeamname(playerTmid_arrlist.get(index));
        return name;
    }

    public static String getPlayerTeamId(String id) {
        String teamId = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            teamId = playerTmid_arrlist.get(index);
        return teamId;
    }

    /**
     * Adds two values written in overs notation, where the whole part is overs and the first
     * decimal digit is balls. It returns "totalBalls,overs.balls". Example with 6 balls per over:
     * "2.3" gives 15 balls and 1.4 gives 10 balls, so the total is 25 and the result is "25,4.1".
     */
    public static String getPoints_Balls_Ov(String points, int ballsInOver, float balls) {
        //PRb points
        int finalBalls = 0, tempBalls, ov;
        String finalO_B = "0"; //total_balls,over,ball
        double ovvvv = Double.parseDouble(points);

        // The cast binds before the multiply, so only the whole overs are scaled. For "2.3" that
        // gives 2 * 6 = 12.
        tempBalls = (int) ovvvv * ballsInOver;
        ovvvv = Double.parseDouble("" + points);
        // Rounding the tenths turns 2.3 - 2 = 0.2999... into 3 balls instead of 2.
        tempBalls += (int) Math.round((ovvvv - (int) ovvvv) * 10);
        finalBalls = tempBalls;


        //PRb balls
        tempBalls = (int) balls * ballsInOver;
        // Concatenating with "" turns the float into its decimal text first, so 1.4f is read back
        // as 1.4.
        ovvvv = Double.parseDouble("" + balls);
        tempBalls += (int) Math.round((ovvvv - (int) ovvvv) * 10);
        finalBalls += tempBalls;

        //get total overs
        ov = finalBalls / ballsInOver;
        // Carries excess balls into overs. For example, 25 balls at 6 per over is 4 overs and 1
        // ball, written as "4.1".
        finalO_B = ov + "." + (finalBalls % ballsInOver);

        String finalPointsValue = finalBalls + "," + finalO_B;
        return finalPointsValue;
    }

    /**
     * Looks up one player's batting line for a match. Each innings string holds ten
     * backtick-separated fields in this order: pid, runs, balls, strike rate, fours, sixes, how
     * out, bowler, fielder, minutes. Each field is a comma list, and the same index across the
     * lists belongs to one player.
     */
    public static String getPlayer_liveIng_Bat(String pid, String matchId) {
        String bat_status = "not batted";
        String runs = "0", balls = "0", fours = "0", sixes = "0", how_out = "-",
                bowler = "-", fielder = "-", minutes = "-", strikerate = "0.00";

        for (int i = 0; i < live_arr_MatchId.size(); i++) {
            if (live_arr_MatchId.get(i).equals(matchId)) {
                //get FI data
                String FI_bat = live_FI_battingArr_data.get(i); //fi data
                ArrayList<String> pid_arr = new ArrayList<>();
                ArrayList<String> runs_arr = new ArrayList<>();
                ArrayList<String> balls_arr = new ArrayList<>();
                ArrayList<String> strikerate_arr = new ArrayList<>();
                ArrayList<String> fours_arr = new ArrayList<>();
                ArrayList<String> sixes_arr = new ArrayList<>();
                ArrayList<String> how_arr = new ArrayList<>();
                ArrayList<String> bowl_arr = new ArrayList<>();
                ArrayList<String> fiel_arr = new ArrayList<>();
                ArrayList<String> minu_arr = new ArrayList<>();
                // split("`") on an empty string still returns one element, so it is the
                // empty-string check below, not the length check, that skips an innings with no
                // data.
                String arr[] = FI_bat.split("`");

                //convert comma seperart arr to array list
                if (arr.length > 0 && !FI_bat.equals("")) {
                    Collections.addAll(pid_arr, arr[0].split(","));
                    Collections.addAll(runs_arr, arr[1].split(","));
                    Collections.addAll(balls_arr, arr[2].split(","));
                    Collections.addAll(strikerate_arr, arr[3].split(","));
                    Collections.addAll(fours_arr, arr[4].split(","));
                    Collections.addAll(sixes_arr, arr[5].split(","));
                    Collections.addAll(how_arr, arr[6].split(","));
                    Collections.addAll(bowl_arr, arr[7].split(","));
                    Collections.addAll(fiel_arr, arr[8].split(","));
                    Collections.addAll(minu_arr, arr[9].split(","));

                    // Each later match overwrites the values found earlier. The second innings
                    // overrides the first, and completed data overrides live data for the same
                    // matchId.
                    int index = pid_arr.indexOf(pid);
                    if (index > -1) {
                        runs = runs_arr.get(index);
                        balls = balls_arr.get(index);
                        fours = fours_arr.get(index);
                        sixes = sixes_arr.get(index);
                        how_out = how_arr.get(index);
                        bowler = bowl_arr.get(index);
                        fielder = fiel_arr.get(index);
                        minutes = minu_arr.get(index);
                        strikerate = strikerate_arr.get(index);
                        bat_status = "yes batted";
                    }
                }

                //get SI data
                String SI_bat = live_SI_battingArr_data.get(i); //si data
                ArrayList<String> pid_arrSI = new ArrayList<>();
                ArrayList<String> runs_arrSI = new ArrayList<>();
                ArrayList<String> balls_arrSI = new ArrayList<>();
                ArrayList<String> strikerate_arrSI = new ArrayList<>();
                ArrayList<String> fours_arrSI = new ArrayList<>();
                ArrayList<String> sixes_arrSI = new ArrayList<>();
                ArrayList<String> how_arrSI = new ArrayList<>();
                ArrayList<String> bowl_arrSI = new ArrayList<>();
                ArrayList<String> fiel_arrSI = new ArrayList<>();
                ArrayList<String> minu_arrSI = new ArrayList<>();

                if (!SI_bat.equals("")) {
                    String arrSI[] = SI_bat.split("`");

                    //convert comma seperart arr to array list
                    if (arrSI.length > 0) {
                        Collections.addAll(pid_arrSI, arrSI[0].split(","));
                        Collections.addAll(runs_arrSI, arrSI[1].split(","));
                        Collections.addAll(balls_arrSI, arrSI[2].split(","));
                        Collections.addAll(strikerate_arrSI, arrSI[3].split(","));
                        Collections.addAll(fours_arrSI, arrSI[4].split(","));
                        Collections.addAll(sixes_arrSI, arrSI[5].split(","));
                        Collections.addAll(how_arrSI, arrSI[6].split(","));
                        Collections.addAll(bowl_arrSI, arrSI[7].split(","));
                        Collections.addAll(fiel_arrSI, arrSI[8].split(","));
                        Collections.addAll(minu_arrSI, arrSI[9].split(","));

                        int index = pid_arrSI.indexOf(pid);
                        if (index > -1) {
                            runs = runs_arrSI.get(index);
                            balls = balls_arrSI.get(index);
                            fours = fours_arrSI.get(index);
                            sixes = sixes_arrSI.get(index);
                            how_out = how_arrSI.get(index);
                            bowler = bowl_arrSI.get(index);
                            fielder = fiel_arrSI.get(index);
                            minutes = minu_arrSI.get(index);
                            strikerate = strikerate_arrSI.get(index);
                            bat_status = "yes batted";
                        }
                    }
                }
            }

        }

        //update look from completed_arr_match
        for (int i = 0; i < completed_arr_MatchId.size(); i++) {
            // The completed lists are scanned after the live ones, so a match present in both ends
            // up reporting its completed figures.
            if (completed_arr_MatchId.get(i).equals(matchId)) {
                //get FI data
                String FI_bat = completed_arr_FI_BattingData.get(i); //fi data
                ArrayList<String> pid_arr = new ArrayList<>();
                ArrayList<String> runs_arr = new ArrayList<>();
                ArrayList<String> balls_arr = new ArrayList<>();
                ArrayList<String> strikerate_arr = new ArrayList<>();
                ArrayList<String> fours_arr = new ArrayList<>();
                ArrayList<String> sixes_arr = new ArrayList<>();
                ArrayList<String> how_arr = new ArrayList<>();
                ArrayList<String> bowl_arr = new ArrayList<>();
                ArrayList<String> fiel_arr = new ArrayList<>();
                ArrayList<String> minu_arr = new ArrayList<>();
                String arr[] = FI_bat.split("`");

                //convert comma seperart arr to array list
                if (arr.length > 0 && !FI_bat.equals("")) {
                    Collections.addAll(pid_arr, arr[0].split(","));
                    Collections.addAll(runs_arr, arr[1].split(","));
                    Collections.addAll(balls_arr, arr[2].split(","));
                    Collections.addAll(strikerate_arr, arr[3].split(","));
                    Collections.addAll(fours_arr, arr[4].split(","));
                    Collections.addAll(sixes_arr, arr[5].split(","));
                    Collections.addAll(how_arr, arr[6].split(","));
                    Collections.addAll(bowl_arr, arr[7].split(","));
                    Collections.addAll(fiel_arr, arr[8].split(","));
                    Collections.addAll(minu_arr, arr[9].split(","));

                    int index = pid_arr.indexOf(pid);
                    if (index > -1) {
                        runs = runs_arr.get(index);
                        balls = balls_arr.get(index);
                        fours = fours_arr.get(index);
                        sixes = sixes_arr.get(index);
                        how_out = how_arr.get(index);
                        bowler = bowl_arr.get(index);
                        fielder = fiel_arr.get(index);
                        minutes = minu_arr.get(index);
                        strikerate = strikerate_arr.get(index);
                        bat_status = "yes batted";
                    }
                }

                //get SI data
                String SI_bat = completed_arr_SI_BattingData.get(i); //si data
                ArrayList<String> pid_arrSI = new ArrayList<>();
                ArrayList<String> runs_arrSI = new ArrayList<>();
                ArrayList<String> balls_arrSI = new ArrayList<>();
                ArrayList<String> strikerate_arrSI = new ArrayList<>();
                ArrayList<String> fours_arrSI = new ArrayList<>();
                ArrayList<String> sixes_arrSI = new ArrayList<>();
                ArrayList<String> how_arrSI = new ArrayList<>();
                ArrayList<String> bowl_arrSI = new ArrayList<>();
                ArrayList<String> fiel_arrSI = new ArrayList<>();
                ArrayList<String> minu_arrSI = new ArrayList<>();

                //convert comma seperart arr to array list
                if (!SI_bat.equals("")) {

                    String arrSI[] = SI_bat.split("`");

                    if (arrSI.length > 0) {
                        Collections.addAll(pid_arrSI, arrSI[0].split(","));
                        Collections.addAll(runs_arrSI, arrSI[1].split(","));
                        Collections.addAll(balls_arrSI, arrSI[2].split(","));
                        Collections.addAll(strikerate_arrSI, arrSI[3].split(","));
                        Collections.addAll(fours_arrSI, arrSI[4].split(","));
                        Collections.addAll(sixes_arrSI, arrSI[5].split(","));
                        Collections.addAll(how_arrSI, arrSI[6].split(","));
                        Collections.addAll(bowl_arrSI, arrSI[7].split(","));
                        Collections.addAll(fiel_arrSI, arrSI[8].split(","));
                        Collections.addAll(minu_arrSI, arrSI[9].split(","));

                        int index = pid_arrSI.indexOf(pid);
                        if (index > -1) {
                            runs = runs_arrSI.get(index);
                            balls = balls_arrSI.get(index);
                            fours = fours_arrSI.get(index);
                            sixes = sixes_arrSI.get(index);
                            how_out = how_arrSI.get(index);
                            bowler = bowl_arrSI.get(index);
                            fielder = fiel_arrSI.get(index);
                            minutes = minu_arrSI.get(index);
                            strikerate = strikerate_arrSI.get(index);
                            bat_status = "yes batted";
                        }
                    }
                }
            }

        }

        // The output order differs from the stored order because strike rate moves to the end.
        // Example: "yes batted`34`20`3`1`caught`b1`f1`25`170.00". A player found in no innings
        // gets "not batted" with zeros and dashes.
        String bat_data = bat_status + "`" + runs + "`" + balls + "`" + fours +
                "`" + sixes + "`" + how_out + "`" + bowler + "`" + fielder + "`" + minutes + "`" + strikerate;

        return bat_data;
    }

    ////////////////////////Player Stats/////////////////////////////
    public static String getPlayer_liveIng_Bowl(String pid, String matchId){
        // When the player is found in no innings, these defaults are returned as they are: "not
        // bowled", "0" for balls, runs, fours and sixes, and "-" for the rest.
        String noBall,wide;
        String total_dots = "-";
        String total_Balls = "0";
        String total_runs_taken= "0";
        String total_fours_Scored= "0";
        String total_six_Scored= "0";
        String total_wkts= "-";
        String total_maidens_Of = "-";
        String bowled_status = "not bowled";
        String total_noBall_Wide= "-";

        // Live matches are scanned first, then completed ones. Each innings that lists the player
        // overwrites every total set before it, so figures are never summed. The last matching
        // innings wins, and a completed second innings beats all others.
        for(int i=0;i<live_arr_MatchId.size();i++){
            String m_id = live_arr_MatchId.get(i);
            if(m_id.equals(matchId)) {
                //==========================Fi start===================================================================================
                String fi_bowl =  live_FI_bowlingArr_data.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_runs = new ArrayList<>();
                ArrayList<String> arr_wkts = new ArrayList<>();
                ArrayList<String> arr_balls = new ArrayList<>();
                ArrayList<String> arr_four = new ArrayList<>();
                ArrayList<String> arr_six = new ArrayList<>();
                ArrayList<String> arr_dots = new ArrayList<>();
                ArrayList<String> arr_wids = new ArrayList<>();
                ArrayList<String> arr_noBall = new ArrayList<>();
                ArrayList<String> arr_maidens = new ArrayList<>();
                ArrayList<String> arr_wide = new ArrayList<>();

                // An innings is backtick-separated columns, each a comma list with one entry per
                // bowler in the same order as column 0. Splitting "" yields one empty element, so
                // the length test always passes. The equals("") test is what skips an innings with
                // no data.
                String[] arg_L = fi_bowl.split("`");
                if (arg_L.length > 0 && !fi_bowl.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_runs, arg_L[1].split(","));
                    Collections.addAll(arr_wids, arg_L[2].split(","));
                    Collections.addAll(arr_balls, arg_L[3].split(","));
                    Collections.addAll(arr_four, arg_L[4].split(","));
                    Collections.addAll(arr_six, arg_L[5].split(","));
                    Collections.addAll(arr_dots, arg_L[6].split(","));
                    Collections.addAll(arr_wkts, arg_L[7].split(","));
                    Collections.addAll(arr_maidens, arg_L[8].split(","));
                    // Live bowling rows keep wides and no-balls in columns 16 and 17. Completed
                    // rows keep them in 9 and 10, so the two layouts differ.
                    Collections.addAll(arr_wide, arg_L[16].split(","));
                    Collections.addAll(arr_noBall, arg_L[17].split(","));


                    // indexOf returns the first row only. If a name appears twice in one innings,
                    // only the first row is read.
                    int indexOfPlayer_match = arr_player.indexOf(pid);
                    if(indexOfPlayer_match > -1) {
                        total_dots = arr_dots.get(indexOfPlayer_match);
                        total_Balls = arr_balls.get(indexOfPlayer_match);
                        total_runs_taken = arr_runs.get(indexOfPlayer_match);
                        total_fours_Scored = arr_four.get(indexOfPlayer_match);
                        total_six_Scored = arr_six.get(indexOfPlayer_match);
                        total_wkts = arr_wkts.get(indexOfPlayer_match);
                        total_maidens_Of = arr_maidens.get(indexOfPlayer_match);

                        wide = arr_wide.get(indexOfPlayer_match);
                        noBall = arr_noBall.get(indexOfPlayer_match);

                        // Both columns must hold plain integers. Otherwise NumberFormatException
                        // ends the whole lookup.
                        int i_wide = Integer.parseInt(wide);
                        int i_noBall = Integer.parseInt(noBall);

                        // Builds the extras label. For example, 2 wides and no no-balls gives
                        // "2w", 1 no-ball and 2 wides gives "1nb,2w", and neither gives "0".
                        if (i_noBall == 0 && i_wide > 0) {
                            total_noBall_Wide = i_wide + "w";
                        } else if (i_wide == 0 && i_noBall > 0) {
                            total_noBall_Wide = i_noBall + "nb";
                        } else if (i_wide == 0 && i_noBall == 0) {
                            total_noBall_Wide = "0";
                        } else {
                            total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                        }
                        bowled_status = "yes bowled";
                    }
                }
                //==========================Fi end=======================================================================================
                String si_bowl =  live_SI_bowlingArr_data.get(i);

                ArrayList<String> siarr_player = new ArrayList<>();
                ArrayList<String> siarr_runs = new ArrayList<>();
                ArrayList<String> siarr_wkts = new ArrayList<>();
                ArrayList<String> siarr_balls = new ArrayList<>();
                ArrayList<String> siarr_four = new ArrayList<>();
                ArrayList<String> siarr_six = new ArrayList<>();
                ArrayList<String> siarr_dots = new ArrayList<>();
                ArrayList<String> siarr_wids = new ArrayList<>();
                ArrayList<String> siarr_noBall = new ArrayList<>();
                ArrayList<String> siarr_maidens = new ArrayList<>();
                ArrayList<String> siarr_wide = new ArrayList<>();

                // Here the empty check runs before the split, which has the same effect as the
                // first-innings guard.
                if(!si_bowl.equals("")) {
                    String[] SI_L = si_bowl.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(siarr_player, SI_L[0].split(","));
                        Collections.addAll(siarr_runs, SI_L[1].split(","));
                        Collections.addAll(siarr_wids, SI_L[2].split(","));
                        Collections.addAll(siarr_balls, SI_L[3].split(","));
                        Collections.addAll(siarr_four, SI_L[4].split(","));
                        Collections.addAll(siarr_six, SI_L[5].split(","));
                        Collections.addAll(siarr_dots, SI_L[6].split(","));
                        Collections.addAll(siarr_wkts, SI_L[7].split(","));
                        Collections.addAll(siarr_maidens, SI_L[8].split(","));
                        Collections.addAll(siarr_wide, SI_L[16].split(","));
                        Collections.addAll(siarr_noBall, SI_L[17].split(","));


                        int indexOfPlayer_match = siarr_player.indexOf(pid);
                        if(indexOfPlayer_match > -1) {
                            total_dots = siarr_dots.get(indexOfPlayer_match);
                            total_Balls = siarr_balls.get(indexOfPlayer_match);
                            total_runs_taken = siarr_runs.get(indexOfPlayer_match);
                            total_fours_Scored = siarr_four.get(indexOfPlayer_match);
                            total_six_Scored = siarr_six.get(indexOfPlayer_match);
                            total_wkts = siarr_wkts.get(indexOfPlayer_match);
                            total_maidens_Of = siarr_maidens.get(indexOfPlayer_match);

                            wide = siarr_wide.get(indexOfPlayer_match);
                            noBall = siarr_noBall.get(indexOfPlayer_match);

                            int i_wide = Integer.parseInt(wide);
                            int i_noBall = Integer.parseInt(noBall);


                            if (i_noBall == 0 && i_wide > 0) {
                                total_noBall_Wide = i_wide + "w";
                            } else if (i_wide == 0 && i_noBall > 0) {
                                total_noBall_Wide = i_noBall + "nb";
                            } else if (i_wide == 0 && i_noBall == 0) {
                                total_noBall_Wide = "0";
                            } else {
                                total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                            }
                            bowled_status = "yes bowled";
                        }
                    }
                }
            }
        }

        //////////////////////////////////////////// completed////////////////////////////////////////////////////////////////////////

        for(int i=0;i<completed_arr_MatchId.size();i++){
            String m_id = completed_arr_MatchId.get(i);
            if(m_id.equals(matchId)) {
                //==========================Fi start===================================================================================
                String fi_bowl =  completed_arr_FI_BowlingData.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_runs = new ArrayList<>();
                ArrayList<String> arr_wkts = new ArrayList<>();
                ArrayList<String> arr_balls = new ArrayList<>();
                ArrayList<String> arr_four = new ArrayList<>();
                ArrayList<String> arr_six = new ArrayList<>();
                ArrayList<String> arr_dots = new ArrayList<>();
                ArrayList<String> arr_wids = new ArrayList<>();
                ArrayList<String> arr_noBall = new ArrayList<>();
                ArrayList<String> arr_maidens = new ArrayList<>();
                ArrayList<String> arr_wide = new ArrayList<>();

                // Completed rows share columns 0 to 8 with the live layout.
                String[] arg_L = fi_bowl.split("`");
                if (arg_L.length > 0 && !fi_bowl.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_runs, arg_L[1].split(","));
                    Collections.addAll(arr_wids, arg_L[2].split(","));
                    Collections.addAll(arr_balls, arg_L[3].split(","));
                    Collections.addAll(arr_four, arg_L[4].split(","));
                    Collections.addAll(arr_six, arg_L[5].split(","));
                    Collections.addAll(arr_dots, arg_L[6].split(","));
                    Collections.addAll(arr_wkts, arg_L[7].split(","));
                    Collections.addAll(arr_maidens, arg_L[8].split(","));
                    // Wides and no-balls sit in columns 9 and 10 for completed matches, not 16 and
                    // 17.
                    Collections.addAll(arr_wide, arg_L[9].split(","));
                    Collections.addAll(arr_noBall, arg_L[10].split(","));


                    int indexOfPlayer_match = arr_player.indexOf(pid);
                    if(indexOfPlayer_match > -1) {
                        total_dots = arr_dots.get(indexOfPlayer_match);
                        total_Balls = arr_balls.get(indexOfPlayer_match);
                        total_runs_taken = arr_runs.get(indexOfPlayer_match);
                        total_fours_Scored = arr_four.get(indexOfPlayer_match);
                        total_six_Scored = arr_six.get(indexOfPlayer_match);
                        total_wkts = arr_wkts.get(indexOfPlayer_match);
                        total_maidens_Of = arr_maidens.get(indexOfPlayer_match);

                        wide = arr_wide.get(indexOfPlayer_match);
                        noBall = arr_noBall.get(indexOfPlayer_match);

                        int i_wide = Integer.parseInt(wide);
                        int i_noBall = Integer.parseInt(noBall);

                        if (i_noBall == 0 && i_wide > 0) {
                            total_noBall_Wide = i_wide + "w";
                        } else if (i_wide == 0 && i_noBall > 0) {
                            total_noBall_Wide = i_noBall + "nb";
                        } else if (i_wide == 0 && i_noBall == 0) {
                            total_noBall_Wide = "0";
                        } else {
                            total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                        }
                        bowled_status = "yes bowled";
                    }
                }
                //==========================Fi end=======================================================================================
                String si_bowl =  completed_arr_SI_BowlingData.get(i);

                ArrayList<String> siarr_player = new ArrayList<>();
                ArrayList<String> siarr_runs = new ArrayList<>();
                ArrayList<String> siarr_wkts = new ArrayList<>();
                ArrayList<String> siarr_balls = new ArrayList<>();
                ArrayList<String> siarr_four = new ArrayList<>();
                ArrayList<String> siarr_six = new ArrayList<>();
                ArrayList<String> siarr_dots = new ArrayList<>();
                ArrayList<String> siarr_wids = new ArrayList<>();
                ArrayList<String> siarr_noBall = new ArrayList<>();
                ArrayList<String> siarr_maidens = new ArrayList<>();
                ArrayList<String> siarr_wide = new ArrayList<>();

                if(!si_bowl.equals("")) {
                    String[] SI_L = si_bowl.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(siarr_player, SI_L[0].split(","));
                        Collections.addAll(siarr_runs, SI_L[1].split(","));
                        Collections.addAll(siarr_wids, SI_L[2].split(","));
                        Collections.addAll(siarr_balls, SI_L[3].split(","));
                        Collections.addAll(siarr_four, SI_L[4].split(","));
                        Collections.addAll(siarr_six, SI_L[5].split(","));
                        Collections.addAll(siarr_dots, SI_L[6].split(","));
                        Collections.addAll(siarr_wkts, SI_L[7].split(","));
                        Collections.addAll(siarr_maidens, SI_L[8].split(","));
                        Collections.addAll(siarr_wide, SI_L[9].split(","));
                        Collections.addAll(siarr_noBall, SI_L[10].split(","));


                        int indexOfPlayer_match = siarr_player.indexOf(pid);
                        if(indexOfPlayer_match > -1) {
                            total_dots = siarr_dots.get(indexOfPlayer_match);
                            total_Balls = siarr_balls.get(indexOfPlayer_match);
                            total_runs_taken = siarr_runs.get(indexOfPlayer_match);
                            total_fours_Scored = siarr_four.get(indexOfPlayer_match);
                            total_six_Scored = siarr_six.get(indexOfPlayer_match);
                            total_wkts = siarr_wkts.get(indexOfPlayer_match);
                            total_maidens_Of = siarr_maidens.get(indexOfPlayer_match);

                            wide = siarr_wide.get(indexOfPlayer_match);
                            noBall = siarr_noBall.get(indexOfPlayer_match);

                            int i_wide = Integer.parseInt(wide);
                            int i_noBall = Integer.parseInt(noBall);


                            if (i_noBall == 0 && i_wide > 0) {
                                total_noBall_Wide = i_wide + "w";
                            } else if (i_wide == 0 && i_noBall > 0) {
                                total_noBall_Wide = i_noBall + "nb";
                            } else if (i_wide == 0 && i_noBall == 0) {
                                total_noBall_Wide = "0";
                            } else {
                                total_noBall_Wide = i_noBall + "nb" + "," + i_wide + "w";
                            }
                            bowled_status = "yes bowled";
                        }
                    }
                }
            }
        }

        // The result has nine backtick fields in fixed order: status, runs, balls, fours, sixes,
        // wickets, maidens, dots, extras. An example is "yes bowled`24`18`2`1`2`0`9`1nb,2w". A
        // value containing a backtick would shift every later field for anything splitting this
        // string.
        return bowled_status+"`"+total_runs_taken+"`"+total_Balls+"`"+total_fours_Scored+"`"+total_six_Scored+"`"+total_wkts+"`"+total_maidens_Of+"`"+total_dots+"`"+total_noBall_Wide ;
    }

    /**
     * Counts fielding dismissals over every live match and both innings. There is no match-id
     * filter, and completed matches are never counted. pid must not be null, since equals
     * is called on it.
     */
    public static String getPlayer_liveIng_field(String pid){
        int catches = 0,stumps = 0,runOut = 0;

        for(int i=0;i<live_arr_MatchId.size();i++){
            //==========================Fi start===================================================================================


                String fi =  live_FI_battingArr_data.get(i);

                ArrayList<String> arr_player = new ArrayList<>();
                ArrayList<String> arr_batType = new ArrayList<>();
                ArrayList<String> arr_catchName = new ArrayList<>();
                ArrayList<String> arr_pairName = new ArrayList<>();
                ArrayList<String> arr_bowler = new ArrayList<>();

                // These batting columns are used: 0 batsman, 6 dismissal type, 7 fielder, 8 second
                // fielder, 9 bowler. Each comma list must line up with column 0, or get(j) can run
                // past the end of a shorter list.
                String[] arg_L = fi.split("`");
                if (arg_L.length > 0 && !fi.equals("")) {
                    Collections.addAll(arr_player, arg_L[0].split(","));
                    Collections.addAll(arr_batType, arg_L[6].split(","));
                    Collections.addAll(arr_catchName, arg_L[7].split(","));
                    Collections.addAll(arr_pairName, arg_L[8].split(","));
                    Collections.addAll(arr_bowler, arg_L[9].split(","));


                    for(int j=0; j<arr_player.size();j++){
                        // Rows with an empty batsman name are skipped and give no credit.
                        if(!arr_player.get(j).equals("")){
                            String bat_type = arr_batType.get(j);
                            String cathName = arr_catchName.get(j);
                            String pairName = arr_pairName.get(j);
                            String bowler = arr_bowler.get(j);

                            // Dismissal types are matched exactly, including case and spacing. Any
                            // other text, such as "b" or "lbw", credits no fielder.
                            if(bat_type.equals("c"))
                            {
                                if(pid.equals(cathName)){
                                    catches += 1;
                                }
                            }else if(bat_type.equals("c & b")){

                                // For caught and bowled, the catch is credited through the bowler
                                // column, not the fielder column.
                                if(pid.equals(bowler)){
                                    catches += 1;
                                }
                            }else if(bat_type.equals("st")){

                                if(pid.equals(cathName)){
                                    stumps += 1;
                                }
                            }else if(bat_type.equals("run out")){

                                // A run out adds one for each of columns 7 and 8 that names the
                                // player.
                                if(pid.equals(cathName)){
                                    runOut += 1;
                                }
                                if(pid.equals(pairName)){
                                    runOut += 1;
                                }
                            }
                        }
                    }



                }



            //==========================Fi end=======================================================================================
                String si =  live_SI_battingArr_data.get(i);

                ArrayList<String> arr_Si_player = new ArrayList<>();
                ArrayList<String> arr_Si_batType = new ArrayList<>();
                ArrayList<String> arr_Si_catchName = new ArrayList<>();
                ArrayList<String> arr_Si_pairName = new ArrayList<>();
                ArrayList<String> arr_Si_bowler = new ArrayList<>();

                // An innings with no data is skipped before splitting.
                if(!si.equals("")) {
                    String[] SI_L = si.split("`");
                    if (SI_L.length > 0) {
                        Collections.addAll(arr_Si_player, SI_L[0].split(","));
                        Collections.addAll(arr_Si_batType, SI_L[6].split(","));
                        Collections.addAll(arr_Si_catchName, SI_L[7].split(","));
                        Collections.addAll(arr_Si_pairName, SI_L[8].split(","));
                        Collections.addAll(arr_Si_bowler, SI_L[9].split(","));

                        for (int j = 0; j < arr_Si_player.size(); j++) {
                            if (!arr_Si_player.get(j).equals("")) {
                                String bat_type = arr_Si_batType.get(j);
                                String cathName = arr_Si_catchName.get(j);
                                String pairName = arr_Si_pairName.get(j);
                                String bowler = arr_Si_bowler.get(j);

                                if (bat_type.equals("c")) {
                                    if (pid.equals(cathName)) {
                                        catches += 1;
                                    }
                                } else if (bat_type.equals("c & b")) {

                                    if (pid.equals(bowler)) {
                                        catches += 1;
                                    }
                                } else if (bat_type.equals("st")) {

                                    if (pid.equals(cathName)) {
                                        stumps += 1;
                                    }
                                } else if (bat_type.equals("run out")) {

                                    if (pid.equals(cathName)) {
                                        runOut += 1;
                                    }
                                    if (pid.equals(pairName)) {
                                        runOut += 1;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        // The result is "catches`stumps`runOut". For example, 2 catches, 1 stumping and no run
        // outs gives "2`1`0".
        return  catches+"`"+stumps+"`"+runOut;
    }

    /**
     * Builds one player's batting career across the completed and live matches held in the static
     * lists. The result is backtick-joined in this order: matches, innings, runs, balls, fours,
     * sixes, not outs, 30s, 50s, 100s, ducks, best score, strike rate, average.
     */
    public static String getPlayer_career_Bat(String player_id){

        int mat=0,inn=0,not=0,run=0,ball=0,four=0,six=0,duck=0,
                tf=0,fif=0,ton=0;

        // This starts at "0" so the first split and parseInt of the best score work before any
        // innings is seen.
        String bs="0";

        // Every completed_* list is read at the same index i, so all of them must be at least as
        // long as completed_arr_MatchId and line up entry by entry.
        for(int i=0;i<completed_arr_MatchId.size();i++){

            //FIRST
            String[] splitter_batData = completed_arr_FI_BattingData.get(i).split("`");
            ArrayList<String> player_list = new ArrayList<String>();
            ArrayList<String> runs_list = new ArrayList<String>();
            ArrayList<String> balls_list = new ArrayList<String>();
            ArrayList<String> fours_list = new ArrayList<String>();
            ArrayList<String> sixes_list = new ArrayList<String>();
            ArrayList<String> stat_list = new ArrayList<String>();
            // The first-innings record must have at least seven backtick fields: names, runs,
            // balls, (field 3, not read here), fours, sixes, status. Inside each field, the
            // comma-separated values are matched by position with the names.
            if (splitter_batData.length > 0) {

                Collections.addAll(player_list, splitter_batData[0].split(","));
                Collections.addAll(runs_list, splitter_batData[1].split(","));
                Collections.addAll(balls_list, splitter_batData[2].split(","));
                Collections.addAll(fours_list, splitter_batData[4].split(","));
                Collections.addAll(sixes_list, splitter_batData[5].split(","));
                Collections.addAll(stat_list, splitter_batData[6].split(","));

                // indexOf needs an exact string match and takes the first one, so a player named
                // twice in one card counts once.
                int idx_player = player_list.indexOf(player_id);
                if (idx_player > -1) {
                    inn++;

                    String stat = stat_list.get(idx_player);
                    if (stat.equals("not out")) {
                        not++;
                    }
                    four += Integer.parseInt(fours_list.get(idx_player));
                    six += Integer.parseInt(sixes_list.get(idx_player));

                    int rs_in_idx = Integer.parseInt(runs_list.get(idx_player));
                    int balls_in_idx = Integer.parseInt(balls_list.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    // A duck needs 0 runs and an out. For example, 0 not out adds to not outs but
                    // not to ducks.
                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    // The bands do not overlap: 30 to 49 counts as a 30, 50 to 99 as a 50, and 100
                    // or more as a 100. An innings lands in at most one band.
                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    // The best score is kept as "runs" or "runs *", so only the part before the
                    // space is compared. If the best is "45" and this innings is 45 not out, it
                    // becomes "45 *". If the best is already "45 *", a 45 that is out leaves it
                    // alone. A 60 that is out gives "60".
                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }
            //SECOND INNING
            player_list = new ArrayList<String>();
            runs_list = new ArrayList<String>();
            balls_list = new ArrayList<String>();
            ArrayList<String> run0_list = new ArrayList<String>();
            fours_list = new ArrayList<String>();
            sixes_list = new ArrayList<String>();
            stat_list = new ArrayList<String>();
            ArrayList<String> desc_list = new ArrayList<String>();
            ArrayList<String> bby_list = new ArrayList<String>();
            ArrayList<String> wicketBy_list = new ArrayList<String>();

            splitter_batData = completed_arr_SI_BattingData.get(i).split("`");
            // A non-empty second-innings record is split into all ten fields, so it must have at
            // least ten backtick-separated parts. An empty record is skipped.
            if (splitter_batData.length > 0 && !completed_arr_SI_BattingData.get(i).equals("")) {

                Collections.addAll(player_list, splitter_batData[0].split(","));
                Collections.addAll(runs_list, splitter_batData[1].split(","));
                Collections.addAll(balls_list, splitter_batData[2].split(","));
                Collections.addAll(run0_list, splitter_batData[3].split(","));
                Collections.addAll(fours_list, splitter_batData[4].split(","));
                Collections.addAll(sixes_list, splitter_batData[5].split(","));
                Collections.addAll(stat_list, splitter_batData[6].split(","));
                Collections.addAll(desc_list, splitter_batData[7].split(","));
                Collections.addAll(bby_list, splitter_batData[8].split(","));
                Collections.addAll(wicketBy_list, splitter_batData[9].split(","));

                int idx_player = player_list.indexOf(player_id);
                if (idx_player > -1) {
                    inn++;

                    String stat = stat_list.get(idx_player);
                    if (stat.equals("not out")) {
                        not++;
                    }
                    four += Integer.parseInt(fours_list.get(idx_player));
                    six += Integer.parseInt(sixes_list.get(idx_player));

                    int rs_in_idx = Integer.parseInt(runs_list.get(idx_player));
                    int balls_in_idx = Integer.parseInt(balls_list.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }

            //MATCH PLAYED
            ArrayList<String> sq_fi_list = new ArrayList<String>();
            Collections.addAll(sq_fi_list, completed_arr_FI_Squad.get(i).split("`"));
            int fi = sq_fi_list.indexOf(player_id);
            if (fi > -1){
                mat++;
            }

            ArrayList<String> sq_si_list = new ArrayList<String>();
            Collections.addAll(sq_si_list, completed_arr_SI_Squad.get(i).split("`"));
            int si = sq_si_list.indexOf(player_id);
            if (si > -1){
                mat++;
            }
        }

        // The live_* lists are read at the same index i, so they must be at least as long as
        // live_arr_MatchId.
        for(int i =0;i<live_arr_MatchId.size();i++){

            String fi_team=live_arr_BatFirstId.get(i);
            String si_team=live_arr_BatSecondId.get(i);

            String batting_fi_data=live_FI_battingArr_data.get(i);
            ArrayList<String> batter_name = new ArrayList<String>();
            ArrayList<String> batter_runs = new ArrayList<String>();
            ArrayList<String> batter_balls = new ArrayList<String>();
            ArrayList<String> batter_run0 = new ArrayList<String>();
            ArrayList<String> batter_fours = new ArrayList<String>();
            ArrayList<String> batter_sixes = new ArrayList<String>();
            ArrayList<String> batter_status = new ArrayList<String>();
            ArrayList<String> batter_desc = new ArrayList<String>();
            ArrayList<String> batter_by = new ArrayList<String>();
            ArrayList<String> wicket_by = new ArrayList<String>();
            String[] spl = batting_fi_data.split("`");
            // "".split("`") returns one empty element, so the length check alone would not skip an
            // innings with no data. The empty-string test is what does that.
            if (spl.length > 0 && !batting_fi_data.equals("")) {
                Collections.addAll(batter_name, spl[0].split(","));
                Collections.addAll(batter_runs, spl[1].split(","));
                Collections.addAll(batter_balls, spl[2].split(","));
                Collections.addAll(batter_run0, spl[3].split(","));
                Collections.addAll(batter_fours, spl[4].split(","));
                Collections.addAll(batter_sixes, spl[5].split(","));
                Collections.addAll(batter_status, spl[6].split(","));
                Collections.addAll(batter_desc, spl[7].split(","));
                Collections.addAll(batter_by, spl[8].split(","));
                Collections.addAll(wicket_by, spl[9].split(","));

                int idx_player = batter_name.indexOf(player_id);
                if (idx_player > -1) {
                    inn++;
                    if (batter_status.get(idx_player).equals("not out")){
                        not++;
                    }
                    four += Integer.parseInt(batter_fours.get(idx_player));
                    six += Integer.parseInt(batter_sixes.get(idx_player));

                    int rs_in_idx = Integer.parseInt(batter_runs.get(idx_player));
                    int balls_in_idx = Integer.parseInt(batter_balls.get(idx_player));
                    run += rs_in_idx;
                    ball += balls_in_idx;

                    String stat = batter_status.get(idx_player);
                    if (rs_in_idx == 0 && !stat.equals("not out")) {
                        duck++;
                    }

                    if (rs_in_idx >= 30 && rs_in_idx < 50) {
                        tf++;
                    } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                        fif++;
                    } else if (rs_in_idx >= 100) {
                        ton++;
                    }

                    String[] sp = bs.split(" ");
                    int hi = Integer.parseInt(sp[0]);
                    if (rs_in_idx >= hi) {
                        if (rs_in_idx == hi) {
                            if (sp.length == 1 && stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            }
                        } else {
                            if (stat.equals("not out")) {
                                bs = rs_in_idx + " *";
                            } else {
                                bs = rs_in_idx + "";
                            }
                        }
                    }
                }
            }

            batting_fi_data=live_SI_battingArr_data.get(i);
            batter_name = new ArrayList<String>();
            batter_runs = new ArrayList<String>();
            batter_balls = new ArrayList<String>();
            batter_run0 = new ArrayList<String>();
            batter_fours = new ArrayList<String>();
            batter_sixes = new ArrayList<String>();
            batter_status = new ArrayList<String>();
            batter_desc = new ArrayList<String>();
            batter_by = new ArrayList<String>();
            wicket_by = new ArrayList<String>();
            // An empty string here means the second innings has no batting data yet. That innings
            // is skipped, but the player can still be counted as having played below.
            if (!batting_fi_data.equals("")){
                spl = batting_fi_data.split("`");
                if (spl.length > 0) {
                    Collections.addAll(batter_name, spl[0].split(","));
                    Collections.addAll(batter_runs, spl[1].split(","));
                    Collections.addAll(batter_balls, spl[2].split(","));
                    Collections.addAll(batter_run0, spl[3].split(","));
                    Collections.addAll(batter_fours, spl[4].split(","));
                    Collections.addAll(batter_sixes, spl[5].split(","));
                    Collections.addAll(batter_status, spl[6].split(","));
                    Collections.addAll(batter_desc, spl[7].split(","));
                    Collections.addAll(batter_by, spl[8].split(","));
                    Collections.addAll(wicket_by, spl[9].split(","));

                    int idx_player = batter_name.indexOf(player_id);
                    if (idx_player > -1) {
                        inn++;
                        String stat = batter_status.get(idx_player);
                        if (stat.equals("not out")){
                            not++;
                        }
                        four += Integer.parseInt(batter_fours.get(idx_player));
                        six += Integer.parseInt(batter_sixes.get(idx_player));

                        int rs_in_idx = Integer.parseInt(batter_runs.get(idx_player));
                        int balls_in_idx = Integer.parseInt(batter_balls.get(idx_player));
                        run += rs_in_idx;
                        ball += balls_in_idx;

                        if (rs_in_idx == 0 && !stat.equals("not out")) {
                            duck++;
                        }

                        if (rs_in_idx >= 30 && rs_in_idx < 50) {
                            tf++;
                        } else if (rs_in_idx >= 50 && rs_in_idx < 100) {
                            fif++;
                        } else if (rs_in_idx >= 100) {
                            ton++;
                        }


                        String[] sp = bs.split(" ");
                        int hi = Integer.parseInt(sp[0]);
                        if (rs_in_idx >= hi) {
                            if (rs_in_idx == hi) {
                                if (sp.length == 1 && stat.equals("not out")) {
                                    bs = rs_in_idx + " *";
                                }
                            } else {
                                if (stat.equals("not out")) {
                                    bs = rs_in_idx + " *";
                                } else {
                                    bs = rs_in_idx + "";
                                }
                            }
                        }

                    }
                }
            }
            //match Played
            ArrayList<String> sq_fi = new ArrayList<>();
            // In live matches, squads come from getTeamPlaying11 for the batting-first and
            // batting-second team ids, not from stored squad strings.
            Collections.addAll(sq_fi, getTeamPlaying11(fi_team).split("`"));
            if (sq_fi.indexOf(player_id)>-1){
                mat++;
            }

            ArrayList<String> sq_si = new ArrayList<>();
            Collections.addAll(sq_si, getTeamPlaying11(si_team).split("`"));
            if (sq_si.indexOf(player_id)>-1){
                mat++;
            }

        }

        // Setting minimum and maximum fraction digits to 2 always gives two decimals. For example,
        // 50 becomes "50.00" and 133.3333 becomes "133.33".
        DecimalFormat df2 = new DecimalFormat("#.##");
        df2.setMaximumFractionDigits(2);
        df2.setMinimumFractionDigits(2);
        //avg
        int aa = inn-not;
        String av="0.00";
        if (aa>0){
            av=df2.format((float)run/aa)+"";
        }

        //SR
        float sr1=0;
        if (ball>0){
            // Strike rate is runs per 100 balls. For example, 150 runs off 120 balls gives
            // 15000/120 = 125.00. With zero balls it stays 0 and formats as "0.00".
            sr1=(float) (run*100)/ball;
        }
        String sr=df2.format(sr1)+"";

        //OUTPUT
        String car=mat+"`"+inn+"`"+run+"`"+ball+"`"+four+"`"+six+"`"+not+"`"+tf+"`"+
                fif+"`"+ton+"`"+duck+"`"+bs+"`"+sr+"`"+av;

        return car;
    }

    /**
     * Output order differs from the stats[] index order: matchPlayed, innings, runs, balls,
     * maidens, wickets, 3w, 4w, 5w+, wides, best, economy, strike rate, average. stats slots: 0
     * innings, 1 balls, 2 maidens, 3 wickets, 4 runs, 5 wides, 6-8 haul counts.
     */
    public static String getPlayer_career_Bowl(String player_id) {
        int stats[] = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        float econSum = 0.0f;
        // Starting at "0/0" means a wicketless spell never becomes best, because its runs can
        // never be below 0. The result stays "0/0" until the player takes a wicket.
        String bestBowlingFigure = "0/0";
        int matchPlayed = 0;

        for (int i = 0; i < completed_arr_MatchId.size(); i++) {

            // Balls per over is per match, so overs from different matches are converted to balls
            // before being summed.
            int balls = Integer.parseInt(completed_arr_BallsPerOver.get(i));

            String[] bowlingTeam1 = completed_arr_FI_BowlingData.get(i).split("`");
            ArrayList<String> p_name, p_over, p_maidens, p_runs, p_wickets, p_econ, p_wides;
            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();

            // Indexes 0 to 6 are read unconditionally, so each completed bowling record needs at
            // least seven backtick columns. split drops trailing empty fields, so empty trailing
            // columns also count as missing.
            if (bowlingTeam1.length > 0) {
                Collections.addAll(p_name, bowlingTeam1[0].split(","));
                Collections.addAll(p_over, bowlingTeam1[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam1[2].split(","));
                Collections.addAll(p_runs, bowlingTeam1[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam1[4].split(","));
                Collections.addAll(p_econ, bowlingTeam1[5].split(","));
                Collections.addAll(p_wides, bowlingTeam1[6].split(","));

                // Column 0 holds ids matched against player_id. Each column lists one value per
                // bowler in the same order, so idx selects that bowler's entry in every column.
                // indexOf returns only the first match, so a repeated id is counted once per
                // innings.
                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    // The dot is escaped because split takes a regex. Example: "3.4" with 6 balls
                    // per over gives 3*6+4 = 22 balls, and "3" gives 18.
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    // Per-innings economy values are summed and later divided by innings count, so
                    // every innings weighs the same whatever its length. Example: 2 overs at 4.0
                    // and 10 overs at 8.0 average to 6.0.
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    // Hauls are exclusive: a spell counts in exactly one of 3, 4, or 5-and-over.
                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    // More wickets always wins, and on equal wickets fewer runs wins. Example:
                    // 2/30, then 2/25 replaces it, then 3/60 replaces that.
                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            // Second innings follows the same column layout and rules as the first.
            String[] bowlingTeam2 = completed_arr_SI_BowlingData.get(i).split("`");

            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();

            if (bowlingTeam2.length > 0 && !completed_arr_SI_BowlingData.get(i).equals("")) {
                Collections.addAll(p_name, bowlingTeam2[0].split(","));
                Collections.addAll(p_over, bowlingTeam2[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam2[2].split(","));
                Collections.addAll(p_runs, bowlingTeam2[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam2[4].split(","));
                Collections.addAll(p_econ, bowlingTeam2[5].split(","));
                Collections.addAll(p_wides, bowlingTeam2[6].split(","));

                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            // A match is counted once for each squad list that contains the player, taken from
            // both innings' squads.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, completed_arr_FI_Squad.get(i).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, completed_arr_SI_Squad.get(i).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // Live matches go through the same accumulation, so completed and in-progress figures
        // merge into one total.
        for (int i = 0; i < live_arr_MatchId.size(); i++) {

            String team_bat_first_id = live_arr_BatFirstId.get(i);
            String team_bat_second_id = live_arr_BatSecondId.get(i);
            int balls = Integer.parseInt(live_arr_BallsPerOver.get(i));

            String bowlingData1 = live_FI_bowlingArr_data.get(i);
            ArrayList<String> p_name, p_over, p_maidens, p_runs, p_wickets, p_econ, p_wides;
            // columns 7, 8, 16 and 17 are read but not counted
            ArrayList<String> p_col7, p_col8, p_col16, p_col17;
            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();
            p_col7 = new ArrayList<>();
            p_col8 = new ArrayList<>();
            p_col16 = new ArrayList<>();
            p_col17 = new ArrayList<>();

            String[] bowlingTeam1 = bowlingData1.split("`");
            // An empty live record is skipped here, because splitting "" still yields one element.
            if (bowlingTeam1.length > 0 && !bowlingData1.equals("")) {
                Collections.addAll(p_name, bowlingTeam1[0].split(","));
                Collections.addAll(p_over, bowlingTeam1[1].split(","));
                Collections.addAll(p_maidens, bowlingTeam1[2].split(","));
                Collections.addAll(p_runs, bowlingTeam1[3].split(","));
                Collections.addAll(p_wickets, bowlingTeam1[4].split(","));
                Collections.addAll(p_econ, bowlingTeam1[5].split(","));
                Collections.addAll(p_wides, bowlingTeam1[6].split(","));
                // Indexes up to 17 are read, so a non-empty live bowling record must hold at least
                // 18 backtick columns, or the read throws ArrayIndexOutOfBoundsException.
                Collections.addAll(p_col7, bowlingTeam1[7].split(","));
                Collections.addAll(p_col8, bowlingTeam1[8].split(","));
                Collections.addAll(p_col16, bowlingTeam1[16].split(","));
                Collections.addAll(p_col17, bowlingTeam1[17].split(","));

                int idx = p_name.indexOf(player_id);
                if (idx > -1) {
                    stats[0] += 1;
                    String[] overs = p_over.get(idx).split("\\.");
                    if (overs.length == 1)
                        stats[1] += (Integer.parseInt(overs[0]) * balls);
                    else
                        stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                    stats[2] += Integer.parseInt(p_maidens.get(idx));
                    int curWickets = Integer.parseInt(p_wickets.get(idx));
                    stats[3] += curWickets;
                    int curRuns = Integer.parseInt(p_runs.get(idx));
                    stats[4] += curRuns;
                    econSum += Float.parseFloat(p_econ.get(idx));
                    stats[5] += Integer.parseInt(p_wides.get(idx));

                    if (curWickets == 3) stats[6] += 1;
                    else if (curWickets == 4) stats[7] += 1;
                    else if (curWickets >= 5) stats[8] += 1;

                    String[] bbs = bestBowlingFigure.split("/");
                    int bbW = Integer.parseInt(bbs[0]);
                    int bbR = Integer.parseInt(bbs[1]);
                    if (curWickets == bbW) {
                        if (curRuns < bbR)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    } else if (curWickets > bbW)
                        bestBowlingFigure = curWickets + "/" + curRuns;
                }
            }

            String bowlingData2 = live_SI_bowlingArr_data.get(i);

            p_name = new ArrayList<>();
            p_over = new ArrayList<>();
            p_maidens = new ArrayList<>();
            p_runs = new ArrayList<>();
            p_wickets = new ArrayList<>();
            p_econ = new ArrayList<>();
            p_wides = new ArrayList<>();
            p_col7 = new ArrayList<>();
            p_col8 = new ArrayList<>();
            p_col16 = new ArrayList<>();
            p_col17 = new ArrayList<>();

            // An empty second-innings string is skipped before splitting, for the same reason as
            // the first innings.
            if (!bowlingData2.equals("")) {
                String[] bowlingTeam2 = bowlingData2.split("`");
                if (bowlingTeam2.length > 0) {
                    Collections.addAll(p_name, bowlingTeam2[0].split(","));
                    Collections.addAll(p_over, bowlingTeam2[1].split(","));
                    Collections.addAll(p_maidens, bowlingTeam2[2].split(","));
                    Collections.addAll(p_runs, bowlingTeam2[3].split(","));
                    Collections.addAll(p_wickets, bowlingTeam2[4].split(","));
                    Collections.addAll(p_econ, bowlingTeam2[5].split(","));
                    Collections.addAll(p_wides, bowlingTeam2[6].split(","));
                    Collections.addAll(p_col7, bowlingTeam2[7].split(","));
                    Collections.addAll(p_col8, bowlingTeam2[8].split(","));
                    Collections.addAll(p_col16, bowlingTeam2[16].split(","));
                    Collections.addAll(p_col17, bowlingTeam2[17].split(","));

                    int idx = p_name.indexOf(player_id);
                    if (idx > -1) {
                        stats[0] += 1;
                        String[] overs = p_over.get(idx).split("\\.");
                        if (overs.length == 1)
                            stats[1] += (Integer.parseInt(overs[0]) * balls);
                        else
                            stats[1] += ((Integer.parseInt(overs[0]) * balls) + (Integer.parseInt(overs[1])));
                        stats[2] += Integer.parseInt(p_maidens.get(idx));
                        int curWickets = Integer.parseInt(p_wickets.get(idx));
                        stats[3] += curWickets;
                        int curRuns = Integer.parseInt(p_runs.get(idx));
                        stats[4] += curRuns;
                        econSum += Float.parseFloat(p_econ.get(idx));
                        stats[5] += Integer.parseInt(p_wides.get(idx));

                        if (curWickets == 3) stats[6] += 1;
                        else if (curWickets == 4) stats[7] += 1;
                        else if (curWickets >= 5) stats[8] += 1;

                        String[] bbs = bestBowlingFigure.split("/");
                        int bbW = Integer.parseInt(bbs[0]);
                        int bbR = Integer.parseInt(bbs[1]);
                        if (curWickets == bbW) {
                            if (curRuns < bbR)
                                bestBowlingFigure = curWickets + "/" + curRuns;
                        } else if (curWickets > bbW)
                            bestBowlingFigure = curWickets + "/" + curRuns;
                    }
                }
            }

            // Squad membership for live matches uses the string getTeamPlaying11 returns, split on
            // backticks.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, getTeamPlaying11(team_bat_first_id).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, getTeamPlaying11(team_bat_second_id).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // The format always shows two decimals. Example: 6.5 becomes "6.50".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        float economyRate = 0.0f;
        // Economy is formatted and then parsed back to float, so the output drops a trailing zero.
        // Example: "6.50" is emitted as "6.5". It stays 0.0 when the player bowled no innings.
        if (stats[0] > 0)
            economyRate = Float.parseFloat("" + df.format(econSum / Float.parseFloat("" + stats[0])));
        String av = "0.00", sr = "0.00";
        // Average is runs per wicket and strike rate is balls per wicket. Example: 120 runs, 150
        // balls, 8 wickets gives "15.00" and "18.75". With zero wickets both stay "0.00" rather
        // than dividing by zero.
        if(stats[3]>0){
            av = ""+df.format((float)stats[4]/(float)stats[3]);
            sr = ""+df.format((float)stats[1]/(float)stats[3]);
        }

        return matchPlayed + "`" + stats[0] + "`" + stats[4] + "`" + stats[1] + "`" + stats[2] + "`" + stats[3] + "`" + stats[6] + "`" +
                stats[7] + "`" + stats[8] + "`" + stats[5] + "`" + bestBowlingFigure + "`" + economyRate + "`" + sr + "`" + av;
    }

    /**
     * Returns matchPlayed`catches`stumpings`runOuts. Only dismissals recorded in batting cards
     * count, across both innings of completed and live matches.
     */
    public static String getPlayer_career_field(String player_id) {
        // Slots: 0 catches, 1 stumpings, 2 run-out involvements.
        int stats[] = {0, 0, 0, 0};
        int matchPlayed = 0;
        for (int i = 0; i < completed_arr_MatchId.size(); i++) {
            String[] battingTeam1 = completed_arr_FI_BattingData.get(i).split("`");
            ArrayList<String> p_name, p_how_out, p_fielder1, p_fielder2, p_bowler;
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            // Batting columns read: 0 batter id, 6 how out, 7 first fielder, 8 second fielder, 9
            // bowler. A completed record therefore needs at least ten backtick columns.
            if (battingTeam1.length > 0) {
                Collections.addAll(p_name, battingTeam1[0].split(","));
                Collections.addAll(p_how_out, battingTeam1[6].split(","));
                Collections.addAll(p_fielder1, battingTeam1[7].split(","));
                Collections.addAll(p_fielder2, battingTeam1[8].split(","));
                Collections.addAll(p_bowler, battingTeam1[9].split(","));

                // Columns 6 to 9 must hold an entry for every batter in column 0. split drops
                // trailing empty entries, and a shorter column makes get(j) throw.
                for (int j = 0; j < p_name.size(); j++) {
                    // Empty batter slots carry no dismissal and are skipped.
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        // Dismissal codes are matched exactly and case-sensitively. Any other
                        // value, such as bowled or not out, credits nothing.
                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            // In "c & b" the catch is credited to the bowler column, not the
                            // fielder column.
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            // Each fielder slot is checked separately. An id present in both slots
                            // of one run-out is credited twice.
                            if (player_id.equals(f1))
                                stats[2] += 1;

                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            String[] battingTeam2 = completed_arr_SI_BattingData.get(i).split("`");
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            if (battingTeam2.length > 0 && !completed_arr_SI_BattingData.get(i).equals("")) {
                Collections.addAll(p_name, battingTeam2[0].split(","));
                Collections.addAll(p_how_out, battingTeam2[6].split(","));
                Collections.addAll(p_fielder1, battingTeam2[7].split(","));
                Collections.addAll(p_fielder2, battingTeam2[8].split(","));
                Collections.addAll(p_bowler, battingTeam2[9].split(","));

                for (int j = 0; j < p_name.size(); j++) {
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            if (player_id.equals(f1))
                                stats[2] += 1;
                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            // Match counting follows the same per-squad rule as the bowling method.
            ArrayList<String> squad1 = new ArrayList<>();
            Collections.addAll(squad1, completed_arr_FI_Squad.get(i).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, completed_arr_SI_Squad.get(i).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // Live batting cards use the same columns, with empty innings strings skipped.
        for (int i = 0; i < live_arr_MatchId.size(); i++) {
            String team_bat_first_id = live_arr_BatFirstId.get(i);
            String team_bat_second_id = live_arr_BatSecondId.get(i);

            String battingData1 = live_FI_battingArr_data.get(i);
            ArrayList<String> p_name, p_how_out, p_fielder1, p_fielder2, p_bowler;
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            String[] battingTeam1 = battingData1.split("`");
            // An empty first-innings string is skipped because splitting "" yields a single
            // element.
            if (battingTeam1.length > 0 && !battingData1.equals("")) {
                Collections.addAll(p_name, battingTeam1[0].split(","));
                Collections.addAll(p_how_out, battingTeam1[6].split(","));
                Collections.addAll(p_fielder1, battingTeam1[7].split(","));
                Collections.addAll(p_fielder2, battingTeam1[8].split(","));
                Collections.addAll(p_bowler, battingTeam1[9].split(","));

                for (int j = 0; j < p_name.size(); j++) {
                    if (!p_name.get(j).equals("")) {
                        String fo = p_how_out.get(j);
                        String f1 = p_fielder1.get(j);
                        String f2 = p_fielder2.get(j);
                        String bwler = p_bowler.get(j);

                        if (fo.equals("c")) {
                            if (player_id.equals(f1))
                                stats[0] += 1;
                        } else if (fo.equals("c & b")) {
                            if (player_id.equals(bwler))
                                stats[0] += 1;
                        } else if (fo.equals("st")) {
                            if (player_id.equals(f1))
                                stats[1] += 1;
                        } else if (fo.equals("run out")) {
                            if (player_id.equals(f1))
                                stats[2] += 1;

                            if (player_id.equals(f2))
                                stats[2] += 1;
                        }
                    }
                }
            }

            String battingData2 = live_SI_battingArr_data.get(i);
            p_name = new ArrayList<>();
            p_how_out = new ArrayList<>();
            p_fielder1 = new ArrayList<>();
            p_fielder2 = new ArrayList<>();
            p_bowler = new ArrayList<>();

            // An empty second-innings string is skipped before splitting.
            if (!battingData2.equals("")) {
                String[] battingTeam2 = battingData2.split("`");
                if (battingTeam2.length > 0) {
                    Collections.addAll(p_name, battingTeam2[0].split(","));
                    Collections.addAll(p_how_out, battingTeam2[6].split(","));
                    Collections.addAll(p_fielder1, battingTeam2[7].split(","));
                    Collections.addAll(p_fielder2, battingTeam2[8].split(","));
                    Collections.addAll(p_bowler, battingTeam2[9].split(","));

                    for (int j = 0; j < p_name.size(); j++) {
                        if (!p_name.get(j).equals("")) {
                            String fo = p_how_out.get(j);
                            String f1 = p_fielder1.get(j);
                            String f2 = p_fielder2.get(j);
                            String bwler = p_bowler.get(j);

                            if (fo.equals("c")) {
                                if (player_id.equals(f1))
                                    stats[0] += 1;
                            } else if (fo.equals("c & b")) {
                                if (player_id.equals(bwler))
                                    stats[0] += 1;
                            } else if (fo.equals("st")) {
                                if (player_id.equals(f1))
                                    stats[1] += 1;
                            } else if (fo.equals("run out")) {
                                if (player_id.equals(f1))
                                    stats[2] += 1;
                                if (player_id.equals(f2))
                                    stats[2] += 1;
                            }
                        }
                    }
                }
            }

            ArrayList<String> squad1 = new ArrayList<>();
            // For live matches, squads come from getTeamPlaying11 of each batting team id.
            Collections.addAll(squad1, getTeamPlaying11(team_bat_first_id).split("`"));
            if (squad1.indexOf(player_id) > -1)
                matchPlayed++;

            ArrayList<String> squad2 = new ArrayList<>();
            Collections.addAll(squad2, getTeamPlaying11(team_bat_second_id).split("`"));
            if (squad2.indexOf(player_id) > -1)
                matchPlayed++;
        }

        // The fielding result has four fields, in stats[] order after matchPlayed.
        return matchPlayed + "`" + stats[0] + "`" + stats[1] + "`" + stats[2];
    }

    // STAT.1 ****************** - Get Player's Recents
    public static ArrayList<String> getPlayer_recentBat(String player){
        // Builds one entry per match the player's team appears in, completed matches first and
        // then live ones, each as "score`opponent". A team match where the player did not bat
        // still gives "-`opponent", so the list length equals the team's match count.
        String teamId = getPlayerTeamId(player);
        ArrayList<String> data = new ArrayList<String>();

        for(int c = 0; c < completed_arr_MatchId.size(); c++){
            String batFirst = completed_arr_BatFirstId.get(c);
            String batSecond = completed_arr_BatSecondId.get(c);
            String statScore = "-";


            String first_battingData = completed_arr_FI_BattingData.get(c);


            if(teamId.equals(batFirst) || teamId.equals(batSecond)) {

                // 1st INNINGS ****************

                String[] first_array = first_battingData.split("`");
                ArrayList<String> battingNames = new ArrayList<String>();
                ArrayList<String> battingRuns = new ArrayList<String>();
                ArrayList<String> battingBall = new ArrayList<String>();
                ArrayList<String> battingStatus = new ArrayList<String>();

                // String.split never returns an empty array, so this test always passes. A
                // completed batting record must still hold fields 0 to 6 after split drops
                // trailing empty strings, or reading field 6 throws.
                if(first_array.length>0){
                    // Batting fields read here are 0 for names, 1 for runs, 2 for balls and 6 for
                    // dismissal status. All are aligned by position with the names.
                    Collections.addAll(battingNames, first_array[0].split(","));
                    Collections.addAll(battingRuns, first_array[1].split(","));
                    Collections.addAll(battingBall, first_array[2].split(","));
                    Collections.addAll(battingStatus, first_array[6].split(","));

                    // indexOf needs an exact name match and returns the first occurrence. Two
                    // batters with the same name in one innings resolve to the first.
                    int indexInt = battingNames.indexOf(player);
                    if(indexInt>-1){
                        String runData = battingRuns.get(indexInt);
                        String ballData = battingBall.get(indexInt);
                        String statusData = battingStatus.get(indexInt);

                        // For example, runs "45", balls "30" and status "not out" give "45* (30)".
                        // Any other status gives "45 (30)".
                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }




                // 2nd INNINGS
                String second_battingData = completed_arr_SI_BattingData.get(c);
                // If the player is also found in this innings, its figure replaces the
                // first-innings one. Only one score per match is kept.
                String[] second_array = second_battingData.split("`");
                ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
                ArrayList<String> battingRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> battingBall_Inn2 = new ArrayList<String>();
                ArrayList<String> battingArr3 = new ArrayList<String>();
                ArrayList<String> battingSttaus_Inn2 = new ArrayList<String>();

                if(second_array.length>0 && !second_battingData.equals("")){
                    Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                    Collections.addAll(battingRuns_Inn2, second_array[1].split(","));
                    Collections.addAll(battingBall_Inn2, second_array[2].split(","));
                    Collections.addAll(battingArr3,second_array[3].split(","));
                    Collections.addAll(battingSttaus_Inn2, second_array[6].split(","));

                    int indexInt = battingNames_Inn2.indexOf(player);
                    if(indexInt > -1){
                        String runData = battingRuns_Inn2.get(indexInt);
                        String ballData = battingBall_Inn2.get(indexInt);
                        String statusData = battingSttaus_Inn2.get(indexInt);

                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }

                // The opponent is whichever side is not the player's team. The score comes first,
                // then a backtick, then the name returned for the other team id.
                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }



        // COMBINE LIVE DATA
        for(int c = 0; c < live_arr_MatchId.size(); c++){
            String batFirst = live_arr_BatFirstId.get(c);
            String batSecond = live_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String inn1_battingData = live_FI_battingArr_data.get(c);
                ArrayList<String> batNames = new ArrayList<String>();
                ArrayList<String> batRuns = new ArrayList<String>();
                ArrayList<String> batBalls = new ArrayList<String>();
                ArrayList<String> batStatus = new ArrayList<String>();

                String[] first_array = inn1_battingData.split("`");
                // The empty-string test stops a live innings that has not started from reaching
                // field 1 onward. The length test cannot do this, because splitting "" yields one
                // empty element.
                if(first_array.length>0 && !inn1_battingData.equals("")){
                    Collections.addAll(batNames, first_array[0].split(","));
                    Collections.addAll(batRuns, first_array[1].split(","));
                    Collections.addAll(batBalls, first_array[2].split(","));
                    Collections.addAll(batStatus, first_array[6].split(","));


                    int indexInt = batNames.indexOf(player);
                    if(indexInt>-1){
                        String runData = batRuns.get(indexInt);
                        String ballData = batBalls.get(indexInt);
                        String statusData = batStatus.get(indexInt);

                        if(statusData.equals("not out"))
                            statScore = runData + "* (" + ballData + ")";
                        else
                            statScore = runData + " (" + ballData + ")";
                    }
                }


                // 2nd INNINGS
                String inn2_battingData = live_SI_battingArr_data.get(c);
                ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
                ArrayList<String> battingRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> battingBall_Inn2 = new ArrayList<String>();
                ArrayList<String> battingSttaus_Inn2 = new ArrayList<String>();

                // A live match may have no second innings yet. An empty string leaves statScore at
                // the first-innings figure or "-".
                if(!inn2_battingData.equals("")) {
                    String[] second_array = inn2_battingData.split("`");

                    if (second_array.length > 0) {
                        Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                        Collections.addAll(battingRuns_Inn2, second_array[1].split(","));
                        Collections.addAll(battingBall_Inn2, second_array[2].split(","));
                        Collections.addAll(battingSttaus_Inn2, second_array[6].split(","));

                        int indexInt = battingNames_Inn2.indexOf(player);
                        if (indexInt > -1) {
                            String runData = battingRuns_Inn2.get(indexInt);
                            String ballData = battingBall_Inn2.get(indexInt);
                            String statusData = battingSttaus_Inn2.get(indexInt);

                            if (statusData.equals("not out"))
                                statScore = runData + "* (" + ballData + ")";
                            else
                                statScore = runData + " (" + ballData + ")";
                        }
                    }
                }

                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }
        return data;
    }

    /**
     * Same shape as getPlayer_recentBat, but built from bowling figures. It gives one
     * "figures`opponent" entry per team match, completed first, with "-" where the player did not
     * bowl.
     */
    public static ArrayList<String> getPlayer_recentBowl(String player){
        String teamId = getPlayerTeamId(player);
        ArrayList<String> data = new ArrayList<String>();


        // COMBINE COMPLETED DATA
        for(int c = 0; c < completed_arr_MatchId.size(); c++){
            String batFirst = completed_arr_BatFirstId.get(c);
            String batSecond = completed_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String first_bowlingData = completed_arr_FI_BowlingData.get(c);

                ArrayList<String> bowlNames = new ArrayList<String>();
                ArrayList<String> bowlOver = new ArrayList<String>();
                ArrayList<String> bowlRuns = new ArrayList<String>();
                ArrayList<String> bowlWkts = new ArrayList<String>();

                String[] first_array = first_bowlingData.split("`");
                // Bowling fields read here are 0 for names, 1 for overs, 3 for runs conceded and 4
                // for wickets. A completed bowling record must keep at least five fields after
                // split.
                if(first_array.length>0){
                    Collections.addAll(bowlNames, first_array[0].split(","));
                    Collections.addAll(bowlOver, first_array[1].split(","));
                    Collections.addAll(bowlRuns, first_array[3].split(","));
                    Collections.addAll(bowlWkts, first_array[4].split(","));

                    int indexInt = bowlNames.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOver.get(indexInt);
                        String runData = bowlRuns.get(indexInt);
                        String wktData = bowlWkts.get(indexInt);

                        // For example, wickets "2", runs "31" and overs "4" give "2-31 (4 ov)".
                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }


                // 2nd INNINGS
                String second_bowlingData = completed_arr_SI_BowlingData.get(c);

                ArrayList<String> bowlNames_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOvers_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlWkts_Inn2 = new ArrayList<String>();

                String[] second_array = second_bowlingData.split("`");
                if(second_array.length>0 && !second_bowlingData.equals("")){
                    Collections.addAll(bowlNames_Inn2, second_array[0].split(","));
                    Collections.addAll(bowlOvers_Inn2, second_array[1].split(","));
                    Collections.addAll(bowlRuns_Inn2, second_array[3].split(","));
                    Collections.addAll(bowlWkts_Inn2, second_array[4].split(","));

                    int indexInt = bowlNames_Inn2.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOvers_Inn2.get(indexInt);
                        String runData = bowlRuns_Inn2.get(indexInt);
                        String wktData = bowlWkts_Inn2.get(indexInt);

                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }

                // As with batting, a second-innings hit overrides the first. This entry is added
                // even when neither innings lists the player.
                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }



        // COMBINE LIVE DATA
        for(int c = 0; c < live_arr_MatchId.size(); c++){
            String batFirst = live_arr_BatFirstId.get(c);
            String batSecond = live_arr_BatSecondId.get(c);
            String statScore = "-";


            if(teamId.equals(batFirst) || teamId.equals(batSecond)){
                // 1st INNINGS ****************
                String first_bowlingData = live_FI_bowlingArr_data.get(c);

                ArrayList<String> bowlNames = new ArrayList<String>();
                ArrayList<String> bowlOvers = new ArrayList<String>();
                ArrayList<String> bowlRuns = new ArrayList<String>();
                ArrayList<String> bowlWkts = new ArrayList<String>();

                String[] firstInn_array = first_bowlingData.split("`");
                // An empty live bowling string skips parsing and leaves "-". The length test alone
                // would never catch it.
                if(firstInn_array.length>0 && !first_bowlingData.equals("")){
                    Collections.addAll(bowlNames, firstInn_array[0].split(","));
                    Collections.addAll(bowlOvers, firstInn_array[1].split(","));
                    Collections.addAll(bowlRuns, firstInn_array[3].split(","));
                    Collections.addAll(bowlWkts, firstInn_array[4].split(","));

                    int indexInt = bowlNames.indexOf(player);
                    if(indexInt > -1){
                        String overData = bowlOvers.get(indexInt);
                        String runData = bowlRuns.get(indexInt);
                        String wktData = bowlWkts.get(indexInt);

                        statScore = wktData + "-" + runData + " (" + overData + " ov)";
                    }
                }


                // 2nd INNINGS
                String second_bowlingData = live_SI_bowlingArr_data.get(c);

                ArrayList<String> bowlNames_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOvers_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlRuns_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlWkts_Inn2 = new ArrayList<String>();
                ArrayList<String> bowlOutcome_Inn2 = new ArrayList<String>();
                ArrayList<String> arr5 = new ArrayList<String>();

                if(!second_bowlingData.equals("")) {
                    String[] second_array = second_bowlingData.split("`");
                    if (second_array.length > 0) {
                        Collections.addAll(bowlNames_Inn2, second_array[0].split(","));
                        Collections.addAll(bowlOvers_Inn2, second_array[1].split(","));
                        Collections.addAll(arr5, second_array[2].split(","));
                        Collections.addAll(bowlRuns_Inn2, second_array[3].split(","));
                        Collections.addAll(bowlWkts_Inn2, second_array[4].split(","));
                        Collections.addAll(bowlOutcome_Inn2, second_array[6].split(","));

                        int indexInt = bowlNames_Inn2.indexOf(player);
                        if (indexInt > -1) {
                            String overData = bowlOvers_Inn2.get(indexInt);
                            String runData = bowlRuns_Inn2.get(indexInt);
                            String wktData = bowlWkts_Inn2.get(indexInt);

                            statScore = wktData + "-" + runData + " (" + overData + " ov)";
                        }
                    }
                }

                data.add( statScore + "`" + (teamId.equals(batFirst) ? getTeamname(batSecond) : getTeamname(batFirst)) );
            }
        }

        return data;
    }

    // STAT.3 ***************** - Get TOURNAMENT fours / sixes
    public static String getTournament_FoursSixesCount(){
        // Sums fours and sixes over both innings of every completed and live match. It returns
        // them as "fours`sixes"; for example, 12 fours and 5 sixes give "12`5".
        int fourCount = 0, sixCount = 0;

        // COMPLETED
        for(int c = 0; c < completed_arr_MatchId.size(); c++){

            // INNINGS 1 ------------------
            String first_battingData = completed_arr_FI_BattingData.get(c);

            String[] first_array = first_battingData.split("`");
            ArrayList<String> battingNames = new ArrayList<String>();
            ArrayList<String> battingFours = new ArrayList<String>();
            ArrayList<String> battingSixes = new ArrayList<String>();

            if(first_array.length>0){
                Collections.addAll(battingNames, first_array[0].split(","));
                // Field 4 holds fours and field 5 holds sixes, both aligned by position with the
                // names in field 0.
                Collections.addAll(battingFours, first_array[4].split(","));
                Collections.addAll(battingSixes, first_array[5].split(","));

                for(int a = 0; a < battingNames.size(); a++){
                    String playerName_INN1 = battingNames.get(a);

                    // Entries with an empty name are skipped without parsing their counts. Every
                    // named entry must carry a whole number, or parseInt throws
                    // NumberFormatException and no total is returned.
                    if(!playerName_INN1.equals("")){
                        int fours = Integer.parseInt(battingFours.get(a));
                        int sixes = Integer.parseInt(battingSixes.get(a));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }


            // INNINGS 2 -----------------
            String second_battingData = completed_arr_SI_BattingData.get(c);

            ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
            ArrayList<String> battingFours_Inn2 = new ArrayList<String>();
            ArrayList<String> battingSixes_Inn2 = new ArrayList<String>();
            String[] second_array = second_battingData.split("`");

            if(second_array.length>0 && !second_battingData.equals("")){
                Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                Collections.addAll(battingFours_Inn2, second_array[4].split(","));
                Collections.addAll(battingSixes_Inn2, second_array[5].split(","));

                for(int p = 0; p < battingNames_Inn2.size(); p++){
                    String playerName_INN2 = battingNames_Inn2.get(p);

                    if(!playerName_INN2.equals("")){
                        int fours = Integer.parseInt(battingFours_Inn2.get(p));
                        int sixes = Integer.parseInt(battingSixes_Inn2.get(p));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }
        }





        // LIVE
        for(int c = 0; c < live_arr_MatchId.size(); c++){

            // INNINGS 1 ------------------
            String inn1_battingData = live_FI_battingArr_data.get(c);

            ArrayList<String> battingNames = new ArrayList<String>();
            ArrayList<String> battingFours = new ArrayList<String>();
            ArrayList<String> battingSixes = new ArrayList<String>();

            String[] first_array = inn1_battingData.split("`");
            // A live first innings is empty before play starts, so that match adds nothing here.
            if(first_array.length>0 && !inn1_battingData.equals("")){
                Collections.addAll(battingNames, first_array[0].split(","));
                Collections.addAll(battingFours, first_array[4].split(","));
                Collections.addAll(battingSixes, first_array[5].split(","));

                for(int a = 0; a < battingNames.size(); a++){
                    String playerName_INN1 = battingNames.get(a);

                    if(!playerName_INN1.equals("")){
                        int fours = Integer.parseInt(battingFours.get(a));
                        int sixes = Integer.parseInt(battingSixes.get(a));

                        fourCount += fours;
                        sixCount += sixes;
                    }
                }
            }


            // INNINGS 2 -------------------
            String inn2_battingData = live_SI_battingArr_data.get(c);

            ArrayList<String> battingNames_Inn2 = new ArrayList<String>();
            ArrayList<String> battingFours_Inn2 = new ArrayList<String>();
            ArrayList<String> battingSixes_Inn2 = new ArrayList<String>();

            // A live second innings that has not begun is skipped by this empty check.
            if(!inn2_battingData.equals("")){
                String[] second_array = inn2_battingData.split("`");
                if(second_array.length>0){
                    Collections.addAll(battingNames_Inn2, second_array[0].split(","));
                    Collections.addAll(battingFours_Inn2, second_array[4].split(","));
                    Collections.addAll(battingSixes_Inn2, second_array[5].split(","));

                    for(int p = 0; p < battingNames_Inn2.size(); p++){
                        String playerName_INN2 = battingNames_Inn2.get(p);

                        if(!playerName_INN2.equals("")){
                            int fours = Integer.parseInt(battingFours_Inn2.get(p));
                            int sixes = Integer.parseInt(battingSixes_Inn2.get(p));

                            fourCount += fours;
                            sixCount += sixes;

                        }
                    }
                }
            }
        }

        return "" + fourCount + "`" + sixCount;
    }

    // STAT.6 ***************** - Check if Player has contributed ATLEAST 1 BALL
    public static boolean getPlayerContributionState(String teamId, String playerId){
        // Reports whether playerId appears anywhere in a live match's scorecard. It checks
        // batting field 0, batting fields 7 or 8, or the bowler list, in either innings. Only live
        // matches are searched. The result is false when the id is in neither live id list.
        boolean contributed = false, playerPresent = false;

        // indexOf finds only the first live match listing this id. A bat-first hit is used even
        // when a bat-second hit sits at a lower index, so each call checks exactly one match.
        int indexInt = live_arr_BatFirstId.indexOf(teamId);
        int indexInt2 = live_arr_BatSecondId.indexOf(teamId);
        if(indexInt > -1)
            playerPresent = true;
        else
            if(indexInt2 > -1) {
                indexInt = indexInt2;
                playerPresent = true;
            }


        if(playerPresent){

            String fi_battingData = live_FI_battingArr_data.get(indexInt);
            String fi_bowlingData = live_FI_bowlingArr_data.get(indexInt);

            ArrayList<String> arr1 = new ArrayList<String>();
            ArrayList<String> arr8 = new ArrayList<String>();
            ArrayList<String> arr9 = new ArrayList<String>();

            // Batting fields 0, 7 and 8 are read here. A non-empty live batting record must keep
            // at least nine fields after split drops trailing empty strings.
            if(!fi_battingData.equals("")) {
                String[] fi_bat_array = fi_battingData.split("`");
                if (fi_bat_array.length > 0) {
                    Collections.addAll(arr1, fi_bat_array[0].split(","));
                    Collections.addAll(arr8, fi_bat_array[7].split(","));
                    Collections.addAll(arr9, fi_bat_array[8].split(","));
                }
            }

            ArrayList<String> fi_bowlers = new ArrayList<String>();
            if(!fi_bowlingData.equals("")) {
                String[] fi_bowl_array = fi_bowlingData.split("`");
                if (fi_bowl_array.length > 0) {
                    Collections.addAll(fi_bowlers, fi_bowl_array[0].split(","));
                }
            }



            // A first-innings hit sets true without reading the second innings. The second innings
            // is searched only when the first has no match.
            if(arr1.indexOf(playerId) > -1 ||
                    arr8.indexOf(playerId) > -1 || arr9.indexOf((playerId)) > -1 ||
                    fi_bowlers.indexOf(playerId) > -1){
                contributed = true;
            }else{
                // 2nd INNINGS -----------------
                String si_battingData = live_SI_battingArr_data.get(indexInt);
                String si_bowlingData = live_SI_bowlingArr_data.get(indexInt);

                ArrayList<String> arr10 = new ArrayList<String>();
                ArrayList<String> arr11 = new ArrayList<String>();
                ArrayList<String> arr12 = new ArrayList<String>();

                if(!si_battingData.equals("")){
                    String[] si_bat_array = si_battingData.split("`");

                    if(si_bat_array.length>0){
                        Collections.addAll(arr10, si_bat_array[0].split(","));
                        Collections.addAll(arr11, si_bat_array[7].split(","));
                        Collections.addAll(arr12, si_bat_array[8].split(","));
                    }
                }

                ArrayList<String> si_bowlers = new ArrayList<String>();
                if(!si_bowlingData.equals("")){
                    String[] si_bowl_array = si_bowlingData.split("`");
                    if(si_bowl_array.length>0){
                        Collections.addAll(si_bowlers, si_bowl_array[0].split(","));
                    }
                }


                // The second innings uses the same fields as the first. Empty second-innings
                // strings leave these lists empty, so the result stays false.
                if(arr10.indexOf(playerId) > -1 ||
                        arr11.indexOf(playerId) > -1 || arr12.indexOf(playerId) > -1 ||
                        si_bowlers.indexOf(playerId) > -1){
                    contributed = true;
                }
            }

        }

        return contributed;
    }

    // Builds the cricket points structure as a map of database paths and writes it to the
    // database in one update.
    public void createPointsStructure() {
        // Keys are slash-separated paths rather than nested maps, so each field is written on its
        // own. Any other field already stored under the same rule number is kept. A key put twice
        // keeps only its last value, so a copied block whose rule number was not changed silently
        // replaces the earlier rule's fields.
        Map<String, Object> pointsStructure = new HashMap<>();

        // Each rule is the node PointsStructure/<n>, holding a text description and one whole
        // number per format: T10_Points, T20_Points, OD50_Points and Test_Points. Rule numbers run
        // from 1 to 74 with no gaps. Inserting a rule mid-list means renumbering every later
        // block, which changes the stored key of each later rule. Negative numbers are stored as
        // they are, for example -5 for a T20 duck.
        pointsStructure.put("/PointsStructure/1/description", "Batting : Run");
        pointsStructure.put("/PointsStructure/1/T10_Points", 1);
        pointsStructure.put("/PointsStructure/1/T20_Points", 1);
        pointsStructure.put("/PointsStructure/1/OD50_Points", 1);
        pointsStructure.put("/PointsStructure/1/Test_Points", 1);

        pointsStructure.put("/PointsStructure/2/description", "Batting : Six bonus");
        pointsStructure.put("/PointsStructure/2/T10_Points", 3);
        pointsStructure.put("/PointsStructure/2/T20_Points", 3);
        pointsStructure.put("/PointsStructure/2/OD50_Points", 3);
        pointsStructure.put("/PointsStructure/2/Test_Points", 3);

        pointsStructure.put("/PointsStructure/3/description", "Batting : Four bonus");
        pointsStructure.put("/PointsStructure/3/T10_Points", 2);
        pointsStructure.put("/PointsStructure/3/T20_Points", 2);
        pointsStructure.put("/PointsStructure/3/OD50_Points", 2);
        pointsStructure.put("/PointsStructure/3/Test_Points", 2);

        // Here the Test column differs from the rest: a duck costs -10 in Test and -5 in T10, T20
        // and OD50.
        pointsStructure.put("/PointsStructure/4/description", "Batting : Duck");
        pointsStructure.put("/PointsStructure/4/T10_Points", -5);
        pointsStructure.put("/PointsStructure/4/T20_Points", -5);
        pointsStructure.put("/PointsStructure/4/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/4/Test_Points", -10);


        // This reverses the duck pattern: 5 in T10, T20 and OD50, but 3 in Test.
        pointsStructure.put("/PointsStructure/5/description", "Batting : Not Out");
        pointsStructure.put("/PointsStructure/5/T10_Points", 5);
        pointsStructure.put("/PointsStructure/5/T20_Points", 5);
        pointsStructure.put("/PointsStructure/5/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/5/Test_Points", 3);


        // Strike-rate bands 6 to 11 are contiguous: each starts 0.01 above the previous band's
        // end, and 250+ has no upper bound. A strike rate of 120, for example, falls in rule 8 and
        // is worth 5 in T10, T20 and OD50. Test is 0 in every band. The two lowest bands differ by
        // format: 0-49.99 is -10 in T10 but -15 in T20 and OD50.
        pointsStructure.put("/PointsStructure/6/description", "Batting : Strike Rate : 0-49.99");
        pointsStructure.put("/PointsStructure/6/T10_Points", -10);
        pointsStructure.put("/PointsStructure/6/T20_Points", -15);
        pointsStructure.put("/PointsStructure/6/OD50_Points", -15);
        pointsStructure.put("/PointsStructure/6/Test_Points", 0);


        pointsStructure.put("/PointsStructure/7/description", "Batting : Strike Rate :50-99.99");
        pointsStructure.put("/PointsStructure/7/T10_Points", -5);
        pointsStructure.put("/PointsStructure/7/T20_Points", -10);
        pointsStructure.put("/PointsStructure/7/OD50_Points", -10);
        pointsStructure.put("/PointsStructure/7/Test_Points", 0);

        pointsStructure.put("/PointsStructure/8/description", "Batting : Strike Rate: 100-149.99");
        pointsStructure.put("/PointsStructure/8/T10_Points", 5);
        pointsStructure.put("/PointsStructure/8/T20_Points", 5);
        pointsStructure.put("/PointsStructure/8/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/8/Test_Points", 0);

        pointsStructure.put("/PointsStructure/9/description", "Batting : Strike Rate: 150-199.99");
        pointsStructure.put("/PointsStructure/9/T10_Points", 10);
        pointsStructure.put("/PointsStructure/9/T20_Points", 10);
        pointsStructure.put("/PointsStructure/9/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/9/Test_Points", 0);

        pointsStructure.put("/PointsStructure/10/description", "Batting : Strike Rate: 200-249.99");
        pointsStructure.put("/PointsStructure/10/T10_Points", 15);
        pointsStructure.put("/PointsStructure/10/T20_Points", 15);
        pointsStructure.put("/PointsStructure/10/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/10/Test_Points", 0);

        pointsStructure.put("/PointsStructure/11/description", "Batting : Strike Rate: 250+");
        pointsStructure.put("/PointsStructure/11/T10_Points", 20);
        pointsStructure.put("/PointsStructure/11/T20_Points", 20);
        pointsStructure.put("/PointsStructure/11/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/11/Test_Points", 0);

        // Milestone rows 12 to 30 follow the run thresholds named in their descriptions: 10s and
        // 20s, then every 25 from 25s up to 400s. Rules 12 and 13 score only in T10. T10 stops
        // rising at 50 from 100s, T20 at 70 from 175s and OD50 at 100 from 250s. Test keeps
        // climbing by 5 per row, from 15 at 75s to 80 at 400s.
        pointsStructure.put("/PointsStructure/12/description", "Batting : Milestone bonus : 10s");
        pointsStructure.put("/PointsStructure/12/T10_Points", 5);
        pointsStructure.put("/PointsStructure/12/T20_Points", 0);
        pointsStructure.put("/PointsStructure/12/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/12/Test_Points", 0);

        pointsStructure.put("/PointsStructure/13/description", "Batting : Milestone bonus : 20s");
        pointsStructure.put("/PointsStructure/13/T10_Points", 10);
        pointsStructure.put("/PointsStructure/13/T20_Points", 0);
        pointsStructure.put("/PointsStructure/13/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/13/Test_Points", 0);

        pointsStructure.put("/PointsStructure/14/description", "Batting : Milestone bonus : 25s");
        pointsStructure.put("/PointsStructure/14/T10_Points", 10);
        pointsStructure.put("/PointsStructure/14/T20_Points", 10);
        pointsStructure.put("/PointsStructure/14/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/14/Test_Points", 5);

        pointsStructure.put("/PointsStructure/15/description", "Batting : Milestone bonus : 30s");
        pointsStructure.put("/PointsStructure/15/T10_Points", 20);
        pointsStructure.put("/PointsStructure/15/T20_Points", 10);
        pointsStructure.put("/PointsStructure/15/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/15/Test_Points", 5);

        pointsStructure.put("/PointsStructure/16/description", "Batting : Milestone bonus : 50s");
        pointsStructure.put("/PointsStructure/16/T10_Points", 25);
        pointsStructure.put("/PointsStructure/16/T20_Points", 20);
        pointsStructure.put("/PointsStructure/16/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/16/Test_Points", 10);

        pointsStructure.put("/PointsStructure/17/description", "Batting : Milestone bonus : 75s");
        pointsStructure.put("/PointsStructure/17/T10_Points", 35);
        pointsStructure.put("/PointsStructure/17/T20_Points", 30);
        pointsStructure.put("/PointsStructure/17/OD50_Points", 30);
        pointsStructure.put("/PointsStructure/17/Test_Points", 15);

        pointsStructure.put("/PointsStructure/18/description", "Batting : Milestone bonus : 100s");
        pointsStructure.put("/PointsStructure/18/T10_Points", 50);
        pointsStructure.put("/PointsStructure/18/T20_Points", 40);
        pointsStructure.put("/PointsStructure/18/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/18/Test_Points", 20);

        pointsStructure.put("/PointsStructure/19/description", "Batting : Milestone bonus : 125s");
        pointsStructure.put("/PointsStructure/19/T10_Points", 50);
        pointsStructure.put("/PointsStructure/19/T20_Points", 50);
        pointsStructure.put("/PointsStructure/19/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/19/Test_Points", 25);

        pointsStructure.put("/PointsStructure/20/description", "Batting : Milestone bonus : 150s");
        pointsStructure.put("/PointsStructure/20/T10_Points", 50);
        pointsStructure.put("/PointsStructure/20/T20_Points", 60);
        pointsStructure.put("/PointsStructure/20/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/20/Test_Points", 30);

        pointsStructure.put("/PointsStructure/21/description", "Batting : Milestone bonus : 175s");
        pointsStructure.put("/PointsStructure/21/T10_Points", 50);
        pointsStructure.put("/PointsStructure/21/T20_Points", 70);
        pointsStructure.put("/PointsStructure/21/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/21/Test_Points", 35);

        pointsStructure.put("/PointsStructure/22/description", "Batting : Milestone bonus : 200s");
        pointsStructure.put("/PointsStructure/22/T10_Points", 50);
        pointsStructure.put("/PointsStructure/22/T20_Points", 70);
        pointsStructure.put("/PointsStructure/22/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/22/Test_Points", 40);

        pointsStructure.put("/PointsStructure/23/description", "Batting : Milestone bonus : 225s");
        pointsStructure.put("/PointsStructure/23/T10_Points", 50);
        pointsStructure.put("/PointsStructure/23/T20_Points", 70);
        pointsStructure.put("/PointsStructure/23/OD50_Points", 90);
        pointsStructure.put("/PointsStructure/23/Test_Points", 45);

        pointsStructure.put("/PointsStructure/24/description", "Batting : Milestone bonus : 250s");
        pointsStructure.put("/PointsStructure/24/T10_Points", 50);
        pointsStructure.put("/PointsStructure/24/T20_Points", 70);
        pointsStructure.put("/PointsStructure/24/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/24/Test_Points", 50);

        pointsStructure.put("/PointsStructure/25/description", "Batting : Milestone bonus : 275s");
        pointsStructure.put("/PointsStructure/25/T10_Points", 50);
        pointsStructure.put("/PointsStructure/25/T20_Points", 70);
        pointsStructure.put("/PointsStructure/25/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/25/Test_Points", 55);

        pointsStructure.put("/PointsStructure/26/description", "Batting : Milestone bonus : 300s");
        pointsStructure.put("/PointsStructure/26/T10_Points", 50);
        pointsStructure.put("/PointsStructure/26/T20_Points", 70);
        pointsStructure.put("/PointsStructure/26/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/26/Test_Points", 60);

        pointsStructure.put("/PointsStructure/27/description", "Batting : Milestone bonus : 325s");
        pointsStructure.put("/PointsStructure/27/T10_Points", 50);
        pointsStructure.put("/PointsStructure/27/T20_Points", 70);
        pointsStructure.put("/PointsStructure/27/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/27/Test_Points", 65);

        pointsStructure.put("/PointsStructure/28/description", "Batting : Milestone bonus : 350s");
        pointsStructure.put("/PointsStructure/28/T10_Points", 50);
        pointsStructure.put("/PointsStructure/28/T20_Points", 70);
        pointsStructure.put("/PointsStructure/28/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/28/Test_Points", 70);

        pointsStructure.put("/PointsStructure/29/description", "Batting : Milestone bonus : 375s");
        pointsStructure.put("/PointsStructure/29/T10_Points", 50);
        pointsStructure.put("/PointsStructure/29/T20_Points", 70);
        pointsStructure.put("/PointsStructure/29/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/29/Test_Points", 75);

        pointsStructure.put("/PointsStructure/30/description", "Batting : Milestone bonus : 400s");
        pointsStructure.put("/PointsStructure/30/T10_Points", 50);
        pointsStructure.put("/PointsStructure/30/T20_Points", 70);
        pointsStructure.put("/PointsStructure/30/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/30/Test_Points", 80);

        // Partnership rows 31 to 42 are open thresholds ("15+", "25+", ...) rather than closed
        // ranges. A 60-run partnership meets the 15+, 25+, 40+ and 50+ rows, and nothing in this
        // method chooses among them. Rule 31 scores only in T10.
        pointsStructure.put("/PointsStructure/31/description", "Partnerships : 15+ runs");
        pointsStructure.put("/PointsStructure/31/T10_Points", 5);
        pointsStructure.put("/PointsStructure/31/T20_Points", 0);
        pointsStructure.put("/PointsStructure/31/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/31/Test_Points", 0);

        pointsStructure.put("/PointsStructure/32/description", "Partnerships : 25+ runs");
        pointsStructure.put("/PointsStructure/32/T10_Points", 10);
        pointsStructure.put("/PointsStructure/32/T20_Points", 5);
        pointsStructure.put("/PointsStructure/32/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/32/Test_Points", 0);

        pointsStructure.put("/PointsStructure/33/description", "Partnerships : 40+ runs");
        pointsStructure.put("/PointsStructure/33/T10_Points", 20);
        pointsStructure.put("/PointsStructure/33/T20_Points", 5);
        pointsStructure.put("/PointsStructure/33/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/33/Test_Points", 0);

        pointsStructure.put("/PointsStructure/34/description", "Partnerships : 50+ runs");
        pointsStructure.put("/PointsStructure/34/T10_Points", 25);
        pointsStructure.put("/PointsStructure/34/T20_Points", 10);
        pointsStructure.put("/PointsStructure/34/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/34/Test_Points", 5);

        pointsStructure.put("/PointsStructure/35/description", "Partnerships : 75+ runs");
        pointsStructure.put("/PointsStructure/35/T10_Points", 35);
        pointsStructure.put("/PointsStructure/35/T20_Points", 15);
        pointsStructure.put("/PointsStructure/35/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/35/Test_Points", 5);

        pointsStructure.put("/PointsStructure/36/description", "Partnerships : 100+ runs");
        pointsStructure.put("/PointsStructure/36/T10_Points", 40);
        pointsStructure.put("/PointsStructure/36/T20_Points", 20);
        pointsStructure.put("/PointsStructure/36/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/36/Test_Points", 10);

        pointsStructure.put("/PointsStructure/37/description", "Partnerships : 150+ runs");
        pointsStructure.put("/PointsStructure/37/T10_Points", 50);
        pointsStructure.put("/PointsStructure/37/T20_Points", 30);
        pointsStructure.put("/PointsStructure/37/OD50_Points", 30);
        pointsStructure.put("/PointsStructure/37/Test_Points", 15);

        pointsStructure.put("/PointsStructure/38/description", "Partnerships : 200+ runs");
        pointsStructure.put("/PointsStructure/38/T10_Points", 50);
        pointsStructure.put("/PointsStructure/38/T20_Points", 40);
        pointsStructure.put("/PointsStructure/38/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/38/Test_Points", 20);

        pointsStructure.put("/PointsStructure/39/description", "Partnerships : 250+ runs");
        pointsStructure.put("/PointsStructure/39/T10_Points", 50);
        pointsStructure.put("/PointsStructure/39/T20_Points", 50);
        pointsStructure.put("/PointsStructure/39/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/39/Test_Points", 25);

        pointsStructure.put("/PointsStructure/40/description", "Partnerships : 300+ runs");
        pointsStructure.put("/PointsStructure/40/T10_Points", 50);
        pointsStructure.put("/PointsStructure/40/T20_Points", 60);
        pointsStructure.put("/PointsStructure/40/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/40/Test_Points", 30);

        pointsStructure.put("/PointsStructure/41/description", "Partnerships : 350+ runs");
        pointsStructure.put("/PointsStructure/41/T10_Points", 50);
        pointsStructure.put("/PointsStructure/41/T20_Points", 70);
        pointsStructure.put("/PointsStructure/41/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/41/Test_Points", 35);

        pointsStructure.put("/PointsStructure/42/description", "Partnerships : 400+ runs");
        pointsStructure.put("/PointsStructure/42/T10_Points", 40);
        pointsStructure.put("/PointsStructure/42/T20_Points", 80);
        pointsStructure.put("/PointsStructure/42/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/42/Test_Points", 40);

        // The per-wicket value rises with match length: 15, 20, 25 and 30 for T10, T20, OD50 and
        // Test. Haul bonuses 45 to 52 have the same value in all four formats. Rule 44 is the
        // exception and scores only in T10.
        pointsStructure.put("/PointsStructure/43/description", "Bowling : Wicket");
        pointsStructure.put("/PointsStructure/43/T10_Points", 15);
        pointsStructure.put("/PointsStructure/43/T20_Points", 20);
        pointsStructure.put("/PointsStructure/43/OD50_Points", 25);
        pointsStructure.put("/PointsStructure/43/Test_Points", 30);

        pointsStructure.put("/PointsStructure/44/description", "Bowling : 2 wicket haul bonus");
        pointsStructure.put("/PointsStructure/44/T10_Points", 5);
        pointsStructure.put("/PointsStructure/44/T20_Points", 0);
        pointsStructure.put("/PointsStructure/44/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/44/Test_Points", 0);

        pointsStructure.put("/PointsStructure/45/description", "Bowling : 3 wicket haul bonus");
        pointsStructure.put("/PointsStructure/45/T10_Points", 10);
        pointsStructure.put("/PointsStructure/45/T20_Points", 10);
        pointsStructure.put("/PointsStructure/45/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/45/Test_Points", 10);

        pointsStructure.put("/PointsStructure/46/description", "Bowling : 4 wicket haul bonus");
        pointsStructure.put("/PointsStructure/46/T10_Points", 20);
        pointsStructure.put("/PointsStructure/46/T20_Points", 20);
        pointsStructure.put("/PointsStructure/46/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/46/Test_Points", 20);

        pointsStructure.put("/PointsStructure/47/description", "Bowling : 5 wicket haul bonus");
        pointsStructure.put("/PointsStructure/47/T10_Points", 40);
        pointsStructure.put("/PointsStructure/47/T20_Points", 40);
        pointsStructure.put("/PointsStructure/47/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/47/Test_Points", 40);

        pointsStructure.put("/PointsStructure/48/description", "Bowling : 6 wicket haul bonus");
        pointsStructure.put("/PointsStructure/48/T10_Points", 50);
        pointsStructure.put("/PointsStructure/48/T20_Points", 50);
        pointsStructure.put("/PointsStructure/48/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/48/Test_Points", 50);

        pointsStructure.put("/PointsStructure/49/description", "Bowling : 7 wicket haul bonus");
        pointsStructure.put("/PointsStructure/49/T10_Points", 60);
        pointsStructure.put("/PointsStructure/49/T20_Points", 60);
        pointsStructure.put("/PointsStructure/49/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/49/Test_Points", 60);

        pointsStructure.put("/PointsStructure/50/description", "Bowling : 8 wicket haul bonus");
        pointsStructure.put("/PointsStructure/50/T10_Points", 70);
        pointsStructure.put("/PointsStructure/50/T20_Points", 70);
        pointsStructure.put("/PointsStructure/50/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/50/Test_Points", 70);

        pointsStructure.put("/PointsStructure/51/description", "Bowling : 9 wicket haul bonus");
        pointsStructure.put("/PointsStructure/51/T10_Points", 80);
        pointsStructure.put("/PointsStructure/51/T20_Points", 80);
        pointsStructure.put("/PointsStructure/51/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/51/Test_Points", 80);

        pointsStructure.put("/PointsStructure/52/description", "Bowling : 10 wicket haul bonus");
        pointsStructure.put("/PointsStructure/52/T10_Points", 100);
        pointsStructure.put("/PointsStructure/52/T20_Points", 100);
        pointsStructure.put("/PointsStructure/52/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/52/Test_Points", 100);

        // A dot ball scores 1 except in Test, where it scores 0. A maiden is 10 in T10, T20 and
        // OD50 but 2 in Test.
        pointsStructure.put("/PointsStructure/53/description", "Bowling : Dot balls");
        pointsStructure.put("/PointsStructure/53/T10_Points", 1);
        pointsStructure.put("/PointsStructure/53/T20_Points", 1);
        pointsStructure.put("/PointsStructure/53/OD50_Points", 1);
        pointsStructure.put("/PointsStructure/53/Test_Points", 0);

        pointsStructure.put("/PointsStructure/54/description", "Bowling : Maiden Over");
        pointsStructure.put("/PointsStructure/54/T10_Points", 10);
        pointsStructure.put("/PointsStructure/54/T20_Points", 10);
        pointsStructure.put("/PointsStructure/54/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/54/Test_Points", 2);

        // Economy bands 55 to 66 run from "02.00 and Less" to "14.01 and more", with boundaries
        // written to two decimals. Test is 0 in every band. Neighbouring bands can carry the same
        // value: T20 gives 20 for both rule 55 and rule 56, and OD50 gives 15 for both.
        pointsStructure.put("/PointsStructure/55/description", "Bowling : Economy rate bonus : Between 02.00 and Less");
        pointsStructure.put("/PointsStructure/55/T10_Points", 15);
        pointsStructure.put("/PointsStructure/55/T20_Points", 20);
        pointsStructure.put("/PointsStructure/55/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/55/Test_Points", 0);

        pointsStructure.put("/PointsStructure/56/description", "Bowling : Economy rate bonus : Between 02.01 and 03.00");
        pointsStructure.put("/PointsStructure/56/T10_Points", 10);
        pointsStructure.put("/PointsStructure/56/T20_Points", 20);
        pointsStructure.put("/PointsStructure/56/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/56/Test_Points", 0);

        pointsStructure.put("/PointsStructure/57/description", "Bowling : Economy rate bonus : Between 03.01 and 04.00");
        pointsStructure.put("/PointsStructure/57/T10_Points", 10);
        pointsStructure.put("/PointsStructure/57/T20_Points", 15);
        pointsStructure.put("/PointsStructure/57/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/57/Test_Points", 0);

        pointsStructure.put("/PointsStructure/58/description", "Bowling : Economy rate bonus : Between 04.01 and 05.00");
        pointsStructure.put("/PointsStructure/58/T10_Points", 5);
        pointsStructure.put("/PointsStructure/58/T20_Points", 15);
        pointsStructure.put("/PointsStructure/58/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/58/Test_Points", 0);

        pointsStructure.put("/PointsStructure/59/description", "Bowling : Economy rate bonus : Between 05.01 and 06.00");
        pointsStructure.put("/PointsStructure/59/T10_Points", 5);
        pointsStructure.put("/PointsStructure/59/T20_Points", 10);
        pointsStructure.put("/PointsStructure/59/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/59/Test_Points", 0);

        // Rules 60 and 61 have different signs by format: +5 in T20, -5 in OD50 and 0 in T10 and
        // Test. An economy of 6.50 therefore gains points in a T20 and loses them in an OD50.
        pointsStructure.put("/PointsStructure/60/description", "Bowling : Economy rate bonus : Between 06.01 and 07.00");
        pointsStructure.put("/PointsStructure/60/T10_Points", 0);
        pointsStructure.put("/PointsStructure/60/T20_Points", 5);
        pointsStructure.put("/PointsStructure/60/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/60/Test_Points", 0);

        pointsStructure.put("/PointsStructure/61/description", "Bowling : Economy rate bonus : Between 07.01 and 08.00");
        pointsStructure.put("/PointsStructure/61/T10_Points", 0);
        pointsStructure.put("/PointsStructure/61/T20_Points", 5);
        pointsStructure.put("/PointsStructure/61/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/61/Test_Points", 0);

        pointsStructure.put("/PointsStructure/62/description", "Bowling : Economy rate bonus : Between 08.01 and 09.00");
        pointsStructure.put("/PointsStructure/62/T10_Points", -5);
        pointsStructure.put("/PointsStructure/62/T20_Points", -5);
        pointsStructure.put("/PointsStructure/62/OD50_Points", -10);
        pointsStructure.put("/PointsStructure/62/Test_Points", 0);

        pointsStructure.put("/PointsStructure/63/description", "Bowling : Economy rate bonus : Between 09.01 and 10.00");
        pointsStructure.put("/PointsStructure/63/T10_Points", -5);
        pointsStructure.put("/PointsStructure/63/T20_Points", -10);
        pointsStructure.put("/PointsStructure/63/OD50_Points", -15);
        pointsStructure.put("/PointsStructure/63/Test_Points", 0);

        pointsStructure.put("/PointsStructure/64/description", "Bowling : Economy rate bonus : Between 10.01 and 12.00");
        pointsStructure.put("/PointsStructure/64/T10_Points", -10);
        pointsStructure.put("/PointsStructure/64/T20_Points", -15);
        pointsStructure.put("/PointsStructure/64/OD50_Points", -20);
        pointsStructure.put("/PointsStructure/64/Test_Points", 0);

        pointsStructure.put("/PointsStructure/65/description", "Bowling : Economy rate bonus : Between 12.01 and 14.00");
        pointsStructure.put("/PointsStructure/65/T10_Points", -10);
        pointsStructure.put("/PointsStructure/65/T20_Points", -20);
        pointsStructure.put("/PointsStructure/65/OD50_Points", -25);
        pointsStructure.put("/PointsStructure/65/Test_Points", 0);

        pointsStructure.put("/PointsStructure/66/description", "Bowling : Economy rate bonus : Between 14.01 and more");
        pointsStructure.put("/PointsStructure/66/T10_Points", -15);
        pointsStructure.put("/PointsStructure/66/T20_Points", -25);
        pointsStructure.put("/PointsStructure/66/OD50_Points", -30);
        pointsStructure.put("/PointsStructure/66/Test_Points", 0);

        // A conceded four costs 1 and a conceded six costs 2 in T10, T20 and OD50, while Test is 0
        // for both. Three sixes conceded in a T20 therefore come to 3 × -2 = -6.
        pointsStructure.put("/PointsStructure/67/description", "Bowling : Conceded FOUR");
        pointsStructure.put("/PointsStructure/67/T10_Points", -1);
        pointsStructure.put("/PointsStructure/67/T20_Points", -1);
        pointsStructure.put("/PointsStructure/67/OD50_Points", -1);
        pointsStructure.put("/PointsStructure/67/Test_Points", 0);

        pointsStructure.put("/PointsStructure/68/description", "Bowling : Conceded SIX");
        pointsStructure.put("/PointsStructure/68/T10_Points", -2);
        pointsStructure.put("/PointsStructure/68/T20_Points", -2);
        pointsStructure.put("/PointsStructure/68/OD50_Points", -2);
        pointsStructure.put("/PointsStructure/68/Test_Points", 0);

        // Catch, stumping and run out (thrower) share the same values: 10 in T10, T20 and OD50,
        // and 15 in Test. Run out (catcher) is 5 in every format.
        pointsStructure.put("/PointsStructure/69/description", "Fielding : Catch");
        pointsStructure.put("/PointsStructure/69/T10_Points", 10);
        pointsStructure.put("/PointsStructure/69/T20_Points", 10);
        pointsStructure.put("/PointsStructure/69/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/69/Test_Points", 15);

        pointsStructure.put("/PointsStructure/70/description", "Fielding : Stumping");
        pointsStructure.put("/PointsStructure/70/T10_Points", 10);
        pointsStructure.put("/PointsStructure/70/T20_Points", 10);
        pointsStructure.put("/PointsStructure/70/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/70/Test_Points", 15);

        pointsStructure.put("/PointsStructure/71/description", "Fielding : Run Outs (Thrower)");
        pointsStructure.put("/PointsStructure/71/T10_Points", 10);
        pointsStructure.put("/PointsStructure/71/T20_Points", 10);
        pointsStructure.put("/PointsStructure/71/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/71/Test_Points", 15);

        pointsStructure.put("/PointsStructure/72/description", "Fielding : Run Outs (Catcher)");
        pointsStructure.put("/PointsStructure/72/T10_Points", 5);
        pointsStructure.put("/PointsStructure/72/T20_Points", 5);
        pointsStructure.put("/PointsStructure/72/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/72/Test_Points", 5);

        // Rule 74 is the last one. A new rule continues at 75 and needs all five fields, since no
        // default is written for a missing one. The descriptions use uneven colon spacing (" : "
        // and ": "), so the rule number is the dependable key, not the text.
        pointsStructure.put("/PointsStructure/73/description", "Extra Bonus : In playing 11");
        pointsStructure.put("/PointsStructure/73/T10_Points", 5);
        pointsStructure.put("/PointsStructure/73/T20_Points", 5);
        pointsStructure.put("/PointsStructure/73/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/73/Test_Points", 5);

        pointsStructure.put("/PointsStructure/74/description", "Extra Bonus : Man of the Match");
        pointsStructure.put("/PointsStructure/74/T10_Points", 10);
        pointsStructure.put("/PointsStructure/74/T20_Points", 10);
        pointsStructure.put("/PointsStructure/74/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/74/Test_Points", 15);

        // updateChildren sends every path in the map as one multi-path update relative to
        // mDatabase, so all 370 values (74 rules × 5 fields) are applied together or not at all.
        // It sets only the listed paths. Children of PointsStructure not named in the map, such as
        // a rule 75 left from a longer table, stay in the database. If mDatabase is still null
        // here, the call throws NullPointerException.
        mDatabase.updateChildren(pointsStructure);
    }

    /**
     * Names no longer than the limit come back unchanged. Longer multi-word names become their
     * initials, cut to 4 letters, so "Green Tigers Sports" gives "GTS". A single long word is cut
     * to its first 4 characters.
     */
    public static String getShortName(String orig_teamname, int orig_teamnamelength) {
        String short_teamname = "";
        short_teamname = orig_teamname;
        if (orig_teamname.length() > orig_teamnamelength) {
            String[] arrstr_teamname = orig_teamname.split(" ");

            // get short team name like EHS, GTS etc if team name has more than one word
            if (arrstr_teamname.length > 1) {
                String shorttname = "";
                for (int i = 0; i < arrstr_teamname.length; i++) {
                    shorttname += arrstr_teamname[i].charAt(0);
                }

                if (shorttname.length() > 4)
                    short_teamname = shorttname.substring(0, 4);
                else
                    short_teamname = shorttname;
            } // if
            else {
                // get first 4 characters of team name
                short_teamname = arrstr_teamname[0].substring(0, 4);
            }
        } // if

        return short_teamname;
    }

    /**
     * Returns an empty string when the id is unknown, or when the structure has not loaded yet.
     */
    public static String getPointsDescription(String pointID) {
        String return_pointsdescription = "";

        int pID_index = pointsId_arrlist.indexOf(pointID);
        if (pID_index > -1) {
            return_pointsdescription = pointsDescription_arrlist.get(pID_index);
        }

        return return_pointsdescription;
    }

    /**
     * The overs pick the column: up to 10 uses T10, 11 to 20 uses T20, and 21 to 50 uses OD50.
     * Above 50 overs, or for an unknown id, the result is 0.
     */
    public static int getPoints(String pointID, int matchtotalover) {
        int return_points = 0;

        int pID_index = pointsId_arrlist.indexOf(pointID);
        if (pID_index > -1) {
            if (matchtotalover <= 10)
                return_points = Integer.parseInt(pointsT10_arrlist.get(pID_index));
            else if (matchtotalover <= 20)
                return_points = Integer.parseInt(pointsT20_arrlist.get(pID_index));
            else if (matchtotalover <= 50)
                return_points = Integer.parseInt(pointsOD50_arrlist.get(pID_index));
        }

        return return_points;
    }

    public void retrievePointsStructure() {

        // These five lists are parallel, so one index refers to the same point row in each.
        // Recreating them drops the previous data, and lookups find nothing until the response
        // arrives.
        pointsId_arrlist = new ArrayList<>();
        pointsT10_arrlist = new ArrayList<>();
        pointsT20_arrlist = new ArrayList<>();
        pointsOD50_arrlist = new ArrayList<>();
        pointsDescription_arrlist = new ArrayList<>();

        // The library is initialized before the parser is set and the request is built.
        AndroidNetworking.initialize(getApplicationContext());

        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        String url_getpointstable = mainDomain + "/yuvakrida/query_getPointsStructure.php";
        AndroidNetworking.get(url_getpointstable)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObj = response.getJSONObject(i);
                                    String pointid = jsonObj.getString("pointid");
                                    String T10Points = jsonObj.getString("T10_Points");
                                    String T20Points = jsonObj.getString("T20_Points");
                                    String OD50Points = jsonObj.getString("OD50_Points");
                                    String description = jsonObj.getString("description");
                                    // The adds run only after all five fields parse, so a row
                                    // missing any field is skipped whole and the lists stay
                                    // aligned.
                                    pointsId_arrlist.add(pointid);
                                    pointsT10_arrlist.add(T10Points);
                                    pointsT20_arrlist.add(T20Points);
                                    pointsOD50_arrlist.add(OD50Points);
                                    pointsDescription_arrlist.add(description);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } /* chk if response not null */

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Appending "" turns a null message into the text "null".
                        Log.d("myerror", anError.getMessage() + "");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < valueRefs.size(); i++)
            valueRefs.get(i).removeEventListener(valueListeners.get(i));
        for (int i = 0; i < childRefs.size(); i++)
            childRefs.get(i).removeEventListener(childListeners.get(i));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means only the first back press finishes the activity;
        // auto-repeat events from a held key are passed on.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            TournamentActivity_Cricket.this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
