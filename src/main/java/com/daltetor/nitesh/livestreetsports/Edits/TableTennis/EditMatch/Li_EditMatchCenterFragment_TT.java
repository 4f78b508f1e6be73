/*
 * Scores a live table tennis match, singles or doubles, against a Firebase Realtime Database node
 * reached through inngAct.liveMatchDB, and keeps all match state in fields on inngAct. Two
 * listeners feed that state in: match_details sets the ids, the match type and the undo counter,
 * and undo_data fills parallel lists with one snapshot per recorded action. Each button handler
 * changes the fields, then saveInDatabase appends a numbered, backtick-separated snapshot, redraws
 * the screen through displayOnPage and pushes a scoreboard map through editAct. Undo deletes the
 * newest snapshot and restores the one before it from the lists. Saving copies the details and
 * every snapshot into the tournament's completed matches and deletes the live node.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditActivity_TT;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditPlayerProfileActivity_TT;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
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
 * The fragment passes itself to CustomAlertRecyclerAdapter as its ItemClickListner, so a pick in
 * the player dialog comes back through onItemClick with the slot label that showPlayersListDialog
 * handed to the adapter.
 */
public class Li_EditMatchCenterFragment_TT extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {
    TextView vmixbtn_showVs,vmixbtn_showCustom,vmixbtn_scoreboard,btn_clearAll;

    /**
     * Every method here keeps match state on this object rather than on the fragment: slot ids,
     * team ids, scores, set counts, the serving team, the undo counter and the undo_data lists.
     * The database references liveMatchDB and mDatabase are also read from it.
     */
    EditMatchInningActivity_TT inngAct;
    /**
     * Supplies the tournament id, organiser and tournament name, the list of completed matches and
     * the getPlayername lookups used when saving and when building the scoreboard.
     */
    TournamentActivity_TT trAct;
    /**
     * Gives access to the scoreboard node userVmix, to updateCurrentPanel_vmx and to
     * sendNotification.
     */
    EditActivity_TT editAct;



    /**
     * Static so that displayAddPalyersButtons can reach it and dismiss it once a replacement
     * player is chosen. It stays null until showPlayersListDialog runs for the first time.
     */
    public static AlertDialog alertSelectPlayer;
    /**
     * Built in onCreateView and shown only by save_close_Match; onDestroy dismisses it if it is
     * still showing.
     */
    ProgressDialog progressDialog;

    TextView  tv_roundScoreBoth,btn_vmixLowerScoreboard,btn_vsPlayer,tv_andA,tv_andB;
    ImageButton changeplayer_A1,changeplayer_A2,changeplayer_B1,changeplayer_B2;
    CircleImageView imgView_A1,imgView_A2,imgView_B1,imgView_B2;
    TextView tv_player_A1,tv_player_A2,tv_player_B1,tv_player_B2;
    LinearLayout LL_A1,LL_A2,LL_B1,LL_B2;

    /**
     * Score cells of the set table. The letter is the side and the digit is the set number, so
     * tv_RB3 holds side B's points in set 3.
     */
    TextView tv_RA1,tv_RA2,tv_RB1,tv_RB2,tv_RA3,tv_RB3,tv_RA4,tv_RB4,tv_RA5,tv_RB5,tv_RA6,tv_RB6,tv_RA7,tv_RB7;

    /**
     * Markers beside each individual player that show which side holds the serve; displayOnPage
     * shows both markers of the serving side and hides the other two.
     */
    LinearLayout LL_serve_A1,LL_serve_A2,LL_serve_B1,LL_serve_B2;

    LinearLayout LL_undo;
    LinearLayout LL_points;
    LinearLayout btn_swap;
    ImageButton button_swap2;
    TextView button_swap1;

    LinearLayout btn_AddPoint_A,btn_AddPoint_B;

    //    points preview
    TickerView tv_scoreA,tv_scoreB;

    //Table
    TextView tv_serve_A,tv_serve_B;
    /**
     * Tapping one of these panels hands the serve to that side; displayOnPage recolours the serve
     * icon and text inside them.
     */
    LinearLayout LL_serve_A,LL_serve_B;
    ImageView imgview_serve_A,imgview_serve_B;

    TextView btn_startNextSet;
    TextView btn_saveMatch;

    TextView tv_table_playerA,tv_table_playerB;
    TextView tv_table_totalSetA,tv_table_totalSetB;

    /**
     * Rows of the set table for sets 1 to 7 on each side; rows 4 to 7 stay hidden unless the match
     * is played over 5 or 7 sets.
     */
    LinearLayout LL_tableSet_A1,LL_tableSet_A2,LL_tableSet_A3,LL_tableSet_A4,LL_tableSet_A5,LL_tableSet_A6,LL_tableSet_A7;
    LinearLayout LL_tableSet_B1,LL_tableSet_B2,LL_tableSet_B3,LL_tableSet_B4,LL_tableSet_B5,LL_tableSet_B6,LL_tableSet_B7;

    /**
     * Kept as fields so that onDestroyView can detach exactly the listener instances that were
     * attached.
     */
    ValueEventListener matchDetailsListener;
    ChildEventListener undoDataListener;




    // Required empty public constructor
    public Li_EditMatchCenterFragment_TT() {
    }

