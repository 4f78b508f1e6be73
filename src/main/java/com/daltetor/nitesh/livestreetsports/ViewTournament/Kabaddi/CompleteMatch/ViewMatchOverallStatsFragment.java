/*
 * Lists each player's overall match stats in the row order returned by arraySort_DescAsc and drops
 * players with no points. onCreateView sets up the RecyclerView, an empty list and an adapter.
 * onStart then calls getTotalPoints, which refills listStats from the parallel lists held on LIA
 * and rebinds the adapter, so the list is rebuilt every time the fragment starts.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ViewMatchOverallStatsFragment extends Fragment {
    TextView tv_nostats;
    ViewCompletedMatchActivity LIA;
    TournamentActivity_Kabaddi navAct;
    //PLAYER LIST
    private RecyclerView recyclerStatsList;
    /**
     * Both are static, so the list and adapter are shared by every instance of this fragment;
     * onCreateView replaces the list with a new empty one.
     */
    public static List<Stats> listStats;
    public static StatsRecyclerAdapter myAdapater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_overall, container, false);
        navAct = new TournamentActivity_Kabaddi();
        listStats = new ArrayList<>();
        LIA = new ViewCompletedMatchActivity();
        //SET PLAYER LIST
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
        // Refilling here rather than in onCreateView reloads the stats each time the fragment
        // starts again.
        getTotalPoints();
    }


    public void getTotalPoints() {
        listStats.clear();
        MainActivity mainActivity = new MainActivity();
        // Each returned row holds the player id at index 2, and the row order sets the ranking.
        String[][] sortedstats = mainActivity.arraySort_DescAsc(LIA.total_arrlist, LIA.raidsCount_arrlist, LIA.pid_arrlist);
        int ind = 1;
        for (String[] strings : sortedstats) {
            String PlayerId = strings[2];
            // The id's position in pid_arrlist indexes the other LIA lists, so those lists must be
            // aligned with pid_arrlist and contain the id.
            int index = LIA.pid_arrlist.indexOf(PlayerId);
            String matches = LIA.matches_arrlist.get(index);
            String raidCount = LIA.raidsCount_arrlist.get(index);
            String raidpts = LIA.raidPoints_arrlist.get(index);
            String tacklepts = LIA.tackles_arrlist.get(index);
            String TotalPoints = LIA.total_arrlist.get(index);
            // Players with a zero total are skipped and do not use up a rank: rows with totals 7,
            // 0, 3 get ranks "1", none, "2". TotalPoints must parse as an int, or parseInt throws.
            if (Integer.parseInt(TotalPoints) > 0) {
                listStats.add(new Stats(
                        PlayerId,
                        "" + ind,
                        navAct.getPlayerTeamName(PlayerId),
                        matches,
                        raidCount,
                        raidpts,
                        tacklepts,
                        TotalPoints, "Overall"));
                ind++;
            }
        }
        // A new adapter is set only while the fragment is attached to an activity; the empty-text
        // toggle below runs either way.
        if (getActivity() != null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
