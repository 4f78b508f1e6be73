/*
 * Builds a live cricket scorecard as an expandable list, with one group per innings and, under
 * each group, backtick-delimited row strings that CustomExpandableScorecardAdapter is given to
 * render. All match figures are read from static fields on LiveMatchCricketActivity, and names
 * come from lookups on a TournamentActivity_Cricket instance. fill_Show_InningsData clears and
 * refills the shared title list and detail map, notifies the adapter, expands the group of the
 * innings in progress and stops the refresh spinner. That rebuild runs when the view is created,
 * in onStart, on swipe-to-refresh and on every value change of the static matchDatabase reference,
 * whose listener is removed again in onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveScorecardCricketFragment extends Fragment {

    /**
     * Instance created in onCreateView and used only to call getOut_description for each batsman
     * row.
     */
    public LiveMatchCricketActivity liveAct;

    ExpandableListView exp_list;
    CustomExpandableScorecardAdapter BAdapter;
    /**
     * Maps each group title to its ordered row strings; it is filled under exactly the same string
     * that is added to expandableListTitle.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Group titles in display order: index 0 is always the batting-first team, and index 1 (second
     * innings only) is the batting-second team.
     */
    List<String> expandableListTitle;

    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Source of every team name, player name and captain lookup used when building rows.
     */
    TournamentActivity_Cricket navAct;
    /**
     * Kept as a field so onDestroyView can remove the same instance that onCreateView registered.
     */
    ValueEventListener matchListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_scorecard_cricket, container, false);

        // The scorecard itself reads only static fields of LiveMatchCricketActivity; this instance
        // exists so the instance method getOut_description can be called.
        liveAct = new LiveMatchCricketActivity();
        navAct = new TournamentActivity_Cricket();

        exp_list = view.findViewById(R.id.expandableListView);
        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // These two collections are created once and handed to the adapter below;
        // fill_Show_InningsData clears and refills these same objects instead of assigning new
        // ones.
        expandableListDetail = new HashMap<String, List<String>>();
        expandableListTitle = new ArrayList<String>();
        BAdapter = new CustomExpandableScorecardAdapter(getActivity(), expandableListTitle, expandableListDetail);
        exp_list.setAdapter(BAdapter);

        exp_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        exp_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                return true; // child clicks are consumed without any action
            }
        });

        // First build, from whatever the static fields already hold, before any database callback
        // arrives.
        fill_Show_InningsData();

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A manual pull re-reads the same static fields; the spinner is turned off
                        // at the end of fill_Show_InningsData.
                        fill_Show_InningsData();
                    }
                }
        );

        matchListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot is ignored; the list is rebuilt from LiveMatchCricketActivity's
                // static state.
                fill_Show_InningsData();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Registered after the adapter and views exist, because the callback immediately rebuilds
        // the list. Each onCreateView adds a listener, so the matching removal in onDestroyView
        // keeps only one registered per view.
        LiveMatchCricketActivity.matchDatabase.addValueEventListener(matchListener);
        return view;
    }

    /**
     * Rebuilds the full scorecard. Row strings use backtick separators: section (Batting or
     * Bowling), row type, then positional fields. The order within a group is header, one row per
     * batsman, extras, total, yet to bat, fall of wickets, bowling header, then one row per
     * bowler. Batting and bowling rows index several parallel lists by the same position, so each
     * of those lists must be at least as long as the ID list that bounds the loop, or get throws
     * IndexOutOfBoundsException.
     */
    public void fill_Show_InningsData() {

        // Emptied first so repeated calls (refresh, listener, onStart) replace the groups rather
        // than appending duplicates.
        expandableListDetail.clear();
        expandableListTitle.clear();

        MainActivity mainact = new MainActivity();

        // Rows for the batting-first team's group; batting_Summary_2 is filled only once
        // currentInning is no longer "1st".
        List<String> batting_Summary = new ArrayList<String>();
        List<String> batting_Summary_2 = new ArrayList<String>();

        // During the first innings there is one group, built from the current-innings lists.
        // Otherwise there are two groups: the FI_-prefixed fields for the batting-first team, then
        // the current-innings fields for the batting-second team.
        if (LiveMatchCricketActivity.currentInning.equals("1st")) {

            // Header row carries the batting team's name as its third field.
            batting_Summary.add("Batting`Header`" + navAct.getTeamname(LiveMatchCricketActivity.BatFirstId));


            // BattingPID_arrList bounds the loop; the out-details, runs, balls, 4s, 6s and
            // strike-rate lists are read at the same index i.
            for (int i = 0; i < LiveMatchCricketActivity.BattingPID_arrList.size(); i++) {
                String out_Description = liveAct.getOut_description(
                                                LiveMatchCricketActivity.BatsmenOutDetails_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byBowler_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byFielder_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byFielder2_arrList.get(i));

                // Batsman names use a limit of 18 in getShortName, while yet-to-bat and
                // fall-of-wickets entries use 12 and bowlers use 15.
                String shortName_playerName = LiveMatchCricketActivity.getShortName(
                                                    navAct.getPlayername(LiveMatchCricketActivity.BattingPID_arrList.get(i)),
                                                18);

                // Captain is matched by player ID against the batting team's captain; " (c)" is
                // appended after shortening, so the displayed name can be longer than the limit.
                if (LiveMatchCricketActivity.BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatFirstId)))  {
                    shortName_playerName = shortName_playerName + " (c)";
                }

                // Field order is runs, balls faced, 4s, 6s, strike rate, then the dismissal text.
                // It is positional, so any reordering must match wherever these strings are split.
                String batsmenData = "Batting`Data`Team A`" + LiveMatchCricketActivity.BattingPID_arrList.get(i) + "`"
                        + shortName_playerName  + "`" + LiveMatchCricketActivity.BatsmenRuns_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BatsmenBallsF_arrList.get(i) + "`" + LiveMatchCricketActivity.Batsmen4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.Batsmen6s_arrList.get(i) + "`" + LiveMatchCricketActivity.BatsmenSR_arrList.get(i)
                        + "`" + out_Description;
                batting_Summary.add(batsmenData);
            }

            // Extras are the sum of five counters, for example b 1, lb 2, w 3, nb 0, p 0 gives a
            // total of 6 with text "b 1, lb 2, w 3, nb 0, p 0".
            int extras_Total = LiveMatchCricketActivity.Bye_total + LiveMatchCricketActivity.LegBye_total + LiveMatchCricketActivity.Wide_total
                    + LiveMatchCricketActivity.NoBall_total + LiveMatchCricketActivity.Penalty_total;

            String extras_readabletext = "b " + LiveMatchCricketActivity.Bye_total + ", lb " + LiveMatchCricketActivity.LegBye_total + ", w " +
                                            LiveMatchCricketActivity.Wide_total + ", nb " + LiveMatchCricketActivity.NoBall_total + ", p " + LiveMatchCricketActivity.Penalty_total;

            batting_Summary.add("Batting`Extras`" + extras_Total + "`" + extras_readabletext);

            String score_wickets_Str = LiveMatchCricketActivity.curScore + "/" + LiveMatchCricketActivity.curWickets;
            // Overs read as completed overs, a dot, then balls in the current over: 4 completed
            // with 3 balls gives "4.3".
            String oversStr = LiveMatchCricketActivity.curOversCompleted + "." + LiveMatchCricketActivity.curOverBalls;
            // When the ball count has reached BallsPerOver (for example 4 completed, 6 balls, 6
            // per over), "4.0" is shown instead of "4.6".
            if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {
                oversStr = LiveMatchCricketActivity.curOversCompleted + ".0";
            }
            // The total row has two fields: score/wickets with overs, then "CRR " followed by
            // get_curIng_CRR().
            String total_Data = "Batting`Total`" + score_wickets_Str + " (" + oversStr + " ov)"
                    + "`CRR " + LiveMatchCricketActivity.get_curIng_CRR();
            batting_Summary.add(total_Data);

            List<String> yetToBat_PlayerName = new ArrayList<String>();
            // Yet to bat lists every batting-first squad ID that does not appear in
            // BattingPID_arrList; the lookup is a linear indexOf per squad member.
            for (int i=0; i < LiveMatchCricketActivity.arrList_batFirst_squad.size(); i++) {

                if (LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.arrList_batFirst_squad.get(i)) == -1) { //i.e not present in batting list

                    String shortname = LiveMatchCricketActivity.getShortName(
                            navAct.getPlayername(LiveMatchCricketActivity.arrList_batFirst_squad.get(i)), 12);

                    if (LiveMatchCricketActivity.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatFirstId)))  {
                        shortname = shortname + " (c)";
                    }

                    yetToBat_PlayerName.add(shortname);
                }
            }
            // An empty list is replaced by "-" so the row always has a value after the second
            // separator.
            if (yetToBat_PlayerName.size() == 0) {
                yetToBat_PlayerName.add("-");
            }
            String yetToBat_Content = "Batting`Yet to bat`" + TextUtils.join(", ", yetToBat_PlayerName);
            batting_Summary.add(yetToBat_Content);

            List<String> Fall_Of_Wickets = new ArrayList<String>();
            // Wickets are looked up by number, 1 through curWickets. WicketNo_arrList is searched
            // with the string form ("" + i), and a number not found is skipped rather than
            // failing.
            for (int i=1; i <= LiveMatchCricketActivity.curWickets; i++) {

                // The found index is shared by FallAtScore_arrList, FallAtOver_arrList and
                // BattingPID_arrList, so all of them are parallel to the wicket-number list.
                int indexOfPlayer = LiveMatchCricketActivity.WicketNo_arrList.indexOf("" + i);

                if (indexOfPlayer > -1) {
                    // Produces entries like "2-35 (<name>, 6.4 ov)": wicket number, score at the
                    // fall, shortened batsman name and over.
                    String wicketsData = i + "-" + LiveMatchCricketActivity.FallAtScore_arrList.get(indexOfPlayer) + " (" +
                                    LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.BattingPID_arrList.get(indexOfPlayer)), 12)
                                    + ", " + LiveMatchCricketActivity.FallAtOver_arrList.get(indexOfPlayer) + " ov)";
                    Fall_Of_Wickets.add(wicketsData);
                }
            }
            if (Fall_Of_Wickets.size() == 0) {
                // This fixed marker stands in for the list when no wicket was found, so the row
                // never has an empty value.
                Fall_Of_Wickets.add("noWicketsFallen");
            }
            batting_Summary.add("Batting`Fall of wickets`" + TextUtils.join(", ", Fall_Of_Wickets));

            // Header row with no further fields, followed by one row per bowler.
            batting_Summary.add("Bowling`Header");

            for (int i = 0; i < LiveMatchCricketActivity.BowlingPID_arrList.size(); i++) {

                // Bowling rows name the fielding side, which is BatSecondId in the first innings.
                // Fields follow in this order: player ID, short name, overs, maidens, runs,
                // wickets, economy, dots, 4s, 6s, wides and no-balls, all read at index i.
                String bowlingData = "Bowling`Data`" + navAct.getTeamname(LiveMatchCricketActivity.BatSecondId) + "`"
                        + LiveMatchCricketActivity.BowlingPID_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.BowlingPID_arrList.get(i)), 15)
                        + "`" + LiveMatchCricketActivity.BowlerOvers_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BowlerMaiden_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerRuns_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.BowlerWickets_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerEconomy_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.BowlerDot_arrList.get(i) + "`" + LiveMatchCricketActivity.Bowler4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.Bowler6s_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerExtrasWide_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BowlerExtrasNoBall_arrList.get(i);

                batting_Summary.add(bowlingData);
            }

            // The group title has the form "<team>:<score>/<wickets> (<overs> ov)", for example
            // "<team>:120/3 (15.2 ov)".
            String score_wickets_Str_combined = score_wickets_Str + " (" + oversStr + " ov)";
            // The same string is used as map key and as list title so each title is paired with
            // its rows.
            expandableListDetail.put(navAct.getTeamname(LiveMatchCricketActivity.BatFirstId) + ":" + score_wickets_Str_combined, batting_Summary);
            expandableListTitle.add(navAct.getTeamname(LiveMatchCricketActivity.BatFirstId) + ":" + score_wickets_Str_combined);

        } else {  //Now 2nd innings

            // First group in the second innings: the batting-first team, rebuilt from the
            // FI_-prefixed lists and totals instead of the current-innings ones.
            batting_Summary.add("Batting`Header`" + navAct.getTeamname(LiveMatchCricketActivity.BatFirstId));

            // FI_BattingPID_arrList bounds this loop, and the other FI_ batting lists are read at
            // the same index.
            for (int i = 0; i < LiveMatchCricketActivity.FI_BattingPID_arrList.size(); i++) {
                String out_Description = liveAct.getOut_description(
                                    LiveMatchCricketActivity.FI_BatsmenOutDetails_arrList.get(i),
                                    LiveMatchCricketActivity.FI_BatsmenOut_byBowler_arrList.get(i),
                                    LiveMatchCricketActivity.FI_BatsmenOut_byFielder_arrList.get(i),
                                    LiveMatchCricketActivity.FI_BatsmenOut_byFielder2_arrList.get(i));

                String shortName_playerName = LiveMatchCricketActivity.getShortName(
                                                navAct.getPlayername(LiveMatchCricketActivity.FI_BattingPID_arrList.get(i)),
                                                18);

                if (LiveMatchCricketActivity.FI_BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatFirstId)))  {
                    shortName_playerName = shortName_playerName + " (c)";
                }

                String batsmenData = "Batting`Data`Team A`" + LiveMatchCricketActivity.FI_BattingPID_arrList.get(i) + "`"
                        + shortName_playerName  + "`" + LiveMatchCricketActivity.FI_BatsmenRuns_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.FI_BatsmenBallsF_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_Batsmen4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.FI_Batsmen6s_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_BatsmenSR_arrList.get(i)
                        + "`" + out_Description;
                batting_Summary.add(batsmenData);
            }

            // Extras of the batting-first team come from the FI_ counters, summed the same way as
            // in the first-innings branch.
            int extras_Total = LiveMatchCricketActivity.FI_Bye_total + LiveMatchCricketActivity.FI_LegBye_total + LiveMatchCricketActivity.FI_Wide_total
                    + LiveMatchCricketActivity.FI_NoBall_total + LiveMatchCricketActivity.FI_Penalty_total;

            String extras_readabletext = "b " + LiveMatchCricketActivity.FI_Bye_total + ", lb " + LiveMatchCricketActivity.FI_LegBye_total + ", w " +
                    LiveMatchCricketActivity.FI_Wide_total + ", nb " + LiveMatchCricketActivity.FI_NoBall_total + ", p " + LiveMatchCricketActivity.FI_Penalty_total;

            batting_Summary.add("Batting`Extras`" + extras_Total + "`" + extras_readabletext);

            // Score, wickets and overs come from the FI_ fields, and the CRR comes from
            // get_FI_CRR() instead of get_curIng_CRR().
            String score_wickets_Str = LiveMatchCricketActivity.FI_TeamScore + "/" + LiveMatchCricketActivity.FI_Wickets;
            String oversStr = LiveMatchCricketActivity.FI_OversCompleted + "." + LiveMatchCricketActivity.FI_CurrentOverBalls;
            if (LiveMatchCricketActivity.FI_CurrentOverBalls == LiveMatchCricketActivity.BallsPerOver) {
                oversStr = LiveMatchCricketActivity.FI_OversCompleted + ".0";
            }
            String total_Data = "Batting`Total`" + score_wickets_Str + " (" + oversStr + " ov)"
                    + "`CRR " + LiveMatchCricketActivity.get_FI_CRR();
            batting_Summary.add(total_Data);

            List<String> yetToBat_PlayerName = new ArrayList<String>();
            // Compared against FI_BattingPID_arrList, so yet to bat shows batting-first squad
            // members who never batted in that innings.
            for (int i=0; i < LiveMatchCricketActivity.arrList_batFirst_squad.size(); i++) {

                if (LiveMatchCricketActivity.FI_BattingPID_arrList.indexOf(LiveMatchCricketActivity.arrList_batFirst_squad.get(i)) == -1) { //i.e not present in batting list

                    String shortname = LiveMatchCricketActivity.getShortName(
                            navAct.getPlayername(LiveMatchCricketActivity.arrList_batFirst_squad.get(i)), 12);

                    if (LiveMatchCricketActivity.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatFirstId)))  {
                        shortname = shortname + " (c)";
                    }

                    yetToBat_PlayerName.add(shortname);
                }
            }
            if (yetToBat_PlayerName.size() == 0) {
                yetToBat_PlayerName.add("-");
            }
            String yetToBat_Content = "Batting`Yet to bat`" + TextUtils.join(", ", yetToBat_PlayerName);
            batting_Summary.add(yetToBat_Content);

            List<String> Fall_Of_Wickets = new ArrayList<String>();
            // Bounded by FI_Wickets and resolved through the FI_ wicket, score, over and
            // batting-ID lists.
            for (int i=1; i <= LiveMatchCricketActivity.FI_Wickets; i++) {

                int indexOfPlayer = LiveMatchCricketActivity.FI_WicketNo_arrList.indexOf("" + i);

                if (indexOfPlayer > -1) {
                    String wicketsData = i + "-" + LiveMatchCricketActivity.FI_FallAtScore_arrList.get(indexOfPlayer) + " (" +
                            LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.FI_BattingPID_arrList.get(indexOfPlayer)), 12)
                            + ", " + LiveMatchCricketActivity.FI_FallAtOver_arrList.get(indexOfPlayer) + " ov)";
                    Fall_Of_Wickets.add(wicketsData);
                }
            }
            if (Fall_Of_Wickets.size() == 0) {
                Fall_Of_Wickets.add("noWicketsFallen");
            }
            batting_Summary.add("Batting`Fall of wickets`" + TextUtils.join(", ", Fall_Of_Wickets));

            batting_Summary.add("Bowling`Header");

            for (int i = 0; i < LiveMatchCricketActivity.FI_BowlingPID_arrList.size(); i++) {

                // The bowlers against the batting-first team are labelled with BatSecondId's team
                // name and read from the FI_ bowling lists.
                String bowlingData = "Bowling`Data`" + navAct.getTeamname(LiveMatchCricketActivity.BatSecondId) + "`"
                        + LiveMatchCricketActivity.FI_BowlingPID_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.FI_BowlingPID_arrList.get(i)), 15)
                        + "`" + LiveMatchCricketActivity.FI_BowlerOvers_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.FI_BowlerMaiden_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_BowlerRuns_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.FI_BowlerWickets_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_BowlerEconomy_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.FI_BowlerDot_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_Bowler4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.FI_Bowler6s_arrList.get(i) + "`" + LiveMatchCricketActivity.FI_BowlerExtrasWide_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.FI_BowlerExtrasNoBall_arrList.get(i);

                batting_Summary.add(bowlingData);
            }

            String score_wickets_Str_combined = score_wickets_Str + " (" + oversStr + " ov)";
            // Added first, so the batting-first team stays at group index 0 in both innings.
            expandableListDetail.put(navAct.getTeamname(LiveMatchCricketActivity.BatFirstId) + ":" + score_wickets_Str_combined, batting_Summary);
            expandableListTitle.add(navAct.getTeamname(LiveMatchCricketActivity.BatFirstId) + ":" + score_wickets_Str_combined);

            // Second group: the batting-second team, built from the current-innings lists exactly
            // as the single group is during the first innings.
            batting_Summary_2.add("Batting`Header`" + navAct.getTeamname(LiveMatchCricketActivity.BatSecondId));

            for (int i = 0; i < LiveMatchCricketActivity.BattingPID_arrList.size(); i++) {
                String out_Description = liveAct.getOut_description(
                                                LiveMatchCricketActivity.BatsmenOutDetails_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byBowler_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byFielder_arrList.get(i),
                                                LiveMatchCricketActivity.BatsmenOut_byFielder2_arrList.get(i));

                String shortName_playerName = LiveMatchCricketActivity.getShortName(
                                                    navAct.getPlayername(LiveMatchCricketActivity.BattingPID_arrList.get(i)),
                                                    18);

                // Captain is checked against BatSecondId, the team batting in this group.
                if (LiveMatchCricketActivity.BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatSecondId)))  {
                    shortName_playerName = shortName_playerName + " (c)";
                }

                String batsmenData = "Batting`Data`Team A`" + LiveMatchCricketActivity.BattingPID_arrList.get(i) + "`"
                        + shortName_playerName  + "`" + LiveMatchCricketActivity.BatsmenRuns_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BatsmenBallsF_arrList.get(i) + "`" + LiveMatchCricketActivity.Batsmen4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.Batsmen6s_arrList.get(i) + "`" + LiveMatchCricketActivity.BatsmenSR_arrList.get(i)
                        + "`" + out_Description;
                batting_Summary_2.add(batsmenData);
            }

            // Current-innings extras counters, summed into this group's total.
            int extras_Total1 = LiveMatchCricketActivity.Bye_total + LiveMatchCricketActivity.LegBye_total + LiveMatchCricketActivity.Wide_total
                    + LiveMatchCricketActivity.NoBall_total + LiveMatchCricketActivity.Penalty_total;

            String extras_readabletext1 = "b " + LiveMatchCricketActivity.Bye_total + ", lb " + LiveMatchCricketActivity.LegBye_total + ", w " +
                    LiveMatchCricketActivity.Wide_total + ", nb " + LiveMatchCricketActivity.NoBall_total + ", p " + LiveMatchCricketActivity.Penalty_total;

            batting_Summary_2.add("Batting`Extras`" + extras_Total1 + "`" + extras_readabletext1);

            // Score and overs for the innings in progress, with the same BallsPerOver rule for
            // showing ".0".
            String score_wickets_Str2 = LiveMatchCricketActivity.curScore + "/" + LiveMatchCricketActivity.curWickets;
            String oversStr2 = LiveMatchCricketActivity.curOversCompleted + "." + LiveMatchCricketActivity.curOverBalls;
            if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {
                oversStr2 = LiveMatchCricketActivity.curOversCompleted + ".0";
            }
            String total_Data2 = "Batting`Total`" + score_wickets_Str2 + " (" + oversStr2 + " ov)"
                    + "`CRR " + LiveMatchCricketActivity.get_curIng_CRR();
            batting_Summary_2.add(total_Data2);

            List<String> yetToBat_PlayerName2 = new ArrayList<String>();
            // Yet to bat is taken from the batting-second squad and compared against the
            // current-innings batting list.
            for (int i=0; i < LiveMatchCricketActivity.arrList_batSec_squad.size(); i++) {

                if (LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.arrList_batSec_squad.get(i)) == -1) { //i.e not present in batting list

                    String shortname = LiveMatchCricketActivity.getShortName(
                            navAct.getPlayername(LiveMatchCricketActivity.arrList_batSec_squad.get(i)), 12);

                    if (LiveMatchCricketActivity.arrList_batSec_squad.get(i).equals(navAct.getTeamCaptain(LiveMatchCricketActivity.BatSecondId)))  {
                        shortname = shortname + " (c)";
                    }

                    yetToBat_PlayerName2.add(shortname);
                }
            }
            if (yetToBat_PlayerName2.size() == 0) {
                yetToBat_PlayerName2.add("-");
            }
            String yetToBat_Content2 = "Batting`Yet to bat`" + TextUtils.join(", ", yetToBat_PlayerName2);
            batting_Summary_2.add(yetToBat_Content2);

            List<String> Fall_Of_Wickets2 = new ArrayList<String>();
            // Fall of wickets for the innings in progress, resolved through the current-innings
            // wicket lists.
            for (int i=1; i <= LiveMatchCricketActivity.curWickets; i++) {

                int indexOfPlayer = LiveMatchCricketActivity.WicketNo_arrList.indexOf("" + i);

                if (indexOfPlayer > -1) {
                    String wicketsData = i + "-" + LiveMatchCricketActivity.FallAtScore_arrList.get(indexOfPlayer) + " (" +
                            LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.BattingPID_arrList.get(indexOfPlayer)), 12)
                            + ", " + LiveMatchCricketActivity.FallAtOver_arrList.get(indexOfPlayer) + " ov)";
                    Fall_Of_Wickets2.add(wicketsData);
                }
            }
            if (Fall_Of_Wickets2.size() == 0) {
                Fall_Of_Wickets2.add("noWicketsFallen");
            }
            batting_Summary_2.add("Batting`Fall of wickets`" + TextUtils.join(", ", Fall_Of_Wickets2));

            batting_Summary_2.add("Bowling`Header");

            for (int i = 0; i < LiveMatchCricketActivity.BowlingPID_arrList.size(); i++) {

                // Here the bowling side is the batting-first team, so BatFirstId's name labels
                // these rows.
                String bowlingData = "Bowling`Data`" + navAct.getTeamname(LiveMatchCricketActivity.BatFirstId) + "`"
                        + LiveMatchCricketActivity.BowlingPID_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.getShortName(navAct.getPlayername(LiveMatchCricketActivity.BowlingPID_arrList.get(i)), 15)
                        + "`" + LiveMatchCricketActivity.BowlerOvers_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BowlerMaiden_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerRuns_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.BowlerWickets_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerEconomy_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.BowlerDot_arrList.get(i) + "`" + LiveMatchCricketActivity.Bowler4s_arrList.get(i)
                        + "`" + LiveMatchCricketActivity.Bowler6s_arrList.get(i) + "`" + LiveMatchCricketActivity.BowlerExtrasWide_arrList.get(i) + "`"
                        + LiveMatchCricketActivity.BowlerExtrasNoBall_arrList.get(i);

                batting_Summary_2.add(bowlingData);
            }

            String score_wickets_Str_combined_2 = score_wickets_Str2 + " (" + oversStr2 + " ov)";
            expandableListDetail.put(navAct.getTeamname(LiveMatchCricketActivity.BatSecondId) + ":" + score_wickets_Str_combined_2, batting_Summary_2);
            // Added second, so it sits at group index 1, which is the group expanded below during
            // the second innings.
            expandableListTitle.add(navAct.getTeamname(LiveMatchCricketActivity.BatSecondId) + ":" + score_wickets_Str_combined_2);
        }

        // Notified once, after both collections are complete, so the list redraws from a finished
        // set of groups.
        BAdapter.notifyDataSetChanged();

        // Expands the group of the innings in progress: index 0 in the first innings, index 1
        // otherwise, matching the order in which the titles were added.
        if (LiveMatchCricketActivity.currentInning.equals("1st")) {
            exp_list.expandGroup(0);
        } else {
            exp_list.expandGroup(1);
        }
        // Stops the swipe spinner after every rebuild, whichever of the triggers started it.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds again when the fragment becomes visible, picking up any changes to the static
        // fields made while it was stopped.
        fill_Show_InningsData();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away; otherwise the listener would keep calling
        // fill_Show_InningsData, and each later onCreateView would add another one.
        LiveMatchCricketActivity.matchDatabase.removeEventListener(matchListener);
        super.onDestroyView();
    }

}
