/*
 * Builds the commentary list for a finished cricket match from data kept in static fields of
 * ViewCompletedMatchActivity_Cricket. One spinner picks the innings and the other picks a filter:
 * full commentary, wickets only, or boundaries only. onStart, and any selection change that
 * follows a user touch, runs BackgroundTask, whose onPostExecute calls fill_Show_CommentryData.
 * That method snapshots the chosen innings' parallel per-entry lists, which are all read at the
 * same index, and walks them from last to first. It emits two lists of equal length, a row type
 * and a backtick-joined description, which CustomAdapterCommentryCricket renders.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterCommentryCricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holds the views bound in onCreateView and two touch flags that decide whether a spinner callback
 * reloads the list; the list itself is rebuilt in full on every reload rather than patched.
 */
public class ViewCommentryCricketFragment extends Fragment {
    /**
     * Shows one row for each entry that passes the selected filter, newest entry at the top.
     */
    ListView listview;
    /**
     * spinner_teams is read by position (0 means first innings), while spinner_comm is read by its
     * visible text, so the labels in c2 must stay equal to the strings compared in
     * fill_Show_CommentryData.
     */
    Spinner spinner_teams, spinner_comm;
    /**
     * Static and replaced on every onCreateView; formats strike rates with exactly two fraction
     * digits, so 135.2941 prints as "135.29".
     */
    public static DecimalFormat df;
    /**
     * Supplies getOut_description, which turns a stored dismissal record plus bowler and fielder
     * ids into the text placed after a batsman's name; replaced on every onCreateView.
     */
    public ViewCompletedMatchActivity_Cricket actView;
    /**
     * Static and replaced on every onCreateView; every team name and player name in this fragment
     * comes from its getTeamname and getPlayername, looked up by id.
     */
    public static TournamentActivity_Cricket trAct;
    MainActivity main;
    /**
     * Shown in place of the list when the chosen innings has no entries at all.
     */
    LinearLayout LL_nodata;
    /**
     * Replaced with a new adapter on each reload, built from the two freshly filled output lists.
     */
    CustomAdapterCommentryCricket customlist;
    /**
     * Set by any touch on spinner_teams and cleared by BackgroundTask; a selection change reloads
     * the list only while this is true.
     */
    private boolean is_spinner_teams_Touched = false;
    /**
     * Same gate as above, for spinner_comm; the two flags are cleared together, whichever spinner
     * started the reload.
     */
    private boolean is_spinner_comm_Touched = false;


