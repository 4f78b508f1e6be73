/*
 * Builds the scrollable cricket commentary list for the match being edited, reading static
 * per-ball lists kept on EditMatchInningActivity_Cricket. onCreateView sets up two spinners (which
 * team's innings, and which commentary filter), a swipe-to-refresh and a Firebase value listener
 * on liveMatchDB. Each of them calls fill_Show_CommentryData, which copies either the
 * current-inning lists or the FI_ lists and walks them from newest to oldest. The walk builds two
 * parallel output lists, a row kind and a backtick-joined text, and hands both to
 * CustomAdapterCommentryCricket. The listener is registered in onCreateView and removed in
 * onDestroyView, so fills happen only while the view exists.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterCommentryCricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holds no match data of its own. Every value it shows is read from static fields of
 * EditMatchInningActivity_Cricket and TournamentActivity_Cricket at the moment
 * fill_Show_CommentryData runs.
 */
public class Li_EditCommentryFragment_Cricket extends Fragment {

    /**
     * Static, so every instance of this fragment shares one formatter. onCreateView replaces it on
     * each call. It is used only to format strike rates with exactly two decimals.
     */
    public static DecimalFormat df;
    /**
     * Created with new rather than obtained from the running activity. It is used only to call
     * getOut_description while building dismissal text.
     */
    EditMatchInningActivity_Cricket LIA;
    TournamentActivity_Cricket navAct;
    ListView listview;
    CustomAdapterCommentryCricket customlist;

    Spinner spinner_teams,spinner_comm;
    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Stays false until the user first touches the team spinner and is never reset. After the
     * first touch, every later selection on that spinner reloads the list.
     */
    private boolean is_spinner_teams_Touched = false;
    /**
     * Same touch guard as is_spinner_teams_Touched, but for the commentary-type spinner.
     */
    private boolean is_spinner_comm_Touched = false;

