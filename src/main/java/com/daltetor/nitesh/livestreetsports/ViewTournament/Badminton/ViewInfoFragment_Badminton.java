/*
 * Shows the details of one badminton tournament, read from the fields of a
 * TournamentActivity_Badminton, and lets privileged users open the editor or mark today as a used
 * date. A live database listener on the current user's Scorers entry decides whether the edit
 * button is visible, and onDestroyView detaches it. showOnScreen fills the views; it runs on
 * start, on swipe-to-refresh and once after a short delay. Both date buttons follow one flow: a
 * code dialog, a single read of the tournament, a rebuild of its comma-separated usedDates list,
 * and a write back of that list.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditActivity_Badminton;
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

public class ViewInfoFragment_Badminton extends Fragment {

    CircleImageView grpImgview;
    ImageView banner_image;
    LinearLayout LL_prize3, LL_prize4;
    /**
     * This clickable area opens EditActivity_Badminton. It is shown only to admins or to the
     * scorer assigned to this tournament.
     */
    RelativeLayout fab;
    TextView tv_tournament, tv_organiser, tv_type, tv_place, tv_players, tv_tourid;

    //prize and winner names
    TextView tv_winner1, tv_winner2, tv_winner3, tv_winner4;

    /**
     * Only users in adminScorers_arr see these buttons. showOnScreen hides them again on every
     * call before deciding.
     */
    Button button_activateToday, button_removeToday ;

    /**
     * Every tournament value shown here comes from this object: TourId, names, the player id list,
     * and the folder and path pairs for the images.
     */
    TournamentActivity_Badminton trAct;
    /**
     * Kept so onDestroyView can detach the live Scorers listener. Without that, the listener would
     * keep changing fab after the view is gone.
     */
    ValueEventListener scorerListener;
    public SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the cricket info layout. Badminton lists players rather than teams, so the teams
        // block is hidden and the players block is shown below.
        View view = inflater.inflate(R.layout.fragment_view_info__cricket, container, false);
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Badminton();

        grpImgview = (CircleImageView) view.findViewById(R.id.group_image);
        banner_image = (ImageView) view.findViewById(R.id.banner_image);

        //tournament details
        tv_tournament = (TextView) view.findViewById(R.id.tv_tournament);
        tv_organiser = (TextView) view.findViewById(R.id.tv_organiser);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_place = (TextView) view.findViewById(R.id.tv_place);
        tv_players = (TextView) view.findViewById(R.id.tv_players);
        tv_tourid = (TextView) view.findViewById(R.id.tv_tourid);

        tv_winner1 = (TextView) view.findViewById(R.id.tv_winner1);
        tv_winner2 = (TextView) view.findViewById(R.id.tv_winner2);
        tv_winner3 = (TextView) view.findViewById(R.id.tv_winner3);
        tv_winner4 = (TextView) view.findViewById(R.id.tv_winner4);
        LL_prize3 = (LinearLayout) view.findViewById(R.id.LL_prize3);
        LL_prize4 = (LinearLayout) view.findViewById(R.id.LL_prize4);

        button_activateToday = (Button) view.findViewById(R.id.button_activateToday);
        button_removeToday = (Button) view.findViewById(R.id.button_removeToday);

        LinearLayout LL_Teams = (LinearLayout)view.findViewById(R.id.LL_Teams);
        LL_Teams.setVisibility(View.GONE);

        LinearLayout LL_Players = (LinearLayout) view.findViewById(R.id.LL_Players);
        LL_Players.setVisibility(View.VISIBLE);

        //Button for name & Logo edititng --onscreen
        fab = (RelativeLayout) view.findViewById(R.id.RL_scorer);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditActivity_Badminton.class);
                getActivity().startActivity(intent);
            }
        });

        //swiperefreshlayout
        mySwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showOnScreen();
                    }
                }
        );

        //if user is special scorer so we have fab in viewing scorecard
        MainActivity mainAct = new MainActivity();
        // addValueEventListener fires once with the current value and then again on every change.
        // That lets fab follow edits to the user's scorer entry for as long as the view exists.
        mainAct.mDatabase.child("Scorers").child(mainAct.mCurrent_user_id).addValueEventListener(scorerListener = new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot) {
                // Admins always see fab. For anyone else the entry's value is compared with this
                // tournament's TourId, so a user whose entry holds another TourId, or who has no
                // entry, gets fab hidden.
                if (mainAct.adminScorers_arr.indexOf(mainAct.mCurrent_user_id)>-1) {
                    fab.setVisibility(View.VISIBLE);
                }
                else if(dataSnapshot.exists()){
                    String TourId = dataSnapshot.getValue().toString();
                    if(TourId.equals(trAct.TourId)) fab.setVisibility(View.VISIBLE);
                    else fab.setVisibility(View.GONE);
                }else {
                    fab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled( DatabaseError databaseError) {

            }
        });

        // After 1.5 s the spinner is shown and the views are filled again. This is on top of the
        // fill that onStart already does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwipeRefreshLayout.setRefreshing(true);
                showOnScreen();
            }
        }, 1500);


        // The click handlers are attached last, once every view field they use has been found.
        imageFullScreen_Clicked();
        button_activateToday_clicked();
        button_removeToday_clicked();

        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        showOnScreen();
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null makes a second call skip the removal.
        if (scorerListener != null) {
            MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).removeEventListener(scorerListener);
            scorerListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Can be called any number of times because the admin-only views are first hidden and then
     * shown again only for admins.
     */
    public void showOnScreen(){
        MainActivity mainAct = new MainActivity();
        tv_tourid.setVisibility(View.GONE);
        button_activateToday.setVisibility(View.GONE);
        button_removeToday.setVisibility(View.GONE);
        if (mainAct.adminScorers_arr.indexOf(mainAct.mCurrent_user_id) > -1) {
            tv_tourid.setVisibility(View.VISIBLE);
            tv_tourid.setText("TourID : "+trAct.TourId);

            button_activateToday.setVisibility(View.VISIBLE);
            button_removeToday.setVisibility(View.VISIBLE);
        }

        tv_tournament.setText(trAct.TournamentName);
        tv_organiser.setText(trAct.Organiser);
        tv_type.setText(trAct.TournamentType);
        tv_place.setText(trAct.Place);
        // The player count is the size of pid_arrlist; for example, three ids shows "3".
        tv_players.setText("" + trAct.pid_arrlist.size());

        //banner picture
        Picasso.get().load(trAct.bannerFolder+trAct.bannerPath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new Callback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.bannerFolder+trAct.bannerPath).placeholder(R.drawable.image_placeholder).into(banner_image);
            }
        });

        //group picture
        Picasso.get().load(trAct.tourFolder+trAct.logopath)
                .networkPolicy(NetworkPolicy.OFFLINE).into(grpImgview, new Callback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(trAct.tourFolder+trAct.logopath).placeholder(R.drawable.default_group)
                        .into(grpImgview);
            }
        });

        // Stops the spinner at once. The image loads above run asynchronously and may finish
        // later.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Asks for a fixed code in a dialog and then adds today's date to the tournament's usedDates,
     * at most once.
     */
    public void button_activateToday_clicked(){
        button_activateToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialog = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setView(dialog);

                EditText editPass = dialog.findViewById(R.id.editPass);
                Button btnNext = dialog.findViewById(R.id.btnNext);

                alert.setCancelable(true);
                final AlertDialog d = alert.create();
                d.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an exact match goes ahead. Any other text clears the field and
                        // leaves the dialog open for another try.
                        if(editPass.getText().toString().equals("96645")){
                            DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference()
                                    .child("Tournaments").child(trAct.TourId);
                            // A single read instead of a listener, so each confirmed click does
                            // one read and at most one write.
                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // If the tournament node does not exist, nothing is written.
                                    if(dataSnapshot.exists()){
                                        // A missing usedDates counts as empty. "".split gives one
                                        // empty token, which the filter below drops, so days
                                        // starts empty.
                                        String alrUsed = !dataSnapshot.child("usedDates").exists()?""
                                                :dataSnapshot.child("usedDates").getValue().toString();
                                        MainActivity itself = new MainActivity();
                                        // Today's date is taken as the part of getCurrentDatetime
                                        // before its first space.
                                        String todayDate = itself.getCurrentDatetime().split(" ")[0];

                                        String[] todaydate_arr = alrUsed.split(",");
                                        ArrayList<String> days = new ArrayList<>();
                                        // Rebuilds the list without empty entries, "-" entries and
                                        // duplicates; for example "d1,,-,d1,d2" becomes [d1, d2].
                                        for(int i=0; i<todaydate_arr.length; i++){
                                            if(!todaydate_arr[i].equals("") && !todaydate_arr[i].equals("-") &&
                                                    days.indexOf(todaydate_arr[i])==-1){
                                                days.add(todaydate_arr[i]);
                                            }
                                        }
                                        // Today is appended only if it is not already there, so
                                        // pressing twice on the same day leaves one entry. For
                                        // example, [d1, d2] with today d3 is written as
                                        // "d1,d2,d3".
                                        if(days.indexOf(todayDate)==-1) days.add(todayDate);

                                        Map<String, Object> map = new HashMap<>();
                                        map.put("usedDates", TextUtils.join(",", days));
                                        // updateChildren replaces only usedDates and leaves the
                                        // tournament's other children as they are.
                                        // toastUpdateResult supplies the completion callback.
                                        trDatabase.updateChildren(map, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The dialog closes as soon as the read starts, before the write
                            // finishes. The result arrives later as a toast.
                            d.dismiss();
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
     * Follows the same dialog, read and rebuild flow as button_activateToday_clicked, but removes
     * today's date from usedDates.
     */
    public void button_removeToday_clicked(){
        button_removeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialog = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setView(dialog);

                EditText editPass = dialog.findViewById(R.id.editPass);
                Button btnNext = dialog.findViewById(R.id.btnNext);

                alert.setCancelable(true);
                final AlertDialog d = alert.create();
                d.show();
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(editPass.getText().toString().equals("96645")){
                            DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference()
                                    .child("Tournaments").child(trAct.TourId);
                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if(dataSnapshot.exists()){
                                        String alrUsed = !dataSnapshot.child("usedDates").exists()?""
                                                :dataSnapshot.child("usedDates").getValue().toString();
                                        MainActivity itself = new MainActivity();
                                        String todayDate = itself.getCurrentDatetime().split(" ")[0];

                                        String[] todaydate_arr = alrUsed.split(",");
                                        ArrayList<String> days = new ArrayList<>();
                                        for(int i=0; i<todaydate_arr.length; i++){
                                            if(!todaydate_arr[i].equals("") && !todaydate_arr[i].equals("-") &&
                                                    days.indexOf(todaydate_arr[i])==-1){
                                                days.add(todaydate_arr[i]);
                                            }
                                        }
                                        int indexofdate = days.indexOf(todayDate);
                                        // Duplicates were already dropped, so removing the one
                                        // match clears today completely: [d1, d3] with today d3 is
                                        // written as "d1". If today is not in the list, the
                                        // cleaned list is still written back.
                                        if(indexofdate>-1)days.remove(indexofdate);

                                        Map<String, Object> map = new HashMap<>();
                                        map.put("usedDates", TextUtils.join(",", days));
                                        trDatabase.updateChildren(map, MainActivity.toastUpdateResult(v.getContext()));
                                    }
                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            d.dismiss();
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
     * Opens the logo or the banner full screen. The type string tells showImageFullScreen which
     * folder to use.
     */
    public void imageFullScreen_Clicked(){
        grpImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageFullScreen(v, trAct.logopath, "tourlogo");
            }
        });

        banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageFullScreen(v, trAct.bannerPath, "banner");
            }
        });

    }

    /**
     * Builds a full-screen dialog for one image. path is joined to tourFolder for "tourlogo" or to
     * bannerFolder for "banner"; any other type leaves the image empty.
     */
    public void showImageFullScreen(View v, final String path, String type){
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // Inflating against the content view gives the layout its parent's layout params.
        // attachToRoot false keeps it out of that parent so the dialog can hold it.
        View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        final ImageView imgfull = (ImageView)dialogView.findViewById(R.id.iv_preview_image);
        Button button = (Button)dialogView.findViewById(R.id.close_button);

        if(type.equals("tourlogo")){
            final String imgurl = trAct.tourFolder+path;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                @Override
                public void onSuccess() { }
                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.default_group).into(imgfull);
                }
            });
        }else if(type.equals("banner")){
            final String imgurl = trAct.bannerFolder+path;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                @Override
                public void onSuccess() { }
                @Override
                public void onError(Exception e) {
                    // The fallback uses the group placeholder for the banner as well as for the
                    // logo.
                    Picasso.get().load(imgurl).placeholder(R.drawable.default_group).into(imgfull);
                }
            });
        }

        // The close button dismisses the dialog created above.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

}
