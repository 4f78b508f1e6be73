/*
 * Builds ranked tables of cricket partnerships, either across all wickets or for one chosen
 * wicket, lists them on screen, and can push the top ten to a remote overlay node. A spinner
 * choice, a swipe-to-refresh or onResume each start a StatsBackground task. Its background step
 * runs getRecords, which sorts the partnership lists held as statics on EditStatsFragment_cricket
 * and finds each partnership's match in the completed or live match lists of
 * TournamentActivity_Cricket. It then fills listRecords with up to 100 rows and fills the top-ten
 * overlay arrays. The task's UI step binds the rows to a new adapter and ends the refresh
 * indicator, while the button handler reads only the arrays left by the latest getRecords and
 * shares the fragment's lock with it.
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
 * Per-instance state is the set of head_ strings and arr_ lists, which getRecords rebuilds on
 * every load and showStatsOpp_vmix reads. getRecords casts its parent fragment to
 * EditStatsFragment_cricket, so any parent this fragment has must be of that type or the cast
 * throws.
 */
public class ShowRecordsPartnershipsFragment extends Fragment {
    TournamentActivity_Cricket navAct;
    /**
     * Used here only as the receiver for updateCurrentPanel_vmx when the overlay is pushed.
     */
    EditActivity_Cricket editact;
    /**
     * Used here only as the receiver for arraySort_DescAsc, which orders the partnerships in every
     * branch of getRecords.
     */
    MainActivity main;
    /**
     * The views are this fragment's own; listRecords is static, so every instance shares it.
     * onPostExecute binds the fresh list its own getRecords run put in listRecords.
     */
    public RecyclerView recyclerStatsList;
    public static List<StatsCricket> listRecords;
    /**
     * tv_limit is hidden at the start of every load, both in onPreExecute and again inside
     * getRecords; tv_records is hidden once a load has finished.
     */
    public TextView tv_records, tv_limit;
    public ProgressDialog progressDialog;
    /**
     * Its indicator is switched on in onCreateView and by the swipe gesture, and switched off by
     * each StatsBackground that completes.
     */
    SwipeRefreshLayout refreshswipe;
    /**
     * The text of the selected item, not its position, chooses the branch that getRecords runs.
     */
    Spinner sp_subtype;
    public TextView btn_showStats;
    /**
     * arr_players, arr_teams, arr_oppTeam and arr_score are filled in step, so the same index in
     * each describes the same ranked partnership; they hold at most ten entries, ranks 1 to 10.
     */
    ArrayList<String> arr_players, arr_teams, arr_oppTeam, arr_match, arr_ing, arr_score;
    /**
     * Column captions for the overlay, set at the end of each branch of getRecords and reset to
     * empty by initialiseArrays.
     */
    String header, head_player, head_team, head_match, head_ing, head_oppTeam, head_score;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        editact = new EditActivity_Cricket();

        // Gives the shared list a fresh empty value before the first load, dropping whatever an
        // earlier instance left in it.
        listRecords = new ArrayList<>();

        recyclerStatsList = v.findViewById(R.id.recycler_ranklist);
        // Tells the RecyclerView that changes to the adapter's contents never change the view's
        // own size, so it can skip a relayout of its parent.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records = v.findViewById(R.id.tv_records);
        tv_limit = v.findViewById(R.id.tv_limit);
        sp_subtype = v.findViewById(R.id.spinner_format);
        btn_showStats = v.findViewById(R.id.btn_showStats);
        btn_showStats.setVisibility(View.VISIBLE);

        refreshswipe = v.findViewById(R.id.swipe);

