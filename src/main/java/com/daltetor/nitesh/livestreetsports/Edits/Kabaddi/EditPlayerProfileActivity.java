/*
 * Lets the user edit one kabaddi player's record: name, role, jersey number and photo, or delete
 * the player. A Firebase value listener on the player's node fills the form and the public static
 * fields (playername, role, status, thumbimg, PlayerId), and the save, photo and delete handlers
 * read those fields back. A photo comes from the gallery or camera, is cropped square, compressed
 * to at most 500x500 PNG and posted to a PHP endpoint. Only after the server replies does the code
 * write the new file name into the node's imgpath. Deletion is allowed only when the tournament's
 * match lists show no trace of the player.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EditPlayerProfileActivity extends AppCompatActivity {

    public static Toolbar mToolbar;
    TournamentActivity_Kabaddi trAct;
    private ImageView img_back;
    private EditText ediText_name;
    private EditText edit_number;
    private Spinner sp_role;
    private Button btn_update;
    private CircleImageView userImageView;
    /**
     * Shared static state, overwritten on every listener callback; thumbimg holds either the
     * literal "not exist" or the stored image name or path that is appended to
     * TournamentActivity_Kabaddi.plyFolder for loading.
     */
    public static String playername, role, status, TeamId, thumbimg, PlayerId;
    private DatabaseReference pDatabase;
    private ValueEventListener playerListener;
    TextView titleBar, subtitleBar;
    private LinearLayout LL_delete;
    String callFrom ="";

    //pick variables
    private static final int GALLERY_PICK = 102;
    /**
     * Request codes tell results apart in onActivityResult and onRequestPermissionsResult; the
     * crop result is checked with a separate if, so none of these may equal CropImage's request
     * code or two branches would run for one result.
     */
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int PERMISSION_CODE = 1000;

    //pick image variables
    private ImageView imageView;
    /**
     * Set by getCameraImage and read back in onActivityResult, because the camera writes to this
     * URI and its result intent does not carry it.
     */
    Uri image_uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player_profile);

        Bundle extras = getIntent().getExtras();

        // Without extras the layout is shown but nothing is wired and no listener is added, which
        // is why onDestroy checks playerListener for null.
        if (extras == null) {
            return;
        }
        PlayerId = extras.getString("playerid");
        callFrom = extras.getString("callingFrom");
        trAct  = new TournamentActivity_Kabaddi();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        img_back = (ImageView) findViewById(R.id.img_back);

        ediText_name = (EditText) findViewById(R.id.editext_name);
        edit_number = (EditText) findViewById(R.id.edit_number);
        sp_role = (Spinner) findViewById(R.id.spinner_role);
        btn_update = (Button) findViewById(R.id.button_updategroup);
        userImageView = (CircleImageView) findViewById(R.id.profile_image);
        LL_delete = (LinearLayout) findViewById(R.id.LL_delete);


        // The node path is Teams/<team of this player>/Players/<PlayerId> under the tournament
        // root, with the team found from the player id.
        pDatabase = TournamentActivity_Kabaddi.trnDatabase.child("Teams").
                child(TournamentActivity_Kabaddi.getPlayerTeamId(PlayerId)).child("Players").child(PlayerId);

        TeamId = TournamentActivity_Kabaddi.getPlayerTeamId(PlayerId);

        imageView = (ImageView) findViewById(R.id.profile_image);
        final RelativeLayout fab_gallery = (RelativeLayout) findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGalleryImage();
            }
        });

        final RelativeLayout fab_camera = (RelativeLayout) findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both permissions are requested together whenever either one is denied; the
                // capture then starts from onRequestPermissionsResult instead of here.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // permission not enabled, request it
                    String permission[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // show popup to request permissions
                    requestPermissions(permission, PERMISSION_CODE);

                } else {
                    getCameraImage();
                }
            }
        });

        final RelativeLayout fab_delete = (RelativeLayout) findViewById(R.id.fab_delete);
        fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "fromDeleteLogo" lets deleteImageFromServer show its "no image" toast and reset
                // imgpath in the database once the server confirms removal.
                deleteImageFromServer("fromDeleteLogo");
            }
        });


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener loads data asynchronously; the two other calls only attach click handlers,
        // which read the static fields at click time.
        retriveDataChanged();
        updatePlayerData();
        deletePlayerClicked();

    }

    public void retriveDataChanged() {
        // addValueEventListener fires once with current data and again on every change, including
        // this screen's own updateChildren writes, so the form, title and photo refresh after a
        // save or upload.
        playerListener = pDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                PlayerId = dataSnapshot.getKey().toString();
                // A missing node has no children, as after removeValue, so the fields keep their
                // last values instead of being cleared.
                if(dataSnapshot.hasChildren()){

                    playername = dataSnapshot.child("playername").getValue().toString();
                    thumbimg = dataSnapshot.child("imgpath").getValue().toString();
                    role = dataSnapshot.child("role").getValue().toString();
                    status = dataSnapshot.child("playingStatus").getValue().toString();
                    String number = dataSnapshot.child("number").getValue().toString();

                    ediText_name.setText(playername);

                    // "0" is how a blank number is stored by the update handler, so it is shown as
                    // an empty field.
                    if(number.equals("0")){
                        edit_number.setText("");
                    }
                    else {
                        edit_number.setText(number);
                    }

                    // The adapter is rebuilt on every change, then the selection is set from the
                    // stored role.
                    String[] roleArray = {
                            "Raider",
                            "Defender",
                            "All-Rounder"};
                    ArrayAdapter<String> roleAdapter = new ArrayAdapter<String>(EditPlayerProfileActivity.this,
                            android.R.layout.simple_spinner_item, roleArray);
                    roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_role.setAdapter(roleAdapter);

                    // Defender maps to position 1 and All-Rounder to 2; "Raider" or any other
                    // stored value falls back to 0, the Raider entry.
                    if(role.equals("Defender")){
                        sp_role.setSelection(1);
                    }
                    else if(role.equals("All-Rounder")) {
                        sp_role.setSelection(2);
                    }else {
                        sp_role.setSelection(0);
                    }

                    // Tries Picasso's local cache first; on a cache miss onError loads the same
                    // URL over the network with the default image as placeholder.
                    Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+thumbimg).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                           Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+thumbimg).placeholder(R.drawable.default_img).into(userImageView);
                        }
                    });


                    // Marquee scrolling only runs while a TextView is selected, hence
                    // setSelected(true); a repeat limit of -1 scrolls forever.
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

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void updatePlayerData(){
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the button is pressed, not when the data loads.
                String new_name = ediText_name.getText().toString().trim();
                String selectedRole = sp_role.getSelectedItem().toString();
                String number = edit_number.getText().toString().trim();
                // A blank number is saved as "0", which retriveDataChanged turns back into an
                // empty field.
                if(number.equals("")){
                    number = "0";
                }

                final String finalNumber = number;
                // Checks run in order: empty name, empty role, forbidden characters, then
                // duplicate name; the first failure shows a toast and nothing is written.
                if(new_name.isEmpty()){
                    Toast.makeText(EditPlayerProfileActivity.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                }
                else if(selectedRole.equals("")){
                    Toast.makeText(EditPlayerProfileActivity.this, "Select Role of player", Toast.LENGTH_LONG).show();
                }
                else{
                    // The name passed through MainActivity's getCapitalize is what gets checked,
                    // saved and shown.
                    final String newName = new MainActivity().getCapitalize(new_name);
                    // Rejects comma, backtick, pipe and colon; the backtick is also the separator
                    // this class splits squad strings on when checking matches.
                    if(newName.contains(",") || newName.contains("`") || newName.contains("|") || newName.contains(":")){
                        Toast.makeText(EditPlayerProfileActivity.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        String finalSameName;
                        // An unchanged name skips the duplicate search, so saving only the role or
                        // number does not match the player's own entry.
                        if(newName.equals(playername)){
                            finalSameName = "no";
                        }
                        else{
                            String pSameName = "no";
                            // pname_arrlist and pid_arrlist are read by the same index; a hit
                            // needs an exact name match and the same team, so "Ravi" in team T1
                            // does not block "Ravi" in team T2.
                            for (int i = 0; i < TournamentActivity_Kabaddi.pname_arrlist.size(); i++) {
                                String p_team_Id = trAct.getPlayerTeamId(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                                if (TournamentActivity_Kabaddi.pname_arrlist.get(i).equals(newName) && p_team_Id.equals(TeamId)) {
                                    pSameName = "yes";
                                    break;
                                }
                            }
                            finalSameName = pSameName;
                        }

                        if (finalSameName.equals("yes")) {
                            Toast.makeText(EditPlayerProfileActivity.this, "'" + newName + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only these three keys change; imgpath and playingStatus are left as
                            // stored.
                            Map<String, Object> Data = new HashMap<>();
                            Data.put("playername", newName);
                            Data.put("role", selectedRole);
                            Data.put("number", finalNumber);

                            // Success shows a toast; a failed write shows nothing.
                            pDatabase.updateChildren(Data).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(EditPlayerProfileActivity.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Shows the capitalized form at once; the listener will set the same
                            // text when the write arrives.
                            ediText_name.setText(newName);
                        }
                    }
                }
            }
        });
    }

    public void deletePlayerClicked(){
        LL_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Four checks run in turn, each only while the result is still "not played"; any
                // single hit blocks deletion.
                String foundStatus = "not played";
                // The completed-match lists are read in parallel by index i; each squad string is
                // ids joined by backticks, so "p1`p2`p3" splits to p1, p2, p3 and "p2" is found
                // while "p" is not.
                for(int i =0; i<trAct.completed_arr_MatchId.size(); i++){
                    ArrayList<String> players = new ArrayList<>();
                    Collections.addAll(players, trAct.completed_arr_squadA.get(i).split("`"));
                    if(players.indexOf(PlayerId)> -1){
                        foundStatus = "played";
                        break;
                    }
                    else{
                        players.clear();
                        Collections.addAll(players, trAct.completed_arr_squadB.get(i).split("`"));
                        if(players.indexOf(PlayerId)>-1){
                            foundStatus = "played";
                            break;
                        }
                        else{
                            players.clear();
                            Collections.addAll(players, trAct.completed_arr_substituteA.get(i).split("`"));
                            if(players.indexOf(PlayerId)>-1){
                                foundStatus = "played";
                                break;
                            }
                            else{
                                players.clear();
                                Collections.addAll(players, trAct.completed_arr_substituteB.get(i).split("`"));
                                if(players.indexOf(PlayerId)>-1){
                                    foundStatus = "played";
                                    break;
                                }
                            }
                        }
                    }
                }

                String foundStatus2 = foundStatus;
                if(foundStatus2.equals("not played")){
                    // Only events of matches where the player's team is side A or B count; raider
                    // and defender ids must match exactly, but the commentary test is a substring
                    // search on the id.
                    for(int i=0; i<trAct.matchId_list.size(); i++){
                        if(trAct.teamAId_list.get(i).equals(TeamId) || trAct.teamBId_list.get(i).equals(TeamId)){
                            String commentry = trAct.commentry_list.get(i);
                            if(trAct.raiderId_list.get(i).equals(PlayerId)){
                                foundStatus2 = "played";
                                break;
                            }
                            else if(trAct.defenderId_list.get(i).equals(PlayerId) || commentry.contains(PlayerId)){
                                foundStatus2 = "played";
                                break;
                            }
                        }
                    }

                }

                if(foundStatus2.equals("not played")){
                    // The index lookup does not depend on i, so this counts when any live match
                    // involves the team and the player's status_arrlist entry is "yes".
                    for(int i =0; i<trAct.live_arr_MatchId.size(); i++){
                        if(trAct.live_arr_teamAId.get(i).equals(TeamId) || trAct.live_arr_teamBId.get(i).equals(TeamId)){
                            int atN = trAct.pid_arrlist.indexOf(PlayerId);
                            if(atN>-1){
                                if(trAct.status_arrlist.get(atN).equals("yes")){
                                    foundStatus2 = "played";
                                    break;
                                }
                            }
                        }
                    }

                }

                if(foundStatus2.equals("not played")){

                    // Same test as the event check above, run on the live event lists.
                    for(int i=0; i<trAct.live_matchId_list.size(); i++){

                        if(trAct.live_teamAId_list.get(i).equals(TeamId) || trAct.live_teamBId_list.get(i).equals(TeamId)){
                            String commentry = trAct.live_commentry_list.get(i);
                            if(trAct.live_raiderId_list.get(i).equals(PlayerId)){
                                foundStatus2 = "played";
                                break;
                            }
                            else if(trAct.live_defenderId_list.get(i).equals(PlayerId) || commentry.contains(PlayerId)){
                                foundStatus2 = "played";
                                break;
                            }
                        }
                    }

                }


                // The confirmation dialog is reached only when none of the four checks found the
                // player.
                if(foundStatus2.equals("not played")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditPlayerProfileActivity.this);
                    builder.setTitle("Delete Player");
                    builder.setMessage("Are you sure you want to permanently delete '" + playername + "'??");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes, Delete",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The image deletion and node removal start together without
                                    // waiting for each other; "fromDeletePlayer" keeps the image
                                    // callback from writing imgpath, since updateChildren on the
                                    // removed path would recreate the node holding only that key.
                                    deleteImageFromServer("fromDeletePlayer");
                                    pDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if(task.isSuccessful()){
                                                Toast.makeText(EditPlayerProfileActivity.this, "Player deleted successfully", Toast.LENGTH_SHORT).show();
                                                // The screen closes only after a successful removal;
                                                // a failure leaves it open with no message.
                                                finish();
                                            }
                                        }
                                    });

                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }else{
                    Toast.makeText(EditPlayerProfileActivity.this, "'" + playername + "' has played some matches, you can not delete this player now.", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void getGalleryImage() {
        //pick image from device
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(gallery, "Select Image"), GALLERY_PICK);
    }

    public void getCameraImage() {

        // Inserting an empty entry into external images yields a URI the camera writes the
        // full-size photo into via EXTRA_OUTPUT.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = EditPlayerProfileActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE: {
                // Only the first result, CAMERA, is checked before starting the capture.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCameraImage();
                } else {
                    Toast.makeText(EditPlayerProfileActivity.this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery URI goes straight to the cropper: aspect 2:2 (square), at least 500x500, PNG
        // at quality 100; the crop result returns to this method under CropImage's request code.
        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            CropImage.activity(imageUri)
                    .setAspectRatio(2, 2)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500)
                    .setOutputCompressQuality(100)
                    .start(EditPlayerProfileActivity.this);
        }else if(requestCode==CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
            try {
                // The photo is loaded from image_uri, inserted again as a new MediaStore image,
                // and that new entry's URI is what gets cropped.
                Bitmap bitmapPhoto = MediaStore.Images.Media.getBitmap(EditPlayerProfileActivity.this.getContentResolver(), image_uri);
                Uri fileImgUriCrop = Uri.parse(MediaStore.Images.Media.insertImage(EditPlayerProfileActivity.this.getContentResolver(), bitmapPhoto, "Title", null));
                CropImage.activity(fileImgUriCrop)
                        .setAspectRatio(2, 2)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(EditPlayerProfileActivity.this);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A separate if rather than else if, since the crop result arrives in its own later call.
        if(requestCode ==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == RESULT_OK){


                Uri cropImageUri = result.getUri();

                // The cropper's output URI is treated as a local file path for Compressor.
                File thumbImgPath = new File(cropImageUri.getPath());

                try {
                    // Scales the cropped image to fit within 500x500 as PNG and uploads the
                    // resulting file; an IOException here only prints a trace and nothing is
                    // uploaded.
                    File thumbImage = new Compressor(EditPlayerProfileActivity.this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(thumbImgPath);

                    uploadToServer(thumbImage);

                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                // Any other result code, such as a cancelled crop, does nothing.
                Exception error = result.getError();
                Toast.makeText(EditPlayerProfileActivity.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void uploadToServer(File thumbImage){
        // The dialog can be cancelled by the user; both network callbacks also dismiss it.
        final ProgressDialog mProgress = new ProgressDialog(EditPlayerProfileActivity.this);
        mProgress.setTitle("Uploading Image...");
        mProgress.setMessage("Please wait while we upload and process image.");
        mProgress.setCancelable(true);
        mProgress.show();

        final Calendar c = Calendar.getInstance();

        // The new name is the player id followed by the current time in milliseconds, so id "p7"
        // at time 123456 gives "p7123456" and each upload gets its own name.
        final String imgpath = PlayerId+c.getTimeInMillis();

        // "not exist" is sent as is; otherwise a value that splits on "/" into exactly 7 parts
        // sends only the last part, e.g. "a/b/c/d/e/f/x.png" sends "x.png", and any other shape
        // sends the whole string.
        String prev_imagename = thumbimg;
        if(!thumbimg.equals("not exist")){
            final String filePathSplitter = "\\/";
            String[] filename= thumbimg.split(filePathSplitter);
            if(filename.length == 7){
                prev_imagename = filename[6];
            }
        }
        String final_prev_imagename = prev_imagename;

        // A fresh client with 120-second connect, read and write timeouts is built and the
        // networking library re-initialized on every upload.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        // Multipart fields are the compressed file, the new and previous names, and the sport type
        // from TournamentActivity_Kabaddi.
        AndroidNetworking.upload(TournamentActivity_Kabaddi.main_url+"/query_uploadPlayerPic.php")
                .addMultipartFile("fileToUpload",thumbImage)
                .addMultipartParameter("new_imagename", imgpath)
                .addMultipartParameter("prev_imagename", final_prev_imagename)
                .addMultipartParameter("SportsType", TournamentActivity_Kabaddi.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText( EditPlayerProfileActivity.this, response, Toast.LENGTH_LONG).show();
                        mProgress.dismiss();
                        // Only this exact reply stores the new name plus ".png" in imgpath, e.g.
                        // "p7123456.png"; the listener then reloads the photo from plyFolder plus
                        // that name.
                        if(response.equals("Uploaded Successfully")){
                            thumbimg = imgpath + ".png";
                            Map updateData = new HashMap();
                            updateData.put("imgpath",thumbimg);
                            pDatabase.updateChildren(updateData);
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(EditPlayerProfileActivity.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    }
                });
    }

    public void deleteImageFromServer(final String fromState){

        // With no image, a photo delete shows a toast, but a player delete passes silently and
        // goes on to remove the node.
        if(thumbimg.equals("not exist")){
            if(!fromState.equals("fromDeletePlayer")){
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        }else{
            final ProgressDialog mProgress = new ProgressDialog(EditPlayerProfileActivity.this);
            mProgress.setTitle("Deleting Image...");
            mProgress.setMessage("Please wait while we delete image.");
            mProgress.setCancelable(true);
            mProgress.show();

            String prev_imagename = thumbimg;
            if(!thumbimg.equals("not exist")){
                // Same previous-name derivation as in uploadToServer, so both endpoints receive
                // the name in one form.
                final String filePathSplitter = "\\/";
                String[] filename= thumbimg.split(filePathSplitter);
                if(filename.length == 7){
                    prev_imagename = filename[6];
                }
            }
            String final_prev_imagename = prev_imagename;

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());

            AndroidNetworking.upload(TournamentActivity_Kabaddi.main_url+"/query_deletePlayerPic.php")
                    .addMultipartParameter("prev_imagename", final_prev_imagename)
                    .addMultipartParameter("SportsType", TournamentActivity_Kabaddi.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditPlayerProfileActivity.this, response, Toast.LENGTH_LONG).show();
                            // Deleting the player can close the screen, and with it this dialog's
                            // window, before this reply comes.
                            if(!isDestroyed()){ mProgress.dismiss(); }
                            // Unlike the upload check, this is a substring test on the reply; for
                            // a photo-only delete, imgpath goes back to "not exist" both locally
                            // and in the database.
                            if(response.contains("Removed Successfully!!")) {
                                if(!fromState.equals("fromDeletePlayer")){
                                    thumbimg = "not exist";
                                    Map updateData = new HashMap();
                                    updateData.put("imgpath",thumbimg);
                                    pDatabase.updateChildren(updateData);
                                }
                            }

                        }
                        @Override
                        public void onError(ANError anError) {
                            // Shows the failure message; imgpath is left unchanged.
                            Toast.makeText(EditPlayerProfileActivity.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen; repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // playerListener is null when onCreate returned early for missing extras, so removal is
        // skipped.
        if (playerListener != null)
            pDatabase.removeEventListener(playerListener);
        super.onDestroy();
    }
}
