/*
 * Lets the user edit one table tennis team inside a tournament. It reads the team id from the
 * launching intent and listens to that team's node under the tournament's "Teams" branch for the
 * name, group, logo path and color. It redraws the logo, the color swatch and the toolbar each
 * time that node changes. The squad list is built from parallel player lists held statically by
 * TournamentActivity_TT and filtered by team id. Name, group, color and new players are written
 * back to Firebase. Logo changes go through pick or capture, crop, compress and a multipart
 * upload, and the server's reply decides whether the stored logo path changes.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.Adapters.EditSquadRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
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
 * Most views and team values are static fields. onCreate and the Firebase callback write them, and
 * the click handlers and helper methods read them. Because they belong to the class, a second
 * instance of this activity replaces them for both instances.
 */
public class EditTeamProfileActivity_TT extends AppCompatActivity {

    public static CircleImageView userImageView;
    public static TextView tv_pcount, tv_color;
    public static EditSquadRecyclerAdapter myAdapater;
    public static ImageView img_back;
    public static Spinner spinner_captain, spinner_color;
    public static DatabaseReference mDatabase, tmDatabase;
    public static TournamentActivity_TT trAct;
    public static TextView tv_update_cap, tv_addPlayers;
    public static RecyclerView recyclerPlayersList;
    /**
     * Starts empty and is handed to the first adapter in onCreate. retrivePlayers builds its own
     * local list and a new adapter, so this list is not the one that holds the squad.
     */
    public static List<EditSquad> listPlayers;
    ArrayList<String> colorsList;
    /**
     * TeamName, TeamGroup, logopath and teamHashColor are filled from the team snapshot. logopath
     * holds "not exist" when the team has no logo. teamHashColor holds a color name from the
     * spinner list, such as "Red", rather than a hex code.
     */
    public static String TeamName, TeamId, TeamGroup, logopath,teamHashColor;

    /**
     * Copied from intent extras in onCreate under the keys shown there.
     */
    public String callTeam,callTime,callMatchState,callOppTeamid,callFrom;
    /**
     * The listener and the reference it was added to are kept together so that onDestroy can
     * detach exactly that listener.
     */
    private ValueEventListener teamListener;
    private DatabaseReference teamListenerRef;

    public static Toolbar mToolbar;
    public static TextView titleBar, subtitleBar;
    /**
     * These request codes let onRequestPermissionsResult and onActivityResult tell the
     * camera-permission, camera, gallery and crop results apart.
     */
    private final static int PERMISSION_CODE = 1000;
    /**
     * getCameraImage creates this MediaStore entry before launching the camera. The camera writes
     * the full image into it, and onActivityResult reads the image back from it.
     */
    Uri image_uri;
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int GALLERY_PICK = 102;

    TextView btn_pickTeamColor,btn_pickTextColor;
    public static RelativeLayout RL_color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout sets up the views. Everything after the extras check needs extras. Without
        // extras, onCreate returns with the views bound but with no Firebase node, no squad list
        // and no click listeners.
        setContentView(R.layout.activity_edit_team_profie__cricket);
//        Toolbar Code
        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Used only to read TournamentType and teamName_arr, in showTitleBar and in both dialogs.
        trAct = new TournamentActivity_TT();

        listPlayers = new ArrayList<>();
        titleBar =  findViewById(R.id.toolbar_title);
        subtitleBar =  findViewById(R.id.toolbar_subtitle);
        //        INITIALISE UI
        tv_pcount =  findViewById(R.id.tv_pcount);
        img_back =  findViewById(R.id.img_back);
        spinner_captain =  findViewById(R.id.spinner_captain);
        spinner_color =  findViewById(R.id.spinner_color);
        tv_update_cap =  findViewById(R.id.tv_update_keepr_cap);
        tv_color =  findViewById(R.id.tv_color);
        btn_pickTeamColor =  findViewById(R.id.btn_pickTeamColor);
        btn_pickTextColor =  findViewById(R.id.btn_pickTextColor);
        tv_addPlayers =  findViewById(R.id.btn_addPlayers);
        userImageView =  findViewById(R.id.profile_image);
        RL_color =  findViewById(R.id.RL_color);

