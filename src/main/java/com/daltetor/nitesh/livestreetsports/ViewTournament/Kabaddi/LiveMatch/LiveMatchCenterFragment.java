/*
 * Shows the live scoreboard of one kabaddi match and keeps it current from two Firebase nodes
 * under Tournaments_Details/<TourId>/LiveMatches/<MatchId>. A value listener on match_details
 * copies the match header, scores, remaining players and third-raid counts into fields reached
 * through LIA. A child listener on undo_data keeps twenty parallel lists with one entry per
 * numbered ball, and it also keeps the tie-break state parsed from the commentary. Every change
 * leads to displayOnPage, which redraws names, scores, player circles, logos, both rosters with
 * per-player points, the raiding-team highlight, the tie panel and up to five of the newest
 * commentary rows. The listeners are attached on the first onCreateView and removed in onDestroy.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomAdapterCommentry;
import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Match data is not stored in this class. It lives in fields reached through LIA and in statics of
 * LiveMatchActivity and TournamentActivity_Kabaddi, and the views here only mirror that state each
 * time displayOnPage runs.
 */
public class LiveMatchCenterFragment extends Fragment {

    TextView tv_ATeam, tv_BTeam, tv_A_rem, tv_B_rem, tv_tossBar, tv_raidCountsA, tv_raidCountsB;
    /**
     * Ticker views animate each digit change. onCreateView gives them a digit character list so
     * that score changes roll rather than jump.
     */
    TickerView tv_A_scoreWkt, tv_B_scoreWkt, tv_A_5_5Raid_score, tv_B_5_5Raid_score;
    ListView listviewA, listviewB, listview_comm;
    /**
     * Created with new in onCreateView, this is the handle through which the match fields and
     * lists below are read and written. teamA_thirdRaidCount and teamB_thirdRaidCount are also
     * read through the class name, so those two fields are static, and a write through LIA is the
     * value showThirdRaidDots reads.
     */
    LiveMatchActivity LIA;
    TournamentActivity_Kabaddi navAct;
    /**
     * In normal play the third-raid rows and LL_rem are shown. During a 5-5 or golden-raid tie
     * they are hidden, and the two LL_tie*_55Raid panels are shown instead.
     */
    LinearLayout LL_thirdraidA, LL_thirdraidB, LL_rem, LL_tieA_55Raid, LL_tieB_55Raid;
    /**
     * Three dots per team that show the third-raid count from 1 to 3.
     */
    View view1_thirdraidA, view2_thirdraidA, view3_thirdraidA, view1_thirdraidB, view2_thirdraidB, view3_thirdraidB;
    /**
     * Seven player circles per team. imageA1 and imageB1 are never changed here, and the other six
     * are switched by the remaining-player count in displayOnPage.
     */
    ImageView imageA1, imageA2, imageA3, imageA4, imageA5, imageA6, imageA7;
    ImageView imageB1, imageB2, imageB3, imageB4, imageB5, imageB6, imageB7;
    Animation animScale;
    /**
     * Replaced with a new adapter on every commentary redraw.
     */
    CustomAdapterCommentry customlist;
    private CircleImageView tmlogo1, tmlogo2;
    SwipeRefreshLayout mySwipeRefreshLayout;
    ProgressDialog progressDialog;
    /**
     * The references and listeners are kept so that onDestroy can detach exactly the listeners
     * that were attached.
     */
    private DatabaseReference matchDetailsRef, undoDataRef;
    private ValueEventListener matchDetailsListener;
    private ChildEventListener undoDataListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_live_match_center, container, false);

        LIA = new LiveMatchActivity();
        navAct = new TournamentActivity_Kabaddi();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        tv_ATeam = (TextView) v.findViewById(R.id.tv_FI_Team);
        tv_BTeam = (TextView) v.findViewById(R.id.tv_SI_Team);

        tv_A_scoreWkt = (TickerView) v.findViewById(R.id.tv_FI_scorewkt);
        tv_B_scoreWkt = (TickerView) v.findViewById(R.id.tv_SI_scorewkt);
        tv_A_5_5Raid_score = (TickerView) v.findViewById(R.id.tv_A_5_5Raid);
        tv_B_5_5Raid_score = (TickerView) v.findViewById(R.id.tv_B_5_5Raid);

        tv_tossBar = (TextView) v.findViewById(R.id.textview_tossbar);
        tv_A_rem = (TextView) v.findViewById(R.id.tv_A_rem);
        tv_B_rem = (TextView) v.findViewById(R.id.tv_B_rem);
        LL_tieA_55Raid = (LinearLayout) v.findViewById(R.id.LL_tieA_55Raid);
        LL_tieB_55Raid = (LinearLayout) v.findViewById(R.id.LL_tieB_55Raid);

        tv_raidCountsA = (TextView) v.findViewById(R.id.tv_raidCountsA);
        tv_raidCountsB = (TextView) v.findViewById(R.id.tv_raidCountsB);

        tmlogo1 = (CircleImageView) v.findViewById(R.id.teamlogo1);
        tmlogo2 = (CircleImageView) v.findViewById(R.id.teamlogo2);
        listviewA = (ListView) v.findViewById(R.id.listviewA);
        listviewB = (ListView) v.findViewById(R.id.listviewB);

        LL_thirdraidA = (LinearLayout) v.findViewById(R.id.LL_thirdraidA);
        LL_thirdraidB = (LinearLayout) v.findViewById(R.id.LL_thirdraidB);
        LL_rem = (LinearLayout) v.findViewById(R.id.LL_rem);
        listview_comm = (ListView) v.findViewById(R.id.overslistview);

        view1_thirdraidA = v.findViewById(R.id.view1_thirdraidA);
        view2_thirdraidA = v.findViewById(R.id.view2_thirdraidA);
        view3_thirdraidA = v.findViewById(R.id.view3_thirdraidA);
        view1_thirdraidB = v.findViewById(R.id.view1_thirdraidB);
        view2_thirdraidB = v.findViewById(R.id.view2_thirdraidB);
        view3_thirdraidB = v.findViewById(R.id.view3_thirdraidB);

        imageA1 = (ImageView) v.findViewById(R.id.imageA1);
        imageA2 = (ImageView) v.findViewById(R.id.imageA2);
        imageA3 = (ImageView) v.findViewById(R.id.imageA3);
        imageA4 = (ImageView) v.findViewById(R.id.imageA4);
        imageA5 = (ImageView) v.findViewById(R.id.imageA5);
        imageA6 = (ImageView) v.findViewById(R.id.imageA6);
        imageA7 = (ImageView) v.findViewById(R.id.imageA7);

        imageB1 = (ImageView) v.findViewById(R.id.imageB1);
        imageB2 = (ImageView) v.findViewById(R.id.imageB2);
        imageB3 = (ImageView) v.findViewById(R.id.imageB3);
        imageB4 = (ImageView) v.findViewById(R.id.imageB4);
        imageB5 = (ImageView) v.findViewById(R.id.imageB5);
        imageB6 = (ImageView) v.findViewById(R.id.imageB6);
        imageB7 = (ImageView) v.findViewById(R.id.imageB7);

        view1_thirdraidA.setVisibility(View.GONE);
        view2_thirdraidA.setVisibility(View.GONE);
        view3_thirdraidA.setVisibility(View.GONE);
        // The third-raid dots are set here from the last known count, and again on every redraw.
        // Any count outside 1 to 3 leaves all three hidden.
        if (LiveMatchActivity.teamA_thirdRaidCount == 1)
            view1_thirdraidA.setVisibility(View.VISIBLE);
        else if (LiveMatchActivity.teamA_thirdRaidCount == 2) {
            view1_thirdraidA.setVisibility(View.VISIBLE);
            view2_thirdraidA.setVisibility(View.VISIBLE);
        } else if (LiveMatchActivity.teamA_thirdRaidCount == 3) {
            view1_thirdraidA.setVisibility(View.VISIBLE);
            view2_thirdraidA.setVisibility(View.VISIBLE);
            view3_thirdraidA.setVisibility(View.VISIBLE);
        }

        view1_thirdraidB.setVisibility(View.GONE);
        view2_thirdraidB.setVisibility(View.GONE);
        view3_thirdraidB.setVisibility(View.GONE);
        if (LiveMatchActivity.teamB_thirdRaidCount == 1)
            view1_thirdraidB.setVisibility(View.VISIBLE);
        else if (LiveMatchActivity.teamB_thirdRaidCount == 2) {
            view1_thirdraidB.setVisibility(View.VISIBLE);
            view2_thirdraidB.setVisibility(View.VISIBLE);
        } else if (LiveMatchActivity.teamB_thirdRaidCount == 3) {
            view1_thirdraidB.setVisibility(View.VISIBLE);
            view2_thirdraidB.setVisibility(View.VISIBLE);
            view3_thirdraidB.setVisibility(View.VISIBLE);
        }

        // Without a digit character list the ticker cannot animate between numbers. This has to be
        // set once per view before the first setText.
        tv_A_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_A_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());

        mySwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);

        // Both listener methods derive their references from this path, so it must be set before
        // they run. TournamentActivity_Kabaddi.TourId and LiveMatchActivity.MatchId must already
        // hold the current ids when the view is created.
        LiveMatchActivity.liveMatchDB = LiveMatchActivity.mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("LiveMatches").child(LiveMatchActivity.MatchId);

        // A pull to refresh does not query the database again. It redraws from the data the
        // listeners already hold, and displayOnPage and fill_Show_CommentryData stop the spinner
        // when they finish.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        displayOnPage();
                    }
                }
        );

        // Both listeners are attached once and stay for the life of the fragment, also while the
        // pager has destroyed its view, since the Commentary tab reads the lists they fill. Each
        // change calls displayOnPage, which does nothing once the fragment has no activity.
        if (matchDetailsListener == null) {
            retriveMatchDataChanges();
            retriveUndoDataChanges();
        }

        return v;

    }

    /**
     * Each resume redraws the freshly bound views from the held state. A view rebuilt after the
     * pager destroyed it would otherwise show only layout defaults until the next database change.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayOnPage();

    }

    /**
     * Detaching here stops callbacks from reaching a dead fragment. The null checks cover a
     * fragment whose view was never created, because then neither listener was attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchDetailsRef != null && matchDetailsListener != null)
            matchDetailsRef.removeEventListener(matchDetailsListener);
        if (undoDataRef != null && undoDataListener != null)
            undoDataRef.removeEventListener(undoDataListener);
    }

    // Retriving on Values Changes based on Database Reference
    public void retriveMatchDataChanges() {

        // A value listener fires once with the current node and again on every change below it.
        // Each child read here must exist, because getValue() on a missing child yields null and
        // toString would throw. Every field passed to parseInt must hold integer text.
        matchDetailsRef = LiveMatchActivity.liveMatchDB.child("match_details");
        matchDetailsListener = matchDetailsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A node with no children means the live match is gone, so the hosting activity is
                // closed rather than left showing stale data.
                if (dataSnapshot.hasChildren()) {
                    LIA.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    LIA.Time_Period = dataSnapshot.child("Time_Period").getValue().toString();
                    LIA.currentInning = dataSnapshot.child("inning").getValue().toString();
                    // undoballs is the number of the current ball. undo_data keys are compared
                    // with it to decide when an added entry should trigger a redraw. FIballs takes
                    // part in the highlight test in displayOnPage.
                    LIA.UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    LIA.FIUndoNum = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());
                    LIA.MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    LIA.teamAId = dataSnapshot.child("teamAId").getValue().toString();
                    LIA.teamBId = dataSnapshot.child("teamBId").getValue().toString();
                    LIA.teamAscore = Integer.parseInt(dataSnapshot.child("teamAscore").getValue().toString());
                    LIA.teamBscore = Integer.parseInt(dataSnapshot.child("teamBscore").getValue().toString());
                    LIA.Group = dataSnapshot.child("Group").getValue().toString();
                    LIA.MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    LIA.ScoringType = dataSnapshot.child("ScoringType").getValue().toString();
                    LIA.scorer = dataSnapshot.child("scorer").getValue().toString();
                    LIA.teamA_remaining = Integer.parseInt(dataSnapshot.child("teamA_pcount").getValue().toString());
                    LIA.teamB_remaining = Integer.parseInt(dataSnapshot.child("teamB_pcount").getValue().toString());
                    // These are the static counts that showThirdRaidDots reads through
                    // LiveMatchActivity.
                    LIA.teamA_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Acount").getValue().toString());
                    LIA.teamB_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Bcount").getValue().toString());

                    displayOnPage();
                } else {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }

            // Read errors are ignored, and the screen keeps the last data it drew.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Resets the tie state and all twenty lists before attaching. Firebase delivers every existing
     * child through onChildAdded first, so the lists are rebuilt in delivery order and no entries
     * from an earlier attach are left behind.
     */
    public void retriveUndoDataChanges() {

        LIA.TieState = "-";
        LIA.tieWinner = "-";
        LIA.goldenTeam = "-";
        LIA.undonum_list = new ArrayList<>();
        LIA.currentInng_list = new ArrayList<>();
        LIA.teamAId_list = new ArrayList<>();
        LIA.teamBId_list = new ArrayList<>();
        LIA.teamAscore_list = new ArrayList<>();
        LIA.teamBscore_list = new ArrayList<>();
        LIA.remainingA_list = new ArrayList<>();
        LIA.remainingB_list = new ArrayList<>();
        LIA.raidTeamId_list = new ArrayList<>();
        LIA.raiderId_list = new ArrayList<>();
        LIA.defenderId_list = new ArrayList<>();
        LIA.raidState_list = new ArrayList<>();
        LIA.touchPoints_list = new ArrayList<>();
        LIA.bonus_list = new ArrayList<>();
        LIA.technicalTeamId_list = new ArrayList<>();
        LIA.thirdRaidCountA_list = new ArrayList<>();
        LIA.thirdRaidCountB_list = new ArrayList<>();
        LIA.alloutTeamId_list = new ArrayList<>();
        LIA.superTackleState_list = new ArrayList<>();
        LIA.defSelfout_list = new ArrayList<>();
        LIA.commentry_list = new ArrayList<>();

        undoDataRef = LIA.liveMatchDB.child("undo_data");
        undoDataListener = undoDataRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                // The key is the ball number as text and must parse as an int where it is compared
                // with UndoNum. The value is one string of twenty fields separated by backticks.
                String undoBallNo = dataSnapshot.getKey();
                String undoDataString = dataSnapshot.getValue().toString();

                // A key already held is skipped, so a repeated delivery cannot add a second row
                // for the same ball.
                int index = LIA.undonum_list.indexOf(undoBallNo);
                if (index == -1) {
                    // The limit of -1 keeps trailing empty fields. A value ending in empty fields
                    // therefore still yields twenty elements, and index 19 exists as long as the
                    // string has nineteen backticks.
                    String[] undoDataArray = undoDataString.split("`", -1);

                    // All twenty lists are appended together so that one index names the same ball
                    // in every list. Every add, set and remove elsewhere must keep them the same
                    // length.
                    LIA.undonum_list.add(undoBallNo);
                    LIA.currentInng_list.add(undoDataArray[0]);
                    LIA.teamAId_list.add(undoDataArray[1]);
                    LIA.teamBId_list.add(undoDataArray[2]);
                    LIA.teamAscore_list.add(undoDataArray[3]);
                    LIA.teamBscore_list.add(undoDataArray[4]);
                    LIA.remainingA_list.add(undoDataArray[5]);
                    LIA.remainingB_list.add(undoDataArray[6]);
                    LIA.raidTeamId_list.add(undoDataArray[7]);
                    LIA.raiderId_list.add(undoDataArray[8]);
                    LIA.defenderId_list.add(undoDataArray[9]);
                    LIA.raidState_list.add(undoDataArray[10]);
                    LIA.touchPoints_list.add(undoDataArray[11]);
                    LIA.bonus_list.add(undoDataArray[12]);
                    LIA.technicalTeamId_list.add(undoDataArray[13]);
                    LIA.thirdRaidCountA_list.add(undoDataArray[14]);
                    LIA.thirdRaidCountB_list.add(undoDataArray[15]);
                    LIA.alloutTeamId_list.add(undoDataArray[16]);
                    LIA.superTackleState_list.add(undoDataArray[17]);
                    LIA.defSelfout_list.add(undoDataArray[18]);
                    LIA.commentry_list.add(undoDataArray[19]);
                    // Only the entry for the current ball redraws the screen or sets the tie
                    // state. Older entries replayed on attach are collected silently, which avoids
                    // one redraw per historic ball.
                    if (LIA.UndoNum == Integer.parseInt(undoBallNo)) {
                        if (undoDataArray[19].contains("5-5 Raids") || undoDataArray[19].contains("Golden Raid")) {
                            // The pipe is escaped because split takes a regex. Fields 0 to 5 are
                            // state, team A and team B tie scores, team A and team B raid counts,
                            // and the winner, with field 6 holding the golden team. For example,
                            // "5-5 Raids started|20|20|0|0|-" gives TieState "5-5 Raids started",
                            // scores 20 and 20, counts 0 and 0, and winner "-".
                            String[] commentryData = undoDataArray[19].split("\\|");
                            LIA.TieState = commentryData[0];
                            LIA.tieTeamAscore = Integer.parseInt(commentryData[1]);
                            LIA.tieTeamBscore = Integer.parseInt(commentryData[2]);
                            LIA.raidCounts_A = Integer.parseInt(commentryData[3]);
                            LIA.raidCounts_B = Integer.parseInt(commentryData[4]);
                            LIA.tieWinner = commentryData[5];
                            // The golden team is cleared first, so a 5-5 entry removes any golden
                            // team left from an earlier entry. Only a Golden Raid entry carries
                            // field 6.
                            LIA.goldenTeam = "-";
                            if (undoDataArray[19].contains("Golden Raid"))
                                LIA.goldenTeam = commentryData[6];
                        }
                        displayOnPage();
                    }
                }
            }


            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                // An edited entry replaces the values at its existing index. A key not yet held is
                // ignored. Unlike onChildAdded, the redraw and the tie update happen for any
                // changed ball, not only the current one.
                String undoBallNo = dataSnapshot.getKey();
                String undoDataString = dataSnapshot.getValue().toString();

                int index = LIA.undonum_list.indexOf(undoBallNo);
                if (index > -1) {
                    String[] commentryDataArray = undoDataString.split("`", -1);

                    // set at the same index in every list keeps the parallel lists aligned, and
                    // their lengths do not change.
                    LIA.undonum_list.set(index, undoBallNo);
                    LIA.currentInng_list.set(index, commentryDataArray[0]);
                    LIA.teamAId_list.set(index, commentryDataArray[1]);
                    LIA.teamBId_list.set(index, commentryDataArray[2]);
                    LIA.teamAscore_list.set(index, commentryDataArray[3]);
                    LIA.teamBscore_list.set(index, commentryDataArray[4]);
                    LIA.remainingA_list.set(index, commentryDataArray[5]);
                    LIA.remainingB_list.set(index, commentryDataArray[6]);
                    LIA.raidTeamId_list.set(index, commentryDataArray[7]);
                    LIA.raiderId_list.set(index, commentryDataArray[8]);
                    LIA.defenderId_list.set(index, commentryDataArray[9]);
                    LIA.raidState_list.set(index, commentryDataArray[10]);
                    LIA.touchPoints_list.set(index, commentryDataArray[11]);
                    LIA.bonus_list.set(index, commentryDataArray[12]);
                    LIA.technicalTeamId_list.set(index, commentryDataArray[13]);
                    LIA.thirdRaidCountA_list.set(index, commentryDataArray[14]);
                    LIA.thirdRaidCountB_list.set(index, commentryDataArray[15]);
                    LIA.alloutTeamId_list.set(index, commentryDataArray[16]);
                    LIA.superTackleState_list.set(index, commentryDataArray[17]);
                    LIA.defSelfout_list.set(index, commentryDataArray[18]);
                    LIA.commentry_list.set(index, commentryDataArray[19]);

                    // The tie state is taken from the edited entry even when it is not the newest
                    // one.
                    if (commentryDataArray[19].contains("5-5 Raids") || commentryDataArray[19].contains("Golden Raid")) {
                        String[] commentryData = commentryDataArray[19].split("\\|");
                        LIA.TieState = commentryData[0];
                        LIA.tieTeamAscore = Integer.parseInt(commentryData[1]);
                        LIA.tieTeamBscore = Integer.parseInt(commentryData[2]);
                        LIA.raidCounts_A = Integer.parseInt(commentryData[3]);
                        LIA.raidCounts_B = Integer.parseInt(commentryData[4]);
                        LIA.tieWinner = commentryData[5];
                        LIA.goldenTeam = "-";
                        if (commentryDataArray[19].contains("Golden Raid"))
                            LIA.goldenTeam = commentryData[6];
                    }
                    displayOnPage();
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                // The removed value is read here because the lists no longer hold it after the
                // removes below, and it is needed to tell whether a tie entry went away.
                String undoBallNo = dataSnapshot.getKey();
                String undoDataString = dataSnapshot.getValue().toString();

                int index = LIA.undonum_list.indexOf(undoBallNo);
                if (index > -1) {

                    // Removing the same index from all twenty lists keeps them aligned. Skipping
                    // any one of them would shift every later ball in that list by one.
                    LIA.undonum_list.remove(index);
                    LIA.currentInng_list.remove(index);
                    LIA.teamAId_list.remove(index);
                    LIA.teamBId_list.remove(index);
                    LIA.teamAscore_list.remove(index);
                    LIA.teamBscore_list.remove(index);
                    LIA.remainingA_list.remove(index);
                    LIA.remainingB_list.remove(index);
                    LIA.raidTeamId_list.remove(index);
                    LIA.raiderId_list.remove(index);
                    LIA.defenderId_list.remove(index);
                    LIA.raidState_list.remove(index);
                    LIA.touchPoints_list.remove(index);
                    LIA.bonus_list.remove(index);
                    LIA.technicalTeamId_list.remove(index);
                    LIA.thirdRaidCountA_list.remove(index);
                    LIA.thirdRaidCountB_list.remove(index);
                    LIA.alloutTeamId_list.remove(index);
                    LIA.superTackleState_list.remove(index);
                    LIA.defSelfout_list.remove(index);
                    LIA.commentry_list.remove(index);
                    // This tests the whole value string, not only the commentary field.
                    boolean tieEntry = undoDataString.contains("5-5 Raids") || undoDataString.contains("Golden Raid");
                    if (tieEntry)
                        restoreTieState();
                    // A redraw happens only when the removed entry is the current ball or a tie
                    // entry. The key must parse as an int.
                    if (tieEntry || LIA.UndoNum == Integer.parseInt(undoBallNo))
                        displayOnPage();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Rebuilds the tie state after a tie entry is removed. It scans from the newest entry back and
     * stops at the first tie commentary. If none is found, TieState, tieWinner and goldenTeam stay
     * "-", and the old tie scores and counts are left but not shown, because displayOnPage shows
     * them only while TieState names a tie.
     */
    private void restoreTieState() {
        LIA.TieState = "-";
        LIA.tieWinner = "-";
        LIA.goldenTeam = "-";
        for (int i = LIA.commentry_list.size() - 1; i >= 0; i--) {
            String commentry = LIA.commentry_list.get(i);
            if (commentry.contains("5-5 Raids") || commentry.contains("Golden Raid")) {
                String[] commentryData = commentry.split("\\|");
                LIA.TieState = commentryData[0];
                LIA.tieTeamAscore = Integer.parseInt(commentryData[1]);
                LIA.tieTeamBscore = Integer.parseInt(commentryData[2]);
                LIA.raidCounts_A = Integer.parseInt(commentryData[3]);
                LIA.raidCounts_B = Integer.parseInt(commentryData[4]);
                LIA.tieWinner = commentryData[5];
                // goldenTeam was reset above, so for a 5-5 entry it stays "-".
                if (commentry.contains("Golden Raid"))
                    LIA.goldenTeam = commentryData[6];
                break;
            }
        }
    }

    /**
     * A count of n shows the first n dots. For example, a count of 2 shows dots 1 and 2 and hides
     * dot 3, and a count of 0 or 4 hides all three.
     */
    private void showThirdRaidDots() {
        int a = LiveMatchActivity.teamA_thirdRaidCount, b = LiveMatchActivity.teamB_thirdRaidCount;
        view1_thirdraidA.setVisibility(a >= 1 && a <= 3 ? View.VISIBLE : View.GONE);
        view2_thirdraidA.setVisibility(a >= 2 && a <= 3 ? View.VISIBLE : View.GONE);
        view3_thirdraidA.setVisibility(a == 3 ? View.VISIBLE : View.GONE);
        view1_thirdraidB.setVisibility(b >= 1 && b <= 3 ? View.VISIBLE : View.GONE);
        view2_thirdraidB.setVisibility(b >= 2 && b <= 3 ? View.VISIBLE : View.GONE);
        view3_thirdraidB.setVisibility(b == 3 ? View.VISIBLE : View.GONE);
    }

    public void display_TeamScore() {

        // Appending an empty string turns the int into the text the ticker expects.
        tv_A_scoreWkt.setText(LIA.teamAscore + "");
        tv_B_scoreWkt.setText(LIA.teamBscore + "");
    }

    /**
     * Returns raid and tackle points as "raid,tackle" by scanning every held entry. Each entry
     * where the player raided adds touch plus bonus points, and each entry where the player was
     * the defender adds one. For example, one raid with touch 2 and bonus 1 plus one tackle gives
     * "3,1".
     */
    public String getPlayerMatchPoints_raidp_tackle(final String currentPlayerid) {
        int raidpoints = 0, tacklepoints = 0;
        String points = "";

        for (int i = 0; i < LIA.undonum_list.size(); i++) {

            // Tie entries are left out of player points. The loop bound is the size of
            // undonum_list, which relies on all parallel lists having the same length.
            if (!LIA.commentry_list.get(i).contains("5-5 Raids") && !LIA.commentry_list.get(i).contains("Golden Raid")) {
                // Both fields must hold integer text for every entry this player raided, or
                // parseInt throws.
                if (LIA.raiderId_list.get(i).equals(currentPlayerid))
                    raidpoints = raidpoints + Integer.parseInt(LIA.touchPoints_list.get(i)) + Integer.parseInt(LIA.bonus_list.get(i));
                if (LIA.defenderId_list.get(i).equals(currentPlayerid))
                    tacklepoints = tacklepoints + 1;
            }
        }

        points = raidpoints + "," + tacklepoints;

        return points;
    }

    /**
     * Picks team A's players from TournamentActivity_Kabaddi's parallel roster lists, keeping rows
     * whose team id matches and whose status is "yes". The five local lists are filled in step and
     * handed to the adapter in that order.
     */
    public void fillTeamRaiderList_A() {
        final ArrayList<String> pidlist = new ArrayList<>();
        ArrayList<String> playernames = new ArrayList<>();
        ArrayList<String> pimages = new ArrayList<>();
        ArrayList<String> pnumber = new ArrayList<>();
        ArrayList<String> points = new ArrayList<>();

        for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
            if (LIA.teamAId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {
                pidlist.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                playernames.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                pimages.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                pnumber.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                points.add(getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
            }
        }

        // The adapter is rebuilt on each redraw, and the points are computed again for each
        // player. The work grows with the number of players times the number of entries held.
        CustomRaiderAdapter CA_list = new CustomRaiderAdapter(getActivity(), pidlist, playernames, points, pnumber, pimages);

        listviewA.setAdapter(CA_list);
        // The list order matches pidlist, so a tapped position maps straight to the player id
        // passed to the career screen.
        listviewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), ViewPlayerCareerActivity.class);
                i.putExtra("playerid", pidlist.get(position));
                i.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Mirrors fillTeamRaiderList_A for teamBId and listviewB.
     */
    public void fillTeamRaiderList_B() {
        final ArrayList<String> pidlist = new ArrayList<>();
        ArrayList<String> playernames = new ArrayList<>();
        ArrayList<String> pimages = new ArrayList<>();
        ArrayList<String> pnumber = new ArrayList<>();
        ArrayList<String> points = new ArrayList<>();
        for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
            if (LIA.teamBId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {
                pidlist.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                playernames.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                pimages.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                pnumber.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                points.add(getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
            }
        }

        CustomRaiderAdapter CA_list = new CustomRaiderAdapter(getActivity(), pidlist, playernames, points, pnumber, pimages);

        listviewB.setAdapter(CA_list);
        listviewB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), ViewPlayerCareerActivity.class);
                i.putExtra("playerid", pidlist.get(position));
                i.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Redraws everything from the held state. It is reached from both listeners, onResume and pull
     * to refresh, and does nothing while the fragment has no activity, which is what makes
     * listener callbacks after the view is gone harmless.
     */
    public void displayOnPage() {

        if (getActivity() != null) {
            // For example, match 7, half 1 and 20 minutes give "Match No. 7 | 1 half | 20
            // minutes".
            LIA.subtitleBar.setText("Match No. " + LIA.MatchNumber + " | " + LIA.currentInning + " half | " + LIA.Time_Period + " minutes");

            String team_a_name = TournamentActivity_Kabaddi.getTeamname(LIA.teamAId);
            tv_ATeam.setText(team_a_name);

            String team_b_name = TournamentActivity_Kabaddi.getTeamname(LIA.teamBId);
            tv_BTeam.setText(team_b_name);

            // Circles indicating the number of remaining players
            tv_A_rem.setText(LIA.teamA_remaining + " Rem : ");
            tv_B_rem.setText(LIA.teamB_remaining + " Rem : ");

            // Circles 2 to 7 are hidden first and then switched on in order. INVISIBLE keeps their
            // space, so the row does not shift as players leave.
            imageA2.setVisibility(View.INVISIBLE);
            imageA3.setVisibility(View.INVISIBLE);
            imageA4.setVisibility(View.INVISIBLE);
            imageA5.setVisibility(View.INVISIBLE);
            imageA6.setVisibility(View.INVISIBLE);
            imageA7.setVisibility(View.INVISIBLE);
            // A count of n shows circles 2 to n. For example, 4 remaining shows A2 to A4 and
            // leaves A5 to A7 hidden, and any count above 6 shows all of them.
            if (LIA.teamA_remaining > 1) {
                imageA2.setVisibility(View.VISIBLE);
                if (LIA.teamA_remaining > 2) {
                    imageA3.setVisibility(View.VISIBLE);
                    if (LIA.teamA_remaining > 3) {
                        imageA4.setVisibility(View.VISIBLE);
                        if (LIA.teamA_remaining > 4) {
                            imageA5.setVisibility(View.VISIBLE);
                            if (LIA.teamA_remaining > 5) {
                                imageA6.setVisibility(View.VISIBLE);
                                if (LIA.teamA_remaining > 6) {
                                    imageA7.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            // The same circle logic as team A, driven by teamB_remaining.
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);
            imageB5.setVisibility(View.INVISIBLE);
            imageB6.setVisibility(View.INVISIBLE);
            imageB7.setVisibility(View.INVISIBLE);
            if (LIA.teamB_remaining > 1) {
                imageB2.setVisibility(View.VISIBLE);
                if (LIA.teamB_remaining > 2) {
                    imageB3.setVisibility(View.VISIBLE);
                    if (LIA.teamB_remaining > 3) {
                        imageB4.setVisibility(View.VISIBLE);
                        if (LIA.teamB_remaining > 4) {
                            imageB5.setVisibility(View.VISIBLE);
                            if (LIA.teamB_remaining > 5) {
                                imageB6.setVisibility(View.VISIBLE);
                                if (LIA.teamB_remaining > 6) {
                                    imageB7.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
            showThirdRaidDots();
            display_TeamScore();

            // An empty path loads nothing and leaves the view as it was. "not exist" loads the
            // bundled default, and any other path is appended to the team folder.
            final String logopath = TournamentActivity_Kabaddi.getTeamLogo(LIA.teamAId);
            if (!logopath.equals("")) {
                if (logopath.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
                } else {
                    // The cache is tried first. Only on a cache miss does the error callback load
                    // again with the network allowed, showing the default image while it loads.
                    Picasso.get()
                            .load(TournamentActivity_Kabaddi.tmFolder + logopath)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(tmlogo1, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get()
                                            .load(TournamentActivity_Kabaddi.tmFolder + logopath)
                                            .placeholder(R.mipmap.defaultteam)
                                            .into(tmlogo1);
                                }
                            });
                }
            }

            // The same logo logic as team A, for tmlogo2.
            final String logopath2 = TournamentActivity_Kabaddi.getTeamLogo(LIA.teamBId);
            if (!logopath2.equals("")) {
                if (logopath2.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
                } else {
                    Picasso.get()
                            .load(TournamentActivity_Kabaddi.tmFolder + logopath2)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(tmlogo2, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get()
                                            .load(TournamentActivity_Kabaddi.tmFolder + logopath2)
                                            .placeholder(R.mipmap.defaultteam)
                                            .into(tmlogo2);
                                }
                            });
                }
            }

           // The rosters are rebuilt on every redraw so that the per-player points follow the
           // latest entries.
           fillTeamRaiderList_A();
            fillTeamRaiderList_B();

            // Highlight Listview of Raid Team
            int listlength = LIA.undonum_list.size();
            // The newest entry whose raiding team is A or B decides the colours: the team that
            // just raided gets grey and the other team gets green. Entries whose raiding team is
            // "-" are skipped. When UndoNum is 0 and equals FIUndoNum, both backgrounds are
            // cleared.
            if (LIA.UndoNum > 0 || LIA.UndoNum != LIA.FIUndoNum) {
                for (int i = listlength - 1; i >= 0; i--) {
                    String raiderTeamId = LIA.raidTeamId_list.get(i);

                    if (raiderTeamId.equals(LIA.teamAId)) {
                        listviewA.setBackgroundResource(R.drawable.border_thick_grey);
                        listviewB.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    } else if (raiderTeamId.equals(LIA.teamBId)) {
                        listviewB.setBackgroundResource(R.drawable.border_thick_grey);
                        listviewA.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    }
                }
            } else {
                listviewA.setBackgroundResource(0);
                listviewB.setBackgroundResource(0);
            }

            // The tie panel replaces the third-raid and remaining rows, and its colours override
            // the raid highlight set above. While TieState is "-" the normal rows come back.
            if (LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid")) {

                LL_thirdraidA.setVisibility(View.GONE);
                LL_thirdraidB.setVisibility(View.GONE);
                LL_tieA_55Raid.setVisibility(View.VISIBLE);
                LL_tieB_55Raid.setVisibility(View.VISIBLE);
                LL_rem.setVisibility(View.GONE);

                if (LIA.TieState.contains("Golden Raid")) {
                    // An exact match is needed here, while the branch test above only checks
                    // containment.
                    if (LIA.TieState.equals("Golden Raid running")) {
                        listviewA.setBackgroundResource(R.drawable.border_thick_grey);
                        listviewB.setBackgroundResource(R.drawable.border_thick_grey);
                    } else {
                        // The golden team's list turns green. If goldenTeam matches neither team
                        // id, the colours from the raid highlight stay.
                        if (LIA.teamAId.equals(LIA.goldenTeam)) {
                            listviewA.setBackgroundResource(R.drawable.border_thick_green);
                            listviewB.setBackgroundResource(R.drawable.border_thick_grey);
                        } else if (LIA.teamBId.equals(LIA.goldenTeam)) {
                            listviewB.setBackgroundResource(R.drawable.border_thick_green);
                            listviewA.setBackgroundResource(R.drawable.border_thick_grey);
                        }
                    }
                } else if (LIA.TieState.contains("5-5 Raids started") ||
                        (LIA.raidCounts_A == 5 && LIA.raidCounts_B == 5)) {
                    // Both lists turn grey when the 5-5 raids start or once both teams have made
                    // five raids. Any other 5-5 state keeps the raid highlight.
                    listviewA.setBackgroundResource(R.drawable.border_thick_grey);
                    listviewB.setBackgroundResource(R.drawable.border_thick_grey);
                }

                // The tie scores and raid counts shown are the last values parsed from a tie
                // commentary.
                tv_A_5_5Raid_score.setText(LIA.tieTeamAscore + "");
                tv_B_5_5Raid_score.setText(LIA.tieTeamBscore + "");
                tv_raidCountsA.setText(" " + LIA.raidCounts_A + " raids ");
                tv_raidCountsB.setText(" " + LIA.raidCounts_B + " raids ");
            } else {
                LL_thirdraidA.setVisibility(View.VISIBLE);
                LL_thirdraidB.setVisibility(View.VISIBLE);
                LL_tieA_55Raid.setVisibility(View.GONE);
                LL_tieB_55Raid.setVisibility(View.GONE);
                LL_rem.setVisibility(View.VISIBLE);
            }

            // The commentary rows are refreshed last, after all the state they read has been
            // drawn.
            fill_Show_CommentryData();

            // Stops the spinner started by a pull to refresh.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Turns the held entries into display rows. It converts team and player ids to names, adds
     * score-gain strings, rewrites substitution and tie commentary, and inserts "Third Raid"
     * marker rows, then binds up to five of the newest rows to the commentary list.
     */
    public void fill_Show_CommentryData() {

        // Display rows in entry order. There can be more rows than entries because of the inserted
        // marker rows.
        ArrayList<String> temp_undonumlist = new ArrayList<>();
        ArrayList<String> temp_teamA1 = new ArrayList<>();
        ArrayList<String> temp_teamB1 = new ArrayList<>();
        ArrayList<String> temp_teamA11 = new ArrayList<>();
        ArrayList<String> temp_teamB11 = new ArrayList<>();
        ArrayList<String> temp_remainA = new ArrayList<>();
        ArrayList<String> temp_remainB = new ArrayList<>();
        ArrayList<String> temp_raidTeam = new ArrayList<>();
        ArrayList<String> temp_raider = new ArrayList<>();
        ArrayList<String> temp_defender = new ArrayList<>();
        ArrayList<String> temp_raidStatus = new ArrayList<>();
        ArrayList<String> temp_touchPoints = new ArrayList<>();
        ArrayList<String> temp_bonusPoints = new ArrayList<>();
        ArrayList<String> temp_technicalTeam = new ArrayList<>();
        ArrayList<String> temp_alloutTeam = new ArrayList<>();
        ArrayList<String> temp_supertackle = new ArrayList<>();
        ArrayList<String> temp_defSelfout = new ArrayList<>();
        ArrayList<String> temp_commentry = new ArrayList<>();
        ArrayList<String> temp_teamAscoreDiff = new ArrayList<>();
        ArrayList<String> temp_teamBscoreDiff = new ArrayList<>();

        // The same rows newest first, capped at five.
        ArrayList<String> new_undonumlist = new ArrayList<>();
        ArrayList<String> new_teamA1 = new ArrayList<>();
        ArrayList<String> new_teamB1 = new ArrayList<>();
        ArrayList<String> new_teamA11 = new ArrayList<>();
        ArrayList<String> new_teamB11 = new ArrayList<>();
        ArrayList<String> new_remainA = new ArrayList<>();
        ArrayList<String> new_remainB = new ArrayList<>();
        ArrayList<String> new_raidTeam = new ArrayList<>();
        ArrayList<String> new_raider = new ArrayList<>();
        ArrayList<String> new_defender = new ArrayList<>();
        ArrayList<String> new_raidStatus = new ArrayList<>();
        ArrayList<String> new_touchPoints = new ArrayList<>();
        ArrayList<String> new_bonusPoints = new ArrayList<>();
        ArrayList<String> new_technicalTeam = new ArrayList<>();
        ArrayList<String> new_alloutTeam = new ArrayList<>();
        ArrayList<String> new_supertackle = new ArrayList<>();
        ArrayList<String> new_defSelfout = new ArrayList<>();
        ArrayList<String> new_commentry = new ArrayList<>();
        ArrayList<String> new_teamAscoreDiff = new ArrayList<>();
        ArrayList<String> new_teamBscoreDiff = new ArrayList<>();

        // Two running baselines start at 0: one for entry scores and one for tie-commentary
        // scores. The first entry's gain is measured against 0.
        int pointDiff_teamA = 0, pointDiff_teamB = 0, prevteamApts = 0, prevteamBpts = 0;
        int currentteamApts, currentteamBpts, newpointDiff_teamA, newpointDiff_teamB, new_prevteamApts = 0, new_prevteamBpts = 0, count = 1;

        for (int i = 0; i < LIA.undonum_list.size(); i++) {

            if (LIA.raidTeamId_list.get(i).equals(LIA.teamAId)) {

                // When team A raids and team B's third-raid count in that entry is 2, a marker row
                // naming team B is inserted before the entry, with "-" in every other column. Team
                // B raiding mirrors this with team A.
                if (Integer.parseInt(LIA.thirdRaidCountB_list.get(i)) == 2) {
                    temp_undonumlist.add("-");
                    temp_teamA1.add("-");
                    temp_teamB1.add("-");
                    temp_teamA11.add("-");
                    temp_teamB11.add("-");
                    temp_remainA.add("-");
                    temp_remainB.add("-");
                    temp_raidTeam.add("-");
                    temp_raider.add("-");
                    temp_defender.add("-");
                    temp_raidStatus.add("Third Raid");
                    temp_touchPoints.add("-");
                    temp_bonusPoints.add("-");
                    temp_technicalTeam.add("-");
                    temp_alloutTeam.add("-");
                    temp_supertackle.add("-");
                    temp_defSelfout.add("-");
                    temp_commentry.add(TournamentActivity_Kabaddi.getTeamname(LIA.teamBId));
                    temp_teamAscoreDiff.add("-");
                    temp_teamBscoreDiff.add("-");
                }
            } else if (LIA.raidTeamId_list.get(i).equals(LIA.teamBId)) {
                if (Integer.parseInt(LIA.thirdRaidCountA_list.get(i)) == 2) {
                    temp_undonumlist.add("-");
                    temp_teamA1.add("-");
                    temp_teamB1.add("-");
                    temp_teamA11.add("-");
                    temp_teamB11.add("-");
                    temp_remainA.add("-");
                    temp_remainB.add("-");
                    temp_raidTeam.add("-");
                    temp_raider.add("-");
                    temp_defender.add("-");
                    temp_raidStatus.add("Third Raid");
                    temp_touchPoints.add("-");
                    temp_bonusPoints.add("-");
                    temp_technicalTeam.add("-");
                    temp_alloutTeam.add("-");
                    temp_supertackle.add("-");
                    temp_defSelfout.add("-");
                    temp_commentry.add(TournamentActivity_Kabaddi.getTeamname(LIA.teamAId));
                    temp_teamAscoreDiff.add("-");
                    temp_teamBscoreDiff.add("-");
                }
            }
            // The real row for the entry follows any marker row, and every one of the twenty
            // temporary lists gets one value.
            temp_undonumlist.add(LIA.undonum_list.get(i));
            temp_teamA1.add(TournamentActivity_Kabaddi.getTeamname(LIA.teamAId_list.get(i)));
            temp_teamB1.add(TournamentActivity_Kabaddi.getTeamname(LIA.teamBId_list.get(i)));
            temp_teamA11.add(LIA.teamAscore_list.get(i));
            temp_teamB11.add(LIA.teamBscore_list.get(i));
            temp_remainA.add(LIA.remainingA_list.get(i));
            temp_remainB.add(LIA.remainingB_list.get(i));

            // The gain is the current score minus the previous entry's score. For example, 12 then
            // 15 gives "+3", and an equal or lower score gives an empty string.
            currentteamApts = Integer.parseInt(LIA.teamAscore_list.get(i));
            currentteamBpts = Integer.parseInt(LIA.teamBscore_list.get(i));

            pointDiff_teamA = currentteamApts - prevteamApts;
            pointDiff_teamB = currentteamBpts - prevteamBpts;

            if (pointDiff_teamA > 0) {
                temp_teamAscoreDiff.add("+" + pointDiff_teamA);
            } else {
                temp_teamAscoreDiff.add("");
            }

            if (pointDiff_teamB > 0) {
                temp_teamBscoreDiff.add("+" + pointDiff_teamB);
            } else {
                temp_teamBscoreDiff.add("");
            }

            // The baseline moves to this entry's scores so the next gain is measured from here.
            prevteamApts = Integer.parseInt(LIA.teamAscore_list.get(i));
            prevteamBpts = Integer.parseInt(LIA.teamBscore_list.get(i));

            // "-" is passed through unchanged, and any other id is turned into a team or player
            // name.
            if (LIA.raidTeamId_list.get(i).equals("-")) {
                temp_raidTeam.add("-");
            } else {
                temp_raidTeam.add(TournamentActivity_Kabaddi.getTeamname(LIA.raidTeamId_list.get(i)));
            }
            if (LIA.raiderId_list.get(i).equals("-")) {
                temp_raider.add("-");
            } else {
                temp_raider.add(TournamentActivity_Kabaddi.getPlayername(LIA.raiderId_list.get(i)));
            }
            if (LIA.defenderId_list.get(i).equals("-")) {
                temp_defender.add("-");
            } else {
                temp_defender.add(TournamentActivity_Kabaddi.getPlayername(LIA.defenderId_list.get(i)));
            }

            temp_raidStatus.add(LIA.raidState_list.get(i));
            temp_touchPoints.add(LIA.touchPoints_list.get(i));
            temp_bonusPoints.add(LIA.bonus_list.get(i));

            if (LIA.technicalTeamId_list.get(i).equals("-")) {
                temp_technicalTeam.add("-");
            } else {
                temp_technicalTeam.add(TournamentActivity_Kabaddi.getTeamname(LIA.technicalTeamId_list.get(i)));
            }

            if (LIA.alloutTeamId_list.get(i).equals("-")) {
                temp_alloutTeam.add("-");
            } else {
                temp_alloutTeam.add(TournamentActivity_Kabaddi.getTeamname(LIA.alloutTeamId_list.get(i)));
            }

            temp_supertackle.add(LIA.superTackleState_list.get(i));
            temp_defSelfout.add(LIA.defSelfout_list.get(i));
            String raidStatus = LIA.raidState_list.get(i);
            String commentry = LIA.commentry_list.get(i);

            // Substitution commentary holds a team id and two player ids separated by commas, and
            // these are turned into names.
            if (raidStatus.equals("Substitution")) {
                String[] temp_commenentry = commentry.split(",");
                commentry = TournamentActivity_Kabaddi.getTeamname(temp_commenentry[0]) + "," + TournamentActivity_Kabaddi.getPlayername(temp_commenentry[1]) + "," + TournamentActivity_Kabaddi.getPlayername(temp_commenentry[2]);
            }
            // Tie commentary gains are measured against the previous tie entry, not the previous
            // ball. For example, a tie entry at 20|21 followed by one at 21|21 gives "+1" and an
            // empty string.
            if (commentry.contains("5-5 Raids") || commentry.contains("Golden Raid")) {
                String[] tieStateCommentry = commentry.split("\\|");

                int tieteamAscore = Integer.parseInt(tieStateCommentry[1]);
                int tieteamBscore = Integer.parseInt(tieStateCommentry[2]);

                newpointDiff_teamA = tieteamAscore - new_prevteamApts;
                newpointDiff_teamB = tieteamBscore - new_prevteamBpts;

                new_prevteamApts = tieteamAscore;
                new_prevteamBpts = tieteamBscore;

                String addedscoreA = "";
                String addedscoreB = "";

                if (newpointDiff_teamA > 0) {
                    addedscoreA = "+" + newpointDiff_teamA;
                }
                if (newpointDiff_teamB > 0) {
                    addedscoreB = "+" + newpointDiff_teamB;
                }

                // "-" means no team, and any other value is a team id turned into a name.
                String tieTypeTurn = tieStateCommentry[5];
                if (!tieTypeTurn.equals("-"))
                    tieTypeTurn = TournamentActivity_Kabaddi.getTeamname(tieTypeTurn);

                if (commentry.contains("Golden Raid")) {
                    String goldenTeam = tieStateCommentry[6];
                    if (!goldenTeam.equals("-"))
                        goldenTeam = TournamentActivity_Kabaddi.getTeamname(goldenTeam);

                    // The rebuilt row is state, both tie scores, both gains, both raid counts, the
                    // turn team and, for a golden raid only, the golden team, all separated by
                    // pipes.
                    commentry = tieStateCommentry[0] + "|" + tieStateCommentry[1] + "|" + tieStateCommentry[2] + "|" + addedscoreA + "|" + addedscoreB + "|" + tieStateCommentry[3] + "|" + tieStateCommentry[4] + "|" + tieTypeTurn + "|" + goldenTeam;
                } else
                    commentry = tieStateCommentry[0] + "|" + tieStateCommentry[1] + "|" + tieStateCommentry[2] + "|" + addedscoreA + "|" + addedscoreB + "|" + tieStateCommentry[3] + "|" + tieStateCommentry[4] + "|" + tieTypeTurn;

            }
            temp_commentry.add(commentry);
        }

        // Reverse the lists so the latest entries come first, keeping at most five
        for (int i = temp_undonumlist.size() - 1; i >= 0; i--) {

            // Walking backward puts the newest row first.
            new_undonumlist.add(temp_undonumlist.get(i));
            new_teamA1.add(temp_teamA1.get(i));
            new_teamB1.add(temp_teamB1.get(i));
            new_teamA11.add(temp_teamA11.get(i));
            new_teamB11.add(temp_teamB11.get(i));
            new_remainA.add(temp_remainA.get(i));
            new_remainB.add(temp_remainB.get(i));
            new_raidTeam.add(temp_raidTeam.get(i));
            new_raider.add(temp_raider.get(i));
            new_defender.add(temp_defender.get(i));
            new_raidStatus.add(temp_raidStatus.get(i));
            new_touchPoints.add(temp_touchPoints.get(i));
            new_bonusPoints.add(temp_bonusPoints.get(i));
            new_technicalTeam.add(temp_technicalTeam.get(i));
            new_alloutTeam.add(temp_alloutTeam.get(i));
            new_supertackle.add(temp_supertackle.get(i));
            new_defSelfout.add(temp_defSelfout.get(i));
            new_commentry.add(temp_commentry.get(i));
            new_teamAscoreDiff.add(temp_teamAscoreDiff.get(i));
            new_teamBscoreDiff.add(temp_teamBscoreDiff.get(i));

            // count starts at 1 and the loop breaks once it passes 5, so it stops after the fifth
            // row is added. Marker rows count toward these five.
            count = count + 1;
            if (count > 5)
                break;
        }

        // The adapter is bound only while the fragment has a context.
        if (getContext() != null) {
            customlist = new CustomAdapterCommentry(getActivity(), new_undonumlist, new_teamA1, new_teamB1, new_teamA11, new_teamB11,
                    new_teamAscoreDiff, new_teamBscoreDiff, new_remainA, new_remainB, new_raidTeam, new_raider, new_defender, new_raidStatus, new_touchPoints,
                    new_bonusPoints, new_technicalTeam, new_alloutTeam, new_supertackle, new_defSelfout, new_commentry, "view");
            listview_comm.setAdapter(customlist);
            listview_comm.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Stops the refresh spinner after the commentary is rebound.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
