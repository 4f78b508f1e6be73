/*
 * Builds batting leaderboards for a cricket tournament, shows them in a list, and can send the
 * current board's top ten with its column headings to EditActivity_Cricket.userVmix. A spinner
 * choice, a pull to refresh or a resume starts a StatsBackground task. Its doInBackground calls
 * getRecords, which picks one branch by the spinner text and ranks rows from the static parallel
 * lists of EditStatsFragment_cricket. It adds match details from TournamentActivity_Cricket and
 * fills the static listRecords that onPostExecute binds. getRecords also rewrites the header,
 * head_ and arr_ fields, which the send button reads through getVmixStats, so a send reflects the
 * last board built.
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

/**
 * One screen holds all eighteen batting boards: a single spinner picks the board, and every board
 * goes through the same task, the same getRecords method and the same two send methods. Adding a
 * board means adding its spinner text, a matching getRecords branch and a matching getVmixStats
 * route, all with the exact same string.
 */
public class ShowRecordsBattingFragment extends Fragment {

    TournamentActivity_Cricket navAct;
    EditActivity_Cricket editact;
    MainActivity main;

    /**
     * Set from this fragment's own view in onCreateView; the background task writes to it.
     */
    public RecyclerView recyclerStatsList;
    /**
     * Shared by every instance because it is static. getRecords replaces it with a new list on
     * each run rather than clearing it, so a list already handed to an adapter keeps its rows. It
     * holds at most 100 records, because each branch stops once its rank counter passes 100.
     */
    public static List<StatsCricket> listRecords;

    /**
     * Pull-to-refresh container around the list. A pull runs a fresh StatsBackground, and
     * onPostExecute turns its indicator off again.
     */
    SwipeRefreshLayout refreshswipe;
    public ProgressDialog progressDialog;

    /**
     * tv_records is hidden after every load; tv_limit shows the minimum-innings note for the two
     * qualification boards and is hidden at the start of every load.
     */
    public TextView tv_records, tv_limit;
    /**
     * Board selector. Its selected text is the key that getRecords and getVmixStats compare with
     * equals, so the strings added in onCreateView must match those comparisons character for
     * character.
     */
    Spinner sp_subtype;

    /**
     * Send button; its click handler is attached in showVmixButtons.
     */
    TextView btn_showStats;

    /**
     * Title of the current board, set at the end of each getRecords branch and sent as
     * statsHeader.
     */
    String header;
    /**
     * Column headings for the sent table. Tournament boards set head_match and head_ing and leave
     * head_oppTeam empty, while single-innings boards do the reverse, matching which send method
     * getVmixStats chooses.
     */
    String head_player, head_team, head_match, head_ing, head_score, head_oppTeam;
    /**
     * Top-ten columns for sending, filled only while a branch's rank is 10 or less. All the lists
     * in one board receive one entry per top-ten record. arr_match and arr_ing are filled by
     * tournament boards and arr_oppTeam by single-innings boards. They stay null until getRecords
     * first runs initialiseArrays.
     */
    ArrayList<String> arr_players, arr_teams, arr_match, arr_ing, arr_score, arr_oppTeam;

    /**
     * Inflates the layout, wires the list, spinner, refresh and send controls, and shows the
     * refresh indicator straight away so the first load looks busy until a task finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        recyclerStatsList = (RecyclerView) v.findViewById(R.id.recycler_ranklist);
        // The list's own size does not depend on how many records the adapter holds, so a new
        // adapter per load does not force a relayout of the RecyclerView itself.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records = (TextView) v.findViewById(R.id.tv_records);
        tv_limit = (TextView) v.findViewById(R.id.tv_limit);

        sp_subtype = (Spinner) v.findViewById(R.id.spinner_format);

        btn_showStats = (TextView) v.findViewById(R.id.btn_showStats);
        // The send button is made visible here; it starts out hidden in the layout or could be.
        btn_showStats.setVisibility(View.VISIBLE);

        refreshswipe = (SwipeRefreshLayout) v.findViewById(R.id.swipe);
        // Every pull starts a new task instead of reusing one, because an AsyncTask instance can
        // be executed only once.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new StatsBackground().execute();
            }
        });
        // Turned on before any load is queued; the first onPostExecute sets it back to false.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        // Cannot be dismissed by the user: a cancelable false dialog ignores the back key and
        // outside touches.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        // Draws a line between consecutive rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // The order here is the order shown in the dropdown. Each text is also the key tested in
        // getRecords and getVmixStats, so renaming one here without renaming it there leaves that
        // board with no branch and an empty list.
        List<String> subtypes = new ArrayList<>();
        subtypes.add("Most runs in tournament");
        subtypes.add("Highest scores");
        subtypes.add("Most SIXES in tournament");
        subtypes.add("Most FOURS in tournament");
        subtypes.add("Most ducks in tournament");
        subtypes.add("Highest tournament batting average");
        subtypes.add("Highest tournament strike rate");

        // Boards from here through the fastest-innings boards rank single innings rather than
        // tournament totals, except the 30s, 50s, 100s counts, which are per player.
        subtypes.add("Highest strike rate in an innings");
        subtypes.add("Most SIXES in an innings");
        subtypes.add("Most FOURS in an innings");
        subtypes.add("Most runs from FOURS and SIXES in an innings");

        // Milestone counts per player, then the longest innings by balls and the fastest 30, 50
        // and 100 by balls taken.
        subtypes.add("Most 30's in a tournament");
        subtypes.add("Most 50's in a tournament");
        subtypes.add("Most 100's in a tournament");
        subtypes.add("Longest individual innings (by balls)");
        subtypes.add("Fastest 30's");
        subtypes.add("Fastest 50's");
        subtypes.add("Fastest 100's");

        // The closed spinner uses the app's spinner_item layout, while the open dropdown uses the
        // platform's simple dropdown row.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, subtypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(arrayAdapter);
        // Any change of board reloads the list, because getRecords reads the spinner's current
        // selection to decide which branch runs.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                new StatsBackground().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Attaches the send handler once the spinner exists, since getVmixStats reads the spinner
        // on each click.
        showVmixButtons();

        return v;
    }

    /**
     * Reloads on every resume, so returning to the screen picks up any change made to the shared
     * stats lists while it was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        new StatsBackground().execute();
    }

    /**
     * Runs getRecords off the main thread and binds the result on it. onPreExecute and
     * onPostExecute touch views, so they run on the main thread, while doInBackground must not
     * touch views; that is why getRecords routes its one view change through showLimit.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        /**
         * Reference to the list this run produced, captured right after getRecords so
         * onPostExecute binds that list rather than reading the static field later.
         */
        List<StatsCricket> records;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hidden at the start of every load so the minimum-innings note from a qualification
            // board does not linger after switching to another board; only those two boards show
            // it again.
            tv_limit.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // The records are built off the main thread from the static stats lists. The result
            // string is not used; onPostExecute binds the list this run built.
            getRecords();
            records = listRecords;
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            // A new adapter per load replaces the previous one entirely, so rows from the last
            // board are dropped even when the new list is empty.
            StatsCricketRecyclerAdapter adapter = new StatsCricketRecyclerAdapter(getActivity(), records);
            recyclerStatsList.setAdapter(adapter);

