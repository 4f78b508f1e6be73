/*
 * Builds team record tables for one tournament from the completed-match lists that
 * TournamentActivity_Cricket keeps in static fields. It lists the matching games in a RecyclerView
 * and, on request, pushes a top-ten table to EditActivity_Cricket.userVmix. A spinner choice,
 * onResume or a swipe-to-refresh each start a StatsBackground task. Its worker thread runs
 * getRecords, and its main-thread callback binds the built match list to a
 * ViewMatchesCricketAdapter. Each getRecords run rebuilds the shared fields: the static
 * listMatches and listRecords, plus the arr_* columns and head_* labels that the vmix senders read
 * later. pendingRebuilds counts the tasks in flight, so the send button refuses to read those
 * fields while a rebuild is running.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.StatsCricket;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowRecordsTeamsFragment extends Fragment {

    public ShowRecordsTeamsFragment() {
        // Required empty public constructor
    }

    EditActivity_Cricket editact;
    TournamentActivity_Cricket navAct;
    MainActivity main;

    /**
     * Parallel columns of the top-ten table sent to vmix, where entry k of each list belongs to
     * the same row. The margin tables fill arr_players, arr_teams, arr_oppTeam and arr_score. The
     * totals tables fill arr_players, arr_teams, arr_match, arr_ing and arr_score. Any list a
     * table does not use stays empty.
     */
    ArrayList<String> arr_teams, arr_players, arr_score, arr_match, arr_ing, arr_oppTeam;
    /**
     * Table heading and column titles that go with the arr_* lists; initialiseArrays blanks them
     * and each getRecords branch sets them after its loop.
     */
    String header, head_player, head_team, head_match, head_ing, head_oppTeam, head_score;

    public RecyclerView recyclerStatsList;
    public TextView tv_records, tv_limit;
    Spinner sp_subtype;
    TextView btn_showStats;
    SwipeRefreshLayout refreshswipe;
    /**
     * Number of StatsBackground tasks started but not yet finished. It is raised in onPreExecute
     * and lowered in onPostExecute, both on the main thread, and the send button reads it.
     */
    int pendingRebuilds;
    public ProgressDialog progressDialog;
    /**
     * Shared through static fields and replaced with fresh lists at the start of each getRecords
     * run. Only the lowest-totals branch adds to listRecords, while every branch adds to
     * listMatches.
     */
    public static List<StatsCricket> listRecords;
    public static List<ViewMatches_Cricket> listMatches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        recyclerStatsList = (RecyclerView) view.findViewById(R.id.recycler_ranklist);
        // Tells RecyclerView that changes to the adapter's content do not change its own size;
        // each refresh sets a whole new adapter.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));


        tv_records = (TextView) view.findViewById(R.id.tv_records);
        tv_limit = (TextView) view.findViewById(R.id.tv_limit);
        sp_subtype = (Spinner) view.findViewById(R.id.spinner_format);
        btn_showStats = (TextView) view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);


        refreshswipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new StatsBackground().execute();
            }
        });
        // Shows the refresh spinner from the start, because a load begins as soon as the fragment
        // resumes; onPostExecute turns it off.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        //getting stats
        List<String> list = new ArrayList<String>();
        // These five texts are also the keys of the branches in getRecords and getVmixStats, which
        // compare them with equals, so all three places must keep the exact same wording.
        list.add("Largest margin of victory (by runs)");
        list.add("Largest margin of victory (by wickets)");
        list.add("Largest margin of victory (by balls remaining)");
        list.add("Highest innings totals");
        list.add("Lowest innings totals");

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(dataAdapter);
        // Changing the table type reloads it in the background. The Spinner also reports its
        // initial selection once laid out, so together with onResume the first display can start
        // more than one StatsBackground; pendingRebuilds counts each of them.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                new StatsBackground().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Wires the send button, which reads the arr_* fields that getRecords fills and refuses
        // the click while pendingRebuilds is above zero.
        showVmixButtons();

        return view;
    }

    //On app entry get records automatically
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this screen picks up changes
        // in the completed-match lists.
        new StatsBackground().execute();
    }

    //reset array lists
    public void initialiseArrays(){
        //stats vmix
        header = "";
        head_player = "";
        head_team = "";
        head_match = "";
        head_ing = "";
        head_oppTeam = "";
        head_score = "";

        // Creates new list objects rather than clearing the old ones, so a reference taken before
        // this call keeps its old rows. If the spinner text matches no getRecords branch,
        // everything stays empty and the send button then shows "No stats found".
        arr_players = new ArrayList<>();
        arr_teams = new ArrayList<>();
        arr_match = new ArrayList<>();
        arr_ing = new ArrayList<>();
        arr_score = new ArrayList<>();
        arr_oppTeam = new ArrayList<>();
    }

    /**
     * Called from StatsBackground.doInBackground. Every branch walks the completed_arr_* lists of
     * TournamentActivity_Cricket by one shared index, so those lists must have the same length and
     * order. Each branch gathers one sort value per candidate, with its overs and a match tag, and
     * sorts them with a MainActivity helper. For each sorted row it then looks the match up again
     * to build a result card (up to 100) and a vmix table row (the first ten).
     */
    public void getRecords() {
        listRecords = new ArrayList<>();
        listMatches = new ArrayList<>();
        String subType = sp_subtype.getSelectedItem().toString();
        tv_limit.setVisibility(View.GONE);
        //team records
        initialiseArrays();

        // Only matches whose margin text contains "runs" take part; all others are skipped.
        if(subType.equals("Largest margin of victory (by runs)")){
            String huntWinMargin, huntStartDate, huntMatchId, huntTotalOvers;
            ArrayList<String> arr_runs = new ArrayList<>();
            ArrayList<String> arr_overs = new ArrayList<>();
            ArrayList<String> arr_mid = new ArrayList<>();

            for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++) {
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                // These two splits need the first space-separated token of the start date to have
                // at least three '-'-separated parts; otherwise they throw
                // ArrayIndexOutOfBoundsException. The same parsing appears in every branch.
                String llday = huntStartDate.split(" ")[0];
                String lllday = llday.split("-")[2];

                    huntMatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                    huntTotalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);

                    // The third word of the margin text is taken as the run count. For a text
                    // shaped like "won by 25 runs" the split gives [won, by, 25, runs] and "25" is
                    // kept. A text containing "runs" but with fewer than three words throws.
                    if(huntWinMargin.contains("runs")){
                        String[] ttss = huntWinMargin.split(" ");
                        arr_runs.add(ttss[2]);
                        arr_overs.add(huntTotalOvers);
                        arr_mid.add(huntMatchId);
                    }
            }

            //sort
            String[][] sorted_runs = MainActivity.arraySort_DescAsc(arr_runs, arr_overs, arr_mid);

            //show sorted data
            int count = 1;
                // Rows come from MainActivity.arraySort_DescAsc over the run, overs and match-id
                // lists, and each row is read as [value, overs, match id]. count starts at 1 and
                // rises after each row. Rows 1 to 10 feed the vmix table, and after row 100 count
                // is 101 and the loop stops, so listMatches holds at most 100 cards.
                for(String[] tpp : sorted_runs) {
                    String _mid = tpp[2];
                    // indexOf returns the first entry with this id, so if an id ever repeats, the
                    // margin shown is the one collected first for it.
                    String _margin = arr_runs.get(arr_mid.indexOf(_mid));

                    // The id was collected from completed_arr_MatchId itself, so indexOf finds it,
                    // and that index addresses every other completed_arr_* list.
                    int findmat = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(_mid);

                    String _sdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(findmat);
                    String _wm = TournamentActivity_Cricket.completed_arr_WinMargin.get(findmat);
                    String _widx = TournamentActivity_Cricket.completed_arr_WinnerId.get(findmat);
                    String _mid2 = TournamentActivity_Cricket.completed_arr_MatchId.get(findmat);
                    String _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(findmat);
                    String _tove = TournamentActivity_Cricket.completed_arr_TotalOvers.get(findmat);

                    String _bsid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(findmat);
                    String _bfid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(findmat);

                    String _mstate = TournamentActivity_Cricket.completed_arr_matchState.get(findmat);
                    String _grp = TournamentActivity_Cricket.completed_arr_Group.get(findmat);

                    String fi_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(findmat);
                    String fi_sc = TournamentActivity_Cricket.completed_arr_FI_score.get(findmat);
                    String fi_wk = TournamentActivity_Cricket.completed_arr_FI_wkt.get(findmat);
                    String fi_team = TournamentActivity_Cricket.getTeamname(_bfid);

                    String si_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(findmat);
                    String si_sc = TournamentActivity_Cricket.completed_arr_SI_score.get(findmat);
                    String si_wk = TournamentActivity_Cricket.completed_arr_SI_wkt.get(findmat);
                    String si_team = TournamentActivity_Cricket.getTeamname(_bsid);

                    String matchResult2;
                    // Builds the card's result line. A winner id of "-" keeps the margin text
                    // alone, and a tie names the tie winner. Otherwise the winner's name is quoted
                    // before the margin: a winner named A with "won by 25 runs" gives 'A'  won by
                    // 25 runs, with two spaces.
                    if (_widx.equals("-")) {
                        matchResult2 = _wm;
                    } else {
                        if(_wm.equals("Match Tied")){
                            matchResult2 = _wm+". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(_widx) + "'.";
                        } else
                            matchResult2 = "\'" + TournamentActivity_Cricket.getTeamname(_widx) + "\'  " + _wm;
                    }

                    // One card per sorted row, added before the top-ten check, so the list shows
                    // up to 100 matches while the vmix table gets only the first ten.
                    listMatches.add(new ViewMatches_Cricket(_mid2, _mnum, fi_team, si_team, _tove, fi_sc, fi_wk, fi_ov, TournamentActivity_Cricket.getTeamLogo(_bfid), si_sc, si_wk, si_ov, TournamentActivity_Cricket.getTeamLogo(_bsid), matchResult2, "RESULT", _mstate, _grp, _sdate));

                    // If the winner id equals the first-batting id, that side goes in the winner
                    // column and the second side is the opposition. Any other winner id, "-"
                    // included, puts the second-batting side in the winner column.
                    String _team = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bfid) : TournamentActivity_Cricket.getTeamname(_bsid);
                    String _opp = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bsid) : TournamentActivity_Cricket.getTeamname(_bfid);

                    if(count<=10) {
                        arr_players.add(_team);
                        // A single space keeps arr_teams the same length as the other columns;
                        // head_team is a space for this table too.
                        arr_teams.add(" ");
                        arr_oppTeam.add(_opp);
                        arr_score.add(_margin + "");
                    }
                    count++;

                    if(count>100){
                        break;
                    }
            }

            // Labels sent with showStatsOpp_vmix. head_match and head_ing stay empty because the
            // margin tables have no innings or overs column.
            header = "Largest victories : By runs";
            head_player = "WINNER";
            head_team = " ";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score =  "by RUNS";

        } else if(subType.equals("Largest margin of victory (by wickets)")){
            // Same steps as the runs table, but keyed on margin texts that contain "wickets".
            String huntWinMargin, huntStartDate, huntMatchId, huntTotalOvers;
            ArrayList<String> arr_runs = new ArrayList<>();
            ArrayList<String> arr_overs = new ArrayList<>();
            ArrayList<String> arr_mid = new ArrayList<>();

            for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++) {
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                String llday = huntStartDate.split(" ")[0];
                String lllday = llday.split("-")[2];

                huntMatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                huntTotalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);

                // Again the third word is kept, so "won by 6 wickets" gives "6". A text that also
                // mentions balls remaining still contains "wickets", so one match can appear both
                // in this table and in the balls table.
                if(huntWinMargin.contains("wickets")){
                    String[] ttss = huntWinMargin.split(" ");
                    arr_runs.add(ttss[2]);
                    arr_overs.add(huntTotalOvers);
                    arr_mid.add(huntMatchId);
                }
            }

            //sort
            String[][] sorted_runs = MainActivity.arraySort_DescAsc(arr_runs, arr_overs, arr_mid);

            //show sorted data
            int count = 1;
            for(String[] tpp : sorted_runs) {
                String _mid = tpp[2];
                String _margin = arr_runs.get(arr_mid.indexOf(_mid));

                int findmat = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(_mid);

                String _sdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(findmat);
                String _wm = TournamentActivity_Cricket.completed_arr_WinMargin.get(findmat);
                String _widx = TournamentActivity_Cricket.completed_arr_WinnerId.get(findmat);
                String _mid2 = TournamentActivity_Cricket.completed_arr_MatchId.get(findmat);
                String _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(findmat);
                String _tove = TournamentActivity_Cricket.completed_arr_TotalOvers.get(findmat);

                String _bsid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(findmat);
                String _bfid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(findmat);

                String _mstate = TournamentActivity_Cricket.completed_arr_matchState.get(findmat);
                String _grp = TournamentActivity_Cricket.completed_arr_Group.get(findmat);

                String fi_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(findmat);
                String fi_sc = TournamentActivity_Cricket.completed_arr_FI_score.get(findmat);
                String fi_wk = TournamentActivity_Cricket.completed_arr_FI_wkt.get(findmat);
                String fi_team = TournamentActivity_Cricket.getTeamname(_bfid);

                String si_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(findmat);
                String si_sc = TournamentActivity_Cricket.completed_arr_SI_score.get(findmat);
                String si_wk = TournamentActivity_Cricket.completed_arr_SI_wkt.get(findmat);
                String si_team = TournamentActivity_Cricket.getTeamname(_bsid);

                String matchResult2;
                if (_widx.equals("-")) {
                    matchResult2 = _wm;
                } else {
                    if(_wm.equals("Match Tied")){
                        matchResult2 = _wm+". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(_widx) + "'.";
                    } else
                        matchResult2 = "\'" + TournamentActivity_Cricket.getTeamname(_widx) + "\'  " + _wm;
                }

                listMatches.add(new ViewMatches_Cricket(_mid2, _mnum, fi_team, si_team, _tove, fi_sc, fi_wk, fi_ov, TournamentActivity_Cricket.getTeamLogo(_bfid), si_sc, si_wk, si_ov, TournamentActivity_Cricket.getTeamLogo(_bsid), matchResult2, "RESULT", _mstate, _grp, _sdate));

                String _team = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bfid) : TournamentActivity_Cricket.getTeamname(_bsid);
                String _opp = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bsid) : TournamentActivity_Cricket.getTeamname(_bfid);

                if(count<=10) {
                    arr_players.add(_team);
                    arr_teams.add(" ");
                    arr_oppTeam.add(_opp);
                    arr_score.add(_margin + "");
                }
                count++;

                if(count>100){
                    break;
                }
            }

            header = "Largest victories : By wickets";
            head_player = "WINNER";
            head_team = " ";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score =  "by WKTS";

        } else if(subType.equals("Largest margin of victory (by balls remaining)")){
            // Same steps again, keyed on margin texts that contain "balls remaining".
            String huntWinMargin, huntStartDate, huntMatchId, huntTotalOvers;
            ArrayList<String> arr_runs = new ArrayList<>();
            ArrayList<String> arr_overs = new ArrayList<>();
            ArrayList<String> arr_mid = new ArrayList<>();

            for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++) {
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                String llday = huntStartDate.split(" ")[0];
                String lllday = llday.split("-")[2];

                huntMatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                huntTotalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);

                // Here the sixth word is the count. For a text shaped like "won by 4 wickets with
                // 12 balls remaining" the split puts "12" at index 5. A matching text with fewer
                // than six words throws.
                if(huntWinMargin.contains("balls remaining")){
                    String[] ttss = huntWinMargin.split(" ");
                    arr_runs.add(ttss[5]);
                    arr_overs.add(huntTotalOvers);
                    arr_mid.add(huntMatchId);
                }
            }

            //sort
            String[][] sorted_runs = MainActivity.arraySort_DescAsc(arr_runs, arr_overs, arr_mid);

            //show sorted data
            int count = 1;
            for(String[] tpp : sorted_runs) {
                String _mid = tpp[2];
                String _margin = arr_runs.get(arr_mid.indexOf(_mid));

                int findmat = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(_mid);

                String _sdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(findmat);
                String _wm = TournamentActivity_Cricket.completed_arr_WinMargin.get(findmat);
                String _widx = TournamentActivity_Cricket.completed_arr_WinnerId.get(findmat);
                String _mid2 = TournamentActivity_Cricket.completed_arr_MatchId.get(findmat);
                String _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(findmat);
                String _tove = TournamentActivity_Cricket.completed_arr_TotalOvers.get(findmat);

                String _bsid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(findmat);
                String _bfid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(findmat);

                String _mstate = TournamentActivity_Cricket.completed_arr_matchState.get(findmat);
                String _grp = TournamentActivity_Cricket.completed_arr_Group.get(findmat);

                String fi_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(findmat);
                String fi_sc = TournamentActivity_Cricket.completed_arr_FI_score.get(findmat);
                String fi_wk = TournamentActivity_Cricket.completed_arr_FI_wkt.get(findmat);
                String fi_team = TournamentActivity_Cricket.getTeamname(_bfid);

                String si_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(findmat);
                String si_sc = TournamentActivity_Cricket.completed_arr_SI_score.get(findmat);
                String si_wk = TournamentActivity_Cricket.completed_arr_SI_wkt.get(findmat);
                String si_team = TournamentActivity_Cricket.getTeamname(_bsid);

                String matchResult2;
                if (_widx.equals("-")) {
                    matchResult2 = _wm;
                } else {
                    if(_wm.equals("Match Tied")){
                        matchResult2 = _wm+". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(_widx) + "'.";
                    } else
                        matchResult2 = "\'" + TournamentActivity_Cricket.getTeamname(_widx) + "\'  " + _wm;
                }

                listMatches.add(new ViewMatches_Cricket(_mid2, _mnum, fi_team, si_team, _tove, fi_sc, fi_wk, fi_ov, TournamentActivity_Cricket.getTeamLogo(_bfid), si_sc, si_wk, si_ov, TournamentActivity_Cricket.getTeamLogo(_bsid), matchResult2, "RESULT", _mstate, _grp, _sdate));

                String _team = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bfid) : TournamentActivity_Cricket.getTeamname(_bsid);
                String _opp = _widx.equals(_bfid) ? TournamentActivity_Cricket.getTeamname(_bsid) : TournamentActivity_Cricket.getTeamname(_bfid);

                if(count<=10) {
                    arr_players.add(_team);
                    arr_teams.add(" ");
                    arr_oppTeam.add(_opp);
                    arr_score.add(_margin + "");
                }
                count++;

                if(count>100){
                    break;
                }
            }

            header = "Largest victories : By balls remaining";
            head_player = "WINNER";
            head_team = " ";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score =  "by BALLS";

        } else if(subType.equals("Highest innings totals")){
            // Each completed match adds two candidates, one per innings, each with its score, its
            // overs and a tag made of the match id plus ":1st" or ":2nd". Three matches thus give
            // six candidates. The tag lets the loop below recover both the match and the innings
            // the score belongs to.
            ArrayList<String> arr_hscore_val = new ArrayList<>();
            ArrayList<String> arr_hscore_ov = new ArrayList<>();
            ArrayList<String> arr_hscore_tn = new ArrayList<>();

            String huntWinMargin, huntWinnerId, huntStartDate, huntMatchId, huntTotalOvers, huntFI_Overs, huntFI_score, huntFI_wkt, huntSI_Overs, huntSI_score, huntSI_wkt;
            for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++) {
                    huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                    huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                    String llday = huntStartDate.split(" ")[0];
                    String lllday = llday.split("-")[2];

                        huntMatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                        huntTotalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);
                        huntFI_Overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                        huntFI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(i);
                        huntFI_wkt = TournamentActivity_Cricket.completed_arr_FI_wkt.get(i);
                        arr_hscore_val.add( huntFI_score);
                        arr_hscore_ov.add(huntFI_Overs);
                        arr_hscore_tn.add(huntMatchId+":1st");

                        huntSI_Overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                        huntSI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(i);
                        huntSI_wkt = TournamentActivity_Cricket.completed_arr_SI_wkt.get(i);
                        arr_hscore_val.add(huntSI_score);
                        arr_hscore_ov.add(huntSI_Overs);
                        arr_hscore_tn.add(huntMatchId+":2nd");
                    }

            // Ranked with arraySort_DescAsc, while the lowest-totals branch passes the same kind
            // of lists to arraySort_AscDesc.
            String[][] sorted_array_hscore = MainActivity.arraySort_DescAsc(arr_hscore_val, arr_hscore_ov, arr_hscore_tn);

            int count = 1;
            for(String[] tpp : sorted_array_hscore) {

                String hsc = tpp[0];
                String hov = tpp[1];
                String htn_mstat = tpp[2];
                // Splitting the tag on ':' needs match ids without a colon. An id containing one
                // would be cut at its first colon and looked up under the wrong id.
                String[] iiTs = htn_mstat.split(":");
                String htn = iiTs[0];
                String htn_stat = iiTs[1];

                // First position of this id in the completed list; every per-match value below is
                // read at that index.
                int iii = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(htn);
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(iii);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(iii);
                huntWinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(iii);

                String huntBatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(iii);
                String huntBatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(iii);
                String huntMState = TournamentActivity_Cricket.completed_arr_matchState.get(iii);
                String huntGroupt = TournamentActivity_Cricket.completed_arr_Group.get(iii);
                String mid = TournamentActivity_Cricket.completed_arr_MatchId.get(iii);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(iii);

                String huntTotalOverst = TournamentActivity_Cricket.completed_arr_TotalOvers.get(iii);
                String huntStartDateXs_arr2 = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(iii).split(" ")[0];

                String fi_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(iii);
                String fi_sc = TournamentActivity_Cricket.completed_arr_FI_score.get(iii);
                String fi_wk = TournamentActivity_Cricket.completed_arr_FI_wkt.get(iii);
                String fi_team = TournamentActivity_Cricket.getTeamname(huntBatFirstId);

                String si_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(iii);
                String si_sc = TournamentActivity_Cricket.completed_arr_SI_score.get(iii);
                String si_wk = TournamentActivity_Cricket.completed_arr_SI_wkt.get(iii);
                String si_team = TournamentActivity_Cricket.getTeamname(huntBatSecondId);

                String matchResults2 = "";
                if (huntWinnerId.equals("-")) {
                    matchResults2 = huntWinMargin;
                } else {
                    if(huntWinMargin.equals("Match Tied")){
                        matchResults2 = huntWinMargin+". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(huntWinnerId) + "'.";
                    } else
                        matchResults2 = "\'" + TournamentActivity_Cricket.getTeamname(huntWinnerId) + "\'  " + huntWinMargin;
                }

                // batting team, opposition and wickets of the selected innings
                String _team, _opp, _wkt;
                // The tag picks the side. "1st" means the first-batting team made tpp[0] and the
                // second-batting team is the opposition; "2nd" swaps the two and takes the
                // second-innings wickets.
                if(htn_stat.equals("1st")){
                    hsc = fi_team+":"+fi_sc+":"+fi_wk+":"+fi_ov;
                    _wkt = fi_wk;
                    _team = fi_team;
                    _opp = si_team;
                } else {
                    hsc = si_team+":"+si_sc+":"+si_wk+":"+si_ov;
                    _team = si_team;
                    _wkt = si_wk;
                    _opp = fi_team;
                }

                // The card keeps the match in first-batting order whichever innings made the list.
                listMatches.add(new ViewMatches_Cricket(mid, mnum, fi_team, si_team, huntTotalOverst, fi_sc, fi_wk, fi_ov, TournamentActivity_Cricket.getTeamLogo(huntBatFirstId), si_sc, si_wk, si_ov, TournamentActivity_Cricket.getTeamLogo(huntBatSecondId), matchResults2, "RESULT", huntMState, huntGroupt, huntStartDate));

                if(count<=10) {
                    arr_players.add(_team);
                    arr_teams.add(_opp);
                    arr_match.add(htn_stat);
                    arr_ing.add(hov);
                    // The score cell is the sorted value joined to that innings' wickets, so "180"
                    // and "5" give "180/5". arr_match gets "1st" or "2nd", and arr_ing gets the
                    // overs from the sorted row.
                    arr_score.add(tpp[0]+"/"+_wkt);
                }
                count++;

                if(count>100){
                    break;
                }
            }

            // Labels for showStats_vmix, with five columns: TEAM, OPPOSITION, INNG, OVERS and
            // SCORE. head_oppTeam stays empty because this table sends no arr_oppTeam.
            header = "HIGHEST TOTALS";
            head_player = "TEAM";
            head_team = "OPPOSITION";
            head_match = "INNG";
            head_ing = "OVERS";
            head_oppTeam = "";
            head_score =  "SCORE";

        } else if(subType.equals("Lowest innings totals")){
            // Builds the same two-candidates-per-match lists as the highest-totals branch.
            ArrayList<String> arr_hscore_val = new ArrayList<>();
            ArrayList<String> arr_hscore_ov = new ArrayList<>();
            ArrayList<String> arr_hscore_tn = new ArrayList<>();

            String huntWinMargin, huntWinnerId, huntStartDate, huntMatchId, huntTotalOvers, huntFI_Overs, huntFI_score, huntFI_wkt, huntSI_Overs, huntSI_score, huntSI_wkt;
            for(int i=0;i<TournamentActivity_Cricket.completed_arr_MatchId.size();i++) {
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);
                String llday = huntStartDate.split(" ")[0];
                String lllday = llday.split("-")[2];

                huntMatchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                huntTotalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);
                huntFI_Overs = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                huntFI_score = TournamentActivity_Cricket.completed_arr_FI_score.get(i);
                huntFI_wkt = TournamentActivity_Cricket.completed_arr_FI_wkt.get(i);
                arr_hscore_val.add(huntFI_score);
                arr_hscore_ov.add(huntFI_Overs);
                arr_hscore_tn.add(huntMatchId+":1st");

                huntSI_Overs = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                huntSI_score = TournamentActivity_Cricket.completed_arr_SI_score.get(i);
                huntSI_wkt = TournamentActivity_Cricket.completed_arr_SI_wkt.get(i);
                arr_hscore_val.add(huntSI_score);
                arr_hscore_ov.add(huntSI_Overs);
                arr_hscore_tn.add(huntMatchId+":2nd");

            }

            // Ranked with arraySort_AscDesc instead of arraySort_DescAsc; each row is read the
            // same way, as [score, overs, match id:innings].
            String[][] sorted_array_hscore = MainActivity.arraySort_AscDesc(arr_hscore_val, arr_hscore_ov, arr_hscore_tn);
            int count = 1;
            for(String[] tpp : sorted_array_hscore) {

                String hsc = tpp[0];
                String hov = tpp[1];
                String htn_mstat = tpp[2];
                String[] iiTs = htn_mstat.split(":");
                String htn = iiTs[0];
                String htn_stat = iiTs[1];

                int iii = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(htn);
                huntStartDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(iii);
                huntWinMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(iii);
                huntWinnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(iii);

                String huntBatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(iii);
                String huntBatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(iii);
                String huntMState = TournamentActivity_Cricket.completed_arr_matchState.get(iii);
                String huntGroupt = TournamentActivity_Cricket.completed_arr_Group.get(iii);
                String mid = TournamentActivity_Cricket.completed_arr_MatchId.get(iii);
                String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(iii);

                String huntTotalOverst = TournamentActivity_Cricket.completed_arr_TotalOvers.get(iii);
                String huntStartDateXs_arr2 = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(iii).split(" ")[0];

                String fi_ov = TournamentActivity_Cricket.completed_arr_FI_Overs.get(iii);
                String fi_sc = TournamentActivity_Cricket.completed_arr_FI_score.get(iii);
                String fi_wk = TournamentActivity_Cricket.completed_arr_FI_wkt.get(iii);
                String fi_team = TournamentActivity_Cricket.getTeamname(huntBatFirstId);

                String si_ov = TournamentActivity_Cricket.completed_arr_SI_Overs.get(iii);
                String si_sc = TournamentActivity_Cricket.completed_arr_SI_score.get(iii);
                String si_wk = TournamentActivity_Cricket.completed_arr_SI_wkt.get(iii);
                String si_team = TournamentActivity_Cricket.getTeamname(huntBatSecondId);

                // The result text is built in place in huntWinMargin; with a winner id of "-" it
                // stays the raw margin text, as in the other branches.
                if (!huntWinnerId.equals("-")) {
                    if(huntWinMargin.equals("Match Tied")){
                        huntWinMargin = huntWinMargin+". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(huntWinnerId) + "'.";
                    } else
                        huntWinMargin = "\'" + TournamentActivity_Cricket.getTeamname(huntWinnerId) + "\'  " + huntWinMargin;
                }

                listMatches.add(new ViewMatches_Cricket(mid, mnum, fi_team, si_team, huntTotalOverst, fi_sc, fi_wk, fi_ov, TournamentActivity_Cricket.getTeamLogo(huntBatFirstId), si_sc, si_wk, si_ov, TournamentActivity_Cricket.getTeamLogo(huntBatSecondId), huntWinMargin, "RESULT", huntMState, huntGroupt, huntStartDate));

                // Runs after the card is added above, so the card keeps first-batting order. For a
                // second-innings row, fi_team and si_team are swapped and fi_wk takes the
                // second-innings wickets. From here on, fi_team is the side that made the score
                // and si_team its opponent, as the record and vmix row below expect.
                if(htn_stat.equals("1st")){
                    hsc = fi_team+":"+fi_sc+":"+fi_wk+":"+fi_ov;
                } else {
                    // second innings: swap teams and use its wickets
                    String il = fi_team; fi_team = si_team; si_team = il;
                    hsc = fi_team+":"+si_sc+":"+si_wk+":"+si_ov;
                    fi_wk = si_wk;
                }

                // Rank record: count is the rank, then "Score:" plus the value, then hsc as
                // team:score:wickets:overs of that innings. The last field holds match id, match
                // number, an empty slot (hence "::"), the date token of the start time and the
                // total overs, all joined by colons.
                listRecords.add(new StatsCricket("-", "Team Records", count+"", "Score:"+tpp[0], hsc, mid+":"+mnum+"::"+huntStartDateXs_arr2+":"+huntTotalOverst, "-"));

                if(count<=10) {
                    arr_players.add(fi_team);
                    arr_teams.add(si_team);
                    arr_match.add(htn_stat);
                    arr_ing.add(hov);
                    arr_score.add(tpp[0]+"/"+fi_wk);
                }
                count++;

                if(count>100){
                    break;
                }
            }

            // Same labels and column layout as the highest-totals table, so both go through
            // showStats_vmix.
            header = "LOWEST TOTALS";
            head_player = "TEAM";
            head_team = "OPPOSITION";
            head_match = "INNG";
            head_ing = "OVERS";
            head_oppTeam = "";
            head_score =  "SCORE";
        }

    }

    //vMix buttons
    public void showVmixButtons(){
        // A click while any StatsBackground is running only shows a wait toast, because getRecords
        // may be replacing the arr_* lists at that moment. Otherwise the table is sent with the
        // position "center".
        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingRebuilds > 0) {
                    Toast.makeText(getContext(), "Please wait...", Toast.LENGTH_SHORT).show();
                    return;
                }
                getVmixStats("center");
            }
        });
    }

    /**
     * Routes by the spinner text. The three margin tables go to showStatsOpp_vmix and the two
     * totals tables to showStats_vmix. Any other text sends nothing.
     */
    public void getVmixStats(String panel_pos) {
        String subType = sp_subtype.getSelectedItem().toString();
        if(subType.equals("Largest margin of victory (by runs)")) {
            showStatsOpp_vmix(panel_pos);
        } else if(subType.equals("Largest margin of victory (by wickets)")) {
            showStatsOpp_vmix(panel_pos);
        } else if(subType.equals("Largest margin of victory (by balls remaining)")) {
            showStatsOpp_vmix(panel_pos);
        } else if(subType.equals("Highest innings totals")){
            showStats_vmix(panel_pos);
        } else if(subType.equals("Lowest innings totals")){
            showStats_vmix(panel_pos);
        }
    }

    public void showStats_vmix(String panel_pos) {
        // This relies on the arrays from the last getRecords run. While a refresh is running the
        // button shows a wait message instead; after an empty one, the "No stats found" toast is
        // shown and nothing is sent.
        if (arr_players.size() > 0) {

            String logo_id = "default";
            if(!TournamentActivity_Cricket.logopath.equals("default")){
                logo_id = TournamentActivity_Cricket.TourId + ".png";
            }

            // Each column list becomes one string joined with backticks, so [A, B, C] becomes
            // A`B`C; a backtick inside a team name cannot be told apart from a separator in the
            // result.
            Map<String, Object> stats_vmix = new HashMap<>();
            stats_vmix.put("statsHeader", header);
            stats_vmix.put("head_player", head_player);
            stats_vmix.put("head_team", head_team);
            stats_vmix.put("head_match", head_match);
            stats_vmix.put("head_ing", head_ing);
            stats_vmix.put("head_score", head_score);
            stats_vmix.put("arr_players", TextUtils.join("`", arr_players));
            stats_vmix.put("arr_teams", TextUtils.join("`", arr_teams));
            stats_vmix.put("arr_match", TextUtils.join("`", arr_match));
            stats_vmix.put("arr_ing", TextUtils.join("`", arr_ing));
            stats_vmix.put("arr_score", TextUtils.join("`", arr_score));

            // updates
            EditActivity_Cricket.userVmix.child("statistics").updateChildren(stats_vmix);
            EditActivity_Cricket.updateCurrentPanel_vmx("stats_" + panel_pos);

            Toast.makeText(getContext(), "Stats showing on screen", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getContext(), "No stats found", Toast.LENGTH_SHORT).show();
        }
    }

    public void showStatsOpp_vmix(String panel_pos){
        // Same guard as in showStats_vmix: an empty arr_players means the last run found no rows.
        if (arr_players.size() > 0) {
            // Margin tables send head_oppTeam and arr_oppTeam in place of the innings and overs
            // columns.
            Map<String, Object> stats_vmix = new HashMap<>();
            stats_vmix.put("statsHeader", header);
            stats_vmix.put("head_player", head_player);
            stats_vmix.put("head_team", head_team);
            stats_vmix.put("head_oppTeam", head_oppTeam);
            stats_vmix.put("head_score", head_score);
            stats_vmix.put("arr_players", TextUtils.join("`", arr_players));
            stats_vmix.put("arr_teams", TextUtils.join("`", arr_teams));
            stats_vmix.put("arr_oppTeam", TextUtils.join("`", arr_oppTeam));
            stats_vmix.put("arr_score", TextUtils.join("`", arr_score));

            // updates
            EditActivity_Cricket.userVmix.child("statisticsOpp").updateChildren(stats_vmix);
            EditActivity_Cricket.updateCurrentPanel_vmx("statsOpp_" + panel_pos);

            Toast.makeText(getContext(), "Stats showing on screen", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getContext(), "No stats found", Toast.LENGTH_SHORT).show();
        }
    }

    //Load stats in background
    class StatsBackground extends AsyncTask<String, Void, String> {
        /**
         * Reference to the listMatches that this task's getRecords call built. It is taken right
         * after that call on the worker thread and handed to the adapter in onPostExecute.
         */
        List<ViewMatches_Cricket> builtMatches;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Counted on the main thread before any work starts, so the send button is blocked
            // from the moment a reload is queued.
            pendingRebuilds++;
            tv_limit.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // All record building happens here, off the main thread.
            getRecords();
            builtMatches = listMatches;
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {

            //match adapter
            ViewMatchesCricketAdapter adapter = new ViewMatchesCricketAdapter(getActivity(), builtMatches);
            // A new adapter each time replaces the previous list in full.
            recyclerStatsList.setAdapter(adapter);

            // tv_records is hidden once a load finishes.
            tv_records.setVisibility(View.GONE);
            refreshswipe.setRefreshing(false);
            // Lowered last; once it is back to zero the send button works again.
            pendingRebuilds--;
        }
    }

}
