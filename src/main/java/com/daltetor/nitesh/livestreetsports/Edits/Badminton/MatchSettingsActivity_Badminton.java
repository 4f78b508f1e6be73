/*
 * Collects the settings for a new badminton match (match type, stage, court, number of sets, point
 * target and the players on sides A and B) and then starts that match in the Firebase tournament
 * data. The player list, the court count and the tournament identity come from static members of
 * TournamentActivity_Badminton. The four player id fields are shared state: the match-type
 * spinner, the close icons, the picker dialog's onItemClick and the checks in saveStartMatch all
 * read or change them, and displayAddPalyersButtons redraws every slot from them each time they
 * change. saveStartMatch checks the inputs in a fixed order, pushes a new match key, writes the
 * match details and the opening scoreboard, marks the tournament LIVE, sends a notification, and
 * opens the scoring screen two seconds later. The vmix buttons write panel data through static
 * members of EditActivity_Badminton.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditMatchInningActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the player-picker adapter, so a chosen row comes back
 * through onItemClick together with the slot name the dialog was opened for.
 */
public class MatchSettingsActivity_Badminton extends AppCompatActivity implements CustomAlertRecyclerAdapter.ItemClickListner{

    CircleImageView imgView_A1,imgView_A2,imgView_B1,imgView_B2;
    Button btn_startMatch;

    LinearLayout LL_grounds;

    LinearLayout LL_A1,LL_A2,LL_B1,LL_B2;

    LinearLayout LL_player_A2;
    LinearLayout LL_player_B2;

    TextView btn_player_A1,btn_player_A2,btn_player_B1,btn_player_B2;
    RelativeLayout RL_group;

    private ImageView img_back,img_close_player_A1,img_close_player_A2,img_close_player_B1,img_close_player_B2;

    TextView tv_player_A1,tv_player_A2,tv_player_B1,tv_player_B2,tv_mtype;

    Spinner sp_matchState,sp_ground,sp_matchType,sp_noOfSets;
    TextView minus_maxPoints,plus_maxPoints;
    EditText edit_maxScore;


    /**
     * Root reference of the Firebase database, set in onCreate and used by saveStartMatch to mark
     * the tournament state.
     */
    public static DatabaseReference mDatabase;
    MainActivity main;
    public static Toolbar mToolbar;
    /**
     * Held in a static field so that displayAddPalyersButtons can close the picker once a player
     * is chosen, and onDestroy can dismiss it and drop the reference.
     */
    static public AlertDialog alertSelectPlayer ;

    TournamentActivity_Badminton trAct;
    EditActivity_Badminton editAct=new EditActivity_Badminton();

    TextView vmixbtn_vs , vmixbtn_showCustom ,vmixbtn_clear;
    EditText edit_message; //for vmix custom message

    /**
     * Player ids for the four slots. An empty string means the slot has no player, and every check
     * in this class compares against "" rather than null, so a cleared slot must be set back to
     * "".
     */
    String PalyerId_A1="";
    String PalyerId_A2="",PalyerId_B1="",PalyerId_B2="";
    /**
     * Key pushed under LiveMatches in saveStartMatch; the delayed runnable reads it to pass the
     * match id to the scoring screen.
     */
    String new_matchid="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_settings_tt);

        trAct=new TournamentActivity_Badminton();
        main=new MainActivity();
        mDatabase= FirebaseDatabase.getInstance().getReference();

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        btn_startMatch=(Button)findViewById(R.id.button_submit);

        btn_player_A1=(TextView)findViewById(R.id.btn_player_A1);
        btn_player_A2=(TextView)findViewById(R.id.btn_player_A2);
        btn_player_B1=(TextView)findViewById(R.id.btn_player_B1);
        btn_player_B2=(TextView)findViewById(R.id.btn_player_B2);


        LL_player_A2=(LinearLayout) findViewById(R.id.LL_player_A2);
        LL_player_B2=(LinearLayout) findViewById(R.id.LL_player_B2);

        tv_player_A1=(TextView)findViewById(R.id.tv_player_A1);
        tv_player_A2=(TextView)findViewById(R.id.tv_player_A2);
        tv_player_B1=(TextView)findViewById(R.id.tv_player_B1);
        tv_player_B2=(TextView)findViewById(R.id.tv_player_B2);