            // Hidden after every load, whether or not any record was found.
            tv_records.setVisibility(View.GONE);
            // Stops the pull-to-refresh indicator started either by a pull or by the
            // setRefreshing(true) call in onCreateView.
            refreshswipe.setRefreshing(false);
        }
    }

    /**
     * Clears the title, headings and top-ten columns before a branch fills them, so a send after
     * switching boards never mixes columns from two boards. A subtype matching no branch therefore
     * leaves all of them empty and the send methods report that no stats were found.
     */
    public void initialiseArrays() {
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
        arr_oppTeam = new ArrayList<>();
        arr_score = new ArrayList<>();
    }

    /**
     * Sets the limit note on the main thread: getRecords runs in the task's doInBackground, where
     * a view must not be changed.
     */
    void showLimit(final String text, final int visibility) {
        // Posting to the view's queue moves the change onto the main thread; the text and
        // visibility are applied some time after getRecords returns, usually before or around
        // onPostExecute.
        tv_limit.post(new Runnable() {
            @Override
            public void run() {
                tv_limit.setText(text);
                tv_limit.setVisibility(visibility);
            }
        });
    }

    /**
     * Rebuilds listRecords and the send fields for the board chosen in the spinner. Every branch
     * follows one pattern: rank rows with a MainActivity sort helper, map each returned id back to
     * its position in the parallel lists with indexOf, skip ids equal to "-" and rows that fail
     * the branch's filter, then build a StatsCricket per kept row with a rank from 1 upward. It is
     * synchronized on the fragment, like the two send methods, so a send waits until a running
     * rebuild has finished.
     */
    public synchronized void getRecords() {

        // A fresh list, not a cleared one, so an adapter still showing the previous list is not
        // changed under it.
        listRecords = new ArrayList<>();
        // The selected text decides the branch; it is compared with equals against the same
        // strings that onCreateView added to the spinner.
        String subtype = sp_subtype.getSelectedItem().toString();

        EditStatsFragment_cricket fragStats = (EditStatsFragment_cricket) getParentFragment();

        // Must run before the branch so every branch starts from empty columns and blank headings.
        initialiseArrays();

        // Ranks players by tournament runs. The sort helper receives runs, balls faced and player
        // ids; each returned row carries the player id at index 2, and the rank order follows the
        // row order the helper returns.
        if (subtype.equals("Most runs in tournament")) {

            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_Runs_careerList, EditStatsFragment_cricket.batsmen_BallsFaced_careerList, EditStatsFragment_cricket.playerId_careerList);
            // Rank of the next record. It rises only when a record is actually added, so skipped
            // rows leave no gaps: rows with 0 runs, 45 runs, id "-", then 30 runs give ranks 1 and
            // 2 to the 45 and the 30.
            int count = 1;
            for (String[] entry : sorted) {

                String playerid = entry[2];
                // Rows whose id is "-" are passed over before any lookup and do not count toward
                // the 100-record stop.
                if (!playerid.equals("-")) {
                    // Maps the id back to its first position in playerId_careerList; every other
                    // career list is read at that same position, so those lists must stay parallel
                    // to the id list.
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    int parvalue = Integer.parseInt(EditStatsFragment_cricket.batsmen_Runs_careerList.get(index));
                    // Players with no runs are left out of this board, and a non-numeric runs
                    // string would make parseInt throw and end the whole rebuild.
                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String notout = EditStatsFragment_cricket.batsmen_NOTOUT_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        // Detail fields are joined with a backtick between each label and value
                        // pair, for example
                        // "Mat:3`Inng:3`Balls:40`Avg:22.50`SR:112.50`NotOut:1`Best:30" for values
                        // as stored.
                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Balls:" + balls + "`Avg:" + avg + "`SR:" + sr + "`NotOut:" + notout + "`Best:" + hs;
                        // The arguments are the player id, "-", the rank as text, the headline
                        // value with its label, the detail string, the match text "No Match
                        // Number" used by every tournament-total board, and the player's team
                        // name.
                        StatsCricket record = new StatsCricket(playerid, "-", "" + count, "Runs:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record);

                        // Only ranks 1 to 10 go into the send columns; here the INNG column takes
                        // innings and the HS column takes the highest score, matching the headings
                        // set after the loop.
                        if (count <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(inngs);
                            arr_ing.add(hs);
                            arr_score.add("" + parvalue);
                        }

                        // Incremented after adding, so after the hundredth record it reads 101.
                        count++;
                    }

                    // Checked after every non-"-" row, so once the hundredth record lifts the
                    // counter to 101 the loop stops and the board holds at most 100 records.
                    if (count > 100) {
                        break;
                    }
                }
            }

            // Headings for the tournament layout; head_oppTeam stays empty because this board is
            // sent through showStats_vmix, which does not send it.
            header = "MOST  RUNS  SCORER";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "HS";
            head_oppTeam = "";
            head_score = "RUNS";

        } else if (subtype.equals("Highest scores")) {

            // Ranks single innings by runs. The sort helper receives innings runs, balls faced and
            // each innings' unique id, and index 2 of each returned row is that unique id.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.BatsmenRuns_arrList, EditStatsFragment_cricket.BatsmenBallsF_arrList, EditStatsFragment_cricket.BattingUniqueID_arrList);
            int count = 1;

            for (String[] entry : sorted) {
                String uniqueid = entry[2];

                // The unique id is mapped back to its first position in BattingUniqueID_arrList;
                // player, inning, match id and all scoring values are read at that position in
                // their parallel lists.
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid);

                String playerid = EditStatsFragment_cricket.BattingPID_arrList.get(index);
                String inning = EditStatsFragment_cricket.BattingInng_arrList.get(index);
                String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);

                String matchstartdate = "-";
                String mnum = "-";
                String secondteamid = "-";
                String firstteamid = "-";

                // Match details come from the completed-match lists first and from the live-match
                // lists only if the id is not completed. If the match is in neither, the start
                // date, match number and both team ids stay "-".
                int ind_com = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                if (ind_com > -1) {
                    matchstartdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com);
                    mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com);
                    secondteamid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com);
                    firstteamid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com);
                } else {
                    int ind_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                    if (ind_live > -1) {
                        matchstartdate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live);
                        mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live);
                        secondteamid = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live);
                        firstteamid = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live);
                    }
                }

                // Rows with player id "-" are skipped, but the match lookup above still ran for
                // them.
                if (!playerid.equals("-")) {
                    String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);
                    int parvalue = Integer.parseInt(runs);

                    if (parvalue > 0) {
                        String balls = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                        String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                        String sr = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);

                        // An unbeaten innings is marked by appending " *" to the runs text, so
                        // "45" becomes "45 *" in the headline and in the sent score column.
                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }
                        // Keeps only the text before the first space of the start value; when the
                        // match was not found, "-" has no space and stays "-".
                        String[] date = matchstartdate.split(" ");
                        String matchstart = date[0];

                        String perfString = "Balls:" + balls + "`4s:" + fours + "`6s:" + sixes + "`SR:" + sr + "`Inng:" + inning;
                        // The match text has the form id, colon, match number, two colons, start,
                        // so a match "M1" missing from both lists gives "M1:-::-".
                        StatsCricket record = new StatsCricket(playerid, "-", "" + count, "Runs:" + runs, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record);

                        // The opposition is the side that did not bat in this inning: for "1st" it
                        // is the team batting second, otherwise the team batting first. With no
                        // match found, "-" is passed to getTeamname.
                        String teamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(secondteamid) : TournamentActivity_Cricket.getTeamname(firstteamid);

                        // Single-innings boards fill the opposition column instead of the match
                        // and innings columns, matching showStatsOpp_vmix, which getVmixStats uses
                        // for this board.
                        if (count <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_oppTeam.add(teamName);
                            arr_score.add("" + runs);
                        }

                        count++;
                    }
                    if (count > 100) {
                        break;
                    }
                }
            }

            header = "Highest scores";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "RUNS";

        } else if (subtype.equals("Highest tournament batting average")) {

            // Sets a minimum number of innings for the average board. The helper receives innings,
            // match counts and player ids, and the first returned rows supply the innings counts
            // used for the threshold.
            String[][] sorted = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerMatchCount_careerList, EditStatsFragment_cricket.playerId_careerList);
            int count = 0;
            int totalInnings = 0;
            for (String[] entry : sorted) {
                // Sums index 0 of the first rows, at most ten of them, because the loop breaks
                // when the counter reaches 10; fewer rows just mean a smaller divisor.
                int inng = Integer.parseInt(entry[0]);
                totalInnings = totalInnings + inng;
                count++;
                if (count == 10) {
                    break;
                }
            }

            // average innings of the top 10 players decides the minimum innings required
            int average = count > 0 ? totalInnings / count : 0;
            // Integer division decides the band: a sum of 180 over ten rows gives 18 and a limit
            // of 10, 259 gives 25 and still 10, and 260 gives 26 and a limit of 20. An empty list
            // gives an average of 0, so no limit and no note.
            int limit = 0;

            if (average == 0) {
                limit = 0;
            } else if (average <= 25) {
                limit = 10;
                showLimit("* Player must played 10 Innings", View.VISIBLE);
            } else if (average > 25) {
                limit = 20;
                showLimit("* Player must played 20 Innings", View.VISIBLE);
            }

            // Ranks players by batting average, with the helper also given runs and ids; the
            // players are then filtered against the limit worked out above.
            String[][] sorted_arr = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.batsmen_AVG_careerList, EditStatsFragment_cricket.batsmen_Runs_careerList, EditStatsFragment_cricket.playerId_careerList);
            int count_av = 1;
            for (String[] entry_av : sorted_arr) {

                String playerid = entry_av[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String average_player = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                    String inng_player = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                    int parvalue = Integer.parseInt(inng_player);

                    // A player needs an average text other than "0.00" and at least limit innings.
                    // With a limit of 10, a player with 9 innings is skipped however high the
                    // average, and the rank of the next qualifier is not affected.
                    if (!average_player.equals("0.00") && parvalue >= limit) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String runs_per = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String notout = EditStatsFragment_cricket.batsmen_NOTOUT_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + parvalue + "`Runs:" + runs_per + "`Balls:" + balls + "`SR:" + sr + "`NotOut:" + notout + "`Best:" + hs;
                        StatsCricket record_av = new StatsCricket(playerid, "-", "" + count_av, "Avg:" + average_player, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_av);

                        // For this board the MATCH column gets matches played, RUNS gets
                        // tournament runs and AVG gets the average text as stored.
                        if (count_av <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(matches);
                            arr_ing.add(runs_per);
                            arr_score.add("" + average_player);
                        }

                        count_av++;
                    }

                    if (count_av > 100) {
                        break;
                    }
                }
            }

            header = "Highest Averages in Batting";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "RUNS";
            head_oppTeam = "";
            head_score = "AVG";

        } else if (subtype.equals("Highest tournament strike rate")) {

            // Same threshold rule as the average board: the innings of up to the first ten rows
            // are summed and divided, with 25 or below requiring 10 innings and above 25 requiring
            // 20.
            String[][] sorted = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerMatchCount_careerList, EditStatsFragment_cricket.playerId_careerList);
            int count = 0;
            int totalInnings = 0;
            for (String[] entry : sorted) {
                int inng = Integer.parseInt(entry[0]);
                totalInnings = totalInnings + inng;
                count++;
                if (count == 10) {
                    break;
                }
            }

            // average innings of the top 10 players decides the minimum innings required
            int average = count > 0 ? totalInnings / count : 0;
            int limit = 0;

            if (average == 0) {
                limit = 0;
            } else if (average <= 25) {
                limit = 10;
                showLimit("* Player must played 10 Innings", View.VISIBLE);
            } else if (average > 25) {
                limit = 20;
                showLimit("* Player must played 20 Innings", View.VISIBLE);
            }

            // Ranks players by tournament strike rate, with runs and ids passed alongside;
            // qualification is applied per player below.
            String[][] sorted_arr = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.batsmen_StrikeRate_careerList, EditStatsFragment_cricket.batsmen_Runs_careerList, EditStatsFragment_cricket.playerId_careerList);
            int count_sr = 1;
            for (String[] entry_sr : sorted_arr) {

                String playerid = entry_sr[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String strikerate_player = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                    String inng_player = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                    int parvalue = Integer.parseInt(inng_player);

                    // A strike-rate text of "0.00" or fewer than limit innings leaves the player
                    // out.
                    if (!strikerate_player.equals("0.00") && parvalue >= limit) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String runs_per = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String notout = EditStatsFragment_cricket.batsmen_NOTOUT_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + parvalue + "`Runs:" + runs_per + "`Balls:" + balls + "`Avg:" + avg + "`NotOut:" + notout + "`Best:" + hs;
                        StatsCricket record_sr = new StatsCricket(playerid, "-", "" + count_sr, "SR:" + strikerate_player, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sr);

                        if (count_sr <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            // A single space fills the first column, under the single-space
                            // heading set below, so the visible MATCH column takes the matches
                            // played from arr_ing.
                            arr_match.add(" ");
                            arr_ing.add(matches);
                            arr_score.add("" + strikerate_player);
                        }

                        count_sr++;
                    }

                    if (count_sr > 100) {
                        break;
                    }
                }
            }

            header = "Highest Strike Rates";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = " ";
            head_ing = "MATCH";
            head_oppTeam = "";
            head_score = "SR";

        } else if (subtype.equals("Highest strike rate in an innings")) {

            // Ranks single innings by strike rate, with runs and unique ids passed alongside; each
            // returned id is mapped back to its innings position.
            String[][] sorted_arrList = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.BatsmenSR_arrList, EditStatsFragment_cricket.BatsmenRuns_arrList, EditStatsFragment_cricket.BattingUniqueID_arrList);
            int count_sr_inn = 1;
            for (String[] entry_sr_inn : sorted_arrList) {
                String uniqueid_sr_inn = entry_sr_inn[2];
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid_sr_inn);
                String playerid_sr_inn = EditStatsFragment_cricket.BattingPID_arrList.get(index);

                if (!playerid_sr_inn.equals("-")) {
                    String strikerate_sr_inn = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);
                    String balls_sr_inn = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                    String inng_sr_inn = EditStatsFragment_cricket.BattingInng_arrList.get(index);

                    String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);
                    String matchstartdate = "-";
                    String mnum = "-";
                    String teamid_sec = "-";
                    String teamid_fir = "-";

                    int ind_com = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);

                    if (ind_com > -1) {
                        matchstartdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com);
                        mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com);
                        teamid_sec = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com);
                        teamid_fir = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com);
                    } else {
                        int ind_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if (ind_live > -1) {
                            matchstartdate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live);
                            teamid_sec = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live);
                            teamid_fir = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live);
                        }
                    }

                    // An innings needs a strike-rate text other than "0.00" and at least 5 balls
                    // faced, so a 4-ball innings is left out whatever its rate.
                    if ((!strikerate_sr_inn.equals("0.00")) && Integer.parseInt(balls_sr_inn) >= 5) {
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                        String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                        String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);

                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }

                        String[] date = matchstartdate.split(" ");
                        String matchstart = date[0];

                        String perfString = "Runs:" + runs + "`Balls:" + balls_sr_inn + "`4s:" + fours + "`6s:" + sixes + "`Inng:" + inng_sr_inn;
                        StatsCricket record_sr_inn = new StatsCricket(playerid_sr_inn, "-", "" + count_sr_inn, "SR:" + strikerate_sr_inn, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid_sr_inn));
                        listRecords.add(record_sr_inn);

                        String teamName = inng_sr_inn.equals("1st") ? TournamentActivity_Cricket.getTeamname(teamid_sec) : TournamentActivity_Cricket.getTeamname(teamid_fir);

                        if (count_sr_inn <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid_sr_inn));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid_sr_inn));
                            arr_oppTeam.add(teamName);
                            arr_score.add("" + strikerate_sr_inn);
                        }

                        count_sr_inn++;
                    }

                    if (count_sr_inn > 100) {
                        break;
                    }
                }
            }

            header = "Highest strike rates in an innings";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "SR";

        } else if (subtype.equals("Most 30's in a tournament")) {

            // Counts of 30s per player, ranked by the helper with innings counts and ids passed
            // alongside; the local named sixes holds the 30s count read below.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_30s_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);

            int count_30s = 1;

            for (String[] entry_30s : sorted) {

                String playerid = entry_30s[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    // Read from the 30s list at the player's position; players with a count of 0
                    // are left out of the board.
                    String sixes = EditStatsFragment_cricket.batsmen_30s_careerList.get(index);

                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`Avg:" + avg + "`SR:" + sr + "`Best:" + hs;
                        // The headline is "30s:" followed by the count, and the detail string
                        // repeats the tournament totals in the same backtick-joined form as the
                        // other per-player boards.
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_30s, "30s:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        if (count_30s <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(matches);
                            arr_ing.add(inngs);
                            arr_score.add("" + parvalue);
                        }

                        count_30s++;
                    }
                    if (count_30s > 100) {
                        break;
                    }
                }
            }

            header = "Most 30s";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "INNG";
            head_oppTeam = "";
            head_score = "30s";

        } else if (subtype.equals("Most 50's in a tournament")) {

            // Same flow as the 30s board, reading the 50s list for both the ranking and the
            // headline count.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_50s_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);

            int count_50s = 1;

            for (String[] entry_50s : sorted) {

                String playerid = entry_50s[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String sixes = EditStatsFragment_cricket.batsmen_50s_careerList.get(index);

                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`Avg:" + avg + "`SR:" + sr + "`Best:" + hs;
                        // The headline is "50s:" with the count; a player with no fifties was
                        // already dropped by the parvalue check.
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_50s, "50s:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        if (count_50s <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(matches);
                            arr_ing.add(inngs);
                            arr_score.add("" + parvalue);
                        }

                        count_50s++;
                    }
                    if (count_50s > 100) {
                        break;
                    }
                }
            }

            header = "Most 50s";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "INNG";
            head_oppTeam = "";
            head_score = "50s";

        } else if (subtype.equals("Most 100's in a tournament")) {

            // Same flow again over the 100s list; only players with at least one hundred appear.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_100s_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);

            int count_100s = 1;

            for (String[] entry_100s : sorted) {

                String playerid = entry_100s[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String sixes = EditStatsFragment_cricket.batsmen_100s_careerList.get(index);

                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`Avg:" + avg + "`SR:" + sr + "`Best:" + hs;
                        // The headline is "100s:" with the count, and the match text is "No Match
                        // Number" as on every tournament-total board.
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_100s, "100s:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        if (count_100s <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(matches);
                            arr_ing.add(inngs);
                            arr_score.add("" + parvalue);
                        }

                        count_100s++;
                    }
                    if (count_100s > 100) {
                        break;
                    }
                }
            }

            header = "Most 100s";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "INNG";
            head_oppTeam = "";
            head_score = "100s";

        } else if (subtype.equals("Most ducks in tournament")) {

            // Ranks players by ducks, passing innings counts and ids alongside; only players with
            // at least one duck are kept.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_Duck_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);
            int count_duck = 1;

            for (String[] entry_duck : sorted) {

                String playerid = entry_duck[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String sixes = EditStatsFragment_cricket.batsmen_Duck_careerList.get(index);

                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String avg = EditStatsFragment_cricket.batsmen_AVG_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`Avg:" + avg + "`SR:" + sr + "`Best:" + hs;
                        // The headline is "Ducks:" with the count, and the MATCH and INNG send
                        // columns take matches played and innings.
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_duck, "Ducks:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        if (count_duck <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(matches);
                            arr_ing.add(inngs);
                            arr_score.add("" + parvalue);
                        }

                        count_duck++;
                    }
                    if (count_duck > 100) {
                        break;
                    }
                }
            }

            header = "MOST  Ducks";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "INNG";
            head_oppTeam = "";
            head_score = "DUCKS";

        } else if (subtype.equals("Most SIXES in tournament")) {

            // Ranks players by tournament sixes, passing innings and ids alongside; the detail
            // string adds the player's fours.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_SIX_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);

            int count_sixes = 1;

            for (String[] entry_sixes : sorted) {

                String playerid = entry_sixes[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String sixes = EditStatsFragment_cricket.batsmen_SIX_careerList.get(index);

                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String fours = EditStatsFragment_cricket.batsmen_FOURS_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`SR:" + sr + "`FOURS:" + fours + "`Best:" + hs;
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_sixes, "SIXES:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        if (count_sixes <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            // For the two boundary boards, the INNG column takes innings and the
                            // RUNS column takes tournament runs, matching the headings set after
                            // the loop.
                            arr_match.add(inngs);
                            arr_ing.add(runs);
                            arr_score.add("" + parvalue);
                        }

                        count_sixes++;
                    }
                    if (count_sixes > 100) {
                        break;
                    }
                }
            }

            header = "MOST  SIXES  (TOP 10)";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "RUNS";
            head_oppTeam = "";
            head_score = "SIXES";

        } else if (subtype.equals("Most FOURS in tournament")) {

            // Mirror of the sixes board over the fours list, with the player's sixes shown in the
            // detail string instead.
            String[][] sorted = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.batsmen_FOURS_careerList, EditStatsFragment_cricket.batsmen_innings_careerList, EditStatsFragment_cricket.playerId_careerList);

            int count_fours = 1;

            for (String[] entry_4s : sorted) {

                String playerid = entry_4s[2];
                if (!playerid.equals("-")) {
                    int index = EditStatsFragment_cricket.playerId_careerList.indexOf(playerid);
                    String fours = EditStatsFragment_cricket.batsmen_FOURS_careerList.get(index);

                    int parvalue = Integer.parseInt(fours);

                    if (parvalue > 0) {
                        String matches = EditStatsFragment_cricket.playerMatchCount_careerList.get(index);
                        String inngs = EditStatsFragment_cricket.batsmen_innings_careerList.get(index);
                        String balls = EditStatsFragment_cricket.batsmen_BallsFaced_careerList.get(index);
                        String sixes = EditStatsFragment_cricket.batsmen_SIX_careerList.get(index);
                        String runs = EditStatsFragment_cricket.batsmen_Runs_careerList.get(index);
                        String sr = EditStatsFragment_cricket.batsmen_StrikeRate_careerList.get(index);
                        String hs = EditStatsFragment_cricket.batsmen_Highest_careerList.get(index);

                        String perfString = "Mat:" + matches + "`Inng:" + inngs + "`Runs:" + runs + "`Balls:" + balls + "`SR:" + sr + "`SIXES:" + sixes + "`Best:" + hs;
                        // The headline is "FOURS:" with the count, parsed from the same string
                        // that was used for the zero check.
                        StatsCricket record_fours = new StatsCricket(playerid, "-", "" + count_fours, "FOURS:" + parvalue, perfString, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_fours);

                        if (count_fours <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_match.add(inngs);
                            arr_ing.add(runs);
                            arr_score.add("" + parvalue);
                        }

                        count_fours++;
                    }
                    if (count_fours > 100) {
                        break;
                    }
                }
            }

            header = "MOST  FOURS  (TOP 10)";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "RUNS";
            head_oppTeam = "";
            head_score = "FOURS";

        } else if (subtype.equals("Most SIXES in an innings")) {

            // Ranks single innings by sixes, passing balls faced and unique ids alongside; innings
            // with no sixes are dropped after the match lookup.
            String[][] sorted_inSixes = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.Batsmen6s_arrList, EditStatsFragment_cricket.BatsmenBallsF_arrList, EditStatsFragment_cricket.BattingUniqueID_arrList);
            int count_inSixes = 1;

            for (String[] entry_inSixes : sorted_inSixes) {
                String uniqueid = entry_inSixes[2];
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid);

                String playerid = EditStatsFragment_cricket.BattingPID_arrList.get(index);
                String inning = EditStatsFragment_cricket.BattingInng_arrList.get(index);
                String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);
                String matchstartdate = "-";
                String mnum = "-";
                String secondteamid = "-";
                String firstteamid = "-";

                int ind_com = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                if (ind_com > -1) {
                    matchstartdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com);
                    mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com);
                    secondteamid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com);
                    firstteamid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com);
                } else {
                    int ind_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                    if (ind_live > -1) {
                        matchstartdate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live);
                        mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live);
                        secondteamid = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live);
                        firstteamid = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live);
                    }
                }

                if (!playerid.equals("-")) {
                    String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                    int parvalue = Integer.parseInt(sixes);

                    if (parvalue > 0) {
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                        String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);
                        String balls = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                        String strikerate = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);

                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }
                        String[] date = matchstartdate.split(" ");
                        String matchstart = date[0];

                        String perfString = "Runs:" + runs + "`Balls:" + balls + "`4s:" + fours + "`SR:" + strikerate;
                        StatsCricket record_sixes = new StatsCricket(playerid, "-", "" + count_inSixes, "Sixes:" + sixes, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_sixes);

                        // The opposition follows the inning in the same way as the other
                        // single-innings boards: "1st" picks the team batting second.
                        String oppTeamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(secondteamid) : TournamentActivity_Cricket.getTeamname(firstteamid);

                        if (count_inSixes <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_oppTeam.add(oppTeamName);
                            arr_score.add("" + sixes);
                        }

                        count_inSixes++;
                    }
                    if (count_inSixes > 100) {
                        break;
                    }
                }
            }

            header = "Most sixes in an innings";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "SIXES";

        } else if (subtype.equals("Most FOURS in an innings")) {

            // Mirror of the innings-sixes board over the per-innings fours list, with sixes shown
            // in the detail string.
            String[][] sorted_inFours = MainActivity.arraySort_DescAsc(EditStatsFragment_cricket.Batsmen4s_arrList, EditStatsFragment_cricket.BatsmenBallsF_arrList, EditStatsFragment_cricket.BattingUniqueID_arrList);
            int count_inFours = 1;

            for (String[] entry_inFours : sorted_inFours) {
                String uniqueid = entry_inFours[2];
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid);

                String playerid = EditStatsFragment_cricket.BattingPID_arrList.get(index);
                String inning = EditStatsFragment_cricket.BattingInng_arrList.get(index);
                String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);
                String matchstartdate = "-";
                String mnum = "-";
                String secondteamid = "-";
                String firstteamid = "-";

                int ind_com = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                if (ind_com > -1) {
                    matchstartdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com);
                    mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com);
                    secondteamid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com);
                    firstteamid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com);
                } else {
                    int ind_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                    if (ind_live > -1) {
                        matchstartdate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live);
                        mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live);
                        secondteamid = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live);
                        firstteamid = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live);
                    }
                }

                if (!playerid.equals("-")) {
                    String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                    int parvalue = Integer.parseInt(fours);

                    if (parvalue > 0) {
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                        String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);
                        String balls = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                        String strikerate = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);

                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }
                        String[] date = matchstartdate.split(" ");
                        String matchstart = date[0];

                        String perfString = "Runs:" + runs + "`Balls:" + balls + "`6s:" + sixes + "`SR:" + strikerate;
                        StatsCricket record_fours = new StatsCricket(playerid, "-", "" + count_inFours, "Fours:" + fours, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_fours);

                        String oppTeamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(secondteamid) : TournamentActivity_Cricket.getTeamname(firstteamid);

                        if (count_inFours <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_oppTeam.add(oppTeamName);
                            arr_score.add("" + fours);
                        }

                        count_inFours++;
                    }
                    if (count_inFours > 100) {
                        break;
                    }
                }
            }

            header = "Most fours in an innings";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "FOURS";

        } else if (subtype.equals("Most runs from FOURS and SIXES in an innings")) {

            // These three lists are built in step so that position i in each describes the same
            // innings; they exist only for this board and feed the sort helper.
            ArrayList<String> runs46List = new ArrayList<>();
            ArrayList<String> ballsList = new ArrayList<>();
            ArrayList<String> arr_uids = new ArrayList<>();

            // Walks every innings by position and keeps those whose player id is not "-", so the
            // three new lists can be shorter than the source lists.
            for (int j = 0; j < EditStatsFragment_cricket.BattingPID_arrList.size(); j++) {
                String playerid = EditStatsFragment_cricket.BattingPID_arrList.get(j);
                if (!playerid.equals("-")) {

                    String inning = EditStatsFragment_cricket.BattingInng_arrList.get(j);
                    String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(j);

                    // Boundary runs are fours times 4 plus sixes times 6, so 5 fours and 3 sixes
                    // give 20 + 18 = 38; either count failing parseInt would end the rebuild.
                    int runs46 = (Integer.parseInt(EditStatsFragment_cricket.Batsmen4s_arrList.get(j)) * 4) + (Integer.parseInt(EditStatsFragment_cricket.Batsmen6s_arrList.get(j)) * 6);

                    runs46List.add("" + runs46);
                    ballsList.add(EditStatsFragment_cricket.BatsmenBallsF_arrList.get(j));
                    arr_uids.add(EditStatsFragment_cricket.BattingUniqueID_arrList.get(j));
                }
            }

            // Ranks by boundary runs, passing balls faced and unique ids alongside, and index 0 of
            // each returned row is the boundary-run value.
            String[][] sorted_runs = MainActivity.arraySort_DescAsc(runs46List, ballsList, arr_uids);
            int count_runs = 1;
            for (String[] entry_runs46 : sorted_runs) {
                // The headline value is taken straight from the row rather than recomputed; the 4s
                // and 6s shown in the detail string are read from the source lists.
                String runs46 = entry_runs46[0];
                String uniqueid = entry_runs46[2];

                // Positions in the three local lists do not match the source lists once any "-"
                // row was dropped, so the unique id is used to find the innings again in
                // BattingUniqueID_arrList.
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid);

                String playerid = EditStatsFragment_cricket.BattingPID_arrList.get(index);

                if (!playerid.equals("-")) {
                    int parvalue = Integer.parseInt(runs46);

                    if (parvalue > 0) {
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                        String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                        String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);
                        String inning = EditStatsFragment_cricket.BattingInng_arrList.get(index);
                        String balls = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                        String strikerate = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);

                        String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);
                        String matchstartdate = "-";
                        String mnum = "-";
                        String secondteamid = "-";
                        String firstteamid = "-";

                        int ind_com = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);
                        if (ind_com > -1) {
                            matchstartdate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com);
                            secondteamid = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com);
                            firstteamid = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com);
                        } else {
                            int ind_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                            if (ind_live > -1) {
                                matchstartdate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live);
                                mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live);
                                secondteamid = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live);
                                firstteamid = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live);
                            }
                        }

                        String[] date = matchstartdate.split(" ");
                        String matchstart = date[0];

                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }

                        String perfString = "Runs:" + runs + "`Balls:" + balls + "`4s:" + fours + "`6s:" + sixes;
                        StatsCricket record_runs = new StatsCricket(playerid, "-", "" + count_runs, "Runs:" + runs46, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid));
                        listRecords.add(record_runs);

                        String oppTeamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(secondteamid) : TournamentActivity_Cricket.getTeamname(firstteamid);

                        if (count_runs <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid));
                            arr_oppTeam.add(oppTeamName);
                            arr_score.add("" + runs46);
                        }

                        count_runs++;
                    }
                    if (count_runs > 100) {
                        break;
                    }
                }
            }

            header = "Most runs from 4s and 6s in an innings";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "RUNS";

        } else if (subtype.equals("Longest individual innings (by balls)")) {

            // Ranks single innings by balls faced, passing runs and unique ids alongside; an
            // innings with 0 balls is not listed.
            String[][] sorted_arrList = MainActivity.arraySort_DescDesc(EditStatsFragment_cricket.BatsmenBallsF_arrList, EditStatsFragment_cricket.BatsmenRuns_arrList, EditStatsFragment_cricket.BattingUniqueID_arrList);
            int count_balls = 1;
            for (String[] entry_balls : sorted_arrList) {
                String uniqueid_balls = entry_balls[2];
                int index = EditStatsFragment_cricket.BattingUniqueID_arrList.indexOf(uniqueid_balls);
                String playerid_balls = EditStatsFragment_cricket.BattingPID_arrList.get(index);
                String inning = EditStatsFragment_cricket.BattingInng_arrList.get(index);
                String matchid = EditStatsFragment_cricket.BattingMatchId_arrList.get(index);

                String matchstartdate_bg = "-";
                String teamid_fir = "-";
                String teamid_sec = "-";
                String mnum = "-";
                int ind_com_bg = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);

                if (ind_com_bg > -1) {
                    matchstartdate_bg = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com_bg);
                    mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com_bg);
                    teamid_sec = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com_bg);
                    teamid_fir = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com_bg);

                } else {
                    int ind_live_bg = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                    if (ind_live_bg > -1) {
                        matchstartdate_bg = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live_bg);
                        mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live_bg);
                        teamid_sec = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live_bg);
                        teamid_fir = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live_bg);
                    }
                }
                if (!playerid_balls.equals("-")) {
                    String balls = EditStatsFragment_cricket.BatsmenBallsF_arrList.get(index);
                    int parvalue = Integer.parseInt(balls);

                    // Balls faced must be above 0, so an innings recorded without facing a ball
                    // never appears.
                    if (parvalue > 0) {
                        String outStatus = EditStatsFragment_cricket.BatsmenOutDetails_arrList.get(index);
                        String fours = EditStatsFragment_cricket.Batsmen4s_arrList.get(index);
                        String runs = EditStatsFragment_cricket.BatsmenRuns_arrList.get(index);
                        String sixes = EditStatsFragment_cricket.Batsmen6s_arrList.get(index);
                        String sr = EditStatsFragment_cricket.BatsmenSR_arrList.get(index);

                        if (outStatus.equals("not out")) {
                            runs = runs + " *";
                        }
                        String[] date = matchstartdate_bg.split(" ");
                        String matchstart = date[0];

                        String perfString = "Runs:" + runs + "`4s:" + fours + "`6s:" + sixes + "`SR:" + sr;
                        // The headline is "Balls:" with the count, while the runs, including any "
                        // *", move into the detail string.
                        StatsCricket record_bg = new StatsCricket(playerid_balls, "-", "" + count_balls, "Balls:" + balls, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                        listRecords.add(record_bg);

                        String teamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(teamid_sec) : TournamentActivity_Cricket.getTeamname(teamid_fir);

                        if (count_balls <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerid_balls));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                            arr_oppTeam.add(teamName);
                            arr_score.add("" + balls);
                        }

                        count_balls++;
                    }
                    if (count_balls > 100) {
                        break;
                    }
                }
            }

            header = "Longest individual innings (by balls)";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "BALLS";

        } else if (subtype.equals("Fastest 30's")) {

            // Collects only the milestone entries for this board from the fastest-milestone lists,
            // building balls, runs and ids in step for the sort helper.
            ArrayList<String> arr_runs_30 = new ArrayList<>();
            ArrayList<String> arr_balls_30 = new ArrayList<>();
            ArrayList<String> arr_uniqueid_30 = new ArrayList<>();

            // Walks every milestone entry by position; the runs, balls and id lists are read at
            // the same index, so they must stay parallel.
            for (int a = 0; a < EditStatsFragment_cricket.fastestUniqueID_arrList.size(); a++) {
                String runs_a = EditStatsFragment_cricket.fastest30s50s100s_runs_arrList.get(a);
                int parvalue_a = Integer.parseInt(runs_a);
                // Keeps entries whose runs are exactly 30; a row with 31 is not taken for this
                // board, and the same exact test with 50 and 100 drives the other two fastest
                // boards.
                if (parvalue_a == 30) {
                    arr_runs_30.add(runs_a);
                    arr_balls_30.add(EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(a));
                    arr_uniqueid_30.add(EditStatsFragment_cricket.fastestUniqueID_arrList.get(a));
                }
            }

            // Here balls come first to the helper, with runs and ids after, so the ranking is
            // driven by the number of balls taken.
            String[][] sorted_arrList = MainActivity.arraySort_AscDesc(arr_balls_30, arr_runs_30, arr_uniqueid_30);
            int count_runs_30 = 1;
            for (String[] entry_runs_30 : sorted_arrList) {
                String uniqueid_balls = entry_runs_30[2];
                // This index points into the fastest30s50s100s lists, which are parallel to
                // fastestUniqueID_arrList. The pid, balls, fours, sixes, inning and match id values
                // below are all read at this same position.
                int index = EditStatsFragment_cricket.fastestUniqueID_arrList.indexOf(uniqueid_balls);
                String playerid_balls = EditStatsFragment_cricket.fastest30s50s100s_pid_arrList.get(index);

                // Unlike the other boards there is no value test after the "-" check, so every
                // ranked milestone entry with a real player becomes a record.
                if (!playerid_balls.equals("-")) {
                    String balls = EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(index);
                    String fours = EditStatsFragment_cricket.fastest30s50s100s_fours_arrList.get(index);
                    String sixes = EditStatsFragment_cricket.fastest30s50s100s_sixes_arrList.get(index);
                    String inning = EditStatsFragment_cricket.fastest30s50s100s_inng_arrList.get(index);

                    String matchstartdate_bg = "-";
                    String teamid_fir = "-";
                    String teamid_sec = "-";
                    String mnum = "-";
                    String matchid = EditStatsFragment_cricket.fastest30s50s100s_matchId_arrList.get(index);
                    int ind_com_bg = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);

                    if (ind_com_bg > -1) {
                        matchstartdate_bg = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com_bg);
                        mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com_bg);
                        teamid_sec = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com_bg);
                        teamid_fir = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com_bg);

                    } else {
                        int ind_live_bg = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if (ind_live_bg > -1) {
                            matchstartdate_bg = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live_bg);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live_bg);
                            teamid_sec = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live_bg);
                            teamid_fir = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live_bg);
                        }
                    }

                    String[] date = matchstartdate_bg.split(" ");
                    String matchstart = date[0];

                    // The detail string holds only the fours and sixes within the milestone entry,
                    // and the headline shows the balls it took.
                    String perfString = "4s:" + fours + "`6s:" + sixes;
                    StatsCricket record_balls = new StatsCricket(playerid_balls, "-", "" + count_runs_30, "Balls:" + balls, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                    listRecords.add(record_balls);

                    String teamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(teamid_sec) : TournamentActivity_Cricket.getTeamname(teamid_fir);
                    if (count_runs_30 <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerid_balls));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                        arr_oppTeam.add(teamName);
                        arr_score.add("" + balls);
                    }
                    // Rank and stop check sit together inside the player check, so the board still
                    // ends at 100 records.
                    count_runs_30++;
                    if (count_runs_30 > 100) {
                        break;
                    }
                }
            }

            header = "Fastest 30";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "BALLS";

        } else if (subtype.equals("Fastest 50's")) {

            // Same flow as the fastest 30 board, keeping only entries whose runs parse to exactly
            // 50.
            ArrayList<String> arr_runs_50 = new ArrayList<>();
            ArrayList<String> arr_balls_50 = new ArrayList<>();
            ArrayList<String> arr_uniqueid_50 = new ArrayList<>();

            for (int a = 0; a < EditStatsFragment_cricket.fastestUniqueID_arrList.size(); a++) {
                String runs_a = EditStatsFragment_cricket.fastest30s50s100s_runs_arrList.get(a);
                int parvalue_a = Integer.parseInt(runs_a);
                if (parvalue_a == 50) {
                    arr_runs_50.add(runs_a);
                    arr_balls_50.add(EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(a));
                    arr_uniqueid_50.add(EditStatsFragment_cricket.fastestUniqueID_arrList.get(a));
                }
            }

            String[][] sorted_arrList = MainActivity.arraySort_AscDesc(arr_balls_50, arr_runs_50, arr_uniqueid_50);
            int count_runs_50 = 1;
            for (String[] entry_runs_50 : sorted_arrList) {
                String uniqueid_balls = entry_runs_50[2];
                int index = EditStatsFragment_cricket.fastestUniqueID_arrList.indexOf(uniqueid_balls);
                String playerid_balls = EditStatsFragment_cricket.fastest30s50s100s_pid_arrList.get(index);

                if (!playerid_balls.equals("-")) {
                    String balls = EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(index);
                    String fours = EditStatsFragment_cricket.fastest30s50s100s_fours_arrList.get(index);
                    String sixes = EditStatsFragment_cricket.fastest30s50s100s_sixes_arrList.get(index);
                    String inning = EditStatsFragment_cricket.fastest30s50s100s_inng_arrList.get(index);

                    String matchstartdate_bg = "-";
                    String teamid_fir = "-";
                    String teamid_sec = "-";
                    String mnum = "-";
                    String matchid = EditStatsFragment_cricket.fastest30s50s100s_matchId_arrList.get(index);
                    int ind_com_bg = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);

                    if (ind_com_bg > -1) {
                        matchstartdate_bg = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com_bg);
                        mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com_bg);
                        teamid_sec = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com_bg);
                        teamid_fir = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com_bg);

                    } else {
                        int ind_live_bg = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if (ind_live_bg > -1) {
                            matchstartdate_bg = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live_bg);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live_bg);
                            teamid_sec = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live_bg);
                            teamid_fir = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live_bg);
                        }
                    }

                    String[] date = matchstartdate_bg.split(" ");
                    String matchstart = date[0];

                    String perfString = "4s:" + fours + "`6s:" + sixes;
                    StatsCricket record_balls = new StatsCricket(playerid_balls, "-", "" + count_runs_50, "Balls:" + balls, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                    listRecords.add(record_balls);

                    String teamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(teamid_sec) : TournamentActivity_Cricket.getTeamname(teamid_fir);
                    if (count_runs_50 <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerid_balls));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                        arr_oppTeam.add(teamName);
                        arr_score.add("" + balls);
                    }
                    count_runs_50++;
                    if (count_runs_50 > 100) {
                        break;
                    }
                }
            }

            header = "Fastest 50";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "BALLS";

        } else if (subtype.equals("Fastest 100's")) {

            // Same flow again, keeping only entries whose runs parse to exactly 100.
            ArrayList<String> arr_runs_100 = new ArrayList<>();
            ArrayList<String> arr_balls_100 = new ArrayList<>();
            ArrayList<String> arr_uniqueid_100 = new ArrayList<>();

            for (int a = 0; a < EditStatsFragment_cricket.fastestUniqueID_arrList.size(); a++) {
                String runs_a = EditStatsFragment_cricket.fastest30s50s100s_runs_arrList.get(a);
                int parvalue_a = Integer.parseInt(runs_a);
                if (parvalue_a == 100) {
                    arr_runs_100.add(runs_a);
                    arr_balls_100.add(EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(a));
                    arr_uniqueid_100.add(EditStatsFragment_cricket.fastestUniqueID_arrList.get(a));
                }
            }

            String[][] sorted_arrList = MainActivity.arraySort_AscDesc(arr_balls_100, arr_runs_100, arr_uniqueid_100);
            int count_runs_100 = 1;
            for (String[] entry_runs_100 : sorted_arrList) {
                String uniqueid_balls = entry_runs_100[2];
                int index = EditStatsFragment_cricket.fastestUniqueID_arrList.indexOf(uniqueid_balls);
                String playerid_balls = EditStatsFragment_cricket.fastest30s50s100s_pid_arrList.get(index);

                if (!playerid_balls.equals("-")) {
                    String balls = EditStatsFragment_cricket.fastest30s50s100s_balls_arrList.get(index);
                    String fours = EditStatsFragment_cricket.fastest30s50s100s_fours_arrList.get(index);
                    String sixes = EditStatsFragment_cricket.fastest30s50s100s_sixes_arrList.get(index);
                    String inning = EditStatsFragment_cricket.fastest30s50s100s_inng_arrList.get(index);

                    String matchstartdate_bg = "-";
                    String teamid_fir = "-";
                    String teamid_sec = "-";
                    String mnum = "-";
                    String matchid = EditStatsFragment_cricket.fastest30s50s100s_matchId_arrList.get(index);
                    int ind_com_bg = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchid);

                    if (ind_com_bg > -1) {
                        matchstartdate_bg = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(ind_com_bg);
                        mnum = TournamentActivity_Cricket.completed_arr_mnum.get(ind_com_bg);
                        teamid_sec = TournamentActivity_Cricket.completed_arr_BatSecondId.get(ind_com_bg);
                        teamid_fir = TournamentActivity_Cricket.completed_arr_BatFirstId.get(ind_com_bg);

                    } else {
                        int ind_live_bg = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchid);
                        if (ind_live_bg > -1) {
                            matchstartdate_bg = TournamentActivity_Cricket.live_arr_MatchStartDate.get(ind_live_bg);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(ind_live_bg);
                            teamid_sec = TournamentActivity_Cricket.live_arr_BatSecondId.get(ind_live_bg);
                            teamid_fir = TournamentActivity_Cricket.live_arr_BatFirstId.get(ind_live_bg);
                        }
                    }

                    String[] date = matchstartdate_bg.split(" ");
                    String matchstart = date[0];

                    String perfString = "4s:" + fours + "`6s:" + sixes;
                    StatsCricket record_balls = new StatsCricket(playerid_balls, "-", "" + count_runs_100, "Balls:" + balls, perfString, matchid + ":" + mnum + "::" + matchstart, TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                    listRecords.add(record_balls);

                    String teamName = inning.equals("1st") ? TournamentActivity_Cricket.getTeamname(teamid_sec) : TournamentActivity_Cricket.getTeamname(teamid_fir);
                    if (count_runs_100 <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerid_balls));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerid_balls));
                        arr_oppTeam.add(teamName);
                        arr_score.add("" + balls);
                    }
                    count_runs_100++;
                    if (count_runs_100 > 100) {
                        break;
                    }
                }
            }

            header = "Fastest 100";
            head_player = "BATSMEN";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "BALLS";
        }
    }

    /**
     * Binds the send button; each click sends whatever board the latest getRecords left in the
     * send fields, always in the "center" position.
     */
    public void showVmixButtons() {

        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "center" becomes the suffix of the panel name, giving "stats_center" or
                // "statsOpp_center".
                getVmixStats("center");
            }
        });
    }

    /**
     * Chooses the send layout from the current spinner text. Tournament-total boards use
     * showStats_vmix with match and innings columns; single-innings and fastest boards use
     * showStatsOpp_vmix with an opposition column, matching which columns their getRecords branch
     * filled.
     */
    public void getVmixStats(String pos) {
        String subtype = sp_subtype.getSelectedItem().toString();

        // Each string here must equal one in the spinner list and in getRecords; a text matching
        // none of them sends nothing and shows no message.
        if (subtype.equals("Most runs in tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Highest scores")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Highest tournament batting average")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Highest tournament strike rate")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Highest strike rate in an innings")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Most 30's in a tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most 50's in a tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most 100's in a tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most ducks in tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most SIXES in tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most FOURS in tournament")) {
            showStats_vmix(pos);

        } else if (subtype.equals("Most SIXES in an innings")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Most FOURS in an innings")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Most runs from FOURS and SIXES in an innings")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Longest individual innings (by balls)")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Fastest 30's")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Fastest 50's")) {
            showStatsOpp_vmix(pos);

        } else if (subtype.equals("Fastest 100's")) {
            showStatsOpp_vmix(pos);
        }
    }

    /**
     * Sends the tournament layout: title, five headings and five top-ten columns. It is
     * synchronized with getRecords, so a click during a rebuild waits on the main thread until the
     * rebuild ends and then sends the new fields.
     */
    public synchronized void showStats_vmix(String pos) {
        // The columns are null before the first rebuild and empty when no player qualified; either
        // case shows "No stats found" and writes nothing.
        if (arr_players != null && arr_players.size() > 0) {
            final Map<String, Object> vmixStats = new HashMap<>();

            vmixStats.put("statsHeader", header);
            vmixStats.put("head_player", head_player);
            vmixStats.put("head_team", head_team);
            vmixStats.put("head_match", head_match);
            vmixStats.put("head_ing", head_ing);
            vmixStats.put("head_score", head_score);

            // Each column becomes one string with a backtick between entries, so players ["A",
            // "B"] become "A`B"; all columns have the same entry count, so positions line up
            // across them.
            vmixStats.put("arr_players", TextUtils.join("`", arr_players));
            vmixStats.put("arr_teams", TextUtils.join("`", arr_teams));
            vmixStats.put("arr_match", TextUtils.join("`", arr_match));
            vmixStats.put("arr_ing", TextUtils.join("`", arr_ing));
            vmixStats.put("arr_score", TextUtils.join("`", arr_score));

            // updateChildren writes these keys under the "statistics" child and leaves other keys
            // there as they were, so a key this layout does not send, such as head_oppTeam, is not
            // cleared.
            EditActivity_Cricket.userVmix.child("statistics").updateChildren(vmixStats);

            // The panel name is "stats_" plus the position, which selects the tournament layout at
            // that position.
            EditActivity_Cricket.updateCurrentPanel_vmx("stats_" + pos);

            // Shown once the calls above have returned without throwing; nothing here waits for
            // the write itself to complete.
            Toast.makeText(getContext(), "Stats showing on screen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "No stats found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the single-innings layout: title, four headings and four top-ten columns, with the
     * opposition in place of match and innings. It shares the fragment's lock with getRecords and
     * showStats_vmix.
     */
    public synchronized void showStatsOpp_vmix(String pos) {
        if (arr_players != null && arr_players.size() > 0) {
            final Map<String, Object> vmixStats = new HashMap<>();
            vmixStats.put("statsHeader", header);
            vmixStats.put("head_player", head_player);
            vmixStats.put("head_team", head_team);
            // head_match and head_ing are not sent in this layout; single-innings branches leave
            // them empty anyway.
            vmixStats.put("head_oppTeam", head_oppTeam);
            vmixStats.put("head_score", head_score);

            vmixStats.put("arr_players", TextUtils.join("`", arr_players));
            vmixStats.put("arr_teams", TextUtils.join("`", arr_teams));
            vmixStats.put("arr_oppTeam", TextUtils.join("`", arr_oppTeam));
            vmixStats.put("arr_score", TextUtils.join("`", arr_score));

            // Written under the separate "statisticsOpp" child, so the two layouts never overwrite
            // each other's keys.
            EditActivity_Cricket.userVmix.child("statisticsOpp").updateChildren(vmixStats);

            // The panel name is "statsOpp_" plus the position, selecting the opposition layout,
            // for example "statsOpp_center" from the button.
            EditActivity_Cricket.updateCurrentPanel_vmx("statsOpp_" + pos);

            Toast.makeText(getContext(), "Stats showing on screen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "No stats found", Toast.LENGTH_SHORT).show();
        }
    }
}
