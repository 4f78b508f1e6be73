/*
 * Shows a volleyball tournament's details: name, organiser, type, place, team count, banner and
 * logo. It also lets authorised users open the volleyball edit screen. All values are read from
 * fields of a TournamentActivity_Volleyball instance. A Firebase listener on the current user's
 * Scorers entry decides whether the scorer button shows: ids in MainActivity.adminScorers_arr get
 * it, and other users get it only when their stored value equals the tournament id. showOnScreen
 * fills the views on start, on swipe refresh and once 1.5 s after the view is built. Admin users
 * also get two password-gated buttons that add today's date to, or remove it from, the
 * tournament's comma-separated usedDates value. Tapping the banner or logo opens it full screen.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditActivity_Volley;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewInfoFragment_Volley extends Fragment {

    /**
     * Entry point to EditActivity_Volley; only the scorer listener below changes its visibility.
     */
    RelativeLayout fab;
    /**
     * Only read here, never written: every displayed value and every database path in this
     * fragment comes from its fields.
     */
    TournamentActivity_Volleyball trAct;
    /**
     * Kept as fields so onDestroyView can detach the same listener from the same reference.
     */
    DatabaseReference scorerRef;
    ValueEventListener scorerListener;
    TextView tv_tournament,tv_organiser,tv_type,tv_teams,tv_place;
    TextView tv_season,tv_tourid;
    ImageView banner_image;
    CircleImageView grpImgview;
    TextView tv_winner1,tv_winner2,tv_winner3,tv_winner4;
    LinearLayout LL_prize3,LL_prize4;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    Button button_activateToday,button_removeToday;     //For admin only
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cricket info layout; the two visibility calls below show the teams section
        // and hide the players section for volleyball.
        View view= inflater.inflate(R.layout.fragment_view_info__cricket, container, false);
        trAct=new TournamentActivity_Volleyball();
        grpImgview=view.findViewById(R.id.group_image);
        banner_image=view.findViewById(R.id.banner_image);
        tv_tournament=view.findViewById(R.id.tv_tournament);
        tv_organiser=view.findViewById(R.id.tv_organiser);
        tv_type=view.findViewById(R.id.tv_type);
        tv_place=view.findViewById(R.id.tv_place);
        tv_teams=view.findViewById(R.id.tv_teams);
        tv_tourid=view.findViewById(R.id.tv_tourid);
        tv_winner1=view.findViewById(R.id.tv_winner1);
        tv_winner2=view.findViewById(R.id.tv_winner2);
        tv_winner3=view.findViewById(R.id.tv_winner3);
        tv_winner4=view.findViewById(R.id.tv_winner4);
        LL_prize3=view.findViewById(R.id.LL_prize3);
        LL_prize4=view.findViewById(R.id.LL_prize4);
        button_activateToday=view.findViewById(R.id.button_activateToday);
        button_removeToday=view.findViewById(R.id.button_removeToday);

        LinearLayout LL_teams=view.findViewById(R.id.LL_Teams);
        LL_teams.setVisibility(View.VISIBLE);
        LinearLayout LL_players=view.findViewById(R.id.LL_Players);
        LL_players.setVisibility(View.GONE);
        fab=view.findViewById(R.id.RL_scorer);
        // Starts EditActivity_Volley with no extras, so that screen must find the tournament on
        // its own.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), EditActivity_Volley.class);
                getActivity().startActivity(intent);
            }
        });

        //SwipeRefresh Listener
        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showOnScreen();
                    }
                }
        );

        MainActivity main = new MainActivity();
        // Listens on Scorers/<current user id> under MainActivity.mDatabase, firing once on attach
        // and again on every change to that entry.
        scorerRef = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The admin list is checked before the snapshot, so a listed user sees the button
                // even with no Scorers entry at all.
                if(MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1){
                    fab.setVisibility(View.VISIBLE);    //Super admin or global admin
                }
                else if (snapshot.exists()) {
                    // The stored value is compared as a string with TourId, so a local scorer sees
                    // the button only on the one tournament whose id is stored for them.
                    String s= snapshot.getValue().toString();
                    if(s.equals(trAct.TourId)){
                        fab.setVisibility(View.VISIBLE);    //local admin
                    }
                    else
                        fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }

            // A cancelled read changes nothing, so the button keeps whatever visibility it last
            // had.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Repeats the fill 1.5 s after the view is built and shows the refresh spinner first;
        // showOnScreen clears the spinner when it finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                showOnScreen();
            }
        }, 1500);
        // Each click listener is attached once per created view; showOnScreen only toggles
        // visibility and never rebinds them.
        imageFullScreen_Clicked();
        button_activateToday_clicked();
        button_removeToday_clicked();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills on every start, so values changed on the activity while this screen was hidden
        // appear when it returns.
        showOnScreen();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes away stops the listener from setting visibility on a
        // destroyed view; a re-created view registers a fresh one.
        scorerRef.removeEventListener(scorerListener);
        super.onDestroyView();
    }

    /**
     * Writes the activity's current field values into the views and starts both image loads. It
     * ends the refresh spinner, so swipe refresh and the delayed call both finish here.
     */
    public void showOnScreen(){
        MainActivity main=new MainActivity();

        //Admin can view only
        tv_tourid.setVisibility(View.GONE);
        button_activateToday.setVisibility(View.GONE);
        button_removeToday.setVisibility(View.GONE);
        if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1){
            tv_tourid.setVisibility(View.VISIBLE);
            tv_tourid.setText("TourID : "+trAct.TourId);
            button_activateToday.setVisibility(View.VISIBLE);
            button_removeToday.setVisibility(View.VISIBLE);
        }

        tv_tournament.setText(trAct.TournamentName);
        tv_organiser.setText(trAct.Organiser);
        tv_type.setText(trAct.TournamentType);
        tv_place.setText(trAct.Place);
        // The team count is the size of teamId_arr, shown as text; an empty list shows "0".
        tv_teams.setText(trAct.teamId_arr.size()+"");

        // Each URL is folder plus path. Loading first from Picasso's cache only, with
        // NetworkPolicy.OFFLINE, means a network fetch happens only from onError.
        Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image,new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Try again online if cache failed
                Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).placeholder(R.drawable.image_placeholder).into(banner_image);
            }
        });
        // Same cache-first pattern as the banner, with the logo folder and the default_group
        // placeholder for the network retry.
        Picasso.get().load(trAct.tourFolder+trAct.logopath).networkPolicy(NetworkPolicy.OFFLINE).into(grpImgview,new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Try again online if cache failed
                Picasso.get().load(trAct.tourFolder+trAct.logopath).placeholder(R.drawable.default_group).into(grpImgview);
            }
        });
        // Runs right after the image requests are queued, so the spinner stops before the images
        // may have finished loading.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opens a password dialog. On a match it reads Tournaments/<TourId> once, cleans the usedDates
     * list and appends today's date if it is missing, then writes it back.
     */
    public void button_activateToday_clicked(){
        button_activateToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater=LayoutInflater.from(getContext());
                View customLayout= inflater.inflate(R.layout.custom_dialog_password,null);

                final AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                builder.setView(customLayout);
                EditText editPass=customLayout.findViewById(R.id.editPass);
                Button btnNext=customLayout.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                dialog.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a wrong entry the field is cleared and a toast shown, but the dialog
                        // stays open for another try.
                        if(editPass.getText().toString().equals("<ADMIN_PASSWORD>")){

                            DatabaseReference trDatabase=FirebaseDatabase.getInstance().getReference().child("Tournaments")
                                    .child(trAct.TourId);

                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // If the tournament node does not exist, nothing is written
                                    // and no message is shown.
                                    if(dataSnapshot.exists()){
                                        // A missing usedDates counts as empty; splitting it yields
                                        // one empty entry, which the loop below drops.
                                        String usedDates=dataSnapshot.child("usedDates").exists() ? dataSnapshot.child("usedDates").getValue().toString() : "";
                                        MainActivity main = new MainActivity();
                                        // Only the first space-separated part of
                                        // getCurrentDatetime is kept, so the stored date format is
                                        // whatever that method puts before its first space.
                                        String curDate=main.getCurrentDatetime().split(" ")[0];
                                        String[] st=usedDates.split(",");
                                        List<String> list2=new ArrayList<>();
                                        // Drops empty and "-" entries and repeats while keeping
                                        // first-seen order. For example, "d1,,d1,-,d2" becomes
                                        // [d1, d2], and with today d3 the value written back is
                                        // "d1,d2,d3".
                                        for (int j = 0; j < st.length; j++) {
                                            if(!st[j].equals("") && !st[j].equals("-") && list2.indexOf(st[j])==-1)
                                                list2.add(st[j]);// skip empty and duplicate entries
                                        }
                                        if(!(list2.indexOf(curDate)>-1))
                                            list2.add(curDate);

                                        Map<String, Object> Map = new HashMap<>();   //Map to be updated to database
                                        String s1 = TextUtils.join(",", list2);
                                        Map.put("usedDates", s1);
                                        // updateChildren changes only the usedDates key under the
                                        // tournament, and MainActivity.toastUpdateResult reports
                                        // the outcome.
                                        trDatabase.updateChildren(Map, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                            // The dialog closes as soon as the read is started, before the read or
                            // the write completes.
                            dialog.dismiss();
                        }
                        else{
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same password dialog and read as the activate button, but today's date is removed from
     * usedDates instead of added.
     */
    public void button_removeToday_clicked(){
        button_removeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater=LayoutInflater.from(getContext());
                View customLayout= inflater.inflate(R.layout.custom_dialog_password,null);

                final AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                builder.setView(customLayout);
                EditText editPass=customLayout.findViewById(R.id.editPass);
                Button btnNext=customLayout.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                dialog.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(editPass.getText().toString().equals("<ADMIN_PASSWORD>")){

                            DatabaseReference trDatabase=FirebaseDatabase.getInstance().getReference().child("Tournaments")
                                    .child(trAct.TourId);

                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if(dataSnapshot.exists()){
                                        String usedDates=dataSnapshot.child("usedDates").exists() ? dataSnapshot.child("usedDates").getValue().toString() : "";
                                        MainActivity main = new MainActivity();
                                        String curDate=main.getCurrentDatetime().split(" ")[0];
                                        String[] st=usedDates.split(",");
                                        List<String> list2=new ArrayList<>();
                                        for (int j = 0; j < st.length; j++) {
                                            // Same filter as the activate path, so each date
                                            // appears at most once when the removal below runs.
                                            if(!st[j].equals("") && !st[j].equals("-") && !(list2.indexOf(st[j])>-1))
                                                list2.add(st[j]);// skip empty and duplicate entries
                                        }
                                        // Because duplicates were dropped, a single remove clears
                                        // today completely. For example, "d1,d2,d1" with today d1
                                        // becomes [d1, d2], then "d2". Removing the only date
                                        // writes an empty string.
                                        int i=list2.indexOf(curDate);
                                        if(i>-1){
                                            list2.remove(i);
                                        }

                                        Map<String, Object> Map = new HashMap<>();   //Map to be updated to database
                                        String s1 = TextUtils.join(",", list2);
                                        Map.put("usedDates", s1);
                                        trDatabase.updateChildren(Map, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // As in the activate path, the dialog closes before the database work
                            // finishes.
                            dialog.dismiss();
                        }
                        else{
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Wires both images to the full-screen viewer; the type string passed with each image selects
     * which folder its path is joined to.
     */
    public void imageFullScreen_Clicked(){
        grpImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageFullScreen(v,trAct.logopath,"tourlogo");
            }
        });
        banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageFullScreen(v,trAct.bannerPath,"banner");
            }
        });
    }

    /**
     * Builds a dialog in the CustomAlertDialog style, loads the chosen image into it cache-first
     * and shows it. An imageType other than "tourlogo" or "banner" shows the dialog with nothing
     * loaded.
     */
    public void showImageFullScreen(View v,String imagePath,String imageType) {
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        // The content view is passed only as the parent for layout parameters; with attachToRoot
        // false, the inflated view is not added to the activity.
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);
        builder.setView(dialogView);

        final android.app.AlertDialog alertDialog = builder.create();
        ImageView imgfull=dialogView.findViewById(R.id.iv_preview_image);
        Button closeButton=dialogView.findViewById(R.id.close_button);
        if(imageType.equals("tourlogo")) {
            final String imgurl = trAct.tourFolder + imagePath;
            Picasso.get()
                    .load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgfull, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Try again online if cache failed
                            Picasso.get()
                                    .load(imgurl)
                                    .placeholder(R.drawable.default_group).into(imgfull);
                        }
                    });
        }
        else if(imageType.equals("banner")){
            // The banner's network retry also uses the default_group placeholder, the same as the
            // logo branch.
            final String imgurl = trAct.bannerFolder + imagePath;
            Picasso.get()
                    .load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgfull, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Try again online if cache failed
                            Picasso.get()
                                    .load(imgurl)
                                    .placeholder(R.drawable.default_group).into(imgfull);
                        }
                    });
        }

        // The close button is the dialog's own dismiss control; the builder leaves the default
        // cancel behaviour unchanged.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
