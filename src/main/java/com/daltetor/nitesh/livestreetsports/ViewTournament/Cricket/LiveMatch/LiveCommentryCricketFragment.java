/*
 * Shows the live ball-by-ball commentary of a cricket match as a list, rebuilt from parallel lists
 * held on a LiveMatchCricketActivity object. onCreateView wires up four triggers, all of which end
 * in fill_Show_CommentryData, the one method that builds the rows: an inning spinner (by batting
 * team), a commentary filter spinner, a pull-to-refresh layout and a Firebase value listener on
 * liveAct.matchDatabase. That method picks the current or FI_ lists for the chosen inning and
 * walks them newest first. It turns each entry into a row type plus a backtick-separated text, and
 * both lists go to CustomAdapterCommentryCricket. Spinner changes reload only after a user touch,
 * through BackgroundTask, and onDestroyView detaches the Firebase listener again.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.os.AsyncTask;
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
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fragment keeps no match data of its own: every list it renders is read from liveAct when
 * fill_Show_CommentryData runs, so each rebuild reflects what those lists hold at that moment.
 */
public class LiveCommentryCricketFragment extends Fragment
{
    /**
     * Each rebuild gives this list a new CustomAdapterCommentryCricket instead of changing the
     * previous adapter.
     */
    ListView listview;
    /**
     * Adapter from the latest rebuild, holding the rowType and rowText lists that were built
     * there.
     */
    CustomAdapterCommentryCricket customlist;
    /**
     * Source of all match state read here: the commentary lists, the per-batsman lists for the
     * current inning, the FI_ lists and the tie lists, plus the current inning, target, winner and
     * the Firebase reference matchDatabase.
     */
    LiveMatchCricketActivity liveAct;
    /**
     * Turns team and player ids found in the commentary data into display names through
     * getTeamname and getPlayername.
     */
    TournamentActivity_Cricket navAct;
    MainActivity main;
    /**
     * spinner_teams picks the inning by its batting team, with position 0 as the side batting
     * first. spinner_comm picks the filter, and its label text is matched word for word in
     * fill_Show_CommentryData.
     */
    Spinner spinner_teams,spinner_comm;
    /**
     * Set only by a touch on the spinner, so selection events fired by setAdapter or setSelection
     * during setup do not start a reload; BackgroundTask resets both flags.
     */
    private boolean is_spinner_teams_Touched=false;
    private boolean is_spinner_comm_Touched=false;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Formats strike rates with two decimals. Because it is static, every instance shares it and
     * each onCreateView replaces it.
     */
    public static DecimalFormat df;
    /**
     * Kept so that onDestroyView can remove the same listener instance that onCreateView
     * registered.
     */
    private ValueEventListener matchListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_live_commentry_cricket, container, false);
        // The three objects created here are the ones that every later team, player and match
        // lookup in this fragment goes through.
        liveAct = new LiveMatchCricketActivity();
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        // The views are looked up on the inflated layout before any listener that uses them is
        // attached.
        listview= (ListView) view.findViewById(R.id.overslistview);
        mySwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        spinner_teams= (Spinner) view.findViewById(R.id.spinner_inng);
        spinner_comm= (Spinner) view.findViewById(R.id.spinner_comm);

        // Setting both the minimum and maximum fraction digits to 2 overrides the optional digits
        // of the #.## pattern, so 150 prints as 150.00 and 333.333 as 333.33.
        df=new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The entries follow batting order, BatFirstId then BatSecondId, so spinner position 0
        // maps to the 1st inning and position 1 to the 2nd in fill_Show_CommentryData.
        String[] spinnerText={navAct.getTeamname(liveAct.BatFirstId),
                navAct.getTeamname(liveAct.BatSecondId)};

        // Uses the app's spinner_item layout for the closed spinner and the platform's simple
        // dropdown layout for the open list.
        ArrayAdapter<String> Ateams1 = new ArrayAdapter<String>
                (getContext(),R.layout.spinner_item, spinnerText);
        Ateams1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_teams.setAdapter(Ateams1);

        // Opens on the inning in play: position 0 when currentInning is 1st, and position 1 for
        // any other value.
        if(liveAct.currentInning.equals("1st")) {
            spinner_teams.setSelection(0);
        }
        else{
            spinner_teams.setSelection(1);
        }

        spinner_teams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // onItemSelected also fires for the initial and programmatic selections, and the
                // touch flag keeps those from queuing a reload; only a choice made after a touch
                // starts BackgroundTask.
                if (is_spinner_teams_Touched) {
                    new BackgroundTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Returns false so the touch still reaches the spinner and opens its dropdown; the
        // listener only records that a user interaction happened.
        spinner_teams.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                is_spinner_teams_Touched = true;
                return false;
            }
        });

        // These three labels are compared by exact text in fill_Show_CommentryData, so renaming
        // one here needs the same change there.
        String[] spinnerText_comm={"Full Commentary","Wickets","Boundary"};

        ArrayAdapter<String> Ateams1_comm = new ArrayAdapter<String>
                (getContext(),R.layout.spinner_item, spinnerText_comm);
        Ateams1_comm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_comm.setAdapter(Ateams1_comm);

        // Uses the same touch-gated reload as the team spinner. No selection is set for this
        // spinner, so it starts at position 0, Full Commentary.
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (is_spinner_comm_Touched) {
                    new BackgroundTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_comm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                is_spinner_comm_Touched = true;
                return false;
            }
        });

        //pull refresh commentry
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        fill_Show_CommentryData();
                    }
                }
        );

        // Firebase calls onDataChange once with the current data right after registration and
        // again after each change under matchDatabase. This listener therefore fills the list the
        // first time and keeps it live. The snapshot itself is not read; the rebuild uses
        // liveAct's lists.
        liveAct.matchDatabase.addValueEventListener(matchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                fill_Show_CommentryData();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before the view goes away, so later database changes do not rebuild
        // into views that no longer belong to a live view. Setting it to null turns a second call
        // into a no-op.
        if (matchListener != null) {
            liveAct.matchDatabase.removeEventListener(matchListener);
            matchListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the whole list from scratch. It reads both spinners, chooses the lists for the
     * selected inning and filters and formats the entries newest first. It then sets a new adapter
     * and stops the refresh indicator. It is called from the Firebase listener, from
     * pull-to-refresh and from BackgroundTask's onPostExecute, all of which run on the main
     * thread.
     */
    public void fill_Show_CommentryData(){

        // k holds the position of the dismissed or retired batsman in the per-batsman lists, found
        // by matching the player id taken from outBats.
        int k=0;
        String cur_inning = liveAct.currentInning;

        String selectedInning = "1st";
        if(spinner_teams.getSelectedItemPosition()==0){
            selectedInning = "1st";
        }
        else{
            selectedInning = "2nd";
        }
        // Label of the chosen filter; it decides which of the three loops below runs.
        String selectedComm = spinner_comm.getSelectedItem().toString();

        // rowType and rowText grow in step, one pair per row, and together they are all the
        // adapter receives. The other lists start empty, so an inning that has not started falls
        // through with nothing to show.
        ArrayList<String> rowType = new ArrayList<>(); // over or extra line or ball
        ArrayList<String> rowText = new ArrayList<>(); // text shown in each row
        ArrayList<String> comm_balls = new ArrayList<>(); //centre text
        ArrayList<String> comm_bowler = new ArrayList<>(); //left text
        ArrayList<String> comm_striker = new ArrayList<>(); //right text
        ArrayList<String> comm_b_type = new ArrayList<>(); //bottom text
        ArrayList<String> comm_r_circle = new ArrayList<>(); //circle shape
        ArrayList<String> comm_r = new ArrayList<>(); //top text
        ArrayList<String> proged_over = new ArrayList<>(); //to display in proged of over
        ArrayList<String> outBats = new ArrayList<>(); //who is getting out - populate in right text


        //current Inning commentry
        if(liveAct.currentInning.equals(selectedInning)) {
            // ArrayList.clone makes shallow copies of liveAct's lists, so the rows are built from
            // a fixed snapshot of their entries. All eight lists are read at the same position i.
            comm_balls = (ArrayList) liveAct.comBalls_arrList.clone();
            comm_bowler = (ArrayList) liveAct.comBowler_arrList.clone();
            comm_striker = (ArrayList) liveAct.comStriker_arrList.clone();
            comm_r_circle = (ArrayList) liveAct.comRuns_circle_arrList.clone();
            comm_r = (ArrayList) liveAct.comRuns_arrList.clone();
            comm_b_type = (ArrayList) liveAct.comBallType_arrList.clone();
            outBats = (ArrayList) liveAct.comOutBatsmen_arrList.clone(); //who is out - if none, '-'
            proged_over = (ArrayList) liveAct.comStatsComm_arrList.clone();
        }
        //previous Inning commentry (done)
        else{
            // While the 1st inning is still in play there is nothing for the 2nd, so only a toast
            // is shown. The lists stay empty and the list view ends up cleared.
            if(liveAct.currentInning.equals("1st") && selectedInning.equals("2nd")){
                if(getContext()!=null) {
                    Toast.makeText(getContext(),"2nd Inning is not started yet.",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // Any other mismatch between current and selected inning means the chosen inning
                // is finished, and its entries come from the FI_ lists.
                comm_balls = (ArrayList) liveAct.FI_comBalls_arrList.clone();
                comm_bowler = (ArrayList) liveAct.FI_comBowler_arrList.clone();
                comm_striker = (ArrayList) liveAct.FI_comStriker_arrList.clone();
                comm_r_circle = (ArrayList) liveAct.FI_comRuns_circle_arrList.clone();
                comm_r = (ArrayList) liveAct.FI_comRuns_arrList.clone();
                comm_b_type = (ArrayList) liveAct.FI_comBallType_arrList.clone();
                outBats = (ArrayList) liveAct.FI_comOutBatsmen_arrList.clone(); //who is out - if none, '-'
                proged_over = (ArrayList) liveAct.FI_comStats_arrList.clone();
            }
        }

        // Nothing is added when the chosen lists are empty, but an adapter is still set below, so
        // the list view is emptied rather than left showing older rows.
        if(comm_balls.size()>0) {
            // Shared slots reused by every row type. Each branch resets the slots it writes, so
            // values from a previous row do not leak into the next one.
            String t1="",t2="",t3="",t4="",t5="",t6="",t7="",t8="";

            if(selectedComm.equals("Full Commentary")) {
                // Walking from the last index down to 0 puts the most recent entry at the top of
                // the list.
                for (int i = comm_balls.size() - 1; i >= 0; i--) {
                    // A centre text of '-' marks an event line rather than a delivery, and
                    // comm_b_type at the same index names its kind. Any other value is a delivery.
                    if (comm_balls.get(i).equals("-")) {

                        // The toss line is built from liveAct's toss winner and toss choice, not
                        // from the list entry, and is shown as an extra_line.
                        if (comm_b_type.get(i).equals("toss")) {
                            String tossMsg = "'" + navAct.getTeamname(liveAct.TossWinTeamId) +
                                    "' won the toss and elected to " + liveAct.toss_optTo;
                            rowType.add("extra_line");
                            rowText.add(tossMsg);

                        } else if (comm_b_type.get(i).equals("cOver")) {

                            //get proged over data of end of over
                            String[] proged_arrList;
                            // proged_over may hold one entry more than comm_balls, and then the
                            // over summary for position i sits at i+1. For example, with 10 balls
                            // and 11 summaries, i = 4 reads entry 5. When the sizes are equal, the
                            // same index is used.
                            if (comm_balls.size() != proged_over.size()) {
                                proged_arrList = proged_over.get(i+1).split("\\|");
                            }
                            else {
                                proged_arrList = proged_over.get(i).split("\\|");
                            }

                            // The 1st and 2nd inning summaries lay out their fields differently.
                            // The 1st uses fields 0-2 and 4-5, with player pairs at 6-13. The 2nd
                            // adds RRR, runs required and balls left at 6-8 and moves the pairs to
                            // 9-16.
                            if (selectedInning.equals("1st")) {
                                t1 = ""; t2 = ""; t3 = ""; t4 = ""; t5 = ""; t6 = ""; t7 = ""; t8 = "";

                                // Field 1 is the runs in the over and field 2 the wickets, both
                                // parsed as int, so a non-numeric value throws
                                // NumberFormatException here.
                                int o_run = Integer.parseInt(proged_arrList[1]);
                                int o_wkt = Integer.parseInt(proged_arrList[2]);

                                String res = "";
                                // The two counts choose the wording. Zero runs gives a maiden
                                // label: 0 runs and 2 wickets gives (2 Wickets Maiden). Otherwise
                                // singular or plural forms are used: 7 runs and 1 wicket gives 7
                                // Runs 1 Wkt, and 1 run and 3 wickets gives 1 Run 3 Wkts.
                                if (o_run == 0) {
                                    if (o_wkt == 0) {
                                        res += "(Maiden)"; // Maiden over
                                    } else if (o_wkt == 1) {
                                        res += "(Wicket Maiden)"; // 1 Wicket Maiden over
                                    } else {
                                        res += "(" + o_wkt + " Wickets Maiden)"; //total Wicket Maiden over
                                    }
                                } else if (o_wkt == 0) {
                                    if (o_run == 1) {
                                        res += "1 Run"; //1 Run
                                    } else {
                                        res += o_run + " Runs"; // Runs
                                    }
                                } else if (o_wkt == 1) {
                                    if (o_run == 1) {
                                        res += "1 Run 1 Wkt"; //1 Run 1 Wickets
                                    } else {
                                        res += o_run + " Runs 1 Wkt"; // Runs 1 Wickets
                                    }
                                } else {
                                    if (o_run == 1) {
                                        res += "1 Run " + o_wkt + " Wkts"; //1 Run X Wickets
                                    } else {
                                        res += o_run + " Runs " + o_wkt + " Wkts"; // Runs X Wickets
                                    }
                                }

                                // Header of the over row, joined by ' | ': the over number from
                                // field 0, the run and wicket label, the team batting first with
                                // its score from field 4, and the CRR from field 5.
                                String str = "End of over: " + proged_arrList[0] + " | " + res + " | " +
                                        navAct.getTeamname(liveAct.BatFirstId) + ": " + proged_arrList[4] + " | CRR: " + proged_arrList[5];

                                // Fields 6 to 13 hold up to four player id and value pairs. An id
                                // of '-' leaves that pair as empty strings, so the row still
                                // carries all eight slots.
                                if (!proged_arrList[6].equals("-")) {
                                    t1 = liveAct.getShortName(navAct.getPlayername(proged_arrList[6]),15);
                                    t2 = proged_arrList[7];
                                }
                                if (!proged_arrList[8].equals("-")) {
                                    t3 = liveAct.getShortName(navAct.getPlayername(proged_arrList[8]),15);
                                    t4 = proged_arrList[9];
                                }
                                if (!proged_arrList[10].equals("-")) {
                                    t5 = liveAct.getShortName(navAct.getPlayername(proged_arrList[10]),15);
                                    t6 = proged_arrList[11];
                                }
                                if (!proged_arrList[12].equals("-")) {
                                    t7 = liveAct.getShortName(navAct.getPlayername(proged_arrList[12]),15);
                                    t8 = proged_arrList[13];
                                }
                                rowType.add("end_of_over");
                                // The header and the eight slots are joined with backticks into
                                // one text, which sits at the same index as the end_of_over type
                                // added just before it.
                                rowText.add(str + "`" + t1 + "`" + t2 + "`" + t3 + "`" + t4 + "`" + t5 + "`" + t6 + "`" + t7 + "`" + t8);

                            } else {
                                // The run and wicket label below is the same as in the 1st inning
                                // branch; only the header and the positions of the player fields
                                // differ.
                                t1 = ""; t2 = ""; t3 = ""; t4 = ""; t5 = ""; t6 = ""; t7 = ""; t8 = "";

                                int o_run = Integer.parseInt(proged_arrList[1]);
                                int o_wkt = Integer.parseInt(proged_arrList[2]);

                                String res = "";
                                if (o_run == 0) {
                                    if (o_wkt == 0) {
                                        res += "(Maiden)"; // Maiden over
                                    } else if (o_wkt == 1) {
                                        res += "(Wicket Maiden)"; // 1 Wicket Maiden over
                                    } else {
                                        res += "(" + o_wkt + " Wickets Maiden)"; //total Wicket Maiden over
                                    }
                                } else if (o_wkt == 0) {
                                    if (o_run == 1) {
                                        res += "1 Run"; //1 Run
                                    } else {
                                        res += o_run + " Runs"; // Runs
                                    }
                                } else if (o_wkt == 1) {
                                    if (o_run == 1) {
                                        res += "1 Run 1 Wkt"; //1 Run 1 Wickets
                                    } else {
                                        res += o_run + " Runs 1 Wkt"; // Runs 1 Wickets
                                    }
                                } else {
                                    if (o_run == 1) {
                                        res += "1 Run " + o_wkt + " Wkts"; //1 Run X Wickets
                                    } else {
                                        res += o_run + " Runs " + o_wkt + " Wkts"; // Runs X Wickets
                                    }
                                }

                                String str = "";
                                // Fields 7 and 8 carry the runs required and the balls left. Only
                                // when both are above zero does the header show them with CRR and
                                // RRR, for example 30 runs required from 18 balls. Otherwise the
                                // header ends with (Match Over).
                                if (Integer.parseInt(proged_arrList[7]) > 0 && Integer.parseInt(proged_arrList[8]) > 0) {
                                    str = "End of over: " + proged_arrList[0] + " | " + res + " | " +
                                            navAct.getTeamname(liveAct.BatSecondId) + ": " +
                                            proged_arrList[4] + " (" + proged_arrList[7] + " runs required from " +
                                            proged_arrList[8] + " balls, CRR: " + proged_arrList[5] + ", RRR: "+ proged_arrList[6] + ")";
                                } else {
                                    str = "End of over: " + proged_arrList[0] + " | " + res + " | " +
                                            navAct.getTeamname(liveAct.BatSecondId)
                                            + ": " + proged_arrList[4] + " (Match Over)";
                                }

                                // In the 2nd inning, the four player id and value pairs start at
                                // field 9, three places later than in the 1st inning.
                                if (!proged_arrList[9].equals("-")) {
                                    t1 = liveAct.getShortName(navAct.getPlayername(proged_arrList[9]),15);
                                    t2 = proged_arrList[10];
                                }
                                if (!proged_arrList[11].equals("-")) {
                                    t3 = liveAct.getShortName(navAct.getPlayername(proged_arrList[11]),15);
                                    t4 = proged_arrList[12];
                                }
                                if (!proged_arrList[13].equals("-")) {
                                    t5 = liveAct.getShortName(navAct.getPlayername(proged_arrList[13]),15);
                                    t6 = proged_arrList[14];
                                }
                                if (!proged_arrList[15].equals("-")) {
                                    t7 = liveAct.getShortName(navAct.getPlayername(proged_arrList[15]),15);
                                    t8 = proged_arrList[16];
                                }

                                rowType.add("end_of_over");
                                rowText.add(str + "`" + t1 + "`" + t2 + "`" + t3 + "`" + t4 + "`" + t5 + "`" + t6 + "`" + t7 + "`" + t8);
                            }

                        } else if (comm_b_type.get(i).equals("cSuperOver")) {

                            //get proged over data of end of over
                            String[] proged_arrList;
                            // Same index offset rule as for cOver, applied to the super over
                            // summary.
                            if (comm_balls.size() != proged_over.size()) {
                                proged_arrList = proged_over.get(i+1).split("\\|");
                            }
                            else {
                                proged_arrList = proged_over.get(i).split("\\|");
                            }

                            // Fields 0 and 1 form the score shown as runs/wickets, and field 2 is
                            // the id of the batting team.
                            String teamOver = proged_arrList[0] + "/" + proged_arrList[1];
                            String teamname = proged_arrList[2];

                            //first super over
                            if(proged_arrList.length==3){
                                // A three-field summary belongs to the first super over, whose
                                // target is one more than its runs. For example, the fields 12, 1
                                // and a team id give a target of 13 runs and a score of 12/1.
                                rowText.add("Super Over Target : `" + (Integer.parseInt(proged_arrList[0])+1) + " runs`" +
                                        navAct.getTeamname(teamname) + " :`" + teamOver);
                            }
                            //2nd super over and everything else
                            else {
                                // For later summaries, the winner slot shows '-' until
                                // liveAct.Winner holds a team id.
                                if (liveAct.Winner.equals("-")){
                                    rowText.add("Super Over Winner : `-`" +
                                            navAct.getTeamname(teamname) + " :`" + teamOver);
                                }
                                else {
                                    rowText.add("Super Over Winner : `" + navAct.getTeamname(liveAct.Winner) + "`" +
                                            navAct.getTeamname(teamname) + " :`" + teamOver);
                                }
                            }
                            // Adding the type after the text still keeps the lists paired, because
                            // each of them gains exactly one item in this branch.
                            rowType.add("end_of_superover");
                        }
                        else if (comm_b_type.get(i).equals("retired")) {
                        t1 = ""; //batsmen goes here
                        String retire = "";// text goes here
                        // The player id in outBats at i selects the retired batsman. Where his
                        // figures come from depends on whether proged_over marks the entry as
                        // super over, and if not, on which inning is being shown.
                        t1 = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);
                            // Super over entries read the tie lists. Their out description gets
                            // '-' for bowler and fielders, and the line carries only runs and
                            // balls, without boundaries or strike rate.
                            if(proged_over.get(i).equals("super over")){
                                //getting data from super over
                                k = liveAct.tieBattingPID_arrList.indexOf(outBats.get(i));
                                // Runs and balls sit at index k of the tie lists, stored as
                                // strings and parsed here.
                                int R = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(k));
                                String str1 = liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(k), "-", "-", "-");
                                retire = t1 + " "  + str1 + "  " + R + "(" + B + "b)" ;
                            } else if (liveAct.currentInning.equals(selectedInning)) {
                                //cur inning
                                k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                // Runs and balls faced for the current inning are parsed from
                                // strings. For example, 45 runs off 30 balls gives a strike rate
                                // of 45*100/30 = 150.00.
                                int R = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                    // The strike rate divides the int product R*100 as a float.
                                    // Zero balls faced gives a fixed 0.00 instead of the Infinity
                                    // or NaN that a float division by zero would produce.
                                    SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k),liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                // The line holds the short name, the out description, then
                                // runs(balls b fours x4 sixes x6) SR:value, for example 45(30b 4x4
                                // 2x6) SR:150.00.
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            } else {
                                //from cur inning array to previous inning array
                                k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                // Same lookup, but against the FI_ per-batsman lists of the
                                // finished inning.
                                int R = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                     SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k),liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            }

                        // A retired entry becomes a plain extra_line row whose whole text is the
                        // line built above.
                        rowType.add("extra_line");
                        rowText.add(retire);

                    } else if (comm_b_type.get(i).equals("runout")) {
                            t1 = ""; //batsmen goes here
                            String retire = "";// text goes here
                            t1 = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);

                            // Runout rows find and describe the batsman exactly as retired rows
                            // do; only the fixed text put in front below is different.
                            if(proged_over.get(i).equals("super over")){
                                //getting data from super over
                                k = liveAct.tieBattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(k));
                                String str1 = liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(k), "-", "-", "-");
                                retire = t1 + " "  + str1 + "  " + R + "(" + B + "b)" ;
                            } else if (liveAct.currentInning.equals(selectedInning)) {
                                //getting data from cur inning
                                k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                    SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k),liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            } else {
                                //from cur inning array to previous inning array
                                k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                    SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k),liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            }

                            rowType.add("extra_line");
                            // A newline separates the fixed explanation from the batsman line, so
                            // the row text spans two lines.
                            rowText.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n " + retire);

                        } else if (comm_b_type.get(i).equals("penalty")) {
                            rowType.add("extra_line");
                            // comm_r at the same index supplies the amount text placed before
                            // 'given to batting team'.
                            rowText.add(comm_r.get(i) + " given to batting team");

                        } else if (comm_b_type.get(i).equals("needruns")) {

                            rowType.add("extra_line");
                            // The ball count is worked out here rather than stored: TotalOvers
                            // times BallsPerOver, so 20 overs of 6 balls gives 120 balls, with
                            // liveAct.Target as the runs.
                            rowText.add("Match State: '" + navAct.getTeamname(liveAct.BatSecondId) + "'  needs " + liveAct.Target + "  runs in " + (liveAct.TotalOvers * liveAct.BallsPerOver) + " balls");
                        } else if (comm_b_type.get(i).equals("matchover")) {
                            rowType.add("extra_line");
                            // The match result text is stored ready-made in proged_over and is
                            // shown as it is.
                            rowText.add(proged_over.get(i));

                        } else if (comm_b_type.get(i).equals("normalStats")) {

                            // For normalStats, outBats holds the id of the incoming batsman or
                            // bowler, or '-' when there is none.
                            t1 = outBats.get(i); //batsman out/in
                            // The order of these tests matters. Each super over phrase contains
                            // the plain phrase, so it is tested first; otherwise a super over
                            // entry would match 'comes to the crease' and lose its suffix. An id
                            // of '-' skips the name lookup and the stored text is shown instead.
                            if (proged_over.get(i).contains("comes to the crease for super over") && !t1.equals("-")) {
                                rowType.add("extra_line");
                                rowText.add(navAct.getPlayername(t1) + ", comes to the crease for super over");
                            } else if (proged_over.get(i).contains("comes into the attack for super over") && !t1.equals("-")) {
                                rowType.add("extra_line");
                                rowText.add(navAct.getPlayername(t1) + ", comes into the attack for super over");
                            } else if (proged_over.get(i).contains("comes to the crease") && !t1.equals("-")) {
                                rowType.add("extra_line");
                                rowText.add(navAct.getPlayername(t1) + ", comes to the crease");
                            } else if (proged_over.get(i).contains("comes into the attack") && !t1.equals("-")) {
                                rowType.add("extra_line");
                                rowText.add(navAct.getPlayername(t1) + ", comes into the attack");
                            } else{
                                rowType.add("extra_line");
                                rowText.add(proged_over.get(i));
                            }
                        }


                    } else {
                        // Delivery row: t1 to t7 are reset here because earlier rows of any kind
                        // may have filled them.
                        t1 = ""; //bowler
                        t2 = ""; //runs
                        t3 = ""; //batsmen
                        t4 = ""; //ball type
                        t5 = ""; //center text
                        t6 = ""; //circle shape
                        t7 = ""; //player str exp

                        // rowType gets 'balls' before the text is built, and the one rowText entry
                        // added at the end of this branch keeps the two lists aligned.
                        rowType.add("balls");
                        t5 = comm_balls.get(i); //centre text
                        t4 = comm_b_type.get(i); //bottom text
                        t6 = comm_r_circle.get(i); //circle shape

                        // Bowler and striker ids are turned into names, which are then passed
                        // through getShortName with 15.
                        t1 = liveAct.getShortName(navAct.getPlayername(comm_bowler.get(i)),15);
                        t3 = liveAct.getShortName(navAct.getPlayername(comm_striker.get(i)),15);
                        t2 = comm_r.get(i);

                        //wicket data
                        if (comm_b_type.get(i).equals("Wkt")) {
                            // Only a Wkt delivery gets a dismissal line in t7, built in the same
                            // way as for retired rows; every other delivery keeps t7 empty.
                            String str_wkt_tmp = "";
                            str_wkt_tmp = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);
                            // Super over wickets use the tie lists and leave out fours, sixes and
                            // strike rate.
                            if(proged_over.get(i).equals("super over")){
                                k = liveAct.tieBattingPID_arrList.indexOf(outBats.get(i));
                                int run = Integer.parseInt(liveAct.tieBatsmenRuns_arrList.get(k));
                                int bal = Integer.parseInt(liveAct.tieBatsmenBalls_arrList.get(k));
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.tieBatsmenOutDetails_arrList.get(k), "-", "-", "-");
                                t7 = str_wkt_tmp + " " + str1 + "  " + run + "(" + bal + "b)";
                            } else if (liveAct.currentInning.equals(selectedInning)) {
                                //getting data from cur inning
                                k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                int run = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                int bal = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(bal>0) {
                                     SR = df.format((float) (run * 100) / bal);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k),liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                t7 = str_wkt_tmp + " " + str1 + "  " + run + "(" + bal + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            } else {
                                //from cur inning array to previous inning array
                                k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                int run = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                int bal = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(bal>0) {
                                    SR = df.format((float) (run * 100) / bal);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k),liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                t7 = str_wkt_tmp + " " + str1 + "  " + run + "(" + bal + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            }
                        }
                        // Seven backtick-separated slots in this order: centre text, ball type,
                        // circle, bowler, striker, runs, wicket line, paired with the balls type
                        // added above.
                        rowText.add(t5+"`"+t4+"`"+t6+"`"+t1+"`"+t3+"`"+t2+"`"+t7);
                    }

                }

            }
            else if(selectedComm.equals("Wickets")){
                // The Wickets filter keeps retired and runout event lines and Wkt deliveries, and
                // drops any entry that proged_over marks as super over; every other entry adds no
                // row.
                for (int i = comm_balls.size() - 1; i >= 0; i--) {
                    if (comm_balls.get(i).equals("-")) {

                        // Because super over entries are excluded, only the current or FI_
                        // per-batsman lists are consulted in this loop, never the tie lists.
                        if (comm_b_type.get(i).equals("retired") && !proged_over.get(i).equals("super over")) {

                            t1 = ""; //batsmen goes here
                            String retire = "";// text goes here
                            t1 = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);

                            if (liveAct.currentInning.equals(selectedInning)) {
                                //cur inning
                                k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                     SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k), liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            } else {
                                //from cur inning array to previous inning array
                                k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                     SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k), liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            }

                            rowType.add("extra_line");
                            rowText.add(retire);
                        } else if (comm_b_type.get(i).equals("runout") && !proged_over.get(i).equals("super over")) {

                            t1 = ""; //batsmen goes here
                            String retire = "";// text goes here
                            t1 = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);

                            if (liveAct.currentInning.equals(selectedInning)) {
                                //getting data from cur inning
                                k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                     SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k), liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            } else {
                                //from cur inning array to previous inning array
                                k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                int R = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                int B = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                String SR;
                                if(B>0) {
                                    SR = df.format((float) (R * 100) / B);
                                }
                                else{
                                    SR = "0.00";
                                }
                                //getting bowler at out and whom fielders
                                String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k), liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                retire = t1 + " " + str1 + "  " + R + "(" + B + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                            }

                            rowType.add("extra_line");
                            rowText.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n " + retire);
                        }

                    } else {
                        // Wkt deliveries are built exactly as in the full view, but without the
                        // super over branch.
                        if (comm_b_type.get(i).equals("Wkt") && !proged_over.get(i).equals("super over")) {
                            t1 = ""; //bowler
                            t2 = ""; //runs
                            t3 = ""; //batsmen
                            t4 = ""; //ball type
                            t5 = ""; //center text
                            t6 = ""; //circle shape
                            t7 = ""; //player str exp

                            rowType.add("balls");
                            t5 = comm_balls.get(i); //centre text
                            t4 = comm_b_type.get(i); //bottom text
                            t6 = comm_r_circle.get(i); //circle shape

                            t1 = liveAct.getShortName(navAct.getPlayername(comm_bowler.get(i)),15);
                            t3 = liveAct.getShortName(navAct.getPlayername(comm_striker.get(i)),15);
                            t2 = comm_r.get(i);

                            //wicket data
                            if (comm_b_type.get(i).equals("Wkt")) {
                                String str_wkt_tmp = liveAct.getShortName(navAct.getPlayername(outBats.get(i)),15);
                                // The inning comparison still chooses between the current
                                // per-batsman lists and the FI_ ones.
                                if (liveAct.currentInning.equals(selectedInning)) {
                                    //getting data from cur inning
                                    k = liveAct.BattingPID_arrList.indexOf(outBats.get(i));
                                    int run = Integer.parseInt(liveAct.BatsmenRuns_arrList.get(k));
                                    int bal = Integer.parseInt(liveAct.BatsmenBallsF_arrList.get(k));
                                    String SR;
                                    if(bal>0) {
                                         SR = df.format((float) (run * 100) / bal);
                                    }
                                    else{
                                        SR = "0.00";
                                    }
                                    //getting bowler at out and whom fielders
                                    String str1 = liveAct.getOut_description(liveAct.BatsmenOutDetails_arrList.get(k), liveAct.BatsmenOut_byBowler_arrList.get(k), liveAct.BatsmenOut_byFielder_arrList.get(k), liveAct.BatsmenOut_byFielder2_arrList.get(k));
                                    t7 = str_wkt_tmp + " " + str1 + "  " + run + "(" + bal + "b " + liveAct.Batsmen4s_arrList.get(k) + "x4 " + liveAct.Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                                } else {
                                    //from cur inning array to previous inning array
                                    k = liveAct.FI_BattingPID_arrList.indexOf(outBats.get(i));
                                    int run = Integer.parseInt(liveAct.FI_BatsmenRuns_arrList.get(k));
                                    int bal = Integer.parseInt(liveAct.FI_BatsmenBallsF_arrList.get(k));
                                    String SR;
                                    if(bal>0) {
                                        SR = df.format((float) (run * 100) / bal);
                                    }
                                    else{
                                        SR = "0.00";
                                    }
                                    //getting bowler at out and whom fielders
                                    String str1 = liveAct.getOut_description(liveAct.FI_BatsmenOutDetails_arrList.get(k), liveAct.FI_BatsmenOut_byBowler_arrList.get(k), liveAct.FI_BatsmenOut_byFielder_arrList.get(k), liveAct.FI_BatsmenOut_byFielder2_arrList.get(k));
                                    t7 = str_wkt_tmp + " " + str1 + "  " + run + "(" + bal + "b " + liveAct.FI_Batsmen4s_arrList.get(k) + "x4 " + liveAct.FI_Batsmen6s_arrList.get(k) + "x6) SR:" + SR;
                                }
                            }
                            rowText.add(t5+"`"+t4+"`"+t6+"`"+t1+"`"+t3+"`"+t2+"`"+t7);
                        }
                    }

                }

            }
            else if(selectedComm.equals("Boundary")){
                // The Boundary filter skips every event line and keeps only deliveries.
                for (int i = comm_balls.size() - 1; i >= 0; i--) {
                    if(!comm_balls.get(i).equals("-")){
                        // Only deliveries of type bndry become rows, and t7 stays empty for them.
                        if (comm_b_type.get(i).equals("bndry")) {
                            t1 = ""; //bowler
                            t2 = ""; //runs
                            t3 = ""; //batsmen
                            t4 = ""; //ball type
                            t5 = ""; //center text
                            t6 = ""; //circle shape
                            t7 = ""; //player str exp

                            rowType.add("balls");
                            t5 = comm_balls.get(i); //centre text
                            t4 = comm_b_type.get(i); //bottom text
                            t6 = comm_r_circle.get(i); //circle shape

                            t1 = liveAct.getShortName(navAct.getPlayername(comm_bowler.get(i)),15);
                            t3 = liveAct.getShortName(navAct.getPlayername(comm_striker.get(i)),15);
                            t2 = comm_r.get(i);

                            rowText.add(t5 + "`" + t4 + "`" + t6 + "`" + t1 + "`" + t3 + "`" + t2 + "`" + t7);
                        }
                    }
                }
            }
        }
        //---------------------------------------------------------------------------------
        if(getContext()!=null) {
            // Building the adapter needs a context, so when the fragment has none the list keeps
            // its previous adapter.
            customlist = new CustomAdapterCommentryCricket(getContext(),rowType, rowText);
            listview.setAdapter(customlist);
            // Single choice mode lets one row at a time stay selected.
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        // This runs on every path through the method, including the toast case, so the
        // pull-to-refresh indicator is switched off after each rebuild.
        mySwipeRefreshLayout.setRefreshing(false);

    }

    //to show loading option in background
    class BackgroundTask extends AsyncTask<String, Void, String>
    {
        /**
         * Either spinner starts this task after a touch. Its only work is clearing the touch
         * flags, and the rebuild then follows in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Both touch flags are cleared with the reload, so the next programmatic selection
            // change is ignored again until the user touches a spinner.
            is_spinner_teams_Touched = false;
            is_spinner_comm_Touched = false;
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            // The reload sets the list's adapter, so it runs here on the main thread.
            fill_Show_CommentryData();
        }
    }

}
