/*
 * Shows the kabaddi top-raiders ranking inside a parent EditStatsFragment. onCreateView connects a
 * RecyclerView to an empty list. Each onStart rebuilds that list from the parent's parallel
 * per-player lists, in the row order returned by MainActivity.arraySort_DescAsc over raid points,
 * raid counts and player ids. Only players with positive raid points are ranked, and the
 * empty-state label is set after every rebuild.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditStats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Adapters.StatsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Stats;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;
import java.util.List;

public class EditTopRaiderFragment extends Fragment {

    private RecyclerView recyclerStatsList;
    /**
     * These fields are static, so other code that reads them through the class sees the list and
     * adapter most recently created by any instance. getTotalPoints refills this same list.
     */
    public static List<Stats> listStats;
    public static StatsRecyclerAdapter myAdapater;

    TournamentActivity_Kabaddi navAct;
    TextView tv_nostats;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stats_overall, container, false);
        navAct = new TournamentActivity_Kabaddi();

        listStats = new ArrayList<>();
        recyclerStatsList = view.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_nostats = view.findViewById(R.id.tv_nostats);

        // The adapter starts on the empty list, so rows appear only once onStart runs
        // getTotalPoints.
        myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
        recyclerStatsList.setAdapter(myAdapater);
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(itemDecor);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the tab recomputes the ranking from the
        // parent's current lists.
        getTotalPoints();
    }

    public void getTotalPoints() {

        // The list is cleared first so that repeated starts don't add a second copy of every row.
        listStats.clear();

        // The parent must be an EditStatsFragment, or the cast throws ClassCastException. With no
        // parent, the field reads below throw NullPointerException.
        EditStatsFragment rootFragment = (EditStatsFragment) getParentFragment();

        MainActivity _main = new MainActivity();
        String[][] sortedList = _main.arraySort_DescAsc(rootFragment.raidPoints_arrlist, rootFragment.raidsCount_arrlist, rootFragment.pid_arrlist);

        int count_rank = 1;
        for(String[] sortedPair : sortedList) {
            // Column 2 of each sorted row holds the player id, and rows with a null id are
            // skipped.
            String pid = sortedPair[2];
            if (pid != null) {
                // The id is mapped back to its position in pid_arrlist, and that position indexes
                // every other parallel list. All those lists must therefore share one length and
                // one player order.
                int index = rootFragment.pid_arrlist.indexOf(pid);

                String match_val = rootFragment.matches_arrlist.get(index);
                String raid_count = rootFragment.raidsCount_arrlist.get(index);
                String raid_val = rootFragment.raidPoints_arrlist.get(index);
                String tackle_val = rootFragment.tackles_arrlist.get(index);
                String total_val = rootFragment.total_arrlist.get(index);

                // raid_val must be an integer string, or parseInt throws. The rank advances only
                // for rows that are added: if the sorted raid points read 7, 0, 4, the players get
                // ranks 1 and 2, and the zero-point player is left out.
                if (Integer.parseInt(raid_val) > 0) {
                    listStats.add(new Stats(
                            pid,
                            "" + count_rank,
                            TournamentActivity_Kabaddi.getPlayerTeamName(pid),
                            match_val,
                            raid_count,
                            total_val,
                            tackle_val,
                            raid_val,
                            "Top Raiders"
                    ));
                    count_rank++;
                }
            }
        }

        // A new adapter is set only while the fragment is attached, because it is built from
        // getActivity(). The empty-state label is updated in both cases.
        if(getActivity() != null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
