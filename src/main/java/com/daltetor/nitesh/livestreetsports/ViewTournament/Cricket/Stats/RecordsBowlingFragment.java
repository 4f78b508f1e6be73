/*
 * Shows a ranked list of up to 100 bowling records per record type for a cricket tournament, where
 * the type is chosen from a dropdown. Choosing an entry, pulling to refresh and resuming the
 * fragment all call getRecords. getRecords reads the parallel static lists held by
 * ViewStatsFragment_Cricket and TournamentActivity_Cricket, orders rows through MainActivity's
 * sort helpers, and turns them into StatsCricket rows. Each call installs a new adapter on the
 * RecyclerView, and the search box filters whichever adapter is current. The views must be bound
 * in onCreateView before getRecords runs, because it reads the dropdown, the labels and the search
 * box.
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
 * A simple {@link Fragment} subclass.
 */
public class RecordsBowlingFragment extends Fragment {



    /**
     * Vertical list of ranked rows; getRecords swaps in a new adapter on every call rather than
     * updating the existing one.
     */
    private RecyclerView recyclerStatsList;
    /**
     * Blocking "Please wait..." dialog; getRecords shows it first and dismisses it at the end when
     * the fragment is attached to an activity.
     */
    ProgressDialog progressDialog;
    /**
     * Pull-to-refresh container: a pull reruns getRecords for the selected record type, and
     * getRecords turns its indicator off when it finishes.
     */
    SwipeRefreshLayout refreshswipe;
    TournamentActivity_Cricket navAct;
    MainActivity main;

    /**
     * Adapter for the list built by the latest getRecords call; it is replaced on each call, and
     * the search listener filters whichever one is current.
     */
    StatsCricketRecyclerAdapter myAdapater;
    /**
     * Rows for the chosen record type, rebuilt from an empty list on each getRecords call; rank
     * labels start at 1 and follow the order rows are added.
     */
    List<StatsCricket> listRecords;
    /**
     * tv_records is the empty-list label, shown only when getRecords adds no rows; tv_limit holds
     * a qualifying note that only the innings-economy branch makes visible.
     */
    TextView tv_records,tv_limit;
    /**
     * Dropdown of record types; getRecords compares its selected text against fixed strings to
     * pick which branch builds the list.
     */
    Spinner sp_subtype;
    /**
     * Search box whose text filters the rows of the current adapter as the user types.
     */
    SearchView searchView;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must stay and must take no data.
     */
    public RecordsBowlingFragment() {
        // Required empty public constructor
    }


