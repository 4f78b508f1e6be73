/*
 * Shows a tournament's bracket screen. onCreate sets up the custom toolbar, reads the
 * "callingFrom" and "sportsType" extras, fills the toolbar title and subtitle from the chosen
 * sport's tournament data, then places a BracketsFragment in the container. The static sportsType
 * is shared state that the bracket cell adapter reads when a cell is tapped, so it holds the value
 * from the latest onCreate that had extras. Each onResume records the display's full pixel height
 * in the LiveStreetSports singleton. Both the back image and the hardware back key finish the
 * activity.
 */
package com.daltetor.nitesh.livestreetsports.Brackets;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltetor.nitesh.livestreetsports.Classes.LiveStreetSports;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;

public class TournamentBracketsActivity extends AppCompatActivity
{
    /**
     * Static, so it outlives this instance and can be reassigned by any later instance of this
     * activity.
     */
    public static Toolbar mToolbar;
    TextView titleBar;
    TextView toolbar_subtitle;
    ImageView img_back;
    String callFrom = "";
    public static String selectedSeason="";
    /**
     * Static and read by BracketsCellAdapter when a cell is tapped; showTitleBar calls equals on
     * it, so the extras must carry a non-null "sportsType".
     */
    public static String sportsType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_brackets);
        mToolbar = findViewById(R.id.customToolbar);

        //setting customToolbar as Default Toolbar
        setSupportActionBar(mToolbar);

        //Setting DefaultToolbar Title
        getSupportActionBar().setTitle(null);

        //find toolbarfields.
        titleBar = findViewById(R.id.toolbar_title);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);


        //get calling activity name from previous activity.
        Bundle bundle = getIntent().getExtras();
        // Without extras the method stops here, leaving no back listener, no title and no bracket
        // fragment, and sportsType keeps whatever value it held before.
        if (bundle == null)
        {
            return;
        }
        callFrom = bundle.getString("callingFrom");
        sportsType = bundle.getString("sportsType");

        //set on click listner to back button.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        showTitleBar();
        initialiseBracketsFragment();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        setScreenSize();
    }

    @Override
    protected void onDestroy()
    {
        // A newer instance may have set the static toolbar after this one was created; comparing
        // with this layout's own view keeps that newer reference from being cleared.
        if (mToolbar == findViewById(R.id.customToolbar))
        {
            mToolbar = null;
        }
        super.onDestroy();
    }

    private void initialiseBracketsFragment()
    {
        BracketsFragment fragment = new BracketsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, "brackets_home_fragment");
        fragmentTransaction.commit();
        // Runs the commit at once instead of later on the main loop, so the fragment is attached
        // by the time onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    //customToolbar Methods
    public void showTitleBar()
    {
        // A marquee only scrolls on a single-line view that is selected or focused, and a repeat
        // limit of -1 makes it scroll without end. Both views request focus in turn, so the
        // selected state is what keeps the title scrolling once the subtitle has taken focus.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        toolbar_subtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toolbar_subtitle.setFocusable(true);
        toolbar_subtitle.setFocusableInTouchMode(true);
        toolbar_subtitle.requestFocus();
        toolbar_subtitle.setSingleLine(true);
        toolbar_subtitle.setSelected(true);
        toolbar_subtitle.setMarqueeRepeatLimit(-1);

        // Any type other than the five sports leaves both title and subtitle blank.
        if(sportsType.equals("Cricket"))
        {
            // Name and type are read through a new instance of the sport's activity. A type of
            // "League Tournament" gives the subtitle "Playoff Fixtures", and any other type gives
            // "Fixtures".
            TournamentActivity_Cricket activity_cricket = new TournamentActivity_Cricket();
            titleBar.setText(activity_cricket.TournamentName);

            if(activity_cricket.TournamentType.equals("League Tournament"))
            {
                toolbar_subtitle.setText("Playoff Fixtures");
            }
            else
            {
                toolbar_subtitle.setText("Fixtures");
            }
        }
        else if(sportsType.equals("Kabaddi"))
        {
            TournamentActivity_Kabaddi activity_kabaddi = new TournamentActivity_Kabaddi();
            titleBar.setText(activity_kabaddi.TournamentName);
            if(activity_kabaddi.TournamentType.equals("League Tournament"))
            {
                toolbar_subtitle.setText("Playoff Fixtures");
            }
            else
            {
                toolbar_subtitle.setText("Fixtures");
            }
        }
        else if(sportsType.equals("Badminton"))
        {
            // Here the fields are read through the class itself, with the same League Tournament
            // rule for the subtitle.
            titleBar.setText(TournamentActivity_Badminton.TournamentName);
            toolbar_subtitle.setText(TournamentActivity_Badminton.TournamentType.equals("League Tournament") ? "Playoff Fixtures" : "Fixtures");
        }
        else if(sportsType.equals("Table Tennis"))
        {
            titleBar.setText(TournamentActivity_TT.TournamentName);
            toolbar_subtitle.setText(TournamentActivity_TT.TournamentType.equals("League Tournament") ? "Playoff Fixtures" : "Fixtures");
        }
        else if(sportsType.equals("Volleyball"))
        {
            titleBar.setText(TournamentActivity_Volleyball.TournamentName);
            toolbar_subtitle.setText(TournamentActivity_Volleyball.TournamentType.equals("League Tournament") ? "Playoff Fixtures" : "Fixtures");
        }
    }

    private void setScreenSize()
    {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics covers the whole display, including the areas under the system bars, so
        // the stored value is the physical screen height in pixels.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Done in onResume, so the singleton gets a fresh value each time this screen comes back
        // to the front.
        LiveStreetSports.getInstance().setScreenHeight(screenHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            // Only the first event of a press finishes the activity, and auto-repeat events from a
            // held key go to the default handling. Returning true marks the key as consumed.
            if (event.getRepeatCount() == 0)
            {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
