/*
 * Shows a list of posts as cards: each is either a YouTube video embedded in a WebView or an image
 * loaded with Picasso, and each has a live like count read from the Firebase "Likes" node.
 * onBindViewHolder reads the post's fields and sets which views are visible based on post_state.
 * It then calls isLikes to attach a listener for that row and sets up click handlers for liking,
 * listing the users who liked, and sharing; admins and the post's creator also get an edit/delete
 * popup. The popup opens one of two AlertDialogs built on the same layout, and these write to or
 * remove "Posts/<postId>" and "Likes/<postId>". isLikes and the like button's click handler share
 * the like state through the button's plain view tag ("like" or "liked").
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.BackEnd;
import com.daltetor.nitesh.livestreetsports.Classes.Posts;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostsRecyclerAdapter extends RecyclerView.Adapter<PostsRecyclerAdapter.ViewPostsViewHolder>{
    /**
     * Context used to inflate layouts and to build dialogs and toasts. It also supplies the
     * package name, the cache folder and the FileProvider context for sharing.
     */
    private Activity activity;
    /**
     * Kept as the list reference the caller passed in. Rows are read from it by position, and
     * getItemCount returns its size.
     */
    private List<Posts> mData;

    public PostsRecyclerAdapter(Activity activity, List<Posts> mData) {
        this.activity = activity;
        this.mData = mData;
    }

    /**
     * Inflates custom_posts with attachToRoot false, because RecyclerView attaches the item view
     * itself. The holder constructor looks up the child views once per holder and does not repeat
     * this on every bind.
     */
    @NonNull
    @Override
    public ViewPostsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(activity).inflate(R.layout.custom_posts, parent, false);
            ViewPostsViewHolder holder = new ViewPostsViewHolder(v);
            return holder;

    }

    /**
     * Every field is copied into a final local first, so the click listeners created below keep
     * this position's values even after the holder is reused for another post.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewPostsViewHolder viewHolder, final int position) {

            final String postId = mData.get(position).getPostId();
            final String header = mData.get(position).getHeader();
            final String profileImg_url = mData.get(position).getProfileImg_url();
            final String description = mData.get(position).getDescription();
            final String post_state = mData.get(position).getPost_state();
            final String post_imgurl = mData.get(position).getPost_imgurl();
            final String youtubeId = mData.get(position).getYoutube_url();
            final String weburl = mData.get(position).getWeburl();
            final String date_time = mData.get(position).getDate_time();
            final String post_generator = mData.get(position).getPost_generator();
            final String creator = mData.get(position).getCreator();
                // Both "-" and "" hide the description. "-" is the stored marker for an empty
                // value: the edit dialogs show "-" as an empty field.
                if (description.equals("-") || description.equals("")) {
                    viewHolder.tv_post_desc.setVisibility(View.GONE);
                }else{
                    viewHolder.tv_post_desc.setVisibility(View.VISIBLE);
                }

            viewHolder.tv_post_generator.setText("-- " + post_generator);

            //if post is Youtube Video
            if (post_state.equals("Youtube Video")) {

                // Video layout: the WebView container is shown and both image views are hidden.
                // The subtitle is always shown here, even when date_time is "-".
                viewHolder.RL_webview.setVisibility(View.VISIBLE);
                viewHolder.post_user_image.setVisibility(View.GONE);
                viewHolder.post_image.setVisibility(View.GONE);
                viewHolder.tv_post_header.setText(header);
                viewHolder.tv_post_sub.setText(date_time);
                viewHolder.tv_post_sub.setVisibility(View.VISIBLE);
                viewHolder.tv_post_desc.setText(description);

                // Uri.encode leaves ?, = and & as they are, so an id with a query such as
                // "abc?t=30" keeps working. It also leaves a single quote unencoded, so the quote
                // is replaced by hand to stop it closing the src attribute. Example: "ab'c"
                // becomes "ab%27c".
                String vid = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(youtubeId, "?=&").replace("'", "%27") + "' frameborder=0 allowfullscreen></iframe>";
                // The iframe player needs JavaScript, which the holder constructor turns on for
                // this WebView.
                viewHolder.webview.loadData(vid, "text/html", "utf-8");

            }

            //If post is Image
            else if (post_state.equals("Image")) {

                // Image layout: the WebView container and the user image are hidden, and the post
                // image is shown.
                viewHolder.RL_webview.setVisibility(View.GONE);
                viewHolder.post_user_image.setVisibility(View.GONE);
                viewHolder.post_image.setVisibility(View.VISIBLE);

                viewHolder.tv_post_header.setText(header);
                viewHolder.tv_post_sub.setText(date_time);
                viewHolder.tv_post_desc.setText(description);
                // A date_time of "-" hides the subtitle in image posts only.
                if(date_time.equals("-")){
                    viewHolder.tv_post_sub.setVisibility(View.GONE);
                }else{
                    viewHolder.tv_post_sub.setVisibility(View.VISIBLE);
                }
                // Picasso rejects an empty path, so an empty URL goes straight to the placeholder
                // drawable. Otherwise Picasso first tries its caches only (OFFLINE), and onError
                // repeats the load from the network with a placeholder.
                if (!post_imgurl.equals("")) {
                    //set post image using picasso
                    Picasso.get().load(post_imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                            .into(viewHolder.post_image, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e) {
                                    //if something went wrong
                                    Picasso.get().load(post_imgurl).placeholder(R.drawable.image_placeholder).into(viewHolder.post_image);

                                }
                            });
                } else {
                    //else set placeholder
                    Picasso.get().load(R.drawable.image_placeholder).into(viewHolder.post_image);
                }

           if(!weburl.equals("-")) {
               //image click listener, only set when the post has a web url; the click does nothing
               viewHolder.post_image.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   }
               });
           }
            }

            //set likes on post either red icon or gray icon
            isLikes(postId, viewHolder.img_like_btn, viewHolder.tv_post_like_count);

            //like and unlike on click according to existing icon
            viewHolder.img_like_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isLikes sets the tag "like" when the current user has no entry under this
                    // post. In that case the click writes true under Likes/postId/userId;
                    // otherwise it removes that entry. The listener in isLikes then receives the
                    // change and updates both the icon and the tag.
                    if (viewHolder.img_like_btn.getTag().equals("like")) {
                        MainActivity navact = new MainActivity();
                        // Each liking user is one child keyed by their id, so a user who likes a
                        // post twice still counts once.
                        FirebaseDatabase.getInstance().getReference().child("Likes").child(postId).
                                child(navact.mCurrent_user_id).setValue(true);

                    } else {
                        MainActivity navact = new MainActivity();
                        FirebaseDatabase.getInstance().getReference().child("Likes").child(postId).
                                child(navact.mCurrent_user_id).removeValue();
                    }
                }
            });



            //on like count click show the list of users who liked the post
           viewHolder.tv_post_like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //show like count on bottom sheet dialog
                    showDialog_likesList(postId);
                }
            });


            // For image posts, sharing only happens when the image view currently holds a
            // BitmapDrawable; with any other drawable the click does nothing. Every post_state
            // other than "Image" takes the video path and shares text only.
            viewHolder.LL_likeShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(post_state.equals("Image")) {
                        if (viewHolder.post_image.getDrawable() instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) viewHolder.post_image.getDrawable()).getBitmap();
                            shareImageAndText(header, description, bitmap);
                        }
                    }else{
                        String video_url= "https://www.youtube.com/watch?v="+youtubeId;
                        shareVideoTextOnly(header,video_url);
                    }

                }
            });
            // The edit icon is shown when the current user id is in adminScorers_arr or equals the
            // post's creator. The else branch hides it again, so a recycled holder never keeps the
            // icon from an earlier post.
            MainActivity navact = new MainActivity();
            //Show edit icon if user is admin or post creator
            if (navact.adminScorers_arr.indexOf(navact.mCurrent_user_id) > -1 ||
                    navact.mCurrent_user_id.equals(creator)) {
                viewHolder.edit_imageview.setVisibility(View.VISIBLE);
            viewHolder.edit_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //{delete ,edit} menu on click of edit icon
                    PopupMenu popup = new PopupMenu(activity, v);
                    popup.getMenuInflater().inflate(R.menu.edit_delete_post_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem itemthis) {
                            // Both menu items pick the dialog by post_state, and anything other
                            // than "Image" opens the video dialog. The literal "Edit" or "Delete"
                            // becomes updateState, which switches the dialog between editing and
                            // read-only deletion.
                            switch (itemthis.getItemId()) {
                                case R.id.item_editPost:
                                    if (post_state.equals("Image")) {
                                        //open dialog to edit image post
                                        editDelete_ImagePost_dialog(postId, header, description, weburl, post_imgurl, "Edit");
                                    } else {
                                        //open dialog to edit video post
                                        editDelete_VideoPost_dialog(postId, youtubeId, header, description, "Edit");
                                    }
                                    break;
                                case R.id.item_deletePost:
                                    if (post_state.equals("Image")) {
                                        //open dialog to delete image post
                                        editDelete_ImagePost_dialog(postId, header, description,weburl, post_imgurl, "Delete");
                                    } else {
                                        //open dialog to delete video post
                                        editDelete_VideoPost_dialog(postId, youtubeId, header, description, "Delete");
                                    }
                                    break;
                            }
                            // Returning true marks the menu click as handled.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            } else {
                viewHolder.edit_imageview.setVisibility(View.GONE);
            }

    }

    //set image id depends on likes
    private void isLikes(String postId, ImageView imageView, final TextView tv_likes) {
        // Under the key R.id.img_like_btn, each like button stores a pair made of the database
        // reference and its listener. When a holder is rebound, the old listener is removed first,
        // so the recycled row stops getting updates for the previous post and only one listener
        // stays attached per view. This keyed tag is a separate slot from the plain "like"/"liked"
        // tag.
        Object[] previous = (Object[]) imageView.getTag(R.id.img_like_btn);
        if (previous != null) {
            ((DatabaseReference) previous[0]).removeEventListener((ValueEventListener) previous[1]);
        }
        DatabaseReference likesRef = FirebaseDatabase.getInstance().getReference().child("Likes").child(postId);
        // addValueEventListener returns the listener it was given, which is kept so it can be
        // removed later. The listener fires once with the current data and again on every change
        // under Likes/postId.
        ValueEventListener likesListener = likesRef.
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        MainActivity navact = new MainActivity();
                        // The post counts as liked by this user only if a child keyed by the
                        // current user id exists.
                        if (dataSnapshot.child(navact.mCurrent_user_id).exists()) {
                            imageView.setImageResource(R.drawable.ic_like_red);
                            imageView.setTag("liked");
                        } else {
                            imageView.setImageResource(R.drawable.action_like_gray);
                            imageView.setTag("like");
                        }
                        // The count is the number of children under Likes/postId. Example: three
                        // users gives "3 likes".
                        tv_likes.setText(dataSnapshot.getChildrenCount()+" likes");
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        // Stored after registering, so the next isLikes call on this view can find and remove this
        // listener.
        imageView.setTag(R.id.img_like_btn, new Object[]{likesRef, likesListener});

    }

    //show likes list on bottomsheet dialog
    public void showDialog_likesList(String postId) {
        // The bottom sheet is shown at once, and its count and list are filled in later by
        // asynchronous reads.
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.dialog_reaction_likes, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        final TextView tv_count = (TextView) view.findViewById(R.id.tv_post_like_count);
        final ListView list = (ListView) view.findViewById(R.id.listview);
        MainActivity navact = new MainActivity();
        // One read of Likes/postId gives the count and the liker ids. Each id then starts its own
        // single read of Users/<id>, so list rows arrive in whatever order those reads finish.
        navact.mDatabase.child("Likes").child(postId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String likeCount = dataSnapshot.getChildrenCount()+"";
                tv_count.setText(likeCount+ " Likes");
                ArrayList<String> uid_arr = new ArrayList<String>();
                final ArrayList<String> names = new ArrayList<String>();
                final ArrayList<String> imgUrl = new ArrayList<String>();

                for ( DataSnapshot dsnapshot : dataSnapshot.getChildren()) {
                    String userId = dsnapshot.getKey();
                    //get details of users who likes post
                    navact.mDatabase.child("Users").child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String userid = dataSnapshot.getKey().toString();
                            // A user whose node has no children is skipped, so the list can be
                            // shorter than the count shown above it.
                            if(dataSnapshot.hasChildren()){

                                String username = dataSnapshot.child("username").getValue().toString();
                                String userImagePath = dataSnapshot.child("userImagePath").getValue().toString();
                                // An empty userImagePath is stored as "-", matching the empty
                                // marker used elsewhere in this adapter.
                                if(userImagePath.equals("")){
                                    userImagePath="-";
                                }
                                //add users details to array list
                                uid_arr.add(userid);
                                names.add(username);
                                imgUrl.add(userImagePath);
                                //pass users details to custom adapter and set adapter to listview
                                final CustomAlertAdpater2 customAdpater = new CustomAlertAdpater2(activity, names, imgUrl);
                                list.setAdapter(customAdpater);
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    private void shareVideoTextOnly(String header, String video_url) {
        String packageName = activity.getPackageName();
        String appLink = "https://play.google.com/store/apps/details?id="+packageName;
        String sharebody = header+"\n"+video_url+"\n Install app : "+appLink;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, header);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    /**
     * Shares the image together with the header, the description and a store link. If
     * saveImageToShare returns null, only the text is shared.
     */
    private void shareImageAndText(String header, String description, Bitmap bitmap) {
        String packageName = activity.getPackageName();
        String appLink = "https://play.google.com/store/apps/details?id="+packageName;
        String shareBody = header+"\n"+description+"\n Install app : "+appLink;
        // saveImageToShare returns null on any failure. In that case no stream is attached and the
        // MIME type below falls back to text/plain.
        Uri uri = saveImageToShare(bitmap);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, header);
        // The MIME type matches what is actually sent: image/png with the stream, text/plain
        // without it.
        sharingIntent.setType(uri != null ? "image/png" : "text/plain");
        activity.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }
    /**
     * Writes the bitmap to cacheDir/images/shared_image.png, overwriting the previous shared image
     * each time. The file is then exposed through FileProvider with the authority
     * "<package>.provider". getUriForFile throws if no provider with that authority covers the
     * file, and that exception is caught below.
     */
    private Uri saveImageToShare(Bitmap bitmap) {
        Uri  loc_share=null;
        File imagefolder = new File(activity.getCacheDir(), "images");
        try {
            // mkdirs returns false when the folder already exists, so its result is not checked. A
            // real failure shows up when the output stream is opened.
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            // try-with-resources closes the file before its URI is handed to other apps.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            }
             loc_share = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            return loc_share;
        } catch (Exception e) {
            // Any exception, such as an I/O error or a missing provider, is logged, and the method
            // returns null.
            Log.d("dsexception", "Saving the shared image did not succeed", e);
        }
        return loc_share;
    }

    /**
     * The video dialog uses the shared custom_dialog_post layout. In "Delete" mode all three
     * fields are disabled, so the button is the only action. The text fields are filled before the
     * TextWatcher is added, so filling them does not trigger a second preview load.
     */
    private void editDelete_VideoPost_dialog(final String postId, final String videoId, String header, String description, final String updateState) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.custom_dialog_post, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        final EditText edit_youtubeid = view.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = view.findViewById(R.id.edit_header);
        final EditText edit_description = view.findViewById(R.id.edit_description);
        final TextView btn_update = view.findViewById(R.id.btn_update);
        TextView tv_header = view.findViewById(R.id.tv_header);
        final WebView webview = view.findViewById(R.id.webview);

        // This WebView belongs to the dialog, not to a holder, so it needs its own JavaScript
        // setting for the embedded player.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        edit_youtubeid.setText(videoId);
        edit_header.setText(header);
        if(description.equals("-")){
            edit_description.setText("");
        }else{
            edit_description.setText(description);
        }
        // The first preview uses the stored id and is encoded the same way as in onBindViewHolder.
        String vid = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(videoId, "?=&").replace("'", "%27") + "' frameborder=0 allowfullscreen></iframe>";
        webview.loadData(vid, "text/html", "utf-8");

        tv_header.setText("Video Post");

        //edit state button txt "Update post" + "Delete post"
        if (updateState.equals("Edit")) {
            btn_update.setText("   Update Post   ");
        } else {
            btn_update.setText("   Delete Post   ");
            edit_youtubeid.setEnabled(false);
            edit_header.setEnabled(false);
            edit_description.setEnabled(false);
        }
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String vid = s.toString().trim();
                if (vid.contains("https://youtu.be/")) {
                    vid = vid.replace("https://youtu.be/", "");
                } else if (vid.contains("Https://youtu.be/")) {
                    vid = vid.replace("Https://youtu.be/", "");
                }
                //load video preview in webview
                String url = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(vid, "?=&").replace("'", "%27") + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(url, "text/html", "utf-8");
            }
        });

        //onclick buttons as per state
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleaned the same way as the live preview. An empty id becomes "-";
                // a "-" id skips the header check and forces the header to "-". Otherwise an empty
                // header shows a toast and returns, so the dialog stays open. Examples: an id of "
                // " saves id "-" and header "-"; an id of "abc" with an empty header is rejected.
                if (updateState.equals("Edit")) {
                    String s_vid = edit_youtubeid.getText().toString();
                    String s_header = edit_header.getText().toString();
                    String s_des = edit_description.getText().toString();
                    s_vid = s_vid.trim();
                    if (s_vid.contains("https://youtu.be/")) {
                        s_vid = s_vid.replace("https://youtu.be/", "");
                    } else if (s_vid.contains("Https://youtu.be/")) {
                        s_vid = s_vid.replace("Https://youtu.be/", "");
                    }
                    s_header = s_header.trim();
                    s_des = s_des.trim();
                    if (s_vid.equals("")) {
                        s_vid = "-";
                    }
                    if (s_vid.equals("-")) {
                    } else {
                        if (s_header.equals("")) {
                            Toast.makeText(activity, "Enter video Header", Toast.LENGTH_SHORT).show();
                            edit_header.setText("");
                            return;
                        }
                    }
                    if (s_vid.equals("-")) {
                        s_header = "-";
                    }

                    // updateChildren writes only these three keys, so post_state, creator and the
                    // other fields stay unchanged. A trimmed empty description is saved as "",
                    // which binding hides just like "-".
                    Map<String, Object> postUpdates = new HashMap<>();
                    postUpdates.put("description", s_des);
                    postUpdates.put("header", s_header);
                    postUpdates.put("youtube_url", s_vid);
                    MainActivity navact = new MainActivity();
                    // The success toast and dismiss run straight after the write is issued; they
                    // do not wait for it to complete.
                    navact.mDatabase.child("Posts").child(postId).updateChildren(postUpdates);
                    Toast.makeText(activity, "Post updated successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    ///delete post from database
                    MainActivity navact = new MainActivity();
                    // Deleting removes the post and its whole likes node. Any isLikes listener on
                    // that node then receives empty data and shows 0 likes.
                    navact.mDatabase.child("Posts").child(postId).removeValue();
                    navact.mDatabase.child("Likes").child(postId).removeValue();
                    Toast.makeText(activity, "Post deleted successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * The image dialog reuses the same layout but hides the id row, the WebView and the
     * image-picker button, and shows the image and the web URL field. Stored "-" values are shown
     * as empty fields. "Delete" mode disables every field.
     */
    private void editDelete_ImagePost_dialog(final String postId, String header, String description, String weburl, final String post_imgurl, final String updateState) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.custom_dialog_post, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        final EditText edit_header = (EditText) view.findViewById(R.id.edit_header);
        final EditText edit_description = (EditText) view.findViewById(R.id.edit_description);
        final EditText edit_weburl = view.findViewById(R.id.edit_weburl);
        final ImageView uploadedImage = (ImageView) view.findViewById(R.id.imageview);
        final TextView btn_update = (TextView) view.findViewById(R.id.btn_update);

        LinearLayout LL_id = (LinearLayout) view.findViewById(R.id.LL_id);
        LinearLayout LL_url = view.findViewById(R.id.LL_url);
        LinearLayout LL_imagebutton = (LinearLayout) view.findViewById(R.id.LL_imagebutton);
        RelativeLayout RL_webview = (RelativeLayout) view.findViewById(R.id.RL_webview);

        LL_id.setVisibility(View.GONE);
        RL_webview.setVisibility(View.GONE);
        uploadedImage.setVisibility(View.VISIBLE);
        LL_imagebutton.setVisibility(View.GONE);
        LL_url.setVisibility(View.VISIBLE);
        tv_header.setText("Update Image Post");
        edit_header.setText(header);
        if(description.equals("-")){
            edit_description.setText("");
        }else{
            edit_description.setText(description);
        }
        if(weburl.equals("-")){
            edit_weburl.setText("");
        }else{
            edit_weburl.setText(weburl);
        }
        //load image with picasso
        Picasso.get().load(post_imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                .into(uploadedImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        //Try again online if cache failed
                        Picasso.get().load(post_imgurl)
                                .placeholder(R.drawable.image_placeholder)
                                .into(uploadedImage);
                    }
                });
        //edit state and delete state
        if (updateState.equals("Edit")) {
            btn_update.setText("   Update Post   ");
        } else {
            btn_update.setText("   Delete Post   ");
            edit_weburl.setEnabled(false);
            edit_header.setEnabled(false);
            edit_description.setEnabled(false);

        }
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateState.equals("Edit")) {
                    String s_header = edit_header.getText().toString();
                    String s_des = edit_description.getText().toString();
                    String s_webUrl = edit_weburl.getText().toString();
                    s_header = s_header.trim();
                    s_des = s_des.trim();
                    s_webUrl = s_webUrl.trim();
                    // A header is required, and an empty header keeps the dialog open. An empty
                    // web URL is saved as "-", which makes onBindViewHolder skip the image click
                    // listener.
                    if (s_header.equals("")) {
                        Toast.makeText(activity, "Enter Image Header", Toast.LENGTH_SHORT).show();
                        edit_header.setText("");
                        return;
                    } else {
                        if (s_webUrl.equals("")) {
                            s_webUrl = "-";
                        }
                    }

                    // The image URL is not among the updated keys, so the picture itself cannot be
                    // changed from this dialog.
                    Map<String, Object> postUpdates = new HashMap<>();
                    postUpdates.put("description", s_des);
                    postUpdates.put("header", s_header);
                    postUpdates.put("weburl", s_webUrl);
                    MainActivity navact = new MainActivity();
                    navact.mDatabase.child("Posts").child(postId).updateChildren(postUpdates);

                    Toast.makeText(activity, "Post updated successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    ///delete post from database
                    MainActivity mainact = new MainActivity();
                    mainact.mDatabase.child("Posts").child(postId).removeValue();
                    mainact.mDatabase.child("Likes").child(postId).removeValue();
                    // The server-side image delete is requested only when the post's URL contains
                    // the string returned by BackEnd.at for that host. For other URLs, only the
                    // database records are removed.
                    if(post_imgurl.contains(BackEnd.at("https://media-host.example"))) {
                        mainact.deleteImagePostFromServer(postId,activity);
                    }
                    Toast.makeText(activity, "Post deleted successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count is the current list size, read fresh on each call.
        return mData.size();
    }

    /**
     * Looks up every child view once, when the holder is created. onBindViewHolder only changes
     * their content and visibility.
     */
    public static class ViewPostsViewHolder extends RecyclerView.ViewHolder {
        public CardView cardview;
        CircleImageView post_user_image;
        ImageView edit_imageview, post_image,img_post_share,img_like_btn;
        WebView webview;
        TextView tv_post_header,tv_post_generator,tv_post_sub,tv_post_desc,tv_post_like_count,tv_post_share;
        public View mView;
        RelativeLayout RL_webview;
        LinearLayout LL_likeShare;

        public ViewPostsViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            cardview =  itemView.findViewById(R.id.card_blog_post);
            // post_user_image is hidden in both the video and the image branches of
            // onBindViewHolder.
            post_user_image=mView.findViewById(R.id.post_user_image);
            post_image=itemView.findViewById(R.id.post_image);
            img_post_share=itemView.findViewById(R.id.img_post_share);

            img_like_btn=itemView.findViewById(R.id.img_like_btn);
            edit_imageview=itemView.findViewById(R.id.edit_imageview);
            RL_webview=itemView.findViewById(R.id.RL_webview);
            webview=itemView.findViewById(R.id.webview);
            tv_post_header=itemView.findViewById(R.id.tv_post_header);
            tv_post_sub=itemView.findViewById(R.id.tv_post_sub);
            tv_post_desc=itemView.findViewById(R.id.tv_post_desc);
            tv_post_like_count=itemView.findViewById(R.id.tv_post_like_count);
            tv_post_share=itemView.findViewById(R.id.tv_post_share);
            tv_post_generator=itemView.findViewById(R.id.tv_post_generator);
            LL_likeShare=itemView.findViewById(R.id.LL_likeShare);

            // JavaScript and a WebChromeClient are set once per holder, before any iframe is
            // loaded into this WebView during binding.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());
        }
    }

}