    /**
     * Kept in a field so onDestroyView can pass the very same listener instance to
     * removeEventListener. A new anonymous listener would not match the registered one.
     */
    private ValueEventListener liveMatchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_li__edit_commentry__cricket, container, false);

        LIA = new EditMatchInningActivity_Cricket();
        navAct = new TournamentActivity_Cricket();

        listview= (ListView) rootView.findViewById(R.id.overslistview);
        mySwipeRefreshLayout =(SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        spinner_teams = (Spinner) rootView.findViewById(R.id.spinner_inng);
        spinner_comm = (Spinner) rootView.findViewById(R.id.spinner_comm);

        // The two fraction-digit settings below override the pattern's optional digits. For
        // example, 137.5 formats as "137.50" and 150 as "150.00".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        //########Setup Spinner Teams
        String[] teamList = {
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId),
                TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)
        };
        // Order matters: index 0 is the first-batting team and index 1 the second.
        // fill_Show_CommentryData maps position 0 to "1st" and any other position to "2nd".
        ArrayAdapter<String> baseAdapter_teams = new ArrayAdapter<String>(getContext(),R.layout.spinner_item, teamList);
        baseAdapter_teams.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_teams.setAdapter(baseAdapter_teams);
        // Preselects the innings now in play. Any currentInning value other than "1st" selects the
        // second team.
        if(EditMatchInningActivity_Cricket.currentInning.equals("1st")){
            spinner_teams.setSelection(0);
        }else {
            spinner_teams.setSelection(1);
        }
        // Spinner delivers an onItemSelected callback after layout even without user action. The
        // touch flag keeps that initial callback from triggering a second fill on top of the one
        // from the database listener.
        spinner_teams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                if(is_spinner_teams_Touched){//won't be true when called automatically
                    fill_Show_CommentryData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }

        });

        // Returning false leaves the touch event unconsumed, so the spinner still opens its
        // dropdown after the flag is set.
        spinner_teams.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v,MotionEvent m){
                is_spinner_teams_Touched = true;//means user touched it
                return false;
            }
        });

        //########Setup Spinner Commentry Types
        String[] commList = {
                "Full Commentary",
                "Wickets",
                "Boundary"
        };
        // fill_Show_CommentryData compares the selected label with these exact strings. Changing a
        // label here without changing those equals checks would make that filter produce an empty
        // list.
        ArrayAdapter<String> baseAdapter_comm = new ArrayAdapter<String>(getContext(),R.layout.spinner_item, commList);
        baseAdapter_comm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_comm.setAdapter(baseAdapter_comm);
        // Mirrors the team spinner: only selections that follow a user touch reload the
        // commentary.
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                if(is_spinner_comm_Touched){
                    fill_Show_CommentryData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }

        });

        spinner_comm.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v,MotionEvent m){
                is_spinner_comm_Touched = true;//means user touched it
                return false;
            }
        });

        // A pull-to-refresh rebuilds the list from the in-memory static lists.
        // fill_Show_CommentryData ends by calling setRefreshing(false), which stops the indicator.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fill_Show_CommentryData();
            }
        });

        // Firebase calls onDataChange once with the current data right after registration, so this
        // listener also performs the first fill. onCancelled does nothing, so on a database error
        // the list keeps whatever it last showed.
        EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(liveMatchListener = new ValueEventListener() { //called automatically
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fill_Show_CommentryData();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before the view goes away, so that later database changes no longer
        // call fill_Show_CommentryData against this fragment's old views.
        EditMatchInningActivity_Cricket.liveMatchDB.removeEventListener(liveMatchListener);
        super.onDestroyView();
    }

    /**
     * Rebuilds the adapter from scratch on every call. It picks an innings from the team spinner
     * and takes shallow copies of that innings' static lists. It then walks them from last index
     * to first, so the newest entry becomes the top row, and keeps only the entries the
     * commentary-type filter allows. For each kept entry it appends one row kind to comNextPerson
     * and one text to comText, keeping the two lists the same length.
     */
    public void fill_Show_CommentryData(){

        // Output list of row kinds, one per shown row: "balls", "extra_line", "end_of_over" or
        // "end_of_superover".
        ArrayList<String> comNextPerson = new ArrayList<>();
        // Output list of row texts, parallel to comNextPerson. Ball rows and over-summary rows
        // pack several fields separated by backticks.
        ArrayList<String> comText = new ArrayList<>();
        // The input lists below start empty. If the branch for an unstarted second innings is
        // taken, they stay empty, the size check skips all parsing, and the adapter receives empty
        // lists, which clears the screen.
        ArrayList<String> comBalls_arrList = new ArrayList<>();
        ArrayList<String> comBowler_arrList = new ArrayList<>();
        ArrayList<String> comStriker_arrList = new ArrayList<>();
        ArrayList<String> comRuns_circle_arrList = new ArrayList<>();
        ArrayList<String> comRuns_arrList = new ArrayList<>();
        ArrayList<String> comBallType_arrList = new ArrayList<>();
        ArrayList<String> comOutBatsmen_arrList = new ArrayList<>();
        ArrayList<String> comStatsComm_arrList = new ArrayList<>();

        // Snapshot of the innings in play. It is compared with wInng to decide whether dismissal
        // details come from the live batting lists or from the FI_ lists.
        String cInng = EditMatchInningActivity_Cricket.currentInning;

        String wInng;
        if(spinner_teams.getSelectedItemPosition()==0){//data of 1st inning is shown
            wInng = "1st";
        }else {
            wInng = "2nd";
        }

        // The label text itself drives the filter branches below, so it must equal one of the
        // three commList strings.
        String commType = spinner_comm.getSelectedItem().toString();

        // Three cases. The chosen innings is the one in play: live lists. The match is in its 1st
        // innings and the 2nd is chosen: show a toast and leave every list empty. Otherwise, the
        // 2nd innings is in play and the 1st is chosen: FI_ lists.
        if(EditMatchInningActivity_Cricket.currentInning.equals(wInng)){

            // ArrayList.clone gives a shallow copy. Later adds or removes on the activity's static
            // lists therefore do not change the size of the lists being indexed during this walk.
            comBalls_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comBalls_arrList.clone();
            comBowler_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comBowler_arrList.clone();
            comStriker_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comStriker_arrList.clone();
            comRuns_circle_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_circle_arrList.clone();
            comRuns_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_arrList.clone();
            comBallType_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comBallType_arrList.clone();
            comOutBatsmen_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comOutBatsmen_arrList.clone();
            comStatsComm_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.comStatsComm_arrList.clone();

        }else if(EditMatchInningActivity_Cricket.currentInning.equals("1st") && wInng.equals("2nd")){
            // The database listener can fire while the fragment has no context, so the toast is
            // skipped then.
            if(getContext() != null){
                Toast.makeText(getContext(), "2nd Inning is not started yet.", Toast.LENGTH_SHORT).show();
            }
        }else {

            comBalls_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBalls_arrList.clone();
            comBowler_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBowler_arrList.clone();
            comStriker_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comStriker_arrList.clone();
            comRuns_circle_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList.clone();
            comRuns_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comRuns_arrList.clone();
            comBallType_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBallType_arrList.clone();
            comOutBatsmen_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comOutBatsmen_arrList.clone();
            // In this branch the stats column comes from FI_comStats_arrList, not from a list
            // named FI_comStatsComm_arrList.
            comStatsComm_arrList = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comStats_arrList.clone();

        }

    // Every per-entry list is read at the same index m as comBalls_arrList, so each must have at
    // least as many entries. A shorter one makes get throw IndexOutOfBoundsException.
    if(comBalls_arrList.size()>0){

        if (commType.equals("Full Commentary")) {

            String strBowler;
            String strStriker;
            String strRuns;

            // Declared outside the loop, but each one is reassigned before it is appended to, so
            // text never carries over from one entry to the next.
            String strRetired = "";
            String strRunout = "";

            // Walks from the last recorded entry down to index 0, so the most recent ball or event
            // becomes the first row of the list.
            for (int m = comBalls_arrList.size() - 1; m >= 0; m--) {

                // A "-" in the ball column marks a non-delivery entry such as a toss, an over
                // summary or a player change. The ball-type column says which one it is.
                if (comBalls_arrList.get(m).equals("-")) {

                    // An entry whose ball is "-" and whose type matches none of the branches below
                    // adds no row at all.
                    if (comBallType_arrList.get(m).equals("toss")) {

                        comNextPerson.add("extra_line");
                        // Reads the toss winner and toss_optTo from the activity's static state,
                        // not from the entry itself, so every toss entry shows the same text.
                        String toss_comm = "'" + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.TossWinTeamId) + "' won the toss and elected to "+EditMatchInningActivity_Cricket.toss_optTo;
                        comText.add(toss_comm);

                    } else if (comBallType_arrList.get(m).equals("cOver")) {

                        //bowler/batsmen summary of the finished over, shown at end of over
                        String strBowler_oBNd = "";
                        String strRuns_oBNd = "";
                        String strBowler2_oBNd = "";
                        String strRuns2_oBNd = "";
                        String strBowler3_oBNd = "";
                        String strRuns3_oBNd = "";
                        String strBowler4_oBNd = "";
                        String strRuns4_oBNd = "";

                        String s;
                        // When the sizes differ, index m+1 is read, which needs
                        // comStatsComm_arrList to hold at least m+2 entries. If it is shorter than
                        // comBalls_arrList, get throws.
                        if (comBalls_arrList.size() != comStatsComm_arrList.size()) {//stats entry is shifted by one
                            s = comStatsComm_arrList.get(m + 1);
                        } else {
                            s = comStatsComm_arrList.get(m);
                        }
                        // The pipe is escaped because split takes a regex, where a bare | would
                        // mean alternation. In the 1st-innings layout, [0] is the over number, [1]
                        // the runs and [2] the wickets in the over, [4] the score and [5] the CRR.
                        // From [6] to [13] come four id/figure pairs. Field [3] is not read here.
                        String[] s_arr = s.split("\\|");
                        int rws_oBNd;
                        int wkt_oBNd;
                        String desp_oBNd = "";
                        String report = "";
                        String reqRR = "";

                        if (wInng.equals("1st")) {

                            // parseInt throws NumberFormatException if either field is not a plain
                            // integer, which ends the whole fill.
                            rws_oBNd = Integer.parseInt(s_arr[1]);
                            wkt_oBNd = Integer.parseInt(s_arr[2]);

                            if (rws_oBNd == 0) {//0 run in over
                                if (wkt_oBNd == 0) {//no run, no wicket: maiden over
                                    desp_oBNd = "(Maiden)";
                                } else if (wkt_oBNd == 1) {
                                    desp_oBNd = "(Wicket Maiden)";
                                } else {
                                    desp_oBNd = "(" + wkt_oBNd + " Wickets Maiden)";
                                }
                            } else {//rws_oBNd!=0
                                if (wkt_oBNd == 0) {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run";
                                    } else {
                                        desp_oBNd = rws_oBNd + " Runs";
                                    }
                                } else if (wkt_oBNd == 1) {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run 1 Wkt";
                                    } else {
                                        desp_oBNd = rws_oBNd + " Runs 1 Wkt";
                                    }
                                } else {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run " + wkt_oBNd + " Wkts";
                                    } else {
                                        // Worked example: runs 7, wickets 2 gives "7 Runs 2 Wkts".
                                        // Runs 1, wickets 0 gives the singular "1 Run".
                                        desp_oBNd = rws_oBNd + " Runs " + wkt_oBNd + " Wkts";
                                    }
                                }
                            }

                            report = "End of over: " + s_arr[0] + " | "//Over_num
                                    + desp_oBNd + " | "
                                    + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId) + ": "
                                    + s_arr[4] + " | " //Scorecrd
                                    + "CRR: " + s_arr[5];//CRR
                            // Each of the four pair slots is optional. A "-" id leaves that slot's
                            // name and figures as empty strings, so the joined text still has the
                            // same number of fields.
                            if (!s_arr[6].equals("-")) {
                                // The player id is turned into a name, which is passed to
                                // getShortName with 15 as the second argument. The figures string
                                // in the next field is shown unchanged.
                                strBowler_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[6]),15);
                                strRuns_oBNd = s_arr[7];
                            }
                            if (!s_arr[8].equals("-")) {
                                strBowler2_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[8]),15);
                                strRuns2_oBNd = s_arr[9];
                            }
                            if (!s_arr[10].equals("-")) {
                                strBowler3_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[10]),15);
                                strRuns3_oBNd = s_arr[11];
                            }
                            if (!s_arr[12].equals("-")) {
                                strBowler4_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[12]),15);
                                strRuns4_oBNd = s_arr[13];
                            }

                            // Marks this row so the adapter can render it as an over summary
                            // rather than a ball.
                            comNextPerson.add("end_of_over");

                        } else {

                            // The 2nd-innings layout shares [0], [1], [2], [4] and [5] with the
                            // 1st. It adds [6] RRR, [7] runs remaining and [8] balls remaining,
                            // and moves the four id/figure pairs to [9] through [16].
                            rws_oBNd = Integer.parseInt(s_arr[1]);
                            wkt_oBNd = Integer.parseInt(s_arr[2]);

                            if (rws_oBNd == 0) {//0 run in over
                                if (wkt_oBNd == 0) {//no run, no wicket: maiden over
                                    desp_oBNd = "(Maiden)";
                                } else if (wkt_oBNd == 1) {
                                    desp_oBNd = "(Wicket Maiden)";
                                } else {
                                    desp_oBNd = "(" + wkt_oBNd + " Wickets Maiden)";
                                }
                            } else {//rws_oBNd!=0
                                if (wkt_oBNd == 0) {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run";
                                    } else {
                                        desp_oBNd = rws_oBNd + " Runs";
                                    }
                                } else if (wkt_oBNd == 1) {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run 1 Wkt";
                                    } else {
                                        desp_oBNd = rws_oBNd + " Runs 1 Wkt";
                                    }
                                } else {
                                    if (rws_oBNd == 1) {
                                        desp_oBNd = "1 Run " + wkt_oBNd + " Wkts";
                                    } else {
                                        desp_oBNd = rws_oBNd + " Runs " + wkt_oBNd + " Wkts";
                                    }
                                }
                            }

                            // Worked example: [7]="7" and [8]="12" give "7 runs required from 12
                            // balls, CRR: …, RRR: …". If either value is zero or negative, "Match
                            // Over" is shown instead.
                            int remRS = Integer.parseInt(s_arr[7]);
                            int remBS = Integer.parseInt(s_arr[8]);
                            if (remRS > 0 && remBS > 0) {
                                reqRR = s_arr[7] + " runs required from " + s_arr[8] + " balls, CRR: " + s_arr[5] + ", RRR: " + s_arr[6];
                            } else {
                                reqRR = "Match Over";
                            }

                            // Unlike the 1st-innings summary, CRR is not a separate segment here;
                            // it is carried inside the bracketed reqRR text.
                            report = "End of over: " + s_arr[0] + " | "//Over_num
                                    + desp_oBNd + " | "
                                    + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId) + ": "
                                    + s_arr[4] + " (" + reqRR + ")";//Scorecrd

                            if (!s_arr[9].equals("-")) {
                                strBowler_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[9]),15);
                                strRuns_oBNd = s_arr[10];
                            }
                            if (!s_arr[11].equals("-")) {
                                strBowler2_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[11]),15);
                                strRuns2_oBNd = s_arr[12];
                            }
                            if (!s_arr[13].equals("-")) {
                                strBowler3_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[13]),15);
                                strRuns3_oBNd = s_arr[14];
                            }
                            if (!s_arr[15].equals("-")) {
                                strBowler4_oBNd = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(s_arr[15]),15);
                                strRuns4_oBNd = s_arr[16];
                            }
                            comNextPerson.add("end_of_over");
                        }

                        // Produces nine backtick-separated fields: the report, then four
                        // name/figure pairs. Empty pair slots become adjacent backticks, so every
                        // field keeps its position.
                        String report_full = report + '`' + strBowler_oBNd + '`'
                                + strRuns_oBNd + '`'
                                + strBowler2_oBNd + '`'
                                + strRuns2_oBNd + '`'
                                + strBowler3_oBNd + '`'
                                + strRuns3_oBNd + '`'
                                + strBowler4_oBNd + '`'
                                + strRuns4_oBNd;
                        comText.add(report_full);

                    } else if (comBallType_arrList.get(m).equals("cSuperOver")) {

                        // Uses the same one-step shift as the over summary when the stats list and
                        // the ball list differ in size.
                        String s;
                        if (comBalls_arrList.size() != comStatsComm_arrList.size()) {//stats entry is shifted by one
                            s = comStatsComm_arrList.get(m + 1);
                        } else {
                            s = comStatsComm_arrList.get(m);
                        }

                        // In this layout, [0] is runs, [1] wickets and [2] the batting team id.
                        // Worked example: "12|1|T" gives result "12/1". With exactly three fields,
                        // the target line reads "13 runs", which is runs plus one.
                        String[] s_arr = s.split("\\|");
                        String result = s_arr[0] + "/" + s_arr[1];
                        String team = s_arr[2];//team_id
                        // Any length other than three is treated as the second super-over innings,
                        // and a winner line is shown instead of a target.
                        if (s_arr.length == 3) {//super over target is set
                            String target = "Super Over Target : `" + (Integer.parseInt(s_arr[0]) + 1)+" runs";
                            // The heading already holds one backtick, so the text has four fields:
                            // heading, value, team name with " :", and the runs/wickets result.
                            comText.add(target + "`" + TournamentActivity_Cricket.getTeamname(team) + " :`" + result);
                        } else {
                            // A tieWinner of "-" is shown as a winner of "-". Any other value is
                            // looked up as a team id.
                            if(EditMatchInningActivity_Cricket.tieWinner.equals("-")){
                                String target = "Super Over Winner : `-";
                                comText.add(target + "`" + TournamentActivity_Cricket.getTeamname(team) + " :`" + result);

                            }else{
                                String winner = "Super Over Winner : `"+TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.tieWinner);
                                comText.add(winner + "`" + TournamentActivity_Cricket.getTeamname(team) + " :`" + result);

                            }
                        }
                        // One row kind is added per super-over entry, matching the single comText
                        // entry added in whichever branch ran.
                        comNextPerson.add("end_of_superover");
                    } else if (comBallType_arrList.get(m).equals("retired")) {

                        // The id in the out-batsman column names the retired player. The same id
                        // is looked up below for that player's figures.
                        strRetired = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                        // The "super over" marker in the stats column sends the lookup to the tie
                        // lists. These have no bowler or fielder columns, so "-" is passed for all
                        // three, and no boundaries or strike rate are shown.
                        if (comStatsComm_arrList.get(m).equals("super over")) {
                            // The player id must be present in the tie batting list. Otherwise
                            // indexOf returns -1 and get(-1) throws.
                            int indexOut = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(indexOut));
                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.get(indexOut), "-", "-", "-");
                            strRetired += " " + caughtBy + "  " + iRuns + "(" + iBalls + "b)";
                        } else {
                            // When the shown innings is the one in play, details come from the
                            // live batting lists; otherwise they come from the FI_ lists. The id
                            // must be present in the chosen list.
                            if (cInng.equals(wInng)) {
                                int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                // Strike rate is runs*100/balls. Worked example: 45 runs off 30
                                // balls gives 150.0, formatted as "150.00". Zero balls gives
                                // "0.00" instead of an infinite or NaN float.
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;
                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                                // Worked example of the text: "<name> <out description>  45(30b
                                // 4x4 2x6) SR:150.00". The 4s and 6s are taken as stored strings.
                                strRetired += " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            } else {
                                // This branch serves a completed innings, so every column is read
                                // from the FI_ copies, all at the same index.
                                int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;

                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                                strRetired += " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            }
                        }

                        // Retirements are shown as a plain line, without a ball number.
                        comNextPerson.add("extra_line");
                        comText.add(strRetired);

                    }else if (comBallType_arrList.get(m).equals("runout")) {

                        // Builds the dismissal text in the same way as the retired branch. Only
                        // the fixed sentence put in front of it at display time differs.
                        strRunout = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                        if (comStatsComm_arrList.get(m).equals("super over")) {
                            int indexOut = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(indexOut));
                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.get(indexOut), "-", "-", "-");
                            strRunout += " " + caughtBy + "  " + iRuns + "(" + iBalls + "b)";
                        } else {
                            if (cInng.equals(wInng)) {
                                // Requires the run-out player's id in the live batting list. The
                                // parallel runs, balls, 4s, 6s and out-detail lists are all read
                                // at that one index.
                                int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;
                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                                strRunout += " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            } else {
                                // Same lookup as above, but against the FI_ batting lists for the
                                // innings that is not in play.
                                int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;

                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                                strRunout += " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            }
                        }
                        comNextPerson.add("extra_line");
                        // The fixed explanation and the dismissal details are separated by a
                        // newline inside one row text.
                        comText.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n "+
                                strRunout);

                    } else if (comBallType_arrList.get(m).equals("penalty")) {

                        // The runs column value is shown as it is stored, followed by a fixed
                        // phrase. No parsing is done here.
                        String strpenalty = comRuns_arrList.get(m)+" given to batting team";
                        comNextPerson.add("extra_line");
                        comText.add(strpenalty);

                    } else if (comBallType_arrList.get(m).equals("needruns")) {

                        // The balls count is TotalOvers times BallsPerOver, evaluated before
                        // string concatenation because * binds tighter than +. For example, 20
                        // overs of 6 balls gives "120 balls". Target is read from static state,
                        // not from the entry.
                        String strRemR = "Match State: '"
                                + TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId)
                                + "'  needs "
                                + EditMatchInningActivity_Cricket.Target + "  runs in "
                                + EditMatchInningActivity_Cricket.TotalOvers * EditMatchInningActivity_Cricket.BallsPerOver + " balls";
                        comNextPerson.add("extra_line");
                        comText.add(strRemR);

                    } else if (comBallType_arrList.get(m).equals("matchover")) {

                        // For match-over entries, the stats column holds the text to show, and it
                        // is displayed unchanged.
                        comNextPerson.add("extra_line");
                        comText.add(comStatsComm_arrList.get(m));

                    }else if(comBallType_arrList.get(m).equals("normalStats")){
                        String strName = comOutBatsmen_arrList.get(m);
                        // The super-over phrases are checked first because they also contain the
                        // shorter "comes to the crease" and "comes into the attack" phrases.
                        // Reversing the order would drop the "for super over" suffix.
                        if(comStatsComm_arrList.get(m).contains("comes to the crease for super over")&&!strName.equals("-")){
                            comNextPerson.add("extra_line");
                            comText.add(TournamentActivity_Cricket.getPlayername(strName) + ", comes to the crease for super over");
                        }else if(comStatsComm_arrList.get(m).contains("comes into the attack for super over")&&!strName.equals("-")){
                            String str = TournamentActivity_Cricket.getPlayername(strName) + ", comes into the attack for super over";
                            comNextPerson.add("extra_line");
                            comText.add(str);
                        }else if(comStatsComm_arrList.get(m).contains("comes to the crease")&&!strName.equals("-")){
                            comNextPerson.add("extra_line");
                            comText.add(TournamentActivity_Cricket.getPlayername(strName) + ", comes to the crease");
                        }else if(comStatsComm_arrList.get(m).contains("comes into the attack")&&!strName.equals("-")){
                            String str = TournamentActivity_Cricket.getPlayername(strName) + ", comes into the attack";
                            comNextPerson.add("extra_line");
                            comText.add(str);
                        }else{
                            comNextPerson.add("extra_line");
                            comText.add(comStatsComm_arrList.get(m));
                        }

                    }

                } else {
                    // Every delivery entry adds one "balls" row, whatever its type, in the
                    // full-commentary view.
                    comNextPerson.add("balls");

                    String ball = comBalls_arrList.get(m);
                    String ballType = comBallType_arrList.get(m);
                    String runsCircle = comRuns_circle_arrList.get(m);
                    strBowler = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comBowler_arrList.get(m)),15);
                    strStriker = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comStriker_arrList.get(m)),15);
                    strRuns = comRuns_arrList.get(m);

                    // Stays empty for non-wicket balls, so the last of the seven fields is present
                    // but blank.
                    String out_desc="";
                    if (comBallType_arrList.get(m).equals("Wkt")) {

                        String outName = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                        // Super-over wickets read the tie lists and show only runs and balls, as
                        // in the retired branch.
                        if(comStatsComm_arrList.get(m).equals("super over")) {
                            int indexOut = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(indexOut));
                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.get(indexOut), "-", "-", "-");
                            out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls + "b)";
                        } else {
                            if (cInng.equals(wInng)) {
                                // Requires the dismissed batsman's id in the live batting list.
                                // All parallel lists are read at the index found.
                                int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;
                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                                out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            } else {
                                // For the innings not in play, the FI_ lists are used; the id must
                                // be present there.
                                int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                                int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                                int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                                String strSR;
                                if (iBalls > 0) {
                                    Float SR = ((float) (iRuns * 100)) / iBalls;

                                    strSR = df.format(SR);
                                } else {
                                    strSR = "0.00";
                                }

                                String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                        EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                                out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                        + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                        + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                        + strSR;

                            }
                        }

                    }

                    // Produces seven backtick-separated fields: ball, ball type, runs-circle
                    // value, bowler, striker, runs and dismissal text.
                    comText.add(ball+"`"+ballType+"`"+runsCircle+"`"+strBowler+"`"+strStriker+"`"+strRuns+"`"+out_desc);

                }
            }

        }else if(commType.equals("Wickets")){

            // Shared by every branch of this loop, but each branch reassigns it before it is added
            // to a row.
            String out_desc="";
            for (int m = comBalls_arrList.size() - 1; m >= 0; m--) {

                if (comBalls_arrList.get(m).equals("-")) {

                    // Super-over retirements and run-outs are left out of this view. Non-delivery
                    // entries of other types add no row.
                    if (comBallType_arrList.get(m).equals("retired")&&!comStatsComm_arrList.get(m).equals("super over")) {

                        String outName = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                        if (cInng.equals(wInng)) {
                            //for the batsmen who play in this inning
                            int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));

                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                            String strSR;
                            if (iBalls > 0) {
                                Float SR = ((float) (iRuns * 100)) / iBalls;

                                strSR = df.format(SR);
                            } else {
                                strSR = "0.00";
                            }

                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                            out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                    + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                    + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                    + strSR;

                        } else {

                            int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                            String strSR;
                            if (iBalls > 0) {
                                Float SR = ((float) (iRuns * 100)) / iBalls;

                                strSR = df.format(SR);
                            } else {
                                strSR = "0.00";
                            }

                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                            out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                    + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                    + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                    + strSR;

                        }

                        // Unlike the full view, the retired row here holds only the dismissal
                        // details.
                        comNextPerson.add("extra_line");
                        comText.add(out_desc);

                    }else if (comBallType_arrList.get(m).equals("runout")&&!comStatsComm_arrList.get(m).equals("super over")) {

                        String outName = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                        if (cInng.equals(wInng)) {

                            // The same live-list lookup as in the full view. The id must be
                            // present in BattingPID_arrList.
                            int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                            String strSR;
                            if (iBalls > 0) {
                                Float SR = ((float) (iRuns * 100)) / iBalls;

                                strSR = df.format(SR);
                            } else {
                                strSR = "0.00";
                            }

                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                            out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                    + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                    + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                    + strSR;

                        } else {

                            // The innings not in play uses the FI_ batting lists. The id must be
                            // present there.
                            int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                            int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                            int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                            String strSR;
                            if (iBalls > 0) {
                                Float SR = ((float) (iRuns * 100)) / iBalls;

                                strSR = df.format(SR);
                            } else {
                                strSR = "0.00";
                            }

                            String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                    EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                            out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                    + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                    + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                    + strSR;

                        }
                        // Uses the same fixed run-out explanation as the full view, followed by
                        // the details on a new line.
                        comNextPerson.add("extra_line");
                        comText.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n "+
                                out_desc);
                    }
                } else if (comBallType_arrList.get(m).equals("Wkt")&&!comStatsComm_arrList.get(m).equals("super over")) {

                    // Reached only for delivery entries, because "-" entries are handled by the if
                    // above. Super-over wickets are skipped.
                    comNextPerson.add("balls");

                    String ball = comBalls_arrList.get(m);
                    String ballType = comBallType_arrList.get(m);
                    String runsCircle = comRuns_circle_arrList.get(m);
                    String strBowler = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comBowler_arrList.get(m)),15);
                    String strStriker = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comStriker_arrList.get(m)),15);
                    String strRuns = comRuns_arrList.get(m);

                    String outName = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comOutBatsmen_arrList.get(m)),15);

                    // As in the full view, the choice between live and FI_ lists depends on
                    // whether the shown innings is the one in play.
                    if (cInng.equals(wInng)) {
                        //for the batsmen who play in this inning
                        int indexOut = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));

                        int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(indexOut));
                        int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(indexOut));
                        String strSR;
                        if (iBalls > 0) {
                            Float SR = ((float) (iRuns * 100)) / iBalls;

                            strSR = df.format(SR);
                        } else {
                            strSR = "0.00";
                        }

                        String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.get(indexOut));
                        out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                + "b " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(indexOut) + "x4 "
                                + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                + strSR;

                    } else {
                        int indexOut = EditMatchInningActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(m));
                        int iRuns = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenRuns_arrList.get(indexOut));
                        int iBalls = Integer.parseInt(EditMatchInningActivity_Cricket.FI_BatsmenBallsF_arrList.get(indexOut));
                        String strSR;
                        if (iBalls > 0) {
                            Float SR = ((float) (iRuns * 100)) / iBalls;

                            strSR = df.format(SR);
                        } else {
                            strSR = "0.00";
                        }

                        String caughtBy = LIA.getOut_description(EditMatchInningActivity_Cricket.FI_BatsmenOutDetails_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(indexOut),
                                EditMatchInningActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(indexOut));
                        out_desc = outName + " " + caughtBy + "  " + iRuns + "(" + iBalls
                                + "b " + EditMatchInningActivity_Cricket.FI_Batsmen4s_arrList.get(indexOut) + "x4 "
                                + EditMatchInningActivity_Cricket.FI_Batsmen6s_arrList.get(indexOut) + "x6) SR:"
                                + strSR;
                    }
                    // Uses the same seven-field layout as full-commentary ball rows, so the
                    // adapter receives the same shape in both views.
                    comText.add(ball+"`"+ballType+"`"+runsCircle+"`"+strBowler+"`"+strStriker+"`"+strRuns+"`"+out_desc);

                }
            }
        } else if (commType.equals("Boundary")) {

            // Keeps only delivery entries typed "bndry". Every other entry, including all "-"
            // entries, adds no row.
            for (int m = comBalls_arrList.size() - 1; m >= 0; m--) {

                if (!comBalls_arrList.get(m).equals("-") && comBallType_arrList.get(m).equals("bndry")) {

                    comNextPerson.add("balls");

                    String ball = comBalls_arrList.get(m);
                    String ballType = comBallType_arrList.get(m);
                    String runsCircle = comRuns_circle_arrList.get(m);
                    String strBowler = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comBowler_arrList.get(m)),15);
                    String strStriker = EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(comStriker_arrList.get(m)),15);
                    String strRuns = comRuns_arrList.get(m);

                    // Boundary rows have no dismissal, so the seventh field is left empty to keep
                    // the seven-field shape.
                    String out_desc = "";
                    comText.add(ball + "`" + ballType + "`" + runsCircle + "`" + strBowler + "`" + strStriker + "`" + strRuns + "`" + out_desc);
                }
            }
        }
    }

        // A new adapter is built on each call and replaces the previous one. Without a context
        // nothing is set, and the list keeps its old rows.
        if(getContext() != null){
            customlist = new CustomAdapterCommentryCricket(getContext(), comNextPerson,comText);
            listview.setAdapter(customlist);
            // Allows at most one row to be marked as checked at a time.
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        }


    // Runs on every path, including when there is no data or no context, so a pull-to-refresh
    // indicator never stays spinning.
    mySwipeRefreshLayout.setRefreshing(false);

    }
}
