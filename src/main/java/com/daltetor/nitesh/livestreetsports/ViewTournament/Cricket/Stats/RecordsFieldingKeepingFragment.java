/*
 * Builds ranked fielding and wicketkeeping leaderboards for a cricket tournament and shows them in
 * a filterable list. onCreateView wires up the widgets, and then a spinner choice, a
 * swipe-to-refresh or onResume each call getRecords. That method reads static lists held on
 * ViewStatsFragment_Cricket and TournamentActivity_Cricket, builds at most 100 ranked StatsCricket
 * rows, and binds them to a fresh adapter. Tournament totals come from per-player lists that share
 * one index per player. Per-innings records are tallied from per-dismissal batting lists, keyed by
 * player and match.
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

public class RecordsFieldingKeepingFragment extends Fragment {

    TournamentActivity_Cricket navAct;
    MainActivity main;
    List<StatsCricket> listRecords;
    /**
     * Each getRecords call gets a new StatsCricketRecyclerAdapter, which is stored in myAdapater
     * so the search listener filters the list currently shown.
     */
    private RecyclerView recyclerStatsList;
    StatsCricketRecyclerAdapter myAdapater;
    ProgressDialog progressDialog;
    TextView tv_limit, tv_records;
    SwipeRefreshLayout refreshswipe;
    Spinner sp_subtype;
    SearchView edittext_search;

    /**
     * Inflates the records layout, binds the widgets and fills the spinner with the six record
     * types. It attaches the refresh, selection and search listeners. No data is loaded here: the
     * first load comes from a listener or from onResume, which runs after this method, so
     * sp_subtype already has an adapter when getRecords reads its selection.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_records, container,
                false);
        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();
        listRecords = new ArrayList<>();
        recyclerStatsList = (RecyclerView) rootview.findViewById(R.id.recycler_ranklist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_records = (TextView) rootview.findViewById(R.id.tv_records);
        tv_limit = (TextView) rootview.findViewById(R.id.tv_limit);
        sp_subtype = (Spinner) rootview.findViewById(R.id.spinner_format);
        refreshswipe = (SwipeRefreshLayout) rootview.findViewById(R.id.swipe);
        refreshswipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getRecords();
                    }
                }
        );
        // The refresh spinner starts out showing and is cleared at the end of getRecords, but only
        // when the fragment is attached to an activity.
        refreshswipe.setRefreshing(true);

        progressDialog = new ProgressDialog(getContext());
        // The dialog can't be dismissed by the user; getRecords shows it and dismisses it at the
        // end of each load.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        // getRecords matches the selected item against these exact strings, so any change to a
        // label must also be made in its branch there. A label with no matching branch gives an
        // empty list and the no-records text.
        List<String> list_recordtypes = new ArrayList<>();
        list_recordtypes.add("Most stumpings in tournament");
        list_recordtypes.add("Most catches in tournament");
        list_recordtypes.add("Most runouts in tournament");

        list_recordtypes.add("Most stumpings in an innings");
        list_recordtypes.add("Most catches in an innings");
        list_recordtypes.add("Most runouts in an innings");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, list_recordtypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_subtype.setAdapter(dataAdapter);
        sp_subtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getRecords();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        edittext_search = (SearchView) rootview.findViewById(R.id.edittext_search);
        edittext_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        return rootview;
    }

    /**
     * Reloads each time the fragment resumes, so the lists show the latest state of the static
     * stats data held by the tournament screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecords();
    }

    /**
     * Rebuilds listRecords for the selected record type and binds it to a new adapter. count is
     * both the rank shown on each row and the number of rows added plus one. Each loop stops once
     * count passes 100, so at most 100 rows appear. Rows whose value is zero are skipped and take
     * no rank. After the branch, a count still at 1 means nothing qualified, and tv_records is
     * shown.
     */
    public void getRecords() {
        progressDialog.show();
        listRecords = new ArrayList<>();
        String selected_type = sp_subtype.getSelectedItem().toString();
        ViewStatsFragment_Cricket viewStats = (ViewStatsFragment_Cricket) getParentFragment();
        int count = 1;

        // The limit label is hidden for every record type in this fragment.
        tv_limit.setVisibility(View.GONE);

        if (selected_type.equals("Most stumpings in tournament")) {
            // Sorts the per-player stumping totals, passing match counts and player ids alongside.
            // Column 2 of each returned row is read as a player id.
            String[][] list2 = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.fielder_Stump_careerList,
                    ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] strings : list2) {
                String playerId = strings[2];
                // Rows with a player id of "-" are skipped and take no rank.
                if (playerId.equals("-"))
                    continue;
                // Finds the player's position again in playerId_careerList, so every career list
                // must be parallel to it: the same index is the same player. If an id appears
                // twice, indexOf returns the first position.
                int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(playerId);
                // runs holds this player's stumping total here, parsed from text, so a value that
                // isn't numeric throws NumberFormatException.
                int runs = Integer.parseInt(ViewStatsFragment_Cricket.fielder_Stump_careerList.get(index));
                if (runs > 0) {
                    // The secondary stats are the fielding figures other than the ranked one,
                    // joined with backtick separators. For example, with 4 matches, 2 catches, 1
                    // run out and 0 assists, the text reads Mat:4, Ct:2, RO:1, Ass-RO:0, separated
                    // by backticks.
                    String info = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`"
                            + "Ct:" + ViewStatsFragment_Cricket.fielder_Catch_careerList.get(index) + "`"
                            + "RO:" + ViewStatsFragment_Cricket.fielder_RunOuts_careerList.get(index) + "`"
                            + "Ass-RO:" + ViewStatsFragment_Cricket.fielder_AssistRunOuts_careerList.get(index);
                    // Tournament records aren't tied to one match, so the match field carries the
                    // fixed text "No Match Number" in place of the id, number and date form that
                    // the innings records use.
                    listRecords.add(new StatsCricket(playerId, "-", "" + count,
                            "St:" + runs, info, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                // The check runs after every row, including skipped ones, so the loop exits as
                // soon as the 100th row is added.
                if (count > 100) {
                    break;
                }
            }
        } else if (selected_type.equals("Most catches in tournament")) {
            // Same steps as the stumping branch, but ranked on catch totals, with stumpings moved
            // into the secondary text.
            String[][] list2 = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.fielder_Catch_careerList,
                    ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] strings : list2) {
                String playerId = strings[2];
                if (playerId.equals("-"))
                    continue;
                int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(playerId);
                int runs = Integer.parseInt(ViewStatsFragment_Cricket.fielder_Catch_careerList.get(index));
                if (runs > 0) {
                    String info = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`"
                            + "St:" + ViewStatsFragment_Cricket.fielder_Stump_careerList.get(index) + "`"
                            + "RO:" + ViewStatsFragment_Cricket.fielder_RunOuts_careerList.get(index) + "`"
                            + "Ass-RO:" + ViewStatsFragment_Cricket.fielder_AssistRunOuts_careerList.get(index);
                    listRecords.add(new StatsCricket(playerId, "-", "" + count,
                            "Ct:" + runs, info, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                if (count > 100) {
                    break;
                }
            }
        } else if (selected_type.equals("Most runouts in tournament")) {
            // Same steps again, ranked on direct run-out totals; assisted run-outs stay in the
            // secondary text and are not added to the ranked value.
            String[][] list2 = MainActivity.arraySort_DescAsc(ViewStatsFragment_Cricket.fielder_RunOuts_careerList,
                    ViewStatsFragment_Cricket.playerMatchCount_careerList, ViewStatsFragment_Cricket.playerId_careerList);
            for (String[] strings : list2) {
                String playerId = strings[2];
                if (playerId.equals("-"))
                    continue;
                int index = ViewStatsFragment_Cricket.playerId_careerList.indexOf(playerId);
                int runs = Integer.parseInt(ViewStatsFragment_Cricket.fielder_RunOuts_careerList.get(index));
                if (runs > 0) {
                    String info = "Mat:" + ViewStatsFragment_Cricket.playerMatchCount_careerList.get(index) + "`"
                            + "St:" + ViewStatsFragment_Cricket.fielder_Stump_careerList.get(index) + "`"
                            + "Ct:" + ViewStatsFragment_Cricket.fielder_Catch_careerList.get(index) + "`"
                            + "Ass-RO:" + ViewStatsFragment_Cricket.fielder_AssistRunOuts_careerList.get(index);
                    listRecords.add(new StatsCricket(playerId, "-", "" + count,
                            "Ro:" + runs, info, "No Match Number", TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                if (count > 100) {
                    break;
                }
            }
        } else if (selected_type.equals("Most stumpings in an innings")) {
            // Check in BatsmenOutDetails_arrList for value 'st' and then fetch fielder from BatsmenOut_byFielder_arrList
            ArrayList<String> listByFielder = new ArrayList<>();
            // Four parallel lists, one entry per fielder and match pair: the combined key, the
            // player id, the match id and the stumping count, stored as text. An entry's position
            // is the same in all four.
            ArrayList<String> listByFielder_playerId = new ArrayList<>();
            ArrayList<String> listByFielder_matchId = new ArrayList<>();
            ArrayList<String> listByFielder_count = new ArrayList<>();
            // The loop runs over BattingUniqueID_arrList's size but reads the outcome, fielder and
            // match lists at the same index. Those lists must therefore be at least as long and
            // aligned one entry per dismissal.
            for (int a = 0; a < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); a++) {
                if (ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(a).equals("st")) {
                    String new1 = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a);
                    // A stumping with no recorded keeper, given as empty or "-", is not counted.
                    if (new1.equals("") || new1.equals("-")) {
                        continue;
                    }
                    String new_matchId = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(a);
                    // The key joins player and match with an underscore, so totals are per player
                    // per match. For example, keeper P7 stumping two batsmen in match M3 gives key
                    // P7_M3: it is added with "0" on the first hit, then raised to "1" and then to
                    // "2".
                    new1 += "_" + new_matchId;
                    int index = listByFielder.indexOf(new1);
                    if (index == -1) {
                        listByFielder.add(new1);
                        listByFielder_playerId.add(ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a));
                        listByFielder_matchId.add(new_matchId);
                        listByFielder_count.add("0");
                    }
                    // The index is looked up again because a key added just above had index -1.
                    index = listByFielder.indexOf(new1);
                    String s1 = listByFielder_count.get(index);
                    listByFielder_count.set(index, "" + (Integer.parseInt(s1) + 1));
                }
            }
            // The count list is passed as both sort columns with the keys as the third. The loop
            // reads column 0 as the count and column 2 as the key.
            String[][] list2 = MainActivity.arraySort_DescAsc(listByFielder_count, listByFielder_count, listByFielder);

            for (String[] strings : list2) {
                String run1 = strings[0];
                String new1 = strings[2];
                // The key leads back to the parallel lists, which gives the player and match that
                // were merged into it.
                int index = listByFielder.indexOf(new1);
                String playerId = listByFielder_playerId.get(index);
                String matchId = listByFielder_matchId.get(index);

                int runs = Integer.parseInt(run1);
                if (runs > 0) {
                    // Match details are looked up first among completed matches, then among live
                    // ones. If the match is in neither list, the date and number stay "-".
                    int index1 = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchId);
                    String matchDate = "-";
                    String matchNumber = "-";
                    if (index1 > -1) {
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index1);
                        matchNumber = TournamentActivity_Cricket.completed_arr_mnum.get(index1);
                    } else {
                        index1 = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchId);
                        if (index1 > -1) {
                            matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index1);
                            matchNumber = TournamentActivity_Cricket.live_arr_mnum.get(index1);
                        }
                    }
                    // Keeps only the text before the first space of the start value; a "-"
                    // fallback stays "-".
                    String matchDateNew = matchDate.split(" ")[0];
                    // Per-innings rows have no secondary text, and their match field is built as
                    // matchId:matchNumber::date.
                    listRecords.add(new StatsCricket(playerId, "-", "" + count, "Stump:" + runs,
                            "", matchId + ":" + matchNumber + "::" + matchDateNew,
                            TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                if (count > 100) {
                    break;
                }
            }
        } else if (selected_type.equals("Most catches in an innings")) {
            // Check in BatsmenOutDetails_arrList for value 'c' and then fetch fielder from BatsmenOut_byFielder_arrList
            ArrayList<String> listByFielder = new ArrayList<>();
            ArrayList<String> listByFielder_playerId = new ArrayList<>();
            ArrayList<String> listByFielder_matchId = new ArrayList<>();
            ArrayList<String> listByFielder_count = new ArrayList<>();
            for (int a = 0; a < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); a++) {
                // per holds the dismissal type for this batting entry and picks which player is
                // credited with the catch.
                String per = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(a);
                // For a plain catch, the fielder named on the dismissal is credited.
                if (per.equals("c")) {
                    String new1 = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a);
                    if (new1.equals("") || new1.equals("-")) {
                        continue;
                    }
                    String new_matchId = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(a);
                    new1 += "_" + new_matchId;
                    int index = listByFielder.indexOf(new1);
                    if (index == -1) {
                        listByFielder.add(new1);
                        listByFielder_playerId.add(ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a));
                        listByFielder_matchId.add(new_matchId);
                        listByFielder_count.add("0");
                    }
                    index = listByFielder.indexOf(new1);
                    String s1 = listByFielder_count.get(index);
                    listByFielder_count.set(index, "" + (Integer.parseInt(s1) + 1));
                } else if (per.equals("c & b")) {
                    String new1 = ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(a);
                    if (new1.equals("") || new1.equals("-")) {
                        continue;
                    }
                    String new_matchId = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(a);
                    new1 += "_" + new_matchId;
                    int index = listByFielder.indexOf(new1);
                    if (index == -1) {
                        listByFielder.add(new1);
                        listByFielder_playerId.add(ViewStatsFragment_Cricket.BatsmenOut_byBowler_arrList.get(a));
                        listByFielder_matchId.add(new_matchId);
                        listByFielder_count.add("0");
                    }
                    index = listByFielder.indexOf(new1);
                    String s1 = listByFielder_count.get(index);
                    listByFielder_count.set(index, "" + (Integer.parseInt(s1) + 1));
                }
            }
            String[][] list2 = MainActivity.arraySort_DescAsc(listByFielder_count, listByFielder_count, listByFielder);

            for (String[] strings : list2) {
                String run1 = strings[0];
                String new1 = strings[2];
                int index = listByFielder.indexOf(new1);
                String playerId = listByFielder_playerId.get(index);
                String matchId = listByFielder_matchId.get(index);

                int runs = Integer.parseInt(run1);
                if (runs > 0) {
                    int index1 = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchId);
                    String matchDate = "-";
                    String matchNumber = "-";
                    if (index1 > -1) {
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index1);
                        matchNumber = TournamentActivity_Cricket.completed_arr_mnum.get(index1);
                    } else {
                        index1 = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchId);
                        if (index1 > -1) {
                            matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index1);
                            matchNumber = TournamentActivity_Cricket.live_arr_mnum.get(index1);
                        }
                    }
                    String matchDateNew = matchDate.split(" ")[0];
                    listRecords.add(new StatsCricket(playerId, "-", "" + count, "Catch:" + runs,
                            "", matchId + ":" + matchNumber + "::" + matchDateNew,
                            TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                if (count > 100) {
                    break;
                }
            }
        } else if (selected_type.equals("Most runouts in an innings")) {
            // Check in BatsmenOutDetails_arrList for value 'run out' and then fetch fielders from BatsmenOut_byFielder_arrList and BatsmenOut_byFielder2_arrList
            ArrayList<String> listByFielder = new ArrayList<>();
            ArrayList<String> listByFielder_playerId = new ArrayList<>();
            ArrayList<String> listByFielder_matchId = new ArrayList<>();
            ArrayList<String> listByFielder_count = new ArrayList<>();
            ArrayList<String> listByFielder_direct = new ArrayList<>();
            ArrayList<String> listByFielder_assist = new ArrayList<>();
            for (int a = 0; a < ViewStatsFragment_Cricket.BattingUniqueID_arrList.size(); a++) {
                String per = ViewStatsFragment_Cricket.BatsmenOutDetails_arrList.get(a);
                if (per.equals("run out")) {
                    // new1 is the first fielder named on a run out and counts as direct; new2 is
                    // the second and counts as an assist. One run out can credit two different
                    // players, one each.
                    String new1 = ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a);
                    String new2 = ViewStatsFragment_Cricket.BatsmenOut_byFielder2_arrList.get(a);
                    if (!new1.equals("") && !new1.equals("-")) {
                        String new_matchId = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(a);
                        new1 += "_" + new_matchId;
                        int index = listByFielder.indexOf(new1);
                        if (index == -1) {
                            listByFielder.add(new1);
                            listByFielder_playerId.add(ViewStatsFragment_Cricket.BatsmenOut_byFielder_arrList.get(a));
                            listByFielder_matchId.add(new_matchId);
                            listByFielder_count.add("0");
                            listByFielder_assist.add("0");
                            listByFielder_direct.add("0");
                        }
                        index = listByFielder.indexOf(new1);
                        String s1 = listByFielder_direct.get(index);
                        listByFielder_direct.set(index, "" + (Integer.parseInt(s1) + 1));
                        s1 = listByFielder_count.get(index);
                        listByFielder_count.set(index, "" + (Integer.parseInt(s1) + 1));
                    }
                    if (!new2.equals("") && !new2.equals("-")) {
                        String new_matchId = ViewStatsFragment_Cricket.BattingMatchId_arrList.get(a);
                        // new1 is reused to hold the assisting fielder's key. For example, a run
                        // out by A with B assisting in match M gives A_M direct 1 and B_M assist
                        // 1, each with a total of 1.
                        new1 = new2 + "_" + new_matchId;
                        int index = listByFielder.indexOf(new1);
                        if (index == -1) {
                            listByFielder.add(new1);
                            listByFielder_playerId.add(new2);
                            listByFielder_matchId.add(new_matchId);
                            listByFielder_count.add("0");
                            listByFielder_assist.add("0");
                            listByFielder_direct.add("0");
                        }
                        index = listByFielder.indexOf(new1);
                        String s1 = listByFielder_assist.get(index);
                        listByFielder_assist.set(index, "" + (Integer.parseInt(s1) + 1));
                        s1 = listByFielder_count.get(index);
                        listByFielder_count.set(index, "" + (Integer.parseInt(s1) + 1));
                    }
                }
            }
            // Sorts by total and passes the direct counts as the second column, which the rows are
            // ranked by after the total. Only column 2, the key, is read back.
            String[][] list2 = MainActivity.arraySort_DescDesc(listByFielder_count, listByFielder_direct, listByFielder);

            for (String[] strings : list2) {
                String new1 = strings[2];
                int index = listByFielder.indexOf(new1);
                String playerId = listByFielder_playerId.get(index);
                String matchId = listByFielder_matchId.get(index);
                // Total, direct and assist counts are read again from the parallel lists by key
                // rather than taken from the sorted row.
                String run = listByFielder_count.get(index);
                String direct = listByFielder_direct.get(index);
                String assist = listByFielder_assist.get(index);

                int runs = Integer.parseInt(run);
                if (runs > 0) {
                    int index1 = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(matchId);
                    String matchDate = "-";
                    String matchNumber = "-";
                    if (index1 > -1) {
                        matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(index1);
                        matchNumber = TournamentActivity_Cricket.completed_arr_mnum.get(index1);
                    } else {
                        index1 = TournamentActivity_Cricket.live_arr_MatchId.indexOf(matchId);
                        if (index1 > -1) {
                            matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(index1);
                            matchNumber = TournamentActivity_Cricket.live_arr_mnum.get(index1);
                        }
                    }
                    String matchDateNew = matchDate.split(" ")[0];
                    // The secondary text splits the total into direct and assisted run-outs, for
                    // example Direct:1 and Assist:2 for a total of 3, joined with a backtick.
                    String matchInfo = "Direct:" + direct + "`Assist:" + assist;
                    listRecords.add(new StatsCricket(playerId, "-", "" + count, "RunOuts:" + runs,
                            matchInfo, matchId + ":" + matchNumber + "::" + matchDateNew,
                            TournamentActivity_Cricket.getPlayerTeamName(playerId)));
                    count++;
                }
                if (count > 100) {
                    break;
                }
            }
        }

        // The adapter is only created and bound, and the dialog and refresh spinner only cleared,
        // while the fragment is attached to an activity.
        if (getActivity() != null) {
            myAdapater = new StatsCricketRecyclerAdapter(getActivity(), listRecords);
            recyclerStatsList.setAdapter(myAdapater);
            // Applies the current search text again to the new adapter, so a reload or a change of
            // record type keeps the list filtered.
            if (edittext_search.getQuery().length() > 0)
                myAdapater.getFilter().filter(edittext_search.getQuery());
            progressDialog.dismiss();
            refreshswipe.setRefreshing(false);
        }
        // count above 1 means at least one row was added, so the no-records text is hidden.
        // Otherwise it is shown over the empty list.
        if (count > 1) {
            tv_records.setVisibility(View.GONE);
        } else {
            tv_records.setVisibility(View.VISIBLE);
        }

    }

}
