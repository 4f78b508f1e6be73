/*
 * Edits one volleyball player's record under the tournament's Teams/<team>/Players/<player> node
 * in Firebase Realtime Database, and manages that player's picture on a remote PHP server.
 * onCreate reads the player id from the intent, builds the database reference, wires the click
 * handlers, then attaches a value listener that refills the form and toolbar each time the node
 * changes. Name, role and number are written back with updateChildren, and delete removes the node
 * after asking the server to drop the image. Picked or captured photos pass through CropImage and
 * Compressor before upload, and a success reply writes the new file name to imgpath. The static
 * fields hold the latest snapshot and are read by the click handlers and the upload and delete
 * code.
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EditPlayerProfileActivity_Volley extends AppCompatActivity {

    /**
     * Request codes let onActivityResult tell the gallery result (102) from the camera result (5);
     * the crop result arrives under CropImage's own request code.
     */
    private static final int GALLERY_PICK = 102;
    private EditText ediText_name,edit_number;
    private Spinner sp_role;
    private Button btn_update;
    private LinearLayout LL_delete;
    public static Toolbar mToolbar;
    private ImageView img_back;
    TextView titleBar, subtitleBar;
    private CircleImageView userImageView;
    private DatabaseReference pDatabase;
    private ValueEventListener pListener;
    /**
     * Set from the intent, then overwritten with each snapshot's key, which is the same id because
     * pDatabase ends in child(PlayerId).
     */
    public static String PlayerId;
    TournamentActivity_Volleyball trAct;
    /**
     * Filled only by the value listener. thumbimg holds either the stored image name or "not
     * exist", which the code treats as no image, and the upload and delete callbacks replace it on
     * success.
     */
    public static String playername, thumbimg, role, status;
    public static String TeamId;
    private ImageView imageView;
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int PERMISSION_CODE = 1000;
    /**
     * MediaStore entry made by getCameraImage; the camera writes the photo there, and
     * onActivityResult reads the photo back from this uri rather than from the returned intent.
     */
    Uri image_uri;
    String callFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player_profile);
        Bundle bundle = getIntent().getExtras();
        // Without extras onCreate stops after setting the layout, so no handler is wired and
        // pDatabase and pListener stay null; onDestroy's null check on pListener keeps that path
        // from touching pDatabase.
        if (bundle == null) {
            return;
        }
        PlayerId = bundle.getString("playerid");
        callFrom = bundle.getString("callingFrom");
        // This instance is used only to read pname_arrlist and pid_arrlist in the duplicate-name
        // check.
        trAct= new TournamentActivity_Volleyball();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Clearing the default title leaves room for the custom toolbar_title and toolbar_subtitle
        // views.
        getSupportActionBar().setTitle(null);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);

        img_back = findViewById(R.id.img_back);
        ediText_name = findViewById(R.id.editext_name);
        edit_number = findViewById(R.id.edit_number);
        sp_role=findViewById(R.id.spinner_role);
        btn_update = findViewById(R.id.button_updategroup);
        userImageView = findViewById(R.id.profile_image);
        LL_delete= findViewById(R.id.LL_delete);
        LinearLayout LL_team = findViewById(R.id.LL_team);
        // The team row is hidden, so this screen never moves a player to another team.
        LL_team.setVisibility(View.GONE);

        // getPlayerTeamId is called here and again on the next line with the same id; TeamId is
        // what the duplicate-name check compares against.
        pDatabase = TournamentActivity_Volleyball.trnDatabase.child("Teams")
                .child(TournamentActivity_Volleyball.getPlayerTeamId(PlayerId))
                .child("Players").child(PlayerId);
        TeamId=TournamentActivity_Volleyball.getPlayerTeamId(PlayerId);

        // imageView and userImageView are bound to the same view id.
        imageView = findViewById(R.id.profile_image);
        RelativeLayout fab_gallery = findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGalleryImage();
            }
        });
        RelativeLayout fab_camera = findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either camera or storage permission is missing, both are requested together
                // and onRequestPermissionsResult starts the camera once they are granted.
                if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    String[] permission={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permission,PERMISSION_CODE);
                }else{
                    getCameraImage();
                }

            }
        });
        RelativeLayout fab_delete = findViewById(R.id.fab_delete);
        fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "fromDeleteLogo" makes deleteImageFromServer warn when there is no image and, on
                // success, clear imgpath in the database.
                deleteImageFromServer("fromDeleteLogo");
            }
        });


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the first call reads data; the other two just attach click handlers, which read
        // fields that the listener fills asynchronously.
        retriveDataChanged();
        updatePlayerData();
        deletePlayerClicked();
    }


    /**
     * The listener fires once with the current value and again on every change, including this
     * screen's own writes, so a save or upload refreshes the form; the handle is kept so onDestroy
     * can detach it.
     */
    public void retriveDataChanged() {
        pListener = pDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                PlayerId = dataSnapshot.getKey().toString();
                // After the node is removed the snapshot has no children, so the form is left as
                // it was.
                if (dataSnapshot.hasChildren()) {
                    // Each of playername, imgpath, role, playingStatus and number is read with
                    // getValue().toString(), so every one of them must be present on the node.
                    playername = dataSnapshot.child("playername").getValue().toString();
                    thumbimg = dataSnapshot.child("imgpath").getValue().toString();
                    role = dataSnapshot.child("role").getValue().toString();
                    status = dataSnapshot.child("playingStatus").getValue().toString();
                    String number = dataSnapshot.child("number").getValue().toString();

                    ediText_name.setText(playername);
                    // "0" stands for no number. updatePlayerData stores "0" for a blank field, so
                    // a blank entry reappears blank.
                    if(number.equals("0")){
                        edit_number.setText("");
                    }else{
                        edit_number.setText(number);
                    }
                    // The order of this array fixes the spinner indices used below, for example
                    // "Libero" is index 4; "Setter" and any role not in the list both select index
                    // 0. The adapter is rebuilt on every change.
                    String[] roles=new String[]{"Setter", "Outside Hitter", "Opposite Hitter", "Middle Blocker", "Libero", "Defensive Specialist"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(EditPlayerProfileActivity_Volley.this,android.R.layout.simple_spinner_item,roles);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_role.setAdapter(adapter);
                    if (role.equals("Outside Hitter")) {
                        sp_role.setSelection(1);
                    } else if (role.equals("Opposite Hitter")) {
                        sp_role.setSelection(2);
                    } else if (role.equals("Middle Blocker")) {
                        sp_role.setSelection(3);
                    }  else if (role.equals("Libero")) {
                        sp_role.setSelection(4);
                    }else if (role.equals("Defensive Specialist")) {
                        sp_role.setSelection(5);
                    } else {
                        sp_role.setSelection(0);
                    }

                    // The first load uses only Picasso's cache (NetworkPolicy.OFFLINE); on a cache
                    // miss onError loads the same URL again over the network with default_img as
                    // the placeholder.
                    Picasso.get().load(TournamentActivity_Volleyball.plyFolder + thumbimg).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Volleyball.plyFolder + thumbimg).placeholder(R.drawable.default_img).into(userImageView);
                        }
                    });

                    // A marquee needs a single line and a selected view; setSelected(true) lets
                    // each TextView scroll even though only one of them can hold focus, and -1
                    // repeats the scroll forever.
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
     * Only attaches the save handler; each click validates the form, checks for a duplicate name
     * in the team, then writes the three fields.
     */
    public void updatePlayerData() {
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String playerName = ediText_name.getText().toString().trim();
                String role = sp_role.getSelectedItem().toString();
                String number = edit_number.getText().toString().trim();

                // A blank number is stored as "0", matching the display rule in the listener.
                if(number.equals("")){number="0";}
                if (playerName.isEmpty()) {
                    Toast.makeText(EditPlayerProfileActivity_Volley.this, "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                }else if(role.equals("")){
                    Toast.makeText(EditPlayerProfileActivity_Volley.this, "Select Role of player", Toast.LENGTH_LONG).show();
                }else{
                    MainActivity ma= new MainActivity();
                    // Validation and the duplicate check both use the capitalized name, and so
                    // does the value written.
                    String pname = ma.getCapitalize(playerName);

                    // Names containing a comma, backtick, pipe or colon are refused before
                    // anything is written.
                    if(pname.contains(",") || pname.contains("`") || pname.contains("|") || pname.contains(":") ){
                        Toast.makeText(EditPlayerProfileActivity_Volley.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    }else{
                        String decideExistance = "no";

                        // A renamed player may not share a name with another player of the same team.
                        if(!pname.equals(playername)){
                            for(int i=0;i<trAct.pname_arrlist.size();i++){
                                // pname_arrlist and pid_arrlist are read at the same index, so
                                // entry i of both must describe the same player.
                                String plyTeamID=TournamentActivity_Volleyball.getPlayerTeamId(trAct.pid_arrlist.get(i));
                                if (trAct.pname_arrlist.get(i).equals(pname) && plyTeamID.equals(TeamId)) {
                                    decideExistance = "yes";
                                    break;
                                }
                            }
                        }

                        if(decideExistance.equals("yes")){
                            Toast.makeText(EditPlayerProfileActivity_Volley.this, "'"+pname+"' already exist.", Toast.LENGTH_SHORT).show();
                        }else{
                            Map<String, Object> map = new HashMap<>();
                            map.put("playername", pname);
                            map.put("role", role);
                            map.put("number", number);
                            // Only playername, role and number are written; imgpath and
                            // playingStatus are left untouched. A failed write shows nothing, and
                            // on success the listener refreshes the form.
                            pDatabase.updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(EditPlayerProfileActivity_Volley.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // The field shows the capitalized name at once, before the write
                            // completes.
                            ediText_name.setText(pname);
                        }
                    }
                }
            }
        });
    }

    /**
     * Attaches the delete handler, which asks for confirmation before deleting.
     */
    public void deletePlayerClicked() {
        LL_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditPlayerProfileActivity_Volley.this);
                builder.setTitle("Delete Player");
                builder.setMessage("Are you sure you want to permanently delete '"+playername+"'??");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes, Delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The image delete request is sent and not awaited; removeValue
                                // runs straight after. "fromDeletePlayer" suppresses the no-image
                                // toast and skips the imgpath write, since the node is being
                                // removed.
                                deleteImageFromServer("fromDeletePlayer");
                                pDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if(task.isSuccessful()){
                                            Toast.makeText(EditPlayerProfileActivity_Volley.this, "Player deleted successfully", Toast.LENGTH_SHORT).show();
                                            // The screen closes only when the removal succeeds; on
                                            // failure it stays open with no message.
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
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
    }

    /**
     * Opens a chooser for any image type; the picked uri comes back to onActivityResult under
     * GALLERY_PICK.
     */
    public void getGalleryImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK);
    }

    /**
     * Inserting an empty MediaStore row yields a uri the camera app can write the full-size photo
     * to.
     */
    public void getCameraImage() {
        ContentValues values=new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"From the Camera");
        image_uri=getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        Intent cameraintent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
        startActivityForResult(cameraintent,CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==PERMISSION_CODE){
            // Both permissions are requested. The camera one must be granted; storage is needed
            // for the MediaStore entry only before Android 10.
            if(grantResults.length >1 && grantResults[0]== PackageManager.PERMISSION_GRANTED
                    && (grantResults[1]== PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)){
                getCameraImage();
            }else{
                Toast.makeText(this, "Permission denied...",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick goes straight to the cropper; data.getData() is the chosen image.
        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // Aspect 2:2 gives a square crop, at least 500x500, saved as PNG at quality 100; the
            // result returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri).setAspectRatio(2, 2).setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500).setOutputCompressQuality(100).start(this);

        }else if(requestCode==CAMERA_REQUEST_CODE && resultCode==RESULT_OK) {
            try {
                // The photo is decoded from image_uri and inserted into MediaStore again, and the
                // uri of that new entry is what the cropper receives. Both read failures show the
                // same toast.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), image_uri);
                String pathBitmap = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                Uri imageUri = Uri.parse(pathBitmap);
                CropImage.activity(imageUri).setAspectRatio(2, 2). setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500).setOutputCompressQuality(100).start(this);
            }catch (FileNotFoundException e1) {
                e1.printStackTrace();
                Toast.makeText(this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Unable to read image.", Toast.LENGTH_SHORT).show();
            }

        }

        // For cropping the image and retriving the ActivityResult from CropActivity.
        final int RESULT_ERROR = 204;
        // This check stands apart from the if/else above because the crop request code differs
        // from both the gallery and camera codes.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped image's uri path is used as a local file path for Compressor.
                File img = new File(resultUri.getPath());
                try {
                    // The cropped file is shrunk to at most 500x500 PNG before upload. If
                    // compression fails, nothing is uploaded and a message is shown.
                    File file = new Compressor(this).setCompressFormat(Bitmap.CompressFormat.PNG).setMaxWidth(500)
                            .setMaxHeight(500).setQuality(100).compressToFile(img);
                    uploadToServer(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to process image.", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_ERROR) {
                // A result code of 204 is handled as a crop failure, and its exception message is
                // shown.
                Exception error = result.getError();
                Toast.makeText(this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the compressed image under a new name and, on the exact reply "Uploaded
     * Successfully", writes that name to imgpath so the listener reloads the picture.
     */
    public void uploadToServer(File image) {
        final ProgressDialog progress = new ProgressDialog(EditPlayerProfileActivity_Volley.this);
        progress.setTitle("Uploading Image...");
        progress.setMessage("Please wait while we upload and process image.");
        progress.setCancelable(true);
        progress.show();

        Calendar calendar = Calendar.getInstance();
        // The new name is the player id followed by the current time in milliseconds, for example
        // "p1" at 123456 gives "p1123456", stored later as "p1123456.png".
        final String imgpath = PlayerId + calendar.getTimeInMillis();
        String temp = thumbimg;
        // The previous name sent to the server is the last piece when thumbimg splits on "/" into
        // exactly 7 pieces, for example "a/b/c/d/e/f/g.png" gives "g.png"; any other value, "not
        // exist" included, is sent whole.
        if (!EditPlayerProfileActivity_Volley.thumbimg.equals("not exist")){
            String[] uriimg = EditPlayerProfileActivity_Volley.thumbimg.split("\\/");
            if(uriimg.length == 7){ temp = uriimg[6]; }
        }
        String prevImg = temp;

        // A client with 120-second connect, read and write timeouts is built, and
        // AndroidNetworking is initialised with it, on every upload.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // Multipart POST carrying the file under "fileToUpload" and the new and previous names
        // plus SportsType.
        AndroidNetworking
                .upload(TournamentActivity_Volleyball.main_url+"/query_uploadPlayerPic.php")
                .addMultipartFile("fileToUpload", image)
                .addMultipartParameter("new_imagename", imgpath)
                .addMultipartParameter("prev_imagename", prevImg)
                .addMultipartParameter("SportsType", TournamentActivity_Volleyball.SportsType)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The server's reply text is always shown; any reply other than the exact
                        // success string changes nothing else.
                        Toast.makeText(EditPlayerProfileActivity_Volley.this, response, Toast.LENGTH_LONG).show();
                        progress.dismiss();
                        if (response.equals("Uploaded Successfully")) {
                            thumbimg = imgpath + ".png";
                            Map<String, Object> map = new HashMap<>();
                            map.put("imgpath", thumbimg);
                            // Only imgpath is written; the listener then picks up the new name and
                            // reloads the image.
                            pDatabase.updateChildren(map);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(EditPlayerProfileActivity_Volley.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
    }

    /**
     * Asks the server to remove the current image. When thumbimg is "not exist" no request is
     * made, and a toast shows unless the call comes from player deletion.
     */
    public void deleteImageFromServer(String fromState) {
        if (thumbimg.equals("not exist")) {
            if(!fromState.equals("fromDeletePlayer")){
                Toast.makeText(this, "No image found to delete.", Toast.LENGTH_SHORT).show();
            }
        } else {
            final ProgressDialog progress = new ProgressDialog(EditPlayerProfileActivity_Volley.this);
            progress.setTitle("Deleting Image...");
            progress.setMessage("Please wait while we delete image.");
            progress.setCancelable(true);
            progress.show();

            String temp = thumbimg;
            if(!thumbimg.equals("not exist")){
                String[] uriimg = thumbimg.split("\\/");
                if(uriimg.length == 7){temp=uriimg[6];}
            }
            String prevImg=temp;

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            // upload() is used here only for its multipart form; no file part is attached.
            AndroidNetworking
                    .upload(TournamentActivity_Volleyball.main_url+"/query_deletePlayerPic.php")
                    .addMultipartParameter("prev_imagename", prevImg)
                    .addMultipartParameter("SportsType",TournamentActivity_Volleyball.SportsType)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(EditPlayerProfileActivity_Volley.this, response, Toast.LENGTH_LONG).show();
                            // Deleting the player can close the screen, and with it this dialog's window,
                            // before this reply comes.
                            if (!isDestroyed()) progress.dismiss();
                            // Success is found with contains, so the reply may carry other text
                            // around the success phrase.
                            if (response.contains("Removed Successfully!!")) {
                                if(fromState.equals("fromDeletePlayer")){
                                    // Do Nothing
                                }else {
                                    // Back to the no-image value; writing it makes the listener
                                    // reload the picture, which falls back to default_img.
                                    thumbimg = "not exist";
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("imgpath", thumbimg);
                                    pDatabase.updateChildren(map);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            Toast.makeText(EditPlayerProfileActivity_Volley.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            if (!isDestroyed()) progress.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the value listener so it stops updating this screen's views after it is gone.
        if (pListener != null) pDatabase.removeEventListener(pListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen; repeat events from a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
