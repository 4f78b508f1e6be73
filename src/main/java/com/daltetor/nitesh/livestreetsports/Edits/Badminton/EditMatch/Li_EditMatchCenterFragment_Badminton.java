/*
 * Runs live scoring for one badminton match. It mirrors the match record from the realtime
 * database and lets the scorer add points, change serve, swap sides, replace players, undo, start
 * sets and close the match. It also pushes a scoreboard summary to a separate overlay node. All
 * match state lives in fields of inngAct, while trAct supplies player names, images and tournament
 * data, and editAct supplies the overlay node and notifications. Every scoring action goes through
 * saveInDatabase, which bumps the undo counter and writes one backtick-joined record under
 * undo_data. The undo_data listener copies each record into fourteen index-aligned lists, and a
 * record whose number equals the counter is restored by retrivePrevMatchDetails and redrawn.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditPlayerProfileActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the picker adapter's click interface: showPlayersListDialog passes this fragment to
 * CustomAlertRecyclerAdapter as its listener together with the position string, so a chosen player
 * arrives in onItemClick along with that position.
 */
public class Li_EditMatchCenterFragment_Badminton extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Built in onCreateView as non-cancelable, so while a match is being closed the scorer cannot
     * dismiss it and tap again. onDestroy dismisses it if it is still up.
     */
    ProgressDialog progressDialog;

    TextView tv_roundScoreBoth, tv_andA, tv_andB, tv_player_A1, tv_player_A2, tv_player_B1, tv_player_B2;
    CircleImageView imgView_A1, imgView_A2, imgView_B1, imgView_B2;
    ImageButton changeplayer_A1, changeplayer_A2, changeplayer_B1, changeplayer_B2;
    LinearLayout LL_A1, LL_A2, LL_B1, LL_B2, LL_undo, LL_points;
    TextView tv_RA1, tv_RB1, tv_RA2, tv_RB2, tv_RA3, tv_RB3, tv_RA4, tv_RB4, tv_RA5, tv_RB5, tv_RA6, tv_RB6, tv_RA7, tv_RB7;
    TickerView tv_scoreA, tv_scoreB;
    LinearLayout btn_AddPoint_A, btn_AddPoint_B;
    TextView button_swap1;
    ImageButton button_swap2;
    LinearLayout btn_swap, LL_serve_A1, LL_serve_A2, LL_serve_B1, LL_serve_B2;
    TextView tv_serve_A;
    TextView tv_serve_B;
    ImageView imgview_serve_A, imgview_serve_B;
    LinearLayout LL_serve_A, LL_serve_B;
    /**
     * inngAct is the shared state store that every method here reads and writes: match details,
     * current scores, per-set lists, the fourteen undo lists and the live match database
     * reference. trAct provides tournament player arrays and name and image lookups, and editAct
     * provides the overlay node, panel switching and notifications. All three are created in
     * onCreateView before any listener is registered.
     */
    EditMatchInningActivity_Badminton inngAct;
    TournamentActivity_Badminton trAct;
    EditActivity_Badminton editAct;

    TextView btn_startNextSet, btn_saveMatch;
    TextView tv_table_playerA, tv_table_playerB, tv_table_totalSetA, tv_table_totalSetB;
    LinearLayout LL_tableSet_A1, LL_tableSet_A2, LL_tableSet_A3, LL_tableSet_A4, LL_tableSet_A5, LL_tableSet_A6, LL_tableSet_A7;
    LinearLayout LL_tableSet_B1, LL_tableSet_B2, LL_tableSet_B3, LL_tableSet_B4, LL_tableSet_B5, LL_tableSet_B6, LL_tableSet_B7;
    ImageView sportsImageA1, sportsImageA2, sportsImageB1, sportsImageB2;

    /**
     * Static, so the field is shared by every instance of this fragment. It holds the last player
     * picker dialog so that displayAddPalyersButtons can close it once a replacement has been
     * applied.
     */
    public static AlertDialog alertSelectPlayer;
    /**
     * Both listeners are kept in fields because onDestroyView must pass the same objects back to
     * removeEventListener to detach them.
     */
    ValueEventListener matchDetailsListener;
    ChildEventListener undoDataListener;
    TextView vmixbtn_showVs, vmixbtn_showCustom, vmixbtn_scoreboard, btn_clearAll, btn_vmixLowerScoreboard, btn_vsPlayer;

    public Li_EditMatchCenterFragment_Badminton() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_li__edit_match_center_tt, container, false);
        // Enables the fragment's options menu, which onCreateOptionsMenu fills with the delete
        // item.
        setHasOptionsMenu(true);

        // These instances must exist before the listener registrations at the end of this method,
        // because those registrations go through inngAct.liveMatchDB and store their results in
        // inngAct's fields.
        inngAct = new EditMatchInningActivity_Badminton();
        trAct = new TournamentActivity_Badminton();
        editAct = new EditActivity_Badminton();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        tv_roundScoreBoth = view.findViewById(R.id.tv_roundScoreBoth);

        btn_vmixLowerScoreboard = view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_vsPlayer = view.findViewById(R.id.btn_vsPlayer);

        tv_andA = view.findViewById(R.id.tv_andA);
        tv_andB = view.findViewById(R.id.tv_andB);

        changeplayer_A1 = view.findViewById(R.id.changeplayer_A1);
        changeplayer_A2 = view.findViewById(R.id.changeplayer_A2);
        changeplayer_B1 = view.findViewById(R.id.changeplayer_B1);
        changeplayer_B2 = view.findViewById(R.id.changeplayer_B2);

        imgView_A1 = view.findViewById(R.id.profile_image_A1);
        imgView_A2 = view.findViewById(R.id.profile_image_A2);
        imgView_B1 = view.findViewById(R.id.profile_image_B1);
        imgView_B2 = view.findViewById(R.id.profile_image_B2);

        tv_player_A1 = view.findViewById(R.id.tv_player_A1);
        tv_player_A2 = view.findViewById(R.id.tv_player_A2);
        tv_player_B1 = view.findViewById(R.id.tv_player_B1);
        tv_player_B2 = view.findViewById(R.id.tv_player_B2);

        LL_A1 = view.findViewById(R.id.LL_A1);
        LL_A2 = view.findViewById(R.id.LL_A2);
        LL_B1 = view.findViewById(R.id.LL_B1);
        LL_B2 = view.findViewById(R.id.LL_B2);

        tv_RA1 = view.findViewById(R.id.tv_RA1);
        tv_RA2 = view.findViewById(R.id.tv_RA2);
        tv_RB1 = view.findViewById(R.id.tv_RB1);
        tv_RB2 = view.findViewById(R.id.tv_RB2);

        LL_serve_A1 = view.findViewById(R.id.LL_serve_A1);
        LL_serve_A2 = view.findViewById(R.id.LL_serve_A2);
        LL_serve_B1 = view.findViewById(R.id.LL_serve_B1);
        LL_serve_B2 = view.findViewById(R.id.LL_serve_B2);

        LL_undo = view.findViewById(R.id.LL_undo1);
        LL_points = view.findViewById(R.id.LL_points);
        btn_swap = view.findViewById(R.id.btn_swap);
        button_swap1 = view.findViewById(R.id.button_swap1);
        button_swap2 = view.findViewById(R.id.button_swap2);
        btn_AddPoint_A = view.findViewById(R.id.btn_AddPoint_A);
        btn_AddPoint_B = view.findViewById(R.id.btn_AddPoint_B);
        tv_scoreA = view.findViewById(R.id.tv_scoreA);
        tv_scoreB = view.findViewById(R.id.tv_scoreB);
        tv_serve_A = view.findViewById(R.id.tv_serve_A);

        tv_serve_B = view.findViewById(R.id.tv_serve_B);
        LL_serve_A = view.findViewById(R.id.LL_serve_A);
        LL_serve_B = view.findViewById(R.id.LL_serve_B);
        imgview_serve_A = view.findViewById(R.id.imgview_serve_A);
        imgview_serve_B = view.findViewById(R.id.imgview_serve_B);

        btn_startNextSet = view.findViewById(R.id.btn_startNextSet);
        btn_saveMatch = view.findViewById(R.id.btn_saveMatch);

        sportsImageA1 = view.findViewById(R.id.sportsImageA1);
        sportsImageA2 = view.findViewById(R.id.sportsImageA2);
        sportsImageB1 = view.findViewById(R.id.sportsImageB1);
        sportsImageB2 = view.findViewById(R.id.sportsImageB2);
        tv_table_playerA = view.findViewById(R.id.tv_table_playerA);
        tv_table_playerB = view.findViewById(R.id.tv_table_playerB);
        tv_table_totalSetA = view.findViewById(R.id.tv_table_totalSetA);
        tv_table_totalSetB = view.findViewById(R.id.tv_table_totalSetB);
        LL_tableSet_A1 = view.findViewById(R.id.LL_tableSet_A1);
        LL_tableSet_A2 = view.findViewById(R.id.LL_tableSet_A2);
        LL_tableSet_A3 = view.findViewById(R.id.LL_tableSet_A3);
        LL_tableSet_A4 = view.findViewById(R.id.LL_tableSet_A4);
        LL_tableSet_A5 = view.findViewById(R.id.LL_tableSet_A5);
        LL_tableSet_A6 = view.findViewById(R.id.LL_tableSet_A6);
        LL_tableSet_A7 = view.findViewById(R.id.LL_tableSet_A7);
        LL_tableSet_B1 = view.findViewById(R.id.LL_tableSet_B1);
        LL_tableSet_B2 = view.findViewById(R.id.LL_tableSet_B2);
        LL_tableSet_B3 = view.findViewById(R.id.LL_tableSet_B3);
        LL_tableSet_B4 = view.findViewById(R.id.LL_tableSet_B4);
        LL_tableSet_B5 = view.findViewById(R.id.LL_tableSet_B5);
        LL_tableSet_B6 = view.findViewById(R.id.LL_tableSet_B6);
        LL_tableSet_B7 = view.findViewById(R.id.LL_tableSet_B7);
        tv_RA1 = view.findViewById(R.id.tv_RA1);
        tv_RA2 = view.findViewById(R.id.tv_RA2);
        tv_RA3 = view.findViewById(R.id.tv_RA3);
        tv_RA4 = view.findViewById(R.id.tv_RA4);
        tv_RA5 = view.findViewById(R.id.tv_RA5);
        tv_RA6 = view.findViewById(R.id.tv_RA6);
        tv_RA7 = view.findViewById(R.id.tv_RA7);
        tv_RB1 = view.findViewById(R.id.tv_RB1);
        tv_RB2 = view.findViewById(R.id.tv_RB2);
        tv_RB3 = view.findViewById(R.id.tv_RB3);
        tv_RB4 = view.findViewById(R.id.tv_RB4);
        tv_RB5 = view.findViewById(R.id.tv_RB5);
        tv_RB6 = view.findViewById(R.id.tv_RB6);
        tv_RB7 = view.findViewById(R.id.tv_RB7);

        vmixbtn_showVs = view.findViewById(R.id.btn_vsPlayer);
        vmixbtn_showCustom = view.findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_scoreboard = view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_clearAll = view.findViewById(R.id.btn_clearAll);

        // Giving both tickers the digit list lets the score views animate from one number to the
        // next when setText is called in displayOnPage.
        tv_scoreA.setCharacterLists(TickerUtils.provideNumberList());
        tv_scoreB.setCharacterLists(TickerUtils.provideNumberList());

        // The two database listeners start before the buttons are wired. Every button handler
        // reads fields such as PlayerIds_A, curServe and UndoNum, and those are only filled once
        // the listeners deliver data.
        retriveLiveMatchDataChanges();
        retriveUndoDataChanges();
        buttonClicked();
        vmixButtonsClicked();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled. The method returns false for every item, including the
        // one it handled.
        if(item.getItemId()==R.id.item_delete){
            deleteMatch();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Both listeners are assigned together in onCreateView, so checking one of them is enough
        // to guard both removals. Without this step, database callbacks would keep calling
        // displayOnPage and other view code after the views are gone.
        if (matchDetailsListener != null) {
            inngAct.liveMatchDB.child("match_details").removeEventListener(matchDetailsListener);
            inngAct.liveMatchDB.child("undo_data").removeEventListener(undoDataListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the host when
        // the fragment goes away mid-save.
        if (progressDialog!=null){
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Listens to match_details for the life of the fragment's view and refreshes the match fields on
     * every change. The score state comes from undo_data, except at undoballs 0, where the opening
     * state is set here.
     */
    public void retriveLiveMatchDataChanges(){

        // The listener is assigned inside the call so the field and the registration always refer
        // to the same object, which is the one onDestroyView later removes.
        inngAct.liveMatchDB.child("match_details").addValueEventListener(matchDetailsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                //matchdetails
                if (dataSnapshot.hasChildren()) {

                    inngAct.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    inngAct.UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    inngAct.PlayerIds_A = dataSnapshot.child("PlayerIds_A").getValue().toString();
                    inngAct.PlayerIds_B = dataSnapshot.child("PlayerIds_B").getValue().toString();
                    inngAct.Group = dataSnapshot.child("Group").getValue().toString();
                    inngAct.GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    inngAct.MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    inngAct.MatchType = dataSnapshot.child("MatchType").getValue().toString();
                    inngAct.MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    inngAct.scorer = dataSnapshot.child("scorer").getValue().toString();

                    // Called right after the pair strings PlayerIds_A and PlayerIds_B are
                    // refreshed and before anything below reads the per-position ids PlayerId_A1
                    // through PlayerId_B2.
                    inngAct.getSplitPlayersIds();

                    // saveInDatabase increments UndoNum before writing, so records start at key 1
                    // and there is never a record 0. At zero the opening state must be built here
                    // instead: set 1, both scores 0, no sets won, and side A serving.
                    if (inngAct.UndoNum==0) {
                        inngAct.curSetNo = 1;
                        inngAct.curServe = inngAct.PlayerIds_A;
                        inngAct.curSetState = "ongoing";

                        inngAct.curSet_score_A = 0;
                        inngAct.curSet_score_B = 0;
                        inngAct.totalSetsWin_A = 0;
                        inngAct.totalSetsWin_B = 0;
                        inngAct.allSetsWon_A_list = new ArrayList<>();
                        inngAct.allSetsWon_B_list = new ArrayList<>();

                        displayAddPalyersButtons();
                        displayOnPage();
                    }

                    // Runs on every match_details change, not only at zero, so the overlay follows
                    // edits made to this node from anywhere, such as the undo counter written by
                    // undoClicked.
                    vmixUpdateMainScoreboard();


                } else {

                    // A snapshot with no children means the live match node is empty, for example
                    // after save_close_Match removes it. The host activity is closed so the scorer
                    // is not left editing a match that no longer exists.
                    if (getActivity()!=null) {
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
     * Keeps a local, index-aligned copy of every undo record. The fourteen lists are recreated
     * empty first, so entry i of each list always describes the same record. Whenever the record
     * numbered UndoNum is added, changed or removed, the method triggers a restore of the current
     * state from it.
     */
    public void retriveUndoDataChanges(){

        inngAct.undonum_list = new ArrayList<>();
        inngAct.curSetNo_list = new ArrayList<>();
        inngAct.PlayerIds_A_list = new ArrayList<>();
        inngAct.PlayerIds_B_list = new ArrayList<>();
        inngAct.curSet_score_A_list = new ArrayList<>();
        inngAct.curSet_score_B_list = new ArrayList<>();
        inngAct.undoSets_won_A_list = new ArrayList<>();
        inngAct.undoSets_won_B_list = new ArrayList<>();
        inngAct.totalSetsWin_A_list = new ArrayList<>();
        inngAct.totalSetsWin_B_list = new ArrayList<>();
        inngAct.pointScoredBy_list = new ArrayList<>();
        inngAct.servePlayerId_list = new ArrayList<>();
        inngAct.curSetState_list = new ArrayList<>();
        inngAct.commentry_list = new ArrayList<>();


        // Child events fire once for each existing record when the listener attaches and then for
        // every later change. This is how records written by saveInDatabase reach the local lists.
        inngAct.liveMatchDB.child("undo_data").addChildEventListener(undoDataListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String undo_num = dataSnapshot.getKey();
                String undo_data = dataSnapshot.getValue().toString();

                // A key already held is skipped, so a repeated add event cannot append a second
                // set of entries and shift the fourteen lists out of step.
                if (inngAct.undonum_list.indexOf(undo_num)==-1) {

                    // Record layout, in order: set number, side A ids, side B ids, set score A,
                    // set score B, comma list of A's completed set scores, same for B, sets won A,
                    // sets won B, point scorer, serving side ids, set state, commentary. For
                    // example, "2`x`y`5`3`21`18`1`0`x`x`ongoing`Point Scored" has thirteen fields.
                    String[] split = undo_data.split("`");

                    inngAct.undonum_list.add(undo_num);
                    inngAct.curSetNo_list.add(split[0]);
                    inngAct.PlayerIds_A_list.add(split[1]);
                    inngAct.PlayerIds_B_list.add(split[2]);
                    inngAct.curSet_score_A_list.add(split[3]);
                    inngAct.curSet_score_B_list.add(split[4]);
                    inngAct.undoSets_won_A_list.add(split[5]);
                    inngAct.undoSets_won_B_list.add(split[6]);
                    inngAct.totalSetsWin_A_list.add(split[7]);
                    inngAct.totalSetsWin_B_list.add(split[8]);
                    inngAct.pointScoredBy_list.add(split[9]);
                    inngAct.servePlayerId_list.add(split[10]);
                    inngAct.curSetState_list.add(split[11]);
                    inngAct.commentry_list.add(split[12]);

                    // Only the newest record, the one whose number matches the counter, drives the
                    // screen. Older records only fill the lists used for undo and for rewriting
                    // history.
                    int underNum = Integer.parseInt(undo_num);
                    if(underNum == inngAct.UndoNum){
                        retrivePrevMatchDetails();
                    }

                }

            }

            // An edited record replaces its entries in place at the same index. onItemClick
            // rewrites records this way when a player is replaced.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String undo_num = dataSnapshot.getKey();
                String undo_data = dataSnapshot.getValue().toString();

                int undoIndex = inngAct.undonum_list.indexOf(undo_num);

                if (undoIndex>-1) {

                    String[] split = undo_data.split("`");

                    inngAct.undonum_list.set(undoIndex, undo_num);
                    inngAct.curSetNo_list.set(undoIndex, split[0]);
                    inngAct.PlayerIds_A_list.set(undoIndex, split[1]);
                    inngAct.PlayerIds_B_list.set(undoIndex, split[2]);
                    inngAct.curSet_score_A_list.set(undoIndex, split[3]);
                    inngAct.curSet_score_B_list.set(undoIndex, split[4]);
                    inngAct.undoSets_won_A_list.set(undoIndex, split[5]);
                    inngAct.undoSets_won_B_list.set(undoIndex, split[6]);
                    inngAct.totalSetsWin_A_list.set(undoIndex, split[7]);
                    inngAct.totalSetsWin_B_list.set(undoIndex, split[8]);
                    inngAct.pointScoredBy_list.set(undoIndex, split[9]);
                    inngAct.servePlayerId_list.set(undoIndex, split[10]);
                    inngAct.curSetState_list.set(undoIndex, split[11]);
                    inngAct.commentry_list.set(undoIndex, split[12]);

                    int underNum = Integer.parseInt(undo_num);
                    if(underNum == inngAct.UndoNum){
                        retrivePrevMatchDetails();
                    }

                }

            }

            // Removing the same index from all fourteen lists keeps them aligned. undoClicked's
            // removeValue of the newest record ends up here.
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String undo_num = dataSnapshot.getKey();

                int undoIndex = inngAct.undonum_list.indexOf(undo_num);

                if (undoIndex>-1) {
                    inngAct.undonum_list.remove(undoIndex);
                    inngAct.curSetNo_list.remove(undoIndex);
                    inngAct.PlayerIds_A_list.remove(undoIndex);
                    inngAct.PlayerIds_B_list.remove(undoIndex);
                    inngAct.curSet_score_A_list.remove(undoIndex);
                    inngAct.curSet_score_B_list.remove(undoIndex);
                    inngAct.undoSets_won_A_list.remove(undoIndex);
                    inngAct.undoSets_won_B_list.remove(undoIndex);
                    inngAct.totalSetsWin_A_list.remove(undoIndex);
                    inngAct.totalSetsWin_B_list.remove(undoIndex);
                    inngAct.pointScoredBy_list.remove(undoIndex);
                    inngAct.servePlayerId_list.remove(undoIndex);
                    inngAct.curSetState_list.remove(undoIndex);
                    inngAct.commentry_list.remove(undoIndex);

                    int underNum = Integer.parseInt(undo_num);
                    if(underNum == inngAct.UndoNum){
                        retrivePrevMatchDetails();
                    }

                }

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Moves each side's players, scores, sets won and per-set history to the other side, and then
     * writes the result as a new undo record. curServe keeps its pair string, so after the swap it
     * matches the other side's ids and the serve indicator moves with the players.
     */
    public void swapPlayerPositions(){

        String new_PlayerId_A1 = inngAct.PlayerId_B1;
        String new_PlayerId_A2 = inngAct.PlayerId_B2;
        String new_PlayerId_B1 = inngAct.PlayerId_A1;
        String new_PlayerId_B2 = inngAct.PlayerId_A2;

        inngAct.PlayerId_A1 = new_PlayerId_A1;
        inngAct.PlayerId_A2 = new_PlayerId_A2;
        inngAct.PlayerId_B1 = new_PlayerId_B1;
        inngAct.PlayerId_B2 = new_PlayerId_B2;

        // The pair string is rebuilt from the swapped per-position ids: one id for Singles, two
        // comma-joined ids for Doubles. For other match types the old pair strings stay as they
        // were.
        if (inngAct.MatchType.contains("Singles")){
            inngAct.PlayerIds_A = inngAct.PlayerId_A1;
            inngAct.PlayerIds_B = inngAct.PlayerId_B1;
        }
        else if (inngAct.MatchType.contains("Doubles")){
            inngAct.PlayerIds_A = inngAct.PlayerId_A1+","+inngAct.PlayerId_A2;
            inngAct.PlayerIds_B = inngAct.PlayerId_B1+","+inngAct.PlayerId_B2;
        }

        // Scores and set totals swap with the players. For example, A 11 and B 7 before the swap
        // become A 7 and B 11, so each player keeps their own score.
        int curset_score_a = inngAct.curSet_score_A;
        inngAct.curSet_score_A = inngAct.curSet_score_B;
        inngAct.curSet_score_B = curset_score_a;

        int totalSetsWin_A = inngAct.totalSetsWin_A;
        inngAct.totalSetsWin_A = inngAct.totalSetsWin_B;
        inngAct.totalSetsWin_B = totalSetsWin_A;

        // temp keeps a copy of A's set scores, because A's list is replaced by a copy of B's
        // before B can receive the old A values.
        ArrayList<String> temp_list = new ArrayList<>();
        temp_list = (ArrayList<String>) inngAct.allSetsWon_A_list.clone();
        inngAct.allSetsWon_A_list.clear();
        inngAct.allSetsWon_A_list = (ArrayList<String>) inngAct.allSetsWon_B_list.clone();
        inngAct.allSetsWon_B_list.clear();
        inngAct.allSetsWon_B_list = (ArrayList<String>) temp_list.clone();

        // Saving here gives the swap its own record, so a single undo reverses the side change.
        saveInDatabase("-","Side Changed");
        Toast.makeText(getContext(),"Side Changed",Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds the picker from trAct's parallel player arrays and leaves out anyone already in one
     * of the four positions, so a player cannot be placed twice. The position string, such as
     * "A2", is shown in the header and handed to the adapter.
     */
    public void showPlayersListDialog(final String postion_selected) {

        List<Players> players_list = new ArrayList<>();
        for (int i=0; i<trAct.pid_arrlist.size();i++){

            // The four id arrays are indexed in parallel with pid_arrlist, so index i picks the
            // same player's name, image path and number.
            if (!inngAct.PlayerId_A1.equals(trAct.pid_arrlist.get(i))
                    && !inngAct.PlayerId_A2.equals(trAct.pid_arrlist.get(i))
                    && !inngAct.PlayerId_B1.equals(trAct.pid_arrlist.get(i))
                    && !inngAct.PlayerId_B2.equals(trAct.pid_arrlist.get(i))){

                players_list.add(new Players(trAct.pid_arrlist.get(i),trAct.pname_arrlist.get(i),"-",trAct.imgPath_arrlist.get(i),"-",trAct.pnumber_arrlist.get(i),trAct.SportsType));
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View v = getLayoutInflater().inflate(R.layout.custom_dialog_plist,null);
        TextView tv_header = v.findViewById(R.id.textview);
        SearchView searchView = v.findViewById(R.id.edittext_search);
        RecyclerView recycler_squad = v.findViewById(R.id.recycler_plist);
        TextView addRecord = v.findViewById(R.id.tv_edit_squad);
        ImageView imgview = v.findViewById(R.id.imageview);

        // addRecord is set visible and then hidden a few lines below, so the add-record control
        // ends hidden in this dialog.
        addRecord.setVisibility(View.VISIBLE);

        tv_header.setText("Select Player "+postion_selected);
        imgview.setVisibility(View.GONE);
        addRecord.setVisibility(View.GONE);

        recycler_squad.setHasFixedSize(true);
        recycler_squad.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_squad.addItemDecoration(new DividerItemDecoration(recycler_squad.getContext(),DividerItemDecoration.VERTICAL));

        final CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(),players_list,this,"vsPlayer",postion_selected);
        recycler_squad.setAdapter(recyclerAdapter);


        // Each keystroke runs the adapter's filter, which narrows the list while the dialog is
        // open.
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
        alertSelectPlayer = builder.create();
        alertSelectPlayer.show();

    }

    /**
     * Places the chosen player in the given position, then rewrites every stored undo record so
     * the replaced id no longer appears in any of them. This keeps a later undo from restoring the
     * old player.
     */
    @Override
    public void onItemClick(Players player, String From, String postion_selected) {

        String player_id_selected = player.getPlayerid();
        String temp_ids_A = inngAct.PlayerIds_A;
        String temp_ids_B = inngAct.PlayerIds_B;
        // prevPlayerId stays "-" if the position matches none of A1, A2, B1 or B2. The pair
        // strings and per-position ids are then left unchanged.
        String prevPlayerId = "-";

        if (postion_selected.equals("A1")){

            prevPlayerId = inngAct.PlayerId_A1;
            inngAct.PlayerId_A1 = player_id_selected;
            // The Singles form is assigned first and is then replaced with the two-id form for
            // Doubles. For example, in Doubles with A2 "q", picking "z" for A1 gives "z,q".
            inngAct.PlayerIds_A = player_id_selected;
            if (inngAct.MatchType.contains("Doubles")){
                inngAct.PlayerIds_A = player_id_selected+","+inngAct.PlayerId_A2;
            }

        }
        else if (postion_selected.equals("A2")){

            prevPlayerId = inngAct.PlayerId_A2;
            inngAct.PlayerId_A2 = player_id_selected;
            inngAct.PlayerIds_A = player_id_selected;
            if (inngAct.MatchType.contains("Doubles")){
                inngAct.PlayerIds_A = inngAct.PlayerId_A1+","+player_id_selected;
            }

        }
        else if (postion_selected.equals("B1")){

            prevPlayerId = inngAct.PlayerId_B1;
            inngAct.PlayerId_B1 = player_id_selected;
            inngAct.PlayerIds_B = player_id_selected;
            if (inngAct.MatchType.contains("Doubles")){
                inngAct.PlayerIds_B = player_id_selected+","+inngAct.PlayerId_B2;
            }

        }

        else if (postion_selected.equals("B2")){

            prevPlayerId = inngAct.PlayerId_B2;
            inngAct.PlayerId_B2 = player_id_selected;
            inngAct.PlayerIds_B = player_id_selected;
            if (inngAct.MatchType.contains("Doubles")){
                inngAct.PlayerIds_B = inngAct.PlayerId_B1+","+player_id_selected;
            }

        }

        // curServe holds a whole pair string, so it is compared with the pair as it was before the
        // change. If it matched, it moves to the new pair so the serve indicator keeps pointing at
        // the same side.
        if (inngAct.curServe.equals(temp_ids_A)){
            inngAct.curServe = inngAct.PlayerIds_A;
        }
        else if (inngAct.curServe.equals(temp_ids_B)){
            inngAct.curServe = inngAct.PlayerIds_B;
        }

        // Only the two pair strings in match_details are written here. Scores and the undo counter
        // are left unchanged, and no new undo record is created.
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
        updateMap.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);
        inngAct.liveMatchDB.updateChildren(updateMap);

        // Each stored record is rewritten in place, and the edited values come back through
        // onChildChanged. For example, in Singles with prev "p" and chosen "z", any record whose
        // side, serve or scorer equals "p" gets "z".
        for (int i=0; i<inngAct.undonum_list.size(); i++){

            String undonum = inngAct.undonum_list.get(i);
            String PlayerIds_A = inngAct.PlayerIds_A_list.get(i);
            String PlayerIds_B = inngAct.PlayerIds_B_list.get(i);
            String pointScoredBy = inngAct.pointScoredBy_list.get(i);
            String servePlayerId = inngAct.servePlayerId_list.get(i);

            if (inngAct.MatchType.contains("Singles")) {

                if (PlayerIds_A.equals(prevPlayerId)){
                    PlayerIds_A = player_id_selected;
                }
                else if (PlayerIds_B.equals(prevPlayerId)){
                    PlayerIds_B = player_id_selected;
                }
                if (servePlayerId.equals(prevPlayerId)){
                    servePlayerId = player_id_selected;
                }
                if (pointScoredBy.equals(prevPlayerId)){
                    pointScoredBy = player_id_selected;
                }
            }
            else if (inngAct.MatchType.contains("Doubles")) {

                String FnalA = PlayerIds_A;
                String FnalB = PlayerIds_B;

                // In Doubles the pair containing the old id is rebuilt with the new id in the same
                // slot. For example, "x,y" with y replaced by z becomes "x,z". A pair without a
                // comma would have no second element here.
                if (PlayerIds_A.contains(prevPlayerId)){

                    String[] idA_split = PlayerIds_A.split(",");
                    String first = idA_split[0];
                    String second = idA_split[1];

                    if (first.equals(prevPlayerId)){
                        FnalA = player_id_selected +","+second;
                    }
                    else if (second.equals(prevPlayerId)){
                        FnalA = first +","+player_id_selected;
                    }
                }
                else if (PlayerIds_B.contains(prevPlayerId)){

                    String[] idB_split = PlayerIds_B.split(",");
                    String first = idB_split[0];
                    String second = idB_split[1];

                    if (first.equals(prevPlayerId)){
                        FnalB = player_id_selected +","+second;
                    }
                    else if (second.equals(prevPlayerId)){
                        FnalB = first +","+player_id_selected;
                    }

                }

                // Serve and scorer hold a whole pair string, so they are matched by the id they
                // contain.
                if (servePlayerId.contains(prevPlayerId)){
                    if (PlayerIds_A.contains(prevPlayerId)){
                        servePlayerId = FnalA;
                    }
                    else if (PlayerIds_B.contains(prevPlayerId)){
                        servePlayerId = FnalB;
                    }
                }
                // If the record's scorer held the old pair, the side and the scorer are both set
                // to the rebuilt pair. Otherwise both rebuilt sides are kept. Either way the side
                // that held the old id ends up with the new one.
                if (pointScoredBy.contains(prevPlayerId)){
                    if (PlayerIds_A.contains(prevPlayerId)){
                        PlayerIds_A = FnalA;
                        pointScoredBy = PlayerIds_A;
                    }
                    else if (PlayerIds_B.contains(prevPlayerId)){
                        PlayerIds_B = FnalB;
                        pointScoredBy = PlayerIds_B;
                    }
                }
                else {
                    PlayerIds_A = FnalA;
                    PlayerIds_B = FnalB;
                }
            }

            //update at DB
            String valuesString = inngAct.curSetNo_list.get(i)+ "`" +PlayerIds_A+ "`" +PlayerIds_B+ "`" +
                    inngAct.curSet_score_A_list.get(i)+ "`" +inngAct.curSet_score_B_list.get(i)+ "`" +
                    inngAct.undoSets_won_A_list.get(i)+ "`" +
                    inngAct.undoSets_won_B_list.get(i)+ "`" +
                    inngAct.totalSetsWin_A_list.get(i)+ "`" +inngAct.totalSetsWin_B_list.get(i)+ "`" +pointScoredBy+ "`" +servePlayerId+ "`" +
                    inngAct.curSetState_list.get(i)+ "`" +inngAct.commentry_list.get(i);

            // The map is cleared and reused, so each update writes only one record path.
            updateMap.clear();
            updateMap.put("/undo_data/"+undonum, valuesString);
            inngAct.liveMatchDB.updateChildren(updateMap);
        }

        // Redraws the names and photos for the new lineup and closes the picker dialog.
        displayAddPalyersButtons();

    }

    /**
     * Wires every scoring control. Each player slot opens a menu to replace the player or open
     * their profile. Point buttons route through checkSavePoint_inDb, and the three swap controls
     * all run swapPlayerPositions. The set buttons, save buttons and undo button are wired last.
     */
    public void buttonClicked(){

        changeplayer_A1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The four position handlers differ only in the anchor view, the position string
                // passed to showPlayersListDialog and the id sent to the profile screen.
                PopupMenu popupMenu = new PopupMenu(getContext(),changeplayer_A1);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.btn_tabletennis_player,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.item_replace:
                                showPlayersListDialog("A1");
                                break;
                            case R.id.item_edit:
                                // Opens the profile editor for the player in this slot and marks
                                // the call as coming from a match.
                                final Intent e_intent = new Intent(getContext(), EditPlayerProfileActivity_Badminton.class);
                                e_intent.putExtra("playerid", inngAct.PlayerId_A1);
                                e_intent.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(e_intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        changeplayer_A2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(),changeplayer_A2);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.btn_tabletennis_player,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.item_replace:
                                showPlayersListDialog("A2");
                                break;
                            case R.id.item_edit:
                                final Intent e_intent = new Intent(getContext(), EditPlayerProfileActivity_Badminton.class);
                                e_intent.putExtra("playerid", inngAct.PlayerId_A2);
                                e_intent.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(e_intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        changeplayer_B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(),changeplayer_B1);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.btn_tabletennis_player,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.item_replace:
                                showPlayersListDialog("B1");
                                break;
                            case R.id.item_edit:
                                final Intent e_intent = new Intent(getContext(), EditPlayerProfileActivity_Badminton.class);
                                e_intent.putExtra("playerid", inngAct.PlayerId_B1);
                                e_intent.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(e_intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        changeplayer_B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(),changeplayer_B2);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.btn_tabletennis_player,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.item_replace:
                                showPlayersListDialog("B2");
                                break;
                            case R.id.item_edit:
                                final Intent e_intent = new Intent(getContext(), EditPlayerProfileActivity_Badminton.class);
                                e_intent.putExtra("playerid", inngAct.PlayerId_B2);
                                e_intent.putExtra("callingFrom","fromMatch");
                                getActivity().startActivity(e_intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Each tap adds exactly one point to the named side and creates exactly one undo record.
        btn_AddPoint_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSavePoint_inDb("A");
            }
        });
        btn_AddPoint_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSavePoint_inDb("B");
            }
        });

        btn_swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapPlayerPositions();
            }
        });
        button_swap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapPlayerPositions();
            }
        });
        button_swap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapPlayerPositions();
            }
        });
        // Tapping a side only acts if the other side is serving. Tapping the side that already
        // serves writes nothing and creates no record.
        LL_serve_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inngAct.curServe.equals(inngAct.PlayerIds_B)) {
                    inngAct.curServe = inngAct.PlayerIds_A;
                    saveInDatabase("-","Now Serving");
                }
            }
        });
        LL_serve_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inngAct.curServe.equals(inngAct.PlayerIds_A)) {
                    inngAct.curServe = inngAct.PlayerIds_B;
                    saveInDatabase("-","Now Serving");
                }
            }
        });

        // This button and the save button below are only made visible by displayOnPage after a set
        // is completed.
        btn_startNextSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextSet();
            }
        });
        btn_saveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_close_Match();
            }
        });

        undoClicked();

    }

    /**
     * Steps back one record. The counter is lowered and written, the newest record is deleted, and
     * state is restored from the record now numbered UndoNum.
     */
    public void undoClicked(){

        LL_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At zero there is nothing to undo. The page is redrawn from current state and the
                // scorer is told.
                if (inngAct.UndoNum>0){

                    inngAct.UndoNum--;
                    inngAct.liveMatchDB.child("match_details").child("undoballs").setValue(inngAct.UndoNum);
                    // The removed key is the old counter value. For example, with UndoNum at 5,
                    // the counter becomes 4 and record "5" is deleted.
                    inngAct.liveMatchDB.child("undo_data").child((inngAct.UndoNum+1)+"").removeValue();

                    // The restore looks records up by number rather than by list position, so it
                    // finds record 4 even while record 5 is still in the local lists and the
                    // removal event has not yet arrived. At zero no record matches, and the reset
                    // comes from the match_details listener instead.
                    retrivePrevMatchDetails();

                    // The restored record may hold a different lineup, for example if the undone
                    // record was a side swap. Writing its pair strings back keeps match_details
                    // consistent with the current record.
                    Map<String, Object> updateDetails = new HashMap<>();
                    updateDetails.put("PlayerIds_A", inngAct.PlayerIds_A+"");
                    updateDetails.put("PlayerIds_B", inngAct.PlayerIds_B+"");

                    inngAct.liveMatchDB.child("match_details").updateChildren(updateDetails);
                    vmixUpdateMainScoreboard();

                }
                else {
                    displayOnPage();
                    Toast.makeText(getContext(),"You can not undo here",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Finds the local record whose number equals UndoNum and loads all match state from it: set,
     * sides, scores, per-set history, serve, set state and totals. It then redraws everything and
     * updates the overlay. If no record matches, nothing changes.
     */
    public void retrivePrevMatchDetails(){

        for (int i=0; i<inngAct.undonum_list.size(); i++){
            int m_undo = Integer.parseInt(inngAct.undonum_list.get(i));

            if (m_undo==inngAct.UndoNum){

                inngAct.curSetNo = Integer.parseInt(inngAct.curSetNo_list.get(i));

                inngAct.PlayerIds_A = inngAct.PlayerIds_A_list.get(i);
                inngAct.PlayerIds_B = inngAct.PlayerIds_B_list.get(i);

                inngAct.curSet_score_A = Integer.parseInt(inngAct.curSet_score_A_list.get(i));
                inngAct.curSet_score_B = Integer.parseInt(inngAct.curSet_score_B_list.get(i));

                inngAct.allSetsWon_A_list.clear();
                // Java's split of an empty string returns one empty element, so an empty set
                // history such as "" is checked first and left as an empty list.
                if (!inngAct.undoSets_won_A_list.get(i).equals("")){
                    String[] spliteTop = inngAct.undoSets_won_A_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_A_list, spliteTop);
                }

                inngAct.allSetsWon_B_list.clear();
                if (!inngAct.undoSets_won_B_list.get(i).equals("")){
                    String[] spliteTop = inngAct.undoSets_won_B_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_B_list, spliteTop);
                }

                inngAct.curServe = inngAct.servePlayerId_list.get(i);
                inngAct.curSetState = inngAct.curSetState_list.get(i);

                inngAct.totalSetsWin_A = Integer.parseInt(inngAct.totalSetsWin_A_list.get(i));
                inngAct.totalSetsWin_B = Integer.parseInt(inngAct.totalSetsWin_B_list.get(i));

                // The per-position ids are derived again because the record may carry a different
                // lineup than before.
                inngAct.getSplitPlayersIds();
                displayAddPalyersButtons();
                displayOnPage();
                vmixUpdateMainScoreboard();
                break;

            }
        }

    }

    /**
     * Adds one point to the given side ("A", or anything else for B) and decides whether that
     * point ends the set. The serve is never changed here, only through the serve buttons.
     */
    public void checkSavePoint_inDb(String side){

        String pointscoredBy;

        if (side.equals("A")){

            inngAct.curSet_score_A = inngAct.curSet_score_A + 1;
            inngAct.curSetState = "ongoing";

            // A set ends when the scoring side reaches maxScorePoints and leads by at least two.
            // If maxScorePoints were 21, then 21-19 ends the set, 21-20 does not, and 22-20 does.
            if (inngAct.curSet_score_A>=inngAct.maxScorePoints && (inngAct.curSet_score_A - inngAct.curSet_score_B)>=2){

                inngAct.curSetState = "completed";
                inngAct.totalSetsWin_A++;
                // Both sides' scores for the finished set are appended together, so the two
                // per-set lists always have the same length.
                inngAct.allSetsWon_A_list.add(""+inngAct.curSet_score_A);
                inngAct.allSetsWon_B_list.add(""+inngAct.curSet_score_B);

            }
            // The scorer is recorded as the whole pair string of the side, not as an individual
            // player.
            pointscoredBy = inngAct.PlayerIds_A;

        }
        else {

            inngAct.curSet_score_B = inngAct.curSet_score_B + 1;
            inngAct.curSetState = "ongoing";

            if (inngAct.curSet_score_B>=inngAct.maxScorePoints && (inngAct.curSet_score_B - inngAct.curSet_score_A)>=2){

                inngAct.curSetState = "completed";
                inngAct.totalSetsWin_B++;
                inngAct.allSetsWon_A_list.add(""+inngAct.curSet_score_A);
                inngAct.allSetsWon_B_list.add(""+inngAct.curSet_score_B);

            }
            pointscoredBy = inngAct.PlayerIds_B;

        }

        saveInDatabase(pointscoredBy,"Point Scored");

    }

    /**
     * Records the current in-memory state as the next undo record. Every scoring action ends here,
     * so each one becomes one undoable step.
     */
    public void saveInDatabase(String pointscoredBy, String commentary){

        // The counter is raised before the key is built. For example, UndoNum 4 becomes 5, and the
        // record is written as undo_data/5 with undoballs set to 5.
        inngAct.UndoNum++;

        String commentryAppended = commentary;
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("/match_details/undoballs", inngAct.UndoNum);
        updateMap.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
        updateMap.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);

        // The fields follow the layout parsed in retriveUndoDataChanges. The set lists are
        // comma-joined, so ["21","18"] is stored as "21,18" and an empty list as "".
        String valuesString = inngAct.curSetNo+ "`" +inngAct.PlayerIds_A+ "`" +inngAct.PlayerIds_B+ "`" +
                inngAct.curSet_score_A+ "`" +inngAct.curSet_score_B+ "`" +
                TextUtils.join(",",inngAct.allSetsWon_A_list)+ "`" +
                TextUtils.join(",",inngAct.allSetsWon_B_list)+ "`" +
                inngAct.totalSetsWin_A+ "`" +
                inngAct.totalSetsWin_B+ "`" +pointscoredBy+ "`" +
                inngAct.curServe+ "`" +inngAct.curSetState+ "`" +commentryAppended;

        updateMap.put("/undo_data/" + inngAct.UndoNum, valuesString);

        // One multi-path update writes the counter, the pair strings and the record together. When
        // the record's add event comes back, its number equals UndoNum, so the screen is restored
        // from the same values.
        inngAct.liveMatchDB.updateChildren(updateMap);

        vmixUpdateMainScoreboard();
        displayOnPage();
    }

    /**
     * Shows the photo and name for each occupied position and hides the empty ones. It also sets
     * the table's side labels and closes the player picker if one was opened.
     */
    public void displayAddPalyersButtons(){

        // Singles and the "Select..." type hide the second slot and the joining "&" text. Match
        // types matching neither branch leave those views as they are.
        if (inngAct.MatchType.contains("Singles") || inngAct.MatchType.equals("Select...")){

            LL_A2.setVisibility(View.GONE);
            LL_B2.setVisibility(View.GONE);
            tv_andA.setVisibility(View.GONE);
            tv_andB.setVisibility(View.GONE);

        }
        else if (inngAct.MatchType.contains("Doubles")){

            LL_A2.setVisibility(View.VISIBLE);
            LL_B2.setVisibility(View.VISIBLE);
            tv_andA.setVisibility(View.VISIBLE);
            tv_andB.setVisibility(View.VISIBLE);

            if (inngAct.PlayerId_A2.equals("")){
                LL_A2.setVisibility(View.GONE);
            }
            else {
                String imgpathA2 = trAct.plyFolder + trAct.getPlayerImage(inngAct.PlayerId_A2);
                // Each photo is first tried from Picasso's cache only. If that fails, it is loaded
                // normally with the default image as placeholder.
                Picasso.get().load(imgpathA2).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_A2, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgpathA2).placeholder(R.drawable.default_img).into(imgView_A2);
                    }
                });
                tv_player_A2.setText(trAct.getPlayername(inngAct.PlayerId_A2));
                tv_table_playerA.setText(trAct.getPlayername(inngAct.PlayerId_A1)+" & "+trAct.getPlayername(inngAct.PlayerId_A2));
                LL_A2.setVisibility(View.VISIBLE);
            }
            if (inngAct.PlayerId_B2.equals("")){
                LL_B2.setVisibility(View.GONE);
            }
            else {
                String imgpathB2 = trAct.plyFolder + trAct.getPlayerImage(inngAct.PlayerId_B2);
                Picasso.get().load(imgpathB2).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_B2, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgpathB2).placeholder(R.drawable.default_img).into(imgView_B2);
                    }
                });
                tv_player_B2.setText(trAct.getPlayername(inngAct.PlayerId_B2));
                tv_table_playerB.setText(trAct.getPlayername(inngAct.PlayerId_B1)+" & "+trAct.getPlayername(inngAct.PlayerId_B2));
                LL_B2.setVisibility(View.VISIBLE);
            }
        }
        if (inngAct.PlayerId_A1.equals("")){
            LL_A1.setVisibility(View.GONE);
        }
        else {
            final String imgpathA1 = trAct.plyFolder + trAct.getPlayerImage(inngAct.PlayerId_A1);

            Picasso.get().load(imgpathA1).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_A1, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgpathA1).placeholder(R.drawable.default_img).into(imgView_A1);
                }
            });
            tv_player_A1.setText(trAct.getPlayername(inngAct.PlayerId_A1));
            // For Singles or an empty second slot, the table label is just the first player's
            // name. Doubles labels are set in the branch above.
            if (inngAct.PlayerId_A2.equals("")){
                tv_table_playerA.setText(trAct.getPlayername(inngAct.PlayerId_A1));
            }
            LL_A1.setVisibility(View.VISIBLE);
        }
        if (inngAct.PlayerId_B1.equals("")){
            LL_B1.setVisibility(View.GONE);
        }
        else {
            final String imgpathB1 = trAct.plyFolder + trAct.getPlayerImage(inngAct.PlayerId_B1);

            Picasso.get().load(imgpathB1).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_B1, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgpathB1).placeholder(R.drawable.default_img).into(imgView_B1);
                }
            });
            tv_player_B1.setText(trAct.getPlayername(inngAct.PlayerId_B1));
            if (inngAct.PlayerId_B2.equals("")){
                tv_table_playerB.setText(trAct.getPlayername(inngAct.PlayerId_B1));
            }

            LL_B1.setVisibility(View.VISIBLE);
        }

        // After a replacement in onItemClick, this closes the picker. The dialog may already be
        // closed when this runs from other paths.
        if (alertSelectPlayer != null){
            alertSelectPlayer.dismiss();
        }

    }

    /**
     * Redraws the live score, set totals, serve indicator, per-set table and the next-set or save
     * buttons from inngAct's current fields. It changes no state.
     */
    public void displayOnPage(){

        tv_scoreA.setText(inngAct.curSet_score_A+"");
        tv_scoreB.setText(inngAct.curSet_score_B+"");
        tv_roundScoreBoth.setText(inngAct.totalSetsWin_A+" - "+inngAct.totalSetsWin_B);
        tv_table_totalSetA.setText(inngAct.totalSetsWin_A+"");
        tv_table_totalSetB.setText(inngAct.totalSetsWin_B+"");


        sportsImageA1.setImageResource(R.mipmap.badminton);
        sportsImageA2.setImageResource(R.mipmap.badminton);
        sportsImageB1.setImageResource(R.mipmap.badminton);
        sportsImageB2.setImageResource(R.mipmap.badminton);

        // Serve is shown by comparing curServe with B's pair string: B is highlighted if they
        // match, and A otherwise. Any value that is not B's pair therefore shows A as serving.
        if (inngAct.curServe.equals(inngAct.PlayerIds_B)){
            tv_serve_A.setText("No\nServe");
            tv_serve_B.setText("Now\nServing");
            LL_serve_A.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_B.setBackgroundResource(R.drawable.border_thick_green);
            changeTextViewColor(tv_serve_B,"#000000");
            changeTextViewColor(tv_serve_A,"#CAC9C9");
            imgview_serve_A.setColorFilter(Color.parseColor("#CAC9C9"), PorterDuff.Mode.SRC_IN);

            imgview_serve_B.setImageResource(R.mipmap.badminton);
            imgview_serve_B.setBackgroundTintList(null);
            imgview_serve_B.setColorFilter(null);

            LL_serve_B1.setVisibility(View.VISIBLE);
            LL_serve_B2.setVisibility(View.VISIBLE);
            LL_serve_A1.setVisibility(View.GONE);
            LL_serve_A2.setVisibility(View.GONE);
        }
        else {
            tv_serve_B.setText("No\nServe");
            tv_serve_A.setText("Now\nServing");
            LL_serve_B.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_A.setBackgroundResource(R.drawable.border_thick_green);
            changeTextViewColor(tv_serve_A,"#000000");
            changeTextViewColor(tv_serve_B,"#CAC9C9");
            imgview_serve_B.setColorFilter(Color.parseColor("#CAC9C9"), PorterDuff.Mode.SRC_IN);

            imgview_serve_A.setImageResource(R.mipmap.badminton);
            imgview_serve_A.setBackgroundTintList(null);
            imgview_serve_A.setColorFilter(null);

            LL_serve_A1.setVisibility(View.VISIBLE);
            LL_serve_A2.setVisibility(View.VISIBLE);
            LL_serve_B1.setVisibility(View.GONE);
            LL_serve_B2.setVisibility(View.GONE);
        }

        // Rows 1 to 3 are always shown. Rows 4 to 7 are hidden here and shown again below only for
        // five- or seven-set matches.
        LL_tableSet_A4.setVisibility(View.GONE);
        LL_tableSet_B4.setVisibility(View.GONE);
        LL_tableSet_A5.setVisibility(View.GONE);
        LL_tableSet_B5.setVisibility(View.GONE);
        LL_tableSet_A6.setVisibility(View.GONE);
        LL_tableSet_B6.setVisibility(View.GONE);
        LL_tableSet_A7.setVisibility(View.GONE);
        LL_tableSet_B7.setVisibility(View.GONE);

        // All cells are blanked first so a shorter history after an undo does not leave old set
        // scores behind.
        tv_RA1.setText(" ");
        tv_RB1.setText(" ");
        tv_RA2.setText(" ");
        tv_RB2.setText(" ");
        tv_RA3.setText(" ");
        tv_RB3.setText(" ");
        tv_RA4.setText(" ");
        tv_RB4.setText(" ");
        tv_RA5.setText(" ");
        tv_RB5.setText(" ");
        tv_RA6.setText(" ");
        tv_RB6.setText(" ");
        tv_RA7.setText(" ");
        tv_RB7.setText(" ");

        if (inngAct.no_of_sets==5){
            LL_tableSet_A4.setVisibility(View.VISIBLE);
            LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);
            LL_tableSet_B5.setVisibility(View.VISIBLE);
        }
        else if (inngAct.no_of_sets == 7){
            LL_tableSet_A4.setVisibility(View.VISIBLE);
            LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);
            LL_tableSet_B5.setVisibility(View.VISIBLE);
            LL_tableSet_A6.setVisibility(View.VISIBLE);
            LL_tableSet_B6.setVisibility(View.VISIBLE);
            LL_tableSet_A7.setVisibility(View.VISIBLE);
            LL_tableSet_B7.setVisibility(View.VISIBLE);
        }

        tv_RA1.setTypeface(tv_RA1.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB1.setTypeface(tv_RB1.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA2.setTypeface(tv_RA2.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB2.setTypeface(tv_RB2.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA3.setTypeface(tv_RA3.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB3.setTypeface(tv_RB3.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA4.setTypeface(tv_RA4.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB4.setTypeface(tv_RB4.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA5.setTypeface(tv_RA5.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB5.setTypeface(tv_RB5.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA6.setTypeface(tv_RA6.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB6.setTypeface(tv_RB6.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RA7.setTypeface(tv_RA7.getTypeface(),Typeface.BOLD_ITALIC);
        tv_RB7.setTypeface(tv_RB7.getTypeface(),Typeface.BOLD_ITALIC);

        // Completed sets are listed only once at least one exists, either past set 1 or with set 1
        // finished. Row i is always entry j plus one, and entries beyond seven are not shown.
        if (inngAct.curSetNo!=1 || inngAct.curSetState.equals("completed")){

            int i =1;
            for (int j=0; j<inngAct.allSetsWon_A_list.size();j++){

                int a_score = Integer.parseInt(inngAct.allSetsWon_A_list.get(j));
                int b_score = Integer.parseInt(inngAct.allSetsWon_B_list.get(j));

                // Scores below 10 get two trailing spaces and larger ones get one. For example, 9
                // becomes "9  " and 21 becomes "21 ", which keeps the cell widths alike.
                String a_prev = a_score+" ";
                if (a_score<10){
                    a_prev = a_score+"  ";
                }
                String b_prev = b_score+" ";
                if (b_score<10){
                    b_prev = b_score+"  ";
                }

                // The higher score is drawn dark and the lower grey. When a_score is not greater,
                // including equal scores, B's cell is the dark one.
                if (a_score>b_score){
                    if (i==1){
                        tv_RA1.setText(a_prev);
                        tv_RB1.setText(b_prev);
                        changeTextViewColor(tv_RA1,"#000000");
                        changeTextViewColor(tv_RB1,"#A6A3A3");
                    }
                    else if (i==2){
                        tv_RA2.setText(a_prev);
                        tv_RB2.setText(b_prev);
                        changeTextViewColor(tv_RA2,"#000000");
                        changeTextViewColor(tv_RB2,"#A6A3A3");
                    }
                    else if (i==3){
                        tv_RA3.setText(a_prev);
                        tv_RB3.setText(b_prev);
                        changeTextViewColor(tv_RA3,"#000000");
                        changeTextViewColor(tv_RB3,"#A6A3A3");
                    }
                    else if (i==4){
                        tv_RA4.setText(a_prev);
                        tv_RB4.setText(b_prev);
                        changeTextViewColor(tv_RA4,"#000000");
                        changeTextViewColor(tv_RB4,"#A6A3A3");
                    }
                    else if (i==5){
                        tv_RA5.setText(a_prev);
                        tv_RB5.setText(b_prev);
                        changeTextViewColor(tv_RA5,"#000000");
                        changeTextViewColor(tv_RB5,"#A6A3A3");
                    }
                    else if (i==6){
                        tv_RA6.setText(a_prev);
                        tv_RB6.setText(b_prev);
                        changeTextViewColor(tv_RA6,"#000000");
                        changeTextViewColor(tv_RB6,"#A6A3A3");
                    }
                    else if (i==7){
                        tv_RA7.setText(a_prev);
                        tv_RB7.setText(b_prev);
                        changeTextViewColor(tv_RA7,"#000000");
                        changeTextViewColor(tv_RB7,"#A6A3A3");
                    }
                }
                else {
                    if (i==1){
                        tv_RA1.setText(a_prev);
                        tv_RB1.setText(b_prev);
                        changeTextViewColor(tv_RA1,"#A6A3A3");
                        changeTextViewColor(tv_RB1,"#000000");
                    }
                    else if (i==2){
                        tv_RA2.setText(a_prev);
                        tv_RB2.setText(b_prev);
                        changeTextViewColor(tv_RA2,"#A6A3A3");
                        changeTextViewColor(tv_RB2,"#000000");
                    }
                    else if (i==3){
                        tv_RA3.setText(a_prev);
                        tv_RB3.setText(b_prev);
                        changeTextViewColor(tv_RA3,"#A6A3A3");
                        changeTextViewColor(tv_RB3,"#000000");
                    }
                    else if (i==4){
                        tv_RA4.setText(a_prev);
                        tv_RB4.setText(b_prev);
                        changeTextViewColor(tv_RA4,"#A6A3A3");
                        changeTextViewColor(tv_RB4,"#000000");
                    }
                    else if (i==5){
                        tv_RA5.setText(a_prev);
                        tv_RB5.setText(b_prev);
                        changeTextViewColor(tv_RA5,"#A6A3A3");
                        changeTextViewColor(tv_RB5,"#000000");
                    }
                    else if (i==6){
                        tv_RA6.setText(a_prev);
                        tv_RB6.setText(b_prev);
                        changeTextViewColor(tv_RA6,"#A6A3A3");
                        changeTextViewColor(tv_RB6,"#000000");
                    }
                    else if (i==7){
                        tv_RA7.setText(a_prev);
                        tv_RB7.setText(b_prev);
                        changeTextViewColor(tv_RA7,"#A6A3A3");
                        changeTextViewColor(tv_RB7,"#000000");
                    }
                }
                i++;
            }
        }

        // The set in progress is written into the row for curSetNo in the highlight colour, after
        // the completed rows, so it fills the next free row.
        if (inngAct.curSetState.equals("ongoing")){

            String a_live = inngAct.curSet_score_A+" ";
            if (inngAct.curSet_score_A<10){
                a_live = inngAct.curSet_score_A+"  ";
            }
            String b_live = inngAct.curSet_score_B+" ";
            if (inngAct.curSet_score_B<10){
                b_live = inngAct.curSet_score_B+"  ";
            }
            if (inngAct.curSetNo==1) {

                tv_RA1.setText(a_live);
                tv_RB1.setText(b_live);
                changeTextViewColor(tv_RA1,"#1AD1D8");
                changeTextViewColor(tv_RB1,"#1AD1D8");
            }
            else if (inngAct.curSetNo==2) {
                tv_RA2.setText(a_live);
                tv_RB2.setText(b_live);
                changeTextViewColor(tv_RA2,"#1AD1D8");
                changeTextViewColor(tv_RB2,"#1AD1D8");
            }
            else if (inngAct.curSetNo==3) {
                tv_RA3.setText(a_live);
                tv_RB3.setText(b_live);
                changeTextViewColor(tv_RA3,"#1AD1D8");
                changeTextViewColor(tv_RB3,"#1AD1D8");
            }
            else if (inngAct.curSetNo==4) {
                tv_RA4.setText(a_live);
                tv_RB4.setText(b_live);
                changeTextViewColor(tv_RA4,"#1AD1D8");
                changeTextViewColor(tv_RB4,"#1AD1D8");
            }
            else if (inngAct.curSetNo==5) {
                tv_RA5.setText(a_live);
                tv_RB5.setText(b_live);
                changeTextViewColor(tv_RA5,"#1AD1D8");
                changeTextViewColor(tv_RB5,"#1AD1D8");
            }
            else if (inngAct.curSetNo==6) {
                tv_RA6.setText(a_live);
                tv_RB6.setText(b_live);
                changeTextViewColor(tv_RA6,"#1AD1D8");
                changeTextViewColor(tv_RB6,"#1AD1D8");
            }
            else if (inngAct.curSetNo==7) {
                tv_RA7.setText(a_live);
                tv_RB7.setText(b_live);
                changeTextViewColor(tv_RA7,"#1AD1D8");
                changeTextViewColor(tv_RB7,"#1AD1D8");
            }

        }

        // When a set is completed the point buttons are hidden, so no point can be added until a
        // new set starts. Either save or next set is offered.
        if (inngAct.curSetState.equals("completed")){
            LL_points.setVisibility(View.GONE);
            btn_startNextSet.setVisibility(View.GONE);
            btn_saveMatch.setVisibility(View.GONE);

            // The match is over when the final set is done or one side has a majority. Examples: 2
            // wins in a 3-set match, 3 wins in a 5-set match, 4 wins in a 7-set match. For
            // instance, winning sets 1 and 2 of three shows save with no third set.
            if (inngAct.no_of_sets == inngAct.curSetNo){
                btn_saveMatch.setVisibility(View.VISIBLE);
            }
            else if (inngAct.no_of_sets == 3 && (inngAct.totalSetsWin_A==2 || inngAct.totalSetsWin_B==2)){
                btn_saveMatch.setVisibility(View.VISIBLE);
            }
            else if (inngAct.no_of_sets == 5 && (inngAct.totalSetsWin_A==3 || inngAct.totalSetsWin_B==3)){
                btn_saveMatch.setVisibility(View.VISIBLE);
            }
            else if (inngAct.no_of_sets == 7 && (inngAct.totalSetsWin_A==4 || inngAct.totalSetsWin_B==4)){
                btn_saveMatch.setVisibility(View.VISIBLE);
            }
            else {
                btn_startNextSet.setVisibility(View.VISIBLE);
            }

        }
        else {
            LL_points.setVisibility(View.VISIBLE);
            btn_startNextSet.setVisibility(View.GONE);
            btn_saveMatch.setVisibility(View.GONE);
        }

    }

    public void changeTextViewColor(TextView v, String str){
        v.setTextColor(Color.parseColor(str));
    }

    /**
     * Opens the next set at 0-0 and records it, then swaps sides one second later. This produces
     * two records, so a single undo reverses only the side change.
     */
    public void startNextSet(){

        inngAct.curSetNo++;
        inngAct.curSetState = "ongoing";
        inngAct.curSet_score_A = 0;
        inngAct.curSet_score_B = 0;

        saveInDatabase("-","Next Set "+inngAct.curSetNo+" started");
        Toast.makeText(getContext(),"New Set "+inngAct.curSetNo+" started",Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swapPlayerPositions();
            }
        },1000);

    }


    /**
     * Copies the match summary and every undo record to a new entry under the tournament's
     * completed matches. It then removes the live match node and sends a full-time notification.
     * After two seconds it closes the screen.
     */
    public void save_close_Match(){

        if (progressDialog != null) {
            progressDialog.show();
            btn_saveMatch.setEnabled(false);

            // The side with more sets wins. Equal totals go to side B.
            String winnerId = inngAct.PlayerIds_A;
            if (inngAct.totalSetsWin_A>inngAct.totalSetsWin_B){
                winnerId = inngAct.PlayerIds_A;
            }
            else {
                winnerId = inngAct.PlayerIds_B;
            }

            // push only generates a new unique key locally. The entry is written later by
            // updateChildren.
            String match_ID = inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").push().getKey();

            Calendar calendar = Calendar.getInstance();
            // The end time uses a 12-hour clock with an AM/PM marker in the device's default
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String date = dateFormat.format(calendar.getTime());


            // The stored match number is one more than the count of completed matches trAct holds.
            // For example, 7 completed matches gives "8".
            String totalMatchNum = (trAct.completed_arr_MatchId.size() + 1) + "";
            Map<String, Object> moveMatchDetails = new HashMap<>();
            moveMatchDetails.put("/match_details/MatchNumber", totalMatchNum);
            moveMatchDetails.put("/match_details/undoballs",inngAct.UndoNum);
            moveMatchDetails.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
            moveMatchDetails.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);
            moveMatchDetails.put("/match_details/Group", inngAct.Group);
            moveMatchDetails.put("/match_details/GroundNum", inngAct.GroundNum);
            moveMatchDetails.put("/match_details/MatchState", inngAct.MatchState);
            moveMatchDetails.put("/match_details/MatchType", inngAct.MatchType);
            moveMatchDetails.put("/match_details/MatchStartDate", inngAct.MatchStartDate);
            moveMatchDetails.put("/match_details/MatchEndDate", date);
            moveMatchDetails.put("/match_details/WinnerId", winnerId);
            moveMatchDetails.put("/match_details/scorer", inngAct.scorer);
            moveMatchDetails.put("/match_details/youtubeId", "-");
            moveMatchDetails.put("/match_details/youtubeHeader", "-");

            moveMatchDetails.put("/match_details/no_of_sets", inngAct.no_of_sets);
            moveMatchDetails.put("/match_details/totalSetsWin_A", inngAct.totalSetsWin_A);
            moveMatchDetails.put("/match_details/totalSetsWin_B", inngAct.totalSetsWin_B);
            moveMatchDetails.put("/match_details/allSetsWon_A_list",TextUtils.join(",",inngAct.allSetsWon_A_list));
            moveMatchDetails.put("/match_details/allSetsWon_B_list",TextUtils.join(",",inngAct.allSetsWon_B_list));

            // The records are rebuilt from the local lists in the same backtick layout, so the
            // completed entry keeps the full point-by-point history.
            for (int iii = 0; iii<inngAct.undonum_list.size();iii++){

                String undovalues = inngAct.curSetNo_list.get(iii)+ "`" +inngAct.PlayerIds_A_list.get(iii)+ "`" +
                        inngAct.PlayerIds_B_list.get(iii)+ "`" +inngAct.curSet_score_A_list.get(iii)+ "`" +
                        inngAct.curSet_score_B_list.get(iii)+ "`" +inngAct.undoSets_won_A_list.get(iii)+ "`" +
                        inngAct.undoSets_won_B_list.get(iii)+ "`" +inngAct.totalSetsWin_A_list.get(iii)+ "`" +
                        inngAct.totalSetsWin_B_list.get(iii)+ "`" +inngAct.pointScoredBy_list.get(iii)+ "`" +
                        inngAct.servePlayerId_list.get(iii)+ "`" +inngAct.curSetState_list.get(iii)+ "`" +
                        inngAct.commentry_list.get(iii);

                moveMatchDetails.put("/undo_data/"+ inngAct.undonum_list.get(iii), undovalues);
            }

            inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches")
                    .child(match_ID).updateChildren(moveMatchDetails);

            // Emptying the live node makes the match_details listener see no children and finish
            // the activity.
            inngAct.liveMatchDB.removeValue();

            if (inngAct.MatchState.equals("Final")){
                inngAct.mDatabase.child("Tournaments").child(trAct.TourId).child("TournamentState").setValue("Completed");
            }

            String name_A1= trAct.getPlayername(inngAct.PlayerId_A1);
            String name_B1= trAct.getPlayername(inngAct.PlayerId_B1);

            // A combined name is built only when a second player exists. The notification
            // otherwise falls back to the first player's name alone.
            String name_A="";
            String name_B="";
            if (!inngAct.PlayerId_A2.equals("")){
                name_A= name_A1+" & "+trAct.getPlayername(inngAct.PlayerId_A2);

            }
            if (!inngAct.PlayerId_B2.equals("")){
                name_B = name_B1+" & "+trAct.getPlayername(inngAct.PlayerId_B2);
            }

            editAct.sendNotification("Full Time : \n"+(name_A.equals("") ? name_A1 : name_A)+" ("+inngAct.totalSetsWin_A+") vs ("+inngAct.totalSetsWin_B+") "+(name_B.equals("") ? name_B1 : name_B),getActivity());

            // The delayed step checks getContext so it does nothing if the fragment has detached
            // during the two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (getContext()!=null){

                        progressDialog.dismiss();
                        Toast.makeText(getContext(),"Match Saved Successfully",Toast.LENGTH_SHORT).show();
                        showVmixMatchResult();
                        getActivity().finish();

                    }

                }
            },2000);
        }
    }

    /**
     * Writes a flat summary of the current state under the overlay's main_scoreboard node and
     * makes that panel the current one. It is called after every recorded action and every
     * restore.
     */
    public void vmixUpdateMainScoreboard() {

        // The serving side is reduced to "A" or "B" by comparing pair strings. It stays empty if
        // curServe matches neither side.
        String curServe = "";
        if(inngAct.curServe.equals(inngAct.PlayerIds_A)){
            curServe = "A";
        }
        else if(inngAct.curServe.equals(inngAct.PlayerIds_B)) {
            curServe = "B";
        }

        String playerAnames = trAct.getPlayername(inngAct.PlayerId_A1);
        String playerBnames = trAct.getPlayername(inngAct.PlayerId_B1);

        if (!inngAct.PlayerId_A2.equals("")) {
            playerAnames = playerAnames + " & " + trAct.getPlayername(inngAct.PlayerId_A2);
        }

        if (!inngAct.PlayerId_B2.equals("")) {
            playerBnames = playerBnames + " & " + trAct.getPlayername(inngAct.PlayerId_B2);
        }

        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("curSetNo", inngAct.curSetNo + "");
        updateMap.put("playerAnames", playerAnames);
        updateMap.put("playerBnames",playerBnames);
        updateMap.put("curSetScoreA", inngAct.curSet_score_A + "");
        updateMap.put("curSetScoreB", inngAct.curSet_score_B + "");
        updateMap.put("totalSetsWin_A", inngAct.totalSetsWin_A + "");
        updateMap.put("totalSetsWin_B", inngAct.totalSetsWin_B + "");
        updateMap.put("allSetsWon_A_list",TextUtils.join(",",inngAct.allSetsWon_A_list));
        updateMap.put("allSetsWon_B_list",TextUtils.join(",",inngAct.allSetsWon_B_list));
        updateMap.put("curServe", curServe);
        updateMap.put("MatchState", inngAct.MatchState);
        updateMap.put("MatchType", inngAct.MatchType);
        updateMap.put("organiser", trAct.Organiser);
        updateMap.put("tournament", trAct.TournamentName);
        updateMap.put("no_of_sets",inngAct.no_of_sets);
        updateMap.put("curSetState",inngAct.curSetState);
        updateMap.put("maxScorePoints",inngAct.maxScorePoints);
        updateMap.put("extraDiv","-");

        editAct.userVmix.child("main_scoreboard").updateChildren(updateMap);
        editAct.updateCurrentPanel_vmx("main_scoreboard");

    }

    /**
     * Wires the overlay controls: show a custom message, push the main scoreboard again, or switch
     * the current panel to "none" to clear the overlay.
     */
    public void vmixButtonsClicked(){

        vmixbtn_showVs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVmixPlayerVSPlayer_dialog();
            }
        });

        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVmixCustomMsg_dialog();
            }
        });


        vmixbtn_scoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vmixUpdateMainScoreboard();
                Toast.makeText(getContext(),"Showing",Toast.LENGTH_SHORT).show();
            }
        });

        btn_clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(),"Done",Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showVmixPlayerVSPlayer_dialog(){

    }

    /**
     * Asks for a free-text message and, when it is not blank, writes it with the organiser name
     * under the overlay's customMsg node and switches the current panel to it.
     */
    public void showVmixCustomMsg_dialog(){

        View custom_view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_msg, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(custom_view);

        final EditText edit_message = custom_view.findViewById(R.id.edit_message);
        TextView btn_showCustom = custom_view.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String textMessage = edit_message.getText().toString().trim();

                // Input is trimmed first, so a message of only spaces counts as empty and the
                // dialog stays open.
                if (textMessage.equals("")) {
                    Toast.makeText(getContext(),"Message should not be empty.",Toast.LENGTH_SHORT).show();
                }
                else {


                    Map<String, Object> updateMap = new HashMap<>();
                    updateMap.put("message", textMessage);
                    updateMap.put("sub_header", "");
                    updateMap.put("organiser", trAct.Organiser);
                    editAct.userVmix.child("customMsg").updateChildren(updateMap);
                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(),"showing custom message",Toast.LENGTH_SHORT).show();
                    edit_message.setText("");
                    alertDialog.dismiss();
                }

            }
        });

    }

    public void showVmixMatchResult(){

    }

    /**
     * Asks for confirmation, then deletes the live match entry without copying anything to
     * completed matches, and closes the screen.
     */
    public void deleteMatch(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\n" +
                "Are you sure you want to delete this match??.");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trAct.trnDatabase.child("LiveMatches").child(inngAct.MatchId).removeValue();
                getActivity().finish();
            }
        });
        builder.create().show();

    }

}
