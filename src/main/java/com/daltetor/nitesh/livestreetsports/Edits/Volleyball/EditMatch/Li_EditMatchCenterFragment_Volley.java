/*
 * Runs the live scoring screen for a volleyball match, keeping the score in a Firebase live-match
 * node and mirroring it to a vMix scoreboard node. Two database listeners feed it: one watches the
 * match header and its undo counter, the other loads every undo record into parallel lists. Each
 * scoring action changes the shared match state, appends a numbered backtick-separated record and
 * redraws the page, and undo restores whichever record matches the lowered counter. Saving copies
 * the header and all records into the tournament's completed matches, then deletes the live node.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditActivity_Volley;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The match state it edits lives in fields of EditMatchInningActivity_Volley, and the team names
 * and tournament data come from TournamentActivity_Volleyball. Both are reached through instances
 * this fragment constructs itself, so any field declared static is shared with the rest of the
 * app.
 */
public class Li_EditMatchCenterFragment_Volley extends Fragment {

    /**
     * Result-table cells: tv_RA1..7 and tv_RB1..7 hold the per-set scores for sides A and B, and
     * the totals hold the number of sets won.
     */
    TextView tv_RA1,tv_RA2,tv_RA3,tv_RA4,tv_RA5,tv_RA6,tv_RA7,tv_table_totalSetA,tv_table_totalSetB,
            tv_RB1,tv_RB2,tv_RB3,tv_RB4,tv_RB5,tv_RB6,tv_RB7, button_swap1,tv_table_playerA,tv_table_playerB,tv_serve_A,tv_serve_B;
    ImageButton button_swap2;
    ImageView imgview_serve_A,imgview_serve_B;
    /**
     * The LL_tableSet_* rows for sets 4 to 7 are shown or hidden in displayOnPage according to
     * no_of_sets. The LL_serve_* views switch and show the serving side.
     */
    LinearLayout btn_AddPoint_A,btn_AddPoint_B,btn_swap,LL_serve_A,LL_serve_B,LL_serve_A1,LL_serve_B1,LL_points,LL_undo,LL_A1,
            LL_B1,LL_tableSet_B1,LL_tableSet_B2,LL_tableSet_B3,LL_tableSet_B4,LL_tableSet_B5,LL_tableSet_B6,LL_tableSet_B7;

    ProgressDialog progressDialog;
    LinearLayout LL_tableSet_A1,LL_tableSet_A2,LL_tableSet_A3,LL_tableSet_A4,LL_tableSet_A5,LL_tableSet_A6,LL_tableSet_A7;

    public static AlertDialog alertSelectPlayer;
    TextView tv_player_A1,tv_player_B1,tv_roundScoreBoth;
    /**
     * Animated score counters. They are given a numeric character list in onCreateView so they
     * roll between digits.
     */
    TickerView tv_scoreA,tv_scoreB;
    CircleImageView imgView_A1,imgView_B1;
    TextView btn_startNextSet,btn_saveMatch;

    TournamentActivity_Volleyball trAct;
    EditMatchInningActivity_Volley inngAct;
    EditActivity_Volley editAct;

    TextView btn_vmixLowerScoreboard,btn_vmixOther1,btn_vsPlayer,btn_clearAll,vmixbtn_scoreboard;

    /**
     * Kept in fields so onDestroyView can detach exactly these listeners from the live-match node.
     */
    ValueEventListener matchDetailsListener;
    ChildEventListener undoDataListener;

