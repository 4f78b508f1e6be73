/*
 * Shows a cricket team's profile: its name in a scrolling toolbar title, its captain, its logo
 * with a full-screen preview, and a tab pager with the team's squad and, unless opened from
 * MainActivity, its matches. onCreate reads the team id and the caller from the intent extras into
 * static fields. retriveTeamData then finds the team in TournamentActivity_Cricket's parallel
 * lists, loads the logo and calls showOnScreen, which fills the title and captain text and builds
 * the pager. The static TeamId is read by the squad fragment to filter players, so it must be set
 * before those fragments load.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamProfileActivityCricket extends AppCompatActivity {
    /**
     * Static so the tab fragments can read the selected team without a reference to this activity;
     * each new profile overwrites them.
     */
    public static String TeamId, TeamName, logopath, captain = "", group;
    /**
     * Name of the screen that opened this profile; the value "MainActivity" hides the Matches tab.
     */
    public static String callFrom;
    //Toolbar
    public static Toolbar mToolbar;
    TextView titleBar, subtitleBar, tv_pcount, tv_captain;
    private ImageView img_back; //back button in side toolbar
    private CircleImageView userImageView;
    //setup ViewPager
    ViewPager vpager;
    TabLayout tblayout;
    ViewPagerAdapter vpadapter;
    MainActivity main;
    TournamentActivity_Cricket trAct;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_profile_cricket);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        main = new MainActivity();
        trAct = new TournamentActivity_Cricket();
        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);
        tv_pcount = (TextView) findViewById(R.id.tv_pcount);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_captain = (TextView) findViewById(R.id.tv_captain);
        userImageView = (CircleImageView) findViewById(R.id.profile_image);

        //setup ViewPager
        tblayout = (TabLayout) findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        Bundle extras = getIntent().getExtras();
        // Without extras the method stops here, so no back handler, team data, pager or image
        // click handler is set up.
        if (extras == null) {
            return;
        }
        TeamId = extras.getString("teamid");
        callFrom = extras.getString("callingFrom");

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading...");
        progressDialog.setMessage("Please wait while we upload and process image.");
        progressDialog.setCancelable(true);

        //img_back on click
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        retriveTeamData();
        imageFullScreen_Clicked();
    }

    public void retriveTeamData() {
        // Linear scan of the parallel team lists; teamName_arr, teamLogopath_arr and
        // teamCaptain_arr must line up with teamId_arr by index. If no id equals TeamId, nothing
        // on screen is filled and the pager gets no adapter. Each matching entry calls
        // showOnScreen once.
        for (int i = 0; i < TournamentActivity_Cricket.teamId_arr.size(); i++) {
            if (TournamentActivity_Cricket.teamId_arr.get(i).equals(TeamId)) {
                TeamName = TournamentActivity_Cricket.teamName_arr.get(i);
                logopath = TournamentActivity_Cricket.teamLogopath_arr.get(i);
                captain = TournamentActivity_Cricket.teamCaptain_arr.get(i);
                // First tries the logo from Picasso's cache only (NetworkPolicy.OFFLINE). On
                // failure, onError loads it again without that policy, showing the default team
                // image as a placeholder meanwhile.
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(userImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(userImageView);
                    }
                });
                showOnScreen();
            }
        }
    }

    public void showOnScreen() {
        showTitleBar();
        // A captain id whose name lookup gives an empty string is shown as "-".
        if (TournamentActivity_Cricket.getPlayername(captain).equals(""))
            tv_captain.setText("-");
        else
            tv_captain.setText(TournamentActivity_Cricket.getPlayername(captain));

        setupViewPager();
    }

    public void showTitleBar() {
        // scrolling marquee title
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TeamName);

        // scrolling marquee subtitle
        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
    }

    public void setupViewPager() {
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpadapter.addFragments(new ViewTeamSquadFragment_cricket(), "Squad");
        // callFrom is dereferenced here, so the callingFrom extra must be present. The Squad tab
        // is always added; the Matches tab only when the caller is not "MainActivity".
        if (!callFrom.equals("MainActivity"))
            vpadapter.addFragments(new ViewTeamsMatchesFragment_Cricket(), "Matches");

        vpager.setAdapter(vpadapter);
        tblayout.setupWithViewPager(vpager);
    }

    public void imageFullScreen_Clicked() {
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from custom_fullscreen_image and loads the logo
                // into it with the same cache-first, then network, order used for the avatar.
                Rect rectangle = new Rect();

                // Get window dimension
                Window window = TeamProfileActivityCricket.this.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                AlertDialog.Builder builder = new AlertDialog.Builder(TeamProfileActivityCricket.this, R.style.CustomAlertDialog);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // The content view is passed as parent so the layout's root parameters resolve,
                // while attachToRoot false leaves the view for the dialog to hold.
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);
                builder.setView(dialogView);
                // Declared final so the close button's listener can dismiss this dialog.
                final AlertDialog alertDialog = builder.create();

                final ImageView imgfull = (ImageView) dialogView.findViewById(R.id.iv_preview_image);
                Button closeButton = (Button) dialogView.findViewById(R.id.close_button);

                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(imgfull);
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        });
    }
}
