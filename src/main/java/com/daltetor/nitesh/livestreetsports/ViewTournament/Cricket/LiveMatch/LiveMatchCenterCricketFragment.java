/*
 * Renders the live match-center screen for one cricket match: both innings scores on animated
 * tickers, a toss or result line, cards for the striker, non-striker and bowler, the current
 * partnership, the balls of the current over and a newest-first commentary list. All live match
 * state is read from fields of a LiveMatchCricketActivity instance (liveAct), while team and
 * player names, images and stored match arrays come from a TournamentActivity_Cricket instance
 * (navAct). onCreateView binds the views and registers a Firebase ValueEventListener on
 * liveAct.matchDatabase; each data change, and each onStart, calls fill_showLiveData, which runs
 * every display method in turn and then switches the score areas for an upcoming fixture.
 * onDestroyView removes that listener. Tapping a player image opens a bottom sheet with a batting
 * or bowling summary built from navAct's completed and live match data.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterCommentryCricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * View references are looked up once in onCreateView and then rewritten in place by the display
 * methods on every refresh. Only the over-ball circles and the commentary adapter are created anew
 * on each refresh.
 */
public class LiveMatchCenterCricketFragment extends Fragment {

    /**
     * Replaced by a new adapter on every displayCommentry call rather than updated, so the list
     * always reflects the latest commentary snapshot.
     */
    CustomAdapterCommentryCricket customlist;
    ListView listview_comm;
    ProgressDialog progressDialog;
    /**
     * tv is not bound to the layout: addToCircleDesign assigns each newly built ball circle to it,
     * and displayThisOverDetails then adds it to the table row, so the two calls must stay paired
     * in that order.
     */
    TextView  btn_fullCommentry,tv,tv_partnership, tv_bowler,tv_bowler_score,tv_bowler_econ,tv_bowler_dots,tv_bowler_4s,tv_bowler_6s,tv_bowler_extras,
            tv_FI_CRR,tv_SI_CRR,tv_nonstk_4s,tv_nonstk_6s,tv_nonstk_SR,tv_stk_4s,tv_stk_6s,tv_stk_SR,tv_tossBar,tv_Striker,tv_nonStriker,tv_stk_runs,tv_stk_balls,tv_nonstk_runs,tv_nonstk_balls,
            tv_batFirstTeam,tv_batSecTeam,tv_thisOverRuns;
    /**
     * Ticker views for the main score and overs labels; setTicketAnimation gives them a digit
     * character list so changing numbers roll instead of switching instantly.
     */
    TickerView tv_FI_scoreWkt,tv_SI_scoreWkt,tv_FI_overs,tv_SI_overs;

    TableLayout tbl_overball;
    LinearLayout LL_FI_tie,LL_SI_tie,LL_nonstk_46SR,LL_stk_46SR,LL_bow_extras1,LL_bow_extras2,LL_container;
    /**
     * Score and balls tickers for the super-over rows, shown only while liveAct.TieState contains
     * "Super Over".
     */
    TickerView tv_FI_scorewkt_tie,tv_SI_overs_tie,tv_FI_overs_tie,tv_SI_scorewkt_tie;
    RelativeLayout RL_scoreWkt_A,RL_scoreWkt_B,RL_FI_crr,RL_SI_crr;
    private CircleImageView tmlogo1,tmlogo2;
    /**
     * Source of every live value shown here: innings, scores, overs, the current players and the
     * parallel per-player string lists. Each of those lists is read by the index of a player id in
     * the matching id list, so all lists of one group must stay aligned by position.
     */
    LiveMatchCricketActivity liveAct;
    /**
     * Used for lookups by id (team names and logos, player names, roles and images), the image
     * folder prefixes, the squad limit and the per-match arrays scanned by the career bottom
     * sheets.
     */
    TournamentActivity_Cricket navAct;
    MainActivity main;
    LinearLayout layoutBatsmen1,layoutBatsmen2,layoutPship, layoutBowler,layoutButtons;
    private CircleImageView strikerImageView,nonStkImageView,bowlerImageView;
    /**
     * Shared formatter for strike rates and economy, rebuilt in every onCreateView with exactly
     * two fraction digits, so 148 prints as "148.00" and 8.1818 as "8.18".
     */
    public static DecimalFormat df;
    Animation animScale;
    /**
     * Kept so onDestroyView can remove the exact listener object that was registered on
     * liveAct.matchDatabase.
     */
    private ValueEventListener matchListener;
    public LiveMatchCenterCricketFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned view itself.
        View view=inflater.inflate(R.layout.fragment_live_match_center_cricket, container, false);


        // These instances are the only route to match data and lookups in this fragment; every
        // display method and click handler reads from them.
        liveAct = new LiveMatchCricketActivity();
        navAct = new TournamentActivity_Cricket();
        main=new MainActivity();

        progressDialog=new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        listview_comm = view.findViewById(R.id.overslistview);

        tv_batFirstTeam = view.findViewById(R.id.tv_FI_Team);
        tv_batSecTeam = view.findViewById(R.id.tv_SI_Team);
        tv_FI_scoreWkt = view.findViewById(R.id.tv_FI_scorewkt);
        tv_SI_scoreWkt = view.findViewById(R.id.tv_SI_scorewkt);
        tv_FI_overs = view.findViewById(R.id.tv_FI_overs);
        tv_SI_overs = view.findViewById(R.id.tv_SI_overs);

        tv_FI_CRR = view.findViewById(R.id.textview_FI_crr);
        tv_SI_CRR = view.findViewById(R.id.textview_SI_crr);
        tv_partnership = view.findViewById(R.id.textview_partnership);
        tv_tossBar = view.findViewById(R.id.textview_tossbar);

        tv_Striker = view.findViewById(R.id.textview_striker);
        tv_nonStriker = view.findViewById(R.id.textview_nonstriker);

        tv_stk_runs = view.findViewById(R.id.tv_striker_runs);
        tv_nonstk_runs = view.findViewById(R.id.tv_nonstk_runs);
        tv_stk_balls = view.findViewById(R.id.tv_striker_balls);
        tv_nonstk_balls = view.findViewById(R.id.tv_nonstk_balls);
        tv_stk_4s = view.findViewById(R.id.textview_4s);
        tv_stk_6s = view.findViewById(R.id.textview_6s);
        tv_stk_SR = view.findViewById(R.id.textview_sr);
        tv_nonstk_4s = view.findViewById(R.id.textview_nonstk_4s);
        tv_nonstk_6s = view.findViewById(R.id.textview_nonstk_6s);
        tv_nonstk_SR = view.findViewById(R.id.textview_nonstk_sr);

        tv_bowler = view.findViewById(R.id.tv_bowler);
        tv_bowler_score = view.findViewById(R.id.bowler_score);
        tv_bowler_econ = view.findViewById(R.id.textview_econ);
        tv_bowler_dots = view.findViewById(R.id.textview_dots);
        tv_bowler_4s = view.findViewById(R.id.textview_fours);
        tv_bowler_6s = view.findViewById(R.id.textview_sixes);
        tv_bowler_extras = view.findViewById(R.id.textview_extras);

        tv_thisOverRuns=view.findViewById(R.id.thisoverRuns);

        LL_FI_tie=view.findViewById(R.id.LL_FI_tie);
        LL_SI_tie=view.findViewById(R.id.LL_SI_tie);
        tv_FI_scorewkt_tie=view.findViewById(R.id.tv_FI_scorewkt_tie);
        tv_SI_scorewkt_tie=view.findViewById(R.id.tv_SI_scorewkt_tie);
        tv_FI_overs_tie=view.findViewById(R.id.tv_FI_overs_tie);
        tv_SI_overs_tie=view.findViewById(R.id.tv_SI_overs_tie);

        RL_scoreWkt_A=view.findViewById(R.id.RL_scoreWkt_A);
        RL_scoreWkt_B=view.findViewById(R.id.RL_scoreWkt_B);
        RL_FI_crr=view.findViewById(R.id.RL_FI_crr);
        RL_SI_crr=view.findViewById(R.id.RL_SI_crr);
        LL_container=view.findViewById(R.id.LL_container);

        strikerImageView = (CircleImageView)view.findViewById(R.id.profile_striker);
        nonStkImageView = (CircleImageView)view.findViewById(R.id.profile_nonstk);
        bowlerImageView = (CircleImageView)view.findViewById(R.id.profile_bowler);
        tmlogo1=view.findViewById(R.id.teamlogo1);
        tmlogo2=view.findViewById(R.id.teamlogo2);

        layoutBatsmen1 = view.findViewById(R.id.layout_batsmen1);
        layoutBatsmen2=view.findViewById(R.id.layout_batsmen2);
        layoutPship = view.findViewById(R.id.layout_partnership);
        layoutBowler=view.findViewById(R.id.layoutBowler);
        layoutButtons = view.findViewById(R.id.layout_buttons);

        LL_stk_46SR = view.findViewById(R.id.LL_stk_46SR);
        LL_nonstk_46SR = view.findViewById(R.id.LL_nonstk_46SR);
        LL_bow_extras1 = view.findViewById(R.id.LL_bow_extras1);
        LL_bow_extras2 = view.findViewById(R.id.LL_bow_extras2);

        tbl_overball=view.findViewById(R.id.tbl_overball);

        btn_fullCommentry=view.findViewById(R.id.button_commentry);

        // Must run after the ticker views above are found, otherwise the character lists would be
        // set on null references.
        setTicketAnimation();
        // Created before the listener registration and before onStart, because the first render
        // formats strike rates and economy through it.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);



