package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Scoring screen for a live kabaddi match. It mirrors the match node under
 * Tournaments_Details/<TourId>/LiveMatches/<MatchId> and pushes scoring actions back to it.
 */
public class Li_EditMatchFragment extends Fragment {

    TextView tv_ATeam, tv_BTeam;
    EditText edit_message;
    TextView tv_tossBar, btn_swap, btn_clearAll;
    ScrollView scroll_scorer;
    private CircleImageView tmlogo1;
    private CircleImageView tmlogo2;
    public static TextView btn_plusA, btn_minusA, btn_twoA, btn_threeA, btn_fourA, btn_lobbyOut_A, btn_tpbonus_A;
    public static TextView btn_plusB, btn_minusB, btn_twoB, btn_threeB, btn_fourB, btn_lobbyOut_B, btn_tpbonus_B;

    LinearLayout btn_addPlayerA,btn_addPlayerB, btn_substituteA, btn_substituteB;
    LinearLayout LL_teamA, LL_2345_A, LL_thirdraidA, LL_tieA_55Raid , LL_players, LL_manualCalc;
    LinearLayout LL_2345_B, LL_thirdraidB, LL_tieB_55Raid;
    RelativeLayout LL_teamB, RL_pcount;

    TickerView tv_A_scoreWkt, tv_B_scoreWkt, tv_A_5_5Raid_score, tv_B_5_5Raid_score;
    TextView tv_substituteA, tv_substituteB, tv_raidCountsA, tv_raidCountsB, textview_timer;
    Switch switch_timerstate, switch_autoPlay;
    TextView vmixbtns, vmixbtn_allOut, vmixbtn_superTackle, vmixbtn_superRaid, vmixbtn_doOrDie, vmixbtn_showCustom, vmixbtn_scoreboard, vmixbtn_clearExtras;


