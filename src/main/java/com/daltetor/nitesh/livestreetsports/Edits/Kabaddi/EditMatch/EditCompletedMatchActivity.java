/*
 * Shows and edits one completed kabaddi match stored under the tournament's CompletedMatches node,
 * keyed by the match id passed in the launching intent. A value listener attached in onResume
 * reads match_details into static fields for the header and score views. It also splits each
 * undo_data record into parallel lists, from which the commentary and player tabs are rebuilt and
 * per-player totals are derived. A second listener on the user's Scorers entry closes the screen
 * when a non-admin user is not assigned to this tournament. Menu and dialog actions write scores,
 * match number, stage and video fields back to match_details, delete the match while shifting
 * later match numbers down, or push summary and leaderboard data to a vmix node for broadcast
 * panels.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearly all match state lives in static fields, overwritten on every snapshot. The listener
 * callbacks, dialogs and stats builders all read those same fields rather than passing values
 * between them.
 */
public class EditCompletedMatchActivity extends AppCompatActivity {

    TextView tv_ATeam, tv_BTeam, tv_A_scoreWkt, tv_B_scoreWkt, tv_tossBar, tv_vmix_summary, tv_vmix_overall, tv_vmix_raiders, tv_vmix_defenders;
    ImageView img_back, image_edit;
    public static Toolbar mToolbar;
    TextView titleBar, subtitleBar;
    private CircleImageView tmlogo1, tmlogo2;
    TextView tv_A_5_5Raid_score, tv_B_5_5Raid_score, tv_raidCountsA, tv_raidCountsB;
    LinearLayout LL_tieA_55Raid, LL_tieB_55Raid;
    public static int UndoBalls;

    TabLayout tabLayout;
    public static ViewPager vpager;
    public static ViewPagerAdapter vpadapter;
    TextView btn_updateScore;

    /**
     * MatchId comes from the intent, while MatchState and MatchNumber come from match_details.
     * MatchNumber is kept as text and parsed to int when deleting.
     */
    public static String MatchId, MatchState, MatchNumber;
    /**
     * matchDatabase points at CompletedMatches/<MatchId> under tourDatabase. Every read and write
     * this screen makes for the match goes through it.
     */
    public static DatabaseReference mDatabase, matchDatabase, tourDatabase;
    /**
     * Parallel lists: index i in each holds one field of the same undo record, in the order read
     * from undo_data. All are recreated together by initializeArrayList, so their sizes stay
     * equal.
     */
    public static ArrayList<String> undonum_list, currentInng_list, teamAId_list, teamBId_list, teamAscore_list, teamBscore_list, remainingA_list, remainingB_list, raidTeamId_list, raiderId_list, defenderId_list, raidState_list, touchPoints_list, bonus_list, technicalTeamId_list;
    /**
     * The first six continue the undo-record lists above. The last six are per-player lists built
     * by retriveAllPlayerPoints, all indexed by position in pid_arrlist.
     */
    public static ArrayList<String> thirdRaidCountA_list, thirdRaidCountB_list, alloutTeamId_list, superTackleState_list, defSelfout_list, commentry_list, matches_arrlist, raidsCount_arrlist, raidPoints_arrlist, tackles_arrlist, total_arrlist, pid_arrlist;

    public static int FIUndoBalls;
    /**
     * Filled from match_details; inning holds "1st" until the first snapshot arrives.
     */
    public static String WinnerId, MatchStartDate, MatchEndDate, Time_Period, inning = "1st", Group;
    public static String teamAId, teamBId;
    public static int teamAscore, teamBscore;
    public static String InngState = "";

    /**
     * Tie-break state is taken from the latest undo record when its commentary names a 5-5 Raids
     * or Golden Raid round; "-" means there is none.
     */
    public static String TieState = "-", tieWinner = "-", goldenTeam = "-";
    public static int tieTeamAscore, tieTeamBscore, raidCounts_A, raidCounts_B;
    /**
     * youtubeId and youtubeHeader use "-" for no video, and the video dialog both reads and writes
     * that marker.
     */
    public static String callFrom, scorer, youtubeId = "", youtubeHeader = "";
    /**
     * These instances are created in onCreate and used only to reach members of those classes,
     * such as team names, logos, the tournament id and the completed-match lists.
     */
    TournamentActivity_Kabaddi trAct;
    MainActivity main;
    EditActivity_Kabaddi editact;
    private DatabaseReference scorerRef;
    /**
     * Kept so the listeners can be removed in onPause and onDestroy; matchListener is null while
     * the activity is paused.
     */
    private ValueEventListener scorerListener, matchListener;

