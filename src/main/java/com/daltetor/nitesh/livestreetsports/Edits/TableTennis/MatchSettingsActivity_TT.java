/*
 * Collects settings for a new table tennis match (type, stage, table, number of sets, maximum
 * points and players in slots A1, A2, B1, B2) and writes them to Firebase before opening the
 * scoring screen. Picks live in four id fields where an empty string means an empty slot;
 * onItemClick fills them, the close icons and the type spinner clear them, and
 * displayAddPalyersButtons redraws every slot from them. saveStartMatch validates the form,
 * creates a LiveMatches entry, seeds the scoreboard under EditActivity_TT.userVmix, marks the
 * tournament LIVE and sends a notification. Two seconds later it opens EditMatchInningActivity_TT.
 * Player and tournament data are read from TournamentActivity_TT statics, so those must be filled
 * before this screen opens.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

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
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch.EditMatchInningActivity_TT;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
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
 * Acts as the ItemClickListner for the picker's CustomAlertRecyclerAdapter, so a tapped row comes
 * back through onItemClick together with the slot label the picker was opened for.
 */
public class MatchSettingsActivity_TT extends AppCompatActivity implements CustomAlertRecyclerAdapter.ItemClickListner {


    EditActivity_TT editAct = new EditActivity_TT();
    TournamentActivity_TT trAct;
    MainActivity main;
    public Toolbar mToolbar;
    /**
     * Static root reference assigned in onCreate; saveStartMatch uses it to update the Tournaments
     * node.
     */
    public static DatabaseReference mDatabase;
    private ImageView img_back;
    Button btn_startMatch;
    CircleImageView imgView_A1,imgView_A2,imgView_B1,imgView_B2;
    private ImageView img_close_player_A1,img_close_player_A2,img_close_player_B1,img_close_player_B2;
    TextView btn_player_A1,btn_player_A2,btn_player_B1,btn_player_B2;
    TextView tv_player_A1,tv_player_A2,tv_player_B1,tv_player_B2;
    LinearLayout LL_A1,LL_A2,LL_B1,LL_B2,LL_player_A2,LL_player_B2;
    /**
     * The picker dialog most recently shown, kept so displayAddPalyersButtons can dismiss it after
     * a pick; it stays null until the first picker opens.
     */
    public AlertDialog alertSelectPlayer;
    Spinner sp_noOfSets,sp_ground,sp_matchType,sp_matchState;
    TextView plus_maxPoints,minus_maxPoints,tv_mtype;
    TextView vmixbtn_vs,vmixbtn_showCustom,vmixbtn_clear;
    RelativeLayout RL_group;
    /**
     * edit_maxScore is changed by the plus and minus buttons and is saved as maxScorePoints.
     */
    EditText edit_maxScore,edit_message;
    LinearLayout LL_grounds;