        // Switching to the full commentary is delegated to liveAct, which owns that change of
        // screen.
        btn_fullCommentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveAct.setFrgament_fullCommentry();
            }
        });

        strikerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid",liveAct.Striker);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });
        nonStkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid",liveAct.Non_Striker);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });
        bowlerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid",liveAct.CurrentBowler);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });

        // The assignment inside the argument both registers the listener and stores it in
        // matchListener in one step. Every database change re-renders the whole screen from
        // liveAct's fields rather than reading the snapshot passed in. onCancelled does nothing,
        // so after a database error the screen keeps its last render.
        liveAct.matchDatabase.addValueEventListener(matchListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                fill_showLiveData();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Wires the striker, non-striker and bowler images to the career bottom sheets, choosing
        // the super-over player ids while a super over is in progress.
        playerImageClicked();

        return view;
    }

    /**
     * Renders from whatever state liveAct already holds, so the screen is filled as the fragment
     * becomes visible without waiting for the next database event.
     */
    @Override
    public void onStart() {
        super.onStart();

        fill_showLiveData();

    }

    /**
     * Removing the listener here stops later database events from writing into views that belong
     * to a destroyed view hierarchy. Setting matchListener to null makes a repeated call skip the
     * removal.
     */
    @Override
    public void onDestroyView() {
        if (matchListener != null) {
            liveAct.matchDatabase.removeEventListener(matchListener);
            matchListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Only digit characters are supplied, so digit changes roll through the number list while
     * other characters such as "/", "." and "(" change without that animation.
     */
    public void setTicketAnimation(){
        tv_FI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs.setCharacterLists(TickerUtils.provideNumberList());

        tv_FI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
    }
    /**
     * Refreshes every section in a fixed order, then decides visibility of the score areas. The
     * sections are filled even for an upcoming fixture and only hidden afterwards, so their data
     * must still be readable then.
     */
    public void fill_showLiveData(){

        display_TeamScore();
        displayStrikerDetails();
        displayNonStrikerDetails();
        displayBowlerDetails();
        displayCurrentPShip();
        displayThisOverDetails();
        displayCommentry();

        // For an UPCOMING fixture the score boxes, both run-rate rows and the container are hidden
        // and the toss bar shows the start date instead; any other state makes them visible again,
        // which undoes an earlier upcoming render.
        if(liveAct.FixtureState.equals("UPCOMING")){
            RL_scoreWkt_A.setVisibility(View.GONE);
            RL_scoreWkt_B.setVisibility(View.GONE);
            RL_FI_crr.setVisibility(View.GONE);
            RL_SI_crr.setVisibility(View.GONE);
            LL_container.setVisibility(View.GONE);

            // MatchStartDate must hold at least three space-separated tokens; token 0 is printed,
            // then tokens 1 and 2 joined by a single space.
            String[] matchdate=liveAct.MatchStartDate.split(" ");
            tv_tossBar.setText("UPCOMING MATCH  :    "+matchdate[0]+"     "+matchdate[1]+" "+matchdate[2]);
        }
        else{
            RL_scoreWkt_A.setVisibility(View.VISIBLE);
            RL_scoreWkt_B.setVisibility(View.VISIBLE);
            RL_FI_crr.setVisibility(View.VISIBLE);
            RL_SI_crr.setVisibility(View.VISIBLE);
            LL_container.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Fills the team logos and names, both innings' score and overs, the run-rate lines and the
     * toss or result bar, then the super-over rows. Which innings is live decides whether the
     * first-innings values come from the cur* fields or the FI_ fields.
     */
    public void display_TeamScore(){

        //loading team logo
        String logopath = navAct.getTeamLogo(liveAct.BatFirstId);
        // getTeamLogo returns the sentinel "not exist" when a team has no logo; the bundled
        // default image is used then.
        if (logopath.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
        }
        else {
            // The first load uses NetworkPolicy.OFFLINE, so Picasso serves the logo only from its
            // caches; on a miss the error callback repeats the load with network access and the
            // default team image as placeholder.
            Picasso.get().load(navAct.tmFolder + logopath)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get()
                            .load(navAct.tmFolder + logopath)
                            .placeholder(R.mipmap.defaultteam).into(tmlogo1);
                }
            });
        }
        // Same cache-first loading as the first team's logo, applied to the team batting second.
        String logopath2 = navAct.getTeamLogo(liveAct.BatSecondId);
        if (logopath2.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
        }
        else {
            Picasso.get().load(navAct.tmFolder + logopath2)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get()
                            .load(navAct.tmFolder + logopath2)
                            .placeholder(R.mipmap.defaultteam).into(tmlogo2);
                }
            });
        }

        tv_batFirstTeam.setText(navAct.getTeamname(liveAct.BatFirstId));
        tv_batSecTeam.setText(navAct.getTeamname(liveAct.BatSecondId));

        // Reset on every refresh because a completed result sets a fixed colour; without this
        // reset that colour would stay on the toss or chase text after a state change.
        tv_tossBar.setTextColor(Color.BLACK);

        // First innings in progress or just completed: its score goes to the first-innings row and
        // the second-innings row is blanked.
        if(liveAct.currentInning.equals("1st")){
            tv_FI_scoreWkt.setText(liveAct.curScore + "/" + liveAct.curWickets);
            // A current over whose ball count equals BallsPerOver is shown as whole overs,
            // matching the rule that curOversCompleted then already includes it. With 6 balls per
            // over: 10 completed and 6 balls gives "(10.0 ov)", 10 completed and 3 balls gives
            // "(10.3 ov)".
            if(liveAct.curOverBalls==liveAct.BallsPerOver){
                tv_FI_overs.setText("(" + liveAct.curOversCompleted + ".0 ov)");
            }
            else {
                tv_FI_overs.setText("(" + liveAct.curOversCompleted + "." + liveAct.curOverBalls + " ov)");
            }

            // After the first innings is completed only the final run rate is shown; a projection
            // is added only while it is still in progress.
            if(liveAct.InngState.equals("completed")){
                tv_FI_CRR.setText("CRR : " + liveAct.get_curIng_CRR());
            }
            else {
                // A full current over adds no extra balls, because curOversCompleted already
                // counts it, as the overs label above shows.
                int curBalls=0;
                if (liveAct.curOverBalls==liveAct.BallsPerOver){
                    curBalls=0;
                }
                else{
                    curBalls=liveAct.curOverBalls;
                }
                // Balls left in the innings. Example: 20 overs of 6, with 10 overs and 3 balls
                // done, gives 120 - 63 = 57. That is 9.5 overs on the next line.
                int remballs = (liveAct.TotalOvers * liveAct.BallsPerOver) - ((liveAct.curOversCompleted * liveAct.BallsPerOver) + curBalls);
                float projectedOver = (float) remballs / liveAct.BallsPerOver;
                // The projected score uses the CRR rounded to a whole number and the remaining
                // overs, then adds the current score.
                float curinng_crr = Float.parseFloat(liveAct.get_curIng_CRR());
                // Example: CRR "7.40" rounds to 7; with 9.5 projected overs that is 66.5, plus a
                // current score of 80 gives 146.5, and the cast to int cuts it to 146.
                int projectedScore = (int) ((projectedOver * Math.round(curinng_crr)) + liveAct.curScore);
                tv_FI_CRR.setText("CRR : " + liveAct.get_curIng_CRR() + "\nProjected score : " + projectedScore);
            }
            // Cleared so values from an earlier render do not remain in the second-innings row
            // while the first innings is on.
            tv_SI_scoreWkt.setText("");
            tv_SI_overs.setText("");
            tv_SI_CRR.setText("");
            // TossWinTeamId is resolved to a team name and wrapped in single quotes, followed by
            // liveAct.toss_optTo.
            tv_tossBar.setText("\'"+navAct.getTeamname(liveAct.TossWinTeamId)+"\' won the toss and elected to "+liveAct.toss_optTo);
        }
        else {
            // Second innings: the chasing team's live values go to the second-innings row and the
            // first innings is rebuilt from the stored FI_ fields.
            tv_SI_scoreWkt.setText(liveAct.curScore + "/" + liveAct.curWickets);
            if(liveAct.curOverBalls==liveAct.BallsPerOver){
                tv_SI_overs.setText("(" + liveAct.curOversCompleted + ".0 ov)");
            }
            else {
                tv_SI_overs.setText("(" + liveAct.curOversCompleted + "." + liveAct.curOverBalls + " ov)");
            }
            tv_SI_CRR.setText("CRR : " + liveAct.get_curIng_CRR() + "\nRequired RR : " + liveAct.get_curIng_RequiredRR());
            tv_FI_scoreWkt.setText(liveAct.FI_TeamScore+"/"+liveAct.FI_Wickets);
            // The completed first-innings overs follow the same rule as the live label: a full
            // last over prints as ".0".
            if(liveAct.FI_CurrentOverBalls==liveAct.BallsPerOver){
                tv_FI_overs.setText("("+liveAct.FI_OversCompleted+".0 ov)");
            }
            else {
                tv_FI_overs.setText("("+liveAct.FI_OversCompleted+"."+liveAct.FI_CurrentOverBalls+" ov)");
            }
            tv_FI_CRR.setText("CRR : "+liveAct.get_FI_CRR());

            // Target is the score the chasing side must reach, so for a Target of 151 and 140
            // scored, 11 runs are left.
            int runsLeft = (liveAct.Target) - (liveAct.curScore);
            int totalBalls;int ballsLeft;int ballsGone;
            // Both branches use the same total; they differ only in whether the balls of the
            // current over are added. With 20 overs of 6 and 15.2 overs bowled: 120 - (90 + 2) =
            // 28 balls left; at 15 overs with 6 current balls: 120 - 90 = 30.
            if(liveAct.curOverBalls==liveAct.BallsPerOver){
                totalBalls=(liveAct.TotalOvers*liveAct.BallsPerOver);
                ballsGone =(liveAct.curOversCompleted * liveAct.BallsPerOver);
            }
            else {
                totalBalls = (liveAct.TotalOvers * liveAct.BallsPerOver);
                ballsGone = ((liveAct.curOversCompleted * liveAct.BallsPerOver)+liveAct.curOverBalls);
            }
            ballsLeft = totalBalls - ballsGone;
            String message="";
            // Once the second innings is completed the bar shows the result in a fixed colour,
            // using the checks below in order: abandoned, chase reached, tie, defended.
            if(liveAct.InngState.equals("completed")){
                tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                // Compared with an exact text; any other wording falls through to the score
                // checks.
                if(liveAct.WinMargin.equals("No Result : Match has been abandoned")){
                    message=liveAct.WinMargin;
                }
                else if(liveAct.curScore >= liveAct.Target){
                    int margin =navAct.Squad_limit-1 - (liveAct.curWickets);
                    if(margin==1){
                        message="\'"+navAct.getTeamname(liveAct.BatSecondId)+"\' won by "+ margin + " wicket";
                    }
                    else {
                        message="\'"+navAct.getTeamname(liveAct.BatSecondId)+"\' won by "+ margin + " wickets";
                    }
                }
                else if(liveAct.curScore==liveAct.Target-1){
                    message="Match Tied";
                }
                else {
                    // Defended: the margin is the first-innings total minus the chaser's score.
                    // Target 151 and 140 scored gives 150 - 140 = 10 runs, worded "run" only when
                    // the margin is 1.
                    int margin=((liveAct.Target-1)-liveAct.curScore);
                    if(margin==1){
                        message="\'"+navAct.getTeamname(liveAct.BatFirstId)+"\' won by "+margin+" run";
                    }
                    else{
                        message="\'"+navAct.getTeamname(liveAct.BatFirstId)+"\' won by "+margin+" runs";
                    }

                }
                tv_tossBar.setText(message);
            }
            else {
                // While the chase is live the bar shows runs left and balls left from the values
                // computed above.
                tv_tossBar.setText("'" + navAct.getTeamname(liveAct.BatSecondId) + "'" + " needs " + runsLeft + " runs" + " from " + ballsLeft + " balls");
            }
        }
        // During a super over both tie rows are shown, and the second-innings run-rate line drops
        // the required rate.
        if(liveAct.TieState.contains("Super Over")){
            LL_FI_tie.setVisibility(View.VISIBLE);
            LL_SI_tie.setVisibility(View.VISIBLE);
            tv_SI_CRR.setText("CRR : "+liveAct.get_curIng_CRR());
            // First super-over innings: only the batting side's tie row gets a score, the other is
            // blanked, and the blue border marks the row of the side batting. tieBatFirstId is
            // compared with BatFirstId to know which on-screen row that side occupies.
            if(liveAct.tieInng.equals("1st")){
                if(liveAct.tieBatFirstId.equals(liveAct.BatFirstId)){
                    tv_FI_scorewkt_tie.setText(liveAct.superOverScore+"/"+liveAct.superOverWickets);
                    tv_FI_overs_tie.setText("("+liveAct.superOverBalls+" b)");
                    tv_SI_scorewkt_tie.setText("");
                    tv_SI_overs_tie.setText("");
                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                }
                else{
                    tv_SI_scorewkt_tie.setText(liveAct.superOverScore+"/"+liveAct.superOverWickets);
                    tv_SI_overs_tie.setText("("+liveAct.superOverBalls+" b)");
                    tv_FI_scorewkt_tie.setText("");
                    tv_FI_overs_tie.setText("");
                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);

                }
                tv_tossBar.setText("Match Tied. Super Over : 1st inning");
            }
            else {
                // Second super-over innings: both tie rows are filled. The side now batting gets
                // the live superOver values and the other side gets the stored FI_superOver
                // values, placed by comparing tieBatSecondId with BatFirstId.
                if(liveAct.tieBatSecondId.equals(liveAct.BatFirstId)){
                    tv_FI_scorewkt_tie.setText(liveAct.superOverScore+"/"+liveAct.superOverWickets);
                    tv_FI_overs_tie.setText("("+liveAct.superOverBalls+" b)");

                    tv_SI_scorewkt_tie.setText(liveAct.FI_superOverScore+"/"+liveAct.FI_superOverWickets);
                    tv_SI_overs_tie.setText("("+liveAct.FI_superOverBalls+" b)");
                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                }
                else{
                    tv_SI_scorewkt_tie.setText(liveAct.superOverScore+"/"+liveAct.superOverWickets);
                    tv_SI_overs_tie.setText("("+liveAct.superOverBalls+" b)");

                    tv_FI_scorewkt_tie.setText(liveAct.FI_superOverScore+"/"+liveAct.FI_superOverWickets);
                    tv_FI_overs_tie.setText("("+liveAct.FI_superOverBalls+" b)");
                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                }
                // A tieWinner of "-" prints the tie text with a dash instead of looking up a team
                // name.
                if(liveAct.tieInngState.equals("completed")){
                    tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                    String message="";
                    if(liveAct.tieWinner.equals("-")){
                        message="Match tied. Super Over Tie winner : -";
                    }
                    else {
                        message = "Match Tied. Tie Winner : \'" + navAct.getTeamname(liveAct.tieWinner)+ "\'";
                    }
                    tv_tossBar.setText(message);
                }
                else {
                    // The side batting second needs one run more than the first super-over score.
                    // Example: first score 12, current 7, 6 balls per over and 2 bowled gives 13 -
                    // 7 = 6 runs from 4 balls.
                    int runsneeded=(liveAct.FI_superOverScore+1)-liveAct.superOverScore;
                    int ballleft=liveAct.BallsPerOver-liveAct.superOverBalls;
                    tv_tossBar.setText("\'" + navAct.getTeamname(liveAct.tieBatSecondId) + "\' needs "+runsneeded+" runs from "+ballleft+" balls to win super over");

                }
            }

        }
        else {
            // Without a super over both tie rows are hidden.
            LL_FI_tie.setVisibility(View.GONE);
            LL_SI_tie.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the striker card from the regular batting lists, then, during a super over, overwrites
     * the name, runs and balls with the super-over striker.
     */
    public void displayStrikerDetails(){

        // "-" marks that no striker is set; the card is hidden.
        if(liveAct.Striker.equals("-")){
            layoutBatsmen1.setVisibility(View.GONE);
        }
        else{
            tv_Striker.setText(liveAct.getShortName(navAct.getPlayername(liveAct.Striker),15));
            // The striker id must be present in BattingPID_arrList; its index p selects the
            // matching entry in every parallel batsman list below.
            int p = liveAct.BattingPID_arrList.indexOf(liveAct.Striker);
            tv_stk_runs.setText(liveAct.BatsmenRuns_arrList.get(p));
            tv_stk_balls.setText(" ("+liveAct.BatsmenBallsF_arrList.get(p)+")");
            tv_stk_4s.setText(" "+liveAct.Batsmen4s_arrList.get(p)+" ");
            tv_stk_6s.setText(" "+liveAct.Batsmen6s_arrList.get(p)+" ");
            // A batsman with no balls faced shows 0.00 instead of dividing by zero.
            if(Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p))==0){
                tv_stk_SR.setText(" 0.00 ");
            }
            else {
                // Strike rate is runs per 100 balls: 37 runs from 25 balls gives 3700 / 25 =
                // 148.0, stored back into BatsmenSR_arrList and shown as "148.00".
                float tsr  = (float) ( Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p)) * 100 ) / Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
                liveAct.BatsmenSR_arrList.set(p,""+df.format(tsr));
                tv_stk_SR.setText(" "+df.format(tsr)+" ");
            }

            // Player image is built from navAct.plyFolder plus the player's image path and loaded
            // cache-first, falling back to a network load with the default image as placeholder.
            String imagepath=navAct.plyFolder+ navAct.getPlayerImage(liveAct.Striker);
            Picasso.get().load(imagepath)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {                }
                @Override
                public void onError(Exception e) {
                    Picasso.get()
                            .load(imagepath)
                            .placeholder(R.drawable.default_img).into(strikerImageView);
                }
            });

            layoutBatsmen1.setVisibility(View.VISIBLE);
        }
        // The super-over section runs after the regular one, so when a super over is on its values
        // win; tieStriker "-" hides the card even if a regular striker is set.
        if(liveAct.TieState.contains("Super Over")){
            if(liveAct.tieStriker.equals("-")){
                layoutBatsmen1.setVisibility(View.GONE);
            }
            else{
                tv_Striker.setText(liveAct.getShortName(navAct.getPlayername(liveAct.tieStriker),15));
                // Super-over positions come from tieBattingPID_arrList and index only the tie
                // lists, which hold runs and balls but no boundaries or strike rate.
                int p = liveAct.tieBattingPID_arrList.indexOf(liveAct.tieStriker);
                tv_stk_runs.setText(liveAct.tieBatsmenRuns_arrList.get(p));
                tv_stk_balls.setText(" ("+liveAct.tieBatsmenBalls_arrList.get(p)+")");


                String imagepath=navAct.plyFolder+ navAct.getPlayerImage(liveAct.tieStriker);
                Picasso.get().load(imagepath)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(imagepath)
                                .placeholder(R.drawable.default_img).into(strikerImageView);
                    }
                });


                // The fours, sixes and strike-rate row is hidden because the super-over lists do
                // not provide those values.
                LL_stk_46SR.setVisibility(View.GONE);
                layoutBatsmen1.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Same steps as displayStrikerDetails, applied to the non-striker and the non-striker card.
     */
    public void displayNonStrikerDetails(){

        if(liveAct.Non_Striker.equals("-")){
            layoutBatsmen2.setVisibility(View.GONE);
        }
        else{
            tv_nonStriker.setText(liveAct.getShortName(navAct.getPlayername(liveAct.Non_Striker),15));
            // The non-striker id must be present in BattingPID_arrList; its index selects the
            // entry in every parallel list.
            int p = liveAct.BattingPID_arrList.indexOf(liveAct.Non_Striker);
            tv_nonstk_runs.setText(liveAct.BatsmenRuns_arrList.get(p));
            tv_nonstk_balls.setText(" ("+liveAct.BatsmenBallsF_arrList.get(p)+")");
            tv_nonstk_4s.setText(" "+liveAct.Batsmen4s_arrList.get(p)+" ");
            tv_nonstk_6s.setText(" "+liveAct.Batsmen6s_arrList.get(p)+" ");
            if(Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p))==0){
                tv_nonstk_SR.setText(" 0.00 ");
            }
            else {
                // Strike rate as for the striker: runs times 100 divided by balls faced, stored
                // back into BatsmenSR_arrList.
                float tsr  = (float) ( Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p)) * 100 ) / Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
                liveAct.BatsmenSR_arrList.set(p,""+df.format(tsr));
                tv_nonstk_SR.setText(" "+df.format(tsr)+" ");
            }

            String imagepath=navAct.plyFolder+ navAct.getPlayerImage(liveAct.Non_Striker);
            Picasso.get().load(imagepath)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {                }
                @Override
                public void onError(Exception e) {
                    Picasso.get()
                            .load(imagepath)
                            .placeholder(R.drawable.default_img).into(nonStkImageView);
                }
            });

            layoutBatsmen2.setVisibility(View.VISIBLE);
        }
        // During a super over the tie non-striker replaces the regular one, and "-" hides the
        // card.
        if(liveAct.TieState.contains("Super Over")){
            if(liveAct.tieNon_Striker.equals("-")){
                layoutBatsmen2.setVisibility(View.GONE);
            }
            else{
                tv_nonStriker.setText(liveAct.getShortName(navAct.getPlayername(liveAct.tieNon_Striker),15));
                int p = liveAct.tieBattingPID_arrList.indexOf(liveAct.tieNon_Striker);
                tv_nonstk_runs.setText(liveAct.tieBatsmenRuns_arrList.get(p));
                tv_nonstk_balls.setText(" ("+liveAct.tieBatsmenBalls_arrList.get(p)+")");


                String imagepath=navAct.plyFolder+ navAct.getPlayerImage(liveAct.tieNon_Striker);
                Picasso.get().load(imagepath)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(imagepath)
                                .placeholder(R.drawable.default_img).into(nonStkImageView);
                    }
                });

                layoutBatsmen2.setVisibility(View.VISIBLE);
                LL_nonstk_46SR.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Fills the bowler card with figures, economy and extras, then, during a super over, keeps
     * only the super-over bowler's name.
     */
    public void displayBowlerDetails(){

        // The card is hidden when no bowler is set or when the current over has all its balls, so
        // it shows only while an over is under way.
        if(liveAct.CurrentBowler.equals("-")|| liveAct.curOverBalls==liveAct.BallsPerOver){
            tv_bowler.setVisibility(View.GONE);
            layoutBowler.setVisibility(View.GONE);
        }
        else{
            tv_bowler.setText(liveAct.getShortName(navAct.getPlayername(liveAct.CurrentBowler),15));
            int p = liveAct.BowlingPID_arrList.indexOf(liveAct.CurrentBowler);
            // Figures are shown as overs - maidens - runs - wickets, for example "3.4 - 0 - 30 -
            // 2".
            String score = liveAct.BowlerOvers_arrList.get(p) + " - " + liveAct.BowlerMaiden_arrList.get(p) + " - " + liveAct.BowlerRuns_arrList.get(p) + " - " + liveAct.BowlerWickets_arrList.get(p);
            tv_bowler_score.setText(score);
            tv_bowler_dots.setText(liveAct.BowlerDot_arrList.get(p));
            tv_bowler_4s.setText(liveAct.Bowler4s_arrList.get(p));
            tv_bowler_6s.setText(liveAct.Bowler6s_arrList.get(p));
            //Checking and setting economy
            int bov_comp=(int)(Double.parseDouble(liveAct.BowlerOvers_arrList.get(p)));
            // Overs are stored as "overs.balls"; the fraction is multiplied by 10 and rounded
            // because 3.4 - 3 is not exactly 0.4 in double arithmetic. "3.4" gives 3 completed
            // overs and 4 balls.
            int bov_cur=(int)(Math.round((Double.parseDouble(liveAct.BowlerOvers_arrList.get(p))-bov_comp)*10));
            // Economy is 0.00 when no runs were conceded or no ball has been bowled, which also
            // avoids dividing by zero.
            if((Integer.parseInt(liveAct.BowlerRuns_arrList.get(p))==0) || (bov_comp==0 && bov_cur ==0)){
                tv_bowler_econ.setText("0.00");
            }
            else{
                // Economy is runs per over from the ball count: 30 runs from 3.4 overs with 6
                // balls per over gives 30 * 6 / 22 = 8.18. It is also written back into
                // BowlerEconomy_arrList.
                float economy = (float) Integer.parseInt(liveAct.BowlerRuns_arrList.get(p))*liveAct.BallsPerOver/((float)bov_comp*liveAct.BallsPerOver+bov_cur);
                liveAct.BowlerEconomy_arrList.set(p,""+df.format(economy));
                tv_bowler_econ.setText(""+df.format(economy));
            }
            //Checking and setting extras
            String extra;
            // Wides and no-balls combine into one text: only wides gives "(3wd)", only no-balls
            // "(1nb)", neither "0", both "(1nb,3wd)".
            int wd_runs=(Integer.parseInt(liveAct.BowlerExtrasWide_arrList.get(p)));
            int nb_runs=(Integer.parseInt(liveAct.BowlerExtrasNoBall_arrList.get(p)));
            if((wd_runs>0) & (nb_runs==0)){
                extra="("+Integer.toString(wd_runs)+"wd)";
            }
            else if ((wd_runs==0) & (nb_runs>0) ){
                extra="("+Integer.toString(nb_runs)+"nb)";
            }
            else if ((nb_runs==0) & (wd_runs==0) ){
                extra="0";
            }
            else {
                extra="("+Integer.toString(nb_runs)+"nb,"+Integer.toString(wd_runs)+"wd)";
            }
            tv_bowler_extras.setText(extra);

            String imagepath=navAct.plyFolder+ navAct.getPlayerImage(liveAct.CurrentBowler);
            Picasso.get().load(imagepath)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(bowlerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {                }
                @Override
                public void onError(Exception e) {
                    Picasso.get()
                            .load(imagepath)
                            .placeholder(R.drawable.default_img).into(bowlerImageView);
                }
            });

            tv_bowler.setVisibility(View.VISIBLE);
            layoutBowler.setVisibility(View.VISIBLE);
        }
        // Super-over bowler handling runs after the regular card and overrides it: only the name
        // is shown, while the figures, both extras rows and the image are hidden.
        if(liveAct.TieState.contains("Super Over")){
            if(liveAct.tieCurrentBowler.equals("-")){
                tv_bowler.setVisibility(View.GONE);
                layoutBowler.setVisibility(View.GONE);
            }
            else{
                tv_bowler.setText(liveAct.getShortName(navAct.getPlayername(liveAct.tieCurrentBowler),15));
                tv_bowler.setVisibility(View.VISIBLE);
                layoutBowler.setVisibility(View.VISIBLE);
            }
            tv_bowler_score.setVisibility(View.GONE);
            LL_bow_extras1.setVisibility(View.GONE);
            LL_bow_extras2.setVisibility(View.GONE);
            bowlerImageView.setVisibility(View.GONE);

        }
    }
    /**
     * Shows the current partnership as runs and balls while both batsmen are set.
     */
    public void displayCurrentPShip(){

        if(liveAct.Striker.equals("-")|| liveAct.Non_Striker.equals("-")){
            // INVISIBLE keeps the partnership row's space in the layout, unlike GONE, so
            // surrounding views do not move when it disappears.
            layoutPship.setVisibility(View.INVISIBLE);
        }
        else {
            int p1 = liveAct.BattingPID_arrList.indexOf(liveAct.Striker); //Striker index
            int p2 = liveAct.BattingPID_arrList.indexOf(liveAct.Non_Striker); //Non Striker index
            String bat1="";
            String bat2="";
            bat1=navAct.getPlayername(liveAct.Striker)+" "+liveAct.BatsmenPshipRuns_arrList.get(p1);
            bat2=navAct.getPlayername(liveAct.Non_Striker)+" "+liveAct.BatsmenPshipRuns_arrList.get(p2);
            // Partnership totals come straight from liveAct, for example "45 (32)".
            tv_partnership.setText(liveAct.curPship_runs + " (" + liveAct.curPship_balls + ")");

            layoutPship.setVisibility(View.VISIBLE);
        }
        // The partnership row is hidden during a super over regardless of the regular batsmen.
        if(liveAct.TieState.contains("Super Over")){
            layoutPship.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Rebuilds the row of ball circles for the current over and its run total on every refresh.
     */
    public void displayThisOverDetails(){
        // The circles are built with the activity as context, so nothing is drawn while the
        // fragment is not attached.
        if (getActivity()!=null) {

            // During a super over the run total is the super-over score, since that innings is a
            // single over.
            if (liveAct.TieState.contains("Super Over")) {
                tv_thisOverRuns.setText(liveAct.superOverScore+" runs");
            } else {
                tv_thisOverRuns.setText(liveAct.thisOverRuns+" runs");
            }

            // Old circles are removed first; otherwise each refresh would append another row.
            tbl_overball.removeAllViews();

            TableRow row = new TableRow(getActivity());
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            row.setLayoutParams(lp);
            // With no balls in the current over no row is added, which leaves the table empty.
            if (liveAct.CurrentOverArray_arrList.size()>0){
                for (int b=0;b<liveAct.CurrentOverArray_arrList.size();b++){
                    String ballresult=liveAct.CurrentOverArray_arrList.get(b);

                    // Empty entries are skipped. The checks run in order, so an entry containing
                    // "W" is shown red even if it also holds another marker; "wd" and "nb" are
                    // grey, "FOUR" and "SIX" are replaced by plain 4 and 6, anything else uses the
                    // default style.
                    if(!ballresult.equals("")){
                        if(ballresult.contains("W")){
                            addToCircleDesign(" "+ballresult+" ",1);
                        }
                        else if(ballresult.contains("wd")){
                            addToCircleDesign(" "+ballresult+" ",2);
                        }
                        else if(ballresult.contains("nb")){
                            addToCircleDesign(" "+ballresult+" ",2);
                        }
                        else if(ballresult.contains("FOUR")){
                            addToCircleDesign(" 4 ", 3);
                        }
                        else if (ballresult.contains("SIX")){
                            addToCircleDesign(" 6 ", 4);
                        }
                        else {
                            addToCircleDesign(" "+ballresult+" ", 0);
                        }
                        // tv is the circle just built by addToCircleDesign.
                        row.addView(tv);
                    }
                }
                tbl_overball.addView(row);
            }
        }
    }

    public void displayLastOutBatsmen(){
        String str_out="";
        if(!liveAct.LastOutBatsmen.equals("-")){
            int p = liveAct.BattingPID_arrList.indexOf(liveAct.LastOutBatsmen);
            int runs = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p));
            int balls = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
            int fours = Integer.parseInt(liveAct.Batsmen4s_arrList.get(p));
            int sixes = Integer.parseInt(liveAct.Batsmen6s_arrList.get(p));

            String batsman_name = (navAct.getPlayername(liveAct.LastOutBatsmen));
            //Formatting out bataman name
            String out_desc = liveAct.BatsmenOutDetails_arrList.get(p);
            String bowler = liveAct.BatsmenOut_byBowler_arrList.get(p);

            if(!out_desc.equals("not out")) {
                if (out_desc.equals("lbw") || out_desc.equals("hit-wicket")) {
                    String bowler_name = "b " + liveAct.getShortName(navAct.getPlayername(bowler),12);
                    out_desc = out_desc + "  " + bowler_name;
                } else if (out_desc.equals("b")) {
                    String bowler_name = "b " + liveAct.getShortName(navAct.getPlayername(bowler),12);
                    out_desc = out_desc + " " + bowler_name;
                } else if (out_desc.equals("c & b")) {
                    String bowler_name = "c & b " + liveAct.getShortName(navAct.getPlayername(bowler),12);
                    out_desc = out_desc + " " + bowler_name;
                } else if (out_desc.equals("c") || out_desc.equals("st")) {
                    String fielder1_name = liveAct.getShortName(navAct.getPlayername(liveAct.BatsmenOut_byFielder_arrList.get(p)),12);
                    String bowler_name1 = "  b  " + liveAct.getShortName(navAct.getPlayername(bowler),12);
                    out_desc = out_desc + " " + fielder1_name + bowler_name1;
                } else if (out_desc.equals("run out")) {
                    String fielder1_name = liveAct.getShortName(navAct.getPlayername(liveAct.BatsmenOut_byFielder_arrList.get(p)),12);
                    String fielder2 = liveAct.BatsmenOut_byFielder_arrList.get(p);
                    if (!fielder2.equals("-")) {
                        out_desc = out_desc + "  (" + fielder1_name + " / " + liveAct.getShortName(navAct.getPlayername(fielder2),12) + ")";
                    } else {
                        out_desc = out_desc + "  (" + fielder1_name + ")";
                    }

                }
            }
            str_out=batsman_name+" "+out_desc;
            if (balls != 0) {
                String strkrate = df.format(runs * 100 / balls);
            }


        }
    }
    /**
     * Builds one round ball label and stores it in tv for the caller to add. kind picks the look:
     * 0 black text on the base circle, 1 red, 2 grey, 3 green, 4 yellow with black text; any other
     * value keeps the base circle with white text.
     */
    public void addToCircleDesign(String ball, int kind){
        tv = new TextView(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(5, 0, 5, 0);
        tv.setLayoutParams(params);

        tv.setBackgroundResource(R.drawable.circle_shape);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(11);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(10, 10, 10, 10);
        // Adds another pair of spaces around text that callers already pad, which widens the
        // circle.
        tv.setText(" "+ball+" ");
        switch (kind){
            case 0:
                tv.setTextColor(Color.BLACK);
                break;
            case 1:
                tv.setBackgroundResource(R.drawable.circle_shape_red);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.circle_shape_grey);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.circle_shape_green);
                break;
            case 4:
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundResource(R.drawable.circle_shape_yellow);
                break;

        }
    }
    /**
     * Turns liveAct's commentary lists into two lists of equal length for the adapter:
     * commentaryItems holds a row kind ("balls", "extra_line", "end_of_over", "end_of_superover")
     * and commentaryItemsDetails the matching text, with fields separated by backticks. Each
     * handled entry adds to both lists.
     */
    public void displayCommentry(){
        String inng=liveAct.currentInning;

        ArrayList<String> comm_balls = new ArrayList<>();
        ArrayList<String> comm_ballsType = new ArrayList<>();
        ArrayList<String> comm_ballsCircle = new ArrayList<>();
        ArrayList<String> comm_bowler = new ArrayList<>();
        ArrayList<String> comm_striker = new ArrayList<>();
        ArrayList<String> comm_runs = new ArrayList<>();
        ArrayList<String> comm_outbatsmen = new ArrayList<>();
        ArrayList<String> comm_StatsComm = new ArrayList<>();

        // Shallow copies, so the loop works on a fixed snapshot of the list contents even if
        // liveAct's lists change meanwhile; all copies are expected to be the same length as
        // comm_balls, apart from the stats list handled below.
        comm_balls = (ArrayList<String>) liveAct.comBalls_arrList.clone();
        comm_bowler = (ArrayList<String>) liveAct.comBowler_arrList.clone();
        comm_striker = (ArrayList<String>) liveAct.comStriker_arrList.clone();
        comm_ballsCircle = (ArrayList<String>) liveAct.comRuns_circle_arrList.clone();
        comm_runs = (ArrayList<String>) liveAct.comRuns_arrList.clone();
        comm_ballsType = (ArrayList<String>) liveAct.comBallType_arrList.clone();
        comm_outbatsmen = (ArrayList<String>) liveAct.comOutBatsmen_arrList.clone();
        comm_StatsComm = (ArrayList<String>) liveAct.comStatsComm_arrList.clone();
        ArrayList<String> commentaryItems =new  ArrayList<>();
        ArrayList<String> commentaryItemsDetails =new ArrayList<>();
        if(comm_balls.size()>0){
            // Walks from the last entry to the first, so the newest commentary appears at the top
            // of the list.
            for (int i=comm_balls.size()-1;i>=0;i--){
                // Entries whose ball label is "-" are events rather than deliveries;
                // comm_ballsType names the event. Event types not listed below add nothing to
                // either output list, which keeps them equal in length.
                if(comm_balls.get(i).equals("-")){
                    // The toss line is rebuilt from liveAct's toss fields each time rather than
                    // read from the stats list.
                    if(comm_ballsType.get(i).equals("toss")){
                        String tossInfo="\'";
                        tossInfo+=navAct.getTeamname(liveAct.TossWinTeamId)+"\' won the toss and elected to "+liveAct.toss_optTo;
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(tossInfo);
                    }
                    else if(comm_ballsType.get(i).equals("cOver")){
                        String details="";
                        String[] dataArr;
                        // When the stats list and the ball list differ in length, the stats for
                        // entry i are read one position later, at i + 1.
                        if(comm_balls.size()!=comm_StatsComm.size()){
                            dataArr=comm_StatsComm.get(i+1).split("\\|");
                        }
                        else {
                            dataArr = comm_StatsComm.get(i).split("\\|");
                        }
                        // The record layout is chosen by the innings now in progress, not by the
                        // innings the over belongs to.
                        if (inng.equals("1st")){
                            String res="";
                            int runs=Integer.parseInt(dataArr[1]);
                            int wkts=Integer.parseInt(dataArr[2]);
                            // Over summary by runs and wickets: 0 runs, 0 wickets gives
                            // "(Maiden)"; 0 runs, 1 wicket "(Wicket Maiden)"; 0 runs, 2 wickets
                            // "(2 Wickets Maiden)"; 1 run, no wicket "1 Run"; 8 runs, 2 wickets "8
                            // Runs 2 Wkts".
                            if(runs==0){
                                if (wkts==0){
                                    res="(Maiden)";
                                }
                                else if(wkts==1){
                                    res="(Wicket Maiden)";
                                }
                                else{
                                    res="("+Integer.toString(wkts)+" Wickets Maiden)";
                                }
                            }
                            else{
                                if (wkts==0){
                                    if(runs==1){
                                        res=runs+" Run";
                                    }
                                    else{
                                        res=runs+" Runs";
                                    }
                                }
                                else if(wkts==1){
                                    if(runs==1){
                                        res=runs+" Run"+" 1 Wkt";
                                    }
                                    else{
                                        res=runs+" Runs"+" 1 Wkt";
                                    }
                                }
                                else{
                                    if(runs==1){
                                        res=runs+" Run"+" "+wkts+" Wkts";
                                    }
                                    else{
                                        res=runs+" Runs"+" "+wkts+" Wkts";
                                    }
                                }
                            }
                            // First-innings record: [0] over label, [1] runs, [2] wickets, [4]
                            // team score, [5] run rate, then id and role pairs for two batsmen at
                            // [6]/[7] and [8]/[9] and two bowlers at [10]/[11] and [12]/[13].
                            details="End of over: "+dataArr[0]+" | "+res+" | "+
                                    navAct.getTeamname(liveAct.BatFirstId)+": "+
                                    dataArr[4]+" | CRR: "+dataArr[5];
                            String str_status_s1="";String str_role_s1="";
                            String str_status_s2="";String str_role_s2="";
                            String str_status_b1="";String str_role_b1="";
                            String str_status_b2="";String str_role_b2="";

                            // An id of "-" leaves that name and role empty, so the adapter still
                            // receives all eight backtick-separated slots.
                            if(!dataArr[6].equals("-")){
                                str_status_s1=liveAct.getShortName(navAct.getPlayername(dataArr[6]),15);
                                str_role_s1=dataArr[7];
                            }
                            if(!dataArr[8].equals("-")){
                                str_status_s2=liveAct.getShortName(navAct.getPlayername(dataArr[8]),15);
                                str_role_s2=dataArr[9];

                            }
                            if(!dataArr[10].equals("-")){
                                str_status_b1=liveAct.getShortName(navAct.getPlayername(dataArr[10]),15);
                                str_role_b1=dataArr[11];
                            }
                            if(!dataArr[12].equals("-")){
                                str_status_b2=liveAct.getShortName(navAct.getPlayername(dataArr[12]),15);
                                str_role_b2=dataArr[13];
                            }
                            commentaryItems.add("end_of_over");
                            // Payload is the summary text followed by eight backtick-separated
                            // fields: name and role of each batsman, then of each bowler.
                            commentaryItemsDetails.add(details+"`"+str_status_s1+"`"+str_role_s1+"`"+str_status_s2+"`"+str_role_s2
                                    +"`"+str_status_b1+"`"+str_role_b1+"`"+str_status_b2+"`"+str_role_b2);

                        }
                        else {
                            // Second-innings records are longer; the summary text is built the
                            // same way as for the first innings.
                            String res="";
                            if(comm_balls.size()!=comm_StatsComm.size()){
                                Log.d("Cover_ni",comm_StatsComm.get(i+1));
                            }
                            else {
                                Log.d("Cover_ni",comm_StatsComm.get(i));

                            }
                            int runs=Integer.parseInt(dataArr[1]);
                            int wkts=Integer.parseInt(dataArr[2]);
                            if(runs==0){
                                if (wkts==0){
                                    res="(Maiden)";
                                }
                                else if(wkts==1){
                                    res="(Wicket Maiden)";
                                }
                                else{
                                    res="("+Integer.toString(wkts)+" Wickets Maiden)";
                                }
                            }
                            else{
                                if (wkts==0){
                                    if(runs==1){
                                        res=runs+" Run";
                                    }
                                    else{
                                        res=runs+" Runs";
                                    }
                                }
                                else if(wkts==1){
                                    if(runs==1){
                                        res=runs+" Run"+" 1 Wkt";
                                    }
                                    else{
                                        res=runs+" Runs"+" 1 Wkt";
                                    }
                                }
                                else{
                                    if(runs==1){
                                        res=runs+" Run"+" "+wkts+" Wkts";
                                    }
                                    else{
                                        res=runs+" Runs"+" "+wkts+" Wkts";
                                    }
                                }
                            }
                            // Second-innings record: [4] score, [5] run rate, [6] required rate,
                            // [7] runs required, [8] balls left, then id and role pairs for the
                            // players at [9] to [16].
                            details="End of over: "+dataArr[0]+" | "+res+" | "+
                                    navAct.getTeamname(liveAct.BatSecondId)+": "+
                                    dataArr[4]+" ("+dataArr[7]+" runs required from "+dataArr[8]+" balls, CRR: "+
                                    dataArr[5]+", RRR: "+dataArr[6]+")";
                            String str_status_s1="";String str_role_s1="";
                            String str_status_s2="";String str_role_s2="";
                            String str_status_b1="";String str_role_b1="";
                            String str_status_b2="";String str_role_b2="";

                            // As in the first innings, "-" ids leave their name and role empty so
                            // all eight slots remain.
                            if(!dataArr[9].equals("-")){
                                str_status_s1=liveAct.getShortName(navAct.getPlayername(dataArr[9]),15);
                                str_role_s1=dataArr[10];
                            }
                            if(!dataArr[11].equals("-")){
                                str_status_s2=liveAct.getShortName(navAct.getPlayername(dataArr[11]),15);
                                str_role_s2=dataArr[12];

                            }
                            if(!dataArr[13].equals("-")){
                                str_status_b1=liveAct.getShortName(navAct.getPlayername(dataArr[13]),15);
                                str_role_b1=dataArr[14];
                            }
                            if(!dataArr[15].equals("-")){
                                str_status_b2=liveAct.getShortName(navAct.getPlayername(dataArr[15]),15);
                                str_role_b2=dataArr[16];
                            }
                            commentaryItems.add("end_of_over");
                            commentaryItemsDetails.add(details+"`"+str_status_s1+"`"+str_role_s1+"`"+str_status_s2+"`"+str_role_s2
                                    +"`"+str_status_b1+"`"+str_role_b1+"`"+str_status_b2+"`"+str_role_b2);

                        }

                    }
                    else if(comm_ballsType.get(i).equals("cSuperOver")){
                        String details="";
                        String[] dataArr;
                        if(comm_balls.size()!=comm_StatsComm.size()){
                            dataArr=comm_StatsComm.get(i+1).split("\\|");
                        }
                        else {
                            dataArr = comm_StatsComm.get(i).split("\\|");
                        }
                        String result=dataArr[0]+"/"+dataArr[1];
                        String bat_teamId=dataArr[2];
                        // A three-field record is the first super-over innings, so the target is
                        // runs + 1: a score of 12 gives "13 runs". Otherwise the winner is shown,
                        // or "-" when liveAct.Winner is "-".
                        if(dataArr.length==3){
                            details="Super Over Target : `"+(Integer.parseInt(dataArr[0])+1)+" runs`"+
                                    navAct.getTeamname(bat_teamId)+" :`"+result;
                        }
                        else {
                            if(liveAct.Winner.equals("-")){
                                details="Super Over Winner : `"+"-`"+
                                                navAct.getTeamname(bat_teamId)+" :`"+result;
                            }
                            else {
                                details = "Super Over Winner : `" + navAct.getTeamname(liveAct.Winner)+"`"+
                                        navAct.getTeamname(bat_teamId) + " :`" + result;
                            }

                        }
                        commentaryItems.add("end_of_superover");
                        commentaryItemsDetails.add(details);
                    }
                    else if(comm_ballsType.get(i).equals("retired")){
                        String batsman_name = liveAct.getShortName(navAct.getPlayername(comm_outbatsmen.get(i)),15);
                        String details = "";
                        if(comm_StatsComm.get(i).equals("super over")){
                            int p = liveAct.tieBattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(p));
                            //Formatting out bataman name
                            String out_desc=liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(p),"-","-","-");
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b)";
                        }
                        else if(liveAct.currentInning.equals(inng)){
                            // Regular innings: runs, balls, fours, sixes and the dismissal text
                            // come from the batting lists at the batsman's position, and the
                            // strike rate stays "0.00" when no ball was faced.
                            int p = liveAct.BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                // Same strike-rate rule as the batsman cards: 20 runs from 16
                                // balls gives 125.00.
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.BatsmenOutDetails_arrList.get(p),
                                    liveAct.BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder2_arrList.get(p));
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.Batsmen4s_arrList.get(p)+"x4 "+liveAct.Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;
                        }
                        else {
                            int p = liveAct.FI_BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.FI_BatsmenOutDetails_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder2_arrList.get(p));
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.FI_Batsmen4s_arrList.get(p)+"x4 "+liveAct.FI_Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;

                        }
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(details);
                    }
                    else if(comm_ballsType.get(i).equals("runout")){
                        String batsman_name = liveAct.getShortName(navAct.getPlayername(comm_outbatsmen.get(i)),15);
                        String details = "";
                        if(comm_StatsComm.get(i).equals("super over")){
                            int p = liveAct.tieBattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(p));
                            //Formatting out bataman name
                            String out_desc=liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(p),"-","-","-");
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b)";
                        }
                        else if(liveAct.currentInning.equals(inng)){
                            int p = liveAct.BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.BatsmenOutDetails_arrList.get(p),
                                    liveAct.BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder2_arrList.get(p));
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.Batsmen4s_arrList.get(p)+"x4 "+liveAct.Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;
                        }
                        else {
                            int p = liveAct.FI_BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.FI_BatsmenOutDetails_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder2_arrList.get(p));
                            details=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.FI_Batsmen4s_arrList.get(p)+"x4 "+liveAct.FI_Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;

                        }

                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(
                                "That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball."+
                                        " Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has"+
                                        " actually delivered the ball. \n "+details
                        );
                    }
                    else if(comm_ballsType.get(i).equals("penalty")){
                        // comm_runs holds the penalty text for this entry, printed before " given
                        // to batting team".
                        String infoStr = comm_runs.get(i) + " given to batting team";
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(infoStr);
                    }
                    else if(comm_ballsType.get(i).equals("needruns")){
                        // Chase start line: Target runs in the innings' full ball count, for
                        // example 20 overs of 6 balls gives 120 balls.
                        String detail="";
                        detail="Match State: ";
                        detail+="\'"+navAct.getTeamname(liveAct.BatSecondId)+"\' ";
                        detail+=" needs "+liveAct.Target+" " +" runs in "+liveAct.TotalOvers*liveAct.BallsPerOver+ " balls";
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(detail);
                    }
                    else if (comm_ballsType.get(i).equals("matchover")){
                        // Match-over and plain-stats events show the stats entry text unchanged.
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(comm_StatsComm.get(i));
                    }
                    else if(comm_ballsType.get(i).equals("normalStats")){
                        commentaryItems.add("extra_line");
                        commentaryItemsDetails.add(comm_StatsComm.get(i));
                    }

                }
                else{
                    // Delivery rows carry six backtick-separated fields: ball label, ball type,
                    // circle text, bowler name, striker name and runs, plus a seventh with the
                    // dismissal line when the type is "Wkt".
                    commentaryItems.add("balls");
                    String detail="";

                    detail+=comm_balls.get(i)+"`";
                    detail+=comm_ballsType.get(i)+"`";
                    detail+=comm_ballsCircle.get(i)+"`";
                    detail+=liveAct.getShortName(navAct.getPlayername(comm_bowler.get(i)),15)+"`";
                    detail+=liveAct.getShortName(navAct.getPlayername(comm_striker.get(i)),15)+"`";
                    detail+=comm_runs.get(i)+"`";

                    // Wicket deliveries add the dismissed batsman's line, choosing super-over or
                    // regular lists by the same rules as the retired entries.
                    if(comm_ballsType.get(i).equals("Wkt")){
                        String batsman_name = liveAct.getShortName(navAct.getPlayername(comm_outbatsmen.get(i)),15);
                        if(comm_StatsComm.get(i).equals("super over")){
                            Log.d("kdshdg",liveAct.tieBattingPID_arrList+"");
                            int p = liveAct.tieBattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(p));
                            //Formatting out bataman name
                            String out_desc=liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(p),"-","-","-");
                            detail+=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b)";
                        }
                        else if(liveAct.currentInning.equals(inng)){
                            int p = liveAct.BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.BatsmenOutDetails_arrList.get(p),
                                    liveAct.BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.BatsmenOut_byFielder2_arrList.get(p));
                            detail+=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.Batsmen4s_arrList.get(p)+"x4 "+liveAct.Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;
                        }
                        else {
                            int p = liveAct.FI_BattingPID_arrList.indexOf(comm_outbatsmen.get(i));
                            int runs = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(p));
                            int balls = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(p));
                            String str_strkrate = "0.00";
                            if (balls > 0) {
                                str_strkrate = df.format((float)(runs * 100) / balls);
                            }

                            //Formatting out bataman name
                            String out_desc = liveAct.getOut_description(
                                    liveAct.FI_BatsmenOutDetails_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byBowler_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder_arrList.get(p),
                                    liveAct.FI_BatsmenOut_byFielder2_arrList.get(p));
                            detail+=batsman_name+" "+out_desc+"  "+Integer.toString(runs)+"("+Integer.toString(balls)+"b "+liveAct.FI_Batsmen4s_arrList.get(p)+"x4 "+liveAct.FI_Batsmen6s_arrList.get(p)+"x6) SR:"+str_strkrate;


                        }

                    }

                    commentaryItemsDetails.add(detail);
                }
            }
        }


        // The adapter needs a context, so a refresh after the fragment is detached builds the
        // lists but leaves the ListView untouched.
        if(getContext()!=null){
            customlist = new CustomAdapterCommentryCricket(getContext(), commentaryItems, commentaryItemsDetails);
            listview_comm.setAdapter(customlist);
            // Single-choice mode lets the list keep one row marked as selected.
            listview_comm.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }


    /**
     * Each tap checks liveAct.TieState at tap time, so during a super over the sheet shows the
     * super-over striker, non-striker or bowler instead of the regular one.
     */
    public void playerImageClicked(){
        strikerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveAct.TieState.contains("Super Over")){
                    bottomsheetPlayerBattingCareer(liveAct.tieStriker);
                }
                else{
                    bottomsheetPlayerBattingCareer(liveAct.Striker);
                }
            }
        });

        nonStkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveAct.TieState.contains("Super Over")){
                    bottomsheetPlayerBattingCareer(liveAct.tieNon_Striker);
                }
                else{
                    bottomsheetPlayerBattingCareer(liveAct.Non_Striker);
                }
            }
        });
        bowlerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveAct.TieState.contains("Super Over")){
                    bottomsheetPlayerBowlingCareer(liveAct.tieCurrentBowler);
                }
                else{
                    bottomsheetPlayerBowlingCareer(liveAct.CurrentBowler);
                }
            }
        });

    }

    /**
     * Builds a batting summary for one player from navAct's completed matches and then its live
     * matches, and shows it in a bottom sheet: matches, total runs, highest score and average.
     */
    public void bottomsheetPlayerBattingCareer (String playerid){
        String str_bestScore="0";
        String  str_average="-";
        String str_matches="";
        String str_runs="";
        int matches=0;
        int runs=0;
        int no_noutouts=0;
        int no_innings=0;
        // Local formatter with the same two-digit settings as the field, used for the average.
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        //calculating career of completed matches
        for (int m=0;m<navAct.completed_arr_MatchId.size();m++){
            String tempString[] = new String[10];
            ArrayList<String> temp_batsman=new ArrayList<>();
            ArrayList<String> temp_runs=new ArrayList<>();
            ArrayList<String> temp_balls=new ArrayList<>();
            ArrayList<String> temp_4s=new ArrayList<>();
            ArrayList<String> temp_6s=new ArrayList<>();
            ArrayList<String> temp_status=new ArrayList<>();
            String firstbat_id=navAct.completed_arr_BatFirstId.get(m);
            String secbat_id=navAct.completed_arr_BatSecondId.get(m);
            String date=navAct.completed_arr_MatchStartDate.get(m).split(" ")[0].split("-")[2];

            ArrayList<String> final_squad=new ArrayList<>();
            // A match is counted once when the player is in the first-innings squad, or else in
            // the second-innings squad; squads are backtick-separated player ids.
            String[] temparr=navAct.completed_arr_FI_Squad.get(m).split("`");
            Collections.addAll(final_squad,temparr);
            if(final_squad.indexOf(playerid)>-1){
                matches = matches+1;
            }
            else{
                final_squad.clear();
                temparr=navAct.completed_arr_SI_Squad.get(m).split("`");
                Collections.addAll(final_squad,temparr);
                if(final_squad.indexOf(playerid)>-1){
                    matches = matches+1;
                }
            }
            //loop for FI
            tempString=navAct.completed_arr_FI_BattingData.get(m).split("`");
            if (tempString.length>0){
                Collections.addAll(temp_batsman,tempString[0].split(","));
                Collections.addAll(temp_runs,tempString[1].split(","));
                Collections.addAll(temp_balls, tempString[2].split(","));
                Collections.addAll(temp_4s, tempString[4].split(","));
                Collections.addAll(temp_6s, tempString[5].split(","));
                Collections.addAll(temp_status, tempString[6].split(","));

                // An innings is counted only when the player appears in the batting list; "not
                // out" entries are counted separately for the average.
                int p=temp_batsman.indexOf(playerid);
                if (p>-1){
                    no_innings=no_innings+1;
                    String status=temp_status.get(p);
                    if(status.equals("not out")){
                        no_noutouts=no_noutouts+1;
                    }
                    int  runss = Integer.parseInt(temp_runs.get(p));
                    int   ballss = Integer.parseInt(temp_balls.get(p));
                    runs += runss;

                    //calculating highest score
                    String[] temp = str_bestScore.split(" ");
                    int cscore=Integer.parseInt(temp[0]);
                    if(runss>=cscore){
                        if(runss==cscore){
                            if(temp.length==1){
                                if(status.equals("not out")){
                                    str_bestScore=runss+" "+"*";
                                }
                            }
                        }
                        else{
                            if(status.equals("not out")){
                                str_bestScore=runss+" *";
                            }
                            else{
                                str_bestScore=runss+"";
                            }
                        }
                    }
                }
            }
            //loopfor SI
            temp_batsman=new ArrayList<>();
            temp_runs=new ArrayList<>();
            temp_balls=new ArrayList<>();
            temp_4s=new ArrayList<>();
            temp_6s=new ArrayList<>();
            temp_status=new ArrayList<>();
            tempString=navAct.completed_arr_SI_BattingData.get(m).split("`");
            // Splitting an empty string yields one empty element, so the length check alone would
            // let an empty second innings through; the equals check skips it.
            if (tempString.length>0 && !navAct.completed_arr_SI_BattingData.get(m).equals("")){
                Collections.addAll(temp_batsman,tempString[0].split(","));
                Collections.addAll(temp_runs,tempString[1].split(","));
                Collections.addAll(temp_balls, tempString[2].split(","));
                Collections.addAll(temp_4s, tempString[4].split(","));
                Collections.addAll(temp_6s, tempString[5].split(","));
                Collections.addAll(temp_status, tempString[6].split(","));
                int p=temp_batsman.indexOf(playerid);
                if (p>-1){
                    no_innings=no_innings+1;
                    String status=temp_status.get(p);
                    if(status.equals("not out")){
                        no_noutouts=no_noutouts+1;
                    }
                    int  runss = Integer.parseInt(temp_runs.get(p));
                    int   ballss = Integer.parseInt(temp_balls.get(p));
                    runs += runss;

                    //calculating highest score
                    String[] temp = str_bestScore.split(" ");
                    int cscore=Integer.parseInt(temp[0]);
                    if(runss>=cscore){
                        if(runss==cscore){
                            if(temp.length==1){
                                if(status.equals("not out")){
                                    str_bestScore=runss+" "+"*";
                                }
                            }
                        }
                        else{
                            if(status.equals("not out")){
                                str_bestScore=runss+" *";
                            }
                            else{
                                str_bestScore=runss+"";
                            }
                        }
                    }
                }
            }
        }

         //calculating career of live amtches

        for (int m=0;m<navAct.live_arr_MatchId.size();m++){
            String tempString[] = new String[10];
            ArrayList<String> temp_batsman=new ArrayList<>();
            ArrayList<String> temp_runs=new ArrayList<>();
            ArrayList<String> temp_balls=new ArrayList<>();
            ArrayList<String> temp_4s=new ArrayList<>();
            ArrayList<String> temp_6s=new ArrayList<>();
            ArrayList<String> temp_status=new ArrayList<>();
            String firstbat_id=navAct.live_arr_BatFirstId.get(m);
            String secbat_id=navAct.live_arr_BatSecondId.get(m);
            String date=navAct.live_arr_MatchStartDate.get(m).split(" ")[0].split("-")[2];


            ArrayList<String> final_squad=new ArrayList<>();
            // getTeamPlaying11 supplies the backtick-separated ids for a team, used in place of
            // the stored squads of completed matches.
            String[] temparr=navAct.getTeamPlaying11(firstbat_id).split("`");
            Collections.addAll(final_squad,temparr);
            if(final_squad.indexOf(playerid)>-1){
                matches = matches+1;
            }
            else{
                final_squad.clear();
                temparr=navAct.getTeamPlaying11(secbat_id).split("`");
                Collections.addAll(final_squad,temparr);
                if(final_squad.indexOf(playerid)>-1){
                    matches = matches+1;
                }
            }

            //loop for FI
            String it=navAct.live_FI_battingArr_data.get(m);
            // An empty string means that innings has no batting data yet and is skipped.
            if (!it.equals("")){
                tempString=it.split("`");
                if (tempString.length>0){
                    Collections.addAll(temp_batsman,tempString[0].split(","));
                    Collections.addAll(temp_runs,tempString[1].split(","));
                    Collections.addAll(temp_balls, tempString[2].split(","));
                    Collections.addAll(temp_4s, tempString[4].split(","));
                    Collections.addAll(temp_6s, tempString[5].split(","));
                    Collections.addAll(temp_status, tempString[6].split(","));

                    int p=temp_batsman.indexOf(playerid);
                    if (p>-1){
                        no_innings=no_innings+1;
                        String status=temp_status.get(p);
                        if(status.equals("not out")){
                            no_noutouts=no_noutouts+1;
                        }
                        int  runss = Integer.parseInt(temp_runs.get(p));
                        int   ballss = Integer.parseInt(temp_balls.get(p));
                        runs += runss;

                        //calculating highest score
                        String[] temp = str_bestScore.split(" ");
                        int cscore=Integer.parseInt(temp[0]);
                        if(runss>=cscore){
                            if(runss==cscore){
                                if(temp.length==1){
                                    if(status.equals("not out")){
                                        str_bestScore=runss+" "+"*";
                                    }
                                }
                            }
                            else{
                                if(status.equals("not out")){
                                    str_bestScore=runss+" *";
                                }
                                else{
                                    str_bestScore=runss+"";
                                }
                            }
                        }
                    }
                }
            }

            //loopfor SI
            temp_batsman=new ArrayList<>();
            temp_runs=new ArrayList<>();
            temp_balls=new ArrayList<>();
            temp_4s=new ArrayList<>();
            temp_6s=new ArrayList<>();
            temp_status=new ArrayList<>();
            // Second-innings data of the live match, handled exactly like the first innings.
            it=navAct.live_SI_battingArr_data.get(m);
            if(!it.equals("")){
                tempString=it.split("`");
                if (tempString.length>0){
                    Collections.addAll(temp_batsman,tempString[0].split(","));
                    Collections.addAll(temp_runs,tempString[1].split(","));
                    Collections.addAll(temp_balls, tempString[2].split(","));
                    Collections.addAll(temp_4s, tempString[4].split(","));
                    Collections.addAll(temp_6s, tempString[5].split(","));
                    Collections.addAll(temp_status, tempString[6].split(","));
                    int p=temp_batsman.indexOf(playerid);
                    if (p>-1){
                        no_innings=no_innings+1;
                        String status=temp_status.get(p);
                        if(status.equals("not out")){
                            no_noutouts=no_noutouts+1;
                        }
                        int  runss = Integer.parseInt(temp_runs.get(p));
                        int   ballss = Integer.parseInt(temp_balls.get(p));
                        runs += runss;

                        //calculating highest score
                        String[] temp = str_bestScore.split(" ");
                        int cscore=Integer.parseInt(temp[0]);
                        if(runss>=cscore){
                            if(runss==cscore){
                                if(temp.length==1){
                                    if(status.equals("not out")){
                                        str_bestScore=runss+" "+"*";
                                    }
                                }
                            }
                            else{
                                if(status.equals("not out")){
                                    str_bestScore=runss+" *";
                                }
                                else{
                                    str_bestScore=runss+"";
                                }
                            }
                        }
                    }
                }
            }
        }


        // Average is runs per dismissal: 150 runs in 6 innings with 1 not out gives 150 / 5 =
        // "30.00". With no dismissal it stays "-".
        int no_dismissal=no_innings-no_noutouts;
        if(no_dismissal>0){
            str_average="" + df.format((float)(runs)/(no_dismissal));
        }
        str_matches=""+matches;
        str_runs=""+runs;



        // The sheet layout is inflated without a parent because BottomSheetDialog hosts it.
        View contactView = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(contactView);

        CircleImageView profile_img = contactView.findViewById(R.id.profile_image);
        TextView player_name = contactView.findViewById(R.id.tv_name);
        TextView player_role = contactView.findViewById(R.id.tv_role);
        TextView player_career_tag = contactView.findViewById(R.id.tv_career_type);
        TextView tv_header1 = contactView.findViewById(R.id.tv_header1);
        TextView tv_header2 = contactView.findViewById(R.id.tv_header2);
        TextView tv_header3 = contactView.findViewById(R.id.tv_header3);
        TextView tv_header4 = contactView.findViewById(R.id.tv_header4);
        TextView tv_value1 = contactView.findViewById(R.id.tv_value1);
        TextView tv_value2 = contactView.findViewById(R.id.tv_value2);
        TextView tv_value3 = contactView.findViewById(R.id.tv_value3);
        TextView tv_value4 = contactView.findViewById(R.id.tv_value4);

        TextView btn_fullCareer = contactView.findViewById(R.id.button_fullcareer);

        // The same layout serves both sheets; the labels here make it a batting summary.
        player_name.setText(navAct.getPlayername(playerid).toUpperCase());
        player_role.setText(navAct.getPlayerRole(playerid));
        player_career_tag.setText("BATTING CAREER");
        tv_header1.setText("Matches : ");
        tv_header2.setText("Runs : ");
        tv_header3.setText("HS : ");
        tv_header4.setText("Avg : ");
        tv_value1.setText(str_matches);
        tv_value2.setText(str_runs);
        tv_value3.setText(str_bestScore);
        tv_value4.setText(str_average);


        // Cache-first image load with a network retry and default placeholder, as for the live
        // cards.
        String imagepath=navAct.plyFolder+ navAct.getPlayerImage(playerid);
        Picasso.get().load(imagepath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(profile_img, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {                }
            @Override
            public void onError(Exception e) {
                Picasso.get()
                        .load(imagepath)
                        .placeholder(R.drawable.default_img).into(profile_img);
            }
        });


        // Opens the full career screen for this player, passing the player id and a callingFrom
        // marker as extras.
        btn_fullCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid",playerid);
                intent.putExtra("callingFrom","ViewPlayerCareerActivity");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        dialog.show();
    }

    /**
     * Builds a bowling summary for one player from completed and then live matches: matches,
     * wickets, best figures and runs conceded per over, shown in the same bottom sheet layout.
     */
    public void bottomsheetPlayerBowlingCareer (String playerid){
        // Best figures are kept as "wickets/runs" text. Starting from "0/0", a spell without
        // wickets never replaces it, because runs cannot be below 0.
        String str_bestFigure="0/0";
        String  str_average="";
        String str_matches="";
        String str_wkts="";
        int matches=0;
        int wkts=0;
        int runs=0;
        int ovs = 0;
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        //calculating career of completed matches
        for (int m=0;m<navAct.completed_arr_MatchId.size();m++){
            String tempString[] = new String[10];
            ArrayList<String> temp_bowler=new ArrayList<>();
            ArrayList<String> temp_overs=new ArrayList<>();
            ArrayList<String> temp_maidens=new ArrayList<>();
            ArrayList<String> temp_wickets=new ArrayList<>();
            ArrayList<String> temp_runs=new ArrayList<>();
            ArrayList<String> temp_6=new ArrayList<>();
            ArrayList<String> temp_7=new ArrayList<>();
            ArrayList<String> temp_8=new ArrayList<>();
            ArrayList<String> temp_9=new ArrayList<>();
            ArrayList<String> temp_10=new ArrayList<>();
            String firstbat_id=navAct.completed_arr_BatFirstId.get(m);
            String secbat_id=navAct.completed_arr_BatSecondId.get(m);
            String date=navAct.completed_arr_MatchStartDate.get(m).split(" ")[0].split("-")[2];
            ArrayList<String> final_squad=new ArrayList<>();
            String[] temparr=navAct.completed_arr_FI_Squad.get(m).split("`");
            Collections.addAll(final_squad,temparr);
            if(final_squad.indexOf(playerid)>-1){
                matches = matches+1;
            }
            else{
                final_squad.clear();
                temparr=navAct.completed_arr_SI_Squad.get(m).split("`");
                Collections.addAll(final_squad,temparr);
                if(final_squad.indexOf(playerid)>-1){
                    matches = matches+1;
                }
            }
            //loop for FI
            tempString=navAct.completed_arr_FI_BowlingData.get(m).split("`");
            if (tempString.length>0){
                Collections.addAll(temp_bowler,tempString[0].split(","));
                Collections.addAll(temp_overs,tempString[1].split(","));
                Collections.addAll(temp_maidens, tempString[2].split(","));
                Collections.addAll(temp_runs, tempString[3].split(","));
                Collections.addAll(temp_wickets, tempString[4].split(","));
                Collections.addAll(temp_6, tempString[6].split(","));
                Collections.addAll(temp_7, tempString[7].split(","));
                Collections.addAll(temp_8, tempString[8].split(","));
                Collections.addAll(temp_9, tempString[9].split(","));
                Collections.addAll(temp_10, tempString[10].split(","));

                int p=temp_bowler.indexOf(playerid);
                if (p>-1){
                   // Overs must contain a dot: "3.2" splits into 3 and 2, giving 3 * 6 + 2 = 20
                   // balls with 6 balls per over. ovs sums balls, not overs.
                   String[] mov=temp_overs.get(p).split("\\.");
                    int ballss=(Integer.parseInt(mov[0])*liveAct.BallsPerOver)+Integer.parseInt(mov[1]);
                    int   wicket = Integer.parseInt(temp_wickets.get(p));
                    int   runss = Integer.parseInt(temp_runs.get(p));
                    wkts += wicket;
                    runs += runss;
                    ovs += ballss;

                    //calculating best bowling figure
                    String[] temp = str_bestFigure.split("/");

                    int cwkts=0;
                    int cruns=0;
                    // "-" parts are read as 0 because the last completed match can rewrite the
                    // best figure to "-/-" before the live matches are scanned.
                    if(!temp[0].equals("-")){
                        cwkts=Integer.parseInt(temp[0]);
                    }
                    if(!temp[1].equals("-")){
                        cruns=Integer.parseInt(temp[1]);
                    }

                    // More wickets always wins; equal wickets win only with fewer runs. From
                    // "2/30": 2/25 gives "2/25", 3/40 gives "3/40", 1/10 changes nothing.
                    if(wicket==cwkts){
                        if(runss<cruns){
                            str_bestFigure=wicket+"/"+runss;
                        }
                    }
                    else if (wicket>cwkts){
                        str_bestFigure=wicket+"/"+runss;
                    }

                }
            }
            //loop for SI
            temp_bowler=new ArrayList<>();
            temp_overs=new ArrayList<>();
            temp_maidens=new ArrayList<>();
            temp_wickets=new ArrayList<>();
            temp_runs=new ArrayList<>();
            temp_6=new ArrayList<>();
            temp_7=new ArrayList<>();
            temp_8=new ArrayList<>();
            temp_9=new ArrayList<>();
            temp_10=new ArrayList<>();
            // As in the batting summary, the empty-string check skips a second innings without
            // data, which splitting alone would not.
            tempString=navAct.completed_arr_SI_BowlingData.get(m).split("`");
            if (tempString.length>0 && !navAct.completed_arr_SI_BowlingData.get(m).equals("")){
                Collections.addAll(temp_bowler,tempString[0].split(","));
                Collections.addAll(temp_overs,tempString[1].split(","));
                Collections.addAll(temp_maidens, tempString[2].split(","));
                Collections.addAll(temp_runs, tempString[3].split(","));
                Collections.addAll(temp_wickets, tempString[4].split(","));
                Collections.addAll(temp_6, tempString[6].split(","));
                Collections.addAll(temp_7, tempString[7].split(","));
                Collections.addAll(temp_8, tempString[8].split(","));
                Collections.addAll(temp_9, tempString[9].split(","));
                Collections.addAll(temp_10, tempString[10].split(","));
                int p=temp_bowler.indexOf(playerid);
                if (p>-1){
                    String[] mov=temp_overs.get(p).split("\\.");
                    int ballss=(Integer.parseInt(mov[0])*liveAct.BallsPerOver)+Integer.parseInt(mov[1]);
                    int   wicket = Integer.parseInt(temp_wickets.get(p));
                    int    runss = Integer.parseInt(temp_runs.get(p));
                    wkts += wicket;
                    runs += runss;
                    ovs += ballss;
                    //calculating best bowling figure
                    String[] temp = str_bestFigure.split("/");

                    int cwkts=0;
                    int cruns=0;
                    if(!temp[0].equals("-")){
                        cwkts=Integer.parseInt(temp[0]);
                    }
                    if(!temp[1].equals("-")){
                        cruns=Integer.parseInt(temp[1]);
                    }

                    if(wicket==cwkts){
                        if(runss<cruns){
                            str_bestFigure=wicket+"/"+runss;
                        }
                    }
                    else if (wicket>cwkts){
                        str_bestFigure=wicket+"/"+runss;
                    }
                }
            }

            // Runs only on the last completed match. It fixes the counts, turns an unchanged "0/0"
            // into "-/-", and sets the rate: 90 runs in 72 balls with 6 per over gives 90 * 6 / 72
            // = "7.50", or "-" with no balls.
            if(m==navAct.completed_arr_MatchId.size()-1){
                ArrayList<String> temp_status=new ArrayList<>();
                ArrayList<String> temp_wicketBy=new ArrayList<>();
                str_matches=""+matches;
                str_wkts=""+wkts;

                String[] temp = str_bestFigure.split("/");
                int cwkts=0;
                int cruns=0;
                if(!temp[0].equals("-")){
                    cwkts=Integer.parseInt(temp[0]);
                }
                if(!temp[1].equals("-")){
                    cruns=Integer.parseInt(temp[1]);
                }
                if(cwkts==0 && cruns==0){
                    str_bestFigure="-/-";
                }

                if(ovs>0){
                    str_average=""+df.format((float)runs*liveAct.BallsPerOver/ovs);
                }
                else {
                    str_average="-";
                }
            }
        }


        //calculating career of live matches
        for (int m=0;m<navAct.live_arr_MatchId.size();m++){
            String tempString[] = new String[10];
            ArrayList<String> temp_bowler=new ArrayList<>();
            ArrayList<String> temp_overs=new ArrayList<>();
            ArrayList<String> temp_maidens=new ArrayList<>();
            ArrayList<String> temp_wickets=new ArrayList<>();
            ArrayList<String> temp_runs=new ArrayList<>();
            ArrayList<String> temp_6=new ArrayList<>();
            ArrayList<String> temp_7=new ArrayList<>();
            ArrayList<String> temp_8=new ArrayList<>();
            ArrayList<String> temp_9=new ArrayList<>();
            ArrayList<String> temp_10=new ArrayList<>();
            String firstbat_id=navAct.live_arr_BatFirstId.get(m);
            String secbat_id=navAct.live_arr_BatSecondId.get(m);
            String date=navAct.live_arr_MatchStartDate.get(m).split(" ")[0].split("-")[2];

            ArrayList<String> final_squad=new ArrayList<>();
            String[] temparr=navAct.getTeamPlaying11(firstbat_id).split("`");
            Collections.addAll(final_squad,temparr);
            if(final_squad.indexOf(playerid)>-1){
                matches = matches+1;
            }
            else{
                final_squad.clear();
                temparr=navAct.getTeamPlaying11(secbat_id).split("`");
                Collections.addAll(final_squad,temparr);
                if(final_squad.indexOf(playerid)>-1){
                    matches = matches+1;
                }
            }


            //loop for FI
            String it=navAct.live_FI_bowlingArr_data.get(m);
            if (!it.equals("")){
                tempString=it.split("`");
                if (tempString.length>0){
                    Collections.addAll(temp_bowler,tempString[0].split(","));
                    Collections.addAll(temp_overs,tempString[1].split(","));
                    Collections.addAll(temp_maidens, tempString[2].split(","));
                    Collections.addAll(temp_runs, tempString[3].split(","));
                    Collections.addAll(temp_wickets, tempString[4].split(","));
                    Collections.addAll(temp_6, tempString[6].split(","));
                    Collections.addAll(temp_7, tempString[7].split(","));
                    Collections.addAll(temp_8, tempString[8].split(","));
                    Collections.addAll(temp_9, tempString[9].split(","));
                    Collections.addAll(temp_10, tempString[10].split(","));

                    int p=temp_bowler.indexOf(playerid);
                    if (p>-1){
                        String[] mov=temp_overs.get(p).split("\\.");
                        int ballss=(Integer.parseInt(mov[0])*liveAct.BallsPerOver)+Integer.parseInt(mov[1]);
                        int   wicket = Integer.parseInt(temp_wickets.get(p));
                        int   runss = Integer.parseInt(temp_runs.get(p));
                        wkts += wicket;
                        runs += runss;
                        ovs += ballss;

                        //calculating best bowling figure
                        String[] temp = str_bestFigure.split("/");

                        int cwkts=0;
                        int cruns=0;
                        if(!temp[0].equals("-")){
                            cwkts=Integer.parseInt(temp[0]);
                        }
                        if(!temp[1].equals("-")){
                            cruns=Integer.parseInt(temp[1]);
                        }

                        if(wicket==cwkts){
                            if(runss<cruns){
                                str_bestFigure=wicket+"/"+runss;
                            }
                        }
                        else if (wicket>cwkts){
                            str_bestFigure=wicket+"/"+runss;
                        }
                    }
                }
            }

            //loop for SI
            temp_bowler=new ArrayList<>();
            temp_overs=new ArrayList<>();
            temp_maidens=new ArrayList<>();
            temp_wickets=new ArrayList<>();
            temp_runs=new ArrayList<>();
            temp_6=new ArrayList<>();
            temp_7=new ArrayList<>();
            temp_8=new ArrayList<>();
            temp_9=new ArrayList<>();
            temp_10=new ArrayList<>();
            it=navAct.live_SI_bowlingArr_data.get(m);
            if(!it.equals("")){
                tempString=it.split("`");
                if (tempString.length>0){
                    Collections.addAll(temp_bowler,tempString[0].split(","));
                    Collections.addAll(temp_overs,tempString[1].split(","));
                    Collections.addAll(temp_maidens, tempString[2].split(","));
                    Collections.addAll(temp_runs, tempString[3].split(","));
                    Collections.addAll(temp_wickets, tempString[4].split(","));
                    Collections.addAll(temp_6, tempString[6].split(","));
                    Collections.addAll(temp_7, tempString[7].split(","));
                    Collections.addAll(temp_8, tempString[8].split(","));
                    Collections.addAll(temp_9, tempString[9].split(","));
                    Collections.addAll(temp_10, tempString[10].split(","));
                    int p=temp_bowler.indexOf(playerid);
                    if (p>-1){
                        String[] mov=temp_overs.get(p).split("\\.");
                        int ballss=(Integer.parseInt(mov[0])*liveAct.BallsPerOver)+Integer.parseInt(mov[1]);
                        int   wicket = Integer.parseInt(temp_wickets.get(p));
                        int    runss = Integer.parseInt(temp_runs.get(p));
                        wkts += wicket;
                        runs += runss;
                        ovs += ballss;
                        //calculating best bowling figure
                        String[] temp = str_bestFigure.split("/");

                        int cwkts=0;
                        int cruns=0;
                        if(!temp[0].equals("-")){
                            cwkts=Integer.parseInt(temp[0]);
                        }
                        if(!temp[1].equals("-")){
                            cruns=Integer.parseInt(temp[1]);
                        }

                        if(wicket==cwkts){
                            if(runss<cruns){
                                str_bestFigure=wicket+"/"+runss;
                            }
                        }
                        else if (wicket>cwkts){
                            str_bestFigure=wicket+"/"+runss;
                        }
                    }
                }
            }

            // Recomputes the summary values on the last live match, so they include both completed
            // and live spells.
            if(m==navAct.live_arr_MatchId.size()-1){
                ArrayList<String> temp_status=new ArrayList<>();
                ArrayList<String> temp_wicketBy=new ArrayList<>();
                str_matches=""+matches;
                str_wkts=""+wkts;

                String[] temp = str_bestFigure.split("/");
                int cwkts=0;
                int cruns=0;
                if(!temp[0].equals("-")){
                    cwkts=Integer.parseInt(temp[0]);
                }
                if(!temp[1].equals("-")){
                    cruns=Integer.parseInt(temp[1]);
                }
                if(cwkts==0 && cruns==0){
                    str_bestFigure="-/-";
                }

                if(ovs>0){
                    str_average=""+df.format((float)runs*liveAct.BallsPerOver/ovs);
                }
                else {
                    str_average="-";
                }
            }
        }
        // Set again after both loops so the counts are filled even when both match lists are empty
        // and neither last-iteration block runs.
        str_matches=""+matches;
        str_wkts=""+wkts;

        // Same sheet layout as the batting summary; the labels below turn it into a bowling
        // summary.
        View contactView = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(contactView);

        CircleImageView profile_img = contactView.findViewById(R.id.profile_image);
        TextView player_name = contactView.findViewById(R.id.tv_name);
        TextView player_role = contactView.findViewById(R.id.tv_role);
        TextView tv_header1 = contactView.findViewById(R.id.tv_header1);
        TextView tv_header2 = contactView.findViewById(R.id.tv_header2);
        TextView tv_header3 = contactView.findViewById(R.id.tv_header3);
        TextView tv_header4 = contactView.findViewById(R.id.tv_header4);
        TextView tv_value1 = contactView.findViewById(R.id.tv_value1);
        TextView tv_value2 = contactView.findViewById(R.id.tv_value2);
        TextView tv_value3 = contactView.findViewById(R.id.tv_value3);
        TextView tv_value4 = contactView.findViewById(R.id.tv_value4);
        TextView player_career_tag = contactView.findViewById(R.id.tv_career_type);

        TextView btn_fullCareer = contactView.findViewById(R.id.button_fullcareer);

        player_name.setText(navAct.getPlayername(playerid).toUpperCase());
        player_role.setText(navAct.getPlayerRole(playerid));
        // Labels pair with the computed values: matches, wickets, best figures and the
        // runs-per-over rate from the last-iteration blocks.
        player_career_tag.setText("BOWLING CAREER");
        tv_header1.setText("Matches : ");
        tv_header2.setText("Wkts : ");
        tv_header3.setText("BBI : ");
        tv_header4.setText("Avg : ");
        tv_value1.setText(str_matches);
        tv_value2.setText(str_wkts);
        tv_value3.setText(str_bestFigure);
        tv_value4.setText(str_average);


        // Cache-first player image with a network retry and default placeholder, matching the
        // other image loads.
        String imagepath=navAct.plyFolder+ navAct.getPlayerImage(playerid);
        Picasso.get().load(imagepath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(profile_img, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {                }
            @Override
            public void onError(Exception e) {
                Picasso.get()
                        .load(imagepath)
                        .placeholder(R.drawable.default_img).into(profile_img);
            }
        });


        // Opens the full career screen with the player id and the same callingFrom marker as the
        // batting sheet.
        btn_fullCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid",playerid);
                intent.putExtra("callingFrom","ViewPlayerCareerActivity");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        dialog.show();
    }


}
