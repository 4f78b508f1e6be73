/*
 * Android screen for editing one cricket team in a tournament: its name, group, short name,
 * captain, colour, logo and squad, plus deleting the whole team. onCreate reads the team id from
 * the launching intent, builds the team's Firebase Realtime Database path and calls
 * retriveTeamData, whose two listeners fill static player lists that stay aligned by index, and
 * the adapter's list. Edits are written back to Firebase, and the listeners' callbacks then
 * refresh the screen through displayOnScreen. Logo and player-picture files live on a separate
 * HTTP server reached with AndroidNetworking. The listeners attached in retriveTeamData must be
 * detached in onDestroy.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditSquadCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most screen state sits in public static fields, so any class can read the current team and its
 * player lists while this screen exists; retriveTeamData recreates the lists each time the screen
 * is created.
 */
public class EditTeamProfieActivity_Cricket extends AppCompatActivity {

    private CircleImageView userImageView;

    /**
     * mDatabase is the database root; tmDatabase is this team's node, set in onCreate, and every
     * read and write on this screen goes through it.
     */
    DatabaseReference mDatabase, tmDatabase;
    /**
     * The listener handles are kept so that onDestroy can detach them from the same child paths
     * they were attached to.
     */
    ChildEventListener pListner;
    ValueEventListener tmListner;
    /**
     * Holds the most recent logo-delete progress dialog, so onDestroy can dismiss it if the screen
     * closes while the request is still running.
     */
    ProgressDialog deleteDialog;
    /**
     * TeamId comes from the intent; the other team fields are copied from the TeamDetails
     * snapshot. captain starts as "" and later holds a player id, or "-" when no captain is set.
     */
    public static String TeamId, shortName, TeamName, TeamGroup, captain = "", logopath, teamHashColor;

    /**
     * Five parallel lists in which index i of each one describes the same player, and listPlayers
     * matches the same index. Every add, set and remove in the Players listener touches all six at
     * one index, so any new code that edits one list must edit all of them.
     */
    public static ArrayList<String> pname_arrlist, role_arrlist, imgPath_arrlist, status_arrlist, pid_arrlist;

    /**
     * spinner_captain is rebuilt by displayOnScreen; spinner_color holds the fixed colour names
     * set up in onCreate.
     */
    public static Spinner spinner_captain, spinner_color;
    ArrayList<String> colorsList;
    public static Toolbar mToolbar;
    public static TextView titleBar, subtitleBar, tv_pcount, tv_update_keepr_cap, tv_addPlayers, tv_color;
    public static ImageView img_back;
    TextView btn_pickTeamColor;

    /**
     * Names the screen that opened this one; prepareSelection chooses its contribution check by
     * comparing this value with "EditMatchInningActivity".
     */
    public static String callFrom;

    /**
     * Used only to read tournament-wide values such as TourId, TournamentType, Squad_limit,
     * main_url and SportsType, and to call its lookup helpers.
     */
    TournamentActivity_Cricket trAct;

    /**
     * The adapter shows listPlayers, so the adapter must be notified after each change to that
     * list.
     */
    public static EditSquadCricketAdapter myAdapater;
    public static RecyclerView recyclerPlayersList;
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    public static List<EditSquadCricket> listPlayers;
    /**
     * Used for getCapitalize when names are entered and for its mDatabase reference in the server
     * reply handlers.
     */
    MainActivity main;

    /**
     * Request codes that route the replies in onActivityResult and onRequestPermissionsResult;
     * each must differ from the others and from CropImage's own code.
     */
    private static final int GALLERY_PICK = 102;
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int PERMISSION_CODE = 1000;
    /**
     * Content URI created before the camera starts; the camera writes the photo there and
     * onActivityResult reads it back.
     */
    Uri image_uri;

