/*
 * Runs the live Kabaddi scoring screen. Buttons and dialogs turn raids, tackles, self outs, lobby
 * outs, timeouts, substitutions and tie-break raids into changes of the match state, which is kept
 * in static fields of EditMatchInningActivity. saveInDatabase then writes that state to
 * match_details and, in the same update, adds one numbered, backtick-separated record under
 * undo_data of the live match node. Listeners attached in onCreateView copy both nodes back into
 * the static fields and parallel lists, then redraw through displayOnPage; undoClicked steps back
 * through the records. Most actions also update overlay nodes under userVmix, and save_close_Match
 * copies the match to CompletedMatches and deletes the live node.
 */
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
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import android.widget.Toast;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.PopupMenu;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.content.Context;
import android.util.Log;
import android.widget.AdapterView;
import androidx.core.content.ContextCompat;
import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import android.widget.TableRow;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import android.text.Html;
import android.widget.CheckBox;
import android.graphics.Color;
import com.daltetor.nitesh.livestreetsports.Adapters.SquadAlertAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditTeamProfileActivity;

/**
 * Holds only per-screen state: views, switch values and the players picked in open dialogs. The
 * match itself (team ids, scores, remaining players, undo lists, tie-break values) lives in static
 * fields of EditMatchInningActivity. A new instance of this fragment therefore starts from
 * whatever score an earlier instance or the Firebase listeners left there. Dialog callbacks read
 * and write those statics directly, so the order in which a handler changes them before calling
 * saveInDatabase decides what gets stored.
 */
public class Li_EditMatchFragment extends Fragment {

    TextView tv_ATeam, tv_BTeam;
    EditText edit_message;
    TextView tv_tossBar, btn_swap, btn_clearAll;
    ScrollView scroll_scorer;
    /**
     * Logos for the left and right team. displayOnPage reloads them from the current teamAId and
     * teamBId on every redraw, so after swapTeams each logo moves to the other side without extra
     * code.
     */
    private CircleImageView tmlogo1;
    private CircleImageView tmlogo2;
    /**
     * Static, so each onCreateView replaces the views that an earlier instance stored here. The
     * plus, minus, two, three and four buttons change team A's score by that amount without
     * opening a dialog. The lobby-out and technical/bonus buttons open or record team A's actions.
     */
    public static TextView btn_plusA, btn_minusA, btn_twoA, btn_threeA, btn_fourA, btn_lobbyOut_A, btn_tpbonus_A;
    public static TextView btn_plusB, btn_minusB, btn_twoB, btn_threeB, btn_fourB, btn_lobbyOut_B, btn_tpbonus_B;

    /**
     * Squad and substitution entry points. Each click handler reads LIA.teamAId or LIA.teamBId at
     * click time rather than at setup, so after a side swap the left button acts on whichever team
     * now sits on the left.
     */
    LinearLayout btn_addPlayerA,btn_addPlayerB, btn_substituteA, btn_substituteB;
    /**
     * LL_2345_A/B hold the quick score buttons and are shown only in simple scoring; LL_players is
     * shown only in Advanced scoring. LL_tie*_55Raid appear only during 5-5 Raids or a Golden
     * Raid. LL_manualCalc is shown while tie-break raids are still being played and hidden once a
     * result can be saved.
     */
    LinearLayout LL_teamA, LL_2345_A, LL_thirdraidA, LL_tieA_55Raid , LL_players, LL_manualCalc;
    LinearLayout LL_2345_B, LL_thirdraidB, LL_tieB_55Raid;
    RelativeLayout LL_teamB, RL_pcount;

    /**
     * Rolling digit views for the main scores and the tie-break scores. Each gets the number
     * character list in onCreateView, so a change from "9" to "10" animates digit by digit instead
     * of jumping.
     */
    TickerView tv_A_scoreWkt, tv_B_scoreWkt, tv_A_5_5Raid_score, tv_B_5_5Raid_score;
    /**
     * tv_raidCountsA/B show how many tie-break raids each side has taken, formatted by
     * displayOnPage as "  (3R)  ". textview_timer belongs to the timer controls whose display
     * state is stored per user.
     */
    TextView tv_substituteA, tv_substituteB, tv_raidCountsA, tv_raidCountsB, textview_timer;
    /**
     * switch_timerstate mirrors the "display" value under Users/{uid}/Timer. switch_autoPlay only
     * sets the in-memory autoplay flag, which decides whether scoring events flash overlay extras
     * automatically.
     */
    Switch switch_timerstate, switch_autoPlay;
    /**
     * Overlay controls. vmixbtns opens the extra overlay dialog, and the other buttons write an
     * extraDiv value into main_scoreboard under userVmix or clear it.
     */
    TextView vmixbtns, vmixbtn_allOut, vmixbtn_superTackle, vmixbtn_superRaid, vmixbtn_doOrDie, vmixbtn_showCustom, vmixbtn_scoreboard, vmixbtn_clearExtras;


    /**
     * Fresh activity objects created in onCreateView and used only as handles. Fields such as
     * TourId, mCurrent_user_id and the player lists are also read through the class name
     * TournamentActivity_Kabaddi, which shows they are static and shared, not state of this new
     * instance.
     */
    public static TournamentActivity_Kabaddi navAct;
    /**
     * Same pattern as navAct. Scores, ids, remaining counts, undo lists and liveMatchDB are read
     * both through LIA and through EditMatchInningActivity, so they are static fields shared by
     * every screen that touches the live match.
     */
    public static EditMatchInningActivity LIA;
    /**
     * Handle used to reach userVmix and updateCurrentPanel_vmx. Both are also called through
     * EditActivity_Kabaddi directly, so they are static and the instance carries no state.
     */
    EditActivity_Kabaddi editAct;
    /**
     * Three markers per side for consecutive empty raids. displayOnPage shows as many of them as
     * teamA_thirdRaidCount or teamB_thirdRaidCount holds, from one to three, and none for any
     * other value.
     */
    View view1_thirdraidA, view2_thirdraidA, view3_thirdraidA;
    View view1_thirdraidB, view2_thirdraidB, view3_thirdraidB;
    /**
     * Rows currently highlighted green in the defender and substitution lists. A handler repaints
     * the previous one white before marking a new row, and it dereferences the previous row only
     * when the matching id string is non-empty, so each view and its id must be set and cleared
     * together.
     */
    View prevDefView, prevNewSubView, prevOldSubView;
    Animation animScale;
    Button button_timeout, btn_tieWinner;
    Button button_saveMatch, button_2nd_half;
    EditText edit_pcount_A, edit_pcount_B;
    TextView tv_editSquadA, tv_editSquadB;
    /**
     * Static raider lists for the two sides. Besides showing playing players, their background
     * marks turns: displayOnPage paints the side that should raid next with the thick green border
     * and the other side grey.
     */
    public static ListView listviewA, listviewB;
    /**
     * Non-cancellable progress dialog shown while save_close_Match writes the completed match. The
     * delayed runnable in that method dismisses it, and onDestroy dismisses it if the fragment
     * goes away first.
     */
    ProgressDialog progressDialog;
    TextView button_updateRemCount;
    OkHttpClient mClient;
    public static DecimalFormat df;
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000). It is used only as the starting value
     * of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 600000L;
    /**
     * Time left on the half clock. The Yes handler for starting the second half resets it to
     * Time_Period minutes, and updateCountDownText formats it as mm:ss for the timer node.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Player dialog opened by showDialog_viewPlayer. The raid outcome dialogs call
     * plCareerDialog.dismiss() after saving, so they expect to be opened from that dialog, and
     * this field must already hold it.
     */
    AlertDialog plCareerDialog;
    /**
     * Number of completed matches in the tournament. save_close_Match and the vs-logo overlay
     * reuse it to derive the next match number as totalMatches + 1.
     */
    int totalMatches = 0;
    /**
     * Count of playing players found for each side in the last fillTeamRaiderList_A/B pass.
     */
    int selected_A = 0;
    int selected_B = 0;
    /**
     * Push key of the completed match node created by save_close_Match. It is kept in a field
     * because the delayed runnable in that method passes it to ViewCompletedMatchActivity.
     */
    String new_matchid;
    /**
     * "ON" or "OFF", the same text shown on the switch and written to Users/{uid}/Timer/display.
     */
    String timer_display_state = "OFF";
    /**
     * Starts as "ON". Every automatic showExtraDivs call after a scoring event first checks this
     * exact string, so "OFF" leaves the overlay to the manual buttons.
     */
    String autoplay = "ON";
    /**
     * Id of the defender picked in the tackle or both-out dialog. The empty string means none is
     * picked, and the save buttons refuse to record a tackle while it is empty.
     */
    String selectedDefenderId = "";
    /**
     * Ids picked in the substitution dialog: the playing player to take off and the bench player
     * to bring on. showDialog_substitutePlayer resets both to empty on every open.
     */
    String oldSubPlayerId = "";
    String SubstitutePlayerId = "";
    // References and listeners attached in onCreateView, kept so they can be detached again.
    DatabaseReference matchDetailsRef, undoDataRef, playersRefA, playersRefB;
    ValueEventListener matchDetailsListener, playersListenerA, playersListenerB;
    ChildEventListener undoDataListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_li__edit_match, container, false);
        // Without this call onCreateOptionsMenu is never invoked, and the undo item would not
        // appear in the toolbar.
        setHasOptionsMenu(true);
        // These objects are not started activities; they give short names for reaching the static
        // match, tournament and overlay state.
        LIA = new EditMatchInningActivity();
        navAct = new TournamentActivity_Kabaddi();
        editAct = new EditActivity_Kabaddi();

        // Built once per view and cancel-disabled, so a user cannot dismiss it while a save is
        // still in progress.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");    // Setting Message
        progressDialog.setCancelable(false);

        tv_ATeam = view.findViewById(R.id.tv_FI_Team);
        tv_BTeam =  view.findViewById(R.id.tv_SI_Team);

        tv_A_scoreWkt = view.findViewById(R.id.tv_FI_scorewkt);
        tv_B_scoreWkt = view.findViewById(R.id.tv_SI_scorewkt);

        tv_A_5_5Raid_score = view.findViewById(R.id.tv_A_5_5Raid);
        tv_B_5_5Raid_score = view.findViewById(R.id.tv_B_5_5Raid);

        tv_tossBar = view.findViewById(R.id.textview_tossbar);

        LL_tieA_55Raid = (LinearLayout) view.findViewById(R.id.LL_tieA_55Raid);
        LL_tieB_55Raid = (LinearLayout) view.findViewById(R.id.LL_tieB_55Raid);

        tv_raidCountsA = (TextView) view.findViewById(R.id.tv_raidCountsA);
        tv_raidCountsB = (TextView) view.findViewById(R.id.tv_raidCountsB);

        tv_editSquadA = (TextView) view.findViewById(R.id.tv_editSquadA);
        tv_editSquadB = (TextView) view.findViewById(R.id.tv_editSquadB);

        btn_addPlayerA = view.findViewById(R.id.btn_addPlayerA);
        btn_addPlayerB = view.findViewById(R.id.btn_addPlayerB);

        btn_substituteA = view.findViewById(R.id.btn_substituteA);
        btn_substituteB = view.findViewById(R.id.btn_substituteB);
        tv_substituteA = view.findViewById(R.id.tv_substituteA);
        tv_substituteB = view.findViewById(R.id.tv_substituteB);

        btn_plusA = view.findViewById(R.id.plus_btnA);
        btn_minusA = view.findViewById(R.id.minus_btnA);
        btn_twoA= view.findViewById(R.id.two_btnA);
        btn_threeA= view.findViewById(R.id.three_btnA);
        btn_fourA= view.findViewById(R.id.four_btnA);
        btn_tpbonus_A = view.findViewById(R.id.btn_tpbonus_A);
        btn_lobbyOut_A = view.findViewById(R.id.btn_lobbyOut_A);

        btn_plusB = view.findViewById(R.id.plus_btnB);
        btn_minusB = view.findViewById(R.id.minus_btnB);
        btn_twoB= view.findViewById(R.id.two_btnB);
        btn_threeB= view.findViewById(R.id.three_btnB);
        btn_fourB= view.findViewById(R.id.four_btnB);
        btn_tpbonus_B = view.findViewById(R.id.btn_tpbonus_B);
        btn_lobbyOut_B = view.findViewById(R.id.btn_lobbyOut_B);

        button_saveMatch = view.findViewById(R.id.button_saveMatch);
        button_2nd_half = view.findViewById(R.id.button_2nd_half);
        btn_tieWinner = view.findViewById(R.id.btn_tieWinner);
        button_timeout = view.findViewById(R.id.button_timeout);

        tmlogo1 = view.findViewById(R.id.teamlogo1);
        tmlogo2 = view.findViewById(R.id.teamlogo2);

        listviewA = view.findViewById(R.id.listviewA);
        listviewB = view.findViewById(R.id.listviewB);


        view1_thirdraidA = view.findViewById(R.id.view1_thirdraidA);
        view2_thirdraidA = view.findViewById(R.id.view2_thirdraidA);
        view3_thirdraidA = view.findViewById(R.id.view3_thirdraidA);

        view1_thirdraidB = view.findViewById(R.id.view1_thirdraidB);
        view2_thirdraidB = view.findViewById(R.id.view2_thirdraidB);
        view3_thirdraidB = view.findViewById(R.id.view3_thirdraidB);

        LL_players = view.findViewById(R.id.LL_players);
        LL_2345_A = view.findViewById(R.id.LL_2345_A);
        LL_2345_B = view.findViewById(R.id.LL_2345_B);
        RL_pcount = view.findViewById(R.id.RL_pcount);
        LL_thirdraidA = view.findViewById(R.id.LL_thirdraidA);
        LL_thirdraidB = view.findViewById(R.id.LL_thirdraidB);
        LL_manualCalc = view.findViewById(R.id.LL_manualCalc);
        LL_teamA = view.findViewById(R.id.LL_teamA);
        LL_teamB = view.findViewById(R.id.LL_teamB);

        vmixbtns = view.findViewById(R.id.textview_vmix);
        vmixbtn_allOut = view.findViewById(R.id.btn_allOut);
        vmixbtn_superTackle = view.findViewById(R.id.btn_superTackle);
        vmixbtn_superRaid = view.findViewById(R.id.btn_superRaid);
        vmixbtn_doOrDie = view.findViewById(R.id.btn_doOrDie);
        vmixbtn_showCustom = view.findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_scoreboard = view.findViewById(R.id.btn_scoreboard);
        vmixbtn_clearExtras = view.findViewById(R.id.btn_clearExtras);
        edit_message = view.findViewById(R.id.edit_message);
        btn_swap = view.findViewById(R.id.btn_swap);
        btn_clearAll = view.findViewById(R.id.btn_clearAll);

        edit_pcount_A = view.findViewById(R.id.edit_pcount_A);
        edit_pcount_B = view.findViewById(R.id.edit_pcount_B);
        button_updateRemCount = view.findViewById(R.id.button_updateRem);

        scroll_scorer = view.findViewById(R.id.scroll_scorer);

        textview_timer = view.findViewById(R.id.textview_timer);
        switch_timerstate = view.findViewById(R.id.switch_timerstate);
        switch_autoPlay = view.findViewById(R.id.switch_autoPlay);


        // A TickerView can only animate between characters in its character lists; the number list
        // lets score text roll digit by digit.
        tv_A_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_A_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());

        // The pattern is "#.##", but the minimum and maximum fraction digits are both set to 2, so
        // the formatter always prints two decimals: 1.5 becomes "1.50" and 3 becomes "3.00".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);


        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