        LinearLayout Rlayout_captain = findViewById(R.id.Rlayout_captain);
        // The captain row is hidden on this screen, so only the color part of the update row is
        // used.
        Rlayout_captain.setVisibility(View.GONE);
//      GET TEAMID FROM INTENT & CONNECT TO FIREBASE DATABASE
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        TeamId = extras.getString("callTeamid");
        callOppTeamid = extras.getString("callOppTeamid");
        callTime = extras.getString("callTime");
        callMatchState = extras.getString("callMatchState");
        callTeam = extras.getString("callTeam");
        callFrom = extras.getString("callingFrom");

        // Needs TournamentActivity_TT.trnDatabase to be set before this activity starts. Every
        // write in this class goes to this team node, except new players, which go under the
        // tournament's "Players" branch.
        tmDatabase = TournamentActivity_TT.trnDatabase.child("Teams").child(TeamId);

        //Players List  ------------------------------------------------------
        recyclerPlayersList =  findViewById(R.id.recycler_playerlist);
        recyclerPlayersList.setHasFixedSize(true);
        recyclerPlayersList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerPlayersList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerPlayersList.addItemDecoration(itemDecorator);

        // An empty adapter is attached first so the RecyclerView has one. retrivePlayers later
        // swaps in an adapter holding the team's players.
        myAdapater = new EditSquadRecyclerAdapter(this,listPlayers,TournamentActivity_TT.SportsType);
        recyclerPlayersList.setAdapter(myAdapater);

        RelativeLayout fab_gallery =  findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGalleryImage();
            }
        });
        RelativeLayout fab_camera =  findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs both permissions. If either is missing, both are requested
                // and the flow continues in onRequestPermissionsResult. Otherwise the camera opens
                // at once.
                if (checkSelfPermission(Manifest.permission.CAMERA)  != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{Manifest.permission.CAMERA,  Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, PERMISSION_CODE);
                }
                else { getCameraImage(); }
            }
        });
        RelativeLayout fab_delete =  findViewById(R.id.fab_delete);
        fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing "fromDeleteLogo" lets a successful delete also reset logopath in the
                // database and show the "No image found" toast. "fromDeleteTeam" skips both.
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Starts the team listener and the player load, then wires the update button. The button
        // only writes, so the order between these two calls does not matter.
        retriveChanges_playersTeams();
        updateCaptain_color();


        btn_pickTeamColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTeamColorPicker();
            }
        });

        tv_addPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showAddPlayer_dialog(); }
        });

    }
    @Override
    protected void onDestroy() {
        // Removing the listener stops later snapshots from calling displayOnScreen and
        // showTitleBar on views of a finished activity.
        if (teamListenerRef != null && teamListener != null) {
            teamListenerRef.removeEventListener(teamListener);
        }
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs before the first snapshot arrives as well. TeamName may still be null at that
        // point, and the title is refreshed again from the listener once the data comes in.
        showTitleBar();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.delete:
                // Both menu actions fall through to the superclass result, so the menu event is
                // not reported as consumed here.
                deleteTeam();
                break;
            case R.id.edit:
                showEditTeam_dialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * First tries Picasso's cache only. On a miss it loads again from the network with the default
     * team image as placeholder. The path is TournamentActivity_TT.tmFolder followed by logopath.
     */
    public void displayOnScreen() {
        Picasso.get().load(TournamentActivity_TT.tmFolder+logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
            @Override
            public void onSuccess() { }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_TT.tmFolder+logopath).placeholder(R.mipmap.defaultteam).into(userImageView);

            }
        });

        //        SETUP COLOR SPINNER
        String[] colorsArray = new String[]{"default","Black", "White", "Blue","SkyBlue", "Red", "Green","LightGreen", "Pink", "Yellow","Orange", "Grey", "Purple","Maroon","Brown","Violet","Teal","Navy"};
        colorsList = new ArrayList<>();
        Collections.addAll(colorsList, colorsArray);

        ArrayAdapter<String> spnColor_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, colorsList);
        spnColor_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_color.setAdapter(spnColor_Adapter);
        int spnPosition_color = colorsList.indexOf(teamHashColor);
        spinner_color.setSelection(spnPosition_color);

        // Only names found in this chain change the swatch. "default", or any other unmatched
        // name, leaves tv_color with whatever background it already had.
        if(!teamHashColor.equals("default")) {
            if (teamHashColor.equals("Red")) {
                // Some names use the platform Color constants and the rest use fixed hex strings
                // parsed with Color.parseColor. Each branch sets a single solid background.
                tv_color.setBackgroundColor(Color.RED);
            } else if (teamHashColor.equals("Blue")) {
                tv_color.setBackgroundColor(Color.BLUE);
            } else if (teamHashColor.equals("Black")) {
                tv_color.setBackgroundColor(Color.BLACK);
            } else if (teamHashColor.equals("SkyBlue")) {
                tv_color.setBackgroundColor(Color.parseColor("#87CEEB"));
            } else if (teamHashColor.equals("Yellow")) {
                tv_color.setBackgroundColor(Color.YELLOW);
            } else if (teamHashColor.equals("Pink")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFC0CB"));
            } else if (teamHashColor.equals("Purple")) {
                tv_color.setBackgroundColor(Color.parseColor("#800080"));
            } else if (teamHashColor.equals("Green")) {
                tv_color.setBackgroundColor(Color.GREEN);
            } else if (teamHashColor.equals("Orange")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFA500"));
            } else if (teamHashColor.equals("Grey")) {
                tv_color.setBackgroundColor(Color.parseColor("#808080"));
            } else if (teamHashColor.equals("White")) {
                tv_color.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (teamHashColor.equals("Maroon")) {
                tv_color.setBackgroundColor(Color.parseColor("#800000"));
            } else if (teamHashColor.equals("LightGreen")) {
                tv_color.setBackgroundColor(Color.parseColor("#90EE90"));
            } else if (teamHashColor.equals("Brown")) {
                tv_color.setBackgroundColor(Color.parseColor("#964B00"));
            } else if (teamHashColor.equals("Violet")) {
                tv_color.setBackgroundColor(Color.parseColor("#7F00FF"));
            }else if (teamHashColor.equals("Teal")) {
                tv_color.setBackgroundColor(Color.parseColor("#008080"));
            }else if (teamHashColor.equals("Navy")) {
                tv_color.setBackgroundColor(Color.parseColor("#000080"));
            }
        }

    }

    public void retriveChanges_playersTeams() {
//--------STEP 1- Listen for team details
        teamListenerRef = tmDatabase;
        // A Firebase ValueEventListener fires once with the current data and again after every
        // change to the node. The snapshot is expected to hold all four children, because
        // getValue() returns null for a missing child, which toString() cannot handle.
        teamListener = tmDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    TeamName = dataSnapshot.child("teamname").getValue().toString();
                    TeamGroup = dataSnapshot.child("group").getValue().toString();
                    logopath = dataSnapshot.child("logopath").getValue().toString();
                    teamHashColor = dataSnapshot.child("teamColor").getValue().toString();

                    // Redraws the logo and color first, then the title, so everything on screen
                    // reflects the values just read.
                    displayOnScreen();showTitleBar();

                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        });