        edit_maxScore=(EditText)findViewById(R.id.edit_maxScore);
        plus_maxPoints=(TextView)findViewById(R.id.plus_maxPoints);
        minus_maxPoints=(TextView) findViewById(R.id.minus_maxPoints);

        LL_A1=(LinearLayout)findViewById(R.id.LL_A1);
        LL_A2=(LinearLayout)findViewById(R.id.LL_A2);
        LL_B1=(LinearLayout)findViewById(R.id.LL_B1);
        LL_B2=(LinearLayout)findViewById(R.id.LL_B2);

        img_close_player_A1=(ImageView)findViewById(R.id.img_close_player_A1);
        img_close_player_A2=(ImageView)findViewById(R.id.img_close_player_A2);
        img_close_player_B1=(ImageView)findViewById(R.id.img_close_player_B1);
        img_close_player_B2=(ImageView)findViewById(R.id.img_close_player_B2);

        imgView_A1=(CircleImageView) findViewById(R.id.profile_image_A1);
        imgView_A2=(CircleImageView) findViewById(R.id.profile_image_A2);
        imgView_B1=(CircleImageView) findViewById(R.id.profile_image_B1);
        imgView_B2=(CircleImageView) findViewById(R.id.profile_image_B2);

        tv_mtype=(TextView)findViewById(R.id.tv_mtype);
        sp_matchState=(Spinner)findViewById(R.id.spinner_matchstate);
        sp_ground=(Spinner)findViewById(R.id.spinner_ground);
        sp_noOfSets=(Spinner)findViewById(R.id.spinner_noOfSets);
        img_back=(ImageView)findViewById(R.id.img_back);
        sp_matchType=(Spinner)findViewById(R.id.spinner_matchType);
        RL_group=(RelativeLayout)findViewById(R.id.RL_group);
        vmixbtn_vs=(TextView)findViewById(R.id.btn_vs);
        vmixbtn_showCustom=(TextView)findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_clear=(TextView)findViewById(R.id.btn_clear);
        edit_message=(EditText)findViewById(R.id.edit_message);
        LL_grounds=(LinearLayout)findViewById(R.id.LL_grounds);

        // Default point target for each set; the plus and minus controls and saveStartMatch all
        // read this text back as an integer.
        edit_maxScore.setText("21");

