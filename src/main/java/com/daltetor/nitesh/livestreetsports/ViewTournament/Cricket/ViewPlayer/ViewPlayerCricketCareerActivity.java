/*
 * Shows one player's career screen: a header with name, team, role and photo from
 * TournamentActivity_Cricket lookups, plus a pager whose tabs are built by setupViewPager.
 * onCreate reads the "playerid" extra, binds views, and calls showOnScreen. showOnScreen fills the
 * header and then fillDropDowns_filter, which collects a value from each completed match's start
 * date into the year spinner and builds the pager. The pager is rebuilt after the user picks a
 * spinner entry, returning to the tab last scrolled to through tabIndex. Tapping the photo opens
 * it in a full-screen dialog.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Career screen for the player id passed in the "playerid" extra, with Batting, Bowling, Fielding
 * and Matches tabs. PlayerId and mYears_list are static, so the fragments read whatever was set
 * last.
 */
public class ViewPlayerCricketCareerActivity extends AppCompatActivity {
    TextView titleBar, subtitleBar;
    ImageView img_back;
    TextView tv_team, tv_role, tv_requestSent, tv_active;
    Spinner sp_group;
    RelativeLayout RL_filterYear;
    public Spinner sp_year;
    CircleImageView imgView;

    TabLayout tblayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;
    TournamentActivity_Cricket trAct;

