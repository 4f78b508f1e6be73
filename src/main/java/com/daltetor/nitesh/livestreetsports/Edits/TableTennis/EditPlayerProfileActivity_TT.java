/*
 * Edits one table tennis player's record under the current tournament's Players node in Firebase,
 * and manages that player's picture on a remote PHP server. onCreate reads the player id from the
 * intent, binds the views, fills the style and group spinners, then attaches a value listener that
 * refills the form whenever the record changes. The update button writes the edited fields back
 * with updateChildren. Gallery or camera images pass through cropping and compression before
 * upload, and a successful upload or delete writes the new imgpath into Firebase, which fires the
 * listener again to refresh the picture. The static PlayerId, playername and thumbimg hold the
 * listener's latest values for the upload and delete calls.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import android.Manifest;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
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

public class EditPlayerProfileActivity_TT extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen and stays reachable after the
     * activity is gone.
     */
    public static Toolbar mToolbar;

    private ImageView imageView, img_back;
    private CircleImageView userImageView;
    private Spinner sp_group, sp_team, sp_style;
    private LinearLayout LL_delete;
    private Button btn_update;
    private EditText ediText_name, edit_number;

    /**
     * Reference to this player's node. The listener, the update button and both image calls all
     * read or write through it, so it must be set in onCreate before any of them run.
     */
    private DatabaseReference pDatabase;
    private ValueEventListener pListener;
    /**
     * Static fields the value listener refreshes on each change. thumbimg holds the stored
     * imgpath, or the literal "not exist" when the player has no picture, and the upload and
     * delete methods test for that text.
     */
    public static String PlayerId, playername, thumbimg;

    /**
     * Team names, team ids, the player-name list, the image folder and the server base URL are all
     * read through this object.
     */
    TournamentActivity_TT trAct;
    ArrayList<String> grouplist;
    /**
     * Holds the "callingFrom" extra; none of the methods shown here read it.
     */
    String callFrom = "";

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the gallery
     * picker, the camera and the permission prompt apart.
     */
    private static final int GALLERY_PICK = 102;
    private final static int PERMISSION_CODE = 1000;
    private static final int CAMERA_REQUEST_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player_profile);

        // Without extras there is no player id, so setup stops here before any view is bound or
        // any listener attached.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        } else {
            PlayerId = extras.getString("playerid");
            callFrom = extras.getString("callingFrom");
        }
        trAct = new TournamentActivity_TT();

        // Setup TOOLBAR
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        img_back = findViewById(R.id.img_back);

        ediText_name = (EditText) findViewById(R.id.editext_name);
        edit_number = (EditText) findViewById(R.id.edit_number);
        sp_style = (Spinner) findViewById(R.id.spinner_role);
        sp_team = (Spinner) findViewById(R.id.spinner_team);
        sp_group = findViewById(R.id.spinner_group);
        btn_update = (Button) findViewById(R.id.button_updategroup);
        userImageView = findViewById(R.id.profile_image);
        LL_delete = findViewById(R.id.LL_delete);

        LinearLayout LL_group = findViewById(R.id.LL_group);
        LL_group.setVisibility(View.VISIBLE);
        TextView tv_roleHeader = findViewById(R.id.tv_roleHeader);
        tv_roleHeader.setText(" Style                  :  ");

        // Needs PlayerId from the extras above; the player node sits under the tournament
        // reference kept by TournamentActivity_TT.
        pDatabase = TournamentActivity_TT.trnDatabase.child("Players").child(PlayerId);
        imageView = (ImageView) findViewById(R.id.profile_image);

        RelativeLayout RL_addGLy = (RelativeLayout) findViewById(R.id.fab_gallery);
        RL_addGLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGalleryImage();
            }
        });

        RelativeLayout RL_addCam = (RelativeLayout) findViewById(R.id.fab_camera);
        RL_addCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture also inserts a MediaStore entry, so both permissions are checked
                // together. If either is missing, both are requested and the camera opens later
                // from onRequestPermissionsResult.
                if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                        (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission, PERMISSION_CODE);
                } else {
                    getCameraImage();
                }
            }
        });

        RelativeLayout RL_delImg = (RelativeLayout) findViewById(R.id.fab_delete);
        RL_delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing a value other than "fromDeletePlayer" makes deleteImageFromServer show
                // the no-image toast and clear imgpath in Firebase once the server confirms.
                deleteImageFromServer("fromDeleteLogo");
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Get Spinner Role
        ArrayList<String> list = new ArrayList<String>();
        // Index 0 is right hand and index 1 is left hand; retriveDataChanged relies on this order
        // and selects index 1 only for "Left Hand Attack".
        list.add("Right Hand Attack");
        list.add("Left Hand Attack");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_style.setAdapter(dataAdapter);

        // Get Group Type
        grouplist = new ArrayList<>();
        // Builds one label per group, so for example No_of_Groups = 3 gives Group A, Group B,
        // Group C. Only values 1 to 15 have a label; groups beyond 15 add nothing. With zero
        // groups the spinner is empty, and the update button then leaves the group field
        // untouched.
        for (int g = 1; g <= TournamentActivity_TT.No_of_Groups; g++) {
            if (g == 1)
                grouplist.add("Group A");
            else if (g == 2)
                grouplist.add("Group B");
            else if (g == 3)
                grouplist.add("Group C");
            else if (g == 4)
                grouplist.add("Group D");
            else if (g == 5)
                grouplist.add("Group E");
            else if (g == 6)
                grouplist.add("Group F");
            else if (g == 7)
                grouplist.add("Group G");
            else if (g == 8)
                grouplist.add("Group H");
            else if (g == 9)
                grouplist.add("Group I");
            else if (g == 10)
                grouplist.add("Group J");
            else if (g == 11)
                grouplist.add("Group K");
            else if (g == 12)
                grouplist.add("Group L");
            else if (g == 13)
                grouplist.add("Group M");
            else if (g == 14)
                grouplist.add("Group N");
            else if (g == 15)
                grouplist.add("Group O");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, grouplist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_group.setAdapter(adapter);

        // Order matters only in that the listener and the click handlers all need the views and
        // pDatabase bound above; the listener fills the form asynchronously after this returns.
        retriveDataChanged();
        updatePlayerData();
        deletePlayerClicked();
    }

    TextView titleBar, subtitleBar;

    /**
     * Attaches a persistent listener, so the form, picture and toolbar are refilled on the first
     * load and again after every write, including this screen's own updates and image changes. The
     * handle is kept in pListener so onDestroy can detach it.
     */
    public void retriveDataChanged() {
        pListener = pDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                PlayerId = dataSnapshot.getKey().toString();
                // A snapshot with no children means the node is absent or empty, and the form is
                // then left as it is.
                if (dataSnapshot.hasChildren()) {
                    playername = dataSnapshot.child("playername").getValue().toString();
                    thumbimg = dataSnapshot.child("imgpath").getValue().toString();
                    String teamId = dataSnapshot.child("teamId").getValue().toString();
                    String number = dataSnapshot.child("number").getValue().toString();
                    String style = dataSnapshot.child("style").getValue().toString();
                    String group = dataSnapshot.child("group").getValue().toString();

                    ediText_name.setText(playername);
                    // A stored number of "0" stands for no number, mirroring the update button,
                    // which saves an empty field as "0".
                    if (number.equals("0"))
                        edit_number.setText("");
                    else
                        edit_number.setText(number);

                    // Index 0 is a placeholder, so team i from the shared arrays sits at spinner
                    // position i + 1.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("Select Team...");
                    for (int i = 0; i < trAct.teamId_arr.size(); i++) {
                        list.add(trAct.teamName_arr.get(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EditPlayerProfileActivity_TT.this, android.R.layout.simple_spinner_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_team.setAdapter(dataAdapter);

                    // indexOf returns -1 when the stored teamId is not a known team (for example
                    // "-"), and -1 + 1 selects the placeholder. A team found at index 2 selects
                    // position 3.
                    int spinnerPosition = trAct.teamId_arr.indexOf(teamId);
                    sp_team.setSelection(spinnerPosition + 1);

                    if (style.equals("Left Hand Attack"))
                        sp_style.setSelection(1);

                    int groupPosition = grouplist.indexOf(group);
                    sp_group.setSelection(groupPosition);

                    // Tries the cached copy first so no network is used. On a cache miss onError
                    // loads it again normally, showing default_img while loading.
                    Picasso.get().load(trAct.plyFolder + thumbimg).networkPolicy(NetworkPolicy.OFFLINE)
                            .into(userImageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(trAct.plyFolder + thumbimg).placeholder(R.drawable.default_img).into(userImageView);
                                }
                            });

                    // Marquee scrolling needs single-line, selected and focused state; a repeat
                    // limit of -1 scrolls without end, so long player names remain readable.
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

    /**
     * Only installs the click handler; all validation and the write happen when the button is
     * pressed.
     */
    public void updatePlayerData() {
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ediText_name.getText().toString().trim();
                String team = sp_team.getSelectedItem().toString();
                String style = sp_style.getSelectedItem().toString();
                Object selectedGroup = sp_group.getSelectedItem();
                // getSelectedItem is null when the group spinner has no entries, which happens
                // with zero groups.
                String group = selectedGroup == null ? null : selectedGroup.toString();
                String number = edit_number.getText().toString().trim();
                // An empty number is saved as "0", which the listener shows again as an empty
                // field.
                if (number.equals("")) number = "0";

                if (name.isEmpty()) {
                    Toast.makeText(EditPlayerProfileActivity_TT.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else {
                    MainActivity mainActivity = new MainActivity();
                    // The name is capitalized before the character and duplicate checks, so they
                    // test the form that will actually be stored.
                    name = mainActivity.getCapitalize(name);
                    // Four characters are rejected, although the message lists five.
                    if (name.contains(",") || name.contains("`") || name.contains("|") || name.contains(":")) {
                        Toast.makeText(EditPlayerProfileActivity_TT.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean alreadyExist = false;
                        // Keeping the player's own current name is allowed; any other name already
                        // in pname_arrlist is treated as taken.
                        if (!name.equals(playername)) {
                            if (trAct.pname_arrlist.indexOf(name) > -1)
                                alreadyExist = true;
                        }
                        if (alreadyExist) {
                            Toast.makeText(EditPlayerProfileActivity_TT.this, "\'" + name + "\' already exist.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Converts the shown team name into its id through the matching
                            // positions of teamName_arr and teamId_arr. The "Select Team..."
                            // placeholder is not in teamName_arr, so it is stored as "-".
                            int teamPosition = trAct.teamName_arr.indexOf(team);
                            if (teamPosition > -1) team = trAct.teamId_arr.get(teamPosition);
                            else team = "-";

                            Map<String, Object> task = new HashMap<String, Object>();
                            task.put("playername", name);
                            task.put("teamId", team);
                            task.put("number", number);
                            task.put("style", style);
                            if (group != null) task.put("group", group);
                            // updateChildren writes only these keys, so imgpath and any other
                            // fields of the player are kept.
                            pDatabase.updateChildren(task).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(EditPlayerProfileActivity_TT.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Shows the capitalized name at once, before the write completes. A
                            // failed write shows no message, because only success is reported.
                            ediText_name.setText(name);
                        }
                    }
                }
            }
        });
    }

    public void deletePlayerClicked() {
        LL_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }

    /**
     * ACTION_GET_CONTENT with an image MIME type opens a chooser for any app that supplies images,
     * and the result returns under GALLERY_PICK.
     */
    public void getGalleryImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }

    /**
     * Set by getCameraImage and read in onActivityResult, so it must outlive the camera app's
     * turn. It is not saved across the activity being recreated.
     */
    Uri image_uri;

    /**
     * Creates an empty MediaStore image first and passes its Uri as EXTRA_OUTPUT, so the camera
     * writes the full-size photo there and not a small thumbnail in the result intent.
     */
    public void getCameraImage() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Only the camera permission request is handled; other request codes fall through with no
        // action.
        switch (requestCode) {
            case PERMISSION_CODE:
                // CAMERA comes first; storage is needed for the MediaStore entry only before
                // Android 10.
                if (grantResult.length > 1 && grantResult[0] == PackageManager.PERMISSION_GRANTED
                        && (grantResult[1] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    getCameraImage();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery and camera results both go on to the cropper with the same settings: 1:1 aspect,
        // PNG output at quality 100, and a crop window of at least 500 by 500.
        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            Uri imagUri = data.getData();
            CropImage.activity(imagUri).setAspectRatio(2, 2)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500)
                    .setOutputCompressQuality(100)
                    .start(this);
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // Reads the photo the camera wrote to image_uri, then saves it as a second
                // MediaStore image and crops from that new Uri.
                Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), photo, "Title", null);
                Uri imgpath = Uri.parse(path);
                CropImage.activity(imgpath).setAspectRatio(2, 2)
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

        // A separate if, not an else-if, because the cropper returns under its own request code
        // after one of the branches above has launched it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropper returns a file Uri, so its path gives the cropped PNG on disk.
                File compress = new File(resultUri.getPath());

                File compressedImageFile = null;
                try {
                    // Scales the cropped image to fit within 500 by 500 pixels as PNG before
                    // upload. If compression throws, nothing is uploaded.
                    compressedImageFile = new Compressor(this)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(compress);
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

    /**
     * Sends the image to query_uploadPlayerPic.php with both the new and the previous name.
     * Firebase is updated only after the server replies with the exact success text.
     */
    public void uploadToServer(File compress) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Uploading Image...");
        progress.setMessage("Please wait while we upload and process image.");
        progress.setCancelable(true);
        progress.show();

        Calendar timeCal = Calendar.getInstance();
        // The new name is the player id followed by the current time in milliseconds, so each
        // upload gets a new name; for example id "abc" at 1234 gives "abc1234".
        final String imgpath = PlayerId + timeCal.getTimeInMillis();
        String prevename = thumbimg;
        // When the stored path splits into exactly seven parts on "/", only the last part is sent.
        // For example "a/b/c/d/e/f/x.png" sends "x.png"; any other value, including "not exist",
        // is sent whole.
        if (!thumbimg.equals("not exist")) {
            String[] segName = thumbimg.split("\\/");
            if (segName.length == 7) prevename = segName[6];
        }
        // Allows up to 120 seconds for each of connect, read and write, since image uploads can be
        // slow.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        // The networking library is initialized again on every call with this client and the
        // Jackson parser.
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.upload(trAct.main_url + "/query_uploadPlayerPic.php")
                .addMultipartFile("fileToUpload", compress)
                .addMultipartParameter("new_imagename", imgpath)
                .addMultipartParameter("prev_imagename", prevename)
                .addMultipartParameter("SportsType", "TableTennis")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditPlayerProfileActivity_TT.this, response, Toast.LENGTH_LONG).show();
                        progress.dismiss();
                        // Needs an exact match on the reply text. The server adds ".png", so the
                        // stored imgpath is the new name plus that suffix, and the write fires the
                        // value listener, which reloads the picture.
                        if (response.equals("Uploaded Successfully")) {
                            thumbimg = imgpath + ".png";
                            Map<String, Object> task = new HashMap<String, Object>();
                            task.put("imgpath", thumbimg);
                            pDatabase.updateChildren(task);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditPlayerProfileActivity_TT.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
    }

    /**
     * fromState "fromDeletePlayer" changes two things: it mutes the no-image toast, and it skips
     * clearing imgpath in Firebase after the server removes the file.
     */
    public void deleteImageFromServer(final String fromState) {
        // "not exist" means there is no picture on record, so no request is sent.
        if (thumbimg.equals("not exist")) {
            if (!fromState.equals("fromDeletePlayer"))
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setTitle("Deleting Image...");
            progress.setMessage("Please wait while we delete image.");
            progress.setCancelable(true);
            progress.show();

            // Same last-part rule as in uploadToServer. Because of the check above, this branch
            // never sees "not exist".
            String prevename = thumbimg;
            if (!thumbimg.equals("not exist")) {
                String[] segName = thumbimg.split("\\/");
                if (segName.length == 7) prevename = segName[6];
            }
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            AndroidNetworking.upload(trAct.main_url + "/query_deletePlayerPic.php")
                    .addMultipartParameter("prev_imagename", prevename)
                    .addMultipartParameter("SportsType", "TableTennis")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditPlayerProfileActivity_TT.this, response, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                            // Uses contains, not an exact match, on the server reply. Setting
                            // imgpath back to "not exist" fires the listener, and the picture then
                            // falls back to loading from the "not exist" path.
                            if (response.contains("Removed Successfully!!") && !fromState.equals("fromDeletePlayer")) {
                                thumbimg = "not exist";
                                Map<String, Object> task = new HashMap<String, Object>();
                                task.put("imgpath", thumbimg);
                                pDatabase.updateChildren(task);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            Toast.makeText(EditPlayerProfileActivity_TT.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            progress.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops later database changes from touching this activity's views
        // after it is destroyed. The check covers a screen that returned early without attaching
        // one.
        if (pListener != null) pDatabase.removeEventListener(pListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event finishes the screen; held-key repeats are passed on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
