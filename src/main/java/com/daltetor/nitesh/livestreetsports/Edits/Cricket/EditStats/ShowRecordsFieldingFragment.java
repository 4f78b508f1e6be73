/*
 * Builds the fielding records for a cricket tournament, shows them in a list and pushes a top-ten
 * summary to a shared data node for an on-screen panel. The spinner selection, a swipe refresh and
 * onResume each start a StatsBackground task. That task runs getRecords off the UI thread, reading
 * the static parallel lists held by EditStatsFragment_cricket and TournamentActivity_Cricket, and
 * then binds listRecords to the RecyclerView. getRecords also fills the header strings and the
 * arr_ lists, which the button path (showVmixButtons, getVmixStats, then showStats_vmix or
 * showStatsOpp_vmix) later reads and uploads. So the button only has data to send after at least
 * one getRecords run for the current category.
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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.StatsCricketRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.StatsCricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStatsFragment_cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowRecordsFieldingFragment extends Fragment
{

    Spinner sp_subtype;
    public RecyclerView recyclerStatsList;
    /**
     * Static, so every instance of this fragment shares one list; getRecords replaces it with a
     * new ArrayList instead of clearing it, so a task that already holds the old reference keeps
     * its own rows.
     */
    public static List<StatsCricket> listRecords;
    SwipeRefreshLayout refreshswipe;
    public ProgressDialog progressDialog;
    /**
     * tv_records is hidden once a load finishes and tv_limit is hidden before and during each
     * load.
     */
    public TextView tv_records,tv_limit;
    TextView btn_showStats;
    TournamentActivity_Cricket navAct;
    MainActivity main;
    EditActivity_Cricket editact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views looked up below (recycler, spinner, swipe layout, the two text views and the
        // button) must all exist in this layout, or the calls on them throw NullPointerException.
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();
        // Gives the static list a fresh empty value for each new view, before any background task
        // has filled it.
        listRecords = new ArrayList<>();

        recyclerStatsList = view.findViewById(R.id.recycler_ranklist);
        // The row count changes on every reload, but fixed size only concerns the RecyclerView's
        // own dimensions, which the content does not change.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records =  view.findViewById(R.id.tv_records);
        tv_limit =  view.findViewById(R.id.tv_limit);
        sp_subtype =  view.findViewById(R.id.spinner_format);

        btn_showStats =  view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(TextView.VISIBLE);

        refreshswipe = view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh rebuilds the whole list for the current spinner category;
                // onPostExecute turns the indicator off again.
                new StatsBackground().execute();
            }
        });
        // Shows the loading indicator straight away, because a load also starts from onResume; it
        // stays on until the first task's onPostExecute clears it.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false); // set whether dialog is cancelable or not
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerStatsList.getContext(),
                DividerItemDecoration.VERTICAL
        );
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // These six labels are also the keys that getRecords and getVmixStats compare with equals,
        // so renaming one here without changing those comparisons leaves that category with no
        // records and no upload.
        List<String> categories = new ArrayList<>();
        categories.add("Most stumpings in tournament");
        categories.add("Most catches in tournament");
        categories.add("Most runouts in tournament");
        categories.add("Most stumpings in an innings");
        categories.add("Most catches in an innings");
        categories.add("Most runouts in an innings");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( getContext(), R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(dataAdapter);
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection rebuilds the list for the newly chosen category; the task reads
                // the spinner itself, so the position passed in is not used.
                new StatsBackground().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Wires the button now, but clicking it only sends data once getRecords has filled the
        // arr_ lists.
        showVmixButtons();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so changes made to the shared static lists
        // while it was hidden show up.
        new StatsBackground().execute();
    }

    /**
     * Column headings for the uploaded table; head_match and head_ing are used by tournament
     * categories and head_oppTeam by innings categories, and the unused ones stay blank.
     */
    String header,head_player,head_team,head_match,head_ing,head_oppTeam,head_score;
    /**
     * Parallel columns of the top-ten table: index k in each list is the same player row, and they
     * are joined with backticks on upload.
     */
    ArrayList<String> arr_players,arr_teams,arr_match,arr_ing,arr_score,arr_oppTeam;
    /**
     * Clears every heading and column before a rebuild, so a category that fills only some columns
     * never sends stale values left over from another category.
     */
    public void initialiseArrays()
    {
        header = "";
        head_player = "";
        head_team = "";
        head_match = "";
        head_ing = "";
        head_oppTeam = "";
        head_score = "";
        arr_players = new ArrayList<>();
        arr_teams = new ArrayList<>();
        arr_match = new ArrayList<>();
        arr_ing = new ArrayList<>();
        arr_score = new ArrayList<>();
        arr_oppTeam = new ArrayList<>();
    }


    /**
     * Builds up to 100 ranked StatsCricket rows for the selected category into listRecords and
     * fills at most 10 of them into the arr_ columns. Tournament categories rank the career totals
     * already stored per player. Innings categories first count dismissals from the batting rows,
     * grouped by fielder and match. The method is synchronized on the fragment, as are both upload
     * methods, so an upload never reads the columns halfway through a rebuild.
     */
    public synchronized void getRecords()
    {
        listRecords = new ArrayList<>();
        // Runs on the background thread; the category string chooses the branch below, and a label
        // matching none leaves everything empty.
        String selectedItem = sp_subtype.getSelectedItem().toString();
        EditStatsFragment_cricket ad = (EditStatsFragment_cricket) ShowRecordsFieldingFragment.this.getParentFragment();

        // limit counts rows put into the arr_ columns; each branch sets it to 1 before its loop.
        int limit = 0;
        tv_limit.setVisibility(View.GONE);
        initialiseArrays();


        // Tournament branches rank the career lists, where index j in every list belongs to the
        // player whose id is at index j of playerId_careerList.
        if(selectedItem.equals("Most stumpings in tournament"))
        {
                // Sorts the stumping totals together with match counts and ids; the loop only uses
                // row[2] as the player id and then reads all figures from the original lists by
                // that id.
                String sortedArr [][] = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.fielder_Stump_careerList,
                        EditStatsFragment_cricket.playerMatchCount_careerList,
                        EditStatsFragment_cricket.playerId_careerList);
                // pos is the displayed rank and rises only when a row is kept, so zero-stumping
                // players leave no gaps: kept rows are numbered 1, 2, 3 in order.
                int pos=1;
                limit = 1;
                for(String row [] : sortedArr)
                {
                    String uniqueID = row[2];
                    // Rows whose id is "-" are skipped, with no change to rank or limit.
                    if(!uniqueID.equals("-"))
                    {
                        // indexOf returns the first match, so with duplicate ids every row reads
                        // the first player's figures; the id must be in the list, since -1 makes
                        // the get calls below throw.
                        int pos_indb = EditStatsFragment_cricket.playerId_careerList.indexOf(uniqueID);

                        // The stored totals must be numeric strings; any other value makes
                        // parseInt throw NumberFormatException on the background thread.
                        int stump = Integer.parseInt(EditStatsFragment_cricket.fielder_Stump_careerList.get(pos_indb));

                        if(stump > 0)
                        {
                            String strMatch = EditStatsFragment_cricket.playerMatchCount_careerList.get(pos_indb);

                            String st = stump+"";
                            String ct = EditStatsFragment_cricket.fielder_Catch_careerList.get(pos_indb);
                            String ro = EditStatsFragment_cricket.fielder_RunOuts_careerList.get(pos_indb);
                            String aro = EditStatsFragment_cricket.fielder_AssistRunOuts_careerList.get(pos_indb);
                            // Secondary figures are joined with backticks and leave out the ranked
                            // stat, for example "Mat:4`Ct:2`RO:0`Ass-RO:1" for a keeper ranked on
                            // stumpings.
                            String detail = "Mat:"+strMatch+"`Ct:"+ct+"`RO:"+ro+"`Ass-RO:"+aro;

                            listRecords.add(new StatsCricket(uniqueID,"-",pos+"","St:"+st,detail,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));

                            // limit starts at 1 and goes up after each add, so rows 1 to 10 are
                            // added, limit reaches 11 and later rows go only to listRecords.
                            if(limit<=10)
                            {
                                arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                                arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                                arr_match.add(" ");
                                // The match count goes into arr_ing, not arr_match, which gets a
                                // blank; this lines it up with head_ing = "MATCH" and head_match =
                                // " " below.
                                arr_ing.add(strMatch);
                                arr_score.add(stump+"");
                                limit++;
                            }
                            pos++;
                        }

                        // pos is one past the last kept rank, so the loop stops after the 100th
                        // kept row.
                        if(pos > 100)
                        {
                            break;
                        }
                    }

                }

            // Headings sent with the columns: the player column is titled KEEPER for stumpings and
            // the score column ST.
            header = "Most stumpings";
            head_player = "KEEPER";
            head_team = "TEAM";
            head_match = " ";
            head_ing = "MATCH";
            head_oppTeam = "";
            head_score = "ST";
        }
        else if(selectedItem.equals("Most catches in tournament"))
        {
            // Same ranking as the stumpings branch, using catch totals; the detail string shows
            // stumpings in place of catches.
            String sortedArr [][] = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.fielder_Catch_careerList,
                    EditStatsFragment_cricket.playerMatchCount_careerList,
                    EditStatsFragment_cricket.playerId_careerList);
            int pos=1;
            limit = 1;
            for(String row [] : sortedArr)
            {
                String uniqueID = row[2];
                if(!uniqueID.equals("-"))
                {
                    int pos_indb = EditStatsFragment_cricket.playerId_careerList.indexOf(uniqueID);

                    // Catch totals must be numeric strings, as with stumpings.
                    int catches = Integer.parseInt(EditStatsFragment_cricket.fielder_Catch_careerList.get(pos_indb));

                    if(catches > 0)
                    {
                        String strMatch = EditStatsFragment_cricket.playerMatchCount_careerList.get(pos_indb);

                        String st = EditStatsFragment_cricket.fielder_Stump_careerList.get(pos_indb);
                        String ct = catches+"";
                        String ro = EditStatsFragment_cricket.fielder_RunOuts_careerList.get(pos_indb);
                        String aro = EditStatsFragment_cricket.fielder_AssistRunOuts_careerList.get(pos_indb);
                        String detail = "Mat:"+strMatch+"`St:"+st+"`RO:"+ro+"`Ass-RO:"+aro;

                        // The second StatsCricket value is "-" and the match tag is the fixed text
                        // "No Match Number", because tournament rows do not belong to a single
                        // match.
                        listRecords.add(new StatsCricket(uniqueID,"-",pos+"","Ct:"+catches,detail,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));

                        if(limit<=10)
                        {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                            arr_match.add(" ");
                            arr_ing.add(strMatch);
                            arr_score.add(catches+"");
                            limit++;
                        }
                        pos++;
                    }

                    // Stops after 100 kept rows, as in the stumpings branch.
                    if(pos > 100)
                    {
                        break;
                    }
                }
            }

            header = "Most catches";
            head_player = "FIELDER";
            head_team = "TEAM";
            head_match = " ";
            head_ing = "MATCH";
            head_oppTeam = "";
            head_score = "CT";

        }
        else if(selectedItem.equals("Most runouts in tournament"))
        {
            // Same ranking with run-out totals; assisted run-outs appear only in the detail string
            // and do not count toward the rank here.
            String sortedArr [][] = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.fielder_RunOuts_careerList,
                    EditStatsFragment_cricket.playerMatchCount_careerList,
                    EditStatsFragment_cricket.playerId_careerList);
            int pos=1;
            limit = 1;
            for(String row [] : sortedArr)
            {
                String uniqueID = row[2];
                if(!uniqueID.equals("-"))
                {
                    int pos_indb = EditStatsFragment_cricket.playerId_careerList.indexOf(uniqueID);

                    int runOuts = Integer.parseInt(EditStatsFragment_cricket.fielder_RunOuts_careerList.get(pos_indb));

                   if(runOuts > 0)
                   {
                       String strMatch = EditStatsFragment_cricket.playerMatchCount_careerList.get(pos_indb);

                       String st = EditStatsFragment_cricket.fielder_Stump_careerList.get(pos_indb);
                       String ct = EditStatsFragment_cricket.fielder_Catch_careerList.get(pos_indb);
                       String ro = runOuts+"";
                       String aro = EditStatsFragment_cricket.fielder_AssistRunOuts_careerList.get(pos_indb);
                       String detail = "Mat:"+strMatch+"`St:"+st+"`Ct:"+ct+"`Ass-RO:"+aro;

                       // The label prefix here is "Ro:", which differs in case from the "RO:" used
                       // inside the other details.
                       listRecords.add(new StatsCricket(uniqueID,"-",pos+"","Ro:"+runOuts,detail,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));

                       if(limit<=10)
                       {
                           arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                           arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                           arr_match.add(" ");
                           arr_ing.add(strMatch);
                           arr_score.add(runOuts+"");
                           limit++;
                       }
                       pos++;
                   }

                    if(pos > 100)
                    {
                        break;
                    }

                }
            }

            header = "Most runouts";
            head_player = "FIELDER";
            head_team = "TEAM";
            head_match = " ";
            head_ing = "MATCH";
            head_oppTeam = "";
            head_score = "RO";
        }
        else if(selectedItem.equals("Most stumpings in an innings"))
        {
            // Innings branches rebuild counts from the per-dismissal batting lists; these five
            // lists are parallel, one index per fielder-and-match key.
            ArrayList<String> temp_uniqueTag = new ArrayList<>();
            ArrayList<String> temp_players = new ArrayList<>();
            ArrayList<String> temp_matchid = new ArrayList<>();
            ArrayList<String> temp_inng = new ArrayList<>();
            ArrayList<String> temp_total = new ArrayList<>();

            // Index i must be valid in every batting list read below (dismissal type, fielder,
            // match id, innings), so all of them must be at least as long as
            // BattingUniqueID_arrList.
            for(int i=0;i<EditStatsFragment_cricket.BattingUniqueID_arrList.size();i++)
            {
                String outDetail = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(i);
                // Only dismissals recorded with exactly "st" count as stumpings.
                if(outDetail.equals("st"))
                {
                    String uniqueId = EditStatsFragment_cricket.BatsmenOut_byFielder_arrList.get(i);
                    // Blank or "-" fielder ids are not counted, so a stumping with no recorded
                    // keeper adds nothing.
                    if(!uniqueId.equals("") && !uniqueId.equals("-"))
                    {

                        String matchId = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);
                        String inng = EditStatsFragment_cricket.BattingInng_arrList.get(i);
                        // The key joins fielder and match, for example "P7_M3"; all stumpings by
                        // P7 in M3 add to one count, and the innings saved is the one from the
                        // first such dismissal found.
                        String uniqueTag = uniqueId+"_"+matchId;
                        // A new key starts at "0" and the increment below makes it "1"; a second
                        // stumping under the same key makes it "2".
                        if(temp_uniqueTag.indexOf(uniqueTag) == -1)
                        {
                            temp_uniqueTag.add(uniqueTag);
                            temp_players.add(uniqueId);
                            temp_matchid.add(matchId);
                            temp_inng.add(inng);
                            temp_total.add("0");
                        }
                        // Looked up again so both the new and the existing case update the same
                        // index.
                        int pos = temp_uniqueTag.indexOf(uniqueTag);
                        int upd_total = Integer.parseInt(temp_total.get(pos));
                        upd_total++;
                        temp_total.set(pos,upd_total+"");
                    }

                }
            }

            // The totals list is passed as both sort keys; the loop reads row[0] as the total and
            // row[2] as the key.
            String sortedArr [][] = MainActivity.arraySort_DescAsc(temp_total,temp_total,temp_uniqueTag);
            int pos=1;
            limit = 1;

            for(String row [] : sortedArr)
            {
                String total = row[0];
                String uniquetag = row[2];

                // The key gives back the index in the temp lists, which holds the player, match
                // and innings for this row.
                int inDB_pos = temp_uniqueTag.indexOf(uniquetag);
                String uniqueID = temp_players.get(inDB_pos);
                String matchid = temp_matchid.get(inDB_pos);
                String inng = temp_inng.get(inDB_pos);

                int ttl = Integer.parseInt(total);
                // Keys are only created together with an increment, so every total is at least 1
                // here; the check keeps the same shape as the tournament branches.
                if(ttl > 0)
                {
                    String oppTeam_name,match_startDate,match_number,bat1_id,bat2_id;
                    // Match details come from completed matches first, then live matches; a match
                    // id in neither list falls back to "-" for date, number and both batting team
                    // ids.
                    int completedPos = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                    if(completedPos > -1)
                    {
                        match_startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(completedPos);
                        match_number = TournamentActivity_Cricket.completed_arr_mnum.get(completedPos);
                        bat2_id = TournamentActivity_Cricket.completed_arr_BatSecondId.get(completedPos);
                        bat1_id = TournamentActivity_Cricket.completed_arr_BatFirstId.get(completedPos);
                    }
                    else
                    {
                        int livePos = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if(livePos > -1)
                        {
                            match_startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(livePos);
                            match_number = TournamentActivity_Cricket.live_arr_mnum.get(livePos);
                            bat2_id = TournamentActivity_Cricket.live_arr_BatSecondId.get(livePos);
                            bat1_id = TournamentActivity_Cricket.live_arr_BatFirstId.get(livePos);
                        }
                        else
                        {
                            // With "-" team ids the opposition name comes from getTeamname("-").
                            match_startDate = "-";
                            match_number = "-";
                            bat1_id = "-";
                            bat2_id = "-";
                        }
                    }


                    // Keeps only the text before the first space, so a start value of "D T"
                    // becomes "D", and "-" stays "-".
                    String split [] = match_startDate.split(" ");
                    match_startDate = split[0];

                    String st = ttl+"";
                    // The tag packs match id, match number and date, for example "M3:5::D", in
                    // place of the "No Match Number" used by tournament rows.
                    String tag = matchid+":"+match_number+"::"+match_startDate;
                    listRecords.add(new StatsCricket(uniqueID,"-",pos+"","Stump:"+st,"",tag,TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));
                    // A dismissal in the first innings means the batter's side batted first, so
                    // the fielder's opposition is the bat-first team; any other innings value
                    // picks the bat-second team.
                    if(inng.equals("1st"))
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat1_id);
                    }
                    else
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat2_id);
                    }
                    // Innings categories fill arr_oppTeam and leave arr_match and arr_ing empty,
                    // which is why getVmixStats sends them through showStatsOpp_vmix.
                    if(limit<=10)
                    {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                        arr_oppTeam.add(oppTeam_name);
                        arr_score.add(ttl+"");
                        limit++;
                    }
                    pos++;

                    // Stops after 100 kept rows.
                    if(pos > 100)
                    {
                        break;
                    }
                }

            }

            // Headings for the opposition-style table; head_match and head_ing stay blank because
            // their columns are not filled.
            header = "Most stumpings in an innings";
            head_player = "KEEPER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "ST";

        }
        else if(selectedItem.equals("Most catches in an innings"))
        {
            ArrayList<String> temp_uniqueTag = new ArrayList<>();
            ArrayList<String> temp_players = new ArrayList<>();
            ArrayList<String> temp_matchid = new ArrayList<>();
            ArrayList<String> temp_inng = new ArrayList<>();
            ArrayList<String> temp_total = new ArrayList<>();

            for(int i=0;i<EditStatsFragment_cricket.BattingUniqueID_arrList.size();i++)
            {
                String uniqueId ="",outDetail = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(i);

                // Dismissal type "c" credits the fielder column; the "c & b" branch below credits
                // the bowler column, and both add to the same per-match count.
                if(outDetail.equals("c"))
                {
                    uniqueId = EditStatsFragment_cricket.BatsmenOut_byFielder_arrList.get(i);
                    String inng = EditStatsFragment_cricket.BattingInng_arrList.get(i);

                    if(!uniqueId.equals("") && !uniqueId.equals("-"))
                    {
                        String matchId = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);
                        String uniqueTag = uniqueId+"_"+matchId;
                        if(temp_uniqueTag.indexOf(uniqueTag) == -1)
                        {
                            temp_uniqueTag.add(uniqueTag);
                            temp_players.add(uniqueId);
                            temp_matchid.add(matchId);
                            temp_inng.add(inng);
                            temp_total.add("0");
                        }
                        int pos = temp_uniqueTag.indexOf(uniqueTag);
                        int upd_total = Integer.parseInt(temp_total.get(pos));
                        upd_total++;
                        temp_total.set(pos,upd_total+"");
                    }

                }
                else if(outDetail.equals("c & b"))
                {
                    // caught and bowled: the bowler takes the catch
                    uniqueId = EditStatsFragment_cricket.BatsmenOut_byBowler_arrList.get(i);

                    // The bowler id must not be blank or "-" to be counted.
                    if(!uniqueId.equals("") && !uniqueId.equals("-"))
                    {
                        String matchId = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);
                        String inng = EditStatsFragment_cricket.BattingInng_arrList.get(i);
                        // The key has the same form as for ordinary catches, so a player's
                        // outfield catches and caught-and-bowled catches in one match add to a
                        // single total.
                        String uniqueTag = uniqueId+"_"+matchId;
                        if(temp_uniqueTag.indexOf(uniqueTag) == -1)
                        {
                            temp_uniqueTag.add(uniqueTag);
                            temp_players.add(uniqueId);
                            temp_matchid.add(matchId);
                            temp_inng.add(inng);
                            temp_total.add("0");
                        }
                        int pos = temp_uniqueTag.indexOf(uniqueTag);
                        int upd_total = Integer.parseInt(temp_total.get(pos));
                        upd_total++;
                        temp_total.set(pos,upd_total+"");
                    }
                }

            }

            // Sorted the same way as the stumpings-in-an-innings branch.
            String sortedArr [][] = MainActivity.arraySort_DescAsc(temp_total,temp_total,temp_uniqueTag);
            int pos=1;
            limit = 1;

            for(String row [] : sortedArr)
            {
                String total = row[0];
                String uniquetag = row[2];

                int inDB_pos = temp_uniqueTag.indexOf(uniquetag);
                String uniqueID = temp_players.get(inDB_pos);
                String matchid = temp_matchid.get(inDB_pos);
                String inng = temp_inng.get(inDB_pos);

                int ttl = Integer.parseInt(total);
                if(ttl > 0)
                {
                    String oppTeam_name,match_startDate,match_number,bat1_id,bat2_id;
                    // Match lookup order and "-" fallback are the same as in the stumpings branch.
                    int completedPos = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                    if(completedPos > -1)
                    {
                        match_startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(completedPos);
                        match_number = TournamentActivity_Cricket.completed_arr_mnum.get(completedPos);
                        bat2_id = TournamentActivity_Cricket.completed_arr_BatSecondId.get(completedPos);
                        bat1_id = TournamentActivity_Cricket.completed_arr_BatFirstId.get(completedPos);
                    }
                    else
                    {
                        int livePos = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if(livePos > -1)
                        {
                            match_startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(livePos);
                            match_number = TournamentActivity_Cricket.live_arr_mnum.get(livePos);
                            bat2_id = TournamentActivity_Cricket.live_arr_BatSecondId.get(livePos);
                            bat1_id = TournamentActivity_Cricket.live_arr_BatFirstId.get(livePos);
                        }
                        else
                        {
                            match_startDate = "-";
                            match_number = "-";
                            bat1_id = "-";
                            bat2_id = "-";
                        }
                    }


                    String split [] = match_startDate.split(" ");
                    match_startDate = split[0];

                    String ct = ttl+"";
                    String tag = matchid+":"+match_number+"::"+match_startDate;
                    // Detail is empty for catches; only run-outs carry a direct and assisted
                    // breakdown.
                    listRecords.add(new StatsCricket(uniqueID,"-",pos+"","Catch:"+ct,"",tag,TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));
                    // Same rule for choosing the opposition as in the stumpings branch.
                    if(inng.equals("1st"))
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat1_id);
                    }
                    else
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat2_id);
                    }
                    if(limit<=10)
                    {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                        arr_oppTeam.add(oppTeam_name);
                        arr_score.add(ttl+"");
                        limit++;
                    }
                    pos++;

                    if(pos > 100)
                    {
                        break;
                    }
                }

            }

            header = "Most catches in an innings";
            head_player = "FIELDER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "CT";
        }
        else if(selectedItem.equals("Most runouts in an innings"))
        {
            ArrayList<String> temp_uniqueTag = new ArrayList<>();
            ArrayList<String> temp_players = new ArrayList<>();
            ArrayList<String> temp_matchid = new ArrayList<>();
            ArrayList<String> temp_inng = new ArrayList<>();
            // Run-outs keep separate direct and assisted counts next to the total, all indexed by
            // the same key.
            ArrayList<String> temp_directROs = new ArrayList<>();
            ArrayList<String> temp_assistROs = new ArrayList<>();
            ArrayList<String> temp_total = new ArrayList<>();

            for(int i=0;i<EditStatsFragment_cricket.BattingUniqueID_arrList.size();i++)
            {
                String outDetail = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(i);
                // Only dismissals recorded exactly as "run out" are counted.
                if(outDetail.equals("run out"))
                {
                    // Each run-out row can credit two players: the first fielder column and the
                    // second fielder column.
                    String uniqueId1 = EditStatsFragment_cricket.BatsmenOut_byFielder_arrList.get(i);
                    String uniqueId2 = EditStatsFragment_cricket.BatsmenOut_byFielder2_arrList.get(i);
                    String inng = EditStatsFragment_cricket.BattingInng_arrList.get(i);

                    // first fielder gets a direct run out
                    if(!uniqueId1.equals("") && !uniqueId1.equals("-"))
                    {

                        String matchId = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);
                        // If the same id is in both fielder columns, both blocks update one key:
                        // direct 1, assisted 1, total 2.
                        String uniqueTag = uniqueId1+"_"+matchId;
                        if(temp_uniqueTag.indexOf(uniqueTag) == -1)
                        {
                            temp_uniqueTag.add(uniqueTag);
                            temp_players.add(uniqueId1);
                            temp_matchid.add(matchId);
                            temp_inng.add(inng);
                            temp_directROs.add("0");
                            temp_assistROs.add("0");
                            temp_total.add("0");
                        }
                        int pos = temp_uniqueTag.indexOf(uniqueTag);

                        // Direct count and total go up together, so the total always equals direct
                        // plus assisted.
                        int upd_dRO = Integer.parseInt(temp_directROs.get(pos));
                        upd_dRO++;
                        temp_directROs.set(pos,upd_dRO+"");

                        int upd_total = Integer.parseInt(temp_total.get(pos));
                        upd_total++;
                        temp_total.set(pos,upd_total+"");
                    }

                    // second fielder gets an assisted run out
                    if(!uniqueId2.equals("") && !uniqueId2.equals("-"))
                    {
                        String matchId = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);
                        // The assisting fielder's key is built from the same match id, so one
                        // run-out adds one to each of two different keys when the fielders differ.
                        String uniqueTag = uniqueId2+"_"+matchId;
                        if(temp_uniqueTag.indexOf(uniqueTag) == -1)
                        {
                            temp_uniqueTag.add(uniqueTag);
                            temp_players.add(uniqueId2);
                            temp_matchid.add(matchId);
                            temp_inng.add(inng);
                            temp_directROs.add("0");
                            temp_assistROs.add("0");
                            temp_total.add("0");
                        }
                        int pos = temp_uniqueTag.indexOf(uniqueTag);

                        int upd_aRO = Integer.parseInt(temp_assistROs.get(pos));
                        upd_aRO++;
                        temp_assistROs.set(pos,upd_aRO+"");

                        int upd_total = Integer.parseInt(temp_total.get(pos));
                        upd_total++;
                        temp_total.set(pos,upd_total+"");
                    }


                }
            }

            // Unlike the other branches, the second sort key is the direct run-out count.
            String sortedArr [][] = MainActivity.arraySort_DescDesc(temp_total,temp_directROs,temp_uniqueTag);
            int pos=1;
            limit = 1;

            for(String row [] : sortedArr)
            {
                String uniquetag = row[2];
                int inDB_pos = temp_uniqueTag.indexOf(uniquetag);

                String uniqueID = temp_players.get(inDB_pos);
                String matchid = temp_matchid.get(inDB_pos);
                String inng = temp_inng.get(inDB_pos);
                // All figures are read back from the temp lists by key instead of from the sorted
                // row.
                String total = temp_total.get(inDB_pos);
                String dR = temp_directROs.get(inDB_pos);
                String aR = temp_assistROs.get(inDB_pos);


                int ttl = Integer.parseInt(total);
                if(ttl > 0)
                {
                    String oppTeam_name,match_startDate,match_number,bat1_id,bat2_id;
                    int completedPos = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                    if(completedPos > -1)
                    {
                        match_startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(completedPos);
                        match_number = TournamentActivity_Cricket.completed_arr_mnum.get(completedPos);
                        bat2_id = TournamentActivity_Cricket.completed_arr_BatSecondId.get(completedPos);
                        bat1_id = TournamentActivity_Cricket.completed_arr_BatFirstId.get(completedPos);
                    }
                    else
                    {
                        int livePos = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if(livePos > -1)
                        {
                            match_startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(livePos);
                            match_number = TournamentActivity_Cricket.live_arr_mnum.get(livePos);
                            bat2_id = TournamentActivity_Cricket.live_arr_BatSecondId.get(livePos);
                            bat1_id = TournamentActivity_Cricket.live_arr_BatFirstId.get(livePos);
                        }
                        else
                        {
                            match_startDate = "-";
                            match_number = "-";
                            bat1_id = "-";
                            bat2_id = "-";
                        }
                    }


                    String split [] = match_startDate.split(" ");
                    match_startDate = split[0];

                    String tag = matchid+":"+match_number+"::"+match_startDate;
                    // Shows the breakdown behind the total, for example "Direct:1`Assist:2" for a
                    // total of 3.
                    String detail = "Direct:"+dR+"`Assist:"+aR;
                    // The label text is "RunOuts:" followed by the combined total, which is also
                    // the value uploaded as the score.
                    listRecords.add(new StatsCricket(uniqueID,"-",pos+"","RunOuts:"+ttl,detail,tag,TournamentActivity_Cricket.getPlayerTeamName(uniqueID)));
                    if(inng.equals("1st"))
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat1_id);
                    }
                    else
                    {
                        oppTeam_name = TournamentActivity_Cricket.getTeamname(bat2_id);
                    }
                    if(limit<=10)
                    {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(uniqueID));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(uniqueID));
                        arr_oppTeam.add(oppTeam_name);
                        arr_score.add(ttl+"");
                        limit++;
                    }
                    pos++;

                    if(pos > 100)
                    {
                        break;
                    }
                }

            }

            // Run-out headings are sent the same way as the other innings categories.
            header = "Most runouts in an innings";
            head_player = "FIELDER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "RO";
        }
    }

    /**
     * The button always uses the "center" side, which becomes part of the panel name sent to
     * updateCurrentPanel_vmx.
     */
    public void showVmixButtons()
    {
        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVmixStats("center");
            }
        });

    }

    /**
     * Sends tournament categories to showStats_vmix and innings categories to showStatsOpp_vmix,
     * matching which columns getRecords filled; an unknown label sends nothing.
     */
    public void getVmixStats(String side)
    {
        String selectedItem = sp_subtype.getSelectedItem().toString();
        if(selectedItem.equals("Most stumpings in tournament"))
        {
            showStats_vmix(side);
        }
        else if(selectedItem.equals("Most catches in tournament"))
        {
            showStats_vmix(side);
        }
        else if(selectedItem.equals("Most runouts in tournament"))
        {
            showStats_vmix(side);
        }
        else if(selectedItem.equals("Most stumpings in an innings"))
        {
            showStatsOpp_vmix(side);
        }
        else if(selectedItem.equals("Most catches in an innings"))
        {
            showStatsOpp_vmix(side);
        }
        else if(selectedItem.equals("Most runouts in an innings"))
        {
            showStatsOpp_vmix(side);
        }

    }

    /**
     * Uploads the tournament-style table under the "statistics" child and then switches the
     * current panel to "stats_" plus the side, for example "stats_center".
     */
    public synchronized void showStats_vmix(String side)
    {
        // The columns are null until the first getRecords run and empty when no player has a
        // non-zero total; either case only shows a "No stats found" toast.
        if(arr_players != null && arr_players.size() > 0)
        {
            Map<String,Object> mapPlayers = new HashMap<>();
            mapPlayers.put("statsHeader",header);
            mapPlayers.put("head_player",head_player);
            mapPlayers.put("head_team",head_team);
            mapPlayers.put("head_match",head_match);
            mapPlayers.put("head_ing",head_ing);
            mapPlayers.put("head_score",head_score);

            // Each column is sent as one backtick-joined string, for example players ["A","B"]
            // become "A`B", in the same order as the other columns.
            mapPlayers.put("arr_players",TextUtils.join("`",arr_players));
            mapPlayers.put("arr_teams",TextUtils.join("`",arr_teams));
            // arr_match holds only blanks and arr_ing holds the match counts for tournament
            // categories.
            mapPlayers.put("arr_match",TextUtils.join("`",arr_match));
            mapPlayers.put("arr_ing",TextUtils.join("`",arr_ing));
            mapPlayers.put("arr_score",TextUtils.join("`",arr_score));
            // The map holds only the headings and columns used by this table; head_oppTeam and
            // arr_oppTeam are not sent.
            EditActivity_Cricket.userVmix.child("statistics").updateChildren(mapPlayers);

            // The panel is switched after the data write is issued, with the panel name built from
            // the side passed in.
            EditActivity_Cricket.updateCurrentPanel_vmx("stats_"+side);
            Toast.makeText(getContext(),"Stats showing on screen",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getContext(),"No stats found",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uploads the innings-style table under "statisticsOpp" and switches to the "statsOpp_" panel,
     * sending the opposition column instead of the match and innings columns.
     */
    public synchronized void showStatsOpp_vmix(String side)
    {
        // The same null-or-empty check as showStats_vmix decides between uploading and the "No
        // stats found" toast.
        if(arr_players != null && arr_players.size() > 0)
        {
            Map<String,Object> mapPlayers = new HashMap<>();
            mapPlayers.put("statsHeader",header);
            mapPlayers.put("head_player",head_player);
            mapPlayers.put("head_team",head_team);
            mapPlayers.put("head_oppTeam",head_oppTeam);
            mapPlayers.put("head_score",head_score);

            mapPlayers.put("arr_players",TextUtils.join("`",arr_players));
            mapPlayers.put("arr_teams",TextUtils.join("`",arr_teams));
            mapPlayers.put("arr_oppTeam",TextUtils.join("`",arr_oppTeam));
            mapPlayers.put("arr_score",TextUtils.join("`",arr_score));
            // A separate child node from showStats_vmix, so the two table shapes do not overwrite
            // each other's keys.
            EditActivity_Cricket.userVmix.child("statisticsOpp").updateChildren(mapPlayers);
            EditActivity_Cricket.updateCurrentPanel_vmx("statsOpp_"+side);
            Toast.makeText(getContext(),"Stats showing on screen",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getContext(),"No stats found",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs getRecords on a worker thread and binds the result on the UI thread; tasks started with
     * execute run one after another, and getRecords is synchronized as well.
     */
    class StatsBackground extends AsyncTask<String,Void,String>
    {
        /**
         * Holds the list this task built, so onPostExecute binds that list even if another run
         * later replaces the static listRecords.
         */
        List<StatsCricket> records;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            tv_limit.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // All list building happens here, off the UI thread, and it reads the shared static
            // lists without taking a copy first.
            getRecords();
            // Taken straight after getRecords returns, so it refers to the list that this call
            // just assigned.
            records = listRecords;
            // The returned text is not used by onPostExecute.
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            // A new adapter is made for every load rather than updating the old one, so the list
            // always shows exactly this task's rows.
            StatsCricketRecyclerAdapter recordAdapter = new StatsCricketRecyclerAdapter(getActivity(),records);
            recyclerStatsList.setAdapter(recordAdapter);
            tv_records.setVisibility(View.GONE);
            // Ends the loading indicator started in onCreateView or by a swipe refresh.
            refreshswipe.setRefreshing(false);
        }

    }


}
