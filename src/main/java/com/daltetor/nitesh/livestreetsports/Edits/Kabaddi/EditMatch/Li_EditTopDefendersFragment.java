/*
 * Lists the players with at least one tackle, ranked, using the stat arrays exposed as static
 * lists on Li_EditStatsFragment. onCreateView binds an adapter over an empty list, and onStart
 * rebuilds the list each time the fragment starts, so it follows changes made to those arrays in
 * between. The list and the adapter are static fields, so they are shared with any other instance
 * of this class and replaced each time a view is created.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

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

public class Li_EditTopDefendersFragment extends Fragment {

    private RecyclerView recyclerStatsList;
    public static List<Stats> listStats;
    public static StatsRecyclerAdapter myAdapater;

    TournamentActivity_Kabaddi tournamentActivity;
    TextView tv_nostats;
    EditMatchInningActivity inningActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_stats_overall, container, false);

        tournamentActivity = new TournamentActivity_Kabaddi();

        listStats = new ArrayList<>();
        inningActivity = new EditMatchInningActivity();

        recyclerStatsList = view.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nostats = view.findViewById(R.id.tv_nostats);

        myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
        recyclerStatsList.setAdapter(myAdapater);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getTotalPoints();
    }

    /**
     * Clears and refills the shared list in the order returned by arraySort_DescAsc. That method
     * is given the tackle counts as both of its first two arguments and the player ids as the
     * third, and element 2 of each returned row is taken as the player id.
     */
    public void getTotalPoints() {
        listStats.clear();

        MainActivity mainActivity = new MainActivity();
        Li_EditStatsFragment statsFragment = (Li_EditStatsFragment) getParentFragment();
        String[][] sortedList = MainActivity.arraySort_DescAsc(Li_EditStatsFragment.tackles_arrlist, Li_EditStatsFragment.tackles_arrlist, Li_EditStatsFragment.pid_arrlist);
        int i = 1;
        for (String[] strings : sortedList) {
            String pid = strings[2];
            // The row is matched back to its stats by the first index of that id in pid_arrlist,
            // so a duplicated id always shows the first entry's numbers. An id that is not found
            // gives -1, and get then throws.
            int raidsCount_position = Li_EditStatsFragment.pid_arrlist.indexOf(pid);
            String s_matches = Li_EditStatsFragment.matches_arrlist.get(raidsCount_position);
            String s_raidsCount = Li_EditStatsFragment.raidsCount_arrlist.get(raidsCount_position);
            String s_raidPoints = Li_EditStatsFragment.raidPoints_arrlist.get(raidsCount_position);
            String s_tackles = Li_EditStatsFragment.tackles_arrlist.get(raidsCount_position);
            String s_total = Li_EditStatsFragment.total_arrlist.get(raidsCount_position);

            // Rank i rises only for kept players, so ranks stay consecutive. Sorted rows with
            // tackles 4, 2 and 0 give ranks 1 and 2, and the third row is dropped.
            if (Integer.parseInt(s_tackles) > 0) {
                // Here the slots after raid count carry raid points, total and tackles in that
                // order; the raiders fragment fills the same slots in a different order.
                listStats.add(new Stats(pid, i + "", tournamentActivity.getPlayerTeamName(pid), s_matches, s_raidsCount, s_raidPoints, s_total, s_tackles, "Top Defenders"));
                i++;
            }
        }

        // A fresh adapter is bound to the refilled list. While the fragment is detached the list
        // is still refilled but not rebound.
        if (getActivity() != null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }

        // This is shown only when no player qualifies.
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Clears the static adapter only if it is the one attached to this view, so an adapter set
        // by a newer instance stays in place.
        if (myAdapater == recyclerStatsList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }
}
