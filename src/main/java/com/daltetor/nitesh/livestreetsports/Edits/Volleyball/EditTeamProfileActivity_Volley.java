/*
 * Edits one team of a Volleyball tournament against the Firebase Realtime Database and keeps the
 * screen in step with it. A value listener on TeamDetails copies name, group, logo path, captain
 * and color into static fields and redraws everything through displayOnScreen and showTitleBar. A
 * child listener on Players keeps six parallel static lists and listPlayers aligned for the squad
 * RecyclerView and the captain spinner. Edits from the dialogs and buttons are written with
 * updateChildren or setValue and reach the screen only when those listeners fire again. Logo
 * pictures from the gallery or camera are cropped, compressed and posted as multipart requests to
 * PHP endpoints under main_url, and deleting the team first checks the completed and live match
 * lists held by TournamentActivity_Volleyball.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.daltetor.nitesh.livestreetsports.Adapters.EditSquadRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Edits one team of a Volleyball tournament: logo, captain, color, name, group and squad. The
 * team lives at Tournaments_Details/{tourId}/Teams/{teamId}, with TeamDetails and Players under
 * it. Its state lives in static fields that other screens (EditSquadRecyclerAdapter) can read.
 */
public class EditTeamProfileActivity_Volley extends AppCompatActivity {

