/*
 * Edits one cricket player's record in a Firebase Realtime Database node under the current
 * tournament's team, and manages the player's picture on a remote PHP server. onCreate reads the
 * player id from the launching intent, gets the team id from a TournamentActivity_Cricket
 * instance, builds the database reference and wires every click handler. A value listener keeps
 * the static fields playername, thumbimg, role and status in step with the node and redraws the
 * screen on each change. A picture change runs from gallery or camera to crop, compress and
 * upload, and then writes the new file name to imgpath. onDestroy removes the listener and closes
 * any open delete dialog.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing the name, role, status and picture of a single player, or deleting the player
 * when the player's id is in no squad of a completed match and no playing eleven of a live match.
 */
public class EditPlayerProfieActivity_Cricket extends AppCompatActivity {

    private EditText ediText_name;
    private Spinner sp_role;
    private Button btn_update,button_active,button_inactive;
    private LinearLayout LL_delete;
    private ImageView img_back,imageView;
    private CircleImageView userImageView;
    /**
     * Static fields shared by the database listener, the click handlers and the upload and delete
     * callbacks. They hold the last snapshot values: thumbimg is the stored image name or "not
     * exist", and status is "Active", "InActive" or whatever the node holds. Being static, they
     * are visible to other classes and are not tied to one instance of the screen.
     */
    public  static String TeamId,PlayerId,playername,thumbimg,role,status;

    /**
     * Plain instance used here only to reach the team lookup, the player name and id lists, and
     * the match and squad lists it exposes; those lists are read as they stand at click time.
     */
    TournamentActivity_Cricket trAct;
    /**
     * Points at Tournaments_Details/<TourId>/Teams/<TeamId>/Players/<PlayerId>; every read and
     * write on this screen goes through this one reference.
     */
    private DatabaseReference pDatabase;
    /**
     * Kept so that onDestroy can detach the exact listener that retriveDataChanged attached.
     */
    private ValueEventListener pListener;
    /**
     * Remembered so that onDestroy can close a delete progress dialog that is still showing when
     * the screen goes away.
     */
    private ProgressDialog pDeleteDialog;
    //permission request code
    private static final int PERMISSION_CODE=1000;
    //image pick code
    private static final int GALLERY_PICK=102;

    /**
     * Matched in onActivityResult to pick up the photo the camera wrote into image_uri.
     */
    private static final int CAMERA_REQUEST_CODE=5;

    public static Toolbar mToolbar;
    TextView titleBar,subtitleBar;
    String callFrom="";