        //match_state
        String[] mstate = {
                "Select...",
                "Group Match",
                "Quarter-Final",
                "Semi-Final",
                "3rd & 4th spot",
                "Final"
        };
        ArrayAdapter<String> MatchState_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mstate);
        MatchState_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(MatchState_adapter);

        //---grounds
        ArrayList<String> grounds=new ArrayList<String>();
        // The do-while always adds at least "Table 1", even when No_of_Grounds is 0 or negative;
        // with No_of_Grounds = 3 the list is "Table 1", "Table 2", "Table 3".
        int i=1;
        do{
            grounds.add("Table "+i);
            i++;
        }while(i<=TournamentActivity_Badminton.No_of_Grounds);

        ArrayAdapter<String> Ground_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, grounds);
        Ground_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ground.setAdapter(Ground_adapter);


        //sets
        ArrayList<String> sets=new ArrayList<String>();
        // saveStartMatch reads the chosen entry with Integer.parseInt, so every option here must
        // stay a plain number.
        sets.add("1");
        sets.add("3");
        sets.add("5");
        sets.add("7");

        ArrayAdapter<String> set_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sets);
        set_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(set_adapter);

        //--match Types
        ArrayList<String> mType=new ArrayList<String>();
        // "Select..." is a sentinel that other methods compare by exact text, and "Singles" and
        // "Doubles" are matched as substrings to decide whether the second slot on each side is
        // used, so "Mixed Doubles" counts as doubles.
        mType.add("Select...");
        mType.add("Men's Singles");
        mType.add("Men's Doubles");
        mType.add("Women's Singles");
        mType.add("Women's Doubles");
        mType.add("Boys Singles");
        mType.add("Boys Doubles");
        mType.add("Girls Singles");
        mType.add("Girls Doubles");
        mType.add("Mixed Doubles");

        ArrayAdapter<String> MatchType_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mType);
        MatchType_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchType.setAdapter(MatchType_adapter);

        // The first court is preselected, so a court value is saved even when the court row is
        // hidden below.
        sp_ground.setSelection(0);


        //-----grounds
        if(TournamentActivity_Badminton.No_of_Grounds==1){
            LL_grounds.setVisibility(View.GONE);
        }else{
            LL_grounds.setVisibility(View.VISIBLE);
        }


        // With no extras, onCreate returns here, before any of the click and selection listeners
        // below are attached.
        Bundle bd = getIntent().getExtras();
        if(bd==null){
            return;
        }else{
            bd.getString("callingFrom").equals("EditTeamProfileActivity");
        }

        //------for vmix control click events----------
        allVmixButtons_clickedEvents();

        btn_startMatch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveStartMatch();

            }
        });



        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Changing the type trims the player slots to fit it. "Select..." empties all four slots,
        // and a singles type empties only A2 and B2, so a doubles selection that is switched to
        // singles does not keep hidden partners.
        sp_matchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String matchtype=sp_matchType.getSelectedItem().toString();

                if(matchtype.equals("Select..."))
                {
                    PalyerId_A1="";
                    PalyerId_A2="";
                    PalyerId_B1="";
                    PalyerId_B2="";
                }else if(matchtype.contains("Singles"))
                {
                    PalyerId_A2="";
                    PalyerId_B2="";
                }

                // The redraw runs after the ids change, so the visible slots always match the
                // fields.
                displayAddPalyersButtons();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        btn_player_A1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPlayersListDialog("A1");
            }
        });

        btn_player_A2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPlayersListDialog("A2");
            }
        });

        btn_player_B1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPlayersListDialog("B1");
            }
        });

        btn_player_B2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPlayersListDialog("B2");
            }
        });

        // Each close icon empties its slot and redraws, which brings back that slot's add button
        // and makes the player selectable again in the picker.
        img_close_player_A1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PalyerId_A1="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_A2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PalyerId_A2="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_B1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PalyerId_B1="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_B2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PalyerId_B2="";
                displayAddPalyersButtons();
            }
        });

        // Treats empty text as 0 before adding one. For example, "21" becomes "22", and an empty
        // box becomes "1".
        plus_maxPoints.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int num=0;
                if(!edit_maxScore.getText().toString().trim().equals("")){
                    num=Integer.parseInt(edit_maxScore.getText().toString());
                }
                num++;
                edit_maxScore.setText(""+num);
            }
        });

        // Lowers the value only while it is above 0, so it stops at "0". Empty text counts as 0
        // and is left unchanged.
        minus_maxPoints.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int num=0;
                if(!edit_maxScore.getText().toString().trim().equals("")){
                    num=Integer.parseInt(edit_maxScore.getText().toString());
                }
                if(num>0) {
                    num--;
                    edit_maxScore.setText("" + num);
                }
            }
        });
    };

    /**
     * Redraws the slots whenever the activity becomes visible, so the layout matches the current
     * player ids and match type.
     */
    @Override
    public void onStart()
    {
        super.onStart();
          displayAddPalyersButtons();
    }

    /**
     * Dismisses the picker and clears the static dialog and toolbar references, so these static
     * fields do not keep this destroyed activity's views.
     */
    @Override
    protected void onDestroy()
    {
        if(alertSelectPlayer!=null)
        {
            alertSelectPlayer.dismiss();
            alertSelectPlayer=null;
        }
        mToolbar=null;
        super.onDestroy();
    }

    //-----------custom dialogue of players list --------------------------

    public void showPlayersListDialog(final String btn_slot)
    {

        // Builds the picker rows from the parallel static player arrays in
        // TournamentActivity_Badminton. Each array is read at the same index g, so they are
        // expected to line up with pid_arrlist.
        List<Players> Row_plist=new ArrayList<>();

        // only players not already placed in a slot are offered
        for(int g=0;g< TournamentActivity_Badminton.pid_arrlist.size();g++)
        {
            if(!PalyerId_A1.equals(TournamentActivity_Badminton.pid_arrlist.get(g)) && !PalyerId_A2.equals(TournamentActivity_Badminton.pid_arrlist.get(g)) && !PalyerId_B1.equals(TournamentActivity_Badminton.pid_arrlist.get(g)) && !PalyerId_B2.equals(TournamentActivity_Badminton.pid_arrlist.get(g)))
            {

                // Row subtitle made of the player's group and style, joined by "  |  ".
                String gname=TournamentActivity_Badminton.pGroup_arrlist.get(g)+"  |  "+TournamentActivity_Badminton.pstyle_arrlist.get(g);

                Players players = new Players(TournamentActivity_Badminton.pid_arrlist.get(g)
                        , TournamentActivity_Badminton.pname_arrlist.get(g)
                        , gname
                        , TournamentActivity_Badminton.imgPath_arrlist.get(g)
                        , "-"
                        , TournamentActivity_Badminton.pnumber_arrlist.get(g)
                        , TournamentActivity_Badminton.SportsType);

                Row_plist.add(players);

            }
        }


        //**** Alert Dialog Template ************
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View customLayout = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);

        TextView tv__alertTitle = (TextView) customLayout.findViewById(R.id.textview);
        SearchView sc = (SearchView) customLayout.findViewById(R.id.edittext_search);

        RecyclerView recyclerView = (RecyclerView) customLayout.findViewById(R.id.recycler_plist);
        TextView tv_editSquad = (TextView) customLayout.findViewById(R.id.tv_edit_squad);


        ImageView img_back = (ImageView) customLayout.findViewById(R.id.imageview);
        tv_editSquad.setVisibility(View.VISIBLE);
        // The title names the slot being filled, for example "Select Player B1".
        tv__alertTitle.setText("Select Player "+btn_slot);
        img_back.setVisibility(View.GONE);
        tv_editSquad.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // The slot name passed here travels with the row click back to onItemClick, which uses it
        // to decide which id field to fill.
        final CustomAlertRecyclerAdapter myAdapter = new CustomAlertRecyclerAdapter(this,Row_plist, this,"vsPlayer",btn_slot);
        recyclerView.setAdapter(myAdapter);
        sc.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // Filters the rows on every keystroke. Returning false leaves the SearchView's
                // default handling in place.
                myAdapter.getFilter().filter(s);
                return false;
            }
        });


        //**** Alert Dialog Template ************
        builder.setView(customLayout);
        // The created dialog is kept in the static field before it is shown, so a later pick can
        // close it.
        alertSelectPlayer = builder.create();
        alertSelectPlayer.show();

    }

    /**
     * Redraws the whole player area from the current spinner text and the four id fields. Each
     * slot shows either its add button (id is "") or the player's photo and name (id is set),
     * never both.
     */
    public void displayAddPalyersButtons()
    {

        String mtype=sp_matchType.getSelectedItem().toString();

        if(mtype.equals("Select...")){
            tv_mtype.setText("Select Match Type");
        }else{
            tv_mtype.setText(mtype);
        }

        // Hides the second slot on each side for singles and for the unselected state. A type
        // containing neither word would leave the visibility as it was.
        if(mtype.contains("Singles") || mtype.equals("Select...")){
            LL_player_A2.setVisibility(View.GONE);
            LL_player_B2.setVisibility(View.GONE);

        }else if(mtype.contains("Doubles"))
        {
            LL_player_A2.setVisibility(View.VISIBLE);
            LL_player_B2.setVisibility(View.VISIBLE);
        }

            //--------A1
            if(PalyerId_A1.equals(""))
            {
                btn_player_A1.setVisibility(View.VISIBLE);
                LL_A1.setVisibility(View.GONE);

            }else {

                // The image URL is the tournament's player folder followed by the image path
                // looked up for this player id.
                final String imgurl=TournamentActivity_Badminton.plyFolder + TournamentActivity_Badminton.getPlayerImage(PalyerId_A1);
                // Tries Picasso's cache only (NetworkPolicy.OFFLINE) first. The onError callback
                // retries with network loading allowed and shows the default image while it loads.
                // The same pattern repeats for B1, A2 and B2.
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_A1, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A1);
                    }
                });

                tv_player_A1.setText(TournamentActivity_Badminton.getPlayername(PalyerId_A1));

                btn_player_A1.setVisibility(View.GONE);
                LL_A1.setVisibility(View.VISIBLE);

            }

            //-------B1--
            if(PalyerId_B1.equals(""))
            {
                btn_player_B1.setVisibility(View.VISIBLE);
                LL_B1.setVisibility(View.GONE);

            }else
            {

                final String imgurl=TournamentActivity_Badminton.plyFolder + TournamentActivity_Badminton.getPlayerImage(PalyerId_B1);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_B1, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B1);
                    }
                });

                tv_player_B1.setText(TournamentActivity_Badminton.getPlayername(PalyerId_B1));
                btn_player_B1.setVisibility(View.GONE);
                LL_B1.setVisibility(View.VISIBLE);

            }

            //---A2
            if(PalyerId_A2.equals(""))
            {
                btn_player_A2.setVisibility(View.VISIBLE);
                LL_A2.setVisibility(View.GONE);

            }else {
                final String imgurl=TournamentActivity_Badminton.plyFolder + TournamentActivity_Badminton.getPlayerImage(PalyerId_A2);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_A2, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A2);
                    }
                });


                tv_player_A2.setText(TournamentActivity_Badminton.getPlayername(PalyerId_A2));

                btn_player_A2.setVisibility(View.GONE);
                LL_A2.setVisibility(View.VISIBLE);

            }

            //---B2
            if(PalyerId_B2.equals(""))
            {
                btn_player_B2.setVisibility(View.VISIBLE);
                LL_B2.setVisibility(View.GONE);

            }else {

                final String imgurl=TournamentActivity_Badminton.plyFolder + TournamentActivity_Badminton.getPlayerImage(PalyerId_B2);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView_B2, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B2);
                    }
                });

                tv_player_B2.setText(TournamentActivity_Badminton.getPlayername(PalyerId_B2));

                btn_player_B2.setVisibility(View.GONE);
                LL_B2.setVisibility(View.VISIBLE);

            }

        // Closes the picker after a redraw, which is how a slot choice made in onItemClick
        // dismisses the dialog.
        if(alertSelectPlayer!=null)
        {
            alertSelectPlayer.dismiss();
        }

    }


    //------------------------------------------------------------

    public void showVmixCustomMsg_dialog()
    {

        // Shows a small dialog for entering a custom text to display. It has its own EditText,
        // separate from the edit_message field of the activity.
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.custom_dialog_msg, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewInflated);

        final EditText edit_message=viewInflated.findViewById(R.id.edit_message);
        final TextView btnShowCustom=viewInflated.findViewById(R.id.btn_showCustom);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        btnShowCustom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String message=edit_message.getText().toString().trim();

                // Blank or whitespace-only input is refused with a toast and the dialog stays
                // open.
                if(message.equals("")){
                    Toast.makeText(MatchSettingsActivity_Badminton.this, "Message should not be empty.", Toast.LENGTH_SHORT).show();
                }else {

                    DatabaseReference userVmix = FirebaseDatabase.getInstance().getReference().child("Users");

                    userVmix.child(MainActivity.mCurrent_user_id);
                    // The custom message goes out with an empty sub_header plus the organiser and
                    // tournament name taken from TournamentActivity_Badminton.
                    Map<String, Object> user_Data_Map = new HashMap<>();

                    user_Data_Map.put("message", message);
                    user_Data_Map.put("sub_header", "");
                    user_Data_Map.put("organiser", TournamentActivity_Badminton.Organiser);
                    user_Data_Map.put("tournament", TournamentActivity_Badminton.TournamentName);

                    // Merges the fields into the customMsg node under
                    // EditActivity_Badminton.userVmix and then switches the current panel to
                    // "customMsg". The input is cleared and the dialog closed only after a write
                    // has been issued.
                    EditActivity_Badminton.userVmix.child("customMsg").updateChildren(user_Data_Map);
                    EditActivity_Badminton.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(MatchSettingsActivity_Badminton.this, "showing custom message", Toast.LENGTH_SHORT).show();

                    edit_message.setText("");
                    dialog.dismiss();
                }

            }
        });

    }

    public void allVmixButtons_clickedEvents()
    {
        //--------clear---
        vmixbtn_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sets the current panel to "none".
                EditActivity_Badminton.updateCurrentPanel_vmx("none");
                Toast.makeText(MatchSettingsActivity_Badminton.this, "Done", Toast.LENGTH_SHORT).show();
            }
        });

        //---- vs---------------------
        vmixbtn_vs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });


        //---customMsg

        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the custom message dialog; the panel switch happens only when that
                // dialog's button is pressed with a non-empty message.
                showVmixCustomMsg_dialog();
            }
        });

    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: match type, match
     * state, A1, A2 (doubles only), B1, B2 (doubles only), then the point target. A missing player
     * also opens the picker for that slot. Only when every check passes does it write to Firebase
     * and move on to scoring.
     */
    public void saveStartMatch()
    {
        String state=sp_matchState.getSelectedItem().toString();
        String matchType=sp_matchType.getSelectedItem().toString();
        String ground=sp_ground.getSelectedItem().toString();
        String noOfSet=sp_noOfSets.getSelectedItem().toString();
        // Stays "" when the box is empty, which the last check rejects.
        String maxPoints="";

        if(!edit_maxScore.getText().toString().equals(""))
        {
            maxPoints=edit_maxScore.getText().toString();
        }

        if(matchType.equals("Select..."))
        {
            Toast.makeText(this, "Select Match Type", Toast.LENGTH_SHORT).show();

        }else if(state.equals("Select..."))
        {
            Toast.makeText(this, "Select Match State", Toast.LENGTH_SHORT).show();

        }else if(PalyerId_A1.equals(""))
        {
            showPlayersListDialog("A1");
            Toast.makeText(this, "Select Player A1", Toast.LENGTH_SHORT).show();

        }else if(PalyerId_A2.equals("") && matchType.contains("Doubles"))
        {
            showPlayersListDialog("A2");
            Toast.makeText(this, "Select Player A2", Toast.LENGTH_SHORT).show();

        }else if(PalyerId_B1.equals(""))
        {
            showPlayersListDialog("B1");
            Toast.makeText(this, "Select Player B1", Toast.LENGTH_SHORT).show();

        }else if(PalyerId_B2.equals("") && matchType.contains("Doubles"))
        {
            showPlayersListDialog("B2");
            Toast.makeText(this, "Select Player B2", Toast.LENGTH_SHORT).show();

        }else if(maxPoints.equals("") || Integer.parseInt(maxPoints)<=0){
            Toast.makeText(this, "Maximum score points should be greater than zero.", Toast.LENGTH_SHORT).show();
        } else{

            // Disabled for the rest of this screen's life, because every extra click during the
            // two-second delay would push another match.
            btn_startMatch.setEnabled(false);

            int maxScore=Integer.parseInt(maxPoints);
            int no_of_sets=Integer.parseInt(noOfSet);

            //-----accepting match starting details--

            String PIdsA="";
            String PIdsB="";
            String pName_A="";
            String pName_B="";

            // Singles defaults: each side is one id and one name. For doubles these are
            // overwritten below, for example ids "a1,a2" and names "NameA1 & NameA2".
            pName_A=TournamentActivity_Badminton.getPlayername(PalyerId_A1);
            pName_B=TournamentActivity_Badminton.getPlayername(PalyerId_B1);
            PIdsA=PalyerId_A1;
            PIdsB=PalyerId_B1;

            if(matchType.contains("Doubles")){
                PIdsA=PalyerId_A1+","+PalyerId_A2;
                PIdsB=PalyerId_B1+","+PalyerId_B2;
                pName_A=TournamentActivity_Badminton.getPlayername(PalyerId_A1)+" & "+TournamentActivity_Badminton.getPlayername(PalyerId_A2);
                pName_B=TournamentActivity_Badminton.getPlayername(PalyerId_B1)+" & "+ TournamentActivity_Badminton.getPlayername(PalyerId_B2);

            }


            //-------------------------------------------
            Calendar c=Calendar.getInstance();
            // Start time text in day-month-year order with a 12-hour clock and AM/PM marker, using
            // the device's default locale and time zone.
            SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String formattedDate=sdf.format(c.getTime());
            // Next match number is completed plus live matches plus one; for example 4 completed
            // and 1 live give "6".
            String MatchNumber =""+(TournamentActivity_Badminton.completed_arr_MatchId.size()+ TournamentActivity_Badminton.live_arr_MatchId.size()+1);

            Map<String, Object> map = new HashMap<>();
            // push().getKey() makes a new unique child key on the client without writing anything;
            // the writes below create the node under that key.
            new_matchid = TournamentActivity_Badminton.trnDatabase.child("LiveMatches").push().getKey();

            // Match record: the side A and B ids as comma-joined strings, no winner yet ("-"), a
            // fixed group, the chosen court, state, type, sets and point target, and the current
            // user as scorer.
            map.put("MatchNumber", MatchNumber);
            map.put("undoballs", 0);
            map.put("PlayerIds_A",PIdsA);
            map.put("PlayerIds_B",PIdsB);
            map.put("WinnerId", "-");
            map.put("Group","Group A");
            map.put("GroundNum",""+ground);
            map.put("MatchStartDate",formattedDate);
            map.put("MatchState",""+state);
            map.put("MatchType",""+matchType);
            map.put("maxScorePoints",maxScore);
            map.put("no_of_sets",no_of_sets);
            map.put("scorer",MainActivity.mCurrent_user_id);
            // updateChildren merges these fields into LiveMatches/<new_matchid>/match_details. The
            // map is then cleared and reused for the next write.
            TournamentActivity_Badminton.trnDatabase.child("LiveMatches").child(new_matchid).child("match_details").updateChildren(map);
            map.clear();


            //--------------ACCEPTING NEW NAMES AND OVERALL SCORES DATA-------------------------


            map.put("curSetNo", "1");
            // Opening scoreboard state: set 1, both set scores "0", no sets won, empty per-set
            // lists, side A serving and the set marked ongoing. Counters are strings here while
            // sets and max points are integers.
            map.put("playerAnames", pName_A);
            map.put("playerBnames",pName_B);
            map.put("curSetScoreA", "0");
            map.put("curSetScoreB", "0");
            map.put("totalSetsWin_A", "0");
            map.put("totalSetsWin_B", "0");
            map.put("allSetsWon_A_list", "");
            map.put("allSetsWon_B_list", "");
            map.put("curServe", "A");
            map.put("MatchState",""+state);
            map.put("MatchType",""+matchType);
            map.put("no_of_sets",no_of_sets);
            map.put("curSetState","ongoing");
            map.put("maxScorePoints",maxScore);

            map.put("organiser", TournamentActivity_Badminton.Organiser);
            map.put("tournament", TournamentActivity_Badminton.TournamentName);
            map.put("extraDiv", "-");

            // Merges the opening scoreboard into the main_scoreboard node and makes it the current
            // panel.
            EditActivity_Badminton.userVmix.child("main_scoreboard").updateChildren(map);
            EditActivity_Badminton.updateCurrentPanel_vmx("main_scoreboard");
            map.clear();

            //-------update tour state to live ---------
            map.put("TournamentState", "LIVE");
            // Marks the tournament LIVE under Tournaments/<TourId>, keeping its other fields
            // because updateChildren merges.
            mDatabase.child("Tournaments").child(TournamentActivity_Badminton.TourId).updateChildren(map);


            //-----------PUSH Notification----------------

            String msg="Next Match : "+pName_A+" vs "+pName_B;

            // Announces the pairing, for example "Next Match : A vs B", using the side names built
            // above.
            EditActivity_Badminton.sendNotification(msg,MatchSettingsActivity_Badminton.this);

            //-----------PUSH Notification Ends----------------

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // Runs 2000 ms after the writes were issued. It opens the scoring screen with
                    // the new match key and the caller name, asks for a slide transition, and
                    // finishes this activity.
                    Intent intent = new Intent(MatchSettingsActivity_Badminton.this, EditMatchInningActivity_Badminton.class);
                    intent.putExtra("matchid", new_matchid);
                    intent.putExtra("callingFrom", "MatchSettingsActivity");

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }, 2000);
        }

    }

    //--------------------Back Pressed

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Only the first back press closes the screen; repeated key events while the key is held
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //------------------------------------------------------

    @Override
    public void onItemClick(Players item, String fromState,String btn_slot) {

        // Puts the chosen player's id into the slot named by btn_slot and redraws, which also
        // closes the picker. An unknown slot name changes nothing.
        if(btn_slot.equals("A1"))
        {
            PalyerId_A1 =item.getPlayerid();
            displayAddPalyersButtons();

        }else if(btn_slot.equals("A2"))
        {
            PalyerId_A2 =item.getPlayerid();
            displayAddPalyersButtons();

        }else if(btn_slot.equals("B1"))
        {
            PalyerId_B1 =item.getPlayerid();
            displayAddPalyersButtons();

        }else if(btn_slot.equals("B2"))
        {
            PalyerId_B2 =item.getPlayerid();
            displayAddPalyersButtons();

        }

    }
}