    /**
     * Request codes for the gallery and camera results and the permission request.
     * onActivityResult tells results apart only by code, so these must not equal each other or the
     * cropper's own request code, which it also tests.
     */
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int PERMISSION_CODE = 1000;
    private static final int GALLERY_PICK = 102;
    /**
     * captain starts as "" and teamHashColor as "default" rather than null so the squad adapter,
     * fillCaptainList and a pull to refresh can compare them before the first TeamDetails snapshot
     * arrives.
     */
    public static String TeamId, captain = "", TeamName, TeamGroup, logopath;
    /**
     * tv_update_cap saves captain and color when tapped, tv_pcount shows the totals line built in
     * fillCaptainList, and tv_color is the swatch that onChange_setColorBox paints and
     * openTeamColorPicker reads back.
     */
    public static TextView tv_update_cap, tv_pcount, tv_color;
    /**
     * Shows the team logo, which displayOnScreen loads through Picasso from tmFolder plus
     * logopath.
     */
    public static CircleImageView userImageView;
    public static String teamHashColor = "default";
    /**
     * These lists are parallel: the same index refers to the same player in each.
     */
    public static ArrayList<String> number_arrlist, pid_arrlist, pname_arrlist, role_arrlist, imgPath_arrlist, status_arrlist;
    /**
     * tmDatabase is the node of the team being edited and prefixes every read and write on this
     * screen; being static, it holds the team from the most recent onCreate that had extras.
     */
    public static DatabaseReference mDatabase, tmDatabase;
    /**
     * The references and listeners are kept together so onDestroy can remove exactly the
     * registrations made in retriveChanges_playersTeams.
     */
    private DatabaseReference detailsRef, playersRef;
    private ValueEventListener detailsListener;
    private ChildEventListener playersListener;
    public static RecyclerView recyclerPlayersList;
    /**
     * The list the adapter renders; it is created in onCreate before the adapter, so the adapter
     * and the Players listener work on the same instance.
     */
    public static List<EditSquad> listPlayers;
    public static EditSquadRecyclerAdapter myAdapater;
    /**
     * spinner_captain is refilled by fillCaptainList on every player change; spinner_color is
     * refilled by displayOnScreen on every TeamDetails change.
     */
    public static Spinner spinner_captain, spinner_color;
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Used here only to ask getTeamPlayingYesCount how many players of this team are already
     * playing when a player is added.
     */
    public static TournamentActivity_Volleyball trAct;
    public static Toolbar mToolbar;
    public static TextView titleBar, subtitleBar, tv_addPlayers;
    public static ImageView img_back;
    public String callFrom;
    /**
     * Rebuilt on each displayOnScreen; the color spinner's listener turns a position back into a
     * color name through it.
     */
    ArrayList<String> colorsList;
    /**
     * The MediaStore entry made in getCameraImage that the camera writes the photo into;
     * onActivityResult reads the photo back from it.
     */
    Uri image_uri;
    /**
     * Both buttons are tinted with the color chosen in openTeamColorPicker.
     */
    TextView btn_pickTeamColor, btn_pickTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_team_profie__cricket);

        // The toolbar is made the action bar so the edit_menu items appear on it; its built-in
        // title is cleared because titleBar and subtitleBar show the team name and group instead.
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);


        mDatabase = FirebaseDatabase.getInstance().getReference();
        trAct = new TournamentActivity_Volleyball();
        listPlayers = new ArrayList<>();

        // All views are looked up before the extras check, so they exist even when onCreate
        // returns early; their click handlers are wired only after it.
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        tv_pcount = findViewById(R.id.tv_pcount);
        img_back = findViewById(R.id.img_back);
        tv_addPlayers = findViewById(R.id.btn_addPlayers);
        spinner_captain = findViewById(R.id.spinner_captain);
        spinner_color = findViewById(R.id.spinner_color);
        tv_update_cap = findViewById(R.id.tv_update_keepr_cap);
        tv_color = findViewById(R.id.tv_color);
        btn_pickTeamColor = findViewById(R.id.btn_pickTeamColor);
        btn_pickTextColor = findViewById(R.id.btn_pickTextColor);
        userImageView = findViewById(R.id.profile_image);

        // Without extras no team id is known, so none of the listeners below are attached.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // The team's push key, used as the child name under Teams and as the prefix of uploaded
        // logo names.
        TeamId = extras.getString("callTeamid");
        callFrom = extras.getString("callingFrom");


        // trnDatabase on TournamentActivity_Volleyball has to be set before this screen opens.
        // Every read and write here goes under Teams/TeamId.
        tmDatabase = TournamentActivity_Volleyball.trnDatabase.child("Teams").child(TeamId);


        // Fixed size tells the RecyclerView that changes to its rows do not change its own bounds,
        // so it can skip relayout of itself on notifyDataSetChanged.
        recyclerPlayersList = (RecyclerView) findViewById(R.id.recycler_playerlist);
        recyclerPlayersList.setHasFixedSize(true);
        recyclerPlayersList.setLayoutManager(new LinearLayoutManager(this));
        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // A pull redraws from the values already held in the static fields; it does not read the
        // database again, since the listeners keep those fields current.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        displayOnScreen();
                    }
                }
        );
        // Draws a line between squad rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerPlayersList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerPlayersList.addItemDecoration(dividerItemDecoration);
        // The adapter holds listPlayers itself, so the listeners below edit that list in place and
        // then only call notifyDataSetChanged.
        myAdapater = new EditSquadRecyclerAdapter(EditTeamProfileActivity_Volley.this, listPlayers, TournamentActivity_Volleyball.SportsType);
        recyclerPlayersList.setAdapter(myAdapater);


        // The gallery tile opens a system chooser; the picked image returns under GALLERY_PICK.
        final RelativeLayout fab_gallery = (RelativeLayout) findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getGalleryImage();
            }
        });
        final RelativeLayout fab_camera = (RelativeLayout) findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, both
            // are requested and the camera opens from onRequestPermissionsResult instead.
            public void onClick(View v) {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, PERMISSION_CODE);
                } else {
                    getCameraImage();
                }
            }
        });

        // This tile removes only the logo: on a reply containing the success text,
        // deleteImageFromServer also sets logopath to "not exist" in TeamDetails.
        final RelativeLayout fab_delete = (RelativeLayout) findViewById(R.id.fab_delete);
        fab_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        // The toolbar arrow closes the screen without saving anything pending in the spinners.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This creates the parallel player lists that fillCaptainList and getSelectedPlayersCount
        // read, so it must run before anything that can call displayOnScreen.
        retriveChanges_playersTeams();

        // Opens the dialog that validates a name and pushes a new player under Players.
        tv_addPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddPlayer_dialog();
            }
        });

        // Only wires the click handler on tv_update_cap; nothing is written until that view is
        // tapped.
        updateCaptain_color();

        // Only the team color button gets a handler here; its result tints both picker buttons.
        btn_pickTeamColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTeamColorPicker();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // addValueEventListener and addChildEventListener keep firing until removed, so they are
        // detached here; the null checks cover the early return in onCreate, where neither was
        // attached.
        if (detailsListener != null) detailsRef.removeEventListener(detailsListener);
        if (playersListener != null) playersRef.removeEventListener(playersListener);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; once TeamDetails arrives, its listener calls showTitleBar again
        // with the fresh name and group.
        showTitleBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // edit_menu supplies the edit and delete items that onOptionsItemSelected tests by id.
        inflater.inflate(R.menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Edit opens the name and group dialog. Delete goes through the played-match check in
        // deleteTeam.
        if (id == R.id.edit) {
            showEditTeam_dialog();
        } else if (id == R.id.delete) {
            deleteTeam();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Redraws the logo, color spinner, swatch and captain spinner from the static fields; it is
     * called by the TeamDetails listener, a pull to refresh, and after each logo upload or delete
     * reply.
     */
    public void displayOnScreen() {


        // The logo is tried from the local cache first. Only on a cache miss is it fetched over
        // the network, with the default team picture shown while it loads.
        Picasso.get().load(TournamentActivity_Volleyball.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // Fallback after the offline attempt fails: a normal load from the same address,
                // which may use the network.
                Picasso.get().load(TournamentActivity_Volleyball.tmFolder + logopath)
                        .placeholder(R.mipmap.defaultteam).into(EditTeamProfileActivity_Volley.userImageView);

            }
        });

        // These names are also the values stored in teamColor, and they must match the strings
        // onChange_setColorBox tests.
        String[] colors = new String[]{
                "default",
                "Black",
                "White",
                "Blue",
                "SkyBlue",
                "Red",
                "Green",
                "LightGreen",
                "Pink",
                "Yellow",
                "Orange",
                "Grey",
                "Purple",
                "Maroon",
                "Brown",
                "Violet",
                "Teal",
                "Navy",
        };
        // A fresh list and adapter on each call; setting a new adapter resets the spinner, so the
        // selection is applied again right after.
        colorsList = new ArrayList<>();
        Collections.addAll(colorsList, colors);
        ArrayAdapter people_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, colorsList);
        people_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_color.setAdapter(people_adapter);
        // Selects the stored color by its position in the list: "Red" is at index 5, so
        // teamHashColor "Red" shows Red in the spinner.
        spinner_color.setSelection(colorsList.indexOf(teamHashColor));


        // Choosing an item only repaints the swatch; the color is saved only when tv_update_cap is
        // tapped.
        spinner_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selItem = colorsList.get(i);
                onChange_setColorBox(selItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Paints the swatch for the stored color at once, without waiting for the spinner's
        // selection callback.
        onChange_setColorBox(teamHashColor);
        //fill captain list
        fillCaptainList();
        // Stops the pull-to-refresh indicator once the screen is rebuilt. This method also runs
        // outside a refresh.
        if (mySwipeRefreshLayout != null) {
            // Clears the refresh spinner whether or not a pull started this redraw.
            mySwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Maps a color name to the swatch. "default" and any name not listed leave the current
     * background unchanged, and the match is case-sensitive.
     */
    public void onChange_setColorBox(String selItem) {
        // Five names use Color constants and the rest are parsed from hex strings; for example
        // "Navy" paints #000080, while "navy" matches no branch.
        if (!selItem.equals("default")) {
            if (selItem.equals("Red")) {
                tv_color.setBackgroundColor(Color.RED);
            } else if (selItem.equals("Blue")) {
                tv_color.setBackgroundColor(Color.BLUE);
            } else if (selItem.equals("Black")) {
                tv_color.setBackgroundColor(Color.BLACK);
            } else if (selItem.equals("SkyBlue")) {
                tv_color.setBackgroundColor(Color.parseColor("#87CEEB"));
            } else if (selItem.equals("Yellow")) {
                tv_color.setBackgroundColor(Color.YELLOW);
            } else if (selItem.equals("Pink")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFC0CB"));
            } else if (selItem.equals("Purple")) {
                tv_color.setBackgroundColor(Color.parseColor("#800080"));
            } else if (selItem.equals("Green")) {
                tv_color.setBackgroundColor(Color.GREEN);
            } else if (selItem.equals("Orange")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFA500"));
            } else if (selItem.equals("Grey")) {
                tv_color.setBackgroundColor(Color.parseColor("#808080"));
            } else if (selItem.equals("White")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (selItem.equals("Maroon")) {
                tv_color.setBackgroundColor(Color.parseColor("#800000"));
            } else if (selItem.equals("LightGreen")) {
                tv_color.setBackgroundColor(Color.parseColor("#90EE90"));
            } else if (selItem.equals("Brown")) {
                tv_color.setBackgroundColor(Color.parseColor("#964B00"));
            } else if (selItem.equals("Violet")) {
                tv_color.setBackgroundColor(Color.parseColor("#7F00FF"));
            } else if (selItem.equals("Teal")) {
                tv_color.setBackgroundColor(Color.parseColor("#008080"));
            } else if (selItem.equals("Navy")) {
                tv_color.setBackgroundColor(Color.parseColor("#000080"));
            }
        }

    }

    /**
     * Attaches the two lasting listeners and creates the parallel lists. It runs once per screen:
     * a second call would add another pair of listeners while the fields keep only the newest, so
     * onDestroy would detach only those.
     */
    public void retriveChanges_playersTeams() {
        // This listener stays attached and fires on every change to TeamDetails, including writes
        // made from this screen. That is how edits reach the display.
        detailsRef = tmDatabase.child("TeamDetails");
        detailsListener = detailsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When TeamDetails does not exist, as after the team node is removed, the static
                // fields keep their old values and nothing is redrawn.
                if (dataSnapshot.exists()) {
                    // The five keys EditTeamsFragment_Volley writes when it creates the team.
                    TeamName = dataSnapshot.child("teamname").getValue().toString();
                    TeamGroup = dataSnapshot.child("group").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    captain = dataSnapshot.child("captain").getValue().toString();
                    teamHashColor = dataSnapshot.child("teamColor").getValue().toString();

                    // Each change, including one written from another device, redraws the whole
                    // screen from the new values.
                    displayOnScreen();
                    showTitleBar();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        //retrieve child
        pid_arrlist = new ArrayList<>();
        pname_arrlist = new ArrayList<>();
        role_arrlist = new ArrayList<>();
        imgPath_arrlist = new ArrayList<>();
        status_arrlist = new ArrayList<>();
        number_arrlist = new ArrayList<>();

        // The six parallel lists and listPlayers must stay in step, with index i in each
        // describing the same player.
        playersRef = tmDatabase.child("Players");
        playersListener = playersRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // The key is the push id made when the player was added, and it is what the
                // parallel lists are searched by.
                String pId = dataSnapshot.getKey().toString();
                String pName = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String status = dataSnapshot.child("playingStatus").getValue().toString();
                String number = dataSnapshot.child("number").getValue().toString();


                // A key already present is not added a second time.
                int pIndex = pid_arrlist.indexOf(pId);
                if (pIndex == -1) {
                    // playing players are listed first
                    if (status.contains("yes")) {
                        // Playing players go to index 0 of every list and others go to the end.
                        // For children delivered as P1 "yes", P2 "no", P3 "yes", the order becomes
                        // P3, P1, P2.
                        pid_arrlist.add(0, pId);
                        pname_arrlist.add(0, pName);
                        role_arrlist.add(0, role);
                        imgPath_arrlist.add(0, imgPath);
                        status_arrlist.add(0, status);
                        number_arrlist.add(0, number);
                        EditSquad newPlayer = new EditSquad(pId, pName, role, imgPath, status, number);
                        listPlayers.add(0, newPlayer);

                    } else {
                        pid_arrlist.add(pId);
                        pname_arrlist.add(pName);
                        role_arrlist.add(role);
                        imgPath_arrlist.add(imgPath);
                        status_arrlist.add(status);
                        number_arrlist.add(number);
                        EditSquad newPlayer = new EditSquad(pId, pName, role, imgPath, status, number);
                        listPlayers.add(newPlayer);

                    }


                    // notifyDataSetChanged redraws every row, and fillCaptainList rebuilds the
                    // captain spinner and totals line so the new player can be picked as captain.
                    myAdapater.notifyDataSetChanged();
                    fillCaptainList();

                }


            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Reads the same five fields as onChildAdded, so a changed player needs all of
                // them present too.
                String pId = dataSnapshot.getKey().toString();
                String pName = dataSnapshot.child("playername").getValue().toString();
                String imgPath = dataSnapshot.child("imgpath").getValue().toString();
                String role = dataSnapshot.child("role").getValue().toString();
                String status = dataSnapshot.child("playingStatus").getValue().toString();
                String number = dataSnapshot.child("number").getValue().toString();

                // A changed player is updated where it stands.
                int pIndex = pid_arrlist.indexOf(pId);
                if (pIndex > -1) {
                    // Because the index is kept, a player whose status turns from "no" to "yes"
                    // stays where it is; the playing-first order is set only when a player is
                    // first added.
                    pid_arrlist.set(pIndex, pId);
                    pname_arrlist.set(pIndex, pName);
                    role_arrlist.set(pIndex, role);
                    imgPath_arrlist.set(pIndex, imgPath);
                    status_arrlist.set(pIndex, status);
                    number_arrlist.set(pIndex, number);
                    EditSquad newPlayer = new EditSquad(pId, pName, role, imgPath, status, number);
                    // Replacing by index works only because listPlayers and pid_arrlist share
                    // positions.
                    listPlayers.set(pIndex, newPlayer);
                    myAdapater.notifyDataSetChanged();
                    fillCaptainList();
                }


            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Only the key is needed to find the row to drop.
                String pId = dataSnapshot.getKey().toString();

                int pIndex = pid_arrlist.indexOf(pId);
                if (pIndex > -1) {
                    // All seven lists lose the same index together; removing from only some would
                    // shift later entries and pair names with the wrong ids.
                    pid_arrlist.remove(pIndex);
                    pname_arrlist.remove(pIndex);
                    role_arrlist.remove(pIndex);
                    imgPath_arrlist.remove(pIndex);
                    status_arrlist.remove(pIndex);
                    number_arrlist.remove(pIndex);
                    listPlayers.remove(pIndex);
                    myAdapater.notifyDataSetChanged();
                    fillCaptainList();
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
     * Wires the save handler, which writes captain, teamColor and textColor in one updateChildren
     * call so the other TeamDetails keys are kept.
     */
    public void updateCaptain_color() {
        tv_update_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedCap = spinner_captain.getSelectedItem().toString();
                // "-" is the stored value for no captain; otherwise getPlayerId is given the shown
                // name and this team id, and the duplicate-name check in showAddPlayer_dialog
                // keeps names within a team distinct.
                String selectedCap_id = "-";
                if (!selectedCap.equals("Select...")) {
                    // "Select..." maps to "-", which fillCaptainList reads as no captain.
                    selectedCap_id = TournamentActivity_Volleyball.getPlayerId(selectedCap, TeamId);
                }

                // teamColor is stored as the spinner's name, such as "Teal", which displayOnScreen
                // later looks up in its list; textColor is always written as "default" here.
                String selectedColor = spinner_color.getSelectedItem().toString();
                String selectedText = "default";
                Map userInfo = new HashMap();
                userInfo.put("captain", selectedCap_id);
                userInfo.put("teamColor", selectedColor);
                userInfo.put("textColor", selectedText);
                tmDatabase.child("TeamDetails").updateChildren(userInfo);
                // The toast shows as soon as the write is issued, not after the database confirms
                // it.
                Toast.makeText(EditTeamProfileActivity_Volley.this, "Updated successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A TextView marquee scrolls only while the view is selected or focused and single-line, hence
     * the focus and selection calls; a repeat limit of -1 keeps it scrolling forever.
     */
    public void showTitleBar(){


        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TeamName);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        // The group subtitle is shown only for league tournaments; other types hide it.
        if(TournamentActivity_Volleyball.TournamentType.equals("League Tournament")){
            subtitleBar.setText(TeamGroup);
        }else{
            subtitleBar.setVisibility(View.GONE);
        }

    }
    /**
     * Worked case: players Ann (a1) and Ben (b2) with captain b2 give ar [Select..., Ann, Ben] and
     * ar_pid [Select..., a1, b2]; indexOf finds b2 at 2, so the spinner shows Ben.
     */
    public void fillCaptainList() {
        // Both lists start with "Select..." so that a spinner position is also an index into
        // ar_pid. The captain's position is then found there by id.
        List<String> ar = new ArrayList<String>();
        List<String> ar_pid = new ArrayList<String>();
        ar.add("Select...");
        ar_pid.add("Select...");
        for (int i = 0; i < pname_arrlist.size(); i++) {
            ar.add(pname_arrlist.get(i));
            ar_pid.add(pid_arrlist.get(i));
        }
        // With nine players of whom seven have status "yes", this reads "Total : 9 players [ 7
        // selected ]".
        tv_pcount.setText("Total : " + pid_arrlist.size() + " players" + " [ " + getSelectedPlayersCount() + " selected ]");
        ArrayAdapter captain_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ar);
        captain_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter on every call, so the selection is set explicitly afterwards.
        spinner_captain.setAdapter(captain_adapter);
        if (captain.equals("-")) {
            spinner_captain.setSelection(0);
        } else {
            int capindex = ar_pid.indexOf(captain);
            spinner_captain.setSelection(capindex);
        }
    }

    /**
     * Counts the players whose status is exactly "yes".
     */
    public static int getSelectedPlayersCount() {
        // Walks pid_arrlist's length while reading status_arrlist, relying on the two being
        // parallel; being static, it can be called without this screen's instance.
        int count = 0;
        for (int i = 0; i < pid_arrlist.size(); i++) {
            if (status_arrlist.get(i).equals("yes")) {
                count++;
            }
        }
        return count;

    }

    /**
     * Builds the add-player dialog; its button validates the input, rejects names already in this
     * team, decides the playing status and pushes a new Players child.
     */
    public void showAddPlayer_dialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.custom_addplayer, null);

        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
        alertDialogBuilder2.setView(dialogView);

        // Views of the custom_addplayer layout, read when the dialog's button is pressed.
        final EditText edit_playername = (EditText) dialogView.findViewById(R.id.editext_name);
        final Spinner spn_type = (Spinner) dialogView.findViewById(R.id.spinner_role);
        Button button = (Button) dialogView.findViewById(R.id.button);
        final EditText edit_number = (EditText) dialogView.findViewById(R.id.edit_number);


        // The same roles, in the same order, as EditPlayerProfileActivity_Volley offers.
        String[] ary = {"Setter", "Outside Hitter", "Opposite Hitter", "Middle Blocker", "Libero", "Defensive Specialist"};
        ArrayList ar = new ArrayList<>();
        Collections.addAll(ar, ary);
        ArrayAdapter people_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ar);
        people_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_type.setAdapter(people_adapter);

        alertDialogBuilder2.setCancelable(true);
        // The dialog is closed only after a successful add, so each validation failure leaves it
        // open for another try.
        final AlertDialog d = alertDialogBuilder2.create();
        d.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newname = edit_playername.getText().toString().trim();
                String playerType = spn_type.getSelectedItem().toString();
                // Only an exactly empty field becomes "0"; any other text is stored as typed.
                String playerNumber = edit_number.getText().toString();
                // A blank number is stored as "0".
                if (playerNumber.equals("")) {
                    playerNumber = "0";
                }

                if (newname.isEmpty()) {
                    edit_playername.setText("");
                    Toast.makeText(EditTeamProfileActivity_Volley.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (playerType.equals("")) {
                    Toast.makeText(EditTeamProfileActivity_Volley.this, "Select role of Player", Toast.LENGTH_LONG).show();
                } else {
                    // The stored name and all later checks use the string returned by
                    // getCapitalize, not the raw input.
                    MainActivity mainActivity = new MainActivity();
                    String NewName = mainActivity.getCapitalize(newname);
                    // A name containing a comma, backtick, vertical bar or colon is refused;
                    // "Ann:B", for example, goes to the toast branch.
                    if (!NewName.contains(",") && !NewName.contains("`") && !NewName.contains("|") && !NewName.contains(":")) {

                        // Duplicate names are checked against the tournament-wide player lists
                        // filtered to this team.
                        ArrayList<String> playername_arr = new ArrayList<>();
                        // TournamentActivity_Volleyball's pid_arrlist, playerTmid_arrlist and
                        // pname_arrlist are read as parallel by index; only names whose team id
                        // equals TeamId are compared, and indexOf matches exactly, case included.
                        for (int i = 0; i < TournamentActivity_Volleyball.pid_arrlist.size(); i++) {
                            if (TournamentActivity_Volleyball.playerTmid_arrlist.get(i).equals(TeamId)) {
                                playername_arr.add(TournamentActivity_Volleyball.pname_arrlist.get(i));
                            }
                        }
                        int tname = playername_arr.indexOf(NewName);
                        if (tname > -1) {
                            edit_playername.setText("");
                            Toast.makeText(EditTeamProfileActivity_Volley.this, "'" + NewName + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {

                            // The same 7-player playing limit the squad adapter applies.
                            String playingStatus = "no";
                            // With seven players already playing the new one is stored as "no";
                            // with six it is stored as "yes".
                            int count = trAct.getTeamPlayingYesCount(TeamId);
                            if (count < 7) {
                                playingStatus = "yes";
                            }
                            // The same five keys the Players listener reads; "not exist" marks a
                            // player with no picture, which deleteTeam skips.
                            Map userInfo = new HashMap();
                            userInfo.put("playername", NewName);
                            userInfo.put("imgpath", "not exist");
                            userInfo.put("role", playerType);
                            userInfo.put("playingStatus", playingStatus);
                            userInfo.put("number", playerNumber);

                            // The new row reaches the on-screen list only through the Players
                            // child listener, not by being added here.
                            String squadPlayer_id = tmDatabase.child("Players").push().getKey();
                            // setValue writes the whole player in one call, so the child listener
                            // sees all five fields in its first callback.
                            tmDatabase.child("Players").child(squadPlayer_id).setValue(userInfo);


                            // Shown once the write is issued, before the database confirms it.
                            Toast.makeText(EditTeamProfileActivity_Volley.this, "'" + NewName + "' added successfully.", Toast.LENGTH_SHORT).show();
                            d.dismiss();
                        }
                    } else {
                        Toast.makeText(EditTeamProfileActivity_Volley.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Builds the edit dialog for team name and, in league tournaments, the group; it writes both
     * to TeamDetails.
     */
    public void showEditTeam_dialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.custom_editteam, null);

        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
        alertDialogBuilder2.setView(dialogView);

        final EditText edit_teamname = (EditText) dialogView.findViewById(R.id.editext_name);
        Button button = (Button) dialogView.findViewById(R.id.button);
        final Spinner spn_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        final RelativeLayout RL_group = (RelativeLayout) dialogView.findViewById(R.id.RL_group);
        // Volleyball teams have no short name.
        LinearLayout LL_short = (LinearLayout) dialogView.findViewById(R.id.LL_short);
        LL_short.setVisibility(View.GONE);

        // Group A up to the tournament's No_of_Groups, as EditTeamsFragment_Volley lists them.
        ArrayList ar = new ArrayList<>();
        // With No_of_Groups 3 the list is Group A, Group B, Group C; values above 15 add nothing
        // after Group O.
        for (int i = 1; i <= TournamentActivity_Volleyball.No_of_Groups; i++) {
            if (i == 1) {
                ar.add("Group A");
            } else if (i == 2) {
                ar.add("Group B");
            } else if (i == 3) {
                ar.add("Group C");
            } else if (i == 4) {
                ar.add("Group D");
            } else if (i == 5) {
                ar.add("Group E");
            } else if (i == 6) {
                ar.add("Group F");
            } else if (i == 7) {
                ar.add("Group G");
            } else if (i == 8) {
                ar.add("Group H");
            } else if (i == 9) {
                ar.add("Group I");
            } else if (i == 10) {
                ar.add("Group J");
            } else if (i == 11) {
                ar.add("Group K");
            } else if (i == 12) {
                ar.add("Group L");
            } else if (i == 13) {
                ar.add("Group M");
            } else if (i == 14) {
                ar.add("Group N");
            } else if (i == 15) {
                ar.add("Group O");
            }
        }
        ArrayAdapter people_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ar);
        people_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(people_adapter);
        // Preselects the team's current group, so "Group B" selects position 1.
        spn_group.setSelection(ar.indexOf(TeamGroup));

        // The group row is shown only for league tournaments, matching the group subtitle in
        // showTitleBar.
        if(TournamentActivity_Volleyball.TournamentType.equals("League Tournament")){
            RL_group.setVisibility(View.VISIBLE);
        }else{
            RL_group.setVisibility(View.GONE);
        }

        // Prefilled with the current name so saving without typing keeps it.
        edit_teamname.setText(TeamName);

        alertDialogBuilder2.setCancelable(true);
        final AlertDialog d = alertDialogBuilder2.create();
        d.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tmName1 = edit_teamname.getText().toString().trim();

                // Tournaments that are not of the league type always store "Group A".
                String TmGroup = "Group A";
                if(TournamentActivity_Volleyball.TournamentType.equals("League Tournament")) {
                    TmGroup = spn_group.getSelectedItem().toString();
                }

                // Checks run in order: empty name, then forbidden characters, which for team names
                // also include the ampersand.
                if (tmName1.isEmpty()) {
                    edit_teamname.setText("");
                    Toast.makeText(EditTeamProfileActivity_Volley.this, "Team name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if (tmName1.contains(",") || tmName1.contains("`") || tmName1.contains("|") || tmName1.contains(":") || tmName1.contains("&")) {
                    Toast.makeText(EditTeamProfileActivity_Volley.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                } else {
                    // Duplicate checking and storage use the string returned by getCapitalize.
                    MainActivity mainActivity = new MainActivity();
                    String tmname = mainActivity.getCapitalize(tmName1);

                    // If the capitalised name already exists among the tournament's team names,
                    // only the group is written. This team's own unchanged name is saved as usual.
                    int tname = TournamentActivity_Volleyball.teamName_arr.indexOf(tmname);
                    if (tname > -1 && !tmname.equals(TeamName)) {
                        // Worked case: teams "Eagles" and "Hawks"; renaming Eagles to Hawks writes
                        // only the group and shows the toast that the name exists.
                        Map userInfo = new HashMap();

                        userInfo.put("group", TmGroup);
                        tmDatabase.child("TeamDetails").updateChildren(userInfo);
                        Toast.makeText(EditTeamProfileActivity_Volley.this, "'" + tmname + "' already exist", Toast.LENGTH_SHORT).show();
                    } else {
                        Map userInfo = new HashMap();
                        userInfo.put("teamname", tmname);

                        userInfo.put("group", TmGroup);
                        tmDatabase.child("TeamDetails").updateChildren(userInfo);
                        Toast.makeText(EditTeamProfileActivity_Volley.this, "Updated successfully.", Toast.LENGTH_LONG).show();
                    }
                    // TeamName is still the old value here, because only the TeamDetails listener
                    // updates it; that listener calls showTitleBar again once the write comes
                    // back.
                    showTitleBar();
                }
                // The dialog closes in every branch, including the empty-name and
                // forbidden-character cases after their toasts.
                d.dismiss();
            }
        });
    }

    /**
     * Scans the completed and then the live match lists, read as parallel lists of match id, side
     * A id and side B id, and offers deletion only when TeamId is on neither side of any match.
     */
    public void deleteTeam() {
        String teamPlayed = "not played";
        // A team that appears as side A or B in any completed or live match cannot be deleted.
        for (int i = 0; i < TournamentActivity_Volleyball.completed_arr_MatchId.size(); i++) {
            String t1 = TournamentActivity_Volleyball.completed_arr_teamAId.get(i);
            String t2 = TournamentActivity_Volleyball.completed_arr_teamBId.get(i);
            if (t1.equals(TeamId) || t2.equals(TeamId)) {
                teamPlayed = "played";
                break;
            }
        }
        // The live list is scanned only when no completed match included the team.
        if (teamPlayed.equals("not played")) {
            for (int i = 0; i < TournamentActivity_Volleyball.live_arr_MatchId.size(); i++) {
                String t1 = TournamentActivity_Volleyball.live_arr_teamAId.get(i);
                String t2 = TournamentActivity_Volleyball.live_arr_teamBId.get(i);
                if (t1.equals(TeamId) || t2.equals(TeamId)) {
                    teamPlayed = "played";
                    break;
                }
            }
        }

        if (teamPlayed.equals("not played")) {

            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Delete Team");
            alert.setMessage("Are you sure you want to permanently delete this team??");
            alert.setCancelable(true);

            // The logo and player pictures are sent for deletion first, without waiting for their
            // replies, and the team node is removed right after.
            alert.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // delete team logo from storage
                    deleteImageFromServer("fromDeleteTeam");
                    // delete each players image from storage

                    for (int a = 0; a < pid_arrlist.size(); a++) {
                        // For a stored path that splits on slashes into exactly seven parts, such
                        // as "a/b/c/d/e/f/name.png", only "name.png" is sent; any other shape is
                        // sent whole.
                        String previmg_path = imgPath_arrlist.get(a);
                        if (!previmg_path.equals("not exist")) {
                            String[] parts = previmg_path.split("\\/");
                            int len = parts.length;
                            if (len == 7) {
                                previmg_path = parts[6];
                            }


                            // A new client with 120-second connect, read and write timeouts is
                            // built, and AndroidNetworking initialised again, before each request.
                            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                    .connectTimeout(120, TimeUnit.SECONDS)
                                    .readTimeout(120, TimeUnit.SECONDS)
                                    .writeTimeout(120, TimeUnit.SECONDS).build();

                            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
                            AndroidNetworking.setParserFactory(new JacksonParserFactory());

                            // A multipart request carrying only parameters; its replies are not
                            // acted on, so a failed picture delete does not stop the team removal.
                            AndroidNetworking.upload(TournamentActivity_Volleyball.main_url + "/query_deletePlayerPic.php")
                                    .addMultipartParameter("prev_imagename", previmg_path)
                                    .addMultipartParameter("SportsType", TournamentActivity_Volleyball.SportsType)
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

                    // Removing the team node also removes TeamDetails and Players, so the Players
                    // listener gets a removal for each player; the screen closes only when the
                    // removal succeeds.
                    tmDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText(EditTeamProfileActivity_Volley.this, "Team deleted successfully", Toast.LENGTH_SHORT).show();
                                finish();

                            }
                        }
                    });


                }
            });
            // Choosing No just closes the confirmation.
            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            alert.create().show();
        } else {
            Toast.makeText(this, "Team '" + TeamName + "' has played some matches, you can not delete this team now.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ACTION_GET_CONTENT with an image type lets any app that supplies images answer through the
     * chooser.
     */
    public void getGalleryImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }

    public void getCameraImage() {
        //using content value temp image store
        ContentValues cv = new ContentValues();
        // An empty MediaStore entry is made first so the camera app has a content URI to write the
        // full-size photo into through EXTRA_OUTPUT.
        cv.put(MediaStore.Images.Media.TITLE, "New Picture");
        cv.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        //camera intent
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(camera, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE: {
                // grantResults[0] is the result for CAMERA, the first of the two permissions
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted
                    getCameraImage();
                } else {
                    //permission denied
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            // The content URI of the chosen image, handed straight to the cropper.
            Uri imageUri = data.getData();
            // Gallery picks go straight to the cropper: a square frame, 500 by 500 pixels at
            // least, PNG output.
            CropImage.activity(imageUri).setAspectRatio(2, 2)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500).setOutputCompressQuality(100).start(this);
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // The full photo is read from image_uri and inserted into MediaStore again;
                // insertImage returns a URI string that is parsed and given to the cropper.
                Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
                Uri imageUri = Uri.parse(path);
                CropImage.activity(imageUri).setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500).setOutputCompressQuality(100).start(this);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            }

        }

        // Crop results come back under the cropper's own request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The cropper's result is read from the returned intent before resultCode is tested.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();

                // The path of the cropped result's URI is used as a file on disk for the
                // compressor.
                File thumb_filePathUri = new File(resultUri.getPath());

                File compressedImageBitmap = null;
                try {
                    // The cropped picture is shrunk to at most 500 by 500 pixels as PNG before
                    // upload.
                    compressedImageBitmap = new Compressor(this).setCompressFormat(Bitmap.CompressFormat.PNG).setMaxWidth(500).setMaxHeight(500).setQuality(100).compressToFile(thumb_filePathUri);

                    uploadToServer(compressedImageBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to process image.", Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Toast.makeText(this, "" + result.getError().getMessage(), Toast.LENGTH_SHORT).show();

            }

        }


    }

    /**
     * Shows a progress dialog, posts the compressed logo with a new and the previous file name,
     * and on the success text saves the new name as logopath.
     */
    public void uploadToServer(final File compressedImageBitmap) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

        Calendar calendar = Calendar.getInstance();
        // The new file name is the team id followed by the current time in milliseconds.
        final String new_imagename = TeamId + calendar.getTimeInMillis();

        // "not exist" is sent unchanged when there is no logo; otherwise a path that splits into
        // seven parts is cut to its last part, as in deleteTeam.
        String prev_imagename = logopath;
        if (!prev_imagename.equals("not exist")) {
            String[] parts = logopath.split("\\/");
            int len = parts.length;
            if (len == 7) {
                prev_imagename = parts[6];
            }

        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS).build();

        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.upload(TournamentActivity_Volleyball.main_url + "/query_uploadTeamLogo.php")
                .addMultipartFile("fileToUpload", compressedImageBitmap)
                .addMultipartParameter("new_imagename", new_imagename)
                .addMultipartParameter("prev_imagename", prev_imagename)
                .addMultipartParameter("SportsType", TournamentActivity_Volleyball.SportsType)
                .setPriority(Priority.HIGH)
                .build()

                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfileActivity_Volley.this, response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        // Only the exact text "Uploaded Successfully" saves the name: with TeamId
                        // "t1" and a time of 123456 ms, logopath becomes "t1123456.png"; any other
                        // reply is only shown as a toast.
                        if (response.equals("Uploaded Successfully")) {
                            logopath = new_imagename + ".png";

                            Map userInfo = new HashMap();
                            userInfo.put("logopath", logopath);
                            // This write also triggers the TeamDetails listener, which redraws the
                            // screen a second time.
                            tmDatabase.child("TeamDetails").updateChildren(userInfo);
                        }
                        displayOnScreen();


                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Toast.makeText(EditTeamProfileActivity_Volley.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * With "fromDeleteTeam" a missing logo is passed over without a toast, and logopath is left
     * as it is, since the whole team node is removed right after.
     */
    public void deleteImageFromServer(final String fromState) {
        // Sends the logo's file name for deletion, and on a reply containing the success text
        // marks the logo as gone, unless the whole team is being deleted.
        if (logopath.equals("not exist")) {
            if (!fromState.equals("fromDeleteTeam")) {
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        } else {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            String prev_imagename = logopath;
            String[] parts = logopath.split("\\/");
            int len = parts.length;
            if (len == 7) {
                prev_imagename = parts[6];
            }

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS).build();

            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());

            AndroidNetworking.upload(TournamentActivity_Volleyball.main_url + "/query_deleteTeamLogo.php")
                    .addMultipartParameter("prev_imagename", prev_imagename)
                    .addMultipartParameter("SportsType", TournamentActivity_Volleyball.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditTeamProfileActivity_Volley.this, response, Toast.LENGTH_LONG).show();
                            // Deleting the team can close the screen, and with it this dialog's
                            // window, before this reply comes.
                            if (!isDestroyed()) progressDialog.dismiss();
                            // The upload reply must equal its success text exactly, while this one
                            // only needs to contain it.
                            if (response.contains("Removed Successfully!!")) {
                                if (!fromState.equals("fromDeleteTeam")) {
                                    logopath = "not exist";
                                    Map userInfo = new HashMap();
                                    userInfo.put("logopath", logopath);
                                    tmDatabase.child("TeamDetails").updateChildren(userInfo);
                                }

                            }
                            // The screen is redrawn after any reply, successful or not.
                            displayOnScreen();


                        }

                        @Override
                        public void onError(ANError anError) {
                            if (!isDestroyed()) progressDialog.dismiss();
                            Toast.makeText(EditTeamProfileActivity_Volley.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Opens with the stored team color, as painted on the swatch, as the start value. The choice
     * only tints the two buttons and is not saved.
     */
    public void openTeamColorPicker() {
        // Uses the swatch's color when its background is a plain color drawable, and white
        // otherwise, as before any color has been painted.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, tv_color.getBackground() instanceof ColorDrawable ? ((ColorDrawable) tv_color.getBackground()).getColor() : Color.WHITE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // The picked color is not kept in any field or written to the database.
                btn_pickTeamColor.setBackgroundColor(color);
                btn_pickTextColor.setBackgroundColor(color);
            }
        });
        dialog.show();
    }


    /**
     * Back leaves the screen the same way as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish rather than through super.onBackPressed.
        finish();
    }

}