    /**
     * Finds the views first, then stops early when the intent has no extras: in that case no team
     * path, listeners, adapter or click handlers are set up. Otherwise it builds the team path,
     * wires each control and starts loading the data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_team_profie__cricket);

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        // Clearing the action bar title leaves only the custom titleBar and subtitleBar text in
        // the toolbar.
        getSupportActionBar().setTitle(null);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        listPlayers = new ArrayList<>();

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        tv_pcount = findViewById(R.id.tv_pcount);
        img_back = findViewById(R.id.img_back);
        tv_addPlayers = findViewById(R.id.btn_addPlayers);
        spinner_captain = (Spinner) findViewById(R.id.spinner_captain);
        spinner_color = (Spinner) findViewById(R.id.spinner_color);
        tv_update_keepr_cap = findViewById(R.id.tv_update_keepr_cap);
        tv_color = findViewById(R.id.tv_color);
        btn_pickTeamColor = findViewById(R.id.btn_pickTeamColor);
        userImageView = findViewById(R.id.profile_image);


        // Without extras there is no team id to build the database path from, so the rest of the
        // setup is skipped.
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return;

        TeamId = extras.getString("callTeamid");
        callFrom = extras.getString("callingFrom");

        // The team node is Tournaments_Details/<TourId>/Teams/<TeamId>; its TeamDetails and
        // Players children are where all reads and writes on this screen happen.
        tmDatabase = mDatabase.child("Tournaments_Details").child(trAct.TourId).child("Teams").child(TeamId);


        recyclerPlayersList = findViewById(R.id.recycler_playerlist);
        recyclerPlayersList.setHasFixedSize(true);
        recyclerPlayersList.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh redraws only from the lists already in memory and does not query
        // Firebase again; displayOnScreen also turns the refresh spinner off.
        mySwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        displayOnScreen();
                    }
                }
        );

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerPlayersList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerPlayersList.addItemDecoration(dividerItemDecoration);

        // Initializing the ArrayList
        colorsList = new ArrayList<>();
        // These texts are stored as teamColor and matched back by exact text with indexOf, so a
        // name changed here must also be changed in onChange_setColorBox. "default" sits at
        // position 0 and leaves the colour box unpainted.
        String colors[] = {"default","Black","White","Blue","SkyBlue","Red","Green","LightGreen","Pink","Yellow","Orange","Grey","Purple","Maroon","Brown","Violet","Teal","Navy"};
        Collections.addAll(colorsList, colors);
        ArrayAdapter<String> colorsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, colorsList);
        colorsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_color.setAdapter(colorsAdapter);

        // Choosing an entry only repaints the preview box; the colour is saved when the update
        // button handled in updateCaptainKeeper_clicked is pressed.
        spinner_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = colorsList.get(position);
                onChange_setColorBox(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter is attached before retriveTeamData runs, because each Players callback calls
        // notifyDataSetChanged on it.
        myAdapater = new EditSquadCricketAdapter(EditTeamProfieActivity_Cricket.this, listPlayers);
        recyclerPlayersList.setAdapter(myAdapater);


        RelativeLayout RL_fab_gallery = findViewById(R.id.fab_gallery);
        RL_fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGalleryImage();
            }
        });
        RelativeLayout RL_fab_camera = findViewById(R.id.fab_camera);
        RL_fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking a photo needs both camera and storage permission. If either one is
                // denied, both are requested and onRequestPermissionsResult starts the camera once
                // permission is granted.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_DENIED) {

                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission, PERMISSION_CODE);
                } else {
                    getCameraImage();
                }
            }
        });

        RelativeLayout RL_fab_delete = findViewById(R.id.fab_delete);
        RL_fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "fromDeleteLogo" makes a successful delete also reset logopath in Firebase,
                // unlike the call made during team deletion.
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                finish();
            }
        });

        // Starts the Firebase listeners; their first callbacks fill the lists, the title bar and
        // the captain spinner.
        retriveTeamData();

        tv_addPlayers.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                showAddPlayer_dialog();
            }
        });

        btn_pickTeamColor.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openTeamColorPicker();
            }
        });

        // Only attaches the click handler to the update button; nothing is saved at this point.
        updateCaptainKeeper_clicked();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    /**
     * Detaches both Firebase listeners so their callbacks stop writing into the static lists and
     * views of a closed screen, and dismisses any delete dialog that is still showing, so its
     * window does not outlive the activity.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        tmDatabase.child("TeamDetails").removeEventListener(tmListner);
        tmDatabase.child("Players").removeEventListener(pListner);
        if (deleteDialog != null) deleteDialog.dismiss();
    }

    //************** toolbar menus areas ***************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The delete item runs deleteTeam's played-match check before any confirmation; the edit item
     * opens the team edit dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.delete) {
            deleteTeam();
        } else if (itemId == R.id.edit) {
            showEditTeam_dialog();
        }
        return super.onOptionsItemSelected(item);
    }
    //************** //toolbar menus areas ***************************

    public void showTitleBar() {

        /** make the titles scroll (marquee) **/
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee scrolls only on a single-line view that is focused and selected, so both bars
        // get focus and selection; a repeat limit of -1 makes the scroll loop forever.
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(TeamName);

