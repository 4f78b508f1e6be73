package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

/**
 * Live-scoring edit screen for one cricket match. Implementing ItemClickListner lets a
 * CustomAlertRecyclerAdapter report item taps back to this fragment.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    LinearLayout LL_undo1;
    LinearLayout layoutPship, layoutBatsmen1, layoutBatsmen2, layoutBowler, layoutButtons;
    LinearLayout LL_undo, LL_stk_46SR, LL_nonstk_46SR, LL_FI_tie, LL_SI_tie;

    RelativeLayout RL_FI_crr, RL_SI_crr, RL_scoreWkt_A, RL_scoreWkt_B;

    TextView tv_FI_CRR, tv_SI_CRR, tv_tossBar, tv_Striker, tv_nonStriker;
    TextView tv_stk_runs, tv_stk_balls, tv_stk_4s, tv_stk_6s, tv_stk_SR;
    TextView tv_nonstk_runs, tv_nonstk_balls, tv_nonstk_4s, tv_nonstk_6s, tv_nonstk_SR;
    TextView tv_bowler, tv_bowler_score, tv_bowler_econ, tv_bowler_dots, tv_bowler_4s, tv_bowler_6s,tv_bowler_extras,tv_thisOverRuns;
    ImageButton btn_bowlerChange, btn_StrikerChange, btn_nonStkChange;
    TextView tv_AddBowler;
    TextView tv_FI_edit_total, tv_SI_edit_total;
    LinearLayout btn_addBatsmen1, btn_addBatsmen2;

    TextView btn_vmixOther1, btn_vmixOther2,btn_clearExtras1, btn_clearExtras2;
    TextView btn_vmixLower1, btn_vmixLower2, btn_vmix_curPship, btn_vmix_lastOut, tv_partnership,tv_pshipText,tv_loop;
    Button btn_zero, btn_one, btn_two, btn_three, btn_four, btn_six, btn_seven, btn_five,
            btn_noball, btn_penalty, btn_wideball, btn_out,
            btn_endInng, btn_startScoring;
    Button btn_saveInng, btn_hitwicket, btn_runout, btn_stumped, btn_lbw, btn_caught, btn_bowled, btn_retired, btn_otherWkt;

    Animation animScale;

    BottomSheetDialog bottomDialog;
    ImageButton btn_strikeChange;
    public static String new_matchid;

    TextView tv_outDetails, tv_outBatsmen, tv_outBowler, tv_outScore;
    TickerView tv_FI_scoreWkt;
    TextView tv_batFirstTeam, tv_batSecTeam;
    TickerView tv_SI_scoreWkt;
    TickerView tv_SI_overs;
    private CircleImageView strikerImageView;
    private CircleImageView nonStkImageView, bowlerImageView;

    TickerView tv_FI_overs;

    public static DecimalFormat df;

    private CircleImageView tmlogo1, tmlogo2;
    ImageView btn_startloop,btn_stoploop;
    public static ProgressDialog progressDialog;

    ScrollView scrollView;
    TextView tv;
    Button btn_tieWinner;

    TickerView tv_FI_scorewkt_tie, tv_SI_scorewkt_tie, tv_FI_overs_tie, tv_SI_overs_tie;
    LinearLayout layoutSaveInng;

    int totalMatches = 0;

    TableLayout tbl_overball;
    View view_out;
    HorizontalScrollView horizontalOut;
    EditActivity_Cricket ediAct;

    /**
     * "-" means no dismissal has been chosen yet, the same empty marker used for the batsman
     * fields.
     */
    String selectedOutId="-";
    public static AlertDialog alertSelectPlayer;

    /**
     * Both stay empty until a toss winner and a choice are picked.
     */
    String selected_TossWinnerId ="", selected_electsTo="";

    EditMatchInningActivity_Cricket LIA;
    TournamentActivity_Cricket navAct;
    MainActivity main;
    /**
     * Kept as a field so onDestroy can pass the very same instance to removeEventListener;
     * Firebase removes a listener only by that reference.
     */
    ValueEventListener livedbListner;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would fail, since the view would already
        // have a parent.
        View view = inflater.inflate(R.layout.fragment_li__edit_match__cricket, container, false);

        // Lets the host deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
        LIA = new EditMatchInningActivity_Cricket();
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        ediAct = new EditActivity_Cricket();

        // Static and not cancelable, so back cannot close it and every show needs a matching
        // dismiss. Each onCreateView builds a new dialog on the current context and replaces the
        // shared reference.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        tv_batFirstTeam = view.findViewById(R.id.tv_FI_Team);
        tv_batSecTeam = view.findViewById(R.id.tv_SI_Team);

        tv_FI_scoreWkt = view.findViewById(R.id.tv_FI_scorewkt);
        tv_SI_scoreWkt = view.findViewById(R.id.tv_SI_scorewkt);
        tv_FI_overs = view.findViewById(R.id.tv_FI_overs);
        tv_SI_overs = view.findViewById(R.id.tv_SI_overs);

        tv_FI_CRR = (TextView) view.findViewById(R.id.textview_FI_crr);
        tv_SI_CRR = (TextView) view.findViewById(R.id.textview_SI_crr);
        tv_partnership = (TextView) view.findViewById(R.id.textview_partnership);
        tv_pshipText = view.findViewById(R.id.tv_pshipText);
        tv_tossBar = (TextView) view.findViewById(R.id.textview_tossbar);
        tv_Striker = (TextView) view.findViewById(R.id.textview_striker);
        tv_nonStriker = (TextView) view.findViewById(R.id.textview_nonstriker);
        tv_stk_runs = (TextView) view.findViewById(R.id.tv_striker_runs);
        tv_nonstk_runs = (TextView) view.findViewById(R.id.tv_nonstk_runs);
        tv_stk_balls = (TextView) view.findViewById(R.id.tv_striker_balls);
        tv_nonstk_balls = (TextView) view.findViewById(R.id.tv_nonstk_balls);
        tv_stk_4s = (TextView) view.findViewById(R.id.textview_4s);
        tv_stk_6s = (TextView) view.findViewById(R.id.textview_6s);
        tv_stk_SR = (TextView) view.findViewById(R.id.textview_sr);

        tv_nonstk_4s = (TextView) view.findViewById(R.id.textview_nonstk_4s);
        tv_nonstk_6s = (TextView) view.findViewById(R.id.textview_nonstk_6s);
        tv_nonstk_SR = (TextView) view.findViewById(R.id.textview_nonstk_sr);


        tv_bowler = (TextView) view.findViewById(R.id.tv_bowler);
        tv_bowler_score = (TextView) view.findViewById(R.id.bowler_score);
        tv_bowler_econ = (TextView) view.findViewById(R.id.textview_econ);
        tv_bowler_dots = (TextView) view.findViewById(R.id.textview_dots);
        tv_bowler_4s = (TextView) view.findViewById(R.id.textview_fours);
        tv_bowler_6s = (TextView) view.findViewById(R.id.textview_sixes);
        tv_bowler_extras = (TextView) view.findViewById(R.id.textview_extras);
        tv_thisOverRuns = (TextView) view.findViewById(R.id.thisoverRuns);
        btn_bowlerChange = (ImageButton) view.findViewById(R.id.changeBowler_button);
        btn_StrikerChange = (ImageButton) view.findViewById(R.id.changeBatsmen1_button);
        btn_nonStkChange = (ImageButton) view.findViewById(R.id.changeBatsmen2_button);

        tv_AddBowler = (TextView) view.findViewById(R.id.tv_addbowler);

        tv_FI_edit_total = (TextView) view.findViewById(R.id.tv_FI_edit_total);
        tv_SI_edit_total = (TextView) view.findViewById(R.id.tv_SI_edit_total);
        tv_outBatsmen = (TextView) view.findViewById(R.id.tv_outBatsmen);
        tv_outDetails = (TextView) view.findViewById(R.id.tv_outDetails);
        tv_outScore = (TextView) view.findViewById(R.id.tv_outScore);
        tv_outBowler = (TextView) view.findViewById(R.id.tv_outBowler);
        LL_undo = (LinearLayout) view.findViewById(R.id.LL_undo);
        LL_undo1 = (LinearLayout) view.findViewById(R.id.LL_undo1);

        LL_stk_46SR = (LinearLayout) view.findViewById(R.id.LL_stk_46SR);
        LL_nonstk_46SR = (LinearLayout) view.findViewById(R.id.LL_nonstk_46SR);


        LL_FI_tie = (LinearLayout) view.findViewById(R.id.LL_FI_tie);
        LL_SI_tie = (LinearLayout) view.findViewById(R.id.LL_SI_tie);
        tv_FI_scorewkt_tie = (TickerView) view.findViewById(R.id.tv_FI_scorewkt_tie);
        tv_SI_scorewkt_tie = (TickerView) view.findViewById(R.id.tv_SI_scorewkt_tie);
        tv_FI_overs_tie = (TickerView) view.findViewById(R.id.tv_FI_overs_tie);
        tv_SI_overs_tie = (TickerView) view.findViewById(R.id.tv_SI_overs_tie);

        btn_vmixOther1 = (TextView) view.findViewById(R.id.btn_vmixOther1);
        btn_vmixOther2 = (TextView) view.findViewById(R.id.btn_vmixOther2);

        btn_vmixLower1 = (TextView) view.findViewById(R.id.btn_vmixLower1);
        btn_vmixLower2 = (TextView) view.findViewById(R.id.btn_vmixLower2);
        btn_clearExtras1 = (TextView) view.findViewById(R.id.btn_clearExtras1);
        btn_clearExtras2 = (TextView) view.findViewById(R.id.btn_clearExtras2);
        btn_vmix_curPship = (TextView) view.findViewById(R.id.btn_vmix_curPship);
        btn_vmix_lastOut = (TextView) view.findViewById(R.id.btn_vmix_lastOut);

        btn_zero = (Button) view.findViewById(R.id.button_dot);
        btn_one = (Button) view.findViewById(R.id.button_one);
        btn_two = (Button) view.findViewById(R.id.button_two);
        btn_three = (Button) view.findViewById(R.id.button_three);
        btn_four = (Button) view.findViewById(R.id.button_four);
        btn_six = (Button) view.findViewById(R.id.button_six);
        btn_seven = (Button) view.findViewById(R.id.button_seven);
        btn_five = (Button) view.findViewById(R.id.button_five);
        btn_wideball = (Button) view.findViewById(R.id.button_wide);
        btn_noball = (Button) view.findViewById(R.id.button_Noball);
        btn_penalty = (Button) view.findViewById(R.id.button_penalty);
        btn_out = (Button) view.findViewById(R.id.button_out);
        btn_endInng = (Button) view.findViewById(R.id.button_endIng);

        btn_saveInng = (Button) view.findViewById(R.id.button_saveInng);

        btn_tieWinner = (Button) view.findViewById(R.id.button_tiewinner);
        btn_strikeChange = (ImageButton) view.findViewById(R.id.button_strikechange);
        btn_startScoring = (Button) view.findViewById(R.id.button_startScoring);


        strikerImageView = (CircleImageView) view.findViewById(R.id.profile_striker);
        nonStkImageView = (CircleImageView) view.findViewById(R.id.profile_nonstk);
        bowlerImageView = (CircleImageView) view.findViewById(R.id.profile_bowler);

        tmlogo1 = (CircleImageView) view.findViewById(R.id.teamlogo1);
        tmlogo2 = (CircleImageView) view.findViewById(R.id.teamlogo2);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        btn_addBatsmen1 = (LinearLayout) view.findViewById(R.id.layout_AddBatsmen1);
        btn_addBatsmen2 = (LinearLayout) view.findViewById(R.id.layout_AddBatsmen2);

        layoutBatsmen1 = (LinearLayout) view.findViewById(R.id.layout_batsmen1);
        layoutBatsmen2 = (LinearLayout) view.findViewById(R.id.layout_batsmen2);
        layoutPship = (LinearLayout) view.findViewById(R.id.layout_partnership);
        layoutBowler = (LinearLayout) view.findViewById(R.id.layoutBowler);
        layoutButtons = (LinearLayout) view.findViewById(R.id.layout_buttons);
        layoutSaveInng = (LinearLayout) view.findViewById(R.id.layout_saveInng);

        RL_scoreWkt_A = (RelativeLayout) view.findViewById(R.id.RL_scoreWkt_A);
        RL_scoreWkt_B = (RelativeLayout) view.findViewById(R.id.RL_scoreWkt_B);

        RL_FI_crr = (RelativeLayout) view.findViewById(R.id.RL_FI_crr);
        RL_SI_crr = (RelativeLayout) view.findViewById(R.id.RL_SI_crr);
        view_out = view.findViewById(R.id.view_out);

        horizontalOut = (HorizontalScrollView) view.findViewById(R.id.horizontalOut);

        tbl_overball = (TableLayout) view.findViewById(R.id.tbl_overball);

        setTickerAnimation();

        // Always two decimals: 7.5 becomes "7.50" and 6 becomes "6.00". With the maximum of 2,
        // 8.126 rounds to "8.13". The field is static, so each new view replaces the formatter for
        // everyone who reads df.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

        btn_addBatsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both add buttons open the same dialog. The string is the only difference and
                // tells it which batting slot to fill, so it must match what
                // showBatsmenList_dialog compares.
                showBatsmenList_dialog("add Striker");
            }
        });
        btn_addBatsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBatsmenList_dialog("add NonStriker");
            }
        });

        // Buttons 1 and 2 of each pair below share one handler, so either copy acts the same.
        btn_vmixOther1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixOtherButtons_clicked();
            }
        });
        btn_vmixOther2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixOtherButtons_clicked();
            }
        });

        btn_vmixLower1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixLowerScoreboard_clicked();
            }
        });
        btn_vmixLower2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixLowerScoreboard_clicked();
            }
        });

        btn_clearExtras1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixClearAll();
            }
        });
        btn_clearExtras2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vmixClearAll();
            }
        });

        btn_vmix_curPship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A slot holding "-" has no batsman, and a partnership needs both. Both static
                // fields must be non-null, or equals throws.
                if(EditMatchInningActivity_Cricket.Striker.equals("-")
                        || EditMatchInningActivity_Cricket.Non_Striker.equals("-")){
                    Toast.makeText(getContext(),"You have not added Batsmens!!",Toast.LENGTH_SHORT).show();
                }else {
                    LIA.showCurrentPartnership_vmix();
                    Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_vmix_lastOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "-" means no batsman has been dismissed yet, so there is nothing to show.
                if(!EditMatchInningActivity_Cricket.LastOutBatsmen.equals("-")){
                    LIA.showDismisalBatsmen();
                    Toast.makeText(getContext(),"Showing",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getContext(),"Currently no batsmen out.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // keep the vMix graphics settings of the inning screen in sync with the database
        EditActivity_Cricket.userVmix.child("4s6sWicketPlay").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node leaves the previous value in place. getValue() is turned into a
                // string whatever its stored type, so a stored boolean true becomes "true". The
                // listener fires once with the current value and again on every later change.
                if(dataSnapshot.exists()){
                    EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = dataSnapshot.getValue().toString();
                }
            }
            // A cancelled read, such as a denied permission, is ignored, and the last known
            // setting stays in use.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        EditActivity_Cricket.userVmix.child("4s6sCounterPlay").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same rule as above: if the node is absent, the old counter setting is kept.
                if(dataSnapshot.exists()){
                    EditMatchInningActivity_Cricket.counter_4s6s = dataSnapshot.getValue().toString();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        EditActivity_Cricket.userVmix.child("ND_logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same rule again: if the node is absent, the logo setting keeps its last value.
                if(dataSnapshot.exists()){
                    EditMatchInningActivity_Cricket.ND_logo = dataSnapshot.getValue().toString();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // These run after every findViewById above, so any view field they touch is already
        // assigned.
        undoClicked();
        addBowler_Clicked();
        changeBowler_Clicked();

        changeStriker_Clicked();
        changeNonStriker_Clicked();
        playerImageClicked();

        zero_Clicked();
        one_Clicked();
        two_Clicked();
        three_Clicked();
        four_Clicked();
        five_Clicked();
        six_Clicked();
        seven_Clicked();

        extras_Clicked();
        penalty_Clicked();

        wideBall_Clicked();
        noBall_Clicked();
        out_Clicked();

        endInng_clicked();

        saveInning_Clicked();
        getTieWinner_Clicked();

        strikeChange_Clicked();
        editTotalScore_Clicked();

        schedule_startScoring_clicked();

        retriveLive_changedata();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener held in livedbListner from the live match node, so database
        // changes stop calling into this fragment once it is destroyed.
        LIA.liveMatchDB.removeEventListener(livedbListner);
    }
}
