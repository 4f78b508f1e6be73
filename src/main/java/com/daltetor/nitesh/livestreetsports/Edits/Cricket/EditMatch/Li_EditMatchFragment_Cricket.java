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
import java.util.Collections;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.MatchSettingsActivity_cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.robinhood.ticker.TickerUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import android.text.Html;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import java.util.Date;
import java.util.List;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import android.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamProfieActivity_Cricket;
import java.util.Comparator;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BatFirstId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerMaiden_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerOvers_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerRuns_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerWickets_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlingPID_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.CanceledBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.CurrentBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.LastOverBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.TieState;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.arrList_batFirst_squad;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.arrList_batSec_squad;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.currentInning;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieBatFirstId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieBatSecondId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieCanceledBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieCurrentBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieInng;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.SportsType;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerImage;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerRole;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerTeamId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayername;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getTeamname;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.plyFolder;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.*;
import android.view.MenuInflater;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.CompoundButton;
import android.os.Handler;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.Switch;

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
    ValueEventListener wktPlayListner, counterPlayListner, logoListner;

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
        EditActivity_Cricket.userVmix.child("4s6sWicketPlay").addValueEventListener(wktPlayListner = new ValueEventListener() {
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
        EditActivity_Cricket.userVmix.child("4s6sCounterPlay").addValueEventListener(counterPlayListner = new ValueEventListener() {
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
        EditActivity_Cricket.userVmix.child("ND_logo").addValueEventListener(logoListner = new ValueEventListener() {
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
    public void onDestroyView() {
        super.onDestroyView();
        EditActivity_Cricket.userVmix.child("4s6sWicketPlay").removeEventListener(wktPlayListner);
        EditActivity_Cricket.userVmix.child("4s6sCounterPlay").removeEventListener(counterPlayListner);
        EditActivity_Cricket.userVmix.child("ND_logo").removeEventListener(logoListner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener held in livedbListner from the live match node, so database
        // changes stop calling into this fragment once it is destroyed.
        LIA.liveMatchDB.removeEventListener(livedbListner);
    }

    public void undoClicked() {
        LL_undo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the counter from going below zero; with nothing left to undo,
                // the click does nothing.
                if (LIA.UndoBalls > 0) {
                    LIA.UndoBalls--;
                    LIA.liveMatchDB.child( "undoballs" ).setValue( LIA.UndoBalls );
                    // The key is the count before the decrement, so the newest entry is removed:
                    // with 3 undo balls, the counter becomes 2 and entry "3" of the current inning
                    // goes.
                    LIA.liveMatchDB
                            .child( "undo_ball_data" )
                            .child(LIA.currentInning)
                            .child( LIA.UndoBalls + 1 + "" )
                            .removeValue();
                    // Lists are reset and the page is redrawn only when the last undo ball is
                    // used, not on every click.
                    if (LIA.UndoBalls == 0) {
                        EditMatchInningActivity_Cricket.initialise_current_arrayList();
                        displayOnPage();
                    }
                }
            }
        } );
        // Same steps as the first listener, and both buttons share one counter, so a change to
        // either must be copied to the other.
        LL_undo1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LIA.UndoBalls > 0) {
                    LIA.UndoBalls--;
                    LIA.liveMatchDB.child( "undoballs" ).setValue( LIA.UndoBalls );
                    LIA.liveMatchDB
                            .child( "undo_ball_data" )
                            .child(LIA.currentInning)
                            .child( LIA.UndoBalls + 1 + "" )
                            .removeValue();
                    if (LIA.UndoBalls == 0) {
                        EditMatchInningActivity_Cricket.initialise_current_arrayList();
                        displayOnPage();
                    }
                }
            }
        } );
    }

    /**
     * Attaches the live listener that copies the match node into the shared editing state and
     * restores the latest undo snapshot when one exists. The page is then redrawn through
     * displayOnPage.
     */
    public void retriveLive_changedata() {

        // The listener reference is kept so it can be removed later. It fires once with the
        // current data and again on every change under liveMatchDB. All match state is written
        // into the static fields of EditMatchInningActivity_Cricket. The one attached for an
        // earlier view of this fragment is detached first.
        if (livedbListner != null)
            EditMatchInningActivity_Cricket.liveMatchDB.removeEventListener(livedbListner);
        livedbListner = EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    // The inning is saved before the line that overwrites currentInning, so the
                    // comparison further down can tell whether this snapshot moved the match to a
                    // new inning. If this read is moved below that assignment, the two values
                    // always match and the first-inning data is never reloaded.
                    final String preInningU_ID = EditMatchInningActivity_Cricket.currentInning;
                    // These children are required. A missing child makes getValue() return null,
                    // and toString() then throws a NullPointerException.
                    EditMatchInningActivity_Cricket.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    // Overs, undoballs, FIballs and Target must be integer strings, or parseInt
                    // throws.
                    EditMatchInningActivity_Cricket.TotalOvers = Integer.parseInt(dataSnapshot.child("Overs").getValue().toString());

                    EditMatchInningActivity_Cricket.currentInning = dataSnapshot.child("inning").getValue().toString();
                    EditMatchInningActivity_Cricket.UndoBalls = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    EditMatchInningActivity_Cricket.FIUndoBalls = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());

                    EditMatchInningActivity_Cricket.Target = Integer.parseInt(dataSnapshot.child("Target").getValue().toString());
                    EditMatchInningActivity_Cricket.MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    EditMatchInningActivity_Cricket.TossWinTeamId = dataSnapshot.child("Toss_WinId").getValue().toString();
                    EditMatchInningActivity_Cricket.BatFirstId = dataSnapshot.child("Bat_firstId").getValue().toString();
                    EditMatchInningActivity_Cricket.BatSecondId = dataSnapshot.child("Bat_secondId").getValue().toString();
                    EditMatchInningActivity_Cricket.toss_optTo = dataSnapshot.child("electedTo").getValue().toString();
                    EditMatchInningActivity_Cricket.Group = dataSnapshot.child("Group").getValue().toString();
                    EditMatchInningActivity_Cricket.GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    EditMatchInningActivity_Cricket.MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    EditMatchInningActivity_Cricket.scorer = dataSnapshot.child("scorer").getValue().toString();
                    // FixtureState is optional and defaults to "LIVE" when the key is absent.
                    EditMatchInningActivity_Cricket.FixtureState = "LIVE";
                    if (dataSnapshot.child("FixtureState").exists()) {
                        EditMatchInningActivity_Cricket.FixtureState = dataSnapshot.child("FixtureState").getValue().toString();
                    }
                    // BallsPerOver is optional and defaults to 6. This default is reset on every
                    // snapshot, so a removed key does not keep an older value.
                    EditMatchInningActivity_Cricket.BallsPerOver = 6;
                    if (dataSnapshot.child("BallsPerOver").exists()) {
                        EditMatchInningActivity_Cricket.BallsPerOver = Integer.parseInt(dataSnapshot.child("BallsPerOver").getValue().toString());
                    }
                    // The first-inning data is reloaded only when the inning differs from the one
                    // held before this snapshot. That includes the first snapshot whenever the
                    // stored inning differs.
                    if (!EditMatchInningActivity_Cricket.currentInning.equals(preInningU_ID)) {
                        //first inning data
                        retrieve_FirstInning(dataSnapshot);
                    }
                    // fill the playing squads of both teams
                    EditMatchInningActivity_Cricket.arrList_batFirst_squad.clear();
                    // The playing XI is one backtick-separated id string. The "-" and empty
                    // placeholders are skipped, and only ids found in navAct.pid_arrlist are kept.
                    // For example, "p1`-`p2``p9" with p9 unknown gives [p1, p2].
                    for (String pid : navAct.getTeamPlaying11(EditMatchInningActivity_Cricket.BatFirstId).split("`")) {
                        if (!pid.equals("-") && !pid.equals("")) {
                            if (navAct.pid_arrlist.indexOf(pid) > -1) {
                                EditMatchInningActivity_Cricket.arrList_batFirst_squad.add(pid);
                            }
                        }
                    }
                    // Same filtering as the batting-first squad, applied to the side batting
                    // second.
                    EditMatchInningActivity_Cricket.arrList_batSec_squad.clear();
                    for (String pid : navAct.getTeamPlaying11(EditMatchInningActivity_Cricket.BatSecondId).split("`")) {
                        if (!pid.equals("-") && !pid.equals("")) {
                            if (navAct.pid_arrlist.indexOf(pid) > -1) {
                                EditMatchInningActivity_Cricket.arrList_batSec_squad.add(pid);
                            }
                        }
                    }

                    // This runs before the undo restore, which only appends to the current lists
                    // with Collections.addAll.
                    EditMatchInningActivity_Cricket.initialise_current_arrayList();

                    // An undo count above zero means a saved ball-by-ball snapshot exists for this
                    // inning. The live state is then rebuilt from it. At zero no restore runs, and
                    // the page is drawn from the values read so far.
                    if (EditMatchInningActivity_Cricket.UndoBalls > 0) {
                        //retrive undo balls data
                        String inng = EditMatchInningActivity_Cricket.currentInning;
                        // Missing pieces stay "" here, but the tie record defaults to "-". That
                        // marker is what the tie step checks for.
                        String UndoBallData = "";
                        String UndoArrayBalsmenIntData = "";
                        String UndoArrayBalsmenStringData = "";
                        String UndoArrayBowlingData = "";
                        String UndoArrayCommentry_iData = "";
                        String UndoArrayCommentry_sData = "";
                        String UndoArrayConsSuperOverData = "-";

                        // Only the snapshot numbered by the current UndoBalls is read. For
                        // example, with UndoBalls 5 and inning X, the path is undo_ball_data/X/5.
                        // Unknown keys are ignored, and missing keys leave the defaults set above.
                        for (DataSnapshot dataSnapshot1 : dataSnapshot.child("undo_ball_data/" + inng + "/" + EditMatchInningActivity_Cricket.UndoBalls).getChildren()) {
                            if (dataSnapshot1.getKey().equals("string_data")) {UndoArrayBalsmenStringData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("int_data")) {UndoArrayBalsmenIntData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("battingArr_data")) {UndoBallData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("bowlingArr_data")) {UndoArrayBowlingData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("comntryArr_data")) {UndoArrayCommentry_iData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("comntryArr_stat")) {UndoArrayCommentry_sData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("tieArr_data")) {UndoArrayConsSuperOverData = dataSnapshot1.getValue().toString();}
                        }

                        // string_data must carry at least 15 comma-separated fields in this order.
                        // String.split drops trailing empty strings, so an empty last field
                        // shortens the array and index 14 throws.
                        String[] Array_String_data = UndoArrayBalsmenStringData.split(",");
                        EditMatchInningActivity_Cricket.Striker = Array_String_data[0];
                        EditMatchInningActivity_Cricket.Non_Striker = Array_String_data[1];
                        EditMatchInningActivity_Cricket.LastOverBowler = Array_String_data[2];
                        EditMatchInningActivity_Cricket.CurrentBowler = Array_String_data[3];
                        EditMatchInningActivity_Cricket.CanceledBowler = Array_String_data[4];
                        EditMatchInningActivity_Cricket.BowlerState = Array_String_data[5];
                        EditMatchInningActivity_Cricket.StrikerState = Array_String_data[6];
                        EditMatchInningActivity_Cricket.NonStrikerState = Array_String_data[7];
                        EditMatchInningActivity_Cricket.InngState = Array_String_data[8];
                        EditMatchInningActivity_Cricket.LastOutBatsmen = Array_String_data[9];
                        EditMatchInningActivity_Cricket.chgBatsmenState = Array_String_data[10];
                        EditMatchInningActivity_Cricket.Winner = Array_String_data[11];
                        EditMatchInningActivity_Cricket.WinMargin = Array_String_data[12];
                        EditMatchInningActivity_Cricket.BatsmenPos1 = Array_String_data[13];
                        EditMatchInningActivity_Cricket.BatsmenPos2 = Array_String_data[14];

                        // int_data must carry at least 15 comma-separated integers in this order.
                        // A non-numeric field throws NumberFormatException, and fewer fields throw
                        // ArrayIndexOutOfBoundsException.
                        String[] int_stream = UndoArrayBalsmenIntData.split(",");
                        EditMatchInningActivity_Cricket.curScore = Integer.parseInt(int_stream[0]);
                        EditMatchInningActivity_Cricket.curWickets = Integer.parseInt(int_stream[1]);
                        EditMatchInningActivity_Cricket.curOversCompleted = Integer.parseInt(int_stream[2]);
                        EditMatchInningActivity_Cricket.curOverRuns = Integer.parseInt(int_stream[3]);
                        EditMatchInningActivity_Cricket.curOverBalls = Integer.parseInt(int_stream[4]);
                        EditMatchInningActivity_Cricket.curPship_runs = Integer.parseInt(int_stream[5]);
                        EditMatchInningActivity_Cricket.curPship_balls = Integer.parseInt(int_stream[6]);
                        EditMatchInningActivity_Cricket.bowlerGivenRuns = Integer.parseInt(int_stream[7]);
                        EditMatchInningActivity_Cricket.thisOverRuns = Integer.parseInt(int_stream[8]);
                        EditMatchInningActivity_Cricket.Bye_total = Integer.parseInt(int_stream[9]);
                        EditMatchInningActivity_Cricket.LegBye_total = Integer.parseInt(int_stream[10]);
                        EditMatchInningActivity_Cricket.Wide_total = Integer.parseInt(int_stream[11]);
                        EditMatchInningActivity_Cricket.NoBall_total = Integer.parseInt(int_stream[12]);
                        EditMatchInningActivity_Cricket.thisOverWkts = Integer.parseInt(int_stream[13]);
                        EditMatchInningActivity_Cricket.Penalty_total = Integer.parseInt(int_stream[14]);

                        //retrive baTTING array
                        String[] Array_battingAll = UndoBallData.split("`");
                        if (Array_battingAll.length > 0) {
                            String[] Array_battingS_data = Array_battingAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, Array_battingS_data);
                            String[] Array_battingT_data = Array_battingAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, Array_battingT_data);
                            String[] Array_battingU_data = Array_battingAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, Array_battingU_data);
                            String[] Array_battingV_data = Array_battingAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, Array_battingV_data);
                            String[] Array_battingW_data = Array_battingAll[4].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, Array_battingW_data);
                            String[] Array_battingX_data = Array_battingAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, Array_battingX_data);
                            String[] Array_battingY_data = Array_battingAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, Array_battingY_data);
                            String[] Array_battingZ_data = Array_battingAll[7].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, Array_battingZ_data);
                            String[] Array_battingAA_data = Array_battingAll[8].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, Array_battingAA_data);
                            String[] Array_battingAB_data = Array_battingAll[9].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, Array_battingAB_data);
                            String[] Array_battingAC_data = Array_battingAll[10].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, Array_battingAC_data);
                            String[] Array_battingAD_data = Array_battingAll[11].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, Array_battingAD_data);
                            String[] Array_battingAE_data = Array_battingAll[12].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, Array_battingAE_data);
                            String[] Array_battingAF_data = Array_battingAll[13].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, Array_battingAF_data);
                            String[] Array_battingAG_data = Array_battingAll[14].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, Array_battingAG_data);
                            String[] Array_battingAH_data = Array_battingAll[15].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, Array_battingAH_data);
                            String[] Array_battingAI_data = Array_battingAll[16].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, Array_battingAI_data);
                            String[] Array_battingAJ_data = Array_battingAll[17].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, Array_battingAJ_data);
                            String[] Array_battingAK_data = Array_battingAll[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, Array_battingAK_data);
                            String[] Array_battingAL_data = Array_battingAll[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, Array_battingAL_data);
                            String[] Array_battingAM_data = Array_battingAll[20].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, Array_battingAM_data);
                            String[] Array_battingAN_data = Array_battingAll[21].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, Array_battingAN_data);
                            String[] Array_battingAO_data = Array_battingAll[22].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, Array_battingAO_data);
                            String[] Array_battingAP_data = Array_battingAll[23].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, Array_battingAP_data);
                            String[] Array_battingAR_data = Array_battingAll[24].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, Array_battingAR_data);
                            String[] Array_battingAS_data = Array_battingAll[25].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, Array_battingAS_data);
                            String[] Array_battingAT_data = Array_battingAll[26].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, Array_battingAT_data);
                        }

                        //retrive Bowling array
                        String[] Array_bowlingAll = UndoArrayBowlingData.split("`");
                        if (Array_bowlingAll.length > 0) {
                            String[] Array_bowlingS_data = Array_bowlingAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, Array_bowlingS_data);
                            String[] Array_bowlingT_data = Array_bowlingAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, Array_bowlingT_data);
                            String[] Array_bowlingU_data = Array_bowlingAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, Array_bowlingU_data);
                            String[] Array_bowlingV_data = Array_bowlingAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, Array_bowlingV_data);
                            String[] Array_bowlingW_data = Array_bowlingAll[4].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, Array_bowlingW_data);
                            String[] Array_bowlingX_data = Array_bowlingAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, Array_bowlingX_data);
                            String[] Array_bowlingY_data = Array_bowlingAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, Array_bowlingY_data);
                            String[] Array_bowlingZ_data = Array_bowlingAll[7].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, Array_bowlingZ_data);
                            String[] Array_bowlingAA_data = Array_bowlingAll[8].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, Array_bowlingAA_data);
                            String[] Array_bowlingAB_data = Array_bowlingAll[9].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, Array_bowlingAB_data);
                            String[] Array_bowlingAC_data = Array_bowlingAll[10].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, Array_bowlingAC_data);
                            String[] Array_bowlingAD_data = Array_bowlingAll[11].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, Array_bowlingAD_data);
                            String[] Array_bowlingAE_data = Array_bowlingAll[12].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, Array_bowlingAE_data);
                            String[] Array_bowlingAF_data = Array_bowlingAll[13].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, Array_bowlingAF_data);
                            String[] Array_bowlingAG_data = Array_bowlingAll[14].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, Array_bowlingAG_data);
                            String[] Array_bowlingAH_data = Array_bowlingAll[15].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, Array_bowlingAH_data);
                            String[] Array_bowlingAI_data = Array_bowlingAll[16].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, Array_bowlingAI_data);
                            String[] Array_bowlingAJ_data = Array_bowlingAll[17].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, Array_bowlingAJ_data);
                            String[] Array_bowlingAK_data = Array_bowlingAll[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, Array_bowlingAK_data);
                            String[] Array_bowlingAL_data = Array_bowlingAll[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, Array_bowlingAL_data);
                        }

                        //retrive Commentry array
                        String[] Array_ComntryAll = UndoArrayCommentry_iData.split("`");
                        if (Array_ComntryAll.length > 0) {
                            String[] Array_ComntryS_data = Array_ComntryAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, Array_ComntryS_data);
                            String[] Array_ComntryT_data = Array_ComntryAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, Array_ComntryT_data);
                            String[] Array_ComntryU_data = Array_ComntryAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, Array_ComntryU_data);
                            String[] Array_ComntryV_data = Array_ComntryAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, Array_ComntryV_data);
                            // Only this group is split on "|" instead of ",", so each runs entry
                            // may itself contain commas. For example, "a,b|c" yields the two
                            // entries "a,b" and "c".
                            String[] Array_ComntryW_data = Array_ComntryAll[4].split("\\|");
                            Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, Array_ComntryW_data);
                            String[] Array_ComntryX_data = Array_ComntryAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, Array_ComntryX_data);
                            String[] Array_ComntryY_data = Array_ComntryAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, Array_ComntryY_data);
                        }

                        //retrive Commentry stats array
                        String[] Array_ComntryStatAll = UndoArrayCommentry_sData.split("`");
                        for (int i = 0; i < Array_ComntryStatAll.length; i++) {
                            if (!Array_ComntryStatAll[i].equals("")) {
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Array_ComntryStatAll[i]);
                            }
                        }


                        EditMatchInningActivity_Cricket.TieState = "-";
                        // "-" is the default when tieArr_data is absent, and it means there is no
                        // super-over state to restore. TieState is reset first, so a snapshot
                        // without tie data never keeps an old tie state. When tie data is present
                        // it needs at least 25 backtick fields. Fields 12 to 17 must parse as
                        // integers.
                        if (!UndoArrayConsSuperOverData.equals("-")) {
                            String[] Array_data = UndoArrayConsSuperOverData.split("`");
                            EditMatchInningActivity_Cricket.TieState = Array_data[0];
                            EditMatchInningActivity_Cricket.tieInng = Array_data[1];
                            EditMatchInningActivity_Cricket.tieInngState = Array_data[2];
                            EditMatchInningActivity_Cricket.tieBatFirstId = Array_data[3];
                            EditMatchInningActivity_Cricket.tieBatSecondId = Array_data[4];
                            EditMatchInningActivity_Cricket.tieStriker = Array_data[5];
                            EditMatchInningActivity_Cricket.tieNon_Striker = Array_data[6];
                            EditMatchInningActivity_Cricket.tieCurrentBowler = Array_data[7];
                            EditMatchInningActivity_Cricket.tieCanceledBowler = Array_data[8];
                            EditMatchInningActivity_Cricket.tieBowlerState = Array_data[9];
                            EditMatchInningActivity_Cricket.tieStrikerState = Array_data[10];
                            EditMatchInningActivity_Cricket.tieNonStrikerState = Array_data[11];
                            EditMatchInningActivity_Cricket.superOverWickets = Integer.parseInt(Array_data[12]);
                            EditMatchInningActivity_Cricket.superOverScore = Integer.parseInt(Array_data[13]);
                            EditMatchInningActivity_Cricket.superOverBalls = Integer.parseInt(Array_data[14]);

                            EditMatchInningActivity_Cricket.FI_superOverWickets = Integer.parseInt(Array_data[15]);
                            EditMatchInningActivity_Cricket.FI_superOverScore = Integer.parseInt(Array_data[16]);
                            EditMatchInningActivity_Cricket.FI_superOverBalls = Integer.parseInt(Array_data[17]);

                            String[] Array_battingS_data = Array_data[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBattingPID_arrList, Array_battingS_data);
                            String[] Array_battingT_data = Array_data[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBattingIng_arrlist, Array_battingT_data);
                            String[] Array_battingU_data = Array_data[20].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList, Array_battingU_data);
                            String[] Array_battingV_data = Array_data[21].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList, Array_battingV_data);
                            String[] Array_battingW_data = Array_data[22].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList, Array_battingW_data);

                            String[] Array_bowlingS_data = Array_data[23].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBowlingPID_arrList, Array_bowlingS_data);
                            EditMatchInningActivity_Cricket.tieWinner = Array_data[24];
                        }

                        // an empty current over leaves the undo counter as it is
                        if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size() == 0) {
                            int undoBalls = EditMatchInningActivity_Cricket.UndoBalls;

                        } else if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size() == 1) {
                            // The lone empty entry is cleared only while the inning state is
                            // "running". In other states it is kept as it is.
                            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                                if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.get(0).equals("")) {
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.clear();
                                    int undoBalls = EditMatchInningActivity_Cricket.UndoBalls;
                                }
                            }
                        }
                    }
                   // The page is redrawn after every snapshot that has children, whether or not an
                   // undo restore ran.
                   displayOnPage();
                } else {
                    // A match node with no children ends the screen. The dialog is dismissed if
                    // shown, and the host activity is finished. getActivity() is null once the
                    // fragment is detached, so it is checked first.
                    if (progressDialog.isShowing()) {progressDialog.dismiss();}
                    if (getActivity() != null) {getActivity().finish();}
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    //Retrieve 1st inning data from the last undo-ball snapshot
    public void retrieve_FirstInning(DataSnapshot dataSnapshot){

        if (dataSnapshot.hasChildren()){
            EditMatchInningActivity_Cricket.initialise_FI_arrayListVariables();
            EditMatchInningActivity_Cricket.FI_batting_data = "";
            EditMatchInningActivity_Cricket.FI_bowling_data = "";
            EditMatchInningActivity_Cricket.FI_Commentry_data = "";
            EditMatchInningActivity_Cricket.FI_Commentry_stats = "";
            String int_data = "";

            for (DataSnapshot postSnapshot: dataSnapshot.child("undo_ball_data/1st/"+EditMatchInningActivity_Cricket.FIUndoBalls).getChildren()) {

                if (postSnapshot.getKey().equals("string_data")) {
                    postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("int_data")) {
                    int_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("battingArr_data")) {
                    EditMatchInningActivity_Cricket.FI_batting_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("bowlingArr_data")) {
                    EditMatchInningActivity_Cricket.FI_bowling_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("comntryArr_data")) {
                    EditMatchInningActivity_Cricket.FI_Commentry_data = postSnapshot.getValue().toString();
                }
                if (postSnapshot.getKey().equals("comntryArr_stat")) {
                    EditMatchInningActivity_Cricket.FI_Commentry_stats = postSnapshot.getValue().toString();
                }
            }


            String[] int_data_split = int_data.split(",");
            EditMatchInningActivity_Cricket.FI_TeamScore = Integer.parseInt(int_data_split[0]);
            EditMatchInningActivity_Cricket.FI_Wickets = Integer.parseInt(int_data_split[1]);
            EditMatchInningActivity_Cricket.FI_OversCompleted = Integer.parseInt(int_data_split[2]);
            EditMatchInningActivity_Cricket.FI_CurrentOverBalls = Integer.parseInt(int_data_split[4]);
            EditMatchInningActivity_Cricket.FI_thisOverRuns = Integer.parseInt(int_data_split[8]);

            EditMatchInningActivity_Cricket.FI_Bye_total = Integer.parseInt(int_data_split[9]);
            EditMatchInningActivity_Cricket.FI_LegBye_total = Integer.parseInt(int_data_split[10]);
            EditMatchInningActivity_Cricket.FI_Wide_total = Integer.parseInt(int_data_split[11]);
            EditMatchInningActivity_Cricket.FI_NoBall_total  = Integer.parseInt(int_data_split[12]);
            EditMatchInningActivity_Cricket.FI_Penalty_total  = Integer.parseInt(int_data_split[14]);

            String[] batting_arr = EditMatchInningActivity_Cricket.FI_batting_data.split("`");
            if (batting_arr.length > 0) {

                String[] FI_BattingPID_arrList = batting_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BattingPID_arrList, FI_BattingPID_arrList);

                String[] FI_BatsmenRuns_arrList = batting_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList, FI_BatsmenRuns_arrList);

                String[] FI_BatsmenBallsF_arrList = batting_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList, FI_BatsmenBallsF_arrList);

                String[] FI_BatsmenSR_arrList = batting_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList, FI_BatsmenSR_arrList);

                String[] FI_Batsmen4s_arrList = batting_arr[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList, FI_Batsmen4s_arrList);

                String[] FI_Batsmen6s_arrList = batting_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList, FI_Batsmen6s_arrList);

                String[] FI_BatsmenOutDetails_arrList = batting_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList, FI_BatsmenOutDetails_arrList);

                String[] FI_BatsmenOut_byFielder_arrList = batting_arr[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList, FI_BatsmenOut_byFielder_arrList);

                String[] FI_BatsmenOut_byFielder2_arrList = batting_arr[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList, FI_BatsmenOut_byFielder2_arrList);

                String[] FI_BatsmenOut_byBowler_arrList = batting_arr[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList, FI_BatsmenOut_byBowler_arrList);

                String[] FI_BatsmenCareerMatches_arrList = batting_arr[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerMatches_arrList, FI_BatsmenCareerMatches_arrList);

                String[] FI_BatsmenCareerRuns_arrList = batting_arr[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerRuns_arrList, FI_BatsmenCareerRuns_arrList);

                String[] FI_BatsmenCareerHS_arrList = batting_arr[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenCareerHS_arrList, FI_BatsmenCareerHS_arrList);

                String[] FI_WicketNo_arrList = batting_arr[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_WicketNo_arrList, FI_WicketNo_arrList);

                String[] FI_FallAtScore_arrList = batting_arr[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList, FI_FallAtScore_arrList);

                String[] FI_FallAtOver_arrList = batting_arr[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList, FI_FallAtOver_arrList);


                String[] FI_PshipPartners1_arrList = batting_arr[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList, FI_PshipPartners1_arrList);

                String[] FI_PshipPartners2_arrList = batting_arr[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList, FI_PshipPartners2_arrList);

                String[] FI_PartnershipRuns_arrList = batting_arr[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList, FI_PartnershipRuns_arrList);

                String[] FI_PartnershipBalls_arrList = batting_arr[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList, FI_PartnershipBalls_arrList);

                String[] FI_PartnershipOutDetails_arrList = batting_arr[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList, FI_PartnershipOutDetails_arrList);

                String[] FI_PshipPartners1_runs_arrList = batting_arr[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList, FI_PshipPartners1_runs_arrList);

                String[] FI_PshipPartners2_runs_arrList = batting_arr[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList, FI_PshipPartners2_runs_arrList);

                String[] FI_PshipPartners1_balls_arrList = batting_arr[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList, FI_PshipPartners1_balls_arrList);

                String[] FI_PshipPartners2_balls_arrList = batting_arr[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList, FI_PshipPartners2_balls_arrList);

                String[] FI_BatsmenPshipRuns_arrList = batting_arr[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipRuns_arrList, FI_BatsmenPshipRuns_arrList);

                String[] FI_BatsmenPshipBalls_arrList = batting_arr[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BatsmenPshipBalls_arrList, FI_BatsmenPshipBalls_arrList);

            }

            String[] bowling_arr = EditMatchInningActivity_Cricket.FI_bowling_data.split("`");
            if (bowling_arr.length > 0) {

                String[] FI_BowlingPID_arrList = bowling_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList, FI_BowlingPID_arrList);

                String[] FI_BowlerOvers_arrList = bowling_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList, FI_BowlerOvers_arrList);

                String[] FI_BowlerMaiden_arrList = bowling_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList, FI_BowlerMaiden_arrList);

                String[] FI_BowlerRuns_arrList = bowling_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList, FI_BowlerRuns_arrList);

                String[] FI_BowlerWickets_arrList = bowling_arr[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList, FI_BowlerWickets_arrList);

                String[] FI_BowlerEconomy_arrList = bowling_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList, FI_BowlerEconomy_arrList);

                String[] FI_BowlerDot_arrList = bowling_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList, FI_BowlerDot_arrList);

                String[] FI_Bowler4s_arrList = bowling_arr[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList, FI_Bowler4s_arrList);

                String[] FI_Bowler6s_arrList = bowling_arr[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList, FI_Bowler6s_arrList);

                String[] FI_BowlerCareerMatches_arrList = bowling_arr[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerMatches_arrList, FI_BowlerCareerMatches_arrList);

                String[] FI_BowlerCareerWickets_arrList = bowling_arr[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerWickets_arrList, FI_BowlerCareerWickets_arrList);

                String[] FI_BowlerCareerBBI_arrList = bowling_arr[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerCareerBBI_arrList, FI_BowlerCareerBBI_arrList);

                String[] FI_FastestArray_arrList = bowling_arr[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_FastestArray_arrList, FI_FastestArray_arrList);

                String[] FI_Hattrick_arrList = bowling_arr[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_Hattrick_arrList, FI_Hattrick_arrList);

                String[] FI_BowlerExtrasWide_arrList = bowling_arr[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList, FI_BowlerExtrasWide_arrList);

                String[] FI_BowlerExtrasNoBall_arrList = bowling_arr[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList, FI_BowlerExtrasNoBall_arrList);


            }

            String[] commentry_arr = EditMatchInningActivity_Cricket.FI_Commentry_data.split("`");

            if (commentry_arr.length > 0) {

                String[] FI_comBalls_arrList = commentry_arr[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBalls_arrList, FI_comBalls_arrList);

                String[] FI_comBowler_arrList = commentry_arr[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBowler_arrList, FI_comBowler_arrList);

                String[] FI_comStriker_arrList = commentry_arr[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comStriker_arrList, FI_comStriker_arrList);

                String[] FI_comRuns_circle_arrList = commentry_arr[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList, FI_comRuns_circle_arrList);

                String[] FI_comRuns_arrList = commentry_arr[4].split("\\|");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comRuns_arrList, FI_comRuns_arrList);

                String[] FI_comBallType_arrList = commentry_arr[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comBallType_arrList, FI_comBallType_arrList);

                String[] FI_comOutBatsmen_arrList = commentry_arr[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList, FI_comOutBatsmen_arrList);

            }

            String[] commentry_stats = EditMatchInningActivity_Cricket.FI_Commentry_stats.split("`");

            for (int i = 0; i < commentry_stats.length; i++) {
                if (!commentry_stats[i].equals("")) {
                    EditMatchInningActivity_Cricket.FI_comStats_arrList.add(commentry_stats[i]);
                }

            }

            displayOnPage();
        }

    }

    public void setTickerAnimation(){
        tv_FI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs.setCharacterLists(TickerUtils.provideNumberList());

        tv_FI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_scorewkt_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_FI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
        tv_SI_overs_tie.setCharacterLists(TickerUtils.provideNumberList());
    }

    public void schedule_startScoring_clicked(){
        btn_startScoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(navAct.TourId.equals("-MvguI-CqonVoWK41hlb") || main.mainID.equals("nd_sports")) {
                    showUpcomingTossDialog();
                    return;
                }

                if (checkYesterdayDateAvailability()){
                    showUpcomingTossDialog();
                    return;
                }
                if (checkUsedDates()){
                    showUpcomingTossDialog();
                    return;
                }
                if (main.isPremiumPlanActive()){
                    showTicketDialog();
                    return;
                }
                if (main.BalanceCredits < ediAct.getThemeRate()){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Low Balance");
                    builder.setMessage("Theme Rate : "+ediAct.getThemeRate()+" credits" +
                            "\n\nAvailable Balance  : "+ main.BalanceCredits  +
                            "\n\nYou need Are you want to add the credits??");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes, Add credits",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(getContext(), AddCreditsActivity.class);
                                    startActivity(i);
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    return;
                }

                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Calendar c = Calendar.getInstance();
                final String currentDate = sdf.format(c.getTime());
                c.add(Calendar.DATE, 1);
                String tomorrow= sdf.format(c.getTime());

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Use Credits");
                builder.setMessage("Are you want to activate scoreboard (₹ "+ediAct.getThemeRate()+") for today ("+ currentDate+")"+
                        "??\n\nAvailable Balance  : ₹ "+ main.BalanceCredits  +
                        "\n\nScoreboard will be active till " +
                        "\n" +tomorrow+"  (6:00 AM Morning)"+
                        "\n\n\nNote : This is a one time procedure for a day");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes, Use Credits",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Use Credits Code Here
                                Map<String, Object> postValues_logs = new HashMap<>();
                                String CallAmount = ediAct.getThemeRate()+"";
                                String pushLogID = main.mDatabase.child("TransactionLogs").push().getKey();
                                String authorize_id = "0";
                                String status = "Debited";
                                String msg = "Scoreboard used for the date";
                                String logsTimeDate = main.getCurrentDatetime();
                                String email  = main.email;
                                String previous_balance = "1";
                                String log_value = CallAmount+"`"+authorize_id+"`"+status+"`"+logsTimeDate+"`"
                                        +msg+"`"+email+"`"+ navAct.TourId+","+previous_balance+",-,-";

                                postValues_logs.clear();

                                postValues_logs.put("mainID",main.mainID);
                                postValues_logs.put("logs",log_value);
                                main.mDatabase.child("TransactionLogs").child(pushLogID).updateChildren(postValues_logs);

                                String date_val = logsTimeDate.split(" ")[0];

                                String[] usedDates_Split = ediAct.usedDates.split(",");
                                ArrayList<String > usedDatesList = new ArrayList<>();
                                Collections.addAll(usedDatesList, usedDates_Split);
                                for (int i=0; i<usedDatesList.size(); i++){
                                    if (usedDatesList.get(i).equals("")||usedDatesList.get(i).equals("-")){
                                        usedDatesList.remove(i);
                                        i--;
                                    }
                                }
                                usedDatesList.add(date_val);

                                postValues_logs.clear();
                                postValues_logs.put("usedDates",TextUtils.join(",",usedDatesList));
                                navAct.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(postValues_logs);

                                postValues_logs.clear();
                                postValues_logs.put("credits",main.BalanceCredits - ediAct.getThemeRate()+"");
                                main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(postValues_logs);

                                Toast.makeText(getContext(),"Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getContext(), MatchSettingsActivity_cricket.class);
                                i.putExtra("scheduleState","Live Match");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });

                builder.setNegativeButton(
                        "Do not use",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
    }

    public void showUpcomingTossDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customalert_toss, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final LinearLayout RL_teamA_bat = (LinearLayout)view.findViewById(R.id.RL_teamA_bat);
        final LinearLayout RL_teamB_bat = (LinearLayout)view.findViewById(R.id.RL_teamB_bat);
        final RelativeLayout RL_elects_bat = (RelativeLayout)view.findViewById(R.id.RL_elects_bat);
        final RelativeLayout RL_elects_ball = (RelativeLayout)view.findViewById(R.id.RL_elects_ball);
        final TextView tv_nameA_bat = (TextView)view.findViewById(R.id.tv_nameA_bat);
        final TextView tv_nameB_bat = (TextView)view.findViewById(R.id.tv_nameB_bat);
        final CircleImageView imgA_bat = (CircleImageView)view.findViewById(R.id.logoA_bat);
        final CircleImageView imgB_bat = (CircleImageView)view.findViewById(R.id.logoB_bat);
        final Button btn_start = (Button) view.findViewById(R.id.button_start);
        tv_nameA_bat.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId));
        tv_nameB_bat.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId));
        // Try the cached logo first, fall back to a network load with a placeholder
        Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId)).networkPolicy(NetworkPolicy.OFFLINE).into(imgA_bat, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId)).placeholder(R.mipmap.defaultteam).into(imgA_bat);
            }

        });
        Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId)).networkPolicy(NetworkPolicy.OFFLINE).into(imgB_bat, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId)).placeholder(R.mipmap.defaultteam).into(imgB_bat);
            }

        });

        // All four options start unselected. A click swaps in the selection border and resets its
        // sibling.
        RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
        RL_teamA_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_teamA_bat.setBackgroundResource(R.drawable.selection_border);
                RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
                selected_TossWinnerId=LIA.BatFirstId;
                // Changing the toss winner clears the elect choice and its highlight, so the user
                // must choose bat or field again for the new team.
                selected_electsTo="";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_teamB_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_teamB_bat.setBackgroundResource(R.drawable.selection_border);
                selected_TossWinnerId=LIA.BatSecondId;
                selected_electsTo="";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_elects_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "bat" and "field" are the only values stored in electedTo. The start handler
                // tests only for "bat".
                selected_electsTo="bat";
                RL_elects_bat.setBackgroundResource(R.drawable.selection_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_elects_ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_electsTo="field";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.selection_border);
            }
        });

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both choices are required before anything is written. An empty string means
                // nothing has been chosen yet.
                if (selected_TossWinnerId.equals("")) {
                    Toast.makeText(getContext(), "Select toss winner team", Toast.LENGTH_LONG).show();
                } else if (selected_electsTo.equals("")) {
                    Toast.makeText(getContext(), "'" + navAct.getTeamname(selected_TossWinnerId) + "' elected to bat or ball ???", Toast.LENGTH_LONG).show();
                } else {
                    // updateChildren returns without waiting for the server, so the progress
                    // dialog closes as soon as the writes are issued.
                    progressDialog.show();

                    Calendar c = Calendar.getInstance();
                    // The format uses a 12-hour clock with an AM/PM marker and a short month name
                    // in the default locale.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                    String Date = df.format(c.getTime());
                    String mBat_FirstId;
                    String mBat_SecondId;
                    // Batting order follows from the toss. Electing "bat" puts the winner first,
                    // and anything else puts the other team first. For example, if BatSecondId
                    // wins and elects "field", BatFirstId bats first. The stored order can
                    // therefore be the reverse of LIA's fields.
                    if (selected_electsTo.equals("bat")) {
                        if (selected_TossWinnerId.equals(LIA.BatFirstId)) {
                            mBat_FirstId = LIA.BatFirstId;
                            mBat_SecondId = LIA.BatSecondId;
                        } else {
                            mBat_FirstId = LIA.BatSecondId;
                            mBat_SecondId = LIA.BatFirstId;
                        }
                    } else {
                        //bowling
                        if (selected_TossWinnerId.equals(LIA.BatFirstId)) {
                            mBat_FirstId = LIA.BatSecondId;
                            mBat_SecondId = LIA.BatFirstId;
                        } else {
                            mBat_FirstId = LIA.BatFirstId;
                            mBat_SecondId = LIA.BatSecondId;
                        }
                    }
                    String matchNum=LIA.MatchNumber+"";
                    // This starts the live record for the first innings with all ball counters and
                    // the target at zero.
                    Map<String, Object> taskMap = new HashMap<String, Object>();
                    taskMap.put("MatchNumber", matchNum);
                    taskMap.put("Overs", LIA.TotalOvers);
                    taskMap.put("BallsPerOver", LIA.BallsPerOver);
                    taskMap.put("inning", "1st");
                    taskMap.put("undoballs",0);
                    taskMap.put("FIballs",0);
                    taskMap.put("Target", 0);
                    taskMap.put("Toss_WinId",selected_TossWinnerId);
                    taskMap.put("Bat_firstId", mBat_FirstId);
                    taskMap.put("Bat_secondId", mBat_SecondId);
                    taskMap.put("Group","Group A");
                    taskMap.put("GroundNum", LIA.GroundNum);
                    taskMap.put("MatchStartDate",Date);
                    taskMap.put("MatchState", LIA.MatchState);
                    taskMap.put("electedTo", selected_electsTo);
                    taskMap.put("scorer", navAct.mCurrent_user_id);
                    taskMap.put("FixtureState", "LIVE");
                    LIA.liveMatchDB.updateChildren(taskMap);

                    show_defaultScorecard_vmix(matchNum,selected_TossWinnerId,mBat_FirstId,mBat_SecondId,Date,selected_electsTo,LIA.TotalOvers+"",LIA.MatchState);

                    // The map is reused, so clearing it makes the tournament write carry only
                    // TournamentState.
                    taskMap.clear();
                    taskMap.put("TournamentState", "LIVE");
                    LIA.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(taskMap);
                    // This keeps the in-memory fixture state in step with the "LIVE" value just
                    // written.
                    LIA.FixtureState = "LIVE";

                    progressDialog.dismiss();
                    d.dismiss();
                    // The message uses the raw elect value, so it reads "elected to bat" or
                    // "elected to field".
                    ediAct.sendNotification("Next Match : " + navAct.getTeamname(mBat_FirstId) + " vs " + navAct.getTeamname(mBat_SecondId) + " \n\n" + navAct.getTeamname(selected_TossWinnerId) + " elected to " + selected_electsTo + " first",getActivity());
                }
            }
        });

    }

    public void showTicketDialog(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_useticket, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final TextView tv_plan = (TextView)view.findViewById(R.id.tv_plan);
        final TextView tv_tickets = (TextView)view.findViewById(R.id.tv_tickets);
        final TextView tv_expiryDate = (TextView)view.findViewById(R.id.tv_expiryDate);
        final TextView tv_expiryDays = (TextView)view.findViewById(R.id.tv_expiryDays);
        final TextView btn_close = (TextView)view.findViewById(R.id.btn_ticketActivate);
        final TextView tv_line5 = (TextView)view.findViewById(R.id.ticketLine5);
        final TextView tv_line6 = (TextView)view.findViewById(R.id.ticketLine6);

        String plan = main.user_premium_plan;
        // The plan string must hold at least two comma-separated parts, the plan name and then an
        // expiry that Date(String) can parse. Fewer parts or an unparseable expiry throws before
        // the dialog appears.
        String[] separated = plan.split(",");
        long diff;

        String cu_plan=separated[0];
        String exp_plan=separated[1];
        Date expire_date=new Date(exp_plan);
        Date today_date=new Date();

        diff = expire_date.getTime() - today_date.getTime();
        // Days are rounded up, so 36 hours left shows 2 days. Twelve hours past expiry gives
        // ceil(-0.5), which shows 0 days. Further past expiry the count goes negative.
        long dayCount = (long) Math.ceil(diff / (24 * 60 * 60 * 1000.0));

        tv_plan.setText("Your " + cu_plan + " Plan is Active.");
        tv_tickets.setText(main.user_tickets + "");
        tv_expiryDate.setText(""+separated[1]);
        tv_expiryDays.setText(dayCount + " days");

        // Calendar.MONTH is zero-based, so index 0 is January.
        String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        Calendar c= Calendar.getInstance();
        int cu_date = c.get(Calendar.DAY_OF_MONTH);
        int cu_month = c.get(Calendar.MONTH);
        int cu_year = c.get(Calendar.YEAR);
        String cu_dat=cu_date+"-"+month[cu_month]+"-"+cu_year;

        // Adding one day rolls the month and year over where needed, so the last day of a month
        // shows the first of the next.
        c.add(Calendar.DATE,1);
        int tm_date = c.get(Calendar.DAY_OF_MONTH);
        int tm_month = c.get(Calendar.MONTH);
        int tm_year = c.get(Calendar.YEAR);
        String tmDate=tm_date+"-"+month[tm_month]+"-"+tm_year;

        tv_line5.setText(Html.fromHtml("Scoreboard will be active till <b>"+tmDate+"  (6:00 AM morning)</b>"));
        tv_line6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        btn_close.setText("Use 1 Ticket");

    // With no tickets left the dialog only informs. The button just dismisses, because the click
    // handler checks the count again.
    if(main.user_tickets==0){
        tv_line5.setText(Html.fromHtml("<div>Your "+cu_plan+" tickets quota has been over.</div><div>Call to 5550100001 / 5550100002 for add-on package</div>"));
        tv_line6.setVisibility(View.GONE);
        btn_close.setText("   OK   ");
    }

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard is what keeps the count from going below zero. A zero count skips
                // every write.
                if (main.user_tickets > 0) {

                    String pushID = main.mDatabase.child("TransactionLogs").push().getKey();

                    String indate = main.getCurrentDatetime();
                    String typ = "0";
                    String txnId = "0";
                    String trnMode = "Debited";
                    String desc = "Ticket used for the date";
                    String email = main.email;
                    String tourId = navAct.TourId;
                    // Log fields are joined with backticks. The last field, the tournament id, is
                    // followed by ",1,-,-".
                    String users_coups = typ + "`" + txnId + "`" + trnMode + "`" + indate + "`" + desc + "`" + email + "`" + tourId + "," + "1" + "," + "-" + "," + "-";

                    Map<String, Object> taskMap = new HashMap<String, Object>();
                    taskMap.put("mainID", main.mainID);
                    taskMap.put("logs", users_coups);
                    main.mDatabase.child("TransactionLogs").child(pushID).updateChildren(taskMap);

                    // The date is the part of getCurrentDatetime before the first space.
                    // checkUsedDates extracts it the same way, so a date stored here matches that
                    // later lookup.
                    String currentDate = indate.split(" ")[0];
                    String[] usedd = ediAct.usedDates.split(",");
                    List<String> arr = new ArrayList<String>();
                    Collections.addAll(arr, usedd);
                    // This removes the "" and "-" placeholders. An empty usedDates splits into a
                    // single "", which is dropped here.
                    for (int i = 0; i < arr.size(); i++) {
                        if (arr.get(i).equals("") || arr.get(i).equals("-")) {
                            arr.remove(i);
                        }
                    }
                    // There is no check for an existing entry, so a second ticket on the same day
                    // adds the date again.
                    arr.add(currentDate);

                    taskMap.clear();
                    taskMap.put("usedDates", TextUtils.join(",", arr));
                    navAct.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(taskMap);
                    // The local count is decremented before being written, and it is stored as a
                    // string.
                    main.user_tickets--;

                    taskMap.clear();
                    taskMap.put("tickets", main.user_tickets + "");
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(taskMap);

                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();
                }
                d.dismiss();
            }
        });
    }

    /**
     * Returns true only when today's date is an exact entry in usedDates.
     */
    public boolean checkUsedDates(){
        String indate = main.getCurrentDatetime();

        String currentDate = indate.split(" ")[0];
        String[] usedd = ediAct.usedDates.split(",");
        List<String> arr = new ArrayList<String>();
        Collections.addAll(arr, usedd);

        boolean contains = arr.contains(currentDate);

        return contains;
    }

    /**
     * Defaults to available. Every other tournament is available only when today's date is an
     * exact entry in selectedDates.
     */
    public boolean checkCurrentDateAvailability(){
        boolean contains=true;
        String tourID=navAct.TourId;
        // This tournament is always available, regardless of the selected dates
        if(!tourID.equals("-MvguI-CqonVoWK41hlb")) {

            String indate = main.getCurrentDatetime();

            String currentDate = indate.split(" ")[0];
            String[] usedd = ediAct.selectedDates.split(",");
            List<String> arr = new ArrayList<String>();
            Collections.addAll(arr, usedd);

             contains = arr.contains(currentDate);
        }

        return contains;
    }

    /**
     * Yesterday's date counts as available only if it is listed in usedDates and the time of day
     * is before 06:00. Shifting the calendar by one day leaves the clock time unchanged.
     */
    public boolean checkYesterdayDateAvailability()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Uses the device's current time and time zone, moved back one day. For example, 02:30 on
        // 15-Mar-2024 gives "14-Mar-2024".
        cal.add(Calendar.DATE, -1);
        String str_yesDate = simpleDateFormat.format(cal.getTime());
        String simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss aa").format(cal.getTime());

        // usedDates is a comma-separated list of dates in the same "dd-MMM-yyyy" form, so entries
        // must match exactly.
        String[] usedDates_arr = EditActivity_Cricket.usedDates.split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, usedDates_arr);

        boolean isYesDateAvail = false;
        if (arrayList.contains(str_yesDate))
        {
            // "HH" is the 24-hour clock, so the hour is 0 to 23. Together with the "am" check,
            // only 00:00 to 05:59 qualifies. The "aa" text follows the default locale, so the "am"
            // comparison depends on it.
            String[] sp_curTime = simpleDateFormat2.split(" ");
            String[] sp_curHr = sp_curTime[0].split(":");

            Log.d( "curTimeeeee", simpleDateFormat2 + " : " + sp_curHr[0] + " : " + sp_curTime[1] );

            if (sp_curTime[1].toLowerCase().equals("am") && (Integer.parseInt(sp_curHr[0]) < 6))
                isYesDateAvail = true;
        }

        return isYesDateAvail;
    }

    /**
     * Writes the starting state of a match to the main_scoreboard node, then makes it the current
     * panel. Fields joined by backticks keep their field count even when empty.
     */
    public void show_defaultScorecard_vmix(String str_matchno, String tossWonId, String battingFirstId, String battingSecondId, String str_fiName, String str_siName, String str_bpo, String matchState)
    {
        String tossString;
        // The team that won the toss either batted first or chose to field.
        if (tossWonId.equals(battingFirstId))
            tossString = "Toss : '" + TournamentActivity_Cricket.getTeamname(tossWonId) + "', elected to bat";
        else
            tossString = "Toss : '" + TournamentActivity_Cricket.getTeamname(tossWonId) + "', elected to field";

        String fi_tLogo = TournamentActivity_Cricket.getTeamLogo(battingFirstId);
        // The "default" logo value is sent as "not exist".
        if (fi_tLogo.equals("default"))
            fi_tLogo = "not exist";
        String si_tLogo = TournamentActivity_Cricket.getTeamLogo(battingSecondId);
        if (si_tLogo.equals("default"))
            si_tLogo = "not exist";

        Map<String, Object> start_vmix = new HashMap<>();
        start_vmix.put("batFirst", TournamentActivity_Cricket.getTeamname(battingFirstId));
        start_vmix.put("batSecond", TournamentActivity_Cricket.getTeamname(battingSecondId));
        start_vmix.put("FI_shortname", TournamentActivity_Cricket.getTeamShortName(battingFirstId));
        start_vmix.put("SI_shortname", TournamentActivity_Cricket.getTeamShortName(battingSecondId));
        start_vmix.put("batFirst_teamlogo", fi_tLogo);
        start_vmix.put("batSecond_teamlogo", si_tLogo);
        start_vmix.put("batFirst_color", TournamentActivity_Cricket.getTeamColor(battingFirstId));
        start_vmix.put("batSecond_color", TournamentActivity_Cricket.getTeamColor(battingSecondId));
        start_vmix.put("matchnum", str_matchno);
        start_vmix.put("matchState", matchState);
        start_vmix.put("loopstate", "start");
        start_vmix.put("loopRequest", "");
        start_vmix.put("toss", tossString);
        start_vmix.put("Inning", "1st");
        start_vmix.put("InngState", "running");
        // Four fields, initially runs 0, wickets 0, overs 0.0 and run rate 0.00.
        start_vmix.put("score", "0`0`0.0`0.00");
        start_vmix.put("CurrentOverArray", "");
        start_vmix.put("cur_pship", "0`0");
        // Two backticks give three empty fields per batsman.
        start_vmix.put("batsmen1", "``");
        start_vmix.put("batsmen2", "``");
        start_vmix.put("onStrike", "");
        start_vmix.put("LastOutBatsmen", "`");
        start_vmix.put("TotalOvers", str_bpo);
        start_vmix.put("powerPlay", "");
        start_vmix.put("Target", "0");
        start_vmix.put("Projected_score", "0");
        start_vmix.put("winner_need", "");
        start_vmix.put("RequiredRR", "");
        // Three backticks give four empty fields for the bowler.
        start_vmix.put("currentBowler", "```");
        start_vmix.put("lastbowler", "");
        start_vmix.put("Commentator", "");

        EditActivity_Cricket initializeFirebase_object = new EditActivity_Cricket();
        // updateChildren merges only these keys into main_scoreboard. The panel switch below is
        // written after it.
        initializeFirebase_object.userVmix.child("main_scoreboard").updateChildren(start_vmix);
        initializeFirebase_object.userVmix.child("cur_panel").setValue("main_scoreboard");
    }

    /**
     * In a normal innings, once the over is complete, per-over state is reset before a new bowler
     * is picked. During a Super Over nothing is reset here.
     */
    public void addBowler_Clicked()
    {
        tv_AddBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(LIA.TieState.contains("Super Over")))
                {
                    if (LIA.curOverBalls == LIA.BallsPerOver)
                    {
                        LIA.bowlerGivenRuns = 0;
                        LIA.curOverBalls = 0;
                        LIA.CurrentBowler = "-";
                        LIA.thisOverRuns = 0;
                        LIA.thisOverWkts = 0;
                        LIA.CanceledBowler = "-";

                        LIA.CurrentOverArray_arrList.clear();
                    }
                }

                showBowlerList_dialog();
            }
        });
    }

    public void changeBowler_Clicked()
    {
        btn_bowlerChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_bowlerChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_bowlerChange);
                        popupMenu.getMenuInflater().inflate(R.menu.edit_bowler_menu, popupMenu.getMenu());

                        //registering popup with on menu item click listener
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {

                                switch (menuItem.getItemId())
                                {
                                    case R.id.item_replace:
                                        showReplaceBowlerDialog();
                                        break;

                                    case R.id.item_retired:
                                        bowlerRetired();
                                        break;

                                    case R.id.item_edit:
                                        Intent editPlayerIntent = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                        // During a Super Over the active bowler is held in
                                        // tieCurrentBowler, not CurrentBowler.
                                        if (LIA.TieState.contains("Super Over"))
                                            editPlayerIntent.putExtra("playerid", LIA.tieCurrentBowler);
                                        else
                                            editPlayerIntent.putExtra("playerid", LIA.CurrentBowler);
                                        editPlayerIntent.putExtra("callingFrom", "fromMatch");
                                        getActivity().startActivity(editPlayerIntent);
                                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }
        });
    }

    /**
     * Retires the active bowler, then asks for a replacement. The Super Over branch works on the
     * tie fields. Only the normal branch removes an unused bowler from the bowling list.
     */
    public void bowlerRetired()
    {
        if (LIA.TieState.contains("Super Over"))
        {
            // Scans backward so only the newest "normalStats" entry whose out-batsman column
            // equals the bowler is removed. All eight commentary lists are parallel, so each must
            // lose the same index to stay aligned.
            for (int i=LIA.comStatsComm_arrList.size()-1; i>=0; i--)
            {
                if (LIA.comBallType_arrList.get(i).equals("normalStats"))
                {
                    if (LIA.comOutBatsmen_arrList.get(i).equals(LIA.tieCurrentBowler))
                    {
                        LIA.comBalls_arrList.remove(i);
                        LIA.comBowler_arrList.remove(i);
                        LIA.comStriker_arrList.remove(i);
                        LIA.comRuns_arrList.remove(i);
                        LIA.comRuns_circle_arrList.remove(i);
                        LIA.comBallType_arrList.remove(i);
                        LIA.comOutBatsmen_arrList.remove(i);
                        LIA.comStatsComm_arrList.remove(i);
                        break;
                    }
                }
            }

            // Only a partly bowled, non-empty over counts as cancelled. The cancelled bowler is
            // remembered for it.
            if ((LIA.superOverBalls != LIA.BallsPerOver) && (LIA.CurrentOverArray_arrList.size() != 0))
            {
                LIA.tieBowlerState = "over cancelled";
                LIA.tieCanceledBowler = LIA.tieCurrentBowler;

                int last = LIA.comBallType_arrList.size()-1;

                // Skips adding the change marker if the last commentary entry already is one, so
                // repeated retirements add only one marker.
                if (!(LIA.comBallType_arrList.get(last).equals("normalStats") && LIA.comStatsComm_arrList.get(last).equals("Bowler has been changed now")))
                {
                    // The marker needs an entry in every parallel list to keep their lengths
                    // equal.
                    LIA.comBalls_arrList.add("-");
                    LIA.comBowler_arrList.add("-");
                    LIA.comStriker_arrList.add("-");
                    LIA.comRuns_arrList.add("-");
                    LIA.comRuns_circle_arrList.add("-");
                    LIA.comBallType_arrList.add("normalStats");
                    LIA.comOutBatsmen_arrList.add("-");
                    LIA.comStatsComm_arrList.add("Bowler has been changed now");
                }
            }
            else
                LIA.tieBowlerState = "not added";

            LIA.tieCurrentBowler = "-";
        }
        else
        {
            // Same newest-match removal as the Super Over branch, keyed on CurrentBowler.
            for (int i=LIA.comStatsComm_arrList.size()-1; i>=0; i--)
            {
                if (LIA.comBallType_arrList.get(i).equals("normalStats"))
                {
                    if (LIA.comOutBatsmen_arrList.get(i).equals(LIA.CurrentBowler))
                    {
                        LIA.comBalls_arrList.remove(i);
                        LIA.comBowler_arrList.remove(i);
                        LIA.comStriker_arrList.remove(i);
                        LIA.comRuns_arrList.remove(i);
                        LIA.comRuns_circle_arrList.remove(i);
                        LIA.comBallType_arrList.remove(i);
                        LIA.comOutBatsmen_arrList.remove(i);
                        LIA.comStatsComm_arrList.remove(i);
                        break;
                    }
                }
            }

            if ((LIA.curOverBalls != LIA.BallsPerOver) && (LIA.CurrentOverArray_arrList.size() != 0))
            {
                LIA.BowlerState = "over cancelled";
                LIA.CanceledBowler = LIA.CurrentBowler;

                int last = LIA.comBallType_arrList.size()-1;

                if (!(LIA.comBallType_arrList.get(last).equals("normalStats") && LIA.comStatsComm_arrList.get(last).equals("Bowler has been changed now")))
                {
                    LIA.comBalls_arrList.add("-");
                    LIA.comBowler_arrList.add("-");
                    LIA.comStriker_arrList.add("-");
                    LIA.comRuns_arrList.add("-");
                    LIA.comRuns_circle_arrList.add("-");
                    LIA.comBallType_arrList.add("normalStats");
                    LIA.comOutBatsmen_arrList.add("-");
                    LIA.comStatsComm_arrList.add("Bowler has been changed now");
                }
            }
            else
                LIA.BowlerState = "not added";

            // A bowler with no overs, no wides and no no-balls never delivered a ball, so he is
            // removed from the bowling list entirely.
            int bowlerIndex = LIA.BowlingPID_arrList.indexOf(LIA.CurrentBowler);

            if (bowlerIndex > -1)
            {
                float f_bowler_overs = Float.parseFloat(LIA.BowlerOvers_arrList.get(bowlerIndex));
                int bowler_NoBall = Integer.parseInt(LIA.BowlerExtrasNoBall_arrList.get(bowlerIndex));
                int bowler_Wd = Integer.parseInt(LIA.BowlerExtrasWide_arrList.get(bowlerIndex));

                if (f_bowler_overs <= 0f && bowler_Wd == 0 && bowler_NoBall == 0)
                    removeBowlerFromList(bowlerIndex);
            }

            LIA.CurrentBowler = "-";
        }

        // Refreshes the bowler display with the cleared bowler, then opens the list to choose the
        // next one.
        displayBowlerDetails();
        showBowlerList_dialog();
    }

    /**
     * Builds and shows the dialog for choosing who replaces the current bowler. The header shows
     * the current bowler, and the list holds the eligible bowlers from the fielding side, sorted
     * by name.
     */
    public void showReplaceBowlerDialog(){
        View alertLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_replace_player, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setView(alertLayout);

        RecyclerView recyclerplist = alertLayout.findViewById(R.id.recycler_plist);
        TextView tvheader = alertLayout.findViewById(R.id.tv_header);

        TextView tvpname = alertLayout.findViewById(R.id.tv_pname);
        TextView tvscore = alertLayout.findViewById(R.id.tv_score);

        TextView tvnoplayer = alertLayout.findViewById(R.id.tv_nobowler);
        CircleImageView imgvw = alertLayout.findViewById(R.id.profile_image);

        SearchView editSearch = (SearchView)alertLayout.findViewById(R.id.edittext_search);

        TextView tv_edit_squad = alertLayout.findViewById(R.id.tv_edit_squad);

        ImageView imageView = alertLayout.findViewById(R.id.imageview);

        tvheader.setText("Select Replaced Bowler");
        tvnoplayer.setText("No extra bowlers found");
        tvnoplayer.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.bowler);

        List<Players> bowlers = new ArrayList<Players>();
        String teamName;
        String imgpath;

        // During a Super Over the tie* fields decide the bowler and the squad, not the
        // main-innings fields.
        if (TieState.contains("Super Over")){
            tvpname.setText(getPlayername(tieCurrentBowler));
            final String imgpath1 = getPlayerImage(tieCurrentBowler);
            // "not exist" marks a player with no stored image, so the default drawable is shown
            // instead.
            if (imgpath1.equals("not exist")) {
                Picasso.get().load(R.drawable.default_img).into(imgvw);
            } else {
                // Tries the cached image first without touching the network. Only on a cache miss
                // or error is it loaded again normally, with the default image as placeholder.
                Picasso.get().load(plyFolder + imgpath1).networkPolicy(NetworkPolicy.OFFLINE).into(imgvw, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(plyFolder + imgpath1).placeholder(R.drawable.default_img).into(imgvw);
                    }
                });
            }
            // No per-bowler figures are read for a Super Over, so the score line is a plain dash.
            tvscore.setText("-");

            ArrayList<String> squad_arr = new ArrayList<>();
            // In the tie's 1st innings the bowling side is the team batting second in the tie. The
            // squad is picked by comparing that team's id with the main match's BatFirstId. For
            // example, if tieBatSecondId equals BatFirstId, the bowlers come from
            // arrList_batFirst_squad.
            if (tieInng.equals("1st")){
                if (tieBatSecondId.equals(BatFirstId)){
                    squad_arr.addAll(arrList_batFirst_squad);
                }else {
                    squad_arr.addAll(arrList_batSec_squad);
                }
            }else {
                if (tieBatFirstId.equals(BatFirstId)){
                    squad_arr.addAll(arrList_batFirst_squad);
                }else {
                    squad_arr.addAll(arrList_batSec_squad);
                }
            }
            for (int i=0; i<=squad_arr.size()-1; i++){
                // In a Super Over only the canceled bowler is left out. The current and last-over
                // bowlers stay eligible.
                if (!squad_arr.get(i).equals(tieCanceledBowler)){
                    teamName = getTeamname(getPlayerTeamId(squad_arr.get(i)));
                    imgpath = getPlayerImage(squad_arr.get(i));
                    bowlers.add(new Players(squad_arr.get(i), getPlayername(squad_arr.get(i)), getPlayerRole(squad_arr.get(i)),
                            imgpath, teamName , "-", SportsType));
                }
            }
        }else{
            tvpname.setText(getPlayername(CurrentBowler));
            final String imgpath1 = getPlayerImage(CurrentBowler);
            if (imgpath1.equals("not exist")) {
                Picasso.get().load(R.drawable.default_img).into(imgvw);
            } else {
                Picasso.get().load(plyFolder + imgpath1).networkPolicy(NetworkPolicy.OFFLINE).into(imgvw, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(plyFolder + imgpath1).placeholder(R.drawable.default_img).into(imgvw);
                    }
                });
            }
            // CurrentBowler must be present in BowlingPID_arrList. The overs, maiden, runs and
            // wickets lists are read at the same index, so they must stay parallel.
            int ind = BowlingPID_arrList.indexOf(CurrentBowler);
            // Shown as overs - maidens - runs - wickets, e.g. "3.2 - 0 - 24 - 1".
            tvscore.setText(BowlerOvers_arrList.get(ind)+" - "+BowlerMaiden_arrList.get(ind)+" - "+
                    BowlerRuns_arrList.get(ind)+" - "+ BowlerWickets_arrList.get(ind));

            // In the 1st innings the side batting second is fielding, so its squad supplies the
            // bowlers. The last-over, current and canceled bowlers are all excluded.
            if (currentInning.equals("1st")){
                for (int i=0; i<=arrList_batSec_squad.size()-1; i++){
                    if (!arrList_batSec_squad.get(i).equals(LastOverBowler) && !arrList_batSec_squad.get(i).equals(CurrentBowler) &&
                            !arrList_batSec_squad.get(i).equals(CanceledBowler)){
                        teamName = getTeamname(getPlayerTeamId(arrList_batSec_squad.get(i)));
                        imgpath = getPlayerImage(arrList_batSec_squad.get(i));
                        bowlers.add(new Players(arrList_batSec_squad.get(i), getPlayername(arrList_batSec_squad.get(i)), getPlayerRole(arrList_batSec_squad.get(i)),
                                imgpath, teamName , "-", SportsType));
                    }
                }
            }else{
                for (int i=0; i<=arrList_batFirst_squad.size()-1; i++){
                    if (!arrList_batFirst_squad.get(i).equals(LastOverBowler) && !arrList_batFirst_squad.get(i).equals(CurrentBowler) &&
                            !arrList_batFirst_squad.get(i).equals(CanceledBowler)){
                        teamName = getTeamname(getPlayerTeamId(arrList_batFirst_squad.get(i)));
                        imgpath = getPlayerImage(arrList_batFirst_squad.get(i));
                        bowlers.add(new Players(arrList_batFirst_squad.get(i), getPlayername(arrList_batFirst_squad.get(i)), getPlayerRole(arrList_batFirst_squad.get(i)),
                                imgpath, teamName , "-", SportsType));
                    }
                }
            }
        }

        // An empty list only reveals the "No extra bowlers found" message. The dialog still opens.
        if (bowlers.size() == 0){
            tvnoplayer.setVisibility(View.VISIBLE);
        }

        // Sorted by player name ignoring case, so "anil" and "Anil" sort together.
        Collections.sort(bowlers, new Comparator<Players>() {
            @Override
            public int compare(Players lhs, Players rhs) {
                return lhs.getPlayername().compareToIgnoreCase(rhs.getPlayername());
            }
        });

        recyclerplist.setHasFixedSize(true);
        recyclerplist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerplist.addItemDecoration(new DividerItemDecoration(recyclerplist.getContext(), DividerItemDecoration.VERTICAL));
        // The "replaceBowler" mode string goes to the adapter, and item clicks come back to this
        // fragment as the listener.
        final CustomAlertRecyclerAdapter cusRecyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(),  bowlers, Li_EditMatchFragment_Cricket.this,
                "replaceBowler", "");
        recyclerplist.setAdapter(cusRecyclerAdapter);

        editSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters the list on every keystroke. Returning false leaves the SearchView's
                // default handling in place.
                cusRecyclerAdapter.getFilter().filter(text);
                return false;
            }
        });

        alert.setView(alertLayout);
        // Kept in a static field so the squad-edit click below can dismiss it.
        alertSelectPlayer = alert.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String teamId;
                // The team opened for editing is the fielding side, chosen by the same innings
                // rules as the bowler list.
                if (LIA.TieState.contains("Super Over")){
                    if (LIA.tieInng.equals("1st")){
                        teamId = LIA.tieBatSecondId;
                    }else{
                        teamId = LIA.tieBatFirstId;
                    }
                }else {
                    if (LIA.currentInning.equals("1st")){
                        teamId = LIA.BatSecondId;
                    }else{
                        teamId = LIA.BatFirstId;
                    }
                }
                Intent intent1 = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent1.putExtra("callTeamid", teamId);
                intent1.putExtra("callingFrom", "EditMatchInningActivity" );
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // The dialog closes once the squad editor is launched, and its list is not
                // refreshed in place.
                alertSelectPlayer.dismiss();
            }
        });
    }

    /**
     * Replaces the current bowler with newCurrentBowler. In a super over only ids and commentary
     * change. Otherwise the current over's runs, wickets, extras and legal balls move from the old
     * bowler to the new one.
     */
    public void saveSelectedReplaceBowler(String newCurrentBowler) {

        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            String oldCurrentBowler = EditMatchInningActivity_Cricket.tieCurrentBowler;

            // If the old bowler is missing from the super-over bowling list, that list is left
            // unchanged.
            int tieBowlerPosBowlerCalc = EditMatchInningActivity_Cricket.tieBowlingPID_arrList.indexOf(oldCurrentBowler);
            if (tieBowlerPosBowlerCalc > -1) {
                EditMatchInningActivity_Cricket.tieBowlingPID_arrList.set(tieBowlerPosBowlerCalc, newCurrentBowler);
            }

            // The walk runs backward from the newest entry and stops at the first "cOver" or
            // "matchover" entry. Only entries of the current super over are touched.
            for (int ai = EditMatchInningActivity_Cricket.comBalls_arrList.size()-1; ai >= 0; ai--) {

                if (EditMatchInningActivity_Cricket.comBalls_arrList.get(ai).equals("-")) { // Stats entry
                    if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("cOver") || EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("matchover")) {
                        break;
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("normalStats")) {
                        String outPlayerId = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai);
                        // A bowler announcement stores the bowler's id in the
                        // comOutBatsmen_arrList slot, so that slot is swapped as well.
                        if (outPlayerId.equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(ai, newCurrentBowler);
                        }

                        // Only announcement entries that hold an id, not "-", are rewritten with
                        // the new bowler's name.
                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("into the attack for super over") && !outPlayerId.equals("-")) {
                            String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                            String commentary = playerName + ", comes into the attack for super over";
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentary);
                        }
                    }
                }
                else { // Delivery
                    String playerId = EditMatchInningActivity_Cricket.comBowler_arrList.get(ai);
                    // Only deliveries whose commentary mentions "super over" change hands. In a
                    // super over no figures are moved, only ids.
                    if (playerId.equals(oldCurrentBowler) && EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("super over")) {
                       EditMatchInningActivity_Cricket.comBowler_arrList.set(ai, newCurrentBowler); }
                }

            }

            // Keys are database paths, so every snapshot part goes in one updateChildren call.
            Map<String, Object> updateLiveMatch = new HashMap();

            // Set before tieArr is built so that the stored snapshot records the new bowler.
            EditMatchInningActivity_Cricket.tieCurrentBowler = newCurrentBowler;

            // comRuns_arrList is joined with "|" while its neighbours use ",". Whatever reads
            // comntryArr_data must split that field on "|".
            String comntryArr_Balls = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                                    + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);

            // Stats commentary uses the backtick as its element separator. It therefore cannot sit
            // inside the backtick-delimited comntryArr_data string and is stored under its own
            // key.
            String comntryArr_Stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

            String tieArr = EditMatchInningActivity_Cricket.TieState + "`"
                            + EditMatchInningActivity_Cricket.tieInng + "`"
                            + EditMatchInningActivity_Cricket.tieInngState + "`"
                            + EditMatchInningActivity_Cricket.tieBatFirstId + "`"
                            + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                            + EditMatchInningActivity_Cricket.tieStriker + "`"
                            + EditMatchInningActivity_Cricket.tieNon_Striker + "`"
                            + EditMatchInningActivity_Cricket.tieCurrentBowler + "`"
                            + EditMatchInningActivity_Cricket.tieCanceledBowler + "`"
                            + EditMatchInningActivity_Cricket.tieBowlerState + "`"
                            + EditMatchInningActivity_Cricket.tieStrikerState + "`"
                            + EditMatchInningActivity_Cricket.tieNonStrikerState + "`"
                            + EditMatchInningActivity_Cricket.superOverWickets + "`"
                            + EditMatchInningActivity_Cricket.superOverScore + "`"
                            + EditMatchInningActivity_Cricket.superOverBalls + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverWickets + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverScore + "`"
                            + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList)  + "`"
                            + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList) + "`"
                    + EditMatchInningActivity_Cricket.tieWinner;

            // These keys overwrite the snapshot for the current undo step, so an undo after this
            // restores the swapped state.
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data",  tieArr);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data",  comntryArr_Balls);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat",  comntryArr_Stats);

            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(updateLiveMatch);

            checkShowSaveData();

        }
        else {

            String oldCurrentBowler = EditMatchInningActivity_Cricket.CurrentBowler;

            // Every Bowler*_arrList is index-aligned with BowlingPID_arrList. A bowler not yet
            // listed gets a default entry in each list, so the index lookups below stay valid. Any
            // new per-bowler list needs a default added here too.
            int newCurrentBowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);
            if (newCurrentBowlerPos <= -1) {
                EditMatchInningActivity_Cricket.BowlingPID_arrList.add(newCurrentBowler);
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.add("0.0");
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerDot_arrList.add("0");
                EditMatchInningActivity_Cricket.Bowler4s_arrList.add("0");
                EditMatchInningActivity_Cricket.Bowler6s_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.add("0.00");

                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.add("0");

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.add("0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.add("-");

                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList.add("1");
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.add("0");

                EditMatchInningActivity_Cricket.latestBBI_arrList.add("0/0");
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.add("0/0");
            }
            // After an append the new bowler is the last index. Otherwise this is the existing
            // row.
            newCurrentBowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);

            // Legal deliveries of the current over (wides and no balls excluded)
            int totalDotBallsOA = 0;
            int totalRunsOA = 0;
            int totalWktsOA = 0;
            int totalDotsOA = 0;
            int total4sOA = 0;
            int total6sOA = 0;
            int totalWrdOA = 0;
            int totalNbOA = 0;

            // The walk runs backward from the newest entry and stops at the first "cOver" entry.
            // Only deliveries of the over in progress are re-credited.
            for (int ai = EditMatchInningActivity_Cricket.comBalls_arrList.size()-1; ai >= 0; ai--) {
                if (EditMatchInningActivity_Cricket.comBalls_arrList.get(ai).equals("-")) { // Stats entry
                    if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("cOver")) {
                        break;
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("runout")) {
                        // The run-out batsman must be in BattingPID_arrList, otherwise get(-1)
                        // throws. The old bowler may hold the bowler credit or the fielder credit,
                        // so both are checked. Run outs add nothing to the wicket totals.
                        int playerPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai));
                        if (EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(playerPos).equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(playerPos, newCurrentBowler);
                        }
                        if (EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(playerPos).equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(playerPos, newCurrentBowler);
                        }
                    }
                    else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("normalStats")) {
                        String outPlayerId = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai);
                        if (outPlayerId.equals(oldCurrentBowler)) {
                            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(ai, newCurrentBowler);
                        }

                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(ai).contains("into the attack") && !outPlayerId.equals("-")) {
                            // These figures are read before this over's deliveries move across.
                            // The "back into the attack" summary therefore shows the new bowler's
                            // earlier spells only.
                            int playerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(newCurrentBowler);
                            float bowlerOvers = Float.parseFloat(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(playerPos));

                            if (bowlerOvers <= 0) {
                                String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                                String commentary = playerName + ", comes into the attack";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentary);
                            }
                            else {
                                String playerName = TournamentActivity_Cricket.getPlayername(newCurrentBowler);
                                String bowlerScoreSummary = EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(playerPos) + "-" + EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(playerPos);
                                String commentry = playerName+ " [" + bowlerScoreSummary + "] is back into the attack";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(ai, commentry);
                            }
                        }
                    }
                }
                else { // Delivery
                    String playerId = EditMatchInningActivity_Cricket.comBowler_arrList.get(ai);
                    if (playerId.equals(oldCurrentBowler)) {
                       EditMatchInningActivity_Cricket.comBowler_arrList.set(ai, newCurrentBowler);

                       // A wicket moves to the new bowler only when the dismissed batsman was
                       // credited to the old bowler. Other dismissals are re-pointed on the
                       // delivery but add nothing to totalWktsOA.
                       if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("Wkt")) { // Bowler Swap - Wicket
                           int playerPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(ai));
                           if (EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(playerPos).equals(oldCurrentBowler)) {
                               EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(playerPos, newCurrentBowler);
                               totalWktsOA++;
                           }

                           if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("wide")) {
                               String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                               // When run text is parsed here, its first space-separated token
                               // must be an integer, or parseInt throws. A text starting with "2"
                               // adds 2 runs.
                               totalRunsOA += Integer.parseInt(runArray[0]);
                               totalWrdOA += Integer.parseInt(runArray[0]);
                           }
                           else if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                               totalRunsOA += 1;
                               totalNbOA += 1;
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                   String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                   totalRunsOA += Integer.parseInt(runArray[0]);
                               }
                           }
                           else {
                               // A wicket that is neither a wide nor a no ball counts as a legal
                               // delivery. Only the plain "OUT" text also counts as a dot ball.
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("OUT")) {
                                   totalDotsOA++;
                               }
                               totalDotBallsOA++;
                           }
                       }
                        else { // Bowler Swap - Non Wicket
                           if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("extras")) {
                               if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("wide")) {
                                   String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                   totalRunsOA += Integer.parseInt(runArray[0]);
                                   totalWrdOA += Integer.parseInt(runArray[0]);
                               }
                               else if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                   totalRunsOA += 1;
                                   totalNbOA += 1;
                                   // A no ball marked "1 declare" gives 2 runs in total: the
                                   // penalty plus the declared run. It skips number parsing.
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("1 declare")) {
                                       totalRunsOA += 1;
                                   }
                                   else {
                                       if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                           String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                           totalRunsOA += Integer.parseInt(runArray[0]);
                                       }
                                   }
                               }
                           }
                           else {
                               if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("bndry") && EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("FOUR")) {
                                   total4sOA++;
                                   totalRunsOA += 4;
                                   // A boundary off a no ball adds the penalty run and a no ball,
                                   // but not a legal delivery.
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                       totalRunsOA++;
                                       totalNbOA += 1;
                                   }
                                   else {
                                       totalDotBallsOA++;
                                   }
                               }
                               else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(ai).equals("bndry") && EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("SIX")) {
                                   total6sOA++;
                                   totalRunsOA += 6;
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("no ball")) {
                                       totalRunsOA++;
                                       totalNbOA += 1;
                                   }
                                   else {
                                       totalDotBallsOA++;
                                   }
                               }
                               else {
                                   if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("1 declare")) {
                                       totalRunsOA++;
                                   }
                                   else {
                                       // "no run" must be tested before the generic "run" check.
                                       // It also contains "run", and its first token is not a
                                       // number.
                                       if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).equals("no run")) {
                                           totalDotsOA++;
                                       }
                                       else {
                                           if (EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).contains("run")) {
                                               String[] runArray = EditMatchInningActivity_Cricket.comRuns_arrList.get(ai).split(" ");
                                               totalRunsOA += Integer.parseInt(runArray[0]);
                                           }
                                       }
                                   }
                                   // Every delivery that is neither an extra nor a boundary counts
                                   // as a legal ball, whatever its runs.
                                   totalDotBallsOA++;
                               }
                           }
                        }

                    }
                }
            }


            // New Bowler
            int bowlerPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(oldCurrentBowler);
            // Figures move only when the old bowler has a row. Without one, commentary and
            // dismissal credits are already re-pointed but no totals change.
            if (bowlerPos > -1) {
                // The same over totals are added to the new bowler here and subtracted from the
                // old bowler below, so team totals stay unchanged.
                int totalRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(newCurrentBowlerPos)) + totalRunsOA;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(newCurrentBowlerPos, "" + totalRuns);

                int totalWkts = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(newCurrentBowlerPos)) + totalWktsOA;
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(newCurrentBowlerPos, "" + totalWkts);

                int totalDots = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(newCurrentBowlerPos)) + totalDotsOA;
                EditMatchInningActivity_Cricket.BowlerDot_arrList.set(newCurrentBowlerPos, "" + totalDots);

                int total4s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(newCurrentBowlerPos)) + total4sOA;
                EditMatchInningActivity_Cricket.Bowler4s_arrList.set(newCurrentBowlerPos, "" + total4s);

                int total6s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(newCurrentBowlerPos)) + total6sOA;
                EditMatchInningActivity_Cricket.Bowler6s_arrList.set(newCurrentBowlerPos, "" + total6s);

                int totalWrd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(newCurrentBowlerPos)) + totalWrdOA;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(newCurrentBowlerPos, "" + totalWrd);
                int totalNb = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(newCurrentBowlerPos)) + totalNbOA;
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(newCurrentBowlerPos, "" + totalNb);

                // The new bowler inherits the old bowler's hat-trick streak, since the deliveries
                // that built it are now credited to the new bowler. The old bowler's streak is
                // reset further down.
                String hattrickState = EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.get(bowlerPos);
                String wktids = EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.get(bowlerPos);
                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(newCurrentBowlerPos, hattrickState);
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(newCurrentBowlerPos, wktids);

                // New Bowler - Overs
                int comOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(newCurrentBowlerPos));
                // Overs are stored as "overs.balls". Subtracting the whole part of 2.3 gives about
                // 0.2999 in double, so rounding is needed to recover 3 balls. The ball part is
                // read as one decimal digit.
                int comBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(newCurrentBowlerPos)) - comOvers) * 10);

                // Example with BallsPerOver 6: "2.3" plus 4 moved legal deliveries gives 2*6 + 3 +
                // 4 = 19 balls.
                int bat_balls = ((comOvers * EditMatchInningActivity_Cricket.BallsPerOver) + comBalls) + totalDotBallsOA;

                float bowler_economy = 0;
                if (bat_balls > 0) {
                    // Example: 30 runs in 19 balls with BallsPerOver 6 gives 30*6/19 = 9.47. With
                    // zero balls the economy stays 0.
                    bowler_economy = ((float) totalRuns * EditMatchInningActivity_Cricket.BallsPerOver) / (float) bat_balls;
                }
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(newCurrentBowlerPos, "" + df.format(bowler_economy));

                // Back to overs notation: 19 balls with BallsPerOver 6 is 3 overs and 1 ball,
                // written "3.1".
                int new_comOver = bat_balls / EditMatchInningActivity_Cricket.BallsPerOver;
                int new_comBalls = bat_balls - (new_comOver * EditMatchInningActivity_Cricket.BallsPerOver);
                String newBowlerOvers = new_comOver + "." + new_comBalls;
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(newCurrentBowlerPos, newBowlerOvers);

                // Old Bowler
                totalRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowlerPos)) - totalRunsOA;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowlerPos, "" + totalRuns);

                totalWkts = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bowlerPos)) - totalWktsOA;
                EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(bowlerPos, "" + totalWkts);

                totalDots = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowlerPos)) - totalDotsOA;
                EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowlerPos, "" + totalDots);

                total4s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(bowlerPos)) - total4sOA;
                EditMatchInningActivity_Cricket.Bowler4s_arrList.set(bowlerPos, "" + total4s);

                total6s = Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(bowlerPos)) - total6sOA;
                EditMatchInningActivity_Cricket.Bowler6s_arrList.set(bowlerPos, "" + total6s);

                totalWrd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowlerPos)) - totalWrdOA;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowlerPos, "" + totalWrd);
                totalNb = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowlerPos)) - totalNbOA;
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowlerPos, "" + totalNb);

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(bowlerPos, "0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(bowlerPos, "-");

                // Old Bowler - Overs
                comOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos));
                comBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos)) - comOvers) * 10);

                // The legal deliveries moved to the new bowler are taken off the old bowler's ball
                // count.
                bat_balls = ((comOvers * EditMatchInningActivity_Cricket.BallsPerOver) + comBalls) - totalDotBallsOA;

                bowler_economy = 0;
                if (bat_balls > 0) {
                    bowler_economy = ((float) totalRuns * EditMatchInningActivity_Cricket.BallsPerOver) / (float) bat_balls;
                }
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(bowlerPos, "" + df.format(bowler_economy));

                new_comOver = bat_balls / EditMatchInningActivity_Cricket.BallsPerOver;
                new_comBalls = bat_balls - (new_comOver * EditMatchInningActivity_Cricket.BallsPerOver);
                newBowlerOvers = new_comOver + "." + new_comBalls;
                EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowlerPos, newBowlerOvers);

                // totalWrd and totalNb now hold the old bowler's remaining totals. A bowler left
                // with no balls, wides or no balls loses the row. This runs last because bowlerPos
                // no longer points at that bowler after removal.
                if (Float.parseFloat(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowlerPos)) <= 0) {
                    if (totalWrd == 0 && totalNb == 0) {
                        removeBowlerFromList(bowlerPos);
                    }
                }

            }

            Map<String, Object> updateLiveMatch = new HashMap();

            String bowlerArr_data = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList)  + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList)  + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList)  + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList);

            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/bowlingArr_data",  bowlerArr_data );

            String StringArr_data = EditMatchInningActivity_Cricket.Striker + "," + EditMatchInningActivity_Cricket.Non_Striker + "," + EditMatchInningActivity_Cricket.LastOverBowler + "," + EditMatchInningActivity_Cricket.CurrentBowler + "," + EditMatchInningActivity_Cricket.CanceledBowler + "," + EditMatchInningActivity_Cricket.BowlerState + "," + EditMatchInningActivity_Cricket.StrikerState + "," + EditMatchInningActivity_Cricket.NonStrikerState + "," + EditMatchInningActivity_Cricket.InngState + "," + EditMatchInningActivity_Cricket.LastOutBatsmen + "," + EditMatchInningActivity_Cricket.chgBatsmenState + "," + EditMatchInningActivity_Cricket.Winner + "," + EditMatchInningActivity_Cricket.WinMargin + "," + EditMatchInningActivity_Cricket.BatsmenPos1 + "," + EditMatchInningActivity_Cricket.BatsmenPos2;

            // replaceAll swaps every occurrence of the old id across all fifteen comma-joined
            // fields at once. This is how CurrentBowler, LastOverBowler and CanceledBowler follow
            // the swap without separate assignments.
            String StringUpdatedArr_data = StringArr_data.replaceAll(oldCurrentBowler, newCurrentBowler);
            // Field order here must match the concatenation above. No field value may contain a
            // comma, or every later index shifts.
            String[] localStringArrayCtrl = StringUpdatedArr_data.split(",");

            // Only fields 0 to 12 are read back. BatsmenPos1 and BatsmenPos2 reach the database
            // only through the swapped string.
            EditMatchInningActivity_Cricket.Striker = localStringArrayCtrl[0];
            EditMatchInningActivity_Cricket.Non_Striker = localStringArrayCtrl[1];
            EditMatchInningActivity_Cricket.LastOverBowler = localStringArrayCtrl[2];
            EditMatchInningActivity_Cricket.CurrentBowler = localStringArrayCtrl[3];
            EditMatchInningActivity_Cricket.CanceledBowler = localStringArrayCtrl[4];
            EditMatchInningActivity_Cricket.BowlerState = localStringArrayCtrl[5];
            EditMatchInningActivity_Cricket.StrikerState = localStringArrayCtrl[6];
            EditMatchInningActivity_Cricket.NonStrikerState = localStringArrayCtrl[7];
            EditMatchInningActivity_Cricket.InngState = localStringArrayCtrl[8];
            EditMatchInningActivity_Cricket.LastOutBatsmen = localStringArrayCtrl[9];
            EditMatchInningActivity_Cricket.chgBatsmenState = localStringArrayCtrl[10];
            EditMatchInningActivity_Cricket.Winner = localStringArrayCtrl[11];
            EditMatchInningActivity_Cricket.WinMargin = localStringArrayCtrl[12];

            // Run-out and wicket credits in the batting lists may have changed above, so the
            // batting snapshot is rewritten too.
            String batArr_data = TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList);

            String comntryArr_Balls = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`"
                    + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);

            String comntryArr_Stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);


            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/string_data",  StringUpdatedArr_data );
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/battingArr_data",  batArr_data);
           updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data",  comntryArr_Balls);
            updateLiveMatch.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning+ "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat",  comntryArr_Stats);

            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(updateLiveMatch);

            checkShowSaveData();
        }

        // Both branches end here, so the toast and dismissal follow either kind of swap.
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        alertSelectPlayer.dismiss();

    }

    /**
     * Each call replaces the button's earlier click listener, so repeated calls do not stack
     * popups.
     */
    public void changeStriker_Clicked(){

        btn_StrikerChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), btn_StrikerChange);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.edit_batsmen_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent edit_player = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                // During a super over the tie* fields hold the live batsmen; the
                                // regular fields keep the main innings untouched.
                                if (LIA.TieState.contains("Super Over"))
                                    edit_player.putExtra("playerid", LIA.tieStriker);
                                else
                                    edit_player.putExtra("playerid", LIA.Striker);
                                edit_player.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(edit_player);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case R.id.item_replace:
                                if (LIA.TieState.contains("Super Over"))
                                    showReplaceBatsmenDialog(LIA.tieStriker);
                                else
                                    showReplaceBatsmenDialog(LIA.Striker);
                                break;
                            case R.id.item_retired:

                                // Retiring needs a running innings, both batsmen set ("-" marks an
                                // empty slot) and a bowler chosen. If a batsman is missing, the
                                // striker picker opens instead.
                                if (LIA.TieState.contains("Super Over")) {
                                    if (LIA.tieInngState.equals("running")) {
                                        if (!(LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-"))) {
                                            if (!LIA.tieBowlerState.equals("not added") ) {
                                                checkSave_retired(LIA.tieStriker);
                                            } else
                                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            showBatsmenList_dialog("add Striker");
                                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'End Innings/Save Innings' button to Start new Inning!!", Toast.LENGTH_LONG).show();
                                } else {
                                    if (LIA.InngState.equals("running")) {
                                        if (!(LIA.Striker.equals("-") || LIA.Non_Striker.equals("-"))) {
                                            if (!LIA.BowlerState.equals("not added") ) {
                                                checkSave_retired(LIA.Striker);
                                            } else
                                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            showBatsmenList_dialog("add Striker");
                                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'End Innings/Save Innings' button to Start new Inning!!", Toast.LENGTH_LONG).show();
                                }
                        }
                        // Returning true consumes every menu click, including ids that match no
                        // case.
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    /**
     * Mirrors changeStriker_Clicked but acts on the non-striker.
     */
    public void changeNonStriker_Clicked(){

        btn_nonStkChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), btn_nonStkChange);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.edit_batsmen_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent edit_player = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                if (LIA.TieState.contains("Super Over"))
                                    edit_player.putExtra("playerid", LIA.tieNon_Striker);
                                else
                                    edit_player.putExtra("playerid", LIA.Non_Striker);
                                edit_player.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(edit_player);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case R.id.item_replace:
                                if (LIA.TieState.contains("Super Over"))
                                    showReplaceBatsmenDialog(LIA.tieNon_Striker);
                                else
                                    showReplaceBatsmenDialog(LIA.Non_Striker);
                                break;
                            case R.id.item_retired:

                                // The same retirement rules as the striker menu apply, checked
                                // against the super-over or regular state.
                                if (LIA.TieState.contains("Super Over")) {
                                    if (LIA.tieInngState.equals("running")) {
                                        if (!(LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-"))) {
                                            if (!LIA.tieBowlerState.equals("not added")) {
                                                checkSave_retired(LIA.tieNon_Striker);
                                            } else {
                                                showBatsmenList_dialog("add NonStriker");
                                                Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (LIA.InngState.equals("running")) {
                                        if (!(LIA.Striker.equals("-") || LIA.Non_Striker.equals("-"))) {
                                            if (!LIA.BowlerState.equals("not added")) {
                                                checkSave_retired(LIA.Non_Striker);
                                            } else {
                                                showBatsmenList_dialog("add NonStriker");
                                                Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            Toast.makeText(getContext(), "Select Batsman first !!", Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                                }
                        }
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    /**
     * Clears the current striker so another batsman can be chosen, and then opens the picker for a
     * new striker.
     */
    public void replaceBatsmen(){

        // The striker may be absent from the batting list; a result of -1 skips the list update
        // and leaves Striker and StrikerState as they were, so the old striker stays on the
        // crease.
        int pos = LIA.BattingPID_arrList.indexOf(LIA.Striker);
        // Keep the old id, because Striker is reset to "-" below and the stats cleanup still has
        // to match this player.
        String t_Striker = LIA.Striker;
        if (pos > -1){
            // A batsman recorded as retiredOut keeps his row and is only relabelled; any other
            // batsman is dropped from the batting team so the replacement takes his place.
            if (LIA.FallAtScore_arrList.get(pos).equals("retiredOut")) {
                LIA.BatsmenOutDetails_arrList.set(pos,"retired out");
            } else { // remove batsmen from batting Team
                removeBatsmenFromList(pos);
            }
            LIA.Striker = "-";
            LIA.StrikerState = "not added";
        }

        // Refresh the crease positions after the striker may have become "-", so they match the
        // current pair.
        LIA.BatsmenPos1 = LIA.Striker;
        LIA.BatsmenPos2 = LIA.Non_Striker;

        // Walk backwards so that only the most recent "normalStats" entry for this batsman is
        // removed; the break stops after one match.
        for (int i = LIA.comStatsComm_arrList.size()-1; i >=0; i--){ //remove current batsmen details from stats
            // All com* lists are parallel by index, so every one must lose the same index i.
            // Skipping one would misalign every later ball.
            if (LIA.comBallType_arrList.get(i).equals("normalStats") && LIA.comOutBatsmen_arrList.get(i).equals(t_Striker)){
                LIA.comBalls_arrList.remove(i);
                LIA.comBowler_arrList.remove(i);
                LIA.comStriker_arrList.remove(i);
                LIA.comRuns_arrList.remove(i);
                LIA.comRuns_circle_arrList.remove(i);
                LIA.comBallType_arrList.remove(i);
                LIA.comOutBatsmen_arrList.remove(i);
                LIA.comStatsComm_arrList.remove(i);
                break;
            }
        }

        // Redraw before asking for the new striker, so the empty slot shows while the picker is
        // open.
        displayStrikerDetails();
        showBatsmenList_dialog("add Striker");
    }

    // Shows a dialog for replacing a wrongly selected batsman with a squad player who has not batted yet.
    public void showReplaceBatsmenDialog(final String playerid) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_replace_player, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);


        final RecyclerView recyclerView_plist = view.findViewById(R.id.recycler_plist);
        TextView texthead = view.findViewById(R.id.tv_header);
        TextView textpname = view.findViewById(R.id.tv_pname);
        final TextView textscore = view.findViewById(R.id.tv_score);
        final TextView nobowlertext = view.findViewById(R.id.tv_nobowler);

        final CircleImageView circleImageView = view.findViewById(R.id.profile_image);
        SearchView searchView = view.findViewById(R.id.edittext_search);
        TextView edit_squard_btn = view.findViewById(R.id.tv_edit_squad);

        ImageView imageview = view.findViewById(R.id.imageview);
        texthead.setText("Wrongly selected batsman");



        textpname.setText(TournamentActivity_Cricket.getPlayername(playerid));
        nobowlertext.setText("No extra Batsmens found");
        nobowlertext.setVisibility(View.GONE);


        imageview.setImageResource(R.mipmap.batsman);

        final String imgpath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The value "default" means no uploaded photo, so the bundled drawable is shown instead of
        // a URL load.
        if (imgpath.equals("default")) {
            Picasso.get().load(R.drawable.default_img).into(circleImageView);
        } else {
            // The image is tried from Picasso's local cache only; on a cache miss, onError loads
            // it again over the network with the default image as placeholder.
            Picasso.get().load(imgpath).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(circleImageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgpath).placeholder(R.drawable.default_img).into(circleImageView);
                        }
                    });
        }


        List<Players> playersList = new ArrayList<>();

        // Super Over innings keep their batting figures in the separate tie* lists and their own
        // innings label (tieInng), so the whole dialog reads either the tie state or the
        // main-match state, never a mix.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            // playerid must already be in tieBattingPID_arrList; otherwise indexOf returns -1 and
            // the get calls below throw IndexOutOfBoundsException.
            int playerindex = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(playerid);
            textscore.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(playerindex) + " ("
                    + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(playerindex) + ")");


            ArrayList<String> temp = new ArrayList<>();
            if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {

                // Squads are stored by main-match batting order, so the Super Over batting team is
                // matched against BatFirstId to pick its squad; the Super Over order may differ
                // from the main match.
                if (EditMatchInningActivity_Cricket.tieBatFirstId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batFirst_squad);
                } else {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batSec_squad);
                }

            } else {

                if (EditMatchInningActivity_Cricket.tieBatSecondId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batFirst_squad);
                } else {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batSec_squad);
                }
            }


            for (int p = 0; p < temp.size(); p++) {

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(temp.get(p));
                // Only squad players who have not batted in this innings are offered, which also
                // excludes the batsman being replaced.
                if (index == -1) {


                    String teamid = TournamentActivity_Cricket.getPlayerTeamId(temp.get(p));
                    String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                    Players player = new Players(temp.get(p),
                            TournamentActivity_Cricket.getPlayername(temp.get(p)),
                            TournamentActivity_Cricket.getPlayerRole(temp.get(p)),
                            TournamentActivity_Cricket.getPlayerImage(temp.get(p)),
                            teamname, "-", TournamentActivity_Cricket.SportsType);

                    playersList.add(player);
                }
            }


        } else {


            // playerid must already be in BattingPID_arrList; otherwise indexOf returns -1 and
            // get(-1) throws.
            int playerindex = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(playerid);
            textscore.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(playerindex) + " ("
                    + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(playerindex) + ")");


            if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {

                for (int p = 0; p < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); p++) {

                    String pid = EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(p);
                    int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(pid);
                    if (index == -1) {


                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pid);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                        Players player = new Players(pid, TournamentActivity_Cricket.getPlayername(pid),
                                TournamentActivity_Cricket.getPlayerRole(pid),
                                TournamentActivity_Cricket.getPlayerImage(pid),
                                teamname, "-", TournamentActivity_Cricket.SportsType);

                        playersList.add(player);
                    }
                }

            } else {

                for (int p = 0; p < EditMatchInningActivity_Cricket.arrList_batSec_squad.size(); p++) {

                    String pid = EditMatchInningActivity_Cricket.arrList_batSec_squad.get(p);
                    int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(pid);
                    if (index == -1) {


                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pid);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                        Players player = new Players(pid, TournamentActivity_Cricket.getPlayername(pid),
                                TournamentActivity_Cricket.getPlayerRole(pid),
                                TournamentActivity_Cricket.getPlayerImage(pid),
                                teamname, "-", TournamentActivity_Cricket.SportsType);

                        playersList.add(player);
                    }
                }


            }


        }


        // The empty-state text was hidden at setup and is shown only when no unbatted squad player
        // remains.
        if (playersList.size() == 0) {
            nobowlertext.setVisibility(View.VISIBLE);
        }


        // Names are sorted case-insensitively before the adapter is created, so the list and any
        // filtered view start in alphabetical order.
        Collections.sort(playersList, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });



        recyclerView_plist.setHasFixedSize(true);
        recyclerView_plist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_plist.addItemDecoration(new DividerItemDecoration(recyclerView_plist.getContext(), LinearLayoutManager.VERTICAL));
        final CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(), playersList, this, "replaceBatsmen",playerid);
        recyclerView_plist.setAdapter(recyclerAdapter);



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // The list is filtered on every keystroke; returning false leaves SearchView's
                // default handling in place.
                recyclerAdapter.getFilter().filter(s);

                return false;
            }
        });


        builder.setView(view);
        // Kept in a static field so code outside this method can dismiss the dialog once a
        // replacement is chosen.
        alertSelectPlayer = builder.create();
        alertSelectPlayer.show();



        edit_squard_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String callteamid = "";

                // The squad opened for editing follows the same Super Over and innings choice as
                // the candidate list, so edits land on the team shown.
                if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                    if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
                        callteamid = EditMatchInningActivity_Cricket.tieBatFirstId;
                    } else {
                        callteamid = EditMatchInningActivity_Cricket.tieBatSecondId;
                    }
                } else {
                    if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                        callteamid = EditMatchInningActivity_Cricket.BatFirstId;
                    } else {
                        callteamid = EditMatchInningActivity_Cricket.BatSecondId;
                    }
                }





                Intent in = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                in.putExtra("callTeamid", callteamid);
                in.putExtra("callingFrom", "EditMatchInningActivity");
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                // The candidate list is built once when the dialog opens, so it is closed rather
                // than left showing a squad that may change; opening it again rebuilds the list.
                alertSelectPlayer.dismiss();
            }
        });



    }

    /**
     * Swaps one batsman for another during a match, including the tie-breaker
     * (super over) state, and then saves the updated match data.
     */
    public void saveSelectedReplaceBatsmen_new(String newBatsmanId, String value_ID) {
        // The super over branch edits only the tie lists and the recent commentary. The main
        // innings tables are left untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            //  New Tie Data
            int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(value_ID);
            // The ID is replaced in place at the same index, so the parallel tie lists (ings,
            // runs, balls, out details) stay aligned with the PID list.
            EditMatchInningActivity_Cricket.tieBattingPID_arrList.set(pos, newBatsmanId);

            // When the IDs are equal, nothing is written to the database in the super over branch.
            // checkShowSaveData still runs.
            if (!value_ID.equals(newBatsmanId)) {
                Map commandArr = new HashMap<>();

                // Anyone who is not the tie striker is treated as the tie non-striker. The swap
                // assumes value_ID is one of the two batsmen at the crease.
                if (EditMatchInningActivity_Cricket.tieStriker.equals(value_ID)) {
                    EditMatchInningActivity_Cricket.tieStriker = newBatsmanId;
                } else {
                    EditMatchInningActivity_Cricket.tieNon_Striker = newBatsmanId;
                }

                // The walk goes backwards from the newest commentary entry. It stops at the first
                // "-" row typed "cOver" or "matchover", so in the super over only entries after
                // the latest over or match end are rewritten. Older rows keep the outgoing
                // batsman.
                for (int i = EditMatchInningActivity_Cricket.comBalls_arrList.size() - 1; i >= 0; i--) {
                    // A "-" in the ball column marks a row that is not a delivery, such as over or
                    // match markers and stat lines.
                    if (EditMatchInningActivity_Cricket.comBalls_arrList.get(i).equals("-")) {
                        if (EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("cOver") || EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("matchover")) {
                            break;
                        } else if (EditMatchInningActivity_Cricket.comBallType_arrList.get(i).equals("normalStats")) {
                            // outBatPID keeps the old value after the set below. The crease check
                            // that follows therefore still sees what was recorded before the swap.
                            String outBatPID = EditMatchInningActivity_Cricket.comOutBatsmen_arrList.get(i);
                            if (outBatPID.equals(value_ID)) {
                                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.set(i, newBatsmanId);
                            }

                            // This fires only on a stat row that records an out batsman. The whole
                            // commentary text is replaced with the incoming player's name, looked
                            // up from newBatsmanId.
                            if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(i).contains("comes to the crease for super over") && !outBatPID.equals("-")) {
                                String replacedBat_ballStat = TournamentActivity_Cricket.getPlayername(newBatsmanId) + ", comes to the crease for super over";
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.set(i, replacedBat_ballStat);
                            }
                        }
                    } else if (EditMatchInningActivity_Cricket.comStriker_arrList.get(i).equals(value_ID)) {
                        // A delivery row is reassigned only if its commentary mentions "super
                        // over". Earlier rows with the same striker ID stay unchanged.
                        if (EditMatchInningActivity_Cricket.comStatsComm_arrList.get(i).contains("super over")) {
                            EditMatchInningActivity_Cricket.comStriker_arrList.set(i, newBatsmanId);
                        }
                    }
                }

                // Commentary is stored as seven lists separated by backticks. Entries within a
                // list are separated by commas, except comRuns, which uses "|". Any reader must
                // split in this exact order and use "|" for the fifth list.
                String comntryArray_data = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList)
                        + "`" + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
                // The stat comments are stored as one backtick-separated string, apart from the
                // comma-based commentary lists.
                String statsArray_data = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

                // The tie snapshot is backtick-joined in a fixed order: match state, then super
                // over scores, then tie batting lists, the bowling PID list and the winner.
                // Whatever reads tieArr_data depends on this position order.
                String secondArray_data = EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieInng + "`" + EditMatchInningActivity_Cricket.tieInngState + "`"
                        + EditMatchInningActivity_Cricket.tieBatFirstId + "`" + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                        + EditMatchInningActivity_Cricket.tieStriker + "`" + EditMatchInningActivity_Cricket.tieNon_Striker + "`"
                        + EditMatchInningActivity_Cricket.tieCurrentBowler + "`" + EditMatchInningActivity_Cricket.tieCanceledBowler + "`" + EditMatchInningActivity_Cricket.tieBowlerState + "`"
                        + EditMatchInningActivity_Cricket.tieStrikerState + "`" + EditMatchInningActivity_Cricket.tieNonStrikerState + "`"
                        + EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" + EditMatchInningActivity_Cricket.superOverBalls + "`"
                        + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" + EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList) + "`"
                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList) + "`"

                        + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList) + "`"

                        + EditMatchInningActivity_Cricket.tieWinner;

                // All three keys sit under the current inning and the current UndoBalls count. The
                // save overwrites the snapshot for that ball rather than adding a new one.
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data", secondArray_data);

                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data", comntryArray_data);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat", statsArray_data);

                // The tie snapshot and both commentary keys go out in a single multi-path
                // updateChildren call.
                EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(commandArr);
            }

            // This runs in both branches, including when the ID did not change.
            checkShowSaveData();

        } else {
            //  Batting ArrList
            int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(value_ID);
            // pos is reused below to pick the matching runs and balls entries for the strike rate.
            EditMatchInningActivity_Cricket.BattingPID_arrList.set(pos, newBatsmanId);

            // Strike rate is runs * 100 / balls faced. For example, 27 runs off 18 balls gives
            // 2700 / 18 = 150.0, which df formats. The product is taken as int before the cast,
            // and the division is in float. With 0 balls the strike rate is 0.
            float sr = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos)) == 0 ? 0 : (float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos)) * 100) / Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos));
            EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(pos, "" + df.format(sr));

            Map commandArr = new HashMap<>();
            // Every column of the batting table is joined into one string and passed through
            // replaceAll, which treats value_ID as a regular expression. So the outgoing ID is
            // swapped wherever it appears: in the PID column, and also in partnership partners,
            // dismissal fielders and bowler columns. The lists are then rebuilt from this string,
            // not edited one by one.
            String newArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList)
                    + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList))
                    .replaceAll(value_ID, newBatsmanId);
            // The rewritten batting table overwrites the snapshot for the current inning and ball
            // count.
            commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/battingArr_data", newArray_data);

            //  Filling batting arrList
            EditMatchInningActivity_Cricket.BattingPID_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenSR_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.Batsmen4s_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.Batsmen6s_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.WicketNo_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.FallAtScore_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.FallAtOver_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipBalls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList = new ArrayList<String>();
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList = new ArrayList<String>();

            // cutData indexes 0 to 26 must follow the join order above exactly. Adding, removing
            // or reordering a column there shifts every later list. An empty list joins to "" and
            // comes back as a single empty entry.
            String[] cutData = newArray_data.split("`");
            if (cutData.length > 0) {
                String[] itemArray = cutData[0].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, itemArray);
                itemArray = cutData[1].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, itemArray);
                itemArray = cutData[2].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, itemArray);
                itemArray = cutData[3].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, itemArray);
                itemArray = cutData[4].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, itemArray);
                itemArray = cutData[5].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, itemArray);
                itemArray = cutData[6].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, itemArray);
                itemArray = cutData[7].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, itemArray);
                itemArray = cutData[8].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, itemArray);
                itemArray = cutData[9].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, itemArray);
                itemArray = cutData[10].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, itemArray);
                itemArray = cutData[11].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, itemArray);
                itemArray = cutData[12].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, itemArray);
                itemArray = cutData[13].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, itemArray);
                itemArray = cutData[14].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, itemArray);
                itemArray = cutData[15].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, itemArray);
                itemArray = cutData[16].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, itemArray);
                itemArray = cutData[17].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, itemArray);
                itemArray = cutData[18].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, itemArray);
                itemArray = cutData[19].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, itemArray);
                itemArray = cutData[20].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, itemArray);
                itemArray = cutData[21].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, itemArray);
                itemArray = cutData[22].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, itemArray);
                itemArray = cutData[23].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, itemArray);
                itemArray = cutData[24].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, itemArray);
                itemArray = cutData[25].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, itemArray);
                itemArray = cutData[26].split(",");
                Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, itemArray);
            }

            // For match string data
            if (!value_ID.equals(newBatsmanId)) {
                // Same rule as the super over branch: a non-matching ID always replaces the
                // non-striker.
                if (EditMatchInningActivity_Cricket.Striker.equals(value_ID)) {
                    EditMatchInningActivity_Cricket.Striker = newBatsmanId;
                } else {
                    EditMatchInningActivity_Cricket.Non_Striker = newBatsmanId;
                }
                // The crease positions are copied from the updated pair, so they are serialized
                // with the incoming ID below.
                EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
                EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;

                // These 15 fields are comma-joined in a fixed order and stored as string_data.
                // Only indexes 0 to 12 are read back below. BatsmenPos1 and BatsmenPos2 (13 and
                // 14) were already set on the two lines above, so they are not reassigned from the
                // split.
                String secondArray_data = (EditMatchInningActivity_Cricket.Striker + "," + EditMatchInningActivity_Cricket.Non_Striker + "," + EditMatchInningActivity_Cricket.LastOverBowler + "," +
                        EditMatchInningActivity_Cricket.CurrentBowler + "," + EditMatchInningActivity_Cricket.CanceledBowler + "," + EditMatchInningActivity_Cricket.BowlerState + "," +
                        EditMatchInningActivity_Cricket.StrikerState + "," + EditMatchInningActivity_Cricket.NonStrikerState + "," + EditMatchInningActivity_Cricket.InngState + "," +
                        EditMatchInningActivity_Cricket.LastOutBatsmen + "," + EditMatchInningActivity_Cricket.chgBatsmenState + "," + EditMatchInningActivity_Cricket.Winner + "," +
                        EditMatchInningActivity_Cricket.WinMargin + "," + EditMatchInningActivity_Cricket.BatsmenPos1 + "," + EditMatchInningActivity_Cricket.BatsmenPos2)
                        .replaceAll(value_ID, newBatsmanId);
                // The stored string_data already has the outgoing ID replaced in every field, not
                // only in the striker pair.
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/string_data", secondArray_data);

                // The split follows the join order above. Splitting on "," assumes none of these
                // fields contains a comma.
                String[] splitArray = secondArray_data.split(",");
                EditMatchInningActivity_Cricket.Striker = splitArray[0];
                EditMatchInningActivity_Cricket.Non_Striker = splitArray[1];
                EditMatchInningActivity_Cricket.LastOverBowler = splitArray[2];
                EditMatchInningActivity_Cricket.CurrentBowler = splitArray[3];
                EditMatchInningActivity_Cricket.CanceledBowler = splitArray[4];
                EditMatchInningActivity_Cricket.BowlerState = splitArray[5];
                EditMatchInningActivity_Cricket.StrikerState = splitArray[6];
                EditMatchInningActivity_Cricket.NonStrikerState = splitArray[7];
                EditMatchInningActivity_Cricket.InngState = splitArray[8];
                EditMatchInningActivity_Cricket.LastOutBatsmen = splitArray[9];
                EditMatchInningActivity_Cricket.chgBatsmenState = splitArray[10];
                EditMatchInningActivity_Cricket.Winner = splitArray[11];
                EditMatchInningActivity_Cricket.WinMargin = splitArray[12];

                //  Bowling ArrList
                String newBArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList))
                        .replaceAll(value_ID, newBatsmanId);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/bowlingArr_data", newBArray_data);

                //  Filling bowler arrList
                EditMatchInningActivity_Cricket.BowlingPID_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerOvers_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerMaiden_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerRuns_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerWickets_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerEconomy_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerDot_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Bowler4s_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Bowler6s_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.latestBBI_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList = new ArrayList<String>();

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.FastestArray_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.Hattrick_arrList = new ArrayList<String>();

                // Indexes 0 to 19 mirror the join order of newBArray_data. Note that latestBBI is
                // joined after BowlerCareerBBI, and is read back at index 12.
                cutData = newBArray_data.split("`");
                if (cutData.length > 0) {
                    String[] itemArray = cutData[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, itemArray);
                    itemArray = cutData[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, itemArray);
                    itemArray = cutData[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, itemArray);
                    itemArray = cutData[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, itemArray);
                    itemArray = cutData[4].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, itemArray);
                    itemArray = cutData[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, itemArray);
                    itemArray = cutData[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, itemArray);
                    itemArray = cutData[7].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, itemArray);
                    itemArray = cutData[8].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, itemArray);
                    itemArray = cutData[9].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, itemArray);
                    itemArray = cutData[10].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, itemArray);
                    itemArray = cutData[11].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, itemArray);
                    itemArray = cutData[12].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, itemArray);
                    itemArray = cutData[13].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, itemArray);
                    itemArray = cutData[14].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, itemArray);
                    itemArray = cutData[15].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, itemArray);
                    itemArray = cutData[16].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, itemArray);
                    itemArray = cutData[17].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, itemArray);
                    itemArray = cutData[18].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, itemArray);
                    itemArray = cutData[19].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, itemArray);
                }

                // Unlike the super over branch, this branch rewrites value_ID in every commentary
                // column and every row, with no stop at over boundaries.
                String statsArray_data = (TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList)
                        + "`" + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList)
                        + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList))
                        .replaceAll(value_ID, newBatsmanId);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_data", statsArray_data);

                //  Filling commentary arrList
                EditMatchInningActivity_Cricket.comBalls_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comBowler_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comStriker_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comRuns_circle_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comRuns_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comBallType_arrList = new ArrayList<String>();
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList = new ArrayList<String>();

                cutData = statsArray_data.split("`");
                if (cutData.length > 0) {
                    String[] itemArray = cutData[0].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, itemArray);
                    itemArray = cutData[1].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, itemArray);
                    itemArray = cutData[2].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, itemArray);
                    itemArray = cutData[3].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, itemArray);
                    // split takes a regular expression, so the "|" that joined comRuns must be
                    // escaped here. An unescaped "|" would split between every character.
                    itemArray = cutData[4].split("\\|");
                    Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, itemArray);
                    itemArray = cutData[5].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, itemArray);
                    itemArray = cutData[6].split(",");
                    Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, itemArray);
                }

                // Stat comment text also goes through replaceAll, so any mention of the outgoing
                // ID inside commentary text is swapped.
                String statArray_data = (TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList)).replaceAll(value_ID, newBatsmanId);
                commandArr.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/comntryArr_stat", statArray_data);

                //  Filling statistics arrList
                EditMatchInningActivity_Cricket.comStatsComm_arrList = new ArrayList<String>();
                // Empty segments between backticks are dropped, so a blank stat comment does not
                // survive a rebuild.
                cutData = statArray_data.split("`");
                for (int i = 0; i < cutData.length; i++) {
                    if (!cutData[i].equals("")) {
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add(cutData[i]);
                    }
                }
            }
            // Every snapshot key collected above is sent in one updateChildren call, so batting,
            // bowling, string and commentary data are written together.
            EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(commandArr);
            checkShowSaveData();
        }

        // The toast and the dismissal run in both branches, whether or not anything was written.
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        // The static dialog that offered the player list is closed once the swap is saved.
        alertSelectPlayer.dismiss();
    }

    /**
     * Changing strike swaps striker and non-striker, so both displays are refreshed after the undo
     * data is saved.
     */
    public void strikeChange_Clicked(){
        btn_strikeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStrike();
                saveUndoData_inDatabase();
                displayStrikerDetails();
                displayNonStrikerDetails();
            }
        });
    }

    /**
     * Each total view opens the same edit dialog; "1st" or "2nd" tells it which innings to edit.
     */
    public void editTotalScore_Clicked(){
        tv_FI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.showDialog_EditTotal("1st", getActivity());
            }
        });
        tv_SI_edit_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.showDialog_EditTotal("2nd", getActivity());
            }
        });
    }

    /**
     * While TieState contains "Super Over", tapping a player image does nothing.
     */
    public void playerImageClicked(){
        strikerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.Striker, LIA.currentInning, getActivity());
            }
        });
        nonStkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.Non_Striker, LIA.currentInning, getActivity());
            }
        });
        bowlerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LIA.TieState.contains("Super Over"))
                    LIA.showDialog_PlayerProfile_vmix(LIA.CurrentBowler, LIA.currentInning, getActivity());
            }
        });
    }

    /**
     * Builds a bottom sheet with the player's matches, runs, highest score and average over all
     * completed and live matches. Its button opens the full career screen.
     */
    public void bottomsheetPlayerBattingCareer(final String playerid){
        // The minimum of two fraction digits overrides the optional "#" digits, so 40 shows as
        // "40.00" and 33.333 as "33.33".
        DecimalFormat decimalFormat = new DecimalFormat("#.##"); decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        String highestScore = "0";
        // These totals add up every innings from both completed and live matches.
        int matchPlayed = 0, innings_batted = 0, Not_Out = 0, batting_runs = 0;
        ArrayList<String> plyid_arr, runs_arr, ball_arr, dotb_arr, stk_arr, status_arr;
        String date;

        // The completed_arr_* lists are read in step by index j, so they must all have at least as
        // many entries as completed_arr_MatchId.
        for (int j=0; j<TournamentActivity_Cricket.completed_arr_MatchId.size(); j++){

            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();
            String batFirstId, batSecondId;

            batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(j);
            batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(j);
            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j).split( " ")[0].split( "-")[2];

            ArrayList<String> team = new ArrayList<>();
            //first innings squad
            Collections.addAll(team,TournamentActivity_Cricket.completed_arr_FI_Squad.get(j).split("`"));
            // A match counts once: the second squad is checked only if the player is not in the
            // first.
            if (team.indexOf(playerid)>-1){ //if player is in team
                matchPlayed++;
            }
            else {
                team.clear();
                Collections.addAll(team,TournamentActivity_Cricket.completed_arr_SI_Squad.get(j).split("`"));
                if (team.indexOf(playerid)>-1){ //if player is in team
                    matchPlayed++;
                }
            }

            //first batting
            String[]arr_BattingDetails = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(j).split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    // Only the exact lowercase text "not out" counts as not out; any other status
                    // counts as a dismissal.
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    // Runs and balls must be integer strings, or parseInt throws
                    // NumberFormatException.
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    // On a tie with the current highest, a not-out score replaces an out one ("45"
                    // becomes "45 *"), and an out score never replaces "45 *". The starting "0"
                    // becomes "0 *" only for a 0 not out.
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

            //second batting
            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();

            arr_BattingDetails = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(j).split("`");
            if (arr_BattingDetails.length>0 && !TournamentActivity_Cricket.completed_arr_SI_BattingData.get(j).equals("")){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

        } //loop

        //live
        for (int j=0; j<TournamentActivity_Cricket.live_arr_MatchId.size(); j++){

            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();
            String batFirstId, batSecondId;

            batFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(j);
            batSecondId = TournamentActivity_Cricket.live_arr_BatSecondId.get(j);
            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(j).split( " ")[0].split( "-")[2];

            ArrayList<String> team = new ArrayList<>();
            //first batting team's playing 11
            Collections.addAll(team,TournamentActivity_Cricket.getTeamPlaying11(batFirstId).split("`"));
            if (team.indexOf(playerid)>-1){ //if player is in team
                matchPlayed++;
            }
            else {
                team.clear();
                Collections.addAll(team,TournamentActivity_Cricket.getTeamPlaying11(batSecondId).split("`"));
                if (team.indexOf(playerid)>-1){ //if player is in team
                    matchPlayed++;
                }
            }

            //first batting (empty while the innings has no data)
            String battingData = TournamentActivity_Cricket.live_FI_battingArr_data.get(j);
            // "".split("`") returns one empty element, not none, so without this check an innings
            // with no data would reach arr_BattingDetails[1] and throw
            // ArrayIndexOutOfBoundsException.
            String[]arr_BattingDetails = battingData.equals("") ? new String[0] : battingData.split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

            //second batting
            plyid_arr=new ArrayList<>();
            runs_arr =new ArrayList<>();
            ball_arr =new ArrayList<>();
            dotb_arr =new ArrayList<>();
            stk_arr =new ArrayList<>();
            status_arr =new ArrayList<>();

            battingData = TournamentActivity_Cricket.live_SI_battingArr_data.get(j);
            // Empty text means the second innings has no data yet; see the first-innings check.
            arr_BattingDetails = battingData.equals("") ? new String[0] : battingData.split("`");
            if (arr_BattingDetails.length>0){
                Collections.addAll(plyid_arr, arr_BattingDetails[0].split(","));
                Collections.addAll(runs_arr, arr_BattingDetails[1].split(","));
                Collections.addAll(ball_arr, arr_BattingDetails[2].split(","));
                Collections.addAll(dotb_arr, arr_BattingDetails[4].split(","));
                Collections.addAll(stk_arr, arr_BattingDetails[5].split(","));
                Collections.addAll(status_arr, arr_BattingDetails[6].split(","));

                int index = plyid_arr.indexOf(playerid);
                if (index>-1){
                    innings_batted++;
                    if (status_arr.get(index).equals("not out")){
                        Not_Out++;
                    }
                    int run = Integer.parseInt(runs_arr.get(index));
                    int b = Integer.parseInt(ball_arr.get(index));
                    batting_runs+=run;

                    //highest
                    String[] high = highestScore.split(" ");
                    int h1 = Integer.parseInt(high[0]);
                    if (run>=h1){
                        if (run==h1){ //equal
                            if (high.length==1){ //current highest was out
                                if (status_arr.get(index).equals("not out")){
                                    highestScore = run+ " *";
                                }
                            }
                        }
                        else { //run>h1
                            if (status_arr.get(index).equals("not out")){ //not out
                                highestScore = run+ " *";
                            }
                            else { //out
                                highestScore = run+"";
                            }
                        }
                    }
                }
            }

        } //loop

        //calculate average
        int dis = innings_batted - Not_Out;
        String strAvg = "";
        if (dis>0){
            float avg = (float)batting_runs / (float)dis;
            strAvg = ""+decimalFormat.format(avg);
        }
        else {
            strAvg = "-";
        }

        String matchPlayed1 = matchPlayed+"";
        String battingRuns = batting_runs+"";

        //Inflate the layout using a LayoutInflater
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null); //layout=in popup
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(dialogView);

        final CircleImageView profile_image = dialogView.findViewById(R.id.profile_image);
        final TextView tv_name = dialogView.findViewById(R.id.tv_name);
        final TextView tv_role = dialogView.findViewById(R.id.tv_role);

        final TextView tv_header1 = dialogView.findViewById(R.id.tv_header1);
        final TextView tv_value1 = dialogView.findViewById(R.id.tv_value1);
        final TextView tv_header2 = dialogView.findViewById(R.id.tv_header2);
        final TextView tv_value2 = dialogView.findViewById(R.id.tv_value2);
        final TextView tv_header3 = dialogView.findViewById(R.id.tv_header3);
        final TextView tv_value3 = dialogView.findViewById(R.id.tv_value3);
        final TextView tv_header4 = dialogView.findViewById(R.id.tv_header4);
        final TextView tv_value4 = dialogView.findViewById(R.id.tv_value4);

        final TextView btn = dialogView.findViewById(R.id.button_fullcareer);
        final TextView tv_career_type = dialogView.findViewById(R.id.tv_career_type);


        tv_name.setText( TournamentActivity_Cricket.getPlayername(playerid).toUpperCase()); //name
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(playerid)); //role
        tv_career_type.setText("BATTING CAREER");

        // set values
        tv_header1.setText("Matches : ");
        tv_header2.setText("Runs : ");
        tv_header3.setText("HS : ");
        tv_header4.setText("Avg : ");
        tv_value1.setText(matchPlayed1);
        tv_value2.setText(battingRuns);
        tv_value3.setText(highestScore);
        tv_value4.setText(strAvg);

        final String imagePath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The image is loaded from the local cache only first; on failure it is loaded again with
        // network access allowed, showing default_img until it arrives.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagePath).networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagePath).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid", playerid);
                // The career screen receives "ViewPlayerCareerActivity" as the name of the screen
                // it was opened from.
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * Adds up the player's bowling over all completed matches and then all live matches, and shows
     * the totals in a bottom sheet. The counters are never reset between the two loops, so the
     * live figures build on top of the completed ones.
     */
    public void bottomsheetPlayerBowlingCareer(final String playerid) {

        String matches = "";
        String wickets = "";
        // The best figures start at 0/0. An innings with no wickets can never replace it, because
        // its runs would have to be below 0. So the first innings with at least one wicket sets
        // it. A 0/0 that is still there at the end is shown as -/-.
        String bbi = "0/0";
        String avg = "";
        int intBbiWickets = 0;
        int intBbiRuns = 0;
        // This counts balls, not overs. For example, "3.4" with 6 balls per over adds 3*6+4 = 22.
        int float_overs = 0;
        int btm_matches = 0;
        int btm_wickets = 0;
        int btm_total_runs = 0;

        // With the fraction digits fixed at two, the average always has two decimals. For example,
        // 4.5 is shown as 4.50.
        DecimalFormat priceFormat = new DecimalFormat("#.##");
        priceFormat.setMaximumFractionDigits(2);
        priceFormat.setMinimumFractionDigits(2);

        //-- For completed Matches --//
        for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {

            ArrayList<String> bowl_ply = new ArrayList<>();
            ArrayList<String> bowl_ovs = new ArrayList<>();
            ArrayList<String> bowl_md = new ArrayList<>();
            ArrayList<String> bowl_rns = new ArrayList<>();
            ArrayList<String> bowl_wkts = new ArrayList<>();
            ArrayList<String> bowl_14s = new ArrayList<>();
            ArrayList<String> bowl_6s = new ArrayList<>();
            ArrayList<String> bowl_wd = new ArrayList<>();
            ArrayList<String> bowl_nb = new ArrayList<>();
            ArrayList<String> bowl_pt = new ArrayList<>();

            //--- For Batting First Team---//
            String match_bat_first_id = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            String match_bat_second_id = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            String match_date_day = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i).split(" ")[0].split("-")[2];


            //-- matches --//
            //checking for batting first team
            ArrayList<String> matches_check = new ArrayList<>();
            // The first-innings squad is checked first, and the second only if the player is not
            // found there. So each match counts the player at most once.
            Collections.addAll(matches_check, TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`"));
            if (matches_check.indexOf(playerid) > -1) {
                btm_matches++;
            } else {
                matches_check.clear();
                Collections.addAll(matches_check, TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`"));
                if (matches_check.indexOf(playerid) > -1) {
                    btm_matches++;
                }
            }


            //-- wkt --//
            String[] mResults = null;
            String team_bowlFiData = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(i);
            mResults = team_bowlFiData.split("`"); //getting array in individual column
            // split always returns at least one element, so this check passes even for an empty
            // string. Columns 0 to 4 and 6 to 10 are read, so the data needs at least 11
            // backtick-separated columns. Column 5 is never read.
            if (mResults.length > 0) {
                Collections.addAll(bowl_ply, mResults[0].split(","));
                Collections.addAll(bowl_ovs, mResults[1].split(","));
                Collections.addAll(bowl_md, mResults[2].split(","));
                Collections.addAll(bowl_rns, mResults[3].split(","));
                Collections.addAll(bowl_wkts, mResults[4].split(","));
                Collections.addAll(bowl_14s, mResults[6].split(","));
                Collections.addAll(bowl_6s, mResults[7].split(","));
                Collections.addAll(bowl_wd, mResults[8].split(","));
                Collections.addAll(bowl_nb, mResults[9].split(","));
                Collections.addAll(bowl_pt, mResults[10].split(","));

                //--- Getting player Index in his team ---//
                int plyIndex = bowl_ply.indexOf(playerid);
                if (plyIndex > -1) {
                    //-- overs --//
                    String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                    // Overs must be in "whole.balls" form. A value without a dot has no second
                    // part to parse and throws.
                    float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                    //-- wickets --//
                    int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                    btm_wickets += ply_wkts;

                    //-- runs --//
                    int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                    btm_total_runs += ply_runs;

                    //-- best bowling: more wickets, or same wickets for fewer runs --//
                    String[] bbi_parts = bbi.split("/");
                    // A "-" part counts as 0, so -/- compares as 0/0.
                    intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                    intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                    // On equal wickets the lower run count wins. For example, a best of 3/25
                    // against an innings of 3/20 becomes 3/20. More wickets always win: 4/60
                    // replaces 3/20.
                    if (ply_wkts == intBbiWickets) {
                        if (ply_runs < intBbiRuns) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    } else if (ply_wkts > intBbiWickets) {
                        bbi = ply_wkts + "/" + ply_runs;
                    }
                }
            }

            //--- For Batting Second Team---//

            bowl_ply = new ArrayList<>();
            bowl_ovs = new ArrayList<>();
            bowl_md = new ArrayList<>();
            bowl_rns = new ArrayList<>();
            bowl_wkts = new ArrayList<>();
            bowl_14s = new ArrayList<>();
            bowl_6s = new ArrayList<>();
            bowl_wd = new ArrayList<>();
            bowl_nb = new ArrayList<>();
            bowl_pt = new ArrayList<>();

            mResults = null;
            String team_bowlSiData = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(i);
            mResults = team_bowlSiData.split("`"); //getting array in individual column
            int getLength = mResults.length;
            if (getLength > 0 && !team_bowlSiData.equals("")) {
                Collections.addAll(bowl_ply, mResults[0].split(","));
                Collections.addAll(bowl_ovs, mResults[1].split(","));
                Collections.addAll(bowl_md, mResults[2].split(","));
                Collections.addAll(bowl_rns, mResults[3].split(","));
                Collections.addAll(bowl_wkts, mResults[4].split(","));
                Collections.addAll(bowl_14s, mResults[6].split(","));
                Collections.addAll(bowl_6s, mResults[7].split(","));
                Collections.addAll(bowl_wd, mResults[8].split(","));
                Collections.addAll(bowl_nb, mResults[9].split(","));
                Collections.addAll(bowl_pt, mResults[10].split(","));


                //--- Getting player Index in his team ---//
                int plyIndex = bowl_ply.indexOf(playerid);
                if (plyIndex > -1) {
                    //-- overs --//
                    String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                    float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                    //-- wickets --//
                    int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                    btm_wickets += ply_wkts;

                    //-- runs --//
                    int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                    btm_total_runs += ply_runs;

                    //-- best bowling: more wickets, or same wickets for fewer runs --//
                    String[] bbi_parts = bbi.split("/");
                    intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                    intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                    if (ply_wkts == intBbiWickets) {
                        if (ply_runs < intBbiRuns) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    } else if (ply_wkts > intBbiWickets) {
                        bbi = ply_wkts + "/" + ply_runs;
                    }
                }
            }

            // The display strings are built only on the last completed match. If the live loop
            // also runs, it rebuilds them from the same running totals.
            if (i == TournamentActivity_Cricket.completed_arr_MatchId.size() - 1) {

                ArrayList<String> temp_10s_runs = new ArrayList<>();
                ArrayList<String> temp_20s_runs = new ArrayList<>();

                matches = btm_matches + "";
                wickets = btm_wickets + "";

                String[] bbi_left = bbi.split("/");
                intBbiWickets = (!bbi_left[0].equals("-")) ? Integer.parseInt(bbi_left[0]) : 0;
                intBbiRuns = (!bbi_left[1].equals("-")) ? Integer.parseInt(bbi_left[1]) : 0;
                // 0/0 is only left here when no innings so far had a wicket.
                bbi = (intBbiWickets == 0 && intBbiRuns == 0) ? "-/-" : bbi;


                // This is runs per over: runs times balls per over, divided by balls bowled. For
                // example, 45 runs off 22 balls at 6 per over gives 45*6/22 = 12.27. It is "-"
                // when no balls were bowled, which also avoids dividing by zero.
                avg = (float_overs > 0) ? priceFormat.format(((float) btm_total_runs * EditMatchInningActivity_Cricket.BallsPerOver) / ((float) float_overs)) + "" : "-";

            }


        }


        //-- For Live Matches --//
        for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {

            ArrayList<String> bowl_ply = new ArrayList<>();
            ArrayList<String> bowl_ovs = new ArrayList<>();
            ArrayList<String> bowl_md = new ArrayList<>();
            ArrayList<String> bowl_rns = new ArrayList<>();
            ArrayList<String> bowl_wkts = new ArrayList<>();
            ArrayList<String> bowl_14s = new ArrayList<>();
            ArrayList<String> bowl_6s = new ArrayList<>();
            ArrayList<String> bowl_wd = new ArrayList<>();
            ArrayList<String> bowl_nb = new ArrayList<>();
            ArrayList<String> bowl_pt = new ArrayList<>();

            //--- For Batting First Team---//
            String match_bat_first_id = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
            String match_bat_second_id = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
            String match_date_day = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i).split(" ")[0].split("-")[2];


            //-- matches --//
            //checking for batting first team
            ArrayList<String> matches_check = new ArrayList<>();
            // For live matches, appearances come from each team's current playing eleven, not from
            // a stored innings squad.
            Collections.addAll(matches_check, TournamentActivity_Cricket.getTeamPlaying11(match_bat_first_id).split("`"));
            if (matches_check.indexOf(playerid) > -1) {
                btm_matches++;
            } else {
                matches_check.clear();
                Collections.addAll(matches_check, TournamentActivity_Cricket.getTeamPlaying11(match_bat_second_id).split("`"));
                if (matches_check.indexOf(playerid) > -1) {
                    btm_matches++;
                }
            }


            //-- wickets --//
            String[] mResults = null;
            String team_bowlFiData = TournamentActivity_Cricket.live_FI_bowlingArr_data.get(i);

            // An empty bowling string is skipped. Splitting it would give a single empty column,
            // and reading column 1 onward would throw.
            if (!team_bowlFiData.equals("")) {
                mResults = team_bowlFiData.split("`"); //getting array in individual column
                if (mResults.length > 0) {
                    Collections.addAll(bowl_ply, mResults[0].split(","));
                    Collections.addAll(bowl_ovs, mResults[1].split(","));
                    Collections.addAll(bowl_md, mResults[2].split(","));
                    Collections.addAll(bowl_rns, mResults[3].split(","));
                    Collections.addAll(bowl_wkts, mResults[4].split(","));
                    Collections.addAll(bowl_14s, mResults[6].split(","));
                    Collections.addAll(bowl_6s, mResults[7].split(","));
                    Collections.addAll(bowl_wd, mResults[8].split(","));
                    Collections.addAll(bowl_nb, mResults[9].split(","));
                    Collections.addAll(bowl_pt, mResults[10].split(","));

                    //--- Getting player Index in his team ---//
                    int plyIndex = bowl_ply.indexOf(playerid);
                    if (plyIndex > -1) {
                        //-- overs --//
                        String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                        float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                        //-- wickets --//
                        int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                        btm_wickets += ply_wkts;

                        //-- runs --//
                        int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                        btm_total_runs += ply_runs;

                        //-- best bowling: more wickets, or same wickets for fewer runs --//
                        String[] bbi_parts = bbi.split("/");
                        intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                        intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                        if (ply_wkts == intBbiWickets) {
                            if (ply_runs < intBbiRuns) {
                                bbi = ply_wkts + "/" + ply_runs;
                            }
                        } else if (ply_wkts > intBbiWickets) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    }
                }
            }

            //--- For Bowling Second Team---//

            bowl_ply = new ArrayList<>();
            bowl_ovs = new ArrayList<>();
            bowl_md = new ArrayList<>();
            bowl_rns = new ArrayList<>();
            bowl_wkts = new ArrayList<>();
            bowl_14s = new ArrayList<>();
            bowl_6s = new ArrayList<>();
            bowl_wd = new ArrayList<>();
            bowl_nb = new ArrayList<>();
            bowl_pt = new ArrayList<>();

            mResults = null;
            String team_bowlSiData = TournamentActivity_Cricket.live_SI_bowlingArr_data.get(i);

            if (!team_bowlSiData.equals("")) {
                mResults = team_bowlSiData.split("`"); //getting array in individual column
                if (mResults.length > 0) {
                    Collections.addAll(bowl_ply, mResults[0].split(","));
                    Collections.addAll(bowl_ovs, mResults[1].split(","));
                    Collections.addAll(bowl_md, mResults[2].split(","));
                    Collections.addAll(bowl_rns, mResults[3].split(","));
                    Collections.addAll(bowl_wkts, mResults[4].split(","));
                    Collections.addAll(bowl_14s, mResults[6].split(","));
                    Collections.addAll(bowl_6s, mResults[7].split(","));
                    Collections.addAll(bowl_wd, mResults[8].split(","));
                    Collections.addAll(bowl_nb, mResults[9].split(","));
                    Collections.addAll(bowl_pt, mResults[10].split(","));

                    //--- Getting player Index in his team ---//
                    int plyIndex = bowl_ply.indexOf(playerid);
                    if (plyIndex > -1) {
                        //-- overs --//
                        String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                        float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                        //-- wickets --//
                        int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                        btm_wickets += ply_wkts;

                        //-- runs --//
                        int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                        btm_total_runs += ply_runs;

                        //-- best bowling: more wickets, or same wickets for fewer runs --//
                        String[] bbi_parts = bbi.split("/");
                        intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                        intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                        if (ply_wkts == intBbiWickets) {
                            if (ply_runs < intBbiRuns) {
                                bbi = ply_wkts + "/" + ply_runs;
                            }
                        } else if (ply_wkts > intBbiWickets) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    }
                }
            }


            // This rebuilds the display strings with totals that include the completed matches as
            // well as the live ones.
            if (i == TournamentActivity_Cricket.live_arr_MatchId.size() - 1) {
                ArrayList<String> temp_10s_runs = new ArrayList<>();
                ArrayList<String> temp_20s_runs = new ArrayList<>();

                matches = btm_matches + "";
                wickets = btm_wickets + "";

                String[] bbi_left = bbi.split("/");
                intBbiWickets = (!bbi_left[0].equals("-")) ? Integer.parseInt(bbi_left[0]) : 0;
                intBbiRuns = (!bbi_left[1].equals("-")) ? Integer.parseInt(bbi_left[1]) : 0;
                bbi = (intBbiWickets == 0 && intBbiRuns == 0) ? "-/-" : bbi;


                avg = (float_overs > 0) ? priceFormat.format(((float) btm_total_runs * EditMatchInningActivity_Cricket.BallsPerOver) / ((float) float_overs)) + "" : "-";

            }


        }


        // Matches and wickets are set again here so they are filled even when both lists are
        // empty. In that case bbi stays "0/0" and avg stays an empty string.
        matches = btm_matches + "";
        wickets = btm_wickets + "";

        // No parent is given because the view becomes the dialog's content below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(view);

        final CircleImageView circleImageView = view.findViewById(R.id.profile_image);
        TextView tvname = view.findViewById(R.id.tv_name);
        TextView tvRole = view.findViewById(R.id.tv_role);

        TextView tvHeader1 = view.findViewById(R.id.tv_header1);
        TextView tvHeader1Value = view.findViewById(R.id.tv_value1);

        TextView tvHeader2 = view.findViewById(R.id.tv_header2);
        TextView tvHeader2Value = view.findViewById(R.id.tv_value2);

        TextView tvHeader3 = view.findViewById(R.id.tv_header3);
        TextView tvHeader3Value = view.findViewById(R.id.tv_value3);

        TextView tvHeader4 = view.findViewById(R.id.tv_header4);
        TextView tvHeader4Value = view.findViewById(R.id.tv_value4);


        TextView tvfullCareer = view.findViewById(R.id.button_fullcareer);

        TextView tvCareerType = view.findViewById(R.id.tv_career_type);

        tvname.setText(TournamentActivity_Cricket.getPlayername(playerid).toUpperCase());
        tvRole.setText(TournamentActivity_Cricket.getPlayerRole(playerid));

        tvCareerType.setText("BOWLING CAREER");

        tvHeader1.setText("Matches : ");
        tvHeader2.setText("Wkts : ");
        tvHeader3.setText("BBI : ");
        tvHeader4.setText("Avg : ");

        tvHeader1Value.setText(matches);
        tvHeader2Value.setText(wickets);
        tvHeader3Value.setText(bbi);
        tvHeader4Value.setText(avg);

        final String imagepath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The image is tried from Picasso's cache only. Only a failure there triggers the network
        // load below.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(circleImageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // This second load may use the network. The default image shows while it loads.
                Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).placeholder(R.drawable.default_img).into(circleImageView);
            }
        });


        tvfullCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                // The career screen gets the player id and a fixed "callingFrom" tag.
                intent.putExtra("playerid", playerid);
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        dialog.show();


    }

    /**
     * Offers the bowling side's players as the next bowler, sorted by name. On a super over the
     * bowling side follows the tie fields; otherwise it is whichever team is not batting in
     * currentInning.
     */
    public void
    showBowlerList_dialog() {
        List<Players> player_List=new ArrayList<>();
        if (TieState.contains("Super Over")){

            ArrayList<String> list_PID=new ArrayList<>();
            // In super-over innings "1st" the side batting second in the tie bowls, and the
            // reverse in the 2nd. Comparing its id with BatFirstId picks which match squad that
            // team owns.
            if (tieInng.equals("1st")){

                if (tieBatSecondId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }else {

                if (tieBatFirstId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }

            for (int i=0; i<list_PID.size();i++){

                // A super over only excludes the cancelled bowler. The last-over and current
                // bowlers stay selectable here.
                if (!list_PID.get(i).equals(tieCanceledBowler)) {

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i), TournamentActivity_Cricket.getPlayername(list_PID.get(i)), TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)), TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)), TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }else {

            ArrayList<String> list_PID=new ArrayList<>();
            // In the 1st innings the team batting second bowls, so its squad is offered.
            if (currentInning.equals("1st"))list_PID.addAll(arrList_batSec_squad);
            else list_PID.addAll(arrList_batFirst_squad);

            for (int i=0; i<list_PID.size();i++){


                // A bowler may not bowl two overs in a row or replace himself, so the last-over,
                // current and cancelled bowlers are left out.
                if (!list_PID.get(i).equals(LastOverBowler) &&
                        !list_PID.get(i).equals(CurrentBowler) &&
                        !list_PID.get(i).equals(CanceledBowler)){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i), TournamentActivity_Cricket.getPlayername(list_PID.get(i)), TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)), TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)), TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }


        }

        // Case-insensitive name order keeps the list stable regardless of squad order, so "amit"
        // and "Ankit" sort together.
        Collections.sort(player_List, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
        View view= (getLayoutInflater()).inflate(R.layout.custom_dialog_plist,null);

        TextView textView= (TextView) view.findViewById(R.id.textview);
        SearchView search_View=(SearchView)view.findViewById(R.id.edittext_search);
        RecyclerView recycler_view= (RecyclerView) view.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad= (TextView) view.findViewById(R.id.tv_edit_squad);
        ImageView imageview= (ImageView) view.findViewById(R.id.imageview);

        // One-element array so the anonymous search listener can reach the adapter, which Java
        // requires to be effectively final.
        final CustomAlertRecyclerAdapter[] adapter = new CustomAlertRecyclerAdapter[1];

        tv_edit_squad.setVisibility(View.VISIBLE);
        textView.setText("Select Bowler");
        imageview.setImageResource(R.mipmap.bowler);
        imageview.setVisibility(View.VISIBLE);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        // "new Bowler" tells the adapter which selection this is; it reports the pick back through
        // this fragment's ItemClickListner.
        adapter[0] =new CustomAlertRecyclerAdapter(getActivity(),player_List,this,"new Bowler","");

        recycler_view.setAdapter(adapter[0]);

        search_View.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; submit does nothing extra, and returning false
                // leaves default SearchView handling in place.
                adapter[0].getFilter().filter(newText);
                return false;
            }
        });


        alertDialog.setView(view);

        // Kept in a static field so saveSelectedBowler and the edit-squad button can dismiss the
        // same dialog.
        alertSelectPlayer=alertDialog.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String Activity_teamId;
                // Opens the squad editor for the bowling side, chosen with the same rule as the
                // list above.
                if (TieState.contains("Super Over")){

                    if (tieInng.equals("1st"))Activity_teamId=tieBatSecondId;
                    else Activity_teamId=tieBatFirstId;

                }else {

                    if (currentInning.equals("1st"))Activity_teamId=BatSecondId;
                    else Activity_teamId=BatFirstId;

                }
                Intent intent=new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",Activity_teamId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                alertSelectPlayer.dismiss();
            }
        });

    }

    /**
     * Makes PID the current bowler and logs a commentary line. The com* lists are parallel, one
     * entry per commentary row, so all eight must grow together or their indexes drift apart.
     * Requires alertSelectPlayer to have been created by a dialog shown earlier.
     */
    public void saveSelectedBowler(String PID) {
        if (TieState.contains("Super Over")){

            tieCurrentBowler=PID;
            tieBowlerState="canChange";

            // Added on every super-over pick, with no check for an existing entry.
            tieBowlingPID_arrList.add(tieCurrentBowler);
            String message=TournamentActivity_Cricket.getPlayername(tieCurrentBowler)+", comes into the attack for super over";
            comBalls_arrList.add("-");
            comBowler_arrList.add("-");
            comStriker_arrList.add("-");
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("-");
            comBallType_arrList.add("normalStats");
            // For stats rows this list carries the bowler's id rather than a dismissed batsman.
            comOutBatsmen_arrList.add(tieCurrentBowler);
            comStatsComm_arrList.add(message);

        }else {
            String Activity_teamId;
            if (currentInning.equals("1st"))Activity_teamId=BatSecondId;
            else Activity_teamId=BatFirstId;

            CurrentBowler=PID;
            BowlerState="canChange";
            // Bowler lists are parallel to BowlingPID_arrList, so BwPos indexes all of them. A
            // bowler already in the list keeps his figures.
            int BwPos =BowlingPID_arrList.indexOf(CurrentBowler);
            if (BwPos>-1){

                // Overs-maidens-runs-wickets, for example "3.0-0-24-1".
                String BowlerSeprateScore= BowlerOvers_arrList.get(BwPos)+"-"+ BowlerMaiden_arrList.get(BwPos)+"-"+ BowlerRuns_arrList.get(BwPos)+"-"+ BowlerWickets_arrList.get(BwPos);
                String message=TournamentActivity_Cricket.getPlayername(CurrentBowler)+" ["+BowlerSeprateScore+"] is back into the attack";

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("normalStats");
                comOutBatsmen_arrList.add(CurrentBowler);
                comStatsComm_arrList.add(message);

                displayBowlerDetails();

            }else {

                // First spell: one zeroed entry is appended to every bowler list so they stay the
                // same length as BowlingPID_arrList.
                BowlingPID_arrList.add(CurrentBowler);
                BowlerOvers_arrList.add("0.0");
                BowlerMaiden_arrList.add("0");
                BowlerRuns_arrList.add("0");
                BowlerWickets_arrList.add("0");
                BowlerDot_arrList.add("0");
                Bowler4s_arrList.add("0");
                Bowler6s_arrList.add("0");
                BowlerEconomy_arrList.add("0.00");

                BowlerExtrasWide_arrList.add("0");
                BowlerExtrasNoBall_arrList.add("0");
                BowlerHattrickState_arrList.add("0");
                BowlerHattrickWicketIds_arrList.add("-");

                // Career matches starts at 1 because this match counts.
                BowlerCareerMatches_arrList.add("1");
                BowlerCareerWickets_arrList.add("0");
                latestBBI_arrList.add("0/0");
                BowlerCareerBBI_arrList.add("0/0");

                String message=TournamentActivity_Cricket.getPlayername(CurrentBowler)+", comes into the attack";

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("normalStats");
                comOutBatsmen_arrList.add(CurrentBowler);
                comStatsComm_arrList.add(message);
            }

        }

        // The undo snapshot is saved after the state change, so an undo goes back to the point
        // after this selection.
        saveUndoData_inDatabase();
        alertSelectPlayer.dismiss();
    }

    /**
     * Offers the batting side's players who can still come in. batsmenPos is passed to the adapter
     * to identify which batting position is being filled.
     */
    public void showBatsmenList_dialog(final String batsmenPos) {
        List<Players> player_List=new ArrayList<>();
        if (TieState.contains("Super Over")){

            ArrayList<String> list_PID=new ArrayList<>();
            // Batting side is the tie's first batter in super-over innings "1st", the second
            // otherwise. This is the mirror of the bowler rule.
            if (tieInng.equals("1st")){

                if (tieBatFirstId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }else {

                if (tieBatSecondId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }

            for (int i=0; i<list_PID.size();i++){

                // In a super over anyone already in tieBattingPID_arrList is excluded, with no
                // retired-out exception.
                int index= tieBattingPID_arrList.indexOf(list_PID.get(i));
                if (index==-1){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }else {

            ArrayList<String> list_PID=new ArrayList<>();
            if (currentInning.equals("1st"))list_PID.addAll(arrList_batFirst_squad);
            else list_PID.addAll(arrList_batSec_squad);

            for (int i=0; i<list_PID.size();i++){

                // FallAtScore_arrList is parallel to BattingPID_arrList. Players who have not
                // batted are offered, and so are those marked "retiredOut", who may return.
                int index= BattingPID_arrList.indexOf(list_PID.get(i));
                if (index==-1){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }else if (FallAtScore_arrList.get(index).equals("retiredOut")){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }

        Collections.sort(player_List, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
        View view= (getLayoutInflater()).inflate(R.layout.custom_dialog_plist,null);

        TextView textView= (TextView) view.findViewById(R.id.textview);
        SearchView search_View=(SearchView)view.findViewById(R.id.edittext_search);
        RecyclerView recycler_view= (RecyclerView) view.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad= (TextView) view.findViewById(R.id.tv_edit_squad);
        ImageView imageview= (ImageView) view.findViewById(R.id.imageview);

        final CustomAlertRecyclerAdapter[] adapter = new CustomAlertRecyclerAdapter[1];

        tv_edit_squad.setVisibility(View.VISIBLE);
        textView.setText("Select New Batsman");
        imageview.setImageResource(R.mipmap.batsman);
        imageview.setVisibility(View.VISIBLE);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        adapter[0] =new CustomAlertRecyclerAdapter(getActivity(),player_List,this,"new Batsmen",batsmenPos);

        recycler_view.setAdapter(adapter[0]);

        search_View.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter[0].getFilter().filter(newText);
                return false;
            }
        });


        alertDialog.setView(view);

        alertSelectPlayer=alertDialog.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final String Activity_teamId;
                // Opens the squad editor for the batting side, chosen with the same rule as the
                // list above.
                if (TieState.contains("Super Over")){

                    if (tieInng.equals("1st"))Activity_teamId=tieBatFirstId;
                    else Activity_teamId=tieBatSecondId;

                }else {

                    if (currentInning.equals("1st"))Activity_teamId=BatFirstId;
                    else Activity_teamId=BatSecondId;

                }
                Intent intent=new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",Activity_teamId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                alertSelectPlayer.dismiss();
            }
        });

    }

    /**
     * Called by the player-selection adapter once a batsman is picked. playerKey is the chosen
     * player's key, and fromWhom says which crease the player takes. Any fromWhom other than "add
     * Striker" or "add NonStriker" changes neither crease, but still adds the batsman rows and a
     * commentary entry. alertSelectPlayer must already be set, because it is dismissed at the end.
     */
    public void saveSelectedBatsmen(String playerKey, String fromWhom) {

        // tieInng is stored as the innings tag on each super-over batting row.
        String tieSuperOver = EditMatchInningActivity_Cricket.tieInng;
        String tieState = EditMatchInningActivity_Cricket.TieState;
        String playername = TournamentActivity_Cricket.getPlayername(playerKey);

        // The branch depends on whether TieState contains "Super Over", so TieState must not be
        // null when a batsman is picked. Super-over batsmen go into separate tie lists and never
        // touch the main innings scorecard.
        String Statscomm = "";


        /********************************* Select New Batmen From Custom Alert Adapter   *************************************/

        if (tieState.contains("Super Over")) {
            // Marking the crease "canChange" lets the newly placed batsman still be swapped or
            // edited.
            if (fromWhom.equals("add Striker")) {
                EditMatchInningActivity_Cricket.tieStriker = playerKey;
                EditMatchInningActivity_Cricket.tieStrikerState = "canChange";
            } else if (fromWhom.equals("add NonStriker")) {
                EditMatchInningActivity_Cricket.tieNon_Striker = playerKey;
                EditMatchInningActivity_Cricket.tieNonStrikerState = "canChange";
            }

            /****************** Add Batsmen to arraylist*****************/

            EditMatchInningActivity_Cricket.tieBattingPID_arrList.add(playerKey);
            // The tie batting lists are parallel and indexed together, so each one gets exactly
            // one entry per batsman. Unlike the main innings, no duplicate check is made here, so
            // picking the same player twice adds a second row.
            EditMatchInningActivity_Cricket.tieBattingIng_arrlist.add(tieSuperOver);
            EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.add("0");
            EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.add("0");
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.add("not out");


            /****************** Add Commentary Details *****************/

            EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
            // The commentary lists are parallel as well. Each event appends one value to every
            // com*_arrList, and the stats text goes last, so all the lists stay the same length.
            // "-" fills ball, bowler, striker and run fields that have no meaning for an arrival.
            // The player key is stored in the out-batsmen slot.
            EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
            EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("normalStats");
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(playerKey);

            Statscomm = playername + ", comes to the crease for super over";
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Statscomm);

        } else {

            if (fromWhom.equals("add Striker")) {
                EditMatchInningActivity_Cricket.Striker = playerKey;
                EditMatchInningActivity_Cricket.StrikerState = "canChange";

            } else if (fromWhom.equals("add NonStriker")) {
                EditMatchInningActivity_Cricket.Non_Striker = playerKey;
                EditMatchInningActivity_Cricket.NonStrikerState = "canChange";
            }

            // The position fields are copied only after the crease update above, so they reflect
            // the new pair. The side that was not chosen keeps its previous player.
            EditMatchInningActivity_Cricket.BatsmenPos1 = EditMatchInningActivity_Cricket.Striker;
            EditMatchInningActivity_Cricket.BatsmenPos2 = EditMatchInningActivity_Cricket.Non_Striker;

            // A player already in the batting list, such as a batsman being restored after an out
            // is edited, keeps his runs and balls. Only his dismissal is reset to "not out". A new
            // player gets a fresh row instead.
            int batsPosition = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(playerKey);
            if(batsPosition > -1){
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(batsPosition,"not out");
            }else {


                /****************** Add All Batsmen*****************/

                EditMatchInningActivity_Cricket.BattingPID_arrList.add(playerKey);
                // Every main-innings scorecard list is indexed like BattingPID_arrList. Each of
                // them must gain one entry here, or later lookups by index will read another
                // batsman's figures.
                EditMatchInningActivity_Cricket.BatsmenRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.add("0.00");
                EditMatchInningActivity_Cricket.Batsmen4s_arrList.add("0");
                EditMatchInningActivity_Cricket.Batsmen6s_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.add("not out");
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.add("-");

                EditMatchInningActivity_Cricket.WicketNo_arrList.add("-");
                EditMatchInningActivity_Cricket.FallAtScore_arrList.add("-");
                EditMatchInningActivity_Cricket.FallAtOver_arrList.add("-");
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.add("0");


                /****************** Add Batsmen Career Stats*****************/

                EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList.add("1");
                // Career matches start at "1" because this match counts toward the total. Runs and
                // high score start at zero.
                EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.add("0");
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.add("0");
            }

            /****************** Add Commentary Details *****************/

            EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
            // This adds the same commentary entry as in the super-over branch, with a different
            // message.
            EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
            EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_arrList.add("-");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("normalStats");
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(playerKey);

            Statscomm = playername + ", comes to the crease";
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Statscomm);

        }


        // The undo snapshot is saved only after every list and crease field has been updated, so
        // an undo returns to the state that includes this batsman.
        saveUndoData_inDatabase();


        alertSelectPlayer.dismiss();

    }

    /*********************================ Button Clicked =====================*********************/

    public void zero_Clicked() {
        // Zero is the only button that records directly, as a batted dot, with no menu.
        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRuns_toStriker(0,"bat","-");
            }
        });
    }

    /**
     * Each *_Clicked method only installs the listener. It must run after the button field is
     * bound, and calling it again replaces the earlier listener. The run buttons from one upward
     * ask, through a popup menu, whether the runs came off the bat, as byes or as leg byes.
     */
    public void one_Clicked() {
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_one);
                popupMenu.getMenuInflater().inflate(R.menu.btn_one_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(1,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(1,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(1,"legbye","-");
                                break;
                            case R.id.item_dec:
                                // Only the one-run menu offers "dec". It is passed as the third
                                // argument with bat runs.
                                addRuns_toStriker(1,"bat","dec");
                                break;
                        }
                        // Returning true marks the click as handled even when the item matches no
                        // case, in which case nothing is recorded.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void two_Clicked() {
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_two);
                popupMenu.getMenuInflater().inflate(R.menu.btn_two_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(2,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(2,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(2,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void three_Clicked() {
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_three);
                popupMenu.getMenuInflater().inflate(R.menu.btn_three_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(3,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(3,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(3,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void four_Clicked() {
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_four);
                popupMenu.getMenuInflater().inflate(R.menu.btn_four_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(4,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(4,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(4,"legbye","-");
                                break;
                            case R.id.item_boundry:
                                // Only four and six offer the "boundary" choice. It is sent as bat
                                // runs with "boundary" in the third argument, which separates it
                                // from the same number of runs that were run.
                                addRuns_toStriker(4,"bat","boundary");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void six_Clicked() {
        btn_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_six);
                popupMenu.getMenuInflater().inflate(R.menu.btn_six_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(6,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(6,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(6,"legbye","-");
                                break;
                            case R.id.item_boundry:
                                addRuns_toStriker(6,"bat","boundary");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void five_Clicked() {
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_five);
                popupMenu.getMenuInflater().inflate(R.menu.btn_five_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(5,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(5,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(5,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void seven_Clicked() {
        btn_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), btn_seven);
                popupMenu.getMenuInflater().inflate(R.menu.btn_seven_menu,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_bat:
                                addRuns_toStriker(7,"bat","-");
                                break;
                            case R.id.item_bye:
                                addRuns_toStriker(7,"bye","-");
                                break;
                            case R.id.item_legbye:
                                addRuns_toStriker(7,"legbye","-");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Records one legal delivery credited to the striker. r is the runs, ball_type is "bat", "bye"
     * or "legbye", and extra is "dec", "boundary" or "-". The ball, bowler, striker and
     * out-batsman commentary lists are appended before ball_type is checked. The runs, circle,
     * ball-type and stats lists are appended only inside the three ball_type branches, so any
     * other ball_type leaves the com lists with different lengths.
     */
    public void addRuns_toStriker(final int r, final String ball_type, String extra) {

        // Runs before any of the checks below, so the panel switches even when the ball is then
        // rejected.
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        // A tie state containing "Super Over" is checked before InngState and takes priority.
        // Super over balls use the separate tie* striker, bowler and batting lists.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            // "-" marks an empty batsman slot. When both are empty, the striker is asked for
            // first.
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-") || EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                if(EditMatchInningActivity_Cricket.tieStriker.equals("-")){
                    showBatsmenList_dialog("add Striker");
                }else{
                    showBatsmenList_dialog("add NonStriker");
                }

            } else{
                if(EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")){
                    Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                }else {


                    // After the first recorded ball, "canChange" is cleared to "-". Choosing a
                    // batsman does not clear it by itself.
                    if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.tieStrikerState = "-";
                    }
                    if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
                    }

                    // Precondition: tieStriker must be in tieBattingPID_arrList. Otherwise indexOf
                    // gives -1 and the set calls below throw, after the score and com lists have
                    // already been changed.
                    int sP_index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    // Incremented before it is used in the label below, so the first super over
                    // ball is "0.1". Nothing here resets or carries over after six balls.
                    EditMatchInningActivity_Cricket.superOverBalls=EditMatchInningActivity_Cricket.superOverBalls+1;
                    EditMatchInningActivity_Cricket.superOverScore=EditMatchInningActivity_Cricket.superOverScore+r;

                    // The com* lists are parallel. Each recorded ball must append exactly one
                    // entry to each list, in step, or later entries pair up with the wrong ball.
                    EditMatchInningActivity_Cricket.comBalls_arrList.add( "0." + EditMatchInningActivity_Cricket.superOverBalls);
                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

                    if (ball_type.equals("bat")) {

                        // A declared single is shown as "1d". Because extra is "dec" and not "-",
                        // it never rotates the strike.
                        if(r==1 && extra.equals("dec")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }else if (r == 4 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                            showFOUR_vmx();

                        } else if (r == 6 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                            showSIX_vmx();

                        } else {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "");
                            if (r == 0) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("no run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("0");
                            } else if (r == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                        // In a super over only the tie runs and balls change. No bowler figures,
                        // extras totals or career runs are touched.
                        EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(sP_index)) + 1));


                        // The strike rotates only on odd runs of 1, 3, 5 or 7 with extra "-".
                        // Boundaries, declared runs and odd values above 7 keep the same striker.
                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        // Called after changeStrike so that any saved or shown state already has
                        // the swapped batsmen.
                        checkShowSaveData();

                    }else if(ball_type.equals("bye") || ball_type.equals("legbye")){

                        if(ball_type.equals("bye")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "b");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " byes");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }

                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "lb");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " leg byes");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                            }

                        }

                        // A bye or leg bye counts as a ball faced but adds nothing to the
                        // batsman's runs. The runs still went into superOverScore above.
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(sP_index)) + 1));

                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        checkShowSaveData();


                    }
                }
            }
        }else if(EditMatchInningActivity_Cricket.InngState.equals("running")){

            //inning has started
            if (EditMatchInningActivity_Cricket.Striker.equals("-") || EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                if(EditMatchInningActivity_Cricket.Striker.equals("-")){
                    showBatsmenList_dialog("add Striker");
                }else{
                    showBatsmenList_dialog("add NonStriker");
                }

            } else{
                if(EditMatchInningActivity_Cricket.BowlerState.equals("not added")){
                    Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                }else {


                    if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.StrikerState = "-";
                    }
                    if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                        EditMatchInningActivity_Cricket.NonStrikerState = "-";
                    }

                    // Precondition: both IDs must be present in their lists. A -1 index makes the
                    // set calls below throw partway through the update.
                    int sP_index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int bW_index = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
                    // Every counter moves before the label is built. For example, with 3 overs
                    // completed and curOverBalls going from 2 to 3, the ball is logged as "3.3".
                    // There is no rollover into curOversCompleted here.
                    EditMatchInningActivity_Cricket.curOverBalls = EditMatchInningActivity_Cricket.curOverBalls+1;
                    EditMatchInningActivity_Cricket.curPship_balls = EditMatchInningActivity_Cricket.curPship_balls + 1;
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns+r;
                    EditMatchInningActivity_Cricket.curPship_runs  = EditMatchInningActivity_Cricket.curPship_runs + r;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns+r;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + r;

                    EditMatchInningActivity_Cricket.comBalls_arrList.add( EditMatchInningActivity_Cricket.curOversCompleted+ "." + EditMatchInningActivity_Cricket.curOverBalls);
                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

                    // Runs for every legal ball, including byes, with "no wicket". This is what
                    // lets the hat-trick check see a non-wicket ball.
                    checkForHattrick(bW_index,"no wicket","-");

                    if (ball_type.equals("bat")) {

                        if(r==1 && extra.equals("dec")){
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }else if (r == 4 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("FOUR");
                            // A boundary counts for both the batsman's and the bowler's four
                            // tally. Only r == 4 with extra "boundary" reaches this branch, so a
                            // run-out four is recorded as plain runs.
                            EditMatchInningActivity_Cricket.Batsmen4s_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(sP_index)) + 1));
                            EditMatchInningActivity_Cricket.Bowler4s_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(bW_index)) + 1));
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                            showFOUR_vmx();

                        } else if (r == 6 && extra.equals("boundary")) {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.Batsmen6s_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(sP_index)) + 1));
                            EditMatchInningActivity_Cricket.Bowler6s_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(bW_index)) + 1));
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX");
                            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                            showSIX_vmx();

                        } else {

                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "");
                            if (r == 0) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("no run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("0");
                            } else if (r == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }

                        // Read before the runs are added, so checkForFastestScore gets the
                        // batsman's score from before this ball. Moving this below the set calls
                        // would change what it compares.
                        int currentRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sP_index));
                        EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(sP_index)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(sP_index)) + r));
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(sP_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(sP_index)) + 1));

                        checkForFastestScore(sP_index, currentRuns);
                        // Runs after the update so the new total is compared.
                        checkBatsmen_HighestScore(sP_index);

                        // Only runs off the bat are charged to the bowler. Byes and leg byes never
                        // reach this line.
                        EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns+r;
                        EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bW_index,String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bW_index)) + r));
                        // Checked after BowlerRuns is updated so the figures include this ball.
                        checkBowler_BBI(bW_index);

                        // advance the bowler's overs ("overs.balls") by one ball
                        int i_fOver = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index));
                        // The fraction is taken times ten and rounded to undo floating-point
                        // error. For example, "2.3" gives 2 and 2.3 − 2 = 0.2999…; times 10 that
                        // rounds to 3, plus one gives "2.4". There is no carry into the whole-over
                        // part, so "2.5" becomes "2.6".
                        int i_sOver = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index)) - i_fOver) * 10) + 1;
                        String over = i_fOver+"."+i_sOver;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bW_index,over+"");

                        // Only r == 0 off the bat counts as a dot here. The nested check repeats
                        // the odd-run test and adds extra "-".
                        if (r == 0) {
                            EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bW_index)) + 1));
                        } else if (r == 1 || r == 3 || r == 5 || r==7) {
                            if((r==1 || r==3 || r==5 || r==7) && extra.equals("-")){
                                changeStrike();
                            }
                        }

                        // Runs after the strike may have changed, as in the super over path.
                        checkShowSaveData();


                    }else if(ball_type.equals("bye") || ball_type.equals("legbye")){

                        if(ball_type.equals("bye")){
                            // Byes and leg byes go into separate extras totals. Both were already
                            // added to curScore and the partnership runs above.
                            EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + r;
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "b");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " byes");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }

                        } else {
                            EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + r;
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(r + "lb");

                            if(r==1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(r + " leg byes");
                                EditMatchInningActivity_Cricket.comBallType_arrList.add("runs");
                                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(r + "");
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                            }

                        }

                        // The batsman is charged with a ball faced and a partnership ball, but no
                        // runs.
                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(sP_index)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(sP_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(sP_index)) + 1));
                        // advance the bowler's overs ("overs.balls") by one ball
                        int i_fOver = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index));
                        int i_sOver = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bW_index)) - i_fOver) * 10) + 1;
                        String over = i_fOver+"."+i_sOver;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bW_index,over+"");

                        // Byes and leg byes always count as a dot for the bowler, whatever r is,
                        // because the bowler's runs are not charged.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bW_index, String.valueOf(Integer.valueOf(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bW_index)) + 1));

                        if ((r == 1 || r == 3 || r == 5 || r == 7) && extra.equals("-")) {
                            changeStrike();
                        }

                        checkShowSaveData();

                    }
                }
            }


        }else {

            // Reached for any InngState other than "running" when no super over is in progress.
            // Nothing is recorded.
            Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Attaches a popup to the penalty button. Items map to fixed amounts from -10 to +10; negative
     * items take runs off.
     */
    public void penalty_Clicked(){
        btn_penalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(Li_EditMatchFragment_Cricket.this.getContext(),btn_penalty);
                popupMenu.getMenuInflater().inflate(R.menu.btn_penalty_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch(id){
                            case R.id.item_10p: addPenaltyRuns(10); break;
                            case R.id.item_1p: addPenaltyRuns(1); break;
                            case R.id.item_2p: addPenaltyRuns(2); break;
                            case R.id.item_3p: addPenaltyRuns(3); break;
                            case R.id.item_4p: addPenaltyRuns(4); break;
                            case R.id.item_5p: addPenaltyRuns(5); break;
                            case R.id.item_6p: addPenaltyRuns(6); break;
                            case R.id.item_minus10p: addPenaltyRuns(-10); break;
                            case R.id.item_minus1p: addPenaltyRuns(-1); break;
                            case R.id.item_minus2p: addPenaltyRuns(-2); break;
                            case R.id.item_minus3p: addPenaltyRuns(-3); break;
                            case R.id.item_minus4p: addPenaltyRuns(-4); break;
                            case R.id.item_minus5p: addPenaltyRuns(-5); break;
                            case R.id.item_minus6p: addPenaltyRuns(-6); break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Records inpRuns penalty runs, which may be negative. No ball counter is advanced, so a
     * penalty never uses up a delivery. Batsmen are not checked here, only the bowler.
     */
    public void addPenaltyRuns(int inpRuns){
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        // In a super over, only superOverScore changes. Over, innings and partnership totals, and
        // Penalty_total, are left as they are.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            if(!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {

                EditMatchInningActivity_Cricket.superOverScore += inpRuns;

                // All eight commentary lists get exactly one entry. Skipping any of them would
                // shift the indexes of every later event.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
                EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
                EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
                EditMatchInningActivity_Cricket.comRuns_arrList.add(inpRuns+" penalty runs");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("penalty");
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                // The over strip shows the amount with a P suffix, e.g. -5 gives "-5P".
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(inpRuns+"P");

                checkShowSaveData();
            }
            else{
                Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
            }

        }else {
            // Outside a super over, penalties are accepted only while InngState is "running" and a
            // bowler is set.
            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                if(!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {

                    // Neither curPship_runs nor the bowler's runs are changed by a penalty.
                    EditMatchInningActivity_Cricket.curOverRuns += inpRuns;
                    EditMatchInningActivity_Cricket.thisOverRuns += inpRuns;
                    EditMatchInningActivity_Cricket.curScore += inpRuns;
                    EditMatchInningActivity_Cricket.Penalty_total += inpRuns;

                    EditMatchInningActivity_Cricket.comBalls_arrList.add("-");
                    EditMatchInningActivity_Cricket.comBowler_arrList.add("-");
                    EditMatchInningActivity_Cricket.comStriker_arrList.add("-");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(inpRuns+" penalty runs");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("-");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("penalty");
                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(inpRuns+"P");

                    checkShowSaveData();
                }
                else{
                    Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(getContext(),"Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Before the wide menu is shown, both batsmen must be set ("-" means none) and a bowler
     * chosen. If one batsman is missing, the picker opens for the striker first, then the
     * non-striker.
     */
    public void wideBall_Clicked(){
        btn_wideball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieStriker.equals("-")||LIA.tieNon_Striker.equals("-")){
                        Toast.makeText(getContext(),"You have not added Batsmens!!",Toast.LENGTH_SHORT).show();
                        if(LIA.tieStriker.equals("-"))
                            showBatsmenList_dialog("add Striker");
                        else
                            showBatsmenList_dialog("add NonStriker");
                    }
                    else if(LIA.tieBowlerState.equals("not added")){
                        Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        PopupMenu popupMenu = new PopupMenu(getContext(),btn_wideball);
                        popupMenu.getMenuInflater().inflate(R.menu.btn_wide_menu,popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                switch(id){
                                    case R.id.item_wide: addRuns_extras_wide(0,"-"); break;
                                    case R.id.item_wide_1: addRuns_extras_wide(1,"-"); break;
                                    // The "dec" item also gives one extra run, but
                                    // addRuns_extras_wide does not swap strike for it.
                                    case R.id.item_wide_1d: addRuns_extras_wide(1,"dec"); break;
                                    case R.id.item_wide_2: addRuns_extras_wide(2,"-"); break;
                                    case R.id.item_wide_3: addRuns_extras_wide(3,"-"); break;
                                    case R.id.item_wide_4: addRuns_extras_wide(4,"-"); break;
                                    case R.id.item_wide_5: addRuns_extras_wide(5,"-"); break;
                                    case R.id.item_wide_6: addRuns_extras_wide(6,"-"); break;
                                    case R.id.item_wide_7: addRuns_extras_wide(7,"-"); break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                }
                else {
                    if (!LIA.InngState.equals("running")) {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    } else {

                        if (LIA.Striker.equals("-")||LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-"))
                                showBatsmenList_dialog("add Striker");
                            else
                                showBatsmenList_dialog("add NonStriker");
                        }
                        else if(LIA.BowlerState.equals("not added")){
                            Toast.makeText(getContext(),"You have not selected Bowler!!",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            PopupMenu popupMenu = new PopupMenu(getContext(),btn_wideball);
                            popupMenu.getMenuInflater().inflate(R.menu.btn_wide_menu,popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    int id = item.getItemId();
                                    switch(id){
                                        case R.id.item_wide: addRuns_extras_wide(0,"-"); break;
                                        case R.id.item_wide_1: addRuns_extras_wide(1,"-"); break;
                                        case R.id.item_wide_1d: addRuns_extras_wide(1,"dec"); break;
                                        case R.id.item_wide_2: addRuns_extras_wide(2,"-"); break;
                                        case R.id.item_wide_3: addRuns_extras_wide(3,"-"); break;
                                        case R.id.item_wide_4: addRuns_extras_wide(4,"-"); break;
                                        case R.id.item_wide_5: addRuns_extras_wide(5,"-"); break;
                                        case R.id.item_wide_6: addRuns_extras_wide(6,"-"); break;
                                        case R.id.item_wide_7: addRuns_extras_wide(7,"-"); break;
                                    }
                                    return true;
                                }
                            });
                            popupMenu.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Records a wide worth inpRuns + 1 runs, the wide itself plus any runs taken off it. inpRuns
     * must be 0 to 7 to match the menu. inpState is "-" normally, or "dec" to record the extra run
     * without swapping strike.
     */
    public void addRuns_extras_wide(int inpRuns,String inpState){

        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            // Clears a pending "canChange" flag on each batsman once a delivery is recorded.
            if(EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }

            // For example, inpRuns 3 adds 4 to the super-over score.
            EditMatchInningActivity_Cricket.superOverScore += (inpRuns + 1);


            // The label uses the next ball number, but superOverBalls is not incremented, because
            // a wide does not count as a ball. With superOverBalls 2, two wides in a row are both
            // labelled "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0."+(EditMatchInningActivity_Cricket.superOverBalls + 1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");



            // The three branches differ only in the text. With 0 runs the strip shows "wd" and the
            // commentary says "1 wide". With 1 run it shows "wd+1" or "wd+1d". Otherwise it shows
            // "wd+n" and "n+1 wides".
            if(inpRuns == 0){

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd");
                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
            }
            else if(inpRuns == 1){
                if(inpState.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1d");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                }
                else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                }
            }
            else{
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+"+inpRuns);
                EditMatchInningActivity_Cricket.comRuns_arrList.add((inpRuns+1)+" wides");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add((inpRuns+1)+"wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
            }


            // An odd number of runs taken off the wide means the batsmen crossed, so strike swaps.
            // The plain wide, the 1 run "dec" case and even counts keep strike. This rule is
            // repeated in the normal-innings branch.
            if((inpRuns ==1 || inpRuns==3 ||inpRuns ==5 || inpRuns==7) && inpState.equals("-"))
                changeStrike();


            checkShowSaveData();


        }else {
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }
            // CurrentBowler must be in BowlingPID_arrList. indexOf returns -1 otherwise, and the
            // set calls below would then throw.
            int bowlerInd = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);


            // The whole inpRuns + 1 goes to over, partnership, score and Wide_total alike. For
            // example, wd+2 adds 3 to each.
            EditMatchInningActivity_Cricket.curOverRuns += (inpRuns + 1);
            EditMatchInningActivity_Cricket.curPship_runs += (inpRuns + 1);
            EditMatchInningActivity_Cricket.thisOverRuns += (inpRuns + 1);
            EditMatchInningActivity_Cricket.curScore += (inpRuns + 1);
            EditMatchInningActivity_Cricket.Wide_total += (inpRuns + 1);

            // The ball label is "overs.(balls+1)", and curOverBalls is not advanced. A wide at 4.5
            // is labelled "4.6", and the next legal ball reuses that label.
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            // Passes "no wicket", so the wide is recorded as a delivery without a wicket for
            // hat-trick tracking.
            checkForHattrick(bowlerInd,"no wicket","-");


            if (inpRuns == 0) {

                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd");
                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
            } else if (inpRuns == 1) {
                if (inpState.equals("dec")) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1d");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+1");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("2 wides");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("2wd");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }
            } else {
                EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + inpRuns);
                EditMatchInningActivity_Cricket.comRuns_arrList.add((inpRuns + 1) + " wides");
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add((inpRuns + 1) + "wd");
                EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
            }


            EditMatchInningActivity_Cricket.bowlerGivenRuns += (inpRuns + 1);
            // The bowler's figures are stored as numeric strings. A non-numeric entry makes
            // parseInt throw NumberFormatException.
            EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowlerInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowlerInd)) + inpRuns + 1));

            // Runs here after BowlerRuns_arrList is updated, so the check sees the bowler's runs
            // including this wide.
            checkBowler_BBI(bowlerInd);

            // The per-bowler wide column also counts the runs taken, e.g. wd+4 adds 5.
            EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowlerInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowlerInd)) + inpRuns + 1));

            if ((inpRuns == 1 || inpRuns == 3 || inpRuns == 5 || inpRuns == 7) && inpState.equals("-"))
                changeStrike();


            // Called last in both branches, after every list and counter for this event has been
            // updated.
            checkShowSaveData();

        }
    }

    /*---------------------------------- NO-BALL BUTTON CLICKED ------------------------------------- */
    public void noBall_Clicked(){
        // btn_noball and LIA must be set before this is called. The listener reads LIA on each
        // click, so it always sees the current state.
        btn_noball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Checking for Super Over State
                if (LIA.TieState.contains("Super Over")) {

                    //Checking if either Batsmen has not been added
                    if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                        Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                        // The striker is asked for first, so if both batsmen are missing the
                        // non-striker dialog only comes on a later click.
                        if (LIA.tieStriker.equals("-")) {
                            showBatsmenList_dialog("add Striker");  //Callback to show add Striker dialog
                        } else {
                            showBatsmenList_dialog("add NonStriker");   //Callobck to show add Non-striker dialog
                        }

                        //Checking if Bowler has not been selected
                    } else if (LIA.tieBowlerState.equals("not added")) {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                        //Else if everything has been successful
                    } else {

                        //Generating Popup Menu for No-Ball Runs
                        PopupMenu menu = new PopupMenu(getContext(), btn_noball);
                        MenuInflater inflater = menu.getMenuInflater();
                        inflater.inflate(R.menu.btn_noball_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    // Zero runs and the four and six items skip the run-type
                                    // dialog and are always recorded as bat runs. Only the
                                    // boundary items pass "boundary" as the third argument.
                                    case R.id.item_no:
                                        addRuns_extras_noball(0,"bat","-");
                                        break;
                                    // Each run count from 1 to 7 first asks whether the runs were
                                    // off the bat, leg-byes or byes.
                                    case R.id.item_no_1:
                                        check_noBall_RunsType(1,"-");
                                        break;
                                    // This is the same single run as above, marked "dec" so it is
                                    // recorded as a declared run.
                                    case R.id.item_no_1d:
                                        check_noBall_RunsType(1,"dec");
                                        break;
                                    case R.id.item_no_2:
                                        check_noBall_RunsType(2,"-");
                                        break;
                                    case R.id.item_no_3:
                                        check_noBall_RunsType(3,"-");
                                        break;
                                    case R.id.item_no_4:
                                        check_noBall_RunsType(4,"-");
                                        break;
                                    case R.id.item_no_5:
                                        check_noBall_RunsType(5,"-");
                                        break;
                                    case R.id.item_no_6:
                                        check_noBall_RunsType(6,"-");
                                        break;
                                    case R.id.item_no_7:
                                        check_noBall_RunsType(7,"-");
                                        break;
                                    case R.id.item_no_four:
                                        addRuns_extras_noball(4,"bat","boundary");
                                        break;
                                    case R.id.item_no_six:
                                        addRuns_extras_noball(6,"bat","boundary");
                                        break;
                                }
                                // Returning true marks every menu click as handled, including ids
                                // the switch does not match.
                                return true;
                            }
                        });

                        //Showing the Menu
                        menu.show();


                    }
                } else {
                    //Checking if the Inning has been completed
                    if (LIA.InngState.equals("running")) {

                        //Checking if either Batsmen has not been added
                        if (LIA.Striker.equals("-") || LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            //Checking which Batsmen has not been added & Calling the appropiate dialog
                            if (LIA.Striker.equals("-")) {
                                //if Striker has not been added
                                showBatsmenList_dialog("add Striker");
                            } else {
                                //if Non_Striker has not been added
                                showBatsmenList_dialog("add NonStriker");
                            }

                        //Checking if the Bowler has been selected
                        } else if (LIA.BowlerState.equals("not added")) {

                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                        } else {
                            //Generating Popup Menu for Runs
                            PopupMenu menu = new PopupMenu(getContext(), btn_noball);
                            MenuInflater inflater = menu.getMenuInflater();
                            inflater.inflate(R.menu.btn_noball_menu,menu.getMenu());
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId())
                                    {
                                        // This menu handling must stay identical to the Super Over
                                        // branch; only the state fields read before reaching it
                                        // differ.
                                        case R.id.item_no:
                                            addRuns_extras_noball(0,"bat","-");
                                            break;
                                        case R.id.item_no_1:
                                            check_noBall_RunsType(1,"-");
                                            break;
                                        case R.id.item_no_1d:
                                            check_noBall_RunsType(1,"dec");
                                            break;
                                        case R.id.item_no_2:
                                            check_noBall_RunsType(2,"-");
                                            break;
                                        case R.id.item_no_3:
                                            check_noBall_RunsType(3,"-");
                                            break;
                                        case R.id.item_no_4:
                                            check_noBall_RunsType(4,"-");
                                            break;
                                        case R.id.item_no_5:
                                            check_noBall_RunsType(5,"-");
                                            break;
                                        case R.id.item_no_6:
                                            check_noBall_RunsType(6,"-");
                                            break;
                                        case R.id.item_no_7:
                                            check_noBall_RunsType(7,"-");
                                            break;
                                        case R.id.item_no_four:
                                            addRuns_extras_noball(4,"bat","boundary");
                                            break;
                                        case R.id.item_no_six:
                                            addRuns_extras_noball(6,"bat","boundary");
                                            break;
                                    }
                                    return true;
                                }
                            });
                            //Showing the Menu
                            menu.show();
                        }

                    } else {
                        Toast.makeText(getContext(),"Inning has been completed!!\n\nPlease click on 'Innings' " +
                                "button to Start new Inning!!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //Function to handle RunsType for no-ball on-click menu item
    public void check_noBall_RunsType(int noRuns, String dec_type)
    {
        //Checking No_Runs to create and show alert-dialog
        String title = "No Ball + " + noRuns +" runs";

        //Checking if decalred No.Balls
        if(noRuns==1 && dec_type.equals("dec"))
        {
            // Only the one-run declared choice gets its own title; every other choice uses "No
            // Ball + n runs".
            title = "No Ball + 1 declare run";
        }

        final String type_arr[] = {"Bat Runs", "Leg-Bye Runs", "Bye Runs"};
        // Index 0 is "Bat Runs" in type_arr, so that entry is selected when the dialog opens.
        int checkedItem = 0;    //to keep bat-runs as default at start
        //Creating Alert-Dialog to select Runs Type
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle(title);
        // Dismissing the dialog without pressing OK records nothing for this delivery.
        builder1.setCancelable(true);

        // Nothing happens on each tap; the chosen row is read from the list view only when OK is
        // pressed.
        builder1.setSingleChoiceItems(type_arr, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog typeAlertDialog = (AlertDialog) dialog;
                        // Item 0 is checked when the dialog opens and a single-choice list cannot
                        // be unchecked by tapping, so position is always 0, 1 or 2 here.
                        int position=typeAlertDialog.getListView().getCheckedItemPosition();
                        String type = type_arr[position];
                        String runs_type;

                        // The mapping compares the label text, so renaming an entry in type_arr
                        // without changing this check makes it fall into "bye".
                        if(type.equals("Bat Runs"))
                        {
                            runs_type = "bat";
                        }
                        else if(type.equals("Leg-Bye Runs"))
                        {
                            runs_type = "legbye";
                        }
                        else
                        {
                            runs_type = "bye";
                        }

                        // dec_type goes through unchanged as the third argument, so it is "-" for
                        // ordinary runs and "dec" only for the declared single.
                        addRuns_extras_noball(noRuns,runs_type,dec_type);
                    }
                });

        AlertDialog alertDialog1 = builder1.create();
        alertDialog1.show();
    }

    /**
     * Records a no ball. n is the runs taken from it, s is "bat", "bye" or "legbye", and t is
     * "dec", "boundary" or "-". Each recognised delivery appends one entry to every com list, so
     * the lists stay index-aligned. Striker and bowler must be present in their PID lists: indexOf
     * gives -1 otherwise and set then throws. Stored counts must parse as integers.
     */
    public void addRuns_extras_noball(int n, String s, String t){
        EditActivity_Cricket.updateCurrentPanel_vmx("main_scoreboard");

        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            // A pending "canChange" state is cleared once a ball is recorded. Any other value is
            // left as it is.
            if(EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            // The super over keeps its own score and batting lists. Here the batsman gets only n
            // and a ball faced. Bowler figures, extras totals and boundary counts are not touched.
            EditMatchInningActivity_Cricket.superOverScore += (n+1);

            // superOverBalls is not advanced here, so a no ball shares its label with the next
            // legal ball. For example, after two legal balls it reads "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0."+(EditMatchInningActivity_Cricket.superOverBalls+1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            if(s.equals("bat")){
                if(n==1 && t.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+1d");
                    // The declared single is stored with the same text and circle as in the main
                    // innings. Only the stats tag differs: "super over" here, "-" there.
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                }else if(n==4 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+4");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    showFOUR_vmx();

                }else if(n==6 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+6");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    showSIX_vmx();

                }else if(n==0){ //no ball simply
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n);

                    if(n==1){
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" runs(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }
                }

                // In the super over the striker's runs and balls live in the tie lists, looked up
                // through tieBattingPID_arrList. tieStriker must be in that list.
                EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+n)+"");
                EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+1)+"");

                // In the super over, strike follows the same odd-runs rule, and "dec" and
                // boundaries still keep the striker.
                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();

            }else if(s.equals("bye")||s.equals("legbye")) {
                if(s.equals("bye")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"b");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"b+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"lb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" leg bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"lb+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                }

                // Byes in the super over add only a ball faced. The n+1 has already gone to
                // superOverScore.
                EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker), (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker)))+1)+"");

                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();
            }

        }else{
            // Same rule as the super over: a pending "canChange" becomes "-" once this ball is
            // recorded.
            if(EditMatchInningActivity_Cricket.StrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if(EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")){
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }

            // The no ball adds one run on top of n, and the team score, over, partnership and
            // this-over totals get the full n+1 for every kind of no ball, byes included. Example:
            // a no ball with 2 leg byes gives n_noball = 3, so curScore rises by 3.
            int n_noball = n+1; //runs off the ball plus the no-ball extra

            //add nb to team
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted+"."+(EditMatchInningActivity_Cricket.curOverBalls+1));
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add("-");

            //nb
            EditMatchInningActivity_Cricket.NoBall_total += 1;
            EditMatchInningActivity_Cricket.curOverRuns += n_noball;
            EditMatchInningActivity_Cricket.curScore += n_noball;
            EditMatchInningActivity_Cricket.curPship_runs += n_noball;
            EditMatchInningActivity_Cricket.thisOverRuns += n_noball;

            // This is called with "no wicket" for every no ball, before the run details are
            // stored.
            checkForHattrick(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler),"no wicket","-");

            //ball
            EditMatchInningActivity_Cricket.curPship_balls += 1;

            if(s.equals("bat")){
                if(n==1 && t.equals("dec")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+1d");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 declare(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1d+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }else if(n==4 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+4");
                    // A boundary off a no ball counts as a four for both batsman and bowler. Its
                    // circle shows a plain "4" with no nb marker.
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");
                    EditMatchInningActivity_Cricket.Bowler4s_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("FOUR (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("4");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    showFOUR_vmx();

                }else if(n==6 && t.equals("boundary")){
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+6");
                    // Sixes follow the same rule as fours: both the batsman's and the bowler's
                    // counts rise by one.
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");
                    EditMatchInningActivity_Cricket.Bowler6s_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("SIX (no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("6");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("bndry");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    showSIX_vmx();

                }else if(n==0){ //no ball simply
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else{
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n);

                    if(n==1){
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("1+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" runs(no ball)");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"+nb");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }
                }

                // The index and the previous runs are read before the runs are added. This lets
                // checkForFastestScore receive the striker's total from before this ball.
                int sb_index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                int batsmenRunsPrev = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(sb_index));

                //batsmen
                EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                // The striker is credited with a ball faced even though the delivery is not legal.
                // The bye and leg-bye path below does the same.
                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+n)+"");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");


                checkForFastestScore(sb_index,batsmenRunsPrev);
                checkBatsmen_HighestScore(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker));

                //bowler
                EditMatchInningActivity_Cricket.bowlerGivenRuns += n_noball;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+n_noball)+"");
                // The bowler's runs are updated before checkBowler_BBI runs, so it sees the
                // figures including this ball.
                checkBowler_BBI(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler));

                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                // Only odd runs with t equal to "-" swap ends. A declared single ("dec") and
                // boundaries keep the striker where he is, and 7 is the largest odd count handled.
                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                // This must stay last, so it sees every counter and list already updated for this
                // ball.
                checkShowSaveData();

            }else if(s.equals("bye")||s.equals("legbye")) {
                if (s.equals("bye")) {
                    // Bye_total takes only n. The extra no-ball run is already counted in
                    // NoBall_total.
                    EditMatchInningActivity_Cricket.Bye_total += n;

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"b");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"b+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    // LegBye_total likewise takes only n, not the no-ball run.
                    EditMatchInningActivity_Cricket.LegBye_total += n;

                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+"+n+"lb");

                    EditMatchInningActivity_Cricket.comRuns_arrList.add(n+" leg bye(no ball)");
                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add(n+"lb+nb");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("extras");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }

                EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker), (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker)))+1)+"");

                //bowler
                EditMatchInningActivity_Cricket.bowlerGivenRuns += 1;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");
                checkBowler_BBI(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler));

                EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler), (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler)))+1)+"");

                if((n==1||n==3||n==5||n==7) && t.equals("-")){ //change strike in runs conditions
                    changeStrike();
                }
                checkShowSaveData();
            }
        }
    }

    public void out_Clicked(){

        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh layout and dialog are built on every tap, and the button fields are then
                // pointed at this dialog's views.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_out,null);

                bottomDialog = new BottomSheetDialog(getContext());
                bottomDialog.setContentView(view);

                btn_bowled = view.findViewById(R.id.button_bld);
                btn_stumped = view.findViewById(R.id.button_st);
                btn_caught = view.findViewById(R.id.button_ct);
                btn_runout = view.findViewById(R.id.button_ro);
                btn_hitwicket = view.findViewById(R.id.button_hit);
                btn_lbw = view.findViewById(R.id.button_lbw);
                btn_otherWkt = view.findViewById(R.id.button_otherWkt);
                btn_retired = view.findViewById(R.id.button_retired);

                // The dialog is shown before its buttons get listeners. A tap cannot be handled
                // until the handlers below have run.
                bottomDialog.show();

                // The wicket buttons are wired only after the fields above point at the new views.
                // Calling these earlier would attach listeners to the previous dialog's buttons,
                // or to fields not yet set.
                bowled_Clicked();
                lbw_Clicked();
                hitwicket_Clicked();
                caught_Clicked();
                stumped_Clicked();
                otherWkt_Clicked();
                runout_clicked();
                retired_clicked();
            }
        });
    }

    /**
     * btn_bowled must already hold a view. out_Clicked sets it from the dialog layout before
     * calling this.
     */
    public void bowled_Clicked(){
        btn_bowled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showWKT_vmx runs before wkt_type records the wicket code "b".
                showWKT_vmx();

                wkt_type("b");
            }
        });
    }

    public void lbw_Clicked(){
        btn_lbw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWKT_vmx();

                // The code "lbw" is passed to wkt_type as it stands.
                wkt_type("lbw");

            }
        });
    }

    public void hitwicket_Clicked(){
        btn_hitwicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWKT_vmx();

                // The code "hit-wicket" is passed to wkt_type as it stands, hyphen included.
                wkt_type("hit-wicket");

            }
        });
    }

    /**
     * Records the current striker as out with the wicket type rec_wkt_type. The innings must be
     * running, both batsmen must be set and a bowler must be added. Otherwise it shows a toast
     * and, if a batsman is missing, opens the batsman picker.
     */
    public void wkt_type(String rec_wkt_type) {

        // In a super over only the tie* state and the commentary lists change. Bowler figures,
        // partnerships and fall of wicket are left untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieInngState.equals("running")) {
                if (!EditMatchInningActivity_Cricket.tieStriker.equals("-") && !EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                    if (!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {
                        // Recording a ball clears any "canChange" flag on either batsman.
                        if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.tieStrikerState = "-";
                        }
                        if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
                        }

                        String currentOutPlayer = EditMatchInningActivity_Cricket.tieStriker;
                        // indexOf returns -1 if the striker id is missing from
                        // tieBattingPID_arrList, and set(-1) below would throw. The striker must
                        // always be in that list.
                        int b_pos =  EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                        EditMatchInningActivity_Cricket.superOverBalls=EditMatchInningActivity_Cricket.superOverBalls+1;
                        EditMatchInningActivity_Cricket.superOverWickets=EditMatchInningActivity_Cricket.superOverWickets+1;

                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A super over has a single over, so the label is always "0." plus the
                        // ball count.
                        EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);

                        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(currentOutPlayer);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                        // Ball counts are stored as text. A non-numeric entry makes parseInt throw
                        // NumberFormatException.
                        EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(b_pos,""+(Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(b_pos)) + 1));

                        EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(b_pos,rec_wkt_type);

                        // Clearing the striker sends the next call into the missing-batsmen branch
                        // until a new striker is added.
                        EditMatchInningActivity_Cricket.tieStriker="-";

                        checkShowSaveData();
                        // bottomDialog must be assigned before this method runs, or the dismiss
                        // call throws.
                        bottomDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                    // The striker is asked for first. The non-striker prompt appears only once a
                    // striker exists.
                    if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                        showBatsmenList_dialog("add Striker");
                    } else {
                        showBatsmenList_dialog("add NonStriker");
                    }
                }
            } else {
                Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
            }
        }else {
            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                if (!EditMatchInningActivity_Cricket.Striker.equals("-") && !EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                    if (!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {
                        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.StrikerState = "-";
                        }
                        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                            EditMatchInningActivity_Cricket.NonStrikerState = "-";

                        }
                        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
                        // Both ids must be in their PID lists. A -1 index makes the set calls
                        // below throw IndexOutOfBoundsException.
                        int b_pos =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                        int bo_pos =  EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
                        EditMatchInningActivity_Cricket.curOverBalls=EditMatchInningActivity_Cricket.curOverBalls+1;

                        // This is incremented before being stored, so the dismissal ball counts in
                        // the closing partnership.
                        EditMatchInningActivity_Cricket.curPship_balls=EditMatchInningActivity_Cricket.curPship_balls+1;
                        EditMatchInningActivity_Cricket.curWickets=EditMatchInningActivity_Cricket.curWickets+1;
                        EditMatchInningActivity_Cricket.thisOverWkts++;

                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // The ball label uses curOverBalls after the increment. The third ball
                        // after 5 complete overs reads "5.3".
                        EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted+"." + EditMatchInningActivity_Cricket.curOverBalls);
                        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                        // These five partnership lists each get one entry per wicket. They must
                        // stay aligned by index.
                        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(""+EditMatchInningActivity_Cricket.curPship_runs);
                        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(""+EditMatchInningActivity_Cricket.curPship_balls);
                        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                        // The counters are reset only after the totals above are stored. Swapping
                        // the order would record a 0/0 partnership.
                        EditMatchInningActivity_Cricket.curPship_balls=0;
                        EditMatchInningActivity_Cricket.curPship_runs=0;

                        checkForHattrick(bo_pos,"got Wicket",EditMatchInningActivity_Cricket.LastOutBatsmen);

                        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(b_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(b_pos)) + 1));
                        // This must run before the copy below, so the dismissal ball reaches
                        // PshipPartners1_balls or PshipPartners2_balls for the batsman who is out.
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(b_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(b_pos)) + 1));
                        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(b_pos,rec_wkt_type);
                        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(b_pos,EditMatchInningActivity_Cricket.CurrentBowler);

                        EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(bo_pos,""+(1+Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(bo_pos))));
                        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(bo_pos,""+(1+Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(bo_pos))));
                        // This runs after the wicket count is raised, so it sees the new total.
                        checkBowler_BBI(bo_pos);
                        // curWickets is already incremented and curScore is unchanged, since a
                        // wicket adds no runs. The third wicket at 45, on ball 2 of over 7,
                        // records "3", "45" and "7.2".
                        EditMatchInningActivity_Cricket.WicketNo_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curWickets);
                        EditMatchInningActivity_Cricket.FallAtScore_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curScore);
                        EditMatchInningActivity_Cricket.FallAtOver_arrList.set(b_pos,""+EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);
                        checkBatsmen_HighestScore(b_pos);

                        //int bowler balls add
                        int bowl_comp=(int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bo_pos));
                        // BowlerOvers_arrList holds overs as "overs.balls" text. For "3.4",
                        // bowl_comp is 3, (3.4 - 3) * 10 is about 4.0000000000000036, it rounds to
                        // 4, and adding one gives "3.5". The rounding is needed because the double
                        // subtraction is not exact.
                        int bowl_rem_ball= (int) Math.round(((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bo_pos))-bowl_comp)*10))+1;
                        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bo_pos,""+bowl_comp+"."+bowl_rem_ball);
                        // The wicket ball is counted as a dot ball for the bowler.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bo_pos,""+ (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bo_pos)) + 1));

                        // Each partner's partnership runs and balls are saved into the parallel
                        // partner lists and then zeroed, so the next pair starts from zero.
                        int bat_partner1 =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_partner1));
                        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_partner1));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_partner1,"0");
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_partner1,"0");

                        int bat_partner2 =  EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_partner2));
                        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_partner2));
                        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_partner2,"0");
                        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_partner2,"0");

                        // Clearing the striker sends the next call into the missing-batsmen branch
                        // until a new striker is added.
                        EditMatchInningActivity_Cricket.Striker="-";

                        checkShowSaveData();
                        bottomDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                    if (EditMatchInningActivity_Cricket.Striker.equals("-")) {
                        showBatsmenList_dialog("add Striker");
                    } else {
                        showBatsmenList_dialog("add NonStriker");
                    }
                }
            } else {
                Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Installs the click handler on btn_caught, so btn_caught must be assigned first. The handler
     * uses the same guards as wkt_type, then opens the caught-fielder dialog. It records no wicket
     * itself.
     */
    public void caught_Clicked() {
        btn_caught.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                    if (EditMatchInningActivity_Cricket.tieInngState.equals("running")) {
                        if (!EditMatchInningActivity_Cricket.tieStriker.equals("-") && !EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                            if (!EditMatchInningActivity_Cricket.tieBowlerState.equals("not added")) {
                                showWKT_vmx();
                                showCaughtFielder_dialog();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                        if (!EditMatchInningActivity_Cricket.Striker.equals("-") && !EditMatchInningActivity_Cricket.Non_Striker.equals("-")) {
                            if (!EditMatchInningActivity_Cricket.BowlerState.equals("not added")) {
                                showWKT_vmx();
                                showCaughtFielder_dialog();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (EditMatchInningActivity_Cricket.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void showCaughtFielder_dialog() {


        // In a super over the catch is recorded at once with no fielder prompt; only the
        // outside-super-over branch opens the fielder picker.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // A pending "canChange" flag on either super-over batter is cleared to "-" once this
            // wicket falls.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            String SO_BatPos = EditMatchInningActivity_Cricket.tieStriker;
            int batPos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
            // tieStriker must be in tieBattingPID_arrList: indexOf gives -1 otherwise, and set(-1)
            // throws IndexOutOfBoundsException.
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(batPos, "c");

            EditMatchInningActivity_Cricket.superOverBalls++;
            EditMatchInningActivity_Cricket.superOverWickets++;

            //commentary

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
            // A super over never gets past its first over, so the completed-overs part is always
            // 0: the third ball is labelled "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(SO_BatPos);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

            // Ball counts are kept as strings, so each is parsed, increased by one and written
            // back; a non-numeric entry throws NumberFormatException.
            String CBallPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(batPos)) + 1);
            EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(batPos, CBallPlus);


            // "-" marks the striker slot empty so the next batter has to be chosen.
            EditMatchInningActivity_Cricket.tieStriker = "-";
            checkShowSaveData();
            bottomDialog.dismiss();
        } else {


            List<Players> items;
            items = new ArrayList<>();


            // The catcher comes from the fielding side: in the 1st innings that is the team
            // batting second, otherwise the team batting first.
            if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(EditMatchInningActivity_Cricket.BatSecondId)) {

                        String tname = TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                        items.add(new Players(TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                tname, "-", TournamentActivity_Cricket.SportsType));
                    }
                }
            } else {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                        String tname = TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                        items.add(new Players(TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                tname, "-", TournamentActivity_Cricket.SportsType));
                    }
                }
            }

            // Sort by name, ignoring case, so the list reads alphabetically whatever the
            // capitalisation.
            Collections.sort(items, new Comparator<Players>() {
                @Override
                public int compare(Players o1, Players o2) {
                    return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
                }
            });

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
            final View mView = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);

            TextView textview = mView.findViewById(R.id.textview);
            SearchView editsearch = mView.findViewById(R.id.edittext_search);
            RecyclerView recycler_view1 = mView.findViewById(R.id.recycler_plist);
            TextView btnEditTeam = mView.findViewById(R.id.tv_edit_squad);
            ImageView img_edSquad = mView.findViewById(R.id.imageview);
            btnEditTeam.setVisibility(View.VISIBLE);
            textview.setText("Select Catch Taken by");
            img_edSquad.setImageResource(R.mipmap.fielder);
            img_edSquad.setVisibility(View.VISIBLE);

            recycler_view1.setHasFixedSize(true);
            recycler_view1.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_view1.addItemDecoration(new DividerItemDecoration(recycler_view1.getContext(), DividerItemDecoration.VERTICAL));
            //effect for line of list items
            CustomAlertRecyclerAdapter ad_plList = new CustomAlertRecyclerAdapter(getActivity(), items, this, "CaughtFielder", "");
            recycler_view1.setAdapter(ad_plList);


            editsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    ad_plList.getFilter().filter(newText);
                    return false;
                }
            });

            mBuilder.setView(mView);
            // Kept in the static field so saveSelectedCaughtFielder can dismiss it after a fielder
            // is picked.
            alertSelectPlayer = mBuilder.create();
            alertSelectPlayer.show();


            btnEditTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sendingTeamId;
                    // The squad to edit is the fielding side, picked by the same batting-order
                    // rule, with the tie innings used during a super over.
                    if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                        if (LIA.tieInng.equals("1st")) {
                            sendingTeamId = LIA.tieBatSecondId;
                        } else {
                            sendingTeamId = LIA.tieBatFirstId;
                        }
                    } else {
                        if (LIA.currentInning.equals("1st")) {
                            sendingTeamId = LIA.BatSecondId;
                        } else {
                            sendingTeamId = LIA.BatFirstId;
                        }
                    }

                    Intent intent = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                    //pass value here
                    intent.putExtra("callTeamid", sendingTeamId);
                    intent.putExtra("callingFrom", "EditMatchInningActivity");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    alertSelectPlayer.dismiss();
                }
            });
        }
    }

    /**
     * Records a catch off the current bowler with the given fielder. Striker and CurrentBowler
     * must be present in BattingPID_arrList and BowlingPID_arrList, or the set calls below throw
     * on index -1.
     */
    public void saveSelectedCaughtFielder(String catchFielderId) {
        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.StrikerState = "-";
        }
        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.NonStrikerState = "-";
        }

        // The dismissed batter is saved before Striker is cleared further down, and the commentary
        // and hat-trick check below depend on it.
        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
        int BatPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
        int BowlPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

        // A catch taken by the bowler is written as "c & b"; any other fielder gives a plain "c".
        if (catchFielderId.equals(EditMatchInningActivity_Cricket.CurrentBowler)) {
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(BatPos, "c & b");
        } else {
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(BatPos, "c");

        }


        // The counters go up before the ball label is built, so the label names this ball: after 4
        // overs and 2 balls it reads "4.3".
        EditMatchInningActivity_Cricket.curOverBalls++;  //increment ball
        EditMatchInningActivity_Cricket.curPship_balls++;
        EditMatchInningActivity_Cricket.curWickets++;
        EditMatchInningActivity_Cricket.thisOverWkts++;


        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
        EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

        // Runs after the wicket counts and commentary are updated, so the hat-trick check sees
        // this dismissal.
        checkForHattrick(BowlPos, "got Wicket", EditMatchInningActivity_Cricket.LastOutBatsmen);

//batsmen
        String CBallPlus_F = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(BatPos)) + 1);
        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(BatPos, CBallPlus_F);
        String CBallPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(BatPos)) + 1);
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(BatPos, CBallPlus);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(BatPos, catchFielderId);
        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(BatPos, EditMatchInningActivity_Cricket.CurrentBowler);
        // curWickets already includes this wicket, and curScore is unchanged because a catch adds
        // no runs.
        EditMatchInningActivity_Cricket.WicketNo_arrList.set(BatPos, EditMatchInningActivity_Cricket.curWickets + "");
        EditMatchInningActivity_Cricket.FallAtScore_arrList.set(BatPos, EditMatchInningActivity_Cricket.curScore + "");
        EditMatchInningActivity_Cricket.FallAtOver_arrList.set(BatPos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

        checkBatsmen_HighestScore(BatPos);

        //bowler
        int oversBown = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(BowlPos));
        // Overs are stored as "overs.balls". For "2.3" the whole part is 2, and (2.3 - 2) * 10 is
        // about 2.9999, which rounds to 3 where a plain cast would give 2. Adding one gives "2.4".
        // No carry into the next over happens here.
        int oBown = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(BowlPos)) - oversBown) * 10);
        oBown = oBown + 1;
        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(BowlPos, oversBown + "." + oBown);
        // The wicket ball yields no runs, so it also counts as a dot ball.
        String CDotPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(BowlPos)) + 1);
        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(BowlPos, CDotPlus);

        String CWktPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(BowlPos)) + 1);
        EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(BowlPos, CWktPlus);

        String Bwkt = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get((BowlPos))) + 1);
        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(BowlPos, Bwkt);

        checkBowler_BBI(BowlPos);

        //partnership
        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(EditMatchInningActivity_Cricket.curPship_runs + "");
        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(EditMatchInningActivity_Cricket.curPship_balls + "");
        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");


        // The partnership counters are reset only after their values have been archived above.
        EditMatchInningActivity_Cricket.curPship_balls = 0;
        EditMatchInningActivity_Cricket.curPship_runs = 0;

        // Each partner's share, including the dismissed batter's ball added above, is archived and
        // then zeroed for the next partnership.
        int ps1_position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(ps1_position));
        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(ps1_position));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(ps1_position, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(ps1_position, "0");

        int ps2_position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(ps2_position));
        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(ps2_position));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(ps2_position, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(ps2_position, "0");

        EditMatchInningActivity_Cricket.Striker = "-";

        checkShowSaveData();
        // Both the fielder picker and the bottom sheet are closed, since this ends the input for
        // the ball.
        alertSelectPlayer.dismiss();
        bottomDialog.dismiss();
    }

    /**
     * The checks run in a fixed order: the innings must be running, both batsmen must be set, and
     * a bowler must be chosen. Only then does the wide/fair popup open.
     */
    public void stumped_Clicked() {
        btn_stumped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A super over is scored on its own tie* fields, so its checks must not read the
                // normal innings state.
                if (LIA.TieState.contains("Super Over")) {
                    if (LIA.tieInngState.equals("running")) {
                        if (!LIA.tieStriker.equals("-") && !LIA.tieNon_Striker.equals("-")) {
                            if (!LIA.tieBowlerState.equals("not added")) {
                                PopupMenu popup = new PopupMenu(getContext(), btn_stumped);
                                popup.getMenuInflater().inflate(R.menu.btn_stump_extras_menu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.item_wide:
                                                showWKT_vmx();
                                                showKeeper_dialog("Wide Ball");
                                                break;

                                            case R.id.item_fair:
                                                showWKT_vmx();
                                                showKeeper_dialog("No Extras");
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                popup.show();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            // A missing striker is asked for first. The non-striker is only asked
                            // for once the striker is set.
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (!LIA.Striker.equals("-") && !LIA.Non_Striker.equals("-")) {
                            if (!LIA.BowlerState.equals("not added")) {
                                PopupMenu popup = new PopupMenu(getContext(), btn_stumped);
                                popup.getMenuInflater().inflate(R.menu.btn_stump_extras_menu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.item_wide:
                                                showWKT_vmx();
                                                showKeeper_dialog("Wide Ball");
                                                break;

                                            case R.id.item_fair:
                                                showWKT_vmx();
                                                showKeeper_dialog("No Extras");
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                popup.show();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Records a stumping. Any type other than "Wide Ball" is scored as a fair delivery. In a super
     * over the wicket is written straight away. Otherwise a keeper picker opens, and the choice
     * comes back through the adapter with "Keeper" and this type.
     */
    public void showKeeper_dialog(final String type) {
        if (LIA.TieState.contains("Super Over")) {
            // Any batsman slot still in "canChange" is set to "-" once a wicket falls.
            if (LIA.tieStrikerState.equals("canChange")) {
                LIA.tieStrikerState = "-";
            }
            if (LIA.tieNonStrikerState.equals("canChange")) {
                LIA.tieNonStrikerState = "-";
            }
            // Kept before tieStriker is cleared below, so the commentary still names the dismissed
            // batsman.
            String outbatsman = LIA.tieStriker;
            // The striker must be in tieBattingPID_arrList. If indexOf returns -1, set(-1) throws
            // IndexOutOfBoundsException.
            int pos = LIA.tieBattingPID_arrList.indexOf(LIA.tieStriker);
            LIA.tieBatsmenOutDetails_arrList.set(pos, "st");
            // A stumping off a wide adds one run and a wicket but no ball. The ball label uses the
            // count as it stands, so with 2 balls bowled it reads "0.2".
            if (type.equals("Wide Ball")) {
                LIA.superOverScore = LIA.superOverScore + 1;
                LIA.superOverWickets = LIA.superOverWickets + 1;

                // Each com*_arrList gets exactly one entry per delivery, so the lists stay
                // index-aligned.
                LIA.CurrentOverArray_arrList.add("wd+W");
                LIA.comBalls_arrList.add("0." + LIA.superOverBalls);
                LIA.comBowler_arrList.add(LIA.tieCurrentBowler);
                LIA.comStriker_arrList.add(LIA.tieStriker);
                LIA.comOutBatsmen_arrList.add(outbatsman);
                LIA.comRuns_arrList.add("1 wide, OUT");
                LIA.comRuns_circle_arrList.add("W");
                LIA.comBallType_arrList.add("Wkt");
                LIA.comStatsComm_arrList.add("super over");

            } else {
                // A fair delivery counts as a ball, and the count rises before it is labelled.
                // With 2 balls bowled, this records "0.3".
                LIA.superOverBalls = LIA.superOverBalls + 1;
                LIA.superOverWickets = LIA.superOverWickets + 1;
                LIA.CurrentOverArray_arrList.add("W");
                LIA.comBalls_arrList.add("0." + LIA.superOverBalls);
                LIA.comBowler_arrList.add(LIA.tieCurrentBowler);
                LIA.comStriker_arrList.add(LIA.tieStriker);
                LIA.comOutBatsmen_arrList.add(outbatsman);
                LIA.comRuns_arrList.add("OUT");
                LIA.comRuns_circle_arrList.add("W");
                LIA.comBallType_arrList.add("Wkt");
                LIA.comStatsComm_arrList.add("super over");

                // Balls faced are stored as strings, so the value is parsed, incremented and
                // written back. Only fair deliveries count toward the batsman's balls.
                LIA.tieBatsmenBalls_arrList.set(pos, "" + (Integer.parseInt(LIA.tieBatsmenBalls_arrList.get(pos)) + 1));
            }
            // Clearing the striker to "-" makes the next stumped click ask for a new batsman
            // before anything else.
            LIA.tieStriker = "-";
            checkShowSaveData();
            bottomDialog.dismiss();
        } else {
            List<Players> players = new ArrayList<Players>();
            // The keeper comes from the fielding side. In the 1st innings that is the team batting
            // second, and in the 2nd innings the team batting first.
            if (LIA.currentInning.equals("1st")) {
                // The tournament lists are parallel and share one index per player, so pid, name,
                // role and image at i describe the same player.
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(LIA.BatSecondId)) {
                        String Teamname = TournamentActivity_Cricket.getTeamname(LIA.BatSecondId);
                        players.add(new Players(
                                TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                Teamname,
                                "-",
                                TournamentActivity_Cricket.SportsType));
                    }
                }
            } else {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(LIA.BatFirstId)) {
                        String Teamname = TournamentActivity_Cricket.getTeamname(LIA.BatFirstId);
                        players.add(new Players(
                                TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                Teamname,
                                "-",
                                TournamentActivity_Cricket.SportsType));
                    }
                }
            }

            //Implementing Sorting functionality for ArrayList
            Collections.sort(players, new Comparator<Players>() {
                @Override
                public int compare(Players p1, Players p2) { //ascending order
                    return p1.getPlayername().compareToIgnoreCase(p2.getPlayername());
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View v = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);
            TextView AlertTitle = (TextView) v.findViewById(R.id.textview);
            SearchView searchView = (SearchView) v.findViewById(R.id.edittext_search);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_plist);
            final TextView tv_editteams = (TextView) v.findViewById(R.id.tv_edit_squad);
            final ImageView iv_logo = (ImageView) v.findViewById(R.id.imageview);
            tv_editteams.setVisibility(View.VISIBLE);
            AlertTitle.setText("Select Keeper");
            iv_logo.setImageResource(R.mipmap.keeper);
            iv_logo.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            final CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(), players, this, "Keeper", type);
            recyclerView.setAdapter(recyclerAdapter);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    recyclerAdapter.getFilter().filter(s);
                    return false;
                }
            });

            builder.setView(v);
            // This static field is overwritten on each call, so it always refers to the most
            // recently opened picker.
            alertSelectPlayer = builder.create();
            alertSelectPlayer.show();
            tv_editteams.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String calltid;
                    if (LIA.TieState.contains("Super Over")) {
                        if (LIA.tieInng.equals("1st")) {
                            calltid = LIA.tieBatSecondId;
                        } else {
                            calltid = LIA.tieBatFirstId;
                        }
                    } else {
                        if (LIA.currentInning.equals("1st")) {
                            calltid = LIA.BatSecondId;
                        } else {
                            calltid = LIA.BatFirstId;
                        }
                    }

                    Intent openUpdateAct = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                    openUpdateAct.putExtra("callTeamid", calltid);
                    openUpdateAct.putExtra("callingFrom", "EditMatchInningActivity");
                    startActivity(openUpdateAct);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    alertSelectPlayer.dismiss();
                }
            });
        }
    }

    // Records a stumping of the striker, taken by the given keeper, on a wide or a legal ball
    public void saveSelectedKeeper(String key, String s_ext) {

        // Any state still marked "canChange" is fixed to "-" once a wicket is recorded.
        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.StrikerState = "-";
        }
        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.NonStrikerState = "-";
        }

        // LastOutBatsmen must be set before checkForHattrick and the commentary lists, which both
        // read it.
        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
        // indexOf returns -1 when Striker is not in BattingPID_arrList, and every set(po_batsmen,
        // ...) below would then throw. The same holds for pos_b and CurrentBowler in
        // BowlingPID_arrList.
        int po_batsmen = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
        int pos_b = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

        checkForHattrick(pos_b, "got Wicket", EditMatchInningActivity_Cricket.LastOutBatsmen);
        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(po_batsmen, "st");

        // Only the exact text "Wide Ball" takes this branch; any other s_ext is scored as a legal
        // ball.
        if (s_ext.equals("Wide Ball")) {

            // A wide stumping adds one run to the team, over, partnership and bowler. It adds no
            // ball to the over, the partnership or the striker's balls faced.
            EditMatchInningActivity_Cricket.Wide_total = EditMatchInningActivity_Cricket.Wide_total + 1;

            EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + 1;
            EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + 1;
            EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + 1;
            EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + 1;

            EditMatchInningActivity_Cricket.curWickets = EditMatchInningActivity_Cricket.curWickets + 1;
            EditMatchInningActivity_Cricket.thisOverWkts = EditMatchInningActivity_Cricket.thisOverWkts + 1;

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");

            //commentries
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(po_batsmen, key);
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(po_batsmen, EditMatchInningActivity_Cricket.CurrentBowler);

            // curWickets and curScore are already updated, so the fall of wicket records the new
            // count and includes the wide run.
            EditMatchInningActivity_Cricket.WicketNo_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curWickets);
            EditMatchInningActivity_Cricket.FallAtScore_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curScore);
            EditMatchInningActivity_Cricket.FallAtOver_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

            checkBatsmen_HighestScore(po_batsmen);

            EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + 1;
            EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(pos_b))+1));

            EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(pos_b))+1));
            checkBowler_BBI(pos_b);

        } else {

            // +1 for wicket considered as 1 Ball
            EditMatchInningActivity_Cricket.curOverBalls = EditMatchInningActivity_Cricket.curOverBalls + 1;
            EditMatchInningActivity_Cricket.curPship_balls = EditMatchInningActivity_Cricket.curPship_balls + 1;
            EditMatchInningActivity_Cricket.curWickets = EditMatchInningActivity_Cricket.curWickets + 1;
            EditMatchInningActivity_Cricket.thisOverWkts = EditMatchInningActivity_Cricket.thisOverWkts + 1;

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");

            //commentries
            EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

            EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(po_batsmen, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(po_batsmen))+1));
            EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(po_batsmen, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(po_batsmen))+1));

            EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(po_batsmen, key);
            EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(po_batsmen, EditMatchInningActivity_Cricket.CurrentBowler);

            EditMatchInningActivity_Cricket.WicketNo_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curWickets);
            EditMatchInningActivity_Cricket.FallAtScore_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curScore);
            EditMatchInningActivity_Cricket.FallAtOver_arrList.set(po_batsmen, "" + EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

            checkBatsmen_HighestScore(po_batsmen);

            // Bowler overs are stored as an "overs.balls" string, so one ball is added to the
            // digit after the point. For example "2.3" gives overs 2 and fl1 about 0.3. Rounding
            // 0.3 * 10 gives 3, so mid is 4 and the result is "2.4". The rounding is needed
            // because 2.3 - 2 is 0.2999..., which would truncate to 2. A sixth ball is not carried
            // into the overs here.
            int overs = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(pos_b));
            double fl1 = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(pos_b)) - overs;
            int mid = ((int) Math.round(fl1 * 10)) + 1;
            EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(pos_b, overs + "." + mid);

            // A stumping off a legal ball is counted as a dot ball for the bowler.
            EditMatchInningActivity_Cricket.BowlerDot_arrList.set(pos_b,""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(pos_b))+1));
            EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(pos_b, ""+(Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get(pos_b))+1));
            checkBowler_BBI(pos_b);
        }

        // The wicket closes the current partnership. It is saved with both partners before its
        // counters are reset to 0.
        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

        EditMatchInningActivity_Cricket.curPship_balls = 0;
        EditMatchInningActivity_Cricket.curPship_runs = 0;

        // Each partner's share of the partnership is archived and then reset. A partner missing
        // from BattingPID_arrList gives -1 and makes get and set throw.
        int p1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(p1));
        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(p1));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(p1, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(p1, "0");

        int p2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(p2));
        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(p2));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(p2, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(p2, "0");

        // "-" marks the striker's place as empty. otherWkt_Clicked checks for "-" and asks for a
        // batsman before the next wicket can be recorded.
        EditMatchInningActivity_Cricket.Striker = "-";

        // The save check runs before both dialogs are closed. alertSelectPlayer is static and must
        // be non-null here.
        checkShowSaveData();
        alertSelectPlayer.dismiss();
        bottomDialog.dismiss();
    }

    /**
     * Installs the click handler. btn_otherWkt and LIA must be assigned before this is called.
     */
    public void otherWkt_Clicked() {
        btn_otherWkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A super over reads the tie* fields instead of the normal inning fields.
                if (LIA.TieState.contains("Super Over")) {
                    // during a super over nothing happens unless the tie inning is running
                    if (LIA.tieInngState.equals("running")) {

                        // When both batsmen are missing, the striker is asked for first.
                        if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        } else if (LIA.tieBowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                        } else {

                            // The menu offers three dismissals. Obstructing the field opens a
                            // dialog, while the other two are passed straight to
                            // checkSave_OtherWkt_extras.
                            PopupMenu popup = new PopupMenu(getContext(), btn_otherWkt);
                            popup.getMenuInflater().inflate(R.menu.otherwkt_menu, popup.getMenu());

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.item_hittwice:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("hit ball twice");
                                            break;

                                        case R.id.item_obstruct:
                                            showWKT_vmx();
                                            showDialog_obstructfield();
                                            break;

                                        case R.id.item_handleball:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("handled the ball");
                                            break;
                                    }
                                    // Returning true consumes the click for every item, including
                                    // ids not matched above.
                                    return true;
                                }
                            });
                            popup.show();

                        }
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (LIA.Striker.equals("-") || LIA.Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        } else if (LIA.BowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                        } else {
                            PopupMenu popup = new PopupMenu(getContext(), btn_otherWkt);
                            popup.getMenuInflater().inflate(R.menu.otherwkt_menu, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.item_hittwice:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("hit ball twice");
                                            break;
                                        case R.id.item_obstruct:
                                            showWKT_vmx();
                                            showDialog_obstructfield();
                                            break;
                                        case R.id.item_handleball:
                                            showWKT_vmx();
                                            checkSave_OtherWkt_extras("handled the ball");
                                            break;
                                    }

                                    return true;
                                }
                            });

                            popup.show();
                        }
                    } else {
                        // The completed-inning message is shown only outside a super over. A super
                        // over whose tie inning is not running gives no feedback.
                        Toast.makeText(getContext(), "Inning has been completed!!" +
                                "\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

                // Asks whether the wicket fell on a fair delivery or a no ball and records the dismissal
                public void checkSave_OtherWkt_extras(final String wktDetails) {

                    // Order matters: position 0 is treated as a fair delivery and any other
                    // position as a no ball.
                    final String[] type_arr = {"Fair Delivery", "No Ball"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The title text is the same string stored as the batsman's out details.
                    builder.setTitle(wktDetails);
                    builder.setCancelable(true);

                    // The choice is read from the list view when OK is pressed, so nothing is
                    // needed here. Item 0 is preselected, so OK without a tap records a fair
                    // delivery.
                    builder.setSingleChoiceItems(type_arr, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AlertDialog dialog = (AlertDialog) dialogInterface;
                            int pos = dialog.getListView().getCheckedItemPosition();
                            final String type = type_arr[pos];

                            final String ballType;
                            if (pos == 0)
                                ballType = "Fair Delivery";
                            else
                                ballType = "No Ball";

                            // Super Over deliveries update only the tie fields and superOver
                            // counters, leaving the main innings totals untouched.
                            if (LIA.TieState.contains("Super Over")) {

                                // A striker or non-striker state still at "canChange" is set to
                                // "-" once a wicket is recorded, and other values are kept.
                                if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.tieStrikerState = "-";
                                if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.tieNonStrikerState = "-";

                                // This is captured before tieStriker is reset to "-" at the end of
                                // this branch.
                                final String tieStriker = EditMatchInningActivity_Cricket.tieStriker;
                                // tieStriker must be present in tieBattingPID_arrList, because
                                // indexOf returns -1 otherwise and the set below throws.
                                final int tieIndex = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(tieIndex, wktDetails);

                                if (ballType.equals("No Ball")) {

                                    //update team wickets, overs, and add ball details
                                    EditMatchInningActivity_Cricket.superOverWickets++;
                                    // The no ball itself is worth one run.
                                    EditMatchInningActivity_Cricket.superOverScore++;
                                    // In both branches, the com lists are appended together with
                                    // one entry each per delivery, keeping them the same length.
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                                    // A no ball adds a run and a wicket but does not advance
                                    // superOverBalls, so with 2 balls bowled the label stays
                                    // "0.2". The fair branch increments first and labels "0.3".
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(tieStriker);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                                    //update batsman balls faced
                                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(tieIndex, (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(tieIndex)) + 1) + "");

                                }
                                else {

                                    //update  team wickets, overs, and add ball details
                                    EditMatchInningActivity_Cricket.superOverWickets++;
                                    EditMatchInningActivity_Cricket.superOverBalls++;
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(tieStriker);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                                    //update batsman balls faced
                                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(tieIndex, (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(tieIndex)) + 1) + "");

                                }

                                EditMatchInningActivity_Cricket.tieStriker = "-";
                                checkShowSaveData();
                            }
                            else {

                                //-------------mark wicket

                                if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.StrikerState = "-";
                                // This applies the same rule as the Super Over branch to the main
                                // innings state.
                                if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange"))
                                    EditMatchInningActivity_Cricket.NonStrikerState="-";

                                // This is saved before Striker is cleared to "-" further down, so
                                // LastOutBatsmen keeps the dismissed batsman's id.
                                EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
                                // Striker and CurrentBowler must be present in their PID lists,
                                // because an index of -1 makes the later set calls throw.
                                int index_bat = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                                int index_bob = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

                                String howout;
                                //checkfor hattrik
                                checkForHattrick(index_bob, "no wicket", "-");

                                if (ballType.equals("No Ball")) {

                                    //update team runs, wickets, and add ball details
                                    howout = "no ball, OUT";

                                    EditMatchInningActivity_Cricket.NoBall_total++;

                                    EditMatchInningActivity_Cricket.curPship_balls++;
                                    EditMatchInningActivity_Cricket.curPship_runs++;
                                    EditMatchInningActivity_Cricket.curOverRuns++;
                                    EditMatchInningActivity_Cricket.thisOverRuns++;

                                    EditMatchInningActivity_Cricket.curScore++;
                                    EditMatchInningActivity_Cricket.curWickets++;
                                    EditMatchInningActivity_Cricket.thisOverWkts++;

                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                                    // curOverBalls is not advanced on a no ball, so the label
                                    // repeats the current count. With 3.2 bowled it reads "3.2",
                                    // where the fair delivery branch would read "3.3".
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add(howout);
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");


                                    //batsmen details
                                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index_bat)) + 1) + "");
                                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index_bat)) + 1) + "");

                                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index_bat, wktDetails);
                                    // Wicket number, fall score and fall over are read after the
                                    // counters above were incremented. At 45/3, a no ball wicket
                                    // records wicket 4 at score 46 with the no ball run included,
                                    // and the over label stays on the current ball count.
                                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index_bat, EditMatchInningActivity_Cricket.curWickets+"");
                                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index_bat, EditMatchInningActivity_Cricket.curScore+"");
                                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index_bat, EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);


                                    //------------------Get high score and its info
                                    checkBatsmen_HighestScore(index_bat);

                                    //bowler details
                                    EditMatchInningActivity_Cricket.bowlerGivenRuns++;

                                    // A no ball wicket charges the bowler one run and one no ball
                                    // extra, but leaves the bowler's overs and dots unchanged.
                                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index_bob)) +1) + "");

                                    checkBowler_BBI(index_bob);
                                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(index_bob)) + 1) + "");
                                }
                                else {

                                    // update team overs, wickets, and add ball details
                                    howout = "OUT";

                                    EditMatchInningActivity_Cricket.curOverBalls++;

                                    EditMatchInningActivity_Cricket.curPship_balls++;
                                    EditMatchInningActivity_Cricket.curWickets++;
                                    EditMatchInningActivity_Cricket.thisOverWkts++;

                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                                    EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                                    EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                                    EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                                    EditMatchInningActivity_Cricket.comRuns_arrList.add(howout);
                                    EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                                    //batsmen details
                                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index_bat)) + 1) + "");
                                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index_bat, (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index_bat)) + 1) + "");

                                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index_bat, wktDetails);
                                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index_bat, EditMatchInningActivity_Cricket.curWickets+"");
                                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index_bat, EditMatchInningActivity_Cricket.curScore+"");
                                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index_bat, EditMatchInningActivity_Cricket.curOversCompleted+"."+EditMatchInningActivity_Cricket.curOverBalls);

                                    //------------------Get high score and its info
                                    checkBatsmen_HighestScore(index_bat);

                                    //bowler details
                                    String toChange = EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index_bob);
                                    int oversFor = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index_bob));
                                    // The fractional part of a value such as "4.3" holds balls,
                                    // not tenths. Math.round keeps 0.3 * 10 from truncating to 2,
                                    // so "4.3" gives overs 4 and balls 3, and "4.4" is written
                                    // back. No carry into the next over is made here.
                                    double balsFor = Math.round((Double.parseDouble(toChange) - oversFor) * 10);
                                    balsFor = balsFor + 1;
                                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(index_bob, (oversFor + "." + ((int) balsFor)));
                                    // The wicket ball counts as a dot for the bowler, and the
                                    // bowler's runs are left unchanged.
                                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(index_bob, (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(index_bob)) + 1) + "");
                                }

                                // Only the main innings closes a partnership on a wicket; the
                                // Super Over branch records none.
                                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(EditMatchInningActivity_Cricket.curPship_runs+"");
                                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(EditMatchInningActivity_Cricket.curPship_balls+"");
                                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                                int bat_pos1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                                // Each partner's partnership runs and balls are copied into the
                                // partnership lists before being reset to "0"; reversing the order
                                // would store zeros. The out batsman's last ball was already added
                                // above, so it is included.
                                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_pos1));
                                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_pos1));
                                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_pos1, "0");
                                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_pos1, "0");

                                int bat_pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(bat_pos2));
                                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(bat_pos2));
                                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(bat_pos2, "0");
                                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(bat_pos2, "0");

                                // These are zeroed after the values above were appended, so the
                                // next partnership starts from 0 runs and 0 balls.
                                EditMatchInningActivity_Cricket.curPship_balls = 0;
                                EditMatchInningActivity_Cricket.curPship_runs = 0;

                                // Striker is "-" by the time checkShowSaveData runs.
                                EditMatchInningActivity_Cricket.Striker = "-";
                                checkShowSaveData();
                            }

                            // The bottom sheet is dismissed only on OK, so cancelling the alert
                            // leaves it open.
                            bottomDialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

    /**
     * Opens the obstructing-the-field dialog for the current pair of batsmen. Nothing is saved
     * until a batsman is picked and Save is pressed.
     */
    public void showDialog_obstructfield() {

        // Reset on every opening so a choice from an earlier dialog, including a cancelled one,
        // never carries over.
        selectedOutId = "-";
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_runout,null);



        AlertDialog.Builder mbuilder = new AlertDialog.Builder(getContext());
        mbuilder.setView(view);




        final EditText edit_runs = (EditText) view.findViewById(R.id.edit_runs);
        final TextView plus_btn = (TextView) view.findViewById(R.id.plus_btn);
        final TextView minus_btn = (TextView) view.findViewById(R.id.minus_btn);
        final Button button_save = (Button) view.findViewById(R.id.button_save);

        final TextView textHeader = (TextView) view.findViewById(R.id.textview_header);

        final LinearLayout layoutRunsType = view.findViewById(R.id.LL_runstype);

        final RelativeLayout RL_batsmen1 = view.findViewById(R.id.RL_batsmen1);
        final RelativeLayout RL_batsmen2 = view.findViewById(R.id.RL_batsmen2);

        final ImageView profile_image1 = view.findViewById(R.id.profile_image1);
        final ImageView profile_image2 = view.findViewById(R.id.profile_image2);

        final TextView tv_batsmen1 = (TextView) view.findViewById(R.id.tv_batsmen1);
        final TextView tv_batsmen2 = (TextView) view.findViewById(R.id.tv_batsmen2);

        final TextView tv_score1 = (TextView) view.findViewById(R.id.tv_score1);
        final TextView tv_score2 = (TextView) view.findViewById(R.id.tv_score2);

        final RadioGroup radioGroup_extras = (RadioGroup) view.findViewById(R.id.radioGroup_extras);
        final RadioButton radio_fair = (RadioButton) view.findViewById(R.id.radio_fair);
        final RadioButton radio_noball = (RadioButton) view.findViewById(R.id.radio_noball);
        final RadioButton radio_wideball = (RadioButton) view.findViewById(R.id.radio_wideball);

        final RadioButton radio_batRuns = (RadioButton) view.findViewById(R.id.radio_batRuns);
        final RadioButton radio_legbyeRuns = (RadioButton) view.findViewById(R.id.radio_legbyeRuns);
        final RadioButton radio_byeRuns = (RadioButton) view.findViewById(R.id.radio_byeRuns);


        // Set Initial Values of Batsmen and run scored
        String ply_img1;
        String ply_img2;
        // The super-over check picks the tie* striker, non-striker and score lists instead of the
        // main ones. The two batsman click listeners repeat the same check, so display and
        // selection always use the same pair.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
            // Super Over Set

            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker));

            // Runs and balls are read at the batsman's position in the batting-ID list, so the
            // lists must stay parallel. If the striker's ID is absent, indexOf gives -1 and get
            // throws.
            tv_score1.setText("Score  : " + EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieStriker )) + "* (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieStriker )) + ")" );
            tv_score2.setText("Score  : " + EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieNon_Striker )) + "* (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get( EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf( EditMatchInningActivity_Cricket.tieNon_Striker )) + ")" );

            ply_img1 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
            ply_img2 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);
        }
        else {

            tv_batsmen1.setText( TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker) );
            tv_batsmen2.setText( TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker) );

            tv_score1.setText("Score  : " + EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker )) + "* (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker )) + ")" );
            tv_score2.setText("Score  : " + EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker )) + "* (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get( EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker )) + ")" );

            ply_img1 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            ply_img2 = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);
        }

        // Both rows start unhighlighted, matching selectedOutId being "-".
        RL_batsmen1.setBackgroundResource( R.drawable.spinner_border );
        RL_batsmen2.setBackgroundResource( R.drawable.spinner_border );


        // Profile Player 1
        if( ply_img1.equals("not exist") ) {
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }
        else {
            final String finalPly_img = ply_img1;
            // Tries Picasso's cache only first. If that fails, onError loads again without the
            // offline policy, with the default image as placeholder.
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder  + ply_img1)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image1, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.plyFolder  + finalPly_img)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image1);

                        }
                    });


        }


        // Profile Player 2
        if( ply_img2.equals("not exist") ) {
            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }
        else {
            final String finalPly_img = ply_img2;
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder  + ply_img2)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(TournamentActivity_Cricket.plyFolder  + finalPly_img)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image2);

                        }
                    });


        }

        textHeader.setText("Obstructing field out details");

        final LinearLayout layoutfielder1 = (LinearLayout) view.findViewById(R.id.layoutfielder1);
        final LinearLayout layoutfielder2 = (LinearLayout) view.findViewById(R.id.layoutfielder2);

        // The run-out layout is reused here. The fielder rows are hidden because
        // checkSave_obstruct takes no fielder.
        layoutfielder1.setVisibility(View.GONE);
        layoutfielder2.setVisibility(View.GONE);


        // Select extras type: fair delivery, no ball or wide ball
        radioGroup_extras.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Runs type stays selectable for fair and no balls but is hidden for a wide.
                // Hiding it unchecks nothing, so Save still reads whichever runs-type radio is
                // checked.
                if (checkedId == R.id.radio_fair) {
                    layoutRunsType.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_noball) {
                    layoutRunsType.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_wideball) {
                    layoutRunsType.setVisibility(View.GONE);
                }
            }
        });



        // Plus runs Btn
        plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int runs = 0;
                if(!edit_runs.getText().toString().trim().equals("")) {
                    runs = Integer.parseInt(edit_runs.getText().toString());
                }

                // Runs are kept between 0 and 10. An empty field counts as 0, so the first plus
                // press gives 1, and minus on 0 changes nothing.
                if(runs < 10){
                    runs++;
                    edit_runs.setText("" + runs);
                }
            }
        });

        // Minus runs Btn
        minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int runs = 0;
                if(!edit_runs.getText().toString().trim().equals("")) {
                    runs = Integer.parseInt(edit_runs.getText().toString());
                }

                if(runs > 0){
                    runs--;
                    edit_runs.setText("" + runs);
                }
            }
        });



        // Layout Click to Select Out Batsmen
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ID is resolved at click time, so it follows the state current when the row
                // is tapped.
                if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
                    // Super Over Set
                    selectedOutId = EditMatchInningActivity_Cricket.tieStriker;
                }
                else{
                    selectedOutId = EditMatchInningActivity_Cricket.Striker ;
                }


                // The blue border marks the chosen batsman, and the other row is reset. Only one
                // can be highlighted.
                RL_batsmen1.setBackgroundResource( R.drawable.spinner_border_blue );
                RL_batsmen2.setBackgroundResource( R.drawable.spinner_border );
            }
        });

        // Layout Click to Select Out Batsmen
        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(EditMatchInningActivity_Cricket.TieState.contains("Super Over") ){
                    // Super Over Set
                    selectedOutId = EditMatchInningActivity_Cricket.tieNon_Striker;
                }
                else{
                    selectedOutId = EditMatchInningActivity_Cricket.Non_Striker ;
                }
                RL_batsmen1.setBackgroundResource( R.drawable.spinner_border );
                RL_batsmen2.setBackgroundResource( R.drawable.spinner_border_blue );
            }
        });






        // Back or an outside tap closes the dialog without saving.
        mbuilder.setCancelable(true);
        final AlertDialog dialog = mbuilder.create();
        dialog.show();

        // Attached after create() because the listener needs the dialog instance to dismiss it.
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strRuns = edit_runs.getText().toString().trim();
                // These defaults stand if no radio in a group is checked.
                String extraBall = "Fair Delivery", runsType = "Bat Runs";

                if(radio_fair.isChecked()){
                    extraBall = "Fair Delivery";

                }
                else if(radio_noball.isChecked()){
                    extraBall = "No Ball";
                }
                else if(radio_wideball.isChecked()){
                    extraBall = "Wide Ball";
                }

                if(radio_batRuns.isChecked()){
                    runsType = "Bat Runs";
                }
                else if(radio_legbyeRuns.isChecked()){
                    runsType = "Leg-Bye Runs";
                }
                else if(radio_byeRuns.isChecked()){
                    runsType = "Bye Runs";
                }



                // The dialog stays open until an out batsman is picked.
                if (selectedOutId.equals("-")){
                    Toast.makeText(getContext(), "Please select 'Out Batsmen'", Toast.LENGTH_SHORT).show();
                }
                else{
                    // An empty runs field counts as 0, as with the plus and minus buttons
                    int runs = strRuns.equals("") ? 0 : Integer.parseInt(strRuns);
                    checkSave_obstruct( runs, selectedOutId, extraBall, runsType );

                    // Dismissed only after checkSave_obstruct has returned.
                    dialog.dismiss();

                }
            }
        });
    }

    // Records a batsman out for obstructing the field, in a super over or in the regular innings
    public void checkSave_obstruct(int totRuns, String obstring, String ball, String RunsTeam) {
        // ball is matched against "Fair Delivery", "No Ball" and "Wide Ball", and RunsTeam against
        // "Bat Runs", "Bye Runs" and "Leg-Bye Runs". totRuns excludes the wide or no-ball penalty,
        // which is added here. obstring is compared with the batting ID lists and with the current
        // striker. For any other ball value, no score, ball or commentary list in this method is
        // updated; the batsman is still cleared from the crease.
        int bowInd, index, bowlerOvers, bowlerBalls;
        // Super-over balls update only the tie* lists, the superOver* counters and the commentary.
        // Bowler figures, partnerships, extras totals and fall-of-wicket entries are not touched
        // on this path.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Any "canChange" flag is reset to "-" on both ends, whichever batsman is out.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            // obstring must be present in tieBattingPID_arrList. Otherwise indexOf returns -1 and
            // set throws IndexOutOfBoundsException before anything is scored.
            index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(obstring);
            // The dismissal is written before the ball type is checked, so it is recorded for
            // every ball value.
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(index, "Obstructing the Field");

            if (ball.equals("Fair Delivery")) {
                // superOverBalls is raised before the label is built, so the first legal ball of
                // the super over shows as "0.1". Only a fair delivery advances this count.
                EditMatchInningActivity_Cricket.superOverBalls++;
                EditMatchInningActivity_Cricket.superOverWickets++;    // wicket += 1

                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns; //Score

                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // Only when RunsTeam is one of the three handled values does every com* list gain
                // exactly one entry for this ball, which keeps those lists index-aligned.
                if (RunsTeam.equals("Bat Runs")) { // ============================================ Bat Runs ===========================================================
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        // Over markers follow one pattern: "2+W", "2b+W", "2lb+W", "nb+2+W",
                        // "nb+2b+W", "nb+2lb+W", "wd+2+W". With 0 runs they collapse to "W",
                        // "nb+W" or "wd+W".
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run, OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs, OUT");

                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }

                    // Bat runs go to the striker even when the non-striker is the one out, and the
                    // striker is also charged with the ball faced.
                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { //---------------------------------- Bye Runs ---------------------------------------------------------------
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes, OUT");

                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else { //---------------------------------- Leg Bye Runs ---------------------------------------------------------------
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    }
                    // Byes and leg byes give the striker a ball faced but no runs.
                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                }
            } else if (ball.equals("No Ball")) {

                // Extras in a super over leave superOverBalls alone, so the label shows the ball
                // still to come. After two legal balls this reads "0.3" and the count stays at 2.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) {      // ======================================= Bat Runs
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run(no ball), OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs(no ball), OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }

                    // One penalty run is added on top of totRuns, so a no ball with 2 bat runs
                    // puts 3 on the super-over score.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.superOverWickets++;

                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { // bye runs
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else { // leg bye runs
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    }

                    // Byes and leg byes off a no ball still add totRuns plus the penalty run to
                    // the score. The striker is credited only with a ball faced.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.superOverWickets++;

                    index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker); // striker
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index)) + 1));  //striker- ball + 1
                }
            } else if (ball.equals("Wide Ball")) {
                // update score
                int RunsDisplay = totRuns + 1;
                // RunsDisplay is the one-run wide penalty plus the runs taken. With totRuns 2 the
                // over shows "wd+2+W", the text is "3 wides, OUT" and the super-over score rises
                // by 3.
                EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(obstring);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // A wide leaves the striker's balls faced unchanged.
                if (totRuns == 0) {   // 0 runs
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " wide, OUT");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + totRuns + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(RunsDisplay + " wides, OUT");
                }
                EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + RunsDisplay; //Score
                EditMatchInningActivity_Cricket.superOverWickets++;
            }

            // Anyone other than the current tieStriker is treated as the non-striker. The vacant
            // end is set to "-" before checkShowSaveData runs, so that call sees it.
            if (obstring.equals(EditMatchInningActivity_Cricket.tieStriker)) { // striker update
                EditMatchInningActivity_Cricket.tieStriker = "-";   // Out
                checkShowSaveData();
            } else { // non striker update
                EditMatchInningActivity_Cricket.tieNon_Striker = "-";   // Out
                checkShowSaveData();
            }
        } else { // Normal Out
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";
            }

            // LastOutBatsmen is set before the branches because the commentary rows below read it
            // as the dismissed batsman.
            EditMatchInningActivity_Cricket.LastOutBatsmen = obstring;

            // bowInd must be found in BowlingPID_arrList, since every bowler list on this path is
            // indexed with it.
            bowInd = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

            // This runs before any counter changes. The dismissal is passed as "no wicket", and
            // nothing in this method adds to the bowler's wicket tally, since obstructing the
            // field is not credited to the bowler.
            checkForHattrick(bowInd, "no wicket", "-");  // check for hattrick

            if (ball.equals("Fair Delivery")) {
                // The legal-ball counters move first, so the fall-of-wicket over and the
                // commentary label below already include this ball. With 3 overs done and 3 balls
                // bowled, the wicket is recorded at "3.4".
                EditMatchInningActivity_Cricket.curOverBalls++;
                EditMatchInningActivity_Cricket.curPship_balls++;

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns;//Run
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + totRuns;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns; //Score
                // curWickets is raised before WicketNo is written, so the third wicket to fall
                // stores "3". FallAtScore is written after curScore is updated, so it includes
                // this ball's runs.
                EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                // The partnership is archived with this ball's run and ball already added. The
                // running totals then restart at 0 for the next pair.
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

                // This is called for the dismissed batsman before this ball's runs are added. If
                // he is the striker, the call near the end of the bat-runs branch repeats the
                // check with his new total.
                checkBatsmen_HighestScore(index); // Batsman highest Score

                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) { // ==================== Out and Bat Runs ================== //
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A dot is booked for the bowler only when no bat runs were scored.
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowInd)) + 1));
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        // Regular-innings rows carry "-" in comStatsComm, where super-over rows
                        // carry "super over".
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run, OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    // highestScore holds the striker's runs before this ball. checkForFastestScore
                    // receives it after the runs and balls lists are updated, so both the old and
                    // the new totals are available to it.
                    int highestScore = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(index)) + totRuns));  //striker- runs

                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index)) + totRuns));
                    // These per-batsman partnership figures are updated before the snapshot at the
                    // end of the ball branch, so the archived shares include this ball.
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    checkForFastestScore(index, highestScore); // check fastest Score
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    // checkBowler_BBI is called after the runs change, so it sees this ball's
                    // runs.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + totRuns;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + totRuns));
                    checkBowler_BBI(bowInd); // best bowling bowler

                    bowlerOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd));
                    // Math.round is needed because the overs string goes through a double. "2.3"
                    // parses to 2.3, and (2.3 - 2) * 10 comes out just under 3, which a plain cast
                    // would cut to 2. With rounding the balls are 3, then 4 after the increment,
                    // giving "2.4". Nothing here carries into the next over, so "2.5" becomes
                    // "2.6".
                    bowlerBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd)) - bowlerOvers) * 10);
                    bowlerBalls++;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowInd, bowlerOvers + "." + bowlerBalls);
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {

                    if (RunsTeam.equals("Bye Runs")) { // Bye Runs ================================
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else { // Leg Bye Runs ================================
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye, OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    bowlerOvers = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd));
                    bowlerBalls = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bowInd)) - bowlerOvers) * 10);
                    bowlerBalls++;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bowInd, bowlerOvers + "." + bowlerBalls);
                    // BowlerDot rises by one here whatever totRuns is, and BowlerRuns is never
                    // touched on this path, so byes and leg byes stay out of the bowler's figures.
                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bowInd)) + 1));
                }

                // Each batsman's partnership share is copied out and reset to "0". Every ball
                // branch appends once to each of the PshipPartners and Partnership lists, so the
                // same index in all of them describes one stand.
                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

            } else if (ball.equals("No Ball")) {
                // update score
                EditMatchInningActivity_Cricket.NoBall_total++;
                // A no ball adds to the partnership's balls even though it does not advance
                // curOverBalls. curPship_runs takes the penalty run too, so 1 bye off a no ball
                // adds 2. NoBall_total counts deliveries, one per no ball, whatever totRuns is.
                EditMatchInningActivity_Cricket.curPship_balls++;
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + totRuns + 1;

                // A no ball does not advance curOverBalls, so the commentary shows the next ball
                // number while FallAtOver below uses the unchanged count. With 3 overs done and 2
                // legal balls, the commentary reads "3.3" and the fall of wicket is stored as
                // "3.2". The wide branch below labels its ball the same way.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (RunsTeam.equals("Bat Runs")) {      // ======================================= Bat Runs
                    if (totRuns == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "+W");
                        if (totRuns == 1)
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " run(no ball), OUT");
                        else
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " runs(no ball), OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }

                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns + 1;//Run
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns + 1;
                    // Bat runs off a no ball add totRuns plus one to the over, the innings and the
                    // bowler. Four off a no ball puts 5 on each, while the striker is credited
                    // with 4 runs and one ball faced.
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    // This first check is for the dismissed batsman, made before this ball's runs
                    // reach the striker; the striker is checked again after his update.
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    //striker update runs
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker
                    int highestScore = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) + totRuns));  //striker- runs
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(index)) + totRuns));  //striker- runs

                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index)) + totRuns));
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));
                    checkForFastestScore(index, highestScore); // check fastest Score
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + totRuns + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + totRuns + 1));
                    checkBowler_BBI(bowInd); // best bowling bowler
                    // One per no ball, not the runs scored off it.
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowInd)) + 1));
                } else if (RunsTeam.equals("Bye Runs") || RunsTeam.equals("Leg-Bye Runs")) {
                    if (RunsTeam.equals("Bye Runs")) { // Bye Run
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "b+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else { // leg Bye
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + totRuns;
                        if (totRuns == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + totRuns + "lb+W");
                            if (totRuns == 1)
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " leg bye(no ball), OUT");
                            else
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(totRuns + " leg byes(no ball), OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }

                    // Byes and leg byes off a no ball still put totRuns plus one on the team
                    // score, but the bowler is charged only the one penalty run below. For
                    // example, 2 leg byes off a no ball add 3 to curScore and 1 to BowlerRuns.
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + totRuns + 1;//Run
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + totRuns + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + totRuns + 1; //Score
                    EditMatchInningActivity_Cricket.curWickets++;    // wicket += 1
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");
                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    // With byes or leg byes the striker is credited only with the ball faced.
                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker); // striker update
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) + 1));  //striker- ball + 1
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index)) + 1));

                    index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring); // out batsman update
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    checkBatsmen_HighestScore(index); // Batsman highest Score

                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + 1));
                    checkBowler_BBI(bowInd); // best bowling bowler
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bowInd)) + 1));
                }

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");
            } else if (ball.equals("Wide Ball")) {
                // update score
                int RunsDisplay = totRuns + 1;
                // Wide_total takes the penalty and the runs taken together, so 2 run off a wide
                // adds 3. The same RunsDisplay is charged to the bowler and to BowlerExtrasWide
                // further down.
                EditMatchInningActivity_Cricket.Wide_total = EditMatchInningActivity_Cricket.Wide_total + RunsDisplay;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (totRuns == 0) {   // 0 runs
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(1 + " wide, OUT");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + totRuns + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(RunsDisplay + " wides, OUT");
                }
                EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + RunsDisplay;
                // Wide runs go into curPship_runs but into neither batsman's BatsmenPshipRuns, and
                // curPship_balls is not raised, because a wide is not a ball faced.
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + RunsDisplay;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + RunsDisplay;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + RunsDisplay; //Score
                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(index));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(index));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(index, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(index, "0");

                // The reset comes only after both batsmen's shares are copied; PartnershipRuns
                // above already includes the wide runs.
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(obstring);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(index, "Obstructing the Field");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(index, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(index, "" + EditMatchInningActivity_Cricket.curScore);
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(index, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                checkBatsmen_HighestScore(index); // Batsman highest Score

                EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + RunsDisplay;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bowInd)) + RunsDisplay));
                checkBowler_BBI(bowInd); // best bowling bowler

                // BowlerExtrasWide accumulates wide runs (RunsDisplay), whereas BowlerExtrasNoBall
                // counts one per no ball.
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bowInd, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bowInd)) + RunsDisplay));
            }

            // Same rule as in the super over: a batsman who is not the striker clears the
            // non-striker's end, and "-" is in place before checkShowSaveData runs.
            if (obstring.equals(EditMatchInningActivity_Cricket.Striker)) { // striker update
                EditMatchInningActivity_Cricket.Striker = "-";   // Out
                checkShowSaveData();
            } else { // non striker update
                EditMatchInningActivity_Cricket.Non_Striker = "-";   // Out
                checkShowSaveData();
            }
        }
        // This is reached on every path, including an unrecognised ball value, so bottomDialog
        // must already be assigned.
        bottomDialog.dismiss();
    }

    /**
     * btn_runout must be bound before this is called, since it only attaches the listener.
     */
    public void runout_clicked() {
        btn_runout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A TieState containing "Super Over" switches every check and update to the tie*
                // fields.
                if (LIA.TieState.contains("Super Over")) {
                    if (LIA.tieInngState.equals("running")) {
                        // Preconditions are both batsmen and a bowler. The picker opens for the
                        // striker first, then the non-striker.
                        if (LIA.tieStriker.equals("-") || LIA.tieNon_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                            return;
                        } else if (LIA.tieBowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_runout);
                        popupMenu.getMenuInflater().inflate(R.menu.runout_menu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.item_backing:
                                        showWKT_vmx();
                                        addRunout_backingUp();
                                        break;

                                    case R.id.item_runout:
                                        showWKT_vmx();
                                        showDialog_runout();
                                        break;
                                }

                                // Returning true marks the click as handled, even for an item not
                                // listed.
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (Striker.equals("-") || Non_Striker.equals("-")) {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                            return;
                        } else if (BowlerState.equals("not added")) {
                            Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_runout);
                        popupMenu.getMenuInflater().inflate(R.menu.runout_menu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.item_backing:
                                        showWKT_vmx();
                                        addRunout_backingUp();
                                        break;

                                    case R.id.item_runout:
                                        showWKT_vmx();
                                        showDialog_runout();
                                        break;
                                }

                                return true;
                            }
                        });
                        popupMenu.show();
                    } else {
                        // In the normal innings a finished innings blocks the menu; the super-over
                        // branch shows nothing when not running.
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    public void addRunout_backingUp() {
        if (LIA.TieState.contains("Super Over")) {
            if (LIA.tieStrikerState.equals("canChange")) {
                LIA.tieStrikerState = "-";
            }
            if (LIA.tieNonStrikerState.equals("canChange")) {
                LIA.tieNonStrikerState = "-";
            }

            // A run out while backing up always dismisses the non-striker.
            String outPlayer = tieNon_Striker;

            int outPlayerPos = tieBattingPID_arrList.indexOf(outPlayer);

            //wicket to batsmen
            LIA.superOverWickets++;

            //For score Board
            CurrentOverArray_arrList.add("W");

            //For Commentary
            comBalls_arrList.add("-");
            comBowler_arrList.add(tieCurrentBowler);
            comStriker_arrList.add("-");
            comOutBatsmen_arrList.add(outPlayer);
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("W");
            comBallType_arrList.add("runout");
            comStatsComm_arrList.add("super over");

            // In a super over only the dismissal is recorded: no partnership, fall-of-wicket or
            // highest-score update.
            tieBatsmenOutDetails_arrList.set(outPlayerPos, "run out");

            // "-" marks an empty end, which the run-out button checks before it allows another
            // dismissal.
            tieNon_Striker = "-";

            checkShowSaveData();
        } else {
            if (StrikerState.equals("canChange")) {
                StrikerState = "-";
            }
            if (NonStrikerState.equals("canChange")) {
                NonStrikerState = "-";
            }

            // Partnership and fall-of-wicket records below are keyed by this name, so it must be
            // read before the end is emptied.
            LastOutBatsmen = Non_Striker;//Note this before Non_Striker is set to "-"

            // indexOf returns -1 when the name is not in BattingPID_arrList, and the set calls
            // further down would then throw.
            int outPlayer = BattingPID_arrList.indexOf(LastOutBatsmen);
            BowlingPID_arrList.indexOf(CurrentBowler);

            //wicket to batsmen
            curWickets++;
            thisOverWkts++;

            //For score Board
            CurrentOverArray_arrList.add("W");

            //For Commentary
            comBalls_arrList.add("-");
            comBowler_arrList.add(CurrentBowler);
            comStriker_arrList.add("-");
            comOutBatsmen_arrList.add(LastOutBatsmen);
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("W");
            comBallType_arrList.add("runout");
            comStatsComm_arrList.add("-");

            //For Partnerships
            PshipPartners1_arrList.add(BatsmenPos1);
            PshipPartners2_arrList.add(BatsmenPos2);
            PartnershipRuns_arrList.add(curPship_runs + "");
            PartnershipBalls_arrList.add(curPship_balls + "");
            PartnershipOutDetails_arrList.add("Out");

            int pos1 = BattingPID_arrList.indexOf(BatsmenPos1);
            PshipPartners1_runs_arrList.add(BatsmenPshipRuns_arrList.get(pos1));
            PshipPartners1_balls_arrList.add(BatsmenPshipBalls_arrList.get(pos1));
            // Each batsman's share was copied into the partnership record above, so it is zeroed
            // for the next partnership.
            BatsmenPshipRuns_arrList.set(pos1, "0");        //no pship runs yet
            BatsmenPshipBalls_arrList.set(pos1, "0");        //no pship balls yet

            int pos2 = BattingPID_arrList.indexOf(BatsmenPos2);
            PshipPartners2_runs_arrList.add(BatsmenPshipRuns_arrList.get(pos2));
            PshipPartners2_balls_arrList.add(BatsmenPshipBalls_arrList.get(pos2));
            BatsmenPshipRuns_arrList.set(pos2, "0");        //no pship runs yet
            BatsmenPshipBalls_arrList.set(pos2, "0");        //no pship balls yet

            curPship_balls = 0;
            curPship_runs = 0;

            BatsmenOutDetails_arrList.set(outPlayer, "run out");
            BatsmenOut_byFielder_arrList.set(outPlayer, CurrentBowler);
            // curWickets has already been incremented, so the third wicket stores "3"; keep this
            // after the increment.
            WicketNo_arrList.set(outPlayer, curWickets + "");
            FallAtScore_arrList.set(outPlayer, curScore + "");
            // Stored as overs.balls, e.g. 12 completed overs and 4 balls gives "12.4".
            // curOverBalls is not advanced here, so the dismissal adds no ball.
            FallAtOver_arrList.set(outPlayer, curOversCompleted + "." + curOverBalls);
            checkBatsmen_HighestScore(outPlayer);

            Non_Striker = "-";

            checkShowSaveData();
        }

        // Runs after either branch, so bottomDialog must already exist.
        bottomDialog.dismiss();
    }

    /**
     * Builds and shows the run-out dialog. It shows both batsmen with their score and photo, the
     * delivery type, the run type, runs from 0 to 10, and (outside a Super Over) up to two
     * fielders.
     */
    public void showDialog_runout(){
        // Reset on every open, so a batsman picked in an earlier dialog does not carry over.
        selectedOutId = "-";
        TextView plusBtn,minusBtn;
        Button saveBtn;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_runout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setView(mView);
        final Spinner sp_fielder1 = (Spinner) mView.findViewById(R.id.spinner_fielder1);
        final Spinner sp_fielder2 = (Spinner) mView.findViewById(R.id.spinner_fielder2);

        final EditText edit_runs=(EditText) mView.findViewById(R.id.edit_runs);
        plusBtn=(TextView) mView.findViewById(R.id.plus_btn);
        minusBtn=(TextView) mView.findViewById(R.id.minus_btn);
        saveBtn=(Button) mView.findViewById(R.id.button_save);
        final LinearLayout layoutRunsType = (LinearLayout) mView.findViewById(R.id.LL_runstype);
        final RelativeLayout RL_batsmen1 = (RelativeLayout) mView.findViewById(R.id.RL_batsmen1);
        final RelativeLayout RL_batsmen2 = (RelativeLayout) mView.findViewById(R.id.RL_batsmen2);
        ImageView profile_image1 = (ImageView) mView.findViewById(R.id.profile_image1);
        ImageView profile_image2 = (ImageView) mView.findViewById(R.id.profile_image2);
        TextView tv_batsmen1 = (TextView) mView.findViewById(R.id.tv_batsmen1);
        TextView tv_batsmen2 = (TextView) mView.findViewById(R.id.tv_batsmen2);
        TextView score1 = (TextView) mView.findViewById(R.id.tv_score1);
        TextView score2 = (TextView) mView.findViewById(R.id.tv_score2);
        RadioGroup radioGroup = (RadioGroup) mView.findViewById(R.id.radioGroup_extras);
        final RadioButton radio_fair = (RadioButton) mView.findViewById(R.id.radio_fair);
        final RadioButton radio_noball = (RadioButton) mView.findViewById(R.id.radio_noball);
        final RadioButton radio_wideball = (RadioButton) mView.findViewById(R.id.radio_wideball);
        final RadioButton radio_batRuns = (RadioButton) mView.findViewById(R.id.radio_batRuns);
        final RadioButton radio_legbyeRuns = (RadioButton) mView.findViewById(R.id.radio_legbyeRuns);
        final RadioButton radio_byeRuns = (RadioButton) mView.findViewById(R.id.radio_byeRuns);
        ArrayList<String> newFielder_arr = new ArrayList<>();
        ArrayList<String> fielder_arr = new ArrayList<>();
        ArrayList<String> fielderId_arr = new ArrayList<>();
        ArrayList<String> newFielderId_arr = new ArrayList<>();

        String striker_img, non_striker_img;
        // In a Super Over the batsmen come from the tie lists and the fielder pickers are hidden.
        // On save, both fielder ids are sent as "-".
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker));
            // The score reads as "Score  : runs* (balls)", for example "Score  : 12* (9)". The
            // runs and balls are found at the batsman's position in the batting id list, so the
            // striker must be in that list.
            score1.setText("Score  : "+EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker))+"* ("+EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker))+")");
            score2.setText("Score  : "+EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker))+"* ("+EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker))+")");
            striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
            non_striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);

            LinearLayout layout_f1 = (LinearLayout) mView.findViewById(R.id.layoutfielder1);
            LinearLayout layout_f2 = (LinearLayout) mView.findViewById(R.id.layoutfielder2);
            layout_f1.setVisibility(View.GONE);
            layout_f2.setVisibility(View.GONE);
        }
        else{
            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker));
            score1.setText("Score  : "+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker))+"* ("+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker))+")");
            score2.setText("Score  : "+EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker))+"* ("+EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker))+")");
            striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            non_striker_img = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);

            // The fielding side is the team not batting: in the 1st inning that is BatSecondId's
            // players, otherwise BatFirstId's.
            if(EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                for (int p = 0; p < TournamentActivity_Cricket.pid_arrlist.size(); p++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(p).equals(EditMatchInningActivity_Cricket.BatSecondId)) {
                        TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                        fielder_arr.add(TournamentActivity_Cricket.pname_arrlist.get(p));
                        fielderId_arr.add(TournamentActivity_Cricket.pid_arrlist.get(p));
                    }
                }
            }
            else{
                for (int p = 0; p < TournamentActivity_Cricket.pid_arrlist.size(); p++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(p).equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                        TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                        fielder_arr.add(TournamentActivity_Cricket.pname_arrlist.get(p));
                        fielderId_arr.add(TournamentActivity_Cricket.pid_arrlist.get(p));
                    }
                }
            }
            // Names are sorted for display, then each sorted name is looked up in the unsorted
            // list to rebuild a matching id list. For example, names [Ravi, Amit] with ids [7, 3]
            // become [Amit, Ravi] with ids [3, 7]. If two players share a name, indexOf returns
            // the first match, so both entries get that player's id.
            newFielder_arr.addAll(fielder_arr);

            Collections.sort(newFielder_arr);
            for(int s=0;s<newFielder_arr.size();s++){
                newFielderId_arr.add(fielderId_arr.get(fielder_arr.indexOf(newFielder_arr.get(s))));
            }

            // The "Select..." placeholder and its empty id go in at index 0 of both lists, so a
            // spinner position and a list index still point to the same player.
            newFielder_arr.add(0,"Select...");
            newFielderId_arr.add(0,"");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,newFielder_arr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Both fielder spinners share one adapter, so they offer the same list.
            sp_fielder1.setAdapter(dataAdapter);
            sp_fielder2.setAdapter(dataAdapter);
        }

        RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
        RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);

        final String imgpath;
        // "not exist" marks a player without a photo, and the default drawable is shown instead.
        if (striker_img.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }
        else{
            // A final copy is needed so the anonymous callback can read the path.
            imgpath = striker_img;
            // Try the cached image first, fall back to loading it normally
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder+striker_img)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image1, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // This runs when the offline-only load fails. It loads again without
                            // the cache-only policy and shows the default image until the load
                            // completes.
                            Picasso.get()
                                    .load(navAct.plyFolder+imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image1);
                        }
                    });
        }

        final String imgpath1;
        if (non_striker_img.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }
        else{
            imgpath1 = non_striker_img;
            Picasso.get()
                    .load(TournamentActivity_Cricket.plyFolder+non_striker_img)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(navAct.plyFolder+imgpath1)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile_image2);
                        }
                    });
        }

        // A wide ball hides the run-type choices, while fair and no-ball deliveries show them.
        // Hiding does not clear the checked run type, and save still reads it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.radio_fair:
                        layoutRunsType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_noball:
                        layoutRunsType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_wideball:
                        layoutRunsType.setVisibility(View.GONE);
                        break;
                }
            }
        });
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0. The plus button stops at 10.
                int x=0;
                if(!edit_runs.getText().toString().trim().equals(""))
                    x=Integer.parseInt(edit_runs.getText().toString());
                if(x<10)
                    edit_runs.setText(""+(++x));
            }
        });
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int x=0;
                if(!edit_runs.getText().toString().trim().equals(""))
                    x=Integer.parseInt(edit_runs.getText().toString());
                // The minus button never takes the runs below 0.
                if(x>0)
                    edit_runs.setText(""+(--x));
            }
        });
        // Tapping a batsman's card marks him as the one run out. His card is highlighted blue and
        // the other card is reset to the plain border.
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over"))
                    selectedOutId = LIA.tieStriker;
                else
                    selectedOutId = LIA.Striker;
                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border_blue);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);
            }
        });
        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over"))
                    selectedOutId = LIA.tieNon_Striker;
                else
                    selectedOutId = LIA.Non_Striker;
                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border_blue);
            }
        });
        mBuilder.setCancelable(true);
        // The dialog is created before the save listener is attached because the listener
        // dismisses it.
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String runs = edit_runs.getText().toString().trim();
                // If no delivery radio is checked, the ball type defaults to "Fair Delivery".
                // Likewise, the run type defaults to "Bat Runs".
                String ballType = "Fair Delivery";
                if(radio_fair.isChecked())      ballType = "Fair Delivery";
                else if(radio_noball.isChecked()) ballType = "No Ball";
                else if(radio_wideball.isChecked())    ballType = "Wide Ball";
                String runs_type = "Bat Runs";
                if(radio_batRuns.isChecked())            runs_type = "Bat Runs";
                else if(radio_legbyeRuns.isChecked())     runs_type = "Leg-Bye Runs";
                else if(radio_byeRuns.isChecked())   runs_type = "Bye Runs";
                // The dialog stays open until a run-out batsman is chosen.
                if(selectedOutId.equals("-")){
                    Toast.makeText(getContext(),"Please select 'Run out Batsmen'",Toast.LENGTH_SHORT).show();
                }
                else{
                    // An empty runs field counts as 0, as with the plus and minus buttons. Other
                    // text must be digits, because parseInt throws NumberFormatException on it.
                    int r = runs.equals("") ? 0 : Integer.parseInt(runs);
                    if(LIA.TieState.contains("Super Over"))
                        checkSave_runout(r, selectedOutId, "-", "-", ballType, runs_type);
                    else {
                        // A spinner's shown name is turned back into a player id through the
                        // sorted name list. A fielder left on "Select..." is sent as "-".
                        String fielder1_name = sp_fielder1.getSelectedItem().toString();
                        String fielder2_name = sp_fielder2.getSelectedItem().toString();
                        String fielder1_id = "-";
                        String fielder2_id = "-";
                        if(!fielder1_name.equals("Select...")){
                            int f1 = newFielder_arr.indexOf(fielder1_name);
                            fielder1_id = newFielderId_arr.get(f1);
                        }
                        if(!fielder2_name.equals("Select...")){
                            int f1 = newFielder_arr.indexOf(fielder2_name);
                            fielder2_id = newFielderId_arr.get(f1);
                        }
                        checkSave_runout(r, selectedOutId, fielder1_id, fielder2_id, ballType, runs_type);
                    }
                    // The dialog is dismissed only after the run-out has been passed on for
                    // saving.
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Records a run-out on one delivery by changing the static match state in
     * EditMatchInningActivity_Cricket in place, then dismisses the bottom sheet. deliveryType is
     * expected to be "Fair Delivery", "No Ball" or "Wide Ball". runType is expected to be "Bat
     * Runs", "Bye Runs" or "Leg-Bye Runs", and is not read for wides. runs is the number of runs
     * completed before the run-out.
     */
    public void checkSave_runout(final int runs,final String batsmanOut,final String fielderName,
                                 final String fielder2Name,final String deliveryType,
                                 final String runType) {
        // Any TieState containing "Super Over" takes this branch. It updates only the super over
        // tallies and the tie* lists, and leaves the main innings totals, partnerships,
        // fall-of-wicket and bowler figures untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Recording a ball clears a pending "canChange" state at each end. Any other state
            // value is left as it is.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            if (deliveryType.equals("Fair Delivery")) {
                EditMatchInningActivity_Cricket.superOverBalls++;
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs;
                EditMatchInningActivity_Cricket.superOverWickets++;
                // The super over is a single over, so the over part of the label is always 0. On
                // the third legal ball it reads "0.3".
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + EditMatchInningActivity_Cricket.superOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                // Every delivery appends exactly one entry to each com*_arrList and to
                // CurrentOverArray_arrList, so entry i of each list describes the same ball. Any
                // new case must append to all of them.
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                // batsmanOut must be one of tieBattingPID_arrList, or indexOf returns -1 and set
                // throws IndexOutOfBoundsException.
                int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");

                if (runType.equals("Bat Runs")) {
                    // With no runs the over shows a bare "W". Otherwise runs are shown before the
                    // wicket, and the commentary uses the singular only for exactly 1 run.
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run, OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs, OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    }
                    // Bat runs off the super over ball go to the striker, along with one ball
                    // faced. The per-batsman figures are stored as strings and parsed each time,
                    // so a non-numeric entry throws NumberFormatException.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(pos2));
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(pos2, "" + runs1);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    } else {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    }
                    // Byes and leg byes add nothing to the striker's runs, but still count as a
                    // ball faced.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                }


            } else if (deliveryType.equals("No Ball")) {
                // A no-ball is not a legal delivery, so superOverBalls is left alone and the label
                // shows the ball being bowled. After two legal balls the label is "0.3", and the
                // next legal ball is still numbered 3.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                if (runType.equals("Bat Runs")) {
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball), OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs(no ball), OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

                    }
                    // The extra 1 is the no-ball penalty, added to the super over score on top of
                    // the runs taken. With runs = 2 the score rises by 3.
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs + 1;
                    EditMatchInningActivity_Cricket.superOverWickets++;
                    int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(pos2));
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.set(pos2, "" + runs1);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }
                    } else {
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball/OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");
                        }

                    }
                    EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + runs + 1;
                    EditMatchInningActivity_Cricket.superOverWickets++;
                    // On a no-ball with byes or leg byes in the super over, the striker gets a
                    // ball faced but no runs. The score above still includes the penalty run.
                    int pos2 = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
                    int balls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(pos2));
                    balls++;
                    EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(pos2, "" + balls);
                    int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");

                }


            } else if (deliveryType.equals("Wide Ball")) {
                // A wide's penalty run is added on top of any runs taken. With runs = 2, wide is
                // 3, the over shows "wd+2+W" and the commentary says "3 wides, OUT". The batsman's
                // balls-faced count is not touched, because a wide is not a ball faced.
                int wide = runs + 1;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(0 + "." + (EditMatchInningActivity_Cricket.superOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(batsmanOut);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                // With no runs the wide still scores 1, so the commentary says "1 wide" rather
                // than "0 wides".
                if (runs == 0) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + runs + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(wide + " wides, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                }
                EditMatchInningActivity_Cricket.superOverScore = EditMatchInningActivity_Cricket.superOverScore + wide;
                EditMatchInningActivity_Cricket.superOverWickets++;
                int pos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(pos, "run out");
            }

            // Whichever player was run out leaves that end empty ("-"). Any batsmanOut that is not
            // the striker is treated as the non-striker, so the caller must pass one of the two.
            if (batsmanOut.equals(EditMatchInningActivity_Cricket.tieStriker)) {
                EditMatchInningActivity_Cricket.tieStriker = "-";
                checkShowSaveData();
            } else {
                EditMatchInningActivity_Cricket.tieNon_Striker = "-";
                checkShowSaveData();
            }
        }
        else {

            // Same as in the super over branch: only the exact value "canChange" is cleared, for
            // each end.
            if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.StrikerState = "-";

            }
            if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.NonStrikerState = "-";

            }
            // LastOutBatsmen has to be set before any comOutBatsmen_arrList entry below, because
            // the normal-innings branches read it from there. The super over branch uses
            // batsmanOut directly.
            EditMatchInningActivity_Cricket.LastOutBatsmen = batsmanOut;
            int bp = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
            // A run-out is not credited to the bowler, so the hat-trick check is told "no wicket"
            // for this ball. bp is looked up once here and reused for every bowler list below.
            // CurrentBowler must be in BowlingPID_arrList, or indexOf returns -1 and the later
            // get/set calls throw.
            checkForHattrick(bp, "no wicket", "-");
            if (deliveryType.equals("Fair Delivery")) {

                EditMatchInningActivity_Cricket.curOverBalls++;
                EditMatchInningActivity_Cricket.curPship_balls++;

                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs;
                EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs;

                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;


                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                // The partnership ending with this wicket is stored with its runs and balls before
                // the counters are reset. On a fair delivery, curPship_balls already includes the
                // wicket ball. The five partnership lists grow together and share indices.
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                // The wicket ends the partnership, so the next pair starts from zero.
                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;
                // curOverBalls was already incremented above, so this label names the wicket ball
                // itself. At 3 completed overs with 2 prior balls it reads "3.3".
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                // curWickets and curScore were already updated for this ball, so the fall of
                // wicket includes the runs completed before the run-out. From 45 for 2 with 1 run
                // taken, this records wicket 3 at 46.
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                // On a fair delivery, curOverBalls already counts this ball. The no-ball and wide
                // branches write the same expression without that increment.
                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                // The non-striker scored nothing on this ball, but this is their final innings
                // total, so it is checked now. The striker's total is checked further down, after
                // the runs are added.
                if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                    checkBatsmen_HighestScore(pos);
                }

                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);
                if (runType.equals("Bat Runs")) {

                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                        // A fair ball with no bat runs is a dot for the bowler. Run-outs with bat
                        // runs do not add a dot.
                        int bd = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bp));
                        bd++;
                        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bp, "" + bd);
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run, OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs, OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }

                    int pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    // The striker's score is kept from before this ball so checkForFastestScore
                    // can compare the before and after totals. It must be read before
                    // BatsmenRuns_arrList is updated on the next lines.
                    int original = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));
                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));

                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(pos2, "" + runs1);
                    // Career runs grow by the same bat runs as the innings score, which keeps the
                    // two in step.
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(pos2, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(pos2)) + runs));
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos2));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos2, "" + balls_faced);
                    int pship_runs = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(pos2));
                    pship_runs = pship_runs + runs;
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(pos2, "" + pship_runs);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos2));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos2, "" + pship_balls);
                    //check for fastest and highest score
                    checkForFastestScore(pos2, original);
                    checkBatsmen_HighestScore(pos2);
                    // Only bat runs are charged to the bowler here. Byes and leg byes on a fair
                    // ball are not.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + runs;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br = br + runs;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    // The best-bowling check runs after BowlerRuns_arrList has been updated, so it
                    // sees the runs conceded on this ball.
                    checkBowler_BBI(bp);
                    double bo = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bp));
                    // The decimal digit is the ball count within the bowler's current over, so it
                    // is split off and bumped as an integer. For "2.3", ovrs is 2 and nw is close
                    // to 0.3 but not exact in floating point; Math.round(nw * 10) gives 3, so the
                    // result is "2.4". Plain truncation could give 2 and write "2.3" again.
                    int ovrs = (int) bo;
                    double nw = bo - ovrs;
                    int temp = (int) Math.round(nw * 10);
                    temp++;
                    String stri = "" + ovrs + "." + temp;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bp, stri);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        EditMatchInningActivity_Cricket.Bye_total = EditMatchInningActivity_Cricket.Bye_total + runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else {
                        EditMatchInningActivity_Cricket.LegBye_total = EditMatchInningActivity_Cricket.LegBye_total + runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add(runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye, OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes, OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }
                    int pos_striker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos_striker));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos_striker, "" + balls_faced);
                    int pshiopBall = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos_striker));
                    pshiopBall++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos_striker, "" + pshiopBall);

                    //bowling stats
                    double bo = Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(bp));
                    // Same split-and-increment as for bat runs: the bowler is charged a legal ball
                    // even though the runs are byes or leg byes. For "0.5", this writes "0.6".
                    int ovrs = (int) bo;
                    double nw = bo - ovrs;
                    int temp = (int) Math.round(nw * 10);
                    temp++;
                    String stri = "" + ovrs + "." + temp;
                    EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(bp, stri);

                    // A fair ball with only byes or leg byes costs the bowler nothing, so it
                    // counts as a dot for the bowler even when runs is above 0.
                    int db = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(bp));
                    db++;

                    EditMatchInningActivity_Cricket.BowlerDot_arrList.set(bp, "" + db);


                }
                // This copies each batsman's share of the ended partnership into the partner
                // lists, then zeroes it for the next pair. It has to run after the striker's share
                // was updated above, or the wicket ball's runs and ball are lost. BatsmenPos1 and
                // BatsmenPos2 must both be in BattingPID_arrList.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");

            } else if (deliveryType.equals("No Ball")) {
                // One no-ball extra is counted before the run type is examined, so it is added for
                // bat runs, byes and leg byes alike.
                EditMatchInningActivity_Cricket.NoBall_total = EditMatchInningActivity_Cricket.NoBall_total + 1;
                // A no-ball does not advance curOverBalls, so the label uses curOverBalls + 1 for
                // the ball being bowled. At 3 overs and 2 balls the entry reads "3.3" and the
                // count stays at 2.
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
                if (runType.equals("Bat Runs")) {
                    if (runs == 0) {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                        EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    } else {
                        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "+W");
                        if (runs == 1) {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("1 run(no ball), OUT");
                        } else {
                            EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " runs(no ball), OUT");
                        }
                        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                    }


                    // The no-ball counts toward the ended partnership's balls, but not toward
                    // curOverBalls, because it is not a legal delivery.
                    EditMatchInningActivity_Cricket.curPship_balls++;

                    // Each running total gets runs plus the 1-run no-ball penalty, and they are
                    // kept in step. With runs = 2 all four rise by 3.
                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs + 1;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs + 1;

                    EditMatchInningActivity_Cricket.curWickets++;
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                        checkBatsmen_HighestScore(pos);
                    }

                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                    int pos2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);

                    int runs1 = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(pos2));
                    // The pre-ball score has to be captured before runs1 is increased, because
                    // checkForFastestScore needs both values.
                    int original = runs1;
                    runs1 = runs1 + runs;
                    EditMatchInningActivity_Cricket.BatsmenRuns_arrList.set(pos2, "" + runs1);
                    EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.set(pos2, "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.get(pos2)) + runs));
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos2));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos2, "" + balls_faced);
                    int pship_runs = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(pos2));
                    pship_runs = pship_runs + runs;
                    EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(pos2, "" + pship_runs);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos2));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos2, "" + pship_balls);

                    //check for fastest and highest score
                    checkForFastestScore(pos2, original);
                    checkBatsmen_HighestScore(pos2);
                    EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + runs + 1;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br = br + runs + 1;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    checkBowler_BBI(bp);

                    // Each no-ball adds 1 to the bowler's no-ball extras, however many runs came
                    // off it.
                    int expi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bp));
                    expi++;
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bp, "" + expi);

                } else if (runType.equals("Bye Runs") || runType.equals("Leg-Bye Runs")) {
                    if (runType.equals("Bye Runs")) {
                        // The byes themselves go to Bye_total. The no-ball penalty was already
                        // added to NoBall_total above.
                        EditMatchInningActivity_Cricket.Bye_total += runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball, OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "b+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    } else {
                        EditMatchInningActivity_Cricket.LegBye_total += runs;
                        if (runs == 0) {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+W");
                            EditMatchInningActivity_Cricket.comRuns_arrList.add("no ball/OUT");
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        } else {
                            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("nb+" + runs + "lb+W");
                            if (runs == 1) {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add("1 leg bye(no ball), OUT");
                            } else {
                                EditMatchInningActivity_Cricket.comRuns_arrList.add(runs + " leg byes(no ball), OUT");
                            }
                            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                        }
                    }

                    EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curPship_runs = EditMatchInningActivity_Cricket.curPship_runs + runs + 1;
                    EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + runs + 1;
                    EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + runs + 1;

                    EditMatchInningActivity_Cricket.curWickets++;
                    EditMatchInningActivity_Cricket.thisOverWkts++;

                    EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                    EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                    EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                    EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                    EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                    EditMatchInningActivity_Cricket.curPship_balls = 0;
                    EditMatchInningActivity_Cricket.curPship_runs = 0;

                    // With byes or leg byes off a no-ball, the striker is charged a ball faced and
                    // a partnership ball but no runs. Here curPship_balls is not incremented,
                    // unlike the bat-runs no-ball case.
                    int pos1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
                    int pship_balls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(pos1));
                    pship_balls++;
                    EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(pos1, "" + pship_balls);
                    int balls_faced = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(pos1));
                    balls_faced++;
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(pos1, "" + balls_faced);

                    int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                    EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                    EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                    EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                    EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                    if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                        checkBatsmen_HighestScore(pos);
                    }

                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                    // On a no-ball with byes or leg byes, the bowler is charged only the 1-run
                    // penalty. The byes go to Bye_total or LegBye_total instead, so
                    // bowlerGivenRuns and BowlerRuns_arrList rise by 1 whatever runs is.
                    EditMatchInningActivity_Cricket.bowlerGivenRuns++;
                    int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                    br++;
                    EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                    checkBowler_BBI(bp);

                    int expi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(bp));
                    expi++;
                    EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.set(bp, "" + expi);

                }

                // Same snapshot-and-reset as on a fair delivery. It comes after the branches above
                // have added this ball to the striker's partnership figures.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");
            } else if (deliveryType.equals("Wide Ball")) {
                // wide = runs + 1 includes the penalty run. The whole amount goes to Wide_total,
                // the team score, the partnership, and the bowler's runs and wide extras. For runs
                // = 0, every one of these rises by 1.
                int wide = runs + 1;
                EditMatchInningActivity_Cricket.Wide_total += wide;
                EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + (EditMatchInningActivity_Cricket.curOverBalls + 1));
                EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
                EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
                EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
                EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");

                if (runs == 0) {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add("1 wide, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                } else {
                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("wd+" + runs + "+W");
                    EditMatchInningActivity_Cricket.comRuns_arrList.add(wide + " wides, OUT");
                    EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
                    EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");
                }
                // A wide adds runs but no ball to the over or the partnership, so curPship_balls
                // is stored unchanged below.
                EditMatchInningActivity_Cricket.curOverRuns = EditMatchInningActivity_Cricket.curOverRuns + wide;

                EditMatchInningActivity_Cricket.curPship_runs += wide;
                EditMatchInningActivity_Cricket.thisOverRuns = EditMatchInningActivity_Cricket.thisOverRuns + wide;
                EditMatchInningActivity_Cricket.curScore = EditMatchInningActivity_Cricket.curScore + wide;

                EditMatchInningActivity_Cricket.curWickets++;
                EditMatchInningActivity_Cricket.thisOverWkts++;

                EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add("" + EditMatchInningActivity_Cricket.curPship_runs);
                EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add("" + EditMatchInningActivity_Cricket.curPship_balls);
                EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");

                EditMatchInningActivity_Cricket.curPship_balls = 0;
                EditMatchInningActivity_Cricket.curPship_runs = 0;

                // For a wide, no batsman's partnership share changes on this ball, so the shares
                // are copied out as they stand and then zeroed.
                int posp1 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
                EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp1));
                EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp1));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp1, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp1, "0");

                int posp2 = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
                EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(posp2));
                EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(posp2));
                EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(posp2, "0");
                EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(posp2, "0");


                int pos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(batsmanOut);
                EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(pos, "run out");
                EditMatchInningActivity_Cricket.WicketNo_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curWickets);
                EditMatchInningActivity_Cricket.FallAtScore_arrList.set(pos, "" + EditMatchInningActivity_Cricket.curScore);

                EditMatchInningActivity_Cricket.FallAtOver_arrList.set(pos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
                if (batsmanOut.equals(EditMatchInningActivity_Cricket.Non_Striker)) {
                    checkBatsmen_HighestScore(pos);
                }

                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(pos, fielderName);
                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.set(pos, fielder2Name);

                EditMatchInningActivity_Cricket.bowlerGivenRuns = EditMatchInningActivity_Cricket.bowlerGivenRuns + wide;
                int br = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(bp));
                br = br + wide;
                EditMatchInningActivity_Cricket.BowlerRuns_arrList.set(bp, "" + br);
                checkBowler_BBI(bp);


                // The bowler's wide extras grow by the full wide amount, penalty included. For
                // runs = 1 they rise by 2.
                int exwi = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(bp));
                exwi = exwi + wide;
                EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.set(bp, "" + exwi);


            }

            // The dismissed end is marked "-" so a replacement can be chosen, then the save check
            // runs the same way for both ends.
            if (batsmanOut.equals(EditMatchInningActivity_Cricket.Striker)) {
                EditMatchInningActivity_Cricket.Striker = "-";
                checkShowSaveData();

            } else {
                EditMatchInningActivity_Cricket.Non_Striker = "-";
                checkShowSaveData();

            }

        }

        // The sheet is closed on every path that gets this far. An exception thrown above skips
        // this call and leaves the sheet open.
        bottomDialog.dismiss();
    }

    // retired clicked function :
    public void retired_clicked(){
        btn_retired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // if tie mode is on
                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieInngState.equals("running")){
                        if(!LIA.tieStriker.equals("-") && !LIA.tieNon_Striker.equals("-")) {
                            if (!LIA.tieBowlerState.equals("not added")) {
                                // show alert box
                                showWKT_vmx();
                                showDialog_retired();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();

                            // directing toward batsman state
                            if(LIA.tieStriker.equals("-")){
                                showBatsmenList_dialog("add Striker");
                            }else{
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    }

                }else{ // else normal tour or normal match



                    if(LIA.InngState.equals("running")){
                        if(!LIA.Striker.equals("-") && !LIA.Non_Striker.equals("-")) {
                            if (!LIA.BowlerState.equals("not added")) {
                                // show alert box
                                showWKT_vmx();
                                showDialog_retired();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();

                            // directing toward batsman state
                            if(LIA.Striker.equals("-")){
                                showBatsmenList_dialog("add Striker");
                            }else{
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    }else{
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }

    public void showDialog_retired(){
        // Reset so a batsman picked in an earlier dialog is not carried into this one; "-" means
        // nothing is selected yet.
        selectedOutId="-";
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.dialog_retired, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(viewInflated);


        // initializing views
        RelativeLayout RL_batsmen1=viewInflated.findViewById(R.id.RL_batsmen1);
        RelativeLayout RL_batsmen2=viewInflated.findViewById(R.id.RL_batsmen2);

        CircleImageView profile_image1 = viewInflated.findViewById(R.id.profile_image1);
        CircleImageView profile_image2 = viewInflated.findViewById(R.id.profile_image2);

        TextView tv_batsmen1=viewInflated.findViewById(R.id.tv_batsmen1);
        TextView tv_batsmen2=viewInflated.findViewById(R.id.tv_batsmen2);

        TextView tv_score1=viewInflated.findViewById(R.id.tv_score1);
        TextView tv_score2=viewInflated.findViewById(R.id.tv_score2);


        Button button=viewInflated.findViewById(R.id.button_save);


        String img1,img2;


        // getting details
        if(LIA.TieState.contains("Super Over")){

            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(LIA.tieStriker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(LIA.tieNon_Striker));



            // "*" marks the batsman as not out. For example, 23 runs from 15 balls shows "Score  :
            // 23* (15)". If no ID matches, the text keeps its layout value.
            for (int i=0; i<LIA.tieBattingPID_arrList.size(); i++){
                if(LIA.tieBattingPID_arrList.get(i).equals(LIA.tieStriker)){
                    tv_score1.setText("Score  : "+LIA.tieBatsmenRuns_arrList.get(i)+"* ("+LIA.tieBatsmenBalls_arrList.get(i)+")");
                }
            }

            for (int i=0; i<LIA.tieBattingPID_arrList.size(); i++){
                if(LIA.tieBattingPID_arrList.get(i).equals(LIA.tieNon_Striker)){
                    tv_score2.setText("Score  : "+LIA.tieBatsmenRuns_arrList.get(i)+"* ("+LIA.tieBatsmenBalls_arrList.get(i)+")");
                }
            }



            img1=TournamentActivity_Cricket.getPlayerImage(LIA.tieStriker);
            img2=TournamentActivity_Cricket.getPlayerImage(LIA.tieNon_Striker);


        }else{


            tv_batsmen1.setText(TournamentActivity_Cricket.getPlayername(LIA.Striker));
            tv_batsmen2.setText(TournamentActivity_Cricket.getPlayername(LIA.Non_Striker));

            for (int i=0; i<LIA.BattingPID_arrList.size(); i++){
                if(LIA.BattingPID_arrList.get(i).equals(LIA.Striker)){
                    tv_score1.setText("Score  : "+LIA.BatsmenRuns_arrList.get(i)+"* ("+LIA.BatsmenBallsF_arrList.get(i)+")");
                }
            }

            for (int i=0; i<LIA.BattingPID_arrList.size(); i++){
                if(LIA.BattingPID_arrList.get(i).equals(LIA.Non_Striker)){
                    tv_score2.setText("Score  : "+LIA.BatsmenRuns_arrList.get(i)+"* ("+LIA.BatsmenBallsF_arrList.get(i)+")");
                }
            }


            img1=TournamentActivity_Cricket.getPlayerImage(LIA.Striker);
            img2=TournamentActivity_Cricket.getPlayerImage(LIA.Non_Striker);

        }

        RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
        RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);

        // "not exist" is the marker for a player with no stored image, so the bundled default
        // image is shown.
        if(img1.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image1);
        }else {
            final String imgpath=img1;
            // The first load reads only from Picasso's cache (OFFLINE). If that fails, onError
            // loads the same path again with the network allowed and shows the default image until
            // it arrives.
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath) .networkPolicy(NetworkPolicy.OFFLINE) .into(profile_image1, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath)
                            .placeholder(R.drawable.default_img)
                            .into(profile_image1);
                }
            });

        }

        if(img2.equals("not exist")){

            Picasso.get().load(R.drawable.default_img).into(profile_image2);
        }else {
            final String imgpath=img2;
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+img2).networkPolicy(NetworkPolicy.OFFLINE) .into(profile_image2, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imgpath)
                            .placeholder(R.drawable.default_img)
                            .into(profile_image2);
                }
            });

        }


        // The ID is read when the row is tapped, so it reflects the current striker. Only the
        // tapped row gets the selection border.
        RL_batsmen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over")){
                    selectedOutId=LIA.tieStriker;
                }else{
                    selectedOutId=LIA.Striker;
                }
                RL_batsmen1.setBackgroundResource(R.drawable.selection_border);
                RL_batsmen2.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_batsmen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.TieState.contains("Super Over")){
                    selectedOutId=LIA.tieNon_Striker;
                }else{
                    selectedOutId=LIA.Non_Striker;
                }

                RL_batsmen1.setBackgroundResource(R.drawable.spinner_border);
                RL_batsmen2.setBackgroundResource(R.drawable.selection_border);

            }
        });


        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // saving out batsman details
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a selected batsman; the dialog stays open until one is picked.
                if(selectedOutId.equals("-")){
                    Toast.makeText(getContext(), "Please select 'Retired out Batsmen'.", Toast.LENGTH_SHORT).show();
                }else{
                    checkSave_retired(selectedOutId);
                    dialog.dismiss();
                }
            }
        });
    }

    public void checkSave_retired(String out_batsman){

        if(LIA.TieState.contains("Super Over")){

            // changing bat status
            if(LIA.tieStrikerState.equals("canChange")){
                LIA.tieStrikerState="-";
            }

            if(LIA.tieNonStrikerState.equals("canChange")){
                LIA.tieNonStrikerState="-";
            }

            // update wicket
            // finding index of batsmen
            int index=LIA.tieBattingPID_arrList.indexOf(out_batsman);
            LIA.tieBatsmenOutDetails_arrList.set(index,"retired: out");

            // clear the retired batsman's position
            if(out_batsman.equals(LIA.tieStriker)){
                LIA.tieStriker="-";
            }else{
                LIA.tieNon_Striker="-";
            }


            // updating commentary details
            LIA.comBalls_arrList.add("-");
            LIA.comBowler_arrList.add("-");
            LIA.comStriker_arrList.add("-");

            LIA.comRuns_arrList.add("-");
            LIA.comRuns_circle_arrList.add("-");
            LIA.comBallType_arrList.add("retired");
            LIA.comOutBatsmen_arrList.add(out_batsman);

            // Super over events are tagged "super over" in the stats column; the normal branch
            // below writes "-" instead.
            LIA.comStatsComm_arrList.add("super over");


            checkShowSaveData();



        }else{



            // changing bat status
            if(LIA.StrikerState.equals("canChange")){
                LIA.StrikerState="-";
            }

            if(LIA.NonStrikerState.equals("canChange")){
                LIA.NonStrikerState="-";
            }


            // updating partnership array
            LIA.LastOutBatsmen=out_batsman;
            // adding partnership details
            LIA.PshipPartners1_arrList.add(LIA.BatsmenPos1);
            LIA.PshipPartners2_arrList.add(LIA.BatsmenPos2);
            LIA.PartnershipRuns_arrList.add(LIA.curPship_runs+"");
            LIA.PartnershipBalls_arrList.add(LIA.curPship_balls+"");
            LIA.PartnershipOutDetails_arrList.add("Not Out");

            // adding individual details in PP1 details
            int index_PP1=LIA.BattingPID_arrList.indexOf(LIA.BatsmenPos1);

            LIA.PshipPartners1_runs_arrList.add(LIA.BatsmenPshipRuns_arrList.get(index_PP1));
            LIA.PshipPartners1_balls_arrList.add(LIA.BatsmenPshipBalls_arrList.get(index_PP1));


            // reset to zero
            LIA.BatsmenPshipRuns_arrList.set(index_PP1,"0");
            LIA.BatsmenPshipBalls_arrList.set(index_PP1,"0");



            // adding individual details in PP2 details
            int index_PP2=LIA.BattingPID_arrList.indexOf(LIA.BatsmenPos2);
            LIA.PshipPartners2_runs_arrList.add(LIA.BatsmenPshipRuns_arrList.get(index_PP2));
            LIA.PshipPartners2_balls_arrList.add(LIA.BatsmenPshipBalls_arrList.get(index_PP2));


            // reset to zero
            LIA.BatsmenPshipRuns_arrList.set(index_PP2,"0");
            LIA.BatsmenPshipBalls_arrList.set(index_PP2,"0");



            // reseting p-ship vars
            LIA.curPship_balls=0;
            LIA.curPship_runs=0;









            // update wicket
            // finding index of batsmen
            int index=LIA.BattingPID_arrList.indexOf(out_batsman);
            LIA.BatsmenOutDetails_arrList.set(index,"retired: out");

            // mark the fall of wicket as retired out
            LIA.FallAtScore_arrList.set(index,"retiredOut");

            // checking highest score
            checkBatsmen_HighestScore(index);



            // clear the retired batsman's position
            if(out_batsman.equals(LIA.Striker)){
                LIA.Striker="-";
            }else{
                LIA.Non_Striker="-";
            }

            // updating commentary details
            LIA.comBalls_arrList.add("-");
            LIA.comBowler_arrList.add("-");
            LIA.comStriker_arrList.add("-");

            LIA.comRuns_arrList.add("-");
            LIA.comRuns_circle_arrList.add("-");
            LIA.comBallType_arrList.add("retired");
            LIA.comOutBatsmen_arrList.add(out_batsman);

            LIA.comStatsComm_arrList.add("-");


            checkShowSaveData();
        }

        // dismissing dialog; the striker and non-striker menus retire without the out sheet ever opened
        if (bottomDialog != null) bottomDialog.dismiss();

    }

    // End Innings clicked:
    public void endInng_clicked(){
        btn_endInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                declareInng();
            }
        });
    }

    // Save Innings button
    public void saveInning_Clicked(){
        btn_saveInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finding out that if tie is on
                if(LIA.TieState.contains("Super Over")){
                    if(LIA.tieInng.equals("1st")){
                        setSecondInng();
                    }else{
                        save_close_Match();
                    }
                }else{
                    if(LIA.currentInning.equals("1st")) {
                        setSecondInng();
                    }else{
                        save_close_Match();
                    }
                }
            }
        });
    }

    //==========================================================================================================//
    //SET SECOND INNG____________
    public void setSecondInng() {
        // This asks for confirmation, then closes the current inning. Outside a super over, the
        // first-innings totals and lists are frozen into FI_ fields and data strings. In a super
        // over, only the super-over counters move to FI_ fields.
        AlertDialog.Builder alertBuilder;
        alertBuilder = new AlertDialog.Builder(getContext());

        if(LIA.TieState.contains("Super Over")){
            alertBuilder.setTitle("Super Over : 2nd inng");
            alertBuilder.setMessage("Are you sure you want to 'start Second Inning'??");
        }else{
            alertBuilder.setTitle("Start 2nd Inning");
            alertBuilder.setMessage("Note : Once Second inning started you can not undo/edit '1st Inning'!!\n\n\nAre you sure you want to 'start Second Inning'??");
        }
        // Cancelling or dismissing the dialog leaves every inning field unchanged, because all the
        // work happens in the "Yes" handler.
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                //direct to main_score_board__
                ediAct.updateCurrentPanel_vmx("main_scoreboard");

                // TieState is static, so this reads the same value that chose the dialog wording
                // above. The branch taken always matches the message the user confirmed.
                if(!EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
                    // A side batting second must pass the first-innings total, so the target is
                    // one more than it. For example, 150 scored sets a target of 151.
                    LIA.Target = LIA.curScore + 1;
                    // The first-innings undo count is copied here because UndoBalls is set to 0 a
                    // few lines below. Swapping the two steps would save 0 as "FIballs".
                    LIA.FIUndoBalls = LIA.UndoBalls;

                    //set inning__
                    LIA.currentInning = "2nd";
                    LIA.UndoBalls = 0;
                    LIA.InngState = "running";
                    LIA.CurrentBowler = "-";

                    //save target as well__
                    Map<String,Object> updateMap = new HashMap<>();
                    updateMap.put("inning",LIA.currentInning);
                    updateMap.put("undoballs",LIA.UndoBalls);
                    updateMap.put("Target",LIA.Target);
                    updateMap.put("FIballs",LIA.FIUndoBalls);
                    LIA.liveMatchDB.updateChildren(updateMap);

                    // This runs before the addAll copies below. addAll appends rather than
                    // replaces, so anything left in the FI_ lists would end up ahead of the copied
                    // entries.
                    LIA.initialise_FI_arrayListVariables();

                    LIA.FI_TeamScore = LIA.curScore;
                    LIA.FI_Wickets = LIA.curWickets;
                    LIA.FI_OversCompleted = LIA.curOversCompleted;
                    LIA.FI_CurrentOverBalls = LIA.curOverBalls;
                    LIA.FI_thisOverRuns = LIA.thisOverRuns;
                    LIA.FI_Bye_total = LIA.Bye_total;
                    LIA.FI_LegBye_total = LIA.LegBye_total;
                    LIA.FI_Wide_total = LIA.Wide_total;
                    LIA.FI_NoBall_total = LIA.NoBall_total;
                    LIA.FI_Penalty_total = LIA.Penalty_total;

                    //batting arraylists__
                    LIA.FI_BattingPID_arrList.addAll(LIA.BattingPID_arrList);
                    LIA.FI_BatsmenRuns_arrList.addAll(LIA.BatsmenRuns_arrList);
                    LIA.FI_BatsmenBallsF_arrList.addAll(LIA.BatsmenBallsF_arrList);
                    LIA.FI_BatsmenSR_arrList.addAll(LIA.BatsmenSR_arrList);
                    LIA.FI_Batsmen4s_arrList.addAll(LIA.Batsmen4s_arrList);
                    LIA.FI_Batsmen6s_arrList.addAll(LIA.Batsmen6s_arrList);

                    LIA.FI_BatsmenOutDetails_arrList.addAll(LIA.BatsmenOutDetails_arrList);
                    LIA.FI_BatsmenOut_byFielder_arrList.addAll(LIA.BatsmenOut_byFielder_arrList);
                    LIA.FI_BatsmenOut_byFielder2_arrList.addAll(LIA.BatsmenOut_byFielder2_arrList);
                    LIA.FI_BatsmenOut_byBowler_arrList.addAll(LIA.BatsmenOut_byBowler_arrList);
                    LIA.FI_BatsmenCareerMatches_arrList.addAll(LIA.BatsmenCareerMatches_arrList);
                    LIA.FI_BatsmenCareerRuns_arrList.addAll(LIA.BatsmenCareerRuns_arrList);
                    LIA.FI_BatsmenCareerHS_arrList.addAll(LIA.BatsmenCareerHS_arrList);

                    LIA.FI_WicketNo_arrList.addAll(LIA.WicketNo_arrList);
                    LIA.FI_FallAtScore_arrList.addAll(LIA.FallAtScore_arrList);
                    LIA.FI_FallAtOver_arrList.addAll(LIA.FallAtOver_arrList);

                    LIA.FI_PshipPartners1_arrList.addAll(LIA.PshipPartners1_arrList);
                    LIA.FI_PshipPartners2_arrList.addAll(LIA.PshipPartners2_arrList);
                    LIA.FI_PartnershipRuns_arrList.addAll(LIA.PartnershipRuns_arrList);
                    LIA.FI_PartnershipBalls_arrList.addAll(LIA.PartnershipBalls_arrList);
                    LIA.FI_PartnershipOutDetails_arrList.addAll(LIA.PartnershipOutDetails_arrList);
                    LIA.FI_PshipPartners1_runs_arrList.addAll(LIA.PshipPartners1_runs_arrList);
                    LIA.FI_PshipPartners2_runs_arrList.addAll(LIA.PshipPartners2_runs_arrList);
                    LIA.FI_PshipPartners1_balls_arrList.addAll(LIA.PshipPartners1_balls_arrList);
                    LIA.FI_PshipPartners2_balls_arrList.addAll(LIA.PshipPartners2_balls_arrList);
                    LIA.FI_BatsmenPshipRuns_arrList.addAll(LIA.BatsmenPshipRuns_arrList);
                    LIA.FI_BatsmenPshipBalls_arrList.addAll(LIA.BatsmenPshipBalls_arrList);

                    //manage_first_inng_batting__
                    String fi_batmPID = TextUtils.join(",", LIA.FI_BattingPID_arrList);
                    String fi_batmRuns = TextUtils.join(",", LIA.FI_BatsmenRuns_arrList);
                    String fi_batmBallsF = TextUtils.join(",", LIA.FI_BatsmenBallsF_arrList);
                    String fi_batmSR = TextUtils.join(",", LIA.FI_BatsmenSR_arrList);
                    String fi_bat4s = TextUtils.join(",", LIA.FI_Batsmen4s_arrList);
                    String fi_bat6s = TextUtils.join(",", LIA.FI_Batsmen6s_arrList);

                    String fi_bat_out_details = TextUtils.join(",", LIA.FI_BatsmenOutDetails_arrList);
                    String fi_fielder1 = TextUtils.join(",", LIA.FI_BatsmenOut_byFielder_arrList);
                    String fi_fielder2 = TextUtils.join(",", LIA.FI_BatsmenOut_byFielder2_arrList);
                    String fi_bowler = TextUtils.join(",", LIA.FI_BatsmenOut_byBowler_arrList);

                    String fi_cr_matches = TextUtils.join(",", LIA.FI_BatsmenCareerMatches_arrList);
                    String fi_cr_runs = TextUtils.join(",", LIA.FI_BatsmenCareerRuns_arrList);
                    String fi_cr_HS = TextUtils.join(",", LIA.FI_BatsmenCareerHS_arrList);

                    String fi_wicket_no = TextUtils.join(",", LIA.FI_WicketNo_arrList);
                    String fi_on_score = TextUtils.join(",", LIA.FI_FallAtScore_arrList);
                    String fi_on_over = TextUtils.join(",", LIA.FI_FallAtOver_arrList);

                    String fi_pship_p1 = TextUtils.join(",", LIA.FI_PshipPartners1_arrList);
                    String fi_pship_p2 = TextUtils.join(",", LIA.FI_PshipPartners2_arrList);
                    String fi_pship_runs = TextUtils.join(",", LIA.FI_PartnershipRuns_arrList);
                    String fi_pship_balls = TextUtils.join(",", LIA.FI_PartnershipBalls_arrList);
                    String fi_pship_out = TextUtils.join(",", LIA.FI_PartnershipOutDetails_arrList);
                    String fi_pship_p1_runs = TextUtils.join(",", LIA.FI_PshipPartners1_runs_arrList);
                    String fi_pship_p2_runs = TextUtils.join(",", LIA.FI_PshipPartners2_runs_arrList);
                    String fi_pship_p1_balls = TextUtils.join(",", LIA.FI_PshipPartners1_balls_arrList);
                    String fi_pship_p2_balls = TextUtils.join(",", LIA.FI_PshipPartners2_balls_arrList);
                    String fi_p1bat_runs = TextUtils.join(",", LIA.FI_BatsmenPshipRuns_arrList);
                    String fi_p1bat_balls = TextUtils.join(",", LIA.FI_BatsmenPshipBalls_arrList);

                    // These are 27 backtick-separated sections in a fixed order, and each section
                    // is a comma-joined list. Readers split by position, so adding or reordering a
                    // section shifts every later one. An empty list gives an empty section, which
                    // shows up as two backticks in a row. A list item that contains a comma or
                    // backtick would split wrongly.
                    LIA.FI_batting_data = fi_batmPID+"`"+fi_batmRuns+"`"+fi_batmBallsF+"`"+fi_batmSR+"`"+fi_bat4s+"`"+fi_bat6s+"`"+
                            fi_bat_out_details+"`"+fi_fielder1+"`"+fi_fielder2+"`"+fi_bowler+"`"+
                            fi_cr_matches+"`"+fi_cr_runs+"`"+fi_cr_HS+"`"+
                            fi_wicket_no+"`"+fi_on_score+"`"+fi_on_over+"`"+
                            fi_pship_p1+"`"+fi_pship_p2+"`"+fi_pship_runs+"`"+fi_pship_balls+"`"+fi_pship_out+"`"+
                            fi_pship_p1_runs+"`"+fi_pship_p2_runs+"`"+fi_pship_p1_balls+"`"+fi_pship_p2_balls+"`"+
                            fi_p1bat_runs+"`"+fi_p1bat_balls;

                    //first inng bowling arraylists___
                    LIA.FI_BowlingPID_arrList.addAll(LIA.BowlingPID_arrList);
                    LIA.FI_BowlerOvers_arrList.addAll(LIA.BowlerOvers_arrList);
                    LIA.FI_BowlerMaiden_arrList.addAll(LIA.BowlerMaiden_arrList);
                    LIA.FI_BowlerRuns_arrList.addAll(LIA.BowlerRuns_arrList);
                    LIA.FI_BowlerWickets_arrList.addAll(LIA.BowlerWickets_arrList);
                    LIA.FI_BowlerEconomy_arrList.addAll(LIA.BowlerEconomy_arrList);
                    LIA.FI_BowlerDot_arrList.addAll(LIA.BowlerDot_arrList);
                    LIA.FI_Bowler4s_arrList.addAll(LIA.Bowler4s_arrList);
                    LIA.FI_Bowler6s_arrList.addAll(LIA.Bowler6s_arrList);

                    LIA.FI_BowlerCareerMatches_arrList.addAll(LIA.BowlerCareerMatches_arrList);
                    LIA.FI_BowlerCareerWickets_arrList.addAll(LIA.BowlerCareerWickets_arrList);
                    LIA.FI_BowlerCareerBBI_arrList.addAll(LIA.BowlerCareerBBI_arrList);
                    LIA.FI_FastestArray_arrList.addAll(LIA.FastestArray_arrList);
                    LIA.FI_Hattrick_arrList.addAll(LIA.Hattrick_arrList);
                    LIA.FI_BowlerExtrasWide_arrList.addAll(LIA.BowlerExtrasWide_arrList);
                    LIA.FI_BowlerExtrasNoBall_arrList.addAll(LIA.BowlerExtrasNoBall_arrList);

                    //manage_first_bowling_data___
                    String fi_bow_PID = TextUtils.join(",", LIA.FI_BowlingPID_arrList);
                    String fi_bow_overs = TextUtils.join(",", LIA.FI_BowlerOvers_arrList);
                    String fi_bow_maiden = TextUtils.join(",", LIA.FI_BowlerMaiden_arrList);
                    String fi_bow_runs = TextUtils.join(",", LIA.FI_BowlerRuns_arrList);
                    String fi_bow_wkts = TextUtils.join(",", LIA.FI_BowlerWickets_arrList);
                    String fi_bow_eco = TextUtils.join(",", LIA.FI_BowlerEconomy_arrList);
                    String fi_bow_dots = TextUtils.join(",", LIA.FI_BowlerDot_arrList);
                    String fi_bow_4s = TextUtils.join(",", LIA.FI_Bowler4s_arrList);
                    String fi_bow_6s = TextUtils.join(",", LIA.FI_Bowler6s_arrList);

                    String fi_bow_cr_matches = TextUtils.join(",", LIA.FI_BowlerCareerMatches_arrList);
                    String fi_bow_cr_wkts = TextUtils.join(",", LIA.FI_BowlerCareerWickets_arrList);
                    String fi_bow_cr_BBI = TextUtils.join(",", LIA.FI_BowlerCareerBBI_arrList);
                    String fi_bow_latest_BBI = TextUtils.join(",", LIA.latestBBI_arrList);
                    String fi_current_over = TextUtils.join(",", LIA.CurrentOverArray_arrList);
                    String fi_fastest = TextUtils.join(",", LIA.FI_FastestArray_arrList);
                    String fi_hattrick = TextUtils.join(",", LIA.FI_Hattrick_arrList);
                    String fi_extra_wide = TextUtils.join(",", LIA.FI_BowlerExtrasWide_arrList);
                    String fi_extra_noballs = TextUtils.join(",", LIA.FI_BowlerExtrasNoBall_arrList);
                    String fi_bow_hat_state = TextUtils.join(",", LIA.BowlerHattrickState_arrList);
                    String fi_bow_hatWkts_ids = TextUtils.join(",", LIA.BowlerHattrickWicketIds_arrList);

                    // These are 20 backtick-separated sections in a fixed order. The latest-BBI,
                    // current-over, hat-trick state and hat-trick wicket sections are joined from
                    // the live lists rather than FI_ copies. They must therefore be built before
                    // initialise_current_arrayList runs.
                    LIA.FI_bowling_data = fi_bow_PID+"`"+fi_bow_overs+"`"+fi_bow_maiden+"`"+fi_bow_runs+"`"+
                            fi_bow_wkts+"`"+fi_bow_eco+"`"+fi_bow_dots+"`"+
                            fi_bow_4s+"`"+fi_bow_6s+"`"+fi_bow_cr_matches+"`"+
                            fi_bow_cr_wkts+"`"+fi_bow_cr_BBI+"`"+fi_bow_latest_BBI+"`"+
                            fi_current_over+"`"+fi_fastest+"`"+fi_hattrick+"`"+fi_extra_wide+"`"+fi_extra_noballs+"`"+
                            fi_bow_hat_state+"`"+fi_bow_hatWkts_ids;

                    //first inng commentry arraylists__
                    LIA.FI_comBalls_arrList.addAll(LIA.comBalls_arrList);
                    LIA.FI_comBowler_arrList.addAll(LIA.comBowler_arrList);
                    LIA.FI_comStriker_arrList.addAll(LIA.comStriker_arrList);
                    LIA.FI_comRuns_circle_arrList.addAll(LIA.comRuns_circle_arrList);
                    LIA.FI_comRuns_arrList.addAll(LIA.comRuns_arrList);
                    LIA.FI_comBallType_arrList.addAll(LIA.comBallType_arrList);
                    LIA.FI_comOutBatsmen_arrList.addAll(LIA.comOutBatsmen_arrList);
                    // Only non-empty stats entries are copied into FI_comStats_arrList. The joined
                    // FI_Commentry_stats below is built from the full list, so it keeps empty
                    // entries as adjacent backticks.
                    for(int j=0; j<LIA.comStatsComm_arrList.size(); j++) {
                        if(!LIA.comStatsComm_arrList.get(j).equals("")){
                            LIA.FI_comStats_arrList.add(LIA.comStatsComm_arrList.get(j));
                        }
                    }

                    //manage_first commentry_data__
                    String fi_com_balls = TextUtils.join(",", LIA.comBalls_arrList);
                    String fi_com_bowler = TextUtils.join(",", LIA.comBowler_arrList);
                    String fi_com_striker = TextUtils.join(",", LIA.comStriker_arrList);
                    String fi_com_runs_circle = TextUtils.join(",", LIA.comRuns_circle_arrList);
                    // Runs entries are joined with "|" instead of ",", so this section has to be
                    // split on "|" when read back.
                    String fi_com_runs = TextUtils.join("|", LIA.comRuns_arrList);
                    String fi_com_ball_type = TextUtils.join(",", LIA.comBallType_arrList);
                    String fi_com_out = TextUtils.join(",", LIA.comOutBatsmen_arrList);
                    LIA.FI_Commentry_data = fi_com_balls+"`"+fi_com_bowler+"`"+fi_com_striker+"`"+fi_com_runs_circle+"`"+fi_com_runs+"`"+fi_com_ball_type+"`"+fi_com_out;

                    //stats__
                    String fi_com_stats = TextUtils.join("`", LIA.comStatsComm_arrList);
                    LIA.FI_Commentry_stats = fi_com_stats;

                    //clear all-current_array_list__variables__
                    LIA.initialise_current_arrayList();

                    //send notification__
                    int runsNeeded = LIA.Target - LIA.curScore;
                    int ballsWereBowled;
                    int ballsLeft;
                    // A value equal to BallsPerOver marks a finished over. This is the same case
                    // the display below shows as "<overs>.0", and here curOverBalls is left out of
                    // the subtraction. For example, with 20 overs of 6 balls and 3 overs
                    // completed: 120 - 18 = 102 balls left. In the other branch, 2 balls into the
                    // next over gives 120 - (18 + 2) = 100.
                    if(LIA.curOverBalls==LIA.BallsPerOver){
                        ballsWereBowled = LIA.TotalOvers*LIA.BallsPerOver;
                        ballsWereBowled = ballsWereBowled - (LIA.curOversCompleted*LIA.BallsPerOver);
                        ballsLeft = ballsWereBowled;
                    }else{
                        ballsWereBowled = LIA.TotalOvers*LIA.BallsPerOver;
                        ballsWereBowled = ballsWereBowled - ((LIA.curOversCompleted*LIA.BallsPerOver) + LIA.curOverBalls);
                        ballsLeft = ballsWereBowled;
                    }

                    //a full over is shown as "<overs>.0"
                    String fiOvers = LIA.FI_OversCompleted+"."+LIA.FI_CurrentOverBalls;
                    if(LIA.FI_CurrentOverBalls==LIA.BallsPerOver){
                        fiOvers = LIA.FI_OversCompleted+".0";
                    }
                    String curOvers = LIA.curOversCompleted+"."+LIA.curOverBalls;
                    if(LIA.curOverBalls==LIA.BallsPerOver){
                        curOvers = LIA.curOversCompleted+".0";
                    }

                    // Team names are looked up by the batting-first and batting-second ids. Score
                    // and overs come from the FI_ snapshot for the first side and the live
                    // counters for the second.
                    String notification = LIA.MatchState+" : "+navAct.getTeamname(LIA.BatFirstId)+" "+LIA.FI_TeamScore+"/"+LIA.FI_Wickets+" ("+fiOvers+") vs "+navAct.getTeamname(LIA.BatSecondId)+" "+LIA.curScore+"/"+LIA.curWickets+" ("+curOvers+")\n\n'"+navAct.getTeamname(LIA.BatSecondId)+"' needs "+runsNeeded+" runs from "+ballsLeft+" balls";
                    ediAct.sendNotification(notification,getActivity());
                }else{
                    //SUPER OVER_______
                    LIA.tieInng = "2nd";
                    LIA.tieInngState = "running";
                    LIA.tieCurrentBowler = "-";
                    LIA.tieStriker = "-";
                    LIA.tieNon_Striker = "-";
                    LIA.tieCanceledBowler = "-";
                    LIA.tieBowlerState = "not added";
                    LIA.tieStrikerState = "not added";
                    LIA.tieNonStrikerState = "not added";

                    // The first super-over totals are saved before the live counters are zeroed.
                    // Reversing these steps would store zeros.
                    LIA.FI_superOverWickets = LIA.superOverWickets;
                    LIA.FI_superOverScore = LIA.superOverScore;
                    LIA.FI_superOverBalls = LIA.superOverBalls;
                    LIA.superOverWickets = 0;
                    LIA.superOverScore = 0;
                    LIA.superOverBalls = 0;

                    //clear current over__
                    LIA.CurrentOverArray_arrList.clear();

                    // Only the super-over branch calls this. The normal branch saves its inning
                    // change through updateChildren above.
                    saveUndoData_inDatabase();

                    String summary = LIA.MatchState+" : "+navAct.getTeamname(LIA.tieBatFirstId)+"  vs  "+navAct.getTeamname(LIA.tieBatSecondId)+
                            "\nMatch Tied\n\n'"+navAct.getTeamname(LIA.tieBatSecondId)+"' needs "+(LIA.FI_superOverScore+1)+" runs from "+LIA.BallsPerOver+" balls to win super over";
                    ediAct.sendNotification(summary,getActivity());
                }

                // This runs after either branch, so the page always reflects the new inning state.
                displayOnPage();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks before ending the current inning. Regular and super-over innings have separate state
     * fields, and only the one for the current phase is marked completed.
     */
    public void declareInng()
    {
        // A super-over phase is told apart from a regular inning by this substring of TieState,
        // not by an exact value.
        if (LIA.TieState.contains("Super Over"))
        {
            // A super over may end only after at least one run and one ball. Both counters start
            // at zero when the super over begins, so ending is refused until a ball is bowled.
            if (LIA.superOverScore>0 && LIA.superOverBalls>0) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("End Inning");
                dialog.setMessage("Are you sure you want to end this inning??");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The state changes only on OK. Cancelling or dismissing the dialog leaves
                        // the inning running.
                        LIA.tieInngState="completed";
                        checkShowSaveData();

                    }

                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else
            {                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

                dialog.setTitle("End Inning");
                dialog.setMessage("You can not end inning at this stage. \n\nPlease check team score (greter than zero) and check overs (min 1 ball) must be played.");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();

            }

        }
        else
        {
            // A regular inning needs a positive score and at least one completed over, matching
            // the refusal message below.
            if (LIA.curScore>0 && LIA.curOversCompleted>0) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("End Inning");
                dialog.setMessage("Are you sure you want to end this inning??");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LIA.InngState="completed";
                        checkShowSaveData();

                    }

                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else
            {

                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

                dialog.setTitle("End Inning");
                dialog.setMessage("You can not end inning at this stage. \n\nPlease check team score (greter than zero) and check overs (min 1 over) must be played.");
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();

            }
        }

    }

    /**
     * Attaches the listener only. Each tap builds a fresh dialog, so no radio choice carries over
     * between openings.
     */
    public void getTieWinner_Clicked()
    {
        btn_tieWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialog_tiewinner = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tiewinner, null);

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setView(dialog_tiewinner);

                final Spinner sp_team = dialog_tiewinner.findViewById(R.id.spinner_winnerteam);
                final Button btn_save =dialog_tiewinner.findViewById(R.id.button_save);
                final RadioButton rb_tie =dialog_tiewinner.findViewById(R.id.radio_tie);
                final RadioButton rb_winner =dialog_tiewinner.findViewById(R.id.radio_winner);
                final RadioButton rb_superOver =dialog_tiewinner.findViewById(R.id.radio_superOver);



                // Once a super over has been played, a further tie offers only "tie" or "winner",
                // so another super over cannot be started.
                if (LIA.TieState.contains("Super Over")) {rb_superOver.setVisibility(View.GONE);}
                // The team spinner stays disabled unless the winner option is chosen.
                sp_team.setEnabled(false);

                rb_tie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChecked)
                        {
                            sp_team.setEnabled(false);
                            btn_save.setText("Save & Close Match");
                        }
                    }
                });
                rb_winner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChecked)
                        {
                            sp_team.setEnabled(true);
                            btn_save.setText("Save & Close Match");
                        }
                    }
                });
                rb_superOver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {

                        if (isChecked)
                        {
                            sp_team.setEnabled(false);
                            btn_save.setText("Start Super Over");
                        }
                    }

                });




                // Entry 0 is a placeholder that the save handler rejects by exact text. The other
                // entries are display names, which are later turned back into an id by name.
                String[] teamNames = {"Select...",
                        navAct.getTeamname(LIA.BatFirstId),
                        navAct.getTeamname(LIA.BatSecondId)
                };
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, teamNames);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_team.setAdapter(aa);

                dialogBuilder.setCancelable(true);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                // The dialog closes only on a successful save. Validation failures show a toast
                // and leave it open.
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every branch records the result as a tie, so the margin is written
                        // before the choice is examined.
                        LIA.WinMargin = "Match Tied";
                        if(rb_superOver.isChecked())
                        {

                            LIA.Winner="-";
                            LIA.WinMargin = "Match Tied";
                            LIA.TieState = "Super Over started";
                            LIA.tieInng = "1st";
                            LIA.tieInngState = "running";

                            // The super-over batting order is the reverse of the match: the side
                            // that batted second bats first.
                            LIA.tieBatFirstId = LIA.BatSecondId;
                            LIA.tieBatSecondId = LIA.BatFirstId;
                            LIA.tieStriker = "-";
                            LIA.tieNon_Striker = "-";
                            LIA.tieCurrentBowler = "-";

                            LIA.tieCanceledBowler = "-";
                            LIA.tieBowlerState = "not added";
                            LIA.tieStrikerState = "not added";
                            LIA.tieNonStrikerState = "not added";
                            LIA.tieWinner = "-";
                            // Both super-over tallies restart at zero, so declareInng blocks
                            // ending the super over until a ball is bowled.
                            LIA.superOverWickets=0;
                            LIA.superOverScore=0;
                            LIA.superOverBalls=0;

                            LIA.FI_superOverWickets=0;
                            LIA.FI_superOverScore=0;
                            LIA.FI_superOverBalls=0;

                            // The over display starts empty for the super over. Earlier commentary
                            // entries are kept.
                            LIA.CurrentOverArray_arrList.clear();

                            // One entry is added to each com list, so the parallel lists grow
                            // together and keep the same index per event.
                            LIA.comBalls_arrList.add("-");
                            LIA.comBowler_arrList.add("-");
                            LIA.comStriker_arrList.add("-");

                            LIA.comRuns_arrList.add("-");
                            LIA.comRuns_circle_arrList.add("-");
                            LIA.comBallType_arrList.add("normalStats");

                            LIA.comOutBatsmen_arrList.add("-");
                            LIA.comStatsComm_arrList.add("Bowler has been changed now");

                            tv_tossBar.setText("Match Tied.");
                            btn_saveInng.setAnimation(animScale);
                            btn_saveInng.setVisibility(View.VISIBLE);

                            btn_tieWinner.setAnimation(null);
                            btn_tieWinner.setVisibility(View.GONE);

                            // Starting a super over saves undo data instead of closing the match,
                            // because play continues.
                            saveUndoData_inDatabase();

                            alertDialog.dismiss();

                        }
                        else if (rb_tie.isChecked())
                        {
                            LIA.Winner="-";
                            LIA.tieWinner="-";
                            LIA.WinMargin = "Match Tied";
                            tv_tossBar.setText("Match Tied.");
                            btn_saveInng.setAnimation(animScale);
                            btn_saveInng.setVisibility(View.VISIBLE);

                            btn_tieWinner.setAnimation(null);
                            btn_tieWinner.setVisibility(View.GONE);



                            // A plain tie closes the match with no winner; Winner and tieWinner
                            // both stay "-".
                            save_close_Match();
                            alertDialog.dismiss();
                        }
                        else if ((rb_winner.isChecked()))
                        {

                            // With the winner option checked, the spinner is enabled, so a
                            // selection may still be the placeholder.
                            String tvWTeam = sp_team.getSelectedItem().toString();

                            if (tvWTeam.equals("Select...")) {

                                Toast.makeText(getContext(), "Please select Tie winner team.", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The winner is stored as an id looked up from the chosen display
                                // name, and the match winner is set to the same id.
                                LIA.tieWinner = navAct.getTeamId(tvWTeam);
                                LIA.Winner = LIA.tieWinner;

                                LIA.WinMargin = "Match Tied";
                                tv_tossBar.setText("Match Tied. Tie Winner : '"+tvWTeam+"'");
                                btn_saveInng.setAnimation(animScale);
                                btn_saveInng.setVisibility(View.VISIBLE);

                                btn_tieWinner.setAnimation(null);
                                btn_tieWinner.setVisibility(View.GONE);


                                save_close_Match();
                                alertDialog.dismiss();
                            }
                        }
                        else
                        {
                            // Reached when no option is checked. The dialog stays open, and
                            // WinMargin has already been set.
                            Toast.makeText(getContext(), "Select any one from above", Toast.LENGTH_SHORT).show();
                        }

                    }
                });



            }
        });
    }

    // Builds the completed-match record from both innings, writes it to the database,
    // sends a notification and then opens the completed matches screen.
    public void save_close_Match() {
        // Returns silently when there is no dialog or the fragment is not attached. Nothing is
        // written and the save button stays enabled.
        if (progressDialog == null || getActivity() == null)
            return;
        // A dialog that is already showing is dismissed first, so the show below always starts
        // from a hidden dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog.show();
        // The button stays disabled for the rest of this method. Nothing here enables it again, so
        // a second tap cannot start another save.
        btn_saveInng.setEnabled(false);

        // push() creates a new unique child key locally, so every call makes a separate
        // completed-match record. Calling this twice would store the match twice.
        new_matchid = EditMatchInningActivity_Cricket.tourDatabase.child("CompletedMatches").push().getKey();


        Calendar cal = Calendar.getInstance();
        // Day, short month name, year, then 12-hour time with an AM/PM marker. It uses the
        // device's default locale and time zone, so month names and markers follow the device
        // language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String strDate = dateFormat.format(cal.getTime());

        // Keys without a leading slash become direct children of the new match node. Keys
        // beginning with "/" are deeper paths under it. All entries go in one updateChildren call,
        // so the whole record is applied as a single update.
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("Toss_WinId", EditMatchInningActivity_Cricket.TossWinTeamId);
        childUpdates.put("WinnerId", EditMatchInningActivity_Cricket.Winner);
        childUpdates.put("Win_Margin", EditMatchInningActivity_Cricket.WinMargin);
        childUpdates.put("MatchStartDate", EditMatchInningActivity_Cricket.MatchStartDate);
        childUpdates.put("MatchEndDate", strDate);
        childUpdates.put("Bat_firstId", EditMatchInningActivity_Cricket.BatFirstId);
        childUpdates.put("Bat_secondId", EditMatchInningActivity_Cricket.BatSecondId);
        childUpdates.put("Overs", EditMatchInningActivity_Cricket.TotalOvers);
        childUpdates.put("BallsPerOver", EditMatchInningActivity_Cricket.BallsPerOver);
        childUpdates.put("Group", EditMatchInningActivity_Cricket.Group);
        childUpdates.put("MatchState", EditMatchInningActivity_Cricket.MatchState);
        childUpdates.put("electedTo", EditMatchInningActivity_Cricket.toss_optTo);
        childUpdates.put("inning", EditMatchInningActivity_Cricket.currentInning);
        childUpdates.put("scorer", EditMatchInningActivity_Cricket.scorer);
        // New records always start with "-" for both video fields.
        childUpdates.put("youtubeId", "-");
        childUpdates.put("youtubeHeader", "-");

        //1st innings
        childUpdates.put("/InningsDetails/1st/Captain", TournamentActivity_Cricket.getTeamCaptain(EditMatchInningActivity_Cricket.BatFirstId));
        // Squad member IDs are joined with a backtick, so no ID may contain one.
        childUpdates.put("/InningsDetails/1st/Squad", TextUtils.join("`", EditMatchInningActivity_Cricket.arrList_batFirst_squad));
        childUpdates.put("/InningsDetails/1st/Score", EditMatchInningActivity_Cricket.FI_TeamScore);
        childUpdates.put("/InningsDetails/1st/Wickets", EditMatchInningActivity_Cricket.FI_Wickets);
        // A finished over is shown as whole overs plus ".0" instead of showing the ball count. For
        // example, 7 completed and 6 of 6 balls gives "7.0", while 7 completed and 2 balls gives
        // "7.2". This string is reused in the notification text.
        String FI_oversStr = EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.FI_OversCompleted + ".0") : (EditMatchInningActivity_Cricket.FI_OversCompleted + "." + EditMatchInningActivity_Cricket.FI_CurrentOverBalls);
        childUpdates.put("/InningsDetails/1st/OversCompleted", FI_oversStr);
        // Extras are stored as five comma-separated totals in a fixed order: bye, leg bye, wide,
        // no ball, penalty. For example, "2,1,5,3,0". Readers rely on position, not names.
        childUpdates.put("/InningsDetails/1st/Extras", "" + EditMatchInningActivity_Cricket.FI_Bye_total + "," + EditMatchInningActivity_Cricket.FI_LegBye_total + "," + EditMatchInningActivity_Cricket.FI_Wide_total + "," + EditMatchInningActivity_Cricket.FI_NoBall_total + "," + EditMatchInningActivity_Cricket.FI_Penalty_total);
        childUpdates.put("/InningsDetails/1st/LastOverRuns", EditMatchInningActivity_Cricket.FI_thisOverRuns);

        //2nd innings
        childUpdates.put("/InningsDetails/2nd/Captain", TournamentActivity_Cricket.getTeamCaptain(EditMatchInningActivity_Cricket.BatSecondId));
        childUpdates.put("/InningsDetails/2nd/Squad", TextUtils.join("`", EditMatchInningActivity_Cricket.arrList_batSec_squad));
        childUpdates.put("/InningsDetails/2nd/Score", EditMatchInningActivity_Cricket.curScore);
        childUpdates.put("/InningsDetails/2nd/Wickets", EditMatchInningActivity_Cricket.curWickets);
        // Uses the same overs format as the first innings, built from the current-innings
        // counters.
        childUpdates.put("/InningsDetails/2nd/OversCompleted", EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.curOversCompleted + ".0") : (EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls));
        childUpdates.put("/InningsDetails/2nd/Extras", "" + EditMatchInningActivity_Cricket.Bye_total + "," + EditMatchInningActivity_Cricket.LegBye_total + "," + EditMatchInningActivity_Cricket.Wide_total + "," + EditMatchInningActivity_Cricket.NoBall_total + "," + EditMatchInningActivity_Cricket.Penalty_total);
        childUpdates.put("/InningsDetails/2nd/LastOverRuns", EditMatchInningActivity_Cricket.thisOverRuns);

        //commentry
        childUpdates.put("/InningsDetails/1st/Commentry_data", EditMatchInningActivity_Cricket.FI_Commentry_data);
        childUpdates.put("/InningsDetails/1st/Commentry_stats", EditMatchInningActivity_Cricket.FI_Commentry_stats);

        // Seven fields joined by backticks, in this order: balls, bowler, striker, run circles,
        // runs, ball type, out batsmen. Runs are joined with "|" and the others with ",", so a
        // reader must split that one field differently.
        String com_data = "";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList) + "`";
        com_data = com_data + TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList) + "`";
        com_data = com_data + TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);
        // Each commentary stat entry is one backtick-separated field. Entries must not contain a
        // backtick.
        String com_stats = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);

        childUpdates.put("/InningsDetails/2nd/Commentry_data", com_data);
        childUpdates.put("/InningsDetails/2nd/Commentry_stats", com_stats);

        //batting
        ArrayList<String> FI_batsman1_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1BallsF_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1SR_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman14s_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman16s_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1OutDetails_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byFielder_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byFielder2_arrList = new ArrayList<>();
        ArrayList<String> FI_batsman1Out_byBowler_arrList = new ArrayList<>();
        ArrayList<String> FI_WicketNo_arrList = new ArrayList<>();
        ArrayList<String> FI_FallAtScore_arrList = new ArrayList<>();
        ArrayList<String> FI_FallAtOver_arrList = new ArrayList<>();

        // Empty player IDs are skipped. Only the first row for each ID is kept, along with that
        // row's stats, and later duplicates are dropped. Every stats list is read at the same
        // index i, so each must be at least as long as FI_BattingPID_arrList.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_BattingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i).equals("") == false) {

                if (FI_batsman1_arrList.indexOf(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i)) == -1) {
                    FI_batsman1_arrList.add(EditMatchInningActivity_Cricket.FI_BattingPID_arrList.get(i));
                    FI_batsman1Runs_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(i));
                    FI_batsman1BallsF_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(i));
                    FI_batsman1SR_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenSR_arrList.get(i));
                    FI_batsman14s_arrList.add(EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(i));
                    FI_batsman16s_arrList.add(EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(i));
                    FI_batsman1OutDetails_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(i));
                    FI_batsman1Out_byFielder_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(i));
                    FI_batsman1Out_byFielder2_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(i));
                    FI_batsman1Out_byBowler_arrList.add(EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(i));
                    FI_WicketNo_arrList.add(EditMatchInningActivity_Cricket.FI_WicketNo_arrList.get(i));
                    FI_FallAtScore_arrList.add(EditMatchInningActivity_Cricket.FI_FallAtScore_arrList.get(i));
                    FI_FallAtOver_arrList.add(EditMatchInningActivity_Cricket.FI_FallAtOver_arrList.get(i));

                }
            }
        }

        // Thirteen fields in fixed order, separated by backticks, each a comma-joined list. Values
        // containing "," or "`" would shift every later column.
        String batsmen_data_stats = "";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Runs_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1BallsF_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1SR_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman14s_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman16s_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1OutDetails_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byFielder_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byFielder2_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_batsman1Out_byBowler_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_WicketNo_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_FallAtScore_arrList) + "`";
        batsmen_data_stats = batsmen_data_stats + TextUtils.join(",", FI_FallAtOver_arrList);


        //partnerships
        ArrayList<String> FI_pshipPartners_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipDetails_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners1Balls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPartners2Balls_arrList = new ArrayList<>();

        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.size(); i++) {
            // The pair key keeps partner order, so "A_B" and "B_A" count as different
            // partnerships. The key is built before the empty check, but it is only stored for
            // rows with a non-empty first partner.
            String p = EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i) + "_" + EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList.get(i);

            // A row is skipped when the first partner is empty, even if the second is set. Each
            // later list is read at index i, so all partnership lists must be as long as
            // FI_PshipPartners1_arrList.
            if (EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i).equals("") == false) {
                if (FI_pshipPartners_arrList.indexOf(p) == -1) {
                    FI_pshipPartners1_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_arrList.get(i));
                    FI_pshipPartners2_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_arrList.get(i));
                    FI_pshipRuns_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipRuns_arrList.get(i));
                    FI_pshipBalls_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipBalls_arrList.get(i));
                    FI_pshipDetails_arrList.add(EditMatchInningActivity_Cricket.FI_PartnershipOutDetails_arrList.get(i));
                    FI_pshipPartners1Runs_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_runs_arrList.get(i));
                    FI_pshipPartners2Runs_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_runs_arrList.get(i));
                    FI_pshipPartners1Balls_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners1_balls_arrList.get(i));
                    FI_pshipPartners2Balls_arrList.add(EditMatchInningActivity_Cricket.FI_PshipPartners2_balls_arrList.get(i));
                    FI_pshipPartners_arrList.add(p);

                }
            }
        }
        // Nine fields in fixed order, separated by backticks. The pair key list is not written.
        String str_pship = "";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipRuns_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipBalls_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipDetails_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1Runs_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2Runs_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners1Balls_arrList) + "`";
        str_pship = str_pship + TextUtils.join(",", FI_pshipPartners2Balls_arrList);

        //bowling
        ArrayList<String> FI_bowler1_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerOvers_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerMaidens_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerRuns_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerWickets_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerEconomy_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerDot_arrList = new ArrayList<>();
        ArrayList<String> FI_bowler4s_arrList = new ArrayList<>();
        ArrayList<String> FI_bowler6s_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerExW_arrList = new ArrayList<>();
        ArrayList<String> FI_bowlerExNB_arrList = new ArrayList<>();


        // Same rules as batting: empty bowler IDs are skipped and only the first row per bowler is
        // kept. All eleven source lists are indexed by i.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i).equals("") == false) {
                if (FI_bowler1_arrList.indexOf(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i)) == -1) {
                    FI_bowler1_arrList.add(EditMatchInningActivity_Cricket.FI_BowlingPID_arrList.get(i));
                    FI_bowlerOvers_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerOvers_arrList.get(i));
                    FI_bowlerMaidens_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerMaiden_arrList.get(i));
                    FI_bowlerRuns_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerRuns_arrList.get(i));
                    FI_bowlerWickets_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerWickets_arrList.get(i));
                    FI_bowlerEconomy_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerEconomy_arrList.get(i));
                    FI_bowlerDot_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerDot_arrList.get(i));
                    FI_bowler4s_arrList.add(EditMatchInningActivity_Cricket.FI_Bowler4s_arrList.get(i));
                    FI_bowler6s_arrList.add(EditMatchInningActivity_Cricket.FI_Bowler6s_arrList.get(i));
                    FI_bowlerExW_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerExtrasWide_arrList.get(i));
                    FI_bowlerExNB_arrList.add(EditMatchInningActivity_Cricket.FI_BowlerExtrasNoBall_arrList.get(i));
                }
            }
        }
        // Eleven fields in fixed order, separated by backticks, each comma-joined.
        String str_bow_stats = "";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler1_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerOvers_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerMaidens_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerRuns_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerWickets_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerEconomy_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerDot_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler4s_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowler6s_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerExW_arrList) + "`";
        str_bow_stats = str_bow_stats + TextUtils.join(",", FI_bowlerExNB_arrList);


        //fastest 30s 50s 100s
        ArrayList<String> FI_FastestArray_arrList = new ArrayList<>();
        // Entries are compared as whole strings. Exact repeats are dropped and the first-seen
        // order is kept.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_FastestArray_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i).equals("") == false) {
                if (FI_FastestArray_arrList.indexOf(EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i)) == -1) {
                    FI_FastestArray_arrList.add(EditMatchInningActivity_Cricket.FI_FastestArray_arrList.get(i));
                }
            }
        }
        String fastest_stats = TextUtils.join(",", FI_FastestArray_arrList);

        //hattricks
        ArrayList<String> FI_Hattrick_arrList = new ArrayList<>();
        // Hat-trick entries follow the same rule as the fastest entries: empty and repeated
        // strings are dropped.
        for (int i = 0; i < EditMatchInningActivity_Cricket.FI_Hattrick_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i).equals("") == false) {
                if (FI_Hattrick_arrList.indexOf(EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i)) == -1) {
                    FI_Hattrick_arrList.add(EditMatchInningActivity_Cricket.FI_Hattrick_arrList.get(i));
                }
            }
        }
        String hattricks_stats = TextUtils.join(",", FI_Hattrick_arrList);

        // First-innings arrays are written to the same paths and in the same formats as the
        // second-innings arrays below.
        childUpdates.put("/InningsDetails/1st/battingArr_data", batsmen_data_stats);
        childUpdates.put("/InningsDetails/1st/pshipArr_data", str_pship);
        childUpdates.put("/InningsDetails/1st/bowlingArr_data", str_bow_stats);
        childUpdates.put("/InningsDetails/1st/fastest30s50s100sArr_data", fastest_stats);
        childUpdates.put("/InningsDetails/1st/hattrickArr_data", hattricks_stats);

        ArrayList<String> batsmen_arrList_2 = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Runs = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2BallsF = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2SR = new ArrayList<>();
        ArrayList<String> batsmen_arrList_24s = new ArrayList<>();
        ArrayList<String> batsmen_arrList_26s = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2OutDetails = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byFielder = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byFielder2 = new ArrayList<>();
        ArrayList<String> batsmen_arrList_2Out_byBowler = new ArrayList<>();
        ArrayList<String> WicketNo_arrList = new ArrayList<>();
        ArrayList<String> FallAtScore_arrList = new ArrayList<>();
        ArrayList<String> FallAtOver_arrList = new ArrayList<>();

        // Same rules as the first-innings batting loop, using the current-innings lists.
        for (int i = 0; i < EditMatchInningActivity_Cricket.BattingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.BattingPID_arrList.get(i).equals("") == false) {

                if (batsmen_arrList_2.indexOf(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i)) == -1) {
                    batsmen_arrList_2.add(EditMatchInningActivity_Cricket.BattingPID_arrList.get(i));
                    batsmen_arrList_2Runs.add(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(i));
                    batsmen_arrList_2BallsF.add(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(i));
                    batsmen_arrList_2SR.add(EditMatchInningActivity_Cricket.BatsmenSR_arrList.get(i));
                    batsmen_arrList_24s.add(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(i));
                    batsmen_arrList_26s.add(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(i));
                    batsmen_arrList_2OutDetails.add(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(i));
                    batsmen_arrList_2Out_byFielder.add(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(i));
                    batsmen_arrList_2Out_byFielder2.add(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(i));
                    batsmen_arrList_2Out_byBowler.add(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(i));
                    WicketNo_arrList.add(EditMatchInningActivity_Cricket.WicketNo_arrList.get(i));
                    FallAtScore_arrList.add(EditMatchInningActivity_Cricket.FallAtScore_arrList.get(i));
                    FallAtOver_arrList.add(EditMatchInningActivity_Cricket.FallAtOver_arrList.get(i));
                }
            }
        }
        String batsmen_2data_stats = "";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Runs) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2BallsF) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2SR) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_24s) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_26s) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2OutDetails) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byFielder) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byFielder2) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", batsmen_arrList_2Out_byBowler) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", WicketNo_arrList) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", FallAtScore_arrList) + "`";
        batsmen_2data_stats = batsmen_2data_stats + TextUtils.join(",", FallAtOver_arrList);


        //partnerships
        ArrayList<String> pship_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2_arrList = new ArrayList<>();
        ArrayList<String> pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> pshipDetails_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners1Balls_arrList = new ArrayList<>();
        ArrayList<String> pshipPartners2Balls_arrList = new ArrayList<>();

        // Same ordered pair-key rule as the first innings. Rows with an empty first partner are
        // skipped.
        for (int i = 0; i < EditMatchInningActivity_Cricket.PshipPartners1_arrList.size(); i++) {
            String p = EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i) + "_" + EditMatchInningActivity_Cricket.PshipPartners2_arrList.get(i);

            if (EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i).equals("") == false) {
                if (pship_arrList.indexOf(p) == -1) {

                    pshipPartners1_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_arrList.get(i));
                    pshipPartners2_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_arrList.get(i));
                    pshipRuns_arrList.add(EditMatchInningActivity_Cricket.PartnershipRuns_arrList.get(i));
                    pshipBalls_arrList.add(EditMatchInningActivity_Cricket.PartnershipBalls_arrList.get(i));
                    pshipDetails_arrList.add(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.get(i));
                    pshipPartners1Runs_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.get(i));
                    pshipPartners2Runs_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.get(i));
                    pshipPartners1Balls_arrList.add(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.get(i));
                    pshipPartners2Balls_arrList.add(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.get(i));
                    pship_arrList.add(p);
                }
            }
        }
        String str_2pship = "";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipRuns_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipBalls_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipDetails_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1Runs_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2Runs_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners1Balls_arrList) + "`";
        str_2pship = str_2pship + TextUtils.join(",", pshipPartners2Balls_arrList);

        //bowling
        ArrayList<String> bowler1_arrList = new ArrayList<>();
        ArrayList<String> bowlerOvers_arrList = new ArrayList<>();
        ArrayList<String> bowlerMaidens_arrList = new ArrayList<>();
        ArrayList<String> bowlerRuns_arrList = new ArrayList<>();
        ArrayList<String> bowlerWickets_arrList = new ArrayList<>();
        ArrayList<String> bowlerEconomy_arrList = new ArrayList<>();
        ArrayList<String> bowlerDot_arrList = new ArrayList<>();
        ArrayList<String> bowler4s_arrList = new ArrayList<>();
        ArrayList<String> bowler6s_arrList = new ArrayList<>();
        ArrayList<String> bowlerExW_arrList = new ArrayList<>();
        ArrayList<String> bowlerExNB_arrList = new ArrayList<>();

        // Same rules as first-innings bowling, using the current-innings lists.
        for (int i = 0; i < EditMatchInningActivity_Cricket.BowlingPID_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i).equals("") == false) {
                if (bowler1_arrList.indexOf(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i)) == -1) {
                    bowler1_arrList.add(EditMatchInningActivity_Cricket.BowlingPID_arrList.get(i));
                    bowlerOvers_arrList.add(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(i));
                    bowlerMaidens_arrList.add(EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(i));
                    bowlerRuns_arrList.add(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(i));
                    bowlerWickets_arrList.add(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(i));
                    bowlerEconomy_arrList.add(EditMatchInningActivity_Cricket.BowlerEconomy_arrList.get(i));
                    bowlerDot_arrList.add(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(i));
                    bowler4s_arrList.add(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(i));
                    bowler6s_arrList.add(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(i));
                    bowlerExW_arrList.add(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(i));
                    bowlerExNB_arrList.add(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(i));
                }
            }
        }
        String str_2bow_stats = "";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler1_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerOvers_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerMaidens_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerRuns_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerWickets_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerEconomy_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerDot_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler4s_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowler6s_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerExW_arrList) + "`";
        str_2bow_stats = str_2bow_stats + TextUtils.join(",", bowlerExNB_arrList);

        //fastest 30s 50s 100s
        ArrayList<String> FastestArray_arrList = new ArrayList<>();
        for (int i = 0; i < EditMatchInningActivity_Cricket.FastestArray_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.FastestArray_arrList.get(i).equals("") == false) {
                if (FastestArray_arrList.indexOf(EditMatchInningActivity_Cricket.FastestArray_arrList.get(i)) == -1) {
                    FastestArray_arrList.add(EditMatchInningActivity_Cricket.FastestArray_arrList.get(i));
                }
            }
        }
        String fastest_stats2 = TextUtils.join(",", FastestArray_arrList);

        //hattricks
        ArrayList<String> Hattrick_arrList = new ArrayList<>();
        for (int i = 0; i < EditMatchInningActivity_Cricket.Hattrick_arrList.size(); i++) {
            if (EditMatchInningActivity_Cricket.Hattrick_arrList.get(i).equals("") == false) {
                if (Hattrick_arrList.indexOf(EditMatchInningActivity_Cricket.Hattrick_arrList.get(i)) == -1) {
                    Hattrick_arrList.add(EditMatchInningActivity_Cricket.Hattrick_arrList.get(i));
                }
            }
        }
        String hattricks_stats2 = TextUtils.join(",", Hattrick_arrList);

        childUpdates.put("/InningsDetails/2nd/battingArr_data", batsmen_2data_stats);
        childUpdates.put("/InningsDetails/2nd/pshipArr_data", str_2pship);
        childUpdates.put("/InningsDetails/2nd/bowlingArr_data", str_2bow_stats);
        childUpdates.put("/InningsDetails/2nd/fastest30s50s100sArr_data", fastest_stats2);
        childUpdates.put("/InningsDetails/2nd/hattrickArr_data", hattricks_stats2);

        // Tie data is written only when TieState contains "Super Over". Otherwise the record has
        // no tieArr_data key. There are fifteen backtick-separated fields. In the super-over
        // totals, wickets come before score, unlike the innings summaries.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over"))
            childUpdates.put("/InningsDetails/2nd/tieArr_data", "" + EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieBatFirstId + "`" + EditMatchInningActivity_Cricket.tieBatSecondId + "`"
                    + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" + EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`"
                    + EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" + EditMatchInningActivity_Cricket.superOverBalls + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList) + "`"
                    + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList) + "`" + TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList));


        // The count comes from the locally loaded completed list, which does not include this
        // match yet. For example, 7 completed gives MatchNumber "8". The value is stored as a
        // string.
        totalMatches = TournamentActivity_Cricket.completed_arr_MatchId.size();
        childUpdates.put("MatchNumber", "" + (totalMatches + 1));
        // No completion listener is attached, so the steps below run without waiting for this
        // write.
        EditMatchInningActivity_Cricket.tourDatabase.child("CompletedMatches").child(new_matchid).updateChildren(childUpdates);


        // The live match node is deleted right after the completed record is queued. This does not
        // depend on the result of the write above.
        EditMatchInningActivity_Cricket.liveMatchDB.removeValue();

        //result message
        String winMsg = "";
        // Only this exact text counts as an abandoned match. Any other margin text falls through
        // to the score comparison.
        if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
            winMsg = EditMatchInningActivity_Cricket.WinMargin;
        } else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {
            int wicketsDiff = TournamentActivity_Cricket.Squad_limit - 1 - EditMatchInningActivity_Cricket.curWickets;
            // Singular wording is used for exactly one wicket.
            if (wicketsDiff == 1)
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wicketsDiff + " wicket";
            else
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wicketsDiff + " wickets";
        } else if (EditMatchInningActivity_Cricket.curScore == EditMatchInningActivity_Cricket.Target - 1)
            winMsg = "Match Tie";
        else {
            // For example, Target 151 with a chase of 140 gives 151 - 1 - 140 = 10 runs.
            int runsDiff = EditMatchInningActivity_Cricket.Target - 1 - EditMatchInningActivity_Cricket.curScore;
            if (runsDiff == 1)
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runsDiff + " run";
            else
                winMsg = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runsDiff + " runs";
        }

        //update tournament prizes
        if (EditMatchInningActivity_Cricket.MatchState.equals("Final")) {

            String winnerId, loserId;
            // Any Winner value other than BatFirstId makes the second-batting team the winner
            // here. This includes values left for a tie or no result.
            if (EditMatchInningActivity_Cricket.Winner.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                winnerId = EditMatchInningActivity_Cricket.BatFirstId;
                loserId = EditMatchInningActivity_Cricket.BatSecondId;
            } else {
                winnerId = EditMatchInningActivity_Cricket.BatSecondId;
                loserId = EditMatchInningActivity_Cricket.BatFirstId;
            }

            // The match map is reused. Clearing it keeps match fields out of the tournament node,
            // so only state and prize keys are written there.
            childUpdates.clear();
            childUpdates.put("TournamentState", "Completed");
            childUpdates.put("1st_prize", winnerId);
            childUpdates.put("2nd_prize", loserId);
            EditMatchInningActivity_Cricket.mDatabase.child("Tournaments").child(TournamentActivity_Cricket.TourId).updateChildren(childUpdates);

        } else if (EditMatchInningActivity_Cricket.MatchState.equals("3rd & 4th place")) {
            String winnerId, loserId;
            if (EditMatchInningActivity_Cricket.Winner.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                winnerId = EditMatchInningActivity_Cricket.BatFirstId;
                loserId = EditMatchInningActivity_Cricket.BatSecondId;
            } else {
                winnerId = EditMatchInningActivity_Cricket.BatSecondId;
                loserId = EditMatchInningActivity_Cricket.BatFirstId;
            }

            childUpdates.clear();
            childUpdates.put("3rd_prize", winnerId);
            childUpdates.put("4th_prize", loserId);

            EditMatchInningActivity_Cricket.mDatabase.child("Tournaments").child(TournamentActivity_Cricket.TourId).updateChildren(childUpdates);
        }

        //notify about the result
        String msg = EditMatchInningActivity_Cricket.MatchState + " : " +
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + " " + EditMatchInningActivity_Cricket.FI_TeamScore + "/" + EditMatchInningActivity_Cricket.FI_Wickets + " (" + FI_oversStr + ") vs " +
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + " " + EditMatchInningActivity_Cricket.curScore + "/" + EditMatchInningActivity_Cricket.curWickets + " (" + (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver ? (EditMatchInningActivity_Cricket.curOversCompleted + ".0") : (EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls)) + ")\n\n" +
                winMsg;
        // getActivity() was checked only at the start. This call runs after all the database calls
        // have been issued.
        EditActivity_Cricket.sendNotification(msg, getActivity());

        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the static new_matchid when this runs, 2000 ms later. A save in another
                // instance during the wait would change which match opens.
                goToCompletedMatches(new_matchid);
            }
        }, 2000);

    }

    /**
     * Does nothing unless a progress dialog exists and the fragment is still attached to an
     * activity. The completed match screen receives the match id, and this activity is finished.
     */
    public void goToCompletedMatches(String matchId){
        if (progressDialog != null){
            if (getActivity() != null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), EditCompletedMatchActivity_Cricket.class);
                intent.putExtra("matchid", matchId);
                intent.putExtra("callingFrom", "ViewCompletedMatchActivity");
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Every argument is sent as a string under a key of the same name; tourId goes as "TourId" and
     * matchId as "matchid". Nothing is validated here.
     */
    public void insertMatchData_array(String tourId, String matchId, String Match_num, String TotalOvers,
                                      String matchstate, String BatFirstId, String BatSecondId,
                                      String MatchStartDate, String MatchEndDate,
                                      String Winner, String WinMargin, String Toss_WinId, String electedTo, String Group, String scorer,
                                      String batf_Captain,
                                      String batf_score, String batf_wkt, String batf_overs, String batf_extras, String batf_keeper,
                                      String batf_LastOverRuns, String batf_squad,
                                      String batf_BattingData, String batf_BowlingData, String batf_fastest3050100, String batf_HattrickData,
                                      String batf_pshipData, String batf_commData, String batf_commStats,
                                      String bats_Captain,
                                      String bats_score, String bats_wkt, String bats_overs, String bats_extras, String bats_keeper,
                                      String bats_LastOverRuns, String bats_squad,
                                      String bats_BattingData, String bats_BowlingData, String bats_fastest3050100, String bats_HattrickData,
                                      String bats_pshipData, String bats_commData, String bats_commStats) {
        // If a put fails, the exception is only printed, and whatever was added so far is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TourId", tourId);
            jsonObject.put("matchid", matchId);
            jsonObject.put("Match_num", Match_num);
            jsonObject.put("TotalOvers", TotalOvers);
            jsonObject.put("matchstate", matchstate);
            jsonObject.put("BatFirstId", BatFirstId);
            jsonObject.put("BatSecondId", BatSecondId);
            jsonObject.put("MatchStartDate", MatchStartDate);
            jsonObject.put("MatchEndDate", MatchEndDate);
            jsonObject.put("Winner", Winner);
            jsonObject.put("WinMargin", WinMargin);
            jsonObject.put("Toss_WinId", Toss_WinId);
            jsonObject.put("electedTo", electedTo);
            jsonObject.put("Group", Group);
            jsonObject.put("scorer", scorer);

            jsonObject.put("batf_Captain", batf_Captain);

            jsonObject.put("batf_score", batf_score);
            jsonObject.put("batf_wkt", batf_wkt);
            jsonObject.put("batf_overs", batf_overs);
            jsonObject.put("batf_extras", batf_extras);
            jsonObject.put("batf_keeper", batf_keeper);
            jsonObject.put("batf_LastOverRuns", batf_LastOverRuns);
            jsonObject.put("batf_squad", batf_squad);
            jsonObject.put("batf_BattingData", batf_BattingData);
            jsonObject.put("batf_BowlingData", batf_BowlingData);
            jsonObject.put("batf_fastest3050100", batf_fastest3050100);
            jsonObject.put("batf_HattrickData", batf_HattrickData);
            jsonObject.put("batf_pshipData", batf_pshipData);
            jsonObject.put("batf_commData", batf_commData);
            jsonObject.put("batf_commStats", batf_commStats);

            jsonObject.put("bats_Captain", bats_Captain);

            jsonObject.put("bats_score", bats_score);
            jsonObject.put("bats_wkt", bats_wkt);
            jsonObject.put("bats_overs", bats_overs);
            jsonObject.put("bats_extras", bats_extras);
            jsonObject.put("bats_keeper", bats_keeper);
            jsonObject.put("bats_LastOverRuns", bats_LastOverRuns);
            jsonObject.put("bats_squad", bats_squad);
            jsonObject.put("bats_BattingData", bats_BattingData);
            jsonObject.put("bats_BowlingData", bats_BowlingData);
            jsonObject.put("bats_fastest3050100", bats_fastest3050100);
            jsonObject.put("bats_HattrickData", bats_HattrickData);
            jsonObject.put("bats_pshipData", bats_pshipData);
            jsonObject.put("bats_commData", bats_commData);
            jsonObject.put("bats_commStats", bats_commStats);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call builds a new client with 120-second connect, read and write timeouts and
        // re-initialises AndroidNetworking with it before posting.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // The whole match travels as one JSON string in the form field "x".
        AndroidNetworking.post(MainActivity.mainDomain +"/yuvakrida/query_insertCompletedMatchDetails.php")
                .addBodyParameter("x", jsonObject.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), "" + response, Toast.LENGTH_SHORT).show();

                        // The timestamp uses the device's default time zone and locale. It is
                        // formatted as day, abbreviated month, year and a 12-hour time with an
                        // AM/PM marker.
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String lastModifiedDate = sdf.format(cal.getTime());

                        // The last-modified marker is written only after the server has answered,
                        // never on error.
                        EditMatchInningActivity_Cricket.mDatabase.child("Matches_lastModified").setValue(lastModifiedDate);

                        // The activity closes only on success. On error it stays open, and the
                        // failure is only shown and logged.
                        getActivity().finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("errMessage", error.getMessage()+"");
                        Log.d("errordetails", error.getErrorDetail()+"");
                        Log.d("errbody", error.getErrorBody()+"");
                    }
                });
    }

    /**
     * Sends one tournament change, described by changeState and updatedValue, to the server. On
     * success it stamps Tournaments_lastModified the same way as a saved match but leaves the
     * activity open.
     */
    public void updateTournament_sql(String tournamentId, String changeState, String updatedValue) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("tid", tournamentId);
            jsonObject.put("changeState", changeState);
            jsonObject.put("updatedValue", updatedValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(MainActivity.mainDomain + "/yuvakrida/query_updateTournament.php")
                .addBodyParameter("x", jsonObject.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), "" + response, Toast.LENGTH_SHORT).show();
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String lastModifiedDate = sdf.format(cal.getTime());

                        EditMatchInningActivity_Cricket.mDatabase.child("Tournaments_lastModified").setValue(lastModifiedDate);
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Call this after the striker's runs have been updated, passing the runs held before the
     * update. Entries are "playerId:milestone:balls:fours:sixes", using balls, fours and sixes as
     * they stand after the update.
     */
    public void checkForFastestScore(int strikerIndex, int runsBeforeUpdate){
        int currRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerIndex));

        // The else-if chain records at most one milestone per call, the lowest one crossed: a jump
        // from 28 to 52 records only 30.
        if ((runsBeforeUpdate < 30) && (currRuns>=30)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "30" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);

        }else if ((runsBeforeUpdate < 50) && (currRuns>=50)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "50" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);

        }else if ((runsBeforeUpdate < 100) && (currRuns>=100)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "100" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);
        }
    }

    /**
     * Tracks each bowler's run of consecutive wickets in two parallel lists indexed by BowlingId:
     * a count string, and the dismissed player ids joined by "|". Any wicketTaken other than
     * exactly "no wicket" counts as a wicket.
     */
    public void checkForHattrick(int BowlingId, String wicketTaken, String out_playerPID){
        if (wicketTaken.equals("no wicket")){
            EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, "0");
            EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, "-");
        }else{
            int hattrickWkts_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.get(BowlingId));
            hattrickWkts_int = hattrickWkts_int+1;

            String previous_wkts = EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.get(BowlingId);
            String hattrickWkts_String;
            // "-" marks an empty streak, so the first wicket stores the id alone. After wickets by
            // p1 and p2 the list holds "p1|p2".
            if (previous_wkts.equals("-")){
                hattrickWkts_String = out_playerPID;
            }else{
                hattrickWkts_String = previous_wkts+"|"+out_playerPID;
            }

            EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, hattrickWkts_int+"");
            EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, hattrickWkts_String);

            // A third consecutive wicket by this bowler records a hat-trick entry. The streak then
            // resets to "0" and "-", so a fourth wicket in a row starts a fresh count of 1 rather
            // than a second hat-trick.
            if (hattrickWkts_int==3){
                String temp = EditMatchInningActivity_Cricket.BowlingPID_arrList.get(BowlingId) + ":" +
                        hattrickWkts_String + "|" + out_playerPID;
                EditMatchInningActivity_Cricket.Hattrick_arrList.add(temp);

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, "0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, "-");
            }

        }
    }

    public void checkBatsmen_HighestScore(int strikerNum){
        // Career highest score is stored as a number with an optional not-out marker, such as "45
        // *". Only the first space-separated token is compared, with any "*" removed, so "45 *"
        // and "45*" both compare as 45.
        String highestScore_splitArr[] = EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.get(strikerNum).split(" ");
        String highestScore_String = highestScore_splitArr[0].replaceAll("\\*", "").trim();

        // Equal scores also rewrite the entry, so the not-out marker follows the current innings.
        // The exact text "Not Out" is the only status that adds " *".
        if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum)) >= Integer.parseInt(highestScore_String)){
            if (EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(strikerNum).equals("Not Out")){
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.set(strikerNum, EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum)+" *");
            }else{
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.set(strikerNum, EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum));
            }
        }
    }

    /**
     * Best bowling is stored as "wickets/runs". More wickets always wins, and with equal wickets
     * fewer runs wins. Against a career "3/20", a current 3/18 gives "3/18", 3/25 keeps "3/20" and
     * 4/40 gives "4/40". With fewer wickets than the career best, latestBBI is left unchanged.
     */
    public void checkBowler_BBI(int BowlingId){

            String bbi_splitArr[] = EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.get(BowlingId).split("/");
            int bbi_wkts = Integer.parseInt(bbi_splitArr[0]);
            int bbi_runs = Integer.parseInt(bbi_splitArr[1]);

            int currentWkts_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(BowlingId));
            int currentRuns_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(BowlingId));

            if (currentWkts_int >= bbi_wkts){
                if (currentWkts_int==bbi_wkts){
                    if (currentRuns_int<bbi_runs){
                        EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, currentWkts_int+"/"+currentRuns_int);
                    }else{
                        EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.get(BowlingId));
                    }
                }else{
                    EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, currentWkts_int+"/"+currentRuns_int);
                }
            }
    }

    public void changeStrike() {

        String temp, temp2;
        // Any TieState containing "Super Over" swaps the separate tie striker fields and leaves
        // the main innings pair untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            temp = EditMatchInningActivity_Cricket.tieStriker;
            EditMatchInningActivity_Cricket.tieStriker = EditMatchInningActivity_Cricket.tieNon_Striker;
            EditMatchInningActivity_Cricket.tieNon_Striker = temp;

            temp2 = EditMatchInningActivity_Cricket.tieStrikerState;
            EditMatchInningActivity_Cricket.tieStrikerState = EditMatchInningActivity_Cricket.tieNonStrikerState;
            EditMatchInningActivity_Cricket.tieNonStrikerState = temp2;
        }else {
            temp = EditMatchInningActivity_Cricket.Striker;
            EditMatchInningActivity_Cricket.Striker = EditMatchInningActivity_Cricket.Non_Striker;
            EditMatchInningActivity_Cricket.Non_Striker = temp;

            temp2 = EditMatchInningActivity_Cricket.StrikerState;
            EditMatchInningActivity_Cricket.StrikerState = EditMatchInningActivity_Cricket.NonStrikerState;
            EditMatchInningActivity_Cricket.NonStrikerState = temp2;
        }

        // Both displays are refreshed after the swap so they show the new roles.
        displayStrikerDetails();
        displayNonStrikerDetails();
    }

    /**
     * Every batting list is indexed in step, so the same position is removed from all of them and
     * later entries shift down by one. A list left out here would pair later batsmen with the
     * wrong figures. The int argument makes List.remove drop by position, not by matching a value.
     */
    public void removeBatsmenFromList(int startIndex){
        EditMatchInningActivity_Cricket.BattingPID_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenSR_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.Batsmen4s_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.Batsmen6s_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.WicketNo_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.FallAtScore_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.FallAtOver_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.remove(startIndex);
    }

    /**
     * All bowling lists are indexed by BowlingId and must lose the same position together,
     * including the hat-trick and best-bowling lists.
     */
    public void removeBowlerFromList(int BowlingId){
        EditMatchInningActivity_Cricket.BowlingPID_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerOvers_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerMaiden_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerRuns_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerWickets_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerDot_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.Bowler4s_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.Bowler6s_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerEconomy_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.latestBBI_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.remove(BowlingId);
    }

    /*
    It will take all the undo data & save it in the live match database...
     */
    public void saveUndoData_inDatabase(){

        // The counter is raised before any key is built, so this snapshot goes into a fresh slot
        // (for example 4 becomes 5, giving /undo_ball_data/<inning>/5/...). All keys below and the
        // /undoballs value use this raised number.
        EditMatchInningActivity_Cricket.UndoBalls = EditMatchInningActivity_Cricket.UndoBalls+1;

        // The fields are joined positionally with commas, so whatever splits this string depends
        // on this exact order. A value that itself contains a comma would shift every later field.
        String commaSep_strData =  EditMatchInningActivity_Cricket.Striker +","+ EditMatchInningActivity_Cricket.Non_Striker +","+ EditMatchInningActivity_Cricket.LastOverBowler +","+
                EditMatchInningActivity_Cricket.CurrentBowler +","+ EditMatchInningActivity_Cricket.CanceledBowler +","+
                EditMatchInningActivity_Cricket.BowlerState +","+ EditMatchInningActivity_Cricket.StrikerState +","+ EditMatchInningActivity_Cricket.NonStrikerState +","+ EditMatchInningActivity_Cricket.InngState +","+
                EditMatchInningActivity_Cricket.LastOutBatsmen +","+ EditMatchInningActivity_Cricket.chgBatsmenState +","+ EditMatchInningActivity_Cricket.Winner +","+
                EditMatchInningActivity_Cricket.WinMargin +","+ EditMatchInningActivity_Cricket.BatsmenPos1 +","+ EditMatchInningActivity_Cricket.BatsmenPos2;

        // These are numeric match counters, 15 values in a fixed comma-separated order that
        // mirrors the reading side.
        String commaSep_intData =  EditMatchInningActivity_Cricket.curScore +","+ EditMatchInningActivity_Cricket.curWickets +","+
                EditMatchInningActivity_Cricket.curOversCompleted +","+ EditMatchInningActivity_Cricket.curOverRuns +","+ EditMatchInningActivity_Cricket.curOverBalls +","+
                EditMatchInningActivity_Cricket.curPship_runs +","+ EditMatchInningActivity_Cricket.curPship_balls +","+ EditMatchInningActivity_Cricket.bowlerGivenRuns +","+
                EditMatchInningActivity_Cricket.thisOverRuns +","+ EditMatchInningActivity_Cricket.Bye_total +","+ EditMatchInningActivity_Cricket.LegBye_total +","+
                EditMatchInningActivity_Cricket.Wide_total +","+ EditMatchInningActivity_Cricket.NoBall_total +","+ EditMatchInningActivity_Cricket.thisOverWkts +","+EditMatchInningActivity_Cricket.Penalty_total;


        String batArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList);
        String batArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList);
        String batArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList);
        String batArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList);
        String batArr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList);
        String batArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList);
        String batArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList);
        String batArr_join8 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList);
        String batArr_join9 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList);
        String batArr_join10 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList);
        String batArr_join11 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList);
        String batArr_join12 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList);
        String batArr_join13 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList);
        String batArr_join14 = TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList);
        String batArr_join15 = TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList);
        String batArr_join16 = TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList);
        String batArr_join17 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList);
        String batArr_join18 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList);
        String batArr_join19 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList);
        String batArr_join20 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList);
        String batArr_join21 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList);
        String batArr_join22 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList);
        String batArr_join23 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList);
        String batArr_join24 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList);
        String batArr_join25 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList);
        String batArr_join26 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList);
        String batArr_join27 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList);

        // Two levels of separator are used: a backtick between lists and a comma within a list.
        // With two batsmen, for example, this gives "p1,p2`12,4`...". An empty list joins to "",
        // which leaves two adjacent backticks but keeps the list count at 27.
        String final_batStringData = batArr_join1 +"`"+ batArr_join2 +"`"+ batArr_join3 +"`"+ batArr_join4 +"`"+ batArr_join5 +"`"+ batArr_join6 +"`"+ batArr_join7 +"`"+
                batArr_join8 +"`"+ batArr_join9 +"`"+ batArr_join10 +"`"+ batArr_join11 +"`"+ batArr_join12 +"`"+ batArr_join13 +"`"+
                batArr_join14 +"`"+ batArr_join15 +"`"+ batArr_join16 +"`"+ batArr_join17 +"`"+ batArr_join18 +"`"+ batArr_join19 +"`"+
                batArr_join20 +"`"+ batArr_join21 +"`"+ batArr_join22 +"`"+ batArr_join23 +"`"+ batArr_join24 +"`"+ batArr_join25 +"`"+
                batArr_join26 +"`"+ batArr_join27;




        // There are 20 bowling lists, laid out the same way as the batting block: comma within a
        // list, backtick between lists.
        String bowArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList);
        String bowArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList);
        String bowArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList);
        String bowArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList);
        String bowArr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList);
        String bowArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList);
        String bowArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList);
        String bowArr_join8 = TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList);
        String bowArr_join9 = TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList);
        String bowArr_join10 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList);
        String bowArr_join11 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList);
        String bowArr_join12 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList);
        String bowArr_join13 = TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList);
        String bowArr_join14 = TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList);
        String bowArr_join15 = TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList);
        String bowArr_join16 = TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList);
        String bowArr_join17 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList);
        String bowArr_join18 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList);
        String bowArr_join19 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList);
        String bowArr_join20 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList);

        String final_bowStringData = bowArr_join1 +"`"+ bowArr_join2 +"`"+ bowArr_join3 +"`"+ bowArr_join4 +"`"+ bowArr_join5 +"`"+ bowArr_join6 +"`"+
                bowArr_join7 +"`"+ bowArr_join8 +"`"+ bowArr_join9 +"`"+ bowArr_join10 +"`"+ bowArr_join11 +"`"+ bowArr_join12 +"`"+
                bowArr_join13 +"`"+ bowArr_join14 +"`"+ bowArr_join15 +"`"+ bowArr_join16 +"`"+ bowArr_join17 +"`"+ bowArr_join18 +"`"+
                bowArr_join19 +"`"+ bowArr_join20;




        String comenArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList);
        String comenArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList);
        String comenArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList);
        String comenArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList);
        // Unlike the other commentary lists, this one is joined with "|". Its field must be split
        // on "|", not ",".
        String comenArr_join5 = TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList);
        String comenArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList);
        String comenArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);


        String final_comenAllStringData = comenArr_join1 +"`"+ comenArr_join2 +"`"+ comenArr_join3 +"`"+ comenArr_join4 +"`"+ comenArr_join5 +"`"+
                comenArr_join6 +"`"+ comenArr_join7;

        // The entries are joined with backticks. They are stored under their own key
        // (comntryArr_stat) so they are not mixed into the backtick-separated commentary lists
        // above.
        String comenArr_join8 = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);



        // All paths go into one map so that updateChildren writes them together. The slot contents
        // and the /undoballs counter then land in the same write.
        Map<String, Object> UndoBallUpdates = new HashMap<>();


        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/string_data", commaSep_strData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/int_data", commaSep_intData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/battingArr_data", final_batStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/bowlingArr_data", final_bowStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/comntryArr_data", final_comenAllStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/comntryArr_stat", comenArr_join8);


        // The counter is stored with the slot it names, so whatever reads it finds that slot in
        // the same update.
        UndoBallUpdates.put("/undoballs", EditMatchInningActivity_Cricket.UndoBalls);


        // Super-over state is saved only while TieState mentions "Super Over". Otherwise the slot
        // has no tieArr_data key at all. TieState must not be null here.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            String arr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList);
            String arr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist);
            String arr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList);
            String arr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList);
            String arr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList);
            String arr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList);

            // This uses a single backtick-separated string in a fixed order: tie scalars,
            // first-innings super-over figures, then the six comma-joined lists, and tieWinner
            // last. Any reader must match that position list.
            String lstCol_arrData = EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieInng + "`" +
                    EditMatchInningActivity_Cricket.tieInngState + "`" + EditMatchInningActivity_Cricket.tieBatFirstId + "`" +
                    EditMatchInningActivity_Cricket.tieBatSecondId + "`" + EditMatchInningActivity_Cricket.tieStriker + "`" +
                    EditMatchInningActivity_Cricket.tieNon_Striker + "`" + EditMatchInningActivity_Cricket.tieCurrentBowler + "`" +
                    EditMatchInningActivity_Cricket.tieCanceledBowler + "`" + EditMatchInningActivity_Cricket.tieBowlerState + "`" +
                    EditMatchInningActivity_Cricket.tieStrikerState + "`" + EditMatchInningActivity_Cricket.tieNonStrikerState + "`" +
                    EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" +
                    EditMatchInningActivity_Cricket.superOverBalls + "`" + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" +
                    EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`" + arr_join1 + "`" +
                    arr_join2 + "`" + arr_join3 + "`" + arr_join4 + "`" + arr_join5 + "`" +
                    arr_join6 + "`" + EditMatchInningActivity_Cricket.tieWinner;


            UndoBallUpdates.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data", lstCol_arrData);
        }


        /*Save this ball's undo snapshot in the live database in one update...
         */
        EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(UndoBallUpdates);

        // The page is redrawn right after the update is issued, without waiting for the database
        // write to finish.
        displayOnPage();
    }

    /*
     * Runs after a ball is saved: updates the over, super over and innings state,
     * records the over and match-state commentary entries, and saves undo data.
     */
    public void checkShowSaveData(){
        if(TieState.contains("Super Over"))
        {
            // A non-empty current over means the bowler already has deliveries in it.
            if(CurrentOverArray_arrList.size()>0){tieBowlerState = "oldbowler";}

            displayThisOverDetails();

            if(superOverBalls == BallsPerOver){

                String tieDetailsCommentaryTxt = tieInng.equals("1st") ? superOverScore + "|" + superOverWickets + "|" + tieBatFirstId : superOverScore + "|"+superOverWickets+"|"+ tieBatSecondId + "|"+FI_superOverScore+"1";
                // Every commentary entry appends to all eight parallel lists so they stay the same
                // length and index-aligned.
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comOutBatsmen_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("cSuperOver");
                comStatsComm_arrList.add(tieDetailsCommentaryTxt);

                tieBowlerState = "not added";
            }

            // The chase ends once it passes the first super-over score; either side's super over
            // also ends at 2 wickets or one full over.
            if(tieInng.equals("2nd") && superOverScore>=FI_superOverScore + 1){
                tieInngState = "completed";
            }else if(superOverWickets==2){
                tieInngState = "completed";
            }else if(superOverBalls == BallsPerOver){
                tieInngState = "completed";
            }

            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();

            display_TeamScore();
            if(tieInngState.equals("completed"))
            {
                checkShowHide_IngComplete_winner_tie();

                // Second innings: equal scores tie again, a higher score gives the chasing side
                // the win, anything else the first side; first innings gives "Innings Break".
                String WinMargin = tieInng.equals("2nd") ? superOverScore==FI_superOverScore ? "Super Over also tied now" : superOverScore>=FI_superOverScore+1 ? "'"+TournamentActivity_Cricket.getTeamname(tieBatSecondId)+"' won the super over battle" : "'"+TournamentActivity_Cricket.getTeamname(tieBatFirstId)+"' won the super over battle" : "Innings Break";
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("matchover");
                comOutBatsmen_arrList.add("-");
                comStatsComm_arrList.add("Match State: "+WinMargin);

                Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            if(CurrentOverArray_arrList.size()>0){BowlerState = "oldbowler";}
            displayCurrentPShip();
            displayThisOverDetails();

            // Assumes the commentary list holds at least one entry.
            int t = comBallType_arrList.size()-1;

            // Writes the over summary only once; if the last commentary entry is already "cOver",
            // this over has been summarised.
            if(curOverBalls == BallsPerOver && !comBallType_arrList.get(t).equals("cOver"))
            {
                int t1 = CurrentOverArray_arrList.size()-1;
                // The completed-over count advances only when the last entry of this over has no
                // "P".
                if(!CurrentOverArray_arrList.get(t1).contains("P")){
                    curOversCompleted++;
                }

                int indx = BowlingPID_arrList.indexOf(CurrentBowler);
                // Bowler overs are stored as "overs.balls", so "3.4" gives overCount 3 and no 4;
                // rounding diff*10 absorbs float error such as 0.4*10 = 3.9999.
                int overCount = (int)Double.parseDouble(BowlerOvers_arrList.get(indx));
                double check = Double.parseDouble(BowlerOvers_arrList.get(indx));
                double diff = check - overCount;
                int no = (int) Math.round(diff * 10);
                // With six balls an over, "3.4" is 6*3 + 4 = 22 legal balls.
                int totalBalls = (BallsPerOver * overCount) + no;
                float economy=0.0f;

                if(totalBalls>0){
                    // Economy is runs per over, e.g. 20 runs off 22 balls at six an over is
                    // 20*6/22 = 5.45; the totalBalls check avoids dividing by zero.
                    economy = (Integer.parseInt(BowlerRuns_arrList.get(indx)) * BallsPerOver) / (float)totalBalls;
                }

                BowlerEconomy_arrList.set(indx, df.format(economy)+"");

                // Carries a full over of balls into the whole-over part, so "3.6" becomes "4.0".
                if(no>=BallsPerOver)
                {
                    no = no%BallsPerOver;
                    BowlerOvers_arrList.set(indx, (overCount + 1) + "." + no);
                }

                // A maiden is credited when the bowler conceded nothing in the finished over.
                if(bowlerGivenRuns==0)
                {
                    int maid = Integer.parseInt(BowlerMaiden_arrList.get(indx));
                    BowlerMaiden_arrList.set(indx, ""+(maid+1));
                }

                String BattingTeamScore = curScore+"/"+curWickets;
                String CRR = get_curIng_CRR();
                String sName = "-",sRuns = "-";
                if(!Striker.equals("-"))
                {
                    int idx1 = BattingPID_arrList.indexOf(Striker);
                    sName = Striker;
                    sRuns = BatsmenRuns_arrList.get(idx1) + " ("+BatsmenBallsF_arrList.get(idx1)+"b)";
                }

                String nsName = "-",nsRuns = "-";
                if(!Non_Striker.equals("-"))
                {
                    int idx2 = BattingPID_arrList.indexOf(Non_Striker);
                    nsName = Non_Striker;
                    nsRuns = BatsmenRuns_arrList.get(idx2) + " ("+BatsmenBallsF_arrList.get(idx2)+"b)";
                }

                String cbName = "-",cbDetails = "-";
                if(!CurrentBowler.equals("-"))
                {
                    int idx3 = BowlingPID_arrList.indexOf(CurrentBowler);
                    cbName = CurrentBowler;
                    cbDetails = BowlerOvers_arrList.get(idx3)+"-"+BowlerMaiden_arrList.get(idx3)+"-"+BowlerRuns_arrList.get(idx3)+"-"+BowlerWickets_arrList.get(idx3);
                }

                String lobName = "-",lobDetails = "-";
                if(!LastOverBowler.equals("-"))
                {
                    int idx4 = BowlingPID_arrList.indexOf(LastOverBowler);
                    lobName = LastOverBowler;
                    lobDetails = BowlerOvers_arrList.get(idx4)+"-"+BowlerMaiden_arrList.get(idx4)+"-"+BowlerRuns_arrList.get(idx4)+"-"+BowlerWickets_arrList.get(idx4);
                }

                String overDetails = "";
                if(currentInning.equals("1st"))
                {
                    overDetails = curOversCompleted+"|"+thisOverRuns+"|"+thisOverWkts+"|"+BatFirstId+"|"+BattingTeamScore+"|"+CRR+"|"+sName+"|"+sRuns+"|"+nsName+"|"+nsRuns+"|"+cbName+"|"+cbDetails+"|"+lobName+"|"+lobDetails;
                }
                else
                {
                    // Target is the first-innings score plus one, so 151 - 140 leaves 11 to win.
                    int RunsToWin = Target - curScore;
                    // Counts only whole overs, e.g. 20 overs of 6 with 12 completed leaves 48
                    // balls.
                    int BallsToBowl = (TotalOvers * BallsPerOver) - (curOversCompleted * BallsPerOver);
                    String RequiredRR = get_curIng_RequiredRR();

                    overDetails = curOversCompleted+"|"+thisOverRuns+"|"+thisOverWkts+"|"+BatSecondId+"|"+BattingTeamScore+"|"+CRR+"|"+RequiredRR+"|"+RunsToWin+"|"+BallsToBowl+"|"+sName+"|"+sRuns+"|"+nsName+"|"+nsRuns+"|"+cbName+"|"+cbDetails+"|"+lobName+"|"+lobDetails;
                }

                // Over summaries use type "cOver" with pipe-separated details; the second innings
                // adds required rate, runs to win and balls left.
                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comOutBatsmen_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("cOver");
                comStatsComm_arrList.add(overDetails);

                // Set after the summary is built, so that summary still shows the previous over's
                // bowler.
                LastOverBowler = CurrentBowler;

                if(curOversCompleted==TotalOvers)
                {
                    InngState = "completed";
                }

                BowlerState = "not added";

                // Strike changes at the end of every over.
                changeStrike();
            }

            if(currentInning.equals("2nd") && curScore>=Target){
                InngState = "completed";
            }
            else if(curWickets == (TournamentActivity_Cricket.Squad_limit - 1)){
                InngState = "completed";
            }

            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();

            display_TeamScore();

            if(InngState.equals("completed"))
            {
                // The unbroken partnership is closed as "not out" only when both batting places
                // are filled.
                if(!Striker.equals("-") && !Non_Striker.equals("-"))
                {
                    PshipPartners1_arrList.add(BatsmenPos1);
                    PshipPartners2_arrList.add(BatsmenPos2);
                    PartnershipRuns_arrList.add(curPship_runs+"");
                    PartnershipBalls_arrList.add(curPship_balls+"");
                    PartnershipOutDetails_arrList.add("not out");

                    int indx1 = BattingPID_arrList.indexOf(BatsmenPos1);
                    PshipPartners1_runs_arrList.add(BatsmenPshipRuns_arrList.get(indx1));
                    PshipPartners1_balls_arrList.add(BatsmenPshipBalls_arrList.get(indx1));
                    // Per-batsman partnership counters are cleared once copied so the next
                    // partnership starts at zero.
                    BatsmenPshipRuns_arrList.set(indx1, "0");
                    BatsmenPshipBalls_arrList.set(indx1, "0");

                    int indx2 = BattingPID_arrList.indexOf(BatsmenPos2);
                    PshipPartners2_runs_arrList.add(BatsmenPshipRuns_arrList.get(indx2));
                    PshipPartners2_balls_arrList.add(BatsmenPshipBalls_arrList.get(indx2));
                    BatsmenPshipRuns_arrList.set(indx2, "0");
                    BatsmenPshipBalls_arrList.set(indx2, "0");
                }

                checkShowHide_IngComplete();
                String WinMargin = "";

                if(currentInning.equals("2nd"))
                {
                    // An abandoned result wins over any score comparison.
                    if(EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned"))
                    {
                        WinMargin = EditMatchInningActivity_Cricket.WinMargin;
                    }
                    else if(curScore>=Target)
                    {
                        // Wickets in hand, e.g. squad 11 with 3 down wins by 7 wickets.
                        int wkts = (TournamentActivity_Cricket.Squad_limit - 1) - curWickets;
                        WinMargin = wkts==1?"'"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"' won by "+wkts+" wicket":"'"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"' won by "+wkts+" wickets";
                    }
                    else if(curScore==Target-1){
                        WinMargin = "Match Tie";
                    }
                    else
                    {
                        // Losing margin is measured against the first-innings score, e.g. target
                        // 151 and 140 scored gives 10 runs.
                        int runs = (Target - 1) - curScore;
                        WinMargin = runs==1?"'"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"' won by "+runs+" run":"'"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"' won by "+runs+" runs";
                    }
                }
                else
                {
                    WinMargin = "Innings Break";
                }

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("matchover");
                comOutBatsmen_arrList.add("-");
                comStatsComm_arrList.add("Match State: "+WinMargin);

                if(currentInning.equals("1st"))
                {
                    Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(getContext(), "Inning Completed.", Toast.LENGTH_LONG).show();
                }
            }
        }

        // Undo data is saved on every call, after all state above has been updated.
        saveUndoData_inDatabase();
    }

    /**
     * Shows the striker card or the add-striker button, then the super-over striker when TieState
     * contains "Super Over".
     */
    public void displayStrikerDetails(){
        if(EditMatchInningActivity_Cricket.Striker.equals("-") ){
            layoutBatsmen1.setVisibility(View.GONE);

            // "-" marks an empty batter slot. After the innings is completed no batter may be
            // added, so the pulsing add button is removed along with its animation.
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_addBatsmen1.setVisibility(View.GONE);
                btn_addBatsmen1.setAnimation(null);
            }else{
                btn_addBatsmen1.setVisibility(View.VISIBLE);
                btn_addBatsmen1.setAnimation(animScale);
            }
        }else{

            // Names are cut by getShortName to a limit of 15 so they fit the card.
            tv_Striker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker), 15));
            // The batting lists run in parallel and share this index. Striker must be in
            // BattingPID_arrList, or indexOf returns -1 and get(-1) throws.
            int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
            float sr;
            String imagepath;

            tv_stk_runs.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
            tv_stk_balls.setText(" (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index) + ")");
            tv_stk_4s.setText(" " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(index) + " ");
            tv_stk_6s.setText(" " + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(index) + " ");

            // With no balls faced, the division would give NaN or Infinity, so a fixed "0.00" is
            // shown and BatsmenSR_arrList is not touched.
            if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) == 0) {
                tv_stk_SR.setText(" "+"0.00"+" ");
            } else {
                // Strike rate is runs per 100 balls; 25 runs off 20 balls gives 125. The result is
                // written back to BatsmenSR_arrList, so showing a batter also updates the stored
                // figure.
                sr = ((float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) * 100) / ( (float )Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index))) );
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(index, "" + df.format((double) sr));
                tv_stk_SR.setText(" " + df.format((double) sr) + " " );
            }

            imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            // The image is tried from Picasso's offline cache first. If that fails, it is loaded
            // again with the default policy, showing default_img until it arrives.
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(strikerImageView);
                }
            });

            btn_addBatsmen1.setVisibility(View.GONE);
            btn_addBatsmen1.setAnimation(null);
            layoutBatsmen1.setVisibility(View.VISIBLE);

        }

        //-------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                layoutBatsmen1.setVisibility(View.GONE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")){
                    btn_addBatsmen1.setVisibility(View.GONE);
                    btn_addBatsmen1.setAnimation(null);
                }else{
                    btn_addBatsmen1.setVisibility(View.VISIBLE);
                    btn_addBatsmen1.setAnimation(animScale);
                }
            }else{

                tv_Striker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker), 15));

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);

                String imagepath;

                tv_stk_runs.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index));
                tv_stk_balls.setText(" (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index) + ")");

                imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
                Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(strikerImageView);
                    }
                });

                btn_addBatsmen1.setVisibility(View.GONE);
                btn_addBatsmen1.setAnimation(null);
                layoutBatsmen1.setVisibility(View.VISIBLE);
                // The tie lists hold only runs and balls, so the 4s, 6s and strike-rate row is
                // hidden.
                LL_stk_46SR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors displayStrikerDetails for the non-striker slot, using the same parallel batting
     * lists.
     */
    public void displayNonStrikerDetails(){
        if(EditMatchInningActivity_Cricket.Non_Striker.equals("-") ){
            layoutBatsmen2.setVisibility(View.GONE);

            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_addBatsmen2.setVisibility(View.GONE);
                btn_addBatsmen2.setAnimation(null);
            }else{
                btn_addBatsmen2.setVisibility(View.VISIBLE);
                btn_addBatsmen2.setAnimation(animScale);
            }

        }else{

            tv_nonStriker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker), 15));
            int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker);
            float sr;
            String imagepath;

            tv_nonstk_runs.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
            tv_nonstk_balls.setText(" (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index) + ")");
            tv_nonstk_4s.setText(" " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(index) + " ");
            tv_nonstk_6s.setText(" " + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(index) + " ");

            if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) == 0) {
                tv_nonstk_SR.setText(" "+"0.00"+" ");
            } else {
                sr = ((float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) * 100) / ( (float )Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index))) );
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(index, "" + df.format((double) sr));
                tv_nonstk_SR.setText(" " + df.format((double) sr) + " " );
            }

            imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(nonStkImageView);
                }
            });

            btn_addBatsmen2.setVisibility(View.GONE);
            btn_addBatsmen2.setAnimation(null);
            layoutBatsmen2.setVisibility(View.VISIBLE);

        }

        //-------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                layoutBatsmen2.setVisibility(View.GONE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")){
                    btn_addBatsmen2.setVisibility(View.GONE);
                    btn_addBatsmen2.setAnimation(null);
                }else{
                    btn_addBatsmen2.setVisibility(View.VISIBLE);
                    btn_addBatsmen2.setAnimation(animScale);
                }

            }else{

                tv_nonStriker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker), 15));

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker);

                String imagepath;

                tv_nonstk_runs.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index));
                tv_nonstk_balls.setText(" (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index) + ")");

                imagepath = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);
                Picasso.get().load(imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imagepath).placeholder(R.drawable.default_img).into(nonStkImageView);
                    }
                });

                btn_addBatsmen2.setVisibility(View.GONE);
                btn_addBatsmen2.setAnimation(null);
                layoutBatsmen2.setVisibility(View.VISIBLE);
                LL_nonstk_46SR.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the current bowler's figures, economy and extras, or the add-bowler prompt. In a super
     * over only the name is shown.
     */
    public void displayBowlerDetails(){
        // The add-bowler prompt also appears when the current over is full, because a new bowler
        // must be picked before the next ball even though CurrentBowler is still set.
        if(EditMatchInningActivity_Cricket.CurrentBowler.equals("-") || EditMatchInningActivity_Cricket.curOverBalls==EditMatchInningActivity_Cricket.BallsPerOver){
            tv_AddBowler.setVisibility(View.VISIBLE);
            tv_AddBowler.setAnimation(animScale);
            tv_bowler.setVisibility(View.GONE);
            layoutBowler.setVisibility(View.GONE);
            btn_bowlerChange.setVisibility(View.GONE);
        }else{
            tv_bowler.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.CurrentBowler),15));
            String str, imagepath;
            // The bowling lists run in parallel with BowlingPID_arrList. CurrentBowler must be in
            // that list, or get(-1) throws.
            int index = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
            str = EditMatchInningActivity_Cricket.BowlerOvers_arrList .get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(index);
            tv_bowler_score.setText(str);
            tv_bowler_dots.setText(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(index));
            tv_bowler_4s.setText(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(index));
            tv_bowler_6s.setText(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(index));

            // Overs are stored as "overs.balls"; split them into whole overs and the extra balls
            int inOver=(int)Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index));
            // The fractional part is the count of extra balls, so it is scaled by ten and rounded;
            // "3.4" gives 3 overs and 4 balls, and rounding stops 3.4 - 3 = 0.3999... from
            // truncating to 3.
            int inBalls= (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index))-inOver)*10);
            float econ;
            // When there are no runs or no balls bowled, "0.00" is shown and BowlerEconomy_arrList
            // is left unchanged for this bowler.
            if((Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index))==0)||(inOver==0 && inBalls==0)){
                tv_bowler_econ.setText("0.00");
            }else{
                int totalBallBowledByBowler=(inOver*EditMatchInningActivity_Cricket.BallsPerOver)+inBalls;
                // This is still reached when BallsPerOver is 0 and only whole overs are recorded,
                // so it guards the division.
                if(totalBallBowledByBowler>0){
                    // The first operand is a float, so the division is not integer division.
                    // Example with 6 balls per over: 20 runs off 3.4 overs is 22 balls, and 20 * 6
                    // / 22 = 5.4545, which is then formatted by df.
                    econ = (float)Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index))*EditMatchInningActivity_Cricket.BallsPerOver/totalBallBowledByBowler;
                }else{
                    econ=(float)0;
                }

                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(index,""+df.format(econ));
                tv_bowler_econ.setText(""+df.format(econ));
            }

            int xtra_wd=Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(index));
            int xtra_nb=Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(index));

            // Example: 2 wides and 1 no-ball give "(1nb,2wd)". With no extras the text is a plain
            // "0" with no brackets.
            if((xtra_wd>0) & (xtra_nb==0)){
                str="("+Integer.toString(xtra_wd)+"wd)";
            }else if((xtra_wd==0) & (xtra_nb>0)){
                str="("+Integer.toString(xtra_nb)+"nb)";
            }else if((xtra_nb==0) & (xtra_wd==0)){
                str="0";
            }else{
                str="("+Integer.toString(xtra_nb)+"nb"+","+Integer.toString(xtra_wd)+"wd)";
            }
            tv_bowler_extras.setText(str);

            imagepath = TournamentActivity_Cricket.plyFolder+TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.CurrentBowler);
            Picasso.get().load(imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(bowlerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imagepath).placeholder(R.drawable.default_img).into(bowlerImageView);
                }
            });

            tv_AddBowler.setVisibility(View.GONE);
            tv_AddBowler.setAnimation(null);
            tv_bowler.setVisibility(View.VISIBLE);
            layoutBowler.setVisibility(View.VISIBLE);
            btn_bowlerChange.setVisibility(View.VISIBLE);

            // This runs after the button is made visible above, so a completed innings always ends
            // with it hidden.
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_bowlerChange.setVisibility(View.GONE);
            }
        }

        //------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieCurrentBowler.equals("-")) {
                tv_AddBowler.setVisibility(View.VISIBLE);
                tv_AddBowler.setAnimation(animScale);
                tv_bowler.setVisibility(View.GONE);
                btn_bowlerChange.setVisibility(View.GONE);
            } else {
                tv_bowler.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieCurrentBowler), 15));
                tv_AddBowler.setVisibility(View.GONE);
                tv_AddBowler.setAnimation(null);
                tv_bowler.setVisibility(View.VISIBLE);
                btn_bowlerChange.setVisibility(View.VISIBLE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")) {
                    btn_bowlerChange.setVisibility(View.GONE);
                }

            }
            // In a super over only the bowler name is shown, never the bowler figures.
            layoutBowler.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the partnership only when both batter slots are filled.
     */
    public void displayCurrentPShip(){
        if(EditMatchInningActivity_Cricket.Striker.equals("-") || EditMatchInningActivity_Cricket.Non_Striker.equals("-") ) {
            // INVISIBLE keeps the layout's space, so the views around it do not move while a
            // batter slot is empty.
            layoutPship.setVisibility(View.INVISIBLE);

        }else{
            int indexStriker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
            int indexNStriker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker);

            String tvstr_partnership;
            tvstr_partnership = TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker)
                    + " " + EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(indexStriker)
                    + ", " + TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker)
                    + " " + EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(indexNStriker);

            // The partnership is shown as runs followed by balls in brackets, for example "34
            // (21)".
            tv_partnership.setText(EditMatchInningActivity_Cricket.curPship_runs + " (" + EditMatchInningActivity_Cricket.curPship_balls + ")");
            layoutPship.setVisibility(View.VISIBLE);
            btn_strikeChange.setVisibility(View.VISIBLE);

        }

        //------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-") || EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                layoutPship.setVisibility(View.INVISIBLE);

            }else{
                layoutPship.setVisibility(View.VISIBLE);
                btn_strikeChange.setVisibility(View.VISIBLE);

            }
            // In a super over the partnership figures are hidden but the strike-change button can
            // still show.
            btn_vmix_curPship.setVisibility(View.INVISIBLE);
            tv_pshipText.setVisibility(View.INVISIBLE);
            tv_partnership.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Rebuilds the current over's ball circles from scratch on every call. It does nothing once
     * the fragment has no context, because new TableRow and TextView objects need one.
     */
    public void displayThisOverDetails(){
        if(getContext()!=null) {
            // During a super over, the over total comes from the super over score.
            if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                tv_thisOverRuns.setText(EditMatchInningActivity_Cricket.superOverScore + " runs");
            } else {
                tv_thisOverRuns.setText(EditMatchInningActivity_Cricket.thisOverRuns + " runs");
            }

            // The old row is cleared first so that repeated calls do not stack rows.
            tbl_overball.removeAllViews();
            TableRow tbl_row = new TableRow(getContext());
            tbl_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            if(EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size()>0) {
                for (int y = 0; y < EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size(); y++) {
                    String div = EditMatchInningActivity_Cricket.CurrentOverArray_arrList.get(y);

                    // Empty entries are skipped and produce no circle.
                    if(!div.equals("")) {
                        // The check is case-sensitive, so "wd" does not match here. Any entry
                        // containing "W" is shown as a wicket, ahead of the wide and no-ball
                        // checks.
                        if(div.contains("W")) {
                            addToCircleDesign(" " + div + " ", 1);
                        } else if(div.contains("wd")) {
                            addToCircleDesign(" " + div + " ", 2);
                        } else if(div.contains("nb") ) {
                            addToCircleDesign(" " + div + " ", 2);
                        }else if(div.contains("FOUR")) {
                            addToCircleDesign(" 4 ", 3);
                        }else if(div.contains("SIX")) {
                            addToCircleDesign(" 6 ", 4);
                        }else{
                            addToCircleDesign(" " + div + " ", 0);
                        }
                        // tv is the field that addToCircleDesign has just replaced, so that call
                        // must come before this line.
                        tbl_row.addView(tv);
                    }
                }  //End of for loop

                tbl_overball.addView(tbl_row);
            } //End of if ArrayList size>0


        }
    }

    /**
     * LastOutBatsmen "-" means nobody is out yet and the row is hidden. Otherwise the ID must be
     * in BattingPID_arrList, because indexOf gives -1 and get(-1) throws.
     */
    public void displayLastOutBatsmen(){
        int position;
        int batRun=0, batBalls=0, bat4=0, bat6=0;
        String batNormalName="", Out_HowName="", Out_byBowler="-", Out_byFielder="-", Out_BowlerText="";
        String  bat_SR="";

        if(!EditMatchInningActivity_Cricket.LastOutBatsmen.equals("-")) {
            // The batsman lists are parallel and share this index. Their entries are parsed as
            // integers, so they must hold numeric strings.
            position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.LastOutBatsmen);
            batRun = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(position));
            batBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(position));
            bat4 = Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(position));
            bat6 = Integer.parseInt(EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(position));

            //Batsman normal name
            batNormalName = MainActivity.getCapitalize(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.LastOutBatsmen));

            //Out How
            Out_HowName = EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(position);
            Out_byBowler = EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(position);

            // A not-out batsman gets no dismissal text.
            if(Out_HowName.equals("not out")){
                Out_HowName = "";
            }else{
                if(Out_HowName.equals("lbw") || Out_HowName.equals("hit-wicket")) {
                    String s= "b " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_HowName = Out_HowName + "  " + s;
                }else if(Out_HowName.equals("b")){
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                }else if(Out_HowName.equals("c & b")){
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                }else if(Out_HowName.equals("c") || Out_HowName.equals("st")){
                    Out_byFielder = EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(position);
                    String s1= "  b  " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_HowName = Out_HowName + " " + EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byFielder), 12);
                    Out_BowlerText = s1;
                }else  if(Out_HowName.equals("run out")){
                    Out_byBowler = EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(position);
                    String s2= EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byBowler), 12);
                    Out_byFielder = EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(position);
                    if(!Out_byFielder.equals("-")) {
                        String s3 = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(Out_byFielder), 12);
                        Out_HowName = Out_HowName + "  (" + s2 + " / " + s3 + ")";
                    }else{
                        Out_HowName = Out_HowName + "  (" + s2 + ")";
                    }
                }
            }
            //Strike Rate
            if(batBalls!=0)
                bat_SR = df.format((batRun * 100f)/batBalls);
            else
                bat_SR = "0.00";

            tv_outBatsmen.setText(batNormalName);
            tv_outDetails.setText(Out_HowName);
            tv_outBowler.setText(Out_BowlerText);
            tv_outScore.setText(batRun + "(" + batBalls + "b " + bat4 + "x4 " + bat6 + "x6) SR : " + bat_SR);
            view_out.setVisibility(View.VISIBLE);
            horizontalOut.setVisibility(View.VISIBLE);
        }else{
            view_out.setVisibility(View.GONE);
            horizontalOut.setVisibility(View.GONE);
        }
        // A super over always hides the last-out row, whatever was set above.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            view_out.setVisibility(View.GONE);
            horizontalOut.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one ball circle and stores it in tv for the caller to add. Codes 0 to 4 pick the
     * colours; any other code keeps white text on the default circle. The text gets another pair
     * of spaces on top of the caller's, so "4" shows as "  4  ".
     */
    public void addToCircleDesign(String run_wicket, int colorCode){
        //take and set parameters
        tv = new TextView(getContext());
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        params1.setMargins(5,0,5,0);
        tv.setLayoutParams(params1);
        tv.setBackgroundResource(R.drawable.circle_shape);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(11);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(10, 10, 10, 10);
        tv.setText(" " + run_wicket + " ");

        switch (colorCode){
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
     * Fills both team score panels and the bottom message from the current inning, then overlays
     * super over details when TieState mentions it.
     */
    public void display_TeamScore(){
        int Run_Target=0, Balls_Left=0, Total_Balls=0, Balls_Complete=0;
        int divisibleBalls=0, non_diviBalls=0, ProjectedScore=0, ballsInOver=0;
        String  currentBalls="", ProjectedStr="";
        float curCRR=0f;

        tv_batFirstTeam.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId));
        tv_batSecTeam.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId));

        tv_tossBar.setTextColor(Color.BLACK);

        // Any value other than "1st" is handled as the second innings.
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
            //Current team score
            tv_FI_scoreWkt.setText(EditMatchInningActivity_Cricket.curScore + "/" + EditMatchInningActivity_Cricket.curWickets);

            //Overs completed
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls + " ov";
            tv_FI_overs.setText("(" + currentBalls + ")");

            //current RR
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")) {
                tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR());
            } else {
                //Projected score
                ballsInOver = EditMatchInningActivity_Cricket.curOverBalls;
                // A full over shows as ".0 ov" above, so it is taken as already counted in
                // curOversCompleted. Its balls are zeroed here so they are not counted twice in
                // Balls_Complete.
                if (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver) {
                    ballsInOver = 0;
                }
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete = (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + ballsInOver;
                Balls_Left = Total_Balls - Balls_Complete;

                divisibleBalls = Balls_Left / EditMatchInningActivity_Cricket.BallsPerOver;
                non_diviBalls = Balls_Left % EditMatchInningActivity_Cricket.BallsPerOver;

                ProjectedStr = "" + divisibleBalls + "." + non_diviBalls;
                curCRR = Float.parseFloat(EditMatchInningActivity_Cricket.get_curIng_CRR());
                // Projected score treats the remaining overs as an "overs.balls" decimal and
                // multiplies it by the rounded CRR. With 20 overs of 6 balls and 11.3 bowled, 51
                // balls are left, giving "8.3". At CRR 7.4 (rounded to 7) and score 80, that is
                // 8.3 * 7 + 80 = 138.1, which is cast down to 138.
                ProjectedScore = (int) (Float.parseFloat(ProjectedStr) * Math.round(curCRR) + EditMatchInningActivity_Cricket.curScore);

                tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR() + "\nProjected score : " + ProjectedScore);
            }

            //2nd team score reset
            tv_SI_scoreWkt.setText("");
            tv_SI_overs.setText("");
            tv_SI_CRR.setText("");

            //Message at bottom
            tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.TossWinTeamId) + "' won the toss and elected to " + EditMatchInningActivity_Cricket.toss_optTo);

        }else {
            //Current team score
            tv_SI_scoreWkt.setText(EditMatchInningActivity_Cricket.curScore + "/"+EditMatchInningActivity_Cricket.curWickets);

            //Overs Completed
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls + " ov";
            tv_SI_overs.setText("(" + currentBalls + ")");

            //Current RR and required RR
            tv_SI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR() + "\nRequired RR : " + EditMatchInningActivity_Cricket.get_curIng_RequiredRR());

            //Set first inng team score
            tv_FI_scoreWkt.setText(EditMatchInningActivity_Cricket.FI_TeamScore + "/"+EditMatchInningActivity_Cricket.FI_Wickets);

            //Overs completed
            if(EditMatchInningActivity_Cricket.FI_CurrentOverBalls == EditMatchInningActivity_Cricket.BallsPerOver)
                currentBalls = EditMatchInningActivity_Cricket.FI_OversCompleted + ".0 ov";
            else
                currentBalls = EditMatchInningActivity_Cricket.FI_OversCompleted + "." +EditMatchInningActivity_Cricket.FI_CurrentOverBalls + " ov";
            tv_FI_overs.setText("(" + currentBalls + ")");

            //Current CRR
            tv_FI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_FI_CRR());

            //Initialize varialbes to calculate which team is winning who
            Run_Target = EditMatchInningActivity_Cricket.Target - EditMatchInningActivity_Cricket.curScore;

            // Same rule as in the first innings: at a full over, curOversCompleted already
            // includes it, so curOverBalls is not added.
            if(EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver){
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete = EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver;
            }else {
                Total_Balls = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                Balls_Complete =  (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + EditMatchInningActivity_Cricket.curOverBalls;
            }

            Balls_Left = Total_Balls - Balls_Complete;

            //Bottom message
            //'Mumbai' won by 3 runs
            //'Kings' needs 25 runs from 34 balls
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")) {
                tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                // The abandoned result is checked before any score comparison, so its text is
                // never replaced by a win or tie message.
                if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
                    tv_tossBar.setText(EditMatchInningActivity_Cricket.WinMargin);
                }else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {
                    // Wickets in hand are Squad_limit - 1 - curWickets. With Squad_limit 11 and 4
                    // wickets down, the result is "won by 6 wickets".
                    int wickets = (TournamentActivity_Cricket.Squad_limit  - 1) - EditMatchInningActivity_Cricket.curWickets;
                    if (wickets == 1)
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wickets + " wicket");
                    else
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' won by " + wickets + " wickets");
                }else if(EditMatchInningActivity_Cricket.curScore == (EditMatchInningActivity_Cricket.Target - 1) ){
                    tv_tossBar.setText("Match Tie");
                }else{
                    // Margin of the first-batting team's win, from the first innings total. With
                    // Target 151 and curScore 140, runs is 10.
                    int runs =(EditMatchInningActivity_Cricket.Target - 1) - EditMatchInningActivity_Cricket.curScore;
                    if (runs == 1)
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runs + " run");
                    else
                        tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + "' won by " + runs + " runs");
                }
            } else {
                // For example, Target 160, curScore 135 and 86 of 120 balls bowled shows "needs 25
                // runs from 34 balls".
                tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + "' needs " + Run_Target + " runs from " + Balls_Left + " balls");
            }
        }

        // This runs after the innings branches, so during a super over its toss bar text replaces
        // the one set above. The regular CRR lines are also hidden.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over" )){
            tv_SI_CRR.setText("CRR : " + EditMatchInningActivity_Cricket.get_curIng_CRR());
            LL_FI_tie.setVisibility(View.VISIBLE);
            LL_SI_tie.setVisibility(View.VISIBLE);
            tv_FI_CRR.setVisibility(View.GONE);
            tv_SI_CRR.setVisibility(View.GONE);

            // In the first super over inning only one side has batted. Only that side's slot is
            // filled, and it gets the blue border.
            if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
                //show only super over stats of 1st bat team
                if (EditMatchInningActivity_Cricket.tieBatFirstId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    //show only 1st team scorecard
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_SI_scorewkt_tie.setText("");
                    tv_SI_overs_tie.setText("");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                } else {
                    //show only 2nd team scorecard
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_FI_scorewkt_tie.setText("");
                    tv_FI_overs_tie.setText("");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);

                }
                tv_tossBar.setText("Match Tied. Super Over : 1st inning");

            } else {
                //show whole scorecard of Super over
                // Super Over : both teams scorecard displayed
                if (EditMatchInningActivity_Cricket.tieBatSecondId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.FI_superOverScore + "/" + EditMatchInningActivity_Cricket.FI_superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.FI_superOverBalls + " b)");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border);
                } else {
                    tv_SI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.superOverScore + "/" + EditMatchInningActivity_Cricket.superOverWickets);
                    tv_SI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.superOverBalls + " b)");
                    tv_FI_scorewkt_tie.setText(EditMatchInningActivity_Cricket.FI_superOverScore + "/" + EditMatchInningActivity_Cricket.FI_superOverWickets);
                    tv_FI_overs_tie.setText("(" + EditMatchInningActivity_Cricket.FI_superOverBalls + " b)");

                    LL_FI_tie.setBackgroundResource(R.drawable.spinner_border);
                    LL_SI_tie.setBackgroundResource(R.drawable.spinner_border_blue);
                }

                // tieWinner "-" means the super over ended without a winner.
                if(EditMatchInningActivity_Cricket.tieInngState.equals("completed")) {
                    tv_tossBar.setTextColor(Color.parseColor("#28B702"));
                    if (EditMatchInningActivity_Cricket.tieWinner.equals("-"))
                        tv_tossBar.setText("Match tied. Super Over Tie winner : -");
                    else
                        tv_tossBar.setText("Match Tied. Tie Winner : '" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.tieWinner) + "'");
                }else{
                    // Runs needed are one more than the other side's super over score. With
                    // FI_superOverScore 12, superOverScore 5 and 2 of 6 balls bowled, this shows 8
                    // runs from 4 balls.
                    tv_tossBar.setText("'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.tieBatSecondId) + "' needs " + (EditMatchInningActivity_Cricket.FI_superOverScore + 1 - EditMatchInningActivity_Cricket.superOverScore) + " runs from " + (EditMatchInningActivity_Cricket.BallsPerOver - EditMatchInningActivity_Cricket.superOverBalls ) + " balls to win super over");
                }
            }
        }else{
            LL_FI_tie.setVisibility(View.GONE);
            LL_SI_tie.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen from scoring to the end-of-innings state. It hides the scoring controls
     * and shows the save button for either the next inning or the whole match.
     */
    public void checkShowHide_IngComplete(){
        layoutButtons.setVisibility(View.GONE);
        tv_AddBowler.setVisibility(View.GONE);
        // Clears any running animation so the hidden view stops animating.
        tv_AddBowler.setAnimation(null);
        // INVISIBLE keeps the button's space in the layout, so surrounding views do not shift.
        btn_strikeChange.setVisibility(View.INVISIBLE);

        layoutSaveInng.setVisibility(View.VISIBLE);
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st")){
            btn_saveInng.setText("Start 2nd Inng");
            btn_saveInng.setAnimation(animScale);
        }else{
            btn_saveInng.setText("Save Match");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);

            // After the second innings the tie-winner button is removed before checkWinner runs.
            btn_tieWinner.setAnimation(null);
            btn_tieWinner.setVisibility(View.GONE);

            checkWinner();
        }
    }

    /**
     * Sets Winner and WinMargin from the second-innings score against Target. If a super over is
     * under way, its result then overrides them.
     */
    public void checkWinner() {
        // The abandoned case must be tested first, or the score comparisons below would name a
        // winner for a match with no result.
        if (EditMatchInningActivity_Cricket.WinMargin.equals("No Result : Match has been abandoned")) {
            EditMatchInningActivity_Cricket.Winner = "-";
        } else if (EditMatchInningActivity_Cricket.curScore >= EditMatchInningActivity_Cricket.Target) {              // team batting second wins
            EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.BatSecondId;
            int BallsRemaining, BallsBowled, WicketRemaining;
            // When the current over shows all its balls, only completed overs are counted and
            // curOverBalls is not added. Example: 20 overs of 6 balls is 120 balls; 15 completed
            // overs plus 4 balls is 94 bowled, so 26 balls remain.
            if (EditMatchInningActivity_Cricket.curOverBalls == EditMatchInningActivity_Cricket.BallsPerOver) {
                BallsRemaining = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                BallsBowled = EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver;
            } else {
                BallsRemaining = EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver;
                BallsBowled = (EditMatchInningActivity_Cricket.curOversCompleted * EditMatchInningActivity_Cricket.BallsPerOver) + EditMatchInningActivity_Cricket.curOverBalls;
            }
            BallsRemaining = BallsRemaining - BallsBowled;
            // A side of Squad_limit players has Squad_limit - 1 wickets. Example: Squad_limit 11
            // with 3 down leaves 7 wickets.
            WicketRemaining = (TournamentActivity_Cricket.Squad_limit - 1) - EditMatchInningActivity_Cricket.curWickets;

            // Singular wording is used for exactly one wicket.
            if (WicketRemaining == 1)
                EditMatchInningActivity_Cricket.WinMargin = "won by " + WicketRemaining + " wicket (with " + BallsRemaining + " balls remaining)";
            else
                EditMatchInningActivity_Cricket.WinMargin = "won by " + WicketRemaining + " wickets (with " + BallsRemaining + " balls remaining)";

        } else if (EditMatchInningActivity_Cricket.curScore == (EditMatchInningActivity_Cricket.Target - 1)) {                    // score tied (like if target=136 & tied at 135)
            EditMatchInningActivity_Cricket.WinMargin = "Match Tied";
            // The tie-winner button is shown only while no winner has been picked. This branch
            // does not reset Winner, so an earlier pick stays.
            if (EditMatchInningActivity_Cricket.Winner.equals("-")) {
                btn_tieWinner.setAnimation(animScale);
                btn_tieWinner.setVisibility(View.VISIBLE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
            }
        } else    // 1st team wins
        {
            EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.BatFirstId;
            // Target - 1 is the first-innings total. Example: Target 151 and curScore 130 give a
            // margin of 20 runs.
            int margin = (EditMatchInningActivity_Cricket.Target - 1) - EditMatchInningActivity_Cricket.curScore;
            // Singular wording is used for a margin of exactly one run.
            if (margin == 1)
                EditMatchInningActivity_Cricket.WinMargin = "won by " + margin + " run";
            else
                EditMatchInningActivity_Cricket.WinMargin = "won by " + margin + " runs";
        }

        //super over tied/winner setting
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // Level super-over scores leave tieWinner as "-" and swap Save for the tie-winner
            // button, so the innings cannot be saved until a winner is chosen.
            if (EditMatchInningActivity_Cricket.superOverScore == EditMatchInningActivity_Cricket.FI_superOverScore) {
                EditMatchInningActivity_Cricket.tieWinner = "-";
                btn_tieWinner.setAnimation(animScale);
                btn_tieWinner.setVisibility(View.VISIBLE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
            } else if (EditMatchInningActivity_Cricket.superOverScore >= EditMatchInningActivity_Cricket.FI_superOverScore + 1) {
                EditMatchInningActivity_Cricket.tieWinner = EditMatchInningActivity_Cricket.tieBatSecondId;
                EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.tieWinner;
            } else {
                EditMatchInningActivity_Cricket.tieWinner = EditMatchInningActivity_Cricket.tieBatFirstId;
                EditMatchInningActivity_Cricket.Winner = EditMatchInningActivity_Cricket.tieWinner;
            }
        }

    }

    /**
     * Used once a super-over innings is completed. It hides the scoring controls and leaves only
     * the save area.
     */
    private void checkShowHide_IngComplete_winner_tie() {
        //super over inning completed
        layoutButtons.setVisibility(View.GONE);
        tv_AddBowler.setVisibility(View.GONE);
        tv_AddBowler.setAnimation(null);
        btn_strikeChange.setVisibility(View.INVISIBLE);
        layoutSaveInng.setVisibility(View.VISIBLE);

        // After the first super-over innings the button starts the second one. Only after the
        // second is the result worked out.
        if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
            btn_saveInng.setText("Start 2nd Inng");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);

        } else     //winner or tie changes
        {
            btn_saveInng.setText("Save Match");
            btn_saveInng.setAnimation(animScale);
            btn_saveInng.setVisibility(View.VISIBLE);
            // The tie button is hidden before checkWinner runs, so checkWinner can show it again
            // when the super over is still level.
            btn_tieWinner.setAnimation(null);
            btn_tieWinner.setVisibility(View.GONE);
            checkWinner();
        }
    }

    public void displayOnPage() {
        final String logopath, logopath2;
        // Nothing is drawn while the fragment has no context, for example when it is not attached.
        // All view updates sit inside this check.
        if (getContext() != null) {
            logopath = TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId);
            // "not exist" is the marker for a team with no logo, and it gets the bundled default
            // image.
            if (logopath.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
            else {
                // The cached copy is tried first with OFFLINE. Only if that fails is the logo
                // fetched over the network, with the default image as placeholder.
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);

                    }
                });
            }

            logopath2 = TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId);
            if (logopath2.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
            else {
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);

                    }
                });
            }



            display_TeamScore();
            displayStrikerDetails();
            displayNonStrikerDetails();
            displayBowlerDetails();
            displayCurrentPShip();
            displayThisOverDetails();
            displayLastOutBatsmen();

            if (EditMatchInningActivity_Cricket.InngState.equals("completed"))
                checkShowHide_IngComplete();
            else {
                layoutButtons.setVisibility(View.VISIBLE);
                layoutSaveInng.setVisibility(View.GONE);
            }
            tv_FI_edit_total.setVisibility(View.VISIBLE);
            if (EditMatchInningActivity_Cricket.currentInning.equals("2nd"))
                tv_SI_edit_total.setVisibility(View.VISIBLE);
            else
                tv_SI_edit_total.setVisibility(View.GONE);

            //super over
            if(EditMatchInningActivity_Cricket.TieState.contains("Super Over"))
            {
                tv_FI_edit_total.setVisibility(View.GONE);

                btn_tieWinner.setAnimation(null);
                btn_tieWinner.setVisibility(View.GONE);
                btn_saveInng.setAnimation(null);
                btn_saveInng.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.VISIBLE);
                layoutSaveInng.setVisibility(View.GONE);
                displayBowlerDetails();
                displayCurrentPShip();
                if(EditMatchInningActivity_Cricket.tieInngState.equals("completed"))
                    checkShowHide_IngComplete_winner_tie();
                else {
                    layoutButtons.setVisibility(View.VISIBLE);
                    layoutSaveInng.setVisibility(View.GONE);
                }
            }
            // The changed score is pushed after every view is refreshed.
            EditMatchInningActivity_Cricket.updateChangeScore_vmx();

            //upcoming match or started match
            if(EditMatchInningActivity_Cricket.FixtureState.equals("UPCOMING"))
            {
                scrollView.setVisibility(View.GONE);
                btn_startScoring.setVisibility(View.VISIBLE);
                RL_scoreWkt_A.setVisibility(View.GONE);
                RL_scoreWkt_B.setVisibility(View.GONE);
                RL_FI_crr.setVisibility(View.GONE);
                RL_SI_crr.setVisibility(View.GONE);
                // MatchStartDate must hold at least three space-separated parts, or indexing
                // parts[2] throws. Only the first three are shown.
                String[] parts = EditMatchInningActivity_Cricket.MatchStartDate.split(" ");
                tv_tossBar.setText("UPCOMING MATCH  :    "+parts[0]+"     "+parts[1]+" "+parts[2]);
            }
            else
            {
                scrollView.setVisibility(View.VISIBLE);
                btn_startScoring.setVisibility(View.GONE);
                RL_scoreWkt_A.setVisibility(View.VISIBLE);
                RL_scoreWkt_B.setVisibility(View.VISIBLE);
                RL_FI_crr.setVisibility(View.VISIBLE);
                RL_SI_crr.setVisibility(View.VISIBLE);
            }

        }
    }

    public void vmixClearAll() {
        // "none" switches the vMix output to no panel.
        EditActivity_Cricket.updateCurrentPanel_vmx("none");
        Toast.makeText(getContext(), "Cleared All", Toast.LENGTH_SHORT).show();
    }

    public void vmixSeparateButtons_clicked_news(View view) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_vmix_buttons, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();

                return true;
            }
        });
        popupMenu.show();
    }

    public void vmixOtherButtons_clicked() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_vmixothers, null);
        final AlertDialog.Builder bulder = new AlertDialog.Builder(getContext());
        bulder.setView(view);
        bulder.setCancelable(true);


        TextView btnLogoVlogo = view.findViewById(R.id.btn_vslogo);
        TextView btnTossWinnerName = view.findViewById(R.id.btn_tossWinner);
        TextView btn_46counter = view.findViewById(R.id.btn_46counter);
        TextView btn_needboard = view.findViewById(R.id.btn_needboard);
        TextView btn_blackboard = view.findViewById(R.id.btn_blackboard);
        EditText edit_message = view.findViewById(R.id.edit_message);
        EditText edit_commentator = view.findViewById(R.id.edit_commentator);
        TextView btn_squad_list = view.findViewById(R.id.btn_bothSquadlist);
        TextView btn_squad_withImg_teamA = view.findViewById(R.id.btn_teamA_withimg);
        TextView btn_squad_withImg_teamB = view.findViewById(R.id.btn_teamB_withimg);
        TextView btn_showCustomMsg = view.findViewById(R.id.btn_showCustomMsg);
        Switch  switch_4s6swkt= view.findViewById(R.id.switch_4s6swkt);
        Switch switch_4s6sCounter = view.findViewById(R.id.switch_4s6sCounter);

        //show lastTime selection
        if(!EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay.equals("ON")) {
            switch_4s6swkt.setChecked(false);
            EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "OFF";
            switch_4s6swkt.setText("OFF");
        }
        else {
            switch_4s6swkt.setChecked(true);
            EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "ON";
            switch_4s6swkt.setText("ON");
        }

        if(!EditMatchInningActivity_Cricket.counter_4s6s.equals("ON")) {
            switch_4s6sCounter.setChecked(false);
            EditMatchInningActivity_Cricket.counter_4s6s = "OFF";
            switch_4s6sCounter.setText("OFF");
        }
        else {
            switch_4s6sCounter.setChecked(true);
            EditMatchInningActivity_Cricket.counter_4s6s = "ON";
            switch_4s6sCounter.setText("ON");
        }
        // The commentator field is pre-filled only when a name is already stored.
        if(!EditMatchInningActivity_Cricket.Commentator.equals(""))
            edit_commentator.setText(EditMatchInningActivity_Cricket.Commentator);

        btn_squad_withImg_teamA.setText(" " + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId)+"\n squad with image ");
        btn_squad_withImg_teamB.setText(" " + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)+"\n squad with image ");
        // In the 1st innings this button shows the toss; after that it shows the winner.
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st"))
            btnTossWinnerName.setText(" Toss \n Details ");
        else
            btnTossWinnerName.setText(" Winner \n Details ");

        AlertDialog dialogVmixOtherOptions = bulder.create();
        dialogVmixOtherOptions.show();

        //----------CLICK LISTENERS----------------------------
        switch_4s6swkt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "ON";
                else
                    EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay = "OFF";
                switch_4s6swkt.setText(EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay);
                EditActivity_Cricket.userVmix.child("4s6sWicketPlay").setValue(EditMatchInningActivity_Cricket.wkt4s6s_graphicsplay);
            }
        });
        switch_4s6sCounter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    EditMatchInningActivity_Cricket.counter_4s6s = "ON";
                else
                    EditMatchInningActivity_Cricket.counter_4s6s = "OFF";
                switch_4s6sCounter.setText(EditMatchInningActivity_Cricket.counter_4s6s);
                EditActivity_Cricket.userVmix.child("4s6sCounterPlay").setValue(EditMatchInningActivity_Cricket.counter_4s6s);
            }
        });

        btnLogoVlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_LogovsLogo_vmix();
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.showTeamSquad_vmix();
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_withImg_teamA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_TeamSquad_withImg_vmix("Bat First");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_squad_withImg_teamB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMatchInningActivity_Cricket.show_TeamSquad_withImg_vmix("Bat Second");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btnTossWinnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_TossWinner_vmix();
            }
        });

        btn_blackboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_Cricket.updateCurrentPanel_vmx("blackBoard");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_46counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_Cricket.updateCurrentPanel_vmx("tournament_Sixes_Fours");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_needboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The need board is offered only in the 2nd innings, and not once that innings is
                // completed.
                if (EditMatchInningActivity_Cricket.currentInning.equals("2nd")) {
                    if (EditMatchInningActivity_Cricket.InngState.equals("completed"))
                        Toast.makeText(getContext(), "not showing, inning completed", Toast.LENGTH_SHORT).show();
                    else {
                        EditActivity_Cricket.updateCurrentPanel_vmx("needBoard");
                        Toast.makeText(getContext(), "showing Need Board", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getContext(), "It will be shown in 2nd Inning", Toast.LENGTH_SHORT).show();
            }
        });
        btn_showCustomMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is trimmed, so one made only of spaces is refused as empty.
                String message = edit_message.getText().toString().trim();
                if (!message.equals("")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("message", message);
                    // sub_header is cleared each time, so a header from an earlier message is not
                    // shown with this one.
                    map.put("sub_header", "");
                    // updateChildren changes only these two keys under customMsg. The message is
                    // written before the panel is switched to it.
                    EditActivity_Cricket.userVmix.child("customMsg").updateChildren(map);
                    EditActivity_Cricket.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Message field should not be empty!!", Toast.LENGTH_SHORT).show();

            }
        });

    }

    public void extras_Clicked() {
    }

    /**
     * The current panel is switched to the main scoreboard before the dialog opens, so the overlay
     * changes even if the dialog is dismissed without any choice.
     */
    public void vmixLowerScoreboard_clicked() {
        ediAct.updateCurrentPanel_vmx("main_scoreboard");
        Toast.makeText(getContext(), "Lower scoreboard showing", Toast.LENGTH_SHORT).show();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_vmixlower, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setCancelable(true);

        EditText edit_commentator = (EditText)view.findViewById(R.id.edit_commentator);
        btn_startloop = (ImageView)view.findViewById(R.id.img_startloop);
        btn_stoploop = (ImageView)view.findViewById(R.id.img_stoploop);
        tv_loop = (TextView)view.findViewById(R.id.tv_loop);

        TextView btn_powerplay = (TextView)view.findViewById(R.id.btn_powerplay);

        TextView btn_showCommentator = (TextView)view.findViewById(R.id.btn_showCommentator);
        TextView btn_tournament = (TextView)view.findViewById(R.id.btn_tournament);
        TextView btn_thisover = (TextView)view.findViewById(R.id.btn_thisover);
        TextView btn_outbat = (TextView)view.findViewById(R.id.btn_outbat);
        TextView btn_curPship = (TextView)view.findViewById(R.id.btn_ls_curPship);
        TextView btn_vs = (TextView)view.findViewById(R.id.btn_teamvsteam);
        TextView btn_targetProScore = (TextView)view.findViewById(R.id.btn_projectedTarget);
        TextView btn_tossNeed = (TextView)view.findViewById(R.id.btn_tossneedwinner);
        TextView btn_batbowler = (TextView)view.findViewById(R.id.btn_batsmenbowler);
        TextView btn_boundaries = (TextView)view.findViewById(R.id.btn_boundaries);
        final Switch switch_ndsportslogo = (Switch)view.findViewById(R.id.switch_ndsportslogo);

        // Must run after btn_startloop, btn_stoploop and tv_loop are assigned above, since
        // checkLoopState dereferences all three.
        checkLoopState();

        // LIA.Commentator must be non-null here. An empty value leaves the field blank.
        if (!LIA.Commentator.equals("")) {
            edit_commentator.setText(LIA.Commentator);
        }

        // Normalises ND_logo to exactly "ON" or "OFF". Any value other than "ON" becomes "OFF".
        if (LIA.ND_logo.equals("ON")) {
            switch_ndsportslogo.setChecked(true);
            LIA.ND_logo = "ON";
            switch_ndsportslogo.setText("ON");
        } else {
            switch_ndsportslogo.setChecked(false);
            LIA.ND_logo = "OFF";
            switch_ndsportslogo.setText("OFF");
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The listener is attached only after the initial setChecked, so restoring the saved state
        // does not trigger a write.
        switch_ndsportslogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LIA.ND_logo = "ON";
                } else {
                    LIA.ND_logo = "OFF";
                }
                switch_ndsportslogo.setText(LIA.ND_logo);
                // setValue replaces the whole ND_logo child with the string.
                ediAct.userVmix.child("ND_logo").setValue(LIA.ND_logo);
            }
        });

        btn_startloop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only loopstate is written here, so the last loopRequest stays on the server
                // unchanged.
                LIA.loopstate = "start";
                checkLoopState();

                Map<String, Object> main_scoreboard = new HashMap<>();
                main_scoreboard.put("loopstate", LIA.loopstate);

                ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);
                Toast.makeText(getContext(), "Lower scoreboard loop started", Toast.LENGTH_SHORT).show();


            }
        });

        btn_stoploop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LIA.loopstate = "stop";
                checkLoopState();

                Map<String, Object> main_scoreboard = new HashMap<>();
                main_scoreboard.put("loopstate", LIA.loopstate);

                ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);
                Toast.makeText(getContext(), "Lower scoreboard loop stopped", Toast.LENGTH_SHORT).show();


            }
        });

        btn_powerplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(), btn_powerplay);
                popupMenu.getMenuInflater().inflate(R.menu.menu_powerplay, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_noPowerplay:
                                updatePowerplay("no");
                                break;
                            case R.id.item_P1:
                                updatePowerplay("P1");
                                break;
                            case R.id.item_P2:
                                updatePowerplay("P2");
                                break;
                            case R.id.item_P3:
                                updatePowerplay("P3");
                                break;
                        }
                        // Returning true consumes the click for every item, including ids not
                        // handled by the switch.
                        return true;
                    }
                });

                popupMenu.show();
            }
        });

        btn_showCommentator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop state changes locally before validation. With an empty field, LIA is
                // still left stopped with loopRequest "Commentator", but nothing is written.
                LIA.loopstate = "stop";
                LIA.loopRequest = "Commentator";
                checkLoopState();

                String commentator = edit_commentator.getText().toString().trim();
                if (!commentator.equals("")) {

                    LIA.Commentator = commentator;

                    Map<String, Object> main_scoreboard = new HashMap<>();
                    main_scoreboard.put("Commentator", LIA.Commentator);
                    main_scoreboard.put("loopstate", LIA.loopstate);
                    main_scoreboard.put("loopRequest", LIA.loopRequest);

                    ediAct.userVmix.child("main_scoreboard").updateChildren(main_scoreboard);

                    Toast.makeText(getContext(), "Showing commentator", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "Commentator field should not be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_tournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("tournament");
            }
        });

        btn_thisover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("this over");
            }
        });

        btn_outbat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("last Wicket");
            }
        });

        btn_curPship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("partnership");
            }
        });

        btn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("vs");
            }
        });

        btn_targetProScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("target_projScore");
            }
        });

        btn_tossNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("toss win need");
            }
        });

        btn_batbowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("BatsmenBowler");
            }
        });

        btn_boundaries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateManualScoreboard("Boundaries");
            }
        });

    }

    /**
     * The count is updated first, then the panel is chosen. With graphics play "ON" the dedicated
     * four panel is shown; otherwise the tournament sixes/fours panel is shown.
     */
    public void showFOUR_vmx() {



        LIA.setFourSixCount_vmix("FOUR");

        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("4sShow");
        } else {
            ediAct.updateCurrentPanel_vmx("tournament_Sixes_Fours");
        }


    }

    public void showSIX_vmx() {


        LIA.setFourSixCount_vmix("SIX");

        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("6sShow");
        } else {
            ediAct.updateCurrentPanel_vmx("tournament_Sixes_Fours");
        }

    }

    /**
     * Unlike fours and sixes, a wicket shows no panel at all unless graphics play is "ON".
     */
    public void showWKT_vmx() {


        if (LIA.wkt4s6s_graphicsplay.equals("ON")) {
            ediAct.updateCurrentPanel_vmx("wicketShow");
        }


    }

    /**
     * Any loopstate other than "start", including an empty string, is shown as stopped.
     */
    public void checkLoopState() {
        if (LIA.loopstate.equals("start")) {

            btn_startloop.setVisibility(View.GONE);
            btn_stoploop.setVisibility(View.VISIBLE);
            tv_loop.setText("Started");

        } else {
            btn_startloop.setVisibility(View.VISIBLE);
            btn_stoploop.setVisibility(View.GONE);
            tv_loop.setText("Stopped");
        }
    }

    /**
     * updateChildren merges keys, so only powerPlay changes and the loop keys under
     * main_scoreboard are kept.
     */
    public void updatePowerplay(String powerplay) {
        LIA.powerPlay = powerplay;
        Map<String, Object> powerP = new HashMap<>();
        powerP.put("powerPlay", LIA.powerPlay);

        ediAct.userVmix.child("main_scoreboard").updateChildren(powerP);
    }

    /**
     * The tossWinner node is reused after the first innings to show the match result instead of
     * the toss.
     */
    public void show_TossWinner_vmix() {

        String teamA_logo = TournamentActivity_Cricket.getTeamLogo(LIA.BatFirstId);
        String teamB_logo = TournamentActivity_Cricket.getTeamLogo(LIA.BatSecondId);

        Map<String, Object> tossWinner = new HashMap<>();

        tossWinner.put("teamA", TournamentActivity_Cricket.getTeamname(LIA.BatFirstId));
        tossWinner.put("teamB", TournamentActivity_Cricket.getTeamname(LIA.BatSecondId));
        tossWinner.put("Inning", LIA.currentInning);
        tossWinner.put("matchnum", LIA.MatchNumber);
        tossWinner.put("matchstate", LIA.MatchState);
        tossWinner.put("teamA_logo", teamA_logo);
        tossWinner.put("teamB_logo", teamB_logo);
        tossWinner.put("teamA_color", TournamentActivity_Cricket.getTeamColor(LIA.BatFirstId));
        tossWinner.put("teamB_color", TournamentActivity_Cricket.getTeamColor(LIA.BatSecondId));


        // Only an inning value of exactly "1st" shows the toss. Any other value takes the result
        // path.
        if (LIA.currentInning.equals("1st")) {
            String winner = TournamentActivity_Cricket.getTeamname(LIA.TossWinTeamId);
            String win_info = "won the toss and elected to bat";
            // Bat or field is inferred from whether the toss winner is the side batting first.
            if (!LIA.TossWinTeamId.equals(LIA.BatFirstId)) {
                win_info = "won the toss and elected to field";
            }
            tossWinner.put("toss_winner_team", winner);
            tossWinner.put("toss_winner_details", win_info);


            ediAct.userVmix.child("tossWinner").updateChildren(tossWinner);
            ediAct.updateCurrentPanel_vmx("tossWinner");
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } else {

            if (LIA.InngState.equals("completed")) {

                // getWinnerNeed() returns "team`details"
                String winner_info;
                // The details part must be non-empty, because split drops trailing empty strings
                // and winner[1] would then be out of range. For example, "Team A`won by 5 runs"
                // splits into ["Team A", "won by 5 runs"].
                String winner[] = LIA.getWinnerNeed().split("`");
                winner_info = winner[1];


                tossWinner.put("toss_winner_team", winner[0]);
                tossWinner.put("toss_winner_details", winner_info);

                ediAct.userVmix.child("tossWinner").updateChildren(tossWinner);
                ediAct.updateCurrentPanel_vmx("tossWinner");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getContext(), "Inning is not completed yet!!", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public void updateManualScoreboard(String loopRequest) {

        // Every manual request first stops the automatic loop so the chosen panel stays on screen.
        LIA.loopstate = "stop";
        LIA.loopRequest = loopRequest;

        // The buttons are refreshed while loopstate is still "stop". For "BatsmenBowler" the
        // dialog therefore shows Stopped even though "start" is written.
        checkLoopState();

        // "BatsmenBowler" is the only manual request that keeps the loop running on the server.
        if (loopRequest.equals("BatsmenBowler")) {
            LIA.loopstate = "start";
        }



        Map<String, Object> manual_scoreboard = new HashMap<>();
        manual_scoreboard.put("loopstate", LIA.loopstate);
        manual_scoreboard.put("loopRequest", LIA.loopRequest);

        ediAct.userVmix.child("main_scoreboard").updateChildren(manual_scoreboard);
        Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches on the exact type string. Any type not listed here is silently ignored.
     */
    @Override
    public void onItemClick(Players players, String type, String team) {
        if (type.equals("new Bowler")) {
            saveSelectedBowler(players.getPlayerid());
        } else if (type.equals("new Batsmen")) {
            saveSelectedBatsmen(players.getPlayerid(), team);
        } else if (type.equals("CaughtFielder")) {
            saveSelectedCaughtFielder(players.getPlayerid());
        } else if (type.equals("Keeper")) {
            saveSelectedKeeper(players.getPlayerid(), team);
        } else if (type.equals("replaceBowler")) {
            saveSelectedReplaceBowler(players.getPlayerid());
        } else if (type.equals("replaceBatsmen")) {
            saveSelectedReplaceBatsmen_new(players.getPlayerid(), team);
        }
    }
}