    /**
     * Binds the views, then attaches the two database listeners before wiring the buttons. The
     * listeners populate the shared state that every click handler reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_li_edit_match_center_volley, container, false);
        setHasOptionsMenu(true);
        // These instances are only used to reach the activities' fields and helpers, including
        // liveMatchDB, trnDatabase and userVmix.
        inngAct= new EditMatchInningActivity_Volley() ;
        trAct = new TournamentActivity_Volleyball();
        editAct= new EditActivity_Volley();

        // Non-cancelable, so it blocks the screen while save_close_Match waits before closing.
        progressDialog= new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        tv_roundScoreBoth= (TextView)view.findViewById(R.id.tv_roundScoreBoth);
        btn_vmixLowerScoreboard= (TextView)view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_vsPlayer= (TextView)view.findViewById(R.id.btn_vsPlayer);

        imgView_A1= (CircleImageView)view.findViewById(R.id.profile_image_A1);
        imgView_B1= (CircleImageView)view.findViewById(R.id.profile_image_B1);
        tv_player_A1= (TextView)view.findViewById(R.id.tv_player_A1);
        tv_player_B1= (TextView)view.findViewById(R.id.tv_player_B1);
        LL_A1= (LinearLayout)view.findViewById(R.id.LL_A1);
        LL_B1= (LinearLayout)view.findViewById(R.id.LL_B1);

        tv_RA1= (TextView)view.findViewById(R.id.tv_RA1);
        tv_RA2= (TextView)view.findViewById(R.id.tv_RA2);
        tv_RB1= (TextView)view.findViewById(R.id.tv_RB1);
        tv_RB2= (TextView)view.findViewById(R.id.tv_RB2);
        LL_serve_A1= (LinearLayout)view.findViewById(R.id.LL_serve_A1);
        LL_serve_B1= (LinearLayout)view.findViewById(R.id.LL_serve_B1);


        LL_undo= (LinearLayout)view.findViewById(R.id.LL_undo1);
        LL_points= (LinearLayout)view.findViewById(R.id.LL_points);

        btn_swap= (LinearLayout)view.findViewById(R.id.btn_swap);
        button_swap1= (TextView)view.findViewById(R.id.button_swap1);
        button_swap2= (ImageButton)view.findViewById(R.id.button_swap2);
        btn_AddPoint_A= (LinearLayout)view.findViewById(R.id.btn_AddPoint_A);
        btn_AddPoint_B= (LinearLayout)view.findViewById(R.id.btn_AddPoint_B);

        tv_scoreA= (TickerView)view.findViewById(R.id.tv_scoreA);
        tv_scoreB= (TickerView)view.findViewById(R.id.tv_scoreB);

        tv_serve_A= (TextView)view.findViewById(R.id.tv_serve_A);
        tv_serve_B= (TextView)view.findViewById(R.id.tv_serve_B);
        LL_serve_A= (LinearLayout)view.findViewById(R.id.LL_serve_A);
        LL_serve_B= (LinearLayout)view.findViewById(R.id.LL_serve_B);
        imgview_serve_A= (ImageView)view.findViewById(R.id.imgview_serve_A);
        imgview_serve_B= (ImageView)view.findViewById(R.id.imgview_serve_B);

        btn_startNextSet= (TextView)view.findViewById(R.id.btn_startNextSet);
        btn_saveMatch= (TextView)view.findViewById(R.id.btn_saveMatch);

        tv_table_playerA= (TextView)view.findViewById(R.id.tv_table_playerA);
        tv_table_playerB= (TextView)view.findViewById(R.id.tv_table_playerB);
        tv_table_totalSetA= (TextView)view.findViewById(R.id.tv_table_totalSetA);
        tv_table_totalSetB= (TextView)view.findViewById(R.id.tv_table_totalSetB);
        LL_tableSet_A1= (LinearLayout)view.findViewById(R.id.LL_tableSet_A1);
        LL_tableSet_A2= (LinearLayout)view.findViewById(R.id.LL_tableSet_A2);
        LL_tableSet_A3= (LinearLayout)view.findViewById(R.id.LL_tableSet_A3);
        LL_tableSet_A4= (LinearLayout)view.findViewById(R.id.LL_tableSet_A4);
        LL_tableSet_A5= (LinearLayout)view.findViewById(R.id.LL_tableSet_A5);
        LL_tableSet_A6= (LinearLayout)view.findViewById(R.id.LL_tableSet_A6);
        LL_tableSet_A7= (LinearLayout)view.findViewById(R.id.LL_tableSet_A7);
        LL_tableSet_B1= (LinearLayout)view.findViewById(R.id.LL_tableSet_B1);
        LL_tableSet_B2= (LinearLayout)view.findViewById(R.id.LL_tableSet_B2);
        LL_tableSet_B3= (LinearLayout)view.findViewById(R.id.LL_tableSet_B3);
        LL_tableSet_B4= (LinearLayout)view.findViewById(R.id.LL_tableSet_B4);
        LL_tableSet_B5= (LinearLayout)view.findViewById(R.id.LL_tableSet_B5);
        LL_tableSet_B6= (LinearLayout)view.findViewById(R.id.LL_tableSet_B6);
        LL_tableSet_B7= (LinearLayout)view.findViewById(R.id.LL_tableSet_B7);

        tv_RA1= (TextView)view.findViewById(R.id.tv_RA1);
        tv_RA2= (TextView)view.findViewById(R.id.tv_RA2);
        tv_RA3= (TextView)view.findViewById(R.id.tv_RA3);
        tv_RA4= (TextView)view.findViewById(R.id.tv_RA4);
        tv_RA5= (TextView)view.findViewById(R.id.tv_RA5);
        tv_RA6= (TextView)view.findViewById(R.id.tv_RA6);
        tv_RA7= (TextView)view.findViewById(R.id.tv_RA7);
        tv_RB1= (TextView)view.findViewById(R.id.tv_RB1);
        tv_RB2= (TextView)view.findViewById(R.id.tv_RB2);
        tv_RB3= (TextView)view.findViewById(R.id.tv_RB3);
        tv_RB4= (TextView)view.findViewById(R.id.tv_RB4);
        tv_RB5= (TextView)view.findViewById(R.id.tv_RB5);
        tv_RB6= (TextView)view.findViewById(R.id.tv_RB6);
        tv_RB7= (TextView)view.findViewById(R.id.tv_RB7);

        btn_vmixOther1= (TextView)view.findViewById(R.id.btn_vmixOther1);
        vmixbtn_scoreboard=  (TextView)view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_clearAll= (TextView)view.findViewById(R.id.btn_clearAll);

        // Without a character list the ticker cannot animate between digit values.
        tv_scoreA.setCharacterLists(TickerUtils.provideNumberList());
        tv_scoreB.setCharacterLists(TickerUtils.provideNumberList());

        // The undo lists are reset and filled by retriveUndoDataChanges, while
        // retriveLiveMatchDataChanges reads the counter. Both paths call retrivePrevMatchDetails,
        // so the restore happens once the counter and its matching record are both known locally,
        // in whichever order the events arrive.
        retriveLiveMatchDataChanges();
        retriveUndoDataChanges();
        buttonClicked();
        vmixButtonsClicked();
        return view;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Only the delete item is handled. The method returns false in every case, including after a
     * delete.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_delete) {
            deleteMatch();
        }
        return false;
    }
    /**
     * Removes both listeners so that later database changes, such as the live node being removed,
     * cannot call back into a view that no longer exists.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        inngAct.liveMatchDB.child("match_details").removeEventListener(matchDetailsListener);
        inngAct.liveMatchDB.child("undo_data").removeEventListener(undoDataListener);
    }
    /**
     * Dismisses the dialog if it is still showing when the fragment goes away, for example during
     * the two-second close delay.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {progressDialog.dismiss(); }
    }
    /**
     * Registers every scoring control. The swap container, its text and its icon all trigger the
     * same swap.
     */
    public void buttonClicked()
    {
        btn_AddPoint_A.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { checkSavePoint_inDb("A");  } });
        btn_AddPoint_B.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { checkSavePoint_inDb("B");  } });
        btn_swap.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { swapTeamPositions();   } });
        button_swap1.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { swapTeamPositions();   } });
        button_swap2.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { swapTeamPositions();   } });
        // Tapping a side's serve box changes the serve only when the other side is serving. A tap
        // on the side already serving writes no record, so it does not use up an undo step.
        LL_serve_A.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            if(EditMatchInningActivity_Volley.curServe.equals(EditMatchInningActivity_Volley.teamBId)){
                EditMatchInningActivity_Volley.curServe=EditMatchInningActivity_Volley.teamAId;
                // The "-" scorer marks a record that changes the serve rather than the score. It
                // still adds one to the undo counter.
                saveInDatabase("-","Now Serving");
            }            }
        });
        LL_serve_B.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            if(EditMatchInningActivity_Volley.curServe.equals(EditMatchInningActivity_Volley.teamAId)){
                EditMatchInningActivity_Volley.curServe=EditMatchInningActivity_Volley.teamBId;
                saveInDatabase("-","Now Serving");
            }            }
        });
        btn_startNextSet.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { startNextSet();      }   });
        btn_saveMatch.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {save_close_Match();     }
        });
        undoClicked();
    }
    /**
     * Wires the vMix controls. Each one writes to the user's vMix node through editAct.
     */
    public void vmixButtonsClicked(){
        btn_vmixOther1.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) { vmixOtherButtons_clicked(); } });
        vmixbtn_scoreboard.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            vmixUpdateMainScoreboard();
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        }  });

        // Passing "none" as the current panel hides every overlay.
        btn_clearAll.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            editAct.updateCurrentPanel_vmx("none");
            Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
        } });
    }
    /**
     * Builds the overlay dialog. Its team-squad buttons are labelled with the current A and B team
     * names read when the dialog opens, so the labels do not follow a later side swap while the
     * dialog stays open.
     */
    public void vmixOtherButtons_clicked(){
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_vmixothers2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        builder.setCancelable(true);

        TextView btn_vslogo= dialogView.findViewById(R.id.btn_vslogo);
        TextView btn_blackboard= dialogView.findViewById(R.id.btn_blackboard);
        final EditText edit_message= dialogView.findViewById(R.id.edit_message);
        TextView btn_bothSquadlist= dialogView.findViewById(R.id.btn_bothSquadlist);
        TextView btn_teamA_withimg= dialogView.findViewById(R.id.btn_teamA_withimg);
        TextView btn_teamB_withimg= dialogView.findViewById(R.id.btn_teamB_withimg);
        TextView btn_showCustomMsg= dialogView.findViewById(R.id.btn_showCustomMsg);

        btn_blackboard.setVisibility(View.GONE);
        btn_teamA_withimg.setText(" "+ TournamentActivity_Volleyball.getTeamname(EditMatchInningActivity_Volley.teamAId)+"\n squad with image ");
        btn_teamB_withimg.setText(" "+ TournamentActivity_Volleyball.getTeamname(EditMatchInningActivity_Volley.teamBId)+"\n squad with image ");

        AlertDialog alertDialog = builder.create(); alertDialog.show();

        btn_vslogo.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            inngAct.show_LogovsLogo_vmix();
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } });
        btn_bothSquadlist.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            inngAct.showTeamSquad_vmix();
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } });
        btn_teamA_withimg.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            inngAct.show_TeamSquad_withImg_vmix(EditMatchInningActivity_Volley.teamAId);
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } });
        btn_teamB_withimg.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            inngAct.show_TeamSquad_withImg_vmix(EditMatchInningActivity_Volley.teamBId);
            Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
        } });
        // The message is trimmed first, so input made only of spaces is rejected like empty input.
        // A valid message is written to customMsg before that panel is made current.
        btn_showCustomMsg.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            String message=edit_message.getText().toString().trim();
            if(!message.equals("")){
                Map<String, Object> dbUpdate = new HashMap<String, Object>();
                dbUpdate.put("message",message);
                dbUpdate.put("sub_header","");
                editAct.userVmix.child("customMsg").updateChildren(dbUpdate);
                editAct.updateCurrentPanel_vmx("customMsg");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
            else
            { Toast.makeText(getContext(), "Message field should not be empty!!", Toast.LENGTH_SHORT).show(); }
        } });
    }
    /**
     * Fires on every change under match_details, including the undoballs and PlayerIds writes that
     * this fragment makes. Each time it reloads the header fields and then rebuilds the scoring
     * state.
     */
    public void retriveLiveMatchDataChanges(){
        inngAct.liveMatchDB.child("match_details").addValueEventListener(matchDetailsListener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                // No children means the live match node was removed by a delete or by saving the
                // match, and the activity is then closed.
                if (snapshot.hasChildren()) {
                    inngAct.MatchNumber = snapshot.child("MatchNumber").getValue().toString();
                    // undoballs is the count of undo records written so far, and it also serves as
                    // the key of the newest record.
                    inngAct.UndoNum = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                    inngAct.teamAId = snapshot.child("teamAId").getValue().toString();
                    inngAct.teamBId = snapshot.child("teamBId").getValue().toString();
                    inngAct.Group = snapshot.child("Group").getValue().toString();
                    inngAct.MatchState = snapshot.child("MatchState").getValue().toString();
                    inngAct.MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                    inngAct.scorer = snapshot.child("scorer").getValue().toString();
                    // The serve is first given to team A. When the counter is above zero,
                    // retrivePrevMatchDetails replaces it with the serve stored in the record.
                    inngAct.curServe=inngAct.teamAId;
                    // A zero counter means nothing has been scored yet, so the state is reset to
                    // set 1 at 0-0 with no completed sets. Undoing back to zero also lands here.
                    if(inngAct.UndoNum==0){
                        inngAct.curSetNo=1;
                        inngAct.curSetState="ongoing";
                        inngAct.curSet_score_A=0;
                        inngAct.curSet_score_B=0;
                        inngAct.totalSetsWin_A=0;
                        inngAct.totalSetsWin_B=0;
                        inngAct.allSetsWon_A_list=new ArrayList<String>();
                        inngAct.allSetsWon_B_list=new ArrayList<String>();
                        displayOnPage();
                    } else { retrivePrevMatchDetails(); }
                    // Runs on every header change, so the overlay is refreshed even when no undo
                    // record matched.
                    vmixUpdateMainScoreboard();
                } else{ if(getActivity()!=null){ getActivity().finish();}   }
            }
            @Override   public void onCancelled(DatabaseError databaseError) { }
        });
    }

    /**
     * Clears the parallel lists before attaching. Firebase replays every existing child through
     * onChildAdded, so the lists are rebuilt from scratch. Index i of every list describes the
     * same record.
     */
    public void retriveUndoDataChanges(){
        inngAct.undonum_list=new ArrayList<>();
        inngAct.curSetNo_list=new ArrayList<>();
        inngAct.teamAId_list=new ArrayList<>();
        inngAct.teamBId_list=new ArrayList<>();
        inngAct.curSet_score_A_list=new ArrayList<>();
        inngAct.curSet_score_B_list=new ArrayList<>();
        inngAct.undoSets_won_A_list=new ArrayList<>();
        inngAct.undoSets_won_B_list=new ArrayList<>();
        inngAct.totalSetsWin_A_list=new ArrayList<>();
        inngAct.totalSetsWin_B_list=new ArrayList<>();
        inngAct.pointScoredBy_list=new ArrayList<>();
        inngAct.servePlayerId_list=new ArrayList<>();
        inngAct.curSetState_list=new ArrayList<>();
        inngAct.commentry_list=new ArrayList<>();

        // Each child is one undo record, keyed by its undo number as a string.
        inngAct.liveMatchDB.child("undo_data").addChildEventListener(undoDataListener = new ChildEventListener() {
            public void onChildAdded(DataSnapshot snapshot, String s) {
                // The value is read as a plain string, in the format written by saveInDatabase.
                String key=snapshot.getKey(); String value=snapshot.getValue().toString();
                // A key already present is skipped, so a replayed child cannot add a second row
                // and break the list alignment.
                if(inngAct.undonum_list.indexOf(key)==-1){
                    // split keeps empty fields in the middle of the record, so an empty set list
                    // such as "1`a`b`3`2```0`0`a`a`ongoing`Point Scored" still yields 13 parts.
                    // Fields 5 and 6 are then "".
                    String[] partsArray=value.split("`");
                    inngAct.undonum_list.add(key);
                    inngAct.curSetNo_list.add(partsArray[0]);
                    inngAct.teamAId_list.add(partsArray[1]);
                    inngAct.teamBId_list.add(partsArray[2]);
                    inngAct.curSet_score_A_list.add(partsArray[3]);
                    inngAct.curSet_score_B_list.add(partsArray[4]);
                    inngAct.undoSets_won_A_list.add(partsArray[5]);
                    inngAct.undoSets_won_B_list.add(partsArray[6]);
                    inngAct.totalSetsWin_A_list.add(partsArray[7]);
                    inngAct.totalSetsWin_B_list.add(partsArray[8]);
                    inngAct.pointScoredBy_list.add(partsArray[9]);
                    inngAct.servePlayerId_list.add(partsArray[10]);
                    inngAct.curSetState_list.add(partsArray[11]);
                    inngAct.commentry_list.add(partsArray[12]);
                    // Only the record matching the current counter is applied to the screen. Older
                    // records stay as undo targets.
                    if(Integer.parseInt(key)==inngAct.UndoNum){
                        retrivePrevMatchDetails();                    }
                }
            }
            // Overwrites the row in place at the index found by key, keeping all the lists
            // aligned. A key not seen before is ignored here.
            @Override public void onChildChanged(DataSnapshot snapshot, String s) {
                String key=snapshot.getKey(); String value=snapshot.getValue().toString();
                int index=inngAct.undonum_list.indexOf(key);
                if(index >-1){
                    String[] partsArray=value.split("`");
                    inngAct.undonum_list.set(index,key);
                    inngAct.curSetNo_list.set(index,partsArray[0]);
                    inngAct.teamAId_list.set(index,partsArray[1]);
                    inngAct.teamBId_list.set(index,partsArray[2]);
                    inngAct.curSet_score_A_list.set(index,partsArray[3]);
                    inngAct.curSet_score_B_list.set(index,partsArray[4]);
                    inngAct.undoSets_won_A_list.set(index,partsArray[5]);
                    inngAct.undoSets_won_B_list.set(index,partsArray[6]);
                    inngAct.totalSetsWin_A_list.set(index,partsArray[7]);
                    inngAct.totalSetsWin_B_list.set(index,partsArray[8]);
                    inngAct.pointScoredBy_list.set(index,partsArray[9]);
                    inngAct.servePlayerId_list.set(index,partsArray[10]);
                    inngAct.curSetState_list.set(index,partsArray[11]);
                    inngAct.commentry_list.set(index,partsArray[12]);
                    if(Integer.parseInt(key)==inngAct.UndoNum){
                        retrivePrevMatchDetails();                    }
                }
            }
            // Removes the same index from every list so the rows stay aligned.
            @Override public void onChildRemoved(DataSnapshot snapshot) { String key=snapshot.getKey();
                int index=inngAct.undonum_list.indexOf(key);
                if(index >-1){
                    inngAct.undonum_list.remove(index);
                    inngAct.curSetNo_list.remove(index);
                    inngAct.teamAId_list.remove(index);
                    inngAct.teamBId_list.remove(index);
                    inngAct.curSet_score_A_list.remove(index);
                    inngAct.curSet_score_B_list.remove(index);
                    inngAct.undoSets_won_A_list.remove(index);
                    inngAct.undoSets_won_B_list.remove(index);
                    inngAct.totalSetsWin_A_list.remove(index);
                    inngAct.totalSetsWin_B_list.remove(index);
                    inngAct.pointScoredBy_list.remove(index);
                    inngAct.servePlayerId_list.remove(index);
                    inngAct.curSetState_list.remove(index);
                    inngAct.commentry_list.remove(index);
                    // Refreshes only when the removed key equals the current counter. After an
                    // undo, the counter is already one lower than the removed key, so this refresh
                    // does not run for that case.
                    if(Integer.parseInt(key)==inngAct.UndoNum){
                        retrivePrevMatchDetails();                    }
                }
            }
            @Override public void onChildMoved(DataSnapshot snapshot, String s) { }
            @Override public void onCancelled(DatabaseError databaseError) { }
        });
    }

    /**
     * Swaps everything stored per side: the ids, the current set score, the sets won and the
     * per-set score lists. The serve is stored as a team id, so it stays with the same team and
     * its indicator moves to the other side.
     */
    public void swapTeamPositions(){
        // Example: A=t1 at 10 with 1 set won, B=t2 at 8 with 0 sets. After the swap, A=t2 at 8
        // with 0 sets and B=t1 at 10 with 1 set.
        String str=inngAct.teamAId; inngAct.teamAId=inngAct.teamBId; inngAct.teamBId=str;
        int int1=inngAct.curSet_score_A;
        inngAct.curSet_score_A=inngAct.curSet_score_B; inngAct.curSet_score_B=int1;
        int1=inngAct.totalSetsWin_A;
        inngAct.totalSetsWin_A=inngAct.totalSetsWin_B; inngAct.totalSetsWin_B=int1;
        // The lists are exchanged through clones, so each side's list object is replaced rather
        // than shared with the other side.
        ArrayList<String> temp_list= new ArrayList<>();
        temp_list=(ArrayList<String>)inngAct.allSetsWon_A_list.clone();
        inngAct.allSetsWon_A_list.clear();
        inngAct.allSetsWon_A_list=(ArrayList<String>)inngAct.allSetsWon_B_list.clone();
        inngAct.allSetsWon_B_list.clear();
        inngAct.allSetsWon_B_list=(ArrayList<String>)temp_list.clone();
        // Recording the swap as its own undo step lets a single undo put the sides back.
        saveInDatabase("-","Side Changed");
        Toast.makeText(getContext(), "Side Changed", Toast.LENGTH_SHORT).show();
    }
    /**
     * Redraws the whole page from the shared state. The header, serve box and set table are all
     * rebuilt, so the method can be called after any change.
     */
    public void displayOnPage()
    {
        String imgurl=trAct.plyFolder+ trAct.getPlayerImage(inngAct.teamAId);
        // Loads the picture from the disk cache only. On a cache miss, onError reloads it from the
        // network with the default-team placeholder.
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_A1,
                new Callback() { @Override public void onSuccess() { }
                    @Override   public void onError(Exception e)
                    {    Picasso.get().load(imgurl).placeholder( R.mipmap.defaultteam).into(imgView_A1); }  });
        tv_player_A1.setText(trAct.getTeamname(inngAct.teamAId));
        tv_table_playerA.setText(trAct.getTeamname(inngAct.teamAId));

        String imgurl2=trAct.plyFolder+ trAct.getPlayerImage(inngAct.teamBId);
        Picasso.get().load(imgurl2).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_B1,
                new Callback() { @Override public void onSuccess() { }
                    @Override   public void onError(Exception e)
                    {    Picasso.get().load(imgurl2).placeholder( R.mipmap.defaultteam).into(imgView_B1); } });
        tv_player_B1.setText(trAct.getTeamname(inngAct.teamBId));
        tv_table_playerB.setText(trAct.getTeamname(inngAct.teamBId));

        // The empty-string prefix turns the int into text for the ticker.
        tv_scoreA.setText(""+inngAct.curSet_score_A); tv_scoreB.setText(""+inngAct.curSet_score_B);
        tv_roundScoreBoth.setText(inngAct.totalSetsWin_A+" - "+inngAct.totalSetsWin_B);
        tv_table_totalSetA.setText(""+inngAct.totalSetsWin_A); tv_table_totalSetB.setText(""+inngAct.totalSetsWin_B);

        // Any serve value other than team B's id, including "-" or an id from before a swap, shows
        // team A as serving.
        if(inngAct.curServe.equals(inngAct.teamBId)){
            tv_serve_A.setText("No\nServe"); tv_serve_B.setText("Now\nServing");
            LL_serve_A.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_B.setBackgroundResource(R.drawable.border_thick_green);
            changeTextViewColor(tv_serve_B,"#000000"); changeTextViewColor(tv_serve_A,"#CAC9C9");
            imgview_serve_A.setColorFilter(Color.parseColor("#CAC9C9"), PorterDuff.Mode.SRC_IN);
            imgview_serve_B.setColorFilter(null);
            imgview_serve_B.setImageResource(R.mipmap.volleyball);
            imgview_serve_B.setBackgroundTintList(null);
            LL_serve_B1.setVisibility(View.VISIBLE);
            LL_serve_A1.setVisibility(View.GONE);
        }
        else {
            tv_serve_B.setText("No\nServe"); tv_serve_A.setText("Now\nServing");
            LL_serve_B.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_A.setBackgroundResource(R.drawable.border_thick_green);
            changeTextViewColor(tv_serve_A,"#000000"); changeTextViewColor(tv_serve_B,"#CAC9C9");
            imgview_serve_B.setColorFilter(Color.parseColor("#CAC9C9"), PorterDuff.Mode.SRC_IN);
            imgview_serve_A.setImageResource(R.mipmap.volleyball);
            imgview_serve_A.setBackgroundTintList(null);
            imgview_serve_A.setColorFilter(null);
            LL_serve_A1.setVisibility(View.VISIBLE);
            LL_serve_B1.setVisibility(View.GONE);
        }

        // All result cells are blanked and rows 4-7 hidden first, so nothing from an earlier draw
        // is left behind. Only 5 or 7 sets reveal extra rows; any other value keeps three rows.
        LL_tableSet_A4.setVisibility(View.GONE);LL_tableSet_B4.setVisibility(View.GONE);
        LL_tableSet_A5.setVisibility(View.GONE);LL_tableSet_B5.setVisibility(View.GONE);
        LL_tableSet_A6.setVisibility(View.GONE);LL_tableSet_B6.setVisibility(View.GONE);
        LL_tableSet_A7.setVisibility(View.GONE);LL_tableSet_B7.setVisibility(View.GONE);
        tv_RA1.setText(" ");tv_RB1.setText(" ");tv_RA2.setText(" ");tv_RB2.setText(" ");
        tv_RA3.setText(" ");tv_RB3.setText(" ");tv_RA4.setText(" ");tv_RB4.setText(" ");
        tv_RA5.setText(" ");tv_RB5.setText(" ");tv_RA6.setText(" ");tv_RB6.setText(" ");
        tv_RA7.setText(" ");tv_RB7.setText(" ");
        // Example: for no_of_sets 5, rows 4 and 5 become visible and rows 6 and 7 stay hidden.
        if(inngAct.no_of_sets==5){
            LL_tableSet_A4.setVisibility(View.VISIBLE);LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);LL_tableSet_B5.setVisibility(View.VISIBLE);
        }else if(inngAct.no_of_sets==7){
            LL_tableSet_A4.setVisibility(View.VISIBLE);LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);LL_tableSet_B5.setVisibility(View.VISIBLE);
            LL_tableSet_A6.setVisibility(View.VISIBLE);LL_tableSet_B6.setVisibility(View.VISIBLE);
            LL_tableSet_A7.setVisibility(View.VISIBLE);LL_tableSet_B7.setVisibility(View.VISIBLE);
        }
        tv_RA1.setTypeface(tv_RA1.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB1.setTypeface(tv_RB1.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA2.setTypeface(tv_RA2.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB2.setTypeface(tv_RB2.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA3.setTypeface(tv_RA3.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB3.setTypeface(tv_RB3.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA4.setTypeface(tv_RA4.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB4.setTypeface(tv_RB4.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA5.setTypeface(tv_RA5.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB5.setTypeface(tv_RB5.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA6.setTypeface(tv_RA6.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB6.setTypeface(tv_RB6.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RA7.setTypeface(tv_RA7.getTypeface(), Typeface.BOLD_ITALIC);
        tv_RB7.setTypeface(tv_RB7.getTypeface(), Typeface.BOLD_ITALIC);
        // Completed sets exist only after the first set or once set 1 is complete, so otherwise
        // the loop is skipped.
        if(inngAct.curSetNo!=1 || inngAct.curSetState.equals("completed")) {
            int setnum=1;
            for (int i=0;i<inngAct.allSetsWon_A_list.size(); i++){
                int A =Integer.parseInt(inngAct.allSetsWon_A_list.get(i));
                int B =Integer.parseInt(inngAct.allSetsWon_B_list.get(i));
                // Single-digit scores get one extra trailing space to keep the columns aligned.
                // For example, 7 becomes "7  " and 17 becomes "17 ".
                String AA=A+" ";if(A<10){AA=A+"  ";}
                String BB=B+" ";if(B<10){BB=B+"  ";}
                // The winner's score is drawn in black and the loser's in grey. An equal score
                // takes the else branch and is shown as a B win.
                if(A>B){
                    if(setnum==1){tv_RA1.setText(AA);tv_RB1.setText(BB);
                        changeTextViewColor(tv_RA1,"#000000");changeTextViewColor(tv_RB1,"#A6A3A3");}
                    else if(setnum==2){tv_RA2.setText(AA);tv_RB2.setText(BB);
                        changeTextViewColor(tv_RA2,"#000000");changeTextViewColor(tv_RB2,"#A6A3A3");}
                    else if(setnum==3){tv_RA3.setText(AA);tv_RB3.setText(BB);
                        changeTextViewColor(tv_RA3,"#000000");changeTextViewColor(tv_RB3,"#A6A3A3");}
                    else if(setnum==4){tv_RA4.setText(AA);tv_RB4.setText(BB);
                        changeTextViewColor(tv_RA4,"#000000");changeTextViewColor(tv_RB4,"#A6A3A3");}
                    else if(setnum==5){tv_RA5.setText(AA);tv_RB5.setText(BB);
                        changeTextViewColor(tv_RA5,"#000000");changeTextViewColor(tv_RB5,"#A6A3A3");}
                    else if(setnum==6){tv_RA6.setText(AA);tv_RB6.setText(BB);
                        changeTextViewColor(tv_RA6,"#000000");changeTextViewColor(tv_RB6,"#A6A3A3");}
                    else if(setnum==7){tv_RA7.setText(AA);tv_RB7.setText(BB);
                        changeTextViewColor(tv_RA7,"#000000");changeTextViewColor(tv_RB7,"#A6A3A3");}
                }else {
                    if(setnum==1){tv_RA1.setText(AA);tv_RB1.setText(BB);
                        changeTextViewColor(tv_RA1,"#A6A3A3");changeTextViewColor(tv_RB1,"#000000");}
                    else if(setnum==2){tv_RA2.setText(AA);tv_RB2.setText(BB);
                        changeTextViewColor(tv_RA2,"#A6A3A3");changeTextViewColor(tv_RB2,"#000000");}
                    else if(setnum==3){tv_RA3.setText(AA);tv_RB3.setText(BB);
                        changeTextViewColor(tv_RA3,"#A6A3A3");changeTextViewColor(tv_RB3,"#000000");}
                    else if(setnum==4){tv_RA4.setText(AA);tv_RB4.setText(BB);
                        changeTextViewColor(tv_RA4,"#A6A3A3");changeTextViewColor(tv_RB4,"#000000");}
                    else if(setnum==5){tv_RA5.setText(AA);tv_RB5.setText(BB);
                        changeTextViewColor(tv_RA5,"#A6A3A3");changeTextViewColor(tv_RB5,"#000000");}
                    else if(setnum==6){tv_RA6.setText(AA);tv_RB6.setText(BB);
                        changeTextViewColor(tv_RA6,"#A6A3A3");changeTextViewColor(tv_RB6,"#000000");}
                    else if(setnum==7){tv_RA7.setText(AA);tv_RB7.setText(BB);
                        changeTextViewColor(tv_RA7,"#A6A3A3");changeTextViewColor(tv_RB7,"#000000");}
                }
                setnum=setnum+1;
            }
        }
        // The set in progress overwrites its own cell in cyan, after any completed sets have been
        // drawn.
        if(inngAct.curSetState.equals("ongoing")){
            String CurAA=inngAct.curSet_score_A+" "; int CurA=inngAct.curSet_score_A;
            if(CurA<10){CurAA=inngAct.curSet_score_A+"  ";}
            String CurBB= inngAct.curSet_score_B+" "; int CurB=inngAct.curSet_score_B;
            if(CurB<10){CurBB=inngAct.curSet_score_B+"  "; }
            if(inngAct.curSetNo==1){
                tv_RA1.setText(CurAA);tv_RB1.setText(CurBB);
                changeTextViewColor(tv_RA1,"#1AD1D8");changeTextViewColor(tv_RB1,"#1AD1D8");}
            else if(inngAct.curSetNo==2){
                tv_RA2.setText(CurAA);tv_RB2.setText(CurBB);
                changeTextViewColor(tv_RA2,"#1AD1D8");changeTextViewColor(tv_RB2,"#1AD1D8");}
            else if(inngAct.curSetNo==3){
                tv_RA3.setText(CurAA);tv_RB3.setText(CurBB);
                changeTextViewColor(tv_RA3,"#1AD1D8");changeTextViewColor(tv_RB3,"#1AD1D8");}
            else if(inngAct.curSetNo==4){
                tv_RA4.setText(CurAA);tv_RB4.setText(CurBB);
                changeTextViewColor(tv_RA4,"#1AD1D8");changeTextViewColor(tv_RB4,"#1AD1D8");}
            else if(inngAct.curSetNo==5){
                tv_RA5.setText(CurAA);tv_RB5.setText(CurBB);
                changeTextViewColor(tv_RA5,"#1AD1D8");changeTextViewColor(tv_RB5,"#1AD1D8");}
            else if(inngAct.curSetNo==6){
                tv_RA6.setText(CurAA);tv_RB6.setText(CurBB);
                changeTextViewColor(tv_RA6,"#1AD1D8");changeTextViewColor(tv_RB6,"#1AD1D8");}
            else if(inngAct.curSetNo==7){
                tv_RA7.setText(CurAA);tv_RB7.setText(CurBB);
                changeTextViewColor(tv_RA7,"#1AD1D8");changeTextViewColor(tv_RB7,"#1AD1D8");}
        }
        // Once a set is complete, the point buttons are hidden and the screen offers either the
        // next set or the save button.
        if(inngAct.curSetState.equals("completed")){
            LL_points.setVisibility(View.GONE);
            btn_startNextSet.setVisibility(View.GONE);
            btn_saveMatch.setVisibility(View.GONE);
            // After the last possible set, saving is always offered. Otherwise saving is offered
            // once a side has a majority of the sets. Example: best of 5 at 3-1 shows save, and at
            // 2-1 shows next set.
            if(inngAct.no_of_sets==inngAct.curSetNo){ btn_saveMatch.setVisibility(View.VISIBLE); }
            else if(inngAct.no_of_sets==3){
                if(inngAct.totalSetsWin_A==2 ||inngAct.totalSetsWin_B==2){
                    btn_saveMatch.setVisibility(View.VISIBLE);
                }else{ btn_startNextSet.setVisibility(View.VISIBLE); }
            }else if(inngAct.no_of_sets==5){
                if(inngAct.totalSetsWin_A==3 ||inngAct.totalSetsWin_B==3){
                    btn_saveMatch.setVisibility(View.VISIBLE);
                }else{ btn_startNextSet.setVisibility(View.VISIBLE); }
            }else if(inngAct.no_of_sets==7){
                if(inngAct.totalSetsWin_A==4 ||inngAct.totalSetsWin_B==4){
                    btn_saveMatch.setVisibility(View.VISIBLE);
                }else{ btn_startNextSet.setVisibility(View.VISIBLE); }
            }else{ btn_startNextSet.setVisibility(View.VISIBLE); }
        }else {
            LL_points.setVisibility(View.VISIBLE);
            btn_startNextSet.setVisibility(View.GONE);
            btn_saveMatch.setVisibility(View.GONE);
        }

    }
    /**
     * The color must be a string that Color.parseColor accepts, such as "#RRGGBB", or the call
     * throws.
     */
    public void changeTextViewColor(TextView TR1, String color1){
        TR1.setTextColor(Color.parseColor(color1));
    }

    /**
     * After confirmation, removes this match's node under LiveMatches and closes the activity. The
     * match_details listener also sees the node disappear.
     */
    public void deleteMatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to delete this match??.");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {   @Override  public void onClick(DialogInterface dialog, int id) {
            trAct.trnDatabase.child("LiveMatches").child(inngAct.MatchId).removeValue();
            getActivity().finish();
        }   });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Undo steps back one record. The counter is lowered and stored, the newest record is deleted,
     * and the state is restored from the record that now matches the counter.
     */
    public void undoClicked(){
        LL_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero there is nothing to undo, so the page is only redrawn from the current
                // state.
                if (inngAct.UndoNum > 0) {
                    inngAct.UndoNum = inngAct.UndoNum - 1;
                    // Writing the counter fires the match_details listener. At zero, that listener
                    // resets the match to set 1.
                    inngAct.liveMatchDB.child("match_details").child("undoballs").setValue(inngAct.UndoNum);
                    // The deleted key is the old counter. Example: a counter of 5 becomes 4,
                    // record "5" is removed and record "4" is restored.
                    inngAct.liveMatchDB.child("undo_data").child("" + (inngAct.UndoNum + 1)).removeValue();
                    retrivePrevMatchDetails();

                    // The restored team order is written back, because a swap may have exchanged
                    // which team is stored as A.
                    Map<String, Object> dbUpdate = new HashMap<String, Object>();
                    dbUpdate.put("teamAId", "" + inngAct.teamAId);
                    dbUpdate.put("teamBId", "" + inngAct.teamBId);
                    inngAct.liveMatchDB.child("match_details").updateChildren(dbUpdate);
                    vmixUpdateMainScoreboard();
                }
                else { 
                    displayOnPage();
                    Toast.makeText(getContext(), "You can not undo here", Toast.LENGTH_SHORT).show(); }
            }
        });
    }
    
    /**
     * Scans the parallel lists for the row whose key equals UndoNum and copies it into the shared
     * state. If no row matches, nothing changes, for example at zero or before the record has
     * arrived.
     */
    public void retrivePrevMatchDetails(){
        for(int i=0; i<inngAct.undonum_list.size(); i++) {
            if(Integer.parseInt(inngAct.undonum_list.get(i)) == inngAct.UndoNum) {
                inngAct.curSetNo = Integer.parseInt(inngAct.curSetNo_list.get(i));
                inngAct.teamAId = inngAct.teamAId_list.get(i);
                inngAct.teamBId = inngAct.teamBId_list.get(i);
                inngAct.curSet_score_A = Integer.parseInt(inngAct.curSet_score_A_list.get(i));
                inngAct.curSet_score_B = Integer.parseInt(inngAct.curSet_score_B_list.get(i));
                inngAct.allSetsWon_A_list.clear();
                // An empty field means no completed sets, so the list is left empty. Without this
                // check, split would add a single "" entry that later fails Integer.parseInt in
                // displayOnPage.
                if (!inngAct.undoSets_won_A_list.get(i).equals("")) {
                    String[] ListArray = inngAct.undoSets_won_A_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_A_list, ListArray);
                }
                inngAct.allSetsWon_B_list.clear();
                if (!inngAct.undoSets_won_B_list.get(i).equals("")) {
                    String[] ListArray = inngAct.undoSets_won_B_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_B_list, ListArray);
                }

                inngAct.curServe = inngAct.servePlayerId_list.get(i);
                inngAct.curSetState = inngAct.curSetState_list.get(i);
                inngAct.totalSetsWin_A = Integer.parseInt(inngAct.totalSetsWin_A_list.get(i));
                inngAct.totalSetsWin_B = Integer.parseInt(inngAct.totalSetsWin_B_list.get(i));
                displayOnPage();
                vmixUpdateMainScoreboard();
                break;
            }
        }
    }

    /**
     * Adds one point to the given side. A set is won only when that side reaches maxScorePoints
     * with a lead of at least two. The completed set's score is appended to both per-set lists so
     * they stay the same length.
     */
    public void checkSavePoint_inDb(String addPoint){
        String pointScoredby="";
        if(addPoint.equals("A")){
            inngAct.curSet_score_A=inngAct.curSet_score_A+1;
            // Any point reopens the set as "ongoing", even if it was marked completed before.
            inngAct.curSetState="ongoing";
            // Example with 25: at 24-23 a point to A gives 25-23 and the set is won. At 25-24 it
            // stays ongoing until, for example, 27-25.
            if(inngAct.curSet_score_A>=inngAct.maxScorePoints){
                if(inngAct.curSet_score_A-inngAct.curSet_score_B>=2){
                    inngAct.curSetState="completed";
                    inngAct.totalSetsWin_A=inngAct.totalSetsWin_A+1;
                    inngAct.allSetsWon_A_list.add(""+inngAct.curSet_score_A);
                    inngAct.allSetsWon_B_list.add(""+inngAct.curSet_score_B);
                }
            }
            // Records the scoring team's id, read after any swap, as the point's author.
            pointScoredby=inngAct.teamAId;
        }else{
            inngAct.curSet_score_B=inngAct.curSet_score_B+1;
            inngAct.curSetState="ongoing";
            if(inngAct.curSet_score_B>=inngAct.maxScorePoints){
                if(inngAct.curSet_score_B-inngAct.curSet_score_A>=2){
                    inngAct.curSetState="completed";
                    inngAct.totalSetsWin_B=inngAct.totalSetsWin_B+1;
                    inngAct.allSetsWon_A_list.add(""+inngAct.curSet_score_A);
                    inngAct.allSetsWon_B_list.add(""+inngAct.curSet_score_B);
                }
            }
            pointScoredby=inngAct.teamBId;
        }
        saveInDatabase(pointScoredby,"Point Scored");
    }
    /**
     * Every state change goes through here. It adds one to the counter, writes the counter and a
     * full snapshot of the state as record number UndoNum in one multi-path update, then refreshes
     * the overlay and the page.
     */
    public void saveInDatabase(String pointScoredby, String commentry){
        inngAct.UndoNum = inngAct.UndoNum+1;
        Map<String, Object> dbUpdate = new HashMap<String, Object>();
        // Paths beginning with "/" let a single updateChildren call change both match_details and
        // undo_data under liveMatchDB.
        dbUpdate.put("/match_details/undoballs", inngAct.UndoNum);
        dbUpdate.put("/match_details/PlayerIds_A", inngAct.teamAId);
        dbUpdate.put("/match_details/PlayerIds_B", inngAct.teamBId);

        // Backtick-separated record; field order must match the parsing in retriveUndoDataChanges
        String SaveLiveData= ""+inngAct.curSetNo+"`"+inngAct.teamAId+"`"+inngAct.teamBId+"`"+inngAct.curSet_score_A+"`"+inngAct.curSet_score_B+"`"+
                TextUtils.join(",",inngAct.allSetsWon_A_list)+"`"+TextUtils.join(",",inngAct.allSetsWon_B_list)+"`"+
                inngAct.totalSetsWin_A+"`"+inngAct.totalSetsWin_B+"`"+
                pointScoredby+"`"+ inngAct.curServe+"`"+inngAct.curSetState+"`"+commentry;
        // The record key equals the new counter, which is the key undo later deletes and
        // retrivePrevMatchDetails looks for.
        dbUpdate.put("/undo_data/"+ inngAct.UndoNum, SaveLiveData);
        inngAct.liveMatchDB.updateChildren(dbUpdate);

        vmixUpdateMainScoreboard();
        displayOnPage();
    }

    /**
     * Starts the next set at 0-0 and saves that as a record. One second later it swaps sides,
     * which adds a second record, so undoing a set start takes two undo steps.
     */
    public void startNextSet(){
        inngAct.curSetNo=inngAct.curSetNo+1;
        inngAct.curSetState="ongoing";
        inngAct.curSet_score_A=0;
        inngAct.curSet_score_B=0;
        saveInDatabase("-","Next Set "+ inngAct.curSetNo+" started");
        Toast.makeText(getContext(), "New Set "+ inngAct.curSetNo+" started", Toast.LENGTH_SHORT).show();
        // A Handler created here uses the current thread's looper. The delayed swap uses the state
        // as it is at that moment, not as it was at the click.
        new Handler().postDelayed(new Runnable() {
            @Override   public void run() {
                swapTeamPositions();
            }
        }, 1000);
    }

    /**
     * Closes the match. It copies the header, results and every undo record into a new push entry
     * under the tournament's CompletedMatches, deletes the live node and sends a notification. The
     * screen closes after two seconds.
     */
    public void save_close_Match(){
        if (progressDialog != null)
        {
            // Disabling the button first stops a second tap from creating another completed-match
            // entry.
            progressDialog.show();btn_saveMatch.setEnabled(false);
            String WinnerId="";
            // The side with more sets wins. A tie gives the win to team B.
            if(inngAct.totalSetsWin_A>inngAct.totalSetsWin_B){  WinnerId=inngAct.teamAId;}else{ WinnerId=inngAct.teamBId; }
            DatabaseReference completedMatchRef = inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId)
                    .child("CompletedMatches").push();
            String PushId = completedMatchRef.getKey();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String formattedDate = sdf.format(calendar.getTime());
            // The new match number is one more than the number of completed matches known to the
            // activity. For example, 4 completed matches give "5".
            String Matchno=""+(trAct.completed_arr_MatchId.size()+1);
            Map<String, Object> dbUpdate = new HashMap<String, Object>();
            dbUpdate.put("/match_details/MatchNumber", Matchno);
            dbUpdate.put("/match_details/undoballs", inngAct.UndoNum);
            dbUpdate.put("/match_details/teamAId", inngAct.teamAId);
            dbUpdate.put("/match_details/teamBId", inngAct.teamBId);
            dbUpdate.put("/match_details/Group", inngAct.Group);
            dbUpdate.put("/match_details/MatchState", inngAct.MatchState);
            dbUpdate.put("/match_details/MatchStartDate", inngAct.MatchStartDate);
            dbUpdate.put("/match_details/MatchEndDate", formattedDate);
            dbUpdate.put("/match_details/WinnerId", WinnerId);
            dbUpdate.put("/match_details/scorer", inngAct.scorer);
            dbUpdate.put("/match_details/youtubeId", "-");
            dbUpdate.put("/match_details/youtubeHeader", "-");
            dbUpdate.put("/match_details/no_of_sets", inngAct.no_of_sets);
            dbUpdate.put("/match_details/totalSetsWin_A", inngAct.totalSetsWin_A);
            dbUpdate.put("/match_details/totalSetsWin_B", inngAct.totalSetsWin_B);
            dbUpdate.put("/match_details/allSetsWon_A_list", TextUtils.join(",",inngAct.allSetsWon_A_list));
            dbUpdate.put("/match_details/allSetsWon_B_list", TextUtils.join(",",inngAct.allSetsWon_B_list));

            // The records are rebuilt in the same 13-field backtick format from the local lists,
            // so only records already received by the listener are copied.
            for (int i=0; i<inngAct.undonum_list.size(); i++) {
                String undoBallDetails = inngAct.curSetNo_list.get(i) + "`" + inngAct.teamAId_list.get(i) +
                        "`" + inngAct.teamBId_list.get(i) + "`" + inngAct.curSet_score_A_list.get(i) +
                        "`" + inngAct.curSet_score_B_list.get(i) + "`" + inngAct.undoSets_won_A_list.get(i) +
                        "`" + inngAct.undoSets_won_B_list.get(i) + "`"
                        + inngAct.totalSetsWin_A_list.get(i) + "`" + inngAct.totalSetsWin_B_list.get(i) +
                        "`" + inngAct.pointScoredBy_list.get(i) + "`" + inngAct.servePlayerId_list.get(i) +
                        "`" + inngAct.curSetState_list.get(i) + "`" + inngAct.commentry_list.get(i);
                dbUpdate.put("/undo_data/" + inngAct.undonum_list.get(i), undoBallDetails);
            }

            inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId)
                    .child("CompletedMatches").child(PushId).updateChildren(dbUpdate);

            // Removing the live node triggers the match_details listener's no-children branch,
            // which also calls finish on the activity.
            inngAct.liveMatchDB.removeValue();
            // Saving a match whose state is "Final" marks the whole tournament as Completed.
            if(inngAct.MatchState.equals("Final")){
                inngAct.mDatabase.child("Tournaments").child(trAct.TourId)
                        .child("TournamentState").setValue("Completed");
            }

            String matchfinalText="Full Time : \n"+trAct.getTeamname(inngAct.teamAId)+" ("+inngAct.totalSetsWin_A+") vs ("+inngAct.totalSetsWin_B+") "+trAct.getTeamname(inngAct.teamBId);
            editAct.sendNotification(matchfinalText,getActivity());

            // The delayed close checks getContext, because the fragment may already be detached
            // when it runs.
            new Handler().postDelayed(new Runnable() { @Override   public void run() {
            if(getContext() != null)
            {
            progressDialog.dismiss();
            Toast.makeText(getContext(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();
            showVmixMatchResult();
            getActivity().finish();
            }
            }    }, 2000);
        }
    }

    /**
     * Shows a dialog that sends a non-empty trimmed message to the customMsg panel together with
     * the organiser, then clears the field and closes.
     */
    public void showVmixCustomMsg_dialog(){
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_msg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        final EditText edit_message= dialogView.findViewById(R.id.edit_message);
        TextView showCustom=dialogView.findViewById(R.id.btn_showCustom);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create(); alertDialog.show();
        showCustom.setOnClickListener(new View.OnClickListener()
        {   @Override   public void onClick(View arg0) {
            String message=edit_message.getText().toString().trim();
            if(message.equals("")){
                Toast.makeText(getContext(), "Message should not be empty.", Toast.LENGTH_SHORT).show();
            }
            else {
                Map<String, Object> dbUpdate = new HashMap<String, Object>();
                dbUpdate.put("message", message);
                dbUpdate.put("sub_header", "");
                dbUpdate.put("organiser", trAct.Organiser);
                editAct.userVmix.child("customMsg").updateChildren(dbUpdate);
                editAct.updateCurrentPanel_vmx("customMsg");
                Toast.makeText(getContext(), "showing custom message", Toast.LENGTH_SHORT).show();
                edit_message.setText("");
                alertDialog.dismiss();
            }
        }        });
    }
    public void showVmixPlayerVSPlayer_dialog(){
    }

    /**
     * Pushes the current score, set lists and serve to the vMix main_scoreboard node and makes it
     * the active panel.
     */
    public void vmixUpdateMainScoreboard(){
        String curServeCode="";
        // The serve is sent as a side letter. Any value that matches neither team id, such as one
        // stored before a swap, is sent as an empty string.
        if(inngAct.curServe.equals(inngAct.teamAId)){ curServeCode="A"; }
        else if(inngAct.curServe.equals(inngAct.teamBId)){ curServeCode="B"; }
        else{curServeCode="";}
        Map<String, Object> dbUpdate = new HashMap<String, Object>();
        dbUpdate.put("curSetNo", ""+inngAct.curSetNo);
        dbUpdate.put("teamAname", trAct.getTeamname(inngAct.teamAId));
        dbUpdate.put("teamBname", trAct.getTeamname(inngAct.teamBId));
        dbUpdate.put("curSetScoreA", ""+inngAct.curSet_score_A);
        dbUpdate.put("curSetScoreB", ""+inngAct.curSet_score_B);
        dbUpdate.put("totalSetsWin_A", ""+inngAct.totalSetsWin_A);
        dbUpdate.put("totalSetsWin_B", ""+inngAct.totalSetsWin_B);
        dbUpdate.put("allSetsWon_A_list", TextUtils.join(",",inngAct.allSetsWon_A_list));
        dbUpdate.put("allSetsWon_B_list", TextUtils.join(",",inngAct.allSetsWon_B_list));
        dbUpdate.put("curServe", curServeCode);
        dbUpdate.put("MatchState", inngAct.MatchState);
        dbUpdate.put("MatchNumber", inngAct.MatchNumber);
        dbUpdate.put("organiser", trAct.Organiser);
        dbUpdate.put("tournament", trAct.TournamentName);
        dbUpdate.put("no_of_sets", inngAct.no_of_sets);
        dbUpdate.put("curSetState", inngAct.curSetState);
        dbUpdate.put("maxScorePoints", inngAct.maxScorePoints);
        dbUpdate.put("extraDiv", "-");
        // The data is written before the panel is switched.
        editAct.userVmix.child("main_scoreboard").updateChildren(dbUpdate);
        editAct.updateCurrentPanel_vmx("main_scoreboard");
    }
    public void showVmixMatchResult(){

    }
}