        // Only league tournaments show the group, giving for example "Group A | Short Name : KKR";
        // other types show just the short name.
        if (trAct.TournamentType.equals("League Tournament"))
            subtitleBar.setText(TeamGroup + " | " + "Short Name : " + shortName);
        else
            subtitleBar.setText("Short Name : " + shortName);

    }

    /**
     * Resets the five parallel lists, then attaches two listeners under the team node. Each
     * listener fires once with the current data and again on every later change, so this single
     * call keeps the screen in step with the database until onDestroy detaches them.
     */
    public void retriveTeamData() {
        pid_arrlist = new ArrayList<>();
        pname_arrlist = new ArrayList<>();
        role_arrlist = new ArrayList<>();
        imgPath_arrlist = new ArrayList<>();
        status_arrlist = new ArrayList<>();

        // Each of the six TeamDetails children is read with getValue().toString(), so all of them
        // must be present in the snapshot. After copying them the method redraws the titles, the
        // colour and the captain spinner.
        tmListner = tmDatabase.child("TeamDetails").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    TeamName = dataSnapshot.child("teamname").getValue().toString();
                    TeamGroup = dataSnapshot.child("group").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    captain = dataSnapshot.child("captain").getValue().toString();
                    teamHashColor = dataSnapshot.child("teamColor").getValue().toString();
                    shortName = dataSnapshot.child("shortName").getValue().toString();

                    showTitleBar();
                    // Picks the spinner entry whose text equals the stored colour. The direct
                    // onChange_setColorBox call paints the box even when the selection does not
                    // change.
                    spinner_color.setSelection(colorsList.indexOf(teamHashColor));
                    onChange_setColorBox(teamHashColor);
                    // Redraws the logo and captain spinner, which depend on logopath and captain
                    // as just read.
                    displayOnScreen();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // onChildAdded fires for every existing player when the listener is attached and then for
        // each new player, which is how the lists are first filled.
        pListner = tmDatabase.child("Players").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String id = dataSnapshot.getKey().toString();
                String name = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String status = dataSnapshot.child("playingStatus").getValue().toString();

                // A player whose id is already in pid_arrlist is skipped, so no id appears twice
                // across the six aligned lists.
                int index = pid_arrlist.indexOf(id);
                if (index == -1) {

                    // selected players are listed first
                    if (status.contains("yes")) {
                        pid_arrlist.add(0, id);
                        pname_arrlist.add(0, name);
                        role_arrlist.add(0, role);
                        imgPath_arrlist.add(0, imgPath);
                        status_arrlist.add(0, status);
                        listPlayers.add(0, new EditSquadCricket(id, name, role, imgPath, status, trAct.SportsType));
                    } else {
                        pid_arrlist.add(id);
                        pname_arrlist.add(name);
                        role_arrlist.add(role);
                        imgPath_arrlist.add(imgPath);
                        status_arrlist.add(status);
                        listPlayers.add(new EditSquadCricket(id, name, role, imgPath, status, trAct.SportsType));
                    }

                    // Notifies the adapter and redraws after each child, so an initial load of N
                    // players redraws the screen N times.
                    myAdapater.notifyDataSetChanged();
                    displayOnScreen();

                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String id = dataSnapshot.getKey().toString();
                String name = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String status = dataSnapshot.child("playingStatus").getValue().toString();

                // A changed player keeps its index, so a status flipped later does not move the
                // row; the selected-first order is applied only when a player is first added.
                int index = pid_arrlist.indexOf(id);
                if (index > -1) {
                    pid_arrlist.set(index, id);
                    pname_arrlist.set(index, name);
                    role_arrlist.set(index, role);
                    imgPath_arrlist.set(index, imgPath);
                    status_arrlist.set(index, status);
                    listPlayers.set(index, new EditSquadCricket(id, name, role, imgPath, status, trAct.SportsType));
                    myAdapater.notifyDataSetChanged();
                    displayOnScreen();
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String id = dataSnapshot.getKey().toString();

                // Removes the player at the same index from all five lists and from listPlayers,
                // keeping them aligned.
                int index = pid_arrlist.indexOf(id);

                if (index > -1) {
                    pid_arrlist.remove(index);
                    pname_arrlist.remove(index);
                    role_arrlist.remove(index);
                    imgPath_arrlist.remove(index);
                    status_arrlist.remove(index);
                    listPlayers.remove(index);
                    myAdapater.notifyDataSetChanged();
                    displayOnScreen();
                }
            }

            // The listener is attached with no query ordering, and row order is set by
            // onChildAdded, so move events are not acted on.
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Redraws the logo, the player count and the captain spinner from the static fields.
     * recyclerPlayersList is still null when onCreate returned early, and then nothing is drawn.
     */
    public void displayOnScreen() {

        if (recyclerPlayersList != null) {

            // Loads the logo from the on-device cache only, using the URL trAct.tmFolder plus
            // logopath. If the cache has no copy, onError loads the same URL from the network with
            // the default team image as placeholder.
            Picasso.get().load(trAct.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(userImageView);
                }
            });


            /** set captain spinner **/
            List<String> dataList_name = new ArrayList<>();
            List<String> dataList_id = new ArrayList<>();

            dataList_name.add("Select...");
            dataList_id.add("Select...");

            for (int i = 0; i < pname_arrlist.size(); i++) {
                dataList_name.add(pname_arrlist.get(i));
                dataList_id.add(pid_arrlist.get(i));
            }

            // For example, 15 players with 11 marked "yes" gives "Total : 15 players [ 11 selected
            // ]".
            tv_pcount.setText("Total : " + pid_arrlist.size() + " players" + " [ " + getSelectedPlayersCount() + " selected ]");

            ArrayAdapter<String> myspinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList_name);
            myspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_captain.setAdapter(myspinnerAdapter);

            // A captain of "-" means no captain has been chosen, so "Select..." is shown. Any
            // other value is looked up among the player ids, and an id that is not present returns
            // -1.
            if (captain.equals("-")) {
                spinner_captain.setSelection(0);
            } else {
                int index = dataList_id.indexOf(captain);
                spinner_captain.setSelection(index);
            }

            //stopping swipe refresher
            if (mySwipeRefreshLayout != null)
                mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Maps each colour name from the spinner to a background colour for the preview box.
     * "default", and any name with no branch, leaves the current background as it is.
     */
    public void onChange_setColorBox(String item) {
        if (!item.equals("default")) {
            if (item.equals("Red")) {
                tv_color.setBackgroundColor(Color.RED);
            } else if (item.equals("Blue")) {
                tv_color.setBackgroundColor(Color.BLUE);
            } else if (item.equals("Black")) {
                tv_color.setBackgroundColor(Color.BLACK);
            } else if (item.equals("SkyBlue")) {
                // Named colours missing from the Color class constants are given as hex strings
                // parsed by Color.parseColor.
                tv_color.setBackgroundColor(Color.parseColor("#87CEEB"));
            } else if (item.equals("Yellow")) {
                tv_color.setBackgroundColor(Color.YELLOW);
            }
            else if (item.equals("Pink")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFC0CB"));
            }else if(item.equals("Purple")){
                tv_color.setBackgroundColor(Color.parseColor("#800080"));
            }else if(item.equals("Green")){
                tv_color.setBackgroundColor(Color.GREEN);
            }else if(item.equals("Orange")){
                tv_color.setBackgroundColor(Color.parseColor("#FFA500"));
            }else if(item.equals("Grey")){
                tv_color.setBackgroundColor(Color.parseColor("#808080"));
            }else if(item.equals("White")){
                tv_color.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else if(item.equals("Maroon")){
                tv_color.setBackgroundColor(Color.parseColor("#800000"));
            }else if(item.equals("LightGreen")){
                tv_color.setBackgroundColor(Color.parseColor("#90EE90"));
            }else if(item.equals("Brown")){
                tv_color.setBackgroundColor(Color.parseColor("#964B00"));
            }else if(item.equals("Violet")){
                tv_color.setBackgroundColor(Color.parseColor("#7F00FF"));
            }else if(item.equals("Teal")){
                tv_color.setBackgroundColor(Color.parseColor("#008080"));
            }else if(item.equals("Navy")){
                tv_color.setBackgroundColor(Color.parseColor("#000080"));
            }
        }
    }

    /**
     * Shows a dialog to add one player to this team. The player is only written to Firebase here;
     * the Players listener then adds the player to the lists and the screen.
     */
    public void showAddPlayer_dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);

        EditText edit_playername = (EditText) view.findViewById(R.id.editext_name);
        Spinner spn_type = (Spinner) view.findViewById(R.id.spinner_role);
        LinearLayout RL_number = (LinearLayout) view.findViewById(R.id.RL_number);

        Button button = (Button) view.findViewById(R.id.button);

        // The number row of the shared add-player layout is hidden because this dialog does not
        // ask for it.
        RL_number.setVisibility(View.GONE);

        // The role spinner offers these four roles, and the chosen text is stored as the player's
        // role.
        String role[] = new String[]{"Batsman", "Bowler", "All-Rounder", "Wicket-Keeper"};
        ArrayAdapter<String> roleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, role);
        roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_type.setAdapter(roleAdapter);

        alertDialog.setCancelable(true);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String playername = edit_playername.getText().toString().trim();
                String type = spn_type.getSelectedItem().toString();


                if (playername.isEmpty()) {
                    edit_playername.setText("");
                    Toast.makeText(EditTeamProfieActivity_Cricket.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if (type.equals("")) {
                    Toast.makeText(EditTeamProfieActivity_Cricket.this, "Select role of Player", Toast.LENGTH_LONG).show();
                }
                else {

                    //changing first alphabet to uppercase
                    playername = main.getCapitalize(playername);

                    // The name must contain none of , ` | or : before it is accepted.
                    if(!playername.contains(",") && !playername.contains("`") && !playername.contains("|") && !playername.contains(":") ){

                        String chk_exist = "no", playerstatus = "no";
                        // Scans the tournament-wide player lists held by trAct for the same name
                        // on this same team, matching the capitalised text exactly; the same name
                        // on another team is allowed.
                        for (int i = 0; i < trAct.pname_arrlist.size(); i++) {
                            String pteam_id = trAct.getPlayerTeamId(trAct.pid_arrlist.get(i));
                            if (trAct.pname_arrlist.get(i).equals(playername) && pteam_id.equals(TeamId)) {
                                chk_exist = "yes";
                                break;
                            }
                        }

                        if (chk_exist.equals("yes")) {
                            Toast.makeText(EditTeamProfieActivity_Cricket.this, "'" + playername + "' already exist.", Toast.LENGTH_SHORT).show();

                        } else {

                            // The new player starts selected only while fewer than Squad_limit
                            // players are selected. With a limit of 11, ten selected gives "yes"
                            // and eleven gives "no".
                            if (getSelectedPlayersCount() < trAct.Squad_limit)
                                playerstatus = "yes";

                            Map myMap = new HashMap();
                            myMap.put("playername", playername);
                            myMap.put("imgpath", "not exist");
                            myMap.put("role", type);
                            myMap.put("playingStatus", playerstatus);
                            // push() creates a new unique key, and setValue writes the whole
                            // player node under it. No local list is changed here; the Players
                            // listener's onChildAdded does that.
                            String key = tmDatabase.child("Players").push().getKey();
                            tmDatabase.child("Players").child(key).setValue(myMap);

                            Toast.makeText(EditTeamProfieActivity_Cricket.this, "'" + playername + "' added successfully.", Toast.LENGTH_SHORT).show();

                            // Only a successful add closes the dialog; validation messages leave
                            // it open so the input can be corrected.
                            dialog.dismiss();
                        }

                    }else{
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }

    /**
     * Deletion is allowed only if the team appears in no completed and no live match. The first-
     * and second-batting id lists are read at the same index as the match-id list, so each must be
     * at least as long as its match-id list.
     */
    public void deleteTeam() {
        String teamPlayed = "not played";
        for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {
            String first_team_id = trAct.completed_arr_BatFirstId.get(i);
            String second_team_id = trAct.completed_arr_BatSecondId.get(i);
            if (first_team_id.equals(TeamId) || second_team_id.equals(TeamId)) {
                teamPlayed = "played";
                break;
            }
        }

        if (teamPlayed.equals("not played")) {
            // The live-match scan runs only when the completed-match scan found nothing.
            for (int i = 0; i < trAct.live_arr_MatchId.size(); i++) {
                String first_team_id = trAct.live_arr_BatFirstId.get(i);
                String second_team_id = trAct.live_arr_BatSecondId.get(i);
                if (first_team_id.equals(TeamId) || second_team_id.equals(TeamId)) {
                    teamPlayed = "played";
                    break;
                }
            }
        }

        // The confirmation dialog is shown only for a team that has played no match; otherwise a
        // message explains why the team cannot be deleted.
        if (teamPlayed.equals("not played")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete Team");
            builder.setMessage("Are you sure you want to permanently delete this team??");
            builder.setCancelable(true);

            builder.setPositiveButton(
                    "Yes, Delete",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // first delete team logo
                            deleteImageFromServer("fromDeleteTeam");

                            //delete player pics
                            for (int i = 0; i < pid_arrlist.size(); i++) {
                                String prev_imgPath = imgPath_arrlist.get(i);

                                if (!prev_imgPath.equals("not exist")) {
                                    // keep only the file name of a full image URL
                                    String[] rname = prev_imgPath.split("\\/");
                                    String prev_image_name = prev_imgPath;
                                    // Splitting a full image URL on "/" gives seven pieces, and
                                    // piece 6, after the last slash, is the file name. A bare name
                                    // such as "K7123.png" gives one piece and is sent whole, as is
                                    // any value giving another count.
                                    if (rname.length == 7) prev_image_name = rname[6];

                                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                            .connectTimeout(120, TimeUnit.SECONDS)
                                            .readTimeout(120, TimeUnit.SECONDS)
                                            .writeTimeout(120, TimeUnit.SECONDS)
                                            .build();

                                    // Initializes AndroidNetworking again, with a new client that
                                    // has 120-second timeouts, before each request; the other
                                    // server calls in this screen do the same.
                                    AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
                                    AndroidNetworking.setParserFactory(new JacksonParserFactory());
                                    AndroidNetworking.upload(trAct.main_url + "/query_deletePlayerPic.php")
                                            .addMultipartParameter("prev_imagename", prev_image_name)
                                            .addMultipartParameter("SportsType", trAct.SportsType)
                                            .setPriority(Priority.HIGH)
                                            .build()
                                            .getAsString(new StringRequestListener() {
                                                @Override
                                                public void onResponse(String response) {

                                                }

                                                @Override
                                                public void onError(ANError anError) {

                                                }
                                            });
                                }
                            }


                            //then really delete team
                            tmDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Team deleted successfully", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
                            });

                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //  Action for 'Cancel'
                        }
                    });

            final AlertDialog alert = builder.create();
            alert.show();

        } else {
            Toast.makeText(this, "Team '" + TeamName + "' has played some matches, you can not delete this team now.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a dialog to rename the team, change its short name and, in a league tournament, its
     * group. The changes are written to TeamDetails, and the TeamDetails listener then updates the
     * title bar.
     */
    public void showEditTeam_dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_editteam, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);

        EditText edit_teamname = (EditText) view.findViewById(R.id.editext_name);
        EditText edit_shortname = (EditText) view.findViewById(R.id.editext_shortname);
        TextView tvHdr = (TextView) view.findViewById(R.id.textView_header);
        Spinner spn_group = (Spinner) view.findViewById(R.id.spinner_group);
        Button button = (Button) view.findViewById(R.id.button);

        RelativeLayout RL_group = view.findViewById(R.id.RL_group);

        tvHdr.setText("Update Team");
        button.setText("Update");

        //Set Groups to spinner, shown only for League Tournament
        List<String> dataList = new ArrayList<>();
        String tourt_type = trAct.TournamentType;
        int g = trAct.No_of_Groups;

        // Adds "Group A", "Group B" and so on for the first No_of_Groups letters, stopping at
        // "Group O". For example, 3 groups gives A, B and C, and any count above 15 still gives 15
        // entries.
        for (int i = 1; i <= g; i++) {
            if (i == 1) dataList.add("Group A");
            else if (i == 2) dataList.add("Group B");
            else if (i == 3) dataList.add("Group C");
            else if (i == 4) dataList.add("Group D");
            else if (i == 5) dataList.add("Group E");
            else if (i == 6) dataList.add("Group F");
            else if (i == 7) dataList.add("Group G");
            else if (i == 8) dataList.add("Group H");
            else if (i == 9) dataList.add("Group I");
            else if (i == 10) dataList.add("Group J");
            else if (i == 11) dataList.add("Group K");
            else if (i == 12) dataList.add("Group L");
            else if (i == 13) dataList.add("Group M");
            else if (i == 14) dataList.add("Group N");
            else if (i == 15) dataList.add("Group O");
        }
        ArrayAdapter<String> groupAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(groupAdapter);
        // Preselects the team's current group by exact text match.
        spn_group.setSelection(dataList.indexOf(TeamGroup));

        // The group row is shown only for league tournaments, matching showTitleBar.
        if (tourt_type.equals("League Tournament")) RL_group.setVisibility(View.VISIBLE);
        else RL_group.setVisibility(View.GONE);

        edit_teamname.setText(TeamName);
        edit_shortname.setText(shortName);

        alertDialog.setCancelable(true);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String teamname = edit_teamname.getText().toString().trim();
                // Teams outside a league tournament are always saved with "Group A", whatever the
                // hidden spinner shows.
                String group = "Group A", shortname;
                if (trAct.TournamentType.equals("League Tournament"))
                    group = spn_group.getSelectedItem().toString();

                if (teamname.isEmpty()) {
                    edit_teamname.setText("");
                    Toast.makeText(EditTeamProfieActivity_Cricket.this, "Team name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(teamname.contains(",") || teamname.contains("`") || teamname.contains("|") || teamname.contains(":") || teamname.contains("&")){
                    Toast.makeText(EditTeamProfieActivity_Cricket.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                } else {

                    shortname = edit_shortname.getText().toString().trim();
                    // An empty short name is generated from the team name by trAct.getShortName
                    // with 4 as its second argument; either way the result is upper-cased before
                    // saving.
                    if (shortname.equals("")) shortname = trAct.getShortName(teamname, 4);

                    shortname = shortname.toUpperCase();

                    //changing first alphabet to uppercase
                    teamname = main.getCapitalize(teamname);

                    // If the capitalised name is already in trAct.teamName_arr, only group and
                    // short name are saved. That covers keeping this team's own name unchanged,
                    // and also entering a name another team uses, in which case this team's name
                    // stays as it was.
                    if (trAct.teamName_arr.indexOf(teamname) > -1) {
                        //name already in use: update only group and short name
                        Map myMap = new HashMap();
                        myMap.put("group", group);
                        myMap.put("shortName", shortname);
                        tmDatabase.child("TeamDetails").updateChildren(myMap);

                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Updated successfully.", Toast.LENGTH_LONG).show();
                        edit_teamname.setText(teamname);

                    } else {

                        if (trAct.teamName_arr.indexOf(teamname) == -1) {

                            teamname = main.getCapitalize(teamname);

                            if(!teamname.contains(",") && !teamname.contains("`") && !teamname.contains("|") && !teamname.contains(":") ){

                                // Here the name is new, so teamname is saved together with group
                                // and short name in one updateChildren call.
                                Map myMap = new HashMap();
                                myMap.put("teamname", teamname);
                                myMap.put("group", group);
                                myMap.put("shortName", shortname);
                                tmDatabase.child("TeamDetails").updateChildren(myMap);

                                Toast.makeText(EditTeamProfieActivity_Cricket.this, "Updated successfully.", Toast.LENGTH_LONG).show();
                                edit_teamname.setText(teamname);

                            }else{
                                Toast.makeText(EditTeamProfieActivity_Cricket.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(EditTeamProfieActivity_Cricket.this, "'" + teamname + "' already exist", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // The dialog closes after every press, including after an empty-name or
                // bad-character message.
                dialog.dismiss();
            }
        });
    }

    /**
     * Attaches the handler that saves the chosen captain and colour together in one updateChildren
     * call on TeamDetails.
     */
    public void updateCaptainKeeper_clicked() {

        tv_update_keepr_cap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // "Select..." saves "-", the value displayOnScreen reads as no captain.
                String name_sel_captain = spinner_captain.getSelectedItem().toString();
                String id_sel_captain = "-";

                // The captain's id is found from the chosen name and this team's id through
                // trAct.getPlayerId.
                if (!name_sel_captain.equals("Select..."))
                    id_sel_captain = trAct.getPlayerId(name_sel_captain, TeamId);

                // The colour is saved as the spinner's text, for example "Navy" or "default",
                // which retriveTeamData later matches back with indexOf.
                String teamColor = spinner_color.getSelectedItem().toString();

                Map myMap = new HashMap();
                myMap.put("captain", id_sel_captain);
                myMap.put("teamColor", teamColor);
                tmDatabase.child("TeamDetails").updateChildren(myMap);

                Toast.makeText(EditTeamProfieActivity_Cricket.this, "Updated successfully", Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Counts players whose status is exactly "yes", walking status_arrlist by the size of
     * pid_arrlist; for example, statuses yes, no, yes give 2. It reads status_arrlist, which
     * changes only when the Players listener reports a change, not when a listPlayers row is
     * edited.
     */
    public static int getSelectedPlayersCount() {
        int count = 0;
        for (int i = 0; i < pid_arrlist.size(); i++) {
            String status = status_arrlist.get(i);
            if (status.equals("yes")) count++;
        }
        return count;
    }

    /**
     * Sends the player fields as one JSON string in body parameter "x" to query_insertPlayer.php.
     * On a reply it shows the reply text and writes the current local time to
     * Players_lastModified, formatted as day, short month name and year, then 12-hour time with an
     * AM/PM marker.
     */
    public void insertNewPlayers_sql(String id, String name, String role, String imgPath, String status) {
        JSONObject object = new JSONObject();
        try {
            object.put("playerid", id);
            object.put("playername", name);
            object.put("role", role);
            object.put("imgpath", imgPath);
            object.put("status", status);

        } catch (JSONException e) {
            // put is given only String values here, so the object is still sent when the catch is
            // reached.
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(trAct.main_url+"/query_insertPlayer.php")
                .addBodyParameter("x", object.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response + "", Toast.LENGTH_SHORT).show();
                        Calendar currentDate = Calendar.getInstance();
                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate.getTime());
                        mDatabase.child("Players_lastModified").setValue(date);
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the team id, captain and keeper as JSON in parameter "x" to the captain-keeper script.
     * On a reply it stamps Teams_lastModified through main's database reference, in the same date
     * format as the player insert.
     */
    public void updateGavTeamsCaptainKeeper_sql(String tId, String captain, String keeper) {
        JSONObject object = new JSONObject();
        try {
            object.put("teamid", tId);
            object.put("captain", captain);
            object.put("keeper", keeper);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(trAct.main_url+"/query_updateGavTeams_captainKeeper.php")
                .addBodyParameter("x", object.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response + "", Toast.LENGTH_SHORT).show();
                        Calendar currentDate = Calendar.getInstance();
                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate.getTime());
                        main.mDatabase.child("Teams_lastModified").setValue(date);
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same request pattern as the captain-keeper update, sending team id, team name and owner to
     * the name-owner script and then stamping Teams_lastModified.
     */
    public void updateGavTeamsNameOwner_sql(String tId, String teamname, String owner) {
        JSONObject object = new JSONObject();
        try {
            object.put("teamid", tId);
            object.put("teamname", teamname);
            object.put("owner", owner);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(trAct.main_url+"/query_updateGavTeams_nameOwner.php")
                .addBodyParameter("x", object.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response + "", Toast.LENGTH_SHORT).show();
                        Calendar currentDate = Calendar.getInstance();
                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate.getTime());
                        main.mDatabase.child("Teams_lastModified").setValue(date);
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the team id and a player list string to the player-list script; the shape of that
     * string is left to the caller. A reply stamps Teams_lastModified.
     */
    public void updateGavTeamsPlayerlist_sql(String tid,String pidList) {
        JSONObject object = new JSONObject();
        try {
            object.put("teamid", tid);
            object.put("playerlist", pidList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(trAct.main_url+"/query_updateGavTeamsPlayerList.php")
                .addBodyParameter("x", object.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response, Toast.LENGTH_SHORT).show();

                        Calendar currentDate = Calendar.getInstance();
                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate.getTime());
                        main.mDatabase.child("Teams_lastModified").setValue(date);

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the team id and a logo path name to the logo script, then stamps Teams_lastModified
     * when a reply arrives.
     */
    public void updateGavTeamslogo_sql(String tid,String pathname) {
        JSONObject object = new JSONObject();
        try {
            object.put("teamid", tid);
            object.put("logopath", pathname);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(trAct.main_url+"/query_updateGavTeamslogo.php")
                .addBodyParameter("x", object.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response + "", Toast.LENGTH_SHORT).show();

                        Calendar currentDate = Calendar.getInstance();
                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(currentDate.getTime());
                        main.mDatabase.child("Teams_lastModified").setValue(date);

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Toggles the playing status of the player at a list position. A player with recorded play
     * cannot be changed: the check uses eight id lists of the inning editor when that screen
     * opened this one, and trAct.getPlayerContributionState otherwise. The local trAct here hides
     * the field of the same name.
     */
    public void prepareSelection(View view, int position) {
        String playerId = listPlayers.get(position).getPlayerid();
        TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();

        if(callFrom.equals("EditMatchInningActivity")){
            EditMatchInningActivity_Cricket editMatchInningActivity = new EditMatchInningActivity_Cricket();
            if(editMatchInningActivity.BattingPID_arrList.indexOf(playerId) > -1 || editMatchInningActivity.BowlingPID_arrList.indexOf(playerId) > -1 || editMatchInningActivity.BatsmenOut_byFielder_arrList.indexOf(playerId) > -1 || editMatchInningActivity.BatsmenOut_byFielder2_arrList.indexOf(playerId) > -1 || editMatchInningActivity.FI_BattingPID_arrList.indexOf(playerId) > -1 || editMatchInningActivity.FI_BowlingPID_arrList.indexOf(playerId) > -1 || editMatchInningActivity.FI_BatsmenOut_byFielder_arrList.indexOf(playerId) > -1 || editMatchInningActivity.FI_BatsmenOut_byFielder2_arrList.indexOf(playerId) > -1){
                Toast.makeText(this, "'"+trAct.getPlayername(playerId)+"' has some contribution in current match. Can not remove.", Toast.LENGTH_LONG).show();
            }else{
                // Deselecting is always allowed. The new status is written to Firebase and set on
                // the row object at once, so the row redraws before the listener's update arrives.
                if(listPlayers.get(position).getSelection_state().equals("yes")){
                    Map myMap = new HashMap();
                    myMap.put("playingStatus", "no");
                    tmDatabase.child("Players").child(playerId).updateChildren(myMap);
                    listPlayers.get(position).setSelection_state("no");
                    myAdapater.notifyDataSetChanged();
                }else{
                    int count_now = getSelectedPlayersCount();
                    // Selecting is allowed only below Squad_limit; for example, with a limit of 11
                    // and 11 already selected, the toast reports 11 and nothing changes.
                    if (count_now < trAct.Squad_limit) {
                        Map myMap = new HashMap();
                        myMap.put("playingStatus", "yes");
                        tmDatabase.child("Players").child(playerId).updateChildren(myMap);
                        listPlayers.get(position).setSelection_state("yes");
                        myAdapater.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "You have already selected " + count_now + " players", Toast.LENGTH_SHORT).show();
                    }
                }
            }



        }else{
            boolean con_state = trAct.getPlayerContributionState(TeamId, playerId);

            if (con_state == true) {
                Toast.makeText(this, "'" + trAct.getPlayername(playerId) + "' has some contribution in live match. Can not remove.", Toast.LENGTH_LONG).show();

            } else {


                // Same toggle as the inning-editor branch, reached after the tournament-wide check
                // finds no recorded play for this player.
                if (listPlayers.get(position).getSelection_state().equals("yes")) {
                    //status change from yes to no
                    Map myMap = new HashMap();
                    myMap.put("playingStatus", "no");
                    tmDatabase.child("Players").child(playerId).updateChildren(myMap);
                    listPlayers.get(position).setSelection_state("no");
                    myAdapater.notifyDataSetChanged();
                } else {
                    //status change from no to yes
                    int count_now = getSelectedPlayersCount();
                    if (count_now < trAct.Squad_limit) {
                        Map myMap = new HashMap();
                        myMap.put("playingStatus", "yes");
                        tmDatabase.child("Players").child(playerId).updateChildren(myMap);
                        listPlayers.get(position).setSelection_state("yes");
                        myAdapater.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "You have already selected " + count_now + " players", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }

        //final counting
        int total_count = pname_arrlist.size();
        int count_now = getSelectedPlayersCount();

        tv_pcount.setText("Total : " + total_count + " players" + " [ " + count_now + " selected ]");

    }

    /** image upload code **/
    ///**** **** code for image picture from gallery **** ****/
    public void getGalleryImage(){
        // Opens a chooser for any app that returns an image; the result comes back to
        // onActivityResult under GALLERY_PICK.
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(gallery,"Select Image"),GALLERY_PICK);
    }

    ////**** **** code for image picture from Camera **** ****/
    public void getCameraImage(){
        // Creates an empty MediaStore entry first and passes it as EXTRA_OUTPUT, so the camera
        // saves the full-size photo there instead of returning only a thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cam.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
        startActivityForResult(cam,CAMERA_REQUEST_CODE);
    }

    /**
     * Only the first grant result is checked, which is the camera permission since it is first in
     * the array requested in onCreate; a grant starts the camera straight away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCameraImage();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Image pipeline: a gallery or camera image goes to the cropper, and the crop result is
     * compressed and uploaded. The three checks are separate ifs, and each request code matches at
     * most one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == GALLERY_PICK && resultCode == RESULT_OK){
            Uri imageUri = data.getData();

            // Crops to a square, at least 500 by 500, saved as PNG at quality 100.
            CropImage.activity(imageUri).setAspectRatio(2, 2)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500)
                    .setOutputCompressQuality(100)
                    .start(this);
        }

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // Reads the full photo from image_uri, stores a copy through insertImage and crops
                // that copy's content URI. Read errors are only printed, so no crop starts.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                Uri uri = Uri.parse(path);

                CropImage.activity(uri).setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(this);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The crop result arrives under CropImage's own request code; a crop cancelled by the user
        // matches neither result branch, so nothing happens.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                File thumb_filePath_file = new File(resultUri.getPath());

                try {
                    // Shrinks the cropped file to fit within 500 by 500 as PNG, and uploads the
                    // compressed file, not the crop output.
                    File thumb_file = new Compressor(this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxHeight(500)
                            .setMaxWidth(500)
                            .setQuality(100)
                            .compressToFile(thumb_filePath_file);


                    uploadToServer(thumb_file);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                Exception error = result.getError();
                Toast.makeText(EditTeamProfieActivity_Cricket.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Uploads a new logo named from the team id and the current time in milliseconds, for example
     * "K7" at time 123456 gives "K7123456", and sends the previous logo name so the server can
     * replace it. The progress dialog closes on any reply or error.
     */
    public void uploadToServer(File myfile){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();
        Calendar now = Calendar.getInstance();
        long time= now.getTimeInMillis();
        final String new_image_name = TeamId+time;
        String prev_imgPath = logopath;
        String prev_image_name = prev_imgPath;
        // "not exist" means there is no previous logo and is sent unchanged as the previous name.
        if (!prev_imgPath.equals("not exist")) {
            // keep only the file name of a full image URL
            String[] rname = logopath.split("\\/");
            if(rname.length==7) prev_image_name = rname[6];
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(trAct.main_url+"/query_uploadTeamLogo.php")
                .addMultipartFile("fileToUpload",myfile)
                .addMultipartParameter("new_imagename", new_image_name)
                .addMultipartParameter("prev_imagename", prev_image_name)
                .addMultipartParameter("SportsType", trAct.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        // Only the exact reply "Uploaded Successfully" stores the new name with
                        // ".png" added; the TeamDetails listener then reloads the logo on screen.
                        if(response.equals("Uploaded Successfully")){
                            logopath = new_image_name+".png";
                            Map myMap = new HashMap();
                            myMap.put("logopath", logopath);
                            tmDatabase.child("TeamDetails").updateChildren(myMap);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Toast.makeText(EditTeamProfieActivity_Cricket.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Deletes the current logo file on the server. "fromDeleteTeam" suppresses the no-image
     * message and the Firebase reset of logopath; any other value, as with "fromDeleteLogo",
     * allows both.
     */
    public void deleteImageFromServer(String fromState){   //fromDeleteLogo, fromDeleteTeam

        if (logopath.equals("not exist")) {
            if(!fromState.equals("fromDeleteTeam"))
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
        }else {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Kept in the field so onDestroy can dismiss it when team deletion closes the screen
            // before the reply comes.
            deleteDialog = progressDialog;
            String prev_imgPath = logopath;
            String prev_image_name = prev_imgPath;
            if (!prev_imgPath.equals("not exist")) {
                String[] rname = logopath.split("\\/");
                if (rname.length == 7) prev_image_name = rname[6];
            }

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deleteTeamLogo.php")
                    .addMultipartParameter("prev_imagename", prev_image_name)
                    .addMultipartParameter("SportsType", trAct.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditTeamProfieActivity_Cricket.this, response, Toast.LENGTH_LONG).show();
                            // Deleting the team can close the screen, and with it this dialog's
                            // window, before this reply comes.
                            if (!isDestroyed()) progressDialog.dismiss();
                            // logopath becomes "not exist" only when the reply contains "Removed
                            // Successfully!!" and the call did not come from team deletion.
                            if (response.contains("Removed Successfully!!") && !fromState.equals("fromDeleteTeam")) {
                                logopath = "not exist";
                                Map myMap = new HashMap();
                                myMap.put("logopath", logopath);
                                tmDatabase.child("TeamDetails").updateChildren(myMap);

                            }
                            // Redraws after every reply, so an unchanged logopath simply reloads
                            // the same logo.
                            displayOnScreen();
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (!isDestroyed()) progressDialog.dismiss();
                            Toast.makeText(EditTeamProfieActivity_Cricket.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    /** //image upload code **/

    public void openTeamColorPicker(){
        // Opens the picker at the preview box's current colour, or white when that background is
        // not a plain colour. Choosing OK only paints the pick button; no colour is written to the
        // database here.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, tv_color.getBackground() instanceof ColorDrawable ? ((ColorDrawable) tv_color.getBackground()).getColor() : Color.WHITE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                btn_pickTeamColor.setBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }


    /**
     * The first press of the back key closes the screen; repeats from a held key fall through to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
