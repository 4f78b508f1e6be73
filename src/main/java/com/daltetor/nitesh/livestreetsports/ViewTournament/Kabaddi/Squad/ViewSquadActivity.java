/*
 * Receives two teams' squads and the match details through launch extras, stores them in static
 * fields, and shows each team on its own ViewPager tab. The two squad fragments read those static
 * fields when they build their views, so everything they need is assigned before the pager adapter
 * is attached. Each squad arrives as six parallel string lists (ids, names, roles, thumbnail
 * paths, status, number), plus a captain id and a team name. The prefix FI marks the first team
 * and SI the second.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ViewSquadActivity extends AppCompatActivity {
    public static Toolbar mToolbar;
    TextView titleBar,subtitleBar;
    ImageView img_back;
    ProgressDialog progressDialog;
    /**
     * These are static so the squad fragments can read them without a reference to the running
     * activity. A later launch overwrites the values that every reader sees.
     */
    public static String callFrom,MatchId,Time_Period,Overs,MatchNumber,showSquad;
    public static String FI_teamname,FI_captain;
    public static ArrayList<String> arrList_FI_squad_ids, arrList_FI_squad_names, arrList_FI_squad_roles,arrList_FI_squad_thumbs,arrList_FI_squad_status,arrList_FI_squad_number;

    public static String SI_teamname,SI_captain;
    public static ArrayList<String> arrList_SI_squad_ids, arrList_SI_squad_names, arrList_SI_squad_roles,arrList_SI_squad_thumbs,arrList_SI_squad_status,arrList_SI_squad_number;
    public static String SportsType;

    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_squad);

        mToolbar = (Toolbar) findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        titleBar=(TextView)findViewById(R.id.toolbar_title);
        subtitleBar=(TextView)findViewById(R.id.toolbar_subtitle);
        img_back=(ImageView)findViewById(R.id.img_back);

        // Fresh empty lists are assigned first, so a launch without extras leaves empty lists
        // rather than values from an earlier launch.
        arrList_FI_squad_ids = new ArrayList<>();
        arrList_FI_squad_names = new ArrayList<>();
        arrList_FI_squad_roles = new ArrayList<>();
        arrList_FI_squad_thumbs = new ArrayList<>();
        arrList_FI_squad_status = new ArrayList<>();
        arrList_FI_squad_number = new ArrayList<>();

        arrList_SI_squad_ids = new ArrayList<>();
        arrList_SI_squad_names = new ArrayList<>();
        arrList_SI_squad_roles = new ArrayList<>();
        arrList_SI_squad_thumbs = new ArrayList<>();
        arrList_SI_squad_status = new ArrayList<>();
        arrList_SI_squad_number = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // Without extras nothing else is set up: the titles, tabs and back button stay as
        // inflated.
        if (extras == null) {
            return;
        }
        callFrom = extras.getString("callingFrom");
        showSquad=extras.getString("showSquad");

        FI_captain=extras.getString("FI_captain");
        FI_teamname=extras.getString("FI_teamname");
        // Bundle.getStringArrayList returns null for a missing key, which replaces the empty list
        // created above.
        arrList_FI_squad_ids = extras.getStringArrayList("arrList_FI_squad_ids");
        arrList_FI_squad_names = extras.getStringArrayList("arrList_FI_squad_names");
        arrList_FI_squad_roles = extras.getStringArrayList("arrList_FI_squad_roles");
        arrList_FI_squad_thumbs = extras.getStringArrayList("arrList_FI_squad_thumbs");
        arrList_FI_squad_status = extras.getStringArrayList("arrList_FI_squad_status");
        arrList_FI_squad_number = extras.getStringArrayList("arrList_FI_squad_number");

        SI_captain=extras.getString("SI_captain");
        SI_teamname=extras.getString("SI_teamname");
        arrList_SI_squad_ids = extras.getStringArrayList("arrList_SI_squad_ids");
        arrList_SI_squad_names = extras.getStringArrayList("arrList_SI_squad_names");
        arrList_SI_squad_roles = extras.getStringArrayList("arrList_SI_squad_roles");
        arrList_SI_squad_thumbs = extras.getStringArrayList("arrList_SI_squad_thumbs");
        arrList_SI_squad_status = extras.getStringArrayList("arrList_SI_squad_status");
        arrList_SI_squad_number = extras.getStringArrayList("arrList_SI_squad_number");

        MatchId=extras.getString("matchid");
        MatchNumber=extras.getString("MatchNum");
        SportsType=extras.getString("SportsType");
        // Only the sport-specific length is read: minutes per period for Kabaddi, overs for
        // Cricket. The other field keeps its earlier static value.
        if (SportsType.equals("Kabaddi")){
            Time_Period=extras.getString("Time_Period");
        } else if (SportsType.equals("Cricket")){
            Overs=extras.getString("Overs");
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        titleBar.setText("Squads");
        // For example, MatchNum "5" with Time_Period "40" gives "Match No. 5 | 40 minutes". For
        // Cricket with Overs "20" it gives "Match No. 5 (20 Overs)". Any other sport leaves the
        // subtitle as inflated.
        if (SportsType.equals("Kabaddi")) {
            subtitleBar.setText("Match No. " + MatchNumber + " | " + Time_Period + " minutes");
        }else if (SportsType.equals("Cricket")){
            subtitleBar.setText("Match No. " + MatchNumber+ " ("+Overs+" Overs)");
        }

        tabLayout=(TabLayout)findViewById(R.id.tablayout);
        vpager=(ViewPager)findViewById(R.id.viewpager);
        vpadapter=new ViewPagerAdapter(getSupportFragmentManager());
        // The order of adding sets the page indices: the first team is page 0 and the second team
        // is page 1, and each tab is titled with its team name.
        vpadapter.addFragments(new ViewSquadAFragment(),FI_teamname);
        vpadapter.addFragments(new ViewSquadBFragment(),SI_teamname);

        vpager.setAdapter(vpadapter);

        // The tabs take their titles from the adapter's pages, so this call comes after
        // setAdapter.
        tabLayout.setupWithViewPager(vpager);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Any value other than "Team A" opens the second team's page.
        if (showSquad.equals("Team A")){
            vpager.setCurrentItem(0);
        }else {
            vpager.setCurrentItem(1);
        }

        // The dialog is dismissed in the same synchronous onCreate that showed it.
        progressDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the screen and is consumed. Auto-repeat events from
        // a held key, and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
