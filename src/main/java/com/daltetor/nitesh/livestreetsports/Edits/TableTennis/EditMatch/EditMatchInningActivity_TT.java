/*
 * Loads one table tennis match from the tournament's Firebase node and keeps its values in static
 * fields that other classes can reach through the class name. onCreate reads the intent extras,
 * builds the match reference and creates empty lists. onResume and onRestoreInstanceState then
 * call retriveAllMatchData, which reads match_details once, resets the per-point state when no
 * points are recorded and checks that the user may edit. Only after that does it fill the title
 * bar and build the settings and Match Center tabs. The file also holds static helpers that sort
 * string triples by two numeric columns, and a back-key handler that asks before closing.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class EditMatchInningActivity_TT extends AppCompatActivity {

    /**
     * Views and match values are static, so each new instance of this activity overwrites what a
     * previous one left here.
     */
    public static Toolbar mToolbar;
    public static TextView titleBar, subtitleBar;
    ImageView img_back;
    ProgressDialog progressDialog;
    public static DatabaseReference tourDatabase, liveMatchDB, mDatabase;

    /**
     * The plain match values are copied from match_details in retriveAllMatchData, and the four
     * single-player ids are derived from them by getSplitPlayersIds.
     */
    public static String callFrom, GroundNum, MatchNumber, MatchId, Group,
            PlayerIds_A, PlayerIds_B, MatchState, WinnerId, MatchType, MatchStartDate, scorer,
            PlayerId_A1, PlayerId_A2, PlayerId_B1, PlayerId_B2;
    /**
     * no_of_sets falls back to 3 when the record has no such key; UndoNum comes from "undoballs",
     * and 0 triggers the reset to a fresh match.
     */
    public static int no_of_sets, UndoNum, totalSetsWin_A, totalSetsWin_B;

    public static int maxScorePoints, curSetNo=1;                                           // maximum score upto which team can play
    /**
     * These lists are created empty in onCreate and recreated empty when UndoNum is 0; nothing
     * else in this class fills them.
     */
    public static ArrayList<String> allSetsWon_A_list, allSetsWon_B_list;
    public static ArrayList<String> undonum_list, curSetNo_list, PlayerIds_A_list, PlayerIds_B_list;

    /**
     * curServe starts empty and is set to PlayerIds_A when a match with no recorded points is
     * loaded.
     */
    public static String curServe = "", curSetState;
    public static int curSet_score_A, curSet_score_B;
    public static ArrayList<String> curSet_score_A_list, curSet_score_B_list,  undoSets_won_A_list, undoSets_won_B_list;
    public static ArrayList<String> totalSetsWin_A_list, totalSetsWin_B_list;

    public static ArrayList<String> pointScoredBy_list, servePlayerId_list, curSetState_list, commentry_list;

    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;

    MainActivity main = new MainActivity();
    TournamentActivity_TT trAct;


    /**
     * Reloads the match after state restore. Android calls this before onResume, so on that path
     * the record is read twice and each read rebuilds the pager.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        retriveAllMatchData();
    }

    /**
     * Reloads on every return to the foreground, so the title and tabs are rebuilt from current
     * database values rather than the values left in the static fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        retriveAllMatchData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_match_inning);

        mToolbar = findViewById(R.id.customToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);

        titleBar = (TextView)findViewById(R.id.toolbar_title);
        subtitleBar = (TextView)findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        // The dialog cannot be cancelled by the user; it closes only when setFragments finishes or
        // when retriveAllMatchData closes the screen.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Bundle extras = getIntent().getExtras();
        // Without extras, liveMatchDB is not assigned here, and retriveAllMatchData in onResume
        // depends on it.
        if (extras == null) {
            return;
        }
        callFrom = extras.getString("callingFrom");
        MatchId = extras.getString("matchid");
        trAct = new TournamentActivity_TT();
        // The tournament reference is taken from a static field of TournamentActivity_TT, which
        // must already be set because the next step dereferences it.
        tourDatabase = TournamentActivity_TT.trnDatabase;
        mDatabase = FirebaseDatabase.getInstance().getReference();

        // All reads in this class go to <tournament>/LiveMatches/<MatchId>/match_details.
        liveMatchDB = tourDatabase.child("LiveMatches").child(MatchId);

        tabLayout = (TabLayout)findViewById(R.id.tablayout);
        vpager = (ViewPager) findViewById(R.id.viewpager);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The lists start empty so that readers find valid, empty lists before the first load
        // completes.
        allSetsWon_A_list = new ArrayList<>();
        allSetsWon_B_list = new ArrayList<>();
        undonum_list= new ArrayList<>();
        curSetNo_list= new ArrayList<>();
        PlayerIds_A_list= new ArrayList<>();
        PlayerIds_B_list= new ArrayList<>();

        curSet_score_A_list= new ArrayList<>();
        curSet_score_B_list= new ArrayList<>();
        undoSets_won_A_list = new ArrayList<>();
        undoSets_won_B_list = new ArrayList<>();
        totalSetsWin_A_list= new ArrayList<>();
        totalSetsWin_B_list= new ArrayList<>();

        pointScoredBy_list = new ArrayList<>();
        servePlayerId_list = new ArrayList<>();
        curSetState_list = new ArrayList<>();
        commentry_list = new ArrayList<>();

    }


    /**
     * Uses a single-value read rather than a lasting listener, so server changes made while the
     * screen is open appear only after the next onResume.
     */
    public void retriveAllMatchData() {
        liveMatchDB.child("match_details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A record with fewer than 10 children is treated as incomplete and closes the
                // screen. The count does not prove which keys exist, so each key read below must
                // be present, or getValue() returns null and toString() throws.
                if (dataSnapshot.getChildrenCount() >= 10) {

                    MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    // undoballs is parsed as an int, so a non-numeric value throws
                    // NumberFormatException.
                    UndoNum = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    PlayerIds_A = dataSnapshot.child("PlayerIds_A").getValue().toString();
                    PlayerIds_B = dataSnapshot.child("PlayerIds_B").getValue().toString();
                    WinnerId = dataSnapshot.child("WinnerId").getValue().toString();
                    Group = dataSnapshot.child("Group").getValue().toString();
                    GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    MatchType = dataSnapshot.child("MatchType").getValue().toString();
                    maxScorePoints = Integer.parseInt(dataSnapshot.child("maxScorePoints").getValue().toString());
                    MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    scorer = dataSnapshot.child("scorer").getValue().toString();

                    // Records written without no_of_sets are treated as best of 3.
                    no_of_sets = 3;
                    if(dataSnapshot.child("no_of_sets").exists()){
                        no_of_sets = Integer.parseInt(dataSnapshot.child("no_of_sets").getValue().toString());
                    }

                    // This must run after MatchType and both PlayerIds strings are read, because
                    // it splits them.
                    getSplitPlayersIds();

                    if (UndoNum == 0) {     // no points recorded yet: start from a clean state

                        // Because the static fields outlive the activity, this reset clears
                        // scores, serve and per-point history left over from a previously opened
                        // match.
                        curSetNo = 1;
                        curServe = PlayerIds_A;
                        curSetState = "ongoing";
                        curSet_score_A = 0;
                        curSet_score_B = 0;

                        totalSetsWin_A = 0;
                        totalSetsWin_B = 0;
                        allSetsWon_A_list = new ArrayList<>();
                        allSetsWon_B_list = new ArrayList<>();

                        undonum_list= new ArrayList<>();
                        curSetNo_list= new ArrayList<>();
                        PlayerIds_A_list= new ArrayList<>();
                        PlayerIds_B_list= new ArrayList<>();

                        curSet_score_A_list= new ArrayList<>();
                        curSet_score_B_list= new ArrayList<>();
                        undoSets_won_A_list = new ArrayList<>();
                        undoSets_won_B_list = new ArrayList<>();
                        totalSetsWin_A_list= new ArrayList<>();
                        totalSetsWin_B_list= new ArrayList<>();

                        pointScoredBy_list = new ArrayList<>();
                        servePlayerId_list = new ArrayList<>();
                        curSetState_list = new ArrayList<>();
                        commentry_list = new ArrayList<>();

                    }

                    // only admin scorers or the match scorer may edit
                    if (!( MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) != -1
                            || scorer.equals(MainActivity.mCurrent_user_id)) ){
                        // The dialog is dismissed before finish so it does not outlive the
                        // activity's window; the user gets no message about why the screen closed.
                        progressDialog.dismiss();
                        finish();
                        return;
                    }

                    // The title is filled before the tabs are built, and setFragments is the step
                    // that dismisses the loading dialog on success.
                    showTitleBar();
                    setFragments();

                } else {
                    // The record is too small to use, so the screen closes without showing
                    // anything.
                    progressDialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled or denied read also closes the screen after removing the loading
                // dialog.
                progressDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Splits team id strings into single players. For example, Doubles with PlayerIds_A "p1,p2"
     * gives A1 = "p1" and A2 = "p2". For Singles the whole string goes to A1 and B1 and the second
     * slots stay "". A type containing neither word leaves all four empty. "Singles" is tested
     * first, and Doubles ids need a comma, or index 1 throws.
     */
    public void getSplitPlayersIds(){
        PlayerId_A1 = "";
        PlayerId_A2 = "";
        PlayerId_B1 = "";
        PlayerId_B2 = "";

        if(MatchType.contains("Singles")){
            PlayerId_A1 = PlayerIds_A;
            PlayerId_B1 = PlayerIds_B;
        }else if(MatchType.contains("Doubles")){
            String[] playerA_id = PlayerIds_A.split(",");
            PlayerId_A1 = playerA_id[0];
            PlayerId_A2 = playerA_id[1];

            String[] playerB_id = PlayerIds_B.split(",");
            PlayerId_B1 = playerB_id[0];
            PlayerId_B2 = playerB_id[1];
        }
    }


    /**
     * Each call makes a new adapter and new fragment instances, so repeated loads replace the tabs
     * rather than adding to them.
     */
    public void setFragments(){
        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The settings tab gets an empty title because it is shown by an icon alone.
        vpadapter.addFragments(new Li_EditMatchSettingsFragment_TT(),  "" );     // to add fragment name in add fragment function

        vpadapter.addFragments(new Li_EditMatchCenterFragment_TT(),  "Match Center" );     // to add fragment name in add fragment function
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);
        // Tab 0 exists only after setupWithViewPager has created tabs from the adapter, so this
        // must follow it.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_settings_20px);
        // The Match Center tab at index 1 opens first, not settings.
        vpager.setCurrentItem(1);

        // On a successful load the loading dialog is dismissed here, after the pager is built.
        progressDialog.dismiss();

    }




    /**
     * Shortens a long name to its first word plus the initial of its last word. For example,
     * "Alpha Beta Gamma" with maxLength 10 has length 16 > 10 and becomes "Alpha G". A single long
     * word is returned unchanged, middle words are dropped, and the result can still be longer
     * than maxLength.
     */
    public static String getShortName(String name, int maxLength){
        String splitArr[];
        if (name.length() > maxLength) {
            splitArr = name.split(" ");              // split spaces
            if(splitArr.length > 1){

                splitArr[0] += " " + splitArr[splitArr.length -1 ].charAt(0);   // 1st part added with 1st char of last part
                name = splitArr[0];
            }

        }

        return name;
    }

    public void showTitleBar(){
        // A marquee scrolls only when the view is single-line and selected, so all of these
        // settings are needed together.
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        // A repeat limit of -1 makes the marquee scroll without end.
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        // Names are looked up through TournamentActivity_TT, and the ids are the ones
        // getSplitPlayersIds just set.
        String pName_a = TournamentActivity_TT.getPlayername(PlayerId_A1);
        String pName_b = TournamentActivity_TT.getPlayername(PlayerId_B1);

        // The second player id is empty in singles, so only doubles get " & " and a partner name.
        if(!PlayerId_A2.equals("")){
            pName_a += " & " + TournamentActivity_TT.getPlayername(PlayerId_A2);
        }
        if(!PlayerId_B2.equals("")){
            pName_b += " & " + TournamentActivity_TT.getPlayername(PlayerId_B2);
        }

        // curSetNo is 1 for a fresh match; otherwise it shows whatever value the static field
        // already holds.
        titleBar.setText(MatchType + " | Match No. " + MatchNumber + " | " + MatchState + " | Set " + curSetNo);
        subtitleBar.setText(pName_a + " vs " + pName_b);
    }

    /**
     * Builds rows [arrayList[i], arrayList1[i], arrayList2[i]] and sorts them by column 0
     * ascending, breaking ties by column 1 descending; column 2 just travels with its row. For
     * example, (2,5,x), (1,3,y), (2,7,z) becomes (1,3,y), (2,7,z), (2,5,x). The other two lists
     * must be at least as long as the first, and columns 0 and 1 must parse as doubles. An empty
     * first list gives an empty array.
     */
    public static String[][] arraySort_AscDesc(ArrayList<String> arrayList , ArrayList<String> arrayList1, ArrayList<String> arrayList2){
        String[][] array = new String[arrayList.size()][3];           // makes rows of 3
        for (int i = 0; i < arrayList.size(); i++) {                  // arrayList size is no of rows
            for (int j = 0; j <3 ; j++) {                             // for each row make 3 columns
                if (j == 0) {
                    array[i][j] = arrayList.get(i);
                }else if (j == 1) {
                    array[i][j] = arrayList1.get(i);
                } else {
                    array[i][j] = arrayList2.get(i);
                }
            }
        }
        // Arrays.sort on objects is stable, so rows equal in both columns keep their input order.
        Arrays.sort(array, new Comparator<String[]>() {                 // java library function
            @Override
            public int compare(String[] a, String[] b) {
                // 0th index - ascending order
                if (Double.parseDouble(b[0]) < Double.parseDouble((a[0]))) {
                    // Returning 1 when a[0] is larger puts a after b, which gives ascending order
                    // on column 0.
                    return 1;
                } else if (Double.parseDouble(b[0]) > Double.parseDouble((a[0]))) {
                    return -1;
                }

                // if 0th index is equal, compare 1st index - descending order
                if (Double.parseDouble(b[1]) > Double.parseDouble((a[1]))) {
                    return 1;
                } else if (Double.parseDouble(b[1]) < Double.parseDouble((a[1]))) {
                    return -1;
                }
                return 0;
            }
        });
        return array;
    }
    /**
     * Same row building as above, but both keys sort descending. For example, (2,5), (1,3), (2,7)
     * becomes (2,7), (2,5), (1,3).
     */
    public static String[][] arraySort_DescDesc(ArrayList<String> arrayList, ArrayList<String> arrayList1, ArrayList<String> arrayList2){
        String[][] array = new String[arrayList.size()][3];           // makes rows of 3
        for (int i = 0; i < arrayList.size(); i++) {                  // arrayList size is no of rows
            for (int j = 0; j <3 ; j++) {                             // for each row make 3 columns
                if (j == 0) {
                    array[i][j] = arrayList.get(i);
                }else if (j == 1) {
                    array[i][j] = arrayList1.get(i);
                } else {
                    array[i][j] = arrayList2.get(i);
                }
            }
        }
        Arrays.sort(array, new Comparator<String[]>() {                 // java library function
            @Override
            public int compare(String[] a, String[] b) {
                // 0th index - descending order
                if (Double.parseDouble(b[0]) > Double.parseDouble((a[0]))) {
                    return 1;
                } else if (Double.parseDouble(b[0]) < Double.parseDouble((a[0]))) {
                    return -1;
                }

                // if 0th index is equal, compare 1st index - descending order
                if (Double.parseDouble(b[1]) > Double.parseDouble((a[1]))) {
                    return 1;
                } else if (Double.parseDouble(b[1]) < Double.parseDouble((a[1]))) {
                    return -1;
                }

                return 0;
            }
        });
        return array;
    }

    /**
     * Column 0 sorts descending and ties sort by column 1 ascending. For example, (2,5), (1,3),
     * (2,7) becomes (2,5), (2,7), (1,3).
     */
    public static String[][] arraySort_DescAsc(ArrayList<String> arrayList, ArrayList<String> arrayList1, ArrayList<String> arrayList2){
        String[][] array = new String[arrayList.size()][3];           // makes rows of 3
        for (int i = 0; i < arrayList.size(); i++) {                  // arrayList size is no of rows
            for (int j = 0; j <3 ; j++) {                             // for each row make 3 columns
                if (j == 0) {
                    array[i][j] = arrayList.get(i);
                }else if (j == 1) {
                    array[i][j] = arrayList1.get(i);
                } else {
                    array[i][j] = arrayList2.get(i);
                }
            }
        }
        Arrays.sort(array, new Comparator<String[]>() {                 // java library function
            @Override
            public int compare(String[] a, String[] b) {
                // 0th index - descending order
                if (Double.parseDouble(b[0]) > Double.parseDouble((a[0]))) {
                    return 1;
                } else if (Double.parseDouble(b[0]) < Double.parseDouble((a[0]))) {
                    return -1;
                }

                // if 0th index is equal, compare 1st index - ascending order
                if (Double.parseDouble(b[1]) < Double.parseDouble((a[1]))) {
                    // Returning 1 when a[1] is larger places a after b, giving ascending order on
                    // column 1 within equal column 0 values.
                    return 1;
                } else if (Double.parseDouble(b[1]) > Double.parseDouble((a[1]))) {
                    return -1;
                }

                return 0;
            }
        });
        return array;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, not auto-repeats from a held key, so holding the
        // key does not stack dialogs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are you want to exit??");
            builder.setCancelable(true);

            builder.setPositiveButton( "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            // "No" has an empty handler, so the dialog simply closes and the screen stays open;
            // because the dialog is cancelable, back or an outside touch also closes it.
            builder.setNegativeButton( "No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            // Returning true consumes the back key, so the activity closes only through "Yes".
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




}