    /**
     * Inflates the layout, binds the views, fills both spinners and registers their listeners; it
     * does not fill the list, which waits for the task started in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_commentry_cricket, container, false);
        actView = new ViewCompletedMatchActivity_Cricket();
        main = new MainActivity();
        trAct = new TournamentActivity_Cricket();
        listview = view.findViewById(R.id.overslistview);
        spinner_teams = view.findViewById(R.id.spinner_inng);
        spinner_comm = view.findViewById(R.id.spinner_comm);
        LL_nodata = view.findViewById(R.id.LL_nodata);
        //format of all double value to 2 decimal point
        df = new DecimalFormat("#.##");
        // "#.##" on its own allows zero to two fraction digits; fixing both the minimum and the
        // maximum at 2 pads whole numbers, so 50 prints as "50.00".
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The order here fixes the mapping used later: position 0 is the team with BatFirstId and
        // reads the FI_ lists, position 1 the team with BatSecondId and reads the SI_ lists.
        String[] c = {trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatFirstId), trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId)};
        // Uses the app's spinner_item layout for the closed spinner and the platform dropdown
        // layout for the open list.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item, c);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_teams.setAdapter(adapter);

        // Opens on the innings named by currentInning; any value other than "1st" selects position
        // 1, the second innings. This runs before the listener below is attached, and the flag is
        // still false in any case.
        if (ViewCompletedMatchActivity_Cricket.currentInning.equals("1st")) {
            spinner_teams.setSelection(0);
        } else {
            spinner_teams.setSelection(1);
        }

        // Any selection callback that arrives without a preceding touch, such as one from this
        // code's own setSelection, does nothing, so it cannot start a second load next to the one
        // from onStart.
        spinner_teams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Starts a full reload; the new selection is read back inside
                // fill_Show_CommentryData, not taken from the callback arguments.
                if (is_spinner_teams_Touched == true) {
                    new BackgroundTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Returns false so the spinner still handles the touch and opens its dropdown; the
        // listener only records that the user interacted.
        spinner_teams.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set on any touch event, including one that ends with the same item chosen again.
                is_spinner_teams_Touched = true;
                return false;
            }
        });

        // These labels double as the filter keys that fill_Show_CommentryData matches with equals;
        // a renamed label would match none of its branches and leave the list shown but empty.
        String[] c2 = {"Full Commentary", "Wickets", "Boundary"};
        ArrayAdapter adapter2 = new ArrayAdapter(getContext(), R.layout.spinner_item, c2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // No setSelection follows, so this spinner starts at position 0, "Full Commentary".
        spinner_comm.setAdapter(adapter2);

        // Gated by its own touch flag in the same way as the innings spinner, so its initial
        // selection does not start a reload.
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reloads both the filter and the innings from the current spinner state, not only
                // the changed part.
                if (is_spinner_comm_Touched == true) {
                    new BackgroundTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Returns false for the same reason as the innings spinner: the spinner must still receive
        // the touch to open.
        spinner_comm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                is_spinner_comm_Touched = true;
                return false;
            }
        });

        // The list is still empty here; its first contents arrive when the task from onStart
        // finishes.
        return view;
    }

    /**
     * Loads the list each time the fragment starts, so coming back to it rebuilds the rows from
     * whatever the static lists hold at that moment.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The task clears both touch flags and then fills the list on the main thread.
        new BackgroundTask().execute();
    }


    /**
     * Reads both spinners, picks the FI_ or SI_ lists, and turns each entry into a row. The type
     * list receives "extra_line", "end_of_over", "end_of_superover" or "balls", and the
     * description list receives the matching text. The two lists grow together, so index k of one
     * always describes index k of the other. Because it sets the ListView adapter and view
     * visibility, it must run on the main thread.
     */
    public void fill_Show_CommentryData() {
        //call in from Current inning
        String call_in = ViewCompletedMatchActivity_Cricket.currentInning;

        //view commentry ing
        String viewComm_ing;
        // Position 0 maps to "1st"; any other position maps to "2nd", which selects the SI_ lists
        // below.
        if (spinner_teams.getSelectedItemPosition() == 0) {
            viewComm_ing = "1st";
        } else {
            viewComm_ing = "2nd";
        }

        //commentry type
        String view_commentry_type = spinner_comm.getSelectedItem().toString();

        //copy the commentary lists of the selected innings
        ArrayList<String> commentType_arrList;
        // commentType_arrList and commDescription_arrList are the output pair handed to the
        // adapter; the remaining eight lists are per-entry inputs read at one shared index.
        ArrayList<String> commDescription_arrList;
        ArrayList<String> comBalls_arrList;
        ArrayList<String> comBowler_arrList;
        ArrayList<String> comStriker_arrList;
        ArrayList<String> comRuns_circle_arrList;
        ArrayList<String> comRuns_arrList;
        ArrayList<String> comBallType_arrList;
        ArrayList<String> comOutBatsmen_arrList;
        ArrayList<String> comStats_arrList;

        // The two output lists keep these new empty instances; the eight input lists are replaced
        // by clones just below, so their empty instances here are discarded.
        commentType_arrList = new ArrayList<>();
        commDescription_arrList = new ArrayList<>();
        comBalls_arrList = new ArrayList<>();
        comBowler_arrList = new ArrayList<>();
        comStriker_arrList = new ArrayList<>();
        comRuns_circle_arrList = new ArrayList<>();
        comRuns_arrList = new ArrayList<>();
        comBallType_arrList = new ArrayList<>();
        comOutBatsmen_arrList = new ArrayList<>();
        comStats_arrList = new ArrayList<>();

        if (viewComm_ing.equals("1st")) {
            // ArrayList.clone makes a shallow copy, so the walk runs over the membership the
            // static FI_ lists have now, while the string elements themselves are shared. Each
            // entry i is read at position i in every one of these lists.
            comBalls_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comBalls_arrList.clone();
            comBowler_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comBowler_arrList.clone();
            comStriker_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comStriker_arrList.clone();
            comRuns_circle_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comRuns_circle_arrList.clone();
            comRuns_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comRuns_arrList.clone();
            comBallType_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comBallType_arrList.clone();
            comOutBatsmen_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comOutBatsmen_arrList.clone();
            comStats_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.FI_comStats_arrList.clone();
        } else {
            // Second-innings counterpart, taken from the SI_ lists whenever the innings spinner is
            // not at position 0.
            comBalls_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comBalls_arrList.clone();
            comBowler_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comBowler_arrList.clone();
            comStriker_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comStriker_arrList.clone();
            comRuns_circle_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comRuns_circle_arrList.clone();
            comRuns_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comRuns_arrList.clone();
            comBallType_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comBallType_arrList.clone();
            comOutBatsmen_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comOutBatsmen_arrList.clone();
            comStats_arrList = (ArrayList<String>) ViewCompletedMatchActivity_Cricket.SI_comStats_arrList.clone();
        }


        // An innings with no entries shows the no-data layout whatever the filter; only
        // comBalls_arrList's size decides this.
        if (comBalls_arrList.size() > 0) {

            //commentry type --------------------------------------------------------------------------------------------------------------------------------------------------
            if (view_commentry_type.equals("Full Commentary")) {
                // Walking from the last index down to 0 puts the most recently recorded entry in
                // row 0, so the commentary reads newest first.
                for (int i = comBalls_arrList.size() - 1; i >= 0; i--) {
                    //toss , end of over status , retired, needruns, matchover data
                    if (comBalls_arrList.get(i).equals("-")) {
                        // A ball value of "-" marks an entry that is not a delivery, and its kind
                        // is chosen by the ball-type string below; a "-" entry whose type matches
                        // none of these branches adds no row.
                        if (comBallType_arrList.get(i).equals("toss")) {
                            // The toss line takes the winner's name from TossWinTeamId and the
                            // choice text from toss_optTo, which is appended as stored.
                            String tossSingleData = "'" + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.TossWinTeamId) + "' won the toss and elected to " + ViewCompletedMatchActivity_Cricket.toss_optTo;
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(tossSingleData);

                        } else if (comBallType_arrList.get(i).equals("cOver")) {
                            // An end-of-over row built from a pipe-separated stats string, with a
                            // different field layout in each innings.
                            String over = "";
                            String maidenStatus = "";

                            String pro1pName = "", pro1pStat = "", pro2pName = "", pro2pStat = "";
                            String pro3pName = "", pro3pStat = "", pro4pName = "", pro4pStat = "";
                            String oversSingleData = "";

                            String[] overSingleValue = null;
                            // When the stats list and the ball list differ in length, the summary
                            // is read from position i + 1 instead of i; when they are equal it is
                            // read at i.
                            if (comBalls_arrList.size() != comStats_arrList.size()) {
                                overSingleValue = comStats_arrList.get(i + 1).split("\\|");
                            } else {
                                overSingleValue = comStats_arrList.get(i).split("\\|");
                            }

                            // First-innings layout: field 0 is the over, 1 the runs in the over, 2
                            // its wickets, 4 the team score, 5 the value shown after "CRR:", then
                            // player id and stat pairs at 6/7, 8/9, 10/11 and 12/13, so at least
                            // 14 fields are needed here.
                            if (viewComm_ing.equals("1st")) {
                                over = overSingleValue[0];

                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // field, and nothing in this method catches it, so one bad entry
                                // ends the whole rebuild.
                                int singleOverRuns = Integer.parseInt(overSingleValue[1]);
                                int singleOverWkts = Integer.parseInt(overSingleValue[2]);

                                // Worked cases: 0 runs and 0 wickets give "(Maiden)", 0 and 2 give
                                // "(2 Wickets Maiden)", 1 and 0 give "1 Run", 7 and 1 give "7 Runs
                                // 1 Wkt", 12 and 3 give "12 Runs 3 Wkts".
                                if (singleOverRuns == 0) {
                                    if (singleOverWkts == 0) {
                                        maidenStatus = "(Maiden)";
                                    } else if (singleOverWkts == 1) {
                                        maidenStatus = "(Wicket Maiden)";
                                    } else {
                                        maidenStatus = "(" + singleOverWkts + " Wickets" + " Maiden)";
                                    }
                                } else {
                                    if (singleOverWkts == 0) {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs";
                                        }
                                    } else if (singleOverWkts == 1) {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run" + " " + singleOverWkts + " Wkt";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs" + " " + singleOverWkts + " Wkt";
                                        }
                                    } else {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run" + " " + singleOverWkts + " Wkts";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs" + " " + singleOverWkts + " Wkts";
                                        }
                                    }
                                }

                                // For example, over "5", 7 runs, 1 wicket, score "42/2" and rate
                                // "8.40" read "End of over: 5 | 7 Runs 1 Wkt | <first team>: 42/2
                                // | CRR: 8.40".
                                oversSingleData = "End of over: " + over + " | " + maidenStatus + " | " + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatFirstId) + ": " + overSingleValue[4] + " | CRR: " + overSingleValue[5];

                                // A player id of "-" leaves both the name and the stat empty, so
                                // the adapter still receives all eight backtick-separated fields
                                // after the summary.
                                if (overSingleValue[6].equals("-")) {
                                    pro1pName = "";
                                    pro1pStat = "";
                                } else {
                                    // Each name goes through getShortName with 15, the same limit
                                    // used for every player name in this method.
                                    pro1pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[6]), 15);
                                    pro1pStat = overSingleValue[7];
                                }