        // A pull-down reruns the whole load for the option currently selected in the spinner; it
        // does not keep any earlier result.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new task is created each time because an AsyncTask instance can be executed
                // only once.
                new ShowRecordsPartnershipsFragment.StatsBackground().execute();
            }
        });

        // The indicator is shown at once so the first load appears to be in progress;
        // onPostExecute of the task that completes turns it off.
        refreshswipe.setRefreshing(true);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(),
                DividerItemDecoration.VERTICAL);
        // Adds a thin line between rows; it is added once here, so repeated loads that only swap
        // the adapter do not stack extra dividers.
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // These texts are compared verbatim with equals in getRecords, so a change to one must be
        // made to the matching branch too, or that choice falls through every branch and leaves an
        // empty table and empty captions.
        List<String> playerTypes = new ArrayList<String>();
        playerTypes.add("Highest partnerships for any wicket");
        playerTypes.add("Highest partnership for the 1st wicket");
        playerTypes.add("Highest partnership for the 2nd wicket");
        playerTypes.add("Highest partnership for the 3rd wicket");
        playerTypes.add("Highest partnership for the 4th wicket");
        playerTypes.add("Highest partnership for the 5th wicket");
        playerTypes.add("Highest partnership for the 6th wicket");
        playerTypes.add("Highest partnership for the 7th wicket");
        playerTypes.add("Highest partnership for the 8th wicket");
        playerTypes.add("Highest partnership for the 9th wicket");
        playerTypes.add("Highest partnership for the 10th wicket");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item, playerTypes);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        sp_subtype.setAdapter(dataAdapter);

        // Android also reports the initial selection once the spinner is laid out, so on first
        // display this listener and onResume can each start a load.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every change of option starts a full rebuild; the results of the previous option
                // are replaced, not filtered.
                new ShowRecordsPartnershipsFragment.StatsBackground().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Must run after btn_showStats is found above, since it sets the click listener on that
        // view.
        showVmixButtons();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume re-reads the parent's static partnership lists, so edits made
        // while this fragment was hidden show up when it returns.
        new ShowRecordsPartnershipsFragment.StatsBackground().execute();
    }

    /**
     * Gives every caption an empty value and every overlay array a new empty list, so a load never
     * appends to the rows of an earlier one; getRecords calls it before any branch runs.
     */
    public void initialiseArrays(){
        header = ""; head_player = ""; head_team = ""; head_match = ""; head_ing=""; head_oppTeam =""; head_score = "";
        arr_players = new ArrayList<String>(); arr_teams = new ArrayList<String>(); arr_match = new ArrayList<String>();
        arr_ing = new ArrayList<String>(); arr_score = new ArrayList<String>(); arr_oppTeam = new ArrayList<String>();
    }

    /**
     * Runs on the task's background thread and is synchronized on the fragment, so two tasks' runs
     * never interleave and showStatsOpp_vmix never reads the arrays half-filled. The result is
     * left in listRecords, up to 100 rows in rank order, and in the overlay arrays, the first ten
     * of those rows.
     */
    public synchronized void getRecords(){
        // A new list, rather than clearing the old one, leaves untouched any list that an earlier
        // StatsBackground already captured into its records field.
        listRecords = new ArrayList<>();

        // The spinner holds eleven fixed items with the first selected by default, so this is
        // always one of the texts listed in onCreateView.
        String subType = sp_subtype.getSelectedItem().toString();

        EditStatsFragment_cricket parFrag = (EditStatsFragment_cricket) getParentFragment();

        tv_limit.setVisibility(View.GONE);

        // Must come before the branches, since every branch only appends to the arrays.
        initialiseArrays();

        // Ranks every partnership regardless of wicket; it is the only branch that adds the wicket
        // number to each row's detail text.
        if (subType.equals("Highest partnerships for any wicket")){
            // cc is the rank that the next accepted row will get, starting at 1; it grows only
            // when a row is added, so skipped rows leave no gaps in the ranks.
            int cc = 1;

            // The three parallel lists of runs, balls and unique IDs go in together; the order of
            // the returned rows is taken as the ranking, and each row's third element is the
            // partnership's unique ID.
            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                // The sorted rows carry only the ID, so every other field is found again by the
                // ID's position in the original lists.
                final String uniqueid = strings[2];
                // indexOf returns the first match, so if an ID occurs twice both sorted rows
                // resolve to the same partnership. Each ID from the sorted rows must be present,
                // and all the Pship and Partnership lists must stay aligned, since this one index
                // reads all of them.
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);

                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                // The runs text must be a plain integer, or parseInt throws and the load stops.
                // Zero-run partnerships are dropped here and take no rank: runs in sorted order
                // 35, 12, 0 give ranks 1 and 2 only.
                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                    // p1 and p2 are the two partners' IDs; p1 alone decides the team shown for the
                    // row.
                    String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                    String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                    String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                    String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                    String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                    String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                    String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                    // The match ID joins this partnership to the match lists on
                    // TournamentActivity_Cricket for its date, number and batting order.
                    String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                    // The star is added only after parseInt above, so it never reaches the number
                    // check; a not-out partnership of 57 is shown as "57*" in both the list row
                    // and the overlay score.
                    if (outdets.equals("not out")){
                        stRuns = stRuns + "*";
                    }

                    String date = "";
                    String mnum = "", tid_2 = "", tid_1 = "";

                    // Completed matches are searched first, and the live lists are used only when
                    // the ID is missing there.
                    int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    if (index > -1){
                        tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                        tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                        mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                    }else {
                        // The index is used without a check, so a match ID found in neither the
                        // completed nor the live lists makes the get calls below throw.
                        int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                        tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                        date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                        mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                    }

                    // Only the first space-separated token of the start date is kept for the row;
                    // a date without spaces is kept whole.
                    String[] dateParse = date.split(" ");

                    String oppteam = "";

                    // Fields passed to StatsCricket, for rank 3, runs 57 not out, 40 balls, wicket
                    // 4th: rank "3", short text "Pship:57*", detail "Pship
                    // Runs:57*`Balls:40`forWkt:4th" with backticks between the parts, and match
                    // text mid, colon, mnum, two colons and the date token, such as "M1:5::D".
                    listRecords.add(new StatsCricket(p1,p2,cc+"",
                            "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls+"`forWkt:"+forwkt,
                            mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                    // Partners batting in the 1st innings face the side listed as batting second
                    // (tid_2); any other innings value is taken to face the side that batted first
                    // (tid_1).
                    if (ing.equals("1st"))
                        oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                    else
                        oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                    // Only ranks 1 to 10 feed the overlay, while the on-screen list keeps growing
                    // up to rank 100.
                    if (cc <= 10){
                        // Both partners' names share one entry, split by a comma and space;
                        // showStatsOpp_vmix later joins entries with a backtick, which therefore
                        // marks the row breaks.
                        arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                        arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                        arr_oppTeam.add(oppteam);
                        arr_score.add(stRuns+"");
                    }

                    // Rank 1 is given out only when the first row passes the checks, because cc
                    // moves only here.
                    cc++;
                }

                // After the 100th row is added, cc becomes 101 and the scan stops. The check runs
                // for every sorted row, skipped ones too, so no row after that point is read.
                if(cc > 100)
                    break;
            }

            header = "Highest partnerships for any wicket";
            // head_match and head_ing stay empty; showStatsOpp_vmix does not send them.
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 1st wicket")){
            // Ranks count only 1st-wicket rows: sorted rows for wickets 2nd, 1st, 1st give ranks 1
            // and 2 to the last two and none to the first.
            int cc = 1;

            // Sorting happens before the wicket filter, so the order within this wicket is the
            // order of the full sorted list.
            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);
                // Zero runs are rejected before the wicket is even read, so a scoreless opening
                // stand never appears here.
                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // An exact, case-sensitive match; a stored label such as "1" or "1ST" would
                    // never be shown in this branch.
                    if (forwkt.equals("1st")){

                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // Marks an unbroken stand, for example "88" becomes "88*"; the starred
                        // text is what both the list and the overlay show.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // The same completed-then-live lookup as the any-wicket branch; the match
                        // must exist in one of them.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // Detail example for 88 not out off 70 balls: "Pship Runs:88*`Balls:70",
                        // with no forWkt part.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // A partnership from the 2nd innings gets the team that batted first as
                        // its opposition.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // Up to ten 1st-wicket stands reach the overlay arrays; fewer are sent
                        // when fewer exist.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // The cap counts only accepted 1st-wicket rows, so the loop may walk through many
                // rows of other wickets before it stops, or it may reach the end of the list
                // first.
                if(cc > 100)
                    break;
            }

            // The header names the chosen wicket, so the overlay title matches the spinner text.
            header = "Highest partnership for the 1st wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 2nd wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                // Partnerships with no runs are excluded before the wicket label is compared.
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Rows for other wickets are passed over without taking a rank, so the first
                    // 2nd-wicket row found becomes rank 1.
                    if (forwkt.equals("2nd")){

                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // The not-out marker is added after parseInt, so the stored runs text
                        // itself must stay a plain number.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // Completed matches take priority; a match found there is never looked up
                        // in the live lists.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        // The row shows only the first token of the match start date.
                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // The rank passed in is cc as text, so the adapter receives "1", "2" and
                        // so on in list order.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // The opposition comes from the batting order of the match, not from the
                        // partners' own team.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // With 14 qualifying stands, ranks 1 to 10 reach the overlay arrays and
                        // all 14 reach the list.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // At most 100 2nd-wicket stands are listed; the check runs after each sorted row.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 2nd wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 3rd wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                // The index found from the unique ID must be valid for every parallel list read
                // below.
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                // Non-numeric runs text throws here and stops the load for every option, because
                // the parse runs before the wicket filter.
                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Only 3rd-wicket rows go past this point and take a rank.
                    if (forwkt.equals("3rd")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // "23" with out details "not out" becomes "23*"; any other out details
                        // leave the runs as they are.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            // This branch assumes the match is live when it is not in the
                            // completed lists.
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // The team argument is p1's team name, the same value that goes into
                        // arr_teams.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // Innings "1st" means the opposition batted second.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // Rows past rank 10 appear only in the list.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // Stops once 100 3rd-wicket rows are listed.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 3rd wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 4th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                // Zero-run rows are dropped before the wicket test, as in every branch.
                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // The wicket text must equal "4th" exactly.
                    if (forwkt.equals("4th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // The star is added only for out details equal to "not out".
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // The row index from the completed lists also indexes the matching
                        // completed lists for batting order, date and match number.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // The match text joins the match ID, the match number and the date token
                        // with ":" and "::".
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // The top ten 4th-wicket stands feed the overlay arrays.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // A limit of 100 rows applies to this wicket as well.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 4th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 5th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Other wickets are skipped and do not use up ranks.
                    if (forwkt.equals("5th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // The starred runs text is also what goes into arr_score for the overlay.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            // The live-list index is used directly with get, so the match must be
                            // present there when it is not in the completed lists.
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // The short text is "Pship:" followed by the runs, possibly starred.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // tid_2 is the side batting second and tid_1 the side batting first, as
                        // read from the match lists.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // Overlay rows are limited to ranks 1 to 10.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // The scan ends after 100 accepted 5th-wicket rows.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 5th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 6th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Comparison of the wicket label is exact and case-sensitive.
                    if (forwkt.equals("6th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // Unbroken stands are marked with a trailing star.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // Completed matches are looked up first.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // Row fields follow the same layout as the other single-wicket branches.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // The opposition depends on the innings in which the partnership was made.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // Ten rows at most go to the overlay.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // No more than 100 rows are listed for this wicket.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 6th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 7th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Only 7th-wicket rows reach the ranking below.
                    if (forwkt.equals("7th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // A not-out 7th-wicket stand of 40 is shown as "40*".
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            // The live lists are the fallback when the match is not completed.
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // Example detail text: "Pship Runs:40*`Balls:31".
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // The top ten feed the overlay.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // The cap of 100 rows applies here too.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 7th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 8th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Wicket labels other than "8th" are skipped.
                    if (forwkt.equals("8th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // The star is appended only when the out details read "not out".
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // Uses the same match lookup as the other branches.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // p1's team is passed as the row's team.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // Chooses the opposing side from the innings.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // Ranks 1 to 10 are copied to the overlay arrays.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // Stops the scan at 100 rows.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 8th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 9th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // Only 9th-wicket stands take a rank.
                    if (forwkt.equals("9th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // An unbroken stand is marked with a star.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // Completed matches first, then live.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // Builds the list row with the rank, runs, balls and match text.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // Innings "1st" pairs with the side batting second.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // At most ten rows go to the overlay.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // The list holds at most 100 rows.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 9th wicket";
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
        else if (subType.equals("Highest partnership for the 10th wicket")){
            int cc = 1;

            String[][] arr = main.arraySort_DescAsc(EditStatsFragment_cricket.PartnershipRuns_arrList,
                    EditStatsFragment_cricket.PartnershipBalls_arrList,
                    EditStatsFragment_cricket.PshipUniqueID_arrList);
            for (String[] strings : arr) {
                final String uniqueid = strings[2];
                final int partInt = EditStatsFragment_cricket.PshipUniqueID_arrList.indexOf(uniqueid);
                String stRuns = EditStatsFragment_cricket.PartnershipRuns_arrList.get(partInt);

                int mins = Integer.parseInt(stRuns);
                if (mins > 0){
                    String forwkt = EditStatsFragment_cricket.PshipForWkt_arrList.get(partInt);
                    // The label compared is "10th", not "10".
                    if (forwkt.equals("10th")){
                        String balls = EditStatsFragment_cricket.PartnershipBalls_arrList.get(partInt);
                        String p1 = EditStatsFragment_cricket.PshipPartners1_arrList.get(partInt);
                        String p2 = EditStatsFragment_cricket.PshipPartners2_arrList.get(partInt);
                        String ing = EditStatsFragment_cricket.PshipInng_arrList.get(partInt);
                        String outdets = EditStatsFragment_cricket.PartnershipOutDetails_arrList.get(partInt);

                        String p1_runs = EditStatsFragment_cricket.PshipPartners1_runs_arrList.get(partInt);
                        String p2_runs = EditStatsFragment_cricket.PshipPartners2_runs_arrList.get(partInt);
                        String p1_balls = EditStatsFragment_cricket.PshipPartners1_balls_arrList.get(partInt);
                        String p2_balls = EditStatsFragment_cricket.PshipPartners2_balls_arrList.get(partInt);

                        String mid = EditStatsFragment_cricket.PshipMatchId_arrList.get(partInt);

                        String date = "";
                        String mnum = "", tid_2 = "", tid_1 = "";

                        // A last-wicket stand that was unbroken is starred.
                        if (outdets.equals("not out")){
                            stRuns = stRuns + "*";
                        }

                        // Looks up the completed lists first.
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                        if (index > -1){
                            tid_2 = TournamentActivity_Cricket.completed_arr_BatSecondId.get(index);
                            tid_1 = TournamentActivity_Cricket.completed_arr_BatFirstId.get(index);
                            date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);
                        }else {
                            int liveindex = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                            tid_2 = TournamentActivity_Cricket.live_arr_BatSecondId.get(liveindex);
                            tid_1 = TournamentActivity_Cricket.live_arr_BatFirstId.get(liveindex);
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(liveindex);
                            mnum = TournamentActivity_Cricket.live_arr_mnum.get(liveindex);
                        }

                        String[] dateParse = date.split(" ");

                        String oppteam = "";

                        // Row fields match the other single-wicket branches.
                        listRecords.add(new StatsCricket(p1,p2,cc+"",
                                "Pship:"+stRuns,"Pship Runs:"+stRuns+"`Balls:"+balls,
                                mid+":"+mnum+"::"+dateParse[0],TournamentActivity_Cricket.getPlayerTeamName(p1)));

                        // The opposition is taken from the batting order of the match.
                        if (ing.equals("1st"))
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_2);
                        else
                            oppteam = TournamentActivity_Cricket.getTeamname(tid_1);

                        // The top ten feed the overlay arrays.
                        if (cc <= 10){
                            arr_players.add(TournamentActivity_Cricket.getPlayername(p1) +", " +TournamentActivity_Cricket.getPlayername(p2));
                            arr_teams.add(TournamentActivity_Cricket.getPlayerTeamName(p1));
                            arr_oppTeam.add(oppteam);
                            arr_score.add(stRuns+"");
                        }

                        cc++;
                    }
                }

                // Stops once 100 10th-wicket rows are listed.
                if(cc > 100)
                    break;
            }

            header = "Highest partnership for the 10th wicket";
            // This is the last branch; a spinner text matching none of the branches would leave
            // empty arrays and captions.
            head_player = "PLAYERS"; head_team = "TEAM"; head_match = ""; head_ing=""; head_oppTeam = "OPPOSITION"; head_score = "RUNS";
        }
    }

    /**
     * Wires the button so that a click pushes the current overlay arrays with the position
     * "center".
     */
    public void showVmixButtons(){
        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "center" ends up in the panel name, giving "statsOpp_center".
                showStatsOpp_vmix("center");
            }
        });
    }

    /**
     * Shares the fragment lock with getRecords, so a click during a load waits until the arrays
     * are complete. Before any getRecords has run the arrays are null, and an empty result also
     * leads to the "No stats found" message.
     */
    public synchronized void showStatsOpp_vmix(String pos){
        if (arr_players != null && arr_players.size() > 0){
            // Only the header, four captions and four arrays are sent; head_match, head_ing and
            // the unfilled arrays are left out.
            Map<String, Object> val = new HashMap<>();

            val.put("statsHeader", header);
            val.put("head_player", head_player);
            val.put("head_team", head_team);
            val.put("head_oppTeam", head_oppTeam);
            val.put("head_score", head_score);

            // Rows are joined with a backtick: entries "A, B" and "C, D" become "A, B`C, D", so
            // the four arrays must stay the same length for the receiver to line the rows up.
            val.put("arr_players", TextUtils.join("`", arr_players));
            val.put("arr_teams", TextUtils.join("`", arr_teams));
            val.put("arr_oppTeam", TextUtils.join("`", arr_oppTeam));
            val.put("arr_score", TextUtils.join("`", arr_score));

            // updateChildren writes only the keys in the map under the "statisticsOpp" child,
            // leaving any other keys under that child as they are.
            EditActivity_Cricket.userVmix.child("statisticsOpp").updateChildren(val);

            // Runs after the data write is issued; for the button above the panel name is
            // "statsOpp_center".
            editact.updateCurrentPanel_vmx("statsOpp_"+pos);

            Toast.makeText(getContext(), "Stats showing on screen", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getContext(), "No stats found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner, non-static class so it can call this fragment's getRecords and reach its views.
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread.
     */
    class StatsBackground extends AsyncTask<String, Void, String> {
        /**
         * The list produced by this task's run, kept apart from the shared static so onPostExecute
         * binds this run's result.
         */
        List<StatsCricket> records;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the limit label before the work starts.
            tv_limit.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Rebuilds listRecords and the overlay arrays for the current spinner option.
            getRecords();
            // Captured right after getRecords returns, so it is the list that getRecords has just
            // built.
            records = listRecords;

            // The result string is not read by onPostExecute.
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
            // A new adapter is built around the list this task built, so a later load is shown
            // only when its own task completes.
            StatsCricketRecyclerAdapter adapter = new StatsCricketRecyclerAdapter(getActivity(), records);
            // Rows appear in rank order, since getRecords adds them in the order of the sorted
            // list.
            recyclerStatsList.setAdapter(adapter);

            // Hides tv_records once a load has finished.
            tv_records.setVisibility(View.GONE);

            // Ends the indicator started in onCreateView or by the swipe gesture.
            refreshswipe.setRefreshing(false);
        }
    }
}
