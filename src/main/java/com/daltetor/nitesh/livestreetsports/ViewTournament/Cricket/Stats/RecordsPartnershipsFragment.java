/*
 * Builds a ranked table of cricket partnership records for a tournament and shows it in a
 * RecyclerView with a search filter. The table shows one of twelve record kinds chosen from a
 * spinner. onCreateView wires the views, the spinner, swipe-to-refresh and the search box; spinner
 * selection, a swipe and onResume all call getRecords, which rebuilds the whole list each time.
 * getRecords reads parallel static lists on ViewStatsFragment_Cricket, where one index describes
 * one partnership in every list, and gets match numbers and dates from static lists on
 * TournamentActivity_Cricket. Rows are ranked in the order that MainActivity.arraySort_DescAsc
 * returns them, capped at 100, and handed to a new StatsCricketRecyclerAdapter.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views that onCreateView finds in its fields; getRecords reads sp_subtype, tv_limit,
 * tv_records, searchView, progressDialog and refreshswipe, so it can only run after onCreateView
 * has set them.
 */
public class RecordsPartnershipsFragment extends Fragment {
    /**
     * The selected label picks the branch taken in getRecords, which matches it with equals, so
     * each label must stay identical to the string its branch compares against.
     */
    Spinner sp_subtype;
    ProgressDialog progressDialog;
    /**
     * Rows for the table being shown; getRecords assigns a new ArrayList at the start of each run
     * instead of clearing the old one.
     */
    List<StatsCricket> listRecords;
    /**
     * Used in this class only to call arraySort_DescAsc, which orders the partnership lists before
     * ranks are assigned.
     */
    MainActivity main;
    TournamentActivity_Cricket navAct;

    /**
     * Replaced on every getRecords run; the search listener always filters whichever adapter is
     * current at that moment.
     */
    StatsCricketRecyclerAdapter myAdapater;

    /**
     * tv_limit is hidden at the start of every getRecords run; tv_records is made visible only
     * when a run adds no rows.
     */
    TextView tv_limit,tv_records;

    /**
     * Starts in the refreshing state in onCreateView and is switched off at the end of getRecords
     * once an activity is attached.
     */
    SwipeRefreshLayout refreshswipe;
    private RecyclerView recyclerStatsList;
    /**
     * Its text goes to the adapter filter on every change and is applied again after each rebuild,
     * so a query survives a refresh or a spinner change.
     */
    SearchView searchView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The recycler, both text views, the spinner, the swipe layout and the search box are all
        // looked up in this inflated layout, so their ids must exist in fragment_records.
        View view = inflater.inflate(R.layout.fragment_records, container, false);

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        listRecords = new ArrayList<>();

        recyclerStatsList = (RecyclerView) view.findViewById(R.id.recycler_ranklist);
        // Tells RecyclerView that changes to the items never change the size of the RecyclerView
        // itself, so it can skip measuring itself again when the list is replaced.
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_records = (TextView) view.findViewById(R.id.tv_records);
        tv_limit = (TextView) view.findViewById(R.id.tv_limit);

        sp_subtype = (Spinner) view.findViewById(R.id.spinner_format);

        refreshswipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        // A pull-to-refresh reruns getRecords for the label currently selected; the indicator this
        // starts is turned off at the end of that run.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecords();
            }
        });
        // Turned on before any data is loaded so the indicator shows until the first getRecords
        // run completes.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        // A dialog that the user cannot cancel, so it stays up while the list is built; getRecords
        // shows it first and dismisses it only inside the getActivity() check.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(itemDecor);

        // Index 0 ranks every partnership and index 1 ranks totals per pair; indices 2 to 11 cover
        // the 1st to the 10th wicket in order. Each string is also the exact key that getRecords
        // compares the selection against.
        List<String> list_subtype = new ArrayList<String>();

        list_subtype.add("Highest partnerships for any wicket");list_subtype.add("Highest overall partnership runs by a pair");
        list_subtype.add("Highest partnership for the 1st wicket");list_subtype.add("Highest partnership for the 2nd wicket");
        list_subtype.add("Highest partnership for the 3rd wicket");list_subtype.add("Highest partnership for the 4th wicket");
        list_subtype.add("Highest partnership for the 5th wicket");list_subtype.add("Highest partnership for the 6th wicket");
        list_subtype.add("Highest partnership for the 7th wicket");list_subtype.add("Highest partnership for the 8th wicket");
        list_subtype.add("Highest partnership for the 9th wicket");list_subtype.add("Highest partnership for the 10th wicket");


        // The closed spinner uses the app's spinner_item layout, while the open list uses the
        // platform's simple dropdown row set on the next line.
        ArrayAdapter<String> sub_type_dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, list_subtype);
        sub_type_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(sub_type_dataAdapter);

        // Each selection rebuilds the table for the chosen label through getRecords.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position i is not used; getRecords reads the label again from
                // getSelectedItem.
                getRecords();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        searchView = (SearchView) view.findViewById(R.id.edittext_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // run on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter that the last getRecords run installed, so myAdapater must
                // have been set by a completed run before the user types.
                myAdapater.getFilter().filter(s);
                // Returning false leaves the SearchView free to apply its default behaviour to the
                // change.
                return false;
            }
        });


        return view;

    }

    @Override
    public void onResume() {
        // The base class must run first, as Android requires for onResume overrides.
        super.onResume();
        // Rebuilds on every resume, so partnership data that changed in the static lists while the
        // fragment was paused shows up when it returns.
        getRecords();
    }

    /**
     * Rebuilds listRecords for the current spinner label and installs it in a new adapter. The
     * counter i starts at 1, becomes the rank text of the next row and goes up only when a row is
     * added, so ranks stay consecutive even when entries are skipped. Once i passes 100 the loop
     * breaks, so at most 100 rows are shown, and i still equal to 1 at the end means the run added
     * no rows.
     */
    public void getRecords() {
        // Shown before any work; it is dismissed only at the end and only when getActivity() is
        // not null.
        progressDialog.show();

        listRecords = new ArrayList<>();
        // The label picks one of the twelve branches below; a label that no branch matches leaves
        // the list empty and shows tv_records.
        String selected_subtype = sp_subtype.getSelectedItem().toString();

        ViewStatsFragment_Cricket viewStatsFragment_cricket = (ViewStatsFragment_Cricket) getParentFragment();
        // Hidden on every run, whichever branch follows.
        tv_limit.setVisibility(View.GONE);

        // Rank counter shared by every branch; it is also used at the end to decide whether the
        // empty-records text shows.
        int i = 1;
        if (selected_subtype.equals("Highest partnerships for any wicket")) {

            // Runs, balls and ids are passed together; each returned row carries a partnership id
            // at index 2, which is then looked up to get back the original index into all the
            // parallel lists.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            // Rows are taken in the order returned by the helper, and that order becomes the rank
            // shown.
            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                // indexOf returns the first position holding the id, so if the same id appears
                // twice both sorted entries read the data at that first position; every list below
                // is read at this one index.
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                // Partnerships with zero runs are skipped without using up a rank; run values must
                // be integer text, because otherwise parseInt throws NumberFormatException and the
                // rebuild stops.
                if (Integer.parseInt(pruns) > 0) {
                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // Marks an unbroken partnership with a star. The star is added after the
                    // numeric check, so parseInt never sees it; "45" with "not out" is shown as
                    // "45*".
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    // Backtick-separated label:value pairs. This branch mixes every wicket, so it
                    // adds forWkt; for example "Pship Runs:45*`Balls:30`forWkt:3rd".
                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs + "`forWkt:" + forWkt;

                    // The match is looked up among completed matches first and then among live
                    // ones; if it is in neither, the date and match number both become "-".
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);

                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    // Keeps only the text before the first space; a value with no space, such as
                    // the "-" fallback, is left unchanged.
                    date = date.split(" ")[0];

                    // Arguments are both partner names, the rank as text, the headline with runs,
                    // the detail line, a "matchId:matchNumber::date" string and the team of the
                    // first partner from getPlayerTeamName.
                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Checked after every entry, whether or not a row was added. After the 100th row i
                // becomes 101, so the loop stops there.
                if (i > 100) {
                    break;
                }
            }


        } else if (selected_subtype.equals("Highest overall partnership runs by a pair")) {

            // Seven parallel lists with one index per unordered pair of players: the key, both
            // names, and the innings, not-out, run and ball totals, each stored as text.
            ArrayList<String> pships_partnership_arr = new ArrayList<>();
            ArrayList<String> pships_partner1_arr = new ArrayList<>();
            ArrayList<String> pships_partner2_arr = new ArrayList<>();
            ArrayList<String> pships_innings_arr = new ArrayList<>();
            ArrayList<String> pships_notouts_arr = new ArrayList<>();
            ArrayList<String> pships_runs_arr = new ArrayList<>();
            ArrayList<String> pships_balls_arr = new ArrayList<>();

            // The loop runs up to the size of PshipUniqueID_arrList and reads the other lists at
            // the same index, so they must be at least as long.
            for (int j = 0; j < ViewStatsFragment_Cricket.PshipUniqueID_arrList.size(); j++) {
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(j);
                String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(j);
                String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(j);
                String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(j);
                String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(j);

                // Entries where either partner name is empty or "-" are left out of every pair
                // total.
                if (!p1.equals("") && !p1.equals("-") &&
                        !p2.equals("") && !p2.equals("-")) {

                    // A pair is treated as the same whichever order its players appear in. The
                    // first entry seen fixes the stored key and partner order: "A","B" creates
                    // "A_B", and a later "B","A" adds to that same "A_B" entry.
                    if (pships_partnership_arr.indexOf(p1 + "_" + p2) == -1 &&
                            pships_partnership_arr.indexOf(p2 + "_" + p1) == -1) {
                        pships_partnership_arr.add(p1 + "_" + p2);
                        pships_partner1_arr.add(p1);
                        pships_partner2_arr.add(p2);
                        // Totals start at "0" because they are kept as strings and parsed again on
                        // each update.
                        pships_innings_arr.add("0");
                        pships_notouts_arr.add("0");
                        pships_runs_arr.add("0");
                        pships_balls_arr.add("0");
                    }

                    // Looks up the pair in the stored order first and then in the reverse order;
                    // the add above guarantees that one of them is found.
                    int pIndex = pships_partnership_arr.indexOf(p1 + "_" + p2);

                    if (pIndex == -1) {
                        pIndex = pships_partnership_arr.indexOf(p2 + "_" + p1);
                    }

                    // Adds this partnership's runs and balls to the pair's totals. For example,
                    // A,B with 30 runs off 20 balls and then B,A with 50 off 40 leaves "A_B" at 80
                    // runs and 60 balls.
                    pships_runs_arr.set(pIndex, (Integer.parseInt(pships_runs_arr.get(pIndex)) + Integer.parseInt(pruns)) + "");
                    pships_balls_arr.set(pIndex, (Integer.parseInt(pships_balls_arr.get(pIndex)) + Integer.parseInt(pballs)) + "");

                    // Counts the partnerships that ended unbroken; in the example, a "not out"
                    // second partnership makes NO equal to 1.
                    if (notoutresult.equals("not out")) {
                        pships_notouts_arr.set(pIndex, (Integer.parseInt(pships_notouts_arr.get(pIndex)) + 1) + "");
                    }

                    // Every partnership of the pair counts as one innings, whether out or not; in
                    // the example the innings total becomes 2.
                    pships_innings_arr.set(pIndex, (Integer.parseInt(pships_innings_arr.get(pIndex)) + 1) + "");
                }
            }

            // The same ranking helper is used on the per-pair totals, with the pair key at index 2
            // taking the place of the partnership id.
            String[][] sortedRanks = main.arraySort_DescAsc(pships_runs_arr,
                    pships_balls_arr,
                    pships_partnership_arr);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                // The pair keys are unique by construction, so indexOf gets the one matching
                // position.
                int indexofPship = pships_partnership_arr.indexOf(pship_id);
                String pruns = pships_runs_arr.get(indexofPship);

                // Pairs whose runs total 0 get no row and use up no rank.
                if (Integer.parseInt(pruns) > 0) {
                    String pballs = pships_balls_arr.get(indexofPship);
                    String p1 = pships_partner1_arr.get(indexofPship);
                    String p2 = pships_partner2_arr.get(indexofPship);
                    String notouts = pships_notouts_arr.get(indexofPship);
                    String pinng = pships_innings_arr.get(indexofPship);

                    // With both the minimum and maximum fraction digits set to 2, the average
                    // always has two decimals: 80 becomes "80.00" and 30.5 becomes "30.50".
                    DecimalFormat df = new DecimalFormat("#.##");
                    df.setMaximumFractionDigits(2);
                    df.setMinimumFractionDigits(2);
                    String avg;
                    // The average divides runs by the innings in which the pair was parted, as a
                    // float. 80 runs over 2 innings with 1 not out gives 80 / 1 = "80.00". If
                    // every innings was not out the divisor is 0 and "-" is shown instead.
                    if (Integer.parseInt(pinng) - Integer.parseInt(notouts) > 0) {
                        avg = df.format((float) Integer.parseInt(pruns)
                                / (Integer.parseInt(pinng) - Integer.parseInt(notouts))) + "";
                    } else {
                        avg = "-";
                    }
                    // "`-:-" keeps an empty label:value pair between Inng and NO; the example
                    // gives "Runs:80`Balls:60`Inng:2`-:-`NO:1`Avg:80.00".
                    String innerline = "Runs:" + pruns + "`Balls:" + pballs + "`Inng:" + pinng + "`-:-" + "`NO:" + notouts + "`Avg:" + avg;

                    // A pair's total covers several matches, so the match field holds fixed text
                    // instead of a match id, number and date.
                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Runs:" + pruns,
                            innerline, "Pship:No Match Number"
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                if (i > 100) {
                    break;
                }

            }
        } else if (selected_subtype.equals("Highest partnership for the 1st wicket")) {

            // Ranks every partnership the same way as the any-wicket branch, then keeps only
            // 1st-wicket rows, so ranks count only the rows that match.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // The wicket must equal "1st" exactly. Other rows continue to the next entry
                    // and skip the cap check, which does no harm because i has not changed.
                    if (!forWkt.equals("1st")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // The star is added after the runs passed the zero check, so the numeric test
                    // used the plain value.
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    // Every row here shares the same wicket, so the detail line leaves out forWkt.
                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Completed matches are looked up first, then live ones; "-" is used when the
                    // match id is in neither.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    // Keeps the first space-separated token of the start date for the row.
                    date = date.split(" ")[0];
                    // The row is built like the any-wicket rows, with the filtered rank i as its
                    // position.
                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Stops the 1st-wicket list after 100 matching rows.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 2nd wicket")) {

            // The full ranking is computed again for the 2nd wicket and then filtered, so
            // 2nd-wicket ranks start at 1.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                // This text value is parsed for the zero check and may later gain a star.
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Only partnerships whose wicket text is exactly "2nd" pass; skipped entries
                    // take no rank.
                    if (!forWkt.equals("2nd")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // Unbroken 2nd-wicket stands get the star after the numeric test.
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    // Runs and balls only, since the wicket is the same on every row of this list.
                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // The match number and date come from the completed lists or else the live
                    // lists, falling back to "-".
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    // Text after the first space is dropped from the start date.
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // At most 100 rows for the 2nd wicket.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 3rd wicket")) {

            // The 3rd-wicket list reuses the full ordering and filters it afterwards.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                // Every list below is read at the index of the first occurrence of this id.
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Rows for other wickets are skipped before any further list is read.
                    if (!forWkt.equals("3rd")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // The star for "not out" goes only on the displayed text.
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    // The detail line has the same shape as the other per-wicket branches.
                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Match data is looked up in the same order: completed, then live, then "-".
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    // The date is cut at its first space.
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Stops after the 100th 3rd-wicket row.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 4th wicket")) {

            // The 4th-wicket list comes from the same sorted order over all partnerships.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                // The id from index 2 of the sorted row maps back to the position shared by all
                // the parallel lists.
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Only "4th" matches; ordinal text in any other form would leave this list
                    // empty.
                    if (!forWkt.equals("4th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // "not out" is compared exactly, so any other wording leaves the runs without
                    // a star.
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // When the id is found among completed matches, the live lists are not
                    // searched.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    // The date is cut at its first space, as in the other branches.
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Caps the 4th-wicket list at 100 rows.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 5th wicket")) {

            // For the 5th wicket, the same full ordering is filtered by wicket afterwards.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Entries for other wickets continue without reaching the cap check; that
                    // check only needs to run after a row is added.
                    if (!forWkt.equals("5th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    // Marks unbroken 5th-wicket stands with a trailing star.
                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // The match index comes from completed matches, then live ones, and is only
                    // used when greater than -1.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    // Rank i here counts only 5th-wicket rows that were added.
                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Caps the 5th-wicket list at 100 rows.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 6th wicket")) {

            // The 6th-wicket branch sorts all partnerships again before filtering.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Keeps only entries whose wicket text is exactly "6th".
                    if (!forWkt.equals("6th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    // The detail line gives runs with the optional star, then balls.
                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // A match id found in neither list gives "-" for both number and date.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    // The counter goes up only after a 6th-wicket row is added.
                    i++;
                }
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 7th wicket")) {

            // The 7th-wicket branch uses the same sort over all partnerships.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Keeps only entries whose wicket text is exactly "7th".
                    if (!forWkt.equals("7th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Completed matches are searched before live matches for this partnership's
                    // match id.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    // The counter goes up only after a 7th-wicket row is added.
                    i++;
                }
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 8th wicket")) {

            // The 8th-wicket branch uses the same sort over all partnerships.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Keeps only entries whose wicket text is exactly "8th".
                    if (!forWkt.equals("8th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Completed matches are searched first, then live matches, with "-" as the
                    // fallback.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Caps the 8th-wicket list at 100 rows.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 9th wicket")) {

            // The 9th-wicket branch uses the same sort over all partnerships.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Keeps only entries whose wicket text is exactly "9th".
                    if (!forWkt.equals("9th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Completed matches are searched first, then live matches, with "-" as the
                    // fallback.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Caps the 9th-wicket list at 100 rows.
                if (i > 100) {
                    break;
                }
            }
        } else if (selected_subtype.equals("Highest partnership for the 10th wicket")) {

            // The 10th-wicket branch uses the same sort over all partnerships.
            String[][] sortedRanks = main.arraySort_DescAsc(ViewStatsFragment_Cricket.PartnershipRuns_arrList,
                    ViewStatsFragment_Cricket.PartnershipBalls_arrList,
                    ViewStatsFragment_Cricket.PshipUniqueID_arrList);

            for (String[] sortedRank : sortedRanks) {
                String pship_id = sortedRank[2];
                int indexofPship = ViewStatsFragment_Cricket.PshipUniqueID_arrList.indexOf(pship_id);
                String pruns = ViewStatsFragment_Cricket.PartnershipRuns_arrList.get(indexofPship);
                if (Integer.parseInt(pruns) > 0) {
                    String forWkt = ViewStatsFragment_Cricket.PshipForWkt_arrList.get(indexofPship);

                    // Keeps only entries whose wicket text is exactly "10th".
                    if (!forWkt.equals("10th")) {
                        continue;
                    }

                    String pballs = ViewStatsFragment_Cricket.PartnershipBalls_arrList.get(indexofPship);
                    String p1 = ViewStatsFragment_Cricket.PshipPartners1_arrList.get(indexofPship);
                    String p2 = ViewStatsFragment_Cricket.PshipPartners2_arrList.get(indexofPship);
                    String pinng = ViewStatsFragment_Cricket.PshipInng_arrList.get(indexofPship);
                    String notoutresult = ViewStatsFragment_Cricket.PartnershipOutDetails_arrList.get(indexofPship);
                    String p1_runs = ViewStatsFragment_Cricket.PshipPartners1_runs_arrList.get(indexofPship);
                    String p2_runs = ViewStatsFragment_Cricket.PshipPartners2_runs_arrList.get(indexofPship);
                    String p1_balls = ViewStatsFragment_Cricket.PshipPartners1_balls_arrList.get(indexofPship);
                    String p2_balls = ViewStatsFragment_Cricket.PshipPartners2_balls_arrList.get(indexofPship);

                    String mid = ViewStatsFragment_Cricket.PshipMatchId_arrList.get(indexofPship);

                    if (notoutresult.equals("not out")) {
                        pruns = pruns + "*";
                    }

                    String innerline = "Pship Runs:" + pruns + "`Balls:" + pballs;

                    // Completed matches are searched first, then live matches, with "-" as the
                    // fallback.
                    int indexoMatch = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    String date, mnumText;
                    if (indexoMatch > -1) {
                        date = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(indexoMatch);
                        mnumText = TournamentActivity_Cricket.completed_arr_mnum.get(indexoMatch);
                    } else {
                        indexoMatch = TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if (indexoMatch > -1) {
                            date = TournamentActivity_Cricket.live_arr_MatchStartDate.get(indexoMatch);
                            mnumText = TournamentActivity_Cricket.live_arr_mnum.get(indexoMatch);
                        } else {
                            date = "-";
                            mnumText = "-";
                        }
                    }
                    date = date.split(" ")[0];

                    listRecords.add(new StatsCricket(p1, p2,
                            i + "", "Pship:" + pruns,
                            innerline, mid + ":" + mnumText + "::" + date
                            , TournamentActivity_Cricket.getPlayerTeamName(p1)));
                    i++;
                }
                // Caps the 10th-wicket list at 100 rows.
                if (i > 100) {
                    break;
                }
            }
        }

        // The adapter is built from getActivity(), so the adapter swap, the dialog dismissal and
        // the end of the refresh indicator all happen only while the fragment is attached to an
        // activity.
        if(getActivity()!=null){
            // Each run installs a new adapter, and the current search text is applied to it.
            myAdapater = new StatsCricketRecyclerAdapter(getActivity(),
                    listRecords);
            recyclerStatsList.setAdapter(myAdapater);
            // An empty query is not passed to the filter, so the full list is shown.
            if (searchView.getQuery().length() > 0)
                myAdapater.getFilter().filter(searchView.getQuery());
            progressDialog.dismiss();
            // Ends the swipe indicator that onCreateView or a pull started.
            refreshswipe.setRefreshing(false);
        }

        // i greater than 1 means at least one row was added in this run; otherwise the
        // empty-records text is shown.
        if (i > 1) {
            tv_records.setVisibility(View.GONE);
        } else {
            tv_records.setVisibility(View.VISIBLE);
        }

    }

}
