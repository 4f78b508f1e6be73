/*
 * Shows a live, editable cricket scorecard as an expandable list with one group per batting side,
 * and pushes match, batting and bowling summaries to the userVmix node of the edit activity. All
 * match figures are read from static fields of EditMatchInningActivity_Cricket. The unprefixed
 * lists and cur counters hold the innings being played, and the FI_ fields hold the finished first
 * innings once the second innings is live. fill_Show_InningsData rebuilds the list and the result
 * bar when the view is created, on start, on swipe and on every liveMatchDB change. The summary
 * controls build string-keyed maps from the same fields, merge them with updateChildren and then
 * switch the shown panel.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose view is built in onCreateView. Every public method below reads the static match
 * state again on each call, so calling a method again after that state changes is how the screen
 * and the pushed summaries are brought up to date.
 */
public class Li_EditScorecardFragment_Cricket extends Fragment {

    /**
     * Helper instances created with new in onCreateView. LIA supplies getOut_description,
     * arraySort_DescAsc and access to currentInning. navAct turns ids into team and player names,
     * captains, logos, colours and Squad_limit. editAct gives userVmix and updateCurrentPanel_vmx.
     */
    public EditMatchInningActivity_Cricket LIA;
    TournamentActivity_Cricket navAct;
    EditActivity_Cricket editAct;
    /**
     * Adapter over expandableListTitle and expandableListDetail, created in mode "Live". It is
     * told to redraw by notifyDataSetChanged at the end of fill_Show_InningsData.
     */
    EditExpandableScorecardAdapter BAdapter;
    ExpandableListView exp_list;

    /**
     * Maps each group title to that side's rows. Each row is one backtick-separated string whose
     * first field is Batting or Bowling and whose second is Header, Data, Extras, Total or Fall of
     * wickets. A key must equal the matching entry of expandableListTitle.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Group titles in display order. Index 0 is the side that batted first and index 1 the side
     * batting second, which the expandGroup calls in fill_Show_InningsData rely on.
     */
    List<String> expandableListTitle;

    /**
     * Result bar. displayResultBar sets it to the toss line in the first innings and to the chase
     * or result line in the second.
     */
    TextView tv_result;
    SwipeRefreshLayout mySwipeRefreshLayout;

    RelativeLayout RL_vmix, RL_inng;
    /**
     * Four clickable summary controls, each made of a layout, a text view and an image.
     * vmixButtons_clicked gives all three parts of a control the same popup, so a tap anywhere on
     * the control behaves the same way.
     */
    LinearLayout LL_batSummary_1st, LL_bowlSummary_1st, LL_batSummary_2nd, LL_bowlSummary_2nd;
    TextView tv_batSummary_1st, tv_bowlSummary_1st, tv_batSummary_2nd, tv_bowlSummary_2nd;
    ImageView img_batSummary_1st, img_bowlSummary_1st, img_batSummary_2nd, img_bowlSummary_2nd;

    /**
     * Button that sends the whole-match summary; its handler is attached in
     * showMatchSummary_vmix_clicked.
     */
    TextView btn_matchSummary;

    /**
     * Listener registered on the static liveMatchDB reference in onCreateView. It is kept here so
     * onDestroyView can remove exactly this instance.
     */
    ValueEventListener liveMatchListener;

    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment
     * from saved state.
     */
    public Li_EditScorecardFragment_Cricket() {    }