    /**
     * Finds the views, reads the intent, opens the database refs, and attaches the access check
     * and click handlers. The match data itself is loaded in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match);
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // The action bar title is cleared because the custom titleBar and subtitleBar views show
        // the match instead.
        getSupportActionBar().setTitle(null);

        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();
        editact = new EditActivity_Kabaddi();

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        tv_ATeam = findViewById(R.id.tv_FI_Team);
        tv_BTeam = findViewById(R.id.tv_SI_Team);
        tv_A_scoreWkt = findViewById(R.id.tv_FI_scorewkt);
        tv_B_scoreWkt = findViewById(R.id.tv_SI_scorewkt);
        tv_tossBar = findViewById(R.id.textview_tossbar);
        tv_A_5_5Raid_score = findViewById(R.id.tv_A_5_5Raid);
        tv_B_5_5Raid_score = findViewById(R.id.tv_B_5_5Raid);
        tv_raidCountsA = findViewById(R.id.tv_raidCountsA);
        tv_raidCountsB = findViewById(R.id.tv_raidCountsB);
        LL_tieA_55Raid = findViewById(R.id.LL_tieA_55Raid);
        LL_tieB_55Raid = findViewById(R.id.LL_tieB_55Raid);

        tv_vmix_summary = findViewById(R.id.tv_vmix_summary);
        tv_vmix_overall = findViewById(R.id.tv_vmix_overall);
        tv_vmix_raiders = findViewById(R.id.tv_vmix_raiders);
        tv_vmix_defenders = findViewById(R.id.tv_vmix_defenders);

        btn_updateScore = findViewById(R.id.btn_update);
        image_edit = findViewById(R.id.image_edit);
        tmlogo1 = findViewById(R.id.teamlogo1);
        tmlogo2 = findViewById(R.id.teamlogo2);
        tabLayout = findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);


        Bundle extras = getIntent().getExtras();
        // Without extras nothing below runs, so no database refs, listeners or click handlers are
        // set up.
        if (extras == null) return;

        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // TournamentActivity_Kabaddi.trnDatabase must already point at the tournament node,
        // because it is dereferenced at once. keepSynced keeps the local cache for these paths
        // current.
        tourDatabase = TournamentActivity_Kabaddi.trnDatabase;
        tourDatabase.keepSynced(true);
        matchDatabase = tourDatabase.child("CompletedMatches").child(MatchId);
        matchDatabase.keepSynced(true);

        initializeArrayList();


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Access check: main.mDatabase and main.mCurrent_user_id give the Scorers/<uid> entry,
        // whose value is the tournament id that user may score.
        scorerRef = main.mDatabase.child("Scorers").child(main.mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Users listed in adminScorers_arr skip the check. Anyone else is sent back when
                // they have no Scorers entry or it names a tournament other than trAct.TourId. The
                // listener stays live, so the screen also closes if the assignment changes while
                // it is open.
                if (main.adminScorers_arr.indexOf(main.mCurrent_user_id) == -1) {
                    if (dataSnapshot.exists()) {
                        String tourId = dataSnapshot.getValue().toString();

                        if (!tourId.equals(trAct.TourId)) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Both calls only attach click handlers; the static match fields are read when a button is
        // clicked, not now.
        updateScoreClicked();
        vmixButtonsClickedEvents();
    }

    /**
     * The match listener is attached on every resume and removed in onPause, so at most one is
     * active and data is reread after returning to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        retriveAllMatchData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set back to null so the next onResume attaches exactly one fresh listener.
        if (matchListener != null) {
            matchDatabase.removeEventListener(matchListener);
            matchListener = null;
        }
    }

    /**
     * The scorer listener spans the whole lifetime of the activity, from onCreate to here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scorerListener != null) {
            scorerRef.removeEventListener(scorerListener);
            scorerListener = null;
        }
    }

    /**
     * The menu offers editVideo and deleteMatch, both handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_video_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * editVideo opens the video dialog and deleteMatch asks for confirmation; the superclass then
     * receives every item as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.editVideo:
                updateYoutubeId_dialog();
                break;

            case R.id.deleteMatch:
                deleteMatch();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recreates every undo-record list empty and clears the tie state, so a new undo_data snapshot
     * is never appended to the previous one. goldenTeam and the tie scores are not reset here;
     * they are only read while TieState shows a tie.
     */
    public void initializeArrayList() {

        TieState = "-";
        tieWinner = "-";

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
    }