    /**
     * Selected player id per slot: A1 and A2 make up side A, B1 and B2 side B. An empty string
     * marks an empty slot, and every check in this class calls equals on these fields, so clearing
     * must set "" and never null, or those calls would throw.
     */
    String PalyerId_A1 = "";
    String PalyerId_A2 = "";
    String PalyerId_B1 = "";
    String PalyerId_B2 = "";
    /**
     * Push key of the LiveMatches entry created by saveStartMatch, passed to the scoring screen as
     * the matchid extra.
     */
    String new_matchid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_settings_tt);

        trAct = new TournamentActivity_TT();
        main = new MainActivity();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        btn_startMatch = (Button) findViewById(R.id.button_submit);
        btn_player_A1 = (TextView) findViewById(R.id.btn_player_A1);
        btn_player_A2 = (TextView) findViewById(R.id.btn_player_A2);
        btn_player_B1 = (TextView) findViewById(R.id.btn_player_B1);
        btn_player_B2 = (TextView) findViewById(R.id.btn_player_B2);

        LL_player_A2 = (LinearLayout) findViewById(R.id.LL_player_A2);
        LL_player_B2 = (LinearLayout) findViewById(R.id.LL_player_B2);

        tv_player_A1 = (TextView) findViewById(R.id.tv_player_A1);
        tv_player_A2 = (TextView) findViewById(R.id.tv_player_A2);
        tv_player_B1 = (TextView) findViewById(R.id.tv_player_B1);
        tv_player_B2 = (TextView) findViewById(R.id.tv_player_B2);
        plus_maxPoints = (TextView) findViewById(R.id.plus_maxPoints);
        minus_maxPoints = (TextView) findViewById(R.id.minus_maxPoints);

        LL_A1 = (LinearLayout) findViewById(R.id.LL_A1);
        LL_A2 = (LinearLayout) findViewById(R.id.LL_A2);
        LL_B1 = (LinearLayout) findViewById(R.id.LL_B1);
        LL_B2 = (LinearLayout) findViewById(R.id.LL_B2);
        img_close_player_A1 = (ImageView) findViewById(R.id.img_close_player_A1);
        img_close_player_A2 = (ImageView) findViewById(R.id.img_close_player_A2);
        img_close_player_B1 = (ImageView) findViewById(R.id.img_close_player_B1);
        img_close_player_B2 = (ImageView) findViewById(R.id.img_close_player_B2);
        imgView_A1 = (CircleImageView) findViewById(R.id.profile_image_A1);
        imgView_A2 = (CircleImageView) findViewById(R.id.profile_image_A2);
        imgView_B1 = (CircleImageView) findViewById(R.id.profile_image_B1);
        imgView_B2 = (CircleImageView) findViewById(R.id.profile_image_B2);
        tv_mtype = (TextView) findViewById(R.id.tv_mtype);
        sp_matchState = (Spinner) findViewById(R.id.spinner_matchstate);
        sp_ground = (Spinner) findViewById(R.id.spinner_ground);
        sp_noOfSets = (Spinner) findViewById(R.id.spinner_noOfSets);
        img_back = (ImageView) findViewById(R.id.img_back);
        sp_matchType = (Spinner) findViewById(R.id.spinner_matchType);
        RL_group = (RelativeLayout) findViewById(R.id.RL_group);
        vmixbtn_vs = (TextView) findViewById(R.id.btn_vs);
        vmixbtn_showCustom = (TextView) findViewById(R.id.vmixbtn_showCustom);
        vmixbtn_clear = (TextView) findViewById(R.id.btn_clear);
        edit_message = (EditText) findViewById(R.id.edit_message);
        edit_maxScore = (EditText) findViewById(R.id.edit_maxScore);
        LL_grounds = (LinearLayout) findViewById(R.id.LL_grounds);

        // Match stage options. Index 0, "Select...", is a placeholder that saveStartMatch rejects
        // by comparing text, so its wording must stay in step with that check.
        String[] state_items = new	String[]{
                "Select...","Group Match", "Quarter-Final", "Semi-Final","3rd & 4th spot","Final"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,state_items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter);

        // Builds "Table 1" up to "Table N" from TournamentActivity_TT.No_of_Grounds; with 3 it
        // gives Table 1, Table 2, Table 3. The do-while always adds the first entry, so with 0 or
        // less the spinner still holds "Table 1".
        ArrayList<String> list = new ArrayList<String>();
        int z = 1;
        do {
            list.add("Table "+z);
            z++;
        } while(z<=TournamentActivity_TT.No_of_Grounds);

        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,list);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ground.setAdapter(adapter);


        // Set counts offered; saveStartMatch runs Integer.parseInt on the chosen text, so every
        // entry must be a plain number.
        ArrayList<String> list2 = new ArrayList<String>();
        list2.add("1");
        list2.add("3");
        list2.add("5");
        list2.add("7");

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,list2);

        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(adapter2);


        // The rest of the class keys off substrings of these labels: "Singles" hides the second
        // slot per side, "Doubles" shows and requires it, and "Select..." is the unset state. A
        // label with neither word leaves the A2 and B2 rows at whatever visibility they last had.
        ArrayList<String> matchType_arr = new ArrayList<String>();

        matchType_arr.add("Select...");
        matchType_arr.add("Men's Singles");
        matchType_arr.add("Men's Doubles");
        matchType_arr.add("Women's Singles");
        matchType_arr.add("Women's Doubles");
        matchType_arr.add("Boys Singles");
        matchType_arr.add("Boys Doubles");
        matchType_arr.add("Girls Singles");
        matchType_arr.add("Girls Doubles");
        matchType_arr.add("Mixed Doubles");

        ArrayAdapter<String> adapter_mtype = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,matchType_arr);

        adapter_mtype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchType.setAdapter(adapter_mtype);




        sp_ground.setSelection(0);

        // With a single table there is nothing to choose, so the row is hidden; the spinner still
        // holds "Table 1", and saveStartMatch saves that as GroundNum.
        if (TournamentActivity_TT.No_of_Grounds == 1) {

            LL_grounds.setVisibility(View.GONE);

        }else {
            LL_grounds.setVisibility(View.VISIBLE);
        }



        // Without extras onCreate returns here, and none of the listeners below get attached.
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }
        if(bundle.getString("callingFrom").equals("EditTeamProfileActivity")) {


        }

        // Wires the clear and custom-message buttons; see allVmixButtons_clickedEvents.
        allVmixButtons_clickedEvents();


        btn_startMatch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                saveStartMatch();

            }
        });


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });


        // Changing the type clears the slots it cannot use: "Select..." empties all four, and any
        // Singles type empties A2 and B2. Doubles types keep every pick, so switching from singles
        // to doubles keeps A1 and B1.
        sp_matchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                String matchType_str = sp_matchType.getSelectedItem().toString();


                if (matchType_str.equals("Select...")) {
                    PalyerId_A1 = "";
                    PalyerId_A2 = "";
                    PalyerId_B1 = "";
                    PalyerId_B2 = "";


                } else if (matchType_str.contains("Singles")) {

                    PalyerId_A2 = "";
                    PalyerId_B2 = "";
                }

                // Redraw so cleared slots show their add buttons again.
                displayAddPalyersButtons();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Each add button opens the picker tagged with its slot label; the label passes through
        // the adapter and returns in onItemClick to say which id field to fill.
        btn_player_A1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog("A1");
            }
        });

        btn_player_A2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPlayersListDialog("A2");
            }
        });

        btn_player_B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog("B1");
            }
        });

        btn_player_B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog("B2");
            }
        });

        // Each close icon empties one slot and redraws it, which also makes that player available
        // in the picker again.
        img_close_player_A1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PalyerId_A1="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_A2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PalyerId_A2="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PalyerId_B1="";
                displayAddPalyersButtons();
            }
        });

        img_close_player_B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PalyerId_B2="";
                displayAddPalyersButtons();
            }
        });


        // An empty field counts as 0, so the first tap shows 1, and 7 becomes 8; the result is
        // written back as text.
        plus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int val = 0;
                if (!edit_maxScore.getText().toString().trim().equals("")) {
                    val = Integer.parseInt(edit_maxScore.getText().toString());
                }

                val++;

                edit_maxScore.setText("" + val);

            }
        });

        // Decrements only while the value is above 0, so 1 becomes 0 and then further taps, or
        // taps on an empty field, change nothing; the field never goes negative through this
        // button.
        minus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int val=0;
                if (!edit_maxScore.getText().toString().trim().equals("")) {
                    val = Integer.parseInt(edit_maxScore.getText().toString());
                }

                if (val>0) {
                    val--;
                    edit_maxScore.setText(""+val);

                }
            }
        });
    }

    /**
     * Redraws the slots each time the screen becomes visible, including the first start after
     * onCreate, so cards always reflect the id fields.
     */
    @Override
    public void onStart() {
        super.onStart();

        displayAddPalyersButtons();

    }


    /**
     * Opens a picker for one slot ("A1", "A2", "B1" or "B2"). Rows come from parallel
     * TournamentActivity_TT lists read at the same index i, so every list must be at least as long
     * as pid_arrlist. The dialog is kept in alertSelectPlayer so the selection path can close it.
     */
    public void showPlayersListDialog(final String slot) {


        final List<Players> plistArr = new ArrayList<>();

        // list only players not yet picked for any slot
        for(int i=0;i<TournamentActivity_TT.pid_arrlist.size();i++) {

            // Any id already sitting in one of the four slots is skipped, so a player cannot fill
            // two slots at once.
            if( !PalyerId_A1.equals(TournamentActivity_TT.pid_arrlist.get(i)) && !PalyerId_A2.equals(TournamentActivity_TT.pid_arrlist.get(i))
                && !PalyerId_B1.equals(TournamentActivity_TT.pid_arrlist.get(i)) &&!PalyerId_B2.equals(TournamentActivity_TT.pid_arrlist.get(i))) {

                // The description line joins group and style with a spaced bar, for example group
                // G and style S give "G  |  S".
                plistArr.add(new Players(TournamentActivity_TT.pid_arrlist.get(i),
                        TournamentActivity_TT.pname_arrlist.get(i),
                        TournamentActivity_TT.pGroup_arrlist.get(i) + "  |  "
                        + TournamentActivity_TT.pstyle_arrlist.get(i),
                        TournamentActivity_TT.imgPath_arrlist.get(i), "-",
                        TournamentActivity_TT.pnumber_arrlist.get(i),
                        TournamentActivity_TT.SportsType));
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View view2 = inflater.inflate(R.layout.custom_dialog_plist, null);

        final TextView tv_title = view2.findViewById(R.id.textview);
        final SearchView search = (SearchView) view2.findViewById(R.id.edittext_search);
        RecyclerView rv = view2.findViewById(R.id.recycler_plist);
        final TextView edit_squad = view2.findViewById(R.id.tv_edit_squad);
        final ImageView img_squad = view2.findViewById(R.id.imageview);

        edit_squad.setVisibility(View.VISIBLE);

        // The title names the slot being filled; the squad image and edit link are hidden in this
        // picker.
        tv_title.setText("Select Player "+slot);
        img_squad.setVisibility(View.GONE);
        edit_squad.setVisibility(View.GONE);


        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The 1 is the vertical orientation constant, giving a divider between rows.
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), 1));

        // "vsPlayer" and the slot label go to the adapter; onItemClick gets them back as fromList
        // and totatLetter.
        final CustomAlertRecyclerAdapter crv = new CustomAlertRecyclerAdapter(this, plistArr ,this,"vsPlayer",slot);
        rv.setAdapter(crv);


        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change hands the query to the adapter's Filter; returning false
                // leaves the default SearchView handling in place.
                crv.getFilter().filter(newText);
                return false;
            }
        });


        builder.setView(view2);

        // Stored before showing so displayAddPalyersButtons can dismiss it once a player is
        // picked.
        alertSelectPlayer = builder.create();
        alertSelectPlayer.show();


    }

    /**
     * Renders the player section from the match type and the four id fields: the type label,
     * whether the second slot per side shows, and for each slot either its add button or its
     * filled card. It reads only the fields, so callers set a field first and then call this.
     */
    public void displayAddPalyersButtons() {


        String matchType_str = sp_matchType.getSelectedItem().toString();
        if (matchType_str.equals("Select...")) {
            tv_mtype.setText("Select Match Type");
        }else {
            tv_mtype.setText(matchType_str);
        }

        //if match is doubles then show for A2 and B2 also
        if (matchType_str.contains("Singles") || matchType_str.equals("Select...")) {
            // "Select..." is treated like singles, so only one slot per side shows until a type is
            // chosen.
            LL_player_A2.setVisibility(View.GONE);
            LL_player_B2.setVisibility(View.GONE);

        } else if (matchType_str.contains("Doubles")) {
            LL_player_A2.setVisibility(View.VISIBLE);
            LL_player_B2.setVisibility(View.VISIBLE);

        }



        // An empty slot shows its add button; a filled one hides it and shows the card with the
        // player's name and image.
        if (PalyerId_A1.equals("")) {
            btn_player_A1.setVisibility(View.VISIBLE);
            LL_A1.setVisibility(View.GONE);
        } else {

            //load player image from cache, falling back to network
            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(PalyerId_A1);
            // Picasso first tries the offline policy, which uses only cached data; onError retries
            // the same URL with the default policy and a placeholder. The URL is plyFolder
            // followed by the image name from getPlayerImage.
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_A1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A1);

                        }
                    });

            // The name is looked up by id on each redraw, so the card always follows the id field.
            tv_player_A1.setText(TournamentActivity_TT.getPlayername(PalyerId_A1));
            btn_player_A1.setVisibility(View.GONE);
            LL_A1.setVisibility(View.VISIBLE);

        }



        if (PalyerId_B1.equals("")) {
            btn_player_B1.setVisibility(View.VISIBLE);
            LL_B1.setVisibility(View.GONE);
        } else {

            //load player image from cache, falling back to network
            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(PalyerId_B1);
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_B1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B1);

                        }
                    });

            tv_player_B1.setText(TournamentActivity_TT.getPlayername(PalyerId_B1));
            btn_player_B1.setVisibility(View.GONE);
            LL_B1.setVisibility(View.VISIBLE);

        }



        // A2 and B2 are rendered even when their rows are hidden; in singles they are normally
        // empty because the type listener clears them.
        if (PalyerId_A2.equals("")) {
            btn_player_A2.setVisibility(View.VISIBLE);
            LL_A2.setVisibility(View.GONE);
        } else {

            //load player image from cache, falling back to network

            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(PalyerId_A2);
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_A2, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_A2);

                        }
                    });


            tv_player_A2.setText(TournamentActivity_TT.getPlayername(PalyerId_A2));
            btn_player_A2.setVisibility(View.GONE);
            LL_A2.setVisibility(View.VISIBLE);

        }



        if (PalyerId_B2.equals("")) {
            btn_player_B2.setVisibility(View.VISIBLE);
            LL_B2.setVisibility(View.GONE);
        } else {

            //load player image from cache, falling back to network

            final String imgurl = TournamentActivity_TT.plyFolder + TournamentActivity_TT.getPlayerImage(PalyerId_B2);
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgView_B2, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(imgView_B2);

                        }
                    });

            tv_player_B2.setText(TournamentActivity_TT.getPlayername(PalyerId_B2));
            btn_player_B2.setVisibility(View.GONE);
            LL_B2.setVisibility(View.VISIBLE);

        }


        // Every path that fills or clears a slot ends here, so a pick from the list closes the
        // picker. alertSelectPlayer may be null before the first dialog, hence the
        // check.
        if (alertSelectPlayer!=null) {
            alertSelectPlayer.dismiss();
        }

    }


    /**
     * Shows a free-text message dialog. A non-empty message is written under userVmix/customMsg
     * with an empty sub_header, the organiser and the tournament name; the current panel then
     * switches to customMsg, the text clears and the dialog closes. An empty message only shows a
     * toast and keeps the dialog open.
     */
    public void showVmixCustomMsg_dialog() {

        LayoutInflater li = LayoutInflater.from(this);
        final View promptsView = li.inflate(R.layout.custom_dialog_msg, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);


        alertDialogBuilder.setView(promptsView);


        // This local edit_message belongs to the dialog layout and hides the activity field of the
        // same name inside this method.
        final EditText edit_message = (EditText) promptsView.findViewById(R.id.edit_message);
        final TextView btn_showCustom = promptsView.findViewById(R.id.btn_showCustom);

        alertDialogBuilder.setCancelable(true);

        final AlertDialog alertd = alertDialogBuilder.create();
        alertd.show();

        btn_showCustom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                final String sub_h = "";
                // Trimmed, so a message of only spaces counts as empty.
                final String msg_h = edit_message.getText().toString().trim();

                if (msg_h.equals("")) {
                    Toast.makeText(MatchSettingsActivity_TT.this, "Message should not be empty.", Toast.LENGTH_SHORT).show();

                } else {

                    //vmix
                    final DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference().child("Users");
                    final DatabaseReference databaseReference = mRootRef.child(MainActivity.mCurrent_user_id);

                    Map<String, Object> msgMap = new HashMap<>();
                    msgMap.put("message", msg_h);
                    msgMap.put("sub_header", sub_h);
                    msgMap.put("organiser", TournamentActivity_TT.Organiser);
                    msgMap.put("tournament", TournamentActivity_TT.TournamentName);

                    // updateChildren replaces only the four listed keys under customMsg; other
                    // keys there stay as they are.
                    EditActivity_TT.userVmix.child("customMsg").updateChildren(msgMap);
                    EditActivity_TT.updateCurrentPanel_vmx("customMsg");

                    Toast.makeText(MatchSettingsActivity_TT.this,"showing custom message",Toast.LENGTH_SHORT).show();

                    edit_message.setText("");
                    alertd.dismiss();


                }


            }
        });
    }


    /**
     * Attaches the display-control listeners: clear sets the current panel to "none", and
     * show-custom opens the message dialog.
     */
    public void allVmixButtons_clickedEvents() {



        vmixbtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditActivity_TT.updateCurrentPanel_vmx("none");

                Toast.makeText(MatchSettingsActivity_TT.this,"Done",Toast.LENGTH_SHORT).show();

            }
        });

        vmixbtn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vmixbtn_showCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVmixCustomMsg_dialog();

            }
        });


    }


    /**
     * Checks the form in a fixed order and stops at the first problem with a toast; for a missing
     * player it also opens that slot's picker. Only when every check passes does it disable the
     * start button, write the match and scoreboard data, mark the tournament live and schedule the
     * move to the scoring screen.
     */
    public void saveStartMatch() {

        //string variables

        final String matchstate = sp_matchState.getSelectedItem().toString();
        final String matchtype = sp_matchType.getSelectedItem().toString();
        final String ground_num = sp_ground.getSelectedItem().toString();
        final String no_of_sets = sp_noOfSets.getSelectedItem().toString();
        final String score = edit_maxScore.getText().toString();



        //check validation

        if (matchtype.equals("Select...")) {
            Toast.makeText(this, "Select Match Type", Toast.LENGTH_SHORT).show();

        } else if (matchstate.equals("Select...")) {
            Toast.makeText(MatchSettingsActivity_TT.this, "Select Match State", Toast.LENGTH_SHORT).show();
        } else if (PalyerId_A1.equals("")) {
            showPlayersListDialog("A1");
            Toast.makeText(MatchSettingsActivity_TT.this, "Select Player A1", Toast.LENGTH_SHORT).show();
        } else if (PalyerId_A2.equals("") && matchtype.contains("Doubles")) {
            showPlayersListDialog("A2");
            Toast.makeText(MatchSettingsActivity_TT.this, "Select Player A2", Toast.LENGTH_SHORT).show();
        } else if (PalyerId_B1.equals("")) {
            showPlayersListDialog("B1");
            Toast.makeText(MatchSettingsActivity_TT.this, "Select Player B1", Toast.LENGTH_SHORT).show();
        } else if (PalyerId_B2.equals("") && matchtype.contains("Doubles")) {
            showPlayersListDialog("B2");
            Toast.makeText(MatchSettingsActivity_TT.this, "Select Player B2", Toast.LENGTH_SHORT).show();
        } else if (score.equals("") || Integer.parseInt(score) <= 0) {

            Toast.makeText(this, "Maximum score points should be greater than zero.", Toast.LENGTH_SHORT).show();

        } else {

            // Disabled so another tap cannot start a second match during the two-second wait
            // before navigation.
            btn_startMatch.setEnabled(false);

            final int maxscore = Integer.parseInt(score);
            final int nosets = Integer.parseInt(no_of_sets);
            // Singles defaults: each side is the first slot's id and a single player name.
            String playerids_A = PalyerId_A1;
            String playerids_B = PalyerId_B1;


            String playername_A = TournamentActivity_TT.getPlayername(playerids_A);
            String playername_B = TournamentActivity_TT.getPlayername(PalyerId_B1);

            //check for doubles match
            if (matchtype.contains("Doubles")) {

                // Doubles: ids are comma-joined, so ids p1 and p2 give "p1,p2", and names are
                // joined with " & ", so X and Y give "X & Y".
                playerids_A = PalyerId_A1 + "," + PalyerId_A2;
                playerids_B = PalyerId_B1 + "," + PalyerId_B2;

                playername_A = TournamentActivity_TT.getPlayername(PalyerId_A1) + " & " + TournamentActivity_TT.getPlayername(PalyerId_A2);
                playername_B = TournamentActivity_TT.getPlayername(PalyerId_B1) + " & " + TournamentActivity_TT.getPlayername(PalyerId_B2);

            }



            //format the current date and time
            Calendar calendar = Calendar.getInstance(); //contains current date
            // Day, short month name, year, then 12-hour time with an AM/PM marker, in the device's
            // default locale and time zone.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
            String currentDate = simpledateformat.format(calendar.getTime());

            // One more than the completed and live matches known to TournamentActivity_TT; 4
            // completed and 1 live give "6".
            int matchNo = TournamentActivity_TT.completed_arr_MatchId.size() + TournamentActivity_TT.live_arr_MatchId.size();
            String matchNumber = "" + (matchNo + 1);

            Map<String, Object> map = new HashMap<>();

            //create main node
            new_matchid = TournamentActivity_TT.trnDatabase.child("LiveMatches").push().getKey();


            //write match details

            map.put("MatchNumber", matchNumber);
            map.put("undoballs",0);
            map.put("PlayerIds_A", playerids_A);
            map.put("PlayerIds_B", playerids_B);

            // The match starts with no winner ("-") and a fixed group of "Group A".
            map.put("WinnerId", "-");
            map.put("Group", "Group A");

            map.put("GroundNum", ground_num);
            map.put("MatchStartDate", currentDate);
            map.put("MatchState", matchstate);
            map.put("MatchType", matchtype);
            map.put("maxScorePoints", maxscore);
            map.put("no_of_sets", nosets);
            map.put("scorer", MainActivity.mCurrent_user_id);

            // Writes the listed keys under LiveMatches/<key>/match_details.
            TournamentActivity_TT.trnDatabase.child("LiveMatches").child(new_matchid).child("match_details").updateChildren(map);

            // The map is reused, so it is cleared to keep match_details keys out of the scoreboard
            // write below.
            map.clear();

            //write to current panel score

            map.put("curSetNo", "1");
            map.put("playerAnames", playername_A);
            map.put("playerBnames", playername_B);
            map.put("curSetScoreA", "0");
            map.put("curSetScoreB", "0");
            map.put("totalSetsWin_A", "0");
            map.put("totalSetsWin_B", "0");
            map.put("allSetsWon_A_list", "");
            map.put("allSetsWon_B_list", "");
            map.put("curServe", "A");
            map.put("MatchState", matchstate);
            map.put("MatchType", matchtype);
            map.put("no_of_sets", nosets);
            map.put("curSetState", "ongoing");
            map.put("maxScorePoints", maxscore);
            map.put("organiser", TournamentActivity_TT.Organiser);
            map.put("tournament", TournamentActivity_TT.TournamentName);
            map.put("extraDiv", "-");

            EditActivity_TT.userVmix.child("main_scoreboard").updateChildren(map);

            // The current panel is pointed at main_scoreboard after its data has been written.
            EditActivity_TT.updateCurrentPanel_vmx("main_scoreboard");

            map.clear();



            //make tournament state live

            map.put("TournamentState", "LIVE");
            // Only TournamentState is updated; the tournament's other fields are left as they are.
            mDatabase.child("Tournaments").child(TournamentActivity_TT.TourId).updateChildren(map);


            //send notification

            String notify_str="Next Match : "+playername_A+" vs "+playername_B;

            EditActivity_TT.sendNotification(notify_str, MatchSettingsActivity_TT.this);



            // Runs the navigation 2000 ms later on this thread's looper; the Firebase writes above
            // are not awaited.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(MatchSettingsActivity_TT.this, EditMatchInningActivity_TT.class);
                    // matchid tells the scoring screen which LiveMatches entry to open;
                    // callingFrom names this screen.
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


     /**
      * The first back press finishes this screen; repeat events from holding the key fall through
      * to the default handling.
      */
     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Picker callback. totatLetter is the slot label given to showPlayersListDialog; the matching
     * id field is set and the redraw then dismisses the picker. Any other label changes nothing
     * and leaves the dialog open.
     */
    @Override
    public void onItemClick(Players p, String fromList, String totatLetter) {


        if (totatLetter.equals("A1")) {
            PalyerId_A1 = p.getPlayerid();
            displayAddPalyersButtons();

        } else if (totatLetter.equals("A2")) {
            PalyerId_A2 = p.getPlayerid();
            displayAddPalyersButtons();

        } else if (totatLetter.equals("B1")) {
            PalyerId_B1 = p.getPlayerid();
            displayAddPalyersButtons();

        } else if (totatLetter.equals("B2")) {
            PalyerId_B2 = p.getPlayerid();
            displayAddPalyersButtons();

        }

    }

}
