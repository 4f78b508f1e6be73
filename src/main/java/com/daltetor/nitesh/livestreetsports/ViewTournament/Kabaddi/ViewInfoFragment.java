/*
 * Shows a kabaddi tournament's info page: name, organiser, type, place, team and player counts,
 * banner, logo, and the Final's winner. All of it is read from fields on a
 * TournamentActivity_Kabaddi instance. A realtime listener on the current user's Scorers entry
 * shows the edit button to admin scorers and to users whose entry equals this tournament's id.
 * That listener is detached in onDestroyView. Admin scorers also see the tournament id and two
 * buttons. After a code is typed into a dialog, these buttons add or remove today's date in the
 * tournament's comma-separated usedDates field. Images are tried from Picasso's cache first, then
 * reloaded normally if that fails.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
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

public class ViewInfoFragment extends Fragment {

    TextView tv_tournament, tv_organiser, tv_type, tv_place, tv_teams, tv_players, tv_winner, tv_season, tv_tourid;
    Button button_activateToday, button_removeToday;
    ImageView banner_image;
    CircleImageView grpImgview;
    RelativeLayout fab;
    TournamentActivity_Kabaddi trAct;
    /**
     * Kept as fields so onDestroyView can remove the listener. Without that, it would keep firing
     * and touching fab after the view is gone.
     */
    DatabaseReference scorerRef;
    ValueEventListener scorerListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_view_info, container, false);
        // Every tournament value on this screen is read through this instance's fields.
        trAct = new TournamentActivity_Kabaddi();

        grpImgview = (CircleImageView) v.findViewById(R.id.group_image);
        banner_image = (ImageView) v.findViewById(R.id.banner_image);

        tv_tournament = (TextView) v.findViewById(R.id.tv_tournament);
        tv_organiser = (TextView) v.findViewById(R.id.tv_organiser);
        tv_type = (TextView) v.findViewById(R.id.tv_type);
        tv_place = (TextView) v.findViewById(R.id.tv_place);
        tv_teams = (TextView) v.findViewById(R.id.tv_teams);
        tv_players = (TextView) v.findViewById(R.id.tv_players);
        tv_winner = (TextView) v.findViewById(R.id.tv_winner);
        tv_tourid = (TextView) v.findViewById(R.id.tv_tourid);

        button_activateToday = (Button) v.findViewById(R.id.button_activateToday);
        button_removeToday = (Button) v.findViewById(R.id.button_removeToday);

        fab = (RelativeLayout) v.findViewById(R.id.RL_scorer);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent editIntent = new Intent(getActivity(), EditActivity_Kabaddi.class);
                // Opens the kabaddi edit screen. No extras are put on the intent.
                getActivity().startActivity(editIntent);
            }
        });

        final MainActivity man = new MainActivity();
        // Listens at Scorers/<current user id> and fires on every change to that node.
        scorerRef = man.mDatabase.child("Scorers").child(man.mCurrent_user_id);
        scorerListener = scorerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Membership in adminScorers_arr wins outright. Other users need the node's value
                // as text to equal TourId exactly, and a missing node hides the button.
                if (man.adminScorers_arr.indexOf(man.mCurrent_user_id) > -1) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    if (snapshot.exists()) {
                        String tourId = snapshot.getValue().toString();
                        if (tourId.equals(trAct.TourId)) {
                            fab.setVisibility(View.VISIBLE);
                        } else {
                            fab.setVisibility(View.GONE);
                        }
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The click handlers are registered once per view. showOnScreen runs here and again in
        // onStart, so on first creation it runs twice.
        showOnScreen();
        imageFullScreen_Clicked();
        button_activateToday_clicked();
        button_removeToday_clicked();


        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reruns on each start so tournament fields filled in since creation reach the views.
        showOnScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both must be set before the listener can be detached.
        if (scorerRef != null && scorerListener != null) {
            scorerRef.removeEventListener(scorerListener);
        }
    }

    public void showOnScreen() {
        MainActivity man = new MainActivity();
        // Admin-only views are hidden first and then re-shown only for admins, so a non-admin
        // never keeps them visible.
        tv_tourid.setVisibility(View.GONE);
        button_activateToday.setVisibility(View.GONE);
        button_removeToday.setVisibility(View.GONE);
        if (man.adminScorers_arr.indexOf(man.mCurrent_user_id) > -1) {
            tv_tourid.setVisibility(View.VISIBLE);
            tv_tourid.setText("TourID : " + trAct.TourId);
            button_activateToday.setVisibility(View.VISIBLE);
            button_removeToday.setVisibility(View.VISIBLE);
        }

        tv_tournament.setText(trAct.TournamentName);
        tv_organiser.setText(trAct.Organiser);
        tv_type.setText(trAct.TournamentType);
        tv_place.setText(trAct.Place);
        // These counts are list sizes, shown as text by concatenating with "".
        tv_teams.setText("" + trAct.teamId_arr.size());
        tv_players.setText("" + trAct.pid_arrlist.size());

        // The OFFLINE policy tries only the cache. On failure, onError reloads the same URL with
        // the default policy and shows a placeholder meanwhile. The URL is folder + path.
        Picasso.get().load(trAct.bannerFolder + trAct.bannerPath)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(banner_image, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.bannerFolder + trAct.bannerPath)
                                .placeholder(R.drawable.image_placeholder)
                                .into(banner_image);
                    }
                });
        Picasso.get().load(trAct.tourFolder + trAct.logopath)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(grpImgview, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tourFolder + trAct.logopath)
                                .placeholder(R.drawable.default_group)
                                .into(grpImgview);
                    }
                });

        // Walks from the end and stops at the first "Final" it meets, even one with no winner.
        // States [Group, Final with winner "-"] show "-", as does a list with no Final at all.
        String winner = "-";
        for (int i = trAct.completed_arr_MatchId.size() - 1; i >= 0; i--) {
            String matchState = trAct.completed_arr_matchState.get(i);
            String winnerId = trAct.completed_arr_WinnerId.get(i);
            if (matchState.equals("Final")) {
                if (!winnerId.equals("-")) {
                    winner = trAct.getTeamname(winnerId);
                }
                break;
            }
        }
        tv_winner.setText(winner);
    }


    public void button_activateToday_clicked() {
        button_activateToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                View promptView = layoutInflater.inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setView(promptView);

                final EditText editPass = (EditText) promptView.findViewById(R.id.editPass);
                Button btnNext = (Button) promptView.findViewById(R.id.btnNext);
                // setup a dialog window

                alertDialogBuilder.setCancelable(true);

                final AlertDialog d = alertDialogBuilder.create();
                d.show();

                btnNext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Typed text must match the fixed code exactly. A mismatch clears the
                        // field and leaves the dialog open for another try.
                        if (editPass.getText().toString().equals("96645")) {
                            // Reads the tournament node once, then writes back, rather than
                            // keeping a listener.
                            final DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);
                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // If the tournament node does not exist, nothing is written.
                                    if (dataSnapshot.exists()) {

                                        String str_usedDates = "";
                                        if (dataSnapshot.child("usedDates").exists()) {
                                            str_usedDates = dataSnapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity ma = new MainActivity();
                                        // Today's date is the part of getCurrentDatetime() before
                                        // its first space.
                                        String todayDate = ma.getCurrentDatetime().split(" ")[0];

                                        // Parses usedDates, dropping empty and "-" items and
                                        // duplicates. For example, "d1,,d1,-" becomes [d1], and
                                        // adding today gives "d1,today". An absent field splits to
                                        // [""], which is skipped, so the result is just "today".
                                        String[] arrDates = str_usedDates.split(",");
                                        List<String> list = new ArrayList<>();

                                        for (int i = 0; i < arrDates.length; i++) {
                                            if (arrDates[i].equals("") || arrDates[i].equals("-")) continue;
                                            if (list.indexOf(arrDates[i]) > -1) continue;
                                            list.add(arrDates[i]);
                                        }

                                        if (list.indexOf(todayDate) == -1) {
                                            list.add(todayDate);
                                        }

                                        // now update database

                                        Map<String, Object> dateMap = new HashMap<>();
                                        // The whole list is written back as one comma-joined
                                        // string. updateChildren changes only the usedDates child.
                                        dateMap.put("usedDates", TextUtils.join(",", list));
                                        // toastUpdateResult supplies the completion callback that
                                        // reports how the write went.
                                        trDatabase.updateChildren(dateMap, MainActivity.toastUpdateResult(getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The dialog closes as soon as the read starts, before the write
                            // finishes.
                            d.dismiss();
                        } else {
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        });
    }

    public void button_removeToday_clicked() {
        button_removeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                View promptView = layoutInflater.inflate(R.layout.custom_dialog_password, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setView(promptView);

                final EditText editPass = (EditText) promptView.findViewById(R.id.editPass);
                Button btnNext = (Button) promptView.findViewById(R.id.btnNext);
                // setup a dialog window

                alertDialogBuilder.setCancelable(true);

                final AlertDialog d = alertDialogBuilder.create();
                d.show();

                btnNext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (editPass.getText().toString().equals("96645")) {
                            final DatabaseReference trDatabase = FirebaseDatabase.getInstance().getReference().child("Tournaments").child(trAct.TourId);
                            trDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {

                                        String str_usedDates = "";
                                        if (dataSnapshot.child("usedDates").exists()) {
                                            str_usedDates = dataSnapshot.child("usedDates").getValue().toString();
                                        }
                                        MainActivity ma = new MainActivity();
                                        String todayDate = ma.getCurrentDatetime().split(" ")[0];

                                        String[] arrDates = str_usedDates.split(",");
                                        List<String> list = new ArrayList<>();

                                        for (int i = 0; i < arrDates.length; i++) {
                                            if (arrDates[i].equals("") || arrDates[i].equals("-")) continue;
                                            if (list.indexOf(arrDates[i]) > -1) continue;
                                            list.add(arrDates[i]);
                                        }

                                        // The earlier de-duplication leaves at most one copy of
                                        // today, so one removal is enough. "d1,today" becomes
                                        // "d1", and "today" alone becomes an empty string.
                                        int pos =  list.indexOf(todayDate);
                                        if (pos > -1) {
                                            list.remove(pos);
                                        }

                                        // now update database

                                        Map<String, Object> dateMap = new HashMap<>();
                                        dateMap.put("usedDates", TextUtils.join(",", list));
                                        trDatabase.updateChildren(dateMap, MainActivity.toastUpdateResult(getContext()));
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            d.dismiss();
                        } else {
                            editPass.setText("");
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        });
    }


    public void imageFullScreen_Clicked() {
        grpImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the path. showImageFullScreen adds the folder chosen by the
                // "tourlogo" or "banner" tag.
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
     * image selects which folder prefixes finalmidpath. Any tag other than "tourlogo" or "banner"
     * leaves the preview empty.
     */
    public void showImageFullScreen(View v, final String finalmidpath, String image) {

        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // Inflated against the activity's content view for layout params, but not attached
        // (false), since the dialog owns it.
        View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        final ImageView imgfull = (ImageView) dialogView.findViewById(R.id.iv_preview_image);
        Button btn_ok = (Button) dialogView.findViewById(R.id.close_button);

        if (image.equals("tourlogo")) {
            final String imgurl = trAct.tourFolder + finalmidpath;

            // Same cache-first, then normal-reload pattern as the small logo in showOnScreen.
            Picasso.get().load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgfull, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl)
                                    .placeholder(R.drawable.default_group)
                                    .into(imgfull);
                        }
                    });
        } else if (image.equals("banner")) {
            final String imgurl = trAct.bannerFolder + finalmidpath;

            Picasso.get().load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgfull, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // The banner preview's fallback uses the same default_group
                            // placeholder as the logo.
                            Picasso.get().load(imgurl)
                                    .placeholder(R.drawable.default_group)
                                    .into(imgfull);
                        }
                    });
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button dismisses the dialog from inside its layout.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
