/*
 * Shows a ranked list of team records for a cricket tournament, picked from a dropdown of seven
 * record types and built from the completed-match data that TournamentActivity_Cricket keeps in
 * static parallel lists. A swipe, a dropdown choice or the fragment resuming each starts a
 * StatsBackground task. Its doInBackground calls getRecords to rebuild the static listMatches, and
 * its onPostExecute wraps that list in a new ViewMatchesCricketAdapter for the RecyclerView.
 * getRecords reads every field of a match at one shared index across the completed_arr_ lists, so
 * those lists must stay the same length and in step. The ranked record types pass values, overs
 * and match ids to MainActivity's sort helpers and keep at most 100 rows.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.List;

public class RecordsTeamsFragment extends Fragment {
    /**
     * Its selected label is compared as a string in getRecords to decide which kind of record is
     * built.
     */
    Spinner sp_subtype;

    private RecyclerView recyclerStatsList;
    MainActivity main;
    /**
     * Replaced by a new adapter each time a load finishes, so the search listener always filters
     * the adapter for the latest list.
     */
    ViewMatchesCricketAdapter matchesAdapater;
    /**
     * Static, so every instance of this fragment shares one reference. getRecords assigns a new
     * ArrayList at its start rather than clearing the old one, so a list that an earlier task
     * already captured is left unchanged.
     */
    public static List<ViewMatches_Cricket> listMatches;
    ProgressDialog progressDialog;
    /**
     * tv_limit is hidden before each load and again inside getRecords. tv_records is hidden once a
     * load has finished.
     */
    TextView tv_records,tv_limit;
    SwipeRefreshLayout refreshswipe;
    TournamentActivity_Cricket navAct;
    SearchView searchView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        navAct =new TournamentActivity_Cricket();
        // Created with new rather than taken from the host activity; this class uses it only for
        // its arraySort_DescAsc and arraySort_AscDesc helpers.
        main=new MainActivity();

        recyclerStatsList = view.findViewById(R.id.recycler_ranklist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records = view.findViewById(R.id.tv_records);
        tv_limit = view.findViewById(R.id.tv_limit);
        sp_subtype = view.findViewById(R.id.spinner_format);
        refreshswipe = view.findViewById(R.id.swipe);

        // Each pull builds a new task because an AsyncTask instance can be executed only once.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new StatsBackground().execute();
            }
        });
        // The refresh indicator shows from creation until the first onPostExecute turns it off.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // These labels must match the strings that getRecords compares exactly. A label with no
        // matching branch leaves listMatches as a new empty list, so an empty list is shown.
        List<String> subtypearraycontent = new ArrayList<String>();
        subtypearraycontent.add("Largest margin of victory (by runs)");
        subtypearraycontent.add("Largest margin of victory (by wickets)");
        subtypearraycontent.add("Largest margin of victory (by balls remaining)");
        subtypearraycontent.add("Highest innings totals");
        subtypearraycontent.add("Lowest innings totals");
        subtypearraycontent.add("Highest match aggregates");
        subtypearraycontent.add("Tied matches");

        // The closed spinner uses the app's spinner_item layout, while the open list uses the
        // platform's standard dropdown row.
        ArrayAdapter arrayAdapter_ = new ArrayAdapter(getContext(), R.layout.spinner_item, subtypearraycontent);
        arrayAdapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(arrayAdapter_);
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching the record type discards the previous result and rebuilds the list for
                // the new label in a fresh task.
                new StatsBackground().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchView = view.findViewById(R.id.edittext_search);
        // Filtering uses the adapter made by the most recent onPostExecute. Until a load has
        // finished, matchesAdapater has not been assigned; that load then applies the typed text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (matchesAdapater != null)
                    matchesAdapater.getFilter().filter(s);
                // Returning false lets SearchView carry on with its default handling after the
                // filter is applied.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume, so changes made to the static completed_arr_ lists while the
        // fragment was away show up when it returns.
        new StatsBackground().execute();
    }

    /**
     * Builds listMatches for the record type currently selected in the spinner, reading the shared
     * completed_arr_ lists of TournamentActivity_Cricket. Only StatsBackground.doInBackground
     * calls it here, so it runs off the main thread. Each branch looks up a match's fields by the
     * same index in every list, and the ranked branches first collect a value, the overs and an id
     * per entry, then sort them and look each id up again.
     */
    public void getRecords(){
        // A fresh list, not a cleared one, so a task still holding the previous list keeps its
        // rows.
        listMatches=new ArrayList<>();
        String selectsubtype=sp_subtype.getSelectedItem().toString();
        tv_limit.setVisibility(View.GONE);

        // Scans every completed match and keeps only those whose result text equals "Match Tied"
        // exactly; this branch does no sorting and has no 100-row cap.
        if (selectsubtype.equals("Tied matches")){
            for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {
                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                String dateInfo = MatchStartDate.split(" ")[0];
                // Each start date's first space-separated token must contain at least two dashes,
                // or split("-")[2] throws ArrayIndexOutOfBoundsException and the whole load fails.
                String year = dateInfo.split("-")[2];

                if (resultStatus.equals("Match Tied")) {
                    String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
                    String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                    String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(i);
                    String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);
                    String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
                    String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
                    String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(i);
                    String group = TournamentActivity_Cricket.completed_arr_Group.get(i);

                    String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                    String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(i);
                    String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(i);
                    String Team1 = TournamentActivity_Cricket.getTeamname(Batting_1st);

                    String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                    String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(i);
                    String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(i);
                    String Team2 = TournamentActivity_Cricket.getTeamname(Batting_2nd);

                    // A winner id of "-" shows the raw result text. Because every row here is a
                    // tie, any other id gives, for example, "Match Tied. Tie Winner is 'X'." for a
                    // team named X, and the last case is never reached in this branch.
                    String status;
                    if (WinnerId.equals("-"))
                        status = resultStatus;
                    else if (resultStatus.equals("Match Tied"))
                        status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                    else
                        status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;


                    // Inserting at index 0 reverses the scan order: with ties at indexes 2 and 7,
                    // the row for index 7 is shown first and the row for index 2 second.
                    listMatches.add(0,new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                            overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                            SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                            status, "RESULT",matchState,group,MatchStartDate));
                }
            }
        }

        else if (selectsubtype.equals("Largest margin of victory (by runs)")){
            // Collects three lists kept in step: the run margin, the match's total overs and the
            // match id. The sort helper receives all three together, so the entries at one
            // position always belong to one match.
            ArrayList<String> winmargin=new ArrayList<>();
            ArrayList<String> overslist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                // Any result text containing the substring "runs" qualifies. The margin is its
                // third space-separated word, so for a text such as "won by 25 runs" the split
                // gives won, by, 25, runs and "25" is stored.
                if (resultStatus.contains("runs")) {
                    String margin = resultStatus.split(" ")[2];
                    winmargin.add(margin);
                    overslist.add(overs);
                    list_MatchInfo.add(MatchId);
                }
            }
            // Each returned row is read with its third entry as a match id, so the helper must
            // carry the id passed in the third list alongside its value.
            String[][] winmargin_arr = main.arraySort_DescAsc(winmargin, overslist,list_MatchInfo);
            // Starts at 1 and is raised after each added row; once it passes 100 the loop stops,
            // so at most 100 rows are added.
            int winmargin_arrcount=1;
            for (String[] a : winmargin_arr) {
                String new_marginarr_matchId=a[2];
                // indexOf returns the first position with this id, so duplicate ids in
                // completed_arr_MatchId would show the first match's data for each of them. An id
                // that is not found gives -1, and the get calls below then throw.
                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);
                String status;
                // Three outcomes: a winner id of "-" shows the raw result text; a tie shows "Match
                // Tied. Tie Winner is 'X'."; any other result shows the winner's name in quotes,
                // two spaces and then the result text.
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                    // Appended in the order the sort helper returned, unlike the tied branch,
                    // which inserts at the front.
                    listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                            overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                            SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                            status, "RESULT",matchState,group,MatchStartDate));
                winmargin_arrcount++;
                // Trace: the 100th row is added while the count is 100, the count becomes 101 and
                // the loop breaks, leaving exactly 100 rows.
                if (winmargin_arrcount>100)
                    break;
            }
        }

        else if (selectsubtype.equals("Largest margin of victory (by wickets)")){
            // Same steps as the runs branch, but ranks the wicket margin taken from results whose
            // text contains "wickets".
            ArrayList<String> winmargin=new ArrayList<>();
            ArrayList<String> overslist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                // Matching is by substring, so a result text that contains both "wickets" and
                // "balls remaining" is picked by this branch and by the balls-remaining branch
                // alike.
                if (resultStatus.contains("wickets")) {
                    // As in the runs branch, the margin is the third space-separated word; a
                    // shorter text throws ArrayIndexOutOfBoundsException.
                    String margin = resultStatus.split(" ")[2];
                    winmargin.add(margin);
                    overslist.add(overs);
                    list_MatchInfo.add(MatchId);
                }
            }
            // The rows are read with their third entry as the match id, just as in the runs
            // branch.
            String[][] winmargin_arr = main.arraySort_DescAsc(winmargin, overslist,list_MatchInfo);
            int winmargin_arrcount=1;
            for (String[] a : winmargin_arr) {
                String new_marginarr_matchId=a[2];
                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);

                String status;
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                        overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                        SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                        status, "RESULT",matchState,group,MatchStartDate));
                winmargin_arrcount++;
                // At most 100 rows are kept, by the same counting as in the runs branch.
                if (winmargin_arrcount>100)
                    break;
            }
        }

        else if (selectsubtype.equals("Largest margin of victory (by balls remaining)")){
            // Ranks matches by the number found in results whose text contains "balls remaining".
            ArrayList<String> winmargin=new ArrayList<>();
            ArrayList<String> overslist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                if (resultStatus.contains("balls remaining")) {
                    String[] marginarr=resultStatus.split(" ");
                    // Takes the sixth space-separated word, so the result text must have at least
                    // six words or the split index throws.
                    String margin = marginarr[5];
                    winmargin.add(margin);
                    overslist.add(overs);
                    list_MatchInfo.add(MatchId);
                }
            }
            // Sorted with the same helper and the same three parallel lists as the other margin
            // branches.
            String[][] winmargin_arr = main.arraySort_DescAsc(winmargin, overslist,list_MatchInfo);
            int winmargin_arrcount=1;
            for (String[] a : winmargin_arr) {
                String new_marginarr_matchId=a[2];
                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);

                String status;
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                        overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                        SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                        status, "RESULT",matchState,group,MatchStartDate));
                winmargin_arrcount++;
                // At most 100 rows are kept here as well.
                if (winmargin_arrcount>100)
                    break;
            }
        }
        else if (selectsubtype.equals("Highest innings totals")){
            // Ranks single innings rather than matches: every completed match adds two entries,
            // one for each innings score, so a list of 30 matches gives 60 candidates.
            ArrayList<String> highestinnings=new ArrayList<>();
            ArrayList<String> highestinnings_overlist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(j);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(j);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(j);
                highestinnings.add(FI_score);
                highestinnings_overlist.add(FI_overs);
                // The ":1st" or ":2nd" suffix records which innings the score came from. A match
                // id that itself contains ':' would be cut short when the entry is split again
                // after sorting.
                list_MatchInfo.add(MatchId+":1st");

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(j);
                String SI_score= TournamentActivity_Cricket.completed_arr_SI_score.get(j);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(j);
                highestinnings.add(SI_score);
                highestinnings_overlist.add(SI_overs);
                list_MatchInfo.add(MatchId+":2nd");
            }
            // The innings scores are passed as the ranked values and their overs as the second
            // list, both as strings.
            String[][] highestinningsarr = main.arraySort_DescAsc(highestinnings,highestinnings_overlist,list_MatchInfo);
            int highestinningsarr_count=1;
            for (String[] a : highestinningsarr) {
                String inningsmargin=a[0];
                // For an entry "42:2nd" the split gives the match id "42" and the indicator "2nd".
                String []inningindicator2ndMacthid=a[2].split(":");

                String new_marginarr_matchId=inningindicator2ndMacthid[0];
                String inningindicator_=inningindicator2ndMacthid[1];
                // The lookup uses the id without its suffix, because completed_arr_MatchId holds
                // plain ids.
                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String dateInfo = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String date = dateInfo.split(" ")[0];

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);

                String status;
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                String inningsInfo_1;
                // Joins team, score, wickets and overs of the ranked innings with ':', for example
                // "X:180:6:20" when team X made 180 for 6 in 20 overs.
                if (inningindicator_.equals("1st")){
                    inningsInfo_1=Team1+":"+FI_score+":"+FI_wickets+":"+FI_overs;
                }
                else {
                    inningsInfo_1=Team2+":"+SI_score+":"+SI_wickets+":"+SI_overs;
                }

                // The row carries both innings of the match, so when both of its innings are in
                // the top 100 the same match is listed twice.
                listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                        overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                        SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                        status, "RESULT",matchState,group,MatchStartDate));

                highestinningsarr_count++;
                // The cap counts innings entries, so 100 rows may cover fewer than 100 different
                // matches.
                if (highestinningsarr_count>100)
                    break;
            }
        }
        else if (selectsubtype.equals("Lowest innings totals")){
            // Same candidates as the highest-innings branch, two per match with ":1st" and ":2nd"
            // suffixes, but sorted with arraySort_AscDesc instead.
            ArrayList<String> highestinnings=new ArrayList<>();
            ArrayList<String> highestinnings_overlist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(j);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(j);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(j);
                highestinnings.add(FI_score);
                highestinnings_overlist.add(FI_overs);
                list_MatchInfo.add(MatchId+":1st");

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(j);
                String SI_score= TournamentActivity_Cricket.completed_arr_SI_score.get(j);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(j);
                highestinnings.add(SI_score);
                highestinnings_overlist.add(SI_overs);
                list_MatchInfo.add(MatchId+":2nd");
            }
            // The only branch that uses arraySort_AscDesc; the rows are read the same way, with
            // the suffixed id as the third entry.
            String[][] highestinningsarr = main.arraySort_AscDesc(highestinnings,highestinnings_overlist,list_MatchInfo);
            int highestinningsarr_count=1;
            for (String[] a : highestinningsarr) {
                String inningsmargin=a[0];
                String []inningindicator2ndMacthid=a[2].split(":");

                String new_marginarr_matchId=inningindicator2ndMacthid[0];
                String inningindicator_=inningindicator2ndMacthid[1];
                // The match id is the part of the entry before the ':' suffix, as in the
                // highest-innings branch.
                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String dateInfo = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String date = dateInfo.split(" ")[0];

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);

                String status;
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                // Added before the innings text is built, and each row holds the whole match, so a
                // match can appear twice here too.
                listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                        overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                        SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                        status, "RESULT",matchState,group,MatchStartDate));

                String inningsInfo_1;
                // Picks the first-innings or second-innings figures according to the suffix saved
                // with the entry.
                if (inningindicator_.equals("1st")){
                    inningsInfo_1=Team1+":"+FI_score+":"+FI_wickets+":"+FI_overs;
                }
                else {
                    inningsInfo_1=Team2+":"+SI_score+":"+SI_wickets+":"+SI_overs;
                }

                highestinningsarr_count++;
                // Capped at 100 innings entries, the same way as in the other ranked branches.
                if (highestinningsarr_count>100)
                    break;
            }
        }
        else if (selectsubtype.equals("Highest match aggregates")){
            // Ranks whole matches by the runs of both innings added together, with one entry per
            // match.
            ArrayList<String> highestinnings=new ArrayList<>();
            ArrayList<String> highestinnings_overlist=new ArrayList<>();
            ArrayList<String> list_MatchInfo=new ArrayList<>();
            for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                String MatchStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(j);
                String resultStatus = TournamentActivity_Cricket.completed_arr_WinMargin.get(j);
                String dateInfo = MatchStartDate.split(" ")[0];
                String year = dateInfo.split("-")[2];

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(j);

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(j);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(j);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(j);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(j);
                String SI_score= TournamentActivity_Cricket.completed_arr_SI_score.get(j);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(j);

                // Both scores must parse as integers, or NumberFormatException ends the load. For
                // example, 150 and 148 give 298.
                int aggregateruns=Integer.parseInt(FI_score)+Integer.parseInt(SI_score);
                // Overs are added as doubles: 20.0 and 18.5 give 38.5.
                double aggregateovers=Double.parseDouble(FI_overs)+Double.parseDouble(SI_overs);
                // Stored as strings, since the sort helper takes string lists, so 298 becomes
                // "298".
                highestinnings.add(aggregateruns+"");
                highestinnings_overlist.add(aggregateovers+"");
                // No innings suffix is needed, since each match appears only once.
                list_MatchInfo.add(MatchId);
            }
            // The aggregate runs are the ranked values and the summed overs are the second list.
            String[][] highestinningsarr = main.arraySort_DescAsc(highestinnings,highestinnings_overlist,list_MatchInfo);
            int highestinningsarr_count=1;
            for (String[] a : highestinningsarr) {
                String inningsmargin=a[0];
                // The third entry is the plain match id, so it is used without splitting.
                String new_marginarr_matchId=a[2];

                int indexofId= TournamentActivity_Cricket.completed_arr_MatchId.indexOf(new_marginarr_matchId);

                String MatchStartDate= TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String resultStatus= TournamentActivity_Cricket.completed_arr_WinMargin.get(indexofId);
                String WinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(indexofId);
                String Batting_2nd = TournamentActivity_Cricket.completed_arr_BatSecondId.get(indexofId);
                String Batting_1st = TournamentActivity_Cricket.completed_arr_BatFirstId.get(indexofId);
                String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(indexofId);
                String group = TournamentActivity_Cricket.completed_arr_Group.get(indexofId);

                String MatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(indexofId);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(indexofId);
                String overs = TournamentActivity_Cricket.completed_arr_TotalOvers.get(indexofId);

                String dateInfo = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexofId);
                String date = dateInfo.split(" ")[0];

                String FI_overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(indexofId);
                String FI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(indexofId);
                String FI_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(indexofId);
                String Team1=TournamentActivity_Cricket.getTeamname(Batting_1st);

                String SI_overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(indexofId);
                String SI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(indexofId);
                String SI_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(indexofId);
                String Team2=TournamentActivity_Cricket.getTeamname(Batting_2nd);

                String status;
                if (WinnerId.equals("-"))
                    status = resultStatus;
                else if (resultStatus.equals("Match Tied"))
                    status = resultStatus + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
                else
                    status = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + resultStatus;

                listMatches.add(new ViewMatches_Cricket(MatchId, mnum, Team1, Team2,
                        overs, FI_score, FI_wickets, FI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_1st),
                        SI_score, SI_wickets, SI_overs, TournamentActivity_Cricket.getTeamLogo(Batting_2nd),
                        status, "RESULT",matchState,group,MatchStartDate));
                String inningsInfo_1=Team1+":"+FI_score+":"+FI_wickets+":"+FI_overs;
                String inningsInfo_2=Team2+":"+SI_score+":"+SI_wickets+":"+SI_overs;

                // Joins the two innings texts with a backtick, for example
                // "X:150:8:20`Y:148:9:20".
                String title=inningsInfo_1+"`"+inningsInfo_2;

                highestinningsarr_count++;
                // At most 100 matches are listed.
                if (highestinningsarr_count>100)
                    break;
            }
        }
    }

    /**
     * Runs getRecords off the main thread and hands the list it built to a fresh adapter on the
     * main thread. Each trigger starts its own task, and the last one to finish sets the adapter.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        // This task's own list: a later task swaps a new one into listMatches and fills it
        // while this one's result may still be waiting to be shown.
        List<ViewMatches_Cricket> list;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work starts, so the limit text is
            // hidden as soon as a load begins.
            tv_limit.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            // Runs on the worker thread; while it runs, listMatches points at the list being
            // filled.
            getRecords();
            // Tasks started with execute() run one at a time, so this is still the list that
            // this task's getRecords made.
            list = listMatches;
            // onPostExecute takes its data from the list field, not from this string.
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            // Makes a new adapter for each load instead of updating the old one. The current
            // search text is applied to it, and the search listener then filters it.
            matchesAdapater = new ViewMatchesCricketAdapter(getActivity(), list);
            // Replacing the adapter, rather than changing the old one, shows the new list in a
            // single step.
            recyclerStatsList.setAdapter(matchesAdapater);
            if (searchView.getQuery().length() > 0)
                matchesAdapater.getFilter().filter(searchView.getQuery());
            // Hidden after each finished load, whether or not the list has any rows.
            tv_records.setVisibility(View.GONE);
            // Stops the indicator, whether it was switched on in onCreateView or by a pull.
            refreshswipe.setRefreshing(false);
        }
    }
}
