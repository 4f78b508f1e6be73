/*
 * Shows a cricket tournament's details: name, organiser, type, place, team count, banner and logo
 * images, and up to four prize winners, all read from the fields of a TournamentActivity_Cricket
 * object. showOnScreen fills the views. It runs on onStart, again 1.5 seconds after the view is
 * created, and on every pull-to-refresh, and it always ends by stopping the refresh spinner. A
 * live Firebase listener on the current user's Scorers entry decides whether the scorer button
 * that opens EditActivity_Cricket is shown, and onDestroyView detaches it. Two password-gated
 * buttons, shown only to admin scorers, add or remove today's date in the tournament's
 * comma-separated usedDates field, and tapping either image opens it full screen.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.annotation.SuppressLint;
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

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewInfoFragment_Cricket extends Fragment {
    /**
     * Source of every tournament value shown here (TourId, names, prize ids, image folders and
     * paths, assignTo, createdBy); it is assigned in onCreateView, so every other method expects
     * onCreateView to have run first.
     */
    TournamentActivity_Cricket trAct;
    RelativeLayout fab;
    ImageView grpImgview,banner_image;
    TextView tv_tournament,tv_organiser,tv_type,tv_winner1,tv_winner2,tv_winner3,tv_winner4,tv_tourid,tv_teams,tv_place;
    LinearLayout LL_prize3,LL_prize4;
    /**
     * Public and static, so it always refers to the refresh layout of the most recently created
     * instance of this fragment.
     */
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    Button button_activateToday,button_removeToday;
    /**
     * Kept together with scorerListener so onDestroyView can detach the exact listener registered
     * in onCreateView; both are set in the same place.
     */
    private DatabaseReference scorerRef;
    private ValueEventListener scorerListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_view_info__cricket, container, false);
        // A fresh TournamentActivity_Cricket instance; this fragment only reads its fields and
        // getTeamname, and never starts it as an activity.
        trAct = new TournamentActivity_Cricket();

        grpImgview=view.findViewById(R.id.group_image);
        banner_image=view.findViewById(R.id.banner_image);
        tv_tournament=view.findViewById(R.id.tv_tournament);
        tv_organiser=view.findViewById(R.id.tv_organiser);
        tv_type=view.findViewById(R.id.tv_type);
        tv_place=view.findViewById(R.id.tv_place);
        tv_teams=view.findViewById(R.id.tv_teams);
        tv_winner1=view.findViewById(R.id.tv_winner1);
        tv_winner2=view.findViewById(R.id.tv_winner2);
        tv_winner3=view.findViewById(R.id.tv_winner3);
        tv_winner4=view.findViewById(R.id.tv_winner4);
        LL_prize3=view.findViewById(R.id.LL_prize3);
        LL_prize4=view.findViewById(R.id.LL_prize4);
        tv_tourid=view.findViewById(R.id.tv_tourid);
        button_activateToday=view.findViewById(R.id.button_activateToday);
        button_removeToday=view.findViewById(R.id.button_removeToday);

        mySwipeRefreshLayout =  view.findViewById(R.id.swiperefresh);
        // Pull-to-refresh re-reads and redraws everything; showOnScreen itself switches the
        // spinner off when it finishes.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showOnScreen();
                    }
                }
        );
        fab=view.findViewById(R.id.RL_scorer);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit activity is started with no extras attached to the intent.
                Intent editPage = new Intent(getActivity(), EditActivity_Cricket.class);
                getActivity().startActivity(editPage);
            }
        });
        // The Handler is built on the thread running onCreateView, so the delayed Runnable touches
        // the views on that same thread. After 1500 ms it shows the spinner and redraws a second
        // time, after the redraw from onStart.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                showOnScreen();
            }
        }, 1500);
        MainActivity mainAct = new MainActivity();
        scorerRef = MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id);
        // A persistent listener: it fires once with the current value of Scorers/<current user id>
        // and again on every later change, so fab visibility follows the database until
        // onDestroyView removes it.
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<String> assignTo_arr = new ArrayList<>();
                Collections.addAll(assignTo_arr, trAct.assignTo.split(","));
                int positon = assignTo_arr.indexOf(MainActivity.email.replace("@gmail.com", ""));
                // Checked in order: admin scorers first, then the tournament creator or an
                // assigned scorer, and only after that the user's own Scorers record.
                if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1){
                    fab.setVisibility(View.VISIBLE);
                } else if(trAct.createdBy.equals(MainActivity.email) || (positon>-1)){
                    fab.setVisibility(View.VISIBLE);
                }
                else{
                    // For everyone else, the Scorers value holds one tournament id. The button
                    // shows only when that id equals this TourId, and stays hidden when the record
                    // does not exist.
                    if (snapshot.exists()){
                        String scoringTourId = snapshot.getValue().toString();
                        if (scoringTourId.equals(trAct.TourId)){
                            fab.setVisibility(View.VISIBLE);
                        }else{
                            fab.setVisibility(View.GONE);
                        }
                    }else{
                        fab.setVisibility(View.GONE);
                    }
                }
            }

            // Read errors are ignored, so fab keeps whatever visibility it last had.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Click handlers are attached once per created view; later redraws only change text,
        // images and visibility.
        imageFullScreen_Clicked();
        button_activateToday_clicked();
        button_removeToday_clicked();
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the Scorers callback from changing fab after this view is destroyed.
        if (scorerRef != null && scorerListener != null) {
            scorerRef.removeEventListener(scorerListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showOnScreen();
    }
    /**
     * Copies the current tournament fields into the views, loads both images cache-first, and
     * resolves the prize team ids into names.
     */
    public void showOnScreen(){
        MainActivity mainAct = new MainActivity();
        // The admin-only controls are hidden first and shown again only when the current user id
        // is in adminScorers_arr, so a redraw also hides them for non-admins.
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
        // The team count is the size of teamId_arr, joined to "" so setText gets text rather than
        // an int, which it would read as a resource id.
        tv_teams.setText(""+trAct.teamId_arr.size());

        // Loads from Picasso's cache only at first. If that fails, onError repeats the load over
        // the network with a placeholder shown while it loads.
        Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                //Try again online if cache failed
                Picasso.get().load(trAct.bannerFolder+trAct.bannerPath)
                        .placeholder(R.drawable.image_placeholder)
                        .into(banner_image);
            }
        });

        // Same cache-first pattern for the logo, using tourFolder and a different placeholder.
        Picasso.get().load(trAct.tourFolder+trAct.logopath).networkPolicy(NetworkPolicy.OFFLINE).into(grpImgview, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                //Try again online if cache failed
                Picasso.get().load(trAct.tourFolder+trAct.logopath)
                        .placeholder(R.drawable.default_group)
                        .into(grpImgview);
            }
        });

        // A prize field holds "-" when no winner is set, and otherwise a team id that getTeamname
        // turns into a name. The first and second rows always stay visible and show "-" as it is.
        String win1 = trAct.first_prize;
        if(!win1.equals("-")){ // any value other than "-" is a team id
            win1=trAct.getTeamname(trAct.first_prize);
        }
        tv_winner1.setText(win1);

        String win2 = trAct.second_prize;
        if(!win2.equals("-")){ // any value other than "-" is a team id
            win2 = trAct.getTeamname(trAct.second_prize);
        }
        tv_winner2.setText(win2);

        // Unlike the first two, the third and fourth rows are hidden entirely when their prize is
        // "-".
        String win3 = trAct.third_prize;
        if(!win3.equals("-")){ // any value other than "-" is a team id
            win3 = trAct.getTeamname(trAct.third_prize);
            LL_prize3.setVisibility(View.VISIBLE);
        }else {
            LL_prize3.setVisibility(View.GONE);
        }
        tv_winner3.setText(win3);

        String win4 = trAct.fourth_prize;
        if(!win4.equals("-")){ // any value other than "-" is a team id
            win4 = trAct.getTeamname(trAct.fourth_prize);
            LL_prize4.setVisibility(View.VISIBLE);
        }else {
            LL_prize4.setVisibility(View.GONE);
        }
        tv_winner4.setText(win4);

        // Stops the spinner whether this run came from a swipe, the delayed Runnable or onStart.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each tap opens a password dialog. A correct entry reads the tournament once and writes
     * usedDates back with today's date included.
     */
    public void button_activateToday_clicked(){
        button_activateToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(viewDialog);

                EditText editPass=viewDialog.findViewById(R.id.editPass);
                Button btnNext = viewDialog.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text must exactly equal a fixed string. Any other input clears
                        // the field and leaves the dialog open for another try.
                        if(editPass.getText().toString().equals("ADMIN_PASSWORD")) {
                            DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);

                            // A single read of Tournaments/<TourId>, so the new list is built from
                            // the value stored at that moment.
                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){
                                        // Defaults to "" so a missing field splits into one empty
                                        // entry, which the filter below drops.
                                        String usedDates = "";
                                        if(snapshot.child("usedDates").exists()){
                                            usedDates = snapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity mainAct = new MainActivity();
                                        // Today's date is whatever getCurrentDatetime returns
                                        // before its first space.
                                        String todayDate = mainAct.getCurrentDatetime().split(" ")[0];
                                        String[] dateSplit = usedDates.split(",");
                                        List<String> usedDates_arr=new ArrayList<>();
                                        // Rebuilds the list without empty entries, "-" entries or
                                        // duplicates; for example "d1,,-,d1,d2" becomes [d1, d2].
                                        for (int i=0;i<dateSplit.length;i++){
                                            if(!dateSplit[i].equals("") && !dateSplit[i].equals("-")){
                                                if(usedDates_arr.indexOf(dateSplit[i])==-1) {
                                                    usedDates_arr.add(dateSplit[i]);
                                                }
                                            }
                                        }
                                        // Today is added only when absent, so repeated activation
                                        // leaves one copy; an empty list becomes just today's
                                        // date.
                                        if(usedDates_arr.indexOf(todayDate)==-1) {
                                            usedDates_arr.add(todayDate);
                                        }
                                        Map<String,Object> obj = new HashMap<>();
                                        // updateChildren changes only the keys in the map, so the
                                        // tournament's other children are left as they are.
                                        obj.put("usedDates",TextUtils.join(",",usedDates_arr));
                                        trDatabase.updateChildren(obj, MainActivity.toastUpdateResult(getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            // The dialog closes as soon as the read is started, without waiting
                            // for the read or the write to finish.
                            alertDialog.dismiss();
                        }else{
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Uses the same password dialog, single read and list clean-up as activation, but deletes
     * today's date instead of adding it.
     */
    public void button_removeToday_clicked(){
        button_removeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(viewDialog);

                EditText editPass=viewDialog.findViewById(R.id.editPass);
                Button btnNext = viewDialog.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(editPass.getText().toString().equals("ADMIN_PASSWORD")) {
                            DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);

                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){
                                        String usedDates = "";
                                        if(snapshot.child("usedDates").exists()){
                                            usedDates = snapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity mainAct = new MainActivity();
                                        String todayDate = mainAct.getCurrentDatetime().split(" ")[0];
                                        String[] dateSplit = usedDates.split(",");
                                        List<String> usedDates_arr=new ArrayList<>();
                                        for (int i=0;i<dateSplit.length;i++){
                                            if(!dateSplit[i].equals("") && !dateSplit[i].equals("-")){
                                                if(usedDates_arr.indexOf(dateSplit[i])==-1) {
                                                    usedDates_arr.add(dateSplit[i]);
                                                }
                                            }
                                        }
                                        // Removing by index drops the single copy the clean-up
                                        // left. For example, "d1,today" is written back as "d1",
                                        // and a list holding only today is written back as "".
                                        int todayDateIndex = usedDates_arr.indexOf(todayDate);
                                        if(todayDateIndex>-1) {
                                            usedDates_arr.remove(todayDateIndex);
                                        }
                                        Map<String,Object> obj = new HashMap<>();
                                        obj.put("usedDates",TextUtils.join(",",usedDates_arr));
                                        trDatabase.updateChildren(obj, MainActivity.toastUpdateResult(getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            alertDialog.dismiss();
                        }else{
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * The logo and the banner each pass their own path and a type tag that decides which folder
     * prefix is used.
     */
    public void imageFullScreen_Clicked(){
        grpImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageFullScreen(view,trAct.logopath,"tourlogo");
            }
        });
        banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageFullScreen(view,trAct.bannerPath,"banner");
            }
        });
    }
    /**
     * Builds a full-screen dialog for one image. type "tourlogo" prefixes tourFolder and "banner"
     * prefixes bannerFolder; any other type leaves the image view unloaded.
     */
    public void showImageFullScreen(View v,String imgUrl,String type){
        Rect visibleRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        ViewGroup view = getActivity().findViewById(android.R.id.content);
        // Inflated against the activity's content view so layout parameters resolve, without
        // attaching it there; the dialog becomes its parent.
        View viewDialogP = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_fullscreen_image,view,false);
        builder.setView(viewDialogP);

        final AlertDialog alertDialog = builder.create();

        ImageView imgfull = viewDialogP.findViewById(R.id.iv_preview_image);
        Button close = viewDialogP.findViewById(R.id.close_button);

        // Both branches use the cache-first load with an online retry, and both use the
        // default_group placeholder.
        if(type.equals("tourlogo")){
        Picasso.get().load(trAct.tourFolder+imgUrl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                //Try again online if cache failed
                Picasso.get().load(trAct.tourFolder+imgUrl)
                        .placeholder(R.drawable.default_group)
                        .into(imgfull);
            }
        });
        }else if(type.equals("banner")){
            Picasso.get().load(trAct.bannerFolder+imgUrl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get().load(trAct.bannerFolder+imgUrl)
                            .placeholder(R.drawable.default_group)
                            .into(imgfull);
                }
            });
        }

        // The Close button dismisses the dialog; the dialog is shown only after its content and
        // handlers are set up.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