    public static String PlayerId;
    /**
     * Holds the distinct date fields found in completed matches, with "All" prepended when there
     * is more than one.
     */
    public static ArrayList<String> mYears_list;
    /**
     * Setting a spinner adapter can fire onItemSelected with no user input. This flag is set on
     * the first touch, so only a user's pick triggers an extra setupViewPager.
     */
    private boolean is_sp_yearTouched =false;
    /**
     * Tracked by the page listener and passed to setCurrentItem, so a rebuilt pager opens on the
     * same tab position.
     */
    public int tabIndex = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_player_cricket_career);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        titleBar = (TextView)findViewById(R.id.toolbar_title);
        subtitleBar = (TextView)findViewById(R.id.toolbar_subtitle);
        img_back = (ImageView) findViewById(R.id.img_back);
        // Used only for its lookup methods and plyFolder; the match lists are static and are read
        // through the class.
        trAct = new TournamentActivity_Cricket();

        //get Objects passed
        Bundle bundle = getIntent().getExtras();
        // With no extras, the screen returns before any view other than the toolbar, title and
        // back button is bound. The header stays blank, and PlayerId keeps whatever value it held
        // before.
        if(bundle==null)
        {
            return;
        }
        PlayerId = bundle.getString("playerid");

        sp_year = (Spinner) findViewById(R.id.spinner_year);
        RL_filterYear = (RelativeLayout) findViewById(R.id.RL_filterYear);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_role = (TextView) findViewById(R.id.tv_role);
        sp_group = (Spinner) findViewById(R.id.spinner_group);
        imgView = findViewById(R.id.profile_image);
        tv_requestSent = findViewById(R.id.tv_requestSent);
        tv_active = findViewById(R.id.tv_active);

        tblayout = findViewById(R.id.tablayout);
        vpager = findViewById(R.id.viewpager);


        // Runs only after every findViewById above, because showOnScreen and the methods it calls
        // use tv_team, imgView, sp_year, RL_filterYear, tblayout and vpager.
        requestProfileClicked();
        showOnScreen();
        //onclick listeners
        imageFullScreen_Clicked();

        showads();
    }

    @Override
    public void onStart() {
        super.onStart();
        showads();
    }

    public void showads(){

    }

    public void requestProfileClicked(){

    }

    public void setAsUserProfile(){

    }

    public void showOnScreen(){
        showTitleBar();

        tv_team.setText(trAct.getPlayerTeamName(PlayerId));
        tv_role.setText(trAct.getPlayerRole(PlayerId));

        // The image URL is plyFolder followed by the player's image name.
        final String thumbimg = trAct.plyFolder+trAct.getPlayerImage(PlayerId);
        // The first load reads only Picasso's cache (NetworkPolicy.OFFLINE). On a miss, onError
        // loads the same URL again with network allowed, showing default_img while it loads.
        Picasso.get().load(thumbimg).networkPolicy(NetworkPolicy.OFFLINE).into(imgView, new Callback() {
            @Override
            public void onSuccess() {  }
            @Override
            public void onError(Exception e) {
                Picasso.get().load(thumbimg).placeholder(R.drawable.default_img).into(imgView);
            }
        });

        tv_requestSent.setVisibility(View.GONE);
        tv_active.setVisibility(View.GONE);

        fillDropDowns_filter();
    }

    public void showTitleBar(){
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        // A repeat limit of -1 scrolls forever. The marquee runs only while the view is selected
        // and single-line, and these setters make it so.
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(trAct.getPlayername(PlayerId));
        subtitleBar.setText("Career");
    }

    /**
     * Each call makes a new adapter and new fragment instances. The add order fixes tab positions
     * 0 to 3, which tabIndex refers to. setCurrentItem must follow setAdapter or it has no pages
     * to select.
     */
    public void setupViewPager(){
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());

        vpadapter.addFragments(new ViewBattingCricketCareerFragment(), "Batting");
        vpadapter.addFragments(new ViewBowlingCricketCareerFragment(), "Bowling");
        vpadapter.addFragments(new ViewFieldingCricketCareerFragment(), "Fielding");
        vpadapter.addFragments(new ViewPlayerCricketMatchesFragment(), "Matches");

        vpager.setAdapter(vpadapter);
        tblayout.setupWithViewPager(vpager);
        vpager.setCurrentItem(tabIndex);
    }


    public void fillDropDowns_filter(){
        // Reset on each call, so rebuilding the filter never keeps values from an earlier player.
        mYears_list = new ArrayList<>();
        ArrayList<String> mFormat_list = new ArrayList<>();

        ArrayAdapter<String> yearArrayAdapter;

        ArrayList<String> groupArr = new ArrayList<>();
        int int_data = 0;

        for(int i=0; i< TournamentActivity_Cricket.completed_arr_MatchId.size(); i++){
            String strBatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            String strBatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            String strMatchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            String strWinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);

            // The third "-" field of the date part before the first space; indexOf below keeps
            // each distinct value once, in first-seen order.
            String match_Day = strMatchDate.split(" ")[0].split("-")[2];

            //filter years
            if(mYears_list.indexOf(match_Day)== -1){
                mYears_list.add(match_Day);
            }

            //filter format
            if(mFormat_list.indexOf("T10 (1-10 Overs)")== -1){
                mFormat_list.add("T10 (1-10 Overs)");
            }

            int_data ++;
        }

        // Hidden by default and shown only when more than one distinct value exists.
        RL_filterYear.setVisibility(View.GONE);

        // With no completed matches, no spinner adapter, listeners or pager are set up, so the tab
        // area stays empty.
        if(int_data>0){

            if(groupArr.size()>1){
                groupArr.add(0, "Overall");
            }

            ArrayList<String> mYears_list_filter = new ArrayList<>();
            // Copies the values in reverse order. Example: collected ["a","b","c"] gives a spinner
            // list of ["c","b","a"], and with "All" added it becomes ["All","c","b","a"], while
            // mYears_list becomes ["All","a","b","c"].
            for(int cnt= mYears_list.size()-1; cnt >=0; cnt--){
                if(!mYears_list.get(cnt).equals("All")){
                    mYears_list_filter.add(mYears_list.get(cnt));
                }
            }

            if(mYears_list.size()>1){
                mYears_list.add(0, "All");
                mYears_list_filter.add(0, "All");
                RL_filterYear.setVisibility(View.VISIBLE);
            }

            yearArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mYears_list_filter);
            yearArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_year.setAdapter(yearArrayAdapter);

            sp_year.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    is_sp_yearTouched = true;
                    // Returning false leaves the touch unconsumed, so the spinner still opens its
                    // drop-down.
                    return false;
                }
            });

            sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(is_sp_yearTouched){
                        setupViewPager();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled reports the position of the leftmost visible page during a
                    // drag, so tabIndex follows the page being left or reached as the scroll
                    // settles.
                    tabIndex = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Builds the pager the first time, since the untouched spinner's own selection
            // callback is filtered out by is_sp_yearTouched.
            setupViewPager();
        }
    }

    public void imageFullScreen_Clicked() {
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Rect rect = new Rect();
                Window window = ViewPlayerCricketCareerActivity.this.getWindow();

                window.getDecorView().getWindowVisibleDisplayFrame(rect);

                // builder instance and inflate custom layout view
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewPlayerCricketCareerActivity.this, R.style.CustomAlertDialog);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // The content view is passed only so the layout's root parameters resolve;
                // attachToRoot is false because the dialog takes ownership of the view through
                // setView.
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_fullscreen_image, viewGroup, false);

                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();

                final ImageView imgfull = dialogView.findViewById(R.id.iv_preview_image);
                Button btn_close = dialogView.findViewById(R.id.close_button);

                // Uses the same cache-first, then network-with-placeholder loading as the header
                // photo.
                String thumbimg = trAct.plyFolder+trAct.getPlayerImage(ViewPlayerCricketCareerActivity.PlayerId);

                Picasso.get().load(thumbimg).networkPolicy(NetworkPolicy.OFFLINE).into(imgfull, new Callback() {
                    @Override
                    public void onSuccess() {  }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(thumbimg).placeholder(R.drawable.default_img).into(imgfull);
                    }
                });

                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // display dialog
                alertDialog.show();

            }
        });
    }


}