    /**
     * MediaStore URI created by getCameraImage as the camera's output target; onActivityResult
     * reads the full-size photo back from it, so it must be set before the camera result arrives.
     */
    Uri image_uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player_profie__cricket);

        // Without extras onCreate returns before any view is looked up or any listener is set, so
        // the layout shows with no handlers and no data.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        else
        {
            PlayerId=extras.getString("playerid");
            callFrom=extras.getString("callingFrom");
            Log.d("editPID",PlayerId);
        }

        mToolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar=(TextView)findViewById(R.id.toolbar_title);
        subtitleBar=(TextView)findViewById(R.id.toolbar_subtitle);
        img_back=(ImageView)findViewById(R.id.img_back);
        ediText_name=(EditText)findViewById(R.id.editext_name);
        sp_role=(Spinner)findViewById(R.id.spinner_role);
        btn_update=(Button)findViewById(R.id.button_updategroup);
        button_active=(Button)findViewById(R.id.button_active);
        button_inactive=(Button)findViewById(R.id.button_inactive);
        userImageView=(CircleImageView)findViewById(R.id.profile_image);
        LL_delete=(LinearLayout)findViewById(R.id.LL_delete);
        trAct=new TournamentActivity_Cricket();

        // The team id comes from the player id through the tournament activity, so the player must
        // already be known there; the path built next needs that id, the player id and the static
        // TourId.
        TeamId=trAct.getPlayerTeamId(PlayerId);
        pDatabase = FirebaseDatabase.getInstance().getReference()
                .child("Tournaments_Details").child(TournamentActivity_Cricket.TourId).child("Teams").child(TeamId).child("Players").child(PlayerId);


        // Looks up the same profile_image view that userImageView already holds.
        imageView = (ImageView) this.findViewById(R.id.profile_image);


        // Picking from the gallery asks for no runtime permission here and opens the chooser
        // directly.
        RelativeLayout fab_gallery=(RelativeLayout)findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    getGalleryImage();
            }
        });
        RelativeLayout fab_camera=(RelativeLayout)findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is denied, both
                // are requested and capture resumes from onRequestPermissionsResult instead of
                // here.
                if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                    //permission not granted, request it.
                    String[] permissions={Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //show popup for runtime permission
                    requestPermissions(permissions,PERMISSION_CODE);
                }
                else {
                    getCameraImage();
                }

            }
        });
        RelativeLayout fab_delete=(RelativeLayout)findViewById(R.id.fab_delete);

        fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "fromDeleteLogo" tag makes deleteImageFromServer show a toast when there is
                // no image, and clear imgpath after a successful removal.
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The listener is attached first so the static fields fill in when data arrives; the next
        // three calls only register click handlers, which read those fields when clicked.
        retriveDataChanged();
        updatePlayerData();
        updatePlayerStatusClicked();
        deletePlayerClicked();
    }



    /**
     * The listener stays attached for the life of the screen, so it fires again after every change
     * to the node, including this screen's own writes from save, status, upload and image delete.
     */
    public void retriveDataChanged() {
        pListener = pDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot is skipped when the node is gone, for example after removeValue(),
                // so the screen is not refreshed with empty data. A present node is expected to
                // have playername, imgpath and role all set, because each getValue() result is
                // converted with toString(); an absent status reads as "null".
                if (dataSnapshot.exists()) {
                    // Overwrites the static PlayerId with the snapshot key, which is the same id
                    // used to build the path.
                    PlayerId = dataSnapshot.getKey().toString();
                    playername = dataSnapshot.child("playername").getValue().toString();
                    thumbimg = dataSnapshot.child("imgpath").getValue().toString();
                    role= dataSnapshot.child("role").getValue().toString();
                    status= String.valueOf(dataSnapshot.child("status").getValue());

                    // Runs on every data change, so the name field, spinner adapter and selection
                    // are rebuilt from stored values each time; anything typed but not yet saved
                    // is replaced.
                    showOnScreen();

                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    /**
     * Pushes the static fields into the views: name field, role spinner, picture and toolbar text,
     * plus the status toggle buttons for one specific user id.
     */
    public void showOnScreen() {
        ediText_name.setText(playername);

        // The array order fixes the spinner indexes used below: 0 Batsman, 1 Bowler, 2
        // All-Rounder, 3 Wicket-Keeper. The selected item's text is what updatePlayerData saves as
        // the role.
        String role_arr[]={"Batsman","Bowler","All-Rounder","Wicket-Keeper"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, role_arr);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_role.setAdapter(spinnerArrayAdapter);
        // Exact matches pick indexes 1 to 3; "Batsman" and any other text fall to index 0. For
        // example, role "Wicket-Keeper" selects index 3, and "bowler" in lower case selects 0.
        if(role.equals("Bowler"))
        {
            sp_role.setSelection(1);
        }
        else
        if(role.equals("All-Rounder"))
        {
            sp_role.setSelection(2);
        }
        else
        if(role.equals("Wicket-Keeper"))
        {
            sp_role.setSelection(3);
        }
        else
            sp_role.setSelection(0);

        // Picasso is first told to use only its local cache (NetworkPolicy.OFFLINE); on a cache
        // miss onError loads the same URL from the network, with default_img shown until it
        // arrives. The URL is plyFolder followed by the stored imgpath.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder+thumbimg).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Cricket.plyFolder+thumbimg).placeholder(R.drawable.default_img).into(userImageView);
            }
        });

        // Marquee scrolling needs a single-line view that is focusable and selected; a repeat
        // limit of -1 keeps the text scrolling without end. The subtitle below gets the same
        // setup.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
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

        titleBar.setText(playername);
        subtitleBar.setText("Edit Profile");
        // MainActivity is created only to read mCurrent_user_id. The status buttons change
        // visibility only when that id equals the fixed id; for any other user they keep the
        // visibility set in the layout.
        MainActivity mainact=new MainActivity();
        if(mainact.mCurrent_user_id.equals("0nO4bAWHmPY2NznHD3fQFaqEuZP2"))
        {
            // Only the button for the opposite state is shown: an "Active" player offers the
            // inactive button, and any other value, including "InActive" or "null", offers the
            // active button.
            if(status.equals("Active"))
            {
                button_active.setVisibility(View.GONE);
                button_inactive.setVisibility(View.VISIBLE);
            }
            else
            {
                button_inactive.setVisibility(View.GONE);
                button_active.setVisibility(View.VISIBLE);
            }
        }

    }



    /**
     * Registers the save handler. On click it checks the name, capitalizes it, rejects four
     * reserved characters and looks for a duplicate name in the same team; only then does it write
     * the name and role to the player node.
     */
    public void updatePlayerData()
    {

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because of trim, a name made only of spaces counts as empty and is rejected.
                final String name = ediText_name.getText().toString().trim();
                final String role_p=sp_role.getSelectedItem().toString();


                if (name.isEmpty()) {
                    Toast.makeText(EditPlayerProfieActivity_Cricket.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                    return;
                }
                else if (role_p.equals("")) {
                    Toast.makeText(EditPlayerProfieActivity_Cricket.this, "Select Role of player", Toast.LENGTH_LONG).show();
                    return;
                }


                else {

                    MainActivity mainact=new MainActivity();
                    // The capitalized form from MainActivity.getCapitalize, not the raw text, is
                    // what gets checked for duplicates, saved and shown.
                    String new_playername=mainact.getCapitalize(name);
                    // Any comma, backtick, pipe or colon in the name stops the save; nothing is
                    // written to the database.
                    if(new_playername.contains(",")||new_playername.contains("`")||new_playername.contains("|")||new_playername.contains(":"))
                    {
                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Please do not use special characters (,`?:|)",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        // This local status shadows the static status field and is used only as a
                        // yes/no flag for a duplicate name.
                        String status="no";
                        // When the name is unchanged the duplicate search is skipped, so a
                        // role-only change cannot collide with the player's own stored name.
                        if(new_playername.equals(playername))
                        {
                            status="no";
                        }
                        else
                        {

                            // Walks the name list alongside the parallel id list; a name counts as
                            // taken only when its player is in this same team. For example, "Ace"
                            // in another team is allowed, but "Ace" on another player in team
                            // TeamId is rejected.
                            for(int i=0;i<trAct.pname_arrlist.size();i++)
                            {
                                String tm_id=trAct.getPlayerTeamId(trAct.pid_arrlist.get(i));
                                if(trAct.pname_arrlist.get(i).equals(new_playername)&&tm_id.equals(TeamId))
                                {
                                    status="yes";
                                    break;
                                }
                                else
                                    status="no";
                            }
                        }





                        if(status.equals("yes")) {
                            Toast.makeText(EditPlayerProfieActivity_Cricket.this, "'" + new_playername + "' already exist.", Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            // Only playername and role are sent, so imgpath and status on the node
                            // keep their values.
                            Map personInfo = new HashMap();
                            personInfo.put("playername", new_playername);
                            personInfo.put("role", role_p);



                            // The toast shows only on success; a failed write shows nothing here.
                            pDatabase.updateChildren(personInfo).addOnCompleteListener(new OnCompleteListener() {
                                @Override
                                public void onComplete(@NonNull Task task) {
                                    if(task.isSuccessful()){
                                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Updated Successfully!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            // The field gets the capitalized name at once, before the write
                            // completes; the listener sets the same value again once the node
                            // updates.
                            ediText_name.setText(new_playername);
                        }





                    }

                }




            }
        });

    }

    /**
     * Each button writes only the status child. The listener then reruns showOnScreen, which swaps
     * which of the two buttons is visible.
     */
    public void updatePlayerStatusClicked()
    {
        button_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDatabase.child("status").setValue("Active");

            }
        });
        button_inactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "InActive" is stored as is; showOnScreen treats any value other than "Active" as
                // inactive.
                pDatabase.child("status").setValue("InActive");

            }
        });
    }

    /**
     * Registers the delete handler. A confirmation dialog is shown only when the player's id is in
     * no completed match squad and no live match playing eleven; otherwise a toast explains that
     * the player has played.
     */
    public void deletePlayerClicked()
    {
        LL_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String player_played_matches="not played";
                //check if player is in a squad of any completed match
                for(int i=0;i<trAct.completed_arr_MatchId.size();i++)
                {
                    // Squads are backtick-separated player ids and matched whole, so "p1" does not
                    // match "p12". For example, "p3`p1`p9" splits into three ids and indexOf("p1")
                    // returns 1, which marks the player as played.
                    String plying11_inning1[]=trAct.completed_arr_FI_Squad.get(i).split("`");
                    final List<String> plinning11_list_innings1 = new ArrayList<String>();
                    Collections.addAll(plinning11_list_innings1, plying11_inning1);
                    // The completed-match lists are parallel: index i of the match id list pairs
                    // with the first-innings and second-innings squad strings at the same index.
                    int index1 = plinning11_list_innings1.indexOf(PlayerId);


                    if(index1>-1) {
                        player_played_matches="played";
                        break;
                    }
                    else
                    {

                        String plying11_inning2[]=trAct.completed_arr_SI_Squad.get(i).split("`");
                        final List<String> plinning11_list_innings2 = new ArrayList<String>();
                        Collections.addAll(plinning11_list_innings2, plying11_inning2);
                        int index2 = plinning11_list_innings2.indexOf(PlayerId);
                        if(index2>-1) {
                            player_played_matches="played";
                            break;
                        }
                    }

                }

                // The live-match scan runs only when no completed match contained the player.
                if(player_played_matches.equals("not played"))
                {
                    //check if player's match live at this time or not
                    for(int i=0;i<trAct.live_arr_MatchId.size();i++) {
                        String team_batFirstId = trAct.live_arr_BatFirstId.get(i);
                        String team_batSecondId = trAct.live_arr_BatSecondId.get(i);

                        // For live matches the squads come from each batting team's current
                        // playing eleven, looked up by team id, rather than from stored match
                        // squads.
                        String plying11_firstInning = trAct.getTeamPlaying11(team_batFirstId);
                        String plying11_secondInning = trAct.getTeamPlaying11(team_batSecondId);

                        String plying11_inning1[] = plying11_firstInning.split("`");
                        final List<String> plinning11_list_innings1 = new ArrayList<String>();
                        Collections.addAll(plinning11_list_innings1, plying11_inning1);
                        int index1 = plinning11_list_innings1.indexOf(PlayerId);


                        if (index1 > -1) {
                            player_played_matches="played";
                            break;
                        } else {
                            String plying11_inning2[] = plying11_secondInning.split("`");
                            final List<String> plinning11_list_innings2 = new ArrayList<String>();
                            Collections.addAll(plinning11_list_innings2, plying11_inning2);
                            int index2 = plinning11_list_innings2.indexOf(PlayerId);

                            if (index2 > -1) {
                                player_played_matches="played";
                                break;
                            }
                        }


                    }

                }

                // "not played" here means the id was found in neither scan; any match found ends
                // both loops early.
                if(player_played_matches.equals("not played")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditPlayerProfieActivity_Cricket.this);

                    builder.setTitle("Delete Player");
                    builder.setMessage("Are you sure you want to permanently delete '" + playername + "'??");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The image removal goes out first. The "fromDeletePlayer" tag
                            // suppresses the no-image toast and skips rewriting imgpath, since the
                            // whole node is removed next.
                            deleteImageFromServer("fromDeletePlayer");

                            // removeValue is issued without waiting for the image request. The
                            // listener then sees a missing node and skips the redraw, and a
                            // successful removal closes the screen.
                            pDatabase.removeValue().addOnCompleteListener(new OnCompleteListener() {
                                @Override
                                public void onComplete(@NonNull Task task) {
                                    if(task.isSuccessful()){
                                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Player deleted successfully",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                }
                            });


                        }
                    });

                    // "No" adds no action of its own; the dialog simply closes.
                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
                else
                {

                    Toast.makeText(EditPlayerProfieActivity_Cricket.this,"'"+playername+"' has played some matches, you can not delete this player now.",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Posts playerid, playername and role as one JSON string in form field "x" to the player
     * update endpoint, then toasts the server's reply or the error message.
     */
    public void updatePlayerData_sql(String pid, String pname, String prole) {
        JSONObject obj1 = new JSONObject();


        try {
            obj1.put("playerid", pid);
            obj1.put("playername", pname);
            // A JSONException here is only printed; the request still goes out with whatever keys
            // were already added.
            obj1.put("role", prole);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each request builds a client with 120-second connect, read and write timeouts and
        // initializes AndroidNetworking with it and a Jackson parser before sending.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getApplicationContext(),okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.post(TournamentActivity_Cricket.main_url+"/query_updatePlayerData.php")
                .addBodyParameter("x", obj1.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        MainActivity mainact=new MainActivity();

                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,""+response,Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Err : "+error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Same request shape as updatePlayerData_sql, carrying playerid and status to the status
     * endpoint.
     */
    public void updatePlayerStatus_sql(String pid, String status) {
        JSONObject obj1 = new JSONObject();


        try {
            obj1.put("playerid", pid);
            obj1.put("status", status);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getApplicationContext(),okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.post(TournamentActivity_Cricket.main_url+"/query_updatePlayerStatus.php")
                .addBodyParameter("x", obj1.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        MainActivity mainact=new MainActivity();

                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,""+response,Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Err : "+error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });


    }
    /**
     * Same request shape again, carrying playerid and imgpath to the image-path endpoint.
     */
    public void updatePlayerImage_sql(String pid, String imgpath) {
        JSONObject obj1 = new JSONObject();


        try {
            obj1.put("playerid", pid);
            obj1.put("imgpath", imgpath);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getApplicationContext(),okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        AndroidNetworking.post(TournamentActivity_Cricket.main_url+"/query_updatePlayerImagepath.php")
                .addBodyParameter("x", obj1.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        MainActivity mainact=new MainActivity();

                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,""+response,Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditPlayerProfieActivity_Cricket.this,"Err : "+error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Opens a chooser for any image type; the picked content URI comes back in onActivityResult
     * under GALLERY_PICK.
     */
    public void getGalleryImage()
    {
        Intent gallery =new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(gallery,"Select Image"),GALLERY_PICK);
    }

    public void getCameraImage()
    {
        ContentValues values=new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"From the Camera");

        // Inserting an empty MediaStore entry gives the camera app a place to write the full-size
        // photo, which is read back from image_uri rather than from the returned intent.
        image_uri=getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        //camera intent

        Intent cameraIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
        startActivityForResult(cameraIntent,CAMERA_REQUEST_CODE);
    }

    /**
     * Capture starts when the first result in the array is granted; that is CAMERA, as ordered in
     * the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_CODE:{
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    //permission from popup granted
                    getCameraImage();
                }
                else {
                    //permission from popup denied
                    Toast.makeText(this,"Permission denied...",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery and camera paths both end in the same square crop request; a cancelled pick
        // has a result code other than RESULT_OK and does nothing.
        if(requestCode == GALLERY_PICK && resultCode == RESULT_OK){

            // An aspect ratio of 2:2 keeps the crop square, with a crop window of at least 500 by
            // 500 and PNG output at quality 100.
            CropImage.activity(data.getData())
                    .setAspectRatio(2,2)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500,500)
                    .setOutputCompressQuality(100)
                    .start(this);
        }
        if(requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
            try {
                // The photo is read from image_uri as a bitmap, saved again through insertImage,
                // and the crop starts from the URI that call returns; an IOException only prints a
                // trace and no crop starts.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null);
                Uri img_uri=Uri.parse(path);
                CropImage.activity(img_uri)
                        .setAspectRatio(2,2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500,500)
                        .setOutputCompressQuality(100)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The cropper reports back under its own request code. On success the cropped file is
        // compressed and uploaded; on its error code the error message is shown.
        if(requestCode==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result=CropImage.getActivityResult(data);
            if(resultCode==RESULT_OK){
                Uri uri=result.getUri();
                File thumb_filePathUri=new File(uri.getPath());

                try {
                    // The compressor keeps the PNG within 500 by 500 pixels at quality 100 before
                    // upload.
                    Compressor compressor=new Compressor(this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100);

                    // Only the compressed copy is uploaded; if compressToFile throws, the upload
                    // is skipped and a trace is printed.
                    uploadToServer(compressor.compressToFile(thumb_filePathUri));

                } catch (IOException e) {
                    e.printStackTrace();
                }



            }
            else if(resultCode==CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                Exception error=result.getError();
                Toast.makeText(this,""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }

    }



    /**
     * Uploads the picture as multipart form data together with a new name, the previous name and
     * the sport type. Only a reply exactly equal to "Uploaded Successfully" updates imgpath; the
     * dialog closes on any reply or error.
     */
    public void uploadToServer(File thumb_filePathUri){
        final ProgressDialog progressDialog=new ProgressDialog(EditPlayerProfieActivity_Cricket.this);
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

        String imgname;
        Calendar cal = Calendar.getInstance();
        // The new name is the player id followed by the current time in milliseconds. For example,
        // id "p7" at 1234 ms gives "p71234", which the reply handler stores as "p71234.png", so
        // each upload gets a fresh name.
        final String new_img_name = PlayerId + cal.getTimeInMillis();

        // a full image URL has the file name as its 7th path segment
        if (!thumbimg.equals("not exist")) {
            String thumbIMG = thumbimg;
            String[] splitthumb = thumbIMG.split("\\/");
            // A value with six slashes splits into seven parts, and part 6, the text after the
            // last slash, is sent. A bare name like "p71234.png" is a single part and is sent
            // whole.
            if (splitthumb.length == 7) {
                thumbIMG = splitthumb[6];
                imgname = thumbIMG;
            } else {
                imgname = thumbimg;
            }

        } else {
            imgname = "not exist";
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();


        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // prev_imagename is "not exist" when no picture is stored yet.
        AndroidNetworking.upload(TournamentActivity_Cricket.main_url+"/query_uploadPlayerPic.php")
                .addMultipartFile("fileToUpload", thumb_filePathUri)
                .addMultipartParameter("new_imagename", new_img_name)
                .addMultipartParameter("prev_imagename", imgname)
                    .addMultipartParameter("SportsType",TournamentActivity_Cricket.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        Toast.makeText(EditPlayerProfieActivity_Cricket.this, response, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        // Any reply other than this exact text leaves the database unchanged, even
                        // though the reply is still shown as a toast.
                        if (response.equals("Uploaded Successfully")) {

                            thumbimg=new_img_name+".png";
                            Map update_hashMap=new HashMap();
                            update_hashMap.put("imgpath",thumbimg);
                            // Writing imgpath fires the listener, which reloads the picture from
                            // plyFolder plus the new name.
                            pDatabase.updateChildren(update_hashMap);

                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                        Toast.makeText(EditPlayerProfieActivity_Cricket.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }


                });


    }

    /**
     * Asks the server to remove the stored picture, and fromState decides what else happens.
     * "fromDeletePlayer" stays silent when there is no image and leaves imgpath alone; any other
     * tag shows a toast when there is none and sets imgpath to "not exist" after a successful
     * removal.
     */
    public void deleteImageFromServer(final String fromState) {
        if(thumbimg.equals("not exist")){
            if(!fromState.equals("fromDeletePlayer")){
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
            }

        }
        else {
            final ProgressDialog progressDialog = new ProgressDialog(EditPlayerProfieActivity_Cricket.this);
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Kept in the field so that onDestroy can close this dialog if the screen finishes
            // while the request is still running.
            pDeleteDialog = progressDialog;

            String imgname;
            if (!thumbimg.equals("not exist")) {
                String thumbIMG = thumbimg;
                String[] splitthumb = thumbIMG.split("\\/");
                if (splitthumb.length == 7) {
                    thumbIMG = splitthumb[6];
                    imgname = thumbIMG;
                } else {
                    imgname = thumbimg;


                }

            } else {
                imgname = "not exist";
            }

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();


            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            // Sent as multipart with no file part, only the previous name and the sport type.
            AndroidNetworking.upload(TournamentActivity_Cricket.main_url+"/query_deletePlayerPic.php")

                    .addMultipartParameter("prev_imagename", imgname)
                    .addMultipartParameter("SportsType",TournamentActivity_Cricket.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            Toast.makeText(EditPlayerProfieActivity_Cricket.this, response, Toast.LENGTH_LONG).show();
                            // Deleting the player can close the screen, and with it this dialog's
                            // window, before this reply comes.
                            if (!isDestroyed()) progressDialog.dismiss();
                            // Unlike the exact comparison used after an upload, contains accepts
                            // any reply that includes this text.
                            if (response.contains("Removed Successfully!!")) {
                                if(!fromState.equals("fromDeletePlayer")) {
                                    // The field is updated before the write, so a later upload
                                    // sends "not exist" as the previous name.
                                    thumbimg = "not exist";
                                    Map update_hashMap = new HashMap();
                                    update_hashMap.put("imgpath", thumbimg);
                                    pDatabase.updateChildren(update_hashMap);
                                }
                            }

                        }

                        @Override
                        public void onError(ANError anError) {

                            Toast.makeText(EditPlayerProfieActivity_Cricket.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                            if (!isDestroyed()) progressDialog.dismiss();
                        }


                    });

        }
    }

    @Override
    protected void onDestroy() {
        // Both checks cover the early return in onCreate, where neither the reference nor the
        // listener is ever set; detaching stops callbacks into a finished screen.
        if (pDatabase != null && pListener != null) {
            pDatabase.removeEventListener(pListener);
        }
        // Closes a delete dialog still on screen, since its window belongs to this activity.
        if (pDeleteDialog != null) {
            pDeleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {
        // The first back press finishes the activity directly; repeated events from holding the
        // key fall through to the default handling.
        switch (iKeyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (event.getRepeatCount() == 0) {
                    finish();

                    return true;
                }
                break;
        }
        return super.onKeyDown(iKeyCode, event);
    }
}