                                if (overSingleValue[8].equals("-")) {
                                    pro2pName = "";
                                    pro2pStat = "";
                                } else {
                                    pro2pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[8]), 15);
                                    pro2pStat = overSingleValue[9];
                                }
                                if (overSingleValue[10].equals("-")) {
                                    pro3pName = "";
                                    pro3pStat = "";
                                } else {
                                    pro3pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[10]), 15);
                                    pro3pStat = overSingleValue[11];
                                }
                                if (overSingleValue[12].equals("-")) {
                                    pro4pName = "";
                                    pro4pStat = "";
                                } else {
                                    pro4pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[12]), 15);
                                    pro4pStat = overSingleValue[13];
                                }

                            } else {
                                // Second-innings layout: 0 over, 1 runs, 2 wickets, 4 score, 5 the
                                // CRR value, 6 the RRR value, 7 runs required, 8 balls, then pairs
                                // at 9/10, 11/12, 13/14 and 15/16, so at least 17 fields are
                                // needed here.
                                over = overSingleValue[0];

                                // The runs and wickets wording is built exactly as in the
                                // first-innings branch; a change to one copy has to be made in the
                                // other as well.
                                int singleOverRuns = Integer.parseInt(overSingleValue[1]);
                                int singleOverWkts = Integer.parseInt(overSingleValue[2]);
                                if (singleOverRuns == 0) {
                                    if (singleOverWkts == 0) {
                                        maidenStatus = "(Maiden)";
                                    } else if (singleOverWkts == 1) {
                                        maidenStatus = "(Wicket Maiden)";
                                    } else {
                                        maidenStatus = "(" + singleOverWkts + " Wickets" + " Maiden)";
                                    }
                                } else {
                                    if (singleOverWkts == 0) {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs";
                                        }
                                    } else if (singleOverWkts == 1) {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run" + " " + singleOverWkts + " Wkt";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs" + " " + singleOverWkts + " Wkt";
                                        }
                                    } else {
                                        if (singleOverRuns == 1) {
                                            maidenStatus = "1 Run" + " " + singleOverWkts + " Wkts";
                                        } else {
                                            maidenStatus = singleOverRuns + " Runs" + " " + singleOverWkts + " Wkts";
                                        }
                                    }
                                }
                                // The chase detail appears only when both required runs and balls
                                // are above zero. For example, 18 and 12 read "(18 runs required
                                // from 12 balls, CRR: …, RRR: …)", while a 0 in either reads
                                // "(Match Over)".
                                if (Integer.parseInt(overSingleValue[7]) > 0 && Integer.parseInt(overSingleValue[8]) > 0) {
                                    oversSingleData = "End of over: " + over + " | " + maidenStatus + " | " + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId) + ": " + overSingleValue[4] + " (" + overSingleValue[7] + " runs required from " + overSingleValue[8] + " balls" + ", CRR: " + overSingleValue[5] + ", RRR: " + overSingleValue[6] + ")";
                                } else {
                                    oversSingleData = "End of over: " + over + " | " + maidenStatus + " | " + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId) + ": " + overSingleValue[4] + " (Match Over)";
                                }

                                // Player pairs start at index 9 here, three places later than in
                                // the first innings, because fields 6 to 8 hold the chase values.
                                if (overSingleValue[9].equals("-")) {
                                    pro1pName = "";
                                    pro1pStat = "";
                                } else {
                                    pro1pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[9]), 15);
                                    pro1pStat = overSingleValue[10];
                                }

                                if (overSingleValue[11].equals("-")) {
                                    pro2pName = "";
                                    pro2pStat = "";
                                } else {
                                    pro2pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[11]), 15);
                                    pro2pStat = overSingleValue[12];
                                }

                                if (overSingleValue[13].equals("-")) {
                                    pro3pName = "";
                                    pro3pStat = "";
                                } else {
                                    pro3pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[13]), 15);
                                    pro3pStat = overSingleValue[14];
                                }

                                if (overSingleValue[15].equals("-")) {
                                    pro4pName = "";
                                    pro4pStat = "";
                                } else {
                                    pro4pName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(overSingleValue[15]), 15);
                                    pro4pStat = overSingleValue[16];
                                }

                            }

                            // The description is the summary line followed by eight
                            // backtick-separated fields, four name and stat pairs in order, with
                            // empty strings where no player was set.
                            commentType_arrList.add("end_of_over");
                            commDescription_arrList.add(oversSingleData + "`" + pro1pName + "`" + pro1pStat + "`" + pro2pName + "`" + pro2pStat + "`" + pro3pName + "`" + pro3pStat + "`" + pro4pName + "`" + pro4pStat);

                        } else if (comBallType_arrList.get(i).equals("cSuperOver")) {

                            // A super-over line, built from stats of the form runs|wickets|batting
                            // team id, sometimes with further fields.
                            String score = "";
                            String bat_teamID = "";
                            String superoverTMD_status = "";
                            String[] superOverSingleValue = null;

                            if (comBalls_arrList.size() != comStats_arrList.size()) {
                                superOverSingleValue = comStats_arrList.get(i + 1).split("\\|");
                            } else {
                                superOverSingleValue = comStats_arrList.get(i).split("\\|");
                            }

                            // For example, "12|1|T" gives score "12/1" and bat_teamID "T".
                            score = superOverSingleValue[0] + "/" + superOverSingleValue[1];
                            bat_teamID = superOverSingleValue[2];

                            // Exactly three fields produce the target line, whose target is runs +
                            // 1, so 12 runs show "13 runs"; any other field count produces the
                            // winner line instead.
                            if (superOverSingleValue.length == 3) {
                                superoverTMD_status = "Super Over Target : `" + (Integer.parseInt(superOverSingleValue[0]) + 1) + " runs" + "`" + trAct.getTeamname(bat_teamID) + " :`" + score;
                            } else {
                                // A WinnerId of "-" shows "-" where the winner's name would go.
                                if (ViewCompletedMatchActivity_Cricket.WinnerId.equals("-")) {
                                    superoverTMD_status = "Super Over Winner : `" + "-" + "`" + trAct.getTeamname(bat_teamID) + " :`" + score;
                                } else {
                                    superoverTMD_status = "Super Over Winner : `" + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.WinnerId) + "`" + trAct.getTeamname(bat_teamID) + " :`" + score;
                                }
                            }

                            // The text is made of backtick-separated parts: the label, the target
                            // or winner, the batting team's name, and the score.
                            commentType_arrList.add("end_of_superover");
                            commDescription_arrList.add(superoverTMD_status);
                        } else if (comBallType_arrList.get(i).equals("retired")) {

                            // A retired batsman is shown as a plain extra line that holds the same
                            // batsman summary a wicket row would carry.
                            String playerName = "";
                            String description = "";
                            playerName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            // An entry whose stats text equals "super over" is looked up in the
                            // tie lists instead. These hold only runs, balls and the out detail,
                            // so the line has no fours, sixes or strike rate, and "-" is passed
                            // for the bowler and both fielders.
                            if (comStats_arrList.get(i).equals("super over")) {
                                // The out batsman's id must be in the batting-id list: indexOf
                                // returns its first position, which is then used as the index into
                                // the parallel runs, balls and out lists, and a missing id gives
                                // -1, which get rejects with an exception.
                                bIndex = ViewCompletedMatchActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.tieBatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.tieBatsmenBalls_arrList.get(bIndex);
                                description = playerName + " " + actView.getOut_description(ViewCompletedMatchActivity_Cricket.tieBatsmenOutDetails_arrList.get(bIndex), "-", "-", "-") + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b)";
                            } else {
                                if (viewComm_ing.equals("1st")) {
                                    //for 1st innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                    // Strike rate is runs × 100 / balls in float arithmetic, left
                                    // at 0 when no balls were faced so that a zero divisor never
                                    // yields Infinity or NaN; 23 runs from 17 balls give 135.2941…
                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    // df rounds to two places, so the 23-from-17 case prints
                                    // "135.29".
                                    String strikeRate = df.format(sR);

                                    // The out detail, bowler id and both fielder ids come from the
                                    // same index, so all four lists must stay aligned with the
                                    // batting-id list.
                                    description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                    // The final text is the short name, the dismissal text, two
                                    // spaces, then for example "23(17b 2x4 1x6) SR:135.29".
                                    description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                                } else {
                                    //for 2nd innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    // Second innings: the same lookup and text format, read from
                                    // the SI_ lists.
                                    runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    String strikeRate = df.format(sR);

                                    description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                    description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                                }

                            }
                            // Shown as an "extra_line" row rather than a ball row, so it carries
                            // no bowler, striker or run circle.
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(description);

                        } else if (comBallType_arrList.get(i).equals("runout")) {

                            // A run-out entry uses the same batsman lookup as retired; only the
                            // row text differs, through a fixed prefix.
                            String playerName = "";
                            String description = "";
                            playerName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            // As for retired, a super-over run-out uses the tie lists and omits
                            // boundaries and strike rate.
                            if (comStats_arrList.get(i).equals("super over")) {
                                bIndex = ViewCompletedMatchActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.tieBatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.tieBatsmenBalls_arrList.get(bIndex);
                                description = playerName + " " + actView.getOut_description(ViewCompletedMatchActivity_Cricket.tieBatsmenOutDetails_arrList.get(bIndex), "-", "-", "-") + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b)";
                            } else {
                                if (viewComm_ing.equals("1st")) {
                                    //for 1st innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    String strikeRate = df.format(sR);

                                    description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));

                                    description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                                } else {
                                    //for 2nd innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    String strikeRate = df.format(sR);

                                    description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                    description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                                }

                            }
                            commentType_arrList.add("extra_line");
                            // The fixed sentence and a newline come before the batsman summary, so
                            // this row shows on two lines.
                            commDescription_arrList.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n " + description);

                        } else if (comBallType_arrList.get(i).equals("penalty")) {
                            // The stored runs value is followed by fixed wording; "5" reads "5
                            // given to batting team".
                            String penaltyStatus = comRuns_arrList.get(i) + " given to batting team";
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(penaltyStatus);
                        } else if (comBallType_arrList.get(i).equals("needruns")) {
                            // Since * binds tighter than +, TotalOvers * BallsPerOver is
                            // multiplied before joining the text, so 20 overs of 6 balls read "120
                            // balls".
                            String reqStatus = "Match State: '" + trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId) + "'  needs " + (ViewCompletedMatchActivity_Cricket.FI_score + 1) + "  runs in " + ViewCompletedMatchActivity_Cricket.TotalOvers * ViewCompletedMatchActivity_Cricket.BallsPerOver + " balls";
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(reqStatus);
                        } else if (comBallType_arrList.get(i).equals("matchover")) {
                            // The stats text of a match-over entry is shown exactly as stored.
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(comStats_arrList.get(i));
                        } else if (comBallType_arrList.get(i).equals("normalStats")) {
                            // Sid holds the player id for this entry; "-" means no player, and
                            // such an entry falls through to show its stats text as stored.
                            String Sid = comOutBatsmen_arrList.get(i);
                            // Order matters: "comes to the crease" is contained in the super-over
                            // phrase, so the super-over checks must come first, or super-over
                            // entries would be shown without "for super over".
                            if (comStats_arrList.get(i).contains("comes to the crease for super over") && !Sid.equals("-")) {
                                commentType_arrList.add("extra_line");
                                commDescription_arrList.add(trAct.getPlayername(Sid) + ", comes to the crease for super over");
                            } else if (comStats_arrList.get(i).contains("comes into the attack for super over") && !Sid.equals("-")) {
                                String description = trAct.getPlayername(Sid) + ", comes into the attack for super over";
                                commentType_arrList.add("extra_line");
                                commDescription_arrList.add(description);
                            } else if (comStats_arrList.get(i).contains("comes to the crease") && !Sid.equals("-")) {
                                commentType_arrList.add("extra_line");
                                commDescription_arrList.add(trAct.getPlayername(Sid) + ", comes to the crease");
                            } else if (comStats_arrList.get(i).contains("comes into the attack") && !Sid.equals("-")) {
                                String description = trAct.getPlayername(Sid) + ", comes into the attack";
                                commentType_arrList.add("extra_line");
                                commDescription_arrList.add(description);
                            } else {
                                // Any other normalStats text, or one whose Sid is "-", is shown
                                // verbatim.
                                commentType_arrList.add("extra_line");
                                commDescription_arrList.add(comStats_arrList.get(i));
                            }
                        }

                    } else {
                        //balls wise data
                        String cballs = "";
                        // Fields of one delivery row, each kept as an empty string unless filled
                        // below.
                        String cbtype = "";
                        String ccircle = "";
                        String cbowler = "";
                        String cstriker = "";
                        String cruns = "";
                        String coutbats = "";



                        // The type is added before the description; both lists receive exactly one
                        // element for this entry, so they stay in step.
                        commentType_arrList.add("balls");
                        cballs = comBalls_arrList.get(i);
                        cbtype = comBallType_arrList.get(i);
                        ccircle = comRuns_circle_arrList.get(i);
                        cbowler = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comBowler_arrList.get(i)), 15);
                        cstriker = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comStriker_arrList.get(i)), 15);
                        cruns = comRuns_arrList.get(i);

                        // Only a "Wkt" delivery gets dismissal text; for every other ball type the
                        // seventh field stays empty.
                        if (comBallType_arrList.get(i).equals("Wkt")) {
                            coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            // A super-over wicket uses the tie lists, as in the retired branch, so
                            // its text has runs and balls only.
                            if (comStats_arrList.get(i).equals("super over")) {
                                bIndex = ViewCompletedMatchActivity_Cricket.tieBattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.tieBatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.tieBatsmenBalls_arrList.get(bIndex);
                                coutbats = coutbats + " " + actView.getOut_description(ViewCompletedMatchActivity_Cricket.tieBatsmenOutDetails_arrList.get(bIndex), "-", "-", "-") + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b)";
                            } else {
                                // Outside a super over the batsman summary is built from the
                                // innings' own lists, just as for retired entries.
                                if (viewComm_ing.equals("1st")) {
                                    //for 1st innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    // Uses the shared two-digit formatter, so every strike rate in
                                    // the list has the same form.
                                    String strikeRate = df.format(sR);

                                    String description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));

                                    // coutbats is rebuilt from the player name here, replacing the
                                    // short name set above with the full summary.
                                    coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;
                                } else {
                                    //for 2nd innings
                                    bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                    // Second-innings wicket: the same summary read from the SI_
                                    // lists.
                                    runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                    balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                    float sR = 0;
                                    if (Integer.parseInt(balls) > 0) {
                                        sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                    }
                                    String strikeRate = df.format(sR);

                                    String description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                    coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;
                                }

                            }

                        }

                        // The description has seven backtick-separated fields: ball, ball type,
                        // circle value, bowler, striker, runs, dismissal text; when no wicket fell
                        // the last is empty and the string ends with a backtick.
                        String data = cballs + "`" + cbtype + "`" + ccircle + "`" + cbowler + "`" + cstriker + "`" + cruns + "`" + coutbats;
                        commDescription_arrList.add(data);

                    }

                }
            } else if (view_commentry_type.equals("Wickets")) {//Wickets--------------
                // The wickets filter keeps retired and run-out lines and "Wkt" deliveries, and
                // drops any entry whose stats text is "super over"; end-of-over lines, toss lines
                // and all other entries are skipped.
                for (int i = comBalls_arrList.size() - 1; i >= 0; i--) {

                    //retired and runout data
                    if (comBalls_arrList.get(i).equals("-")) {
                        // No tie-list branch is needed here, because the condition already
                        // excludes super-over entries.
                        if (comBallType_arrList.get(i).equals("retired") && !comStats_arrList.get(i).equals("super over")) {
                            String playerName = "";
                            String description = "";
                            playerName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            // The lookup and text match those in full commentary, so a wicket
                            // reads the same in both views.
                            if (viewComm_ing.equals("1st")) {
                                //for 1st innings
                                bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                            } else {
                                //for 2nd innings
                                bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                            }

                            // The same "extra_line" row as in full commentary.
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add(description);
                        } else if (comBallType_arrList.get(i).equals("runout") && !comStats_arrList.get(i).equals("super over")) {
                            // A run-out row here carries the same fixed prefix as in full
                            // commentary.
                            String playerName = "";
                            String description = "";
                            playerName = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            if (viewComm_ing.equals("1st")) {
                                //for 1st innings
                                bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));

                                description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                            } else {
                                //for 2nd innings
                                bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                description = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;

                            }
                            // The fixed sentence and newline again come before the batsman
                            // summary.
                            commentType_arrList.add("extra_line");
                            commDescription_arrList.add("That's OUT!! Bowler dissmissed the bells at non-striker end before delivering a ball. Non-striker batsmen whilst backing up, leaves the popping crease before the bowler has actually delivered the ball. \n " + description);


                        }
                        //balls data ---------------------------------------------
                    } else {

                        // A wicket delivery gets the same seven-field row as in full commentary,
                        // and here its dismissal field is always filled.
                        if (comBallType_arrList.get(i).equals("Wkt") && !comStats_arrList.get(i).equals("super over")) {
                            //balls data
                            String cballs = "";
                            String cbtype = "";
                            String ccircle = "";
                            String cbowler = "";
                            String cstriker = "";
                            String cruns = "";
                            String coutbats = "";


                            commentType_arrList.add("balls");
                            cballs = comBalls_arrList.get(i);
                            cbtype = comBallType_arrList.get(i);
                            ccircle = comRuns_circle_arrList.get(i);
                            cbowler = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comBowler_arrList.get(i)), 15);
                            cstriker = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comStriker_arrList.get(i)), 15);
                            cruns = comRuns_arrList.get(i);

                            // A first value for coutbats; both innings branches below overwrite it
                            // with the full summary.
                            coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15);

                            int bIndex = 0;
                            String runs = "", balls = "";
                            // Innings choice follows the innings spinner, as everywhere else in
                            // this method.
                            if (viewComm_ing.equals("1st")) {
                                //for 1st innings
                                bIndex = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                String description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.FI_BatsmenOut_byFielder2_arrList.get(bIndex));

                                coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.FI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.FI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;
                            } else {
                                //for 2nd innings
                                bIndex = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                                runs = ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList.get(bIndex);
                                balls = ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList.get(bIndex);

                                float sR = 0;
                                if (Integer.parseInt(balls) > 0) {
                                    sR = (float) (Integer.parseInt(runs)) * 100 / Integer.parseInt(balls);
                                }
                                String strikeRate = df.format(sR);

                                String description = actView.getOut_description(ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byBowler_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder_arrList.get(bIndex), ViewCompletedMatchActivity_Cricket.SI_BatsmenOut_byFielder2_arrList.get(bIndex));


                                coutbats = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comOutBatsmen_arrList.get(i)), 15) + " " + description + "  " + Integer.parseInt(runs) + "(" + Integer.parseInt(balls) + "b " + ViewCompletedMatchActivity_Cricket.SI_Batsmen4s_arrList.get(bIndex) + "x4 " + ViewCompletedMatchActivity_Cricket.SI_Batsmen6s_arrList.get(bIndex) + "x6) SR:" + strikeRate;
                            }

                            // Same field order as a full-commentary ball row, so the adapter can
                            // draw both with one layout.
                            String data = cballs + "`" + cbtype + "`" + ccircle + "`" + cbowler + "`" + cstriker + "`" + cruns + "`" + coutbats;
                            commDescription_arrList.add(data);

                        }
                    }


                }
            } else if (view_commentry_type.equals("Boundary")) {
                // The boundary filter keeps only deliveries whose ball type is "bndry"; every "-"
                // entry is skipped outright.
                for (int i = comBalls_arrList.size() - 1; i >= 0; i--) {
                    if (!comBalls_arrList.get(i).equals("-")) {
                        // Selection is by ball type alone; the runs value is passed through
                        // unchanged.
                        if (comBallType_arrList.get(i).equals("bndry")) {
                            //balls data
                            String cballs = "";
                            String cbtype = "";
                            String ccircle = "";
                            String cbowler = "";
                            String cstriker = "";
                            String cruns = "";
                            String coutbats = "";

                            commentType_arrList.add("balls");
                            cballs = comBalls_arrList.get(i);
                            cbtype = comBallType_arrList.get(i);
                            ccircle = comRuns_circle_arrList.get(i);
                            cbowler = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comBowler_arrList.get(i)), 15);
                            cstriker = ViewCompletedMatchActivity_Cricket.getShortName(trAct.getPlayername(comStriker_arrList.get(i)), 15);
                            cruns = comRuns_arrList.get(i);

                            // A boundary row never carries dismissal text, so the seventh field is
                            // empty.
                            coutbats = "";

                            String data = cballs + "`" + cbtype + "`" + ccircle + "`" + cbowler + "`" + cstriker + "`" + cruns + "`" + coutbats;
                            commDescription_arrList.add(data);
                        }

                    }


                }
            }

            // getContext is null once the fragment is detached, for example when the task finishes
            // after the user has left; the views are then left untouched.
            if (getContext() != null) {
                // A filter that matched nothing still reaches this point with empty lists, so an
                // empty list is shown and the no-data layout is hidden.
                customlist = new CustomAdapterCommentryCricket(getContext(), commentType_arrList, commDescription_arrList);
                listview.setAdapter(customlist);
                // CHOICE_MODE_SINGLE is a static ListView constant, reached here through the
                // instance.
                listview.setChoiceMode(listview.CHOICE_MODE_SINGLE);
                LL_nodata.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        } else {
            // Shown only when the selected innings has no entries at all.
            LL_nodata.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }


    }


    //-----------------------------------------------------------------------------------------
    //---------------------Background Task ----------------------------------------------------
    //-----------------------------------------------------------------------------------------
    class BackgroundTask extends AsyncTask<String, Void, String> {

        /**
         * Adds nothing beyond the superclass; no progress view is shown.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and loads nothing itself: its only work is to reset the touch
         * flags before onPostExecute rebuilds the list.
         */
        @Override
        protected String doInBackground(String... strings) {
            // Both flags are cleared on every reload, even if only one spinner was touched. Any
            // later selection made without a touch is then ignored until the user touches a
            // spinner again.
            is_spinner_teams_Touched = false;
            is_spinner_comm_Touched = false;
            return "Done";
        }


        /**
         * Runs on the main thread after doInBackground returns, so both flags are already false
         * when the list is rebuilt, and each execute produces one full rebuild.
         */
        @Override
        protected void onPostExecute(String s) {
            //------------- Show Data on View Table (main thread: it sets the list's adapter)
            fill_Show_CommentryData();
        }
    }


}
