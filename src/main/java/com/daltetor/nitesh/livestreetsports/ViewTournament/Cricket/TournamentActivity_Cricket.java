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






    public static String mainDomain = "https://scoreboard.example";
    public static String main_url =  mainDomain + "/streetsportslive";
    public static String tmFolder = main_url + "/teamlogos/Cricket/";
    public static String plyFolder = main_url + "/playerpic/Cricket/";
    public static String tourFolder =  main_url + "/tourlogos/Cricket/";
    public static String bannerFolder = main_url + "/banner_images/Cricket/";

    ViewPagerAdapter vpadapter;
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

            new Handler().postDelayed(new Runnable() {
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

        mDatabase.child("Tournaments").child(TourId).addValueEventListener(new ValueEventListener() {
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



                    String strArr[] = dataSnapshot.child("youtubeId").getValue().toString().split("`");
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
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        });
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
        Team_ref.addChildEventListener(new ChildEventListener() {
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
        });
    }




    public void retriveTeamDetails(final String tmkey){
        mDatabase.child("Tournaments_Details").child(TourId).child("Teams").child(tmkey).child("TeamDetails").addValueEventListener(new ValueEventListener() {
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
        });


    }

}
