/*
 * Builds a ranked, searchable list of tournament batting records for the record type picked in a
 * spinner. getRecords reads statistics from static parallel lists on ViewStatsFragment_Cricket
 * (per-player tournament totals, per-innings rows keyed by an innings id, and fast-milestone rows)
 * and match ids, numbers and start dates from TournamentActivity_Cricket. It orders them through
 * MainActivity's arraySort helpers and turns each qualifying entry into a StatsCricket row
 * numbered from 1, stopping after 100. The rows go into a freshly built
 * StatsCricketRecyclerAdapter whose filter the SearchView drives. Spinner selection,
 * pull-to-refresh and onResume all call getRecords, which needs the views bound in onCreateView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.Stats;

import android.app.ProgressDialog;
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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.StatsCricketRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.StatsCricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewStatsFragment_Cricket;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no statistics of its own: every rebuild re-reads the static lists of other classes, so the
 * screen shows whatever those lists hold at the moment getRecords runs. Between rebuilds the only
 * state carried over is the spinner selection and the text in the search view.
 */
public class RecordsBattingFragment extends Fragment {

    /**
     * Set up once in onCreateView. Every getRecords call that finds the fragment attached installs
     * a new adapter on it.
     */
    private RecyclerView recyclerStatsList;
    /**
     * Stays null until the first getRecords call that runs while the fragment is attached. The
     * search listener dereferences it directly, so typing before that first rebuild has nothing to
     * filter.
     */
    StatsCricketRecyclerAdapter myAdapater;
    /**
     * tv_records is shown only when a rebuild adds no row at all. tv_limit is hidden at the start
     * of every rebuild, and nothing in this class makes it visible again.
     */
    TextView tv_records, tv_limit;
    /**
     * The text of the selected entry, not its position, picks the branch in getRecords, using
     * exact string equality.
     */
    Spinner sp_subtype;
    /**
     * Replaced by a new list on each getRecords call rather than cleared. It holds at most 100
     * rows, ranked "1" to "100" in the order they were added.
     */
    List<StatsCricket> listRecords;
    /**
     * Shown at the top of getRecords and dismissed at its end. Because setCancelable(false) is
     * applied, the user cannot close it by tapping outside or pressing back.
     */
    ProgressDialog progressDialog;
    SwipeRefreshLayout refreshswipe;
    SearchView searchsvFull;
    TournamentActivity_Cricket navAct;
    MainActivity main;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        recyclerStatsList = (RecyclerView) view.findViewById(R.id.recycler_ranklist);
        // The recycler's own size does not depend on how many rows the adapter holds, so it can
        // skip re-measuring itself when adapters are swapped.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_records = (TextView) view.findViewById(R.id.tv_records);
        tv_limit = (TextView) view.findViewById(R.id.tv_limit);
        sp_subtype = (Spinner) view.findViewById(R.id.spinner_format);
        refreshswipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        // A pull gesture just reruns getRecords over the in-memory static lists. Nothing here
        // fetches new data; fresher numbers appear only if other code has already updated those
        // lists.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecords();
            }
        });
        // Turned on before any data is built, so the spinner animates from first display until a
        // getRecords call turns it off at its end.
        refreshswipe.setRefreshing(true);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        // Draws a horizontal divider between consecutive rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // These labels double as branch keys: getRecords compares the selected text with each one
        // verbatim. Renaming an entry here without changing the matching equals call sends that
        // choice to the final else, which yields an empty list and shows tv_records. The list
        // order is only the display order, and index 0, "Most runs in tournament", is what the
        // spinner selects by default.
        List<String> listSpinner = new ArrayList<>();
        listSpinner.add("Most runs in tournament");
        listSpinner.add("Most runs in an innings");
        listSpinner.add("Highest tournament batting average");
        listSpinner.add("Highest tournament strike rate");
        listSpinner.add("Highest strike rate in an innings");
        listSpinner.add("Most ducks in tournament");
        listSpinner.add("Most SIXES in tournament");
        listSpinner.add("Most FOURS in tournament");
        listSpinner.add("Most SIXES in an innings");
        listSpinner.add("Most FOURS in an innings");
        listSpinner.add("Most runs from FOURS and SIXES in an innings");
        listSpinner.add("Most 15's in a tournament");
        listSpinner.add("Most 30's in a tournament");
        listSpinner.add("Most 50's in a tournament");
        listSpinner.add("Most 100's in a tournament");
        listSpinner.add("Longest individual innings (by balls)");
        listSpinner.add("Fastest 30's");
        listSpinner.add("Fastest 50's");
        listSpinner.add("Fastest 100's");

        ArrayAdapter<String> ad;
        // R.layout.spinner_item styles the closed spinner, and the platform layout set on the next
        // line styles the open drop-down rows.
        ad = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, listSpinner);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(ad);
        // Any selection, including re-picking after a change, rebuilds the list from scratch. A
        // Spinner also reports its initial selection to this listener once it is laid out, so
        // first display can trigger a rebuild in addition to the one from onResume.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posi, long id) {
                getRecords();
            }

            // Nothing is done when the selection clears, so the last built list stays on screen.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchsvFull = (SearchView) view.findViewById(R.id.edittext_search);
        searchsvFull.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            // Returning false leaves the submit to the SearchView's default handling. Filtering
            // already follows every keystroke through onQueryTextChange, so submit needs no extra
            // work.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This filters whichever adapter the latest getRecords set. myAdapater is assigned
                // only there, and each rebuild swaps in a fresh adapter and applies the current
                // search text to it.
                myAdapater.getFilter().filter(newText);

                // false tells the SearchView that this listener did not fully consume the change,
                // so its default handling still runs after the filter call.
                return false;
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getRecords();

    }


    /**
     * Runs synchronously on the calling thread; all three callers here are UI callbacks. It picks
     * one branch by the spinner's text, walks that branch's sorted rows, and skips placeholder
     * players ("-") and zero-valued entries. It numbers each kept row with count and stops once
     * 100 rows exist. It then swaps in a new adapter, reapplies the search text, and toggles the
     * empty-state text. Every branch relies on its source lists being parallel: the same index
     * must describe the same player, innings or milestone in each list.
     */
    public void getRecords() {
        // Shown before the sorting and loops start, so the screen is blocked for the whole
        // rebuild.
        progressDialog.show();

        // A fresh list rather than clear(), so rows from the previous selection are never mixed
        // into the new ranking.
        listRecords = new ArrayList<>();

        // With 19 entries in the adapter the spinner has a selection (index 0 by default), so
        // getSelectedItem is not expected to be null here.
        String selectedRec = sp_subtype.getSelectedItem().toString();

        // The cast requires the parent fragment, when there is one, to be a
        // ViewStatsFragment_Cricket; any other parent type throws ClassCastException before any
        // list is built.
        ViewStatsFragment_Cricket parentFragment = (ViewStatsFragment_Cricket) getParentFragment();

        tv_limit.setVisibility(View.GONE);

        // count is the rank the next kept row will receive. After n rows it equals n+1. That is
        // why count > 1 later means "at least one row", and why the cap check count > 100 fires
        // right after the 100th row, when count becomes 101.
        int count = 1;
        // Per-player tournament totals. Runs go to the sort helper as the first list, balls faced
        // as the second and player ids as the third. The loop reads only index 2, the id, from
        // each returned row, and ranks rows in the order the helper returns them.
        if (selectedRec.equals("Most runs in tournament")) {

            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_Runs_careerList,
                    ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                // "-" marks a placeholder entry. Such rows are skipped without consuming a rank.
                if (!pid.equals("-")) {
                    // indexOf returns the first match, and every *_careerList is read at that same
                    // pos, so those lists must stay index-aligned with playerId_careerList. The id
                    // must be present; a -1 here would make each get(pos) throw.
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    String runs = ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                    // Run totals must be integer text, or parseInt throws and the whole rebuild
                    // stops. A player with 0 runs falls through without taking a rank.
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {


                        // The detail string is a run of key:value pairs joined by backticks, for
                        // example Mat:4`Inng:4`Balls:60`Avg:25.50`SR:170.00`NotOut:0`Best:48
                        // (example numbers). Only the first field has no leading backtick.
                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String notout = "`NotOut:" + ViewStatsFragment_Cricket.batsmen_NOTOUT_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        String desc = matches + innings + balls + avg + sr + notout + best;
                        // A tournament total spans many matches, so this fixed text takes the slot
                        // where innings rows put their match-id:number::date tag.
                        String _match = "No Match Number";
                        // The arguments are the player id, a constant "-", the rank as text, the
                        // headline stat such as "Runs:102", the backtick-joined details, the match
                        // tag and the team name looked up from the player id.
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Runs:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        // The rank advances only when a row is actually added, so skipped players
                        // leave no gaps in the numbering.
                        count++;
                    }

                }
                // Checked after every source row, kept or not. The loop ends as soon as the 100th
                // row is added.
                if (count > 100) //top 100 records only
                    break;

            }//end of for

        } else if (selectedRec.equals("Most runs in an innings")) {

            // Per-innings data. Each innings row has a unique id, and runs, balls faced and those
            // ids are passed to the sort helper in that order. Index 2 of each returned row is the
            // innings id, not a player id.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.BatsmenRuns_arrList,
                    ViewStatsFragment_Cricket.BatsmenBallsF_arrList,
                    ViewStatsFragment_Cricket.BattingUniqueID_arrList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String uniqueID = batsmenTemp[2];
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);

                // The player, innings number and match id are read before the placeholder check
                // because the sorted rows carry only the innings id.
                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);
                String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {

                    String runs = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);
                    int runInt = Integer.parseInt(runs);
                    String ballsFaced = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);

                    // An innings that scored nothing is left out and does not consume a rank.
                    if (runInt > 0) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String sr = ViewStatsFragment_Cricket.BatsmenSR_arrList.get(pos);   //strike rate
                        String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                        String s6s = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);
                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        // The completed-match list is searched first and the live list only when
                        // the match is not there. If neither list has the id, the start date and
                        // match number both stay "-".
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }


                        // Only the exact text "not out" marks an unbeaten innings. For example
                        // "57" becomes "57 *", and that marked text is what the headline shows.
                        if (outDetails.equals("not out"))
                            runs = runs + " *";

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        // A found date such as "05-28 08:30:00" gives "05-28". When no match was
                        // found, "-" has no space, so the split returns ["-"] and the date stays
                        // "-".
                        String _date = s1[0];//<StartDate> <Time>

                        String balls = "Balls:" + ballsFaced;
                        String _4s = "`4s:" + f4s;
                        String _6s = "`6s:" + s6s;
                        String _sr = "`SR:" + sr;
                        String _inng = "`Inng:" + inng;

                        // For example Balls:38`4s:5`6s:2`SR:150.00`Inng:1 (example numbers). Balls
                        // leads, so it is the one field without a backtick.
                        String desc = balls + _4s + _6s + _sr + _inng;
                        // The tag has the form id:number::date, for example m7:12::05-28 (example
                        // values), or m7:-::- when the match was found in neither list.
                        String _match = match_id + ":" + _mnum + "::" + _date;

                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Runs:" + runs
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for

        } else if (selectedRec.equals("Highest tournament batting average")) {

            // Innings count and match count are passed to the sort helper first, with player ids
            // as the third list.
            String[][] strArrStats_runs = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerMatchCount_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            //Descending with Descending
            strArrStats_runs = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.batsmen_AVG_careerList,
                    ViewStatsFragment_Cricket.batsmen_Runs_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            // Walks the rows from the second sort call, made with averages as the first list and
            // runs as the second, so the average ranking decides the rank numbers here.
            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    String avg = ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                    String innings = ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                    // Innings must be integer text for the parse. The parsed value is shown as
                    // Inng in the details.
                    int inn = Integer.parseInt(innings);

                    // A plain string test: only the exact text "0.00" is excluded. Any other form
                    // of zero, such as "0", would still be kept and ranked.
                    if (!avg.equals("0.00")) {


                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + inn;
                        String runs = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String notout = "`NotOut:" + ViewStatsFragment_Cricket.batsmen_NOTOUT_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        // Avg is the headline for this record, so the details list Runs, Balls,
                        // SR, NotOut and Best instead.
                        String desc = matches + innings_str + runs + balls + sr + notout + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Avg:" + avg
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Highest tournament strike rate")) {

            String[][] strArrStats_runs = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerMatchCount_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            //Descending with Descending
            strArrStats_runs = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList,
                    ViewStatsFragment_Cricket.batsmen_Runs_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            // Ranks by the rows of the second sort call, which passed strike rates first and runs
            // second, with player ids third.
            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    String sr = ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                    String innings = ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                    int inn = Integer.parseInt(innings);

                    // As with averages, only the literal text "0.00" is filtered out, and a
                    // skipped player takes no rank.
                    if (!sr.equals("0.00")) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + inn;
                        String runs = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String notout = "`NotOut:" + ViewStatsFragment_Cricket.batsmen_NOTOUT_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        // SR is the headline here, so the details carry Avg in its place alongside
                        // matches, innings, runs, balls, not-outs and best.
                        String desc = matches + innings_str + runs + balls + avg + notout + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "SR:" + sr
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Highest strike rate in an innings")) {

            // Per-innings strike rates, with runs as the second list and innings ids third. Rows
            // are filtered after sorting, so excluded innings take no rank.
            String[][] strArrStats_runs = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.BatsmenSR_arrList,
                    ViewStatsFragment_Cricket.BatsmenRuns_arrList,
                    ViewStatsFragment_Cricket.BattingUniqueID_arrList);


            for (String[] bwTemp : strArrStats_runs) {

                String uniqueID = bwTemp[2];
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);

                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {

                    // The && short-circuits, so balls faced is parsed only for innings whose
                    // strike rate is not "0.00". For example, an innings of 12 runs off 3 balls
                    // passes the first test but fails the five-ball minimum.
                    String strikerate = ViewStatsFragment_Cricket.BatsmenSR_arrList.get(pos);
                    String ballsFaced = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);
                    String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                    String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);

                    // only innings with at least 5 balls faced
                    if (!strikerate.equals("0.00") && Integer.parseInt(ballsFaced) >= 5) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                        String s6s = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);
                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }

                        String runs = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);

                        if (outDetails.equals("not out"))
                            runs = runs + " *";

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        String _date = s1[0];//<StartDate> <Time>
                        String balls = "`Balls:" + ballsFaced;

                        String _4s = "`4s:" + f4s;
                        String _6s = "`6s:" + s6s;
                        String _inng = "`Inng:" + inng;

                        // Runs leads and has no backtick, for example Runs:12
                        // *`Balls:5`4s:0`6s:2`Inng:2 (example numbers). SR is left out because it
                        // is the headline.
                        String desc = "Runs:" + runs + balls + _4s + _6s + _inng;
                        String _match = match_id + ":" + _mnum + "::" + _date;

                        // The headline is the stored strike-rate text as it is, for example
                        // "SR:240.00".
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "SR:" + strikerate
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most 15's in a tournament")) {

            // Counts of 15-plus scores per player, with innings passed as the second list and
            // player ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_15s_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    // The variable named runs holds the 15s count here, not runs. Players with a
                    // count of 0 are skipped.
                    String runs = ViewStatsFragment_Cricket.batsmen_15s_careerList.get(pos);
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        // The same seven-field detail layout is reused by the 15s, 30s, 50s, 100s
                        // and ducks records: Mat, Inng, Runs, Balls, Avg, SR and Best.
                        String desc = matches + innings_str + runs_str + balls + avg + sr + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "15s:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most 30's in a tournament")) {

            // Same walk as the 15s record, but over batsmen_30s_careerList, with innings as the
            // second list.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_30s_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    // Holds the player's 30s count. A count of 0 means the player is left out.
                    String runs = ViewStatsFragment_Cricket.batsmen_30s_careerList.get(pos);
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        String desc = matches + innings_str + runs_str + balls + avg + sr + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "30s:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most 50's in a tournament")) {

            // Same pattern over batsmen_50s_careerList, with innings as the second list and player
            // ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_50s_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    // Holds the 50s count, parsed only to drop players who have none.
                    String runs = ViewStatsFragment_Cricket.batsmen_50s_careerList.get(pos);
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        String desc = matches + innings_str + runs_str + balls + avg + sr + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "50s:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most 100's in a tournament")) {

            // Same pattern over batsmen_100s_careerList, with innings as the second list and
            // player ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_100s_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    // Holds the 100s count. Players without a hundred are skipped and take no
                    // rank.
                    String runs = ViewStatsFragment_Cricket.batsmen_100s_careerList.get(pos);
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        String desc = matches + innings_str + runs_str + balls + avg + sr + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "100s:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most ducks in tournament")) {

            // Per-player duck counts, with innings as the second list and player ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_Duck_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    // Holds the duck count. Players with no ducks are not listed.
                    String runs = ViewStatsFragment_Cricket.batsmen_Duck_careerList.get(pos);
                    int runInt = Integer.parseInt(runs);

                    if (runInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String avg = "`Avg:" + ViewStatsFragment_Cricket.batsmen_AVG_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        String desc = matches + innings_str + runs_str + balls + avg + sr + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Ducks:" + runInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most SIXES in tournament")) {

            // Per-player six totals, with innings as the second list and player ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_SIX_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    String sixes = ViewStatsFragment_Cricket.batsmen_SIX_careerList.get(pos);
                    int sixesInt = Integer.parseInt(sixes);

                    // Players who hit no sixes are left out and take no rank.
                    if (sixesInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String f4s = "`FOURS:" + ViewStatsFragment_Cricket.batsmen_FOURS_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        // Sixes are the headline, so the details show FOURS where the run-count
                        // records show Avg.
                        String desc = matches + innings_str + runs_str + balls + sr + f4s + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "SIXES:" + sixesInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most FOURS in tournament")) {

            // Per-player four totals, with innings as the second list and player ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.batsmen_FOURS_careerList,
                    ViewStatsFragment_Cricket.batsmen_innings_careerList,
                    ViewStatsFragment_Cricket.playerId_careerList);

            for (String[] batsmenTemp : strArrStats_runs) {

                String pid = batsmenTemp[2];
                if (!pid.equals("-")) {
                    int pos = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);

                    String f4s = ViewStatsFragment_Cricket.batsmen_FOURS_careerList.get(pos);
                    int foursInt = Integer.parseInt(f4s);

                    if (foursInt > 0) {

                        String matches = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pos);
                        String innings_str = "`Inng:" + ViewStatsFragment_Cricket.batsmen_innings_careerList.get(pos);
                        String runs_str = "`Runs:" + ViewStatsFragment_Cricket.batsmen_Runs_careerList.get(pos);
                        String balls = "`Balls:" + ViewStatsFragment_Cricket.batsmen_BallsFaced_careerList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.batsmen_StrikeRate_careerList.get(pos);
                        String s6s = "`SIXES:" + ViewStatsFragment_Cricket.batsmen_SIX_careerList.get(pos);
                        String best = "`Best:" + ViewStatsFragment_Cricket.batsmen_Highest_careerList.get(pos);


                        // Mirror of the sixes record: FOURS is the headline, so the details show
                        // SIXES instead.
                        String desc = matches + innings_str + runs_str + balls + sr + s6s + best;
                        String _match = "No Match Number";
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "FOURS:" + foursInt
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most SIXES in an innings")) {

            // Per-innings six counts, with balls faced passed second and innings ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.Batsmen6s_arrList,
                    ViewStatsFragment_Cricket.BatsmenBallsF_arrList,
                    ViewStatsFragment_Cricket.BattingUniqueID_arrList);

            for (String[] bwTemp : strArrStats_runs) {

                String uniqueID = bwTemp[2];
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);

                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);
                String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {
                    // Kept as text for the headline "Sixes:n" and parsed only to drop innings
                    // without a six.
                    String sixes = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);

                    int sixesCount = Integer.parseInt(sixes);

                    if (sixesCount > 0) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }

                        String runs = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);

                        if (outDetails.equals("not out"))
                            runs = runs + " *";

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        String _date = s1[0];//<StartDate> <Time>

                        String _4s = "`4s:" + f4s;
                        // Raw balls text, with no prefix. The "`Balls:" key is added when the
                        // details are joined below.
                        String balls = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.BatsmenSR_arrList.get(pos);
                        // For example Runs:44 *`Balls:20`4s:3`SR:220.00 (example numbers). The
                        // sixes count appears only in the headline.
                        String desc = "Runs:" + runs + "`Balls:" + balls + _4s + sr;
                        String _match = match_id + ":" + _mnum + "::" + _date;
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Sixes:" + sixes
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most FOURS in an innings")) {

            // Per-innings four counts, with balls faced passed second and innings ids third.
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.Batsmen4s_arrList,
                    ViewStatsFragment_Cricket.BatsmenBallsF_arrList,
                    ViewStatsFragment_Cricket.BattingUniqueID_arrList);


            for (String[] bwTemp : strArrStats_runs) {

                String uniqueID = bwTemp[2];
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);

                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);
                String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {

                    String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                    int foursCount = Integer.parseInt(f4s);

                    // Innings without a four are left out and take no rank.
                    if (foursCount > 0) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String sixes = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);
                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }

                        String runs = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);

                        if (outDetails.equals("not out"))
                            runs = runs + " *";

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        String _date = s1[0];//<StartDate> <Time>

                        String _6s = "`6s:" + sixes;
                        String balls = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);
                        String sr = "`SR:" + ViewStatsFragment_Cricket.BatsmenSR_arrList.get(pos);
                        // The details mirror the sixes-in-an-innings record, with 6s in place of
                        // 4s, for example Runs:31`Balls:22`6s:0`SR:140.90 (example numbers).
                        String desc = "Runs:" + runs + "`Balls:" + balls + _6s + sr;
                        String _match = match_id + ":" + _mnum + "::" + _date;
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Fours:" + f4s
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);

                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Most runs from FOURS and SIXES in an innings")) {

            // Boundary runs are not stored anywhere, so three new parallel lists are built first.
            // They hold each innings' boundary total, its balls faced and its innings id, and only
            // innings whose player is not "-" are added.
            ArrayList<String> stats_limit_runs_sort_arrList = new ArrayList<String>();
            ArrayList<String> stats_limit_balls_sort_arrList = new ArrayList<String>();
            ArrayList<String> stats_limit_uniqueid_sort_arrList = new ArrayList<String>();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingPID_arrList.size(); i++) {

                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(i);
                //selected PID is present as a player in the team
                if (!pid.equals("-")) {
                    String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(i);
                    String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(i);
                    String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(i);
                    String s6s = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(i);

                    String ballsFaced = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(i);

                    // Fours and sixes must be integer text. For example 3 fours and 2 sixes give
                    // 3*4 + 2*6 = 24.
                    int total = ((Integer.parseInt(f4s) * 4) + (Integer.parseInt(s6s) * 6));

                    stats_limit_runs_sort_arrList.add("" + total);
                    stats_limit_balls_sort_arrList.add(ballsFaced);
                    // The innings id travels with the total so that each sorted row can be mapped
                    // back to the full per-innings lists.
                    stats_limit_uniqueid_sort_arrList.add(ViewStatsFragment_Cricket.BattingUniqueID_arrList.get(i));
                }
            }

            //arraySort_DescAsc
            String[][] strArrStats_runs = MainActivity.arraySort_DescAsc(stats_limit_runs_sort_arrList,
                    stats_limit_balls_sort_arrList, stats_limit_uniqueid_sort_arrList);


            // Walks the rows sorted by boundary total, with balls faced as the second list.
            for (String[] bwTemp : strArrStats_runs) {

                // Index 0 is the computed boundary total taken from the first list passed to the
                // sort; it is not read again from the stored lists.
                String runs = bwTemp[0];
                String uniqueID = bwTemp[2];

                // The lookup uses the full BattingUniqueID_arrList, not the filtered stats_limit
                // lists, because their indices differ once placeholder innings are dropped.
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);
                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {

                    int var = Integer.parseInt(runs);

                    // A total of 0 means the innings had no boundaries, so it is skipped.
                    if (var > 0) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                        String s6s = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);
                        String batsmanRuns = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);
                        String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                        String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);
                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        String _date = s1[0];//<StartDate> <Time>

                        // The not-out marker goes on the batter's own score, while the headline
                        // keeps the boundary total. For example, the headline "Runs:24" can sit
                        // beside details "Runs:31 *`Balls:14`4s:3`6s:2".
                        if (outDetails.equals("not out"))
                            batsmanRuns = batsmanRuns + " *";

                        String balls = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);
                        String _4s = "`4s:" + f4s;
                        String _6s = "`6s:" + s6s;
                        String desc = "Runs:" + batsmanRuns + "`Balls:" + balls + _4s + _6s;
                        String _match = match_id + ":" + _mnum + "::" + _date;
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Runs:" + runs
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }
                    // The cap is tested only inside the placeholder check here. Because count
                    // changes only inside that same block, the cap still stops the loop right
                    // after the 100th row.
                    if (count > 100) //top 100 records only
                        break;
                }


            }//end of for
        } else if (selectedRec.equals("Longest individual innings (by balls)")) {

            // Balls faced go first and runs second, with innings ids third.
            String[][] strArrStats_minovers = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.BatsmenBallsF_arrList,
                    ViewStatsFragment_Cricket.BatsmenRuns_arrList,
                    ViewStatsFragment_Cricket.BattingUniqueID_arrList);

            for (String[] bwTemp : strArrStats_minovers) {

                String uniqueID = bwTemp[2];
                int pos = ViewStatsFragment_Cricket.BattingUniqueID_arrList.indexOf(uniqueID);
                String pid = ViewStatsFragment_Cricket.BattingPID_arrList.get(pos);
                String inng = ViewStatsFragment_Cricket.BattingInng_arrList.get(pos);
                String match_id = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {

                    String ballsFaced = ViewStatsFragment_Cricket.BatsmenBallsF_arrList.get(pos);
                    int var = Integer.parseInt(ballsFaced);

                    // Innings with zero balls faced are left out.
                    if (var > 0) {

                        String outDetails = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(pos);
                        String f4s = ViewStatsFragment_Cricket.Batsmen4s_arrList.get(pos);
                        String s6s = ViewStatsFragment_Cricket.Batsmen6s_arrList.get(pos);

                        String _startDate = "-", _mnum = "-";

                        //checking in completed list
                        int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                        if (index > -1) {

                            _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                        }//checking in live list
                        else {

                            index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                            if (index > -1) {
                                _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                                _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                            }

                        }

                        String runs = ViewStatsFragment_Cricket.BatsmenRuns_arrList.get(pos);

                        if (outDetails.equals("not out"))
                            runs = runs + " *";

                        //start (05-28 08:30:00), only date, not time
                        String[] s1 = _startDate.split(" ");
                        String _date = s1[0];//<StartDate> <Time>
                        String _4s = "`4s:" + f4s;
                        String _6s = "`6s:" + s6s;
                        String sr = "`SR:" + ViewStatsFragment_Cricket.BatsmenSR_arrList.get(pos);
                        // Balls faced is the headline, so the details hold runs, 4s, 6s and SR,
                        // for example Runs:68 *`4s:7`6s:2`SR:123.63 (example numbers).
                        String desc = "Runs:" + runs + _4s + _6s + sr;
                        String _match = match_id + ":" + _mnum + "::" + _date;
                        StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                                , "Balls:" + ballsFaced
                                , desc
                                , _match
                                , TournamentActivity_Cricket.getPlayerTeamName(pid)
                        );
                        listRecords.add(this_record);
                        count++;
                    }

                }
                if (count > 100) //top 100 records only
                    break;

            }//end of for
        } else if (selectedRec.equals("Fastest 30's")) {

            //filter out 30's before sorting
            ArrayList<String> newBalls = new ArrayList<String>();
            ArrayList<String> newRuns = new ArrayList<String>();
            ArrayList<String> newUniqueID = new ArrayList<String>();

            // The fastest* lists are parallel and walked by index. Only entries whose runs text
            // parses to exactly 30 are copied into the three new lists. For example, runs
            // ["30","50","30"] keep full indices 0 and 2.
            for (int i = 0; i < ViewStatsFragment_Cricket.fastestUniqueID_arrList.size(); i++) {

                String runs = ViewStatsFragment_Cricket.fastest30s50s100s_runs_arrList.get(i);
                int x = Integer.parseInt(runs);
                if (x == 30) {
                    newRuns.add(runs);
                    newBalls.add(ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(i));
                    newUniqueID.add(ViewStatsFragment_Cricket.fastestUniqueID_arrList.get(i));
                }
            }

            // Balls go to arraySort_AscDesc as the first list and runs second, with milestone ids
            // third, and the rows are ranked in the order it returns.
            String[][] strArrStats_minovers = MainActivity.arraySort_AscDesc(newBalls,
                    newRuns,
                    newUniqueID);

            for (String[] bwTemp : strArrStats_minovers) {

                String uniqueID = bwTemp[2];
                // The lookup uses the full fastestUniqueID_arrList, because the filtered lists'
                // positions differ. In the example above, filtered row 1 is full index 2.
                int pos = ViewStatsFragment_Cricket.fastestUniqueID_arrList.indexOf(uniqueID);
                String pid = ViewStatsFragment_Cricket.fastest30s50s100s_pid_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {
                    String balls = ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(pos);
                    String f4s = ViewStatsFragment_Cricket.fastest30s50s100s_fours_arrList.get(pos);
                    String s6s = ViewStatsFragment_Cricket.fastest30s50s100s_sixes_arrList.get(pos);
                    String inng = ViewStatsFragment_Cricket.fastest30s50s100s_inng_arrList.get(pos);
                    String match_id = ViewStatsFragment_Cricket.fastest30s50s100s_matchId_arrList.get(pos);

                    String _startDate = "-", _mnum = "-";

                    //checking in completed list
                    int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                    if (index > -1) {

                        _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                        _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                    }//checking in live list
                    else {

                        index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                        if (index > -1) {
                            _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                        }

                    }

                    //start (05-28 08:30:00), only date, not time
                    String[] s1 = _startDate.split(" ");
                    String _date = s1[0];//<StartDate> <Time>
                    String _4s = "`4s:" + f4s;
                    String _6s = "`6s:" + s6s;
                    // The details are just the boundary counts, for example `4s:4`6s:1 (example
                    // numbers). This string starts with a backtick because no field comes before
                    // it.
                    String desc = _4s + _6s;
                    String _match = match_id + ":" + _mnum + "::" + _date;

                    // The headline is the balls taken to reach the milestone, for example
                    // "Balls:18".
                    StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                            , "Balls:" + balls
                            , desc
                            , _match
                            , TournamentActivity_Cricket.getPlayerTeamName(pid)
                    );
                    listRecords.add(this_record);
                    count++;

                    // As in the other filtered branches, the cap check sits inside the placeholder
                    // test, where count changes, so it still ends the loop after the 100th row.
                    if (count > 100) //top 100 records only
                        break;
                }


            }//end of for
        } else if (selectedRec.equals("Fastest 50's")) {

            //filter out 50's before sorting
            ArrayList<String> newBalls = new ArrayList<String>();
            ArrayList<String> newRuns = new ArrayList<String>();
            ArrayList<String> newUniqueID = new ArrayList<String>();

            // Same filter as the 30s record, but keeping entries whose runs text parses to exactly
            // 50.
            for (int i = 0; i < ViewStatsFragment_Cricket.fastestUniqueID_arrList.size(); i++) {

                String runs = ViewStatsFragment_Cricket.fastest30s50s100s_runs_arrList.get(i);
                int x = Integer.parseInt(runs);
                if (x == 50) {
                    newRuns.add(runs);
                    newBalls.add(ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(i));
                    newUniqueID.add(ViewStatsFragment_Cricket.fastestUniqueID_arrList.get(i));
                }
            }

            // Balls first, runs second and ids third, exactly as in the 30s record but over the
            // 50-run subset.
            String[][] strArrStats_minovers = MainActivity.arraySort_AscDesc(newBalls,
                    newRuns,
                    newUniqueID);

            for (String[] bwTemp : strArrStats_minovers) {

                String uniqueID = bwTemp[2];
                // The full-list lookup is needed again, since the filtered lists skip every non-50
                // entry.
                int pos = ViewStatsFragment_Cricket.fastestUniqueID_arrList.indexOf(uniqueID);
                String pid = ViewStatsFragment_Cricket.fastest30s50s100s_pid_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {
                    String balls = ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(pos);
                    String f4s = ViewStatsFragment_Cricket.fastest30s50s100s_fours_arrList.get(pos);
                    String s6s = ViewStatsFragment_Cricket.fastest30s50s100s_sixes_arrList.get(pos);
                    String inng = ViewStatsFragment_Cricket.fastest30s50s100s_inng_arrList.get(pos);
                    String match_id = ViewStatsFragment_Cricket.fastest30s50s100s_matchId_arrList.get(pos);

                    String _startDate = "-", _mnum = "-";

                    //checking in completed list
                    int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                    if (index > -1) {

                        _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                        _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                    }//checking in live list
                    else {

                        index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                        if (index > -1) {
                            _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                        }

                    }


                    //start (05-28 08:30:00), only date, not time
                    String[] s1 = _startDate.split(" ");
                    String _date = s1[0];//<StartDate> <Time>
                    String _4s = "`4s:" + f4s;
                    String _6s = "`6s:" + s6s;
                    // Boundary counts only, for example `4s:6`6s:2 (example numbers).
                    String desc = _4s + _6s;
                    String _match = match_id + ":" + _mnum + "::" + _date;

                    StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                            , "Balls:" + balls
                            , desc
                            , _match
                            , TournamentActivity_Cricket.getPlayerTeamName(pid)
                    );
                    listRecords.add(this_record);
                    count++;
                    if (count > 100) //top 100 records only
                        break;
                }


            }//end of for
        } else if (selectedRec.equals("Fastest 100's")) {

            //filter out 100's before sorting
            ArrayList<String> newBalls = new ArrayList<String>();
            ArrayList<String> newRuns = new ArrayList<String>();
            ArrayList<String> newUniqueID = new ArrayList<String>();

            // Keeps only entries whose runs text parses to exactly 100. An entry of "101" would
            // not be kept.
            for (int i = 0; i < ViewStatsFragment_Cricket.fastestUniqueID_arrList.size(); i++) {

                String runs = ViewStatsFragment_Cricket.fastest30s50s100s_runs_arrList.get(i);
                int x = Integer.parseInt(runs);
                if (x == 100) {
                    newRuns.add(runs);
                    newBalls.add(ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(i));
                    newUniqueID.add(ViewStatsFragment_Cricket.fastestUniqueID_arrList.get(i));
                }
            }

            // Balls first, runs second and ids third, over the 100-run subset.
            String[][] strArrStats_minovers = MainActivity.arraySort_AscDesc(newBalls,
                    newRuns,
                    newUniqueID);

            for (String[] bwTemp : strArrStats_minovers) {

                String uniqueID = bwTemp[2];
                // Mapped back through the full id list, because filtered positions do not line up
                // with the other fastest* lists.
                int pos = ViewStatsFragment_Cricket.fastestUniqueID_arrList.indexOf(uniqueID);
                String pid = ViewStatsFragment_Cricket.fastest30s50s100s_pid_arrList.get(pos);

                //selected PID is present as a player in the team
                if (!pid.equals("-")) {
                    String balls = ViewStatsFragment_Cricket.fastest30s50s100s_balls_arrList.get(pos);
                    String f4s = ViewStatsFragment_Cricket.fastest30s50s100s_fours_arrList.get(pos);
                    String s6s = ViewStatsFragment_Cricket.fastest30s50s100s_sixes_arrList.get(pos);
                    String inng = ViewStatsFragment_Cricket.fastest30s50s100s_inng_arrList.get(pos);
                    String match_id = ViewStatsFragment_Cricket.fastest30s50s100s_matchId_arrList.get(pos);

                    String _startDate = "-", _mnum = "-";

                    //checking in completed list
                    int index = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(match_id);
                    if (index > -1) {

                        _startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index);
                        _mnum = TournamentActivity_Cricket.completed_arr_mnum.get(index);

                    }//checking in live list
                    else {

                        index = TournamentActivity_Cricket.live_arr_MatchId.indexOf(match_id);
                        if (index > -1) {
                            _startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index);
                            _mnum = TournamentActivity_Cricket.live_arr_mnum.get(index);
                        }

                    }

                    //start (05-28 08:30:00), only date, not time
                    String[] s1 = _startDate.split(" ");
                    String _date = s1[0];//<StartDate> <Time>
                    String _4s = "`4s:" + f4s;
                    String _6s = "`6s:" + s6s;
                    // Boundary counts only, with the balls headline set below.
                    String desc = _4s + _6s;
                    String _match = match_id + ":" + _mnum + "::" + _date;

                    StatsCricket this_record = new StatsCricket(pid, "-", count + ""
                            , "Balls:" + balls
                            , desc
                            , _match
                            , TournamentActivity_Cricket.getPlayerTeamName(pid)
                    );
                    listRecords.add(this_record);
                    count++;

                    if (count > 100) //top 100 records only
                        break;
                }


            }//end of for
        } else {
            // Reached only when the selected text matches no branch. The list stays empty and
            // count stays 1, so tv_records is shown.
            count = 1;
        }

        // The adapter needs the activity as its context. When the fragment is detached, the built
        // list is not shown, and the dialog and refresh indicator are left as they are here.
        if (getActivity() != null) {
            // A new adapter over the new list each time. This is the only place myAdapater is
            // assigned.
            myAdapater = new StatsCricketRecyclerAdapter(getActivity(), listRecords);
            recyclerStatsList.setAdapter(myAdapater);
            // Reapplying the current query keeps a typed search in force after a refresh or a
            // change of record type. An empty query skips filtering, so every built row is shown.
            if (searchsvFull.getQuery().length() > 0)
                myAdapater.getFilter().filter(searchsvFull.getQuery());
            progressDialog.dismiss();
            refreshswipe.setRefreshing(false);
        }
        // The test uses count, the number of rows built plus one, not what the filter leaves
        // visible. A search that matches nothing therefore leaves tv_records hidden.
        if (count > 1) {
            tv_records.setVisibility(View.GONE);
        } else
            tv_records.setVisibility(View.VISIBLE);

    }
}