    /**
     * Binds views, wires the refresh, dropdown and search listeners, and fills the dropdown. No
     * rows are built here; loading starts from the dropdown's selection callback and from
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_records, container, false);
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        // Starts as an empty list so the field is set before the first getRecords call replaces
        // it.
        listRecords=new ArrayList<>();
        recyclerStatsList = view.findViewById(R.id.recycler_ranklist);
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        recyclerStatsList.setHasFixedSize(true);
        // A LinearLayoutManager with no orientation given lays rows out vertically, one per line.
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_records=view.findViewById(R.id.tv_records);
        tv_limit=view.findViewById(R.id.tv_limit);
        sp_subtype=view.findViewById(R.id.spinner_format);
        // Both the refresh listener below and getRecords use this view, so it must be bound before
        // either runs.
        refreshswipe = view.findViewById(R.id.swipe);
        // A pull reloads using whatever record type the dropdown currently shows.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the full rebuild on the UI thread, the same path as a dropdown change.
                getRecords();
            }
        });
        // The indicator is switched on before any data loads and stays on until getRecords turns
        // it off at its end.
        refreshswipe.setRefreshing(true);

        // One dialog is created per view and reused for every getRecords call.
        progressDialog=new ProgressDialog(getContext());
        // Not cancelable, so back presses and outside taps do not close it while the list is being
        // built.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        // Draws a thin rule between consecutive rows in the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        //Add item to spinner
        List<String> list= new ArrayList<>();
        // Each option text below is matched exactly by equals() in getRecords. If one is renamed
        // without changing the matching branch there, that option builds no rows and the
        // empty-list label appears.
        list.add("Most wickets in tournament");
        // Per-innings options such as this one rank single bowling spells. Their rows carry the
        // match id, match number and date, while tournament options carry the fixed text "No Match
        // Number".
        list.add("Best bowling figures in an innings");
        list.add("Best tournament bowling average");
        list.add("Best tournament economy rate");
        list.add("Best tournament strike rate");
        // This is the only option with a qualifying limit: spells shorter than two whole overs are
        // left out, and tv_limit says so.
        list.add("Best economy rate in an innings");
        list.add("Most maidens in tournament");
        // Hat-tricks is the only option whose rows are neither sorted nor capped at 100; they
        // appear in stored order.
        list.add("Hat-tricks");
        list.add("Most 2 wickets-in-an-innings in tournament");
        list.add("Most 3 wickets-in-an-innings in tournament");
        list.add("Most 4 wickets-in-an-innings in tournament");
        list.add("Most 5+ wickets-in-an-innings in tournament");
        list.add("Most balls bowled in tournament");
        list.add("Most runs conceded in a tournament");
        list.add("Most runs conceded in an innings");
        list.add("Most Dot balls in a tournament");
        list.add("Most Dot balls in an innings");
        // The two Dismissals options rank pairs of players instead of single bowlers, and each row
        // carries two player ids.
        list.add("Dismissals: Batsmen dismissed most times by Bowler");
        list.add("Dismissals: Bowler & fielder combinations");
        // The five options from here on count one dismissal mode per bowler and show it as a share
        // of that bowler's tournament wickets.
        list.add("Most wickets taken bowled");
        list.add("Most wickets taken caught");
        list.add("Most wickets taken caught & bowled");
        list.add("Most wickets taken lbw");
        list.add("Most wickets taken stumped");

        // The closed dropdown uses the app's spinner_item layout, and the open list uses the
        // platform's simple dropdown item set just below.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item,list);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter gives the spinner its first entry as the selection. Android reports
        // that selection through onItemSelected once the spinner is laid out, so the first record
        // type also loads without user action, besides the load from onResume.
        sp_subtype.setAdapter(dataAdapter);
        // Every selection, including choosing the entry already shown after a layout callback,
        // rebuilds the whole list.
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds from scratch for the newly chosen record type, discarding the previous
                // rows.
                getRecords();
            }

            // No action: with nothing selected, the list keeps its last contents.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        searchView=view.findViewById(R.id.edittext_search);
        // Filtering happens on every text change, so submit needs no action of its own.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the current adapter on each keystroke, so this depends on getRecords
                // having already created myAdapater. Text typed here is applied again by
                // getRecords after each rebuild.
                myAdapater.getFilter().filter(newText);
                // Returning false leaves the SearchView free to apply its default behavior for
                // text changes, for example showing suggestions.
                return false;
            }
        });
        return view;
    }

    /**
     * Reloads every time the fragment returns to the foreground, so the rows reflect any change to
     * the shared static lists made while it was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecords();
    }

    /**
     * Builds the list for the selected record type in one pass on the calling thread. Each branch
     * reads values from the static parallel lists, takes an ordering from a MainActivity sort
     * helper or keeps stored order, and appends StatsCricket rows labelled with a running rank.
     * Most branches skip zero-value rows without spending a rank and stop after 100 rows. At the
     * end it installs a new adapter, reapplies the search text, clears the loading indicators and
     * toggles the empty-list label.
     */
    public void getRecords() {
        // Shown before any work so the user cannot interact while the list is rebuilt; it is
        // dismissed near the end of this method.
        progressDialog.show();
        // rank is both the label for the next row and a counter: after the branches, rank minus
        // one is the number of rows added, so rank still 1 means none.
        int rank = 1;
        // A fresh list every call, so rows from the previously selected record type never carry
        // over into the new one.
        listRecords=new ArrayList<>();
        // The dropdown is filled with 24 entries, so a selected item exists; its text picks the
        // branch below.
        String selectedSubType = sp_subtype.getSelectedItem().toString();

        ViewStatsFragment_Cricket parentFrag = (ViewStatsFragment_Cricket) getParentFragment();
        // Hidden by default on every call; only the innings-economy branch makes it visible, so
        // its note does not linger after switching to another record type.
        tv_limit.setVisibility(View.GONE);
        if (selectedSubType.equals("Most wickets in tournament")) {
            // Rows come from arraySort_DescAsc, given tournament wickets, economy and player ids.
            // In each returned row, column 2 is taken as the player id, and the order of the rows
            // decides the rank.
            String[][] newSorted = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.bowler_Econ_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                // Only the id is taken from the sorted row; every displayed value is read again
                // from the tournament lists below.
                String pid = sorted[2];
                String struniqID = "-";
                // A player id of "-" marks a placeholder entry; such rows are skipped without
                // using a rank.
                if (!pid.equals("-")) {
                    // The tournament lists are parallel: one position holds the same player's
                    // values in each, so one index from playerId_careerList reads every stat. If
                    // an id appeared twice, indexOf would always return the first position.
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    // Wicket counts are stored as text and parsed here; a non-numeric value would
                    // make parseInt throw and stop the whole build.
                    int wkts = Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(pindex));
                    // Players with no wickets are left out and use no rank number, so rank stays
                    // contiguous.
                    if (wkts > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        // The detail text is label:value pairs joined by backticks, for example
                        // "Mat:5`Inng:4`Best:..." ; the adapter receives it as a single string.
                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        // Tournament rows have no single match, so the unique-id field gets "-"
                        // and the match field gets the fixed text "No Match Number"; the headline
                        // is the ranked value, for example "Wkts:12".
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Wkts:" + wkts, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                // Checked after every sorted row. When the 100th row is added, rank becomes 101
                // and the loop ends, so at most 100 rows are added.
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING FIGURES IN AN INNING   ******************************************************
        else if (selectedSubType.equals("Best bowling figures in an innings")) {
            // The bowling-innings lists, starting with BowlingUniqueID_arrList, are parallel and
            // hold one entry per bowler per innings. Entries with a "-" player id are dropped
            // first, and wickets, economy and unique id go into three short parallel lists for the
            // sort.
            ArrayList<String> arr_inningWkts=new ArrayList<>();
            ArrayList<String> arr_inningEcon=new ArrayList<>();
            ArrayList<String> arr_uniqueID=new ArrayList<>();

            for (int i = 0; i < ViewStatsFragment_Cricket.BowlingUniqueID_arrList.size(); i++) {
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(i);
                if (!pid.equals("-")) {
                    arr_inningWkts.add(ViewStatsFragment_Cricket.BowlerWickets_arrList.get(i));
                    arr_inningEcon.add(ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(i));
                    arr_uniqueID.add(ViewStatsFragment_Cricket.BowlingUniqueID_arrList.get(i));
                }
            }
            // The sort sees only the kept entries; the unique id in column 2 of each returned row
            // links it back to its full entry.
            String[][] newSorted = MainActivity.arraySort_DescAsc(arr_inningWkts, arr_inningEcon, arr_uniqueID);
            for (String[] sorted : newSorted) {
                String uniqID=sorted[2];
                // Maps back into the full innings lists. This relies on unique ids being distinct,
                // since indexOf returns only the first match.
                int index=ViewStatsFragment_Cricket.BowlingUniqueID_arrList.indexOf(uniqID);
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(index);
                String wkts = ViewStatsFragment_Cricket.BowlerWickets_arrList.get(index);
                // Spells without a wicket are skipped after sorting and use no rank.
                if(Integer.parseInt(wkts)>0) {
                    String overs = ViewStatsFragment_Cricket.BowlerOvers_arrList.get(index);
                    String maiden = ViewStatsFragment_Cricket.BowlerMaiden_arrList.get(index);
                    String runs = ViewStatsFragment_Cricket.BowlerRuns_arrList.get(index);
                    String economy = ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(index);
                    String mid=ViewStatsFragment_Cricket.BowlingMatchId_arrList.get(index);
                    String stringDate="-";
                    String mnumber="-";
                    // The match number and start date come from the completed matches first, then
                    // from the live matches. If the match is in neither, both stay "-".
                    int matchCompleteIndex=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    if(matchCompleteIndex>-1){
                        stringDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(matchCompleteIndex);
                        mnumber=TournamentActivity_Cricket.completed_arr_mnum.get(matchCompleteIndex);
                    }else{
                        int matchLiveIndex=TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if(matchLiveIndex>-1){
                            stringDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(matchLiveIndex);
                            mnumber=TournamentActivity_Cricket.live_arr_mnum.get(matchLiveIndex);
                        }
                    }
                    // Keeps only the text before the first space of the start value; "-" stays
                    // "-", and "A B" becomes "A".
                    stringDate=stringDate.split(" ")[0];
                    String str_matchdetails = "Overs:" + overs + "`Maidens:" + maiden + "`Runs:" + runs + "`Econ:" + economy;
                    // The match field packs three parts as matchId:matchNumber::date, so match id
                    // m7 with number 12 and date d gives "m7:12::d". The unique-id field is "-"
                    // here as well.
                    StatsCricket item = new StatsCricket(pid, "-", rank + "", "Wkts:" + wkts, str_matchdetails,mid+":"+mnumber+"::"+stringDate,TournamentActivity_Cricket.getPlayerTeamName(pid));
                    listRecords.add(item);
                    rank = rank + 1;
                }
                // The same 100-row cap as the other ranked branches, checked after each sorted
                // entry whether or not it produced a row.
                if(rank>100){
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING AVERAGE   ******************************************************
        else if (selectedSubType.equals("Best tournament bowling average")) {
            MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_balls_careerList, ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);

            // Tournament averages come through arraySort_AscDesc with tournament wickets as the
            // second key; column 2 of each returned row is the player id.
            String[][] newSorted = MainActivity.arraySort_AscDesc(ViewStatsFragment_Cricket.bowler_AVG_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    // Both the average and the balls are read from the parallel tournament lists
                    // at this player's position.
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                    String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                    // An average equal to the exact text "0.00" is treated as no average and
                    // skipped. The test compares text, so any other spelling of zero would pass
                    // into the list.
                    if (!average.equals("0.00")) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String wkts=ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);

                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String economy = ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        // Unlike the wickets ranking, balls and wickets move into the detail text
                        // because the headline shows the average.
                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Wkts:" + wkts + "`Best:" + bbi + "`Balls:" + balls + "`Runs:" + runs + "`Econ:" + economy + "`SR:" + strikerate;
                        // The headline shows the ranked value as "Avg:x", and the match field
                        // again holds the fixed text for tournament rows.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Avg:" + average, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING ECONOMY   ******************************************************
        else if (selectedSubType.equals("Best tournament economy rate")) {
            MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_balls_careerList, ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);

            // Tournament economy is ordered through arraySort_AscDesc with balls bowled as the
            // second key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_AscDesc(ViewStatsFragment_Cricket.bowler_Econ_careerList, ViewStatsFragment_Cricket.bowler_balls_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    String economy = ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                    String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                    // An economy equal to the exact text "0.00" is skipped, and so is any player
                    // whose economy reads as no value in that form.
                    if (!economy.equals("0.00")) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String wkts=ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);

                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String avg = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);

                        // This detail text has fewer fields than the wickets ranking: balls and
                        // runs are read above but are not shown here.
                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Wkts:" + wkts + "`Best:" + bbi  + "`Avg:" + avg;
                        // The headline is "Econ:x", and rank follows the order the sort returned
                        // among players that passed the filter.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Econ:" + economy, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING STRIKE RATE   ******************************************************
        else if (selectedSubType.equals("Best tournament strike rate")) {
            MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_balls_careerList, ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);

            // Strike rates are ordered through arraySort_AscDesc with tournament wickets as the
            // second key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_AscDesc(ViewStatsFragment_Cricket.bowler_SR_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    String strkrate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);
                    String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                    // A strike rate equal to the exact text "0.00" is skipped; rows without one
                    // use no rank.
                    if (!strkrate.equals("0.00")) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String wkts=ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);

                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String economy = ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);

                        // The detail text leaves out runs and balls even though runs is read
                        // above; only the listed fields reach the row.
                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Wkts:" + wkts + "`Best:" + bbi + "`Econ:" + economy ;
                        // The headline is "SR:x", and the match field holds the fixed text used
                        // for every tournament row.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "SR:" + strkrate, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING ECONOMY IN AN INNING   ******************************************************
        else if (selectedSubType.equals("Best economy rate in an innings")) {
            // Only spells of at least two whole overs enter the ranking, and tv_limit tells the
            // user about that limit.
            ArrayList<String> arr_inningOvers=new ArrayList<>();
            ArrayList<String> arr_inningEconomy=new ArrayList<>();
            ArrayList<String> arr_uniqueID=new ArrayList<>();

            tv_limit.setText("* Player must bowled minimum 2 Overs");
            // This is the only branch that shows tv_limit; getRecords hides it again at the start
            // of the next call.
            tv_limit.setVisibility(View.VISIBLE);
            for (int i = 0; i < ViewStatsFragment_Cricket.BowlingUniqueID_arrList.size(); i++) {
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(i);
                if (!pid.equals("-")) {
                    String overs=ViewStatsFragment_Cricket.BowlerOvers_arrList.get(i);
                    // Overs are written as whole.balls. The dot is escaped because split takes a
                    // regex, and the whole-overs part is kept: "3.4" gives 3 and qualifies, "1.5"
                    // gives 1 and is dropped. A value without a dot is used whole, and a
                    // non-numeric part makes parseInt throw.
                    String actualOvers= overs.split("\\.")[0];
                    int actualOvers_int= Integer.parseInt(actualOvers);
                    if(actualOvers_int>=2){
                        arr_inningOvers.add(overs);
                        arr_inningEconomy.add(ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(i));
                        arr_uniqueID.add(ViewStatsFragment_Cricket.BowlingUniqueID_arrList.get(i));
                    }
                }
            }
            // arraySort_AscDesc orders the kept spells by economy with overs as the second key;
            // column 2 of each returned row is the unique id.
            String[][] newSorted = MainActivity.arraySort_AscDesc(arr_inningEconomy, arr_inningOvers, arr_uniqueID);
            for (String[] sorted : newSorted) {
                String uniqID=sorted[2];
                // Maps the sorted unique id back to its full entry; duplicates would resolve to
                // the first occurrence.
                int index=ViewStatsFragment_Cricket.BowlingUniqueID_arrList.indexOf(uniqID);
                // This branch has no zero-value filter, so every qualifying spell gets a rank, up
                // to 100.
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(index);
                String economy = ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(index);
                String overs = ViewStatsFragment_Cricket.BowlerOvers_arrList.get(index);
                String maiden = ViewStatsFragment_Cricket.BowlerMaiden_arrList.get(index);
                String runs = ViewStatsFragment_Cricket.BowlerRuns_arrList.get(index);
                String wickets = ViewStatsFragment_Cricket.BowlerWickets_arrList.get(index);
                String mid=ViewStatsFragment_Cricket.BowlingMatchId_arrList.get(index);
                String stringDate="-";
                String mnumber="-";
                // The match lookup works as in the other innings branches: completed matches
                // first, live matches second, "-" if in neither.
                int matchCompleteIndex=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                if(matchCompleteIndex>-1){
                    stringDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(matchCompleteIndex);
                    mnumber=TournamentActivity_Cricket.completed_arr_mnum.get(matchCompleteIndex);
                }else{
                    int matchLiveIndex=TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                    if(matchLiveIndex>-1){
                        stringDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(matchLiveIndex);
                        mnumber=TournamentActivity_Cricket.live_arr_mnum.get(matchLiveIndex);
                    }
                }

                // Only the part of the start value before the first space reaches the row.
                stringDate=stringDate.split(" ")[0];
                // The detail text shows overs, maidens, runs and wickets, and the headline shows
                // the economy.
                String str_matchdetails = "Overs:" + overs + "`Maidens:" + maiden + "`Runs:" + runs + "`Wkts:" + wickets;
                StatsCricket item = new StatsCricket(pid, "-", rank + "", "Econ:" + economy, str_matchdetails,mid+":"+mnumber+"::"+stringDate,TournamentActivity_Cricket.getPlayerTeamName(pid));
                listRecords.add(item);
                rank = rank + 1;
                if(rank>100){
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING MAIDENS IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most maidens in tournament")) {
            // Maiden counts are ordered through arraySort_DescAsc with innings bowled as the
            // second key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.bowler_maiden_careerList, ViewStatsFragment_Cricket.bowler_innings_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int maidens = Integer.parseInt(ViewStatsFragment_Cricket.bowler_maiden_careerList.get(pindex));
                    // Players with no maidens are left out and use no rank.
                    if (maidens > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        // The headline is "Maidens:n", built from the parsed integer rather than
                        // the stored text.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Maidens:" + maidens, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING HATTRICK IN TOURNAMENT   ******************************************************

        else if (selectedSubType.equals("Hat-tricks")) {
            // Walks the parallel hat-trick lists in stored order, with no sort and no 100-row cap,
            // so rank is just the position in the list plus one.
            for(int i=0;i<ViewStatsFragment_Cricket.HattrickUniqueID_arrList.size();i++){
                String mid=ViewStatsFragment_Cricket.Hattrick_matchId_arrList.get(i);
                String matchInng=ViewStatsFragment_Cricket.Hattrick_inng_arrList.get(i);
                String pid=ViewStatsFragment_Cricket.Hattrick_bowlerId_arrList.get(i);
                String hatPIDs=ViewStatsFragment_Cricket.Hattrick_outPIDs_arrList.get(i);
                String stringDate="-";
                String mnumber="-";
                // Each hat-trick looks up its match number and date the same way the innings
                // branches do, but the date keeps its full text here because it is not split on
                // spaces.
                int matchCompleteIndex=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                if(matchCompleteIndex>-1){
                    stringDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(matchCompleteIndex);
                    mnumber=TournamentActivity_Cricket.completed_arr_mnum.get(matchCompleteIndex);
                }else{
                    int matchLiveIndex=TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                    if(matchLiveIndex>-1){
                        stringDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(matchLiveIndex);
                        mnumber=TournamentActivity_Cricket.live_arr_mnum.get(matchLiveIndex);
                    }
                }
                // The out-player field holds player ids separated by "|". The first three become
                // the victims, and fewer than three parts would throw
                // ArrayIndexOutOfBoundsException and stop the build.
                String[] hat_pid_arr = hatPIDs.split("\\|");
                String p1=hat_pid_arr[0];
                String p2=hat_pid_arr[1];
                String p3=hat_pid_arr[2];
                // Victim ids are turned into display names through
                // TournamentActivity_Cricket.getPlayername before joining them with commas.
                String str_matchdetails = "Victims:" + TournamentActivity_Cricket.getPlayername(p1) + ", " + TournamentActivity_Cricket.getPlayername(p2) + ", " + TournamentActivity_Cricket.getPlayername(p3);

                // "-:-" fills the headline because a hat-trick has no single value to rank by; the
                // match field uses the matchId:number::date form.
                StatsCricket item = new StatsCricket(pid, "-", rank + "", "-:-", str_matchdetails,mid+":"+mnumber+"::"+stringDate,TournamentActivity_Cricket.getPlayerTeamName(pid));
                listRecords.add(item);
                rank = rank + 1;
            }
        }
        // ***********************************   BEST BOWLING 2 WICKETS IN INNING IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most 2 wickets-in-an-innings in tournament")) {
            // Counts of two-wicket innings are ordered through arraySort_DescDesc with tournament
            // wickets as the second key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_2W_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int wkts = Integer.parseInt(ViewStatsFragment_Cricket.bowler_2W_careerList.get(pindex));
                    // The variable named wkts here is the count of two-wicket innings; players
                    // with none are skipped.
                    if (wkts > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        // The headline "2Wkts:n" shows the count of such innings, not wickets.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "2Wkts:" + wkts, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING 3 WICKETS IN INNING IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most 3 wickets-in-an-innings in tournament")) {
            // Same shape as the two-wicket branch, keyed on the three-wicket innings count with
            // tournament wickets as the second key.
            String[][] newSorted = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_3W_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int wkts = Integer.parseInt(ViewStatsFragment_Cricket.bowler_3W_careerList.get(pindex));
                    // Players without a three-wicket innings are left out and use no rank.
                    if (wkts > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "3Wkts:" + wkts, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING 4 WICKETS IN INNING IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most 4 wickets-in-an-innings in tournament")) {
            // Same shape again, keyed on the four-wicket innings count and tournament wickets.
            String[][] newSorted = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_4W_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int wkts = Integer.parseInt(ViewStatsFragment_Cricket.bowler_4W_careerList.get(pindex));
                    // Only players with at least one four-wicket innings get a row.
                    if (wkts > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "4Wkts:" + wkts, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING 5+ WICKETS IN INNING IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most 5+ wickets-in-an-innings in tournament")) {
            // Keyed on the count of innings with five or more wickets, again with tournament
            // wickets as the second key.
            String[][] newSorted = MainActivity.arraySort_DescDesc(ViewStatsFragment_Cricket.bowler_5W_careerList, ViewStatsFragment_Cricket.bowler_Wkts_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int wkts = Integer.parseInt(ViewStatsFragment_Cricket.bowler_5W_careerList.get(pindex));
                    // Players without such an innings are skipped.
                    if (wkts > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls + "`Runs:" + runs;
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "5Wkts:" + wkts, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING BALLS BOWLED IN TOURNAMENT   ******************************************************
         else if (selectedSubType.equals("Most balls bowled in tournament")) {
            // Balls bowled are ordered through arraySort_DescAsc with runs conceded as the second
            // key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.bowler_balls_careerList, ViewStatsFragment_Cricket.bowler_RunsGiven_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int balls = Integer.parseInt(ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex));
                    // Players who bowled no balls are left out.
                    if (balls > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        // Balls move to the headline, so the detail text leaves them out.
                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Runs:" + runs;
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Balls:" + balls, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING RUN IN TOURNAMENT   ******************************************************
        else if (selectedSubType.equals("Most runs conceded in a tournament")) {
            // Runs conceded are passed as both sort keys, so the second key adds nothing beyond
            // the first; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.bowler_RunsGiven_careerList, ViewStatsFragment_Cricket.bowler_RunsGiven_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int runs = Integer.parseInt(ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex));
                    // Players who conceded nothing are skipped and use no rank.
                    if (runs > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);

                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls ;
                        // The headline reads "Runs Given:n", and runs are left out of the detail
                        // text.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Runs Given:" + runs, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }

        // ***********************************   BEST BOWLING RUN IN AN INNING   ******************************************************
        else if (selectedSubType.equals("Most runs conceded in an innings")) {
            // Per-innings runs conceded: placeholder entries are dropped, then runs, overs and
            // unique id go into three parallel lists for the sort.
            ArrayList<String> arr_inningRuns=new ArrayList<>();
            ArrayList<String> arr_inningOvers=new ArrayList<>();
            ArrayList<String> arr_uniqueID=new ArrayList<>();

            for (int i = 0; i < ViewStatsFragment_Cricket.BowlingUniqueID_arrList.size(); i++) {
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(i);
                if (!pid.equals("-")) {
                arr_inningRuns.add(ViewStatsFragment_Cricket.BowlerRuns_arrList.get(i));
                arr_inningOvers.add(ViewStatsFragment_Cricket.BowlerOvers_arrList.get(i));
                arr_uniqueID.add(ViewStatsFragment_Cricket.BowlingUniqueID_arrList.get(i));
                }
            }
            // arraySort_DescAsc orders the spells by runs with overs as the second key; column 2
            // is the unique id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(arr_inningRuns, arr_inningOvers, arr_uniqueID);
            for (String[] sorted : newSorted) {
                String uniqID=sorted[2];
                int index=ViewStatsFragment_Cricket.BowlingUniqueID_arrList.indexOf(uniqID);
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(index);
                String runs = ViewStatsFragment_Cricket.BowlerRuns_arrList.get(index);
                // Spells that conceded no runs are skipped after sorting.
                if(Integer.parseInt(runs)>0) {
                    String economy = ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(index);
                    String overs = ViewStatsFragment_Cricket.BowlerOvers_arrList.get(index);
                    String maiden = ViewStatsFragment_Cricket.BowlerMaiden_arrList.get(index);
                    String wickets = ViewStatsFragment_Cricket.BowlerWickets_arrList.get(index);
                    String mid=ViewStatsFragment_Cricket.BowlingMatchId_arrList.get(index);
                    String stringDate="-";
                    String mnumber="-";
                    // The match number and date lookup follows the same completed-then-live order
                    // as the other innings branches.
                    int matchCompleteIndex=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    if(matchCompleteIndex>-1){
                        stringDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(matchCompleteIndex);
                        mnumber=TournamentActivity_Cricket.completed_arr_mnum.get(matchCompleteIndex);
                    }else{
                        int matchLiveIndex=TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if(matchLiveIndex>-1){
                            stringDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(matchLiveIndex);
                            mnumber=TournamentActivity_Cricket.live_arr_mnum.get(matchLiveIndex);
                        }
                    }
                    stringDate=stringDate.split(" ")[0];
                    // The detail text shows overs, maidens, wickets and economy, with runs in the
                    // headline.
                    String str_matchdetails = "Overs:" + overs + "`Maidens:" + maiden + "`Wkts:" + wickets + "`Econ:" + economy;
                    StatsCricket item = new StatsCricket(pid, "-", rank + "", "Runs:" + runs, str_matchdetails,mid+":"+mnumber+"::"+stringDate,TournamentActivity_Cricket.getPlayerTeamName(pid));
                    listRecords.add(item);
                    rank = rank + 1;
                }
                if(rank>100){
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING DOT BALLS IN TOURNAMENT   ******************************************************
         else if (selectedSubType.equals("Most Dot balls in a tournament")) {
            // Dot balls are ordered through arraySort_DescAsc with runs conceded as the second
            // key; column 2 is the player id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.bowler_dots_careerList, ViewStatsFragment_Cricket.bowler_RunsGiven_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] sorted : newSorted) {
                String pid = sorted[2];
                String struniqID = "-";
                if (!pid.equals("-")) {
                    int pindex = ViewStatsFragment_Cricket.playerId_careerList.indexOf(pid);
                    int dots = Integer.parseInt(ViewStatsFragment_Cricket.bowler_dots_careerList.get(pindex));
                    // Players with no dot balls are left out and use no rank.
                    if (dots > 0) {
                        String matches = ViewStatsFragment_Cricket.playerMatchCount_careerList.get(pindex);
                        String innings = ViewStatsFragment_Cricket.bowler_innings_careerList.get(pindex);
                        String bbi=ViewStatsFragment_Cricket.bowler_BBI_careerList.get(pindex);
                        String economy=ViewStatsFragment_Cricket.bowler_Econ_careerList.get(pindex);
                        String balls = ViewStatsFragment_Cricket.bowler_balls_careerList.get(pindex);
                        String runs = ViewStatsFragment_Cricket.bowler_RunsGiven_careerList.get(pindex);
                        String average = ViewStatsFragment_Cricket.bowler_AVG_careerList.get(pindex);
                        String strikerate = ViewStatsFragment_Cricket.bowler_SR_careerList.get(pindex);

                        String str_matchdetails = "Mat:" + matches + "`Inng:" + innings + "`Best:" + bbi + "`Econ:" + economy + "`Avg:" + average + "`SR:" + strikerate + "`Balls:" + balls+ "`Runs:" + runs;
                        // The headline is "Dots:n", and the detail text carries the full
                        // tournament line including balls and runs.
                        StatsCricket item = new StatsCricket(pid, struniqID, rank + "", "Dots:" + dots, str_matchdetails,"No Match Number",TournamentActivity_Cricket.getPlayerTeamName(pid));
                        listRecords.add(item);
                        rank = rank + 1;
                    }
                }
                if (rank > 100) {
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING DOT BALLS IN AN INNING   ******************************************************
        else if (selectedSubType.equals("Most Dot balls in an innings")) {
            // Per-innings dot balls: placeholder entries are dropped, then dots, overs and unique
            // id go into parallel lists for the sort.
            ArrayList<String> arr_inningDots=new ArrayList<>();
            ArrayList<String> arr_inningOvers=new ArrayList<>();
            ArrayList<String> arr_uniqueID=new ArrayList<>();

            for (int i = 0; i < ViewStatsFragment_Cricket.BowlingUniqueID_arrList.size(); i++) {
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(i);
                if (!pid.equals("-")) {
                    arr_inningDots.add(ViewStatsFragment_Cricket.BowlerDot_arrList.get(i));
                    arr_inningOvers.add(ViewStatsFragment_Cricket.BowlerOvers_arrList.get(i));
                    arr_uniqueID.add(ViewStatsFragment_Cricket.BowlingUniqueID_arrList.get(i));
                }
            }
            // arraySort_DescAsc orders the spells by dots with overs as the second key; column 2
            // is the unique id.
            String[][] newSorted = MainActivity.arraySort_DescAsc(arr_inningDots, arr_inningOvers, arr_uniqueID);
            for (String[] sorted : newSorted) {
                String uniqID=sorted[2];
                int index=ViewStatsFragment_Cricket.BowlingUniqueID_arrList.indexOf(uniqID);
                String pid=ViewStatsFragment_Cricket.BowlingPID_arrList.get(index);
                String dots = ViewStatsFragment_Cricket.BowlerDot_arrList.get(index);
                // Spells with no dot balls are skipped after sorting.
                if(Integer.parseInt(dots)>0) {
                    String economy = ViewStatsFragment_Cricket.BowlerEconomy_arrList.get(index);
                    String overs = ViewStatsFragment_Cricket.BowlerOvers_arrList.get(index);
                    String maiden = ViewStatsFragment_Cricket.BowlerMaiden_arrList.get(index);
                    String wickets = ViewStatsFragment_Cricket.BowlerWickets_arrList.get(index);
                    String mid=ViewStatsFragment_Cricket.BowlingMatchId_arrList.get(index);
                    String stringDate="-";
                    String mnumber="-";
                    int matchCompleteIndex=TournamentActivity_Cricket.completed_arr_MatchId.indexOf(mid);
                    if(matchCompleteIndex>-1){
                        stringDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(matchCompleteIndex);
                        mnumber=TournamentActivity_Cricket.completed_arr_mnum.get(matchCompleteIndex);
                    }else{
                        int matchLiveIndex=TournamentActivity_Cricket.live_arr_MatchId.indexOf(mid);
                        if(matchLiveIndex>-1){
                            stringDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(matchLiveIndex);
                            mnumber=TournamentActivity_Cricket.live_arr_mnum.get(matchLiveIndex);
                        }
                    }

                    // Keeps only the part of the start value before the first space, as in the
                    // other innings branches.
                    stringDate=stringDate.split(" ")[0];
                    String str_matchdetails = "Overs:" + overs + "`Maidens:" + maiden + "`Wkts:" + wickets + "`Econ:" + economy;
                    // The headline is "Dots:n", and the match field is matchId:number::date.
                    StatsCricket item = new StatsCricket(pid, "-", rank + "", "Dots:" + dots, str_matchdetails,mid+":"+mnumber+"::"+stringDate,TournamentActivity_Cricket.getPlayerTeamName(pid));
                    listRecords.add(item);
                    rank = rank + 1;
                }
                if(rank>100){
                    break;
                }
            }
        }
        // ***********************************   BEST BOWLING BATSMEN DISMISSED MOST TIMES BY BOWLER   ******************************************************
        else if (selectedSubType.equals("Dismissals: Batsmen dismissed most times by Bowler")) {
            // sort by most wkts
            ArrayList<String> arr_uniqueIDs1=new ArrayList<>();
            // Pair tallies keyed by "battingId_outById": the first id comes from
            // BattingPID_arrList and the second from BatsmenOut_byBowler_arrList. arr_bowlerPids1
            // stores the BatsmenOut_byBowler_arrList id and arr_batsmenIds1 the BattingPID_arrList
            // id; the other lists hold counts for wickets, bowled, caught, stumped, lbw and
            // hit-wicket.
            ArrayList<String> arr_batsmenIds1=new ArrayList<>();
            ArrayList<String> arr_bowlerPids1=new ArrayList<>();
            ArrayList<String> arr_Wkts1=new ArrayList<>();
            ArrayList<String> arr_Bowled1=new ArrayList<>();
            ArrayList<String> arr_Caught1=new ArrayList<>();
            ArrayList<String> arr_Stumped1=new ArrayList<>();
            ArrayList<String> arr_Lbw1=new ArrayList<>();
            ArrayList<String> arr_HitWkt1=new ArrayList<>();
            // Walks the batting-innings lists, one entry per batter per innings.
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String bInng = ViewStatsFragment_Cricket.BattingInng_arrList.get(i);
                String midNew = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(i);
                String bolwerPid_temp = ViewStatsFragment_Cricket.BattingPID_arrList.get(i);
                String batsmenPid_temp = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);

                // Both ids must be real, so "" and "-" are rejected for either one, and "not out"
                // entries are skipped just below.
                if (!bolwerPid_temp.equals("-") && !bolwerPid_temp.equals("") && !batsmenPid_temp.equals("") && !batsmenPid_temp.equals("-")) {
                    if(!strOutDetails_temp.equals("not out")) {
                        // The first sighting of a pair adds a zeroed entry, and later sightings
                        // reuse it. An entry is created even for dismissal modes not counted
                        // below, for example "run out"; such a pair keeps zero wickets and is
                        // filtered out when rows are built.
                        if (arr_uniqueIDs1.indexOf(bolwerPid_temp + "_" + batsmenPid_temp) == -1) {
                            arr_uniqueIDs1.add(bolwerPid_temp + "_" + batsmenPid_temp);
                            arr_bowlerPids1.add(batsmenPid_temp);
                            arr_batsmenIds1.add(bolwerPid_temp);
                            arr_Wkts1.add("0");
                            arr_Bowled1.add("0");
                            arr_Caught1.add("0");
                            arr_Stumped1.add("0");
                            arr_Lbw1.add("0");
                            arr_HitWkt1.add("0");
                        }
                        // The index is looked up again because the entry may have been added just
                        // above; counts are stored as text, so each update parses, adds one and
                        // stores the result back as a string.
                        int index = arr_uniqueIDs1.indexOf(bolwerPid_temp + "_" + batsmenPid_temp);
                        // Each counted mode adds one to its own column and one to Wkts, and "c &
                        // b" counts as caught. A pair seen as "b", "lbw" and "c & b" ends with
                        // Wkts 3, Bo 1, Lbw 1, Ct 1.
                        if(strOutDetails_temp.equals("lbw")){
                            arr_Lbw1.set(index,(Integer.parseInt(arr_Lbw1.get(index))+1)+"");
                            arr_Wkts1.set(index,(Integer.parseInt(arr_Wkts1.get(index))+1)+"");
                        }else if(strOutDetails_temp.equals("hit-wicket")){
                            arr_HitWkt1.set(index,(Integer.parseInt(arr_HitWkt1.get(index))+1)+"");
                            arr_Wkts1.set(index,(Integer.parseInt(arr_Wkts1.get(index))+1)+"");
                        }else if(strOutDetails_temp.equals("b")){
                            arr_Bowled1.set(index,(Integer.parseInt(arr_Bowled1.get(index))+1)+"");
                            arr_Wkts1.set(index,(Integer.parseInt(arr_Wkts1.get(index))+1)+"");
                        }else if(strOutDetails_temp.equals("c") || strOutDetails_temp.equals("c & b")){
                            arr_Caught1.set(index,(Integer.parseInt(arr_Caught1.get(index))+1)+"");
                            arr_Wkts1.set(index,(Integer.parseInt(arr_Wkts1.get(index))+1)+"");
                        }else if(strOutDetails_temp.equals("st")){
                            arr_Stumped1.set(index,(Integer.parseInt(arr_Stumped1.get(index))+1)+"");
                            arr_Wkts1.set(index,(Integer.parseInt(arr_Wkts1.get(index))+1)+"");
                        }
                    }
                }
            }
            // arraySort_DescAsc gets the wicket list as both keys; column 2 of each returned row
            // is the pair key, mapped back into the tallies with indexOf.
            String[][] newSorted = MainActivity.arraySort_DescAsc(arr_Wkts1,arr_Wkts1,arr_uniqueIDs1);
            for (String[] sorted : newSorted) {
                String bidpid=sorted[2];
                int index1=arr_uniqueIDs1.indexOf(bidpid);
                int wickets=Integer.parseInt(arr_Wkts1.get(index1));
                // Pairs whose only dismissals were modes not counted above have zero wickets and
                // are skipped here.
                if(wickets >0) {
                    String batsmenpid = arr_batsmenIds1.get(index1);
                    String bowlerpid = arr_bowlerPids1.get(index1);
                    // The detail text lists the total and each counted mode; hit-wicket is shown
                    // though it has no headline of its own.
                    String str_matchDetails = "Wkts:" + wickets + "`Bo:" + arr_Bowled1.get(index1) + "`Ct:" + arr_Caught1.get(index1) + "`St:" + arr_Stumped1.get(index1) + "`Lbw:" + arr_Lbw1.get(index1) + "`HitWkt:" + arr_HitWkt1.get(index1);
                    // The row takes the BatsmenOut_byBowler_arrList id first and the
                    // BattingPID_arrList id second, and the team name is looked up for the first.
                    // The match field "Dismissals,Batsmen:No Match Number" sets these rows apart
                    // from the single-player tournament rows.
                    StatsCricket item2 = new StatsCricket(bowlerpid, batsmenpid, rank + "", "Wkts:" + wickets, str_matchDetails, "Dismissals,Batsmen:No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bowlerpid));
                    listRecords.add(item2);
                    rank = rank + 1;
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING BOWLING FIELDER COMBINATION   ******************************************************
        else if (selectedSubType.equals("Dismissals: Bowler & fielder combinations")) {
            // sort by most wkts
            ArrayList<String> arr_uniqueIDs1=new ArrayList<>();
            // Pair tallies keyed by "fielderId_bowlerId", built from BatsmenOut_byFielder_arrList
            // and BatsmenOut_byBowler_arrList. Parallel lists keep both ids and counts of catches,
            // stumpings, run outs and assisted run outs, with Wkts as their sum.
            ArrayList<String> arr_bowlerPIDs1=new ArrayList<>();
            ArrayList<String> arr_fielderPIDs1=new ArrayList<>();
            ArrayList<String> arr_Wkts1=new ArrayList<>();
            ArrayList<String> arr_Caught1=new ArrayList<>();
            ArrayList<String> arr_Stumped1=new ArrayList<>();
            ArrayList<String> arr_RunOut1=new ArrayList<>();
            ArrayList<String> arr_assistRunOut1=new ArrayList<>();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);

                if(!strOutDetails_temp.equals("not out")) {
                    String bolwerPid_temp=ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    // Dismissals with an empty or "-" bowler id are skipped entirely, run outs
                    // included.
                    if(!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-")) {
                        // Only the plain "c" text counts as a catch here; "c & b" matches none of
                        // the three cases and is not tallied.
                        if (strOutDetails_temp.equals("c")) {
                            String fielderPid = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(i);
                            if (arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp) == -1) {
                                arr_uniqueIDs1.add(fielderPid + "_" + bolwerPid_temp);
                                arr_bowlerPIDs1.add(bolwerPid_temp);
                                arr_fielderPIDs1.add(fielderPid);
                                arr_Wkts1.add("0");
                                arr_Caught1.add("0");
                                arr_Stumped1.add("0");
                                arr_RunOut1.add("0");
                                arr_assistRunOut1.add("0");
                            }
                            int index = arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp);
                            arr_Caught1.set(index, (Integer.parseInt(arr_Caught1.get(index)) + 1) + "");
                            arr_Wkts1.set(index, (Integer.parseInt(arr_Wkts1.get(index)) + 1) + "");
                        }else if (strOutDetails_temp.equals("st")) {
                            String fielderPid = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(i);
                            if (arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp) == -1) {
                                arr_uniqueIDs1.add(fielderPid + "_" + bolwerPid_temp);
                                arr_bowlerPIDs1.add(bolwerPid_temp);
                                arr_fielderPIDs1.add(fielderPid);
                                arr_Wkts1.add("0");
                                arr_Caught1.add("0");
                                arr_Stumped1.add("0");
                                arr_RunOut1.add("0");
                                arr_assistRunOut1.add("0");
                            }
                            int index = arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp);
                            arr_Stumped1.set(index, (Integer.parseInt(arr_Stumped1.get(index)) + 1) + "");
                            arr_Wkts1.set(index, (Integer.parseInt(arr_Wkts1.get(index)) + 1) + "");
                        }else if (strOutDetails_temp.equals("run out")) {
                            String fielderPid = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(i);
                            String fielderPid2 = ViewStatsFragment_Cricket.BatsmenOut_byFielder2_arrList.get(i);
                            // Run outs with neither fielder recorded are skipped, so no pair is
                            // made for "-".
                            if(!fielderPid.equals("-") || !fielderPid2.equals("-")) {
                                if (!fielderPid.equals("-")) {
                                if (arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp) == -1) {
                                    arr_uniqueIDs1.add(fielderPid + "_" + bolwerPid_temp);
                                    arr_bowlerPIDs1.add(bolwerPid_temp);
                                    arr_fielderPIDs1.add(fielderPid);
                                    arr_Wkts1.add("0");
                                    arr_Caught1.add("0");
                                    arr_Stumped1.add("0");
                                    arr_RunOut1.add("0");
                                    arr_assistRunOut1.add("0");
                                }
                                int index = arr_uniqueIDs1.indexOf(fielderPid + "_" + bolwerPid_temp);
                                arr_RunOut1.set(index, (Integer.parseInt(arr_RunOut1.get(index)) + 1) + "");
                                arr_Wkts1.set(index, (Integer.parseInt(arr_Wkts1.get(index)) + 1) + "");
                                }

                                if (!fielderPid2.equals("-")) {
                                    if (arr_uniqueIDs1.indexOf(fielderPid2 + "_" + bolwerPid_temp) == -1) {
                                        arr_uniqueIDs1.add(fielderPid2 + "_" + bolwerPid_temp);
                                        arr_bowlerPIDs1.add(bolwerPid_temp);
                                        arr_fielderPIDs1.add(fielderPid2);
                                        arr_Wkts1.add("0");
                                        arr_Caught1.add("0");
                                        arr_Stumped1.add("0");
                                        arr_RunOut1.add("0");
                                        arr_assistRunOut1.add("0");
                                    }
                                    int index1 = arr_uniqueIDs1.indexOf(fielderPid2 + "_" + bolwerPid_temp);
                                    arr_assistRunOut1.set(index1, (Integer.parseInt(arr_assistRunOut1.get(index1)) + 1) + "");
                                    arr_Wkts1.set(index1, (Integer.parseInt(arr_Wkts1.get(index1)) + 1) + "");
                                }
                            }
                        }
                    }
                }
            }
            // The wicket list serves as both sort keys again; column 2 is the fielder_bowler key,
            // mapped back with indexOf.
            String[][] newSorted = MainActivity.arraySort_DescAsc(arr_Wkts1,arr_Wkts1,arr_uniqueIDs1);
            for (String[] sorted : newSorted) {
                String bidpid=sorted[2];
                int index1=arr_uniqueIDs1.indexOf(bidpid);
                int wickets=Integer.parseInt(arr_Wkts1.get(index1));
                // Only pairs with at least one counted dismissal get a row.
                if(wickets >0) {
                    String fielderpid = arr_fielderPIDs1.get(index1);
                    String bowlerpid = arr_bowlerPIDs1.get(index1);
                    String str_matchDetails = "Wkts:" + wickets + "`Ct:" + arr_Caught1.get(index1) + "`St:" + arr_Stumped1.get(index1) + "`RO:" + arr_RunOut1.get(index1) + "`Ass-RO:" + arr_assistRunOut1.get(index1);
                    // The bowler id comes first and the fielder id second, the team name follows
                    // the bowler, and the match field marks these rows as fielder dismissals.
                    StatsCricket item2 = new StatsCricket(bowlerpid, fielderpid, rank + "", "Wkts:" + wickets, str_matchDetails, "Dismissals,Fielder:No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bowlerpid));
                    listRecords.add(item2);
                    rank = rank + 1;
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING BOWLED    ******************************************************
        else if (selectedSubType.equals("Most wickets taken bowled")) {
            // sort by most wkts
            ArrayList<String> arr_bowlerpids=new ArrayList<>();
            // Per-bowler tallies of bowled dismissals; arr_Wkts and arr_Percentage are untyped
            // lists of strings kept parallel to arr_bowlerpids.
            ArrayList arr_Wkts=new ArrayList();
            ArrayList arr_Percentage=new ArrayList();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);
                if(strOutDetails_temp.equals("b")){
                    String bolwerPid_temp=ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    // Bowler ids that are empty, "-" or contain the text "Over" are left out of
                    // the tally.
                    if(!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-") && !bolwerPid_temp.contains("Over")) {
                        if (arr_bowlerpids.indexOf(bolwerPid_temp) == -1) {
                            arr_bowlerpids.add(bolwerPid_temp);
                            arr_Wkts.add("0");
                            arr_Percentage.add("0.00");
                        }
                        int index = arr_bowlerpids.indexOf(bolwerPid_temp);
                        // The running count includes this dismissal and is stored back below as
                        // text.
                        int wkts=Integer.parseInt((String) arr_Wkts.get(index))+1;
                        // The bowler's total tournament wickets come through the parallel
                        // tournament lists; the bowler must be present in playerId_careerList, or
                        // get(-1) throws.
                        int bowlerWkts=Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(ViewStatsFragment_Cricket.playerId_careerList.indexOf(bolwerPid_temp)));
                        // The format always shows two decimals: 3 bowled out of 8 wickets gives
                        // 3*100/8 = 37.5, formatted as "37.50".
                        DecimalFormat decf = new DecimalFormat("#.##");
                        decf.setMaximumFractionDigits(2);
                        decf.setMinimumFractionDigits(2);
                        // Float arithmetic keeps the fraction; integer division would have made
                        // 3*100/8 equal 37.
                        float percent =  (wkts*100.0f)/bowlerWkts;
                        arr_Wkts.set(index,wkts+"");
                        // The percentage is recomputed on every dismissal, so the last write holds
                        // the final count over the bowler's total.
                        arr_Percentage.set(index,decf.format(percent)+"");
                    }
                }
            }
            // arraySort_DescDesc gets the counts, the percentages and the bowler ids; column 0 is
            // read as the count, column 1 as the percentage and column 2 as the bowler id,
            // straight from each sorted row.
            String[][] newSorted = MainActivity.arraySort_DescDesc(arr_Wkts,arr_Percentage,arr_bowlerpids);
            for (String[] sorted : newSorted) {
                    String str_wkts=sorted[0];
                    String str_percent=sorted[1];
                    String bidpid=sorted[2];
                // Skips placeholder ids, then reads matches, innings and total wickets from the
                // tournament lists at that bowler's position.
                if(!bidpid.equals("-")) {
                    int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(bidpid);
                    int wickets=Integer.parseInt(str_wkts);
                    if (wickets > 0) {
                        // The detail text ends with the share of all the bowler's wickets, for
                        // example "%Wkts:37.50%".
                        String str_matchDetails = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`Inng:" + ViewStatsFragment_Cricket.bowler_innings_careerList.get(index) + "`Wkts:" + ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(index) + "`%Wkts:" + str_percent + "%";
                        // The headline names the mode, "Bowled:n"; the other mode branches use
                        // their own labels.
                        StatsCricket item2 = new StatsCricket(bidpid, "-", rank + "", "Bowled:" + wickets, str_matchDetails, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bidpid));
                        listRecords.add(item2);
                        rank = rank + 1;
                    }
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING CAUGHT    ******************************************************
        else if (selectedSubType.equals("Most wickets taken caught")) {
            // sort by most wkts
            ArrayList<String> arr_bowlerpids=new ArrayList<>();
            // Same tally as the bowled branch, counting both "c" and "c & b". The placeholder
            // percentage "0" is always overwritten in the same step, so it never reaches a row.
            ArrayList arr_Wkts=new ArrayList();
            ArrayList arr_Percentage=new ArrayList();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);
                if(strOutDetails_temp.equals("c") || strOutDetails_temp.equals("c & b")) {
                    String bolwerPid_temp = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    // The same id exclusions as the bowled branch: empty, "-" or containing
                    // "Over".
                    if (!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-") && !bolwerPid_temp.contains("Over")) {
                        if (arr_bowlerpids.indexOf(bolwerPid_temp) == -1) {
                            arr_bowlerpids.add(bolwerPid_temp);
                            arr_Wkts.add("0");
                            arr_Percentage.add("0");
                        }
                        int index = arr_bowlerpids.indexOf(bolwerPid_temp);
                        int wkts=Integer.parseInt((String) arr_Wkts.get(index))+1;
                        int bowlerWkts=Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(ViewStatsFragment_Cricket.playerId_careerList.indexOf(bolwerPid_temp)));
                        DecimalFormat decf = new DecimalFormat("#.##");
                        decf.setMaximumFractionDigits(2);
                        decf.setMinimumFractionDigits(2);
                        // For example, 2 caught dismissals out of 5 wickets gives 40.0, shown as
                        // "40.00".
                        float percent =  (wkts*100.0f)/bowlerWkts;
                        arr_Wkts.set(index,wkts+"");
                        arr_Percentage.set(index,decf.format(percent)+"");
                    }
                }
            }
            // Ordered like the bowled branch; each returned row gives count, percentage and bowler
            // id in columns 0 to 2.
            String[][] newSorted = MainActivity.arraySort_DescDesc(arr_Wkts,arr_Percentage,arr_bowlerpids);
            for (String[] sorted : newSorted) {
                String str_wkts=sorted[0];
                String str_percent=sorted[1];
                String bidpid=sorted[2];
                if(!bidpid.equals("-")) {
                    int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(bidpid);
                    int wickets=Integer.parseInt(str_wkts);
                    if (wickets > 0) {
                        String str_matchDetails = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`Inng:" + ViewStatsFragment_Cricket.bowler_innings_careerList.get(index) + "`Wkts:" + ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(index) + "`%Wkts:" + str_percent + "%";
                        // The headline is "Caught:n", and that count includes caught-and-bowled.
                        StatsCricket item2 = new StatsCricket(bidpid, "-", rank + "", "Caught:" + wickets, str_matchDetails, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bidpid));
                        listRecords.add(item2);
                        rank = rank + 1;
                    }
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING CAUGHT and BOWLED   ******************************************************
        else if (selectedSubType.equals("Most wickets taken caught & bowled")) {
            // sort by most wkts
            ArrayList<String> arr_bowlerpids=new ArrayList<>();
            ArrayList arr_Wkts=new ArrayList();
            ArrayList arr_Percentage=new ArrayList();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);
                // Counts only the exact text "c & b", so these dismissals also appear in the
                // caught branch's totals.
                if(strOutDetails_temp.equals("c & b")) {
                    String bolwerPid_temp = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    if (!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-") && !bolwerPid_temp.contains("Over")) {
                        if (arr_bowlerpids.indexOf(bolwerPid_temp) == -1) {
                            arr_bowlerpids.add(bolwerPid_temp);
                            arr_Wkts.add("0");
                            arr_Percentage.add("0");
                        }
                        int index = arr_bowlerpids.indexOf(bolwerPid_temp);
                        int wkts=Integer.parseInt((String) arr_Wkts.get(index))+1;
                        int bowlerWkts=Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(ViewStatsFragment_Cricket.playerId_careerList.indexOf(bolwerPid_temp)));
                        DecimalFormat decf = new DecimalFormat("#.##");
                        decf.setMaximumFractionDigits(2);
                        decf.setMinimumFractionDigits(2);
                        // The share is taken over the bowler's total tournament wickets, so 1 of 4
                        // gives "25.00".
                        float percent =  (wkts*100.0f)/bowlerWkts;
                        arr_Wkts.set(index,wkts+"");
                        arr_Percentage.set(index,decf.format(percent)+"");
                    }
                }
            }
            // Ordered through arraySort_DescDesc on count and percentage, with the bowler id in
            // column 2.
            String[][] newSorted = MainActivity.arraySort_DescDesc(arr_Wkts,arr_Percentage,arr_bowlerpids);
            for (String[] sorted : newSorted) {
                String str_wkts=sorted[0];
                String str_percent=sorted[1];
                String bidpid=sorted[2];
                if(!bidpid.equals("-")) {
                    int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(bidpid);
                    int wickets=Integer.parseInt(str_wkts);
                    if (wickets > 0) {
                        String str_matchDetails = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`Inng:" + ViewStatsFragment_Cricket.bowler_innings_careerList.get(index) + "`Wkts:" + ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(index) + "`%Wkts:" + str_percent + "%";
                        // The headline label is "c & b:n".
                        StatsCricket item2 = new StatsCricket(bidpid, "-", rank + "", "c & b:" + wickets, str_matchDetails, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bidpid));
                        listRecords.add(item2);
                        rank = rank + 1;
                    }
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING LBW    ******************************************************
        else if (selectedSubType.equals("Most wickets taken lbw")) {
            // sort by most wkts
            ArrayList<String> arr_bowlerpids=new ArrayList<>();
            ArrayList arr_Wkts=new ArrayList();
            ArrayList arr_Percentage=new ArrayList();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);
                // Counts only entries whose out text is exactly "lbw".
                if(strOutDetails_temp.equals("lbw")) {
                    String bolwerPid_temp = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    if (!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-") && !bolwerPid_temp.contains("Over")) {
                        if (arr_bowlerpids.indexOf(bolwerPid_temp) == -1) {
                            arr_bowlerpids.add(bolwerPid_temp);
                            arr_Wkts.add("0");
                            arr_Percentage.add("0");
                        }
                        int index = arr_bowlerpids.indexOf(bolwerPid_temp);
                        int wkts=Integer.parseInt((String) arr_Wkts.get(index))+1;
                        int bowlerWkts=Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(ViewStatsFragment_Cricket.playerId_careerList.indexOf(bolwerPid_temp)));
                        DecimalFormat decf = new DecimalFormat("#.##");
                        decf.setMaximumFractionDigits(2);
                        decf.setMinimumFractionDigits(2);
                        // The share of the bowler's wickets taken lbw, with two decimals.
                        float percent =  (wkts*100.0f)/bowlerWkts;
                        arr_Wkts.set(index,wkts+"");
                        arr_Percentage.set(index,decf.format(percent)+"");
                    }
                }
            }
            // Ordered like the other mode branches.
            String[][] newSorted = MainActivity.arraySort_DescDesc(arr_Wkts,arr_Percentage,arr_bowlerpids);
            for (String[] sorted : newSorted) {
                String str_wkts=sorted[0];
                String str_percent=sorted[1];
                String bidpid=sorted[2];
                if(!bidpid.equals("-")) {
                    int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(bidpid);
                    int wickets=Integer.parseInt(str_wkts);
                    if (wickets > 0) {
                        String str_matchDetails = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`Inng:" + ViewStatsFragment_Cricket.bowler_innings_careerList.get(index) + "`Wkts:" + ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(index) + "`%Wkts:" + str_percent + "%";
                        // The headline label is "LBW:n".
                        StatsCricket item2 = new StatsCricket(bidpid, "-", rank + "", "LBW:" + wickets, str_matchDetails, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bidpid));
                        listRecords.add(item2);
                        rank = rank + 1;
                    }
                }
                if(rank>100)
                    break;
            }
        }
        // ***********************************   BEST BOWLING STUMPED    ******************************************************
        else if (selectedSubType.equals("Most wickets taken stumped")) {
            // sort by most wkts
            ArrayList<String> arr_bowlerpids=new ArrayList<>();
            ArrayList arr_Wkts=new ArrayList();
            ArrayList arr_Percentage=new ArrayList();
            for (int i = 0; i < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); i++) {
                String strOutDetails_temp = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(i);
                // Counts only entries whose out text is exactly "st"; the fielder is not tracked
                // in this branch.
                if(strOutDetails_temp.equals("st")) {
                    String bolwerPid_temp = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(i);
                    if (!bolwerPid_temp.equals("") && !bolwerPid_temp.equals("-") && !bolwerPid_temp.contains("Over")) {
                        if (arr_bowlerpids.indexOf(bolwerPid_temp) == -1) {
                            arr_bowlerpids.add(bolwerPid_temp);
                            arr_Wkts.add("0");
                            arr_Percentage.add("0");
                        }
                        int index = arr_bowlerpids.indexOf(bolwerPid_temp);
                        int wkts=Integer.parseInt((String) arr_Wkts.get(index))+1;
                        int bowlerWkts=Integer.parseInt(ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(ViewStatsFragment_Cricket.playerId_careerList.indexOf(bolwerPid_temp)));
                        DecimalFormat decf = new DecimalFormat("#.##");
                        decf.setMaximumFractionDigits(2);
                        decf.setMinimumFractionDigits(2);
                        // The share of the bowler's wickets taken as stumpings, with two decimals.
                        float percent =  (wkts*100.0f)/bowlerWkts;
                        arr_Wkts.set(index,wkts+"");
                        arr_Percentage.set(index,decf.format(percent)+"");
                    }
                }
            }
            // Ordered like the other mode branches, with the bowler id read from column 2.
            String[][] newSorted = MainActivity.arraySort_DescDesc(arr_Wkts,arr_Percentage,arr_bowlerpids);
            for (String[] sorted : newSorted) {
                String str_wkts=sorted[0];
                String str_percent=sorted[1];
                String bidpid=sorted[2];
                if(!bidpid.equals("-")) {
                    int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(bidpid);
                    int wickets=Integer.parseInt(str_wkts);
                    if (wickets > 0) {
                        String str_matchDetails = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`Inng:" + ViewStatsFragment_Cricket.bowler_innings_careerList.get(index) + "`Wkts:" + ViewStatsFragment_Cricket.bowler_Wkts_careerList.get(index) + "`%Wkts:" + str_percent + "%";
                        // The headline label is "Stumped:n".
                        StatsCricket item2 = new StatsCricket(bidpid, "-", rank + "", "Stumped:" + wickets, str_matchDetails, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(bidpid));
                        listRecords.add(item2);
                        rank = rank + 1;
                    }
                }
                if(rank>100)
                    break;
            }
        }

        // Creating the adapter needs an attached activity for its context; when the fragment is
        // detached, the rows are still built but not shown.
        if(getActivity()!=null) {
            // A new adapter is created on each call. The search box filters whichever adapter was
            // set last, and the current search text is applied to it here.
            myAdapater = new StatsCricketRecyclerAdapter(getActivity(), listRecords);
            recyclerStatsList.setAdapter(myAdapater);
            if (searchView.getQuery().length() > 0)
                myAdapater.getFilter().filter(searchView.getQuery());
            // Ends both loading states, the dialog shown at the top of this method and the refresh
            // indicator turned on in onCreateView or by a pull.
            progressDialog.dismiss();
            refreshswipe.setRefreshing(false);
        }
        // rank still at 1 means no row was added, so the empty-list label is shown; any row hides
        // it.
        if(rank>1){
            tv_records.setVisibility(View.GONE);
        }else{
            tv_records.setVisibility(View.VISIBLE);
        }
    }

}