    /**
     * Binds every view first and only then attaches the database listeners and click handlers,
     * because the listener callbacks and handlers write straight into these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_li__edit_match_center_tt, container, false);
        // Lets onCreateOptionsMenu add the delete item to the host's app bar.
        setHasOptionsMenu(true);

        // New instances used here only to reach their fields and methods.
        inngAct = new EditMatchInningActivity_TT();
        trAct = new TournamentActivity_TT();
        editAct = new EditActivity_TT();

        // Not cancelable, so the back key cannot dismiss it while save_close_Match waits before
        // closing the screen.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        tv_roundScoreBoth = (TextView) view.findViewById(R.id.tv_roundScoreBoth);
        btn_vmixLowerScoreboard = (TextView) view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_vsPlayer = (TextView) view.findViewById(R.id.btn_vsPlayer);

        //AddPlayer
        tv_andA = (TextView) view.findViewById(R.id.tv_andA);
        tv_andB = (TextView) view.findViewById(R.id.tv_andB);

        changeplayer_A1 = (ImageButton) view.findViewById(R.id.changeplayer_A1);
        changeplayer_A2 = (ImageButton) view.findViewById(R.id.changeplayer_A2);
        changeplayer_B1 = (ImageButton) view.findViewById(R.id.changeplayer_B1);
        changeplayer_B2 = (ImageButton) view.findViewById(R.id.changeplayer_B2);

        imgView_A1 = (CircleImageView) view.findViewById(R.id.profile_image_A1);
        imgView_A2 = (CircleImageView) view.findViewById(R.id.profile_image_A2);
        imgView_B1 = (CircleImageView) view.findViewById(R.id.profile_image_B1);
        imgView_B2 = (CircleImageView) view.findViewById(R.id.profile_image_B2);

        tv_player_A1 = (TextView) view.findViewById(R.id.tv_player_A1);
        tv_player_A2 = (TextView) view.findViewById(R.id.tv_player_A2);
        tv_player_B1 = (TextView) view.findViewById(R.id.tv_player_B1);
        tv_player_B2 = (TextView) view.findViewById(R.id.tv_player_B2);

        LL_A1 = (LinearLayout) view.findViewById(R.id.LL_A1);
        LL_A2 = (LinearLayout) view.findViewById(R.id.LL_A2);
        LL_B1 = (LinearLayout) view.findViewById(R.id.LL_B1);
        LL_B2 = (LinearLayout) view.findViewById(R.id.LL_B2);

        tv_RA1 = (TextView) view.findViewById(R.id.tv_RA1);
        tv_RA2 = (TextView) view.findViewById(R.id.tv_RA2);
        tv_RB1 = (TextView) view.findViewById(R.id.tv_RB1);
        tv_RB2 = (TextView) view.findViewById(R.id.tv_RB2);

        LL_serve_A1 = (LinearLayout) view.findViewById(R.id.LL_serve_A1);
        LL_serve_A2 = (LinearLayout) view.findViewById(R.id.LL_serve_A2);
        LL_serve_B1 = (LinearLayout) view.findViewById(R.id.LL_serve_B1);
        LL_serve_B2 = (LinearLayout) view.findViewById(R.id.LL_serve_B2);

        //Player Undo Layout
        LL_undo = (LinearLayout) view.findViewById(R.id.LL_undo1);
        //Points
        LL_points = (LinearLayout) view.findViewById(R.id.LL_points);
        btn_swap = (LinearLayout) view.findViewById(R.id.btn_swap);
        button_swap1 = (TextView) view.findViewById(R.id.button_swap1);
        button_swap2 = (ImageButton) view.findViewById(R.id.button_swap2);

        btn_AddPoint_A = (LinearLayout) view.findViewById(R.id.btn_AddPoint_A);
        btn_AddPoint_B = (LinearLayout) view.findViewById(R.id.btn_AddPoint_B);

        tv_scoreA = (TickerView) view.findViewById(R.id.tv_scoreA);
        tv_scoreB = (TickerView) view.findViewById(R.id.tv_scoreB);

        tv_serve_A = (TextView) view.findViewById(R.id.tv_serve_A);
        tv_serve_B = (TextView) view.findViewById(R.id.tv_serve_B);
        LL_serve_A = (LinearLayout) view.findViewById(R.id.LL_serve_A);
        LL_serve_B = (LinearLayout) view.findViewById(R.id.LL_serve_B);
        imgview_serve_A = (ImageView) view.findViewById(R.id.imgview_serve_A);
        imgview_serve_B = (ImageView) view.findViewById(R.id.imgview_serve_B);

        btn_startNextSet = (TextView) view.findViewById(R.id.btn_startNextSet);
        btn_saveMatch = (TextView) view.findViewById(R.id.btn_saveMatch);

        tv_table_playerA = (TextView) view.findViewById(R.id.tv_table_playerA);
        tv_table_playerB = (TextView) view.findViewById(R.id.tv_table_playerB);
        tv_table_totalSetA = (TextView) view.findViewById(R.id.tv_table_totalSetA);
        tv_table_totalSetB = (TextView) view.findViewById(R.id.tv_table_totalSetB);

        LL_tableSet_A1 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A1);
        LL_tableSet_A2 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A2);
        LL_tableSet_A3 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A3);
        LL_tableSet_A4 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A4);
        LL_tableSet_A5 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A5);
        LL_tableSet_A6 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A6);
        LL_tableSet_A7 = (LinearLayout) view.findViewById(R.id.LL_tableSet_A7);

        LL_tableSet_B1 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B1);
        LL_tableSet_B2 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B2);
        LL_tableSet_B3 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B3);
        LL_tableSet_B4 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B4);
        LL_tableSet_B5 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B5);
        LL_tableSet_B6 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B6);
        LL_tableSet_B7 = (LinearLayout) view.findViewById(R.id.LL_tableSet_B7);

        tv_RA1 = (TextView) view.findViewById(R.id.tv_RA1);
        tv_RA2 = (TextView) view.findViewById(R.id.tv_RA2);
        tv_RA3 = (TextView) view.findViewById(R.id.tv_RA3);
        tv_RA4 = (TextView) view.findViewById(R.id.tv_RA4);
        tv_RA5 = (TextView) view.findViewById(R.id.tv_RA5);
        tv_RA6 = (TextView) view.findViewById(R.id.tv_RA6);
        tv_RA7 = (TextView) view.findViewById(R.id.tv_RA7);

        tv_RB1 = (TextView) view.findViewById(R.id.tv_RB1);
        tv_RB2 = (TextView) view.findViewById(R.id.tv_RB2);
        tv_RB3 = (TextView) view.findViewById(R.id.tv_RB3);
        tv_RB4 = (TextView) view.findViewById(R.id.tv_RB4);
        tv_RB5 = (TextView) view.findViewById(R.id.tv_RB5);
        tv_RB6 = (TextView) view.findViewById(R.id.tv_RB6);
        tv_RB7 = (TextView) view.findViewById(R.id.tv_RB7);


        //Vmix
        vmixbtn_showVs = (TextView) view.findViewById(R.id.btn_vsPlayer);
        vmixbtn_showCustom = (TextView) view.findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_scoreboard = (TextView) view.findViewById(R.id.btn_vmixLowerScoreboard);
        btn_clearAll = (TextView) view.findViewById(R.id.btn_clearAll);


        //set points preview animation font
        tv_scoreA.setCharacterLists(TickerUtils.provideNumberList());
        tv_scoreB.setCharacterLists(TickerUtils.provideNumberList());

        // Attaches the match_details listener before the undo_data listener, then wires the
        // buttons. The undo listener restores state only for the entry whose key equals UndoNum,
        // and the first listener is the one that sets UndoNum.
        retriveLiveMatchDataChanges();
        retriveUndoDataChanges();
        buttonClicked();
        vmixButtonsClicked();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the delete item from delete_menu; onOptionsItemSelected reacts to it.
        inflater.inflate(R.menu.delete_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the delete item is handled, and it opens a confirmation dialog instead of deleting
        // at once. The method returns false in every case.
        switch (item.getItemId()) {
            case R.id.item_delete:
                deleteMatch();
                break;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both listeners when the view goes, so later database changes no longer call
        // displayOnPage or other code that touches these views.
        inngAct.liveMatchDB.child("match_details").removeEventListener(matchDetailsListener);
        inngAct.liveMatchDB.child("undo_data").removeEventListener(undoDataListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog that is still showing, so its window is not left open after
        // the fragment is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Wires the player slot menus, point buttons, swap controls, serve panels, the next-set and
     * save buttons, and the undo panel. Point, swap, serve and next-set actions all end in
     * saveInDatabase, while save, undo and player replacement write to the database on their own.
     */
    public void buttonClicked() {
        changeplayer_A1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every slot button opens the same two-item popup, and the branches differ only in
                // the slot id they pass on. Edit opens the player profile screen for that slot's
                // id with callingFrom set to fromMatch; replace opens the picker with the slot
                // label.
                PopupMenu popupMenu = new PopupMenu(getContext(), changeplayer_A1);

                popupMenu.getMenuInflater().inflate(R.menu.btn_tabletennis_player, popupMenu.getMenu());
                // Menu proceed selected menu items
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent intentA1 = new Intent(getContext(), EditPlayerProfileActivity_TT.class);
                                intentA1.putExtra("playerid", inngAct.PlayerId_A1);
                                intentA1.putExtra("callingFrom", "fromMatch");
                                getActivity().startActivity(intentA1);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;

                            case R.id.item_replace:
                                showPlayersListDialog("A1");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        // Same popup for slot A2, using PlayerId_A2 and the label A2.
        changeplayer_A2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), changeplayer_A2);

                popupMenu.getMenuInflater().inflate(R.menu.btn_tabletennis_player, popupMenu.getMenu());
                // Menu proceed selected menu items
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent intentA2 = new Intent(getContext(), EditPlayerProfileActivity_TT.class);
                                intentA2.putExtra("playerid", inngAct.PlayerId_A2);
                                intentA2.putExtra("callingFrom", "fromMatch");
                                getActivity().startActivity(intentA2);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;

                            case R.id.item_replace:
                                showPlayersListDialog("A2");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Same popup for slot B1, using PlayerId_B1 and the label B1.
        changeplayer_B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), changeplayer_B1);

                popupMenu.getMenuInflater().inflate(R.menu.btn_tabletennis_player, popupMenu.getMenu());
                // Menu proceed selected menu items
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:

                                Intent intentB1 = new Intent(getContext(), EditPlayerProfileActivity_TT.class);
                                intentB1.putExtra("playerid", inngAct.PlayerId_B1);
                                intentB1.putExtra("callingFrom", "fromMatch");
                                getActivity().startActivity(intentB1);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;

                            case R.id.item_replace:
                                showPlayersListDialog("B1");
                                break;

                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Same popup for slot B2, using PlayerId_B2 and the label B2.
        changeplayer_B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), changeplayer_B2);

                popupMenu.getMenuInflater().inflate(R.menu.btn_tabletennis_player, popupMenu.getMenu());
                // Menu proceed selected menu items
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_edit:

                                Intent intentB2 = new Intent(getContext(), EditPlayerProfileActivity_TT.class);
                                intentB2.putExtra("playerid", inngAct.PlayerId_B2);
                                intentB2.putExtra("callingFrom", "fromMatch");
                                getActivity().startActivity(intentB2);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                break;

                            case R.id.item_replace:
                                showPlayersListDialog("B2");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        //LL Player
        btn_AddPoint_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one point to side A; checkSavePoint_inDb decides whether the set ends and
                // records the snapshot.
                checkSavePoint_inDb("A");
            }
        });
        btn_AddPoint_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSavePoint_inDb("B");
            }
        });

        //Swap buttons
        btn_swap.setOnClickListener(new View.OnClickListener() {
            // Three separate controls all swap sides in the same way.
            @Override
            public void onClick(View view) {
                swapPlayerPositions();
            }
        });
        button_swap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPlayerPositions();
            }
        });
        button_swap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPlayerPositions();
            }
        });

        LL_serve_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checking current server is of other player;
                if (inngAct.curServe.equals(inngAct.PlayerIds_B)) {
                    // The tap acts only when side B currently serves, so tapping the side that
                    // already serves records nothing. The serve change is saved as its own undo
                    // entry with scorer "-" and the caption Now Serving.
                    inngAct.curServe = inngAct.PlayerIds_A;
                    String caption = "-";
                    saveInDatabase(caption, "Now Serving");
                }
            }
        });
        LL_serve_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checking current server is of other player;
                if (inngAct.curServe.equals(inngAct.PlayerIds_A)) {
                    // Mirror of the A panel: it acts only when side A holds the serve.
                    inngAct.curServe = inngAct.PlayerIds_B;
                    String caption = "-";
                    saveInDatabase(caption, "Now Serving");
                }
            }
        });

        // This button is visible only when displayOnPage shows it, which happens when a set is
        // completed and the match is not yet decided.
        btn_startNextSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextSet();
            }
        });
        btn_saveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_close_Match();
            }
        });

        //Undo button
        undoClicked();

    }

    /**
     * Wires the broadcast controls. The scoreboard button pushes the current state again, and
     * clearAll sets the current panel to none.
     */
    public void vmixButtonsClicked() {
        vmixbtn_showVs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVmixPlayerVSPlayer_dialog();
            }
        });
        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVmixCustomMsg_dialog();
            }
        });
        vmixbtn_scoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-sends the full scoreboard map even when nothing has changed, which also sets
                // the current panel back to main_scoreboard.
                vmixUpdateMainScoreboard();
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Listens to match_details for the life of the view. Firebase calls onDataChange once with the
     * current data and again on every change, including the undoballs and team id writes this
     * fragment makes itself.
     */
    public void retriveLiveMatchDataChanges() {
        inngAct.liveMatchDB.child("match_details").addValueEventListener(matchDetailsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An absent or empty node means the live match was removed, as save_close_Match
                // does, so the host activity is finished instead of reading fields.
                if (snapshot.hasChildren()) {

                    // Each field is read with getValue().toString(), so every key here must be
                    // present in match_details whenever the node has children. undoballs is parsed
                    // as an integer and becomes the key of the newest undo entry.
                    inngAct.MatchNumber = snapshot.child("MatchNumber").getValue().toString();
                    inngAct.UndoNum = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                    inngAct.PlayerIds_A = snapshot.child("PlayerIds_A").getValue().toString();
                    inngAct.PlayerIds_B = snapshot.child("PlayerIds_B").getValue().toString();
                    inngAct.Group = snapshot.child("Group").getValue().toString();
                    inngAct.GroundNum = snapshot.child("GroundNum").getValue().toString();
                    inngAct.MatchState = snapshot.child("MatchState").getValue().toString();
                    inngAct.MatchType = snapshot.child("MatchType").getValue().toString();
                    inngAct.MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                    inngAct.scorer = snapshot.child("scorer").getValue().toString();

                    // Called right after PlayerIds_A and PlayerIds_B are refreshed, so it works
                    // from the values just read.
                    inngAct.getSplitPlayersIds();

                    //default values
                    if (inngAct.UndoNum == 0) {
                        // With no recorded actions the match starts from scratch: set 1, side A
                        // serving, 0-0, no sets won and empty set score lists. The page is drawn
                        // here because no undo entry will trigger a restore. When undoballs is
                        // above zero these fields are left for retrivePrevMatchDetails to fill
                        // from the matching undo entry.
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

                    // Pushes the scoreboard on every match_details change, whatever the undo
                    // count.
                    vmixUpdateMainScoreboard();

                } else {
                    // getActivity() is null once the fragment is detached, so there is nothing to
                    // finish in that case.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Mirrors undo_data into undonum_list for the keys plus one list per snapshot field. All lists
     * are kept at the same index, so the entry with key undonum_list.get(i) has its fields at
     * position i in every list.
     */
    public void retriveUndoDataChanges() {

        // The lists are replaced before the listener is attached, because Firebase then replays
        // every existing entry through onChildAdded and they must start empty.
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

        inngAct.liveMatchDB.child("undo_data").addChildEventListener(undoDataListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {

                // The key is the undo number as a string, "1" for the first recorded action,
                // because saveInDatabase raises UndoNum before writing.
                String key = snapshot.getKey();
                String value = snapshot.getValue().toString();
                //curSetNo`PlayerIds_A`PlayerIds_B`curSet_score_A`curSet_score_B`setsWon_A`setsWon_B`totalSetsWin_A`totalSetsWin_B`pointScoredBy`servePlayerId`curSetState`commentry
                if (inngAct.undonum_list.indexOf(key) == -1) {
                    // Splits the snapshot on backticks into its 13 fields in the order shown
                    // above. For example "2`p1`p2`5`3`11`7`1`0`p1`p2`ongoing`Point Scored" gives
                    // set 2, a score of 5-3, completed set scores 11 and 7, and sets won 1-0.
                    // Indexes up to 12 are read with no length check, so every entry must carry
                    // all 13 fields.
                    String[] value_arr = value.split("`");

                    // Entries whose key is already listed are skipped, so a replayed key never
                    // makes the lists longer than undo_data.
                    inngAct.undonum_list.add(key);
                    inngAct.curSetNo_list.add(value_arr[0]);
                    inngAct.PlayerIds_A_list.add(value_arr[1]);
                    inngAct.PlayerIds_B_list.add(value_arr[2]);
                    inngAct.curSet_score_A_list.add(value_arr[3]);
                    inngAct.curSet_score_B_list.add(value_arr[4]);
                    inngAct.undoSets_won_A_list.add(value_arr[5]);
                    inngAct.undoSets_won_B_list.add(value_arr[6]);
                    inngAct.totalSetsWin_A_list.add(value_arr[7]);
                    inngAct.totalSetsWin_B_list.add(value_arr[8]);
                    inngAct.pointScoredBy_list.add(value_arr[9]);
                    inngAct.servePlayerId_list.add(value_arr[10]);
                    inngAct.curSetState_list.add(value_arr[11]);
                    inngAct.commentry_list.add(value_arr[12]);

                    //check this is the latest undo entry
                    if (Integer.parseInt(key) == inngAct.UndoNum) {
                        // Only the newest entry restores the screen; older entries just fill the
                        // lists.
                        retrivePrevMatchDetails();
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {
                String key = snapshot.getKey();
                String value = snapshot.getValue().toString();

                //curSetNo`PlayerIds_A`PlayerIds_B`curSet_score_A`curSet_score_B`setsWon_A`setsWon_B`totalSetsWin_A`totalSetsWin_B`pointScoredBy`servePlayerId`curSetState`commentry
                int key_indx = inngAct.undonum_list.indexOf(key);
                // A changed entry is overwritten at its existing index, and keys never seen before
                // are ignored here rather than added. This is the path taken when onItemClick
                // rewrites past entries with a replacement player's id.
                if (key_indx > -1) {
                    String[] value_arr = value.split("`");

                    inngAct.undonum_list.set(key_indx, key);
                    inngAct.curSetNo_list.set(key_indx, value_arr[0]);
                    inngAct.PlayerIds_A_list.set(key_indx, value_arr[1]);
                    inngAct.PlayerIds_B_list.set(key_indx, value_arr[2]);
                    inngAct.curSet_score_A_list.set(key_indx, value_arr[3]);
                    inngAct.curSet_score_B_list.set(key_indx, value_arr[4]);
                    inngAct.undoSets_won_A_list.set(key_indx, value_arr[5]);
                    inngAct.undoSets_won_B_list.set(key_indx, value_arr[6]);
                    inngAct.totalSetsWin_A_list.set(key_indx, value_arr[7]);
                    inngAct.totalSetsWin_B_list.set(key_indx, value_arr[8]);
                    inngAct.pointScoredBy_list.set(key_indx, value_arr[9]);
                    inngAct.servePlayerId_list.set(key_indx, value_arr[10]);
                    inngAct.curSetState_list.set(key_indx, value_arr[11]);
                    inngAct.commentry_list.set(key_indx, value_arr[12]);

                    if (Integer.parseInt(key) == inngAct.UndoNum) {
                        retrivePrevMatchDetails();
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                String key = snapshot.getKey();
                // Removing the same index from every list keeps the lists aligned. The undo button
                // deletes key UndoNum + 1 after it has already lowered UndoNum, so that removal
                // does not match UndoNum and does not restore a second time.
                int key_indx = inngAct.undonum_list.indexOf(key);
                if (key_indx > -1) {
                    //remove player points data for undo feature
                    inngAct.undonum_list.remove(key_indx);
                    inngAct.curSetNo_list.remove(key_indx);
                    inngAct.PlayerIds_A_list.remove(key_indx);
                    inngAct.PlayerIds_B_list.remove(key_indx);
                    inngAct.curSet_score_A_list.remove(key_indx);
                    inngAct.curSet_score_B_list.remove(key_indx);
                    inngAct.undoSets_won_A_list.remove(key_indx);
                    inngAct.undoSets_won_B_list.remove(key_indx);
                    inngAct.totalSetsWin_A_list.remove(key_indx);
                    inngAct.totalSetsWin_B_list.remove(key_indx);
                    inngAct.pointScoredBy_list.remove(key_indx);
                    inngAct.servePlayerId_list.remove(key_indx);
                    inngAct.curSetState_list.remove(key_indx);
                    inngAct.commentry_list.remove(key_indx);

                    if (Integer.parseInt(key) == inngAct.UndoNum) {
                        retrivePrevMatchDetails();
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Swaps sides: slot ids, current scores, sets won and the lists of completed set scores change
     * places between A and B. curServe keeps its team id string, which now equals the other side's
     * team id, so the serve marker moves with the team. The swap is saved as an undo entry
     * captioned Side Changed with scorer "-".
     */
    public void swapPlayerPositions() {

        String tmpPlayerId_A1 = inngAct.PlayerId_A1;
        String tmpPlayerId_A2 = inngAct.PlayerId_A2;

        inngAct.PlayerId_A1 = inngAct.PlayerId_B1;
        inngAct.PlayerId_A2 = inngAct.PlayerId_B2;

        inngAct.PlayerId_B1 = tmpPlayerId_A1;
        inngAct.PlayerId_B2 = tmpPlayerId_A2;

        // Team ids are rebuilt from the swapped slots. A singles team id is the first slot's id,
        // and a doubles team id is both ids joined by a comma, for example "p1,p2".
        if (inngAct.MatchType.contains("Singles")) {
            inngAct.PlayerIds_A = inngAct.PlayerId_A1;
            inngAct.PlayerIds_B = inngAct.PlayerId_B1;
        } else if (inngAct.MatchType.contains("Doubles")) {
            inngAct.PlayerIds_A = inngAct.PlayerId_A1 + "," + inngAct.PlayerId_A2;
            inngAct.PlayerIds_B = inngAct.PlayerId_B1 + "," + inngAct.PlayerId_B2;
        }

        /////////////////SCORES////////////////
        int tmpInt = inngAct.curSet_score_A;
        // Example: with side A on 8 and side B on 6, after the swap side A shows 6 and side B
        // shows 8.
        inngAct.curSet_score_A = inngAct.curSet_score_B;
        inngAct.curSet_score_B = tmpInt;

        ///////////TOTAL SET WON COUNT////////
        tmpInt = inngAct.totalSetsWin_A;
        inngAct.totalSetsWin_A = inngAct.totalSetsWin_B;
        inngAct.totalSetsWin_B = tmpInt;
        //////////WINNING SCORE ARRAY ////////
        ArrayList<String> tmpArrlist = new ArrayList<>();
        // Each clone is taken before the list it copies is cleared, which keeps the data through
        // the three-way exchange. For example, A [11,9] and B [7,11] become A [7,11] and B [11,9].
        tmpArrlist = (ArrayList<String>) inngAct.allSetsWon_A_list.clone();
        inngAct.allSetsWon_A_list.clear();
        inngAct.allSetsWon_A_list = (ArrayList<String>) inngAct.allSetsWon_B_list.clone();
        inngAct.allSetsWon_B_list.clear();
        inngAct.allSetsWon_B_list = (ArrayList<String>) tmpArrlist.clone();

        String pointScoredBy = "-";
        String caption = "Side Changed";
        saveInDatabase(pointScoredBy, caption);
        Toast.makeText(getContext(), "Side Changed", Toast.LENGTH_SHORT).show();

    }

    //SHOW PLAYER'S LIST DIALOG
    public void showPlayersListDialog(String position) {

        //Tournament players who are not already in this match
        List<Players> filteredList = new ArrayList<>();
        // Walks the tournament's players through the parallel static lists on
        // TournamentActivity_TT and keeps those whose id matches none of the four current slots.
        for (int i = 0; i < TournamentActivity_TT.pid_arrlist.size(); i++) {
            if (!inngAct.PlayerId_A1.equals(TournamentActivity_TT.pid_arrlist.get(i))
                    && !inngAct.PlayerId_A2.equals(TournamentActivity_TT.pid_arrlist.get(i))
                    && !inngAct.PlayerId_B1.equals(TournamentActivity_TT.pid_arrlist.get(i))
                    && !inngAct.PlayerId_B2.equals(TournamentActivity_TT.pid_arrlist.get(i))) {
                // Each Players object takes its id, name, image path, number and sport type from
                // index i of those lists, with "-" in the two remaining fields.
                filteredList.add(new Players(TournamentActivity_TT.pid_arrlist.get(i), TournamentActivity_TT.pname_arrlist.get(i),
                        "-",
                        TournamentActivity_TT.imgPath_arrlist.get(i), "-", TournamentActivity_TT.pnumber_arrlist.get(i),
                        TournamentActivity_TT.SportsType));
            }
        }

        // Builds the picker dialog. The adapter gets the filtered list, this fragment as click
        // listener, the mode "vsPlayer" and the slot label, so a pick arrives in onItemClick
        // together with that label.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);

        final TextView tv = (TextView) view.findViewById(R.id.textview);
        final SearchView edittext_search = (SearchView) view.findViewById(R.id.edittext_search);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_plist);
        final TextView tv_edit_squad = (TextView) view.findViewById(R.id.tv_edit_squad);
        final ImageView imgvw = (ImageView) view.findViewById(R.id.imageview);

        tv_edit_squad.setVisibility(View.VISIBLE);
        tv.setText("Select Player " + position);
        imgvw.setVisibility(View.GONE);
        tv_edit_squad.setVisibility(View.GONE);

        // 2. Setup a recycler view with a linear layout manager
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));

        //3. Create the adapter
        CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(), filteredList, this, "vsPlayer", position);
        //4. set adapter
        recyclerView.setAdapter(recyclerAdapter);

        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke re-filters the adapter through its own Filter; returning false
                // leaves the default handling in place.
                recyclerAdapter.getFilter().filter(s);
                return false;
            }
        });


        // 5. set dialog and display
        alertDialog.setView(view);
        // Kept in the static field so that displayAddPalyersButtons can close it after onItemClick
        // changes the slot.
        alertSelectPlayer = alertDialog.create();
        alertSelectPlayer.show();
    }

    /**
     * Shows or hides each of the four player slots and fills in names, photos and the table's team
     * names from the slot ids; a slot with an empty id is hidden. It also closes the player picker
     * if one was opened, which is how a replacement pick closes the dialog.
     */
    public void displayAddPalyersButtons() {
        // Singles matches, and a type still at Select..., show one player per side and hide the
        // second slots and the joining labels.
        if (inngAct.MatchType.contains("Singles") || inngAct.MatchType.equals("Select...")) {
            //Singles - hide the A2,B2
            LL_A2.setVisibility(View.GONE);
            LL_B2.setVisibility(View.GONE);

            tv_andA.setVisibility(View.GONE);
            tv_andB.setVisibility(View.GONE);

        } else if (inngAct.MatchType.contains("Doubles")) {
            LL_A2.setVisibility(View.VISIBLE);
            LL_B2.setVisibility(View.VISIBLE);

            tv_andA.setVisibility(View.VISIBLE);
            tv_andB.setVisibility(View.VISIBLE);

            // In doubles the second slot of each side stays hidden while its id is empty. Once it
            // is filled, the table row gets both names joined by " & ", for example "name1 &
            // name2".
            if (inngAct.PlayerId_A2.equals("")) {
                LL_A2.setVisibility(View.GONE);
            } else {

                final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(inngAct.PlayerId_A2);
                // Tries Picasso's offline cache first; only if that fails is the image loaded
                // normally, with default_img as placeholder.
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imgView_A2, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A2);
                            }
                        });

                tv_player_A2.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_A2));
                //tv_table
                tv_table_playerA.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_A1) + " & " + TournamentActivity_TT.getPlayername(inngAct.PlayerId_A2));

                LL_A2.setVisibility(View.VISIBLE);
            }

            if (inngAct.PlayerId_B2.equals("")) {
                LL_B2.setVisibility(View.GONE);
            } else {
                final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(inngAct.PlayerId_B2);

                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imgView_B2, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B2);
                            }
                        });
                tv_player_B2.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_B2));
                //tv_table
                tv_table_playerB.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_B1) + " & " + TournamentActivity_TT.getPlayername(inngAct.PlayerId_B2));

                LL_B2.setVisibility(View.VISIBLE);
            }
        }
        if (inngAct.PlayerId_A1.equals("")) {
            LL_A1.setVisibility(View.GONE);
        } else {
            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(inngAct.PlayerId_A1);
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_A1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A1);
                        }
                    });

            tv_player_A1.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_A1));
            //tv_table
            if (inngAct.PlayerId_A2.equals("")) {
                // The table row gets the single name only when the second slot is empty, so the
                // joined doubles name written above is not overwritten.
                tv_table_playerA.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_A1));
            }

            LL_A1.setVisibility(View.VISIBLE);
        }

        if (inngAct.PlayerId_B1.equals("")) {
            LL_B1.setVisibility(View.GONE);
        } else {
            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(inngAct.PlayerId_B1);
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_B1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B1);
                        }
                    });

            tv_player_B1.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_B1));
            //tv_table
            if (inngAct.PlayerId_B2.equals("")) {
                tv_table_playerB.setText(TournamentActivity_TT.getPlayername(inngAct.PlayerId_B1));
            }

            LL_B1.setVisibility(View.VISIBLE);
        }

        // close the player selection dialog
        if (Li_EditMatchCenterFragment_TT.alertSelectPlayer != null) {
            Li_EditMatchCenterFragment_TT.alertSelectPlayer.dismiss();
        }

    }

    /**
     * Redraws the whole scoring screen from inngAct fields in this order: the big scores and sets
     * won, the serve panels, a reset set table, the completed sets, the current set, and finally
     * whichever of the points panel, next-set button and save button should be visible.
     */
    public void displayOnPage() {

        //POINTS PREVIEW
        tv_scoreA.setText("" + inngAct.curSet_score_A);
        tv_scoreB.setText("" + inngAct.curSet_score_B);
        // Sets won are shown as, for example, "2 - 1".
        String score = inngAct.totalSetsWin_A + " - " + inngAct.totalSetsWin_B;
        tv_roundScoreBoth.setText(score);
        tv_table_totalSetA.setText("" + inngAct.totalSetsWin_A);
        tv_table_totalSetB.setText("" + inngAct.totalSetsWin_B);

        // Side B is drawn as serving only when curServe equals PlayerIds_B; any other value draws
        // side A as serving.
        if (inngAct.curServe.equals(inngAct.PlayerIds_B)) {
            tv_serve_A.setText("No\nServe");
            tv_serve_B.setText("Now\nServing");

            LL_serve_A.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_B.setBackgroundResource(R.drawable.border_thick_green);

            changeTextViewColor(tv_serve_B, "#000000");
            changeTextViewColor(tv_serve_A, "#CAC9C9");

            imgview_serve_A.setColorFilter(Color.parseColor("#CAC9C9"), android.graphics.PorterDuff.Mode.SRC_IN);
            imgview_serve_B.setImageResource(R.mipmap.tabletennis);
            imgview_serve_B.setBackgroundTintList(null);
            imgview_serve_B.setColorFilter(null);


            LL_serve_B1.setVisibility(View.VISIBLE);
            LL_serve_B2.setVisibility(View.VISIBLE);
            LL_serve_A1.setVisibility(View.GONE);
            LL_serve_A2.setVisibility(View.GONE);

        } else {
            tv_serve_B.setText("No\nServe");
            tv_serve_A.setText("Now\nServing");

            LL_serve_B.setBackgroundResource(R.drawable.spinner_border);
            LL_serve_A.setBackgroundResource(R.drawable.border_thick_green);

            changeTextViewColor(tv_serve_A, "#000000");
            changeTextViewColor(tv_serve_B, "#CAC9C9");

            imgview_serve_B.setColorFilter(Color.parseColor("#CAC9C9"), android.graphics.PorterDuff.Mode.SRC_IN);
            imgview_serve_A.setImageResource(R.mipmap.tabletennis);
            imgview_serve_A.setBackgroundTintList(null);
            imgview_serve_A.setColorFilter(null);


            LL_serve_A1.setVisibility(View.VISIBLE);
            LL_serve_A2.setVisibility(View.VISIBLE);
            LL_serve_B1.setVisibility(View.GONE);
            LL_serve_B2.setVisibility(View.GONE);

        }
//Table

        LL_tableSet_A4.setVisibility(View.GONE);
        // Rows 4 to 7 are hidden and every cell blanked before redrawing, so scores from a larger
        // set count or a restored later state do not linger.
        LL_tableSet_B4.setVisibility(View.GONE);
        LL_tableSet_A5.setVisibility(View.GONE);
        LL_tableSet_B5.setVisibility(View.GONE);
        LL_tableSet_A6.setVisibility(View.GONE);
        LL_tableSet_B6.setVisibility(View.GONE);
        LL_tableSet_A7.setVisibility(View.GONE);
        LL_tableSet_B7.setVisibility(View.GONE);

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

        // Rows 1 to 3 are always shown. A 5-set match adds rows 4 and 5, a 7-set match adds rows 4
        // to 7, and any other value keeps three rows.
        if (inngAct.no_of_sets == 5) {
            LL_tableSet_A4.setVisibility(View.VISIBLE);
            LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);
            LL_tableSet_B5.setVisibility(View.VISIBLE);
        } else if (inngAct.no_of_sets == 7) {
            LL_tableSet_A4.setVisibility(View.VISIBLE);
            LL_tableSet_B4.setVisibility(View.VISIBLE);
            LL_tableSet_A5.setVisibility(View.VISIBLE);
            LL_tableSet_B5.setVisibility(View.VISIBLE);
            LL_tableSet_A6.setVisibility(View.VISIBLE);
            LL_tableSet_B6.setVisibility(View.VISIBLE);
            LL_tableSet_A7.setVisibility(View.VISIBLE);
            LL_tableSet_B7.setVisibility(View.VISIBLE);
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

        // The completed-set loop is skipped only while set 1 is not yet completed.
        if (inngAct.curSetNo != 1 || inngAct.curSetState.equals("completed")) {
            // i is the table column and k the list index, so completed set k + 1 goes into cells
            // tv_RAi and tv_RBi. Entries past the seventh fall through every branch and are not
            // drawn.
            int i = 1;
            for (int k = 0; k < inngAct.allSetsWon_A_list.size(); k++) {
                int A_score = Integer.parseInt(inngAct.allSetsWon_A_list.get(k));
                int B_score = Integer.parseInt(inngAct.allSetsWon_B_list.get(k));

                String A_score_str = A_score + " ";
                String B_score_str = B_score + " ";

                // Scores under 10 get two trailing spaces and others get one, so single- and
                // double-digit scores keep the same width: 7 becomes "7  " and 11 becomes "11 ".
                if (A_score < 10) {
                    A_score_str = A_score + "  ";
                }
                if (B_score < 10) {
                    B_score_str = B_score + "  ";
                }
                //A players wins set
                if (A_score > B_score) {
                    // The side with more points in a completed set is drawn dark and the other
                    // side grey.
                    if (i == 1) {
                        tv_RA1.setText(A_score_str);
                        tv_RB1.setText(B_score_str);
                        changeTextViewColor(tv_RA1, "#000000");
                        changeTextViewColor(tv_RB1, "#A6A3A3");

                    } else if (i == 2) {
                        tv_RA2.setText(A_score_str);
                        tv_RB2.setText(B_score_str);
                        changeTextViewColor(tv_RA2, "#000000");
                        changeTextViewColor(tv_RB2, "#A6A3A3");

                    } else if (i == 3) {
                        tv_RA3.setText(A_score_str);
                        tv_RB3.setText(B_score_str);

                        changeTextViewColor(tv_RA3, "#000000");
                        changeTextViewColor(tv_RB3, "#A6A3A3");

                    } else if (i == 4) {
                        tv_RA4.setText(A_score_str);
                        tv_RB4.setText(B_score_str);
                        changeTextViewColor(tv_RA4, "#000000");
                        changeTextViewColor(tv_RB4, "#A6A3A3");

                    } else if (i == 5) {
                        tv_RA5.setText(A_score_str);
                        tv_RB5.setText(B_score_str);
                        changeTextViewColor(tv_RA5, "#000000");
                        changeTextViewColor(tv_RB5, "#A6A3A3");

                    } else if (i == 6) {
                        tv_RA6.setText(A_score_str);
                        tv_RB6.setText(B_score_str);
                        changeTextViewColor(tv_RA6, "#000000");
                        changeTextViewColor(tv_RB6, "#A6A3A3");

                    } else if (i == 7) {
                        tv_RA7.setText(A_score_str);
                        tv_RB7.setText(B_score_str);
                        changeTextViewColor(tv_RA7, "#000000");
                        changeTextViewColor(tv_RB7, "#A6A3A3");

                    }
                } else {
                    //B players wins set
                    if (i == 1) {
                        // An equal score also lands in this branch and is drawn as a win for side
                        // B.
                        tv_RA1.setText(A_score_str);
                        tv_RB1.setText(B_score_str);
                        changeTextViewColor(tv_RA1, "#A6A3A3");
                        changeTextViewColor(tv_RB1, "#000000");

                    } else if (i == 2) {
                        tv_RA2.setText(A_score_str);
                        tv_RB2.setText(B_score_str);
                        changeTextViewColor(tv_RA2, "#A6A3A3");
                        changeTextViewColor(tv_RB2, "#000000");


                    } else if (i == 3) {
                        tv_RA3.setText(A_score_str);
                        tv_RB3.setText(B_score_str);

                        changeTextViewColor(tv_RA3, "#A6A3A3");
                        changeTextViewColor(tv_RB3, "#000000");


                    } else if (i == 4) {
                        tv_RA4.setText(A_score_str);
                        tv_RB4.setText(B_score_str);
                        changeTextViewColor(tv_RA4, "#A6A3A3");
                        changeTextViewColor(tv_RB4, "#000000");

                    } else if (i == 5) {
                        tv_RA5.setText(A_score_str);
                        tv_RB5.setText(B_score_str);
                        changeTextViewColor(tv_RA5, "#A6A3A3");
                        changeTextViewColor(tv_RB5, "#000000");


                    } else if (i == 6) {
                        tv_RA6.setText(A_score_str);
                        tv_RB6.setText(B_score_str);
                        changeTextViewColor(tv_RA6, "#A6A3A3");
                        changeTextViewColor(tv_RB6, "#000000");
                    } else if (i == 7) {
                        tv_RA7.setText(A_score_str);
                        tv_RB7.setText(B_score_str);
                        changeTextViewColor(tv_RA7, "#A6A3A3");
                        changeTextViewColor(tv_RB7, "#000000");
                    }

                }
                i++;
            }
        }


        //current set score
        if (inngAct.curSetState.equals("ongoing")) {

            // The ongoing set's score goes into its own column in a third colour, overwriting that
            // column, with the same padding rule as completed sets.
            String curA = inngAct.curSet_score_A + " ";
            String curB = inngAct.curSet_score_B + " ";

            if (inngAct.curSet_score_A < 10) {
                curA = inngAct.curSet_score_A + "  ";
            }
            if (inngAct.curSet_score_B < 10) {
                curB = inngAct.curSet_score_B + "  ";
            }

            if (inngAct.curSetNo == 1) {
                tv_RA1.setText(curA);
                tv_RB1.setText(curB);
                changeTextViewColor(tv_RA1, "#1AD1D8");
                changeTextViewColor(tv_RB1, "#1AD1D8");

            } else if (inngAct.curSetNo == 2) {
                tv_RA2.setText(curA);
                tv_RB2.setText(curB);
                changeTextViewColor(tv_RA2, "#1AD1D8");
                changeTextViewColor(tv_RB2, "#1AD1D8");

            } else if (inngAct.curSetNo == 3) {
                tv_RA3.setText(curA);
                tv_RB3.setText(curB);
                changeTextViewColor(tv_RA3, "#1AD1D8");
                changeTextViewColor(tv_RB3, "#1AD1D8");

            } else if (inngAct.curSetNo == 4) {
                tv_RA4.setText(curA);
                tv_RB4.setText(curB);
                changeTextViewColor(tv_RA4, "#1AD1D8");
                changeTextViewColor(tv_RB4, "#1AD1D8");

            } else if (inngAct.curSetNo == 5) {
                tv_RA5.setText(curA);
                tv_RB5.setText(curB);
                changeTextViewColor(tv_RA5, "#1AD1D8");
                changeTextViewColor(tv_RB5, "#1AD1D8");

            } else if (inngAct.curSetNo == 6) {
                tv_RA6.setText(curA);
                tv_RB6.setText(curB);
                changeTextViewColor(tv_RA6, "#1AD1D8");
                changeTextViewColor(tv_RB6, "#1AD1D8");

            } else if (inngAct.curSetNo == 7) {
                tv_RA7.setText(curA);
                tv_RB7.setText(curB);
                changeTextViewColor(tv_RA7, "#1AD1D8");
                changeTextViewColor(tv_RB7, "#1AD1D8");

            }
        }

        //set completed
        if (inngAct.curSetState.equals("completed")) {
            //hide the point buttons and the "next set" button
            LL_points.setVisibility(View.GONE);
            // After a completed set the points panel is hidden and only one of the save and
            // next-set buttons is shown. Save appears when the last possible set has been played
            // or a side has won a majority: 2 of 3, 3 of 5 or 4 of 7. Example: in a best of 5, 3-1
            // after set 4 shows save, while 2-2 shows next set.
            btn_startNextSet.setVisibility(View.GONE);
            //hide the "match save" button
            btn_saveMatch.setVisibility(View.GONE);

            if (inngAct.no_of_sets == inngAct.curSetNo) {
                btn_saveMatch.setVisibility(View.VISIBLE);
            } else if (inngAct.no_of_sets == 3 && (inngAct.totalSetsWin_A == 2 || inngAct.totalSetsWin_B == 2)) {
                btn_saveMatch.setVisibility(View.VISIBLE);
            } else if (inngAct.no_of_sets == 5 && (inngAct.totalSetsWin_A == 3 || inngAct.totalSetsWin_B == 3)) {
                btn_saveMatch.setVisibility(View.VISIBLE);
            } else if (inngAct.no_of_sets == 7 && (inngAct.totalSetsWin_A == 4 || inngAct.totalSetsWin_B == 4)) {
                btn_saveMatch.setVisibility(View.VISIBLE);
            } else {
                // Other set counts never reach the majority branches, so for them save appears
                // only after the set whose number equals no_of_sets.
                btn_startNextSet.setVisibility(View.VISIBLE);
            }
        } else {
            //display points
            LL_points.setVisibility(View.VISIBLE);
            //Remove start set next button
            btn_startNextSet.setVisibility(View.GONE);
            //Remvove save match button
            btn_saveMatch.setVisibility(View.GONE);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; every caller
     * here passes a literal "#RRGGBB" code.
     */
    public void changeTextViewColor(TextView tv, String colorcode) {
        tv.setTextColor(Color.parseColor(colorcode));
    }

    /**
     * Asks for confirmation and deletes only on Yes. Backing out or tapping outside closes the
     * dialog without change, because the dialog is cancelable.
     */
    public void deleteMatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to delete this match??.");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the match's entry under the tournament's LiveMatches before finishing
                // the host activity.
                trAct.trnDatabase.child("LiveMatches").child(inngAct.MatchId).removeValue();
                getActivity().finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Steps back one recorded action: it lowers UndoNum, saves it as undoballs, deletes the newest
     * undo_data entry and restores the state saved by the entry before it. Example: at UndoNum 5,
     * entry 5 is deleted and entry 4's fields become the current state.
     */
    public void undoClicked() {

        LL_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 there is nothing to undo, so the screen is redrawn from the current fields
                // and a message is shown.
                if (inngAct.UndoNum > 0) {
                    inngAct.UndoNum--;
                    // The key removed is UndoNum + 1 because the counter was already lowered on
                    // the line above.
                    inngAct.liveMatchDB.child("match_details").child("undoballs").setValue(inngAct.UndoNum);
                    inngAct.liveMatchDB.child("undo_data").child("" + (inngAct.UndoNum + 1)).removeValue();

                    // Reads the local lists, where entry UndoNum is still present; onChildRemoved
                    // later drops entry UndoNum + 1 from them. When UndoNum has reached 0 no key
                    // matches, and the default branch of the match_details listener resets the
                    // state instead.
                    retrivePrevMatchDetails();
                    // Writes the team ids restored from that entry back to match_details, because
                    // undoing a side swap or a replacement changes them.
                    Map<String, Object> childUpdates = new HashMap<>();
                    childUpdates.put("PlayerIds_A", "" + inngAct.PlayerIds_A);
                    childUpdates.put("PlayerIds_B", "" + inngAct.PlayerIds_B);
                    inngAct.liveMatchDB.child("match_details").updateChildren(childUpdates);

                    vmixUpdateMainScoreboard();
                } else {
                    displayOnPage();
                    Toast.makeText(getContext(), "You can not undo here", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Finds the list index whose key equals UndoNum and copies that snapshot into the current
     * fields, then rebuilds the player panels, the score screen and the scoreboard. Nothing
     * happens when no key matches, for example at UndoNum 0.
     */
    public void retrivePrevMatchDetails() {
        //curSetNo`PlayerIds_A`PlayerIds_B`curSet_score_A`curSet_score_B`setsWon_A`setsWon_B`totalSetsWin_A`totalSetsWin_B`pointScoredBy`servePlayerId`curSetState`commentry
        for (int i = 0; i < inngAct.undonum_list.size(); i++) {
            // Keys are parsed as integers for the comparison, so every key in undonum_list must be
            // numeric.
            if (Integer.parseInt(inngAct.undonum_list.get(i)) == inngAct.UndoNum) {
                inngAct.curSetNo = Integer.parseInt(inngAct.curSetNo_list.get(i));
                inngAct.PlayerIds_A = inngAct.PlayerIds_A_list.get(i);
                inngAct.PlayerIds_B = inngAct.PlayerIds_B_list.get(i);
                inngAct.curSet_score_A = Integer.parseInt(inngAct.curSet_score_A_list.get(i));
                inngAct.curSet_score_B = Integer.parseInt(inngAct.curSet_score_B_list.get(i));

                //restore scores of completed sets, empty when none completed yet
                inngAct.allSetsWon_A_list.clear();
                if (!inngAct.undoSets_won_A_list.get(i).equals("")) {
                    // A stored list such as "11,9" becomes the entries 11 and 9, matching how
                    // saveInDatabase joins them.
                    String[] valArr = inngAct.undoSets_won_A_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_A_list, valArr);
                }
                inngAct.allSetsWon_B_list.clear();
                if (!inngAct.undoSets_won_B_list.get(i).equals("")) {
                    String[] valArr = inngAct.undoSets_won_B_list.get(i).split(",");
                    Collections.addAll(inngAct.allSetsWon_B_list, valArr);
                }

                // The serving team and the set state come straight from the snapshot; curServe is
                // a team id string in the same form as PlayerIds_A.
                inngAct.curServe = inngAct.servePlayerId_list.get(i);
                inngAct.curSetState = inngAct.curSetState_list.get(i);
                inngAct.totalSetsWin_A = Integer.parseInt(inngAct.totalSetsWin_A_list.get(i));
                inngAct.totalSetsWin_B = Integer.parseInt(inngAct.totalSetsWin_B_list.get(i));

                // Runs after the team ids are restored and before the panels are redrawn.
                inngAct.getSplitPlayersIds();
                displayAddPalyersButtons();
                displayOnPage();
                vmixUpdateMainScoreboard();
                // Keys are unique in the lists, so the first match is the only one.
                break;
            }
        }
    }

    /**
     * Adds one point to the given side and closes the set when that side has at least
     * maxScorePoints and leads by two or more. Any side value other than "A" counts for side B.
     */
    public void checkSavePoint_inDb(String side) {
        String caption = "Point Scored";
        String pointScoredBy;

        if (side.equals("A")) {
            inngAct.curSet_score_A += 1;
            inngAct.curSetState = "ongoing";

            // Example with maxScorePoints 11: 11-9 completes the set, 11-10 does not, and 12-10
            // does. A completed set adds one set win and appends both final scores, A first, to
            // the two lists at the same index.
            if (inngAct.curSet_score_A >= inngAct.maxScorePoints && inngAct.curSet_score_A - inngAct.curSet_score_B >= 2) {
                inngAct.curSetState = "completed";
                inngAct.totalSetsWin_A += 1;

                inngAct.allSetsWon_A_list.add("" + inngAct.curSet_score_A);
                inngAct.allSetsWon_B_list.add("" + inngAct.curSet_score_B);
            }
            // The scorer is recorded as the team id, for example "p1,p2" in doubles.
            pointScoredBy = inngAct.PlayerIds_A;
        } else {
            inngAct.curSet_score_B += 1;
            inngAct.curSetState = "ongoing";

            if (inngAct.curSet_score_B >= inngAct.maxScorePoints && inngAct.curSet_score_B - inngAct.curSet_score_A >= 2) {
                inngAct.curSetState = "completed";
                inngAct.totalSetsWin_B += 1;

                inngAct.allSetsWon_A_list.add("" + inngAct.curSet_score_A);
                inngAct.allSetsWon_B_list.add("" + inngAct.curSet_score_B);
            }

            pointScoredBy = inngAct.PlayerIds_B;
        }

        //save points in database
        saveInDatabase(pointScoredBy, caption);
    }

    /**
     * Records the current state as a new undo entry, and raises UndoNum first so the entry key
     * equals the new count. The counter, both team ids and the entry go out in one multi-path
     * updateChildren call, which Firebase applies atomically. The scoreboard and the screen are
     * then refreshed from the local fields without waiting for the write.
     */
    public void saveInDatabase(String pointScoredBy, String caption) {

        //increase undo number
        inngAct.UndoNum += 1;

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/match_details/undoballs", inngAct.UndoNum);
        childUpdates.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
        childUpdates.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);

        //curSetNo`PlayerIds_A`PlayerIds_B`curSet_score_A`curSet_score_B`setsWon_A`setsWon_B`totalSetsWin_A`totalSetsWin_B`pointScoredBy`servePlayerId`curSetState`commentry
        //Join string array list
        // "[]" -> ""
        String undoVal = inngAct.curSetNo + "`" + inngAct.PlayerIds_A + "`" + inngAct.PlayerIds_B
                + "`" + inngAct.curSet_score_A
                + "`" + inngAct.curSet_score_B
                + "`" + TextUtils.join(",", inngAct.allSetsWon_A_list)
                + "`" + TextUtils.join(",", inngAct.allSetsWon_B_list)
                + "`" + inngAct.totalSetsWin_A
                + "`" + inngAct.totalSetsWin_B
                + "`" + pointScoredBy
                + "`" + inngAct.curServe
                + "`" + inngAct.curSetState
                + "`" + caption;

        // Example: set 1 at 4-2 with no completed sets and side A serving gives
        // "1`p1`p2`4`2```0`0`p1`p1`ongoing`Point Scored". An empty set list joins to an empty
        // field between two backticks.
        childUpdates.put("/undo_data/" + inngAct.UndoNum, undoVal);
        inngAct.liveMatchDB.updateChildren(childUpdates);

        vmixUpdateMainScoreboard();
        displayOnPage();
    }

    /**
     * Opens the next set at 0-0 and saves it, then one second later swaps sides, which saves a
     * second entry. Undoing once therefore reverts only the swap.
     */
    public void startNextSet() {
        inngAct.curSetNo += 1;
        inngAct.curSetState = "ongoing";
        inngAct.curSet_score_A = 0;
        inngAct.curSet_score_B = 0;
        String caption = "Next Set " + inngAct.curSetNo + " started";
        String pointScoredBy = "-";
        saveInDatabase(pointScoredBy, caption);

        Toast.makeText(getContext(), "New Set " + inngAct.curSetNo + " started", Toast.LENGTH_SHORT).show();

        // The delayed swap runs on the Looper of the thread that created the Handler, which here
        // is the main thread, after this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //change player positions
                swapPlayerPositions();

            }
        }, 1000);
    }

    /**
     * Finalises the match. It writes the details and every undo entry under a new key in the
     * tournament's CompletedMatches, deletes the live node, marks the tournament completed after a
     * Final, sends a notification and closes the screen two seconds later. Nothing runs when
     * progressDialog is null.
     */
    public void save_close_Match() {
        if (progressDialog != null) {
            progressDialog.show();
            // Disabling the button keeps a second tap from saving the match twice while the delay
            // runs.
            btn_saveMatch.setEnabled(false);

            String MatchWinnerId = "";

            // The side with more sets won is the winner, and equal counts fall to side B. The
            // winner is stored as that side's team id.
            if (inngAct.totalSetsWin_A > inngAct.totalSetsWin_B) {
                MatchWinnerId = inngAct.PlayerIds_A;
            } else {
                MatchWinnerId = inngAct.PlayerIds_B;
            }

            // push().getKey() creates a unique key locally without writing anything; the key
            // becomes the id of the completed match.
            String MatchId = inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").push().getKey();

            //Match End Date
            Calendar instance = Calendar.getInstance();
            // The end date uses a 12-hour clock with an AM/PM marker, in the device's default
            // locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String formattedDate = sdf.format(instance.getTime());

            // The match number is the size of trAct's completed_arr_MatchId list plus one, so 12
            // completed matches give "13".
            String matnum = "" + (trAct.completed_arr_MatchId.size() + 1);

            //Updating match details
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/match_details/MatchNumber", matnum);
            childUpdates.put("/match_details/undoballs", inngAct.UndoNum);
            childUpdates.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
            childUpdates.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);
            childUpdates.put("/match_details/Group", inngAct.Group);
            childUpdates.put("/match_details/GroundNum", inngAct.GroundNum);
            childUpdates.put("/match_details/MatchState", inngAct.MatchState);
            childUpdates.put("/match_details/MatchType", inngAct.MatchType);
            childUpdates.put("/match_details/MatchStartDate", inngAct.MatchStartDate);
            childUpdates.put("/match_details/MatchEndDate", formattedDate);
            childUpdates.put("/match_details/WinnerId", MatchWinnerId);
            childUpdates.put("/match_details/scorer", inngAct.scorer);
            childUpdates.put("/match_details/youtubeId", "-");
            childUpdates.put("/match_details/youtubeHeader", "-");
            //for Scoreboard
            childUpdates.put("/match_details/no_of_sets", inngAct.no_of_sets);
            childUpdates.put("/match_details/totalSetsWin_A", inngAct.totalSetsWin_A);
            childUpdates.put("/match_details/totalSetsWin_B", inngAct.totalSetsWin_B);
            // Completed set scores are stored as comma-joined strings, the same form the undo
            // entries use.
            childUpdates.put("/match_details/allSetsWon_A_list", TextUtils.join(",", inngAct.allSetsWon_A_list));
            childUpdates.put("/match_details/allSetsWon_B_list", TextUtils.join(",", inngAct.allSetsWon_B_list));

            //curSetNo`PlayerIds_A`PlayerIds_B`curSet_score_A`curSet_score_B`setsWon_A`setsWon_B`totalSetsWin_A`totalSetsWin_B`pointScoredBy`servePlayerId`curSetState`commentry
            for (int i = 0; i < inngAct.undonum_list.size(); i++) {
                //Getting data list
                String curSetNo = inngAct.curSetNo_list.get(i);
                // Each entry is rebuilt from the local lists in the same field order as
                // saveInDatabase, so the copy follows what the listener last received rather than
                // reading undo_data again.
                String PlayerIds_A = inngAct.PlayerIds_A_list.get(i);
                String PlayerIds_B = inngAct.PlayerIds_B_list.get(i);
                String curSet_score_A = inngAct.curSet_score_A_list.get(i);
                String curSet_score_B = inngAct.curSet_score_B_list.get(i);
                String allSetsWon_A = inngAct.undoSets_won_A_list.get(i);
                String allSetsWon_B = inngAct.undoSets_won_B_list.get(i);
                String totalSetsWin_A = inngAct.totalSetsWin_A_list.get(i);
                String totalSetsWin_B = inngAct.totalSetsWin_B_list.get(i);
                String pointScoredBy = inngAct.pointScoredBy_list.get(i);
                String servePlayerId = inngAct.servePlayerId_list.get(i);
                String curSetState = inngAct.curSetState_list.get(i);
                String commentry = inngAct.commentry_list.get(i);

                //create string and set into firebase
                String undo_data = curSetNo + "`" + PlayerIds_A + "`" + PlayerIds_B
                        + "`" + curSet_score_A
                        + "`" + curSet_score_B
                        + "`" + allSetsWon_A
                        + "`" + allSetsWon_B
                        + "`" + totalSetsWin_A
                        + "`" + totalSetsWin_B
                        + "`" + pointScoredBy
                        + "`" + servePlayerId
                        + "`" + curSetState
                        + "`" + commentry;
                childUpdates.put("/undo_data/" + inngAct.undonum_list.get(i), undo_data);
            }
            // All details and entries go out in one updateChildren call under the new match key.
            // The live node is removed right after, which makes the match_details listener finish
            // the activity if it is still attached.
            inngAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("CompletedMatches").child(MatchId).updateChildren(childUpdates);

            //remove the live match
            inngAct.liveMatchDB.removeValue();

            //if final then update tournament's state to completed
            if (inngAct.MatchState.equals("Final")) {
                // Only a match whose MatchState is exactly "Final" marks the tournament as
                // Completed.
                inngAct.mDatabase.child("Tournaments").child(trAct.TourId).child("TournamentState").setValue("Completed");
            }

            // The notification text joins doubles partners with " & ", for example "Full Time : "
            // then a line break, then "name1 & name2 (3) vs (1) name3 & name4".
            String playerA = trAct.getPlayername(inngAct.PlayerId_A1);
            String playerB = trAct.getPlayername(inngAct.PlayerId_B1);
            if (!inngAct.PlayerId_A2.equals("")) {
                playerA = playerA + " & " + trAct.getPlayername(inngAct.PlayerId_A2);
            }
            if (!inngAct.PlayerId_B2.equals("")) {
                playerB = playerB + " & " + trAct.getPlayername(inngAct.PlayerId_B2);
            }
            String content = "Full Time : " + "\n" + playerA + " (" + inngAct.totalSetsWin_A + ") vs (" + inngAct.totalSetsWin_B + ") " + playerB;
            editAct.sendNotification(content, getActivity());

            // After two seconds the dialog is dismissed and the screen closed, but only if the
            // fragment still has a context; otherwise the delayed step does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();
                        showVmixMatchResult();
                        getActivity().finish();
                    }
                }
            }, 2000);
        }
    }

    //VMIX
    public void showVmixPlayerVSPlayer_dialog() {
    }

    //VMIX
    public void showVmixCustomMsg_dialog() {
        // Asks for a message, writes it under the customMsg node and makes customMsg the current
        // panel. Empty or whitespace-only input is refused with a toast, and the dialog stays
        // open.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_msg, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final EditText edit_message = (EditText) view.findViewById(R.id.edit_message);
        final TextView showButton = (TextView) view.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        //show button click
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = edit_message.getText().toString().trim();
                if (message.equals("")) {
                    Toast.makeText(getContext(), "Message should not be empty.", Toast.LENGTH_SHORT).show();
                } else {
                    //Vmix
                    //update database and push live feeds
                    Map<String, Object> vmixCustomMsg = new HashMap<>();
                    // sub_header is always written empty, and organiser comes from trAct.
                    vmixCustomMsg.put("message", message);
                    vmixCustomMsg.put("sub_header", "");
                    vmixCustomMsg.put("organiser", trAct.Organiser);
                    editAct.userVmix.child("customMsg").updateChildren(vmixCustomMsg);

                    //update currentpanel
                    editAct.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(getContext(), "showing custom message", Toast.LENGTH_SHORT).show();
                    edit_message.setText("");
                    dialog.dismiss();
                }
            }
        });
    }

    //VMIX
    public void showVmixMatchResult() {
    }

    //VMIX
    public void vmixUpdateMainScoreboard() {

        // Builds the full scoreboard state as strings, except no_of_sets and maxScorePoints, which
        // stay numbers. It writes the state under main_scoreboard in one update and then makes
        // main_scoreboard the current panel.
        String servertyp;
        // curServe is sent as "A" or "B", or as empty when it matches neither team id.
        if (inngAct.curServe.equals(inngAct.PlayerIds_A)) {
            servertyp = "A";
        } else if (inngAct.curServe.equals(inngAct.PlayerIds_B)) {
            servertyp = "B";
        } else {
            servertyp = "";
        }

        // Names come from the slot ids, and the second name is added after " & " only when that
        // slot is filled.
        String playerAnames = trAct.getPlayername(inngAct.PlayerId_A1);
        String playerBnames = trAct.getPlayername(inngAct.PlayerId_B1);
        if (!inngAct.PlayerId_A2.equals("")) {
            playerAnames = playerAnames + " & " + trAct.getPlayername(inngAct.PlayerId_A2);
        }
        if (!inngAct.PlayerId_B2.equals("")) {
            playerBnames = playerBnames + " & " + trAct.getPlayername(inngAct.PlayerId_B2);
        }

        Map<String, Object> vmixUpdateMap = new HashMap<>();
        vmixUpdateMap.put("curSetNo", inngAct.curSetNo + "");
        vmixUpdateMap.put("playerAnames", playerAnames);
        vmixUpdateMap.put("playerBnames", playerBnames);
        vmixUpdateMap.put("curSetScoreA", inngAct.curSet_score_A + "");
        vmixUpdateMap.put("curSetScoreB", inngAct.curSet_score_B + "");
        vmixUpdateMap.put("totalSetsWin_A", inngAct.totalSetsWin_A + "");
        vmixUpdateMap.put("totalSetsWin_B", inngAct.totalSetsWin_B + "");

        //all sets
        vmixUpdateMap.put("allSetsWon_A_list", TextUtils.join(",", inngAct.allSetsWon_A_list));
        // Comma-joined like the undo entries; an empty list is sent as an empty string.
        vmixUpdateMap.put("allSetsWon_B_list", TextUtils.join(",", inngAct.allSetsWon_B_list));

        vmixUpdateMap.put("curServe", servertyp);
        vmixUpdateMap.put("MatchState", inngAct.MatchState);
        vmixUpdateMap.put("MatchType", inngAct.MatchType);
        vmixUpdateMap.put("organiser", trAct.Organiser);
        vmixUpdateMap.put("tournament", trAct.TournamentName);

        //vmix
        vmixUpdateMap.put("no_of_sets", inngAct.no_of_sets);
        vmixUpdateMap.put("curSetState", inngAct.curSetState);
        vmixUpdateMap.put("maxScorePoints", inngAct.maxScorePoints);
        vmixUpdateMap.put("extraDiv", "-");

        //push vmix updates
        editAct.userVmix.child("main_scoreboard").updateChildren(vmixUpdateMap);

        //update currentpanel
        editAct.updateCurrentPanel_vmx("main_scoreboard");
    }

    /**
     * Handles a pick from the player dialog. It puts the new id in the given slot, rebuilds that
     * side's team id, moves the serve along if that side was serving and saves the team ids. It
     * then rewrites every stored undo entry so the old player's id is replaced by the new one.
     */
    @Override
    public void onItemClick(Players item, String selected, String position) {
        // old_pId stays "-" when position is none of the four labels.
        String old_pId = "-", new_pid = item.getPlayerid();

        // The team ids from before the change are kept so curServe can be compared with the old
        // values below.
        String tPlayerIdsA = inngAct.PlayerIds_A;
        String tPlayerIdsB = inngAct.PlayerIds_B;

        // In singles the team id is just the new player's id. In doubles it is rebuilt with the
        // partner, so replacing slot A1 of "p1,p2" with p9 gives "p9,p2".
        if (position.equals("A1")) {
            old_pId = inngAct.PlayerId_A1;
            inngAct.PlayerId_A1 = new_pid;
            inngAct.PlayerIds_A = new_pid;
            if (inngAct.MatchType.contains("Doubles")) {
                inngAct.PlayerIds_A = new_pid + "," + inngAct.PlayerId_A2;
            }
        } else if (position.equals("A2")) {
            old_pId = inngAct.PlayerId_A2;
            inngAct.PlayerId_A2 = new_pid;
            inngAct.PlayerIds_A = new_pid;
            if (inngAct.MatchType.contains("Doubles")) {
                inngAct.PlayerIds_A = inngAct.PlayerId_A1 + "," + new_pid;
            }
        } else if (position.equals("B1")) {
            old_pId = inngAct.PlayerId_B1;
            inngAct.PlayerId_B1 = new_pid;
            inngAct.PlayerIds_B = new_pid;
            if (inngAct.MatchType.contains("Doubles")) {
                inngAct.PlayerIds_B = new_pid + "," + inngAct.PlayerId_B2;
            }
        } else if (position.equals("B2")) {
            old_pId = inngAct.PlayerId_B2;
            inngAct.PlayerId_B2 = new_pid;
            inngAct.PlayerIds_B = new_pid;
            if (inngAct.MatchType.contains("Doubles")) {
                inngAct.PlayerIds_B = inngAct.PlayerId_B1 + "," + new_pid;
            }
        }

        //changes current server to new player
        if (inngAct.curServe.equals(tPlayerIdsA)) {
            // curServe holds a whole team id, so it must follow the team's new id; otherwise no
            // side would match it and displayOnPage would draw side A as serving.
            inngAct.curServe = inngAct.PlayerIds_A;
        } else if (inngAct.curServe.equals(tPlayerIdsB)) {
            inngAct.curServe = inngAct.PlayerIds_B;
        }

        //Replacing player data in array list
        Map<String, Object> childUpdates = new HashMap<>();
        // The current team ids go to match_details in their own write; the undo entries follow one
        // by one below.
        childUpdates.put("/match_details/PlayerIds_A", inngAct.PlayerIds_A);
        childUpdates.put("/match_details/PlayerIds_B", inngAct.PlayerIds_B);
        inngAct.liveMatchDB.updateChildren(childUpdates);

        //updating into undoarr
        for (int i = 0; i < inngAct.undonum_list.size(); i++) {
            //Getting data list
            String undoNum = inngAct.undonum_list.get(i);

            String pointScoredBy = inngAct.pointScoredBy_list.get(i);
            String servePlayerId = inngAct.servePlayerId_list.get(i);

            String PlayerIds_A = inngAct.PlayerIds_A_list.get(i);
            String PlayerIds_B = inngAct.PlayerIds_B_list.get(i);

            //changes Players data according to the point scorer
            if (inngAct.MatchType.contains("Singles")) {

                // In singles every stored id is a single player id, so exact equality finds the
                // old player in the team, serve and scorer fields.
                if (PlayerIds_A.equals(old_pId)) {
                    PlayerIds_A = new_pid;
                } else if (PlayerIds_B.equals(old_pId)) {
                    PlayerIds_B = new_pid;
                }

                if (servePlayerId.equals(old_pId)) {
                    servePlayerId = new_pid;
                }
                if (pointScoredBy.equals(old_pId)) {
                    pointScoredBy = new_pid;
                }

            } else if (inngAct.MatchType.contains("Doubles")) {
                // it_indiv_id1 and it_indiv_id2 start as the entry's unchanged team ids, and only
                // the side that contains the old id is rebuilt; for example, "p1,p2" with p2
                // replaced by p9 becomes "p1,p9". Indexes 0 and 1 are read after the split, so a
                // doubles team id must hold two ids.
                String it_indiv_id1 = PlayerIds_A;
                String it_indiv_id2 = PlayerIds_B;

                // contains searches for the old id within the comma-joined string, and the exact
                // match is then made on the split parts.
                if (PlayerIds_A.contains(old_pId)) {
                    String[] it_team_arr = PlayerIds_A.split(",");
                    String temp1 = it_team_arr[0];
                    String temp2 = it_team_arr[1];

                    if (temp1.equals(old_pId)) {
                        it_indiv_id1 = new_pid + "," + temp2;
                    } else if (temp2.equals(old_pId)) {
                        it_indiv_id1 = temp1 + "," + new_pid;
                    }

                } else if (PlayerIds_B.contains(old_pId)) {
                    String[] it_team_arr = PlayerIds_B.split(",");
                    String temp1 = it_team_arr[0];
                    String temp2 = it_team_arr[1];

                    if (temp1.equals(old_pId)) {
                        it_indiv_id2 = new_pid + "," + temp2;
                    } else if (temp2.equals(old_pId)) {
                        it_indiv_id2 = temp1 + "," + new_pid;
                    }
                }

                // Serve and scorer hold a whole team id, so they are matched by the player id
                // they contain.
                if (servePlayerId.contains(old_pId)) {
                    if (PlayerIds_A.contains(old_pId)) {
                        servePlayerId = it_indiv_id1;
                    } else if (PlayerIds_B.contains(old_pId)) {
                        servePlayerId = it_indiv_id2;
                    }
                }
                if (pointScoredBy.contains(old_pId)) {
                    //A1 or A2
                    if (PlayerIds_A.contains(old_pId)) {
                        // When the old player's team scored, the scorer field takes that team's
                        // new id as well; the team ids are updated in every branch.
                        pointScoredBy = it_indiv_id1;
                        PlayerIds_A = it_indiv_id1;
                        PlayerIds_B = it_indiv_id2;

                    } else if (PlayerIds_B.contains(old_pId)) {
                        pointScoredBy = it_indiv_id2;
                        PlayerIds_A = it_indiv_id1;
                        PlayerIds_B = it_indiv_id2;
                    }
                } else {
                    PlayerIds_A = it_indiv_id1;
                    PlayerIds_B = it_indiv_id2;
                }
            }
            // The entry is rebuilt in the same 13-field order, and only the team ids, scorer and
            // server change.
            String undoVal = inngAct.curSetNo_list.get(i) + "`" + PlayerIds_A + "`" + PlayerIds_B
                    + "`" + inngAct.curSet_score_A_list.get(i)
                    + "`" + inngAct.curSet_score_B_list.get(i)
                    + "`" + inngAct.undoSets_won_A_list.get(i)
                    + "`" + inngAct.undoSets_won_B_list.get(i)
                    + "`" + inngAct.totalSetsWin_A_list.get(i)
                    + "`" + inngAct.totalSetsWin_B_list.get(i)
                    + "`" + pointScoredBy
                    + "`" + servePlayerId
                    + "`" + inngAct.curSetState_list.get(i)
                    + "`" + inngAct.commentry_list.get(i);
            // The map is cleared on each pass, so each entry goes out in its own update;
            // onChildChanged then rewrites the matching list index from the written value.
            childUpdates.clear();

            childUpdates.put("/undo_data/" + undoNum, undoVal);
            inngAct.liveMatchDB.updateChildren(childUpdates);
        }
        // Redraws the slot panels with the new player and closes the picker dialog.
        displayAddPalyersButtons();
    }

}
