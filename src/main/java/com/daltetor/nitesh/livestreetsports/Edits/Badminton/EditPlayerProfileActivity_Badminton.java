/*
 * Edits one badminton player's record under the tournament's Firebase "Players" node (name,
 * number, style, team, group) and changes its profile picture. onCreate reads the player id from
 * the intent, fills the style and group spinners, then attaches a live listener that loads the
 * stored values into the form, and the update button writes them back with updateChildren. A
 * picture comes from the gallery or camera, goes through the crop activity, is compressed and is
 * uploaded as multipart to a PHP endpoint; on success its new name is saved in "imgpath". The
 * static fields PlayerId, playername and thumbimg carry the current record between these steps,
 * with thumbimg "not exist" meaning there is no picture.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EditPlayerProfileActivity_Badminton extends AppCompatActivity {

    public static Toolbar mToolbar;
    TextView titleBar, subtitleBar;
    private ImageView img_back;
    private EditText ediText_name,edit_number;
    private Spinner sp_style,sp_team,sp_group;
    private Button btn_update;
    private CircleImageView userImageView;
    private LinearLayout LL_delete;
    private DatabaseReference pDatabase;
    private ValueEventListener pListener;
    /**
     * Request codes: the permission code is matched in onRequestPermissionsResult and the other
     * three in onActivityResult.
     */
    private static final int PERMISSION_CODE = 1000;
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int GALLERY_PICK = 102;
    private static final int CROP_PIC_REQUEST_CODE = 203;
    private ImageView imageView;
    /**
     * Set by getCameraImage before the camera starts, so onActivityResult can read the photo from
     * it or delete the empty entry.
     */
    Uri image_uri;

    String callFrom = "";
    /**
     * Static, so any code can read them. retriveDataChanged refreshes them on every database
     * change, and the image methods read and update thumbimg.
     */
    public static String PlayerId, playername, thumbimg;
    TournamentActivity_Badminton trAct;
    /**
     * Group names in spinner order. retriveDataChanged finds a stored group's position here, so
     * this list must be filled before the listener is attached.
     */
    ArrayList<String> grouplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player_profile);

        Bundle extras = getIntent().getExtras();
        // Without extras onCreate stops here, so no views are wired and no database listener is
        // attached.
        if (extras == null) {
            return;
        } else {
            PlayerId = extras.getString("playerid");
            callFrom = extras.getString("callingFrom");
        }

        // The team lists, player name list and image folder are all read through this instance.
        trAct = new TournamentActivity_Badminton();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        img_back = (ImageView) findViewById(R.id.img_back);
        ediText_name = (EditText) findViewById(R.id.editext_name);
        edit_number = (EditText) findViewById(R.id.edit_number);
        sp_style = (Spinner) findViewById(R.id.spinner_role);
        sp_team = (Spinner) findViewById(R.id.spinner_team);
        sp_group = (Spinner) findViewById(R.id.spinner_group);
        btn_update = (Button) findViewById(R.id.button_updategroup);
        userImageView = (CircleImageView) findViewById(R.id.profile_image);
        LL_delete = (LinearLayout) findViewById(R.id.LL_delete);

        LinearLayout l1 = (LinearLayout) findViewById(R.id.LL_group);
        l1.setVisibility(LinearLayout.VISIBLE);

        ((TextView) findViewById(R.id.tv_roleHeader)).setText(" Style                  :  ");

        // Needs TournamentActivity_Badminton.trnDatabase to be set already; all reads and writes
        // on this screen go to Players/<PlayerId>.
        pDatabase = TournamentActivity_Badminton.trnDatabase.child("Players").child(PlayerId);

        ///////// upload photo code
        imageView = findViewById(R.id.profile_image);

        RelativeLayout fab1 = findViewById(R.id.fab_gallery);
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGalleryImage();
            }
        });
        // The camera button asks for CAMERA and WRITE_EXTERNAL_STORAGE when either one is denied.
        // The answer comes back in onRequestPermissionsResult, which opens the camera only after a
        // grant.
        RelativeLayout fab2 = findViewById(R.id.fab_camera);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check runtime permission
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    //Permission not granted, requesst it
                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //Show popup for runtime permission
                    requestPermissions(permission, PERMISSION_CODE);
                } else {
                    //Permission already granted
                    getCameraImage();
                }
            }
        });
        // "fromDeleteLogo" is not "fromDeletePlayer", so deleteImageFromServer shows the no-image
        // toast and resets imgpath to "not exist" after a removal.
        RelativeLayout fab3 = findViewById(R.id.fab_delete);
        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Order matters: retriveDataChanged selects index 1 for "Left Hand Attack" and otherwise
        // leaves the default index 0, "Right Hand Attack".
        ArrayList style_arr = new ArrayList<String>();
        style_arr.add("Right Hand Attack");
        style_arr.add("Left Hand Attack");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, style_arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_style.setAdapter(adapter);

        grouplist = new ArrayList<String>();
        // Counts 1 to 15 map to letters A to O, so No_of_Groups = 3 gives Group A, B, C. Counts
        // above 15 add nothing more, and 0 leaves the list empty, so the group spinner has no
        // selected item.
        for (int i = 1; i <= TournamentActivity_Badminton.No_of_Groups; i++) {
            if (i == 1) {
                grouplist.add("Group A");
            } else if (i == 2) {
                grouplist.add("Group B");
            } else if (i == 3) {
                grouplist.add("Group C");
            } else if (i == 4) {
                grouplist.add("Group D");
            } else if (i == 5) {
                grouplist.add("Group E");
            } else if (i == 6) {
                grouplist.add("Group F");
            } else if (i == 7) {
                grouplist.add("Group G");
            } else if (i == 8) {
                grouplist.add("Group H");
            } else if (i == 9) {
                grouplist.add("Group I");
            } else if (i == 10) {
                grouplist.add("Group J");
            } else if (i == 11) {
                grouplist.add("Group K");
            } else if (i == 12) {
                grouplist.add("Group L");
            } else if (i == 13) {
                grouplist.add("Group M");
            } else if (i == 14) {
                grouplist.add("Group N");
            } else if (i == 15) {
                grouplist.add("Group O");
            }
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, grouplist);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_group.setAdapter(adapter1);


        // The listener is attached before the button handlers are set. Its callback runs later,
        // once Firebase delivers the snapshot.
        retriveDataChanged();
        updatePlayerData();
        deletePlayerClicked();
    }

    // use to retrive Data from server
    public void retriveDataChanged() {
        // Kept in pListener so onDestroy can remove it. The listener fires with the current data
        // and again on every change, including changes made by this screen, and each time it
        // refills the form.
        pDatabase.addValueEventListener(pListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot key is the player id, so this rewrites the static PlayerId with the
                // same value.
                EditPlayerProfileActivity_Badminton.PlayerId = dataSnapshot.getKey().toString();
                // A node without children leaves the form as it is. Otherwise all six children are
                // read with getValue().toString(), so each one is expected to exist.
                if (dataSnapshot.hasChildren()) {
                    EditPlayerProfileActivity_Badminton.playername = dataSnapshot.child("playername").getValue().toString();
                    EditPlayerProfileActivity_Badminton.thumbimg = dataSnapshot.child("imgpath").getValue().toString();
                    String teamId = dataSnapshot.child("teamId").getValue().toString();
                    String number = dataSnapshot.child("number").getValue().toString();
                    String style = dataSnapshot.child("style").getValue().toString();
                    String group = dataSnapshot.child("group").getValue().toString();

                    ediText_name.setText(playername);
                    // "0" is what updatePlayerData stores for a blank number, so it is shown back
                    // as an empty field.
                    if (number.equals("0")) {
                        edit_number.setText("");
                    } else {
                        edit_number.setText(number);
                    }

                    // The "Select Team..." placeholder takes position 0, so each team sits one
                    // position after its index in teamId_arr and teamName_arr.
                    ArrayList<String> temp = new ArrayList<String>();
                    temp.add("Select Team...");
                    for (int j = 0; j < trAct.teamId_arr.size(); j++) {
                        temp.add(trAct.teamName_arr.get(j));
                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(EditPlayerProfileActivity_Badminton.this, android.R.layout.simple_spinner_item, temp);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_team.setAdapter(adapter1);

                    // Example: a teamId at index 2 selects position 3. An id that is not in the
                    // list, such as the "-" stored for no team, gives -1 + 1 = 0, the placeholder.
                    int tt = trAct.teamId_arr.indexOf(teamId) + 1;
                    sp_team.setSelection(tt);

                    if (style.equals("Left Hand Attack")) {
                        sp_style.setSelection(1);
                    }

                    // grouplist has no placeholder, so its index is used directly as the spinner
                    // position.
                    int pp = grouplist.indexOf(group);
                    sp_group.setSelection(pp);


                    ////// read image from server
                    Picasso.get().load(trAct.plyFolder + thumbimg)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(userImageView, new Callback() {
                                // The first load uses NetworkPolicy.OFFLINE, so it is served only
                                // from Picasso's cache, and a hit needs nothing more.
                                @Override
                                public void onSuccess() {
                                }
                                @Override
                                public void onError(Exception e) {
                                    // On a cache miss the image is loaded normally from plyFolder
                                    // + thumbimg, with default_img shown until it arrives.
                                    Picasso.get().load(trAct.plyFolder + thumbimg)
                                            .placeholder(R.drawable.default_img)
                                            .into(userImageView);
                                }
                            });

                    // for marquee each title bar
                    titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // Focus and selection are what make the marquee scroll. Both bars request
                    // focus, and setSelected(true) keeps each one scrolling after the other takes
                    // focus.
                    titleBar.setFocusable(true);
                    titleBar.setFocusableInTouchMode(true);
                    titleBar.requestFocus();
                    titleBar.setSingleLine(true);
                    titleBar.setSelected(true);
                    // -1 repeats the marquee forever.
                    titleBar.setMarqueeRepeatLimit(-1);

                    subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    subtitleBar.setFocusable(true);
                    subtitleBar.setFocusableInTouchMode(true);
                    subtitleBar.requestFocus();
                    subtitleBar.setSingleLine(true);
                    subtitleBar.setSelected(true);
                    subtitleBar.setMarqueeRepeatLimit(-1);
                    // end for marquee each title bar

                    titleBar.setText(playername);
                    subtitleBar.setText("Edit Profile");

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Only installs the click handler. A click checks the name, capitalises it, rejects some
     * characters and duplicate names, maps the team name to its id and then writes five fields.
     */
    public void updatePlayerData() {
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String player_name = ediText_name.getText().toString().trim();
                final String team = sp_team.getSelectedItem().toString();
                final String style = sp_style.getSelectedItem().toString();
                // The selected item is null when grouplist is empty, so an empty group string is
                // stored.
                final String group = sp_group.getSelectedItem() == null ? "" : sp_group.getSelectedItem().toString();
                String number = edit_number.getText().toString().trim();
                // A blank number is stored as "0", which retriveDataChanged turns back into an
                // empty field.
                if (number.equals("")) {
                    number = "0";
                }

                if (player_name.isEmpty()) {
                    Toast.makeText(EditPlayerProfileActivity_Badminton.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else {

                    MainActivity m1 = new MainActivity();
                    // From here on the capitalised form is used for both the checks and the stored
                    // value.
                    final String playerName = m1.getCapitalize(player_name);

                    // Only comma, backtick, pipe and colon are rejected here.
                    if (playerName.contains(",") || playerName.contains("`") || playerName.contains("|") || playerName.contains(":")) {
                        Toast.makeText(EditPlayerProfileActivity_Badminton.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    } else {

                        String isExist;
                        // A name equal to the current playername skips the lookup, so saving an
                        // unchanged name never flags the player as its own duplicate. Any other
                        // name is rejected if it appears in pname_arrlist.
                        if (playerName.equals(playername)) {
                            isExist = "no";
                        } else {
                            int tt = trAct.pname_arrlist.indexOf(playerName);
                            Log.d("jdhghgd", playerName+" | "+playername+" | "+trAct.pname_arrlist);
                            if (tt > -1) {
                                isExist = "yes";
                            } else {
                                isExist = "no";
                            }
                        }

                        if (isExist.equals("yes")) {
                            Toast.makeText(EditPlayerProfileActivity_Badminton.this, "'" + playerName + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {

                            // "Select Team..." is not in teamName_arr, so x is -1 and "-" is
                            // stored. When two teams share a name, the first one's id is used.
                            int x = trAct.teamName_arr.indexOf(team);
                            String teamId_Short;
                            if (x > -1) {
                                teamId_Short = trAct.teamId_arr.get(x);
                            } else {
                                teamId_Short = "-";
                            }

                            // imgpath is left out, so an update never touches the picture
                            // reference.
                            Map<String, Object> m = new HashMap<>();
                            m.put("playername", playerName);
                            m.put("teamId", teamId_Short);
                            m.put("number", number);
                            m.put("style", style);
                            m.put("group", group);

                            // The write also fires the value listener, which refills the form. A
                            // toast appears only on success, and a failed write shows nothing.
                            pDatabase.updateChildren(m).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(EditPlayerProfileActivity_Badminton.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                            // Shows the capitalised name at once, before the listener refills the
                            // form.
                            ediText_name.setText(playerName);

                        }
                    }

                }

            }
        });
    }

    public void deletePlayerClicked() {
        LL_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
    }


    /**
     * The chosen image returns to onActivityResult under GALLERY_PICK.
     */
    public void getGalleryImage() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        //pass to next
        startActivityForResult(Intent.createChooser(i, "Select Image"), GALLERY_PICK);
    }

    /**
     * Creates an empty MediaStore image entry first, and the camera writes the full-size photo
     * into it through EXTRA_OUTPUT.
     */
    public void getCameraImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //Camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        switch (requestCode) {
            case PERMISSION_CODE: {
                // Both results must be present. The storage grant is ignored on Android 10 (Q) and
                // later, so only the camera grant is needed there.
                if (grantResult.length > 1 && grantResult[0] == PackageManager.PERMISSION_GRANTED
                        && (grantResult[1] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    getCameraImage();
                } else {
                    //Permission was denied
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera both lead to the crop activity with a 1:1 ratio, PNG output and a
        // 500x500 minimum crop window. Its result comes back here and is matched by
        // CROP_PIC_REQUEST_CODE.
        if (requestCode == GALLERY_PICK && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            CropImage.activity(imageUri)
                    .setAspectRatio(2, 2) // first roportion in slider size
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500)
                    .setOutputCompressQuality(100)
                    .start(this);
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Reads the photo from image_uri and inserts a copy with insertImage, and the crop
                // then works on the copy's URI. An IOException is only printed, so nothing is
                // cropped or uploaded.
                Bitmap thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), thumbnail, "Title", null);
                Uri imageUri = Uri.parse(path);
                CropImage.activity(imageUri)
                        .setAspectRatio(2, 2) // first roportion in slider size
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && image_uri != null) {
            getContentResolver().delete(image_uri, null, null);
        }

        // A separate if rather than an else-if, because the crop result has its own request code.
        if (requestCode == CROP_PIC_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                File cropImgFile = new File(resultUri.getPath()); // temp file

                // compress the cropped image before upload
                try {
                    // Shrinks the cropped file to at most 500x500 PNG and uploads it. If
                    // compression throws, the exception is printed and no upload happens.
                    File compressedImageFile = new Compressor(this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(cropImgFile);
                    uploadToServer(compressedImageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //for ANDROID_NETWORKING
    public void uploadToServer(File ff) {

        // The dialog can be cancelled, but the request keeps running, and both callbacks dismiss
        // the dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Image...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

        Calendar calender = Calendar.getInstance();
        // The new name is the player id followed by the current milliseconds, for example "p7" at
        // 1700000000000 becomes "p71700000000000". After a successful upload it is stored with
        // ".png" added.
        final String imgpath = PlayerId + calender.getTimeInMillis(); // new name of img on server
        String prev_imgpath = thumbimg; // previous name of img on server
        // A stored value that splits on "/" into exactly 7 parts (a/b/c/d/e/f/name.png) is reduced
        // to its last part, name.png. Plain names and "not exist" are sent unchanged.
        if (!prev_imgpath.equals("not exist")) {
            String[] sp = thumbimg.split("\\/");
            if (sp.length == 7) { // equal to take only name not complete path
                prev_imgpath = sp[6];
            }
        }
        OkHttpClient okhttpclient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        // The library is set up again with 120-second timeouts before every request, both here and
        // in deleteImageFromServer.
        AndroidNetworking.initialize(getApplicationContext(), okhttpclient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(TournamentActivity_Badminton.main_url + "/query_uploadPlayerPic.php")
                .addMultipartFile("fileToUpload", ff)
                .addMultipartParameter("new_imagename", imgpath)
                .addMultipartParameter("prev_imagename", prev_imgpath)
                .addMultipartParameter("SportsType", "Badminton")
                .setPriority(Priority.HIGH)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(EditPlayerProfileActivity_Badminton.this, response, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // Only this exact response counts as success. It updates thumbimg and imgpath, and
                // the listener then reloads the picture. Any other text is only shown as a toast.
                if (response.equals("Uploaded Successfully")) {
                    thumbimg = imgpath + ".png";
                    Map<String, Object> m = new HashMap<>();
                    m.put("imgpath", thumbimg);
                    pDatabase.updateChildren(m);
                }
            }

            @Override
            public void onError(ANError anError) {
                Toast.makeText(EditPlayerProfileActivity_Badminton.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * With statename "fromDeletePlayer" the no-image toast and the imgpath reset are both skipped.
     * Any other value, such as "fromDeleteLogo", resets imgpath after the server removes the file.
     */
    public void deleteImageFromServer(final String statename) {

        if (thumbimg.equals("not exist")) {
            if (!statename.equals("fromDeletePlayer")) {
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        } else {

            ///// code to remove image from server.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Deleting Image...");
            progressDialog.setMessage("Please wait while we delete image.");
            progressDialog.setCancelable(true);
            progressDialog.show();

            // Extracts the stored name the same way uploadToServer does, so a 7-part path becomes
            // its last part.
            String prev_imgpath = thumbimg; // previous name of img on server
            if (!prev_imgpath.equals("not exist")) {
                String[] sp = thumbimg.split("\\/");
                if (sp.length == 7) { // equal to take only name not complete path
                    prev_imgpath = sp[6];
                }
            }
            OkHttpClient okhttpclient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getApplicationContext(), okhttpclient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            // The request is multipart with only parameters and no file.
            AndroidNetworking.upload(TournamentActivity_Badminton.main_url + "/query_deletePlayerPic.php")
                    .addMultipartParameter("prev_imagename", prev_imgpath)
                    .addMultipartParameter("SportsType", "Badminton")
                    .setPriority(Priority.HIGH)
                    .build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    Toast.makeText(EditPlayerProfileActivity_Badminton.this, response, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    // Success here is a substring match, unlike the exact match used for uploads.
                    if (response.contains("Removed Successfully!!")) {
                        if (!statename.equals("fromDeletePlayer")) {
                            thumbimg = "not exist";
                            Map<String, Object> m = new HashMap<>();
                            m.put("imgpath", thumbimg);
                            pDatabase.updateChildren(m); // path of player need to store img
                        }
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Toast.makeText(EditPlayerProfileActivity_Badminton.this, anError.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Both may be null when onCreate returned early for missing extras.
        if (pDatabase != null && pListener != null) {
            pDatabase.removeEventListener(pListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity, and held-key repeats fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
