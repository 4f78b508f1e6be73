package com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class EditMatchInningActivity_Badminton extends AppCompatActivity {

    ViewPager vpager;
    TabLayout tabLayout;
    ViewPagerAdapter vpadapter;
    public static TextView titleBar;
    public static TextView subtitleBar;
    public static Toolbar mToolbar;

    public static DatabaseReference mDatabase;
    MainActivity main = new MainActivity();
    public static DatabaseReference liveMatchDB,tourDatabase;
    TournamentActivity_Badminton trAct;
    ImageView img_back;


    public static String PlayerIds_A,PlayerId_A1,PlayerId_A2;
    public static String PlayerIds_B,PlayerId_B1,PlayerId_B2;
    public static ArrayList<String> PlayerIds_A_list;
    public static ArrayList<String> PlayerIds_B_list;

    public static String MatchId,MatchType,MatchState,Group,GroundNum,MatchNumber,WinnerId;
    public static String MatchStartDate,scorer,callFrom;
    public static int no_of_sets,maxScorePoints;
    public static int UndoNum;
    ProgressDialog progressDialog;

    public static String curServe="";
    public static int curSetNo=1;
    public static String curSetState;
    public static int curSet_score_A;
    public static int curSet_score_B;
    public static int totalSetsWin_A;
    public static int totalSetsWin_B;
    public static ArrayList<String> allSetsWon_A_list;
    public static ArrayList<String> allSetsWon_B_list;
    public static ArrayList<String> undonum_list;
    public static ArrayList<String> curSetNo_list;

    public static ArrayList<String> curSetState_list;
    public static ArrayList<String> curSet_score_A_list;
    public static ArrayList<String> curSet_score_B_list;
    public static ArrayList<String> undoSets_won_A_list;
    public static ArrayList<String> undoSets_won_B_list;
    public static ArrayList<String> totalSetsWin_A_list;
    public static ArrayList<String> totalSetsWin_B_list;
    public static ArrayList<String> pointScoredBy_list;
    public static ArrayList<String> servePlayerId_list;
    public static ArrayList<String> commentry_list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        mToolbar =  findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        img_back = (ImageView) findViewById(R.id.img_back);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Bundle bundle = getIntent().getExtras();

        if(bundle==null){
            return;
        }else{
            callFrom = bundle.getString("callingFrom");
            MatchId = bundle.getString("matchid");

            trAct = new TournamentActivity_Badminton();

            mDatabase = FirebaseDatabase.getInstance().getReference();
            tourDatabase = TournamentActivity_Badminton.trnDatabase;
            liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);

            tabLayout = (TabLayout) findViewById(R.id.tablayout);
            vpager = (ViewPager) findViewById(R.id.viewpager);

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            allSetsWon_A_list = new ArrayList<String>();
            allSetsWon_B_list = new ArrayList<String>();
            undonum_list = new ArrayList<String>();
            curSetNo_list = new ArrayList<String>();
            PlayerIds_A_list = new ArrayList<String>();
            PlayerIds_B_list = new ArrayList<String>();
            curSet_score_A_list = new ArrayList<String>();
            curSet_score_B_list = new ArrayList<String>();
            undoSets_won_A_list = new ArrayList<String>();
            undoSets_won_B_list = new ArrayList<String>();
            totalSetsWin_A_list = new ArrayList<String>();
            totalSetsWin_B_list = new ArrayList<String>();
            pointScoredBy_list = new ArrayList<String>();
            servePlayerId_list = new ArrayList<String>();
            curSetState_list = new ArrayList<String>();
            commentry_list = new ArrayList<String>();


        }

    }

    @Override
    public void onResume(){
        super.onResume();

        retriveAllMatchData();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void retriveAllMatchData(){
        liveMatchDB.child("match_details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

                if(dataSnapshot.getChildrenCount()>=10){

                    MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());

                    PlayerIds_A = dataSnapshot.child("PlayerIds_A").getValue().toString();
                    PlayerIds_B = dataSnapshot.child("PlayerIds_B").getValue().toString();
                    WinnerId = dataSnapshot.child("WinnerId").getValue().toString();
                    Group = dataSnapshot.child("Group").getValue().toString();
                    GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    MatchType = dataSnapshot.child("MatchType").getValue().toString();
                    no_of_sets = Integer.parseInt(dataSnapshot.child("no_of_sets").getValue().toString());
                    maxScorePoints = Integer.parseInt(dataSnapshot.child("maxScorePoints").getValue().toString());
                    MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    scorer = dataSnapshot.child("scorer").getValue().toString();

                    getSplitPlayersIds();

                    if(UndoNum==0){
                        curSetNo = 1;
                        curServe = PlayerIds_A;
                        curSetState = "ongoing";
                        curSet_score_A = 0;
                        curSet_score_B =0;
                        totalSetsWin_A=0;
                        totalSetsWin_B=0;
                        allSetsWon_A_list = new ArrayList<String>();
                        allSetsWon_B_list = new ArrayList<String>();
                        undonum_list = new ArrayList<String>();
                        curSetNo_list = new ArrayList<String>();
                        PlayerIds_A_list = new ArrayList<String>();
                        PlayerIds_B_list = new ArrayList<String>();
                        curSet_score_A_list = new ArrayList<String>();
                        curSet_score_B_list = new ArrayList<String>();
                        undoSets_won_A_list = new ArrayList<String>();
                        undoSets_won_B_list = new ArrayList<String>();
                        totalSetsWin_A_list = new ArrayList<String>();
                        totalSetsWin_B_list = new ArrayList<String>();
                        pointScoredBy_list = new ArrayList<String>();
                        servePlayerId_list = new ArrayList<String>();
                        curSetState_list = new ArrayList<String>();
                        commentry_list = new ArrayList<String>();
                    }

                    if(main.adminScorers_arr.indexOf(main.mCurrent_user_id)==-1
                            && !scorer.equals(main.mCurrent_user_id)){
                        progressDialog.dismiss();
                        finish(); // not scorer then exit loading
                        return;
                    }

                    showTitleBar();
                    setFragments();

                }else{
                    progressDialog.dismiss();
                    finish();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                finish();
            }
        });
    }

    public void getSplitPlayersIds(){

        PlayerId_A1 = "";
        PlayerId_A2 = "";
        PlayerId_B1 = "";
        PlayerId_B2 = "";

        if(MatchType.contains("Singles")){
            PlayerId_A1 = PlayerIds_A;
            PlayerId_B1 = PlayerIds_B;
        }else if(MatchType.contains("Doubles")){
            String []plIds = PlayerIds_A.split(",");
            PlayerId_A1 = plIds[0];
            PlayerId_A2 = plIds[1];
            plIds = PlayerIds_B.split(",");
            PlayerId_B1 = plIds[0];
            PlayerId_B2 = plIds[1];
        }

    }

    public void setFragments(){
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new Li_EditMatchSettingsFragment_Badminton(),"");
        vpadapter.addFragments(new Li_EditMatchCenterFragment_Badminton(), "Match Center");

        vpager.setAdapter(vpadapter);

        tabLayout.setupWithViewPager(vpager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        vpager.setCurrentItem(1);

        progressDialog.dismiss();
    }

    public static String getShortName(String name,int Len){
        if(name.length()>Len){
            String[] pieces = name.split(" ");
            if(pieces.length>1)
                name = pieces[0]+" "+pieces[pieces.length-1].charAt(0); // first name and last initial
        }
        return name;
    }

    public void showTitleBar(){
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        String name_A1 = TournamentActivity_Badminton.getPlayername(PlayerId_A1);
        String name_B1 = TournamentActivity_Badminton.getPlayername(PlayerId_B1);
        String name_A =name_A1;
        if(!PlayerId_A2.equals(""))
            name_A =  name_A1+" & "+TournamentActivity_Badminton.getPlayername(PlayerId_A2);
        String name_B = name_B1;
        if(!PlayerId_B2.equals(""))
            name_B = name_B1+" & "+TournamentActivity_Badminton.getPlayername(PlayerId_B2);

        titleBar.setText(MatchType+" | Match No. "+MatchNumber+" | "+MatchState+" | Set "+curSetNo);
        subtitleBar.setText(name_A+" vs "+name_B);
    }

    public static String[][] arraySort_AscDesc(ArrayList<String> one,ArrayList<String> two,ArrayList<String> three){
        String [][]ssArr;
        int arrSize = 3;
        ssArr = new String[one.size()][arrSize];

        for (int i=0;i<one.size();i++){
            for (int j=0;j<arrSize;j++){
                if(j==0)
                    ssArr[i][j]=one.get(i);
                else if(j==1)
                    ssArr[i][j]=two.get(i);
                else
                    ssArr[i][j]=three.get(i);
            }

        }
        // sort the array
        Arrays.sort(ssArr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] o1, final String[] o2) {
                if(Double.parseDouble(o2[0])<Double.parseDouble(o1[0])){
                    return 1;
                }else if(Double.parseDouble(o2[0])>Double.parseDouble(o1[0])){
                    return -1;
                }else{
                    if(Double.parseDouble(o2[1])>Double.parseDouble(o1[1])){
                        return 1;
                    }else if(Double.parseDouble(o2[1])<Double.parseDouble(o1[1])){
                        return -1;
                    }else{
                        return 0;
                    }
                }

            }
        });
        return ssArr;
    }

    public static String[][] arraySort_DescDesc(ArrayList<String> one,ArrayList<String> two,ArrayList<String> three){
        String [][]ssArr;
        int arrSize = 3;
        ssArr = new String[one.size()][arrSize];

        for (int i=0;i<one.size();i++){
            for (int j=0;j<arrSize;j++){
                if(j==0)
                    ssArr[i][j]=one.get(i);
                else if(j==1)
                    ssArr[i][j]=two.get(i);
                else
                    ssArr[i][j]=three.get(i);
            }

        }
        // sort the array
        Arrays.sort(ssArr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] o1, final String[] o2) {
                if(Double.parseDouble(o2[0])>Double.parseDouble(o1[0])){
                    return 1;
                }else if(Double.parseDouble(o2[0])<Double.parseDouble(o1[0])){
                    return -1;
                }else{
                    if(Double.parseDouble(o2[1])>Double.parseDouble(o1[1])){
                        return 1;
                    }else if(Double.parseDouble(o2[1])<Double.parseDouble(o1[1])){
                        return -1;
                    }else{
                        return 0;
                    }
                }

            }
        });
        return ssArr;
    }

    public static String[][] arraySort_DescAsc(ArrayList<String> one,ArrayList<String> two,ArrayList<String> three){
        String [][]ssArr;
        int arrSize = 3;
        ssArr = new String[one.size()][arrSize];

        for (int i=0;i<one.size();i++){
            for (int j=0;j<arrSize;j++){
                if(j==0)
                    ssArr[i][j]=one.get(i);
                else if(j==1)
                    ssArr[i][j]=two.get(i);
                else
                    ssArr[i][j]=three.get(i);
            }

        }
        // sort the array
        Arrays.sort(ssArr, new Comparator<String[]>() {
            @Override
            public int compare(final String[] o1, final String[] o2) {
                if(Double.parseDouble(o2[0])>Double.parseDouble(o1[0])){
                    return 1;
                }else if(Double.parseDouble(o2[0])<Double.parseDouble(o1[0])){
                    return -1;
                }else{
                    if(Double.parseDouble(o2[1])<Double.parseDouble(o1[1])){
                        return 1;
                    }else if(Double.parseDouble(o2[1])>Double.parseDouble(o1[1])){
                        return -1;
                    }else{
                        return 0;
                    }
                }

            }
        });
        return ssArr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            AlertDialog.Builder alert_Builder = new AlertDialog.Builder(this);
            alert_Builder.setTitle("Exit");
            alert_Builder.setMessage("Are you want to exit??");
            alert_Builder.setCancelable(true);
            alert_Builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            alert_Builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog alert = alert_Builder.create();
            alert.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