    public void retriveAllMatchData() {

        // Fires once with the current data and again on every change under this match. Each pass
        // handles match_details and undo_data as they appear among the children.
        matchListener = matchDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only the match_details branch sets this. The tie check in undo_data compares
                // against it, so it must have been read earlier in the same pass, or it stays 0.
                int undoBalls = 0;
                for (DataSnapshot data : dataSnapshot.getChildren()) {

                    if (data.getKey().equals("match_details")) {

                        // match_details must hold at least 16 children or the screen is closed.
                        // This is only a count check: each key read below must still exist, since
                        // getValue() on a missing key returns null and toString() then throws.
                        if (data.getChildrenCount() >= 16) {
                            // These values overwrite the statics on every change, including
                            // changes written by this screen's own dialogs.
                            MatchNumber = data.child("MatchNumber").getValue().toString();
                            teamAId = data.child("teamAId").getValue().toString();
                            teamBId = data.child("teamBId").getValue().toString();
                            teamAscore = Integer.parseInt(data.child("teamAscore").getValue().toString());
                            teamBscore = Integer.parseInt(data.child("teamBscore").getValue().toString());
                            WinnerId = data.child("WinnerId").getValue().toString();
                            MatchStartDate = data.child("MatchStartDate").getValue().toString();
                            MatchEndDate = data.child("MatchEndDate").getValue().toString();
                            Time_Period = data.child("Time_Period").getValue().toString();
                            inning = data.child("inning").getValue().toString();
                            Group = data.child("Group").getValue().toString();
                            MatchState = data.child("MatchState").getValue().toString();
                            scorer = data.child("scorer").getValue().toString();
                            youtubeId = data.child("youtubeId").getValue().toString();
                            youtubeHeader = data.child("youtubeHeader").getValue().toString();
                            // undoballs is the key of the latest undo record. For example, with
                            // undoballs 42, record "42" is the one checked for a tie-break result.
                            undoBalls = Integer.parseInt(data.child("undoballs").getValue().toString());

                            showTitleBar();
                            showOnScreen();

                        } else {
                            finish();
                        }
                    } else if (data.getKey().equals("undo_data")) {
                        // The lists are reset on every pass, since each pass delivers the whole
                        // undo_data node again.
                        initializeArrayList();
                        for (DataSnapshot snap : data.getChildren()) {
                            String undo_num = snap.getKey();
                            String str = snap.getValue().toString();

                            // A key already in undonum_list is skipped, so each undo number gives
                            // exactly one row.
                            if (undonum_list.indexOf(undo_num) == -1) {
                                // Each undo record is one string of 20 backtick-separated fields,
                                // mapped by index to the lists below in the same order.
                                // Empty fields are kept, so only a record with fewer than 20
                                // fields throws here.
                                String[] str_arr = str.split("`", -1);
                                undonum_list.add(undo_num);
                                currentInng_list.add(str_arr[0]);
                                teamAId_list.add(str_arr[1]);
                                teamBId_list.add(str_arr[2]);
                                teamAscore_list.add(str_arr[3]);
                                teamBscore_list.add(str_arr[4]);
                                remainingA_list.add(str_arr[5]);
                                remainingB_list.add(str_arr[6]);
                                raidTeamId_list.add(str_arr[7]);
                                raiderId_list.add(str_arr[8]);
                                defenderId_list.add(str_arr[9]);
                                raidState_list.add(str_arr[10]);
                                touchPoints_list.add(str_arr[11]);
                                bonus_list.add(str_arr[12]);
                                technicalTeamId_list.add(str_arr[13]);
                                thirdRaidCountA_list.add(str_arr[14]);
                                thirdRaidCountB_list.add(str_arr[15]);
                                alloutTeamId_list.add(str_arr[16]);
                                superTackleState_list.add(str_arr[17]);
                                defSelfout_list.add(str_arr[18]);
                                commentry_list.add(str_arr[19]);

                                // Only the record whose key equals undoballs can set the tie
                                // state, and only if its commentary names a tie round. That
                                // commentary holds pipe-separated fields: state, A score, B score,
                                // A raids, B raids, winner and, for Golden Raid, a golden-team
                                // field. Example: "5-5 Raids|4|3|5|5|W" gives TieState "5-5
                                // Raids", scores 4 and 3, 5 raids each and tieWinner "W".
                                if (undoBalls == Integer.parseInt(undo_num) && (str_arr[19].contains("5-5 Raids") || str_arr[19].contains("Golden Raid"))) {
                                    String[] aa = str_arr[19].split("\\|");
                                    TieState = aa[0];
                                    tieTeamAscore = Integer.parseInt(aa[1]);
                                    tieTeamBscore = Integer.parseInt(aa[2]);
                                    raidCounts_A = Integer.parseInt(aa[3]);
                                    raidCounts_B = Integer.parseInt(aa[4]);
                                    tieWinner = aa[5];

                                    // Reset first, so a 5-5 Raids result does not keep a team left
                                    // over from an earlier Golden Raid.
                                    goldenTeam = "-";
                                    if (str_arr[19].contains("Golden Raid")) {
                                        goldenTeam = aa[6];
                                    }

                                    // Redraws immediately so the tie rows appear; match_details
                                    // has already drawn the rest of the screen earlier in this
                                    // pass.
                                    showOnScreen();
                                }
                            }

                        }
                        // The tabs are rebuilt only after the lists are complete, with a new
                        // adapter on each pass.
                        setFragments();
                        // Per-player stats are built from the lists filled above.
                        retriveAllPlayerPoints();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * A marquee needs a single line, the selected state and focus; a repeat limit of -1 makes it
     * scroll without end.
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
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        // Names come from trAct.getTeamname on the ids read from match_details, so this must run
        // after those fields are set.
        titleBar.setText(trAct.getTeamname(teamAId) + " vs " + trAct.getTeamname(teamBId));
        subtitleBar.setText("Match No. " + MatchNumber + " | " + inning + " half | " + Time_Period + " minutes | " + MatchState);
    }

    /**
     * Each call replaces the adapter, so the tabs always reflect the lists from the latest
     * snapshot.
     */
    public void setFragments() {

        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());

        EditCompletedCommentryFragment fragment1 = new EditCompletedCommentryFragment();
        vpadapter.addFragments(fragment1, "Commentary");

        EditCompletedPlayersFragment fragment2 = new EditCompletedPlayersFragment();
        vpadapter.addFragments(fragment2, "Players");

        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

    }

    /**
     * Sums touch points plus bonus over raids where pid is the raider, and counts records where
     * pid is the defender, skipping tie-break records. Returns "raidPoints,tackles". Example:
     * raids of 2+1 and 1+0 plus one tackle give "4,1". Both fields must parse as integers, or
     * parseInt throws.
     */
    public String getPlayerMatchPoints_raidp_tackle(String pid) {
        int raidPoints = 0, tackles = 0;

        for (int i = 0; i < undonum_list.size(); i++) {
            if (!commentry_list.get(i).contains("5-5 Raids") && !commentry_list.get(i).contains("Golden Raid")) {
                //raid points
                if (raiderId_list.get(i).equals(pid)) {
                    int point = Integer.parseInt(touchPoints_list.get(i)) + Integer.parseInt(bonus_list.get(i));
                    raidPoints += point;
                }

                //tackle
                if (defenderId_list.get(i).equals(pid)) {
                    tackles += 1;
                }
            }
        }
        return raidPoints + "," + tackles;

    }


    /**
     * Redraws names, winner, scores, logos and the tie rows from the static fields. It is called
     * from match_details and again from undo_data when a tie record is found, so the screen
     * reflects whichever ran last in the pass.
     */
    public void showOnScreen() {

        tv_ATeam.setText(trAct.getTeamname(teamAId));
        tv_BTeam.setText(trAct.getTeamname(teamBId));
        tv_tossBar.setText("Winner  :  '" + trAct.getTeamname(WinnerId));

        tv_A_scoreWkt.setText("" + teamAscore);
        tv_B_scoreWkt.setText("" + teamBscore);

        // getTeamLogo returns "" (leave the image as is), "not exist" (show the bundled default)
        // or a path appended to trAct.tmFolder. The first attempt reads only Picasso's offline
        // cache; on a miss, onError repeats the load from the network with the default as
        // placeholder.
        String logopath = trAct.getTeamLogo(teamAId);
        if (!logopath.equals("")) {
            if (logopath.equals("not exist")) {
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
            } else {
                Picasso.get().load(trAct.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                    }
                });
            }
        }