    /**
     * Inflates the layout, binds the views, attaches the adapter, fills the scorecard once, then
     * registers the swipe, database and click handlers. The first fill runs before the database
     * listener is added, so the list shows the current static state even before any database
     * callback arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_li__edit_scorecard__cricket, container, false);

        // New plain instances on each view creation. Only their helper methods and fields are
        // used; the match figures themselves come from static fields of
        // EditMatchInningActivity_Cricket.
        LIA = new EditMatchInningActivity_Cricket();
        navAct = new TournamentActivity_Cricket();
        editAct = new EditActivity_Cricket();

        exp_list = (ExpandableListView)v.findViewById(R.id.expandableListView);
        tv_result = (TextView) v.findViewById(R.id.textview_result);
        mySwipeRefreshLayout =(SwipeRefreshLayout)v.findViewById(R.id.swiperefresh);

        RL_vmix = (RelativeLayout)v.findViewById(R.id.RL_vmix);
        RL_inng = (RelativeLayout)v.findViewById(R.id.RL_inng);
        btn_matchSummary = (TextView)v.findViewById(R.id.btn_matchSummary);

        LL_batSummary_1st = (LinearLayout) v.findViewById(R.id.LL_batSummary_1st);
        LL_bowlSummary_1st = (LinearLayout) v.findViewById(R.id.LL_bowlSummary_1st);
        LL_batSummary_2nd = (LinearLayout) v.findViewById(R.id.LL_batSummary_2nd);
        LL_bowlSummary_2nd = (LinearLayout) v.findViewById(R.id.LL_bowlSummary_2nd);

        tv_batSummary_1st = (TextView) v.findViewById(R.id.tv_batSummary_1st);
        tv_batSummary_2nd = (TextView) v.findViewById(R.id.tv_batSummary_2nd);
        tv_bowlSummary_1st = (TextView) v.findViewById(R.id.tv_bowlSummary_1st);
        tv_bowlSummary_2nd = (TextView) v.findViewById(R.id.tv_bowlSummary_2nd);
        img_batSummary_1st = (ImageView) v.findViewById(R.id.img_batSummary_1st);
        img_batSummary_2nd = (ImageView) v.findViewById(R.id.img_batSummary_2nd);
        img_bowlSummary_1st = (ImageView) v.findViewById(R.id.img_bowlSummary_1st);
        img_bowlSummary_2nd = (ImageView) v.findViewById(R.id.img_bowlSummary_2nd);

        // Both containers must exist before the adapter is built, because they are passed to its
        // constructor. fill_Show_InningsData later clears and refills these same objects instead
        // of assigning new ones.
        expandableListDetail = new HashMap<>();
        expandableListTitle = new ArrayList<>();

        BAdapter = new EditExpandableScorecardAdapter(getActivity(), expandableListTitle, expandableListDetail, "Live");

        exp_list.setAdapter(BAdapter);

        exp_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Returning true marks each child click as handled, so tapping a scorecard row does
        // nothing further.
        exp_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });

        // First fill, so the list and the result bar are populated as soon as the view exists.
        fill_Show_InningsData();

        // Pull-to-refresh rebuilds from the static fields. fill_Show_InningsData ends with
        // setRefreshing(false), which stops the spinner.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fill_Show_InningsData();
                    }
                }
        );

        // Every value change under liveMatchDB triggers a full rebuild. The snapshot itself is not
        // read; the rebuild uses whatever the static fields hold at that moment. onCancelled is
        // empty, so after a database error the list stops receiving updates from this listener.
        liveMatchListener = EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                fill_Show_InningsData();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        });

        // Attaches the match summary button and the twelve batting and bowling summary listeners;
        // both need only the views bound above.
        showMatchSummary_vmix_clicked();
        vmixButtons_clicked();

        return v;
    }

    /**
     * Rebuilds each time the fragment becomes visible, so figures that changed while it was
     * stopped are shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        fill_Show_InningsData();
    }

    /**
     * Removes the database listener when the view goes away. Without this, later changes would
     * still call fill_Show_InningsData against the old views, and each new onCreateView would add
     * one more listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset to null make a second call do nothing.
        if (liveMatchListener != null) {
            EditMatchInningActivity_Cricket.liveMatchDB.removeEventListener(liveMatchListener);
            liveMatchListener = null;
        }
    }

    /**
     * Rebuilds both scorecard groups from the static match state, refreshes the result bar, tells
     * the adapter to redraw and expands the group of the innings in play. In the first innings,
     * the first group comes from the unprefixed lists and cur counters, and the second group lists
     * only the second side's squad. In the second innings, the first group comes from the FI_
     * fields and the second group from the unprefixed ones.
     */
    public void fill_Show_InningsData(){

        // Clearing first keeps repeated calls from stacking duplicate groups. A title unchanged
        // from the last call simply maps to its new row list.
        expandableListDetail.clear();
        expandableListTitle.clear();

        // Any value of currentInning other than "1st" takes the second-innings branch below.
        if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {

            List<String> FI__CC = new ArrayList<>();
            List<String> SI__CC = new ArrayList<>();

            // Header row Batting`Header`team name, always the first row of a group.
            FI__CC.add("Batting`Header`"+ navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) );

            // BattingPID_arrList and the batsman dismissal, bowler, fielder, runs, balls, fours,
            // sixes and strike-rate lists are indexed in parallel. Each of them needs at least as
            // many entries as the id list, or get(i) throws.
            for ( int i=0; i < EditMatchInningActivity_Cricket.BattingPID_arrList.size(); i++ ) {

                // Turns the stored dismissal code and the bowler and fielder ids for batsman i
                // into display text through LIA.
                String out_description = LIA.getOut_description( EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(i) );

                // The player name goes through getShortName with limit 18 before the captain mark
                // is added, so " (c)" is appended after shortening and is never cut off.
                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)),18);
                if(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_ +" (c)"; }

                // Batted row layout: Batting`Data`Team
                // A`id`name`runs`balls`4s`6s`SR`dismissal`1st, with the last field tagging the
                // innings.
                FI__CC.add("Batting`Data`Team A`"+EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BatsmenSR_arrList.get(i)+"`"+out_description+"`1st" );

            }

            // Adds the squad members who have not come in yet. indexOf returns -1 for any id
            // absent from BattingPID_arrList, and only those get a row, after all batted rows.
            for ( int i = 0;  i < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); i++ ){

                int index_didNotBat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i));

                if ( index_didNotBat == -1 ) {
                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)),18);
                    if(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_ +" (c)"; }

                    // A did-not-bat row keeps the same field count as a batted row, with a single
                    // space in each of the six stat and dismissal slots.
                    FI__CC.add("Batting`Data`Team A`"+EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)+"`"+ name_ +"` ` ` ` ` ` `1st" );

                }
            }

            // The extras total is the sum of the five counters. For example, byes 1, leg byes 2,
            // wides 3, no-balls 0 and penalty 0 give 6, with details "b 1, lb 2, w 3, nb 0, p 0".
            int temp_FI_Extras = EditMatchInningActivity_Cricket.Bye_total + EditMatchInningActivity_Cricket.LegBye_total + EditMatchInningActivity_Cricket.Wide_total + EditMatchInningActivity_Cricket.NoBall_total + EditMatchInningActivity_Cricket.Penalty_total;
            String extra_details = "b "+ EditMatchInningActivity_Cricket.Bye_total +", lb "+ EditMatchInningActivity_Cricket.LegBye_total +", w "+ EditMatchInningActivity_Cricket.Wide_total +", nb "+ EditMatchInningActivity_Cricket.NoBall_total +", p "+ EditMatchInningActivity_Cricket.Penalty_total;
            FI__CC.add("Batting`Extras`"+ temp_FI_Extras +"`"+ extra_details );


            // Score is shown as runs/wickets, for example 120/4.
            String Score_Wkts = EditMatchInningActivity_Cricket.curScore +"/"+ EditMatchInningActivity_Cricket.curWickets;
            String Overs_ = EditMatchInningActivity_Cricket.curOversCompleted+"."+ EditMatchInningActivity_Cricket.curOverBalls;
            // When the current over's ball count equals BallsPerOver, the overs are shown as
            // completed followed by .0. With 4 completed and 6 of 6 balls this prints 4.0, not
            // 4.6; with 4 completed and 3 balls it prints 4.3.
            if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){ Overs_ = EditMatchInningActivity_Cricket.curOversCompleted +".0"; }

            // Total row: Batting`Total`score (overs ov)`CRR value, with the run rate from
            // get_curIng_CRR.
            FI__CC.add("Batting`Total`"+Score_Wkts+" ("+Overs_+" ov)`CRR "+ EditMatchInningActivity_Cricket.get_curIng_CRR() );


            // Fall of wickets is built in wicket order 1 to curWickets. Each number is looked up
            // as a string in WicketNo_arrList, and that position is then used in
            // BattingPID_arrList, FallAtScore_arrList and FallAtOver_arrList, so those lists must
            // share positions with the wicket list.
            ArrayList<String> temp_foW_arrylst = new ArrayList<>();

            for ( int i = 1; i <= EditMatchInningActivity_Cricket.curWickets; i++ ){
                int index = EditMatchInningActivity_Cricket.WicketNo_arrList.indexOf(""+i);

                if ( index > -1 ) {
                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(index)),12);
                    // Entry format: wicket 2 falling at 45 in over 7.3 becomes "2-45 (name, 7.3
                    // ov)", with the name shortened to limit 12.
                    temp_foW_arrylst.add(i +"-"+ EditMatchInningActivity_Cricket.FallAtScore_arrList.get(index) +" ("+name_+", "+ EditMatchInningActivity_Cricket.FallAtOver_arrList.get(index) +" ov)");
                }
            }
            // Wicket numbers that are not found are skipped. If none is found, the single marker
            // noWicketsFallen is sent instead of an empty field.
            if ( temp_foW_arrylst.size() == 0 ){ temp_foW_arrylst.add("noWicketsFallen"); }

            String foW = TextUtils.join(", ", temp_foW_arrylst);
            FI__CC.add("Batting`Fall of wickets`"+ foW );


            // The bowling section starts here, after the batting rows, extras, total and fall of
            // wickets, all in the same group list.
            FI__CC.add("Bowling`Header");

            for ( int i = 0; i < EditMatchInningActivity_Cricket.BowlingPID_arrList.size(); i++ ){

                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)),15);

                // Bowling row:
                // Bowling`Data`team`id`name`overs`maidens`runs`wickets`economy`dots`4s`6s`wides`no-balls`1st.
                // The team field is the side batting second, which bowls the first innings.
                // Batting rows instead carry the literal Team A or Team B.
                FI__CC.add("Bowling`Data`"+navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)+"`"+EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerEconomy_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerDot_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Bowler4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Bowler6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(i)+"`1st" );

            }

            String Score_Overs = Score_Wkts +" ("+ Overs_ +" ov)";
            // Group key and title are the same string: team name, a colon, then score with overs.
            // The title therefore changes whenever the score does, and is rebuilt along with the
            // map on each call.
            expandableListDetail.put(navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) +":"+ Score_Overs, FI__CC );
            expandableListTitle.add(navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) +":"+ Score_Overs );

            // The result bar is refreshed here in the first-innings branch and at the end of the
            // second-innings branch, so it is set once per call.
            displayResultBar();


            // In the first innings the second side has no figures yet, so its group holds just the
            // header and one blank row per squad member.
            SI__CC.add("Batting`Header`"+ navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) );

            for ( int i = 0; i < EditMatchInningActivity_Cricket.arrList_batSec_squad.size(); i++ ){

                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i)),18);
                if(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId))){ name_ = name_ +" (c)"; }

                // Same blank-row layout as a did-not-bat row, tagged Team B and 2nd.
                SI__CC.add("Batting`Data`Team B`"+EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i)+"`"+ name_ +"` ` ` ` ` ` `2nd" );
                
            }

            // The title for the side not yet batting carries no score: just the team name, a colon
            // and a space.
            expandableListDetail.put(navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) +": ", SI__CC );
            expandableListTitle.add(navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) +": " );

        } else {

            List<String> FI__CC = new ArrayList<>();
            List<String> SI__CC = new ArrayList<>();

            // Second-innings branch. The first group is rebuilt from the FI_ fields, which hold
            // the completed first innings, using the same row formats as the branch above.
            FI__CC.add("Batting`Header`"+ navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) );

            // The FI_ batting lists are parallel to FI_BattingPID_arrList in the same way the
            // unprefixed lists are to BattingPID_arrList.
            for ( int i=0; i < EditMatchInningActivity_Cricket.FI_BattingPID_arrList.size(); i++ ) {

                String out_description = LIA.getOut_description( EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i), EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i), EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i), EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(i) );


                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i)),18);
                if(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_ +" (c)"; }

                FI__CC.add("Batting`Data`Team A`"+EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList.get(i)+"`"+out_description+"`1st" );


            }

            // Did-not-bat for the first side is checked against FI_BattingPID_arrList, because
            // BattingPID_arrList now holds the second side's batsmen.
            for ( int i = 0;  i < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); i++ ){

                int index_didNotBat = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i));

                if ( index_didNotBat == -1 ) {

                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)),18);
                    if(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_ +" (c)"; }

                    FI__CC.add("Batting`Data`Team A`"+EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)+"`"+ name_ +"` ` ` ` ` ` `1st" );

                }
            }

            // Extras come from the FI_ counters and are summed and spelled out as in the
            // first-innings branch.
            int temp_FI_Extras = EditMatchInningActivity_Cricket.FI_Bye_total + EditMatchInningActivity_Cricket.FI_LegBye_total + EditMatchInningActivity_Cricket.FI_Wide_total + EditMatchInningActivity_Cricket.FI_NoBall_total + EditMatchInningActivity_Cricket.FI_Penalty_total;
            String extra_details = "b "+ EditMatchInningActivity_Cricket.FI_Bye_total +", lb "+ EditMatchInningActivity_Cricket.FI_LegBye_total +", w "+ EditMatchInningActivity_Cricket.FI_Wide_total +", nb "+ EditMatchInningActivity_Cricket.FI_NoBall_total +", p "+ EditMatchInningActivity_Cricket.FI_Penalty_total;
            FI__CC.add("Batting`Extras`"+ temp_FI_Extras +"`"+ extra_details );


            // Final first-innings score and overs, with the same completed-over rule:
            // FI_CurrentOverBalls equal to BallsPerOver prints FI_OversCompleted followed by .0.
            String Score_Wkts = EditMatchInningActivity_Cricket.FI_TeamScore +"/"+ EditMatchInningActivity_Cricket.FI_Wickets;
            String Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted+"."+ EditMatchInningActivity_Cricket.FI_CurrentOverBalls;
            if ( EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){ Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted+".0"; }

            // The run rate for the finished innings comes from get_FI_CRR rather than
            // get_curIng_CRR.
            FI__CC.add("Batting`Total`"+Score_Wkts+" ("+Overs_+" ov)`CRR "+ EditMatchInningActivity_Cricket.get_FI_CRR() );

            ArrayList<String> temp_foW_arrylst = new ArrayList<>();

            // Fall of wickets for the first innings uses the FI_ wicket, score and over lists,
            // keyed by position in FI_WicketNo_arrList, with the same noWicketsFallen fallback.
            for ( int i = 1; i <= EditMatchInningActivity_Cricket.FI_Wickets; i++ ){
                int index = EditMatchInningActivity_Cricket.FI_WicketNo_arrList.indexOf(""+i);

                if ( index > -1 ) {
                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(index)),12);
                    temp_foW_arrylst.add(i +"-"+ EditMatchInningActivity_Cricket.FI_FallAtScore_arrList.get(index) +" ("+name_+", "+ EditMatchInningActivity_Cricket.FI_FallAtOver_arrList.get(index) +" ov)");
                }
            }
            if ( temp_foW_arrylst.size() == 0 ){ temp_foW_arrylst.add("noWicketsFallen"); }

            String foW = TextUtils.join(", ", temp_foW_arrylst);
            FI__CC.add("Batting`Fall of wickets`"+ foW );


            FI__CC.add("Bowling`Header");

            for ( int i = 0; i < EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.size(); i++ ){

                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i)),15);

                // First-innings bowlers belong to the side batting second, so the team field uses
                // BatSecondId and the row is tagged 1st.
                FI__CC.add("Bowling`Data`"+navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)+"`"+EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerDot_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_Bowler4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_Bowler6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList.get(i)+"`1st" );

            }

            String Score_Overs = Score_Wkts +" ("+ Overs_ +" ov)";
            expandableListDetail.put(navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) +":"+ Score_Overs, FI__CC );
            expandableListTitle.add(navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) +":"+ Score_Overs );


            // The second group now shows the chase, built from the unprefixed lists and cur
            // counters and tagged Team B and 2nd.
            SI__CC.add("Batting`Header`"+ navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) );

            for ( int i=0; i < EditMatchInningActivity_Cricket.BattingPID_arrList.size(); i++ ){

                String out_description = LIA.getOut_description( EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i), EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(i) );


                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)),18);
                // The captain mark for the chasing side is compared against the captain of
                // BatSecondId.
                if(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId))){ name_ = name_ +" (c)"; }

                SI__CC.add("Batting`Data`Team B`"+EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BatsmenSR_arrList.get(i)+"`"+out_description+"`2nd" );


            }

            // Squad members of the chasing side not yet in BattingPID_arrList get blank rows. Here
            // the limit passed to getShortName is 12.
            for ( int i = 0;  i < EditMatchInningActivity_Cricket.arrList_batSec_squad.size(); i++ ){

                int index_didNotBat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i));

                if ( index_didNotBat == -1 ) {

                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i)),12);
                    if(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId))){ name_ = name_ +" (c)"; }

                    SI__CC.add("Batting`Data`Team B`"+EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i)+"`"+ name_ +"` ` ` ` ` ` `2nd" );

                }
            }

            // Second-innings extras come from the unprefixed counters, which now belong to the
            // chase.
            int temp_SI_Extras = EditMatchInningActivity_Cricket.Bye_total + EditMatchInningActivity_Cricket.LegBye_total + EditMatchInningActivity_Cricket.Wide_total + EditMatchInningActivity_Cricket.NoBall_total + EditMatchInningActivity_Cricket.Penalty_total;
            String SI_extra_details = "b "+ EditMatchInningActivity_Cricket.Bye_total +", lb "+ EditMatchInningActivity_Cricket.LegBye_total +", w "+ EditMatchInningActivity_Cricket.Wide_total +", nb "+ EditMatchInningActivity_Cricket.NoBall_total +", p "+ EditMatchInningActivity_Cricket.Penalty_total;
            SI__CC.add("Batting`Extras`"+ temp_SI_Extras +"`"+ SI_extra_details );


            // Live score and overs of the chase, using the same completed-over rule.
            String SI_Score_Wkts = EditMatchInningActivity_Cricket.curScore +"/"+ EditMatchInningActivity_Cricket.curWickets;
            String SI_Overs_ = EditMatchInningActivity_Cricket.curOversCompleted+"."+ EditMatchInningActivity_Cricket.curOverBalls;
            if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){ SI_Overs_ = EditMatchInningActivity_Cricket.curOversCompleted+".0"; }

            SI__CC.add("Batting`Total`"+SI_Score_Wkts+" ("+SI_Overs_+" ov)`CRR "+ EditMatchInningActivity_Cricket.get_curIng_CRR() );


            // Fall of wickets for the chase comes from the unprefixed wicket lists. If none match,
            // the marker noWicketsFallen is used.
            ArrayList<String> temp_SI_foW_arrylst = new ArrayList<>();

            for ( int i = 1; i <= EditMatchInningActivity_Cricket.curWickets; i++ ){
                int index = EditMatchInningActivity_Cricket.WicketNo_arrList.indexOf(""+i);

                if ( index > -1 ) {
                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(index)),12);
                    temp_SI_foW_arrylst.add(i +"-"+ EditMatchInningActivity_Cricket.FallAtScore_arrList.get(index) +" ("+name_+", "+ EditMatchInningActivity_Cricket.FallAtOver_arrList.get(index) +" ov)");
                }
            }
            if ( temp_SI_foW_arrylst.size() == 0 ){ temp_SI_foW_arrylst.add("noWicketsFallen"); }

            String foW_SI = TextUtils.join(", ", temp_SI_foW_arrylst);
            SI__CC.add("Batting`Fall of wickets`"+ foW_SI );


            SI__CC.add("Bowling`Header");

            for ( int i = 0; i < EditMatchInningActivity_Cricket.BowlingPID_arrList.size(); i++ ){

                String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)),15);

                // Second-innings bowlers belong to the side that batted first, so the team field
                // uses BatFirstId and the row is tagged 2nd.
                SI__CC.add("Bowling`Data`"+navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId)+"`"+EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)+"`"+ name_ +"`"+EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerEconomy_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerDot_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Bowler4s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.Bowler6s_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(i)+"`"+EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(i)+"`2nd" );
            }

            String SI_Score_Overs = SI_Score_Wkts +" ("+ SI_Overs_ +" ov)";
            // The second group title now carries the chase score, for example name:85/3 (12.4 ov).
            expandableListDetail.put(navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) +":"+ SI_Score_Overs, SI__CC );
            expandableListTitle.add(navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) +":"+ SI_Score_Overs );

            // displayResultBar reads currentInning again and takes its chase branch here.
            displayResultBar();
        }

        // Redraw after both groups are in place. Until this call, the adapter has not been told
        // that the rows changed.
        BAdapter.notifyDataSetChanged();

        // Expands the group of the innings in play, index 0 or 1, which depends on the first side
        // being at index 0 of expandableListTitle. expandGroup does not collapse the other group.
        if ( EditMatchInningActivity_Cricket.currentInning.equals("1st") ){
            exp_list.expandGroup(0);
        } else {
            exp_list.expandGroup(1);
        }

        // Stops the pull-to-refresh spinner; it has no visible effect when no refresh is running.
        mySwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Sets the result bar text. In the first innings it shows the toss line. In the second innings
     * it shows the runs still needed and balls left until InngState is "completed", then a result
     * line chosen by comparing the score with Target.
     */
    public void displayResultBar(){

        if (EditMatchInningActivity_Cricket.currentInning.equals("1st")){
            // toss_optTo is appended as it is after "elected to ", with the toss winner's name in
            // quotes.
            tv_result.setText("'"+ navAct.getTeamname(EditMatchInningActivity_Cricket.TossWinTeamId) +"' won the toss and elected to "+ EditMatchInningActivity_Cricket.toss_optTo );
        } else {

            // Runs still needed is Target minus the current score; for example, Target 150 and
            // score 100 give 50.
            int targetRuns = ( EditMatchInningActivity_Cricket.Target - EditMatchInningActivity_Cricket.curScore );
            int ballsLeft;

            // Balls left is total balls minus balls bowled. With TotalOvers 20, BallsPerOver 6, 12
            // overs completed and 3 balls, it is 120 - (72 + 3) = 45. When curOverBalls equals
            // BallsPerOver, only the completed overs are subtracted, for example 120 - 72 = 48.
            if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){

                ballsLeft = (EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver) - (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver);

            } else {

                ballsLeft = (EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver) - ((EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + EditMatchInningActivity_Cricket.curOverBalls);

            }

            // Once the second innings is marked completed, the result text turns green and one of
            // four outcomes is chosen, in the order below.
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")) {
                tv_result.setTextColor(Color.parseColor("#28B702"));

                String need = "No Result : Match has been abandoned";

                // An abandoned match is recognised only by WinMargin being exactly this string,
                // which is then shown unchanged.
                if (EditMatchInningActivity_Cricket.WinMargin.equals(need)) {
                    tv_result.setText(EditMatchInningActivity_Cricket.WinMargin);
                } else if(EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target ){

                    // Chase reached: wickets in hand is Squad_limit minus 1 minus wickets lost.
                    // For example, a squad limit of 11 with 3 down gives 7.
                    int wickets_left = ( navAct.Squad_limit -1 ) - EditMatchInningActivity_Cricket.curWickets;
                    tv_result.setText("'"+ navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) +"' won by "+ wickets_left +" wickets");
                } else if ( EditMatchInningActivity_Cricket.curScore == (EditMatchInningActivity_Cricket.Target -1) ){
                    // Ending exactly one run short of Target is shown as a tie; for example,
                    // Target 150 and score 149.
                    tv_result.setText("Match Tie");
                } else {
                    // Otherwise the side batting first is shown as winning by Target minus 1 minus
                    // the chase score. For example, Target 150 and score 140 give 9 runs.
                    int runs_left = (EditMatchInningActivity_Cricket.Target - 1) - EditMatchInningActivity_Cricket.curScore;
                    tv_result.setText("'" + navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runs_left + " runs");
                }
            } else {
                // Innings still running: the need is shown, for example 'Team' needs 50 runs from
                // 45 balls.
                tv_result.setText("'" + navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' needs " + targetRuns + " runs from " + ballsLeft + " balls");
            }
        }
    }

    /**
     * Attaches the handler that builds the match summary map and merges it under the matchsummary
     * child of editAct.userVmix, then switches the panel to matchsummary. In the first innings
     * only the FI_ keys are written, from the live figures. In the second innings the FI_ keys
     * come from the first-innings fields and the SI_ keys from the live ones. Because
     * updateChildren merges, any key not written in a call keeps its previous value on the node.
     */
    public void showMatchSummary_vmix_clicked(){

        btn_matchSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logos for both sides are looked up by team id through navAct each time the
                // button is pressed.
                String BatFirst_logo = navAct.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId);
                String BatSecond_logo = navAct.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId);

                Map<String, Object> matchMap = new HashMap<>();

                // currentInning is static and is read here through the LIA instance.
                if ( LIA.currentInning.equals("1st") ){

                    String oversPlayed = "", toss_details = "";

                    // Live overs with the completed-over rule: 6 balls of a 6-ball over with 4
                    // completed gives 4.0.
                    if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                        oversPlayed = EditMatchInningActivity_Cricket.curOversCompleted+".0";
                    } else {
                        oversPlayed = EditMatchInningActivity_Cricket.curOversCompleted +"."+ EditMatchInningActivity_Cricket.curOverBalls;
                    }

                    ArrayList<String> batsmenOut_arr = new ArrayList<String>();
                    ArrayList<String> batsmenOutRuns_arr = new ArrayList<String>();
                    ArrayList<String> batsmenOutBalls_arr = new ArrayList<String>();

                    // arraySort_DescAsc is given runs, balls and ids. Each returned row holds the
                    // id at index 2, and the loop uses only that id, reading the figures again
                    // from the unsorted lists by its position.
                    String[][] sorted_Arr1 = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.BatsmenRuns_arrList, EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, EditMatchInningActivity_Cricket.BattingPID_arrList );

                    for (int i = 0; i < sorted_Arr1.length; i++) {

                        String batsmanID = sorted_Arr1[i][2];

                        String out_Name = navAct.getPlayername(batsmanID);
                        // Position of the id in the unsorted list, used to fetch balls, runs and
                        // dismissal. If an id appears twice in BattingPID_arrList, this always
                        // resolves to its first position.
                        int out_index =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanID);

                        batsmenOut_arr.add(out_Name);
                        batsmenOutBalls_arr.add(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(out_index));

                        String b2_runs = "";

                        // Not-out batsmen get a trailing star; for example, 45 becomes 45*.
                        if ( EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(out_index).equals("not out") ){

                            b2_runs = EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(out_index)+"*";

                        } else {

                            b2_runs = EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(out_index);
                        }

                        batsmenOutRuns_arr.add(b2_runs);
                    }

                    ArrayList<String> wicketsTaken_arr = new ArrayList<String>();
                    ArrayList<String> bowlerRuns_arr = new ArrayList<String>();
                    ArrayList<String> bowlerOvers_arr = new ArrayList<String>();
                    ArrayList<String> bowlerName_arr = new ArrayList<String>();

                    // Bowlers are ordered by arraySort_DescAsc on wickets and runs. Each bowler's
                    // wickets, runs and overs are then read by that id's position in
                    // BowlingPID_arrList.
                    String[][] sorted_Arr2 = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.BowlerWickets_arrList, EditMatchInningActivity_Cricket.BowlerRuns_arrList, EditMatchInningActivity_Cricket.BowlingPID_arrList );

                    for (int i = 0; i < sorted_Arr2.length; i++) {

                        String bowlerID = sorted_Arr2[i][2];

                        String bowler_Name = navAct.getPlayername(bowlerID);
                        int bowler_index =  EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(bowlerID);

                        bowlerName_arr.add(bowler_Name);
                        wicketsTaken_arr.add(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bowler_index));
                        bowlerRuns_arr.add(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowler_index));
                        bowlerOvers_arr.add(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowler_index));
                    }

                    // The toss text is inferred from the batting order: if the toss winner batted
                    // first, the text says bat, otherwise field.
                    if ( EditMatchInningActivity_Cricket.TossWinTeamId.equals(EditMatchInningActivity_Cricket.BatFirstId) ) {
                        toss_details = "won the toss and elected to bat";
                    } else {
                        toss_details = "won the toss and elected to field";
                    }

                    // Shared match fields: number, state, both team names, logos and colours, then
                    // the innings and its state.
                    matchMap.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
                    matchMap.put("matchState", EditMatchInningActivity_Cricket.MatchState );
                    matchMap.put("BatFirst", navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) );
                    matchMap.put("BatSecond", navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) );
                    matchMap.put("BatFirst_logo", BatFirst_logo );
                    matchMap.put("BatSecond_logo", BatSecond_logo );
                    matchMap.put("BatFirst_color", navAct.getTeamColor(EditMatchInningActivity_Cricket.BatFirstId) );
                    matchMap.put("BatSecond_color", navAct.getTeamColor(EditMatchInningActivity_Cricket.BatSecondId) );

                    matchMap.put("Inning", EditMatchInningActivity_Cricket.currentInning);
                    matchMap.put("InngState", EditMatchInningActivity_Cricket.InngState );
                    matchMap.put("toss_need_win_team", navAct.getTeamname(EditMatchInningActivity_Cricket.TossWinTeamId) );
                    matchMap.put("toss_need_win_details", toss_details);

                    // In the first innings the FI_ keys carry the live figures. Each list is
                    // joined with a backtick, and the three batsman strings and four bowler
                    // strings are built in one loop each, so position i in each string refers to
                    // the same player.
                    matchMap.put("FI_Overs", oversPlayed );
                    matchMap.put("FI_score", EditMatchInningActivity_Cricket.curScore );
                    matchMap.put("FI_wickets", EditMatchInningActivity_Cricket.curWickets );
                    matchMap.put("FI_Batsmen_arr", TextUtils.join("`", batsmenOut_arr) );
                    matchMap.put("FI_Batsmen_runs_arr", TextUtils.join("`", batsmenOutRuns_arr) );
                    matchMap.put("FI_Batsmen_balls_arr", TextUtils.join("`", batsmenOutBalls_arr) );
                    matchMap.put("FI_Bowler_arr", TextUtils.join("`", bowlerName_arr) );
                    matchMap.put("FI_Bowler_runs_arr", TextUtils.join("`", bowlerRuns_arr) );
                    matchMap.put("FI_Bowler_wickets_arr", TextUtils.join("`", wicketsTaken_arr) );
                    matchMap.put("FI_Bowler_overs_arr", TextUtils.join("`", bowlerOvers_arr) );

                } else {

                    // Second innings: both innings are sent, the first from FI_ fields and the
                    // second from the live ones.
                    String oversPlayed = "", SI_oversPlayed = "", toss_details = "", toss_need_win_team = "", FI_oversPlayed = "";

                    if ( EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                        oversPlayed = EditMatchInningActivity_Cricket.FI_OversCompleted +".0";
                    } else {
                        oversPlayed = EditMatchInningActivity_Cricket.FI_OversCompleted +"."+EditMatchInningActivity_Cricket.FI_CurrentOverBalls;
                    }
                    FI_oversPlayed = oversPlayed;
                    // getWinnerNeed returns a backtick-separated string. Part 0 is sent as
                    // toss_need_win_team and part 1 as toss_need_win_details, so the string must
                    // contain at least one backtick or need_arr[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String need_details = EditMatchInningActivity_Cricket.getWinnerNeed();
                    String need_arr[] = need_details.split("`");

                    toss_details = need_arr[1];
                    toss_need_win_team = need_arr[0];

                    ArrayList<String> batsmenOut_arr = new ArrayList<String>();
                    ArrayList<String> batsmenOutRuns_arr = new ArrayList<String>();
                    ArrayList<String> batsmenOutBalls_arr = new ArrayList<String>();

                    // First-innings batsmen and bowlers are sorted and looked up in the FI_ lists,
                    // exactly as the live lists are in the first-innings branch, including the
                    // not-out star.
                    String[][] sorted_Arr = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList, EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList, EditMatchInningActivity_Cricket.FI_BattingPID_arrList );

                    for (int i = 0; i < sorted_Arr.length; i++) {

                        String batsmanID = sorted_Arr[i][2];

                        String out_Name = navAct.getPlayername(batsmanID);
                        int out_index =  EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(batsmanID);
                        batsmenOut_arr.add(out_Name);
                        batsmenOutBalls_arr.add(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(out_index));

                        String b2_runs = "";

                        if ( EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(out_index).equals("not out") ){
                            b2_runs = EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(out_index)+"*";
                        } else {
                            b2_runs = EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(out_index);
                        }

                        batsmenOutRuns_arr.add(b2_runs);
                    }

                    ArrayList<String> wicketsTaken_arr = new ArrayList<String>();
                    ArrayList<String> bowlerRuns_arr = new ArrayList<String>();
                    ArrayList<String> bowlerOvers_arr = new ArrayList<String>();
                    ArrayList<String> bowlerName_arr = new ArrayList<String>();

                    String[][] sorted_Arr2 = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList, EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList, EditMatchInningActivity_Cricket.FI_BowlingPID_arrList );

                    for (int i = 0; i < sorted_Arr2.length; i++) {

                        String bowlerID = sorted_Arr2[i][2];

                        String bowler_Name = navAct.getPlayername(bowlerID);
                        int bowler_index =  EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.indexOf(bowlerID);
                        bowlerName_arr.add(bowler_Name);
                        wicketsTaken_arr.add(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList.get(bowler_index));
                        bowlerRuns_arr.add(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList.get(bowler_index));
                        bowlerOvers_arr.add(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList.get(bowler_index));
                    }



                    // Live overs of the chase, with the completed-over rule.
                    if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                        SI_oversPlayed = EditMatchInningActivity_Cricket.curOversCompleted+".0";
                    } else {
                        SI_oversPlayed = EditMatchInningActivity_Cricket.curOversCompleted+"."+ EditMatchInningActivity_Cricket.curOverBalls;
                    }


                    ArrayList<String> SI_batsmenOut_arr = new ArrayList<String>();
                    ArrayList<String> SI_batsmenOutRuns_arr = new ArrayList<String>();
                    ArrayList<String> SI_batsmenOutBalls_arr = new ArrayList<String>();


                    // Chase batsmen come from the unprefixed lists. The loop mirrors the
                    // first-innings one but fills the SI_ prefixed result lists.
                    String[][] SI_sorted_Arr = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.BatsmenRuns_arrList, EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, EditMatchInningActivity_Cricket.BattingPID_arrList );

                    for ( int i = 0; i < SI_sorted_Arr.length; i++ ){

                        String batsmanID = SI_sorted_Arr[i][2];

                        String SI_out_Name = navAct.getPlayername(batsmanID);
                        int SI_out_index =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanID);
                        SI_batsmenOut_arr.add(SI_out_Name);
                        SI_batsmenOutBalls_arr.add(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(SI_out_index));

                        String b2_runs = "";

                        if ( EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(SI_out_index).equals("not out") ){
                            b2_runs = EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(SI_out_index)+"*";
                        } else {
                            b2_runs = EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(SI_out_index);
                        }

                        SI_batsmenOutRuns_arr.add(b2_runs);
                    }

                    ArrayList<String> SI_wicketsTaken_arr = new ArrayList<String>();
                    ArrayList<String> SI_bowlerRuns_arr = new ArrayList<String>();
                    ArrayList<String> SI_bowlerOvers_arr = new ArrayList<String>();
                    ArrayList<String> SI_bowlerName_arr = new ArrayList<String>();

                    // Chase bowlers are sorted the same way and read from the unprefixed bowler
                    // lists by id position.
                    String[][] SI_sorted_Arr2 = LIA.arraySort_DescAsc( EditMatchInningActivity_Cricket.BowlerWickets_arrList, EditMatchInningActivity_Cricket.BowlerRuns_arrList, EditMatchInningActivity_Cricket.BowlingPID_arrList );

                    for (int i = 0; i < SI_sorted_Arr2.length; i++) {

                        String bowlerID = SI_sorted_Arr2[i][2];

                        String bowler_Name = navAct.getPlayername(bowlerID);
                        int bowler_index =  EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(bowlerID);
                        SI_bowlerName_arr.add(bowler_Name);
                        SI_wicketsTaken_arr.add(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bowler_index));
                        SI_bowlerRuns_arr.add(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowler_index));
                        SI_bowlerOvers_arr.add(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowler_index));
                    }


                    matchMap.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
                    matchMap.put("matchState", EditMatchInningActivity_Cricket.MatchState );
                    matchMap.put("BatFirst", navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) );
                    matchMap.put("BatSecond", navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) );
                    matchMap.put("BatFirst_logo", BatFirst_logo );
                    matchMap.put("BatSecond_logo", BatSecond_logo );
                    matchMap.put("BatFirst_color", navAct.getTeamColor(EditMatchInningActivity_Cricket.BatFirstId) );
                    matchMap.put("BatSecond_color", navAct.getTeamColor(EditMatchInningActivity_Cricket.BatSecondId) );

                    matchMap.put("Inning", EditMatchInningActivity_Cricket.currentInning);
                    matchMap.put("InngState", EditMatchInningActivity_Cricket.InngState );
                    matchMap.put("toss_need_win_team", toss_need_win_team );
                    matchMap.put("toss_need_win_details", toss_details);

                    // The FI_ keys now hold the finished first innings: FI_oversPlayed,
                    // FI_TeamScore, FI_Wickets and the sorted player strings.
                    matchMap.put("FI_Overs", FI_oversPlayed );
                    matchMap.put("FI_score", EditMatchInningActivity_Cricket.FI_TeamScore );
                    matchMap.put("FI_wickets", EditMatchInningActivity_Cricket.FI_Wickets );
                    matchMap.put("FI_Batsmen_arr", TextUtils.join("`", batsmenOut_arr) );
                    matchMap.put("FI_Batsmen_runs_arr", TextUtils.join("`", batsmenOutRuns_arr) );
                    matchMap.put("FI_Batsmen_balls_arr", TextUtils.join("`", batsmenOutBalls_arr) );
                    matchMap.put("FI_Bowler_arr", TextUtils.join("`", bowlerName_arr) );
                    matchMap.put("FI_Bowler_runs_arr", TextUtils.join("`", bowlerRuns_arr) );
                    matchMap.put("FI_Bowler_wickets_arr", TextUtils.join("`", wicketsTaken_arr) );
                    matchMap.put("FI_Bowler_overs_arr", TextUtils.join("`", bowlerOvers_arr) );

                    // The SI_ keys hold the live chase figures and player lists, each joined with
                    // a backtick.
                    matchMap.put("SI_Overs", SI_oversPlayed );
                    matchMap.put("SI_score", EditMatchInningActivity_Cricket.curScore );
                    matchMap.put("SI_wickets", EditMatchInningActivity_Cricket.curWickets );
                    matchMap.put("SI_Batsmen_arr", TextUtils.join("`", SI_batsmenOut_arr) );
                    matchMap.put("SI_Batsmen_runs_arr", TextUtils.join("`", SI_batsmenOutRuns_arr) );
                    matchMap.put("SI_Batsmen_balls_arr", TextUtils.join("`", SI_batsmenOutBalls_arr) );
                    matchMap.put("SI_Bowler_arr", TextUtils.join("`", SI_bowlerName_arr) );
                    matchMap.put("SI_Bowler_runs_arr", TextUtils.join("`", SI_bowlerRuns_arr) );
                    matchMap.put("SI_Bowler_wickets_arr", TextUtils.join("`", SI_wicketsTaken_arr) );
                    matchMap.put("SI_Bowler_overs_arr", TextUtils.join("`", SI_bowlerOvers_arr) );
                }

                // updateChildren writes only the keys in matchMap and leaves other children of
                // matchsummary as they were.
                editAct.userVmix.child("matchsummary").updateChildren(matchMap);
                // The panel name passed to editAct is the same string as the child written above.
                editAct.updateCurrentPanel_vmx("matchsummary");

                Toast.makeText(getContext(), "Showing Match Summary", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives each of the twelve summary views a click handler that opens the menu_summary popup
     * anchored to the tapped view. Choosing item_full or item_mini calls the batting or bowling
     * summary with that view's innings and "Full" or "Mini". Any other item calls nothing but
     * still returns true, which marks the click as handled.
     */
    public void vmixButtons_clicked(){

        // First-innings batting: this layout and the text and image below all call
        // showBattingSummary_vmix with "1st".
        LL_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        img_batSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Second-innings batting: these three views pass "2nd". showBattingSummary_vmix itself
        // shows a toast if that innings has not started.
        LL_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        img_batSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBattingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBattingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // First-innings bowling: the layout, text and image all call showBowlingSummary_vmix with
        // "1st".
        LL_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        img_bowlSummary_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("1st","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("1st","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Second-innings bowling: the three views call showBowlingSummary_vmix with "2nd", which
        // shows a toast during the first innings.
        LL_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        tv_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        img_bowlSummary_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu_summary, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.item_full) {
                            showBowlingSummary_vmix("2nd","Full");
                        } else if (itemId == R.id.item_mini) {
                            showBowlingSummary_vmix("2nd","Mini");
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Builds the batting summary of one innings and merges it under the batsummary child of
     * editAct.userVmix, then shows the full or mini panel. If InningName is the innings in play,
     * the live lists and counters are used for the side batting in it. If the second innings is
     * asked for during the first, a toast is shown and no batting data is added to the map. In the
     * remaining case the FI_ fields are used for the side that batted first.
     */
    public void showBattingSummary_vmix(String InningName, String ViewType){

        Map<String, Object> BatSummary_Map = new HashMap<>();

        if ( EditMatchInningActivity_Cricket.currentInning.equals(InningName) ) {

            String teamId ="", teamname="";

            // In the live branch the batting side is the first-batting team for "1st" and the
            // second-batting team for "2nd".
            if (InningName.equals("1st")){

                teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                teamId = EditMatchInningActivity_Cricket.BatFirstId;

            } else {

                teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                teamId = EditMatchInningActivity_Cricket.BatSecondId;
            }


            String Overs_, team_logo, team_color;

            // The extras list includes only the non-zero kinds, in the order wides, no-balls, leg
            // byes, byes, penalty. For example, 3 wides and 2 leg byes give "3 wd,2 lb", joined
            // with a comma and no space.
            ArrayList<String> total_extras_arr = new ArrayList<String>();

            if ( (EditMatchInningActivity_Cricket.Wide_total) > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Wide_total + " wd");
            }

            if ( EditMatchInningActivity_Cricket.NoBall_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.NoBall_total + " nb");
            }

            if ( EditMatchInningActivity_Cricket.LegBye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.LegBye_total + " lb");
            }

            if ( EditMatchInningActivity_Cricket.Bye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Bye_total + " b");
            }

            if ( EditMatchInningActivity_Cricket.Penalty_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Penalty_total + " p");
            }

            String Extras_det = "";
            int Extras_params = EditMatchInningActivity_Cricket.Wide_total + EditMatchInningActivity_Cricket.NoBall_total + EditMatchInningActivity_Cricket.LegBye_total + EditMatchInningActivity_Cricket.Bye_total + EditMatchInningActivity_Cricket.Penalty_total;

            // extra_details stays an empty string when the extras total is zero.
            if ( Extras_params > 0 ){

                Extras_det = TextUtils.join(",", total_extras_arr);
            }

            ArrayList<String> dnB_arr = new ArrayList<String>();
            ArrayList<String> outDetails_arr = new ArrayList<String>();
            ArrayList<String> outBByFielder1_arr = new ArrayList<String>();
            ArrayList<String> outBByFielder2_arr = new ArrayList<String>();
            ArrayList<String> outBByBowler_arr = new ArrayList<String>();
            ArrayList<String> batsman_arr = new ArrayList<String>();

            // One entry per batsman who has come in, in batting order. Each branch below appends
            // exactly one value to each of the three dismissal lists, so all five lists stay the
            // same length and position i always refers to the same batsman.
            for ( int i=0; i < EditMatchInningActivity_Cricket.BattingPID_arrList.size(); i++ ){

                String batsman = navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i));
                String out_det =  EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(i);
                batsman_arr.add(batsman);
                outDetails_arr.add(out_det);

                // A not-out batsman gets no bowler or fielder names.
                if ( out_det.equals("not out") ){

                    outBByFielder1_arr.add(""); outBByFielder2_arr.add(""); outBByBowler_arr.add("");

                } else if ( out_det.equals("lbw") || out_det.equals("hit-wicket") ){

                    // lbw and hit-wicket, like the "b" and "c & b" codes below, send only the
                    // bowler's name; both fielder slots stay empty.
                    outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                    outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i)) );

                } else if ( out_det.equals("b") ) {

                    outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                    outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i)) );

                } else if ( out_det.equals("c & b") ) {

                    outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                    outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i)) );

                } else if ( out_det.equals("c") || out_det.equals("st") ) {

                    // "c" and "st" send the fielder as fielder 1, plus the bowler.
                    outBByFielder1_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i)) ); outBByFielder2_arr.add("");
                    outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i)) );

                } else if ( out_det.equals("run out") ){

                    // "run out" sends fielder 1 and no bowler, and sends fielder 2 only when the
                    // stored second-fielder id is not "-".
                    outBByFielder1_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i)) ); outBByBowler_arr.add("");
                    String fielder2 = EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(i);
                    if ( ! fielder2.equals("-") ){
                        outBByFielder2_arr.add( navAct.getPlayername(fielder2) );
                    } else {
                        outBByFielder2_arr.add("");
                    }

                } else {
                    // Any other dismissal code sends all three names empty, which keeps the lists
                    // aligned.
                    outBByFielder1_arr.add(""); outBByFielder2_arr.add(""); outBByBowler_arr.add("");
                }
            }

            // Did-not-bat names come from the squad of the side batting in this innings. They are
            // shortened with limit 12 and marked " (c)" for that side's captain.
            if (InningName.equals("1st")) {

                for ( int i = 0; i < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); i++ ){

                    int index_didNotBat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i));

                    if ( index_didNotBat == -1 ){

                        String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)),12);
                        if(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_+" (c)"; }

                        dnB_arr.add(name_);
                    }
                }

            } else {

                for ( int i = 0; i < EditMatchInningActivity_Cricket.arrList_batSec_squad.size(); i++ ){

                    int index_didNotBat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i));

                    if ( index_didNotBat == -1 ){

                        String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i)),12);
                        if(EditMatchInningActivity_Cricket.arrList_batSec_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId))){ name_ = name_+" (c)"; }

                        dnB_arr.add(name_);
                    }
                }
            }

            // Live overs with the completed-over rule.
            if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                Overs_ = EditMatchInningActivity_Cricket.curOversCompleted +".0";
            } else {
                Overs_ = EditMatchInningActivity_Cricket.curOversCompleted +"."+ EditMatchInningActivity_Cricket.curOverBalls;
            }

            team_logo = navAct.getTeamLogo(teamId);
            team_color = navAct.getTeamColor(teamId);

            // Keys written to batsummary. The backtick-joined lists are all in batting order.
            BatSummary_Map.put("teamname", teamname);
            BatSummary_Map.put("team_logo", team_logo);
            BatSummary_Map.put("team_color", team_color);
            BatSummary_Map.put("Inning", InningName);
            BatSummary_Map.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
            BatSummary_Map.put("matchState", EditMatchInningActivity_Cricket.MatchState);
            BatSummary_Map.put("totalExtras", Extras_params);
            BatSummary_Map.put("extra_details", Extras_det);
            BatSummary_Map.put("Overs", Overs_);
            BatSummary_Map.put("score", EditMatchInningActivity_Cricket.curScore);
            BatSummary_Map.put("wickets", EditMatchInningActivity_Cricket.curWickets);
            BatSummary_Map.put("batsmen_arr", TextUtils.join("`", batsman_arr));
            BatSummary_Map.put("outdetails_arr", TextUtils.join("`", outDetails_arr));
            BatSummary_Map.put("outByFielder1_arr", TextUtils.join("`", outBByFielder1_arr));
            BatSummary_Map.put("outByFielder2_arr", TextUtils.join("`", outBByFielder2_arr));
            BatSummary_Map.put("outByBowler_arr", TextUtils.join("`", outBByBowler_arr));
            // Runs and balls are joined straight from the live lists. Those lists share positions
            // with BattingPID_arrList, so they line up with batsmen_arr.
            BatSummary_Map.put("batsmenRuns_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BatsmenRuns_arrList));
            BatSummary_Map.put("batsmenBalls_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList));
            BatSummary_Map.put("DidnotBat_arr", TextUtils.join("`", dnB_arr));

        } else {

            // The second innings cannot be summarised while the first is live, so only a long
            // toast is shown here.
            if ( EditMatchInningActivity_Cricket.currentInning.equals("1st") && InningName.equals("2nd") ){
                Toast.makeText(getContext(), "2nd Inning not started yet.", Toast.LENGTH_LONG).show();
            } else {

                // With the callers in this class, reaching here means the second innings is live
                // and the first was requested, so the side batting first and the FI_ fields are
                // used.
                String teamId ="", teamname="";

                teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                teamId = EditMatchInningActivity_Cricket.BatFirstId;

                String Overs_, team_logo, team_color;

                // Same non-zero extras list as in the live branch, built from the FI_ counters.
                ArrayList<String> total_extras_arr = new ArrayList<String>();

                if ( (EditMatchInningActivity_Cricket.FI_Wide_total) > 0 ) {
                    total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Wide_total + " wd");
                }
                if ( EditMatchInningActivity_Cricket.FI_NoBall_total > 0 ) {
                    total_extras_arr.add(EditMatchInningActivity_Cricket.FI_NoBall_total + " nb");
                }
                if ( EditMatchInningActivity_Cricket.FI_LegBye_total > 0 ) {
                    total_extras_arr.add(EditMatchInningActivity_Cricket.FI_LegBye_total + " lb");
                }
                if ( EditMatchInningActivity_Cricket.FI_Bye_total > 0 ) {
                    total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Bye_total + " b");
                }
                if ( EditMatchInningActivity_Cricket.FI_Penalty_total > 0 ) {
                    total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Penalty_total + " p");
                }

                String Extras_det = "";
                int Extras_params =  EditMatchInningActivity_Cricket.FI_Wide_total +  EditMatchInningActivity_Cricket.FI_NoBall_total +  EditMatchInningActivity_Cricket.FI_LegBye_total +  EditMatchInningActivity_Cricket.FI_Bye_total +  EditMatchInningActivity_Cricket.FI_Penalty_total;

                if ( Extras_params > 0 ){

                    Extras_det = TextUtils.join(",", total_extras_arr);
                }

                ArrayList<String> outDetails_arr = new ArrayList<String>();
                ArrayList<String> outBByFielder1_arr = new ArrayList<String>();
                ArrayList<String> outBByFielder2_arr = new ArrayList<String>();
                ArrayList<String> outBByBowler_arr = new ArrayList<String>();
                ArrayList<String> batsman_arr = new ArrayList<String>();
                ArrayList<String> batsmanRuns_arr = new ArrayList<String>();
                ArrayList<String> batsmanBalls_arr = new ArrayList<String>();

                // Unlike the live branch, runs and balls are copied into local lists in the same
                // loop, which keeps them in step with batsman_arr.
                for ( int i=0; i < EditMatchInningActivity_Cricket.FI_BattingPID_arrList.size(); i++ ){

                    String batsman = navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i));
                    String out_det =  EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i);
                    batsman_arr.add(batsman);
                    outDetails_arr.add(out_det);
                    batsmanRuns_arr.add(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(i));
                    batsmanBalls_arr.add(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(i));

                    if ( out_det.equals("not out") ){

                        outBByFielder1_arr.add(""); outBByFielder2_arr.add("");  outBByBowler_arr.add("");

                    } else if ( out_det.equals("lbw") || out_det.equals("hit-wicket") ){

                        outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                        outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i)) );

                    } else if ( out_det.equals("b") ) {

                        outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                        outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i)) );

                    } else if ( out_det.equals("c & b") ) {

                        outBByFielder1_arr.add(""); outBByFielder2_arr.add("");
                        outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i)) );

                    } else if ( out_det.equals("c") || out_det.equals("st") ) {

                        outBByFielder1_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i)) ); outBByFielder2_arr.add("");
                        outBByBowler_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i)) );

                    } else if ( out_det.equals("run out") ){

                        outBByFielder1_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i)) ); outBByBowler_arr.add("");
                        String fielder2 = EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(i);
                        if ( ! fielder2.equals("-") ){
                            outBByFielder2_arr.add( navAct.getPlayername(fielder2) );
                        } else {
                            outBByFielder2_arr.add("");
                        }

                    } else {
                        outBByFielder1_arr.add(""); outBByFielder2_arr.add(""); outBByBowler_arr.add("");
                    }
                }

                // Did-not-bat list for the first side, checked against FI_BattingPID_arrList.
                ArrayList<String> dnB_arr = new ArrayList<String>();

                for ( int i = 0; i < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); i++ ){

                    int index_didNotBat = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i));

                    if ( index_didNotBat == -1 ){

                        String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i)),12);
                        if(EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(i).equals(navAct.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId))){ name_ = name_+" (c)"; }

                        dnB_arr.add(name_);
                    }
                }


                // Final first-innings overs, with the completed-over rule applied to
                // FI_CurrentOverBalls.
                if ( EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                    Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted +".0";
                } else {
                    Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted +"."+ EditMatchInningActivity_Cricket.FI_CurrentOverBalls;
                }

                team_logo = navAct.getTeamLogo(teamId);
                team_color = navAct.getTeamColor(teamId);

                BatSummary_Map.put("teamname", teamname);
                BatSummary_Map.put("team_logo", team_logo);
                BatSummary_Map.put("team_color", team_color);
                BatSummary_Map.put("Inning", InningName);
                BatSummary_Map.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
                BatSummary_Map.put("matchState", EditMatchInningActivity_Cricket.MatchState);
                BatSummary_Map.put("totalExtras", Extras_params);
                BatSummary_Map.put("extra_details", Extras_det);
                BatSummary_Map.put("Overs", Overs_);
                // Score and wickets are the finished first-innings figures.
                BatSummary_Map.put("score", EditMatchInningActivity_Cricket.FI_TeamScore);
                BatSummary_Map.put("wickets", EditMatchInningActivity_Cricket.FI_Wickets);
                BatSummary_Map.put("batsmen_arr", TextUtils.join("`", batsman_arr));
                BatSummary_Map.put("outdetails_arr", TextUtils.join("`", outDetails_arr));
                BatSummary_Map.put("outByFielder1_arr", TextUtils.join("`", outBByFielder1_arr));
                BatSummary_Map.put("outByFielder2_arr", TextUtils.join("`", outBByFielder2_arr));
                BatSummary_Map.put("outByBowler_arr", TextUtils.join("`", outBByBowler_arr));
                BatSummary_Map.put("batsmenRuns_arr", TextUtils.join("`", batsmanRuns_arr));
                BatSummary_Map.put("batsmenBalls_arr", TextUtils.join("`", batsmanBalls_arr));
                BatSummary_Map.put("DidnotBat_arr", TextUtils.join("`", dnB_arr));
            }
        }

        // Any ViewType other than "Full" selects the mini panel.
        String str_viewType = "mini_batsummary";

        if ( ViewType.equals("Full") ){
            str_viewType = "full_batsummary";
        }

        // Merges into batsummary, so keys absent from BatSummary_Map keep their previous values,
        // then switches the panel and shows a short toast.
        editAct.userVmix.child("batsummary").updateChildren(BatSummary_Map);
        editAct.updateCurrentPanel_vmx(str_viewType);

        Toast.makeText(getContext(), "Showing Batting Summary", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds the bowling summary of one innings and merges it under the bowlsummary child of
     * editAct.userVmix, then shows the full or mini bowling panel. The team sent is the fielding
     * side: the second-batting team for "1st" and the first-batting team for "2nd". A live innings
     * uses the unprefixed lists. A first-innings request during the second uses the FI_ lists. A
     * second-innings request during the first only shows a toast.
     */
    public void showBowlingSummary_vmix(String InningName, String ViewType){

        Map<String, Object> matchMap = new HashMap<>();

        if ( EditMatchInningActivity_Cricket.currentInning.equals(InningName) ){

            String teamId = "", teamname = "";

            // The bowling side is the opposite of the batting side of the same innings.
            if ( InningName.equals("1st") ){
                teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                teamId = EditMatchInningActivity_Cricket.BatSecondId;
            } else {
                teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                teamId = EditMatchInningActivity_Cricket.BatFirstId;
            }

            String Overs_, team_logo, team_color;

            // Extras conceded are built as in the batting summary: non-zero kinds only,
            // comma-joined, and an empty string when the total is zero.
            ArrayList<String> total_extras_arr = new ArrayList<String>();

            if ( (EditMatchInningActivity_Cricket.Wide_total) > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Wide_total + " wd");
            }

            if ( EditMatchInningActivity_Cricket.NoBall_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.NoBall_total + " nb");
            }

            if ( EditMatchInningActivity_Cricket.LegBye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.LegBye_total + " lb");
            }

            if ( EditMatchInningActivity_Cricket.Bye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Bye_total + " b");
            }

            if ( EditMatchInningActivity_Cricket.Penalty_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.Penalty_total + " p");
            }

            String Extras_det = "";
            int Extras_params = EditMatchInningActivity_Cricket.Wide_total + EditMatchInningActivity_Cricket.NoBall_total + EditMatchInningActivity_Cricket.LegBye_total + EditMatchInningActivity_Cricket.Bye_total + EditMatchInningActivity_Cricket.Penalty_total;

            if ( Extras_params > 0 ){

                Extras_det = TextUtils.join(",", total_extras_arr);
            }

            // Live overs with the completed-over rule.
            if ( EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                Overs_ = EditMatchInningActivity_Cricket.curOversCompleted +".0";
            } else {
                Overs_ = EditMatchInningActivity_Cricket.curOversCompleted +"."+ EditMatchInningActivity_Cricket.curOverBalls;
            }

            // Bowler names in bowling order. The overs, maidens, runs, wickets, dots and economy
            // lists below are sent as stored and share positions with BowlingPID_arrList, so
            // position i in each string is the same bowler.
            ArrayList<String> bowlers_arr = new ArrayList<String>();

            for ( int i = 0; i < EditMatchInningActivity_Cricket.BowlingPID_arrList.size(); i++ ){

                bowlers_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)) );
            }

            ArrayList<String> foW_arr = new ArrayList<String>();

            for ( int i = 1; i <= EditMatchInningActivity_Cricket.curWickets; i++ ){
                int index = EditMatchInningActivity_Cricket.WicketNo_arrList.indexOf(""+i);

                if ( index > -1 ) {
                    String name_ = EditMatchInningActivity_Cricket.getShortName(navAct.getPlayername(EditMatchInningActivity_Cricket.BattingPID_arrList.get(index)),12);
                    foW_arr.add(i + "-" + EditMatchInningActivity_Cricket.FallAtScore_arrList.get(index) + " ("+ name_ +", " + EditMatchInningActivity_Cricket.FallAtOver_arrList.get(index) + " ov)");
                }
            }


            team_logo = navAct.getTeamLogo(teamId);
            team_color = navAct.getTeamColor(teamId);

            // Header fields use the same keys as the batting summary map.
            matchMap.put("teamname",teamname);
            matchMap.put("team_logo",team_logo);
            matchMap.put("team_color",team_color);
            matchMap.put("Inning", InningName);
            matchMap.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
            matchMap.put("matchState", EditMatchInningActivity_Cricket.MatchState);
            matchMap.put("totalExtras", Extras_params);
            matchMap.put("extra_details", Extras_det);
            matchMap.put("Overs", Overs_);
            matchMap.put("score", EditMatchInningActivity_Cricket.curScore);
            matchMap.put("wickets", EditMatchInningActivity_Cricket.curWickets);

            // Sends the display name for the id held in CurrentBowler.
            matchMap.put("CurrentBowler", navAct.getPlayername(EditMatchInningActivity_Cricket.CurrentBowler) );
            matchMap.put("bowler_arr", TextUtils.join("`", bowlers_arr) );
            matchMap.put("bow_overs_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerOvers_arrList) );
            matchMap.put("bow_maiden_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) );
            matchMap.put("bow_runs_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerRuns_arrList) );
            matchMap.put("bow_wickets_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerWickets_arrList) );
            matchMap.put("bow_dots_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerDot_arrList) );
            matchMap.put("bow_economy_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.BowlerEconomy_arrList) );

            // Fall-of-wicket scores and wicket numbers are sent as stored, each joined with a
            // backtick, so position i in both strings refers to the same wicket.
            matchMap.put("fallAtScore_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FallAtScore_arrList) );
            matchMap.put("fallAtWkt_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.WicketNo_arrList) );

        } else if ( EditMatchInningActivity_Cricket.currentInning.equals("1st") && InningName.equals("2nd") ){
            // During the first innings the second cannot be summarised; the map stays empty here.
            Toast.makeText(getContext(), "2nd Inning not started yet.", Toast.LENGTH_LONG).show();
        } else {

            // First innings requested during the second: the side that bowled it batted second, so
            // BatSecondId is used together with the FI_ figures.
            String teamname = navAct.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
            String teamId = EditMatchInningActivity_Cricket.BatSecondId;

            String Overs_, team_logo, team_color;

            ArrayList<String> total_extras_arr = new ArrayList<String>();

            if ( (EditMatchInningActivity_Cricket.FI_Wide_total) > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Wide_total + " wd");
            }

            if ( EditMatchInningActivity_Cricket.FI_NoBall_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.FI_NoBall_total + " nb");
            }

            if ( EditMatchInningActivity_Cricket.FI_LegBye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.FI_LegBye_total + " lb");
            }

            if ( EditMatchInningActivity_Cricket.FI_Bye_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Bye_total + " b");
            }

            if ( EditMatchInningActivity_Cricket.FI_Penalty_total > 0 ) {
                total_extras_arr.add(EditMatchInningActivity_Cricket.FI_Penalty_total + " p");
            }

            String Extras_det = "";
            int Extras_params =  EditMatchInningActivity_Cricket.FI_Wide_total +  EditMatchInningActivity_Cricket.FI_NoBall_total +  EditMatchInningActivity_Cricket.FI_LegBye_total +  EditMatchInningActivity_Cricket.FI_Bye_total +  EditMatchInningActivity_Cricket.FI_Penalty_total;

            if ( Extras_params > 0 ){

                Extras_det = TextUtils.join(",", total_extras_arr);
            }

            // Final first-innings overs, with the completed-over rule applied to
            // FI_CurrentOverBalls.
            if ( EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ){
                Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted +".0";
            } else {
                Overs_ = EditMatchInningActivity_Cricket.FI_OversCompleted +"."+ EditMatchInningActivity_Cricket.FI_CurrentOverBalls;
            }

            // First-innings bowler names come from FI_BowlingPID_arrList; the FI_ stat lists below
            // share its positions.
            ArrayList<String> bowlers_arr = new ArrayList<String>();

            for ( int i = 0; i < EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.size(); i++ ){

                bowlers_arr.add( navAct.getPlayername(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i)) );
            }

            team_logo = navAct.getTeamLogo(teamId);
            team_color = navAct.getTeamColor(teamId);

            matchMap.put("teamname",teamname);
            matchMap.put("team_logo",team_logo);
            matchMap.put("team_color",team_color);
            matchMap.put("Inning", InningName);
            matchMap.put("Match_number", EditMatchInningActivity_Cricket.MatchNumber);
            matchMap.put("matchState", EditMatchInningActivity_Cricket.MatchState);
            matchMap.put("totalExtras", Extras_params);
            matchMap.put("extra_details", Extras_det);
            matchMap.put("Overs", Overs_);
            // Final first-innings score and wickets.
            matchMap.put("score", EditMatchInningActivity_Cricket.FI_TeamScore);
            matchMap.put("wickets", EditMatchInningActivity_Cricket.FI_Wickets);

            matchMap.put("CurrentBowler", navAct.getPlayername(EditMatchInningActivity_Cricket.CurrentBowler) );
            matchMap.put("bowler_arr", TextUtils.join("`", bowlers_arr) );
            matchMap.put("bow_overs_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList) );
            matchMap.put("bow_maiden_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList) );
            matchMap.put("bow_runs_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList) );
            matchMap.put("bow_wickets_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList) );
            matchMap.put("bow_dots_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerDot_arrList) );
            matchMap.put("bow_economy_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList) );

            matchMap.put("fallAtScore_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_FallAtScore_arrList) );
            matchMap.put("fallAtWkt_arr", TextUtils.join("`", EditMatchInningActivity_Cricket.FI_WicketNo_arrList) );
        }

        // Any ViewType other than "Full" selects mini_bowlsummary.
        String str_viewType = "mini_bowlsummary";

        if ( ViewType.equals("Full") ){
            str_viewType = "full_bowlsummary";
        }

        // Merges into bowlsummary, so unwritten keys keep their earlier values, then switches the
        // panel and confirms with a short toast.
        editAct.userVmix.child("bowlsummary").updateChildren(matchMap);
        editAct.updateCurrentPanel_vmx(str_viewType);

        Toast.makeText(getContext(), "Showing Bowling Summary", Toast.LENGTH_SHORT).show();

    }
}
