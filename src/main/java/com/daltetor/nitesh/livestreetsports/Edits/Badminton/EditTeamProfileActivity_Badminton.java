/*
 * Lets a user edit one badminton team. A value listener on the team's node fills the title bar,
 * logo and colour spinner, and the player list is built from parallel static arrays held by
 * TournamentActivity_Badminton. Edits are written back as partial updates: name and group from a
 * dialog, colour from the spinner, and new players pushed under "Players". A logo is picked from
 * the gallery or camera, cropped square, compressed, uploaded to a PHP endpoint, and saved as the
 * team's logopath when the server answers with the success text. Many fields are static, and
 * logopath and teamHashColor must be set by the first snapshot before the logo and colour code
 * reads them.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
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
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditTeamProfileActivity_Badminton extends AppCompatActivity {

    public static Toolbar mToolbar;
    TextView btn_pickTeamColor,btn_pickTextColor;
    public static TextView tv_color;
    /**
     * Request codes that tell apart the permission result and the two image sources; the cropper
     * reports back under its own library request code.
     */
    private static final int PERMISSION_CODE = 1000;
    private static final int GALLERY_PICK = 102;
    private static final int CAMERA_REQUEST_CODE = 5;

    ArrayList<String> colorsList;
    /**
     * MediaStore row created just before the camera starts. The camera writes the photo into it,
     * and the row is read back on success or deleted when the capture is not OK.
     */
    Uri image_uri;
    /**
     * Filled from the launching intent's extras in onCreate.
     */
    public String callTeam,callOppTeamid,callTime,callMatchState,callFrom;

    /**
     * Colour name stored under "teamColor", one of the names in the colour spinner list; it picks
     * the spinner entry and paints the swatch.
     */
    public static String teamHashColor;
    public static Spinner spinner_captain, spinner_color;
    public static CircleImageView userImageView;

    public static RecyclerView recyclerPlayersList;
    public static EditSquadRecyclerAdapter myAdapater;
    public static List<EditSquad> listPlayers;
    public static TextView tv_addPlayers,tv_update_cap,tv_pcount;
    /**
     * TeamId comes from the extras and keys the team's database path; TeamName and TeamGroup
     * mirror the node's "teamname" and "group" children after each snapshot.
     */
    public static String TeamName,TeamId,TeamGroup;public static ImageView img_back;
    /**
     * mDatabase is the database root; tmDatabase is this team's node at Teams/<TeamId> under the
     * tournament reference.
     */
    public static DatabaseReference mDatabase,tmDatabase;
    /**
     * File name of the logo, appended to TournamentActivity_Badminton.tmFolder to load it; the
     * text "not exist" marks a team without a logo.
     */
    public static String logopath;
    /**
     * Listener and its reference are kept together so onDestroy can detach exactly what
     * retriveChanges_playersTeams attached.
     */
    private ValueEventListener teamListener;
    private DatabaseReference teamListenerRef;
    public static TournamentActivity_Badminton trAct; public static RelativeLayout RL_color;
    public static TextView titleBar,subtitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_team_profie__cricket);
        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);getSupportActionBar().setTitle(null);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Instance used only to reach teamName_arr for the duplicate-name check in the edit
        // dialog.
        trAct = new TournamentActivity_Badminton();
        listPlayers = new ArrayList<>();
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        tv_pcount = (TextView) findViewById(R.id.tv_pcount);
        img_back = (ImageView) findViewById(R.id.img_back);
        spinner_captain = (Spinner) findViewById(R.id.spinner_captain);
        spinner_color = (Spinner) findViewById(R.id.spinner_color);
        tv_update_cap = (TextView) findViewById(R.id.tv_update_keepr_cap);
        tv_color = (TextView) findViewById(R.id.tv_color);
        btn_pickTeamColor = (TextView) findViewById(R.id.btn_pickTeamColor);
        btn_pickTextColor = (TextView) findViewById(R.id.btn_pickTextColor);
        tv_addPlayers = (TextView) findViewById(R.id.btn_addPlayers);
        userImageView = (CircleImageView) findViewById(R.id.profile_image);
        RL_color = (RelativeLayout) findViewById(R.id.RL_color);
        LinearLayout Rlayout_captain = (LinearLayout) findViewById(R.id.Rlayout_captain);
        // The captain row of the shared layout is hidden, so on this screen that section edits
        // only the colour.
        Rlayout_captain.setVisibility(View.GONE);

        final Bundle extras = getIntent().getExtras();
        // Without extras the method returns before the database path, adapter and click handlers
        // are set up, leaving the screen inert.
        if (extras == null) {
            return;
        } else {
            TeamId = extras.getString("callTeamid");
            callOppTeamid = extras.getString("callOppTeamid");
            callTime = extras.getString("callTime");
            callMatchState = extras.getString("callMatchState");
            callTeam = extras.getString("callTeam");
            callFrom = extras.getString("callingFrom");
        }

        // Needs TeamId from the extras and TournamentActivity_Badminton.trnDatabase to be
        // initialised already; a null TeamId would make child() fail.
        tmDatabase = TournamentActivity_Badminton.trnDatabase.child("Teams").child(TeamId);

        recyclerPlayersList = (RecyclerView) findViewById(R.id.recycler_playerlist);
        recyclerPlayersList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerPlayersList.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerPlayersList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerPlayersList.addItemDecoration(dividerItemDecoration);
        // Starts on an empty list; retrivePlayers replaces this adapter with one holding the
        // team's players.
        myAdapater = new EditSquadRecyclerAdapter(this,listPlayers, TournamentActivity_Badminton.SportsType);
        recyclerPlayersList.setAdapter(myAdapater);

        RelativeLayout fab_g=(RelativeLayout)findViewById(R.id.fab_gallery);
        fab_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGalleryImage();
            }
        });
        RelativeLayout fab_c=(RelativeLayout)findViewById(R.id.fab_camera);
        fab_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path needs both camera and storage-write permission. If either is
                // missing, both are requested, and onRequestPermissionsResult opens the camera
                // once they are granted.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { //permission was not enabled
                    String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission,PERMISSION_CODE);
                }
                else{
                    getCameraImage();
                }
            }
        });
        RelativeLayout fab_d=(RelativeLayout)findViewById(R.id.fab_delete);
        fab_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tag other than "fromDeleteTeam" shows the no-image toast and clears the
                // stored logopath after a successful delete.
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Attaches the team listener and fills the player list once. The click handler for the
        // colour update is set up next.
        retriveChanges_playersTeams();

        updateCaptain_color();

        btn_pickTeamColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTeamColorPicker();
            }
        });

        tv_addPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPlayer_dialog();
            }
        });

    }

    @Override
    public void onStart(){
        super.onStart();
        // Runs before the first snapshot arrives, when TeamName may still be unset; the listener
        // calls it again once data is loaded.
        showTitleBar();
    }

    @Override
    protected void onDestroy(){
        // Detaches the team listener so later snapshots no longer call into the static views after
        // this screen is gone.
        if(teamListener != null){ teamListenerRef.removeEventListener(teamListener); }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu's edit item opens the name/group dialog; the delete item calls deleteTeam.
            case R.id.edit: showEditTeam_dialog(); break;
            case R.id.delete: deleteTeam(); break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries Picasso's cache first with OFFLINE. If that misses, onError loads the same path from
     * the network with the default team image as placeholder. It then rebuilds the colour spinner
     * and paints the swatch from teamHashColor.
     */
    public void displayOnScreen(){
        Picasso.get().load(TournamentActivity_Badminton.tmFolder+logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Badminton.tmFolder+logopath).placeholder(R.mipmap.defaultteam).into(userImageView);
            }
        });



        // The order of this array fixes the spinner positions, with "default" at position 0; the
        // stored name is matched by exact text.
        String[] colors_ary = new String[]{"default","Black","White","Blue","SkyBlue","Red","Green","LightGreen","Pink","Yellow","Orange","Grey","Purple","Maroon","Brown","Violet","Teal","Navy"};
        colorsList = new ArrayList<>();
        Collections.addAll(colorsList, colors_ary);
        ArrayAdapter<String> adapter_colors = new ArrayAdapter<String>(EditTeamProfileActivity_Badminton.this, android.R.layout.simple_spinner_item,colorsList);
        adapter_colors.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_color.setAdapter(adapter_colors);
        // Selects the entry whose text equals the stored colour name, so a new colour also needs
        // an entry in this array.
        spinner_color.setSelection(colorsList.indexOf(teamHashColor));

        // For "default", or any name without a matching branch, the swatch keeps whatever
        // background it already had.
        if(!(teamHashColor.equals("default"))){
            if(teamHashColor.equals("Red")){tv_color.setBackgroundColor(Color.RED);}
            else if(teamHashColor.equals("Blue")){tv_color.setBackgroundColor(Color.BLUE);}
            else if(teamHashColor.equals("Black")){tv_color.setBackgroundColor(Color.BLACK);}
            else if(teamHashColor.equals("SkyBlue")){tv_color.setBackgroundColor(Color.parseColor("#87CEEB"));}
            else if(teamHashColor.equals("Yellow")){tv_color.setBackgroundColor(Color.YELLOW);}
            else if(teamHashColor.equals("Pink")){tv_color.setBackgroundColor(Color.parseColor("#FFC0CB"));}
            else if(teamHashColor.equals("Purple")){tv_color.setBackgroundColor(Color.parseColor("#800080"));}
            else if(teamHashColor.equals("Green")){tv_color.setBackgroundColor(Color.GREEN);}
            else if(teamHashColor.equals("Orange")){tv_color.setBackgroundColor(Color.parseColor("#FFA500"));}
            else if(teamHashColor.equals("Grey")){tv_color.setBackgroundColor(Color.parseColor("#808080"));}
            else if(teamHashColor.equals("White")){tv_color.setBackgroundColor(Color.parseColor("#FFFFFF"));}
            else if(teamHashColor.equals("Maroon")){tv_color.setBackgroundColor(Color.parseColor("#800000"));}
            else if(teamHashColor.equals("LightGreen")){tv_color.setBackgroundColor(Color.parseColor("#90EE90"));}
            else if(teamHashColor.equals("Brown")){tv_color.setBackgroundColor(Color.parseColor("#964B00"));}
            else if(teamHashColor.equals("Violet")){tv_color.setBackgroundColor(Color.parseColor("#7F00FF"));}
            else if(teamHashColor.equals("Teal")){tv_color.setBackgroundColor(Color.parseColor("#008080"));}
            else if(teamHashColor.equals("Navy")){tv_color.setBackgroundColor(Color.parseColor("#000080"));}
        }
    }

    public void retriveChanges_playersTeams(){
        teamListenerRef = tmDatabase;
        // Fires once with the current value and again after every change to the team node,
        // including this screen's own writes. Each snapshot calls toString on four children, so a
        // team node that exists must hold all four.
        teamListener = tmDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) { if (dataSnapshot.exists()) {
                TeamName = dataSnapshot.child("teamname").getValue().toString();
                TeamGroup = dataSnapshot.child("group").getValue().toString();
                logopath = dataSnapshot.child("logopath").getValue().toString();
                teamHashColor = dataSnapshot.child("teamColor").getValue().toString();
                displayOnScreen();
                showTitleBar();
            }  }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        // Runs once right after the listener is attached, not on each snapshot, so player changes
        // need another call to retrivePlayers.
        retrivePlayers();
    }
    /**
     * Walks the tournament's parallel player arrays from the last index down and keeps rows whose
     * team id equals TeamId. Each match is inserted at index 0, so the list ends in ascending
     * array order. For example, with matches at indices 1 and 3, p=3 gives [3] and p=1 gives
     * [1,3].
     */
    public void retrivePlayers(){
        if(recyclerPlayersList!=null){
            // A new local list is built each call; the static listPlayers field keeps the empty
            // list created in onCreate.
            List<EditSquad> listPlayers = new ArrayList<>();
            for(int p=TournamentActivity_Badminton.pid_arrlist.size() - 1; p >= 0; p--){
                if(TeamId.equals(TournamentActivity_Badminton.playerTmid_arrlist.get(p))){
                    String pId = TournamentActivity_Badminton.pid_arrlist.get(p);
                    String pType = TournamentActivity_Badminton.pstyle_arrlist.get(p);
                    String pname = TournamentActivity_Badminton.pname_arrlist.get(p);
                    String imgfileName = TournamentActivity_Badminton.imgPath_arrlist.get(p);
                    String jerseyno = TournamentActivity_Badminton.pnumber_arrlist.get(p);
                    listPlayers.add(0,new EditSquad(pId,pname,pType,imgfileName,"yes",jerseyno));
                }
            }
            // Shows the count of matched players, e.g. "2 Players", then swaps in a new adapter
            // over the fresh list.
            tv_pcount.setText(listPlayers.size()+" Players");
            myAdapater = new EditSquadRecyclerAdapter(EditTeamProfileActivity_Badminton.this, listPlayers, TournamentActivity_Badminton.SportsType);
            recyclerPlayersList.setAdapter(myAdapater);
        }
    }

    /**
     * On tap, writes the selected colour name as "teamColor" and resets "textColor" to "default".
     * updateChildren merges only these two keys. The toast appears at once, without waiting for
     * the write to finish, and the listener then repaints the swatch.
     */
    public void updateCaptain_color(){
        tv_update_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String colorstr = spinner_color.getSelectedItem().toString();
                HashMap<String, Object> hmap_w_cap = new HashMap<>();
                hmap_w_cap.put("teamColor",colorstr);
                hmap_w_cap.put("textColor","default");
                tmDatabase.updateChildren(hmap_w_cap);
                    Toast.makeText(EditTeamProfileActivity_Badminton.this,"Updated successfully",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * A marquee scrolls only on a single-line, selected TextView; a repeat limit of -1 keeps it
     * scrolling without end. The subtitle shows the group only in a league tournament and is
     * hidden otherwise.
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
        if(TournamentActivity_Badminton.TournamentType.equals("League Tournament")){ subtitleBar.setText(TeamGroup); }
        else{ subtitleBar.setVisibility(View.GONE);}
    }


    public void showEditTeam_dialog(){
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.custom_editteam, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final EditText edit_teamname = (EditText) dialogView.findViewById(R.id.editext_name);
        Button button= (Button) dialogView.findViewById(R.id.button);
        final Spinner spn_group = (Spinner) dialogView.findViewById(R.id.spinner_group);
        final RelativeLayout RL_group = (RelativeLayout) dialogView.findViewById(R.id.RL_group);
        LinearLayout LL_short =(LinearLayout) dialogView.findViewById(R.id.LL_short);
        LL_short.setVisibility(View.GONE);

        ArrayList<String> Groups = new ArrayList<>();
        // Builds labels "Group A" to "Group O" for 1 to No_of_Groups; counts above 15 still give
        // only 15 labels, and 0 gives an empty spinner.
        for(int g=1; g <=TournamentActivity_Badminton.No_of_Groups; g++){
            if(g==1)Groups.add("Group A");
            else if(g==2)Groups.add("Group B");
            else if(g==3)Groups.add("Group C");
            else if(g==4)Groups.add("Group D");
            else if(g==5)Groups.add("Group E");
            else if(g==6)Groups.add("Group F");
            else if(g==7)Groups.add("Group G");
            else if(g==8)Groups.add("Group H");
            else if(g==9)Groups.add("Group I");
            else if(g==10)Groups.add("Group J");
            else if(g==11)Groups.add("Group K");
            else if(g==12)Groups.add("Group L");
            else if(g==13)Groups.add("Group M");
            else if(g==14)Groups.add("Group N");
            else if(g==15)Groups.add("Group O");
        }
        ArrayAdapter<String> adapter_group = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Groups);
        adapter_group.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_group.setAdapter(adapter_group);
        // Pre-selects the team's current group by matching its label text.
        spn_group.setSelection(Groups.indexOf(TeamGroup));

        if(TournamentActivity_Badminton.TournamentType.equals("League Tournament")){ RL_group.setVisibility(View.VISIBLE);}
        else { RL_group.setVisibility(View.GONE);}

        edit_teamname.setText(TeamName);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This local TeamName hides the static field, which is why the check below names
                // the class to compare with the current name.
                String TeamName = edit_teamname.getText().toString().trim();
                String group;
                // Teams outside a league tournament are always saved with "Group A".
                if(TournamentActivity_Badminton.TournamentType.equals("League Tournament")){    group =spn_group.getSelectedItem().toString(); }
                else { group="Group A";   }

                if(TeamName.isEmpty()){
                    edit_teamname.setText("");
                    Toast.makeText(EditTeamProfileActivity_Badminton.this,"Team name should not be empty!!",Toast.LENGTH_LONG).show();
                }
                else{
                    MainActivity mainact = new MainActivity();
                    TeamName = mainact.getCapitalize(TeamName);
                    // Accepts the name when no other team has it, or when it equals the team's own
                    // current name, so a change of group alone still passes.
                    if(trAct.teamName_arr.indexOf(TeamName) ==-1 || TeamName.equals(EditTeamProfileActivity_Badminton.TeamName)){
                        TeamName = mainact.getCapitalize(TeamName);
                        // Rejects names containing a comma, backtick, pipe or colon.
                        if(!(TeamName.contains(",") || TeamName.contains("`") || TeamName.contains("|") || TeamName.contains(":"))){
                            HashMap<String, Object> hmap_teamdetails = new HashMap<>();
                            hmap_teamdetails.put("teamname", TeamName);
                            hmap_teamdetails.put("group",group);
                            // Writes name and group together; the listener then refreshes TeamName
                            // and TeamGroup from the new snapshot.
                            tmDatabase.updateChildren(hmap_teamdetails);
                            Toast.makeText(EditTeamProfileActivity_Badminton.this, "Updated successfully.", Toast.LENGTH_LONG).show();
                        }
                        else{  Toast.makeText(EditTeamProfileActivity_Badminton.this,"Please do not use special characters (,`?:|)",Toast.LENGTH_SHORT).show();}
                    }
                    else{ Toast.makeText(EditTeamProfileActivity_Badminton.this, "'"+TeamName+"' already exist", Toast.LENGTH_SHORT).show(); }

                    // Runs before the listener delivers the written values, so the title keeps the
                    // old name until the snapshot arrives.
                    showTitleBar();
                }
                // The dialog closes after every outcome, including an empty name or a rejected
                // name.
                alertDialog.dismiss();
            }
        });
    }
    public void showAddPlayer_dialog(){
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final EditText edit_playername = (EditText) dialogView.findViewById(R.id.editext_name);
        Button button= (Button) dialogView.findViewById(R.id.button);
        final EditText edit_number = (EditText) dialogView.findViewById(R.id.edit_number);
        final Spinner spinner_role = (Spinner)dialogView.findViewById(R.id.spinner_role);
        final Spinner spinner_group = (Spinner)dialogView.findViewById(R.id.spinner_group);
        LinearLayout LL_group = (LinearLayout) dialogView.findViewById(R.id.LL_group);
        LL_group.setVisibility(View.VISIBLE);

        // The chosen role is stored as the player's "style".
        String[] roles = new String[]{"Right Hand Attack","Left Hand Attack"};
        ArrayAdapter<String> adapter_role = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, roles);
        adapter_role.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_role.setAdapter(adapter_role);

        ArrayList<String> Groups = new ArrayList<>();
        for(int g=1; g <= TournamentActivity_Badminton.No_of_Groups; g++){
            if(g==1)Groups.add("Group A");
            else if(g==2)Groups.add("Group B");
            else if(g==3)Groups.add("Group C");
            else if(g==4)Groups.add("Group D");
            else if(g==5)Groups.add("Group E");
            else if(g==6)Groups.add("Group F");
            else if(g==7)Groups.add("Group G");
            else if(g==8)Groups.add("Group H");
            else if(g==9)Groups.add("Group I");
            else if(g==10)Groups.add("Group J");
            else if(g==11)Groups.add("Group K");
            else if(g==12)Groups.add("Group L");
            else if(g==13)Groups.add("Group M");
            else if(g==14)Groups.add("Group N");
            else if(g==15)Groups.add("Group O");
        }
        ArrayAdapter<String> adapter_group = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Groups);
        adapter_group.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_group.setAdapter(adapter_group);

        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String playername = edit_playername.getText().toString().trim();
                String num = edit_number.getText().toString();
                // An empty jersey number is stored as "0"; the number is kept as a string.
                if(num.equals("")){num="0";}
                String number = num;
                String role = spinner_role.getSelectedItem().toString();
                // With no group labels the spinner has no selection, and the player is saved with
                // an empty group.
                String group = spinner_group.getSelectedItem() == null ? "" : spinner_group.getSelectedItem().toString();

                if(playername.isEmpty()){
                    edit_playername.setText("");
                    Toast.makeText(EditTeamProfileActivity_Badminton.this,"Player name should not be empty!!",Toast.LENGTH_LONG).show();
                }
                else{
                    MainActivity mainact = new MainActivity();
                    playername = mainact.getCapitalize(playername);
                    if(!(playername.contains(",") || playername.contains("`") || playername.contains("|") || playername.contains(":"))){
                        // The duplicate check covers every player name in the tournament, not just
                        // this team, and compares exact text after capitalisation.
                        if(TournamentActivity_Badminton.pname_arrlist.indexOf(playername) >-1){
                            Toast.makeText(EditTeamProfileActivity_Badminton.this, "'"+playername+"' already exist.", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            HashMap<String, Object> hashMap_player = new HashMap<>();
                            hashMap_player.put("playername",playername);
                            hashMap_player.put("imgpath","not exist");
                            hashMap_player.put("number",number);
                            hashMap_player.put("teamId",TeamId);
                            hashMap_player.put("style",role);
                            hashMap_player.put("group",group);
                            // push() creates a unique child key on the client, and setValue writes
                            // the whole player node under it.
                            String key = TournamentActivity_Badminton.trnDatabase.child("Players").push().getKey();
                            TournamentActivity_Badminton.trnDatabase.child("Players").child(key).setValue(hashMap_player);

                            Toast.makeText(EditTeamProfileActivity_Badminton.this,"'"+playername+"' added successfully.",Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();

                            // retrivePlayers reads TournamentActivity_Badminton's arrays, not the
                            // database. The call is delayed 1500 ms, and the new player appears
                            // only if those arrays hold it by then.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() { retrivePlayers(); }
                            },1500);

                            alertDialog.dismiss();
                        }
                    }
                    else{  Toast.makeText(EditTeamProfileActivity_Badminton.this,"Please do not use special characters (,`?:|)",Toast.LENGTH_SHORT).show();}
                }
            }
        });
    }


    /**
     * Opens a chooser for any image type; the picked content URI returns under GALLERY_PICK.
     */
    public void getGalleryImage(){
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }
    /**
     * Inserts an empty MediaStore image row first and passes its URI as EXTRA_OUTPUT, so the
     * camera stores the full-size photo there instead of returning a thumbnail.
     */
    public void getCameraImage(){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
        startActivityForResult(cameraIntent,CAMERA_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // grantResults follows the order requested in onCreate: index 0 is camera and index 1 is
        // storage write. The length check covers the empty array returned when the request is
        // interrupted.
        if(requestCode == PERMISSION_CODE){
            // CAMERA must be granted, and before Android 10 also write access for the MediaStore insert.
            if(grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)){ getCameraImage(); }
            else{ Toast.makeText(this,"Permission denied...",Toast.LENGTH_SHORT).show(); }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery images go straight to the cropper with a 2:2 square ratio, PNG output, and a
        // crop window of at least 500 by 500.
        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            Uri image = data.getData();
            CropImage.activity(image)
                    .setAspectRatio(2,2) //Square
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500,500)
                    .setOutputCompressQuality(100)
                    .start(this);
        }
        else if(requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
            try {
                // Reads the captured photo from image_uri and inserts a copy through insertImage.
                // The content URI string that call returns is what the cropper opens.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"Title",null);
                CropImage.activity(Uri.parse(path))
                        .setAspectRatio(2,2) //Square
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500,500)
                        .setOutputCompressQuality(100)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this,"Could not load image.",Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"Could not load image.",Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestCode == CAMERA_REQUEST_CODE && image_uri != null){
            getContentResolver().delete(image_uri,null,null);
        }

        // Checked separately from the chain above, because the crop result arrives under the
        // cropper's own request code.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == RESULT_OK){
                Uri resultUri = result.getUri();
                // The cropper returns a file URI, so its path can be opened directly as a File for
                // the compressor.
                File imageFile = new File(resultUri.getPath());

                //Compress Image
                try {
                    // Limits the cropped image to 500 by 500 PNG before upload; an IOException
                    // here stops the upload and shows a toast.
                    File compressedImageBitmap = new Compressor(this).setCompressFormat(Bitmap.CompressFormat.PNG).setMaxWidth(500).setMaxHeight(500).setQuality(100).compressToFile(imageFile);
                    uploadToServer(compressedImageBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"Could not load image.",Toast.LENGTH_SHORT).show();
                }

            }
            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                Exception error = result.getError();
                Toast.makeText(this,""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Uploads the compressed logo under a new name made of TeamId plus the current time in
     * milliseconds, e.g. "t1" at 12345 ms gives "t112345". The old name is sent as well, and the
     * database is updated only on the exact success text.
     */
    public void uploadToServer(File compressedImageBitmap){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("Uploading Image...");
        pDialog.setMessage("Please wait while we upload and process image.");
        pDialog.setCancelable(true);
        pDialog.show();

        final String str = EditTeamProfileActivity_Badminton.this.TeamId;
        Calendar calendar = Calendar.getInstance();
        final String new_imgpath =str+calendar.getTimeInMillis();
        String prev_imgName = logopath;
        // When logopath splits on "/" into exactly 7 parts, only the last part is sent as the
        // previous name, e.g. "a/b/c/d/e/f/g.png" gives "g.png". Any other shape is sent whole.
        if(!prev_imgName.equals("not exist")){
            Pattern pattern = Pattern.compile("\\/");
            String[] result = pattern.split(logopath);
            if(result.length ==7){prev_imgName=result[6];}
        }

        // Builds a fresh client with 120-second connect, read and write timeouts and
        // re-initialises the networking library with it on every call.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120,TimeUnit.SECONDS).build();
        AndroidNetworking.initialize(getApplicationContext(),okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(TournamentActivity_Badminton.main_url+"/query_uploadTeamLogo.php")
                .addMultipartFile("fileToUpload",compressedImageBitmap)
                .addMultipartParameter("new_imagename",new_imgpath)
                .addMultipartParameter("prev_imagename",prev_imgName)
                .addMultipartParameter("SportsType","Badminton")
                .setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditTeamProfileActivity_Badminton.this,response, Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                        // Stores the new name with ".png" added; that database write triggers the
                        // listener, which reloads the logo through displayOnScreen.
                        if(response.equals("Uploaded Successfully")){
                            logopath = new_imgpath+".png";
                            HashMap<String, Object> hmap_teamlogo = new HashMap<>();
                            hmap_teamlogo.put("logopath", logopath);
                            tmDatabase.updateChildren(hmap_teamlogo);
                        }
                        // Runs for any server reply, so a failed upload redraws the logo still
                        // named by logopath.
                        displayOnScreen();
                    }
                    @Override
                    public void onError(ANError anError) {
                        pDialog.dismiss();
                        Toast.makeText(EditTeamProfileActivity_Badminton.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * The tag "fromDeleteTeam" suppresses the no-image toast and skips clearing logopath in the
     * database. With any other tag, a reply containing the success text sets logopath to "not
     * exist". The same 7-part rule picks the name sent to the server.
     */
    public void deleteImageFromServer(final String fromState){
        if(logopath.equals("not exist")){ if(!fromState.equals("fromDeleteTeam")) {Toast.makeText(EditTeamProfileActivity_Badminton.this,"No image found to delete.", Toast.LENGTH_SHORT).show();} }
        else{
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setTitle("Deleting Image...");
            pDialog.setMessage("Please wait while we delete image.");
            pDialog.setCancelable(true);
            pDialog.show();

            String prev_imgName = logopath;
            if(!prev_imgName.equals("not exist")){
                Pattern pattern = Pattern.compile("\\/");
                String[] result = pattern.split(logopath);
                if(result.length ==7){
                    prev_imgName=result[6];
                }
            }

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120,TimeUnit.SECONDS).build();
            AndroidNetworking.initialize(getApplicationContext(),okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(TournamentActivity_Badminton.main_url+"/query_deleteTeamLogo.php")
                    .addMultipartParameter("prev_imagename",prev_imgName)
                    .addMultipartParameter("SportsType","Badminton")
                    .setPriority(Priority.HIGH).build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditTeamProfileActivity_Badminton.this,response, Toast.LENGTH_LONG).show();
                            pDialog.dismiss();
                            // Success is detected with contains rather than equals, so extra text
                            // around the message is still accepted.
                            if(response.contains("Removed Successfully!!")){
                                if(!fromState.equals("fromDeleteTeam")) {
                                    logopath = "not exist";
                                    HashMap<String, Object> hmap_teamlogo = new HashMap<>();
                                    hmap_teamlogo.put("logopath", logopath);
                                    tmDatabase.updateChildren(hmap_teamlogo);
                                }
                            }
                            displayOnScreen();
                        }
                        @Override
                        public void onError(ANError anError) {
                            pDialog.dismiss();
                            Toast.makeText(EditTeamProfileActivity_Badminton.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    public void openTeamColorPicker(){
        // The stored team colour is a name from the colour spinner; the picker starts from the colour
        // painted on the swatch.
        int color = tv_color.getBackground() instanceof ColorDrawable ? ((ColorDrawable) tv_color.getBackground()).getColor() : Color.WHITE;

        // onOk paints both picker buttons with the chosen colour; nothing from this picker is
        // written to the database.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int selcolor) {
                btn_pickTeamColor.setBackgroundColor(selcolor);
                btn_pickTextColor.setBackgroundColor(selcolor);
            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        colorPicker.show();
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly with finish.
        finish();
    }

    public void deleteTeam(){
    }
}
