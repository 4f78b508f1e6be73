/*
 * Ranks bowlers in a cricket tournament by one of twelve record types picked in a spinner, lists
 * up to 100 of them, and can publish the top ten to the data under EditActivity_Cricket.userVmix.
 * A spinner choice, a pull to refresh or onResume starts a StatsBackground task, and its
 * doInBackground calls getRecords. getRecords reads either per-player career lists or per-innings
 * bowling lists held as statics on EditStatsFragment_cricket and orders them with MainActivity's
 * sort helpers. It then rebuilds listRecords along with the header, title and top-ten column
 * fields, and onPostExecute binds listRecords to the RecyclerView. The show-stats button goes
 * through getVmixStats and publishes whatever header and column fields the latest getRecords run
 * built.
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
 * Fragment with a public no-argument constructor; all views and listeners are set up in
 * onCreateView, so every method that touches a view relies on that having run first.
 */
public class ShowRecordsBowlingFragment extends Fragment {

    /**
     * tv_records is hidden once a load finishes; tv_limit carries the minimum-balls or
     * minimum-overs note for the qualifying records and is hidden for the others.
     */
    public TextView tv_records, tv_limit;
    /**
     * The selected label of this spinner decides which branch getRecords and getVmixStats take, by
     * exact string match against the labels added in onCreateView.
     */
    Spinner sp_subtype;
    public RecyclerView recyclerStatsList;

    /**
     * Static, so every instance of this fragment shares it; getRecords replaces it with a new list
     * on each run rather than clearing it, and fills it with at most 100 rows.
     */
    public static List<StatsCricket> listRecords;
    /**
     * Shows its refreshing indicator from creation until a StatsBackground finishes; a pull starts
     * another load.
     */
    SwipeRefreshLayout refreshswipe;
    public ProgressDialog progressDialog;
    /**
     * Tapping it publishes the current top ten; the listener is attached in showVmixButtons.
     */
    TextView btn_showStats;
    TournamentActivity_Cricket navAct;
    /**
     * Called only for its arraySort_* ordering helpers in getRecords.
     */
    MainActivity main;
    EditActivity_Cricket editact;
    /**
     * Header and column titles for the published table, set per record type by getRecords; a title
     * left empty marks a column that record type does not fill.
     */
    String header, head_player, head_team, head_match, head_ing, head_score, head_oppTeam;
    /**
     * Parallel top-ten columns, where index k of each list belongs to the k-th ranked row.
     * arr_match and arr_ing are generic slots whose meaning follows head_match and head_ing:
     * innings and balls for most wickets, but matches and wickets for the average record. All of
     * them stay null until the first getRecords run.
     */
    ArrayList<String> arr_players, arr_teams, arr_match,arr_ing, arr_score, arr_oppTeam;


    public ShowRecordsBowlingFragment() {
        // Required empty public constructor
    }

    /**
     * Wires views, the spinner choices and the listeners, then returns the inflated layout. It
     * does not start a load directly; loads come from the spinner listener, the refresh listener
     * and onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        // main is reached only for its sorting helpers; the other activities' statics are read
        // through their class names.
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        // Starts empty so the static list is not null before the first load finishes.
        listRecords = new ArrayList<>();

        recyclerStatsList = (RecyclerView) view.findViewById(R.id.recycler_ranklist);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so a
        // new adapter on each load does not force it to re-measure itself.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records = (TextView) view.findViewById(R.id.tv_records);
        tv_limit = (TextView) view.findViewById(R.id.tv_limit);

        sp_subtype = (Spinner) view.findViewById(R.id.spinner_format);

        // A pull rebuilds the records for whichever record type is selected at that moment.
        refreshswipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new ShowRecordsBowlingFragment.StatsBackground().execute();
            }
        });
        // Shows the indicator at once; StatsBackground.onPostExecute turns it off when the first
        // load is bound.
        refreshswipe.setRefreshing(true);

        btn_showStats = view.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(itemDecor);

        // These labels double as keys, because getRecords and getVmixStats compare against these
        // exact strings. A label renamed here but not in both methods makes getRecords produce an
        // empty list with blank titles for it, and makes the publish button do nothing.
        List<String> lisT = new ArrayList<String>();
        lisT.add("Most wickets in tournament");
        lisT.add("Best bowling figures in an innings");
        lisT.add("Best tournament bowling average");
        lisT.add("Best tournament economy rate");
        lisT.add("Best economy rate in an innings");
        lisT.add("Most maidens in tournament");
        lisT.add("Most 2 wickets-in-an-innings in tournament");
        lisT.add("Most 3 wickets-in-an-innings in tournament");
        lisT.add("Most 4 wickets-in-an-innings in tournament");
        lisT.add("Most 5+ wickets-in-an-innings in tournament");
        lisT.add("Most runs conceded in an innings");
        lisT.add("Most Dot balls in an innings");

        // spinner_item styles the closed spinner, while the open list uses the platform's simple
        // dropdown layout.
        ArrayAdapter adaptLT = new ArrayAdapter(getContext(), R.layout.spinner_item, lisT);
        adaptLT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(adaptLT);

        // Each new selection starts a fresh StatsBackground, so the list and the top-ten fields
        // follow the chosen record type.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                new ShowRecordsBowlingFragment.StatsBackground().execute();
            }

            // Nothing is reloaded when the selection clears, so the last bound list stays on
            // screen.
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Attaches the click listener that publishes the current top ten.
        showVmixButtons();
        return view;
    }

    /**
     * Reloads every time the fragment resumes, so the list reflects any change made to the shared
     * static lists while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        new ShowRecordsBowlingFragment.StatsBackground().execute();
    }

    /**
     * Runs getRecords off the main thread and binds the list it built on the main thread. Several
     * of these tasks may be started one after another by the spinner, the refresh and onResume.
     * Because getRecords is synchronized on the fragment, a rebuild never overlaps another rebuild
     * or a publish through showStats_vmix or showStatsOpp_vmix.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        /**
         * The list bound by this run, captured in doInBackground so onPostExecute does not read
         * the static field again.
         */
        List<StatsCricket> records;

