/*
 * Shows one finished kabaddi match. On every resume it finds the match in the tournament screen's
 * static lists of completed matches, using the match id passed in the intent, and copies that
 * match's scoring entries into this class's own static lists. From those entries it builds
 * per-player raid and tackle totals, fills the header with team names, scores, logos and any
 * tie-break result, and then attaches four tabbed fragments to the view pager. The loading dialog
 * is dismissed only after all of that. Nearly all match data sits in public static fields, so each
 * load overwrites the previous match's values. The database path and every lookup read static
 * fields of TournamentActivity_Kabaddi, so that screen must already have loaded the tournament.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Receives YouTube player initialization callbacks through the two onInitialization methods below,
 * in addition to acting as the match screen.
 */
public class ViewCompletedMatchActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    public static Toolbar mToolbar;
    ImageView img_back;
    public static TextView titleBar, subtitleBar;
    Animation animScale;
    TabLayout tabLayout;
    ViewPagerAdapter vpadapter;
    public static ViewPager vpager;

    TextView tv_ATeam,tv_BTeam,tv_A_scoreWkt,tv_B_scoreWkt;
    CircleImageView tmlogo1,tmlogo2;

    /**
     * Chooses the starting tab in setFragments: "SquadActivity" opens the Info tab at index 0, and
     * any other value opens the Summary tab at index 1.
     */
    public static String callFrom;

    //database
    public static DatabaseReference mDatabase,tourDatabase;
    /**
     * Resolves to Tournaments_Details/<TourId>/CompletedMatches/<MatchId> under the database root,
     * built in onCreate from the tournament id and the intent's match id.
     */
    public static DatabaseReference matchDatabase;

    public static String MatchId;

    public static String teamAId,teamBId,WinnerId;
    /**
     * "-" means no tie-break was found for the current match; initializeArrayList resets it before
     * every load so a previous match's winner cannot carry over.
     */
    public static String tieWinner="-";
    public static String MatchNumber;
    public static String Group;
    public static String Time_Period;
    public static String MatchState;
    public static String MatchStartDate;
    public static String MatchEndDate;
    public static String scorer;
    public static String squadA;
    public static String squadB;
    /**
     * The four tie values are filled only from a tie-break commentary entry and are displayed only
     * when TieState names a tie-break, so stale values from an earlier match stay hidden.
     */
    public static int teamAscore,teamBscore,tieTeamAscore,tieTeamBscore,raidCounts_A,raidCounts_B;
    LinearLayout LL_tieA_55Raid,LL_tieB_55Raid;
    TextView tv_A_5_5Raid_score,tv_B_5_5Raid_score,tv_raidCountsA,tv_raidCountsB;

    public static String youtubeId;
    public static String ScoringType;
    public static String TieState="-";

    /**
     * Parallel lists: the same index in every one of them describes one scoring entry of this
     * match, in the order the entries appear in the tournament-wide lists.
     */
    public static ArrayList<String> undonum_list;
    public static ArrayList<String> currentInng_list;
    public static ArrayList<String> teamAId_list;
    public static ArrayList<String> teamBId_list;
    public static ArrayList<String> teamAscore_list;
    public static ArrayList<String> teamBscore_list;
    public static ArrayList<String> remainingA_list;
    public static ArrayList<String> remainingB_list;
    public static ArrayList<String> raidTeamId_list;
    public static ArrayList<String> raiderId_list;
    public static ArrayList<String> defenderId_list;
    public static ArrayList<String> raidState_list;
    public static ArrayList<String> touchPoints_list;
    public static ArrayList<String> bonus_list;
    public static ArrayList<String> technicalTeamId_list;
    public static ArrayList<String> thirdRaidCountA_list;
    public static ArrayList<String> thirdRaidCountB_list;
    public static ArrayList<String> alloutTeamId_list;
    public static ArrayList<String> superTackleState_list;
    public static ArrayList<String> defSelfout_list;
    public static ArrayList<String> commentry_list;

    /**
     * Parallel per-player lists built by retriveAllPlayerPoints. The index of a player id in
     * pid_arrlist selects that player's counts, which are stored as integer text.
     */
    public static ArrayList<String> pid_arrlist;
    public static ArrayList<String> matches_arrlist;
    public static ArrayList<String> raidsCount_arrlist;
    public static ArrayList<String> raidPoints_arrlist;
    public static ArrayList<String> tackles_arrlist;
    public static ArrayList<String> total_arrlist;

    TournamentActivity_Kabaddi trAct;
    RelativeLayout RL_youtube;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_completed_match);

        mToolbar=findViewById(R.id.customToolbar);
        titleBar=findViewById(R.id.toolbar_title);
        subtitleBar=findViewById(R.id.toolbar_subtitle);
        img_back=findViewById(R.id.img_back);
        titleBar=findViewById(R.id.toolbar_title);
        subtitleBar=findViewById(R.id.toolbar_subtitle);
        tv_ATeam=findViewById(R.id.tv_FI_Team);
        tv_BTeam=findViewById(R.id.tv_SI_Team);
        tv_A_scoreWkt=findViewById(R.id.tv_FI_scorewkt);
        tv_B_scoreWkt=findViewById(R.id.tv_SI_scorewkt);
        tmlogo1=findViewById(R.id.teamlogo1);
        tmlogo2=findViewById(R.id.teamlogo2);

        tv_A_5_5Raid_score=findViewById(R.id.tv_A_5_5Raid);
        tv_B_5_5Raid_score=findViewById(R.id.tv_B_5_5Raid);
        tv_raidCountsA=findViewById(R.id.tv_raidCountsA);
        tv_raidCountsB=findViewById(R.id.tv_raidCountsB);
        LL_tieA_55Raid=findViewById(R.id.LL_tieA_55Raid);
        LL_tieB_55Raid=findViewById(R.id.LL_tieB_55Raid);

        RL_youtube=findViewById(R.id.RL_youtube);

        //dialog box
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user and is dismissed only at the end of
        // setFragments, after the match has been found and the tabs are attached.
        progressDialog.show();

        trAct=new TournamentActivity_Kabaddi();

        Bundle parms=getIntent().getExtras();
        // Without extras the method returns before callFrom, MatchId and the database references
        // are set.
        if(parms==null){
            return;
        }
        callFrom=parms.getString("callingFrom");

        //reference
        MatchId=parms.getString("matchid");
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // TourId must already have been set by the tournament screen, or the child path cannot be
        // built.
        tourDatabase= mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId);
        matchDatabase = tourDatabase.child("CompletedMatches").child(MatchId);


        tabLayout=findViewById(R.id.tablayout);
        vpager=findViewById(R.id.viewpager);

        animScale= AnimationUtils.loadAnimation(this,R.anim.anim_alphablink);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen rebuilds all lists, the header and a
        // fresh set of tab fragments.
        retriveAllMatchData();
    }


    //initialise fragments when final var is fetched from databse
    public void setFragments(){
        //set fragments in viewpager & add them
        vpadapter=new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes the tab positions: Info 0, Summary 1, Commentary 2, Match Stats 3,
        // which setCurrentItem below relies on.
        vpadapter.addFragments(new ViewMatchInfoFragment(),"Info");
        vpadapter.addFragments(new ViewMatchSummaryFragment(),"Summary");
        vpadapter.addFragments(new ViewCommentryFragment(),"Commentary");
        vpadapter.addFragments(new ViewMatchStatsFragment(),"Match Stats");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // callFrom must be non-null at this point, because equals is called on it.
        if(callFrom.equals("SquadActivity")){
            vpager.setCurrentItem(0);//info select
        }
        else
            vpager.setCurrentItem(1);

        progressDialog.dismiss();
    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
        Toast.makeText(this, "Failed to initialize video.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider arg0, final YouTubePlayer ytp, boolean arg2) {
        // The YouTube player API passes a boolean reporting whether the player was restored. The
        // video is cued only on a fresh start, so a restored player keeps its position instead of
        // being reset.
        if (ytp==null) return;
        if (!arg2) {
            ytp.cueVideo(youtubeId);
        }
        ytp.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
            }
            @Override
            public void onLoaded(String s) {
            }
            @Override
            public void onAdStarted() {
            }
            @Override
            public void onVideoStarted() {
            }
            @Override
            public void onVideoEnded() {
            }
            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
            }
        });
        ytp.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
            }
            @Override
            public void onPaused() {

            }
            @Override
            public void onStopped() {

            }
            @Override
            public void onBuffering(boolean b) {

            }
            @Override
            public void onSeekTo(int i) {

            }
        });
        ytp.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                // Toggling fullscreen reloads the same video at the current playback time, so
                // playback continues from where it was instead of restarting.
                ytp.loadVideo(youtubeId, ytp.getCurrentTimeMillis());
            }
        });
    }


    public void initializeArrayList(){
        // The tie markers are reset here rather than in the load loop, so a match with no
        // tie-break entry ends with both at "-".
        TieState="-";
        tieWinner="-";
        undonum_list=new ArrayList<>();
        currentInng_list=new ArrayList<>();
        teamAId_list=new ArrayList<>();
        teamBId_list=new ArrayList<>();
        teamAscore_list=new ArrayList<>();
        teamBscore_list=new ArrayList<>();
        remainingA_list=new ArrayList<>();
        remainingB_list=new ArrayList<>();
        raidTeamId_list=new ArrayList<>();
        raiderId_list=new ArrayList<>();
        defenderId_list=new ArrayList<>();
        raidState_list=new ArrayList<>();
        touchPoints_list=new ArrayList<>();
        bonus_list=new ArrayList<>();
        technicalTeamId_list=new ArrayList<>();
        thirdRaidCountA_list=new ArrayList<>();
        thirdRaidCountB_list=new ArrayList<>();
        alloutTeamId_list=new ArrayList<>();
        superTackleState_list=new ArrayList<>();
        defSelfout_list=new ArrayList<>();
        commentry_list=new ArrayList<>();
    }

    public void retriveAllMatchData(){
        initializeArrayList();

        //select the match by comparing matchid
        int i;
        // completed_arr_MatchId and the other completed_arr_* lists are parallel, and index i of
        // each describes the same completed match. A MatchId that is not found leaves the header,
        // tabs and dialog untouched.
        for(i=0;i<TournamentActivity_Kabaddi.completed_arr_MatchId.size();i++){
            if(TournamentActivity_Kabaddi.completed_arr_MatchId.get(i).equals(MatchId)){
                MatchNumber=TournamentActivity_Kabaddi.completed_arr_mnum.get(i);
                Time_Period=TournamentActivity_Kabaddi.completed_arr_time.get(i);
                MatchState=TournamentActivity_Kabaddi.completed_arr_matchState.get(i);
                teamAId=TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                teamBId=TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);
                squadA=TournamentActivity_Kabaddi.completed_arr_squadA.get(i);
                squadB=TournamentActivity_Kabaddi.completed_arr_squadB.get(i);
                // The stored scores must be integer text, because parseInt throws on anything
                // else.
                teamAscore=Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i));
                teamBscore=Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i));
                MatchEndDate=TournamentActivity_Kabaddi.completed_arr_MatchEndDate.get(i);
                MatchStartDate=TournamentActivity_Kabaddi.completed_arr_MatchStartDate.get(i);
                WinnerId=TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i);
                Group=TournamentActivity_Kabaddi.completed_arr_Group.get(i);
                scorer=TournamentActivity_Kabaddi.completed_arr_scorer.get(i);
                youtubeId=TournamentActivity_Kabaddi.completed_arr_youtubeid.get(i);
                ScoringType=TournamentActivity_Kabaddi.completed_arr_ScoringType.get(i);

                //get details of particular match
                for(int k=0;k<TournamentActivity_Kabaddi.uniqueUndo_list.size();k++){
                    // The loop is bounded by uniqueUndo_list, but it reads matchId_list and the
                    // other entry lists at index k, so each of those must be at least that long.
                    if(TournamentActivity_Kabaddi.matchId_list.get(k).equals(MatchId)){
                        undonum_list.add(TournamentActivity_Kabaddi.undonum_list.get(k));
                        currentInng_list.add(TournamentActivity_Kabaddi.currentInng_list.get(k));
                        teamAId_list.add(TournamentActivity_Kabaddi.teamAId_list.get(k));
                        teamBId_list.add(TournamentActivity_Kabaddi.teamBId_list.get(k));
                        teamAscore_list.add(TournamentActivity_Kabaddi.teamAscore_list.get(k));
                        teamBscore_list.add(TournamentActivity_Kabaddi.teamBscore_list.get(k));
                        remainingA_list.add(TournamentActivity_Kabaddi.remainingA_list.get(k));
                        remainingB_list.add(TournamentActivity_Kabaddi.remainingB_list.get(k));
                        raidTeamId_list.add(TournamentActivity_Kabaddi.raidTeamId_list.get(k));
                        raiderId_list.add(TournamentActivity_Kabaddi.raiderId_list.get(k));
                        defenderId_list.add(TournamentActivity_Kabaddi.defenderId_list.get(k));
                        raidState_list.add(TournamentActivity_Kabaddi.raidState_list.get(k));
                        touchPoints_list.add(TournamentActivity_Kabaddi.touchPoints_list.get(k));
                        bonus_list.add(TournamentActivity_Kabaddi.bonus_list.get(k));
                        technicalTeamId_list.add(TournamentActivity_Kabaddi.technicalTeamId_list.get(k));
                        thirdRaidCountA_list.add(TournamentActivity_Kabaddi.thirdRaidCountA_list.get(k));
                        thirdRaidCountB_list.add(TournamentActivity_Kabaddi.thirdRaidCountB_list.get(k));
                        alloutTeamId_list.add(TournamentActivity_Kabaddi.alloutTeamId_list.get(k));
                        superTackleState_list.add(TournamentActivity_Kabaddi.superTackleState_list.get(k));
                        defSelfout_list.add(TournamentActivity_Kabaddi.defSelfout_list.get(k));
                        commentry_list.add(TournamentActivity_Kabaddi.commentry_list.get(k));

                        // A tie-break entry stores pipe-separated fields: state, team A score,
                        // team B score, team A raid count, team B raid count, winner. For "5-5
                        // Raids|3|2|5|5|X", TieState becomes "5-5 Raids", the scores 3 and 2, both
                        // raid counts 5 and tieWinner "X". If several entries match, the last one
                        // wins.
                        if(TournamentActivity_Kabaddi.commentry_list.get(k).contains("5-5 Raids") || TournamentActivity_Kabaddi.commentry_list.get(k).contains("Golden Raid")){
                            String arrayspl[]=TournamentActivity_Kabaddi.commentry_list.get(k).split("\\|");
                            TieState=arrayspl[0];
                            tieTeamAscore=Integer.parseInt(arrayspl[1]);
                            tieTeamBscore=Integer.parseInt(arrayspl[2]);
                            raidCounts_A=Integer.parseInt(arrayspl[3]);
                            raidCounts_B=Integer.parseInt(arrayspl[4]);
                            tieWinner=arrayspl[5];
                        }
                    }
                }

                //show headerbar
                showTitleBar();

                //retrive all player point
                retriveAllPlayerPoints();

                // This call comes last so the loading dialog is dismissed only after the header
                // and player totals are ready.
                setFragments();

                // The video area is hidden for every completed match that is found.
                RL_youtube.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns "raidPoints,tackles" for one player in this match only, and skips tie-break entries.
     * Each entry where the player is the raider adds touch points plus bonus. Each entry where the
     * player is the defender adds one tackle. Example: raider entries with touch 2 bonus 1 and
     * touch 0 bonus 0, plus one defender entry, give "3,1".
     */
    public String getPlayerMatchPoints_raidp_tackle(String playerId){
        int raidPoints=0;
        int tackles=0;
        for(int i=0;i<undonum_list.size();i++){
            // Tie-break raids are excluded so they do not count toward regular raid points or
            // tackles.
            if(!commentry_list.get(i).contains("5-5 Raids") && !commentry_list.get(i).contains("Golden Raid")){
                if(raiderId_list.get(i).equals(playerId)){
                    raidPoints+=Integer.parseInt(touchPoints_list.get(i))+Integer.parseInt(bonus_list.get(i));
                }
                if(defenderId_list.get(i).equals(playerId)){
                    tackles++;
                }
            }
        }


        return raidPoints+","+tackles;
    }

    /**
     * Computes the same "raidPoints,tackles" sum as the per-match version, but over every entry in
     * the tournament-wide lists, so it covers all matches of the tournament.
     */
    public String getPlayerTournamentPoints_raidp_tackle(String playerId){
        int raidPoints=0;
        int tackles=0;
        for(int i=0;i<TournamentActivity_Kabaddi.matchId_list.size();i++){
            //check for 5-5 commnetry matches also

            if(!TournamentActivity_Kabaddi.commentry_list.get(i).contains("5-5 Raids") && !TournamentActivity_Kabaddi.commentry_list.get(i).contains("Golden Raid")){
                if(TournamentActivity_Kabaddi.raiderId_list.get(i).equals(playerId)){
                    raidPoints+=Integer.parseInt(TournamentActivity_Kabaddi.touchPoints_list.get(i))+Integer.parseInt(TournamentActivity_Kabaddi.bonus_list.get(i));
                }
                if(TournamentActivity_Kabaddi.defenderId_list.get(i).equals(playerId)){
                    tackles++;
                }
            }
        }
        return raidPoints+","+tackles;
    }

    /**
     * Builds the per-player lists from this match's regular entries. A player id is added the
     * first time it appears as raider or defender, with zero counts. Raids add one to the raid
     * count and add touch plus bonus to raid points, while defender appearances add one tackle.
     */
    public void retriveAllPlayerPoints(){
        pid_arrlist=new ArrayList<>();
        matches_arrlist=new ArrayList<>();
        raidsCount_arrlist=new ArrayList<>();
        raidPoints_arrlist=new ArrayList<>();
        tackles_arrlist=new ArrayList<>();
        total_arrlist=new ArrayList<>();


        for(int i=0;i<undonum_list.size();i++){

            if(!commentry_list.get(i).contains("5-5 Raids") && !commentry_list.get(i).contains("Golden Raid")){

                //raidpoints
                if(!raiderId_list.get(i).equals("-")){
                    // "-" in the raider field marks an entry with no raider, so such entries are
                    // not credited to anyone.
                    String pid=raiderId_list.get(i);
                    // New ids are appended together with a "0" in each count list, which keeps all
                    // per-player lists the same length and aligned by index.
                    if(pid_arrlist.indexOf(pid)==-1){
                        //pid not in list
                        pid_arrlist.add(pid);//position=last index
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    // The index is looked up again after the possible append, so a new player gets
                    // the last index.
                    int position=pid_arrlist.indexOf(pid);
                    int totalraidp=Integer.parseInt(raidPoints_arrlist.get(position))+Integer.parseInt(touchPoints_list.get(i))+Integer.parseInt(bonus_list.get(i));
                    raidPoints_arrlist.set(position,""+totalraidp);

                    // Example: a raider first seen with touch 2 and bonus 1, then again with touch
                    // 1 and bonus 0, ends with raid count 2 and raid points 3.
                    int totalraid=Integer.parseInt(raidsCount_arrlist.get(position))+1;
                    raidsCount_arrlist.set(position,""+totalraid);
                }

                //Tackles points
                if(!defenderId_list.get(i).equals("-")){
                    // "-" marks an entry with no defender. Otherwise each appearance counts as one
                    // tackle, regardless of points.
                    String pid=defenderId_list.get(i);
                    if(pid_arrlist.indexOf(pid)==-1){
                        //pid not in list
                        pid_arrlist.add(pid);//position=last index
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int position=pid_arrlist.indexOf(pid);
                    int totaltackles=Integer.parseInt(tackles_arrlist.get(position))+1;
                    tackles_arrlist.set(position,""+totaltackles);
                }
            }
        }

        //total points
        for(int i=0;i<pid_arrlist.size();i++){
            // The total counts each tackle as one point on top of raid points. For example, raid
            // points 3 and tackles 2 give a total of 5.
            int totala=Integer.parseInt(raidPoints_arrlist.get(i))+Integer.parseInt(tackles_arrlist.get(i));
            total_arrlist.add(""+totala);
            // The match count is always "0" here, filled once per player so that list stays
            // aligned with the others.
            matches_arrlist.add("0");
        }

    }


    public void showTitleBar(){
        // Marquee scrolling only runs on a single-line view that is selected. A repeat limit of -1
        // makes the text scroll indefinitely.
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

        titleBar.setText(TournamentActivity_Kabaddi.getTeamname(teamAId)+" vs "+TournamentActivity_Kabaddi.getTeamname(teamBId));
        // Example subtitle: "Match No. 3 | 40 minutes | <state> | <tournament name>", built from
        // the values copied in the load loop.
        subtitleBar.setText("Match No. "+MatchNumber+" | "+Time_Period+" minutes | "+MatchState+" | "+TournamentActivity_Kabaddi.TournamentName);

        tv_ATeam.setText(TournamentActivity_Kabaddi.getTeamname(teamAId));
        tv_BTeam.setText(TournamentActivity_Kabaddi.getTeamname(teamBId));
        tv_A_scoreWkt.setText(teamAscore +"");
        tv_B_scoreWkt.setText(teamBscore +"");

        // An empty logo path loads nothing into the view, "not exist" shows the bundled default
        // image, and any other value is appended to tmFolder as a URL.
        String logopath=TournamentActivity_Kabaddi.getTeamLogo(teamAId);
        if(!logopath.equals("")){

            if(logopath.equals("not exist")){
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);//default team imgs
            }
            else{
                // Picasso's OFFLINE policy serves only a cached copy first. When that fails,
                // onError repeats the load from the network, with the default image as a
                // placeholder.
                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new Callback() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                    }
                });
            }
        }

        // Team B's logo follows the same three cases as team A's, into the second logo view.
        String logopath2=TournamentActivity_Kabaddi.getTeamLogo(teamBId);
        if(!logopath2.equals("")){

            if(logopath2.equals("not exist")){
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);//default team imgs
            }
            else{
                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new Callback() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                    }
                });
            }
        }


        //golden raid check
        if(TieState.contains("5-5 Raids") || TieState.contains("Golden Raid")){
            // Both tie-break panels are shown only when the loaded commentary set TieState to a
            // tie-break state. They display the tie scores and raid counts parsed from that entry.
            LL_tieA_55Raid.setVisibility(View.VISIBLE);
            LL_tieB_55Raid.setVisibility(View.VISIBLE);

            tv_A_5_5Raid_score.setText(tieTeamAscore+"");
            tv_B_5_5Raid_score.setText(tieTeamBscore+"");
            tv_raidCountsA.setText(" "+raidCounts_A+" raids ");
            tv_raidCountsB.setText(" "+raidCounts_B+" raids ");
        }
        else{
            // The panels are hidden explicitly for matches without a tie-break.
            LL_tieA_55Raid.setVisibility(View.GONE);
            LL_tieB_55Raid.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back key event closes the screen. Auto-repeated back events fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