////Realtime Updation////
        LIA.liveMatchDB = LIA.mDatabase.child("Tournaments_Details")
                .child(navAct.TourId).child("LiveMatches").child(LIA.MatchId);

        // Toggling writes "ON" or "OFF" to Users/{uid}/Timer/display. retriveTimerDetails calls
        // setChecked from the stored value, and that change also runs this listener and writes the
        // same value back.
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
                // Stored under the signed-in user rather than the match node, so the timer display
                // setting carries over to whichever match this user scores next.
                LIA.mDatabase.child("Users").child(navAct.mCurrent_user_id).child("Timer").updateChildren(matchTimerMap);
            }
        });

        // Only the in-memory flag changes here; nothing is written to Firebase, so a new fragment
        // instance starts again at "ON" from the field initialiser.
        switch_autoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoplay = "ON";
                } else {
                    autoplay = "OFF";
                }
                switch_autoPlay.setText(autoplay);
            }
        });


        // Click handlers are wired before any data arrives. They read the static match state only
        // when tapped, so they work with whatever the listeners have filled in by then.
        allPoints_clickedEvents();
        allVmixButtons_clickedEvents();

        setScondInng_clicked();
        saveMatch_clicked();
        timeout_clicked();

        // liveMatchDB must already be set, as it is just above. retrivePlayersDataChanges also
        // reads teamAId and teamBId immediately to build its two paths, so those statics must hold
        // values from an earlier screen at this point.
        retriveMatchDataChanges();
        retriveUndoDataChanges();
        retrivePlayersDataChanges();
        retriveTimerDetails();


        // Opens the dialog with the less frequent overlays: vs logos, squads, organiser details,
        // winner and clear.
        vmixbtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_vmixButtons();
            }
        });

        scroll_scorer.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Redraws from the static state each time the screen returns. This covers edits made on other
     * screens, such as the team profile opened from the substitution dialog, that changed the
     * shared player arrays.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayOnPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing when the fragment is destroyed would stay attached to a
        // window that is going away.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners attached in onCreateView are detached together with the view they update.
        if (matchDetailsListener != null) matchDetailsRef.removeEventListener(matchDetailsListener);
        // save_close_Match removes only the match_details listener before deleting the live node;
        // the undo and players listeners are detached here with the view.
        if (undoDataListener != null) undoDataRef.removeEventListener(undoDataListener);
        if (playersListenerA != null) playersRefA.removeEventListener(playersListenerA);
        if (playersListenerB != null) playersRefB.removeEventListener(playersListenerB);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds the undo item whose id onOptionsItemSelected checks.
        inflater.inflate(R.menu.undo_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.item_undo) {
            undoClicked();
            return true;
        }
        // Returning false lets the host activity or other fragments handle menu items other than
        // undo.
        return false;
    }




    ////DATABASE Retrieve Data////
    public void retriveMatchDataChanges() {


        // Keeps the reference and listener in fields so onDestroyView and save_close_Match can
        // detach this exact listener.
        matchDetailsRef = LIA.liveMatchDB.child("match_details");
        matchDetailsListener = matchDetailsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty snapshot means the live match node no longer exists, for example after
                // save_close_Match deleted it on another device, so the host activity is closed
                // instead of drawing empty data.
                if (dataSnapshot.hasChildren()) {
                    // Each child is read with getValue().toString(), so every listed key must
                    // exist in match_details. Numbers go through toString and parseInt, which
                    // accepts both forms written by this class: saveInDatabase stores scores as
                    // numbers and player counts as strings, while the manual count button stores
                    // counts as numbers.
                    LIA.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    LIA.Time_Period = dataSnapshot.child("Time_Period").getValue().toString();
                    LIA.currentInning = dataSnapshot.child("inning").getValue().toString();
                    // undoballs is the number of the newest undo record, and FIballs is the number
                    // stored at half time (its starting value before then). undoClicked never
                    // steps below FIballs.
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
                    LIA.teamA_remaining = Integer.parseInt(dataSnapshot.child("teamA_pcount").getValue().toString());
                    LIA.teamB_remaining = Integer.parseInt(dataSnapshot.child("teamB_pcount").getValue().toString());

                    LIA.teamA_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Acount").getValue().toString());
                    LIA.teamB_thirdRaidCount = Integer.parseInt(dataSnapshot.child("thirdRaid_Bcount").getValue().toString());

                    // Every remote or local change to match_details ends here, so the page, player
                    // lists and turn highlight are redrawn from the values just read.
                    displayOnPage();
                }else {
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


    /**
     * Tie state is reset to "-" and all 21 undo lists are replaced before the listener attaches.
     * The initial onChildAdded calls then rebuild the lists from scratch instead of appending to
     * those of an earlier instance.
     */
    public void retriveUndoDataChanges() {
        EditMatchInningActivity.TieState = "-";
        EditMatchInningActivity.tieWinner = "-";
        EditMatchInningActivity.goldenTeam = "-";

        EditMatchInningActivity.undonum_list = new ArrayList<>();
        EditMatchInningActivity.currentInng_list = new ArrayList<>();
        EditMatchInningActivity.teamAId_list = new ArrayList<>();
        EditMatchInningActivity.teamBId_list = new ArrayList<>();
        EditMatchInningActivity.teamAscore_list = new ArrayList<>();
        EditMatchInningActivity.teamBscore_list = new ArrayList<>();
        EditMatchInningActivity.remainingA_list = new ArrayList<>();
        EditMatchInningActivity.remainingB_list = new ArrayList<>();
        EditMatchInningActivity.raidTeamId_list = new ArrayList<>();
        EditMatchInningActivity.raiderId_list = new ArrayList<>();
        EditMatchInningActivity.defenderId_list = new ArrayList<>();
        EditMatchInningActivity.raidState_list = new ArrayList<>();
        EditMatchInningActivity.touchPoints_list = new ArrayList<>();
        EditMatchInningActivity.bonus_list = new ArrayList<>();
        EditMatchInningActivity.technicalTeamId_list = new ArrayList<>();
        EditMatchInningActivity.thirdRaidCountA_list = new ArrayList<>();
        EditMatchInningActivity.thirdRaidCountB_list = new ArrayList<>();
        EditMatchInningActivity.alloutTeamId_list = new ArrayList<>();
        EditMatchInningActivity.superTackleState_list = new ArrayList<>();
        EditMatchInningActivity.defSelfout_list = new ArrayList<>();
        EditMatchInningActivity.commentry_list = new ArrayList<>();

        // undo_data children are keyed by undo number as a string, and each value is a 20-field
        // record built by saveInDatabase.
        undoDataRef = EditMatchInningActivity.liveMatchDB.child("undo_data");
        undoDataListener = undoDataRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Firebase delivers existing children ordered by key, and keys that parse as
                // integers sort numerically, so record "10" arrives after "9" and the lists end up
                // in undo order.
                String undoBallNo = dataSnapshot.getKey();
                String undoDataString = dataSnapshot.getValue().toString();

                // A key already held in undonum_list is skipped, so a record replayed by a second
                // callback is not added twice and the lists stay parallel.
                if(LIA.undonum_list.indexOf(undoBallNo)==-1) {
                    String[] undoDataArray;
                    // The limit of -1 keeps trailing empty strings, so a record whose last field
                    // is empty still splits into 20 parts. For example, "a`b`" gives ["a","b",""],
                    // whereas split without a limit would drop the last one and make index 19
                    // fail.
                    undoDataArray = undoDataString.split("`", -1);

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

                    // Tie-break state is restored only from the newest record, compared against
                    // UndoNum as last read from match_details. Replayed older records fill the
                    // lists but do not overwrite TieState.
                    if (LIA.UndoNum == Integer.parseInt(undoBallNo)) {

                        // Tie-break records carry a pipe-separated commentary
                        // "state|tieA|tieB|raidsA|raidsB|winner", with the golden team id as a
                        // seventh part for Golden Raid. For example, "5-5 Raids running|4|3|3|2|-"
                        // gives a tie score of 4-3 after three and two raids.
                        if (undoDataArray[19].contains("5-5 Raids") || undoDataArray[19].contains("Golden Raid")) {
                            String[] itemDetailsArray_s = undoDataArray[19].split("\\|");

                            LIA.TieState = itemDetailsArray_s[0];
                            LIA.tieTeamAscore = Integer.parseInt(itemDetailsArray_s[1]);
                            LIA.tieTeamBscore = Integer.parseInt(itemDetailsArray_s[2]);
                            LIA.raidCounts_A = Integer.parseInt(itemDetailsArray_s[3]);
                            LIA.raidCounts_B = Integer.parseInt(itemDetailsArray_s[4]);
                            LIA.tieWinner = itemDetailsArray_s[5];
                            LIA.goldenTeam = "-";
                            if (undoDataArray[19].contains("Golden Raid")) {
                                LIA.goldenTeam = itemDetailsArray_s[6];
                            }
                        }

                        displayOnPage();

                    }

                }


            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String undoBallNo = dataSnapshot.getKey();
                String undoDataString = dataSnapshot.getValue().toString();

                int index = LIA.undonum_list.indexOf(undoBallNo);

                // Changes to keys not yet in the list are ignored; the record is taken in only
                // through onChildAdded.
                if(index>-1){
                    String[] undoDataArray;
                    undoDataArray = undoDataString.split("`", -1);

                    LIA.undonum_list.set(index,undoBallNo);
                    LIA.currentInng_list.set(index,undoDataArray[0]);
                    LIA.teamAId_list.set(index,undoDataArray[1]);
                    LIA.teamBId_list.set(index,undoDataArray[2]);
                    LIA.teamAscore_list.set(index,undoDataArray[3]);
                    LIA.teamBscore_list.set(index,undoDataArray[4]);
                    LIA.remainingA_list.set(index,undoDataArray[5]);
                    LIA.remainingB_list.set(index,undoDataArray[6]);
                    LIA.raidTeamId_list.set(index,undoDataArray[7]);
                    LIA.raiderId_list.set(index,undoDataArray[8]);
                    LIA.defenderId_list.set(index,undoDataArray[9]);
                    LIA.raidState_list.set(index,undoDataArray[10]);
                    LIA.touchPoints_list.set(index,undoDataArray[11]);
                    LIA.bonus_list.set(index,undoDataArray[12]);
                    LIA.technicalTeamId_list.set(index,undoDataArray[13]);
                    LIA.thirdRaidCountA_list.set(index,undoDataArray[14]);
                    LIA.thirdRaidCountB_list.set(index,undoDataArray[15]);
                    LIA.alloutTeamId_list.set(index,undoDataArray[16]);
                    LIA.superTackleState_list.set(index,undoDataArray[17]);
                    LIA.defSelfout_list.set(index,undoDataArray[18]);
                    LIA.commentry_list.set(index,undoDataArray[19]);

                    if (undoDataArray[19].contains("5-5 Raids") || undoDataArray[19].contains("Golden Raid")) {
                        String[] itemDetailsArray_s = undoDataArray[19].split("\\|");

                        LIA.TieState = itemDetailsArray_s[0];
                        LIA.tieTeamAscore = Integer.parseInt(itemDetailsArray_s[1]);
                        LIA.tieTeamBscore = Integer.parseInt(itemDetailsArray_s[2]);
                        LIA.raidCounts_A = Integer.parseInt(itemDetailsArray_s[3]);
                        LIA.raidCounts_B = Integer.parseInt(itemDetailsArray_s[4]);
                        LIA.tieWinner = itemDetailsArray_s[5];
                        LIA.goldenTeam = "-";
                        if (undoDataArray[19].contains("Golden Raid")) {
                            LIA.goldenTeam = itemDetailsArray_s[6];
                        }

                    }
                    displayOnPage();

                }


            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String undoBallNo = dataSnapshot.getKey();

                int index = LIA.undonum_list.indexOf(undoBallNo);

                if(index>-1){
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

    public void retriveTimerDetails(){
        // Read once, not listened to, so the switch takes the stored value at start-up and later
        // changes come only from this device's switch. setChecked here runs the switch listener,
        // which writes the value straight back.
        EditMatchInningActivity.mDatabase.child("Users").child(TournamentActivity_Kabaddi.mCurrent_user_id).child("Timer").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    timer_display_state = dataSnapshot.child("display").getValue().toString();
                    if (timer_display_state.equals("ON")) {
                        switch_timerstate.setChecked(true);
                    } else {
                        switch_timerstate.setChecked(false);
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Listens to both teams' Players nodes, but neither callback reads its snapshot. Both rebuild
     * the two raider lists from the in-memory player arrays of TournamentActivity_Kabaddi, so a
     * change appears only in data those arrays already hold.
     */
    public void retrivePlayersDataChanges(){


        DatabaseReference databaseRefToTeams = EditActivity_Kabaddi.mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("Teams");

        // The paths use the team ids current at this moment. After swapTeams the same two
        // listeners still cover both teams, because each one redraws both lists.
        playersRefA = databaseRefToTeams.child(EditMatchInningActivity.teamAId).child("Players");
        playersListenerA = playersRefA.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillTeamRaiderList_A();
                fillTeamRaiderList_B();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        playersRefB = databaseRefToTeams.child(EditMatchInningActivity.teamBId).child("Players");
        playersListenerB = playersRefB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillTeamRaiderList_A();
                fillTeamRaiderList_B();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    // Steps back one entry in the undo history and restores the saved scores,
    // player counts and tie state of that entry.
    public void undoClicked() {

        // Undo is allowed only above FIUndoNum. Once the second half starts, FIUndoNum holds the
        // Half Time record's number, so first-half records cannot be undone. For example, with
        // FIUndoNum 12 and UndoNum 15, one undo makes UndoNum 14 and deletes record 15.
        if(EditMatchInningActivity.UndoNum > EditMatchInningActivity.FIUndoNum){
            EditMatchInningActivity.UndoNum--;
            // undoballs is written before the old record is removed. The removal fires
            // onChildRemoved, which drops that record from the local lists.
            EditMatchInningActivity.liveMatchDB.child("match_details").child("undoballs").setValue(EditMatchInningActivity.UndoNum);
            EditMatchInningActivity.liveMatchDB.child("undo_data").child((EditMatchInningActivity.UndoNum+1)+"").removeValue();

            // Finds the record that is now newest and restores every value it stored, including
            // team ids. This also reverses a side swap recorded after it, because each record
            // keeps which team was on each side at that moment.
            for (int i = 0; i < EditMatchInningActivity.undonum_list.size(); i++){
                if (Integer.parseInt(EditMatchInningActivity.undonum_list.get(i)) == EditMatchInningActivity.UndoNum){
                    EditMatchInningActivity.teamAId = EditMatchInningActivity.teamAId_list.get(i);
                    EditMatchInningActivity.teamBId = EditMatchInningActivity.teamBId_list.get(i);
                    EditMatchInningActivity.teamAscore = Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i));
                    EditMatchInningActivity.teamBscore = Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i));
                    EditMatchInningActivity.teamA_remaining = Integer.parseInt(EditMatchInningActivity.remainingA_list.get(i));
                    EditMatchInningActivity.teamB_remaining = Integer.parseInt(EditMatchInningActivity.remainingB_list.get(i));

                    EditMatchInningActivity.teamA_thirdRaidCount = Integer.parseInt(EditMatchInningActivity.thirdRaidCountA_list.get(i));
                    EditMatchInningActivity.teamB_thirdRaidCount = Integer.parseInt(EditMatchInningActivity.thirdRaidCountB_list.get(i));

                    // The restored record's commentary decides the tie-break state. "5-5 Raids"
                    // and "Golden Raid" commentary carries the pipe-separated tie values; any
                    // other commentary clears the tie scores, raid counts and winner back to "-"
                    // and 0.
                    String comm = EditMatchInningActivity.commentry_list.get(i);
                    if(comm.contains("5-5 Raids")){
                        String[] array = comm.split("\\|");
                        EditMatchInningActivity.TieState = array[0];
                        EditMatchInningActivity.tieTeamAscore = Integer.parseInt(array[1]);
                        EditMatchInningActivity.tieTeamBscore = Integer.parseInt(array[2]);
                        EditMatchInningActivity.raidCounts_A = Integer.parseInt(array[3]);
                        EditMatchInningActivity.raidCounts_B = Integer.parseInt(array[4]);
                        EditMatchInningActivity.tieWinner = array[5];
                    } else if(comm.contains("Golden Raid")){
                        String[] array = comm.split("\\|");
                        EditMatchInningActivity.TieState = array[0];
                        EditMatchInningActivity.tieTeamAscore = Integer.parseInt(array[1]);
                        EditMatchInningActivity.tieTeamBscore = Integer.parseInt(array[2]);
                        EditMatchInningActivity.raidCounts_A = Integer.parseInt(array[3]);
                        EditMatchInningActivity.raidCounts_B = Integer.parseInt(array[4]);
                        EditMatchInningActivity.tieWinner = array[5];
                        EditMatchInningActivity.goldenTeam = array[6];
                    } else {
                        EditMatchInningActivity.TieState = "-";
                        EditMatchInningActivity.tieWinner = "-";
                        EditMatchInningActivity.tieTeamAscore = 0;
                        EditMatchInningActivity.tieTeamBscore = 0;
                        EditMatchInningActivity.raidCounts_A = 0;
                        EditMatchInningActivity.raidCounts_B = 0;
                    }
                }
            }

            // Reaching FIUndoNum means no records of the current half are left. Third-raid
            // counters go to 0. In the first half the match returns to 0-0 with seven players
            // each; in the second half the Half Time record is read with A and B exchanged.
            if(EditMatchInningActivity.UndoNum == EditMatchInningActivity.FIUndoNum){
                EditMatchInningActivity.teamA_thirdRaidCount = 0;
                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                if(EditMatchInningActivity.currentInning.equals("1st")){
                    EditMatchInningActivity.teamAscore = 0;
                    EditMatchInningActivity.teamBscore = 0;
                    EditMatchInningActivity.teamA_remaining = 7;
                    EditMatchInningActivity.teamB_remaining = 7;

                }else {
                    // The Half Time record was saved before the delayed swapTeams, so it stores
                    // the sides unswapped. Reading B's fields into A restores the swapped layout.
                    // For example, a record with A=X on 20 and B=Y on 18 restores A=Y on 18 and
                    // B=X on 20.
                    for (int i = 0; i < EditMatchInningActivity.undonum_list.size(); i++){
                        if (Integer.parseInt(EditMatchInningActivity.undonum_list.get(i)) == EditMatchInningActivity.FIUndoNum){
                            EditMatchInningActivity.teamAId = EditMatchInningActivity.teamBId_list.get(i);
                            EditMatchInningActivity.teamBId = EditMatchInningActivity.teamAId_list.get(i);
                            EditMatchInningActivity.teamAscore = Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i));
                            EditMatchInningActivity.teamBscore = Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i));
                            EditMatchInningActivity.teamA_remaining = Integer.parseInt(EditMatchInningActivity.remainingB_list.get(i));
                            EditMatchInningActivity.teamB_remaining = Integer.parseInt(EditMatchInningActivity.remainingA_list.get(i));
                        }
                    }

                }
            }

            // Player and third-raid counts are written as strings, as saveInDatabase does. The
            // page is not redrawn here; the match_details listener redraws when this write
            // arrives.
            Map<String, Object> matchDetails = new HashMap<>();
            matchDetails.put("teamAId", EditMatchInningActivity.teamAId);
            matchDetails.put("teamBId", EditMatchInningActivity.teamBId);
            matchDetails.put("teamAscore", EditMatchInningActivity.teamAscore);
            matchDetails.put("teamBscore", EditMatchInningActivity.teamBscore);
            matchDetails.put("teamA_pcount", ""+EditMatchInningActivity.teamA_remaining);
            matchDetails.put("teamB_pcount", ""+EditMatchInningActivity.teamB_remaining);
            matchDetails.put("thirdRaid_Acount", ""+EditMatchInningActivity.teamA_thirdRaidCount);
            matchDetails.put("thirdRaid_Bcount", ""+EditMatchInningActivity.teamB_thirdRaidCount);
            EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(matchDetails);

            // The overlay scoreboard is pushed directly because it does not depend on the
            // match_details listener.
            vmixUpdateMainScoreboard();

        } else {
            // Redraws so the page matches the stored state, then refuses to step below the
            // half-time record.
            displayOnPage();
            Toast.makeText(getContext(), "You can not undo here", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires every quick-score, squad, substitution and lobby-out control. Quick-score buttons
     * change the static score first and then call saveInDatabase, so the new undo record and
     * match_details already hold the new score.
     */
    public void allPoints_clickedEvents() {

        // Lets the scorer overwrite both remaining-player counts by hand. Both fields must hold a
        // value from 1 to 7; 0 or 8 clears that field and shows a message.
        button_updateRemCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getTeamACount = edit_pcount_A.getText().toString();
                String getTeamBCount = edit_pcount_B.getText().toString();

                if(getTeamACount.equals("")) {
                    Toast.makeText(getContext(), "Team count should not be empty.", Toast.LENGTH_SHORT).show();
                }else if(getTeamBCount.equals("")){
                    Toast.makeText(getContext(), "Team count should not be empty.", Toast.LENGTH_SHORT).show();
                } else {
                    int a = Integer.parseInt(getTeamACount);
                    int b = Integer.parseInt(getTeamBCount);
                    if (a > 0 && a <= 7) {
                        if (b > 0 && b <= 7) {
                            LIA.teamA_remaining = a;
                            LIA.teamB_remaining = b;
                            // This raw map stores the counts as numbers, while saveInDatabase
                            // stores strings; the match_details listener parses both. The same map
                            // also updates the overlay scoreboard, so the overlay shows the new
                            // counts at once.
                            Map map = new HashMap();
                            map.put("teamA_pcount", LIA.teamA_remaining);
                            map.put("teamB_pcount", LIA.teamB_remaining);
                            LIA.liveMatchDB.child("match_details").updateChildren(map);

                            editAct.userVmix.child("main_scoreboard").updateChildren(map);

                            Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            edit_pcount_B.setText("");
                            Toast.makeText(getContext(), "Player remaining count should be between 1-7", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        edit_pcount_A.setText("");
                        Toast.makeText(getContext(), "Player remaining count should be between 1-7", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Quick +1 for team A. The undo record uses team A's id as the raiding team with every
        // other detail "-", which also moves the turn highlight in displayOnPage. One second later
        // the remaining counts shift: A gains one player and B loses one.
        btn_plusA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore  +=1;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                // The count shift runs after saveInDatabase on purpose. updateTeamRemainingCount
                // captures the undo number just created, then rewrites that record with the
                // shifted counts.
                updateTeamRemainingCount(1,-1);
            }
        });

        btn_minusA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scores never go below 0 through this button. At 0 nothing is saved and only a
                // message is shown.
                if(LIA.teamAscore > 0) {
                    LIA.teamAscore -= 1;
                    saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                    // Reverses the +1 shift: A loses a player and B gains one, with the reset rule
                    // of updateTeamRemainingCount applied to both.
                    updateTeamRemainingCount(-1,1);
                }else{
                    Toast.makeText(getContext(), "Chutiya samaja hai kya!!\nMinus me kon points dalta hai!!", Toast.LENGTH_LONG).show();
                }
            }
        });


        btn_twoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=2;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                // A gains two players and B loses two. For example, A 4 and B 7 become A 6 and B
                // 5.
                updateTeamRemainingCount(2,-2);
            }
        });

        btn_threeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=3;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(3,-3);
            }
        });
        btn_fourA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=4;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(4,-4);
            }
        });
        btn_tpbonus_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In Advanced scoring a technical point needs confirmation. The dialog has no
                // negative button but can be cancelled, so tapping outside closes it without
                // scoring.
                if(LIA.ScoringType.equals("Advanced")) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(getContext());

                    build.setTitle("Technical Point ??");
                    build.setMessage("1 Technical Point ==> '" + navAct.getTeamname(LIA.teamAId) + "'??");
                    build.setCancelable(true);
                    build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LIA.teamAscore += 1;
                            // Recorded with raidTeamId "-" and the team in the technical field, so
                            // the turn highlight ignores it and player counts stay unchanged.
                            saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamAId, "-","-",0,"-");
                        }
                    });

                    AlertDialog dialog = build.create();
                    dialog.show();
                }else{
                    LIA.teamAscore += 1;
                    saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamAId, "-","-",0,"-");
                }
            }
        });

        btn_plusB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=1;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                // Mirror of team A's +1: B gains one player and A loses one.
                updateTeamRemainingCount(-1,1);
            }
        });
        btn_minusB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same floor at 0 as team A's minus button.
                if(LIA.teamBscore > 0){
                    LIA.teamBscore -=1;
                    saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                    updateTeamRemainingCount(1,-1);
                }else{
                    Toast.makeText(getContext(), "Minus me kon points dalta hai bhai!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_twoB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=2;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-2,2);
            }
        });

        btn_threeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=3;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-3,3);
            }
        });
        btn_fourB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=4;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-4,4);
            }
        });
        btn_tpbonus_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LIA.ScoringType.equals("Advanced")) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(getContext());

                    build.setTitle("Technical Point ??");
                    build.setMessage("1 Technical Point ==> '" + navAct.getTeamname(LIA.teamBId) + "'??");
                    build.setCancelable(true);
                    build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LIA.teamBscore += 1;
                            saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamBId, "-","-",0,"-");
                        }
                    });

                    AlertDialog dialog = build.create();
                    dialog.show();
                }else{
                    LIA.teamBscore += 1;
                    saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamBId, "-","-",0,"-");
                }
            }
        });

        // Both the add-player button and the edit-squad label open the squad list of the team
        // currently on that side.
        btn_addPlayerA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamAId);
            }
        });

        btn_addPlayerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamBId);
            }
        });

        tv_editSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamAId);
            }
        });

        tv_editSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamBId);
            }
        });

        // The button and its label open the same substitution dialog for the team on that side.
        btn_substituteA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamAId);
            }
        });
        tv_substituteA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamAId);
            }
        });
        btn_substituteB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamBId);
            }
        });
        tv_substituteB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamBId);
            }
        });

        // Lobby outs are charged to the team whose button is pressed; showDialog_lobbyOut gives
        // the points to the other team.
        btn_lobbyOut_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_lobbyOut(LIA.teamAId);
            }
        });

        btn_lobbyOut_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_lobbyOut(LIA.teamBId);
            }
        });
    }

    // After a short delay, shifts both teams' remaining player counts; a count leaving 1-7 resets to 7.
    public void updateTeamRemainingCount(final int pcountA, final int pcountB) {
        // The undo entry saved just before this call is brought up to date with the shifted counts.
        final String undoKey = LIA.UndoNum + "";

        // Handler() binds to the calling thread's looper, the main thread for these click
        // handlers, so the delayed code may touch views. The one-second delay means saveInDatabase
        // has already written its record with the old counts.
        Handler pcount_handler = new Handler();
        pcount_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int a = LIA.teamA_remaining+pcountA;
                // A result outside 1 to 7 is reset to 7, not clamped. A at 7 plus 1 gives 8 and
                // becomes 7, and A at 1 minus 2 gives -1 and also becomes 7.
                if (a <=0 || a>7){
                    a =7;
                }
                edit_pcount_A.setText(a+"");
                LIA.teamA_remaining = a;

                int b = LIA.teamB_remaining+pcountB;
                if (b <=0 || b>7){
                    b =7;
                }
                edit_pcount_B.setText(b+"");
                LIA.teamB_remaining = b;

                Map map = new HashMap();
                map.put("teamA_pcount", LIA.teamA_remaining);
                map.put("teamB_pcount", LIA.teamB_remaining);
                // Counts go to match_details and the overlay as numbers. The match_details
                // listener then redraws the page with them.
                LIA.liveMatchDB.child("match_details").updateChildren(map);
                editAct.userVmix.child("main_scoreboard").updateChildren(map);

                // The record is patched only if the undo listener has already added it to the
                // local lists; otherwise idx is -1 and the stored record keeps the counts from
                // before the shift.
                int idx = LIA.undonum_list.indexOf(undoKey);
                if (idx > -1) {
                    LIA.remainingA_list.set(idx, a + "");
                    LIA.remainingB_list.set(idx, b + "");
                    // Writing the whole rebuilt record, not single fields, keeps all 20
                    // backtick-separated fields in order. The write fires onChildChanged, which
                    // reloads the record into the lists.
                    LIA.liveMatchDB.child("undo_data").child(undoKey).setValue(undoRecordAt(idx));
                }

            }
        },1000);

    }

    /**
     * Manual overlay buttons. Each writes an extraDiv code or switches the current panel, without
     * touching the match score or undo history.
     */
    public void allVmixButtons_clickedEvents(){

        // Vmix Buttons
        vmixbtn_allOut.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("all_out","-"); } });
        vmixbtn_superTackle.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("super_tackle","-"); } });
        vmixbtn_superRaid.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("super_raid","-");  } });
        vmixbtn_doOrDie.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showExtraDivs("doordie","-"); } });
        // Clear Extras empties only extraDiv and extraDetails on the scoreboard. Clear All
        // switches the current panel to "none".
        vmixbtn_clearExtras.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { clearExtraDivs(); Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();} });
        btn_clearAll.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { EditActivity_Kabaddi.updateCurrentPanel_vmx("none"); Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show(); } });
        vmixbtn_showCustom.setOnClickListener( new View.OnClickListener() { @Override public void onClick(View v) { showVmixCustomMsg_dialog(); } });
        // Pushes the full scoreboard and makes it the current panel, which also resets any extra
        // to "-".
        vmixbtn_scoreboard.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { vmixUpdateMainScoreboard(); Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show(); } });
        btn_swap.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { swapTeams(); } });
    }

    /**
     * "-" is the empty value for both extra fields. vmixUpdateMainScoreboard and saveInDatabase
     * also use it.
     */
    public void clearExtraDivs(){
        Map<String, Object> mp=new HashMap<>();
        mp.put("extraDiv","-");
        mp.put("extraDetails","-");
        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
    }

    /**
     * Writes the extra and makes main_scoreboard the current panel. Every code except those
     * containing "doordie" (doordie, doordie_left, doordie_right) clears itself after 10 seconds.
     * Each call starts its own timer, so an all_out shown at 0 s and a super_tackle at 6 s are
     * both cleared by the first timer at 10 s.
     */
    public void showExtraDivs(String div, String details){
        Map<String, Object> mp=new HashMap<>();
        mp.put("extraDiv",div);
        mp.put("extraDetails",details);

        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
        EditActivity_Kabaddi.updateCurrentPanel_vmx("main_scoreboard");

        if(!div.contains("doordie")){
            new Handler().postDelayed(new Runnable() { @Override public void run() { clearExtraDivs(); } }, 10000); // 10 sec
        }
    }

    /**
     * Swaps every per-side value: ids, scores, remaining counts, third-raid counts, tie scores and
     * tie raid counts. goldenTeam holds a team id rather than a side, so it needs no swap.
     */
    public void swapTeams() {

        String tId = EditMatchInningActivity.teamAId;  EditMatchInningActivity.teamAId = EditMatchInningActivity.teamBId;  EditMatchInningActivity.teamBId = tId;
        int tsc = EditMatchInningActivity.teamAscore;  EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamBscore;  EditMatchInningActivity.teamBscore = tsc;

        // Remaining counts are swapped through strings, and the count fields are refreshed in the
        // same step. For example, A 5 and B 3 become A 3 and B 5.
        String tmpA = EditMatchInningActivity.teamA_remaining + "";   String tmpB = EditMatchInningActivity.teamB_remaining + "";
        edit_pcount_A.setText(tmpB); edit_pcount_B.setText(tmpA);
        EditMatchInningActivity.teamA_remaining = Integer.parseInt(tmpB);  EditMatchInningActivity.teamB_remaining = Integer.parseInt(tmpA);

        String tmpA3 = EditMatchInningActivity.teamA_thirdRaidCount + "";
        EditMatchInningActivity.teamA_thirdRaidCount = EditMatchInningActivity.teamB_thirdRaidCount; EditMatchInningActivity.teamB_thirdRaidCount = Integer.parseInt(tmpA3);

        String tmpA2 = EditMatchInningActivity.tieTeamAscore + "";
        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamBscore; EditMatchInningActivity.tieTeamBscore = Integer.parseInt(tmpA2);

        String rA = EditMatchInningActivity.raidCounts_A + "";
        EditMatchInningActivity.raidCounts_A = EditMatchInningActivity.raidCounts_B; EditMatchInningActivity.raidCounts_B = Integer.parseInt(rA);


        // Only the main fields are written to match_details. The tie scores and raid counts
        // swapped above stay in memory until the next tie-break record carries them.
        Map<String, Object> temp=new HashMap<>();
        temp.put("teamAId", EditMatchInningActivity.teamAId); temp.put("teamBId", EditMatchInningActivity.teamBId);
        temp.put("teamAscore", EditMatchInningActivity.teamAscore); temp.put("teamBscore", EditMatchInningActivity.teamBscore);
        temp.put("teamA_pcount", EditMatchInningActivity.teamA_remaining + ""); temp.put("teamB_pcount", EditMatchInningActivity.teamB_remaining + "");
        temp.put("thirdRaid_Acount", EditMatchInningActivity.teamA_thirdRaidCount + ""); temp.put("thirdRaid_Bcount", EditMatchInningActivity.teamB_thirdRaidCount + "");
        EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(temp);

        vmixUpdateMainScoreboard();
        displayOnPage();
    }

    /**
     * Builds the main overlay payload. During 5-5 Raids or a Golden Raid the score and count slots
     * carry the tie score and tie raid counts instead. For example, TieState "5-5 Raids running",
     * tie 4-3 and raids 3 and 2 send inning "5-5 Raids", scores 4 and 3, and pcounts "3" and "2".
     */
    public void vmixUpdateMainScoreboard(){
        String inng = EditMatchInningActivity.currentInning; int sc1= EditMatchInningActivity.teamAscore; int sc2=EditMatchInningActivity.teamBscore; int c1= EditMatchInningActivity.teamA_remaining; int c2=EditMatchInningActivity.teamB_remaining;

        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {
            inng = (EditMatchInningActivity.TieState.contains("Golden Raid"))? "Golden Raid" : "5-5 Raids";
            sc1 = EditMatchInningActivity.tieTeamAscore; sc2 = EditMatchInningActivity.tieTeamBscore; c1=EditMatchInningActivity.raidCounts_A; c2=EditMatchInningActivity.raidCounts_B;
        }

        Map<String, Object> mp=new HashMap<>();
        mp.put("inning",inng);
        mp.put("teamAname",TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId));       mp.put("teamBname",TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId));
        mp.put("teamAscore", sc1);                   mp.put("teamBscore", sc2);
        mp.put("teamAcolor", TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamAId));

        mp.put("teamBcolor", TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamBId));
        mp.put("teamAlogo", TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamAId));
        mp.put("teamBlogo", TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamBId));
        mp.put("teamA_pcount", c1+"");  mp.put("teamB_pcount", c2+"");
        mp.put("organiser",TournamentActivity_Kabaddi.Organiser);
        mp.put("ground", TournamentActivity_Kabaddi.Place);
        // Every push resets the extra fields and the bottom strip, so an extra shown earlier
        // disappears whenever the scoreboard is refreshed.
        mp.put("extraDiv","-"); mp.put("extraDetails","-");
        mp.put("bottomDiv","plcount_timer_inng");

        EditActivity_Kabaddi.userVmix.child("main_scoreboard").updateChildren(mp);
        EditActivity_Kabaddi.updateCurrentPanel_vmx("main_scoreboard");
    }

    /**
     * Callers change the static score state first and then call this method, which stores that
     * state as a new undo record. The parameters fill fields 8 to 20 of the record; fields 1 to 7
     * and 15 to 16 come from the current statics.
     */
    public void saveInDatabase(String raidTeamId, String raiderId, String Defender, String raidState, int touchPoints, int bonus, String technicalTeamId, String alloutTeamId, String superTackleState, int defSelfout, String commentry){
        // Each save takes the next undo number. For example, UndoNum 14 becomes 15, and the record
        // is written under undo_data/15.
        EditMatchInningActivity.UndoNum++;
        // "Half Time" fixes the undo floor at this record, switches the inning to "2nd" and zeroes
        // both third-raid counters before they are written. The Half Time record therefore stores
        // 0 for both counters.
        if (raidState.equals("Half Time")){ EditMatchInningActivity.FIUndoNum = EditMatchInningActivity.UndoNum; EditMatchInningActivity.currentInning = "2nd"; EditMatchInningActivity.teamA_thirdRaidCount=0; EditMatchInningActivity.teamB_thirdRaidCount=0; }

        Map<String, Object> temp=new HashMap<>();

        temp.put("/match_details/teamAId",EditMatchInningActivity.teamAId); temp.put("/match_details/teamBId", EditMatchInningActivity.teamBId);
        temp.put("/match_details/teamAscore", EditMatchInningActivity.teamAscore); temp.put("/match_details/teamBscore", EditMatchInningActivity.teamBscore);
        temp.put("/match_details/teamA_pcount",EditMatchInningActivity.teamA_remaining + ""); temp.put("/match_details/teamB_pcount",EditMatchInningActivity.teamB_remaining + "");
        temp.put("/match_details/thirdRaid_Acount",EditMatchInningActivity.teamA_thirdRaidCount + ""); temp.put("/match_details/thirdRaid_Bcount",EditMatchInningActivity.teamB_thirdRaidCount + "");

        temp.put("/match_details/undoballs",EditMatchInningActivity.UndoNum); temp.put("/match_details/FIballs", EditMatchInningActivity.FIUndoNum); temp.put("/match_details/inning",EditMatchInningActivity.currentInning);
        // Record layout, in order: inning, teamAId, teamBId, A score, B score, A remaining, B
        // remaining, raid team, raider, defender, raid state, touch points, bonus, technical team,
        // A third raids, B third raids, all-out team, super tackle, defender self outs,
        // commentary. No field may contain a backtick, or the split in onChildAdded would shift
        // the fields.
        String undoStr = EditMatchInningActivity.currentInning+"`"+EditMatchInningActivity.teamAId+"`"+EditMatchInningActivity.teamBId+"`"+EditMatchInningActivity.teamAscore+"`"+EditMatchInningActivity.teamBscore+"`"+EditMatchInningActivity.teamA_remaining+"`"+EditMatchInningActivity.teamB_remaining+"`"+
                raidTeamId+"`"+raiderId+"`"+Defender+"`"+raidState+"`"+touchPoints+"`"+bonus+"`"+technicalTeamId+"`"+EditMatchInningActivity.teamA_thirdRaidCount+"`"+EditMatchInningActivity.teamB_thirdRaidCount+"`"+alloutTeamId+"`"+superTackleState+"`"+defSelfout+"`"+commentry;
        temp.put("/undo_data/"+EditMatchInningActivity.UndoNum,undoStr);

        // One multi-path update under liveMatchDB, so match_details and the new undo record are
        // written together. The listeners on both nodes then refresh the lists and the page.
        EditMatchInningActivity.liveMatchDB.updateChildren(temp);

        // Any extra shown before this call is wiped by these two calls. The super-raid
        // showExtraDivs calls repeated after saveInDatabase in the raid dialogs are the ones that
        // stay visible.
        vmixUpdateMainScoreboard();
        display_TeamScore(); clearExtraDivs();
    }

    public void timeout_clicked(){

        // for timeout
        button_timeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items at positions 1 and 2 are relabelled with the current team names. The click
                // handler matches item_teamA and item_teamB by id, so the menu's order and ids
                // must agree.
                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.timeout_menu, popup.getMenu());
                Menu menu=popup.getMenu();

                MenuItem ti1 = menu.getItem(1);
                ti1.setTitle("Timeout (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId) + ")");
                menu.getItem(2).setTitle("Timeout (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) + ")");

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_official:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_off = "OFFICIAL TIME OUT !!";
                                // A timeout changes no score, but it still becomes an undo record
                                // with raidTeamId "-", so it can be undone and does not move the
                                // turn highlight.
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_off); displayOnPage();
                                break;

                            case R.id.item_teamA:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_A = "TIME OUT !! (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId) + ")";
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_A); displayOnPage();
                                break;

                            case R.id.item_teamB:
                                Toast.makeText(getContext(), "TIME OUT has been taken!!", Toast.LENGTH_LONG).show();
                                String time_B = "TIME OUT !! (" + TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) + ")";
                                saveInDatabase("-", "-", "-", "Time Out", 0, 0, "-", "-", "-",0, time_B); displayOnPage();
                                break;

                            default: break;
                        }

                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    public void setScondInng_clicked(){

        // for 2nd half
        button_2nd_half.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting the second half cannot be undone past: saveInDatabase with "Half Time"
                // sets FIUndoNum to that record's number.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Start 2nd Inning"); builder.setMessage("Note : Once Second inning started you can not undo/edit 'First Inning'!!\n\n\nAre you sure you want to 'start Second Inning'??");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {

                        // The Half Time record is saved before the swap, with the sides still in
                        // first-half order. undoClicked relies on this when it reads the record
                        // with A and B exchanged.
                        dialog.dismiss(); saveInDatabase("-", "-", "-", "Half Time", 0, 0, "-", "-", "-", 0,"-");

                        // teams change sides for the second half
                        new Handler().postDelayed(new Runnable() { @Override public void run() { swapTeams(); } }, 1500);

                        // Time_Period is in minutes, so "20" gives 20 × 60000 = 1200000 ms. The
                        // notification text is built before the delayed swap runs, so it still
                        // names the teams in first-half order.
                        mTimeLeftInMillis = Integer.parseInt(EditMatchInningActivity.Time_Period)*60000; displayOnPage();
                        String notificationMsg = "Half Time : "+ TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId)+" "+EditMatchInningActivity.teamAscore+" vs "+EditMatchInningActivity.teamBscore+" "+ TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId) ;
                        EditActivity_Kabaddi.sendNotification(notificationMsg, getActivity());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {}});
                AlertDialog alert11 = builder.create(); alert11.show();
            }
        });

    }

    public void saveMatch_clicked(){

        button_saveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // With unequal scores the higher side wins directly. With equal scores the
                    // dialog is chosen by the tie-break stage: no tie-break yet offers 5-5 Raids,
                    // a tie-break still level offers a Golden Raid, and a decided tie-break
                    // confirms saving with tieWinner.
                    if (EditMatchInningActivity.teamAscore == EditMatchInningActivity.teamBscore) {

                        if (!( EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")  ) ) {
                            showDialog_tieState("5-5 Raids");
                        } else if (EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore) {
                            showDialog_tieState("Golden Raid");
                        } else {

                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("Save & close Match");

                            if(EditMatchInningActivity.TieState.contains("5-5 Raids")) {
                                builder.setMessage("Are you sure you want to end 5-5 Raids & save close match??");
                            }else{
                                builder.setMessage("Are you sure you want to save close match??");
                            }

                            builder.setCancelable(true);
                            builder.setPositiveButton("Save Match", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // tieWinner was set by getTieComm from the tie scores, so it
                                    // names the side that led the tie-break.
                                    save_close_Match(EditMatchInningActivity.tieWinner);
                                }
                            });

                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }
                    } else {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Save Match");
                        builder.setMessage("Are you sure you want to end 2nd half & save close match??");

                        builder.setCancelable(true);
                        builder.setPositiveButton("Save Match", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String win;
                                // 2nd half score is high
                                if (EditMatchInningActivity.teamAscore > EditMatchInningActivity.teamBscore) {
                                    win = EditMatchInningActivity.teamAId;
                                }else {
                                    win = EditMatchInningActivity.teamBId;
                                }
                                save_close_Match(win);
                            }
                        });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
        });

    }

    /**
     * One dialog with three outcomes: a plain tie, a winner picked by hand, or starting the
     * tie-break named by tieState. Each spinner is enabled only when its radio button is checked,
     * and the golden-team row is shown only when tieState is "Golden Raid".
     */
    private void showDialog_tieState(final String tieState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.dialog_tiewinner, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        final Spinner sp_team = (Spinner) dialogView.findViewById(R.id.spinner_winnerteam);
        final Spinner sp_goldenteam = (Spinner) dialogView.findViewById(R.id.spinner_goldenteam);
        final Button btn_save = (Button) dialogView.findViewById(R.id.button_save);
        final RadioButton rb_tie = (RadioButton) dialogView.findViewById(R.id.radio_tie);
        final RadioButton rb_winner = (RadioButton) dialogView.findViewById(R.id.radio_winner);
        final RadioButton rb_superOver = (RadioButton) dialogView.findViewById(R.id.radio_superOver);
        LinearLayout LL_golden = (LinearLayout) dialogView.findViewById(R.id.LL_golden);

        LL_golden.setVisibility(View.GONE);
        rb_superOver.setText(tieState);
        sp_team.setEnabled(false);
        sp_goldenteam.setEnabled(false);
        if(tieState.equals("Golden Raid")){
            LL_golden.setVisibility(View.VISIBLE);
        }

        rb_tie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(false);
                    sp_goldenteam.setEnabled(false);
                    btn_save.setText("Save & Close Match");
                }
            }
        });
        rb_winner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(true);
                    sp_goldenteam.setEnabled(false);
                    btn_save.setText("Save & Close Match");
                }
            }
        });
        rb_superOver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sp_team.setEnabled(false);
                    sp_goldenteam.setEnabled(true);
                    if(tieState.equals("5-5 Raids")){
                        btn_save.setText("Start 5-5 Raids");
                    }
                    else{
                        btn_save.setText("Start Golden Raid");
                    }
                }

            }
        });
        // Index 0 is a "Select..." placeholder that the save handler rejects. Picked names are
        // turned back into ids with getTeamId, so the two team names must differ.
        String[] arr_TeamSpinner_Tie = new String[3];
        arr_TeamSpinner_Tie[0] = "Select...";
        arr_TeamSpinner_Tie[1] = TournamentActivity_Kabaddi.getTeamname(LIA.teamAId);
        arr_TeamSpinner_Tie[2] = TournamentActivity_Kabaddi.getTeamname(LIA.teamBId);

        ArrayAdapter<String> adapter_TeamSpinner_Tie = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item, arr_TeamSpinner_Tie);
        adapter_TeamSpinner_Tie.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_team.setAdapter(adapter_TeamSpinner_Tie);
        // One adapter serves both spinners, since both list the same two teams.
        sp_goldenteam.setAdapter(adapter_TeamSpinner_Tie);

        dialogBuilder.setCancelable(true);
        final AlertDialog d1 = dialogBuilder.create();
        d1.show();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rb_superOver.isChecked()){
                    // Starting 5-5 Raids clears both tie scores and raid counts. The record's
                    // commentary becomes "5-5 Raids started|0|0|0|0|-", which onChildAdded and
                    // undoClicked parse back into the tie fields.
                    if(tieState.equals("5-5 Raids")){
                        LIA.TieState = "5-5 Raids started";
                        LIA.tieWinner = "-";
                        LIA.tieTeamAscore = 0;
                        LIA.tieTeamBscore = 0;
                        LIA.raidCounts_A = 0;
                        LIA.raidCounts_B = 0;

                        String tieSuperOverSummary = LIA.TieState + "|"+LIA.tieTeamAscore+"|"+LIA.tieTeamBscore+"|"+LIA.raidCounts_A+"|"+LIA.raidCounts_B+"|"+LIA.tieWinner;
                        saveInDatabase("-","-","-","5-5 Raids",0,0,"-","-","-",0,tieSuperOverSummary);
                        tv_tossBar.setText("Match Tied.");
                        btn_tieWinner.setAnimation(null);
                        btn_tieWinner.setVisibility(View.GONE);
                        d1.dismiss();
                    }
                    // for golden raid
                    else{
                        // A Golden Raid keeps the tie scores and raid counts left by the 5-5 Raids
                        // and adds the golden team id as a seventh commentary part.
                        String goldenTeamName = sp_goldenteam.getSelectedItem().toString();
                        if(goldenTeamName.equals("Select...")){
                            Toast.makeText(getContext(), "Please select Golden raid team.", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // golden team id
                            LIA.goldenTeam = navAct.getTeamId(goldenTeamName);
                            LIA.TieState = "Golden Raid";
                            LIA.tieWinner = "-";
                            String tieGoldenSummary = LIA.TieState + "|"+LIA.tieTeamAscore+"|"+LIA.tieTeamBscore+"|"+LIA.raidCounts_A+"|"+LIA.raidCounts_B+"|"+LIA.tieWinner+"|"+LIA.goldenTeam;
                            saveInDatabase("-","-","-","Golden Raid",0,0,"-","-","-",0,tieGoldenSummary);
                            d1.dismiss();
                        }
                    }


                }
                else if(rb_tie.isChecked()){
                    // save in database
                    btn_tieWinner.setAnimation(null);
                    btn_tieWinner.setVisibility(View.GONE);
                    d1.dismiss();
                    // "-" as winner id means a tie; save_close_Match then reports "Match Tied"
                    // when the main scores are equal.
                    Li_EditMatchFragment.this.save_close_Match("-");
                }
                else if(rb_winner.isChecked()){
                    String teamname = sp_team.getSelectedItem().toString();
                    if(teamname.equals("Select...")){
                        Toast.makeText(getContext(), "Please select Tie winner team.", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        btn_tieWinner.setAnimation(null);
                        btn_tieWinner.setVisibility(View.GONE);
                        d1.dismiss();
                        String tieWinnerId = navAct.getTeamId(teamname);
                        // The picked name is mapped back to an id, so the stored WinnerId is a
                        // team id like the one used in normal wins.
                        save_close_Match(tieWinnerId);
                    }
                }
                else{
                    Toast.makeText(getContext(), "Select any one from above", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Closes the match: copies the state and every undo record to a new CompletedMatches node,
     * deletes the live node, sends a notification, and after two seconds opens the completed-match
     * screen. The button is disabled first so a second tap cannot start a second copy.
     */
    public void save_close_Match(String winnerId){
        if(progressDialog != null){

            progressDialog.show();
            button_saveMatch.setEnabled(false);

            // push() creates a new key on the client without writing anything; the node is filled
            // by the updateChildren call below.
            new_matchid = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("CompletedMatches").push().getKey();

            Calendar current = Calendar.getInstance();
            Date currentDate = current.getTime();
            // End time as day-month-year with a 12-hour clock and AM/PM marker, for example
            // "05-Mar-2021 07:42:10 PM" in an English locale.
            String MatchEndDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate);

            totalMatches = navAct.completed_arr_MatchId.size();
            // The match number is the count of completed matches plus one, so with 6 completed
            // matches this one is saved as "7".
            String MatchNumber = (totalMatches+1)+"";


            // Keys start with "/match_details/" or "/undo_data/" and are relative to the new
            // completed match node, so a single updateChildren writes both subtrees together.
            Map<String,Object> taskMap = new HashMap<String,Object>();
            taskMap.put("/match_details/MatchNumber",MatchNumber);
            taskMap.put("/match_details/Time_Period",LIA.Time_Period);
            taskMap.put("/match_details/teamAId",LIA.teamAId);
            taskMap.put("/match_details/teamBId",LIA.teamBId);
            taskMap.put("/match_details/teamAscore",LIA.teamAscore);
            taskMap.put("/match_details/teamBscore",LIA.teamBscore);
            taskMap.put("/match_details/WinnerId",winnerId);
            taskMap.put("/match_details/undoballs",LIA.UndoNum);
            taskMap.put("/match_details/FIballs",LIA.FIUndoNum);
            taskMap.put("/match_details/MatchStartDate",LIA.MatchStartDate);
            taskMap.put("/match_details/MatchEndDate",MatchEndDate);
            taskMap.put("/match_details/Group",LIA.Group);
            taskMap.put("/match_details/MatchState",LIA.MatchState);
            taskMap.put("/match_details/inning",LIA.currentInning);
            taskMap.put("/match_details/ScoringType",LIA.ScoringType);
            taskMap.put("/match_details/scorer",LIA.scorer);
            taskMap.put("/match_details/youtubeId","-");
            taskMap.put("/match_details/youtubeHeader","-");

            // Final squads are players of each team whose playing status is "yes" when the match
            // is saved.
            ArrayList<String> squadA = new ArrayList<>();
            for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
                if(LIA.teamAId.equals(navAct.playerTmid_arrlist.get(i)) && navAct.status_arrlist.get(i).equals("yes")){
                    squadA.add(navAct.pid_arrlist.get(i));
                }
            }

            ArrayList<String> squadB = new ArrayList<>();
            for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
                if(LIA.teamBId.equals(navAct.playerTmid_arrlist.get(i)) && navAct.status_arrlist.get(i).equals("yes")){
                    squadB.add(navAct.pid_arrlist.get(i));
                }
            }

            ArrayList<String> substituteA = new ArrayList<>();
            ArrayList<String> substituteB = new ArrayList<>();

            // Substitutes are players who took part but are not in the final squad. They are found
            // in Substitution records, whose commentary is "teamId,oldId,newId", and among raiders
            // and defenders of each record.
            for(int i=0;i< LIA.undonum_list.size();i++){
                String raidState = LIA.raidState_list.get(i);
                String commentry = LIA.commentry_list.get(i);
                if(raidState.equals("Substitution")){
                    String[] splitInfo = commentry.split(",");
                    if(LIA.teamAId.equals(splitInfo[0])){
                        // Both ids of a substitution are checked against the final squad. Usually
                        // the player taken off is missing from it and lands in substitutes, while
                        // the one brought on is already in the squad.
                        if(squadA.indexOf(splitInfo[1]) == -1){
                            substituteA.add(splitInfo[1]);
                        }
                        if(squadA.indexOf(splitInfo[2]) == -1){
                            substituteA.add(splitInfo[2]);
                        }
                    }
                    else if(LIA.teamBId.equals(splitInfo[0])){
                        if(squadB.indexOf(splitInfo[1]) == -1){
                            substituteB.add(splitInfo[1]);
                        }
                        if(squadB.indexOf(splitInfo[2]) == -1){
                            substituteB.add(splitInfo[2]);
                        }
                    }
                }
                 // add from raid
                String raidTeam = LIA.raidTeamId_list.get(i);
                if(!raidTeam.equals("-")){
                    String raider = LIA.raiderId_list.get(i);
                    if(!raider.equals("-")){
                        if(LIA.teamAId.equals(raidTeam)){
                            if(squadA.indexOf(raider) == -1){
                                substituteA.add(raider);
                            }
                        }
                        if(LIA.teamBId.equals(raidTeam)){
                            if(squadB.indexOf(raider) == -1){
                                substituteB.add(raider);
                            }
                        }
                    }
                    // The defender belongs to the side that was not raiding. A team A raid
                    // therefore checks the defender against squad B, and a team B raid against
                    // squad A.
                    String defender = LIA.defenderId_list.get(i);
                    if(!LIA.defenderId_list.get(i).equals("-")){

                        if(LIA.teamAId.equals(raidTeam)){

                            if(squadB.indexOf(defender) == -1){
                                substituteB.add(defender);
                            }
                        }
                        if(LIA.teamBId.equals(raidTeam)){

                            if(squadA.indexOf(defender) == -1){
                                substituteA.add(defender);
                            }
                        }
                    }
                }
            }
            // Lists are joined with backticks, so an empty list becomes an empty string.
            taskMap.put("/match_details/squadA",TextUtils.join("`", squadA));
            taskMap.put("/match_details/squadB",TextUtils.join("`", squadB));
            taskMap.put("/match_details/substituteA",TextUtils.join("`", substituteA));
            taskMap.put("/match_details/substituteB",TextUtils.join("`", substituteB));


            // save undo balls nodes
            for(int i=0;i< LIA.undonum_list.size();i++){

                // One record per undo entry: 20 backtick-separated fields, in this exact order,
                // starting with the entry's own inning. All LIA per-raid lists are read at the same
                // index i, so they must stay parallel and at least as long as undonum_list.
                String commentaryValue = LIA.currentInng_list.get(i)+"`" + LIA.teamAId_list.get(i)+"`"+ LIA.teamBId_list.get(i) + "`"+ LIA.teamAscore_list.get(i) +"`" + LIA.teamBscore_list.get(i) + "`" + LIA.remainingA_list.get(i) + "`" + LIA.remainingB_list.get(i) + "`" + LIA.raidTeamId_list.get(i) + "`" + LIA.raiderId_list.get(i) + "`" + LIA.defenderId_list.get(i) + "`" + LIA.raidState_list.get(i) + "`" +
                        LIA.touchPoints_list.get(i) + "`" + LIA.bonus_list.get(i) + "`" + LIA.technicalTeamId_list.get(i) + "`" + LIA.thirdRaidCountA_list.get(i) + "`" + LIA.thirdRaidCountB_list.get(i) + "`" + LIA.alloutTeamId_list.get(i) + "`" + LIA.superTackleState_list.get(i) + "`" + LIA.defSelfout_list.get(i) + "`" + LIA.commentry_list.get(i);

                taskMap.put("/undo_data/"+LIA.undonum_list.get(i),commentaryValue);
            }
            // Written under the new push key; the live node is still intact at this point.
            LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("CompletedMatches").child(new_matchid).updateChildren(taskMap);

            // delete from live database
            if (matchDetailsListener != null) matchDetailsRef.removeEventListener(matchDetailsListener);
            LIA.liveMatchDB.removeValue();

            // if match state is final. then update tournament table
            if(LIA.MatchState.equals("Final")){
                LIA.mDatabase.child("Tournaments").child(navAct.TourId).child("TournamentState").setValue("Completed");
            }

            String winnerMessage= "";
            // Message cases: "-" with equal scores is a plain tie; a winner id with equal scores
            // names the tie-break winner; a winner id with unequal scores names the outright
            // winner.
            if(winnerId.equals("-")){
                if(LIA.teamAscore == LIA.teamBscore){
                    winnerMessage =  "Match Tied";
                }
                else{
                    winnerMessage= "Winner : -";
                }
            }
            else{
                if(LIA.teamAscore == LIA.teamBscore){
                    winnerMessage = "Match Tied. Tie Winner is '"+navAct.getTeamname(winnerId)+"'.";
                }
                else{
                    winnerMessage = "Winner : "+navAct.getTeamname(winnerId);
                }
            }
            String msg =  "Full Time : \n"+navAct.getTeamname(LIA.teamAId)+" "+LIA.teamAscore+" vs "+LIA.teamBscore+" "+navAct.getTeamname(LIA.teamBId)+"\n"+winnerMessage;
            EditActivity_Kabaddi.sendNotification(msg, getActivity());


            // next page if it sucess
            final android.os.Handler handler = new android.os.Handler();
            // Runs two seconds later. The getContext check skips it if the fragment was detached
            // in the meantime, since the runnable uses the activity to start the result screen and
            // finish.
            final Runnable r = new Runnable() {
                public void run() {
                    if(getContext() != null){
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();

                        // show match resut to vmix
                        Li_EditMatchFragment.this.showVmixMatchResult();

                        Intent matchdetail_intent = new Intent(getActivity(),ViewCompletedMatchActivity.class);
                        matchdetail_intent.putExtra("matchid",new_matchid);
                        matchdetail_intent.putExtra("callingFrom","ViewCompletedMatchActivity");
                        getActivity().startActivity(matchdetail_intent);
                        getActivity().finish();
                    }
                }
            };

            handler.postDelayed(r, 2000);
        }

    }

    // show vmix custom message
    public void showVmixCustomMsg_dialog(){
        // Sends a free-text message to the customMsg overlay node. Only trimmed, non-empty text is
        // sent.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.custom_dialog_msg, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);
        final EditText edit_message = (EditText) dialogView.findViewById(R.id.edit_message);
        final TextView btn_showCustom = (TextView) dialogView.findViewById(R.id.btn_showCustom);

        dialogBuilder.setCancelable(true);
        final AlertDialog d1 = dialogBuilder.create();
        d1.show();

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String erromsg = edit_message.getText().toString().trim();
                if(erromsg.equals("")){
                    Toast.makeText(getContext(), "Message should not be empty.", Toast.LENGTH_SHORT).show();
                }
                else{
                    Map<String, Object> mapCustomMsg = new HashMap<>();
                    mapCustomMsg.put("message",erromsg);
                    mapCustomMsg.put("sub_header","");
                    mapCustomMsg.put("organiser",navAct.Organiser);
                    editAct.userVmix.child("customMsg").updateChildren(mapCustomMsg);

                    // update current panel
                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(), "showing custom message", Toast.LENGTH_SHORT).show();
                    edit_message.setText("");
                    d1.dismiss();
                }
            }
        });

    }

    /**
     * total is sent as "A,B", for example "34,29", in the current side order.
     */
    public void showVmixMatchResult(){
        Map<String, Object> mapResult = new HashMap<>();
        mapResult.put("matchState",LIA.MatchState);
        mapResult.put("teamAname",navAct.getTeamname(LIA.teamAId));
        mapResult.put("teamBname",navAct.getTeamname(LIA.teamBId));
        mapResult.put("total",LIA.teamAscore+","+LIA.teamBscore);
        editAct.userVmix.child("match_result").updateChildren(mapResult);

        // update current panel
        editAct.updateCurrentPanel_vmx("match_result");

        Toast.makeText(getContext(), "showing Match Result", Toast.LENGTH_LONG).show();
    }

    /**
     * Dialog for overlays that are not tied to a single raid: vs logos, squad name lists, squads
     * with images, organiser details, clearing the panel and a winner message.
     */
    public void showDialog_vmixButtons() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vmixbtns,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        //---------btns----------------------
        TextView btn_vs = view.findViewById(R.id.btn_vs);
        TextView btn_teamSquadNames = view.findViewById(R.id.btn_teamsquadnames);
        TextView btn_teamASquadImages = view.findViewById(R.id.btn_teamAsquadimages);
        TextView btn_teamBSquadImages = view.findViewById(R.id.btn_teamBsquadimages);
        TextView btn_organiserDetails = view.findViewById(R.id.btn_organiserDetails);
        TextView btn_clear = view.findViewById(R.id.btn_clear);
        TextView btn_winner = view.findViewById(R.id.btn_winner);

        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

        //................btn listeners.......................
        btn_organiserDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<>();
                // Only bottomDiv changes, so the scoreboard keeps its scores and switches its
                // bottom strip to the organiser details.
                map.put("bottomDiv","organiser_details");
                editAct.userVmix.child("main_scoreboard").updateChildren(map);
                editAct.updateCurrentPanel_vmx("main_scoreboard");
                Toast.makeText(getContext(), "Showing 'Organiser / Place /Tournament Details'", Toast.LENGTH_SHORT).show();
            }
        });


        btn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //calculate match no
                totalMatches = navAct.completed_arr_MatchId.size();
                String matchNo;

                int position = totalMatches;
                position = position +1;
                matchNo = ""+position;

                Map<String, Object> map = new HashMap<>();
                map.put("teamAlogo",navAct.getTeamLogo(LIA.teamAId));
                map.put("teamBlogo",navAct.getTeamLogo(LIA.teamBId));
                map.put("teamAname",navAct.getTeamname(LIA.teamAId));
                map.put("teamBname",navAct.getTeamname(LIA.teamBId));
                map.put("matchNum",matchNo);
                map.put("teamAcolor",navAct.getTeamColor(LIA.teamAId));
                map.put("teamBcolor",navAct.getTeamColor(LIA.teamBId));
                map.put("organiser",navAct.Organiser);
                editAct.userVmix.child("vsTeamLogo").updateChildren(map);
                editAct.updateCurrentPanel_vmx("vsTeamLogo");
                Toast.makeText(getContext(), "showing 'vs Teams Logo'", Toast.LENGTH_SHORT).show();
            }
        });
        btn_teamSquadNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> a_names = new ArrayList<>();
                ArrayList<String> a_imgpath = new ArrayList<>();
                ArrayList<String> b_names = new ArrayList<>();
                ArrayList<String> b_imgpath = new ArrayList<>();
                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamAId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            a_names.add(navAct.pname_arrlist.get(i));
                            a_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }else   if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamBId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            b_names.add(navAct.pname_arrlist.get(i));
                            b_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if both team are selected with there 7 players
                if (a_names.size()==7 && b_names.size()==7){
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamAlogo",navAct.getTeamLogo(LIA.teamAId));
                    map.put("teamBlogo",navAct.getTeamLogo(LIA.teamBId));
                    map.put("teamAname",navAct.getTeamname(LIA.teamAId));
                    map.put("teamBname",navAct.getTeamname(LIA.teamBId));
                    map.put("teamAcolor",navAct.getTeamColor(LIA.teamAId));
                    map.put("teamBcolor",navAct.getTeamColor(LIA.teamBId));
                    map.put("organiser",navAct.Organiser);
                    // Names are joined with backticks, so a name containing a backtick would split
                    // into two on the overlay side.
                    map.put("teamAplayers_names",TextUtils.join("`",a_names));
                    map.put("teamBplayers_names",TextUtils.join("`",b_names));

                    editAct.userVmix.child("teamSquad").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad");
                    Toast.makeText(getContext(), "showing 'Both teams Squads'", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), "Both teams must have 7 players in squad", Toast.LENGTH_LONG).show();
                }

            }
        });
        btn_teamASquadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> a_names = new ArrayList<>();
                ArrayList<String> a_imgpath = new ArrayList<>();

                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamAId)){
                        if (navAct.status_arrlist.get(i).equals("yes")){
                            a_names.add(navAct.pname_arrlist.get(i));
                            a_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if team  is selected with there 7 players
                if (a_names.size()==7) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamlogo", navAct.getTeamLogo(LIA.teamAId));
                    map.put("teamname", navAct.getTeamname(LIA.teamAId));
                    map.put("teamColor", navAct.getTeamColor(LIA.teamAId));
                    map.put("organiser", navAct.Organiser);
                    map.put("players_names", TextUtils.join("`", a_names));
                    map.put("players_imgpath", TextUtils.join("`", a_imgpath));


                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");
                    Toast.makeText(getContext(), "showing '" + navAct.getTeamname(LIA.teamAId) + "' squad images", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "Team must have 7 players in squad", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_teamBSquadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> b_names = new ArrayList<>();
                ArrayList<String> b_imgpath = new ArrayList<>();
                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamBId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            b_names.add(navAct.pname_arrlist.get(i));
                            b_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if team  is selected with there 7 players
                if (b_names.size()==7){
                    Map<String,Object> map = new HashMap<>();
                    map.put("teamlogo",navAct.getTeamLogo(LIA.teamBId));
                    map.put("teamname",navAct.getTeamname(LIA.teamBId));
                    map.put("teamColor",navAct.getTeamColor(LIA.teamBId));
                    map.put("organiser",navAct.Organiser);
                    map.put("players_names",TextUtils.join("`",b_names));
                    map.put("players_imgpath",TextUtils.join("`",b_imgpath));

                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");
                    Toast.makeText(getContext(), "showing '"+navAct.getTeamname(LIA.teamBId)+"' squad images", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getContext(), "Team must have 7 players in squad", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Cleared All", Toast.LENGTH_SHORT).show();
            }
        });

        btn_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get Tie_state
                String msg = "";
                // The result follows the tie-break when the main scores are level and a tie-break
                // has started. Equal tie scores give a tied message; otherwise the side with more
                // tie-break points is named in upper case.
                if ((LIA.teamAscore==LIA.teamBscore) && (LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid"))
                ){
                    if (LIA.tieTeamAscore ==LIA.tieTeamBscore){
                        //match Tied
                        msg = "Match Tied in 5-5 Raids";
                    }else {
                        //send Winner message
                        String winnerTeamId = LIA.tieTeamAscore> LIA.tieTeamBscore
                                ? LIA.teamAId : LIA.teamBId;
                        msg = "Winner  :  "+navAct.getTeamname(winnerTeamId).toUpperCase();
                    }
                }else if (LIA.teamAscore==LIA.teamBscore){
                    //match Tied
                        msg = "Match Tied";
                }else{
                    //send Winner message
                    String winnerTeamId = LIA.teamAscore>LIA.teamBscore
                            ? LIA.teamAId : LIA.teamBId;
                    msg = "Winner  :  "+navAct.getTeamname(winnerTeamId).toUpperCase();

                }

                Map<String, Object> map = new HashMap<>();
                map.put("message",msg);
                map.put("sub_header","");
                map.put("organiser",navAct.Organiser);
                editAct.userVmix.child("customMsg").updateChildren(map);
                editAct.updateCurrentPanel_vmx("customMsg");
                Toast.makeText(getContext(), "showing Winner", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateCountDownText() {
        // Integer division splits the remaining time. For example, 125000 ms gives 125 s, which is
        // 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);

        Map<String, Object> map = new HashMap<>();
        map.put("minutes_sec", timeLeftFormatted);
        // Written under the user's Timer node beside the display flag.
        EditMatchInningActivity.mDatabase.child("Users").child(navAct.mCurrent_user_id).child("Timer").updateChildren(map);
    }

    public void display_TeamScore() {
        tv_A_scoreWkt.setText(""+EditMatchInningActivity.teamAscore);
        tv_B_scoreWkt.setText(""+EditMatchInningActivity.teamBscore);
    }

    /**
     * Redraws the whole page from the static state. The getActivity check makes it a no-op when a
     * listener or delayed callback arrives after the fragment has detached.
     */
    public void displayOnPage() {
        if (getActivity() != null) {
            EditMatchInningActivity.subtitleBar.setText("Match No. "+EditMatchInningActivity.MatchNumber+
                    " | "+EditMatchInningActivity.currentInning+" half | "+
                    EditMatchInningActivity.Time_Period + " minutes | "+ EditMatchInningActivity.MatchState);
            tv_ATeam.setText(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId));
            tv_BTeam.setText(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId));
            edit_pcount_A.setText(""+EditMatchInningActivity.teamA_remaining);
            edit_pcount_B.setText(""+EditMatchInningActivity.teamB_remaining);
            String teamColor = TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamAId);
            // Colours are matched by exact name. "default" gets the plain border, each of the
            // eleven named colours its thick border, and any other value leaves the previous
            // background in place.
            if(teamColor.equals("default"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.spinner_border));
            else if(teamColor.equals("Red"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_red));
            else if(teamColor.equals("Blue"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_blue));
            else if(teamColor.equals("Green"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_green));
            else if(teamColor.equals("Yellow"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_yellow));
            else if(teamColor.equals("Orange"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_orange));
            else if(teamColor.equals("White"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_white));
            else if(teamColor.equals("Black"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_black));
            else if(teamColor.equals("Grey"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_grey));
            else if(teamColor.equals("SkyBlue"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_skyblue));
            else if(teamColor.equals("Pink"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_pink));
            else if(teamColor.equals("Purple"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_purple));

            // Same colour mapping for the right-hand side.
            teamColor = TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamBId);
            if(teamColor.equals("default"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.spinner_border));
            else if(teamColor.equals("Red"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_red));
            else if(teamColor.equals("Blue"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_blue));
            else if(teamColor.equals("Green"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_green));
            else if(teamColor.equals("Yellow"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_yellow));
            else if(teamColor.equals("Orange"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_orange));
            else if(teamColor.equals("White"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_white));
            else if(teamColor.equals("Black"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_black));
            else if(teamColor.equals("Grey"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_grey));
            else if(teamColor.equals("SkyBlue"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_skyblue));
            else if(teamColor.equals("Pink"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_pink));
            else if(teamColor.equals("Purple"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_purple));


            // to display score of both teams
            display_TeamScore();

            // Runs on every redraw. With both scores at 0 it forces seven players on each side and
            // writes that to match_details, which covers a match that has just started or been
            // undone back to 0-0.
            checkScoreForZero();


            // to show teamA third raid indication

            view1_thirdraidA.setVisibility(View.GONE);
            view2_thirdraidA.setVisibility(View.GONE);
            view3_thirdraidA.setVisibility(View.GONE);


            if(EditMatchInningActivity.teamA_thirdRaidCount==1)
                view1_thirdraidA.setVisibility(View.VISIBLE);
            else if(EditMatchInningActivity.teamA_thirdRaidCount==2) {
                view1_thirdraidA.setVisibility(View.VISIBLE);
                view2_thirdraidA.setVisibility(View.VISIBLE);
            }
            else if(EditMatchInningActivity.teamA_thirdRaidCount==3) {
                view1_thirdraidA.setVisibility(View.VISIBLE);
                view2_thirdraidA.setVisibility(View.VISIBLE);
                view3_thirdraidA.setVisibility(View.VISIBLE);
            }



            view1_thirdraidB.setVisibility(View.GONE);
            view2_thirdraidB.setVisibility(View.GONE);
            view3_thirdraidB.setVisibility(View.GONE);


            if(EditMatchInningActivity.teamB_thirdRaidCount==1)
                view1_thirdraidB.setVisibility(View.VISIBLE);
            else if(EditMatchInningActivity.teamB_thirdRaidCount==2) {
                view1_thirdraidB.setVisibility(View.VISIBLE);
                view2_thirdraidB.setVisibility(View.VISIBLE);
            }
            else if(EditMatchInningActivity.teamB_thirdRaidCount==3) {
                view1_thirdraidB.setVisibility(View.VISIBLE);
                view2_thirdraidB.setVisibility(View.VISIBLE);
                view3_thirdraidB.setVisibility(View.VISIBLE);
            }

            // An empty logo path shows nothing new, and "not exist" shows the default image. Any
            // other path is tried from Picasso's cache first and loaded from the network, with the
            // default as placeholder, only if the offline load fails.
            String logopath = TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamAId);
            if(!logopath.equals("")) {
                if (logopath.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
                } else {
                    Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                        }
                    });

                }
            }

            String logopath2 = TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamBId);
            if(!logopath2.equals("")) {
                if (logopath2.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
                } else {
                    Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                        }
                    });
                }
            }

            // In the first half only "2nd half" is offered. In the second half only the save
            // button, labelled "End 2nd half", is shown.
            if(EditMatchInningActivity.currentInning.equals("1st")){
                button_2nd_half.setVisibility(View.VISIBLE);
                button_saveMatch.setVisibility(View.GONE);
            }
            else{
                button_2nd_half.setVisibility(View.GONE);
                button_saveMatch.setVisibility(View.VISIBLE);
                button_saveMatch.setText("End 2nd half");
            }

            // Advanced scoring shows the player lists and timeout and hides the quick score
            // buttons; simple scoring does the reverse and also hides lobby out. The technical
            // button's label changes to match.
            if(EditMatchInningActivity.ScoringType.equals("Advanced")) {
                LL_players.setVisibility(View.VISIBLE);
                LL_2345_A.setVisibility(View.GONE);
                LL_2345_B.setVisibility(View.GONE);
                button_timeout.setVisibility(View.VISIBLE);
                btn_tpbonus_A.setText("  Technical  \n  Point  ");
                btn_tpbonus_B.setText("  Technical  \n  Point  ");
            } else{
                LL_players.setVisibility(View.GONE);
                LL_2345_A.setVisibility(View.VISIBLE);
                LL_2345_B.setVisibility(View.VISIBLE);
                button_timeout.setVisibility(View.GONE);

                btn_lobbyOut_A.setVisibility(View.GONE);
                btn_lobbyOut_B.setVisibility(View.GONE);

                btn_tpbonus_A.setText("  1 Technical \n / Bonus  ");
                btn_tpbonus_B.setText("  1 Technical \n / Bonus  ");
            }

            fillTeamRaiderList_A();
            fillTeamRaiderList_B();

            // Marks which side raids next. Records are scanned from newest back to the first with
            // a raid team, and that side is painted grey and the other green. Timeouts and
            // technical points carry "-" and are skipped, while quick score buttons record the
            // scoring team and so move the highlight.
            if(EditMatchInningActivity.UndoNum >0 || EditMatchInningActivity.UndoNum != EditMatchInningActivity.FIUndoNum){
                for(int i=EditMatchInningActivity.undonum_list.size()-1;i>=0;i--) {
                    String tId= EditMatchInningActivity.raidTeamId_list.get(i);
                    Log.d("csfsfsfsfsd",TournamentActivity_Kabaddi.getTeamname(tId)+" | "+
                            EditMatchInningActivity.undonum_list.get(i)+" | "+EditMatchInningActivity.UndoNum+" | "+
                            EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                    if(tId.equals(EditMatchInningActivity.teamAId)){
                        Log.d("raidB",tId+" | "+EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                        listviewA.setBackgroundResource(R.drawable.grey_border);
                        listviewB.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    }
                    else if(tId.equals(EditMatchInningActivity.teamBId)){
                        Log.d("raidA",tId+" | "+EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                        listviewB.setBackgroundResource(R.drawable.grey_border);
                        listviewA.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    }
                }
            }
            else{
                listviewA.setBackgroundResource(R.drawable.grey_border);
                listviewB.setBackgroundResource(R.drawable.grey_border);
            }

            // hide show 5-5 raids section
            if (!EditMatchInningActivity.TieState.contains("5-5 Raids") &&
                    !EditMatchInningActivity.TieState.contains("Golden Raid")) {
                RL_pcount.setVisibility(View.VISIBLE);
                btn_lobbyOut_A.setVisibility(View.VISIBLE);
                btn_lobbyOut_B.setVisibility(View.VISIBLE);
                LL_thirdraidA.setVisibility(View.VISIBLE);
                LL_thirdraidB.setVisibility(View.VISIBLE);
                LL_tieA_55Raid.setVisibility(View.GONE);
                LL_tieB_55Raid.setVisibility(View.GONE);
            }
            else {
                RL_pcount.setVisibility(View.GONE);
                btn_lobbyOut_A.setVisibility(View.GONE);
                btn_lobbyOut_B.setVisibility(View.GONE);
                LL_thirdraidA.setVisibility(View.GONE);
                LL_thirdraidB.setVisibility(View.GONE);
                LL_tieA_55Raid.setVisibility(View.VISIBLE);
                LL_tieB_55Raid.setVisibility(View.VISIBLE);
                button_saveMatch.setVisibility(View.GONE);
                button_timeout.setVisibility(View.GONE);

                if(EditMatchInningActivity.TieState.contains("Golden Raid")) {
                    // While the Golden Raid runs the match can be saved; the label reads "End
                    // Golden Raid" while the tie scores are level. Before it starts, the golden
                    // team's list is painted green.
                    if(EditMatchInningActivity.TieState.equals("Golden Raid running")) {
                        button_saveMatch.setText("Save & Close Match");
                        button_saveMatch.setVisibility(View.VISIBLE);
                        LL_manualCalc.setVisibility(View.GONE);

                        if(EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore)
                            button_saveMatch.setText("End Golden Raid");

                        listviewA.setBackgroundResource(R.drawable.grey_border);
                        listviewB.setBackgroundResource(R.drawable.grey_border);
                    }
                    else {
                        LL_manualCalc.setVisibility(View.VISIBLE);
                        if(EditMatchInningActivity.teamAId.equals(EditMatchInningActivity.goldenTeam)) {
                            listviewA.setBackgroundResource(R.drawable.border_thick_green);
                            listviewB.setBackgroundResource(R.drawable.grey_border);
                        }
                        else if(EditMatchInningActivity.teamBId.equals(EditMatchInningActivity.goldenTeam)) {
                            listviewB.setBackgroundResource(R.drawable.border_thick_green);
                            listviewA.setBackgroundResource(R.drawable.grey_border);
                        }
                    }
                }
                else if(EditMatchInningActivity.TieState.contains("5-5 Raids started") || (EditMatchInningActivity.raidCounts_A ==5 && EditMatchInningActivity.raidCounts_B ==5)) {
                    listviewA.setBackgroundResource(R.drawable.grey_border);
                    listviewB.setBackgroundResource(R.drawable.grey_border);

                    if(EditMatchInningActivity.raidCounts_A==5 &&EditMatchInningActivity.raidCounts_B==5){
                        button_saveMatch.setText("Save & Close Match");
                        button_saveMatch.setVisibility(View.VISIBLE);
                        LL_manualCalc.setVisibility(View.GONE);

                        if(EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore)
                            button_saveMatch.setText("End 5-5 Raids");
                    } else {
                        LL_manualCalc.setVisibility(View.VISIBLE);
                    }
                }

                // Tie scores and raid counts are drawn on every tie-break redraw. For example, 2
                // raids for A gives "  (2R)  ".
                tv_A_5_5Raid_score.setText(""+EditMatchInningActivity.tieTeamAscore);
                tv_B_5_5Raid_score.setText(""+EditMatchInningActivity.tieTeamBscore);
                tv_raidCountsA.setText("  ("+ EditMatchInningActivity.raidCounts_A +"R)  ");
                tv_raidCountsB.setText("  ("+ EditMatchInningActivity.raidCounts_B +"R)  ");
            }
            // End 5-5 raids section
        }
    }

    public void checkScoreForZero(){
        // Both scores at 0 is treated as a fresh start, so both sides are reset to seven players
        // even if the counts were edited by hand.
        if(EditMatchInningActivity.teamAscore==0 && EditMatchInningActivity.teamBscore==0){
            EditMatchInningActivity.teamA_remaining=7;
            EditMatchInningActivity.teamB_remaining=7;

            Map<String, Object> player_details = new HashMap<>();
            player_details.put("teamA_pcount", EditMatchInningActivity.teamA_remaining);
            player_details.put("teamB_pcount", EditMatchInningActivity.teamB_remaining);
            EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(player_details);
        }
    }

    /**
     * Builds team A's raider list from the shared player arrays, keeping only this team's players
     * with status "yes". Each row's points string comes from the match's undo records through
     * getPlayerMatchPoints_raidp_tackle.
     */
    public void fillTeamRaiderList_A() {
        if (getActivity() != null) {
            final ArrayList<String> pidList = new ArrayList<>();
            ArrayList<String> pnameList = new ArrayList<>();
            ArrayList<String> pimgList = new ArrayList<>();
            ArrayList<String> pnumList = new ArrayList<>();
            ArrayList<String> pmatchPointList = new ArrayList<>();

            for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
                if (EditMatchInningActivity.teamAId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {
                    pidList.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pnameList.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    pimgList.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    pnumList.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));

                    String pMPoints = LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pmatchPointList.add(pMPoints);
                }
            }
            selected_A = pidList.size();
            // Seven playing players is a full squad, so the add button is hidden.
            if(pidList.size()==7){
                btn_addPlayerA.setVisibility(View.GONE);
            }

            CustomRaiderAdapter listadapter = new CustomRaiderAdapter(getActivity(), pidList, pnameList, pmatchPointList, pnumList, pimgList);
            listviewA.setAdapter(listadapter);

            listviewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    showDialog_viewPlayer(EditMatchInningActivity.teamAId, "Team A", pidList.get(i));

                    // A third-raid count of 2 means the next raid is team A's third in a row, so a
                    // do-or-die notice is shown. The overlay flash also needs autoplay "ON", and
                    // do-or-die extras do not clear themselves.
                    if(EditMatchInningActivity.teamA_thirdRaidCount==2) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("doordie_left","-");

                        Toast.makeText(getContext(),"Do or die raid for '"+TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId)+"'",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Same as fillTeamRaiderList_A for team B, with the do-or-die flash on the right side.
     */
    public void fillTeamRaiderList_B()
    {
        if(getActivity() != null)
        {
            ArrayList<String> pid_arr = new ArrayList<>();
            ArrayList<String> pname_arr = new ArrayList<>();
            ArrayList<String> img_arr = new ArrayList<>();
            ArrayList<String> pno_arr = new ArrayList<>();
            ArrayList<String> points_arr = new ArrayList<>();

            for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++)
            {
                if(EditMatchInningActivity.teamBId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))){
                    if(TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes"))
                    {
                        pid_arr.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                        pname_arr.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                        img_arr.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                        pno_arr.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                        points_arr.add(LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
                    }
                }
            }
            selected_B=pid_arr.size();
            if(pid_arr.size()==7)
                btn_addPlayerB.setVisibility(View.GONE);

            CustomRaiderAdapter adapter=new CustomRaiderAdapter(getActivity()  ,pid_arr,pname_arr,points_arr,pno_arr,img_arr);
            listviewB.setAdapter(adapter);
            listviewB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
                {
                    showDialog_viewPlayer(EditMatchInningActivity.teamBId,"Team B",pid_arr.get(position));
                    if(EditMatchInningActivity.teamB_thirdRaidCount==2)
                    {
                            if(autoplay.equals("ON")){
                                showExtraDivs("doordie_right","-");
                            }
                            Toast.makeText(getContext(),"Do or die raid for '"+TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId)+"'",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Player dialog and hub for raid outcomes. It shows the player's points for this match and the
     * tournament plus recent matches, and its buttons open the empty raid, successful raid,
     * tackle, self out and both-out dialogs for this raider. Those dialogs close it through
     * plCareerDialog after saving.
     */
    public void showDialog_viewPlayer(String teamID,String teamside, String PLAYERID)
    {
        View dView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_kabaddi_playercareer, null);
        final AlertDialog.Builder alert2 = new AlertDialog.Builder(getContext());
        alert2.setView(dView);

        final CircleImageView profile=(CircleImageView)dView.findViewById(R.id.profile_image);
        final TextView name=(TextView)dView.findViewById(R.id.tv_name);
        final TextView role=(TextView)dView.findViewById(R.id.tv_role);
        final TextView number=(TextView)dView.findViewById(R.id.tv_number);
        final TextView team=(TextView)dView.findViewById(R.id.tv_team);
        final TextView tv_vmixRaider=(TextView)dView.findViewById(R.id.tv_vmixRaider);

        final TextView tv_raid_thismatch=(TextView)dView.findViewById(R.id.tv_raid_thismatch);
        final TextView tv_tackles_thismatch=(TextView)dView.findViewById(R.id.tv_tackles_thismatch);
        final TextView tv_raid_tour=(TextView)dView.findViewById(R.id.tv_raid_tour);
        final TextView tv_tackles_tour=(TextView)dView.findViewById(R.id.tv_tackles_tour);
        final TextView tv_thismatch_total=(TextView)dView.findViewById(R.id.tv_thismatch_total);
        final TextView tv_tour_total=(TextView)dView.findViewById(R.id.tv_tour_total);
        final TextView tv_vmix_thismatch=(TextView)dView.findViewById(R.id.tv_vmix_thismatch);
        final TextView tv_vmix_tourStats=(TextView)dView.findViewById(R.id.tv_vmix_tourStats);


        final TextView tv_emptyRaid=(TextView)dView.findViewById(R.id.tv_emptyRaid);
        final TextView tv_successRaid=(TextView)dView.findViewById(R.id.tv_successRaid);
        final TextView tv_tackleOut=(TextView)dView.findViewById(R.id.tv_tackleOut);
        final TextView tv_selfOut=(TextView)dView.findViewById(R.id.tv_selfOut);
        final TextView tv_bothOut=(TextView)dView.findViewById(R.id.tv_bothOut);
        final TextView tv_editPlayer=(TextView)dView.findViewById(R.id.tv_editPlayer);

        final LinearLayout LL_raidDetails=(LinearLayout)dView.findViewById(R.id.LL_raidDetails);

        name.setText(TournamentActivity_Kabaddi.getPlayername(PLAYERID));
        number.setText(TournamentActivity_Kabaddi.getPlayerNumber(PLAYERID));
        role.setText(TournamentActivity_Kabaddi.getPlayerRole(PLAYERID));
        team.setText(TournamentActivity_Kabaddi.getTeamname(teamID));

        // Empty raids are hidden during tie-breaks. Once 5 raids each are done, or the Golden Raid
        // is running, every raid action is hidden because no more raids may be recorded.
        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid"))
        {
            tv_emptyRaid.setVisibility(View.GONE);

            if((EditMatchInningActivity.TieState.contains("5-5 Raids")&& EditMatchInningActivity.raidCounts_A==5&& EditMatchInningActivity.raidCounts_B==5) ||EditMatchInningActivity.TieState.equals("Golden Raid running"))
            {
                LL_raidDetails.setVisibility(View.GONE);
            }
        }

        // The points string is "raid,tackle". For example, "7,3" shows 7 and 3 with a total of 10.
        String[] pts=LIA.getPlayerMatchPoints_raidp_tackle(PLAYERID).split(",");
        tv_raid_thismatch.setText(pts[0]);
        tv_tackles_thismatch.setText(pts[1]);
        tv_thismatch_total.setText(""+(Integer.parseInt(pts[0])+Integer.parseInt(pts[1])));

        String[] ptss=TournamentActivity_Kabaddi.getPlayerTournamentPoints_raidp_tackle(PLAYERID).split(",");

        tv_raid_tour.setText(ptss[0]);
        tv_tackles_tour.setText(ptss[1]);
        tv_tour_total.setText(""+(Integer.parseInt(ptss[0])+Integer.parseInt(ptss[1])));

        final String imgpath= TournamentActivity_Kabaddi.getPlayerImage(PLAYERID);

        // Same cache-first image loading as the team logos, with the player default image.
        if(imgpath.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(profile);
        else
        {
            // Try the cached image first, fall back to a network load on failure
            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile, new Callback()
                    {
                        @Override
                        public void onSuccess() { }
                        @Override
                        public void onError(Exception e)
                        {
                            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile);
                        }
                    });
        }

        final LinearLayout ll_recentTotal=(LinearLayout)dView.findViewById(R.id.LL_recentTotal);
        final TableRow row_batHeader=(TableRow)dView.findViewById(R.id.row_batHeader2);
        final TableRow row_batData=(TableRow)dView.findViewById(R.id.row_batData2);
        final TextView btn_recentTotal=(TextView) dView.findViewById(R.id.btn_recentTotal);

        final TextView tv_vs1=(TextView) dView.findViewById(R.id.tv_batHeader_vs1);
        final TextView tv_vs2=(TextView) dView.findViewById(R.id.tv_batHeader_vs2);
        final TextView tv_vs3=(TextView) dView.findViewById(R.id.tv_batHeader_vs3);
        final TextView tv_vs4=(TextView) dView.findViewById(R.id.tv_batHeader_vs4);
        final TextView tv_vs5=(TextView) dView.findViewById(R.id.tv_batHeader_vs5);
        final TextView tv_vs6=(TextView) dView.findViewById(R.id.tv_batHeader_vs6);
        final TextView tv_vs7=(TextView) dView.findViewById(R.id.tv_batHeader_vs7);
        final TextView tv_vs8=(TextView) dView.findViewById(R.id.tv_batHeader_vs8);

        final TextView tv_runs1=(TextView) dView.findViewById(R.id.tv_batData_vs1);
        final TextView tv_runs2=(TextView) dView.findViewById(R.id.tv_batData_vs2);
        final TextView tv_runs3=(TextView) dView.findViewById(R.id.tv_batData_vs3);
        final TextView tv_runs4=(TextView) dView.findViewById(R.id.tv_batData_vs4);
        final TextView tv_runs5=(TextView) dView.findViewById(R.id.tv_batData_vs5);
        final TextView tv_runs6=(TextView) dView.findViewById(R.id.tv_batData_vs6);
        final TextView tv_runs7=(TextView) dView.findViewById(R.id.tv_batData_vs7);
        final TextView tv_runs8=(TextView) dView.findViewById(R.id.tv_batData_vs8);

        // Every recent-match cell starts hidden; the loop below reveals only as many as there are
        // entries.
        ll_recentTotal.setVisibility(View.GONE);
        row_batHeader.setVisibility(View.GONE);
        row_batData.setVisibility(View.GONE);

        tv_vs1.setVisibility(View.GONE);
        tv_vs2.setVisibility(View.GONE);
        tv_vs3.setVisibility(View.GONE);
        tv_vs4.setVisibility(View.GONE);
        tv_vs5.setVisibility(View.GONE);
        tv_vs6.setVisibility(View.GONE);
        tv_vs7.setVisibility(View.GONE);
        tv_vs8.setVisibility(View.GONE);

        tv_runs1.setVisibility(View.GONE);
        tv_runs2.setVisibility(View.GONE);
        tv_runs3.setVisibility(View.GONE);
        tv_runs4.setVisibility(View.GONE);
        tv_runs5.setVisibility(View.GONE);
        tv_runs6.setVisibility(View.GONE);
        tv_runs7.setVisibility(View.GONE);
        tv_runs8.setVisibility(View.GONE);


        // Entries are "raidPoints`tacklePoints`opponent"; newest last, show up to 8
        ArrayList<String> batdata= TournamentActivity_Kabaddi.getPlayer_recentTotal(PLAYERID);
        int count=1;
        int total=0;

        // Walks from the newest entry back and fills at most 8 cells. The recent block appears
        // from the second entry and the second table row from the fifth, and the block is hidden
        // again if the points add up to 0. For example, entries "3`1`X" and "0`2`Y" show 2 and 4
        // with a total of 6.
        for(int i=batdata.size()-1;i>=0;i--)
        {
            String[] runsVsteam= batdata.get(i).split("`");
            int runs=Integer.parseInt(runsVsteam[0])+Integer.parseInt(runsVsteam[1]);
            total+=runs;
            if(count==1)
            {
                tv_runs1.setText(""+runs);
                tv_vs1.setText("v "+runsVsteam[2]);
                tv_runs1.setVisibility(View.VISIBLE);
                tv_vs1.setVisibility(View.VISIBLE);
            }
            else if(count==2)
            {
                tv_runs2.setText(""+runs);
                tv_vs2.setText("v "+runsVsteam[2]);
                ll_recentTotal.setVisibility(View.VISIBLE);
                tv_runs2.setVisibility(View.VISIBLE);
                tv_vs2.setVisibility(View.VISIBLE);
            }
            else if(count==3)
            {
                tv_runs3.setText(""+runs);
                tv_vs3.setText("v "+runsVsteam[2]);
                tv_runs3.setVisibility(View.VISIBLE);
                tv_vs3.setVisibility(View.VISIBLE);
            }
            else if(count==4)
            {
                tv_runs4.setText(""+runs);
                tv_vs4.setText("v "+runsVsteam[2]);
                tv_runs4.setVisibility(View.VISIBLE);
                tv_vs4.setVisibility(View.VISIBLE);
            }
            else if(count==5)
            {
                tv_runs5.setText(""+runs);
                tv_vs5.setText("v "+runsVsteam[2]);
                tv_runs5.setVisibility(View.VISIBLE);
                tv_vs5.setVisibility(View.VISIBLE);
                row_batHeader.setVisibility(View.VISIBLE);
                row_batData.setVisibility(View.VISIBLE);
            }
            else if(count==6)
            {
                tv_runs6.setText(""+runs);
                tv_vs6.setText("v "+runsVsteam[2]);
                tv_runs6.setVisibility(View.VISIBLE);
                tv_vs6.setVisibility(View.VISIBLE);
            }
            else if(count==7)
            {
                tv_runs7.setText(""+runs);
                tv_vs7.setText("v "+runsVsteam[2]);
                tv_runs7.setVisibility(View.VISIBLE);
                tv_vs7.setVisibility(View.VISIBLE);
            }
            else if(count==8)
            {
                tv_runs8.setText(""+runs);
                tv_vs8.setText("v "+runsVsteam[2]);
                tv_runs8.setVisibility(View.VISIBLE);
                tv_vs8.setVisibility(View.VISIBLE);
            }
            count++;
            if(count>8)
                break;
        }
        if(total==0)
        {
            ll_recentTotal.setVisibility(View.GONE);
        }

        alert2.setCancelable(true);
        plCareerDialog=alert2.create();
        plCareerDialog.show();

        tv_vmixRaider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String div="";
                // The overlay side follows the side this dialog was opened for. extraDetails
                // carries "name`raidPoints".
                if(teamside.equals("Team B"))
                    div="teamB_raider";
                else
                    div="teamA_raider";
                String[] raidPoints = LIA.getPlayerMatchPoints_raidp_tackle(PLAYERID).split(",");
                showExtraDivs(div,TournamentActivity_Kabaddi.getPlayername(PLAYERID)+"`"+raidPoints[0]);
                Toast.makeText(getContext(),"Showing raider '"+TournamentActivity_Kabaddi.getPlayername(PLAYERID)+"'",Toast.LENGTH_LONG).show();
            }
        });
        tv_vmix_thismatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.hzvt_side, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.item_horizontal:
                                // Each popup item picks an overlay layout; the stats come from
                                // this match's records through showCareer_vmix.
                                showCareer_vmix(PLAYERID,teamID,"In this Match","Hz_curMatchCareer");
                                Toast.makeText(getContext(),"showing this match stats (Horizontal)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(PLAYERID,teamID,"In this Match","vt_curMatchCareer_Left");
                                Toast.makeText(getContext(),"showing this match stats (Vertical Left)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(PLAYERID,teamID,"In this Match","vt_curMatchCareer_Right");
                                Toast.makeText(getContext(),"showing this match stats (Vertical Right)",Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });
        tv_vmix_tourStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.hzvt_side, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.item_horizontal:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","Hz_tourCareer");
                                Toast.makeText(getContext(),"showing tournament stats (Horizontal)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","vt_tourCareer_Left");
                                Toast.makeText(getContext(),"showing tournament stats (Vertical Left)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","vt_tourCareer_Right");
                                Toast.makeText(getContext(),"showing tournament stats (Vertical Right)",Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });
        btn_recentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity_Kabaddi.showRecentPerformance_vmix(PLAYERID);
                Toast.makeText(getContext(),"Showing Recent Performance",Toast.LENGTH_SHORT).show();
            }
        });
        tv_emptyRaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Team A's raider is recorded under teamAId, and the other team is passed on as
                // the defending side where a dialog needs it.
                if(teamside.equals("Team A"))
                    showDialog_EmptyRaid(EditMatchInningActivity.teamAId,PLAYERID);
                else
                    showDialog_EmptyRaid(EditMatchInningActivity.teamBId,PLAYERID);
            }
        });
        tv_successRaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(teamside.equals("Team A"))
                    showDialog_RaiderPoints(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_RaiderPoints(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });

        tv_tackleOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(teamside.equals("Team A")) //Raider Tackle out
                    showDialog_Tackle(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_Tackle(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        tv_selfOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(teamside.equals("Team A"))
                    showDialog_RaiderSelfout(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_RaiderSelfout(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        tv_bothOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(teamside.equals("Team A"))
                    showDialog_bothOut(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_bothOut(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditPlayerProfileActivity.class);
                intent.putExtra("playerid", PLAYERID);
                intent.putExtra("callingFrom", "EditPlayerProfileActivity");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * "In this Match" uses this match's undo records; any other statsType uses tournament totals.
     * Both arrive as "raid,tackle" and are sent on as points "t,d".
     */
    public void showCareer_vmix(String playerId, String teamId, String statsType, String statleft) {
        int tp_t, tp_d;
        String playerPoints;
        if (statsType.equals("In this Match")) {
            playerPoints = LIA.getPlayerMatchPoints_raidp_tackle(playerId);
            tp_t = Integer.parseInt(playerPoints.split(",")[0]);
            tp_d = Integer.parseInt(playerPoints.split(",")[1]);
        } else {
            playerPoints = TournamentActivity_Kabaddi.getPlayerTournamentPoints_raidp_tackle(playerId);
            tp_t = Integer.parseInt(playerPoints.split(",")[0]);
            tp_d = Integer.parseInt(playerPoints.split(",")[1]);
        }

        Map<String, Object> addPlrCareer = new HashMap<>();
        addPlrCareer.put("name", TournamentActivity_Kabaddi.getPlayername(playerId));
        addPlrCareer.put("team", TournamentActivity_Kabaddi.getTeamname(teamId));
        addPlrCareer.put("teamcolor", TournamentActivity_Kabaddi.getTeamColor(teamId));
        addPlrCareer.put("image", TournamentActivity_Kabaddi.getPlayerImage(playerId));
        addPlrCareer.put("points", tp_t + "," + tp_d);
        addPlrCareer.put("statstype", statsType);

        EditActivity_Kabaddi.userVmix.child("playerCareer").updateChildren(addPlrCareer);
        // statleft names the overlay panel to show, for example "Hz_curMatchCareer".
        EditActivity_Kabaddi.updateCurrentPanel_vmx(statleft);
    }

    /**
     * Records an empty raid. If the raiding side already has two empty raids in a row, the raider
     * is instead scored as out: the other side gets 1 point, plus 1 for a super tackle when it has
     * 3 or fewer players. The raider's side loses a player, and reaching 0 means all out, with 2
     * points and seven players again.
     */
    public void showDialog_EmptyRaid(String raidTeamId, String raiderId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View promptView = layoutInflater.inflate(R.layout.custom_dialog_emptyraid, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setView(promptView);

        final TextView tv_raider = (TextView) promptView.findViewById(R.id.tv_raider);
        final TextView tv_raidTeam = (TextView) promptView.findViewById(R.id.tv_raidTeam);
        final Button button_save;
        button_save = (Button) promptView.findViewById(R.id.button_save);
        final TextView textview_number = (TextView) promptView.findViewById(R.id.textview_number);
        final TextView tv_note = (TextView) promptView.findViewById(R.id.tv_note);
        final LinearLayout LL_note = (LinearLayout) promptView.findViewById(R.id.LL_note);
        final CircleImageView profile_image = (CircleImageView) promptView.findViewById(R.id.profile_image);

        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        final String imagePath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);

        if (imagePath.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        } else {
            String path = TournamentActivity_Kabaddi.plyFolder + imagePath;
            Picasso.get().load(path).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    String path = TournamentActivity_Kabaddi.plyFolder + imagePath;
                    Picasso.get().load(path).placeholder(R.drawable.default_img).into(profile_image);
                }
            });
        }
        String str_note = "This will be <b>third empty raid.</b>";
        tv_note.setText(Html.fromHtml(str_note));

        // The note that this will be the third empty raid appears only when the raiding side's
        // counter is already 2.
        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
            if (EditMatchInningActivity.teamA_thirdRaidCount == 2) {
                LL_note.setVisibility(View.VISIBLE);
            }
        } else {
            if (EditMatchInningActivity.teamB_thirdRaidCount == 2) {
                LL_note.setVisibility(View.VISIBLE);
            }
        }

        // setup a dialog window
        alertDialog.setCancelable(true);
        final AlertDialog alert = alertDialog.create();
        alert.show();

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String superTackle = "no";
                if (raidTeamId.equals(LIA.teamAId)) {

                    // Third empty raid. The counter is not checked against tie state, since
                    // displayOnPage-driven dialogs hide the empty raid button during tie-breaks.
                    // For example, A's counter at 2 with B on 3 players gives B 2 points (1 plus
                    // super tackle), A loses one player and B is back to 4.
                    if (LIA.teamA_thirdRaidCount == 2) {

                        LIA.teamAscore = LIA.teamAscore;
                        LIA.teamBscore = LIA.teamBscore + 1;

                        // The super tackle test uses B's count before the revival below adds a
                        // player.
                        if (LIA.teamB_remaining <= 3) {
                            superTackle = "yes";
                            LIA.teamBscore = LIA.teamBscore + 1;
                        }

                        LIA.teamA_remaining = LIA.teamA_remaining - 1;

                        String allOut_team = "-";
                        if (LIA.teamA_remaining == 0) {
                            allOut_team = LIA.teamAId;

                            LIA.teamA_remaining = 7;

                            LIA.teamBscore = LIA.teamBscore + 2;
                        }
                        LIA.teamB_remaining = LIA.teamB_remaining + 1;
                        if (LIA.teamB_remaining > 7) {
                            LIA.teamB_remaining = 7;
                        }
                        LIA.teamA_thirdRaidCount = 0;

                        // Stored as "Raider Self Out" with no defender; the all-out and
                        // super-tackle fields record what happened.
                        saveInDatabase(raidTeamId, raiderId, "-", "Raider Self Out", 0, 0, "-", allOut_team, superTackle, 0, "-");

                        if (superTackle.equals("yes")) {

                            if (autoplay.equals("ON")) {
                                showExtraDivs("super_tackle_right", "-");
                            }
                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            alert.dismiss();
                            plCareerDialog.dismiss();
                            return;
                        } else if (allOut_team.equals(LIA.teamAId)) {
                            if (autoplay.equals("ON")) {
                                showExtraDivs("all_out_left", "-");
                            }
                        }

                        alert.dismiss();
                        plCareerDialog.dismiss();
                        return;
                    }
                }
                if (raidTeamId.equals(LIA.teamBId)) {

                    if (LIA.teamB_thirdRaidCount == 2) {

                        LIA.teamBscore = LIA.teamBscore;
                        LIA.teamAscore = LIA.teamAscore + 1;

                        if (LIA.teamA_remaining <= 3) {
                            superTackle = "yes";
                            LIA.teamAscore = LIA.teamAscore + 1;
                        }

                        LIA.teamB_remaining = LIA.teamB_remaining - 1;

                        String allOut_team = "-";
                        if (LIA.teamB_remaining == 0) {
                            allOut_team = LIA.teamBId;

                            LIA.teamB_remaining = 7;

                            LIA.teamAscore = LIA.teamAscore + 2;
                        }

                        LIA.teamA_remaining = LIA.teamA_remaining + 1;

                        if (LIA.teamA_remaining > 7) {
                            LIA.teamA_remaining = 7;
                        }

                        LIA.teamB_thirdRaidCount = 0;

                        saveInDatabase(raidTeamId, raiderId, "-", "Raider Self Out", 0, 0, "-", allOut_team, superTackle, 0, "-");

                        if (superTackle.equals("yes")) {

                            if (autoplay.equals("ON")) {
                                showExtraDivs("super_tackle_left", "-");
                            }
                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            alert.dismiss();
                            plCareerDialog.dismiss();
                            return;
                        } else if (allOut_team.equals(LIA.teamBId)) {
                            if (autoplay.equals("ON")) {
                                showExtraDivs("all_out_right", "-");
                            }
                        }

                        alert.dismiss();
                        plCareerDialog.dismiss();
                        return;
                    }
                }

                // An ordinary empty raid only advances the raiding side's counter. It is saved
                // after the increment, so the new record carries the new count.
                if (raidTeamId.equals(LIA.teamAId)) {
                    LIA.teamA_thirdRaidCount++;
                } else {
                    LIA.teamB_thirdRaidCount++;
                }

                saveInDatabase(raidTeamId, raiderId, "-", "Empty Raid", 0, 0, "-", "-", "-", 0, "-");
                alert.dismiss();
                plCareerDialog.dismiss();
            }
        });
    }

    /**
     * Records a successful raid. Defenders remaining are 7 during tie-breaks, otherwise the
     * defending side's live count, and a bonus can be ticked only with 6 or more defenders. Each
     * plus button caps its own field at that count; the save handler checks their sum.
     */
    public void showDialog_RaiderPoints(String raidTeamId, String raiderId, String defTeamId) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_raiderpoints, null); //Inflating the raider points dialog template
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setView(mView);

        final EditText edit_points = mView.findViewById(R.id.edit_points);
        final EditText edit_defenderout = mView.findViewById(R.id.edit_defenderout);
        final TextView tv_raider = mView.findViewById(R.id.tv_raider);
        final TextView plus_btn = mView.findViewById(R.id.plus_btn);
        final TextView minus_btn = mView.findViewById(R.id.minus_btn);

        final TextView tv_remdef = mView.findViewById(R.id.tv_remDefenders);
        final TextView tv_nobonus = mView.findViewById(R.id.tv_nobonus);

        final TextView plus_btn_selfout = mView.findViewById(R.id.plus_btn_selfout);
        final TextView minus_btn_selfout = mView.findViewById(R.id.minus_btn_selfout);

        final CheckBox chk_bonus = mView.findViewById(R.id.chk_bonus);
        final Button button_save = mView.findViewById(R.id.button_save);
        final TextView tv_raidTeam = mView.findViewById(R.id.tv_raidTeam);
        final TextView textview_raiderjersynumber = mView.findViewById(R.id.textview_number);
        CircleImageView plimg = mView.findViewById(R.id.profile_image);

        int remDefCount = 0;
        if ( EditMatchInningActivity.TieState.contains("5-5 Raids") ||  EditMatchInningActivity.TieState.contains("Golden Raid")) {
            remDefCount = 7;
        } else {

            if (defTeamId.equals(EditMatchInningActivity.teamAId))
                remDefCount = EditMatchInningActivity.teamA_remaining;
            else
                remDefCount = EditMatchInningActivity.teamB_remaining;
        }

        if (remDefCount >= 6) {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        } else {
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);
        }

        final int remDefcount_final = remDefCount;
        tv_remdef.setText("Defenders Remaining  : " + remDefcount_final);
        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_raiderjersynumber.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        final String imgpath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);
        if(imgpath.equals("not exist"))
                Picasso.get().load(R.drawable.default_img).into(plimg);
        else {

            /**
             * Load the player image from the local cache first, fall back to the network on error
             */
            Picasso.get()
                    .load( TournamentActivity_Kabaddi.plyFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(plimg, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Kabaddi.plyFolder + imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(plimg);
                        }
                    });
        }
        //code to increment points of raider
        plus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_points.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_points.getText().toString());

                if (count < remDefcount_final) {
                    count++;
                    edit_points.setText("" + count);
                }
            }
        });

        //code to decrement points of raider
        minus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_points.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_points.getText().toString());

                if (count > 0) {
                    count--;
                    edit_points.setText("" + count);
                }
            }
        });

        //code to increment defenders self out count
        plus_btn_selfout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_defenderout.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_defenderout.getText().toString());

                if (count < remDefcount_final) {
                    count++;
                    edit_defenderout.setText("" + count);
                }
            }
        });
        //code to decrement defenders self out count
        minus_btn_selfout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = 0;
                if (!edit_defenderout.getText().toString().trim().equals(""))
                    count = Integer.parseInt(edit_defenderout.getText().toString());

                if (count > 0) {
                    count--;
                    edit_defenderout.setText("" + count);
                }
            }
        });

        mBuilder.setCancelable(true);
        final AlertDialog mdialog = mBuilder.create();
        mdialog.show();

        button_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String pointsString = edit_points.getText().toString();
                String selfoutString = edit_defenderout.getText().toString();
                if (pointsString.equals("")) {
                    pointsString = "0";
                }
                if (selfoutString.equals("")) {
                    selfoutString = "0";
                }
                // Checks run in order: touch points 0 to 7, self outs 0 to 7, at least one point
                // or bonus, and touch points plus self outs within the defenders remaining.
                if (Integer.parseInt(pointsString) < 0 || Integer.parseInt(pointsString) > 7) {
                    Toast.makeText(getContext(), "Touch points should be between 0-7!!", Toast.LENGTH_LONG).show();
                    edit_points.setText("0");
                } else if (Integer.parseInt(selfoutString) < 0 || Integer.parseInt(selfoutString) > 7) {
                    Toast.makeText(getContext(), "Defenders self out count should be between 0-7!!", Toast.LENGTH_LONG).show();
                    edit_defenderout.setText("0");
                } else if (Integer.parseInt(pointsString) == 0 && Integer.parseInt(selfoutString) == 0 && chk_bonus.isChecked() == false) {
                    Toast.makeText(getContext(), "You must have to enter points in 'Successfull Raid'.", Toast.LENGTH_LONG).show();
                } else if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString)) > remDefcount_final) {
                    Toast.makeText(getContext(), "There are only " + remDefcount_final + " defenders remaining.", Toast.LENGTH_LONG).show();
                    edit_points.setText("0");
                    edit_defenderout.setText("0");
                } else {
                    int bonus = 0;
                    if (chk_bonus.isChecked())
                        bonus = 1;

                    String allOutTeamId = "-";
                    String comments = "-";
                    String extra = "-";
                    // check if Normal raids are going
                    if (!(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid"))) {

                        // Raiding team is team A
                        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                            // Touch points, self outs and the bonus all score. For example, 2
                            // touches, 1 self out and a bonus add 4 to team A.
                            EditMatchInningActivity.teamAscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            // Three or more points in one raid count as a super raid for the
                            // overlay.
                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3  &&  autoplay.equals("ON")) {
                                extra = "super_raid_left";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            // Only touch points and self outs remove defenders; the bonus point
                            // scores but takes nobody out. At zero the defending team is all out:
                            // it is reset to 7, the raiders get 2 extra points, and allOutTeamId records
                            // the defending team's id.
                            EditMatchInningActivity.teamB_remaining -= (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            // Only at exactly 0 is the side all out. For example, B on 3 losing 3
                            // returns to seven players and gives A 2 extra points, so the raid
                            // above is worth 6 in total.
                            if (EditMatchInningActivity.teamB_remaining == 0) {
                                EditMatchInningActivity.teamB_remaining = 7;
                                EditMatchInningActivity.teamAscore += 2;
                                allOutTeamId = EditMatchInningActivity.teamBId;
                            }

                            // The raiding side revives one player per defender out, capped at 7,
                            // and its empty-raid counter ends because the raid scored.
                            EditMatchInningActivity.teamA_remaining += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining > 7)
                                EditMatchInningActivity.teamA_remaining = 7;
                            EditMatchInningActivity.teamA_thirdRaidCount = 0;

                        } else {
                            EditMatchInningActivity.teamBscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3  &&  autoplay.equals("ON")) {
                                extra = "super_raid_right";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            EditMatchInningActivity.teamA_remaining -= (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining == 0) {
                                EditMatchInningActivity.teamBscore += 2;
                                allOutTeamId = EditMatchInningActivity.teamAId;
                                EditMatchInningActivity.teamA_remaining = 7;
                            }


                            EditMatchInningActivity.teamB_remaining += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamB_remaining > 7)
                                EditMatchInningActivity.teamB_remaining = 7;
                            EditMatchInningActivity.teamB_thirdRaidCount = 0;

                        }
                    }
                    else {  // If Tie raids are going, defenders start from 7 for each raid
                        if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                            EditMatchInningActivity.tieTeamAscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);

                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus)>= 3 &&  autoplay.equals("ON")) {
                                extra = "super_raid_left";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            EditMatchInningActivity.teamB_remaining = 7 - (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamB_remaining == 0) {
                                EditMatchInningActivity.teamB_remaining = 7;
                                EditMatchInningActivity.tieTeamAscore += 2;
                                allOutTeamId = EditMatchInningActivity.teamBId;
                            }
                            //count this tie raid
                            EditMatchInningActivity.raidCounts_A += 1;
                        } else {
                            EditMatchInningActivity.tieTeamBscore += (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus);
                            if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3 &&  autoplay.equals("ON")) {
                                extra = "super_raid_right";
                                showExtraDivs(extra,"-");
                                extra = "-";
                            }
                            EditMatchInningActivity.teamA_remaining = 7 - (Integer.parseInt(pointsString) + Integer.parseInt(selfoutString));
                            if (EditMatchInningActivity.teamA_remaining == 0) {
                                EditMatchInningActivity.teamA_remaining = 7;
                                EditMatchInningActivity.tieTeamBscore += 2;
                                allOutTeamId = EditMatchInningActivity.teamAId;
                            }
                            //count this tie raid
                            EditMatchInningActivity.raidCounts_B += 1;
                        }
                        comments = getTieComm();
                    }

                    // allOutTeamId is either "-" or the id of the team that went all out. Team A maps to
                    // the left side and team B to the right.
                    if(allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("all_out_left","-");
                    } else if(allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("all_out_right","-");
                    }

                    // touchPoints stores only the touch count; self outs go in their own field.
                    // The repeated super-raid flash after saving survives the extra reset done
                    // inside saveInDatabase.
                    saveInDatabase(raidTeamId,raiderId,"-","Raider Successfull Raid", Integer.parseInt(pointsString),bonus,"-",allOutTeamId,"no",Integer.parseInt(selfoutString),comments);
                    if ((Integer.parseInt(pointsString) + Integer.parseInt(selfoutString) + bonus) >= 3 && autoplay.equals("ON"))
                        showExtraDivs(raidTeamId.equals(EditMatchInningActivity.teamAId) ? "super_raid_left" : "super_raid_right", "-");
                    mdialog.dismiss();
                    //To close current dialog player career
                    plCareerDialog.dismiss();
                }
            }
        });
    }

    /**
     * Records a raider tackled by a defender picked from the defending side's playing list. Bonus
     * visibility follows the same rule as a successful raid, except that a bonus is always
     * possible during a tie-break.
     */
    public void showDialog_Tackle(final String raidTeamId, String raiderId, String teamId) {
        selectedDefenderId = "";
        prevDefView = null;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_dialog_tackle, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final ListView listView = view.findViewById(R.id.listview);
        final CheckBox chk_bonus= view.findViewById(R.id.chk_bonus);
        Button button= view.findViewById(R.id.button_save);
        TextView tv_raider= view.findViewById(R.id.tv_raider);
        TextView tv_raidTeam= view.findViewById(R.id.tv_raidTeam);
        TextView tv_nobonus= view.findViewById(R.id.tv_nobonus);
        final TextView textview_number= view.findViewById(R.id.textview_number);
        final CircleImageView profile_image= view.findViewById(R.id.profile_image);

        if ((LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid"))) {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else {
            // bonus is allowed only when the defending team has at least 6 players on court
            int v= teamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
            if (v < 6) { //not played enough
                chk_bonus.setVisibility(View.GONE);
                tv_nobonus.setVisibility(View.VISIBLE);
            }
            else{
                chk_bonus.setVisibility(View.VISIBLE);
                tv_nobonus.setVisibility(View.GONE);
            }
        }

        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));


        final String imgpath= TournamentActivity_Kabaddi.getPlayerImage(raiderId);
        if (imgpath.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {

                Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(profile_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath).placeholder(R.drawable.default_img).into(profile_image);
                            }
                        });


        }



        final ArrayList<String> playerid_arrlist = new ArrayList<>();
        final ArrayList<String> pname_arrlist = new ArrayList<>();
        final ArrayList<String> imgPath_arrlist = new ArrayList<>();
        final ArrayList<String> pnumber_arrlist = new ArrayList<>();
        ArrayList<String> points_arrlist = new ArrayList<>();


        for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
            //selecting for defending team
            if (teamId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))) {
                if (TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {


                    playerid_arrlist.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pname_arrlist.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    imgPath_arrlist.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    pnumber_arrlist.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                    points_arrlist.add(LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
                }
            }
        }

        CustomRaiderAdapter cp = new CustomRaiderAdapter(getActivity(), playerid_arrlist, pname_arrlist, points_arrlist, pnumber_arrlist, imgPath_arrlist);
        listView.setAdapter(cp);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row repaints the previously picked one white and marks the new one
                // green. The previous view is touched only when an id is already set, because both
                // are set together.
                if (!selectedDefenderId.equals("")) {
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId = playerid_arrlist.get(position);

                prevDefView = view;

            }
        });

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDefenderId.equals("")) {
                    Toast.makeText(getContext(), "Please select defender from list", Toast.LENGTH_SHORT).show();
                } else {
                    String super_tackle = "no";
                    int bonus=0;
                    String outTeamid = "-";
                    String defTac_comm= "-", SpecialEvent = "-";


                    if (chk_bonus.isChecked()) {
                        bonus = 1;
                    }

                    // During a tie-break the raider's side may still take a bonus point, the
                    // defenders get 1, and the raid counts toward its side's tie-break total. No
                    // counts or super tackles apply; getTieComm resets the counts.
                    if(LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid")) {
                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.tieTeamAscore = LIA.tieTeamAscore + bonus;
                            LIA.tieTeamBscore++;
                            LIA.raidCounts_A++;
                        }
                        else {
                            LIA.tieTeamBscore = LIA.tieTeamBscore + bonus;
                            LIA.tieTeamAscore++;

                            LIA.raidCounts_B++;
                        }
                        SpecialEvent = getTieComm();
                        super_tackle = "no";
                        outTeamid = "-";

                    }

                    else {//normal

                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.teamAscore = LIA.teamAscore + bonus;
                            LIA.teamBscore++; //defending team player tackle

                            // Super tackle is judged on the defenders' count before their revival.
                            // For example, B on 3 tackling A's raider scores 2 and then rises to
                            // 4.
                            int first_col = LIA.teamB_remaining;
                            if (first_col <= 3) {
                                //super tackle
                                LIA.teamBscore++;
                                super_tackle = "yes";
                            }

                            // The raider's side loses a player. At 0 it is all out: back to seven
                            // players and 2 points to the defenders.
                            LIA.teamA_remaining--;
                            if (LIA.teamA_remaining == 0){//punish points for empty team
                                outTeamid = LIA.teamAId;
                                LIA.teamA_remaining = 7; // keep filled again
                                LIA.teamBscore = LIA.teamBscore+2; //2 points for empty team

                            }
                            LIA.teamB_remaining = (LIA.teamB_remaining + 1);
                            if (LIA.teamB_remaining > 7) {
                                LIA.teamB_remaining = 7;
                            }
                            LIA.teamA_thirdRaidCount = 0; //reset counters
                        }
                        else {
                            LIA.teamBscore = LIA.teamBscore+ bonus;
                            LIA.teamAscore++; //defending team player tackle

                            int first_col = LIA.teamA_remaining;
                            if (first_col <= 3) {
                                //super tackle
                                LIA.teamAscore++;
                                super_tackle = "yes";
                            }

                             LIA.teamB_remaining--;
                            if (LIA.teamB_remaining == 0) {
                                outTeamid = LIA.teamBId; //out team id
                                LIA.teamB_remaining = 7; //keep filled again
                                LIA.teamAscore = LIA.teamAscore+2; //2 points for empty team

                            }

                            LIA.teamA_remaining = (LIA.teamA_remaining + 1);
                            if (LIA.teamA_remaining > 7) {
                                LIA.teamA_remaining = 7;
                            }
                            LIA.teamB_thirdRaidCount = 0;
                        }
                    }


                    // defTac_comm ("-") fills the technical-team slot, and the tie-break
                    // commentary, if any, goes in the last field.
                    saveInDatabase(raidTeamId, raiderId, selectedDefenderId, "Raider Out by Tackle", 0, bonus, defTac_comm, outTeamid, super_tackle, 0, SpecialEvent);
                    if (super_tackle.equals("yes")) {
                        if (autoplay.equals("ON")) {
                            //raider super tackle event in comment
                            if (raidTeamId.equals(LIA.teamAId)){
                                showExtraDivs("super_tackle_right","-");
                            }
                            else {
                                showExtraDivs("super_tackle_left","-");
                            }
                        }
                        Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();
                    }
                    else if (outTeamid.equals(LIA.teamAId)) {
                        //All out event in comment
                        if (autoplay.equals("ON")){
                            showExtraDivs("all_out_left","-");
                        }
                    }
                    else if (outTeamid.equals(LIA.teamBId)) {
                        //All out event in comment
                        if (autoplay.equals("ON")){
                            showExtraDivs("all_out_right","-");
                        }
                    }

                    dialog.dismiss();
                    plCareerDialog.dismiss();
                }
            }
        });
    }

    /*Dialog showing Raider selfout*/
    public void showDialog_RaiderSelfout(final String raidTeamId, final String raiderId, final String teamId)
    {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View subView = inflater.inflate(R.layout.custom_dialog_selfout, null);

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(subView);

        TextView tv_raider = (TextView)subView.findViewById(R.id.tv_raider);
        TextView tv_raidteam = (TextView)subView.findViewById(R.id.tv_raidTeam);
        Button button_save = (Button)subView.findViewById(R.id.button_save);
        TextView tv_number = (TextView)subView.findViewById(R.id.textview_number);
        TextView tv_nobonus = subView.findViewById(R.id.tv_nobonus);
        CircleImageView profile_image = (CircleImageView) subView.findViewById(R.id.profile_image);

        final CheckBox chk_bonus = subView.findViewById(R.id.chk_bonus);

        boolean showbonus=false;
        String tie_state = EditMatchInningActivity.TieState;
        // The bonus checkbox is offered in tie-breaks and otherwise only when the defending side
        // has 6 or more players.
        if(!(tie_state.contains("5-5 Raids") || tie_state.contains("Golden Raid"))) {
            int remPlayer = teamId.equals(EditMatchInningActivity.teamAId) ? EditMatchInningActivity.teamA_remaining : EditMatchInningActivity.teamB_remaining;
            if (remPlayer >= 6)
                showbonus = true;
        }
        else{
            showbonus = true;
        }

        if(showbonus)
        {
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else {
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);
        }


        tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
        tv_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
        tv_raidteam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        String imgpath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);

        if(imgpath.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        else {

            final String finalImgpath = imgpath;
            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+ finalImgpath).placeholder(R.drawable.default_img).into(profile_image);
                        }
                    });
        }


        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        button_save.setOnClickListener(new View.OnClickListener() {   //on save button clicked
            @Override
            public void onClick(View view) {

                int chk_pt;
                String tackleAt="no", allOutTeam="-", tieCommentary = "-";

                chk_pt=0;
                if (chk_bonus.isChecked()) {
                    chk_pt = 1;
                }

                /*Score*/
                if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {
                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + chk_pt;
                        EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                        EditMatchInningActivity.raidCounts_A=EditMatchInningActivity.raidCounts_A+1;
                    }
                    else {
                        EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + chk_pt;
                        EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                        EditMatchInningActivity.raidCounts_B=EditMatchInningActivity.raidCounts_B+1;
                    }
                    tieCommentary = getTieComm();
                }

                else {
                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                        EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + chk_pt;
                        EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                        // Super tackle is judged on the defenders' count before they revive one
                        // player. For example, B on 2 gets 2 points and rises to 3.
                        if (EditMatchInningActivity.teamB_remaining <= 3) { //SUPERTACKLE
                            EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                            tackleAt = "yes";
                        }
                        EditMatchInningActivity.teamB_remaining = EditMatchInningActivity.teamB_remaining + 1;
                        if (EditMatchInningActivity.teamB_remaining > 7) {
                            EditMatchInningActivity.teamB_remaining = 7;
                        }
                        EditMatchInningActivity.teamA_remaining--;

                        if (EditMatchInningActivity.teamA_remaining == 0) {  //ALL OUT
                            allOutTeam = EditMatchInningActivity.teamAId;
                            EditMatchInningActivity.teamA_remaining = 7;
                            EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 2;
                        }
                        EditMatchInningActivity.teamA_thirdRaidCount = 0;
                    }

                    else {
                        EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + chk_pt;
                        EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                        if (EditMatchInningActivity.teamA_remaining <= 3) {  //SUPERTACKLE
                            EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                            tackleAt = "yes";
                        }
                        EditMatchInningActivity.teamA_remaining = EditMatchInningActivity.teamA_remaining + 1;
                        if (EditMatchInningActivity.teamA_remaining > 7) {
                            EditMatchInningActivity.teamA_remaining = 7;
                        }
                        EditMatchInningActivity.teamB_remaining--;
                        if (EditMatchInningActivity.teamB_remaining == 0) {  //ALL OUT
                            allOutTeam = EditMatchInningActivity.teamBId;
                            EditMatchInningActivity.teamB_remaining = 7;
                            EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 2;
                        }
                        EditMatchInningActivity.teamB_thirdRaidCount = 0;
                    }
                }
                // Saved as "Raider Self Out" with the bonus and any all-out or super tackle flags
                // in their fields.
                saveInDatabase(raidTeamId, raiderId,"-", "Raider Self Out", 0,chk_pt,"-",allOutTeam,tackleAt,0,tieCommentary);

                if(tackleAt.equals("yes")){
                    if(autoplay.equals("ON")) {
                        if(raidTeamId.equals(EditMatchInningActivity.teamAId))
                            showExtraDivs("super_tackle_right","-");
                        else
                            showExtraDivs("super_tackle_left","-");
                    }

                    Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();
                }
                else if(allOutTeam.equals(EditMatchInningActivity.teamAId)) {
                    if(autoplay.equals("ON"))
                        showExtraDivs("all_out_left","-");
                }
                else if(allOutTeam.equals(EditMatchInningActivity.teamBId)) {
                    if(autoplay.equals("ON"))
                        showExtraDivs("all_out_right","-");

                }


                dialog.dismiss();
                plCareerDialog.dismiss();

            }

        });

    }

    /**
     * Records a raid where both the raider and defenders went out, in three modes: defenders out
     * and then raider self out, defenders out with the raider tackled, or defenders pushed out by
     * the raider followed by a self out or tackle. Unlike the other dialogs, a super tackle here
     * comes only from its checkbox.
     */
    public void showDialog_bothOut(final String raidTeamId, final String raiderId, final String defenderTeamId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View alertLayout = inflater.inflate(R.layout.custom_dialog_bothout, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        // this is set the view from XML inside AlertDialog
        alert.setView(alertLayout);

        ListView lv = alertLayout.findViewById(R.id.listview1);
        ListView lv_tackle=alertLayout.findViewById(R.id.listview2);

        final CheckBox chk_bonus=(CheckBox)alertLayout.findViewById(R.id.chk_bonus);
        final CheckBox chk_supertackle=(CheckBox)alertLayout.findViewById(R.id.chk_supertackle);
        Button savebutton=(Button)alertLayout.findViewById(R.id.button_save);

        TextView tv_raider=(TextView) alertLayout.findViewById(R.id.tv_raider);
        TextView tv_raidTeam=(TextView) alertLayout.findViewById(R.id.tv_raidTeam);
        final TextView tv_number=(TextView) alertLayout.findViewById(R.id.textview_number);
        TextView tv_nobonus=(TextView) alertLayout.findViewById(R.id.tv_nobonus);
        final CircleImageView profileImage=(CircleImageView)alertLayout.findViewById(R.id.profile_image);



        final EditText edit_def_selfout_raiderPoints=(EditText)alertLayout.findViewById(R.id.edit_def_selfout_raiderPoints);
        TextView plus_btn_selfout_raiderPoint = (TextView)alertLayout.findViewById(R.id.plus_btn_selfout_raiderPoint);
        TextView minus_btn_selfout_raiderPoint = (TextView)alertLayout.findViewById(R.id.minus_btn_selfout_raiderPoint);
        final EditText edit_pushdefenders=(EditText)alertLayout.findViewById(R.id.edit_pushdefenders);
        TextView plus_btn_push = (TextView)alertLayout.findViewById(R.id.plus_btn_push);
        TextView minus_btn_push = (TextView)alertLayout.findViewById(R.id.minus_btn_push);


        final EditText edit_def_selfout_teamPoints=(EditText)alertLayout.findViewById(R.id.edit_def_selfout_teamPoints);
        TextView plus_btn_selfout_teamPoint = (TextView)alertLayout.findViewById(R.id.plus_btn_selfout_teamPoint);
        TextView minus_btn_selfout_teamPoint = (TextView)alertLayout.findViewById(R.id.minus_btn_selfout_teamPoint);

        TextView tv_remaining=(TextView)alertLayout.findViewById(R.id.tv_remDefendersCount);

        final RadioButton rb_selfout,rb_tackle,rb_raiderpush,rb_pushSelfout,rdb_pushTackle;
        rb_selfout= (RadioButton) alertLayout.findViewById(R.id.rb_selfout);
        rb_tackle=(RadioButton)alertLayout.findViewById(R.id.rb_tackle);
        rb_raiderpush=(RadioButton)alertLayout.findViewById(R.id.rb_raiderpush);
        rb_pushSelfout=(RadioButton)alertLayout.findViewById(R.id.rb_pushSelfout);
        rdb_pushTackle=(RadioButton)alertLayout.findViewById(R.id.rb_pushTackle);

        final LinearLayout LL_tackle,LL_raiderpush,LL_raiderpushTackle,LL_save;
        LL_tackle=(LinearLayout)alertLayout.findViewById(R.id.LL_tackle);
        LL_raiderpush=(LinearLayout)alertLayout.findViewById(R.id.LL_raiderpush);
        LL_save=(LinearLayout)alertLayout.findViewById(R.id.LL_save);

        LL_raiderpushTackle=(LinearLayout)alertLayout.findViewById(R.id.LL_raiderpushTackle);



        // Same defender count as the other dialogs: 7 in a tie-break, otherwise the defending
        // side's live count.
        int remainingDefenders;
        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")){
            // tie-breaker raids always start with a full defending side
            remainingDefenders=7;
        }
        else{
            if(defenderTeamId.equals(EditMatchInningActivity.teamAId)){
                remainingDefenders= EditMatchInningActivity.teamA_remaining;
            }else{
                remainingDefenders= EditMatchInningActivity.teamB_remaining;
            }
        }

        tv_remaining.setText("Remaining Defenders : "+remainingDefenders);

        if(remainingDefenders>=6){
            chk_bonus.setVisibility(View.VISIBLE);
            tv_nobonus.setVisibility(View.GONE);
        }
        else{
            chk_bonus.setVisibility(View.GONE);
            tv_nobonus.setVisibility(View.VISIBLE);

        }



        tv_raider.setText(navAct.getPlayername(raiderId));
        tv_number.setText(navAct.getPlayerNumber(raiderId));
        tv_raidTeam.setText(navAct.getTeamname(raidTeamId));

        final String imgpath=navAct.getPlayerImage(raiderId);

        if(imgpath.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profileImage);

        }else{
            Picasso.get().load(navAct.plyFolder+imgpath).networkPolicy(NetworkPolicy.OFFLINE).into(profileImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(navAct.plyFolder+imgpath).placeholder(R.drawable.default_img).into(profileImage);

                }
            });
        }

        final int remainingDefenders_both=remainingDefenders;

        plus_btn_selfout_raiderPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In push mode the pushed count, defaulting to 1 when empty, is added to the raid
                // and team fields. A plus press is allowed only while the total stays below the
                // defenders remaining.
                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());


                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                if(rb_raiderpush.isChecked()){
                    String str_edit=edit_pushdefenders.getText().toString();
                    if(str_edit.equals(""))
                        str_edit="1";
                    int push_count=Integer.parseInt(str_edit);

                    int totalOut=raidPoints+teamPoints+push_count;
                    if(totalOut<remainingDefenders_both){
                        raidPoints++;
                        edit_def_selfout_raiderPoints.setText(""+raidPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    int totalOut=raidPoints+teamPoints;
                    if(totalOut<remainingDefenders_both){
                        raidPoints++;
                        edit_def_selfout_raiderPoints.setText(""+raidPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }



            }
        });

        plus_btn_selfout_teamPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());


                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                if(rb_raiderpush.isChecked()){

                    String str_edit=edit_pushdefenders.getText().toString();
                    if(str_edit.equals(""))
                        str_edit="1";
                    int push_count=Integer.parseInt(str_edit);

                    int totalOut=raidPoints+teamPoints+push_count;
                    if(totalOut<remainingDefenders_both){
                        teamPoints++;
                        edit_def_selfout_teamPoints.setText(""+teamPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    int totalOut=raidPoints+teamPoints;
                    if(totalOut<remainingDefenders_both){
                        teamPoints++;
                        edit_def_selfout_teamPoints.setText(""+teamPoints);
                    }
                    else{
                        Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_both,Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        minus_btn_selfout_raiderPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int raidPoints=0;
                if(!edit_def_selfout_raiderPoints.getText().toString().trim().equals(""))
                    raidPoints= Integer.parseInt(edit_def_selfout_raiderPoints.getText().toString());

                if(raidPoints>0){
                    raidPoints--;
                    edit_def_selfout_raiderPoints.setText(""+raidPoints);
                }
            }
        });

        minus_btn_selfout_teamPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int teamPoints=0;
                if(!edit_def_selfout_teamPoints.getText().toString().trim().equals(""))
                    teamPoints= Integer.parseInt(edit_def_selfout_teamPoints.getText().toString());

                if(teamPoints>0){
                    teamPoints--;
                    edit_def_selfout_teamPoints.setText(""+teamPoints);
                }
            }
        });

        final int remainingDefenders_push=remainingDefenders;

        plus_btn_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty push field counts as 1, the smallest allowed push, so the minus button
                // never goes below 1 either.
                int push_count=1;
                if(!edit_pushdefenders.getText().toString().trim().equals(""))
                    push_count= Integer.parseInt(edit_pushdefenders.getText().toString());

                String str_raid=edit_def_selfout_raiderPoints.getText().toString();
                if(str_raid.equals(""))
                    str_raid="0";
                int raid_count=Integer.parseInt(str_raid);

                String str_team=edit_def_selfout_teamPoints.getText().toString();
                if(str_team.equals(""))
                    str_team="0";
                int team_count=Integer.parseInt(str_team);

                int totalOut=push_count+raid_count+team_count;

                if(totalOut<remainingDefenders_push){
                    push_count++;
                    edit_pushdefenders.setText(""+push_count);
                }else{
                    Toast.makeText(getContext(),"Remaining Defenders : "+remainingDefenders_push,Toast.LENGTH_SHORT).show();
                }

            }
        });

        minus_btn_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int push_count=1;
                if(!edit_pushdefenders.getText().toString().trim().equals(""))
                    push_count= Integer.parseInt(edit_pushdefenders.getText().toString());

                if(push_count>1){
                    push_count--;
                    edit_pushdefenders.setText(""+push_count);
                }
            }
        });
        final RadioButton rd_selfout=rb_selfout;
        rd_selfout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching modes resets both out counts to "0", so numbers entered for one mode
                // are not carried into another.
                if(b){
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
            }
        });
        rb_tackle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                   // Tackle modes clear any earlier defender pick, so the save handler never uses
                   // a defender picked in another mode.
                   if(!selectedDefenderId.equals("")){
                       prevDefView.setBackgroundColor(Color.WHITE);
                   }
                   selectedDefenderId="";
                   prevDefView=null;

                    LL_tackle.setVisibility(View.VISIBLE);
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
                else{
                    LL_tackle.setVisibility(View.GONE);
                }
            }
        });



        rb_raiderpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    LL_raiderpush.setVisibility(View.VISIBLE);
                    LL_save.setVisibility(View.VISIBLE);
                    edit_def_selfout_raiderPoints.setText("0");
                    edit_def_selfout_teamPoints.setText("0");
                }
                else{
                    LL_raiderpush.setVisibility(View.GONE);
                }
            }
        });



        rdb_pushTackle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(!selectedDefenderId.equals("")){
                        prevDefView.setBackgroundColor(Color.WHITE);
                    }
                    selectedDefenderId="";
                    prevDefView=null;
                    LL_raiderpushTackle.setVisibility(View.VISIBLE);
                }
                else{
                    LL_raiderpushTackle.setVisibility(View.GONE);
                }
            }
        });

        final ArrayList<String> pidList,nameList,imagePathList,numberList,pointsList;
        pidList=new ArrayList<>();
        nameList=new ArrayList<>();
        imagePathList=new ArrayList<>();
        numberList=new ArrayList<>();
        pointsList=new ArrayList<>();


        for(int i=0;i<navAct.playerTmid_arrlist.size();i++){
            if(defenderTeamId.equals(navAct.playerTmid_arrlist.get(i))
                    && navAct.status_arrlist.get(i).equals("yes")){

                pidList.add(navAct.pid_arrlist.get(i));
                nameList.add(navAct.pname_arrlist.get(i));
                imagePathList.add(navAct.imgPath_arrlist.get(i));
                numberList.add(navAct.pnumber_arrlist.get(i));
                pointsList.add(LIA.getPlayerMatchPoints_raidp_tackle(navAct.pid_arrlist.get(i)));
            }
        }

        CustomRaiderAdapter adapter=new CustomRaiderAdapter(getActivity(),pidList,nameList,pointsList,numberList,imagePathList);
        // Both lists share one adapter and the same selectedDefenderId and prevDefView fields, so
        // a pick in either list replaces a pick in the other.
        lv.setAdapter(adapter);

        lv_tackle.setAdapter(adapter);

        lv.setOnItemClickListener(new ListView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {

                if(!selectedDefenderId.equals("")){
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId=pidList.get(position);
                prevDefView=view;

            }});

        lv_tackle.setOnItemClickListener(new ListView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                if(!selectedDefenderId.equals("")){
                    prevDefView.setBackgroundColor(Color.WHITE);
                }
                view.setBackgroundColor(Color.GREEN);
                selectedDefenderId=pidList.get(position);
                prevDefView=view;

            }});


        alert.setCancelable(true);
        final AlertDialog dialog = alert.create();

        dialog.show();

        final int remainingDefenders_save=remainingDefenders;
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int bonus_point = 0;
                String extra = "-";

                if(chk_bonus.isChecked()){
                    bonus_point=1;
                }

                String allOutTeamId = "-";
                String str_raidPoint=edit_def_selfout_raiderPoints.getText().toString();
                if(str_raidPoint.equals("")){
                    str_raidPoint="0";
                }
                edit_def_selfout_raiderPoints.setText(str_raidPoint);

                String str_teamPoint=edit_def_selfout_teamPoints.getText().toString();
                if(str_teamPoint.equals("")){
                    str_teamPoint="0";
                }
                edit_def_selfout_teamPoints.setText(str_teamPoint);



                if(rd_selfout.isChecked()){

                    // In the self-out mode totalCount is the sum of the raid and team fields; it
                    // must be at least 1 and no more than the defenders remaining.
                    int totalCount=Integer.parseInt(str_raidPoint)+Integer.parseInt(str_teamPoint);
                    if (totalCount==0) {
                        Toast.makeText(getContext(),"Defenders self out count should be more than zero.",Toast.LENGTH_SHORT).show();

                        edit_def_selfout_raiderPoints.setText("0");

                    }
                    else if (totalCount > remainingDefenders_save) {
                        Toast.makeText(getContext(),"Please check out remaining defenders count.",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        String superTackle = "no";
                        if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");

                                EditMatchInningActivity.teamB_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                }

                                EditMatchInningActivity.raidCounts_A++;

                            }
                            else {
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");

                                EditMatchInningActivity.teamA_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId = EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                }

                                EditMatchInningActivity.raidCounts_B++;

                            }

                            extra = getTieComm();
                        } else {
                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamBscore++;
                                    superTackle = "yes";
                                }
                                // raiding side revives one player per defender out, then loses the raider
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+totalCount;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining--;
                                EditMatchInningActivity.teamB_remaining++;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                }

                                EditMatchInningActivity.teamA_thirdRaidCount = 0;

                            }
                            else {

                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamAscore++;
                                    superTackle = "yes";
                                }

                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+totalCount;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining--;
                                EditMatchInningActivity.teamA_remaining++;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                }

                                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                            }
                        }
                        String result = "Both Out";
                        String detail="Raider Selfout";
                        String defenderId="-";
                        result = result + " : " + detail;
                        // touchPoints stores only the raid field, while totalCount goes in the
                        // defender self-out field.
                        int raiderpoint = Integer.parseInt(str_raidPoint);

                        saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle,totalCount, extra);
                        if (totalCount + bonus_point >= 3 && autoplay.equals("ON"))
                            showExtraDivs(raidTeamId.equals(EditMatchInningActivity.teamAId) ? "super_raid_left" : "super_raid_right", "-");

                        if (superTackle.equals("yes")) {
                            if(autoplay.equals("ON")){
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("super_tackle_right", "-");
                                } else {
                                    showExtraDivs("super_tackle_left", "-");
                                }
                            }

                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                        } else {
                            if(autoplay.equals("ON")){
                                if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("all_out_left", "-");
                                } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                    showExtraDivs("all_out_right", "-");
                                }
                            }

                        }


                        dialog.dismiss();
                        plCareerDialog.dismiss();
                    }

                }
                else if(rb_tackle.isChecked()){

                    // Tackle mode needs a picked defender before the counts are checked, then
                    // applies the same totals rule as the self-out mode.
                    int totalCount=Integer.parseInt(str_raidPoint)+Integer.parseInt(str_teamPoint);
                    if(selectedDefenderId.equals("")){
                        Toast.makeText(getContext(),"Please select defender from list.",Toast.LENGTH_SHORT).show();

                    }
                    else if (totalCount==0) {
                        Toast.makeText(getContext(), "Defenders self out count should be more than zero.", Toast.LENGTH_SHORT).show();

                        edit_def_selfout_raiderPoints.setText("1");

                    }
                    else if (totalCount > remainingDefenders_save) {
                        Toast.makeText(getContext(),"Please check out remaining defenders count.",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        String superTackle = "no";

                        if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");

                                EditMatchInningActivity.teamB_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                }

                                EditMatchInningActivity.raidCounts_A++;

                            }
                            else {
                                EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                if(totalCount+bonus_point>=3)
                                    if(autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");

                                EditMatchInningActivity.teamA_remaining=7-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId = EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                }

                                EditMatchInningActivity.raidCounts_B++;

                            }

                            extra = getTieComm();
                        } else {
                            if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_left", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamBscore++;
                                    superTackle = "yes";
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+totalCount;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining--;
                                EditMatchInningActivity.teamB_remaining++;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-totalCount;
                                if(EditMatchInningActivity.teamB_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamBId;
                                    EditMatchInningActivity.teamB_remaining=7;
                                    EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                }

                                EditMatchInningActivity.teamA_thirdRaidCount = 0;

                            }
                            else {

                                EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + totalCount + bonus_point;
                                EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                if (totalCount + bonus_point >= 3)
                                    if (autoplay.equals("ON"))
                                        showExtraDivs("super_raid_right", "-");
                                if (chk_supertackle.isChecked()) {
                                    EditMatchInningActivity.teamAscore++;
                                    superTackle = "yes";
                                }

                                EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+totalCount;
                                if(EditMatchInningActivity.teamB_remaining>7){
                                    EditMatchInningActivity.teamB_remaining=7;
                                }
                                EditMatchInningActivity.teamB_remaining--;
                                EditMatchInningActivity.teamA_remaining++;
                                if(EditMatchInningActivity.teamA_remaining>7){
                                    EditMatchInningActivity.teamA_remaining=7;
                                }
                                EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-totalCount;
                                if(EditMatchInningActivity.teamA_remaining==0){
                                    allOutTeamId=EditMatchInningActivity.teamAId;
                                    EditMatchInningActivity.teamA_remaining=7;
                                    EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                }

                                EditMatchInningActivity.teamB_thirdRaidCount = 0;

                            }
                        }
                        String result = "Both Out";
                        String detail="Tackle by defender";
                        String defenderId=selectedDefenderId;
                        result = result + " : " + detail;

                        int raiderpoint = Integer.parseInt(str_raidPoint);


                        saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle,totalCount, extra);
                        if (totalCount + bonus_point >= 3 && autoplay.equals("ON"))
                            showExtraDivs(raidTeamId.equals(EditMatchInningActivity.teamAId) ? "super_raid_left" : "super_raid_right", "-");

                        if (superTackle.equals("yes")) {
                            if(autoplay.equals("ON")){
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("super_tackle_right", "-");
                                } else {
                                    showExtraDivs("super_tackle_left", "-");
                                }
                            }

                            Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                        } else {
                            if(autoplay.equals("ON")){
                                if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    showExtraDivs("all_out_left", "-");
                                } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                    showExtraDivs("all_out_right", "-");
                                }
                            }

                        }


                        dialog.dismiss();
                        plCareerDialog.dismiss();
                    }


                }
                else if(rb_raiderpush.isChecked()){
                    String extraDetails="Tackle by defender";
                    String defenderId="";
                    String superTackle = "no";
                    boolean flag2=false;
                    String str_push=edit_pushdefenders.getText().toString();
                    if(str_push.equals("")){
                        str_push="1";
                    }
                    edit_pushdefenders.setText(str_push);


                    // total_all adds team points to pushes and raid points, and it alone drives
                    // the score and counts. For example, 2 pushed, 1 raid point and 1 team point
                    // take out 4 defenders.
                    int totalCount=Integer.parseInt(str_push)+Integer.parseInt(str_raidPoint);
                    int total_all=Integer.parseInt(str_teamPoint)+totalCount;

                    if(Integer.parseInt(str_push)==0){
                        Toast.makeText(getContext(),"Defenders push by raider count should not be zero",Toast.LENGTH_LONG).show();
                        edit_pushdefenders.setText("1");
                    }
                    else if(!rb_pushSelfout.isChecked() && !rdb_pushTackle.isChecked()){
                        Toast.makeText(getContext(),"Please select 'Raider Selfout' or 'Takle by defender'.",Toast.LENGTH_LONG).show();
                    }
                    else if(total_all>remainingDefenders_save){
                        Toast.makeText(getContext(),"Please check out remaining defenders count.",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if(rb_pushSelfout.isChecked()){
                            defenderId="-";
                            extraDetails = "Raider Selfout";
                        }
                        if(rdb_pushTackle.isChecked()){
                            defenderId=selectedDefenderId;
                        }
                        // A tackle sub-mode without a picked defender leaves defenderId empty.
                        // flag2 stays false, so nothing is scored or saved.
                        if(defenderId.equals("")){
                            Toast.makeText(getContext(),"Please select defender from list.",Toast.LENGTH_LONG).show();
                        }
                        else{
                            flag2=true;
                            if (EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid")) {

                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                    EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + total_all + bonus_point;
                                    EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + 1;
                                    if(total_all+bonus_point>=3)
                                        if(autoplay.equals("ON"))
                                            showExtraDivs("super_raid_left", "-");

                                    EditMatchInningActivity.teamB_remaining=7-total_all;
                                    if(EditMatchInningActivity.teamB_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamBId;
                                        EditMatchInningActivity.teamB_remaining=7;
                                        EditMatchInningActivity.tieTeamAscore=EditMatchInningActivity.tieTeamAscore+2;
                                    }

                                    EditMatchInningActivity.raidCounts_A++;

                                }
                                else {
                                    EditMatchInningActivity.tieTeamBscore = EditMatchInningActivity.tieTeamBscore + total_all + bonus_point;
                                    EditMatchInningActivity.tieTeamAscore = EditMatchInningActivity.tieTeamAscore + 1;
                                    if(total_all+bonus_point>=3)
                                        if(autoplay.equals("ON"))
                                            showExtraDivs("super_raid_right", "-");

                                    EditMatchInningActivity.teamA_remaining=7-total_all;
                                    if(EditMatchInningActivity.teamA_remaining==0){
                                        allOutTeamId = EditMatchInningActivity.teamAId;
                                        EditMatchInningActivity.teamA_remaining=7;
                                        EditMatchInningActivity.tieTeamBscore=EditMatchInningActivity.tieTeamBscore+2;
                                    }

                                    EditMatchInningActivity.raidCounts_B++;

                                }

                                extra = Li_EditMatchFragment.this.getTieComm();
                            } else {
                                if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {

                                    EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + total_all + bonus_point;
                                    EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + 1;
                                    if (total_all + bonus_point >= 3)
                                        if (autoplay.equals("ON"))
                                            showExtraDivs("super_raid_left", "-");
                                    if (chk_supertackle.isChecked()) {
                                        EditMatchInningActivity.teamBscore++;
                                        superTackle = "yes";
                                    }
                                    EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining+total_all;
                                    if(EditMatchInningActivity.teamA_remaining>7){
                                        EditMatchInningActivity.teamA_remaining=7;
                                    }
                                    EditMatchInningActivity.teamA_remaining--;
                                    EditMatchInningActivity.teamB_remaining++;
                                    if(EditMatchInningActivity.teamB_remaining>7){
                                        EditMatchInningActivity.teamB_remaining=7;
                                    }
                                    EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining-total_all;
                                    if(EditMatchInningActivity.teamB_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamBId;
                                        EditMatchInningActivity.teamB_remaining=7;
                                        EditMatchInningActivity.teamAscore=EditMatchInningActivity.teamAscore+2;
                                    }

                                    EditMatchInningActivity.teamA_thirdRaidCount = 0;

                                }
                                else {

                                    EditMatchInningActivity.teamBscore = EditMatchInningActivity.teamBscore + total_all + bonus_point;
                                    EditMatchInningActivity.teamAscore = EditMatchInningActivity.teamAscore + 1;
                                    if (total_all + bonus_point >= 3)
                                        if (autoplay.equals("ON"))
                                            showExtraDivs("super_raid_right", "-");
                                    if (chk_supertackle.isChecked()) {
                                        EditMatchInningActivity.teamAscore++;
                                        superTackle = "yes";
                                    }

                                    EditMatchInningActivity.teamB_remaining=EditMatchInningActivity.teamB_remaining+total_all;
                                    if(EditMatchInningActivity.teamB_remaining>7){
                                        EditMatchInningActivity.teamB_remaining=7;
                                    }
                                    EditMatchInningActivity.teamB_remaining--;
                                    EditMatchInningActivity.teamA_remaining++;
                                    if(EditMatchInningActivity.teamA_remaining>7){
                                        EditMatchInningActivity.teamA_remaining=7;
                                    }
                                    EditMatchInningActivity.teamA_remaining=EditMatchInningActivity.teamA_remaining-total_all;
                                    if(EditMatchInningActivity.teamA_remaining==0){
                                        allOutTeamId=EditMatchInningActivity.teamAId;
                                        EditMatchInningActivity.teamA_remaining=7;
                                        EditMatchInningActivity.teamBscore=EditMatchInningActivity.teamBscore+2;
                                    }

                                    EditMatchInningActivity.teamB_thirdRaidCount = 0;

                                }
                            }

                        }
                        // The raid state reads, for example, "Both Out : Push : Raider Selfout".
                        // The touch-points slot stores the push count.
                        String result = "Both Out";
                        String detail="Push";
                        result = result + " : " + detail;
                        result=result+" : "+extraDetails;

                        int raiderpoint = Integer.parseInt(str_push);

                        if(flag2){
                            saveInDatabase(raidTeamId, raiderId, defenderId, result, raiderpoint, bonus_point, "-", allOutTeamId, superTackle, total_all, extra);
                            if (total_all + bonus_point >= 3 && autoplay.equals("ON"))
                                showExtraDivs(raidTeamId.equals(EditMatchInningActivity.teamAId) ? "super_raid_left" : "super_raid_right", "-");

                            if (superTackle.equals("yes")) {
                                if(autoplay.equals("ON")){
                                    if (raidTeamId.equals(EditMatchInningActivity.teamAId)) {
                                        showExtraDivs("super_tackle_right", "-");
                                    } else {
                                        showExtraDivs("super_tackle_left", "-");
                                    }
                                }

                                Toast.makeText(getContext(), "SUPER TACKLE", Toast.LENGTH_SHORT).show();

                            } else {
                                if(autoplay.equals("ON")){
                                    if (allOutTeamId.equals(EditMatchInningActivity.teamAId)) {
                                        showExtraDivs("all_out_left", "-");
                                    } else if (allOutTeamId.equals(EditMatchInningActivity.teamBId)) {
                                        showExtraDivs("all_out_right", "-");
                                    }
                                }

                            }


                            dialog.dismiss();
                            plCareerDialog.dismiss();
                        }

                    }
                }


            }
        });

    }

    /**
     * Records lobby outs against the chosen team. The other side gets one point per player, the
     * chosen team loses that many, and the other side revives as many, capped at 7. For example, A
     * on 5 losing 2 with B on 6 gives B 2 points, leaves A on 3 and brings B to 7.
     */
    public void showDialog_lobbyOut(final String raidTeamId) {
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_lobbyout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);

        final EditText edit_count = customLayout.findViewById(R.id.edit_count);
        TextView plusButton = customLayout.findViewById(R.id.plus_btn);
        TextView minusButton = customLayout.findViewById(R.id.minus_btn);
        TextView teamText = customLayout.findViewById(R.id.tv_team);
        Button saveButton = customLayout.findViewById(R.id.button_save);

        teamText.setText("Team  :  " + TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                if (!edit_count.getText().toString().trim().equals("")) {
                    count = Integer.parseInt(edit_count.getText().toString());
                } else {
                    count = 0;
                }

                // The plus button stops at one less than the players remaining. For example, with
                // 7 remaining the count goes up to 6.
                int remainingPlayers = raidTeamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
                remainingPlayers = remainingPlayers - 1;
                if (count < remainingPlayers) {
                    edit_count.setText("" + (count + 1));
                } //// else do nothing
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                if (!edit_count.getText().toString().trim().equals("")) {
                    count = Integer.parseInt(edit_count.getText().toString());
                } else {
                    count = 0;
                }

                // The minus button never goes below 1 from a typed count; an empty field stays
                // empty.
                if (count > 1) {
                    edit_count.setText("" + (count - 1));
                } //// else do nothing
            }
        });

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = edit_count.getText().toString();
                count = count.equals("") ? "0" : count;
                if (Integer.parseInt(count) >= 1 && Integer.parseInt(count) <= 7) {
                    int remainingPlayers = raidTeamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
                    // Only a count up to remainingPlayers - 1 is saved. With 7 remaining, 1 to 6
                    // are accepted. A count equal to remainingPlayers gets its own message, and
                    // every other rejected count gets the "more than" message.
                    if (Integer.parseInt(count) <= (remainingPlayers - 1)) {
                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.teamBscore += Integer.parseInt(count);
                            LIA.teamA_remaining -= Integer.parseInt(count);
                            if (LIA.teamA_remaining == 0) {
                                LIA.teamA_remaining = 7;
                            }
                            LIA.teamB_remaining += Integer.parseInt(count);
                            if (LIA.teamB_remaining > 7) {
                                LIA.teamB_remaining = 7;
                            }
                        } else {
                            LIA.teamAscore += Integer.parseInt(count);
                            LIA.teamB_remaining -= Integer.parseInt(count);
                            if (LIA.teamB_remaining == 0) {
                                LIA.teamB_remaining = 7;
                            }
                            LIA.teamA_remaining += Integer.parseInt(count);
                            if (LIA.teamA_remaining > 7) {
                                LIA.teamA_remaining = 7;
                            }
                        }

                        // The lobby team is stored as raidTeamId and the count in the defender
                        // self-out field, so this also moves the turn highlight.
                        saveInDatabase(raidTeamId, "-", "-",
                                "Lobby players out", 0, 0, "-",
                                "-", "no", Integer.parseInt(count), "-");

                        d.dismiss();

                    } else if (Integer.parseInt(count) == remainingPlayers) {
                        Toast.makeText(getContext(), "Lobby players out count should not be same as remaining players count!!", Toast.LENGTH_LONG).show();
                        edit_count.setText("1");
                    } else {
                        Toast.makeText(getContext(), "Lobby players out count should not be more than remaining players count!!", Toast.LENGTH_LONG).show();
                        edit_count.setText("1");
                    }
                } else {
                    Toast.makeText(getContext(), "Lobby players out count should be between 1-7!!", Toast.LENGTH_LONG).show();
                    edit_count.setText("1");
                }
            }
        });
    }

    // Rebuilds the 20-field undo record held at index i of the parallel undo lists.
    private String undoRecordAt(int i) {
        // Field order must match the string built in saveInDatabase and the split in onChildAdded;
        // a reordering would shift every field when the record is read back.
        return LIA.currentInng_list.get(i)+"`"+LIA.teamAId_list.get(i)+"`"+LIA.teamBId_list.get(i)+"`"+LIA.teamAscore_list.get(i)+"`"+LIA.teamBscore_list.get(i)+"`"+LIA.remainingA_list.get(i)+"`"+LIA.remainingB_list.get(i)+"`"+LIA.raidTeamId_list.get(i)+"`"+LIA.raiderId_list.get(i)+"`"+LIA.defenderId_list.get(i)+"`"+LIA.raidState_list.get(i)+"`"+
                LIA.touchPoints_list.get(i)+"`"+LIA.bonus_list.get(i)+"`"+LIA.technicalTeamId_list.get(i)+"`"+LIA.thirdRaidCountA_list.get(i)+"`"+LIA.thirdRaidCountB_list.get(i)+"`"+LIA.alloutTeamId_list.get(i)+"`"+LIA.superTackleState_list.get(i)+"`"+LIA.defSelfout_list.get(i)+"`"+LIA.commentry_list.get(i);
    }

    /**
     * Called after a tie-break raid has updated the tie scores and raid counts, and before
     * saveInDatabase. It resets both sides to seven players and zero third raids, moves TieState
     * to its running value, and returns the pipe-separated commentary stored in the record.
     */
    private String getTieComm() {

        LIA.teamA_remaining = 7;
        LIA.teamB_remaining = 7;

        //reset third raid counts
        LIA.teamA_thirdRaidCount = 0;
        LIA.teamB_thirdRaidCount = 0;

        String tieComm;

        if (LIA.TieState.contains("Golden Raid")) {
            //Golden Raid
            LIA.TieState = "Golden Raid running";
            // In a Golden Raid the leader after this raid becomes tieWinner at once, and "-" while
            // level.
            if (LIA.tieTeamAscore == LIA.tieTeamBscore) {
                LIA.tieWinner = "-";
            } else if (LIA.tieTeamAscore > LIA.tieTeamBscore) {
                LIA.tieWinner = LIA.teamAId;
            } else {
                LIA.tieWinner = LIA.teamBId;
            }
            tieComm = LIA.TieState + "|" + LIA.tieTeamAscore + "|" + LIA.tieTeamBscore + "|" +
                    LIA.raidCounts_A + "|" + LIA.raidCounts_B + "|" + LIA.tieWinner + "|" + LIA.goldenTeam;
        } else {
            LIA.TieState = "5-5 Raids running";
            // In 5-5 Raids the winner is fixed only once both sides have taken 5 raids. Before
            // that, tieWinner keeps its earlier value, "-" from the start. For example, after
            // raids 5 and 5 at 6-4 team A wins.
            if (LIA.raidCounts_A == 5 && LIA.raidCounts_B == 5) {
                if (LIA.tieTeamAscore == LIA.tieTeamBscore) {
                    LIA.tieWinner = "-";
                } else if (LIA.tieTeamAscore > LIA.tieTeamBscore) {
                    LIA.tieWinner = LIA.teamAId;
                } else {
                    LIA.tieWinner = LIA.teamBId;
                }
            }
            tieComm = LIA.TieState + "|" + LIA.tieTeamAscore + "|" + LIA.tieTeamBscore + "|" +
                    LIA.raidCounts_A + "|" + LIA.raidCounts_B + "|" + LIA.tieWinner;
        }

        return tieComm;
    }

    /**
     * Adds a player to a team. The name must be non-empty and, after capitalising, must not
     * contain a comma, backtick, pipe or colon, since those characters separate fields in the
     * stored records. Duplicate names within the team are refused.
     */
    public void addplayer_dialog(final String TeamId) {
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);

