/*
 * Shows a table tennis tournament's details: name, organiser, type, place, player count, banner
 * and logo, all read from fields of a TournamentActivity_TT reference and drawn by showOnScreen,
 * which runs from onStart, the swipe refresh and a delayed post. The edit entry point follows a
 * live listener on Scorers/<current user id>, which onCreateView attaches and onDestroyView
 * removes, so the two must stay paired. Users in MainActivity's adminScorers_arr also see the tour
 * id and two buttons. After a password prompt, these add or remove today's date in the
 * tournament's comma-separated usedDates value. Tapping the logo or banner opens it in a
 * full-screen dialog.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditActivity_TT;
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
import java.util.Map;

/**
 * Views are bound once in onCreateView and then reused by each later showOnScreen call; nothing is
 * rebound on refresh.
 */
public class ViewInfoFragment_TT extends Fragment {
    ImageView banner_image;
    TextView tv_tournament,tv_organiser,tv_type,tv_place,tv_players,tv_tourid,tv_winner1,tv_winner2,tv_winner3,tv_winner4;
    CircleImageView grpImgview;
    LinearLayout LL_prize3,LL_prize4;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    RelativeLayout fab;
    /**
     * Source of every shown value (TourId, names, image folders and paths, pid_arrlist);
     * showOnScreen and the click handlers read its fields at the moment they run.
     */
    TournamentActivity_TT trAct;
    /**
     * Kept together with scorerListener so onDestroyView can detach exactly the listener that
     * onCreateView attached.
     */
    DatabaseReference scorerRef;
    ValueEventListener scorerListener;
    Button button_activateToday,button_removeToday;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cricket info layout is reused; the team section is hidden and the player section
        // shown just below so it suits a player-based sport.
        View view= inflater.inflate(R.layout.fragment_view_info__cricket, container, false);
        trAct=new TournamentActivity_TT();
        grpImgview=(CircleImageView)view.findViewById(R.id.group_image);
        banner_image=(ImageView) view.findViewById(R.id.banner_image);
        tv_tournament=(TextView)view.findViewById(R.id.tv_tournament);
        tv_organiser=(TextView)view.findViewById(R.id.tv_organiser);
        tv_type=(TextView)view.findViewById(R.id.tv_type);
        tv_place=(TextView)view.findViewById(R.id.tv_place);
        tv_players=(TextView)view.findViewById(R.id.tv_players);
        tv_tourid=(TextView)view.findViewById(R.id.tv_tourid);
        tv_winner1=(TextView)view.findViewById(R.id.tv_winner1);
        tv_winner2=(TextView)view.findViewById(R.id.tv_winner2);
        tv_winner3=(TextView)view.findViewById(R.id.tv_winner3);
        tv_winner4=(TextView)view.findViewById(R.id.tv_winner4);
        LL_prize3=(LinearLayout)view.findViewById(R.id.LL_prize3);
        LL_prize4=(LinearLayout)view.findViewById(R.id.LL_prize4);
        button_activateToday=(Button)view.findViewById(R.id.button_activateToday);
        button_removeToday =(Button)view.findViewById(R.id.button_removeToday);
        LinearLayout LL_team=(LinearLayout) view.findViewById(R.id.LL_Teams);
        LL_team.setVisibility(View.GONE);
        LinearLayout LL_player=(LinearLayout) view.findViewById(R.id.LL_Players);
        LL_player.setVisibility(View.VISIBLE);
        // Keeps the layout's visibility until the scorer listener's first callback decides it.
        fab=(RelativeLayout)view.findViewById(R.id.RL_scorer);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen with no extras attached.
                Intent intentRed = new Intent(getActivity(), EditActivity_TT.class);
                getActivity().startActivity(intentRed);
            }
        });
        mySwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        // A pull re-runs showOnScreen, which turns the spinner off at its end.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showOnScreen();
                    }
                }
        );
        //checking if user can edit the tournament details
        MainActivity main=new MainActivity();
        // The listener stays attached until onDestroyView, so any change to this user's scorer
        // entry shows or hides the edit entry point at once.
        scorerRef = main.mDatabase.child("Scorers").child(main.mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Admins see the edit entry point whatever the snapshot holds. Others see it only
                // when the stored value, as text, equals TourId as a whole: a value "T7" with
                // TourId "T7" shows it, while "T7,T8" hides it because no splitting is done.
                if (main.adminScorers_arr.indexOf(main.mCurrent_user_id)>-1){
                    fab.setVisibility(View.VISIBLE);
                }
                else{
                    if (dataSnapshot.exists())
                    {
                        String  str_scorerlist = dataSnapshot.getValue().toString();
                        if (str_scorerlist.equals(trAct.TourId))
                        {fab.setVisibility(View.VISIBLE);}
                        else
                            fab.setVisibility(View.GONE);
                    }
                    else
                        fab.setVisibility(View.GONE);
                }
            }
            // On a cancelled read the edit entry point keeps whatever visibility it had.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        // Redraws once more 1500 ms after the view is created, showing the spinner meanwhile;
        // showOnScreen clears it when done.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        mySwipeRefreshLayout.setRefreshing(true);
                        showOnScreen();
                    }
        },1500);
        imageFullScreen_Clicked();
        button_activateToday_clicked();
        button_removeToday_clicked();
        return view;
    }

    @Override
    public void onStart() {
        // Together with the delayed post in onCreateView, this makes showOnScreen run at least
        // twice for a newly created view.
        super.onStart();
        showOnScreen();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes so the listener no longer changes fab once the view is
        // gone.
        scorerRef.removeEventListener(scorerListener);
        super.onDestroyView();
    }
    public void showOnScreen(){
        //set text views
        MainActivity main=new MainActivity();
        // Admin-only views are hidden first and shown again only for admins, so a user dropped
        // from adminScorers_arr loses them on the next redraw.
        tv_tourid.setVisibility(View.GONE);
        button_activateToday.setVisibility(View.GONE);
        button_removeToday.setVisibility(View.GONE);
        // indexOf gives -1 when the current user id is absent, so any index above -1 means the
        // user is in the admin list.
        if (main.adminScorers_arr.indexOf(main.mCurrent_user_id)>-1){
            tv_tourid.setVisibility(View.VISIBLE);
            tv_tourid.setText("TourID : "+ trAct.TourId);
            button_activateToday.setVisibility(View.VISIBLE);
            button_removeToday.setVisibility(View.VISIBLE);
        }
        tv_tournament.setText(trAct.TournamentName);
        tv_organiser.setText(trAct.Organiser);
        tv_type.setText(trAct.TournamentType);
        tv_place.setText(trAct.Place);
        // The int is turned into text first; setText with a bare int would be taken as a string
        // resource id.
        tv_players.setText(trAct.pid_arrlist.size()+"");
        //load banner img
        Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                // Runs when the banner is not in Picasso's cache, since the OFFLINE policy forbids
                // the network; the retry allows the network and shows image_placeholder until it
                // loads.
                Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).placeholder(R.drawable.image_placeholder).into(banner_image);
            }
        });
        //load logo img
        Picasso.get().load(trAct.tourFolder+trAct.logopath).networkPolicy(NetworkPolicy.OFFLINE).into(grpImgview, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Same cache-then-network retry for the logo, with default_group as the
                // placeholder.
                Picasso.get().load(trAct.tourFolder+trAct.logopath).placeholder(R.drawable.default_group).into(grpImgview);
            }
        });
        // The spinner stops as soon as the text is set and the image loads are queued; the images
        // may still arrive afterwards.
        mySwipeRefreshLayout.setRefreshing(false);
    }
    //button activate
    public void button_activateToday_clicked(){
        // Each tap builds a fresh password dialog, so no input carries over between taps.
        button_activateToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with no parent because the dialog supplies the container.
                View subView = inflater.inflate(R.layout.custom_dialog_password, null);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                builder.setView(subView);
                final EditText editPass = subView.findViewById(R.id.editPass);
                Button button_next = subView.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog alertdialogAN = builder.create();
                // The next button's handler dismisses the dialog only on a matching password; a
                // wrong entry clears the field and leaves the dialog open for another try.
                alertdialogAN.show(); button_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str_editPass = editPass.getText().toString();
                        // Exact, case-sensitive comparison with a fixed string literal.
                        if(str_editPass.equals("<ADMIN_PASSWORD>")){
                            DatabaseReference trdatabase= FirebaseDatabase
                                    .getInstance()
                                    .getReference()
                                    .child("Tournaments")
                                    .child(trAct.TourId);
                            // A single read of Tournaments/<TourId>; if that node does not exist,
                            // nothing is written.
                            trdatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if(dataSnapshot.exists()){
                                        String str_usedDates="";
                                        //get usedDates from firebase
                                        if (dataSnapshot.child("usedDates").exists()){
                                            str_usedDates=dataSnapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity act=new MainActivity();
                                        // Keeps the text before the first space of the current
                                        // date-time, the date part that usedDates entries are
                                        // compared with.
                                        String today= act.getCurrentDatetime().split(" ")[0];
                                        //add current date to str_usedDates (data is type "datetime")
                                        String[] split=str_usedDates.split(",");
                                        // The stored list is rebuilt before editing: empty pieces,
                                        // "-" entries and repeats are dropped, keeping first-seen
                                        // order, so "a,,a,-,b" becomes [a, b]; a missing usedDates
                                        // yields an empty list.
                                        ArrayList<String> arUsedDates=new ArrayList<String>();
                                        for (int i=0;i<split.length;i++){
                                            if (!split[i].equals("") && !split[i].equals("-") && arUsedDates.indexOf(split[i])==-1){
                                                arUsedDates.add(split[i]);
                                            }
                                        }
                                        // Today is appended only when absent, so pressing the
                                        // button twice on one day stores the date once.
                                        if (arUsedDates.indexOf(today)==-1){
                                            arUsedDates.add(today);
                                        }
                                        Map<String,Object> maptouruseddatesupdate=new HashMap<>();
                                        // Joined back with commas, e.g. [a, b] plus today t gives
                                        // "a,b,t"; updateChildren changes only usedDates and
                                        // leaves the tournament's other children as they are.
                                        maptouruseddatesupdate.put("usedDates",TextUtils.join(",",arUsedDates));
                                        // The completion listener from
                                        // MainActivity.toastUpdateResult reports the outcome of
                                        // the write.
                                        trdatabase.updateChildren(maptouruseddatesupdate, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    // A cancelled read is shown as a toast and nothing is written.
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The dialog closes as soon as the read is started, without waiting
                            // for the read or the write to finish.
                            alertdialogAN.dismiss();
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
    //button remove
    public void button_removeToday_clicked(){
        // Mirrors the activate button up to the edit step, where today's date is taken out instead
        // of added.
        button_removeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View subView = inflater.inflate(R.layout.custom_dialog_password, null);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                builder.setView(subView);
                final EditText editPass = subView.findViewById(R.id.editPass);
                Button button_next = subView.findViewById(R.id.btnNext);
                builder.setCancelable(true);
                final AlertDialog alertdialogAN = builder.create();
                alertdialogAN.show();
                button_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str_editPass = editPass.getText().toString();
                        if(str_editPass.equals("<ADMIN_PASSWORD>")){
                            final DatabaseReference trdatabase= FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);
                            trdatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if(dataSnapshot.exists()){
                                        String str_usedDates="";
                                        //get usedDates from firebase
                                        if (dataSnapshot.child("usedDates").exists()){
                                            str_usedDates=dataSnapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity act=new MainActivity();
                                        // Same date part as the activate path, so both buttons
                                        // address the same entry.
                                        String today= act.getCurrentDatetime().split(" ")[0];
                                        String[] split=str_usedDates.split(",");
                                        ArrayList<String> arUsedDates=new ArrayList<String>();
                                        for (int i=0;i<split.length;i++){
                                            if (!split[i].equals("") && !split[i].equals("-") && arUsedDates.indexOf(split[i])==-1){
                                                arUsedDates.add(split[i]);
                                            }
                                        }
                                        // Repeats were already dropped, so one removal clears
                                        // every copy of today: "t,a,t" becomes [t, a] and then
                                        // "a".
                                        int index=arUsedDates.indexOf(today);
                                        if (index >-1){
                                            //remove from array
                                            arUsedDates.remove(index);
                                        }
                                        Map<String,Object> maptouruseddatesupdate=new HashMap<>();
                                        maptouruseddatesupdate.put("usedDates",TextUtils.join(",",arUsedDates));
                                        // The list is written back even when today was absent, so
                                        // the stored value is still normalised; an empty list is
                                        // written as empty text.
                                        trdatabase.updateChildren(maptouruseddatesupdate, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            alertdialogAN.dismiss();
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
    //Grp Img clicked - full
    public void imageFullScreen_Clicked(){
        // The logo opens from tourFolder and the banner from bannerFolder; the type string passed
        // here selects which folder showImageFullScreen puts in front of the path.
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
    public void showImageFullScreen(View view, String imageFile, String imageType)
    {
        Rect displayRectangle = new Rect();
        Window window=getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        ViewGroup viewGroup =getActivity().findViewById(android.R.id.content);
        // Inflated against the activity's content view without attaching, so the layout's own size
        // parameters take effect inside the dialog.
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_fullscreen_image,viewGroup,false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        final ImageView imgfull=dialogView.findViewById(R.id.iv_preview_image);
        Button btn_close = dialogView.findViewById(R.id.close_button);
        // Only "tourlogo" and "banner" load an image; any other type string leaves the preview
        // empty.
        if (imageType.equals("tourlogo")) {
            final String imgurl=trAct.tourFolder+imageFile;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    // Cache-first load; on a cache miss it retries over the network with
                    // default_group as placeholder.
                    Picasso.get().load(imgurl).placeholder(R.drawable.default_group).into(imgfull);
                }
            });
        }
        else if (imageType.equals("banner")) {
            final String imgurl=trAct.bannerFolder+imageFile;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    // The banner fallback here also uses default_group, while the banner on the
                    // info screen falls back to image_placeholder.
                    Picasso.get().load(imgurl).placeholder(R.drawable.default_group).into(imgfull);
                }
            });
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Shown after the image loads are queued; Picasso fills the view when an image arrives.
        alertDialog.show();
    }
}
