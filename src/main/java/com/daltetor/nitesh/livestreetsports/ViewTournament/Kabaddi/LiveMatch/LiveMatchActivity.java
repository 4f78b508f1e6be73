/*
 * Shows one live kabaddi match. onCreate reads the calling screen and the match id from the
 * intent, builds Firebase references under the current tournament's LiveMatches node, binds the
 * views and shows a blocking progress dialog. Each onResume does a single read of match_details
 * and copies it into public static fields. If the read has enough fields, it fills the toolbar,
 * builds four tabs and picks a YouTube id by ground name. Otherwise the activity closes. The
 * static fields outlive this instance, so values from an earlier match stay until the next
 * successful read replaces them.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Implementing OnInitializedListener lets this activity receive the YouTube player callbacks
 * below; onInitializationSuccess loads whatever youtubeId holds at that moment.
 */
public class LiveMatchActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * These are static, so the views bound by the latest onCreate can be reached from other
     * classes through the class name.
     */
    public static TextView titleBar, subtitleBar;
    public static Toolbar mToolbar;

    /**
     * liveMatchDB resolves to Tournaments_Details/<TourId>/LiveMatches/<MatchId> once onCreate has
     * run with extras present.
     */
    public static DatabaseReference tourDatabase, mDatabase, userRef, liveMatchDB;
    /**
     * callFrom and MatchId come from the intent; the rest are copied from match_details as strings
     * in retriveAllMatchData.
     */
    public static String MatchId, teamAId, teamBId, MatchNumber, MatchStartDate, Time_Period, callFrom,
            Group, MatchState, ScoringType, GroundNum, scorer;

    public static ArrayList<String> undonum_list, teamAId_list, teamBId_list,
            touchPoints_list, bonus_list, teamAscore_list, teamBscore_list,
            technicalTeamId_list, thirdRaidCountA_list, thirdRaidCountB_list,
            remainingA_list, remainingB_list,
            alloutTeamId_list, raiderId_list, defenderId_list, defSelfout_list, superTackleState_list,
            raidState_list, commentry_list, currentInng_list, raidTeamId_list;

    /**
     * Scores, remaining players and third-raid counts are parsed with Integer.parseInt from
     * match_details, so a stored "12" becomes 12.
     */
    public static int teamAscore, teamBscore, teamA_remaining, teamB_remaining, teamB_thirdRaidCount,
            teamA_thirdRaidCount, UndoNum, raidCounts_A = 0, raidCounts_B = 0,
            tieTeamAscore, tieTeamBscore, FIUndoNum;

    /**
     * Stays "1st" until the inning child is read, and it appears in the subtitle as "1st half".
     */
    public static String currentInning = "1st";
    public static String TieState = "-";

    public static String tieWinner = "-", goldenTeam = "-";


    /**
     * Stays empty on a new instance when GroundNum matches none of the six ground names.
     */
    public String youtubeId = "";
    RelativeLayout RL_youtube;

    public static ViewPager vpager;
    ViewPagerAdapter vpadapter;
    TabLayout tabLayout;

    ProgressDialog progressDialog;
    TournamentActivity_Kabaddi trAct;

    ImageView img_back;
    MainActivity main;

    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match);

        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        img_back = (ImageView) findViewById(R.id.img_back);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        // The dialog cannot be cancelled by the user. It closes only in setFragments, in the
        // short-data branch or in onCancelled.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // trAct is used only to read the youtubeId1 to youtubeId6 fields when a ground is chosen.
        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();

        Intent myIntent = getIntent();
        Bundle myBundle = myIntent.getExtras();
        // Without extras, onCreate returns before any database reference or click listener is set,
        // and the dialog stays on screen.
        if (myBundle == null) {
            return;
        }
        callFrom = myBundle.getString("callingFrom");
        MatchId = myBundle.getString("matchid");

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // TournamentActivity_Kabaddi.TourId must already be set, because it names the tournament
        // node every later read uses.
        tourDatabase = mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId);

        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);

        // MainActivity.mCurrent_user_id must already hold the signed-in user's id.
        userRef = FirebaseDatabase.getInstance().getReference().child("Users").child(MainActivity.mCurrent_user_id);


        RL_youtube = (RelativeLayout) findViewById(R.id.RL_youtube);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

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

        // The read runs on every resume, not only on first start. Coming back to the screen
        // therefore rebuilds the tabs from fresh data.
        retriveAllMatchData();
    }


    /**
     * Tabs are added in a fixed order, so index 0 is Info and index 1 is Live. A new adapter
     * replaces the old one on each call.
     */
    public void setFragments() {

        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new LiveMatchInfoFragment(), "Info");
        vpadapter.addFragments(new LiveMatchCenterFragment(), "Live");
        vpadapter.addFragments(new LiveCommentryFragment(), "Commentary");
        vpadapter.addFragments(new LiveMatchStatsFragment(), "Stats");
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

        // callFrom must be non-null here, since equals is called on it. "SquadActivity" opens
        // Info; any other caller opens Live.
        if (callFrom.equals("SquadActivity"))
            vpager.setCurrentItem(0);
        else
            vpager.setCurrentItem(1);

        // The dialog is dismissed here after a successful load. The short-data and cancelled paths
        // dismiss it themselves.
        progressDialog.dismiss();
    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult error) {

        Toast.makeText(this, "Failed to initialize video.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        final YouTubePlayer player, boolean wasRestored) {
        // A null player returns at once, so none of the listeners below are attached.
        if (null == player) return;

        // Start buffering
        if (!wasRestored) {
            // Only a fresh player loads the video. A restored player keeps its own state, and the
            // current time is passed as the start position.
            player.loadVideo(youtubeId, player.getCurrentTimeMillis());
        }

        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason arg0) {

            }

            @Override
            public void onLoaded(String arg0) {

            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onVideoEnded() {
            }

            @Override
            public void onVideoStarted() {
            }
        });
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

            @Override
            public void onBuffering(boolean arg0) {
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onSeekTo(int arg0) {
            }

            @Override
            public void onStopped() {
            }
        });
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                // Switching fullscreen on or off reloads the same video at the current position,
                // so playback goes on from where it was.
                player.loadVideo(youtubeId, player.getCurrentTimeMillis());

            }
        });

    }


    public void retriveAllMatchData() {
        // addListenerForSingleValueEvent reads match_details once; later changes in the database
        // do not call back until the next resume.
        liveMatchDB
                .child("match_details")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        // Only the number of children is checked here. Each named child below must
                        // then exist, or getValue() is null, and each numeric one must hold an
                        // integer, or parseInt throws.
                        if (dataSnapshot.getChildrenCount() >= 15) {
                            MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                            Time_Period = dataSnapshot.child("Time_Period").getValue().toString();
                            currentInning = dataSnapshot.child("inning").getValue().toString();
                            UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                            FIUndoNum = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());
                            MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                            teamAId = dataSnapshot.child("teamAId").getValue().toString();
                            teamBId = dataSnapshot.child("teamBId").getValue().toString();
                            teamAscore = Integer.parseInt(dataSnapshot.child("teamAscore").getValue().toString());
                            teamBscore = Integer.parseInt(dataSnapshot.child("teamBscore").getValue().toString());

                            teamA_remaining = Integer.parseInt(dataSnapshot.child("teamA_pcount").getValue().toString());
                            teamB_remaining = Integer.parseInt(dataSnapshot.child("teamB_pcount").getValue().toString());

                            teamA_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Acount").getValue().toString());
                            teamB_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Bcount").getValue().toString());

                            Group = dataSnapshot.child("Group").getValue().toString();

                            MatchState = dataSnapshot.child("MatchState").getValue().toString();
                            ScoringType = dataSnapshot.child("ScoringType").getValue().toString();

                            GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                            scorer = dataSnapshot.child("scorer").getValue().toString();


                            // Every field has been assigned before this call, because showTitleBar
                            // formats MatchNumber, currentInning, Time_Period, MatchState and the
                            // team ids.
                            showTitleBar();
                            setFragments();


                            // Matching is by exact string, so "Ground 3" selects youtubeId3 while
                            // "ground 3" or "Ground 7" leaves youtubeId unchanged.
                            if (GroundNum.equals("Ground 1")) {
                                youtubeId = trAct.youtubeId1;
                            } else if (GroundNum.equals("Ground 2")) {
                                youtubeId = trAct.youtubeId2;

                            } else if (GroundNum.equals("Ground 3")) {
                                youtubeId = trAct.youtubeId3;

                            } else if (GroundNum.equals("Ground 4")) {
                                youtubeId = trAct.youtubeId4;

                            } else if (GroundNum.equals("Ground 5")) {
                                youtubeId = trAct.youtubeId5;

                            } else if (GroundNum.equals("Ground 6")) {
                                youtubeId = trAct.youtubeId6;

                            }

                            RL_youtube.setVisibility(View.GONE);


                        } else {
                            // With fewer than 15 children, the dialog is dismissed before finish
                            // so it does not outlive the activity window.
                            progressDialog.dismiss();
                            finish();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a failed read the dialog closes and the error text is shown, but the
                        // activity stays open with no tabs.
                        progressDialog.dismiss();
                        Toast.makeText(LiveMatchActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The marquee scrolls only while the view is single-line and selected. A repeat limit of -1
     * keeps it scrolling without end.
     */
    public void showTitleBar() {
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
        // Both bars request focus in turn, so the subtitle, asked last, is the one left holding
        // it.
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        // 1st Team vs 2nd team
        titleBar.setText(TournamentActivity_Kabaddi.getTeamname(teamAId) + " vs " + TournamentActivity_Kabaddi.getTeamname(teamBId));
        // Match number | half | minutes | match state | tournament name
        subtitleBar.setText( "Match No. "+MatchNumber + " | " + currentInning + " half | " + Time_Period + " minutes | " + MatchState + " | " + TournamentActivity_Kabaddi.TournamentName);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event of a press closes the activity. Repeat events from a held key,
        // and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

}