    public static TournamentActivity_Kabaddi navAct;
    public static EditMatchInningActivity LIA;
    EditActivity_Kabaddi editAct;
    View view1_thirdraidA, view2_thirdraidA, view3_thirdraidA;
    View view1_thirdraidB, view2_thirdraidB, view3_thirdraidB;
    View prevDefView, prevNewSubView, prevOldSubView;
    Animation animScale;
    Button button_timeout, btn_tieWinner;
    Button button_saveMatch, button_2nd_half;
    EditText edit_pcount_A, edit_pcount_B;
    TextView tv_editSquadA, tv_editSquadB;
    public static ListView listviewA, listviewB;
    ProgressDialog progressDialog;
    TextView button_updateRemCount;
    OkHttpClient mClient;
    public static DecimalFormat df;
    /**
     * 600000 ms is 10 minutes. mTimeLeftInMillis starts at the same value as this constant.
     */
    private static final long START_TIME_IN_MILLIS = 600000L;
    private long mTimeLeftInMillis = 600000L;
    AlertDialog plCareerDialog;
    int totalMatches = 0;
    int selected_A = 0;
    int selected_B = 0;
    String new_matchid;
    /**
     * These strings are the literal values shown on the switches. timer_display_state is also
     * stored in the database as-is.
     */
    String timer_display_state = "OFF";
    String autoplay = "ON";
    String selectedDefenderId = "";
    String oldSubPlayerId = "";
    String SubstitutePlayerId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_li__edit_match, container, false);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked, and the undo item does not appear.
        setHasOptionsMenu(true);
        LIA = new EditMatchInningActivity();
        navAct = new TournamentActivity_Kabaddi();
        editAct = new EditActivity_Kabaddi();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");    // Setting Message
        progressDialog.setCancelable(false);

        tv_ATeam = view.findViewById(R.id_2.tv_FI_Team);
        tv_BTeam =  view.findViewById(R.id_2.tv_SI_Team);

        tv_A_scoreWkt = view.findViewById(R.id_2.tv_FI_scorewkt);
        tv_B_scoreWkt = view.findViewById(R.id_2.tv_SI_scorewkt);

        tv_A_5_5Raid_score = view.findViewById(R.id_2.tv_A_5_5Raid);
        tv_B_5_5Raid_score = view.findViewById(R.id_2.tv_B_5_5Raid);

        tv_tossBar = view.findViewById(R.id_2.textview_tossbar);

        LL_tieA_55Raid = (LinearLayout) view.findViewById(R.id_2.LL_tieA_55Raid);
        LL_tieB_55Raid = (LinearLayout) view.findViewById(R.id_2.LL_tieB_55Raid);

        tv_raidCountsA = (TextView) view.findViewById(R.id_2.tv_raidCountsA);
        tv_raidCountsB = (TextView) view.findViewById(R.id_2.tv_raidCountsB);

        tv_editSquadA = (TextView) view.findViewById(R.id_2.tv_editSquadA);
        tv_editSquadB = (TextView) view.findViewById(R.id_2.tv_editSquadB);

        btn_addPlayerA = view.findViewById(R.id_2.btn_addPlayerA);
        btn_addPlayerB = view.findViewById(R.id_2.btn_addPlayerB);

        btn_substituteA = view.findViewById(R.id_2.btn_substituteA);
        btn_substituteB = view.findViewById(R.id_2.btn_substituteB);
        tv_substituteA = view.findViewById(R.id_2.tv_substituteA);
        tv_substituteB = view.findViewById(R.id_2.tv_substituteB);

        btn_plusA = view.findViewById(R.id_2.plus_btnA);
        btn_minusA = view.findViewById(R.id_2.minus_btnA);
        btn_twoA= view.findViewById(R.id_2.two_btnA);
        btn_threeA= view.findViewById(R.id_2.three_btnA);
        btn_fourA= view.findViewById(R.id_2.four_btnA);
        btn_tpbonus_A = view.findViewById(R.id_2.btn_tpbonus_A);
        btn_lobbyOut_A = view.findViewById(R.id_2.btn_lobbyOut_A);

        btn_plusB = view.findViewById(R.id_2.plus_btnB);
        btn_minusB = view.findViewById(R.id_2.minus_btnB);
        btn_twoB= view.findViewById(R.id_2.two_btnB);
        btn_threeB= view.findViewById(R.id_2.three_btnB);
        btn_fourB= view.findViewById(R.id_2.four_btnB);
        btn_tpbonus_B = view.findViewById(R.id_2.btn_tpbonus_B);
        btn_lobbyOut_B = view.findViewById(R.id_2.btn_lobbyOut_B);

        button_saveMatch = view.findViewById(R.id_2.button_saveMatch);
        button_2nd_half = view.findViewById(R.id_2.button_2nd_half);
        btn_tieWinner = view.findViewById(R.id_2.btn_tieWinner);
        button_timeout = view.findViewById(R.id_2.button_timeout);

        tmlogo1 = view.findViewById(R.id_2.teamlogo1);
        tmlogo2 = view.findViewById(R.id_2.teamlogo2);

        listviewA = view.findViewById(R.id_2.listviewA);
        listviewB = view.findViewById(R.id_2.listviewB);


        view1_thirdraidA = view.findViewById(R.id_2.view1_thirdraidA);
        view2_thirdraidA = view.findViewById(R.id_2.view2_thirdraidA);
        view3_thirdraidA = view.findViewById(R.id_2.view3_thirdraidA);

        view1_thirdraidB = view.findViewById(R.id_2.view1_thirdraidB);
        view2_thirdraidB = view.findViewById(R.id_2.view2_thirdraidB);
        view3_thirdraidB = view.findViewById(R.id_2.view3_thirdraidB);

        LL_players = view.findViewById(R.id_2.LL_players);
        LL_2345_A = view.findViewById(R.id_2.LL_2345_A);
        LL_2345_B = view.findViewById(R.id_2.LL_2345_B);
        RL_pcount = view.findViewById(R.id_2.RL_pcount);
        LL_thirdraidA = view.findViewById(R.id_2.LL_thirdraidA);
        LL_thirdraidB = view.findViewById(R.id_2.LL_thirdraidB);
        LL_manualCalc = view.findViewById(R.id_2.LL_manualCalc);
        LL_teamA = view.findViewById(R.id_2.LL_teamA);
        LL_teamB = view.findViewById(R.id_2.LL_teamB);

        vmixbtns = view.findViewById(R.id_2.textview_vmix);
        vmixbtn_allOut = view.findViewById(R.id_2.btn_allOut);
        vmixbtn_superTackle = view.findViewById(R.id_2.btn_superTackle);
        vmixbtn_superRaid = view.findViewById(R.id_2.btn_superRaid);
        vmixbtn_doOrDie = view.findViewById(R.id_2.btn_doOrDie);
        vmixbtn_showCustom = view.findViewById(R.id_2.vmixbtn_showCustom);
        vmixbtn_scoreboard = view.findViewById(R.id_2.btn_scoreboard);
        vmixbtn_clearExtras = view.findViewById(R.id_2.btn_clearExtras);
        edit_message = view.findViewById(R.id_2.edit_message);
        btn_swap = view.findViewById(R.id_2.btn_swap);
        btn_clearAll = view.findViewById(R.id_2.btn_clearAll);

        edit_pcount_A = view.findViewById(R.id_2.edit_pcount_A);
        edit_pcount_B = view.findViewById(R.id_2.edit_pcount_B);
        button_updateRemCount = view.findViewById(R.id_2.button_updateRem);

        scroll_scorer = view.findViewById(R.id_2.scroll_scorer);

        textview_timer = view.findViewById(R.id_2.textview_timer);
        switch_timerstate = view.findViewById(R.id_2.switch_timerstate);
        switch_autoPlay = view.findViewById(R.id_2.switch_autoPlay);


        // TickerView animates only between characters in its lists. With the number list, digit
        // changes roll, while other characters are swapped without animation.
        tv_A_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_A_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());

        // With both fraction limits at 2, every value gets exactly two decimals. For example, 3.5
        // prints as "3.50" and 2 as "2.00". df is static, so all instances share this formatter.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);


        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

