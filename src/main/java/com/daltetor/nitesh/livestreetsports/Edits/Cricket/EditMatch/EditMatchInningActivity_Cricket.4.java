package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import java.util.ArrayList;

public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    /**
     * These fields are static, so every fragment and TournamentActivity_Cricket share one copy.
     * The values outlive any single instance of this activity until they are re-initialised.
     */
    public static ProgressDialog progressDialog;

    public static String callFrom;

    public static String TieState = "-";

    /**
     * These hold the FI_ super-over figures alongside the current ones. They start at 0 and are
     * reset by initialise_current_arrayList.
     */
    public static int FI_superOverBalls = 0 , FI_superOverWickets = 0, FI_superOverScore = 0;

    public static ArrayList<String> CurrentOverArray_arrList ;

    //BattingArray
    public static ArrayList<String> BattingPID_arrList,BatsmenRuns_arrList,BatsmenBallsF_arrList,BatsmenSR_arrList,Batsmen4s_arrList,Batsmen6s_arrList,
            BatsmenOutDetails_arrList,BatsmenOut_byFielder_arrList,BatsmenOut_byFielder2_arrList,BatsmenOut_byBowler_arrList, BatsmenCareerMatches_arrList,BatsmenCareerRuns_arrList,BatsmenCareerHS_arrList ;

    // Fall of Wickets
    public static ArrayList<String> WicketNo_arrList, FallAtScore_arrList,FallAtOver_arrList;

    // PartnershipArray
    public static ArrayList<String> PshipPartners1_arrList,PshipPartners2_arrList,PartnershipRuns_arrList,PartnershipBalls_arrList, PartnershipOutDetails_arrList,PshipPartners1_runs_arrList,PshipPartners2_runs_arrList,PshipPartners1_balls_arrList,PshipPartners2_balls_arrList,BatsmenPshipRuns_arrList,BatsmenPshipBalls_arrList;

    //Bowling Array
    public static ArrayList<String> BowlingPID_arrList,BowlerOvers_arrList,BowlerMaiden_arrList,BowlerRuns_arrList,BowlerWickets_arrList,BowlerEconomy_arrList,BowlerDot_arrList,Bowler4s_arrList,Bowler6s_arrList, BowlerCareerMatches_arrList,BowlerCareerWickets_arrList,BowlerCareerBBI_arrList;

    // Extras and commentary
    public static ArrayList<String> BowlerExtrasWide_arrList,BowlerExtrasNoBall_arrList,FastestArray_arrList,Hattrick_arrList,comBalls_arrList,comBowler_arrList,comStriker_arrList,comRuns_circle_arrList,comRuns_arrList,comBallType_arrList,comOutBatsmen_arrList,comStatsComm_arrList;
    public static ArrayList<String> BowlerHattrickState_arrList,BowlerHattrickWicketIds_arrList;

    /**
     * "-" means no player or result has been chosen yet, and "not added" means that role still
     * needs a player. initialise_current_arrayList restores exactly these values.
     */
    public static String Striker="-",Non_Striker="-",LastOverBowler="-",CurrentBowler="-",CanceledBowler="-",BowlerState="not added",StrikerState="not added", NonStrikerState="not added";
    public static String chgBatsmenState= "-", LastOutBatsmen="-",InngState="running";
    public static String Winner ="-" , WinMargin ="-";
    public static String BatsmenPos1 = "-", BatsmenPos2= "-";

    public static int curOversCompleted=0,curScore=0,curWickets=0,curOverBalls=0,curOverRuns=0,curPship_runs=0,curPship_balls=0,bowlerGivenRuns=0;
    public static int Bye_total=0,LegBye_total=0,Wide_total=0,NoBall_total=0,Penalty_total=0;

    public static String BatFirstId,BatSecondId;
    public static ArrayList<String> arrList_batFirst_squad,arrList_batSec_squad;

    public  static TournamentActivity_Cricket trAct;
    public static TabLayout tabLayout;
    public static ViewPager vpager;
    public static ViewPagerAdapter vpadapter;
    public static DatabaseReference tourDatabase;

    // Keeps both teams' playing-eleven lists in sync with the tournament database.
    public static void getUpdatedSquad(){
        tourDatabase.child("Teams").child(BatFirstId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Either branch can fire from either listener. The node's key picks which squad
                // list is rebuilt, so both listeners can share one body. The snapshot is used only
                // as a trigger: the squad itself is read through trAct.getTeamPlaying11, not from
                // the snapshot.
                if(dataSnapshot.getKey().toString().equals(BatFirstId)){

                    // The list is cleared before it is refilled, so repeated callbacks replace the
                    // squad rather than append duplicates.
                    arrList_batFirst_squad.clear();
                    String team_Playing11_str = trAct.getTeamPlaying11(BatFirstId);
                    // The playing eleven is one backtick-separated string. For example, "p1`-`p2`"
                    // splits to "p1", "-", "p2", because String.split drops trailing empty
                    // strings. The "-" entry is skipped, so the list ends as p1, p2 if both are in
                    // pid_arrlist.
                    String[] team_playing11Arr = team_Playing11_str.split("`");
                        for (int i = 0; i < team_playing11Arr.length; i++) {
                            if(team_playing11Arr[i].equals("-")||team_playing11Arr[i].equals("")) continue;
                            // Only ids already present in trAct.pid_arrlist are kept. An id
                            // missing there is dropped silently instead of reaching the squad
                            // list.
                            if(trAct.pid_arrlist.indexOf(team_playing11Arr[i])>-1){
                                arrList_batFirst_squad.add(team_playing11Arr[i]);
                            }
                        }

                }
                else {

                    arrList_batSec_squad.clear();
                    String team_SQ_Playing11_str = trAct.getTeamPlaying11(BatSecondId);
                    String[] team_SQ_playing11Arr = team_SQ_Playing11_str.split("`");
                        for (int i = 0; i < team_SQ_playing11Arr.length; i++) {
                            if(team_SQ_playing11Arr[i].equals("-")||team_SQ_playing11Arr[i].equals("")) continue;
                            if(trAct.pid_arrlist.indexOf(team_SQ_playing11Arr[i])>-1){
                                arrList_batSec_squad.add(team_SQ_playing11Arr[i]);
                            }
                        }


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // This listener's key is BatSecondId, so it normally takes the else branch. It would
        // rebuild the first-innings squad only when both ids are equal.
        tourDatabase.child("Teams").child(BatSecondId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.getKey().toString().equals(BatFirstId)){

                    arrList_batFirst_squad.clear();
                    String team_Playing11_str = trAct.getTeamPlaying11(BatFirstId);
                    String[] team_playing11Arr = team_Playing11_str.split("`");
                    for (int i = 0; i < team_playing11Arr.length; i++) {
                        if(team_playing11Arr[i].equals("-")||team_playing11Arr[i].equals("")) continue;
                        if(trAct.pid_arrlist.indexOf(team_playing11Arr[i])>-1){
                            arrList_batFirst_squad.add(team_playing11Arr[i]);
                        }
                    }
                }
                else {
                    arrList_batSec_squad.clear();
                    String team_SQ_Playing11_str = trAct.getTeamPlaying11(BatSecondId);
                    String[] team_SQ_playing11Arr = team_SQ_Playing11_str.split("`");
                    for (int i = 0; i < team_SQ_playing11Arr.length; i++) {
                        if(team_SQ_playing11Arr[i].equals("-")||team_SQ_playing11Arr[i].equals("")) continue;
                        if(trAct.pid_arrlist.indexOf(team_SQ_playing11Arr[i])>-1){
                            arrList_batSec_squad.add(team_SQ_playing11Arr[i]);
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
     * vpager, tabLayout, progressDialog and callFrom must all be assigned before this runs.
     */
    public void setFragments() {
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new Li_EditMatchSettingsFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditMatchFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditScorecardFragment_Cricket(),"Scorecard");
        vpadapter.addFragments(new Li_EditGraphFragment_Cricket(),"");
        vpadapter.addFragments(new Li_EditCommentryFragment_Cricket(),"Commentary");
        vpadapter.addFragments(new Li_EditOversFragment_Cricket(),"Overs");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // Tabs 0, 1 and 3 were added with empty titles and are labelled only by these icons.
        // Reordering the addFragments calls would put the icons on the wrong tabs.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        tabLayout.getTabAt(1).setIcon(R.drawable.edit);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_baseline_insert_chart_outlined_24);
        // callFrom must be non-null here. A call from "SquadActivity" opens the settings tab, and
        // any other caller opens the edit tab.
        if(callFrom.equals("SquadActivity")) vpager.setCurrentItem(0);
        else vpager.setCurrentItem(1);
        // progressDialog must already exist when this runs. It is dismissed only after the adapter
        // and tabs are in place.
        progressDialog.dismiss();
    }

    /**
     * This restores every current-innings field to the same sentinels as its declaration: "-",
     * "not added", "running" and 0. It also resets the tie and super-over state. Lists are
     * replaced with new instances, not cleared, so any code still holding an old list keeps its
     * old contents.
     */
    public static void initialise_current_arrayList() {
        Striker = "-";
        Non_Striker = "-";
        LastOverBowler = "-";
        CurrentBowler = "-";
        CanceledBowler = "-";
        BowlerState = "not added";
        StrikerState = "not added";
        NonStrikerState = "not added";
        InngState = "running";
        LastOutBatsmen = "-";
        chgBatsmenState = "-";
        Winner = "-";
        WinMargin = "-";
        BatsmenPos1 = "-";
        BatsmenPos2 = "-";
        curScore = 0;
        curWickets = 0;
        curOversCompleted = 0;
        curOverRuns = 0;
        curOverBalls = 0;
        curPship_runs = 0;
        curPship_balls = 0;
        bowlerGivenRuns = 0;
        thisOverRuns = 0;
        Bye_total = 0;
        LegBye_total = 0;
        Wide_total = 0;
        NoBall_total = 0;
        thisOverWkts = 0;
        Penalty_total = 0;

        //BattingArray

        BattingPID_arrList = new ArrayList<>();
        BatsmenRuns_arrList = new ArrayList<>();
        BatsmenBallsF_arrList = new ArrayList<>();
        BatsmenSR_arrList = new ArrayList<>();
        Batsmen4s_arrList = new ArrayList<>();
        Batsmen6s_arrList = new ArrayList<>();
        BatsmenOutDetails_arrList = new ArrayList<>();
        BatsmenOut_byFielder_arrList = new ArrayList<>();
        BatsmenOut_byFielder2_arrList = new ArrayList<>();
        BatsmenOut_byBowler_arrList = new ArrayList<>();
        BatsmenCareerMatches_arrList = new ArrayList<>();
        BatsmenCareerRuns_arrList = new ArrayList<>();
        BatsmenCareerHS_arrList = new ArrayList<>();

        // Fall of Wickets
        WicketNo_arrList = new ArrayList<>();
        FallAtScore_arrList = new ArrayList<>();
        FallAtOver_arrList = new ArrayList<>();

        // PartnershipArray
        PshipPartners1_arrList = new ArrayList<>();
        PshipPartners2_arrList = new ArrayList<>();
        PartnershipRuns_arrList = new ArrayList<>();
        PartnershipBalls_arrList = new ArrayList<>();
        PartnershipOutDetails_arrList = new ArrayList<>();

        PshipPartners1_runs_arrList = new ArrayList<>();
        PshipPartners2_runs_arrList = new ArrayList<>();
        PshipPartners1_balls_arrList = new ArrayList<>();
        PshipPartners2_balls_arrList = new ArrayList<>();
        BatsmenPshipRuns_arrList = new ArrayList<>();
        BatsmenPshipBalls_arrList = new ArrayList<>();

        //Bowling Array
        BowlingPID_arrList = new ArrayList<>();
        BowlerOvers_arrList = new ArrayList<>();
        BowlerMaiden_arrList = new ArrayList<>();
        BowlerRuns_arrList = new ArrayList<>();
        BowlerWickets_arrList = new ArrayList<>();
        BowlerEconomy_arrList = new ArrayList<>();
        BowlerDot_arrList = new ArrayList<>();
        Bowler4s_arrList = new ArrayList<>();
        Bowler6s_arrList = new ArrayList<>();
        latestBBI_arrList = new ArrayList<>();
        BowlerCareerMatches_arrList = new ArrayList<>();
        BowlerCareerWickets_arrList = new ArrayList<>();
        BowlerCareerBBI_arrList = new ArrayList<>();

        // Extras and commentary
        BowlerExtrasWide_arrList = new ArrayList<>();
        BowlerExtrasNoBall_arrList = new ArrayList<>();
        BowlerHattrickState_arrList = new ArrayList<>();
        BowlerHattrickWicketIds_arrList = new ArrayList<>();
        CurrentOverArray_arrList = new ArrayList<>();
        FastestArray_arrList = new ArrayList<>();
        Hattrick_arrList = new ArrayList<>();
        comBalls_arrList = new ArrayList<>();
        comBowler_arrList = new ArrayList<>();
        comStriker_arrList = new ArrayList<>();
        comRuns_circle_arrList = new ArrayList<>();
        comRuns_arrList = new ArrayList<>();
        comBallType_arrList = new ArrayList<>();
        comOutBatsmen_arrList = new ArrayList<>();
        comStatsComm_arrList = new ArrayList<>();

        // Tie state starts again from its first innings, "1st", with no teams, batsmen or bowler
        // chosen.
        TieState = "-";
        tieInng = "1st";
        tieInngState = "running";
        tieBatFirstId = "-";
        tieBatSecondId = "-";
        tieStriker="-";
        tieNon_Striker="-";
        tieCurrentBowler="-";
        tieCanceledBowler="-";
        tieBowlerState="not added";
        tieStrikerState="not added";
        tieNonStrikerState="not added";
        tieWinner = "-";
        superOverWickets = 0;
        superOverScore = 0;
        superOverBalls = 0;
        // The FI_ super-over counters are reset only here, not in
        // initialise_FI_arrayListVariables.
        FI_superOverWickets = 0;
        FI_superOverScore = 0;
        FI_superOverBalls = 0;
        tieBattingPID_arrList = new ArrayList<>();
        tieBattingIng_arrlist = new ArrayList<>();
        tieBatsmenRuns_arrList = new ArrayList<>();
        tieBatsmenBalls_arrList = new ArrayList<>();
        tieBatsmenOutDetails_arrList = new ArrayList<>();
        tieBowlingPID_arrList = new ArrayList<>();
    }

    /**
     * This resets only the FI_ totals and lists. It leaves the current-innings fields and the FI_
     * super-over counters untouched, so calling it alone keeps the innings in progress.
     */
    public static void initialise_FI_arrayListVariables() {
        FI_OversCompleted=0;FI_CurrentOverBalls=0;FI_TeamScore=0;FI_Wickets=0;
        FI_Bye_total=0;FI_LegBye_total=0;FI_Wide_total=0;FI_NoBall_total=0;FI_Penalty_total=0;FI_thisOverRuns=0;

        FI_BattingPID_arrList = new ArrayList<>();
        FI_BatsmenRuns_arrList = new ArrayList<>();
        FI_BatsmenBallsF_arrList = new ArrayList<>();
        FI_BatsmenSR_arrList = new ArrayList<>();
        FI_Batsmen4s_arrList = new ArrayList<>();
        FI_Batsmen6s_arrList = new ArrayList<>();
        FI_BatsmenOutDetails_arrList = new ArrayList<>();
        FI_BatsmenOut_byFielder_arrList = new ArrayList<>();
        FI_BatsmenOut_byFielder2_arrList = new ArrayList<>();
        FI_BatsmenOut_byBowler_arrList = new ArrayList<>();
        FI_BatsmenCareerMatches_arrList = new ArrayList<>();
        FI_BatsmenCareerRuns_arrList = new ArrayList<>();
        FI_BatsmenCareerHS_arrList = new ArrayList<>();

        // Fall of Wickets
        FI_WicketNo_arrList = new ArrayList<>();
        FI_FallAtScore_arrList = new ArrayList<>();
        FI_FallAtOver_arrList = new ArrayList<>();

        // PartnershipArray
        FI_PshipPartners1_arrList = new ArrayList<>();
        FI_PshipPartners2_arrList = new ArrayList<>();
        FI_PartnershipRuns_arrList = new ArrayList<>();
        FI_PartnershipBalls_arrList = new ArrayList<>();
        FI_PartnershipOutDetails_arrList = new ArrayList<>();

        FI_PshipPartners1_runs_arrList = new ArrayList<>();
        FI_PshipPartners2_runs_arrList = new ArrayList<>();
        FI_PshipPartners1_balls_arrList = new ArrayList<>();
        FI_PshipPartners2_balls_arrList = new ArrayList<>();
        FI_BatsmenPshipRuns_arrList = new ArrayList<>();
        FI_BatsmenPshipBalls_arrList = new ArrayList<>();

        //Bowling Array
        FI_BowlingPID_arrList = new ArrayList<>();
        FI_BowlerOvers_arrList = new ArrayList<>();
        FI_BowlerMaiden_arrList = new ArrayList<>();
        FI_BowlerRuns_arrList = new ArrayList<>();
        FI_BowlerWickets_arrList = new ArrayList<>();
        FI_BowlerDot_arrList = new ArrayList<>();
        FI_Bowler4s_arrList = new ArrayList<>();
        FI_Bowler6s_arrList = new ArrayList<>();
        FI_BowlerCareerBBI_arrList = new ArrayList<>();
        FI_BowlerCareerMatches_arrList = new ArrayList<>();
        FI_BowlerCareerWickets_arrList = new ArrayList<>();
        FI_BowlerCareerEcon_arrList = new ArrayList<>();

        // Extras and commentary
        FI_BowlerExtrasWide_arrList = new ArrayList<>();
        FI_BowlerExtrasNoBall_arrList = new ArrayList<>();
        FI_FastestArray_arrList = new ArrayList<>();
        FI_Hattrick_arrList = new ArrayList<>();
        FI_BowlerEconomy_arrList = new ArrayList<>();

        FI_comBalls_arrList = new ArrayList<>();
        FI_comBowler_arrList = new ArrayList<>();
        FI_comStriker_arrList = new ArrayList<>();
        FI_comRuns_circle_arrList = new ArrayList<>();
        FI_comRuns_arrList = new ArrayList<>();
        FI_comBallType_arrList = new ArrayList<>();
        FI_comOutBatsmen_arrList = new ArrayList<>();
        FI_comStats_arrList = new ArrayList<>();
    }
}
