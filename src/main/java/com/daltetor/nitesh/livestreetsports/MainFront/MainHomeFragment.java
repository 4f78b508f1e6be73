/*
 * Shows a live feed of posts read from the Realtime Database "Posts" node and lets users with an
 * admin or scorer role add YouTube or image posts. The static listPosts and postIdLists are kept
 * index-parallel, with the newest arrival at index 0, and the adapter draws listPosts directly. An
 * image post moves through several steps: the dialog, then the gallery or camera, then cropping,
 * then compression into compressedImgFile, which sets imageSelectedState. Only after that can the
 * submit button start a multipart upload, whose exact success reply triggers the database write.
 * The two database listeners registered in onCreateView are kept in fields so onDestroyView can
 * detach them.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.Adapters.PostsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Posts;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.theartofdev.edmodo.cropper.CropImage;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainHomeFragment extends Fragment {
    private static final int PERMISSION_CODE = 1000;
    /**
     * Request codes let onActivityResult tell the camera result (5) from the gallery result (102);
     * both must stay distinct from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which is checked in
     * the same method.
     */
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int GALLERY_PICK =102;

    /**
     * The adapter holds this same list instance, so each add, set or remove here must be followed
     * by notifyDataSetChanged for the screen to match; index i always describes the post whose key
     * sits at index i of postIdLists.
     */
    public static List<Posts> listPosts;
    public static PostsRecyclerAdapter postAdapater;
    public static RecyclerView recyclerPostList;
    /**
     * Static so the crop result handled in onActivityResult can put its preview into the dialog
     * opened by addImagePost_dialog; it points at the most recently opened image dialog.
     */
    public static ImageView uploadImageView;

    MainActivity main;
    /**
     * Content URI of an empty MediaStore row created just before launching the camera; the camera
     * writes the full photo there and onActivityResult reads it back.
     */
    Uri image_uri;
    Toolbar         toolbar;
    ImageView       imgDrawer;
    TextView        titleBar;
    TextView        subtitleBar;
    /**
     * Post keys in the same order as listPosts; indexOf on this list finds where a database child
     * lives in the feed, and -1 means it is not shown.
     */
    ArrayList<String> postIdLists;
    RelativeLayout RL_newPost;
    TextView tv_nointernet;
    /**
     * Becomes true only after a crop has been compressed into compressedImgFile, and is reset each
     * time the image dialog opens; submitting is refused while it is false.
     */
    public static boolean imageSelectedState;
    File compressedImgFile;
    ProgressBar progressBar;
    /**
     * Handles returned by the add*Listener calls, needed because removeEventListener requires the
     * exact listener object that was registered.
     */
    ValueEventListener adminScorersListener;
    ChildEventListener postsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView =inflater.inflate(R.layout.fragment_main_home,container,false);

        main            =new MainActivity();
        toolbar         =rootView.findViewById(R.id.toolbar);
        titleBar        =rootView.findViewById(R.id.toolbar_title);
        subtitleBar     =rootView.findViewById(R.id.toolbar_subtitle);
        imgDrawer       =rootView.findViewById(R.id.imgDrawer);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // The toolbar is installed as the activity's support action bar on the line above before
        // the views below are wired.
        tv_nointernet   = rootView.findViewById(R.id.tv_nointernet);

        RL_newPost = rootView.findViewById(R.id.RL_post);
        progressBar = rootView.findViewById(R.id.loader);
        recyclerPostList = rootView.findViewById(R.id.recycler_postlist);
        // Row insertions and removals do not change the RecyclerView's own size, which lets layout
        // skip re-measuring it.
        recyclerPostList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPostList.setLayoutManager(linearLayoutManager);

        listPosts     =   new ArrayList<>();
        postIdLists = new ArrayList<>();
        postAdapater = new PostsRecyclerAdapter(getActivity(),listPosts);
        recyclerPostList.setAdapter(postAdapater);

        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.drawer.openDrawer(Gravity.START);
            }
        });

        // The new-post button starts hidden by checkAdminScorers and is shown only once the
        // current user's role is confirmed; tapping it offers a popup to choose between an image
        // post and a video post.
        RL_newPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(),v);
                popupMenu.getMenuInflater().inflate(R.menu.edit_post_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any other item id is ignored, yet returning true still marks the click
                        // as handled.
                        switch (item.getItemId()) {
                            case R.id.item_imagePost:
                                addImagePost_dialog();
                                break;
                            case R.id.item_videoPost:
                                addYoutubePost_dialog();
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The role check is registered regardless of connectivity, while the feed listener is only
        // attached when a network is up; nothing in this class retries readPosts later, so an
        // offline start leaves the feed empty with the progress bar and message showing.
        checkAdminScorers();
        if (isNetworkAvailable() ) {
            progressBar.setVisibility(View.GONE);
            tv_nointernet.setVisibility(View.GONE);
            readPosts();
        } else {
            Toast.makeText(getContext(),"Check internet connection",Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.VISIBLE);
            tv_nointernet.setVisibility(View.VISIBLE);
        }
        setTitleBar();
        return rootView;
    }

    /**
     * Detaching both listeners stops database callbacks from touching views and adapters of a
     * destroyed view; nulling the fields makes a second call do nothing, and onCreateView
     * registers fresh listeners next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adminScorersListener != null) {
            MainActivity.mDatabase.child("AdminScorer").removeEventListener(adminScorersListener);
            adminScorersListener = null;
        }
        if (postsListener != null) {
            MainActivity.mDatabase.child("Posts").removeEventListener(postsListener);
            postsListener = null;
        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED; other transport
     * types are not inspected, so they count as offline here.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    public void setTitleBar() {
        // A marquee only scrolls when the text is single-line, focused and selected, so all of
        // these calls are needed; a repeat limit of -1 scrolls without end.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(R.string.app_name);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        subtitleBar.setText("News Feed");
    }

    /**
     * Keeps a persistent listener on "AdminScorer", whose child keys are user ids; each change
     * rebuilds MainActivity.adminScorers_arr, recomputes whether the post button shows, and
     * reveals the main screen's loader, bottom bar and frame switch, so that screen appears only
     * after the first callback.
     */
    public void checkAdminScorers() {

        MainActivity.adminScorers_arr = new ArrayList<>();
        adminScorersListener = MainActivity.mDatabase.child("AdminScorer").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Rebuilt from scratch on every change so ids deleted in the database drop out of
                // the list.
                MainActivity.adminScorers_arr = new ArrayList<>();
                // Hidden first so a user whose role was just removed loses the button; each rule
                // below can only show it again.
                RL_newPost.setVisibility(View.GONE);
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    String user_key = ds.getKey().toString();
                    // The indexOf guard means a key is added at most once.
                    if (MainActivity.adminScorers_arr.indexOf(user_key) == -1)
                        MainActivity.adminScorers_arr.add(user_key);
                }

                // Visible if the current user id is among the admin keys or MainActivity.isScorer
                // is set; checkUserIsScorer may still show it later.
                if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) > -1) {
                    RL_newPost.setVisibility(View.VISIBLE);
                }else {
                    if(MainActivity.isScorer){
                        RL_newPost.setVisibility(View.VISIBLE);
                    }
                }
                // This lookup is asynchronous, so the button can appear after this callback has
                // already returned.
                checkUserIsScorer();
                postAdapater.notifyDataSetChanged();
                MainActivity.loader.setVisibility(View.GONE);
                MainActivity.bottomNav.setVisibility(View.VISIBLE);
                MainActivity.main_frame.setVisibility(View.VISIBLE);
            }

            // On a cancelled read nothing runs, so neither the role list nor the main screen's
            // visibility is updated by this listener.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * One-time read of Scorers/<current user id>; it can only make the button visible and never
     * hides it.
     */
    public void checkUserIsScorer() {
        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    RL_newPost.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    public void readPosts() {
        // onChildAdded fires once for every existing child and then for each new one; because each
        // is inserted at index 0 and push keys sort by creation time, the feed ends up newest
        // first.
        postsListener = MainActivity.mDatabase.child("Posts").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {

                final String post_key = dataSnapshot.getKey();
                // A record needs at least 10 children to be shown; the dialogs below always write
                // exactly 10 fields. Anything shorter is deleted from the database, and the
                // resulting onChildRemoved finds index -1 and changes nothing locally.
                if(dataSnapshot.getChildrenCount() > 9) {
                    final String header_str = dataSnapshot.child("header").getValue().toString();
                    final String profileImg_url_str = dataSnapshot.child("profileImg_url").getValue().toString();
                    final String description_str = dataSnapshot.child("description").getValue().toString();
                    final String post_state_str = dataSnapshot.child("post_state").getValue().toString();
                    final String post_imgurl_str = dataSnapshot.child("post_imgurl").getValue().toString();
                    final String youtube_url_str = dataSnapshot.child("youtube_url").getValue().toString();
                    final String weburl_str = dataSnapshot.child("weburl").getValue().toString();
                    final String date_time_str = dataSnapshot.child("date_time").getValue().toString();
                    final String post_generator_str = dataSnapshot.child("post_generator").getValue().toString();
                    final String post_creator_str = dataSnapshot.child("creator").getValue().toString();

                    // Skips a key already in the list so a repeated add event cannot show a post
                    // twice.
                    final int index = postIdLists.indexOf(post_key);
                    if (index == -1) {
                        Posts addVideo = new Posts(post_key,header_str, profileImg_url_str, description_str, post_state_str, post_imgurl_str, youtube_url_str, weburl_str, date_time_str, post_generator_str,post_creator_str);
                        listPosts.add(0, addVideo);
                        postIdLists.add(0, post_key);
                        postAdapater.notifyDataSetChanged();
                        // When the stored image URL contains the first substring, it is rewritten
                        // with the second and saved back; that write raises onChildChanged, which
                        // replaces this entry, so the row first draws with the old URL and then
                        // with the new one.
                        if (post_imgurl_str.contains("livesportsscorer")){
                           String newUrl_str = post_imgurl_str.replace("livesportsscorer", "ndsports");
                            Map updateMap = new HashMap();
                            updateMap.put("/post_imgurl", newUrl_str);
                            MainActivity.mDatabase.child("Posts").child(post_key).updateChildren(updateMap);
                        }
                    }
                } else {
                    MainActivity.mDatabase.child("Posts").child(post_key).removeValue();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                // Unlike onChildAdded there is no field-count check here; the entry is replaced at
                // the same index, so its position in the feed does not change.
                final String post_key = dataSnapshot.getKey();
                    final String header_str = dataSnapshot.child("header").getValue().toString();
                    final String profileImg_url_str = dataSnapshot.child("profileImg_url").getValue().toString();
                    final String description_str = dataSnapshot.child("description").getValue().toString();
                    final String post_state_str = dataSnapshot.child("post_state").getValue().toString();
                    final String post_imgurl_str = dataSnapshot.child("post_imgurl").getValue().toString();
                    final String youtube_url_str = dataSnapshot.child("youtube_url").getValue().toString();
                    final String weburl_str = dataSnapshot.child("weburl").getValue().toString();
                    final String date_time_str = dataSnapshot.child("date_time").getValue().toString();
                    final String post_generator_str = dataSnapshot.child("post_generator").getValue().toString();
                    final String post_creator_str = dataSnapshot.child("creator").getValue().toString();

                    // Changes to keys that were never shown, such as rejected short records, are
                    // ignored.
                    int index = postIdLists.indexOf(post_key);
                    if (index > -1) {
                        Posts addVideo = new Posts(post_key,header_str, profileImg_url_str, description_str, post_state_str, post_imgurl_str, youtube_url_str, weburl_str, date_time_str, post_generator_str,post_creator_str);
                        listPosts.set(index, addVideo);
                        postIdLists.set(index, post_key);
                        postAdapater.notifyDataSetChanged();
                    }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // The same index is removed from both lists so they stay parallel.
                final String post_key = dataSnapshot.getKey();
                int index    = postIdLists.indexOf(post_key);
                if(index > -1) {
                    listPosts.remove(index);
                    postIdLists.remove(index);
                    postAdapater.notifyDataSetChanged();
                }
            }

            // No handling here, so a moved child keeps its current place in listPosts.
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Reuses the shared post layout as a video dialog: typing an id refreshes an embedded preview,
     * and the submit button writes a 10-field "Youtube Video" record under a freshly pushed key.
     */
    public void addYoutubePost_dialog(){

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_post,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);

        final EditText edit_youtubeid = (EditText) view.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = (EditText) view.findViewById(R.id.edit_header);
        final EditText edit_description = (EditText) view.findViewById(R.id.edit_description);
        final TextView edit_buttonName = (TextView) view.findViewById(R.id.btn_update);

        final WebView webview = (WebView) view.findViewById(R.id.webview);
        // The YouTube embed player runs on JavaScript, and a WebChromeClient lets the page drive
        // video playback in the WebView.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());


        //initialize the dialog box
        builder.setCancelable(true);
        final android.app.AlertDialog update_dialog = builder.create();
        update_dialog.show();

        // text change listener
        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v_id = s.toString();
                if (v_id.contains("https://youtu.be/")){
                    v_id = v_id.replace("https://youtu.be/","");
                }else if(v_id.contains("Https://youtu.be/")) {
                    v_id = v_id.replace("Https://youtu.be/", "");
                }
                // htmlEncode escapes quotes and angle brackets, so typed text stays inside the
                // single-quoted src attribute.
                String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(v_id) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(video, "text/html", "utf-8");
            }
        });

        edit_buttonName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final String video_id = edit_youtubeid.getText().toString();
                final String video_header = edit_header.getText().toString();
                final String video_description = edit_description.getText().toString();

                String video_id_trim = video_id.trim();
                String video_id_str = "";
                if (video_id_trim.contains("https://youtu.be/")){
                    video_id_str = video_id_trim.replace("https://youtu.be/","");
                } else if(video_id_trim.contains("Https://youtu.be/")) {
                    video_id_str = video_id_trim.replace("Https://youtu.be/", "");
                } else{
                    video_id_str = video_id_trim;
                }

                String video_header_str = "";
                String video_header_trim = video_header.trim();
                String  video_description_str = video_description.trim();

                // "-" is the placeholder this class writes for every absent field, so an empty id
                // is stored that way too.
                if (video_id_str.equals("")) {
                    video_id_str = "-";
                }

                // With an id, a header is required before anything is written; with no id, the
                // else branch skips the header check and saves a record whose header and
                // youtube_url are both "-".
                if (!video_id_str.equals("-")) {
                    if (video_header_trim.equals("")) {
                        Toast.makeText(getContext(), "Enter video Header", Toast.LENGTH_SHORT).show();
                        // Clears a whitespace-only header so the field shows empty again.
                        edit_header.setText("");
                    } else {
                        video_header_str = video_header_trim;

                        Calendar c= Calendar.getInstance();
                        // Gives a two-digit day, short month name in the default locale,
                        // four-digit year and 12-hour time with an AM/PM marker; it is stored as
                        // text, so it does not sort chronologically.
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String dateTime_str=simpleDateFormat.format(c.getTime());

                        // Ten fields, which passes the more-than-nine check in readPosts.
                        final Map postAttrs = new HashMap();
                        postAttrs.put("date_time", dateTime_str);
                        postAttrs.put("description", video_description_str);
                        postAttrs.put("header", video_header_str);
                        postAttrs.put("post_generator", MainActivity.main_name);
                        postAttrs.put("post_imgurl", "-");
                        postAttrs.put("post_state", "Youtube Video");
                        postAttrs.put("profileImg_url", "-");
                        postAttrs.put("weburl", "-");
                        postAttrs.put("youtube_url", video_id_str);
                        postAttrs.put("creator", MainActivity.mCurrent_user_id);

                        {
                            // push() generates a new unique key on the client; updateChildren
                            // writes all ten fields in one update, and the toast and dismissal
                            // happen right away without waiting for the write to finish.
                            String new_children = MainActivity.mDatabase.child("Posts").push().getKey();
                            MainActivity.mDatabase.child("Posts").child(new_children).updateChildren(postAttrs);
                            Toast.makeText(getContext(), "Post added successfully", Toast.LENGTH_SHORT).show();
                            update_dialog.dismiss();
                        }
                    }
                } else {
                    {
                        // No id was given, so the header is forced to the placeholder and the
                        // record is written without validation.
                        video_header_str = "-";

                        Calendar c= Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String dateTime_str=simpleDateFormat.format(c.getTime());

                        final Map postAttrs = new HashMap();
                        postAttrs.put("date_time", dateTime_str);
                        postAttrs.put("description", video_description_str);
                        postAttrs.put("header", video_header_str);
                        postAttrs.put("post_generator", MainActivity.main_name);
                        postAttrs.put("post_imgurl", "-");
                        postAttrs.put("post_state", "Youtube Video");
                        postAttrs.put("profileImg_url", "-");
                        postAttrs.put("weburl", "-");
                        postAttrs.put("youtube_url", video_id_str);
                        postAttrs.put("creator", MainActivity.mCurrent_user_id);

                        {
                            String new_children = MainActivity.mDatabase.child("Posts").push().getKey();
                            MainActivity.mDatabase.child("Posts").child(new_children).updateChildren(postAttrs);
                            Toast.makeText(getContext(), "Post added successfully", Toast.LENGTH_SHORT).show();
                            update_dialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    public void addImagePost_dialog(){

        // Clearing these stops an image picked in an earlier dialog from being submitted with this
        // one.
        compressedImgFile = null;
        imageSelectedState = false;
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_post,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);

        final TextView DialogTitle = (TextView) view.findViewById(R.id.tv_header);
        final EditText edit_header = (EditText) view.findViewById(R.id.edit_header);
        final EditText edit_description = (EditText) view.findViewById(R.id.edit_description);
        final EditText edit_weburl = (EditText) view.findViewById(R.id.edit_weburl);

        // Assigned to the static field so onActivityResult can show the cropped preview in this
        // dialog.
        uploadImageView = (ImageView) view.findViewById(R.id.imageview);
        final ImageButton btn_image =(ImageButton) view.findViewById(R.id.btn_image);
        final ImageButton btn_camera = (ImageButton) view.findViewById(R.id.btn_camera);
        final TextView edit_buttonName = (TextView) view.findViewById(R.id.btn_update);

        final LinearLayout LL_ID = (LinearLayout) view.findViewById(R.id.LL_id);
        final LinearLayout LL_URL = (LinearLayout) view.findViewById(R.id.LL_url);
        final LinearLayout LL_imagebutton = (LinearLayout) view.findViewById(R.id.LL_imagebutton);
        final RelativeLayout RL_webview = (RelativeLayout) view.findViewById(R.id.RL_webview);

        // The shared layout is switched to image mode: the video-id row and WebView preview are
        // hidden, while the image preview, picker buttons and web-URL row are shown.
        LL_ID.setVisibility(View.GONE);
        RL_webview.setVisibility(View.GONE);
        uploadImageView.setVisibility(View.VISIBLE);
        LL_imagebutton.setVisibility(View.VISIBLE);

        LL_URL.setVisibility(View.VISIBLE);
        DialogTitle.setText("New Image Post");

        builder.setCancelable(true);
        final android.app.AlertDialog update_dialog = builder.create();
        update_dialog.show();

        btn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), GALLERY_PICK);
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty MediaStore row is inserted first to obtain a URI; passing it as
                // EXTRA_OUTPUT makes the camera save a full-size photo there instead of returning
                // only a thumbnail.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
                image_uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                //start camera intent
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        });

        edit_buttonName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String video_header = edit_header.getText().toString();
                final String video_description = edit_description.getText().toString();
                final String WebURL = edit_weburl.getText().toString();

                String video_header_trim = video_header.trim();
                String video_description_str = video_description.trim();
                String weburl_str = WebURL.trim();

                // Checks run in order: header first, then the selected image; the web URL is
                // optional.
                if (video_header_trim.equals("")) {
                    Toast.makeText(getContext(), "Enter Image Header", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                } else {
                    if(!imageSelectedState){
                        Toast.makeText(getContext(), "Select Image", Toast.LENGTH_SHORT).show();
                    } else {
                        String video_header_str = video_header_trim;

                        // A blank web URL is stored as the "-" placeholder, matching the other
                        // missing fields.
                        if (weburl_str.equals("")) {
                            weburl_str = "-";
                        }

                       // The dialog closes as soon as the upload starts; the outcome is reported
                       // only by toasts from uploadImageToServer.
                       uploadImageToServer(compressedImgFile,video_header_str,video_description_str,weburl_str);
                       update_dialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Handles three chained stages: a gallery pick or camera shot starts the cropper, and the crop
     * result is compressed into compressedImgFile and previewed. Passing this fragment to start()
     * routes the crop result back here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICK && resultCode == Activity.RESULT_OK) {
            Uri  imageUri = data.getData();
            // Crop output is PNG at quality 100, and the crop window cannot be dragged smaller
            // than 500 by 500 pixels.
            CropImage.activity(imageUri)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setMinCropWindowSize(500, 500)
                    .setOutputCompressQuality(100)
                    .start(getContext(),this);
        }

        //for camera result
        if(requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            try {
                // Loads the full photo the camera wrote to image_uri, then saves it again through
                // insertImage; the URI of that new gallery entry is what the cropper receives.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), image_uri);

                CropImage.activity(Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "Title", null)))
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setMinCropWindowSize(500, 500)
                        .setOutputCompressQuality(100)
                        .start(getContext(),this);

            } catch (FileNotFoundException e) {
                // A failed read is only logged; no crop starts, imageSelectedState stays false,
                // and submitting stays blocked.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This branch runs for any crop outcome; with RESULT_CANCELED neither inner branch
        // applies, so the previous selection state is kept.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // Here the result's URI points at the cropped file, which is then compressed.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                File actualImageFile = new File(resultUri.getPath());

                try {
                    // Compression caps the image at 500 pixels in each dimension as a PNG; the
                    // returned file is what uploadImageToServer later sends.
                    compressedImgFile = new Compressor(getContext())
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setMaxWidth(500)
                            .setMaxHeight(500)
                            .setQuality(100)
                            .compressToFile(actualImageFile);

                    // The preview shows the cropped image, while the upload uses the compressed
                    // copy.
                    uploadImageView.setImageURI(resultUri);
                    // Set only after compression succeeds, so a compression failure leaves submit
                    // blocked.
                    imageSelectedState = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Could not process the image", Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is logged and shown as a toast; the "" prefix keeps the toast from
                // receiving a null message.
                Exception error = result.getError();
                Log.d("CROP_IMAGE_RESULT_ERROR",error.getMessage());
                Toast.makeText(getContext(),""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    public String getImagePath(Uri uri) {
        String selectedVideoPath = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.indexOf(":") + 1);
        cursor.close();
        cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        selectedVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return selectedVideoPath;
    }

    /**
     * Uploads the compressed image to the PHP endpoint and, on success, writes the image post. One
     * pushed key serves as both the uploaded file name and the database key, so post_imgurl
     * (main_url + "/posts/" + key + ".png") and the record line up.
     */
    public void uploadImageToServer(File image,String header,String description,String weburl) {
         final String postHeader = header;
         final String postDescription = description;
         final String postWebURL =  weburl;

        // Cancelable, so the user can close the progress dialog; closing it does not stop the
        // request.
        final ProgressDialog progressDialog=new ProgressDialog(getContext());
        progressDialog.setTitle("Uploading...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);
        progressDialog.show();

        // push() only creates the key locally; nothing is stored until the upload succeeds.
        final String new_imagename =MainActivity.mDatabase.child("Posts").push().getKey();

            // Timeouts of 120 seconds per connect, read and write allow for slow image uploads.
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            b.connectTimeout(120, TimeUnit.SECONDS);
            b.readTimeout(120, TimeUnit.SECONDS);
            b.writeTimeout(120, TimeUnit.SECONDS);
            OkHttpClient client = b.build();

            // The networking library is re-initialized with this client on every upload, so those
            // timeouts apply to this request.
            AndroidNetworking.initialize(getContext(), client);
            AndroidNetworking.setParserFactory(new JacksonParserFactory());
            // Multipart form with the file under "fileToUpload" and the key under "new_imagename";
            // the reply is read as plain text.
            AndroidNetworking.upload(MainActivity.main_url + "/query_uploadPostsImage.php")
                    .addMultipartFile("fileToUpload", image)
                    .addMultipartParameter("new_imagename", new_imagename)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The server's reply is always shown as a toast, so failure text from
                            // the server reaches the user as well.
                            Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
                            Log.d("imagestatus",response);
                            progressDialog.dismiss();
                            // The post is written only when the reply is exactly "Uploaded
                            // Successfully"; any other reply leaves no database record.
                            if(response.equals("Uploaded Successfully")){

                                Calendar c= Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                                String dateTime_str=simpleDateFormat.format(c.getTime());

                                final Map postAttrs = new HashMap();
                                postAttrs.put("date_time", dateTime_str);
                                postAttrs.put("description", postDescription);
                                postAttrs.put("header", postHeader);
                                postAttrs.put("post_generator", MainActivity.main_name);
                                // Built from the same key sent as new_imagename, ending in .png to
                                // match the PNG compression used above.
                                postAttrs.put("post_imgurl", MainActivity.main_url + "/posts/" + new_imagename+".png");
                                postAttrs.put("post_state", "Image");
                                postAttrs.put("profileImg_url", "-");
                                postAttrs.put("weburl", postWebURL);
                                postAttrs.put("youtube_url", "-");
                                postAttrs.put("creator", MainActivity.mCurrent_user_id);
                                // Written under the pushed key, so the readPosts listener receives
                                // it as an added child with all ten fields.
                                MainActivity.mDatabase.child("Posts").child(new_imagename).updateChildren(postAttrs);

                                Toast.makeText(getContext(), "Post added successfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // Transport or HTTP failures arrive here; the progress dialog closes,
                            // nothing is written, and since the post dialog is already gone, the
                            // user has to start over.
                            progressDialog.dismiss();
                            Log.d("imagestatusanError",error.getMessage());
                            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        }

}