        /**
         * Hides the limit note before the background work starts. getRecords posts the note it
         * wants through showLimit, and those posts run after this call because the main thread
         * handles them in order.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_limit.setVisibility(View.GONE);
        }

        /**
         * Only getRecords runs here; every view change it needs goes through showLimit's posted
         * runnables.
         */
        @Override
        protected String doInBackground(String... params) {
            getRecords();
            records = listRecords;
            // The returned text is not used; onPostExecute binds the list this run built.
            return "Done";
        }

        /**
         * Runs on the main thread. It binds a new adapter over the captured list each time instead
         * of updating the old one, then hides tv_records and stops the refresh indicator.
         */
        @Override
        protected void onPostExecute(String args) {

            StatsCricketRecyclerAdapter adapter = new StatsCricketRecyclerAdapter(getActivity(), records);
            recyclerStatsList.setAdapter(adapter);
            tv_records.setVisibility(View.GONE);
            refreshswipe.setRefreshing(false);

        }
    }


    /**
     * Resets the titles to empty strings and replaces the six column lists with new empty ones.
     * This keeps values from the previous record type out of the next publish, because each branch
     * below only appends to the columns.
     */
    public void initialiseArrays(){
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
     * Sets the limit note on the main thread: getRecords runs in the task's doInBackground, where
     * a view must not be changed.
     */
    void showLimit(final String text, final int visibility) {
        tv_limit.post(new Runnable() {
            @Override
            public void run() {
                tv_limit.setText(text);
                tv_limit.setVisibility(visibility);
            }
        });
    }

    /**
     * Rebuilds listRecords and the top-ten fields for the selected record type. Career records
     * find their row through playerId_careerList.indexOf, so the first row for an id is used;
     * per-innings records find theirs through BowlingUniqueID_arrList.indexOf. Each branch walks
     * the rows its sort helper returns, skips the rows that fail its filter, and numbers the rest
     * 1, 2, 3 with no shared rank for ties, stopping after 100 rows. A count field that is not an
     * integer string makes Integer.parseInt throw out of the background task.
     */
    public synchronized void getRecords() {

        listRecords = new ArrayList<>();

        // Read on every run, so a reload always follows the current choice; a label that none of
        // the branches below matches leaves listRecords empty and every title blank.
        String subtype = sp_subtype.getSelectedItem().toString();
        EditStatsFragment_cricket parentFragment = (EditStatsFragment_cricket) getParentFragment();

        // Clears any note left over from the previous record type. Only the average, economy and
        // economy-in-an-innings branches post a visible one.
        showLimit("", View.GONE);

        initialiseArrays();

        // Career branch: wickets go in as the first sort key and economy as the second. A
        // zero-wicket row takes no rank, so if the rows come back with 6, 0 and 4 wickets, the
        // ranks given are 1 and 2.
        if(subtype.equals("Most wickets in tournament")){
            String[][] arr_stat = main.arraySort_DescAsc(EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.bowler_Econ_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            // The third slot of each sorted row holds the id from the third list passed to the
            // helper.
            for(String[] e : arr_stat){
                String playerId = e[2];
                // Placeholder rows whose id is "-" are passed over and do not count toward the
                // 100-row limit.
                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    int wickets = Integer.parseInt(EditStatsFragment_cricket.bowler_Wkts_careerList.get(i));
                    if (wickets > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        // Backtick-separated label:value pairs, such as "Mat:4`Inng:4`Best:...",
                        // passed as the fifth StatsCricket argument.
                        String stats = "Mat:" + playerMatchCount +"`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        // Career records belong to no single match, so they carry the fixed "No
                        // Match Number" text where per-innings records carry a match reference.
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Wkts:" + wickets, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        // Only the first ten ranked rows feed the published columns, while
                        // listRecords keeps growing up to 100 rows.
                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(balls + "");
                            arr_score.add(wickets + "");
                        }
                        ++rank;
                    }
                    // rank is always one past the last row added, so a value over 100 means 100
                    // rows are already listed.
                    if (rank > 100) {
                        break;
                    }
                }
            }

            // head_oppTeam stays empty because this record fills the match and innings slots
            // instead of the opposition slot.
            header = "MOST  WICKETS  TAKER (Top 10)";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "BALLS";
            head_oppTeam = "";
            head_score = "WKTS";
        }
        else if(subtype.equals("Best bowling figures in an innings")){

            // Per-innings branch: each row is one bowling entry keyed by BowlingUniqueID, so one
            // bowler can appear several times. Entries whose player id is "-" are dropped before
            // sorting.
            ArrayList<String> wkts = new ArrayList<>();
            ArrayList<String> econ = new ArrayList<>();
            ArrayList<String> player = new ArrayList<>();

            for(int i = 0; i< EditStatsFragment_cricket.BowlingUniqueID_arrList.size(); i++){

                if(!EditStatsFragment_cricket.BowlingPID_arrList.get(i).equals("-")){
                    wkts.add(EditStatsFragment_cricket.BowlerWickets_arrList.get(i));
                    econ.add(EditStatsFragment_cricket.BowlerEconomy_arrList.get(i));
                    player.add( EditStatsFragment_cricket.BowlingUniqueID_arrList.get(i));
                }
            }

            // Wickets go in as the first sort key and economy as the second, with the unique entry
            // id in the third slot of each row.
            String[][] arr_stat = main.arraySort_DescAsc(wkts, econ,player);
            int rank = 1;
            for (String[] e : arr_stat) {

                String id = e[2];
                // Looks the entry up again in the full lists, because the filtered lists built
                // above are shorter and their indexes do not line up with the full ones.
                int i = EditStatsFragment_cricket.BowlingUniqueID_arrList.indexOf(id);

                String playerId = EditStatsFragment_cricket.BowlingPID_arrList.get(i);
                String wickets = EditStatsFragment_cricket.BowlerWickets_arrList.get(i);
                if (Integer.parseInt(wickets) > 0) {

                    String economy = EditStatsFragment_cricket.BowlerEconomy_arrList.get(i);
                    String ovr = EditStatsFragment_cricket.BowlerOvers_arrList.get(i);
                    String mdn = EditStatsFragment_cricket.BowlerMaiden_arrList.get(i);
                    String rn = EditStatsFragment_cricket.BowlerRuns_arrList.get(i);
                    String innng = EditStatsFragment_cricket.BowlingInng_arrList.get(i);
                    // BattingMatchId_arrList is read at the bowling entry's position, so it must
                    // stay parallel to the bowling lists.
                    String match_id = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);

                    // Searches completed matches first and live matches second; when neither list
                    // holds the id, every match field becomes "-".
                    int index_match = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);

                    String matchDate, match_no, secondBatTeamId, firstBatTeamId;
                    if(index_match > -1){
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index_match);
                        match_no = TournamentActivity_Cricket.completed_arr_mnum.get(index_match);
                        secondBatTeamId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index_match);
                        firstBatTeamId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index_match);
                    }
                    else{
                        int index_match_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);

                        if(index_match_live > -1){
                        matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index_match_live);
                        match_no = TournamentActivity_Cricket.live_arr_mnum.get(index_match_live);
                        secondBatTeamId = TournamentActivity_Cricket.live_arr_BatSecondId.get(index_match_live);
                        firstBatTeamId = TournamentActivity_Cricket.live_arr_BatFirstId.get(index_match_live);
                        }
                        else{
                        matchDate = "-";
                        match_no = "-";
                        secondBatTeamId = "-";
                        firstBatTeamId = "-";
                        }
                    }
                    // Keeps only the text before the first space of the start date; for the "-"
                    // fallback the result is "-".
                    String date = matchDate.split(" ")[0];

                    String stats = "Overs:" + ovr + "`Maidens:" + mdn + "`Runs:" + rn + "`Econ:" + economy;
                    // The match reference reads id, colon, match number, two colons, date; an
                    // entry whose match is in neither list gives its id followed by ":-::-".
                    listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Wkts:" + wickets, stats, match_id+":"+match_no+"::"+date, TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                    // For an entry in the "1st" innings the opposition is the team batting first,
                    // and for any other innings label it is the team batting second.
                    String opp = "-";
                    if (innng.equals("1st"))
                        opp = TournamentActivity_Cricket.getTeamname(firstBatTeamId);
                    else
                        opp = TournamentActivity_Cricket.getTeamname(secondBatTeamId);

                    if (rank <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                        arr_oppTeam.add(opp);
                        // The score column shows wickets/runs; 4 wickets for 23 runs gives "4/23".
                        arr_score.add(wickets + "/" + rn);
                    }
                    ++rank;
                }
                if (rank > 100) {
                    break;
                }
            }
            header = "Best bowling figures in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "BBI";
        }
        else if(subtype.equals("Best tournament bowling average")){

            // Only the first slot of each returned row, the balls figure, is used below, so the
            // order of the rows does not affect the mean.
            String[][] arr_b = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_balls_careerList, EditStatsFragment_cricket.playerMatchCount_careerList, EditStatsFragment_cricket.playerId_careerList);
            int avg = 0, bwlerCount = 0;
            for(String[] f : arr_b){
                int p1o = Integer.parseInt(f[0]);
                avg = avg + p1o;
                ++bwlerCount;
            }
            // Integer mean of the balls column over every career row, including "-" placeholder
            // rows. For example, 120, 60 and 30 balls sum to 210, and 210 / 3 = 70, which falls in
            // the 50-ball band. With no career rows yet the mean is 0.
            avg = bwlerCount > 0 ? avg / bwlerCount : 0;

            int ball_count = 0;
            // The mean sets the qualifying minimum. A mean of 0 or 1 to 49 sets none, 50 to 99
            // sets 50, 100 to 499 sets 100, and 500 or more sets 500. A mean of 320 therefore
            // requires 100 balls and shows the 100-ball note.
            if(avg == 0) {
                showLimit("", View.GONE);
            }
            else if(avg >= 50 && avg < 100) {
                ball_count = 50;
                showLimit("* Player must bowled minimum 50 balls", View.VISIBLE);
            }
            else if(avg >= 100 && avg < 500) {
                ball_count = 100;
                showLimit("* Player must bowled minimum 100 balls", View.VISIBLE);
            }
            else if(avg >= 500) {
                ball_count = 500;
                showLimit("* Player must bowled minimum 500 balls", View.VISIBLE);
            }
            else {
                ball_count = 0;
                showLimit("", View.GONE);
            }

            // Average goes in as the first sort key and wickets as the second.
            String[][] arr_stat = main.arraySort_AscDesc(EditStatsFragment_cricket.bowler_AVG_careerList, EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for (String[] e : arr_stat) {
                String playerId = e[2];

                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    String avgg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                    // Rows whose average text is exactly "0.00" are skipped, as are bowlers below
                    // the ball minimum, and neither kind takes a rank.
                    if (!avgg.equals("0.00")) {

                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);

                        // With a 100-ball minimum, a bowler on 96 balls is left out; with no
                        // minimum, every bowler passes.
                        if (Integer.parseInt(balls) >= ball_count) {

                            String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                            String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                            String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                            String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                            String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                            String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                            String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                            String statistics = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Wkts:" + wickets + "`Best:" + best + "`Balls:" + balls + "`Runs:" + runs + "`Econ:" + econ + "`SR:" + sr;
                            listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Avg:" + avgg, statistics, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                            if (rank <= 10) {
                                arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                                arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                                arr_match.add(playerMatchCount);
                                arr_ing.add(wickets);
                                arr_score.add(avgg + "");
                            }
                            ++rank;
                        }
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            // These titles are published with the match count in the match slot and the wickets in
            // the innings slot.
            header = "Best averages in Bowling";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "WKTS";
            head_oppTeam = "";
            head_score = "AVG";
        }
        else if(subtype.equals("Best tournament economy rate")){

            // Same minimum from the mean balls as the average record, computed again from the same
            // lists.
            String[][] arr_b = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_balls_careerList, EditStatsFragment_cricket.playerMatchCount_careerList, EditStatsFragment_cricket.playerId_careerList);
            int avg = 0, bwlerCount = 0;
            for(String[] f : arr_b){
                int p1o = Integer.parseInt(f[0]);
                avg = avg + p1o;
                ++bwlerCount;
            }
            // Same banding as the average record: a mean of 600 balls sets a 500-ball minimum and
            // shows its note.
            avg = bwlerCount > 0 ? avg / bwlerCount : 0;

            int ball_count = 0;
            if(avg == 0) {
                showLimit("", View.GONE);
            }
            else if(avg >= 50 && avg < 100) {
                ball_count = 50;
                showLimit("* Player must bowled minimum 50 balls", View.VISIBLE);
            }
            else if(avg >= 100 && avg < 500) {
                ball_count = 100;
                showLimit("* Player must bowled minimum 100 balls", View.VISIBLE);
            }
            else if(avg >= 500) {
                ball_count = 500;
                showLimit("* Player must bowled minimum 500 balls", View.VISIBLE);
            }
            else {
                ball_count = 0;
                showLimit("", View.GONE);
            }

            // Economy goes in as the first sort key and balls as the second.
            String[][] arr_stat = main.arraySort_AscDesc(EditStatsFragment_cricket.bowler_Econ_careerList, EditStatsFragment_cricket.bowler_balls_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for (String[] e : arr_stat) {
                String playerId = e[2];

                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    String economy = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                    // Rows whose economy text is exactly "0.00" are skipped without taking a rank.
                    if (!economy.equals("0.00")) {

                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);

                        if (Integer.parseInt(balls) >= ball_count) {

                            String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                            String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                            String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                            String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                            String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                            String bowlingAvg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                            String statistics = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Wkts:" + wickets + "`Best:" + best + "`Avg:" + bowlingAvg;
                            listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Econ:" + economy, statistics, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                            if (rank <= 10) {
                                arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                                arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                                arr_match.add(playerMatchCount);
                                arr_ing.add(balls + "");
                                arr_score.add(economy + "");
                            }
                            ++rank;
                        }
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            header = "Best economy rates";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "MATCH";
            head_ing = "BALLS";
            head_oppTeam = "";
            head_score = "ECON";
        }
        else if(subtype.equals("Best economy rate in an innings")){

            // This record uses a fixed minimum of two whole overs instead of a minimum from the
            // mean, and always shows its note.
            ArrayList<String> ovr = new ArrayList<>();
            ArrayList<String> econ = new ArrayList<>();
            ArrayList<String> player = new ArrayList<>();

            showLimit("* Player must bowled minimum 2 Overs", View.VISIBLE);

            for(int i = 0; i< EditStatsFragment_cricket.BowlingUniqueID_arrList.size(); i++){

                if(!EditStatsFragment_cricket.BowlingPID_arrList.get(i).equals("-")){
                    String overs = EditStatsFragment_cricket.BowlerOvers_arrList.get(i);
                    // split takes a regular expression, so the dot is escaped. The part before it
                    // counts whole overs: "1.5" gives 1 and is left out, while "2.0" or "2" gives
                    // 2 and is kept.
                    String[] a = overs.split("\\.");
                    if(Integer.parseInt(a[0]) >= 2) {
                        ovr.add(overs);
                        econ.add(EditStatsFragment_cricket.BowlerEconomy_arrList.get(i));
                        player.add(EditStatsFragment_cricket.BowlingUniqueID_arrList.get(i));
                    }
                }
            }

            // Economy goes in as the first sort key and overs as the second.
            String[][] arr_stat = main.arraySort_AscDesc(econ, ovr,player);
            int rank = 1;
            // Unlike the other per-innings records there is no zero check here, so every entry
            // that passed the overs filter takes a rank.
            for (String[] e : arr_stat) {

                String id = e[2];
                int i = EditStatsFragment_cricket.BowlingUniqueID_arrList.indexOf(id);

                String playerId = EditStatsFragment_cricket.BowlingPID_arrList.get(i);
                String economy = EditStatsFragment_cricket.BowlerEconomy_arrList.get(i);
                String ovrs = EditStatsFragment_cricket.BowlerOvers_arrList.get(i);
                String mdn = EditStatsFragment_cricket.BowlerMaiden_arrList.get(i);
                String rn = EditStatsFragment_cricket.BowlerRuns_arrList.get(i);
                String wickets = EditStatsFragment_cricket.BowlerWickets_arrList.get(i);
                String innng = EditStatsFragment_cricket.BowlingInng_arrList.get(i);
                String match_id = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);

                int index_match = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);

                String matchDate, match_no, secondBatTeamId, firstBatTeamId;
                if(index_match > -1){
                    matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index_match);
                    match_no = TournamentActivity_Cricket.completed_arr_mnum.get(index_match);
                    secondBatTeamId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index_match);
                    firstBatTeamId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index_match);
                }
                else{
                    int index_match_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);

                    if(index_match_live > -1){
                        matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index_match_live);
                        match_no = TournamentActivity_Cricket.live_arr_mnum.get(index_match_live);
                        secondBatTeamId = TournamentActivity_Cricket.live_arr_BatSecondId.get(index_match_live);
                        firstBatTeamId = TournamentActivity_Cricket.live_arr_BatFirstId.get(index_match_live);
                    }
                    else{
                        matchDate = "-";
                        match_no = "-";
                        secondBatTeamId = "-";
                        firstBatTeamId = "-";
                    }
                }
                String date = matchDate.split(" ")[0];

                String stats = "Overs:" + ovrs + "`Maidens:" + mdn + "`Runs:" + rn + "`Wkts:" + wickets;
                listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Econ:" + economy, stats, match_id+":"+match_no+"::"+date, TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                String opp = "-";
                if(innng.equals("1st"))
                    opp = TournamentActivity_Cricket.getTeamname(firstBatTeamId);
                else
                    opp = TournamentActivity_Cricket.getTeamname(secondBatTeamId);

                if(rank <= 10){
                    arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                    arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                    arr_oppTeam.add(opp);
                    arr_score.add(economy + "");
                }
                // The pre-increment moves rank on before the test, so the loop ends right after
                // the 100th row.
                if (++rank > 100) {
                    break;
                }
            }
            header = "Best economy rates in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "ECON";
        }
        else if(subtype.equals("Most maidens in tournament")){
            // Maidens go in as the first sort key and innings as the second; bowlers with no
            // maidens take no rank.
            String[][] arr_stat = main.arraySort_DescAsc(EditStatsFragment_cricket.bowler_maiden_careerList, EditStatsFragment_cricket.bowler_innings_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for(String[] e : arr_stat){
                String playerId = e[2];
                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    int maiden = Integer.parseInt(EditStatsFragment_cricket.bowler_maiden_careerList.get(i));
                    if (maiden > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        String stats = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Maidens:" + maiden, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(balls + "");
                            arr_score.add(maiden + "");
                        }
                        ++rank;
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }

            header = "Most Maidens";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "BALLS";
            head_oppTeam = "";
            head_score = "MDNS";
        }

        else if(subtype.equals("Most 2 wickets-in-an-innings in tournament")){
            // Counts of two-wicket innings go in as the first sort key and total wickets as the
            // second. Here arr_match carries innings and arr_ing carries total wickets.
            String[][] arr_stat = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_2W_careerList, EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for(String[] e : arr_stat){
                String playerId = e[2];

                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    // Bowlers with no such innings are skipped without taking a rank.
                    int w2 = Integer.parseInt(EditStatsFragment_cricket.bowler_2W_careerList.get(i));
                    if (w2 > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                        String stats = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "2Wkts:" + w2, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(wickets);
                            arr_score.add(w2 + "");
                        }
                        ++rank;
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            header = "Most 2 wickets in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "WKTS";
            head_oppTeam = "";
            head_score = "2W";
        }

        else if(subtype.equals("Most 3 wickets-in-an-innings in tournament")){
            // Same layout as the two-wicket record, keyed on the count of three-wicket innings.
            String[][] arr_stat = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_3W_careerList, EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for(String[] e : arr_stat){
                String playerId = e[2];

                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    int w3 = Integer.parseInt(EditStatsFragment_cricket.bowler_3W_careerList.get(i));
                    if (w3 > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                        String stats = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "3Wkts:" + w3, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(wickets);
                            arr_score.add(w3 + "");
                        }
                        ++rank;
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            header = "Most 3 wickets in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "WKTS";
            head_oppTeam = "";
            head_score = "3W";
        }
        else if(subtype.equals("Most 4 wickets-in-an-innings in tournament")){
            // Same layout as the two-wicket record, keyed on the count of four-wicket innings.
            String[][] arr_stat = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_4W_careerList, EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for(String[] e : arr_stat){
                String playerId = e[2];
                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    int w4 = Integer.parseInt(EditStatsFragment_cricket.bowler_4W_careerList.get(i));
                    if (w4 > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                        String stats = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "4Wkts:" + w4, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(wickets);
                            arr_score.add(w4 + "");
                        }
                        ++rank;
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            header = "Most 4 wickets in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "WKTS";
            head_oppTeam = "";
            head_score = "4W";
        }
        else if(subtype.equals("Most 5+ wickets-in-an-innings in tournament")){
            // Same layout as the two-wicket record, keyed on the count of innings with five or
            // more wickets.
            String[][] arr_stat = main.arraySort_DescDesc(EditStatsFragment_cricket.bowler_5W_careerList, EditStatsFragment_cricket.bowler_Wkts_careerList, EditStatsFragment_cricket.playerId_careerList);
            int rank = 1;
            for(String[] e : arr_stat){
                String playerId = e[2];

                if(!playerId.equals("-")) {
                    int i = EditStatsFragment_cricket.playerId_careerList.indexOf(playerId);

                    int w5 = Integer.parseInt(EditStatsFragment_cricket.bowler_5W_careerList.get(i));
                    if (w5 > 0) {
                        String playerMatchCount = EditStatsFragment_cricket.playerMatchCount_careerList.get(i);
                        String inngs = EditStatsFragment_cricket.bowler_innings_careerList.get(i);
                        String runs = EditStatsFragment_cricket.bowler_RunsGiven_careerList.get(i);
                        String balls = EditStatsFragment_cricket.bowler_balls_careerList.get(i);
                        String avg = EditStatsFragment_cricket.bowler_AVG_careerList.get(i);
                        String best = EditStatsFragment_cricket.bowler_BBI_careerList.get(i);
                        String econ = EditStatsFragment_cricket.bowler_Econ_careerList.get(i);
                        String sr = EditStatsFragment_cricket.bowler_SR_careerList.get(i);
                        String wickets = EditStatsFragment_cricket.bowler_Wkts_careerList.get(i);
                        String stats = "Mat:" + playerMatchCount + "`Inng:" + inngs + "`Best:" + best + "`Econ:" + econ + "`Avg:" + avg + "`SR:" + sr + "`Balls:" + balls + "`Runs:" + runs;
                        listRecords.add(new StatsCricket(playerId, "-", "" + rank, "5Wkts:" + w5, stats, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                        if (rank <= 10) {
                            arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                            arr_match.add(inngs);
                            arr_ing.add(wickets);
                            arr_score.add(w5 + "");
                        }
                        ++rank;
                    }
                    if (rank > 100) {
                        break;
                    }
                }
            }
            header = "Most 5+ wickets in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "INNG";
            head_ing = "WKTS";
            head_oppTeam = "";
            head_score = "5+ W";
        }
        else if(subtype.equals("Most runs conceded in an innings")){

            // Per-innings runs conceded, with runs as the first sort key and overs as the second;
            // entries with 0 runs take no rank.
            ArrayList<String> rn = new ArrayList<>();
            ArrayList<String> ovr = new ArrayList<>();
            ArrayList<String> player = new ArrayList<>();

            for(int i = 0; i< EditStatsFragment_cricket.BowlingUniqueID_arrList.size(); i++){

                if(!EditStatsFragment_cricket.BowlingPID_arrList.get(i).equals("-")){
                    rn.add( EditStatsFragment_cricket.BowlerRuns_arrList.get(i));
                    ovr.add( EditStatsFragment_cricket.BowlerOvers_arrList.get(i));
                    player.add( EditStatsFragment_cricket.BowlingUniqueID_arrList.get(i));
                }
            }

            // The entry id in the third slot leads back to the full lists, as in the best-figures
            // branch.
            String[][] arr_stat = main.arraySort_DescAsc(rn, ovr,player);
            int rank = 1;
            for (String[] e : arr_stat) {
                String id = e[2];

                int i = EditStatsFragment_cricket.BowlingUniqueID_arrList.indexOf(id);

                String playerId = EditStatsFragment_cricket.BowlingPID_arrList.get(i);

                String runs = EditStatsFragment_cricket.BowlerRuns_arrList.get(i);
                // The rank check sits inside this guard, so skipped entries never reach it.
                if(Integer.parseInt(runs) > 0) {

                    String economy = EditStatsFragment_cricket.BowlerEconomy_arrList.get(i);
                    String ovrs = EditStatsFragment_cricket.BowlerOvers_arrList.get(i);
                    String mdn = EditStatsFragment_cricket.BowlerMaiden_arrList.get(i);
                    String wickets = EditStatsFragment_cricket.BowlerWickets_arrList.get(i);
                    String inngs = EditStatsFragment_cricket.BowlingInng_arrList.get(i);
                    String match_id = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);

                    int index_match = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);

                    String matchDate, no, secondBatTeamId, firstBatTeamId;
                    if(index_match > -1){
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index_match);
                        no = TournamentActivity_Cricket.completed_arr_mnum.get(index_match);
                        secondBatTeamId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index_match);
                        firstBatTeamId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index_match);
                    }
                    else{
                        int index_match_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);

                        if(index_match_live > -1){
                            matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index_match_live);
                            no = TournamentActivity_Cricket.live_arr_mnum.get(index_match_live);
                            secondBatTeamId = TournamentActivity_Cricket.live_arr_BatSecondId.get(index_match_live);
                            firstBatTeamId = TournamentActivity_Cricket.live_arr_BatFirstId.get(index_match_live);
                        }
                        else{
                            matchDate = "-";
                            no = "-";
                            secondBatTeamId = "-";
                            firstBatTeamId = "-";
                        }
                    }
                    String date = matchDate.split(" ")[0];

                    String stats = "Overs:" + ovrs + "`Maidens:" + mdn + "`Wkts:" + wickets + "`Econ:" + economy;
                    listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Runs:" + runs, stats, match_id+":"+no+"::"+date, TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                    String opp ="-";
                    if(inngs.equals("1st"))
                        opp = TournamentActivity_Cricket.getTeamname(firstBatTeamId);
                    else
                        opp = TournamentActivity_Cricket.getTeamname(secondBatTeamId);

                    if (rank <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                        arr_oppTeam.add(opp);
                        arr_score.add(runs + "");
                    }
                    // The pre-increment means the 100th listed entry ends the loop.
                    if (++rank > 100) {
                        break;
                    }
                }
            }
            header = "Most runs conceded in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "RUNS";
        }
        else if(subtype.equals("Most Dot balls in an innings")){

            // Per-innings dot balls, with dots as the first sort key and overs as the second;
            // entries with no dot balls take no rank.
            ArrayList<String> dots = new ArrayList<>();
            ArrayList<String> ovr = new ArrayList<>();
            ArrayList<String> player = new ArrayList<>();

            for(int i = 0; i< EditStatsFragment_cricket.BowlingUniqueID_arrList.size(); i++){

                if(!EditStatsFragment_cricket.BowlingPID_arrList.get(i).equals("-")){
                    dots.add(EditStatsFragment_cricket.BowlerDot_arrList.get(i));
                    ovr.add( EditStatsFragment_cricket.BowlerOvers_arrList.get(i));
                    player.add( EditStatsFragment_cricket.BowlingUniqueID_arrList.get(i));
                }
            }

            // The sorted rows again carry the unique entry id in their third slot.
            String[][] arr_stat = main.arraySort_DescAsc(dots, ovr,player);
            int rank = 1;
            for (String[] e : arr_stat) {
                String id = e[2];

                int i = EditStatsFragment_cricket.BowlingUniqueID_arrList.indexOf(id);

                String playerId = EditStatsFragment_cricket.BowlingPID_arrList.get(i);
                String dt = EditStatsFragment_cricket.BowlerDot_arrList.get(i);

                // Entries with zero dot balls are skipped; only counts above 0 take a rank.
                if(Integer.parseInt(dt) > 0) {

                    String economy = EditStatsFragment_cricket.BowlerEconomy_arrList.get(i);
                    String ovrs = EditStatsFragment_cricket.BowlerOvers_arrList.get(i);
                    String mdn = EditStatsFragment_cricket.BowlerMaiden_arrList.get(i);
                    String wickets = EditStatsFragment_cricket.BowlerWickets_arrList.get(i);
                    String inngs = EditStatsFragment_cricket.BowlingInng_arrList.get(i);
                    String match_id = EditStatsFragment_cricket.BattingMatchId_arrList.get(i);

                    int index_match = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);

                    String matchDate, no, secondBatTeamId, firstBatTeamId;
                    if(index_match > -1){
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index_match);
                        no = TournamentActivity_Cricket.completed_arr_mnum.get(index_match);
                        secondBatTeamId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index_match);
                        firstBatTeamId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index_match);
                    }
                    else{
                        int index_match_live = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);

                        if(index_match_live > -1){
                            matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index_match_live);
                            no = TournamentActivity_Cricket.live_arr_mnum.get(index_match_live);
                            secondBatTeamId = TournamentActivity_Cricket.live_arr_BatSecondId.get(index_match_live);
                            firstBatTeamId = TournamentActivity_Cricket.live_arr_BatFirstId.get(index_match_live);
                        }
                        else{
                            matchDate = "-";
                            no = "-";
                            secondBatTeamId = "-";
                            firstBatTeamId = "-";
                        }
                    }
                    String date = matchDate.split(" ")[0];

                    String stats = "Overs:" + ovrs + "`Maidens:" + mdn + "`Wkts:" + wickets + "`Econ:" + economy;
                    listRecords.add(new StatsCricket(playerId, "-", "" + rank, "Dots:" + dt, stats, match_id+":"+no+"::"+date, TournamentActivity_Cricket.getPlayerTeamName(playerId)));

                    String opp = "-";
                    if(inngs.equals("1st"))
                        opp = TournamentActivity_Cricket.getTeamname(firstBatTeamId);
                    else
                        opp = TournamentActivity_Cricket.getTeamname(secondBatTeamId);

                    if (rank <= 10) {
                        arr_players.add(TournamentActivity_Cricket.getPlayername(playerId));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(playerId));
                        arr_oppTeam.add(opp);
                        arr_score.add(dt + "");
                    }
                    // Same 100-row limit as the other per-innings records.
                    if (++rank > 100) {
                        break;
                    }
                }
            }
            header = "Most Dot balls in an innings";
            head_player = "BOWLER";
            head_team = "TEAM";
            head_match = "";
            head_ing = "";
            head_oppTeam = "OPPOSITION";
            head_score = "DOTS";
        }
    }


    // vmix
    public void showVmixButtons(){

        // SHOW ON VMIX BUTTON
        btn_showStats.setOnClickListener(new View.OnClickListener() {
            // The button always publishes to the "center" panel.
            @Override
            public void onClick(View view) {
                getVmixStats("center");
            }
        });
    }

    /**
     * Chooses the publish layout. The four per-innings records (best figures, economy in an
     * innings, runs conceded, dot balls) go to showStatsOpp_vmix with an opposition column, and
     * the other eight go to showStats_vmix with match and innings columns. A label not listed here
     * publishes nothing.
     */
    public void getVmixStats(String panel) {

        String subtype = sp_subtype.getSelectedItem().toString();

        if(subtype.equals("Most wickets in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Best bowling figures in an innings")){
            showStatsOpp_vmix(panel);
        }
        else if(subtype.equals("Best tournament bowling average")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Best tournament economy rate")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Best economy rate in an innings")){
            showStatsOpp_vmix(panel);
        }
        else if(subtype.equals("Most maidens in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Most 2 wickets-in-an-innings in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Most 3 wickets-in-an-innings in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Most 4 wickets-in-an-innings in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Most 5+ wickets-in-an-innings in tournament")){
            showStats_vmix(panel);
        }
        else if(subtype.equals("Most runs conceded in an innings")){
            showStatsOpp_vmix(panel);
        }
        else if(subtype.equals("Most Dot balls in an innings")){
            showStatsOpp_vmix(panel);
        }
    }

    /**
     * Publishes the header, five column titles and five columns under the "statistics" child of
     * EditActivity_Cricket.userVmix, then sets the current panel to "stats_" plus panel, for
     * example "stats_center". Being synchronized with getRecords, it waits out a rebuild in
     * progress instead of sending half-filled columns. When arr_players is null (before any load)
     * or empty (every row filtered out), it only shows the "No stats found" toast.
     */
    public synchronized void showStats_vmix(String panel){

        if(arr_players != null && arr_players.size() > 0) {

            Map<String, Object> map = new HashMap<>();
            map.put("statsHeader", header);
            map.put("head_player", head_player);
            map.put("head_team", head_team);
            map.put("head_match", head_match);
            map.put("head_ing", head_ing);
            map.put("head_score", head_score);
            // Each column is joined with a backtick, so two players become "first`second". For
            // these eight record types, all five lists have the same length, which lets the
            // receiver pair them by position.
            map.put("arr_players", TextUtils.join("`", arr_players));
            map.put("arr_teams", TextUtils.join("`", arr_teams));
            map.put("arr_match", TextUtils.join("`", arr_match));
            map.put("arr_ing", TextUtils.join("`", arr_ing));
            map.put("arr_score", TextUtils.join("`", arr_score));

            EditActivity_Cricket.userVmix.child("statistics").updateChildren(map);
            EditActivity_Cricket.updateCurrentPanel_vmx("stats_"+panel);

            Toast.makeText(getContext(),"Stats showing on screen",Toast.LENGTH_SHORT).show();

        }
        else
            Toast.makeText(getContext(),"No stats found",Toast.LENGTH_SHORT).show();

    }

    /**
     * Same flow as showStats_vmix for the per-innings records. It sends the header, four titles
     * and four columns (player, team, opposition and score) under "statisticsOpp", then sets the
     * panel to "statsOpp_" plus panel.
     */
    public synchronized void showStatsOpp_vmix(String panel){

        if(arr_players != null && arr_players.size() > 0) {

            Map<String, Object> map = new HashMap<>();
            map.put("statsHeader", header);
            map.put("head_player", head_player);
            map.put("head_team", head_team);
            map.put("head_oppTeam", head_oppTeam);
            map.put("head_score", head_score);
            map.put("arr_players", TextUtils.join("`", arr_players));
            map.put("arr_teams", TextUtils.join("`", arr_teams));
            // arr_oppTeam is filled only by the per-innings branches, one entry for each name
            // added to arr_players.
            map.put("arr_oppTeam", TextUtils.join("`", arr_oppTeam));
            map.put("arr_score", TextUtils.join("`", arr_score));

            EditActivity_Cricket.userVmix.child("statisticsOpp").updateChildren(map);
            EditActivity_Cricket.updateCurrentPanel_vmx("statsOpp_"+panel);

            Toast.makeText(getContext(),"Stats showing on screen",Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(getContext(),"No stats found",Toast.LENGTH_SHORT).show();

    }
}