        // Same three-way logo handling as team A, applied to the second logo.
        String logopath2 = trAct.getTeamLogo(teamBId);
        if (!logopath2.equals("")) {
            if (logopath2.equals("not exist")) {
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
            } else {
                Picasso.get().load(trAct.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                    }
                });
            }
        }

        //5-5 Raid Tie Score
        if (TieState.contains("5-5 Raids") || TieState.contains("Golden Raid")) {
            // Shown only when the latest undo record carried a tie-break result; otherwise
            // TieState is "-" and the else branch hides both rows.
            LL_tieA_55Raid.setVisibility(View.VISIBLE);
            LL_tieB_55Raid.setVisibility(View.VISIBLE);

            tv_A_5_5Raid_score.setText("" + tieTeamAscore);
            tv_B_5_5Raid_score.setText("" + tieTeamBscore);
            tv_raidCountsA.setText(" " + raidCounts_A + " raids ");
            tv_raidCountsB.setText(" " + raidCounts_B + " raids ");
        } else {
            LL_tieA_55Raid.setVisibility(View.GONE);
            LL_tieB_55Raid.setVisibility(View.GONE);
        }
    }


    /**
     * Edits the match video: the id field drives an embedded player preview, and the header is its
     * caption. JavaScript is enabled because the embedded player needs it.
     */
    public void updateYoutubeId_dialog() {
        View mView = LayoutInflater.from(EditCompletedMatchActivity.this).inflate(R.layout.dialog_update_youtubeid, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditCompletedMatchActivity.this);
        mBuilder.setView(mView);

        EditText edit_youtubeid = mView.findViewById(R.id.edit_youtubeid);
        EditText edit_header = mView.findViewById(R.id.edit_header);
        TextView updateButton = mView.findViewById(R.id.btn_update);
        WebView webview = mView.findViewById(R.id.webview);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        // When a video is set, the fields are prefilled and the preview loads; with "-" the fields
        // start empty and nothing loads.
        if (!youtubeId.equals("-")) {
            edit_youtubeid.setText(youtubeId);
            edit_header.setText(youtubeHeader);

            // htmlEncode escapes the id before it is placed inside the iframe src attribute.
            String html = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(youtubeId) + "' frameborder=0 allowfullscreen></iframe>";
            webview.loadData(html, "text/html", "utf-8");
        }

        mBuilder.setCancelable(true);
        AlertDialog dialog = mBuilder.create();
        dialog.show();

        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview reloads on each edit, so it follows the id as it is typed.
                String html = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(editable.toString()) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(html, "text/html", "utf-8");

            }

        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vId = edit_youtubeid.getText().toString();
                String vHeader = edit_header.getText().toString();
                // Both values are trimmed, then an empty id becomes "-", the stored marker for no
                // video.
                vId = vId.trim();
                vHeader = vHeader.trim();
                if (vId.equals(""))
                    vId = "-";

                // A header is required only when a video id is given. With no video, the header is
                // forced to "-" so both fields clear together.
                if (!vId.equals("-") && vHeader.equals("")) {
                    Toast.makeText(EditCompletedMatchActivity.this, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                } else {
                    if (vId.equals("-"))
                        vHeader = "-";

                    youtubeId = vId;
                    youtubeHeader = vHeader;

                    // Only these two keys of match_details change, because updateChildren leaves
                    // the rest alone. The match listener then rereads the node. The success toast
                    // and the dismissal do not wait for the write to finish.
                    Map<String, Object> updateMap = new HashMap<>();
                    updateMap.put("youtubeId", youtubeId);
                    updateMap.put("youtubeHeader", youtubeHeader);

                    matchDatabase.child("match_details").updateChildren(updateMap);
                    Toast.makeText(EditCompletedMatchActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then shifts every later completed match down by one number and
     * removes this match's node.
     */
    public void deleteMatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Match");
        builder.setMessage("Are you sure you want to permanently delete this match??" +
                "\n\nNote : Once match deleted it will not be recovered.");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // MatchNumber must be numeric text, or parseInt throws.
                final int delMatchNum = Integer.parseInt(MatchNumber);
                DatabaseReference compDb = tourDatabase.child("CompletedMatches");

                // editact.completed_arr_MatchId and completed_arr_mnum are read as parallel lists
                // of ids and numbers. Example: deleting match 3 of 5 rewrites 4 to 3 and 5 to 4,
                // and leaves 1 and 2 unchanged. The deleted match itself is skipped, since its
                // number is not greater than itself.
                for (int i = 0; i < editact.completed_arr_MatchId.size(); i++) {
                    String mid = editact.completed_arr_MatchId.get(i);
                    int mNum = Integer.parseInt(editact.completed_arr_mnum.get(i));

                    if (mNum > delMatchNum) {

                        --mNum;
                        Map<String, Object> updateNum_map = new HashMap<>();
                        updateNum_map.put("MatchNumber", mNum + "");
                        // Each renumbering is a separate write. A toast appears for each one that
                        // succeeds, and none waits for the others.
                        compDb.child(mid).child("match_details").updateChildren(updateNum_map).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Toast.makeText(EditCompletedMatchActivity.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

                // The removal runs alongside the renumbering writes. Only its success closes the
                // screen; a failure leaves the screen open with no message.
                matchDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(EditCompletedMatchActivity.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }

        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    //*******************VMIX**********************

    public void vmixButtonsClickedEvents() {

        // Summary goes straight to its panel. The other three buttons open the same side menu and
        // pass a stats kind: 0 for total points, 1 for raid points, 2 for tackles.
        tv_vmix_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVmixSummary();
            }
        });

        tv_vmix_overall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(EditCompletedMatchActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.stats_side, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_statscenter:
                                showVmixStats("center", 0);
                                break;

                            case R.id.item_statsleft:
                                showVmixStats("left", 0);
                                break;

                            case R.id.item_statsright:
                                showVmixStats("right", 0);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_vmix_raiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(EditCompletedMatchActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.stats_side, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_statscenter:
                                showVmixStats("center", 1);
                                break;

                            case R.id.item_statsleft:
                                showVmixStats("left", 1);
                                break;

                            case R.id.item_statsright:
                                showVmixStats("right", 1);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_vmix_defenders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(EditCompletedMatchActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.stats_side, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_statscenter:
                                showVmixStats("center", 2);
                                break;

                            case R.id.item_statsleft:
                                showVmixStats("left", 2);
                                break;

                            case R.id.item_statsright:
                                showVmixStats("right", 2);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    /**
     * Totals each team's point sources from non-tie undo records. It writes them to the vmix
     * match_summary node, together with an extras figure for points that no record explains.
     */
    public void showVmixSummary() {

        int aRaidPoints, aTackles, aAllout, aSoftError, aSuperRaids,
                bRaidPoints, bTackles, bAllout, bSoftError, bSuperRaids;

        //initialize all points
        aRaidPoints = 0;
        aTackles = 0;
        aAllout = 0;
        aSoftError = 0;
        aSuperRaids = 0;

        bRaidPoints = 0;
        bTackles = 0;
        bAllout = 0;
        bSoftError = 0;
        bSuperRaids = 0;

        //get all points
        for (int i = 0; i < undonum_list.size(); i++) {
            if (!commentry_list.get(i).contains("5-5 Raids") && !commentry_list.get(i).contains("Golden Raid")) {
                //raid points
                if (raidTeamId_list.get(i).equals(teamAId)) {
                    // A record's raid points go to the raiding team: touch points plus bonus.
                    aRaidPoints += Integer.parseInt(touchPoints_list.get(i)) + Integer.parseInt(bonus_list.get(i));
                }
                if (raidTeamId_list.get(i).equals(teamBId)) {
                    bRaidPoints += Integer.parseInt(touchPoints_list.get(i)) + Integer.parseInt(bonus_list.get(i));
                }

                //tackles
                if (!defenderId_list.get(i).equals("-")) {

                    //for A
                    if (raidTeamId_list.get(i).equals(teamAId)) {
                        aTackles += 1;
                    }

                    //for B
                    if (raidTeamId_list.get(i).equals(teamBId)) {
                        bTackles += 1;
                    }
                }

                //allout
                if (alloutTeamId_list.get(i).equals(teamAId)) {
                    aAllout += 2;
                }
                if (alloutTeamId_list.get(i).equals(teamBId)) {
                    bAllout += 2;
                }

                //super raids //super tackles
                if (superTackleState_list.get(i).equals("yes")) {
                    if (raidTeamId_list.get(i).equals(teamAId)) {
                        aSuperRaids += 1;
                    }
                    if (raidTeamId_list.get(i).equals(teamBId)) {
                        bSuperRaids += 1;
                    }
                }//super off
            }
        }

        //Extras
        aSoftError = teamAscore - (aRaidPoints + bTackles + bAllout);
        bSoftError = teamBscore - (bRaidPoints + aTackles + aAllout);
        //*************************************************************************

        Map<String, Object> mapVal = new HashMap<>();
        mapVal.put("matchState", MatchState);
        mapVal.put("teamAname", trAct.getTeamname(teamAId));
        mapVal.put("teamBname", trAct.getTeamname(teamBId));

        // Each value is written as "A,B". Tackles and all-outs are swapped on write, so the first
        // figure is always the points team A earned from them.
        mapVal.put("total", teamAscore + "," + teamBscore);
        mapVal.put("raidPoints", aRaidPoints + "," + bRaidPoints);
        mapVal.put("tackles", bTackles + "," + aTackles);
        mapVal.put("allout", bAllout + "," + aAllout);
        mapVal.put("extra", aSoftError + "," + bSoftError);

        mapVal.put("tournament", trAct.TournamentName);
        // userVmix is the vmix node held on EditActivity_Kabaddi; updateCurrentPanel_vmx then
        // switches the shown panel to match_summary.
        EditActivity_Kabaddi.userVmix.child("match_summary").updateChildren(mapVal);
        EditActivity_Kabaddi.updateCurrentPanel_vmx("match_summary");

        Toast.makeText(EditCompletedMatchActivity.this, "Showing Match Summary", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds parallel per-player lists, indexed by position in pid_arrlist, from this match's
     * lists, skipping tie-break records. A player first seen as raider or defender gets "0"
     * in raid count, raid points and tackles, and "-" means no raider or defender. Every raid
     * counts toward the raid count, even one that scores nothing.
     */
    public void retriveAllPlayerPoints() {
        // All lists are recreated, so stats never carry over from a previous snapshot.
        pid_arrlist = new ArrayList<>();
        matches_arrlist = new ArrayList<>();
        raidsCount_arrlist = new ArrayList<>();
        raidPoints_arrlist = new ArrayList<>();
        tackles_arrlist = new ArrayList<>();
        total_arrlist = new ArrayList<>();

        for (int i = 0; i < undonum_list.size(); i++) {

            if (!commentry_list.get(i).contains("5-5 Raids") && !commentry_list.get(i).contains("Golden Raid")) {
                //raiding points
                if (!raiderId_list.get(i).equals("-")) {

                    String raiderId = raiderId_list.get(i);
                    if (pid_arrlist.indexOf(raiderId) == -1) {
                        pid_arrlist.add(raiderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }

                    // indexOf finds the row whether the player was just added or seen before. A
                    // player who both raided and defended shares one row.
                    int pos = pid_arrlist.indexOf(raiderId);
                    int raidPoint = Integer.parseInt(raidPoints_arrlist.get(pos)) + Integer.parseInt(touchPoints_list.get(i)) + Integer.parseInt(bonus_list.get(i));
                    raidPoints_arrlist.set(pos, raidPoint + "");

                    int raidCount = Integer.parseInt(raidsCount_arrlist.get(pos)) + 1;
                    raidsCount_arrlist.set(pos, raidCount + "");
                }

                //defenders tackles
                if (!defenderId_list.get(i).equals("-")) {

                    String defenderId = defenderId_list.get(i);
                    if (pid_arrlist.indexOf(defenderId) == -1) {
                        pid_arrlist.add(defenderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }

                    int pos = pid_arrlist.indexOf(defenderId);
                    int tackle = Integer.parseInt(tackles_arrlist.get(pos)) + 1;
                    tackles_arrlist.set(pos, tackle + "");
                }
            }
        }

        //total points
        for (int i = 0; i < pid_arrlist.size(); i++) {
            // A player's total is raid points plus one point per tackle.
            int totalPoint = Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(tackles_arrlist.get(i));
            total_arrlist.add(totalPoint + "");

            //for matches
            matches_arrlist.add("0");
        }

    }

    /**
     * Builds a leaderboard for one stat kind (0 total, 1 raid points, 2 tackles) and keeps only
     * players above zero. It writes names, teams, images and points as backtick-joined strings to
     * the vmix stats node, then switches to panel stats_<panel>.
     */
    public void showVmixStats(String panel, int forInx) {

        EditMatchInningActivity innact = new EditMatchInningActivity();
        String statsFor = "In This Match", statsHeader = "";
        ArrayList<String> names_arr, teamname_arr, image_arr, points_arr;
        names_arr = new ArrayList<>();
        teamname_arr = new ArrayList<>();
        image_arr = new ArrayList<>();
        points_arr = new ArrayList<>();

        if (forInx == 0) {
            // MainActivity.arraySort_DescAsc returns rows whose column 2 is the player id. Each id
            // is mapped back to its row in pid_arrlist to read the stats.
            String[][] total_arr = MainActivity.arraySort_DescAsc(total_arrlist, raidsCount_arrlist, pid_arrlist);

            statsFor = "In This Match";
            statsHeader = "Total Points";

            int totalSize = total_arr.length;

            for (int i = 0; i < totalSize; i++) {
                String pid = total_arr[i][2];
                int pos = pid_arrlist.indexOf(pid);

                String matches = matches_arrlist.get(pos);
                String raidCount = raidsCount_arrlist.get(pos);
                String raidPoints = raidPoints_arrlist.get(pos);
                String tackles = tackles_arrlist.get(pos);
                String totalPoints = total_arrlist.get(pos);

                // Players with a zero total are left off the board.
                if (Integer.parseInt(totalPoints) > 0) {
                    names_arr.add(trAct.getPlayername(pid));
                    teamname_arr.add(trAct.getPlayerTeamName(pid));
                    image_arr.add(trAct.getPlayerImage(pid));
                    points_arr.add(totalPoints + "");
                }
            }
        } else if (forInx == 1) {
            //RaidPoints
            String[][] raidPointsArr = MainActivity.arraySort_DescAsc(raidPoints_arrlist, raidsCount_arrlist, pid_arrlist);

            statsFor = "In This Match";
            statsHeader = "Top 5 Raiders";

            int totalSize = raidPointsArr.length;

            for (int i = 0; i < totalSize; i++) {
                String pid = raidPointsArr[i][2];
                int pos = pid_arrlist.indexOf(pid);

                String matches = matches_arrlist.get(pos);
                String raidCount = raidsCount_arrlist.get(pos);
                String raidPoints = raidPoints_arrlist.get(pos);
                String tackles = tackles_arrlist.get(pos);
                String totalPoints = total_arrlist.get(pos);

                // Only players who scored raid points are listed, with their raid points as the
                // figure.
                if (Integer.parseInt(raidPoints) > 0) {
                    names_arr.add(trAct.getPlayername(pid));
                    teamname_arr.add(trAct.getPlayerTeamName(pid));
                    image_arr.add(trAct.getPlayerImage(pid));
                    points_arr.add(raidPoints + "");
                }
            }
        } else if (forInx == 2) {
            //tackles
            String[][] tacklesArr = MainActivity.arraySort_DescAsc(tackles_arrlist, tackles_arrlist, pid_arrlist);

            statsFor = "In This Match";
            statsHeader = "Top 5 Defenders";

            int totalSize = tacklesArr.length;

            for (int i = 0; i < totalSize; i++) {
                String pid = tacklesArr[i][2];
                int pos = pid_arrlist.indexOf(pid);

                String matches = matches_arrlist.get(pos);
                String raidCount = raidsCount_arrlist.get(pos);
                String raidPoints = raidPoints_arrlist.get(pos);
                String tackles = tackles_arrlist.get(pos);
                String totalPoints = total_arrlist.get(pos);

                // Only players with at least one tackle are listed, with their tackle count as the
                // figure.
                if (Integer.parseInt(tackles) > 0) {
                    names_arr.add(trAct.getPlayername(pid));
                    teamname_arr.add(trAct.getPlayerTeamName(pid));
                    image_arr.add(trAct.getPlayerImage(pid));
                    points_arr.add(tackles + "");
                }
            }
        }

        Map<String, Object> mapVal = new HashMap<>();
        mapVal.put("statsFor", statsFor);
        mapVal.put("statsHeader", statsHeader);
        mapVal.put("names_arr", TextUtils.join("`", names_arr));
        mapVal.put("teamnames_arr", TextUtils.join("`", teamname_arr));
        mapVal.put("images_arr", TextUtils.join("`", image_arr));
        mapVal.put("points_arr", TextUtils.join("`", points_arr));

        // Example: panel "left" selects stats_left.
        String currentPanel = "stats_" + panel;
        EditActivity_Kabaddi.userVmix.child("stats").updateChildren(mapVal);
        EditActivity_Kabaddi.updateCurrentPanel_vmx(currentPanel);

        Toast.makeText(EditCompletedMatchActivity.this, "showing Stats", Toast.LENGTH_LONG).show();
    }


    //*******************Edit Details********************
    public void updateScoreClicked() {
        // The edit icon opens a dialog to correct the final scores, match stage and match number,
        // prefilled from the current static fields.
        image_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                View mView = LayoutInflater.from(EditCompletedMatchActivity.this).inflate(R.layout.dialog_update_score, null);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditCompletedMatchActivity.this);
                mBuilder.setView(mView);

                final TextView tv_teamA = mView.findViewById(R.id.tv_FI_Team_edit);
                final TextView tv_teamB = mView.findViewById(R.id.tv_SI_Team_edit);
                final EditText edit_teamA = mView.findViewById(R.id.edit_FI_Team);
                final EditText edit_teamB = mView.findViewById(R.id.edit_SI_Team);
                final TextView btn_update = mView.findViewById(R.id.btn_update);
                final Spinner sp_matchState = mView.findViewById(R.id.spinner_matchstate);
                final EditText edit_mnum = mView.findViewById(R.id.edit_mnum);

                tv_teamA.setText(trAct.getTeamname(teamAId));
                tv_teamB.setText(trAct.getTeamname(teamBId));

                edit_teamA.setText(teamAscore + "");
                edit_teamB.setText(teamBscore + "");

                String[] matchState_arr = {"Group Match", "Quarter-Final", "3rd & 4th place", "Semi-Final", "Final"};
                ArrayAdapter<String> msAdapter = new ArrayAdapter<String>(EditCompletedMatchActivity.this, android.R.layout.simple_spinner_item, matchState_arr);
                msAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                sp_matchState.setAdapter(msAdapter);
                // A stage that is not one of the five options leaves the spinner at its first
                // entry, Group Match.
                if (MatchState.equals("Group Match")) {
                    sp_matchState.setSelection(0);
                } else if (MatchState.equals("Quarter-Final")) {
                    sp_matchState.setSelection(1);
                } else if (MatchState.equals("3rd & 4th place")) {
                    sp_matchState.setSelection(2);
                } else if (MatchState.equals("Semi-Final")) {
                    sp_matchState.setSelection(3);
                } else if (MatchState.equals("Final")) {
                    sp_matchState.setSelection(4);
                }

                edit_mnum.setText(MatchNumber + "");

                mBuilder.setCancelable(true);
                AlertDialog dialog = mBuilder.create();
                dialog.show();

                btn_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These locals shadow the static int scores. The statics are not changed
                        // here; they refresh when the match listener delivers the new values.
                        String teamAscore = edit_teamA.getText().toString();
                        String teamBscore = edit_teamB.getText().toString();
                        // MatchState takes the spinner value before validation, so it changes even
                        // when the input is then rejected.
                        MatchState = sp_matchState.getSelectedItem().toString();
                        String mNum = edit_mnum.getText().toString();

                        // Checks run in order: both scores present, match number present, match
                        // number above zero. The first failure shows a toast and keeps the dialog
                        // open.
                        if (teamAscore.equals("") || teamBscore.equals("")) {
                            Toast.makeText(EditCompletedMatchActivity.this, "Enter team scores", Toast.LENGTH_SHORT).show();

                        } else if (mNum.equals("")) {
                            Toast.makeText(EditCompletedMatchActivity.this, "Enter Match Number", Toast.LENGTH_SHORT).show();

                        } else if (Integer.parseInt(mNum) <= 0) {
                            Toast.makeText(EditCompletedMatchActivity.this, "Match number should be greater than zero.", Toast.LENGTH_SHORT).show();
                            edit_mnum.setText(MatchNumber);

                        } else {
                            // Scores and match number are stored as the typed text.
                            MatchNumber = mNum;

                            //Update the data
                            Map<String, Object> updateMap = new HashMap<>();
                            updateMap.put("teamAscore", teamAscore);
                            updateMap.put("teamBscore", teamBscore);
                            updateMap.put("MatchState", MatchState);
                            updateMap.put("MatchNumber", MatchNumber);
                            // updateChildren changes only these four keys, and the toast does not
                            // wait for the write to finish.
                            matchDatabase.child("match_details").updateChildren(updateMap);
                            Toast.makeText(EditCompletedMatchActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                            dialog.dismiss();
                            // The title bar redraws now with the new number and stage; the team
                            // scores redraw when the listener fires.
                            showTitleBar();
                        }

                    }
                });

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen on the first press; repeated key events from a held key fall
        // through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