//--------STEP 2- Get all List: Players Method:->
        retrivePlayers();
    }

    public void retrivePlayers() {
        // Skips the rebuild when the recycler view field has not been bound.
        if(recyclerPlayersList!=null){
            List<EditSquad> listPlayers= new ArrayList<>();
            // The arrays are parallel: index i in each one describes the same player. The loop
            // walks backwards and inserts at position 0, so the result keeps the arrays' order.
            // For example, matches at indices 1 and 4 give [p4] and then [p1, p4].
            for (int i = TournamentActivity_TT.pid_arrlist.size()-1; i >= 0 ; i--) {
                if(TeamId.equals(TournamentActivity_TT.playerTmid_arrlist.get(i))){
                    String pid=TournamentActivity_TT.pid_arrlist.get(i);
                    String pstyle=TournamentActivity_TT.pstyle_arrlist.get(i);
                    String pname=TournamentActivity_TT.pname_arrlist.get(i);
                    String profilepath = TournamentActivity_TT.imgPath_arrlist.get(i);
                    String pnumber=TournamentActivity_TT.pnumber_arrlist.get(i);
                    listPlayers.add(0,new EditSquad(pid,pname,pstyle,profilepath,"yes",pnumber));
                }
            }
            // The count comes from the filtered list, so "0 Players" shows when the team has none.
            tv_pcount.setText(listPlayers.size()+" Players");
            // A new adapter is built on each reload instead of updating the old one.
            myAdapater = new EditSquadRecyclerAdapter(this,listPlayers,TournamentActivity_TT.SportsType);
            recyclerPlayersList.setAdapter(myAdapater);
        }
    }

    public void updateCaptain_color(){
        tv_update_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the selected color name as teamColor and resets textColor to "default".
                // The team listener then fires and displayOnScreen repaints the swatch. The toast
                // appears right away, without waiting for the write to complete.
                String getColor=spinner_color.getSelectedItem().toString();
                 HashMap<String, Object> team = new HashMap<>();
                 team.put("teamColor", getColor);
                 team.put("textColor", "default");
                tmDatabase.updateChildren(team);
                Toast.makeText(EditTeamProfileActivity_TT.this, "Updated successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void showTitleBar(){
        // A marquee scrolls only when the view is single-line, selected and focusable. A repeat
        // limit of -1 makes it scroll without end.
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
        // The group subtitle shows only for "League Tournament". For other types it is hidden, and
        // this method never makes it visible again.
        if (trAct.TournamentType.equals("League Tournament")) {
            subtitleBar.setText(TeamGroup);
        }else{
            subtitleBar.setVisibility(View.GONE);
        }


    }

    /**
     * Opens a dialog prefilled with the current name and group. On save it checks the name and
     * writes name and group to the team node in one updateChildren call.
     */
    public void showEditTeam_dialog(){
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_editteam,null);
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(this);
        dbuilder.setView(dialogView);
        final EditText edit_teamname = (EditText) dialogView.findViewById(R.id.editext_name);
        final Button button = (Button) dialogView.findViewById(R.id.button);
        final Spinner spn_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        final RelativeLayout RL_group = (RelativeLayout) dialogView.findViewById(R.id.RL_group);
        LinearLayout LL_short = (LinearLayout) dialogView.findViewById(R.id.LL_short);
        LL_short.setVisibility(View.GONE);

//        SETUP GROUPS SPINNER
        List<String> groups = new ArrayList<>();
        // Builds one label per group up to No_of_Groups, and only 1 to 15 have labels. For
        // example, 3 gives Group A, Group B and Group C, and a value of 0 leaves the list empty.
        for(int i = 1; i<= TournamentActivity_TT.No_of_Groups; i++){
            if (i==1){
                groups.add("Group A");
            }else if (i==2){
                groups.add("Group B");
            }else if (i==3){
                groups.add("Group C");
            }else if (i==4){
                groups.add("Group D");
            }else if (i==5){
                groups.add("Group E");
            }else if (i==6){
                groups.add("Group F");
            }else if (i==7){
                groups.add("Group G");
            }else if (i==8){
                groups.add("Group H");
            }else if (i==9){
                groups.add("Group I");
            }else if (i==10){
                groups.add("Group J");
            }else if (i==11){
                groups.add("Group K");
            }else if (i==12){
                groups.add("Group L");
            }else if (i==13){
                groups.add("Group M");
            }else if (i==14){
                groups.add("Group N");
            }else if (i==15){
                groups.add("Group O");
            }
        }
        ArrayAdapter<String> spnGroup_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, groups);
        spnGroup_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(spnGroup_Adapter);
        // Preselects the team's current group. A group name missing from the list gives indexOf
        // -1.
        int spnPosition_group = groups.indexOf(TeamGroup);
        spn_group.setSelection(spnPosition_group);
        if (trAct.TournamentType.equals("League Tournament")) {
            RL_group.setVisibility(View.VISIBLE);
        }else{
            RL_group.setVisibility(View.GONE);
        }

        edit_teamname.setText(TeamName);
        dbuilder.setCancelable(true);
        final AlertDialog d = dbuilder.create();
        d.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newname = edit_teamname.getText().toString().trim();
                // Outside league tournaments the spinner is hidden, and the saved group is always
                // "Group A".
                String newgroup = "Group A";
                if (trAct.TournamentType.equals("League Tournament")) {
                    newgroup = spn_group.getSelectedItem().toString();
                }
                if(newname.isEmpty()){
                    edit_teamname.setText("");
                    Toast.makeText(EditTeamProfileActivity_TT.this, "Team name should not be empty!!", Toast.LENGTH_LONG).show();
                }else{
                    new MainActivity();
                    // Names are capitalized with MainActivity.getCapitalize before the duplicate
                    // check, so the comparison uses the same form the tournament stores.
                    String NewName=MainActivity.getCapitalize(newname);
                    // The check runs against all team names; this team's current name is
                    // allowed, so the group can be changed alone.
                    if(trAct.teamName_arr.indexOf(NewName)==-1 || NewName.equals(TeamName)){

                        // Capitalizes the already capitalized name again, and that value is the
                        // one written.
                        String teamName=MainActivity.getCapitalize(NewName);
                        // A name containing a comma, backtick, pipe or colon is refused, and
                        // nothing is written.
                        if(teamName.contains(",") || teamName.contains("`") || teamName.contains("|") || teamName.contains(":")){
                            Toast.makeText(EditTeamProfileActivity_TT.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                        }else {
                            HashMap<String, Object> team = new HashMap<>();
                            team.put("teamname", teamName);
                            team.put("group", newgroup);
                            tmDatabase.updateChildren(team);
                            Toast.makeText(EditTeamProfileActivity_TT.this, "Updated successfully.", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(EditTeamProfileActivity_TT.this, "'"+NewName+"' already exist", Toast.LENGTH_SHORT).show();
                    }
                    // Runs before the listener delivers the new name, so the title keeps the old
                    // TeamName until the snapshot arrives and calls showTitleBar again.
                    showTitleBar();
                }
                // The dialog closes after every save attempt, including empty or duplicate names,
                // so a retry means reopening it.
                d.dismiss();
            }
        });
    }
    /**
     * Adds a player to this team. The record is pushed under the tournament's "Players" branch
     * with this TeamId, the chosen style and group, and "not exist" as its image path.
     */
    public void showAddPlayer_dialog(){
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_addplayer,null);
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(this);
        dbuilder.setView(dialogView);
        final EditText edit_playername = (EditText) dialogView.findViewById(R.id.editext_name);
        final Button button = (Button) dialogView.findViewById(R.id.button);
        final EditText edit_number = (EditText) dialogView.findViewById(R.id.edit_number);
        final Spinner spinner_role = (Spinner) dialogView.findViewById(R.id.spinner_role);
        final Spinner spinner_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        LinearLayout LL_group = (LinearLayout) dialogView.findViewById(R.id.LL_group);
        LL_group.setVisibility(View.VISIBLE);
