/*
 * Shows one team's profile in a tournament. onCreate reads the "teamid" extra into the static
 * TeamId and attaches a Firebase listener to that team's TeamDetails node. Each data change stores
 * the name, group, logo path, captain and colour in static fields and loads the logo into the
 * header. It then rebuilds the title and captain text and a pager with Squad and Matches tabs,
 * whose fragments read the static fields and TournamentActivity_Kabaddi's lists. onDestroy
 * detaches the listener. Tapping the logo opens it in a full-screen dialog.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ViewTeamProfileActivity extends AppCompatActivity {

    /**
     * These static fields are written here and read by ViewTeamSquadFragment and
     * ViewTeamMatchesFragment. They outlive this activity and are overwritten by the next profile
     * opened.
     */
    public static String TeamId;
    public static String TeamName;
    public static String TeamGroup;
    public static String captain="";
    public static String teamHashColor;
    public static String textHashColor;
    public static String logopath;

    public String callFrom;

    TextView titleBar;
    TextView subtitleBar;
    private ImageView img_back;

    public static Toolbar mToolbar;
    TabLayout tblayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;

    TournamentActivity_Kabaddi trAct;

    private ImageView userImageView;
    TextView tv_pcount;
    TextView tv_captain;
    TextView tv_keeper;


    ProgressDialog progressDialog;

    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_PICK = 1;

    DatabaseReference mDatabase;
    DatabaseReference tmDatabase;
    /**
     * The listener is kept so that onDestroy can detach the same object from the same node.
     */
    private ValueEventListener teamDetailsListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_team_profile);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(null);

        trAct=new TournamentActivity_Kabaddi();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        tv_pcount = (TextView) findViewById(R.id.tv_pcount);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_captain = (TextView) findViewById(R.id.tv_captain);

        userImageView = (ImageView) findViewById(R.id.profile_image);


        tblayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        Bundle bundle = getIntent().getExtras();
        // Without extras, TeamId, tmDatabase and the listener are never set up and no tabs are
        // built. onDestroy's null check then skips the removal.
        if (bundle == null) {
            return;
        }


        // TeamId is set before any fragment exists, because the fragments are only created from
        // the data callback.
        TeamId = bundle.getString("teamid");
        callFrom = bundle.getString("callingFrom");

        // The team's node sits at Tournaments_Details/<TourId>/Teams/<TeamId>, so
        // TournamentActivity_Kabaddi.TourId must already be set.
        tmDatabase=mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("Teams").child(TeamId);


        progressDialog = new ProgressDialog(ViewTeamProfileActivity.this);
        progressDialog.setTitle("Uploading...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



        retriveTeamData();

        imageFullScreen_Clicked();


    }

    public void retriveTeamData(){
        // addValueEventListener delivers the current value first and then every later change, so
        // the screen is built once on load and again on each update.
        teamDetailsListener = tmDatabase.child("TeamDetails").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {



                // All five children must exist: getValue() returns null for a missing child, and
                // calling toString() on it would throw.
                TeamName = dataSnapshot.child("teamname").getValue().toString();
                TeamGroup = dataSnapshot.child("group").getValue().toString();
                logopath= dataSnapshot.child("logopath").getValue().toString();
                captain= dataSnapshot.child("captain").getValue().toString();
                teamHashColor= dataSnapshot.child("teamColor").getValue().toString();

                // The logo is first tried from Picasso's cache only. If that fails, onError
                // reloads it over the network with the default team image as a placeholder.
                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+ logopath).placeholder(R.mipmap.defaultteam).into(userImageView);
                    }
                });


                // This runs on every change, so the pager gets a new adapter and new fragments
                // each time the team's details change.
                showOnScreen();



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as a permission denial, only shows the error message, and
                // the screen stays as it was.
                Toast.makeText(ViewTeamProfileActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void showOnScreen() {

        showTitleBar();

        // captain holds a player id, which is turned into a name here; before the first callback
        // it is the empty string.
        tv_captain.setText(TournamentActivity_Kabaddi.getPlayername(captain));


        setupViewPager();
    }



    public void showTitleBar() {

        // A marquee scrolls only when the TextView is single-line and selected, which is why both
        // are set along with focus.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        // A repeat limit of -1 makes the marquee scroll without end.
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TeamName);






        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        // The subtitle is given the same marquee setup but then hidden, so it takes no space.
        subtitleBar.setVisibility(View.GONE);

    }

    public void setupViewPager() {

        // The order in which fragments are added sets the tab order: Squad first, then Matches.
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewTeamSquadFragment(), "Squad");
        vpadapter.addFragments(new ViewTeamMatchesFragment(), "Matches");
        vpager.setAdapter(vpadapter);
        // setupWithViewPager takes the tab titles from the adapter that was just set.
        tblayout.setupWithViewPager(vpager);

    }

    public void imageFullScreen_Clicked() {
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Rect displayRectangle = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                AlertDialog.Builder builder = new AlertDialog.Builder(ViewTeamProfileActivity.this, R.style.CustomAlertDialog);
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                //then we will inflate the custom alert dialog xml that we created
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);

                //setting the view of the builder to our custom view that we already inflated
                builder.setView(dialogView);

                //creating the alert dialog
                final AlertDialog alertDialog = builder.create();

                final ImageView imgfull = (ImageView) dialogView.findViewById(R.id.iv_preview_image);
                final Button button=(Button) dialogView.findViewById(R.id.close_button);


                // Uses the same cache-first load and network fallback as the header logo, but into
                // the dialog's image view.
                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(imgfull);

                    }
                });

                // alertDialog is final so this inner listener can reach it and close the dialog.
                button.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();


            }
        });
    }


    @Override
    protected void onDestroy() {
        // The guard covers the case where onCreate returned early and no listener was ever
        // attached.
        if (teamDetailsListener != null) {
            tmDatabase.child("TeamDetails").removeEventListener(teamDetailsListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Only the first back press event finishes the activity; repeat events from a held key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {

            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }
}