////Realtime Updation////
        LIA.liveMatchDB = LIA.mDatabase.child("Tournaments_Details")
                .child(navAct.TourId).child("LiveMatches").child(LIA.MatchId);

        switch_timerstate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timer_display_state = "ON";
                } else {
                    timer_display_state = "OFF";
                }
                switch_timerstate.setText(timer_display_state);
                Map<String, Object> matchTimerMap = new HashMap<>();
                matchTimerMap.put("display", timer_display_state);
                // updateChildren writes only the "display" key, so other children under this
                // user's Timer node are left as they are.
                LIA.mDatabase.child("Users").child(navAct.mCurrent_user_id).child("Timer").updateChildren(matchTimerMap);
            }
        });

        switch_autoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoplay = "ON";
                } else {
                    autoplay = "OFF";
                }
                // autoplay is kept only in this fragment and is not written to the database here.
                switch_autoPlay.setText(autoplay);
            }
        });


        allPoints_clickedEvents();
        allVmixButtons_clickedEvents();

        setScondInng_clicked();
        saveMatch_clicked();
        timeout_clicked();

        // These listeners attach to children of LIA.liveMatchDB, so that path has to be assigned
        // above before any of them runs.
        retriveMatchDataChanges();
        retriveUndoDataChanges();
        retrivePlayersDataChanges();
        retriveTimerDetails();


        vmixbtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_vmixButtons();
            }
        });

        scroll_scorer.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the LIA fields last filled by the listener, so the page is current after
        // returning to the fragment.
        displayOnPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its window goes away is reported as a leaked window. It is
        // dismissed here for that reason.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.undo_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id_2.item_undo) {
            undoClicked();
            return true;
        }
        // Returning false leaves items other than undo for the activity or other fragments to
        // handle.
        return false;
    }




    ////DATABASE Retrieve Data////
    public void retriveMatchDataChanges() {


        // This listener fires once with the current data and again on every later change under
        // match_details. Each call overwrites the LIA fields wholesale.
        LIA.liveMatchDB.child("match_details").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A snapshot with no children means the live match node is empty or gone, so the
                // host activity is closed instead of rendering stale values.
                if (dataSnapshot.hasChildren()) {
                    // Each child read here must exist and be non-null, or getValue().toString()
                    // throws. The counter fields must also hold whole numbers, or Integer.parseInt
                    // throws NumberFormatException. Partial match_details nodes therefore crash
                    // this callback rather than being skipped.
                    LIA.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    LIA.Time_Period = dataSnapshot.child("Time_Period").getValue().toString();
                    LIA.currentInning = dataSnapshot.child("inning").getValue().toString();
                    // The keys undoballs and FIballs fill the undo counters UndoNum and FIUndoNum.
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
                    LIA.GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    LIA.scorer = dataSnapshot.child("scorer").getValue().toString();
                    // The database keys teamA_pcount and teamB_pcount feed the *_remaining fields.
                    // A rename on either side must keep this mapping in step.
                    LIA.teamA_remaining = Integer.parseInt(dataSnapshot.child("teamA_pcount").getValue().toString());
                    LIA.teamB_remaining = Integer.parseInt(dataSnapshot.child("teamB_pcount").getValue().toString());

                    LIA.teamA_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Acount").getValue().toString());
                    LIA.teamB_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Bcount").getValue().toString());

                    // Rendering waits until every LIA field has been assigned, so the page never
                    // shows a mix of old and new values from one update.
                    displayOnPage();
                }else {
                    // getActivity() is null once the fragment is detached, and a late callback can
                    // still arrive then.
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

}