//        SETUP ROLE SPINNER
        String[] roles = new String[]{"Right Hand Attack", "Left Hand Attack"};
        ArrayAdapter<String> roleAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, roles);
        roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_role.setAdapter(roleAdapter);
//        SETUP GROUPS SPINNER
        List<String> groups = new ArrayList<>();
        for(int i = 1; i<= TournamentActivity_TT.No_of_Groups; i++){
            if (i==1){
                groups.add("Group A");
            }else if (i==2){
                groups.add("Group B");
            }else if (i==3){
                groups.add("Group C");
            }else if (i==4){
                groups.add("Group D");
            }else if (i==5){
                groups.add("Group E");
            }else if (i==6){
                groups.add("Group F");
            }else if (i==7){
                groups.add("Group G");
            }else if (i==8){
                groups.add("Group H");
            }else if (i==9){
                groups.add("Group I");
            }else if (i==10){
                groups.add("Group J");
            }else if (i==11){
                groups.add("Group K");
            }else if (i==12){
                groups.add("Group L");
            }else if (i==13){
                groups.add("Group M");
            }else if (i==14){
                groups.add("Group N");
            }else if (i==15){
                groups.add("Group O");
            }
        }
        ArrayAdapter<String> spnGroup_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, groups);
        spnGroup_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_group.setAdapter(spnGroup_Adapter);

        dbuilder.setCancelable(true);
        final AlertDialog d = dbuilder.create();
        d.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newname = edit_playername.getText().toString().trim();
                String number = edit_number.getText().toString();
                // A blank number field is stored as "0". Other input is stored as typed, since it
                // is kept as a string.
                if (number.equals("")){
                    number="0";
                }
                String role=spinner_role.getSelectedItem().toString();
                // The selection is null when No_of_Groups gives no groups, and "Group A" is used
                // in that case.
                String group=spinner_group.getSelectedItem()==null ? "Group A" : spinner_group.getSelectedItem().toString();

                if(newname.isEmpty()){
                    edit_playername.setText("");
                    Toast.makeText(EditTeamProfileActivity_TT.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                }else {
                    new MainActivity();
                    String NewName = MainActivity.getCapitalize(newname);
                    // Uses the same reserved-character rule as team names, applied after
                    // capitalization.
                    if(NewName.contains(",") || NewName.contains("`") || NewName.contains("|") || NewName.contains(":")){
                        Toast.makeText(EditTeamProfileActivity_TT.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    }else {
                        // The duplicate check runs against every player name in the tournament,
                        // not only this team's, and needs an exact match after capitalization.
                        if (TournamentActivity_TT.pname_arrlist.indexOf(NewName) > -1) {
                            Toast.makeText(EditTeamProfileActivity_TT.this, "'" + NewName + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {
//                            CREATE HASHMAP FOR PLAYER
                            Map<Object, Object> hashMap_player = new HashMap<>();
                            hashMap_player.put("playername", NewName);
                            hashMap_player.put("imgpath", "not exist");
                            hashMap_player.put("number", number);
                            hashMap_player.put("teamId", TeamId);
                            hashMap_player.put("style", role);
                            hashMap_player.put("group",group);

                            // push() makes a new unique child key under "Players". The player is
                            // tied to the team only through the "teamId" field.
                            String key = TournamentActivity_TT.trnDatabase.child("Players").push().getKey();
                            TournamentActivity_TT.trnDatabase.child("Players").child(key).setValue(hashMap_player);
                            Toast.makeText(EditTeamProfileActivity_TT.this, "'" + NewName + "' added successfully.", Toast.LENGTH_SHORT).show();
                            d.dismiss();
                            // retrivePlayers reads TournamentActivity_TT's arrays rather than the
                            // database, so the new player shows in the list only if those arrays
                            // include it by the time the 1.5 second delay ends.
                            new Handler().postDelayed(new Runnable() { public void run() { retrivePlayers(); } }, 1500);
                            d.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Any image type may be picked through the system chooser. The result comes back to
     * onActivityResult with GALLERY_PICK.
     */
    public void getGalleryImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), GALLERY_PICK);
    }
    public void getCameraImage(){
        // Inserting an empty MediaStore row gives the camera a content URI to write the full-size
        // photo into. Without EXTRA_OUTPUT the camera would return only a small thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // The camera opens only if the first requested permission, the camera, was granted.
            // Otherwise a denial toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { getCameraImage(); }
            else { Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show(); }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three stages share this method. A gallery or camera result starts the cropper, and the
        // crop result is compressed and uploaded. A cancelled pick or capture does nothing,
        // because each branch checks RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // Crops to a square (2:2 aspect) of at least 500 by 500 and saves it as PNG at full
            // quality.
            CropImage.activity(imageUri).setAspectRatio(2,2).setOutputCompressFormat(Bitmap.CompressFormat.PNG).setMinCropWindowSize(500,500).setOutputCompressQuality(100).start(this);
        }
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                // The captured bitmap is inserted into MediaStore again to get a URI for the
                // cropper, which adds a second gallery entry.
                Uri tempUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Title", null));
                CropImage.activity(tempUri).setAspectRatio(2,2).setOutputCompressFormat(Bitmap.CompressFormat.PNG).setMinCropWindowSize(500,500).setOutputCompressQuality(100).start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(EditTeamProfileActivity_TT.this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(EditTeamProfileActivity_TT.this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultURI = result.getUri();
                File imageFile = new File(resultURI.getPath());
                try {

                    // Scales the cropped file down to fit 500 by 500, keeping PNG. The result is
                    // the file that gets uploaded.
                    File compressImageFile = new Compressor(EditTeamProfileActivity_TT.this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(imageFile);
                    uploadToServer(compressImageFile);

                } catch (IOException e) { e.printStackTrace(); Toast.makeText(EditTeamProfileActivity_TT.this, "Unable to process image.", Toast.LENGTH_SHORT).show(); }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Shows the cropper's error message. Concatenating with "" turns a null message
                // into the text "null".
                Exception error = result.getError();
                Toast.makeText(EditTeamProfileActivity_TT.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the logo under a new name of TeamId followed by the current time in milliseconds,
     * for example "abc" with 123456 gives "abc123456". Only the exact reply "Uploaded
     * Successfully" saves that name plus ".png" as the logo path.
     */
    public void uploadToServer(final File imagePath){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

//      PREPARE IMAGENAMES
        Calendar calendar = Calendar.getInstance();
        final String imgpath = TeamId +calendar.getTimeInMillis();
        String prevpath=logopath;
        // When logopath splits into exactly seven slash-separated parts, only the last part is
        // sent as the previous name. For example, "a/b/c/d/e/f/g.png" sends "g.png", while "x.png"
        // or "not exist" is sent unchanged.
        if(!logopath.equals("not exist")){
            String[] separated = logopath.split("\\/"); //split by forward-slash
            if(separated.length==7) { prevpath=separated[6]; }
        }

//      UPLOAD TO SERVER -------------------------------------------------------------------------------
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS).readTimeout(120,TimeUnit.SECONDS).writeTimeout(120,TimeUnit.SECONDS).build();
        AndroidNetworking.initialize(getApplicationContext(), client);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(TournamentActivity_TT.main_url+"/query_uploadTeamLogo.php")
                .addMultipartFile("fileToUpload",imagePath)
                .addMultipartParameter("new_imagename",imgpath)
                .addMultipartParameter("prev_imagename",prevpath)
                .addMultipartParameter("SportsType","TableTennis")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The server's reply text is shown as it is, whatever it says.
                        Toast.makeText(EditTeamProfileActivity_TT.this, response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        if (response.equals("Uploaded Successfully")){
                            logopath=imgpath+".png";
                            HashMap<String, Object> addLogo = new HashMap<>();
                            addLogo.put("logopath", logopath);
                            tmDatabase.updateChildren(addLogo);

                        }
                        // Runs whether or not the upload succeeded. On failure it reloads the old
                        // logo.
                        displayOnScreen();
                    }
                    @Override
                    public void onError(ANError error) {
                        progressDialog.dismiss();
                        Toast.makeText(EditTeamProfileActivity_TT.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * fromState picks the caller's behavior. "fromDeleteTeam" hides the "nothing to delete" toast
     * and never resets logopath, while other values reset it to "not exist" in the database after
     * a successful delete.
     */
    public void deleteImageFromServer(final String fromState){
        if(logopath.equals("not exist")){
            if(!fromState.equals("fromDeleteTeam")){Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();}
        }else{
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

//      PREPARE IMAGE NAMES
            String prevpath=logopath;
            if(!logopath.equals("not exist")){
                String[] separated = logopath.split("\\/"); //split by forward-slash
                if(separated.length==7) { prevpath=separated[6]; }
            }

//      DELETE LOGO FROM SERVER -------------------------------------------------------------------------------
            OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS).readTimeout(120,TimeUnit.SECONDS).writeTimeout(120,TimeUnit.SECONDS).build();
            AndroidNetworking.initialize(getApplicationContext(), client);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(TournamentActivity_TT.main_url+"/query_deleteTeamLogo.php")
                    .addMultipartParameter("prev_imagename",prevpath)
                    .addMultipartParameter("SportsType","TableTennis")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditTeamProfileActivity_TT.this, response, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            // Success is detected by the reply containing this text, not by an
                            // exact match as in uploadToServer.
                            if (response.contains("Removed Successfully!!")) {
                                if(!fromState.equals("fromDeleteTeam")) {
                                    logopath = "not exist";
                                    HashMap<String, Object> removeLogo = new HashMap<>();
                                    removeLogo.put("logopath", logopath);
                                    tmDatabase.updateChildren(removeLogo);
                                }
                            }
                            // Redraws in every case. After a successful logo delete, logopath is
                            // "not exist", so Picasso falls back to the placeholder.
                            displayOnScreen();
                        }
                        @Override
                        public void onError(ANError error) {
                            progressDialog.dismiss();
                            Toast.makeText(EditTeamProfileActivity_TT.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    //    Pick Team Colors Method
    public void openTeamColorPicker(){
        // Opens the picker at tv_color's current color, or at white when its background is not a
        // plain color. A chosen color is only painted on the two buttons and is not saved to the
        // database.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, tv_color.getBackground() instanceof ColorDrawable ? ((ColorDrawable) tv_color.getBackground()).getColor() : Color.WHITE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog){ }
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                btn_pickTeamColor.setBackgroundColor(color);
                btn_pickTextColor.setBackgroundColor(color);
            }
        });
        colorPicker.show();
    }

    public void deleteTeam(){}
    /**
     * Back finishes the activity directly, the same as the img_back button.
     */
    @Override
    public void onBackPressed(){ finish(); }
}