//        initializing the views with alert dialog box
        final EditText edit_playername = customLayout.findViewById(R.id.editext_name);
        final Spinner spn_type = customLayout.findViewById(R.id.spinner_role);
        final Button button = customLayout.findViewById(R.id.button);
        final EditText edit_number = customLayout.findViewById(R.id.edit_number);

//        string array for select role of player(raider,defender,All-rounder)
        String[] roles = {"Raider", "Defender", "All-Rounder"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, roles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_type.setAdapter(adapter);    // drop down of select role

//        creating and showing the dialog box
        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String playername = edit_playername.getText().toString().trim();
                String role = spn_type.getSelectedItem().toString();
                String number = edit_number.getText().toString();
                number = number.equals("") ? "0" : number;

                if (playername.isEmpty()) {
                    edit_playername.setText("");
                    Toast.makeText(getContext(), "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (role.equals("")) {
                    Toast.makeText(getContext(), "Select role of Player", Toast.LENGTH_LONG).show();
                } else {
                    playername = new MainActivity().getCapitalize(playername);

                    if (playername.contains(",") || playername.contains("`") || (playername.contains("|") || playername.contains(":"))) {
                        Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<String> nameList = new ArrayList<>();        //player name arraylist
                        for (int i = 0; i < navAct.pid_arrlist.size(); i++) {
                            if (navAct.playerTmid_arrlist.get(i).equals(TeamId)) {
                                nameList.add(navAct.pname_arrlist.get(i));
                            }
                        }

                        if (nameList.indexOf(playername) > -1)
                        {
                            edit_playername.setText("");
                            Toast.makeText(getContext(), "'" + playername + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {
                            /////// Add player in database also
                            String playingStatus;
                            // A new player joins the playing squad only while the team has fewer
                            // than 7 playing; otherwise it starts on the bench.
                            playingStatus = navAct.getTeamPlayingYesCount(TeamId) < 7 ? "yes" : "no";

                            Map<String, String> map = new HashMap<>();
                            map.put("playername", playername);
                            map.put("imgpath", "not exist");
                            map.put("role", role);
                            map.put("playingStatus", playingStatus);
                            map.put("number", number);

                            DatabaseReference reference = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("Teams");
                            String pId = reference.child(TeamId).child("Players").push().getKey();
                            // The push key becomes the player id, and the same id is appended to
                            // the shared arrays. All seven arrays get one entry each, in the same
                            // order, so they stay parallel.
                            reference.child(TeamId).child("Players").child(pId).setValue(map);

                            navAct.pid_arrlist.add(pId);
                            navAct.playerTmid_arrlist.add(TeamId);
                            navAct.pname_arrlist.add(playername);
                            navAct.role_arrlist.add(role);
                            navAct.imgPath_arrlist.add("not exist");
                            navAct.status_arrlist.add(playingStatus);
                            navAct.pnumber_arrlist.add(number);
                            Toast.makeText(getContext(), "'" + playername + "' added successfully.", Toast.LENGTH_SHORT).show();

                            // The raider lists are rebuilt 1.5 seconds later from the updated
                            // arrays, and the squad dialog reopens at once so the new player is
                            // visible.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fillTeamRaiderList_A();
                                    fillTeamRaiderList_B();
                                }
                            }, 1500);
                            showPlayersListDialog(TeamId);
                            d.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Lists all players of the team, playing ones first. Each playing player is inserted at index
     * 0, so players P1 yes, P2 no, P3 yes are shown as P3, P1, P2.
     */
    public void showPlayersListDialog(final String TeamId) {
        View customLayout = getLayoutInflater().inflate(R.layout.custom_dialog_playerslist, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);
        TextView btn_newPlayer = customLayout.findViewById(R.id.btn_newPlayer);
        TextView textview = customLayout.findViewById(R.id.textview);
        ListView listview = customLayout.findViewById(R.id.listview);

        //Show current team players list to show in alert dialog
        ArrayList<String> pid_arrlist2 = new ArrayList<>();
        ArrayList<String> pname_arrlist2 = new ArrayList<>();
        ArrayList<String> role_arrlist2 = new ArrayList<>();
        ArrayList<String> imgPath_arrlist2 = new ArrayList<>();
        ArrayList<String> number_arrlist2 = new ArrayList<>();
        ArrayList<String> status_arrlist2 = new ArrayList<>();

        for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
            if (TeamId.equals(navAct.playerTmid_arrlist.get(i))) {
                String pid = navAct.pid_arrlist.get(i);
                String pname = navAct.pname_arrlist.get(i);
                String imgPath = navAct.imgPath_arrlist.get(i);
                String role = navAct.role_arrlist.get(i);
                String status = navAct.status_arrlist.get(i);
                String number = navAct.pnumber_arrlist.get(i);

                if (status.equals("yes")) {
                    pid_arrlist2.add(0, pid);
                    pname_arrlist2.add(0, pname);
                    role_arrlist2.add(0, role);
                    imgPath_arrlist2.add(0, imgPath);
                    number_arrlist2.add(0, number);
                    status_arrlist2.add(0, status);
                } else {
                    pid_arrlist2.add(pid);
                    pname_arrlist2.add(pname);
                    role_arrlist2.add(role);
                    imgPath_arrlist2.add(imgPath);
                    number_arrlist2.add(number);
                    status_arrlist2.add(status);
                }
            }
        }

        // The adapter receives the team id and sport type with parallel lists, so its rows can act
        // on this team.
        SquadAlertAdapter squadAlertAdapter = new SquadAlertAdapter(getActivity(), pid_arrlist2, pname_arrlist2, role_arrlist2, imgPath_arrlist2, number_arrlist2, status_arrlist2, TeamId, navAct.SportsType);
        listview.setAdapter(squadAlertAdapter);

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_newPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                addplayer_dialog(TeamId);
            }
        });
    }

    /**
     * Swaps one playing player for one bench player. The left list shows status "yes" and the
     * right list status "no", and the points slot of every row is filled with "-,-". Both picks
     * reset to empty on each open.
     */
    public void showDialog_substitutePlayer(final String teamId) {
        oldSubPlayerId = "";
        SubstitutePlayerId = "";
        prevOldSubView = null;
        prevNewSubView = null;

        LayoutInflater li = LayoutInflater.from(getContext());
        View promptsView = li.inflate(R.layout.dialog_substitute, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptsView);

        final ListView AllPlayers_listview = (ListView) promptsView.findViewById(R.id.listviewA);
        final ListView Squad_listview = (ListView) promptsView.findViewById(R.id.listviewB);
        final Button btn_substitue = (Button) promptsView.findViewById(R.id.btn_substitue);
        TextView tv_teamname    = (TextView) promptsView.findViewById(R.id.tv_teamname);
        LinearLayout btn_editSquad = (LinearLayout) promptsView.findViewById(R.id.btn_editSquad);
        TextView tv_editSquad = (TextView) promptsView.findViewById(R.id.tv_editSquad);

        tv_teamname.setText(Html.fromHtml("Team : <b><span style='color:black'>"+navAct.getTeamname(teamId)+"</span></b>"));

        ArrayList<String> pid_arrlist = new ArrayList<>();
        ArrayList<String> pname_arrlist = new ArrayList<>();
        ArrayList<String> imgPath_arrlist = new ArrayList<>();
        ArrayList<String> pnumber_arrlist = new ArrayList<>();
        ArrayList<String> role_arrlist = new ArrayList<>();

        ArrayList<String> pid_arrlist_sub = new ArrayList<>();
        ArrayList<String> pname_arrlist_sub = new ArrayList<>();
        ArrayList<String> imgPath_arrlist_sub = new ArrayList<>();
        ArrayList<String> pnumber_arrlist_sub = new ArrayList<>();
        ArrayList<String> role_arrlist_sub = new ArrayList<>();

        for(int i=0; i< navAct.playerTmid_arrlist.size(); i++){
            if(teamId.equals(navAct.playerTmid_arrlist.get(i))){
                if(navAct.status_arrlist.get(i).equals("yes")){
                    pid_arrlist.add(navAct.pid_arrlist.get(i));
                    pname_arrlist.add(navAct.pname_arrlist.get(i));
                    imgPath_arrlist.add(navAct.imgPath_arrlist.get(i));
                    pnumber_arrlist.add(navAct.pnumber_arrlist.get(i));
                    role_arrlist.add("-,-");
                }else if(navAct.status_arrlist.get(i).equals("no")){
                    pid_arrlist_sub.add(navAct.pid_arrlist.get(i));
                    pname_arrlist_sub.add(navAct.pname_arrlist.get(i));
                    imgPath_arrlist_sub.add(navAct.imgPath_arrlist.get(i));
                    pnumber_arrlist_sub.add(navAct.pnumber_arrlist.get(i));
                    role_arrlist_sub.add("-,-");
                }
            }
        }

        AllPlayers_listview.setAdapter(new CustomRaiderAdapter(getActivity(), pid_arrlist, pname_arrlist, role_arrlist, pnumber_arrlist, imgPath_arrlist));
        Squad_listview.setAdapter(new CustomRaiderAdapter(getActivity(), pid_arrlist_sub, pname_arrlist_sub, role_arrlist_sub, pnumber_arrlist_sub, imgPath_arrlist_sub));

        AllPlayers_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                if(!oldSubPlayerId.equals(""))
                    prevOldSubView.setBackgroundColor(Color.WHITE);

                view.setBackgroundColor(Color.GREEN);
                oldSubPlayerId = pid_arrlist.get(i);
                prevOldSubView = view;
            }
        });

        Squad_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                if(!SubstitutePlayerId.equals(""))
                    prevNewSubView.setBackgroundColor(Color.WHITE);

                view.setBackgroundColor(Color.GREEN);
                SubstitutePlayerId = pid_arrlist_sub.get(i);
                prevNewSubView = view;

            }
        });
        alertDialogBuilder.setCancelable(true);

        final AlertDialog dialog = alertDialogBuilder.create();
        // With no bench players only a message is shown, but the listeners below are still
        // attached to the unshown dialog.
        if(pid_arrlist_sub.size() == 0) {
            Toast.makeText(getContext(), "No extra players for substitute in '"+navAct.getTeamname(teamId)+"'.", Toast.LENGTH_LONG).show();
        }else{
             dialog.show();
        }

        btn_editSquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditTeamProfileActivity.class);
                intent.putExtra("callTeamid", teamId );
                intent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");

                // Opens the team profile so the squad can be changed; onResume redraws when the
                // user returns.
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });

        tv_editSquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditTeamProfileActivity.class);
                intent.putExtra("callTeamid", teamId );
                intent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");

                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });

        btn_substitue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oldSubPlayerId.equals(""))
                    Toast.makeText(getContext(), "You have not selected replaced player.", Toast.LENGTH_SHORT).show();
                else if (SubstitutePlayerId.equals(""))
                    Toast.makeText(getContext(), "You have not selected substitute player.", Toast.LENGTH_SHORT).show();
                else {
                    // Statuses change in the shared arrays and in Firebase. The player taken off
                    // becomes "no" and the one brought on "yes", so the squad lists and the final
                    // squad in save_close_Match use the new lineup.
                    DatabaseReference newTeamdatabaseRef = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("Teams").child(teamId);
                    //--UPDATE ARRRAY(playing status)
                    for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
                        if (teamId.equals(navAct.playerTmid_arrlist.get(i))) {
                            if (navAct.pid_arrlist.get(i).equals(oldSubPlayerId)) {
                                navAct.status_arrlist.set(i, "no");
                            }
                        }
                    }
                    Map<String, Object> updatemap1 = new HashMap<>();
                    updatemap1.put("playingStatus", "no");
                    newTeamdatabaseRef.child("Players").child(oldSubPlayerId).updateChildren(updatemap1);

                    //--UPDATE ARRRAY(playing status)
                    for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
                        if (teamId.equals(navAct.playerTmid_arrlist.get(i))) {
                            if (navAct.pid_arrlist.get(i).equals(SubstitutePlayerId)) {
                                navAct.status_arrlist.set(i, "yes");
                            }
                        }
                    }
                    updatemap1.clear();
                    updatemap1.put("playingStatus", "yes");
                    newTeamdatabaseRef.child("Players").child(SubstitutePlayerId).updateChildren(updatemap1);

                    // Recorded as a Substitution with commentary "teamId,oldId,newId".
                    // save_close_Match splits this on commas to find substitutes, so ids must not
                    // contain commas.
                    String playersDetails = teamId + "," + oldSubPlayerId + ","+ SubstitutePlayerId;
                    saveInDatabase("-", "-", "-", "Substitution", 0, 0, "-", "-", "-", 0, playersDetails);

                    // Only the list of the side that changed is rebuilt, using the arrays just
                    // updated.
                    if(teamId.equals(LIA.teamAId))
                        fillTeamRaiderList_A();
                    else
                        fillTeamRaiderList_B();

                    dialog.dismiss();
                }
            }
        });
    }
}
